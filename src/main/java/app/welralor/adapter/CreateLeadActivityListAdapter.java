/*
 * Shows a list of lead activities as cards in a RecyclerView and passes each card's call, edit,
 * history and delete taps to the hosting Activity through the onCreateLeadClick interface. The
 * Activity given as context must implement that interface, or construction fails. Tapping a card
 * expands it to show its action row and collapses any other, with one expanded index shared by all
 * rows. Before each redraw, the current scroll spot is saved to the default shared preferences.
 * When the lead status is won or lost, every card's fields are disabled as its holder is built.
 */
package app.welralor.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.common.Smart;
import app.welralor.entities.LeadActivityEntity;
import app.welralor.interfaces.Constants;

import java.util.ArrayList;

public class CreateLeadActivityListAdapter extends RecyclerView.Adapter<CreateLeadActivityListAdapter.CreateLeadHolder> {
    private final Context context;
    private final ArrayList<LeadActivityEntity.Data> arr_lead_activity_list;
    private final RecyclerView rv_lead_activity_list;
    /**
     * Index of the one expanded card, or -1 when none is. Each bind compares its position against
     * it, so only one card shows its action row at a time.
     */
    private int mExpandedPosition = -1;
    private AlertDialog.Builder builder;
    private final String startdate, enddate, leadstatus;
    private final onCreateLeadClick onCreateLeadClick;

    public CreateLeadActivityListAdapter(Context context, ArrayList<LeadActivityEntity.Data> arr_lead_activity_list, RecyclerView rv_lead_activity_list, String startdate, String enddate, String leadstatus) {
        this.context = context;
        this.arr_lead_activity_list = arr_lead_activity_list;
        this.rv_lead_activity_list = rv_lead_activity_list;
        this.startdate = startdate;
        this.enddate = enddate;
        this.leadstatus = leadstatus;

        try {
            // The context also receives the clicks. A context that does not implement the
            // interface raises ClassCastException here, with a clearer message.
            onCreateLeadClick = (CreateLeadActivityListAdapter.onCreateLeadClick) context;
        } catch (ClassCastException e) {
            throw new ClassCastException("Calling Activity must implement onCreateLeadClick interface");
        }
    }

    @NonNull
    @Override
    public CreateLeadActivityListAdapter.CreateLeadHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_create_lead_fragment_v2_list, parent,
                false);
        return new CreateLeadActivityListAdapter.CreateLeadHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CreateLeadActivityListAdapter.CreateLeadHolder holder, int position) {
        LeadActivityEntity.Data dvo = arr_lead_activity_list.get(position);

        // The click handlers below read the row index back from these tags, so each view carries
        // the position it was last bound to.
        holder.ll_card_edit.setTag(R.string.POSITION, position);
        holder.rl_lead_call.setTag(R.string.POSITION, position);

        holder.txt_lead_activity.setText(dvo.activity);
        holder.txt_lead_duration.setText(dvo.duration);
        holder.txt_lead_name.setText(dvo.name);
        holder.txt_lead_status.setText(dvo.status);

        // Maps the activity type id to a label: "2" Followup, "3" Meeting, "4" Phone Call, "0" New
        // Activity. Any other id leaves the label text as it already was.
        switch (dvo.activitytypeid) {
            case "2":
                holder.txt_lead_activity_type.setText("Followup");
                break;
            case "3":
                holder.txt_lead_activity_type.setText("Meeting");
                break;
            case "4":
                holder.txt_lead_activity_type.setText("Phone Call");
                break;
            case "0":
                holder.txt_lead_activity_type.setText("New Activity");
                break;
        }

        // The call button is shown only for meeting ("3") and phone call ("4") activities and
        // hidden for every other type.
        if (dvo.activitytypeid.equals("3") || dvo.activitytypeid.equals("4") ) {
            holder.rl_lead_call.setVisibility(View.VISIBLE);
        } else {
            holder.rl_lead_call.setVisibility(View.GONE);
        }

        // isExpanded is fixed at bind time and captured by the click listener below, which is why
        // each toggle is followed by a full rebind.
        final boolean isExpanded = position == mExpandedPosition;
        holder.ll_lead_list.setTag(R.string.POSITION, position);
        holder.ll_edit_call.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
        holder.ll_lead_list.setActivated(isExpanded);
        holder.ll_lead_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (int) ((LinearLayout) v).getTag(R.string.POSITION);
                // Toggles the card. Tapping the expanded card sets -1 and collapses it, and
                // tapping any other card makes it the expanded one. For example, with card 2 open,
                // tapping card 5 sets 5, and card 2 closes on the next bind.
                mExpandedPosition = isExpanded ? -1 : pos;
                // Save the first visible row and its offset
                SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
                // The first attached child's adapter position and its top edge in pixels describe
                // the current scroll spot. They are stored under "position" and "offset" before
                // every row is rebound.
                View v1 = rv_lead_activity_list.getChildAt(0);
                int position2 = rv_lead_activity_list.getChildAdapterPosition(v1);
                int offset = v1.getTop();
                sp.edit().putInt("position",position2).putInt("offset",offset).apply();
                // Rebinds every row so the newly expanded card opens and the previously expanded
                // one closes.
                notifyDataSetChanged();
            }
        });

        holder.rl_lead_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (int) ((RelativeLayout) v).getTag(R.string.POSITION);
                LeadActivityEntity.Data dvo = arr_lead_activity_list.get(pos);
                onCreateLeadClick.OnClickCreateCall(dvo);
            }
        });

        holder.ll_card_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (int) ((LinearLayout) v).getTag(R.string.POSITION);
                LeadActivityEntity.Data dvo = arr_lead_activity_list.get(pos);
                onCreateLeadClick.OnCreateEdit(dvo);
            }
        });

        holder.ll_card_history.setTag(R.string.POSITION, position);
        holder.ll_card_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (int) ((LinearLayout) v).getTag(R.string.POSITION);
                LeadActivityEntity.Data dvo = arr_lead_activity_list.get(pos);
                onCreateLeadClick.OnCreateEditHistory(dvo);
            }
        });

        holder.ll_card_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ids come from the position captured when this row was bound. The host
                // receives the activity id and lead id, and then the whole list is redrawn.
                String activityid = arr_lead_activity_list.get(position).getActivityid();
                String leadid = arr_lead_activity_list.get(position).getLeadid();
                onCreateLeadClick.OnCreateDelete(activityid, leadid);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return arr_lead_activity_list.size();
    }

    /**
     * Holds the views of one card. The call button starts hidden and is shown again by
     * onBindViewHolder for meeting and call types.
     */
    public class CreateLeadHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_card_edit, ll_card_delete, ll_card_history, ll_edit_call,ll_lead_list;
        ImageView iv_edit, iv_delete;
        TextView txt_lead_activity, txt_lead_duration, txt_lead_activity_type, txt_lead_name, txt_lead_status;
        private final RelativeLayout rl_lead_call;
        private CardView cv_lead_activity_view;

        public CreateLeadHolder(@NonNull View itemView) {
            super(itemView);
            cv_lead_activity_view = itemView.findViewById(R.id.cv_lead_activity_view);
            rl_lead_call = itemView.findViewById(R.id.rl_lead_call);
            rl_lead_call.setVisibility(View.GONE);
            txt_lead_activity = itemView.findViewById(R.id.txt_lead_activity);
            txt_lead_duration = itemView.findViewById(R.id.txt_lead_duration);
            txt_lead_activity_type = itemView.findViewById(R.id.txt_lead_activity_type);
            txt_lead_name = itemView.findViewById(R.id.txt_lead_name);
            txt_lead_status = itemView.findViewById(R.id.txt_lead_status);

            ll_card_delete = itemView.findViewById(R.id.ll_card_delete);
            ll_card_edit = itemView.findViewById(R.id.ll_card_edit);
            ll_card_history = itemView.findViewById(R.id.ll_card_history);
            ll_edit_call = itemView.findViewById(R.id.ll_edit_call);

            ll_lead_list = itemView.findViewById(R.id.ll_lead_list);

            iv_edit = itemView.findViewById(R.id.iv_edit);
            iv_delete = itemView.findViewById(R.id.iv_delete);

            // For a lead whose status matches won or lost, ignoring case, the whole card view is
            // passed to Smart.EnableDisableAllFields with false once, when the holder is created.
            if (!Smart.isStringNullOrEmpty(leadstatus) && (leadstatus.equalsIgnoreCase(Constants.LEAD_STATUS_WON) || leadstatus.equalsIgnoreCase(Constants.LEAD_STATUS_LOST))) {
                Smart.EnableDisableAllFields(cv_lead_activity_view,false);
            }
        }
    }

    /**
     * Callbacks the hosting Activity implements. Edit, history and call receive the tapped row's
     * data, and delete receives its activity id and lead id.
     */
    public interface onCreateLeadClick {
        void OnCreateEdit(LeadActivityEntity.Data data);
        void OnCreateEditHistory(LeadActivityEntity.Data data);
        void OnCreateDelete(String activityid, String leadid);

        void OnClickCreateCall(LeadActivityEntity.Data data);
    }


}
