/*
 * Carries dashboard chart data that Gson reads from a JSON response. The "data" key becomes a Data
 * object holding one list of per-employee entries and one list of per-supplier entries. Each entry
 * keeps a y value, a legendText label and a personid, all as Strings, so any numeric use needs
 * parsing by the caller. Unlike the service-call master data, Data and its entry types are static
 * nested classes, so they can be built with plain new and hold no reference to an outer object.
 */
package app.welralor.entities;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ServiceDashboardEntity extends BaseEntity {

    /**
     * Null when the response has no "data" key; check it before reading either list.
     */
    @SerializedName("data")
    public Data data;

    public ServiceDashboardEntity() {
    }

    /**
     * Hands success and errordata to BaseEntity and keeps the Data reference as given.
     */
    public ServiceDashboardEntity(boolean success, errordata errordata, Data data) {
        super(success, errordata);
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {

        /**
         * The JSON key is spelled "emloyeewisedata" and must match the server's key exactly; the
         * Java field name can change without affecting parsing.
         */
        @SerializedName("emloyeewisedata")
        public ArrayList<EmployeeWiseData> arr_emp;

        @SerializedName("supplierwisedata")
        public ArrayList<SupplierWiseData> arr_supp;

        public Data() {
        }

        public Data(ArrayList<EmployeeWiseData> arr_emp, ArrayList<SupplierWiseData> arr_supp) {
            this.arr_emp = arr_emp;
            this.arr_supp = arr_supp;
        }

        public ArrayList<EmployeeWiseData> getArr_emp() {
            return arr_emp;
        }

        public void setArr_emp(ArrayList<EmployeeWiseData> arr_emp) {
            this.arr_emp = arr_emp;
        }

        public ArrayList<SupplierWiseData> getArr_supp() {
            return arr_supp;
        }

        public void setArr_supp(ArrayList<SupplierWiseData> arr_supp) {
            this.arr_supp = arr_supp;
        }

        /**
         * Has the same fields and keys as SupplierWiseData but is a separate type, so a list of
         * one cannot be assigned to a field expecting the other.
         */
        public static class EmployeeWiseData {

            /**
             * Kept as a String; Gson also accepts a JSON number here and stores its text, so
             * callers parse it before charting or summing.
             */
            @SerializedName("y")
            public String y;

            @SerializedName("legendText")
            public String legendText;

            @SerializedName("personid")
            public String personid;

            public String getY() {
                return y;
            }

            public void setY(String y) {
                this.y = y;
            }

            public String getLegendText() {
                return legendText;
            }

            public void setLegendText(String legendText) {
                this.legendText = legendText;
            }

            public String getPersonid() {
                return personid;
            }

            public void setPersonid(String personid) {
                this.personid = personid;
            }

            public EmployeeWiseData() {
            }

            public EmployeeWiseData(String y, String legendText, String personid) {
                this.y = y;
                this.legendText = legendText;
                this.personid = personid;
            }
        }
        public static class SupplierWiseData{

            @SerializedName("y")
            public String y;

            @SerializedName("legendText")
            public String legendText;

            @SerializedName("personid")
            public String personid;

            public String getY() {
                return y;
            }

            public void setY(String y) {
                this.y = y;
            }

            public String getLegendText() {
                return legendText;
            }

            public void setLegendText(String legendText) {
                this.legendText = legendText;
            }

            public String getPersonid() {
                return personid;
            }

            public void setPersonid(String personid) {
                this.personid = personid;
            }

            public SupplierWiseData() {
            }

            public SupplierWiseData(String y, String legendText, String personid) {
                this.y = y;
                this.legendText = legendText;
                this.personid = personid;
            }
        }
    }
}
