/*
 * Binds one card per activity entry of a summary for a selected date, showing the entry's count in
 * the entry's own color and hiding entries flagged not visible. Only entries whose name is
 * Check-In react to taps; they send the whole summary and the date to the hosting Context.
 * DARSummaryDatewiseActivityDetailAdapter reports a tap on every card, but here the name test
 * decides which cards call out.
 */
package app.welralor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.controls.CustomTextView;
import app.welralor.entities.DARSummaryCountDatewiseEntity;

import java.util.ArrayList;

public class DARSummaryPersonwiseActivityDetailAdapter extends RecyclerView.Adapter<DARSummaryPersonwiseActivityDetailAdapter.DARSummaryActivityDetailViewHolder> {

    private ArrayList<DARSummaryCountDatewiseEntity.Data.DARSummary.ActivityDetails> arr_activity_details;
    private OnPersonwiseCheckInCountClickListener onPersonwiseCheckInCountClickListener;
    private DARSummaryCountDatewiseEntity.Data.DARSummary summary;
    private String selectedDate;
    private Context context;

    public DARSummaryPersonwiseActivityDetailAdapter(Context context, ArrayList<DARSummaryCountDatewiseEntity.Data.DARSummary.ActivityDetails> arr_activity_details, DARSummaryCountDatewiseEntity.Data.DARSummary summary, String selectedDate) {
        this.context = context;
        this.arr_activity_details = arr_activity_details;
        this.summary = summary;
        this.selectedDate = selectedDate;
        // The Context must implement OnPersonwiseCheckInCountClickListener, or the cast throws
        // ClassCastException while the adapter is being built.
        this.onPersonwiseCheckInCountClickListener = (OnPersonwiseCheckInCountClickListener) context;
    }

    @NonNull
    @Override
    public DARSummaryActivityDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_dar_summary_activity_detail, parent, false);
        DARSummaryActivityDetailViewHolder holder = new DARSummaryActivityDetailViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull DARSummaryActivityDetailViewHolder holder, int position) {
        final DARSummaryCountDatewiseEntity.Data.DARSummary.ActivityDetails data_details = arr_activity_details.get(position);

        holder.card_dar_ac_count.setText(String.valueOf(data_details.getActivitycount()));
        // Same color rule as the datewise cards: the trimmed text is parsed by Color.parseColor,
        // which throws IllegalArgumentException on a value it cannot read.
        int color = Color.parseColor(data_details.getColorcode().trim());
        holder.card_dar_ac_count.setTextColor(color);

        // GONE entries keep their adapter position and still count in getItemCount, but take no
        // space. Both branches set both views because a recycled holder keeps its old visibility.
        if (data_details.isVisible()) {
            holder.card_dar_rl_parent.setVisibility(View.VISIBLE);
            holder.card_dar_ac_count.setVisibility(View.VISIBLE);
        } else {
            holder.card_dar_rl_parent.setVisibility(View.GONE);
            holder.card_dar_ac_count.setVisibility(View.GONE);
        }

        holder.card_dar_rl_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Matches the activity name without regard to case: "check-in" and "CHECK-IN" fire
                // the callback, "Checkin" does not, and any other card does nothing when tapped.
                if(data_details.getActivityname().equalsIgnoreCase("Check-In")){
                    onPersonwiseCheckInCountClickListener.OnPersonwiseCheckInCountClick(summary, selectedDate);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return arr_activity_details.size();
    }

    public class DARSummaryActivityDetailViewHolder extends RecyclerView.ViewHolder {

        CustomTextView card_dar_ac_count;
        RelativeLayout card_dar_rl_parent;

        public DARSummaryActivityDetailViewHolder(View itemView) {
            super(itemView);

            card_dar_ac_count = itemView.findViewById(R.id.card_dar_ac_count);
            card_dar_rl_parent = itemView.findViewById(R.id.card_dar_rl_parent);
        }
    }

    /**
     * Implemented by the hosting Context. It receives the summary and the selected date given to
     * the constructor.
     */
    public interface OnPersonwiseCheckInCountClickListener {
        public void OnPersonwiseCheckInCountClick(DARSummaryCountDatewiseEntity.Data.DARSummary summary, String selectedDate);
    }
}
