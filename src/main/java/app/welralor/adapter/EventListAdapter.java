/*
 * Shows events as cards with the name, reformatted start and end dates with their times, location,
 * status text and a status colour, plus a horizontal nested list of attendee names. Tapping the
 * edit card passes the whole event object back through OnActionListner.OnEdit. Each holder gets
 * its horizontal layout manager once when it is created. Each bind then gives it a fresh
 * EventListAttendeesAdapter, or clears it when the event has no attendees.
 */
package app.welralor.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.R;
import app.welralor.entities.GetEventListEntity;

import java.util.ArrayList;

public class EventListAdapter extends RecyclerView.Adapter<EventListAdapter.EventHolder> {

    private Context context;
    private ArrayList<GetEventListEntity.Data> eventList;
    /**
     * Only the adapter made by the latest bind is kept here, and each row's nested RecyclerView
     * holds its own.
     */
    private EventListAttendeesAdapter eventListAttendeesAdapter;
    private OnActionListner onActionListner;

    public interface OnActionListner{
        void OnEdit(GetEventListEntity.Data data);
    }

    public EventListAdapter(Context context, ArrayList<GetEventListEntity.Data> eventList, OnActionListner onActionListner) {
        this.context = context;
        this.eventList = eventList;
        this.onActionListner = onActionListner;
    }

    @NonNull
    @Override
    public EventHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_event_list, parent, false);
        return new EventHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull EventHolder holder, int position) {
        if(eventList.size() > 0)
        {
            GetEventListEntity.Data data = eventList.get(position);
            if(data != null)
            {
                holder.txt_event_name.setText(data.getEventname());
                // The date is converted from the yyyy/MM/dd pattern to dd-MM-yyyy, and the cell
                // shows three lines: the date, the start time and "To".
                holder.txt_start_date_time.setText(DateTimeUtils.ConvertDateFormat(data.getStartdate(),"yyyy/MM/dd","dd-MM-yyyy")+"\n"+ data.getStarttime()+"\nTo");
                holder.txt_end_date_time.setText(DateTimeUtils.ConvertDateFormat(data.getEnddate(),"yyyy/MM/dd","dd-MM-yyyy")+"\n"+ data.getEndtime());
                holder.txt_location.setText(data.getLocation());
                holder.txt_status.setText(data.getStatus());
                // Color.parseColor throws IllegalArgumentException unless colorcode is in a form
                // it accepts, such as #RRGGBB or #AARRGGBB.
                holder.cv_status_color.setCardBackgroundColor(Color.parseColor(data.getColorcode()));
                if(data.getAttendeesArrayList().size() > 0)
                {
                    eventListAttendeesAdapter = new EventListAttendeesAdapter(context, data.getAttendeesArrayList());
                    holder.rv_attendees.setAdapter(eventListAttendeesAdapter);
                }
                else
                {
                    // Clearing the adapter stops a recycled holder from still showing the previous
                    // event's attendees.
                    holder.rv_attendees.setAdapter(null);
                }

                // Edit event click
                holder.cv_edit_event.setOnClickListener(view -> onActionListner.OnEdit(data));
            }
        }
    }

    @Override
    public int getItemCount() {
        return eventList.size();
    }

    /**
     * This is a non-static inner class so the constructor can use the adapter's context for the
     * nested layout manager.
     */
    public class EventHolder extends RecyclerView.ViewHolder {

        private ConstraintLayout cl_event_data;
        private TextView txt_start_date_time, txt_end_date_time, txt_event_name, txt_location, txt_status;
        private CardView cv_status_color, cv_edit_event;
        private RecyclerView rv_attendees;

        public EventHolder(@NonNull View itemView) {
            super(itemView);
            cl_event_data = itemView.findViewById(R.id.cl_event_data);
            txt_start_date_time = itemView.findViewById(R.id.txt_start_date_time);
            txt_end_date_time = itemView.findViewById(R.id.txt_end_date_time);
            txt_event_name = itemView.findViewById(R.id.txt_event_name);
            txt_location = itemView.findViewById(R.id.txt_location);
            txt_status = itemView.findViewById(R.id.txt_status);
            cv_edit_event = itemView.findViewById(R.id.cv_edit_event);
            cv_status_color = itemView.findViewById(R.id.cv_status_color);
            rv_attendees = itemView.findViewById(R.id.rv_attendees);
            // The layout is horizontal and not reversed, and it is set once per holder so
            // rebinding only swaps the adapter.
            rv_attendees.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        }
    }
}
