/*
 * Groups three outstanding-amount reports as static nested response types: one per party, one per
 * invoice of a party, and one per order with client and description. Each report carries the
 * BaseEntity status and error, plus a "data" array of its own Data rows. OutstandingEntity has no
 * state and serves only as a namespace. Unlike the String-typed rows in the neighbouring entities,
 * ids and counts here are ints and amounts are doubles, so JSON numbers map straight to them. Each
 * Data is a non-static inner class, so a row holds its enclosing report and must be built as
 * report.new Data(...).
 */
package app.welralor.entitiesCRM;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class OutstandingEntity {

    /**
     * Party-level summary in which each row gives a client, its totals and an invoice count.
     */
    public static class PartyWiseOutstanding extends BaseEntity {
        @SerializedName("data")
        public ArrayList<Data> arr_data;

        public ArrayList<Data> getArr_data() {
            return arr_data;
        }

        public void setArr_data(ArrayList<Data> arr_data) {
            this.arr_data = arr_data;
        }

        public PartyWiseOutstanding() {
        }

        /**
         * Stores the given list by reference after passing the status and error to BaseEntity.
         */
        public PartyWiseOutstanding(boolean issuccess, errordata error, ArrayList<Data> arr_data) {
            super(issuccess, error);
            this.arr_data = arr_data;
        }

        /**
         * Primitive fields mean a row parsed without, say, "noofinvoice" reads 0 rather than null,
         * so a missing value and a zero look the same.
         */
        public class Data implements Serializable {
            public Data() {

            }

            /**
             * Arguments run name, id, total, remaining, count, which is not the order of the field
             * declarations; callers must match this order.
             */
            public Data(String clientname, int clientid, double totalamount, double remainingamount, int noofinvoice) {
                this.clientname = clientname;
                this.clientid = clientid;
                this.totalamount = totalamount;
                this.remainingamount = remainingamount;
                this.noofinvoice = noofinvoice;
            }

            @SerializedName("clientname")
            public String clientname;


            public String getClientname() {
                return clientname;
            }

            public void setClientname(String clientname) {
                this.clientname = clientname;
            }

            public int getClientid() {
                return clientid;
            }

            public void setClientid(int clientid) {
                this.clientid = clientid;
            }

            public double getTotalamount() {
                return totalamount;
            }

            public void setTotalamount(double totalamount) {
                this.totalamount = totalamount;
            }

            public double getRemainingamount() {
                return remainingamount;
            }

            public void setRemainingamount(double remainingamount) {
                this.remainingamount = remainingamount;
            }

            public int getNoofinvoice() {
                return noofinvoice;
            }

            public void setNoofinvoice(int noofinvoice) {
                this.noofinvoice = noofinvoice;
            }

            /**
             * An int, so Gson also accepts an id sent as a quoted string of digits such as "12"; a
             * non-numeric value makes the whole parse fail.
             */
            @SerializedName("clientid")
            public int clientid;
            @SerializedName("totalamount")
            public double totalamount;

            @SerializedName("remainingamount")
            public double remainingamount;

            @SerializedName("noofinvoice")
            public int noofinvoice;

        }
    }

    /**
     * Invoice rows for a party. Here too totalamount and recamount are doubles, as in the other two
     * reports.
     */
    public static class PartyWiseInvoiceList extends BaseEntity {
        /**
         * Bound to "data" like the other two reports; null when the key is absent.
         */
        @SerializedName("data")
        public ArrayList<Data> arr_data;

        public ArrayList<Data> getArr_data() {
            return arr_data;
        }

        public void setArr_data(ArrayList<Data> arr_data) {
            this.arr_data = arr_data;
        }

        public PartyWiseInvoiceList() {
        }

        /**
         * The list is kept by reference, not copied.
         */
        public PartyWiseInvoiceList(boolean issuccess, errordata error, ArrayList<Data> arr_data) {
            super(issuccess, error);
            this.arr_data = arr_data;
        }

        /**
         * orderid and ordertakenby are ints here, while OrderListCRMEntity keeps orderid as a
         * String, so values from the two must be converted before they are compared.
         */
        public class Data implements Serializable {
            /**
             * Arguments follow the order of the field declarations below.
             */
            public Data(int orderid, int ordertakenby, String ordertakenbyname, String orderdate, double totalamount, double recamount) {
                this.orderid = orderid;
                this.ordertakenby = ordertakenby;
                this.ordertakenbyname = ordertakenbyname;
                this.orderdate = orderdate;
                this.totalamount = totalamount;
                this.recamount = recamount;
            }

            public Data() {
            }

            public int getOrderid() {
                return orderid;
            }

            public void setOrderid(int orderid) {
                this.orderid = orderid;
            }

            public int getOrdertakenby() {
                return ordertakenby;
            }

            public void setOrdertakenby(int ordertakenby) {
                this.ordertakenby = ordertakenby;
            }

            public String getOrdertakenbyname() {
                return ordertakenbyname;
            }

            public void setOrdertakenbyname(String ordertakenbyname) {
                this.ordertakenbyname = ordertakenbyname;
            }

            public String getOrderdate() {
                return orderdate;
            }

            public void setOrderdate(String orderdate) {
                this.orderdate = orderdate;
            }

            public double getTotalamount() {
                return totalamount;
            }

            public void setTotalamount(double totalamount) {
                this.totalamount = totalamount;
            }

            public double getRecamount() {
                return recamount;
            }

            public void setRecamount(double recamount) {
                this.recamount = recamount;
            }

            @SerializedName("orderid")
            public int orderid;

            @SerializedName("ordertakenby")
            public int ordertakenby;

            @SerializedName("ordertakenbyname")
            public String ordertakenbyname;

            /**
             * The only String field in the row, kept exactly as sent.
             */
            @SerializedName("orderdate")
            public String orderdate;

            /**
             * Doubles like the other reports' amounts, so an amount such as 250.5 is read as sent.
             */
            @SerializedName("totalamount")
            public double totalamount;

            @SerializedName("recamount")
            public double recamount;
        }
    }

    /**
     * Order-level rows that name the client and the order taker on each row, with amounts and a
     * free-text description.
     */
    public static class DueDaysWiseOutstanding extends BaseEntity {
        @SerializedName("data")
        public ArrayList<Data> arr_data;

        public ArrayList<Data> getArr_data() {
            return arr_data;
        }

        public void setArr_data(ArrayList<Data> arr_data) {
            this.arr_data = arr_data;
        }

        public DueDaysWiseOutstanding() {
        }

        /**
         * Status and error go to BaseEntity; the list is stored by reference.
         */
        public DueDaysWiseOutstanding(boolean issuccess, errordata error, ArrayList<Data> arr_data) {
            super(issuccess, error);
            this.arr_data = arr_data;
        }

        /**
         * Built through an enclosing report like the other rows; the no-argument constructor
         * leaves ints at 0, doubles at 0.0 and Strings null.
         */
        public class Data implements Serializable {
            /**
             * The nine arguments follow the field declaration order.
             */
            public Data(int orderid, int ordertakenby, String ordertakenbyname, String clientname, int clientid, String orderdate, double totalamount, double remainingamount, String orderdesc) {
                this.orderid = orderid;
                this.ordertakenby = ordertakenby;
                this.ordertakenbyname = ordertakenbyname;
                this.clientname = clientname;
                this.clientid = clientid;
                this.orderdate = orderdate;
                this.totalamount = totalamount;
                this.remainingamount = remainingamount;
                this.orderdesc = orderdesc;
            }

            public Data() {
            }

            public int getOrderid() {
                return orderid;
            }

            public void setOrderid(int orderid) {
                this.orderid = orderid;
            }

            public int getOrdertakenby() {
                return ordertakenby;
            }

            public void setOrdertakenby(int ordertakenby) {
                this.ordertakenby = ordertakenby;
            }

            public String getOrdertakenbyname() {
                return ordertakenbyname;
            }

            public void setOrdertakenbyname(String ordertakenbyname) {
                this.ordertakenbyname = ordertakenbyname;
            }

            public String getClientname() {
                return clientname;
            }

            public void setClientname(String clientname) {
                this.clientname = clientname;
            }

            public int getClientid() {
                return clientid;
            }

            public void setClientid(int clientid) {
                this.clientid = clientid;
            }

            public String getOrderdate() {
                return orderdate;
            }

            public void setOrderdate(String orderdate) {
                this.orderdate = orderdate;
            }

            public double getTotalamount() {
                return totalamount;
            }

            public void setTotalamount(double totalamount) {
                this.totalamount = totalamount;
            }

            public double getRemainingamount() {
                return remainingamount;
            }

            public void setRemainingamount(double remainingamount) {
                this.remainingamount = remainingamount;
            }

            public String getOrderdesc() {
                return orderdesc;
            }

            public void setOrderdesc(String orderdesc) {
                this.orderdesc = orderdesc;
            }

            @SerializedName("orderid")
            public int orderid;

            @SerializedName("ordertakenby")
            public int ordertakenby;

            @SerializedName("ordertakenbyname")
            public String ordertakenbyname;

            @SerializedName("clientname")
            public String clientname;

            @SerializedName("clientid")
            public int clientid;

            @SerializedName("orderdate")
            public String orderdate;

            /**
             * Sums of these doubles can pick up binary rounding; for example, 0.1 + 0.2 gives
             * 0.30000000000000004, so totals should be rounded or formatted before display.
             */
            @SerializedName("totalamount")
            public double totalamount;

            @SerializedName("remainingamount")
            public double remainingamount;

            /**
             * Free text kept as sent.
             */
            @SerializedName("orderdesc")
            public String orderdesc;
        }
    }
}
