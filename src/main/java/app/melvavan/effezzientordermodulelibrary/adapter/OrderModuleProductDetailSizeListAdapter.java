/*
 * Shows the sizes of a product, one row per Data item. Each row has the size name and a
 * limited-stock label that is shown or hidden from isIslimitedstock. A tap anywhere on the row
 * hands that size to OnSizeSelect. The list is held by reference, so getItemCount reads its
 * current size.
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
import app.melvavan.effezzientordermodulelibrary.common.Smart;
import app.melvavan.effezzientordermodulelibrary.entities.OrderModuleSizeListEntity;

import java.util.ArrayList;

public class OrderModuleProductDetailSizeListAdapter extends RecyclerView.Adapter<OrderModuleProductDetailSizeListAdapter.SizeHolder> {

    private Context context;
    private ArrayList<OrderModuleSizeListEntity.Data> sizeList;
    private OnSizeSelect onSizeSelect;

    public OrderModuleProductDetailSizeListAdapter(Context context, ArrayList<OrderModuleSizeListEntity.Data> sizeList, OnSizeSelect onSizeSelect) {
        this.context = context;
        this.sizeList = sizeList;
        this.onSizeSelect = onSizeSelect;
    }

    @Override
    public SizeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_size_list, parent, false);
        return new SizeHolder(view);
    }

    @Override
    public void onBindViewHolder(final SizeHolder holder, int position) {
        // A null entry skips binding, so a recycled holder keeps the previous item's name, label
        // state and click listener.
        if (sizeList.size() > 0) {
            final OrderModuleSizeListEntity.Data data = sizeList.get(position);
            if (data != null) {
                // An exception here is printed and swallowed, so one bad row does not stop the
                // others from binding.
                try {
                    // A null or empty name clears the text a recycled holder showed before.
                    if (!Smart.isStringNullOrEmpty(data.getSizename())) {
                        holder.txt_size.setText(data.getSizename());
                    } else {
                        holder.txt_size.setText("");
                    }

                    // The listener is set on the whole item view, not an inner layout, so a tap
                    // anywhere in the row selects the size.
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onSizeSelect.onSelect(data);
                        }
                    });

                    // INVISIBLE rather than GONE keeps the label's space, so rows with and without
                    // limited stock lay out the same way.
                    if (data.isIslimitedstock()) {
                        holder.txt_limited.setVisibility(View.VISIBLE);
                    } else {
                        holder.txt_limited.setVisibility(View.INVISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return sizeList.size();
    }

    public interface OnSizeSelect {
        void onSelect(OrderModuleSizeListEntity.Data size);
    }

    /**
     * Holds the size text and the limited-stock label. Clicks go to itemView, not to ll_size.
     */
    public class SizeHolder extends RecyclerView.ViewHolder {

        private TextView txt_size, txt_limited;
        private LinearLayout ll_size;

        public SizeHolder(View itemView) {
            super(itemView);
            ll_size = itemView.findViewById(R.id.ll_size);
            txt_size = itemView.findViewById(R.id.txt_size);
            txt_limited = itemView.findViewById(R.id.txt_limited);
        }
    }
}
