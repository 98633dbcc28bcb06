// Stand-in for numandroidcharts' FunnelChart (not served here): a plain view that keeps its data and shows one "label: value" line per slice.
package com.numetriclabz.numandroidcharts;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class FunnelChart extends LinearLayout {

    private List<ChartData> data = new ArrayList<>();

    public FunnelChart(Context context) {
        this(context, null);
    }

    public FunnelChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setData(List<ChartData> data) {
        this.data = data == null ? new ArrayList<>() : new ArrayList<>(data);
        removeAllViews();
        for (ChartData slice : this.data) {
            TextView line = new TextView(getContext());
            float value = slice.getValue();
            line.setText(slice.getLabel() + ": " + (value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value)));
            addView(line);
        }
    }
}
