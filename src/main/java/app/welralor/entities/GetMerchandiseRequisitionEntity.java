/*
 * Maps a Gson response whose "data" object describes a single requisition. It holds a customer, a
 * user, a requisition type, a service and a rent, each as an id and, where present, a name, plus
 * an amount, a remark and a document type. Two arrays hang off it: "items", with one entry per
 * requested item, and "images", with one entry per image. Numeric values are boxed Integers, so
 * absent keys come back as null rather than 0. Every field is public and also wrapped by a getter
 * and a setter.
 */
package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class GetMerchandiseRequisitionEntity extends app.welralor.entitiesCRM.BaseEntity implements Serializable {
    @SerializedName("data")
    public Data data;


    /**
     * Sets only the payload; status and Error keep the superclass's no-argument defaults.
     */
    public GetMerchandiseRequisitionEntity(Data data) {
        this.data = data;
    }

    /**
     * Forwards status and Error to the superclass first, as Java requires, then stores data.
     */
    public GetMerchandiseRequisitionEntity(boolean status, errordata Error, Data data) {
        super(status, Error);
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }


    /**
     * Non-static inner class; code outside the entity builds one as entity.new Data(...).
     */
    public class Data implements Serializable {
        @SerializedName("customerid")
        public Integer customerid;
        @SerializedName("customername")
        public String customername;
        @SerializedName("userid")
        public Integer userid;
        @SerializedName("requisitiontypeid")
        public Integer requisitiontypeid;
        @SerializedName("requisitiontypename")
        public String requisitiontypename;
        @SerializedName("requisitionserviceid")
        public Integer requisitionserviceid;
        @SerializedName("requisitionservicename")
        public String requisitionservicename;
        @SerializedName("rentid")
        public Integer rentid;
        @SerializedName("rentname")
        public String rentname;
        /**
         * A whole-number Integer, so it cannot hold fractional amounts, and a missing key yields
         * null. It is stored on its own, with no total computed from the per-item amounts.
         */
        @SerializedName("amount")
        public Integer amount;
        @SerializedName("remark")
        public String remark;
        /**
         * Free text; nothing here limits it to a fixed set of values.
         */
        @SerializedName("documenttype")
        public String documenttype;
        /**
         * Filled from the JSON key "items"; it may be null when that key is absent, so check
         * before iterating.
         */
        @SerializedName("items")
        public ArrayList<Items> arr_items;
        /**
         * Filled from "images" and treated the same way as the items list.
         */
        @SerializedName("images")
        public ArrayList<Images> arr_images;

        /**
         * Keeps each argument as passed; both list references stay shared with the caller rather
         * than copied.
         */
        public Data(Integer customerid, String customername, Integer userid, Integer requisitiontypeid, String requisitiontypename, Integer requisitionserviceid, String requisitionservicename, Integer rentid, String rentname, Integer amount, String remark, String documenttype, ArrayList<Items> arr_items, ArrayList<Images> arr_images) {
            this.customerid = customerid;
            this.customername = customername;
            this.userid = userid;
            this.requisitiontypeid = requisitiontypeid;
            this.requisitiontypename = requisitiontypename;
            this.requisitionserviceid = requisitionserviceid;
            this.requisitionservicename = requisitionservicename;
            this.rentid = rentid;
            this.rentname = rentname;
            this.amount = amount;
            this.remark = remark;
            this.documenttype = documenttype;
            this.arr_items = arr_items;
            this.arr_images = arr_images;
        }

        public Integer getCustomerid() {
            return customerid;
        }

        public void setCustomerid(Integer customerid) {
            this.customerid = customerid;
        }

        public String getCustomername() {
            return customername;
        }

        public void setCustomername(String customername) {
            this.customername = customername;
        }

        public Integer getUserid() {
            return userid;
        }

        public void setUserid(Integer userid) {
            this.userid = userid;
        }

        public Integer getRequisitiontypeid() {
            return requisitiontypeid;
        }

        public void setRequisitiontypeid(Integer requisitiontypeid) {
            this.requisitiontypeid = requisitiontypeid;
        }

        public String getRequisitiontypename() {
            return requisitiontypename;
        }

        public void setRequisitiontypename(String requisitiontypename) {
            this.requisitiontypename = requisitiontypename;
        }

        public Integer getRequisitionserviceid() {
            return requisitionserviceid;
        }

        public void setRequisitionserviceid(Integer requisitionserviceid) {
            this.requisitionserviceid = requisitionserviceid;
        }

        public String getRequisitionservicename() {
            return requisitionservicename;
        }

        public void setRequisitionservicename(String requisitionservicename) {
            this.requisitionservicename = requisitionservicename;
        }

        public Integer getRentid() {
            return rentid;
        }

        public void setRentid(Integer rentid) {
            this.rentid = rentid;
        }

        public String getRentname() {
            return rentname;
        }

        public void setRentname(String rentname) {
            this.rentname = rentname;
        }

        public Integer getAmount() {
            return amount;
        }

        public void setAmount(Integer amount) {
            this.amount = amount;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getDocumenttype() {
            return documenttype;
        }

        public void setDocumenttype(String documenttype) {
            this.documenttype = documenttype;
        }

        /**
         * Returns the live list, so edits through it change this requisition.
         */
        public ArrayList<Items> getArr_items() {
            return arr_items;
        }

        public void setArr_items(ArrayList<Items> arr_items) {
            this.arr_items = arr_items;
        }

        public ArrayList<Images> getArr_images() {
            return arr_images;
        }

        public void setArr_images(ArrayList<Images> arr_images) {
            this.arr_images = arr_images;
        }

        /**
         * One element of the "items" array; as an inner class of Data, direct construction needs a
         * Data instance (data.new Items(...)).
         */
        public class Items implements Serializable {
            /**
             * Both requisitionitemid and itemid are stored; nothing here links one to the other.
             */
            @SerializedName("requisitionitemid")
            public Integer requisitionitemid;
            @SerializedName("itemid")
            public Integer itemid;
            @SerializedName("itemname")
            public String itemname;
            @SerializedName("qty")
            public Integer qty;
            @SerializedName("unitprice")
            public Integer unitprice;
            /**
             * Stored as received and never computed from qty and unitprice. A line with qty 3 and
             * unitprice 40 keeps whatever amount the JSON gives, which need not be 120.
             */
            @SerializedName("amount")
            public Integer amount;

            public Items(Integer requisitionitemid, Integer itemid, String itemname, Integer qty, Integer unitprice, Integer amount) {
                this.requisitionitemid = requisitionitemid;
                this.itemid = itemid;
                this.itemname = itemname;
                this.qty = qty;
                this.unitprice = unitprice;
                this.amount = amount;
            }

            public Integer getRequisitionitemid() {
                return requisitionitemid;
            }

            public void setRequisitionitemid(Integer requisitionitemid) {
                this.requisitionitemid = requisitionitemid;
            }

            public Integer getItemid() {
                return itemid;
            }

            public void setItemid(Integer itemid) {
                this.itemid = itemid;
            }

            public String getItemname() {
                return itemname;
            }

            public void setItemname(String itemname) {
                this.itemname = itemname;
            }

            public Integer getQty() {
                return qty;
            }

            public void setQty(Integer qty) {
                this.qty = qty;
            }

            public Integer getUnitprice() {
                return unitprice;
            }

            public void setUnitprice(Integer unitprice) {
                this.unitprice = unitprice;
            }

            public Integer getAmount() {
                return amount;
            }

            public void setAmount(Integer amount) {
                this.amount = amount;
            }
        }

        /**
         * One element of the "images" array, pairing a subtype id and name with an image name; no
         * path or URL is built here.
         */
        public class Images implements Serializable {
            @SerializedName("subtypeid")
            public Integer subtypeid;
            @SerializedName("subtypename")
            public String subtypename;
            /**
             * Holds the name exactly as sent in the JSON.
             */
            @SerializedName("imagename")
            public String imagename;

            public Images(Integer subtypeid, String subtypename, String imagename) {
                this.subtypeid = subtypeid;
                this.subtypename = subtypename;
                this.imagename = imagename;
            }

            public Integer getSubtypeid() {
                return subtypeid;
            }

            public void setSubtypeid(Integer subtypeid) {
                this.subtypeid = subtypeid;
            }

            public String getSubtypename() {
                return subtypename;
            }

            public void setSubtypename(String subtypename) {
                this.subtypename = subtypename;
            }

            public String getImagename() {
                return imagename;
            }

            public void setImagename(String imagename) {
                this.imagename = imagename;
            }
        }
    }
}
