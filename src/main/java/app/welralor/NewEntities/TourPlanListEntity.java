/*
 * Holds tour plan data that Gson parses from JSON. The outer entity passes a success flag and an
 * error to BaseEntity and adds a list of Data records read from the "data" key. Each Data record
 * carries IDName lists for planners, state, area, city, joint visitors, objectives and leave
 * types, along with strings, flags and a to-do list. No logic runs here beyond storing and
 * returning fields, so each value is decided by the JSON or by the caller.
 */
package app.welralor.NewEntities;

import android.os.Parcel;
import android.os.Parcelable;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class TourPlanListEntity extends BaseEntity {

    /**
     * Gson fills this from the JSON key "data". If the key is absent, the field keeps what the
     * constructor set, which is null for the no-argument constructor.
     */
    @SerializedName("data")
    public ArrayList<TourPlanListEntity.Data> arr_data;

    /**
     * Returns the stored list itself, not a copy, so changes made through it show in this entity.
     * Every list getter and setter in this file works the same way.
     */
    public ArrayList<TourPlanListEntity.Data> getArr_data() {
        return arr_data;
    }

    public void setArr_data(ArrayList<TourPlanListEntity.Data> arr_data) {
        this.arr_data = arr_data;
    }

    public TourPlanListEntity() {
    }

    /**
     * Passes success and error up to BaseEntity and keeps the given list reference as is; a null
     * list is stored as null.
     */
    public TourPlanListEntity(boolean success, errordata error, ArrayList<TourPlanListEntity.Data> arr_data) {
        super(success, error);
        this.arr_data = arr_data;
    }

    /**
     * One entry of the data list. It can go through Java serialization because each field type it
     * holds (int, String, Boolean, ArrayList and IDName) is itself Serializable.
     */
    public static class Data implements Serializable {

    /**
     * A primitive, so a missing "tourplanid" leaves 0, and a real id of 0 cannot be told apart
     * from no id.
     */
    @SerializedName("tourplanid")
    public int tourplanid;

    @SerializedName("dayname")
    public String dayname;

    @SerializedName("visitdate1")
    public String visitdate1;

    @SerializedName("visitdate")
    public String visitdate;

    @SerializedName("tourplanner")
    public ArrayList<IDName> arr_tourplanner;

    /**
     * Here and in the other list fields, the key differs from the field name: "statename" fills
     * arr_state, which holds IDName entries. Gson matches only on the annotation string, so a
     * field can be renamed freely, but changing the string changes which JSON key is read.
     */
    @SerializedName("statename")
    public ArrayList<IDName> arr_state;

    @SerializedName("approvalstatus")
    public String approvalstatus;

    @SerializedName("areaname")
    public ArrayList<IDName> arr_area;

    @SerializedName("cityname")
    public ArrayList<IDName> arr_city;

    @SerializedName("joinvisitwith")
    public ArrayList<IDName> arr_joinvisitwith;

    /**
     * A boxed Boolean, so it is null when the key is missing. Unboxing it directly, as in if
     * (data.onleave), then throws NullPointerException, while Boolean.TRUE.equals(onleave) does
     * not.
     */
    @SerializedName("onleave")
    public Boolean onleave;

    @SerializedName("visitobjective")
    public ArrayList<IDName> arr_visitobjective;

    @SerializedName("leavetype")
    public ArrayList<IDName> arr_leavetype;

    @SerializedName("leavecode")
    public String leavecode;

    @SerializedName("comment")
    public String comment;

        /**
         * Boxed like onleave, and null unless set by JSON, a setter, or the 17 or 18 argument
         * constructor. The 15 argument constructor leaves both flags null.
         */
        @SerializedName("isCityWisePlan")
        public Boolean isCityWisePlan;

        @SerializedName("isCustomerWisePlan")
        public Boolean isCustomerWisePlan;

        /**
         * The accessor names drop the "is" prefix of the field, so getCityWisePlan reads
         * isCityWisePlan.
         */
        public Boolean getCityWisePlan() {
            return isCityWisePlan;
        }

        public void setCityWisePlan(Boolean cityWisePlan) {
            isCityWisePlan = cityWisePlan;
        }

        public Boolean getCustomerWisePlan() {
            return isCustomerWisePlan;
        }

        public void setCustomerWisePlan(Boolean customerWisePlan) {
            isCustomerWisePlan = customerWisePlan;
        }

        public int getTourplanid() {
        return tourplanid;
    }

    public void setTourplanid(int tourplanid) {
        this.tourplanid = tourplanid;
    }

    public String getDayname() {
        return dayname;
    }

    public void setDayname(String dayname) {
        this.dayname = dayname;
    }

    public String getVisitdate1() {
        return visitdate1;
    }

    public void setVisitdate1(String visitdate1) {
        this.visitdate1 = visitdate1;
    }

    public String getVisitdate() {
        return visitdate;
    }

    public void setVisitdate(String visitdate) {
        this.visitdate = visitdate;
    }

    public ArrayList<IDName> getArr_tourplanner() {
        return arr_tourplanner;
    }

    public void setArr_tourplanner(ArrayList<IDName> arr_tourplanner) {
        this.arr_tourplanner = arr_tourplanner;
    }

    public ArrayList<Data.IDName> getArr_state() {
        return arr_state;
    }

    public void setArr_state(ArrayList<Data.IDName> arr_state) {
        this.arr_state = arr_state;
    }

    public String getApprovalstatus() {
        return approvalstatus;
    }

    public void setApprovalstatus(String approvalstatus) {
        this.approvalstatus = approvalstatus;
    }

    public ArrayList<Data.IDName> getArr_area() {
        return arr_area;
    }

    public void setArr_area(ArrayList<Data.IDName> arr_area) {
        this.arr_area = arr_area;
    }

    public ArrayList<Data.IDName> getArr_city() {
        return arr_city;
    }

    public void setArr_city(ArrayList<Data.IDName> arr_city) {
        this.arr_city = arr_city;
    }

    public ArrayList<Data.IDName> getArr_joinvisitwith() {
        return arr_joinvisitwith;
    }

    public void setArr_joinvisitwith(ArrayList<Data.IDName> arr_joinvisitwith) {
        this.arr_joinvisitwith = arr_joinvisitwith;
    }

    public Boolean getOnleave() {
        return onleave;
    }

    public void setOnleave(Boolean onleave) {
        this.onleave = onleave;
    }

    public ArrayList<Data.IDName> getArr_visitobjective() {
        return arr_visitobjective;
    }

    public void setArr_visitobjective(ArrayList<Data.IDName> arr_visitobjective) {
        this.arr_visitobjective = arr_visitobjective;
    }

    public ArrayList<Data.IDName> getArr_leavetype() {
        return arr_leavetype;
    }

    public void setArr_leavetype(ArrayList<Data.IDName> arr_leavetype) {
        this.arr_leavetype = arr_leavetype;
    }

    public String getLeavecode() {
        return leavecode;
    }

    public void setLeavecode(String leavecode) {
        this.leavecode = leavecode;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

        @SerializedName("tododata")
    public ArrayList<String> tododata;

        public ArrayList<String> getTododata() {
            return tododata;
        }

        public void setTododata(ArrayList<String> tododata) {
            this.tododata = tododata;
        }

        /**
         * Leaves every reference field null and tourplanid 0. Gson builds a Data through this
         * constructor and then overwrites only the keys present in the JSON.
         */
        public Data() {
    }

    /**
     * Arguments must be passed in exact order: many neighbouring parameters share the type
     * ArrayList<IDName>, so swapping, for example, area and city still compiles.
     */
    public Data(int tourplanid, String dayname, String visitdate1, String visitdate, ArrayList<IDName> arr_tourplanner, ArrayList<IDName> arr_state, String approvalstatus, ArrayList<IDName> arr_area, ArrayList<IDName> arr_city, ArrayList<IDName> arr_joinvisitwith, Boolean onleave, ArrayList<IDName> arr_visitobjective, ArrayList<IDName> arr_leavetype, String leavecode, String comment) {
        this.tourplanid = tourplanid;
        this.dayname = dayname;
        this.visitdate1 = visitdate1;
        this.visitdate = visitdate;
        this.arr_tourplanner = arr_tourplanner;
        this.arr_state = arr_state;
        this.approvalstatus = approvalstatus;
        this.arr_area = arr_area;
        this.arr_city = arr_city;
        this.arr_joinvisitwith = arr_joinvisitwith;
        this.onleave = onleave;
        this.arr_visitobjective = arr_visitobjective;
        this.arr_leavetype = arr_leavetype;
        this.leavecode = leavecode;
        this.comment = comment;
    }

    public Data(int tourplanid, String dayname, String visitdate1, String visitdate, ArrayList<IDName> arr_tourplanner, ArrayList<IDName> arr_state, String approvalstatus, ArrayList<IDName> arr_area, ArrayList<IDName> arr_city, ArrayList<IDName> arr_joinvisitwith, Boolean onleave, ArrayList<IDName> arr_visitobjective, ArrayList<IDName> arr_leavetype, String leavecode, String comment, Boolean isCityWisePlan, Boolean isCustomerWisePlan) {
        this.tourplanid = tourplanid;
        this.dayname = dayname;
        this.visitdate1 = visitdate1;
        this.visitdate = visitdate;
        this.arr_tourplanner = arr_tourplanner;
        this.arr_state = arr_state;
        this.approvalstatus = approvalstatus;
        this.arr_area = arr_area;
        this.arr_city = arr_city;
        this.arr_joinvisitwith = arr_joinvisitwith;
        this.onleave = onleave;
        this.arr_visitobjective = arr_visitobjective;
        this.arr_leavetype = arr_leavetype;
        this.leavecode = leavecode;
        this.comment = comment;
        this.isCityWisePlan = isCityWisePlan;
        this.isCustomerWisePlan = isCustomerWisePlan;
    }

        public Data(int tourplanid, String dayname, String visitdate1, String visitdate, ArrayList<IDName> arr_tourplanner, ArrayList<IDName> arr_state, String approvalstatus, ArrayList<IDName> arr_area, ArrayList<IDName> arr_city, ArrayList<IDName> arr_joinvisitwith, Boolean onleave, ArrayList<IDName> arr_visitobjective, ArrayList<IDName> arr_leavetype, String leavecode, String comment, Boolean isCityWisePlan, Boolean isCustomerWisePlan, ArrayList<String> tododata) {
            this.tourplanid = tourplanid;
            this.dayname = dayname;
            this.visitdate1 = visitdate1;
            this.visitdate = visitdate;
            this.arr_tourplanner = arr_tourplanner;
            this.arr_state = arr_state;
            this.approvalstatus = approvalstatus;
            this.arr_area = arr_area;
            this.arr_city = arr_city;
            this.arr_joinvisitwith = arr_joinvisitwith;
            this.onleave = onleave;
            this.arr_visitobjective = arr_visitobjective;
            this.arr_leavetype = arr_leavetype;
            this.leavecode = leavecode;
            this.comment = comment;
            this.isCityWisePlan = isCityWisePlan;
            this.isCustomerWisePlan = isCustomerWisePlan;
            this.tododata = tododata;
        }

        /**
         * A non-static inner class, so each IDName holds a hidden reference to a Data. Outside
         * Data it must be built as someData.new IDName(id, name), and Java serialization of an
         * IDName also writes that enclosing Data. The names IDName and Data.IDName used by the
         * accessors refer to this same type.
         */
        public class IDName implements Serializable {

        /**
         * A primitive like tourplanid, so it is 0 when the key is missing.
         */
        @SerializedName("id")
        public int id;

        @SerializedName("name")
        public String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public IDName() {
        }

        public IDName(int id, String name) {
            this.id = id;
            this.name = name;
        }
    }

        /**
         * A static nested class, so unlike IDName it needs no Data instance and is created as new
         * Data.VisitTypeList(...). It supports both Java serialization and Android parceling, and
         * the two formats are independent of each other.
         */
        public static class VisitTypeList implements Serializable, Parcelable {

        /**
         * Parcelable requires this public static field named CREATOR. Android reads it by
         * reflection to rebuild instances, and createFromParcel hands the parcel to the protected
         * constructor below.
         */
        public static final Creator<VisitTypeList> CREATOR = new Creator<VisitTypeList>() {
            @Override
            public VisitTypeList createFromParcel(Parcel in) {
                return new VisitTypeList(in);
            }

            @Override
            public VisitTypeList[] newArray(int size) {
                return new VisitTypeList[size];
            }
        };

        @SerializedName("taskid")
        public int taskid;
        @SerializedName("taskname")
        public String taskname;
        @SerializedName("tasktypeid")
        public int tasktypeid;
        @SerializedName("tasktypename")
        public String tasktypename;
        /**
         * Times are kept as the raw strings from the JSON; nothing here parses or checks them.
         */
        @SerializedName("starttime")
        public String starttime;
        @SerializedName("endtime")
        public String endtime;

        public int getTaskid() {
            return taskid;
        }

        public void setTaskid(int taskid) {
            this.taskid = taskid;
        }

        public String getTaskname() {
            return taskname;
        }

        public void setTaskname(String taskname) {
            this.taskname = taskname;
        }

        public int getTasktypeid() {
            return tasktypeid;
        }

        public void setTasktypeid(int tasktypeid) {
            this.tasktypeid = tasktypeid;
        }

        public String getTasktypename() {
            return tasktypename;
        }

        public void setTasktypename(String tasktypename) {
            this.tasktypename = tasktypename;
        }

        public String getStarttime() {
            return starttime;
        }

        public void setStarttime(String starttime) {
            this.starttime = starttime;
        }

        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public VisitTypeList() {
        }

        public VisitTypeList(int taskid, String taskname, int tasktypeid, String tasktypename, String starttime, String endtime) {
            this.taskid = taskid;
            this.taskname = taskname;
            this.tasktypeid = tasktypeid;
            this.tasktypename = tasktypename;
            this.starttime = starttime;
            this.endtime = endtime;
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them: int, String, int, String,
         * String, String. Parcel values carry no names, so adding or reordering a field in one
         * method but not the other shifts every later value; for example, tasktypeid would then be
         * read from the bytes of taskname.
         */
        protected VisitTypeList(Parcel in) {
            taskid = in.readInt();
            taskname = in.readString();
            tasktypeid = in.readInt();
            tasktypename = in.readString();
            starttime = in.readString();
            endtime = in.readString();
        }

        /**
         * Null strings are allowed: writeString records null and readString returns it as null, so
         * a task with no endtime round-trips unchanged.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(taskid);
            dest.writeString(taskname);
            dest.writeInt(tasktypeid);
            dest.writeString(tasktypename);
            dest.writeString(starttime);
            dest.writeString(endtime);
        }

        /**
         * 0 means the parcel holds no file descriptors, which fits since only ints and strings are
         * written.
         */
        @Override
        public int describeContents() {
            return 0;
        }
    }

        }
}
