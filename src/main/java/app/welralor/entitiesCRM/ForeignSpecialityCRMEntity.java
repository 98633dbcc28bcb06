/*
 * Holds a decoded server list of specialities, each an id and a name. Gson reads them from the
 * JSON "data" array into arr_data, and status and error go to the BaseEntity constructor. The list
 * passed in or set is kept by reference, not copied.
 */
package app.welralor.entitiesCRM;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ForeignSpecialityCRMEntity extends BaseEntity implements Serializable {
    public ForeignSpecialityCRMEntity(boolean status, errordata error, ArrayList<Data> arr_data) {
        super(status, error);
        // The entity and the caller share this ArrayList object.
        this.arr_data = arr_data;
    }

    public ForeignSpecialityCRMEntity() {
        super();
    }

    /**
     * Null rather than empty if the reply has no "data" key.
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
     * Static nested, so no enclosing entity is needed to create rows.
     */
    public static class Data implements Serializable {
        /**
         * Takes the id first and the name second. Both are Strings, so swapped arguments compile.
         */
        public Data(String foreignspecialityid, String foreignspecialityname) {
            this.foreignspecialityid = foreignspecialityid;
            this.foreignspecialityname = foreignspecialityname;
        }

        public Data() {
            super();
        }

        @SerializedName("foreignspecialityid")
        public String foreignspecialityid;

        @SerializedName("foreignspecialityname")
        public String foreignspecialityname;

        public String getForeignspecialityid() {
            return foreignspecialityid;
        }

        public void setForeignspecialityid(String foreignspecialityid) {
            this.foreignspecialityid = foreignspecialityid;
        }

        public String getForeignspecialityname() {
            return foreignspecialityname;
        }

        public void setForeignspecialityname(String foreignspecialityname) {
            this.foreignspecialityname = foreignspecialityname;
        }
    }
}
