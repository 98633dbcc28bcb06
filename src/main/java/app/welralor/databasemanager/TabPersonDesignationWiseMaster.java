/*
 * Holds one person row of TabPersonDesignationWiseMaster in WelralorDb as a PersonID and Name pair
 * of strings. The pair is read and written through plain accessors or set together by the
 * two-argument constructor, and the private Long key under column Id is left untouched.
 */
package app.welralor.databasemanager;

import app.welralor.common.WelralorDb;

import com.meltetec.Model;
import com.meltetec.annotation.Column;
import com.meltetec.annotation.PrimaryKey;
import com.meltetec.annotation.Table;

@Table(database = WelralorDb.class, name = "TabPersonDesignationWiseMaster")
public class TabPersonDesignationWiseMaster extends Model {
    @PrimaryKey(name = "Id")
    private Long Id;

    @Column(name = "PersonID")
    public String PersonID;

    @Column(name = "Name")
    public String Name;

    public String getPersonID() {
        return PersonID;
    }

    public void setPersonID(String personID) {
        PersonID = personID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public TabPersonDesignationWiseMaster() {
    }

    /**
     * Takes the id first and the name second; neither is checked for null.
     */
    public TabPersonDesignationWiseMaster(String personID, String name) {
        PersonID = personID;
        Name = name;
    }
}
