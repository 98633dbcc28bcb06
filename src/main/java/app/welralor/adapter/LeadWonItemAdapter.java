/*
 * Shows a list of line items (name, quantity, unit price, total price) as cards inflated from
 * card_lead_won_item, and lets the user delete a row with its button. The adapter keeps the
 * caller's list itself rather than a copy. A delete removes the entry from that list and redraws
 * every row, so the row count always equals the list's current size.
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
import app.welralor.entities.LeadWonDetailEntity;

import com.rey.material.widget.Button;

import java.util.ArrayList;

public class LeadWonItemAdapter extends RecyclerView.Adapter<LeadWonItemAdapter.LeadWonItemViewHolder> {

    private Context context;
    /**
     * Owned by the caller: removals made by the delete button change this same list for anyone
     * else holding it.
     */
    private ArrayList<LeadWonDetailEntity.Data.Item> arr;

    public LeadWonItemAdapter(Context context, ArrayList<LeadWonDetailEntity.Data.Item> arr) {
        this.context = context;
        this.arr = arr;
    }

    @NonNull
    @Override
    public LeadWonItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.card_lead_won_item, parent, false);
        return new LeadWonItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LeadWonItemViewHolder holder, int position) {

        LeadWonDetailEntity.Data.Item item = arr.get(position);
        holder.clwi_txt_item.setText(item.getItemname());
        holder.clwi_txt_qty.setText(item.getQuantity());
        holder.clwi_txt_unit_price.setText(item.getUnitprice());
        holder.clwi_txt_total_price.setText(item.getTotalprice());

        // The position is stored as a tag at bind time so the click handler can find its row
        // later. A full rebind rewrites the tags: with rows 0, 1 and 2, deleting row 0 rebinds the
        // others as 0 and 1.
        holder.clwi_btn_delete.setTag(R.string.POSITION1, position);
        holder.clwi_btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // pos is an int after unboxing, so the remove call below uses the index overload,
                // not remove(Object).
                int pos = (Integer) view.getTag(R.string.POSITION1);
                arr.remove(pos);
                // A full refresh rather than a single-row removal notice, so every remaining row
                // is rebound and gets a tag that matches its new index.
                notifyDataSetChanged();
            }
        });


    }

    @Override
    public int getItemCount() {
        return arr.size();
    }

    static class LeadWonItemViewHolder extends RecyclerView.ViewHolder {
        LinearLayout clwi_ll_won_item;
        TextView clwi_txt_item, clwi_txt_qty, clwi_txt_unit_price, clwi_txt_total_price;
        Button clwi_btn_delete;

        public LeadWonItemViewHolder(@NonNull View itemView) {
            super(itemView);
            clwi_ll_won_item = itemView.findViewById(R.id.clwi_ll_won_item);
            clwi_txt_item = itemView.findViewById(R.id.clwi_txt_item);
            clwi_txt_qty = itemView.findViewById(R.id.clwi_txt_qty);
            clwi_txt_unit_price = itemView.findViewById(R.id.clwi_txt_unit_price);
            clwi_txt_total_price = itemView.findViewById(R.id.clwi_txt_total_price);
            clwi_btn_delete = itemView.findViewById(R.id.clwi_btn_delete);
        }
    }
}
