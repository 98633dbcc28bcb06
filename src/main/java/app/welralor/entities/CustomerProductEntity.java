/*
 * Mirrors a JSON response whose "data" key lists customer products. Each product is a static
 * nested Data with seven string values: item name and id, call type id and name, billing start and
 * end dates, and machine number. Unlike the sibling entities, it extends BaseEntity from this same
 * package, which is built from status, message and details strings. Fields are public and also
 * have getters and setters, so both routes read and write the same storage.
 */
package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class CustomerProductEntity  extends BaseEntity implements Serializable {

    /**
     * Null until set through the constructor, setArr, direct assignment or mapping of the "data"
     * key; the getter returns this same list, not a copy.
     */
    @SerializedName("data")
    public ArrayList<Data> arr;

    public CustomerProductEntity(){
    }

    public CustomerProductEntity(String status, String message, String details, ArrayList<Data> arr) {
        super(status, message, details);
        this.arr = arr;
    }

    public ArrayList<Data> getArr() {
        return arr;
    }

    public void setArr(ArrayList<Data> arr) {
        this.arr = arr;
    }

    /**
     * Static nested, so a Data can be created without an outer entity, for example as new
     * CustomerProductEntity.Data().
     */
    public static class Data implements Serializable {

        @SerializedName("itemname")
        public String itemname;
        @SerializedName("itemid")
        public String itemid;
        @SerializedName("calltypeid")
        public String calltypeid;
        @SerializedName("calltype")
        public String calltype;
        /**
         * Billing dates are plain strings as received; comparing or ordering them needs parsing by
         * the caller.
         */
        @SerializedName("billstartdate")
        public String billstartdate;
        @SerializedName("billenddate")
        public String billenddate;
        @SerializedName("clientmachineno")
        public String clientmachineno;

        public String getItemname() {
            return itemname;
        }

        public void setItemname(String itemname) {
            this.itemname = itemname;
        }

        public String getItemid() {
            return itemid;
        }

        public void setItemid(String itemid) {
            this.itemid = itemid;
        }

        public String getCalltypeid() {
            return calltypeid;
        }

        public void setCalltypeid(String calltypeid) {
            this.calltypeid = calltypeid;
        }

        public String getCalltype() {
            return calltype;
        }

        public void setCalltype(String calltype) {
            this.calltype = calltype;
        }

        public String getBillstartdate() {
            return billstartdate;
        }

        public void setBillstartdate(String billstartdate) {
            this.billstartdate = billstartdate;
        }

        public String getBillenddate() {
            return billenddate;
        }

        public void setBillenddate(String billenddate) {
            this.billenddate = billenddate;
        }

        public String getClientmachineno() {
            return clientmachineno;
        }

        public void setClientmachineno(String clientmachineno) {
            this.clientmachineno = clientmachineno;
        }

        /**
         * Argument order differs from the detail entity's Data: name first, then item id, call
         * type id and name, bill start, bill end and machine number.
         */
        public Data(String itemname, String itemid, String calltypeid, String calltype, String billstartdate, String billenddate, String clientmachineno) {
            this.itemname = itemname;
            this.itemid = itemid;
            this.calltypeid = calltypeid;
            this.calltype = calltype;
            this.billstartdate = billstartdate;
            this.billenddate = billenddate;
            this.clientmachineno = clientmachineno;
        }

        public Data() {
        }
    }
}
