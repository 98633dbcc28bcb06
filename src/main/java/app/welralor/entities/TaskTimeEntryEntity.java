/*
 * Models task time entries in two shapes, each an inner class of one container. OldDataFormat
 * keeps every value as a String, including flags and ids, and is filled through its constructors
 * or setters. NewDataFormat wraps a Gson-mapped "data" list of Data records, beside the success
 * and error state it inherits from BaseEntity. Both inner classes and Data are non-static, so code
 * outside them must create each one through an enclosing instance, as in outer.new
 * OldDataFormat(), and must create a Data through a NewDataFormat. Nothing here converts between
 * the two shapes; callers read one through its getters and set the other themselves.
 */
package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import app.welralor.entitiesCRM.BaseEntity;

/**
 * Declares no fields or methods of its own; an instance only serves as the enclosing object the
 * inner classes need when created with new.
 */
public class TaskTimeEntryEntity {

    public class OldDataFormat implements Serializable{
        private String TaskName;
        private String TimeSpentInHours;
        private String TaskDate;
        private String Billable;
        private String TaskTimeID;
        private String Remark;
        private String Name;
        /**
         * Stored apart from TimeSpentInHours; the constructors take the two as separate arguments
         * and never derive one from the other.
         */
        private String TimeSpentInHours1;
        private String NameImage;
        private String IsVisit;
        private String Distance;
        /**
         * These two type fields are set only by the thirteen-argument constructor or by their
         * setters.
         */
        private String TimeEntryTypeName;
        private String TimeEntryTypeId;

        public String getTaskName() {
            return TaskName;
        }

        public void setTaskName(String taskName) {
            TaskName = taskName;
        }

        public String getTimeSpentInHours() {
            return TimeSpentInHours;
        }

        public void setTimeSpentInHours(String timeSpentInHours) {
            TimeSpentInHours = timeSpentInHours;
        }

        public String getTaskDate() {
            return TaskDate;
        }

        public void setTaskDate(String taskDate) {
            TaskDate = taskDate;
        }

        public String getBillable() {
            return Billable;
        }

        public void setBillable(String billable) {
            Billable = billable;
        }

        public String getTaskTimeID() {
            return TaskTimeID;
        }

        public void setTaskTimeID(String taskTimeID) {
            TaskTimeID = taskTimeID;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String remark) {
            Remark = remark;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public String getTimeSpentInHours1() {
            return TimeSpentInHours1;
        }

        public void setTimeSpentInHours1(String timeSpentInHours1) {
            TimeSpentInHours1 = timeSpentInHours1;
        }

        public String getNameImage() {
            return NameImage;
        }

        public void setNameImage(String nameImage) {
            NameImage = nameImage;
        }

        public String getIsVisit() {
            return IsVisit;
        }

        public void setIsVisit(String isVisit) {
            IsVisit = isVisit;
        }

        public String getDistance() {
            return Distance;
        }

        public void setDistance(String distance) {
            Distance = distance;
        }

        public String getTimeEntryTypeName() {
            return TimeEntryTypeName;
        }

        public void setTimeEntryTypeName(String timeEntryTypeName) {
            TimeEntryTypeName = timeEntryTypeName;
        }

        public String getTimeEntryTypeId() {
            return TimeEntryTypeId;
        }

        public void setTimeEntryTypeId(String timeEntryTypeId) {
            TimeEntryTypeId = timeEntryTypeId;
        }

        /**
         * Leaves every field null until the setters run.
         */
        public OldDataFormat() {
        }

        /**
         * Eleven-argument form for entries without a time entry type: TimeEntryTypeName and
         * TimeEntryTypeId stay null, so readers of those getters must allow for null.
         */
        public OldDataFormat(String taskName, String timeSpentInHours, String taskDate, String billable, String taskTimeID, String remark, String name, String timeSpentInHours1, String nameImage, String isVisit, String distance) {
            TaskName = taskName;
            TimeSpentInHours = timeSpentInHours;
            TaskDate = taskDate;
            Billable = billable;
            TaskTimeID = taskTimeID;
            Remark = remark;
            Name = name;
            TimeSpentInHours1 = timeSpentInHours1;
            NameImage = nameImage;
            IsVisit = isVisit;
            Distance = distance;
        }

        /**
         * Takes the same arguments in the same order as the eleven-argument form, with the type
         * name and then the type id appended.
         */
        public OldDataFormat(String taskName, String timeSpentInHours, String taskDate, String billable, String taskTimeID, String remark, String name, String timeSpentInHours1, String nameImage, String isVisit, String distance, String timeEntryTypeName, String timeEntryTypeId) {
            TaskName = taskName;
            TimeSpentInHours = timeSpentInHours;
            TaskDate = taskDate;
            Billable = billable;
            TaskTimeID = taskTimeID;
            Remark = remark;
            Name = name;
            TimeSpentInHours1 = timeSpentInHours1;
            NameImage = nameImage;
            IsVisit = isVisit;
            Distance = distance;
            TimeEntryTypeName = timeEntryTypeName;
            TimeEntryTypeId = timeEntryTypeId;
        }
    }

    /**
     * Response wrapper whose success and error parts come from BaseEntity. As an inner class of
     * TaskTimeEntryEntity, it needs an enclosing instance when created with new.
     */
    public class NewDataFormat extends BaseEntity implements Serializable{

        /**
         * If the JSON has no "data" key, the list stays null rather than empty, so check it before
         * iterating.
         */
        @SerializedName("data")
        private ArrayList<Data> arr_data;

        /**
         * arr_data stays null here.
         */
        public NewDataFormat() {
        }

        public ArrayList<Data> getArr_data() {
            return arr_data;
        }

        public void setArr_data(ArrayList<Data> arr_data) {
            this.arr_data = arr_data;
        }

        public NewDataFormat(ArrayList<Data> arr_data) {
            this.arr_data = arr_data;
        }

        /**
         * Passes success and error straight to the BaseEntity constructor, then stores the list as
         * given.
         */
        public NewDataFormat(boolean success, errordata error, ArrayList<Data> arr_data) {
            super(success, error);
            this.arr_data = arr_data;
        }

        /**
         * One time entry as the server sends it. Unlike OldDataFormat, billable and isvisit are
         * Boolean wrappers, and they stay null when their keys are absent.
         */
        public class Data implements Serializable {

            @SerializedName("timespenthour")
            private String timespenthour;
            @SerializedName("taskdate")
            private String taskdate;
            /**
             * A Boolean wrapper, so unboxing getBillable() into a boolean throws
             * NullPointerException when the JSON left out the key; the same holds for
             * getIsvisit().
             */
            @SerializedName("billable")
            private Boolean billable;
            @SerializedName("tasktimeid")
            private String tasktimeid;
            @SerializedName("remark")
            private String remark;
            @SerializedName("name")
            private String name;
            @SerializedName("isvisit")
            private Boolean isvisit;
            /**
             * distance and timespenthour stay strings; parse them before doing arithmetic.
             */
            @SerializedName("distance")
            private String distance;
            @SerializedName("profileimage")
            private String profileimage;
            @SerializedName("modifiedid")
            private String modifiedid;
            @SerializedName("personid")
            private String personid;
            @SerializedName("tasktype")
            private String tasktype;
            /**
             * A primitive int, so a missing key or a JSON null leaves 0, and a missing type reads
             * the same as an explicit 0.
             */
            @SerializedName("timeentrytypeid")
            private int timeentrytypeid;
            @SerializedName("timeentrytypename")
            private String timeentrytypename;

            /**
             * Lets an instance start empty and be filled through setters; all strings and Booleans
             * start null and timeentrytypeid starts at 0.
             */
            public Data() {
            }

            public String getTimespenthour() {
                return timespenthour;
            }

            public void setTimespenthour(String timespenthour) {
                this.timespenthour = timespenthour;
            }

            public String getTaskdate() {
                return taskdate;
            }

            public void setTaskdate(String taskdate) {
                this.taskdate = taskdate;
            }

            public Boolean getBillable() {
                return billable;
            }

            public void setBillable(Boolean billable) {
                this.billable = billable;
            }

            public String getTasktimeid() {
                return tasktimeid;
            }

            public void setTasktimeid(String tasktimeid) {
                this.tasktimeid = tasktimeid;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public Boolean getIsvisit() {
                return isvisit;
            }

            public void setIsvisit(Boolean isvisit) {
                this.isvisit = isvisit;
            }

            public String getDistance() {
                return distance;
            }

            public void setDistance(String distance) {
                this.distance = distance;
            }

            public String getProfileimage() {
                return profileimage;
            }

            public void setProfileimage(String profileimage) {
                this.profileimage = profileimage;
            }

            public String getModifiedid() {
                return modifiedid;
            }

            public void setModifiedid(String modifiedid) {
                this.modifiedid = modifiedid;
            }

            public String getPersonid() {
                return personid;
            }

            public void setPersonid(String personid) {
                this.personid = personid;
            }

            public String getTasktype() {
                return tasktype;
            }

            public void setTasktype(String tasktype) {
                this.tasktype = tasktype;
            }

            public int getTimeentrytypeid() {
                return timeentrytypeid;
            }

            public void setTimeentrytypeid(int timeentrytypeid) {
                this.timeentrytypeid = timeentrytypeid;
            }

            public String getTimeentrytypename() {
                return timeentrytypename;
            }

            public void setTimeentrytypename(String timeentrytypename) {
                this.timeentrytypename = timeentrytypename;
            }

            /**
             * Arguments follow the field declaration order, from timespenthour through
             * timeentrytypename.
             */
            public Data(String timespenthour, String taskdate, Boolean billable, String tasktimeid, String remark, String name, Boolean isvisit, String distance, String profileimage, String modifiedid, String personid, String tasktype, int timeentrytypeid, String timeentrytypename) {
                this.timespenthour = timespenthour;
                this.taskdate = taskdate;
                this.billable = billable;
                this.tasktimeid = tasktimeid;
                this.remark = remark;
                this.name = name;
                this.isvisit = isvisit;
                this.distance = distance;
                this.profileimage = profileimage;
                this.modifiedid = modifiedid;
                this.personid = personid;
                this.tasktype = tasktype;
                this.timeentrytypeid = timeentrytypeid;
                this.timeentrytypename = timeentrytypename;
            }
        }
    }
}
