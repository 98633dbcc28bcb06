// Stand-in for MPAndroidChart's BarEntry (not served here): a bar's value, or a stack of values whose sum is the bar.
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

public class BarEntry extends Entry {

    private final float[] yVals;

    public BarEntry(float x, float y) {
        super(x, y, null);
        yVals = null;
    }

    public BarEntry(float x, float y, Drawable icon) {
        super(x, y, null);
        yVals = null;
    }

    public BarEntry(float x, float[] vals) {
        super(x, sum(vals), null);
        yVals = vals;
    }

    public BarEntry(float x, float[] vals, Drawable icon) {
        this(x, vals);
    }

    public BarEntry(float x, float[] vals, Object data) {
        super(x, sum(vals), data);
        yVals = vals;
    }

    public float[] getYVals() {
        return yVals;
    }

    public boolean isStacked() {
        return yVals != null;
    }

    private static float sum(float[] vals) {
        float total = 0f;
        if (vals != null) {
            for (float v : vals) {
                total += v;
            }
        }
        return total;
    }
}
