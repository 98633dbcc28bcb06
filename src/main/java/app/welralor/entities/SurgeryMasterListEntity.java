/*
 * Decoded surgery master list. Gson maps the "data" array into arr, with one Data per entry
 * holding surgeryid and surgeryname as strings. The list is public, so it can be read or replaced
 * directly as well as through getArr and setArr.
 */
package app.welralor.entities;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class SurgeryMasterListEntity extends BaseEntity{

    /**
     * Null when the response lacks "data"; an empty array gives an empty list.
     */
    @SerializedName("data")
    public ArrayList<Data> arr;


    public SurgeryMasterListEntity()
    {
    }

    public SurgeryMasterListEntity(boolean success, errordata error, ArrayList<Data> arr) {
        super(success, error);
        this.arr = arr;
    }

    public ArrayList<Data> getArr() {
        return arr;
    }

    public void setArr(ArrayList<Data> arr) {
        this.arr = arr;
    }


    /**
     * A non-static inner class, so each Data refers back to its SurgeryMasterListEntity. The
     * surgeryname field is declared after its accessors, which Java permits.
     */
    public class Data implements Serializable
    {

        @SerializedName("surgeryid")
        private String surgeryid;

        public String getSurgeryid() {
            return surgeryid;
        }

        public void setSurgeryid(String surgeryid) {
            this.surgeryid = surgeryid;
        }

        public String getSurgeryname() {
            return surgeryname;
        }

        public void setSurgeryname(String surgeryname) {
            this.surgeryname = surgeryname;
        }

        @SerializedName("surgeryname")
        private String surgeryname;


        public Data()
        {}

        public Data(String surgeryid, String surgeryname) {
            this.surgeryid = surgeryid;
            this.surgeryname = surgeryname;
        }
    }
}
