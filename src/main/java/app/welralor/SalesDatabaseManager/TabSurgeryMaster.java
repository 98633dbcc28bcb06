/*
 * Holds one surgery entry, an id and a name as public strings, as a row of table TabSurgeryMaster
 * in WelralorDb; the Id key column has no accessor.
 */
package app.welralor.SalesDatabaseManager;

import app.welralor.common.WelralorDb;

import com.meltetec.Model;
import com.meltetec.annotation.Column;
import com.meltetec.annotation.PrimaryKey;
import com.meltetec.annotation.Table;

@Table(database = WelralorDb.class, name = "TabSurgeryMaster")
public class TabSurgeryMaster extends Model {

    public TabSurgeryMaster()
    {

    }

    public TabSurgeryMaster(String surgeryid, String surgeryname) {
        this.surgeryid = surgeryid;
        this.surgeryname = surgeryname;
    }

    @PrimaryKey(name = "Id")
    private Long Id;

    @Column(name = "surgeryid")
    public String surgeryid;

    @Column(name = "surgeryname")
    public String surgeryname;


}
