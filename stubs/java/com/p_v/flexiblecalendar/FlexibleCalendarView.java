// Stand-in for p_v FlexibleCalendar (not served here): a month grid of day cells with event dots (the other months' cells blank and untouchable, as with showDatesOutsideMonth off); a tap selects a day, months move back and forth.
package com.p_v.flexiblecalendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.p_v.flexiblecalendar.entity.CalendarEvent;
import com.p_v.flexiblecalendar.entity.SelectedDateItem;
import com.p_v.flexiblecalendar.view.BaseCellView;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class FlexibleCalendarView extends LinearLayout {

    private static final int WEEKS = 6;

    private CalendarView calendarView;
    private EventDataProvider eventDataProvider;
    private OnMonthChangeListener onMonthChangeListener;
    private OnDateClickListener onDateClickListener;
    private int shownYear;
    private int shownMonth;
    private SelectedDateItem selected;

    public FlexibleCalendarView(Context context) {
        this(context, null);
    }

    public FlexibleCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        Calendar today = Calendar.getInstance();
        selected = new SelectedDateItem(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        shownYear = selected.getYear();
        shownMonth = selected.getMonth();
    }

    public void setCalendarView(CalendarView calendarView) {
        this.calendarView = calendarView;
        refresh();
    }

    public void setEventDataProvider(EventDataProvider eventDataProvider) {
        this.eventDataProvider = eventDataProvider;
        refresh();
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        onMonthChangeListener = listener;
    }

    public void setOnDateClickListener(OnDateClickListener listener) {
        onDateClickListener = listener;
    }

    public SelectedDateItem getSelectedDateItem() {
        return selected;
    }

    public void moveToPreviousMonth() {
        moveMonths(-1);
    }

    public void moveToNextMonth() {
        moveMonths(1);
    }

    /** Selects that day, shows its month and tells the date click listener. */
    public void onDateClick(SelectedDateItem item) {
        selected = item;
        shownYear = item.getYear();
        shownMonth = item.getMonth();
        refresh();
        if (onDateClickListener != null) {
            onDateClickListener.onDateClick(item.getYear(), item.getMonth(), item.getDay());
        }
    }

    private void moveMonths(int direction) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(shownYear, shownMonth, 1);
        calendar.add(Calendar.MONTH, direction);
        shownYear = calendar.get(Calendar.YEAR);
        shownMonth = calendar.get(Calendar.MONTH);
        refresh();
        if (onMonthChangeListener != null) {
            onMonthChangeListener.onMonthChange(shownYear, shownMonth, direction);
        }
    }

    private void refresh() {
        removeAllViews();
        if (calendarView == null) {
            return;
        }
        String[] weekdays = DateFormatSymbols.getInstance(Locale.ENGLISH).getWeekdays();
        LinearLayout header = row();
        for (int i = 0; i < 7; i++) {
            int dayOfWeek = Calendar.SUNDAY + i;
            BaseCellView cell = calendarView.getWeekdayCellView(i, null, header);
            cell.setText(calendarView.getDayOfWeekDisplayValue(dayOfWeek, weekdays[dayOfWeek]));
            header.addView(cell, cellParams());
        }
        addView(header);

        Calendar today = Calendar.getInstance();
        Calendar day = Calendar.getInstance();
        day.clear();
        day.set(shownYear, shownMonth, 1);
        day.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - day.get(Calendar.DAY_OF_WEEK));
        for (int week = 0; week < WEEKS; week++) {
            LinearLayout line = row();
            for (int i = 0; i < 7; i++) {
                final int y = day.get(Calendar.YEAR);
                final int m = day.get(Calendar.MONTH);
                final int d = day.get(Calendar.DAY_OF_MONTH);
                boolean inMonth = y == shownYear && m == shownMonth;
                boolean isToday = y == today.get(Calendar.YEAR) && m == today.get(Calendar.MONTH) && d == today.get(Calendar.DAY_OF_MONTH);
                boolean isSelected = y == selected.getYear() && m == selected.getMonth() && d == selected.getDay();
                int type = !inMonth ? BaseCellView.OUTSIDE_MONTH
                        : isSelected && isToday ? BaseCellView.SELECTED_TODAY
                        : isSelected ? BaseCellView.SELECTED
                        : isToday ? BaseCellView.TODAY : BaseCellView.REGULAR;
                BaseCellView cell = calendarView.getCellView(week * 7 + i, null, line, type);
                cell.setText(inMonth ? String.valueOf(d) : "");
                cell.setSelected(isSelected && inMonth);
                cell.setEvents(inMonth && eventDataProvider != null ? eventDataProvider.getEventsForTheDay(y, m, d) : null);
                if (inMonth) {
                    cell.setOnClickListener(v -> onDateClick(new SelectedDateItem(y, m, d)));
                }
                line.addView(cell, cellParams());
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
            addView(line);
        }
    }

    private LinearLayout row() {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        return row;
    }

    private static LayoutParams cellParams() {
        return new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
    }

    public interface CalendarView {
        BaseCellView getCellView(int position, View convertView, ViewGroup parent, int cellType);

        BaseCellView getWeekdayCellView(int position, View convertView, ViewGroup parent);

        String getDayOfWeekDisplayValue(int dayOfWeek, String defaultValue);
    }

    public interface EventDataProvider {
        List<CalendarEvent> getEventsForTheDay(int year, int month, int day);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month, int direction);
    }

    public interface OnDateClickListener {
        void onDateClick(int year, int month, int day);
    }
}
