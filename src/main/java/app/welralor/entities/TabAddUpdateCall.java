/*
 * Models a call record mapped to and from JSON. Nine string fields hold the problem text,
 * priority, customer, codes, creator and visit-confirmation details. CallProductList holds one
 * CallProductData per product on the call. CallProductData extends the com.meltetec Model and
 * carries @Table and @Column annotations naming WelralorDb, so the product rows nested in a call
 * are also declared as database rows. The outer fields use @SerializedName keys equal to their
 * names, while the product columns carry @Expose.
 */
package app.welralor.entities;

import app.welralor.common.WelralorDb;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meltetec.Model;
import com.meltetec.annotation.Column;
import com.meltetec.annotation.PrimaryKey;
import com.meltetec.annotation.Table;

import java.io.Serializable;
import java.util.List;

public class TabAddUpdateCall implements Serializable {

    /**
     * Every id and code here is a String, so a priority of 2 is held as "2". Comparisons work on
     * text unless the caller parses the value first.
     */
    @SerializedName("ProblemDescription")
    public String ProblemDescription;
    @SerializedName("CallPriorityID")
    public String CallPriorityID;
    @SerializedName(value = "CustomerID")
    public String CustomerID;
    @SerializedName("CustomerName")
    public String CustomerName;
    @SerializedName("CallIDCode")
    public String CallIDCode;
    /**
     * CallID and CallIDCode are separate fields, and no accessor ties one to the other. Setting
     * one leaves the other unchanged.
     */
    @SerializedName("CallID")
    public String CallID;
    @SerializedName("CreatedBy")
    public String CreatedBy;
    @SerializedName("VisitConfirmAddress")
    public String VisitConfirmAddress;
    @SerializedName("VisitConfirmNumber")
    public String VisitConfirmNumber;
    public List<CallProductData> CallProductList;

    /**
     * Leaves every field null, so values must come afterwards through Gson, the setters or the
     * public fields.
     */
    public TabAddUpdateCall() {
    }

    /**
     * Parameters follow field order. All but the last are Strings, so swapping two of them still
     * compiles. The list reference is stored as given, so later changes to the caller's list show
     * up in this object.
     */
    public TabAddUpdateCall(String problemDescription, String callPriorityID, String customerID, String customerName, String callIDCode, String callID, String createdBy, String visitConfirmAddress, String visitConfirmNumber, List<CallProductData> callProductList) {
        ProblemDescription = problemDescription;
        CallPriorityID = callPriorityID;
        CustomerID = customerID;
        CustomerName = customerName;
        CallIDCode = callIDCode;
        CallID = callID;
        CreatedBy = createdBy;
        VisitConfirmAddress = visitConfirmAddress;
        VisitConfirmNumber = visitConfirmNumber;
        CallProductList = callProductList;
    }

    public String getProblemDescription() {
        return ProblemDescription;
    }

    public void setProblemDescription(String problemDescription) {
        ProblemDescription = problemDescription;
    }

    public String getCallPriorityID() {
        return CallPriorityID;
    }

    public void setCallPriorityID(String callPriorityID) {
        CallPriorityID = callPriorityID;
    }

    public String getCustomerID() {
        return CustomerID;
    }

    public void setCustomerID(String customerID) {
        CustomerID = customerID;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public void setCustomerName(String customerName) {
        CustomerName = customerName;
    }

    public String getCallIDCode() {
        return CallIDCode;
    }

    public void setCallIDCode(String callIDCode) {
        CallIDCode = callIDCode;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    public List<CallProductData> getCallProductList() {
        return CallProductList;
    }

    public void setCallProductList(List<CallProductData> callProductList) {
        CallProductList = callProductList;
    }

    public String getCallID() {
        return CallID;
    }

    public void setCallID(String callID) {
        CallID = callID;
    }

    public String getVisitConfirmAddress() {
        return VisitConfirmAddress;
    }

    public void setVisitConfirmAddress(String visitConfirmAddress) {
        VisitConfirmAddress = visitConfirmAddress;
    }

    public String getVisitConfirmNumber() {
        return VisitConfirmNumber;
    }

    public void setVisitConfirmNumber(String visitConfirmNumber) {
        VisitConfirmNumber = visitConfirmNumber;
    }



    @Table(database = WelralorDb.class, name = "CallProductData")
    public static class CallProductData extends Model
    {
        @Expose
        @PrimaryKey(name="Id")
        private Long Id;

        /**
         * Every column is a String, whatever it holds, including dates, estimations and amounts. A
         * ChargeAmount of "150.00" must be parsed before arithmetic, and StartDate keeps whatever
         * text format the caller supplies.
         */
        @Expose
        @Column(name = "CallCustomerProductID")
        public String CallCustomerProductID;
        @Expose
        @Column(name = "ProductTypeId")
        public String ProductTypeId;
        @Expose
        @Column(name = "ProductTypeName")
        public String ProductTypeName;
        @Expose
        @Column(name = "CallTypeName")
        public String CallTypeName;
        @Expose
        @Column(name = "EngineerId")
        public String EngineerId;
        @Expose
        @Column(name = "EngineerName")
        public String EngineerName;
        @Expose
        @Column(name = "StartDate")
        public String StartDate;
        @Expose
        @Column(name = "EstimationDate")
        public String EstimationDate;
        @Expose
        @Column(name = "Status")
        public String Status;
        @Expose
        @Column(name = "StatusId")
        public String StatusId;
        @Expose
        @Column(name = "CallTypeId")
        public String CallTypeId;
        @Expose
        @Column(name = "EngineerTypeId")
        public String EngineerTypeId;
        @Expose
        @Column(name = "DealerCaseNo")
        public String DealerCaseNo;
        @Expose
        @Column(name = "ProductRemark")
        public String ProductRemark;
        @Expose
        @Column(name = "PendingCriteriaId")
        public String PendingCriteriaId;
        @Expose
        @Column(name = "CriteriaValue")
        public String CriteriaValue;
        @Expose
        @Column(name = "CarryByName")
        public String CarryByName;
        @Expose
        @Column(name = "SolutionType")
        public String SolutionType;
        @Expose
        @Column(name = "ProductDetailID")
        public String ProductDetailID;
        @Expose
        @Column(name = "SupplierEstimation")
        public String SupplierEstimation;
        @Expose
        @Column(name = "CustomerEstimation")
        public String CustomerEstimation;
        /**
         * This per-product CreatedBy is independent of the outer TabAddUpdateCall.CreatedBy;
         * setting one does not change the other.
         */
        @Expose
        @Column(name = "CreatedBy")
        public String CreatedBy;

        /**
         * The three Is* columns are Strings, not booleans, so their encoding of yes and no is
         * whatever text the caller or the response uses.
         */
        @Expose
        @Column(name = "IsConfirmCustEstimation")
        public String IsConfirmCustEstimation;
        @Expose
        @Column(name = "IsConfirmSuppEstimation")
        public String IsConfirmSuppEstimation;
        @Expose
        @Column(name = "IsPaymentReceived")
        public String IsPaymentReceived;

        @Expose
        @Column(name = "ChargeAmount")
        public String ChargeAmount;


        /**
         * Leaves all columns and Id null. The class has no setters, so values come from the public
         * fields or the full constructor.
         */
        public CallProductData()
        {

        }

        /**
         * Takes all 26 public columns in declaration order and leaves Id untouched. Every
         * parameter is a String, so a misplaced argument compiles without error.
         */
        public CallProductData(String callCustomerProductID, String productTypeId, String productTypeName, String callTypeName, String engineerId, String engineerName, String startDate, String estimationDate, String status, String statusId, String callTypeId, String engineerTypeId, String dealerCaseNo, String productRemark, String pendingCriteriaId, String criteriaValue, String carryByName, String solutionType, String productDetailID, String supplierEstimation, String customerEstimation, String createdBy, String isConfirmCustEstimation, String isConfirmSuppEstimation, String isPaymentReceived, String chargeAmount) {
            CallCustomerProductID = callCustomerProductID;
            ProductTypeId = productTypeId;
            ProductTypeName = productTypeName;
            CallTypeName = callTypeName;
            EngineerId = engineerId;
            EngineerName = engineerName;
            StartDate = startDate;
            EstimationDate = estimationDate;
            Status = status;
            StatusId = statusId;
            CallTypeId = callTypeId;
            EngineerTypeId = engineerTypeId;
            DealerCaseNo = dealerCaseNo;
            ProductRemark = productRemark;
            PendingCriteriaId = pendingCriteriaId;
            CriteriaValue = criteriaValue;
            CarryByName = carryByName;
            SolutionType = solutionType;
            ProductDetailID = productDetailID;
            SupplierEstimation = supplierEstimation;
            CustomerEstimation = customerEstimation;
            CreatedBy = createdBy;
            IsConfirmCustEstimation = isConfirmCustEstimation;
            IsConfirmSuppEstimation = isConfirmSuppEstimation;
            IsPaymentReceived = isPaymentReceived;
            ChargeAmount = chargeAmount;
        }
    }
}
