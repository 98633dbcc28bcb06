/*
 * Holds a response filled by Gson: message and status strings plus a list of Data rows. Each row
 * carries a customer id, a customer name, an employeecheckInId and a total amount, all as strings.
 * Data also extends BaseEntity, so each row carries its own copy of whatever BaseEntity holds,
 * apart from the outer entity's.
 */
package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import app.welralor.entitiesCRM.BaseEntity;

public class PromotionalCustomerDailyEntity extends BaseEntity {

    /**
     * message and status are package-private and have no accessors here, so only code in
     * app.welralor.entities can read them directly.
     */
    @SerializedName("message")
    String message;

    @SerializedName("status")
    String status;

    @SerializedName("data")
    private ArrayList<Data> arr_data;

    public PromotionalCustomerDailyEntity() {
    }

    public PromotionalCustomerDailyEntity(String message, boolean success, errordata error, String status, ArrayList<Data> arr_data) {
        super(success, error);
        this.arr_data = arr_data;
    }

    public ArrayList<Data> getArr_data() {
        return arr_data;
    }

    public void setArr_data(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    /**
     * A non-static inner class, so each row keeps a reference to its enclosing entity and has to
     * be created as outer.new Data(...).
     */
    public class Data extends BaseEntity implements Serializable {

        @SerializedName("cusotmerid")
        String cusotmerid;

        @SerializedName("customername")
        String customername;

        @SerializedName("employeecheckInId")
        String employeecheckInId;

        /**
         * The amount is a string, so summing rows means parsing each value and handling empty or
         * null entries first.
         */
        @SerializedName("totalAmount")
        String totalAmount;

        public Data(String cusotmerid, String customername, String employeecheckInId, String totalAmount) {
            this.cusotmerid = cusotmerid;
            this.customername = customername;
            this.employeecheckInId = employeecheckInId;
            this.totalAmount = totalAmount;
        }

        public void setCusotmerid(String cusotmerid) {
            this.cusotmerid = cusotmerid;
        }

        public void setCustomername(String customername) {
            this.customername = customername;
        }

        public void setEmployeecheckInId(String employeecheckInId) {
            this.employeecheckInId = employeecheckInId;
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }

        public String getCustomername() {
            return customername;
        }

        public String getCusotmerid() {
            return cusotmerid;
        }

        public String getEmployeecheckInId() {
            return employeecheckInId;
        }

        public String getTotalAmount() {
            return totalAmount;
        }
    }

}
