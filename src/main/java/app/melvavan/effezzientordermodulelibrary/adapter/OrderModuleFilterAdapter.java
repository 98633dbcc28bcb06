/*
 * Shows filter categories as a selectable side list, highlighting one row and marking the rows
 * that have chosen values. The selected index starts at the row whose filter column matches the
 * filter passed in. A tap moves the selection, rebinds every row and reports the tapped category.
 * Each bind of the selected row also tells the listener whether that category shows a search box,
 * so that callback runs on redraws as well as on taps.
 */
package app.melvavan.effezzientordermodulelibrary.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.melvavan.effezzientordermodulelibrary.R;
import app.melvavan.effezzientordermodulelibrary.entities.OrderModuleFilterEntity;

import java.util.ArrayList;

public class OrderModuleFilterAdapter extends RecyclerView.Adapter<OrderModuleFilterAdapter.OrderModuleFilterCategoryHolder> {
    private static final String TAG = "OrderModuleFilterAdapter";
    private Context context;
    private ArrayList<OrderModuleFilterEntity.Data> dataList;
    private OnCategoryClickListner categoryClickListner;
    /**
     * Index of the highlighted row; stays 0 when no column matches.
     */
    private int row_index = 0;
    private OrderModuleFilterEntity.Data selectedFilterData;

    public OrderModuleFilterAdapter(ArrayList<OrderModuleFilterEntity.Data> dataList, Context context, OrderModuleFilterEntity.Data selectedFilterData, OnCategoryClickListner categoryClickListner) {
        this.dataList = dataList;
        this.context = context;
        this.categoryClickListner = categoryClickListner;
        this.selectedFilterData = selectedFilterData;

        // selectedFilterData and each row's filter column must be non-null for the comparison; if
        // several rows match, the last one wins. With columns a, b, c and a selected column b,
        // row_index becomes 1.
        for (OrderModuleFilterEntity.Data data : dataList) {
            if (data.getFiltercolumn().equals(selectedFilterData.getFiltercolumn())) {
                row_index = dataList.indexOf(data);
            }
        }
    }

    @NonNull
    @Override
    public OrderModuleFilterCategoryHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_om_filter_category, viewGroup, false);
        return new OrderModuleFilterCategoryHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderModuleFilterCategoryHolder holder, int position) {
        OrderModuleFilterEntity.Data data = dataList.get(position);

        holder.txt_category.setText(data.getDisplayname());
        holder.itemView.setSelected(row_index == position);

        holder.cl_txt_category.setOnClickListener(view -> {
            // position is the one captured at bind time; the full refresh rebinds every row, so
            // the old highlight is cleared and the new one drawn.
            row_index = position;
            notifyDataSetChanged();

            categoryClickListner.onItemClick(data, position);
        });

        // Update Filter Indicator
        if (data.getFilterValues().size() > 0) {
            holder.cv_filter_indicator.setVisibility(View.VISIBLE);
        } else {
            holder.cv_filter_indicator.setVisibility(View.GONE);
        }

        // Change Background
        ChangeBackgroundColor(position, holder, data);
    }

    private void ChangeBackgroundColor(int position, OrderModuleFilterCategoryHolder holder, OrderModuleFilterEntity.Data data) {
        if (row_index == position) {
            holder.cl_txt_category.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.txt_category.setTextColor(context.getResources().getColor(R.color.black));
            holder.txt_category.setTypeface(holder.txt_category.getTypeface(), Typeface.BOLD);

            // Fires on every bind of the highlighted row, not only on taps.
            categoryClickListner.onChangeSearchViewVisibility(data, data.isSearchboxvisible());

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                holder.cl_txt_category.setElevation(5f);

        } else {
            holder.cl_txt_category.setBackgroundColor(context.getResources().getColor(R.color.Grey_Light_Background));
            holder.txt_category.setTextColor(context.getResources().getColor(R.color.Grey));
            // Rebuilds the current typeface in normal style so bold left on this reused row from
            // an earlier selection is dropped.
            holder.txt_category.setTypeface(Typeface.create(holder.txt_category.getTypeface(), Typeface.NORMAL));

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                holder.cl_txt_category.setElevation(0f);
        }

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class OrderModuleFilterCategoryHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView txt_category;
        private ConstraintLayout cl_txt_category;
        private CardView cv_filter_indicator;

        public OrderModuleFilterCategoryHolder(@NonNull View itemView) {
            super(itemView);
            txt_category = itemView.findViewById(R.id.txt_category);
            cl_txt_category = itemView.findViewById(R.id.cl_txt_category);
            cv_filter_indicator = itemView.findViewById(R.id.cv_filter_indicator);
        }

        @Override
        public void onClick(View view) {
            // Returns early when the holder is no longer bound to an adapter position.
            if (getAdapterPosition() == RecyclerView.NO_POSITION)
                return;

            // Refreshes the previously highlighted row and then the new one, rather than rebinding
            // the whole list.
            notifyItemChanged(row_index);
            row_index = getAdapterPosition();
            notifyItemChanged(row_index);
        }

    }

    /**
     * onItemClick reports taps; onChangeSearchViewVisibility reports the highlighted category's
     * search box setting each time that row is bound.
     */
    public interface OnCategoryClickListner {
        void onItemClick(OrderModuleFilterEntity.Data data, int position);

        void onChangeSearchViewVisibility(OrderModuleFilterEntity.Data data, boolean isSearchBoxVisible);
    }

}
