/*
 * Holds one paged response that carries two lists at once, distributor rows and customer rows,
 * along with the same paging counters as the customer master response. The outer class reads its
 * keys through @SerializedName and extends BaseEntity, handing three Strings to it only from the
 * full constructor. Each nested class is a table entity in WelralorDb, so elements parsed from
 * JSON are already of the database-mapped types. No method here combines the two lists or checks
 * the counters; matching a customer row to a distributor row through their id fields is left to
 * callers.
 */
package app.welralor.SalesDatabaseManager;

import app.welralor.common.WelralorDb;
import app.welralor.entities.BaseEntity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meltetec.Model;
import com.meltetec.annotation.Column;
import com.meltetec.annotation.PrimaryKey;
import com.meltetec.annotation.Table;

import java.io.Serializable;
import java.util.List;

/**
 * The two lists are public fields as well as having setters, so code can replace them without
 * passing through any method here; nothing keeps the counters, the lists and the BaseEntity values
 * consistent.
 */
public class TabDistributorCustomerMap extends BaseEntity implements Serializable {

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
     * As in the customer master response, a missing key leaves 0, and a number outside the int
     * range makes Gson's parse fail.
     */
    @SerializedName("pageCount")
    private int pageCount;
    @SerializedName("totalCount")
    private int totalCount;
    @SerializedName("next")
    private int next;
    @SerializedName("timestamp")
    private int timestamp;

    /**
     * Runs BaseEntity's no-argument constructor implicitly and leaves both lists null and every
     * counter 0.
     */
    public TabDistributorCustomerMap() {
    }

    public List<TabDistributorMap> getDistributor() {
        return Distributor;
    }

    public void setDistributor(List<TabDistributorMap> distributor) {
        Distributor = distributor;
    }

    public List<TabCustomerMap> getCustomer() {
        return Customer;
    }

    public void setCustomer(List<TabCustomerMap> customer) {
        Customer = customer;
    }

    @SerializedName("Distributor")
    public List<TabDistributorMap> Distributor;
    /**
     * The JSON key is CustomerMap, not the field name Customer, so a payload keyed Customer would
     * leave this list null; changing the annotation value stops the existing key from being read.
     */
    @SerializedName("CustomerMap")
    public List<TabCustomerMap> Customer;

    /**
     * Sets only the two lists, keeping the caller's references; super() runs implicitly, so the
     * BaseEntity values stay as its no-argument constructor leaves them and all counters stay 0.
     */
    public TabDistributorCustomerMap(List<TabDistributorMap> distributor, List<TabCustomerMap> customer) {
        Distributor = distributor;
        Customer = customer;
    }

    /**
     * Hands the three leading Strings to BaseEntity before setting any field here, as Java
     * requires the super call first. The eight ints that follow share one type, so a swapped pair
     * still compiles.
     */
    public TabDistributorCustomerMap(String baseValue1, String baseValue2, String baseValue3, int last, int current, int numberofItemsperpage, int first, int pageCount, int totalCount, int next, int timestamp, List<TabDistributorMap> distributor, List<TabCustomerMap> customer) {
        super(baseValue1, baseValue2, baseValue3);
        this.last = last;
        this.current = current;
        this.numberofItemsperpage = numberofItemsperpage;
        this.first = first;
        this.pageCount = pageCount;
        this.totalCount = totalCount;
        this.next = next;
        this.timestamp = timestamp;
        Distributor = distributor;
        Customer = customer;
    }

    @Table(database = WelralorDb.class, name = "TabDistributorMap")
    public static class TabDistributorMap extends Model {

        /**
         * Private with no accessor or constructor argument, so it is null in every instance these
         * constructors build.
         */
        @Expose
        @PrimaryKey(name = "Id")
        private Long Id;
        /**
         * These columns are public fields and also have getters and setters, so they can be
         * changed either way; neither path checks the value.
         */
        @Expose
        @Column(name = "RowNum")
        public String RowNum;
        @Expose
        @Column(name = "DistributorID")
        public String DistributorID;
        @Expose
        @Column(name = "DistributorName")
        public String DistributorName;
        @Expose
        @Column(name = "Channel")
        public String Channel;
        /**
         * Differs from the unannotated DistributorTypeId below only in the case of its last
         * letter. They are two separate fields with separate accessors, so writing one never
         * updates the other.
         */
        @Expose
        @Column(name = "DistributorTypeID")
        public String DistributorTypeID;
        @Expose
        @Column(name = "OwnerContactNo")
        public String OwnerContactNo;
        @Expose
        @Column(name = "OwnerEmailID")
        public String OwnerEmailID;
        @Expose
        @Column(name = "Addressline1")
        public String Addressline1;
        @Expose
        @Column(name = "IsApproved")
        public String IsApproved;
        @Expose
        @Column(name = "ChannelName")
        public String ChannelName;
        @Expose
        @Column(name = "DistributorType")
        public String DistributorType;

        @Expose
        @Column(name = "PersonName")
        public String PersonName;
        @Expose
        @Column(name = "Personid")
        public String Personid;


        public boolean checkinstatus;
        /**
         * Filled only by the second 13-argument constructor or by its setter.
         */
        public String DistributorTypeId;

        public TabDistributorMap() {
        }

        /**
         * Sets the thirteen annotated columns, leaving checkinstatus false and DistributorTypeId
         * null.
         */
        public TabDistributorMap(String rowNum, String distributorID, String distributorName, String channel, String distributorTypeID, String ownerContactNo, String ownerEmailID, String addressline1, String isApproved, String channelName, String distributorType, String personName, String personid) {
            RowNum = rowNum;
            DistributorID = distributorID;
            DistributorName = distributorName;
            Channel = channel;
            DistributorTypeID = distributorTypeID;
            OwnerContactNo = ownerContactNo;
            OwnerEmailID = ownerEmailID;
            Addressline1 = addressline1;
            IsApproved = isApproved;
            ChannelName = channelName;
            DistributorType = distributorType;
            PersonName = personName;
            Personid = personid;
        }

        /**
         * The first eleven parameters match the constructor above, but this one then takes a
         * boolean and a String instead of personName and personid. Java tells the two apart by the
         * type of the twelfth parameter, and PersonName and Personid stay null here.
         */
        public TabDistributorMap(String rowNum, String distributorID, String distributorName, String channel, String distributorTypeID, String ownerContactNo, String ownerEmailID, String addressline1, String isApproved, String channelName, String distributorType, boolean checkinstatus, String distributorTypeId) {
            RowNum = rowNum;
            DistributorID = distributorID;
            DistributorName = distributorName;
            Channel = channel;
            DistributorTypeID = distributorTypeID;
            OwnerContactNo = ownerContactNo;
            OwnerEmailID = ownerEmailID;
            Addressline1 = addressline1;
            IsApproved = isApproved;
            ChannelName = channelName;
            DistributorType = distributorType;
            this.checkinstatus = checkinstatus;
            DistributorTypeId = distributorTypeId;
        }

        /**
         * Each accessor from here on reads or writes one field with no checks.
         */
        public boolean isCheckinstatus() {
            return checkinstatus;
        }

        public void setCheckinstatus(boolean checkinstatus) {
            this.checkinstatus = checkinstatus;
        }

        public String getDistributorTypeId() {
            return DistributorTypeId;
        }

        public void setDistributorTypeId(String distributorTypeId) {
            DistributorTypeId = distributorTypeId;
        }

        public String getRowNum() {
            return RowNum;
        }

        public void setRowNum(String rowNum) {
            RowNum = rowNum;
        }

        public String getDistributorID() {
            return DistributorID;
        }

        public void setDistributorID(String distributorID) {
            DistributorID = distributorID;
        }

        public String getDistributorName() {
            return DistributorName;
        }

        public void setDistributorName(String distributorName) {
            DistributorName = distributorName;
        }

        public String getChannel() {
            return Channel;
        }

        public void setChannel(String channel) {
            Channel = channel;
        }

        public String getDistributorTypeID() {
            return DistributorTypeID;
        }

        public void setDistributorTypeID(String distributorTypeID) {
            DistributorTypeID = distributorTypeID;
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

        public String getAddressline1() {
            return Addressline1;
        }

        public void setAddressline1(String addressline1) {
            Addressline1 = addressline1;
        }

        public String getIsApproved() {
            return IsApproved;
        }

        public void setIsApproved(String isApproved) {
            IsApproved = isApproved;
        }

        public String getChannelName() {
            return ChannelName;
        }

        public void setChannelName(String channelName) {
            ChannelName = channelName;
        }

        public String getDistributorType() {
            return DistributorType;
        }

        public void setDistributorType(String distributorType) {
            DistributorType = distributorType;
        }

        public String getPersonName() {
            return PersonName;
        }

        public void setPersonName(String personName) {
            PersonName = personName;
        }

        public String getPersonid() {
            return Personid;
        }

        public void setPersonid(String personid) {
            Personid = personid;
        }
    }

    /**
     * Maps to the table TabCustomerMap and holds a customer name and id alongside Distributorid
     * and DistributorCustomerID; nothing here checks those ids against any TabDistributorMap row.
     */
    @Table(database = WelralorDb.class, name = "TabCustomerMap")
    public static class TabCustomerMap extends Model {
        @Expose
        @PrimaryKey(name = "Id")
        private Long Id;
        @Expose
        @Column(name = "CustomerName")
        public String CustomerName;
        @Expose
        @Column(name = "CustomerID")
        public String CustomerID;

        @Expose
        @Column(name = "Distributorid")
        public String Distributorid;
        @Expose
        @Column(name = "DistributorCustomerID")
        public String DistributorCustomerID;

        public TabCustomerMap() {
        }

        /**
         * Takes the name before the ID, all as Strings, so passing (id, name) compiles and stores
         * them swapped; Id stays null.
         */
        public TabCustomerMap(String customerName, String customerID, String distributorid, String distributorCustomerID) {
            CustomerName = customerName;
            CustomerID = customerID;
            Distributorid = distributorid;
            DistributorCustomerID = distributorCustomerID;
        }


        public String getCustomerName() {
            return CustomerName;
        }

        public void setCustomerName(String customerName) {
            CustomerName = customerName;
        }

        public String getCustomerID() {
            return CustomerID;
        }

        public void setCustomerID(String customerID) {
            CustomerID = customerID;
        }

        public String getDistributorid() {
            return Distributorid;
        }

        public void setDistributorid(String distributorid) {
            Distributorid = distributorid;
        }

        public String getDistributorCustomerID() {
            return DistributorCustomerID;
        }

        public void setDistributorCustomerID(String distributorCustomerID) {
            DistributorCustomerID = distributorCustomerID;
        }
    }


}
