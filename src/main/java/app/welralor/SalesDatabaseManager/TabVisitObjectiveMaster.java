/*
 * Maps one visit objective row, the objective text plus its ID, onto the WelralorDb table via the
 * Model base class, with the public fields mirrored by plain getters and setters.
 */
package app.welralor.SalesDatabaseManager;

import app.welralor.common.WelralorDb;

import com.meltetec.Model;
import com.meltetec.annotation.Column;
import com.meltetec.annotation.PrimaryKey;
import com.meltetec.annotation.Table;

@Table(database = WelralorDb.class, name = "TabVisitObjectiveMaster")
public class TabVisitObjectiveMaster extends Model {

    @PrimaryKey(name = "Id")
    private Long Id;

    @Column(name = "VisitObjective")
    public String VisitObjective;

    @Column(name = "VisitObjectiveID")
    public String VisitObjectiveID;

    public String getVisitObjective() {
        return VisitObjective;
    }

    public void setVisitObjective(String visitObjective) {
        VisitObjective = visitObjective;
    }

    public String getVisitObjectiveID() {
        return VisitObjectiveID;
    }

    public void setVisitObjectiveID(String visitObjectiveID) {
        VisitObjectiveID = visitObjectiveID;
    }

    public TabVisitObjectiveMaster() {
    }

    /**
     * The objective text comes before its ID; both are String, so a swapped call compiles and
     * stores each value in the other column.
     */
    public TabVisitObjectiveMaster(String visitObjective, String visitObjectiveID) {
        VisitObjective = visitObjective;
        VisitObjectiveID = visitObjectiveID;
    }
}
