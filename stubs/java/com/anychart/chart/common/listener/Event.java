// Stand-in for AnyChart's Event (not served here): the fields of the point that was clicked.
package com.anychart.chart.common.listener;

import java.util.Map;

public class Event {

    private final Map<String, String> data;

    public Event(Map<String, String> data) {
        this.data = data;
    }

    public Map<String, String> getData() {
        return data;
    }
}
