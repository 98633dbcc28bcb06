/*
 * Holds a parsed list of tags from the JSON "data" array, each Data pairing a string tag id with a
 * name. The three-argument constructor passes the error state to the entitiesCRM BaseEntity. The
 * no-argument constructor leaves arr_data null until it is set.
 */
package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class GetTagMasterEntity extends app.welralor.entitiesCRM.BaseEntity{

    public GetTagMasterEntity() {

    }

    public GetTagMasterEntity(boolean isError, app.welralor.entitiesCRM.BaseEntity.errordata errordata, ArrayList<Data> arr_data) {
        super(isError, errordata);
        this.arr_data = arr_data;
    }

    @SerializedName("data")
   public ArrayList<Data> arr_data;

    public ArrayList<Data> getArr_data() {
        return arr_data;
    }

    public void setArr_data(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    /**
     * Data has no no-argument constructor, so code that builds one directly must supply both the
     * id and the name.
     */
    public static class Data implements Serializable{

        public Data(String tagid, String tagname) {
            this.tagid = tagid;
            this.tagname = tagname;
        }

        @SerializedName("tagid")
        private String tagid;

        public String getTagid() {
            return tagid;
        }

        public void setTagid(String tagid) {
            this.tagid = tagid;
        }

        public String getTagname() {
            return tagname;
        }

        public void setTagname(String tagname) {
            this.tagname = tagname;
        }

        @SerializedName("tagname")
       private String tagname;

    }
}
