/*
 * Holds a week-day number as three strings in a plain object that has no table annotation and does
 * not extend Model.
 */
package app.welralor.databasemanager;

public class TabWeekDayNumberMaster {

    public String WeekDayNumberID;
    public String Code;
    public String PowerValue;

    public TabWeekDayNumberMaster() {
    }

    public TabWeekDayNumberMaster(String weekDayNumberID, String code, String powerValue) {
        WeekDayNumberID = weekDayNumberID;
        Code = code;
        PowerValue = powerValue;
    }
}
