/*
 * Gson-mapped model of a cart response: the outer object carries BaseEntity's success and error
 * plus one Data payload. Data holds cart-level identifiers, discounts, supplier, dispatch, freight
 * and delivery fields, a CartAmountDetail with the totals, and a list of CartDetails groups, each
 * holding CounterWiseDetails lines with their own tax and variant lists. Every value is stored as
 * received from JSON or a constructor; nothing here computes totals or counts, or keeps related
 * fields in step. The nested types implement Serializable so a Data tree can go through Java
 * serialization. Only CounterWiseDetails overrides equality, and it compares by ItemId alone.
 */
package app.melvavan.effezzientordermodulelibrary.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;

public class OrderModuleCartDataEntity extends BaseEntity {

    @SerializedName("data")
    private Data data;

    /**
     * Passes success and error straight to BaseEntity; data may be null, and getData then returns
     * null, so read cart fields only after checking it.
     */
    public OrderModuleCartDataEntity(boolean success, errordata error, Data data) {
        super(success, error);
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Data has no no-arg constructor, so Gson allocates it without running the 19-argument
     * constructor; keys missing from the JSON leave ints at 0, doubles at 0.0, booleans false and
     * object fields null.
     */
    public static class Data implements Serializable {
        @SerializedName("UserCartId")
        private int UserCartId;
        @SerializedName("NoOfProducts")
        private int NoOfProducts;
        @SerializedName("CartDetails")
        private ArrayList<CartDetails> cartdetails;
        @SerializedName("CartAmountDetail")
        private CartAmountDetail cartAmountDetail;
        @SerializedName("PersonId")
        private int PersonId;
        @SerializedName("CompanyId")
        private int CompanyId;
        @SerializedName("DistributorId")
        private int DistributorId;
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
         * Gson's String adapter also accepts a JSON number here, so a freight of 150.5 is stored
         * as the text "150.5"; FreightApplicable is a separate flag and is not derived from this
         * value.
         */
        @SerializedName("Freight")
        private String Freight;
        @SerializedName("FreightApplicable")
        private boolean FreightApplicable;


        /**
         * Kept as the raw string; no date parsing or format check happens here.
         */
        @SerializedName("ExpectedDeliveryDate")
        private String ExpectedDeliveryDate;

        /**
         * Unlike the other keys, this JSON key is all lowercase, and it must stay that way for
         * Gson to find it.
         */
        @SerializedName("priceinclusivetax")
        private boolean priceinclusivetax;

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
         * Returns the same list instance held by this object, not a copy, so adding or removing
         * entries through it changes this Data; the other list getters in this file behave the
         * same way.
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

        public void setOrderAchievementID(int orderAchievementID) {
            OrderAchievementID = orderAchievementID;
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

        public int getNoOfProducts() {
            return NoOfProducts;
        }

        public void setNoOfProducts(int noOfProducts) {
            NoOfProducts = noOfProducts;
        }

        /**
         * Assigns every argument to its field with no validation, and stores the lists by
         * reference. Many neighbouring parameters share a type (personId, companyId, distributorId
         * are all int), so swapped arguments still compile.
         */
        public Data(int userCartId, int noOfProducts, ArrayList<CartDetails> cartdetails, CartAmountDetail cartAmountDetail, int personId, int companyId, int distributorId, double salesPersonDiscountAmt, double salesPersonDiscountPerc, String orderAchievementName, int orderAchievementID, int supplierId, String supplierName, int dispatchTypeId, String dispatchTypeName, String freight, boolean freightApplicable, String expectedDeliveryDate, boolean priceinclusivetax) {
            UserCartId = userCartId;
            NoOfProducts = noOfProducts;
            this.cartdetails = cartdetails;
            this.cartAmountDetail = cartAmountDetail;
            PersonId = personId;
            CompanyId = companyId;
            DistributorId = distributorId;
            SalesPersonDiscountAmt = salesPersonDiscountAmt;
            SalesPersonDiscountPerc = salesPersonDiscountPerc;
            OrderAchievementName = orderAchievementName;
            OrderAchievementID = orderAchievementID;
            SupplierId = supplierId;
            SupplierName = supplierName;
            DispatchTypeId = dispatchTypeId;
            DispatchTypeName = dispatchTypeName;
            Freight = freight;
            FreightApplicable = freightApplicable;
            ExpectedDeliveryDate = expectedDeliveryDate;
            this.priceinclusivetax=priceinclusivetax;
        }

        /**
         * Cart totals as sent by the server; nothing here checks one against another, for example
         * FinalAmount against NetAmount and RoundOff. Most amounts are BigDecimal, but
         * CartDiscountPerc and TaxAmount are double, so adding TaxAmount to them needs a
         * conversion such as BigDecimal.valueOf(taxAmount).
         */
        public static class CartAmountDetail implements Serializable {
            /**
             * Gson builds BigDecimal from the number's text, so 1234.50 keeps a scale of 2;
             * BigDecimal.equals compares scale, so 1234.50 and 1234.5 are not equal but compareTo
             * returns 0 — compare amounts with compareTo.
             */
            @SerializedName("TotalAmount")
            private BigDecimal TotalAmount;
            /**
             * The key text "TotlItemDiscount" must match the JSON key exactly as written.
             */
            @SerializedName("TotlItemDiscount")
            private BigDecimal TotlItemDiscount;
            @SerializedName("CartDiscountAmt")
            private BigDecimal CartDiscountAmt;
            @SerializedName("CartDiscountPerc")
            private double CartDiscountPerc;
            @SerializedName("GrossAmount")
            private BigDecimal GrossAmount;
            @SerializedName("TaxAmount")
            private double TaxAmount;
            @SerializedName("NetAmount")
            private BigDecimal NetAmount;
            /**
             * Gson reads int fields with nextInt, which accepts 1 or -1 but fails with a parse
             * error on a fractional JSON number such as 0.5; the same holds for every int field in
             * this file.
             */
            @SerializedName("RoundOff")
            private int RoundOff;
            @SerializedName("FinalAmount")
            private BigDecimal FinalAmount;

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

            public BigDecimal getFinalAmount() {
                return FinalAmount;
            }

            public void setFinalAmount(BigDecimal finalAmount) {
                FinalAmount = finalAmount;
            }
        }

        /**
         * One counter's group of cart lines. It has a no-arg constructor, so Gson calls it, and
         * keys missing from the JSON keep the defaults 0 and null.
         */
        public static class CartDetails implements Serializable {

            @SerializedName("counterid")
            private int counterid;
            @SerializedName("countername")
            private String countername;
            /**
             * Stored as received and not tied to counterwisedetails.size(), so editing the list
             * does not update this count.
             */
            @SerializedName("counterwiseitemcount")
            private int counterwiseitemcount;
            @SerializedName("counterwisedetails")
            private ArrayList<CounterWiseDetails> counterwisedetails;

            public int getCounterid() {
                return counterid;
            }

            public void setCounterid(int counterid) {
                this.counterid = counterid;
            }

            public String getCountername() {
                return countername;
            }

            public void setCountername(String countername) {
                this.countername = countername;
            }

            public int getCounterwiseitemcount() {
                return counterwiseitemcount;
            }

            public void setCounterwiseitemcount(int counterwiseitemcount) {
                this.counterwiseitemcount = counterwiseitemcount;
            }

            public ArrayList<CounterWiseDetails> getCounterwisedetails() {
                return counterwisedetails;
            }

            public void setCounterwisedetails(ArrayList<CounterWiseDetails> counterwisedetails) {
                this.counterwisedetails = counterwisedetails;
            }

            public CartDetails() {
            }

            public CartDetails(int counterid, String countername, int counterwiseitemcount, ArrayList<CounterWiseDetails> counterwisedetails) {
                this.counterid = counterid;
                this.countername = countername;
                this.counterwiseitemcount = counterwiseitemcount;
                this.counterwisedetails = counterwisedetails;
            }

            /**
             * One cart line. Equality and hashing use ItemId only, so lists and hash-based
             * collections treat two lines with the same ItemId as the same line.
             */
            public static class CounterWiseDetails implements Serializable {
                @SerializedName("ItemId")
                private int ItemId;
                @SerializedName("CartDetailId")
                private int CartDetailId;
                @SerializedName("OriginalPrice")
                private BigDecimal OriginalPrice;

                @SerializedName("SellingPrice")
                private BigDecimal SellingPrice;

                @SerializedName("Quantity")
                private double Quantity;

                @SerializedName("TotalAmount")
                private BigDecimal TotalAmount;

                @SerializedName("TaxableAmount")
                private BigDecimal TaxableAmount;

                @SerializedName("DiscountAmount")
                private double DiscountAmount;

                @SerializedName("DiscountPerc")
                private double DiscountPerc;

                @SerializedName("NetAmount")
                private BigDecimal NetAmount;

                @SerializedName("TotalNoOfDesign")
                private BigDecimal TotalNoOfDesign;

                @SerializedName("FullCatalogRate")
                private BigDecimal FullCatalogRate;

                @SerializedName("SinglePieceRate")
                private BigDecimal SinglePieceRate;

                @SerializedName("FullCatalogQty")
                private BigDecimal FullCatalogQty;

                /**
                 * Public field that also has accessors; assigning it directly and calling
                 * setProductDetails change the same reference.
                 */
                @SerializedName("ProductDetails")
                public OrderModuleNewProductListEntity.Data productDetails;

                @SerializedName("TaxDetails")
                public ArrayList<TaxDetails> taxDetails;


                @SerializedName("ProductVariant")
                public ArrayList<ProductVariant> productvariant;


                /**
                 * cartDetailId comes before itemId here, while the fields declare ItemId first;
                 * both are int, so swapped arguments compile and give the line the wrong equality
                 * key.
                 */
                public CounterWiseDetails(int cartDetailId, int itemId, BigDecimal originalPrice, BigDecimal sellingPrice, double quantity, BigDecimal totalAmount, BigDecimal taxableAmount, double discountAmount, double discountPerc, BigDecimal netAmount, BigDecimal totalNoOfDesign, BigDecimal fullCatalogRate, BigDecimal singlePieceRate, BigDecimal fullCatalogQty, OrderModuleNewProductListEntity.Data productDetails, ArrayList<TaxDetails> taxDetails, ArrayList<ProductVariant> productvariant) {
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
                    TotalNoOfDesign = totalNoOfDesign;
                    FullCatalogRate = fullCatalogRate;
                    SinglePieceRate = singlePieceRate;
                    FullCatalogQty = fullCatalogQty;
                    this.productDetails = productDetails;
                    this.taxDetails = taxDetails;
                    this.productvariant = productvariant;
                }

                /**
                 * Builds a lookup key with only ItemId set, leaving the other fields null or 0.
                 * Because equals uses ItemId alone, list.indexOf(new CounterWiseDetails(42)) finds
                 * the full line whose ItemId is 42.
                 */
                public CounterWiseDetails(int itemId) {
                    ItemId = itemId;
                }

                /**
                 * Lines are equal whenever their ItemIds match, even if CartDetailId, quantity or
                 * prices differ; instanceof returns false for null and for unrelated types.
                 */
                @Override
                public boolean equals(Object obj) {
                    if (this == obj) return true;

                    if (!(obj instanceof CounterWiseDetails)) return false;
                    CounterWiseDetails tmpObj = (CounterWiseDetails) obj;
                    return this.getItemId() == tmpObj.getItemId();
                }

                /**
                 * Returns ItemId itself, which keeps it consistent with equals (ItemId 42 hashes
                 * to 42).
                 */
                @Override
                public int hashCode() {
                    return getItemId();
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

                /**
                 * Changes both equality and hash; remove the line from any HashSet or HashMap key
                 * before calling this and add it back afterwards, or lookups will search the wrong
                 * bucket.
                 */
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

                public double getQuantity() {
                    return Quantity;
                }

                /**
                 * Takes an int that widens into the double field, so 3 is stored as 3.0; a
                 * fractional quantity can only be set through the constructor or parsed JSON.
                 */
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

                public BigDecimal getFullCatalogQty() {
                    return FullCatalogQty;
                }

                public void setFullCatalogQty(BigDecimal fullCatalogQty) {
                    FullCatalogQty = fullCatalogQty;
                }

                public BigDecimal getTotalNoOfDesign() {
                    return TotalNoOfDesign;
                }

                public void setTotalNoOfDesign(BigDecimal totalNoOfDesign) {
                    TotalNoOfDesign = totalNoOfDesign;
                }

                public BigDecimal getFullCatalogRate() {
                    return FullCatalogRate;
                }

                public void setFullCatalogRate(BigDecimal fullCatalogRate) {
                    FullCatalogRate = fullCatalogRate;
                }

                public BigDecimal getSinglePieceRate() {
                    return SinglePieceRate;
                }

                public void setSinglePieceRate(BigDecimal singlePieceRate) {
                    SinglePieceRate = singlePieceRate;
                }


                /**
                 * A name/value specification pair; it does not override equals, so two instances
                 * with the same text compare as different objects.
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
                 * Holds a tax name and a double value; the value is stored as received and is not
                 * used in any calculation here.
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
        }
    }
}
