/*
 * Holds a decoded target-versus-actual response. The JSON "data" array becomes arr_data, and each
 * Data row pairs a filterid and its filtervalue text with target and actual figures. Each figure
 * is given both as a value and as a quantity. One constructor forwards success and error to
 * BaseEntity; the other sets only the list.
 */
package app.welralor.entities;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class TargetVsActualDetailEntity extends BaseEntity {
    /**
     * Null when "data" is missing; an empty array gives an empty list.
     */
    @SerializedName("data")
    private ArrayList<Data> arr_data;

    public ArrayList<Data> getArr_data() {
        return arr_data;
    }

    public void setArr_data(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }


    public TargetVsActualDetailEntity(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    public TargetVsActualDetailEntity(boolean success, errordata error, ArrayList<Data> arr_data) {
        super(success, error);
        this.arr_data = arr_data;
    }

    /**
     * Static nested and Serializable, with a no-argument constructor, so rows can be created
     * without an entity. The outer class itself is not declared Serializable.
     */
    public static class Data implements Serializable {
        @SerializedName("filterid")
        private int filterid;
        @SerializedName("filtervalue")
        private String filtervalue;
        /**
         * All four figures are float, which holds about seven significant digits. A targetvalue of
         * 16777217 decodes as 16777216, and 1234567.89 as 1234567.875, so differences between
         * target and actual on large figures lose their last digits. A missing key leaves 0.
         */
        @SerializedName("targetvalue")
        private float targetvalue;
        @SerializedName("targetqty")
        private float targetqty;
        @SerializedName("actualvalue")
        private float actualvalue;
        @SerializedName("actualqty")
        private float actualqty;

        public int getFilterid() {
            return filterid;
        }

        public void setFilterid(int filterid) {
            this.filterid = filterid;
        }

        public String getFiltervalue() {
            return filtervalue;
        }

        public void setFiltervalue(String filtervalue) {
            this.filtervalue = filtervalue;
        }

        public float getTargetvalue() {
            return targetvalue;
        }

        public void setTargetvalue(float targetvalue) {
            this.targetvalue = targetvalue;
        }

        public float getTargetqty() {
            return targetqty;
        }

        public void setTargetqty(float targetqty) {
            this.targetqty = targetqty;
        }

        public float getActualvalue() {
            return actualvalue;
        }

        public void setActualvalue(float actualvalue) {
            this.actualvalue = actualvalue;
        }

        public float getActualqty() {
            return actualqty;
        }

        public void setActualqty(float actualqty) {
            this.actualqty = actualqty;
        }

        public Data() {
        }

        /**
         * Order is filter id and text, then target value and quantity, then actual value and
         * quantity. The four floats share one type, so swapping a value and a quantity compiles
         * silently.
         */
        public Data(int filterid, String filtervalue, float targetvalue, float targetqty, float actualvalue, float actualqty) {
            this.filterid = filterid;
            this.filtervalue = filtervalue;
            this.targetvalue = targetvalue;
            this.targetqty = targetqty;
            this.actualvalue = actualvalue;
            this.actualqty = actualqty;
        }
    }
}
