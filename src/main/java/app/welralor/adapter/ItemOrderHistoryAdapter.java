/*
 * Shows past orders for an item as cards, each with the ordered quantity, order amount and order
 * date. The hosting screen supplies the list at construction. onCreateViewHolder inflates a card,
 * the holder finds its three text views once, and onBindViewHolder fills them from the entry at
 * the given position.
 */
package app.welralor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.R;
import app.welralor.entities.ItemOrderHistoryEntity;

import java.util.ArrayList;

public class ItemOrderHistoryAdapter extends RecyclerView.Adapter<ItemOrderHistoryAdapter.ItemOrderHistoryViewHolder> {
    private Context context;
    /**
     * Stored by reference, not copied, so changes the caller makes to this list appear after the
     * adapter is notified.
     */
    private ArrayList<ItemOrderHistoryEntity.Data> arr;

    public ItemOrderHistoryAdapter(Context context, ArrayList<ItemOrderHistoryEntity.Data> arr) {
        this.context = context;
        this.arr = arr;
    }

    public class ItemOrderHistoryViewHolder extends RecyclerView.ViewHolder {
        TextView dsl_card_txt_qty, dsl_card_txt_price, crm_clspl_txt_date;

        public ItemOrderHistoryViewHolder(View view) {
            super(view);


            dsl_card_txt_qty = view.findViewById(R.id.dsl_card_txt_qty);
            dsl_card_txt_price = view.findViewById(R.id.dsl_card_txt_price);
            crm_clspl_txt_date = view.findViewById(R.id.crm_clspl_txt_date);
        }
    }

    @NonNull
    @Override
    public ItemOrderHistoryAdapter.ItemOrderHistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.card_item_order_history_data, parent, false);
        return new ItemOrderHistoryAdapter.ItemOrderHistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemOrderHistoryAdapter.ItemOrderHistoryViewHolder holder, int position) {

        ItemOrderHistoryEntity.Data list = arr.get(position);
        // String.valueOf turns whatever the getters return into text; passing an int straight to
        // setText would be read as a string resource id.
        holder.dsl_card_txt_qty.setText(String.valueOf(list.getOrderqty()));
        holder.dsl_card_txt_price.setText(String.valueOf(list.getOrderamount()));
        // The stored date is parsed with the pattern yyyy-MM-dd and shown as dd-MMM-yyyy, which is
        // the day, a short month name and a four-digit year.
        String dates = DateTimeUtils.ConvertDateFormat(list.getOrderdate(), "yyyy-MM-dd", "dd-MMM-yyyy");
        holder.crm_clspl_txt_date.setText(dates);


    }


    @Override
    public int getItemCount() {
        // There is one card per entry, so an empty list shows no cards.
        return arr.size();
    }
}
