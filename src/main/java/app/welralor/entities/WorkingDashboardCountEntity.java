/*
 * Models a response whose JSON "data" array is turned by Gson into a list of per-module count
 * entries, each holding a module, a type code, a count and a color code. The outer object extends
 * BaseEntity. Only the three-argument constructor passes success and error up to it; the other
 * constructors use BaseEntity's no-argument constructor.
 */
package app.welralor.entities;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class WorkingDashboardCountEntity extends BaseEntity {

    /**
     * Stays null when the JSON has no "data" key or the object comes from the no-argument
     * constructor, so callers must check before iterating.
     */
    @SerializedName("data")
    private ArrayList<Data> arr_data;

    public WorkingDashboardCountEntity() {
    }

    public WorkingDashboardCountEntity(boolean success, errordata error, ArrayList<Data> arr_data) {
        super(success, error);
        this.arr_data = arr_data;
    }

    public WorkingDashboardCountEntity(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    public ArrayList<Data> getArr_data() {
        return arr_data;
    }

    public void setArr_data(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    /**
     * A non-static inner class, so code outside this class needs an enclosing instance to build
     * one, as in entity.new Data("m", "t", 3, "c").
     */
    public class Data implements Serializable {

        @SerializedName("module")
        private String module;

        @SerializedName("typecode")
        private String typecode;

        /**
         * A primitive int, so a missing "count" key leaves it at 0 rather than null.
         */
        @SerializedName("count")
        private int count;

        @SerializedName("colorcode")
        private String colorcode;

        public String getModule() {
            return module;
        }

        public void setModule(String module) {
            this.module = module;
        }

        public String getTypecode() {
            return typecode;
        }

        public void setTypecode(String typecode) {
            this.typecode = typecode;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getColorcode() {
            return colorcode;
        }

        public void setColorcode(String colorcode) {
            this.colorcode = colorcode;
        }

        public Data() {
        }

        public Data(String module, String typecode, int count, String colorcode) {
            this.module = module;
            this.typecode = typecode;
            this.count = count;
            this.colorcode = colorcode;
        }
    }
}
