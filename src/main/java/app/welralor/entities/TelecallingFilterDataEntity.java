package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The filter chosen on the tele-calling filter dialog, kept to prefill it the next time.
 */
public class TelecallingFilterDataEntity implements Serializable {
    @SerializedName("clientname")
    private String clientname;

    @SerializedName("clientid")
    private String clientid;

    @SerializedName("followupdate")
    private String followupdate;

    @SerializedName("campaignname")
    private String campaignname;

    @SerializedName("campaignid")
    private String campaignid;

    @SerializedName("employeeid")
    private String employeeid;

    @SerializedName("employeename")
    private String employeename;

    @SerializedName("statusname")
    private String statusname;

    @SerializedName("statusid")
    private String statusid;

    @SerializedName("startdate")
    private String startdate;

    @SerializedName("enddate")
    private String enddate;

    public TelecallingFilterDataEntity() {
    }

    public TelecallingFilterDataEntity(String clientname, String clientid, String followupdate, String campaignname, String campaignid, String employeeid, String employeename, String statusname, String statusid, String startdate, String enddate) {
        this.clientname = clientname;
        this.clientid = clientid;
        this.followupdate = followupdate;
        this.campaignname = campaignname;
        this.campaignid = campaignid;
        this.employeeid = employeeid;
        this.employeename = employeename;
        this.statusname = statusname;
        this.statusid = statusid;
        this.startdate = startdate;
        this.enddate = enddate;
    }

    public String getClientname() {
        return clientname;
    }

    public String getClientid() {
        return clientid;
    }

    public String getFollowupdate() {
        return followupdate;
    }

    public String getCampaignname() {
        return campaignname;
    }

    public String getCampaignid() {
        return campaignid;
    }

    public String getEmployeeid() {
        return employeeid;
    }

    public String getEmployeename() {
        return employeename;
    }

    public String getStatusname() {
        return statusname;
    }

    public String getStatusid() {
        return statusid;
    }

    public String getStartdate() {
        return startdate;
    }

    public String getEnddate() {
        return enddate;
    }
}
