/*
 * Models a call conclusion reply whose "data" key is a single object, not an array. That object
 * holds a check-in date and a list of customers. Each customer entry carries a place detail, a
 * contact person name and the last remarks, all as strings. Status and error come from BaseEntity
 * through the only constructor shown.
 */
package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import app.welralor.entitiesCRM.BaseEntity;

public class GetCustomerListWithCallConclusionEntity extends BaseEntity implements Serializable {

    /**
     * Data is a static nested class, so it can be built without an entity instance.
     */
    public static class Data implements Serializable{
        @SerializedName("checkindate")
        private String checkindate;
        /**
         * The JSON "customerlist" array is stored here. If the key is missing, the field stays
         * null.
         */
        @SerializedName("customerlist")
        private ArrayList<CustomerList> customerlist;

        public Data(String checkindate, ArrayList<CustomerList> customerlist) {
            this.checkindate = checkindate;
            this.customerlist = customerlist;
        }

        public String getCheckindate() {
            return checkindate;
        }

        public void setCheckindate(String checkindate) {
            this.checkindate = checkindate;
        }

        public ArrayList<CustomerList> getCustomerlist() {
            return customerlist;
        }

        public void setCustomerlist(ArrayList<CustomerList> customerlist) {
            this.customerlist = customerlist;
        }

        /**
         * This class is static and nested in Data, so it is created as new
         * GetCustomerListWithCallConclusionEntity.Data.CustomerList(detail, name, remarks).
         */
        public static class CustomerList implements Serializable{
            @SerializedName("checkedplaceiddetail")
            private String checkedplaceiddetail;
            @SerializedName("contactpersonname")
            private String contactpersonname;
            @SerializedName("lastremarks")
            private String lastremarks;

            public CustomerList(String checkedplaceiddetail, String contactpersonname, String lastremarks) {
                this.checkedplaceiddetail = checkedplaceiddetail;
                this.contactpersonname = contactpersonname;
                this.lastremarks = lastremarks;
            }

            public String getCheckedplaceiddetail() {
                return checkedplaceiddetail;
            }

            public void setCheckedplaceiddetail(String checkedplaceiddetail) {
                this.checkedplaceiddetail = checkedplaceiddetail;
            }

            public String getContactpersonname() {
                return contactpersonname;
            }

            public void setContactpersonname(String contactpersonname) {
                this.contactpersonname = contactpersonname;
            }

            public String getLastremarks() {
                return lastremarks;
            }

            public void setLastremarks(String lastremarks) {
                this.lastremarks = lastremarks;
            }
        }
    }

    /**
     * Despite its name, this field holds one Data object, matching a JSON object under "data". It
     * is public, so it can be changed without the setter.
     */
    @SerializedName("data")
    public Data arr_data;


    /**
     * This is the only constructor, so building the entity in code always supplies status, error
     * and the Data object.
     */
    public GetCustomerListWithCallConclusionEntity(boolean status, errordata error, Data arr_data) {
        super(status, error);
        this.arr_data = arr_data;
    }

    public Data getArr_data() {
        return arr_data;
    }

    public void setArr_data(Data arr_data) {
        this.arr_data = arr_data;
    }
}
