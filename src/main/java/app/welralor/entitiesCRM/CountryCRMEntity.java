/*
 * Models a reply listing countries on top of the envelope fields from BaseEntity. It does not name
 * Serializable itself but is serializable through BaseEntity. Gson fills arr_data from the JSON
 * key "data", with one CountryData per element.
 */
package app.welralor.entitiesCRM;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class CountryCRMEntity extends BaseEntity {

    @SerializedName("data")
    public ArrayList<CountryData> arr_data;

    public CountryCRMEntity() {
    }

    /**
     * Paging counters are not set here and stay 0.
     */
    public CountryCRMEntity(boolean statuscode, errordata error, ArrayList<CountryData> arr_data) {
        super(statuscode, error);
        this.arr_data = arr_data;
    }

    public ArrayList<CountryData> getArr_data() {
        return arr_data;
    }

    public void setArr_data(ArrayList<CountryData> arr_data) {
        this.arr_data = arr_data;
    }

    /**
     * Each row keeps a country id, a country name and a foreigntourid string taken from the JSON
     * key of the same name. All three are strings, and any key absent from the reply leaves its
     * field null.
     */
    public static class CountryData implements Serializable {


        @SerializedName("countryid")
        public String countryid;

        @SerializedName("countryname")
        public String countryname;

        @SerializedName("foreigntourid")
        public String foreigntourid;


        public String getCountryid() {
            return countryid;
        }

        public void setCountryid(String countryid) {
            this.countryid = countryid;
        }

        public String getCountryname() {
            return countryname;
        }

        public void setCountryname(String countryname) {
            this.countryname = countryname;
        }

        public String getForeigntourid() {
            return foreigntourid;
        }

        public void setForeigntourid(String foreigntourid) {
            this.foreigntourid = foreigntourid;
        }

        public CountryData() {
        }

        public CountryData(String countryid, String countryname, String foreigntourid) {
            this.countryid = countryid;
            this.countryname = countryname;
            this.foreigntourid = foreigntourid;
        }
    }
}
