package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Products of a category, in the older envelope (statuscode "1" on success).
 */
public class CategoryWiseProductEntity extends BaseEntity implements Serializable {
    @SerializedName("data")
    public ArrayList<Data> arr;

    public CategoryWiseProductEntity() {
    }

    public ArrayList<Data> getArr() {
        return arr;
    }

    public static class Data implements Serializable {
        @SerializedName("itemid")
        public String itemid;

        @SerializedName("itemname")
        public String itemname;

        public Data() {
        }

        public String getItemid() {
            return itemid;
        }

        public String getItemname() {
            return itemname;
        }
    }
}
