/*
 * Models chart data per work type: BaseEntity's error fields plus a "data" list in which each
 * entry pairs a work type name with its total count. Both constructors store the passed list by
 * reference, without copying.
 */
package app.welralor.entities;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class WokTypeBaseChartDataEntity extends BaseEntity implements Serializable {
    public WokTypeBaseChartDataEntity(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    public WokTypeBaseChartDataEntity(boolean isError, errordata errorData, ArrayList<Data> arr_data) {
        super(isError, errorData);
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

    /**
     * An inner class, so each entry needs an enclosing entity. totalcount is a string, and Gson
     * turns a JSON number such as 12 into "12", so plotting it needs Integer.parseInt or similar.
     */
    public class Data implements Serializable {
        public Data(String totalcount, String worktype) {
            this.totalcount = totalcount;
            this.worktype = worktype;
        }

        @SerializedName("totalcount")
        public String totalcount;
        @SerializedName("worktype")
        public String worktype;

        public String getTotalcount() {
            return totalcount;
        }

        public void setTotalcount(String totalcount) {
            this.totalcount = totalcount;
        }

        public String getWorktype() {
            return worktype;
        }

        public void setWorktype(String worktype) {
            this.worktype = worktype;
        }
    }
}
