/*
 * Maps a call status name and its id string onto the TabCallStatusMaster table in WelralorDb.
 */
package app.welralor.databasemanager;

import app.welralor.common.WelralorDb;

import com.meltetec.Model;
import com.meltetec.annotation.Column;
import com.meltetec.annotation.PrimaryKey;
import com.meltetec.annotation.Table;

@Table(database = WelralorDb.class, name = "TabCallStatusMaster")
public class TabCallStatusMaster extends Model {
    @PrimaryKey(name = "Id")
    private Long Id;

    @Column(name = "Status")
    public String Status;
    @Column(name = "StatusID")
    public String StatusID;

    /**
     * The name comes first and the id second, the reverse of most other two-column master tables
     * in this package.
     */
    public TabCallStatusMaster(String Status, String StatusID) {
        this.Status = Status;
        this.StatusID = StatusID;
    }

    public TabCallStatusMaster() {}
}
