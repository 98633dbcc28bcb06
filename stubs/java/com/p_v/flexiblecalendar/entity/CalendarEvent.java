// Stand-in for p_v FlexibleCalendar's CalendarEvent (not served here): an event mark on a day, shown as a dot of the given colour resource.
package com.p_v.flexiblecalendar.entity;

public class CalendarEvent {

    private final int color;

    public CalendarEvent(int color) {
        this.color = color;
    }

    /** The colour resource id of the dot. */
    public int getColor() {
        return color;
    }
}
