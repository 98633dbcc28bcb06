/*
 * Maps one row of the TabJoinWorkPersonMaster table as a person id, a name and an active flag.
 */
package app.welralor.databasemanager;

import app.welralor.common.WelralorDb;

import com.meltetec.Model;
import com.meltetec.annotation.Column;
import com.meltetec.annotation.PrimaryKey;
import com.meltetec.annotation.Table;

@Table(database = WelralorDb.class, name = "TabJoinWorkPersonMaster")
public class TabJoinWorkPersonMaster extends Model {

    @SuppressWarnings("unused")
    @PrimaryKey(name = "Id")
    private Long Id;
    @Column(name = "PersonID")
    public String PersonID;
    @Column(name = "Name")
    public String Name;
    /**
     * The active flag is stored as a String rather than a boolean, so its meaning depends on the
     * text values callers write.
     */
    @Column(name = "IsActive")
    public String IsActive;

    public TabJoinWorkPersonMaster(String personId, String name, String isActive) {

        PersonID = personId;
        Name = name;
        IsActive = isActive;
    }

    public TabJoinWorkPersonMaster() {

    }
}
