/*
 * Holds a list of task checklist items taken from a response whose "data" key fills the list,
 * alongside success and error state inherited from BaseEntity. Each Data item is a static nested
 * class, so it can be created without an outer instance. Its equals treats two items as the same
 * whenever their taskchecklistid values match, which lets list lookups work from a bare id. Ids
 * and user references are primitive ints that read 0 when absent from the JSON, while text fields
 * stay null.
 */
package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import app.welralor.entitiesCRM.BaseEntity;

/**
 * arr is null after the no-argument constructor until Gson fills it or setArr runs.
 */
public class TaskToDoEntity extends BaseEntity implements Serializable {
    /**
     * A missing "data" key leaves arr null rather than an empty list.
     */
    @SerializedName("data")
    private ArrayList<Data> arr;

    public TaskToDoEntity() {
    }

    public TaskToDoEntity(ArrayList<Data> arr) {
        this.arr = arr;
    }

    /**
     * Hands success and error to BaseEntity, then keeps the list as passed.
     */
    public TaskToDoEntity(boolean success, errordata error, ArrayList<Data> arr) {
        super(success, error);
        this.arr = arr;
    }

    public ArrayList<Data> getArr() {
        return arr;
    }

    public void setArr(ArrayList<Data> arr) {
        this.arr = arr;
    }


    /**
     * Static, so new TaskToDoEntity.Data(...) works without an enclosing TaskToDoEntity. It does
     * not implement Serializable, unlike its outer class.
     */
    public static class Data{
        /**
         * The only field equals looks at. Because it is an int, every item whose JSON lacks this
         * key reads 0, and all such items count as equal to one another.
         */
        @SerializedName("taskchecklistid")
        private int taskchecklistid;
        @SerializedName("name")
        private String name;
        @SerializedName("taskid")
        private int taskid;
        @SerializedName("subtask")
        private String subtask;
        @SerializedName("status")
        private String status;
        @SerializedName("assigneename")
        private String assigneename;
        @SerializedName("remark")
        private String remark;
        /**
         * start, end and estimation stay unparsed strings.
         */
        @SerializedName("start")
        private String start;
        @SerializedName("end")
        private String end;
        @SerializedName("estimation")
        private String estimation;
        @SerializedName("createdby")
        private int createdby;
        @SerializedName("statusname")
        private String statusname;
        @SerializedName("ownedbyid")
        private int ownedbyid;
        @SerializedName("color")
        private String color;
        @SerializedName("assigneeid")
        private int assigneeid;
        @SerializedName("profileimage")
        private String profileimage;
        @SerializedName("personid")
        private int personid;
        @SerializedName("taskownerid")
        private int taskownerid;
        @SerializedName("modifiedby")
        private int modifiedby;
        @SerializedName("modifiedid")
        private int modifiedid;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getTaskid() {
            return taskid;
        }

        public void setTaskid(int taskid) {
            this.taskid = taskid;
        }

        public String getSubtask() {
            return subtask;
        }

        public void setSubtask(String subtask) {
            this.subtask = subtask;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getAssigneename() {
            return assigneename;
        }

        public void setAssigneename(String assigneename) {
            this.assigneename = assigneename;
        }

        public int getTaskchecklistid() {
            return taskchecklistid;
        }

        public void setTaskchecklistid(int taskchecklistid) {
            this.taskchecklistid = taskchecklistid;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getStart() {
            return start;
        }

        public void setStart(String start) {
            this.start = start;
        }

        public String getEnd() {
            return end;
        }

        public void setEnd(String end) {
            this.end = end;
        }

        public String getEstimation() {
            return estimation;
        }

        public void setEstimation(String estimation) {
            this.estimation = estimation;
        }

        public int getCreatedby() {
            return createdby;
        }

        public void setCreatedby(int createdby) {
            this.createdby = createdby;
        }

        public String getStatusname() {
            return statusname;
        }

        public void setStatusname(String statusname) {
            this.statusname = statusname;
        }

        public int getOwnedbyid() {
            return ownedbyid;
        }

        public void setOwnedbyid(int ownedbyid) {
            this.ownedbyid = ownedbyid;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public int getAssigneeid() {
            return assigneeid;
        }

        public void setAssigneeid(int assigneeid) {
            this.assigneeid = assigneeid;
        }

        public String getProfileimage() {
            return profileimage;
        }

        public void setProfileimage(String profileimage) {
            this.profileimage = profileimage;
        }

        public int getPersonid() {
            return personid;
        }

        public void setPersonid(int personid) {
            this.personid = personid;
        }

        public int getTaskownerid() {
            return taskownerid;
        }

        public void setTaskownerid(int taskownerid) {
            this.taskownerid = taskownerid;
        }

        public int getModifiedby() {
            return modifiedby;
        }

        public void setModifiedby(int modifiedby) {
            this.modifiedby = modifiedby;
        }

        public int getModifiedid() {
            return modifiedid;
        }

        public void setModifiedid(int modifiedid) {
            this.modifiedid = modifiedid;
        }

        public Data() {
        }

        /**
         * The argument order differs from the field declarations: name and taskid come first and
         * taskchecklistid is sixth, so positional calls must follow this signature, not the field
         * list.
         */
        public Data(String name, int taskid, String subtask, String status, String assigneename, int taskchecklistid, String remark, String start, String end, String estimation, int createdby, String statusname, int ownedbyid, String color, int assigneeid, String profileimage, int personid, int taskownerid, int modifiedby, int modifiedid) {
            this.name = name;
            this.taskid = taskid;
            this.subtask = subtask;
            this.status = status;
            this.assigneename = assigneename;
            this.taskchecklistid = taskchecklistid;
            this.remark = remark;
            this.start = start;
            this.end = end;
            this.estimation = estimation;
            this.createdby = createdby;
            this.statusname = statusname;
            this.ownedbyid = ownedbyid;
            this.color = color;
            this.assigneeid = assigneeid;
            this.profileimage = profileimage;
            this.personid = personid;
            this.taskownerid = taskownerid;
            this.modifiedby = modifiedby;
            this.modifiedid = modifiedid;
        }

        /**
         * Builds a lookup key that holds only the id, with every other int at 0 and every string
         * null. For example, list.indexOf(new Data(7)) returns the position of the first item
         * whose taskchecklistid is 7, because ArrayList compares elements through equals.
         */
        public Data(int taskchecklistid) {
            this.taskchecklistid = taskchecklistid;
        }

        // Two checklist items are equal when their checklist ids match
        @Override
        public boolean equals(Object o) {
            // Short cut for the very same reference.
            if (this == o) {
                return true;
            }

            // Rejects null and every other type, since instanceof is false for null; a subclass of
            // Data would still pass.
            if (!(o instanceof Data)) {
                return false;
            }

            // The cast cannot fail after the instanceof check above.
            Data md = (Data) o;

            // The ints are compared with ==, so two items that both carry 0, the value a missing
            // id leaves, also match.
            return taskchecklistid == md.taskchecklistid;
        }
    }
}
