/*
 * Maps a Gson response whose "data" key holds an array of subcategory rows, each pairing a
 * subcategoryid with its categoryid and both names. Both the wrapper and Data have no-argument
 * constructors, unlike the merchandise and lead status wrappers, so either can be created empty
 * and filled through setters.
 */
package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class GetLeadSubCategoryEntity extends app.welralor.entitiesCRM.BaseEntity implements Serializable {

    /**
     * Gson fills this from the "data" array: an empty array gives an empty list, while an absent
     * key can leave it null.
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
     * Leaves arr_data null and status and Error at the superclass's defaults.
     */
    public GetLeadSubCategoryEntity() {
    }

    public GetLeadSubCategoryEntity(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }


    public GetLeadSubCategoryEntity(boolean status, errordata Error, ArrayList<Data> arr_data) {
        super(status, Error);
        this.arr_data = arr_data;
    }



    /**
     * Non-static inner class, so code outside the entity builds one as entity.new Data(...).
     */
    public class Data implements Serializable {

        /**
         * Ids are primitive ints, so a missing key reads as 0, which cannot be told apart from a
         * real id of 0.
         */
        @SerializedName("subcategoryid")
        private int subcategoryid;

        @SerializedName("categoryid")
        private int categoryid;

        @SerializedName("subcategoryname")
        private String subcategoryname;

        @SerializedName("categoryname")
        private String categoryname;

        public int getSubcategoryid() {
            return subcategoryid;
        }

        public void setSubcategoryid(int subcategoryid) {
            this.subcategoryid = subcategoryid;
        }

        public int getCategoryid() {
            return categoryid;
        }

        public void setCategoryid(int categoryid) {
            this.categoryid = categoryid;
        }

        public String getSubcategoryname() {
            return subcategoryname;
        }

        public void setSubcategoryname(String subcategoryname) {
            this.subcategoryname = subcategoryname;
        }

        public String getCategoryname() {
            return categoryname;
        }

        public void setCategoryname(String categoryname) {
            this.categoryname = categoryname;
        }

        public Data() {
        }

        public Data(int subcategoryid, int categoryid, String subcategoryname, String categoryname) {
            this.subcategoryid = subcategoryid;
            this.categoryid = categoryid;
            this.subcategoryname = subcategoryname;
            this.categoryname = categoryname;
        }
    }
}
