/*
 * Keeps one contact person as a Model row in the TabContactPersonMaster table of WelralorDb. Each
 * row links a contact id and name to a customer id and a customer type id, all stored as text.
 */
package app.welralor.CRMDatabaseManager;

import app.welralor.common.WelralorDb;

import com.meltetec.Model;
import com.meltetec.annotation.Column;
import com.meltetec.annotation.PrimaryKey;
import com.meltetec.annotation.Table;

//Model
@Table(database = WelralorDb.class,name = "TabContactPersonMaster")
public class TabContactPersonMaster extends Model {

    @PrimaryKey(name = "Id")
    private Long Id;

    @Column(name = "foreigncustomercontactid")
    public String foreigncustomercontactid;

    @Column(name = "contactpersonname")
    public String contactpersonname;

    @Column(name = "foreigncustomerid")
    public String foreigncustomerid;

    /**
     * Pairs with foreigncustomerid. Both are plain strings, so this class enforces no link to
     * another table.
     */
    @Column(name = "foreigncustomertypeid")
    public String foreigncustomertypeid;

    public TabContactPersonMaster() {
    }

    /**
     * Assigns the four columns in argument order without checks.
     */
    public TabContactPersonMaster(String foreigncustomercontactid, String contactpersonname, String foreigncustomerid,
                                  String foreigncustomertypeid) {
        this.foreigncustomercontactid = foreigncustomercontactid;
        this.contactpersonname = contactpersonname;
        this.foreigncustomerid = foreigncustomerid;
        this.foreigncustomertypeid = foreigncustomertypeid;
    }
}
