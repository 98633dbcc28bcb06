// Stand-in for MPAndroidChart's LargeValueFormatter (not served here): large values shortened with k, m, b, t.
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

public class LargeValueFormatter extends ValueFormatter {

    private static final String[] SUFFIX = {"", "k", "m", "b", "t"};
    private final DecimalFormat format = new DecimalFormat("###.##");

    @Override
    public String getFormattedValue(float value) {
        double shown = value;
        int step = 0;
        while (Math.abs(shown) >= 1000 && step < SUFFIX.length - 1) {
            shown /= 1000;
            step++;
        }
        return format.format(shown) + SUFFIX[step];
    }
}
