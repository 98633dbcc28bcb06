/*
 * Holds a list of checklist users as Gson reads it. The "data" array becomes Data rows of person
 * id, name and profile image, and the result flag and error data go to BaseEntity. A row uses the
 * same three keys as the person rows in the person-wise progress and person-detail responses, but
 * without their counters or detail items.
 */
package app.welralor.entities;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class CheckListUsersEntity extends BaseEntity
{
    /**
     * Null when the response has no "data" key. The constructor stores the caller's list without
     * copying it.
     */
    @SerializedName("data")
    private ArrayList<Data> arrayList;

    public CheckListUsersEntity(boolean _result, errordata data_error, ArrayList<Data> arrayList) {
        super(_result, data_error);
        this.arrayList = arrayList;
    }

    public ArrayList<Data> getArrayList() {
        return arrayList;
    }

    public void setArrayList(ArrayList<Data> arrayList) {
        this.arrayList = arrayList;
    }

    public static class Data implements Serializable
    {
        @SerializedName("personid")
        private int PersonID;

        @SerializedName("personname")
        private String PersonName;

        /**
         * Kept as the raw string from the JSON; nothing here checks or loads it.
         */
        @SerializedName("profileimage")
        private String ProfileImage;

        public Data(int personID, String personName, String profileImage) {
            PersonID = personID;
            PersonName = personName;
            ProfileImage = profileImage;
        }

        public int getPersonID() {
            return PersonID;
        }

        public void setPersonID(int personID) {
            PersonID = personID;
        }

        public String getPersonName() {
            return PersonName;
        }

        public void setPersonName(String personName) {
            PersonName = personName;
        }

        public String getProfileImage() {
            return ProfileImage;
        }

        public void setProfileImage(String profileImage) {
            ProfileImage = profileImage;
        }
    }
}
