package app.welralor.entitiesCRM;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The user's current (and upcoming) foreign tours with the tour's location.
 */
public class GetCurrentTourEntity extends BaseEntity implements Serializable {
    @SerializedName("data")
    public ArrayList<Data> arr_data;

    public GetCurrentTourEntity() {
    }

    public ArrayList<Data> getArr_data() {
        return arr_data;
    }

    public static class Data implements Serializable {
        @SerializedName("foreigntourid")
        public String foreigntourid;

        @SerializedName("tourname")
        public String tourname;

        @SerializedName("startdate")
        public String startdate;

        @SerializedName("enddate")
        public String enddate;

        @SerializedName("countryid")
        public String countryid;

        @SerializedName("countryname")
        public String countryname;

        @SerializedName("stateid")
        public String stateid;

        @SerializedName("statename")
        public String statename;

        @SerializedName("cityid")
        public String cityid;

        @SerializedName("cityname")
        public String cityname;

        @SerializedName("areaid")
        public String areaid;

        @SerializedName("areaname")
        public String areaname;

        public Data() {
        }

        public String getForeigntourid() {
            return foreigntourid;
        }

        public String getCountryid() {
            return countryid;
        }

        public String getCountryname() {
            return countryname;
        }

        public String getStateid() {
            return stateid;
        }

        public String getStatename() {
            return statename;
        }

        public String getCityid() {
            return cityid;
        }

        public String getCityname() {
            return cityname;
        }

        public String getAreaid() {
            return areaid;
        }

        public String getAreaname() {
            return areaname;
        }
    }
}
