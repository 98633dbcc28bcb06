/*
 * Maps a complaint type id and name onto the TabComplainTypeMaster table in WelralorDb.
 */
package app.welralor.databasemanager;

import app.welralor.common.WelralorDb;

import com.meltetec.Model;
import com.meltetec.annotation.Column;
import com.meltetec.annotation.PrimaryKey;
import com.meltetec.annotation.Table;

@Table(database = WelralorDb.class, name = "TabComplainTypeMaster")
public class TabComplainTypeMaster extends Model {

    @PrimaryKey(name = "Id")
    private Long Id;

    @Column(name = "ComplainTypeId")
    public String ComplainTypeId;
    @Column(name = "ComplainType")
    public String ComplainType;

    public TabComplainTypeMaster() {

    }

    /**
     * The first argument fills ComplainTypeId and the second fills ComplainType; the private Id
     * key stays unset, as in the no-argument form.
     */
    public TabComplainTypeMaster(String complainTypeId, String complinType) {
        this.ComplainTypeId = complainTypeId;
        this.ComplainType = complinType;
    }
}
