/*
 * Stores one city as a Model row in the TabCityCRMMaster table of WelralorDb. The stateid column
 * holds a state id as plain text.
 */
package app.welralor.CRMDatabaseManager;

import app.welralor.common.WelralorDb;

import com.meltetec.Model;
import com.meltetec.annotation.Column;
import com.meltetec.annotation.PrimaryKey;
import com.meltetec.annotation.Table;

//Model
@Table(database = WelralorDb.class,name = "TabCityCRMMaster")
public class TabCityCRMMaster extends Model {

    /**
     * The private key column mapped to Id. Neither constructor assigns it.
     */
    @PrimaryKey(name = "Id")
    private Long Id;

    @Column(name = "cityid")
    public String cityid;

    @Column(name = "cityname")
    public String cityname;

    @Column(name = "stateid")
    public String stateid;

    /**
     * Copies all three arguments unchanged, nulls included.
     */
    public TabCityCRMMaster(String cityid, String cityname, String stateid) {
        this.cityid = cityid;
        this.cityname = cityname;
        this.stateid = stateid;
    }

    public TabCityCRMMaster() {
    }
}
