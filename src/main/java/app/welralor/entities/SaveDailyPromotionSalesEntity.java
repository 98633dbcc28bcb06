/*
 * Holds a person id, a daily promotion id and one Data entry per product. Gson maps each field to
 * the key in its annotation. Objects are filled once through constructors and have no getters, so
 * the values are read only by reflection.
 */
package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class SaveDailyPromotionSalesEntity implements Serializable {

    @SerializedName("personid")
    private String personid;
    @SerializedName("dailypromotionid")
    private String dailypromotionid;


    @SerializedName("data")
    private ArrayList<Data> data;

    public SaveDailyPromotionSalesEntity(String personid, String dailypromotionid, ArrayList<Data> data) {
        this.personid = personid;
        this.dailypromotionid = dailypromotionid;
        this.data = data;

    }

    /**
     * No amount is derived here. PriceAfterDiscount and Amount are stored exactly as passed and
     * are not computed from Quantity, Price and Discount. Every value, numbers included, is kept
     * as a string.
     */
    public static class Data implements Serializable {
        @SerializedName("ProductId")
        private String ProductId;
        @SerializedName("Quantity")
        private String Quantity;
        @SerializedName("Price")
        private String Price;
        @SerializedName("Discount")
        private String Discount;
        @SerializedName("PriceAfterDiscount")
        private String PriceAfterDiscount;
        @SerializedName("Amount")
        private String Amount;

        public Data(String productId, String quantity, String price, String discount, String priceAfterDiscount, String amount) {
            ProductId = productId;
            Quantity = quantity;
            Price = price;
            Discount = discount;
            PriceAfterDiscount = priceAfterDiscount;
            Amount = amount;
        }
    }

}
