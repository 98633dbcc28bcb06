/*
 * Maps one page of a product list response: a list of product rows plus paging counters and a
 * timestamp, on top of the success flag and error data passed to BaseEntity. Gson fills the fields
 * through their annotations, while the constructor sets only the base values and the list. The
 * counters stay 0 and timestamp stays null until Gson or a setter fills them. Each product row can
 * travel between Android components as a Parcelable, whose constructor from a Parcel reads values
 * in the order writeToParcel writes them. getItemtotalamount replaces an amount rejected by
 * Smart.isStringNullOrEmptyOrZero with zero in the field itself, so reading it changes what is
 * later written out.
 */
package app.welralor.entities;

import android.os.Parcel;
import android.os.Parcelable;

import app.welralor.common.Smart;
import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;

public class ScanOrderModuleNewProductListEntity extends BaseEntity {
    /**
     * The constructor and setter store the reference as given, with no copy, so the caller and
     * this object share one list.
     */
    @SerializedName("data")
    private ArrayList<Data> dataList;

    /**
     * The paging counters are plain ints from the JSON; no method here checks that they agree with
     * each other or with the size of dataList.
     */
    @SerializedName("last")
    private int last;

    @SerializedName("current")
    private int current;

    /**
     * The key keeps its mixed case; JSON keys are case-sensitive, so the server's spelling must be
     * matched exactly.
     */
    @SerializedName("numberofItemsperpage")
    private int numberofItemsperpage;
    @SerializedName("first")
    private int first;

    /**
     * The Java name and the JSON key differ in case; the annotation, not the field name, decides
     * the key.
     */
    @SerializedName("pagecount")
    private int pageCount;

    @SerializedName("totalcount")
    private int totalCount;

    /**
     * The blank line does not detach the annotation; it still applies to the next declaration, the
     * field next.
     */
    @SerializedName("next")

    private int next;
    /**
     * Kept as the raw String from the JSON; nothing here parses it.
     */
    @SerializedName("timestamp")
    private String timestamp;


    /**
     * Passes success and errordata to BaseEntity's two-argument constructor first, as Java
     * requires, then stores the list.
     */
    public ScanOrderModuleNewProductListEntity(boolean success, errordata errordata, ArrayList<Data> dataList) {
        super(success, errordata);
        this.dataList = dataList;
    }

    public ArrayList<Data> getDataList() {
        return dataList;
    }

    public void setDataList(ArrayList<Data> dataList) {
        this.dataList = dataList;
    }

    public int getLast() {
        return last;
    }

    public void setLast(int last) {
        this.last = last;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public int getNumberofItemsperpage() {
        return numberofItemsperpage;
    }

    public void setNumberofItemsperpage(int numberofItemsperpage) {
        this.numberofItemsperpage = numberofItemsperpage;
    }

    public int getFirst() {
        return first;
    }

    public void setFirst(int first) {
        this.first = first;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getNext() {
        return next;
    }

    public void setNext(int next) {
        this.next = next;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Product item that supports both Java serialization and Android Parcelable. Serializable
     * writes every non-transient field, including offerprice, cataloguedetail and
     * itemtotalamount. The parcel carries only the fields listed in writeToParcel.
     */
    public static class Data implements Serializable, Parcelable {
        @SerializedName("itemid")
        private int itemid;
        @SerializedName("itemname")
        private String itemname;
        @SerializedName("categoryid")
        private int categoryid;
        @SerializedName("categoryname")
        private String categoryname;
        @SerializedName("brandid")
        private int brandid;
        @SerializedName("brandname")
        private String brandname;
        /**
         * mrp is a double while offerprice and itemtotalamount are BigDecimal, so any arithmetic
         * mixing them needs an explicit conversion.
         */
        @SerializedName("mrp")
        private double mrp;
        @SerializedName("iscatalogue")
        private boolean iscatalogue;
        @SerializedName("offerprice")
        private BigDecimal offerprice;
        /**
         * discount is an int alongside the BigDecimal offerprice; nothing in this class derives
         * one from the other.
         */
        @SerializedName("discount")
        private int discount;
        @SerializedName("coverimage")
        private String coverimage;
        @SerializedName("shortdescription")
        private String shortdescription;
        @SerializedName("longdescription")
        private String longdescription;
        @SerializedName("istrending")
        private boolean istrending;
        @SerializedName("productrating")
        private double productrating;
        @SerializedName("islimitedstock")
        private boolean islimitedstock;

        /**
         * The key must match the JSON spelling exactly as written; changing it in the annotation
         * would stop Gson from filling this field.
         */
        @SerializedName("iswishlisetd")
        private boolean iswishlisetd;
        /**
         * A nested JSON object mapped to CatalogueDetail; if the key is absent, Gson leaves the
         * field null.
         */
        @SerializedName("cataloguedetail")
        private CatalogueDetail cataloguedetail;
        @SerializedName("itemqty")
        private int itemqty;
        @SerializedName("itemtotalamount")
        private BigDecimal itemtotalamount;
        @SerializedName("availableqty")
        private int availableqty;

        /**
         * Positional constructor taking all 21 fields; several adjacent ints and booleans share a
         * type, so swapped arguments still compile.
         */
        public Data(int itemid, String itemname, int categoryid, String categoryname, int brandid, String brandname, double mrp, boolean iscatalogue,
                    BigDecimal offerprice, int discount, String coverimage, String shortdescription, String longdescription, boolean istrending,
                    double productrating, boolean islimitedstock, boolean iswishlisetd, CatalogueDetail cataloguedetail, int itemqty,
                    BigDecimal itemtotalamount,int availableqty) {
            this.itemid = itemid;
            this.itemname = itemname;
            this.categoryid = categoryid;
            this.categoryname = categoryname;
            this.brandid = brandid;
            this.brandname = brandname;
            this.mrp = mrp;
            this.iscatalogue = iscatalogue;
            this.offerprice = offerprice;
            this.discount = discount;
            this.coverimage = coverimage;
            this.shortdescription = shortdescription;
            this.longdescription = longdescription;
            this.istrending = istrending;
            this.productrating = productrating;
            this.islimitedstock = islimitedstock;

            this.iswishlisetd = iswishlisetd;
            this.cataloguedetail = cataloguedetail;
            this.itemqty = itemqty;
            this.itemtotalamount = itemtotalamount;
            this.availableqty = availableqty;
        }

        public int getItemid() {
            return itemid;
        }

        public void setItemid(int itemid) {
            this.itemid = itemid;
        }

        public String getItemname() {
            return itemname;
        }

        public void setItemname(String itemname) {
            this.itemname = itemname;
        }

        public double getMrp() {
            return mrp;
        }

        public void setMrp(double mrp) {
            this.mrp = mrp;
        }

        public boolean isIscatalogue() {
            return iscatalogue;
        }

        public void setIscatalogue(boolean iscatalogue) {
            this.iscatalogue = iscatalogue;
        }

        public BigDecimal getOfferprice() {
            return offerprice;
        }

        public void setOfferprice(BigDecimal offerprice) {
            this.offerprice = offerprice;
        }

        public int getDiscount() {
            return discount;
        }

        public void setDiscount(int discount) {
            this.discount = discount;
        }

        public String getCoverimage() {
            return coverimage;
        }

        public void setCoverimage(String coverimage) {
            this.coverimage = coverimage;
        }

        public String getShortdescription() {
            return shortdescription;
        }

        public void setShortdescription(String shortdescription) {
            this.shortdescription = shortdescription;
        }

        public String getLongdescription() {
            return longdescription;
        }

        public void setLongdescription(String longdescription) {
            this.longdescription = longdescription;
        }

        public boolean isIstrending() {
            return istrending;
        }

        public void setIstrending(boolean istrending) {
            this.istrending = istrending;
        }

        public double getProductrating() {
            return productrating;
        }

        public void setProductrating(double productrating) {
            this.productrating = productrating;
        }

        public boolean isIslimitedstock() {
            return islimitedstock;
        }

        public void setIslimitedstock(boolean islimitedstock) {
            this.islimitedstock = islimitedstock;
        }

        public int getCategoryid() {
            return categoryid;
        }

        public void setCategoryid(int categoryid) {
            this.categoryid = categoryid;
        }

        public String getCategoryname() {
            return categoryname;
        }

        public void setCategoryname(String categoryname) {
            this.categoryname = categoryname;
        }

        public int getBrandid() {
            return brandid;
        }

        public void setBrandid(int brandid) {
            this.brandid = brandid;
        }

        public String getBrandname() {
            return brandname;
        }

        public void setBrandname(String brandname) {
            this.brandname = brandname;
        }


        public boolean isIswishlisetd() {
            return iswishlisetd;
        }

        public void setIswishlisetd(boolean iswishlisetd) {
            this.iswishlisetd = iswishlisetd;
        }

        public CatalogueDetail getCataloguedetail() {
            return cataloguedetail;
        }

        public void setCataloguedetail(CatalogueDetail cataloguedetail) {
            this.cataloguedetail = cataloguedetail;
        }

        public int getItemqty() {
            return itemqty;
        }

        public void setItemqty(int itemqty) {
            this.itemqty = itemqty;
        }

        /**
         * This getter has a side effect. It passes the string form of the field to
         * Smart.isStringNullOrEmptyOrZero, and when that returns true it overwrites the field
         * itself with zero before returning. A null field becomes the text "null" through
         * String.valueOf, so that case depends on how the helper treats that text.
         */
        public BigDecimal getItemtotalamount() {

            if (!Smart.isStringNullOrEmptyOrZero(String.valueOf(itemtotalamount))) {
                itemtotalamount = itemtotalamount;
            }else{
                // BigDecimal.valueOf(0.00) goes through Double.toString and gives "0.0" with scale
                // 1. compareTo finds it equal to BigDecimal.ZERO, but equals does not, because
                // equals also compares scale.
                itemtotalamount=BigDecimal.valueOf(0.00);
            }
            // When the zero branch ran, the field now holds that zero, so a later writeToParcel or
            // Java serialization carries zero instead of the earlier value.
            return itemtotalamount;
        }

        public void setItemtotalamount(BigDecimal itemtotalamount) {
            this.itemtotalamount = itemtotalamount;
        }

        public int getAvailableqty() {
            return availableqty;
        }

        public void setAvailableqty(int availableqty) {
            this.availableqty = availableqty;
        }

        /**
         * Android builds Data from a parcel through this public static field, which must be named
         * exactly CREATOR.
         */
        public static final Creator<Data> CREATOR = new Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel in) {
                return new Data(in);
            }

            @Override
            public Data[] newArray(int size) {
                // Allocates an array of nulls for the framework to fill.
                return new Data[size];
            }
        };

        /**
         * Reads must mirror writeToParcel exactly in order and type. An added, dropped or
         * reordered read on one side shifts every later value. offerprice, cataloguedetail and
         * itemtotalamount travel last, as Serializable values.
         */
        protected Data(Parcel in) {
            itemid = in.readInt();
            itemname = in.readString();
            categoryid = in.readInt();
            categoryname = in.readString();
            brandid = in.readInt();
            brandname = in.readString();
            mrp = in.readDouble();
            // Each boolean travels as one byte; any nonzero byte reads back as true, matching the
            // 1 or 0 written in writeToParcel.
            iscatalogue = in.readByte() != 0;
            discount = in.readInt();
            coverimage = in.readString();
            shortdescription = in.readString();
            longdescription = in.readString();
            istrending = in.readByte() != 0;
            productrating = in.readDouble();
            islimitedstock = in.readByte() != 0;
            iswishlisetd = in.readByte() != 0;
            itemqty = in.readInt();
            availableqty = in.readInt();
            // These casts fail at run time if the value at this position is not of the cast type.
            offerprice = (BigDecimal) in.readSerializable();
            cataloguedetail = (CatalogueDetail) in.readSerializable();
            itemtotalamount = (BigDecimal) in.readSerializable();
        }

        @Override
        public int describeContents() {
            // Zero declares that the parcel holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(itemid);
            dest.writeString(itemname);
            dest.writeInt(categoryid);
            dest.writeString(categoryname);
            dest.writeInt(brandid);
            dest.writeString(brandname);
            dest.writeDouble(mrp);
            dest.writeByte((byte) (iscatalogue ? 1 : 0));
            dest.writeInt(discount);
            dest.writeString(coverimage);
            dest.writeString(shortdescription);
            dest.writeString(longdescription);
            dest.writeByte((byte) (istrending ? 1 : 0));
            dest.writeDouble(productrating);
            dest.writeByte((byte) (islimitedstock ? 1 : 0));
            dest.writeByte((byte) (iswishlisetd ? 1 : 0));
            // itemqty and availableqty are written after all the flags, not in declaration order,
            // so the Parcel constructor must read them at this same point.
            dest.writeInt(itemqty);
            dest.writeInt(availableqty);
            // writeSerializable runs Java serialization into the parcel for each of the last three
            // values, so BigDecimal and CatalogueDetail values must be Serializable for this call
            // to succeed.
            dest.writeSerializable(offerprice);
            dest.writeSerializable(cataloguedetail);
            dest.writeSerializable(itemtotalamount);
        }


        /**
         * Serializable so that a Data holding one can still go through Java serialization. It is
         * not Parcelable; the parcel carries it as a Serializable value.
         */
        public static class CatalogueDetail implements Serializable {
            @SerializedName("noofdesigns")
            private int noofdesigns;

            @SerializedName("singlepcsavailable")
            private boolean singlepcsavailable;
            /**
             * Unlike the numeric prices on Data, this price is kept as a String, so callers must
             * parse it before any arithmetic.
             */
            @SerializedName("singlepcsprice")
            private String singlepcsprice;

            @SerializedName("singlepcsdiscount")
            private int singlepcsdiscount;


            /**
             * The only constructor takes all four values in declaration order; the class has no
             * empty constructor.
             */
            public CatalogueDetail(int noofdesigns, boolean singlepcsavailable, String singlepcsprice, int singlepcsdiscount) {
                this.noofdesigns = noofdesigns;
                this.singlepcsavailable = singlepcsavailable;
                this.singlepcsprice = singlepcsprice;
                this.singlepcsdiscount = singlepcsdiscount;
            }

            public int getNoofdesigns() {
                return noofdesigns;
            }

            public void setNoofdesigns(int noofdesigns) {
                this.noofdesigns = noofdesigns;
            }

            public boolean isSinglepcsavailable() {
                return singlepcsavailable;
            }

            public void setSinglepcsavailable(boolean singlepcsavailable) {
                this.singlepcsavailable = singlepcsavailable;
            }

            public String getSinglepcsprice() {
                return singlepcsprice;
            }

            public void setSinglepcsprice(String singlepcsprice) {
                this.singlepcsprice = singlepcsprice;
            }

            public int getSinglepcsdiscount() {
                return singlepcsdiscount;
            }

            public void setSinglepcsdiscount(int singlepcsdiscount) {
                this.singlepcsdiscount = singlepcsdiscount;
            }
        }
    }
}
