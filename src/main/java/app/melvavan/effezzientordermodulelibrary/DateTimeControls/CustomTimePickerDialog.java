/*
 * Provides two time pickers built on the platform TimePickerDialog. The fragment variant reads an
 * hour, minute, title and listener set before it is shown and builds a 12-hour dialog in
 * onCreateDialog. The nested range variant registers itself for the picker's change callback. It
 * snaps any time outside its min/max window back to the last accepted time and shows that accepted
 * time as the dialog title.
 */
package app.melvavan.effezzientordermodulelibrary.DateTimeControls;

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
    /**
     * 0:00 counts as unset and is replaced by the current time in onCreateDialog, so midnight
     * cannot be preset.
     */
    private int mHour = 0;
    private int mMin = 0;
    TimePickerDialog.OnTimeSetListener mTimeSetListener;
    private String Title="";

    public void setmHour(int mHour) {
        this.mHour = mHour;
    }

    public void setmMin(int mMin) {
        this.mMin = mMin;
    }

    public void setonTimeSetListener(TimePickerDialog.OnTimeSetListener listener) {
        this.mTimeSetListener = listener;
    }

    public void setTitle(String title) {
        Title = title;
    }

    @androidx.annotation.NonNull
    @Override
    public Dialog onCreateDialog(@androidx.annotation.Nullable Bundle savedInstanceState) {
        final Calendar c = Calendar.getInstance();
        if (mHour==0 && mMin==0)
        {
            mHour = c.get(Calendar.HOUR_OF_DAY);
            mMin = c.get(Calendar.MINUTE);
        }
        // The false argument selects the 12-hour view with AM/PM.
        TimePickerDialog alertDialog = new TimePickerDialog(getActivity(),mTimeSetListener, mHour, mMin, false);
        alertDialog.setTitle(Title);
        return alertDialog;
    }

    //Time picker dialog that keeps the chosen time within a min/max range
    public static class RangeTimePickerDialog extends TimePickerDialog {
        /**
         * The defaults of -1 and 25 lie outside the 0–23 hour range, so until setMin or setMax is
         * called no time is rejected.
         */
        private int minHour = -1;
        private int minMinute = -1;

        private int maxHour  = 25;
        private int maxMinute  = 25;

        /**
         * Last accepted time; it starts at the constructor's time and is what the picker is reset
         * to after a rejected change.
         */
        private int currentHour = 0;
        private int currentMinute = 0;

        private Calendar calendar = Calendar.getInstance();
        private DateFormat dateFormat;

        public RangeTimePickerDialog(Context context, OnTimeSetListener listener,
                                     int hourOfDay, int minute, boolean is24HourView) {
            super(context, listener, hourOfDay, minute, is24HourView);
            currentHour = hourOfDay;
            currentMinute = minute;
            dateFormat = DateFormat.getTimeInstance(DateFormat.SHORT);
            try {
                // The superclass's private mTimePicker field is read by reflection so this dialog
                // can register itself as the change listener; if the field is missing or cannot be
                // read, the exception is swallowed, the dialog still works, and range checks never
                // run.
                Class<?> superclass = getClass().getSuperclass();
                Field mTimePickerField = superclass.getDeclaredField("mTimePicker");
                mTimePickerField.setAccessible(true);
                TimePicker mTimePicker = (TimePicker) mTimePickerField.get(this);
                mTimePicker.setOnTimeChangedListener(this);
            } catch (NoSuchFieldException e) {
            } catch (IllegalArgumentException e) {
            } catch (IllegalAccessException e) {
            }
        }

        public void setMin(int hour, int minute) {
            minHour = hour;
            minMinute = minute;
        }
        public void setMax(int hour, int minute) {
            maxHour = hour;
            maxMinute = minute;
        }

        @Override
        public void onTimeChanged(TimePicker timePicker, int hourOfDay, int minute) {
            boolean validTime = true;
            // The hour is compared first and the minute only when the hours are equal; for example
            // with setMin(9, 30), 9:15 and 8:45 are rejected while 10:05 passes.
            if (hourOfDay < minHour || (hourOfDay == minHour && minute < minMinute)){
                validTime = false;
            }

            if (hourOfDay > maxHour || (hourOfDay == maxHour && minute > maxMinute)) {
                validTime = false;
            }

            if(validTime) {
                currentHour = hourOfDay;
                currentMinute = minute;
            }

            // Runs in both cases: an accepted time is applied again, and a rejected one restores
            // the previous accepted time.
            updateTime(currentHour, currentMinute);
            updateDialogTitle(timePicker, currentHour, currentMinute);
        }

        private void updateDialogTitle(TimePicker timePicker, int hourOfDay, int minute) {
            calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
            calendar.set(Calendar.MINUTE, minute);
            String title = dateFormat.format(calendar.getTime());
            setTitle(title);
        }
    }
}
