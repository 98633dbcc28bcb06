/*
 * Models a paged product-list response that Gson fills from JSON: a list of product items plus
 * paging counters and a timestamp, on top of the success flag and error data held by BaseEntity.
 * Each item is a Data object, which may carry a nested CatalogueDetail, and both are Serializable
 * so an item can travel whole through Java serialization. Apart from one getter, every accessor
 * reads or writes a single field. getItemtotalamount is the exception: it overwrites the stored
 * total with zero when the Smart check flags it, so reading it can change the object.
 */
package app.welralor.entities;

import app.welralor.common.Smart;
import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;

public class OrderModuleNewProductListEntity extends BaseEntity {

    /**
     * Items of the current page, read from the JSON array under "data"; stays null when the JSON
     * lacks that key.
     */
    @SerializedName("data")
    private ArrayList<Data> dataList;

    /**
     * The paging values (last, current, page size, first, page count, total count, next) are
     * primitives, so each reads 0 when its key is missing, and a 0 cannot be told apart from an
     * absent value.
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
     * Kept as the raw text from the response; nothing here parses it.
     */
    @SerializedName("timestamp")
    private String timestamp;

    /**
     * Sets only the BaseEntity values and the item list; every paging counter stays 0 and
     * timestamp stays null until a setter or Gson fills them.
     */
    public OrderModuleNewProductListEntity(boolean success, errordata errorData, ArrayList<Data> dataList) {
        super(success, errorData);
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
     * Static, so Gson and callers can create it without an enclosing list object; Serializable,
     * which requires every field type, including CatalogueDetail and BigDecimal, to be
     * serializable as well.
     */
    public static class Data implements Serializable {

        /**
         * Takes all 21 fields in declaration order; mrp and productrating are double while
         * offerprice and itemtotalamount are BigDecimal, so arithmetic that mixes them needs a
         * conversion first.
         */
        public Data(int itemid, String itemname, int categoryid, String categoryname, int brandid, String brandname, double mrp, boolean iscatalogue, BigDecimal offerprice, int discount, String coverimage, String shortdescription, String longdescription, boolean istrending, double productrating, boolean islimitedstock, boolean iswishlisetd, CatalogueDetail cataloguedetail, int itemqty, BigDecimal itemtotalamount, int availableqty) {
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
         * A double, so a price such as 0.1 is held only approximately, unlike the BigDecimal
         * offerprice below.
         */
        @SerializedName("mrp")
        private double mrp;

        @SerializedName("iscatalogue")
        private boolean iscatalogue;

        /**
         * Gson reads this number straight from its JSON text into a BigDecimal, so its decimal
         * digits are kept exactly rather than passing through a double.
         */
        @SerializedName("offerprice")
        private BigDecimal offerprice;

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
         * The annotation fixes the JSON key as written here, so the field can be renamed freely
         * but the key string must stay identical to what the server sends.
         */
        @SerializedName("iswishlisetd")
        private boolean iswishlisetd;

        /**
         * Nested object; null when the item has no "cataloguedetail" in the JSON.
         */
        @SerializedName("cataloguedetail")
        private CatalogueDetail cataloguedetail;

        @SerializedName("itemqty")
        private int itemqty;

        @SerializedName("itemtotalamount")
        private BigDecimal itemtotalamount;

        @SerializedName("availableqty")
        private int availableqty;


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
         * Returns the stored total, but first replaces it with a BigDecimal zero whenever the
         * Smart check on its text form returns true; the zero is written back to the field, so
         * later reads return it without any further check.
         */
        public BigDecimal getItemtotalamount() {
            // String.valueOf turns a null BigDecimal into the text "null" rather than throwing, so
            // the check always receives a string; a stored 12.50 is passed as "12.50".
            if (!Smart.isStringNullOrEmptyOrZero(String.valueOf(itemtotalamount))) {
                itemtotalamount = itemtotalamount;
            } else {
                // BigDecimal.valueOf(0.00) goes through Double.toString, giving a zero with scale
                // 1 that prints as "0.0".
                itemtotalamount = BigDecimal.valueOf(0.00);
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
         * Extra details for a catalogue item, held as a field of Data; it must be Serializable for
         * a Data holding it to serialize.
         */
        public static class CatalogueDetail implements Serializable {

            public CatalogueDetail(int noofdesigns, boolean singlepcsavailable, String singlepcsprice, int singlepcsdiscount) {
                this.noofdesigns = noofdesigns;
                this.singlepcsavailable = singlepcsavailable;
                this.singlepcsprice = singlepcsprice;
                this.singlepcsdiscount = singlepcsdiscount;
            }

            @SerializedName("noofdesigns")
            private int noofdesigns;

            @SerializedName("singlepcsavailable")
            private boolean singlepcsavailable;

            /**
             * The single-piece price is kept as text, unlike the numeric prices of Data, so it has
             * to be parsed before any arithmetic.
             */
            @SerializedName("singlepcsprice")
            private String singlepcsprice;

            @SerializedName("singlepcsdiscount")
            private int singlepcsdiscount;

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
