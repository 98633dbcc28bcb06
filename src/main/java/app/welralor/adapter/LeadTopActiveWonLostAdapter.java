/*
 * Binds a list of leads into cards that show four values per entry: total, client name, estimated
 * value and amount, each set as text straight from the entry's fields with no formatting or click
 * handling.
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
import app.welralor.entities.TopActiveWonLostLeadsEntity;

import java.util.ArrayList;

public class LeadTopActiveWonLostAdapter extends RecyclerView.Adapter<LeadTopActiveWonLostAdapter.LeadTopAWLViewHolder> {

    public Context context;
    /**
     * Held by reference; rows and count follow changes to this list only after the adapter is
     * notified.
     */
    public ArrayList<TopActiveWonLostLeadsEntity.Data> arr;

    public LeadTopActiveWonLostAdapter(Context context, ArrayList<TopActiveWonLostLeadsEntity.Data> arr) {
        this.context = context;
        this.arr = arr;
    }

    @NonNull
    @Override
    public LeadTopAWLViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the parent for layout params but left unattached, since RecyclerView adds
        // the row itself.
        View view = LayoutInflater.from(this.context).inflate(R.layout.card_top_active_won_lost, parent, false);
        LeadTopAWLViewHolder viewHolder = new LeadTopAWLViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull LeadTopAWLViewHolder holder, int position) {

        // The entry at the bound position fills all four views afresh, so nothing from a recycled
        // holder's previous row carries over.
        TopActiveWonLostLeadsEntity.Data topActiveWonLostLeadsEntity = arr.get(position);

        holder.txt_cv_top_awl_total.setText(topActiveWonLostLeadsEntity.total);
        holder.txt_cv_top_awl_client.setText(topActiveWonLostLeadsEntity.clientname);
        holder.txt_cv_top_awl_est_val.setText(topActiveWonLostLeadsEntity.estimatedvalue);
        holder.txt_cv_top_awl_amt.setText(topActiveWonLostLeadsEntity.amount);
    }

    @Override
    public int getItemCount() {
        return arr.size();
    }

    /**
     * Looks up the four text views once per inflated card so binding does not search the view tree
     * again.
     */
    static class LeadTopAWLViewHolder extends RecyclerView.ViewHolder {

        public TextView txt_cv_top_awl_total;
        public TextView txt_cv_top_awl_client;
        public TextView txt_cv_top_awl_est_val;
        public TextView txt_cv_top_awl_amt;

        public LeadTopAWLViewHolder(@NonNull View itemView) {
            super(itemView);

            txt_cv_top_awl_total = (TextView) itemView.findViewById(R.id.txt_cv_top_awl_total);
            txt_cv_top_awl_client = (TextView) itemView.findViewById(R.id.txt_cv_top_awl_client);
            txt_cv_top_awl_est_val = (TextView) itemView.findViewById(R.id.txt_cv_top_awl_est_val);
            txt_cv_top_awl_amt = (TextView) itemView.findViewById(R.id.txt_cv_top_awl_amt);

        }
    }

}
