/*
 * Holds a checklist-wise person detail response that Gson reads in three levels. The "data" array
 * becomes Data rows, and each person row holds its own "persondetailentities" array of
 * PersonDetailEntities items. A person row has an id, name and profile image; each detail item has
 * a detail id, a name, a completion flag and a flag for whether a document exists. The result flag
 * and error data go to BaseEntity, and each nested list is stored by reference, not copied.
 */
package app.welralor.entities;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class CheckListWisePersonDetailEntity extends BaseEntity
{
    /**
     * Null when "data" is missing.
     */
    @SerializedName("data")
    private ArrayList<Data> arrayList;

    public CheckListWisePersonDetailEntity(boolean _result, errordata data_error, ArrayList<Data> arrayList) {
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

        @SerializedName("profileimage")
        private String ProfileImage;

        /**
         * Null for a person whose JSON row has no "persondetailentities" key, while an empty JSON
         * array gives an empty list. Code that iterates must handle both cases.
         */
        @SerializedName("persondetailentities")
        private ArrayList<PersonDetailEntities> personDetailEntities;

        /**
         * Stores the given detail list itself. Changes made through getPersonDetailEntities or
         * through the caller's reference therefore act on the same list.
         */
        public Data(int personID, String personName, String profileImage,
                    ArrayList<PersonDetailEntities> personDetailEntities) {
            PersonID = personID;
            PersonName = personName;
            ProfileImage = profileImage;
            this.personDetailEntities = personDetailEntities;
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

        public ArrayList<PersonDetailEntities> getPersonDetailEntities() {
            return personDetailEntities;
        }

        public void setPersonDetailEntities(ArrayList<PersonDetailEntities> personDetailEntities) {
            this.personDetailEntities = personDetailEntities;
        }

        /**
         * A static nested class, so items can be built without a Data instance. Being Serializable
         * lets a whole Data row, list included, go through Java serialization.
         */
        public static class PersonDetailEntities implements Serializable
        {
            @SerializedName("checklistdetailid")
            private int CheckListDetailId;

            @SerializedName("detailname")
            private String DetailName;

            /**
             * Both flags come from JSON booleans. An absent key leaves a flag false.
             */
            @SerializedName("iscomplete")
            private boolean IsComplete;

            @SerializedName("isdocumentexists")
            private boolean IsDocumentExists;

            public PersonDetailEntities(int checkListDetailId, String detailName,
                                        boolean isComplete, boolean isDocumentExists) {
                CheckListDetailId = checkListDetailId;
                DetailName = detailName;
                IsComplete = isComplete;
                IsDocumentExists = isDocumentExists;
            }

            public int getCheckListDetailId() {
                return CheckListDetailId;
            }

            public void setCheckListDetailId(int checkListDetailId) {
                CheckListDetailId = checkListDetailId;
            }

            public String getDetailName() {
                return DetailName;
            }

            public void setDetailName(String detailName) {
                DetailName = detailName;
            }

            /**
             * Accessor names drop the "Is" prefix of the fields. Gson uses the annotated fields,
             * not these methods, so renaming them does not change parsing.
             */
            public boolean isComplete() {
                return IsComplete;
            }

            public void setComplete(boolean complete) {
                IsComplete = complete;
            }

            public boolean isDocumentExists() {
                return IsDocumentExists;
            }

            public void setDocumentExists(boolean documentExists) {
                IsDocumentExists = documentExists;
            }
        }
    }
}
