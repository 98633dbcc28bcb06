package app.welralor.entitiesCRM;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Request sent to save a foreign distributor: DistributorData is the body.
 */
public class SaveDistributorCRMEntity {
    public static class DistributorData implements Serializable {
        @SerializedName("distributorid")
        private String distributorid;

        @SerializedName("distributorname")
        private String distributorname;

        @SerializedName("address")
        private String address;

        @SerializedName("countryid")
        private String countryid;

        @SerializedName("stateid")
        private String stateid;

        @SerializedName("cityid")
        private String cityid;

        @SerializedName("mobile")
        private String mobile;

        @SerializedName("email")
        private String email;

        @SerializedName("telephone")
        private String telephone;

        @SerializedName("fax")
        private String fax;

        @SerializedName("shippingaddress")
        private String shippingaddress;

        @SerializedName("billingaddress")
        private String billingaddress;

        @SerializedName("typeid")
        private String typeid;

        @SerializedName("stageid")
        private String stageid;

        @SerializedName("headoffaddress")
        private String headoffaddress;

        @SerializedName("headoffemail")
        private String headoffemail;

        @SerializedName("headofftel")
        private String headofftel;

        @SerializedName("headofffax")
        private String headofffax;

        @SerializedName("headoffwebsite")
        private String headoffwebsite;

        @SerializedName("issubdistributor")
        private boolean issubdistributor;

        @SerializedName("personid")
        private String personid;

        @SerializedName("companyid")
        private String companyid;

        public DistributorData(String distributorid, String distributorname, String address, String countryid, String stateid, String cityid, String mobile, String email, String telephone, String fax, String shippingaddress, String billingaddress, String typeid, String stageid, String headoffaddress, String headoffemail, String headofftel, String headofffax, String headoffwebsite, boolean issubdistributor, String personid, String companyid) {
            this.distributorid = distributorid;
            this.distributorname = distributorname;
            this.address = address;
            this.countryid = countryid;
            this.stateid = stateid;
            this.cityid = cityid;
            this.mobile = mobile;
            this.email = email;
            this.telephone = telephone;
            this.fax = fax;
            this.shippingaddress = shippingaddress;
            this.billingaddress = billingaddress;
            this.typeid = typeid;
            this.stageid = stageid;
            this.headoffaddress = headoffaddress;
            this.headoffemail = headoffemail;
            this.headofftel = headofftel;
            this.headofffax = headofffax;
            this.headoffwebsite = headoffwebsite;
            this.issubdistributor = issubdistributor;
            this.personid = personid;
            this.companyid = companyid;
        }
    }
}
