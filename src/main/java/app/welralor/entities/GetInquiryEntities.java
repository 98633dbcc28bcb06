/*
 * Models an inquiry listing whose response carries its own status, statuscode and message as
 * strings instead of extending BaseEntity. The "data" array is grouped by day: each Data entry
 * pairs a date string with a list of inquirydata records giving a ticket id, title, inquirer,
 * assigner, assignee, ticket number and reference type. Every class here has a no-argument
 * constructor beside the full one, so instances can start empty and be filled through setters or
 * public fields.
 */
package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetInquiryEntities implements Serializable {

    /**
     * Status is text here, unlike the boolean that BaseEntity subclasses pass up, so checks on it
     * must compare strings.
     */
    @SerializedName("status")
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatuscode() {
        return statuscode;
    }

    public void setStatuscode(String statuscode) {
        this.statuscode = statuscode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ArrayList<Data> getData() {
        return data;
    }

    public void setData(ArrayList<Data> data) {
        this.data = data;
    }

    @SerializedName("statuscode")
    private String statuscode;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private ArrayList<Data> data;

    public GetInquiryEntities(String status, String statuscode, String message, ArrayList<Data> data) {
        this.status = status;
        this.statuscode = statuscode;
        this.message = message;
        this.data = data;
    }

    public GetInquiryEntities(){

    }

    /**
     * Non-static inner class; outside code creates it as entities.new Data(), and inquirydata,
     * nested one level deeper, needs a Data instance in turn.
     */
    public class Data implements Serializable
    {
        /**
         * The Java field is capitalized while the JSON key is "date"; the annotation, not the
         * field name, decides the match, and the field is public so it can be read without the
         * getter.
         */
        @SerializedName("date")
        public String Date;

        public String getDate() {
            return Date;
        }

        public void setDate(String date) {
            Date = date;
        }

        public List<inquirydata> getInquiryData() {
            return InquiryData;
        }

        public void setInquiryData(List<inquirydata> inquiryData) {
            InquiryData = inquiryData;
        }

        public Data() {
        }

        public Data(String date, List<inquirydata> inquiryData) {
            Date = date;
            InquiryData = inquiryData;
        }

        /**
         * Declared as a List and filled by Gson from the "inquirydata" array; it stays null when
         * that key is missing.
         */
        @SerializedName("inquirydata")
        public List<inquirydata> InquiryData;

        public class inquirydata implements Serializable
        {
            @SerializedName("inquiryticketid")
            public String InquiryTicketID;

            /**
             * The JSON key is "title" while the field is InquiryTitle, so searching the JSON for
             * the field name will not find it.
             */
            @SerializedName("title")
            public String InquiryTitle;

            @SerializedName("inquirername")
            public String InquirerName;

            @SerializedName("assignedby")
            public String AssignedBy;

            @SerializedName("assignedto")
            public String AssignedTo;

            @SerializedName("ticketno")
            public String TicketNo;

            @SerializedName("reftype")
            public String RefType;

            public String getInquiryTicketID() {
                return InquiryTicketID;
            }

            public void setInquiryTicketID(String inquiryTicketID) {
                InquiryTicketID = inquiryTicketID;
            }

            public String getInquiryTitle() {
                return InquiryTitle;
            }

            public void setInquiryTitle(String inquiryTitle) {
                InquiryTitle = inquiryTitle;
            }

            public String getInquirerName() {
                return InquirerName;
            }

            public void setInquirerName(String inquirerName) {
                InquirerName = inquirerName;
            }

            public String getAssignedBy() {
                return AssignedBy;
            }

            public void setAssignedBy(String assignedBy) {
                AssignedBy = assignedBy;
            }

            public String getAssignedTo() {
                return AssignedTo;
            }

            public void setAssignedTo(String assignedTo) {
                AssignedTo = assignedTo;
            }

            public String getTicketNo() {
                return TicketNo;
            }

            public void setTicketNo(String ticketNo) {
                TicketNo = ticketNo;
            }

            public String getRefType() {
                return RefType;
            }

            public void setRefType(String refType) {
                RefType = refType;
            }

            public inquirydata() {
            }

            /**
             * Seven string arguments in field order; swapped positions still compile because they
             * share one type.
             */
            public inquirydata(String inquiryTicketID, String inquiryTitle, String inquirerName, String assignedBy, String assignedTo, String ticketNo, String refType) {
                InquiryTicketID = inquiryTicketID;
                InquiryTitle = inquiryTitle;
                InquirerName = inquirerName;
                AssignedBy = assignedBy;
                AssignedTo = assignedTo;
                TicketNo = ticketNo;
                RefType = refType;
            }
        }

    }
}
