/*
 * Holds a checklist-wise progress response read by Gson, with one Data row per checklist. Each row
 * has the checklist's id and name, a parent id and type, checkpoint total and completed counts,
 * and a completion flag. The result flag and error data go to BaseEntity. The JSON keys in this
 * class are written in mixed case rather than lowercase, and Gson requires the incoming keys to
 * match that case.
 */
package app.welralor.entities;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class CheckListWiseEntity extends BaseEntity
{
    /**
     * Stays null if the "data" key is absent.
     */
    @SerializedName("data")
    private ArrayList<Data> arrayList;

    public CheckListWiseEntity(boolean _result, errordata data_error, ArrayList<Data> arrayList) {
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
        @SerializedName("CheckListId")
        private int CheckListId;

        @SerializedName("CheckListName")
        private String CheckListName;

        /**
         * ParentId and ParentType are stored independently, and nothing here resolves the id
         * against the type.
         */
        @SerializedName("ParentId")
        private int ParentId;

        @SerializedName("ParentType")
        private String ParentType;

        @SerializedName("TotalCheckPointsCount")
        private int TotalCheckPointsCount;

        @SerializedName("CompletedCheckPointsCount")
        private int CompletedCheckPointsCount;

        /**
         * A separate value read from the JSON, not derived from the two counts. It can therefore
         * disagree with them: a row with 3 of 5 checkpoints completed and the flag true is kept
         * exactly as sent.
         */
        @SerializedName("Is_Completed")
        private boolean Is_Completed;

        /**
         * Assigns by position. The three leading int and String parameters, and the two adjacent
         * int counts, must be passed in the declared field order, or values land in the wrong
         * fields.
         */
        public Data(int checkListId, String checkListName, int parentId,
                    String parentType, int totalCheckPointsCount,
                    int completedCheckPointsCount, boolean is_Completed) {
            CheckListId = checkListId;
            CheckListName = checkListName;
            ParentId = parentId;
            ParentType = parentType;
            TotalCheckPointsCount = totalCheckPointsCount;
            CompletedCheckPointsCount = completedCheckPointsCount;
            Is_Completed = is_Completed;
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

        public int getParentId() {
            return ParentId;
        }

        public void setParentId(int parentId) {
            ParentId = parentId;
        }

        public String getParentType() {
            return ParentType;
        }

        public void setParentType(String parentType) {
            ParentType = parentType;
        }

        public int getTotalCheckPointsCount() {
            return TotalCheckPointsCount;
        }

        public void setTotalCheckPointsCount(int totalCheckPointsCount) {
            TotalCheckPointsCount = totalCheckPointsCount;
        }

        public int getCompletedCheckPointsCount() {
            return CompletedCheckPointsCount;
        }

        public void setCompletedCheckPointsCount(int completedCheckPointsCount) {
            CompletedCheckPointsCount = completedCheckPointsCount;
        }

        /**
         * The getter name comes from prefixing "is" to the field name. Gson binds the annotated
         * field, not this method, so renaming the getter does not change parsing.
         */
        public boolean isIs_Completed() {
            return Is_Completed;
        }

        public void setIs_Completed(boolean is_Completed) {
            Is_Completed = is_Completed;
        }
    }
}
