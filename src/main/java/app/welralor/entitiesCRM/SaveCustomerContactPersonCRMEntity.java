package app.welralor.entitiesCRM;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Contact persons sent on save, with the person saving them and the customer or distributor
 * they belong to.
 */
public class SaveCustomerContactPersonCRMEntity implements Serializable {
    @SerializedName("foreigncustomercontactdata")
    private ArrayList<foreigncustomercontactdata> foreigncustomercontactdata;

    @SerializedName("personid")
    private String personid;

    @SerializedName("foreigncustomerid")
    private String foreigncustomerid;

    @SerializedName("foreigncustomertypeid")
    private String foreigncustomertypeid;

    public SaveCustomerContactPersonCRMEntity(ArrayList<foreigncustomercontactdata> foreigncustomercontactdata, String personid, String foreigncustomerid, String foreigncustomertypeid) {
        this.foreigncustomercontactdata = foreigncustomercontactdata;
        this.personid = personid;
        this.foreigncustomerid = foreigncustomerid;
        this.foreigncustomertypeid = foreigncustomertypeid;
    }

    public static class foreigncustomercontactdata implements Serializable {
        @SerializedName("foreigncustomercontactid")
        private String foreigncustomercontactid;

        @SerializedName("contactpersonname")
        private String contactpersonname;

        @SerializedName("designation")
        private String designation;

        @SerializedName("department")
        private String department;

        @SerializedName("phone")
        private String phone;

        @SerializedName("fax")
        private String fax;

        @SerializedName("email")
        private String email;

        @SerializedName("cell")
        private String cell;

        @SerializedName("web")
        private String web;

        @SerializedName("skype")
        private String skype;

        @SerializedName("foreigncompetitorid")
        private String foreigncompetitorid;

        public foreigncustomercontactdata(String foreigncustomercontactid, String contactpersonname, String designation, String department, String phone, String fax, String email, String cell, String web, String skype, String foreigncompetitorid) {
            this.foreigncustomercontactid = foreigncustomercontactid;
            this.contactpersonname = contactpersonname;
            this.designation = designation;
            this.department = department;
            this.phone = phone;
            this.fax = fax;
            this.email = email;
            this.cell = cell;
            this.web = web;
            this.skype = skype;
            this.foreigncompetitorid = foreigncompetitorid;
        }
    }
}
