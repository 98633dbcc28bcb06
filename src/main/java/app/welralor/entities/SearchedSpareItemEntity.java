/*
 * Response model for a spare item search: Gson reads the list under "data" into Data entries, each
 * an item id and item name, while status and error data sit in the entitiesCRM BaseEntity.
 */
package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchedSpareItemEntity extends app.welralor.entitiesCRM.BaseEntity {

    /**
     * Public and also reachable through accessors; it stays null when the response has no "data"
     * key.
     */
    @SerializedName("data")
    public ArrayList<Data> arr_data;

    public SearchedSpareItemEntity() {
    }

    public SearchedSpareItemEntity(boolean success, errordata errorData, ArrayList<Data> arr_data) {
        super(success, errorData);
        this.arr_data = arr_data;
    }


    public ArrayList<Data> getArr_data() {
        return arr_data;
    }

    public void setArr_data(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    /**
     * Inner class, not static, so code that builds one directly needs an enclosing entity, as in
     * entity.new Data(id, name).
     */
    public class Data implements Serializable {

        @SerializedName("itemid")
        public String itemid;

        @SerializedName("itemname")
        public String itemname;


        public String getItemid() {
            return itemid;
        }

        public void setItemid(String itemid) {
            this.itemid = itemid;
        }

        public String getItemname() {
            return itemname;
        }

        public void setItemname(String itemname) {
            this.itemname = itemname;
        }

        public Data() {

        }

        public Data(String itemid, String itemname) {
            this.itemid = itemid;
            this.itemname = itemname;
        }
    }
}
