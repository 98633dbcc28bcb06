/*
 * Carries a list of lead-lost reasons: Gson maps the "data" array to Data items each holding an id
 * and reason text, with status and error passed to BaseEntity.
 */
package app.welralor.entities;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class GetLeadLostReasonEntity extends BaseEntity {

    /**
     * Sets only the list and relies on BaseEntity's no-argument constructor for status and error.
     */
    public GetLeadLostReasonEntity(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    public GetLeadLostReasonEntity(boolean status, errordata Error, ArrayList<Data> arr_data) {
        super(status, Error);
        this.arr_data = arr_data;
    }

    public ArrayList<Data> getArr_data() {
        return arr_data;
    }

    public void setArr_data(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    @SerializedName("data")
    private ArrayList<Data> arr_data;

    /**
     * Non-static inner class, created as entity.new Data(...); its id is text, not a number.
     */
    public class Data implements Serializable{

        public Data(String id, String reason) {
            Id = id;
            Reason = reason;
        }

        public String getId() {
            return Id;
        }

        public void setId(String id) {
            Id = id;
        }

        public String getReason() {
            return Reason;
        }

        public void setReason(String reason) {
            Reason = reason;
        }

        @SerializedName("id")
        private String Id;
        @SerializedName("reason")
        private String Reason;
    }

}
