/*
 * Wraps a single tag count response: the JSON "data" object becomes one Data holding the count as
 * a string. The error state goes to the entitiesCRM BaseEntity.
 */
package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetTagCountEntity extends app.welralor.entitiesCRM.BaseEntity {
    @SerializedName("data")
    public Data data;

    public GetTagCountEntity(Data data) {
        this.data = data;
    }

    public GetTagCountEntity(boolean isError, app.welralor.entitiesCRM.BaseEntity.errordata errordata, Data data) {
        super(isError, errordata);
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data implements Serializable {
        /**
         * Kept as a String, so callers must parse it before doing arithmetic with it.
         */
        @SerializedName("tagcount")
        private String tagcount;

        public String getTagcount() {
            return tagcount;
        }

        public void setTagcount(String tagcount) {
            this.tagcount = tagcount;
        }
    }
}
