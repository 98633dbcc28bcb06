/*
 * Models a reply listing divisions on top of BaseEntity's envelope, with Gson mapping the JSON key
 * "data" to arr_data. Each element holds a division id and a division name as strings.
 */
package app.welralor.entitiesCRM;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class DivisonListEntity extends BaseEntity{

    @SerializedName("data")
    public ArrayList<Data> arr_data;

    public DivisonListEntity() {
    }

    public DivisonListEntity(boolean statuscode, errordata error, ArrayList<Data> arr_data) {
        super(statuscode, error);
        this.arr_data = arr_data;
    }

    public ArrayList<Data> getArr_data() {
        return arr_data;
    }

    public void setArr_data(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    /**
     * Unlike the row types in the other list entities, Data here is an inner class. Every instance
     * is bound to an enclosing DivisonListEntity, and creating one from outside needs an outer
     * instance.
     */
    public class Data implements Serializable {

        @SerializedName("divisionid")
        public String divisionid;

        @SerializedName("divisionname")
        public String divisionname;

        public String getDivisionid() {
            return divisionid;
        }

        public void setDivisionid(String divisionid) {
            this.divisionid = divisionid;
        }

        public String getDivisionname() {
            return divisionname;
        }

        public void setDivisionname(String divisionname) {
            this.divisionname = divisionname;
        }

        public Data() {
        }

        public Data(String divisionid, String divisionname) {
            this.divisionid = divisionid;
            this.divisionname = divisionname;
        }
    }
}
