/*
 * Carries a "data" list of spare items, each an integer id and a name, on top of the CRM
 * BaseEntity success and error fields.
 */
package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class CallSpareListEntity extends app.welralor.entitiesCRM.BaseEntity implements Serializable {

    @SerializedName("data")
    public ArrayList<Data> arr_data;

    /**
     * Only the list is set here; the superclass is built through its no-argument constructor, so
     * success and error keep whatever defaults that constructor gives.
     */
    public CallSpareListEntity(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    public CallSpareListEntity(boolean success, app.welralor.entitiesCRM.BaseEntity.errordata error, ArrayList<Data> arr_data) {
        super(success, error);
        this.arr_data = arr_data;
    }

    public ArrayList<Data> getArr_data() {
        return arr_data;
    }

    public void setArr_data(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    /**
     * Inner class with no no-argument constructor, so creating one needs both an outer instance
     * and explicit values, as in outer.new Data(id, name).
     */
    public class Data implements Serializable {

        @SerializedName("itemid")
        public Integer itemid;
        @SerializedName("itemname")
        public String itemname;

        public Data(Integer itemid, String itemname) {
            this.itemid = itemid;
            this.itemname = itemname;
        }

        public Integer getItemid() {
            return itemid;
        }

        public void setItemid(Integer itemid) {
            this.itemid = itemid;
        }

        public String getItemname() {
            return itemname;
        }

        public void setItemname(String itemname) {
            this.itemname = itemname;
        }
    }
}
