/*
 * Holds a per-person checklist progress response as Gson reads it. The top-level "data" array
 * becomes a list of Data rows, and the result flag and error data go to BaseEntity. Each row pairs
 * one person's id, name and profile image with four counters: checklists assigned, checklists
 * completed, checkpoints in total and checkpoints completed. The counters are stored as they
 * arrive, and nothing here computes one from another.
 */
package app.welralor.entities;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class CheckListPersonWiseEntity extends BaseEntity
{
    /**
     * Gson fills this from the JSON key "data". If that key is absent, Gson leaves the field at
     * its default, so the list is null rather than empty and callers must check before iterating.
     */
    @SerializedName("data")
    private ArrayList<Data> arrayList;

    /**
     * Passes the result flag and error data straight to BaseEntity. It keeps the given list
     * itself, not a copy, so later changes to that list show through getArrayList.
     */
    public CheckListPersonWiseEntity(boolean _result, errordata data_error, ArrayList<Data> arrayList) {
        super(_result, data_error);

        this.arrayList = arrayList;
    }

    public ArrayList<Data> getArrayList() {
        return arrayList;
    }

    public void setArrayList(ArrayList<Data> arrayList) {
        this.arrayList = arrayList;
    }

    /**
     * Serializable, so a whole row can be written out by Java serialization; every field is an int
     * or a String.
     */
    public static class Data implements Serializable
    {
        @SerializedName("personid")
        private int PersonID;

        @SerializedName("personname")
        private String PersonName;

        @SerializedName("profileimage")
        private String ProfileImage;

        /**
         * Gson matches these lowercase keys case-sensitively. A key spelled differently in the
         * JSON leaves the counter at 0 instead of failing.
         */
        @SerializedName("totalchecklist")
        private int TotalCheckListAssigned;

        @SerializedName("completedchecklist")
        private int CompletedCheckListAssigned;

        @SerializedName("totalcheckpoint")
        private int TotalCheckPoint;

        @SerializedName("completedcheckpoint")
        private int CompletedCheckPoint;

        /**
         * Arguments follow the field order, with four ints at the end. Swapping two of them still
         * compiles and stores each count under the wrong name.
         */
        public Data(int personID, String personName, String profileImage,
                    int totalCheckListAssigned, int completedCheckListAssigned,
                    int totalCheckPoint, int completedCheckPoint) {
            PersonID = personID;
            PersonName = personName;
            ProfileImage = profileImage;
            TotalCheckListAssigned = totalCheckListAssigned;
            CompletedCheckListAssigned = completedCheckListAssigned;
            TotalCheckPoint = totalCheckPoint;
            CompletedCheckPoint = completedCheckPoint;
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

        public int getTotalCheckListAssigned() {
            return TotalCheckListAssigned;
        }

        public void setTotalCheckListAssigned(int totalCheckListAssigned) {
            TotalCheckListAssigned = totalCheckListAssigned;
        }

        public int getCompletedCheckListAssigned() {
            return CompletedCheckListAssigned;
        }

        public void setCompletedCheckListAssigned(int completedCheckListAssigned) {
            CompletedCheckListAssigned = completedCheckListAssigned;
        }

        public int getTotalCheckPoint() {
            return TotalCheckPoint;
        }

        public void setTotalCheckPoint(int totalCheckPoint) {
            TotalCheckPoint = totalCheckPoint;
        }

        public int getCompletedCheckPoint() {
            return CompletedCheckPoint;
        }

        public void setCompletedCheckPoint(int completedCheckPoint) {
            CompletedCheckPoint = completedCheckPoint;
        }
    }
}
