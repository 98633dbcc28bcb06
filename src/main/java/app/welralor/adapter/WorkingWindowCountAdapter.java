package app.welralor.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.common.Smart;
import app.welralor.entities.WorkingWindowCountEntity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

/**
 * One row per person of the working window: photo, name, department, unread notification count
 * and a tile per module type with its count (WWCModuleTypeAdapter). A tap on the unread count goes
 * to the activity passed in, which must implement OnUnreadCountClickListener; the module tiles
 * report to it through OnWorkingWindowPersonClickListner.
 */
public class WorkingWindowCountAdapter extends RecyclerView.Adapter<WorkingWindowCountAdapter.WorkingWindowCountViewHolder> {

    private Activity activity;
    private ArrayList<WorkingWindowCountEntity.Data> arr_data;
    private Boolean assigneeStatus;
    private OnUnreadCountClickListener onUnreadCountClickListener;

    public WorkingWindowCountAdapter(Activity activity, ArrayList<WorkingWindowCountEntity.Data> arr_data, Boolean assigneeStatus) {
        this.activity = activity;
        this.arr_data = arr_data;
        this.assigneeStatus = assigneeStatus;
        try {
            onUnreadCountClickListener = (OnUnreadCountClickListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException("Calling Activity must implement OnUnreadCountClickListener interface");
        }
    }

    @Override
    public WorkingWindowCountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.card_working_window_count, parent, false);
        return new WorkingWindowCountViewHolder(view);
    }

    @Override
    public void onBindViewHolder(WorkingWindowCountViewHolder holder, int position) {
        final WorkingWindowCountEntity.Data data = arr_data.get(position);
        holder.wwc_txt_person_name.setText(data.getPersonname());
        holder.wwc_txt_department_name.setText(data.getDepartmentname());
        holder.wwc_txt_read_datetime.setText(Smart.isStringNullOrEmpty(data.getReaddatetime()) ? "" : data.getReaddatetime());
        holder.wwc_txt_read_datetime.setVisibility(Smart.isStringNullOrEmpty(data.getReaddatetime()) ? View.GONE : View.VISIBLE);
        String name = Smart.isStringNullOrEmpty(data.getPersonname()) ? "-" : data.getPersonname();
        Glide.with(activity)
                .load(data.getProfileimg())
                .apply(new RequestOptions()
                        .placeholder(Smart.CreateNameDrawable(name, 18, 40, 40))
                        .error(Smart.CreateNameDrawable(name, 18, 40, 40)))
                .into(holder.wwc_img_profile);

        // The unread count is shown only when there is something unread, capped as the module
        // tiles are: 150 shows "99+".
        if (data.getUnreadcount() > 0) {
            holder.wwc_txt_unread_count.setVisibility(View.VISIBLE);
            holder.wwc_txt_unread_count.setText(data.getUnreadcount() > 99 ? "99+" : String.valueOf(data.getUnreadcount()));
        } else {
            holder.wwc_txt_unread_count.setVisibility(View.GONE);
        }
        holder.wwc_txt_unread_count.setTag(R.string.POSITION, position);
        holder.wwc_txt_unread_count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (int) v.getTag(R.string.POSITION);
                WorkingWindowCountEntity.Data clicked = arr_data.get(pos);
                onUnreadCountClickListener.onUnreadCountClick(clicked.getPersonid(), assigneeStatus, clicked, pos);
            }
        });

        // A new tile adapter per bind, so a recycled row shows this person's modules.
        holder.wwc_rv_module_types.setAdapter(new WWCModuleTypeAdapter(activity, data, assigneeStatus, position));
    }

    @Override
    public int getItemCount() {
        return arr_data == null ? 0 : arr_data.size();
    }

    class WorkingWindowCountViewHolder extends RecyclerView.ViewHolder {
        private ImageView wwc_img_profile;
        private TextView wwc_txt_person_name, wwc_txt_department_name, wwc_txt_read_datetime, wwc_txt_unread_count;
        private RecyclerView wwc_rv_module_types;

        WorkingWindowCountViewHolder(View itemView) {
            super(itemView);
            wwc_img_profile = itemView.findViewById(R.id.wwc_img_profile);
            wwc_txt_person_name = itemView.findViewById(R.id.wwc_txt_person_name);
            wwc_txt_department_name = itemView.findViewById(R.id.wwc_txt_department_name);
            wwc_txt_read_datetime = itemView.findViewById(R.id.wwc_txt_read_datetime);
            wwc_txt_unread_count = itemView.findViewById(R.id.wwc_txt_unread_count);
            wwc_rv_module_types = itemView.findViewById(R.id.wwc_rv_module_types);
            wwc_rv_module_types.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        }
    }

    /**
     * personid is the row's person; position is the row, which the caller refreshes when the
     * notification list it opens returns.
     */
    public interface OnUnreadCountClickListener {
        void onUnreadCountClick(int personid, Boolean assignedByMe, WorkingWindowCountEntity.Data mData, int position);
    }
}
