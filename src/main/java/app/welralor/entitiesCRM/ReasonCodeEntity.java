/*
 * Holds a list of reason entries read from JSON. Gson maps the response's "data" array into
 * arr_data, and the status and error values are passed up to BaseEntity. Each entry pairs a
 * reasonid with its reason text.
 */
package app.welralor.entitiesCRM;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ReasonCodeEntity extends BaseEntity implements Serializable {
    /**
     * Gson leaves this null when the JSON has no "data" key, and the no-argument constructor
     * leaves it null too. getArr returns that null rather than an empty list, so callers check
     * before iterating.
     */
    @SerializedName("data")
    public ArrayList<Data> arr_data;

    public ReasonCodeEntity() {
        super();
    }

    public ReasonCodeEntity(boolean status, errordata error, ArrayList<Data> arr_data) {
        super(status, error);
        this.arr_data = arr_data;
    }

    public ArrayList<Data> getArr() {
        return arr_data;
    }

    public void setArr(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    public static class Data implements Serializable{

        @SerializedName("reasonid")
        public String reasonid;
        @SerializedName("reason")
        public String reason;

        public String getReasonid() {
            return reasonid;
        }

        public void setReasonid(String reasonid) {
            this.reasonid = reasonid;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public Data() {
        }

        public Data(String reasonid, String reason) {
            this.reasonid = reasonid;
            this.reason = reason;
        }
    }



}
