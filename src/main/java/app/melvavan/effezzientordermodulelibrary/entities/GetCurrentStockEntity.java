/*
 * Models a current-stock response: the "data" array becomes a list of item records, and each item
 * carries its own "branchwisestock" array of per-branch entries, giving a two-level list that Gson
 * builds from nested JSON. The availability flags and the quantity are kept as strings exactly as
 * the response supplies them, so callers compare or parse them themselves. The outer class and
 * both nested classes implement Serializable, and the nested classes are static, so they can be
 * built without an outer instance.
 */
package app.melvavan.effezzientordermodulelibrary.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class GetCurrentStockEntity extends BaseEntity implements Serializable {

    /**
     * Bound to the "data" key; it stays null when the response has no such key.
     */
    @SerializedName("data")
    private
    ArrayList<Data> arr_data;

    public ArrayList<Data> getArr_data() {
        return arr_data;
    }

    public void setArr_data(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    /**
     * This no-argument constructor, like those in the nested classes, leaves every field null
     * until setters or Gson fill it.
     */
    public GetCurrentStockEntity() {
        super();
    }

    /**
     * Keeps the given list by reference; the superclass fields get whatever its no-argument
     * constructor sets.
     */
    public GetCurrentStockEntity(ArrayList<Data> arr_data) {
        super();
        this.arr_data = arr_data;
    }

    public GetCurrentStockEntity(boolean success, errordata errordata, ArrayList<Data> arr_data) {
        super(success, errordata);
        this.arr_data = arr_data;
    }

    public static class Data implements Serializable {
        @SerializedName("itemname")
        private String itemname;
        @SerializedName("categoryname")
        private String categoryname;
        @SerializedName("brandname")
        private String brandname;
        /**
         * isavailable is a string, not a boolean, so a value such as "true" has to be compared as
         * text; each branch entry carries its own separate flag.
         */
        @SerializedName("isavailable")
        private String isavailable;
        /**
         * Nested array under "branchwisestock"; each element becomes one BranchWiseStockData, and
         * the list is null when the key is missing.
         */
        @SerializedName("branchwisestock")
        private ArrayList<BranchWiseStockData> arr_branch_wise_stock;

        public String getItemname() {
            return itemname;
        }

        public void setItemname(String itemname) {
            this.itemname = itemname;
        }

        public String getCategoryname() {
            return categoryname;
        }

        public void setCategoryname(String categoryname) {
            this.categoryname = categoryname;
        }

        public String getBrandname() {
            return brandname;
        }

        public void setBrandname(String brandname) {
            this.brandname = brandname;
        }

        public String getIsavailable() {
            return isavailable;
        }

        public void setIsavailable(String isavailable) {
            this.isavailable = isavailable;
        }

        public ArrayList<BranchWiseStockData> getArr_branch_wise_stock() {
            return arr_branch_wise_stock;
        }

        public void setArr_branch_wise_stock(ArrayList<BranchWiseStockData> arr_branch_wise_stock) {
            this.arr_branch_wise_stock = arr_branch_wise_stock;
        }

        public Data() {
            super();
        }

        /**
         * Stores the five values by reference; the branch list is not copied.
         */
        public Data(String itemname, String categoryname, String brandname, String isavailable, ArrayList<BranchWiseStockData> arr_branch_wise_stock) {
            super();
            this.itemname = itemname;
            this.categoryname = categoryname;
            this.brandname = brandname;
            this.isavailable = isavailable;
            this.arr_branch_wise_stock = arr_branch_wise_stock;
        }

        public static class BranchWiseStockData implements Serializable {
            @SerializedName("branchname")
            private String branchname;
            /**
             * availableqty is text, so callers doing arithmetic parse it themselves and deal with
             * a null or non-numeric value.
             */
            @SerializedName("availableqty")
            private String availableqty;
            @SerializedName("isavailable")
            private String isavailable;

            public String getBranchname() {
                return branchname;
            }

            public void setBranchname(String branchname) {
                this.branchname = branchname;
            }

            public String getAvailableqty() {
                return availableqty;
            }

            public void setAvailableqty(String availableqty) {
                this.availableqty = availableqty;
            }

            public String getIsavailable() {
                return isavailable;
            }

            public void setIsavailable(String isavailable) {
                this.isavailable = isavailable;
            }

            public BranchWiseStockData() {
                super();
            }

            public BranchWiseStockData(String branchname, String availableqty, String isavailable) {
                super();
                this.branchname = branchname;
                this.availableqty = availableqty;
                this.isavailable = isavailable;
            }

            /**
             * Joins the three fields with commas and no spaces: branchname "North", availableqty
             * "12" and isavailable "1" give "North,12,1", and a null field prints as "null".
             */
            @Override
            public String toString() {
                return branchname + "," + availableqty + "," + isavailable;
            }
        }
    }
}
