/*
 * Models a server response whose "data" array lists client categories, each an id and a name,
 * filled by Gson. The success and error details go through BaseEntity's constructor. Data is an
 * inner class, so each row keeps a hidden reference to its enclosing entity.
 */
package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import app.welralor.entitiesCRM.BaseEntity;

public class CustomerCategoryEntity extends BaseEntity implements Serializable {

    /**
     * If the JSON has no "data" key, this stays null, so callers must check it before iterating.
     */
    @SerializedName("data")
    private ArrayList<Data>arr_data;

    public CustomerCategoryEntity() {
    }

    public CustomerCategoryEntity(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    public CustomerCategoryEntity(boolean success, errordata error_data, ArrayList<Data> arr_data) {
        super(success, error_data);
        this.arr_data = arr_data;
    }

    public ArrayList<Data> getArr_data() {
        return arr_data;
    }

    public void setArr_data(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    /**
     * Because Data is an inner class and not static, code must write entity.new Data(id, name) to
     * create one. Java serialization of a row also writes the enclosing entity through the hidden
     * reference.
     */
    public class Data implements Serializable{
        @SerializedName("clientcategoryid")
        private int clientcategoryid;
        @SerializedName("clientcategoryname")
        private String clientcategoryname;

        public Data() {
        }

        public Data(int clientcategoryid, String clientcategoryname) {
            this.clientcategoryid = clientcategoryid;
            this.clientcategoryname = clientcategoryname;
        }

        public int getClientcategoryid() {
            return clientcategoryid;
        }

        public void setClientcategoryid(int clientcategoryid) {
            this.clientcategoryid = clientcategoryid;
        }

        public String getClientcategoryname() {
            return clientcategoryname;
        }

        public void setClientcategoryname(String clientcategoryname) {
            this.clientcategoryname = clientcategoryname;
        }
    }
}
