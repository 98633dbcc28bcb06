// Stand-in for MPAndroidChart's Entry (not served here): one value at an x position, with optional attached data.
package com.github.mikephil.charting.data;

public class Entry {

    private final float x;
    private float y;
    private final Object data;

    public Entry(float x, float y, Object data) {
        this.x = x;
        this.y = y;
        this.data = data;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    void setY(float y) {
        this.y = y;
    }

    public Object getData() {
        return data;
    }

    /** How the chart shows this entry in place of drawing it. */
    @Override
    public String toString() {
        return format(x) + ": " + format(y);
    }

    static String format(float value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }
}
