/*
 * Stores one joint traveller per row, as a person id and name, together with the foreigntourid of
 * the tour, in the TabJointTravellerMaster table.
 */
package app.welralor.CRMDatabaseManager;

import app.welralor.common.WelralorDb;

import com.meltetec.Model;
import com.meltetec.annotation.Column;
import com.meltetec.annotation.PrimaryKey;
import com.meltetec.annotation.Table;

@Table(database = WelralorDb.class, name = "TabJointTravellerMaster")
public class TabJointTravellerMaster extends Model {
    @PrimaryKey(name = "Id")
    private Long Id;
    @Column(name = "personid")
    public String personid;
    @Column(name = "personname")
    public String personname;
    @Column(name = "foreigntourid")
    public String foreigntourid;

    /**
     * Takes three Strings in the order person id, person name, tour id. A swap still compiles, and
     * the key column Id stays null.
     */
    public TabJointTravellerMaster(String personid, String personname, String foreigntourid)
    {
        this.personid = personid;
        this.personname = personname;
        this.foreigntourid = foreigntourid;
    }

    public TabJointTravellerMaster()
    {
    }
}
