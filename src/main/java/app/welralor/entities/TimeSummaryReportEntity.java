/*
 * Plain holder for one row of a time summary report: name, task date, task name, total, remark and
 * type, all Strings. The fields are public and also have getters and setters, so callers may use
 * either. No Gson annotations and no Serializable marker are declared.
 */
package app.welralor.entities;

public class TimeSummaryReportEntity {
    public String Name;
    public String TaskDate;
    public String TaskName;
    /**
     * The total is text, so sums or comparisons need parsing first; compared as strings, "10"
     * sorts before "9".
     */
    public String Total;
    public String Remark;
    public String Type;

    public TimeSummaryReportEntity() {
    }

    public TimeSummaryReportEntity(String name, String taskDate, String taskName, String total, String remark, String type) {
        Name = name;
        TaskDate = taskDate;
        TaskName = taskName;
        Total = total;
        Remark = remark;
        Type = type;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getTaskDate() {
        return TaskDate;
    }

    public void setTaskDate(String taskDate) {
        TaskDate = taskDate;
    }

    public String getTaskName() {
        return TaskName;
    }

    public void setTaskName(String taskName) {
        TaskName = taskName;
    }

    public String getTotal() {
        return Total;
    }

    public void setTotal(String total) {
        Total = total;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }
}
