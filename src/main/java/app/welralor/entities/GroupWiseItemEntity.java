package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Items of a product group with their unit price and stage, in the envelope of NewBaseEntity
 * (boolean statuscode and message).
 */
public class GroupWiseItemEntity extends NewBaseEntity implements Serializable {
    @SerializedName("data")
    public ArrayList<Data> arr;

    public GroupWiseItemEntity() {
    }

    public ArrayList<Data> getArr() {
        return arr;
    }

    public static class Data implements Serializable {
        @SerializedName("itemid")
        public String itemid;

        @SerializedName("itemname")
        public String itemname;

        @SerializedName("unitprice")
        private String unitprice;

        @SerializedName("stageid")
        private String stageid;

        @SerializedName("stagename")
        private String stagename;

        public Data() {
        }

        public String getItemid() {
            return itemid;
        }

        public String getItemname() {
            return itemname;
        }

        public String getUnitprice() {
            return unitprice;
        }

        public void setUnitprice(String unitprice) {
            this.unitprice = unitprice;
        }

        public String getStageid() {
            return stageid;
        }

        public void setStageid(String stageid) {
            this.stageid = stageid;
        }

        public String getStagename() {
            return stagename;
        }

        public void setStagename(String stagename) {
            this.stagename = stagename;
        }
    }
}
