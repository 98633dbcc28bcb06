/*
 * Maps one dispatch mode record to the TabDispathMode table of WelralorDb, with three String
 * columns and a Long primary key; the class only stores and returns values.
 */
package app.welralor.SalesDatabaseManager;

import app.welralor.common.WelralorDb;

import com.meltetec.Model;
import com.meltetec.annotation.Column;
import com.meltetec.annotation.PrimaryKey;
import com.meltetec.annotation.Table;

@Table(database = WelralorDb.class, name = "TabDispathMode")
public class TabDispathMode extends Model {


    /**
     * No accessor or constructor sets this private key, so it is null in every instance built
     * here.
     */
    @PrimaryKey(name = "Id")
    private Long Id;
    @Column
    private String dispatchtypeid;
    @Column
    private String dispatchtypename;
    /**
     * A String, not a boolean; whatever text is stored is returned unchanged, and nothing here
     * interprets it.
     */
    @Column
    private String freightapplicable;

    public TabDispathMode() {
    }

    /**
     * All three arguments are Strings in id, name, freight order, so swapped values compile
     * without error; Id stays null.
     */
    public TabDispathMode( String dispatchtypeid, String dispatchtypename, String freightapplicable) {
        this.dispatchtypeid = dispatchtypeid;
        this.dispatchtypename = dispatchtypename;
        this.freightapplicable = freightapplicable;
    }


    public String getDispatchtypeid() {
        return dispatchtypeid;
    }

    public void setDispatchtypeid(String dispatchtypeid) {
        this.dispatchtypeid = dispatchtypeid;
    }

    public String getDispatchtypename() {
        return dispatchtypename;
    }

    public void setDispatchtypename(String dispatchtypename) {
        this.dispatchtypename = dispatchtypename;
    }

    public String getFreightapplicable() {
        return freightapplicable;
    }

    public void setFreightapplicable(String freightapplicable) {
        this.freightapplicable = freightapplicable;
    }
}
