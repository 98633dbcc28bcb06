/*
 * Holds the list of tele-calling statuses the server offers, each with an id, a label and a
 * colour, parsed by Gson from the "data" key; success and error state sits in BaseEntity.
 */
package app.welralor.entities;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class GetTeleCallingStatusEntity extends BaseEntity {
    @SerializedName("data")
    public ArrayList<Data> arr_data;

    public GetTeleCallingStatusEntity(boolean success, errordata error, ArrayList<Data> arr_data) {
        super(success, error);
        this.arr_data = arr_data;
    }

    public ArrayList<Data> getArr_data() {
        return arr_data;
    }

    public void setArr_data(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    public class Data implements Serializable {
        /**
         * A String here, whereas GetTelecallingListEntity.Data holds statusid as an int, so
         * matching the two needs a conversion.
         */
        @SerializedName("statusid")
        private String statusid;

        @SerializedName("status")
        private String status;

        @SerializedName("color")
        private String color;


        /**
         * Takes only the id and the label, so an entry built by hand has no colour until setColor
         * is called, whereas Gson sets all three fields from the JSON.
         */
        public Data(String statusid, String status) {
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
