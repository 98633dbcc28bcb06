/*
 * Holds the details of one event as a mutable bean: identifiers, name and place with coordinates,
 * start and end dates and times, status, owner and assignee, recurrence and reminder settings, and
 * the attendee list. Everything comes in through one positional constructor and can later be read
 * or replaced through paired getters and setters. Nothing is checked or converted, so values pass
 * through exactly as the caller gave them. Each attendee is an AllAttendees record nested in the
 * same class.
 */
package app.welralor.entities;

import java.util.ArrayList;

public class SaveEventModalClass {
    /**
     * Fields keep their capitalised names and carry no serialization annotations, so a
     * reflection-based serializer such as Gson, with its default naming, writes these exact names
     * as keys. Renaming one changes that key. PersonId, CompanyId, EventId, ClientId and StatusId
     * are ints, while the owner and assignee ids are strings.
     */
    private int PersonId;
    private int CompanyId;
    private int EventId;
    private String EventName;
    /**
     * Coordinates are kept as text rather than numbers, so no parsing or range check happens here,
     * and an empty or malformed value is stored as is.
     */
    private String EventLocation;
    private String EventLatitude;
    private String EventLongitude;
    /**
     * Dates and times of day are separate strings with no format enforced, and nothing here checks
     * that the end comes after the start.
     */
    private String StartDate;
    private String StartTime;
    private String EndDate;
    private String EndTime;
    private String Estimation;
    private int StatusId;
    private String EventOwnerId;
    private String EventAssigneeId;
    private int ClientId;
    private String EventDesc;
    private boolean IsAllDay;
    /**
     * These recurrence settings are all strings, and the class does not relate them to one
     * another. Which combination is meaningful is left to whoever builds or reads the object.
     */
    private String FrequencyInterval;
    private String FrequencyDate;
    private String WeekDayNumber;
    private String FrequencyDay;
    private String FrequencyUnitID;
    private String RecursEvery;
    /**
     * Reminder frequency, type and value are also plain strings with no check that they fit
     * together.
     */
    private String ReminderFreq;
    private String ReminderType;
    private String ReminderValue;
    private String EndScheduleChoice;
    private String RepeatFor;
    /**
     * The list reference is kept as passed, so the caller and this object share one list and later
     * additions on either side are seen by both. Null is accepted.
     */
    private ArrayList<AllAttendees> allAttendees;


    /**
     * Every field is set positionally from thirty arguments, many of them adjacent Strings, so the
     * compiler cannot catch two swapped values such as startDate and startTime. Keep every call
     * site in step when a parameter is added or moved.
     */
    public SaveEventModalClass(int personId, int companyId, int eventId,
                               String eventName, String eventLocation, String eventLatitude, String eventLongitude,
                               String startDate, String startTime, String endDate, String endTime, String estimation,
                               int statusId, String eventOwnerId, String eventAssigneeId, int clientId, String eventDesc,
                               boolean isAllDay, String frequencyInterval, String frequencyDate, String weekDayNumber,
                               String frequencyDay, String frequencyUnitId, String recursEvery, String reminderFreq, String reminderType,
                               String reminderValue, String endScheduleChoice, String repeatFor,ArrayList<AllAttendees> allAttendees) {
        PersonId = personId;
        CompanyId = companyId;
        EventId = eventId;
        EventName = eventName;
        EventLocation = eventLocation;
        EventLatitude = eventLatitude;
        EventLongitude = eventLongitude;
        StartDate = startDate;
        StartTime = startTime;
        EndDate = endDate;
        EndTime = endTime;
        Estimation = estimation;
        StatusId = statusId;
        EventOwnerId = eventOwnerId;
        EventAssigneeId = eventAssigneeId;
        ClientId = clientId;
        EventDesc = eventDesc;
        IsAllDay = isAllDay;
        FrequencyInterval = frequencyInterval;
        FrequencyDate = frequencyDate;
        WeekDayNumber = weekDayNumber;
        FrequencyDay = frequencyDay;
        FrequencyUnitID = frequencyUnitId;
        RecursEvery = recursEvery;
        ReminderFreq = reminderFreq;
        ReminderType = reminderType;
        ReminderValue = reminderValue;
        EndScheduleChoice = endScheduleChoice;
        RepeatFor = repeatFor;
        // this. is needed only here because the field and the parameter share the lowercase name.
        // All other fields differ from their parameters by the leading capital.
        this.allAttendees = allAttendees;
    }

    public int getPersonId() {
        return PersonId;
    }

    public void setPersonId(int personId) {
        PersonId = personId;
    }

    public int getCompanyId() {
        return CompanyId;
    }

    public void setCompanyId(int companyId) {
        CompanyId = companyId;
    }

    public int getEventId() {
        return EventId;
    }

    public void setEventId(int eventId) {
        EventId = eventId;
    }

    public String getEventName() {
        return EventName;
    }

    public void setEventName(String eventName) {
        EventName = eventName;
    }

    public String getEventLocation() {
        return EventLocation;
    }

    public void setEventLocation(String eventLocation) {
        EventLocation = eventLocation;
    }

    public String getEventLatitude() {
        return EventLatitude;
    }

    public void setEventLatitude(String eventLatitude) {
        EventLatitude = eventLatitude;
    }

    public String getEventLongitude() {
        return EventLongitude;
    }

    public void setEventLongitude(String eventLongitude) {
        EventLongitude = eventLongitude;
    }

    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public String getEstimation() {
        return Estimation;
    }

    public void setEstimation(String estimation) {
        Estimation = estimation;
    }

    public int getStatusId() {
        return StatusId;
    }

    public void setStatusId(int statusId) {
        StatusId = statusId;
    }

    public String getEventOwnerId() {
        return EventOwnerId;
    }

    public void setEventOwnerId(String eventOwnerId) {
        EventOwnerId = eventOwnerId;
    }

    public String getEventAssigneeId() {
        return EventAssigneeId;
    }

    public void setEventAssigneeId(String eventAssigneeId) {
        EventAssigneeId = eventAssigneeId;
    }

    public int getClientId() {
        return ClientId;
    }

    public void setClientId(int clientId) {
        ClientId = clientId;
    }

    public String getEventDesc() {
        return EventDesc;
    }

    public void setEventDesc(String eventDesc) {
        EventDesc = eventDesc;
    }

    /**
     * The boolean pair follows the is/set convention on the bare word AllDay, so tools deriving
     * property names from methods see allDay, not IsAllDay.
     */
    public boolean isAllDay() {
        return IsAllDay;
    }

    public void setAllDay(boolean allDay) {
        IsAllDay = allDay;
    }

    public String getFrequencyInterval() {
        return FrequencyInterval;
    }

    public void setFrequencyInterval(String frequencyInterval) {
        FrequencyInterval = frequencyInterval;
    }

    public String getFrequencyDate() {
        return FrequencyDate;
    }

    public void setFrequencyDate(String frequencyDate) {
        FrequencyDate = frequencyDate;
    }

    public String getWeekDayNumber() {
        return WeekDayNumber;
    }

    public void setWeekDayNumber(String weekDayNumber) {
        WeekDayNumber = weekDayNumber;
    }

    public String getFrequencyDay() {
        return FrequencyDay;
    }

    public void setFrequencyDay(String frequencyDay) {
        FrequencyDay = frequencyDay;
    }

    /**
     * The getter and setter keep the upper-case ID of the field, while the setter parameter and
     * the constructor argument spell it frequencyUnitId.
     */
    public String getFrequencyUnitID() {
        return FrequencyUnitID;
    }

    public void setFrequencyUnitID(String frequencyUnitId) {
        FrequencyUnitID = frequencyUnitId;
    }

    public String getRecursEvery() {
        return RecursEvery;
    }

    public void setRecursEvery(String recursEvery) {
        RecursEvery = recursEvery;
    }

    public String getReminderFreq() {
        return ReminderFreq;
    }

    public void setReminderFreq(String reminderFreq) {
        ReminderFreq = reminderFreq;
    }

    public String getReminderType() {
        return ReminderType;
    }

    public void setReminderType(String reminderType) {
        ReminderType = reminderType;
    }

    public String getReminderValue() {
        return ReminderValue;
    }

    public void setReminderValue(String reminderValue) {
        ReminderValue = reminderValue;
    }

    public String getEndScheduleChoice() {
        return EndScheduleChoice;
    }

    public void setEndScheduleChoice(String endScheduleChoice) {
        EndScheduleChoice = endScheduleChoice;
    }

    public String getRepeatFor() {
        return RepeatFor;
    }

    public void setRepeatFor(String repeatFor) {
        RepeatFor = repeatFor;
    }

    /**
     * Returns the held list itself, not a copy, so changes made through it alter this event's
     * attendees.
     */
    public ArrayList<AllAttendees> getAllAttendees() {
        return allAttendees;
    }

    public void setAllAttendees(ArrayList<AllAttendees> allAttendees) {
        this.allAttendees = allAttendees;
    }

    /**
     * One attendee: third-party customer name, name, mobile number, person id, a mask-wear flag, a
     * distance and an owner flag. Unlike the outer class, the id here is a string.
     */
    public static class AllAttendees {
        private String thirdpartycustomername;
        private String name;
        private String mobilenumber;
        private String personid;
        /**
         * Because the field is named isMaskWear, its accessors are isMaskWear and setMaskWear, and
         * bean introspection reports the property as maskWear.
         */
        private boolean isMaskWear;
        private String distance;

        /**
         * These accessors for is_Owner sit above the field. The getter name isIs_Owner comes from
         * putting is in front of the field name, and Java member order does not matter.
         */
        public boolean isIs_Owner() {
            return is_Owner;
        }

        public void setIs_Owner(boolean is_Owner) {
            this.is_Owner = is_Owner;
        }

        private boolean is_Owner;


        public AllAttendees(String thirdpartycustomername, String name, String mobilenumber, String personid,
                            boolean isMaskWear, String distance, boolean is_Owner) {
            this.thirdpartycustomername = thirdpartycustomername;
            this.name = name;
            this.mobilenumber = mobilenumber;
            this.personid = personid;
            this.isMaskWear = isMaskWear;
            this.distance = distance;
            this.is_Owner = is_Owner;
        }

        public String getThirdpartycustomername() {
            return thirdpartycustomername;
        }

        public void setThirdpartycustomername(String thirdpartycustomername) {
            this.thirdpartycustomername = thirdpartycustomername;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMobilenumber() {
            return mobilenumber;
        }

        public void setMobilenumber(String mobilenumber) {
            this.mobilenumber = mobilenumber;
        }

        public String getPersonid() {
            return personid;
        }

        public void setPersonid(String personid) {
            this.personid = personid;
        }

        public boolean isMaskWear() {
            return isMaskWear;
        }

        public void setMaskWear(boolean maskWear) {
            isMaskWear = maskWear;
        }

        /**
         * Distance is stored as a string with no unit or numeric conversion.
         */
        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }
    }

}
