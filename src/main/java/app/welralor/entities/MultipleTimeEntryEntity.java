/*
 * Holds one time-log entry for a task as twenty text fields, which Gson fills from JSON keys such
 * as TaskID and TimeSpentinHours, with plain getters and setters. An entry can be passed between
 * Android components as a Parcelable or through Java serialization. For the Parcelable route,
 * writeToParcel flattens it and CREATOR rebuilds it through the protected Parcel constructor, and
 * both must walk the fields in the same fixed order. equals treats two entries as the same when
 * their taskid and mode match.
 */
package app.welralor.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MultipleTimeEntryEntity implements Serializable, Parcelable {

    /**
     * Every field is a String, even where the value looks numeric. Gson's String handling reads a
     * JSON number such as 2 under Hour into the text "2", so callers must parse values before
     * doing arithmetic.
     */
    @SerializedName("TaskID")
    private String taskid;

    @SerializedName("Mode")
    private String mode;
    @SerializedName("TimeSpentinHours")
    private String timespentinhours;
    @SerializedName("PersonID")
    private String personid;
    @SerializedName("TaskDate")
    private String taskdate;
    /**
     * This key is the lowercase "taskname", unlike its neighbours. Gson matches names by exact
     * case, so a payload that sends TaskName would leave this field null.
     */
    @SerializedName("taskname")
    private String taskname;
    @SerializedName("TaskType")
    private String tasktype;
    /**
     * Hour and Minute are stored apart from TimeSpentinHours, and nothing in this class keeps them
     * consistent with each other.
     */
    @SerializedName("Hour")
    private String hour;
    @SerializedName("Minute")
    private String minute;
    @SerializedName("TYPECODE")
    private String typecode;
    @SerializedName("TimeLogID")
    private String timelogid;
    @SerializedName("Remark")
    private String remark;
    @SerializedName("EstimatedTime")
    private String estimatedtime;
    @SerializedName("Notify")
    private String notify;
    @SerializedName("billable")
    private String billable;
    @SerializedName("IsVisit")
    private String isvisit;
    @SerializedName("Distance")
    private String distance;
    @SerializedName("StatusID")
    private String statusid;
    @SerializedName("Status")
    private String status;
    @SerializedName("ClientName")
    private String clientname;

    public String getTaskid() {
        return taskid;
    }

    public void setTaskid(String taskid) {
        this.taskid = taskid;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }


    public String getTimespentinhours() {
        return timespentinhours;
    }

    public void setTimespentinhours(String timespentinhours) {
        this.timespentinhours = timespentinhours;
    }

    public String getPersonid() {
        return personid;
    }

    public void setPersonid(String personid) {
        this.personid = personid;
    }

    public String getTaskdate() {
        return taskdate;
    }

    public void setTaskdate(String taskdate) {
        this.taskdate = taskdate;
    }

    public String getTaskname() {
        return taskname;
    }

    public void setTaskname(String taskname) {
        this.taskname = taskname;
    }

    public String getTasktype() {
        return tasktype;
    }

    public void setTasktype(String tasktype) {
        this.tasktype = tasktype;
    }

    public String getHour() {
        return hour;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    public String getMinute() {
        return minute;
    }

    public void setMinute(String minute) {
        this.minute = minute;
    }

    public String getTypecode() {
        return typecode;
    }

    public void setTypecode(String typecode) {
        this.typecode = typecode;
    }

    public String getTimelogid() {
        return timelogid;
    }

    public void setTimelogid(String timelogid) {
        this.timelogid = timelogid;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getEstimatedtime() {
        return estimatedtime;
    }

    public void setEstimatedtime(String estimatedtime) {
        this.estimatedtime = estimatedtime;
    }

    public String getNotify() {
        return notify;
    }

    public void setNotify(String notify) {
        this.notify = notify;
    }

    public String getBillable() {
        return billable;
    }

    public void setBillable(String billable) {
        this.billable = billable;
    }

    public String getIsvisit() {
        return isvisit;
    }

    public void setIsvisit(String isvisit) {
        this.isvisit = isvisit;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getStatusid() {
        return statusid;
    }

    public void setStatusid(String statusid) {
        this.statusid = statusid;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getClientname() {
        return clientname;
    }

    public void setClientname(String clientname) {
        this.clientname = clientname;
    }



    /**
     * Leaves all twenty fields null, so each one must be set before it is parcelled or compared.
     */
    public MultipleTimeEntryEntity() {
    }

    /**
     * The parameters follow field declaration order. All twenty are Strings, so swapping two
     * arguments, such as hour and minute, still compiles and silently stores each value in the
     * other's field.
     */
    public MultipleTimeEntryEntity(String taskid, String mode, String timespentinhours, String personid, String taskdate, String taskname, String tasktype, String hour, String minute, String typecode, String timelogid, String remark, String estimatedtime, String notify, String billable, String isvisit, String distance, String statusid, String status, String clientname) {
        this.taskid = taskid;
        this.mode = mode;
        this.timespentinhours = timespentinhours;
        this.personid = personid;
        this.taskdate = taskdate;
        this.taskname = taskname;
        this.tasktype = tasktype;
        this.hour = hour;
        this.minute = minute;
        this.typecode = typecode;
        this.timelogid = timelogid;
        this.remark = remark;
        this.estimatedtime = estimatedtime;
        this.notify = notify;
        this.billable = billable;
        this.isvisit = isvisit;
        this.distance = distance;
        this.statusid = statusid;
        this.status = status;
        this.clientname = clientname;
    }

    /**
     * Returns 0 because the parcel holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in declaration order. A Parcel stores values by position, not by name, so
     * the Parcel constructor below must read them in exactly this order. A new field has to be
     * added at the same position in both methods. writeString accepts null, and readString returns
     * it as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.taskid);
        dest.writeString(this.mode);
        dest.writeString(this.timespentinhours);
        dest.writeString(this.personid);
        dest.writeString(this.taskdate);
        dest.writeString(this.taskname);
        dest.writeString(this.tasktype);
        dest.writeString(this.hour);
        dest.writeString(this.minute);
        dest.writeString(this.typecode);
        dest.writeString(this.timelogid);
        dest.writeString(this.remark);
        dest.writeString(this.estimatedtime);
        dest.writeString(this.notify);
        dest.writeString(this.billable);
        dest.writeString(this.isvisit);
        dest.writeString(this.distance);
        dest.writeString(this.statusid);
        dest.writeString(this.status);
        dest.writeString(this.clientname);
    }

    /**
     * Reads the values back in the order writeToParcel wrote them. If one read is out of step,
     * every later field shifts. For example, reading minute before hour would put the minute text
     * into hour and the hour text into minute.
     */
    protected MultipleTimeEntryEntity(Parcel in) {
        this.taskid = in.readString();
        this.mode = in.readString();
        this.timespentinhours = in.readString();
        this.personid = in.readString();
        this.taskdate = in.readString();
        this.taskname = in.readString();
        this.tasktype = in.readString();
        this.hour = in.readString();
        this.minute = in.readString();
        this.typecode = in.readString();
        this.timelogid = in.readString();
        this.remark = in.readString();
        this.estimatedtime = in.readString();
        this.notify = in.readString();
        this.billable = in.readString();
        this.isvisit = in.readString();
        this.distance = in.readString();
        this.statusid = in.readString();
        this.status = in.readString();
        this.clientname = in.readString();
    }

    /**
     * Android looks up a static field named CREATOR when unmarshalling a Parcelable, so this
     * field's name and its public static final modifiers must stay as they are.
     */
    public static final Parcelable.Creator<MultipleTimeEntryEntity> CREATOR = new Parcelable.Creator<MultipleTimeEntryEntity>() {
        @Override
        public MultipleTimeEntryEntity createFromParcel(Parcel source) {
            return new MultipleTimeEntryEntity(source);
        }

        @Override
        public MultipleTimeEntryEntity[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null.
            return new MultipleTimeEntryEntity[size];
        }
    };

    /**
     * Only taskid and mode take part in the comparison. Two entries for the same task and mode but
     * with different hours or remarks count as equal, so list contains, indexOf and remove treat
     * them as one.
     */
    @Override
    public boolean equals(Object obj) {
        if(this == obj) return true;
        if(!(obj instanceof MultipleTimeEntryEntity ))return false;
        else {
            MultipleTimeEntryEntity temp = (MultipleTimeEntryEntity) obj;
            // Both values are read from this object first, so its taskid and mode must be non-null
            // before equals is called. A null taskid or mode on the other object simply yields
            // false.
            if(!this.taskid.equals(temp.taskid) || !this.mode.equals(temp.mode))return false;
            else return true;
        }
    }
}
