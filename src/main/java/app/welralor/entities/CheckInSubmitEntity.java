/*
 * Holds the reply to a check-in submission: the CRM BaseEntity success and error fields plus a
 * "data" list. Each row carries an employee id, a check-in id and an offline id, all as strings.
 */
package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class CheckInSubmitEntity extends app.welralor.entitiesCRM.BaseEntity {


    /**
     * Public field with no getter or setter, filled by Gson from "data" and left null when that
     * key is missing.
     */
    @SerializedName("data")
    public ArrayList<Data> arr_data;

    public CheckInSubmitEntity() {

    }

    public CheckInSubmitEntity(boolean success, app.welralor.entitiesCRM.BaseEntity.errordata error, ArrayList<Data> arr_data) {
        super(success, error);
        this.arr_data = arr_data;
    }

    /**
     * Inner class, so each row refers to an enclosing CheckInSubmitEntity, and outside code needs
     * an outer instance to create one.
     */
    public class Data implements Serializable {

        @SerializedName("EmployeeID")
        public String EmployeeID;
        @SerializedName("EmployeeCheckinID")
        public String EmployeeCheckinID;

        /**
         * Lower-case key, unlike the capitalised keys above; each annotation string must match the
         * response text exactly for Gson to fill the field.
         */
        @SerializedName("offlineid")
        public String offlineid;

        public String getEmployeeID() {
            return EmployeeID;
        }

        public void setEmployeeID(String employeeID) {
            EmployeeID = employeeID;
        }

        public String getEmployeeCheckinID() {
            return EmployeeCheckinID;
        }

        public void setEmployeeCheckinID(String employeeCheckinID) {
            EmployeeCheckinID = employeeCheckinID;
        }

        public String getOfflineid() {
            return offlineid;
        }

        public void setOfflineid(String offlineid) {
            this.offlineid = offlineid;
        }

        public Data() {
        }

        /**
         * Values are assigned by position as employee id, check-in id, then offline id.
         */
        public Data(String employeeID, String employeeCheckinID, String offlineid) {
            EmployeeID = employeeID;
            EmployeeCheckinID = employeeCheckinID;
            this.offlineid = offlineid;
        }
    }
}
