// Stand-in for evrencoskun TableView's AbstractTableAdapter (not served here): the table's column headers, row headers and cells, and how each is shown.
package com.evrencoskun.tableview.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.evrencoskun.tableview.TableView;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractTableAdapter<CH, RH, C> {

    private List<CH> columnHeaderItems = new ArrayList<>();
    private List<RH> rowHeaderItems = new ArrayList<>();
    private List<List<C>> cellItems = new ArrayList<>();
    private TableView tableView;

    public void setTableView(TableView tableView) {
        this.tableView = tableView;
    }

    /** Replaces the table's content and shows it. */
    public void setAllItems(List<CH> columnHeaderItems, List<RH> rowHeaderItems, List<List<C>> cellItems) {
        this.columnHeaderItems = columnHeaderItems == null ? new ArrayList<>() : columnHeaderItems;
        this.rowHeaderItems = rowHeaderItems == null ? new ArrayList<>() : rowHeaderItems;
        this.cellItems = cellItems == null ? new ArrayList<>() : cellItems;
        if (tableView != null) {
            tableView.refresh();
        }
    }

    public int getColumnCount() {
        return columnHeaderItems.size();
    }

    public int getRowCount() {
        return rowHeaderItems.size();
    }

    public CH getColumnHeaderItem(int column) {
        return columnHeaderItems.get(column);
    }

    public RH getRowHeaderItem(int row) {
        return rowHeaderItems.get(row);
    }

    /** The cell at that column and row, or null where the row is shorter. */
    public C getCellItem(int column, int row) {
        List<C> cells = row < cellItems.size() ? cellItems.get(row) : null;
        return cells != null && column < cells.size() ? cells.get(column) : null;
    }

    public int getColumnHeaderItemViewType(int column) {
        return 0;
    }

    public int getRowHeaderItemViewType(int row) {
        return 0;
    }

    public int getCellItemViewType(int column) {
        return 0;
    }

    /** The view above the row headers; none by default. */
    public View onCreateCornerView(ViewGroup parent) {
        return null;
    }

    public abstract AbstractViewHolder onCreateCellViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindCellViewHolder(AbstractViewHolder holder, C cellItemModel, int column, int row);

    public abstract AbstractViewHolder onCreateColumnHeaderViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindColumnHeaderViewHolder(AbstractViewHolder holder, CH columnHeaderItemModel, int column);

    public abstract AbstractViewHolder onCreateRowHeaderViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindRowHeaderViewHolder(AbstractViewHolder holder, RH rowHeaderItemModel, int row);
}
