/*
 * Holds a parsed order list: the BaseEntity status and error, plus a "data" array of Data rows,
 * one per order. A row carries customer, dates, amounts, status text and id, a URL and a list of
 * document URLs, all as Strings, plus an online flag that defaults to true. Equality between rows
 * depends on orderid alone, so collection lookups such as contains or indexOf match rows by id,
 * and an object built with only an orderid can serve as a key. The static Data class can be
 * created without an enclosing list.
 */
package app.welralor.entitiesCRM;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderListCRMEntity extends BaseEntity implements Serializable {
    @SerializedName("data")
    public ArrayList<Data> arr_data;

    public OrderListCRMEntity() {
    }

    /**
     * Stores the given list by reference after passing the status and error to BaseEntity.
     */
    public OrderListCRMEntity(boolean issuccess, errordata error, ArrayList<Data> arr_data) {
        super(issuccess, error);
        this.arr_data = arr_data;
    }

    public ArrayList<Data> getArr_data() {
        return arr_data;
    }

    public void setArr_data(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    public static class Data implements Serializable {

        /**
         * Defaults to true, so a row built by the no-argument or orderid-only constructor, or
         * parsed from JSON with no "isonline" key, reads as online. The full constructor stores
         * whatever it gets, null included.
         */
        @SerializedName("isonline")
        public Boolean isonline = true;

        @SerializedName("orderid")
        public String orderid;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getOrderid() {
            return orderid;
        }

        public void setOrderid(String orderid) {
            this.orderid = orderid;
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

        public String getOrderdate() {
            return orderdate;
        }

        public void setOrderdate(String orderdate) {
            this.orderdate = orderdate;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getOrdertakenby() {
            return ordertakenby;
        }

        public void setOrdertakenby(String ordertakenby) {
            this.ordertakenby = ordertakenby;
        }

        public String getExpecteddeliverydate() {
            return expecteddeliverydate;
        }

        public void setExpecteddeliverydate(String expecteddeliverydate) {
            this.expecteddeliverydate = expecteddeliverydate;
        }

        public String getReferenceno() {
            return referenceno;
        }

        public void setReferenceno(String referenceno) {
            this.referenceno = referenceno;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public String getOrderstatus() {
            return orderstatus;
        }

        public void setOrderstatus(String orderstatus) {
            this.orderstatus = orderstatus;
        }

        public String getRemainingamount() {
            return remainingamount;
        }

        public void setRemainingamount(String remainingamount) {
            this.remainingamount = remainingamount;
        }

        public String getOrderstatusid() {
            return orderstatusid;
        }

        public void setOrderstatusid(String orderstatusid) {
            this.orderstatusid = orderstatusid;
        }

        public Boolean getIsonline() {
            return isonline;
        }

        public void setIsonline(Boolean isonline) {
            this.isonline = isonline;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public ArrayList<String> getArr_docurl_list() {
            return arr_docurl_list;
        }

        public void setArr_docurl_list(ArrayList<String> arr_docurl_list) {
            this.arr_docurl_list = arr_docurl_list;
        }

        /**
         * Fields sit below their accessors; Gson binds by annotation names, so the order has no
         * effect on parsing.
         */
        @SerializedName("value")
        public String value;
        @SerializedName("customerid")
        public String customerid;
        @SerializedName("customername")
        public String customername;


        @SerializedName("orderdate")
        public String orderdate;

        @SerializedName("amount")
        public String amount;

        @SerializedName("ordertakenby")
        public String ordertakenby;


        @SerializedName("expecteddeliverydate")
        public String expecteddeliverydate;
        @SerializedName("referenceno")
        public String referenceno;
        @SerializedName("remarks")
        public String remarks;


        @SerializedName("orderstatus")
        public String orderstatus;
        @SerializedName("remainingamount")
        public String remainingamount;
        @SerializedName("orderstatusid")
        public String orderstatusid;
        @SerializedName("url")
        public String url;

        /**
         * Read from the JSON array "docurllist"; null when the key is absent, so check before
         * looping.
         */
        @SerializedName("docurllist")
        public ArrayList<String> arr_docurl_list;

        public Data() {

        }

        /**
         * Arguments come in a different order from the declarations: value first, then isonline
         * and the document list last. The list is kept by reference.
         */
        public Data(String value, String orderid, String customerid, String customername, String orderdate, String amount, String ordertakenby, String expecteddeliverydate, String referenceno, String remarks, String orderstatus, String remainingamount, String orderstatusid, String url, Boolean isonline, ArrayList<String> arr_docurl_list) {
            this.value = value;
            this.orderid = orderid;
            this.customerid = customerid;
            this.customername = customername;
            this.orderdate = orderdate;
            this.amount = amount;
            this.ordertakenby = ordertakenby;
            this.expecteddeliverydate = expecteddeliverydate;
            this.referenceno = referenceno;
            this.remarks = remarks;
            this.orderstatus = orderstatus;
            this.remainingamount = remainingamount;
            this.orderstatusid = orderstatusid;
            this.url = url;
            this.isonline = isonline;
            this.arr_docurl_list = arr_docurl_list;
        }

        /**
         * Sets only orderid. Because equals compares that field alone, new Data("17") equals a
         * parsed row whose orderid is "17", so list.contains or indexOf can find that row.
         */
        public Data(String orderid) {
            this.orderid = orderid;
        }

        /**
         * Every field except orderid is ignored, amounts and isonline included. The receiver's
         * orderid must be non-null, or String.equals is called on null and throws
         * NullPointerException; a null orderid on the other object just gives false.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Data)) return false;

            Data Merit = (Data) o;

            return orderid.equals(Merit.orderid);
        }
    }

}
