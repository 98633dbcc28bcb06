/*
 * Shows a call-count table with one row per engineer, giving allocated, pending and completed
 * figures. A row whose name equals "total" (any letter case) is drawn bold. Tapping one of the
 * three figures passes that row's EngineerName and the column label "Allocated", "Pending" or
 * "Completed" to the CallCountClickListener supplied by the caller. Each tap looks the entity up
 * in arr again, using the position stored on the tapped view.
 */
package app.welralor.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.activity.CallCountReportActivity;
import app.welralor.entities.CallCountSummaryEntity;

import java.util.ArrayList;

public class CallCountSummaryAdapter extends RecyclerView.Adapter<CallCountSummaryAdapter.CallCountViewHolder> {
    private Context context;
    private ArrayList<CallCountSummaryEntity> arr;
    private CallCountReportActivity.CallCountClickListener callCountClickListener;

    public CallCountSummaryAdapter(Context context, ArrayList<CallCountSummaryEntity> arr, CallCountReportActivity.CallCountClickListener callCountClickListener) {
        this.context = context;
        this.arr = arr;
        this.callCountClickListener = callCountClickListener;
    }

    @Override
    public CallCountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_call_count_report, parent, false);
        return new CallCountViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CallCountViewHolder holder, int position) {
        CallCountSummaryEntity summaryEntity = arr.get(position);

        holder.txt_card_ccr_engg_name.setText(summaryEntity.EngineerName);
        holder.txt_card_ccr_allocated.setText(summaryEntity.Assigned);
        holder.txt_card_ccr_pending.setText(summaryEntity.Pending);
        holder.txt_card_ccr_completed.setText(summaryEntity.Completed);

        // EngineerName must be non-null, since it is compared here. One branch runs on each bind,
        // so a recycled holder that showed the total row is reset. The normal branch uses
        // Typeface.create(..., NORMAL) to derive a non-bold face from the current one, which may
        // be bold from an earlier bind; passing that face with the NORMAL style alone would keep
        // it.
        if (summaryEntity.EngineerName.equalsIgnoreCase("total")){
            // set bold
            holder.txt_card_ccr_engg_name.setTypeface(holder.txt_card_ccr_engg_name.getTypeface(), Typeface.BOLD);
            holder.txt_card_ccr_allocated.setTypeface(holder.txt_card_ccr_allocated.getTypeface(), Typeface.BOLD);
            holder.txt_card_ccr_pending.setTypeface(holder.txt_card_ccr_pending.getTypeface(), Typeface.BOLD);
            holder.txt_card_ccr_completed.setTypeface(holder.txt_card_ccr_completed.getTypeface(), Typeface.BOLD);
        } else {
            holder.txt_card_ccr_engg_name.setTypeface(Typeface.create(holder.txt_card_ccr_engg_name.getTypeface(), Typeface.NORMAL), Typeface.NORMAL);
            holder.txt_card_ccr_allocated.setTypeface(Typeface.create(holder.txt_card_ccr_allocated.getTypeface(), Typeface.NORMAL), Typeface.NORMAL);
            holder.txt_card_ccr_pending.setTypeface(Typeface.create(holder.txt_card_ccr_pending.getTypeface(), Typeface.NORMAL), Typeface.NORMAL);
            holder.txt_card_ccr_completed.setTypeface(Typeface.create(holder.txt_card_ccr_completed.getTypeface(), Typeface.NORMAL), Typeface.NORMAL);
        }

        // Each figure stores its row position as a tag. On tap it reads the tag back and fetches
        // the entity from arr at that moment, so the name sent is whatever sits at that position
        // now.
        holder.txt_card_ccr_allocated.setTag(R.string.POSITION, position);
        holder.txt_card_ccr_allocated.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                TextView textView=(TextView) view;
                int position= (int) textView.getTag(R.string.POSITION);
                CallCountSummaryEntity summaryEntity = arr.get(position);
                // The label string tells the listener which column was tapped; the other two
                // handlers differ only in this label.
                callCountClickListener.onClickCallCount(summaryEntity.EngineerName, "Allocated");

            }
        });

        holder.txt_card_ccr_pending.setTag(R.string.POSITION, position);
        holder.txt_card_ccr_pending.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                TextView textView=(TextView) view;
                int position= (int) textView.getTag(R.string.POSITION);
                CallCountSummaryEntity summaryEntity = arr.get(position);
                callCountClickListener.onClickCallCount(summaryEntity.EngineerName, "Pending");
            }
        });

        holder.txt_card_ccr_completed.setTag(R.string.POSITION, position);
        holder.txt_card_ccr_completed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TextView textView=(TextView) view;
                int position= (int) textView.getTag(R.string.POSITION);
                CallCountSummaryEntity summaryEntity = arr.get(position);
                callCountClickListener.onClickCallCount(summaryEntity.EngineerName, "Completed");
            }
        });
    }

    @Override
    public int getItemCount() {
        return arr.size();
    }

    /**
     * A static class because it only caches the four TextViews, found once per inflated row.
     */
    static class CallCountViewHolder extends RecyclerView.ViewHolder {
        private TextView txt_card_ccr_engg_name, txt_card_ccr_allocated, txt_card_ccr_pending, txt_card_ccr_completed;

        public CallCountViewHolder(View itemView) {
            super(itemView);

            txt_card_ccr_engg_name = itemView.findViewById(R.id.txt_card_ccr_engg_name);
            txt_card_ccr_allocated = itemView.findViewById(R.id.txt_card_ccr_allocated);
            txt_card_ccr_pending = itemView.findViewById(R.id.txt_card_ccr_pending);
            txt_card_ccr_completed = itemView.findViewById(R.id.txt_card_ccr_completed);
        }
    }
}
