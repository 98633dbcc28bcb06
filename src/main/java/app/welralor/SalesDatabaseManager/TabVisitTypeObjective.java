/*
 * Maps one visit type objective row onto the WelralorDb table, tying an objective name and ID to a
 * visit type ID and name plus a surgery-selection flag.
 */
package app.welralor.SalesDatabaseManager;

import app.welralor.common.WelralorDb;

import com.meltetec.Model;
import com.meltetec.annotation.Column;
import com.meltetec.annotation.PrimaryKey;
import com.meltetec.annotation.Table;

@Table(database = WelralorDb.class, name = "TabVisitTypeObjective")
public class TabVisitTypeObjective extends Model {

    @PrimaryKey(name = "Id")
    private Long Id;

    @Column(name = "visitTypeObjectiveName")
    public String visitTypeObjectiveName;

    @Column(name = "visitTypeObjectiveID")
    public String visitTypeObjectiveID;

    @Column(name = "VisitTypeid")
    public String VisitTypeid;

    @Column(name = "VisitTypeName")
    public String VisitTypeName;

    /**
     * The only boolean column here, so an empty row defaults it to false rather than null.
     */
    @Column(name = "EnableSurgerySelection")
    public boolean EnableSurgerySelection;

    public TabVisitTypeObjective() {
    }

    /**
     * The objective name and ID come before the visit type ID and name; all four are String, so
     * mistakes in their order still compile.
     */
    public TabVisitTypeObjective(String visitTypeObjectiveName, String visitTypeObjectiveID, String visitTypeid, String visitTypeName, boolean enableSurgerySelection) {
        this.visitTypeObjectiveName = visitTypeObjectiveName;
        this.visitTypeObjectiveID = visitTypeObjectiveID;
        VisitTypeid = visitTypeid;
        VisitTypeName = visitTypeName;
        EnableSurgerySelection = enableSurgerySelection;
    }
}
