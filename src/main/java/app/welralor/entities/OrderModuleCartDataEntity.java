/*
 * Models the cart payload of a JSON response. Gson fills the outer entity's data field with one
 * Data object: the cart's identifiers and order-level settings, a list of CartDetails lines and
 * one CartAmountDetail summary. Each CartDetails line nests its own TaxDetails and ProductVariant
 * lists and a product record of type OrderModuleNewProductListEntity.Data. Fields bind by their
 * @SerializedName key strings, not by the Java field names. Nothing here computes or checks the
 * amounts; each value is stored exactly as parsed or as passed to a constructor or setter.
 */
package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Response wrapper that hands status and error data to BaseEntity and adds only the cart payload.
 * It has no no-argument constructor, so when Gson builds it no constructor runs. Fields missing
 * from the JSON therefore keep Java defaults rather than values set in code.
 */
public class OrderModuleCartDataEntity extends app.welralor.entitiesCRM.BaseEntity {

    /**
     * Bound to the top-level "data" key. It stays null when the response lacks that key or sends
     * null, so check it before reading the cart.
     */
    @SerializedName("data")
    private Data data;

    /**
     * Builds a response by hand. status and errorData go straight to BaseEntity's constructor, and
     * data is stored as given, including null.
     */
    public OrderModuleCartDataEntity(boolean status, errordata errorData, Data data) {
        super(status, errorData);
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * One cart snapshot. Ints, doubles and booleans absent from the JSON read as 0, 0.0 and false,
     * so a zero id cannot be told apart from a missing one. Java serialization of it also requires
     * every object it references to be serializable.
     */
    public static class Data implements Serializable {
        @SerializedName("UserCartId")
        private int UserCartId;

        /**
         * Cart lines under the "CartDetails" key, kept in JSON array order. The list is null when
         * the key is absent and empty when the server sends [].
         */
        @SerializedName("CartDetails")
        private ArrayList<CartDetails> cartdetails;

        /**
         * Cart-wide totals, held apart from the per-line amounts in cartdetails. Nothing here
         * recomputes it when a line changes, so after a line edit it still shows the server's
         * figures.
         */
        @SerializedName("CartAmountDetail")
        private CartAmountDetail cartAmountDetail;

        @SerializedName("PersonId")
        private int PersonId;

        @SerializedName("CompanyId")
        private int CompanyId;

        @SerializedName("DistributorId")
        private int DistributorId;

        /**
         * The salesperson discount is held both as an amount and as a percentage, in doubles,
         * unlike the BigDecimal amounts in CartAmountDetail. The two are stored independently, and
         * neither is derived from the other here.
         */
        @SerializedName("SalesPersonDiscountAmt")
        private double SalesPersonDiscountAmt;

        @SerializedName("SalesPersonDiscountPerc")
        private double SalesPersonDiscountPerc;

        @SerializedName("OrderAchievementName")
        private String OrderAchievementName;

        @SerializedName("OrderAchievementID")
        private int OrderAchievementID;

        @SerializedName("SupplierId")
        private int SupplierId;

        @SerializedName("SupplierName")
        private String SupplierName;

        @SerializedName("DispatchTypeId")
        private int DispatchTypeId;

        @SerializedName("DispatchTypeName")
        private String DispatchTypeName;

        /**
         * Freight is a String, not a number, so whatever text the JSON carries comes back
         * unchanged. FreightApplicable is a separate flag that no code here ties to this value.
         */
        @SerializedName("Freight")
        private String Freight;

        @SerializedName("FreightApplicable")
        private boolean FreightApplicable;

        /**
         * Kept as the raw JSON string with no parsing or format check, so any format the server
         * sends passes through untouched.
         */
        @SerializedName("ExpectedDeliveryDate")
        private String ExpectedDeliveryDate;

        /**
         * The only field in Data whose JSON key is all lowercase, and the key must match the
         * response exactly. Because the field is a boolean, its getter is named
         * isPriceinclusivetax.
         */
        @SerializedName("priceinclusivetax")
        private boolean priceinclusivetax;


        /**
         * Stores all eighteen arguments in declared order with no validation or copying. Many
         * arguments share a type, so swapping two ints or two Strings compiles silently; keep the
         * declared order.
         */
        public Data(int userCartId, ArrayList<CartDetails> cartdetails, CartAmountDetail cartAmountDetail, int personId, int companyId, int distributorId, double salesPersonDiscountAmt, double salesPersonDiscountPerc, String orderAchievementName, int orderAchievementId, int supplierId, String supplierName, int dispatchTypeId, String dispatchTypeName, String freight, boolean freightApplicable, String expectedDeliveryDate, boolean priceinclusivetax) {
            UserCartId = userCartId;
            this.cartdetails = cartdetails;
            this.cartAmountDetail = cartAmountDetail;
            PersonId = personId;
            CompanyId = companyId;
            DistributorId = distributorId;
            SalesPersonDiscountAmt = salesPersonDiscountAmt;
            SalesPersonDiscountPerc = salesPersonDiscountPerc;
            OrderAchievementName = orderAchievementName;
            OrderAchievementID = orderAchievementId;
            SupplierId = supplierId;
            SupplierName = supplierName;
            DispatchTypeId = dispatchTypeId;
            DispatchTypeName = dispatchTypeName;
            Freight = freight;
            FreightApplicable = freightApplicable;
            ExpectedDeliveryDate = expectedDeliveryDate;
            this.priceinclusivetax = priceinclusivetax;
        }

        public boolean isPriceinclusivetax() {
            return priceinclusivetax;
        }

        public void setPriceinclusivetax(boolean priceinclusivetax) {
            this.priceinclusivetax = priceinclusivetax;
        }

        public int getDistributorId() {
            return DistributorId;
        }

        public void setDistributorId(int distributorId) {
            DistributorId = distributorId;
        }

        public String getSupplierName() {
            return SupplierName;
        }

        public void setSupplierName(String supplierName) {
            SupplierName = supplierName;
        }

        public String getDispatchTypeName() {
            return DispatchTypeName;
        }

        public void setDispatchTypeName(String dispatchTypeName) {
            DispatchTypeName = dispatchTypeName;
        }

        public String getOrderAchievementName() {
            return OrderAchievementName;
        }

        public void setOrderAchievementName(String orderAchievementName) {
            OrderAchievementName = orderAchievementName;
        }

        public String getFreight() {
            return Freight;
        }

        public void setFreight(String freight) {
            Freight = freight;
        }

        public boolean isFreightApplicable() {
            return FreightApplicable;
        }

        public void setFreightApplicable(boolean freightApplicable) {
            FreightApplicable = freightApplicable;
        }

        public CartAmountDetail getCartAmountDetail() {
            return cartAmountDetail;
        }

        public void setCartAmountDetail(CartAmountDetail cartAmountDetail) {
            this.cartAmountDetail = cartAmountDetail;
        }

        public int getUserCartId() {
            return UserCartId;
        }

        public void setUserCartId(int userCartId) {
            UserCartId = userCartId;
        }

        /**
         * Returns the stored list itself, so adding or removing through it changes this Data
         * object's cart lines directly.
         */
        public ArrayList<CartDetails> getCartdetails() {
            return cartdetails;
        }

        public void setCartdetails(ArrayList<CartDetails> cartdetails) {
            this.cartdetails = cartdetails;
        }

        public int getPersonId() {
            return PersonId;
        }

        public void setPersonId(int personId) {
            PersonId = personId;
        }

        public int getCompanyId() {
            return CompanyId;
        }

        public void setCompanyId(int companyId) {
            CompanyId = companyId;
        }

        public double getSalesPersonDiscountAmt() {
            return SalesPersonDiscountAmt;
        }

        public void setSalesPersonDiscountAmt(double salesPersonDiscountAmt) {
            SalesPersonDiscountAmt = salesPersonDiscountAmt;
        }

        public double getSalesPersonDiscountPerc() {
            return SalesPersonDiscountPerc;
        }

        public void setSalesPersonDiscountPerc(double salesPersonDiscountPerc) {
            SalesPersonDiscountPerc = salesPersonDiscountPerc;
        }

        public int getOrderAchievementID() {
            return OrderAchievementID;
        }

        public void setOrderAchievementID(int orderAchievementId) {
            OrderAchievementID = orderAchievementId;
        }

        public int getSupplierId() {
            return SupplierId;
        }

        public void setSupplierId(int supplierId) {
            SupplierId = supplierId;
        }

        public int getDispatchTypeId() {
            return DispatchTypeId;
        }

        public void setDispatchTypeId(int dispatchTypeId) {
            DispatchTypeId = dispatchTypeId;
        }

        public String getExpectedDeliveryDate() {
            return ExpectedDeliveryDate;
        }

        public void setExpectedDeliveryDate(String expectedDeliveryDate) {
            ExpectedDeliveryDate = expectedDeliveryDate;
        }

        /**
         * One cart line. Its money values are BigDecimal, while its discount fields are double.
         * The line's product, tax breakdown and variant specs arrive nested in the same JSON
         * object under "ProductDetails", "TaxDetails" and "ProductVariant".
         */
        public static class CartDetails implements Serializable {
            @SerializedName("CartDetailId")
            private int CartDetailId;

            @SerializedName("ItemId")
            private int ItemId;

            /**
             * Gson reads BigDecimal from the number's text, so scale survives. "OriginalPrice":
             * 12.50 becomes 12.50 with scale 2: equals() treats it as different from 12.5, while
             * compareTo() returns 0. Compare prices with compareTo.
             */
            @SerializedName("OriginalPrice")
            private BigDecimal OriginalPrice;

            @SerializedName("SellingPrice")
            private BigDecimal SellingPrice;

            /**
             * An int, so a fractional JSON value such as 1.5 makes the parse fail rather than
             * being rounded.
             */
            @SerializedName("Quantity")
            private int Quantity;

            @SerializedName("TotalAmount")
            private BigDecimal TotalAmount;

            @SerializedName("TaxableAmount")
            private BigDecimal TaxableAmount;

            /**
             * Stored as double, so decimal fractions are only approximated in binary. For example,
             * 0.1 + 0.2 gives 0.30000000000000004, unlike with the BigDecimal fields beside it.
             */
            @SerializedName("DiscountAmount")
            private double DiscountAmount;

            @SerializedName("DiscountPerc")
            private double DiscountPerc;

            @SerializedName("NetAmount")
            private BigDecimal NetAmount;

            /**
             * Public as well as exposed by a getter and setter, so code may reach it either way.
             * It reuses the product record type of OrderModuleNewProductListEntity rather than a
             * cart-specific one.
             */
            @SerializedName("ProductDetails")
            public OrderModuleNewProductListEntity.Data productDetails;

            /**
             * Per-line tax entries, each a name and a double value; null when the key is absent.
             */
            @SerializedName("TaxDetails")
            public ArrayList<TaxDetails> taxDetails;

            /**
             * Bound to the key "ProductVariant" even though the field is the lowercase
             * productvariant; only the key matters for binding.
             */
            @SerializedName("ProductVariant")
            public ArrayList<ProductVariant> productvariant;

            /**
             * Stores each argument as given. The lists and the product object are kept by
             * reference, so later changes to them show through this line.
             */
            public CartDetails(int cartDetailId, int itemId, BigDecimal originalPrice, BigDecimal sellingPrice, int quantity, BigDecimal totalAmount, BigDecimal taxableAmount, double discountAmount, double discountPerc, BigDecimal netAmount, OrderModuleNewProductListEntity.Data productDetails, ArrayList<TaxDetails> taxDetails, ArrayList<ProductVariant> productvariant) {
                CartDetailId = cartDetailId;
                ItemId = itemId;
                OriginalPrice = originalPrice;
                SellingPrice = sellingPrice;
                Quantity = quantity;
                TotalAmount = totalAmount;
                TaxableAmount = taxableAmount;
                DiscountAmount = discountAmount;
                DiscountPerc = discountPerc;
                NetAmount = netAmount;
                this.productDetails = productDetails;
                this.taxDetails = taxDetails;
                this.productvariant = productvariant;
            }

            public OrderModuleNewProductListEntity.Data getProductDetails() {
                return productDetails;
            }

            public void setProductDetails(OrderModuleNewProductListEntity.Data productDetails) {
                this.productDetails = productDetails;
            }

            public int getCartDetailId() {
                return CartDetailId;
            }

            public void setCartDetailId(int cartDetailId) {
                CartDetailId = cartDetailId;
            }

            public int getItemId() {
                return ItemId;
            }

            public void setItemId(int itemId) {
                ItemId = itemId;
            }

            public BigDecimal getOriginalPrice() {
                return OriginalPrice;
            }

            public void setOriginalPrice(BigDecimal originalPrice) {
                OriginalPrice = originalPrice;
            }

            public BigDecimal getTaxableAmount() {
                return TaxableAmount;
            }

            public void setTaxableAmount(BigDecimal taxableAmount) {
                TaxableAmount = taxableAmount;
            }

            public BigDecimal getSellingPrice() {
                return SellingPrice;
            }

            public void setSellingPrice(BigDecimal sellingPrice) {
                SellingPrice = sellingPrice;
            }

            public int getQuantity() {
                return Quantity;
            }

            public void setQuantity(int quantity) {
                Quantity = quantity;
            }

            public BigDecimal getTotalAmount() {
                return TotalAmount;
            }

            public void setTotalAmount(BigDecimal totalAmount) {
                TotalAmount = totalAmount;
            }

            public double getDiscountAmount() {
                return DiscountAmount;
            }

            public void setDiscountAmount(double discountAmount) {
                DiscountAmount = discountAmount;
            }

            public double getDiscountPerc() {
                return DiscountPerc;
            }

            public void setDiscountPerc(double discountPerc) {
                DiscountPerc = discountPerc;
            }

            public BigDecimal getNetAmount() {
                return NetAmount;
            }

            public void setNetAmount(BigDecimal netAmount) {
                NetAmount = netAmount;
            }

            public ArrayList<TaxDetails> getTaxDetails() {
                return taxDetails;
            }

            public void setTaxDetails(ArrayList<TaxDetails> taxDetails) {
                this.taxDetails = taxDetails;
            }

            public ArrayList<ProductVariant> getProductvariant() {
                return productvariant;
            }

            public void setProductvariant(ArrayList<ProductVariant> productvariant) {
                this.productvariant = productvariant;
            }

            /**
             * One specification name and value pair for the line's variant, bound to the lowercase
             * keys "specname" and "specvalue". Both are plain strings, and this code enforces no
             * fixed set of allowed values.
             */
            public static class ProductVariant implements Serializable {
                @SerializedName("specname")
                private String specname;

                @SerializedName("specvalue")
                private String specvalue;

                public ProductVariant(String specname, String specvalue) {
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

            /**
             * One tax entry on the line, with TaxValue held as a double. This class only carries
             * what the server sends; it does not settle whether the value is a rate or an amount.
             */
            public static class TaxDetails implements Serializable {
                @SerializedName("TaxName")
                private String TaxName;

                @SerializedName("TaxValue")
                private double TaxValue;

                public TaxDetails(String taxName, double taxValue) {
                    TaxName = taxName;
                    TaxValue = taxValue;
                }

                public String getTaxName() {
                    return TaxName;
                }

                public void setTaxName(String taxName) {
                    TaxName = taxName;
                }

                public double getTaxValue() {
                    return TaxValue;
                }

                public void setTaxValue(double taxValue) {
                    TaxValue = taxValue;
                }
            }
        }

        /**
         * Cart-level money summary. Most figures are BigDecimal, but CartDiscountPerc and
         * TaxAmount are double and RoundOff is int. The figures sit side by side, and none is
         * computed from the others here.
         */
        public static class CartAmountDetail implements Serializable {
            @SerializedName("TotalAmount")
            private BigDecimal TotalAmount;

            /**
             * Bound to the key "TotlItemDiscount" exactly as spelled. Renaming the Java field or
             * getter is harmless, but changing the annotation string would stop the value from
             * loading.
             */
            @SerializedName("TotlItemDiscount")
            private BigDecimal TotlItemDiscount;

            @SerializedName("CartDiscountAmt")
            private BigDecimal CartDiscountAmt;

            @SerializedName("CartDiscountPerc")
            private double CartDiscountPerc;

            @SerializedName("GrossAmount")
            private BigDecimal GrossAmount;

            /**
             * A double while the neighbouring amounts are BigDecimal, so combining them needs a
             * conversion such as BigDecimal.valueOf(taxAmount).
             */
            @SerializedName("TaxAmount")
            private double TaxAmount;

            @SerializedName("NetAmount")
            private BigDecimal NetAmount;

            /**
             * Integer round-off. JSON values such as 1 or -1 load, a fractional value such as 0.4
             * makes Gson reject the response, and a missing key leaves 0.
             */
            @SerializedName("RoundOff")
            private int RoundOff;

            @SerializedName("FinalAmount")
            private BigDecimal FinalAmount;

            /**
             * Takes the nine figures in declared order without checking how they relate. Null is
             * accepted for the BigDecimal arguments and only fails later, when code does
             * arithmetic on it.
             */
            public CartAmountDetail(BigDecimal totalAmount, BigDecimal totlItemDiscount, BigDecimal cartDiscountAmt, double cartDiscountPerc, BigDecimal grossAmount, double taxAmount, BigDecimal netAmount, int roundOff, BigDecimal finalAmount) {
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

            public BigDecimal getTotalAmount() {
                return TotalAmount;
            }

            public void setTotalAmount(BigDecimal totalAmount) {
                TotalAmount = totalAmount;
            }

            public BigDecimal getTotlItemDiscount() {
                return TotlItemDiscount;
            }

            public void setTotlItemDiscount(BigDecimal totlItemDiscount) {
                TotlItemDiscount = totlItemDiscount;
            }

            public BigDecimal getCartDiscountAmt() {
                return CartDiscountAmt;
            }

            public void setCartDiscountAmt(BigDecimal cartDiscountAmt) {
                CartDiscountAmt = cartDiscountAmt;
            }

            public double getCartDiscountPerc() {
                return CartDiscountPerc;
            }

            public void setCartDiscountPerc(double cartDiscountPerc) {
                CartDiscountPerc = cartDiscountPerc;
            }

            public BigDecimal getGrossAmount() {
                return GrossAmount;
            }

            public void setGrossAmount(BigDecimal grossAmount) {
                GrossAmount = grossAmount;
            }

            public double getTaxAmount() {
                return TaxAmount;
            }

            public void setTaxAmount(double taxAmount) {
                TaxAmount = taxAmount;
            }

            public BigDecimal getNetAmount() {
                return NetAmount;
            }

            public void setNetAmount(BigDecimal netAmount) {
                NetAmount = netAmount;
            }

            public int getRoundOff() {
                return RoundOff;
            }

            public void setRoundOff(int roundOff) {
                RoundOff = roundOff;
            }

            /**
             * Returns the stored FinalAmount unchanged; it is not recalculated from NetAmount and
             * RoundOff here.
             */
            public BigDecimal getFinalAmount() {
                return FinalAmount;
            }

            public void setFinalAmount(BigDecimal finalAmount) {
                FinalAmount = finalAmount;
            }
        }

    }
}
