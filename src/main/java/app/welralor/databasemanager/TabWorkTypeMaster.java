/*
 * Maps a work-type row with a private key and two public text columns through the meltetec
 * annotations.
 */
package app.welralor.databasemanager;

import app.welralor.common.WelralorDb;

import com.meltetec.Model;
import com.meltetec.annotation.Column;
import com.meltetec.annotation.PrimaryKey;
import com.meltetec.annotation.Table;

@Table(database = WelralorDb.class, name = "TabWorkTypeMaster")

public class TabWorkTypeMaster extends Model {

    @PrimaryKey(name = "Id")
    private Long Id;

    /**
     * Both columns default to an empty string, so a no-arg instance never holds null here. The
     * two-argument constructor can still store null if a caller passes it.
     */
    @Column(name = "ModuleID")
    public String ModuleID = "";
    @Column(name = "ModuleName")
    public String ModuleName = "";

    public TabWorkTypeMaster() {
    }

    public TabWorkTypeMaster(String moduleID, String moduleName) {
        ModuleID = moduleID;
        ModuleName = moduleName;
    }
}
