/*
 * Holds a Gson-filled reply whose "data" array lists visit objectives. Each entry is a pair of id
 * and name strings taken from the visittypeobjectiveid and visittypeobjectivename keys. The list
 * is returned by reference and is null when the key is absent.
 */
package app.welralor.entitiesCRM;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ForeignVisitObjectiveCRMEntity extends BaseEntity implements Serializable
{
    @SerializedName("data")
    public ArrayList<Data> arr_data;

    public ForeignVisitObjectiveCRMEntity() {
    }

    /**
     * Status values go to BaseEntity, and the list is stored as passed.
     */
    public ForeignVisitObjectiveCRMEntity(boolean success, errordata errordata, ArrayList<Data> arr_data) {
        super(success, errordata);
        this.arr_data = arr_data;
    }

    public ArrayList<Data> getArr_data() {
        return arr_data;
    }

    public void setArr_data(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    /**
     * Both values stay null if an element lacks the key. The two-argument constructor takes the id
     * first, then the name.
     */
    public static class Data implements  Serializable
    {
        @SerializedName("visittypeobjectiveid")
        public String visittypeobjectiveid;
        @SerializedName("visittypeobjectivename")
        public String visittypeobjectivename;

        public String getVisittypeobjectiveid() {
            return visittypeobjectiveid;
        }

        public void setVisittypeobjectiveid(String visittypeobjectiveid) {
            this.visittypeobjectiveid = visittypeobjectiveid;
        }

        public String getVisittypeobjectivename() {
            return visittypeobjectivename;
        }

        public void setVisittypeobjectivename(String visittypeobjectivename) {
            this.visittypeobjectivename = visittypeobjectivename;
        }

        public Data() {
        }

        public Data(String visittypeobjectiveid, String visittypeobjectivename) {
            this.visittypeobjectiveid = visittypeobjectiveid;
            this.visittypeobjectivename = visittypeobjectivename;
        }
    }
}
