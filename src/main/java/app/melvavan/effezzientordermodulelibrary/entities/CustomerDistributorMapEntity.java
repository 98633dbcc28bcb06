/*
 * Holds a list of distributors, each with an id, a name and an address. Gson reads the list from
 * the data key, on top of the status and error fields of BaseEntity.
 */
package app.melvavan.effezzientordermodulelibrary.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class CustomerDistributorMapEntity extends BaseEntity implements Serializable {
    @SerializedName("data")
    private ArrayList<Data> arr_data;

    /**
     * Implicitly calls BaseEntity(), so statuscode starts false and errordata starts null.
     */
    public CustomerDistributorMapEntity(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }
    /**
     * Leaves arr_data null until it is set.
     */
    public CustomerDistributorMapEntity() {

    }

    public CustomerDistributorMapEntity(boolean statuscode, BaseEntity.errordata errordata, ArrayList<Data> arr_data) {
        super(statuscode, errordata);
        this.arr_data = arr_data;
    }

    public ArrayList<Data> getArr_data() {
        return arr_data;
    }

    public void setArr_data(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    /**
     * A non-static inner class, so code that builds one needs an enclosing entity, as in
     * entity.new Data(id, name, address). Serializing a Data also serializes that enclosing
     * entity.
     */
    public class Data implements Serializable
    {
        @SerializedName("distributorid")
        private int distributorid;
        @SerializedName("distributorname")
        private String distributorname;
        @SerializedName("address")
        private String address;

        public Data()
        {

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
