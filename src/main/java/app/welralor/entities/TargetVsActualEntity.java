/*
 * Holds a server response that adds, to the success flag and error kept by BaseEntity, a list of
 * rows under the JSON key data. Each row is one category with a target and an actual figure for
 * value and for quantity. Gson fills the fields by their SerializedName keys. Serializable lets
 * the whole object, rows included, be passed on as one serialized graph.
 */
package app.welralor.entities;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class TargetVsActualEntity extends BaseEntity implements Serializable {

    /**
     * Null until it is set or deserialized, so a response with no data key leaves it null rather
     * than empty.
     */
    @SerializedName("data")
    private ArrayList<Data> arr_data;

    public ArrayList<Data> getArr_data() {
        return arr_data;
    }

    public void setArr_data(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    public TargetVsActualEntity(){

    }

    /**
     * Passes the success flag and error to BaseEntity and stores the given list reference as it
     * is.
     */
    public TargetVsActualEntity(boolean issuccess, errordata error, ArrayList<Data> arr_data) {
        super(issuccess, error);
        this.arr_data = arr_data;
    }

    public static class Data implements Serializable {
        @SerializedName("category")
        private String category;
        /**
         * All four figures are kept as text, so comparing a target with its actual, for example
         * 100 against 80, needs parsing first.
         */
        @SerializedName("targetval")
        private String targetval;
        @SerializedName("actualval")
        private String actualval;

        @SerializedName("targetqty")
        private String targetqty;
        @SerializedName("actualqty")
        private String actualqty;

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getTargetval() {
            return targetval;
        }

        public void setTargetval(String targetval) {
            this.targetval = targetval;
        }

        public String getActualval() {
            return actualval;
        }

        public void setActualval(String actualval) {
            this.actualval = actualval;
        }


        public Data(){

        }


        /**
         * Every parameter is a String, so swapped arguments still compile; the order is category,
         * target value, actual value, target quantity, actual quantity.
         */
        public Data(String category, String targetval, String actualval, String targetqty, String actualqty) {
            this.category = category;
            this.targetval = targetval;
            this.actualval = actualval;
            this.targetqty = targetqty;
            this.actualqty = actualqty;
        }

        public String getTargetqty() {
            return targetqty;
        }

        public void setTargetqty(String targetqty) {
            this.targetqty = targetqty;
        }

        public String getActualqty() {
            return actualqty;
        }

        public void setActualqty(String actualqty) {
            this.actualqty = actualqty;
        }
    }
}
