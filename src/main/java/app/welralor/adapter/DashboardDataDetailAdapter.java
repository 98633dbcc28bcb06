/*
 * Lists dashboard configuration entries as key/value rows and hides every entry whose value is
 * null or empty. onBindViewHolder decides this for each row and calls setVisibility, which either
 * restores a wrap-content, full-width row or collapses the row to zero size. Holders are recycled,
 * so each bind sets the state explicitly in both directions instead of relying on the holder's
 * earlier state.
 */
package app.welralor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.common.Smart;
import app.welralor.entities.DashboardDataEntity;

import java.util.ArrayList;

public class DashboardDataDetailAdapter extends RecyclerView.Adapter<DashboardDataDetailAdapter.DetailViewHolder> {
    private Context context;
    private ArrayList<DashboardDataEntity.Data.Configuration> arr_config;

    /**
     * Package-private, so only classes in this package can create it.
     */
    DashboardDataDetailAdapter(Context context, ArrayList<DashboardDataEntity.Data.Configuration> arr_config) {
        this.context = context;
        this.arr_config = arr_config;
    }

    @Override
    public DetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_dashboard_data_detail, parent, false);
        return new DetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DetailViewHolder holder, int position) {
        DashboardDataEntity.Data.Configuration configuration = arr_config.get(position);

        if (!Smart.isStringNullOrEmpty(configuration.getValue())) {
            setVisibility(holder.constraint_dashboard_data_detail, true);
            // The key passes through Smart.toTitleCase before it is shown, while the value is
            // shown as stored.
            holder.txt_dashboard_data_detail_key.setText(Smart.toTitleCase(configuration.getKey()));
            holder.txt_dashboard_data_detail_value.setText(configuration.getValue());
        } else {
            setVisibility(holder.constraint_dashboard_data_detail, false);
        }
    }

    // Hidden rows are also shrunk to zero size so they take no space in the list
    public void setVisibility(ConstraintLayout view, boolean visibilityFlag) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // The cast needs the view to be laid out directly by a RecyclerView, so the view passed in
        // must be the item's root; a view under any other parent throws ClassCastException here.
        RecyclerView.LayoutParams temp = (RecyclerView.LayoutParams) params;
        if (visibilityFlag) {
            // These restore the size a previously hidden, now recycled row had zeroed.
            temp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            temp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
            temp.height = 0;
            temp.width = 0;
        }
        // Setting the params back on the view makes the size change take effect at the next
        // layout.
        view.setLayoutParams(temp);
    }

    @Override
    public int getItemCount() {
        return arr_config.size();
    }

    static class DetailViewHolder extends RecyclerView.ViewHolder {
        private ConstraintLayout constraint_dashboard_data_detail;
        private TextView txt_dashboard_data_detail_key;
        private TextView txt_dashboard_data_detail_value;

        DetailViewHolder(View view) {
            super(view);
            constraint_dashboard_data_detail = (ConstraintLayout) view.findViewById(R.id.constraint_dashboard_data_detail);
            txt_dashboard_data_detail_key = (TextView) view.findViewById(R.id.txt_dashboard_data_detail_key);
            txt_dashboard_data_detail_value = (TextView) view.findViewById(R.id.txt_dashboard_data_detail_value);
        }
    }
}
