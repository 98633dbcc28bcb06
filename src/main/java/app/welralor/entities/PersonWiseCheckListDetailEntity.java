/*
 * Holds a person's checklist detail: the base success and error data plus a "data" array of
 * checklists. Each checklist has an int id, a name and a nested array of card details. Each card
 * detail holds an int id, a name and two booleans, one for completion and one for whether a
 * document exists. The field names are capitalized differently from the JSON keys, so only the
 * SerializedName values decide which keys are read.
 */
package app.welralor.entities;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * None of these classes has a no-argument constructor, so code that creates them must pass every
 * value.
 */
public class PersonWiseCheckListDetailEntity extends BaseEntity {

    @SerializedName("data")
    private ArrayList<Data> arrayList;

    public PersonWiseCheckListDetailEntity(boolean success, errordata errorData, ArrayList<Data> arrayList) {
        super(success, errorData);
        this.arrayList = arrayList;
    }

    public ArrayList<Data> getArrayList() {
        return arrayList;
    }

    public void setArrayList(ArrayList<Data> arrayList) {
        this.arrayList = arrayList;
    }

    public static class Data implements Serializable {

        /**
         * A numeric JSON value maps to this int. A missing key leaves 0, which cannot be told
         * apart from a real id of 0.
         */
        @SerializedName("checklistid")
        private int CheckListId;
        @SerializedName("checklistname")
        private String CheckListName;

        @SerializedName("checklistcarddetails")
        private ArrayList<CheckListCardDetails> checkListCardDetails;

        /**
         * Stores the card list by reference, so the caller and this row share one list.
         */
        public Data(int checkListId, String checkListName, ArrayList<CheckListCardDetails> checkListCardDetails) {
            CheckListId = checkListId;
            CheckListName = checkListName;
            this.checkListCardDetails = checkListCardDetails;
        }

        public int getCheckListId() {
            return CheckListId;
        }

        public void setCheckListId(int checkListId) {
            CheckListId = checkListId;
        }

        public String getCheckListName() {
            return CheckListName;
        }

        public void setCheckListName(String checkListName) {
            CheckListName = checkListName;
        }

        public ArrayList<CheckListCardDetails> getCheckListCardDetails() {
            return checkListCardDetails;
        }

        public void setCheckListCardDetails(ArrayList<CheckListCardDetails> checkListCardDetails) {
            this.checkListCardDetails = checkListCardDetails;
        }

        /**
         * Static nested, so cards can be built directly without a Data or entity instance.
         */
        public static class CheckListCardDetails implements Serializable {

            @SerializedName("checklistdetailid")
            private int CheckListDetailId;
            @SerializedName("detailname")
            private String DetailName;
            /**
             * A missing iscompleted or isdocumentexists key leaves false, which looks the same as
             * an explicit false.
             */
            @SerializedName("iscompleted")
            private boolean IsCompleted;
            @SerializedName("isdocumentexists")
            private boolean IsDocumentExists;

            /**
             * The parameter order is id, name, completed, then documentExists. Both flags are
             * boolean, so swapping them still compiles.
             */
            public CheckListCardDetails(int checkListDetailId, String detailName, boolean completed, boolean documentExists) {
                CheckListDetailId = checkListDetailId;
                DetailName = detailName;
                IsCompleted = completed;
                IsDocumentExists = documentExists;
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

            public boolean isCompleted() {
                return IsCompleted;
            }

            public void setCompleted(boolean completed) {
                IsCompleted = completed;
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
