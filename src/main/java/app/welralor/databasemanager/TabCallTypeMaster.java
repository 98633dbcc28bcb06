/*
 * Maps a call type name and its id string onto the TabCallTypeMaster table in WelralorDb.
 */
package app.welralor.databasemanager;

import app.welralor.common.WelralorDb;

import com.meltetec.Model;
import com.meltetec.annotation.Column;
import com.meltetec.annotation.PrimaryKey;
import com.meltetec.annotation.Table;

@Table(database = WelralorDb.class, name = "TabCallTypeMaster")
public class TabCallTypeMaster extends Model {
    @PrimaryKey(name = "Id")
    private Long Id;

    @Column(name = "CallType")
    public String CallType;
    @Column(name = "CallTypeID")
    public String CallTypeID;

    /**
     * Takes the name first and the id second; both are Strings, so swapping them compiles and
     * stores each in the wrong column.
     */
    public TabCallTypeMaster(String CallType, String CallTypeID) {
        this.CallType = CallType;
        this.CallTypeID = CallTypeID;
    }

    public TabCallTypeMaster() {}
}
