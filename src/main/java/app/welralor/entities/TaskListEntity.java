/*
 * Models one page of a task list response: the success flag and error kept by BaseEntity, paging
 * numbers, and a list of task rows under data. Each row carries a task id, a name, status and
 * priority as nullable Integers, a parent task id, a type code, a contact number and a list of
 * key/value configuration entries, each with a filterable flag. Gson fills all of it from JSON by
 * the SerializedName keys. Every nested class is Serializable, so a deserialized page can be
 * passed on whole.
 */
package app.welralor.entities;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class TaskListEntity extends BaseEntity implements Serializable {

    /**
     * Code in this class never assigns these three paging fields and has no accessors for them;
     * they take their values from their JSON keys.
     */
    @SerializedName("currentPage")
    private int currentPage;
    @SerializedName("lastPage")
    private int lastPage;
    @SerializedName("nextPage")
    private int nextPage;
    @SerializedName("data")
    private ArrayList<Data> arr_data;

    public ArrayList<Data> getArr_data() {
        return arr_data;
    }

    public void setArr_data(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    public TaskListEntity() {

    }

    /**
     * The page numbers given here go to the BaseEntity constructor, not to the currentPage,
     * lastPage and nextPage fields of this class, which stay zero.
     */
    public TaskListEntity(boolean issuccess, errordata error, int currentpage, int lastpage, int nextpage, ArrayList<Data> arr_data) {
        super(issuccess, error, currentpage, lastpage, nextpage);
        this.arr_data = arr_data;
    }

    public static class Data implements Serializable {
        @SerializedName("taskid")
        private String taskid;
        @SerializedName("taskname")
        private String taskname;
        /**
         * Boxed Integer, so a row whose JSON lacks statusid or priorityid reads back as null, and
         * unboxing that getter result into an int throws NullPointerException.
         */
        @SerializedName("statusid")
        private Integer statusid ;
        @SerializedName("priorityid")
        private Integer priorityid;
        @SerializedName("parenttaskid")
        private String parenttaskid;
        @SerializedName("typecode")
        private String typecode;
        @SerializedName("contactnumber")
        private String contactnumber;
        /**
         * A row may carry any number of configuration entries; the list is null when the JSON has
         * no configuration key.
         */
        @SerializedName("configuration")
        private ArrayList<Configuration> arr_configuration;

        public Data() {
        }
        /**
         * Builds a row that holds only its task id and leaves every other field null.
         */
        public Data(String taskid) {
            this.taskid = taskid;

        }

        public Data(String taskid, String taskname, Integer statusid, Integer priorityid, String parenttaskid, String typecode, String contactnumber, ArrayList<Configuration> arr_configuration) {
            this.taskid = taskid;
            this.taskname = taskname;
            this.statusid = statusid;
            this.priorityid = priorityid;
            this.parenttaskid = parenttaskid;
            this.typecode = typecode;
            this.contactnumber = contactnumber;
            this.arr_configuration = arr_configuration;
        }

        public String getTaskid() {
            return taskid;
        }

        public void setTaskid() {
            this.taskid = taskid;
        }

        public String getTaskName() {
            return taskname;
        }

        public void setTaskName() {
            this.taskname = taskname;
        }

        public Integer getStatusId() {
            return statusid;
        }

        public void setStatusId() {
            this.statusid = statusid;
        }

        public Integer getPriorityId() {
            return priorityid;
        }

        public void setPriorityId() {
            this.priorityid = priorityid;
        }

        public String getParenttaskid() {
            return parenttaskid;
        }

        public void setParenttaskid(String parenttaskid) {
            this.parenttaskid = parenttaskid;
        }

        public String getTypecode() {
			return typecode;
		}

		public void setTypecode(String typecode) {
			this.typecode = typecode;
		}

        public String getContactnumber() {
            return contactnumber;
        }

        public void setContactnumber(String contactnumber) {
            this.contactnumber = contactnumber;
        }

        public ArrayList<Configuration> getArr_configuration() {
            return arr_configuration;
        }

        public void setArr_configuration(ArrayList<Configuration> arr_configuration) {
            this.arr_configuration = arr_configuration;
        }

        /**
         * One key/value pair attached to a task row; isfilterable is a primitive boolean, so it
         * reads false when the JSON leaves it out.
         */
        public static class Configuration implements Serializable {
            @SerializedName("key")
            private String key;
            @SerializedName("value")
            private String value;
            @SerializedName("isfilterable")
            private boolean isfilterable;

            public Configuration() {
            }

            public Configuration(String key, String value,boolean isfilterable) {
                this.key = key;
                this.value = value;
                this.isfilterable = isfilterable;
            }

            public String getKey() {
                return key;
            }

            public String getValue() {
                return value;
            }

            public boolean getIsFilterable() {
                return isfilterable;
            }

            public void setKey() {
                this.key = key;
            }

            public void setValue() {
                this.value = value;
            }

            public void setIsFilterable() {
                this.value = value;
            }
        }
    }

}
