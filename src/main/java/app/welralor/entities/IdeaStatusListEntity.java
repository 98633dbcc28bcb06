/*
 * Holds a list of idea statuses parsed from JSON, each with an id, a display name and a color, all
 * kept as strings. The result flag and error data passed to the full constructor go to the base
 * entity, and the statuses sit under the JSON key data.
 */
package app.welralor.entities;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class IdeaStatusListEntity extends BaseEntity{

    /**
     * Public and also reachable through the accessors. If it is built with the no-argument
     * constructor and no data key is read, it stays null.
     */
    @SerializedName("data")
    public ArrayList<Data> arr_data;

    public ArrayList<Data> getArr_data() {
        return arr_data;
    }

    public void setArr_data(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    public IdeaStatusListEntity() {

    }

    public IdeaStatusListEntity(boolean result, errordata errorData, ArrayList<Data> arr_data) {
        super(result, errorData);
        this.arr_data = arr_data;
    }

    /**
     * Static and Serializable, so entries can be created without an enclosing list and passed
     * whole. Color is stored as sent, with no parsing or checking.
     */
    public static class Data implements Serializable{
        @SerializedName("statusid")
        private String statusid;
        @SerializedName("status")
        private String status;
        @SerializedName("color")
        private String color;

        public Data(String statusid, String status, String color) {
            this.statusid = statusid;
            this.status = status;
            this.color = color;
        }

        public String getStatusid() {
            return statusid;
        }

        public void setStatusid(String statusid) {
            this.statusid = statusid;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }
    }
}
