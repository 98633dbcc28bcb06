/*
 * Holds one row of TabPersonReportsTo in WelralorDb: a person id, a name and an active flag, plus
 * a private Long key under column Id.
 */
package app.welralor.databasemanager;

import app.welralor.common.WelralorDb;

import com.meltetec.Model;
import com.meltetec.annotation.Column;
import com.meltetec.annotation.PrimaryKey;
import com.meltetec.annotation.Table;

@Table(database = WelralorDb.class, name = "TabPersonReportsTo")


public class TabPersonReportsTo extends Model {

    @PrimaryKey(name = "Id")
    private Long Id;

    @Column(name = "personid")
    public String personid;

    @Column(name = "name")
    public String name;

    /**
     * This is a boxed Boolean, so it can be null as well as true or false, and the no-argument
     * constructor leaves it null. Unboxing a null value throws NullPointerException.
     */
    @Column(name = "isactive")
    public Boolean isactive;

    public TabPersonReportsTo() {
    }

    public TabPersonReportsTo(String personid, String name, Boolean isactive) {
        this.personid = personid;
        this.name = name;
        this.isactive = isactive;
    }
}
