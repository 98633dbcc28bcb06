/*
 * Lookup table of visit objectives, each row pairing a visittypeobjectiveid with its name in
 * TabVisitObjectiveCRMMaster.
 */
package app.welralor.CRMDatabaseManager;

import app.welralor.common.WelralorDb;

import com.meltetec.Model;
import com.meltetec.annotation.Column;
import com.meltetec.annotation.PrimaryKey;
import com.meltetec.annotation.Table;

@Table(database = WelralorDb.class, name = "TabVisitObjectiveCRMMaster")
public class TabVisitObjectiveCRMMaster extends Model {
    @PrimaryKey(name = "Id")
    private Long Id;
    @Column(name = "visittypeobjectiveid")
    public String visittypeobjectiveid;
    @Column(name = "visittypeobjectivename")
    public String visittypeobjectivename;

    /**
     * Takes the objective id first and the name second. Both are Strings, so the compiler does not
     * catch a swap, and the primary key Id is left null.
     */
    public TabVisitObjectiveCRMMaster(String visittypeobjectiveid, String visittypeobjectivename)
    {
        this.visittypeobjectiveid = visittypeobjectiveid;
        this.visittypeobjectivename = visittypeobjectivename;
    }

    public TabVisitObjectiveCRMMaster()
    {
    }
}
