/*
 * Models a response that carries a list of task rows under the JSON key "data", alongside the
 * success flag and error details kept by BaseEntity. Gson maps each JSON key named in
 * @SerializedName onto its field. Java field names can therefore change without touching the wire
 * format, but the annotation strings cannot. Data holds one task row. The outer object owns the
 * list and hands out the same list object through its getter and setter.
 */
package app.welralor.entities;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class MTCTaskListByStatusEntity extends BaseEntity implements Serializable {

    /**
     * Holds the task rows. It stays null when the response has no "data" key, so check it before
     * iterating.
     */
    @SerializedName("data")
    public ArrayList<Data> arr_data;

    /**
     * Relies on BaseEntity's no-argument constructor, so the success flag and error details keep
     * whatever defaults that class gives them.
     */
    public MTCTaskListByStatusEntity(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    /**
     * Passes the success flag and error details up to BaseEntity before storing the list.
     */
    public MTCTaskListByStatusEntity(boolean issuccess, errordata errordata, ArrayList<Data> arr_data) {
        super(issuccess, errordata);
        this.arr_data = arr_data;
    }

    public ArrayList<Data> getArr_data() {
        return arr_data;
    }

    public void setArr_data(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    /**
     * Non-static inner class: each Data keeps a hidden reference to an enclosing
     * MTCTaskListByStatusEntity. Code outside must build one as outer.new Data(...). Java
     * serialization of a Data also writes the enclosing object, so the outer class has to stay
     * Serializable.
     */
    public class Data implements Serializable {

        /**
         * Boxed Integer, so a missing or null "taskid" leaves null here rather than zero. Unboxing
         * it into an int then throws NullPointerException.
         */
        @SerializedName("taskid")
        public Integer taskid;

        @SerializedName("taskname")
        public String taskname;

        /**
         * Dates are kept as the raw strings from the response; nothing here parses or checks their
         * format.
         */
        @SerializedName("startdate")
        public String startdate;

        @SerializedName("enddate")
        public String enddate;

        @SerializedName("status")
        public String status;

        @SerializedName("assignee")
        public String assignee;

        @SerializedName("ownername")
        public String ownername;

        /**
         * Both durations are strings, so any arithmetic on them needs the caller to parse them
         * first.
         */
        @SerializedName("estimatedtime")
        public String estimatedtime;

        @SerializedName("totalhours")
        public String totalhours;

        @SerializedName("worktypename")
        public String worktypename;

        @SerializedName("clientname")
        public String clientname;

        /**
         * tasktypeid is a String while taskid and projectid are Integer, so comparing it with
         * numeric ids needs a conversion.
         */
        @SerializedName("tasktypeid")
        public String tasktypeid;

        @SerializedName("projectid")
        public Integer projectid;

        /**
         * Arguments are assigned one to one in declaration order. With thirteen positional
         * parameters, eleven of them Strings, a swapped pair still compiles, so match the order
         * carefully.
         */
        public Data(Integer taskid, String taskname, String startdate, String enddate, String status, String assignee, String ownername, String estimatedtime, String totalhours, String worktypename, String clientname, String tasktypeid, Integer projectid) {
            this.taskid = taskid;
            this.taskname = taskname;
            this.startdate = startdate;
            this.enddate = enddate;
            this.status = status;
            this.assignee = assignee;
            this.ownername = ownername;
            this.estimatedtime = estimatedtime;
            this.totalhours = totalhours;
            this.worktypename = worktypename;
            this.clientname = clientname;
            this.tasktypeid = tasktypeid;
            this.projectid = projectid;
        }

        public Integer getTaskid() {
            return taskid;
        }

        public void setTaskid(Integer taskid) {
            this.taskid = taskid;
        }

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

        public String getEnddate() {
            return enddate;
        }

        public void setEnddate(String enddate) {
            this.enddate = enddate;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getAssignee() {
            return assignee;
        }

        public void setAssignee(String assignee) {
            this.assignee = assignee;
        }

        public String getOwnername() {
            return ownername;
        }

        public void setOwnername(String ownername) {
            this.ownername = ownername;
        }

        public String getEstimatedtime() {
            return estimatedtime;
        }

        public void setEstimatedtime(String estimatedtime) {
            this.estimatedtime = estimatedtime;
        }

        public String getTotalhours() {
            return totalhours;
        }

        public void setTotalhours(String totalhours) {
            this.totalhours = totalhours;
        }

        public String getWorktypename() {
            return worktypename;
        }

        public void setWorktypename(String worktypename) {
            this.worktypename = worktypename;
        }

        public String getClientname() {
            return clientname;
        }

        public void setClientname(String clientname) {
            this.clientname = clientname;
        }

        public String getTasktypeid() {
            return tasktypeid;
        }

        public void setTasktypeid(String tasktypeid) {
            this.tasktypeid = tasktypeid;
        }

        public Integer getProjectid() {
            return projectid;
        }

        public void setProjectid(Integer projectid) {
            this.projectid = projectid;
        }
    }

}
