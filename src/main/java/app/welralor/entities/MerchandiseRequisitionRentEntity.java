/*
 * Models a response holding a list of rent entries under "data", each with an id, a name and a
 * value, alongside the success flag and error details kept by BaseEntity. Data is a non-static
 * inner class, so each entry keeps a hidden reference to the outer entity. Code outside creates
 * one as entity.new Data(...).
 */
package app.welralor.entities;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class MerchandiseRequisitionRentEntity extends BaseEntity implements Serializable {

    @SerializedName("data")
    public ArrayList<Data> arr_data;

    /**
     * Relies on BaseEntity's no-argument constructor, so the success flag and error details keep
     * that class's defaults.
     */
    public MerchandiseRequisitionRentEntity(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    public MerchandiseRequisitionRentEntity(boolean issuccess, errordata errordata, ArrayList<Data> arr_data) {
        super(issuccess, errordata);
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
         * Boxed Integer, so a missing "rentid" leaves null rather than 0.
         */
        @SerializedName("rentid")
        public Integer rentid;

        @SerializedName("rentname")
        public String rentname;

        /**
         * The value is a string, not a number. Callers that calculate with it must parse it and
         * handle non-numeric text.
         */
        @SerializedName("rentvalue")
        public String rentvalue;

        public Data(Integer rentid, String rentname, String rentvalue) {
            this.rentid = rentid;
            this.rentname = rentname;
            this.rentvalue = rentvalue;
        }

        public Integer getRentid() {
            return rentid;
        }

        public void setRentid(Integer rentid) {
            this.rentid = rentid;
        }

        public String getRentname() {
            return rentname;
        }

        public void setRentname(String rentname) {
            this.rentname = rentname;
        }

        public String getRentvalue() {
            return rentvalue;
        }

        public void setRentvalue(String rentvalue) {
            this.rentvalue = rentvalue;
        }
    }

}
