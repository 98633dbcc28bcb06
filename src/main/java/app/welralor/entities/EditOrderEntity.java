/*
 * Maps an order response to objects that Gson fills. The entity carries BaseEntity's status and
 * error plus one object under "data". That object holds the order header (customer, distributor,
 * dates, totals, discounts, location, check-in and reference fields) and a list of line items
 * under "customerorder". Every value, including amounts, quantities, rates and coordinates, is
 * kept as a String, so any parsing or arithmetic happens outside these classes. Data and
 * CustomerOrder are inner, not static, classes, so code that constructs them directly needs an
 * instance of the enclosing class.
 */
package app.welralor.entities;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class EditOrderEntity extends BaseEntity implements Serializable{
    /**
     * A single object under the JSON key "data", not a list; it stays null until it is set or
     * parsed.
     */
    @SerializedName("data")
    private Data data;

    public EditOrderEntity() {
    }

    public EditOrderEntity(Data data) {
        this.data = data;
    }

    /**
     * Only this constructor passes status and error to BaseEntity; the other two leave those
     * fields to BaseEntity.
     */
    public EditOrderEntity(boolean status, errordata error, Data data) {
        super(status, error);
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * As an inner class, each Data made with new needs an outer object, as in entity.new Data(),
     * and keeps a hidden reference to it. Java serialization therefore writes that enclosing
     * EditOrderEntity along with the Data.
     */
    public class Data implements Serializable {
        @SerializedName("amount")
        private String amount;
        @SerializedName("companyid")
        private String companyid;
        @SerializedName("distributorid")
        private String distributorid;
        @SerializedName("distributorname")
        private String distributorname;
        @SerializedName("expecteddeliverydate")
        private String expecteddeliverydate;
        @SerializedName("lattitude")
        private String lattitude;
        @SerializedName("longitute")
        private String longitute;
        /**
         * Totals and discounts are plain strings, so a value such as 12.50, or an empty string, is
         * carried through unchanged; the caller does any parsing.
         */
        @SerializedName("odertotalamount")
        private String odertotalamount;
        @SerializedName("orderachievementid")
        private String orderachievementid;
        @SerializedName("orderachievement")
        private String orderachievement;
        @SerializedName("orderdate")
        private String orderdate;
        @SerializedName("orderdiscountinamt")
        private String orderdiscountinamt;
        @SerializedName("orderdiscountinper")
        private String orderdiscountinper;
        @SerializedName("ordertakenby")
        private String ordertakenby;
        @SerializedName("referenceno")
        private String referenceno;
        @SerializedName("remarks")
        private String remarks;
        @SerializedName("type")
        private String type;
        @SerializedName("userid")
        private String userid;
        @SerializedName("checkinid")
        private String checkinid;
        @SerializedName("customerid")
        private String customerid;
        @SerializedName("customername")
        private String customername;
        @SerializedName("customerdistributormapid")
        private String customerdistributormapid;
        @SerializedName("orderfromtype")
        private String orderfromtype;

        /**
         * Holds the line items from the "customerorder" array. The field name differs from the
         * key, so code that goes by field names will not find customerorder.
         */
        @SerializedName("customerorder")
        private ArrayList<Data.CustomerOrder> arr_cust_order;

        /**
         * Leaves every field null, ready to be filled through the setters.
         */
        public Data() {
        }

        /**
         * This overload has no customerdistributormapid parameter, so that field stays null. Gson
         * with default settings leaves null fields out when writing JSON, so an order built this
         * way produces JSON with no customerdistributormapid key at all.
         */
        public Data(String amount, String companyid, String distributorid, String distributorname, String expecteddeliverydate, String lattitude, String longitute, String odertotalamount, String orderachievementid, String orderachievement, String orderdate, String orderdiscountinamt, String orderdiscountinper, String ordertakenby, String referenceno, String remarks, String type, String userid, String checkinid, String customerid, String customername,String orderfromtype, ArrayList<Data.CustomerOrder> arr_cust_order) {
            this.amount = amount;
            this.companyid = companyid;
            this.distributorid = distributorid;
            this.distributorname = distributorname;
            this.expecteddeliverydate = expecteddeliverydate;
            this.lattitude = lattitude;
            this.longitute = longitute;
            this.odertotalamount = odertotalamount;
            this.orderachievementid = orderachievementid;
            this.orderachievement = orderachievement;
            this.orderdate = orderdate;
            this.orderdiscountinamt = orderdiscountinamt;
            this.orderdiscountinper = orderdiscountinper;
            this.ordertakenby = ordertakenby;
            this.referenceno = referenceno;
            this.remarks = remarks;
            this.type = type;
            this.userid = userid;
            this.checkinid = checkinid;
            this.customerid = customerid;
            this.customername = customername;
            this.orderfromtype = orderfromtype;
            this.arr_cust_order = arr_cust_order;
        }

        /**
         * Same as the shorter overload, but customerdistributormapid sits between customername and
         * orderfromtype. Because all three are Strings, a shifted argument compiles and lands in
         * the wrong field. For example, passing (..., "C1", "Name", "M7", "APP", list) stores M7
         * as the map id and APP as orderfromtype. Dropping "M7" selects the 23-argument overload
         * instead, with APP still as orderfromtype and the map id left null.
         */
        public Data(String amount, String companyid, String distributorid, String distributorname, String expecteddeliverydate, String lattitude, String longitute, String odertotalamount, String orderachievementid, String orderachievement, String orderdate, String orderdiscountinamt, String orderdiscountinper, String ordertakenby, String referenceno, String remarks, String type, String userid, String checkinid, String customerid, String customername, String customerdistributormapid, String orderfromtype, ArrayList<Data.CustomerOrder> arr_cust_order) {
            this.amount = amount;
            this.companyid = companyid;
            this.distributorid = distributorid;
            this.distributorname = distributorname;
            this.expecteddeliverydate = expecteddeliverydate;
            this.lattitude = lattitude;
            this.longitute = longitute;
            this.odertotalamount = odertotalamount;
            this.orderachievementid = orderachievementid;
            this.orderachievement = orderachievement;
            this.orderdate = orderdate;
            this.orderdiscountinamt = orderdiscountinamt;
            this.orderdiscountinper = orderdiscountinper;
            this.ordertakenby = ordertakenby;
            this.referenceno = referenceno;
            this.remarks = remarks;
            this.type = type;
            this.userid = userid;
            this.checkinid = checkinid;
            this.customerid = customerid;
            this.customername = customername;
            this.customerdistributormapid = customerdistributormapid;
            this.orderfromtype = orderfromtype;
            this.arr_cust_order = arr_cust_order;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getCompanyid() {
            return companyid;
        }

        public void setCompanyid(String companyid) {
            this.companyid = companyid;
        }

        public String getDistributorid() {
            return distributorid;
        }

        public void setDistributorid(String distributorid) {
            this.distributorid = distributorid;
        }

        public String getDistributorname() {
            return distributorname;
        }

        public void setDistributorname(String distributorname) {
            this.distributorname = distributorname;
        }

        public String getExpecteddeliverydate() {
            return expecteddeliverydate;
        }

        public void setExpecteddeliverydate(String expecteddeliverydate) {
            this.expecteddeliverydate = expecteddeliverydate;
        }

        public String getLattitude() {
            return lattitude;
        }

        public void setLattitude(String lattitude) {
            this.lattitude = lattitude;
        }

        public String getLongitute() {
            return longitute;
        }

        public void setLongitute(String longitute) {
            this.longitute = longitute;
        }

        public String getOdertotalamount() {
            return odertotalamount;
        }

        public void setOdertotalamount(String odertotalamount) {
            this.odertotalamount = odertotalamount;
        }

        public String getOrderachievementid() {
            return orderachievementid;
        }

        public void setOrderachievementid(String orderachievementid) {
            this.orderachievementid = orderachievementid;
        }

        public String getOrderachievement() {
            return orderachievement;
        }

        public void setOrderachievement(String orderachievement) {
            this.orderachievement = orderachievement;
        }

        public String getOrderdate() {
            return orderdate;
        }

        public void setOrderdate(String orderdate) {
            this.orderdate = orderdate;
        }

        public String getOrderdiscountinamt() {
            return orderdiscountinamt;
        }

        public void setOrderdiscountinamt(String orderdiscountinamt) {
            this.orderdiscountinamt = orderdiscountinamt;
        }

        public String getOrderdiscountinper() {
            return orderdiscountinper;
        }

        public void setOrderdiscountinper(String orderdiscountinper) {
            this.orderdiscountinper = orderdiscountinper;
        }

        public String getOrdertakenby() {
            return ordertakenby;
        }

        public void setOrdertakenby(String ordertakenby) {
            this.ordertakenby = ordertakenby;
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

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getCheckinid() {
            return checkinid;
        }

        public void setCheckinid(String checkinid) {
            this.checkinid = checkinid;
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

        public String getOrderfromtype() {
            return orderfromtype;
        }

        public void setOrderfromtype(String orderfromtype) {
            this.orderfromtype = orderfromtype;
        }

        /**
         * Returns the live list, so adding items through it changes the order itself. The result
         * is null when the JSON had no "customerorder" key or when the no-argument constructor was
         * used without a setter.
         */
        public ArrayList<CustomerOrder> getArr_cust_order() {
            return arr_cust_order;
        }

        public void setArr_cust_order(ArrayList<CustomerOrder> arr_cust_order) {
            this.arr_cust_order = arr_cust_order;
        }

        /**
         * Maps to its own "customerdistributormapid" key. Only the 24-argument constructor or this
         * setter fills it.
         */
        public String getCustomerdistributormapid() {
            return customerdistributormapid;
        }

        public void setCustomerdistributormapid(String customerdistributormapid) {
            this.customerdistributormapid = customerdistributormapid;
        }

        /**
         * One line item. As an inner class of Data, it needs a Data instance to be constructed, as
         * in data.new CustomerOrder().
         */
        public class CustomerOrder implements Serializable {
            @SerializedName("discountinamt")
            private String discountinamt;
            @SerializedName("discountinper")
            private String discountinper;
            /**
             * Pieces, quantity, rate and amount are separate strings. Nothing here derives one
             * from another, so each must come from the caller or the JSON.
             */
            @SerializedName("noofpieces")
            private String noofpieces;
            @SerializedName("orderamount")
            private String orderamount;
            @SerializedName("orderqty")
            private String orderqty;
            @SerializedName("orderrate")
            private String orderrate;
            @SerializedName("productid")
            private String productid;
            /**
             * The JSON key is exactly "schemid"; keep that annotation value as it is if the field
             * is renamed.
             */
            @SerializedName("schemid")
            private String schemid;
            @SerializedName("unitofmeasure")
            private String unitofmeasure;
            /**
             * unitofmeasure and unitmeasurename are separate keys, and neither is looked up from
             * the other, so each must be set on its own.
             */
            @SerializedName("unitmeasurename")
            private String unitmeasurename;

            /**
             * Leaves all ten fields null for filling through the setters.
             */
            public CustomerOrder() {
            }

            /**
             * Takes ten String parameters in the same order as the fields. Because every one is a
             * String, the compiler cannot catch a swapped pair such as orderqty and orderrate.
             */
            public CustomerOrder(String discountinamt, String discountinper, String noofpieces, String orderamount, String orderqty, String orderrate, String productid, String schemid, String unitofmeasure, String unitmeasurename) {
                this.discountinamt = discountinamt;
                this.discountinper = discountinper;
                this.noofpieces = noofpieces;
                this.orderamount = orderamount;
                this.orderqty = orderqty;
                this.orderrate = orderrate;
                this.productid = productid;
                this.schemid = schemid;
                this.unitofmeasure = unitofmeasure;
                this.unitmeasurename = unitmeasurename;
            }

            public String getDiscountinamt() {
                return discountinamt;
            }

            public void setDiscountinamt(String discountinamt) {
                this.discountinamt = discountinamt;
            }

            public String getDiscountinper() {
                return discountinper;
            }

            public void setDiscountinper(String discountinper) {
                this.discountinper = discountinper;
            }

            public String getNoofpieces() {
                return noofpieces;
            }

            public void setNoofpieces(String noofpieces) {
                this.noofpieces = noofpieces;
            }

            public String getOrderamount() {
                return orderamount;
            }

            public void setOrderamount(String orderamount) {
                this.orderamount = orderamount;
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

            public String getProductid() {
                return productid;
            }

            public void setProductid(String productid) {
                this.productid = productid;
            }

            public String getSchemid() {
                return schemid;
            }

            public void setSchemid(String schemid) {
                this.schemid = schemid;
            }

            public String getUnitofmeasure() {
                return unitofmeasure;
            }

            public void setUnitofmeasure(String unitofmeasure) {
                this.unitofmeasure = unitofmeasure;
            }

            public String getUnitmeasurename() {
                return unitmeasurename;
            }

            public void setUnitmeasurename(String unitmeasurename) {
                this.unitmeasurename = unitmeasurename;
            }
        }
    }
}
