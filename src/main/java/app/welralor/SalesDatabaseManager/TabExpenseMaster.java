/*
 * Maps one pairing of expense type and travel type to a row of the TabExpenseMaster table. Each
 * column is held as text and is reachable both as a public field and through its getter and
 * setter.
 */
package app.welralor.SalesDatabaseManager;

import app.welralor.common.WelralorDb;

import com.meltetec.Model;
import com.meltetec.annotation.Column;
import com.meltetec.annotation.PrimaryKey;
import com.meltetec.annotation.Table;

@Table(database = WelralorDb.class,name = "TabExpenseMaster")
public class TabExpenseMaster extends Model {

    /**
     * Primary key with no accessor that neither constructor sets, so nothing in this class reads
     * or assigns it.
     */
    @PrimaryKey(name = "Id")
    private Long Id;

    @Column(name = "ExpenseTypeID")
    public String ExpenseTypeID;

    @Column(name = "TravelTypeID")
    public String TravelTypeID;

    @Column(name = "ExpenseType")
    public String ExpenseType;

    @Column(name = "traveltype")
    public String traveltype;

    /**
     * Held as text, so if rows are ordered by this column as a string, "10" sorts before "9".
     */
    @Column(name = "srno")
    public String srno;

    public String getExpenseTypeID() {
        return ExpenseTypeID;
    }

    public void setExpenseTypeID(String expenseTypeID) {
        ExpenseTypeID = expenseTypeID;
    }

    public String getTravelTypeID() {
        return TravelTypeID;
    }

    public void setTravelTypeID(String travelTypeID) {
        TravelTypeID = travelTypeID;
    }

    public String getExpenseType() {
        return ExpenseType;
    }

    public void setExpenseType(String expenseType) {
        ExpenseType = expenseType;
    }

    public String getTraveltype() {
        return traveltype;
    }

    public void setTraveltype(String traveltype) {
        this.traveltype = traveltype;
    }

    public String getSrno() {
        return srno;
    }

    public void setSrno(String srno) {
        this.srno = srno;
    }

    /**
     * Leaves every column null until the setters or public fields are written.
     */
    public TabExpenseMaster() {
        super();

    }
    /**
     * Arguments follow the field order: the two ids, then the two type names, then srno.
     */
    public TabExpenseMaster(String expenseTypeID, String travelTypeID, String expenseType, String traveltype, String srno) {
        ExpenseTypeID = expenseTypeID;
        TravelTypeID = travelTypeID;
        ExpenseType = expenseType;
        this.traveltype = traveltype;
        this.srno = srno;

    }

}
