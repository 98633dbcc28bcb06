/*
 * Lists time entries as compact timeline cards, picking the source list from the task type code
 * the same way for counting and binding. Codes "T" and "ST" read arr_data, and any other code
 * reads arr; only old-format rows pass a long-pressed entry on. The listener is not passed in but
 * taken from the Context, which must implement OnNewTimeCardEntryClickListener; otherwise the
 * constructor fails at once with a ClassCastException.
 */
package app.welralor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.R;
import app.welralor.entities.TaskTimeEntryEntity;

import java.util.ArrayList;

public class TaskTimeEntryNewAdapter extends RecyclerView.Adapter<TaskTimeEntryNewAdapter.TaskTimeEntryNewHolder> {

    private Context context;
    /**
     * Compared with equals in getItemCount and onBindViewHolder, so it must be non-null before the
     * adapter is first measured.
     */
    private String TaskTypeId;
    private OnNewTimeCardEntryClickListener onNewTimeCardEntryClickListener;
    private ArrayList<TaskTimeEntryEntity.OldDataFormat> arr;
    private ArrayList<TaskTimeEntryEntity.NewDataFormat.Data> arr_data;

    /**
     * Only OldDataFormat entries are delivered through this callback.
     */
    public interface OnNewTimeCardEntryClickListener {
        void onTimeCardClick(TaskTimeEntryEntity.OldDataFormat data_old);
    }

    public TaskTimeEntryNewAdapter(Context context,
                                   ArrayList<TaskTimeEntryEntity.OldDataFormat> arr,
                                   ArrayList<TaskTimeEntryEntity.NewDataFormat.Data> arr_data,
                                   String TaskTypeId){
        this.context = context;
        this.arr = arr;
        this.arr_data = arr_data;
        this.TaskTypeId = TaskTypeId;
        try{
            // Casting here rather than on click makes a Context without the interface fail when
            // the adapter is built, with a message naming the interface.
            onNewTimeCardEntryClickListener = (OnNewTimeCardEntryClickListener) context;
        }catch (ClassCastException e) {
            throw new ClassCastException("Calling Activity must implement OnNewTimeCardEntryClickListener interface");
        }
    }

    @Override
    public TaskTimeEntryNewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_task_time_entry_new, parent, false);
        return new TaskTimeEntryNewHolder(view);
    }

    @Override
    public void onBindViewHolder(TaskTimeEntryNewHolder holder, int position) {
        if (TaskTypeId.equals("T")|| TaskTypeId.equals("ST")){
            TaskTimeEntryEntity.NewDataFormat.Data data = arr_data.get(position);
            if (TaskTypeId.equals("T")){
                holder.txt_timeline_tten_type.setText("Task");
            }
            // The task date is reformatted through DateTimeUtils.ConvertDateFormat with the
            // patterns dd-MMM-yy and dd-MM-yyyy.
            holder.txt_timeline_tten_date.setText(DateTimeUtils.ConvertDateFormat(data.getTaskdate(),"dd-MMM-yy","dd-MM-yyyy"));
            holder.txt_timeline_tten_time.setText(data.getTimespenthour());
            holder.txt_timeline_tten_remark.setText(data.getRemark());
            holder.cv_tten_view.setTag(R.string.POSITION, position);
            holder.cv_tten_view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = (int) ((CardView) v).getTag(R.string.POSITION);
                    return false;
                }
            });
        }
        else{
            // Old-format rows are bound here, each with a long press that forwards its entry.
            TaskTimeEntryEntity.OldDataFormat entity = arr.get(position);
            // Drops the midnight suffix and splits on slashes, so "p1/p2/p3 12:00:00 AM" yields
            // [p1, p2, p3] and FormatDate gets p2, p1, p3; fewer than three parts would throw.
            String Date_Arr[] = entity.getTaskDate().replace("12:00:00 AM","").trim().split("/");
            String Date = DateTimeUtils.FormatDate(Date_Arr[1],Date_Arr[0],Date_Arr[2]);
            holder.txt_timeline_tten_date.setText(Date);
            holder.txt_timeline_tten_time.setText(entity.getTimeSpentInHours1());
            holder.txt_timeline_tten_remark.setText(entity.getRemark());
            // The index is stored under the CV_task_time key, a resource id as View.setTag(int,
            // Object) requires, and read back under the same key on long press.
            holder.cv_tten_view.setTag(R.string.CV_task_time, position);
            holder.cv_tten_view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = (int) ((CardView) v).getTag(R.string.CV_task_time);
                    TaskTimeEntryEntity.OldDataFormat entity = arr.get(pos);
                    onNewTimeCardEntryClickListener.onTimeCardClick(entity);
                    // Returning false leaves the long press unconsumed, so normal click handling
                    // on the card can still follow.
                    return false;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Must match the test in onBindViewHolder, so that every bound position exists in the list
        // being read.
        if (TaskTypeId.equals("T")|| TaskTypeId.equals("ST")){
            return arr_data.size();
        }
        else{
            return arr.size();
        }
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter; it caches the
     * card and its four text views.
     */
    public class TaskTimeEntryNewHolder extends RecyclerView.ViewHolder {

        private CardView cv_tten_view;
        private TextView txt_timeline_tten_type;
        private TextView txt_timeline_tten_date;
        private TextView txt_timeline_tten_time;
        private TextView txt_timeline_tten_remark;

        public TaskTimeEntryNewHolder(View view) {
            super(view);
            cv_tten_view = view.findViewById(R.id.cv_tten_view);
            txt_timeline_tten_type = view.findViewById(R.id.txt_timeline_tten_type);
            txt_timeline_tten_date = view.findViewById(R.id.txt_timeline_tten_date);
            txt_timeline_tten_time = view.findViewById(R.id.txt_timeline_tten_time);
            txt_timeline_tten_remark = view.findViewById(R.id.txt_timeline_tten_remark);
        }
    }
}
