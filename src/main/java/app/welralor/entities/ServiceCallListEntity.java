/*
 * Paged list of service calls: Gson fills the call rows from "data" and six paging counters from
 * their own keys. Status, message and error code live in the BaseEntity of this same package,
 * which takes three strings rather than the success flag and error object the entitiesCRM base
 * takes. Nothing here computes or cross-checks the paging numbers; they are whatever the server
 * sent or a caller set. Data rows keep every value as a String, dates and duration included.
 */
package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * BaseEntity here resolves by package to app.welralor.entities.BaseEntity, not the entitiesCRM
 * class the neighbouring entities name in full. Adding an import or qualifier changes which super
 * constructors exist.
 */
public class ServiceCallListEntity extends BaseEntity implements Serializable {

    /**
     * Named arr, unlike arr_data in the sibling entities, so its accessors are getArr and setArr.
     */
    @SerializedName("data")
    public ArrayList<Data> arr;

    /**
     * All six paging counters are primitive ints. A key missing from the response leaves 0, so a
     * caller cannot tell an unreported next page from a next value of 0.
     */
    @SerializedName("totalCount")
    private int totalCount;

    @SerializedName("last")
    private int last;

    @SerializedName("current")
    private int current;

    @SerializedName("first")
    private int first;

    @SerializedName("pageCount")
    private int pageCount;

    @SerializedName("next")
    private int next;




    /**
     * Leaves the list null and all counters 0.
     */
    public ServiceCallListEntity() {

    }

    /**
     * Short form for responses without paging; the six counters stay 0.
     */
    public ServiceCallListEntity(String status, String message, String errorCode, ArrayList<Data> arr) {
        super(status, message, errorCode);
        this.arr = arr;
    }

    /**
     * Paging values come between the error code and the list, in the order totalCount, last,
     * current, first, pageCount, next. All are ints, so mixing up two of them compiles without
     * complaint.
     */
    public ServiceCallListEntity(String status, String message, String errorCode, int totalCount, int last, int current, int first, int pageCount, int next, ArrayList<Data> arr) {
        super(status, message, errorCode);
        this.totalCount = totalCount;
        this.last = last;
        this.current = current;
        this.first = first;
        this.pageCount = pageCount;
        this.next = next;
        this.arr = arr;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getLast() {
        return last;
    }

    public void setLast(int last) {
        this.last = last;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public int getFirst() {
        return first;
    }

    public void setFirst(int first) {
        this.first = first;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public int getNext() {
        return next;
    }

    public void setNext(int next) {
        this.next = next;
    }

    public ArrayList<Data> getArr() {
        return arr;
    }

    public void setArr(ArrayList<Data> arr) {
        this.arr = arr;
    }

    /**
     * Static nested, so rows can be built without an enclosing list. Every field is public as well
     * as having accessors, so callers may bypass the getters.
     */
    public static class Data implements Serializable {

        @SerializedName("customerid")
        public String customerid;

        @SerializedName("customername")
        public String customername;

        @SerializedName("callid")
        public String callid;

        @SerializedName("status")
        public String status;

        /**
         * Duration arrives as a String; nothing here parses it or states its unit.
         */
        @SerializedName("duration")
        public String duration;

        @SerializedName("calltype")
        public String calltype;

        @SerializedName("engineername")
        public String engineername;

        @SerializedName("productid")
        public String productid;

        @SerializedName("productname")
        public String productname;

        @SerializedName("customeraddress")
        public String customeraddress;

        @SerializedName("customercontactno")
        public String customercontactno;

        /**
         * Gson reads this from the key "complaincode" exactly as spelled, and the field name
         * matches that key.
         */
        @SerializedName("complaincode")
        public String complaincode;

        /**
         * Created and resolved dates are raw strings; if a key is absent, its field stays null.
         */
        @SerializedName("callcreateddate")
        public String callcreateddate;

        @SerializedName("callresolveddate")
        public String callresolveddate;

        @SerializedName("ownername")
        public String ownername;

        @SerializedName("branchname")
        public String branchname;

        /**
         * Takes sixteen String parameters in field order. Because all share one type, a swapped
         * pair such as productid and productname compiles and stores the values crosswise.
         */
        public Data(String customerid, String customername, String callid, String status, String duration, String calltype, String engineername, String productid, String productname, String customeraddress, String customercontactno, String complaincode, String callcreateddate, String callresolveddate, String ownername, String branchname) {
            this.customerid = customerid;
            this.customername = customername;
            this.callid = callid;
            this.status = status;
            this.duration = duration;
            this.calltype = calltype;
            this.engineername = engineername;
            this.productid = productid;
            this.productname = productname;
            this.customeraddress = customeraddress;
            this.customercontactno = customercontactno;
            this.complaincode = complaincode;
            this.callcreateddate = callcreateddate;
            this.callresolveddate = callresolveddate;
            this.ownername = ownername;
            this.branchname = branchname;
        }

        /**
         * Gson uses this no-arg constructor, leaving each field null until its key is read.
         */
        public Data() {

        }

        public String getCustomerid() {
            return customerid;
        }

        public void setCustomerid(String customerid) {
            this.customerid = customerid;
        }

        public String getCustomername() {
            return customername;
        }

        public void setCustomername(String customername) {
            this.customername = customername;
        }

        public String getCallid() {
            return callid;
        }

        public void setCallid(String callid) {
            this.callid = callid;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getCalltype() {
            return calltype;
        }

        public void setCalltype(String calltype) {
            this.calltype = calltype;
        }

        public String getProductid() {
            return productid;
        }

        public void setProductid(String productid) {
            this.productid = productid;
        }

        public String getEngineername() {
            return engineername;
        }

        public void setEngineername(String engineername) {
            this.engineername = engineername;
        }

        public String getProductname() {
            return productname;
        }

        public void setProductname(String productname) {
            this.productname = productname;
        }

        public String getCustomeraddress() {
            return customeraddress;
        }

        public void setCustomeraddress(String customeraddress) {
            this.customeraddress = customeraddress;
        }

        public String getCustomercontactno() {
            return customercontactno;
        }

        public void setCustomercontactno(String customercontactno) {
            this.customercontactno = customercontactno;
        }

        public String getComplaincode() {
            return complaincode;
        }

        public void setComplaincode(String complaincode) {
            this.complaincode = complaincode;
        }

        public String getCallcreateddate() {
            return callcreateddate;
        }

        public void setCallcreateddate(String callcreateddate) {
            this.callcreateddate = callcreateddate;
        }

        public String getCallresolveddate() {
            return callresolveddate;
        }

        public void setCallresolveddate(String callresolveddate) {
            this.callresolveddate = callresolveddate;
        }

        public String getOwnername() {
            return ownername;
        }

        public void setOwnername(String ownername) {
            this.ownername = ownername;
        }

        public String getBranchname() {
            return branchname;
        }

        public void setBranchname(String branchname) {
            this.branchname = branchname;
        }
    }

}
