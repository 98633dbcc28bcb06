// Stand-in for hornet DateConverter's Model (not served here): a date's year, month (1 to 12) and day, in either calendar.
package com.hornet.dateconverter;

public class Model {

    private final int year;
    private final int month;
    private final int day;

    public Model(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    /** 1 (Baisakh or January) to 12. */
    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }
}
