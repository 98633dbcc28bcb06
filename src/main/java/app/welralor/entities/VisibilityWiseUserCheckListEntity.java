/*
 * Models one checklist returned under the JSON key "data" as a single object, not a list,
 * alongside BaseEntity's error fields. The checklist holds its id, its name, the people it is
 * assigned to and its detail items. Each detail repeats the id of its owning checklist. No class
 * here has a no-argument constructor, and lists are stored by reference as passed.
 */
package app.welralor.entities;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class VisibilityWiseUserCheckListEntity extends BaseEntity {

    /**
     * A single object rather than a list, so getData returns null, not an empty checklist, when
     * the key is missing or JSON null.
     */
    @SerializedName("data")
    private Data data;

    public VisibilityWiseUserCheckListEntity(boolean isError, errordata errorData, Data data) {
        super(isError, errorData);
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Static nested, as are its own nested types, so all of them can be built and serialized
     * without an enclosing entity.
     */
    public static class Data implements Serializable {

        public Data(int checklistid, String checklistname, ArrayList<ChecklistAssignee> checklistassignee, ArrayList<ChecklistDetail> checklistdetail) {
            this.checklistid = checklistid;
            this.checklistname = checklistname;
            this.checklistassignee = checklistassignee;
            this.checklistdetail = checklistdetail;
        }

        @SerializedName("checklistid")
        private int checklistid;

        @SerializedName("checklistname")
        private String checklistname;

        /**
         * Each assignee holds only a person id; names or other person details are not part of this
         * model.
         */
        @SerializedName("checklistassignee")
        private ArrayList<ChecklistAssignee> checklistassignee;

        /**
         * The checklist's detail items. Each ChecklistDetail also stores a checklistid, which
         * nothing here compares with the parent's checklistid.
         */
        @SerializedName("checklistdetail")
        private ArrayList<ChecklistDetail> checklistdetail;

        public int getChecklistid() {
            return checklistid;
        }

        public void setChecklistid(int checklistid) {
            this.checklistid = checklistid;
        }

        public String getChecklistname() {
            return checklistname;
        }

        public void setChecklistname(String checklistname) {
            this.checklistname = checklistname;
        }

        public ArrayList<ChecklistAssignee> getChecklistassignee() {
            return checklistassignee;
        }

        public void setChecklistassignee(ArrayList<ChecklistAssignee> checklistassignee) {
            this.checklistassignee = checklistassignee;
        }

        public ArrayList<ChecklistDetail> getChecklistdetail() {
            return checklistdetail;
        }

        public void setChecklistdetail(ArrayList<ChecklistDetail> checklistdetail) {
            this.checklistdetail = checklistdetail;
        }

        /**
         * Wraps one int person id. A non-numeric JSON value makes Gson fail the whole parse.
         */
        public static class ChecklistAssignee implements Serializable {
            public ChecklistAssignee(int personid) {
                this.personid = personid;
            }

            @SerializedName("personid")
            private int personid;

            public int getPersonid() {
                return personid;
            }

            public void setPersonid(int personid) {
                this.personid = personid;
            }
        }

        /**
         * One checklist item: its own id, the id of the checklist it belongs to, and its name
         * text.
         */
        public static class ChecklistDetail implements Serializable {
            public ChecklistDetail(int checklistdetailid, int checklistid, String detailname) {
                this.checklistdetailid = checklistdetailid;
                this.checklistid = checklistid;
                this.detailname = detailname;
            }

            @SerializedName("checklistdetailid")
            private int checklistdetailid;

            @SerializedName("checklistid")
            private int checklistid;

            @SerializedName("detailname")
            private String detailname;

            public int getChecklistdetailid() {
                return checklistdetailid;
            }

            public void setChecklistdetailid(int checklistdetailid) {
                this.checklistdetailid = checklistdetailid;
            }

            public int getChecklistid() {
                return checklistid;
            }

            public void setChecklistid(int checklistid) {
                this.checklistid = checklistid;
            }

            public String getDetailname() {
                return detailname;
            }

            public void setDetailname(String detailname) {
                this.detailname = detailname;
            }
        }
    }

}
