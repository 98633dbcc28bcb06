/*
 * Builds an add-to-cart request from person, company and distributor customer ids plus a list of
 * CartDetails. Each CartDetails entry holds an item's prices, quantity, discount, net amount and
 * product variants, given as spec name and value pairs. Values come in through constructors, and
 * none of the three classes has getters or setters.
 */
package app.welralor.entities;

import java.math.BigDecimal;
import java.util.ArrayList;

public class OrderModuleAddToCartRequestEntity {


    public static class CartDetails {
        private int CartDetailId;
        private int ItemId;
        /**
         * OriginalPrice is a BigDecimal while the other money values are doubles. It can hold an
         * exact decimal such as 19.99 when built from a string, whereas the doubles carry binary
         * rounding.
         */
        private BigDecimal OriginalPrice;
        private double SellingPrice;
        private int Quantity;
        private double TotalAmount;
        private double DiscountAmount;
        private double DiscountPerc;
        private double NetAmount;
        private int DistributorCustomerId;
        /**
         * The list passed to the constructor is stored as that same object, and the field is
         * public, so later changes to it show up in the request.
         */
        public ArrayList<ProductVariant> productvariant;

        public static class ProductVariant {
            private String specname, specvalue;
            private String  IsDefault;

            public ProductVariant(String specname, String specvalue) {
                this.specname = specname;
                this.specvalue = specvalue;
            }
        }


        /**
         * Amounts are stored as given, and the constructor checks no relation between them.
         * Callers work out the totals themselves: for example, 2 items at 50.0 with 10.0 off give
         * totalAmount 100.0 and netAmount 90.0.
         */
        public CartDetails(int cartDetailId, int itemId, BigDecimal originalPrice, double sellingPrice, int quantity, double totalAmount, double discountAmount, double discountPerc, double netAmount, int distributorCustomerId, ArrayList<ProductVariant> productvariant) {
            CartDetailId = cartDetailId;
            ItemId = itemId;
            OriginalPrice = originalPrice;
            SellingPrice = sellingPrice;
            Quantity = quantity;
            TotalAmount = totalAmount;
            DiscountAmount = discountAmount;
            DiscountPerc = discountPerc;
            NetAmount = netAmount;
            DistributorCustomerId = distributorCustomerId;
            this.productvariant = productvariant;
        }

    }

    private int personid;
    private int companyid;
    private int distributorcustomerid;
    private ArrayList<CartDetails> cartdetails;


    public OrderModuleAddToCartRequestEntity(int personid, int companyid, int distributorcustomerid, ArrayList<CartDetails> cartdetails) {
        this.personid = personid;
        this.companyid = companyid;
        this.distributorcustomerid = distributorcustomerid;
        this.cartdetails = cartdetails;
    }
}
