/*
 * Lookup table of travel modes, pairing a travelmodeid with its display name in
 * TabTravelModeCRMMaster.
 */
package app.welralor.CRMDatabaseManager;

import app.welralor.common.WelralorDb;

import com.meltetec.Model;
import com.meltetec.annotation.Column;
import com.meltetec.annotation.PrimaryKey;
import com.meltetec.annotation.Table;

@Table(database = WelralorDb.class, name = "TabTravelModeCRMMaster")
public class TabTravelModeCRMMaster extends Model
{
    /**
     * Private primary key in column Id, assigned by neither constructor.
     */
    @PrimaryKey(name = "Id")
    private Long Id;
    @Column(name = "travelmodeid")
    public String travelmodeid;
    @Column(name = "travelmodename")
    public String travelmodename;

    public TabTravelModeCRMMaster()
    {

    }

    /**
     * Takes the id first, then the name; both are Strings. The primary key Id is left null.
     */
    public TabTravelModeCRMMaster(String travelmodeid, String travelmodename) {
        this.travelmodeid = travelmodeid;
        this.travelmodename = travelmodename;
    }
}
