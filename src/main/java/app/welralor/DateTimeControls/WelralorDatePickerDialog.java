/*
 * Chooses and shows a date picker from the calendar type stored in shared preferences: a
 * CustomDatePickerDialog for Gregorian dates, or the hornet DatePickerDialog for "nepali". Callers
 * configure the initial date, title, limits, and either a target view or a DateListener before
 * calling PickerDialog, which reads those fields when it builds the chosen picker. Both pickers
 * pass the picked year, month and day to the same rule. When dateControlView is set, the formatted
 * text is written into it; otherwise mDateListener is called.
 */
package app.welralor.DateTimeControls;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import app.welralor.R;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.SharedPrefManager;
import app.welralor.controls.CustomTextView;

import com.hornet.dateconverter.DateConverter;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class WelralorDatePickerDialog {

    public interface DateListener{
        public void onDateSetListener(int Year,int Month,int Day);
    }

    /**
     * Used only when dateControlView is null; it then receives the picker's year, month and day
     * unformatted.
     */
    private DateListener mDateListener;

    public void setmDateListener(DateListener dateListener)
    {
        mDateListener=dateListener;
    }

    private int mSelectedYear = 0;
    private int mSelectedMonth = 0;
    private int mSelctedDate = 0;
    private String Title = "";
    private boolean minDate = true;
    private boolean maxDate = false;
    private long minDateLong = 0;
    private long maxDateLong = 0;
    private boolean minDateWithoutConfig = false;
    private boolean maxDateWithoutConfig = false;
    /**
     * When set, it takes precedence over mDateListener as the destination of the picked date.
     */
    private View dateControlView;

    public void setmSelectedYear(int mSelectedYear) {
        this.mSelectedYear = mSelectedYear;
    }

    public void setmSelectedMonth(int mSelectedMonth) {
        this.mSelectedMonth = mSelectedMonth;
    }

    public void setmSelctedDate(int mSelctedDate) {
        this.mSelctedDate = mSelctedDate;
    }

    public void setMinDate(boolean minDate) {
        this.minDate = minDate;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setMaxDate(boolean maxDate) {
        this.maxDate = maxDate;
    }

    public void setMinDateLong(long minDateLong) {
        this.minDateLong = minDateLong;
    }

    public void setMaxDateLong(long maxDateLong) {
        this.maxDateLong = maxDateLong;
    }

    public void setMinDateWithoutConfig(boolean minDateWithoutConfig) {
        this.minDateWithoutConfig = minDateWithoutConfig;
    }

    public void setMaxDateWithoutConfig(boolean maxDateWithoutConfig) {
        this.maxDateWithoutConfig = maxDateWithoutConfig;
    }

    private Date SelectedDate;

    public void setSelectedDate(Date selectedDate) {
        SelectedDate = selectedDate;
    }

    public void setDateControlView(View dateControlView) {
        this.dateControlView = dateControlView;
    }

    public WelralorDatePickerDialog() {
    }

    public void PickerDialog(final Context context, final FragmentManager fragmentManager) {

        // The "gregorian" default applies when no calendar type has been stored.
        String calendarType = new SharedPrefManager(context).GetSPDataString("SP_CALENDAR_NAME", "gregorian");

        // The value is trimmed but matched case-sensitively. Any other value, including a
        // different case, falls back to the Gregorian picker.
        switch (calendarType.trim()) {
            case "gregorian":
                GregorianDatePicker(context, fragmentManager);
                break;
            case "nepali":
                BikarmSavantDatePicker(context, fragmentManager);
                break;
            default:
                GregorianDatePicker(context, fragmentManager);
                break;
        }
    }

    private void BikarmSavantDatePicker(final Context context, final FragmentManager fragmentManager) {
        com.hornet.dateconverter.DatePicker.DatePickerDialog datePickerDialog = com.hornet.dateconverter.DatePicker.DatePickerDialog.newInstance(new com.hornet.dateconverter.DatePicker.DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(com.hornet.dateconverter.DatePicker.DatePickerDialog datePickerDialog, int year, int month, int day) {
                LogUtils.printVerbose("Date--BS--", year + "----" + month + "----" + day);
                if (dateControlView != null) {
                    SetDateOnView(context,year, month, day);
                } else {
                    mDateListener.onDateSetListener(year,month,day);
                }
            }
        });

        // Scroll orientation follows the version: VERSION_1 scrolls horizontally, any other
        // version vertically.
        datePickerDialog.setVersion(com.hornet.dateconverter.DatePicker.DatePickerDialog.Version.VERSION_1);

        if (datePickerDialog.getVersion() == com.hornet.dateconverter.DatePicker.DatePickerDialog.Version.VERSION_1) {
            datePickerDialog.setScrollOrientation(com.hornet.dateconverter.DatePicker.DatePickerDialog.ScrollOrientation.HORIZONTAL);
        } else {
            datePickerDialog.setScrollOrientation(com.hornet.dateconverter.DatePicker.DatePickerDialog.ScrollOrientation.VERTICAL);
        }

        datePickerDialog.setAccentColor(context.getResources().getColor(R.color.colorAccent));
        // Limits follow the same rules as in CustomDatePickerDialog. Each millisecond value is
        // first set on a Calendar and converted with DateConverter.getNepaliDate before it is
        // passed to the picker.
        if (minDate) {
            Calendar calendar = Calendar.getInstance();
            if (!minDateWithoutConfig) {
                // Example: TimeEntryDuration "2" sets the lower limit to the current time minus
                // 100 ms minus 172,800,000 ms. An unparsable preference throws
                // NumberFormatException.
                if (minDateLong == 0) {
                    calendar.setTimeInMillis(System.currentTimeMillis() - 100 - TimeUnit.MILLISECONDS.convert(Integer.parseInt(new SharedPrefManager(context).GetSPDataString("TimeEntryDuration", "0")), TimeUnit.DAYS));
                    datePickerDialog.setMinDate(new DateConverter().getNepaliDate(calendar));
                } else {
                    calendar.setTimeInMillis(minDateLong - TimeUnit.MILLISECONDS.convert(Integer.parseInt(new SharedPrefManager(context).GetSPDataString("TimeEntryDuration", "0")), TimeUnit.DAYS));
                    datePickerDialog.setMinDate(new DateConverter().getNepaliDate(calendar));
                }
            } else {
                calendar.setTimeInMillis(minDateLong);
                datePickerDialog.setMinDate(new DateConverter().getNepaliDate(calendar));
            }
        }
        if (maxDate) {
            // A zero maxDateLong caps the range at DateConverter's current date.
            if (maxDateLong == 0) {
                datePickerDialog.setMaxDate(new DateConverter().getTodayNepaliDate());
            } else {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(maxDateLong);
                datePickerDialog.setMaxDate(new DateConverter().getNepaliDate(calendar));
            }
        }

        datePickerDialog.show(fragmentManager, "DatePicker");
    }

    private void GregorianDatePicker(final Context context, final FragmentManager fragmentManager) {

        // Every setting is copied at this point, so changes made on this object after PickerDialog
        // returns do not reach the shown dialog.
        CustomDatePickerDialog dateDialog = new CustomDatePickerDialog();
        dateDialog.setMinDate(minDate);
        dateDialog.setMaxDate(maxDate);
        dateDialog.setMinDateLong(minDateLong);
        dateDialog.setMaxDateLong(maxDateLong);
        dateDialog.setMinDateWithoutConfig(minDateWithoutConfig);
        dateDialog.setMaxDateWithoutConfig(maxDateWithoutConfig);
        dateDialog.setSelectedDate(SelectedDate);
        dateDialog.setTitle(Title);
        dateDialog.setmSelctedDate(mSelctedDate);
        dateDialog.setmSelectedMonth(mSelectedMonth);
        dateDialog.setmSelectedYear(mSelectedYear);
        dateDialog.show(fragmentManager, "datePicker");
        // The listener is attached after show. show only commits the fragment transaction, and
        // onCreateDialog, which passes the listener to the platform dialog, runs later.
        dateDialog.setonDateSetListener(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                LogUtils.printVerbose("Date--AD--", year + "----" + month + "----" + day);
                if (dateControlView != null) {
                    SetDateOnView(context,year, month, day);
                } else {
                    mDateListener.onDateSetListener(year,month,day);
                }
            }
        });
    }

    /**
     * Day, month and year reach DisplayDateFormat in that order. EditText is a TextView subclass,
     * so for an EditText both the first and the last check match and the same text is set twice.
     */
    private void SetDateOnView(Context context,int Year,int Month, int Day) {
        if (dateControlView instanceof TextView) {
            ((TextView) dateControlView).setText(DateTimeUtils.DisplayDateFormat(context, Day, Month, Year));
        }

        if (dateControlView instanceof CustomTextView) {
            ((CustomTextView) dateControlView).setText(DateTimeUtils.DisplayDateFormat(context, Day, Month, Year));
        }

        if (dateControlView instanceof EditText) {
            ((EditText) dateControlView).setText(DateTimeUtils.DisplayDateFormat(context, Day, Month, Year));
        }
    }

}
