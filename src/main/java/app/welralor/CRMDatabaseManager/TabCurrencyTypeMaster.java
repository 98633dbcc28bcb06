/*
 * Holds one currency type, its id and name, as a Model row in the TabCurrencyTypeMaster table of
 * WelralorDb.
 */
package app.welralor.CRMDatabaseManager;

import app.welralor.common.WelralorDb;

import com.meltetec.Model;
import com.meltetec.annotation.Column;
import com.meltetec.annotation.PrimaryKey;
import com.meltetec.annotation.Table;

//Model
@Table(database = WelralorDb.class,name = "TabCurrencyTypeMaster")
public class TabCurrencyTypeMaster extends Model {

    @PrimaryKey(name = "Id")
    private Long Id;

    @Column(name = "currencytypeid")
    public String currencytypeid;

    @Column(name = "currencytypename")
    public String currencytypename;

    /**
     * Sets both text columns. Id stays unset because the field is private and no constructor
     * touches it.
     */
    public TabCurrencyTypeMaster(String currencytypeid, String currencytypename) {
        this.currencytypeid = currencytypeid;
        this.currencytypename = currencytypename;
    }

    public TabCurrencyTypeMaster() {
    }
}
