/*
 * Represents the JSON reply listing foreign visit entries with check-in and check-out details,
 * filled by Gson. Unlike the tour visit record reply, "data" here maps straight to an array, so
 * getArr() returns the records with no wrapper in between, or null when the key is absent. Each
 * ForeignDARData is a flat set of text values covering the customer, contact, check-in place and
 * times, the visit objective and the tour. The class only carries these values, without parsing or
 * cross-checking them.
 */
package app.welralor.entitiesCRM;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Extends BaseEntity for the reply's success flag and error data; the class itself adds only the
 * record list.
 */
public class ForeignVisitDARCRMEntity extends BaseEntity {
    /**
     * Gson maps the "data" array here from the field and its annotation. The accessor names getArr
     * and setArr play no part in parsing, so renaming them changes nothing for Gson but breaks the
     * callers that use them.
     */
    @SerializedName("data")
    public ArrayList<ForeignDARData> arr_data;

    /**
     * No-argument constructor for Gson; arr_data starts null.
     */
    public ForeignVisitDARCRMEntity() {
    }

    /**
     * Hand-built reply. The status values go to BaseEntity first, and the list is stored by
     * reference, null allowed.
     */
    public ForeignVisitDARCRMEntity(boolean success, errordata errordata, ArrayList<ForeignDARData> arr_data) {
        super(success, errordata);
        this.arr_data = arr_data;
    }

    /**
     * Returns the stored list itself, so edits by the caller change this reply's records.
     */
    public ArrayList<ForeignDARData> getArr() {
        return arr_data;
    }

    public void setArr(ArrayList<ForeignDARData> arr_data) {
        this.arr_data = arr_data;
    }

    /**
     * One entry. Every field is a String, even values that look like flags or timestamps, so
     * comparing check-in and check-out times or testing issystem means parsing the text where it
     * is used.
     */
    public static class ForeignDARData implements Serializable {
        @SerializedName("foreigncustomername")
        public String foreigncustomername;
        @SerializedName("foreigncustomercontactname")
        public String foreigncustomercontactname;
        /**
         * checkindatetime and checkoutdatetime hold the times exactly as sent. A key the element
         * leaves out gives null, and nothing here checks the order of the two.
         */
        @SerializedName("checkindatetime")
        public String checkindatetime;
        @SerializedName("foreigncustomercontactid")
        public String foreigncustomercontactid;
        @SerializedName("employeecheckinid")
        public String employeecheckinid;
        @SerializedName("checkedinplace")
        public String checkedinplace;
        @SerializedName("checkedplaceiddetail")
        public String checkedplaceiddetail;
        @SerializedName("distributorname")
        public String distributorname;
        /**
         * issystem is text here, while FormConfigurationEntity declares a field for the same key
         * as boolean, so a value moved between the two classes needs converting.
         */
        @SerializedName("issystem")
        public String issystem;
        @SerializedName("visittypename")
        public String visittypename;
        @SerializedName("checkoutdatetime")
        public String checkoutdatetime;
        /**
         * customerid and foreigncustomerid are read from separate keys and kept apart; the class
         * never derives one from the other.
         */
        @SerializedName("customerid")
        public String customerid;
        /**
         * The objective, wayforward, date, tour, customer and joint visitor fields use the same
         * JSON keys as ForeignTourVisitRecordCRMEntity.VisitData. The two classes are still
         * independent and hold no reference to each other.
         */
        @SerializedName("visitobjectivename")
        public String visitobjectivename;
        @SerializedName("visitobjectiveid")
        public String visitobjectiveid;
        @SerializedName("foreignwayforward")
        public String foreignwayforward;
        @SerializedName("foreignvisitstartdate")
        public String foreignvisitstartdate;
        @SerializedName("foreignvisitenddate")
        public String foreignvisitenddate;
        @SerializedName("foreigntourid")
        public String foreigntourid;
        @SerializedName("foreigntourplanid")
        public String foreigntourplanid;
        @SerializedName("foreigncustomerid")
        public String foreigncustomerid;
        @SerializedName("jointvisitorid")
        public String jointvisitorid;
        @SerializedName("jointvisitorname")
        public String jointvisitorname;

        /**
         * The public fields and these accessors reach the same storage, and none of the accessors
         * checks or converts a value.
         */
        public String getForeigncustomername() {
            return foreigncustomername;
        }

        public void setForeigncustomername(String foreigncustomername) {
            this.foreigncustomername = foreigncustomername;
        }

        public String getForeigncustomercontactname() {
            return foreigncustomercontactname;
        }

        public void setForeigncustomercontactname(String foreigncustomercontactname) {
            this.foreigncustomercontactname = foreigncustomercontactname;
        }

        public String getCheckindatetime() {
            return checkindatetime;
        }

        public void setCheckindatetime(String checkindatetime) {
            this.checkindatetime = checkindatetime;
        }

        public String getForeigncustomercontactid() {
            return foreigncustomercontactid;
        }

        public void setForeigncustomercontactid(String foreigncustomercontactid) {
            this.foreigncustomercontactid = foreigncustomercontactid;
        }

        public String getEmployeecheckinid() {
            return employeecheckinid;
        }

        public void setEmployeecheckinid(String employeecheckinid) {
            this.employeecheckinid = employeecheckinid;
        }

        public String getCheckedinplace() {
            return checkedinplace;
        }

        public void setCheckedinplace(String checkedinplace) {
            this.checkedinplace = checkedinplace;
        }

        public String getCheckedplaceiddetail() {
            return checkedplaceiddetail;
        }

        public void setCheckedplaceiddetail(String checkedplaceiddetail) {
            this.checkedplaceiddetail = checkedplaceiddetail;
        }

        public String getDistributorname() {
            return distributorname;
        }

        public void setDistributorname(String distributorname) {
            this.distributorname = distributorname;
        }

        public String getIssystem() {
            return issystem;
        }

        public void setIssystem(String issystem) {
            this.issystem = issystem;
        }

        public String getVisittypename() {
            return visittypename;
        }

        public void setVisittypename(String visittypename) {
            this.visittypename = visittypename;
        }

        public String getCheckoutdatetime() {
            return checkoutdatetime;
        }

        public void setCheckoutdatetime(String checkoutdatetime) {
            this.checkoutdatetime = checkoutdatetime;
        }

        public String getCustomerid() {
            return customerid;
        }

        public void setCustomerid(String customerid) {
            this.customerid = customerid;
        }

        public String getVisitobjectivename() {
            return visitobjectivename;
        }

        public void setVisitobjectivename(String visitobjectivename) {
            this.visitobjectivename = visitobjectivename;
        }

        public String getVisitobjectiveid() {
            return visitobjectiveid;
        }

        public void setVisitobjectiveid(String visitobjectiveid) {
            this.visitobjectiveid = visitobjectiveid;
        }

        public String getForeignwayforward() {
            return foreignwayforward;
        }

        public void setForeignwayforward(String foreignwayforward) {
            this.foreignwayforward = foreignwayforward;
        }

        public String getForeignvisitstartdate() {
            return foreignvisitstartdate;
        }

        public void setForeignvisitstartdate(String foreignvisitstartdate) {
            this.foreignvisitstartdate = foreignvisitstartdate;
        }

        public String getForeignvisitenddate() {
            return foreignvisitenddate;
        }

        public void setForeignvisitenddate(String foreignvisitenddate) {
            this.foreignvisitenddate = foreignvisitenddate;
        }

        public String getForeigntourid() {
            return foreigntourid;
        }

        public void setForeigntourid(String foreigntourid) {
            this.foreigntourid = foreigntourid;
        }

        public String getForeigntourplanid() {
            return foreigntourplanid;
        }

        public void setForeigntourplanid(String foreigntourplanid) {
            this.foreigntourplanid = foreigntourplanid;
        }

        public String getForeigncustomerid() {
            return foreigncustomerid;
        }

        public void setForeigncustomerid(String foreigncustomerid) {
            this.foreigncustomerid = foreigncustomerid;
        }

        public String getJointvisitorid() {
            return jointvisitorid;
        }

        public void setJointvisitorid(String jointvisitorid) {
            this.jointvisitorid = jointvisitorid;
        }

        public String getJointvisitorname() {
            return jointvisitorname;
        }

        public void setJointvisitorname(String jointvisitorname) {
            this.jointvisitorname = jointvisitorname;
        }

        /**
         * Gson uses this constructor to create each entry before filling its fields.
         */
        public ForeignDARData() {
        }
        /**
         * Hand-built form taking all 22 values as Strings in field declaration order. Because
         * every parameter has the same type, swapped arguments compile and silently go to the
         * wrong fields.
         */
        public ForeignDARData(String foreigncustomername, String foreigncustomercontactname, String checkindatetime, String foreigncustomercontactid, String employeecheckinid, String checkedinplace, String checkedplaceiddetail, String distributorname, String issystem, String visittypename, String checkoutdatetime, String customerid, String visitobjectivename, String visitobjectiveid, String foreignwayforward, String foreignvisitstartdate, String foreignvisitenddate, String foreigntourid, String foreigntourplanid, String foreigncustomerid, String jointvisitorid, String jointvisitorname) {
            this.foreigncustomername = foreigncustomername;
            this.foreigncustomercontactname = foreigncustomercontactname;
            this.checkindatetime = checkindatetime;
            this.foreigncustomercontactid = foreigncustomercontactid;
            this.employeecheckinid = employeecheckinid;
            this.checkedinplace = checkedinplace;
            this.checkedplaceiddetail = checkedplaceiddetail;
            this.distributorname = distributorname;
            this.issystem = issystem;
            this.visittypename = visittypename;
            this.checkoutdatetime = checkoutdatetime;
            this.customerid = customerid;
            this.visitobjectivename = visitobjectivename;
            this.visitobjectiveid = visitobjectiveid;
            this.foreignwayforward = foreignwayforward;
            this.foreignvisitstartdate = foreignvisitstartdate;
            this.foreignvisitenddate = foreignvisitenddate;
            this.foreigntourid = foreigntourid;
            this.foreigntourplanid = foreigntourplanid;
            this.foreigncustomerid = foreigncustomerid;
            this.jointvisitorid = jointvisitorid;
            this.jointvisitorname = jointvisitorname;
        }
    }
}
