/*
 * Shows event attendees as cards, each with a remove icon, and keeps a blank placeholder entry at
 * the end of the list that acts as a Select card. Binding itself appends that placeholder to the
 * shared list whenever the last entry has both a display and a value, so the list can grow during
 * onBindViewHolder. Removing and adding attendees is left to the caller through onItemClick, which
 * gets the item and the position captured at bind time.
 */
package app.welralor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.PopUp.PopUpKeyValue;
import app.welralor.R;

import java.util.ArrayList;

public class EventAttendeesAdapter extends RecyclerView.Adapter<EventAttendeesAdapter.AttendeeHolder> {

    private Context context;
    /**
     * Kept by reference and appended to during binding, so the caller sees the placeholder entry
     * too.
     */
    private ArrayList<PopUpKeyValue> attendeeList;
    private onItemClick onItemClick;

    public interface onItemClick {
        void removeAttendee(PopUpKeyValue item, int index);

        void addAttendee(int index);
    }

    public EventAttendeesAdapter(final Context context, final ArrayList<PopUpKeyValue> attendeeList, final onItemClick onItemClick) {
        this.context = context;
        this.attendeeList = attendeeList;
        this.onItemClick = onItemClick;
    }

    @Override
    public AttendeeHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_event_attendee, viewGroup, false);
        return new AttendeeHolder(view);
    }

    @Override
    public void onBindViewHolder(final AttendeeHolder holder, final int position) {
        if (attendeeList != null && attendeeList.size() > 0) {
            final PopUpKeyValue item = attendeeList.get(position);

            // An empty display text leaves the card's previous text in place.
            if (!item.getDisplayMember().equalsIgnoreCase("")) {
                holder.txt_event_attendee.setText(item.getDisplayMember());
            }

            holder.iv_remove_event_attendee.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is the one captured at bind time, not a fresh adapter position.
                    onItemClick.removeAttendee(item, position);
                }
            });

            PopUpKeyValue lastPopUpKey = attendeeList.get(attendeeList.size() - 1);

            // Adds a placeholder only when the current last entry is a real attendee, so at most
            // one blank entry sits at the end.
            if (!lastPopUpKey.getDisplayMember().equalsIgnoreCase("") && !lastPopUpKey.getValueMember().equalsIgnoreCase("")) {
                attendeeList.add(new PopUpKeyValue("", ""));
            }

            // Only the placeholder row is restyled as the Select card, with the add icon shown and
            // the remove icon hidden.
            if (position == attendeeList.size() - 1) {
                holder.txt_event_attendee.setText(context.getString(R.string.Select_Capital));
                holder.txt_event_attendee.setTextColor(context.getResources().getColor(R.color.colorAccent));
                holder.cv_event_attendee_item.setCardBackgroundColor(context.getResources().getColor(R.color.white));
                holder.iv_remove_event_attendee.setVisibility(View.GONE);
                holder.iv_add_event_attendee.setVisibility(View.VISIBLE);
                if (holder.iv_add_event_attendee.getVisibility() == View.VISIBLE) {
                    holder.cv_event_attendee_item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            onItemClick.addAttendee(position);
                        }
                    });
                }
            }
        } else {
            // An empty list gets a single placeholder entry.
            if (attendeeList.size() == 0) {
                attendeeList.add(new PopUpKeyValue("", ""));
            }
        }
    }

    @Override
    public int getItemCount() {
        return attendeeList.size();
    }

    public class AttendeeHolder extends RecyclerView.ViewHolder {
        private TextView txt_event_attendee;
        private ImageView iv_add_event_attendee, iv_remove_event_attendee;
        private CardView cv_event_attendee_item;

        public AttendeeHolder(View itemView) {
            super(itemView);
            iv_add_event_attendee = itemView.findViewById(R.id.iv_add_event_attendee);
            iv_remove_event_attendee = itemView.findViewById(R.id.iv_remove_event_attendee);
            txt_event_attendee = itemView.findViewById(R.id.txt_event_attendee);
            cv_event_attendee_item = itemView.findViewById(R.id.cv_event_attendee_item);
        }
    }
}
