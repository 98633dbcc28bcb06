/*
 * Converts dates and times between text patterns, epoch milliseconds and display strings, and
 * works out day and hour differences and orderings, mostly through static methods that build a
 * fresh SimpleDateFormat on each call. Methods that take a Context read the stored date pattern
 * (SP_DATE_FORMAT) and calendar system (SP_CALENDAR_NAME) through SharedPrefManager. When the
 * calendar is "nepali" they route through DateConverter; otherwise they reformat Gregorian dates
 * directly. Dates bound for an API use yyyy-MM-dd, while screen dates use the stored pattern. Most
 * methods catch failures, print the stack trace and return a fallback such as "", 0, "--" or the
 * current time instead of throwing.
 */
package app.welralor.DateTimeControls;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;

import com.hornet.dateconverter.DateConverter;

import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class DateTimeUtils
{
    private static final String TAG = DateTimeUtils.class.getSimpleName();

    /**
     * Pattern strings for SimpleDateFormat: lowercase hh with a gives 12-hour time with AM/PM, HH
     * gives 24-hour time, MMM gives a short month name and MMMM a full one.
     */
    public static final String DATE_FORMAT_DDMMYYYY = "dd-MM-yyyy";
    public static final String DATE_FORMAT_YYYYMMDD = "yyyy-MM-dd";
    public static final String DATE_FORMAT_MMDDYYYY = "MM-dd-yyyy";
    public static final String DATE_FORMAT_YYYYMMDD_T_HH_mm_ss = "yyyy-MM-dd'T'HH:mm:ss";
    public static final String MONTH_FORMAT_MMM = "MMM";
    public static final String MONTH_FORMAT_MMMM = "MMMM";
    public static final String DATE_FORMAT_YYYYMMDD_HH_mm_ss = "yyyy-MM-dd HH:mm:ss";
    public static final String DATE_FORMAT_YYYYMMDD_HH_mm = "yyyy-MM-dd HH:mm";
    public static final String TIME_FORMAT_HHMMSS = "HH:mm:ss";
    public static final String TIME_FORMAT_HHMM = "HH:mm";
    public static final String DATE_FORMAT_YYYYMMDD_HH_MM_AA = "yyyy-MM-dd hh:mm a";
    public static final String TIME_FORMAT_HHMMAA = "hh:mm a";
    public static final String DATE_FORMAT_DDMMMYYYY ="dd MMM yyyy";
    public static final String DATE_FORMAT_DDMMMYYYY_HH_MM_AA ="dd-MMM-yyyy hh:mm a";
    public static final String DATE_FORMAT_MMMDDYYY ="MMM dd yyyy";
    public static final String DATE_FORMAT_DD_MM_YYYY ="dd/MM/yyyy";
    public static final String DATE_FORMAT_DDMMYYYY_HH_MM_SS ="dd-MM-yyyy HH:mm:ss";
    public static final String DATE_FORMAT_DD_MMMYYYY ="dd-MMM-yyyy";
    public static final String DATE_FORMAT_DDMMYYYY_HH_MM_AA ="dd-MM-yyyy hh:mm a";
    public static final String DATE_FORMAT_DDMMMYY = "dd-MMM-yy";
    public static final String DATE_FORMAT_DDMMMYY_HH_MM_AA = "dd-MMM-yy hh:mm a";
    public static final String DATE_FORMAT_MMDDYYYY_HH_MM_SS_AA = "MM/dd/yyyy hh:mm:ss a";
    public static final String DATE_FORMAT_DDMYYYY = "dd-M-yyyy";
    public static final String DATE_FORMAT_DD_MMM_YYYY = "dd-MMM-yy";
    /**
     * Stored values of SP_CALENDAR_NAME that the Context-based methods switch on; any other stored
     * value takes the default branch, which behaves like Gregorian.
     */
    public static final String CALENDAR_GREGORIAN = "gregorian";
    public static final String CALENDAR_NEPALI = "nepali";
    /**
     * Copied from Smart once, when this class initialises, so a later reassignment of
     * Smart.DateDisplayFormat or Smart.DateSeperator is not seen by FormatDate or
     * ConvertDateToYYYYMMDD, unlike DateSeperator(String), which reads Smart on each call.
     */
    private static String DateDisplayFormat = Smart.DateDisplayFormat;
    private static String DateSeperator = Smart.DateSeperator;
    private static final String MONTH_YEAR_DISPLAY_PATTERN = "MM/yyyy";
    /**
     * Bundle keys that SeperateDate writes and the Nepali conversion branch reads back.
     */
    private static final String YEAR = "year";
    private static final String MONTH = "month";
    private static final String DAY = "date";

    /**
     * Zero-pads day and month below 10 and joins them with the year in the order set by
     * DateDisplayFormat: MDY, YMD, or day-month-year for any other value. With DMY and separator
     * "/", day 5 and month 3 give "05/03/" plus the year. The month is printed as given, with no
     * +1, so a zero-based Calendar month index would print one low. The year is not padded.
     */
    public static String FormatDate(int day, int month, int year)
    {
        String fdate;
        String fmonth;

        if(day < 10)
            fdate = "0" + day;
        else
            fdate = String.valueOf(day);

        if(month < 10)
            fmonth = "0" + month;
        else
            fmonth = String.valueOf(month);

        if (DateDisplayFormat.equalsIgnoreCase("MDY"))
            return fmonth + DateSeperator + fdate + DateSeperator + year;
        else if (DateDisplayFormat.equalsIgnoreCase("YMD"))
            return year + DateSeperator + fmonth + DateSeperator + fdate;
        else
            return fdate + DateSeperator + fmonth + DateSeperator + year;
    }

    /**
     * Each part goes through Integer.parseInt, so a blank or non-numeric part throws
     * NumberFormatException; leading zeros such as "05" are accepted.
     */
    public static String FormatDate(String D, String M, String Y)
    {
        return FormatDate(Integer.parseInt(D), Integer.parseInt(M), Integer.parseInt(Y));
    }

    /**
     * Reorders a display date into year, month and day joined by seperator. The input is split on
     * DateSeperator and must yield at least three parts. With DMY, "05-03-Y" (DateSeperator "-")
     * and seperator "/" give "Y/03/05". An empty string returns "" without splitting.
     */
    public static String ConvertDateToYYYYMMDD(String date, String seperator)
    {
        String result = "";
        String[] bsplit = null;

        if (date.length() > 0)
        {
            bsplit = date.split(DateSeperator);

            if (DateDisplayFormat.equalsIgnoreCase("MDY"))
            {
                result = bsplit[2] + seperator + bsplit[0] + seperator + bsplit[1];
            }
            else if (DateDisplayFormat.equalsIgnoreCase("YMD"))
            {
                result = bsplit[0] + seperator + bsplit[1] + seperator + bsplit[2];
            }
            else
                result = bsplit[2] + seperator + bsplit[1] + seperator + bsplit[0];

        }

        return result;
    }

    /**
     * Current local time as yyyy/MM/dd HH:mm:ss in 24-hour form.
     */
    public static String getTodaysDateTime()
    {
        return new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.ENGLISH).format(new Date());
    }

    /**
     * Same padding as FormatDate, but always month/day/year with "/", whatever DateDisplayFormat
     * holds.
     */
    public static String FormatDateMMDDYYYY(int day, int month, int year)
    {
        String fdate;
        String fmonth;

        if(day < 10)
            fdate = "0" + day;
        else
            fdate = String.valueOf(day);

        if(month < 10)
            fmonth = "0" + month;
        else
            fmonth = String.valueOf(month);

        return   fmonth + "/" + fdate + "/" + year;
    }

    /**
     * Always year/month/day with "/"; for example, day 9 and month 11 give "Y/11/09".
     */
    public static String FormatDateYYYYMMDD(int day, int month, int year)
    {
        String fdate;
        String fmonth;

        if(day < 10)
            fdate = "0" + day;
        else
            fdate = String.valueOf(day);

        if(month < 10)
            fmonth = "0" + month;
        else
            fmonth = String.valueOf(month);

        return   year + "/" + fmonth + "/" + fdate ;
    }

    /**
     * Parses sDate with the given pattern. On failure it returns the Date created on entry, which
     * holds the current time.
     */
    public static Date ConvertStringtoDate(String sDate,String DateFormat)
    {
        Date date = new Date();

        try
        {
            SimpleDateFormat format = new SimpleDateFormat(DateFormat, Locale.ENGLISH);
            date = format.parse(sDate);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return date;
    }

    /**
     * Returns the day after sDate in the same pattern, moving one day further when that day is a
     * Sunday, so a Saturday yields the following Monday. Calendar.add carries across month and
     * year ends. Returns "" if parsing fails.
     */
    public static String GetNextDate(String sDate, String DateFormat)
    {
        String GivenDate = "";

        try
        {
            SimpleDateFormat dateFormat = new SimpleDateFormat(DateFormat, Locale.ENGLISH);
            Date date = dateFormat.parse(sDate);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);

            calendar.add(Calendar.DAY_OF_YEAR, 1);

            // skip Sundays
            if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY)
                calendar.add(Calendar.DAY_OF_YEAR, 1);

            GivenDate = dateFormat.format(calendar.getTime());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return GivenDate;
    }

    /**
     * Builds a range label: "D1 T1 To T2" when the two date strings match ignoring case, otherwise
     * "D1 T1 To D2 T2". No parsing is done, so two differently written forms of the same day count
     * as different dates.
     */
    public static String CombineDate(String D1, String T1, String D2, String T2)
    {
        String result = "";

        if(D1.equalsIgnoreCase(D2))
            result = D1 + " " + T1 + " To " + T2;
        else
            result = D1 + " " + T1 + " To " + D2 + " " + T2;

        return result;
    }

    /**
     * Zero-pads day and month and always joins day, month and year with the given separator; for
     * 7, 4 and "-" the result starts "07-04-".
     */
    public static String FormatDateDDMMYYYY(int day, int month, int year,String sepertor)
    {
        String fdate;
        String fmonth;

        if(day < 10)
            fdate = "0" + day;
        else
            fdate = String.valueOf(day);

        if(month < 10)
            fmonth = "0" + month;
        else
            fmonth = String.valueOf(month);

        return   fdate  + sepertor + fmonth + sepertor + year;
    }

    /**
     * Uses the pattern yyyy/MM/dd HH:mm; the two-argument overload handles failures.
     */
    public static long ConvertDateTimeToLong(String date)
    {
        return ConvertDateTimeToLong(date, "yyyy/MM/dd HH:mm");
    }

    /**
     * Milliseconds since the epoch for the parsed local time, or 0 when parsing fails, so 0 also
     * serves as the failure value.
     */
    public static long ConvertDateTimeToLong(String date, String dateFormat)
    {
        long time = 0;

        try
        {
            SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.ENGLISH);
            Date d = sdf.parse(date);
            time = d.getTime();

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return time;
    }

    /**
     * Same computation as ConvertDateTimeToLong(String, String): epoch milliseconds, or 0 on
     * failure.
     */
    public static long ConvertDateToMiliSeconds(String date, String dateFormat)
    {
        long time = 0;

        try
        {
            SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.ENGLISH);
            Date d = sdf.parse(date);

            time = d.getTime();

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return time;
    }

    public static String GetTodaysDate(String format)
    {
        return GetTodaysDate(format, 0);
    }

    /**
     * Formats now, shifted by a signed number of days, so -1 gives yesterday. Adding to
     * DAY_OF_MONTH carries into month and year. The time of day is kept, so patterns with hours
     * show the current clock time.
     */
    public static String GetTodaysDate(String format, int numberofDaysToAddInCurDate)
    {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.ENGLISH);

        if (numberofDaysToAddInCurDate != 0)
            calendar.add(Calendar.DAY_OF_MONTH, numberofDaysToAddInCurDate);

        Date date = calendar.getTime();
        return sdf.format(date);
    }

    public static String getDateTime()
    {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date());
    }

    /**
     * Reorders the three parts of oldDate by Smart.DateDisplayFormat, read on each call. DMY
     * returns them unchanged, MDY swaps the first two, YMD swaps the first and last, and any other
     * format returns "". With YMD and separator "-", "a-b-c" becomes "c-b-a".
     */
    public static String DateSeperator(String oldDate)
    {
        String result = "";

        String[] str = oldDate.split(Smart.DateSeperator);

        if (str.length > 0)
        {
            if (Smart.DateDisplayFormat.equalsIgnoreCase("DMY"))
                result = str[0] + Smart.DateSeperator + str[1] + Smart.DateSeperator + str[2];
            else if (Smart.DateDisplayFormat.equalsIgnoreCase("MDY"))
                result = str[1] + Smart.DateSeperator +str[0] + Smart.DateSeperator + str[2];
            else if (Smart.DateDisplayFormat.equalsIgnoreCase("YMD"))
                result = str[2] + Smart.DateSeperator +str[1] + Smart.DateSeperator + str[0];
        }

        return result;
    }

    /**
     * Parses text in the E MMM dd HH:mm:ss Z yyyy layout and returns year/month/day without zero
     * padding. Calendar.MONTH is zero-based, hence the +1, so the 7th day of the third month of
     * year Y gives "Y/3/7". Returns "" when parsing fails.
     */
    public static String ConvertDate(String date)
    {

        String formatedDate = "";

        SimpleDateFormat sdf = new SimpleDateFormat("E MMM dd HH:mm:ss Z yyyy", Locale.ENGLISH);

        Date d = null;
        try
        {
            d = sdf.parse(date);

            LogUtils.printVerbose(TAG, String .valueOf(d));

            Calendar cl = Calendar.getInstance();

            cl.setTime(d);
            formatedDate = cl.get(Calendar.YEAR) + "/" + (cl.get(Calendar.MONTH) + 1) + "/" + cl.get(Calendar.DAY_OF_MONTH);

            LogUtils.printVerbose(TAG, "formatedDate : " + formatedDate);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return formatedDate;
    }

    /**
     * month is a zero-based Calendar month. clear() resets every field first, so day and time of
     * day do not carry over from now; month 0 yields "01/" plus the year. Both the calendar and
     * the output use the device default locale.
     */
    public static String formatMonthYear(int month,int year)
    {
        String formatMonth = "";

        Calendar cal = Calendar.getInstance(Locale.getDefault());
        cal.clear();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month);

        SimpleDateFormat sd = new SimpleDateFormat(MONTH_YEAR_DISPLAY_PATTERN, Locale.getDefault());

        formatMonth = sd.format(cal.getTime());

        return formatMonth;
    }

    /**
     * Short month name in the default locale for a zero-based index, so 0 is the first month; a
     * negative index returns "".
     */
    public static String getMonth(int month)
    {
        String monthName = "";

        if (month >= 0)
        {
            DateFormatSymbols dateFormatSymbols = new DateFormatSymbols();
            monthName = dateFormatSymbols.getShortMonths()[month];

        }

        return monthName;
    }

    /**
     * Returns "after", "before" or "equal" for startDate compared with endDate; for two parsed
     * dates exactly one of the three tests holds. Returns "" when either string fails to parse,
     * since only ParseException is caught.
     */
    public static String IsDateBeforeAfter(String startDate, String endDate, String dateFormat)
    {
        String result = "";

        try
        {
            SimpleDateFormat sdf1 = new SimpleDateFormat(dateFormat, Locale.ENGLISH);
            Date date1 = sdf1.parse(startDate);
            Date date2 = sdf1.parse(endDate);

            LogUtils.printVerbose(TAG, sdf1.format(date1));
            LogUtils.printVerbose(TAG, sdf1.format(date2));

            if (date1.after(date2))
            {
                LogUtils.printVerbose(TAG, "Start Date is after End Date");
                result = "after";
            }

            if (date1.before(date2))
            {
                LogUtils.printVerbose(TAG, "Start Date is before End Date");
                result = "before";
            }

            if (date1.equals(date2))
            {
                LogUtils.printVerbose(TAG, "Start Date is equal End Date");
                result = "equal";
            }
        }
        catch (ParseException e1)
        {
            e1.printStackTrace();
        }

        return result;
    }

    /**
     * Whole days from date1 to date2, positive when date2 is later. TimeUnit.convert truncates
     * toward zero, so 36 hours gives 1 and -36 hours gives -1. A parse failure leaves diff at 0,
     * and 0 is returned.
     */
    public static long DateDiff(String date1, String date2, String df)
    {
        long diff = 0;

        SimpleDateFormat format = new SimpleDateFormat(df, Locale.ENGLISH);

        try
        {
            Date d1 = format.parse(date1);
            Date d2 = format.parse(date2);

            //in milliseconds
            diff = d2.getTime() - d1.getTime();

            LogUtils.printVerbose(TAG, "Days: " + TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS));

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
    }

    /**
     * Builds leaveDays + 1 consecutive formatted dates starting at sDate, stepping by exactly
     * 86,400,000 ms. A leaveDays of 2 gives three entries: sDate, one day later and two days
     * later. Returns null when sDate is not positive or when formatting throws.
     */
    public static String[] GetDateList(long sDate, String format, Long leaveDays)
    {
        String[] dateList = null;

        if (sDate > 0)
        {
            if (leaveDays.intValue() > 0)
                dateList = new String[leaveDays.intValue() + 1];
            else
                dateList = new String[1];


            try
            {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.ENGLISH);
                for (int i = 0; i <= leaveDays.intValue(); i++)
                {
                    Calendar calendar = Calendar.getInstance();

                    // The (long) cast makes the multiplication use long arithmetic; in int
                    // arithmetic, i = 25 would already overflow past 2,147,483,647.
                    calendar.setTimeInMillis((i * (long) 86400000) + sDate);

                    dateList[i] = simpleDateFormat.format(calendar.getTime());
                    LogUtils.printVerbose(TAG, "DateList - - > " + simpleDateFormat.format(calendar.getTime()));
                    LogUtils.printVerbose("DateList", "DateList--> " + simpleDateFormat.format(calendar.getTime()));

                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
                return null;
            }
        }


        return dateList;
    }

    /**
     * Parses all three strings with the given pattern before comparing them; only the start and
     * current dates are logged.
     */
    public static boolean isDateBetween(String startDate, String currentDate, String endDate, String format)
    {
        boolean result = false;
        Date CurDate = null;
        Date StartDate = null;
        Date EndDate = null;

        try
        {
            SimpleDateFormat sdf1 = new SimpleDateFormat(format, Locale.ENGLISH);
            StartDate = sdf1.parse(startDate);
            CurDate = sdf1.parse(currentDate);
            EndDate = sdf1.parse(endDate);

            LogUtils.printVerbose(TAG, sdf1.format(StartDate));
            LogUtils.printVerbose(TAG, sdf1.format(CurDate));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        if ((EndDate.compareTo(StartDate) >= 0) && (EndDate.compareTo(CurDate) <= 0))
        {
            result = true;
        }

        return result;
    }

    /**
     * Epoch milliseconds of local midnight at the start of today, with hour, minute, second and
     * millisecond set to zero.
     */
    public static Long TodaysDateMilisecond()
    {
        Calendar date = Calendar.getInstance();
        date.set(Calendar.HOUR_OF_DAY, 0);
        date.set(Calendar.MINUTE, 0);
        date.set(Calendar.SECOND, 0);
        date.set(Calendar.MILLISECOND, 00);

        return date.getTimeInMillis();
    }

    /**
     * Converts a 24-hour hour and minute into a zero-padded 12-hour label. Hour 0 becomes 12 AM,
     * 12 stays 12 PM, and 13 to 23 lose 12 and become PM. For example, 15 and 5 give "03:05 PM",
     * and 0 and 30 give "12:30 AM".
     */
    public static String Time12HoursFormat(int hr, int min)
    {
        String hrsFormat = "";
        String minFormat = "";
        String time = "";

        String ampm = "AM";

        if (hr > 12)
        {
            hr = hr - 12;
            ampm = "PM";
        }
        else if (hr == 0)
            hr = hr + 12;
        else if (hr == 12)
            ampm = "PM";

        if (min < 10)
            minFormat = "0" + min;
        else
            minFormat = String.valueOf(min);

        if (hr < 10)
            hrsFormat = "0" + hr;
        else
            hrsFormat = String.valueOf(hr);

        time = hrsFormat + ":" + minFormat + " " + ampm;

        return time;

    }

    /**
     * Same AM/PM rules after parsing both strings, but the hour is not zero-padded, so "9" and "5"
     * give "9:05 AM" where the int overload gives "09:05 AM". Non-numeric input throws
     * NumberFormatException.
     */
    public static String Time12HoursFormat(String time1, String time2)
    {
        String hrsFormat = "";
        String minFormat = "";
        String time = "";

        int hr = Integer.parseInt(time1);
        int min = Integer.parseInt(time2);

        String ampm = "AM";

        if (hr > 12)
        {
            hr = hr - 12;
            ampm = "PM";
        }
        else if (hr == 0)
            hr = hr + 12;
        else if (hr == 12)
            ampm = "PM";

        if (min < 10)
            minFormat = "0" + min;
        else
            minFormat = String.valueOf(min);


        hrsFormat = "" + hr;


        time = hrsFormat + ":" + minFormat + " " + ampm;

        return time;

    }

    /**
     * Formats as dd MMM, yyyy hh:mm aa; if formatting throws, the Date.toString() text computed
     * first is returned instead.
     */
    public static String GetDateTimeString(long time)
    {
        Date date = new Date(time);
        String result = date.toString();

        try
        {
            SimpleDateFormat format = new SimpleDateFormat("dd MMM, yyyy hh:mm aa", Locale.ENGLISH);
            result = format.format(date);
        }
        catch (Exception e)
        {
        }

        return result;

    }

    /**
     * Turns a 12-hour hh:mm a string into 24-hour HH:mm, so "02:30 PM" becomes "14:30" and "12:15
     * AM" becomes "00:15". Returns "" if the input does not parse.
     */
    public static String ConvertTimeTo24Hour(String Time)
    {
        Date date = null;
        // Despite its name, inputtime holds the output pattern; sdf is the one that parses the
        // input.
        SimpleDateFormat inputtime = new SimpleDateFormat(DateTimeUtils.TIME_FORMAT_HHMM, Locale.ENGLISH);
        SimpleDateFormat sdf = new SimpleDateFormat(DateTimeUtils.TIME_FORMAT_HHMMAA, Locale.ENGLISH);

        try
        {
            date = sdf.parse(Time);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return "";
        }

        LogUtils.printVerbose(TAG, sdf.format(date) + " = " + inputtime.format(date));
        String ConvertedTime = "" + inputtime.format(date);

        return ConvertedTime;
    }

    /**
     * True when the device's automatic time setting is on. API 17 and later read
     * Settings.Global.AUTO_TIME; older versions read Settings.System.AUTO_TIME. A missing setting
     * defaults to 0, giving false.
     */
    public static boolean isTimeAutomatic(Context c)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
        {
            if (Settings.Global.getInt(c.getContentResolver(), Settings.Global.AUTO_TIME, 0) == 1)
                return true;
            else
                return false;
        }
        else
        {
            if (Settings.System.getInt(c.getContentResolver(), Settings.System.AUTO_TIME, 0) == 1)
                return true;
            else
                return false;
        }


    }

    /**
     * Reformats time from oldFormat to newFormat; for example, HH:mm:ss to hh:mm a turns
     * "18:45:00" into "06:45 PM". Returns "" on ParseException.
     */
    public static String SeperateTime(String time, String oldFormat, String hr, String newFormat)
    {
        String result = "";

        Date date = null;
        SimpleDateFormat formatter = new SimpleDateFormat(oldFormat, Locale.ENGLISH);

        try
        {
            date = formatter.parse(time);

            DateFormat outFormat = new SimpleDateFormat(newFormat, Locale.ENGLISH);
            String timeString = outFormat.format(date);

            LogUtils.printVerbose(TAG, "Time: " + timeString);

            result = timeString;

        }
        catch (ParseException e1)
        {
            e1.printStackTrace();
        }

        return result;
    }

    /**
     * Turns a date in the stored display pattern into yyyy-MM-dd for an API call. With the Nepali
     * calendar, the split parts go through DateConverter.getEnglishDate and the resulting Calendar
     * is formatted. Otherwise the string is simply reformatted. Any exception yields "".
     */
    public static String ConvertDateForAPIRequest(Context c, String inputDate)
    {
        String result = "";
        String fromFormat = DateTimeUtils.DATE_FORMAT_DDMMYYYY;

        fromFormat = new SharedPrefManager(c).GetSPDataString("SP_DATE_FORMAT", DATE_FORMAT_DDMMYYYY);

        try
        {
            String calCode = new SharedPrefManager(c).GetSPDataString("SP_CALENDAR_NAME", CALENDAR_GREGORIAN);

            switch (calCode)
            {
                case CALENDAR_NEPALI:

                    DateConverter dateConverter = new DateConverter();
                    // SeperateDate splits on "-" and knows only dd-MM-yyyy, MM-dd-yyyy and
                    // yyyy-MM-dd. For any other stored pattern the bundle has no keys, and getInt
                    // returns 0 for year, month and day.
                    Bundle bundle = SeperateDate(inputDate, fromFormat);

                    Calendar calendar = dateConverter.convertModelToCalendar(dateConverter.getEnglishDate(bundle.getInt(YEAR), bundle.getInt(MONTH), bundle.getInt(DAY)));

                    result = ConvertMiliSecondsToDate( calendar.getTimeInMillis(),DateTimeUtils.DATE_FORMAT_YYYYMMDD);

                    break;
                case CALENDAR_GREGORIAN:

                    result = DateTimeUtils.ConvertDateFormat(inputDate,fromFormat,DateTimeUtils.DATE_FORMAT_YYYYMMDD);

                    break;
                default:
                    try
                    {
                        result = DateTimeUtils.ConvertDateFormat(inputDate,fromFormat,DateTimeUtils.DATE_FORMAT_YYYYMMDD);
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    break;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Splits a "-"-separated date into integer year, month and day under the YEAR, MONTH and DAY
     * keys, choosing the part order from fromFormat. Values are kept as written, so the month
     * stays 1-based. Fewer than three parts throws ArrayIndexOutOfBoundsException; a non-numeric
     * part throws NumberFormatException.
     */
    private static Bundle SeperateDate(String inputDate, String fromFormat)
    {
        Bundle bundle = new Bundle();
        String[] strArr;
        strArr = inputDate.split("-");
        switch (fromFormat)
        {
            case DATE_FORMAT_DDMMYYYY:

                bundle.putInt(DAY, Integer.parseInt(strArr[0]));
                bundle.putInt(MONTH, Integer.parseInt(strArr[1]));
                bundle.putInt(YEAR, Integer.parseInt(strArr[2]));

                break;
            case DATE_FORMAT_MMDDYYYY:

                bundle.putInt(MONTH, Integer.parseInt(strArr[0]));
                bundle.putInt(DAY, Integer.parseInt(strArr[1]));
                bundle.putInt(YEAR, Integer.parseInt(strArr[2]));

                break;
            case DATE_FORMAT_YYYYMMDD:

                bundle.putInt(YEAR, Integer.parseInt(strArr[0]));
                bundle.putInt(MONTH, Integer.parseInt(strArr[1]));
                bundle.putInt(DAY, Integer.parseInt(strArr[2]));

                break;
        }

        return bundle;
    }

    /**
     * Takes a yyyy-MM-dd date and returns it in the stored display pattern, the reverse direction
     * of ConvertDateForAPIRequest(Context, String). With the Nepali calendar, the parts go through
     * DateConverter.getNepaliDate before formatting. Any exception yields "".
     */
    public static String ConvertDateFormat(Context c, String inputDate)
    {
        String result = "";
        String toFormat = DateTimeUtils.DATE_FORMAT_DDMMYYYY;

        toFormat = new SharedPrefManager(c).GetSPDataString("SP_DATE_FORMAT", DATE_FORMAT_DDMMYYYY);

        try
        {
            String calCode = new SharedPrefManager(c).GetSPDataString("SP_CALENDAR_NAME", CALENDAR_GREGORIAN);

            switch (calCode)
            {
                case CALENDAR_NEPALI:

                    DateConverter dateConverter = new DateConverter();
                    Bundle bundle = SeperateDate(inputDate,DATE_FORMAT_YYYYMMDD);

                    Calendar calendar = dateConverter.convertModelToCalendar(dateConverter.getNepaliDate(bundle.getInt(YEAR), bundle.getInt(MONTH), bundle.getInt(DAY)));

                    result = ConvertMiliSecondsToDate( calendar.getTimeInMillis(),toFormat);

                    break;
                case CALENDAR_GREGORIAN:

                    result = DateTimeUtils.ConvertDateFormat(inputDate,DateTimeUtils.DATE_FORMAT_YYYYMMDD,toFormat);

                    break;
                default:
                    try
                    {
                        result = DateTimeUtils.ConvertDateFormat(inputDate,DateTimeUtils.DATE_FORMAT_YYYYMMDD,toFormat);
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    break;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Converts HH:mm:ss to hh:mm a, so "14:30:00" gives "02:30 PM"; a parse failure returns "".
     */
    public static String ConvertTimeFormat(Context c, String inputDate)
    {
        Date date = null;
        SimpleDateFormat inputtime = new SimpleDateFormat(DateTimeUtils.TIME_FORMAT_HHMMSS, Locale.ENGLISH);
        SimpleDateFormat sdf = new SimpleDateFormat(DateTimeUtils.TIME_FORMAT_HHMMAA, Locale.ENGLISH);

        try
        {
            date = inputtime.parse(inputDate);
        }
        catch (ParseException e1)
        {
            e1.printStackTrace();
            return "";
        }

        System.out.println(date);
        System.out.println(sdf.format(date));

        return sdf.format(date);
    }

    /**
     * Parses date with fromFormat and renders it again with toFormat; "05-03-Y" going from
     * dd-MM-yyyy to yyyy-MM-dd gives "Y-03-05". Any exception returns "".
     */
    public static String ConvertDateFormat(String date, String fromFormat, String toFormat)
    {
        String formatedDate = "";

        try
        {
            Date d = null;

            SimpleDateFormat fromsdf = new SimpleDateFormat(fromFormat, Locale.ENGLISH);
            d = fromsdf.parse(date);

            SimpleDateFormat tosdf = new SimpleDateFormat(toFormat, Locale.ENGLISH);
            formatedDate = tosdf.format(d);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return formatedDate + "";
    }

    /**
     * Passes zeros for the second date, so no field is overridden.
     */
    public static String DisplayDateFormat(Context c,int day, int month, int year)
    {
        return DisplayDateFormat(c,day,month,year,0,0,0);

    }

    /**
     * Starts from now, sets day, zero-based month and year from the first triple, and formats the
     * result in the stored pattern. Each of day2, month2 and year2 replaces its field only when
     * positive. The time of day stays that of the call. Calendar is lenient, so day 31 in a 30-day
     * month rolls into the next month. Returns "" if the pattern is invalid.
     */
    public static String DisplayDateFormat(Context c,int day1, int month1, int year1, int day2, int month2, int year2)
    {
        String result = "";

        String format = new SharedPrefManager(c).GetSPDataString("SP_DATE_FORMAT", DATE_FORMAT_DDMMYYYY);
        Calendar calendar = Calendar.getInstance();

        calendar.set(Calendar.DAY_OF_MONTH,day1);
        calendar.set(Calendar.MONTH,month1);
        calendar.set(Calendar.YEAR, year1);

        if (day2 > 0)
            calendar.set(Calendar.DAY_OF_MONTH, day2);

        if (month2 > 0)
            calendar.set(Calendar.MONTH, month2);

        if (year2 > 0)
            calendar.set(Calendar.YEAR, year2);

        try
        {
            SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.ENGLISH);

            Date date = calendar.getTime();

            result = sdf.format(date);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Today in the stored display pattern and calendar.
     */
    public static String GetTodaysDate(Context context)
    {
        return GetTodayOrFutureOrPastDate(context,0);
    }
    /**
     * Shifts today by a signed day count and formats it with the stored pattern.
     */
    public static String GetTodayOrFutureOrPastDate(Context context, int daysToAddInCurDate)
    {
        String format = new SharedPrefManager(context).GetSPDataString("SP_DATE_FORMAT", DATE_FORMAT_DDMMYYYY);

        return GetTodayOrFutureOrPastDate(context,format,daysToAddInCurDate);
    }

    public static String GetTodaysDateForAPIRequest(Context context)
    {
        return GetTodaysDateForAPIRequest(context,0);
    }

    /**
     * Same offset logic, but always in yyyy-MM-dd; the stored calendar still applies, so with the
     * Nepali calendar the value comes from the DateConverter conversion.
     */
    public static String GetTodaysDateForAPIRequest(Context context, int daysToAddInCurDate)
    {
        String format = DATE_FORMAT_YYYYMMDD;

        return GetTodayOrFutureOrPastDate(context,format,daysToAddInCurDate);
    }

    /**
     * Current date and time in the fixed dd-MM-yyyy hh:mm a pattern, ignoring the stored pattern
     * but still following the stored calendar.
     */
    public static String GetTodaysDateTime(Context context)
    {
        String format = DATE_FORMAT_DDMMYYYY_HH_MM_AA;

        return GetTodayOrFutureOrPastDate(context,format,0);
    }

    /**
     * The date-time pattern is only the default. When SP_DATE_FORMAT is stored, that pattern is
     * used, so the output includes a time only if the stored pattern has one.
     */
    public static String GetTodayOrFutureOrPastDateTime(Context context, int daysToAddInCurDate)
    {
        String format = new SharedPrefManager(context).GetSPDataString("SP_DATE_FORMAT", DATE_FORMAT_DDMMYYYY_HH_MM_AA);

        return GetTodayOrFutureOrPastDate(context,format,daysToAddInCurDate);
    }

    /**
     * Shared core of the today helpers: shifts the current moment by daysToAddInCurDate (negative
     * for the past) and formats it. For the Nepali calendar, the shifted Calendar goes through
     * DateConverter.getNepaliDate and convertModelToCalendar, and the milliseconds of that
     * Calendar are formatted. Any other calendar name behaves like Gregorian. An exception returns
     * "".
     */
    private static String GetTodayOrFutureOrPastDate(Context context, String format, int daysToAddInCurDate)
    {
        String result = "";

        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.ENGLISH);
        Date date;
        Calendar calendar = Calendar.getInstance();

        try
        {
            String calCode = new SharedPrefManager(context).GetSPDataString("SP_CALENDAR_NAME", CALENDAR_GREGORIAN);

            switch (calCode)
            {
                case CALENDAR_NEPALI:

                    DateConverter dateConverter = new DateConverter();

                    calendar.add(Calendar.DAY_OF_MONTH, daysToAddInCurDate);
                    Calendar calendar1 = dateConverter.convertModelToCalendar(dateConverter.getNepaliDate(calendar));

                    // DateFormat.format accepts a Number and treats it as epoch milliseconds.
                    result = sdf.format(calendar1.getTimeInMillis());

                    break;
                case CALENDAR_GREGORIAN:


                    calendar.add(Calendar.DAY_OF_MONTH, daysToAddInCurDate);
                    date = calendar.getTime();
                    result = sdf.format(date);

                    break;
                default:

                    calendar.add(Calendar.DAY_OF_MONTH, daysToAddInCurDate);
                    date = calendar.getTime();
                    result = sdf.format(date);

                    break;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Same as isDateBetween(String, String, String, String), with the pattern fixed to yyyy-MM-dd.
     */
    public static boolean isDateBetween(Context context, String startDate, String currentDate, String endDate)
    {
        boolean result = false;
        Date CurDate = null;
        Date StartDate = null;
        Date EndDate = null;

        try
        {
            SimpleDateFormat sdf1 = new SimpleDateFormat(DATE_FORMAT_YYYYMMDD, Locale.ENGLISH);
            StartDate = sdf1.parse(startDate);
            CurDate = sdf1.parse(currentDate);
            EndDate = sdf1.parse(endDate);

            LogUtils.printVerbose(TAG, sdf1.format(StartDate));
            LogUtils.printVerbose(TAG, sdf1.format(CurDate));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        if ((EndDate.compareTo(StartDate) >= 0) && (EndDate.compareTo(CurDate) <= 0))
        {
            result = true;
        }

        return result;
    }

    /**
     * Parses givenDate with the stored display pattern; on failure it returns the current time,
     * like the pattern-taking overload.
     */
    public static Date ConvertStringtoDate(Context context, String givenDate)
    {
        String dateFormat = new SharedPrefManager(context).GetSPDataString("SP_DATE_FORMAT", DATE_FORMAT_DDMMYYYY);
        Date date = new Date();

        try
        {
            SimpleDateFormat format = new SimpleDateFormat(dateFormat, Locale.ENGLISH);
            date = format.parse(givenDate);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return date;
    }

    /**
     * Epoch milliseconds of the date parsed with the stored pattern, which is local midnight for a
     * date-only pattern, or 0 on failure.
     */
    public static long ConvertDateToMiliSeconds(Context context, String date)
    {
        String dateFormat = new SharedPrefManager(context).GetSPDataString("SP_DATE_FORMAT", DATE_FORMAT_DDMMYYYY);

        long time = 0;

        try
        {
            SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.ENGLISH);
            Date d = sdf.parse(date);

            time = d.getTime();

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return time;
    }

    /**
     * Formats epoch milliseconds in the stored pattern and calendar; a zero or negative time
     * returns "--".
     */
    public static String ConvertMiliSecondsToDate(Context context, long time)
    {
        String dateFormat = new SharedPrefManager(context).GetSPDataString("SP_DATE_FORMAT", DATE_FORMAT_DDMMYYYY);
        String result = "--";

        if (time > 0)
            result = ConvertMiliSecondsToDate(context,time,dateFormat,0);

        return result;

    }

    /**
     * Same as above, with addNumberOfDays added first; only a positive offset has any effect.
     */
    public static String ConvertMiliSecondsToDate(Context context, long time,int addNumberOfDays)
    {
        String dateFormat = new SharedPrefManager(context).GetSPDataString("SP_DATE_FORMAT", DATE_FORMAT_DDMMYYYY);
        String result = "--";

        if (time > 0)
            result = ConvertMiliSecondsToDate(context,time,dateFormat,addNumberOfDays);

        return result;
    }

    /**
     * Epoch milliseconds to yyyy-MM-dd for an API, still following the stored calendar; a time of
     * 0 or less gives "--".
     */
    public static String ConvertDateForAPIRequest(Context context, long time)
    {
        String result = "--";

        if (time > 0)
            result = ConvertMiliSecondsToDate(context,time,DATE_FORMAT_YYYYMMDD,0);

        return result;

    }

    /**
     * Same, after adding a positive day offset; a zero or negative offset leaves the date
     * unchanged.
     */
    public static String ConvertDateForAPIRequest(Context context, long time, int daysToAddInSpecFromDate)
    {
        String result = "--";

        if (time > 0)
            result = ConvertMiliSecondsToDate(context,time,DATE_FORMAT_YYYYMMDD,daysToAddInSpecFromDate);

        return result;
    }

    /**
     * Common formatter for the millisecond overloads. An empty or null pattern falls back to the
     * stored one. The time is loaded into a Calendar and a positive day offset is added; negative
     * offsets are ignored. For the Nepali calendar, the instant is then replaced by
     * DateConverter's Nepali date. If a step throws, the exception is printed and the Calendar's
     * current state is still formatted.
     */
    private static String ConvertMiliSecondsToDate(Context context, long time, String dateFormat,int daysToAddInSpecFromDate)
    {
        if (Smart.isStringNullOrEmpty(dateFormat))
            dateFormat = new SharedPrefManager(context).GetSPDataString("SP_DATE_FORMAT", DATE_FORMAT_DDMMYYYY);

        String result = "--";

        if (time > 0)
        {
            SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.ENGLISH);

            Calendar calendar = Calendar.getInstance();

            try
            {
                String calCode = new SharedPrefManager(context).GetSPDataString("SP_CALENDAR_NAME", CALENDAR_GREGORIAN);

                switch (calCode)
                {
                    case CALENDAR_NEPALI:

                        calendar.setTimeInMillis(time);

                        if (daysToAddInSpecFromDate > 0)
                            calendar.add(Calendar.DAY_OF_MONTH,daysToAddInSpecFromDate);

                        DateConverter dateConverter = new DateConverter();
                        // getNepaliDate takes the already shifted Calendar, and the millisecond
                        // value of the Calendar built from its model replaces the instant before
                        // formatting.
                        calendar.setTimeInMillis(dateConverter.convertModelToCalendar(dateConverter.getNepaliDate(calendar)).getTimeInMillis());

                        break;
                    case CALENDAR_GREGORIAN:

                        calendar.setTimeInMillis(time);

                        if (daysToAddInSpecFromDate > 0)
                            calendar.add(Calendar.DAY_OF_MONTH,daysToAddInSpecFromDate);

                        break;
                    default:

                        calendar.setTimeInMillis(time);

                        if (daysToAddInSpecFromDate > 0)
                            calendar.add(Calendar.DAY_OF_MONTH,daysToAddInSpecFromDate);

                        break;
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            result = sdf.format(calendar.getTime());
        }

        return result;
    }

    /**
     * Formats epoch milliseconds with an explicit pattern, without consulting stored settings or
     * the calendar system; a time of 0 or less prints "--".
     */
    public static String ConvertMiliSecondsToDate(long time,String dateFormat)
    {
        String result = "--";

        if (time > 0)
        {
            SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.ENGLISH);

            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(time);

            Date date = calendar.getTime();
            result = sdf.format(date);
        }

        return result;
    }

    /**
     * Same steps as ConvertMiliSecondsToDate(long, String); the pattern decides whether a date or
     * a time appears.
     */
    public static String ConvertMiliSecondsToTime(long time, String dateFormat)
    {
        String result = "--";

        if (time > 0)
        {
            SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.ENGLISH);

            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(time);

            Date date = calendar.getTime();
            result = sdf.format(date);
        }

        return result;
    }

    /**
     * Day difference as in DateDiff(String, String, String), but both strings are parsed with the
     * stored display pattern; 0 on failure.
     */
    public static long DateDiff(Context context, String date1, String date2)
    {
        long diff = 0;
        String format = new SharedPrefManager(context).GetSPDataString("SP_DATE_FORMAT", DATE_FORMAT_DDMMYYYY);

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.ENGLISH);
        try
        {
            Date d1 = simpleDateFormat.parse(date1);
            Date d2 = simpleDateFormat.parse(date2);
            //in milliseconds
            diff = d2.getTime() - d1.getTime();

            LogUtils.printVerbose(TAG, "Days: " + TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
    }

    /**
     * Returns date1 minus date2 as hours:minutes, with minutes not padded: 90 minutes gives "1:30"
     * and 65 minutes gives "1:5". Both parts truncate toward zero, so when date1 is earlier they
     * come out negative; -90 minutes gives "-1:-30". Returns "" on failure.
     */
    public static String GetTimeDifferenceInHrs(String date1, String date2, String format)
    {
        String result = "";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.ENGLISH);
        try
        {
            Date d1 = simpleDateFormat.parse(date1);
            Date d2 = simpleDateFormat.parse(date2);
            //in milliseconds
            long diff = d1.getTime() - d2.getTime();

            LogUtils.printVerbose("Date1", "" + d1.getTime());
            LogUtils.printVerbose("Date2", "" + d2.getTime());
            int diffHours = (int) (diff / (60 * 60 * 1000));
            int diffMinutes = (int) (diff / (60 * 1000)) % 60;


            result = diffHours + ":" + diffMinutes;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * True when both dd-MM-yyyy strings parse to the same instant; false when they differ or when
     * either fails to parse. The parser is lenient, so "32-01-Y" rolls into the next month and
     * equals "01-02-Y".
     */
    public static boolean CompareTwoDate(String date1, String date2)
    {
        boolean result = false;

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DATE_FORMAT_DDMMYYYY, Locale.ENGLISH);

        try
        {
            Date d1 = simpleDateFormat.parse(date1);
            Date d2 = simpleDateFormat.parse(date2);

            result = d1.equals(d2);
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }

        return result;
    }
}
