/*
 * Holds the list of task statuses as a BaseEntity response. Each Data row has a numeric status id,
 * a name, a color code and seven boolean flags named fortask, forevent, forsubtask, forcall,
 * forproject, foridea and forkra. Gson fills the rows by their SerializedName keys, and the rows
 * are Serializable along with the response.
 */
package app.welralor.entities;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class TaskStatusMasterEntity extends BaseEntity implements Serializable {

    @SerializedName("data")
    private ArrayList<Data> arr_data;

    public ArrayList<Data> getArr_data() {
        return arr_data;
    }

    public void setArr_data(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    /**
     * Sets only the list and leaves the BaseEntity part to its no-argument constructor.
     */
    public TaskStatusMasterEntity(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }


    public TaskStatusMasterEntity() {

    }

    public TaskStatusMasterEntity(boolean issuccess, errordata error, ArrayList<Data> arr_data) {
        super(issuccess, error);
        this.arr_data = arr_data;
    }

    /**
     * Data is an inner, not static, class, so code outside this entity can create one only through
     * an enclosing instance, as entity.new Data().
     */
    public class Data implements Serializable {
        /**
         * Primitive int, so a row without the statusid key reads zero.
         */
        @SerializedName("statusid")
        private int statusid;
        @SerializedName("status")
        private String status;
        /**
         * Each for flag is a primitive boolean that defaults to false when its key is missing, so
         * an absent flag and an explicit false look the same.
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
        @SerializedName("foridea")
        private boolean foridea;

        @SerializedName("forkra")
        private boolean forkra;
        /**
         * The JSON key colorcode fills the field statuscolor, which getStatuscolor returns.
         */
        @SerializedName("colorcode")
        private String statuscolor;

        public Data() {

        }

        public int getStatusid() {
            return statusid;
        }

        public void setStatusid(int statusid) {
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

        /**
         * Ten arguments, seven of them booleans in the order task, event, subtask, call, project,
         * idea, kra; a shifted boolean still compiles, so keep this order in step with the fields.
         */
        public Data(int statusid, String status, boolean fortask, boolean forevent, boolean forsubtask, boolean forcall, boolean forproject, boolean foridea, boolean forkra, String statuscolor) {
            this.statusid = statusid;
            this.status = status;
            this.fortask = fortask;
            this.forevent = forevent;
            this.forsubtask = forsubtask;
            this.forcall = forcall;
            this.forproject = forproject;
            this.foridea = foridea;
            this.forkra = forkra;
            this.statuscolor = statuscolor;
        }

        public boolean isForidea() {
            return foridea;
        }

        public void setForidea(boolean foridea) {
            this.foridea = foridea;
        }

        public boolean isForkra() {
            return forkra;
        }

        public void setForkra(boolean forkra) {
            this.forkra = forkra;
        }
    }
}
