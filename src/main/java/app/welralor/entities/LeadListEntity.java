package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One page of the lead list, in the older envelope, with the paging numbers.
 */
public class LeadListEntity extends BaseEntity implements Serializable {
    @SerializedName("data")
    private ArrayList<LeadListData> data;

    @SerializedName("current")
    private int current;

    @SerializedName("last")
    private int last;

    @SerializedName("next")
    private int next;

    public LeadListEntity() {
    }

    public ArrayList<LeadListData> getData() {
        return data;
    }

    public int getCurrent() {
        return current;
    }

    public int getLast() {
        return last;
    }

    public int getNext() {
        return next;
    }

    public static class LeadListData implements Serializable {
        @SerializedName("category")
        public String category;

        @SerializedName("clientname")
        public String clientname;

        @SerializedName("leadname")
        public String leadname;

        @SerializedName("leadstartdate")
        public String leadstartdate;

        @SerializedName("leadenddate")
        public String leadenddate;

        @SerializedName("leadid")
        public String leadid;

        @SerializedName("leadstatus")
        public String leadstatus;

        @SerializedName("leadpriority")
        public String leadpriority;

        @SerializedName("contactperson")
        public String contactperson;

        @SerializedName("contactdetail")
        public String contactdetail;

        @SerializedName("leadtypename")
        public String leadtypename;

        @SerializedName("itemlist")
        public String itemlist;

        @SerializedName("leadtypeid")
        public int leadtypeid;

        @SerializedName("brandname")
        public String brandname;

        @SerializedName("brandid")
        public String brandid;

        public LeadListData() {
        }

        public LeadListData(String category, String clientname, String leadname, String leadstartdate, String leadenddate, String leadid, String leadstatus, String leadpriority, String contactperson, String contactdetail, String leadtypename, String itemlist, int leadtypeid, String brandname, String brandid) {
            this.category = category;
            this.clientname = clientname;
            this.leadname = leadname;
            this.leadstartdate = leadstartdate;
            this.leadenddate = leadenddate;
            this.leadid = leadid;
            this.leadstatus = leadstatus;
            this.leadpriority = leadpriority;
            this.contactperson = contactperson;
            this.contactdetail = contactdetail;
            this.leadtypename = leadtypename;
            this.itemlist = itemlist;
            this.leadtypeid = leadtypeid;
            this.brandname = brandname;
            this.brandid = brandid;
        }

        public String getCategory() {
            return category;
        }

        public String getClientname() {
            return clientname;
        }

        public String getLeadname() {
            return leadname;
        }

        public String getLeadstartdate() {
            return leadstartdate;
        }

        public String getLeadenddate() {
            return leadenddate;
        }

        public String getLeadid() {
            return leadid;
        }

        public String getLeadstatus() {
            return leadstatus;
        }

        public String getLeadpriority() {
            return leadpriority;
        }

        public String getContactperson() {
            return contactperson;
        }

        public String getContactdetail() {
            return contactdetail;
        }

        public String getBrandname() {
            return brandname;
        }
    }
}
