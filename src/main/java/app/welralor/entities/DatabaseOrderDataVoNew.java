/*
 * Represents a sales order in a lowercase-keyed JSON shape for Gson: order header fields plus a
 * list of CustomerOrder lines, each holding item, unit, rate, quantity, amounts, discounts and a
 * list of tax-detail entries. Objects can be created empty and filled through setters, as Gson
 * does, or filled in one call through the positional constructors. All scalar values are Strings
 * stored as given, with no parsing, validation or derived totals. Both the order and its line
 * class implement Serializable, so a whole order with its lines can go through Java object
 * serialization as well as JSON.
 */
package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Java serialization writes every field, the line list included. With no serialVersionUID
 * declared, the JVM computes one from the class shape, so adding, removing or retyping a field
 * makes previously serialized instances fail to deserialize with InvalidClassException.
 */
public class DatabaseOrderDataVoNew implements Serializable {
    @SerializedName("orderdate")
    private String orderdate;
    @SerializedName("ordertakenby")
    private String ordertakenby;
    @SerializedName("customerid")
    private String customerid;
    @SerializedName("distributorid")
    private String distributorid;
    @SerializedName("expecteddeliverydate")
    private String expecteddeliverydate;
    @SerializedName("remarks")
    private String remarks;
    @SerializedName("orderid")
    private String orderid;
    @SerializedName("companyid")
    private String companyid;
    @SerializedName("personid")
    private String personid;
    @SerializedName("totalorderamount")
    private String totalorderamount;
    @SerializedName("orderdiscountamt")
    private String orderdiscountamt;
    /**
     * ordrediscountperc is the exact JSON key, and Gson matches keys exactly, so changing its
     * spelling would stop this field from being read or would send a different key.
     */
    @SerializedName("ordrediscountperc")
    private String ordrediscountperc;
    @SerializedName("dispatchtypeid")
    private String dispatchtypeid;
    /**
     * roundoff is stored on its own; nothing in this class applies it to totalorderamount, so the
     * stored total and the round-off are whatever the caller set.
     */
    @SerializedName("roundoff")
    private String roundoff;
    /**
     * Here the freight status keeps the JSON name freightstatus as its field name, unlike the
     * older order class, which stores the same key in a field called freight.
     */
    @SerializedName("freightstatus")
    private String freightstatus;
    @SerializedName("latitude")
    private String latitude;
    @SerializedName("longitude")
    private String longitude;
    @SerializedName("type")
    private String type;
    @SerializedName("devicetype")
    private String devicetype;
    @SerializedName("checkinid")
    private String checkinid;
    @SerializedName("ordertype")
    private String ordertype;
    @SerializedName("address")
    private String address;
    @SerializedName("temporderid")
    private String temporderid;
    @SerializedName("orderachievementid")
    private String orderachievementid;
    /**
     * The JSON key customerorder maps to arr_customerorder; the Java name can change freely, but
     * the annotation value cannot. It stays null until set or read from JSON, so callers need a
     * null check before looping.
     */
    @SerializedName("customerorder")
    private ArrayList<CustomerOrder> arr_customerorder;

    /**
     * Gson uses this constructor to create instances before filling fields from JSON, and keys
     * absent from the input leave their fields null. Removing it while the full constructor
     * remains would leave the class with no no-arg constructor for Gson to call.
     */
    public DatabaseOrderDataVoNew() {
    }

    /**
     * Takes the 24 String fields in declaration order, followed by the line list. Because all 24
     * share the type String, swapping two arguments still compiles and silently stores values in
     * the wrong fields. For example, passing the total in the orderdiscountamt slot sends it out
     * under the JSON key orderdiscountamt.
     */
    public DatabaseOrderDataVoNew(String orderdate, String ordertakenby, String customerid, String distributorid,
                                  String expecteddeliverydate, String remarks,
                                  String orderid, String companyid, String personid, String totalorderamount,
                                  String orderdiscountamt, String ordrediscountperc, String dispatchtypeid, String roundoff,
                                  String freightstatus, String latitude, String longitude, String type, String devicetype,
                                  String checkinid, String ordertype, String address, String temporderid,
                                  String orderachievementid, ArrayList<CustomerOrder> arr_customerorder) {
        this.orderdate = orderdate;
        this.ordertakenby = ordertakenby;
        this.customerid = customerid;
        this.distributorid = distributorid;
        this.expecteddeliverydate = expecteddeliverydate;
        this.remarks = remarks;
        this.orderid = orderid;
        this.companyid = companyid;
        this.personid = personid;
        this.totalorderamount = totalorderamount;
        this.orderdiscountamt = orderdiscountamt;
        this.ordrediscountperc = ordrediscountperc;
        this.dispatchtypeid = dispatchtypeid;
        this.roundoff = roundoff;
        this.freightstatus = freightstatus;
        this.latitude = latitude;
        this.longitude = longitude;
        this.type = type;
        this.devicetype = devicetype;
        this.checkinid = checkinid;
        this.ordertype = ordertype;
        this.address = address;
        this.temporderid = temporderid;
        this.orderachievementid = orderachievementid;
        // The list reference is stored as passed, not copied, so the caller and this order share
        // the same list and later edits through either one show up in both.
        this.arr_customerorder = arr_customerorder;
    }

    public String getOrderdate() {
        return orderdate;
    }

    public void setOrderdate(String orderdate) {
        this.orderdate = orderdate;
    }

    public String getOrdertakenby() {
        return ordertakenby;
    }

    public void setOrdertakenby(String ordertakenby) {
        this.ordertakenby = ordertakenby;
    }

    public String getCustomerid() {
        return customerid;
    }

    public void setCustomerid(String customerid) {
        this.customerid = customerid;
    }

    public String getDistributorid() {
        return distributorid;
    }

    public void setDistributorid(String distributorid) {
        this.distributorid = distributorid;
    }

    public String getExpecteddeliverydate() {
        return expecteddeliverydate;
    }

    public void setExpecteddeliverydate(String expecteddeliverydate) {
        this.expecteddeliverydate = expecteddeliverydate;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getCompanyid() {
        return companyid;
    }

    public void setCompanyid(String companyid) {
        this.companyid = companyid;
    }

    public String getPersonid() {
        return personid;
    }

    public void setPersonid(String personid) {
        this.personid = personid;
    }

    public String getTotalorderamount() {
        return totalorderamount;
    }

    public void setTotalorderamount(String totalorderamount) {
        this.totalorderamount = totalorderamount;
    }

    public String getOrderdiscountamt() {
        return orderdiscountamt;
    }

    public void setOrderdiscountamt(String orderdiscountamt) {
        this.orderdiscountamt = orderdiscountamt;
    }

    public String getOrdrediscountperc() {
        return ordrediscountperc;
    }

    public void setOrdrediscountperc(String ordrediscountperc) {
        this.ordrediscountperc = ordrediscountperc;
    }

    public String getDispatchtypeid() {
        return dispatchtypeid;
    }

    public void setDispatchtypeid(String dispatchtypeid) {
        this.dispatchtypeid = dispatchtypeid;
    }

    public String getRoundoff() {
        return roundoff;
    }

    public void setRoundoff(String roundoff) {
        this.roundoff = roundoff;
    }

    public String getFreightstatus() {
        return freightstatus;
    }

    public void setFreightstatus(String freightstatus) {
        this.freightstatus = freightstatus;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDevicetype() {
        return devicetype;
    }

    public void setDevicetype(String devicetype) {
        this.devicetype = devicetype;
    }

    public String getCheckinid() {
        return checkinid;
    }

    public void setCheckinid(String checkinid) {
        this.checkinid = checkinid;
    }

    public String getOrdertype() {
        return ordertype;
    }

    public void setOrdertype(String ordertype) {
        this.ordertype = ordertype;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTemporderid() {
        return temporderid;
    }

    public void setTemporderid(String temporderid) {
        this.temporderid = temporderid;
    }

    public String getOrderachievementid() {
        return orderachievementid;
    }

    public void setOrderachievementid(String orderachievementid) {
        this.orderachievementid = orderachievementid;
    }

    /**
     * Returns the live list, not a copy, so adding or removing lines through the result changes
     * this order directly.
     */
    public ArrayList<CustomerOrder> getArr_customerorder() {
        return arr_customerorder;
    }

    public void setArr_customerorder(ArrayList<CustomerOrder> arr_customerorder) {
        this.arr_customerorder = arr_customerorder;
    }

    /**
     * One order line, built empty for Gson or through the positional constructor. It implements
     * Serializable so it can be written inside its parent. Java serialization also writes every
     * arr_ordertaxdetails element, so that element type must be Serializable as well, or
     * writeObject throws NotSerializableException.
     */
    public static class CustomerOrder implements Serializable {
        @SerializedName("orderdetailid")
        private String orderdetailid;
        @SerializedName("itemid")
        private String itemid;
        @SerializedName("catalogitemid")
        private String catalogitemid;
        @SerializedName("unitid")
        private String unitid;
        @SerializedName("itemrate")
        private String itemrate;
        @SerializedName("orderqty")
        private String orderqty;
        @SerializedName("orderamount")
        private String orderamount;
        /**
         * Rate, quantity, amount, taxable amount and the two discount fields are independent
         * stored Strings; nothing here checks, for example, that orderamount equals itemrate times
         * orderqty.
         */
        @SerializedName("ordertaxableamount")
        private String ordertaxableamount;
        @SerializedName("itemdiscountperc")
        private String itemdiscountperc;
        @SerializedName("itemdiscountamount")
        private String itemdiscountamount;
        /**
         * The JSON key ordertaxdetails maps to arr_ordertaxdetails; it stays null when the key is
         * absent, and the list is stored by reference through both the setter and the constructor.
         */
        @SerializedName("ordertaxdetails")
        private ArrayList<ordertaxdetails> arr_ordertaxdetails;

        public String getOrderdetailid() {
            return orderdetailid;
        }

        public void setOrderdetailid(String orderdetailid) {
            this.orderdetailid = orderdetailid;
        }

        public String getItemid() {
            return itemid;
        }

        public void setItemid(String itemid) {
            this.itemid = itemid;
        }

        public String getCatalogitemid() {
            return catalogitemid;
        }

        public void setCatalogitemid(String catalogitemid) {
            this.catalogitemid = catalogitemid;
        }

        public String getUnitid() {
            return unitid;
        }

        public void setUnitid(String unitid) {
            this.unitid = unitid;
        }

        public String getItemrate() {
            return itemrate;
        }

        public void setItemrate(String itemrate) {
            this.itemrate = itemrate;
        }

        public String getOrderqty() {
            return orderqty;
        }

        public void setOrderqty(String orderqty) {
            this.orderqty = orderqty;
        }

        public String getOrderamount() {
            return orderamount;
        }

        public void setOrderamount(String orderamount) {
            this.orderamount = orderamount;
        }

        public String getOrdertaxableamount() {
            return ordertaxableamount;
        }

        public void setOrdertaxableamount(String ordertaxableamount) {
            this.ordertaxableamount = ordertaxableamount;
        }

        public String getItemdiscountperc() {
            return itemdiscountperc;
        }

        public void setItemdiscountperc(String itemdiscountperc) {
            this.itemdiscountperc = itemdiscountperc;
        }

        public String getItemdiscountamount() {
            return itemdiscountamount;
        }

        public void setItemdiscountamount(String itemdiscountamount) {
            this.itemdiscountamount = itemdiscountamount;
        }

        public ArrayList<ordertaxdetails> getArr_ordertaxdetails() {
            return arr_ordertaxdetails;
        }

        public void setArr_ordertaxdetails(ArrayList<ordertaxdetails> arr_ordertaxdetails) {
            this.arr_ordertaxdetails = arr_ordertaxdetails;
        }

        /**
         * No-arg constructor for Gson, which fills the fields after creating the object; keys
         * missing from the JSON leave the matching fields null.
         */
        public CustomerOrder() {
        }

        /**
         * Takes the 10 String fields in declaration order, then the tax list; as in the order
         * constructor, all the Strings share one type, so wrongly ordered arguments compile and
         * land in the wrong JSON keys.
         */
        public CustomerOrder(String orderdetailid, String itemid, String catalogitemid, String unitid, String itemrate,
                             String orderqty, String orderamount, String ordertaxableamount, String itemdiscountperc,
                             String itemdiscountamount, ArrayList<ordertaxdetails> arr_ordertaxdetails) {
            this.orderdetailid = orderdetailid;
            this.itemid = itemid;
            this.catalogitemid = catalogitemid;
            this.unitid = unitid;
            this.itemrate = itemrate;
            this.orderqty = orderqty;
            this.orderamount = orderamount;
            this.ordertaxableamount = ordertaxableamount;
            this.itemdiscountperc = itemdiscountperc;
            this.itemdiscountamount = itemdiscountamount;
            this.arr_ordertaxdetails = arr_ordertaxdetails;
        }
    }
}
