/*
 * Models a server response that carries a list of travel expense rows, each filled by Gson from
 * JSON keys that match the field names exactly, capitals included. Every value, including dates,
 * distances and money amounts, is held as a String. Callers must parse numbers themselves and
 * check for null, because a key missing from the JSON leaves its field null. The success and error
 * part of the response is handled by BaseEntity.
 */
package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import app.welralor.entitiesCRM.BaseEntity;

/**
 * Unlike the other entities in this package, this class does not itself declare Serializable; only
 * its Data rows do.
 */
public class ConfirmTravelExpenseEntity extends BaseEntity {

    /**
     * The list is reachable both as a public field and through the getter and setter; Gson fills
     * it from the "data" key.
     */
    @SerializedName("data")
    public ArrayList<Data> arr_Data;

    public ConfirmTravelExpenseEntity()
    {

    }

    /**
     * Passes the success flag and error details to BaseEntity's constructor.
     */
    public ConfirmTravelExpenseEntity(boolean success, errordata error_data, ArrayList<Data> arr_Data) {
        super(success, error_data);
        this.arr_Data = arr_Data;
    }

    public ArrayList<Data> getArr_Data() {
        return arr_Data;
    }

    public void setArr_Data(ArrayList<Data> arr_Data) {
        this.arr_Data = arr_Data;
    }

    /**
     * Static nested, so Gson and callers can create rows without an outer entity, and Serializable
     * on its own.
     */
    public static class Data implements Serializable {

        @SerializedName("ready")
        public String ready;

        public String getReady() {
            return ready;
        }

        public void setReady(String ready) {
            this.ready = ready;
        }

        public String getIssendforApproval() {
            return IssendforApproval;
        }

        /**
         * The parameter differs from the field only in its first letter, so the bare name on the
         * left is the field. If the parameter were renamed to the field's exact name, the line
         * would assign the parameter to itself and leave the field unchanged. The same applies to
         * every setter below.
         */
        public void setIssendforApproval(String issendforApproval) {
            IssendforApproval = issendforApproval;
        }

        public String getTravelExpenseID() {
            return TravelExpenseID;
        }

        public void setTravelExpenseID(String travelExpenseID) {
            TravelExpenseID = travelExpenseID;
        }

        public String getVisitDate() {
            return VisitDate;
        }

        public void setVisitDate(String visitDate) {
            VisitDate = visitDate;
        }

        public String getVisitDate1() {
            return VisitDate1;
        }

        public void setVisitDate1(String visitDate1) {
            VisitDate1 = visitDate1;
        }

        public String getDayname() {
            return Dayname;
        }

        public void setDayname(String dayname) {
            Dayname = dayname;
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

        public String getDailyAllowance() {
            return DailyAllowance;
        }

        public void setDailyAllowance(String dailyAllowance) {
            DailyAllowance = dailyAllowance;
        }

        public String getDistance() {
            return Distance;
        }

        public void setDistance(String distance) {
            Distance = distance;
        }

        public String getNoofCalls() {
            return NoofCalls;
        }

        public void setNoofCalls(String noofCalls) {
            NoofCalls = noofCalls;
        }

        public String getFare() {
            return Fare;
        }

        public void setFare(String fare) {
            Fare = fare;
        }

        public String getAccomodation() {
            return Accomodation;
        }

        public void setAccomodation(String accomodation) {
            Accomodation = accomodation;
        }

        public String getMeals() {
            return Meals;
        }

        public void setMeals(String meals) {
            Meals = meals;
        }

        public String getPhone() {
            return Phone;
        }

        public void setPhone(String phone) {
            Phone = phone;
        }

        public String getLocalConveyance() {
            return LocalConveyance;
        }

        public void setLocalConveyance(String localConveyance) {
            LocalConveyance = localConveyance;
        }

        public String getSupplementCost() {
            return SupplementCost;
        }

        public void setSupplementCost(String supplementCost) {
            SupplementCost = supplementCost;
        }

        public String getTotalAmount() {
            return TotalAmount;
        }

        public void setTotalAmount(String totalAmount) {
            TotalAmount = totalAmount;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public String getEmpCode() {
            return EmpCode;
        }

        public void setEmpCode(String empCode) {
            EmpCode = empCode;
        }

        public String getUserID() {
            return UserID;
        }

        public void setUserID(String userID) {
            UserID = userID;
        }

        public String getFinalAmount() {
            return FinalAmount;
        }

        public void setFinalAmount(String finalAmount) {
            FinalAmount = finalAmount;
        }

        /**
         * The fields are declared after the accessors, which Java allows. The annotated keys are
         * case-sensitive, so "issendforapproval" in the JSON would not match.
         */
        @SerializedName("IssendforApproval")
        public String IssendforApproval;
        @SerializedName("TravelExpenseID")
        public String TravelExpenseID;
        @SerializedName("VisitDate")
        public String VisitDate;
        @SerializedName("VisitDate1")
        public String VisitDate1;
        @SerializedName("Dayname")
        public String Dayname;
        @SerializedName("Remarks")
        public String Remarks;
        @SerializedName("TravelType")
        public String TravelType;
        @SerializedName("DailyAllowance")
        public String DailyAllowance;
        @SerializedName("Distance")
        public String Distance;
        @SerializedName("NoofCalls")
        public String NoofCalls;
        @SerializedName("Fare")
        public String Fare;
        @SerializedName("Accomodation")
        public String Accomodation;
        @SerializedName("Meals")
        public String Meals;
        @SerializedName("Phone")
        public String Phone;
        @SerializedName("LocalConveyance")
        public String LocalConveyance;
        @SerializedName("SupplementCost")
        public String SupplementCost;
        /**
         * TotalAmount and FinalAmount are two separate strings from the server; nothing in this
         * class computes either one from the cost fields.
         */
        @SerializedName("TotalAmount")
        public String TotalAmount;
        @SerializedName("Name")
        public String Name;
        @SerializedName("EmpCode")
        public String EmpCode;
        @SerializedName("UserID")
        public String UserID;
        @SerializedName("FinalAmount")
        public String FinalAmount;

        /**
         * A no-arg constructor, so Gson can create a row before setting fields from the JSON.
         */
        public Data() {
        }

        /**
         * Takes all 22 strings by position, in field order. Because every argument is a String,
         * swapping two of them, say fare and meals, still compiles and silently stores the values
         * in the wrong fields.
         */
        public Data(String ready, String issendforApproval, String travelExpenseID, String visitDate, String visitDate1, String dayname, String remarks, String travelType, String dailyAllowance, String distance, String noofCalls, String fare, String accomodation, String meals, String phone, String localConveyance, String supplementCost, String totalAmount, String name, String empCode, String userID, String finalAmount) {
            this.ready = ready;
            IssendforApproval = issendforApproval;
            TravelExpenseID = travelExpenseID;
            VisitDate = visitDate;
            VisitDate1 = visitDate1;
            Dayname = dayname;
            Remarks = remarks;
            TravelType = travelType;
            DailyAllowance = dailyAllowance;
            Distance = distance;
            NoofCalls = noofCalls;
            Fare = fare;
            Accomodation = accomodation;
            Meals = meals;
            Phone = phone;
            LocalConveyance = localConveyance;
            SupplementCost = supplementCost;
            TotalAmount = totalAmount;
            Name = name;
            EmpCode = empCode;
            UserID = userID;
            FinalAmount = finalAmount;
        }
    }
}
