/*
 * Models a list of states. The "data" JSON array becomes StateData entries, each with a short
 * name, a name and an id kept as a string. The older-format base class carries status, message and
 * code, also as strings. arr_data is public and also has a getter and setter, so callers can read
 * or replace it either way.
 */
package app.melvavan.effezzientordermodulelibrary.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class StateEntity extends BaseEntityOldFormat implements Serializable {

    @SerializedName("data")
    public ArrayList<StateData> arr_data;

    public StateEntity() {
    }

    public StateEntity(ArrayList<StateData> arr_data) {
        this.arr_data = arr_data;
    }

    public StateEntity(String status, String message, String code, ArrayList<StateData> arr_data) {
        super(status, message, code);
        this.arr_data = arr_data;
    }

    public ArrayList<StateData> getArr_data() {
        return arr_data;
    }

    public void setArr_data(ArrayList<StateData> arr_data) {
        this.arr_data = arr_data;
    }

    /**
     * Every field, including stateid, is a String, so ids must be compared with equals, not ==. A
     * numeric id in the JSON is read as its text form.
     */
    public static class StateData implements Serializable {

        @SerializedName("ShortName")
        private String ShortName;

        @SerializedName("statename")
        private String statename;

        @SerializedName("stateid")
        private String stateid;

        public String getShortName() {
            return ShortName;
        }

        public void setShortName(String shortName) {
            ShortName = shortName;
        }

        public String getStatename() {
            return statename;
        }

        public void setStatename(String statename) {
            this.statename = statename;
        }

        public String getStateid() {
            return stateid;
        }

        public void setStateid(String stateid) {
            this.stateid = stateid;
        }

        public StateData() {
        }

        public StateData(String shortName, String statename, String stateid) {
            ShortName = shortName;
            this.statename = statename;
            this.stateid = stateid;
        }
    }
}
