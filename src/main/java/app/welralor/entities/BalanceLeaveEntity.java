/*
 * Models a leave balance response whose "data" list has one row per leave entry with detail,
 * total, used and available values. All four values are strings, exactly as received, and nothing
 * here computes available from total and used. Status and error come from the inherited
 * BaseEntity.
 */
package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class BalanceLeaveEntity extends app.welralor.entitiesCRM.BaseEntity implements Serializable {


    /**
     * This list is public and also exposed through its accessors; Gson leaves it null when "data"
     * is absent.
     */
    @SerializedName("data")
    public ArrayList<Data> arr_data;

    public BalanceLeaveEntity() {
    }

    public BalanceLeaveEntity(boolean statuscode, errordata errordata, ArrayList<Data> arr_data) {
        super(statuscode, errordata);
        this.arr_data = arr_data;
    }

    public ArrayList<Data> getArr_data() {
        return arr_data;
    }

    public void setArr_data(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }




    /**
     * Static so Gson can create rows without a BalanceLeaveEntity instance.
     */
    public static class Data implements Serializable {

        @SerializedName("detail")
        private String detail;

        @SerializedName("total")
        private String total;

        @SerializedName("used")
        private String used;

        @SerializedName("available")
        private String available;

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getUsed() {
            return used;
        }

        public void setUsed(String used) {
            this.used = used;
        }

        public String getAvailable() {
            return available;
        }

        public void setAvailable(String available) {
            this.available = available;
        }

        public Data() {
        }

        /**
         * All four arguments are strings in the order detail, total, used, available; a swap
         * compiles silently.
         */
        public Data(String detail, String total, String used, String available) {
            this.detail = detail;
            this.total = total;
            this.used = used;
            this.available = available;
        }
    }




}
