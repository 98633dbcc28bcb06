/*
 * Models one page of a product listing. The outer Serializable class carries paging counters
 * (first, last, current, next, page count, total count, items per page) and a timestamp, each
 * bound to its JSON key by Gson's @SerializedName, together with the list of products on that
 * page. The nested ProductData holds a single product and is tied to table ProductData in
 * WelralorDb. Its scalar fields are @Column strings, while its tax, unit and unit-of-measure lists
 * carry no @Column annotation. Only ProductData is declared as a table; the outer page object has
 * no @Table annotation. Prices, flags and ids are all strings and must be parsed before any
 * arithmetic.
 */
package app.welralor.SalesDatabaseManager;

import app.welralor.common.WelralorDb;
import app.welralor.entities.ProductUnitsEntity;
import app.welralor.entities.UnitOfMeasure;
import app.welralor.entities.productTaxes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meltetec.Model;
import com.meltetec.annotation.Column;
import com.meltetec.annotation.PrimaryKey;
import com.meltetec.annotation.Table;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Declares no serialVersionUID, so Java derives one from the class's shape, and adding or removing
 * a field changes it.
 */
public class TabProductMaster implements Serializable {

    /**
     * This is the only constructor, so Java code must supply every counter and the list at once;
     * data keeps the very list object passed in, not a copy.
     */
    public TabProductMaster(int last, int current, int numberofItemsperpage, int first, int pageCount, int totalCount, int next, int timestamp, List<ProductData> data) {
        this.last = last;
        this.current = current;
        this.numberofItemsperpage = numberofItemsperpage;
        this.first = first;
        this.pageCount = pageCount;
        this.totalCount = totalCount;
        this.next = next;
        this.timestamp = timestamp;
        this.data = data;
    }

    /**
     * The paging counters are ints named after their JSON keys; a key absent from the JSON leaves
     * its counter at 0, so 0 can mean either a real zero or a missing value.
     */
    @SerializedName("last")
    private int last;

    @SerializedName("current")
    private int current;

    @SerializedName("numberofItemsperpage")
    private int numberofItemsperpage;

    @SerializedName("first")
    private int first;

    @SerializedName("pageCount")
    private int pageCount;

    @SerializedName("totalCount")
    private int totalCount;

    @SerializedName("next")
    private int next;

    /**
     * Held as an int, so it accepts values only up to 2,147,483,647; a larger number in the JSON
     * cannot be parsed into this field.
     */
    @SerializedName("timestamp")
    private int timestamp;

    /**
     * Each element is a ProductData row object; the field stays null when the JSON has no data
     * key.
     */
    @SerializedName("data")
    private List<ProductData> data;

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

    public int getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Returns the stored list itself, so callers that add or remove elements change this page's
     * contents.
     */
    public List<ProductData> getData() {
        return data;
    }

    public void setData(List<ProductData> data) {
        this.data = data;
    }

    @Table(database = WelralorDb.class, name = "ProductData")
    public static class ProductData extends Model {

        /**
         * Fills every column field except hsncode and the key; productTaxes, productunits and
         * unitofmeasure stay null until their setters run.
         */
        public ProductData(String productid, String productname, String categoryid, String isdelete, String itemmodelname, String itemmakename, String sellerprice, String retailprice, String maximumprice, String brandform, String subbrandform, String companyproductcode, String productimage, String makeid, String modelid, String subcategroryid, String defaultexpiredunit, String defaultexpiredvalue, String groupName, String groupid, String subgroupid) {
            this.productid = productid;
            this.productname = productname;
            this.categoryid = categoryid;
            this.isdelete = isdelete;
            this.itemmodelname = itemmodelname;
            this.itemmakename = itemmakename;
            this.sellerprice = sellerprice;
            this.retailprice = retailprice;
            this.maximumprice = maximumprice;
            this.brandform = brandform;
            this.subbrandform = subbrandform;
            this.companyproductcode = companyproductcode;
            this.productimage = productimage;
            this.makeid = makeid;
            this.modelid = modelid;
            this.subcategroryid = subcategroryid;
            this.defaultexpiredunit = defaultexpiredunit;
            this.defaultexpiredvalue = defaultexpiredvalue;
            GroupName = groupName;
            this.groupid = groupid;
            this.subgroupid = subgroupid;
        }

        /**
         * Same as above with hsncode as a 22nd argument; all parameters are Strings, so a
         * misplaced argument compiles without error.
         */
        public ProductData(String productid, String productname, String categoryid, String isdelete, String itemmodelname, String itemmakename, String sellerprice, String retailprice, String maximumprice, String brandform, String subbrandform, String companyproductcode, String productimage, String makeid, String modelid, String subcategroryid, String defaultexpiredunit, String defaultexpiredvalue, String groupName, String groupid, String subgroupid, String hsncode) {
            this.productid = productid;
            this.productname = productname;
            this.categoryid = categoryid;
            this.isdelete = isdelete;
            this.itemmodelname = itemmodelname;
            this.itemmakename = itemmakename;
            this.sellerprice = sellerprice;
            this.retailprice = retailprice;
            this.maximumprice = maximumprice;
            this.brandform = brandform;
            this.subbrandform = subbrandform;
            this.companyproductcode = companyproductcode;
            this.productimage = productimage;
            this.makeid = makeid;
            this.modelid = modelid;
            this.subcategroryid = subcategroryid;
            this.defaultexpiredunit = defaultexpiredunit;
            this.defaultexpiredvalue = defaultexpiredvalue;
            GroupName = groupName;
            this.groupid = groupid;
            this.subgroupid = subgroupid;
            this.hsncode = hsncode;
        }

        /**
         * Only the 22-argument constructor or setHsncode sets this; the 21-argument constructor
         * leaves it null.
         */
        @Expose
        @Column(name = "hsncode")
        private String hsncode;

        public String getHsncode() {
            return hsncode;
        }

        public void setHsncode(String hsncode) {
            this.hsncode = hsncode;
        }

        /**
         * Returns the list itself, which is null until setproductTaxes runs because no constructor
         * fills it.
         */
        public ArrayList<productTaxes> getproductTaxes() {
            return productTaxes;
        }

        public void setproductTaxes(ArrayList<productTaxes> productTaxes) {
            this.productTaxes = productTaxes;
        }

        private ArrayList<productTaxes> productTaxes;

        /**
         * Leaves every field null, including the key and all three lists.
         */
        public ProductData()
        {

        }

        /**
         * Key column Id; ProductData has no getter or setter for it, so none of its methods read
         * or write it.
         */
        @Expose
        @PrimaryKey(name = "Id")
        private Long Id;


        /**
         * Product identifier as text, kept separate from the Id key column.
         */
        @Expose
        @Column(name = "productid")
        private String productid;

        @Expose
        @Column(name = "productname")
        private String productname;

        @Expose
        @Column(name = "categoryid")
        private String categoryid;

        /**
         * The deletion marker is stored as a string rather than a boolean; its possible values
         * depend on whoever sets it.
         */
        @Expose
        @Column(name = "isdelete")
        private String isdelete;

        @Expose
        @Column(name = "itemmodelname")
        private String itemmodelname;

        @Expose
        @Column(name = "itemmakename")
        private String itemmakename;

        /**
         * The three prices are strings; compare or add them only after parsing, because string
         * order puts "100" before "20".
         */
        @Expose
        @Column(name = "sellerprice")
        private String sellerprice;

        @Expose
        @Column(name = "retailprice")
        private String retailprice;

        @Expose
        @Column(name = "maximumprice")
        private String maximumprice;

        @Expose
        @Column(name = "brandform")
        private String brandform;

        @Expose
        @Column(name = "subbrandform")
        private String subbrandform;

        @Expose
        @Column(name = "companyproductcode")
        private String companyproductcode;

        @Expose
        @Column(name = "productimage")
        private String productimage;

        @Expose
        @Column(name = "makeid")
        private String makeid;

        @Expose
        @Column(name = "modelid")
        private String modelid;

        /**
         * The column name repeats the field's spelling exactly, so queries must use subcategroryid
         * as written.
         */
        @Expose
        @Column(name = "subcategroryid")
        private String subcategroryid;

        private ArrayList<ProductUnitsEntity> productunits;

        /**
         * Annotated like productunits and, like it, left null by every constructor.
         */
        private ArrayList<UnitOfMeasure> unitofmeasure;

        /**
         * The expiry default is split into a unit and a value, both text; both constructors that
         * take arguments set the two together.
         */
        @Expose
        @Column(name = "defaultexpiredunit")
        private String defaultexpiredunit;

        @Expose
        @Column(name = "defaultexpiredvalue")
        private String defaultexpiredvalue;

        /**
         * Field and column both use a capital G, unlike the other fields; getGroupName and
         * setGroupName reach it.
         */
        @Expose
        @Column(name = "GroupName")
        private String GroupName;

        @Expose
        @Column(name = "groupid")
        private String groupid;

        @Expose
        @Column(name = "subgroupid")
        private String subgroupid;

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

        public String getIsdelete() {
            return isdelete;
        }

        public void setIsdelete(String isdelete) {
            this.isdelete = isdelete;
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

        public ArrayList<UnitOfMeasure> getUnitofmeasure() {
            return unitofmeasure;
        }

        public void setUnitofmeasure(ArrayList<UnitOfMeasure> unitofmeasure) {
            this.unitofmeasure = unitofmeasure;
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

        public String getGroupName() {
            return GroupName;
        }

        /**
         * Assigns without this. because the parameter groupName differs from the field GroupName
         * only in case, and Java treats them as different names.
         */
        public void setGroupName(String groupName) {
            GroupName = groupName;
        }

        public String getGroupid() {
            return groupid;
        }

        public void setGroupid(String groupid) {
            this.groupid = groupid;
        }

        /**
         * Returns the stored list itself, or null, since no constructor fills it.
         */
        public ArrayList<ProductUnitsEntity> getProductunits() {
            return productunits;
        }

        public void setProductunits(ArrayList<ProductUnitsEntity> productunits) {
            this.productunits = productunits;
        }

        /**
         * Both constructors that take arguments set this alongside groupid.
         */
        public String getSubgroupid() {
            return subgroupid;
        }

        public void setSubgroupid(String subgroupid) {
            this.subgroupid = subgroupid;
        }


    }
}
