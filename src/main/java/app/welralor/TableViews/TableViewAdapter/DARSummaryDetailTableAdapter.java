package app.welralor.TableViews.TableViewAdapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.welralor.TableViews.ViewModel.CellModel;
import app.welralor.TableViews.ViewModel.ColumnHeaderModel;
import app.welralor.TableViews.ViewModel.DARSummaryDetailViewModel;
import app.welralor.TableViews.ViewModel.RowHeaderModel;
import app.welralor.entities.DARSummaryDetailReportEntity;

import com.evrencoskun.tableview.adapter.AbstractTableAdapter;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;

import java.util.List;

/**
 * Table of the DAR summary: one row per summary line (numbered), with the columns the
 * DARSummaryDetailViewModel builds. Every cell is a centred text built in code.
 */
public class DARSummaryDetailTableAdapter extends AbstractTableAdapter<ColumnHeaderModel, RowHeaderModel, CellModel> {

    private final Context mContext;
    private final DARSummaryDetailViewModel mViewModel;

    public DARSummaryDetailTableAdapter(Context context) {
        this.mContext = context;
        this.mViewModel = new DARSummaryDetailViewModel();
    }

    /**
     * Shows the list. displayName "datewise" puts the person's name in the first column, anything
     * else the date.
     */
    public void setDARSummaryList(List<DARSummaryDetailReportEntity.Data.ChildDARSummaryList> list, String displayName) {
        mViewModel.generateListForTableView(list, displayName);
        setAllItems(mViewModel.getColumHeaderModeList(), mViewModel.getRowHeaderModelList(), mViewModel.getCellModelList());
    }

    @Override
    public int getCellItemViewType(int column) {
        return mViewModel.getCellItemViewType(column);
    }

    @Override
    public AbstractViewHolder onCreateCellViewHolder(ViewGroup parent, int viewType) {
        return new TextViewHolder(newCell(false));
    }

    @Override
    public void onBindCellViewHolder(AbstractViewHolder holder, CellModel cellItemModel, int column, int row) {
        TextView textView = ((TextViewHolder) holder).textView;
        textView.setGravity(mViewModel.getColumnTextAlign(column));
        textView.setText(cellItemModel == null || cellItemModel.getData() == null ? "" : String.valueOf(cellItemModel.getData()));
    }

    @Override
    public AbstractViewHolder onCreateColumnHeaderViewHolder(ViewGroup parent, int viewType) {
        return new TextViewHolder(newCell(true));
    }

    @Override
    public void onBindColumnHeaderViewHolder(AbstractViewHolder holder, ColumnHeaderModel columnHeaderItemModel, int column) {
        ((TextViewHolder) holder).textView.setText(columnHeaderItemModel == null ? "" : columnHeaderItemModel.getData());
    }

    @Override
    public AbstractViewHolder onCreateRowHeaderViewHolder(ViewGroup parent, int viewType) {
        return new TextViewHolder(newCell(true));
    }

    @Override
    public void onBindRowHeaderViewHolder(AbstractViewHolder holder, RowHeaderModel rowHeaderItemModel, int row) {
        ((TextViewHolder) holder).textView.setText(rowHeaderItemModel == null ? "" : rowHeaderItemModel.getData());
    }

    private TextView newCell(boolean header) {
        TextView textView = new TextView(mContext);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, mContext.getResources().getDisplayMetrics());
        textView.setPadding(padding, padding, padding, padding);
        textView.setGravity(android.view.Gravity.CENTER);
        textView.setTextColor(Color.BLACK);
        textView.setBackgroundColor(header ? Color.parseColor("#EEEEEE") : Color.WHITE);
        if (header) {
            textView.setTypeface(Typeface.DEFAULT_BOLD);
        }
        return textView;
    }

    static class TextViewHolder extends AbstractViewHolder {
        final TextView textView;

        TextViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView;
        }
    }
}
