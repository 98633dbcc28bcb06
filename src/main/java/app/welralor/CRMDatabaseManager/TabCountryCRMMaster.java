/*
 * Stores one country as a Model row in the TabCountryCRMMaster table of WelralorDb, tied to a tour
 * through the foreigntourid column.
 */
package app.welralor.CRMDatabaseManager;

import app.welralor.common.WelralorDb;

import com.meltetec.Model;
import com.meltetec.annotation.Column;
import com.meltetec.annotation.PrimaryKey;
import com.meltetec.annotation.Table;

//Model
@Table(database = WelralorDb.class,name = "TabCountryCRMMaster")
public class TabCountryCRMMaster extends Model {

    @PrimaryKey(name = "Id")
    private Long Id;

    @Column(name = "countryid")
    public String countryid;

    @Column(name = "countryname")
    public String countryname;

    /**
     * Holds the tour id as text. Nothing here marks countryid as unique, so the same country id
     * may appear in more than one row.
     */
    @Column(name = "foreigntourid")
    public String foreigntourid;

    public TabCountryCRMMaster(String countryid, String countryname, String foreigntourid) {
        this.countryid = countryid;
        this.countryname = countryname;
        this.foreigntourid = foreigntourid;
    }

    public TabCountryCRMMaster() {
    }
}
