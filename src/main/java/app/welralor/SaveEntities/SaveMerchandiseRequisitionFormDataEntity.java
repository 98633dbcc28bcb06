package app.welralor.SaveEntities;

import app.melvavan.effezzientuploaddocument.retrofit.ResponseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A merchandise requisition sent on save: its header, the requested items, the images and the
 * replies of the image uploads.
 */
public class SaveMerchandiseRequisitionFormDataEntity implements Serializable {
    @SerializedName("requisitionid")
    private int requisitionid;

    @SerializedName("companyid")
    private int companyid;

    @SerializedName("customerid")
    private int customerid;

    @SerializedName("requisitiontypeid")
    private int requisitiontypeid;

    @SerializedName("requisitionserviceid")
    private int requisitionserviceid;

    @SerializedName("rentid")
    private int rentid;

    @SerializedName("userid")
    private int userid;

    @SerializedName("documenttype")
    private String documenttype;

    @SerializedName("remark")
    private String remark;

    @SerializedName("items")
    private ArrayList<Items> items;

    @SerializedName("images")
    private ArrayList<Images> images;

    @SerializedName("imagedata")
    private ArrayList<ResponseEntity> imagedata;

    public SaveMerchandiseRequisitionFormDataEntity(int requisitionid, int companyid, int customerid, int requisitiontypeid, int requisitionserviceid, int rentid, int userid, String documenttype, String remark, ArrayList<Items> items, ArrayList<Images> images, ArrayList<ResponseEntity> imagedata) {
        this.requisitionid = requisitionid;
        this.companyid = companyid;
        this.customerid = customerid;
        this.requisitiontypeid = requisitiontypeid;
        this.requisitionserviceid = requisitionserviceid;
        this.rentid = rentid;
        this.userid = userid;
        this.documenttype = documenttype;
        this.remark = remark;
        this.items = items;
        this.images = images;
        this.imagedata = imagedata;
    }

    public static class Items implements Serializable {
        @SerializedName("requisitionitemid")
        private int requisitionItemId;

        @SerializedName("itemid")
        private int itemId;

        @SerializedName("qty")
        private int qty;

        @SerializedName("unitprice")
        private String unitprice;

        @SerializedName("amount")
        private String amount;

        public Items(int itemId) {
            this.itemId = itemId;
        }

        public Items(int requisitionItemId, int itemId, int qty, String unitprice, String amount) {
            this.requisitionItemId = requisitionItemId;
            this.itemId = itemId;
            this.qty = qty;
            this.unitprice = unitprice;
            this.amount = amount;
        }

        public int getItemId() {
            return itemId;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Items)) return false;
            return itemId == ((Items) o).itemId;
        }

        @Override
        public int hashCode() {
            return itemId;
        }
    }

    public static class Images implements Serializable {
        @SerializedName("subtypeid")
        private int subtypeid;

        @SerializedName("subtypename")
        private String subtypename;

        @SerializedName("imagename")
        private String imagename;

        public Images() {
        }
    }
}
