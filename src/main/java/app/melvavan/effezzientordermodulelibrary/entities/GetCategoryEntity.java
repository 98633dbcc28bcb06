package app.melvavan.effezzientordermodulelibrary.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Category list for the quick order screen, read from the "data" key.
 */
public class GetCategoryEntity extends BaseEntity implements Serializable {

    @SerializedName("data")
    public ArrayList<Data> arr_data;

    public GetCategoryEntity() {
    }

    public ArrayList<Data> getArr_data() {
        return arr_data;
    }

    public static class Data implements Serializable {
        @SerializedName("categoryname")
        private String categoryname;

        public Data() {
        }

        public String getCategoryname() {
            return categoryname;
        }
    }
}
