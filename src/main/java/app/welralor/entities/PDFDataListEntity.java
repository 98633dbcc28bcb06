/*
 * Holds one line item for PDF data. It carries the item's ids, itemname, itemcode, qty, price,
 * totaltaxamount and netamount, all as strings. It also holds nested arrays of specification
 * name-value pairs and per-product tax entries. Values pass through unchanged: no member computes
 * netamount or checks it against price, qty or the taxes, so any such relation depends on the
 * incoming data.
 */
package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The only constructor is the full ten-argument one, so code that builds an instance must supply
 * every field and pass null for any that are unknown.
 */
public class PDFDataListEntity {

    @SerializedName("id")
    private String id;
    @SerializedName("itemid")
    private String itemid;
    @SerializedName("itemname")
    private String itemname;
    @SerializedName("itemcode")
    private String itemcode;
    @SerializedName("qty")
    private String qty;

    @SerializedName("price")
    private String price;
    @SerializedName("totaltaxamount")
    private String totaltaxamount;
    @SerializedName("netamount")
    private String netamount;

    /**
     * The JSON key "specification" must hold an array. If it holds a single object, Gson fails
     * with a syntax error instead of wrapping the object in a list.
     */
    @SerializedName("specification")
    private ArrayList<Specification> arr_specifications;

    /**
     * Each entry describes one tax on this item. The list stays null when the key is absent, so
     * callers iterating over it must check for null first.
     */
    @SerializedName("producttaxes")
    private ArrayList<ProductTaxes> arr_producttaxes;

    /**
     * The argument order is id, itemid, itemname, itemcode, qty, price, totaltaxamount, netamount,
     * then the two lists. Since the first eight arguments are all String, two swapped values still
     * compile.
     */
    public PDFDataListEntity(String id, String itemid, String itemname, String itemcode, String qty, String price, String totaltaxamount, String netamount, ArrayList<Specification> arr_specifications, ArrayList<ProductTaxes> arr_producttaxes) {
        this.id = id;
        this.itemid = itemid;
        this.itemname = itemname;
        this.itemcode = itemcode;
        this.qty = qty;

        this.price = price;
        this.totaltaxamount = totaltaxamount;
        this.netamount = netamount;
        // Both lists are stored by reference, so later changes to the caller's lists show up in
        // this item.
        this.arr_specifications = arr_specifications;
        this.arr_producttaxes = arr_producttaxes;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getItemid() {
        return itemid;
    }

    public void setItemid(String itemid) {
        this.itemid = itemid;
    }

    public String getItemname() {
        return itemname;
    }

    public void setItemname(String itemname) {
        this.itemname = itemname;
    }

    public String getItemcode() {
        return itemcode;
    }

    public void setItemcode(String itemcode) {
        this.itemcode = itemcode;
    }

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTotaltaxamount() {
        return totaltaxamount;
    }

    public void setTotaltaxamount(String totaltaxamount) {
        this.totaltaxamount = totaltaxamount;
    }

    public String getNetamount() {
        return netamount;
    }

    public void setNetamount(String netamount) {
        this.netamount = netamount;
    }

    public ArrayList<Specification> getArr_specifications() {
        return arr_specifications;
    }

    public void setArr_specifications(ArrayList<Specification> arr_specifications) {
        this.arr_specifications = arr_specifications;
    }

    public ArrayList<ProductTaxes> getArr_producttaxes() {
        return arr_producttaxes;
    }

    public void setArr_producttaxes(ArrayList<ProductTaxes> arr_producttaxes) {
        this.arr_producttaxes = arr_producttaxes;
    }

    /**
     * Static nested row for one tax line. Its type is Serializable, but the enclosing line item is
     * not declared Serializable.
     */
    public static class ProductTaxes implements Serializable {
        @SerializedName("taxid")
        private String taxid;
        @SerializedName("taxname")
        private String taxname;
        @SerializedName("taxvaluepersentage")
        private String taxvaluepersentage;
        @SerializedName("taxvaluers")
        private String taxvaluers;
        /**
         * hassamestate is held as a String, so a JSON boolean true arrives as the text "true" and
         * any check on it must compare strings.
         */
        @SerializedName("hassamestate")
        private String hassamestate;

        /**
         * The no-argument constructor leaves all five fields null until Gson or the setters fill
         * them.
         */
        public ProductTaxes() {

        }

        public ProductTaxes(String taxid, String taxname, String taxvaluepersentage, String taxvaluers, String hassamestate) {
            this.taxid = taxid;
            this.taxname = taxname;
            this.taxvaluepersentage = taxvaluepersentage;
            this.taxvaluers = taxvaluers;
            this.hassamestate = hassamestate;
        }

        public String getTaxid() {
            return taxid;
        }

        public void setTaxid(String taxid) {
            this.taxid = taxid;
        }

        public String getTaxname() {
            return taxname;
        }

        public void setTaxname(String taxname) {
            this.taxname = taxname;
        }

        public String getTaxvaluepersentage() {
            return taxvaluepersentage;
        }

        public void setTaxvaluepersentage(String taxvaluepersentage) {
            this.taxvaluepersentage = taxvaluepersentage;
        }

        public String getTaxvaluers() {
            return taxvaluers;
        }

        public void setTaxvaluers(String taxvaluers) {
            this.taxvaluers = taxvaluers;
        }

        public String getHassamestate() {
            return hassamestate;
        }

        public void setHassamestate(String hassamestate) {
            this.hassamestate = hassamestate;
        }
    }

    /**
     * Static nested name-value pair for one specification. Nothing here rejects empty or duplicate
     * specname values across a list.
     */
    public static class Specification implements Serializable {

        @SerializedName("specname")
        private String specname;
        @SerializedName("specvalue")
        private String specvalue;

        public Specification() {

        }

        public Specification(String specname, String specvalue) {
            this.specname = specname;
            this.specvalue = specvalue;
        }

        public String getSpecname() {
            return specname;
        }

        public void setSpecname(String specname) {
            this.specname = specname;
        }

        public String getSpecvalue() {
            return specvalue;
        }

        public void setSpecvalue(String specvalue) {
            this.specvalue = specvalue;
        }
    }
}
