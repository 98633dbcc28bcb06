/*
 * Maps a date-wise activity summary response. The data key holds a list of dates, each date holds
 * per-employee summaries, and each summary lists activities with a name, a count, a colour code
 * and a visibility flag. All nested types are Serializable non-static inner classes, so each
 * instance keeps a hidden reference to its enclosing object, and Java serialization writes that
 * enclosing object along with it. Nothing is computed here; every value stays as Gson or a
 * constructor set it.
 */
package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The three-argument constructor passes the success flag and error data to the base class. The
 * one-argument constructor relies on the base class's implicit no-argument constructor.
 */
public class DARSummaryCountDatewiseEntity extends app.welralor.entitiesCRM.BaseEntity implements Serializable {

    /**
     * Has no access modifier, so classes in this package can use it directly and others go through
     * the getter, which returns the same list rather than a copy.
     */
    @SerializedName("data")
    ArrayList<Data> arr_data;

    public DARSummaryCountDatewiseEntity(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    public DARSummaryCountDatewiseEntity(boolean success, errordata objerrordata, ArrayList<Data> arr_data) {
        super(success, objerrordata);
        this.arr_data = arr_data;
    }

    public ArrayList<Data> getArr_data() {
        return arr_data;
    }

    public void setArr_data(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    /**
     * An inner class, not a static one, so code outside this class must build it as
     * outerInstance.new Data(...) with an existing DARSummaryCountDatewiseEntity.
     */
    public class Data implements Serializable{
        /**
         * Kept as the text the server sent; no parsing or ordering by date is applied.
         */
        @SerializedName("date")
        public String date;

        @SerializedName("darsummary")
        ArrayList<DARSummary> arr_dar_summary;

        public Data(String date, ArrayList<DARSummary> arr_dar_summary) {
            this.date = date;
            this.arr_dar_summary = arr_dar_summary;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public ArrayList<DARSummary> getArr_dar_summary() {
            return arr_dar_summary;
        }

        public void setArr_dar_summary(ArrayList<DARSummary> arr_dar_summary) {
            this.arr_dar_summary = arr_dar_summary;
        }

        /**
         * Per-employee row for one date. Its fields are public and also behind getters, so both
         * routes read and write the same values. Building one outside this file needs an enclosing
         * Data instance.
         */
        public class DARSummary implements Serializable{
            @SerializedName("employeeid")
            public Integer employeeid;

            @SerializedName("employeecode")
            public String employeecode;

            @SerializedName("employeename")
            public String employeename;

            @SerializedName("profileimageurl")
            public String profileimageurl;

            /**
             * Activities for this employee on this date, held in the order they appear in the JSON
             * array.
             */
            @SerializedName("activitydetails")
            public ArrayList<ActivityDetails> arr_activity_list;

            public DARSummary(Integer employeeid, String employeecode, String employeename, String profileimageurl, ArrayList<ActivityDetails> arr_activity_list) {
                this.employeeid = employeeid;
                this.employeecode = employeecode;
                this.employeename = employeename;
                this.profileimageurl = profileimageurl;
                this.arr_activity_list = arr_activity_list;
            }

            public Integer getEmployeeid() {
                return employeeid;
            }

            public void setEmployeeid(Integer employeeid) {
                this.employeeid = employeeid;
            }

            public String getEmployeecode() {
                return employeecode;
            }

            public void setEmployeecode(String employeecode) {
                this.employeecode = employeecode;
            }

            public String getEmployeename() {
                return employeename;
            }

            public void setEmployeename(String employeename) {
                this.employeename = employeename;
            }

            public String getProfileimageurl() {
                return profileimageurl;
            }

            public void setProfileimageurl(String profileimageurl) {
                this.profileimageurl = profileimageurl;
            }

            public ArrayList<ActivityDetails> getArr_activity_list() {
                return arr_activity_list;
            }

            public void setArr_activity_list(ArrayList<ActivityDetails> arr_activity_list) {
                this.arr_activity_list = arr_activity_list;
            }

            /**
             * One activity's figure for an employee. The count is a String, so any arithmetic or
             * sorting by count needs the caller to parse it first.
             */
            public class ActivityDetails implements Serializable{
                @SerializedName("activityid")
                public Integer activityid;

                @SerializedName("activityname")
                public String activityname;

                @SerializedName("activitycount")
                public String activitycount;

                @SerializedName("colorcode")
                public String colorcode;

                /**
                 * Has no SerializedName, so Gson's default naming would look for a JSON key
                 * spelled exactly isVisible, and the field stays false when that key is absent.
                 * The isVisible and setVisible pair follows the JavaBean boolean pattern.
                 */
                public boolean isVisible;

                public ActivityDetails(Integer activityid, String activityname, String activitycount, String colorcode, boolean isVisible) {
                    this.activityid = activityid;
                    this.activityname = activityname;
                    this.activitycount = activitycount;
                    this.colorcode = colorcode;
                    this.isVisible = isVisible;
                }

                public Integer getActivityid() {
                    return activityid;
                }

                public void setActivityid(Integer activityid) {
                    this.activityid = activityid;
                }

                public String getActivityname() {
                    return activityname;
                }

                public void setActivityname(String activityname) {
                    this.activityname = activityname;
                }

                public String getActivitycount() {
                    return activitycount;
                }

                public void setActivitycount(String activitycount) {
                    this.activitycount = activitycount;
                }

                public String getColorcode() {
                    return colorcode;
                }

                public void setColorcode(String colorcode) {
                    this.colorcode = colorcode;
                }

                public boolean isVisible() {
                    return isVisible;
                }

                public void setVisible(boolean visible) {
                    isVisible = visible;
                }
            }
        }
    }

}
