/*
 * Holds the reply to a telecalling record request: a success flag and error details in the CRM
 * base class, plus a JSON array "data" of call entries. Gson maps each element of the array to one
 * Data object through the @SerializedName keys. Every Data field, ids and dates included, is a raw
 * String that is stored and returned without parsing or checks.
 */
package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Extends the CRM BaseEntity, so errordata is the nested type of that class, not the one the task
 * record entity uses.
 */
public class GetTeleCaalingReocrdEntity extends app.welralor.entitiesCRM.BaseEntity {

    /**
     * Public and also reachable through getters and setters. Any code can read or replace the list
     * directly, and it is null when the reply has no "data" key.
     */
    @SerializedName("data")
    public ArrayList<Data> arr_data;

    /**
     * The only constructor. It passes success and errordata to the CRM base class and stores the
     * caller's list by reference.
     */
    public GetTeleCaalingReocrdEntity(boolean success, app.welralor.entitiesCRM.BaseEntity.errordata errordata, ArrayList<Data> arr_data) {
        super(success, errordata);
        this.arr_data = arr_data;
    }

    public ArrayList<Data> getArr_data() {
        return arr_data;
    }

    public void setArr_data(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    /**
     * One telecalling entry. It is a non-static inner class, so code that builds one directly
     * needs an enclosing instance, as in record.new Data(...).
     */
    public class Data implements Serializable {
        @SerializedName("telecallingid")
        private String telecallingid;

        @SerializedName("telecallingname")
        private String telecallingname;

        @SerializedName("startdate")
        private String startdate;

        @SerializedName("contactpersonno")
        private String contactpersonno;

        /**
         * Unlike the int clientid in the task entity, clientid here is a String, so a numeric id
         * sent by the server arrives as text.
         */
        @SerializedName("clientid")
        private String clientid;

        @SerializedName("enddate")
        private String enddate;

        @SerializedName("status")
        private String status;

        /**
         * The key keeps the spelling "telecaalingassigneename". The server has to send exactly
         * that key, or the field stays null.
         */
        @SerializedName("telecaalingassigneename")
        private String telecaalingassigneename;

        @SerializedName("remark")
        private String remark;

        @SerializedName("clientname")
        private String clientname;

        @SerializedName("telecallingassigneeid")
        private String telecallingassigneeid;

        /**
         * status and statusid are separate keys, both kept as Strings, and nothing here keeps them
         * consistent with each other.
         */
        @SerializedName("statusid")
        private String statusid;

        @SerializedName("telecallingitems")
        private String telecallingitems;

        @SerializedName("telecallingitemsid")
        private String telecallingitemsid;

        @SerializedName("nextfollowupdate")
        private String nextfollowupdate;

        @SerializedName("campaignname")
        private String campaignname;

        @SerializedName("campaignid")
        private String campaignid;

        /**
         * Seventeen String parameters assigned in order. Swapping two arguments still compiles and
         * silently puts data in the wrong field. There is no no-argument constructor.
         */
        public Data(String telecallingid, String telecallingname, String startdate, String contactpersonno, String clientid, String enddate, String status, String telecaalingassigneename, String remark, String clientname, String telecallingassigneeid, String statusid, String telecallingitems, String telecallingitemsid, String nextfollowupdate, String campaignname, String campaignid) {
            this.telecallingid = telecallingid;
            this.telecallingname = telecallingname;
            this.startdate = startdate;
            this.contactpersonno = contactpersonno;
            this.clientid = clientid;
            this.enddate = enddate;
            this.status = status;
            this.telecaalingassigneename = telecaalingassigneename;
            this.remark = remark;
            this.clientname = clientname;
            this.telecallingassigneeid = telecallingassigneeid;
            this.statusid = statusid;
            this.telecallingitems = telecallingitems;
            this.telecallingitemsid = telecallingitemsid;
            this.nextfollowupdate = nextfollowupdate;
            this.campaignname = campaignname;
            this.campaignid = campaignid;
        }

        public String getTelecallingid() {
            return telecallingid;
        }

        public void setTelecallingid(String telecallingid) {
            this.telecallingid = telecallingid;
        }

        public String getTelecallingname() {
            return telecallingname;
        }

        public void setTelecallingname(String telecallingname) {
            this.telecallingname = telecallingname;
        }

        public String getStartdate() {
            return startdate;
        }

        public void setStartdate(String startdate) {
            this.startdate = startdate;
        }

        public String getContactpersonno() {
            return contactpersonno;
        }

        public void setContactpersonno(String contactpersonno) {
            this.contactpersonno = contactpersonno;
        }

        public String getClientid() {
            return clientid;
        }

        public void setClientid(String clientid) {
            this.clientid = clientid;
        }

        public String getEnddate() {
            return enddate;
        }

        public void setEnddate(String enddate) {
            this.enddate = enddate;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getTelecaalingassigneename() {
            return telecaalingassigneename;
        }

        public void setTelecaalingassigneename(String telecaalingassigneename) {
            this.telecaalingassigneename = telecaalingassigneename;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getClientname() {
            return clientname;
        }

        public void setClientname(String clientname) {
            this.clientname = clientname;
        }

        public String getTelecallingassigneeid() {
            return telecallingassigneeid;
        }

        public void setTelecallingassigneeid(String telecallingassigneeid) {
            this.telecallingassigneeid = telecallingassigneeid;
        }

        public String getStatusid() {
            return statusid;
        }

        public void setStatusid(String statusid) {
            this.statusid = statusid;
        }

        public String getTelecallingitems() {
            return telecallingitems;
        }

        public void setTelecallingitems(String telecallingitems) {
            this.telecallingitems = telecallingitems;
        }

        public String getTelecallingitemsid() {
            return telecallingitemsid;
        }

        public void setTelecallingitemsid(String telecallingitemsid) {
            this.telecallingitemsid = telecallingitemsid;
        }

        public String getNextfollowupdate() {
            return nextfollowupdate;
        }

        public void setNextfollowupdate(String nextfollowupdate) {
            this.nextfollowupdate = nextfollowupdate;
        }

        public String getCampaignname() {
            return campaignname;
        }

        public void setCampaignname(String campaignname) {
            this.campaignname = campaignname;
        }

        public String getCampaignid() {
            return campaignid;
        }

        public void setCampaignid(String campaignid) {
            this.campaignid = campaignid;
        }
    }


}
