/*
 * Lists one row per dated summary for a single person; each row shows the date and a horizontal
 * strip of activity counts. Each bind builds a DARSummaryDatewiseActivityDetailAdapter for that
 * date's activity entries and hands it the summary and the person's name and id. Taps on the date
 * text go to the OnDateClickListener supplied by the parent card. Taps on the activity counts go
 * to the Context, through the child adapter's own listener. DARSummaryCountPersonwiseAdapter
 * creates one of these for each person card.
 */
package app.welralor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.controls.CustomTextView;
import app.welralor.entities.DARSummaryCountPersonwiseEntity;

import java.util.ArrayList;

public class DARSummaryDatewiseDetailAdapter extends RecyclerView.Adapter<DARSummaryDatewiseDetailAdapter.DARSummaryDatewiseDetailViewHolder> {

    private ArrayList<DARSummaryCountPersonwiseEntity.Data.DARSummary> arr_dar_summary;
    private OnDateClickListener onDateClickListener;
    /**
     * Name and id of the person whose summaries are listed. They are not displayed here; they are
     * only passed on with clicks and to child adapters.
     */
    private String selectedPersonName;
    private Integer selectedPersonId;
    private Context context;

    public DARSummaryDatewiseDetailAdapter(Context context, ArrayList<DARSummaryCountPersonwiseEntity.Data.DARSummary> arr_dar_summary, OnDateClickListener onDateClickListener, String selectedPersonName, Integer selectedPersonId) {
        this.context = context;
        this.arr_dar_summary = arr_dar_summary;
        this.onDateClickListener = onDateClickListener;
        this.selectedPersonName = selectedPersonName;
        this.selectedPersonId = selectedPersonId;
    }

    @NonNull
    @Override
    public DARSummaryDatewiseDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_dar_summary_datewise_detail, parent, false);
        DARSummaryDatewiseDetailViewHolder holder = new DARSummaryDatewiseDetailViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull DARSummaryDatewiseDetailViewHolder holder, int position) {

        final DARSummaryCountPersonwiseEntity.Data.DARSummary data_summary = arr_dar_summary.get(position);
        holder.card_dsdd_txt_date.setText(data_summary.getDate());

        // Horizontal, so a date's activity counts sit side by side in one row. Each nested
        // RecyclerView gets its own new manager.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.card_dsdd_rv_activity_count.setLayoutManager(linearLayoutManager);

        // Rebuilt on every bind, so a recycled row never keeps the previous date's entries.
        DARSummaryDatewiseActivityDetailAdapter darSummaryDatewiseActivityDetailAdapter = new DARSummaryDatewiseActivityDetailAdapter(context, data_summary.getArr_activity_details(), data_summary, selectedPersonName, selectedPersonId);
        holder.card_dsdd_rv_activity_count.setAdapter(darSummaryDatewiseActivityDetailAdapter);
        darSummaryDatewiseActivityDetailAdapter.notifyDataSetChanged();

        holder.card_dsdd_txt_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the tapped date's summary together with the person, which lets one
                // listener serve the date rows of every person card.
                onDateClickListener.onDateClick(data_summary, selectedPersonName, selectedPersonId);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arr_dar_summary.size();
    }

    public class DARSummaryDatewiseDetailViewHolder extends RecyclerView.ViewHolder {

        CustomTextView card_dsdd_txt_date;
        RecyclerView card_dsdd_rv_activity_count;
        CustomTextView card_dsdd_txt_lead_count;
        CustomTextView card_dsdd_txt_lead_activity_count;
        CustomTextView card_dsdd_txt_kms_count;
        CustomTextView card_dsdd_txt_expense_count;
        CustomTextView card_dsdd_txt_pob_count;
        CustomTextView card_dsdd_txt_checkin_count;


        public DARSummaryDatewiseDetailViewHolder(View itemView) {
            super(itemView);

            card_dsdd_txt_date = itemView.findViewById(R.id.card_dsdd_txt_date);
            card_dsdd_rv_activity_count = itemView.findViewById(R.id.card_dsdd_rv_activity_count);
        }
    }

    /**
     * Supplied by whoever builds DARSummaryCountPersonwiseAdapter, and shared by all of its date
     * rows.
     */
    public interface OnDateClickListener {
        public void onDateClick(DARSummaryCountPersonwiseEntity.Data.DARSummary dar_summary, String selectedPersonName, Integer selectedPersonId);
    }
}
