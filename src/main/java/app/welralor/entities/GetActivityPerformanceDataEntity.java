/*
 * Holds the parsed reply of a chart-data request. Gson fills arr_data from the JSON "data" array,
 * and each element carries a chart title and a list of title/count pairs. Status and error come
 * from BaseEntity through the three-argument constructor. The one-argument constructor leaves them
 * to BaseEntity's no-argument constructor.
 */
package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import app.welralor.entitiesCRM.BaseEntity;

public class GetActivityPerformanceDataEntity extends BaseEntity implements Serializable {

    /**
     * The JSON key "data" maps to this list. If the key is absent, the field stays null rather
     * than becoming an empty list.
     */
    @SerializedName("data")
    private ArrayList<Data> arr_data;

    public GetActivityPerformanceDataEntity(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    public GetActivityPerformanceDataEntity(boolean status, errordata error, ArrayList<Data> arr_data) {
        super(status, error);
        this.arr_data = arr_data;
    }

    public ArrayList<Data> getArr_data() {
        return arr_data;
    }

    public void setArr_data(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    /**
     * This is a non-static inner class. Code that creates one needs an enclosing entity, as in
     * entity.new Data(title, list), and each instance keeps a reference to that entity.
     */
    public class Data implements Serializable{
        @SerializedName("charttitle")
        private String charttitle;
        @SerializedName("chartdata")
        private ArrayList<ChartData> chartData_list;

        public Data(String charttitle, ArrayList<ChartData> chartData_list) {
            this.charttitle = charttitle;
            this.chartData_list = chartData_list;
        }

        public String getCharttitle() {
            return charttitle;
        }

        public void setCharttitle(String charttitle) {
            this.charttitle = charttitle;
        }

        public ArrayList<ChartData> getChartData_list() {
            return chartData_list;
        }

        public void setChartData_list(ArrayList<ChartData> chartData_list) {
            this.chartData_list = chartData_list;
        }

        /**
         * This class is nested two levels deep. Building one in code needs a Data instance, as in
         * data.new ChartData("Calls", "4").
         */
        public class ChartData implements Serializable {
            @SerializedName("title")
            private String title;
            /**
             * The count arrives and stays as text, not a number. A chart value such as "4" has to
             * be parsed before any arithmetic.
             */
            @SerializedName("count")
            private String count;

            public ChartData(String title, String count) {
                this.title = title;
                this.count = count;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getCount() {
                return count;
            }

            public void setCount(String count) {
                this.count = count;
            }
        }

    }
}
