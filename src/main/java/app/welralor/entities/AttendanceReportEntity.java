/*
 * Models an attendance report response: a "data" list with one Data entry per visit date, each
 * holding total, filled and notfilled counts and a "detail" list of per-person rows. Names, in and
 * out times, employee code, department and profile image sit on each Detail. Status and error come
 * from the inherited BaseEntity. All fields are public and also have accessors, so code may read
 * them either way; both paths reach the same list objects.
 */
package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class AttendanceReportEntity extends app.welralor.entitiesCRM.BaseEntity {

    public AttendanceReportEntity() {
    }

    public AttendanceReportEntity(boolean statuscode, errordata errordata, ArrayList<Data> arr_data) {
        super(statuscode, errordata);
        this.arr_data = arr_data;
    }

    /**
     * The public field and getArr_data() return the same list reference, so a change made through
     * either path is seen by the other.
     */
    @SerializedName("data")
    public ArrayList<Data> arr_data;

    public ArrayList<Data> getArr_data() {
        return arr_data;
    }

    public void setArr_data(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    /**
     * Static so Gson can create rows without an outer report instance.
     */
    public static class Data implements Serializable {

        /**
         * The counts arrive as strings; any arithmetic needs parsing, and Integer.parseInt throws
         * on null or non-numeric text.
         */
        @SerializedName("total")
        public String total;

        @SerializedName("visitdate")
        public String visitdate;

        @SerializedName("filled")
        public String filled;

        @SerializedName("notfilled")
        public String notfilled;

        /**
         * Gson leaves this null when a row has no "detail" key, so an adapter over it should
         * handle null as well as an empty list.
         */
        @SerializedName("detail")
        public ArrayList<Detail> arr_detail;

        public Data() {
        }

        /**
         * The parameter order starts with visitdate while the fields start with total, and all
         * four are strings, so swapped arguments compile without error.
         */
        public Data(String visitdate, String total, String filled, String notfilled, ArrayList<Detail> arr_detail) {
            this.visitdate = visitdate;
            this.total = total;
            this.filled = filled;
            this.notfilled = notfilled;
            this.arr_detail = arr_detail;
        }

        public String getVisitdate() {
            return visitdate;
        }

        public void setVisitdate(String visitdate) {
            this.visitdate = visitdate;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getFilled() {
            return filled;
        }

        public void setFilled(String filled) {
            this.filled = filled;
        }

        public String getNotfilled() {
            return notfilled;
        }

        public void setNotfilled(String notfilled) {
            this.notfilled = notfilled;
        }

        public ArrayList<Detail> getArr_detail() {
            return arr_detail;
        }

        public void setArr_detail(ArrayList<Detail> arr_detail) {
            this.arr_detail = arr_detail;
        }

        /**
         * One person's row for the date; the in and out times are kept as raw strings, and no date
         * parsing happens here.
         */
        public static class Detail implements Serializable {


            @SerializedName("name")
            public String name;


            @SerializedName("dayindatetime")
            public String dayindatetime;



            @SerializedName("dayoutdatetime")
            public String dayoutdatetime;


            @SerializedName("empcode")
            public String empcode;


            @SerializedName("department")
            public String department;


            @SerializedName("profileimage")
            public String profileimage;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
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

            public String getEmpcode() {
                return empcode;
            }

            public void setEmpcode(String empcode) {
                this.empcode = empcode;
            }

            public String getDepartment() {
                return department;
            }

            public void setDepartment(String department) {
                this.department = department;
            }

            public String getProfileimage() {
                return profileimage;
            }

            public void setProfileimage(String profileimage) {
                this.profileimage = profileimage;
            }

            public Detail() {
            }

            /**
             * Assigns all six values as given; a null dayoutdatetime is stored as null.
             */
            public Detail(String name, String dayindatetime, String dayoutdatetime, String empcode, String department, String profileimage) {
                this.name = name;
                this.dayindatetime = dayindatetime;
                this.dayoutdatetime = dayoutdatetime;
                this.empcode = empcode;
                this.department = department;
                this.profileimage = profileimage;
            }
        }
    }
}
