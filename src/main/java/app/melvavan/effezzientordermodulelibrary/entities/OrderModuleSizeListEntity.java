package app.melvavan.effezzientordermodulelibrary.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Sizes offered for a product, read from the "data" key.
 */
public class OrderModuleSizeListEntity extends BaseEntity implements Serializable {

    @SerializedName("data")
    public ArrayList<Data> arr_data;

    public OrderModuleSizeListEntity() {
    }

    public ArrayList<Data> getArr_data() {
        return arr_data;
    }

    public static class Data implements Serializable {
        @SerializedName("sizename")
        private String sizename;

        @SerializedName("islimitedstock")
        private boolean islimitedstock;

        public Data() {
        }

        public String getSizename() {
            return sizename;
        }

        public boolean isIslimitedstock() {
            return islimitedstock;
        }
    }
}
