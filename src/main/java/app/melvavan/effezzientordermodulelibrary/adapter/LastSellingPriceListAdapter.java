/*
 * Lists past sale entries in a RecyclerView, each showing a client name, order date and order
 * rate, with the first row drawn in bold. The adapter keeps the list passed to its constructor and
 * reads each entry's public fields directly on every bind.
 */
package app.melvavan.effezzientordermodulelibrary.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.melvavan.effezzientordermodulelibrary.R;
import app.melvavan.effezzientordermodulelibrary.entities.LastSellingPriceEntity;

import java.util.ArrayList;

public class LastSellingPriceListAdapter extends RecyclerView.Adapter<LastSellingPriceListAdapter.LastSellingPriceListViewHolder> {

    /**
     * This is the caller's list, not a copy; getItemCount and onBindViewHolder read it on every
     * call.
     */
    private ArrayList<LastSellingPriceEntity.Data> arr;
    private Context context;

    public LastSellingPriceListAdapter(Context context, ArrayList<LastSellingPriceEntity.Data> arr) {
        this.context = context;
        this.arr = arr;
    }

    @NonNull
    @Override
    public LastSellingPriceListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_last_selling_price_list, parent,false);
        return new LastSellingPriceListAdapter.LastSellingPriceListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LastSellingPriceListViewHolder holder, int position) {
        LastSellingPriceEntity.Data data = arr.get(position);
        holder.txt_client_name.setText(data.clientname);
        holder.txt_order_date.setText(data.orderdate);
        holder.txt_order_rate.setText(data.orderrate);

        // Only position 0 is bold. The else branch restores the default typeface because a holder
        // that once showed row 0 can be reused for a later row, which would otherwise stay bold.
        if (position == 0) {
            holder.txt_client_name.setTypeface(Typeface.DEFAULT_BOLD);
            holder.txt_order_date.setTypeface(Typeface.DEFAULT_BOLD);
            holder.txt_order_rate.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            holder.txt_client_name.setTypeface(Typeface.DEFAULT);
            holder.txt_order_date.setTypeface(Typeface.DEFAULT);
            holder.txt_order_rate.setTypeface(Typeface.DEFAULT);
        }

    }

    @Override
    public int getItemCount() {
        return arr.size();
    }

    /**
     * The class is static, so holders keep no reference to the adapter; the three views are looked
     * up once in the layout inflated by onCreateViewHolder.
     */
    static class LastSellingPriceListViewHolder extends RecyclerView.ViewHolder {
        TextView txt_client_name, txt_order_date, txt_order_rate;

        public LastSellingPriceListViewHolder(@NonNull View itemView) {
            super(itemView);
            txt_client_name = itemView.findViewById(R.id.crm_clspl_txt_client_name);
            txt_order_date = itemView.findViewById(R.id.crm_clspl_txt_order_date);
            txt_order_rate = itemView.findViewById(R.id.crm_clspl_txt_order_rate);
        }
    }
}
