/*
 * Holds one calendar task entry as fourteen text columns of the TabCalendarView table in
 * WelralorDb. Rows are filled either by the fourteen-argument constructor or by direct writes to
 * the public fields. Start and end appear twice, as start and END1 and again as separate task date
 * and time columns, all as raw strings with no parsing.
 */
package app.welralor.databasemanager;

import app.welralor.common.WelralorDb;

import com.meltetec.Model;
import com.meltetec.annotation.Column;
import com.meltetec.annotation.PrimaryKey;
import com.meltetec.annotation.Table;

@Table(database = WelralorDb.class, name = "TabCalendarView")
public class TabCalendarView extends Model {
    /**
     * The key field is named CalendarView but maps to the Id column; it is private and never
     * assigned here.
     */
    @PrimaryKey(name = "Id")
    private Long CalendarView;

    /**
     * The Java field id stores into the Taskid column, so anything that queries by column name
     * must use Taskid, not id.
     */
    @Column(name = "Taskid")
    public String id;
    @Column(name = "title")
    public String title;
    @Column(name = "ownerid")
    public String ownerid;
    @Column(name = "start")
    public String start;
    @Column(name = "END1")
    public String END1;
    @Column(name = "recurrenceRule")
    public String recurrenceRule;
    @Column(name = "isAllDay")
    public String isAllDay;
    @Column(name = "status")
    public String status;
    @Column(name = "ColorData")
    public String ColorData;
    @Column(name = "Taskstart")
    public String Taskstart;
    @Column(name = "TaskStartTime")
    public String TaskStartTime;
    @Column(name = "TaskEnd")
    public String TaskEnd;
    @Column(name = "TaskEndTime")
    public String TaskEndTime;

    @Column(name = "UserID")
    public String UserID;

    public TabCalendarView() {}

    public TabCalendarView(String id, String title, String ownerid, String start, String END1,
                           String recurrenceRule, String isAllDay, String status,
                           String colorData, String taskstart, String taskStartTime,
                           String taskEnd, String taskEndTime, String userID) {
        this.id = id;
        this.title = title;
        this.ownerid = ownerid;
        this.start = start;
        this.END1 = END1;
        this.recurrenceRule = recurrenceRule;
        this.isAllDay = isAllDay;
        this.status = status;
        this.ColorData = colorData;
        this.Taskstart = taskstart;
        this.TaskStartTime = taskStartTime;
        this.TaskEnd = taskEnd;
        this.TaskEndTime = taskEndTime;
        this.UserID = userID;
    }
}
