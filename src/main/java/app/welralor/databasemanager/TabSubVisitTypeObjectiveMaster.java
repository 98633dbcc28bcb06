/*
 * Holds one row of TabSubVisitTypeObjectiveMaster in WelralorDb. Each row carries both a
 * visittypeobjectiveid and its own subvisittypeobjectiveid, along with a text value and a success
 * flag.
 */
package app.welralor.databasemanager;

import app.welralor.common.WelralorDb;

import com.meltetec.Model;
import com.meltetec.annotation.Column;
import com.meltetec.annotation.PrimaryKey;
import com.meltetec.annotation.Table;

@Table(database = WelralorDb.class, name = "TabSubVisitTypeObjectiveMaster")
public class TabSubVisitTypeObjectiveMaster extends Model {
    @PrimaryKey(name = "Id")
    private Long Id;

    @Column(name = "visittypeobjectiveid")
    public String visittypeobjectiveid;

    @Column(name = "subvisittypeobjectiveid")
    public String subvisittypeobjectiveid;

    @Column(name = "subvisittypeobjective")
    public String subvisittypeobjective;

    /**
     * This is a boxed Boolean, so it can be null as well as true or false, and unboxing a null
     * value throws NullPointerException.
     */
    @Column(name = "isforsuccess")
    public Boolean isforsuccess;

    public TabSubVisitTypeObjectiveMaster() {
    }

    /**
     * The first two arguments are both id strings, so passing them in reverse order still
     * compiles.
     */
    public TabSubVisitTypeObjectiveMaster(String visittypeobjectiveid, String subvisittypeobjectiveid, String subvisittypeobjective, Boolean isforsuccess) {
        this.visittypeobjectiveid = visittypeobjectiveid;
        this.subvisittypeobjectiveid = subvisittypeobjectiveid;
        this.subvisittypeobjective = subvisittypeobjective;
        this.isforsuccess = isforsuccess;
    }
}
