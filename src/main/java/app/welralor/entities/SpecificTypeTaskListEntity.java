/*
 * Models a task list grouped by type. arr_data holds Data groups, each with a title, a typecode, a
 * count and its list of SpecificTypes tasks, and each task may carry a list of AssigneesDetails.
 * Groups use Java serialization and compare by typecode alone, ignoring case. Tasks and assignees
 * instead implement Parcelable: each writes and reads its fields in one fixed order, and the
 * writer and reader of each class must be kept in step. The BaseEntity part holds status, errors
 * and the draw and record totals passed to the six-argument constructor.
 */
package app.welralor.entities;

import android.os.Parcel;
import android.os.Parcelable;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class SpecificTypeTaskListEntity extends BaseEntity implements Serializable {


    /**
     * Holds the groups under the JSON key "data". Both constructors store the given list by
     * reference, and so does setArr_data, so the caller and this entity share one list.
     */
    @SerializedName("data")
    public ArrayList<Data> arr_data;

    /**
     * Sets only arr_data. The inherited status, error list and record totals keep whatever
     * BaseEntity's no-argument constructor gives them through the implicit super call.
     */
    public SpecificTypeTaskListEntity(ArrayList<Data> dashboardListEntities) {
        this.arr_data = dashboardListEntities;
    }

    /**
     * Forwards status, errorList, draw, recordsTotal and recordsFiltered to BaseEntity in that
     * order, then stores the list.
     */
    public SpecificTypeTaskListEntity(boolean status, errordata errorList, int draw, int recordsTotal, int recordsFiltered, ArrayList<Data> arr_data) {
        super(status, errorList, draw, recordsTotal, recordsFiltered);
        this.arr_data = arr_data;
    }

    public ArrayList<Data> getArr_data() {
        return arr_data;
    }

    public void setArr_data(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    /**
     * Static nested class, so a group can be created without an outer SpecificTypeTaskListEntity,
     * and serializing a group does not also serialize a payload object.
     */
    public static class Data implements Serializable {

        @SerializedName("title")
        private String title;

        @SerializedName("typecode")
        private String typecode;

        /**
         * Read from JSON into a plain int. No code here ties it to the size of arr_specific_types,
         * so the two values can differ.
         */
        @SerializedName("typecount")
        private int typecount;

        @SerializedName("specifictypes")
        private ArrayList<SpecificTypes> arr_specific_types;

        /**
         * Has no SerializedName annotation and is set only through the five-argument constructor
         * or setSelected. equals ignores it, so two groups that differ only in this flag still
         * compare equal.
         */
        private boolean Selected;

        /**
         * Leaves every field at its default: null strings and list, typecount 0 and Selected
         * false.
         */
        public Data() {
        }

        /**
         * Leaves Selected at false, the boolean default.
         */
        public Data(String title, String typecode, int typecount, ArrayList<SpecificTypes> arr_specific_types) {
            this.title = title;
            this.typecode = typecode;
            this.typecount = typecount;
            this.arr_specific_types = arr_specific_types;
        }

        /**
         * Same as the four-argument form, but also sets Selected.
         */
        public Data(String title, String typecode, int typecount, ArrayList<SpecificTypes> arr_specific_types, boolean Selected) {
            this.title = title;
            this.typecode = typecode;
            this.typecount = typecount;
            this.arr_specific_types = arr_specific_types;
            this.Selected = Selected;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTypecode() {
            return typecode;
        }

        public void setTypecode(String typecode) {
            this.typecode = typecode;
        }

        public int getTypecount() {
            return typecount;
        }

        public void setTypecount(int typecount) {
            this.typecount = typecount;
        }

        public ArrayList<SpecificTypes> getArr_specific_types() {
            return arr_specific_types;
        }

        public void setArr_specific_types(ArrayList<SpecificTypes> arr_specific_types) {
            this.arr_specific_types = arr_specific_types;
        }

        public boolean isSelected() {
            return Selected;
        }

        public void setSelected(boolean selected) {
            Selected = selected;
        }

        /**
         * Builds a group whose only set field is typecode. That is the only field equals compares,
         * so such an object can be passed to ArrayList.indexOf or contains to find the group with
         * that code.
         */
        public Data(String typecode) {
            this.typecode = typecode;
        }

        /**
         * Two groups are equal when their typecodes match, ignoring case. The title, count, tasks
         * and Selected flag play no part.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj)
                return true;
            // instanceof rejects null and any non-Data object, so for example equals(null) returns
            // false before any cast is tried.
            if (!(obj instanceof Data))
                return false;

            Data dataToCompare = (Data) obj;

            // For example, groups with typecodes "ABC" and "abc" are equal even when their titles
            // and task lists differ.
            return this.getTypecode().equalsIgnoreCase(dataToCompare.getTypecode());

        }

        /**
         * Inner class of Data, so each task holds a reference to its enclosing group and must be
         * created through a Data instance, as in group.new SpecificTypes(). The parcel format
         * covers only the fields listed here, not that enclosing group.
         */
        public class SpecificTypes implements Parcelable {

            @SerializedName("datepriority")
            private String datepriority;

            @SerializedName("taskid")
            private int taskid;

            @SerializedName("taskname")
            private String taskname;

            @SerializedName("startdate")
            private String startdate;

            @SerializedName("starttime")
            private String starttime;

            @SerializedName("enddate")
            private String enddate;

            @SerializedName("endtime")
            private String endtime;

            @SerializedName("ownerimage")
            private String ownerimage;

            @SerializedName("ownername")
            private String ownername;

            @SerializedName("parenttaskid")
            private int parenttaskid;

            @SerializedName("status")
            private String status;

            @SerializedName("statusid")
            private int statusid;

            @SerializedName("ownerid")
            private int ownerid;

            @SerializedName("priority")
            private String priority;

            @SerializedName("priorityid")
            private int priorityid;

            @SerializedName("taskactivitytyeid")
            private int taskactivitytyeid;

            @SerializedName("lastcomment")
            private String lastcomment;

            @SerializedName("typecode")
            private String typecode;

            @SerializedName("timeentrystatus")
            private String timeentrystatus;

            /**
             * Goes into the parcel last, behind a one-byte presence flag, so that a null list and
             * an empty list can be told apart when read back.
             */
            @SerializedName("assigneesdetails")
            private ArrayList<AssigneesDetails> assigneesdetails;

            /**
             * Leaves every field at its default, which is the state JSON mapping starts from.
             */
            public SpecificTypes() {

            }

            /**
             * Reads the fields in exactly the order writeToParcel writes them, strings and ints
             * interleaved, ending with the assignee flag byte. Moving, adding or dropping a field
             * on only one side shifts every later read, so values land in the wrong fields or the
             * read fails.
             */
            protected SpecificTypes(Parcel in) {
                datepriority = in.readString();
                taskid = in.readInt();
                taskname = in.readString();
                startdate = in.readString();
                starttime = in.readString();
                enddate = in.readString();
                endtime = in.readString();
                ownerimage = in.readString();
                ownername = in.readString();
                parenttaskid = in.readInt();
                status = in.readString();
                statusid = in.readInt();
                ownerid = in.readInt();
                priority = in.readString();
                priorityid = in.readInt();
                taskactivitytyeid = in.readInt();
                lastcomment = in.readString();
                typecode = in.readString();
                timeentrystatus = in.readString();
                // A flag of 0x01 means a list follows; any other byte leaves assigneesdetails
                // null. An empty list was written with flag 0x01 and zero entries, so it comes
                // back as an empty list, not as null.
                if (in.readByte() == 0x01) {
                    assigneesdetails = new ArrayList<AssigneesDetails>();
                    // readList needs a class loader to rebuild each element. The loader that
                    // loaded AssigneesDetails is passed for this.
                    in.readList(assigneesdetails, AssigneesDetails.class.getClassLoader());
                } else {
                    assigneesdetails = null;
                }
            }

            /**
             * Stores each argument as given, with the assignee list kept by reference, not copied.
             */
            public SpecificTypes(String datepriority, int taskid, String taskname, String startdate, String starttime, String enddate, String endtime, String ownerimage, String ownername, int parenttaskid, String status, int statusid, int ownerid, String priority, int priorityid, int taskactivitytyeid, String lastcomment, String typecode, String timeentrystatus, ArrayList<AssigneesDetails> assigneesdetails) {
                this.datepriority = datepriority;
                this.taskid = taskid;
                this.taskname = taskname;
                this.startdate = startdate;
                this.starttime = starttime;
                this.enddate = enddate;
                this.endtime = endtime;
                this.ownerimage = ownerimage;
                this.ownername = ownername;
                this.parenttaskid = parenttaskid;
                this.status = status;
                this.statusid = statusid;
                this.ownerid = ownerid;
                this.priority = priority;
                this.priorityid = priorityid;
                this.taskactivitytyeid = taskactivitytyeid;
                this.lastcomment = lastcomment;
                this.typecode = typecode;
                this.timeentrystatus = timeentrystatus;
                this.assigneesdetails = assigneesdetails;
            }

            public String getDatepriority() {
                return datepriority;
            }

            public void setDatepriority(String datepriority) {
                this.datepriority = datepriority;
            }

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

            public String getOwnerimage() {
                return ownerimage;
            }

            public void setOwnerimage(String ownerimage) {
                this.ownerimage = ownerimage;
            }

            public String getOwnername() {
                return ownername;
            }

            public void setOwnername(String ownername) {
                this.ownername = ownername;
            }

            public int getParenttaskid() {
                return parenttaskid;
            }

            public void setParenttaskid(int parenttaskid) {
                this.parenttaskid = parenttaskid;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public int getStatusid() {
                return statusid;
            }

            public void setStatusid(int statusid) {
                this.statusid = statusid;
            }

            public int getOwnerid() {
                return ownerid;
            }

            public void setOwnerid(int ownerid) {
                this.ownerid = ownerid;
            }

            public String getPriority() {
                return priority;
            }

            public void setPriority(String priority) {
                this.priority = priority;
            }

            public int getPriorityid() {
                return priorityid;
            }

            public void setPriorityid(int priorityid) {
                this.priorityid = priorityid;
            }

            public int getTaskactivitytyeid() {
                return taskactivitytyeid;
            }

            public void setTaskactivitytyeid(int taskactivitytyeid) {
                this.taskactivitytyeid = taskactivitytyeid;
            }

            public String getLastcomment() {
                return lastcomment;
            }

            public void setLastcomment(String lastcomment) {
                this.lastcomment = lastcomment;
            }

            public String getTypecode() {
                return typecode;
            }

            public void setTypecode(String typecode) {
                this.typecode = typecode;
            }

            public String getTimeentrystatus() {
                return timeentrystatus;
            }

            public void setTimeentrystatus(String timeentrystatus) {
                this.timeentrystatus = timeentrystatus;
            }

            public ArrayList<AssigneesDetails> getAssigneesdetails() {
                return assigneesdetails;
            }

            public void setAssigneesdetails(ArrayList<AssigneesDetails> assigneesdetails) {
                this.assigneesdetails = assigneesdetails;
            }

            /**
             * Returns 0, meaning the parcel written by this class holds no special objects such as
             * file descriptors.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes the fields in declaration order and ignores flags. The protected constructor
             * above reads them back in the same order.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(datepriority);
                dest.writeInt(taskid);
                dest.writeString(taskname);
                dest.writeString(startdate);
                dest.writeString(starttime);
                dest.writeString(enddate);
                dest.writeString(endtime);
                dest.writeString(ownerimage);
                dest.writeString(ownername);
                dest.writeInt(parenttaskid);
                dest.writeString(status);
                dest.writeInt(statusid);
                dest.writeInt(ownerid);
                dest.writeString(priority);
                dest.writeInt(priorityid);
                dest.writeInt(taskactivitytyeid);
                dest.writeString(lastcomment);
                dest.writeString(typecode);
                dest.writeString(timeentrystatus);
                // Example: a null list writes only the byte 0x00. A list of two assignees writes
                // 0x01 and then the list through writeList, and the reading side restores it with
                // readList.
                if (assigneesdetails == null) {
                    dest.writeByte((byte) (0x00));
                } else {
                    dest.writeByte((byte) (0x01));
                    dest.writeList(assigneesdetails);
                }
            }

            /**
             * Rebuilds a task from a parcel by calling the protected constructor, and builds
             * arrays of the requested size for typed array reads.
             */
            public final Parcelable.Creator<SpecificTypes> CREATOR = new Parcelable.Creator<SpecificTypes>() {
                @Override
                public SpecificTypes createFromParcel(Parcel in) {
                    return new SpecificTypes(in);
                }

                @Override
                public SpecificTypes[] newArray(int size) {
                    return new SpecificTypes[size];
                }
            };

            /**
             * Inner class of SpecificTypes, so each assignee holds a reference to its enclosing
             * task and is created through one, as in task.new AssigneesDetails(). Only the id,
             * name and image go into a parcel.
             */
            public class AssigneesDetails implements Parcelable {

                @SerializedName("assigneeid")
                private int assigneeid;

                @SerializedName("assigneename")
                private String assigneename;

                @SerializedName("assigneeimage")
                private String assigneeimage;

                /**
                 * Leaves the id at 0 and the name and image null.
                 */
                public AssigneesDetails() {

                }

                public AssigneesDetails(int assigneeid, String assigneename, String assigneeimage) {
                    this.assigneeid = assigneeid;
                    this.assigneename = assigneename;
                    this.assigneeimage = assigneeimage;
                }

                /**
                 * Reads the id, then the name, then the image, the same order writeToParcel uses.
                 * The two methods must change together.
                 */
                protected AssigneesDetails(Parcel in) {
                    assigneeid = in.readInt();
                    assigneename = in.readString();
                    assigneeimage = in.readString();
                }

                public int getAssigneeid() {
                    return assigneeid;
                }

                public void setAssigneeid(int assigneeid) {
                    this.assigneeid = assigneeid;
                }

                public String getAssigneename() {
                    return assigneename;
                }

                public void setAssigneename(String assigneename) {
                    this.assigneename = assigneename;
                }

                public String getAssigneeimage() {
                    return assigneeimage;
                }

                public void setAssigneeimage(String assigneeimage) {
                    this.assigneeimage = assigneeimage;
                }

                /**
                 * Returns 0, since only an int and two strings are written.
                 */
                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Writes one int followed by two strings. This sequence is the whole parcel format
                 * of an assignee, and the reading constructor depends on it.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeInt(assigneeid);
                    dest.writeString(assigneename);
                    dest.writeString(assigneeimage);
                }

                /**
                 * Turns a parcel back into an assignee through the protected constructor, and
                 * builds arrays of the requested size for typed array reads.
                 */
                public final Parcelable.Creator<AssigneesDetails> CREATOR = new Parcelable.Creator<AssigneesDetails>() {
                    @Override
                    public AssigneesDetails createFromParcel(Parcel in) {
                        return new AssigneesDetails(in);
                    }

                    @Override
                    public AssigneesDetails[] newArray(int size) {
                        return new AssigneesDetails[size];
                    }
                };
            }
        }
    }
}
