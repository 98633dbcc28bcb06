/*
 * Models a department-wise attendance count response in three nested levels. Data holds a type, a
 * hasreport text and a list of SummaryList entries. Each SummaryList holds a date and a list of
 * Details, and each Details holds one department's total, filled and not-filled counts. BaseEntity
 * supplies the success flag and the error data, and Gson fills every level through the
 * SerializedName keys.
 */
package app.welralor.entities;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class DepartmentWiseAttendanceCountEntity extends BaseEntity implements Serializable {

    @SerializedName("data")
    public Data data;

    /**
     * Stores only the payload; BaseEntity is built through its no-argument constructor, so the
     * success flag and error data keep whatever that constructor sets.
     */
    public DepartmentWiseAttendanceCountEntity(Data data) {
        this.data = data;
    }

    /**
     * Passes the status and the error data to BaseEntity, then stores the payload.
     */
    public DepartmentWiseAttendanceCountEntity(boolean success, errordata errorData, Data data) {
        super(success, errorData);
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public class Data implements Serializable{

        @SerializedName("type")
        public String type;

        /**
         * Held as text rather than a boolean, so callers must compare the string instead of
         * testing it directly.
         */
        @SerializedName("hasreport")
        public String hasreport;

        @SerializedName("summarylist")
        public ArrayList<SummaryList> arr_summary_list;

        public Data(String type, String hasreport, ArrayList<SummaryList> arr_summary_list) {
            this.type = type;
            this.hasreport = hasreport;
            this.arr_summary_list = arr_summary_list;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getHasreport() {
            return hasreport;
        }

        public void setHasreport(String hasreport) {
            this.hasreport = hasreport;
        }

        public ArrayList<SummaryList> getArr_summary_list() {
            return arr_summary_list;
        }

        public void setArr_summary_list(ArrayList<SummaryList> arr_summary_list) {
            this.arr_summary_list = arr_summary_list;
        }

        /**
         * SummaryList is an inner class of the inner class Data, so building one outside needs a
         * Data instance, as data.new SummaryList(date, list); Details in turn needs a SummaryList
         * instance.
         */
        public class SummaryList implements Serializable{

            @SerializedName("date")
            public String date;

            /**
             * Each date carries its own department list; a missing details key leaves this null
             * rather than empty.
             */
            @SerializedName("details")
            public ArrayList<Details> arr_details;

            public SummaryList(String date, ArrayList<Details> arr_details) {
                this.date = date;
                this.arr_details = arr_details;
            }

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public ArrayList<Details> getArr_details() {
                return arr_details;
            }

            public void setArr_details(ArrayList<Details> arr_details) {
                this.arr_details = arr_details;
            }

            public class Details implements Serializable{

                /**
                 * The JSON keys id and name are renamed to departmentid and departmentname. For
                 * example, {"id":3,"name":"Sales","total":10} gives departmentid 3, departmentname
                 * Sales and total 10, with filled and notfilled left null.
                 */
                @SerializedName("id")
                public Integer departmentid;

                @SerializedName("name")
                public String departmentname;

                /**
                 * The counts are boxed Integers, so any key absent from the JSON reads as null,
                 * and unboxing it into an int throws NullPointerException.
                 */
                @SerializedName("total")
                public Integer total;

                @SerializedName("filled")
                public Integer filled;

                @SerializedName("notfilled")
                public Integer notfilled;

                public Details(Integer departmentid, String departmentname, Integer total, Integer filled, Integer notfilled) {
                    this.departmentid = departmentid;
                    this.departmentname = departmentname;
                    this.total = total;
                    this.filled = filled;
                    this.notfilled = notfilled;
                }

                public Integer getDepartmentid() {
                    return departmentid;
                }

                public void setDepartmentid(Integer departmentid) {
                    this.departmentid = departmentid;
                }

                public String getDepartmentname() {
                    return departmentname;
                }

                public void setDepartmentname(String departmentname) {
                    this.departmentname = departmentname;
                }

                public Integer getTotal() {
                    return total;
                }

                public void setTotal(Integer total) {
                    this.total = total;
                }

                public Integer getFilled() {
                    return filled;
                }

                public void setFilled(Integer filled) {
                    this.filled = filled;
                }

                public Integer getNotfilled() {
                    return notfilled;
                }

                public void setNotfilled(Integer notfilled) {
                    this.notfilled = notfilled;
                }
            }
        }
    }
}
