package app.welralor.entities;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The user's events, each with its attendees.
 */
public class GetEventListEntity extends BaseEntity implements Serializable {
    @SerializedName("data")
    private ArrayList<Data> arrayList;

    public GetEventListEntity() {
    }

    public ArrayList<Data> getArrayList() {
        return arrayList;
    }

    public static class Data implements Serializable {
        @SerializedName("eventid")
        private int eventid;

        @SerializedName("eventname")
        private String eventname;

        @SerializedName("startdate")
        private String startdate;

        @SerializedName("starttime")
        private String starttime;

        @SerializedName("enddate")
        private String enddate;

        @SerializedName("endtime")
        private String endtime;

        @SerializedName("location")
        private String location;

        @SerializedName("status")
        private String status;

        @SerializedName("colorcode")
        private String colorcode;

        @SerializedName("attendees")
        private ArrayList<Attendees> attendeesArrayList;

        public Data() {
        }

        public int getEventid() {
            return eventid;
        }

        public String getEventname() {
            return eventname;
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

        public String getLocation() {
            return location;
        }

        public String getStatus() {
            return status;
        }

        public String getColorcode() {
            return colorcode;
        }

        public ArrayList<Attendees> getAttendeesArrayList() {
            return attendeesArrayList;
        }

        public static class Attendees implements Serializable {
            @SerializedName("assigneename")
            private String assigneename;

            public Attendees() {
            }

            public String getAssigneename() {
                return assigneename;
            }
        }
    }
}
