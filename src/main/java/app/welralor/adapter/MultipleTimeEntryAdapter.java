/*
 * Binds one editable card per time-entry item, showing its task name, a type selector, hours,
 * minutes and a remark, and writes user edits back into the shared item list. The host context
 * must implement OnHrMinRemarkChangeListener; type taps and every saved edit are reported to it
 * with the row position and the item. Each edit field gets a TextWatcher_Remark that waits 500 ms
 * after the last keystroke. It then runs on the UI thread, checks the value, stores it in the item
 * and notifies the listener. Updates are posted only when an Activity was passed to the
 * three-argument constructor.
 */
package app.welralor.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.common.Smart;
import app.welralor.entities.GetMultipleTimeEntryEntity;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class MultipleTimeEntryAdapter extends RecyclerView.Adapter<MultipleTimeEntryAdapter.MultipleTimeEntryViewHolder>{

    /**
     * Keeps the watcher currently attached to each field, so a rebind of a recycled row can detach
     * the old one before attaching a new one.
     */
    static class MultipleTimeEntryViewHolder extends RecyclerView.ViewHolder {

        private TextView cv_txt_mte_task_name;
        private TextView cv_edt_mte_type;
        private EditText cv_edt_mte_hours;
        private EditText cv_edt_mte_minute;
        private EditText cv_edt_mte_remark;
        /**
         * Set in onBindViewHolder. Without these references, watchers would pile up on a reused
         * EditText, and one edit would schedule updates from every earlier binding.
         */
        private TextWatcher remarkWatcher;
        private TextWatcher hoursWatcher;
        private TextWatcher minuteWatcher;

        public MultipleTimeEntryViewHolder(@NonNull View itemView) {
            super(itemView);

            cv_txt_mte_task_name = itemView.findViewById(R.id.cv_txt_mte_task_name);
            cv_edt_mte_type = itemView.findViewById(R.id.cv_edt_mte_type);
            cv_edt_mte_hours = itemView.findViewById(R.id.cv_edt_mte_hours);
            cv_edt_mte_minute = itemView.findViewById(R.id.cv_edt_mte_minute);
            cv_edt_mte_remark = itemView.findViewById(R.id.cv_edt_mte_remark);

        }
    }

    private Context context;
    private Activity activity;
    /**
     * Taken from the constructor's context by a cast. Both constructors require the context to
     * implement the interface.
     */
    private MultipleTimeEntryAdapter.OnHrMinRemarkChangeListener onHrMinRemarkChangeListener;
    private ArrayList<GetMultipleTimeEntryEntity.Data> arr;

    public interface OnHrMinRemarkChangeListener {
        void onTypeClick(int pos, GetMultipleTimeEntryEntity.Data dataObj);
        void onHrMinRemarkChange(int pos, GetMultipleTimeEntryEntity.Data dataObj);
    }

    /**
     * Leaves activity null. Watchers created by this adapter then never post their updates back to
     * the item or the listener.
     */
    public MultipleTimeEntryAdapter(Context context, ArrayList<GetMultipleTimeEntryEntity.Data> _arr) {
        this.context = context;
        this.arr = _arr;

        try {
            // A context that does not implement the interface fails here at construction time, not
            // later on the first tap or edit.
            this.onHrMinRemarkChangeListener = (OnHrMinRemarkChangeListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException ("Calling fragment must implement OnHrMinRemarkChangeListener interface");
        }
    }

    /**
     * Same as the two-argument constructor, but stores an Activity whose runOnUiThread is used to
     * apply debounced edits on the main thread.
     */
    public MultipleTimeEntryAdapter(Context context,Activity activity, ArrayList<GetMultipleTimeEntryEntity.Data> _arr) {
        this.context = context;
        this.activity = activity;
        this.arr = _arr;

        try {
            this.onHrMinRemarkChangeListener = (OnHrMinRemarkChangeListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException ("Calling fragment must implement OnHrMinRemarkChangeListener interface");
        }
    }

    @NonNull
    @Override
    public MultipleTimeEntryViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View row = LayoutInflater.from(context).inflate(R.layout.card_multiple_time_entry,viewGroup,false);
        return new MultipleTimeEntryViewHolder(row);
    }

    @Override
    public void onBindViewHolder(@NonNull MultipleTimeEntryViewHolder holder, final int position) {

        GetMultipleTimeEntryEntity.Data dataObj = arr.get(position);

        holder.cv_txt_mte_task_name.setText(dataObj.getTaskname());

        // A missing or empty type name shows the localized "Select" prompt instead of a blank
        // field.
        if(Smart.isStringNullOrEmpty(dataObj.getTimeentrytypename()))
            holder.cv_edt_mte_type.setText(context.getString(R.string.Select));
        else
            holder.cv_edt_mte_type.setText(dataObj.getTimeentrytypename());

        // The position is stored on the view itself, so the click handler reads the row that this
        // holder is currently bound to.
        holder.cv_edt_mte_type.setTag(R.string.POSITION, position);

        holder.cv_edt_mte_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                TextView tv = (TextView) v;
                int pos = (int) tv.getTag(R.string.POSITION);

                GetMultipleTimeEntryEntity.Data dataObj = arr.get(pos);

                onHrMinRemarkChangeListener.onTypeClick(pos, dataObj);

            }
        });

        holder.cv_edt_mte_remark.setTag(R.string.POSITION, position);

        // For each field, the order is: build a new watcher, remove the old one, set the text,
        // then add the new watcher. The setText call therefore fires no watcher and schedules no
        // write-back.
        TextWatcher_Remark textWatcher_Remark = new TextWatcher_Remark(holder.cv_edt_mte_remark,"remark");

        holder.cv_edt_mte_remark.removeTextChangedListener(holder.remarkWatcher);
        holder.remarkWatcher = textWatcher_Remark;

        // The stored remark is shown with surrounding whitespace trimmed.
        holder.cv_edt_mte_remark.setText(dataObj.getRemark().trim());

        holder.cv_edt_mte_remark.addTextChangedListener(textWatcher_Remark);

        holder.cv_edt_mte_hours.setTag(R.string.POSITION, position);

        TextWatcher_Remark textWatcher_Hours = new TextWatcher_Remark(holder.cv_edt_mte_hours,"hour");

        holder.cv_edt_mte_hours.removeTextChangedListener(holder.hoursWatcher);
        holder.hoursWatcher = textWatcher_Hours;

        // A stored value of 0 or less is shown as an empty field rather than "0". The same rule
        // applies to minutes below.
        holder.cv_edt_mte_hours.setText(dataObj.getHour()>0 ? String.valueOf(dataObj.getHour()) : "");

        holder.cv_edt_mte_hours.addTextChangedListener(textWatcher_Hours);

        holder.cv_edt_mte_minute.setTag(R.string.POSITION, position);

        TextWatcher_Remark textWatcher_Minute = new TextWatcher_Remark(holder.cv_edt_mte_minute,"minute");

        holder.cv_edt_mte_minute.removeTextChangedListener(holder.minuteWatcher);
        holder.minuteWatcher = textWatcher_Minute;

        holder.cv_edt_mte_minute.setText(dataObj.getMinute()>0 ? String.valueOf(dataObj.getMinute()) : "");

        holder.cv_edt_mte_minute.addTextChangedListener(textWatcher_Minute);
    }

    @Override
    public int getItemCount() {
        return arr.size();
    }

    /**
     * Debounces edits to one field; type is "remark", "hour" or "minute". Each change restarts a
     * 500 ms timer, so only the last change in a burst is applied. For example, typing "1" then
     * "2" 200 ms apart cancels the first task at 200 ms, and the second runs at about 700 ms with
     * "12".
     */
    public class TextWatcher_Remark implements TextWatcher {
        private EditText editText;
        private String type;
        private Timer timer=new Timer();
        private final long DELAY = 500; // milliseconds

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // The position is read from the field's tag when the text changes, so the scheduled
            // task updates the item bound at that moment.
            int pos = (int) editText.getTag(R.string.POSITION);

            // Empty text schedules nothing. Clearing a field therefore leaves the item's stored
            // value unchanged.
            if(editText.getText().toString().length() > 0) {
                try {
                    // A cancelled java.util.Timer cannot schedule new tasks, so a fresh Timer
                    // replaces it each time.
                    timer.cancel();
                    timer = new Timer();
                    timer.schedule(
                            new TimerTask() {
                                @Override
                                public void run() {

                                    // The task runs on the Timer's background thread. Item writes,
                                    // the message box and the listener call are moved to the UI
                                    // thread.
                                    if(activity!=null)
                                    {
                                        activity.runOnUiThread(() -> {
                                            GetMultipleTimeEntryEntity.Data dataObj = arr.get(pos);

                                            if(type.equalsIgnoreCase("remark"))
                                            {
                                                if (s.length() > 0)
                                                    dataObj.setRemark(s.toString());
                                                else
                                                    dataObj.setRemark("");
                                            }

                                            if(type.equalsIgnoreCase("hour"))
                                            {
                                                if(!Smart.isStringNullOrEmpty(s.toString()))
                                                {
                                                    String hour =  s.toString();
                                                    // A value above 23 is not stored. For example, "25"
                                                    // shows an alert and refocuses the field, while "8"
                                                    // sets hour to 8. Minutes follow the same pattern
                                                    // with a limit of 59.
                                                    if(Integer.parseInt(hour) > 23) {
                                                        Smart.ShowErrorMessageBox(context,"Alert","You Can't Enter Hours More Than 23 For " + hour + " !!!");
                                                        editText.requestFocus();
                                                        editText.setSelectAllOnFocus(true);
                                                    }else
                                                        dataObj.setHour(Smart.isStringNullOrEmpty(hour) ? 0 : Integer.parseInt(hour));
                                                }
                                            }

                                            if(type.equalsIgnoreCase("minute"))
                                            {
                                                if(!Smart.isStringNullOrEmpty(s.toString()))
                                                {
                                                    String minute =  s.toString();
                                                    if(Integer.parseInt(minute) > 59){
                                                        Smart.ShowErrorMessageBox(context,"Alert","You Can't Enter Minute More Than 59 For " + minute + " !!!");
                                                        editText.requestFocus();
                                                        editText.setSelectAllOnFocus(true);
                                                    }else
                                                        dataObj.setMinute(Smart.isStringNullOrEmpty(minute) ? 0 : Integer.parseInt(minute));
                                                }
                                            }

                                            // Called after every debounced change, including one
                                            // whose hour or minute was rejected above.
                                            onHrMinRemarkChangeListener.onHrMinRemarkChange(pos, dataObj);
                                        });
                                    }

                                }
                            },
                            DELAY
                    );
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

        private TextWatcher_Remark(EditText editText) {
            this.editText = editText;
        }

        /**
         * The only constructor used by this adapter. It fixes which field of the item this watcher
         * writes.
         */
        public TextWatcher_Remark(EditText editText,String type) {
            this.editText = editText;
            this.type = type;
        }
    }

}
