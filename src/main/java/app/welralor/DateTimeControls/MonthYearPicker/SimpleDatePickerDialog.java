package app.welralor.DateTimeControls.MonthYearPicker;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;

import java.text.DateFormatSymbols;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

/**
 * Dialog that picks a month and a year with two wheels. OK reports the year and the zero-based
 * month (as Calendar.MONTH counts) to the OnDateSetListener.
 */
public class SimpleDatePickerDialog extends AlertDialog implements DialogInterface.OnClickListener {

    private static final int YEARS_BACK = 50;
    private static final int YEARS_AHEAD = 50;

    private final OnDateSetListener mDateSetListener;
    private final NumberPicker mMonthPicker;
    private final NumberPicker mYearPicker;

    /**
     * @param monthOfYear zero-based, as Calendar.MONTH
     */
    public SimpleDatePickerDialog(Context context, OnDateSetListener listener, int year, int monthOfYear) {
        super(context);
        mDateSetListener = listener;

        mMonthPicker = new NumberPicker(context);
        mMonthPicker.setMinValue(0);
        mMonthPicker.setMaxValue(11);
        // getShortMonths has a thirteenth, empty entry for lunar calendars.
        mMonthPicker.setDisplayedValues(Arrays.copyOf(new DateFormatSymbols(Locale.getDefault()).getShortMonths(), 12));
        mMonthPicker.setValue(monthOfYear);

        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        mYearPicker = new NumberPicker(context);
        mYearPicker.setMinValue(Math.min(year, currentYear - YEARS_BACK));
        mYearPicker.setMaxValue(Math.max(year, currentYear + YEARS_AHEAD));
        mYearPicker.setWrapSelectorWheel(false);
        mYearPicker.setValue(year);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        layout.addView(mMonthPicker);
        layout.addView(mYearPicker);
        setView(layout);

        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), this);
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), this);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == BUTTON_POSITIVE && mDateSetListener != null) {
            mMonthPicker.clearFocus();
            mYearPicker.clearFocus();
            mDateSetListener.onDateSet(mYearPicker.getValue(), mMonthPicker.getValue());
        }
    }

    public interface OnDateSetListener {

        /**
         * @param monthOfYear zero-based, as Calendar.MONTH
         */
        void onDateSet(int year, int monthOfYear);
    }
}
