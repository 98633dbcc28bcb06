/*
 * Holds a parsed list of order line items: the BaseEntity status and error, plus a "data" array of
 * Data rows. Each row carries product, quantity, rate, amount, unit, piece count and item name,
 * and optionally the order date, client and item image. Three constructors fill growing subsets of
 * these fields, in the same argument order, so rows built with a shorter form leave the later
 * fields null. All values are Strings, so any arithmetic on quantities or amounts needs parsing
 * first.
 */
package app.welralor.entitiesCRM;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderDetailListCRMEntity extends BaseEntity implements Serializable {
    /**
     * Bound to the JSON key "data"; stays null when the key is absent, so callers check it before
     * iterating.
     */
    @SerializedName("data")
    public ArrayList<Data> arr_data;

    public OrderDetailListCRMEntity() {
    }

    /**
     * The list is stored by reference after the status and error go to BaseEntity.
     */
    public OrderDetailListCRMEntity(boolean issuccess, errordata error, ArrayList<Data> arr_data) {
        super(issuccess, error);
        this.arr_data = arr_data;
    }

    public ArrayList<Data> getArr_data() {
        return arr_data;
    }

    public void setArr_data(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    /**
     * Static, so rows can be built alone, unlike the inner row classes elsewhere in this package.
     * orderamount is stored as sent; nothing here checks it against orderqty times orderrate, so a
     * row with "2" and "10.5" may carry any amount.
     */
    public static class Data implements Serializable {

        @SerializedName("productid")
        public String productid;
        @SerializedName("orderqty")
        public String orderqty;
        @SerializedName("orderrate")
        public String orderrate;
        @SerializedName("orderamount")
        public String orderamount;
        @SerializedName("unitid")
        public String unitid;
        @SerializedName("noofpieces")
        public String noofpieces;
        @SerializedName("itemname")
        public String itemname;

        @SerializedName("orderdate")
        public String orderdate;
        @SerializedName("clientname")
        public String clientname;
        @SerializedName("clientid")
        public String clientid;

        @SerializedName("itemimage")
        public String itemimage;

        public String getProductid() {
            return productid;
        }

        public void setProductid(String productid) {
            this.productid = productid;
        }

        public String getOrderqty() {
            return orderqty;
        }

        public void setOrderqty(String orderqty) {
            this.orderqty = orderqty;
        }

        public String getOrderrate() {
            return orderrate;
        }

        public void setOrderrate(String orderrate) {
            this.orderrate = orderrate;
        }

        public String getOrderamount() {
            return orderamount;
        }

        public void setOrderamount(String orderamount) {
            this.orderamount = orderamount;
        }

        public String getUnitid() {
            return unitid;
        }

        public void setUnitid(String unitid) {
            this.unitid = unitid;
        }

        public String getNoofpieces() {
            return noofpieces;
        }

        public void setNoofpieces(String noofpieces) {
            this.noofpieces = noofpieces;
        }

        public String getItemname() {
            return itemname;
        }

        public void setItemname(String itemname) {
            this.itemname = itemname;
        }

        public String getOrderdate() {
            return orderdate;
        }

        /**
         * The parameter is named invoicedate, but the value lands in orderdate, the field read
         * from the JSON key "orderdate".
         */
        public void setOrderdate(String invoicedate) {
            this.orderdate = invoicedate;
        }


        public String getClientname() {
            return clientname;
        }

        public void setClientname(String clientname) {
            this.clientname = clientname;
        }
        public String getClientid() {
            return clientid;
        }

        public void setClientid(String clientid) {
            this.clientid = clientid;
        }

        public String getItemimage() { return itemimage; }

        public void setItemimage(String itemimage) { this.itemimage = itemimage; }

        /**
         * The only constructor that sets all eleven fields, itemimage included.
         */
        public Data(String productid, String orderqty, String orderrate, String orderamount, String unitid, String noofpieces, String itemname, String orderdate, String clientname, String clientid,String itemimage) {
            this.productid = productid;
            this.orderqty = orderqty;
            this.orderrate = orderrate;
            this.orderamount = orderamount;
            this.unitid = unitid;
            this.noofpieces = noofpieces;
            this.itemname = itemname;
            this.orderdate = orderdate;
            this.clientname = clientname;
            this.clientid = clientid;
            this.itemimage = itemimage;

        }
        /**
         * Used when parsing; every field stays null until assigned.
         */
        public Data() {

        }

        /**
         * Sets the seven item fields only; orderdate, clientname, clientid and itemimage stay
         * null.
         */
        public Data(String productid, String orderqty, String orderrate, String orderamount, String unitid, String noofpieces, String itemname) {
            this.productid = productid;
            this.orderqty = orderqty;
            this.orderrate = orderrate;
            this.orderamount = orderamount;
            this.unitid = unitid;
            this.noofpieces = noofpieces;
            this.itemname = itemname;

        }

        /**
         * Sets every field but itemimage, which stays null; that is its only difference from the
         * eleven-argument form.
         */
        public Data(String productid, String orderqty, String orderrate, String orderamount, String unitid, String noofpieces, String itemname, String orderdate, String clientname, String clientid) {
            this.productid = productid;
            this.orderqty = orderqty;
            this.orderrate = orderrate;
            this.orderamount = orderamount;
            this.unitid = unitid;
            this.noofpieces = noofpieces;
            this.itemname = itemname;
            this.orderdate = orderdate;
            this.clientname = clientname;
            this.clientid = clientid;

        }


    }

}
