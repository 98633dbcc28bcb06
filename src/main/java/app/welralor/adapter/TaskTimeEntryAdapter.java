/*
 * Shows time-entry cards in a RecyclerView from one of two lists, chosen by the task type code.
 * When TaskTypeId is "T" or "ST" the rows come from arr_data (NewDataFormat.Data); for any other
 * code they come from arr (OldDataFormat). getItemCount and onBindViewHolder use the same test, so
 * every position indexes the list that set the count. Each bind fills the card's text views and
 * sets a long-press listener. That listener reads the row index from a view tag and hands the
 * matching item to the listener passed to the constructor, using the overload for that item's
 * type.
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

import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.R;
import app.welralor.common.Smart;
import app.welralor.entities.TaskTimeEntryEntity;

import java.util.ArrayList;

public class TaskTimeEntryAdapter extends RecyclerView.Adapter<TaskTimeEntryAdapter.ViewHolder> {

    private TaskTimeEntryAdapter.onTimeCardEntryClickListener onTimeCardEntryClickListener;
    private Context context;
    /**
     * Compared with equals on every count and bind, so it must not be null; the comparison is
     * case-sensitive.
     */
    private String TaskTypeId;
    /**
     * Read only when TaskTypeId is neither "T" nor "ST".
     */
    private ArrayList<TaskTimeEntryEntity.OldDataFormat> arr;
    /**
     * Read only when TaskTypeId is "T" or "ST".
     */
    private ArrayList<TaskTimeEntryEntity.NewDataFormat.Data> arr_data;

    /**
     * Receives the long-pressed entry; which overload is called depends on the list the adapter is
     * showing.
     */
    public interface onTimeCardEntryClickListener {
        void onTimeCardClick(TaskTimeEntryEntity.OldDataFormat data_old);
        void onTimeCardClick(TaskTimeEntryEntity.NewDataFormat.Data data_new);
    }

    public TaskTimeEntryAdapter(Context context,
                                ArrayList<TaskTimeEntryEntity.OldDataFormat> arr,
                                ArrayList<TaskTimeEntryEntity.NewDataFormat.Data> arr_data,
                                String TaskTypeId,
                                onTimeCardEntryClickListener onTimeCardEntryClickListener){
        this.context=context;
        this.arr=arr;
        this.arr_data=arr_data;
        this.TaskTypeId=TaskTypeId;
        this.onTimeCardEntryClickListener=onTimeCardEntryClickListener;
    }

    @NonNull
    @Override
    public TaskTimeEntryAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets RecyclerView attach the card itself while the
        // parent's layout params are still applied.
        View view = LayoutInflater.from(context).inflate(R.layout.card_task_time_entry, parent,false);
        return new TaskTimeEntryAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TaskTimeEntryAdapter.ViewHolder holder, int position) {
        // Same test as getItemCount; the two must stay in step, or get(position) would index a
        // list whose size was never reported.
        if (TaskTypeId.equals("T")|| TaskTypeId.equals("ST")){
            // The task date is reformatted through DateTimeUtils.ConvertDateFormat with the
            // patterns dd-MMM-yy and dd-MM-yyyy.
            TaskTimeEntryEntity.NewDataFormat.Data data = arr_data.get(position);
            holder.txt_ctte_task_date.setText(DateTimeUtils.ConvertDateFormat(data.getTaskdate(),"dd-MMM-yy","dd-MM-yyyy"));
            holder.txt_ctte_task_Time.setText(data.getTimespenthour());
            // Boolean flags are shown as Yes or No.
            holder.txt_ctte_billable.setText(data.getBillable()?"Yes":"No");
            holder.txt_ctte_isvisit.setText(data.getIsvisit()?"Yes":"No");
            holder.txt_ctte_distnace.setText(data.getDistance()+"KM(s)");
            holder.txt_ctte_task_remark.setText(data.getRemark());
            // Smart.isStringNullOrEmpty guards the name, so a null type name reaches the view as
            // an empty string.
            holder.txt_ctte_task_type.setText(Smart.isStringNullOrEmpty(data.getTimeentrytypename())?"":data.getTimeentrytypename());
            // The listener below reads the index back under this same POSITION key, a resource id
            // as View.setTag(int, Object) requires; the old-format branch uses a different key.
            holder.card_task_time_entry.setTag(R.string.POSITION, position);
            holder.card_task_time_entry.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    int pos = (int) ((CardView) v).getTag(R.string.POSITION);
                    TaskTimeEntryEntity.NewDataFormat.Data obj = arr_data.get(pos);
                    onTimeCardEntryClickListener.onTimeCardClick(obj);
                    // Returning false leaves the long press unconsumed, so the card's normal click
                    // handling can still run when the touch ends.
                    return false;
                }
            });
        }
        else{
            TaskTimeEntryEntity.OldDataFormat entity = arr.get(position);
            // For text "p1/p2/p3 12:00:00 AM" the midnight suffix is removed and trimmed, the
            // split gives [p1, p2, p3], and FormatDate receives p2, p1, p3 in that order; fewer
            // than three slash-separated parts would fail the indexing.
            String Date_Arr[] = entity.getTaskDate().replace("12:00:00 AM","").trim().split("/");
            String Date = DateTimeUtils.FormatDate(Date_Arr[1],Date_Arr[0],Date_Arr[2]);
            holder.txt_ctte_task_date.setText(Date);
            holder.txt_ctte_task_Time.setText(entity.getTimeSpentInHours1());
            // Billable and visit flags arrive as text; any casing of "true" gives Yes and anything
            // else gives No.
            holder.txt_ctte_billable.setText(entity.getBillable().equalsIgnoreCase("true")?"Yes":"No");
            holder.txt_ctte_isvisit.setText(entity.getIsVisit().equalsIgnoreCase("true")?"Yes":"No");
            holder.txt_ctte_distnace.setText(entity.getDistance()+" KM(s)");
            holder.txt_ctte_task_remark.setText(entity.getRemark());
            holder.txt_ctte_task_type.setText(Smart.isStringNullOrEmpty(entity.getTimeEntryTypeName())?"":entity.getTimeEntryTypeName());
            // Tagged under CV_task_time here and read back under the same key in the listener.
            holder.card_task_time_entry.setTag(R.string.CV_task_time, position);
            holder.card_task_time_entry.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    int pos = (int) ((CardView) v).getTag(R.string.CV_task_time);
                    TaskTimeEntryEntity.OldDataFormat obj = arr.get(pos);
                    onTimeCardEntryClickListener.onTimeCardClick(obj);
                    return false;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Mirrors the branch in onBindViewHolder; the list not chosen is never read.
        if (TaskTypeId.equals("T")|| TaskTypeId.equals("ST")){
            return arr_data.size();
        }
        else{
            return arr.size();
        }
    }


    /**
     * Looks up the card and its text views once per inflated card, so binds do not search the view
     * tree again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        private CardView card_task_time_entry;
        private TextView txt_ctte_task_date;
        private TextView txt_ctte_task_Time;
        private TextView txt_ctte_billable;
        private TextView txt_ctte_isvisit;
        private TextView txt_ctte_distnace;
        private TextView txt_ctte_task_remark;
        private TextView txt_ctte_task_type;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            card_task_time_entry = itemView.findViewById(R.id.card_task_time_entry);
            txt_ctte_task_date = itemView.findViewById(R.id.txt_ctte_task_date);
            txt_ctte_task_Time = itemView.findViewById(R.id.txt_ctte_task_Time);
            txt_ctte_billable = itemView.findViewById(R.id.txt_ctte_billable);
            txt_ctte_isvisit = itemView.findViewById(R.id.txt_ctte_isvisit);
            txt_ctte_distnace = itemView.findViewById(R.id.txt_ctte_distnace);
            txt_ctte_task_remark = itemView.findViewById(R.id.txt_ctte_task_remark);
            txt_ctte_task_type = itemView.findViewById(R.id.txt_ctte_task_type);
        }
    }
}
