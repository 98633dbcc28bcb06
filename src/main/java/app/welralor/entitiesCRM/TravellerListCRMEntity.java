/*
 * Models a traveller-list response: BaseEntity's error fields plus a data array mapped onto
 * arr_data, each TravellerData holding a personid and a name as strings.
 */
package app.welralor.entitiesCRM;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class TravellerListCRMEntity extends BaseEntity implements Serializable {

    @SerializedName("data")
    public ArrayList<TravellerData> arr_data;

    public ArrayList<TravellerData> getArr_data() {
        return arr_data;
    }

    public void setArr_data(ArrayList<TravellerData> arr_data) {
        this.arr_data = arr_data;
    }

    public TravellerListCRMEntity() {
    }

    /**
     * Passes error and errordata to BaseEntity's constructor; the list is stored as given, not
     * copied.
     */
    public TravellerListCRMEntity(boolean error, errordata errordata, ArrayList<TravellerData> arr_data) {
        super(error, errordata);
        this.arr_data = arr_data;
    }

    public static class TravellerData implements Serializable {
        @SerializedName("personid")
        public String personid;
        @SerializedName("name")
        public String name;

        /**
         * Named getPersonID but returns personid. The JSON key stays personid, taken from the
         * field annotation whatever the accessor is called.
         */
        public String getPersonID() {
            return personid;
        }

        public void setPersonID(String personid) {
            this.personid = personid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public TravellerData() {
        }

        public TravellerData(String personid, String name) {
            this.personid = personid;
            this.name = name;
        }
    }
}
