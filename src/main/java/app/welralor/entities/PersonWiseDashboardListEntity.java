/*
 * Holds a person's list of dashboard entries from the "data" key, along with base success and
 * error data. Each entry has a string dashboardlistid, an int dashboardid, a dashboardname, an
 * srno held as text and a boolean status.
 */
package app.welralor.entities;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class PersonWiseDashboardListEntity extends BaseEntity {

    @SerializedName("data")
    public ArrayList<Data> arr_data;

    /**
     * The no-argument constructor leaves arr_data null until Gson or setArr_data fills it.
     */
    public PersonWiseDashboardListEntity() {

    }

    public PersonWiseDashboardListEntity(boolean success, errordata errorData, ArrayList<Data> arr_data) {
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
     * Data is a non-static inner class, so code outside Gson must create rows through an entity
     * instance (entity.new Data()).
     */
    public class Data implements Serializable {

        @SerializedName("dashboardlistid")
        public String dashboardlistid;
        @SerializedName("dashboardid")
        public int dashboardid;
        @SerializedName("dashboardname")
        public String dashboardname;
        /**
         * srno is text, so sorting by it compares strings: "10" sorts before "2" unless callers
         * parse it first.
         */
        @SerializedName("srno")
        public String srno;
        /**
         * A missing status key leaves false. isStatus is the getter that reads it.
         */
        @SerializedName("status")
        public boolean status;

        public Data() {

        }

        /**
         * The argument order is dashboardlistid, dashboardid, dashboardname, srno, status. The id
         * and srno are both String, so swapping them still compiles.
         */
        public Data(String dashboardlistid, int dashboardid, String dashboardname, String srno, boolean status) {
            this.dashboardlistid = dashboardlistid;
            this.dashboardid = dashboardid;
            this.dashboardname = dashboardname;
            this.srno = srno;
            this.status = status;
        }

        public String getDashboardlistid() {
            return dashboardlistid;
        }

        public void setDashboardlistid(String dashboardlistid) {
            this.dashboardlistid = dashboardlistid;
        }

        public int getDashboardid() {
            return dashboardid;
        }

        public void setDashboardid(int dashboardid) {
            this.dashboardid = dashboardid;
        }

        public String getDashboardname() {
            return dashboardname;
        }

        public void setDashboardname(String dashboardname) {
            this.dashboardname = dashboardname;
        }

        public String getSrno() {
            return srno;
        }

        public void setSrno(String srno) {
            this.srno = srno;
        }

        public boolean isStatus() {
            return status;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }
    }
}
