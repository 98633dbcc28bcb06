/*
 * Holds the fields of a task as one flat object that Gson writes to or reads from JSON, each field
 * tied to its key by its SerializedName annotation. Callers either fill every field through the
 * long constructor, or start from the empty constructor and use setters. Each getter and setter
 * only reads or writes its matching field, with no checks or conversions. Attached files travel
 * with the task as a list of ResponseEntity objects under the "files" key.
 */
package app.welralor.SaveEntities;

import app.melvavan.effezzientuploaddocument.retrofit.ResponseEntity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SaveTaskEntity {
    /**
     * This id is a String while the other ids are int, so it goes into the JSON as a quoted
     * string. Under Gson's default settings a null value is left out of the output.
     */
    @SerializedName("assigneeid")
    private String assigneeid;
    @SerializedName("clientid")
    private int clientid;
    @SerializedName("companyid")
    private int companyid;
    /**
     * Dates and times are plain Strings and are not parsed here, so whatever format the caller
     * builds is sent exactly as given.
     */
    @SerializedName("enddate")
    private String enddate;
    @SerializedName("endtime")
    private String endtime;
    @SerializedName("estimation")
    private String estimation;
    /**
     * This field and the other is- and need- flags up to needreminder are ints rather than
     * booleans. The JSON therefore carries a number for each of them, and a flag that was never
     * set goes out as 0.
     */
    @SerializedName("isadmin")
    private int isadmin;
    @SerializedName("isallday")
    private int isallday;
    @SerializedName("isforclientreminder")
    private int isforclientreminder;
    @SerializedName("isnotify")
    private int isnotify;
    /**
     * Every primitive int field holds 0 until it is set, and Gson writes that 0. In the JSON, a 0
     * therefore cannot be told apart from a value that was never assigned.
     */
    @SerializedName("milestoneid")
    private int milestoneid;
    @SerializedName("needreminder")
    private int needreminder;
    @SerializedName("ownerid")
    private int ownerid;
    @SerializedName("percent")
    private int percent;
    @SerializedName("personid")
    private int personid;
    @SerializedName("priorityid")
    private int priorityid;
    @SerializedName("projectid")
    private int projectid;
    @SerializedName("recursevery")
    private int recursevery;
    @SerializedName("remark")
    private String remark;
    /**
     * The reminder unit, value and choice fields are independent. This class does not check that a
     * unit is paired with a value, or that any of them is set when needreminder is.
     */
    @SerializedName("reminderbeforefrequencyunitid")
    private int reminderbeforefrequencyunitid;
    @SerializedName("reminderbeforefrequencyvalue")
    private int reminderbeforefrequencyvalue;
    @SerializedName("reminderchoice")
    private int reminderchoice;
    @SerializedName("reminderfrequencyunitid")
    private int reminderfrequencyunitid;
    @SerializedName("remindto")
    private int remindto;
    @SerializedName("sendremindertype")
    private String sendremindertype;
    @SerializedName("startdate")
    private String startdate;
    @SerializedName("starttime")
    private String starttime;
    @SerializedName("statusid")
    private int statusid;
    @SerializedName("taskactivitytypeid")
    private int taskactivitytypeid;
    @SerializedName("taskid")
    private int taskid;
    @SerializedName("taskname")
    private String taskname;
    @SerializedName("time")
    private String time;
    @SerializedName("worktypeid")
    private int worktypeid;
    @SerializedName("parenttaskid")
    private int parenttaskid;
    @SerializedName("tasktype")
    private String tasktype;
    @SerializedName("subworktypeid")
    private int subworktypeid;
    /**
     * This is a primitive boolean, so Gson always writes it, and it appears as false when it was
     * never set.
     */
    @SerializedName("isindividualtask")
    private boolean isindividualtask;

    public String getAssigneeid() {
        return assigneeid;
    }

    public void setAssigneeid(String assigneeid) {
        this.assigneeid = assigneeid;
    }

    public int getClientid() {
        return clientid;
    }

    public void setClientid(int clientid) {
        this.clientid = clientid;
    }

    public int getCompanyid() {
        return companyid;
    }

    public void setCompanyid(int companyid) {
        this.companyid = companyid;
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

    public String getEstimation() {
        return estimation;
    }

    public void setEstimation(String estimation) {
        this.estimation = estimation;
    }

    public int getIsadmin() {
        return isadmin;
    }

    public void setIsadmin(int isadmin) {
        this.isadmin = isadmin;
    }

    public int getIsallday() {
        return isallday;
    }

    public void setIsallday(int isallday) {
        this.isallday = isallday;
    }

    public int getIsforclientreminder() {
        return isforclientreminder;
    }

    public void setIsforclientreminder(int isforclientreminder) {
        this.isforclientreminder = isforclientreminder;
    }

    public int getIsnotify() {
        return isnotify;
    }

    public void setIsnotify(int isnotify) {
        this.isnotify = isnotify;
    }

    public int getMilestoneid() {
        return milestoneid;
    }

    public void setMilestoneid(int milestoneid) {
        this.milestoneid = milestoneid;
    }

    public int getNeedreminder() {
        return needreminder;
    }

    public void setNeedreminder(int needreminder) {
        this.needreminder = needreminder;
    }

    public int getOwnerid() {
        return ownerid;
    }

    public void setOwnerid(int ownerid) {
        this.ownerid = ownerid;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public int getPersonid() {
        return personid;
    }

    public void setPersonid(int personid) {
        this.personid = personid;
    }

    public int getPriorityid() {
        return priorityid;
    }

    public void setPriorityid(int priorityid) {
        this.priorityid = priorityid;
    }

    public int getProjectid() {
        return projectid;
    }

    public void setProjectid(int projectid) {
        this.projectid = projectid;
    }

    public int getRecursevery() {
        return recursevery;
    }

    public void setRecursevery(int recursevery) {
        this.recursevery = recursevery;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getReminderbeforefrequencyunitid() {
        return reminderbeforefrequencyunitid;
    }

    public void setReminderbeforefrequencyunitid(int reminderbeforefrequencyunitid) {
        this.reminderbeforefrequencyunitid = reminderbeforefrequencyunitid;
    }

    public int getReminderbeforefrequencyvalue() {
        return reminderbeforefrequencyvalue;
    }

    public void setReminderbeforefrequencyvalue(int reminderbeforefrequencyvalue) {
        this.reminderbeforefrequencyvalue = reminderbeforefrequencyvalue;
    }

    public int getReminderchoice() {
        return reminderchoice;
    }

    public void setReminderchoice(int reminderchoice) {
        this.reminderchoice = reminderchoice;
    }

    public int getReminderfrequencyunitid() {
        return reminderfrequencyunitid;
    }

    public void setReminderfrequencyunitid(int reminderfrequencyunitid) {
        this.reminderfrequencyunitid = reminderfrequencyunitid;
    }

    public int getRemindto() {
        return remindto;
    }

    public void setRemindto(int remindto) {
        this.remindto = remindto;
    }

    public String getSendremindertype() {
        return sendremindertype;
    }

    public void setSendremindertype(String sendremindertype) {
        this.sendremindertype = sendremindertype;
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

    public int getStatusid() {
        return statusid;
    }

    public void setStatusid(int statusid) {
        this.statusid = statusid;
    }

    public int getTaskactivitytypeid() {
        return taskactivitytypeid;
    }

    public void setTaskactivitytypeid(int taskactivitytypeid) {
        this.taskactivitytypeid = taskactivitytypeid;
    }

    public int getTaskid() {
        return taskid;
    }

    public void setTaskid(int taskid) {
        this.taskid = taskid;
    }

    public String getTaskname() {
        return taskname;
    }

    public void setTaskname(String taskname) {
        this.taskname = taskname;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getWorktypeid() {
        return worktypeid;
    }

    public void setWorktypeid(int worktypeid) {
        this.worktypeid = worktypeid;
    }

    public int getParenttaskid() {
        return parenttaskid;
    }

    public void setParenttaskid(int parenttaskid) {
        this.parenttaskid = parenttaskid;
    }

    public String getTasktype() {
        return tasktype;
    }

    public void setTasktype(String tasktype) {
        this.tasktype = tasktype;
    }

    /**
     * This field is declared after the other fields' accessors. Gson maps it by its annotation, so
     * its place in the file does not change its JSON key.
     */
    @SerializedName("ccuser")
    private String ccuser;

    public String getCcuser() {
        return ccuser;
    }

    public void setCcuser(String ccuser) {
        this.ccuser = ccuser;
    }

    public boolean isIsnotificationset() {
        return isnotificationset;
    }

    public void setIsnotificationset(boolean isnotificationset) {
        this.isnotificationset = isnotificationset;
    }

    /**
     * Like ccuser, this field sits among the accessors. As a primitive boolean it is serialized as
     * false when never set.
     */
    @SerializedName("isnotificationset")
    private boolean isnotificationset;

    public int getSubworktypeid() {
        return subworktypeid;
    }

    public void setSubworktypeid(int subworktypeid) {
        this.subworktypeid = subworktypeid;
    }

    public boolean isIsindividualtask() {
        return isindividualtask;
    }

    public void setIsindividualtask(boolean isindividualtask) {
        this.isindividualtask = isindividualtask;
    }

    /**
     * Returns the stored list itself rather than a copy. Adding to or clearing the result changes
     * what this entity will serialize, and the result is null if no list was given.
     */
    public ArrayList<ResponseEntity> getFiles() {
        return files;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list also
     * show up in this entity.
     */
    public void setFiles(ArrayList<ResponseEntity> files) {
        this.files = files;
    }

    /**
     * Each element is serialized through ResponseEntity's own fields. With Gson's defaults, a null
     * list drops the "files" key from the output.
     */
    @SerializedName("files")
    private ArrayList<ResponseEntity> files;

    /**
     * Leaves every String and the list null, every int 0 and every boolean false. Use it when
     * fields are filled one by one through setters.
     */
    public SaveTaskEntity() {

    }

    /**
     * The arguments come in a different order from the field declarations: ccuser and
     * isnotificationset are second and third, right after assigneeid, and subworktypeid,
     * isindividualtask and files come last. Because there are long runs of int parameters, a value
     * in the wrong slot still compiles. For example, swapping clientid and companyid gives no
     * error, so callers must match positions exactly.
     */
    public SaveTaskEntity(String assigneeid, String ccuser, boolean isnotificationset, int clientid, int companyid, String enddate, String endtime, String estimation, int isadmin, int isallday, int isforclientreminder, int isnotify, int milestoneid, int needreminder, int ownerid, int percent, int personid, int priorityid, int projectid, int recursevery, String remark, int reminderbeforefrequencyunitid, int reminderbeforefrequencyvalue, int reminderchoice, int reminderfrequencyunitid, int remindto, String sendremindertype, String startdate, String starttime, int statusid, int taskactivitytypeid, int taskid, String taskname, String time, int worktypeid, int parenttaskid, String tasktype,int subworktypeid,boolean isindividualtask,ArrayList<ResponseEntity> files) {
        this.assigneeid = assigneeid;
        this.ccuser = ccuser;
        this.isnotificationset = isnotificationset;
        this.clientid = clientid;
        this.companyid = companyid;
        this.enddate = enddate;
        this.endtime = endtime;
        this.estimation = estimation;
        this.isadmin = isadmin;
        this.isallday = isallday;
        this.isforclientreminder = isforclientreminder;
        this.isnotify = isnotify;
        this.milestoneid = milestoneid;
        this.needreminder = needreminder;
        this.ownerid = ownerid;
        this.percent = percent;
        this.personid = personid;
        this.priorityid = priorityid;
        this.projectid = projectid;
        this.recursevery = recursevery;
        this.remark = remark;
        this.reminderbeforefrequencyunitid = reminderbeforefrequencyunitid;
        this.reminderbeforefrequencyvalue = reminderbeforefrequencyvalue;
        this.reminderchoice = reminderchoice;
        this.reminderfrequencyunitid = reminderfrequencyunitid;
        this.remindto = remindto;
        this.sendremindertype = sendremindertype;
        this.startdate = startdate;
        this.starttime = starttime;
        this.statusid = statusid;
        this.taskactivitytypeid = taskactivitytypeid;
        this.taskid = taskid;
        this.taskname = taskname;
        this.time = time;
        this.worktypeid = worktypeid;
        this.parenttaskid = parenttaskid;
        this.tasktype = tasktype;
        // Arguments are assigned as given, with no null or range checks, and files is stored by
        // reference.
        this.subworktypeid=subworktypeid;
        this.isindividualtask=isindividualtask;
        this.files=files;
    }

}
