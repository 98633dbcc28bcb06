// Stand-in for hornet DateConverter's Bikram Sambat DatePickerDialog (not served here): year, month and day pickers within the min and max dates; OK hands the date back (month 0-based).
package com.hornet.dateconverter.DatePicker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.hornet.dateconverter.DateConverter;
import com.hornet.dateconverter.Model;

public class DatePickerDialog extends DialogFragment {

    private static final String[] MONTHS = {"Baisakh", "Jestha", "Asar", "Shrawan", "Bhadra", "Aswin",
            "Kartik", "Mangsir", "Poush", "Magh", "Falgun", "Chaitra"};
    private static final int FIRST_YEAR = 1970;
    private static final int LAST_YEAR = 2100;

    private final DateConverter converter = new DateConverter();
    private OnDateSetListener listener;
    private Version version = Version.VERSION_2;
    private Model minDate;
    private Model maxDate;
    private NumberPicker yearPicker;
    private NumberPicker monthPicker;
    private NumberPicker dayPicker;

    public static DatePickerDialog newInstance(OnDateSetListener listener) {
        DatePickerDialog dialog = new DatePickerDialog();
        dialog.listener = listener;
        return dialog;
    }

    public void setVersion(Version version) {
        this.version = version;
    }

    public Version getVersion() {
        return version;
    }

    /** Look only: the plain dialog shows spinners either way. */
    public void setScrollOrientation(ScrollOrientation orientation) {
    }

    /** Look only: the plain dialog keeps the platform's colours. */
    public void setAccentColor(int color) {
    }

    public void setMinDate(Model minDate) {
        this.minDate = minDate;
    }

    public void setMaxDate(Model maxDate) {
        this.maxDate = maxDate;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Model today = converter.getTodayNepaliDate();
        yearPicker = new NumberPicker(requireContext());
        monthPicker = new NumberPicker(requireContext());
        dayPicker = new NumberPicker(requireContext());
        yearPicker.setMinValue(minDate != null ? minDate.getYear() : FIRST_YEAR);
        yearPicker.setMaxValue(maxDate != null ? maxDate.getYear() : LAST_YEAR);
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        monthPicker.setDisplayedValues(MONTHS);
        yearPicker.setValue(today.getYear());
        monthPicker.setValue(today.getMonth());
        dayPicker.setMinValue(1);
        updateDays();
        dayPicker.setValue(today.getDay());
        clamp();
        NumberPicker.OnValueChangeListener onChange = (picker, oldValue, newValue) -> {
            updateDays();
            clamp();
        };
        yearPicker.setOnValueChangedListener(onChange);
        monthPicker.setOnValueChangedListener(onChange);
        dayPicker.setOnValueChangedListener((picker, oldValue, newValue) -> clamp());

        LinearLayout content = new LinearLayout(requireContext());
        content.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
        content.addView(yearPicker, params);
        content.addView(monthPicker, new LinearLayout.LayoutParams(params));
        content.addView(dayPicker, new LinearLayout.LayoutParams(params));

        return new AlertDialog.Builder(requireContext())
                .setView(content)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (listener != null) {
                        listener.onDateSet(this, yearPicker.getValue(), monthPicker.getValue() - 1, dayPicker.getValue());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    private void updateDays() {
        int days = converter.noOfDaysInMonth(yearPicker.getValue(), monthPicker.getValue());
        dayPicker.setMaxValue(days);
    }

    /** Moves the shown date inside the min and max dates. */
    private void clamp() {
        if (minDate != null && compare(minDate) < 0) {
            show(minDate);
        } else if (maxDate != null && compare(maxDate) > 0) {
            show(maxDate);
        }
    }

    private int compare(Model other) {
        int shown = yearPicker.getValue() * 10000 + monthPicker.getValue() * 100 + dayPicker.getValue();
        return Integer.compare(shown, other.getYear() * 10000 + other.getMonth() * 100 + other.getDay());
    }

    private void show(Model date) {
        yearPicker.setValue(date.getYear());
        monthPicker.setValue(date.getMonth());
        updateDays();
        dayPicker.setValue(date.getDay());
    }

    public interface OnDateSetListener {
        void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth);
    }

    public enum Version {
        VERSION_1, VERSION_2
    }

    public enum ScrollOrientation {
        HORIZONTAL, VERTICAL
    }
}
