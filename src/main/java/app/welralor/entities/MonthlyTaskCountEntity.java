/*
 * Represents a response listing people, each with a name, an id and a list of status–count pairs.
 * A nested status list sits under each person. BaseEntity receives the success flag and error
 * through the three-argument constructor.
 */
package app.welralor.entities;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class MonthlyTaskCountEntity extends BaseEntity implements Serializable {
    @SerializedName("data")
    public ArrayList<Data> arr_data;

    public MonthlyTaskCountEntity(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    public MonthlyTaskCountEntity(boolean isSuccess, errordata error, ArrayList<Data> arr_data) {
        super(isSuccess, error);
        this.arr_data = arr_data;
    }

    public ArrayList<Data> getArr_data() {
        return arr_data;
    }

    public void setArr_data(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    /**
     * A non-static inner class, so outside code builds it as entity.new Data(...), and it holds a
     * reference to its enclosing entity.
     */
    public class Data implements Serializable {
        @SerializedName("personname")
        public String personname;
        @SerializedName("personid")
        public Integer personid;
        /**
         * The JSON key "status" here holds the whole list. Inside each list item the same key
         * holds a single string.
         */
        @SerializedName("status")
        public ArrayList<StatusData> arr_status;

        public Data(String personname, Integer personid, ArrayList<StatusData> arr_status) {
            this.personname = personname;
            this.personid = personid;
            this.arr_status = arr_status;
        }

        public String getPersonname() {
            return personname;
        }

        public void setPersonname(String personname) {
            this.personname = personname;
        }

        public Integer getPersonid() {
            return personid;
        }

        public void setPersonid(Integer personid) {
            this.personid = personid;
        }

        public ArrayList<StatusData> getArr_status() {
            return arr_status;
        }

        public void setArr_status(ArrayList<StatusData> arr_status) {
            this.arr_status = arr_status;
        }

        /**
         * Nested as an inner class of Data, so creating one needs a Data instance, which in turn
         * needs an enclosing entity: entity.new Data(...).new StatusData(...).
         */
        public class StatusData implements Serializable {
            @SerializedName("status")
            public String status;
            @SerializedName("count")
            public Integer count;

            public StatusData(String status, Integer count) {
                this.status = status;
                this.count = count;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public Integer getCount() {
                return count;
            }

            public void setCount(Integer count) {
                this.count = count;
            }
        }
    }
}
