/*
 * Gson target for a response whose "data" array holds customers, each with a name, id, tour id and
 * a nested "contactdata" array of contact persons. The outer class adds only this list to
 * BaseEntity, passing the success flag and error to its constructor. Data and ContactData are
 * inner, non-static classes, so each instance is tied to an enclosing object.
 */
package app.welralor.entitiesCRM;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class GetCustomerDistributorDetailCRMEntity extends BaseEntity {

    /**
     * The accessors are named getData/setData while the field is arr_data; Gson reads the key
     * "data" into this field either way. A missing key leaves it null.
     */
    @SerializedName("data")
    public ArrayList<Data> arr_data;

    public ArrayList<Data> getData() {
        return arr_data;
    }

    public void setData(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    public GetCustomerDistributorDetailCRMEntity() {
    }

    /**
     * Stores the passed list reference itself, so later changes to it show through this entity.
     */
    public GetCustomerDistributorDetailCRMEntity(boolean success, errordata error, ArrayList<Data> arr_data) {
        super(success, error);
        this.arr_data = arr_data;
    }

    /**
     * Because Data is inner, Java code can create one only through an existing entity, as
     * entity.new Data(...).
     */
    public class Data implements Serializable {

        @SerializedName("foreigncustomername")
        public String foreigncustomername;
        @SerializedName("foreigncustomerid")
        public String foreigncustomerid;
        @SerializedName("foreigntourid")
        public String foreigntourid;
        /**
         * Nested JSON array; it stays null when a customer has no "contactdata" key, so check
         * before looping over contact persons.
         */
        @SerializedName("contactdata")
        public ArrayList<ContactData> arr_contactdata;

        public Data() {
        }

        public String getForeigncustomername() {
            return foreigncustomername;
        }

        public void setForeigncustomername(String foreigncustomername) {
            this.foreigncustomername = foreigncustomername;
        }

        public String getForeigncustomerid() {
            return foreigncustomerid;
        }

        public void setForeigncustomerid(String foreigncustomerid) {
            this.foreigncustomerid = foreigncustomerid;
        }

        public String getForeigntourid() {
            return foreigntourid;
        }

        public void setForeigntourid(String foreigntourid) {
            this.foreigntourid = foreigntourid;
        }

        public ArrayList<ContactData> getContactdata() {
            return arr_contactdata;
        }

        public void setContactdata(ArrayList<ContactData> arr_contactdata) {
            this.arr_contactdata = arr_contactdata;
        }

        public Data(String foreigncustomername, String foreigncustomerid, String foreigntourid, ArrayList<ContactData> arr_contactdata) {
            this.foreigncustomername = foreigncustomername;
            this.foreigncustomerid = foreigncustomerid;
            this.foreigntourid = foreigntourid;
            this.arr_contactdata = arr_contactdata;
        }

        /**
         * Also inner, to Data, so code builds one as data.new ContactData(id, name); the id and
         * name are stored exactly as given.
         */
        public class ContactData implements Serializable {

            @SerializedName("foreigncustomercontactid")
            public String foreigncustomercontactid;
            @SerializedName("contactpersonname")
            public String contactpersonname;

            public String getForeigncustomercontactid() {
                return foreigncustomercontactid;
            }

            public void setForeigncustomercontactid(String foreigncustomercontactid) {
                this.foreigncustomercontactid = foreigncustomercontactid;
            }

            public String getContactpersonname() {
                return contactpersonname;
            }

            public void setContactpersonname(String contactpersonname) {
                this.contactpersonname = contactpersonname;
            }

            public ContactData() {
            }

            public ContactData(String foreigncustomercontactid, String contactpersonname) {
                this.foreigncustomercontactid = foreigncustomercontactid;
                this.contactpersonname = contactpersonname;
            }
        }
    }

}
