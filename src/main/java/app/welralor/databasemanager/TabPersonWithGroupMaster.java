/*
 * Holds a PersonID and Name row of TabPersonWithGroupMaster in WelralorDb and treats two rows as
 * equal by PersonID alone.
 */
package app.welralor.databasemanager;

import app.welralor.common.WelralorDb;

import com.meltetec.Model;
import com.meltetec.annotation.Column;
import com.meltetec.annotation.PrimaryKey;
import com.meltetec.annotation.Table;

@Table(database = WelralorDb.class, name = "TabPersonWithGroupMaster")


public class TabPersonWithGroupMaster extends Model {

    @PrimaryKey(name = "Id")
    private Long Id;

    @Column(name = "PersonID")
    public String PersonID;

    @Column(name = "Name")
    public String Name;

    public TabPersonWithGroupMaster() {
    }


    public TabPersonWithGroupMaster(String personId, String name) {
        this.PersonID = personId;
        this.Name = name;
    }

    /**
     * Two instances with PersonID "P1" and names "A" and "B" are equal, because Name and Id are
     * ignored. A null argument fails the instanceof test and gives false. This object's PersonID
     * must not be null, or String.equals is called on null and throws.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof TabPersonWithGroupMaster)) {
            return false;
        }
        TabPersonWithGroupMaster master = (TabPersonWithGroupMaster) o;
        return this.PersonID.equals(master.PersonID);
    }
}
