/*
 * Holds a meeting id, a person id, a visit date, start and end times as plain strings, and the
 * list of people met. Everything is set once by the constructor, and no accessors exist.
 */
package app.welralor.entities;

import java.util.ArrayList;

public class SaveMeetingModalClass {
    private int MeetingID;
    private int PersonID;
    private String Visitdate;
    private String MeetingStartTime;
    private String MeetingEndTime;
    private ArrayList<MeetingWithData> meetingWithData;

    public SaveMeetingModalClass(int meetingId, int personId, String visitdate, String meetingStartTime,
                                 String meetingEndTime, ArrayList<MeetingWithData> meetingWithData) {
        MeetingID = meetingId;
        PersonID = personId;
        Visitdate = visitdate;
        MeetingStartTime = meetingStartTime;
        MeetingEndTime = meetingEndTime;
        this.meetingWithData = meetingWithData;
    }

    /**
     * This class is static, so entries can be built without an outer object, as in new
     * SaveMeetingModalClass.MeetingWithData(7, name, phone). Each entry keeps an int person id
     * with a name and contact number.
     */
    public static class MeetingWithData {
        private int PersonID;
        private String PersonName;
        private String ContactNo;

        public MeetingWithData(int personID, String personName, String contactNo) {
            PersonID = personID;
            PersonName = personName;
            ContactNo = contactNo;
        }
    }
}
