// Stand-in for MPAndroidChart's LegendEntry (not served here): one line of a custom legend.
package com.github.mikephil.charting.components;

public class LegendEntry {
    public String label;
}
