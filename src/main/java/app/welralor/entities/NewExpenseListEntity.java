/*
 * Models an expense list response. The first two constructor arguments go to the BaseEntity
 * constructor, and Gson reads the data array into Data rows. Each row holds a category, a date, a
 * travel type, a state and city, remarks, three amounts, two approval values, an integer id and
 * edit and delete strings. All of these come from lowercase JSON keys.
 */
package app.welralor.entities;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class NewExpenseListEntity extends BaseEntity implements Serializable {

    /**
     * Data has only the fourteen-argument constructor, so code that builds a row itself must
     * supply every value at once.
     */
    public  static class Data implements Serializable{
        @SerializedName("expensecategoryname")
        private String ExpenseCategoryName;
        @SerializedName("expensedate")
        private String ExpenseDate;
        @SerializedName("traveltype")
        private String TravelType;
        @SerializedName("state")
        private String State;
        @SerializedName("city")
        private String City;
        @SerializedName("remarks")
        private String Remarks;
        /**
         * The gross, deducted and net amounts are stored exactly as received. The class never
         * derives one from the others. A caller setting grossAmount 100.0 and deductedAmount 20.0
         * must also set netAmount to 80.0 itself.
         */
        @SerializedName("grossamount")
        private double GrossAmount;
        @SerializedName("deductedamount")
        private double DeductedAmount;
        @SerializedName("netamount")
        private double NetAmount;
        /**
         * The approval value arrives twice, as a string under sendforapproval and as a boolean
         * under issendforapproval. Nothing links the two fields, so they can disagree.
         */
        @SerializedName("sendforapproval")
        private String SendForApproval;
        @SerializedName("issendforapproval")
        private boolean IsSendForApproval;
        /**
         * expenseid is a primitive int, so a row without that key reads as 0.
         */
        @SerializedName("expenseid")
        private int ExpenseId;
        @SerializedName("edit")
        private String Edit;
        @SerializedName("delete")
        private String Delete;

        public Data(String expenseCategoryName, String expenseDate, String travelType, String state, String city, String remarks, double grossAmount, double deductedAmount, double netAmount, String sendForApproval,boolean isSendForApproval, int expenseId, String edit, String delete) {
            ExpenseCategoryName = expenseCategoryName;
            ExpenseDate = expenseDate;
            TravelType = travelType;
            State = state;
            City = city;
            Remarks = remarks;
            GrossAmount = grossAmount;
            DeductedAmount = deductedAmount;
            NetAmount = netAmount;
            SendForApproval = sendForApproval;
            IsSendForApproval = isSendForApproval;
            ExpenseId = expenseId;
            Edit = edit;
            Delete = delete;
        }

        public String getExpenseCategoryName() {
            return ExpenseCategoryName;
        }

        public void setExpenseCategoryName(String expenseCategoryName) {
            ExpenseCategoryName = expenseCategoryName;
        }

        public String getExpenseDate() {
            return ExpenseDate;
        }

        public void setExpenseDate(String expenseDate) {
            ExpenseDate = expenseDate;
        }

        public String getTravelType() {
            return TravelType;
        }

        public void setTravelType(String travelType) {
            TravelType = travelType;
        }

        public String getState() {
            return State;
        }

        public void setState(String state) {
            State = state;
        }

        public String getCity() {
            return City;
        }

        public void setCity(String city) {
            City = city;
        }

        public String getRemarks() {
            return Remarks;
        }

        public void setRemarks(String remarks) {
            Remarks = remarks;
        }

        public double getGrossAmount() {
            return GrossAmount;
        }

        public void setGrossAmount(double grossAmount) {
            GrossAmount = grossAmount;
        }

        public double getDeductedAmount() {
            return DeductedAmount;
        }

        public void setDeductedAmount(double deductedAmount) {
            DeductedAmount = deductedAmount;
        }

        public double getNetAmount() {
            return NetAmount;
        }

        public void setNetAmount(double netAmount) {
            NetAmount = netAmount;
        }

        public String getSendForApproval() {
            return SendForApproval;
        }

        public void setSendForApproval(String sendForApproval) {
            SendForApproval = sendForApproval;
        }

        /**
         * The boolean getter uses the is prefix, while the string approval value has its own
         * getSendForApproval.
         */
        public boolean isSendForApproval() {
            return IsSendForApproval;
        }

        /**
         * This setter shares its name with the String setter above, and Java picks between them by
         * argument type. setSendForApproval(true) changes IsSendForApproval, while
         * setSendForApproval("Yes") changes SendForApproval.
         */
        public void setSendForApproval(boolean sendForApproval) {
            IsSendForApproval = sendForApproval;
        }

        public int getExpenseId() {
            return ExpenseId;
        }

        public void setExpenseId(int expenseId) {
            ExpenseId = expenseId;
        }

        public String getEdit() {
            return Edit;
        }

        public void setEdit(String edit) {
            Edit = edit;
        }

        public String getDelete() {
            return Delete;
        }

        public void setDelete(String delete) {
            Delete = delete;
        }
    }

    /**
     * A response without a data key leaves this list null rather than empty, so callers need a
     * null check before iterating.
     */
    @SerializedName("data")
    private ArrayList<Data> dataArrayList;

    public NewExpenseListEntity(boolean statusCode, errordata errorData, ArrayList<Data> dataArrayList) {
        super(statusCode, errorData);
        this.dataArrayList = dataArrayList;
    }

    /**
     * Returns the held list itself, not a copy, so any changes the caller makes to it are visible
     * through this entity.
     */
    public ArrayList<Data> getDataArrayList() {
        return dataArrayList;
    }

    public void setDataArrayList(ArrayList<Data> dataArrayList) {
        this.dataArrayList = dataArrayList;
    }
}
