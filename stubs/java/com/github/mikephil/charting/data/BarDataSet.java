// Stand-in for MPAndroidChart's BarDataSet (not served here): the bars of one series.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {

    private String[] stackLabels = new String[0];

    public BarDataSet(List<BarEntry> values, String label) {
        super(values, label);
    }

    public void setStackLabels(String[] labels) {
        stackLabels = labels == null ? new String[0] : labels.clone();
    }

    public String[] getStackLabels() {
        return stackLabels.clone();
    }
}
