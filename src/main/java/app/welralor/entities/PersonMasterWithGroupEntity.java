/*
 * Holds a list of persons from the "data" key. It extends BaseEntityTemp rather than the CRM
 * BaseEntity. Each row holds a personid, profileimage, name, empcode and an isteam flag, all kept
 * as strings.
 */
package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class PersonMasterWithGroupEntity extends BaseEntityTemp implements Serializable {
    @SerializedName("data")
    private ArrayList<Data> arr_data;

    /**
     * This constructor calls the base no-argument constructor implicitly, so the success and error
     * fields keep whatever defaults BaseEntityTemp gives them.
     */
    public PersonMasterWithGroupEntity(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    /**
     * Hands success and error data to the base constructor, then keeps a reference to the given
     * list rather than a copy.
     */
    public PersonMasterWithGroupEntity(boolean success, errordata errorData, ArrayList<Data> arr_data) {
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
     * Data is a non-static inner class, so code outside Gson needs an enclosing entity to create
     * one (entity.new Data()). Java serialization of a row also writes the enclosing entity along
     * with its whole list.
     */
    public class Data implements Serializable {

        @SerializedName("personid")
        private String personid;
        @SerializedName("profileimage")
        private String profileimage;
        @SerializedName("name")
        private String name;
        @SerializedName("empcode")
        private String empcode;
        /**
         * isteam is a String, so a JSON boolean true is read as the text "true" and tests on it
         * compare text.
         */
        @SerializedName("isteam")
        private String isteam;

        public Data() {
        }

        /**
         * The argument order is personid, profileimage, name, empcode, isteam. All five are
         * String, so a swapped pair compiles without error.
         */
        public Data(String personid, String profileimage, String name, String empcode, String isteam) {
            this.personid = personid;
            this.profileimage = profileimage;
            this.name = name;
            this.empcode = empcode;
            this.isteam = isteam;
        }

        public String getPersonid() {
            return personid;
        }

        public void setPersonid(String personid) {
            this.personid = personid;
        }

        public String getProfileimage() {
            return profileimage;
        }

        public void setProfileimage(String profileimage) {
            this.profileimage = profileimage;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getEmpcode() {
            return empcode;
        }

        public void setEmpcode(String empcode) {
            this.empcode = empcode;
        }

        public String getIsteam() {
            return isteam;
        }

        public void setIsteam(String isteam) {
            this.isteam = isteam;
        }
    }
}
