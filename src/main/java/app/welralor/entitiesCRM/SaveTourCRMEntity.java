/*
 * Models the request body for saving a foreign tour: one foreigntourdata record, a list of
 * locationdata entries, and the travellers and userid strings, all mapped to JSON keys through
 * Gson @SerializedName. Gson fills and reads the fields by reflection, including the two
 * package-private ones, while the getters and setters serve Java callers. The nested classes are
 * plain data holders with no checks, and every date and id is kept as a string.
 */
package app.welralor.entitiesCRM;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Unlike its nested classes, this type does not implement Serializable, so Java object
 * serialization of a whole SaveTourCRMEntity throws NotSerializableException. The Gson JSON path
 * does not need Serializable.
 */
public class SaveTourCRMEntity {

    /**
     * The Java name differs from the wire name: Gson writes and reads this field under the key
     * foreigntourdata. The field has no public modifier, so code in other packages reaches it only
     * through the getter and setter.
     */
    @SerializedName("foreigntourdata")
    foreigntourdata tourdata;
    /**
     * Written as a JSON array under the key locationdata, with one object per entry in list order.
     * A null list is left out of the output, while an empty list is written as [].
     */
    @SerializedName("locationdata")
    ArrayList<locationdata> arr_locationdata;
    /**
     * This is one string, not a list, so any set of travellers must already be encoded into this
     * text by the caller.
     */
    @SerializedName("travellers")
    public String travellers;
    @SerializedName("userid")
    public String userid;

    public foreigntourdata getTourdata() {
        return tourdata;
    }

    public void setTourdata(foreigntourdata tourdata) {
        this.tourdata = tourdata;
    }

    /**
     * Returns the stored list itself, so adding to or removing from the result changes what will
     * be sent.
     */
    public ArrayList<locationdata> getArr_locationdata() {
        return arr_locationdata;
    }

    public void setArr_locationdata(ArrayList<locationdata> arr_locationdata) {
        this.arr_locationdata = arr_locationdata;
    }

    public String getTravellers() {
        return travellers;
    }

    public void setTravellers(String travellers) {
        this.travellers = travellers;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public SaveTourCRMEntity() {
    }

    /**
     * Keeps the passed list reference instead of copying it, so the caller and this entity share
     * one list.
     */
    public SaveTourCRMEntity(foreigntourdata tourdata, ArrayList<locationdata> arr_locationdata, String travellers,
                             String userid) {
        this.tourdata = tourdata;
        this.arr_locationdata = arr_locationdata;
        this.travellers = travellers;
        this.userid = userid;
    }

    /**
     * Being static, Gson can instantiate it without an enclosing SaveTourCRMEntity. Gson matches
     * nested classes by Java type, so the lowercase class names do not affect the JSON keys.
     */
    public static class foreigntourdata implements Serializable {

        @SerializedName("foreigntourid")
        public String foreigntourid;
        @SerializedName("tourname")
        public String tourname;
        @SerializedName("startdate")
        public String startdate;
        @SerializedName("enddate")
        public String enddate;
        @SerializedName("remarks")
        public String remarks;
        /**
         * Both flags are primitives, so they default to false and are always written, unlike the
         * String fields, which drop out when null.
         */
        @SerializedName("needinsurance")
        public boolean needinsurance;
        @SerializedName("needirom")
        public boolean needirom;
        @SerializedName("companyid")
        public String companyid;

        public String getForeigntourid() {
            return foreigntourid;
        }

        public void setForeigntourid(String foreigntourid) {
            this.foreigntourid = foreigntourid;
        }

        public String getTourname() {
            return tourname;
        }

        public void setTourname(String tourname) {
            this.tourname = tourname;
        }

        public String getStartdate() {
            return startdate;
        }

        public void setStartdate(String startdate) {
            this.startdate = startdate;
        }

        public String getEnddate() {
            return enddate;
        }

        public void setEnddate(String enddate) {
            this.enddate = enddate;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public boolean isNeedinsurance() {
            return needinsurance;
        }

        public void setNeedinsurance(boolean needinsurance) {
            this.needinsurance = needinsurance;
        }

        public String getCompanyid() {
            return companyid;
        }

        public void setCompanyid(String companyid) {
            this.companyid = companyid;
        }

        public boolean isNeedirom() {
            return needirom;
        }

        public void setNeedirom(boolean needirom) {
            this.needirom = needirom;
        }

        public foreigntourdata() {
        }

        /**
         * Argument order follows the field declarations, with needirom right after needinsurance
         * and before companyid, not the order of the getters.
         */
        public foreigntourdata(String foreigntourid, String tourname, String startdate, String enddate,
                               String remarks, boolean needinsurance, boolean needirom, String companyid) {
            this.foreigntourid = foreigntourid;
            this.tourname = tourname;
            this.startdate = startdate;
            this.enddate = enddate;
            this.remarks = remarks;
            this.needinsurance = needinsurance;
            this.needirom = needirom;
            this.companyid = companyid;
        }
    }

    /**
     * Each entry carries its own personid and its own start and end dates as strings. Nothing here
     * checks them against the dates in foreigntourdata.
     */
    public static class locationdata implements Serializable {

        @SerializedName("foreigntourlocationid")
        public String foreigntourlocationid;
        @SerializedName("personid")
        public String personid;
        @SerializedName("startdate")
        public String startdate;
        @SerializedName("enddate")
        public String enddate;
        @SerializedName("countryid")
        public String countryid;
        @SerializedName("stateid")
        public String stateid;
        @SerializedName("cityid")
        public String cityid;
        @SerializedName("areaid")
        public String areaid;

        public String getForeigntourlocationid() {
            return foreigntourlocationid;
        }

        public void setForeigntourlocationid(String foreigntourlocationid) {
            this.foreigntourlocationid = foreigntourlocationid;
        }

        public String getPersonid() {
            return personid;
        }

        public void setPersonid(String personid) {
            this.personid = personid;
        }

        public String getStartdate() {
            return startdate;
        }

        public void setStartdate(String startdate) {
            this.startdate = startdate;
        }

        public String getEnddate() {
            return enddate;
        }

        public void setEnddate(String enddate) {
            this.enddate = enddate;
        }

        public String getCountryid() {
            return countryid;
        }

        public void setCountryid(String countryid) {
            this.countryid = countryid;
        }

        public String getStateid() {
            return stateid;
        }

        public void setStateid(String stateid) {
            this.stateid = stateid;
        }

        public String getCityid() {
            return cityid;
        }

        public void setCityid(String cityid) {
            this.cityid = cityid;
        }

        public String getAreaid() {
            return areaid;
        }

        public void setAreaid(String areaid) {
            this.areaid = areaid;
        }

        public locationdata() {
        }

        /**
         * Assigns all eight fields in declaration order without checks. Empty ids pass into the
         * JSON as given, and a default Gson instance omits null ones.
         */
        public locationdata(String foreigntourlocationid, String personid, String startdate, String enddate,
                            String countryid, String stateid, String cityid, String areaid) {
            this.foreigntourlocationid = foreigntourlocationid;
            this.personid = personid;
            this.startdate = startdate;
            this.enddate = enddate;
            this.countryid = countryid;
            this.stateid = stateid;
            this.cityid = cityid;
            this.areaid = areaid;
        }


    }
}
