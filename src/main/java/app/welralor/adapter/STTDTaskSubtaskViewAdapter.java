/*
 * Renders task-type tabs that share the screen width, highlighting the tab whose data item is
 * marked selected. A tap marks only the tapped item as selected and rebinds every tab through
 * notifyDataSetChanged. It then reports the item and its position to the hosting context, which
 * must implement OnTaskTypeClickListner.
 */
package app.welralor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.entities.SpecificTypeTaskListEntity;

import java.util.ArrayList;

public class STTDTaskSubtaskViewAdapter extends RecyclerView.Adapter<STTDTaskSubtaskViewAdapter.STTDTaskSubtaskViewHolder> {

    private Context context;
    private OnTaskTypeClickListner onTaskTypeClickListner;
    private ArrayList<SpecificTypeTaskListEntity.Data> arr_task_subtask_data;


    public STTDTaskSubtaskViewAdapter(Context context, ArrayList<SpecificTypeTaskListEntity.Data> arr_task_subtask_data) {
        this.context = context;
        this.arr_task_subtask_data = arr_task_subtask_data;

        // The field is still null at this point, so the context is always cast. A context that
        // does not implement the listener makes the constructor throw a ClassCastException with
        // its own message.
        if (onTaskTypeClickListner == null) {
            try {
                onTaskTypeClickListner = (OnTaskTypeClickListner) context;
            } catch (ClassCastException e) {
                throw new ClassCastException("Calling fragment must implement OnWorkingWindowPersonClickListner interface");
            }
        }
    }

    @Override
    public STTDTaskSubtaskViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_task_subtask_txt, parent, false);
        return new STTDTaskSubtaskViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull STTDTaskSubtaskViewHolder holder, int position) {

        SpecificTypeTaskListEntity.Data data = arr_task_subtask_data.get(position);

        // Screen width in pixels, split evenly between the tabs.
        int width = context.getResources().getDisplayMetrics().widthPixels;
        if (data.isSelected()) {
            // The label is the title followed by the count, formatted through the count_in_bracket
            // string resource.
            holder.sttd_txt_task_subtask_tab.setText(data.getTitle() + String.format(context.getResources().getString(R.string.count_in_bracket), data.getTypecount()));
            // width / size is integer division done before Math.round, and then 70 px is
            // subtracted. For example, a 1080 px screen with 3 tabs gives 360 - 70 = 290 px per
            // tab.
            holder.sttd_txt_task_subtask_tab.setWidth(Math.round(width / arr_task_subtask_data.size()) - 70);
            holder.sttd_txt_task_subtask_tab.setBackgroundResource(R.drawable.btn_rect_blue_gradient);
            holder.sttd_txt_task_subtask_tab.setTextColor(context.getResources().getColor(R.color.grid_bg));
        } else {
            holder.sttd_txt_task_subtask_tab.setText(data.getTitle() + String.format(context.getResources().getString(R.string.count_in_bracket), data.getTypecount()));
            holder.sttd_txt_task_subtask_tab.setWidth(Math.round(width / arr_task_subtask_data.size()) - 70);
            holder.sttd_txt_task_subtask_tab.setBackgroundResource(R.drawable.btn_rect);
            holder.sttd_txt_task_subtask_tab.setTextColor(context.getResources().getColor(R.color.colorAccent));
        }

        holder.sttd_txt_task_subtask_tab.setTag(R.string.POSITION, position);
        holder.sttd_txt_task_subtask_tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                TextView txtTask = (TextView) v;
                // The position comes from the tag stored at bind time, not from the holder.
                int iPosition = (int) txtTask.getTag(R.string.POSITION);

                // Selection is updated before the callback, so the tab strip already shows the new
                // choice when the listener runs.
                SelectedBackGround(txtTask, iPosition);

                SpecificTypeTaskListEntity.Data data = arr_task_subtask_data.get(iPosition);

                onTaskTypeClickListner.OnTaskTypeClick(data, iPosition);

            }
        });

    }

    /**
     * Marks the item at selectedPosition as selected and clears every other item, so at most one
     * tab stays selected. An out-of-range position clears them all. The whole list is then
     * rebound.
     */
    private void SelectedBackGround(TextView view, int selectedPosition) {
        for (int i = 0; i < arr_task_subtask_data.size(); i++) {
            if (i == selectedPosition) {
                arr_task_subtask_data.get(i).setSelected(true);
            } else {
                arr_task_subtask_data.get(i).setSelected(false);
            }
        }

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return arr_task_subtask_data.size();
    }

    class STTDTaskSubtaskViewHolder extends RecyclerView.ViewHolder {
        private TextView sttd_txt_task_subtask_tab;

        STTDTaskSubtaskViewHolder(View view) {
            super(view);

            sttd_txt_task_subtask_tab = view.findViewById(R.id.sttd_txt_task_subtask_tab);
        }
    }

    public interface OnTaskTypeClickListner {
        void OnTaskTypeClick(SpecificTypeTaskListEntity.Data data, int position);
    }
}
