/*
 * Holds one page of distributor records from a paged JSON response and defines the distributor
 * row, which is both parsed from that JSON and stored in the DistributorData table of WelralorDb.
 * The outer type carries only the paging counters and the list of rows. Gson fills these through
 * the @SerializedName keys, and the setters let code build a page by hand. The nested
 * DistributorData carries both Gson's @Expose marks and the table and column annotations, so one
 * class serves as the parsed record and as the stored row.
 */
package app.welralor.SalesDatabaseManager;

import app.welralor.common.WelralorDb;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meltetec.Model;
import com.meltetec.annotation.Column;
import com.meltetec.annotation.PrimaryKey;
import com.meltetec.annotation.Table;

import java.io.Serializable;
import java.util.List;

/**
 * The int counters hold 0 when their keys are missing from the JSON, because Gson leaves unmatched
 * fields at the values set when the object was created.
 */
public class TabDistributorMaster implements Serializable{

    @SerializedName("last")
    private int last;
    @SerializedName("current")
    private int current;
    @SerializedName("numberofItemsperpage")
    private int numberofItemsperpage;
    @SerializedName("first")
    private int first;
    @SerializedName("pageCount")
    private int pageCount;
    @SerializedName("totalCount")
    private int totalCount;
    @SerializedName("next")
    private int next;
    /**
     * Stays null rather than an empty list when the response has no "data" key or sends it as
     * null, so callers must check getData() for null before iterating.
     */
    @SerializedName("data")
    private List<DistributorData> data = null;

    public void setLast(int last) {
        this.last = last;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setNumberofItemsperpage(int numberofItemsperpage) {
        this.numberofItemsperpage = numberofItemsperpage;
    }

    public void setFirst(int first) {
        this.first = first;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setNext(int next) {
        this.next = next;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through
     * getData().
     */
    public void setData(List<DistributorData> data) {
        this.data = data;
    }

    public int getLast() {
        return last;
    }

    public int getCurrent() {
        return current;
    }

    public int getNumberofItemsperpage() {
        return numberofItemsperpage;
    }

    public int getFirst() {
        return first;
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getNext() {
        return next;
    }

    /**
     * Returns the held list directly; a caller can add or remove rows of this page through it.
     */
    public List<DistributorData> getData() {
        return data;
    }

    @Table(database = WelralorDb.class,name = "DistributorData")
    public static class DistributorData extends Model
    {

        /**
         * Id is the primary key column. It has no getter or setter and no constructor assigns it,
         * so nothing in this class reads or writes it.
         */
        @Expose
        @PrimaryKey(name = "Id")
        private Long Id;

        @Expose
        @Column(name = "distributorid")
        private String distributorid;

        @Expose
        @Column(name = "distributorname")
        private String distributorname;

        @Expose
        @Column(name = "ownername")
        private String ownername;
        /**
         * Approval is held as free text like every other column here. The class neither parses nor
         * checks it, so its meaning rests entirely on what the source sends.
         */
        @Expose
        @Column(name = "IsApproved")
        private String IsApproved;
        @Expose
        @Column(name = "shortname")
        private String shortname;

        @Expose
        @Column(name = "distributorcode")
        private String distributorcode;

        @Expose
        @Column(name = "distributortypeid")
        private String distributortypeid;

        @Expose
        @Column(name = "distributorsubtypeid")
        private String distributorsubtypeid;


        @Expose
        @Column(name = "DefaultLocation")
        private String DefaultLocation;


        @Expose
        @Column(name = "beatid")
        private String beatid;


        /**
         * Coordinates are stored as text, so any numeric use needs parsing by the caller. The name
         * longitute is shared by the field, the column and both accessors, so a rename has to
         * change all of them together.
         */
        @Expose
        @Column(name = "latitude")
        private String latitude;

        @Expose
        @Column(name = "longitute")
        private String longitute;

        /**
         * Credit days and credit limit are also text; a value such as "30" is stored exactly as
         * received, with no range or format check.
         */
        @Expose
        @Column(name = "creditindays")
        private String creditindays;

        @Expose
        @Column(name = "creditlimit")
        private String creditlimit;


        @Expose
        @Column(name = "OwnerContactNo")
        private String OwnerContactNo;


        @Expose
        @Column(name = "OwnerEmailID")
        private String OwnerEmailID;

        @Expose
        @Column(name = "ContactPersonName")
        private String ContactPersonName;

        @Expose
        @Column(name = "ContactPersonNo")
        private String ContactPersonNo;

        @Expose
        @Column(name = "ContactPersonEmail")
        private String ContactPersonEmail;

        @Expose
        @Column(name = "Addressline1")
        private String Addressline1;

        @Expose
        @Column(name = "Addressline2")
        private String Addressline2;


        @Expose
        @Column(name = "PinCode")
        private String PinCode;

        /**
         * The delete marker is a String column; this class gives its values no meaning of its own.
         */
        @Expose
        @Column(name = "isdelete")
        private String isdelete;
        /**
         * Leaves every field null, so a row built this way holds only what the setters add
         * afterwards.
         */
        public DistributorData()
        {

        }
        /**
         * Short form that sets only the id, name, owner name and approval columns. Every other
         * column, including shortname, the contact fields and the address fields, stays null.
         */
        public DistributorData(String distributorid, String distributorname, String ownername,String IsApproved) {
            super();
            this.distributorid = distributorid;
            this.distributorname = distributorname;
            this.ownername = ownername;
            this.IsApproved=IsApproved;
        }
        /**
         * Full form taking all 23 columns except Id, in an order that differs from the field
         * order: ownername is fifth and IsApproved comes last. Because every parameter is a
         * String, the compiler cannot catch swapped arguments. For example, passing beatid before
         * defaultLocation would silently store each value in the other's column.
         */
        public DistributorData(String distributorid,
                               String distributorname,
                               String shortname,
                               String distributorcode,
                               String ownername,
                               String distributortypeid,
                               String distributorsubtypeid,
                               String defaultLocation,
                               String beatid,
                               String latitude,
                               String longitute,
                               String creditindays,
                               String creditlimit,
                               String ownerContactNo,
                               String ownerEmailID,
                               String contactPersonName,
                               String contactPersonNo,
                               String contactPersonEmail,
                               String addressline1, String addressline2,
                               String pinCode,
                               String isdelete,
                               String IsApproved)
        {
            super();
            this.distributorid = distributorid;
             this.distributorname = distributorname;
             this.shortname = shortname;
            this.distributorcode = distributorcode;
            this.ownername = ownername;
            this.distributortypeid = distributortypeid;
            this.distributorsubtypeid = distributorsubtypeid;
            // Parameters start in lower case while several fields start in upper case
            // (DefaultLocation, OwnerContactNo, PinCode and others), so each assignment names the
            // field explicitly.
            this.DefaultLocation = defaultLocation;
            this.beatid = beatid;
            this.latitude = latitude;
            this.longitute = longitute;
            this.creditindays = creditindays;
            this.creditlimit = creditlimit;
            this.OwnerContactNo = ownerContactNo;
            this.OwnerEmailID = ownerEmailID;
            this.ContactPersonName = contactPersonName;
            this.ContactPersonNo = contactPersonNo;
            this.ContactPersonEmail = contactPersonEmail;
            this.Addressline1 = addressline1;
            this.Addressline2 = addressline2;
            this.PinCode = pinCode;
            this.isdelete = isdelete;
            this.IsApproved=IsApproved;
        }
        /**
         * The accessors below return or store each String unchanged, with null and empty text
         * passed through and no trimming or defaulting.
         */
        public String getDistributorid() {
            return distributorid;
        }

        public void setDistributorid(String distributorid) {
            this.distributorid = distributorid;
        }

        public String getDistributorname() {
            return distributorname;
        }

        public void setDistributorname(String distributorname) {
            this.distributorname = distributorname;
        }
        public String getShortname() {
            return shortname;
        }

        public void setShortname(String shortname) {
            this.shortname = shortname;
        }
        public String getDistributorcode() {
            return distributorcode;
        }

        public void setDistributorcode(String distributorcode) {
            this.distributorcode = distributorcode;
        }
        public String getOwnername() {
            return ownername;
        }

        public void setOwnername(String ownername) {
            this.ownername = ownername;
        }
        public String getDistributortypeid() {
            return distributortypeid;
        }

        public void setDistributortypeid(String distributortypeid) {
            this.distributortypeid = distributortypeid;
        }
        public String getDistributorsubtypeid() {
            return distributorsubtypeid;
        }

        public void setDistributorsubtypeid(String distributorsubtypeid) {
            this.distributorsubtypeid = distributorsubtypeid;
        }
        public String getDefaultLocation() {
            return DefaultLocation;
        }

        public void setDefaultLocation(String defaultLocation) {
            this.DefaultLocation = defaultLocation;
        }
        public String getBeatid() {
            return beatid;
        }

        public void setBeatid(String beatid) {
            this.beatid = beatid;
        }
        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }
        public String getLongitute() {
            return longitute;
        }

        public void setLongitute(String longitute) {
            this.longitute = longitute;
        }
        public String getCreditindays() {
            return creditindays;
        }

        public void setCreditindays(String creditindays) {
            this.creditindays = creditindays;
        }
        public String getCreditlimit() {
            return creditlimit;
        }

        public void setCreditlimit(String creditlimit) {
            this.creditlimit = creditlimit;
        }
        public String getOwnerContactNo() {
            return OwnerContactNo;
        }

        public void setOwnerContactNo(String ownerContactNo) {
            this.OwnerContactNo = ownerContactNo;
        }
        public String getOwnerEmailID() {
            return OwnerEmailID;
        }

        public void setOwnerEmailID(String ownerEmailID) {
            this.OwnerEmailID = ownerEmailID;
        }
        public String getContactPersonName() {
            return ContactPersonName;
        }

        public void setContactPersonName(String contactPersonName) {
            this.ContactPersonName = contactPersonName;
        }
        public String getContactPersonNo() {
            return ContactPersonNo;
        }

        public void setContactPersonNo(String contactPersonNo) {
            this.ContactPersonNo = contactPersonNo;
        }
        public String getContactPersonEmail() {
            return ContactPersonEmail;
        }

        public void setContactPersonEmail(String contactPersonEmail) {
            this.ContactPersonEmail = contactPersonEmail;
        }
        public String getAddressline1() {
            return Addressline1;
        }

        public void setAddressline1(String addressline1) {
            this.Addressline1 = addressline1;
        }
        public String getAddressline2() {
            return Addressline2;
        }

        public void setAddressline2(String addressline2) {
            this.Addressline2 = addressline2;
        }
        public String getPinCode() {
            return PinCode;
        }

        public void setPinCode(String pinCode) {
            this.PinCode = pinCode;
        }
        public String getIsdelete() {
            return isdelete;
        }

        public void setIsdelete(String isdelete) {
            this.isdelete = isdelete;
        }
        public String getIsApproved() {
            return IsApproved;
        }

        public void setIsApproved(String isApproved) {
            this.IsApproved = isApproved;
        }
    }
}
