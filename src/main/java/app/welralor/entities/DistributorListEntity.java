/*
 * Wraps a list of distributors, each reduced to an id and a name, which Gson reads from the JSON
 * "data" array; response status comes from the entitiesCRM BaseEntity.
 */
package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class DistributorListEntity extends app.welralor.entitiesCRM.BaseEntity implements Serializable{

    @SerializedName("data")
    private ArrayList<Data> arr_data;

    public ArrayList<Data> getArr_data() {
        return arr_data;
    }

    public void setArr_data(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    public DistributorListEntity() {
    }

    public DistributorListEntity(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    public DistributorListEntity(boolean responseSuccess, errordata objErrorData, ArrayList<Data> arr_data) {
        super(responseSuccess, objErrorData);
        this.arr_data = arr_data;
    }

    /**
     * Non-static inner class, so code must create it through an enclosing instance (outer.new
     * Data(id, name)); each Data holds a hidden reference to that outer object, which Java
     * serialization also writes.
     */
    public class Data implements Serializable{
        @SerializedName("distributorname")
        private String distributorname;
        @SerializedName("distributorid")
        private int distributorid;
        public Data() {
        }

        /**
         * Takes the id first and the name second, the reverse of the field declaration order.
         */
        public Data(int distributorid, String distributorname) {
            this.distributorid = distributorid;
            this.distributorname= distributorname;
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
    }
}
