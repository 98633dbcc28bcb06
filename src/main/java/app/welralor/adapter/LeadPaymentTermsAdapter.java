/*
 * Displays a read-only list of payment terms, and each card shows the term, days, amount and
 * percent exactly as the entity's getters return them.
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
import app.welralor.entities.LeadWonDetailEntity;

import java.util.ArrayList;

public class LeadPaymentTermsAdapter extends RecyclerView.Adapter<LeadPaymentTermsAdapter.LeadPaymentViewHolder> {

    private ArrayList<LeadWonDetailEntity.Data.PaymentTerms> arr;

    private Context context;

    /**
     * The list is kept by reference; the adapter only reads it and never changes it.
     */
    public LeadPaymentTermsAdapter(Context context, ArrayList<LeadWonDetailEntity.Data.PaymentTerms> arr) {
        this.context = context;
        this.arr = arr;
    }

    @NonNull
    @Override
    public LeadPaymentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_payment_terms, parent, false);
        return new LeadPaymentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LeadPaymentViewHolder holder, int position) {

        LeadWonDetailEntity.Data.PaymentTerms paymentTerms = arr.get(position);
        // Values are shown as returned, with no formatting or empty checks, so any conversion must
        // already be done in the entity.
        holder.cpt_txt_pay_terms.setText(paymentTerms.getPaymentterm());
        holder.cpt_txt_pay_days.setText(paymentTerms.getDays());
        holder.cpt_txt_pay_amt.setText(paymentTerms.getAmount());
        holder.cpt_txt_pay_per.setText(paymentTerms.getPercent());
    }

    @Override
    public int getItemCount() {
        return arr.size();
    }

    /**
     * Static because it needs nothing from the adapter; it looks up the four text views once per
     * inflated card.
     */
    static class LeadPaymentViewHolder extends RecyclerView.ViewHolder {
        TextView cpt_txt_pay_terms, cpt_txt_pay_days, cpt_txt_pay_amt, cpt_txt_pay_per;

        public LeadPaymentViewHolder(View view) {
            super(view);
            cpt_txt_pay_terms = view.findViewById(R.id.cpt_txt_pay_terms);
            cpt_txt_pay_days = view.findViewById(R.id.cpt_txt_pay_days);
            cpt_txt_pay_amt = view.findViewById(R.id.cpt_txt_pay_amt);
            cpt_txt_pay_per = view.findViewById(R.id.cpt_txt_pay_per);
        }
    }
}
