package app.welralor.entities;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Counts per status of a module, each with its title and colour.
 */
public class GetModuleWiseStatusCountEntity extends BaseEntity implements Serializable {
    @SerializedName("data")
    private ArrayList<Data> arr_data;

    public GetModuleWiseStatusCountEntity() {
    }

    public static class Data implements Serializable {
        @SerializedName("title")
        private String title;

        @SerializedName("value")
        private String value;

        @SerializedName("colorcode")
        private String colorcode;

        public Data() {
        }

        public String getTitle() {
            return title;
        }

        public String getValue() {
            return value;
        }

        public String getColorcode() {
            return colorcode;
        }
    }
}
