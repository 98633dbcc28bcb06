/*
 * Lists the items added to a lead with their name and quantity, and lets the user open or remove
 * each row. Tapping a row reports its name, id, quantity and position through onClickLeadItem. The
 * delete button removes the entry from the list in place and redraws every row without telling the
 * callback. The row and the button keep their positions in tags under two different keys,
 * refreshed on each bind.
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
import app.welralor.entities.LeadItemEntity;

import com.rey.material.widget.Button;

import java.util.ArrayList;

public class LeadItemAdapter extends RecyclerView.Adapter<LeadItemAdapter.LeadItemViewHolder> {

    /**
     * This is the caller's own list, stored and not copied, so deletions here change it directly.
     */
    private ArrayList<LeadItemEntity> arr;
    private Context context;
    private onClickLeadItem onClickLeadItem;

    public LeadItemAdapter(Context context, ArrayList<LeadItemEntity> arr, onClickLeadItem onClickLeadItem) {
        this.context = context;
        this.arr = arr;
        this.onClickLeadItem = onClickLeadItem;
    }

    @NonNull
    @Override
    public LeadItemAdapter.LeadItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.card_lead_item, parent, false);
        return new LeadItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LeadItemAdapter.LeadItemViewHolder holder, int position) {
        LeadItemEntity list = arr.get(position);
        holder.cli_txt_item.setText(list.ItemName);
        holder.cli_txt_qty.setText(list.Qty);
        holder.cli_ll_parent.setTag(R.string.POSITION, position);
        holder.cli_ll_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LinearLayout layout = (LinearLayout) view;
                int position = (int) layout.getTag(R.string.POSITION);
                LeadItemEntity list = arr.get(position);
                onClickLeadItem.onClick(list.ItemName, list.ItemId, list.Qty, position);
            }
        });
        // The delete button uses the key POSITION1 while the row uses POSITION; each view reads
        // back its own key.
        holder.cli_btn_delete.setTag(R.string.POSITION1, position);
        holder.cli_btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cast is to the material Button imported above, the same type the holder
                // finds in the layout.
                Button button = (Button) view;
                int position = (int) button.getTag(R.string.POSITION1);
                // For example, with three items, deleting position 1 removes the middle one and
                // leaves two.
                arr.remove(position);
                // A full refresh rebinds every row, which rewrites the position tags. Otherwise
                // the former position 2 would still carry tag 2 and point past the end of the
                // two-item list.
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getItemCount() {
        return arr.size();
    }

    /**
     * Static because it needs nothing from the adapter; all listeners are attached in
     * onBindViewHolder.
     */
    static class LeadItemViewHolder extends RecyclerView.ViewHolder {
        LinearLayout cli_ll_parent;
        TextView cli_txt_item, cli_txt_qty;
        Button cli_btn_delete;

        public LeadItemViewHolder(View view) {
            super(view);
            cli_ll_parent = view.findViewById(R.id.cli_ll_parent);
            cli_txt_item = view.findViewById(R.id.cli_txt_item);
            cli_txt_qty = view.findViewById(R.id.cli_txt_qty);
            cli_btn_delete = view.findViewById(R.id.cli_btn_delete);
        }
    }

    public interface onClickLeadItem {
        void onClick(String ItemName, String ItemId, String Qty, int Position);
    }
}
