/*
 * Holds one cancel-visit reason as a Model row in the TabCancelVisitReasonCodeMaster table of
 * WelralorDb, with reasonid and reason both stored as text.
 */
package app.welralor.CRMDatabaseManager;

import app.welralor.common.WelralorDb;

import com.meltetec.Model;
import com.meltetec.annotation.Column;
import com.meltetec.annotation.PrimaryKey;
import com.meltetec.annotation.Table;

//Model
@Table(database = WelralorDb.class,name = "TabCancelVisitReasonCodeMaster")
public class TabCancelVisitReasonCodeMaster extends Model {

    @PrimaryKey(name = "Id")
    private Long Id;

    @Column(name = "reasonid")
    public String reasonid;

    @Column(name = "reason")
    public String reason;

    /**
     * Builds an instance whose reasonid and reason are both null, ready to be filled field by
     * field.
     */
    public TabCancelVisitReasonCodeMaster() {
    }

    public TabCancelVisitReasonCodeMaster(String reasonid, String reason) {
        this.reasonid = reasonid;
        this.reason = reason;
    }
}
