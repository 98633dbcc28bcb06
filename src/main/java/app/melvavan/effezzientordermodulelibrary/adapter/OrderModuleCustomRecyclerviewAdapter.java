/*
 * Shows dashboard items as image rows and reports taps back through a listener. Binding only
 * attaches a click handler to the row's image, and that handler passes the row's item to the
 * listener given at construction. The list is read as given, and its size sets the row count.
 */
package app.melvavan.effezzientordermodulelibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.melvavan.effezzientordermodulelibrary.R;
import app.melvavan.effezzientordermodulelibrary.entities.OrderModuleDynamicDashboardEntity;

import java.util.ArrayList;

public class OrderModuleCustomRecyclerviewAdapter extends RecyclerView.Adapter<OrderModuleCustomRecyclerviewAdapter.CustomViewHolder> {

    private ArrayList<OrderModuleDynamicDashboardEntity.Data.Items> itemList;
    private Context context;
    private OnItemClickListner itemClickListner;

    public OrderModuleCustomRecyclerviewAdapter(ArrayList<OrderModuleDynamicDashboardEntity.Data.Items> itemList, Context context, OnItemClickListner itemClickListner) {
        this.itemList = itemList;
        this.context = context;
        this.itemClickListner = itemClickListner;
    }

    @Override
    public OrderModuleCustomRecyclerviewAdapter.CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_ordermodule_datalist_recyclerview, viewGroup, false);
        return new OrderModuleCustomRecyclerviewAdapter.CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderModuleCustomRecyclerviewAdapter.CustomViewHolder viewHolder, int i) {
        OrderModuleDynamicDashboardEntity.Data.Items item = itemList.get(i);
        // The item is captured per bind, so a reused row always reports the item it was last bound
        // to.
        viewHolder.iv_child_dataList_adapter.setOnClickListener(v -> itemClickListner.onItemClick(item));
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder {

        private ImageView iv_child_dataList_adapter;

        public CustomViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_child_dataList_adapter = itemView.findViewById(R.id.iv_child_dataList_adapter);
        }
    }

    /**
     * Implemented by the screen hosting the list to act on the tapped dashboard item.
     */
    public interface OnItemClickListner {
        void onItemClick(OrderModuleDynamicDashboardEntity.Data.Items item);
    }
}
