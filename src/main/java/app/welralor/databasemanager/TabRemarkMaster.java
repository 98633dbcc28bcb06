/*
 * Holds one remark row of TabRemarkMaster in WelralorDb: an id, a name and a type, all strings,
 * plus a private Long key under column Id.
 */
package app.welralor.databasemanager;

import app.welralor.common.WelralorDb;

import com.meltetec.Model;
import com.meltetec.annotation.Column;
import com.meltetec.annotation.PrimaryKey;
import com.meltetec.annotation.Table;

@Table(database = WelralorDb.class, name = "TabRemarkMaster")


public class TabRemarkMaster extends Model {

    @PrimaryKey(name = "Id")
    private Long Id;

    @Column(name = "RemarkMasterID")
    public String RemarkMasterID;

    @Column(name = "RemarkMasterName")
    public String RemarkMasterName;

    @Column(name = "RemarkType")
    public String RemarkType;

    /**
     * The order is id, name, type; all three are strings, so a call with the arguments swapped
     * still compiles.
     */
    public TabRemarkMaster(String remarkMasterId, String remarkMasterName, String remarkType) {
        this.RemarkMasterID = remarkMasterId;
        this.RemarkMasterName = remarkMasterName;
        this.RemarkType = remarkType;
    }

    public TabRemarkMaster() {
    }
}
