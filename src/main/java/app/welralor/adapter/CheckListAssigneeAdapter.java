/*
 * Shows checklist assignees as cards, followed by one trailing blank entry that is always drawn as
 * a "Select" card for adding another assignee. The constructor adds that blank entry to the
 * caller's list when needed, so the list and getItemCount already include it before anything is
 * bound. Tapping the last card calls addAssignee, and the remove icon on any other card calls
 * removeAssignee. Changing the list in response is left to the callback's implementer.
 */
package app.welralor.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.PopUp.PopUpKeyValue;
import app.welralor.R;

import java.util.ArrayList;

public class CheckListAssigneeAdapter extends RecyclerView.Adapter<CheckListAssigneeAdapter.AssigneeHolder> {

    private Context context;
    /**
     * The caller's own list object is stored and changed by the constructor, so the caller sees
     * the appended blank entry.
     */
    private ArrayList<PopUpKeyValue> assigneelist;
    private CheckListAssigneeAdapter.onItemClick onItemClick;


    public CheckListAssigneeAdapter(Context context, ArrayList<PopUpKeyValue> assigneelist, onItemClick onItemClick) {
        this.context = context;
        this.assigneelist = assigneelist;
        this.onItemClick = onItemClick;
        // An empty list gets one blank entry here, so that there is a row to bind as the add slot.
        if (assigneelist.size() == 0) {
            assigneelist.add(new PopUpKeyValue("", ""));
        }

        // Keep an empty trailing entry that acts as the "select" slot
        PopUpKeyValue item = assigneelist.get(assigneelist.size() - 1);
        // When the last entry has both a name and a value, an empty entry is appended here, before
        // any row is bound. For example, [A, B] becomes [A, B, ""] and getItemCount() returns 3.
        if (!item.getDisplayMember().equalsIgnoreCase("") && !item.getValueMember().equalsIgnoreCase("")) {
            // This happens only when both fields are non-empty. A last entry such as ("A", "")
            // gets no blank after it, and is then itself drawn as the Select card.
            assigneelist.add(new PopUpKeyValue("", ""));
        }
    }

    @NonNull
    @Override
    public AssigneeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_checklist_assignee, parent, false);
        return new AssigneeHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AssigneeHolder assigneeHolder, int position) {

        if (assigneelist != null && assigneelist.size() > 0) {
            PopUpKeyValue assignee = assigneelist.get(position);
            // A blank display name leaves the previous text in place. The last position overwrites
            // the text below, so this mainly matters for blank entries elsewhere in the list.
            if(!assignee.getDisplayMember().equalsIgnoreCase("")){

                assigneeHolder.txt_checklist_assignee.setText(assignee.getDisplayMember());
            }

            // The remove listener is set on every row, the last one included, where the icon is
            // then hidden, so it cannot be tapped there.
            assigneeHolder.iv_remove_asignee.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClick.removeAssignee(assignee, position);
                }
            });

            // The add slot is chosen by position alone. Whatever the last entry holds, it is drawn
            // as "Select", in the accent colour on a white card.
            if (position == assigneelist.size() - 1) {
                assigneeHolder.txt_checklist_assignee.setText(context.getString(R.string.Select_Capital));
                assigneeHolder.txt_checklist_assignee.setTextColor(context.getResources().getColor(R.color.colorAccent));
                assigneeHolder.cv_assignee_item.setCardBackgroundColor(context.getResources().getColor(R.color.white));
                assigneeHolder.iv_remove_asignee.setVisibility(View.GONE);
                assigneeHolder.iv_add_asignee.setVisibility(View.VISIBLE);
                if (assigneeHolder.iv_add_asignee.getVisibility() == View.VISIBLE) {
                    assigneeHolder.cv_assignee_item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The callback gets the slot's position, which equals the current
                            // entry count minus one.
                            onItemClick.addAssignee(position);
                        }
                    });
                }
            } else {
                // A recycled add-slot card is drawn back as an assignee card.
                assigneeHolder.txt_checklist_assignee.setTextColor(assigneeHolder.assigneeTextColors);
                assigneeHolder.iv_remove_asignee.setVisibility(View.VISIBLE);
                assigneeHolder.iv_add_asignee.setVisibility(View.GONE);
                // Clearing the card listener stops a recycled former add-slot card from still
                // calling addAssignee.
                assigneeHolder.cv_assignee_item.setOnClickListener(null);
            }
        } else {
            // With an empty list this puts back the single blank entry that the constructor would
            // have added.
            if (assigneelist.size() == 0) {
                assigneelist.add(new PopUpKeyValue("", ""));
            }
        }

    }


    @Override
    public int getItemCount() {
        return assigneelist.size();
    }


    public class AssigneeHolder extends RecyclerView.ViewHolder {

        private ImageView iv_add_asignee, iv_remove_asignee;
        private TextView txt_checklist_assignee;
        private CardView cv_assignee_item;
        /**
         * Holds the layout's original text colours, read once before any bind changes them, so the
         * assignee branch can restore them after a card was used as the Select slot.
         */
        private ColorStateList assigneeTextColors;

        public AssigneeHolder(@NonNull View itemView) {
            super(itemView);
            iv_add_asignee = itemView.findViewById(R.id.iv_add_asignee);
            iv_remove_asignee = itemView.findViewById(R.id.iv_remove_asignee);
            txt_checklist_assignee = itemView.findViewById(R.id.txt_checklist_assignee);
            cv_assignee_item = itemView.findViewById(R.id.cv_assignee_item);
            assigneeTextColors = txt_checklist_assignee.getTextColors();

        }
    }

    /**
     * addAssignee gets only the slot position. removeAssignee gets the entry and the position at
     * which it was bound.
     */
    public interface onItemClick {
        void addAssignee(int position);
        void removeAssignee(PopUpKeyValue popUpKeyValue,int position);
    }


}
