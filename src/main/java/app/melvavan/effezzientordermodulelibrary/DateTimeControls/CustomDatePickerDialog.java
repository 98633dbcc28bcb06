/*
 * Shows the platform date picker as a DialogFragment whose initial date and selectable range come
 * from setters called before it is shown. onCreateDialog reads these fields once to build the
 * DatePickerDialog, so a setter called after the dialog is built does not change it. The lower
 * bound can be pushed back by a number of days read from shared preferences under
 * TimeEntryDuration, and the chosen date goes to the stored OnDateSetListener.
 */
package app.melvavan.effezzientordermodulelibrary.DateTimeControls;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import app.melvavan.effezzientordermodulelibrary.common.SharedPrefManager;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class CustomDatePickerDialog extends DialogFragment {
    /**
     * Year, zero-based month and day of month for the initial selection, used only when
     * SelectedDate is null.
     */
    private int mSelectedYear = 0;
    private int mSelectedMonth = 0;
    private int mSelctedDate = 0;
    private Date SelectedDate;//selected date
    private DatePickerDialog.OnDateSetListener mDateSetListener;
    private String Title = "";
    /**
     * Range switches: the minimum is on by default and the maximum off; a zero minDateLong or
     * maxDateLong means the bound is taken from the current time instead of a fixed
     * epoch-millisecond value.
     */
    private boolean minDate = true;
    private boolean maxDate = false;
    private long minDateLong = 0;
    private long maxDateLong = 0;
    /**
     * When true, minDateLong is used as the lower bound as it stands, with no preference days
     * taken off.
     */
    private boolean minDateWithoutConfig = false;
    private boolean maxDateWithoutConfig = false;

    public void setmSelectedYear(int mSelectedYear) {
        this.mSelectedYear = mSelectedYear;
    }

    public void setmSelectedMonth(int mSelectedMonth) {
        this.mSelectedMonth = mSelectedMonth;
    }

    public void setmSelctedDate(int mSelctedDate) {
        this.mSelctedDate = mSelctedDate;
    }

    public void setonDateSetListener(DatePickerDialog.OnDateSetListener listener) {
        this.mDateSetListener = listener;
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

    @androidx.annotation.NonNull
    @Override
    public Dialog onCreateDialog(@androidx.annotation.Nullable Bundle savedInstanceState) {
        final Calendar c = Calendar.getInstance();
        // A zero in year or day counts as unset, and all three are replaced by today's date.
        // Month is zero-based, so 0 is January.
        if (mSelectedYear == 0 || mSelctedDate == 0) {
            mSelectedYear = c.get(Calendar.YEAR);
            mSelectedMonth = c.get(Calendar.MONTH);
            mSelctedDate = c.get(Calendar.DAY_OF_MONTH);
        }
        // A non-null SelectedDate overrides the separate year, month and day fields, including
        // ones just filled from today.
        if (SelectedDate != null){
            Calendar cal=Calendar.getInstance();
            cal.setTime(SelectedDate);
            mSelectedYear=cal.get(Calendar.YEAR);
            mSelectedMonth=cal.get(Calendar.MONTH);
            mSelctedDate=cal.get(Calendar.DAY_OF_MONTH);
        }
        DatePickerDialog alertDialog = new DatePickerDialog(getActivity(), mDateSetListener, mSelectedYear, mSelectedMonth, mSelctedDate);
        alertDialog.setTitle(Title);
        if (minDate) {
            if (!minDateWithoutConfig) {
                // With no fixed minimum the bound is now minus 100 ms minus TimeEntryDuration
                // days; for example a stored "3" gives now - 100 - 259200000 ms, letting the user
                // go back three days. A stored value that is not an integer makes parseInt throw
                // while the dialog is being built.
                if (minDateLong == 0)
                    alertDialog.getDatePicker().setMinDate((System.currentTimeMillis() - 100) - TimeUnit.MILLISECONDS.convert(Integer.parseInt(new SharedPrefManager(getActivity()).GetSPDataString("TimeEntryDuration", "0")), TimeUnit.DAYS));
                else
                    alertDialog.getDatePicker().setMinDate(minDateLong - TimeUnit.MILLISECONDS.convert(Integer.parseInt(new SharedPrefManager(getActivity()).GetSPDataString("TimeEntryDuration", "0")), TimeUnit.DAYS));
            } else
                alertDialog.getDatePicker().setMinDate(minDateLong);
        }
        if (maxDate) {
            // With no fixed maximum, the current instant caps the picker, so future days cannot be
            // chosen.
            if (maxDateLong == 0)
                alertDialog.getDatePicker().setMaxDate(new Date().getTime());
            else
                alertDialog.getDatePicker().setMaxDate(maxDateLong);
        }
        alertDialog.dismiss();
        return alertDialog;
    }
}
