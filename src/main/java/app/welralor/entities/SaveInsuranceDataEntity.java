/*
 * Pairs the success flag and error data, passed up to BaseEntity, with a data object holding one
 * integer insurance id under the JSON key insuranceid.
 */
package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SaveInsuranceDataEntity extends app.welralor.entitiesCRM.BaseEntity implements Serializable {
    @SerializedName("data")
    public Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }


    public SaveInsuranceDataEntity(boolean success, app.welralor.entitiesCRM.BaseEntity.errordata errorData, Data data) {
        super(success, errorData);
        this.data = data;
    }

    /**
     * Data is an inner class rather than a static one, so code outside this class can create one
     * only through an enclosing instance, as in entity.new Data(5).
     */
    public class Data implements Serializable {
        @SerializedName("insuranceid")
        public int insuranceid;

        public Data() {
        }

        public Data(int insuranceid) {
            this.insuranceid = insuranceid;
        }

        public int getInsuranceid() {
            return insuranceid;
        }

        public void setInsuranceid(int insuranceid) {
            this.insuranceid = insuranceid;
        }
    }

}
