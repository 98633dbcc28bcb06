package app.welralor.entities;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One planned visit of a tour plan, read for editing. "data" is a single object.
 */
public class TourPlanDetailEntity extends BaseEntity implements Serializable {
    @SerializedName("data")
    public Data data;

    public TourPlanDetailEntity() {
    }

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        @SerializedName("customerid")
        public String customerid;

        @SerializedName("customername")
        public String customername;

        @SerializedName("tourplantypeid")
        public String tourplantypeid;

        @SerializedName("tourplantypename")
        public String tourplantypename;

        @SerializedName("visitobjectiveids")
        public String visitobjectiveids;

        @SerializedName("visitobjectivenames")
        public String visitobjectivenames;

        @SerializedName("jointvisitwithid")
        public String jointvisitwithid;

        @SerializedName("jointvisitwithname")
        public String jointvisitwithname;

        @SerializedName("vendorassigneeid")
        public String vendorassigneeid;

        @SerializedName("vendorassigneename")
        public String vendorassigneename;

        @SerializedName("remark")
        public String remark;

        @SerializedName("areaid")
        public String areaid;

        @SerializedName("areaname")
        public String areaname;

        @SerializedName("cityid")
        public String cityid;

        @SerializedName("cityname")
        public String cityname;

        @SerializedName("stateid")
        public String stateid;

        @SerializedName("statename")
        public String statename;

        @SerializedName("isforallday")
        public boolean isforallday;

        @SerializedName("fromtime")
        public String fromtime;

        @SerializedName("uptotime")
        public String uptotime;

        @SerializedName("onleave")
        public String onleave;

        @SerializedName("leavetype")
        public String leavetype;

        public Data() {
        }

        public String getAreaid() {
            return areaid;
        }

        public String getAreaname() {
            return areaname;
        }

        public String getCityid() {
            return cityid;
        }

        public String getCityname() {
            return cityname;
        }

        public String getStateid() {
            return stateid;
        }

        public String getStatename() {
            return statename;
        }
    }
}
