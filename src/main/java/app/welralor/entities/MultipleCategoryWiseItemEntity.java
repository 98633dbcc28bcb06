package app.welralor.entities;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Items of several categories with their unit price.
 */
public class MultipleCategoryWiseItemEntity extends BaseEntity implements Serializable {
    @SerializedName("data")
    private ArrayList<Data> arrayList;

    public MultipleCategoryWiseItemEntity() {
    }

    public ArrayList<Data> getArrayList() {
        return arrayList;
    }

    public static class Data implements Serializable {
        @SerializedName("itemid")
        private String itemid;

        @SerializedName("itemname")
        private String itemname;

        @SerializedName("unitprice")
        private String unitprice;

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
    }
}
