/*
 * Binds sub-task rows from one list and reports taps to a callback with an action code. A tap on
 * the card sends "U" and the delete button sends "D", each with the item at that row's tagged
 * index. The adapter only reports these actions; removing or reordering rows goes through remove
 * and swap. Those two methods change the shared list in place and then notify RecyclerView, so the
 * displayed rows match it.
 */
package app.welralor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.Smart;
import app.welralor.entities.TaskToDoEntity;

import java.util.ArrayList;
import java.util.Collections;

public class TaskToDoAdapter extends RecyclerView.Adapter<TaskToDoAdapter.TaskToDoViewHolder> {

    private Context context;
    /**
     * Shared with the caller by reference; remove and swap modify it directly.
     */
    private ArrayList<TaskToDoEntity.Data> arr;

    private OnSubTaskLongClick onSubTaskLongClick;

    /**
     * ActionType is "U" for a tap on the card and "D" for the delete button.
     */
    public interface OnSubTaskLongClick {
        void OnClick(TaskToDoEntity.Data dataObj, String ActionType);
    }

    public TaskToDoAdapter(Context context, ArrayList<TaskToDoEntity.Data> arr, OnSubTaskLongClick onSubTaskLongClick){
        this.context = context;
        this.arr = arr;
        this.onSubTaskLongClick = onSubTaskLongClick;
    }

    @NonNull
    @Override
    public TaskToDoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_task_to_do, parent,false);
        return new TaskToDoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TaskToDoViewHolder holder, int position) {

        TaskToDoEntity.Data dataObj = arr.get(position);

        holder.txt_sub_task.setText(dataObj.getSubtask());
        holder.txt_assigned_to.setText(dataObj.getAssigneename());
        // Start and end are shown as received, with no reformatting.
        holder.txt_from_date_time.setText(dataObj.getStart());
        holder.txt_to_date_time.setText(dataObj.getEnd());

        if (!Smart.isStringNullOrEmpty(dataObj.getEstimation())){
            LogUtils.printVerbose("Task To Do Adapter -- ",dataObj.getEstimation());
            // split takes a regex, so the dot is escaped; "1.30" gives [1, 30] and "0.45" gives
            // [0, 45]. Both branches read index 1, so the estimation must contain a dot.
            String Estimation[] = dataObj.getEstimation().split("\\.");
            // A zero hour part shows minutes alone, so "0.45" becomes "45 mins"; otherwise "1.30"
            // becomes "1hr - 30mins".
            if (Estimation[0].equals("0")){
                holder.txt_estimate.setText(new StringBuilder(Estimation[1]).append(" mins"));
            }
            else{
                holder.txt_estimate.setText(new StringBuilder(Estimation[0]).append("hr").append(" - ").append(Estimation[1]).append("mins"));
            }
        } else {
            // A reused row is cleared, so it does not keep the estimate of the sub task it showed before.
            holder.txt_estimate.setText("");
        }
        holder.txt_remark.setText(dataObj.getRemark());
        holder.txt_status.setText(dataObj.getStatusname());
        // The card and the delete button each carry the row index under the POSITION key, a
        // resource id as View.setTag(int, Object) requires; the handlers read it back with that
        // key.
        holder.cv_parent.setTag(R.string.POSITION, position);
        holder.cv_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is re-read at click time, so after remove rebinds the rows below, a tap
                // reaches the item now at that index.
                int pos = (Integer) ((CardView) v).getTag(R.string.POSITION);
                TaskToDoEntity.Data dataObj = arr.get(pos);
                onSubTaskLongClick.OnClick(dataObj, "U");
            }
        });

        holder.btn_delete.setTag(R.string.POSITION, position);
        holder.btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (Integer) ((Button) v).getTag(R.string.POSITION);
                TaskToDoEntity.Data dataObj = arr.get(pos);
                onSubTaskLongClick.OnClick(dataObj, "D");
            }
        });
    }

    @Override
    public int getItemCount() {
        return arr.size();
    }

    /**
     * Removes from the list before notifying, so getItemCount already returns the new size when
     * RecyclerView asks for it. The rows below are rebound so their position tags follow the
     * shorter list.
     */
    public void remove(int position) {
        arr.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, arr.size() - position);
    }

    /**
     * Exchanges the two items in the list and animates the move; both indices must lie within the
     * list, or Collections.swap throws IndexOutOfBoundsException.
     */
    public void swap(int firstPosition, int secondPosition){
        Collections.swap(arr, firstPosition, secondPosition);
        notifyItemMoved(firstPosition, secondPosition);
    }

    /**
     * Holds the card, its text views and the delete button, looked up once per inflated row.
     */
    static class TaskToDoViewHolder extends RecyclerView.ViewHolder {

        private CardView cv_parent;
        private TextView txt_estimate;
        private TextView txt_sub_task;
        private TextView txt_assigned_to;
        private TextView txt_from_date_time;
        private TextView txt_to_date_time;
        private TextView txt_remark;
        private TextView txt_status;
        private Button btn_delete;

        TaskToDoViewHolder(View view) {
            super(view);
            cv_parent = view.findViewById(R.id.to_do_cv_parent);
            txt_sub_task = view.findViewById(R.id.to_do_txt_sub_task);
            txt_assigned_to = view.findViewById(R.id.to_do_txt_assigned_to);
            txt_from_date_time = view.findViewById(R.id.to_do_txt_from_date_time);
            txt_to_date_time = view.findViewById(R.id.to_do_txt_to_date_time);
            txt_estimate = view.findViewById(R.id.to_do_txt_estimate);
            txt_remark = view.findViewById(R.id.to_do_txt_remark);
            txt_status = view.findViewById(R.id.to_do_txt_status);
            btn_delete = view.findViewById(R.id.to_do_btn_delete);
        }
    }
}
