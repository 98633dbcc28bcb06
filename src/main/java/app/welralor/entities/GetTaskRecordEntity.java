/*
 * Holds the parsed reply for a single task record, read from JSON by Gson through the
 * @SerializedName keys. The outer object adds one "data" object on top of the success flag and
 * error details that the base class keeps. Data is a flat bag of task fields, with three nested
 * lists: read receipts, parent tasks and CC followers. No method here computes or checks anything.
 * Every getter hands back the stored value or reference exactly as the server sent it, or as a
 * constructor or setter last set it.
 */
package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class GetTaskRecordEntity extends BaseEntityTemp implements Serializable {
    /**
     * The JSON key "data" holds one object, not an array. When the reply has no "data" key, Gson
     * leaves this field null, so callers must check getData() before reading task fields.
     */
    @SerializedName("data")
    private Data data;

    /**
     * Sets only the payload. The implicit super() call leaves the base class's success and error
     * state at whatever its no-argument constructor gives.
     */
    public GetTaskRecordEntity(Data data) {
        this.data = data;
    }

    /**
     * Hands success and errordata to the base class and keeps data here, so one call fills all
     * three parts of the reply.
     */
    public GetTaskRecordEntity(boolean success, errordata errordata, Data data) {
        super(success, errordata);
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    /**
     * Replaces the whole payload reference. The Data object passed in is stored as is and is not
     * copied.
     */
    public void setData(Data data) {
        this.data = data;
    }

    /**
     * No-argument constructor, so Gson can build the outer object before it fills fields by
     * reflection.
     */
    public GetTaskRecordEntity() {
    }

    /**
     * Non-static inner class, so code that builds one directly needs an enclosing instance, as in
     * entity.new Data(). With Java serialization, a Data object also writes out the outer object
     * it points to through that implicit reference.
     */
    public class Data implements Serializable {
        @SerializedName("taskname")
        private String taskname;

        /**
         * Dates and times come as raw strings and are never parsed here. Their format is whatever
         * the server sends, and any comparison or arithmetic on them is left to callers.
         */
        @SerializedName("startdate")
        private String startdate;

        @SerializedName("starttime")
        private String starttime;

        @SerializedName("enddate")
        private String enddate;

        public String getTaskname() {
            return taskname;
        }

        public void setTaskname(String taskname) {
            this.taskname = taskname;
        }

        public String getStartdate() {
            return startdate;
        }

        public void setStartdate(String startdate) {
            this.startdate = startdate;
        }

        public String getStarttime() {
            return starttime;
        }

        public void setStarttime(String starttime) {
            this.starttime = starttime;
        }

        public String getEnddate() {
            return enddate;
        }

        public void setEnddate(String enddate) {
            this.enddate = enddate;
        }

        /**
         * The endtime field and every field after it are declared further down the class. Java
         * allows that, because field order in the source does not affect access.
         */
        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getPercent() {
            return percent;
        }

        public void setPercent(String percent) {
            this.percent = percent;
        }

        /**
         * Returns a Boolean wrapper, which is null when the JSON leaves out "isallday". Assigning
         * it straight to a primitive boolean would then throw a NullPointerException on unboxing.
         */
        public Boolean getIsallday() {
            return isallday;
        }

        public void setIsallday(Boolean isallday) {
            this.isallday = isallday;
        }

        /**
         * Primitive int, so a missing "ownerid" key reads as 0 and cannot be told apart from a
         * real 0.
         */
        public int getOwnerid() {
            return ownerid;
        }

        public void setOwnerid(int ownerid) {
            this.ownerid = ownerid;
        }

        public String getEstimation() {
            return estimation;
        }

        public void setEstimation(String estimation) {
            this.estimation = estimation;
        }

        public String getTotalhour() {
            return totalhour;
        }

        public void setTotalhour(String totalhour) {
            this.totalhour = totalhour;
        }

        /**
         * projectid is a String, while milestoneid and clientid are ints. The Java type of each
         * field has to match the JSON the server sends under that key.
         */
        public String getProjectid() {
            return projectid;
        }

        public void setProjectid(String projectid) {
            this.projectid = projectid;
        }

        public int getMilestoneid() {
            return milestoneid;
        }

        public void setMilestoneid(int milestoneid) {
            this.milestoneid = milestoneid;
        }

        public int getClientid() {
            return clientid;
        }

        public void setClientid(int clientid) {
            this.clientid = clientid;
        }

        public String getTasktypeid() {
            return tasktypeid;
        }

        public void setTasktypeid(String tasktypeid) {
            this.tasktypeid = tasktypeid;
        }

        public String getAssigneeid() {
            return assigneeid;
        }

        public void setAssigneeid(String assigneeid) {
            this.assigneeid = assigneeid;
        }

        public String getTaskid() {
            return taskid;
        }

        public void setTaskid(String taskid) {
            this.taskid = taskid;
        }

        public String getTaskassigneename() {
            return taskassigneename;
        }

        public void setTaskassigneename(String taskassigneename) {
            this.taskassigneename = taskassigneename;
        }

        public String getSrno() {
            return srno;
        }

        public void setSrno(String srno) {
            this.srno = srno;
        }

        public int getWorktypeid() {
            return worktypeid;
        }

        public void setWorktypeid(int worktypeid) {
            this.worktypeid = worktypeid;
        }

        public int getPriorityid() {
            return priorityid;
        }

        public void setPriorityid(int priorityid) {
            this.priorityid = priorityid;
        }

        public int getStatusid() {
            return statusid;
        }

        public void setStatusid(int statusid) {
            this.statusid = statusid;
        }

        public String getRemindto() {
            return remindto;
        }

        public void setRemindto(String remindto) {
            this.remindto = remindto;
        }

        public String getReminderfrequencyunitid() {
            return reminderfrequencyunitid;
        }

        public void setReminderfrequencyunitid(String reminderfrequencyunitid) {
            this.reminderfrequencyunitid = reminderfrequencyunitid;
        }

        public String getReminderchoice() {
            return reminderchoice;
        }

        public void setReminderchoice(String reminderchoice) {
            this.reminderchoice = reminderchoice;
        }

        /**
         * Same null rule as the other Boolean fields: null means the key was absent, not false.
         */
        public Boolean getIsforclientreminder() {
            return isforclientreminder;
        }

        public void setIsforclientreminder(Boolean isforclientreminder) {
            this.isforclientreminder = isforclientreminder;
        }

        /**
         * A missing "recursevery" reads as 0, because the field is a primitive int.
         */
        public int getRecursevery() {
            return recursevery;
        }

        public void setRecursevery(int recursevery) {
            this.recursevery = recursevery;
        }

        public Boolean getNeedreminder() {
            return needreminder;
        }

        public void setNeedreminder(Boolean needreminder) {
            this.needreminder = needreminder;
        }

        public String getClientname() {
            return clientname;
        }

        public void setClientname(String clientname) {
            this.clientname = clientname;
        }

        public String getSendremindertype() {
            return sendremindertype;
        }

        public void setSendremindertype(String sendremindertype) {
            this.sendremindertype = sendremindertype;
        }

        public String getReminderbeforefrequencyunitid() {
            return reminderbeforefrequencyunitid;
        }

        public void setReminderbeforefrequencyunitid(String reminderbeforefrequencyunitid) {
            this.reminderbeforefrequencyunitid = reminderbeforefrequencyunitid;
        }

        public String getReminderbeforefrequencyvalue() {
            return reminderbeforefrequencyvalue;
        }

        public void setReminderbeforefrequencyvalue(String reminderbeforefrequencyvalue) {
            this.reminderbeforefrequencyvalue = reminderbeforefrequencyvalue;
        }

        public String getRemindertime() {
            return remindertime;
        }

        public void setRemindertime(String remindertime) {
            this.remindertime = remindertime;
        }

        public int getTaskactivitytypeid() {
            return taskactivitytypeid;
        }

        public void setTaskactivitytypeid(int taskactivitytypeid) {
            this.taskactivitytypeid = taskactivitytypeid;
        }

        public String getAudiofilename() {
            return audiofilename;
        }

        public void setAudiofilename(String audiofilename) {
            this.audiofilename = audiofilename;
        }

        public Boolean getIsfornotify() {
            return isfornotify;
        }

        public void setIsfornotify(Boolean isfornotify) {
            this.isfornotify = isfornotify;
        }

        /**
         * Returns the stored list itself, not a copy, so adding to or removing from it changes
         * this Data object. It is null when the key was absent.
         */
        public ArrayList<TaskReadRecipientDetail> getArr_taskreadrecipientdetail() {
            return arr_taskreadrecipientdetail;
        }

        public void setArr_taskreadrecipientdetail(ArrayList<TaskReadRecipientDetail> arr_taskreadrecipientdetail) {
            this.arr_taskreadrecipientdetail = arr_taskreadrecipientdetail;
        }

        public ArrayList<ParentTaskDetail> getArr_parenttaskdetail() {
            return arr_parenttaskdetail;
        }

        public void setArr_parenttaskdetail(ArrayList<ParentTaskDetail> arr_parenttaskdetail) {
            this.arr_parenttaskdetail = arr_parenttaskdetail;
        }

        public ArrayList<CCFollowerDataEntity> getArr_ccfollowerdata() {
            return arr_ccfollowerdata;
        }

        public void setArr_ccfollowerdata(ArrayList<CCFollowerDataEntity> arr_ccfollowerdata) {
            this.arr_ccfollowerdata = arr_ccfollowerdata;
        }

        /**
         * The field is filled from the JSON key "isnotificationset", not from a key that matches
         * the field name. See the annotation on the field.
         */
        public Boolean getIsccnotificationset() {
            return isccnotificationset;
        }

        public void setIsccnotificationset(Boolean isccnotificationset) {
            this.isccnotificationset = isccnotificationset;
        }

        /**
         * subworktypeid and subworktypename are set only by the longer constructor, a setter or
         * JSON. The shorter constructor leaves them at 0 and null.
         */
        public int getSubworktypeid() {
            return subworktypeid;
        }

        public void setSubworktypeid(int subworktypeid) {
            this.subworktypeid = subworktypeid;
        }

        public String getSubworktypename() {
            return subworktypename;
        }

        public void setSubworktypename(String subworktypename) {
            this.subworktypename = subworktypename;
        }

        @SerializedName("endtime")
        private String endtime;
        @SerializedName("remark")
        private String remark;
        @SerializedName("percent")
        private String percent;
        @SerializedName("isallday")
        private Boolean isallday;
        /**
         * The ints here (ownerid, milestoneid, clientid, worktypeid, priorityid, statusid) default
         * to 0 when their key is missing. A JSON value that cannot be read as an int makes Gson
         * fail the whole parse.
         */
        @SerializedName("ownerid")
        private int ownerid;
        @SerializedName("estimation")
        private String estimation;
        @SerializedName("totalhour")
        private String totalhour;
        @SerializedName("projectid")
        private String projectid;
        @SerializedName("milestoneid")
        private int milestoneid;
        @SerializedName("clientid")
        private int clientid;
        @SerializedName("tasktypeid")
        private String tasktypeid;
        @SerializedName("assigneeid")
        private String assigneeid;
        @SerializedName("taskid")
        private String taskid;
        @SerializedName("taskassigneename")
        private String taskassigneename;
        @SerializedName("srno")
        private String srno;
        @SerializedName("worktypeid")
        private int worktypeid;
        @SerializedName("priorityid")
        private int priorityid;
        @SerializedName("statusid")
        private int statusid;
        @SerializedName("remindto")
        private String remindto;


        @SerializedName("reminderfrequencyunitid")
        private String reminderfrequencyunitid;

        @SerializedName("reminderchoice")
        private String reminderchoice;

        @SerializedName("isforclientreminder")
        private Boolean isforclientreminder;

        @SerializedName("recursevery")
        private int recursevery;

        @SerializedName("needreminder")
        private Boolean needreminder;

        @SerializedName("clientname")
        private String clientname;

        @SerializedName("sendremindertype")
        private String sendremindertype;

        @SerializedName("reminderbeforefrequencyunitid")
        private String reminderbeforefrequencyunitid;

        @SerializedName("reminderbeforefrequencyvalue")
        private String reminderbeforefrequencyvalue;

        @SerializedName("remindertime")
        private String remindertime;

        @SerializedName("taskactivitytypeid")
        private int taskactivitytypeid;

        @SerializedName("subworktypeid")
        private int subworktypeid;

        @SerializedName("subworktypename")
        private String subworktypename;

        @SerializedName("audiofilename")
        private String audiofilename;

        @SerializedName("isfornotify")
        private Boolean isfornotify;

        /**
         * The key "isnotificationset" feeds the field isccnotificationset. Code that writes this
         * object back to JSON with Gson produces the same key.
         */
        @SerializedName("isnotificationset")
        private Boolean isccnotificationset;

        /**
         * The three list fields are ArrayLists, so Gson fills each from a JSON array under its
         * key. An empty array gives an empty list, and a missing key leaves the field null.
         */
        @SerializedName("taskreadrecipientdetail")
        private ArrayList<TaskReadRecipientDetail> arr_taskreadrecipientdetail;

        @SerializedName("parenttaskdetail")
        private ArrayList<ParentTaskDetail> arr_parenttaskdetail;

        @SerializedName("ccfollowerdata")
        private ArrayList<CCFollowerDataEntity> arr_ccfollowerdata;

        /**
         * One read receipt: who read the task, when, and their profile image, all as raw strings.
         * Because it is an inner class of Data, code that builds one needs a Data instance, as in
         * data.new TaskReadRecipientDetail().
         */
        public class TaskReadRecipientDetail implements Serializable {

            @SerializedName("employee")
            private String employee;

            @SerializedName("readwhen")
            private String readwhen;

            @SerializedName("profileimage")
            private String profileimage;

            public TaskReadRecipientDetail() {
            }

            /**
             * Assigns the three fields in the order employee, readwhen, profileimage. All three
             * are Strings, so swapping arguments still compiles.
             */
            public TaskReadRecipientDetail(String employee, String readwhen, String profileimage) {
                this.employee = employee;
                this.readwhen = readwhen;
                this.profileimage = profileimage;
            }

            public String getEmployee() {
                return employee;
            }

            public void setEmployee(String employee) {
                this.employee = employee;
            }

            public String getReadwhen() {
                return readwhen;
            }

            public void setReadwhen(String readwhen) {
                this.readwhen = readwhen;
            }

            public String getProfileimage() {
                return profileimage;
            }

            public void setProfileimage(String profileimage) {
                this.profileimage = profileimage;
            }
        }

        /**
         * One parent task entry. Its startdate, starttime, enddate and endtime keys repeat names
         * used by Data, but Gson reads them only inside each "parenttaskdetail" element, so they
         * do not clash.
         */
        public class ParentTaskDetail implements Serializable {
            @SerializedName("parentid")
            private int parentid;

            @SerializedName("parenttaskname")
            private String parenttaskname;

            @SerializedName("startdate")
            private String startdate;

            @SerializedName("starttime")
            private String starttime;

            @SerializedName("enddate")
            private String enddate;

            @SerializedName("endtime")
            private String endtime;

            public int getParentid() {
                return parentid;
            }

            public void setParentid(int parentid) {
                this.parentid = parentid;
            }

            public String getParenttaskname() {
                return parenttaskname;
            }

            public void setParenttaskname(String parenttaskname) {
                this.parenttaskname = parenttaskname;
            }

            public String getStartdate() {
                return startdate;
            }

            public void setStartdate(String startdate) {
                this.startdate = startdate;
            }

            public String getStarttime() {
                return starttime;
            }

            public void setStarttime(String starttime) {
                this.starttime = starttime;
            }

            public String getEnddate() {
                return enddate;
            }

            public void setEnddate(String enddate) {
                this.enddate = enddate;
            }

            public String getEndtime() {
                return endtime;
            }

            public void setEndtime(String endtime) {
                this.endtime = endtime;
            }

            public ParentTaskDetail() {
            }


            /**
             * Copies all six values with no checks. parentid is a primitive int, so a missing
             * parent id reads as 0.
             */
            public ParentTaskDetail(int parentid, String parenttaskname, String startdate, String starttime, String enddate, String endtime) {
                this.parentid = parentid;
                this.parenttaskname = parenttaskname;
                this.startdate = startdate;
                this.starttime = starttime;
                this.enddate = enddate;
                this.endtime = endtime;
            }
        }

        /**
         * Takes every Data field except subworktypeid and subworktypename, which stay 0 and null.
         * The lists are stored by reference, so later changes to the caller's lists show up here.
         */
        public Data(String taskname, String startdate, String starttime, String enddate, String endtime, String remark, String percent, Boolean isallday, int ownerid, String estimation, String totalhour, String projectid, int milestoneid, int clientid, String tasktypeid, String assigneeid, String taskid, String taskassigneename, String srno, int worktypeid, int priorityid, int statusid, String remindto, String reminderfrequencyunitid, String reminderchoice, Boolean isforclientreminder, int recursevery, Boolean needreminder, String clientname, String sendremindertype, String reminderbeforefrequencyunitid, String reminderbeforefrequencyvalue, String remindertime, int taskactivitytypeid, String audiofilename, Boolean isfornotify, Boolean isccnotificationset, ArrayList<TaskReadRecipientDetail> arr_taskreadrecipientdetail, ArrayList<ParentTaskDetail> arr_parenttaskdetail, ArrayList<CCFollowerDataEntity> arr_ccfollowerdata) {
            this.taskname = taskname;
            this.startdate = startdate;
            this.starttime = starttime;
            this.enddate = enddate;
            this.endtime = endtime;
            this.remark = remark;
            this.percent = percent;
            this.isallday = isallday;
            this.ownerid = ownerid;
            this.estimation = estimation;
            this.totalhour = totalhour;
            this.projectid = projectid;
            this.milestoneid = milestoneid;
            this.clientid = clientid;
            this.tasktypeid = tasktypeid;
            this.assigneeid = assigneeid;
            this.taskid = taskid;
            this.taskassigneename = taskassigneename;
            this.srno = srno;
            this.worktypeid = worktypeid;
            this.priorityid = priorityid;
            this.statusid = statusid;
            this.remindto = remindto;
            this.reminderfrequencyunitid = reminderfrequencyunitid;
            this.reminderchoice = reminderchoice;
            this.isforclientreminder = isforclientreminder;
            this.recursevery = recursevery;
            this.needreminder = needreminder;
            this.clientname = clientname;
            this.sendremindertype = sendremindertype;
            this.reminderbeforefrequencyunitid = reminderbeforefrequencyunitid;
            this.reminderbeforefrequencyvalue = reminderbeforefrequencyvalue;
            this.remindertime = remindertime;
            this.taskactivitytypeid = taskactivitytypeid;
            this.audiofilename = audiofilename;
            this.isfornotify = isfornotify;
            this.isccnotificationset = isccnotificationset;
            this.arr_taskreadrecipientdetail = arr_taskreadrecipientdetail;
            this.arr_parenttaskdetail = arr_parenttaskdetail;
            this.arr_ccfollowerdata = arr_ccfollowerdata;
        }

        /**
         * Same as the constructor above, with subworktypeid and subworktypename added right after
         * taskactivitytypeid. Many neighbouring parameters share a type, so a shifted argument
         * still compiles and lands in the wrong field.
         */
        public Data(String taskname, String startdate, String starttime, String enddate, String endtime, String remark, String percent, Boolean isallday, int ownerid, String estimation, String totalhour, String projectid, int milestoneid, int clientid, String tasktypeid, String assigneeid, String taskid, String taskassigneename, String srno, int worktypeid, int priorityid, int statusid, String remindto, String reminderfrequencyunitid, String reminderchoice, Boolean isforclientreminder, int recursevery, Boolean needreminder, String clientname, String sendremindertype, String reminderbeforefrequencyunitid, String reminderbeforefrequencyvalue, String remindertime, int taskactivitytypeid, int subworktypeid, String subworktypename, String audiofilename, Boolean isfornotify, Boolean isccnotificationset, ArrayList<TaskReadRecipientDetail> arr_taskreadrecipientdetail, ArrayList<ParentTaskDetail> arr_parenttaskdetail, ArrayList<CCFollowerDataEntity> arr_ccfollowerdata) {
            this.taskname = taskname;
            this.startdate = startdate;
            this.starttime = starttime;
            this.enddate = enddate;
            this.endtime = endtime;
            this.remark = remark;
            this.percent = percent;
            this.isallday = isallday;
            this.ownerid = ownerid;
            this.estimation = estimation;
            this.totalhour = totalhour;
            this.projectid = projectid;
            this.milestoneid = milestoneid;
            this.clientid = clientid;
            this.tasktypeid = tasktypeid;
            this.assigneeid = assigneeid;
            this.taskid = taskid;
            this.taskassigneename = taskassigneename;
            this.srno = srno;
            this.worktypeid = worktypeid;
            this.priorityid = priorityid;
            this.statusid = statusid;
            this.remindto = remindto;
            this.reminderfrequencyunitid = reminderfrequencyunitid;
            this.reminderchoice = reminderchoice;
            this.isforclientreminder = isforclientreminder;
            this.recursevery = recursevery;
            this.needreminder = needreminder;
            this.clientname = clientname;
            this.sendremindertype = sendremindertype;
            this.reminderbeforefrequencyunitid = reminderbeforefrequencyunitid;
            this.reminderbeforefrequencyvalue = reminderbeforefrequencyvalue;
            this.remindertime = remindertime;
            this.taskactivitytypeid = taskactivitytypeid;
            this.subworktypeid = subworktypeid;
            this.subworktypename = subworktypename;
            this.audiofilename = audiofilename;
            this.isfornotify = isfornotify;
            this.isccnotificationset = isccnotificationset;
            this.arr_taskreadrecipientdetail = arr_taskreadrecipientdetail;
            this.arr_parenttaskdetail = arr_parenttaskdetail;
            this.arr_ccfollowerdata = arr_ccfollowerdata;
        }

        /**
         * Leaves every field at its Java default: null for objects and Booleans, 0 for ints.
         */
        public Data() {
        }

    }
}
