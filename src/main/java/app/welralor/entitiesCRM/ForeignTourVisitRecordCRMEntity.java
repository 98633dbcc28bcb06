/*
 * Holds the JSON reply that carries foreign tour visit records, and Gson fills it from the
 * response body. The reply keeps its status values through BaseEntity and holds one "data" object.
 * That object holds the "visitdata" array, so the records sit two levels down:
 * getData().getArr_visit_data() yields the list, and either level is null when its key is missing.
 * Each record is a flat set of text values, and nothing here parses, checks or relates them. All
 * three types implement Serializable, so a filled reply can be passed whole through Java
 * serialization.
 */
package app.welralor.entitiesCRM;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ForeignTourVisitRecordCRMEntity extends BaseEntity implements Serializable {

    /**
     * Gson fills this field from the "data" key named in the annotation, not from the field name.
     * If the key is absent or null, the field stays null, so callers must check it before reaching
     * the list.
     */
    @SerializedName("data")
    public Data data;

    /**
     * Gson uses this no-argument constructor to create the instance before it writes the annotated
     * fields; a reply built this way has null data until something sets it.
     */
    public ForeignTourVisitRecordCRMEntity() {
    }

    /**
     * Builds a reply by hand. Java requires the status values to reach BaseEntity through the
     * super call before the field is set, and data is then stored as given, null included.
     */
    public ForeignTourVisitRecordCRMEntity(boolean success, errordata errordata, Data data) {
        super(success, errordata);
        this.data = data;
    }

    /**
     * Returns the held Data object itself, so any change a caller makes to it shows up in this
     * reply.
     */
    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Wrapper for the "data" object, needed because this reply nests the record array under a
     * "visitdata" key. ForeignVisitDARCRMEntity, ForeignVisitObjectiveCRMEntity,
     * ForexCardListEntity and FormConfigurationEntity instead map "data" straight to an array.
     */
    public static class Data implements Serializable {
        /**
         * Gson reads the "visitdata" array into this list, one VisitData per element in array
         * order. An empty array gives an empty list while a missing key leaves null, so callers
         * see the two cases differently.
         */
        @SerializedName("visitdata")
        public ArrayList<ForeignTourVisitRecordCRMEntity.VisitData> arr_visit_data;

        public Data() {
        }

        /**
         * Stores the caller's list reference itself, so later changes to that list are seen
         * through this object.
         */
        public Data(ArrayList<ForeignTourVisitRecordCRMEntity.VisitData> arr_visit_data) {
            this.arr_visit_data = arr_visit_data;
        }

        /**
         * Returns the live list, not a copy; adding or removing through it changes this Data.
         */
        public ArrayList<ForeignTourVisitRecordCRMEntity.VisitData> getArr_visit_data() {
            return arr_visit_data;
        }

        public void setArr_visit_data(ArrayList<ForeignTourVisitRecordCRMEntity.VisitData> arr_visit_data) {
            this.arr_visit_data = arr_visit_data;
        }
    }

    /**
     * One visit record. Every value, including ids, dates and comments, is kept as the raw string
     * from the JSON, so ordering by date or comparing numbers needs parsing by the caller. Fields
     * whose keys the element lacks stay null.
     */
    public static class VisitData implements Serializable {
        /**
         * The fields are public, so code may read them directly or through the accessors below.
         * Both paths reach the same storage, and neither validates anything.
         */
        @SerializedName("visitobjectivename")
        public String visitobjectivename;
        @SerializedName("visitobjectiveid")
        public String visitobjectiveid;
        @SerializedName("remark")
        public String remark;
        @SerializedName("foreignwayforward")
        public String foreignwayforward;
        @SerializedName("foreigncustomercontactid")
        public String foreigncustomercontactid;
        @SerializedName("cancelcomment")
        public String cancelcomment;
        /**
         * Start and end dates arrive as text in whatever format the reply sends; nothing here
         * checks that the end follows the start.
         */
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
        /**
         * The three next-visit values are read from separate keys and kept independently, so
         * nextvisitobjectives may be set while nextvisitobjectivesname is null, or the other way
         * round.
         */
        @SerializedName("nextvisitdate")
        public String nextvisitdate;
        @SerializedName("nextvisitobjectives")
        public String nextvisitobjectives;
        @SerializedName("nextvisitobjectivesname")
        public String nextvisitobjectivesname;
        @SerializedName("jointvisitorname")
        public String jointvisitorname;
        @SerializedName("foreigncustomercontactname")
        public String foreigncustomercontactname;
        @SerializedName("foreigncustomername")
        public String foreigncustomername;
        /**
         * Gson fills visitorname like the other fields, but only the longer constructor below sets
         * it by hand.
         */
        @SerializedName("visitorname")
        public String visitorname;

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

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getForeignwayforward() {
            return foreignwayforward;
        }

        public void setForeignwayforward(String foreignwayforward) {
            this.foreignwayforward = foreignwayforward;
        }

        public String getForeigncustomercontactid() {
            return foreigncustomercontactid;
        }

        public void setForeigncustomercontactid(String foreigncustomercontactid) {
            this.foreigncustomercontactid = foreigncustomercontactid;
        }

        public String getCancelcomment() {
            return cancelcomment;
        }

        public void setCancelcomment(String cancelcomment) {
            this.cancelcomment = cancelcomment;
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

        public String getNextvisitdate() {
            return nextvisitdate;
        }

        public void setNextvisitdate(String nextvisitdate) {
            this.nextvisitdate = nextvisitdate;
        }

        public String getNextvisitobjectives() {
            return nextvisitobjectives;
        }

        public void setNextvisitobjectives(String nextvisitobjectives) {
            this.nextvisitobjectives = nextvisitobjectives;
        }

        public String getJointvisitorname() {
            return jointvisitorname;
        }

        public void setJointvisitorname(String jointvisitorname) {
            this.jointvisitorname = jointvisitorname;
        }

        public String getForeigncustomercontactname() {
            return foreigncustomercontactname;
        }

        public void setForeigncustomercontactname(String foreigncustomercontactname) {
            this.foreigncustomercontactname = foreigncustomercontactname;
        }

        public String getForeigncustomername() {
            return foreigncustomername;
        }

        public void setForeigncustomername(String foreigncustomername) {
            this.foreigncustomername = foreigncustomername;
        }

        public String getNextvisitobjectivesname() {
            return nextvisitobjectivesname;
        }

        public void setNextvisitobjectivesname(String nextvisitobjectivesname) {
            this.nextvisitobjectivesname = nextvisitobjectivesname;
        }

        public String getVisitorname() {
            return visitorname;
        }

        public void setVisitorname(String visitorname) {
            this.visitorname = visitorname;
        }

        /**
         * Gson uses this constructor to create each record before filling its fields from the
         * matching keys.
         */
        public VisitData() {
        }

        /**
         * Hand-built form without visitorname, which stays null. All 18 parameters are Strings
         * taken by position in field declaration order. Two swapped arguments still compile and
         * silently land in the wrong fields.
         */
        public VisitData(String visitobjectivename, String visitobjectiveid, String remark, String foreignwayforward, String foreigncustomercontactid, String cancelcomment, String foreignvisitstartdate, String foreignvisitenddate, String foreigntourid, String foreigntourplanid, String foreigncustomerid, String jointvisitorid, String nextvisitdate, String nextvisitobjectives, String nextvisitobjectivesname, String jointvisitorname, String foreigncustomercontactname, String foreigncustomername) {
            this.visitobjectivename = visitobjectivename;
            this.visitobjectiveid = visitobjectiveid;
            this.remark = remark;
            this.foreignwayforward = foreignwayforward;
            this.foreigncustomercontactid = foreigncustomercontactid;
            this.cancelcomment = cancelcomment;
            this.foreignvisitstartdate = foreignvisitstartdate;
            this.foreignvisitenddate = foreignvisitenddate;
            this.foreigntourid = foreigntourid;
            this.foreigntourplanid = foreigntourplanid;
            this.foreigncustomerid = foreigncustomerid;
            this.jointvisitorid = jointvisitorid;
            this.nextvisitdate = nextvisitdate;
            this.nextvisitobjectives = nextvisitobjectives;
            this.nextvisitobjectivesname = nextvisitobjectivesname;
            this.jointvisitorname = jointvisitorname;
            this.foreigncustomercontactname = foreigncustomercontactname;
            this.foreigncustomername = foreigncustomername;
        }

        /**
         * Same as the form above, with visitorname appended as the 19th argument. Since every
         * argument is a String, the compiler cannot catch misplaced values, so callers must follow
         * the field order exactly.
         */
        public VisitData(String visitobjectivename, String visitobjectiveid, String remark, String foreignwayforward, String foreigncustomercontactid, String cancelcomment, String foreignvisitstartdate, String foreignvisitenddate, String foreigntourid, String foreigntourplanid, String foreigncustomerid, String jointvisitorid, String nextvisitdate, String nextvisitobjectives, String nextvisitobjectivesname, String jointvisitorname, String foreigncustomercontactname, String foreigncustomername, String visitorname) {
            this.visitobjectivename = visitobjectivename;
            this.visitobjectiveid = visitobjectiveid;
            this.remark = remark;
            this.foreignwayforward = foreignwayforward;
            this.foreigncustomercontactid = foreigncustomercontactid;
            this.cancelcomment = cancelcomment;
            this.foreignvisitstartdate = foreignvisitstartdate;
            this.foreignvisitenddate = foreignvisitenddate;
            this.foreigntourid = foreigntourid;
            this.foreigntourplanid = foreigntourplanid;
            this.foreigncustomerid = foreigncustomerid;
            this.jointvisitorid = jointvisitorid;
            this.nextvisitdate = nextvisitdate;
            this.nextvisitobjectives = nextvisitobjectives;
            this.nextvisitobjectivesname = nextvisitobjectivesname;
            this.jointvisitorname = jointvisitorname;
            this.foreigncustomercontactname = foreigncustomercontactname;
            this.foreigncustomername = foreigncustomername;
            this.visitorname = visitorname;
        }
    }
}
