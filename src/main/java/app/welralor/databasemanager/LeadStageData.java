/*
 * Maps a lead stage row, an id string and a name string, onto the LeadStageData table of
 * WelralorDb through column annotations.
 */
package app.welralor.databasemanager;

import app.welralor.common.WelralorDb;

import com.meltetec.Model;
import com.meltetec.annotation.Column;
import com.meltetec.annotation.PrimaryKey;
import com.meltetec.annotation.Table;

@Table(database = WelralorDb.class, name = "LeadStageData")
public class LeadStageData extends Model {

    /**
     * Private key with no accessor here; neither constructor sets it.
     */
    @PrimaryKey(name = "Id")
    private Long Id;

    @Column(name = "stageid")
    public String stageid;
    @Column(name = "stagename")
    public String stagename;

    public LeadStageData() {
    }

    public LeadStageData(String stageid, String stagename) {
        this.stageid = stageid;
        this.stagename = stagename;
    }
}
