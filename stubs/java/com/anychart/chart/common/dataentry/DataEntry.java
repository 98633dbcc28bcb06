// Stand-in for AnyChart's DataEntry (not served here): one data point as named fields.
package com.anychart.chart.common.dataentry;

import java.util.LinkedHashMap;
import java.util.Map;

public class DataEntry {

    private final Map<String, Object> fields = new LinkedHashMap<>();

    public void setValue(String key, Object value) {
        fields.put(key, value);
    }

    public Object getValue(String key) {
        return fields.get(key);
    }
}
