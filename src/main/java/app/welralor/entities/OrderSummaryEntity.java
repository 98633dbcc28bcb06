/*
 * Groups three response types for order summaries. Each one pairs the base success and error
 * fields with a "data" array of rows. CategoryWiseOrder rows are keyed by category, GroupWiseOrder
 * rows by item group and PersonWiseOrder rows by the ordertakeby person, and every row also
 * carries noofproduct and amount. The outer class has no state and only groups the three. Because
 * all three use the same "data" key, the caller must choose the type that matches the JSON being
 * parsed, since Gson fills only the row fields whose keys appear.
 */
package app.welralor.entities;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderSummaryEntity {

    /**
     * This class is static nested, so it can be built and parsed without an OrderSummaryEntity
     * instance.
     */
    public static class CategoryWiseOrder extends BaseEntity implements Serializable {
        /**
         * The list stays null when the "data" key is absent. getArr_data returns this same list
         * object, so changes made through it alter this entity.
         */
        @SerializedName("data")
        public ArrayList<Data> arr_data;

        public CategoryWiseOrder() {

        }

        /**
         * Passes success and error data to the base constructor, then keeps a reference to the
         * given list rather than a copy.
         */
        public CategoryWiseOrder(boolean success, errordata errorData, ArrayList<Data> arr_data) {
            super(success, errorData);
            this.arr_data = arr_data;
        }

        public ArrayList<Data> getArr_data() {
            return arr_data;
        }

        public void setArr_data(ArrayList<Data> arr_data) {
            this.arr_data = arr_data;
        }

        /**
         * Counts and amounts are strings, so a JSON number such as 12.5 is held as the text
         * "12.5". Callers must parse these values before summing or comparing them.
         */
        public static class Data implements Serializable {
            @SerializedName("categoryname")
            public String categoryname;
            @SerializedName("categoryid")
            public String categoryid;
            @SerializedName("noofproduct")
            public String noofproduct;
            @SerializedName("amount")
            public String amount;

            public Data() {
            }

            /**
             * All four parameters are String, so passing them in the wrong order still compiles.
             */
            public Data(String categoryname, String categoryid, String noofproduct, String amount) {
                this.categoryname = categoryname;
                this.categoryid = categoryid;
                this.noofproduct = noofproduct;
                this.amount = amount;
            }

            public String getCategoryname() {
                return categoryname;
            }

            public void setCategoryname(String categoryname) {
                this.categoryname = categoryname;
            }

            public String getCategoryid() {
                return categoryid;
            }

            public void setCategoryid(String categoryid) {
                this.categoryid = categoryid;
            }

            public String getNoofproduct() {
                return noofproduct;
            }

            public void setNoofproduct(String noofproduct) {
                this.noofproduct = noofproduct;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }
        }
    }

    /**
     * Has the same shape as CategoryWiseOrder, but its rows are read from the itemgroupname and
     * itemgroupid keys instead of the category keys.
     */
    public static class GroupWiseOrder extends BaseEntity implements Serializable {
        @SerializedName("data")
        public ArrayList<Data> arr_data;

        public GroupWiseOrder() {

        }

        public GroupWiseOrder(boolean success, errordata errorData, ArrayList<Data> arr_data) {
            super(success, errorData);
            this.arr_data = arr_data;
        }

        public ArrayList<Data> getArr_data() {
            return arr_data;
        }

        public void setArr_data(ArrayList<Data> arr_data) {
            this.arr_data = arr_data;
        }

        /**
         * A row whose JSON lacks itemgroupid gets null there, not empty text, so code that matches
         * on the id must handle null.
         */
        public static class Data implements Serializable {
            @SerializedName("itemgroupname")
            public String itemgroupname;
            @SerializedName("itemgroupid")
            public String itemgroupid;
            @SerializedName("noofproduct")
            public String noofproduct;
            @SerializedName("amount")
            public String amount;

            /**
             * The argument order is itemgroupname, itemgroupid, noofproduct, amount. Because every
             * argument is a String, a swapped pair is not caught at compile time.
             */
            public Data(String itemgroupname, String itemgroupid, String noofproduct, String amount) {
                this.itemgroupname = itemgroupname;
                this.itemgroupid = itemgroupid;
                this.noofproduct = noofproduct;
                this.amount = amount;
            }

            public Data() {

            }

            public String getItemgroupname() {
                return itemgroupname;
            }

            public void setItemgroupname(String itemgroupname) {
                this.itemgroupname = itemgroupname;
            }

            public String getItemgroupid() {
                return itemgroupid;
            }

            public void setItemgroupid(String itemgroupid) {
                this.itemgroupid = itemgroupid;
            }

            public String getNoofproduct() {
                return noofproduct;
            }

            public void setNoofproduct(String noofproduct) {
                this.noofproduct = noofproduct;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

        }
    }

    /**
     * Has the same shape again, but its rows identify the person behind each order through
     * ordertakeby and ordertakebyid.
     */
    public static class PersonWiseOrder extends BaseEntity implements Serializable {
        @SerializedName("data")
        public ArrayList<Data> arr_data;

        public PersonWiseOrder() {

        }

        public PersonWiseOrder(boolean success, errordata errorData, ArrayList<Data> arr_data) {
            super(success, errorData);
            this.arr_data = arr_data;
        }

        public ArrayList<Data> getArr_data() {
            return arr_data;
        }

        public void setArr_data(ArrayList<Data> arr_data) {
            this.arr_data = arr_data;
        }

        /**
         * The counts and amounts here are also text, so a total across persons must parse each
         * amount first.
         */
        public static class Data implements Serializable {

            @SerializedName("ordertakeby")
            public String ordertakeby;
            @SerializedName("ordertakebyid")
            public String ordertakebyid;
            @SerializedName("noofproduct")
            public String noofproduct;
            @SerializedName("amount")
            public String amount;

            public String getOrdertakeby() {
                return ordertakeby;
            }

            public void setOrdertakeby(String ordertakeby) {
                this.ordertakeby = ordertakeby;
            }

            public String getOrdertakebyid() {
                return ordertakebyid;
            }

            public void setOrdertakebyid(String ordertakebyid) {
                this.ordertakebyid = ordertakebyid;
            }

            public String getNoofproduct() {
                return noofproduct;
            }

            public void setNoofproduct(String noofproduct) {
                this.noofproduct = noofproduct;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public Data() {

            }

            /**
             * The argument order is ordertakeby, ordertakebyid, noofproduct, amount. Because every
             * argument is a String, swapping the name and the id still compiles.
             */
            public Data(String ordertakeby, String ordertakebyid, String noofproduct, String amount) {
                this.ordertakeby = ordertakeby;
                this.ordertakebyid = ordertakebyid;
                this.noofproduct = noofproduct;
                this.amount = amount;
            }
        }
    }
}
