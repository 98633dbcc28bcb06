/*
 * Lists a lead template's activities, showing on each row the activity name, a short duration
 * label and the person's name. The adapter only displays data and has no click handling. It keeps
 * the caller's list by reference, so the caller updates the list and notifies the adapter.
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
import app.welralor.entities.LeadTemplateActivityEntity;

import java.util.ArrayList;

public class TemplateActivityAdapter extends RecyclerView.Adapter<TemplateActivityAdapter.TemplateActivityViewHolder> {

    /**
     * Items shown in order; getItemCount returns its size and onBindViewHolder reads by position.
     */
    private ArrayList<LeadTemplateActivityEntity.TemplateActivityData> arr;
    private Context context;

    public TemplateActivityAdapter(Context context, ArrayList<LeadTemplateActivityEntity.TemplateActivityData> arr) {
        this.context = context;
        this.arr = arr;
    }

    @NonNull
    @Override
    public TemplateActivityAdapter.TemplateActivityViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_template_activity, viewGroup, false);
        return new TemplateActivityViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TemplateActivityAdapter.TemplateActivityViewHolder viewHolder, int i) {
        final LeadTemplateActivityEntity.TemplateActivityData data = arr.get(i);
        viewHolder.cta_txt_actvity_name.setText(data.activityname);
        // The duration label is the duration followed by the first letter of the frequency in
        // upper case; for example, duration 3 with frequency "weekly" gives "3W". The frequency
        // must be non-null and non-empty, or substring throws.
        viewHolder.cta_txt_duration.setText(data.duration+data.frequency.substring(0, 1).toUpperCase());
        viewHolder.cta_txt_person_name.setText(data.personname);
     }

    @Override
    public int getItemCount() {
        return arr.size();
    }

    static class TemplateActivityViewHolder extends RecyclerView.ViewHolder {
        TextView cta_txt_actvity_name, cta_txt_duration, cta_txt_person_name;

        public TemplateActivityViewHolder(@NonNull View itemView) {
            super(itemView);
            cta_txt_actvity_name = itemView.findViewById(R.id.cta_txt_actvity_name);
            cta_txt_duration = itemView.findViewById(R.id.cta_txt_duration);
            cta_txt_person_name = itemView.findViewById(R.id.cta_txt_person_name);
        }
    }
}
