/*
 * Models a beat list response: a "data" array of Data rows, each with an int beatid and a
 * beatname. Status and error come from the inherited BaseEntity, which the three-argument
 * constructor fills through super.
 */
package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class BeatListEntity extends app.welralor.entitiesCRM.BaseEntity implements Serializable {



    @SerializedName("data")
    private ArrayList<Data> arr_data;

    public BeatListEntity() {
    }
    /**
     * Sets only the list; inherited status and error are left as the implicit super constructor
     * sets them.
     */
    public BeatListEntity(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    public BeatListEntity(boolean statuscode, errordata errordata, ArrayList<Data> arr_data) {
        super(statuscode, errordata);
        this.arr_data = arr_data;
    }

    public ArrayList<Data> getArr_data() {
        return arr_data;
    }

    public void setArr_data(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    /**
     * A non-static inner class, so creating a row in code needs an outer instance, as in list.new
     * Data(id, name).
     */
    public class Data implements Serializable {

        /**
         * Stays 0 when the JSON lacks "beatid", which a caller cannot tell apart from a real id of
         * 0.
         */
        @SerializedName("beatid")
        private int beatid;

        @SerializedName("beatname")
        private String beatname;

        public Data() {
        }

        public int getBeatid() {
            return beatid;
        }

        public void setBeatid(int beatid) {
            this.beatid = beatid;
        }

        public String getBeatname() {
            return beatname;
        }

        public void setBeatname(String beatname) {
            this.beatname = beatname;
        }

        public Data(int beatid, String beatname) {
            this.beatid = beatid;
            this.beatname = beatname;
        }
    }

}
