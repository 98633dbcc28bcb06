package app.welralor.entitiesCRM;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Contact persons of a foreign customer or distributor.
 */
public class GetCustomerContactPersonDetail extends BaseEntity implements Serializable {
    @SerializedName("data")
    public ArrayList<Data> arr_data;

    public GetCustomerContactPersonDetail() {
    }

    public static class Data implements Serializable {
        @SerializedName("foreigncustomercontactid")
        public String foreigncustomercontactid;

        @SerializedName("contactpersonname")
        public String contactpersonname;

        @SerializedName("department")
        public String department;

        @SerializedName("designation")
        public String designation;

        @SerializedName("phone")
        public String phone;

        @SerializedName("fax")
        public String fax;

        @SerializedName("email")
        public String email;

        @SerializedName("cell")
        public String cell;

        @SerializedName("web")
        public String web;

        @SerializedName("skype")
        public String skype;

        @SerializedName("foreigncompetitorid")
        public String foreigncompetitorid;

        @SerializedName("foreigncompetitorname")
        public String foreigncompetitorname;

        public Data() {
        }
    }
}
