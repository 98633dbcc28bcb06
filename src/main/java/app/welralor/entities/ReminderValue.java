/*
 * Plain holder for one reminder: its frequency, value, person and task ids and a time, all as
 * strings, with public fields plus matching getters and setters.
 */
package app.welralor.entities;

public class ReminderValue {
    public String ReminderFreq;
    /**
     * This field has the same name as the class, which Java allows. Inside the class,
     * ReminderValue in an expression means this field, while in a type or constructor position it
     * means the class.
     */
    public String ReminderValue;
    public String PersonID;
    public String TaskID;
    public String time;
    /**
     * Parameters differ from the fields by letter case, so the plain assignments reach the fields;
     * only time shares its parameter's name and needs this.
     */
    public ReminderValue(String reminderFreq, String reminderValue, String personID, String taskID,String time) {
        ReminderFreq = reminderFreq;
        ReminderValue = reminderValue;
        PersonID = personID;
        TaskID = taskID;
        this.time=time;
    }
    public ReminderValue() {
    }

    public String getReminderFreq() {
        return ReminderFreq;
    }

    public void setReminderFreq(String reminderFreq) {
        ReminderFreq = reminderFreq;
    }

    public String getReminderValue() {
        return ReminderValue;
    }

    public void setReminderValue(String reminderValue) {
        ReminderValue = reminderValue;
    }

    public String getPersonID() {
        return PersonID;
    }

    public void setPersonID(String personID) {
        PersonID = personID;
    }

    public String getTaskID() {
        return TaskID;
    }

    public void setTaskID(String taskID) {
        TaskID = taskID;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
