/*
 * Stores one forex card number per row, together with the foreigntourid of the tour it belongs to,
 * in the TabForexCardListMaster table.
 */
package app.welralor.CRMDatabaseManager;

import app.welralor.common.WelralorDb;

import com.meltetec.Model;
import com.meltetec.annotation.Column;
import com.meltetec.annotation.PrimaryKey;
import com.meltetec.annotation.Table;

@Table(database = WelralorDb.class, name = "TabForexCardListMaster")
public class TabForexCardListMaster extends Model {
    @PrimaryKey(name = "Id")
    private Long Id;
    @Column(name = "forexcardnumber")
    public String forexcardnumber;
    @Column(name = "foreigntourid")
    public String foreigntourid;

    /**
     * Both parameters are Strings, so the card number must come first and the tour id second. The
     * Id key is left null.
     */
    public TabForexCardListMaster(String forexcardnumber, String foreigntourid)
    {
        this.forexcardnumber = forexcardnumber;
        this.foreigntourid = foreigntourid;
    }
    public TabForexCardListMaster()
    {

    }
}
