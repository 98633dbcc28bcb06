/*
 * Carries a response whose "data" array lists people with pending approvals. Each entry has a user
 * id, a pending total, a short name, a full name and a profile image string. Three constructors
 * exist: one with the success flag and error for BaseEntity, one with just the list, and an empty
 * one that leaves the list null.
 */
package app.welralor.entities;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ModuleWiseApprovalSummaryDetailEntity extends BaseEntity implements Serializable {

    @SerializedName("data")
    private ArrayList<Data> arr_data;

    public ModuleWiseApprovalSummaryDetailEntity(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    public ModuleWiseApprovalSummaryDetailEntity(boolean isSuccess, errordata error, ArrayList<Data> arr_data) {
        super(isSuccess, error);
        this.arr_data = arr_data;
    }

    /**
     * Leaves arr_data null, so callers must set it or null-check before iterating.
     */
    public ModuleWiseApprovalSummaryDetailEntity() {
    }

    public ArrayList<Data> getArr_data() {
        return arr_data;
    }

    public void setArr_data(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    /**
     * A non-static inner class, so it keeps a reference to its enclosing entity and must be
     * created as entity.new Data(...) from outside.
     */
    public class Data implements Serializable {
        @SerializedName("userid")
        private int userid;
        @SerializedName("pendingtotal")
        private int pendingtotal;
        @SerializedName("shortname")
        private String shortname;
        @SerializedName("personname")
        private String personname;
        @SerializedName("profileimage")
        private String profileimage;

        /**
         * Leaves every field at its default: 0 for the ints and null for the strings.
         */
        public Data() {
        }

        public Data(int userid, int pendingtotal, String shortname, String personname, String profileimage) {
            this.userid = userid;
            this.pendingtotal = pendingtotal;
            this.shortname = shortname;
            this.personname = personname;
            this.profileimage = profileimage;
        }

        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }

        public int getPendingtotal() {
            return pendingtotal;
        }

        public void setPendingtotal(int pendingtotal) {
            this.pendingtotal = pendingtotal;
        }

        public String getShortname() {
            return shortname;
        }

        public void setShortname(String shortname) {
            this.shortname = shortname;
        }

        public String getPersonname() {
            return personname;
        }

        public void setPersonname(String personname) {
            this.personname = personname;
        }

        public String getProfileimage() {
            return profileimage;
        }

        public void setProfileimage(String profileimage) {
            this.profileimage = profileimage;
        }
    }
}
