// Stand-in for florent37 SingleDateAndTimePickerDialog (not served here): shows the picker in a dialog; OK hands the picked Date to the listener.
package com.github.florent37.singledateandtimepicker.dialog;

import android.app.AlertDialog;
import android.content.Context;

import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;

import java.util.Date;

public class SingleDateAndTimePickerDialog {

    private SingleDateAndTimePickerDialog() {
    }

    public interface Listener {
        void onDateSelected(Date date);
    }

    public interface DisplayListener {
        void onDisplayed(SingleDateAndTimePicker picker);
    }

    public static class Builder {
        private final Context context;
        private Date defaultDate;
        private Date minDate;
        private boolean mustBeOnFuture;
        private String title;
        private Listener listener;
        private DisplayListener displayListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder defaultDate(Date date) {
            defaultDate = date;
            return this;
        }

        /** No earlier day can be picked than this one. */
        public Builder minDateRange(Date date) {
            minDate = date;
            return this;
        }

        /** No day before today can be picked. */
        public Builder mustBeOnFuture() {
            mustBeOnFuture = true;
            return this;
        }

        /** Look only: the plain dialog keeps the platform's colours. */
        public Builder mainColor(int color) {
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder listener(Listener listener) {
            this.listener = listener;
            return this;
        }

        public Builder displayListener(DisplayListener displayListener) {
            this.displayListener = displayListener;
            return this;
        }

        public void display() {
            final SingleDateAndTimePicker picker = new SingleDateAndTimePicker(context);
            Date now = new Date();
            Date min = mustBeOnFuture ? now : null;
            if (minDate != null && (min == null || minDate.after(min))) {
                min = minDate;
            }
            if (min != null) {
                picker.setMinDate(min);
            }
            Date start = defaultDate != null ? defaultDate : now;
            if (min != null && start.before(min)) {
                start = min;
            }
            picker.setDefaultDate(start);
            AlertDialog dialog = new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setView(picker)
                    .setPositiveButton(android.R.string.ok, (d, which) -> {
                        if (listener != null) {
                            listener.onDateSelected(picker.getDate());
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, null)
                    .create();
            dialog.show();
            if (displayListener != null) {
                displayListener.onDisplayed(picker);
            }
        }
    }
}
