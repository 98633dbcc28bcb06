/*
 * Holds the parsed form of a JSON reply that carries a status, a status code, a message and a list
 * of lead records. Gson maps each JSON key to a field through the SerializedName annotations. Each
 * LeadData record nests three lists: Item rows under the key "item", activity rows under
 * "activity" and CategoryList rows under "categorylist". Item and CategoryList also implement
 * Parcelable, so a single row can be written to an Android Parcel and rebuilt from it; this
 * depends on writeToParcel and the Parcel constructor handling the same fields in the same order.
 * Every scalar field apart from leadcategoryid is a String, and nothing in these classes parses
 * numbers or dates.
 */
package app.welralor.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Top-level reply envelope. The no-arg constructor lets Gson create an instance and then fill its
 * fields by reflection, while the four-argument constructor builds one directly.
 */
public class LeadRecordEntity implements Serializable {
    /**
     * status and statuscode are both Strings that hold whatever text the JSON carries. Nothing
     * here checks them or converts them to numbers or booleans.
     */
    @SerializedName("status")
    private String status;
    @SerializedName("statuscode")
    private String statuscode;
    @SerializedName("message")
    private String message;
    /**
     * List of lead records under the JSON key "data". It stays null when the reply has no such
     * key, since no constructor or initializer gives it a default.
     */
    @SerializedName("data")
    private ArrayList<LeadRecordEntity.LeadData> data;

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

    /**
     * Returns the stored list itself, not a copy, so changes the caller makes to it show up in
     * this entity.
     */
    public ArrayList<LeadRecordEntity.LeadData> getData() {
        return data;
    }

    public void setData(ArrayList<LeadRecordEntity.LeadData> data) {
        this.data = data;
    }

    public LeadRecordEntity() {
    }

    /**
     * Stores the given list reference as it is, so later changes the caller makes to that list are
     * seen through getData.
     */
    public LeadRecordEntity(String status, String statuscode, String message, ArrayList<LeadRecordEntity.LeadData> data) {
        this.status = status;
        this.statuscode = statuscode;
        this.message = message;
        this.data = data;
    }

    /**
     * One activity row of a lead, read from the "activity" array. Its fields carry no
     * SerializedName, so Gson matches JSON keys to the field names exactly: srno, activityname,
     * duration, frequency and personname. The fields are public and also have accessors, so code
     * can change them either way.
     */
    public static class activity {
        public String srno;
        public String getSrno() {
            return srno;
        }

        public void setSrno(String srno) {
            this.srno = srno;
        }

        public String getActivityname() {
            return activityname;
        }

        public void setActivityname(String activityname) {
            this.activityname = activityname;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getFrequency() {
            return frequency;
        }

        public void setFrequency(String frequency) {
            this.frequency = frequency;
        }

        public String getPersonname() {
            return personname;
        }

        public void setPersonname(String personname) {
            this.personname = personname;
        }

        public String activityname;
        public String duration;
        public String frequency;
        public String personname;

        public activity() {
        }

        /**
         * Sets all five fields. The no-arg constructor above leaves them null for Gson to fill.
         */
        public activity(String srno, String activityname, String duration, String frequency, String personname) {
            this.srno = srno;
            this.activityname = activityname;
            this.duration = duration;
            this.frequency = frequency;
            this.personname = personname;
        }
    }

    /**
     * One lead record from the "data" array. Besides its flat fields it holds the nested item,
     * activity and categorylist arrays, and any of these stays null when its key is missing from
     * the JSON. The flat categoryid, categoryname, subcategoryid and subcategoryname fields are
     * kept alongside the per-row ones in CategoryList, and each is filled from its own JSON key.
     */
    public static class LeadData implements Serializable {


        /**
         * One category row from the "categorylist" array, also Parcelable so it can travel in an
         * Android Parcel. It has no no-arg constructor: the public one takes all six values, and
         * the protected one rebuilds an instance from a Parcel through CREATOR.
         */
        public static class CategoryList implements Parcelable {

            /**
             * The only int field in this file. When the JSON lacks this key it keeps the default
             * 0, which cannot be told apart from a real id of 0.
             */
            @SerializedName("leadcategoryid")
            public int leadcategoryid;
            @SerializedName("categoryid")
            public String categoryid;
            @SerializedName("categoryname")
            public String categoryname;
            @SerializedName("subcategoryid")
            public String subcategoryid;
            @SerializedName("subcategoryname")
            public String subcategoryname;
            @SerializedName("estimation")
            public String estimation;

            /**
             * Assigns every field, so an instance built here writes six complete values to a
             * Parcel.
             */
            public CategoryList(int leadcategoryid, String categoryid, String categoryname, String subcategoryid,   String subcategoryname, String estimation) {

                this.leadcategoryid = leadcategoryid;
                this.categoryid = categoryid;
                this.categoryname = categoryname;
                this.subcategoryid=subcategoryid;
                this.subcategoryname= subcategoryname;
                this.estimation = estimation;
            }


            /**
             * Reads the int first and then the five strings, in the exact order writeToParcel
             * writes them. A Parcel carries no field names, so reordering either method alone
             * would put values into the wrong fields; for example, categoryname would land in
             * categoryid.
             */
            protected CategoryList(Parcel in) {

                leadcategoryid=in.readInt();
                categoryid = in.readString();
                categoryname = in.readString();
                subcategoryid=in.readString();
                subcategoryname = in.readString();
                estimation = in.readString();

            }

            /**
             * Writes leadcategoryid as an int, followed by categoryid, categoryname,
             * subcategoryid, subcategoryname and estimation. writeString accepts null, and the
             * matching readString gives null back.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {

                dest.writeInt(leadcategoryid);
                dest.writeString(categoryid);
                dest.writeString(categoryname);
                dest.writeString(subcategoryid);
                dest.writeString(subcategoryname);
                dest.writeString(estimation);

            }

            /**
             * Returns 0 because no field is a file descriptor, which is the special content this
             * bitmask reports.
             */
            @Override
            public int describeContents() {
                return 0;
            }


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

            public String getEstimation() {
                return estimation;
            }

            public void setEstimation(String estimation) {
                this.estimation = estimation;
            }

            /**
             * Android rebuilds Parcelable objects through a public static field named CREATOR.
             * createFromParcel delegates to the protected Parcel constructor, and newArray
             * supplies an empty typed array of the requested size.
             */
            public static final Creator<CategoryList> CREATOR = new Creator<CategoryList>() {
                @Override
                public CategoryList createFromParcel(Parcel in) {
                    return new CategoryList(in);
                }

                @Override
                public CategoryList[] newArray(int size) {
                    return new CategoryList[size];
                }
            };
        }

        /**
         * Total estimate for the lead, kept as text under the key "estimatedvalue". This class
         * does no arithmetic with it or with the per-item totalestimation values.
         */
        @SerializedName("estimatedvalue")
        public String estimatedvalue;

        public String getEstimatedvalue() {
            return estimatedvalue;
        }

        public void setEstimatedvalue(String estimatedvalue) {
            this.estimatedvalue = estimatedvalue;
        }


        /**
         * leadid, clientid and ownerid hold ids as strings. The matching display names, clientname
         * and ownername, are separate fields filled from their own keys.
         */
        @SerializedName("leadid")
        public String leadid;


        @SerializedName("clientid")
        public String clientid;


        @SerializedName("ownerid")
        public String ownerid;

        @SerializedName("leadname")
        public String leadname;

        public String getLeadid() {
            return leadid;
        }

        public void setLeadid(String leadid) {
            this.leadid = leadid;
        }

        public String getClientid() {
            return clientid;
        }

        public void setClientid(String clientid) {
            this.clientid = clientid;
        }

        public String getOwnerid() {
            return ownerid;
        }

        public void setOwnerid(String ownerid) {
            this.ownerid = ownerid;
        }

        public String getLeadname() {
            return leadname;
        }

        public void setLeadname(String leadname) {
            this.leadname = leadname;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getTemplateid() {
            return templateid;
        }

        public void setTemplateid(String templateid) {
            this.templateid = templateid;
        }

        public String getLeaddate() {
            return leaddate;
        }

        public void setLeaddate(String leaddate) {
            this.leaddate = leaddate;
        }

        public String getSourceid() {
            return sourceid;
        }

        public void setSourceid(String sourceid) {
            this.sourceid = sourceid;
        }

        public String getSourceinquiryid() {
            return sourceinquiryid;
        }

        public void setSourceinquiryid(String sourceinquiryid) {
            this.sourceinquiryid = sourceinquiryid;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getLeadenddate() {
            return leadenddate;
        }

        public void setLeadenddate(String leadenddate) {
            this.leadenddate = leadenddate;
        }

        public String getLeadpriority() {
            return leadpriority;
        }

        public void setLeadpriority(String leadpriority) {
            this.leadpriority = leadpriority;
        }

        public String getLeadassigneeid() {
            return leadassigneeid;
        }

        public void setLeadassigneeid(String leadassigneeid) {
            this.leadassigneeid = leadassigneeid;
        }

        public String getLeadstage() {
            return leadstage;
        }

        public void setLeadstage(String leadstage) {
            this.leadstage = leadstage;
        }

        public String getCategoryid() {
            return categoryid;
        }

        public void setCategoryid(String categoryid) {
            this.categoryid = categoryid;
        }

        public String getBrokerId() {
            return brokerId;
        }

        public void setBrokerId(String brokerId) {
            this.brokerId = brokerId;
        }

        public String getBrokervalue() {
            return brokervalue;
        }

        public void setBrokervalue(String brokervalue) {
            this.brokervalue = brokervalue;
        }

        public String getOffernumber() {
            return offernumber;
        }

        public void setOffernumber(String offernumber) {
            this.offernumber = offernumber;
        }


        /**
         * From here on the fields are declared after their accessors. Gson matches them by the key
         * in each annotation, so their position in the class has no effect.
         */
        @SerializedName("remark")
        public String remark;
        @SerializedName("templateid")
        public String templateid;
        @SerializedName("leaddate")
        public String leaddate;
        @SerializedName("sourceid")
        public String sourceid;
        @SerializedName("sourceinquiryid")
        public String sourceinquiryid;
        /**
         * This status belongs to the single lead and is filled from the "status" key inside each
         * data element. It is separate from the envelope's status field, which uses the same key.
         */
        @SerializedName("status")
        public String status;
        @SerializedName("leadenddate")
        public String leadenddate;
        @SerializedName("leadpriority")
        public String leadpriority;
        @SerializedName("leadassigneeid")
        public String leadassigneeid;
        @SerializedName("leadstage")
        public String leadstage;
        @SerializedName("categoryid")
        public String categoryid;
        /**
         * The key is "brokerId" with a capital I, unlike the all-lowercase keys around it. Gson
         * matches keys case-sensitively, so a reply key "brokerid" would leave this field null.
         */
        @SerializedName("brokerId")
        public String brokerId;
        @SerializedName("brokervalue")
        public String brokervalue;
        @SerializedName("offernumber")
        public String offernumber;
        @SerializedName("clientname")
        public String clientname;
        @SerializedName("leadassignee")
        public String leadassignee;
        @SerializedName("ownername")
        public String ownername;
        @SerializedName("brokername")
        public String brokername;
        @SerializedName("sourcename")
        public String sourcename;
        @SerializedName("sourceinquiryname")
        public String sourceinquiryname;
        @SerializedName("inquirytype")
        public String inquirytype;
        @SerializedName("categoryname")
        public String categoryname;
        @SerializedName("subcategoryid")
        public String subcategoryid;
        @SerializedName("subcategoryname")
        public String subcategoryname;

        /**
         * Item rows come from the "item" key even though the field is named arr_item; the
         * annotation, not the field name, decides the key.
         */
        @SerializedName("item")
        public ArrayList<Item> arr_item;
        public String getClientname() {
            return clientname;
        }

        public void setClientname(String clientname) {
            this.clientname = clientname;
        }

        public String getLeadassignee() {
            return leadassignee;
        }

        public void setLeadassignee(String leadassignee) {
            this.leadassignee = leadassignee;
        }

        public String getOwnername() {
            return ownername;
        }

        public void setOwnername(String ownername) {
            this.ownername = ownername;
        }

        public String getBrokername() {
            return brokername;
        }

        public void setBrokername(String brokername) {
            this.brokername = brokername;
        }

        /**
         * Returns the list reference itself. It is null when the reply had no "item" key, so
         * callers that iterate it need a null check.
         */
        public ArrayList<Item> getArr_item() {
            return arr_item;
        }

        public void setArr_item(ArrayList<Item> arr_item) {
            this.arr_item = arr_item;
        }

        public String getSourcename() {
            return sourcename;
        }

        public void setSourcename(String sourcename) {
            this.sourcename = sourcename;
        }

        public ArrayList<activity> getArr_activity() {
            return arr_activity;
        }

        public String getSourceinquiryname() {
            return sourceinquiryname;
        }

        public void setSourceinquiryname(String sourceinquiryname) {
            this.sourceinquiryname = sourceinquiryname;
        }

        public void setArr_activity(ArrayList<activity> arr_activity) {
            this.arr_activity = arr_activity;
        }

        /**
         * Declared after its accessors and filled from the "activity" array, with each element
         * matched to activity's field names.
         */
        @SerializedName("activity")
        public ArrayList<activity> arr_activity;

        public String getInquirytype() {
            return inquirytype;
        }

        public void setInquirytype(String inquirytype) {
            this.inquirytype = inquirytype;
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

        /**
         * leadtypeid is a String here, while LeadTypeListEntity.Data keeps its leadtypeid as an
         * int.
         */
        @SerializedName("leadtypeid")
        public String leadtypeid;
        @SerializedName("leadtypename")
        public String leadtypename;

        public String getLeadtypeid() {
            return leadtypeid;
        }

        public void setLeadtypeid(String leadtypeid) {
            this.leadtypeid = leadtypeid;
        }

        public String getLeadtypename() {
            return leadtypename;
        }

        public void setLeadtypename(String leadtypename) {
            this.leadtypename = leadtypename;
        }

        @SerializedName("brandid")
        public String brandid;
        @SerializedName("brandname")
        public String brandname;

        public String getBrandid() {
            return brandid;
        }

        public void setBrandid(String brandid) {
            this.brandid = brandid;
        }

        public String getBrandname() {
            return brandname;
        }

        public void setBrandname(String brandname) {
            this.brandname = brandname;
        }

        /**
         * Category rows for the lead. Each element is built as a CategoryList, whose
         * leadcategoryid is the one int value in the record.
         */
        @SerializedName("categorylist")
        public ArrayList<CategoryList> categorylist;

        public ArrayList<CategoryList> getCategorylist() {
            return categorylist;
        }

        public void setCategorylist(ArrayList<CategoryList> categorylist) {
            this.categorylist = categorylist;
        }

        /**
         * Lets Gson create the record and then set only the fields present in the JSON; every
         * other field stays null.
         */
        public LeadData() {
        }

        /**
         * Takes all 36 values in the order the fields are declared. Most are Strings, so swapping
         * two arguments compiles without error and silently stores values in the wrong fields;
         * callers must keep this exact order.
         */
        public LeadData(String estimatedvalue, String leadid, String clientid, String ownerid, String leadname, String remark, String templateid, String leaddate, String sourceid, String sourceinquiryid, String status, String leadenddate, String leadpriority, String leadassigneeid, String leadstage, String categoryid, String brokerId, String brokervalue, String offernumber, String clientname, String leadassignee, String ownername, String brokername, String sourcename, String sourceinquiryname, String inquirytype, String categoryname, String subcategoryid, String subcategoryname, ArrayList<Item> arr_item, ArrayList<activity> arr_activity, String leadtypeid, String leadtypename, String brandid, String brandname, ArrayList<CategoryList> categorylist) {
            this.estimatedvalue = estimatedvalue;
            this.leadid = leadid;
            this.clientid = clientid;
            this.ownerid = ownerid;
            this.leadname = leadname;
            this.remark = remark;
            this.templateid = templateid;
            this.leaddate = leaddate;
            this.sourceid = sourceid;
            this.sourceinquiryid = sourceinquiryid;
            this.status = status;
            this.leadenddate = leadenddate;
            this.leadpriority = leadpriority;
            this.leadassigneeid = leadassigneeid;
            this.leadstage = leadstage;
            this.categoryid = categoryid;
            this.brokerId = brokerId;
            this.brokervalue = brokervalue;
            this.offernumber = offernumber;
            this.clientname = clientname;
            this.leadassignee = leadassignee;
            this.ownername = ownername;
            this.brokername = brokername;
            this.sourcename = sourcename;
            this.sourceinquiryname = sourceinquiryname;
            this.inquirytype = inquirytype;
            this.categoryname = categoryname;
            this.subcategoryid = subcategoryid;
            this.subcategoryname = subcategoryname;
            this.arr_item = arr_item;
            this.arr_activity = arr_activity;
            this.leadtypeid = leadtypeid;
            this.leadtypename = leadtypename;
            this.brandid = brandid;
            this.brandname = brandname;
            this.categorylist = categorylist;
        }
    }

    /**
     * One line item of a lead from the "item" array, Parcelable so it can be passed in an Android
     * Parcel. Three public constructors fill different subsets: stage details, price details, or
     * only name, id and quantity. Any field a constructor skips stays null.
     */
    public static class Item implements Parcelable {

        @SerializedName("itemname")
        public String itemname;
        @SerializedName("itemid")
        public String itemid;
        @SerializedName("qty")
        public String qty;
        @SerializedName("stageid")
        public String stageid;
        @SerializedName("stagename")
        public String stagename;
        @SerializedName("ets")
        public String ets;
        @SerializedName("etsdate")
        public String etsdate;


        /**
         * The JSON key is "stageremark" while the field and its accessors are named remark, so the
         * reply must use stageremark for this value to arrive.
         */
        @SerializedName("stageremark")
        public String remark;

        /**
         * Reads ten strings in the same order writeToParcel writes them, ending with unitprice and
         * totalestimation. Both methods must change together, or every later value shifts into the
         * wrong field.
         */
        protected Item(Parcel in) {
            itemname = in.readString();
            itemid = in.readString();
            qty = in.readString();
            stageid = in.readString();
            stagename = in.readString();
            ets = in.readString();
            etsdate = in.readString();
            remark = in.readString();
            unitprice = in.readString();
            totalestimation = in.readString();
        }

        /**
         * Writes all ten fields, including nulls left by the smaller constructors, so a parcelled
         * item keeps both its stage values and its price values.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(itemname);
            dest.writeString(itemid);
            dest.writeString(qty);
            dest.writeString(stageid);
            dest.writeString(stagename);
            dest.writeString(ets);
            dest.writeString(etsdate);
            dest.writeString(remark);
            dest.writeString(unitprice);
            dest.writeString(totalestimation);
        }

        /**
         * Returns 0 since none of the ten string fields is a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }



        public String getItemname() {
            return itemname;
        }

        public void setItemname(String itemname) {
            this.itemname = itemname;
        }

        public String getItemid() {
            return itemid;
        }

        public void setItemid(String itemid) {
            this.itemid = itemid;
        }

        public String getQty() {
            return qty;
        }

        public void setQty(String qty) {
            this.qty = qty;
        }

        /**
         * Stage form: sets the name, id, quantity and stage fields, while unitprice and
         * totalestimation stay null.
         */
        public Item(String itemname, String itemid, String qty, String stageid, String stagename, String ets, String etsdate, String remark) {
            this.itemname = itemname;
            this.itemid = itemid;
            this.qty = qty;
            this.stageid = stageid;
            this.stagename = stagename;
            this.ets = ets;
            this.etsdate = etsdate;
            this.remark = remark;
        }

        public String getStageid() {
            return stageid;
        }

        public void setStageid(String stageid) {
            this.stageid = stageid;
        }

        public String getStagename() {
            return stagename;
        }

        public void setStagename(String stagename) {
            this.stagename = stagename;
        }

        public String getEts() {
            return ets;
        }

        public void setEts(String ets) {
            this.ets = ets;
        }

        public String getEtsdate() {
            return etsdate;
        }

        public void setEtsdate(String etsdate) {
            this.etsdate = etsdate;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getUnitprice() {
            return unitprice;
        }

        public void setUnitprice(String unitprice) {
            this.unitprice = unitprice;
        }

        public String getTotalestimation() {
            return totalestimation;
        }

        public void setTotalestimation(String totalestimation) {
            this.totalestimation = totalestimation;
        }

        /**
         * unitprice and totalestimation are declared after their accessors. Like qty they are
         * text, so any total computed from them requires the caller to parse the strings.
         */
        @SerializedName("unitprice")
        public String unitprice;
        @SerializedName("totalestimation")
        public String totalestimation;

        /**
         * Used by Gson, which then sets only the keys present in the JSON.
         */
        public Item() {
        }

        /**
         * Price form: sets the name, id, quantity, unit price and total, while every stage field
         * and remark stay null.
         */
        public Item(String itemname, String itemid, String qty, String unitprice, String totalestimation) {
            this.itemname = itemname;
            this.itemid = itemid;
            this.qty = qty;
            this.unitprice= unitprice;
            this.totalestimation= totalestimation;

        }

        /**
         * Minimal form with only the name, id and quantity; the other seven fields stay null.
         */
        public Item(String itemname, String itemid, String qty) {
            this.itemname = itemname;
            this.itemid = itemid;
            this.qty = qty;
        }

        /**
         * Creator that Android looks up by name when unparcelling an Item. It calls the protected
         * Parcel constructor.
         */
        public static final Creator<Item> CREATOR = new Creator<Item>() {
            @Override
            public Item createFromParcel(Parcel in) {
                return new Item(in);
            }

            @Override
            public Item[] newArray(int size) {
                return new Item[size];
            }
        };
    }
}
