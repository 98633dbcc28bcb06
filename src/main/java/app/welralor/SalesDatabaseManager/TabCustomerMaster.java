/*
 * Holds one page of customer records as read from JSON. The outer class carries the paging
 * counters and the data list. The nested CustomerData is both the Gson-mapped element of that list
 * and an entity tied to WelralorDb through its table and column annotations, so each parsed
 * element is already of the database-mapped type. No method reads or combines the counters, so any
 * paging logic lives with the callers.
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
 * A plain holder with no logic: each getter returns its field as stored and each setter overwrites
 * it, with no check that the counters agree with each other or with the size of data.
 */
public class TabCustomerMaster implements Serializable {

    @SerializedName("last")
    private int last;
    @SerializedName("current")
    private int current;

    public int getLast() {
        return last;
    }

    public void setLast(int last) {
        this.last = last;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public int getNumberofItemsperpage() {
        return numberofItemsperpage;
    }

    public void setNumberofItemsperpage(int numberofItemsperpage) {
        this.numberofItemsperpage = numberofItemsperpage;
    }

    public int getFirst() {
        return first;
    }

    public void setFirst(int first) {
        this.first = first;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getNext() {
        return next;
    }

    public void setNext(int next) {
        this.next = next;
    }

    /**
     * These fields are declared after the getters that use them, which Java permits; their
     * position in the class has no effect on parsing.
     */
    @SerializedName("numberofItemsperpage")
    private int numberofItemsperpage;
    @SerializedName("first")
    private int first;

    public int getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * When the JSON lacks one of these keys, Gson leaves the int at 0 because it builds the object
     * through the no-argument constructor, so a real 0 cannot be told apart from a missing key.
     */
    @SerializedName("pageCount")
    private int pageCount;
    @SerializedName("totalCount")
    private int totalCount;
    @SerializedName("next")
    private int next;
    /**
     * Held as an int, so a JSON number outside the int range, such as 3000000000, makes Gson's
     * parse fail instead of being truncated.
     */
    @SerializedName("timestamp")
    private int timestamp;

    /**
     * Left null, not empty, when the JSON has no data key, so callers that iterate must check for
     * null first. The setter stores the caller's list itself and the getter returns that same
     * list, so edits made through either are seen here.
     */
    @SerializedName("data")
    private List<CustomerData> data;

    public List<CustomerData> getData() {
        return data;
    }

    public void setData(List<CustomerData> data) {
        this.data = data;
    }

    /**
     * Gson uses a no-argument constructor when one exists, so this is what runs before the JSON
     * values are written into the fields.
     */
    public TabCustomerMaster() {
    }

    /**
     * Sets all nine fields by position. The first eight are all int, so swapping two of them, such
     * as pageCount and totalCount, compiles and silently stores wrong values; the list is kept as
     * the same reference the caller passed.
     */
    public TabCustomerMaster(int last, int current, int numberofItemsperpage, int first, int pageCount, int totalCount, int next, int timestamp, List<CustomerData> data) {
        this.last = last;
        this.current = current;
        this.numberofItemsperpage = numberofItemsperpage;
        this.first = first;
        this.pageCount = pageCount;
        this.totalCount = totalCount;
        this.next = next;
        this.timestamp = timestamp;
        this.data = data;
    }



    @Table(database = WelralorDb.class, name = "CustomerData")
    public static class CustomerData extends Model {
        /**
         * Private, with no getter, setter or constructor argument here, so every constructor
         * leaves it null and only reflection can fill it.
         */
        @Expose
        @PrimaryKey(name = "Id")
        private Long Id;
        @Expose
        @Column(name = "customerid")
        private String customerid;
        @Expose
        @Column(name = "customername")
        private String customername;
        @Expose
        @Column(name = "ownername")
        private String ownername;
        /**
         * Kept as a String, so the value is stored in whatever text form the JSON gives; nothing
         * here parses or checks it.
         */
        @Expose
        @Column(name = "IsApproved")
        private String IsApproved;

        /**
         * Leaves every field null; Gson relies on it to create an element before writing the JSON
         * values into it.
         */
        public CustomerData() {
        }

        /**
         * Sets only customerid, customername, ownername and IsApproved; the other twenty String
         * fields and Id stay null.
         */
        public CustomerData(String customerid, String customername, String ownername, String isApproved) {
            this.customerid = customerid;
            this.customername = customername;
            this.ownername = ownername;
            IsApproved = isApproved;
        }

        /**
         * Sets 22 of the 24 String fields, leaving CustomerType, ChannelName and Id null. Every
         * argument is a String, so the compiler cannot catch a swapped pair; note that shortname
         * comes third, before ownername.
         */
        public CustomerData(String customerid, String customername, String shortname, String ownername, String beatid, String latitude, String longitute, String channel, String customertypeid, String creditindays, String creditlimit, String distributorid, String isdelete, String ownerContactNo, String ownerEmailID, String contactPersonName, String contactPersonNo, String contactPersonEmail, String addressline1, String addressline2, String pinCode, String isApproved) {
            this.customerid = customerid;
            this.customername = customername;
            this.shortname = shortname;
            this.ownername = ownername;
            this.beatid = beatid;
            this.latitude = latitude;
            this.longitute = longitute;
            this.channel = channel;
            this.customertypeid = customertypeid;
            this.creditindays = creditindays;
            this.creditlimit = creditlimit;
            this.distributorid = distributorid;
            this.isdelete = isdelete;
            OwnerContactNo = ownerContactNo;
            OwnerEmailID = ownerEmailID;
            ContactPersonName = contactPersonName;
            ContactPersonNo = contactPersonNo;
            ContactPersonEmail = contactPersonEmail;
            Addressline1 = addressline1;
            Addressline2 = addressline2;
            PinCode = pinCode;
            IsApproved = isApproved;
        }

        /**
         * Same order as the 22-argument form with customerType and channelName appended, so this
         * is the only constructor that fills all 24 String fields; Id still stays null.
         */
        public CustomerData(String customerid, String customername, String shortname, String ownername, String beatid, String latitude, String longitute, String channel, String customertypeid, String creditindays, String creditlimit, String distributorid, String isdelete, String ownerContactNo, String ownerEmailID, String contactPersonName, String contactPersonNo, String contactPersonEmail, String addressline1, String addressline2, String pinCode, String isApproved, String customerType, String channelName) {
            this.customerid = customerid;
            this.customername = customername;
            this.shortname = shortname;
            this.ownername = ownername;
            this.beatid = beatid;
            this.latitude = latitude;
            this.longitute = longitute;
            this.channel = channel;
            this.customertypeid = customertypeid;
            this.creditindays = creditindays;
            this.creditlimit = creditlimit;
            this.distributorid = distributorid;
            this.isdelete = isdelete;
            OwnerContactNo = ownerContactNo;
            OwnerEmailID = ownerEmailID;
            ContactPersonName = contactPersonName;
            ContactPersonNo = contactPersonNo;
            ContactPersonEmail = contactPersonEmail;
            Addressline1 = addressline1;
            Addressline2 = addressline2;
            PinCode = pinCode;
            IsApproved = isApproved;
            CustomerType = customerType;
            ChannelName = channelName;
        }

        /**
         * Each accessor below reads or writes exactly one field with no conversion or null check,
         * so a value such as latitude comes back as the same String it was stored as.
         */
        public String getCustomerid() {
            return customerid;
        }

        public void setCustomerid(String customerid) {
            this.customerid = customerid;
        }

        public String getCustomername() {
            return customername;
        }

        public void setCustomername(String customername) {
            this.customername = customername;
        }

        public String getShortname() {
            return shortname;
        }

        public void setShortname(String shortname) {
            this.shortname = shortname;
        }

        public String getOwnername() {
            return ownername;
        }

        public void setOwnername(String ownername) {
            this.ownername = ownername;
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

        public String getChannel() {
            return channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public String getCustomertypeid() {
            return customertypeid;
        }

        public void setCustomertypeid(String customertypeid) {
            this.customertypeid = customertypeid;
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

        public String getDistributorid() {
            return distributorid;
        }

        public void setDistributorid(String distributorid) {
            this.distributorid = distributorid;
        }

        public String getIsdelete() {
            return isdelete;
        }

        public void setIsdelete(String isdelete) {
            this.isdelete = isdelete;
        }

        public String getOwnerContactNo() {
            return OwnerContactNo;
        }

        public void setOwnerContactNo(String ownerContactNo) {
            OwnerContactNo = ownerContactNo;
        }

        public String getOwnerEmailID() {
            return OwnerEmailID;
        }

        public void setOwnerEmailID(String ownerEmailID) {
            OwnerEmailID = ownerEmailID;
        }

        public String getContactPersonName() {
            return ContactPersonName;
        }

        public void setContactPersonName(String contactPersonName) {
            ContactPersonName = contactPersonName;
        }

        public String getContactPersonNo() {
            return ContactPersonNo;
        }

        public void setContactPersonNo(String contactPersonNo) {
            ContactPersonNo = contactPersonNo;
        }

        public String getContactPersonEmail() {
            return ContactPersonEmail;
        }

        public void setContactPersonEmail(String contactPersonEmail) {
            ContactPersonEmail = contactPersonEmail;
        }

        public String getAddressline1() {
            return Addressline1;
        }

        public void setAddressline1(String addressline1) {
            Addressline1 = addressline1;
        }

        public String getAddressline2() {
            return Addressline2;
        }

        public void setAddressline2(String addressline2) {
            Addressline2 = addressline2;
        }

        public String getPinCode() {
            return PinCode;
        }

        public void setPinCode(String pinCode) {
            PinCode = pinCode;
        }

        public String getIsApproved() {
            return IsApproved;
        }

        public void setIsApproved(String isApproved) {
            IsApproved = isApproved;
        }

        public String getCustomerType() {
            return CustomerType;
        }

        public void setCustomerType(String customerType) {
            CustomerType = customerType;
        }

        public String getChannelName() {
            return ChannelName;
        }

        public void setChannelName(String channelName) {
            ChannelName = channelName;
        }

        @Expose
        @Column(name = "shortname")
        private String shortname;
        @Expose
        @Column(name = "beatid")
        private String beatid;
        @Expose
        @Column(name = "latitude")
        private String latitude;
        @Expose
        @Column(name = "longitute")
        private String longitute;
        @Expose
        @Column(name = "channel")
        private String channel;

        @Expose
        @Column(name = "customertypeid")
        private String customertypeid;
        @Expose
        @Column(name = "creditindays")
        private String creditindays;
        /**
         * Like every other field this is a String, so any arithmetic needs parsing by the caller,
         * which must handle null and non-numeric text.
         */
        @Expose
        @Column(name = "creditlimit")
        private String creditlimit;
        @Expose
        @Column(name = "distributorid")
        private String distributorid;
        @Expose
        @Column(name = "isdelete")
        private String isdelete;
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
        @Expose
        @Column(name = "CustomerType")
        private String CustomerType;
        @Expose
        @Column(name = "ChannelName")
        private String ChannelName;

}
}
