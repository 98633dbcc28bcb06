/*
 * Maps a paged notification response: status and message text, paging values, and a "data" array
 * of groups. Each group holds a criteria string and its own nested "data" array of notifications.
 * Gson reads the two levels into Data and Data.DataNotification, so callers walk getArr_data() on
 * the outer object and then on each group. The constructor passes code and error details to
 * BaseIphoneEntity and keeps everything else in the fields declared here.
 */
package app.welralor.entities;

import app.welralor.entitiesCRM.BaseIphoneEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class GetNotificationListEntity extends BaseIphoneEntity {

    @SerializedName("status")
    private String status;

    @SerializedName("message")
    private String message;


    @SerializedName("last")
    private String last;

    /**
     * current and next are ints, while first, last, pageCount and totalCount are strings. A key
     * missing from the JSON therefore gives 0 for the ints and null for the strings.
     */
    @SerializedName("current")
    private int current;

    @SerializedName("numberofItemsperpage")
    private String numberofItemsperpage;


    @SerializedName("first")
    private String first;

    @SerializedName("pageCount")
    private String pageCount;

    @SerializedName("totalCount")
    private String totalCount;

    @SerializedName("next")
    private int next;


    /**
     * Public and also exposed by a getter and setter. Both paths reach the same list, so a change
     * made through one is seen through the other.
     */
    @SerializedName("data")
    public ArrayList<Data>arr_data;


    /**
     * The status string comes first and code second in the parameters. Only code and errordata go
     * to the super constructor, which runs before any field here is set.
     */
    public GetNotificationListEntity(String status, Integer code, errordata errordata, String message, String last, int current, String numberofItemsperpage, String first, String pageCount, String totalCount, int next, ArrayList<Data> arr_data) {
        super(code, errordata);

        this.status = status;
        this.message = message;
        this.last = last;
        this.current = current;
        this.numberofItemsperpage = numberofItemsperpage;
        this.first = first;
        this.pageCount = pageCount;
        this.totalCount = totalCount;
        this.next = next;
        this.arr_data = arr_data;
    }


    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getLast() {
        return last;
    }

    public void setLast(String last) {
        this.last = last;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public String getNumberofItemsperpage() {
        return numberofItemsperpage;
    }

    public void setNumberofItemsperpage(String numberofItemsperpage) {
        this.numberofItemsperpage = numberofItemsperpage;
    }

    public String getFirst() {
        return first;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public String getPageCount() {
        return pageCount;
    }

    public void setPageCount(String pageCount) {
        this.pageCount = pageCount;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public int getNext() {
        return next;
    }

    public void setNext(int next) {
        this.next = next;
    }

    public ArrayList<Data> getArr_data() {
        return arr_data;
    }

    public void setArr_data(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    /**
     * Static nested group that reuses the JSON key "data" for its own list. The same key name
     * therefore means groups at the outer level and notifications inside a group.
     */
    public static class Data implements Serializable{




        @SerializedName("criteria")
        private String criteria;

        @SerializedName("data")
        public ArrayList<DataNotification>arr_data;


        public Data(String criteria, ArrayList<DataNotification> arr_data) {
            this.criteria = criteria;
            this.arr_data = arr_data;
        }



        public String getCriteria() {
            return criteria;
        }

        public void setCriteria(String criteria) {
            this.criteria = criteria;
        }

        public ArrayList<DataNotification> getArr_data() {
            return arr_data;
        }

        public void setArr_data(ArrayList<DataNotification> arr_data) {
            this.arr_data = arr_data;
        }


        /**
         * Non-static inner class of Data, so Java code must create it through a group, as in
         * group.new DataNotification(...). Java serialization of a notification also writes out
         * that enclosing group.
         */
        public class DataNotification implements Serializable {



            /**
             * Uses the same JSON key as the group's criteria, but each notification keeps its own
             * value. The constructor does not set it, so it stays null unless the JSON supplies it
             * or setCriteria is called.
             */
            @SerializedName("criteria")
            private String criteria;



            @SerializedName("message")
            private String message;

            @SerializedName("personid")
            private String personid;

            @SerializedName("activityid")
            private String activityid;

            @SerializedName("popupid")
            private String popupid;

            @SerializedName("activitytype")
            private String activitytype;

            @SerializedName("color")
            private String color;


            /**
             * Stored as the text the server sends; nothing here parses it.
             */
            @SerializedName("popupdate")
            private String popupdate;


            /**
             * Sets seven of the eight fields and leaves criteria out. All seven parameters are
             * strings, so passing two of them in swapped order compiles and only shows up as
             * misplaced values.
             */
            public DataNotification(String message, String personid, String activityid, String popupid, String activitytype, String color, String popupdate) {

                this.message = message;
                this.personid = personid;
                this.activityid = activityid;
                this.popupid = popupid;
                this.activitytype = activitytype;
                this.color = color;

                this.popupdate = popupdate;
            }


            public String getMessage() {
                return message;
            }

            public void setMessage(String message) {
                this.message = message;
            }

            public String getPersonid() {
                return personid;
            }

            public void setPersonid(String personid) {
                this.personid = personid;
            }

            public String getActivityid() {
                return activityid;
            }

            public void setActivityid(String activityid) {
                this.activityid = activityid;
            }

            public String getPopupid() {
                return popupid;
            }

            public void setPopupid(String popupid) {
                this.popupid = popupid;
            }

            public String getCriteria() {
                return criteria;
            }

            public void setCriteria(String criteria) {
                this.criteria = criteria;
            }

            public String getActivitytype() {
                return activitytype;
            }

            public void setActivitytype(String activitytype) {
                this.activitytype = activitytype;
            }

            public String getColor() {
                return color;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public String getPopupdate() {
                return popupdate;
            }

            public void setPopupdate(String popupdate) {
                this.popupdate = popupdate;
            }
        }
    }
}
