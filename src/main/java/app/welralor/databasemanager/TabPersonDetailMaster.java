/*
 * Holds a person id and name as one row of TabPersonDetailMaster in WelralorDb, with a private
 * Long key under column Id.
 */
package app.welralor.databasemanager;

import app.welralor.common.WelralorDb;

import com.meltetec.Model;
import com.meltetec.annotation.Column;
import com.meltetec.annotation.PrimaryKey;
import com.meltetec.annotation.Table;

@Table(database = WelralorDb.class, name = "TabPersonDetailMaster")


public class TabPersonDetailMaster extends Model {

    @PrimaryKey(name = "Id")
    private Long Id;

    @Column(name = "PersonID")
    public String PersonID;

    /**
     * The Java field is Name, but its column is PersonName, so anything that refers to the column
     * must use PersonName.
     */
    @Column(name = "PersonName")
    public String Name;

    public TabPersonDetailMaster(String personId, String name) {
        this.PersonID = personId;
        this.Name = name;
    }

    public TabPersonDetailMaster() {
    }
}
