/*
 * Describes one checklist in detail. The JSON key "data" holds a single Data object, not a list,
 * carrying the checklist name, the people assigned to it and its points. Each point has an integer
 * id, a title, completion and document-present flags, and a list of attachment strings. The fields
 * are private and annotated with @SerializedName, so Gson fills them by reflection while other
 * code uses the getters and setters. The outer class has only the three-argument constructor,
 * which passes success and error on to the CRM BaseEntity.
 */
package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class CheckListDetailEntity extends app.welralor.entitiesCRM.BaseEntity {

    /**
     * Expects a JSON object; an array under "data" would make Gson throw JsonSyntaxException while
     * parsing.
     */
    @SerializedName("data")
    private Data data;

    public CheckListDetailEntity(boolean success, app.welralor.entitiesCRM.BaseEntity.errordata error, Data data) {
        super(success, error);
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Static nested class, so a Data can exist without an outer CheckListDetailEntity.
     */
    public static class Data implements Serializable {
        @SerializedName("CheckListName")
        private String CheckListName;
        /**
         * The Java field name differs from the key, and Gson uses the annotation string, so
         * renaming the field is harmless but changing the string breaks parsing.
         */
        @SerializedName("CheckListAssignee")
        private ArrayList<CheckListAssignee> checkListAssignees;
        @SerializedName("CheckListPoints")
        private ArrayList<CheckListPoints> checkListPoints;

        public Data(String checkListName, ArrayList<CheckListAssignee> checkListAssignees, ArrayList<CheckListPoints> checkListPoints) {
            CheckListName = checkListName;
            this.checkListAssignees = checkListAssignees;
            this.checkListPoints = checkListPoints;
        }

        public String getCheckListName() {
            return CheckListName;
        }

        public void setCheckListName(String checkListName) {
            CheckListName = checkListName;
        }

        public ArrayList<CheckListAssignee> getCheckListAssignees() {
            return checkListAssignees;
        }

        public void setCheckListAssignees(ArrayList<CheckListAssignee> checkListAssignees) {
            this.checkListAssignees = checkListAssignees;
        }

        public ArrayList<CheckListPoints> getCheckListPoints() {
            return checkListPoints;
        }

        public void setCheckListPoints(ArrayList<CheckListPoints> checkListPoints) {
            this.checkListPoints = checkListPoints;
        }

        /**
         * Static nested class, so points can be built directly with new Data.CheckListPoints(...).
         */
        public static class CheckListPoints implements Serializable {
            @SerializedName("CheckListPointId")
            private int CheckListPointId;
            @SerializedName("CheckListPointTitle")
            private String CheckListPointTitle;
            /**
             * Primitive boolean, so a missing key leaves it false rather than null; the same holds
             * for Is_DocumentExist below.
             */
            @SerializedName("Is_Completed")
            private boolean Is_Completed;
            @SerializedName("Is_DocumentExist")
            private boolean Is_DocumentExist;
            /**
             * Attachments are plain strings and the list is null when the key is absent. Check it
             * before iterating even when Is_DocumentExist is true, because nothing here keeps the
             * flag and the list in agreement.
             */
            @SerializedName("DocumentAttachment")
            private ArrayList<String> checkListdocumentList;

            /**
             * Order is id, title, completed, document-exists, then attachments; the two booleans
             * sit next to each other and are easy to swap.
             */
            public CheckListPoints(int checkListPointId, String checkListPointTitle, boolean isCompleted, boolean isDocumentExist, ArrayList<String> checkListdocumentList) {
                CheckListPointId = checkListPointId;
                CheckListPointTitle = checkListPointTitle;
                Is_Completed = isCompleted;
                Is_DocumentExist = isDocumentExist;
                this.checkListdocumentList = checkListdocumentList;
            }

            public int getCheckListPointId() {
                return CheckListPointId;
            }

            public void setCheckListPointId(int checkListPointId) {
                CheckListPointId = checkListPointId;
            }

            public String getCheckListPointTitle() {
                return CheckListPointTitle;
            }

            public void setCheckListPointTitle(String checkListPointTitle) {
                CheckListPointTitle = checkListPointTitle;
            }

            public boolean isIs_Completed() {
                return Is_Completed;
            }

            public void setIs_Completed(boolean isCompleted) {
                Is_Completed = isCompleted;
            }

            public boolean isIs_DocumentExist() {
                return Is_DocumentExist;
            }

            public void setIs_DocumentExist(boolean isDocumentExist) {
                Is_DocumentExist = isDocumentExist;
            }

            public ArrayList<String> getCheckListdocumentList() {
                return checkListdocumentList;
            }

            public void setCheckListdocumentList(ArrayList<String> checkListdocumentList) {
                this.checkListdocumentList = checkListdocumentList;
            }
        }

        /**
         * An inner class, unlike its static sibling CheckListPoints, so each assignee belongs to
         * an enclosing Data; from outside, build one with data.new CheckListAssignee(id, name).
         */
        public class CheckListAssignee implements Serializable {

            /**
             * Primitive int, so an absent key leaves it zero.
             */
            @SerializedName("PersonId")
            private int PersonId;
            /**
             * The JSON key is spelled Personname with a lower-case n while the field is
             * PersonName; only the annotation string has to match the response.
             */
            @SerializedName("Personname")
            private String PersonName;

            public CheckListAssignee(int personId, String personName) {
                PersonId = personId;
                PersonName = personName;
            }

            public int getPersonId() {
                return PersonId;
            }

            public void setPersonId(int personId) {
                PersonId = personId;
            }

            public String getPersonName() {
                return PersonName;
            }

            public void setPersonName(String personName) {
                PersonName = personName;
            }
        }

    }
}
