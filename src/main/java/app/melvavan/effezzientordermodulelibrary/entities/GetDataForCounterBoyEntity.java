/*
 * Models the response whose "data" object holds three lists: counters, sales persons with their
 * customer and distributor details, and cart product lines. The Data holder implements
 * Serializable, while each list element type implements Android's Parcelable. Each element type
 * writes its fields to a Parcel in a fixed order and rebuilds itself through its CREATOR. For
 * every element type the Parcel constructor and writeToParcel must stay in step, with the same
 * fields, types and order, or values land in the wrong fields when read back. Nothing here
 * validates or computes anything; values are kept as received.
 */
package app.melvavan.effezzientordermodulelibrary.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class GetDataForCounterBoyEntity extends BaseEntity {
    /**
     * A single JSON object under "data", not an array; it stays null when the key is absent.
     */
    @SerializedName("data")
    private Data data;

    /**
     * Leaves data null until Gson or setData fills it.
     */
    public GetDataForCounterBoyEntity() {
        //empty constructor
    }

    /**
     * Hands success and errordata to the superclass and keeps the Data reference as given.
     */
    public GetDataForCounterBoyEntity(boolean success, errordata errordata, Data data) {
        super(success, errordata);
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without an outer entity; it groups the three arrays that
     * the response returns inside its data object.
     */
    public static class Data implements Serializable {
        /**
         * Each list is null when its key is missing and empty when the response sends an empty
         * array, so callers check for both.
         */
        @SerializedName("counterlist")
        private ArrayList<CounterList> arr_counterList;
        @SerializedName("salespersonlist")
        private ArrayList<SalesPersonList> arr_salespersonList;
        @SerializedName("productlist")
        private ArrayList<ProductList> arr_productList;

        /**
         * Getters return the stored lists themselves, so edits made through them change this Data.
         */
        public ArrayList<CounterList> getArr_counterList() {
            return arr_counterList;
        }

        public void setArr_counterList(ArrayList<CounterList> arr_counterList) {
            this.arr_counterList = arr_counterList;
        }

        public ArrayList<SalesPersonList> getArr_salespersonList() {
            return arr_salespersonList;
        }

        public void setArr_salespersonList(ArrayList<SalesPersonList> arr_salespersonList) {
            this.arr_salespersonList = arr_salespersonList;
        }

        public ArrayList<ProductList> getArr_productList() {
            return arr_productList;
        }

        public void setArr_productList(ArrayList<ProductList> arr_productList) {
            this.arr_productList = arr_productList;
        }

        public Data() {
            //empty constructor
        }

        /**
         * Stores the three lists by reference with no null checks.
         */
        public Data(ArrayList<CounterList> arr_counterList, ArrayList<SalesPersonList> arr_salespersonList, ArrayList<ProductList> arr_productList) {
            this.arr_counterList = arr_counterList;
            this.arr_salespersonList = arr_salespersonList;
            this.arr_productList = arr_productList;
        }

        /**
         * One cart product line. In the parcel, pendingqty sits fifth, following field declaration
         * order rather than getter order, so any new field must be added at the same position in
         * both the Parcel constructor and writeToParcel.
         */
        public static class ProductList implements Parcelable {
            /**
             * Android looks up this public static final field named CREATOR to rebuild ProductList
             * objects; createFromParcel defers to the protected Parcel constructor, and newArray
             * sizes arrays for typed-array reads.
             */
            public static final Creator<ProductList> CREATOR = new Creator<ProductList>() {
                @Override
                public ProductList createFromParcel(Parcel in) {
                    return new ProductList(in);
                }

                @Override
                public ProductList[] newArray(int size) {
                    return new ProductList[size];
                }
            };
            @SerializedName("cartdetailid")
            private int cartdetailid;
            @SerializedName("usercartid")
            private int usercartid;
            @SerializedName("itemid")
            private int itemid;
            /**
             * quantity and pendingqty are ints, while fullcatalogqty below is a double; Gson
             * rejects a fractional JSON value such as 2.5 for an int field with a parse error
             * instead of rounding it.
             */
            @SerializedName("quantity")
            private int quantity;
            @SerializedName("pendingqty")
            private int pendingqty;
            /**
             * Four flags in this class, isbarcodeavailable, iscatalogue, istrending and
             * requiredindividualbarcode, are each carried through the parcel as a single byte.
             */
            @SerializedName("isbarcodeavailable")
            private boolean isbarcodeavailable;
            @SerializedName("itemname")
            private String itemname;
            @SerializedName("categoryname")
            private String categoryname;
            @SerializedName("brandname")
            private String brandname;
            @SerializedName("iscatalogue")
            private boolean iscatalogue;
            @SerializedName("coverimage")
            private String coverimage;
            @SerializedName("shortdescription")
            private String shortdescription;
            @SerializedName("longdescription")
            private String longdescription;
            @SerializedName("istrending")
            private boolean istrending;
            @SerializedName("modelname")
            private String modelname;
            @SerializedName("noofdesigns")
            private int noofdesigns;
            @SerializedName("requiredindividualbarcode")
            private boolean requiredindividualbarcode;
            /**
             * The five money and quantity values are doubles and travel with writeDouble and
             * readDouble, so their full precision survives the parcel round trip.
             */
            @SerializedName("fullcatalograte")
            private double fullcatalograte;
            @SerializedName("fullcatalogqty")
            private double fullcatalogqty;
            @SerializedName("sellingprice")
            private double sellingprice;
            @SerializedName("singlepcssellingprice")
            private double singlepcssellingprice;
            @SerializedName("amount")
            private double amount;

            public int getCartdetailid() {
                return cartdetailid;
            }

            public void setCartdetailid(int cartdetailid) {
                this.cartdetailid = cartdetailid;
            }

            public int getUsercartid() {
                return usercartid;
            }

            public void setUsercartid(int usercartid) {
                this.usercartid = usercartid;
            }

            public int getItemid() {
                return itemid;
            }

            public void setItemid(int itemid) {
                this.itemid = itemid;
            }

            public int getQuantity() {
                return quantity;
            }

            public void setQuantity(int quantity) {
                this.quantity = quantity;
            }

            public boolean isIsbarcodeavailable() {
                return isbarcodeavailable;
            }

            public void setIsbarcodeavailable(boolean isbarcodeavailable) {
                this.isbarcodeavailable = isbarcodeavailable;
            }

            public String getItemname() {
                return itemname;
            }

            public void setItemname(String itemname) {
                this.itemname = itemname;
            }

            public String getCategoryname() {
                return categoryname;
            }

            public void setCategoryname(String categoryname) {
                this.categoryname = categoryname;
            }

            public String getBrandname() {
                return brandname;
            }

            public void setBrandname(String brandname) {
                this.brandname = brandname;
            }

            public boolean isIscatalogue() {
                return iscatalogue;
            }

            public void setIscatalogue(boolean iscatalogue) {
                this.iscatalogue = iscatalogue;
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

            public String getModelname() {
                return modelname;
            }

            public void setModelname(String modelname) {
                this.modelname = modelname;
            }

            public int getNoofdesigns() {
                return noofdesigns;
            }

            public void setNoofdesigns(int noofdesigns) {
                this.noofdesigns = noofdesigns;
            }

            public int getPendingqty() {
                return pendingqty;
            }

            public void setPendingqty(int pendingqty) {
                this.pendingqty = pendingqty;
            }

            public boolean isRequiredindividualbarcode() {
                return requiredindividualbarcode;
            }

            public void setRequiredindividualbarcode(boolean requiredindividualbarcode) {
                this.requiredindividualbarcode = requiredindividualbarcode;
            }

            public double getFullcatalograte() {
                return fullcatalograte;
            }

            public void setFullcatalograte(double fullcatalograte) {
                this.fullcatalograte = fullcatalograte;
            }

            public double getFullcatalogqty() {
                return fullcatalogqty;
            }

            public void setFullcatalogqty(double fullcatalogqty) {
                this.fullcatalogqty = fullcatalogqty;
            }

            public double getSellingprice() {
                return sellingprice;
            }

            public void setSellingprice(double sellingprice) {
                this.sellingprice = sellingprice;
            }

            public double getSinglepcssellingprice() {
                return singlepcssellingprice;
            }

            public void setSinglepcssellingprice(double singlepcssellingprice) {
                this.singlepcssellingprice = singlepcssellingprice;
            }

            public double getAmount() {
                return amount;
            }

            public void setAmount(double amount) {
                this.amount = amount;
            }

            /**
             * Empty constructor for Gson or manual filling; ints and doubles start at 0, flags at
             * false and strings at null.
             */
            public ProductList() {
            }

            /**
             * Takes all twenty-two fields in declaration order and stores them unchanged.
             */
            public ProductList(int cartdetailid, int usercartid, int itemid, int quantity, int pendingqty, boolean isbarcodeavailable, String itemname, String categoryname, String brandname, boolean iscatalogue, String coverimage, String shortdescription, String longdescription, boolean istrending, String modelname, int noofdesigns, boolean requiredindividualbarcode, double fullcatalograte, double fullcatalogqty, double sellingprice, double singlepcssellingprice, double amount) {
                this.cartdetailid = cartdetailid;
                this.usercartid = usercartid;
                this.itemid = itemid;
                this.quantity = quantity;
                this.pendingqty = pendingqty;
                this.isbarcodeavailable = isbarcodeavailable;
                this.itemname = itemname;
                this.categoryname = categoryname;
                this.brandname = brandname;
                this.iscatalogue = iscatalogue;
                this.coverimage = coverimage;
                this.shortdescription = shortdescription;
                this.longdescription = longdescription;
                this.istrending = istrending;
                this.modelname = modelname;
                this.noofdesigns = noofdesigns;
                this.requiredindividualbarcode = requiredindividualbarcode;
                this.fullcatalograte = fullcatalograte;
                this.fullcatalogqty = fullcatalogqty;
                this.sellingprice = sellingprice;
                this.singlepcssellingprice = singlepcssellingprice;
                this.amount = amount;
            }

            /**
             * Reads fields in exactly the order writeToParcel writes them, because a Parcel
             * carries no field names. Swapping two reads of the same type would silently exchange
             * their values, and a type mismatch would shift every later read.
             */
            protected ProductList(Parcel in) {
                cartdetailid = in.readInt();
                usercartid = in.readInt();
                itemid = in.readInt();
                quantity = in.readInt();
                pendingqty = in.readInt();
                // A boolean arrives as one byte: writeToParcel sends 1 for true and 0 for false,
                // and any non-zero byte reads back as true, so a true isbarcodeavailable goes out
                // as 1 and comes back true.
                isbarcodeavailable = in.readByte() != 0;
                // readString returns null where a null was written, so missing text such as an
                // absent coverimage survives the round trip as null.
                itemname = in.readString();
                categoryname = in.readString();
                brandname = in.readString();
                iscatalogue = in.readByte() != 0;
                coverimage = in.readString();
                shortdescription = in.readString();
                longdescription = in.readString();
                istrending = in.readByte() != 0;
                modelname = in.readString();
                noofdesigns = in.readInt();
                requiredindividualbarcode = in.readByte() != 0;
                fullcatalograte = in.readDouble();
                fullcatalogqty = in.readDouble();
                sellingprice = in.readDouble();
                singlepcssellingprice = in.readDouble();
                amount = in.readDouble();
            }

            /**
             * Returns 0 because no field is a file descriptor or other special object needing a
             * contents flag.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes ints, boolean bytes, strings and doubles interleaved exactly as the Parcel
             * constructor reads them; the flags argument is not used.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(cartdetailid);
                dest.writeInt(usercartid);
                dest.writeInt(itemid);
                dest.writeInt(quantity);
                dest.writeInt(pendingqty);
                dest.writeByte((byte) (isbarcodeavailable ? 1 : 0));
                dest.writeString(itemname);
                dest.writeString(categoryname);
                dest.writeString(brandname);
                dest.writeByte((byte) (iscatalogue ? 1 : 0));
                dest.writeString(coverimage);
                dest.writeString(shortdescription);
                dest.writeString(longdescription);
                dest.writeByte((byte) (istrending ? 1 : 0));
                dest.writeString(modelname);
                dest.writeInt(noofdesigns);
                dest.writeByte((byte) (requiredindividualbarcode ? 1 : 0));
                dest.writeDouble(fullcatalograte);
                dest.writeDouble(fullcatalogqty);
                dest.writeDouble(sellingprice);
                dest.writeDouble(singlepcssellingprice);
                dest.writeDouble(amount);
            }
        }

        /**
         * A sales person paired with one customer and distributor; its eight fields are parceled
         * in declaration order.
         */
        public static class SalesPersonList implements Parcelable {
            public static final Creator<SalesPersonList> CREATOR = new Creator<SalesPersonList>() {
                @Override
                public SalesPersonList createFromParcel(Parcel in) {
                    return new SalesPersonList(in);
                }

                @Override
                public SalesPersonList[] newArray(int size) {
                    return new SalesPersonList[size];
                }
            };
            @SerializedName("salespersonname")
            private String salespersonname;
            /**
             * The key "salerpersonid" must match the response text exactly; if the annotation
             * string changes, Gson stops filling this field and it stays 0.
             */
            @SerializedName("salerpersonid")
            private int salerpersonid;
            @SerializedName("distributorname")
            private String distributorname;
            @SerializedName("customername")
            private String customername;
            @SerializedName("customerstate")
            private String customerstate;
            @SerializedName("customercity")
            private String customercity;
            /**
             * The mobile number is kept as a string, so leading zeros and a plus sign are
             * preserved.
             */
            @SerializedName("customermobilenumber")
            private String customermobilenumber;
            /**
             * An int identifier carried last in the parcel, after the seven fields above it.
             */
            @SerializedName("distributorcustomermapid")
            private int distributorcustomermapid;

            public String getSalespersonname() {
                return salespersonname;
            }

            public void setSalespersonname(String salespersonname) {
                this.salespersonname = salespersonname;
            }

            public int getSalerpersonid() {
                return salerpersonid;
            }

            public void setSalerpersonid(int salerpersonid) {
                this.salerpersonid = salerpersonid;
            }

            public String getDistributorname() {
                return distributorname;
            }

            public void setDistributorname(String distributorname) {
                this.distributorname = distributorname;
            }

            public String getCustomername() {
                return customername;
            }

            public void setCustomername(String customername) {
                this.customername = customername;
            }

            public String getCustomerstate() {
                return customerstate;
            }

            public void setCustomerstate(String customerstate) {
                this.customerstate = customerstate;
            }

            public String getCustomercity() {
                return customercity;
            }

            public void setCustomercity(String customercity) {
                this.customercity = customercity;
            }

            public String getCustomermobilenumber() {
                return customermobilenumber;
            }

            public void setCustomermobilenumber(String customermobilenumber) {
                this.customermobilenumber = customermobilenumber;
            }

            public int getDistributorcustomermapid() {
                return distributorcustomermapid;
            }

            public void setDistributorcustomermapid(int distributorcustomermapid) {
                this.distributorcustomermapid = distributorcustomermapid;
            }

            /**
             * Leaves strings null and the two ids 0 until Gson or the setters fill them.
             */
            public SalesPersonList() {
            }

            public SalesPersonList(String salespersonname, int salerpersonid, String distributorname, String customername, String customerstate, String customercity, String customermobilenumber, int distributorcustomermapid) {
                this.salespersonname = salespersonname;
                this.salerpersonid = salerpersonid;
                this.distributorname = distributorname;
                this.customername = customername;
                this.customerstate = customerstate;
                this.customercity = customercity;
                this.customermobilenumber = customermobilenumber;
                this.distributorcustomermapid = distributorcustomermapid;
            }

            /**
             * Reads a string, an int, five strings and an int, the same pattern writeToParcel
             * writes, so both sides must change together.
             */
            protected SalesPersonList(Parcel in) {
                salespersonname = in.readString();
                salerpersonid = in.readInt();
                distributorname = in.readString();
                customername = in.readString();
                customerstate = in.readString();
                customercity = in.readString();
                customermobilenumber = in.readString();
                distributorcustomermapid = in.readInt();
            }

            /**
             * No special contents, so the flag is 0.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * This write order is the contract with the Parcel constructor above; the flags
             * argument is not used.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(salespersonname);
                dest.writeInt(salerpersonid);
                dest.writeString(distributorname);
                dest.writeString(customername);
                dest.writeString(customerstate);
                dest.writeString(customercity);
                dest.writeString(customermobilenumber);
                dest.writeInt(distributorcustomermapid);
            }
        }

        /**
         * The smallest element type: a counter's name and id, parceled as a string followed by an
         * int.
         */
        public static class CounterList implements Parcelable {
            /**
             * Rebuilds CounterList objects from a Parcel through the protected constructor;
             * newArray supplies correctly typed arrays.
             */
            public static final Creator<CounterList> CREATOR = new Creator<CounterList>() {
                @Override
                public CounterList createFromParcel(Parcel in) {
                    return new CounterList(in);
                }

                @Override
                public CounterList[] newArray(int size) {
                    return new CounterList[size];
                }
            };
            @SerializedName("countername")
            private String countername;
            @SerializedName("counterid")
            private int counterid;

            public String getCountername() {
                return countername;
            }

            public void setCountername(String countername) {
                this.countername = countername;
            }

            public int getCounterid() {
                return counterid;
            }

            public void setCounterid(int counterid) {
                this.counterid = counterid;
            }

            /**
             * Leaves countername null and counterid 0 until they are set.
             */
            public CounterList() {
            }

            public CounterList(String countername, int counterid) {
                this.countername = countername;
                this.counterid = counterid;
            }

            /**
             * Reads the name before the id, matching writeToParcel; reversing only one side would
             * make the reader take an int where a string was written.
             */
            protected CounterList(Parcel in) {
                countername = in.readString();
                counterid = in.readInt();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes the name and then the id, and any field added later must go at the same point
             * in the Parcel constructor.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(countername);
                dest.writeInt(counterid);
            }
        }
    }
}
