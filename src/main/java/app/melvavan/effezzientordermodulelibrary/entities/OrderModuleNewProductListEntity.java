/*
 * Holds one page of a product list response. It has the product entries under "data", paging
 * numbers (first, current, next, last, page count, total count, items per page) and a timestamp
 * string, plus the success flag and error data from BaseEntity. Each Data entry describes one
 * item: ids and names for the item, category and brand, prices, flags, an optional catalogue
 * detail, and a quantity and total amount. Gson fills everything through @SerializedName keys. The
 * constructor sets only the list, so the paging fields stay at their defaults unless
 * deserialization or a setter fills them. Only getItemtotalamount has logic: it swaps a flagged
 * amount for zero.
 */
package app.melvavan.effezzientordermodulelibrary.entities;

import app.melvavan.effezzientordermodulelibrary.common.Smart;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;

public class OrderModuleNewProductListEntity extends BaseEntity {
    @SerializedName("data")
    private ArrayList<Data> dataList;

    /**
     * The paging values are plain ints, so a key missing from the JSON reads as 0. That 0 can't be
     * told apart from a real value of 0.
     */
    @SerializedName("last")
    private int last;

    @SerializedName("current")
    private int current;

    @SerializedName("numberofItemsperpage")
    private int numberofItemsperpage;

    @SerializedName("first")
    private int first;

    @SerializedName("pagecount")
    private int pageCount;

    @SerializedName("totalcount")
    private int totalCount;

    @SerializedName("next")
    private int next;

    /**
     * Kept as the raw text received; nothing here parses it.
     */
    @SerializedName("timestamp")
    private String timestamp;

    /**
     * Sets only the list and BaseEntity's state. last, current, first, next, pageCount, totalCount
     * and numberofItemsperpage stay 0, and timestamp stays null.
     */
    public OrderModuleNewProductListEntity(boolean IsSuccess, errordata Errordata, ArrayList<Data> dataList) {
        super(IsSuccess, Errordata);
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
     * One product row. Price-like values mix types: mrp and productrating are double, offerprice
     * and itemtotalamount are BigDecimal, and the single-piece price in CatalogueDetail is a
     * String.
     */
    public static class Data implements Serializable {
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
         * Held as a double, so arithmetic with offerprice needs a conversion such as
         * BigDecimal.valueOf(mrp).
         */
        @SerializedName("mrp")
        private double mrp;

        @SerializedName("iscatalogue")
        private boolean iscatalogue;

        /**
         * BigDecimal keeps the decimal digits exactly as parsed. The field is null when the key is
         * absent.
         */
        @SerializedName("offerprice")
        private BigDecimal offerprice;

        /**
         * A whole number; Gson fails when it tries to map a fractional JSON value into this int.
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

        @SerializedName("iswishlisetd")
        private boolean iswishlisetd;

        /**
         * Null when the response has no "cataloguedetail" object. Nothing here ties it to
         * iscatalogue, so callers must allow for null either way.
         */
        @SerializedName("cataloguedetail")
        private CatalogueDetail cataloguedetail;

        /**
         * A boxed Double, so a missing quantity stays null instead of 0.0; unboxing it directly
         * throws NullPointerException.
         */
        @SerializedName("itemqty")
        private Double itemqty;

        /**
         * May be null after deserialization; read it through getItemtotalamount, which substitutes
         * zero.
         */
        @SerializedName("itemtotalamount")
        private BigDecimal itemtotalamount;

        /**
         * A plain int, unlike itemqty, so it is never null and defaults to 0.
         */
        @SerializedName("availableqty")
        private int availableqty;

        public Data(int itemid, String itemname, int categoryid, String categoryname, int brandid, String brandname, double mrp, boolean iscatalogue, BigDecimal offerprice, int discount, String coverimage, String shortdescription, String longdescription, boolean istrending, double productrating, boolean islimitedstock, boolean iswishlisetd, CatalogueDetail cataloguedetail, Double itemqty, BigDecimal itemtotalamount, int availableqty) {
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

        public Double getItemqty() {
            return itemqty;
        }

        public void setItemqty(Double itemqty) {
            this.itemqty = itemqty;
        }

        /**
         * Turns the amount into text with String.valueOf, which gives "null" for a null field, and
         * passes that text to Smart.isStringNullOrEmptyOrZero. If the check is false, the stored
         * amount is returned as is. If it is true, the field itself is overwritten with zero and
         * that zero is returned. So this getter changes the entity: after a flagged read, every
         * later read and any serialization see the zero.
         */
        public BigDecimal getItemtotalamount() {
            if (!Smart.isStringNullOrEmptyOrZero(String.valueOf(itemtotalamount))) {
                itemtotalamount = itemtotalamount;
            } else {
                // BigDecimal.valueOf(0.0) builds zero with scale 1, so a replaced amount prints as
                // "0.0", not "0".
                itemtotalamount = BigDecimal.valueOf(0.0);
            }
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
         * Extra detail for catalogue items: the number of designs, whether single pieces are
         * available, and the single-piece price and discount.
         */
        public static class CatalogueDetail implements Serializable {
            @SerializedName("noofdesigns")
            private int noofdesigns;

            @SerializedName("singlepcsavailable")
            private boolean singlepcsavailable;

            /**
             * Stored as a String, unlike the parent entry's numeric prices, so it must be parsed
             * before any calculation.
             */
            @SerializedName("singlepcsprice")
            private String singlepcsprice;

            @SerializedName("singlepcsdiscount")
            private int singlepcsdiscount;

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
