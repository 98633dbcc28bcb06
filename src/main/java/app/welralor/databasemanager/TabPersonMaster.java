/*
 * Holds one PersonID and Name row of TabPersonMaster in WelralorDb. Both columns are strings, and
 * no code here sets the private Long key under column Id.
 */
package app.welralor.databasemanager;

import app.welralor.common.WelralorDb;

import com.meltetec.Model;
import com.meltetec.annotation.Column;
import com.meltetec.annotation.PrimaryKey;
import com.meltetec.annotation.Table;

@Table(database = WelralorDb.class, name = "TabPersonMaster")
public class TabPersonMaster extends Model {
    @PrimaryKey(name = "Id")
    private Long Id;

    @Column(name = "PersonID")
    public String PersonID;

    @Column(name = "Name")
    public String Name;


    public TabPersonMaster() {
    }

    /**
     * The id comes first and the name second.
     */
    public TabPersonMaster(String personID, String name) {
        PersonID = personID;
        Name = name;
    }
}
