/*
 * Holds the list of time entry types from a response whose "data" key fills arr_data, beside
 * BaseEntity's success and error state. Each Data carries the type name and numeric id under the
 * keys timeentrytypename and timeentrytypeid, the same keys that the time entry Data in
 * TaskTimeEntryEntity reads, plus company, person and modification fields. There is no no-argument
 * outer constructor. The list-only constructor calls BaseEntity's no-argument constructor
 * implicitly.
 */
package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import app.welralor.entitiesCRM.BaseEntity;

public class TimeEntryTypeEntity extends BaseEntity implements Serializable{


    @SerializedName("data")
    private ArrayList<Data> arr_data;

    /**
     * Success and error are left at whatever BaseEntity's no-argument constructor sets.
     */
    public TimeEntryTypeEntity(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    public TimeEntryTypeEntity(boolean success, errordata error, ArrayList<Data> arr_data) {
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
     * Static, so it can be built without an outer instance, and it can be serialized on its own.
     */
    public static class Data implements Serializable{

        @SerializedName("timeentrytypename")
        private String timeentrytypename;
        /**
         * This id and the company, person and modifier ids are ints, so each reads 0 when missing
         * from the JSON.
         */
        @SerializedName("timeentrytypeid")
        private int timeentrytypeid;
        @SerializedName("companyid")
        private int companyid;
        @SerializedName("personid")
        private int personid;
        @SerializedName("modifiedby")
        private int modifiedby;
        /**
         * Timestamps stay as the server's strings and nothing here parses them, so ordering by
         * them depends on their text format.
         */
        @SerializedName("modifieddatetime")
        private String modifieddatetime;
        @SerializedName("createddatetime")
        private String createddatetime;

        public String getTimeentrytypename() {
            return timeentrytypename;
        }

        public void setTimeentrytypename(String timeentrytypename) {
            this.timeentrytypename = timeentrytypename;
        }

        public int getTimeentrytypeid() {
            return timeentrytypeid;
        }

        public void setTimeentrytypeid(int timeentrytypeid) {
            this.timeentrytypeid = timeentrytypeid;
        }

        public int getCompanyid() {
            return companyid;
        }

        public void setCompanyid(int companyid) {
            this.companyid = companyid;
        }

        public int getPersonid() {
            return personid;
        }

        public void setPersonid(int personid) {
            this.personid = personid;
        }

        public int getModifiedby() {
            return modifiedby;
        }

        public void setModifiedby(int modifiedby) {
            this.modifiedby = modifiedby;
        }

        public String getModifieddatetime() {
            return modifieddatetime;
        }

        public void setModifieddatetime(String modifieddatetime) {
            this.modifieddatetime = modifieddatetime;
        }

        public String getCreateddatetime() {
            return createddatetime;
        }

        public void setCreateddatetime(String createddatetime) {
            this.createddatetime = createddatetime;
        }

        /**
         * Starts with null strings and 0 ids, for the setters to fill.
         */
        public Data() {
        }

        public Data(String timeentrytypename, int timeentrytypeid, int companyid, int personid, int modifiedby, String modifieddatetime, String createddatetime) {
            this.timeentrytypename = timeentrytypename;
            this.timeentrytypeid = timeentrytypeid;
            this.companyid = companyid;
            this.personid = personid;
            this.modifiedby = modifiedby;
            this.modifieddatetime = modifieddatetime;
            this.createddatetime = createddatetime;
        }
    }
}
