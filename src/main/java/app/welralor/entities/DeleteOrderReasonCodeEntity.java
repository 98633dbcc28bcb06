/*
 * Models a JSON response that holds a list of reason codes under the data key, with status and
 * error inherited from BaseEntity. Each Data pairs a reasoncodeid with its reasoncodename, both as
 * strings. Unlike the other list entities, arr_data is private, so all access goes through
 * getArr_data and setArr_data.
 */
package app.welralor.entities;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class DeleteOrderReasonCodeEntity extends BaseEntity {

    @SerializedName("data")
    private ArrayList<DeleteOrderReasonCodeEntity.Data> arr_data;

    public DeleteOrderReasonCodeEntity() {
    }

    public DeleteOrderReasonCodeEntity(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }


    public DeleteOrderReasonCodeEntity(boolean status, errordata error, ArrayList<DeleteOrderReasonCodeEntity.Data> arr_data) {
        super(status, error);
        this.arr_data = arr_data;
    }

    public ArrayList<Data> getArr_data() {
        return arr_data;
    }

    public void setArr_data(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    /**
     * Non-static inner class, so creating one in code needs an enclosing entity, as in entity.new
     * Data(id, name); both fields stay null when built with the no-argument constructor.
     */
    public class Data implements Serializable {
        @SerializedName("reasoncodeid")
        private String reasoncodeid;
        @SerializedName("reasoncodename")
        private String reasoncodename;

        public Data() {
        }


        public String getReasoncodeid() {
            return reasoncodeid;
        }

        public void setReasoncodeid(String reasoncodeid) {
            this.reasoncodeid = reasoncodeid;
        }

        public String getReasoncodename() {
            return reasoncodename;
        }

        public void setReasoncodename(String reasoncodename) {
            this.reasoncodename = reasoncodename;
        }

        public Data(String reasoncodeid, String reasoncodename) {
            this.reasoncodeid = reasoncodeid;
            this.reasoncodename = reasoncodename;
        }
    }
}
