package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply to saving an inquiry, in the older envelope; "data" holds the saved inquiry's id.
 */
public class SaveInquiryEntity extends BaseEntity implements Serializable {
    @SerializedName("data")
    private ArrayList<Data> data;

    public SaveInquiryEntity() {
    }

    public ArrayList<Data> getData() {
        return data;
    }

    public static class Data implements Serializable {
        @SerializedName("inquiryid")
        private String inquiryid;

        public Data() {
        }

        public String getInquiryid() {
            return inquiryid;
        }
    }
}
