/*
 * Carries a "data" list of lead summary rows beside BaseEntity's success and error state. Each row
 * holds a total, client name, status, estimated value and amount. The list and every row field are
 * public, so callers can read them directly, and the outer class has no accessor for arr_data.
 * Data is a non-static inner class, so creating one with new needs an enclosing
 * TopActiveWonLostLeadsEntity.
 */
package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import app.welralor.entitiesCRM.BaseEntity;

public class TopActiveWonLostLeadsEntity extends BaseEntity implements Serializable {

    /**
     * Null after the no-argument constructor and whenever the JSON has no "data" key.
     */
    @SerializedName("data")
    public ArrayList<Data> arr_data;


    public TopActiveWonLostLeadsEntity() {
    }

    public TopActiveWonLostLeadsEntity(boolean success, errordata error, ArrayList<Data> arr_data) {
        super(success, error);
        this.arr_data = arr_data;
    }

    public class Data implements Serializable{

        /**
         * The numeric-looking values total, estimatedvalue and amount are strings. Compared as
         * text, "100" orders before "20", so parse them before ranking or summing.
         */
        @SerializedName("total")
        public String total;
        @SerializedName("clientname")
        public String clientname;
        @SerializedName("status")
        public String status;
        @SerializedName("estimatedvalue")
        public String estimatedvalue;
        @SerializedName("amount")
        public String amount;

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getClientname() {
            return clientname;
        }

        public void setClientname(String clientname) {
            this.clientname = clientname;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getEstimatedvalue() {
            return estimatedvalue;
        }

        public void setEstimatedvalue(String estimatedvalue) {
            this.estimatedvalue = estimatedvalue;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public Data() {
        }

        public Data(String total, String clientname, String status, String estimatedvalue, String amount) {
            this.total = total;
            this.clientname = clientname;
            this.status = status;
            this.estimatedvalue = estimatedvalue;
            this.amount = amount;
        }
    }
}
