/*
 * Holds a week day as three strings in a plain object that has no table annotation and does not
 * extend Model.
 */
package app.welralor.databasemanager;

public class TabWeekDayMaster {

    public String WeekDayID;
    public String WeekDay;
    public String PowerValue;

    public TabWeekDayMaster() {
    }

    public TabWeekDayMaster(String weekDayID, String weekDay, String powerValue) {
        WeekDayID = weekDayID;
        WeekDay = weekDay;
        PowerValue = powerValue;
    }
}
