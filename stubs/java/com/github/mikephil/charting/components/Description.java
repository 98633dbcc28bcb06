// Stand-in for MPAndroidChart's Description (not served here): the text a chart shows in a corner.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
