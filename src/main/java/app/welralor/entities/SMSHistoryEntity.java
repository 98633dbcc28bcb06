/*
 * Holds one SMS history entry in memory: message type, phone number, contact name, message text
 * and date-time, each a String set through the five-argument constructor or the setters.
 */
package app.welralor.entities;

public class SMSHistoryEntity {

    /**
     * There are no SerializedName annotations here, so any reflective JSON mapping would use these
     * capitalized field names as keys.
     */
    private String MessageType;
    private String PhoneNumber;
    private String Name;
    private String MessageText;
    private String DateTime;

    public String getMessageType() {
        return MessageType;
    }

    public void setMessageType(String messageType) {
        this.MessageType = messageType;
    }
    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.PhoneNumber = phoneNumber;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getMessageText() {
        return MessageText;
    }

    public void setMessageText(String messageText) {
        MessageText = messageText;
    }

    public String getDateTime() {
        return DateTime;
    }

    public void setDateTime(String dateTime) {
        DateTime = dateTime;
    }

    /**
     * This is the only constructor, so every instance starts from all five values; passing null
     * makes that getter return null.
     */
    public SMSHistoryEntity(String messageType, String phoneNumber, String name, String messageText, String dateTime) {
        MessageType = messageType;
        PhoneNumber = phoneNumber;
        Name = name;
        MessageText = messageText;
        DateTime = dateTime;
    }
}
