package app.welralor.TableViews.TableViewListener;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.evrencoskun.tableview.TableView;
import com.evrencoskun.tableview.listener.ITableViewListener;

/**
 * Passes a tap on a cell of the DAR summary table to onCellClick, with the row and the column.
 * Header taps do nothing.
 */
public class DARSummaryDetailViewListener implements ITableViewListener {

    private final onCellClick mOnCellClick;

    /**
     * tableView and activity are those the table is shown in; the cell taps go to onCellClick.
     */
    public DARSummaryDetailViewListener(TableView tableView, Activity activity, onCellClick onCellClick) {
        this.mOnCellClick = onCellClick;
    }

    @Override
    public void onCellClicked(RecyclerView.ViewHolder cellView, int column, int row) {
        if (mOnCellClick != null) {
            mOnCellClick.onClick(row, column);
        }
    }

    @Override
    public void onColumnHeaderClicked(RecyclerView.ViewHolder columnHeaderView, int column) {
    }

    @Override
    public void onRowHeaderClicked(RecyclerView.ViewHolder rowHeaderView, int row) {
    }

    public interface onCellClick {
        /**
         * @param position       the row, which is the index in the list given to the adapter
         * @param columnPosition the column
         */
        void onClick(int position, int columnPosition);
    }
}
