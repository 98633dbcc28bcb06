/*
 * Shows a paginated list of tasks, with each row giving the task's title, priority, status with
 * its colour, and a nested wrapping list of configuration values drawn by
 * TaskListConfigurationAdapter. The status name and colour are looked up by id in the status list
 * passed in, and priority ids 1 to 3 map to High, Medium and Low. Pagination appends a blank entry
 * as a loading footer, and while the isLoadingAdded flag is set, getItemViewType renders the last
 * position as a progress row. Row actions go to the hosting Context, which must implement
 * OnTaskListClick.
 */
package app.welralor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.common.Smart;
import app.welralor.controls.InterceptTouchConstraintLayout;
import app.welralor.entities.StatusEntity;
import app.welralor.entities.TaskListEntity;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.ArrayList;

public class TaskListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private ArrayList<TaskListEntity.Data> arr;
    private Context context;
    /**
     * Status definitions searched by id on every bind; an id with no match leaves the status text
     * empty and the background colour unchanged.
     */
    private ArrayList<StatusEntity.Data> arr_status;
    private OnTaskListClick onTaskListClick;
    //region Pagination Variable
    private RecyclerView recyclerView;
    /**
     * View types returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final int ITEM = 0;
    private static final int LOADING = 1;
    /**
     * True between addLoadingFooter and removeLoadingFooter. While it is set, whatever item is
     * last is treated as the footer, so removeLoadingFooter must run before more items are added,
     * or the newest item would render as a progress row.
     */
    Boolean isLoadingAdded = false;
    //endregion
    public TaskListAdapter(Context context, ArrayList<TaskListEntity.Data> arr, ArrayList<StatusEntity.Data> arr_status, RecyclerView recyclerView) {
        this.context = context;
        this.arr = arr;
        this.arr_status = arr_status;
        this.recyclerView = recyclerView;
        // The host Context is cast to the callback interface; a failed cast is rethrown with a
        // message naming the requirement, so building this adapter from a Context that does not
        // implement OnTaskListClick fails at once.
        try {
            onTaskListClick = (OnTaskListClick) context;
        } catch (ClassCastException e) {
            throw new ClassCastException("Calling Activity must implement TaskListAdapter interface");
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // getItemViewType yields only ITEM or LOADING, so one of these two cases supplies the
        // holder.
        switch (viewType) {
            case ITEM:
                viewHolder = getViewHolder(parent, inflater);
                break;
            case LOADING:
                View v2 = inflater.inflate(R.layout.item_progress, parent, false);
                viewHolder = new LoadingVH(v2);
                break;
        }
        return viewHolder;
    }

    //region Pagination Required Methods
    @NonNull
    private RecyclerView.ViewHolder getViewHolder(ViewGroup parent, LayoutInflater inflater) {
        View v1 = inflater.inflate(R.layout.card_task_list, parent, false);
        RecyclerView.ViewHolder viewHolder = new TaskVH(v1);
        return viewHolder;
    }
    //endregion

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The entry is fetched before the switch, so for the loading footer the blank entry is
        // read but not used.
        TaskListEntity.Data obj_data = arr.get(position);
        switch (getItemViewType(position)) {
            case ITEM:
                final TaskVH taskVH = (TaskVH) holder;
                Integer TaskStatus = obj_data.getStatusId();
                Integer TaskPriority = obj_data.getPriorityId();
                // The row is bound for every task. With a null priority the priority text stays
                // empty.
                {
                    String txt_task_status = "", txt_task_priority = "", txt_task_color = "";
                    if (TaskPriority == null) {
                        txt_task_priority = "";
                    } else if (TaskPriority == 1) {
                        txt_task_priority = "High";
                    } else if (TaskPriority == 2) {
                        txt_task_priority = "Medium";
                    } else if (TaskPriority == 3) {
                        txt_task_priority = "Low";
                    }
                    // The loop does not stop at the first match, so if two statuses share an id,
                    // the later one's name and colour win.
                    for (int j = 0; j < arr_status.size(); j++) {
                        StatusEntity.Data obj_status = arr_status.get(j);
                        if (TaskStatus == obj_status.getStatusid()) {
                            txt_task_status = obj_status.getStatus();
                            txt_task_color = obj_status.getStatuscolor();
                        }
                    }
                    taskVH.tsk_txt_task_status.setText(txt_task_status);
                    if (!Smart.isStringNullOrEmpty(txt_task_color)) {
                        // mutate gives this view its own drawable state, so recolouring one row
                        // does not change other views that share the same background; the layout's
                        // background must be a GradientDrawable for the cast to hold.
                        GradientDrawable drawable = (GradientDrawable) taskVH.tsk_txt_task_status.getBackground().mutate();
                        //change the background color of task status with status color
                        txt_task_color = "#" + txt_task_color;
                        // The stored colour has no leading '#', so a stored "FF8800" becomes
                        // "#FF8800" before parsing; Color.parseColor throws
                        // IllegalArgumentException on text it cannot read.
                        drawable.setColor(Color.parseColor(txt_task_color));
                        drawable.invalidateSelf();
                    }
                    taskVH.tsk_txt_task_priority.setText(txt_task_priority);

                    // The delete, follow, call and row clicks only report to the host and do not
                    // change arr here; the host can call remove, which also notifies the view.
                    taskVH.tsk_img_delete_task.setTag(R.string.POSITION, position);
                    taskVH.tsk_img_delete_task.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int position = (int) ((ImageView) v).getTag(R.string.POSITION);
                            TaskListEntity.Data obj_data = arr.get(position);
                            onTaskListClick.OnTaskDeleteClick(position, obj_data);
                        }
                    });
                    taskVH.tsk_img_follow_task.setTag(R.string.POSITION, position);
                    taskVH.tsk_img_follow_task.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int position = (int) ((ImageView) v).getTag(R.string.POSITION);
                            TaskListEntity.Data obj_data = arr.get(position);
                            onTaskListClick.OnTaskFollowClick(position, obj_data);
                        }
                    });
                    // The listener does nothing; setting one makes the title view clickable, so
                    // the title view handles its own taps.
                    taskVH.tsk_txt_task_title.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });

                    // A new configuration adapter is created on each bind; the flexbox layout
                    // manager it renders into is set once in TaskVH.
                    final TaskListConfigurationAdapter configurationAdapter = new TaskListConfigurationAdapter(context, obj_data.getArr_configuration());
                    taskVH.tsk_rv_configuration.setAdapter(configurationAdapter);

                    taskVH.tsk_itcl_task_view.setTag(R.string.POSITION, position);
                    taskVH.tsk_itcl_task_view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int position = (int) v.getTag(R.string.POSITION);
                            TaskListEntity.Data obj_data = arr.get(position);
                            onTaskListClick.OnTaskItemClick(obj_data.getTaskid(), obj_data.getTaskName(), obj_data.getStatusId(), obj_data.getTypecode());
                        }
                    });

                    // Example: for "Site A [0123456789]" the title shows "Site A " (split keeps
                    // the space before the bracket), and the bracketed part has 10 characters, so
                    // the call icon is shown; "Site A []" gives 0 characters and hides it.
                    if (obj_data.getTaskName().contains("[") && obj_data.getTaskName().contains("]")) {
                        //show the text before "[" as title; show call icon when the bracketed part has 1 to 13 characters
                        String strProjectName = obj_data.getTaskName().split("\\[")[0];
                        String strTaskTitle = obj_data.getTaskName().substring(obj_data.getTaskName().indexOf("[") + 1, obj_data.getTaskName().indexOf("]"));
                        taskVH.tsk_txt_task_title.setText(strProjectName);
                        if (strTaskTitle.length() > 0 && strTaskTitle.length() <= 13) {
                            taskVH.tsk_img_call_task.setVisibility(View.VISIBLE);
                        } else {
                            taskVH.tsk_img_call_task.setVisibility(View.GONE);
                        }
                    } else {
                        //no bracketed part: hide call icon and show the full task name
                        taskVH.tsk_img_call_task.setVisibility(View.GONE);
                        taskVH.tsk_txt_task_title.setText(obj_data.getTaskName());
                    }

                    // The call listener is attached even when the icon is hidden; only a visible
                    // icon receives taps.
                    taskVH.tsk_img_call_task.setTag(R.string.POSITION, position);
                    taskVH.tsk_img_call_task.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int position = (int) v.getTag(R.string.POSITION);
                            TaskListEntity.Data obj_data = arr.get(position);
                            onTaskListClick.OnTaskCallClick(position, obj_data);
                        }
                    });
                }
                break;
            case LOADING:
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 when no list was supplied; while a loading footer is present, it counts as one
        // item.
        return arr == null ? 0 : arr.size();
    }

    protected class TaskVH extends RecyclerView.ViewHolder {
        private LinearLayout tsk_ll_parent_tasks, tsk_ll_task_title;
        private TextView tsk_txt_task_title, tsk_txt_task_status, tsk_txt_task_priority;
        private ImageView tsk_img_delete_task, tsk_img_follow_task, tsk_img_call_task;
        private RecyclerView tsk_rv_configuration;
        private InterceptTouchConstraintLayout tsk_itcl_task_view;

        public TaskVH(View itemView) {
            super(itemView);
            tsk_ll_parent_tasks = itemView.findViewById(R.id.tsk_parent_task_list);
            tsk_ll_task_title = itemView.findViewById(R.id.tsk_ll_task_title);
            tsk_txt_task_title = itemView.findViewById(R.id.tsk_txt_tasktitle);
            tsk_txt_task_status = itemView.findViewById(R.id.tsk_txt_task_status);
            tsk_img_delete_task = itemView.findViewById(R.id.tsk_img_delete_task);
            tsk_img_follow_task = itemView.findViewById(R.id.tsk_img_follow_task);
            tsk_img_call_task = itemView.findViewById(R.id.tsk_img_call_task);
            tsk_txt_task_priority = itemView.findViewById(R.id.tsk_txt_task_priority);
            tsk_rv_configuration = itemView.findViewById(R.id.task_rv_configuration);
            tsk_itcl_task_view = itemView.findViewById(R.id.tsk_itcl_task_view);

            //region Initialize RecyclerView with FlexboxLayout
            tsk_rv_configuration.setHasFixedSize(false);
            FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(context);
            layoutManager.setFlexDirection(FlexDirection.ROW);
            layoutManager.setFlexWrap(FlexWrap.WRAP);
            tsk_rv_configuration.setLayoutManager(layoutManager);
            //endregion
        }
    }

    protected class LoadingVH extends RecyclerView.ViewHolder {
        public LoadingVH(View itemView) {
            super(itemView);
        }
    }

    /**
     * Notifies only the inserted position, which is the new last index, so existing rows are not
     * rebound.
     */
    public void add(TaskListEntity.Data obj_data) {
        arr.add(obj_data);
        notifyItemInserted(arr.size() - 1);
    }

    /**
     * indexOf finds the first element equal to the argument; when there is none it returns -1 and
     * nothing changes.
     */
    public void remove(TaskListEntity.Data city) {
        int position = arr.indexOf(city);
        if (position > -1) {
            arr.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * The footer is a blank TaskListEntity.Data appended as a real list item, so arr.size()
     * includes it.
     */
    public void addLoadingFooter() {
        isLoadingAdded = true;
        add(new TaskListEntity.Data());
    }

    /**
     * Removes whatever element is last, without checking that it is the blank footer, so it must
     * be called only while the footer is last; the flag is cleared first so getItemViewType stops
     * treating the last position as loading.
     */
    public void removeLoadingFooter() {
        isLoadingAdded = false;

        int position = arr.size() - 1;
        TaskListEntity.Data result = getItem(position);

        if (result != null) {
            arr.remove(position);
            notifyItemRemoved(position);
        }
    }

    public TaskListEntity.Data getItem(int position) {
        return arr.get(position);
    }

    /**
     * Empty handler for the implemented View.OnClickListener; row clicks use the listeners set in
     * onBindViewHolder instead.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * Implemented by the host activity; OnTaskItemClick gets the task's id, name, status id and
     * type code, and the other three methods get the position and the entry.
     */
    public interface OnTaskListClick {
        void OnTaskItemClick(String strTaskId, String strTaskTitle, Integer strStartButtonStatus, String typecode);

        void OnTaskFollowClick(int position, TaskListEntity.Data obj_data);

        void OnTaskDeleteClick(int position, TaskListEntity.Data obj_data);

        void OnTaskCallClick(int position, TaskListEntity.Data obj_data);
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 21 items and the footer flag set, position 20 is LOADING and positions 0
        // to 19 are ITEM.
        return (position == arr.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }
}
