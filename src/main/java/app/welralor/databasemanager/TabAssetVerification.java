/*
 * Records one verification of an asset as nine text columns of the TabAssetVerification table in
 * WelralorDb. The columns are the asset id, barcode compliance, remark, date, verifying person id,
 * check-in place and its id, a signature path and a sync marker. The asset_id column has the same
 * name as in TabAssetList, which is the only link between the two in this code, and nothing here
 * enforces it. Values arrive through the nine-argument constructor or through the public fields
 * and their plain setters.
 */
package app.welralor.databasemanager;

import app.welralor.common.WelralorDb;

import com.meltetec.Model;
import com.meltetec.annotation.Column;
import com.meltetec.annotation.PrimaryKey;
import com.meltetec.annotation.Table;

@Table(database = WelralorDb.class, name = "TabAssetVerification")
public class TabAssetVerification extends Model {

    /**
     * Private key, never assigned by either constructor.
     */
    @PrimaryKey(name = "Id")
    private Long Id;

    @Column(name = "asset_id")
    public String asset_id;
    /**
     * Text, not a boolean; whatever string the caller passes is stored unchanged.
     */
    @Column(name = "barCode_complience")
    public String barCode_complience;
    @Column(name = "asset_remark")
    public String asset_remark;
    @Column(name = "asset_verification_date")
    public String asset_verification_date;
    @Column(name = "asset_verification_person_id")
    public String asset_verification_person_id;
    @Column(name = "asset_check_in_place")
    public String asset_check_in_place;
    @Column(name = "asset_check_in_place_id")
    public String asset_check_in_place_id;
    /**
     * Holds a path string only; no file is read or checked here, so the path may point at nothing.
     */
    @Column(name = "asset_sign_path")
    public String asset_sign_path;
    /**
     * Text marker with no enforced values; with the no-argument constructor it stays null until
     * set.
     */
    @Column(name = "asset_is_sync")
    public String asset_is_sync;

    public TabAssetVerification() {

    }

    /**
     * All nine parameters are Strings in column order, so a swapped pair, such as the place and
     * the place id, compiles and lands in the wrong columns.
     */
    public TabAssetVerification(String asset_id, String barCode_complience, String asset_remark,
                                String asset_verification_date, String asset_verification_person_id,
                                String asset_check_in_place, String asset_check_in_place_id,
                                String asset_sign_path,String asset_is_sync) {
        this.asset_id = asset_id;
        this.barCode_complience = barCode_complience;
        this.asset_remark = asset_remark;
        this.asset_verification_date = asset_verification_date;
        this.asset_verification_person_id = asset_verification_person_id;
        this.asset_check_in_place = asset_check_in_place;
        this.asset_check_in_place_id = asset_check_in_place_id;
        this.asset_sign_path = asset_sign_path;
        this.asset_is_sync = asset_is_sync;
    }

    /**
     * Getters and setters only copy the matching field, with no checks or conversion.
     */
    public String getAsset_id() {
        return asset_id;
    }

    public void setAsset_id(String asset_id) {
        this.asset_id = asset_id;
    }

    public String getBarCode_complience() {
        return barCode_complience;
    }

    public void setBarCode_complience(String barCode_complience) {
        this.barCode_complience = barCode_complience;
    }

    public String getAsset_remark() {
        return asset_remark;
    }

    public void setAsset_remark(String asset_remark) {
        this.asset_remark = asset_remark;
    }

    public String getAsset_verification_date() {
        return asset_verification_date;
    }

    public void setAsset_verification_date(String asset_verification_date) {
        this.asset_verification_date = asset_verification_date;
    }

    public String getAsset_verification_person_id() {
        return asset_verification_person_id;
    }

    public void setAsset_verification_person_id(String asset_verification_person_id) {
        this.asset_verification_person_id = asset_verification_person_id;
    }

    public String getAsset_check_in_place() {
        return asset_check_in_place;
    }

    public void setAsset_check_in_place(String asset_check_in_place) {
        this.asset_check_in_place = asset_check_in_place;
    }

    public String getAsset_check_in_place_id() {
        return asset_check_in_place_id;
    }

    public void setAsset_check_in_place_id(String asset_check_in_place_id) {
        this.asset_check_in_place_id = asset_check_in_place_id;
    }

    public String getAsset_sign_path() {
        return asset_sign_path;
    }

    public void setAsset_sign_path(String asset_sign_path) {
        this.asset_sign_path = asset_sign_path;
    }


    public String getAsset_is_sync() {
        return asset_is_sync;
    }

    public void setAsset_is_sync(String asset_is_sync) {
        this.asset_is_sync = asset_is_sync;
    }
}
