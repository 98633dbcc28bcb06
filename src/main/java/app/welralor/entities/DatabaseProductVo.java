/*
 * Holds one product row and its optional cart pricing as plain strings, filled either by a
 * MelteTec query on WelralorDb or by Gson from JSON. The same object moves between Android
 * components through a Parcel, where writeToParcel and the Parcel constructor must write and read
 * the same fields in the same order. It also serves as a cart line through Saleable, whose
 * getPrice parses retailprice into a BigDecimal. Getters and setters only store and return
 * references, and no field is checked or converted when it is set.
 */
package app.welralor.entities;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.welralor.CartModel.Saleable;
import app.welralor.common.WelralorDb;

import com.google.gson.annotations.SerializedName;
import com.meltetec.annotation.QueryColumn;
import com.meltetec.annotation.QueryModel;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Row model filled by MelteTec queries against WelralorDb and by Gson from JSON. It is
 * also passed between components as a Parcelable and used as a cart item through Saleable. Every
 * value, including prices and quantities, is held as a string.
 */
@QueryModel(database = WelralorDb.class)
public class DatabaseProductVo implements Parcelable, Saleable {

    /**
     * Primary key column, also mapped from the JSON key id; it is the first value written to and
     * read from a Parcel, so any change to the parcel layout starts from here.
     */
    @QueryColumn(name = "id")
    @SerializedName("id")
    private String id;
    /**
     * This field, the next two cart totals and is_has_same_state have no SerializedName, so their
     * JSON keys are left to Gson's naming policy. None of the four is written by writeToParcel, so
     * a copy rebuilt from a Parcel has them null.
     */
    @QueryColumn(name = "cart_taxable_amt")
    private String cart_taxable_amt;
    @QueryColumn(name = "cart_total_amt")
    private String cart_total_amt;
    @QueryColumn(name = "cart_total_included_tax_amt")
    private String cart_total_included_tax_amt;
    @QueryColumn(name = "is_has_same_state")
    private String is_has_same_state;
    /**
     * Also returned by getProductId for the Saleable contract; getProductid and getProductId
     * differ only in case and read this same field.
     */
    @QueryColumn(name = "productid")
    @SerializedName("productid")
    private String productid;
    @QueryColumn(name = "productname")
    @SerializedName("productname")
    private String productname;
    @QueryColumn(name = "categoryid")
    @SerializedName("categoryid")
    private String categoryid;
    @QueryColumn(name = "itemmodelname")
    @SerializedName("itemmodelname")
    private String itemmodelname;
    @QueryColumn(name = "itemmakename")
    @SerializedName("itemmakename")
    private String itemmakename;
    @QueryColumn(name = "sellerprice")
    @SerializedName("sellerprice")
    private String sellerprice;
    /**
     * Source of getPrice: a null or empty value prices the item at zero, and any other text must
     * parse as a BigDecimal.
     */
    @QueryColumn(name = "retailprice")
    @SerializedName("retailprice")
    private String retailprice;
    @QueryColumn(name = "maximumprice")
    @SerializedName("maximumprice")
    private String maximumprice;
    @QueryColumn(name = "brandform")
    @SerializedName("brandform")
    private String brandform;
    @QueryColumn(name = "retailprice")
    @SerializedName("subbrandform")
    private String subbrandform;
    @QueryColumn(name = "companyproductcode")
    @SerializedName("companyproductcode")
    private String companyproductcode;
    @QueryColumn(name = "productimage")
    @SerializedName("productimage")
    private String productimage;
    @QueryColumn(name = "makeid")
    @SerializedName("makeid")
    private String makeid;
    @QueryColumn(name = "modelid")
    @SerializedName("modelid")
    private String modelid;
    @QueryColumn(name = "subcategroryid")
    @SerializedName("subcategroryid")
    private String subcategroryid;
    @QueryColumn(name = "defaultexpiredunit")
    @SerializedName("defaultexpiredunit")
    private String defaultexpiredunit;
    @QueryColumn(name = "defaultexpiredvalue")
    @SerializedName("defaultexpiredvalue")
    private String defaultexpiredvalue;
    @QueryColumn(name = "isdelete")
    @SerializedName("isdelete")
    private String isdelete;
    /**
     * The cart values from cart_units_name through cart_discount_amt have no SerializedName and
     * come from queries or setters; unlike the totals above, they are parceled, between isdelete
     * and hsncode.
     */
    @QueryColumn(name = "cart_units_name")
    private String cart_units_name;
    @QueryColumn(name = "cart_units")
    private String cart_units;
    @QueryColumn(name = "cart_unit_price")
    private String cart_unit_price;
    @QueryColumn(name = "cart_product_price")
    private String cart_product_price;
    @QueryColumn(name = "cart_product_qty")
    private String cart_product_qty;
    @QueryColumn(name = "cart_discount_per")
    private String cart_discount_per;
    @QueryColumn(name = "cart_discount_amt")
    private String cart_discount_amt;
    /**
     * The last string in the Parcel layout, written just before the tax list.
     */
    @QueryColumn(name = "hsncode")
    @SerializedName("hsncode")
    private String hsncode;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProductid() {
        return productid;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public String getProductname() {
        return productname;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }

    public String getCategoryid() {
        return categoryid;
    }

    public void setCategoryid(String categoryid) {
        this.categoryid = categoryid;
    }

    public String getItemmodelname() {
        return itemmodelname;
    }

    public void setItemmodelname(String itemmodelname) {
        this.itemmodelname = itemmodelname;
    }

    public String getItemmakename() {
        return itemmakename;
    }

    public void setItemmakename(String itemmakename) {
        this.itemmakename = itemmakename;
    }

    public String getSellerprice() {
        return sellerprice;
    }

    public void setSellerprice(String sellerprice) {
        this.sellerprice = sellerprice;
    }

    public String getRetailprice() {
        return retailprice;
    }

    public void setRetailprice(String retailprice) {
        this.retailprice = retailprice;
    }

    public String getMaximumprice() {
        return maximumprice;
    }

    public void setMaximumprice(String maximumprice) {
        this.maximumprice = maximumprice;
    }

    public String getBrandform() {
        return brandform;
    }

    public void setBrandform(String brandform) {
        this.brandform = brandform;
    }

    public String getSubbrandform() {
        return subbrandform;
    }

    public void setSubbrandform(String subbrandform) {
        this.subbrandform = subbrandform;
    }

    public String getCompanyproductcode() {
        return companyproductcode;
    }

    public void setCompanyproductcode(String companyproductcode) {
        this.companyproductcode = companyproductcode;
    }

    public String getProductimage() {
        return productimage;
    }

    public void setProductimage(String productimage) {
        this.productimage = productimage;
    }

    public String getMakeid() {
        return makeid;
    }

    public void setMakeid(String makeid) {
        this.makeid = makeid;
    }

    public String getModelid() {
        return modelid;
    }

    public void setModelid(String modelid) {
        this.modelid = modelid;
    }

    public String getSubcategroryid() {
        return subcategroryid;
    }

    public void setSubcategroryid(String subcategroryid) {
        this.subcategroryid = subcategroryid;
    }

    public String getDefaultexpiredunit() {
        return defaultexpiredunit;
    }

    public void setDefaultexpiredunit(String defaultexpiredunit) {
        this.defaultexpiredunit = defaultexpiredunit;
    }

    public String getDefaultexpiredvalue() {
        return defaultexpiredvalue;
    }

    public void setDefaultexpiredvalue(String defaultexpiredvalue) {
        this.defaultexpiredvalue = defaultexpiredvalue;
    }

    public String getIsdelete() {
        return isdelete;
    }

    public void setIsdelete(String isdelete) {
        this.isdelete = isdelete;
    }

    public String getHsncode() {
        return hsncode;
    }

    public void setHsncode(String hsncode) {
        this.hsncode = hsncode;
    }

    /**
     * Not a query column and has no SerializedName; it is set through setProductproductTaxes or
     * rebuilt from a Parcel, and stays null when neither happens.
     */
    private ArrayList<productTaxes> productproductTaxes;

    public ArrayList<productTaxes> getProductproductTaxes() {
        return productproductTaxes;
    }

    public void setProductproductTaxes(ArrayList<productTaxes> productproductTaxes) {
        this.productproductTaxes = productproductTaxes;
    }

    /**
     * Static accessor to the same CREATOR instance that rebuilds objects from a Parcel.
     */
    public static Creator<DatabaseProductVo> getCREATOR() {
        return CREATOR;
    }

    public String getCart_total_amt() {
        return cart_total_amt;
    }

    public String getIs_has_same_state() {
        return is_has_same_state;
    }

    public void setIs_has_same_state(String is_has_same_state) {
        this.is_has_same_state = is_has_same_state;
    }

    public String getCart_total_included_tax_amt() {
        return cart_total_included_tax_amt;
    }

    public void setCart_total_included_tax_amt(String cart_total_included_tax_amt) {
        this.cart_total_included_tax_amt = cart_total_included_tax_amt;
    }

    public void setCart_total_amt(String cart_total_amt) {
        this.cart_total_amt = cart_total_amt;
    }

    public String getCart_taxable_amt() {
        return cart_taxable_amt;
    }

    public void setCart_taxable_amt(String cart_taxable_amt) {
        this.cart_taxable_amt = cart_taxable_amt;
    }

    public String getCart_units_name() {
        return cart_units_name;
    }

    public void setCart_units_name(String cart_units_name) {
        this.cart_units_name = cart_units_name;
    }

    public String getCart_product_qty() {
        return cart_product_qty;
    }

    public void setCart_product_qty(String cart_product_qty) {
        this.cart_product_qty = cart_product_qty;
    }

    public String getCart_product_price() {
        return cart_product_price;
    }

    public void setCart_product_price(String cart_product_price) {
        this.cart_product_price = cart_product_price;
    }

    public String getCart_unit_price() {
        return cart_unit_price;
    }

    public void setCart_unit_price(String cart_unit_price) {
        this.cart_unit_price = cart_unit_price;
    }

    public String getCart_units() {
        return cart_units;
    }

    public void setCart_units(String cart_units) {
        this.cart_units = cart_units;
    }

    public String getCart_discount_per() {
        return cart_discount_per;
    }

    public void setCart_discount_per(String cart_discount_per) {
        this.cart_discount_per = cart_discount_per;
    }

    public String getCart_discount_amt() {
        return cart_discount_amt;
    }

    public void setCart_discount_amt(String cart_discount_amt) {
        this.cart_discount_amt = cart_discount_amt;
    }

    @Override
    public String toString() {
        // Lists only the fields from id through isdelete; the cart values, hsncode and the tax
        // list do not appear, so this output cannot show cart state.
        return "DatabaseProductVo{" +
                " id='" + id + '\'' +
                " ,Productid='" + productid + '\'' +
                ", productname='" + productname + '\'' +
                ", categoryid='" + categoryid + '\'' +
                ", itemmodelname='" + itemmodelname + '\'' +
                ", itemmakename='" + itemmakename + '\'' +
                ", sellerprice='" + sellerprice + '\'' +
                ", retailprice='" + retailprice + '\'' +
                ", maximumprice='" + maximumprice + '\'' +
                ", brandform='" + brandform + '\'' +
                ", subbrandform='" + subbrandform + '\'' +
                ", companyproductcode='" + companyproductcode + '\'' +
                ", productimage='" + productimage + '\'' +
                ", makeid='" + makeid + '\'' +
                ", modelid='" + modelid + '\'' +
                ", subcategroryid='" + subcategroryid + '\'' +
                ", defaultexpiredunit='" + defaultexpiredunit + '\'' +
                ", defaultexpiredvalue='" + defaultexpiredvalue + '\'' +
                ", isdelete='" + isdelete + '\'' +
                '}';
    }

    /**
     * Leaves every field null; Gson uses a no-argument constructor like this one when one is
     * present.
     */
    public DatabaseProductVo() {
    }

    @Override
    public BigDecimal getPrice() {
        // Uses retailprice only; sellerprice, maximumprice and the cart prices play no part.
        // TextUtils.isEmpty treats null and "" alike, so both give zero: "" yields 0 and "149.50"
        // yields 149.50. Text such as " " or "12,5" is not empty, so it reaches the BigDecimal
        // constructor, which throws NumberFormatException.
        return new BigDecimal(!TextUtils.isEmpty(getRetailprice()) ? getRetailprice() : "0");
    }

    @Override
    public String getName() {
        // The Saleable name is the stored product name, which may be null.
        return getProductname();
    }

    @Override
    public String getProductId() {
        return getProductid();
    }

    @Override
    public int describeContents() {
        // Zero means the Parcel carries no file descriptors; the content is only strings and a
        // typed list.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes 27 strings in a fixed order and then the tax list. The Parcel constructor reads
        // in exactly this order, so adding, removing or moving a line here without the matching
        // change there shifts every later value into the wrong field.
        dest.writeString(this.id);
        dest.writeString(this.productid);
        dest.writeString(this.productname);
        dest.writeString(this.categoryid);
        dest.writeString(this.itemmodelname);
        dest.writeString(this.itemmakename);
        dest.writeString(this.sellerprice);
        dest.writeString(this.retailprice);
        dest.writeString(this.maximumprice);
        dest.writeString(this.brandform);
        dest.writeString(this.subbrandform);
        dest.writeString(this.companyproductcode);
        dest.writeString(this.productimage);
        dest.writeString(this.makeid);
        dest.writeString(this.modelid);
        dest.writeString(this.subcategroryid);
        dest.writeString(this.defaultexpiredunit);
        dest.writeString(this.defaultexpiredvalue);
        dest.writeString(this.isdelete);
        dest.writeString(this.cart_units_name);
        dest.writeString(this.cart_units);
        dest.writeString(this.cart_unit_price);
        dest.writeString(this.cart_product_price);
        dest.writeString(this.cart_product_qty);
        dest.writeString(this.cart_discount_per);
        dest.writeString(this.cart_discount_amt);
        dest.writeString(this.hsncode);
        // writeTypedList accepts a null list and marks it so that createTypedArrayList returns
        // null on the reading side; each element is written through its own writeToParcel.
        dest.writeTypedList(this.productproductTaxes);
    }

    /**
     * Mirrors writeToParcel step by step. cart_taxable_amt, cart_total_amt,
     * cart_total_included_tax_amt and is_has_same_state are never in the Parcel, so they stay null
     * here.
     */
    protected DatabaseProductVo(Parcel in) {
        this.id = in.readString();
        this.productid = in.readString();
        this.productname = in.readString();
        this.categoryid = in.readString();
        this.itemmodelname = in.readString();
        this.itemmakename = in.readString();
        this.sellerprice = in.readString();
        this.retailprice = in.readString();
        this.maximumprice = in.readString();
        this.brandform = in.readString();
        this.subbrandform = in.readString();
        this.companyproductcode = in.readString();
        this.productimage = in.readString();
        this.makeid = in.readString();
        this.modelid = in.readString();
        this.subcategroryid = in.readString();
        this.defaultexpiredunit = in.readString();
        this.defaultexpiredvalue = in.readString();
        this.isdelete = in.readString();
        this.cart_units_name = in.readString();
        this.cart_units = in.readString();
        this.cart_unit_price = in.readString();
        this.cart_product_price = in.readString();
        this.cart_product_qty = in.readString();
        this.cart_discount_per = in.readString();
        this.cart_discount_amt = in.readString();
        this.hsncode = in.readString();
        // Relies on productTaxes.CREATOR matching how productTaxes writes itself; a list written
        // as null comes back null, and an empty one comes back as an empty ArrayList.
        this.productproductTaxes = in.createTypedArrayList(productTaxes.CREATOR);
    }

    /**
     * Android finds this field by the exact name CREATOR, so it must stay public static final and
     * keep this name.
     */
    public static final Creator<DatabaseProductVo> CREATOR = new Creator<DatabaseProductVo>() {
        @Override
        public DatabaseProductVo createFromParcel(Parcel source) {
            return new DatabaseProductVo(source);
        }

        @Override
        public DatabaseProductVo[] newArray(int size) {
            // Returns an array of nulls of the requested size for the Parcel machinery to fill.
            return new DatabaseProductVo[size];
        }
    };

    @Override
    public DatabaseProductVo getProduct() {
        // Returns this same instance, not a copy, so any change made through the Saleable view
        // shows up in this object.
        return this;
    }
}
