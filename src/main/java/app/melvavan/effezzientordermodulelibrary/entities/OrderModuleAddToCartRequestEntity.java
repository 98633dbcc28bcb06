/*
 * Assembles an add-to-cart request from the person, company and distributor-customer ids plus a
 * list of CartDetails lines. Each line carries item pricing, quantity, discount and amount
 * figures, and a list of ProductVariant name/value pairs. All values go in through constructors,
 * since the classes offer no getters or setters.
 */
package app.melvavan.effezzientordermodulelibrary.entities;

import java.math.BigDecimal;
import java.util.ArrayList;

public class OrderModuleAddToCartRequestEntity {
    private  int personid;
    private int  companyid;
    private int distributorcustomerid;
    /**
     * Stored by reference, so later changes to the caller's list show up in this request.
     */
    private ArrayList<CartDetails> cartdetails;

    public OrderModuleAddToCartRequestEntity(int personid, int companyid, int distributorcustomerid, ArrayList<CartDetails> cartdetails) {
        this.personid = personid;
        this.companyid = companyid;
        this.distributorcustomerid = distributorcustomerid;
        this.cartdetails = cartdetails;
    }

    public static class CartDetails{

        private int CartDetailId;
        private int ItemId;
        /**
         * Only this price is a BigDecimal, which keeps its exact decimal value; the other amounts
         * are doubles.
         */
        private BigDecimal OriginalPrice;
        private double SellingPrice;
        private double Quantity;
        private double TotalAmount;
        private double DiscountAmount;
        private double DiscountPerc;
        private double NetAmount;
        /**
         * Each line carries its own distributor-customer id. The constructors do not check that it
         * equals the request-level distributorcustomerid.
         */
        private int DistributorCustomerId;
        private int CounterId;
        /**
         * Only the fourteen-argument constructor sets these; the twelve-argument one leaves both
         * at 0.0.
         */
        private double FullCatalogQty ;
        private double FullCatalogRate;

        public ArrayList<ProductVariant> productvariant;

        /**
         * Every amount is stored as given. Nothing derives TotalAmount, DiscountAmount,
         * DiscountPerc or NetAmount from one another, or checks them against SellingPrice and
         * Quantity.
         */
        public CartDetails(int cartDetailId, int itemId, BigDecimal originalPrice, double sellingPrice, double quantity, double totalAmount, double discountAmount, double discountPerc, double netAmount, int distributorCustomerId, int counterId,ArrayList<ProductVariant> productvariant) {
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
            CounterId = counterId;
            this.productvariant = productvariant;
        }

        /**
         * Takes fullCatalogQty and fullCatalogRate between netAmount and distributorCustomerId.
         * Arguments copied in the shorter overload's order would therefore land in the wrong
         * fields.
         */
        public CartDetails(int cartDetailId, int itemId, BigDecimal originalPrice, double sellingPrice, double quantity, double totalAmount, double discountAmount, double discountPerc, double netAmount, double fullCatalogQty, double fullCatalogRate, int distributorCustomerId, int counterId,ArrayList<ProductVariant> productvariant) {
            CartDetailId = cartDetailId;
            ItemId = itemId;
            OriginalPrice = originalPrice;
            SellingPrice = sellingPrice;
            Quantity = quantity;
            TotalAmount = totalAmount;
            DiscountAmount = discountAmount;
            DiscountPerc = discountPerc;
            NetAmount = netAmount;
            FullCatalogQty = fullCatalogQty;
            FullCatalogRate = fullCatalogRate;
            DistributorCustomerId = distributorCustomerId;
            CounterId = counterId;
            this.productvariant = productvariant;
        }

        /**
         * Holds one specification name and value for the line's item.
         */
        public static class ProductVariant{
            private String specname;
            private String IsDefault;
            private String specvalue;

            public ProductVariant(String specname, String specvalue) {
                this.specname = specname;
                this.specvalue = specvalue;
            }
        }
    }

}
