// Stand-in for androidexception DataTable (not served here): a header row and value rows, columns sized by the header's weights.
package ir.androidexception.datatable;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import ir.androidexception.datatable.model.DataTableHeader;
import ir.androidexception.datatable.model.DataTableRow;

import java.util.ArrayList;
import java.util.List;

public class DataTable extends LinearLayout {

    private DataTableHeader header;
    private List<DataTableRow> rows = new ArrayList<>();

    public DataTable(Context context) {
        this(context, null);
    }

    public DataTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setHeader(DataTableHeader header) {
        this.header = header;
    }

    public void setRows(List<DataTableRow> rows) {
        this.rows = rows == null ? new ArrayList<>() : rows;
    }

    /** Builds the table's views from the header and rows set before. */
    public void inflate(Context context) {
        removeAllViews();
        if (header == null) {
            return;
        }
        List<Integer> weights = header.getWeights();
        addView(makeRow(context, header.getItems(), weights, true));
        LinearLayout body = new LinearLayout(context);
        body.setOrientation(VERTICAL);
        for (int i = 0; i < rows.size(); i++) {
            LinearLayout row = makeRow(context, rows.get(i).getValues(), weights, false);
            row.setBackgroundColor(i % 2 == 0 ? Color.WHITE : 0xFFF2F2F2);
            body.addView(row);
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(body);
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
    }

    private LinearLayout makeRow(Context context, List<String> values, List<Integer> weights, boolean isHeader) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        int padding = Math.round(8 * context.getResources().getDisplayMetrics().density);
        for (int c = 0; c < weights.size(); c++) {
            TextView cell = new TextView(context);
            cell.setText(c < values.size() ? values.get(c) : "");
            cell.setGravity(Gravity.CENTER);
            cell.setPadding(padding, padding, padding, padding);
            if (isHeader) {
                cell.setTypeface(Typeface.DEFAULT_BOLD);
            }
            row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, weights.get(c)));
        }
        return row;
    }
}
