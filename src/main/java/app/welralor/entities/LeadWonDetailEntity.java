/*
 * Holds a parsed response about won leads: an envelope of status, statuscode and message, plus a
 * list of Data records. Each Data record carries delivery details and three nested lists: line
 * items, payment terms and customer orders. Gson fills the fields by their @SerializedName keys,
 * so the JSON keys decide the mapping, not the Java names; in Data, "item" lands in arr_item,
 * "paymentterms" in arr_paymentterms and "customerorder" in arr_customerorder. Every scalar is
 * kept as a String, including amounts, dates, days and percentages, so callers parse them. Data,
 * CustomerOrder, PaymentTerms and Item are all inner, not static, classes, so creating one with
 * new needs an enclosing instance.
 */
package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable matters beyond this class. Each inner Data, CustomerOrder, PaymentTerms or Item
 * object keeps a hidden reference to its enclosing object, and Java serialization writes that
 * enclosing object as well, so the whole chain up to here must be serializable.
 */
public class LeadWonDetailEntity implements Serializable {
    /**
     * status and statuscode come from separate keys and are stored side by side; nothing here
     * converts or cross-checks them, so a code of "200" stays the text "200".
     */
    @SerializedName("status")
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @SerializedName("statuscode")
     private  String statuscode;

    public String getStatuscode() {
        return statuscode;
    }

    public void setStatuscode(String statuscode) {
        this.statuscode = statuscode;
    }

    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Nothing initialises this list, so it stays null when the "data" key is absent; callers
     * should check before iterating.
     */
    @SerializedName("data")
    private ArrayList<Data> data;

    /**
     * Returns the field itself rather than a copy, so a caller that edits the list changes this
     * entity.
     */
    public ArrayList<Data> getData() {
        return data;
    }

    public void setData(ArrayList<Data> data) {
        this.data = data;
    }

    /**
     * Gson uses this no-arg constructor to create the object before it sets the fields by
     * reflection.
     */
    public LeadWonDetailEntity() {
    }

    /**
     * Stores the four references as given, without copying the list or validating any value.
     */
    public LeadWonDetailEntity(String status, String statuscode, String message, ArrayList<Data> data) {
        this.status = status;
        this.statuscode = statuscode;
        this.message = message;
        this.data = data;
    }

    /**
     * Because Data is an inner class, code outside LeadWonDetailEntity must create one as
     * outerInstance.new Data(), and each Data keeps that outer instance reachable.
     */
    public class Data implements Serializable{
        /**
         * No date format or currency is fixed here; deliverydate and amount are raw text, so
         * parsing and formatting belong to the caller.
         */
        @SerializedName("deliverydate")
        private String deliverydate ;
        /**
         * This amount is separate from each item's totalprice and each payment term's amount;
         * nothing here sums items or terms to check them against it.
         */
        @SerializedName("amount")
        private String amount ;

        public String getDeliverydate() {
            return deliverydate;
        }

        public void setDeliverydate(String deliverydate) {
            this.deliverydate = deliverydate;
        }


        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getStatusremark() {
            return statusremark;
        }

        public void setStatusremark(String statusremark) {
            this.statusremark = statusremark;
        }

        public String getDeliveryassignee() {
            return deliveryassignee;
        }

        public void setDeliveryassignee(String deliveryassignee) {
            this.deliveryassignee = deliveryassignee;
        }

        /**
         * The three list getters return null when their key was missing from the JSON, and an
         * empty list when the JSON held an empty array.
         */
        public ArrayList<CustomerOrder> getArr_customerorder() {
            return arr_customerorder;
        }

        public void setArr_customerorder(ArrayList<CustomerOrder> arr_customerorder) {
            this.arr_customerorder = arr_customerorder;
        }

        public ArrayList<Item> getArr_item() {
            return arr_item;
        }

        public void setArr_item(ArrayList<Item> arr_item) {
            this.arr_item = arr_item;
        }

        public ArrayList<PaymentTerms> getArr_paymentterms() {
            return arr_paymentterms;
        }

        public void setArr_paymentterms(ArrayList<PaymentTerms> arr_paymentterms) {
            this.arr_paymentterms = arr_paymentterms;
        }

        /**
         * These fields are declared after the accessors, which has no effect on Gson because it
         * maps by the annotation keys.
         */
        @SerializedName("statusremark")
        private String statusremark;
        @SerializedName("deliveryassignee")
        private String deliveryassignee;
        /**
         * The JSON key is the singular "item" while the field is arr_item; renaming the field is
         * harmless, but changing the annotation value breaks parsing.
         */
        @SerializedName("item")
        private ArrayList<Item> arr_item;
        @SerializedName("paymentterms")
        private ArrayList<PaymentTerms> arr_paymentterms;
        @SerializedName("customerorder")
        private ArrayList<CustomerOrder>arr_customerorder;

        public Data() {
        }

        /**
         * The first four parameters are all Strings, so swapping deliverydate, amount,
         * statusremark or deliveryassignee still compiles; only the three lists are told apart by
         * their element types.
         */
        public Data(String deliverydate, String amount, String statusremark, String deliveryassignee, ArrayList<Item> arr_item, ArrayList<PaymentTerms> arr_paymentterms,ArrayList<CustomerOrder>arr_customerorder) {
            this.deliverydate = deliverydate;
            this.amount = amount;
            this.statusremark = statusremark;
            this.deliveryassignee = deliveryassignee;
            this.arr_item = arr_item;
            this.arr_paymentterms = arr_paymentterms;
            this.arr_customerorder=arr_customerorder;
        }

        /**
         * Pairs a customer order number and date with an oafno and oafdate; all four are stored as
         * text exactly as received.
         */
        public class CustomerOrder implements Serializable{
            @SerializedName("custordernumber")
            private String custordernumber;

            public String getCustordernumber() {
                return custordernumber;
            }

            public void setCustordernumber(String custordernumber) {
                this.custordernumber = custordernumber;
            }

            public String getOafno() {
                return oafno;
            }

            public void setOafno(String oafno) {
                this.oafno = oafno;
            }

            public String getCustorderdate() {
                return custorderdate;
            }

            public void setCustorderdate(String custorderdate) {
                this.custorderdate = custorderdate;
            }

            public String getOafdate() {
                return oafdate;
            }

            public void setOafdate(String oafdate) {
                this.oafdate = oafdate;
            }

            /**
             * Declared below the accessors but still filled by Gson through the keys "oafno",
             * "custorderdate" and "oafdate".
             */
            @SerializedName("oafno")
            private String oafno;
            @SerializedName("custorderdate")
            private String custorderdate;
            @SerializedName("oafdate")
            private String oafdate;

            public CustomerOrder() {
            }

            /**
             * Parameters run number, oafno, order date, oafdate; since all are Strings, the
             * compiler cannot catch a swapped pair.
             */
            public CustomerOrder(String custordernumber, String oafno, String custorderdate,String oafdate) {
                this.custordernumber = custordernumber;
                this.oafno = oafno;
                this.custorderdate=custorderdate;
                this.oafdate=oafdate;
            }
        }

        /**
         * Nothing ties amount to percent or days: percent "30" with amount "3000" is stored as
         * given, with no check against the enclosing Data's amount.
         */
        public class PaymentTerms implements Serializable{
                @SerializedName("paymenttermid")
                private String paymenttermid ;
                @SerializedName("days")
                private String days ;
                @SerializedName("amount")
                private String amount ;
                @SerializedName("percent")
                private String percent ;
                @SerializedName("paymentterm")
                private String paymentterm ;

            public String getPaymenttermid() {
                return paymenttermid;
            }

            public void setPaymenttermid(String paymenttermid) {
                this.paymenttermid = paymenttermid;
            }

            public String getDays() {
                return days;
            }

            public void setDays(String days) {
                this.days = days;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getPercent() {
                return percent;
            }

            public void setPercent(String percent) {
                this.percent = percent;
            }

            public String getPaymentterm() {
                return paymentterm;
            }

            public void setPaymentterm(String paymentterm) {
                this.paymentterm = paymentterm;
            }

            public PaymentTerms() {
                }

                /**
                 * Takes five Strings in the order id, days, amount, percent, term text; a swapped
                 * pair compiles silently.
                 */
                public PaymentTerms(String paymenttermid, String days, String amount, String percent,String paymentterm) {
                    this.paymenttermid = paymenttermid;
                    this.days = days;
                    this.amount = amount;
                    this.percent=percent;
                    this.paymentterm=paymentterm;
                }
            }


        /**
         * totalprice is stored, not computed: an item with quantity "2" and unitprice "50" keeps
         * whatever totalprice the JSON sent, which need not be "100".
         */
        public class Item implements Serializable{
            @SerializedName("itemname")
            private String itemname;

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

            public String getQuantity() {
                return quantity;
            }

            public void setQuantity(String quantity) {
                this.quantity = quantity;
            }

            public String getUnitprice() {
                return unitprice;
            }

            public void setUnitprice(String unitprice) {
                this.unitprice = unitprice;
            }

            public String getTotalprice() {
                return totalprice;
            }

            public void setTotalprice(String totalprice) {
                this.totalprice = totalprice;
            }

            /**
             * Declared after the accessors; Gson still maps them through the keys "itemid",
             * "quantity", "unitprice" and "totalprice".
             */
            @SerializedName("itemid")
            private String itemid;
            @SerializedName("quantity")
            private String quantity;
            @SerializedName("unitprice")
            private String unitprice;
            @SerializedName("totalprice")
            private String totalprice;

            public Item() {
            }

            /**
             * Five String parameters in the order name, id, quantity, unit price, total; the
             * compiler cannot catch a swapped pair.
             */
            public Item(String itemname, String itemid, String quantity, String unitprice, String totalprice) {
                this.itemname = itemname;
                this.itemid = itemid;
                this.quantity = quantity;
                this.unitprice = unitprice;
                this.totalprice = totalprice;
            }
        }
    }


}
