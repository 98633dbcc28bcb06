// Stand-in for AnyChart's Funnel (not served here): keeps the funnel's data and settings; drawing is AnyChart's web renderer and is not reproduced.
package com.anychart.charts;

import com.anychart.chart.common.dataentry.DataEntry;
import com.anychart.chart.common.listener.ListenersInterface;

import java.util.ArrayList;
import java.util.List;

public class Funnel {

    private final List<DataEntry> data = new ArrayList<>();
    private final Labels labels = new Labels();
    private final Credits credits = new Credits();
    private ListenersInterface.OnClickListener onClickListener;

    public void data(List<DataEntry> data) {
        this.data.clear();
        this.data.addAll(data);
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
