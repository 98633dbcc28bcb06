// Stand-in for p_v FlexibleCalendar's BaseCellView (not served here): a day's cell, its number with a dot per event under it.
package com.p_v.flexiblecalendar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.p_v.flexiblecalendar.entity.CalendarEvent;

import java.util.ArrayList;
import java.util.List;

public class BaseCellView extends TextView {

    /** Cell types handed to FlexibleCalendarView.CalendarView.getCellView. */
    public static final int TODAY = 1;
    public static final int SELECTED = 2;
    public static final int SELECTED_TODAY = 3;
    public static final int REGULAR = 4;
    public static final int OUTSIDE_MONTH = 5;

    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<CalendarEvent> events = new ArrayList<>();

    public BaseCellView(Context context) {
        this(context, null);
    }

    public BaseCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setEvents(List<CalendarEvent> events) {
        this.events = events == null ? new ArrayList<>() : new ArrayList<>(events);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (events.isEmpty()) {
            return;
        }
        float radius = 2.5f * getResources().getDisplayMetrics().density;
        float gap = radius * 3;
        float x = getWidth() / 2f - gap * (events.size() - 1) / 2f;
        float y = getHeight() - radius * 2;
        for (CalendarEvent event : events) {
            dotPaint.setColor(getResources().getColor(event.getColor(), getContext().getTheme()));
            canvas.drawCircle(x, y, radius, dotPaint);
            x += gap;
        }
    }
}
