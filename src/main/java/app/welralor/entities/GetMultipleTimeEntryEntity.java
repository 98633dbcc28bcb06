/*
 * Carries a list of time entries that Gson reads from the "data" JSON array. Each entry has a
 * date, hour and minute counts, time spent as text, task name and type, type code, remark, status,
 * user and entry-type id and name. An entry's identity is only the pair of task id and time-log
 * id, which equals and hashCode both use. Lists and hash sets therefore treat two entries with the
 * same pair as one, whatever their other fields hold. The two-argument Data constructor builds
 * exactly such a key for lookups. The three-argument outer constructor hands error state to
 * BaseEntity.
 */
package app.welralor.entities;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

public class GetMultipleTimeEntryEntity extends BaseEntity implements Serializable {

    @SerializedName("data")
    private ArrayList<GetMultipleTimeEntryEntity.Data> arr_data;

    public GetMultipleTimeEntryEntity(ArrayList<GetMultipleTimeEntryEntity.Data> arr_data) {
        this.arr_data = arr_data;
    }

    public GetMultipleTimeEntryEntity(boolean error, errordata objerrordata, ArrayList<GetMultipleTimeEntryEntity.Data> arr_data) {
        super(error, objerrordata);
        this.arr_data = arr_data;
    }

    public ArrayList<GetMultipleTimeEntryEntity.Data> getArr_data() {
        return arr_data;
    }

    public void setArr_data(ArrayList<GetMultipleTimeEntryEntity.Data> arr_data) {
        this.arr_data = arr_data;
    }

    /**
     * Static nested, so it can be created without an outer instance. Gson fills it through the
     * public no-argument constructor.
     */
    public static class Data implements Serializable {

        @SerializedName("taskid")
        private int taskid;
        @SerializedName("timelogid")
        private int timelogid;


        @SerializedName("strdate")
        private String strdate;

        @SerializedName("timespentinhours")
        private String timespentinhours;

        @SerializedName("taskname")
        private String taskname;
        @SerializedName("tasktype")
        private String tasktype;

        /**
         * Stored apart from timespentinhours. Nothing here keeps the two in step, so setting one
         * does not update the other.
         */
        @SerializedName("hour")
        private int hour;
        @SerializedName("minute")
        private int minute;

        @SerializedName("typecode")
        private String typecode;
        @SerializedName("remark")
        private String remark;
        @SerializedName("status")
        private String status;
        @SerializedName("statusid")
        private int statusid;
        @SerializedName("userid")
        private int userid;
        @SerializedName("timeentrytypeid")
        private int timeentrytypeid;

        @SerializedName("timeentrytypename")
        private String timeentrytypename;

        public String getStrdate() {
            return strdate;
        }

        public void setStrdate(String strdate) {
            this.strdate = strdate;
        }

        public int getTaskid() {
            return taskid;
        }

        public void setTaskid(int taskid) {
            this.taskid = taskid;
        }

        public String getTimespentinhours() {
            return timespentinhours;
        }

        public void setTimespentinhours(String timespentinhours) {
            this.timespentinhours = timespentinhours;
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

        public int getHour() {
            return hour;
        }

        public void setHour(int hour) {
            this.hour = hour;
        }

        public int getMinute() {
            return minute;
        }

        public void setMinute(int minute) {
            this.minute = minute;
        }

        public String getTypecode() {
            return typecode;
        }

        public void setTypecode(String typecode) {
            this.typecode = typecode;
        }

        public int getTimelogid() {
            return timelogid;
        }

        public void setTimelogid(int timelogid) {
            this.timelogid = timelogid;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public int getStatusid() {
            return statusid;
        }

        public void setStatusid(int statusid) {
            this.statusid = statusid;
        }

        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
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
         * Leaves every int at 0 and every String at null. Gson uses this constructor and then
         * overwrites only the fields whose keys appear in the JSON.
         */
        public Data() {
        }

        /**
         * The arguments run in a different order from the field declarations, and seven of them
         * are ints. Swapping taskid, hour, minute, timelogid, statusid, userid or timeentrytypeid
         * therefore compiles without complaint and silently puts values in the wrong fields.
         */
        public Data(String strdate, int taskid, String timespentinhours, String taskname, String tasktype, int hour, int minute, String typecode, int timelogid, String remark, String status, int statusid, int userid, int timeentrytypeid, String timeentrytypename) {
            this.strdate = strdate;
            this.taskid = taskid;
            this.timespentinhours = timespentinhours;
            this.taskname = taskname;
            this.tasktype = tasktype;
            this.hour = hour;
            this.minute = minute;
            this.typecode = typecode;
            this.timelogid = timelogid;
            this.remark = remark;
            this.status = status;
            this.statusid = statusid;
            this.userid = userid;
            this.timeentrytypeid = timeentrytypeid;
            this.timeentrytypename = timeentrytypename;
        }

        /**
         * Builds a lookup key. new Data(12, 0) equals any entry whose task id is 12 and time-log
         * id is 0, so it works with indexOf, contains or remove on the list.
         */
        public Data(int taskid, int timelogid) {
            this.taskid = taskid;
            this.timelogid = timelogid;
        }


        /**
         * Compares only the two ids. The instanceof test returns false for null and also accepts
         * instances of subclasses.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof GetMultipleTimeEntryEntity.Data)) return false;

            GetMultipleTimeEntryEntity.Data taskData = (GetMultipleTimeEntryEntity.Data)o;
            return getTaskid() == taskData.getTaskid() &&
                    getTimelogid() == taskData.getTimelogid();
        }

        /**
         * Agrees with equals by hashing the same two ids. For task 12 and time-log 0, Objects.hash
         * gives 31 * (31 + 12) + 0 = 1333. If either id is changed through a setter while the
         * entry sits in a HashSet or is a HashMap key, its hash no longer matches its bucket and
         * lookups miss it.
         */
        @Override
        public int hashCode() {
            return Objects.hash(getTaskid(), getTimelogid());
        }
    }
}
