package app.welralor.fragments;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Contact persons shown on a customer's profile.
 */
public class CustomerProfileContactPersonListEntity extends BaseEntity implements Serializable {
    @SerializedName("data")
    private ArrayList<Data> arr_data;

    public CustomerProfileContactPersonListEntity() {
    }

    public static class Data implements Serializable {
        @SerializedName("clientname")
        private String clientname;

        @SerializedName("departmentname")
        private String departmentname;

        @SerializedName("mobilenumber")
        private String mobilenumber;

        @SerializedName("landlinenumber")
        private String landlinenumber;

        @SerializedName("specialityname")
        private String specialityname;

        public Data() {
        }

        public String getClientname() {
            return clientname;
        }

        public String getDepartmentname() {
            return departmentname;
        }

        public String getMobilenumber() {
            return mobilenumber;
        }

        public String getLandlinenumber() {
            return landlinenumber;
        }

        public String getSpecialityname() {
            return specialityname;
        }
    }
}
