/*
 * Models a reply whose "data" key holds an array of stock-taking records, each linking a
 * stock-taken id to a distributor id, name and date. Gson fills the list, and the second
 * constructor passes the success flag and error data to BaseEntity.
 */
package app.welralor.entities;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class GetDistributorListForStockTakenEntity extends BaseEntity {

    /**
     * Must be a JSON array, and it is null when the key is absent.
     */
    @SerializedName("data")
    public ArrayList<Data> arr_data;

    public GetDistributorListForStockTakenEntity() {
    }

    public GetDistributorListForStockTakenEntity(boolean isSuccess, errordata arr_error_data, ArrayList<Data> arr_data) {
        super(isSuccess, arr_error_data);
        this.arr_data = arr_data;
    }

    public ArrayList<Data> getArr_data() {
        return arr_data;
    }

    public void setArr_data(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    /**
     * Has no no-argument constructor, so code must supply all four values. Every field is a
     * String, including the ids, unlike the int distributorid in GetDistributorDataEntity.Data.
     */
    public static class Data implements Serializable {
        @SerializedName("stocktakenid")
        private String stocktakenid;

        @SerializedName("distributorid")
        private String distributorid;

        @SerializedName("distributorname")
        private String distributorname;

        /**
         * Kept as the raw text from the JSON, with no date parsing or format check here.
         */
        @SerializedName("date")
        private String date;

        public Data(String stocktakenid, String distributorid, String distributorname, String date) {
            this.stocktakenid = stocktakenid;
            this.distributorid = distributorid;
            this.distributorname = distributorname;
            this.date = date;
        }

        public String getStocktakenid() {
            return stocktakenid;
        }

        public void setStocktakenid(String stocktakenid) {
            this.stocktakenid = stocktakenid;
        }

        public String getDistributorid() {
            return distributorid;
        }

        public void setDistributorid(String distributorid) {
            this.distributorid = distributorid;
        }

        public String getDistributorname() {
            return distributorname;
        }

        public void setDistributorname(String distributorname) {
            this.distributorname = distributorname;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }
    }
}
