/*
 * Fills the horizontal attendee strip inside each event card, one card per attendee showing the
 * assignee name. EventListAdapter creates a new instance on each bind with that event's attendee
 * list, which is kept by reference.
 */
package app.welralor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.entities.GetEventListEntity;

import java.util.ArrayList;

public class EventListAttendeesAdapter extends RecyclerView.Adapter<EventListAttendeesAdapter.AttendeeHolder> {

    private Context context;
    private ArrayList<GetEventListEntity.Data.Attendees> attendeeList;

    public EventListAttendeesAdapter(Context context, ArrayList<GetEventListEntity.Data.Attendees> attendeeList) {
        this.context = context;
        this.attendeeList = attendeeList;
    }

    @NonNull
    @Override
    public AttendeeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_event_list_attendee, parent, false);
        return new AttendeeHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AttendeeHolder holder, int position) {
        // With an empty list getItemCount is 0, so no bind reaches this point, and a null entry
        // simply leaves the recycled row's previous name in place.
        if(attendeeList != null && attendeeList.size() > 0)
        {
            GetEventListEntity.Data.Attendees attendees = attendeeList.get(position);
            if(attendees != null)
            {
                holder.txt_event_list_attendee.setText(attendees.getAssigneename());
            }
        }
    }

    @Override
    public int getItemCount() {
        // The size is read from the list on each call, so the list must not be null.
        return attendeeList.size();
    }

    public static class AttendeeHolder extends RecyclerView.ViewHolder{

        private TextView txt_event_list_attendee;
        private CardView cv_event_list_attendee_item;

        public AttendeeHolder(@NonNull View itemView) {
            super(itemView);
            txt_event_list_attendee = itemView.findViewById(R.id.txt_event_list_attendee);
            cv_event_list_attendee_item = itemView.findViewById(R.id.cv_event_list_attendee_item);
        }
    }
}
