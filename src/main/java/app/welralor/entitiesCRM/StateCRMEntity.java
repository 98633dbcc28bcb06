/*
 * Models a state-list response made of BaseEntity's error flag and errordata plus a data array.
 * Gson maps that array onto arr_data, one StateData per element, with stateid, statename and
 * countryid all kept as strings.
 */
package app.welralor.entitiesCRM;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class StateCRMEntity extends BaseEntity implements Serializable {

    /**
     * Stays null, not empty, when the response has no data key, so iterating it then throws a
     * NullPointerException.
     */
    @SerializedName("data")
    public ArrayList<StateData> arr_data;

    public ArrayList<StateData> getArr_data() {
        return arr_data;
    }

    public void setArr_data(ArrayList<StateData> arr_data) {
        this.arr_data = arr_data;
    }

    public StateCRMEntity() {
    }

    /**
     * Passes error and errordata to BaseEntity's constructor, then stores the list as given
     * without copying it.
     */
    public StateCRMEntity(boolean error, errordata errordata, ArrayList<StateData> arr_data) {
        super(error, errordata);
        this.arr_data = arr_data;
    }

    public static class StateData implements Serializable {
        @SerializedName("stateid")
        public String stateid;
        @SerializedName("statename")
        public String statename;
        @SerializedName("countryid")
        public String countryid;

        public String getStateid() {
            return stateid;
        }

        public void setStateid(String stateid) {
            this.stateid = stateid;
        }

        public String getStatename() {
            return statename;
        }

        public void setStatename(String statename) {
            this.statename = statename;
        }

        public String getCountryid() {
            return countryid;
        }

        public void setCountryid(String countryid) {
            this.countryid = countryid;
        }

        public StateData() {
        }

        public StateData(String stateid, String statename, String countryid) {
            this.stateid = stateid;
            this.statename = statename;
            this.countryid = countryid;
        }
    }
}
