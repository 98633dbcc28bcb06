/*
 * Maps one JSON response, whose "data" key holds an array of customer records, into Java objects
 * through Gson. Gson matches each JSON key to the field carrying the same @SerializedName and
 * ignores the field's Java name. The outer class adds only the record list to what BaseEntity
 * holds, and hands the success flag and error object to BaseEntity's constructor. Each record is a
 * flat set of Strings exposed both as public fields and as getter/setter pairs, so code may use
 * either and both see the same value.
 */
package app.welralor.entitiesCRM;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Implementing Serializable lets the entity be written with Java object serialization, for example
 * as a Bundle or Intent extra. The nested Data records and ArrayList are Serializable too, but
 * whether the whole object serializes also depends on the fields inherited from BaseEntity.
 */
public class GetCustomerDataEntity extends BaseEntity implements Serializable {
    /**
     * The JSON key "data" lands in arr_data. Renaming the field is harmless while the annotation
     * stays, but changing the annotation string silently leaves the list null. A missing or null
     * "data" key also leaves arr_data null, so callers must null-check before iterating; an empty
     * JSON array gives an empty list.
     */
    @SerializedName("data")
    public ArrayList<Data> arr_data;

    /**
     * Empty constructor for Gson: every field starts null and is filled afterwards from the
     * matching JSON keys.
     */
    public GetCustomerDataEntity() {
    }

    /**
     * Builds a response in code, for example a test fixture; Java requires the base part to be
     * initialised first, so super runs before the list is assigned.
     */
    public GetCustomerDataEntity(boolean success, errordata error, ArrayList<Data> arr_data) {
        super(success, error);
        // Stores the caller's list itself, not a copy, so later changes to that list show through
        // this entity.
        this.arr_data = arr_data;
    }

    /**
     * Returns the live list, so adding or removing items through it changes the entity's own data.
     */
    public ArrayList<Data> getArr_data() {
        return arr_data;
    }

    public void setArr_data(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    /**
     * Declared static, so records can be created without an enclosing GetCustomerDataEntity, as
     * new GetCustomerDataEntity.Data().
     */
    public static class Data implements Serializable {

        /**
         * Id fields like this one stay Strings even when the server sends a JSON number, because
         * Gson's String reading accepts numbers: 42 arrives as "42". Compare ids with equals, not
         * ==.
         */
        @SerializedName("foreigncustomercategoryid")
        public String foreigncustomercategoryid;
        @SerializedName("foreigncustomerid")
        public String foreigncustomerid;
        @SerializedName("foreigncustomername")
        public String foreigncustomername;
        @SerializedName("address")
        public String address;
        /**
         * countryid, stateid and cityid carry codes, while countryname, statename and cityname
         * further down carry display text for the same place. Nothing here keeps the two in step
         * if only one is set.
         */
        @SerializedName("countryid")
        public String countryid;
        @SerializedName("stateid")
        public String stateid;
        @SerializedName("cityid")
        public String cityid;
        @SerializedName("stageid")
        public String stageid;
        @SerializedName("companyid")
        public String companyid;
        @SerializedName("foreigncustomertypeid")
        public String foreigncustomertypeid;
        /**
         * The id/remark pairs from here to purchasemodelremark arrive as separate keys; each
         * remark is its own text value and is never derived from its id.
         */
        @SerializedName("accounttypeid")
        public String accounttypeid;
        @SerializedName("accounttyperemark")
        public String accounttyperemark;
        @SerializedName("segmentid")
        public String segmentid;
        @SerializedName("segmentremark")
        public String segmentremark;
        @SerializedName("classificationid")
        public String classificationid;
        @SerializedName("classificationremark")
        public String classificationremark;
        @SerializedName("groupid")
        public String groupid;
        @SerializedName("groupremark")
        public String groupremark;
        @SerializedName("purchasemodelid")
        public String purchasemodelid;
        @SerializedName("purchasemodelremark")
        public String purchasemodelremark;
        @SerializedName("gponame")
        public String gponame;
        /**
         * The four counts below are Strings, not ints, so arithmetic needs parsing.
         * Integer.parseInt(noofbed) turns "120" into 120 but throws NumberFormatException on null,
         * "" or non-digits.
         */
        @SerializedName("noofbed")
        public String noofbed;
        @SerializedName("noofots")
        public String noofots;
        @SerializedName("noofcathlab")
        public String noofcathlab;
        @SerializedName("noofoperators")
        public String noofoperators;
        /**
         * The annotation string must match the JSON key character for character; any other
         * spelling makes Gson skip the value and leave the field null.
         */
        @SerializedName("specilitiesid")
        public String specilitiesid;
        @SerializedName("countryname")
        public String countryname;
        @SerializedName("statename")
        public String statename;
        @SerializedName("cityname")
        public String cityname;
        @SerializedName("foreigncustomercategoryname")
        public String foreigncustomercategoryname;
        /**
         * Holds the stage's display text, while stageid further up holds its code.
         */
        @SerializedName("foreignleadstagename")
        public String foreignleadstagename;
        @SerializedName("specilitiesname")
        public String specilitiesname;
        /**
         * Contact details are plain Strings with no format check, so an empty or malformed email,
         * number or website passes through unchanged.
         */
        @SerializedName("email")
        public String email;
        @SerializedName("contactnumber")
        public String contactnumber;
        @SerializedName("website")
        public String website;
        @SerializedName("departmentid")
        public String departmentid;
        @SerializedName("departmentname")
        public String departmentname;
        /**
         * Last mapped field. Gson drops any key in the response that no field here declares, so a
         * new server value needs a new annotated field.
         */
        @SerializedName("accountcode")
        public String accountcode;

        /**
         * Each getter and setter below reads or writes its public field directly, with no
         * validation, trimming or null handling; a null from the JSON comes back as null.
         */
        public String getForeigncustomercategoryid() {
            return foreigncustomercategoryid;
        }

        public void setForeigncustomercategoryid(String foreigncustomercategoryid) {
            this.foreigncustomercategoryid = foreigncustomercategoryid;
        }

        public String getForeigncustomerid() {
            return foreigncustomerid;
        }

        public void setForeigncustomerid(String foreigncustomerid) {
            this.foreigncustomerid = foreigncustomerid;
        }

        public String getForeigncustomername() {
            return foreigncustomername;
        }

        public void setForeigncustomername(String foreigncustomername) {
            this.foreigncustomername = foreigncustomername;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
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

        public String getStageid() {
            return stageid;
        }

        public void setStageid(String stageid) {
            this.stageid = stageid;
        }

        public String getCompanyid() {
            return companyid;
        }

        public void setCompanyid(String companyid) {
            this.companyid = companyid;
        }

        public String getForeigncustomertypeid() {
            return foreigncustomertypeid;
        }

        public void setForeigncustomertypeid(String foreigncustomertypeid) {
            this.foreigncustomertypeid = foreigncustomertypeid;
        }

        public String getAccounttypeid() {
            return accounttypeid;
        }

        public void setAccounttypeid(String accounttypeid) {
            this.accounttypeid = accounttypeid;
        }

        public String getAccounttyperemark() {
            return accounttyperemark;
        }

        public void setAccounttyperemark(String accounttyperemark) {
            this.accounttyperemark = accounttyperemark;
        }

        public String getSegmentid() {
            return segmentid;
        }

        public void setSegmentid(String segmentid) {
            this.segmentid = segmentid;
        }

        public String getSegmentremark() {
            return segmentremark;
        }

        public void setSegmentremark(String segmentremark) {
            this.segmentremark = segmentremark;
        }

        public String getClassificationid() {
            return classificationid;
        }

        public void setClassificationid(String classificationid) {
            this.classificationid = classificationid;
        }

        public String getClassificationremark() {
            return classificationremark;
        }

        public void setClassificationremark(String classificationremark) {
            this.classificationremark = classificationremark;
        }

        public String getGroupid() {
            return groupid;
        }

        public void setGroupid(String groupid) {
            this.groupid = groupid;
        }

        public String getGroupremark() {
            return groupremark;
        }

        public void setGroupremark(String groupremark) {
            this.groupremark = groupremark;
        }

        public String getPurchasemodelid() {
            return purchasemodelid;
        }

        public void setPurchasemodelid(String purchasemodelid) {
            this.purchasemodelid = purchasemodelid;
        }

        public String getPurchasemodelremark() {
            return purchasemodelremark;
        }

        public void setPurchasemodelremark(String purchasemodelremark) {
            this.purchasemodelremark = purchasemodelremark;
        }

        public String getGponame() {
            return gponame;
        }

        public void setGponame(String gponame) {
            this.gponame = gponame;
        }

        public String getNoofbed() {
            return noofbed;
        }

        public void setNoofbed(String noofbed) {
            this.noofbed = noofbed;
        }

        public String getNoofots() {
            return noofots;
        }

        public void setNoofots(String noofots) {
            this.noofots = noofots;
        }

        public String getNoofcathlab() {
            return noofcathlab;
        }

        public void setNoofcathlab(String noofcathlab) {
            this.noofcathlab = noofcathlab;
        }

        public String getNoofoperators() {
            return noofoperators;
        }

        public void setNoofoperators(String noofoperators) {
            this.noofoperators = noofoperators;
        }

        public String getSpecilitiesid() {
            return specilitiesid;
        }

        public void setSpecilitiesid(String specilitiesid) {
            this.specilitiesid = specilitiesid;
        }

        public String getCountryname() {
            return countryname;
        }

        public void setCountryname(String countryname) {
            this.countryname = countryname;
        }

        public String getStatename() {
            return statename;
        }

        public void setStatename(String statename) {
            this.statename = statename;
        }

        public String getCityname() {
            return cityname;
        }

        public void setCityname(String cityname) {
            this.cityname = cityname;
        }

        public String getForeigncustomercategoryname() {
            return foreigncustomercategoryname;
        }

        public void setForeigncustomercategoryname(String foreigncustomercategoryname) {
            this.foreigncustomercategoryname = foreigncustomercategoryname;
        }

        public String getForeignleadstagename() {
            return foreignleadstagename;
        }

        public void setForeignleadstagename(String foreignleadstagename) {
            this.foreignleadstagename = foreignleadstagename;
        }

        public String getSpecilitiesname() {
            return specilitiesname;
        }

        public void setSpecilitiesname(String specilitiesname) {
            this.specilitiesname = specilitiesname;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getContactnumber() {
            return contactnumber;
        }

        public void setContactnumber(String contactnumber) {
            this.contactnumber = contactnumber;
        }

        public String getWebsite() {
            return website;
        }

        public void setWebsite(String website) {
            this.website = website;
        }

        public String getDepartmentid() {
            return departmentid;
        }

        public void setDepartmentid(String departmentid) {
            this.departmentid = departmentid;
        }

        public String getDepartmentname() {
            return departmentname;
        }

        public void setDepartmentname(String departmentname) {
            this.departmentname = departmentname;
        }

        public String getAccountcode() {
            return accountcode;
        }

        public void setAccountcode(String accountcode) {
            this.accountcode = accountcode;
        }

        /**
         * No-argument constructor for Gson and for code that fills the record one setter at a
         * time.
         */
        public Data() {
        }

        /**
         * Parameters follow the field declaration order above. All 38 are Strings, so the compiler
         * cannot catch two arguments passed in swapped positions; check the order against the
         * fields when calling.
         */
        public Data(String foreigncustomercategoryid, String foreigncustomerid, String foreigncustomername, String address, String countryid, String stateid, String cityid, String stageid, String companyid, String foreigncustomertypeid, String accounttypeid, String accounttyperemark, String segmentid, String segmentremark, String classificationid, String classificationremark, String groupid, String groupremark, String purchasemodelid, String purchasemodelremark, String gponame, String noofbed, String noofots, String noofcathlab, String noofoperators, String specilitiesid, String countryname, String statename, String cityname, String foreigncustomercategoryname, String foreignleadstagename, String specilitiesname, String email, String contactnumber, String website, String departmentid, String departmentname, String accountcode) {
            // Every argument is stored as given, nulls included, so a partly known record can be
            // built by passing null for unknown values.
            this.foreigncustomercategoryid = foreigncustomercategoryid;
            this.foreigncustomerid = foreigncustomerid;
            this.foreigncustomername = foreigncustomername;
            this.address = address;
            this.countryid = countryid;
            this.stateid = stateid;
            this.cityid = cityid;
            this.stageid = stageid;
            this.companyid = companyid;
            this.foreigncustomertypeid = foreigncustomertypeid;
            this.accounttypeid = accounttypeid;
            this.accounttyperemark = accounttyperemark;
            this.segmentid = segmentid;
            this.segmentremark = segmentremark;
            this.classificationid = classificationid;
            this.classificationremark = classificationremark;
            this.groupid = groupid;
            this.groupremark = groupremark;
            this.purchasemodelid = purchasemodelid;
            this.purchasemodelremark = purchasemodelremark;
            this.gponame = gponame;
            this.noofbed = noofbed;
            this.noofots = noofots;
            this.noofcathlab = noofcathlab;
            this.noofoperators = noofoperators;
            this.specilitiesid = specilitiesid;
            this.countryname = countryname;
            this.statename = statename;
            this.cityname = cityname;
            this.foreigncustomercategoryname = foreigncustomercategoryname;
            this.foreignleadstagename = foreignleadstagename;
            this.specilitiesname = specilitiesname;
            this.email = email;
            this.contactnumber = contactnumber;
            this.website = website;
            this.departmentid = departmentid;
            this.departmentname = departmentname;
            this.accountcode = accountcode;
        }
    }
}
