package app.melvavan.effezzientordermodulelibrary.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Area list of a city ("Area" service), in the older envelope of BaseEntityOldFormat.
 */
public class AreaEntity extends BaseEntityOldFormat implements Serializable {

    @SerializedName("data")
    public ArrayList<AreaData> data;

    public AreaEntity() {
    }

    public ArrayList<AreaData> getData() {
        return data;
    }

    public static class AreaData implements Serializable {

        @SerializedName("areaid")
        public String areaid;

        @SerializedName("areaname")
        public String areaname;

        @SerializedName("cityid")
        public String cityid;

        public AreaData() {
        }

        /**
         * Only the id, for looking an area up in a list (equals compares areaid alone).
         */
        public AreaData(String areaid) {
            this.areaid = areaid;
        }

        public AreaData(String areaid, String areaname, String cityid) {
            this.areaid = areaid;
            this.areaname = areaname;
            this.cityid = cityid;
        }

        public String getAreaid() {
            return areaid;
        }

        public String getAreaname() {
            return areaname;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof AreaData)) return false;
            AreaData that = (AreaData) o;
            return areaid != null ? areaid.equals(that.areaid) : that.areaid == null;
        }

        @Override
        public int hashCode() {
            return areaid != null ? areaid.hashCode() : 0;
        }
    }
}
