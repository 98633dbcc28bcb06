/*
 * Holds a decoded server list of lead stages, each a name and an id. Gson reads them from the JSON
 * "data" array into arr_data, and status and error go to the BaseEntity constructor. Rows are
 * plain holders with no checks on their values.
 */
package app.welralor.entitiesCRM;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ForeignStageEntity extends BaseEntity implements Serializable {
    public ForeignStageEntity(boolean status, errordata error, ArrayList<Data> arr_data) {
        super(status, error);
        // Keeps the caller's list, not a copy.
        this.arr_data = arr_data;
    }

    public ForeignStageEntity() {
        super();
    }


    /**
     * Null when "data" is absent from the reply.
     */
    @SerializedName("data")
    public ArrayList<ForeignStageEntity.Data> arr_data;

    public ArrayList<ForeignStageEntity.Data> getArr_data() {
        return arr_data;
    }

    public void setArr_data(ArrayList<ForeignStageEntity.Data> arr_data) {
        this.arr_data = arr_data;
    }

    /**
     * Static nested Data, separate from the same-named classes in sibling entities.
     */
    public static class Data implements Serializable {
        /**
         * The name comes first and the id second, while the getters list the id first. Both are
         * Strings, so a swapped call compiles.
         */
        public Data(String foreignleadstagename, String foreignleadstageid) {
            this.foreignleadstagename = foreignleadstagename;
            this.foreignleadstageid = foreignleadstageid;
        }

        public Data() {
            super();
        }

        @SerializedName("foreignleadstagename")
        public String foreignleadstagename;

        @SerializedName("foreignleadstageid")
        public String foreignleadstageid;

        public String getForeignleadstageid() {
            return foreignleadstageid;
        }

        public void setForeignleadstageid(String foreignleadstageid) {
            this.foreignleadstageid = foreignleadstageid;
        }

        public String getForeignleadstagename() {
            return foreignleadstagename;
        }

        public void setForeignleadstagename(String foreignleadstagename) {
            this.foreignleadstagename = foreignleadstagename;
        }
    }
}
