/*
 * Lists "other" specifications, one row per Data item, showing its specname and specvalue. Tapping
 * a row's ll_parent hands that item to OnOtherSpecificationSelect. The list is held by reference,
 * so getItemCount reads its current size each time.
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

public class OrderModuleProductDetailOtherSpecificationListAdapter extends RecyclerView.Adapter<OrderModuleProductDetailOtherSpecificationListAdapter.OtherSpecificationHolder> {

    private Context context;
    private ArrayList<OrderModuleSpecificationListEntity.Data> otherSpecificationList;
    private OnOtherSpecificationSelect onSpecificationSelect;

    public OrderModuleProductDetailOtherSpecificationListAdapter(Context context, ArrayList<OrderModuleSpecificationListEntity.Data> otherSpecificationList, OnOtherSpecificationSelect onSpecificationSelect) {
        this.context = context;
        this.otherSpecificationList = otherSpecificationList;
        this.onSpecificationSelect = onSpecificationSelect;
    }

    @Override
    public OtherSpecificationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_other_specification_list, parent, false);
        return new OtherSpecificationHolder(view);
    }

    @Override
    public void onBindViewHolder(final OtherSpecificationHolder holder, int position) {
        // A null entry skips binding entirely, so a recycled holder keeps the text and click
        // listener of whatever item it showed before.
        if (otherSpecificationList.size() > 0) {
            final OrderModuleSpecificationListEntity.Data data = otherSpecificationList.get(position);
            if (data != null) {
                // An exception while binding is caught and printed. Binding then goes on for other
                // rows, but this row may be left only partly updated.
                try {
                    holder.txt_spec_name.setText(data.getSpecname());
                    holder.txt_spec_value.setText(data.getSpecvalue());
                    // The lambda captures this row's item, and a new one replaces the old on every
                    // bind.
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
        return otherSpecificationList.size();
    }

    /**
     * Gets the tapped Data item unchanged, so the receiver can read both its name and its value.
     */
    public interface OnOtherSpecificationSelect {
        void onSelect(OrderModuleSpecificationListEntity.Data specification);
    }

    /**
     * Only ll_parent takes clicks; the two text views show the name and the value.
     */
    public class OtherSpecificationHolder extends RecyclerView.ViewHolder {

        private TextView txt_spec_name, txt_spec_value;
        private LinearLayout ll_size, ll_parent;

        public OtherSpecificationHolder(View itemView) {
            super(itemView);
            ll_size = itemView.findViewById(R.id.ll_size);
            ll_parent = itemView.findViewById(R.id.ll_parent);
            txt_spec_name = itemView.findViewById(R.id.txt_spec_name);
            txt_spec_value = itemView.findViewById(R.id.txt_spec_value);
        }
    }
}
