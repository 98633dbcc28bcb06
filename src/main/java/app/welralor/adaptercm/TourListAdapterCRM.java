/*
 * Lists tours by name and duration; tapping a row reveals that row's hidden option panel, which
 * holds edit and delete actions. The adapter tracks one open panel: it keeps that panel's view and
 * its position in mExpandedPosition, hides the tracked panel before toggling the tapped row, and
 * reapplies the expanded state on every bind so recycled rows show the right panel. Edit and
 * delete taps go through the adapter's own onClick. That handler reads the row position from the
 * view tag and reports the tour to OnTourListClick with flag "U" or "D".
 */
package app.welralor.adaptercm;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.entitiesCRM.TourListCRM;

import java.util.ArrayList;

public class TourListAdapterCRM extends RecyclerView.Adapter<TourListAdapterCRM.TourListViewHolder> implements View.OnClickListener {

    private Context context;
    private ArrayList<TourListCRM.TourData> arr;
    // Option panel that is currently expanded, so it can be collapsed when another row is tapped
    private LinearLayout panel;
    /**
     * Receives edit and delete requests; the adapter does not change its own list for either
     * action.
     */
    private OnTourListClick onTourListClick;


    public TourListAdapterCRM(Context context, ArrayList<TourListCRM.TourData> arr, OnTourListClick onTourListClick) {
        this.context = context;
        this.arr = arr;
        this.onTourListClick = onTourListClick;
    }

    @NonNull
    @Override
    public TourListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.card_crm_tour_creation, parent, false);
        return new TourListViewHolder(v);
    }

    /**
     * -1 means no row has been expanded. It is set when a panel opens and cleared when it closes,
     * and bind uses it to restore that row's panel.
     */
    int mExpandedPosition = -1;

    @Override
    public void onBindViewHolder(@NonNull final TourListViewHolder holder, int position) {
        // Text fields are overwritten on every bind, so a recycled holder never shows the previous
        // row's tour.
        final TourListCRM.TourData data = arr.get(position);
        holder.crm_card_tc_tour_name.setText(data.tourname);
        holder.crm_card_tc_duration.setText(data.duration);

        holder.crm_card_tc_ll_tour_list.setTag(R.string.POSITION,position);

        // The expanded row's panel becomes the tracked one on bind, so the next tap collapses the
        // panel really open.
        if(position == mExpandedPosition){
            panel = holder.ll_panel;
        }

        // Both branches set visibility because a recycled holder can still carry the panel state
        // of the row it showed before.
        if(mExpandedPosition == position) {
            holder.ll_panel.setVisibility(View.VISIBLE);
        } else {
            holder.ll_panel.setVisibility(View.GONE);
        }


        holder.crm_card_tc_ll_tour_list.setTag(R.string.POSITION,position);
        // Example: with row 2 open, tapping row 5 hides row 2's panel through the panel field,
        // finds row 5 closed, opens it, and sets mExpandedPosition to 5. Tapping row 5 again
        // closes it and resets the value to -1.
        holder.crm_card_tc_ll_tour_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                @SuppressLint("ResourceType") int position = (int) ((LinearLayout)v).getTag(R.string.POSITION);
                // Visibility is read before the tracked panel is hidden. The tracked panel can be
                // this holder's own panel, and reading after hiding would make it always look
                // closed.
                boolean wasVisible = holder.ll_panel.getVisibility() == View.VISIBLE;
                // Null until a row has been opened. The field belongs to this adapter instance.
                if (panel != null) {
                    panel.setVisibility(View.GONE);
                }

                if(wasVisible){
                    holder.ll_panel.setVisibility(View.GONE);
                    mExpandedPosition=-1;
                }else{
                    holder.ll_panel.setVisibility(View.VISIBLE);
                    panel = holder.ll_panel;
                    mExpandedPosition=position;
                }
            }
        });

        holder.ll_crm_panel_edit.setTag(R.string.POSITION,position);
        // Edit and delete share the adapter's onClick, which tells them apart by view id; each
        // button carries its own position tag.
        holder.ll_crm_panel_edit.setOnClickListener(this);

        holder.ll_cdd_panel_delete.setTag(R.string.POSITION,position);
        holder.ll_cdd_panel_delete.setOnClickListener(this);

    }

    @Override
    public int getItemCount() {
        return arr.size();
    }

    static class TourListViewHolder extends RecyclerView.ViewHolder {
        private TextView crm_card_tc_tour_name, crm_card_tc_duration;
        private LinearLayout crm_card_tc_ll_tour_list;
        private LinearLayout ll_crm_panel_edit, ll_cdd_panel_delete;
        private LinearLayout ll_panel;

        public TourListViewHolder(View itemView) {
            super(itemView);
            crm_card_tc_tour_name = itemView.findViewById(R.id.crm_card_tc_tour_name);
            crm_card_tc_duration = itemView.findViewById(R.id.crm_card_tc_duration);
            crm_card_tc_ll_tour_list = itemView.findViewById(R.id.crm_card_tc_ll_tour_list);

            ll_crm_panel_edit = itemView.findViewById(R.id.ll_crm_panel_edit);
            ll_cdd_panel_delete = itemView.findViewById(R.id.ll_cdd_panel_delete);
            ll_panel = itemView.findViewById(R.id.ll_crm_option_panel);
        }
    }

    public interface OnTourListClick {
        /**
         * UpdateFlag is "U" for edit and "D" for delete. POSITION is the adapter position read
         * from the tapped button's tag.
         */
        void OnTourClick(String foreigntourid, String tourname, String UpdateFlag, int POSITION);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // Clicks from any view other than the two panel buttons match no case and report nothing.
        switch (id) {
            case R.id.ll_crm_panel_edit:
                @SuppressLint("ResourceType") int position = (int) ((LinearLayout) v).getTag(R.string.POSITION);
                TourListCRM.TourData data = arr.get(position);
                // Edit reports the tour id and name with flag "U"; the panel stays open until the
                // caller changes the list.
                onTourListClick.OnTourClick(data.foreigntourid, data.tourname, "U", position);
                break;

            case R.id.ll_cdd_panel_delete:

                // The edit case already declares position in the same switch block scope, so the
                // delete case needs a different name.
                @SuppressLint("ResourceType") int POSITION = (int) ((LinearLayout) v).getTag(R.string.POSITION);

                TourListCRM.TourData dataDelete = arr.get(POSITION);
                // Delete only reports the tour with flag "D"; removing it from arr and refreshing
                // the list are left to the listener.
                onTourListClick.OnTourClick(dataDelete.foreigntourid, dataDelete.tourname, "D", POSITION);
                break;
        }
    }
}
