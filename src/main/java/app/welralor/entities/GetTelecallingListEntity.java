/*
 * Models one page of tele-calling records. Gson fills arr_data from the "data" key and the paging
 * numbers currentPage, lastPage and nextPage from keys of the same names, while BaseEntity holds
 * success, error and its own paging values. Each Data row is a static nested class that is both
 * Serializable and Parcelable, so rows can travel in Android Intents or Bundles, provided
 * writeToParcel and the Parcel constructor keep the same field order. Rows are equal when their
 * telecallingid matches, so a bare id built with the one-argument constructor is enough to find a
 * row in a list.
 */
package app.welralor.entities;

import android.os.Parcel;
import android.os.Parcelable;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class GetTelecallingListEntity extends BaseEntity {

    /**
     * Public and also behind a getter and setter; both return the same list object, so edits made
     * through either are visible through the other.
     */
    @SerializedName("data")
    public ArrayList<Data> arr_data;

    /**
     * Paging state parsed from the reply. These fields are declared in this class and are distinct
     * from any paging values that BaseEntity stores.
     */
    @SerializedName("currentPage")
    private int currentPage;
    @SerializedName("lastPage")
    private int lastPage;
    @SerializedName("nextPage")
    private int nextPage;

    /**
     * Gson can use this no-argument constructor when parsing, so the paging ints start at 0 and
     * the list at null until the matching JSON keys are applied.
     */
    public GetTelecallingListEntity() {
        super();
    }

    /**
     * page, lastPage and nextPage go to the BaseEntity constructor, while currentPage, lastPage1
     * and nextPage1 set this class's own fields; the two sets are stored separately, so passing
     * lastPage 5 and lastPage1 3 leaves this class's lastPage at 3.
     */
    public GetTelecallingListEntity(boolean success, BaseEntity.errordata error, int page, int lastPage, int nextPage, ArrayList<Data> arr_data, int currentPage, int lastPage1, int nextPage1) {
        super(success, error, page, lastPage, nextPage);
        this.arr_data = arr_data;
        this.currentPage = currentPage;
        this.lastPage = lastPage1;
        this.nextPage = nextPage1;
    }

    public ArrayList<Data> getArr_data() {
        return arr_data;
    }

    public void setArr_data(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    /**
     * Static nested, unlike the Data classes of the sibling entities, so CREATOR can build a row
     * from a Parcel without any enclosing entity instance.
     */
    public static class Data implements Serializable, Parcelable {

        @SerializedName("telecallingid")
        private String telecallingid;
        @SerializedName("telecallingname")
        private String telecallingname;
        @SerializedName("startdate")
        private String startdate;
        @SerializedName("enddate")
        private String enddate;
        @SerializedName("clientid")
        private String clientid;
        @SerializedName("clientname")
        private String clientname;
        @SerializedName("assignedid")
        private String assignedid;
        @SerializedName("assignedname")
        private String assignedname;
        /**
         * An int, so Gson fills it from a JSON number and leaves it at 0 when the key is absent;
         * it is the only field written to the parcel with writeInt.
         */
        @SerializedName("statusid")
        private int statusid;
        @SerializedName("status")
        private String status;
        @SerializedName("statuscolor")
        private String statuscolor;
        @SerializedName("telecallingproductid")
        private String telecallingproductid;
        /**
         * The JSON key is "telecallingitems", not a product-name key; Gson matches on the key, so
         * this field holds whatever that key carries.
         */
        @SerializedName("telecallingitems")
        private String telecallingproductname;
        @SerializedName("comment")
        private String comment;
        @SerializedName("nextfollowupdate")
        private String nextfollowupdate;
        @SerializedName("campaignid")
        private String campaignid;
        @SerializedName("campaignname")
        private String campaignname;
        @SerializedName("contactpersonno")
        private String contactpersonno;
        @SerializedName("distributorcustomermapid")
        private String distributorcustomermapid;
        /**
         * Filled from the "customertypeid" key, so it holds whatever that key carries regardless
         * of the field name.
         */
        @SerializedName("customertypeid")
        private String customertype;
        @SerializedName("lastcomment")
        private String lastcomment;
        @SerializedName("orderstatusid")
        private String orderstatusid;
        @SerializedName("orderstatus")
        private String orderstatus;
        @SerializedName("orderamount")
        private String orderamount;
        /**
         * Boxed Boolean, so it stays null when the key is missing.
         */
        @SerializedName("iscustomerappdownload")
        private Boolean iscustomerappdownload;


        /**
         * Sets only telecallingid and leaves every other field null or 0. Because equals compares
         * telecallingid alone, such an object is enough to find or remove the matching row with
         * indexOf, contains or remove.
         */
        public Data(String telecallingid) {
            this.telecallingid = telecallingid;
        }


        /**
         * The parameter order differs from the field order: iscustomerappdownload comes before
         * distributorcustomermapid here, so callers must follow this list, and because most
         * parameters are Strings a swapped pair would still compile.
         */
        public Data(String telecallingid, String telecallingname, String startdate, String enddate, String clientid,
                    String clientname, String assignedid, String assignedname, int statusid, String status, String statuscolor,
                    String telecallingproductid, String telecallingproductname, String comment, String nextfollowupdate, String campaignid,
                    String campaignname, String contactpersonno, Boolean iscustomerappdownload, String distributorcustomermapid,
                    String customertype, String lastcomment, String orderstatusid, String orderstatus, String orderamount) {
            this.telecallingid = telecallingid;
            this.telecallingname = telecallingname;
            this.startdate = startdate;
            this.enddate = enddate;
            this.clientid = clientid;
            this.clientname = clientname;
            this.assignedid = assignedid;
            this.assignedname = assignedname;
            this.statusid = statusid;
            this.status = status;
            this.statuscolor = statuscolor;
            this.telecallingproductid = telecallingproductid;
            this.telecallingproductname = telecallingproductname;
            this.comment = comment;
            this.nextfollowupdate = nextfollowupdate;
            this.campaignid = campaignid;
            this.campaignname = campaignname;
            this.contactpersonno = contactpersonno;
            this.iscustomerappdownload = iscustomerappdownload;
            this.distributorcustomermapid = distributorcustomermapid;
            this.customertype = customertype;
            this.lastcomment = lastcomment;
            this.orderstatusid = orderstatusid;
            this.orderstatus = orderstatus;
            this.orderamount = orderamount;
        }

        /**
         * Reads values in exactly the order writeToParcel writes them, with readInt in ninth place
         * for statusid. A Parcel stores no field names, so adding, dropping or reordering a line
         * on either side shifts every later value into the wrong field.
         */
        protected Data(Parcel in) {
            telecallingid = in.readString();
            telecallingname = in.readString();
            startdate = in.readString();
            enddate = in.readString();
            clientid = in.readString();
            clientname = in.readString();
            assignedid = in.readString();
            assignedname = in.readString();
            statusid = in.readInt();
            status = in.readString();
            statuscolor = in.readString();
            telecallingproductid = in.readString();
            telecallingproductname = in.readString();
            comment = in.readString();
            nextfollowupdate = in.readString();
            campaignid = in.readString();
            campaignname = in.readString();
            contactpersonno = in.readString();
            distributorcustomermapid = in.readString();
            customertype = in.readString();
            lastcomment = in.readString();
            orderstatusid = in.readString();
            orderstatus = in.readString();
            orderamount = in.readString();
        }

        /**
         * Android looks up this public static CREATOR field to rebuild rows from a Parcel, for
         * example when a list of Data is read back from an Intent extra.
         */
        public final static Creator<Data> CREATOR = new Creator<Data>() {


            public Data createFromParcel(Parcel in) {
                return new Data(in);
            }

            // Returns an array of the requested size with every slot null; the caller fills it
            // afterwards.
            public Data[] newArray(int size) {
                return (new Data[size]);
            }

        };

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

        public String getEnddate() {
            return enddate;
        }

        public void setEnddate(String enddate) {
            this.enddate = enddate;
        }

        public String getClientid() {
            return clientid;
        }

        public void setClientid(String clientid) {
            this.clientid = clientid;
        }

        public String getClientname() {
            return clientname;
        }

        public void setClientname(String clientname) {
            this.clientname = clientname;
        }

        public String getAssignedid() {
            return assignedid;
        }

        public void setAssignedid(String assignedid) {
            this.assignedid = assignedid;
        }

        public String getAssignedname() {
            return assignedname;
        }

        public void setAssignedname(String assignedname) {
            this.assignedname = assignedname;
        }

        public int getStatusid() {
            return statusid;
        }

        public void setStatusid(int statusid) {
            this.statusid = statusid;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getStatuscolor() {
            return statuscolor;
        }

        public void setStatuscolor(String statuscolor) {
            this.statuscolor = statuscolor;
        }

        public String getTelecallingproductid() {
            return telecallingproductid;
        }

        public void setTelecallingproductid(String telecallingproductid) {
            this.telecallingproductid = telecallingproductid;
        }

        public String getTelecallingproductname() {
            return telecallingproductname;
        }

        public void setTelecallingproductname(String telecallingproductname) {
            this.telecallingproductname = telecallingproductname;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getNextfollowupdate() {
            return nextfollowupdate;
        }

        public void setNextfollowupdate(String nextfollowupdate) {
            this.nextfollowupdate = nextfollowupdate;
        }

        public String getCampaignid() {
            return campaignid;
        }

        public void setCampaignid(String campaignid) {
            this.campaignid = campaignid;
        }

        public String getCampaignname() {
            return campaignname;
        }

        public void setCampaignname(String campaignname) {
            this.campaignname = campaignname;
        }

        public String getContactpersonno() {
            return contactpersonno;
        }

        public void setContactpersonno(String contactpersonno) {
            this.contactpersonno = contactpersonno;
        }

        public Boolean getIscustomerappdownload() {
            return iscustomerappdownload;
        }

        public void setIscustomerappdownload(Boolean iscustomerappdownload) {
            this.iscustomerappdownload = iscustomerappdownload;
        }

        public String getDistributorcustomermapid() {
            return distributorcustomermapid;
        }

        public void setDistributorcustomermapid(String distributorcustomermapid) {
            this.distributorcustomermapid = distributorcustomermapid;
        }

        public String getCustomertype() {
            return customertype;
        }

        public void setCustomertype(String customertype) {
            this.customertype = customertype;
        }

        public String getLastcomment() {
            return lastcomment;
        }

        public void setLastcomment(String lastcomment) {
            this.lastcomment = lastcomment;
        }

        public String getOrderstatusid() {
            return orderstatusid;
        }

        public void setOrderstatusid(String orderstatusid) {
            this.orderstatusid = orderstatusid;
        }

        public String getOrderstatus() {
            return orderstatus;
        }

        public void setOrderstatus(String orderstatus) {
            this.orderstatus = orderstatus;
        }

        public String getOrderamount() {
            return orderamount;
        }

        public void setOrderamount(String orderamount) {
            this.orderamount = orderamount;
        }

        @Override
        public boolean equals(Object obj) {
            // Identity shortcut first, then a type check that also covers null, since null
            // instanceof Data is false.
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Data)) {
                return false;
            }

            Data customer = (Data) obj;
            // Compares only telecallingid, so two rows with the same id but a different status or
            // comment are equal. This row's id must be non-null or the call throws
            // NullPointerException, while a null id on the other row just yields false.
            return getTelecallingid().equals(customer.getTelecallingid());
        }


        /**
         * Writes 24 values: the eight Strings from telecallingid to assignedname, then statusid as
         * an int, then fifteen Strings from status to orderamount. The Parcel constructor must
         * read them back in this same sequence.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(telecallingid);
            parcel.writeString(telecallingname);
            parcel.writeString(startdate);
            parcel.writeString(enddate);
            parcel.writeString(clientid);
            parcel.writeString(clientname);
            parcel.writeString(assignedid);
            parcel.writeString(assignedname);
            parcel.writeInt(statusid);
            parcel.writeString(status);
            parcel.writeString(statuscolor);
            parcel.writeString(telecallingproductid);
            parcel.writeString(telecallingproductname);
            parcel.writeString(comment);
            parcel.writeString(nextfollowupdate);
            parcel.writeString(campaignid);
            parcel.writeString(campaignname);
            parcel.writeString(contactpersonno);
            parcel.writeString(distributorcustomermapid);
            parcel.writeString(customertype);
            parcel.writeString(lastcomment);
            parcel.writeString(orderstatusid);
            parcel.writeString(orderstatus);
            parcel.writeString(orderamount);

        }

        @Override
        public int describeContents() {
            // 0 means the parcel carries no file descriptors or other special objects.
            return 0;
        }

    }

}
