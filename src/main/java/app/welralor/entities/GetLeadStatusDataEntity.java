/*
 * Maps a JSON response for a lead's status through Gson annotations. The "data" object carries
 * delivery, amount, remark, assignee, reason and hold values, plus two nested arrays: "item" and
 * "categorygrlist". When Gson reads the response, it creates one Data for "data", one Item per
 * element of "item" and one CategorygrList per element of "categorygrlist". Callers reach all of
 * this through getArr_data(). Every leaf value except leadcategoryid is a String, so amounts, ids
 * and dates arrive as text and any parsing is up to the caller.
 */
package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Top-level response wrapper whose only state of its own is the Data reference, set by Gson, a
 * constructor or setArr_data.
 */
public class GetLeadStatusDataEntity extends app.welralor.entitiesCRM.BaseEntity {
    /**
     * The field name differs from the JSON key; Gson reads and writes it under "data", so renaming
     * the field is harmless but changing the annotation breaks the mapping.
     */
    @SerializedName("data")
    private Data arr_data;
    /**
     * Runs the superclass's no-argument constructor, so status and Error keep whatever defaults it
     * gives; use the three-argument form to carry them.
     */
    public GetLeadStatusDataEntity(Data arr_data) {
        this.arr_data = arr_data;
    }

    /**
     * Hands status and Error to the superclass constructor first, as Java requires, then stores
     * the payload.
     */
    public GetLeadStatusDataEntity(boolean status, errordata Error, Data arr_data) {
        super(status, Error);
        this.arr_data = arr_data;
    }



    /**
     * Returns the stored Data itself rather than a copy, so edits made through it change this
     * response.
     */
    public Data getArr_data() {
        return arr_data;
    }

    public void setArr_data(Data arr_data) {
        this.arr_data = arr_data;
    }




     /**
      * Non-static inner class: code outside the entity must build it through an enclosing
      * instance, as in entity.new Data(...). Its reasonid and holddate are separate from the
      * same-named fields in Item and CategorygrList, and nothing here copies values between those
      * levels.
      */
     public class Data implements Serializable {
        /**
         * Date fields are plain Strings; no format is checked, so whatever text the JSON holds is
         * kept unchanged.
         */
        @SerializedName("deliverydate")
        private String deliverydate;
         /**
          * Amount is text, not a number: a value such as "1200.50" stays exactly as received, and
          * arithmetic on it needs parsing first.
          */
         @SerializedName("amount")
         private String amount;
         @SerializedName("statusremark")
         private String statusremark;
         @SerializedName("deliveryassignee")
         private String deliveryassignee;
         @SerializedName("deliveryassigneename")
         private String deliveryassigneename;
         @SerializedName("reasonid")
         private String reasonid;
         @SerializedName("holddate")
         private String holddate;

         /**
          * Filled from the JSON array "item"; no initializer exists, so a missing key can leave
          * this null rather than empty, and callers should check before iterating.
          */
         @SerializedName("item")
         private ArrayList<Item> arr_item_list;


         /**
          * Mapped from "categorygrlist"; like the item list, it may be null when the key is
          * absent.
          */
         @SerializedName("categorygrlist")
         private ArrayList<CategorygrList> arr_categorygrlist;

        /**
         * Stores each argument as given; the two list references stay shared with the caller and
         * are not copied.
         */
        public Data(String deliverydate, String amount, String statusremark, String deliveryassignee, String deliveryassigneename, String reasonid, String holddate, ArrayList<Item> arr_item_list, ArrayList<CategorygrList> arr_categorygrlist) {
            this.deliverydate = deliverydate;
            this.amount = amount;
            this.statusremark = statusremark;
            this.deliveryassignee = deliveryassignee;
            this.deliveryassigneename = deliveryassigneename;
            this.reasonid = reasonid;
            this.holddate = holddate;
            this.arr_item_list = arr_item_list;
            this.arr_categorygrlist = arr_categorygrlist;
        }

        public String getDeliverydate() {
            return deliverydate;
        }

        public void setDeliverydate(String deliverydate) {
            this.deliverydate = deliverydate;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getStatusremark() {
            return statusremark;
        }

        public void setStatusremark(String statusremark) {
            this.statusremark = statusremark;
        }

        public String getDeliveryassignee() {
            return deliveryassignee;
        }

        public void setDeliveryassignee(String deliveryassignee) {
            this.deliveryassignee = deliveryassignee;
        }

        public String getDeliveryassigneename() {
            return deliveryassigneename;
        }

        public void setDeliveryassigneename(String deliveryassigneename) {
            this.deliveryassigneename = deliveryassigneename;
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

        /**
         * Returns the live list, so adding or removing entries through it changes this Data.
         */
        public ArrayList<Item> getArr_item_list() {
            return arr_item_list;
        }

        public void setArr_item_list(ArrayList<Item> arr_item_list) {
            this.arr_item_list = arr_item_list;
        }

        public ArrayList<CategorygrList> getArr_categorygrlist() {
            return arr_categorygrlist;
        }

        public void setArr_categorygrlist(ArrayList<CategorygrList> arr_categorygrlists) {
            this.arr_categorygrlist = arr_categorygrlists;
        }


        /**
         * One element of the "item" array; as an inner class of Data, direct construction needs a
         * Data instance (data.new Item(...)).
         */
        public class Item implements Serializable {


            /**
             * The rate argument fills the field that Gson writes under the key "unitprice", not
             * "rate".
             */
            public Item(String itemname, String itemid, String qty, String rate, String totalestimation,String categorystatus,
                        String reasonid,String reasonname, String holddate) {
                this.itemname = itemname;
                this.itemid = itemid;
                this.qty = qty;
                this.rate = rate;
                this.totalestimation = totalestimation;
                this.categorystatus = categorystatus;
                this.reasonid = reasonid;
                this.reasonname = reasonname;
                this.holddate = holddate;
            }

            @SerializedName("itemname")
            private String itemname;
            @SerializedName("itemid")
            private String itemid;
            @SerializedName("qty")
            private String qty;
            /**
             * The field is named rate but maps to the JSON key "unitprice"; a key literally called
             * "rate" would not reach it.
             */
            @SerializedName("unitprice")
            private String rate;
            /**
             * Stored as sent and never derived from qty and rate: qty "2", rate "50" and
             * totalestimation "90" are all kept unchanged.
             */
            @SerializedName("totalestimation")
            private String totalestimation;
            @SerializedName("categorystatus")
            private String categorystatus;
            @SerializedName("reasonid")
            private String reasonid;
            @SerializedName("reasonname")
            private String reasonname;
            @SerializedName("holddate")
            private String holddate;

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

            public String getRate() {
                return rate;
            }

            public void setRate(String rate) {
                this.rate = rate;
            }

            public String getTotalestimation() {
                return totalestimation;
            }

            public void setTotalestimation(String totalestimation) {
                this.totalestimation = totalestimation;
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

            public String getReasonname() {
                return reasonname;
            }

            public void setReasonname(String reasonname) {
                this.reasonname = reasonname;
            }
        }
        /**
         * One element of the "categorygrlist" array, holding a category and subcategory pair with
         * its own status, reason and hold fields. As an inner class of Data, direct construction
         * needs a Data instance.
         */
        public class CategorygrList implements Serializable {
            public CategorygrList(int leadcategoryid, String categoryid, String categoryname, String subcategoryid,
                                  String subcategoryname, String categoryestimation, String categorystatus,
                                  String reasonid,String reasonname, String holddate) {
                this.leadcategoryid = leadcategoryid;
                this.categoryid = categoryid;
                this.categoryname = categoryname;
                this.subcategoryid = subcategoryid;
                this.subcategoryname = subcategoryname;
                this.categoryestimation = categoryestimation;
                this.categorystatus = categorystatus;
                this.reasonid = reasonid;
                this.reasonname = reasonname;
                this.holddate = holddate;
            }

            /**
             * The only int among these fields. Its JSON key is "leadscategoryid", spelled with an
             * s unlike the field, and an absent key leaves it at 0 rather than null.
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
            @SerializedName("reasonname")
            private String reasonname;
            @SerializedName("holddate")
            private String holddate;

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

            public String getReasonname() {
                return reasonname;
            }

            public void setReasonname(String reasonname) {
                this.reasonname = reasonname;
            }
        }

    }
}
