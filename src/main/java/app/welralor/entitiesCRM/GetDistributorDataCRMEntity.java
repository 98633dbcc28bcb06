/*
 * Gson target for a distributor list response: the "data" array becomes Data records whose String
 * fields are matched to JSON keys by @SerializedName. The outer entity passes the success flag and
 * error to BaseEntity and keeps the list. Data is static, so records can exist on their own. Both
 * classes implement Serializable, but whether the whole object serializes also depends on the
 * fields BaseEntity contributes.
 */
package app.welralor.entitiesCRM;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class GetDistributorDataCRMEntity extends BaseEntity implements Serializable {

    /**
     * Key "data" fills arr_data; an absent or null key leaves it null, while an empty array gives
     * an empty list.
     */
    @SerializedName("data")
    public ArrayList<Data> arr_data;

    /**
     * Empty constructor that Gson uses before setting fields from the JSON.
     */
    public GetDistributorDataCRMEntity() {
    }

    /**
     * Java requires the base part first, so super runs before the list reference is stored; the
     * list is kept as passed, not copied.
     */
    public GetDistributorDataCRMEntity(boolean success, errordata error, ArrayList<Data> arr_data) {
        super(success, error);
        this.arr_data = arr_data;
    }

    /**
     * Returns the live list, so changes through it alter this entity.
     */
    public ArrayList<Data> getArr_data() {
        return arr_data;
    }

    public void setArr_data(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    /**
     * Static nested class, created directly as new GetDistributorDataCRMEntity.Data().
     */
    public static class Data implements Serializable {

        /**
         * Ids stay Strings; a numeric JSON value arrives as text, so 7 becomes "7" and must be
         * compared with equals.
         */
        @SerializedName("distributorid")
        public String distributorid;
        @SerializedName("distributorname")
        public String distributorname;
        @SerializedName("address")
        public String address;
        @SerializedName("countryid")
        public String countryid;
        @SerializedName("stateid")
        public String stateid;
        @SerializedName("cityid")
        public String cityid;
        @SerializedName("stageid")
        public String stageid;
        /**
         * mobile, email, telephone and fax are the distributor's own contacts, while the headoff*
         * fields hold the head office's. They are separate keys and nothing here copies one set
         * into the other.
         */
        @SerializedName("mobile")
        public String mobile;
        @SerializedName("email")
        public String email;
        @SerializedName("telephone")
        public String telephone;
        @SerializedName("fax")
        public String fax;
        @SerializedName("headoffaddress")
        public String headoffaddress;
        @SerializedName("headoffemail")
        public String headoffemail;
        @SerializedName("headofftel")
        public String headofftel;
        @SerializedName("headofffax")
        public String headofffax;
        @SerializedName("headoffwebsite")
        public String headoffwebsite;
        /**
         * Shipping and billing addresses are separate from address; none is derived from another,
         * so any of them may be null on its own.
         */
        @SerializedName("shippingaddress")
        public String shippingaddress;
        @SerializedName("billingaddress")
        public String billingaddress;
        @SerializedName("distributortypeid")
        public String distributortypeid;
        /**
         * The field is named statusid but filled from the JSON key "typeid", so getStatusid and
         * setStatusid read and write the "typeid" value. No field is bound to a "statusid" key.
         */
        @SerializedName("typeid")
        public String statusid;
        @SerializedName("companyid")
        public String companyid;
        @SerializedName("personid")
        public String personid;
        /**
         * Kept as a String rather than a boolean: Gson turns a JSON true into "true" and a JSON 1
         * into "1", so callers must compare against the text form the server actually sends.
         */
        @SerializedName("issubdistributor")
        public String issubdistributor;
        @SerializedName("foreigncustomertypeid")
        public String foreigncustomertypeid;
        /**
         * Display names for the place whose codes are in countryid, stateid and cityid.
         */
        @SerializedName("countryname")
        public String countryname;
        @SerializedName("statename")
        public String statename;
        @SerializedName("cityname")
        public String cityname;

        /**
         * The accessors below read or write their fields directly, with no checks or defaults.
         */
        public String getDistributorid() {
            return distributorid;
        }

        public void setDistributorid(String distributorid) {
            this.distributorid = distributorid;
        }

        public String getDistributorname() {
            return distributorname;
        }

        public void setDistributorname(String distributorname) {
            this.distributorname = distributorname;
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

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public String getFax() {
            return fax;
        }

        public void setFax(String fax) {
            this.fax = fax;
        }

        public String getHeadoffaddress() {
            return headoffaddress;
        }

        public void setHeadoffaddress(String headoffaddress) {
            this.headoffaddress = headoffaddress;
        }

        public String getHeadoffemail() {
            return headoffemail;
        }

        public void setHeadoffemail(String headoffemail) {
            this.headoffemail = headoffemail;
        }

        public String getHeadofftel() {
            return headofftel;
        }

        public void setHeadofftel(String headofftel) {
            this.headofftel = headofftel;
        }

        public String getHeadofffax() {
            return headofffax;
        }

        public void setHeadofffax(String headofffax) {
            this.headofffax = headofffax;
        }

        public String getHeadoffwebsite() {
            return headoffwebsite;
        }

        public void setHeadoffwebsite(String headoffwebsite) {
            this.headoffwebsite = headoffwebsite;
        }

        public String getShippingaddress() {
            return shippingaddress;
        }

        public void setShippingaddress(String shippingaddress) {
            this.shippingaddress = shippingaddress;
        }

        public String getBillingaddress() {
            return billingaddress;
        }

        public void setBillingaddress(String billingaddress) {
            this.billingaddress = billingaddress;
        }

        public String getDistributortypeid() {
            return distributortypeid;
        }

        public void setDistributortypeid(String distributortypeid) {
            this.distributortypeid = distributortypeid;
        }

        /**
         * Returns the value read from the "typeid" key.
         */
        public String getStatusid() {
            return statusid;
        }

        public void setStatusid(String statusid) {
            this.statusid = statusid;
        }

        public String getCompanyid() {
            return companyid;
        }

        public void setCompanyid(String companyid) {
            this.companyid = companyid;
        }

        public String getPersonid() {
            return personid;
        }

        public void setPersonid(String personid) {
            this.personid = personid;
        }

        public String getIssubdistributor() {
            return issubdistributor;
        }

        public void setIssubdistributor(String issubdistributor) {
            this.issubdistributor = issubdistributor;
        }

        public String getForeigncustomertypeid() {
            return foreigncustomertypeid;
        }

        public void setForeigncustomertypeid(String foreigncustomertypeid) {
            this.foreigncustomertypeid = foreigncustomertypeid;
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

        /**
         * No-argument constructor for Gson and for setter-by-setter filling.
         */
        public Data() {
        }

        /**
         * Takes 27 Strings in field order; the twentieth, statusid, fills the field Gson otherwise
         * fills from "typeid". Swapped arguments are not caught by the compiler.
         */
        public Data(String distributorid, String distributorname, String address, String countryid, String stateid, String cityid, String stageid, String mobile, String email, String telephone, String fax, String headoffaddress, String headoffemail, String headofftel, String headofffax, String headoffwebsite, String shippingaddress, String billingaddress, String distributortypeid, String statusid, String companyid, String personid, String issubdistributor, String foreigncustomertypeid, String countryname, String statename, String cityname) {
            this.distributorid = distributorid;
            this.distributorname = distributorname;
            this.address = address;
            this.countryid = countryid;
            this.stateid = stateid;
            this.cityid = cityid;
            this.stageid = stageid;
            this.mobile = mobile;
            this.email = email;
            this.telephone = telephone;
            this.fax = fax;
            this.headoffaddress = headoffaddress;
            this.headoffemail = headoffemail;
            this.headofftel = headofftel;
            this.headofffax = headofffax;
            this.headoffwebsite = headoffwebsite;
            this.shippingaddress = shippingaddress;
            this.billingaddress = billingaddress;
            this.distributortypeid = distributortypeid;
            this.statusid = statusid;
            this.companyid = companyid;
            this.personid = personid;
            this.issubdistributor = issubdistributor;
            this.foreigncustomertypeid = foreigncustomertypeid;
            this.countryname = countryname;
            this.statename = statename;
            this.cityname = cityname;
        }
    }
}
