/*
 * Holds one tour-plan row for approval as plain strings: a plan id, two visit-date fields, state,
 * area and city ids with names, day name, joint-visit and visit-objective ids with names, approver
 * details, status, and the employee's name and code. Every field is public, so callers can read
 * and write them directly or through the matching getters and setters, which do no checking or
 * conversion. The empty constructor leaves every field null, and the other assigns all twenty in
 * one call.
 */
package app.welralor.entities;

public class TourPlanListApproval {
    /**
     * Ids, dates and status are all kept as String, so nothing is parsed here and a value comes
     * back exactly as it was set.
     */
    public String TourPlanID;
    public String VisitDate1;
    /**
     * VisitDate sits beside VisitDate1 as a separate field with its own getter and setter, and
     * neither is derived from the other.
     */
    public String VisitDate;
    public String StateID;
    public String StateName;
    public String Dayname;
    public String ApprovedOn;
    public String ApprovedBy;
    public String ApprovalStatus;
    public String ready;
    public String AreaID;
    public String AreaName;
    public String CityID;
    public String CityName;
    public String JoinVisitWithID;
    public String JoinVisitWith;
    public String VisitObjectiveiD;
    public String VisitObjective;
    public String Name;
    public String EmpCode;

    public String getTourPlanID() {
        return TourPlanID;
    }

    public void setTourPlanID(String tourPlanID) {
        TourPlanID = tourPlanID;
    }

    public String getVisitDate1() {
        return VisitDate1;
    }

    public void setVisitDate1(String visitDate1) {
        VisitDate1 = visitDate1;
    }

    public String getVisitDate() {
        return VisitDate;
    }

    public void setVisitDate(String visitDate) {
        VisitDate = visitDate;
    }

    public String getStateID() {
        return StateID;
    }

    public void setStateID(String stateID) {
        StateID = stateID;
    }

    public String getStateName() {
        return StateName;
    }

    public void setStateName(String stateName) {
        StateName = stateName;
    }

    public String getDayname() {
        return Dayname;
    }

    public void setDayname(String dayname) {
        Dayname = dayname;
    }

    public String getApprovedOn() {
        return ApprovedOn;
    }

    public void setApprovedOn(String approvedOn) {
        ApprovedOn = approvedOn;
    }

    public String getApprovedBy() {
        return ApprovedBy;
    }

    public void setApprovedBy(String approvedBy) {
        ApprovedBy = approvedBy;
    }

    public String getApprovalStatus() {
        return ApprovalStatus;
    }

    public void setApprovalStatus(String approvalStatus) {
        ApprovalStatus = approvalStatus;
    }

    public String getReady() {
        return ready;
    }

    public void setReady(String ready) {
        // The parameter has the same name as the field, so without this. the line would assign the
        // parameter to itself and leave the field unchanged.
        this.ready = ready;
    }

    public String getAreaID() {
        return AreaID;
    }

    public void setAreaID(String areaID) {
        AreaID = areaID;
    }

    public String getAreaName() {
        return AreaName;
    }

    public void setAreaName(String areaName) {
        AreaName = areaName;
    }

    public String getCityID() {
        return CityID;
    }

    public void setCityID(String cityID) {
        CityID = cityID;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    public String getJoinVisitWithID() {
        return JoinVisitWithID;
    }

    public void setJoinVisitWithID(String joinVisitWithID) {
        JoinVisitWithID = joinVisitWithID;
    }

    public String getJoinVisitWith() {
        return JoinVisitWith;
    }

    public void setJoinVisitWith(String joinVisitWith) {
        JoinVisitWith = joinVisitWith;
    }

    public String getVisitObjectiveiD() {
        return VisitObjectiveiD;
    }

    public void setVisitObjectiveiD(String visitObjectiveiD) {
        VisitObjectiveiD = visitObjectiveiD;
    }

    public String getVisitObjective() {
        return VisitObjective;
    }

    public void setVisitObjective(String visitObjective) {
        VisitObjective = visitObjective;
    }

    /**
     * Leaves all twenty fields null until they are set, so any getter for an unassigned field
     * returns null.
     */
    public TourPlanListApproval() {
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

    /**
     * All twenty parameters are String and are assigned by position, so the compiler cannot catch
     * two swapped arguments. Pass them in exactly this order: for example, the second argument
     * becomes VisitDate1 and the third becomes VisitDate.
     */
    public TourPlanListApproval(String tourPlanID, String visitDate1, String visitDate, String stateID, String stateName, String dayname, String approvedOn, String approvedBy, String approvalStatus, String ready, String areaID, String areaName, String cityID, String cityName, String joinVisitWithID, String joinVisitWith, String visitObjectiveiD, String visitObjective, String name, String empCode) {
        TourPlanID = tourPlanID;
        VisitDate1 = visitDate1;
        VisitDate = visitDate;
        StateID = stateID;
        StateName = stateName;
        Dayname = dayname;
        ApprovedOn = approvedOn;
        ApprovedBy = approvedBy;
        ApprovalStatus = approvalStatus;
        // Keeps this. for the same shadowing reason as in setReady, while the capitalised fields
        // differ from their parameters by case and need no qualifier.
        this.ready = ready;
        AreaID = areaID;
        AreaName = areaName;
        CityID = cityID;
        CityName = cityName;
        JoinVisitWithID = joinVisitWithID;
        JoinVisitWith = joinVisitWith;
        VisitObjectiveiD = visitObjectiveiD;
        VisitObjective = visitObjective;
        Name = name;
        EmpCode = empCode;
    }
}
