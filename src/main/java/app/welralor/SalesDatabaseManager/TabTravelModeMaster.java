/*
 * Maps one travel mode row, a name paired with an ID, onto the WelralorDb table via the Model base
 * class; the fields are public, so the getters and setters are one of two equivalent ways to reach
 * them.
 */
package app.welralor.SalesDatabaseManager;

import app.welralor.common.WelralorDb;

import com.meltetec.Model;
import com.meltetec.annotation.Column;
import com.meltetec.annotation.PrimaryKey;
import com.meltetec.annotation.Table;

@Table(database = WelralorDb.class, name = "TabTravelModeMaster")
public class TabTravelModeMaster extends Model {

    @PrimaryKey(name = "Id")
    private Long Id;

    @Column(name = "TravelModeName")
    public String TravelModeName;

    @Column(name = "TravelModeID")
    public String TravelModeID;

    /**
     * Name comes before ID; both are String, so reversing them compiles but stores each value in
     * the other column.
     */
    public TabTravelModeMaster(String travelModeName, String travelModeID) {
        TravelModeName = travelModeName;
        TravelModeID = travelModeID;
    }

    public TabTravelModeMaster() {

    }

    public String getTravelModeName() {
        return TravelModeName;
    }

    public void setTravelModeName(String travelModeName) {
        TravelModeName = travelModeName;
    }

    public String getTravelModeID() {
        return TravelModeID;
    }

    public void setTravelModeID(String travelModeID) {
        TravelModeID = travelModeID;
    }
}
