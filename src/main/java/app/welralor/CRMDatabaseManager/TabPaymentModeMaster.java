/*
 * Lookup table of payment modes, each row pairing a paymentmodeid with its display name in
 * TabPaymentModeMaster.
 */
package app.welralor.CRMDatabaseManager;

import app.welralor.common.WelralorDb;

import com.meltetec.Model;
import com.meltetec.annotation.Column;
import com.meltetec.annotation.PrimaryKey;
import com.meltetec.annotation.Table;

@Table(database = WelralorDb.class, name = "TabPaymentModeMaster")
public class TabPaymentModeMaster extends Model{
    @PrimaryKey(name = "Id")
    private Long Id;
    @Column(name = "paymentmodeid")
    public String paymentmodeid;
    @Column(name = "paymentmodename")
    public String paymentmodename;

    /**
     * Takes the id first and the name second. Both are Strings, so swapping them still compiles,
     * and the Id key is not set here.
     */
    public TabPaymentModeMaster(String paymentmodeid, String paymentmodename)
    {
        this.paymentmodeid = paymentmodeid;
        this.paymentmodename = paymentmodename;
    }

    public TabPaymentModeMaster()
    {
    }
}
