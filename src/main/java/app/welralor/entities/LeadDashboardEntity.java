package app.welralor.entities;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Chart data of the lead and service dashboards. LeadsByDay is one reply: one bar per status,
 * each split into values per date (or month).
 */
public class LeadDashboardEntity {
    public static class LeadsByDay extends BaseEntity implements Serializable {
        @SerializedName("data")
        public ArrayList<Data> arr_data;

        public LeadsByDay() {
        }

        public static class Data implements Serializable {
            @SerializedName("statusdata")
            public String statusdata;

            @SerializedName("datelist")
            public ArrayList<DateList> arr_date_list;

            public Data() {
            }

            public static class DateList implements Serializable {
                @SerializedName("key")
                public String key;

                @SerializedName("value")
                public String value;

                @SerializedName("color")
                public String color;

                public DateList() {
                }

                public String getColor() {
                    return color;
                }
            }
        }
    }
}
