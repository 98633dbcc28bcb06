/*
 * Dialog fragment that builds a platform DatePickerDialog from preset fields: an initial date, a
 * title, and optional lower and upper date limits. Callers set the fields and the listener through
 * the setters before the fragment is shown, because onCreateDialog reads them only when it builds
 * the dialog. The lower limit can reach back by a number of days read from shared preferences.
 */
package app.welralor.DateTimeControls;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import app.welralor.common.SharedPrefManager;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class CustomDatePickerDialog extends DialogFragment {
    private int mSelectedYear=0;
    private int mSelectedMonth=0;
    private int mSelctedDate=0;
    private String Title="";
    /**
     * On by default, so a lower date limit is applied unless a caller turns it off.
     */
    private boolean minDate=true;
    private boolean maxDate=false;
    /**
     * Zero means unset. The lower limit is then based on the current time, and a zero maxDateLong
     * caps the upper limit at the current time.
     */
    private long minDateLong=0;
    private long maxDateLong=0;
    private boolean minDateWithoutConfig=false;
    private boolean maxDateWithoutConfig=false;

    public void setmSelectedYear(int mSelectedYear) {
        this.mSelectedYear = mSelectedYear;
    }

    public void setmSelectedMonth(int mSelectedMonth) {
        this.mSelectedMonth = mSelectedMonth;
    }

    public void setmSelctedDate(int mSelctedDate) {
        this.mSelctedDate = mSelctedDate;
    }

    private DatePickerDialog.OnDateSetListener mDateSetListener;

    public void setonDateSetListener(DatePickerDialog.OnDateSetListener mDateSetListener)
    {
        this.mDateSetListener=mDateSetListener;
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

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Calendar calendar = Calendar.getInstance();
        // A zero year or day falls back to today. Month is zero-based like Calendar.MONTH, so a
        // January month (0) is a valid value and is not treated as unset.
        if(mSelectedYear==0||mSelctedDate==0)
        {
            mSelectedYear=calendar.get(Calendar.YEAR);
            mSelectedMonth=calendar.get(Calendar.MONTH);
            mSelctedDate=calendar.get(Calendar.DAY_OF_MONTH);
        }
        // An explicit Date overrides both the preset fields and the today fallback, because it is
        // applied after them.
        if(SelectedDate!=null) {
            Calendar selectedCalCalendar=Calendar.getInstance();
            selectedCalCalendar.setTime(SelectedDate);
            mSelectedYear=selectedCalCalendar.get(Calendar.YEAR);
            mSelectedMonth=selectedCalCalendar.get(Calendar.MONTH);
            mSelctedDate=selectedCalCalendar.get(Calendar.DAY_OF_MONTH);
        }
        // The listener is handed over by reference here, so it must be set before the fragment
        // creates its dialog.
        DatePickerDialog dialog= new DatePickerDialog(getActivity(),mDateSetListener,mSelectedYear,mSelectedMonth,mSelctedDate);
        dialog.setTitle(Title);
        // minimum date is moved back by the configured time entry duration (days) unless disabled
        if(minDate) {
            if(!minDateWithoutConfig) {
                // Example: with TimeEntryDuration "3", the limit is the current time minus 100 ms
                // minus 259,200,000 ms (three days). A non-zero minDateLong replaces the current
                // time and drops the 100 ms. A non-numeric preference makes Integer.parseInt throw
                // NumberFormatException.
                if(minDateLong==0)
                    dialog.getDatePicker().setMinDate(System.currentTimeMillis() - 100 - TimeUnit.MILLISECONDS.convert(Integer.parseInt(new SharedPrefManager(getActivity()).GetSPDataString("TimeEntryDuration", "0")), TimeUnit.DAYS));
                else
                    dialog.getDatePicker().setMinDate(minDateLong - TimeUnit.MILLISECONDS.convert(Integer.parseInt(new SharedPrefManager(getActivity()).GetSPDataString("TimeEntryDuration", "0")), TimeUnit.DAYS));

            }
            else
                dialog.getDatePicker().setMinDate(minDateLong);
        }
        // The upper limit is applied only when maxDate is true; a zero maxDateLong caps it at the
        // moment the dialog is built.
        if(maxDate)
        {
            if(maxDateLong==0)
                dialog.getDatePicker().setMaxDate(new Date().getTime());
            else
                dialog.getDatePicker().setMaxDate(maxDateLong);
        }
        dialog.dismiss();
        return dialog;
    }
}
