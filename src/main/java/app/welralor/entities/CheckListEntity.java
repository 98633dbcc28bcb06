/*
 * Carries the list of checklists under the JSON key "data", each with an integer id, a name and a
 * visibility-rights flag, alongside the CRM BaseEntity success and error fields. Only the
 * three-argument constructor is declared.
 */
package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class CheckListEntity extends app.welralor.entitiesCRM.BaseEntity {

    public CheckListEntity(boolean success, app.welralor.entitiesCRM.BaseEntity.errordata error, ArrayList<Data> arrayList) {
        super(success, error);
        this.arrayList = arrayList;
    }

    /**
     * Declared after the constructor, which has no effect on Gson parsing; the field is null if
     * the response has no "data" key.
     */
    @SerializedName("data")
    private ArrayList<Data> arrayList;

    public ArrayList<Data> getArrayList() {
        return arrayList;
    }

    public void setArrayList(ArrayList<Data> arrayList) {
        this.arrayList = arrayList;
    }

    public static class Data implements Serializable {

        /**
         * The JSON keys are all lower case while the Java names are mixed case, and the
         * annotations map one to the other.
         */
        @SerializedName("checklistid")
        private int CheckListId;
        @SerializedName("checklistname")
        private String CheckListName;
        /**
         * Primitive boolean, so an absent key reads as false.
         */
        @SerializedName("isvisibilityrights")
        private boolean isvisibilityrights;

        /**
         * Arguments are assigned by position as id, name, then the visibility flag.
         */
        public Data(int checkListId, String checkListName, boolean isvisibilityrights) {
            CheckListId = checkListId;
            CheckListName = checkListName;
            this.isvisibilityrights = isvisibilityrights;
        }

        public boolean isIsvisibilityrights() {
            return isvisibilityrights;
        }

        public void setIsvisibilityrights(boolean isvisibilityrights) {
            this.isvisibilityrights = isvisibilityrights;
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

    }
}
