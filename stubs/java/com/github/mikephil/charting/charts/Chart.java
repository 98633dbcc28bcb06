// Stand-in for MPAndroidChart's Chart (not served here): a plain view that keeps its data, legend and settings and shows its values as text lines (a tap on one selects it); drawing is not reproduced.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public abstract class Chart<T extends ChartData<?>> extends FrameLayout {

    private T data;
    private final Legend legend = new Legend();
    private final Description description = new Description();
    private OnChartValueSelectedListener selectionListener;
    private boolean touchEnabled = true;
    private boolean highlightPerTapEnabled = true;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void setData(T data) {
        this.data = data;
        showValues();
    }

    public T getData() {
        return data;
    }

    public void clear() {
        data = null;
        showValues();
    }

    public void notifyDataSetChanged() {
        showValues();
    }

    /**
     * In place of the drawing: a title line (if any), then one line per entry of each data set;
     * a tap on an entry's line selects it, as a tap on its slice or bar does.
     */
    protected void showValues() {
        removeAllViews();
        LinearLayout lines = new LinearLayout(getContext());
        lines.setOrientation(LinearLayout.VERTICAL);
        CharSequence title = getTitleLine();
        if (title != null && title.length() > 0) {
            lines.addView(line(title));
        }
        if (data != null) {
            for (int s = 0; s < data.getDataSetCount(); s++) {
                DataSet<?> dataSet = (DataSet<?>) data.getDataSetByIndex(s);
                for (int i = 0; i < dataSet.getEntryCount(); i++) {
                    final Entry entry = dataSet.getEntryForIndex(i);
                    final int dataSetIndex = s;
                    TextView line = line(String.valueOf(entry));
                    line.setOnClickListener(v -> {
                        if (touchEnabled && highlightPerTapEnabled && selectionListener != null) {
                            selectionListener.onValueSelected(entry, new Highlight(entry.getX(), entry.getY(), dataSetIndex));
                        }
                    });
                    lines.addView(line);
                }
            }
        }
        addView(lines);
    }

    /** The text shown above the values; none by default. */
    protected CharSequence getTitleLine() {
        return null;
    }

    private TextView line(CharSequence text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        return view;
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectionListener = listener;
    }

    /** Selection is shown only in the drawing, which is not reproduced. */
    public void highlightValues(Highlight[] highs) {
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTapEnabled = enabled;
    }

    /** Animation is drawing only; the data is there at once. */
    public void animateY(int durationMillis) {
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
    }

    public void setDragDecelerationFrictionCoef(float coefficient) {
    }
}
