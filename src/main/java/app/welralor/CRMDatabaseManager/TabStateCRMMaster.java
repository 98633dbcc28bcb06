/*
 * Lookup table of states in TabStateCRMMaster. Each row holds a state id, its name, and the
 * countryid of the country the state belongs to.
 */
package app.welralor.CRMDatabaseManager;

import app.welralor.common.WelralorDb;

import com.meltetec.Model;
import com.meltetec.annotation.Column;
import com.meltetec.annotation.PrimaryKey;
import com.meltetec.annotation.Table;

@Table(database = WelralorDb.class, name = "TabStateCRMMaster")
public class TabStateCRMMaster extends Model {
    @PrimaryKey(name = "Id")
    private Long Id;
    @Column(name = "stateid")
    public String stateid;
    @Column(name = "statename")
    public String statename;
    @Column(name = "countryid")
    public String countryid;

    /**
     * Assigns state id, state name and country id in that order. All three are Strings, so the
     * compiler does not check their order.
     */
    public TabStateCRMMaster(String stateid, String statename, String countryid)
    {
        this.stateid = stateid;
        this.statename = statename;
        this.countryid = countryid;
    }

    public TabStateCRMMaster()
    {
    }
}
