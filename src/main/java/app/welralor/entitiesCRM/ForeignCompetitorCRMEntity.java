/*
 * Holds a decoded server list of competitors, each a name and an id. Gson reads them from the JSON
 * "data" array into arr_data, and status and error are handed to the BaseEntity constructor
 * unchanged.
 */
package app.welralor.entitiesCRM;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ForeignCompetitorCRMEntity extends BaseEntity implements Serializable {
    /**
     * The list is kept by reference, so the caller and this entity share one ArrayList.
     */
    public ForeignCompetitorCRMEntity(boolean status, errordata error, ArrayList<Data> arr_data) {
        super(status, error);
        this.arr_data = arr_data;
    }

    public ForeignCompetitorCRMEntity() {
        super();
    }

    /**
     * Null, not empty, when the reply carries no "data" key.
     */
    @SerializedName("data")
    public ArrayList<Data> arr_data;

    public ArrayList<Data> getArr_data() {
        return arr_data;
    }

    public void setArr_data(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    /**
     * Several entities in this package each declare a nested class named Data. Outside this class,
     * refer to it as ForeignCompetitorCRMEntity.Data.
     */
    public static class Data implements Serializable {
        /**
         * Takes the name first and the id second. Both are Strings, so swapped arguments compile
         * without error.
         */
        public Data(String foreigncompetitorname, String foreigncompetitorid) {
            this.foreigncompetitorname = foreigncompetitorname;
            this.foreigncompetitorid = foreigncompetitorid;
        }

        public Data() {
            super();
        }

        @SerializedName("foreigncompetitorname")
        public String foreigncompetitorname;

        @SerializedName("foreigncompetitorid")
        public String foreigncompetitorid;

        public String getForeigncompetitorname() {
            return foreigncompetitorname;
        }

        public void setForeigncompetitorname(String foreigncompetitorname) {
            this.foreigncompetitorname = foreigncompetitorname;
        }

        public String getForeigncompetitorid() {
            return foreigncompetitorid;
        }

        public void setForeigncompetitorid(String foreigncompetitorid) {
            this.foreigncompetitorid = foreigncompetitorid;
        }
    }
}
