/*
 * Holds a response's "data" array of address types, each a name and an id kept as strings. The
 * three-argument constructor passes status and error data to BaseEntity.
 */
package app.melvavan.effezzientordermodulelibrary.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderModuleAddressTypeEntity  extends BaseEntity implements Serializable {
    @SerializedName("data")
    public ArrayList<Data> arr_data;
    public OrderModuleAddressTypeEntity() {
    }

    public OrderModuleAddressTypeEntity(boolean status, errordata errordata, ArrayList<Data> arr_data) {
        super(status, errordata);
        this.arr_data = arr_data;
    }

    public ArrayList<Data> getArr_data() {
        return arr_data;
    }

    public void setArr_data(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }
    /**
     * Static nested, so entries are created without an outer instance. The constructor takes the
     * name first and the id second; both are Strings, so swapped arguments compile without error.
     */
    public static class Data implements Serializable {
        @SerializedName("addresstypename")
        public String addresstypename;

        @SerializedName("addresstypeid")
        public String addresstypeid;
        public Data() {
        }

        public Data(String addresstypename, String addresstypeid) {
            this.addresstypename = addresstypename;
            this.addresstypeid = addresstypeid;
        }

        public String getAddresstypename() {
            return addresstypename;
        }

        public void setAddresstypename(String addresstypename) {
            this.addresstypename = addresstypename;
        }

        public String getAddresstypeid() {
            return addresstypeid;
        }

        public void setAddresstypeid(String addresstypeid) {
            this.addresstypeid = addresstypeid;
        }
    }
}
