// Stand-in for AnyChart (not served here): makes the chart objects the code fills in.
package com.anychart;

import com.anychart.charts.Funnel;

public final class AnyChart {

    private AnyChart() {
    }

    public static Funnel funnel() {
        return new Funnel();
    }
}
