/*
 * Holds a decoded server list of customer categories, each an id and a name. Gson reads them from
 * the JSON "data" array into arr_data, and status and error are passed to the BaseEntity
 * constructor. The constructor takes the list as given, and the getter returns that same list
 * object.
 */
package app.welralor.entitiesCRM;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ForeignCustomerCategoryEntity extends BaseEntity implements Serializable {
    public ForeignCustomerCategoryEntity(boolean status, errordata error, ArrayList<Data> arr_data) {
        super(status, error);
        // No copy is made; edits to the caller's list affect this entity too.
        this.arr_data = arr_data;
    }

    public ForeignCustomerCategoryEntity() {
        super();
    }

    /**
     * Left null when the "data" key is absent.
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
     * Static nested Data, distinct from the same-named classes in the other entities here.
     */
    public static class Data implements Serializable {
        /**
         * The id comes before the name here, the reverse of ForeignCompetitorCRMEntity.Data. Both
         * are Strings, so a swap still compiles.
         */
        public Data(String foreigncustomercategoryid, String foreigncustomercategoryname) {
            this.foreigncustomercategoryid = foreigncustomercategoryid;
            this.foreigncustomercategoryname = foreigncustomercategoryname;
        }

        public Data() {
            super();
        }

        @SerializedName("foreigncustomercategoryid")
        public String foreigncustomercategoryid;

        @SerializedName("foreigncustomercategoryname")
        public String foreigncustomercategoryname;

        public String getForeigncustomercategoryid() {
            return foreigncustomercategoryid;
        }

        public void setForeigncustomercategoryid(String foreigncustomercategoryid) {
            this.foreigncustomercategoryid = foreigncustomercategoryid;
        }

        public String getForeigncustomercategoryname() {
            return foreigncustomercategoryname;
        }

        public void setForeigncustomercategoryname(String foreigncustomercategoryname) {
            this.foreigncustomercategoryname = foreigncustomercategoryname;
        }
    }
}
