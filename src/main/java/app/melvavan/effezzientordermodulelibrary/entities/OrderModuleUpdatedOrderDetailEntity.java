/*
 * Models the response to an order-detail update: BaseEntity carries status and error data, and a
 * single "data" object holds the cart totals. Each total is read from the JSON key spelled exactly
 * as in its annotation, including "TotlItemDiscount". Changing a key string changes which value is
 * parsed, while renaming a Java field does not. The class only stores and returns these numbers
 * and computes none of them.
 */
package app.melvavan.effezzientordermodulelibrary.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrderModuleUpdatedOrderDetailEntity extends BaseEntity {

    @SerializedName("data")
    private Data data;


    public OrderModuleUpdatedOrderDetailEntity(boolean status, errordata errorData, Data data) {
        super(status, errorData);
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data implements Serializable{




        /**
         * If the response omits a key, the matching double stays 0.0 after Gson parsing, which
         * cannot be told apart from a real zero total.
         */
        @SerializedName("TotalAmount")
        private double TotalAmount;

        @SerializedName("TotlItemDiscount")
        private double TotlItemDiscount;

        @SerializedName("CartDiscountAmt")
        private double CartDiscountAmt;

        @SerializedName("CartDiscountPerc")
        private double CartDiscountPerc;

        @SerializedName("GrossAmount")
        private double GrossAmount;

        @SerializedName("TaxAmount")
        private double TaxAmount;

        @SerializedName("NetAmount")
        private double NetAmount;

        /**
         * Unlike the other amounts, this one is an int. Gson parses it as an integer, so a
         * fractional value such as 0.5 in the response makes parsing fail instead of being
         * rounded.
         */
        @SerializedName("RoundOff")
        private int RoundOff;

        @SerializedName("FinalAmount")
        private double FinalAmount;

        /**
         * The parameters follow the order in which the fields are declared. All are double except
         * roundOff, so an int passed to any other position is silently widened, for example 5
         * becoming 5.0, and still compiles.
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
