/*
 * Models a paged notification response that Gson fills from JSON. The envelope holds paging
 * values, a status and a message, and a list of groups under "data". Each group pairs a criteria
 * string with its own "data" list of notification entries, so the key "data" appears at two levels
 * and maps to different types. The status code and error object go straight to the
 * BaseIphoneEntity constructor. Every other value sits in a plain field that getters read and
 * setters replace, with no checks or derived values.
 */
package app.welralor.entities;

import app.welralor.entitiesCRM.BaseIphoneEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Extends BaseIphoneEntity, whose constructor takes an int status code, not the boolean error flag
 * that the BaseEntity subclasses in this package pass up.
 */
public class TrelloNotificationListEntity extends BaseIphoneEntity {
    /**
     * Empty so that an instance can be built first and then filled through setters. Until then,
     * object fields stay null and current and next stay 0.
     */
    public TrelloNotificationListEntity() {
    }

    /**
     * Stores every argument as given, with no checks. The list is assigned by reference, not
     * copied, so later changes to the passed list show through arr_type_data.
     */
    public TrelloNotificationListEntity(int statuscode, errordata errordata, String status, String message, String last, int current, String numberofItemsperpage, String first, String pageCount, String totalCount, int next, ArrayList<Data> arr_type_data) {
        super(statuscode, errordata);
        this.status = status;
        this.message = message;
        this.last = last;
        this.current = current;
        this.numberofItemsperpage = numberofItemsperpage;
        this.first = first;
        this.pageCount = pageCount;
        this.totalCount = totalCount;
        this.next = next;
        this.arr_type_data = arr_type_data;
    }

    @SerializedName("status")
    private String status;

    @SerializedName("message")
    private String message;

    /**
     * last, first, pageCount, totalCount and numberofItemsperpage are all held as text. Gson keeps
     * a JSON number's literal text, so 25 arrives as "25" and must be parsed before any
     * arithmetic.
     */
    @SerializedName("last")
    private String last;

    /**
     * current and next are the only ints among the paging values. Gson accepts a JSON number or a
     * quoted numeric string here and leaves 0 when the key is absent.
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

    /**
     * A missing key leaves next at 0, which cannot be told apart from an explicit 0 in the
     * response.
     */
    @SerializedName("next")
    private int next;

    /**
     * Public as well as exposed through a getter and setter, so callers may change the list
     * directly. It is null, not empty, when the response has no "data" key.
     */
    @SerializedName("data")
    public ArrayList<Data> arr_type_data;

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

    public ArrayList<Data> getArr_type_data() {
        return arr_type_data;
    }

    public void setArr_type_data(ArrayList<Data> arr_type_data) {
        this.arr_type_data = arr_type_data;
    }

    /**
     * One group of notifications: a criteria string and the entries under it. It is a static
     * nested class, so it needs no enclosing instance and can be passed with Java serialization on
     * its own.
     */
    public static class Data implements Serializable {
        /**
         * The only constructor takes both values; there is no no-argument form, and the list is
         * stored by reference.
         */
        public Data(String criteria, ArrayList<TrelloDataNotification> arr_data) {
            this.criteria = criteria;
            this.arr_data = arr_data;
        }

        @SerializedName("criteria")
        private String criteria;

        /**
         * This inner "data" key holds notification entries, not groups. Gson picks the element
         * type from this field's declared type, not from the key name.
         */
        @SerializedName("data")
        public ArrayList<TrelloDataNotification> arr_data;

        public String getCriteria() {
            return criteria;
        }

        public void setCriteria(String criteria) {
            this.criteria = criteria;
        }

        public ArrayList<TrelloDataNotification> getArr_data() {
            return arr_data;
        }

        public void setArr_data(ArrayList<TrelloDataNotification> arr_data) {
            this.arr_data = arr_data;
        }

        /**
         * One notification entry. Every value except priorityid is a string, including popupdate,
         * start, end and duration, so any date or number handling falls to the caller.
         */
        public static class TrelloDataNotification implements Serializable {

            /**
             * Assigns each of the twelve arguments to the field of the same name, with no
             * validation or defaults.
             */
            public TrelloDataNotification(String message, String personid, String activityid, String popupid, String activitytype, String color, String popupdate, String duration, String start, String end, String profileimage, int priorityid) {
                this.message = message;
                this.personid = personid;
                this.activityid = activityid;
                this.popupid = popupid;
                this.activitytype = activitytype;
                this.color = color;
                this.popupdate = popupdate;
                this.duration = duration;
                this.start = start;
                this.end = end;
                this.profileimage = profileimage;
                this.priorityid = priorityid;
            }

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

            @SerializedName("popupdate")
            private String popupdate;

            @SerializedName("duration")
            private String duration;

            @SerializedName("start")
            private String start;

            @SerializedName("end")
            private String end;

            @SerializedName("profileimage")
            private String profileimage;

            /**
             * The only numeric value in an entry. A non-numeric JSON value here makes Gson fail
             * the whole parse instead of storing a default.
             */
            @SerializedName("priorityid")
            private int priorityid;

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

            public String getDuration() {
                return duration;
            }

            public void setDuration(String duration) {
                this.duration = duration;
            }

            public String getStart() {
                return start;
            }

            public void setStart(String start) {
                this.start = start;
            }

            public String getEnd() {
                return end;
            }

            public void setEnd(String end) {
                this.end = end;
            }

            public String getProfileimage() {
                return profileimage;
            }

            public void setProfileimage(String profileimage) {
                this.profileimage = profileimage;
            }

            public int getPriorityid() {
                return priorityid;
            }

            public void setPriorityid(int priorityid) {
                this.priorityid = priorityid;
            }
        }
    }
}
