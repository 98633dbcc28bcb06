/*
 * Models a server reply that carries a list of areas on top of the status, error and paging fields
 * inherited from BaseEntity. Gson fills arr_data from the JSON key "data", and each element
 * becomes an AreaData holding the area id, the area name and the id of its city, all kept as
 * strings.
 */
package app.welralor.entitiesCRM;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class AreaCRMEntity  extends BaseEntity implements Serializable {

    @SerializedName("data")
    public ArrayList<AreaData> arr_data;

    public AreaCRMEntity() {
    }

    /**
     * Sets only status and error; the paging fields keep their default of 0.
     */
    public AreaCRMEntity(boolean statuscode, errordata errordata, ArrayList<AreaData> arr_data) {
        super(statuscode, errordata);
        this.arr_data = arr_data;
    }

    public ArrayList<AreaData> getArr_data() {
        return arr_data;
    }

    public void setArr_data(ArrayList<AreaData> arr_data) {
        this.arr_data = arr_data;
    }

    /**
     * Static nested, so a row can be built or serialized on its own without an enclosing
     * AreaCRMEntity.
     */
    public static class AreaData implements Serializable {


        @SerializedName("areaid")
        public String areaid;

        @SerializedName("areaname")
        public String areaname;

        @SerializedName("cityid")
        public String cityid;

        public String getAreaid() {
            return areaid;
        }

        public void setAreaid(String areaid) {
            this.areaid = areaid;
        }

        public String getAreaname() {
            return areaname;
        }

        public void setAreaname(String areaname) {
            this.areaname = areaname;
        }

        public String getCityid() {
            return cityid;
        }

        public void setCityid(String cityid) {
            this.cityid = cityid;
        }

        public AreaData() {
        }

        public AreaData(String areaid, String areaname, String cityid) {
            this.areaid = areaid;
            this.areaname = areaname;
            this.cityid = cityid;
        }
    }
}
