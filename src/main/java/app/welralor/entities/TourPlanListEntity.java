/*
 * Carries one entry of a tour-plan list as public String fields: plan id, a visit date, state,
 * area and city ids with names, joint-visit and visit-objective ids with names, leave details,
 * planner, approval status and a comment. Getters and setters only read and write the fields, with
 * no validation, and the fields can also be changed directly. Unlike TourPlanListApproval, it has
 * only VisitDate1 and no VisitDate, and no approver or employee fields, but it adds leave, planner
 * and comment fields.
 */
package app.welralor.entities;

public class TourPlanListEntity {
    public String TourPlanID;
    public String VisitDate1;
    public String StateID;
    public String StateName;
    public String AreaID;
    public String AreaName;
    public String CityID;
    public String CityName;
    public String JoinVisitWithID;
    public String JoinVisitWith;
    public String VisitObjectiveiD;
    public String VisitObjective;
    /**
     * onleave and leavecode are the only lowercase fields here, so their setters and the
     * constructor must use this. to reach the field past a parameter of the same name.
     */
    public String onleave;
    public String leavecode;
    public String LeaveType;
    public String TourPlanner;
    public String ApprovalStatus;
    public String Comment;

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

    public String getOnleave() {
        return onleave;
    }

    /**
     * Without this., the parameter would be assigned to itself and onleave would stay unchanged.
     */
    public void setOnleave(String onleave) {
        this.onleave = onleave;
    }

    public String getLeaveType() {
        return LeaveType;
    }

    public void setLeaveType(String leaveType) {
        LeaveType = leaveType;
    }

    public String getTourPlanner() {
        return TourPlanner;
    }

    public void setTourPlanner(String tourPlanner) {
        TourPlanner = tourPlanner;
    }

    public String getApprovalStatus() {
        return ApprovalStatus;
    }

    public void setApprovalStatus(String approvalStatus) {
        ApprovalStatus = approvalStatus;
    }

    public String getLeavecode() {
        return leavecode;
    }

    public void setLeavecode(String leavecode) {
        this.leavecode = leavecode;
    }

    public String getComment() {
        return Comment;
    }

    public void setComment(String comment) {
        Comment = comment;
    }

    /**
     * Leaves all eighteen fields null.
     */
    public TourPlanListEntity() {
    }

    /**
     * Takes eighteen String parameters, assigned by position in field-declaration order, not in
     * the order the getters appear. Here onleave and leavecode come right after visitObjective, so
     * build calls from this signature and not from the accessor list.
     */
    public TourPlanListEntity(String tourPlanID, String visitDate1, String stateID, String stateName, String areaID, String areaName, String cityID, String cityName, String joinVisitWithID, String joinVisitWith, String visitObjectiveiD, String visitObjective, String onleave, String leavecode, String leaveType, String tourPlanner, String approvalStatus, String comment) {
        TourPlanID = tourPlanID;
        VisitDate1 = visitDate1;
        StateID = stateID;
        StateName = stateName;
        AreaID = areaID;
        AreaName = areaName;
        CityID = cityID;
        CityName = cityName;
        JoinVisitWithID = joinVisitWithID;
        JoinVisitWith = joinVisitWith;
        VisitObjectiveiD = visitObjectiveiD;
        VisitObjective = visitObjective;
        // Both lines need this. because each parameter has the exact name of its field. Comment
        // and the others differ from their parameters only by case, so they are assigned without
        // it.
        this.onleave = onleave;
        this.leavecode = leavecode;
        LeaveType = leaveType;
        TourPlanner = tourPlanner;
        ApprovalStatus = approvalStatus;
        Comment = comment;
    }
}
