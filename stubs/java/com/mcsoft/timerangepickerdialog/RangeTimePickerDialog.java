// Stand-in for mcsoft TimeRangePickerDialog (not served here): a start and an end time picker; OK hands both to the activity (an ISelectedTime).
package com.mcsoft.timerangepickerdialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;

public class RangeTimePickerDialog extends DialogFragment {

    private int startHour;
    private int startMinute;
    private int endHour;
    private int endMinute;
    private boolean is24HourView = true;

    public RangeTimePickerDialog newInstance() {
        return this;
    }

    public void setInitialStartClock(int hour, int minute) {
        startHour = hour;
        startMinute = minute;
    }

    public void setInitialEndClock(int hour, int minute) {
        endHour = hour;
        endMinute = minute;
    }

    public void setIs24HourView(boolean is24HourView) {
        this.is24HourView = is24HourView;
    }

    /** Look only: the plain dialog keeps the platform's corners. */
    public void setRadiusDialog(int radius) {
    }

    /** Look only: the plain dialog keeps the platform's button colours. */
    public void setColorTextButton(int color) {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final TimePicker start = picker(startHour, startMinute);
        final TimePicker end = picker(endHour, endMinute);

        LinearLayout content = new LinearLayout(getActivity());
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(label("Start"));
        content.addView(start);
        content.addView(label("End"));
        content.addView(end);
        ScrollView scroll = new ScrollView(getActivity());
        scroll.addView(content);

        return new AlertDialog.Builder(getActivity())
                .setView(scroll)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    Activity activity = getActivity();
                    if (activity instanceof ISelectedTime) {
                        ((ISelectedTime) activity).onSelectedTime(start.getHour(), start.getMinute(), end.getHour(), end.getMinute());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    private TimePicker picker(int hour, int minute) {
        TimePicker picker = new TimePicker(getActivity());
        picker.setIs24HourView(is24HourView);
        picker.setHour(hour);
        picker.setMinute(minute);
        return picker;
    }

    private TextView label(String text) {
        TextView label = new TextView(getActivity());
        label.setText(text);
        int padding = Math.round(12 * getResources().getDisplayMetrics().density);
        label.setPadding(padding, padding, padding, 0);
        return label;
    }

    public interface ISelectedTime {
        void onSelectedTime(int hourStart, int minuteStart, int hourEnd, int minuteEnd);
    }
}
