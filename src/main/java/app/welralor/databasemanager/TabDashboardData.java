/*
 * Holds one dashboard task card as twenty-two text columns of the TabDashboardData table in
 * WelralorDb. The columns cover owner, task, milestone and project names, status, dates and times,
 * colours, an icon, task and dashboard ids and a user id. Everything is stored as raw strings, so
 * dates, times and colours are neither parsed nor checked. Rows are built by the
 * twenty-two-argument constructor or by writing the public fields, since there are no accessors.
 */
package app.welralor.databasemanager;

import app.welralor.common.WelralorDb;

import com.meltetec.Model;
import com.meltetec.annotation.Column;
import com.meltetec.annotation.PrimaryKey;
import com.meltetec.annotation.Table;

@Table(database = WelralorDb.class, name = "TabDashboardData")
public class TabDashboardData extends Model {

    /**
     * Private key, never assigned by either constructor.
     */
    @PrimaryKey(name = "Id")
    private Long Id;

    @Column(name = "OwnerImage")
    public String OwnerImage;
    @Column(name = "OwnerName")
    public String OwnerName;
    @Column(name = "TaskName")
    public String TaskName;
    @Column(name = "ShortRemark")
    public String ShortRemark;
    @Column(name = "MileStoneName")
    public String MileStoneName;
    @Column(name = "ProjectName")
    public String ProjectName;
    @Column(name = "Status")
    public String Status;
    @Column(name = "StartDate")
    public String StartDate;
    @Column(name = "EndDate")
    public String EndDate;
    @Column(name = "DatePriority")
    public String DatePriority;
    @Column(name = "ModuleName")
    public String ModuleName;
    /**
     * Field Color maps to the lowercase column color and StatusColor to statuscolor, so these
     * column names differ in case from their fields.
     */
    @Column(name = "color")
    public String Color;
    @Column(name = "statuscolor")
    public String StatusColor;
    @Column(name = "TaskTypeID")
    public String TaskTypeID;
    @Column(name = "Icon")
    public String Icon;
    @Column(name = "Taskid")
    public String Taskid;
    /**
     * CombineDate is stored as given beside StartDate and EndDate; nothing here derives it from
     * them or keeps them consistent.
     */
    @Column(name = "CombineDate")
    public String CombineDate;
    @Column(name = "StartTime")
    public String StartTime;
    @Column(name = "EndTime")
    public String EndTime;
    @Column(name = "DateCriteria")
    public String DateCriteria;
    @Column(name = "DashboardID")
    public String DashboardID;
    @Column(name = "UserId")
    public String UserId;

    /**
     * Twenty-two Strings in column order, with userID last landing in the field UserId; any
     * swapped pair compiles and stores silently into the wrong columns.
     */
    public TabDashboardData(String ownerImage, String ownerName, String taskName, String shortRemark,
                            String mileStoneName, String projectName, String status, String startDate,
                            String endDate, String datePriority, String moduleName, String color,
                            String statusColor, String taskTypeID, String icon, String taskid,
                            String combineDate, String startTime, String endTime, String dateCriteria,
                            String dashboardID, String userID) {
        this.OwnerImage = ownerImage;
        this.OwnerName = ownerName;
        this.TaskName = taskName;
        this.ShortRemark = shortRemark;
        this.MileStoneName = mileStoneName;
        this.ProjectName = projectName;
        this.Status = status;
        this.StartDate = startDate;
        this.EndDate = endDate;
        this.DatePriority = datePriority;
        this.ModuleName = moduleName;
        this.Color = color;
        this.StatusColor = statusColor;
        this.TaskTypeID = taskTypeID;
        this.Icon = icon;
        this.Taskid = taskid;
        this.CombineDate = combineDate;
        this.StartTime = startTime;
        this.EndTime = endTime;
        this.DateCriteria = dateCriteria;
        this.DashboardID = dashboardID;
        this.UserId = userID;
    }

    public TabDashboardData() {

    }
}
