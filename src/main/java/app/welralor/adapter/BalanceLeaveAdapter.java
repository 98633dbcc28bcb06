/*
 * Lists leave balances, one card per leave type, showing its detail text with the total, used and
 * available amounts exactly as the entry's getters return them. The adapter keeps the caller's
 * list and reads it on each bind. Changes to that list show only after the caller notifies the
 * adapter.
 */
package app.welralor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.entities.BalanceLeaveEntity;

import java.util.ArrayList;

public class BalanceLeaveAdapter extends RecyclerView.Adapter<BalanceLeaveAdapter.BalanceLeaveViewHolder> {

    private Context context;
    private ArrayList<BalanceLeaveEntity.Data> arr;

    public BalanceLeaveAdapter(Context context, ArrayList<BalanceLeaveEntity.Data> arr) {
        this.context = context;
        this.arr = arr;
    }

    /**
     * Looks up the four text views once when a card is inflated, so each bind only sets text.
     */
    public static class BalanceLeaveViewHolder extends RecyclerView.ViewHolder{

        public TextView txt_type, txt_total, txt_used, txt_available;

        public BalanceLeaveViewHolder(@NonNull View itemView) {
            super(itemView);
            txt_type = (TextView)itemView.findViewById(R.id.card_bal_leave_txt_type);
            txt_total = (TextView)itemView.findViewById(R.id.card_bal_leave_txt_total);
            txt_used = (TextView)itemView.findViewById(R.id.card_bal_leave_txt_used);
            txt_available = (TextView)itemView.findViewById(R.id.card_bal_leave_txt_available);
        }
    }

    @NonNull
    @Override
    public BalanceLeaveViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.card_balance_leave,parent,false);
        BalanceLeaveViewHolder balanceLeaveViewHolder = new BalanceLeaveViewHolder(v);
        return balanceLeaveViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull BalanceLeaveViewHolder holder, int position) {
        // No arithmetic happens here: available is shown as given, not computed as total minus
        // used.
        BalanceLeaveEntity.Data d = arr.get(position);
        holder.txt_type.setText(d.getDetail());
        holder.txt_total.setText(d.getTotal());
        holder.txt_used.setText(d.getUsed());
        holder.txt_available.setText(d.getAvailable());
    }

    @Override
    public int getItemCount() {
        return arr.size();
    }

}
