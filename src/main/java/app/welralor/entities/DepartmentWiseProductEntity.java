/*
 * Models a response whose data key is a JSON array of items, each with a name, an id and a company
 * id; BaseEntity supplies the success flag and the error data.
 */
package app.welralor.entities;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class DepartmentWiseProductEntity extends BaseEntity {

    @SerializedName("data")
    public ArrayList<Data> arr_data;

    /**
     * No-argument constructor that leaves arr_data null until it is set or filled by Gson.
     */
    public DepartmentWiseProductEntity() {
    }

    public DepartmentWiseProductEntity(boolean success, errordata errorData, ArrayList<Data> arr_data) {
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
     * Data is a static nested class, so instances can be built with new Data() without an
     * enclosing entity.
     */
    public static class Data implements Serializable{

        @SerializedName("itemname")
        public String itemname;

        /**
         * Both ids are held as strings, so comparing them needs equals rather than ==.
         */
        @SerializedName("itemid")
        public String itemid;

        @SerializedName("companyid")
        public String companyid;

        public String getItemname() {
            return itemname;
        }

        public void setItemname(String itemname) {
            this.itemname = itemname;
        }

        public String getItemid() {
            return itemid;
        }

        public void setItemid(String itemid) {
            this.itemid = itemid;
        }

        public String getCompanyid() {
            return companyid;
        }

        public void setCompanyid(String companyid) {
            this.companyid = companyid;
        }

        public Data() {
        }

        public Data(String itemname, String itemid, String companyid) {
            this.itemname = itemname;
            this.itemid = itemid;
            this.companyid = companyid;
        }
    }
}
