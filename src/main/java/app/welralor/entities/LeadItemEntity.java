package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One item line of a lead or of a check-in: item, quantity and, for leads, the item's stage.
 */
public class LeadItemEntity implements Serializable {
    @SerializedName("ItemName")
    public String ItemName;

    @SerializedName("ItemId")
    public String ItemId;

    @SerializedName("Qty")
    public String Qty;

    @SerializedName("stageid")
    public String stageid;

    @SerializedName("ets")
    public String ets;

    @SerializedName("remark")
    public String remark;

    @SerializedName("stagename")
    public String stagename;

    @SerializedName("etsdate")
    public String etsdate;

    @SerializedName("unitprice")
    public String unitprice;

    public LeadItemEntity() {
    }

    public LeadItemEntity(String ItemName, String ItemId, String Qty) {
        this.ItemName = ItemName;
        this.ItemId = ItemId;
        this.Qty = Qty;
    }

    public LeadItemEntity(String ItemName, String ItemId, String Qty, String stageid, String ets, String remark, String stagename, String etsdate) {
        this.ItemName = ItemName;
        this.ItemId = ItemId;
        this.Qty = Qty;
        this.stageid = stageid;
        this.ets = ets;
        this.remark = remark;
        this.stagename = stagename;
        this.etsdate = etsdate;
    }

    public LeadItemEntity(String ItemName, String ItemId, String Qty, String stageid, String ets, String remark, String stagename, String etsdate, String unitprice) {
        this.ItemName = ItemName;
        this.ItemId = ItemId;
        this.Qty = Qty;
        this.stageid = stageid;
        this.ets = ets;
        this.remark = remark;
        this.stagename = stagename;
        this.etsdate = etsdate;
        this.unitprice = unitprice;
    }

    public String getItemId() {
        return ItemId;
    }

    public String getStageid() {
        return stageid;
    }

    public String getEts() {
        return ets;
    }

    public String getRemark() {
        return remark;
    }

    public String getStagename() {
        return stagename;
    }

    public String getEtsdate() {
        return etsdate;
    }

    public String getUnitprice() {
        return unitprice;
    }
}
