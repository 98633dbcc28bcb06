/*
 * Maps a JSON response whose "data" key holds a list of day records onto Gson-annotated classes.
 * Each record has a date, employee id, name, day-in and day-out times as text, and a list of
 * latitude/longitude points. The outer class passes status and error data to BaseEntity and adds
 * only that list. Nothing is parsed, computed or validated.
 */
package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class EmployeeDayInOutListEntity extends app.welralor.entitiesCRM.BaseEntity implements Serializable {
    @SerializedName("data")
    public ArrayList<Data> arr;

    /**
     * The implicit super() call here and in the next constructor requires BaseEntity to have an
     * accessible no-argument constructor.
     */
    public EmployeeDayInOutListEntity() {
    }

    public EmployeeDayInOutListEntity(ArrayList<Data> arr) {
        this.arr = arr;
    }

    public EmployeeDayInOutListEntity(boolean status, app.welralor.entitiesCRM.BaseEntity.errordata errorData, ArrayList<Data> arr) {
        super(status, errorData);
        this.arr = arr;
    }

    public ArrayList<Data> getArr() {
        return arr;
    }

    public void setArr(ArrayList<Data> arr) {
        this.arr = arr;
    }

    public static class Data implements Serializable {
        /**
         * These keys are capitalised, such as "Date" and "EmployeeID", unlike
         * "geofencinglocation". Gson matches them exactly, so a response using "date" would leave
         * Date null.
         */
        @SerializedName("Date")
        public String Date;
        @SerializedName("EmployeeID")
        public String EmployeeID;
        /**
         * Kept as raw strings. DayOutDateTime stays null when absent, and no order between the in
         * and out times is checked.
         */
        @SerializedName("DayInDateTime")
        public String DayInDateTime;
        @SerializedName("DayOutDateTime")
        public String DayOutDateTime;
        @SerializedName("Name")
        public String Name;
        @SerializedName("geofencinglocation")
        public ArrayList<Geofencinglocation> geofencinglocation;

        public Data(String date, String employeeID, String dayInDateTime, String dayOutDateTime, String name, ArrayList<Geofencinglocation> geofencinglocation) {
            this.Date = date;
            this.EmployeeID = employeeID;
            this.DayInDateTime = dayInDateTime;
            this.DayOutDateTime = dayOutDateTime;
            this.Name = name;
            this.geofencinglocation = geofencinglocation;
        }

        public String getDate() {
            return Date;
        }

        public void setDate(String date) {
            this.Date = date;
        }

        public String getEmployeeID() {
            return EmployeeID;
        }

        public void setEmployeeID(String employeeID) {
            EmployeeID = employeeID;
        }

        public String getDayInDateTime() {
            return DayInDateTime;
        }

        public void setDayInDateTime(String dayInDateTime) {
            DayInDateTime = dayInDateTime;
        }

        public String getDayOutDateTime() {
            return DayOutDateTime;
        }

        public void setDayOutDateTime(String dayOutDateTime) {
            DayOutDateTime = dayOutDateTime;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        /**
         * Lets an empty record be created and filled through setters or the public fields; every
         * field starts as null.
         */
        public Data() {
        }

        public ArrayList<Geofencinglocation> getGeofencinglocation() {
            return geofencinglocation;
        }

        public void setGeofencinglocation(ArrayList<Geofencinglocation> geofencinglocation) {
            this.geofencinglocation = geofencinglocation;
        }

        /**
         * Latitude and longitude are Strings, so callers must parse them, for example with
         * Double.parseDouble, before any numeric use; a non-numeric value fails there, not here.
         */
        public static class Geofencinglocation implements Serializable{
            @SerializedName("latitude")
            public String latitude;
            @SerializedName("longitude")
            public String longitude;

            public Geofencinglocation(String latitude, String longitude) {
                this.latitude = latitude;
                this.longitude = longitude;
            }

            public String getLatitude() {
                return latitude;
            }

            public void setLatitude(String latitude) {
                this.latitude = latitude;
            }

            public String getLongitude() {
                return longitude;
            }

            public void setLongitude(String longitude) {
                this.longitude = longitude;
            }
        }
    }
}
