/*
 * Holds a parsed list response of foreign reload requests: the success flag and error kept by
 * BaseEntity, plus the JSON array under the key "data" read into Data rows of four Strings each.
 * Gson fills fields by their @SerializedName keys, so a Java name can differ from its JSON key, as
 * arr_data does from "data". Data is an inner class, so each row keeps a reference to its
 * enclosing entity, and code outside must build one as entity.new Data(...).
 */
package app.welralor.entitiesCRM;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class GetForeignReloadRequestListEntity extends BaseEntity implements Serializable {
    public GetForeignReloadRequestListEntity() {
    }

    /**
     * Passes the success flag and error up to BaseEntity and stores the caller's list itself, not
     * a copy, so later changes to that list show here too.
     */
    public GetForeignReloadRequestListEntity(boolean issuccess, errordata error, ArrayList<Data> arr_data) {
        super(issuccess, error);
        this.arr_data = arr_data;
    }

    /**
     * Null until a setter or constructor assigns it, or until the parsed JSON contains a "data"
     * key.
     */
    @SerializedName("data")
    private ArrayList<Data> arr_data;

    public ArrayList<Data> getArr_data() {
        return arr_data;
    }

    public void setArr_data(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    /**
     * Every value, dates and status included, stays a String as sent, so sorting by date or
     * testing a status needs parsing or text comparison by the caller.
     */
    public class Data implements Serializable {
        @SerializedName("foreignadvancerequestid")
        private String foreignadvancerequestid;

        @SerializedName("requestdate")
        private String requestdate;

        @SerializedName("currencylist")
        private String currencylist;

        @SerializedName("status")
        private String status;

        public Data() {
        }

        public Data(String foreignadvancerequestid, String requestdate, String currencylist, String status) {
            this.foreignadvancerequestid = foreignadvancerequestid;
            this.requestdate = requestdate;
            this.currencylist = currencylist;
            this.status = status;
        }

        public String getForeignadvancerequestid() {
            return foreignadvancerequestid;
        }

        public void setForeignadvancerequestid(String foreignadvancerequestid) {
            this.foreignadvancerequestid = foreignadvancerequestid;
        }

        public String getRequestdate() {
            return requestdate;
        }

        public void setRequestdate(String requestdate) {
            this.requestdate = requestdate;
        }

        public String getCurrencylist() {
            return currencylist;
        }

        public void setCurrencylist(String currencylist) {
            this.currencylist = currencylist;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
