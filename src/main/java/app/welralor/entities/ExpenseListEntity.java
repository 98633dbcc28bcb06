/*
 * Holds the result of a Gson parse for a list of travel expenses. The top-level object carries two
 * arrays: one of submitted expense rows and one of dates with amounts. Each element maps to a
 * nested static class through its @SerializedName keys. A third nested class, TravelType, has no
 * annotations, so Gson's default naming binds its JSON keys to the Java field names exactly. Every
 * value, amounts and dates included, is kept as a String, so callers parse numbers and dates
 * themselves.
 */
package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ExpenseListEntity {


    /**
     * Filled from the "TravelExpenseList" array. It stays null when the key is absent from the
     * JSON, because it has no initializer, so callers check for null before iterating.
     */
    @SerializedName("TravelExpenseList")
    public ArrayList<TravelExpenseList> arr_travel_expense_list;
    @SerializedName("AvailableDates")
    public ArrayList<AvailableDates> arr_available_dates;



    /**
     * One expense row. The public fields and the accessors share the same storage, so a setter
     * call and a direct field write are interchangeable.
     */
    public static class TravelExpenseList{
        @SerializedName("TravelExpensesID")
        public String TravelExpensesID;
        @SerializedName("VisitDate")
        public String VisitDate;
        @SerializedName("Dayname")
        public String Dayname;
        /**
         * Kept as the text the server sends, for example "150.50", so summing several rows means
         * parsing each value first.
         */
        @SerializedName("TotalAmount")
        public String TotalAmount;
        @SerializedName("Remarks")
        public String Remarks;
        @SerializedName("TravelType")
        public String TravelType;

        @SerializedName("ApprovalStatus")
        public String ApprovalStatus;

        public TravelExpenseList() { }

        /**
         * Builds a row without an approval status, so ApprovalStatus stays null; only the
         * seven-argument constructor or Gson fills it.
         */
        public TravelExpenseList(String travelExpensesID, String visitDate, String dayname, String totalAmount, String remarks, String travelType) {
            TravelExpensesID = travelExpensesID;
            VisitDate = visitDate;
            Dayname = dayname;
            TotalAmount = totalAmount;
            Remarks = remarks;
            TravelType = travelType;
        }

        public TravelExpenseList(String travelExpensesID, String visitDate, String dayname, String totalAmount, String remarks, String travelType, String approvalStatus) {
            TravelExpensesID = travelExpensesID;
            VisitDate = visitDate;
            Dayname = dayname;
            TotalAmount = totalAmount;
            Remarks = remarks;
            TravelType = travelType;
            ApprovalStatus = approvalStatus;
        }

        public String getTravelExpensesID() {
            return TravelExpensesID;
        }

        public void setTravelExpensesID(String travelExpensesID) {
            TravelExpensesID = travelExpensesID;
        }

        public String getVisitDate() {
            return VisitDate;
        }

        public void setVisitDate(String visitDate) {
            VisitDate = visitDate;
        }

        public String getDayname() {
            return Dayname;
        }

        public void setDayname(String dayname) {
            Dayname = dayname;
        }

        public String getTotalAmount() {
            return TotalAmount;
        }

        public void setTotalAmount(String totalAmount) {
            TotalAmount = totalAmount;
        }

        public String getRemarks() {
            return Remarks;
        }

        public void setRemarks(String remarks) {
            Remarks = remarks;
        }

        public String getTravelType() {
            return TravelType;
        }

        public void setTravelType(String travelType) {
            TravelType = travelType;
        }
    }

    /**
     * One selectable date with its day label and amount. The label uses the lowercase key
     * "visitdateday" while the other two keys are capitalised, so each annotation must match its
     * exact spelling.
     */
    public static class AvailableDates{
        @SerializedName("visitdateday")
        public String visitdateday;
        @SerializedName("VisitDate")
        public String VisitDate;
        @SerializedName("Amount")
        public String Amount;

        public AvailableDates() { }

        public AvailableDates(String visitdateday, String visitDate, String amount) {
            this.visitdateday = visitdateday;
            VisitDate = visitDate;
            Amount = amount;
        }

        public String getVisitdateday() {
            return visitdateday;
        }

        public void setVisitdateday(String visitdateday) {
            this.visitdateday = visitdateday;
        }

        public String getVisitDate() {
            return VisitDate;
        }

        public void setVisitDate(String visitDate) {
            VisitDate = visitDate;
        }

        public String getAmount() {
            return Amount;
        }

        public void setAmount(String amount) {
            Amount = amount;
        }
    }

    public static class TravelType{
        public String TravelTypeID;
        public String TravelType;
        /**
         * Stored as a String rather than a boolean, so any test of it compares text.
         */
        public String NeedFixAmount;

        public TravelType() { }

        public TravelType(String travelTypeID, String travelType, String needFixAmount) {
            TravelTypeID = travelTypeID;
            TravelType = travelType;
            NeedFixAmount = needFixAmount;
        }

        public String getTravelTypeID() {
            return TravelTypeID;
        }

        public void setTravelTypeID(String travelTypeID) {
            TravelTypeID = travelTypeID;
        }

        public String getTravelType() {
            return TravelType;
        }

        public void setTravelType(String travelType) {
            TravelType = travelType;
        }

        public String getNeedFixAmount() {
            return NeedFixAmount;
        }

        public void setNeedFixAmount(String needFixAmount) {
            NeedFixAmount = needFixAmount;
        }
    }

}
