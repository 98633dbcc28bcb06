/*
 * Formats, parses, shifts and compares date and time strings, building a new SimpleDateFormat with
 * Locale.ENGLISH on each call. Overloads that take a Context read the display pattern
 * (SP_DATE_FORMAT) and the calendar name (SP_CALENDAR_NAME) through SharedPrefManager. When the
 * calendar name is CALENDAR_NEPALI, they pass values through DateConverter before formatting or
 * after parsing. These overloads lead into private workers: SeperateDate splits a dash-separated
 * date into a Bundle, while ConvertMiliSecondsToDate and GetTodayOrFutureOrPastDate choose the
 * calendar branch. Many methods catch and print exceptions and return an empty string, 0, "--" or
 * the current Date instead of throwing.
 */
package app.melvavan.effezzientordermodulelibrary.DateTimeControls;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import app.melvavan.effezzientordermodulelibrary.common.LogUtils;
import app.melvavan.effezzientordermodulelibrary.common.SharedPrefManager;
import app.melvavan.effezzientordermodulelibrary.common.Smart;

import com.hornet.dateconverter.DateConverter;

import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class DateTimeUtils {

    /**
     * Log tag passed to LogUtils.printVerbose.
     */
    private static final String TAG = DateTimeUtils.class.getSimpleName();

    /**
     * HH patterns take hours 0–23; TIME_FORMAT_HHMMAA uses hh (1–12) with the a marker, which
     * Locale.ENGLISH renders as AM or PM.
     */
    public static final String TIME_FORMAT_HHMM = "HH:mm";
    public static final String TIME_FORMAT_HHMMSS = "HH:mm:ss";
    public static final String TIME_FORMAT_HHMMAA="hh:mm a";
    /**
     * Date patterns differ in field order and separator; MMM gives an abbreviated month name, and
     * the single M in DATE_FORMAT_DDMYYYY drops the leading zero for months 1–9. SeperateDate
     * recognises only DATE_FORMAT_DDMMYYYY, DATE_FORMAT_MMDDYYYY and DATE_FORMAT_YYYYMMDD.
     */
    public static final String DATE_FORMAT_YYYYMMDD= "yyyy-MM-dd";
    public static final String DATE_FORMAT_DDMMYYYY= "dd-MM-yyyy";
    public static final String DATE_FORMAT_DDMYYYY= "dd-M-yyyy";
    public static final String DATE_FORMAT_MMDDYYYY= "MM-dd-yyyy";
    public static final String DATE_FORMAT_DDMMMYY= "dd-MMM-yy";
    public static final String DATE_FORMAT_DDMMMYYYY= "dd MMM yyyy";
    /**
     * The quoted 'T' is a literal letter between the date part and the time part.
     */
    public static final String DATE_FORMAT_YYYYMMDD_T_HH_mm_ss = "yyyy-MM-dd'T'HH:mm:ss";
    public static final String DATE_FORMAT_YYYYMMDD_HH_mm_ss = "yyyy-MM-dd HH:mm:ss";
    public static final String DATE_FORMAT_YYYYMMDD_HH_mm = "yyyy-MM-dd HH:mm";
    public static final String DATE_FORMAT_DDMMMYYYY_HH_MM_AA = "dd-MMM-yyyy hh:mm a";
    public static final String DATE_FORMAT_DDMMMYY_HH_MM_AA = "dd-MMM-yy hh:mm a";
    public static final String DATE_FORMAT_DDMMYYYY_HH_MM_SS = "dd-MM-yyyy HH:mm:ss";
    public static final String DATE_FORMAT_DDMMYYYY_HH_MM_AA = "dd-MM-yyyy hh:mm a";


    /**
     * These are compared with the string stored under SP_CALENDAR_NAME; any name other than
     * CALENDAR_NEPALI takes the default branch of the switch statements below.
     */
    public static final String CALENDAR_GREGORIAN = "gregorian";
    public static final String CALENDAR_NEPALI = "nepali";


    // Read once when the class is loaded
    private static String DateDisplayFormat = Smart.DateDisplayFormat;
    private static String DateSeperator = Smart.DateSeperator;

    /**
     * Zero-pads day and month to two digits and leaves the year as given. The parts are then
     * ordered by the cached DateDisplayFormat, compared case-insensitively: MDY, YMD, or any other
     * value as day-month-year. They are joined with the cached DateSeperator. Example: 5, 3, 7
     * with "MDY" and a "/" separator gives "03/05/7".
     */
    public static String FormatDate(int date, int month, int year) {
        String dt;
        String mn;

        if (date < 10) {
            dt = "0" + date;
        } else {
            dt = String.valueOf(date);
        }

        if (month < 10) {
            mn = "0" + month;
        } else {
            mn = String.valueOf(month);
        }

        if (DateDisplayFormat.equalsIgnoreCase("MDY"))
            return mn + DateSeperator + dt + DateSeperator + year;
        else if (DateDisplayFormat.equalsIgnoreCase("YMD"))
            return year + DateSeperator + mn + DateSeperator + dt;
        else
            return dt + DateSeperator + mn + DateSeperator + year;

    }

    /**
     * Each part goes through Integer.parseInt, so a null or non-numeric part throws
     * NumberFormatException to the caller; leading zeros such as "05" are accepted.
     */
    public static String FormatDate(String date, String month, String year) {
        return FormatDate(Integer.parseInt(date), Integer.parseInt(month), Integer.parseInt(year));
    }

    /**
     * Splits a display date on the cached separator and reorders its three parts into year, month
     * and day joined by sep. Empty input returns an empty string. Input with fewer than three
     * parts throws ArrayIndexOutOfBoundsException.
     */
    public static String ConvertDateToYYYYMMDD(String date, String sep) {
        String split[];
        String newDate = "";
        if (date.length() > 0) {
            // String.split reads DateSeperator as a regular expression, so the cached value is
            // matched as a pattern rather than as literal text.
            split = date.split(DateSeperator);
            if (DateDisplayFormat.equalsIgnoreCase("MDY"))
                newDate = split[2] + sep + split[0] + sep + split[1];
            else if (DateDisplayFormat.equalsIgnoreCase("YMD"))
                newDate = split[0] + sep + split[1] + sep + split[2];
            else
                newDate = split[2] + sep + split[1] + sep + split[0];
        }

        return newDate;
    }

    /**
     * Slash separators and 24-hour time; getDateTime gives the same fields with dashes.
     */
    public static String getTodaysDateTime() {

        Date date = new Date();
        String dateFormat = "yyyy/MM/dd HH:mm:ss";
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.ENGLISH);
        return sdf.format(date);

    }

    /**
     * Same padding as FormatDate but with a fixed month/day/year order and a slash, whatever
     * Smart's settings are: 5, 3, 7 gives "03/05/7".
     */
    public static String FormatDateMMDDYYYY(int date, int month, int year) {
        String dt;
        String mn;

        if (date < 10) {
            dt = "0" + date;
        } else {
            dt = String.valueOf(date);
        }

        if (month < 10) {
            mn = "0" + month;
        } else {
            mn = String.valueOf(month);
        }

        return mn + "/" + dt + "/" + year;
    }

    /**
     * Fixed year/month/day order with slashes: 5, 3, 7 gives "7/03/05".
     */
    public static String FormatDateYYYYMMDD(int date, int month, int year) {
        String dt;
        String mn;

        if (date < 10) {
            dt = "0" + date;
        } else {
            dt = String.valueOf(date);
        }

        if (month < 10) {
            mn = "0" + month;
        } else {
            mn = String.valueOf(month);
        }

        return year + "/" + mn + "/" + dt;
    }

    /**
     * If parsing throws, the Date created before the try is returned, so a parse failure yields
     * the moment of the call rather than null.
     */
    public static Date ConvertStringtoDate(String str, String dateFormat) {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.ENGLISH);
        try {
            date = sdf.parse(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Parses the date, adds one day, then adds another if the result falls on a Sunday, and
     * formats with the same pattern. A Saturday input gives the following Monday and a Friday
     * gives Saturday. Any failure returns an empty string.
     */
    public static String GetNextDate(String date, String dateFormat) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.ENGLISH);
            Date date1 = sdf.parse(date);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date1);
            calendar.add(Calendar.DAY_OF_YEAR, 1);
            if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                calendar.add(Calendar.DAY_OF_YEAR, 1);
            }
            return sdf.format(calendar.getTime());

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * If both dates match ignoring case, the date is written once: ("d","10:00","d","11:00") gives
     * "d 10:00 To 11:00"; otherwise both dates appear in the output.
     */
    public static String CombineDate(String date1, String time1, String date2, String time2) {
        if (date1.equalsIgnoreCase(date2))
            return date1 + " " + time1 + " To " + time2;
        else
            return date1 + " " + time1 + " To " + date2 + " " + time2;
    }

    /**
     * Day-first with a caller-supplied separator, independent of Smart's settings: 5, 3, 7, "."
     * gives "05.03.7".
     */
    public static String FormatDateDDMMYYYY(int date, int month, int year, String sep) {
        String dt;
        String mn;

        if (date < 10) {
            dt = "0" + date;
        } else {
            dt = String.valueOf(date);
        }

        if (month < 10) {
            mn = "0" + month;
        } else {
            mn = String.valueOf(month);
        }

        return dt + sep + mn + sep + year;
    }

    /**
     * The default pattern uses slashes and minutes without seconds; the result is epoch
     * milliseconds in the device's default time zone, or 0 if parsing fails.
     */
    public static long ConvertDateTimeToLong(String dateTime) {
        return ConvertDateTimeToLong(dateTime, "yyyy/MM/dd HH:mm");
    }

    public static long ConvertDateTimeToLong(String dateTime, String dateFormat) {
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.ENGLISH);
        try {
            return sdf.parse(dateTime).getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Same as ConvertDateTimeToLong with an explicit pattern: epoch milliseconds, or 0 when
     * parsing throws.
     */
    public static long ConvertDateToMiliSeconds(String dateTime, String dateFormat) {
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.ENGLISH);
        try {
            return sdf.parse(dateTime).getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static String GetTodaysDate(String dateFormat) {
        return GetTodaysDate(dateFormat, 0);
    }

    /**
     * extraDay may be negative; Calendar.add carries into month and year, so -1 on the first day
     * of a month gives the last day of the previous month.
     */
    public static String GetTodaysDate(String dateFormat, int extraDay) {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.ENGLISH);

        if (extraDay != 0)
            cal.add(Calendar.DATE, extraDay);

        return sdf.format(cal.getTime());
    }

    /**
     * Current moment as a dash-separated 24-hour timestamp in DATE_FORMAT_YYYYMMDD_HH_mm_ss.
     */
    public static String getDateTime() {
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                DATE_FORMAT_YYYYMMDD_HH_mm_ss, Locale.ENGLISH);
        Date date = new Date();
        return dateFormat.format(date);
    }

    /**
     * Reads Smart.DateDisplayFormat and Smart.DateSeperator on every call instead of the copies
     * cached at class load. For DMY it returns the parts in their original order. For MDY it swaps
     * the first two parts, and for YMD it swaps the first and third. Any other format gives an
     * empty string.
     */
    public static String DateSeperator(String inDate) {
        String[] separatedDate = inDate.split(Smart.DateSeperator);
        if(separatedDate.length > 0)
        if (Smart.DateDisplayFormat.equalsIgnoreCase("DMY")) {
            return separatedDate[0] + Smart.DateSeperator + separatedDate[1] + Smart.DateSeperator + separatedDate[2];
        } else if (Smart.DateDisplayFormat.equalsIgnoreCase("MDY")) {
            return separatedDate[1] + Smart.DateSeperator + separatedDate[0] + Smart.DateSeperator + separatedDate[2];
        } else if (Smart.DateDisplayFormat.equalsIgnoreCase("YMD")) {
            return separatedDate[2] + Smart.DateSeperator + separatedDate[1] + Smart.DateSeperator + separatedDate[0];
        }
        return "";
    }


    /**
     * Parses text in the "E MMM dd HH:mm:ss Z yyyy" pattern and rebuilds it as year/month/day with
     * slashes and no zero padding. Calendar.MONTH is zero-based, hence the +1, so a March 5 value
     * yields ".../3/5". A parse failure returns an empty string.
     */
    public static String ConvertDate(String stringDate) {

        SimpleDateFormat formatter;
        formatter = new SimpleDateFormat("E MMM dd HH:mm:ss Z yyyy", Locale.ENGLISH);
        Date date = null;
        String formatedDate = "";
        try {
            date = formatter.parse(stringDate);
            LogUtils.printVerbose(TAG, String.valueOf(date));

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            int month = calendar.get(Calendar.MONTH) + 1;
            int year = calendar.get(Calendar.YEAR);
            formatedDate = year + "/" + month + "/" + day;
            LogUtils.printVerbose(TAG, "formatedDate : " + formatedDate);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return formatedDate;
    }

    private static final String MONTH_YEAR_DISPLAY_PATTERN = "MM/yyyy";

    /**
     * month is zero-based, as Calendar.MONTH expects: (7, 0) gives "01/0007". clear() resets every
     * other field so the current day and time do not carry into the result.
     */
    public static String formatMonthYear(final int year, final int month) {
        Calendar cal = Calendar.getInstance(Locale.getDefault());
        cal.clear();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month);
        return new SimpleDateFormat(MONTH_YEAR_DISPLAY_PATTERN, Locale.getDefault())
                .format(cal.getTime());
    }

    /**
     * month is a zero-based index into the default locale's short month names: 0 gives the first
     * abbreviation. A negative value returns an empty string. DateFormatSymbols supplies a
     * thirteenth, empty entry, so 12 yields an empty string and 13 or more throws.
     */
    public static String getMonth(int month) {

        if (month >= 0) {
            DateFormatSymbols dfs = new DateFormatSymbols();
            String[] months = dfs.getShortMonths();
            return months[month];
        } else {
            return "";
        }
    }

    /**
     * Returns date2 minus date1 in whole days. TimeUnit.DAYS.convert truncates toward zero, so 36
     * hours counts as 1 and minus 36 hours as -1. An earlier date2 gives a negative count, and a
     * parse failure gives 0, the same as equal dates.
     */
    public static long DateDiff(String date1, String date2, String dateFormat) {

        //Dates to compare
        String CurrentDate = date1;
        String FinalDate = date2;

        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.ENGLISH);

        //Setting dates
        Date dateCompare1 = null;
        Date dateCompare2 = null;

        try {
            dateCompare1 = sdf.parse(CurrentDate);
            dateCompare2 = sdf.parse(FinalDate);

            //Comparing dates
            long difference = dateCompare2.getTime() - dateCompare1.getTime();

            LogUtils.printVerbose(TAG, "Days: " + TimeUnit.DAYS.convert(difference, TimeUnit.MILLISECONDS));
            return TimeUnit.DAYS.convert(difference, TimeUnit.MILLISECONDS);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * Returns "after", "before" or "equal", describing date1 relative to date2 once both are
     * parsed with the same pattern. The three checks are mutually exclusive, so at most one
     * assigns. Only ParseException is caught, and in that case the result is an empty string.
     */
    public static String IsDateBeforeAfter(String date1, String date2, String dateFormat) {

        String status = "";

        String CurrentDate = date1;
        String FinalDate = date2;

        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.ENGLISH);

        //Setting dates
        Date dateCompare1 = null;
        Date dateCompare2 = null;

        try {
            dateCompare1 = sdf.parse(CurrentDate);
            dateCompare2 = sdf.parse(FinalDate);
            LogUtils.printVerbose(TAG, sdf.format(dateCompare1));
            LogUtils.printVerbose(TAG, sdf.format(dateCompare2));

            //Comparing dates
            if (dateCompare1.after(dateCompare2)) {
                LogUtils.printVerbose(TAG, "Start Date is after End Date");
                status = "after";
            }
            if (dateCompare1.before(dateCompare2)) {
                LogUtils.printVerbose(TAG, "Start Date is before End Date");
                status = "before";
            }
            if (dateCompare1.equals(dateCompare2)) {
                LogUtils.printVerbose(TAG, "Start Date is equal End Date");
                status = "equal";

            }

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return status;

    }

    /**
     * Builds consecutive day strings starting at startDateMilis, stepping exactly 86,400,000 ms
     * per entry, so diff 2 yields three strings for the start day, +1 and +2. A non-positive start
     * returns null, as does an exception while formatting. With diff 0 the single slot holds the
     * start day; with a negative diff the loop never runs and that slot stays null.
     */
    public static String[] GetDateList(long startDateMilis, String dateFomat, Long diff) {
        String dates[] = null;
        if (startDateMilis > 0) {
            if (diff.intValue() > 0) {
                dates = new String[diff.intValue() + 1];
            } else {
                dates = new String[1];
            }
            try {
                SimpleDateFormat dateFormat = new SimpleDateFormat(dateFomat, Locale.ENGLISH);
                Calendar calendar;
                for (int i = 0; i <= diff.intValue(); i++) {
                    calendar = Calendar.getInstance();
                    // 86400L makes the product long, so i times a day in milliseconds is computed
                    // without int overflow.
                    calendar.setTimeInMillis(startDateMilis + (i * 86400L * 1000));
                    dates[i] = dateFormat.format(calendar.getTime());
                    LogUtils.printVerbose(TAG, "DateList - - > " + dateFormat.format(calendar.getTime()));
                    LogUtils.printVerbose("DateList", "DateList--> " + dateFormat.format(calendar.getTime()));
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return dates;
    }

    /**
     * Parses all three strings with one pattern and returns true when toDate is on or after
     * currentDate and on or before fromDate; both bounds are inclusive.
     */
    public static boolean isDateBetween(String currentDate, String fromDate, String toDate, String dateFormat) {
        SimpleDateFormat dateFormat1 = new SimpleDateFormat(dateFormat, Locale.ENGLISH);
        Date dateCompare1 = null;
        Date dateCompare2 = null;
        Date dateCompare3 = null;
        try {
            dateCompare1 = dateFormat1.parse(currentDate);
            dateCompare2 = dateFormat1.parse(fromDate);
            dateCompare3 = dateFormat1.parse(toDate);

            LogUtils.printVerbose(TAG, dateFormat1.format(dateCompare1));
            LogUtils.printVerbose(TAG, dateFormat1.format(dateCompare2));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (dateCompare3.compareTo(dateCompare1) >= 0 && dateCompare3.compareTo(dateCompare2) <= 0) return true;
        return false;
    }

    /**
     * Start of today, midnight in the device's default time zone, as epoch milliseconds.
     */
    public static Long TodaysDateMilisecond() {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    /**
     * Converts a 24-hour h to 12-hour form with a two-digit hour and minute. 13,5 gives "01:05
     * PM", 0,30 gives "12:30 AM", 12,0 gives "12:00 PM" and 9,7 gives "09:07 AM".
     */
    public static String Time12HoursFormat(int h, int m) {
        int hour = h;
        String aa = "AM";
        String mm;
        String nineHour;
        if (hour > 12) {
            hour -= 12;
            aa = "PM";
        } else if (hour == 0) {
            hour += 12;
        } else if (hour == 12) {
            aa = "PM";
        }
        if (m < 10)
            mm = "0" + m;
        else
            mm = String.valueOf(m);

        if (hour < 10) {
            nineHour = "0" + hour;
        } else
            nineHour = String.valueOf(hour);

        return nineHour + ":" + mm + " " + aa;
    }

    /**
     * Same conversion from numeric strings, but the hour is not zero-padded: "13","5" gives "1:05
     * PM". Non-numeric input throws NumberFormatException.
     */
    public static String Time12HoursFormat(String h,String m){
        int hour=    Integer.parseInt(h);
        int min=    Integer.parseInt(m);
        String aa="AM";
        String mm;

        if(hour>12) {
            hour -= 12;
            aa="PM";
        }else if(hour==0){
            hour+=12;
        }else if(hour==12){
            aa="PM";
        }
        if(min<10)
            mm="0"+min;
        else
            mm=String.valueOf(min);

        return hour+":"+mm+" "+aa;
    }


    /**
     * ticks are epoch milliseconds, rendered as two-digit day, short month, comma, four-digit
     * year, then 12-hour time with AM/PM. If formatting throws, the result falls back to
     * Date.toString.
     */
    public static String GetDateTimeString(long ticks) {

        Date date = new Date(ticks);
        String format = "dd MMM, yyyy hh:mm aa";
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.ENGLISH);
        try {
            return sdf.format(date);
        } catch (Exception e) {
            return date.toString();
        }
    }

    /**
     * Parses 12-hour text and returns it in 24-hour form: "01:05 PM" gives "13:05" and "12:30 AM"
     * gives "00:30". Unparseable input returns an empty string.
     */
    public static String ConvertTimeTo24Hour(String inTime) {
        SimpleDateFormat sdf1 = new SimpleDateFormat(TIME_FORMAT_HHMM, Locale.ENGLISH);
        SimpleDateFormat sdf2 = new SimpleDateFormat(TIME_FORMAT_HHMMAA, Locale.ENGLISH);
        Date date = null;
        try {
            date = sdf2.parse(inTime);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        LogUtils.printVerbose(TAG, sdf2.format(date) + " = " + sdf1.format(date));
        return "" + sdf1.format(date);
    }


    /**
     * Reads the system automatic-time switch from Settings.Global on API 17 (JELLY_BEAN_MR1) and
     * above, and from Settings.System below that. A missing value counts as 0, meaning not
     * automatic.
     */
    public static boolean isTimeAutomatic(Context c) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            return Settings.Global.getInt(c.getContentResolver(), Settings.Global.AUTO_TIME, 0) == 1;
        else
            return Settings.System.getInt(c.getContentResolver(), Settings.System.AUTO_TIME, 0) == 1;
    }

    /**
     * Parses inTime with inFormat and reformats it with outFormat: "13:05" with "HH:mm" and an
     * output of "HH" gives "13". A ParseException returns an empty string.
     */
    public static String SeperateTime(String inTime, String inFormat, String outUnit, String outFormat) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(inFormat, Locale.ENGLISH);
            Date date = sdf.parse(inTime);
            DateFormat outform = new SimpleDateFormat(outFormat, Locale.ENGLISH);
            LogUtils.printVerbose(TAG, "Time: " + outform.format(date));
            return outform.format(date);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Turns a date shown to the user in the stored SP_DATE_FORMAT into yyyy-MM-dd. For
     * CALENDAR_NEPALI, SeperateDate splits the parts, which go to DateConverter.getEnglishDate as
     * year, month and day, and the resulting Calendar is formatted. Otherwise ConvertDateFormat
     * only changes the pattern. Any exception yields an empty string.
     */
    public static String ConvertDateForAPIRequest(Context con,String displayedDate){
        String currentDateFormat = new SharedPrefManager(con).GetSPDataString("SP_DATE_FORMAT", DateTimeUtils.DATE_FORMAT_DDMMYYYY);
        try {
            String calendar = new SharedPrefManager(con).GetSPDataString("SP_CALENDAR_NAME", DateTimeUtils.CALENDAR_GREGORIAN);
            switch (calendar){
                case DateTimeUtils.CALENDAR_NEPALI: {
                    DateConverter dc = new DateConverter();
                    // SeperateDate splits on '-' only, and for a pattern it does not know it
                    // returns an empty Bundle, whose getInt gives 0 for every key.
                    Bundle bundle = SeperateDate(displayedDate, currentDateFormat);
                    Calendar calendar1 = dc.convertModelToCalendar(dc.getEnglishDate(bundle.getInt("year"),bundle.getInt("month"),bundle.getInt("date")));
                    return DateTimeUtils.ConvertMiliSecondsToDate(calendar1.getTimeInMillis(), DateTimeUtils.DATE_FORMAT_YYYYMMDD);
                }
                default:{
                    return DateTimeUtils.ConvertDateFormat(displayedDate, currentDateFormat, DateTimeUtils.DATE_FORMAT_YYYYMMDD);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Splits on '-' and stores date, month and year ints in a Bundle, ordered by which of the
     * three dash patterns currentDateFormat equals exactly. "05-03-7" with DATE_FORMAT_DDMMYYYY
     * gives date 5, month 3 and year 7. Any other pattern leaves the Bundle empty, and too few or
     * non-numeric parts throw.
     */
    private static Bundle SeperateDate(String date, String currentDateFormat) {
        Bundle bundle = new Bundle();
        String[] splitedDate = date.split("-");
        switch (currentDateFormat){
            case DATE_FORMAT_DDMMYYYY :{
                bundle.putInt("date", Integer.parseInt(splitedDate[0]));
                bundle.putInt("month", Integer.parseInt(splitedDate[1]));
                bundle.putInt("year", Integer.parseInt(splitedDate[2]));
                break;
            }
            case DATE_FORMAT_MMDDYYYY :{
                bundle.putInt("month", Integer.parseInt(splitedDate[0]));
                bundle.putInt("date", Integer.parseInt(splitedDate[1]));
                bundle.putInt("year", Integer.parseInt(splitedDate[2]));
                break;
            }
            case DATE_FORMAT_YYYYMMDD :{
                bundle.putInt("year", Integer.parseInt(splitedDate[0]));
                bundle.putInt("month", Integer.parseInt(splitedDate[1]));
                bundle.putInt("date", Integer.parseInt(splitedDate[2]));
                break;
            }
        }
        return bundle;
    }

    /**
     * Takes a yyyy-MM-dd string and returns it in the stored SP_DATE_FORMAT. For CALENDAR_NEPALI
     * the parts go to DateConverter.getNepaliDate, and the resulting Calendar's milliseconds are
     * formatted with the stored pattern. Otherwise ConvertDateFormat changes the pattern directly.
     * Failures give an empty string.
     */
    public static String ConvertDateFormat(Context con,String fromDate){
        String currentDateFormat = new SharedPrefManager(con).GetSPDataString("SP_DATE_FORMAT", DateTimeUtils.DATE_FORMAT_DDMMYYYY);
        try {
            String calendar = new SharedPrefManager(con).GetSPDataString("SP_CALENDAR_NAME", DateTimeUtils.CALENDAR_GREGORIAN);
            switch (calendar){
                case DateTimeUtils.CALENDAR_NEPALI: {
                    DateConverter dc = new DateConverter();
                    Bundle bundle = SeperateDate(fromDate, DateTimeUtils.DATE_FORMAT_YYYYMMDD);
                    Calendar calendar1 = dc.convertModelToCalendar(dc.getNepaliDate(bundle.getInt("year"),bundle.getInt("month"),bundle.getInt("date")));
                    return DateTimeUtils.ConvertMiliSecondsToDate(calendar1.getTimeInMillis(), currentDateFormat);
                }
                default:{
                    return DateTimeUtils.ConvertDateFormat(fromDate, DateTimeUtils.DATE_FORMAT_YYYYMMDD, currentDateFormat);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Converts 24-hour "HH:mm:ss" text to "hh:mm a": "13:05:00" gives "01:05 PM". A ParseException
     * returns an empty string; on success the parsed Date and the result are also printed to
     * standard output.
     */
    public static String ConvertTimeFormat(Context con,String inTime) {
        SimpleDateFormat sdf1 = new SimpleDateFormat(TIME_FORMAT_HHMMSS, Locale.ENGLISH);
        SimpleDateFormat sdf2 = new SimpleDateFormat(TIME_FORMAT_HHMMAA, Locale.ENGLISH);
        Date date = null;
        try {
            date = sdf1.parse(inTime);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        System.out.println(date);
        System.out.println(sdf2.format(date));
        return sdf2.format(date);
    }

    /**
     * Parses with inFormat and formats with outFormat; the SimpleDateFormat constructors sit
     * inside the try, so a bad pattern also leaves the result empty. "05-03-0007" from dd-MM-yyyy
     * to yyyy-MM-dd gives "0007-03-05".
     */
    public static String ConvertDateFormat(String fromDate, String inFormat,String outFormat) {
        String outDate = "";
        try {
            SimpleDateFormat sdf1 = new SimpleDateFormat(inFormat, Locale.ENGLISH);
            Date date = sdf1.parse(fromDate);
            SimpleDateFormat sdf2 = new SimpleDateFormat(outFormat, Locale.ENGLISH);
            outDate = sdf2.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "" + outDate;
    }

    /**
     * Zero for the out fields means no override, so the in fields are formatted as given.
     */
    public static String DisplayDateFormat(Context con,int date, int month, int year) {
        return DisplayDateFormat(con,date,month,year,0,0,0);
    }

    /**
     * Starts from the current time, sets day, zero-based month (2 is March) and year, and lets any
     * positive out value replace its field. The result is formatted with SP_DATE_FORMAT. Calendar
     * is lenient, so a day past the end of its month rolls into the next month. The time of day is
     * left at the current time.
     */
    public static String DisplayDateFormat(Context con,int inDate, int inMonth, int inYear,int outDate,int outMonth,int outYear){
        String dateFormat = new SharedPrefManager(con).GetSPDataString("SP_DATE_FORMAT",DateTimeUtils.DATE_FORMAT_DDMMYYYY);
        Calendar calendar=Calendar.getInstance();
        calendar.set(Calendar.DATE,inDate);
        calendar.set(Calendar.MONTH,inMonth);
        calendar.set(Calendar.YEAR,inYear);
        if(outDate>0)
            calendar.set(Calendar.DATE,outDate);
        if(outMonth>0)
            calendar.set(Calendar.MONTH,outMonth);
        if(outYear>0)
            calendar.set(Calendar.YEAR,outYear);
        try{
            SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.ENGLISH);
            return sdf.format(calendar.getTime());
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }

    public static String GetTodaysDate(Context context) {
        return GetTodayOrFutureOrPastDate(context,0);
    }
    /**
     * day is an offset from today, negative for past dates; the pattern is read from
     * SP_DATE_FORMAT.
     */
    public static String GetTodayOrFutureOrPastDate(Context context,int day) {
        String dateFormat = new SharedPrefManager(context).GetSPDataString("SP_DATE_FORMAT", DateTimeUtils.DATE_FORMAT_DDMMYYYY);
        return GetTodayOrFutureOrPastDate(context,dateFormat,day);
    }

    public static String GetTodaysDateForAPIRequest(Context context) {
        return GetTodaysDateForAPIRequest(context, 0);
    }

    public static String GetTodaysDateForAPIRequest(Context context, int day) {
        return GetTodayOrFutureOrPastDate(context, DATE_FORMAT_YYYYMMDD,day);
    }

    /**
     * Always uses DATE_FORMAT_DDMMYYYY_HH_MM_AA, whereas GetTodayOrFutureOrPastDateTime reads
     * SP_DATE_FORMAT and passes that constant only alongside the key.
     */
    public static String GetTodaysDateTime(Context context) {
        return GetTodayOrFutureOrPastDate(context, DATE_FORMAT_DDMMYYYY_HH_MM_AA,0);
    }
    public static String GetTodayOrFutureOrPastDateTime(Context context,int day) {
        String dateFormat = new SharedPrefManager(context).GetSPDataString("SP_DATE_FORMAT", DateTimeUtils.DATE_FORMAT_DDMMYYYY_HH_MM_AA);
        return GetTodayOrFutureOrPastDate(context,dateFormat,day);
    }

    /**
     * Shifts the current Calendar by day days and formats the result. For CALENDAR_NEPALI the
     * shifted Calendar goes through DateConverter.getNepaliDate and convertModelToCalendar, and
     * the resulting epoch milliseconds are formatted. SimpleDateFormat.format accepts that long as
     * a Number. Any exception leaves the result empty.
     */
    private static String GetTodayOrFutureOrPastDate(Context context, String dateFormat,int day) {
        SimpleDateFormat date  = new SimpleDateFormat(dateFormat, Locale.ENGLISH);
        Date date1 = new Date();
        Calendar calendar = Calendar.getInstance();
        String finalDate = "";
        try {
            String calendarName = new SharedPrefManager(context).GetSPDataString("SP_CALENDAR_NAME", DateTimeUtils.CALENDAR_GREGORIAN);
            switch (calendarName) {
                case DateTimeUtils.CALENDAR_NEPALI: {
                    DateConverter dc = new DateConverter();
                    calendar.add(Calendar.DATE, day);
                    finalDate = date.format(dc.convertModelToCalendar(dc.getNepaliDate(calendar)).getTimeInMillis());
                    break;
                }
                default: {
                    calendar.add(Calendar.DATE, day);
                    date1 = calendar.getTime();
                    finalDate = date.format(date1);
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return finalDate;
    }

    /**
     * Same inclusive comparison as the four-argument isDateBetween, but with the fixed yyyy-MM-dd
     * pattern.
     */
    public static boolean isDateBetween(Context con,String currentDate, String fromDate, String toDate) {
        SimpleDateFormat dateFormat1 = new SimpleDateFormat(DATE_FORMAT_YYYYMMDD, Locale.ENGLISH);
        Date dateCompare1 = null;
        Date dateCompare2 = null;
        Date dateCompare3 = null;
        try {
            dateCompare1 = dateFormat1.parse(currentDate);
            dateCompare2 = dateFormat1.parse(fromDate);
            dateCompare3 = dateFormat1.parse(toDate);

            LogUtils.printVerbose(TAG, dateFormat1.format(dateCompare1));
            LogUtils.printVerbose(TAG, dateFormat1.format(dateCompare2));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (dateCompare3.compareTo(dateCompare1) >= 0 && dateCompare3.compareTo(dateCompare2) <= 0) return true;
        return false;
    }

    /**
     * Parses with SP_DATE_FORMAT; as with ConvertStringtoDate(String,String), a failure returns
     * the current time.
     */
    public static Date ConvertStringtoDate(Context context,String str){
        String dateFormat = new SharedPrefManager(context).GetSPDataString("SP_DATE_FORMAT", DateTimeUtils.DATE_FORMAT_DDMMYYYY);
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.ENGLISH);
        try {
            date = sdf.parse(str);
        }catch (Exception e){
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Epoch milliseconds of str parsed with SP_DATE_FORMAT, or 0 on failure; no calendar branch is
     * applied here.
     */
    public static long ConvertDateToMiliSeconds(Context context,String str){
        String dateFormat = new SharedPrefManager(context).GetSPDataString("SP_DATE_FORMAT", DateTimeUtils.DATE_FORMAT_DDMMYYYY);
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.ENGLISH);
        try {
            return sdf.parse(str).getTime();
        }catch (Exception e){
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Non-positive input gives "--"; otherwise the private worker formats the value with the
     * stored pattern and applies its calendar branch.
     */
    public static String ConvertMiliSecondsToDate(Context context,long miliSeconds){
        String dateFormat = new SharedPrefManager(context).GetSPDataString("SP_DATE_FORMAT", DateTimeUtils.DATE_FORMAT_DDMMYYYY);
        if(miliSeconds > 0){
            return ConvertMiliSecondsToDate(context,miliSeconds, dateFormat,0);
        } else {
            return "--";
        }
    }

    /**
     * The worker adds extraDays only when it is positive; zero or negative values leave the date
     * unchanged.
     */
    public static String ConvertMiliSecondsToDate(Context context,long miliSeconds,int extraDays){
        String dateFormat = new SharedPrefManager(context).GetSPDataString("SP_DATE_FORMAT", DateTimeUtils.DATE_FORMAT_DDMMYYYY);
        if(miliSeconds > 0){
            return ConvertMiliSecondsToDate(context,miliSeconds, dateFormat,extraDays);
        } else {
            return "--";
        }
    }

    /**
     * Output is yyyy-MM-dd, but the value still passes through the worker's calendar branch, so
     * with CALENDAR_NEPALI it is converted before formatting.
     */
    public static String ConvertDateForAPIRequest(Context context,long miliSeconds){
        if(miliSeconds > 0){
            return  ConvertMiliSecondsToDate(context,miliSeconds, DATE_FORMAT_YYYYMMDD,0);
        } else {
            return "--";
        }
    }

    public static String ConvertDateForAPIRequest(Context context,long miliSeconds,int extraDay){
        if(miliSeconds > 0){
            return  ConvertMiliSecondsToDate(context,miliSeconds, DATE_FORMAT_YYYYMMDD,extraDay);
        } else {
            return "--";
        }
    }

    /**
     * Formats miliSeconds with outFormat, or with SP_DATE_FORMAT when Smart.isStringNullOrEmpty
     * reports outFormat as empty. Only a positive extraDay is added. For CALENDAR_NEPALI the
     * shifted instant goes through DateConverter, and the Calendar is reset to the result. If the
     * branch throws, the Calendar is formatted as it stands, which may be the unconverted date.
     */
    private static String ConvertMiliSecondsToDate(Context context,long miliSeconds,String outFormat,int extraDay){


        if(Smart.isStringNullOrEmpty(outFormat)){
            outFormat = new SharedPrefManager(context).GetSPDataString("SP_DATE_FORMAT", DateTimeUtils.DATE_FORMAT_DDMMYYYY);
        }

        if(miliSeconds > 0){
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(outFormat, Locale.ENGLISH);
            Calendar calendar = Calendar.getInstance();
            try {
                String calendarName = new SharedPrefManager(context).GetSPDataString("SP_CALENDAR_NAME", DateTimeUtils.CALENDAR_GREGORIAN);
                switch (calendarName){
                    case DateTimeUtils.CALENDAR_NEPALI: {
                        calendar.setTimeInMillis(miliSeconds);
                        if(extraDay > 0)
                            calendar.add(Calendar.DATE, extraDay);
                        DateConverter dc = new DateConverter();
                        calendar.setTimeInMillis(dc.convertModelToCalendar(dc.getNepaliDate(calendar)).getTimeInMillis());
                        break;
                    }
                    default:{
                        calendar.setTimeInMillis(miliSeconds);
                        if(extraDay > 0)
                            calendar.add(Calendar.DATE, extraDay);
                        break;
                    }
                }
            } catch (Exception e){
                e.printStackTrace();
            }
            return simpleDateFormat.format(calendar.getTime());
        } else {
            return "--";
        }
    }

    /**
     * Gregorian formatting with no preference lookup; non-positive input gives "--".
     */
    public static String ConvertMiliSecondsToDate(long miliSeconds,String outFormat){
        if(miliSeconds > 0){
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(outFormat, Locale.ENGLISH);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(miliSeconds);
            return simpleDateFormat.format(calendar.getTime());
        } else {
            return "--";
        }
    }

    /**
     * Whole-day difference, endDate minus startDate, truncated toward zero, using the pattern from
     * SP_DATE_FORMAT; a parse failure returns 0.
     */
    public static long DateDiff(Context context,String startDate, String endDate) {

        String dateFormat = new SharedPrefManager(context).GetSPDataString("SP_DATE_FORMAT", DateTimeUtils.DATE_FORMAT_DDMMYYYY);

        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.ENGLISH);

        //Setting dates
        Date dateCompare1 = null;
        Date dateCompare2 = null;

        try {
            dateCompare1 = sdf.parse(startDate);
            dateCompare2 = sdf.parse(endDate);

            //Comparing dates
            long difference = dateCompare2.getTime() - dateCompare1.getTime();

            LogUtils.printVerbose(TAG, "Days: " + TimeUnit.DAYS.convert(difference, TimeUnit.MILLISECONDS));
            return TimeUnit.DAYS.convert(difference, TimeUnit.MILLISECONDS);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * Subtracts time2 from time1 and writes hours and leftover minutes without zero padding.
     * "10:30" and "08:15" with HH:mm differ by 8,100,000 ms, giving 2 hours and 135 % 60 = 15
     * minutes, so "2:15". Seconds are dropped, and a parse failure returns an empty string.
     */
    public static String GetTimeDifferenceInHrs(String time1, String time2, String format){
        String duration = "";
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.ENGLISH);

        //Setting dates
        Date dateCompare1 = null;
        Date dateCompare2 = null;

        //Comparing dates
        long difference = 0;

        try{
            dateCompare1 = sdf.parse(time1);
            dateCompare2 = sdf.parse(time2);

            difference = dateCompare1.getTime() - dateCompare2.getTime();

            LogUtils.printVerbose("Date1", dateCompare1.getTime() + "");
            LogUtils.printVerbose("Date2", dateCompare2.getTime() + "");
            int differenceHrs = (int) (difference / (60 * 60 * 1000));
            int differenceMins = (int) (difference / (60 * 1000)) % 60;
            duration = differenceHrs + ":" + differenceMins;
        }catch (Exception ignore){
            ignore.printStackTrace();
        }

        return duration;
    }

}
