/*
 * Holds a response whose "data" array Gson reads into a list of activity rows. Each row has an id,
 * name, status, color code, amount and parent id, all kept as strings. The list is the only state
 * declared here. The three-argument constructor hands the error flag and error details to
 * BaseEntity; the one-argument constructor sets only the list.
 */
package app.welralor.entities;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class GetModuleWiseActivityListEntity extends BaseEntity implements Serializable {

    @SerializedName("data")
    private ArrayList<Data> arr_data;

    public GetModuleWiseActivityListEntity(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    public GetModuleWiseActivityListEntity(boolean error, errordata objerrordata, ArrayList<Data> arr_data) {
        super(error, objerrordata);
        this.arr_data = arr_data;
    }

    public ArrayList<Data> getArr_data() {
        return arr_data;
    }

    public void setArr_data(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    /**
     * Non-static inner class, so Java code must create rows through an outer instance, as in
     * entity.new Data(...).
     */
    public class Data implements Serializable {


        @SerializedName("activityid")
        private String activityid;

        @SerializedName("activityname")
        private String activityname;

        @SerializedName("status")
        private String status;

        @SerializedName("colorcode")
        private String colorcode;


        @SerializedName("amount")
        private String amount;

        /**
         * Stored as text, like activityid, so comparing the two is a string comparison unless the
         * caller parses both.
         */
        @SerializedName("parentid")
        private String parentid;

        /**
         * Takes no amount. A row built here has a null amount until setAmount is called, while a
         * row read from JSON gets it from the "amount" key.
         */
        public Data(String activityid, String activityname, String status, String colorcode, String parentid) {
            this.activityid = activityid;
            this.activityname = activityname;
            this.status = status;
            this.colorcode = colorcode;
            this.parentid = parentid;
        }

        public String getActivityid() {
            return activityid;
        }

        public void setActivityid(String activityid) {
            this.activityid = activityid;
        }

        public String getActivityname() {
            return activityname;
        }

        public void setActivityname(String activityname) {
            this.activityname = activityname;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getColorcode() {
            return colorcode;
        }

        public void setColorcode(String colorcode) {
            this.colorcode = colorcode;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getParentid() {
            return parentid;
        }

        public void setParentid(String parentid) {
            this.parentid = parentid;
        }
    }
}
