/*
 * Lists sub-category filter values by name and reports a tapped entry to the hosting context. The
 * constructor casts the context to OnOrderModuleQuickSubCategoryListClick, so only a context that
 * implements it can create the adapter. Each bind sets the row text and a click listener that
 * passes the Data at that position back to the context.
 */
package app.melvavan.effezzientordermodulelibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.melvavan.effezzientordermodulelibrary.R;
import app.melvavan.effezzientordermodulelibrary.entities.OrderModuleFilterValuesEntity;

import java.util.ArrayList;

public class OrderModuleQuickSubCategoryAdapter extends RecyclerView.Adapter<OrderModuleQuickSubCategoryAdapter.OrderModuleQuickSubCategoryHolder> {

    private final Context mContext;
    private final ArrayList<OrderModuleFilterValuesEntity.Data> arr_subcategory_list;
    private OnOrderModuleQuickSubCategoryListClick onOrderModuleQuickSubCategoryListClick;

    /**
     * The cast happens at construction, so a context without the interface fails here with a
     * ClassCastException whose message names the interface, instead of failing on the first click.
     */
    public OrderModuleQuickSubCategoryAdapter(Context mContext, ArrayList<OrderModuleFilterValuesEntity.Data> arr_subcategory_list) {
        this.mContext = mContext;
        this.arr_subcategory_list = arr_subcategory_list;

        try {
            onOrderModuleQuickSubCategoryListClick = (OnOrderModuleQuickSubCategoryListClick) mContext;
        } catch (ClassCastException e) {
            throw new ClassCastException("Calling Activity must implement OnOrderModuleQuickSubCategoryListClick interface");
        }
    }

    @NonNull
    @Override
    public OrderModuleQuickSubCategoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.card_order_module_quick_category_list, parent, false);
        return new OrderModuleQuickSubCategoryHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderModuleQuickSubCategoryAdapter.OrderModuleQuickSubCategoryHolder holder, int position) {
        OrderModuleFilterValuesEntity.Data categoryData = arr_subcategory_list.get(position);
        holder.txt_omqorder_category_name.setText(categoryData.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the list at click time using the position captured at bind, so the list
                // must not shift between the bind and the tap.
                OrderModuleFilterValuesEntity.Data triggerData = arr_subcategory_list.get(position);
                onOrderModuleQuickSubCategoryListClick.OnClickQuickSubCategory(triggerData);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arr_subcategory_list.size();
    }

    public class OrderModuleQuickSubCategoryHolder extends RecyclerView.ViewHolder {
        private final TextView txt_omqorder_category_name;

        public OrderModuleQuickSubCategoryHolder(@NonNull View itemView) {
            super(itemView);
            txt_omqorder_category_name = itemView.findViewById(R.id.txt_omqorder_category_name);
        }
    }

    public interface OnOrderModuleQuickSubCategoryListClick {
        void OnClickQuickSubCategory(OrderModuleFilterValuesEntity.Data data);
    }
}
