/*
 * Shows one row per attendee with a name, a mask switch and a distance field, and reports edits
 * back through the onItemClick callback. A mask toggle is reported at once. A distance edit is
 * reported only after a one-second pause in typing, and only after a distance field has been
 * tapped. The timer task runs off the UI thread, so the constructor keeps the context as an
 * Activity and posts the callback back with runOnUiThread. The list is kept by reference, so
 * getItemCount always reflects its current size.
 */
package app.welralor.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.controls.CustomEditText;
import app.welralor.entities.SaveEventModalClass;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

//region EventContactPersonDetialAdapter class
public class EventContactPersonDetialAdapter extends RecyclerView.Adapter<EventContactPersonDetialAdapter.EventContactPersonHolder> {

    //region Variables
    private ArrayList<SaveEventModalClass.AllAttendees> personList;
    private Context context;
    private onItemClick onItemClick;
    private Activity activity;
    /**
     * There is one flag for the whole adapter, not one per row, so after a tap on any row's
     * distance field, later distance edits in every row may be reported.
     */
    private boolean is_OnFocus = false; // Set once the user touches the distance field
    //endregion

    //region Constructor
    public EventContactPersonDetialAdapter(Context context, ArrayList<SaveEventModalClass.AllAttendees> personList, onItemClick onItemClick) {
        this.context = context;
        this.personList = personList;
        this.onItemClick = onItemClick;
        // The cast throws ClassCastException unless the context is an Activity, which the distance
        // watcher needs in order to post its callback to the UI thread.
        this.activity = (Activity) context;
    }
    //endregion

    @NonNull
    @Override
    // This Method Would Inflate Layout Resource File Of ViewHolder
    public EventContactPersonHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false inflates with the parent's layout params but does not attach the view,
        // because RecyclerView adds the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.card_event_contact_person_detail, parent, false);
        return new EventContactPersonHolder(view);
    }

    // This Method Would Set Values To Controls AND Apply Click Listener
    @Override
    public void onBindViewHolder(@NonNull EventContactPersonHolder holder, @SuppressLint("RecyclerView") int position) {
        // An empty list makes getItemCount return 0, so this guard only matters if the list
        // shrinks without a notify call.
        if (personList.size() > 0) {
            SaveEventModalClass.AllAttendees person = personList.get(position);
            if (person != null) {
                holder.txt_contact_person_name.setText(person.getName());
                holder.switch_mask.setChecked(person.isMaskWear());
                holder.edt_contact_person_distance.setText(person.getDistance());

                // To Disable Distance EditText For The Owner
                if (person.isIs_Owner())
                    holder.edt_contact_person_distance.setEnabled(false);
                else
                    holder.edt_contact_person_distance.setEnabled(true);

                // The lambda captures this bind's person and position, and b is the switch's new
                // checked state.
                holder.switch_mask.setOnCheckedChangeListener((compoundButton, b) -> onItemClick.MaskChange(person.getPersonid(), person.getName(), b, position));
                holder.edt_contact_person_distance.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Only the finger-up part of a tap marks the field as touched, and
                        // returning false leaves the event unconsumed so the EditText still takes
                        // focus and places the cursor.
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            if (v.getId() == R.id.edt_contact_person_distance) {
                                is_OnFocus = true;
                            }
                        }
                        return false;
                    }
                });
                holder.edt_contact_person_distance.addTextChangedListener(new TextWatcher() {
                    // Each watcher owns its Timer, made on the first change. A cancelled Timer
                    // cannot schedule again, so a new one replaces it on every change, and each
                    // one is cancelled when its task runs, which ends its thread.
                    private Timer timer;
                    private final long DELAY = 1000; // milliseconds

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        // Nothing
                    }

                    @Override
                    public void onTextChanged(final CharSequence charSequence, final int start, int before, int count) {
                        try {
                            // Debounce: report the distance only after typing pauses
                            if (timer != null) timer.cancel();
                            final Timer t = new Timer();
                            timer = t;
                            // For example, if "1" and then "2" are typed 300 ms apart, the "2"
                            // change cancels the first timer, and the second fires 1000 ms after
                            // "2", reporting "12" only once.
                            t.schedule(
                                    new TimerTask() {
                                        @Override
                                        public void run() {
                                            t.cancel();
                                            // The timer task runs on the Timer's own background
                                            // thread, so the callback is posted to the UI thread.
                                            // charSequence is read at that moment, and an empty
                                            // field is not reported.
                                            activity.runOnUiThread(() -> {
                                                // To Call Interface Method OnChangeDistance
                                                if (charSequence.length() > 0 && is_OnFocus)
                                                    onItemClick.OnChangeDistance(person.getPersonid(), person.getName(), charSequence.toString(), position);
                                            });
                                        }
                                    },
                                    DELAY
                            );
                        } catch (Exception e) {
                            // A failure to schedule is only logged, and that change is then not
                            // reported.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Nothing
                    }
                });
            }
        }
    }

    //region getItemCount method
    @Override
    public int getItemCount() {
        // The size is read on every call, so changes to the shared list must be followed by a
        // notify call for the rows to match.
        return personList.size();
    }
    //endregion

    //region onItemClick public interface Methods
    public interface onItemClick {
        /**
         * position is the adapter position captured at bind time, and is_mask is the switch's new
         * state.
         */
        void MaskChange(String personId, String name, boolean is_mask, int position);

        void OnChangeDistance(String personId, String name, String distance, int position);
    }
    //endregion

    //region EventContactPersonHolder class
    public static class EventContactPersonHolder extends RecyclerView.ViewHolder {

        //region Views
        private SwitchCompat switch_mask;
        private CustomEditText edt_contact_person_distance;
        private TextView txt_contact_person_name;
        private View view_indicator;
        //endregion

        public EventContactPersonHolder(@NonNull View itemView) {
            super(itemView);

            //region Configure Views
            switch_mask = itemView.findViewById(R.id.switch_mask);
            edt_contact_person_distance = itemView.findViewById(R.id.edt_contact_person_distance);
            txt_contact_person_name = itemView.findViewById(R.id.txt_contact_person_name);
            view_indicator = itemView.findViewById(R.id.view_indicator);
            //endregion
        }
    }
    //endregion
}
//endregion
