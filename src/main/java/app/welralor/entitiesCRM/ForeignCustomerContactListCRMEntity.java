/*
 * Holds a decoded server list of contact persons, each a contact id and a person name. Gson reads
 * them from the JSON "data" array into arr_data, and status and error go to the BaseEntity
 * constructor unchanged.
 */
package app.welralor.entitiesCRM;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ForeignCustomerContactListCRMEntity extends BaseEntity implements Serializable {
    public ForeignCustomerContactListCRMEntity(boolean status, errordata error, ArrayList<Data> arr_data) {
        super(status, error);
        // Shares the caller's list rather than copying it.
        this.arr_data = arr_data;
    }

    public ForeignCustomerContactListCRMEntity() {
        super();
    }

    /**
     * Null when the reply lacks a "data" key.
     */
    @SerializedName("data")
    public ArrayList<Data> arr_data;

    public ArrayList<Data> getArr_data() {
        return arr_data;
    }

    public void setArr_data(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    /**
     * Static nested, so rows can be built without an enclosing entity.
     */
    public static class Data implements Serializable {
        /**
         * Takes the id first and the name second. Both are Strings, so mistakes in order are not
         * caught at compile time.
         */
        public Data(String foreigncustomercontactid, String contactpersonname) {
            this.foreigncustomercontactid = foreigncustomercontactid;
            this.contactpersonname = contactpersonname;
        }

        public Data() {
            super();
        }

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
    }
}
