/*
 * Lists the tasks of one task type as cards showing name, start date, owner and status. Each bind
 * strikes through finished tasks and colours the status label from the local TabTaskStatusMaster
 * table, looked up by status text. Tapping a card passes the task ID, task name, the adapter's
 * task type and the request type "U" to the DashboardAction supplied by the owner. That happens
 * only when the network is reachable; offline, an error toast is shown instead.
 */
package app.welralor.adapter;

import android.content.Context;
import android.database.DatabaseUtils;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.common.Smart;
import app.welralor.controls.CustomToast;
import app.welralor.databasemanager.TabTaskStatusMaster;
import app.welralor.entities.SpecificTypeTaskListEntity;

import java.util.ArrayList;

public class STTDDetailDataAdapter extends RecyclerView.Adapter<STTDDetailDataAdapter.STTDDetailDataViewHolder> {
    private Context context;
    private ArrayList<SpecificTypeTaskListEntity.Data.SpecificTypes> arr_detailData;
    private String taskType;
    /**
     * Position of the row whose option panel is shown. The value -1 matches no row, so every panel
     * starts hidden.
     */
    private int mExpandedPosition = -1;
    /**
     * Receives card taps. It is set once in the constructor and called from each card's click
     * listener.
     */
    private DashboardAction dashboardAction;

    public STTDDetailDataAdapter(Context context, ArrayList<SpecificTypeTaskListEntity.Data.SpecificTypes> arr_detailData, String taskType, DashboardAction dashboardAction) {
        this.context = context;
        this.arr_detailData = arr_detailData;
        this.taskType = taskType;
        this.dashboardAction = dashboardAction;
    }

    @Override
    public STTDDetailDataViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_sttl_detail_data, parent, false);
        return new STTDDetailDataViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull STTDDetailDataViewHolder holder, int position) {

        SpecificTypeTaskListEntity.Data.SpecificTypes specificTypes = arr_detailData.get(position);

        holder.sttld_card_txt_task_name.setText(specificTypes.getTaskname());
        // The duration line shows only the start date string.
        holder.sttld_card_txt_duration.setText(specificTypes.getStartdate());
        holder.sttld_card_txt_owner_name.setText(specificTypes.getOwnername());
        holder.sttld_card_txt_status.setText(specificTypes.getStatus());

        // The status comparison ignores case, so "resolved" and "COMPLETED" also count as
        // finished.
        if (specificTypes.getStatus().equalsIgnoreCase("Resolved") || specificTypes.getStatus().equalsIgnoreCase("Completed")) {
            holder.sttld_card_txt_task_name.setPaintFlags(holder.sttld_card_txt_task_name.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.sttld_card_txt_duration.setPaintFlags(holder.sttld_card_txt_duration.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            // A recycled holder may still carry the strike-through from an earlier finished task.
            // The flag is cleared explicitly by ANDing with its complement, which leaves the other
            // paint flags untouched.
            holder.sttld_card_txt_task_name.setPaintFlags(holder.sttld_card_txt_task_name.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
            holder.sttld_card_txt_duration.setPaintFlags(holder.sttld_card_txt_duration.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
        }

        // sqlEscapeString quotes the status text and doubles any embedded quotes before it goes
        // into the where clause. Only the first matching row is used. Its statuscolor is expected
        // without a leading hash, so "#" is prepended; for example, "FF5722" becomes "#FF5722" for
        // Color.parseColor.
        ArrayList<TabTaskStatusMaster> arrdbTabTaskStatusMaster = Smart.Select("status = " + DatabaseUtils.sqlEscapeString(specificTypes.getStatus()), TabTaskStatusMaster.class);
        // When no row matches, the background colour is not set here.
        if (arrdbTabTaskStatusMaster.size() > 0) {
            holder.sttld_card_txt_status.setBackgroundColor(Color.parseColor("#" + arrdbTabTaskStatusMaster.get(0).statuscolor));
        }

        holder.sttld_card_txt_status.setText(specificTypes.getStatus());

        holder.sttld_card_ll_child.setTag(R.string.POSITION, position);
        // Computed on every bind, so a recycled holder takes the visibility of its new position
        // rather than its old one.
        final boolean isExpanded = position == mExpandedPosition;
        holder.sttld_card_ll_option_panel.setVisibility(isExpanded ? View.VISIBLE : View.GONE);

        holder.sttld_card_ll_child.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ID is converted to text first, and that string must be non-empty for any
                // action to happen.
                if (!TextUtils.isEmpty(String.valueOf(specificTypes.getTaskid()))) {
                    if (Smart.isNetworkAvailable(context)) {
                        // "U" is passed as the request type along with the ID, name and this
                        // adapter's task type.
                        dashboardAction.OnSelectPanel(String.valueOf(specificTypes.getTaskid()), specificTypes.getTaskname(), taskType, "U");
                    } else {
                        CustomToast.makeText(context, context.getString(R.string.RESTRICTED_OFFLINE), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return arr_detailData.size();
    }

    public class STTDDetailDataViewHolder extends RecyclerView.ViewHolder {
        TextView sttld_card_txt_task_name, sttld_card_txt_duration, sttld_card_txt_owner_name, sttld_card_txt_status, sttld_card_txt_panel_checkin;
        LinearLayout sttld_card_ll_child, sttld_card_ll_option_panel, sttld_card_ll_panel_edit, sttld_card_ll_panel_schedule, sttld_card_ll_panel_comment, sttld_card_ll_panel_priority, sttld_card_ll_panel_status, sttld_card_ll_panel_delete, sttld_card_ll_panel_checkin;

        public STTDDetailDataViewHolder(View v) {
            super(v);

            sttld_card_txt_task_name = v.findViewById(R.id.sttld_card_txt_task_name);
            sttld_card_txt_duration = v.findViewById(R.id.sttld_card_txt_duration);
            sttld_card_txt_owner_name = v.findViewById(R.id.sttld_card_txt_owner_name);
            sttld_card_txt_status = v.findViewById(R.id.sttld_card_txt_status);

            sttld_card_ll_child = v.findViewById(R.id.sttld_card_ll_child);

            sttld_card_ll_option_panel = v.findViewById(R.id.sttld_card_ll_option_panel);

            sttld_card_ll_panel_edit = v.findViewById(R.id.sttld_card_ll_panel_edit);
            sttld_card_ll_panel_schedule = v.findViewById(R.id.sttld_card_ll_panel_schedule);
            sttld_card_ll_panel_comment = v.findViewById(R.id.sttld_card_ll_panel_comment);
            sttld_card_ll_panel_priority = v.findViewById(R.id.sttld_card_ll_panel_priority);
            sttld_card_ll_panel_status = v.findViewById(R.id.sttld_card_ll_panel_status);
            sttld_card_ll_panel_delete = v.findViewById(R.id.sttld_card_ll_panel_delete);
            sttld_card_ll_panel_checkin = v.findViewById(R.id.sttld_card_ll_panel_checkin);
            sttld_card_txt_panel_checkin = v.findViewById(R.id.sttld_card_txt_panel_checkin);
        }
    }

    /**
     * Callback the hosting screen implements to react when a task card is chosen.
     */
    public interface DashboardAction {
        void OnSelectPanel(String TaskId, String TaskName, String taskType, String RequestType);
    }
}
