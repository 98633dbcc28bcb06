/*
 * Holds one asset record as twelve string columns of the TabAssetList table in WelralorDb, plus a
 * private Long key. Every value is kept as raw text, including the dates, the value, the verified
 * flag and the customer and distributor ids, so no parsing or validation happens here and callers
 * must convert. Data enters either through the twelve-argument constructor or field by field
 * through the public fields or setters. The two routes are interchangeable, since each accessor
 * only reads or writes the matching public field.
 */
package app.welralor.databasemanager;

import app.welralor.common.WelralorDb;

import com.meltetec.Model;
import com.meltetec.annotation.Column;
import com.meltetec.annotation.PrimaryKey;
import com.meltetec.annotation.Table;

@Table(database = WelralorDb.class, name = "TabAssetList")
public class TabAssetList extends Model {

    /**
     * Private key that the class never writes or exposes; neither constructor assigns it, so it
     * stays null on new instances.
     */
    @PrimaryKey(name = "Id")
    private Long Id;

    @Column(name = "asset_name")
    public String asset_name;
    @Column(name = "asset_image")
    public String asset_image;
    @Column(name = "asset_id")
    public String asset_id;
    @Column(name = "asset_warrenty")
    public String asset_warrenty;
    @Column(name = "asset_remark")
    public String asset_remark;
    /**
     * Stored as text in whatever date format the caller supplies; nothing here checks or
     * normalises it.
     */
    @Column(name = "asset_manufacturer_date")
    public String asset_manufacturer_date;
    @Column(name = "asset_value")
    public String asset_value;
    @Column(name = "asset_installation_date")
    public String asset_installation_date;

    @Column(name = "barcode")
    public String barcode;
    @Column(name = "customer_id")
    public String customer_id;
    @Column(name = "distributor_id")
    public String distributor_id;
    /**
     * Text flag rather than a boolean; no value set is enforced, and it stays null unless a caller
     * sets it.
     */
    @Column(name = "is_verified")
    public String is_verified;

    /**
     * Leaves every column null, to be filled afterwards through the fields or setters.
     */
    public TabAssetList() {

    }

    /**
     * Argument order must match the parameter list exactly: all twelve are Strings, so swapping
     * two, such as barcode and asset_id, compiles and silently stores the values in the wrong
     * columns.
     */
    public TabAssetList(String asset_name, String asset_image, String asset_id,
                        String asset_warrenty, String asset_remark, String asset_manufacturer_date,
                        String asset_value, String asset_installation_date, String barcode,
                        String customer_id, String distributor_id, String is_verified) {
        this.asset_name = asset_name;
        this.asset_image = asset_image;
        this.asset_id = asset_id;
        this.asset_warrenty = asset_warrenty;
        this.asset_remark = asset_remark;
        this.asset_manufacturer_date = asset_manufacturer_date;
        this.asset_value = asset_value;
        this.asset_installation_date = asset_installation_date;
        this.barcode = barcode;
        this.customer_id = customer_id;
        this.distributor_id = distributor_id;
        this.is_verified = is_verified;
    }

    /**
     * The accessors below add no logic; calling a setter and writing the field directly have the
     * same effect.
     */
    public String getAsset_name() {
        return asset_name;
    }

    public void setAsset_name(String asset_name) {
        this.asset_name = asset_name;
    }

    public String getAsset_image() {
        return asset_image;
    }

    public void setAsset_image(String asset_image) {
        this.asset_image = asset_image;
    }

    public String getAsset_id() {
        return asset_id;
    }

    public void setAsset_id(String asset_id) {
        this.asset_id = asset_id;
    }

    public String getAsset_warrenty() {
        return asset_warrenty;
    }

    public void setAsset_warrenty(String asset_warrenty) {
        this.asset_warrenty = asset_warrenty;
    }

    public String getAsset_remark() {
        return asset_remark;
    }

    public void setAsset_remark(String asset_remark) {
        this.asset_remark = asset_remark;
    }

    public String getAsset_manufacturer_date() {
        return asset_manufacturer_date;
    }

    public void setAsset_manufacturer_date(String asset_manufacturer_date) {
        this.asset_manufacturer_date = asset_manufacturer_date;
    }

    public String getAsset_value() {
        return asset_value;
    }

    public void setAsset_value(String asset_value) {
        this.asset_value = asset_value;
    }

    public String getAsset_installation_date() {
        return asset_installation_date;
    }

    public void setAsset_installation_date(String asset_installation_date) {
        this.asset_installation_date = asset_installation_date;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getDistributor_id() {
        return distributor_id;
    }

    public void setDistributor_id(String distributor_id) {
        this.distributor_id = distributor_id;
    }

    public String getIs_verified() {
        return is_verified;
    }

    public void setIs_verified(String is_verified) {
        this.is_verified = is_verified;
    }
}
