/*
 * Holds one sales order as Gson maps it to and from JSON: order-level values such as customer,
 * distributor, dates, amounts, discounts and location, plus a list of CustomerorderVo lines, each
 * with product, quantity, rate, discount and GST figures. Every value, numeric ones included, is
 * kept as a String exactly as set or received, with no parsing, defaults or checks, so formatting
 * and arithmetic happen wherever these objects are built or read. Each @SerializedName fixes the
 * JSON key apart from the Java name, so some keys reach fields with other names. The getters and
 * setters only read and write the matching field.
 */
package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * No constructor is declared, so both Gson and callers start from the implicit no-arg constructor,
 * and any field not present in the JSON or not set stays null; callers that read amounts or the
 * line list need to handle null.
 */
public class DatabaseOrderDataVo
{
    public String getNetAmount() {
        return NetAmount;
    }

    public void setNetAmount(String netAmount) {
        NetAmount = netAmount;
    }

    /**
     * Order lines under the JSON key customerorder; stays null when that key is missing, so code
     * that loops over getCustomerorder() needs a null check first.
     */
    @SerializedName("customerorder")
    private List<CustomerorderVo> customerorder;
    @SerializedName("ordertype")
    private String ordertype;
    @SerializedName("orderid")
    private String orderid;

    public String getTemporderid() {
        return temporderid;
    }

    public String getOrdertype() {
        return ordertype;
    }

    public void setOrdertype(String ordertype) {
        this.ordertype = ordertype;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    /**
     * The JSON key freightstatus is read into and written from a field named freight, so
     * getFreight and setFreight carry that status value; renaming the Java field leaves the wire
     * format alone, while editing the annotation changes the key the server sees.
     */
    @SerializedName("freightstatus")
    private String freight;
    /**
     * The key dispatchtypeid lands in dispatcmodeid, and the accessors follow the field spelling,
     * so searching the code for the key name will not find the getter or setter.
     */
    @SerializedName("dispatchtypeid")
    private String dispatcmodeid;

    public String getDispatcmodeid() {
        return dispatcmodeid;
    }

    public void setDispatcmodeid(String dispatcmodeid) {
        this.dispatcmodeid = dispatcmodeid;
    }

    public void setCustomerid(String customerid) {
        this.customerid = customerid;
    }

    public void setTemporderid(String temporderid) {
        this.temporderid = temporderid;
    }

    @SerializedName("customerid")
    private String customerid;
    @SerializedName("devicetype")
    private String devicetype;
    /**
     * The key keeps the spelling OderTotalAmount, and Gson matches keys exactly, so correcting it
     * here would leave the field null on input and send a different key on output.
     */
    @SerializedName("OderTotalAmount")
    private String OderTotalAmount;
    @SerializedName("UserId")
    private String UserId;
    /**
     * Lattitude and Longitute are the exact wire keys; the coordinates stay Strings, so whatever
     * format the caller sets is what gets serialized.
     */
    @SerializedName("Lattitude")
    private String Lattitude;
    @SerializedName("Longitute")
    private String Longitute;
    @SerializedName("Remarks")
    private String Remarks;
    @SerializedName("ReferenceNo")
    private String ReferenceNo;
    @SerializedName("Amount")
    private String Amount;
    @SerializedName("ExpectedDeliveryDate")
    private String ExpectedDeliveryDate;
    @SerializedName("OrderTakenBY")
    private String OrderTakenBY;
    @SerializedName("OrderDate")
    private String OrderDate;
    @SerializedName("temporderid")
    private String temporderid;
    @SerializedName("CompanyId")
    private String CompanyId;
    @SerializedName("Distributorid")
    private String Distributorid;
    @SerializedName("Type")
    private String Type;
    @SerializedName("checkinid")
    private String checkinid;
    @SerializedName("NetAmount")
    private String NetAmount;

    public String getOrderDiscountInPer() {
        return OrderDiscountInPer;
    }

    public void setOrderDiscountInPer(String orderDiscountInPer) {
        OrderDiscountInPer = orderDiscountInPer;
    }

    public String getOrderDiscountInAmt() {
        return OrderDiscountInAmt;
    }

    public void setOrderDiscountInAmt(String orderDiscountInAmt) {
        OrderDiscountInAmt = orderDiscountInAmt;
    }

    /**
     * The percentage and the flat discount are stored side by side; nothing in this class keeps
     * them consistent with each other or with Amount and NetAmount, so whoever sets one is
     * responsible for the other.
     */
    @SerializedName("OrderDiscountInPer")
    private String OrderDiscountInPer;
    @SerializedName("OrderDiscountInAmt")
    private String OrderDiscountInAmt;

    public String getDistributorid() {
        return Distributorid;
    }

    public void setDistributorid(String distributorid) {
        Distributorid = distributorid;
    }

    public String getDevicetype() {
        return devicetype;
    }

    public void setDevicetype(String devicetype) {
        this.devicetype = devicetype;
    }

    public String getOrderAchievementId() {
        return OrderAchievementId;
    }

    public void setOrderAchievementId(String orderAchievementId) {
        OrderAchievementId = orderAchievementId;
    }

    @SerializedName("OrderAchievementId")
    private String OrderAchievementId;

    public String getCheckinid() {
        return checkinid;
    }

    public void setCheckinid(String checkinid) {
        this.checkinid = checkinid;
    }

    public void setOrderDate(String orderDate) {
        OrderDate = orderDate;
    }

    public void setOrderTakenBY(String orderTakenBY) {
        OrderTakenBY = orderTakenBY;
    }

    public void setExpectedDeliveryDate(String expectedDeliveryDate) {
        ExpectedDeliveryDate = expectedDeliveryDate;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public void setReferenceNo(String referenceNo) {
        ReferenceNo = referenceNo;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public void setLongitute(String longitute) {
        Longitute = longitute;
    }

    public void setLattitude(String lattitude) {
        Lattitude = lattitude;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public void setOderTotalAmount(String oderTotalAmount) {
        OderTotalAmount = oderTotalAmount;
    }

    /**
     * Stores the caller's list reference, not a copy, so lines added to that list later still show
     * up in this order and in its serialized output.
     */
    public void setCustomerorder(List<CustomerorderVo> customerorder) {
        this.customerorder = customerorder;
    }

    public String getCustomerid() {

        return customerid;
    }

    public String getOrderDate() {
        return OrderDate;
    }

    public String getOrderTakenBY() {
        return OrderTakenBY;
    }

    public String getExpectedDeliveryDate() {
        return ExpectedDeliveryDate;
    }

    public String getAmount() {
        return Amount;
    }

    public String getReferenceNo() {
        return ReferenceNo;
    }

    public String getRemarks() {
        return Remarks;
    }

    public String getLongitute() {
        return Longitute;
    }

    public String getLattitude() {
        return Lattitude;
    }

    public String getUserId() {
        return UserId;
    }

    public String getOderTotalAmount() {
        return OderTotalAmount;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public List<CustomerorderVo> getCustomerorder() {
        return customerorder;
    }

    public String getCompanyId() {
        return CompanyId;
    }

    public void setCompanyId(String companyId) {
        CompanyId = companyId;
    }

    /**
     * One order line. Because it is static, instances exist without an enclosing
     * DatabaseOrderDataVo; they are built on their own, by Gson or by callers, and attached
     * through setCustomerorder.
     */
    public static class CustomerorderVo {
        @SerializedName("ProductID")
        private String ProductID;
        @SerializedName("UnitOfMeasure")
        private String UnitOfMeasure;
        @SerializedName("NoOfPieces")
        private String NoOfPieces;
        @SerializedName("OrderRate")
        private String OrderRate;
        @SerializedName("OrderQty")
        private String OrderQty;
        @SerializedName("OrderAmount")
        private String OrderAmount;
        @SerializedName("DiscountInPer")
        private String DiscountInPer;
        @SerializedName("DiscountInAmt")
        private String DiscountInAmt;
        @SerializedName("SchemID")
        private String SchemID;

        /**
         * Returns the ordertaxdetails field; the accessor name (ProductTaxes) differs from both
         * the field and its JSON key.
         */
        public ArrayList<ordertaxdetails> getProductTaxes() {
            return ordertaxdetails;
        }

        public void setProductTaxes(ArrayList<ordertaxdetails> ordertaxdetails) {
            this.ordertaxdetails = ordertaxdetails;
        }

        private ArrayList<ordertaxdetails> ordertaxdetails;

        public String getSGST() {
            return SGST;
        }

        public void setSGST(String SGST) {
            this.SGST = SGST;
        }

        public String getSGSTAmount() {
            return SGSTAmount;
        }

        public void setSGSTAmount(String SGSTAmount) {
            this.SGSTAmount = SGSTAmount;
        }

        public String getCGST() {
            return CGST;
        }

        public void setCGST(String CGST) {
            this.CGST = CGST;
        }

        public String getCGSTAmount() {
            return CGSTAmount;
        }

        public void setCGSTAmount(String CGSTAmount) {
            this.CGSTAmount = CGSTAmount;
        }

        public String getIGST() {
            return IGST;
        }

        public void setIGST(String IGST) {
            this.IGST = IGST;
        }

        public String getIGSTAmount() {
            return IGSTAmount;
        }

        public void setIGSTAmount(String IGSTAmount) {
            this.IGSTAmount = IGSTAmount;
        }

        public String getTaxableAmount() {
            return TaxableAmount;
        }

        public void setTaxableAmount(String taxableAmount) {
            TaxableAmount = taxableAmount;
        }

        public String getTotalAmountWithTax() {
            return TotalAmountWithTax;
        }

        public void setTotalAmountWithTax(String totalAmountWithTax) {
            TotalAmountWithTax = totalAmountWithTax;
        }

        /**
         * SGST, CGST and IGST each have a value field and a matching Amount field, all stored as
         * given; nothing here derives an Amount from its value or from TaxableAmount, so callers
         * must set each pair together.
         */
        @SerializedName("SGST")
        private String SGST;
        @SerializedName("SGSTAmount")
        private String SGSTAmount;
        @SerializedName("CGST")
        private String CGST;
        @SerializedName("CGSTAmount")
        private String CGSTAmount;
        @SerializedName("IGST")
        private String IGST;
        @SerializedName("IGSTAmount")
        private String IGSTAmount;



        /**
         * TaxableAmount and TotalAmountWithTax are plain stored values, not sums of the tax
         * fields, so they stay whatever the caller or the JSON supplied.
         */
        @SerializedName("TaxableAmount")
        private String TaxableAmount;
        @SerializedName("TotalAmountWithTax")
        private String TotalAmountWithTax;

        public void setProductID(String ProductID) {
            this.ProductID = ProductID;
        }

        public void setUnitOfMeasure(String UnitOfMeasure) {
            this.UnitOfMeasure = UnitOfMeasure;
        }

        public void setNoOfPieces(String NoOfPieces) {
            this.NoOfPieces = NoOfPieces;
        }

        public void setOrderRate(String orderRate) {
            this.OrderRate = orderRate;
        }

        public void setOrderQty(String orderQty) {
            this.OrderQty = orderQty;
        }

        public void setOrderAmount(String orderAmount) {
            this.OrderAmount = orderAmount;
        }

        public void setSchemID(String schemID) {
            SchemID = schemID;
        }

        public String getProductID() {
            return ProductID;
        }

        public String getUnitOfMeasure() {
            return UnitOfMeasure;
        }

        public String getNoOfPieces() {
            return NoOfPieces;
        }

        public String getOrderRate() {
            return OrderRate;
        }

        public String getOrderQty() {
            return OrderQty;
        }

        public String getOrderAmount() {
            return OrderAmount;
        }

        public String getSchemID() {
            return SchemID;
        }

        public String getDiscountInPer() {
            return DiscountInPer;
        }

        public void setDiscountInPer(String discountInPer) {
            DiscountInPer = discountInPer;
        }

        public String getDiscountInAmt() {
            return DiscountInAmt;
        }

        public void setDiscountInAmt(String discountInAmt) {
            DiscountInAmt = discountInAmt;
        }



    }

}
