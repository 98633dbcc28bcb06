package app.welralor.entities;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Items that can be picked for a planned visit, read from the "data" key.
 */
public class GetLeadItemParentDataEntity extends BaseEntity implements Serializable {
    @SerializedName("data")
    public ArrayList<Data> arr_data;

    public GetLeadItemParentDataEntity() {
    }

    public static class Data implements Serializable {
        @SerializedName("id")
        private int id;

        @SerializedName("name")
        private String name;

        public Data() {
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
