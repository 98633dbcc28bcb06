/*
 * Models a reply listing cities on top of the status, error and paging fields inherited from
 * BaseEntity. Gson fills arr_data from the JSON key "data". Each CityData row holds the city id,
 * the city name and the id of its state as strings, in the same way AreaData points at a city.
 */
package app.welralor.entitiesCRM;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class CityCRMEntity  extends BaseEntity implements Serializable {

    @SerializedName("data")
    public ArrayList<CityData> arr_data;

    public CityCRMEntity() {
    }

    /**
     * Passes status and error up to BaseEntity; the paging fields stay 0 and arr_data is stored as
     * the given reference, not copied.
     */
    public CityCRMEntity(boolean statuscode, errordata error, ArrayList<CityData> arr_data) {
        super(statuscode, error);
        this.arr_data = arr_data;
    }

    public ArrayList<CityData> getArr_data() {
        return arr_data;
    }

    public void setArr_data(ArrayList<CityData> arr_data) {
        this.arr_data = arr_data;
    }

    /**
     * Static nested, so rows exist independently of the enclosing entity.
     */
    public static class CityData implements Serializable {

        @SerializedName("cityid")
        public String cityid;

        @SerializedName("cityname")
        public String cityname;

        @SerializedName("stateid")
        public String stateid;

        public String getCityid() {
            return cityid;
        }

        public void setCityid(String cityid) {
            this.cityid = cityid;
        }

        public String getCityname() {
            return cityname;
        }

        public void setCityname(String cityname) {
            this.cityname = cityname;
        }

        public String getStateid() {
            return stateid;
        }

        public void setStateid(String stateid) {
            this.stateid = stateid;
        }

        public CityData() {
        }

        public CityData(String cityid, String cityname, String stateid) {
            this.cityid = cityid;
            this.cityname = cityname;
            this.stateid = stateid;
        }
    }
}
