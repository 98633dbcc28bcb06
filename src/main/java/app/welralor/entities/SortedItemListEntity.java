/*
 * Wraps one page of an item list response read with Gson: a list of items under "data" plus a
 * total count and a page count. The longer constructor also passes a success flag and error data
 * to BaseEntity. Each item is a Data holding a name and an integer id.
 */
package app.welralor.entities;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SortedItemListEntity extends BaseEntity implements java.io.Serializable{

    /**
     * The SerializedName keys must match the JSON exactly, including their different casing:
     * "totalCount" is camel case while "totalpagecount" is all lower case.
     */
    @SerializedName("data") private ArrayList<Data> arr_data;
    @SerializedName("totalCount") private int totalcount;
    @SerializedName("totalpagecount") private int totalpagecount;


    /**
     * Implicitly calls BaseEntity's no-argument constructor, so the success and error state are
     * left to that constructor.
     */
    public SortedItemListEntity(ArrayList<Data> arr_data, int totalcount, int totalpagecount) {
        this.arr_data = arr_data;
        this.totalcount = totalcount;
        this.totalpagecount = totalpagecount;
    }

       public SortedItemListEntity(boolean success, errordata errordata, ArrayList<Data> arr_data, int totalcount, int totalpagecount) {
        super(success, errordata);
        this.arr_data = arr_data;
        this.totalcount = totalcount;
        this.totalpagecount = totalpagecount;
    }

    public ArrayList<Data> getArr_data() {
        return arr_data;
    }

    public void setArr_data(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    public int getTotalcount() {
        return totalcount;
    }

    public void setTotalcount(int totalcount) {
        this.totalcount = totalcount;
    }

    public int getTotalpagecount() {
        return totalpagecount;
    }

    public void setTotalpagecount(int totalpagecount) {
        this.totalpagecount = totalpagecount;
    }

    /**
     * Static, so a Data can be built without an outer instance, for example new
     * SortedItemListEntity.Data("x", 5). It is Serializable so that the list can be serialized
     * along with the outer object.
     */
    public static  class Data implements java.io.Serializable{
        @SerializedName("itemname") private String itemname;
        @SerializedName("itemid") private int itemid;

        public Data() {
        }

        public Data(String itemname, int itemid) {
            this.itemname = itemname;
            this.itemid = itemid;
        }

        public String getItemname() {
            return itemname;
        }

        public void setItemname(String itemname) {
            this.itemname = itemname;
        }

        public int getItemid() {
            return itemid;
        }

        public void setItemid(int itemid) {
            this.itemid = itemid;
        }
    }
}
