/*
 * Holds a decoded server list that pairs payment mode names with currency type ids and names. Gson
 * reads the JSON "data" array into arr_data, and status and error pass to the BaseEntity
 * constructor. Unlike the other entities in this package, both the list and the row fields are
 * private, so callers reach them only through the accessors. Gson fills private fields by
 * reflection.
 */
package app.welralor.entitiesCRM;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ForeignForexCardWiseCurrencyEntity extends BaseEntity implements Serializable {

    /**
     * Private, so getArr_data and setArr_data are the only way to reach it. It is null when "data"
     * is missing.
     */
    @SerializedName("data")
    private ArrayList<Data> arr_data;

    public ForeignForexCardWiseCurrencyEntity(boolean status, errordata error, ArrayList<Data> arr_data) {
        super(status, error);
        // Stores the caller's list directly, without copying.
        this.arr_data = arr_data;
    }

    public ForeignForexCardWiseCurrencyEntity() {
        super();
    }

    /**
     * ForeignForexCardWiseCurrencyEntity.Data and Data name the same type here.
     */
    public ArrayList<ForeignForexCardWiseCurrencyEntity.Data> getArr_data() {
        return arr_data;
    }

    public void setArr_data(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    /**
     * Non-static inner class. Each Data keeps a reference to an enclosing entity, so outside this
     * class it is created as entity.new Data(...). Java serialization of a Data also writes that
     * enclosing entity.
     */
    public class Data implements Serializable {
        /**
         * Each row repeats its payment mode name next to a currency, so one mode can appear in
         * several rows.
         */
        @SerializedName("paymentmodename")
        private String paymentmodename;

        @SerializedName("currencytypeid")
        private String currencytypeid;

        @SerializedName("currencytypename")
        private String currencytypename;

        public Data() {
            super();
        }

        /**
         * Argument order is mode name, currency id, currency name. All three are Strings, so a
         * swap compiles.
         */
        public Data(String paymentmodename, String currencytypeid, String currencytypename) {
            this.paymentmodename = paymentmodename;
            this.currencytypeid = currencytypeid;
            this.currencytypename = currencytypename;
        }

        public String getPaymentmodename() {
            return paymentmodename;
        }

        public void setPaymentmodename(String paymentmodename) {
            this.paymentmodename = paymentmodename;
        }

        public String getCurrencytypeid() {
            return currencytypeid;
        }

        public void setCurrencytypeid(String currencytypeid) {
            this.currencytypeid = currencytypeid;
        }

        public String getCurrencytypename() {
            return currencytypename;
        }

        public void setCurrencytypename(String currencytypename) {
            this.currencytypename = currencytypename;
        }
    }
}
