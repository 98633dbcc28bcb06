/*
 * Holds a decoded status list. Gson fills arr_data from the JSON "data" array, and each element
 * becomes one Data row with an id, a label, a colour string and five boolean flags. The success
 * and error state lives in BaseEntity. The only constructor here does not pass those values on, so
 * they come from BaseEntity's no-argument constructor. Both classes are Serializable, so an
 * instance can travel through Java serialization.
 */
package app.welralor.entities;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class StatusEntity extends BaseEntity implements Serializable {

    /**
     * The "data" key maps to this list. If the response has no such key the field stays null, so
     * callers must null-check it before iterating.
     */
    @SerializedName("data")
    private ArrayList<Data> arr_data;
    /**
     * Sets only the list. The implicit super() call means the inherited success and error fields
     * get whatever BaseEntity's no-argument constructor gives them.
     */
    public StatusEntity(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }
    public ArrayList<Data> getArr_data() {
        return arr_data;
    }
    public void setArr_data(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }


    /**
     * Static nested, so Gson and Java serialization can create a Data without an enclosing
     * StatusEntity.
     */
    public static class Data implements Serializable {
        /**
         * A boxed Integer, so a missing or null "statusid" leaves it null rather than 0. Unboxing
         * it into an int then throws NullPointerException.
         */
        @SerializedName("statusid")
        private Integer statusid;
        @SerializedName("status")
        private String status;
        /**
         * The five for* flags are primitive booleans, so a missing or null key leaves them false.
         * An absent flag therefore reads the same as an explicit false.
         */
        @SerializedName("fortask")
        private boolean fortask;
        @SerializedName("forevent")
        private boolean forevent;
        @SerializedName("forsubtask")
        private boolean forsubtask;
        @SerializedName("forcall")
        private boolean forcall;
        @SerializedName("forproject")
        private boolean forproject;
        /**
         * Kept as the raw string from the response. Nothing in this class parses or checks it.
         */
        @SerializedName("statuscolor")
        private String statuscolor;


        public Data(Integer statusid, String status, boolean fortask, boolean forevent, boolean forsubtask, boolean forcall, boolean forproject, String statuscolor) {
            this.statusid = statusid;
            this.status = status;
            this.fortask = fortask;
            this.forevent = forevent;
            this.forsubtask = forsubtask;
            this.forcall = forcall;
            this.forproject = forproject;
            this.statuscolor = statuscolor;
        }

        public Integer getStatusid() {
            return statusid;
        }

        public void setStatusid(Integer statusid) {
            this.statusid = statusid;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public boolean isFortask() {
            return fortask;
        }

        public void setFortask(boolean fortask) {
            this.fortask = fortask;
        }

        public boolean isForevent() {
            return forevent;
        }

        public void setForevent(boolean forevent) {
            this.forevent = forevent;
        }

        public boolean isForsubtask() {
            return forsubtask;
        }

        public void setForsubtask(boolean forsubtask) {
            this.forsubtask = forsubtask;
        }

        public boolean isForcall() {
            return forcall;
        }

        public void setForcall(boolean forcall) {
            this.forcall = forcall;
        }

        public boolean isForproject() {
            return forproject;
        }

        public void setForproject(boolean forproject) {
            this.forproject = forproject;
        }

        public String getStatuscolor() {
            return statuscolor;
        }

        public void setStatuscolor(String statuscolor) {
            this.statuscolor = statuscolor;
        }
    }
}
