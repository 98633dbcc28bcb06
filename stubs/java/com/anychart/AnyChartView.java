// Stand-in for AnyChart's AnyChartView (not served here): a plain view that keeps the chart it is given (the web renderer is not reproduced).
package com.anychart;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.anychart.charts.Funnel;

public class AnyChartView extends FrameLayout {

    private Funnel chart;

    public AnyChartView(Context context) {
        super(context);
    }

    public AnyChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChart(Funnel chart) {
        this.chart = chart;
    }
}
