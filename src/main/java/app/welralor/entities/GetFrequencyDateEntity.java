/*
 * Holds a list of frequency dates read from a JSON response: Gson fills the "data" array into Data
 * items, each pairing a numeric id with a date kept as text, while the status and error arguments
 * go to BaseEntity.
 */
package app.welralor.entities;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class GetFrequencyDateEntity extends BaseEntity {

    @SerializedName("data")
    private ArrayList<Data> arrayList;

    public GetFrequencyDateEntity(boolean status, errordata Error, ArrayList<Data> arrayList) {
        super(status, Error);
        this.arrayList = arrayList;
    }

    public ArrayList<Data> getArrayList() {
        return arrayList;
    }

    public void setArrayList(ArrayList<Data> arrayList) {
        this.arrayList = arrayList;
    }

    /**
     * Static nested, so an instance needs no enclosing entity; a key missing from the JSON leaves
     * the id at 0 and the date null after Gson parsing.
     */
    public static class Data implements Serializable {
        @SerializedName("frequencydateid")
        private int frequencydateid;
        @SerializedName("frequencydate")
        private String frequencydate;

        public Data(int frequencydateid, String frequencydate) {
            this.frequencydateid = frequencydateid;
            this.frequencydate = frequencydate;
        }

        public int getFrequencydateid() {
            return frequencydateid;
        }

        public void setFrequencydateid(int frequencydateid) {
            this.frequencydateid = frequencydateid;
        }

        public String getFrequencydate() {
            return frequencydate;
        }

        public void setFrequencydate(String frequencydate) {
            this.frequencydate = frequencydate;
        }
    }

}
