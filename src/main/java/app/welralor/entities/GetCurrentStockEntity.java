/*
 * Models a current stock reply. Gson fills arr_data from the JSON "data" array with items, each
 * carrying its name, category, brand and availability plus a list of per-branch stock rows. The
 * nesting mirrors the JSON: entity, then items, then branches. Status and error sit in BaseEntity,
 * and the no-argument constructor leaves every list null until set.
 */
package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import app.welralor.entitiesCRM.BaseEntity;

public class GetCurrentStockEntity extends BaseEntity implements Serializable {
    /**
     * If the reply lacks "data", this list stays null rather than empty.
     */
    @SerializedName("data")
    private ArrayList<Data> arr_data;

    public ArrayList<Data> getArr_data() {
        return arr_data;
    }

    public void setArr_data(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    /**
     * With this constructor, both arr_data and the BaseEntity status fields stay at their defaults
     * until set.
     */
    public GetCurrentStockEntity() {

    }

    public GetCurrentStockEntity(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    public GetCurrentStockEntity(boolean status, errordata error, ArrayList<Data> arr_data) {
        super(status, error);
        this.arr_data = arr_data;
    }

    /**
     * Data is a static nested class, so instances need no enclosing entity.
     */
    public static class Data implements Serializable {
        @SerializedName("itemname")
        private String itemname;

        @SerializedName("categoryname")
        private String categoryname;

        @SerializedName("brandname")
        private String brandname;

        /**
         * Availability is a String here and again on each branch row. Each value comes from the
         * "isavailable" key of its own JSON object, so an item and its branches can differ.
         */
        @SerializedName("isavailable")
        private String isavailable;

        /**
         * This list comes from the item's "branchwisestock" array. If that array is absent, the
         * field is null.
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

        }

        public Data(String itemname, String categoryname, String brandname, String isavailable, ArrayList<BranchWiseStockData> arr_branch_wise_stock) {
            this.itemname = itemname;
            this.categoryname = categoryname;
            this.brandname = brandname;
            this.isavailable = isavailable;
            this.arr_branch_wise_stock = arr_branch_wise_stock;
        }

        /**
         * This class is static and nested inside the static Data, so it can be built directly as
         * new GetCurrentStockEntity.Data.BranchWiseStockData(name, qty, flag).
         */
        public static class BranchWiseStockData implements Serializable {
            @SerializedName("branchname")
            private String branchname;
            /**
             * The quantity is kept as text. A value like "12" has to be parsed before it can be
             * added or compared as a number.
             */
            @SerializedName("availableqty")
            private String availableqty;
            @SerializedName("isavailable")
            private String isavailable;

            public BranchWiseStockData() {

            }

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

            public BranchWiseStockData(String branchname, String availableqty, String isavailable) {
                this.branchname = branchname;
                this.availableqty = availableqty;
                this.isavailable = isavailable;
            }

            /**
             * Joins the three fields with commas and no spaces. For example, branch "North",
             * quantity "12" and flag "true" give "North,12,true". A null field prints as null.
             */
            @Override
            public String toString() {
                return branchname + "," + availableqty + "," + isavailable;
            }
        }
    }
}
