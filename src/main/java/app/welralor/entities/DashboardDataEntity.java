/*
 * Holds one page of dashboard task data that Gson fills through the SerializedName keys: a list of
 * Data rows plus the integers current, last and next, with success and error state passed on to
 * BaseEntity. Each Data row carries task, schedule and owner fields and an optional list of
 * Configuration key/value entries. Data and Configuration both implement Parcelable, and each
 * writes and reads its fields in one fixed order; Data marks a null configuration list with a
 * leading byte. Two Data objects count as equal when their taskid strings match.
 */
package app.welralor.entities;

import android.os.Parcel;
import android.os.Parcelable;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class DashboardDataEntity extends BaseEntity implements Serializable {

    /**
     * Rows of the page in JSON order. This stays null when the response has no data key, so check
     * it before iterating.
     */
    @SerializedName("data")
    private ArrayList<Data> arr_data;
    /**
     * current, last and next are copied as they arrive from the JSON integers with the same keys.
     * Nothing here checks that they agree with each other or with the size of the list.
     */
    @SerializedName("current")
    private int current;
    @SerializedName("last")
    private int last;
    @SerializedName("next")
    private int next;

    /**
     * Gson builds instances through this constructor, so keys missing from the JSON leave the list
     * null and the three counters at 0.
     */
    public DashboardDataEntity() {
    }

    /**
     * Builds a page without response status; the inherited part is whatever BaseEntity's
     * no-argument constructor sets.
     */
    public DashboardDataEntity(ArrayList<Data> arr_data, int current, int last, int next) {
        this.arr_data = arr_data;
        this.current = current;
        this.last = last;
        this.next = next;
    }

    /**
     * Same as the four-argument form, but first passes success and errordata up to BaseEntity so a
     * page and its status are set in one step.
     */
    public DashboardDataEntity(boolean success, errordata errordata, ArrayList<Data> arr_data, int current, int last, int next) {
        super(success, errordata);
        this.arr_data = arr_data;
        this.current = current;
        this.last = last;
        this.next = next;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes made through the returned
     * reference change this entity.
     */
    public ArrayList<Data> getArr_data() {
        return arr_data;
    }

    public void setArr_data(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public int getLast() {
        return last;
    }

    public void setLast(int last) {
        this.last = last;
    }

    public int getNext() {
        return next;
    }

    public void setNext(int next) {
        this.next = next;
    }

    /**
     * One dashboard row. Gson fills it by the SerializedName keys. Android Parcel transfer goes
     * through writeToParcel and the Parcel constructor below, which must stay in step with each
     * other field for field.
     */
    public static class Data implements Parcelable {

        @SerializedName("taskid")
        private String taskid;
        @SerializedName("taskname")
        private String taskname;
        @SerializedName("status")
        private String status;
        @SerializedName("statusid")
        private String statusid;
        @SerializedName("ownerimage")
        private String ownerimage;
        @SerializedName("datepriority")
        private String datepriority;
        @SerializedName("taskcode")
        private String taskcode;
        @SerializedName("typecodecolor")
        private String typecodecolor;
        @SerializedName("startdate")
        private String startdate;
        @SerializedName("starttime")
        private String starttime;
        @SerializedName("enddate")
        private String enddate;
        @SerializedName("endtime")
        private String endtime;
        /**
         * priorityid, childid and ownerid are ints, so an absent JSON key leaves them at 0 rather
         * than null, unlike the String fields.
         */
        @SerializedName("priorityid")
        private int priorityid;
        @SerializedName("taskactivitytypeid")
        private String taskactivitytypeid;
        @SerializedName("audiofile")
        private String audiofile;
        /**
         * Nested Configuration entries. The list may be null, and the Parcel code keeps null
         * distinct from an empty list.
         */
        @SerializedName("configuration")
        private ArrayList<Configuration> arr_configuration;
        /**
         * isalreadycheckin and isoverdue are false when the JSON omits them.
         */
        @SerializedName("isalreadycheckin")
        private boolean isalreadycheckin;
        @SerializedName("isoverdue")
        private boolean isoverdue;
        @SerializedName("overduecolor")
        private String overduecolor;
        @SerializedName("ownername")
        private String ownername;
        @SerializedName("childid")
        private int childid;
        @SerializedName("ownerid")
        private int ownerid;
        @SerializedName("contactnumber")
        private String contactnumber;

        public Data() {
        }

        /**
         * Shorter form that leaves isalreadycheckin, isoverdue, overduecolor, ownername, ownerid
         * and contactnumber unset, so they keep false, null or 0.
         */
        public Data(String taskid, String taskname, String status, String statusid, String ownerimage, String datepriority, String taskcode, String typecodecolor, String startdate, String starttime, String enddate, String endtime, int priorityid, String taskactivitytypeid, String audiofile, ArrayList<Configuration> arr_configuration, int childid) {
            this.taskid = taskid;
            this.taskname = taskname;
            this.status = status;
            this.statusid = statusid;
            this.ownerimage = ownerimage;
            this.datepriority = datepriority;
            this.taskcode = taskcode;
            this.typecodecolor = typecodecolor;
            this.startdate = startdate;
            this.starttime = starttime;
            this.enddate = enddate;
            this.endtime = endtime;
            this.priorityid = priorityid;
            this.taskactivitytypeid = taskactivitytypeid;
            this.audiofile = audiofile;
            this.arr_configuration = arr_configuration;
            this.childid = childid;
        }

        /**
         * Sets every field. The parameter list puts ownerid before childid, so swapping those two
         * int arguments compiles without error.
         */
        public Data(String taskid, String taskname, String status, String statusid, String ownerimage, String datepriority, String taskcode, String typecodecolor, String startdate, String starttime, String enddate, String endtime, int priorityid, String taskactivitytypeid, String audiofile, ArrayList<Configuration> arr_configuration, boolean isalreadycheckin, boolean isoverdue, String overduecolor, String ownername, int ownerid, int childid, String contactnumber) {
            this.taskid = taskid;
            this.taskname = taskname;
            this.status = status;
            this.statusid = statusid;
            this.ownerimage = ownerimage;
            this.datepriority = datepriority;
            this.taskcode = taskcode;
            this.typecodecolor = typecodecolor;
            this.startdate = startdate;
            this.starttime = starttime;
            this.enddate = enddate;
            this.endtime = endtime;
            this.priorityid = priorityid;
            this.taskactivitytypeid = taskactivitytypeid;
            this.audiofile = audiofile;
            this.arr_configuration = arr_configuration;
            this.isalreadycheckin = isalreadycheckin;
            this.isoverdue = isoverdue;
            this.overduecolor = overduecolor;
            this.ownername = ownername;
            this.childid = childid;
            this.ownerid = ownerid;
            this.contactnumber = contactnumber;
        }

        /**
         * Sets only taskid. Because equals compares taskid alone, an instance built this way
         * matches any full row with the same id, for example in ArrayList.indexOf or remove.
         */
        public Data(String taskid) {
            this.taskid = taskid;
        }

        public String getTaskid() {
            return taskid;
        }

        public void setTaskid(String taskid) {
            this.taskid = taskid;
        }

        public String getTaskname() {
            return taskname;
        }

        public void setTaskname(String taskname) {
            this.taskname = taskname;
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

        public String getOwnerimage() {
            return ownerimage;
        }

        public void setOwnerimage(String ownerimage) {
            this.ownerimage = ownerimage;
        }

        public String getDatepriority() {
            return datepriority;
        }

        public void setDatepriority(String datepriority) {
            this.datepriority = datepriority;
        }

        public String getTaskcode() {
            return taskcode;
        }

        public void setTaskcode(String taskcode) {
            this.taskcode = taskcode;
        }

        public String getTypecodecolor() {
            return typecodecolor;
        }

        public void setTypecodecolor(String typecodecolor) {
            this.typecodecolor = typecodecolor;
        }

        public String getStartdate() {
            return startdate;
        }

        public void setStartdate(String startdate) {
            this.startdate = startdate;
        }

        public String getStarttime() {
            return starttime;
        }

        public void setStarttime(String starttime) {
            this.starttime = starttime;
        }

        public String getEnddate() {
            return enddate;
        }

        public void setEnddate(String enddate) {
            this.enddate = enddate;
        }

        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public int getPriorityid() {
            return priorityid;
        }

        public void setPriorityid(int priorityid) {
            this.priorityid = priorityid;
        }

        public String getTaskactivitytypeid() {
            return taskactivitytypeid;
        }

        public void setTaskactivitytypeid(String taskactivitytypeid) {
            this.taskactivitytypeid = taskactivitytypeid;
        }

        public String getAudiofile() {
            return audiofile;
        }

        public void setAudiofile(String audiofile) {
            this.audiofile = audiofile;
        }

        public ArrayList<Configuration> getArr_configuration() {
            return arr_configuration;
        }

        public void setArr_configuration(ArrayList<Configuration> arr_configuration) {
            this.arr_configuration = arr_configuration;
        }

        public boolean isIsalreadycheckin() {
            return isalreadycheckin;
        }

        public void setIsalreadycheckin(boolean isalreadycheckin) {
            this.isalreadycheckin = isalreadycheckin;
        }

        public boolean isIsoverdue() {
            return isoverdue;
        }

        public void setIsoverdue(boolean isoverdue) {
            this.isoverdue = isoverdue;
        }

        public String getOverduecolor() {
            return overduecolor;
        }

        public void setOverduecolor(String overduecolor) {
            this.overduecolor = overduecolor;
        }

        public String getOwnername() {
            return ownername;
        }

        public void setOwnername(String ownername) {
            this.ownername = ownername;
        }

        public int getChildid() {
            return childid;
        }

        public void setChildid(int childid) {
            this.childid = childid;
        }

        public int getOwnerid() {
            return ownerid;
        }

        public void setOwnerid(int ownerid) {
            this.ownerid = ownerid;
        }

        public String getContactnumber() {
            return contactnumber;
        }

        public void setContactnumber(String contactnumber) {
            this.contactnumber = contactnumber;
        }

        /**
         * One key/value entry attached to a row. isfilterable is kept as a String, as it arrives
         * from the JSON. The class is both Serializable and Parcelable.
         */
        public static class Configuration implements Serializable, Parcelable {

            @SerializedName("key")
            private String key;
            @SerializedName("value")
            private String value;
            @SerializedName("isfilterable")
            private String isfilterable;

            public Configuration() {
            }

            public Configuration(String key, String value, String isfilterable) {
                this.key = key;
                this.value = value;
                this.isfilterable = isfilterable;
            }

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public String getIsfilterable() {
                return isfilterable;
            }

            public void setIsfilterable(String isfilterable) {
                this.isfilterable = isfilterable;
            }

            @Override
            public int describeContents() {
                // 0 means the parcel holds no file descriptors or other special objects.
                return 0;
            }

            /**
             * Writes key, value and isfilterable in that order.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(key);
                dest.writeString(value);
                dest.writeString(isfilterable);
            }

            /**
             * Reads the three strings back in the order writeToParcel wrote them. Changing one
             * side without the other moves values into the wrong fields.
             */
            protected Configuration(Parcel in) {
                key = in.readString();
                value = in.readString();
                isfilterable = in.readString();
            }

            /**
             * Android rebuilds Configuration objects from a Parcel through this CREATOR. Data's
             * readList finds it through Configuration's class loader.
             */
            public static final Creator<Configuration> CREATOR = new Creator<Configuration>() {
                @Override
                public Configuration createFromParcel(Parcel in) {
                    return new Configuration(in);
                }

                @Override
                public Configuration[] newArray(int size) {
                    // Only allocates the array; every element is null until it is filled.
                    return new Configuration[size];
                }
            };
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This sequence is the wire format. A Parcel carries no field names, so the Parcel
            // constructor must read the same types in the same order.
            dest.writeString(taskid);
            dest.writeString(taskname);
            dest.writeString(status);
            dest.writeString(statusid);
            dest.writeString(ownerimage);
            dest.writeString(datepriority);
            dest.writeString(taskcode);
            dest.writeString(typecodecolor);
            dest.writeString(startdate);
            dest.writeString(starttime);
            dest.writeString(enddate);
            dest.writeString(endtime);
            // priorityid is the only int among the first fifteen values. Reading it as a String on
            // the other side would shift every later field.
            dest.writeInt(priorityid);
            dest.writeString(taskactivitytypeid);
            dest.writeString(audiofile);

            // A marker byte comes before the list: 0x00 for null, or 0x01 followed by the list.
            // This lets the reader restore null instead of an empty list. For example, with
            // arr_configuration null the parcel holds 0x00, and the next byte is already the
            // isalreadycheckin flag.
            if (arr_configuration == null) {
                dest.writeByte((byte) (0x00));
            } else {
                dest.writeByte((byte) (0x01));
                dest.writeList(arr_configuration);
            }
            // Each boolean goes out as one byte: 1 for true, 0 for false.
            dest.writeByte((byte) (isalreadycheckin ? 0x01 : 0x00));
            dest.writeByte((byte) (isoverdue ? 0x01 : 0x00));
            dest.writeString(overduecolor);
            dest.writeString(ownername);
            // childid is written before ownerid, matching the order in which the reader reads
            // them.
            dest.writeInt(childid);
            dest.writeInt(ownerid);
            dest.writeString(contactnumber);

        }

        @SuppressWarnings("unchecked")
        protected Data(Parcel in) {
            taskid = in.readString();
            taskname = in.readString();
            status = in.readString();
            statusid = in.readString();
            ownerimage = in.readString();
            datepriority = in.readString();
            taskcode = in.readString();
            typecodecolor = in.readString();
            startdate = in.readString();
            starttime = in.readString();
            enddate = in.readString();
            endtime = in.readString();
            priorityid = in.readInt();
            taskactivitytypeid = in.readString();
            audiofile = in.readString();
            // Mirrors the marker byte. Only 0x01 creates a list and fills it; any other value
            // leaves arr_configuration null.
            if (in.readByte() == 0x01) {
                arr_configuration = new ArrayList<Data.Configuration>();
                // Passing Configuration's class loader lets the Parcel locate
                // Configuration.CREATOR for each element.
                in.readList(arr_configuration, Configuration.class.getClassLoader());
            } else {
                arr_configuration = null;
            }
            // Any nonzero byte reads as true, which matches the 1/0 written by writeToParcel.
            isalreadycheckin = in.readByte() != 0x00;
            isoverdue = in.readByte() != 0x00;
            overduecolor = in.readString();
            ownername = in.readString();
            childid = in.readInt();
            ownerid = in.readInt();
            contactnumber = in.readString();
        }

        /**
         * Android uses this to rebuild Data from a Parcel; createFromParcel hands off to the
         * protected constructor above.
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

        /**
         * Equality depends only on taskid. Two rows with different names, status or dates are
         * still equal when their ids match. Any object that is not a Data, including null, is
         * unequal.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj)
                return true;

            if (!(obj instanceof Data))
                return false;

            Data other = (Data) obj;

            // String.equals matches ids exactly, including letter case.
            if (!this.getTaskid().equals(other.getTaskid())) {
                return false;
            }
            return true;
        }

    }
}
