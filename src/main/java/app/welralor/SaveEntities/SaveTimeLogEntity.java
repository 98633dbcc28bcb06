/*
 * Holds one time-log record that Gson writes to or reads from JSON, using the keys in the
 * SerializedName annotations. Every field except billable and isvisit is a String, including ids,
 * hours and minutes, and those two flags are Boolean objects. As a result, any field left null is
 * dropped from Gson's default output rather than sent as 0 or false. The two constructors differ
 * only in whether typeid is set, and setters can change any field afterwards.
 */
package app.welralor.SaveEntities;

import com.google.gson.annotations.SerializedName;

/**
 * There is no no-argument constructor. When Gson reads JSON into this class, it creates the object
 * without running either constructor, so only keys present in the JSON get values.
 */
public class SaveTimeLogEntity {
    @SerializedName("typecode")
    private String typecode;
    @SerializedName("taskid")
    private String taskid;
    /**
     * This is a Boolean wrapper, so it can be null as well as true or false. Unboxing the getter's
     * result into a boolean throws when the value is null.
     */
    @SerializedName("billable")
    private Boolean billable;
    @SerializedName("taskdate")
    private String taskdate;
    @SerializedName("personid")
    private String personid;
    @SerializedName("remark")
    private String remark;
    @SerializedName("mode")
    private String mode;
    @SerializedName("tasktimeid")
    private String tasktimeid;
    @SerializedName("isvisit")
    private Boolean isvisit;
    /**
     * Hour, minute and distance are text with no numeric check here. A value such as "90" minutes
     * is stored and sent unchanged, with nothing carried over into hour.
     */
    @SerializedName("minute")
    private String minute;
    @SerializedName("distance")
    private String distance;
    @SerializedName("hour")
    private String hour;
    @SerializedName("typeid")
    private String typeid;

    public String getTypecode() {
        return typecode;
    }

    public void setTypecode(String typecode) {
        this.typecode = typecode;
    }

    public String getTaskid() {
        return taskid;
    }

    public void setTaskid(String taskid) {
        this.taskid = taskid;
    }

    public Boolean getBillable() {
        return billable;
    }

    public void setBillable(Boolean billable) {
        this.billable = billable;
    }

    public String getTaskdate() {
        return taskdate;
    }

    public void setTaskdate(String taskdate) {
        this.taskdate = taskdate;
    }

    public String getPersonid() {
        return personid;
    }

    public void setPersonid(String personid) {
        this.personid = personid;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getTasktimeid() {
        return tasktimeid;
    }

    public void setTasktimeid(String tasktimeid) {
        this.tasktimeid = tasktimeid;
    }

    public Boolean getIsvisit() {
        return isvisit;
    }

    public void setIsvisit(Boolean isvisit) {
        this.isvisit = isvisit;
    }

    public String getMinute() {
        return minute;
    }

    public void setMinute(String minute) {
        this.minute = minute;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getHour() {
        return hour;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    public String getTypeid() {
        return typeid;
    }

    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }

    /**
     * Leaves typeid null, so the "typeid" key is omitted under Gson's default settings. Use the
     * longer constructor when typeid must be sent.
     */
    public SaveTimeLogEntity(String typecode, String taskid, Boolean billable, String taskdate, String personid, String remark, String mode, String tasktimeid, Boolean isvisit, String minute, String distance, String hour) {
        this.typecode = typecode;
        this.taskid = taskid;
        this.billable = billable;
        this.taskdate = taskdate;
        this.personid = personid;
        this.remark = remark;
        this.mode = mode;
        this.tasktimeid = tasktimeid;
        this.isvisit = isvisit;
        this.minute = minute;
        this.distance = distance;
        this.hour = hour;
    }

    /**
     * Same as the constructor above, with typeid appended as the last argument. All other
     * arguments keep the same positions, so a call can switch between the two by adding or
     * removing only that final value.
     */
    public SaveTimeLogEntity(String typecode, String taskid, Boolean billable, String taskdate, String personid, String remark, String mode, String tasktimeid, Boolean isvisit, String minute, String distance, String hour, String typeid) {
        this.typecode = typecode;
        this.taskid = taskid;
        this.billable = billable;
        this.taskdate = taskdate;
        this.personid = personid;
        this.remark = remark;
        this.mode = mode;
        this.tasktimeid = tasktimeid;
        this.isvisit = isvisit;
        this.minute = minute;
        this.distance = distance;
        this.hour = hour;
        this.typeid = typeid;
    }
}
