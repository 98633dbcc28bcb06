// Stand-in for MPAndroidChart's PieEntry (not served here): a slice's value and label, with optional attached data.
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {

    private final String label;

    public PieEntry(float value, String label) {
        this(value, label, null);
    }

    public PieEntry(float value, String label, Object data) {
        super(0f, value, data);
        this.label = label;
    }

    public float getValue() {
        return getY();
    }

    public String getLabel() {
        return label;
    }

    @Override
    public String toString() {
        return label + ": " + format(getY());
    }
}
