/*
 * Carries a Gson-filled reply whose "data" array lists forex card numbers, one Data per element.
 * getArr_data() returns that list itself, or null when the key is missing.
 */
package app.welralor.entitiesCRM;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ForexCardListEntity extends BaseEntity implements Serializable {

    @SerializedName("data")
    public ArrayList<Data> arr_data;

    public ForexCardListEntity() {
    }

    public ForexCardListEntity(boolean success, errordata errordata, ArrayList<Data> arr_data) {
        super(success, errordata);
        this.arr_data = arr_data;
    }

    public ArrayList<Data> getArr_data() {
        return arr_data;
    }

    public void setArr_data(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    public static class Data implements Serializable {
        /**
         * Kept as a String, so leading zeros or separators in the number survive as sent; nothing
         * checks its format.
         */
        @SerializedName("forexcardnumber")
        public String forexcardnumber;

        public Data() {
        }

        public Data(String forexcardnumber) {
            this.forexcardnumber = forexcardnumber;
        }

        public String getForexcardnumber() {
            return forexcardnumber;
        }

        public void setForexcardnumber(String forexcardnumber) {
            this.forexcardnumber = forexcardnumber;
        }
    }
}
