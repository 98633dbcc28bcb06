/*
 * Models the JSON reply that carries one distributor record. Gson maps the top-level "data" object
 * onto the nested Data class, and the second constructor passes the success flag and error data to
 * BaseEntity. Data holds flat profile fields, each bound to a JSON key by @SerializedName, plus
 * two lists: SelectedDistributorList entries, an inner class of Data, and competitor cooler rows
 * whose element type comes from SaveCompetitorVisiCoolerDetailEntity. Data has a no-argument
 * constructor and three positional constructors of growing length, so any field a shorter
 * constructor omits stays at 0 or null. Nothing here validates, copies or parses values, and the
 * accessors read and write fields directly.
 */
package app.welralor.entities;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Extends BaseEntity, whose constructor receives the success flag and error data. Java
 * serialization of an instance also needs every non-transient field it reaches, such as the
 * competitor list elements, to be serializable.
 */
public class GetDistributorDataEntity extends BaseEntity implements Serializable {

    /**
     * Bound to the JSON key "data", which must be a single object here rather than an array. A
     * reply whose "data" is an array makes Gson parsing fail for this class. The field is public,
     * so reading it directly and calling getArr_data give the same object.
     */
    @SerializedName("data")
    public Data arr_data;

    /**
     * Sets only the payload. BaseEntity's no-argument constructor runs implicitly, so the success
     * flag and error data keep whatever that constructor leaves.
     */
    public GetDistributorDataEntity(Data arr_data) {
        this.arr_data = arr_data;
    }

    /**
     * Java requires the super call first, so BaseEntity state is set before the payload is
     * attached. arr_data may be null, and nothing checks it.
     */
    public GetDistributorDataEntity(boolean isSuccess, errordata arr_error_data, Data arr_data) {
        super(isSuccess, arr_error_data);
        this.arr_data = arr_data;
    }

    public Data getArr_data() {
        return arr_data;
    }

    public void setArr_data(Data arr_data) {
        this.arr_data = arr_data;
    }

    /**
     * Static nested class, so a Data can be created without an enclosing reply, as in new
     * GetDistributorDataEntity.Data(), and it carries no hidden reference to one.
     */
    public static class Data implements Serializable {
        /**
         * Primitive int, so when the key is missing from the JSON the field stays 0, which cannot
         * be told apart from a real id of 0. The same holds for every other int id in this class.
         */
        @SerializedName("distributorid")
        private int distributorid;

        @SerializedName("distributorname")
        private String distributorname;

        @SerializedName("distributorcode")
        private String distributorcode;

        @SerializedName("distributortypeid")
        private int distributortypeid;

        @SerializedName("distributortype")
        private String distributortype;

        /**
         * The JSON key is spelled "longitute" and must match the server's key exactly. Renaming
         * the Java field does no harm, but changing the annotation string would leave the field
         * unfilled.
         */
        @SerializedName("longitute")
        private String longitute;

        /**
         * Coordinates are kept as text, not numbers, so callers must parse them and handle null or
         * non-numeric values themselves.
         */
        @SerializedName("lattitude")
        private String lattitude;

        @SerializedName("ownercontactno")
        private String ownercontactno;

        @SerializedName("owneremailid")
        private String owneremailid;

        @SerializedName("addressline1")
        private String addressline1;

        @SerializedName("addressline2")
        private String addressline2;

        @SerializedName("pincode")
        private String pincode;

        /**
         * A third location value alongside the two coordinate strings; nothing in this class keeps
         * it consistent with longitute and lattitude.
         */
        @SerializedName("latlonglocation")
        private String latlonglocation;

        /**
         * Both dates are stored as the raw strings the JSON holds, and no format is checked or
         * parsed here.
         */
        @SerializedName("birthdate")
        private String birthdate;

        @SerializedName("anniversarydate")
        private String anniversarydate;

        /**
         * Boxed Boolean with three states: true, false, or null when the key is absent or JSON
         * null. Assigning it to a primitive boolean, or testing it directly in an if, throws
         * NullPointerException in the null case.
         */
        @SerializedName("isapproved")
        private Boolean isapproved;

        /**
         * Numeric id paired with the display name in channelname. The two are stored
         * independently, so setting one does not update the other. State, city, area, sub-channel,
         * beat, category and sub-category follow the same id-plus-name pattern.
         */
        @SerializedName("channel")
        private int channel;

        @SerializedName("channelname")
        private String channelname;

        @SerializedName("stateid")
        private int stateid;

        @SerializedName("statename")
        private String statename;

        @SerializedName("cityid")
        private int cityid;

        @SerializedName("cityname")
        private String cityname;

        @SerializedName("areaid")
        private int areaid;

        @SerializedName("areaname")
        private String areaname;

        @SerializedName("gstno")
        private String gstno;

        @SerializedName("subchannelid")
        private int subchannelid;

        @SerializedName("subchannelname")
        private String subchannelname;

        /**
         * acavailable, isvccooler and retailerownvccooler are boxed Booleans and carry the same
         * null risk as isapproved.
         */
        @SerializedName("acavailable")
        private Boolean acavailable;

        @SerializedName("isvccooler")
        private Boolean isvccooler;

        /**
         * Boxed Double that is null when the key is absent. Arithmetic such as getDiscountmargin()
         * * 100 unboxes it and throws NullPointerException for null, so check for null before
         * computing with it.
         */
        @SerializedName("discountmargin")
        private Double discountmargin;

        @SerializedName("beatid")
        private int beatid;

        @SerializedName("beatname")
        private String beatname;

        @SerializedName("accountcode")
        private String accountcode;

        @SerializedName("retailernameforbilling")
        private String retailernameforbilling;

        @SerializedName("retaileraddressforbilling")
        private String retaileraddressforbilling;

        @SerializedName("retailerownvccooler")
        private Boolean retailerownvccooler;

        /**
         * Primitive id that defaults to 0 and is read alongside the text in vccoolertype.
         */
        @SerializedName("vccoolerid")
        private int vccoolerid;

        @SerializedName("vccoolertype")
        private String vccoolertype;

        /**
         * Null, not an empty list, when the key is missing, so callers must null-check before
         * iterating. Elements are the inner SelectedDistributorList class declared at the end of
         * Data.
         */
        @SerializedName("selecteddistributorlist")
        private ArrayList<SelectedDistributorList> arr_selecteddistributorlist;

        /**
         * The element type is shared with SaveCompetitorVisiCoolerDetailEntity, so changing that
         * class's fields or keys also changes how this list is parsed. Null when the key is
         * absent.
         */
        @SerializedName("competitorvccooler")
        private ArrayList<SaveCompetitorVisiCoolerDetailEntity.CompetitorVCCoolerDetail> arr_competitorvccooler;

        /**
         * Set only by the 44- and 46-argument constructors, by Gson or by setters. The 40-argument
         * constructor leaves categoryid and subcategoryid at 0 and both names null.
         */
        @SerializedName("categoryid")
        private int categoryid;

        @SerializedName("categoryname")
        private String categoryname;

        @SerializedName("subcategoryid")
        private int subcategoryid;

        @SerializedName("subcategoryname")
        private String subcategoryname;

        /**
         * Both speciality fields are plain strings set only by the 46-argument constructor, Gson
         * or their setters, and nothing here splits or parses their content.
         */
        @SerializedName("specialityids")
        private String specialityids;

        @SerializedName("specialitynames")
        private String specialitynames;

        /**
         * Leaves every int at 0 and every reference, including both lists, null until setters or
         * Gson fill the fields.
         */
        public Data() {
        }

        /**
         * Sets the first 40 fields in declaration order and leaves the category, sub-category and
         * speciality fields at 0 or null. Arguments are positional and many neighbours share a
         * type, such as the runs of String parameters, so swapping two of them still compiles and
         * silently stores values in the wrong fields.
         */
        public Data(int distributorid,
                    String distributorname,
                    String distributorcode,
                    int distributortypeid,
                    String distributortype,
                    String longitute,
                    String lattitude,
                    String ownercontactno,
                    String owneremailid,
                    String addressline1,
                    String addressline2,
                    String pincode,
                    String latlonglocation,
                    String birthdate,
                    String anniversarydate,
                    Boolean isapproved,
                    int channel,
                    String channelname,
                    int stateid,
                    String statename,
                    int cityid,
                    String cityname,
                    int areaid,
                    String areaname,
                    String gstno,
                    int subchannelid,
                    String subchannelname,
                    Boolean acavailable,
                    Boolean isvccooler,
                    Double discountmargin,
                    int beatid,
                    String beatname,
                    String accountcode,
                    String retailernameforbilling,
                    String retaileraddressforbilling,
                    Boolean retailerownvccooler,
                    int vccoolerid,
                    String vccoolertype,
                    ArrayList<SelectedDistributorList> arr_selecteddistributorlist,
                    ArrayList<SaveCompetitorVisiCoolerDetailEntity.CompetitorVCCoolerDetail> arr_competitorvccooler) {
            this.distributorid = distributorid;
            this.distributorname = distributorname;
            this.distributorcode = distributorcode;
            this.distributortypeid = distributortypeid;
            this.distributortype = distributortype;
            this.longitute = longitute;
            this.lattitude = lattitude;
            this.ownercontactno = ownercontactno;
            this.owneremailid = owneremailid;
            this.addressline1 = addressline1;
            this.addressline2 = addressline2;
            this.pincode = pincode;
            this.latlonglocation = latlonglocation;
            this.birthdate = birthdate;
            this.anniversarydate = anniversarydate;
            this.isapproved = isapproved;
            this.channel = channel;
            this.channelname = channelname;
            this.stateid = stateid;
            this.statename = statename;
            this.cityid = cityid;
            this.cityname = cityname;
            this.areaid = areaid;
            this.areaname = areaname;
            this.gstno = gstno;
            this.subchannelid = subchannelid;
            this.subchannelname = subchannelname;
            this.acavailable = acavailable;
            this.isvccooler = isvccooler;
            this.discountmargin = discountmargin;
            this.beatid = beatid;
            this.beatname = beatname;
            this.accountcode = accountcode;
            this.retailernameforbilling = retailernameforbilling;
            this.retaileraddressforbilling = retaileraddressforbilling;
            this.retailerownvccooler = retailerownvccooler;
            this.vccoolerid = vccoolerid;
            this.vccoolertype = vccoolertype;
            // Lists are stored by reference, not copied, so later changes the caller makes to
            // these lists show through this object.
            this.arr_selecteddistributorlist = arr_selecteddistributorlist;
            this.arr_competitorvccooler = arr_competitorvccooler;
        }

        /**
         * Same as the 40-argument constructor plus the four category fields; only specialityids
         * and specialitynames stay null.
         */
        public Data(int distributorid,
                    String distributorname,
                    String distributorcode,
                    int distributortypeid,
                    String distributortype,
                    String longitute,
                    String lattitude,
                    String ownercontactno,
                    String owneremailid,
                    String addressline1,
                    String addressline2,
                    String pincode,
                    String latlonglocation,
                    String birthdate,
                    String anniversarydate,
                    Boolean isapproved,
                    int channel,
                    String channelname,
                    int stateid,
                    String statename,
                    int cityid,
                    String cityname,
                    int areaid,
                    String areaname,
                    String gstno,
                    int subchannelid,
                    String subchannelname,
                    Boolean acavailable,
                    Boolean isvccooler,
                    Double discountmargin,
                    int beatid,
                    String beatname,
                    String accountcode,
                    String retailernameforbilling,
                    String retaileraddressforbilling,
                    Boolean retailerownvccooler,
                    int vccoolerid,
                    String vccoolertype,
                    ArrayList<SelectedDistributorList> arr_selecteddistributorlist,
                    ArrayList<SaveCompetitorVisiCoolerDetailEntity.CompetitorVCCoolerDetail> arr_competitorvccooler,
                    int categoryid,
                    String categoryname,
                    int subcategoryid,
                    String subcategoryname) {
            this.distributorid = distributorid;
            this.distributorname = distributorname;
            this.distributorcode = distributorcode;
            this.distributortypeid = distributortypeid;
            this.distributortype = distributortype;
            this.longitute = longitute;
            this.lattitude = lattitude;
            this.ownercontactno = ownercontactno;
            this.owneremailid = owneremailid;
            this.addressline1 = addressline1;
            this.addressline2 = addressline2;
            this.pincode = pincode;
            this.latlonglocation = latlonglocation;
            this.birthdate = birthdate;
            this.anniversarydate = anniversarydate;
            this.isapproved = isapproved;
            this.channel = channel;
            this.channelname = channelname;
            this.stateid = stateid;
            this.statename = statename;
            this.cityid = cityid;
            this.cityname = cityname;
            this.areaid = areaid;
            this.areaname = areaname;
            this.gstno = gstno;
            this.subchannelid = subchannelid;
            this.subchannelname = subchannelname;
            this.acavailable = acavailable;
            this.isvccooler = isvccooler;
            this.discountmargin = discountmargin;
            this.beatid = beatid;
            this.beatname = beatname;
            this.accountcode = accountcode;
            this.retailernameforbilling = retailernameforbilling;
            this.retaileraddressforbilling = retaileraddressforbilling;
            this.retailerownvccooler = retailerownvccooler;
            this.vccoolerid = vccoolerid;
            this.vccoolertype = vccoolertype;
            this.arr_selecteddistributorlist = arr_selecteddistributorlist;
            this.arr_competitorvccooler = arr_competitorvccooler;
            this.categoryid = categoryid;
            this.categoryname = categoryname;
            this.subcategoryid = subcategoryid;
            this.subcategoryname = subcategoryname;
        }

        /**
         * Sets all 46 fields. Any change to the field list has to be mirrored in this signature
         * and in the shorter constructors that share its leading parameters.
         */
        public Data(int distributorid,
                    String distributorname,
                    String distributorcode,
                    int distributortypeid,
                    String distributortype,
                    String longitute,
                    String lattitude,
                    String ownercontactno,
                    String owneremailid,
                    String addressline1,
                    String addressline2,
                    String pincode,
                    String latlonglocation,
                    String birthdate,
                    String anniversarydate,
                    Boolean isapproved,
                    int channel,
                    String channelname,
                    int stateid,
                    String statename,
                    int cityid,
                    String cityname,
                    int areaid,
                    String areaname,
                    String gstno,
                    int subchannelid,
                    String subchannelname,
                    Boolean acavailable,
                    Boolean isvccooler,
                    Double discountmargin,
                    int beatid,
                    String beatname,
                    String accountcode,
                    String retailernameforbilling,
                    String retaileraddressforbilling,
                    Boolean retailerownvccooler,
                    int vccoolerid,
                    String vccoolertype,
                    ArrayList<SelectedDistributorList> arr_selecteddistributorlist,
                    ArrayList<SaveCompetitorVisiCoolerDetailEntity.CompetitorVCCoolerDetail> arr_competitorvccooler,
                    int categoryid,
                    String categoryname,
                    int subcategoryid,
                    String subcategoryname,
                    String specialityids,
                    String specialitynames) {
            this.distributorid = distributorid;
            this.distributorname = distributorname;
            this.distributorcode = distributorcode;
            this.distributortypeid = distributortypeid;
            this.distributortype = distributortype;
            this.longitute = longitute;
            this.lattitude = lattitude;
            this.ownercontactno = ownercontactno;
            this.owneremailid = owneremailid;
            this.addressline1 = addressline1;
            this.addressline2 = addressline2;
            this.pincode = pincode;
            this.latlonglocation = latlonglocation;
            this.birthdate = birthdate;
            this.anniversarydate = anniversarydate;
            this.isapproved = isapproved;
            this.channel = channel;
            this.channelname = channelname;
            this.stateid = stateid;
            this.statename = statename;
            this.cityid = cityid;
            this.cityname = cityname;
            this.areaid = areaid;
            this.areaname = areaname;
            this.gstno = gstno;
            this.subchannelid = subchannelid;
            this.subchannelname = subchannelname;
            this.acavailable = acavailable;
            this.isvccooler = isvccooler;
            this.discountmargin = discountmargin;
            this.beatid = beatid;
            this.beatname = beatname;
            this.accountcode = accountcode;
            this.retailernameforbilling = retailernameforbilling;
            this.retaileraddressforbilling = retaileraddressforbilling;
            this.retailerownvccooler = retailerownvccooler;
            this.vccoolerid = vccoolerid;
            this.vccoolertype = vccoolertype;
            this.arr_selecteddistributorlist = arr_selecteddistributorlist;
            this.arr_competitorvccooler = arr_competitorvccooler;
            this.categoryid = categoryid;
            this.categoryname = categoryname;
            this.subcategoryid = subcategoryid;
            this.subcategoryname = subcategoryname;
            this.specialityids = specialityids;
            this.specialitynames = specialitynames;
        }

        /**
         * Returns the stored list itself, so adding or removing elements through the result
         * changes this Data. It may return null.
         */
        public ArrayList<SelectedDistributorList> getArr_selecteddistributorlist() {
            return arr_selecteddistributorlist;
        }

        public void setArr_selecteddistributorlist(ArrayList<SelectedDistributorList> arr_selecteddistributorlist) {
            this.arr_selecteddistributorlist = arr_selecteddistributorlist;
        }

        /**
         * Accessors from here down read and write fields directly with no validation. Setters
         * accept null for reference types, and int getters return 0 for values never set.
         */
        public int getDistributorid() {
            return distributorid;
        }

        public void setDistributorid(int distributorid) {
            this.distributorid = distributorid;
        }

        public String getDistributorname() {
            return distributorname;
        }

        public void setDistributorname(String distributorname) {
            this.distributorname = distributorname;
        }

        public String getDistributorcode() {
            return distributorcode;
        }

        public void setDistributorcode(String distributorcode) {
            this.distributorcode = distributorcode;
        }

        public int getDistributortypeid() {
            return distributortypeid;
        }

        public void setDistributortypeid(int distributortypeid) {
            this.distributortypeid = distributortypeid;
        }

        public String getDistributortype() {
            return distributortype;
        }

        public void setDistributortype(String distributortype) {
            this.distributortype = distributortype;
        }

        public String getLongitute() {
            return longitute;
        }

        public void setLongitute(String longitute) {
            this.longitute = longitute;
        }

        public String getLattitude() {
            return lattitude;
        }

        public void setLattitude(String lattitude) {
            this.lattitude = lattitude;
        }

        public String getOwnercontactno() {
            return ownercontactno;
        }

        public void setOwnercontactno(String ownercontactno) {
            this.ownercontactno = ownercontactno;
        }

        public String getOwneremailid() {
            return owneremailid;
        }

        public void setOwneremailid(String owneremailid) {
            this.owneremailid = owneremailid;
        }

        public String getAddressline1() {
            return addressline1;
        }

        public void setAddressline1(String addressline1) {
            this.addressline1 = addressline1;
        }

        public String getAddressline2() {
            return addressline2;
        }

        public void setAddressline2(String addressline2) {
            this.addressline2 = addressline2;
        }

        public String getPincode() {
            return pincode;
        }

        public void setPincode(String pincode) {
            this.pincode = pincode;
        }

        public String getLatlonglocation() {
            return latlonglocation;
        }

        public void setLatlonglocation(String latlonglocation) {
            this.latlonglocation = latlonglocation;
        }

        public String getBirthdate() {
            return birthdate;
        }

        public void setBirthdate(String birthdate) {
            this.birthdate = birthdate;
        }

        public String getAnniversarydate() {
            return anniversarydate;
        }

        public void setAnniversarydate(String anniversarydate) {
            this.anniversarydate = anniversarydate;
        }

        /**
         * May return null, so compare with Boolean.TRUE.equals(...) rather than unboxing when the
         * key can be missing.
         */
        public Boolean getIsapproved() {
            return isapproved;
        }

        public void setIsapproved(Boolean isapproved) {
            this.isapproved = isapproved;
        }

        public int getChannel() {
            return channel;
        }

        public void setChannel(int channel) {
            this.channel = channel;
        }

        public String getChannelname() {
            return channelname;
        }

        public void setChannelname(String channelname) {
            this.channelname = channelname;
        }

        public int getStateid() {
            return stateid;
        }

        public void setStateid(int stateid) {
            this.stateid = stateid;
        }

        public String getStatename() {
            return statename;
        }

        public void setStatename(String statename) {
            this.statename = statename;
        }

        public int getCityid() {
            return cityid;
        }

        public void setCityid(int cityid) {
            this.cityid = cityid;
        }

        public String getCityname() {
            return cityname;
        }

        public void setCityname(String cityname) {
            this.cityname = cityname;
        }

        public int getAreaid() {
            return areaid;
        }

        public void setAreaid(int areaid) {
            this.areaid = areaid;
        }

        public String getAreaname() {
            return areaname;
        }

        public void setAreaname(String areaname) {
            this.areaname = areaname;
        }

        public String getGstno() {
            return gstno;
        }

        public void setGstno(String gstno) {
            this.gstno = gstno;
        }

        public int getSubchannelid() {
            return subchannelid;
        }

        public void setSubchannelid(int subchannelid) {
            this.subchannelid = subchannelid;
        }

        public String getSubchannelname() {
            return subchannelname;
        }

        public void setSubchannelname(String subchannelname) {
            this.subchannelname = subchannelname;
        }

        public Boolean getAcavailable() {
            return acavailable;
        }

        public void setAcavailable(Boolean acavailable) {
            this.acavailable = acavailable;
        }

        public Boolean getIsvccooler() {
            return isvccooler;
        }

        public void setIsvccooler(Boolean isvccooler) {
            this.isvccooler = isvccooler;
        }

        public Double getDiscountmargin() {
            return discountmargin;
        }

        public void setDiscountmargin(Double discountmargin) {
            this.discountmargin = discountmargin;
        }

        public int getBeatid() {
            return beatid;
        }

        public void setBeatid(int beatid) {
            this.beatid = beatid;
        }

        public String getBeatname() {
            return beatname;
        }

        public void setBeatname(String beatname) {
            this.beatname = beatname;
        }

        public String getAccountcode() {
            return accountcode;
        }

        public void setAccountcode(String accountcode) {
            this.accountcode = accountcode;
        }

        public String getRetailernameforbilling() {
            return retailernameforbilling;
        }

        public void setRetailernameforbilling(String retailernameforbilling) {
            this.retailernameforbilling = retailernameforbilling;
        }

        /**
         * Can be null; test it the same way as getIsapproved.
         */
        public Boolean getRetailerownvccooler() {
            return retailerownvccooler;
        }

        public void setRetailerownvccooler(Boolean retailerownvccooler) {
            this.retailerownvccooler = retailerownvccooler;
        }

        public int getVccoolerid() {
            return vccoolerid;
        }

        public void setVccoolerid(int vccoolerid) {
            this.vccoolerid = vccoolerid;
        }

        public String getVccoolertype() {
            return vccoolertype;
        }

        public void setVccoolertype(String vccoolertype) {
            this.vccoolertype = vccoolertype;
        }

        /**
         * Returns the live list held by this Data, or null, so mutating it changes this object's
         * state.
         */
        public ArrayList<SaveCompetitorVisiCoolerDetailEntity.CompetitorVCCoolerDetail> getArr_competitorvccooler() {
            return arr_competitorvccooler;
        }

        public void setArr_competitorvccooler(ArrayList<SaveCompetitorVisiCoolerDetailEntity.CompetitorVCCoolerDetail> arr_competitorvccooler) {
            this.arr_competitorvccooler = arr_competitorvccooler;
        }

        public String getRetaileraddressforbilling() {
            return retaileraddressforbilling;
        }

        public void setRetaileraddressforbilling(String retaileraddressforbilling) {
            this.retaileraddressforbilling = retaileraddressforbilling;
        }

        public int getCategoryid() {
            return categoryid;
        }

        public void setCategoryid(int categoryid) {
            this.categoryid = categoryid;
        }

        public String getCategoryname() {
            return categoryname;
        }

        public void setCategoryname(String categoryname) {
            this.categoryname = categoryname;
        }

        public int getSubcategoryid() {
            return subcategoryid;
        }

        public void setSubcategoryid(int subcategoryid) {
            this.subcategoryid = subcategoryid;
        }

        public String getSubcategoryname() {
            return subcategoryname;
        }

        public void setSubcategoryname(String subcategoryname) {
            this.subcategoryname = subcategoryname;
        }

        /**
         * Null for objects built by the 40- or 44-argument constructors, unless it was set
         * afterwards or supplied in the JSON.
         */
        public String getSpecialityids() {
            return specialityids;
        }

        public void setSpecialityids(String specialityids) {
            this.specialityids = specialityids;
        }

        public String getSpecialitynames() {
            return specialitynames;
        }

        public void setSpecialitynames(String specialitynames) {
            this.specialitynames = specialitynames;
        }

        /**
         * Non-static inner class, so each instance holds a hidden reference to an enclosing Data.
         * Code outside Data must create one from an existing Data, as in data.new
         * SelectedDistributorList(5, name), and Java serialization of an element also writes that
         * enclosing Data.
         */
        public class SelectedDistributorList implements Serializable{
            /**
             * "selecteddistributorid" and "selecteddistributorname" are the JSON keys for each
             * list element; the id stays 0 when its key is absent.
             */
            @SerializedName("selecteddistributorid")
            private int selecteddistributorid;

            @SerializedName("selecteddistributorname")
            private String selecteddistributorname;

            /**
             * Leaves the id at 0 and the name null until the setters run.
             */
            public SelectedDistributorList() {
            }

            public SelectedDistributorList(int selecteddistributorid, String selecteddistributorname) {
                this.selecteddistributorid = selecteddistributorid;
                this.selecteddistributorname = selecteddistributorname;
            }

            public int getSelecteddistributorid() {
                return selecteddistributorid;
            }

            public void setSelecteddistributorid(int selecteddistributorid) {
                this.selecteddistributorid = selecteddistributorid;
            }

            public String getSelecteddistributorname() {
                return selecteddistributorname;
            }

            public void setSelecteddistributorname(String selecteddistributorname) {
                this.selecteddistributorname = selecteddistributorname;
            }
        }
    }
}
