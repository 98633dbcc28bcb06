package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One inquiry, read for editing, in the older envelope.
 */
public class InquiryRecordEntity extends BaseEntity implements Serializable {
    @SerializedName("data")
    private ArrayList<Data> data;

    public InquiryRecordEntity() {
    }

    public ArrayList<Data> getData() {
        return data;
    }

    public static class Data implements Serializable {
        @SerializedName("inquiryid")
        private String inquiryid;

        @SerializedName("title")
        public String title;

        @SerializedName("inquireremail")
        public String inquireremail;

        @SerializedName("date")
        public String date;

        @SerializedName("description")
        public String description;

        @SerializedName("inquirytypeid")
        public String inquirytypeId;

        @SerializedName("inquirytypename")
        public String inquirytypename;

        @SerializedName("remarks")
        public String remarks;

        @SerializedName("assignedto")
        public String assignedto;

        @SerializedName("clientid")
        public String clientid;

        @SerializedName("clientname")
        public String clientname;

        public Data() {
        }

        public String getInquiryid() {
            return inquiryid;
        }

        public String getInquirytypename() {
            return inquirytypename;
        }
    }
}
