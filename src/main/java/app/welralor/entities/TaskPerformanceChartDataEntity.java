/*
 * Carries chart data as a BaseEntity response whose data list holds type and count pairs, with
 * counts kept as strings.
 */
package app.welralor.entities;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class TaskPerformanceChartDataEntity extends BaseEntity implements Serializable {

    /**
     * Sets only the list and leaves the BaseEntity part to its no-argument constructor.
     */
    public TaskPerformanceChartDataEntity(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    @SerializedName("data")
    public ArrayList<Data> arr_data;

    public ArrayList<Data> getArr_data() {
        return arr_data;
    }

    public void setArr_data(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    public TaskPerformanceChartDataEntity(boolean issuccess, errordata error, ArrayList<Data> arr_data) {
        super(issuccess, error);
        this.arr_data = arr_data;
    }

    /**
     * Data is an inner, not static, class, so code outside must create one from an enclosing
     * instance, as outer.new Data(type, count).
     */
    public class Data implements Serializable {
        @SerializedName("type")
        public String type;
        /**
         * Count is text, so a count of 5 arrives as the string 5 and must be parsed before it can
         * be summed.
         */
        @SerializedName("count")
        public String count;

        public Data(String type, String count) {
            this.type = type;
            this.count = count;
        }

        public  String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public  String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }
    }

}
