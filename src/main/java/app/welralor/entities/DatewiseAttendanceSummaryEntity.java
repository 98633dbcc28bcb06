/*
 * Models a JSON response of attendance summaries grouped by date, with status and error inherited
 * from BaseEntity. The data array maps to a list of Data, each holding one date string and the
 * AttendanceSummary records for that day, one per person, with day-in and day-out times, places,
 * coordinates and images. Data and AttendanceSummary are non-static inner classes, so each
 * instance keeps a hidden reference to its enclosing object. Java serialization of one therefore
 * also writes the objects that enclose it.
 */
package app.welralor.entities;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class DatewiseAttendanceSummaryEntity extends BaseEntity implements Serializable {
    /**
     * Public and also reachable through the getter and setter; it is null until Gson or a
     * constructor sets it, and it may hold an empty list.
     */
    @SerializedName("data")
    public ArrayList<Data> arr_data;


    /**
     * Calls BaseEntity's no-argument constructor implicitly, so status and error keep whatever
     * defaults BaseEntity gives them.
     */
    public DatewiseAttendanceSummaryEntity(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }


    /**
     * Passes status and error to BaseEntity before storing the list; the list reference is kept as
     * given.
     */
    public DatewiseAttendanceSummaryEntity(boolean status, errordata error, ArrayList<Data> arr_data) {
        super(status, error);
        this.arr_data = arr_data;
    }

    public ArrayList<Data> getArr_data() {
        return arr_data;
    }

    public void setArr_data(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }


    /**
     * Non-static inner class with no no-argument constructor; creating one in code needs an
     * enclosing instance, as in entity.new Data(date, list).
     */
    public class Data implements Serializable {
        @SerializedName("date")
        public String date;
        /**
         * Mapped from the key attendanesummary exactly as spelled; changing this string would stop
         * Gson from filling the list.
         */
        @SerializedName("attendanesummary")
        public ArrayList<AttendanceSummary> arr_attendance_summary;

        public Data(String date, ArrayList<AttendanceSummary> arr_attendance_summary) {
            this.date = date;
            this.arr_attendance_summary = arr_attendance_summary;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        /**
         * This getter and the setter below are named for detail, but they read and write
         * arr_attendance_summary.
         */
        public ArrayList<AttendanceSummary> getArr_attendance_detail() {
            return arr_attendance_summary;
        }

        public void setArr_attendance_detail(ArrayList<AttendanceSummary> arr_attendance_summary) {
            this.arr_attendance_summary = arr_attendance_summary;
        }

        /**
         * One person's attendance for the enclosing date. Every field is public and also has a
         * getter and setter, and times and coordinates stay as the strings that arrive in JSON,
         * with no parsing.
         */
        public class AttendanceSummary implements Serializable {
            /**
             * Integer rather than int, so a missing or null personid stays null, and unboxing it
             * to int would then throw NullPointerException.
             */
            @SerializedName("personid")
            public Integer personid;
            @SerializedName("personame")
            public String personame;
            @SerializedName("profileimageurl")
            public String profileimageurl;
            @SerializedName("dayindatetime")
            public String dayindatetime;
            @SerializedName("dayoutdatetime")
            public String dayoutdatetime;
            @SerializedName("dayinplacename")
            public String dayinplacename;
            @SerializedName("dayoutplacename")
            public String dayoutplacename;
            /**
             * The coordinates are strings, so callers must parse them, for example with
             * Double.parseDouble, and handle null or empty values themselves.
             */
            @SerializedName("dayinlattitude")
            public String dayinlattitude;
            @SerializedName("dayinlongitude")
            public String dayinlongitude;
            @SerializedName("dayoutlattitude")
            public String dayoutlattitude;
            @SerializedName("dayoutlongitude")
            public String dayoutlongitude;
            @SerializedName("attendance")
            public String attendance;
            @SerializedName("imageurl")
            public String imageurl;

            /**
             * Stores all thirteen values in the order given. Twelve of them are Strings, so
             * swapping two neighbouring arguments compiles without error and silently puts values
             * in the wrong fields.
             */
            public AttendanceSummary(Integer personid, String personame, String profileimageurl, String dayindatetime, String dayoutdatetime, String dayinplacename, String dayoutplacename, String dayinlattitude, String dayinlongitude, String dayoutlattitude, String dayoutlongitude, String attendance, String imageurl) {
                this.personid = personid;
                this.personame = personame;
                this.profileimageurl = profileimageurl;
                this.dayindatetime = dayindatetime;
                this.dayoutdatetime = dayoutdatetime;
                this.dayinplacename = dayinplacename;
                this.dayoutplacename = dayoutplacename;
                this.dayinlattitude = dayinlattitude;
                this.dayinlongitude = dayinlongitude;
                this.dayoutlattitude = dayoutlattitude;
                this.dayoutlongitude = dayoutlongitude;
                this.attendance = attendance;
                this.imageurl = imageurl;
            }

            public Integer getPersonid() {
                return personid;
            }

            public void setPersonid(Integer personid) {
                this.personid = personid;
            }

            public String getPersoname() {
                return personame;
            }

            public void setPersoname(String personame) {
                this.personame = personame;
            }

            public String getProfileimageurl() {
                return profileimageurl;
            }

            public void setProfileimageurl(String profileimageurl) {
                this.profileimageurl = profileimageurl;
            }

            public String getDayindatetime() {
                return dayindatetime;
            }

            public void setDayindatetime(String dayindatetime) {
                this.dayindatetime = dayindatetime;
            }

            public String getDayoutdatetime() {
                return dayoutdatetime;
            }

            public void setDayoutdatetime(String dayoutdatetime) {
                this.dayoutdatetime = dayoutdatetime;
            }

            public String getDayinplacename() {
                return dayinplacename;
            }

            public void setDayinplacename(String dayinplacename) {
                this.dayinplacename = dayinplacename;
            }

            public String getDayoutplacename() {
                return dayoutplacename;
            }

            public void setDayoutplacename(String dayoutplacename) {
                this.dayoutplacename = dayoutplacename;
            }

            public String getDayinlattitude() {
                return dayinlattitude;
            }

            public void setDayinlattitude(String dayinlattitude) {
                this.dayinlattitude = dayinlattitude;
            }

            public String getDayinlongitude() {
                return dayinlongitude;
            }

            public void setDayinlongitude(String dayinlongitude) {
                this.dayinlongitude = dayinlongitude;
            }

            public String getDayoutlattitude() {
                return dayoutlattitude;
            }

            public void setDayoutlattitude(String dayoutlattitude) {
                this.dayoutlattitude = dayoutlattitude;
            }

            public String getDayoutlongitude() {
                return dayoutlongitude;
            }

            public void setDayoutlongitude(String dayoutlongitude) {
                this.dayoutlongitude = dayoutlongitude;
            }

            public String getAttendance() {
                return attendance;
            }

            public void setAttendance(String attendance) {
                this.attendance = attendance;
            }

            public String getImageurl() {
                return imageurl;
            }

            public void setImageurl(String imageurl) {
                this.imageurl = imageurl;
            }
        }


    }
}
