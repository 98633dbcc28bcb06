/*
 * Carries a list of cities, each with an id, a name and a state id. Gson reads the list from the
 * data key of a response whose envelope fields come from BaseEntityOldFormat.
 */
package app.melvavan.effezzientordermodulelibrary.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/*
 * Purpose: City Entity holding the list of cities
 */

public class CityEntity extends BaseEntityOldFormat implements Serializable
{
    @SerializedName("data")
    public ArrayList<CityData> arr_data;

    //constructor
    public CityEntity(ArrayList<CityData> arr_data) //ArrayList object saved
    {
        // With no explicit super call, this depends on BaseEntityOldFormat having a no-argument
        // constructor, and leaves the inherited fields to that constructor.
        this.arr_data = arr_data;
    }

    public CityEntity(String status, String message, String errorCode, ArrayList<CityData> arr_data)
    {
        // Status, message and error code all pass to the parent as strings.
        super(status,message,errorCode);
        this.arr_data = arr_data;
    }

    public ArrayList<CityData> getArr_data() {
        return arr_data;
    }

    public void setArr_data(ArrayList<CityData> arr_data) {
        this.arr_data = arr_data;
    }

    //Has A CityData class
    public static class CityData implements Serializable
    {
         /**
          * All three ids are strings, so comparing them needs equals rather than ==.
          */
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

        public CityData()
        {

        }

        public CityData(String cityid, String cityname, String stateid) {
            this.cityid = cityid;
            this.cityname = cityname;
            this.stateid = stateid;
        }
    }
}
