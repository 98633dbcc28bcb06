/*
 * Models a response whose "data" object carries two lists, document types and items, plus a
 * document type name, alongside the success flag and error details kept by BaseEntity. Data,
 * DocumentTypes and Items are non-static inner classes nested two levels deep. Each item or
 * document type therefore keeps a hidden reference to its Data, which keeps one to the outer
 * entity. Four fields carry no @SerializedName and are set through the constructors and setters
 * shown here: documentpath on a document type, and requisitionItemId, qty and totalAmount on an
 * item.
 */
package app.welralor.entities;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class MerchandiseRequisitionDocumentTypeAndItemsEntity extends BaseEntity implements Serializable {

    /**
     * A single object, not a list. It is null when the response has no "data" key.
     */
    @SerializedName("data")
    public Data data;

    /**
     * Relies on BaseEntity's no-argument constructor, leaving the success flag and error details
     * at that class's defaults.
     */
    public MerchandiseRequisitionDocumentTypeAndItemsEntity(Data data) {
        this.data = data;
    }

    public MerchandiseRequisitionDocumentTypeAndItemsEntity(boolean issuccess, errordata errordata, Data data) {
        super(issuccess, errordata);
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Non-static inner class: code outside creates it as entity.new Data(...). Its own inner
     * classes need a Data instance in the same way, as data.new Items(...).
     */
    public class Data implements Serializable {

        @SerializedName("documenttypes")
        public ArrayList<DocumentTypes> arr_document_types;

        @SerializedName("items")
        public ArrayList<Items> arr_items;

        /**
         * Same key as the field in DocumentTypes, but this one sits on the container, not on each
         * entry.
         */
        @SerializedName("documenttypename")
        public String documenttypename;

        /**
         * Items come before document types here, the reverse of the field declarations, so watch
         * the argument order.
         */
        public Data(ArrayList<Items> arr_items, ArrayList<DocumentTypes> arr_document_types, String documenttypename) {
            this.arr_items = arr_items;
            this.arr_document_types = arr_document_types;
            this.documenttypename = documenttypename;
        }

        public ArrayList<Items> getArr_items() {
            return arr_items;
        }

        public void setArr_items(ArrayList<Items> arr_items) {
            this.arr_items = arr_items;
        }

        public ArrayList<DocumentTypes> getArr_document_types() {
            return arr_document_types;
        }

        public void setArr_document_types(ArrayList<DocumentTypes> arr_document_types) {
            this.arr_document_types = arr_document_types;
        }

        public String getDocumenttypename() {
            return documenttypename;
        }

        public void setDocumenttypename(String documenttypename) {
            this.documenttypename = documenttypename;
        }

        public class DocumentTypes implements Serializable {

            @SerializedName("documenttypeid")
            public Integer documenttypeid;

            @SerializedName("documenttypename")
            public String documenttypename;

            public String documentpath;

            public DocumentTypes(Integer documenttypeid, String documenttypename, String documentpath) {
                this.documenttypeid = documenttypeid;
                this.documenttypename = documenttypename;
                this.documentpath = documentpath;
            }

            public Integer getDocumenttypeid() {
                return documenttypeid;
            }

            public void setDocumenttypeid(Integer documenttypeid) {
                this.documenttypeid = documenttypeid;
            }

            public String getDocumenttypename() {
                return documenttypename;
            }

            public void setDocumenttypename(String documenttypename) {
                this.documenttypename = documenttypename;
            }

            public String getDocumentpath() {
                return documentpath;
            }

            public void setDocumentpath(String documentpath) {
                this.documentpath = documentpath;
            }
        }

        public class Items implements Serializable {

            @SerializedName("itemid")
            public Integer itemid;

            @SerializedName("itemname")
            public String itemname;

            /**
             * The price is kept as a string, while totalAmount below is an Integer; nothing in
             * this class computes one from the other.
             */
            @SerializedName("unitprice")
            public String unitprice;

            @SerializedName("itemimage")
            public String itemimage;

            public Integer requisitionItemId;

            public Integer qty;

            public Integer totalAmount;

            /**
             * Leaves requisitionItemId, qty and totalAmount null.
             */
            public Items(Integer itemid, String itemname, String unitprice, String itemimage) {
                this.itemid = itemid;
                this.itemname = itemname;
                this.unitprice = unitprice;
                this.itemimage = itemimage;
            }

            /**
             * requisitionItemId comes before itemid. Both are Integer, so swapping them compiles
             * without error.
             */
            public Items(Integer requisitionItemId, Integer itemid, String itemname, String unitprice, String itemimage, Integer qty, Integer totalAmount) {
                this.requisitionItemId = requisitionItemId;
                this.itemid = itemid;
                this.itemname = itemname;
                this.unitprice = unitprice;
                this.itemimage = itemimage;
                this.qty = qty;
                this.totalAmount = totalAmount;
            }

            public Integer getRequisitionItemId() {
                return requisitionItemId;
            }

            public void setRequisitionItemId(Integer requisitionItemId) {
                this.requisitionItemId = requisitionItemId;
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

            public String getUnitprice() {
                return unitprice;
            }

            public void setUnitprice(String unitprice) {
                this.unitprice = unitprice;
            }

            public String getItemimage() {
                return itemimage;
            }

            public void setItemimage(String itemimage) {
                this.itemimage = itemimage;
            }

            public Integer getQty() {
                return qty;
            }

            public void setQty(Integer qty) {
                this.qty = qty;
            }

            public Integer getTotalAmount() {
                return totalAmount;
            }

            public void setTotalAmount(Integer totalAmount) {
                this.totalAmount = totalAmount;
            }
        }
    }

}
