/*
 * Binds a list of not-attended leads into cards showing client name, lead name, status, priority
 * and an owner label. The owner label works as a group header. It shows on the first row and on
 * any row whose owner name differs from the row above, compared after trimming and ignoring case.
 * Rows of one owner therefore appear under a single label when the list keeps them next to each
 * other.
 */
package app.welralor.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.entities.LeadNotAttendedEntity;

import java.util.ArrayList;

public class LeadStageNotAttendedAdapter extends RecyclerView.Adapter<LeadStageNotAttendedAdapter.LeadStageNotAttendedViewHolder> {

    public Context context;
    /**
     * Held by reference, not copied, so a caller that changes this list must notify the adapter
     * for the count and rows to follow.
     */
    public ArrayList<LeadNotAttendedEntity.Data> arr;

    public LeadStageNotAttendedAdapter(Context context, ArrayList<LeadNotAttendedEntity.Data> arr) {
        this.context = context;
        this.arr = arr;
    }

    @NonNull
    @Override
    public LeadStageNotAttendedViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but not attached, since RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(this.context).inflate(R.layout.card_lead_stage_not_attended, parent, false);
        LeadStageNotAttendedViewHolder leadStageNotAttendedViewHolder = new LeadStageNotAttendedViewHolder(view);
        return leadStageNotAttendedViewHolder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull LeadStageNotAttendedViewHolder holder, int position) {

        LeadNotAttendedEntity.Data leadNotAttendedEntity = arr.get(position);

        holder.txt_cv_not_attended_lead_client_name.setText(leadNotAttendedEntity.clientname);
        holder.txt_cv_not_attended_lead_name.setText(leadNotAttendedEntity.leadname);
        holder.txt_cv_not_attended_lead_status.setText(leadNotAttendedEntity.statusid);
        holder.txt_cv_not_attended_lead_priority.setText(leadNotAttendedEntity.leadpriority);

        holder.txt_cv_not_attended_lead_owner.setTag(R.string.Txt_Header, position);
        // Reset to visible on every bind because a recycled holder may still carry GONE from a row
        // where the label was hidden.
        holder.txt_cv_not_attended_lead_owner.setVisibility(View.VISIBLE);
        holder.txt_cv_not_attended_lead_owner.setText(leadNotAttendedEntity.name);

        // Row 0 has no row above, so its label stays. Example: owners "Ann", "ann ", "Bob" show
        // the label on rows 0 and 2 and hide it on row 1.
        if (position > 0) {
            if (arr.get(position - 1).name.trim().equalsIgnoreCase(leadNotAttendedEntity.name.trim())) {
                holder.txt_cv_not_attended_lead_owner.setVisibility(View.GONE);
            } else {
                holder.txt_cv_not_attended_lead_owner.setText(leadNotAttendedEntity.name);
            }
        }

    }

    @Override
    public int getItemCount() {
        return arr.size();
    }

    static class LeadStageNotAttendedViewHolder extends RecyclerView.ViewHolder {

        public TextView txt_cv_not_attended_lead_client_name;
        public TextView txt_cv_not_attended_lead_name;
        public TextView txt_cv_not_attended_lead_status;
        public TextView txt_cv_not_attended_lead_priority;
        public TextView txt_cv_not_attended_lead_owner;

        public LeadStageNotAttendedViewHolder(@NonNull View itemView) {
            super(itemView);

            txt_cv_not_attended_lead_client_name = (TextView) itemView.findViewById(R.id.txt_cv_not_attended_lead_client_name);
            txt_cv_not_attended_lead_name = (TextView) itemView.findViewById(R.id.txt_cv_not_attended_lead_name);
            txt_cv_not_attended_lead_status = (TextView) itemView.findViewById(R.id.txt_cv_not_attended_lead_status);
            txt_cv_not_attended_lead_priority = (TextView) itemView.findViewById(R.id.txt_cv_not_attended_lead_priority);
            txt_cv_not_attended_lead_owner = (TextView) itemView.findViewById(R.id.txt_cv_not_attended_lead_owner);
        }
    }

}
