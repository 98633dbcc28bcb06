/*
 * Holds a parsed list of foreign customers, each row giving id, name, type name, category id and a
 * colour, all as Strings, next to the BaseEntity status and error. Gson binds the "data" array to
 * arr_data and each row's fields by their annotation keys. The row class is static, so rows can be
 * built without an enclosing list, through either the empty or the five-argument constructor.
 */
package app.welralor.entitiesCRM;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class PersonWiseForeignCustomerListCRMEntity extends BaseEntity implements Serializable {
    /**
     * Null when the JSON carries no "data" key, so callers check before iterating.
     */
    @SerializedName("data")
    public ArrayList<Data> arr_data;

    public PersonWiseForeignCustomerListCRMEntity() {

    }

    /**
     * The list is stored by reference after the status and error go to BaseEntity.
     */
    public PersonWiseForeignCustomerListCRMEntity(boolean issuccess, errordata error, ArrayList<Data> arr_data) {
        super(issuccess, error);
        this.arr_data = arr_data;
    }

    public ArrayList<Data> getArr_data() {
        return arr_data;
    }

    public void setArr_data(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    public static class Data implements Serializable {
        public Data() {

        }

        /**
         * Arguments are id, name, type name, category id and colour; all five are Strings, so
         * mixing up the two ids still compiles.
         */
        public Data(String foreigncustomerid, String foreigncustomername, String typename, String foreigncustomercategoryid, String color) {
            this.foreigncustomerid = foreigncustomerid;
            this.foreigncustomername = foreigncustomername;
            this.typename = typename;
            this.foreigncustomercategoryid = foreigncustomercategoryid;
            this.color = color;
        }

        @SerializedName("foreigncustomerid")
        public String foreigncustomerid;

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

        public String getTypename() {
            return typename;
        }

        public void setTypename(String typename) {
            this.typename = typename;
        }

        public String getForeigncustomercategoryid() {
            return foreigncustomercategoryid;
        }

        public void setForeigncustomercategoryid(String foreigncustomercategoryid) {
            this.foreigncustomercategoryid = foreigncustomercategoryid;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        /**
         * Declared after the accessors; Gson maps by annotation name, so position does not matter.
         */
        @SerializedName("foreigncustomername")
        public String foreigncustomername;
        @SerializedName("typename")
        public String typename;
        @SerializedName("foreigncustomercategoryid")
        public String foreigncustomercategoryid;
        /**
         * Kept as the text sent; nothing here checks or converts its format, so any parsing into a
         * colour happens in the caller and can fail there.
         */
        @SerializedName("color")
        public String color;

    }
}
