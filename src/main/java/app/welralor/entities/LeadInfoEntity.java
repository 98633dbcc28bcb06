package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The details of one lead as shown on its info screen and in the call history.
 */
public class LeadInfoEntity implements Serializable {
    @SerializedName("LeadName")
    public String LeadName;

    @SerializedName("ClientName")
    public String ClientName;

    @SerializedName("ContactPerson")
    public String ContactPerson;

    @SerializedName("ContactNum")
    public String ContactNum;

    @SerializedName("contactdetail")
    public String contactdetail;

    @SerializedName("LeadPriority")
    public String LeadPriority;

    @SerializedName("EstimatedValue")
    public String EstimatedValue;

    @SerializedName("LeadDate")
    public String LeadDate;

    @SerializedName("LeadEndDate")
    public String LeadEndDate;

    @SerializedName("brandname")
    private String brandname;

    @SerializedName("Category")
    public String Category;

    @SerializedName("Template")
    public String Template;

    @SerializedName("Owner")
    public String Owner;

    @SerializedName("LeadAssignee")
    public String LeadAssignee;

    @SerializedName("Remark")
    public String Remark;

    @SerializedName("LeadStageName")
    public String LeadStageName;

    @SerializedName("leadtypename")
    public String leadtypename;

    @SerializedName("StatusID")
    public String StatusID;

    public LeadInfoEntity() {
    }

    public String getBrandname() {
        return brandname;
    }
}
