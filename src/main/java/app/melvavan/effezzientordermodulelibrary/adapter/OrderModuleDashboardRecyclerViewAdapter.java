/*
 * Hosts a list of views built elsewhere, placing one of them into each row. Each bind clears the
 * inflated row container and puts the view at that position into it. Before being added, the view
 * is moved out of whatever parent held it.
 */
package app.melvavan.effezzientordermodulelibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.melvavan.effezzientordermodulelibrary.R;

import java.util.ArrayList;

public class OrderModuleDashboardRecyclerViewAdapter extends RecyclerView.Adapter<OrderModuleDashboardRecyclerViewAdapter.DashboardHolder> {

    private Context context;
    private ArrayList<View> customViewArraylist;

    public OrderModuleDashboardRecyclerViewAdapter(Context context, ArrayList<View> customViewArraylist) {
        this.context = context;
        this.customViewArraylist = customViewArraylist;
    }

    @Override
    public DashboardHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_dashboard_custom_recyclerview, viewGroup, false);
        return new DashboardHolder(view);
    }

    @Override
    public void onBindViewHolder(DashboardHolder holder, int position) {

        // The prebuilt view replaces the row's content, detached first from any row that held it before.
        View child = customViewArraylist.get(position);
        ViewGroup row = (ViewGroup) holder.itemView;
        // Clears the row's inflated placeholder as well as any view left from an earlier bind.
        row.removeAllViews();
        // A view can have only one parent, and addView throws if the child is still attached to
        // another row.
        if (child.getParent() instanceof ViewGroup) {
            ((ViewGroup) child.getParent()).removeView(child);
        }
        row.addView(child);
        // After the first bind the holder points at the placed view rather than the placeholder
        // found in the constructor.
        holder.adapter_child_view = child;
    }

    @Override
    public int getItemCount() {
        return customViewArraylist.size();
    }

    public class DashboardHolder extends RecyclerView.ViewHolder {

        View adapter_child_view;

        public DashboardHolder(@NonNull View itemView) {
            super(itemView);
            adapter_child_view = itemView.findViewById(R.id.adapter_child_view);
        }
    }
}
