/*
 * Maps a pending-call criterion, an id string and a name, onto the TabCallPendingCriteriaMaster
 * table in WelralorDb.
 */
package app.welralor.databasemanager;

import app.welralor.common.WelralorDb;

import com.meltetec.Model;
import com.meltetec.annotation.Column;
import com.meltetec.annotation.PrimaryKey;
import com.meltetec.annotation.Table;

@Table(database = WelralorDb.class, name ="TabCallPendingCriteriaMaster")
public class TabCallPendingCriteriaMaster extends Model {

    @PrimaryKey(name = "Id")
    private Long Id;

    @Column(name = "CriteriaId")
    public String CriteriaId;
    @Column(name = "Name")
    public String Name;

    public TabCallPendingCriteriaMaster() {

    }

    /**
     * Sets both columns; the private Id key is left unassigned, as it is with the no-argument
     * constructor.
     */
    public TabCallPendingCriteriaMaster(String criteriaId, String name) {
        this.CriteriaId = criteriaId;
        this.Name = name;
    }
}
