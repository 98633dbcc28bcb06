/*
 * Holds one calendar entry as ten String fields, filled either one at a time through the setters
 * or all at once through the ten-argument constructor. The fields are public, so callers can read
 * and write them directly as well as through the getters. Nothing here parses the date, the start
 * and end times or the all-day flag, so their formats depend entirely on whoever fills them.
 */
package app.welralor.entities;

public class CalendarDataEntity {

    /**
     * All ten values are stored as text, including the date, the times and the all-day flag, and
     * each one is null after the no-argument constructor.
     */
    public String TaskId,Person,Name,TaskDate,STime,ETime,IsAllDay,Status,Color,TypeId;

    public CalendarDataEntity() {
    }

    public String getTaskId() {
        return TaskId;
    }

    public void setTaskId(String taskId) {
        TaskId = taskId;
    }

    public String getPerson() {
        return Person;
    }

    public void setPerson(String person) {
        Person = person;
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

    public String getSTime() {
        return STime;
    }

    public void setSTime(String STime) {
        this.STime = STime;
    }

    public String getETime() {
        return ETime;
    }

    public void setETime(String ETime) {
        this.ETime = ETime;
    }

    public String getIsAllDay() {
        return IsAllDay;
    }

    public void setIsAllDay(String isAllDay) {
        IsAllDay = isAllDay;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getColor() {
        return Color;
    }

    public void setColor(String color) {
        Color = color;
    }

    public String getTypeId() {
        return TypeId;
    }

    public void setTypeId(String typeId) {
        TypeId = typeId;
    }

    /**
     * Arguments are assigned to fields by position, so swapping two String arguments at a call
     * site still compiles but stores the values in the wrong fields.
     */
    public CalendarDataEntity(String taskId, String person, String name, String taskDate, String STime, String ETime, String isAllDay, String status, String color, String typeId) {
        TaskId = taskId;
        Person = person;
        Name = name;
        TaskDate = taskDate;
        this.STime = STime;
        this.ETime = ETime;
        IsAllDay = isAllDay;
        Status = status;
        Color = color;
        TypeId = typeId;
    }
}
