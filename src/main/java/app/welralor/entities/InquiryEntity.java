/*
 * Shapes an inquiry reply: a status, status code and message alongside a list of groups, each
 * group holding a date and the inquiries under it. All values, the status code included, are
 * strings. Every class is Serializable, so a parsed reply can be passed on whole. Mapping relies
 * on the Gson key names in the annotations rather than on the Java names.
 */
package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Declares no constructor, so only the implicit no-argument one exists. It also declares no
 * accessors for its four fields.
 */
public class InquiryEntity implements Serializable {
    @SerializedName("data")
    private ArrayList<Data> data;
    @SerializedName("message")
    private String message;
    @SerializedName("status")
    private String status;
    /**
     * Kept as text, so a numeric comparison needs an explicit parse by the reader.
     */
    @SerializedName("statuscode")
    private String statuscode;


    /**
     * Here the Java field data maps to the key inquirydata, not to data as on the outer class. The
     * two fields named data therefore read different keys.
     */
    public static class Data implements Serializable {
        @SerializedName("inquirydata")
        private ArrayList<InquiryData> data;
        @SerializedName("date")
        private String date;

        /**
         * Nested inside Data and static, so it can be created on its own. The six-argument
         * constructor stores each value unchecked, and the empty one leaves all fields null.
         */
        public static class InquiryData implements Serializable {
            @SerializedName("inquiryticketid")
            private String inquiryticketid;
            @SerializedName("title")
            private String title;
            @SerializedName("inquirername")
            private String inquirername;
            @SerializedName("assignedby")
            private String assignedby;
            @SerializedName("assignedto")
            private String assignedto;
            @SerializedName("ticketno")
            private String ticketno;


            public InquiryData() {

            }

            public InquiryData(String inquiryticketid, String title, String inquirername, String assignedby, String assignedto, String ticketno) {
                this.inquiryticketid = inquiryticketid;
                this.title = title;
                this.inquirername = inquirername;
                this.assignedby = assignedby;
                this.assignedto = assignedto;
                this.ticketno = ticketno;
            }

            public String getInquiryticketid() {
                return inquiryticketid;
            }

            public void setInquiryticketid(String inquiryticketid) {
                this.inquiryticketid = inquiryticketid;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getInquirername() {
                return inquirername;
            }

            public void setInquirername(String inquirername) {
                this.inquirername = inquirername;
            }

            public String getAssignedby() {
                return assignedby;
            }

            public void setAssignedby(String assignedby) {
                this.assignedby = assignedby;
            }

            public String getAssignedto() {
                return assignedto;
            }

            public void setAssignedto(String assignedto) {
                this.assignedto = assignedto;
            }

            public String getTicketno() {
                return ticketno;
            }

            public void setTicketno(String ticketno) {
                this.ticketno = ticketno;
            }

        }
    }
}
