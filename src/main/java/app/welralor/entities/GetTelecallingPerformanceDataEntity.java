/*
 * Holds tele-calling performance figures as a list of rows that Gson parses from the "data" key.
 * Each row carries a title, a count, a percentage and a colour, all as text, and BaseEntity
 * supplies the success and error state.
 */
package app.welralor.entities;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class GetTelecallingPerformanceDataEntity extends BaseEntity implements Serializable {

    @SerializedName("data")
    private ArrayList<Data> arr_data;

    /**
     * Assigns only the list, so BaseEntity's success and error state stays as its no-argument
     * constructor sets them.
     */
    public GetTelecallingPerformanceDataEntity(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    public GetTelecallingPerformanceDataEntity(boolean success, BaseEntity.errordata error, ArrayList<Data> arr_data) {
        super(success, error);
        this.arr_data = arr_data;
    }

    public ArrayList<Data> getArr_data() {
        return arr_data;
    }

    public void setArr_data(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    /**
     * Inner rather than static, so each Data holds a reference to its enclosing entity, and
     * serializing a Data also serializes that entity.
     */
    public class Data implements Serializable {

        @SerializedName("title")
        private String title;
        @SerializedName("count")
        private String count;
        /**
         * Arrives as text alongside count and is not computed from count anywhere here, so a row
         * with count "25" shows whatever percentage string the server sent; both must be parsed
         * before any arithmetic.
         */
        @SerializedName("count_percentage")
        private String count_percentage;
        @SerializedName("color")
        private String color;


        public Data(String title, String count, String count_percentage, String color) {
            this.title = title;
            this.count = count;
            this.count_percentage = count_percentage;
            this.color = color;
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

        public String getCount_percentage() {
            return count_percentage;
        }

        public void setCount_percentage(String count_percentage) {
            this.count_percentage = count_percentage;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }
    }
}
