/*
 * Holds one travel-expense row for approval as public String fields: visit date and day name,
 * remarks, travel type, the separate expense amounts and their total, three approver slots, status
 * fields, the employee's name and code, and a level value. The accessors only read and write
 * fields; nothing is summed, parsed or checked. TotalAmount is whatever was supplied and need not
 * equal the sum of the parts.
 */
package app.welralor.entities;

public class TravelExpenseApproval {


    public String TravelExpenseID;
    public String VisitDate;
    public String Dayname;
    public String Remarks;
    public String TravelType;
    /**
     * The amounts and Distance are Strings, so callers must parse them before any arithmetic:
     * "120" + "30" gives "12030", not 150.
     */
    public String DailyAllowance;
    public String Distance;
    public String Fare;
    public String Accomodation;
    public String Meals;
    public String Phone;
    public String OtherExpenses;
    public String TotalAmount;
    /**
     * travelexpenseid1 is a separate field from TravelExpenseID and is set and read on its own;
     * nothing here keeps the two in step.
     */
    public String travelexpenseid1;
    /**
     * Three independent approver slots. Each stays null unless it is set through its setter, the
     * full constructor or direct field access.
     */
    public String Approver1;
    public String Approver2;
    public String Approver3;
    /**
     * ready and ApprovalStatus are distinct fields, and this class never derives one from the
     * other.
     */
    public String ready;
    public String ApprovalStatus;
    public String Name;
    public String EmpCode;
    /**
     * travelexpenseid1, ready and levelvalue are lowercase, so their setters and the constructor
     * write them through this. Dropping it would assign the parameter to itself and leave the
     * field unchanged.
     */
    public String levelvalue;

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

    public String getOtherExpenses() {
        return OtherExpenses;
    }

    public void setOtherExpenses(String otherExpenses) {
        OtherExpenses = otherExpenses;
    }

    public String getTotalAmount() {
        return TotalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        TotalAmount = totalAmount;
    }

    public String getTravelexpenseid1() {
        return travelexpenseid1;
    }

    public void setTravelexpenseid1(String travelexpenseid1) {
        this.travelexpenseid1 = travelexpenseid1;
    }

    public String getApprover1() {
        return Approver1;
    }

    public void setApprover1(String approver1) {
        Approver1 = approver1;
    }

    public String getApprover2() {
        return Approver2;
    }

    public void setApprover2(String approver2) {
        Approver2 = approver2;
    }

    public String getApprover3() {
        return Approver3;
    }

    public void setApprover3(String approver3) {
        Approver3 = approver3;
    }

    public String getReady() {
        return ready;
    }

    public void setReady(String ready) {
        this.ready = ready;
    }

    public String getApprovalStatus() {
        return ApprovalStatus;
    }

    public void setApprovalStatus(String approvalStatus) {
        ApprovalStatus = approvalStatus;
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

    public String getLevelvalue() {
        return levelvalue;
    }

    public void setLevelvalue(String levelvalue) {
        this.levelvalue = levelvalue;
    }

    /**
     * Leaves every one of the twenty-two fields null.
     */
    public TravelExpenseApproval() {
    }

    /**
     * Twenty-two String parameters are assigned by position in field-declaration order, so swapped
     * arguments compile without error. For example, passing the fare before the distance would
     * store the fare in Distance.
     */
    public TravelExpenseApproval(String travelExpenseID, String visitDate, String dayname, String remarks, String travelType, String dailyAllowance, String distance, String fare, String accomodation, String meals, String phone, String otherExpenses, String totalAmount, String travelexpenseid1, String approver1, String approver2, String approver3, String ready, String approvalStatus, String name, String empCode, String levelvalue) {
        TravelExpenseID = travelExpenseID;
        VisitDate = visitDate;
        Dayname = dayname;
        Remarks = remarks;
        TravelType = travelType;
        DailyAllowance = dailyAllowance;
        Distance = distance;
        Fare = fare;
        Accomodation = accomodation;
        Meals = meals;
        Phone = phone;
        OtherExpenses = otherExpenses;
        TotalAmount = totalAmount;
        this.travelexpenseid1 = travelexpenseid1;
        Approver1 = approver1;
        Approver2 = approver2;
        Approver3 = approver3;
        this.ready = ready;
        ApprovalStatus = approvalStatus;
        Name = name;
        // Name and EmpCode come after the approval fields in this signature, following their
        // declaration order, with levelvalue last.
        EmpCode = empCode;
        this.levelvalue = levelvalue;
    }
}
