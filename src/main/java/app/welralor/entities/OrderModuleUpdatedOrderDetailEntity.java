/*
 * Models the totals returned after an order detail changes: Gson reads the "data" object into
 * Data, whose fields cover total amount, item discount, cart discount as amount and as percent,
 * gross, tax, net, round-off and final amount. BaseEntity supplies the success flag and error
 * data. Each accessor reads or writes one field and computes nothing, so any relation between the
 * amounts comes from the server.
 */
package app.welralor.entities;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrderModuleUpdatedOrderDetailEntity extends BaseEntity {

    @SerializedName("data")
    private Data data;


    public OrderModuleUpdatedOrderDetailEntity(boolean success, errordata errorData, Data data) {
        super(success, errorData);
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }


    /**
     * Static and Serializable, so it can be created and passed on without an enclosing response
     * object.
     */
    public static class Data implements Serializable {

        /**
         * Takes the nine values in field declaration order; roundOff is the only int among them.
         */
        public Data(double totalAmount, double totlItemDiscount, double cartDiscountAmt, double cartDiscountPerc, double grossAmount, double taxAmount, double netAmount, int roundOff, double finalAmount) {
            TotalAmount = totalAmount;
            TotlItemDiscount = totlItemDiscount;
            CartDiscountAmt = cartDiscountAmt;
            CartDiscountPerc = cartDiscountPerc;
            GrossAmount = grossAmount;
            TaxAmount = taxAmount;
            NetAmount = netAmount;
            RoundOff = roundOff;
            FinalAmount = finalAmount;
        }

        /**
         * Keys are capitalised exactly as the fields are; because every field is annotated, the
         * JSON key is whatever the annotation says, even if the field is renamed.
         */
        @SerializedName("TotalAmount")

        private double TotalAmount;


        @SerializedName("TotlItemDiscount")

        private double TotlItemDiscount;


        @SerializedName("CartDiscountAmt")

        private double CartDiscountAmt;


        /**
         * A percentage held apart from CartDiscountAmt; nothing here derives one from the other.
         */
        @SerializedName("CartDiscountPerc")

        private double CartDiscountPerc;


        @SerializedName("GrossAmount")

        private double GrossAmount;


        @SerializedName("TaxAmount")

        private double TaxAmount;


        @SerializedName("NetAmount")

        private double NetAmount;


        /**
         * An int, so the JSON must hold a whole number here: Gson reads 2 or 2.0 as 2 but rejects
         * 0.5 with a syntax exception instead of rounding it.
         */
        @SerializedName("RoundOff")

        private int RoundOff;


        @SerializedName("FinalAmount")

        private double FinalAmount;



        public double getTotalAmount() {
            return TotalAmount;
        }

        public void setTotalAmount(double totalAmount) {
            TotalAmount = totalAmount;
        }

        public double getTotlItemDiscount() {
            return TotlItemDiscount;
        }

        public void setTotlItemDiscount(double totlItemDiscount) {
            TotlItemDiscount = totlItemDiscount;
        }

        public double getCartDiscountAmt() {
            return CartDiscountAmt;
        }

        public void setCartDiscountAmt(double cartDiscountAmt) {
            CartDiscountAmt = cartDiscountAmt;
        }

        public double getCartDiscountPerc() {
            return CartDiscountPerc;
        }

        public void setCartDiscountPerc(double cartDiscountPerc) {
            CartDiscountPerc = cartDiscountPerc;
        }

        public double getGrossAmount() {
            return GrossAmount;
        }

        public void setGrossAmount(double grossAmount) {
            GrossAmount = grossAmount;
        }

        public double getTaxAmount() {
            return TaxAmount;
        }

        public void setTaxAmount(double taxAmount) {
            TaxAmount = taxAmount;
        }

        public double getNetAmount() {
            return NetAmount;
        }

        public void setNetAmount(double netAmount) {
            NetAmount = netAmount;
        }

        public int getRoundOff() {
            return RoundOff;
        }

        public void setRoundOff(int roundOff) {
            RoundOff = roundOff;
        }

        public double getFinalAmount() {
            return FinalAmount;
        }

        public void setFinalAmount(double finalAmount) {
            FinalAmount = finalAmount;
        }
    }
}
