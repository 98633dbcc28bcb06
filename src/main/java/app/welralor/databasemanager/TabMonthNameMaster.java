/*
 * Holds a month id, a month name and a power value as plain strings; it carries no table
 * annotations and does not extend Model.
 */
package app.welralor.databasemanager;

public class TabMonthNameMaster {

    public String MonthId;

    public String MonthName;

    public String PowerValue;

    public TabMonthNameMaster() {

    }

    public TabMonthNameMaster(String monthId, String monthName, String powerValue) {
        MonthId = monthId;
        MonthName = monthName;
        PowerValue = powerValue;
    }
}
