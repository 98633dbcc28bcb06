// Stand-in for numandroidcharts' ChartData (not served here): a labelled value.
package com.numetriclabz.numandroidcharts;

public class ChartData {

    private final String label;
    private final float value;

    public ChartData(String label, float value) {
        this.label = label;
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public float getValue() {
        return value;
    }
}
