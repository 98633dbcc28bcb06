/*
 * Binds each distributor's current stock rows to cards, one per item, showing the item name and
 * its balance quantity.
 */
package app.welralor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.entities.DistributorWiseCurrentStockEntity;

import java.util.ArrayList;

public class DistributorWiseCurrentStockAdapter extends RecyclerView.Adapter<DistributorWiseCurrentStockAdapter.CurrentStockViewHolder>
{
    private Context context;
    /**
     * The caller's list, kept by reference and read on every bind and count.
     */
    private ArrayList<DistributorWiseCurrentStockEntity.Data> arr;

    public DistributorWiseCurrentStockAdapter(Context context, ArrayList<DistributorWiseCurrentStockEntity.Data> arr)
    {
        this.context     = context;
        this.arr         = arr;
    }

    @NonNull
    @Override
    public CurrentStockViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.card_distributor_wise_current_stock, parent, false);
        return new CurrentStockViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CurrentStockViewHolder holder, int position)
    {
        DistributorWiseCurrentStockEntity.Data currentStockEntity = arr.get(position);

        holder.txt_item_name.setText(currentStockEntity.getItemname());
        // The quantity is converted to text before setText. An int passed straight to setText
        // would be treated as a string resource id rather than shown as a number.
        holder.txt_item_total_qty.setText(String.valueOf(currentStockEntity.getBalanceqty()));
    }

    @Override
    public int getItemCount() {
        return arr.size();
    }

    /**
     * Looks up the card's views once, in the constructor, so binding only sets their text.
     */
    static class CurrentStockViewHolder extends RecyclerView.ViewHolder
    {
        private LinearLayout card_dist_current_stock;
        private TextView txt_item_name, txt_item_total_qty;

        CurrentStockViewHolder(View view) {
            super(view);

            card_dist_current_stock = view.findViewById(R.id.card_dist_current_stock);
            txt_item_name = view.findViewById(R.id.card_dist_current_stock_txt_item_name);
            txt_item_total_qty = view.findViewById(R.id.card_dist_current_stock_txt_item_total_qty);
        }
    }
}
