// Stand-in for evrencoskun TableView (not served here): shows its adapter's headers and cells in aligned columns; taps go to the listener.
package com.evrencoskun.tableview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.evrencoskun.tableview.adapter.AbstractTableAdapter;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;
import com.evrencoskun.tableview.listener.ITableViewListener;

public class TableView extends FrameLayout {

    private AbstractTableAdapter<?, ?, ?> adapter;
    private ITableViewListener tableViewListener;

    public TableView(Context context) {
        super(context);
    }

    public TableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(AbstractTableAdapter<?, ?, ?> adapter) {
        if (this.adapter != null) {
            this.adapter.setTableView(null);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.setTableView(this);
        }
        refresh();
    }

    public void setTableViewListener(ITableViewListener tableViewListener) {
        this.tableViewListener = tableViewListener;
    }

    /** Builds the table again from the adapter's items. */
    public void refresh() {
        removeAllViews();
        if (adapter != null) {
            addView(build(adapter), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    private <CH, RH, C> View build(AbstractTableAdapter<CH, RH, C> adapter) {
        Context context = getContext();
        TableLayout table = new TableLayout(context);

        TableRow header = new TableRow(context);
        View corner = adapter.onCreateCornerView(header);
        header.addView(corner != null ? corner : new View(context));
        for (int column = 0; column < adapter.getColumnCount(); column++) {
            final int c = column;
            final AbstractViewHolder holder = adapter.onCreateColumnHeaderViewHolder(header, adapter.getColumnHeaderItemViewType(column));
            adapter.onBindColumnHeaderViewHolder(holder, adapter.getColumnHeaderItem(column), column);
            holder.itemView.setOnClickListener(v -> {
                if (tableViewListener != null) {
                    tableViewListener.onColumnHeaderClicked(holder, c);
                }
            });
            header.addView(holder.itemView);
        }
        table.addView(header);

        for (int row = 0; row < adapter.getRowCount(); row++) {
            final int r = row;
            TableRow line = new TableRow(context);
            final AbstractViewHolder rowHolder = adapter.onCreateRowHeaderViewHolder(line, adapter.getRowHeaderItemViewType(row));
            adapter.onBindRowHeaderViewHolder(rowHolder, adapter.getRowHeaderItem(row), row);
            rowHolder.itemView.setOnClickListener(v -> {
                if (tableViewListener != null) {
                    tableViewListener.onRowHeaderClicked(rowHolder, r);
                }
            });
            line.addView(rowHolder.itemView);
            for (int column = 0; column < adapter.getColumnCount(); column++) {
                final int c = column;
                final AbstractViewHolder holder = adapter.onCreateCellViewHolder(line, adapter.getCellItemViewType(column));
                adapter.onBindCellViewHolder(holder, adapter.getCellItem(column, row), column, row);
                holder.itemView.setOnClickListener(v -> {
                    if (tableViewListener != null) {
                        tableViewListener.onCellClicked(holder, c, r);
                    }
                });
                line.addView(holder.itemView);
            }
            table.addView(line);
        }

        HorizontalScrollView horizontal = new HorizontalScrollView(context);
        horizontal.addView(table);
        ScrollView vertical = new ScrollView(context);
        vertical.addView(horizontal);
        return vertical;
    }
}
