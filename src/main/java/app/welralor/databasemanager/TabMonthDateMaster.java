/*
 * Maps one row of the TabMonthDateMaster table as a month id, a month date and a power value, all
 * stored as strings.
 */
package app.welralor.databasemanager;

import app.welralor.common.WelralorDb;

import com.meltetec.Model;
import com.meltetec.annotation.Column;
import com.meltetec.annotation.Table;

@Table(database = WelralorDb.class, name = "TabMonthDateMaster")
public class TabMonthDateMaster extends Model {

    /**
     * This class declares no key field of its own, unlike the other tables here.
     */
    @Column(name = "MonthID")
    public String MonthID;
    @Column(name = "MonthDate")
    public String MonthDate;
    @Column(name = "PowerValue")
    public String PowerValue;

    public TabMonthDateMaster() {

    }

    public TabMonthDateMaster(String monthId, String monthDate, String powerValue) {

        MonthID = monthId;
        MonthDate = monthDate;
        PowerValue = powerValue;
    }
}
