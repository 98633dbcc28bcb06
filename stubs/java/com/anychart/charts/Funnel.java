// Stand-in for AnyChart's Funnel (not served here): keeps the funnel's data and settings; drawing is AnyChart's web renderer and is not reproduced.
package com.anychart.charts;

import com.anychart.chart.common.dataentry.DataEntry;
import com.anychart.chart.common.listener.Event;
import com.anychart.chart.common.listener.ListenersInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Funnel {

    private final List<DataEntry> data = new ArrayList<>();
    private final Labels labels = new Labels();
    private final Credits credits = new Credits();
    private ListenersInterface.OnClickListener onClickListener;

    public void data(List<DataEntry> data) {
        this.data.clear();
        this.data.addAll(data);
    }

    public List<DataEntry> getData() {
        return data;
    }

    public void margin(String[] margin) {
    }

    public Funnel baseWidth(String width) {
        return this;
    }

    public Funnel neckWidth(String width) {
        return this;
    }

    public Labels labels() {
        return labels;
    }

    public void animation(boolean enabled) {
    }

    public Credits credits() {
        return credits;
    }

    public void setOnClickListener(ListenersInterface.OnClickListener listener) {
        onClickListener = listener;
    }

    /** What a click on the point at that index tells the listener: the fields it asked for. */
    public void click(int index) {
        if (onClickListener == null) {
            return;
        }
        DataEntry entry = data.get(index);
        Map<String, String> fields = new HashMap<>();
        for (String field : onClickListener.getFields()) {
            Object value = entry.getValue(field);
            fields.put(field, value == null ? null : String.valueOf(value));
        }
        onClickListener.onClick(new Event(fields));
    }

    public static class Labels {
        public Labels position(String position) {
            return this;
        }

        public Labels format(String format) {
            return this;
        }
    }

    public static class Credits {
        public void enabled(boolean enabled) {
        }
    }
}
