/*
 * Holds one time-entry row of the TabMultipleTimeEntry table in WelralorDb as fourteen public
 * string columns, plus a private Long key under column Id. Callers either build an empty row and
 * fill it through the setters, or pass all fourteen values at once to the full constructor. Each
 * getter and setter only reads or writes its own field, so nothing is checked or converted on the
 * way in or out. No code here sets or reads the key.
 */
package app.welralor.databasemanager;

import app.welralor.common.WelralorDb;

import com.meltetec.Model;
import com.meltetec.annotation.Column;
import com.meltetec.annotation.PrimaryKey;
import com.meltetec.annotation.Table;

/**
 * Row type for the TabMultipleTimeEntry table in WelralorDb. Every value, including hours,
 * minutes and times, is kept as text, so callers must parse it themselves.
 */
@Table(database = WelralorDb.class, name = "TabMultipleTimeEntry")
public class TabMultipleTimeEntry extends Model {
    /**
     * Private and without accessors, so callers of this class cannot read or assign the key; both
     * constructors leave it null.
     */
    @PrimaryKey(name = "Id")
    private Long Id;

    @Column(name = "TaskID")
    public String TaskID;

    @Column(name = "Mode")
    public String Mode;

    /**
     * Kept apart from Hour and Minute below; no code here keeps the three values in step.
     */
    @Column(name = "TimeSpentinHours")
    public String TimeSpentinHours;

    @Column(name = "PersonID")
    public String PersonID;

    @Column(name = "TaskDate")
    public String TaskDate;


    /**
     * The getter and setter for this lower-case field are named getTaskname and setTaskname.
     */
    @Column(name = "taskname")
    public String taskname;

    @Column(name = "TaskType")
    public String TaskType;

    @Column(name = "Hour")
    public String Hour;

    @Column(name = "Minute")
    public String Minute;

    @Column(name = "TYPECODE")
    public String TYPECODE;

    @Column(name = "TimeLogID")
    public String TimeLogID;

    @Column(name = "Remark")
    public String Remark;

    @Column(name = "EstimatedTime")
    public String EstimatedTime;

    @Column(name = "Notify")
    public String Notify;


    /**
     * Leaves every column null, ready to be filled through the setters.
     */
    public TabMultipleTimeEntry() {
    }


    /**
     * All fourteen parameters are strings, so two arguments passed in the wrong order still
     * compile and land in the wrong columns. The order must match this signature, for example hour
     * before minute and TYPECODE before TimeLogID. The key is not a parameter and stays null.
     */
    public TabMultipleTimeEntry(String taskID, String mode, String timeSpentinHours, String personID, String taskDate, String taskname, String taskType, String hour, String minute, String TYPECODE, String TimeLogID, String Remark, String EstimatedTime, String Notify) {

        TaskID = taskID;
        Mode = mode;
        TimeSpentinHours = timeSpentinHours;
        PersonID = personID;
        TaskDate = taskDate;
        // The parameter has the same name as the field, so this. is needed; without it the line
        // would only assign the parameter to itself.
        this.taskname = taskname;
        TaskType = taskType;
        Hour = hour;
        Minute = minute;
        // The same shadowing applies here and in the next four lines, whose parameters share the
        // field names exactly.
        this.TYPECODE = TYPECODE;
        this.TimeLogID = TimeLogID;
        this.Remark = Remark;
        this.EstimatedTime = EstimatedTime;
        this.Notify = Notify;
    }


    /**
     * Each accessor pair below only returns or replaces its field, with no null or format check.
     */
    public String getTaskID() {
        return TaskID;
    }

    public void setTaskID(String taskID) {
        TaskID = taskID;
    }

    public String getMode() {
        return Mode;
    }

    public void setMode(String mode) {
        Mode = mode;
    }

    public String getTimeSpentinHours() {
        return TimeSpentinHours;
    }

    public void setTimeSpentinHours(String timeSpentinHours) {
        TimeSpentinHours = timeSpentinHours;
    }

    public String getPersonID() {
        return PersonID;
    }

    public void setPersonID(String personID) {
        PersonID = personID;
    }

    public String getTaskDate() {
        return TaskDate;
    }

    public void setTaskDate(String taskDate) {
        TaskDate = taskDate;
    }

    public String getTaskname() {
        return taskname;
    }

    public void setTaskname(String taskname) {
        this.taskname = taskname;
    }

    public String getTaskType() {
        return TaskType;
    }

    public void setTaskType(String taskType) {
        TaskType = taskType;
    }

    public String getHour() {
        return Hour;
    }

    public void setHour(String hour) {
        Hour = hour;
    }

    public String getMinute() {
        return Minute;
    }

    public void setMinute(String minute) {
        Minute = minute;
    }

    public String getTYPECODE() {
        return TYPECODE;
    }

    public void setTYPECODE(String TYPECODE) {
        this.TYPECODE = TYPECODE;
    }

    public String getTimeLogID() {
        return TimeLogID;
    }

    public void setTimeLogID(String timeLogID) {
        TimeLogID = timeLogID;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getEstimatedTime() {
        return EstimatedTime;
    }

    public void setEstimatedTime(String estimatedTime) {
        EstimatedTime = estimatedTime;
    }

    public String getNotify() {
        return Notify;
    }

    public void setNotify(String notify) {
        Notify = notify;
    }
}
