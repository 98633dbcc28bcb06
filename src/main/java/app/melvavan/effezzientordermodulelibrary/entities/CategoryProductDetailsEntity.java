/*
 * Models a product detail response: the common status and error fields from BaseEntity, plus one
 * data object describing an item, its catalog price and the catalog products under it. Gson fills
 * all three levels from the keys in the @SerializedName annotations, so Java field names can
 * differ from the keys, as catalogProductArrayList differs from catalogproduct. Each nested type
 * implements Serializable. Java serialization needs this because BaseEntity is serializable and
 * these objects sit in its non-transient fields.
 */
package app.melvavan.effezzientordermodulelibrary.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;

public class CategoryProductDetailsEntity extends BaseEntity {

    /**
     * A single object rather than a list, unlike the data field of the list responses. It stays
     * null when the response has no data key.
     */
    @SerializedName("data")
    private Data data;

    /**
     * The only constructor. The paging fields inherited from BaseEntity stay at 0 when an instance
     * is built this way.
     */
    public CategoryProductDetailsEntity(boolean statuscode, BaseEntity.errordata errordata, Data data) {
        super(statuscode, errordata);
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Static nested, so instances can be created without an enclosing entity object.
     */
    public static class Data implements Serializable {
        @SerializedName("itemid")
        private int itemid;
        @SerializedName("itemname")
        private String itemname;
        @SerializedName("companyproductcode")
        private String companyproductcode;
        @SerializedName("noofdesigns")
        private int noofdesigns;
        @SerializedName("itemimage")
        private String itemimage;
        /**
         * BigDecimal keeps the JSON number exactly as written. A price such as 12.10 stays 12.10
         * with scale 2 instead of being rounded through a double.
         */
        @SerializedName("catalogprice")
        private BigDecimal catalogprice;
        /**
         * The JSON key is catalogproduct. Renaming the Java field is harmless, but changing this
         * annotation changes which key is read.
         */
        @SerializedName("catalogproduct")
        private ArrayList<CatalogProduct> catalogProductArrayList;

        public Data(int itemid, String itemname, String companyproductcode, int noofdesigns, String itemimage, BigDecimal catalogprice, ArrayList<CatalogProduct> catalogProductArrayList) {
            this.itemid = itemid;
            this.itemname = itemname;
            this.companyproductcode = companyproductcode;
            this.noofdesigns = noofdesigns;
            this.itemimage = itemimage;
            this.catalogprice = catalogprice;
            this.catalogProductArrayList = catalogProductArrayList;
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

        public String getCompanyproductcode() {
            return companyproductcode;
        }

        public void setCompanyproductcode(String companyproductcode) {
            this.companyproductcode = companyproductcode;
        }

        public int getNoofdesigns() {
            return noofdesigns;
        }

        public void setNoofdesigns(int noofdesigns) {
            this.noofdesigns = noofdesigns;
        }

        public String getItemimage() {
            return itemimage;
        }

        public void setItemimage(String itemimage) {
            this.itemimage = itemimage;
        }

        public BigDecimal getCatalogprice() {
            return catalogprice;
        }

        public void setCatalogprice(BigDecimal catalogprice) {
            this.catalogprice = catalogprice;
        }

        /**
         * Returns the stored list itself, so adding or removing entries through it changes this
         * entity.
         */
        public ArrayList<CatalogProduct> getCatalogProductArrayList() {
            return catalogProductArrayList;
        }

        public void setCatalogProductArrayList(ArrayList<CatalogProduct> catalogProductArrayList) {
            this.catalogProductArrayList = catalogProductArrayList;
        }

        public static class CatalogProduct implements Serializable {

            /**
             * Arguments follow the field order below. The two BigDecimal parameters sit side by
             * side, so swapping maximumprice and singlepcsprice would still compile.
             */
            public CatalogProduct(String itemname, BigDecimal maximumprice, BigDecimal singlepcsprice, String companyproductcode, int itemid, String itemimage, boolean singlepcsavailable) {
                this.itemname = itemname;
                this.maximumprice = maximumprice;
                this.singlepcsprice = singlepcsprice;
                this.companyproductcode = companyproductcode;
                this.itemid = itemid;
                this.itemimage = itemimage;
                this.singlepcsavailable = singlepcsavailable;
            }

            @SerializedName("itemname")
            private String itemname;
            @SerializedName("maximumprice")
            private BigDecimal maximumprice;
            @SerializedName("singlepcsprice")
            private BigDecimal singlepcsprice;
            @SerializedName("companyproductcode")
            private String companyproductcode;
            /**
             * Each catalog product has its own itemid, itemname, companyproductcode and itemimage.
             * These are read from its own JSON object, separate from the same-named fields on
             * Data.
             */
            @SerializedName("itemid")
            private int itemid;
            @SerializedName("itemimage")
            private String itemimage;
            /**
             * Stays false when the key is absent, because Gson leaves fields it finds no value for
             * at their defaults.
             */
            @SerializedName("singlepcsavailable")
            private boolean singlepcsavailable;

            public String getItemname() {
                return itemname;
            }

            public void setItemname(String itemname) {
                this.itemname = itemname;
            }

            public BigDecimal getMaximumprice() {
                return maximumprice;
            }

            public void setMaximumprice(BigDecimal maximumprice) {
                this.maximumprice = maximumprice;
            }

            public BigDecimal getSinglepcsprice() {
                return singlepcsprice;
            }

            public void setSinglepcsprice(BigDecimal singlepcsprice) {
                this.singlepcsprice = singlepcsprice;
            }

            public String getCompanyproductcode() {
                return companyproductcode;
            }

            public void setCompanyproductcode(String companyproductcode) {
                this.companyproductcode = companyproductcode;
            }

            public int getItemid() {
                return itemid;
            }

            public void setItemid(int itemid) {
                this.itemid = itemid;
            }

            public String getItemimage() {
                return itemimage;
            }

            public void setItemimage(String itemimage) {
                this.itemimage = itemimage;
            }

            public boolean isSinglepcsavailable() {
                return singlepcsavailable;
            }

            public void setSinglepcsavailable(boolean singlepcsavailable) {
                this.singlepcsavailable = singlepcsavailable;
            }
        }
    }

}
