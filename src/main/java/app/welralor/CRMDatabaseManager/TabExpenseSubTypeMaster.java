/*
 * Holds one expense sub-type as a Model row in the TabExpenseSubTypeMaster table of WelralorDb.
 * Each row names its expense type by foreignexpensetypeid, the same column name that
 * TabExpenseTypeMaster uses.
 */
package app.welralor.CRMDatabaseManager;

import app.welralor.common.WelralorDb;

import com.meltetec.Model;
import com.meltetec.annotation.Column;
import com.meltetec.annotation.PrimaryKey;
import com.meltetec.annotation.Table;

//Model
@Table(database = WelralorDb.class,name = "TabExpenseSubTypeMaster")
public class TabExpenseSubTypeMaster extends Model {

    @PrimaryKey(name = "Id")
    private Long Id;

    @Column(name = "foreignexpensesubtypeid")
    public String foreignexpensesubtypeid;

    @Column(name = "foreignexpensesubtypename")
    public String foreignexpensesubtypename;

    /**
     * A text reference only. No rule here requires a matching TabExpenseTypeMaster row to exist.
     */
    @Column(name = "foreignexpensetypeid")
    public String foreignexpensetypeid;

    /**
     * Copies the three arguments in declaration order.
     */
    public TabExpenseSubTypeMaster(String foreignexpensesubtypeid, String foreignexpensesubtypename,
                                   String foreignexpensetypeid) {
        this.foreignexpensesubtypeid = foreignexpensesubtypeid;
        this.foreignexpensesubtypename = foreignexpensesubtypename;
        this.foreignexpensetypeid = foreignexpensetypeid;
    }

    public TabExpenseSubTypeMaster() {
    }
}
