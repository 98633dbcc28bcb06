/*
 * Shows each tour balance entry as a payment mode, a currency and an amount. The forex card number
 * is shown only for entries that have one. Binding fills a card from the entry at that position;
 * the rows have no click handling.
 */
package app.welralor.adaptercm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.common.Smart;
import app.welralor.entitiesCRM.TourWiseBalanceEntity;

import java.util.ArrayList;

public class TourWiseBalanceAdapter extends RecyclerView.Adapter<TourWiseBalanceAdapter.TourWiseBalanceViewHolder> {

    private Context context;
    /**
     * The caller's list is kept by reference, so any change the caller makes appears after the
     * caller notifies the adapter.
     */
    private ArrayList<TourWiseBalanceEntity.BalanceData> arr;

    public TourWiseBalanceAdapter(Context context, ArrayList<TourWiseBalanceEntity.BalanceData> arr) {
        this.context = context;
        this.arr = arr;
    }

    @NonNull
    @Override
    public TourWiseBalanceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_tour_wise_balance, parent, false);
        return new TourWiseBalanceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TourWiseBalanceViewHolder holder, int position) {
        final TourWiseBalanceEntity.BalanceData balanceData = arr.get(position);
        holder.txt_payment_mode.setText(balanceData.paymentmodename);
        holder.txt_currency.setText(balanceData.currencytypename);
        // amount is passed to setText exactly as the entity holds it, with no formatting applied
        // here.
        holder.txt_balance.setText(balanceData.amount);

        // A null or empty forex card hides the number row. Both branches set visibility because a
        // recycled holder keeps the state of the row it showed before.
        if (Smart.isStringNullOrEmpty(balanceData.forexcard)) {
            holder.txt_forex_card_number.setVisibility(View.GONE);
        } else {
            holder.txt_forex_card_number.setVisibility(View.VISIBLE);
            holder.txt_forex_card_number.setText(balanceData.forexcard);
        }
    }

    @Override
    public int getItemCount() {
        return arr.size();
    }

    static class TourWiseBalanceViewHolder extends RecyclerView.ViewHolder {
        TextView txt_payment_mode, txt_currency, txt_balance, txt_forex_card_number;

        public TourWiseBalanceViewHolder(@NonNull View itemView) {
            super(itemView);

            txt_payment_mode = itemView.findViewById(R.id.crm_ctwb_txt_payment_mode);
            txt_currency = itemView.findViewById(R.id.crm_ctwb_txt_currency);
            txt_balance = itemView.findViewById(R.id.crm_ctwb_txt_balance);
            txt_forex_card_number = itemView.findViewById(R.id.crm_ctwb_txt_forex_card_number);
        }
    }
}
