/*
 * Lays out dashboard items as vertical image rows whose heights come from each item. Binding only
 * sizes the row image; no click handling or content loading happens here. The item list's size
 * sets the row count.
 */
package app.melvavan.effezzientordermodulelibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.melvavan.effezzientordermodulelibrary.R;
import app.melvavan.effezzientordermodulelibrary.entities.OrderModuleDynamicDashboardEntity;

import java.util.ArrayList;

public class OrderModuleCustomVerticalRecyclerviewAdapter extends RecyclerView.Adapter<OrderModuleCustomVerticalRecyclerviewAdapter.CustomViewHolder> {

    private ArrayList<OrderModuleDynamicDashboardEntity.Data.Items> dataList;
    private Context context;

    public OrderModuleCustomVerticalRecyclerviewAdapter(ArrayList<OrderModuleDynamicDashboardEntity.Data.Items> dataList, Context context) {
        this.dataList = dataList;
        this.context = context;
    }


    @Override
    public OrderModuleCustomVerticalRecyclerviewAdapter.CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_ordermodule_dashboard_custom_vertical_recyclerview, viewGroup, false);
        return new OrderModuleCustomVerticalRecyclerviewAdapter.CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderModuleCustomVerticalRecyclerviewAdapter.CustomViewHolder viewHolder, int i) {
        OrderModuleDynamicDashboardEntity.Data.Items item = dataList.get(i);
        // Width fills the parent while height is taken from the item; for an item height of 300
        // the image is 300 pixels tall, since layout params take raw pixel values.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, item.getItemHeight());
        // Insets the image 5 pixels, not density-scaled, from each side; top and bottom margins
        // stay 0.
        params.setMargins(5, 0, 5, 0);
        viewHolder.iv_child_dataList_adapter.setLayoutParams(params);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder {

        private ImageView iv_child_dataList_adapter;

        public CustomViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_child_dataList_adapter = itemView.findViewById(R.id.iv_child_dataList_adapter);
        }
    }
}
