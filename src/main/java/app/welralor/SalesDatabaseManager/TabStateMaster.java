/*
 * Holds one state record as a row of table TabStateMaster in WelralorDb: a short name, a full name
 * and an id, all strings. The key column Id is never read or written by any method here.
 */
package app.welralor.SalesDatabaseManager;

import app.welralor.common.WelralorDb;

import com.meltetec.Model;
import com.meltetec.annotation.Column;
import com.meltetec.annotation.PrimaryKey;
import com.meltetec.annotation.Table;

@Table(database = WelralorDb.class, name = "TabStateMaster")
public class TabStateMaster extends Model {

    public TabStateMaster(String shortName, String statename, String stateid) {
        ShortName = shortName;
        this.statename = statename;
        this.stateid = stateid;
    }

    public TabStateMaster() {

    }
    @PrimaryKey(name = "Id")
    private Long Id;

    @Column(name = "ShortName")
    private String ShortName;

    @Column(name = "statename")
    private String statename;

    @Column(name = "stateid")
    private String stateid;

    public String getShortName() {
        return ShortName;
    }

    public void setShortName(String shortName) {
        ShortName = shortName;
    }

    public String getStatename() {
        return statename;
    }

    public void setStatename(String statename) {
        this.statename = statename;
    }

    public String getStateid() {
        return stateid;
    }

    public void setStateid(String stateid) {
        this.stateid = stateid;
    }
}
