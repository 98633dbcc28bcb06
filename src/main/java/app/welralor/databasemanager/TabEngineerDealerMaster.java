/*
 * Maps one row of the TabEngineerDealerMaster table, holding a string id, a name, a code and a
 * numeric branch id.
 */
package app.welralor.databasemanager;

import app.welralor.common.WelralorDb;

import com.meltetec.Model;
import com.meltetec.annotation.Column;
import com.meltetec.annotation.PrimaryKey;
import com.meltetec.annotation.Table;

@Table(database = WelralorDb.class, name = "TabEngineerDealerMaster")
public class TabEngineerDealerMaster extends Model {
    /**
     * The row key is separate from the public Id field below, which differs from it only in case
     * and is stored in the EDId column.
     */
    @PrimaryKey(name = "Id")
    private Long id;
    @Column(name = "EDId")
    public String Id;
    @Column(name = "EDName")
    public String Name;
    @Column(name = "EDCode")
    public String Code;
    @Column(name = "branchid")
    public int branchid;

    public TabEngineerDealerMaster(String id, String name, String code, int branchid) {
        // The id argument lands in the string EDId field, not in the private key.
        this.Id = id;
        this.Name = name;
        this.Code = code;
        this.branchid = branchid;
    }

    public TabEngineerDealerMaster() {

    }
}
