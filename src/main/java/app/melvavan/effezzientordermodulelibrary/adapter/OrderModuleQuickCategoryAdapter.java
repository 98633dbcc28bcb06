/*
 * Shows category names as a clickable list and hands the tapped category's Data object to the
 * hosting Context, which must implement OnOrderModuleQuickCategoryListClick.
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
import app.melvavan.effezzientordermodulelibrary.entities.GetCategoryEntity;

import java.util.ArrayList;

public class OrderModuleQuickCategoryAdapter extends RecyclerView.Adapter<OrderModuleQuickCategoryAdapter.OrderModuleQuickCategoryHolder> {

    private final Context mContext;
    private final ArrayList<GetCategoryEntity.Data> arr_category_list;
    private OnOrderModuleQuickCategoryListClick onOrderModuleQuickCategoryListClick;


    public OrderModuleQuickCategoryAdapter(Context mContext, ArrayList<GetCategoryEntity.Data> arr_category_list) {

        this.mContext = mContext;
        this.arr_category_list = arr_category_list;

        try {
            // The Context doubles as the click listener; if it does not implement the interface,
            // the constructor rethrows with an explanatory message.
            onOrderModuleQuickCategoryListClick = (OnOrderModuleQuickCategoryListClick) mContext;
        } catch (ClassCastException e) {
            throw new ClassCastException("Calling Activity must implement OnOrderModuleQuickCategoryListClick interface");
        }

    }

    @NonNull
    @Override
    public OrderModuleQuickCategoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.card_order_module_quick_category_list, parent, false);
        return new OrderModuleQuickCategoryHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderModuleQuickCategoryHolder holder, int position) {

        final GetCategoryEntity.Data data = arr_category_list.get(position);
        holder.txt_omqorder_category_name.setText(data.getCategoryname());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the list again at the position captured at bind time, so the item
                // delivered is whatever sits at that index when the tap happens.
                final GetCategoryEntity.Data catItem = arr_category_list.get(position);
                onOrderModuleQuickCategoryListClick.OnClickQuickCategory(catItem);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arr_category_list.size();
    }

    public class OrderModuleQuickCategoryHolder extends RecyclerView.ViewHolder {

        private TextView txt_omqorder_category_name;

        public OrderModuleQuickCategoryHolder(@NonNull View itemView) {
            super(itemView);

            txt_omqorder_category_name = itemView.findViewById(R.id.txt_omqorder_category_name);

        }
    }

    /**
     * Implemented by the host Activity, which gets the full category Data for the tapped row.
     */
    public interface OnOrderModuleQuickCategoryListClick {
        void OnClickQuickCategory(GetCategoryEntity.Data catItem);
    }
}
