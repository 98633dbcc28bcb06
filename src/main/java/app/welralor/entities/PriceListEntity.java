/*
 * Holds one page of a price list as filled from JSON by Gson. The page has the item list under
 * data, a total count and a total page count, plus a next-page value read and written through
 * overrides of BaseEntity's nextpage accessors. Each Data item carries names, grouping, make and
 * model, several prices kept as strings, an effective-from value, an image link and a list of
 * Specification name and value pairs. Three Data fields have no SerializedName and are set through
 * their setters or the longer constructor.
 */
package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import app.welralor.entitiesCRM.BaseEntity;

public class PriceListEntity extends BaseEntity  {

    /**
     * Both counts are ints, so they read 0 when never set, and a caller cannot tell that apart
     * from a real zero.
     */
    @SerializedName("totalcount")
    private int totalcount;

    @SerializedName("totalpagecount")
    private int totalpagecount;

    @SerializedName("data")
    private ArrayList<Data> arr_data;

    /**
     * The no-argument constructor lets Gson create the object before it fills in the fields.
     */
    public PriceListEntity() {
    }


    /**
     * Only the list is set; both totals stay 0 and nextpage keeps whatever BaseEntity gives it.
     */
    public PriceListEntity(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    public PriceListEntity(boolean success, errordata error, ArrayList<Data> arr_data) {
        super(success, error);
        this.arr_data = arr_data;
    }

    public ArrayList<Data> getArr_data() {
        return arr_data;
    }

    public void setArr_data(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }


    public int getTotalcount() {
        return totalcount;
    }

    public void setTotalcount(int totalcount) {
        this.totalcount = totalcount;
    }

    public int getTotalpagecount() {
        return totalpagecount;
    }

    public void setTotalpagecount(int totalpagecount) {
        this.totalpagecount = totalpagecount;
    }

    /**
     * Returns the nextpage field inherited from BaseEntity with no extra logic, so this value is
     * the same one any BaseEntity code reads or writes.
     */
    @Override
    public int getNextpage() {
        return nextpage;
    }

    @Override
    public void setNextpage(int nextpage) {
        this.nextpage = nextpage;
    }


    /**
     * A static nested class, so items can be created, stored and serialized without any
     * PriceListEntity instance.
     */
    public static class Data implements Serializable{


        @SerializedName("itemname")
        private String itemname;

        @SerializedName("pricelistid")
        private String pricelistid;

        @SerializedName("group")
        private String group;

        @SerializedName("subgroup")
        private String subgroup;

        @SerializedName("category")
        private String category;

        @SerializedName("subcategory")
        private String subcategory;

        @SerializedName("make")
        private String make;

        @SerializedName("model")
        private String model;

        /**
         * The prices are held as the strings received. A comparison or sum needs parsing first,
         * and an empty string or null makes Double.parseDouble throw.
         */
        @SerializedName("purchaseprice")
        private String purchaseprice;

        @SerializedName("sellingprice")
        private String sellingprice;

        @SerializedName("priceaftertax")
        private String priceaftertax;


        @SerializedName("effectedfrom")
        private String effectedfrom;



        @SerializedName("itemimage")
        private String itemimage;

        @SerializedName("specification")
        private ArrayList<Specification> arr_spec;

        /**
         * btn_count, isFavorite and finalsellingprice carry no SerializedName. With Gson's default
         * naming they would only match JSON keys equal to the field names, so in practice they are
         * set through the setters or the longer constructor.
         */
        private String btn_count;

        private boolean  isFavorite;
        private String finalsellingprice;



        /**
         * The full constructor, which also takes the three unannotated fields; every argument is
         * stored as given.
         */
        public Data(String itemname, String pricelistid, String group, String subgroup, String category, String subcategory, String make, String model, String purchaseprice, String sellingprice, String priceaftertax, String effectedfrom, String itemimage, ArrayList<Specification> arr_spec, String btn_count, boolean isFavorite, String finalsellingprice) {
            this.itemname = itemname;
            this.pricelistid = pricelistid;
            this.group = group;
            this.subgroup = subgroup;
            this.category = category;
            this.subcategory = subcategory;
            this.make = make;
            this.model = model;
            this.purchaseprice = purchaseprice;
            this.sellingprice = sellingprice;
            this.priceaftertax = priceaftertax;
            this.effectedfrom = effectedfrom;
            this.itemimage = itemimage;
            this.arr_spec = arr_spec;
            this.btn_count = btn_count;
            this.isFavorite = isFavorite;
            this.finalsellingprice = finalsellingprice;
        }

        /**
         * Leaves every field null and isFavorite false, so Gson or a caller can build the item
         * through its setters.
         */
        public Data() {
        }

        /**
         * Takes only the fields that have JSON keys, so btn_count and finalsellingprice stay null
         * and isFavorite stays false. Code that reads btn_count after this constructor must handle
         * null.
         */
        public Data(String itemname, String pricelistid, String group, String subgroup, String category, String subcategory, String make, String model, String purchaseprice, String sellingprice, String priceaftertax, String effectedfrom, String itemimage, ArrayList<Specification> arr_spec) {
            this.itemname = itemname;
            this.pricelistid = pricelistid;
            this.group = group;
            this.subgroup = subgroup;
            this.category = category;
            this.subcategory = subcategory;
            this.make = make;
            this.model = model;
            this.purchaseprice = purchaseprice;
            this.sellingprice = sellingprice;
            this.priceaftertax = priceaftertax;
            this.effectedfrom = effectedfrom;
            this.itemimage = itemimage;
            this.arr_spec = arr_spec;
        }

        public String getItemname() {
            return itemname;
        }

        public void setItemname(String itemname) {
            this.itemname = itemname;
        }

        public String getPricelistid() {
            return pricelistid;
        }

        public void setPricelistid(String pricelistid) {
            this.pricelistid = pricelistid;
        }

        public String getGroup() {
            return group;
        }

        public void setGroup(String group) {
            this.group = group;
        }

        public String getSubgroup() {
            return subgroup;
        }

        public void setSubgroup(String subgroup) {
            this.subgroup = subgroup;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getSubcategory() {
            return subcategory;
        }

        public void setSubcategory(String subcategory) {
            this.subcategory = subcategory;
        }

        public String getMake() {
            return make;
        }

        public void setMake(String make) {
            this.make = make;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public String getPurchaseprice() {
            return purchaseprice;
        }

        public void setPurchaseprice(String purchaseprice) {
            this.purchaseprice = purchaseprice;
        }

        public String getSellingprice() {
            return sellingprice;
        }

        public void setSellingprice(String sellingprice) {
            this.sellingprice = sellingprice;
        }

        public String getPriceaftertax() {
            return priceaftertax;
        }

        public void setPriceaftertax(String priceaftertax) {
            this.priceaftertax = priceaftertax;
        }

        public String getEffectedfrom() {
            return effectedfrom;
        }

        public void setEffectedfrom(String effectedfrom) {
            this.effectedfrom = effectedfrom;
        }

        /**
         * Returns the stored list itself, so adding or removing specifications through it changes
         * this item.
         */
        public ArrayList<Specification> getArr_spec() {
            return arr_spec;
        }

        public void setArr_spec(ArrayList<Specification> arr_spec) {
            this.arr_spec = arr_spec;
        }

        public String getItemimage() {
            return itemimage;
        }

        public void setItemimage(String itemimage) {
            this.itemimage = itemimage;
        }

        /**
         * The accessor names get_add_btn_count and set_add_btn_count differ from the field name
         * btn_count, so searches for the field must use these methods.
         */
        public String get_add_btn_count() {
            return btn_count;
        }

        public void set_add_btn_count(String btn_count) {
            this.btn_count = btn_count;
        }


        /**
         * Uses the names getIsfavorite and setIsfavorite, not isFavorite or isIsFavorite, so any
         * lookup by bean-style name must match this exact spelling.
         */
        public boolean getIsfavorite() {
            return isFavorite;
        }

        public void setIsfavorite(boolean isFavorite) {
            this.isFavorite = isFavorite;
        }



        public String getFinalsellingprice() {
            return finalsellingprice;
        }

        public void setFinalsellingprice(String finalsellingprice) {
            this.finalsellingprice = finalsellingprice;
        }

        /**
         * A static nested pair of a specification name and its value, both kept as strings, so it
         * can be built without a Data instance.
         */
        public static class Specification implements Serializable
        {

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


}
