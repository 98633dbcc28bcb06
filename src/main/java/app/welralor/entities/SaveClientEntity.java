package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply to saving a client, in the older envelope; "data" holds the new client's id.
 */
public class SaveClientEntity extends BaseEntity implements Serializable {
    @SerializedName("data")
    public ArrayList<Data> data;

    public SaveClientEntity() {
    }

    public ArrayList<Data> getData() {
        return data;
    }

    public static class Data implements Serializable {
        @SerializedName("clientid")
        public String clientid;

        public Data() {
        }
    }
}
