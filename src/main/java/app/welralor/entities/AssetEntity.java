/*
 * Models one asset, with id, dates, name, image, warranty, remarks, value, barcode and a verified
 * flag, for Gson decoding and for passing between Android components as a Parcelable. Gson maps
 * JSON keys to fields through @SerializedName. The Parcel constructor and writeToParcel must
 * handle the same fields in the same order, because a Parcel holds no field names. The CREATOR is
 * the entry point Android uses to rebuild an instance from a Parcel.
 */
package app.welralor.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AssetEntity implements Parcelable {

    @SerializedName("assetid")
    private int assetid;
    @SerializedName("installationDate")
    private String installationDate;
    @SerializedName("assetname")
    private String assetname;
    @SerializedName("assetimage")
    private String assetimage;
    @SerializedName("warrenty")
    private String warrenty;
    @SerializedName("remarks")
    private String remarks;
    @SerializedName("manufacturerdate")
    private String manufacturerdate;
    /**
     * The value is an int, so a JSON number with a fractional part cannot be read into it.
     */
    @SerializedName("assetvalue")
    private int assetvalue;

    public int getAssetid() {
        return assetid;
    }

    public void setAssetid(int assetid) {
        this.assetid = assetid;
    }

    public String getInstallationDate() {
        return installationDate;
    }

    public void setInstallationDate(String installationDate) {
        this.installationDate = installationDate;
    }

    public String getAssetname() {
        return assetname;
    }

    public void setAssetname(String assetname) {
        this.assetname = assetname;
    }

    public String getAssetimage() {
        return assetimage;
    }

    public void setAssetimage(String assetimage) {
        this.assetimage = assetimage;
    }

    public String getWarrenty() {
        return warrenty;
    }

    public void setWarrenty(String warrenty) {
        this.warrenty = warrenty;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getManufacturerdate() {
        return manufacturerdate;
    }

    public void setManufacturerdate(String manufacturerdate) {
        this.manufacturerdate = manufacturerdate;
    }

    public int getAssetvalue() {
        return assetvalue;
    }

    public void setAssetvalue(int assetvalue) {
        this.assetvalue = assetvalue;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public boolean isVerified() {
        return verified;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    /**
     * The barcode and is_verified fields are declared after the accessors but still sit between
     * assetvalue and the flag in the parcel order.
     */
    @SerializedName("barcode")
    private String barcode;
    @SerializedName("is_verified")
    private boolean verified;

    public AssetEntity() {
    }

    public AssetEntity(int assetid, String installationDate, String assetname, String assetimage, String warrenty, String remarks, String manufacturerdate, int assetvalue, String barcode, boolean verified) {
        this.assetid = assetid;
        this.installationDate = installationDate;
        this.assetname = assetname;
        this.assetimage = assetimage;
        this.warrenty = warrenty;
        this.remarks = remarks;
        this.manufacturerdate = manufacturerdate;
        this.assetvalue = assetvalue;
        this.barcode = barcode;
        this.verified = verified;
    }

    /**
     * Reads fields in the exact order writeToParcel writes them: int, six strings, int, string,
     * byte. Adding or moving a field means changing both methods at the same position, or every
     * later value is read from the wrong slot.
     */
    protected AssetEntity(Parcel in) {
        assetid = in.readInt();
        installationDate = in.readString();
        assetname = in.readString();
        assetimage = in.readString();
        warrenty = in.readString();
        remarks = in.readString();
        manufacturerdate = in.readString();
        assetvalue = in.readInt();
        barcode = in.readString();
        // Any nonzero byte reads as true; writeToParcel only ever writes 1 or 0.
        verified = in.readByte() != 0;
    }

    /**
     * Android looks up this static field by name to rebuild instances, so it must stay public,
     * static and named CREATOR.
     */
    public static final Creator<AssetEntity> CREATOR = new Creator<AssetEntity>() {
        @Override
        public AssetEntity createFromParcel(Parcel in) {
            return new AssetEntity(in);
        }

        @Override
        public AssetEntity[] newArray(int size) {
            return new AssetEntity[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(assetid);
        dest.writeString(installationDate);
        dest.writeString(assetname);
        dest.writeString(assetimage);
        dest.writeString(warrenty);
        dest.writeString(remarks);
        dest.writeString(manufacturerdate);
        dest.writeInt(assetvalue);
        dest.writeString(barcode);
        // A single byte stands for the boolean, 1 for true and 0 for false, which the readByte()
        // != 0 in the parcel constructor turns back into the flag.
        dest.writeByte((byte) (verified ? 1 : 0));
    }
}
