/*
 * Models a response listing people for a tour: BaseEntity's error fields plus a data array mapped
 * onto arr_data, each Data holding a personid and a name as strings.
 */
package app.welralor.entitiesCRM;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class TourWisePersonListCRMEntity extends BaseEntity implements Serializable {

    @SerializedName("data")
    public ArrayList<Data> arr_data;

    public TourWisePersonListCRMEntity() {
    }

    public TourWisePersonListCRMEntity(boolean error, errordata errordata, ArrayList<Data> arr_data) {
        super(error, errordata);
        this.arr_data = arr_data;
    }

    public ArrayList<Data> getArr_data() {
        return arr_data;
    }

    public void setArr_data(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    /**
     * A static nested class, so an instance can be created without an enclosing entity. Gson fills
     * personid and name by their keys, and a missing key leaves its field null.
     */
    public static class Data implements Serializable {
        @SerializedName("personid")
        public String personid;
        @SerializedName("name")
        public String name;

        public String getPersonid() {
            return personid;
        }

        public void setPersonid(String personid) {
            this.personid = personid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Data() {
        }

        public Data(String personid, String name) {
            this.personid = personid;
            this.name = name;
        }
    }
}
