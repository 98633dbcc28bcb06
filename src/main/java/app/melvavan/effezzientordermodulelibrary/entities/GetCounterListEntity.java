/*
 * Holds a Gson-built response whose "data" key is a JSON array of counter records, each bound
 * field by field into the inner Data class through its @SerializedName keys. The success flag and
 * error object go straight to the superclass constructor. The list is stored by reference with no
 * copy and no null check, so getArrayList hands back the same list that Gson or a caller put in.
 */
package app.melvavan.effezzientordermodulelibrary.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class GetCounterListEntity extends BaseEntity {
    /**
     * Gson fills this from the response's "data" key; when the key is absent the field stays null
     * rather than becoming an empty list.
     */
    @SerializedName("data")
    private ArrayList<Data> arrayList;

    /**
     * Passes success and errordata up unchanged and keeps the given list by reference, so later
     * changes to the caller's list show through getArrayList.
     */
    public GetCounterListEntity(boolean success, errordata errordata, ArrayList<Data> arrayList) {
        super(success, errordata);
        this.arrayList = arrayList;
    }

    public ArrayList<Data> getArrayList() {
        return arrayList;
    }

    public void setArrayList(ArrayList<Data> arrayList) {
        this.arrayList = arrayList;
    }

    /**
     * Declared as an inner, non-static class, so every instance is tied to an enclosing
     * GetCounterListEntity, and code outside must create one through an outer instance.
     */
    public class Data implements Serializable {

        @SerializedName("counterid")
        private int counterid;
        @SerializedName("countercode")
        private String countercode;
        @SerializedName("countername")
        private String countername;
        @SerializedName("branchid")
        private int branchid;
        @SerializedName("branchname")
        private String branchname;
        /**
         * intime and outtime stay as the raw strings from the response; nothing here parses them
         * or checks their format.
         */
        @SerializedName("intime")
        private String intime;
        @SerializedName("outtime")
        private String outtime;
        @SerializedName("isscanningcompleted")
        private boolean isscanningcompleted;
        /**
         * The three cart values are doubles, so a JSON integer such as 3 reads back as 3.0 and a
         * fractional amount such as 149.5 keeps its decimals.
         */
        @SerializedName("cartnoofdesign")
        private double cartnoofdesign;
        @SerializedName("cartamount")
        private double cartamount;
        @SerializedName("cartitem")
        private double cartitem;

        /**
         * Stores all eleven values as given with no checks; null strings stay null.
         */
        public Data(int counterid, String countercode, String countername, int branchid, String branchname, String intime, String outtime, boolean isscanningcompleted, double cartnoofdesign, double cartamount, double cartitem) {
            this.counterid = counterid;
            this.countercode = countercode;
            this.countername = countername;
            this.branchid = branchid;
            this.branchname = branchname;
            this.intime = intime;
            this.outtime = outtime;
            this.isscanningcompleted = isscanningcompleted;
            this.cartnoofdesign = cartnoofdesign;
            this.cartamount = cartamount;
            this.cartitem = cartitem;
        }

        public int getCounterid() {
            return counterid;
        }

        public void setCounterid(int counterid) {
            this.counterid = counterid;
        }

        public String getCountercode() {
            return countercode;
        }

        public void setCountercode(String countercode) {
            this.countercode = countercode;
        }

        public String getCountername() {
            return countername;
        }

        public void setCountername(String countername) {
            this.countername = countername;
        }

        public int getBranchid() {
            return branchid;
        }

        public void setBranchid(int branchid) {
            this.branchid = branchid;
        }

        public String getBranchname() {
            return branchname;
        }

        public void setBranchname(String branchname) {
            this.branchname = branchname;
        }

        public String getIntime() {
            return intime;
        }

        public void setIntime(String intime) {
            this.intime = intime;
        }

        public String getOuttime() {
            return outtime;
        }

        public void setOuttime(String outtime) {
            this.outtime = outtime;
        }

        /**
         * Returns the flag Gson read from "isscanningcompleted", which is false when the key was
         * missing because that is a boolean's default.
         */
        public boolean isIsscanningcompleted() {
            return isscanningcompleted;
        }

        public void setIsscanningcompleted(boolean isscanningcompleted) {
            this.isscanningcompleted = isscanningcompleted;
        }

        public double getCartnoofdesign() {
            return cartnoofdesign;
        }

        public void setCartnoofdesign(double cartnoofdesign) {
            this.cartnoofdesign = cartnoofdesign;
        }

        public double getCartamount() {
            return cartamount;
        }

        public void setCartamount(double cartamount) {
            this.cartamount = cartamount;
        }

        public double getCartitem() {
            return cartitem;
        }

        public void setCartitem(double cartitem) {
            this.cartitem = cartitem;
        }
    }
}
