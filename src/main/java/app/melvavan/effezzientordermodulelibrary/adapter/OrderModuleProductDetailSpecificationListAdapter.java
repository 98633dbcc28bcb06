/*
 * Lists a product's specifications, one row per Data item, showing each specname with its
 * currently selected value. Tapping a row's ll_parent hands the item to OnSpecificationSelect, for
 * example to let the user change that choice. The list is held by reference, so getItemCount reads
 * its current size.
 */
package app.melvavan.effezzientordermodulelibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.melvavan.effezzientordermodulelibrary.R;
import app.melvavan.effezzientordermodulelibrary.entities.OrderModuleSpecificationListEntity;

import java.util.ArrayList;

public class OrderModuleProductDetailSpecificationListAdapter extends RecyclerView.Adapter<OrderModuleProductDetailSpecificationListAdapter.SpecificationHolder> {

    private Context context;
    private ArrayList<OrderModuleSpecificationListEntity.Data> specificationList;
    private OnSpecificationSelect onSpecificationSelect;

    public OrderModuleProductDetailSpecificationListAdapter(Context context, ArrayList<OrderModuleSpecificationListEntity.Data> specificationList, OnSpecificationSelect onSpecificationSelect) {
        this.context = context;
        this.specificationList = specificationList;
        this.onSpecificationSelect = onSpecificationSelect;
    }

    @Override
    public SpecificationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_specification_list, parent, false);
        return new SpecificationHolder(view);
    }

    @Override
    public void onBindViewHolder(final SpecificationHolder holder, int position) {
        // A null entry skips binding, so a recycled holder keeps its old text and listener.
        if (specificationList.size() > 0) {
            final OrderModuleSpecificationListEntity.Data data = specificationList.get(position);
            if (data != null) {
                try {
                    holder.txt_spec_name.setText(data.getSpecname());
                    // Shows getSelectedspec, not getSpecvalue, so the row shows the current choice
                    // for this specification.
                    holder.txt_spec_value.setText(data.getSelectedspec());
                    // The lambda captures this row's item; each rebind replaces it.
                    holder.ll_parent.setOnClickListener(v -> {
                        onSpecificationSelect.onSelect(data);
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return specificationList.size();
    }

    /**
     * Gets the tapped Data item as it is held in the list.
     */
    public interface OnSpecificationSelect {
        void onSelect(OrderModuleSpecificationListEntity.Data specification);
    }

    public class SpecificationHolder extends RecyclerView.ViewHolder {

        private TextView txt_spec_name, txt_spec_value;
        private LinearLayout ll_parent;

        public SpecificationHolder(View itemView) {
            super(itemView);
            ll_parent = itemView.findViewById(R.id.ll_parent);
            txt_spec_name = itemView.findViewById(R.id.txt_spec_name);
            txt_spec_value = itemView.findViewById(R.id.txt_spec_value);
        }
    }
}
