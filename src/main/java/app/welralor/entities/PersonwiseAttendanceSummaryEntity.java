/*
 * Holds a per-person attendance report as filled from a JSON response by Gson, whose
 * SerializedName keys tie each field to a response key character for character. The outer object
 * adds a list of Data entries to the success and error values that BaseEntity keeps. Each Data
 * entry carries a person id, name, profile image link and a list of AttendanceSummary rows. Each
 * row holds a date, day-in and day-out times, places and coordinates, a status and an image link.
 * All three levels only store and return values, with no checks or conversions.
 */
package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import app.welralor.entitiesCRM.BaseEntity;

public class PersonwiseAttendanceSummaryEntity extends BaseEntity implements Serializable {

    /**
     * Read from the response key data and null until set. The getter returns this same list, not a
     * copy, so edits made through it change this object.
     */
    @SerializedName("data")
    public ArrayList<Data> arr_attendance_data;

    /**
     * Java calls BaseEntity's no-argument constructor implicitly here, so success and error keep
     * whatever that constructor gives them; only the list is set.
     */
    public PersonwiseAttendanceSummaryEntity(ArrayList<Data> arr_attendance_data) {
        this.arr_attendance_data = arr_attendance_data;
    }

    /**
     * Success and error go to BaseEntity first, as Java requires for the super call, and then the
     * list is stored by reference.
     */
    public PersonwiseAttendanceSummaryEntity(boolean success, errordata error, ArrayList<Data> arr_attendance_data) {
        super(success, error);
        this.arr_attendance_data = arr_attendance_data;
    }

    public ArrayList<Data> getArr_attendance_data() {
        return arr_attendance_data;
    }

    public void setArr_attendance_data(ArrayList<Data> arr_attendance_data) {
        this.arr_attendance_data = arr_attendance_data;
    }


    /**
     * Data is a non-static inner class, so each instance holds a hidden reference to a
     * PersonwiseAttendanceSummaryEntity. Code outside must create one as outer.new Data(...), and
     * Java serialization of a Data also writes that outer object.
     */
    public class Data implements Serializable {
        @SerializedName("personid")
        public Integer personid;
        @SerializedName("personame")
        public String personame;
        @SerializedName("profileimageurl")
        public String profileimageurl;
        /**
         * The key attendanesummary has to stay spelled exactly as it is, because SerializedName
         * matches the JSON key character for character.
         */
        @SerializedName("attendanesummary")
        public ArrayList<AttendanceSummary> arr_attendance_summary;

        /**
         * Stores all four values as given, with no null checks. Because personid is an Integer, it
         * can be null where an int could not, so unboxing it without a check may throw.
         */
        public Data(Integer personid, String personame,String profileimageurl, ArrayList<AttendanceSummary> arr_attendance_summary) {
            this.personid = personid;
            this.personame = personame;
            this.profileimageurl = profileimageurl;
            this.arr_attendance_summary = arr_attendance_summary;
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

        public ArrayList<AttendanceSummary> getArr_attendance_summary() {
            return arr_attendance_summary;
        }

        public void setArr_attendance_summary(ArrayList<AttendanceSummary> arr_attendance_summary) {
            this.arr_attendance_summary = arr_attendance_summary;
        }

        /**
         * Also a non-static inner class, so each AttendanceSummary is bound to a Data instance,
         * which is bound to the outer entity in turn. Building one by hand needs data.new
         * AttendanceSummary(...).
         */
        public class AttendanceSummary implements Serializable {
            @SerializedName("attendancedate")
            public String attendancedate;
            @SerializedName("dayindatetime")
            public String dayindatetime;
            @SerializedName("dayoutdatetime")
            public String dayoutdatetime;
            @SerializedName("dayinplacename")
            public String dayinplacename;
            @SerializedName("dayoutplacename")
            public String dayoutplacename;

            /**
             * The coordinates are strings too, so using them as numbers means parsing them, and an
             * empty or null value makes Double.parseDouble throw.
             */
            @SerializedName("dayinlattitude")
            public String dayinlattitude;
            @SerializedName("dayinlongitude")
            public String dayinlongitude;
            @SerializedName("dayoutlattitude")
            public String dayoutlattitude;
            @SerializedName("dayoutlongitude")
            public String dayoutlongitude;


            /**
             * The JSON key attendance lands in a field named attendanceStatus, so the getter and
             * setter names differ from the response key.
             */
            @SerializedName("attendance")
            public String attendanceStatus;
            @SerializedName("imageurl")
            public String imageurl;




            /**
             * All eleven arguments are Strings, so swapping two, such as the day-in latitude and
             * longitude, still compiles and stores wrong values. The order must follow the
             * parameter list exactly.
             */
            public AttendanceSummary(String attendancedate, String dayindatetime, String dayoutdatetime, String dayinplacename, String dayoutplacename, String dayinlattitude, String dayinlongitude, String dayoutlattitude, String dayoutlongitude, String attendanceStatus, String imageurl) {
                this.attendancedate = attendancedate;
                this.dayindatetime = dayindatetime;
                this.dayoutdatetime = dayoutdatetime;
                this.dayinplacename = dayinplacename;
                this.dayoutplacename = dayoutplacename;
                this.dayinlattitude = dayinlattitude;
                this.dayinlongitude = dayinlongitude;
                this.dayoutlattitude = dayoutlattitude;
                this.dayoutlongitude = dayoutlongitude;
                this.attendanceStatus = attendanceStatus;
                this.imageurl = imageurl;
            }

            public String getAttendancedate() {
                return attendancedate;
            }

            public void setAttendancedate(String attendancedate) {
                this.attendancedate = attendancedate;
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

            public String getAttendanceStatus() {
                return attendanceStatus;
            }

            public void setAttendanceStatus(String attendanceStatus) {
                this.attendanceStatus = attendanceStatus;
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
