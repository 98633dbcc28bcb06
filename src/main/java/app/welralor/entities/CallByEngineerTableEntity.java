/*
 * Models a response whose "data" array Gson reads into a list of per-engineer rows, alongside the
 * success flag and error object handled by the CRM BaseEntity superclass. Each row holds an
 * engineer plus allocated, pending, reopen and completed counts, all kept as strings exactly as
 * they appear in the JSON.
 */
package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class CallByEngineerTableEntity extends app.welralor.entitiesCRM.BaseEntity implements Serializable {

    /**
     * Filled from the JSON key "data" and left null when that key is absent, so check it before
     * iterating.
     */
    @SerializedName("data")
    public ArrayList<Data> arr_data;

    public CallByEngineerTableEntity() {

    }

    /**
     * Success and error go to the superclass, and the list reference is stored as given.
     */
    public CallByEngineerTableEntity(boolean success, app.welralor.entitiesCRM.BaseEntity.errordata error, ArrayList<Data> arr_data ) {
        super(success, error);
        this.arr_data = arr_data;

    }

    public ArrayList<Data> getArr_data() {
        return arr_data;
    }

    public void setArr_data(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    /**
     * This is an inner (non-static) class, so every Data holds a reference to an enclosing
     * CallByEngineerTableEntity. Code outside the outer class must create one as outer.new
     * Data(...).
     */
    public class Data implements Serializable {

        @SerializedName("engineer")
        public String engineer;
        /**
         * Counts are strings, so convert them before doing arithmetic; Integer.parseInt throws
         * NumberFormatException on non-numeric text.
         */
        @SerializedName("allocated")
        public String allocated;
        @SerializedName("pending")
        public String pending;
        @SerializedName("reopen")
        public String reopen;
        @SerializedName("completed")
        public String completed;


        public String getEngineer() {
            return engineer;
        }

        public void setEngineer(String engineer) {
            this.engineer = engineer;
        }

        public String getAllocated() {
            return allocated;
        }

        public void setAllocated(String allocated) {
            this.allocated = allocated;
        }

        public String getPending() {
            return pending;
        }

        public void setPending(String pending) {
            this.pending = pending;
        }

        public String getReopen() {
            return reopen;
        }

        public void setReopen(String reopen) {
            this.reopen = reopen;
        }

        public String getCompleted() {
            return completed;
        }

        public void setCompleted(String completed) {
            this.completed = completed;
        }

        public Data() {
        }

        /**
         * Parameters fill the fields in declaration order, with reopen placed between pending and
         * completed.
         */
        public Data(String engineer, String allocated, String pending,String reopen, String completed) {
            this.engineer = engineer;
            this.allocated = allocated;
            this.pending = pending;
            this.reopen = reopen;
            this.completed = completed;

        }
    }
}
