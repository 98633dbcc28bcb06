/*
 * Carries the people that can be assigned to an idea, read from the JSON key data as a list of
 * person id, profile image and name strings. The full constructor hands result and error data to
 * the base entity and stores the list by reference, without copying it.
 */
package app.welralor.entities;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class IdeaUserAssigneesEntity extends BaseEntity {
    @SerializedName("data")
    public ArrayList<Data> arr_data;

    public ArrayList<Data> getArr_data() {
        return arr_data;
    }

    public void setArr_data(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    public IdeaUserAssigneesEntity() {

    }

    public IdeaUserAssigneesEntity(boolean result, errordata errorData, ArrayList<Data> arr_data) {
        super(result, errorData);
        this.arr_data = arr_data;
    }

    public static class Data implements Serializable {

        /**
         * The JSON key is personid, while the Java field and accessors use personId. Gson keeps
         * mapping them only while this annotation stays, so the field can be renamed without
         * breaking parsing.
         */
        @SerializedName("personid")
        private String personId;
        /**
         * Stored as the raw string from the reply; nothing here loads or checks it.
         */
        @SerializedName("profileimage")
        private String profileimage;
        @SerializedName("name")
        private String name;

        public Data(String personId, String profileimage, String name) {
            this.personId = personId;
            this.profileimage = profileimage;
            this.name = name;
        }

        public String getPersonId() {
            return personId;
        }

        public void setPersonId(String personId) {
            this.personId = personId;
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
    }
}
