/*
 * Maps one area to a Model row in the TabAreaCRMMaster table of WelralorDb. Its public fields
 * become the areaid, areaname and cityid text columns.
 */
package app.welralor.CRMDatabaseManager;

import app.welralor.common.WelralorDb;

import com.meltetec.Model;
import com.meltetec.annotation.Column;
import com.meltetec.annotation.PrimaryKey;
import com.meltetec.annotation.Table;

//Model
@Table(database = WelralorDb.class,name = "TabAreaCRMMaster")
public class TabAreaCRMMaster extends Model {

    /**
     * The private key column Id. Neither constructor assigns it.
     */
    @PrimaryKey(name = "Id")
    private Long Id;


    @Column(name = "areaid")
    public String areaid;

    @Column(name = "areaname")
    public String areaname;

    @Column(name = "cityid")
    public String cityid;

    /**
     * Copies the three arguments as given, nulls included.
     */
    public TabAreaCRMMaster(String areaid, String areaname, String cityid) {
        this.areaid = areaid;
        this.areaname = areaname;
        this.cityid = cityid;
    }

    public TabAreaCRMMaster() {
    }
}
