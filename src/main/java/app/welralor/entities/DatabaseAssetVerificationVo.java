/*
 * Carries one asset verification record whose fields Gson maps to JSON keys such as AssetID,
 * BarCodeComplience and VerificationDate; the Java field names differ from those keys. Every
 * mapped value is a String, and the is_sync flag is transient, so with Gson's default settings it
 * is left out of JSON in both directions.
 */
package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

public class DatabaseAssetVerificationVo {
    /**
     * Values such as the person id and the verification date are held as Strings exactly as sent
     * or received; nothing here parses or checks their format.
     */
    @SerializedName(value = "AssetID")
    private String id;

    @SerializedName(value = "BarCodeComplience")
    private String barcode_complience;

    @SerializedName(value = "Remarks")
    private String remark;

    @SerializedName(value = "Personid")
    private String verification_person_id;

    @SerializedName(value = "CheckedinPlace")
    private String check_in_place;

    @SerializedName(value = "CheckedPlaceID")
    private String check_in_place_id;

    @SerializedName(value = "SignImage")
    private String sign_image_path;

    @SerializedName(value = "VerificationDate")
    private String verification_date;


    /**
     * Being transient, this flag is skipped by default Gson when writing and reading, so an object
     * just parsed from JSON has it false. Sync state must be kept outside the JSON form.
     */
    private transient boolean is_sync;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBarcode_complience() {
        return barcode_complience;
    }

    public void setBarcode_complience(String barcode_complience) {
        this.barcode_complience = barcode_complience;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getVerification_person_id() {
        return verification_person_id;
    }

    public void setVerification_person_id(String verification_person_id) {
        this.verification_person_id = verification_person_id;
    }

    public String getCheck_in_place() {
        return check_in_place;
    }

    public void setCheck_in_place(String check_in_place) {
        this.check_in_place = check_in_place;
    }

    public String getCheck_in_place_id() {
        return check_in_place_id;
    }

    public void setCheck_in_place_id(String check_in_place_id) {
        this.check_in_place_id = check_in_place_id;
    }

    public String getSign_image_path() {
        return sign_image_path;
    }

    public void setSign_image_path(String sign_image_path) {
        this.sign_image_path = sign_image_path;
    }

    /**
     * The getter is named is_sync, not in the usual isX or getX form, so code looking for a
     * bean-style accessor will not find it.
     */
    public boolean is_sync() {
        return is_sync;
    }

    public void setIs_sync(boolean is_sync) {
        this.is_sync = is_sync;
    }

    public String getVerification_date() {
        return verification_date;
    }

    public void setVerification_date(String verification_date) {
        this.verification_date = verification_date;
    }

}
