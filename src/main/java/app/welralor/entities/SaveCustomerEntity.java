/*
 * Maps the response to saving a customer: the JSON "data" array becomes a list of Data items. Each
 * item holds the customer id, the distributor-side customer id and the distributor id as strings.
 * Status, message and error code go through BaseEntity's three-string constructor.
 */
package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * No import is given for BaseEntity, so it resolves to app.welralor.entities.BaseEntity. Its
 * constructor takes three strings, unlike the entitiesCRM version used by the other response
 * wrappers.
 */
public class SaveCustomerEntity extends BaseEntity implements Serializable {
    /**
     * Public and also reachable through getData and setData; it stays null when the response has
     * no "data" key.
     */
    @SerializedName("data")
   public ArrayList<Data> data;

    public ArrayList<Data> getData() {
        return data;
    }

    public void setData(ArrayList<Data> data) {
        this.data = data;
    }

    /**
     * Leaves data null and relies on BaseEntity's no-arg constructor for the status fields.
     */
    public SaveCustomerEntity() {
    }

    /**
     * Forwards the three status strings in the order status, message, errorcode. All three are
     * Strings, so swapping two still compiles.
     */
    public SaveCustomerEntity(String status, String message, String errorcode, ArrayList<Data> data) {
        super(status, message, errorcode);
        this.data = data;
    }

    public static class Data implements Serializable {
        @SerializedName("customerid")
        public String customerid;

        @SerializedName("distributorcustomerid")
        public String distributorcustomerid;

        @SerializedName("distributorid")
        public String distributorid;

        public String getCustomerid() {
            return customerid;
        }

        public void setCustomerid(String customerid) {
            this.customerid = customerid;
        }

        public String getDistributorcustomerid() {
            return distributorcustomerid;
        }

        public void setDistributorcustomerid(String distributorcustomerid) {
            this.distributorcustomerid = distributorcustomerid;
        }

        public String getDistributorid() {
            return distributorid;
        }

        public void setDistributorid(String distributorid) {
            this.distributorid = distributorid;
        }

        /**
         * Lets Gson or a caller create an empty item, with all three ids starting null.
         */
        public Data() {
        }

        public Data(String customerid, String distributorcustomerid, String distributorid) {
            this.customerid = customerid;
            this.distributorcustomerid = distributorcustomerid;
            this.distributorid = distributorid;
        }
    }
}
