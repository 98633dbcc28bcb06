/*
 * Request body for changing a lead's status. It is a mutable bean whose fields Gson writes under
 * fixed JSON keys given by @SerializedName. The outer object carries one lead's status change with
 * its order, delivery, hold and loss details, plus a list of CategorygrList entries, each holding
 * one category and subcategory line with its own status, reason and hold date. Callers fill it
 * through the all-argument constructor or the setters, then pass it to a serializer; nothing here
 * validates, parses or converts any value.
 */
package app.welralor.RequestEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Implements Serializable, and so do ArrayList and the nested CategorygrList, so a whole instance
 * with its list can go through Java serialization, for example as an Intent or Bundle extra.
 */
public class ChangeLeadStatusRequestEntity implements Serializable {
    /**
     * Every scalar field of the outer class is a String, including amounts, ids and dates. Values
     * go out as text exactly as the caller formatted them, with no number or date checks.
     */
    @SerializedName("amount")
    private String amount;
    @SerializedName("companyid")
    private String companyid;
    @SerializedName("custorderdate")
    private String custorderdate;
    @SerializedName("custordernumber")
    private String custordernumber;
    @SerializedName("deliverydata")
    private String deliverydata;
    @SerializedName("leadid")
    private String leadid;
    @SerializedName("oafdate")
    private String oafdate;
    @SerializedName("oafno")
    private String oafno;
    @SerializedName("onholddate")
    private String onholddate;
    @SerializedName("personid")
    private String personid;
    @SerializedName("remark")
    private String remark;
    /**
     * The class enforces no link between status, lostreasonid and onholddate; any combination,
     * including nulls, is kept and serialized as given.
     */
    @SerializedName("status")
    private String status;
    @SerializedName("taskassigneeid")
    private String taskassigneeid;
    @SerializedName("lostreasonid")
    private String lostreasonid;
    @SerializedName("item")
    private String item;
    /**
     * The Java field name differs from the JSON key: Gson writes this list as "categorygrlist".
     * Renaming the field leaves the wire format unchanged, but editing the annotation changes it.
     * With Gson's default settings a null list is omitted from the output rather than written as
     * null.
     */
    @SerializedName("categorygrlist")
    private ArrayList<CategorygrList> arr_categorygrlist;


    /**
     * All parameters are positional and the first fifteen are Strings, so swapping two of them,
     * such as oafdate and oafno, still compiles and silently sends values under the wrong keys.
     * Callers must follow this exact order.
     */
    public ChangeLeadStatusRequestEntity(String amount, String companyid, String custorderdate, String custordernumber, String deliverydata, String leadid, String oafdate, String oafno, String onholddate, String personid, String remark, String status, String taskassigneeid, String lostreasonid, String item, ArrayList<CategorygrList> arr_categorygrlist) {
        this.amount = amount;
        this.companyid = companyid;
        this.custorderdate = custorderdate;
        this.custordernumber = custordernumber;
        this.deliverydata = deliverydata;
        this.leadid = leadid;
        this.oafdate = oafdate;
        this.oafno = oafno;
        this.onholddate = onholddate;
        this.personid = personid;
        this.remark = remark;
        this.status = status;
        this.taskassigneeid = taskassigneeid;
        this.lostreasonid = lostreasonid;
        this.item = item;
        // Stores the caller's list reference, not a copy, so the caller's later additions or
        // removals appear in this request.
        this.arr_categorygrlist = arr_categorygrlist;
    }

    /**
     * Each field has a plain getter and setter pair, so any value set by the constructor can be
     * replaced afterwards and the object stays mutable until it is serialized.
     */
    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCompanyid() {
        return companyid;
    }

    public void setCompanyid(String companyid) {
        this.companyid = companyid;
    }

    public String getCustorderdate() {
        return custorderdate;
    }

    public void setCustorderdate(String custorderdate) {
        this.custorderdate = custorderdate;
    }

    public String getCustordernumber() {
        return custordernumber;
    }

    public void setCustordernumber(String custordernumber) {
        this.custordernumber = custordernumber;
    }

    public String getDeliverydata() {
        return deliverydata;
    }

    public void setDeliverydata(String deliverydata) {
        this.deliverydata = deliverydata;
    }

    public String getLeadid() {
        return leadid;
    }

    public void setLeadid(String leadid) {
        this.leadid = leadid;
    }

    public String getOafdate() {
        return oafdate;
    }

    public void setOafdate(String oafdate) {
        this.oafdate = oafdate;
    }

    public String getOafno() {
        return oafno;
    }

    public void setOafno(String oafno) {
        this.oafno = oafno;
    }

    public String getOnholddate() {
        return onholddate;
    }

    public void setOnholddate(String onholddate) {
        this.onholddate = onholddate;
    }

    public String getPersonid() {
        return personid;
    }

    public void setPersonid(String personid) {
        this.personid = personid;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTaskassigneeid() {
        return taskassigneeid;
    }

    public void setTaskassigneeid(String taskassigneeid) {
        this.taskassigneeid = taskassigneeid;
    }

    public String getLostreasonid() {
        return lostreasonid;
    }

    public void setLostreasonid(String lostreasonid) {
        this.lostreasonid = lostreasonid;
    }

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    /**
     * Returns the live list, so changes made through the returned reference alter this request.
     */
    public ArrayList<CategorygrList> getArr_categorygrlist() {
        return arr_categorygrlist;
    }

    /**
     * Replaces the whole list reference; passing null removes the category lines from the
     * serialized output under Gson's default settings.
     */
    public void setArr_categorygrlist(ArrayList<CategorygrList> arr_categorygrlist) {
        this.arr_categorygrlist = arr_categorygrlist;
    }


    /**
     * Static nested class, so it can be built without an outer instance and then added to the
     * outer list. Each instance is one category line of the lead.
     */
    public static class CategorygrList implements Serializable {
        /**
         * Serialized under the key "leadscategoryid", which is spelled differently from the field
         * and its accessors. Being a primitive int, it defaults to 0, cannot be null, and is
         * therefore always written, unlike the String fields.
         */
        @SerializedName("leadscategoryid")
        private int leadcategoryid;
        @SerializedName("categoryid")
        private String categoryid;
        @SerializedName("categoryname")
        private String categoryname;
        @SerializedName("subcategoryid")
        private String subcategoryid;
        @SerializedName("subcategoryname")
        private String subcategoryname;
        @SerializedName("categoryestimation")
        private String categoryestimation;
        @SerializedName("categorystatus")
        private String categorystatus;
        @SerializedName("reasonid")
        private String reasonid;
        @SerializedName("holddate")
        private String holddate;

        /**
         * Nine positional arguments: the int id first, then eight Strings whose order must match
         * the parameters, because a swap between Strings compiles without error.
         */
        public CategorygrList(int leadcategoryid, String categoryid, String categoryname, String subcategoryid, String subcategoryname, String categoryestimation, String categorystatus, String reasonid, String holddate) {
            this.leadcategoryid = leadcategoryid;
            this.categoryid = categoryid;
            this.categoryname = categoryname;
            this.subcategoryid = subcategoryid;
            this.subcategoryname = subcategoryname;
            this.categoryestimation = categoryestimation;
            this.categorystatus = categorystatus;
            this.reasonid = reasonid;
            this.holddate = holddate;
        }

        /**
         * The accessor names follow the Java field name, not the JSON key "leadscategoryid", so a
         * search for the key will not find these methods.
         */
        public int getLeadcategoryid() {
            return leadcategoryid;
        }

        public void setLeadcategoryid(int leadcategoryid) {
            this.leadcategoryid = leadcategoryid;
        }

        public String getCategoryid() {
            return categoryid;
        }

        public void setCategoryid(String categoryid) {
            this.categoryid = categoryid;
        }

        public String getCategoryname() {
            return categoryname;
        }

        public void setCategoryname(String categoryname) {
            this.categoryname = categoryname;
        }

        public String getSubcategoryid() {
            return subcategoryid;
        }

        public void setSubcategoryid(String subcategoryid) {
            this.subcategoryid = subcategoryid;
        }

        public String getSubcategoryname() {
            return subcategoryname;
        }

        public void setSubcategoryname(String subcategoryname) {
            this.subcategoryname = subcategoryname;
        }

        public String getCategoryestimation() {
            return categoryestimation;
        }

        public void setCategoryestimation(String categoryestimation) {
            this.categoryestimation = categoryestimation;
        }

        public String getCategorystatus() {
            return categorystatus;
        }

        public void setCategorystatus(String categorystatus) {
            this.categorystatus = categorystatus;
        }

        public String getReasonid() {
            return reasonid;
        }

        public void setReasonid(String reasonid) {
            this.reasonid = reasonid;
        }

        public String getHolddate() {
            return holddate;
        }

        public void setHolddate(String holddate) {
            this.holddate = holddate;
        }
    }
}
