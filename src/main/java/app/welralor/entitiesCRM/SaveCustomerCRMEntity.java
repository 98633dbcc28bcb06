/*
 * Carries one customer record to be sent as JSON. Each of its 31 string fields is written under
 * the key in its @SerializedName annotation. The object is filled either through the full
 * constructor or through the no-argument constructor followed by setters. Nothing here validates
 * or converts the values, so Gson writes whatever strings the caller sets. Several lookups come as
 * an id plus a free-text remark, and counts such as beds or operators also travel as text.
 */
package app.welralor.entitiesCRM;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Implementing Serializable lets the whole record go through Java object serialization. Every
 * field is a String, which is itself serializable, so no field blocks it.
 */
public class SaveCustomerCRMEntity implements Serializable {

    /**
     * The JSON key comes from the annotation, not the Java name. Renaming a field or its getter
     * leaves the wire format unchanged, while editing the annotation string changes the key the
     * server sees.
     */
    @SerializedName("foreigncustomerid")
    public String foreigncustomerid;

    @SerializedName("foreigncustomercategoryid")
    public String foreigncustomercategoryid;
    @SerializedName("foreigncustomername")
    public String foreigncustomername;
    @SerializedName("address")
    public String address;
    /**
     * Country, state and city are sent as three separate ids. The class does not check that they
     * belong together, so any consistency between them is up to the caller.
     */
    @SerializedName("countryid")
    public String countryid;
    @SerializedName("stateid")
    public String stateid;
    @SerializedName("cityid")
    public String cityid;
    @SerializedName("stageid")
    public String stageid;
    /**
     * createdby and companyid are stored like every other field, as plain strings chosen by the
     * caller. The class does not fill them from any session or default.
     */
    @SerializedName("createdby")
    public String createdby;
    @SerializedName("companyid")
    public String companyid;
    /**
     * Account type, segment, classification, group and purchase model each come as an id followed
     * by a matching remark field. The two halves of a pair are independent, so setting the id
     * leaves the remark as it was, or null if it was never set.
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
     * Counts are strings, so a value set as "12" is written as the JSON string "12", not the
     * number 12. Any numeric input must be turned into text before it is set, and non-numeric text
     * passes through untouched.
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
     * One String carries this value and the class has no list form for it, so the caller supplies
     * it already in its final text shape.
     */
    @SerializedName("specilitiesid")
    public String specilitiesid;
    /**
     * The contact fields are stored as given, with no format check on the email, phone number or
     * website text.
     */
    @SerializedName("email")
    public String email;
    @SerializedName("contactnumber")
    public String contactnumber;
    @SerializedName("website")
    public String website;
    @SerializedName("departmentid")
    public String departmentid;
    @SerializedName("accountcode")
    public String accountcode;

    /**
     * Each getter and setter reads or writes only its own field, so partial updates are possible
     * and unset fields stay null. With Gson's default settings, null fields are left out of the
     * JSON instead of being written as null.
     */
    public String getForeigncustomerid() {
        return foreigncustomerid;
    }

    public void setForeigncustomerid(String foreigncustomerid) {
        this.foreigncustomerid = foreigncustomerid;
    }

    public String getForeigncustomercategoryid() {
        return foreigncustomercategoryid;
    }

    public void setForeigncustomercategoryid(String foreigncustomercategoryid) {
        this.foreigncustomercategoryid = foreigncustomercategoryid;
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

    public String getCreatedby() {
        return createdby;
    }

    public void setCreatedby(String createdby) {
        this.createdby = createdby;
    }

    public String getCompanyid() {
        return companyid;
    }

    public void setCompanyid(String companyid) {
        this.companyid = companyid;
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

    public String getAccountcode() {
        return accountcode;
    }

    public void setAccountcode(String accountcode) {
        this.accountcode = accountcode;
    }

    /**
     * Used when building the record step by step through setters. All fields start as null.
     */
    public SaveCustomerCRMEntity() {
    }

    /**
     * Every parameter is a String and the order matches the field declarations, so two swapped
     * arguments compile without error and silently land under the wrong JSON keys. For example,
     * passing stateid where countryid belongs sends the state id under "countryid".
     */
    public SaveCustomerCRMEntity(String foreigncustomerid, String foreigncustomercategoryid, String foreigncustomername, String address, String countryid, String stateid, String cityid, String stageid, String createdby, String companyid, String accounttypeid, String accounttyperemark, String segmentid, String segmentremark, String classificationid, String classificationremark, String groupid, String groupremark, String purchasemodelid, String purchasemodelremark, String gponame, String noofbed, String noofots, String noofcathlab, String noofoperators, String specilitiesid, String email, String contactnumber, String website, String departmentid, String accountcode) {
        this.foreigncustomerid = foreigncustomerid;
        this.foreigncustomercategoryid = foreigncustomercategoryid;
        this.foreigncustomername = foreigncustomername;
        this.address = address;
        this.countryid = countryid;
        this.stateid = stateid;
        this.cityid = cityid;
        this.stageid = stageid;
        this.createdby = createdby;
        this.companyid = companyid;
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
        this.email = email;
        this.contactnumber = contactnumber;
        this.website = website;
        this.departmentid = departmentid;
        this.accountcode = accountcode;
    }
}
