/*
 * Maps one tour plan row onto the WelralorDb table through the com.meltetec Model base class, with
 * each public field bound to the column named in its annotation. A row is built in one of two
 * ways: empty and then filled by direct field assignment, or through one of three constructors.
 * The three constructors share the same first eighteen parameters and differ only in whether
 * Comment and VisitList are also set. No code in the class touches Id, so a newly built object
 * carries a null key.
 */
package app.welralor.SalesDatabaseManager;

import app.welralor.common.WelralorDb;

import com.meltetec.Model;
import com.meltetec.annotation.Column;
import com.meltetec.annotation.PrimaryKey;
import com.meltetec.annotation.Table;

/**
 * One tour plan row in the WelralorDb table "TabTourPlanList". Stored column names come from the
 * annotation strings, not the field names, so editing an annotation string changes the schema.
 */
@Table(database = WelralorDb.class,name = "TabTourPlanList")
public class TabTourPlanList extends Model{
    @PrimaryKey(name = "Id")
    private Long Id;

    /**
     * The only primitive column here, so an empty row holds 0 rather than null and code cannot
     * tell an unset SrNo from a real zero.
     */
    @Column(name = "SrNo")
    public int SrNo;
    @Column(name = "TourPlanID")
    public String TourPlanID;
    /**
     * Held as free text; nothing here checks or parses the date format.
     */
    @Column(name = "VisitDate1")
    public String VisitDate1;
    @Column(name = "StateID")
    public String StateID;
    @Column(name = "StateName")
    public String StateName;
    @Column(name = "AreaID")
    public String AreaID;
    @Column(name = "AreaName")
    public String AreaName;
    @Column(name = "CityID")
    public String CityID;
    @Column(name = "CityName")
    public String CityName;
    @Column(name = "JoinVisitWithID")
    public String JoinVisitWithID;
    @Column(name = "JoinVisitWith")
    public String JoinVisitWith;
    @Column(name = "VisitObjectiveiD")
    public String VisitObjectiveiD;
    @Column(name = "VisitObjective")
    public String VisitObjective;
    @Column(name = "onleave")
    public String onleave;
    @Column(name = "leavecode")
    public String leavecode;

    @Column(name = "LeaveType")
    public String LeaveType;
    @Column(name = "TourPlanner")
    public String TourPlanner;
    @Column(name = "ApprovalStatus")
    public String ApprovalStatus;
    @Column(name = "Comment")
    public String Comment;
    @Column(name = "VisitList")
    public String VisitList;

    /**
     * Leaves every String column null and SrNo at 0; callers then assign the public fields one by
     * one.
     */
    public TabTourPlanList(){

    }

    /**
     * Eighteen-argument form, which leaves Comment and VisitList null. Arguments are positional
     * and all but the first are String, so swapping two of them, such as stateID and stateName,
     * compiles and stores each value in the other's column.
     */
    public TabTourPlanList(int srNo, String tourPlanID, String visitDate1, String stateID, String stateName, String areaID, String areaName, String cityID, String cityName, String joinVisitWithID, String joinVisitWith, String visitObjectiveiD, String visitObjective, String onleave, String leavecode, String leaveType, String tourPlanner, String approvalStatus) {
        SrNo = srNo;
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
        // The this qualifier is required because the parameter onleave has exactly the field's
        // name; without it the field would stay null. The other parameters differ from their
        // fields in letter case, so they need none.
        this.onleave = onleave;
        this.leavecode = leavecode;
        LeaveType = leaveType;
        TourPlanner = tourPlanner;
        ApprovalStatus = approvalStatus;
    }

    /**
     * Same as the eighteen-argument form plus Comment; VisitList still stays null.
     */
    public TabTourPlanList(int srNo, String tourPlanID, String visitDate1, String stateID, String stateName, String areaID, String areaName, String cityID, String cityName, String joinVisitWithID, String joinVisitWith, String visitObjectiveiD, String visitObjective, String onleave, String leavecode, String leaveType, String tourPlanner, String approvalStatus, String comment) {
        SrNo = srNo;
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
        this.onleave = onleave;
        this.leavecode = leavecode;
        LeaveType = leaveType;
        TourPlanner = tourPlanner;
        ApprovalStatus = approvalStatus;
        Comment = comment;
    }

    /**
     * Sets all twenty columns except Id.
     */
    public TabTourPlanList(int srNo, String tourPlanID, String visitDate1, String stateID, String stateName, String areaID, String areaName, String cityID, String cityName, String joinVisitWithID, String joinVisitWith, String visitObjectiveiD, String visitObjective, String onleave, String leavecode, String leaveType, String tourPlanner, String approvalStatus, String comment, String visitList) {
        SrNo = srNo;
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
        this.onleave = onleave;
        this.leavecode = leavecode;
        LeaveType = leaveType;
        TourPlanner = tourPlanner;
        ApprovalStatus = approvalStatus;
        Comment = comment;
        VisitList = visitList;
    }
}
