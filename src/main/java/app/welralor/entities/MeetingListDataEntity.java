/*
 * Models a response listing meetings under the JSON key "data", alongside the success flag and
 * error details kept by BaseEntity. Each Data is one meeting: its id, creator, type, date, start
 * and end times, and a "meetingwithdata" list of people, each with id, name and contact number.
 * Data is Parcelable, so it can be placed in a Parcel such as an Intent extra or a Bundle.
 * writeToParcel and the Parcel constructor must handle the same fields in the same order. Only the
 * scalar fields travel through a Parcel.
 */
package app.welralor.entities;

import android.os.Parcel;
import android.os.Parcelable;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class MeetingListDataEntity extends BaseEntity {

    /**
     * Private, reached only through the getter and setter. It is null when the response carries no
     * "data" key.
     */
    @SerializedName("data")
    private ArrayList<Data> dataArrayList;

    public MeetingListDataEntity(boolean issuccess, errordata errordata, ArrayList<Data> dataArrayList) {
        super(issuccess, errordata);
        this.dataArrayList = dataArrayList;
    }

    public ArrayList<Data> getDataArrayList() {
        return dataArrayList;
    }

    public void setDataArrayList(ArrayList<Data> dataArrayList) {
        this.dataArrayList = dataArrayList;
    }

    /**
     * Static nested, so it needs no enclosing MeetingListDataEntity and can be created on its own
     * by Gson or by CREATOR.
     */
    public static class Data implements Parcelable {

        @SerializedName("meetingid")
        private int meetingid;
        @SerializedName("createdby")
        private int createdby;
        @SerializedName("meetingtype")
        private String meetingtype;
        @SerializedName("visitdate")
        private String visitdate;
        @SerializedName("visitstarttime")
        private String visitstarttime;
        @SerializedName("visitendtime")
        private String visitendtime;
        /**
         * Not written to the Parcel, so a Data rebuilt through CREATOR has this list null.
         */
        @SerializedName("meetingwithdata")
        private ArrayList<Meetingwithdata> meetingwithdata;

        /**
         * The parameter order (visitdate, the two times, then meetingtype) differs from the field
         * order. Match arguments to this signature, not to the field list.
         */
        public Data(int meetingid, int createdby, String visitdate, String visitstarttime, String visitendtime, String meetingtype, ArrayList<Meetingwithdata> meetingwithdata) {
            this.meetingid = meetingid;
            this.createdby = createdby;
            this.visitdate = visitdate;
            this.visitstarttime = visitstarttime;
            this.visitendtime = visitendtime;
            this.meetingwithdata = meetingwithdata;
            this.meetingtype = meetingtype;
        }

        public String getVisitdate() {
            return visitdate;
        }

        public void setVisitdate(String visitdate) {
            this.visitdate = visitdate;
        }

        public String getVisitstarttime() {
            return visitstarttime;
        }

        public void setVisitstarttime(String visitstarttime) {
            this.visitstarttime = visitstarttime;
        }

        public String getVisitendtime() {
            return visitendtime;
        }

        public void setVisitendtime(String visitendtime) {
            this.visitendtime = visitendtime;
        }

        public int getMeetingid() {
            return meetingid;
        }

        public void setMeetingid(int meetingid) {
            this.meetingid = meetingid;
        }

        public int getCreatedby() {
            return createdby;
        }

        public void setCreatedby(int createdby) {
            this.createdby = createdby;
        }

        public ArrayList<Meetingwithdata> getMeetingwithdata() {
            return meetingwithdata;
        }

        public void setMeetingwithdata(ArrayList<Meetingwithdata> meetingwithdata) {
            this.meetingwithdata = meetingwithdata;
        }

        /**
         * Reads in exactly the order writeToParcel writes: two ints, then four strings. A new
         * field must go at the same position in both methods, or every later value lands in the
         * wrong field.
         */
        protected Data(Parcel in) {
            meetingid = in.readInt();
            createdby = in.readInt();
            visitdate = in.readString();
            visitstarttime = in.readString();
            visitendtime = in.readString();
            meetingtype = in.readString();
        }

        /**
         * Writes the six scalar fields only; meetingwithdata is not written, and flags is not
         * consulted.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(meetingid);
            dest.writeInt(createdby);
            dest.writeString(visitdate);
            dest.writeString(visitstarttime);
            dest.writeString(visitendtime);
            dest.writeString(meetingtype);
        }

        /**
         * Zero declares that the parcelled data contains no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android looks up this public static final field by name to rebuild Data objects from a
         * Parcel. newArray supplies typed arrays when an array of Data is unparcelled.
         */
        public static final Creator<Data> CREATOR = new Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel in) {
                return new Data(in);
            }

            @Override
            public Data[] newArray(int size) {
                return new Data[size];
            }
        };

        /**
         * Non-static inner class of Data, so each entry keeps a hidden reference to its enclosing
         * Data. Code outside must create one as data.new Meetingwithdata(...).
         */
        public class Meetingwithdata implements Serializable {

            /**
             * personid is a primitive int, so it reads 0, not null, when never set.
             */
            @SerializedName("personid")
            private int personid;
            @SerializedName("personname")
            private String personname;
            @SerializedName("contactno")
            private String contactno;

            public Meetingwithdata(int personid, String personname, String contactno) {
                this.personid = personid;
                this.personname = personname;
                this.contactno = contactno;
            }

            public int getPersonid() {
                return personid;
            }

            public void setPersonid(int personid) {
                this.personid = personid;
            }

            public String getPersonname() {
                return personname;
            }

            public void setPersonname(String personname) {
                this.personname = personname;
            }

            public String getContactno() {
                return contactno;
            }

            public void setContactno(String contactno) {
                this.contactno = contactno;
            }
        }
    }
}
