/*
 * Maps a JSON response whose "data" key lists client sub-categories, each an id and a name, on top
 * of the success flag and error object of the CRM base entity. Items are inner Data objects
 * reached through getArr_data.
 */
package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class CustomerSubCategoryEntity extends app.welralor.entitiesCRM.BaseEntity implements Serializable {

    @SerializedName("data")
    private ArrayList<Data> arr_data;

    public CustomerSubCategoryEntity() {
    }

    public CustomerSubCategoryEntity(boolean success, errordata error, ArrayList<Data> arr_data) {
        super(success, error);
        this.arr_data = arr_data;
    }

    public CustomerSubCategoryEntity(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    public ArrayList<Data> getArr_data() {
        return arr_data;
    }

    public void setArr_data(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    /**
     * Non-static inner class, so every Data holds a reference to its enclosing entity and is
     * created as entity.new Data(...).
     */
    public class Data implements Serializable {
        /**
         * This field is an int, so it cannot be null: it reads 0 until set, which cannot be told
         * apart from a real id of 0.
         */
        @SerializedName("clientsubcategoryid")
        private int clientsubcategoryid;
        @SerializedName("clientsubcategoryname")
        private String clientsubcategoryname;

        public Data() {
        }

        public Data(int clientsubcategoryid, String clientsubcategoryname) {
            this.clientsubcategoryid = clientsubcategoryid;
            this.clientsubcategoryname = clientsubcategoryname;
        }

        public int getClientsubcategoryid() {
            return clientsubcategoryid;
        }

        public void setClientsubcategoryid(int clientsubcategoryid) {
            this.clientsubcategoryid = clientsubcategoryid;
        }

        public String getClientsubcategoryname() {
            return clientsubcategoryname;
        }

        public void setClientsubcategoryname(String clientsubcategoryname) {
            this.clientsubcategoryname = clientsubcategoryname;
        }

    }
}
