/*
 * Maps one row of the TabMileStone table: a milestone id and name tied to a project id, with
 * optional start and end dates held as strings.
 */
package app.welralor.databasemanager;

import app.welralor.common.WelralorDb;

import com.meltetec.Model;
import com.meltetec.annotation.Column;
import com.meltetec.annotation.PrimaryKey;
import com.meltetec.annotation.Table;

@Table(database = WelralorDb.class, name = "TabMileStone")
public class TabMileStone extends Model {

    @SuppressWarnings("unused")
    @PrimaryKey(name = "Id")
    private Long Id;
    @Column(name = "ProjectID")
    public String ProjectID;
    @Column(name = "MileStoneID")
    public String MileStoneID;
    @Column(name = "MileStoneName")
    public String MileStoneName;
    /**
     * The dates are plain strings, so neither their format nor their order is checked here.
     */
    @Column(name = "StartDate")
    public String StartDate;
    @Column(name = "EndDate")
    public String EndDate;

    public TabMileStone() {

    }

    /**
     * Leaves StartDate and EndDate null for a milestone created without dates.
     */
    public TabMileStone(String projectId, String mileStoneId, String mileStoneName) {

        ProjectID = projectId;
        MileStoneID = mileStoneId;
        MileStoneName = mileStoneName;
    }

    public TabMileStone(String projectId, String mileStoneId, String mileStoneName, String startDate, String endDate) {

        ProjectID = projectId;
        MileStoneID = mileStoneId;
        MileStoneName = mileStoneName;
        StartDate = startDate;
        EndDate = endDate;
    }
}
