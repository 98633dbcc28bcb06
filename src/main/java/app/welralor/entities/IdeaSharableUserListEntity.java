/*
 * Holds a reply whose data key is a list of people. Each entry has a person id, company id, first
 * and last name and an active marker, all kept as strings.
 */
package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import app.welralor.entitiesCRM.BaseEntity;

public class IdeaSharableUserListEntity extends BaseEntity {

    /**
     * Public list, also exposed through the accessors with the same reference; it is null when the
     * key is missing.
     */
    @SerializedName("data")
    public ArrayList<Data> arr_data;

    public IdeaSharableUserListEntity() {
    }

    /**
     * Passes success and errorData to BaseEntity and stores the list as given.
     */
    public IdeaSharableUserListEntity(boolean success, errordata errorData, ArrayList<Data> arr_data) {
        super(success, errorData);
        this.arr_data = arr_data;
    }

    public ArrayList<Data> getArr_data() {
        return arr_data;
    }

    public void setArr_data(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    /**
     * Static nested class with only an all-args constructor; Gson fills its private fields by
     * reflection from the keys below.
     */
    public static class Data implements Serializable
    {
        /**
         * The id arrives and is kept as a string, so numeric comparison needs parsing where it is
         * used.
         */
        @SerializedName("personid")
        private String personid;
        @SerializedName("companyid")
        private String companyid;
        @SerializedName("firstname")
        private String firstname;
        @SerializedName("lastname")
        private String lastname;
        /**
         * A string, not a boolean, so testing it means comparing text; values such as "true" and
         * "1" are different strings.
         */
        @SerializedName("isactive")
        private String isactive;

        /**
         * Five strings in a row, so a swapped argument still compiles; keep each matched to its
         * parameter name.
         */
        public Data(String personid, String companyid, String firstname, String lastname, String isactive) {
            this.personid = personid;
            this.companyid = companyid;
            this.firstname = firstname;
            this.lastname = lastname;
            this.isactive = isactive;
        }

        public String getPersonid() {
            return personid;
        }

        public void setPersonid(String personid) {
            this.personid = personid;
        }

        public String getCompanyid() {
            return companyid;
        }

        public void setCompanyid(String companyid) {
            this.companyid = companyid;
        }

        public String getFirstname() {
            return firstname;
        }

        public void setFirstname(String firstname) {
            this.firstname = firstname;
        }

        public String getLastname() {
            return lastname;
        }

        public void setLastname(String lastname) {
            this.lastname = lastname;
        }

        public String getIsactive() {
            return isactive;
        }

        public void setIsactive(String isactive) {
            this.isactive = isactive;
        }
    }
}
