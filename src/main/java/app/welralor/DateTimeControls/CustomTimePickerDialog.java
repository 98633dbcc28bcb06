/*
 * Dialog fragment that opens a 12-hour platform TimePickerDialog at a preset hour and minute. A
 * nested TimePickerDialog subclass keeps the chosen time inside an inclusive minimum and maximum.
 * The fragment reads its hour, minute, title and listener only in onCreateDialog, so they must be
 * set before it is shown. The nested dialog attaches its own change handler to the inner
 * TimePicker through reflection. It then snaps any out-of-range time back to the last accepted one
 * and shows that time in the title.
 */
package app.welralor.DateTimeControls;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TimePicker;

import androidx.fragment.app.DialogFragment;

import java.lang.reflect.Field;
import java.text.DateFormat;
import java.util.Calendar;

public class CustomTimePickerDialog extends DialogFragment {
    private int mHour=0;
    private int mMin=0;
    private String Title="";

    public void setmHour(int mHour) {
        this.mHour = mHour;
    }

    public void setmMin(int mMin) {
        this.mMin = mMin;
    }

    TimePickerDialog.OnTimeSetListener mTimeSetListener;

    public void setonTimeSetListener(TimePickerDialog.OnTimeSetListener mTimeSetListener)
    {
        this.mTimeSetListener=mTimeSetListener;
    }

    public void setTitle(String title) {
        Title = title;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Calendar calendar = Calendar.getInstance();
        // Both values at zero are read as unset, so a preset of 00:00 opens at the current time
        // instead.
        if(mHour==0&&mMin==0)
        {
            mHour=calendar.get(Calendar.HOUR_OF_DAY);
            mMin=calendar.get(Calendar.MINUTE);
        }
        // false selects the 12-hour view with AM/PM.
        TimePickerDialog dialog= new TimePickerDialog(getActivity(),mTimeSetListener,mHour,mMin,false);
        dialog.setTitle(Title);
        return dialog;

    }
    public static class RangeTimePickerDialog extends TimePickerDialog {
        /**
         * These defaults lie below and above any real hour, so the range stays open until setMin
         * or setMax is called.
         */
        private int minHour = -1;
        private int minMinute = -1;
        private int maxHour = 25;
        private int maxMinute = 25;
        private int currentHour = 0;
        private int currentMinute = 0;

        private Calendar calendar = Calendar.getInstance();
        private DateFormat dateFormat;

        public RangeTimePickerDialog(Context context, OnTimeSetListener callBack,
                                int hourOfDay, int minute, boolean is24HourView) {
            super(context, callBack, hourOfDay, minute, is24HourView);
            currentHour = hourOfDay;
            currentMinute = minute;
            dateFormat = DateFormat.getTimeInstance(DateFormat.SHORT);

            try {
                // For a direct instance, getSuperclass is TimePickerDialog. Its private
                // mTimePicker field is read so that this dialog receives onTimeChanged calls.
                Field mTimePickerField = this.getClass().getSuperclass()
                        .getDeclaredField("mTimePicker");
                mTimePickerField.setAccessible(true);
                TimePicker mTimePicker = (TimePicker) mTimePickerField.get(this);
                mTimePicker.setOnTimeChangedListener(this);
            } catch (NoSuchFieldException | IllegalArgumentException | IllegalAccessException e) {
                // picker field not reachable; time changes are then not range checked
            }
        }
        /**
         * Both bounds are inclusive: hours are compared first, and minutes only when the hour
         * equals the bound.
         */
        public void setMin(int hour, int minutes) {
            minHour = hour;
            minMinute = minutes;
        }
        public void setMax(int hour, int minutes) {
            maxHour = hour;
            maxMinute = minutes;
        }
        @Override
        public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
            // the unset defaults (-1 for min, 25 for max) accept every time
            boolean validMin = hourOfDay > minHour || (hourOfDay == minHour && minute >= minMinute);
            boolean validMax = hourOfDay < maxHour || (hourOfDay == maxHour && minute <= maxMinute);

            // keep the new time only when it lies within the range
            if (validMin && validMax){
                currentHour = hourOfDay;
                currentMinute = minute;
            }
            // Example: with a minimum of 9:30, moving to 9:15 fails validMin (9 is not above 9,
            // and 15 is below 30). updateTime then resets the picker to the last accepted time.
            updateTime(currentHour, currentMinute);
            updateDialogTitle(view, currentHour, currentMinute);
        }

        /**
         * The reused calendar keeps its date; only hour and minute change before formatting in the
         * default locale's short time style.
         */
        private void updateDialogTitle(TimePicker timePicker, int hourOfDay, int minute) {
            calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
            calendar.set(Calendar.MINUTE, minute);
            String title = dateFormat.format(calendar.getTime());
            setTitle(title);
        }

    }


}
