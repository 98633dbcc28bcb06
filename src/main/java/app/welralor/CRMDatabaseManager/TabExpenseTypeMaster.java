/*
 * Stores one expense type, its id plus name, as a Model row in the TabExpenseTypeMaster table of
 * WelralorDb. Its foreignexpensetypeid is the value that sub-type rows carry.
 */
package app.welralor.CRMDatabaseManager;

import app.welralor.common.WelralorDb;

import com.meltetec.Model;
import com.meltetec.annotation.Column;
import com.meltetec.annotation.PrimaryKey;
import com.meltetec.annotation.Table;

//Model
@Table(database = WelralorDb.class,name = "TabExpenseTypeMaster")
public class TabExpenseTypeMaster extends Model {

    @PrimaryKey(name = "Id")
    private Long Id;

    @Column(name = "foreignexpensetypeid")
    public String foreignexpensetypeid;

    @Column(name = "foreignexpensetypename")
    public String foreignexpensetypename;

    /**
     * Sets the id and the name. Id stays unset, and both values may be null.
     */
    public TabExpenseTypeMaster(String foreignexpensetypeid, String foreignexpensetypename) {
        this.foreignexpensetypeid = foreignexpensetypeid;
        this.foreignexpensetypename = foreignexpensetypename;
    }

    public TabExpenseTypeMaster() {
    }
}
