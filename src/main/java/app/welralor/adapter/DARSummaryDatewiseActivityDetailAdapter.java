/*
 * Binds one small card per activity entry of a single dated summary, showing the entry's count in
 * the entry's own color and hiding entries flagged not visible. A tap on any card reports the
 * whole summary, plus the person's name and id, to the hosting Context, whatever activity was
 * tapped. DARSummaryDatewiseDetailAdapter creates one of these for each date row, so the name and
 * id come from the person card above it.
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
import app.welralor.entities.DARSummaryCountPersonwiseEntity;

import java.util.ArrayList;

public class DARSummaryDatewiseActivityDetailAdapter extends RecyclerView.Adapter<DARSummaryDatewiseActivityDetailAdapter.DARSummaryDatewiseActivityDetailViewHolder> {

    private ArrayList<DARSummaryCountPersonwiseEntity.Data.DARSummary.ActivityDetails> arr_activity_details;
    private OnDatewiseCheckInCountClickListener onDatewiseCheckInCountClickListener;
    private DARSummaryCountPersonwiseEntity.Data.DARSummary data_summary;
    private String selectedPersonName;
    private Integer selectedPersonId;
    private Context context;

    public DARSummaryDatewiseActivityDetailAdapter(Context context, ArrayList<DARSummaryCountPersonwiseEntity.Data.DARSummary.ActivityDetails> arr_activity_details, DARSummaryCountPersonwiseEntity.Data.DARSummary data_summary, String selectedPersonName, Integer selectedPersonId) {
        this.context = context;
        this.arr_activity_details = arr_activity_details;
        this.data_summary = data_summary;
        this.selectedPersonName = selectedPersonName;
        this.selectedPersonId = selectedPersonId;
        // The listener is the Context itself. The Context passed in must implement
        // OnDatewiseCheckInCountClickListener, or the cast throws ClassCastException while the
        // adapter is being built.
        this.onDatewiseCheckInCountClickListener = (OnDatewiseCheckInCountClickListener) context;
    }

    @NonNull
    @Override
    public DARSummaryDatewiseActivityDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_dar_summary_activity_detail, parent, false);
        DARSummaryDatewiseActivityDetailViewHolder holder = new DARSummaryDatewiseActivityDetailViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull DARSummaryDatewiseActivityDetailViewHolder holder, int position) {
        final DARSummaryCountPersonwiseEntity.Data.DARSummary.ActivityDetails data = arr_activity_details.get(position);

        holder.card_dar_ac_count.setText(String.valueOf(data.getActivitycount()));
        // trim removes spaces around the code before parsing. Color.parseColor accepts forms such
        // as "#RRGGBB" and throws IllegalArgumentException on text it cannot read, which stops the
        // bind.
        int color = Color.parseColor(data.getColorcode().trim());
        holder.card_dar_ac_count.setTextColor(color);


        // Hidden entries keep their adapter position and still count in getItemCount, but GONE
        // makes them take no space. Both views are set on every bind because a recycled holder may
        // still carry the other state.
        if (data.isVisible()) {
            holder.card_dar_rl_parent.setVisibility(View.VISIBLE);
            holder.card_dar_ac_count.setVisibility(View.VISIBLE);
        } else {
            holder.card_dar_rl_parent.setVisibility(View.GONE);
            holder.card_dar_ac_count.setVisibility(View.GONE);
        }

        holder.card_dar_rl_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the date's whole summary rather than the tapped entry, so every entry on
                // this card makes the same call with the same arguments.
                onDatewiseCheckInCountClickListener.OnDatewiseCheckInCountClick(data_summary, selectedPersonName, selectedPersonId);
            }
        });
    }


    @Override
    public int getItemCount() {
        return arr_activity_details.size();
    }

    public class DARSummaryDatewiseActivityDetailViewHolder extends RecyclerView.ViewHolder {

        CustomTextView card_dar_ac_count;
        RelativeLayout card_dar_rl_parent;

        public DARSummaryDatewiseActivityDetailViewHolder(View itemView) {
            super(itemView);

            card_dar_ac_count = itemView.findViewById(R.id.card_dar_ac_count);
            card_dar_rl_parent = itemView.findViewById(R.id.card_dar_rl_parent);
        }
    }

    /**
     * Implemented by the hosting Context. It receives the dated summary and the name and id of the
     * person it belongs to.
     */
    public interface OnDatewiseCheckInCountClickListener {
        public void OnDatewiseCheckInCountClick(DARSummaryCountPersonwiseEntity.Data.DARSummary data_summary, String selectedPersonName, Integer selectedPersonId);
    }

}
