/*
 * Models a tour-list response: BaseEntity's error fields plus a data array mapped onto arr_data,
 * each element a TourData holding a tour id, a name and a duration, all as strings.
 */
package app.welralor.entitiesCRM;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class TourListCRM extends BaseEntity implements Serializable {
    @SerializedName("data")
    public ArrayList<TourData> arr_data;

    public TourListCRM() {
    }

    public TourListCRM(boolean error, errordata errordata, ArrayList<TourData> arr_data) {
        super(error, errordata);
        this.arr_data = arr_data;
    }

    public ArrayList<TourData> getArr_data() {
        return arr_data;
    }

    public void setArr_data(ArrayList<TourData> arr_data) {
        this.arr_data = arr_data;
    }

    /**
     * TourData is an inner class, so an instance made in code needs an enclosing TourListCRM, as
     * list.new TourData(...), and keeps a reference to it. Java serialization of a TourData
     * therefore also writes that enclosing object.
     */
    public class TourData implements Serializable {

        @SerializedName("foreigntourid")
        public String foreigntourid;
        @SerializedName("tourname")
        public String tourname;
        /**
         * Kept as the string received; nothing here parses it into a number or a time span.
         */
        @SerializedName("duration")
        public String duration;

        public String getForeigntourid() {
            return foreigntourid;
        }

        public void setForeigntourid(String foreigntourid) {
            this.foreigntourid = foreigntourid;
        }

        public String getTourname() {
            return tourname;
        }

        public void setTourname(String tourname) {
            this.tourname = tourname;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public TourData() {
        }

        public TourData(String foreigntourid, String tourname, String duration) {
            this.foreigntourid = foreigntourid;
            this.tourname = tourname;
            this.duration = duration;
        }
    }
}
