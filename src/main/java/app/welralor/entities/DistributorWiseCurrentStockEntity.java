/*
 * Wraps a stock report as a list of per-item rows under the JSON key "data", on top of the status
 * and error values passed to the BaseEntity constructor. Gson fills the list from a response, and
 * each row carries an item name, a unit name and integer quantities.
 */
package app.welralor.entities;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class DistributorWiseCurrentStockEntity extends BaseEntity {
    /**
     * Stays null after the no-argument constructor until a setter call, and also stays null when
     * the JSON has no "data" key.
     */
    @SerializedName("data")
    private ArrayList<Data> arr_data;

    public ArrayList<Data> getArr_data() {
        return arr_data;
    }

    public void setArr_data(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    public DistributorWiseCurrentStockEntity() {
    }

    public DistributorWiseCurrentStockEntity(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    /**
     * Hands status and error data to BaseEntity and keeps the row list by reference.
     */
    public DistributorWiseCurrentStockEntity(boolean status, errordata errorData, ArrayList<Data> arr_data) {
        super(status, errorData);
        this.arr_data = arr_data;
    }

    /**
     * Non-static inner class, so each Data instance is tied to an enclosing
     * DistributorWiseCurrentStockEntity, and creating one with new needs an outer instance, as in
     * outer.new Data().
     */
    public class Data implements Serializable {
        /**
         * Every numeric field is a primitive int, so a key absent from the JSON leaves 0 rather
         * than null, and a real zero cannot be told apart from a missing value.
         */
        @SerializedName("rno")
        private int rno;
        @SerializedName("itemname")
        private String itemname;
        @SerializedName("unitname")
        private String unitname;
        @SerializedName("moq")
        private int moq;
        @SerializedName("openingbal")
        private int openingbal;
        @SerializedName("roq")
        private int roq;
        @SerializedName("inqty")
        private int inqty;
        @SerializedName("outqty")
        private int outqty;
        @SerializedName("salesreturnqty")
        private int salesreturnqty;
        /**
         * Stored as received; nothing here derives it from the opening, in, out or return
         * quantities.
         */
        @SerializedName("balanceqty")
        private int balanceqty;

        public int getRno() {
            return rno;
        }

        public void setRno(int rno) {
            this.rno = rno;
        }

        public String getItemname() {
            return itemname;
        }

        public void setItemname(String itemname) {
            this.itemname = itemname;
        }

        public String getUnitname() {
            return unitname;
        }

        public void setUnitname(String unitname) {
            this.unitname = unitname;
        }

        public int getMoq() {
            return moq;
        }

        public void setMoq(int moq) {
            this.moq = moq;
        }

        public int getOpeningbal() {
            return openingbal;
        }

        public void setOpeningbal(int openingbal) {
            this.openingbal = openingbal;
        }

        public int getRoq() {
            return roq;
        }

        public void setRoq(int roq) {
            this.roq = roq;
        }

        public int getInqty() {
            return inqty;
        }

        public void setInqty(int inqty) {
            this.inqty = inqty;
        }

        public int getOutqty() {
            return outqty;
        }

        public void setOutqty(int outqty) {
            this.outqty = outqty;
        }

        public int getSalesreturnqty() {
            return salesreturnqty;
        }

        public void setSalesreturnqty(int salesreturnqty) {
            this.salesreturnqty = salesreturnqty;
        }

        public int getBalanceqty() {
            return balanceqty;
        }

        public void setBalanceqty(int balanceqty) {
            this.balanceqty = balanceqty;
        }

        public Data() {
        }

        /**
         * Copies all ten values in declaration order, so callers must pass the arguments in that
         * same order.
         */
        public Data(int rno, String itemname, String unitname, int moq, int openingbal, int roq, int inqty, int outqty, int salesreturnqty, int balanceqty) {
            this.rno = rno;
            this.itemname = itemname;
            this.unitname = unitname;
            this.moq = moq;
            this.openingbal = openingbal;
            this.roq = roq;
            this.inqty = inqty;
            this.outqty = outqty;
            this.salesreturnqty = salesreturnqty;
            this.balanceqty = balanceqty;
        }

    }
}
