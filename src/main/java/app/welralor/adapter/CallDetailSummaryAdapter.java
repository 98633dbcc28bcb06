/*
 * Lists call summaries from TabCallDetailSummary rows: each card shows product, call code, status,
 * customer, engineer and a created-to-estimation date range. Tapping a card hands its summary
 * object to the OnCallDetailClick the caller passes in.
 */
package app.welralor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.databasemanager.TabCallDetailSummary;

import java.util.ArrayList;

public class CallDetailSummaryAdapter extends RecyclerView.Adapter<CallDetailSummaryAdapter.CallDetailSummaryViewHolder> {
    private Context context;
    private ArrayList<TabCallDetailSummary> arr;
    private OnCallDetailClick onCallDetailClick;

    public CallDetailSummaryAdapter(Context context, ArrayList<TabCallDetailSummary> arr, OnCallDetailClick onCallDetailClick) {
        this.context = context;
        this.arr = arr;
        this.onCallDetailClick = onCallDetailClick;
    }

    @Override
    public CallDetailSummaryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_call_detail_summary, parent, false);
        return new CallDetailSummaryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CallDetailSummaryViewHolder holder, int position) {
        TabCallDetailSummary summary = arr.get(position);

        holder.txt_card_cds_product.setText(summary.Product);
        holder.txt_card_cds_call_no.setText(summary.CallCode);
        holder.txt_card_cds_status.setText(summary.CallStatus);
        holder.txt_card_cds_cust_name.setText(summary.CustomerName);
        holder.txt_card_cds_owner_name.setText(summary.EngineerName);
        // The two date fields are joined with " To " by string concatenation, so a null field
        // appears as "null".
        holder.txt_card_cds_date.setText(summary.CallCreated + " To " + summary.CallEstimation);

        // The position is kept as a tag on the card and read back on tap, so the listener looks up
        // arr at tap time. If the list changes without the adapter being notified, that lookup can
        // reach a different row or go out of range.
        holder.cv_call_deatil_Summary.setTag(R.string.POSITION, position);
        holder.cv_call_deatil_Summary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cast holds because this listener is attached only to cv_call_deatil_Summary.
                CardView cardView = (CardView) view;
                int position = (int) cardView.getTag(R.string.POSITION);
                TabCallDetailSummary summary = arr.get(position);
                onCallDetailClick.OnClick(summary);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arr.size();
    }

    /**
     * The fields are package-visible and filled once per inflated row.
     */
    static class CallDetailSummaryViewHolder extends RecyclerView.ViewHolder {
        TextView txt_card_cds_product, txt_card_cds_call_no, txt_card_cds_status, txt_card_cds_cust_name, txt_card_cds_owner_name, txt_card_cds_date;
        CardView cv_call_deatil_Summary;

        public CallDetailSummaryViewHolder(View itemView) {
            super(itemView);

            cv_call_deatil_Summary = itemView.findViewById(R.id.cv_call_deatil_Summary);
            txt_card_cds_product = itemView.findViewById(R.id.txt_card_cds_product);
            txt_card_cds_call_no = itemView.findViewById(R.id.txt_card_cds_call_no);
            txt_card_cds_status = itemView.findViewById(R.id.txt_card_cds_status);
            txt_card_cds_cust_name = itemView.findViewById(R.id.txt_card_cds_cust_name);
            txt_card_cds_owner_name = itemView.findViewById(R.id.txt_card_cds_owner_name);
            txt_card_cds_date = itemView.findViewById(R.id.txt_card_cds_date);
        }
    }

    /**
     * A single callback that receives the tapped row's summary, taken from arr.
     */
    public interface OnCallDetailClick {
        void OnClick(TabCallDetailSummary summary);
    }
}
