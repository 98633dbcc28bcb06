/*
 * Holds one spare-part line: item, call, quantity, serial number, a chargeable flag, and store and
 * head approval values with their statuses, each kept as a String. The fields map to capitalised
 * JSON keys such as "ItemId" and "SrNo". All fields are public, so code can read and write them
 * directly as well as through the getters and setters, which add no checks.
 */
package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

/**
 * Unlike the other list entities, this class neither extends BaseEntity nor implements
 * Serializable, so it carries no status or error values and cannot go through Java serialization
 * as it stands.
 */
public class SpareEntity {
    @SerializedName("ItemId")
    public String ItemId;
    @SerializedName("ItemName")
    public String ItemName;
    @SerializedName("CallId")
    public String CallId;
    @SerializedName("Qty")
    public String Qty;
    /**
     * The field is spelled Srno but the JSON key is "SrNo". The mapping depends only on the
     * annotation, so the field can be renamed as long as the annotation is kept.
     */
    @SerializedName("SrNo")
    public String Srno;
    @SerializedName("IsChargeable")
    public String IsChargeable;
    @SerializedName("StoreApprove")
    public String StoreApprove;
    @SerializedName("HodApprove")
    public String HodApprove;
    @SerializedName("StoreApproveStatus")
    public String StoreApproveStatus;
    @SerializedName("HodApproveStatus")
    public String HodApproveStatus;
    @SerializedName("Id")
    public String Id;

    public String getItemId() {
        return ItemId;
    }

    public void setItemId(String itemId) {
        ItemId = itemId;
    }

    public String getCallId() {
        return CallId;
    }

    public void setCallId(String callId) {
        CallId = callId;
    }

    public String getQty() {
        return Qty;
    }

    public void setQty(String qty) {
        Qty = qty;
    }

    public String getSrno() {
        return Srno;
    }

    public void setSrno(String srno) {
        Srno = srno;
    }

    public String getIsChargeable() {
        return IsChargeable;
    }

    public void setIsChargeable(String isChargeable) {
        IsChargeable = isChargeable;
    }

    public String getHodApprove() {
        return HodApprove;
    }

    public void setHodApprove(String hodApprove) {
        HodApprove = hodApprove;
    }

    public String getStoreApprove() {
        return StoreApprove;
    }

    public void setStoreApprove(String storeApprove) {
        StoreApprove = storeApprove;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getItemName() {
        return ItemName;
    }

    public void setItemName(String itemName) {
        ItemName = itemName;
    }

    public String getStoreApproveStatus() {
        return StoreApproveStatus;
    }

    public void setStoreApproveStatus(String storeApproveStatus) {
        StoreApproveStatus = storeApproveStatus;
    }

    public String getHodApproveStatus() {
        return HodApproveStatus;
    }

    public void setHodApproveStatus(String hodApproveStatus) {
        HodApproveStatus = hodApproveStatus;
    }

    /**
     * Leaves every field null. JSON mapping can start from this state and fill in only the keys
     * that are present.
     */
    public SpareEntity(){

    }

    /**
     * The parameters follow the field order. The lowercase parameters srno and id are stored into
     * Srno and Id, and every value is kept as given, null included.
     */
    public SpareEntity(String ItemId, String ItemName, String CallId, String Qty, String srno, String IsChargeable, String StoreApprove, String HodApprove, String StoreApproveStatus, String HodApproveStatus, String id) {
        this.ItemId = ItemId;
        this.ItemName = ItemName;
        this.CallId = CallId;
        this.Qty = Qty;
        this.Srno = srno;
        this.IsChargeable = IsChargeable;
        this.StoreApprove = StoreApprove;
        this.HodApprove = HodApprove;
        this.StoreApproveStatus = StoreApproveStatus;
        this.HodApproveStatus = HodApproveStatus;
        this.Id = id;
    }
}
