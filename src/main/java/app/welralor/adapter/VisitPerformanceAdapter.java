/*
 * Shows a read-only performance report in which each row puts one work performance record's
 * category, drs, calls, covered and missed values into five text views. Rows take no input and
 * register no listeners, so binding is the whole of the work.
 */
package app.welralor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.entities.VisitPerformanceEntity;

import java.util.ArrayList;

public class VisitPerformanceAdapter extends RecyclerView.Adapter<VisitPerformanceAdapter.VisitPerformanceViewHolder> {

    private ArrayList<VisitPerformanceEntity.WorkPerformance> arr;
    private Context context;

    public VisitPerformanceAdapter(Context context, ArrayList<VisitPerformanceEntity.WorkPerformance> arr) {
        this.context = context;
        this.arr = arr;
    }

    @Override
    public VisitPerformanceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_visit_performance_report, parent, false);
        return new VisitPerformanceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VisitPerformanceViewHolder holder, int position) {

        // The values go to the views exactly as stored in the record, with no formatting or
        // defaults applied.
        VisitPerformanceEntity.WorkPerformance getData = arr.get(position);
        holder.cvpr_txt_category.setText(getData.Category);
        holder.cvpr_txt_drs.setText(getData.Drs);
        holder.cvpr_txt_calls.setText(getData.Calls);
        holder.cvpr_txt_covered.setText(getData.Covered);
        holder.cvpr_txt_missed.setText(getData.Missed);

    }

    @Override
    public int getItemCount() {
        // The row count follows the list passed in, so an empty list shows no rows.
        return arr.size();
    }

    /**
     * Static because it needs nothing from the adapter. It only caches the five views found in the
     * inflated card.
     */
    static class VisitPerformanceViewHolder extends RecyclerView.ViewHolder {
        TextView cvpr_txt_category, cvpr_txt_drs, cvpr_txt_calls, cvpr_txt_covered, cvpr_txt_missed;

        public VisitPerformanceViewHolder(View itemView) {
            super(itemView);
            cvpr_txt_category = itemView.findViewById(R.id.cvpr_txt_category);
            cvpr_txt_drs = itemView.findViewById(R.id.cvpr_txt_drs);
            cvpr_txt_calls = itemView.findViewById(R.id.cvpr_txt_calls);
            cvpr_txt_covered = itemView.findViewById(R.id.cvpr_txt_covered);
            cvpr_txt_missed = itemView.findViewById(R.id.cvpr_txt_missed);
        }
    }
}
