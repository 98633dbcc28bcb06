package app.welralor.entities;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Places the user can plan a visit to, each with its address parts.
 */
public class PlanningListEntity extends BaseEntity implements Serializable {
    @SerializedName("data")
    public ArrayList<Data> arr_data;

    public PlanningListEntity() {
    }

    public ArrayList<Data> getArr_data() {
        return arr_data;
    }

    public static class Data implements Serializable {
        @SerializedName("id")
        public String id;

        @SerializedName("value")
        private String value;

        @SerializedName("visitaddress")
        private String visitaddress;

        @SerializedName("areaid")
        private String areaid;

        @SerializedName("areaname")
        private String areaname;

        @SerializedName("cityid")
        private String cityid;

        @SerializedName("cityname")
        private String cityname;

        @SerializedName("stateid")
        private String stateid;

        @SerializedName("statename")
        private String statename;

        @SerializedName("distributortypeid")
        private String distributortypeid;

        @SerializedName("distributortype")
        private String distributortype;

        public Data() {
        }

        public String getId() {
            return id;
        }

        public String getValue() {
            return value;
        }

        public String getVisitaddress() {
            return visitaddress;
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

        public String getDistributortypeid() {
            return distributortypeid;
        }

        public String getDistributortype() {
            return distributortype;
        }
    }
}
