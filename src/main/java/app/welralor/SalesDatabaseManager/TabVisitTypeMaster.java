/*
 * Maps one visit type row onto the WelralorDb table via the Model base class: the type's ID and
 * name, a detail ID and text, an icon and several flag-like columns. Every column, flags and Srno
 * included, is a String, so any true/false or numeric meaning is left to the code that reads them.
 * Each public field has a matching getter and setter, and toString renders the whole row, Id
 * included.
 */
package app.welralor.SalesDatabaseManager;

import app.welralor.common.WelralorDb;

import com.meltetec.Model;
import com.meltetec.annotation.Column;
import com.meltetec.annotation.PrimaryKey;
import com.meltetec.annotation.Table;

@Table(database = WelralorDb.class, name = "TabVisitTypeMaster")
public class TabVisitTypeMaster extends Model {

    @PrimaryKey(name = "Id")
    private Long Id;

    @Column(name = "VisitTypeId")
    public String VisitTypeId;

    @Column(name = "VisitTypeName")
    public String VisitTypeName;

    /**
     * Kept as a String, so compareTo orders "10" before "9"; numeric order needs parsing.
     */
    @Column(name = "Srno")
    public String Srno;

    @Column(name = "VisitTypeDetailID")
    public String VisitTypeDetailID;

    @Column(name = "Detail")
    public String Detail;

    @Column(name = "Icon")
    public String Icon;

    /**
     * Issystem, isvisible and ShowInCheckInMenu are flags held as Strings; this class does not
     * define which values mean yes.
     */
    @Column(name = "Issystem")
    public String Issystem;

    @Column(name = "isvisible")
    public String isvisible;

    @Column(name = "ShowInCheckInMenu")
    public String ShowInCheckInMenu;

    @Column(name = "TypeData")
    public String TypeData;

    public TabVisitTypeMaster() {
    }

    /**
     * All ten arguments are positional Strings, so a swapped pair such as issystem and isvisible
     * compiles and lands in the wrong columns.
     */
    public TabVisitTypeMaster(String visitTypeId, String visitTypeName, String srno, String visitTypeDetailID, String detail, String icon, String issystem, String isvisible, String showInCheckInMenu, String typeData) {
        VisitTypeId = visitTypeId;
        VisitTypeName = visitTypeName;
        Srno = srno;
        VisitTypeDetailID = visitTypeDetailID;
        Detail = detail;
        Icon = icon;
        Issystem = issystem;
        // The this qualifier is required because the parameter isvisible has the field's exact
        // name; the other parameters differ from their fields in letter case.
        this.isvisible = isvisible;
        ShowInCheckInMenu = showInCheckInMenu;
        TypeData = typeData;
    }

    public String getVisitTypeId() {
        return VisitTypeId;
    }

    public void setVisitTypeId(String visitTypeId) {
        VisitTypeId = visitTypeId;
    }

    public String getVisitTypeName() {
        return VisitTypeName;
    }

    public void setVisitTypeName(String visitTypeName) {
        VisitTypeName = visitTypeName;
    }

    public String getSrno() {
        return Srno;
    }

    public void setSrno(String srno) {
        Srno = srno;
    }

    public String getVisitTypeDetailID() {
        return VisitTypeDetailID;
    }

    public void setVisitTypeDetailID(String visitTypeDetailID) {
        VisitTypeDetailID = visitTypeDetailID;
    }

    public String getDetail() {
        return Detail;
    }

    public void setDetail(String detail) {
        Detail = detail;
    }

    public String getIcon() {
        return Icon;
    }

    public void setIcon(String icon) {
        Icon = icon;
    }

    public String getIssystem() {
        return Issystem;
    }

    public void setIssystem(String issystem) {
        Issystem = issystem;
    }

    public String getIsvisible() {
        return isvisible;
    }

    public void setIsvisible(String isvisible) {
        this.isvisible = isvisible;
    }

    public String getShowInCheckInMenu() {
        return ShowInCheckInMenu;
    }

    public void setShowInCheckInMenu(String showInCheckInMenu) {
        ShowInCheckInMenu = showInCheckInMenu;
    }

    public String getTypeData() {
        return TypeData;
    }

    public void setTypeData(String typeData) {
        TypeData = typeData;
    }

    /**
     * Wraps each column value in single quotes but leaves Id unquoted, so an unset String column
     * shows as 'null'. For an object built with VisitTypeId "5" and VisitTypeName "Call", the
     * output begins TabVisitTypeMaster{Id=null, VisitTypeId='5', VisitTypeName='Call', because no
     * code here sets Id.
     */
    @Override
    public String toString() {
        return "TabVisitTypeMaster{" +
                "Id=" + Id +
                ", VisitTypeId='" + VisitTypeId + '\'' +
                ", VisitTypeName='" + VisitTypeName + '\'' +
                ", Srno='" + Srno + '\'' +
                ", VisitTypeDetailID='" + VisitTypeDetailID + '\'' +
                ", Detail='" + Detail + '\'' +
                ", Icon='" + Icon + '\'' +
                ", Issystem='" + Issystem + '\'' +
                ", isvisible='" + isvisible + '\'' +
                ", ShowInCheckInMenu='" + ShowInCheckInMenu + '\'' +
                ", TypeData='" + TypeData + '\'' +
                '}';
    }
}
