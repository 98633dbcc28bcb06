/*
 * Lists the activities of a lead as editable cards and passes every user action back to the host
 * through two callbacks. onBindViewHolder decides per row whether the entry is new and unsaved
 * (activityid "0") or already stored. A new entry keeps its name field editable and shows Save; a
 * stored one locks the field and shows Delete. Each clickable view keeps its row position in a tag
 * under R.string.POSITION, and its listener reads that tag back to look up the entry in the shared
 * list. The list must therefore not be reordered without notifying the adapter.
 */
package app.welralor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.entities.LeadActivityEntity;

import java.util.ArrayList;

public class LeadActivityListAdapter extends RecyclerView.Adapter<LeadActivityListAdapter.LeadActivityViewHolder> {

    private Context context;
    /**
     * This is the list object the caller passed in; click handlers index into it when the click
     * happens, not when the row is bound.
     */
    private ArrayList<LeadActivityEntity.Data> arr;
    /**
     * Receives the activity id plus one of the codes "U", "D", "DD" or "ED", depending on which
     * view was tapped.
     */
    private OnLeadActivityClick onLeadActivityClick;
    private OnLeadActivitySave onLeadActivitySave;

    public LeadActivityListAdapter(Context context, ArrayList<LeadActivityEntity.Data> arr, OnLeadActivityClick onLeadActivityClick, OnLeadActivitySave onLeadActivitySave) {
        this.context = context;
        this.arr = arr;
        this.onLeadActivityClick = onLeadActivityClick;
        this.onLeadActivitySave = onLeadActivitySave;
    }

    /**
     * An inner class that finds the card's views once, so binding only sets text, visibility and
     * listeners.
     */
    public class LeadActivityViewHolder extends RecyclerView.ViewHolder {
        private CardView clal_cv;
        private LinearLayout clal_ll_parent;
        private RelativeLayout rl_lead_activity_dependency;
        private Button btn_cv_lead_activity_delete, btn_cv_lead_activity_dependency_delete, btn_cv_lead_activity_save;
        private EditText edt_cv_lead_activity_name;
        private TextView txt_cv_lead_activity_dependecy, txt_cv_lead_activity_assignee, txt_cv_lead_activity_duration, txt_cv_lead_activity_status;

        public LeadActivityViewHolder(View view) {
            super(view);
            clal_cv = view.findViewById(R.id.clal_cv);
            clal_ll_parent = view.findViewById(R.id.clal_ll_parent);
            rl_lead_activity_dependency = view.findViewById(R.id.rl_lead_activity_dependency);
            btn_cv_lead_activity_delete = view.findViewById(R.id.btn_cv_lead_activity_delete);
            btn_cv_lead_activity_dependency_delete = view.findViewById(R.id.btn_cv_lead_activity_dependency_delete);
            btn_cv_lead_activity_save = view.findViewById(R.id.btn_cv_lead_activity_save);
            edt_cv_lead_activity_name = view.findViewById(R.id.edt_cv_lead_activity_name);
            txt_cv_lead_activity_dependecy = view.findViewById(R.id.txt_cv_lead_activity_dependecy);
            txt_cv_lead_activity_assignee = view.findViewById(R.id.txt_cv_lead_activity_assignee);
            txt_cv_lead_activity_duration = view.findViewById(R.id.txt_cv_lead_activity_duration);
            txt_cv_lead_activity_status = view.findViewById(R.id.txt_cv_lead_activity_status);

        }
    }

    @NonNull
    @Override
    public LeadActivityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.card_lead_activity_list, parent, false);
        return new LeadActivityViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LeadActivityViewHolder holder, int position) {
        LeadActivityEntity.Data list = arr.get(position);

        // The name field shows the serial number and a "] " separator before the activity text.
        // For example, srno 3 and activity Call give "3] Call". The Save handler strips this
        // prefix again.
        holder.edt_cv_lead_activity_name.setText(list.srno + "] " + list.activity);
        // Both branches set the field and both buttons, because a recycled holder may still carry
        // the other state from an earlier row.
        if (list.activityid.equals("0")) {
            holder.edt_cv_lead_activity_name.setEnabled(true);
            holder.btn_cv_lead_activity_delete.setVisibility(View.GONE);
            holder.btn_cv_lead_activity_save.setVisibility(View.VISIBLE);
        } else {
            holder.edt_cv_lead_activity_name.setEnabled(false);
            holder.btn_cv_lead_activity_delete.setVisibility(View.VISIBLE);
            holder.btn_cv_lead_activity_save.setVisibility(View.GONE);
        }
        // A null or empty dependency clears the text explicitly and hides its delete button, so no
        // dependency from a recycled row stays on screen.
        if (!TextUtils.isEmpty(list.dependencydata)) {
            holder.txt_cv_lead_activity_dependecy.setText(list.dependencydata);
            holder.btn_cv_lead_activity_dependency_delete.setVisibility(View.VISIBLE);
        } else {
            holder.txt_cv_lead_activity_dependecy.setText("");
            holder.btn_cv_lead_activity_dependency_delete.setVisibility(View.GONE);
        }
        holder.txt_cv_lead_activity_assignee.setText(list.name);
        holder.txt_cv_lead_activity_duration.setText(list.duration);
        holder.txt_cv_lead_activity_status.setText(list.status);
        // The position is stored as a tag on every bind, so a recycled card reports the row it now
        // shows rather than the one it first held.
        holder.clal_cv.setTag(R.string.POSITION, position);
        holder.clal_cv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CardView cardView = (CardView) view;
                int position = (int) cardView.getTag(R.string.POSITION);
                LeadActivityEntity.Data list = arr.get(position);
                // Tapping the card body sends "U" with this row's activity id.
                onLeadActivityClick.OnClick(list.activityid, "U");
            }
        });
        // The Delete button sends "D". It is visible only on stored rows, so the id it sends is
        // never "0".
        holder.btn_cv_lead_activity_delete.setTag(R.string.POSITION, position);
        holder.btn_cv_lead_activity_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Button button = (Button) view;
                int position = (int) button.getTag(R.string.POSITION);
                LeadActivityEntity.Data list = arr.get(position);
                onLeadActivityClick.OnClick(list.activityid, "D");
            }
        });
        holder.btn_cv_lead_activity_save.setTag(R.string.POSITION, position);
        holder.btn_cv_lead_activity_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Button button = (Button) view;
                int position = (int) button.getTag(R.string.POSITION);
                LeadActivityEntity.Data list = arr.get(position);
                // The text is read from the holder captured at bind time, while the entry is
                // looked up through the tag position.
                String text = holder.edt_cv_lead_activity_name.getText().toString();
                String prefix = list.srno + "] ";
                // If the user kept the prefix it is removed: prefix "3] " and text "3] Call
                // client" give "Call client". If the prefix was edited away, the whole text is
                // sent unchanged.
                String activity = text.startsWith(prefix) ? text.substring(prefix.length()) : text;
                // Apart from the edited name, every argument comes from the stored entry except
                // the fourth, which is always the literal "0". The entry's own statusid goes in
                // the eighth slot.
                onLeadActivitySave.OnSave(list.leadid, activity, list.duedate, "0", list.name, list.personid, list.startdate, list.statusid, list.activitytypeid);
            }
        });
        // Deleting a dependency sends "DD"; this button is shown only when dependencydata is
        // non-empty.
        holder.btn_cv_lead_activity_dependency_delete.setTag(R.string.POSITION, position);
        holder.btn_cv_lead_activity_dependency_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Button button = (Button) view;
                int position = (int) button.getTag(R.string.POSITION);
                LeadActivityEntity.Data list = arr.get(position);
                onLeadActivityClick.OnClick(list.activityid, "DD");
            }
        });
        // Tapping the dependency area sends "ED" whether or not a dependency is set.
        holder.rl_lead_activity_dependency.setTag(R.string.POSITION, position);
        holder.rl_lead_activity_dependency.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RelativeLayout rl_lead_activity_dependency = (RelativeLayout) view;
                int position = (int) rl_lead_activity_dependency.getTag(R.string.POSITION);
                LeadActivityEntity.Data list = arr.get(position);
                onLeadActivityClick.OnClick(list.activityid, "ED");
            }
        });

    }

    @Override
    public int getItemCount() {
        return arr.size();
    }

    public interface OnLeadActivityClick {
        void OnClick(String ID, String Action);
    }

    /**
     * The two status parameters are distinct: statusId receives the constant "0" from the Save
     * handler, and statusid receives the entry's value.
     */
    public interface OnLeadActivitySave {
        void OnSave(String leadId, String activity, String duedate, String statusId, String employeeName, String employeeId, String startdate, String statusid, String activityTypeId);
    }
}
