/*
 * Wraps a speciality list reply: Gson reads the JSON "data" array into arr_data, each entry
 * pairing an int id with a speciality name. Status and error come from BaseEntity.
 */
package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import app.welralor.entitiesCRM.BaseEntity;

public class GetContactPersonSpecialityList extends BaseEntity implements Serializable {

    @SerializedName("data")
    private ArrayList<Data> arr_data;

    public GetContactPersonSpecialityList(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    public GetContactPersonSpecialityList(boolean status, errordata error, ArrayList<Data> arr_data) {
        super(status, error);
        this.arr_data = arr_data;
    }

    public ArrayList<Data> getArr_data() {
        return arr_data;
    }

    public void setArr_data(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    /**
     * Data is an inner class, so creating one in code needs an enclosing entity, as in list.new
     * Data(5, "Cardiology"). Each Data keeps a reference to that entity.
     */
    public class Data implements Serializable{
        @SerializedName("distributorspecialityid")
        private int distributorspecialityid;
        @SerializedName("specialityname")
        private String specialityname;

        public int getDistributorspecialityid() {
            return distributorspecialityid;
        }

        public void setDistributorspecialityid(int distributorspecialityid) {
            this.distributorspecialityid = distributorspecialityid;
        }

        public String getSpecialityname() {
            return specialityname;
        }

        public void setSpecialityname(String specialityname) {
            this.specialityname = specialityname;
        }

        /**
         * This constructor leaves the id at 0 and the name null until setters run.
         */
        public Data(){

        }

        public Data(int distributorspecialityid, String specialityname) {
            this.distributorspecialityid = distributorspecialityid;
            this.specialityname = specialityname;
        }
    }
}
