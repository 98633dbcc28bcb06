/*
 * Models a reply listing currency types on top of BaseEntity's status, error and paging fields.
 * Gson maps the JSON key "data" to arr_data, and each element becomes a CurrencyTypeData with an
 * id and a display name, both strings.
 */
package app.welralor.entitiesCRM;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class CurrencyTypeCRMEntity extends BaseEntity implements Serializable {

    @SerializedName("data")
    public ArrayList<CurrencyTypeData> arr_data;


    public CurrencyTypeCRMEntity() {
    }

    /**
     * Only status and error go to BaseEntity; the list reference is kept as passed.
     */
    public CurrencyTypeCRMEntity(boolean statuscode, errordata error, ArrayList<CurrencyTypeData> arr_data) {
        super(statuscode, error);
        this.arr_data = arr_data;
    }

    public ArrayList<CurrencyTypeData> getArr_data() {
        return arr_data;
    }

    public void setArr_data(ArrayList<CurrencyTypeData> arr_data) {
        this.arr_data = arr_data;
    }

    /**
     * Static nested with a no-argument constructor, so Gson can build each row directly; keys
     * missing from an element leave the matching field null.
     */
    public static class CurrencyTypeData implements Serializable {


        @SerializedName("currencytypeid")
        public String currencytypeid;

        @SerializedName("currencytypename")
        public String currencytypename;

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

        public CurrencyTypeData() {
        }

        public CurrencyTypeData(String currencytypeid, String currencytypename) {
            this.currencytypeid = currencytypeid;
            this.currencytypename = currencytypename;
        }
    }
}
