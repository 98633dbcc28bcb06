/*
 * Holds one task to-do item: task id, assignee, status, start, end, estimation, remark, checklist
 * id, to-do name and user id. Each is a string under a Gson key equal to its field name. Fields
 * are public and also have getter and setter pairs. One constructor fills every field, while the
 * empty one leaves all of them null to be set afterwards.
 */
package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SaveTaskToDoEntity implements Serializable {

    public String getTaskid() {
        return taskid;
    }

    public void setTaskid(String taskid) {
        this.taskid = taskid;
    }

    /**
     * Field declarations are interleaved with accessors. Java ignores member order, so moving them
     * changes nothing.
     */
    @SerializedName("taskid")
    public String taskid;

    public String getAssignee() {
        return assignee;
    }

    public void setAssignee(String assignee) {
        this.assignee = assignee;
    }

    @SerializedName("assignee")
    public String assignee;
    @SerializedName("status")
    public String status;
    /**
     * Start, end and estimation are free text, and no format or ordering between start and end is
     * checked.
     */
    @SerializedName("start")
    public String start;
    @SerializedName("end")
    public String end;
    @SerializedName("estimation")
    public String estimation;
    @SerializedName("remark")
    public String remark;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTaskchecklistid() {
        return taskchecklistid;
    }

    public void setTaskchecklistid(String taskchecklistid) {
        this.taskchecklistid = taskchecklistid;
    }

    public String getTodoname() {
        return todoname;
    }

    public void setTodoname(String todoname) {
        this.todoname = todoname;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    @SerializedName("taskchecklistid")
    public String taskchecklistid;
    @SerializedName("todoname")
    public String todoname;
    @SerializedName("userid")
    public String userid;

    public SaveTaskToDoEntity(String taskid, String assignee, String status, String start, String end,
                              String estimation, String remark, String taskchecklistid, String todoname, String userid) {
        this.taskid = taskid;
        this.assignee = assignee;
        this.status = status;
        this.start = start;
        this.end = end;
        this.estimation = estimation;
        this.remark = remark;
        this.taskchecklistid = taskchecklistid;
        this.todoname = todoname;
        this.userid = userid;
    }

    /**
     * Every field stays null until set. With Gson's default settings null fields are dropped from
     * the JSON, so only the assigned ones are sent.
     */
    public SaveTaskToDoEntity() {
    }


}
