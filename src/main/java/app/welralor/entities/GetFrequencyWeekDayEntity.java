/*
 * Same shape as the frequency-date response, but each Data item pairs a numeric weekday id with
 * its weekday label as text; the list comes from the JSON "data" key and the status and error go
 * to BaseEntity.
 */
package app.welralor.entities;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class GetFrequencyWeekDayEntity extends BaseEntity {

    @SerializedName("data")
    private ArrayList<Data> arrayList;

    public GetFrequencyWeekDayEntity(boolean status, errordata Error, ArrayList<Data> arrayList) {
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
     * Static nested like its date counterpart; Gson writes the id as an int, so a missing key
     * reads back as 0 rather than null, while the label stays a plain string.
     */
    public static class Data implements Serializable {
        @SerializedName("frequencyweekdayid")
        private int frequencyweekdayid;
        @SerializedName("frequencyweekday")
        private String frequencyweekday;

        public Data(int frequencyweekdayid, String frequencyweekday) {
            this.frequencyweekdayid = frequencyweekdayid;
            this.frequencyweekday = frequencyweekday;
        }

        public int getFrequencyweekdayid() {
            return frequencyweekdayid;
        }

        public void setFrequencyweekdayid(int frequencyweekdayid) {
            this.frequencyweekdayid = frequencyweekdayid;
        }

        public String getFrequencyweekday() {
            return frequencyweekday;
        }

        public void setFrequencyweekday(String frequencyweekday) {
            this.frequencyweekday = frequencyweekday;
        }
    }

}
