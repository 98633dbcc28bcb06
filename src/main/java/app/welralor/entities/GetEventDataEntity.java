package app.welralor.entities;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One event with its assignees, attendees, frequency and reminder settings. "data" is a single
 * object.
 */
public class GetEventDataEntity extends BaseEntity implements Serializable {
    @SerializedName("data")
    private Data data;

    public GetEventDataEntity() {
    }

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        @SerializedName("eventid")
        private int eventid;

        @SerializedName("eventname")
        private String eventname;

        @SerializedName("location")
        private String location;

        @SerializedName("latitude")
        private String latitude;

        @SerializedName("longitude")
        private String longitude;

        @SerializedName("eventownerid")
        private int eventownerid;

        @SerializedName("eventownername")
        private String eventownername;

        @SerializedName("clientid")
        private int clientid;

        @SerializedName("clientname")
        private String clientname;

        @SerializedName("estimation")
        private String estimation;

        @SerializedName("eventdesc")
        private String eventdesc;

        @SerializedName("startdate")
        private String startdate;

        @SerializedName("starttime")
        private String starttime;

        @SerializedName("enddate")
        private String enddate;

        @SerializedName("endtime")
        private String endtime;

        @SerializedName("isallday")
        private boolean isallday;

        @SerializedName("remindervalue")
        private String remindervalue;

        @SerializedName("reminderfreqvalue")
        private String reminderfreqvalue;

        @SerializedName("reminderfreq")
        private String reminderfreq;

        @SerializedName("assignee")
        private ArrayList<Assignee> assigneeArrayList;

        @SerializedName("attendees")
        private ArrayList<Attendees> attendeesArrayList;

        @SerializedName("frequencyinterval")
        private ArrayList<FrequencyInterval> frequencyIntervalArrayList;

        @SerializedName("frequencydate")
        private ArrayList<FrequencyDate> frequencyDateArrayList;

        @SerializedName("weekdaynumber")
        private ArrayList<WeekDayNumber> weekDayNumberArrayList;

        @SerializedName("remindertype")
        private ArrayList<ReminderType> reminderTypeArrayList;

        public Data() {
        }

        public int getEventid() {
            return eventid;
        }

        public String getEventname() {
            return eventname;
        }

        public String getLocation() {
            return location;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public int getEventownerid() {
            return eventownerid;
        }

        public String getEventownername() {
            return eventownername;
        }

        public int getClientid() {
            return clientid;
        }

        public String getClientname() {
            return clientname;
        }

        public String getEstimation() {
            return estimation;
        }

        public String getEventdesc() {
            return eventdesc;
        }

        public String getStartdate() {
            return startdate;
        }

        public String getStarttime() {
            return starttime;
        }

        public String getEnddate() {
            return enddate;
        }

        public String getEndtime() {
            return endtime;
        }

        public boolean isIsallday() {
            return isallday;
        }

        public String getRemindervalue() {
            return remindervalue;
        }

        public String getReminderfreqvalue() {
            return reminderfreqvalue;
        }

        public String getReminderfreq() {
            return reminderfreq;
        }

        public ArrayList<Assignee> getAssigneeArrayList() {
            return assigneeArrayList;
        }

        public ArrayList<Attendees> getAttendeesArrayList() {
            return attendeesArrayList;
        }

        public ArrayList<FrequencyInterval> getFrequencyIntervalArrayList() {
            return frequencyIntervalArrayList;
        }

        public ArrayList<FrequencyDate> getFrequencyDateArrayList() {
            return frequencyDateArrayList;
        }

        public ArrayList<WeekDayNumber> getWeekDayNumberArrayList() {
            return weekDayNumberArrayList;
        }

        public ArrayList<ReminderType> getReminderTypeArrayList() {
            return reminderTypeArrayList;
        }

        public static class Assignee implements Serializable {
            @SerializedName("assigneeid")
            private int assigneeid;

            @SerializedName("assigneename")
            private String assigneename;

            public Assignee() {
            }

            public int getAssigneeid() {
                return assigneeid;
            }

            public String getAssigneename() {
                return assigneename;
            }
        }

        public static class FrequencyInterval implements Serializable {
            @SerializedName("frequencyweekdayid")
            private int frequencyweekdayid;

            public FrequencyInterval() {
            }

            public int getFrequencyweekdayid() {
                return frequencyweekdayid;
            }
        }

        public static class FrequencyDate implements Serializable {
            @SerializedName("frequencydateid")
            private int frequencydateid;

            public FrequencyDate() {
            }

            public int getFrequencydateid() {
                return frequencydateid;
            }
        }

        public static class WeekDayNumber implements Serializable {
            @SerializedName("weekdaynumberid")
            private int weekdaynumberid;

            public WeekDayNumber() {
            }

            public int getWeekdaynumberid() {
                return weekdaynumberid;
            }
        }

        public static class ReminderType implements Serializable {
            @SerializedName("remindertypeid")
            private int remindertypeid;

            @SerializedName("remindertypename")
            private String remindertypename;

            public ReminderType() {
            }

            public int getRemindertypeid() {
                return remindertypeid;
            }

            public String getRemindertypename() {
                return remindertypename;
            }
        }

        public static class Attendees implements Serializable {
            @SerializedName("personid")
            private int personid;

            @SerializedName("name")
            private String name;

            @SerializedName("thirdpartycustomername")
            private String thirdpartycustomername;

            @SerializedName("ismaskwear")
            private boolean ismaskwear;

            @SerializedName("distance")
            private double distance;

            public Attendees() {
            }

            public int getPersonid() {
                return personid;
            }

            public String getName() {
                return name;
            }

            public String getThirdpartycustomername() {
                return thirdpartycustomername;
            }

            public boolean isIsmaskwear() {
                return ismaskwear;
            }

            public double getDistance() {
                return distance;
            }

            public void setDistance(double distance) {
                this.distance = distance;
            }
        }
    }
}
