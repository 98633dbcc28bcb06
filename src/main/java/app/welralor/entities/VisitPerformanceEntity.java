/*
 * Models visit performance data read from JSON with capitalised keys: a "WorkPerformance" list of
 * per-category rows and a "chart" list of covered and missed figures. It does not extend
 * BaseEntity, so it has no error fields. Both lists are public fields that also have getters and
 * setters, and each stays null when its key is absent.
 */
package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class VisitPerformanceEntity implements Serializable {
    @SerializedName("WorkPerformance")
    public ArrayList<WorkPerformance> arr_work_per;

    public ArrayList<WorkPerformance> getArr_work_per() {
        return arr_work_per;
    }

    public void setArr_work_per(ArrayList<WorkPerformance> arr_work_per) {
        this.arr_work_per = arr_work_per;
    }

    public ArrayList<Chart> getArr_chart() {
        return arr_chart;
    }

    public void setArr_chart(ArrayList<Chart> arr_chart) {
        this.arr_chart = arr_chart;
    }

    /**
     * Declared after its accessors; field order has no effect on Gson mapping or on the getter and
     * setter.
     */
    @SerializedName("chart")
    public ArrayList<Chart> arr_chart;

    public VisitPerformanceEntity() {
    }

    public VisitPerformanceEntity(ArrayList<WorkPerformance> arr_work_per, ArrayList<Chart> arr_chart) {
        this.arr_work_per = arr_work_per;
        this.arr_chart = arr_chart;
    }


    /**
     * Holds the two chart values as floats, so JSON numbers such as 12 or 12.5 both fit. With the
     * no-argument constructor, a missing key leaves 0.
     */
    public static class Chart implements Serializable {
        @SerializedName("Covered")
        public float Covered;

        public float getCovered() {
            return Covered;
        }

        public void setCovered(float covered) {
            Covered = covered;
        }

        public float getMissed() {
            return Missed;
        }

        public void setMissed(float missed) {
            Missed = missed;
        }

        @SerializedName("Missed")
        public float Missed;


        public Chart() {
        }

        public Chart(float covered, float missed) {
            Covered = covered;
            Missed = missed;
        }


    }

    /**
     * Uses the same "Covered" and "Missed" keys as Chart but stores them, and the other values, as
     * strings. Gson keeps a number's literal text, so 7 becomes "7" and totals need parsing first.
     */
    public static class WorkPerformance implements Serializable {
        @SerializedName("Category")
        public String Category;
        @SerializedName("Drs")
        public String Drs;
        @SerializedName("Calls")
        public String Calls;
        @SerializedName("Covered")
        public String Covered;
        @SerializedName("Missed")
        public String Missed;

        public WorkPerformance() {
        }

        public WorkPerformance(String category, String drs, String calls, String covered, String missed) {
            Category = category;
            Drs = drs;
            Calls = calls;
            Covered = covered;
            Missed = missed;
        }

        public String getCategory() {
            return Category;
        }

        public void setCategory(String category) {
            Category = category;
        }

        public String getDrs() {
            return Drs;
        }

        public void setDrs(String drs) {
            Drs = drs;
        }

        public String getCalls() {
            return Calls;
        }

        public void setCalls(String calls) {
            Calls = calls;
        }

        public String getCovered() {
            return Covered;
        }

        public void setCovered(String covered) {
            Covered = covered;
        }

        public String getMissed() {
            return Missed;
        }

        public void setMissed(String missed) {
            Missed = missed;
        }
    }
}
