/*
 * Holds one notification as eight text values: message, PersonID, Taskid, PopUpID, TaskType,
 * color, PopupDate and ProfileImage. The fields are public and also have accessors, and both
 * routes reach the same field.
 */
package app.welralor.entities;

public class NotificationEntity {

    public  String Message;
    public  String PersonID;
    public  String Taskid;
    public  String PopUpID;
    public  String TaskType;
    public  String color;
    public String PopupDate;
    public String ProfileImage;

    /**
     * The parameters PopUpID and color have the same names as their fields, so those two
     * assignments need this. to avoid assigning the parameter to itself. The other parameters
     * differ in case and assign directly.
     */
    public NotificationEntity(String message, String personID, String taskid, String PopUpID, String taskType, String color, String popupDate, String profileImage) {
        Message = message;
        PersonID = personID;
        Taskid = taskid;
        this.PopUpID = PopUpID;
        TaskType = taskType;
        this.color = color;
        PopupDate = popupDate;
        ProfileImage = profileImage;
    }

    public String getPopupDate() {
        return PopupDate;
    }

    public void setPopupDate(String popupDate) {
        PopupDate = popupDate;
    }

    public NotificationEntity() {
    }
    public String getMessage() {
        return Message;
    }
    public void setMessage(String message) {
        Message = message;
    }

    public String getPersonID() {
        return PersonID;
    }

    public void setPersonID(String personID) {
        PersonID = personID;
    }

    public String getTaskid() {
        return Taskid;
    }

    public void setTaskid(String taskid) {
        Taskid = taskid;
    }

    public  String getPopUpID() {
        return PopUpID;
    }

    public void setPopUpID(String popUpID) {
        PopUpID = popUpID;
    }

    public String getTaskType() {
        return TaskType;
    }

    public void setTaskType(String taskType) {
        TaskType = taskType;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
