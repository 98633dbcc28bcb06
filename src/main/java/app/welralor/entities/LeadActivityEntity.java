/*
 * Carries the list of lead activity rows returned under the JSON key "data"; each row is a Data of
 * seventeen strings. Gson fills each row through the fields' SerializedName keys, and a row can
 * then be passed between Android components as Parcelable. Four sequences follow the same order,
 * from leadid to leadstage: the field declarations, the full constructor's parameters, the parcel
 * writes and the parcel reads. The success flag and error data reach BaseEntity only through the
 * three-argument constructor.
 */
package app.welralor.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import app.welralor.entitiesCRM.BaseEntity;

public class LeadActivityEntity extends BaseEntity implements Serializable {
    /**
     * Public and also exposed through getArr_data; Gson assigns it directly from the "data" array
     * and leaves it null when that key is missing.
     */
    public @SerializedName("data")
    ArrayList<Data> arr_data;

    public LeadActivityEntity() {
    }

    public LeadActivityEntity(boolean issuccess, errordata errordata,
                              ArrayList<Data> arr_data) {
        super(issuccess, errordata);
        this.arr_data = arr_data;
    }

    public ArrayList<Data> getArr_data() {
        return arr_data;
    }

    public void setArr_data(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    /**
     * Every field is a String, so no number or date parsing happens here, and a missing key leaves
     * its field null rather than empty.
     */
    public static class Data implements Parcelable {
        @SerializedName("leadid")
        public String leadid;
        @SerializedName("activity")
        public String activity;
        @SerializedName("duedate")
        public String duedate;
        @SerializedName("activityid")
        public String activityid;
        @SerializedName("name")
        public String name;
        @SerializedName("personid")
        public String personid;
        @SerializedName("duration")
        public String duration;
        @SerializedName("startdate")
        public String startdate;
        @SerializedName("status")
        public String status;
        @SerializedName("statusid")
        public String statusid;
        @SerializedName("activitytypeid")
        public String activitytypeid;
        /**
         * Held apart from statusid; nothing here copies one into the other, so each has to be set
         * on its own.
         */
        @SerializedName("oldstatusid")
        public String oldstatusid;
        /**
         * Read as a single string; a JSON object or array under this key cannot map into a String
         * field, and Gson would fail on it.
         */
        @SerializedName("dependencydata")
        public String dependencydata;
        @SerializedName("srno")
        public String srno;
        @SerializedName("mstart")
        public String mstart;
        @SerializedName("mend")
        public String mend;
        @SerializedName("leadstage")
        public String leadstage;

        public String getLeadid() {
            return leadid;
        }

        public void setLeadid(String leadid) {
            this.leadid = leadid;
        }

        public String getActivity() {
            return activity;
        }

        public void setActivity(String activity) {
            this.activity = activity;
        }

        public String getDuedate() {
            return duedate;
        }

        public void setDuedate(String duedate) {
            this.duedate = duedate;
        }

        public String getActivityid() {
            return activityid;
        }

        public void setActivityid(String activityid) {
            this.activityid = activityid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPersonid() {
            return personid;
        }

        public void setPersonid(String personid) {
            this.personid = personid;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getStartdate() {
            return startdate;
        }

        public void setStartdate(String startdate) {
            this.startdate = startdate;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getStatusid() {
            return statusid;
        }

        public void setStatusid(String statusid) {
            this.statusid = statusid;
        }

        public String getActivitytypeid() {
            return activitytypeid;
        }

        public void setActivitytypeid(String activitytypeid) {
            this.activitytypeid = activitytypeid;
        }

        public String getOldstatusid() {
            return oldstatusid;
        }

        public void setOldstatusid(String oldstatusid) {
            this.oldstatusid = oldstatusid;
        }

        public String getDependencydata() {
            return dependencydata;
        }

        public void setDependencydata(String dependencydata) {
            this.dependencydata = dependencydata;
        }

        public String getSrno() {
            return srno;
        }

        public void setSrno(String srno) {
            this.srno = srno;
        }

        public String getMstart() {
            return mstart;
        }

        public void setMstart(String mstart) {
            this.mstart = mstart;
        }

        public String getMend() {
            return mend;
        }

        public void setMend(String mend) {
            this.mend = mend;
        }

        public String getLeadstage() {
            return leadstage;
        }

        public void setLeadstage(String leadstage) {
            this.leadstage = leadstage;
        }

        /**
         * Leaves every field null; useful when a row is filled field by field through the setters
         * or the public fields.
         */
        public Data() {
        }

        /**
         * All seventeen parameters are positional Strings, so a call that swaps two arguments
         * compiles and silently stores values in the wrong fields. The parameter order matches the
         * field declarations.
         */
        public Data(String leadid, String activity, String duedate, String activityid, String name, String personid, String duration, String startdate, String status, String statusid, String activitytypeid, String oldstatusid, String dependencydata, String srno, String mstart, String mend, String leadstage) {
            this.leadid = leadid;
            this.activity = activity;
            this.duedate = duedate;
            this.activityid = activityid;
            this.name = name;
            this.personid = personid;
            this.duration = duration;
            this.startdate = startdate;
            this.status = status;
            this.statusid = statusid;
            this.activitytypeid = activitytypeid;
            this.oldstatusid = oldstatusid;
            this.dependencydata = dependencydata;
            this.srno = srno;
            this.mstart = mstart;
            this.mend = mend;
            this.leadstage = leadstage;
        }

        /**
         * Reads the seventeen strings in the exact order writeToParcel writes them. For example,
         * writing a new string after name without reading it here would load that string into
         * personid and shift every later field by one.
         */
        protected Data(Parcel in) {
            leadid = in.readString();
            activity = in.readString();
            duedate = in.readString();
            activityid = in.readString();
            name = in.readString();
            personid = in.readString();
            duration = in.readString();
            startdate = in.readString();
            status = in.readString();
            statusid = in.readString();
            activitytypeid = in.readString();
            oldstatusid = in.readString();
            dependencydata = in.readString();
            srno = in.readString();
            mstart = in.readString();
            mend = in.readString();
            leadstage = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(leadid);
            dest.writeString(activity);
            dest.writeString(duedate);
            dest.writeString(activityid);
            dest.writeString(name);
            dest.writeString(personid);
            dest.writeString(duration);
            dest.writeString(startdate);
            dest.writeString(status);
            dest.writeString(statusid);
            dest.writeString(activitytypeid);
            dest.writeString(oldstatusid);
            dest.writeString(dependencydata);
            dest.writeString(srno);
            dest.writeString(mstart);
            dest.writeString(mend);
            dest.writeString(leadstage);
        }

        /**
         * Returns 0 because no file descriptors are written into the parcel.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android locates this by the name CREATOR when unparcelling a Data, so it must remain
         * public static final under that name.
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
    }
}
