package app.melvavan.effezzientordermodulelibrary.saveentity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One cart line of scanned products, sent (in an array) to SaveScannedProductForMobile: the line
 * it belongs to, the quantity scanned, the counter boy and every accepted barcode.
 */
public class SaveScannedProductEntity implements Serializable {

    @SerializedName("parentid")
    private int parentid;

    @SerializedName("parenttype")
    private String parenttype;

    @SerializedName("usercartid")
    private int usercartid;

    @SerializedName("itemid")
    private int itemid;

    @SerializedName("Qty")
    private int qty;

    @SerializedName("counterboyid")
    private String counterboyid;

    @SerializedName("barcodelist")
    private ArrayList<String> barcodelist;

    public SaveScannedProductEntity(int parentid, String parenttype, int usercartid, int itemid, int qty, String counterboyid, ArrayList<String> barcodelist) {
        this.parentid = parentid;
        this.parenttype = parenttype;
        this.usercartid = usercartid;
        this.itemid = itemid;
        this.qty = qty;
        this.counterboyid = counterboyid;
        this.barcodelist = barcodelist;
    }
}
