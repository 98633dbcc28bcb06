/*
 * Picks either a Nepali-calendar or a Gregorian date picker from the calendar name kept in shared
 * preferences, then sends the chosen date into a bound text view or to a callback. Callers set the
 * initial date, range options, title and either a view or a DateListener, then call PickerDialog.
 * The Nepali path configures the dateconverter library's picker directly, converting each bound
 * with DateConverter. The Gregorian path copies every setting into CustomDatePickerDialog and
 * shows it. Both paths apply the same TimeEntryDuration rule to the lower bound.
 */
package app.melvavan.effezzientordermodulelibrary.DateTimeControls;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import app.melvavan.effezzientordermodulelibrary.R;
import app.melvavan.effezzientordermodulelibrary.common.LogUtils;
import app.melvavan.effezzientordermodulelibrary.common.SharedPrefManager;
import app.melvavan.effezzientordermodulelibrary.controls.CustomTextView;

import com.hornet.dateconverter.DateConverter;
import com.hornet.dateconverter.DatePicker.DatePickerDialog;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class WelralorDatePickerDialog {
    private int mSelectedYear = 0;
    private int mSelectedMonth = 0;
    private int mSelctedDate = 0;
    private Date SelectedDate;//selected date
    /**
     * Receives the date only when dateControlView is null, so one of the two must be set before a
     * date is picked.
     */
    private DateListener mDateListener;
    private String Title = "";
    /**
     * Same meaning as in CustomDatePickerDialog: the minimum is on by default, and zero long
     * bounds mean the bound is taken relative to now.
     */
    private boolean minDate = true;
    private boolean maxDate = false;
    private long minDateLong = 0;
    private long maxDateLong = 0;
    private boolean minDateWithoutConfig = false;
    private boolean maxDateWithoutConfig = false;
    /**
     * When set, a picked date is formatted and written into this view instead of going to
     * mDateListener.
     */
    private View dateControlView;

    public void setmDateListener(DateListener listener) {
        this.mDateListener = listener;
    }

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

    public void setSelectedDate(Date selectedDate) {
        SelectedDate = selectedDate;
    }

    public void setDateControlView(View dateControlView) {
        this.dateControlView = dateControlView;
    }

    public void PickerDialog(final Context context, FragmentManager fragmentManager) {
        // The value is trimmed before matching; only "nepali" selects the Nepali picker, and any
        // other value, including the "gregorian" default used when nothing is stored, falls
        // through to the Gregorian picker.
        String calander = new SharedPrefManager(context).GetSPDataString("SP_CALENDAR_NAME", "gregorian").trim();
        switch (calander) {
            case "nepali":
                BikarmSavantDatePicker(context, fragmentManager);
                break;
            case "gregorian":
            default:
                GregorianDatePicker(context, fragmentManager);
                break;
        }
    }

    private void BikarmSavantDatePicker(final Context context, FragmentManager fragmentManager) {
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                LogUtils.printVerbose("Date--BS--", year + "----" + monthOfYear + "----" + dayOfMonth);
                // The bound view takes priority over the listener, the same as on the Gregorian
                // path.
                if (dateControlView != null)
                    SetDateOnView(context, year, monthOfYear, dayOfMonth);
                else
                    mDateListener.onDateSetListener(year, monthOfYear, dayOfMonth);
            }
        });
        datePickerDialog.setVersion(DatePickerDialog.Version.VERSION_1);
        if (datePickerDialog.getVersion() == DatePickerDialog.Version.VERSION_1) {
            datePickerDialog.setScrollOrientation(DatePickerDialog.ScrollOrientation.HORIZONTAL);
        } else {
            datePickerDialog.setScrollOrientation(DatePickerDialog.ScrollOrientation.VERTICAL);
        }
        datePickerDialog.setAccentColor(context.getResources().getColor(R.color.colorAccent));

        // Each bound is computed as a Gregorian instant in a Calendar and then converted with
        // getNepaliDate before being passed to this picker. With no fixed minimum the lower bound
        // is now minus 100 ms minus TimeEntryDuration days; for example a stored "2" moves it
        // 172800000 ms back.
        if (minDate) {
            Calendar minCalendar = Calendar.getInstance();
            if (!minDateWithoutConfig) {
                if (minDateLong == 0) {
                    minCalendar.setTimeInMillis((System.currentTimeMillis() - 100) - TimeUnit.MILLISECONDS.convert(Integer.parseInt(new SharedPrefManager(context).GetSPDataString("TimeEntryDuration", "0")), TimeUnit.DAYS));
                    datePickerDialog.setMinDate(new DateConverter().getNepaliDate(minCalendar));
                } else {
                    minCalendar.setTimeInMillis(minDateLong - TimeUnit.MILLISECONDS.convert(Integer.parseInt(new SharedPrefManager(context).GetSPDataString("TimeEntryDuration", "0")), TimeUnit.DAYS));
                    datePickerDialog.setMinDate(new DateConverter().getNepaliDate(minCalendar));
                }
            } else {
                // Without config, minDateLong is converted unchanged.
                minCalendar.setTimeInMillis(minDateLong);
                datePickerDialog.setMinDate(new DateConverter().getNepaliDate(minCalendar));
            }
        }
        if (maxDate) {
            if (maxDateLong == 0) {
                // With no fixed maximum, the picker is capped at today's Nepali date.
                datePickerDialog.setMaxDate(new DateConverter().getTodayNepaliDate());
            } else {
                Calendar maxCalendar = Calendar.getInstance();
                maxCalendar.setTimeInMillis(maxDateLong);
                datePickerDialog.setMaxDate(new DateConverter().getNepaliDate(maxCalendar));
            }
        }
        datePickerDialog.show(fragmentManager, "DatePicker");
    }

    private void GregorianDatePicker(final Context context, FragmentManager fragmentManager) {
        // Every field, including the selected date and title, is copied onto a new fragment, and
        // its onCreateDialog applies the range and initial-date rules.
        CustomDatePickerDialog alertDialog = new CustomDatePickerDialog();
        alertDialog.setMinDate(minDate);
        alertDialog.setMaxDate(maxDate);
        alertDialog.setMinDateLong(minDateLong);
        alertDialog.setMaxDateLong(maxDateLong);
        alertDialog.setMinDateWithoutConfig(minDateWithoutConfig);
        alertDialog.setMaxDateWithoutConfig(maxDateWithoutConfig);
        alertDialog.setSelectedDate(SelectedDate);
        alertDialog.setTitle(Title);
        alertDialog.setmSelctedDate(mSelctedDate);
        alertDialog.setmSelectedMonth(mSelectedMonth);
        alertDialog.setmSelectedYear(mSelectedYear);
        alertDialog.show(fragmentManager, "datePicker");
        // The fragment reads this listener only in onCreateDialog, which runs when the show
        // transaction executes, not inside the show call itself.
        alertDialog.setonDateSetListener(new android.app.DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(android.widget.DatePicker view, int year, int month, int dayOfMonth) {
                LogUtils.printVerbose("Date--AD--", year + "----" + month + "----" + dayOfMonth);
                if (dateControlView != null)
                    SetDateOnView(context, year, month, dayOfMonth);
                else
                    mDateListener.onDateSetListener(year, month, dayOfMonth);
            }
        });
    }

    /**
     * Callback for callers that bind no view; it gets year, month and day exactly as the active
     * picker reported them.
     */
    public interface DateListener {
        void onDateSetListener(int year, int monthOfYear, int dayOfMonth);
    }

    /**
     * Formats the date with DateTimeUtils.DisplayDateFormat in day, month, year argument order and
     * sets it as the view's text; a view of any other type is left untouched.
     */
    private void SetDateOnView(Context context, int year, int monthOfYear, int dayOfMonth) {
        if (dateControlView instanceof TextView)
            ((TextView) dateControlView).setText(DateTimeUtils.DisplayDateFormat(context, dayOfMonth, monthOfYear, year));
        if (dateControlView instanceof CustomTextView)
            ((CustomTextView) dateControlView).setText(DateTimeUtils.DisplayDateFormat(context, dayOfMonth, monthOfYear, year));
        if (dateControlView instanceof EditText)
            ((EditText) dateControlView).setText(DateTimeUtils.DisplayDateFormat(context, dayOfMonth, monthOfYear, year));
    }
}
