package app.welralor.entities;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Tele-calling counts per status, each with its title, percentage and colour.
 */
public class GetTeleCallingStatusWiseCountEntity extends BaseEntity implements Serializable {
    @SerializedName("data")
    private ArrayList<Data> arr_data;

    public GetTeleCallingStatusWiseCountEntity() {
    }

    public ArrayList<Data> getArr_data() {
        return arr_data;
    }

    public static class Data implements Serializable {
        @SerializedName("title")
        private String title;

        @SerializedName("value")
        private String value;

        @SerializedName("percentage")
        private String percentage;

        @SerializedName("color")
        private String color;

        public Data() {
        }

        public String getTitle() {
            return title;
        }

        public String getValue() {
            return value;
        }

        public String getPercentage() {
            return percentage;
        }

        public String getColor() {
            return color;
        }
    }
}
