/*
 * Holds a parsed speciality list: the JSON "data" array becomes arr_data, each element a Data
 * pairing a numeric id with a name. The three-argument constructor hands the error flag and error
 * details to the entitiesCRM BaseEntity.
 */
package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class GetSpecialityListEntity extends app.welralor.entitiesCRM.BaseEntity implements Serializable {
    @SerializedName("data")
   private  ArrayList<Data> arr_data;

    public GetSpecialityListEntity(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    public GetSpecialityListEntity(boolean isError, app.welralor.entitiesCRM.BaseEntity.errordata errordata, ArrayList<Data> arr_data) {
        super(isError, errordata);
        this.arr_data = arr_data;
    }

    public ArrayList<Data> getArr_data() {
        return arr_data;
    }

    public void setArr_data(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    /**
     * Data is an inner (non-static) class, so code outside a GetSpecialityListEntity instance must
     * create one as outer.new Data(...).
     */
    public class Data implements  Serializable{
        @SerializedName("specialityid")
        private int specialityid;
        @SerializedName("speciality")
        private String speciality;

        /**
         * Leaves specialityid at 0 and speciality null until they are set.
         */
        public Data(){

        }
        public Data(int specialityid, String speciality) {
            this.specialityid = specialityid;
            this.speciality = speciality;
        }

        public int getSpecialityid() {
            return specialityid;
        }

        public void setSpecialityid(int specialityid) {
            this.specialityid = specialityid;
        }

        public String getSpeciality() {
            return speciality;
        }

        public void setSpeciality(String speciality) {
            this.speciality = speciality;
        }
    }
}
