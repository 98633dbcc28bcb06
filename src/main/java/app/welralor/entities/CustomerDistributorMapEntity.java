/*
 * Models a server response whose "data" array lists distributors, each with an id, a name and an
 * address, filled by Gson. It follows the same layout as the customer category entity, with
 * success and error details passed to BaseEntity. Data is an inner class tied to an enclosing
 * entity instance.
 */
package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import app.welralor.entitiesCRM.BaseEntity;

public class CustomerDistributorMapEntity extends BaseEntity implements Serializable {

    /**
     * This constructor does not call a BaseEntity constructor with arguments, so the success and
     * error state is left as BaseEntity's no-arg constructor sets it.
     */
    public CustomerDistributorMapEntity(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    /**
     * Declared after the first constructor, which Java allows. A missing "data" key leaves the
     * list null.
     */
    @SerializedName("data")
    private ArrayList<Data>arr_data;

    public CustomerDistributorMapEntity() {
    }

    public CustomerDistributorMapEntity(boolean success, errordata error_data, ArrayList<Data> arr_data) {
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
     * An inner class, not static, so creating one outside this class needs entity.new Data(id,
     * name, address). Serializing a row also serializes its enclosing entity.
     */
    public class Data implements Serializable{
        @SerializedName("distributorid")
        private int distributorid;
        @SerializedName("distributorname")
        private String distributorname;
        @SerializedName("address")
        private String address;

        public Data() {
        }

        public Data(int distributorid, String distributorname, String address) {
            this.distributorid = distributorid;
            this.distributorname = distributorname;
            this.address = address;
        }

        public int getDistributorid() {
            return distributorid;
        }

        public void setDistributorid(int distributorid) {
            this.distributorid = distributorid;
        }

        public String getDistributorname() {
            return distributorname;
        }

        public void setDistributorname(String distributorname) {
            this.distributorname = distributorname;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }
}
