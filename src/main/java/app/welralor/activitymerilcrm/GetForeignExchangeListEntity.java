/*
 * Gson model for a reply listing foreign exchange records: status and error details come from
 * BaseEntity, and the JSON "data" array fills arr_data with Data rows.
 */
package app.welralor.activitymerilcrm;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class GetForeignExchangeListEntity extends BaseEntity implements Serializable
{
    /**
     * Has no initializer, so it stays null when the reply has no "data" key.
     */
    @SerializedName("data")
    public ArrayList<GetForeignExchangeListEntity.Data> arr_data;

    /**
     * Gives Gson a no-argument constructor for building the object before it fills the fields from
     * JSON.
     */
    public GetForeignExchangeListEntity ()
    {
    }

    /**
     * statuscode and errordata go to BaseEntity; only the row list is kept here.
     */
    public GetForeignExchangeListEntity(boolean statuscode, errordata errordata, ArrayList<Data> arr_data) {
        super(statuscode, errordata);
        this.arr_data = arr_data;
    }

    public ArrayList<GetForeignExchangeListEntity.Data> getArr_data() {
        return arr_data;
    }

    public void setArr_data(ArrayList<GetForeignExchangeListEntity.Data> arr_data) {
        this.arr_data = arr_data;
    }

    /**
     * One exchange row. All four values are kept as the strings received, so any number or date
     * parsing is left to whoever reads them.
     */
    public class Data implements Serializable
    {

        @SerializedName("foreignexchangeid")
        private String foreignexchangeid;

        @SerializedName("date")
        private String date;

        @SerializedName("exchange")
        private String exchange;

        @SerializedName("amount")
        private String amount;

        /**
         * No-argument constructor for building a row before its fields are set from JSON.
         */
        public Data() {}

        public Data(String foreignexchangeid, String date, String exchange, String amount) {
            this.foreignexchangeid = foreignexchangeid;
            this.date = date;
            this.exchange = exchange;
            this.amount = amount;
        }

        public String getForeignexchangeid() {
            return foreignexchangeid;
        }

        public void setForeignexchangeid(String foreignexchangeid) {
            this.foreignexchangeid = foreignexchangeid;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getExchange() {
            return exchange;
        }

        public void setExchange(String exchange) {
            this.exchange = exchange;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }
    }
}
