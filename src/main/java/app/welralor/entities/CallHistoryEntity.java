/*
 * Represents one call-log entry as five text fields: call type, phone number, name, date-time and
 * duration. There is only the five-argument constructor, so every instance starts with all values
 * supplied, although the setters and public fields allow later changes.
 */
package app.welralor.entities;

public class CallHistoryEntity {

    public String CallType;
    public String PhoneNumber;
    public String Name;
    /**
     * DateTime and Duration are plain strings and are never parsed here, so sorting on them
     * compares the text character by character rather than by time.
     */
    public String DateTime;
    public String Duration;

    public String getCallType() {
        return CallType;
    }

    public void setCallType(String callType) {
        CallType = callType;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getDateTime() {
        return DateTime;
    }

    public void setDateTime(String dateTime) {
        DateTime = dateTime;
    }

    public String getDuration() {
        return Duration;
    }

    public void setDuration(String duration) {
        Duration = duration;
    }

    /**
     * Parameters are assigned to fields in the same order as the fields are declared.
     */
    public CallHistoryEntity(String callType, String phoneNumber, String name, String dateTime, String duration) {
        CallType = callType;
        PhoneNumber = phoneNumber;
        Name = name;
        DateTime = dateTime;
        Duration = duration;
    }
}
