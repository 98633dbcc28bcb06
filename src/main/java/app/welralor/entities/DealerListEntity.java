/*
 * Models a JSON response that lists purchase sources under the data key, next to the status and
 * error inherited from BaseEntity. Each Data entry holds a name in purchasefrom and a contact in
 * purchasefromcontact, both as strings. Data is a static nested class with a no-argument
 * constructor, so it can be created without an enclosing DealerListEntity.
 */
package app.welralor.entities;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class DealerListEntity extends BaseEntity  implements Serializable {

        @SerializedName("data")
        public ArrayList<Data> arr_data;

        public ArrayList<Data> getArr_data() {
            return arr_data;
        }

        public void setArr_data(ArrayList<Data> arr_data) {
            this.arr_data = arr_data;
        }


    public DealerListEntity(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    public DealerListEntity(boolean status, errordata error, ArrayList<Data> arr_data) {
        super(status, error);
        this.arr_data = arr_data;
    }

    public static class Data implements Serializable {
        @SerializedName("purchasefrom")
        public String purchasefrom;

        public String getPurchasefrom() {
            return purchasefrom;
        }

        public void setPurchasefrom(String purchasefrom) {
            this.purchasefrom = purchasefrom;
        }

        public String getPurchasefromcontact() {
            return purchasefromcontact;
        }

        public void setPurchasefromcontact(String purchasefromcontact) {
            this.purchasefromcontact = purchasefromcontact;
        }

        /**
         * Declared after its accessors but mapped the same way as purchasefrom; the order of
         * declaration has no effect on JSON mapping.
         */
        @SerializedName("purchasefromcontact")
        public String purchasefromcontact;
        public Data() {
        }


        public Data(String purchasefrom, String purchasefromcontact) {
            this.purchasefrom = purchasefrom;
            this.purchasefromcontact = purchasefromcontact;
        }
    }
}
