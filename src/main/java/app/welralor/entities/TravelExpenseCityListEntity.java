/*
 * Models a JSON response listing cities. It combines the success flag and error held by BaseEntity
 * with an array under the key "data", and Gson maps each element of that array into a Data holding
 * a city id, name and type id.
 */
package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import app.welralor.entitiesCRM.BaseEntity;

public class TravelExpenseCityListEntity extends BaseEntity implements Serializable {

    /**
     * The JSON key is "data" while the field is dataArrayList; the accessors take the key's name,
     * getData and setData.
     */
    @SerializedName("data")
    private ArrayList<Data> dataArrayList;

    public TravelExpenseCityListEntity(boolean success, errordata error, ArrayList<Data> dataArrayList) {
        super(success, error);
        this.dataArrayList = dataArrayList;
    }

    public ArrayList<Data> getData() {
        return dataArrayList;
    }

    public void setData(ArrayList<Data> dataArrayList) {
        this.dataArrayList = dataArrayList;
    }

    public static class Data implements Serializable {
        /**
         * The lowercase JSON keys reach these capitalised fields only through the annotations;
         * removing one would make Gson look for the Java field name instead.
         */
        @SerializedName("cityid")
        private int CityId;
        @SerializedName("cityname")
        private String CityName;
        @SerializedName("citytypeid")
        private int CityTypeId;

        public Data(int cityId, String cityName, int cityTypeId) {
            this.CityId = cityId;
            this.CityName = cityName;
            this.CityTypeId = cityTypeId;
        }

        public int getCityId() {
            return CityId;
        }

        public void setCityId(int cityId) {
            CityId = cityId;
        }

        public String getCityName() {
            return CityName;
        }

        public void setCityName(String cityName) {
            CityName = cityName;
        }

        public int getCityTypeId() {
            return CityTypeId;
        }

        public void setCityTypeId(int cityTypeId) {
            CityTypeId = cityTypeId;
        }
    }
}
