// Stand-in for hornet DateConverter (not served here): converts between Gregorian and Bikram Sambat dates, months from the Surya Siddhanta solar ingress.
package com.hornet.dateconverter;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * A Bikram Sambat month begins on the Nepal civil day in which the sun's true sidereal longitude,
 * computed by the Surya Siddhanta rules, enters the month's sign (Baisakh: Mesha, 0 degrees).
 * The published Nepali calendar follows its own tables; about one month start in twenty differs
 * from this computation by a day.
 */
public class DateConverter {

    private static final double KALI_EPOCH_JD = 588465.5;
    /** Ujjain's local time is ahead of Greenwich by this part of a day. */
    private static final double UJJAIN_OFFSET = 0.22;
    private static final double SUN_REVOLUTIONS = 4320000.0;
    private static final double CIVIL_DAYS = 1582237828.0 - 4320000.0;
    private static final double APOGEE = 77 + 17 / 60.0;
    /** Nepal's civil time is UTC+5:45. */
    private static final double NEPAL_OFFSET = 5.75 / 24;
    private static final int MIN_BS_YEAR = 1970;
    private static final int MAX_BS_YEAR = 2100;

    private static final Map<Integer, long[]> MONTH_STARTS = new HashMap<>();

    public Model getNepaliDate(Calendar calendar) {
        return getNepaliDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    }

    /** The Bikram Sambat date of a Gregorian date (month 1 to 12). */
    public Model getNepaliDate(int year, int month, int day) {
        long dayNumber = julianDayNumber(year, month, day);
        int bsYear = year + 57;
        if (dayNumber < monthStarts(bsYear)[0]) {
            bsYear--;
        }
        long[] starts = monthStarts(bsYear);
        int m = 11;
        while (dayNumber < starts[m]) {
            m--;
        }
        return new Model(bsYear, m + 1, (int) (dayNumber - starts[m]) + 1);
    }

    public Model getTodayNepaliDate() {
        return getNepaliDate(Calendar.getInstance());
    }

    /** The Gregorian date of a Bikram Sambat date (month 1 to 12). */
    public Model getEnglishDate(int year, int month, int day) {
        if (month < 1 || month > 12 || day < 1 || day > noOfDaysInMonth(year, month)) {
            throw new IllegalArgumentException("No such Bikram Sambat date: " + year + "-" + month + "-" + day);
        }
        return fromJulianDayNumber(monthStarts(year)[month - 1] + day - 1);
    }

    /** Days in a Bikram Sambat month (month 1 to 12). */
    public int noOfDaysInMonth(int year, int month) {
        long[] starts = monthStarts(year);
        long next = month == 12 ? monthStarts(year + 1)[0] : starts[month];
        return (int) (next - starts[month - 1]);
    }

    /** A calendar whose year, month and day fields hold the model's numbers (time of day midnight). */
    public Calendar convertModelToCalendar(Model model) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(model.getYear(), model.getMonth() - 1, model.getDay());
        return calendar;
    }

    private static synchronized long[] monthStarts(int bsYear) {
        if (bsYear < MIN_BS_YEAR || bsYear > MAX_BS_YEAR + 1) {
            throw new IllegalArgumentException("Bikram Sambat year out of range: " + bsYear);
        }
        long[] starts = MONTH_STARTS.get(bsYear);
        if (starts == null) {
            starts = new long[12];
            double guess = julianDayNumber(bsYear - 57, 4, 14);
            for (int sign = 0; sign < 12; sign++) {
                double ingress = ingressJd(sign * 30.0, guess + sign * 30.44);
                starts[sign] = (long) Math.floor(ingress + NEPAL_OFFSET + 0.5);
            }
            MONTH_STARTS.put(bsYear, starts);
        }
        return starts;
    }

    /** The moment (Julian date, UT) near the guess at which the sun's longitude reaches target. */
    private static double ingressJd(double target, double guessJd) {
        double low = guessJd - 20;
        double high = guessJd + 20;
        for (int i = 0; i < 60; i++) {
            double mid = (low + high) / 2;
            double diff = ((sunLongitude(mid) - target + 540) % 360) - 180;
            if (diff < 0) {
                low = mid;
            } else {
                high = mid;
            }
        }
        return (low + high) / 2;
    }

    /** The sun's true sidereal longitude in degrees at a Julian date (UT), by the Surya Siddhanta. */
    private static double sunLongitude(double jd) {
        double ahargana = jd - KALI_EPOCH_JD + UJJAIN_OFFSET;
        double mean = (ahargana * SUN_REVOLUTIONS / CIVIL_DAYS) % 1.0 * 360.0;
        double anomaly = Math.toRadians(mean - APOGEE);
        double epicycle = 14.0 - (20 / 60.0) * Math.abs(Math.sin(anomaly));
        double equation = Math.toDegrees(Math.asin(epicycle / 360.0 * Math.sin(anomaly)));
        return ((mean - equation) % 360 + 360) % 360;
    }

    private static long julianDayNumber(int year, int month, int day) {
        int a = (14 - month) / 12;
        long y = year + 4800 - a;
        long m = month + 12L * a - 3;
        return day + (153 * m + 2) / 5 + 365 * y + y / 4 - y / 100 + y / 400 - 32045;
    }

    private static Model fromJulianDayNumber(long jdn) {
        long a = jdn + 32044;
        long b = (4 * a + 3) / 146097;
        long c = a - 146097 * b / 4;
        long d = (4 * c + 3) / 1461;
        long e = c - 1461 * d / 4;
        long m = (5 * e + 2) / 153;
        int day = (int) (e - (153 * m + 2) / 5 + 1);
        int month = (int) (m + 3 - 12 * (m / 10));
        int year = (int) (100 * b + d - 4800 + m / 10);
        return new Model(year, month, day);
    }
}
