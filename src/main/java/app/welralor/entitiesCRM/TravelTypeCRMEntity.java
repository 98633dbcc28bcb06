/*
 * Models a travel-mode response: BaseEntity's error fields plus a data array mapped onto arr_data,
 * each TravelData holding a mode id and a mode name.
 */
package app.welralor.entitiesCRM;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class TravelTypeCRMEntity extends BaseEntity implements Serializable {
    public TravelTypeCRMEntity() {
    }

    public TravelTypeCRMEntity(boolean error, errordata errordata, ArrayList<TravelData> arr_data) {
        super(error, errordata);
        this.arr_data = arr_data;
    }

    @SerializedName("data")
    public ArrayList<TravelData> arr_data;

    /**
     * Has no accessors: callers read and write the public fields directly, which is also how Gson
     * fills them.
     */
    public static class TravelData implements Serializable {
        @SerializedName("travelmodeid")
        public String travelmodeid;
        @SerializedName("travelmodename")
        public String travelmodename;

        public TravelData() {
        }

        public TravelData(String travelmodeid, String travelmodename) {
            this.travelmodeid = travelmodeid;
            this.travelmodename = travelmodename;
        }
    }
}
