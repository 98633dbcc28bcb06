package app.welralor.scheduler;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Asks the screen's MonthChangeListener for the events of a month, for the WeekView.
 */
public class MonthLoader {

    private MonthChangeListener mOnMonthChangeListener;

    public MonthLoader(MonthChangeListener listener) {
        this.mOnMonthChangeListener = listener;
    }

    /**
     * The events the listener gives for the month of day; an empty list without a listener.
     */
    public List<? extends WeekViewEvent> loadMonth(Calendar day) {
        if (mOnMonthChangeListener == null) {
            return new ArrayList<WeekViewEvent>();
        }
        List<? extends WeekViewEvent> events = mOnMonthChangeListener.onMonthChange(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1);
        return events != null ? events : new ArrayList<WeekViewEvent>();
    }

    public interface MonthChangeListener {

        /**
         * @param newMonth 1 (January) to 12
         * @return the events that start or end in that month
         */
        List<? extends WeekViewEvent> onMonthChange(int newYear, int newMonth);
    }
}
