/*
 * Wraps a JSON response whose "data" key holds a list of per-product detail records, mapped field
 * by field through Gson's @SerializedName keys. The outer entity adds only that list to the
 * success flag and error object kept by the CRM base entity. Each record is an inner Data object
 * whose eighteen values are all strings, dates and identifiers included. Callers reach records
 * through getArr_data and then the plain getters and setters on each Data; nothing here parses,
 * validates or converts a value.
 */
package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class CustomerProductDetailEntity extends app.welralor.entitiesCRM.BaseEntity implements Serializable {
    /**
     * The Java name differs from the JSON key: Gson fills arr_data from "data". Without a
     * constructor argument or setter call it stays null, so readers should check for null before
     * iterating.
     */
    @SerializedName("data")
    private ArrayList<Data> arr_data;

    /**
     * The no-arg form leaves arr_data null and the base fields at whatever the base no-arg
     * constructor sets; a reflection-based mapper such as Gson can then fill the fields from JSON.
     */
    public CustomerProductDetailEntity() {
    }

    /**
     * Hands the success flag and error object to the CRM base constructor before storing the list,
     * so all three are set in one step.
     */
    public CustomerProductDetailEntity(boolean success, errordata error, ArrayList<Data> arr_data) {
        super(success, error);
        this.arr_data = arr_data;
    }

    /**
     * Sets only the list; the implicit super() call runs the base no-arg constructor, so success
     * and error keep its defaults.
     */
    public CustomerProductDetailEntity(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing items through the result
     * changes this entity.
     */
    public ArrayList<Data> getArr_data() {
        return arr_data;
    }

    public void setArr_data(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    /**
     * Declared as an inner, non-static class, so each Data is tied to an enclosing
     * CustomerProductDetailEntity, and code outside this class creates one as entity.new
     * Data(...); Java serialization of a Data also writes that enclosing entity.
     */
    public class Data implements Serializable {

        @SerializedName("customerproductdetailid")
        private String customerproductdetailid;
        /**
         * The JSON key "productcategoryid" is stored in a field named itemid, so getItemid and
         * setItemid carry that key's value, not a value under an "itemid" key.
         */
        @SerializedName("productcategoryid")
        private String itemid;
        /**
         * start and due, like invoicedate, are raw strings exactly as received; any date
         * comparison or arithmetic needs the caller to parse them in the server's format.
         */
        @SerializedName("start")
        private String start;
        @SerializedName("due")
        private String due;
        @SerializedName("clientmachineno")
        private String clientmachineno;
        @SerializedName("categoryid")
        private String categoryid;
        @SerializedName("categoryname")
        private String categoryname;
        @SerializedName("itemname")
        private String itemname;
        @SerializedName("purchasefrom")
        private String purchasefrom;
        @SerializedName("purchasefromcontact")
        private String purchasefromcontact;
        @SerializedName("invoiceno")
        private String invoiceno;
        @SerializedName("invoicedate")
        private String invoicedate;
        /**
         * The four warranty keys are independent strings; no code here ties extendedwarrantytype
         * to the extendedwarranty value, so each must be read on its own.
         */
        @SerializedName("warrantytype")
        private String warrantytype;
        @SerializedName("extendedwarranty")
        private String extendedwarranty;
        @SerializedName("extendedwarrantytype")
        private String extendedwarrantytype;
        @SerializedName("warranty")
        private String warranty;
        @SerializedName("calltypeid")
        private String calltypeid;
        @SerializedName("calltype")
        private String calltype;

        public String getCustomerproductdetailid() {
            return customerproductdetailid;
        }

        public void setCustomerproductdetailid(String customerproductdetailid) {
            this.customerproductdetailid = customerproductdetailid;
        }

        public String getItemid() {
            return itemid;
        }

        public void setItemid(String itemid) {
            this.itemid = itemid;
        }

        public String getStart() {
            return start;
        }

        public void setStart(String start) {
            this.start = start;
        }

        public String getDue() {
            return due;
        }

        public void setDue(String due) {
            this.due = due;
        }

        public String getClientmachineno() {
            return clientmachineno;
        }

        public void setClientmachineno(String clientmachineno) {
            this.clientmachineno = clientmachineno;
        }

        public String getCategoryid() {
            return categoryid;
        }

        public void setCategoryid(String categoryid) {
            this.categoryid = categoryid;
        }

        public String getCategoryname() {
            return categoryname;
        }

        public void setCategoryname(String categoryname) {
            this.categoryname = categoryname;
        }

        public String getItemname() {
            return itemname;
        }

        public void setItemname(String itemname) {
            this.itemname = itemname;
        }

        public String getPurchasefrom() {
            return purchasefrom;
        }

        public void setPurchasefrom(String purchasefrom) {
            this.purchasefrom = purchasefrom;
        }

        public String getPurchasefromcontact() {
            return purchasefromcontact;
        }

        public void setPurchasefromcontact(String purchasefromcontact) {
            this.purchasefromcontact = purchasefromcontact;
        }

        public String getInvoiceno() {
            return invoiceno;
        }

        public void setInvoiceno(String invoiceno) {
            this.invoiceno = invoiceno;
        }

        public String getInvoicedate() {
            return invoicedate;
        }

        public void setInvoicedate(String invoicedate) {
            this.invoicedate = invoicedate;
        }

        public String getWarrantytype() {
            return warrantytype;
        }

        public void setWarrantytype(String warrantytype) {
            this.warrantytype = warrantytype;
        }

        public String getExtendedwarranty() {
            return extendedwarranty;
        }

        public void setExtendedwarranty(String extendedwarranty) {
            this.extendedwarranty = extendedwarranty;
        }

        public String getExtendedwarrantytype() {
            return extendedwarrantytype;
        }

        public void setExtendedwarrantytype(String extendedwarrantytype) {
            this.extendedwarrantytype = extendedwarrantytype;
        }

        public String getWarranty() {
            return warranty;
        }

        public void setWarranty(String warranty) {
            this.warranty = warranty;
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

        /**
         * Arguments follow the field order above; the second one, itemid, is the value that
         * serializes under "productcategoryid". Any argument may be null, and values are stored as
         * given, without trimming or checks.
         */
        public Data(String customerproductdetailid, String itemid, String start, String due, String clientmachineno, String categoryid, String categoryname, String itemname, String purchasefrom, String purchasefromcontact, String invoiceno, String invoicedate, String warrantytype, String extendedwarranty, String extendedwarrantytype, String warranty, String calltypeid, String calltype) {
            this.customerproductdetailid = customerproductdetailid;
            this.itemid = itemid;
            this.start = start;
            this.due = due;
            this.clientmachineno = clientmachineno;
            this.categoryid = categoryid;
            this.categoryname = categoryname;
            this.itemname = itemname;
            this.purchasefrom = purchasefrom;
            this.purchasefromcontact = purchasefromcontact;
            this.invoiceno = invoiceno;
            this.invoicedate = invoicedate;
            this.warrantytype = warrantytype;
            this.extendedwarranty = extendedwarranty;
            this.extendedwarrantytype = extendedwarrantytype;
            this.warranty = warranty;
            this.calltypeid = calltypeid;
            this.calltype = calltype;
        }

        /**
         * Leaves all eighteen fields null, for mappers that build the object first and set fields
         * afterwards.
         */
        public Data() {

        }
    }
}
