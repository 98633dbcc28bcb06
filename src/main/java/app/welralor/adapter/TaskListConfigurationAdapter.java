/*
 * Renders a task's configuration entries as small labelled items inside the nested list of a task
 * row, one item per key/value pair. Each item's layout has four sections, for the Duration,
 * Remark, Project and Estimation keys, and binding shows the section whose label equals the key
 * and fills it with the value.
 */
package app.welralor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.entities.TaskListEntity;

import java.util.ArrayList;

public class TaskListConfigurationAdapter extends RecyclerView.Adapter<TaskListConfigurationAdapter.TaskListConfigurationViewHolder> {
    private ArrayList<TaskListEntity.Data.Configuration> arr_config;
    private Context context;
    /**
     * Labels compared against each configuration key with equals, so matching is exact and
     * case-sensitive; "remark" would match none of them.
     */
    private String duration = "Duration";
    private String remark = "Remark";
    private String project = "Project";
    private String estimation = "Estimation";
    public TaskListConfigurationAdapter(Context context, ArrayList<TaskListEntity.Data.Configuration> arr_config) {
        this.context = context;
        this.arr_config = arr_config;
    }

    @Override
    public TaskListConfigurationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View smartView;
        smartView = LayoutInflater.from(context).
                inflate(R.layout.card_task_configuration_text, parent, false);
        return new TaskListConfigurationViewHolder(smartView);
    }

    @Override
    public void onBindViewHolder(TaskListConfigurationViewHolder holder, int position) {
        TaskListEntity.Data.Configuration obj_configuration = arr_config.get(position);
        // Key and value must not be null, since equals is called on them. Only the first matching
        // key is shown. An empty value or an unknown key leaves every section hidden.
        holder.tsk_ll_duration.setVisibility(View.GONE);
        holder.tsk_ll_remarks.setVisibility(View.GONE);
        holder.tsk_ll_projecttitle.setVisibility(View.GONE);
        holder.tsk_ll_estimation.setVisibility(View.GONE);
        // Example: key "Estimation" with value "2h" fails the first three tests and shows only the
        // estimation section with "2h".
        if (obj_configuration.getKey().equals(duration) && !obj_configuration.getValue().equals("")) {
            holder.tsk_ll_duration.setVisibility(View.VISIBLE);
            holder.tsk_txt_duration.setText(obj_configuration.getValue());
        }else if (obj_configuration.getKey().equals(remark) && !obj_configuration.getValue().equals("")) {
            holder.tsk_ll_remarks.setVisibility(View.VISIBLE);
            holder.tsk_txt_remarks.setText(obj_configuration.getValue());
        }else if (obj_configuration.getKey().equals(project) && !obj_configuration.getValue().equals("")) {
            holder.tsk_ll_projecttitle.setVisibility(View.VISIBLE);
            holder.tsk_txt_projecttitle.setText(obj_configuration.getValue());
        }else if (obj_configuration.getKey().equals(estimation) && !obj_configuration.getValue().equals("")) {
            holder.tsk_ll_estimation.setVisibility(View.VISIBLE);
            holder.tsk_txt_estimation.setText(obj_configuration.getValue());

        }
    }


    @Override
    public int getItemCount() {
        // One item per configuration entry, including entries whose key or value leaves every
        // section hidden; arr_config must not be null.
        return arr_config.size();
    }

    /**
     * Looks up each section's container and text view once per created item.
     */
    public static class TaskListConfigurationViewHolder extends RecyclerView.ViewHolder {
        private TextView tsk_txt_duration, tsk_txt_remarks, tsk_txt_projecttitle, tsk_txt_estimation;
        private LinearLayout tsk_ll_duration, tsk_ll_remarks, tsk_ll_projecttitle, tsk_ll_estimation;
        public TaskListConfigurationViewHolder(View itemView) {
            super(itemView);
            tsk_txt_duration = itemView.findViewById(R.id.tsk_txt_duration);
            tsk_txt_remarks = itemView.findViewById(R.id.tsk_txt_remarks);
            tsk_txt_projecttitle = itemView.findViewById(R.id.tsk_txt_project_title);
            tsk_txt_estimation = itemView.findViewById(R.id.tsk_txt_estimation);

            tsk_ll_duration =itemView.findViewById(R.id.tsk_ll_config_duration);
            tsk_ll_remarks =itemView.findViewById(R.id.tsk_ll_config_remarks);
            tsk_ll_projecttitle =itemView.findViewById(R.id.tsk_ll_config_project);
            tsk_ll_estimation =itemView.findViewById(R.id.tsk_ll_config_estimation);
        }
    }
}
