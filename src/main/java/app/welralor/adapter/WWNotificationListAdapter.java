package app.welralor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.entities.WWNotificationListEntity;

import java.util.ArrayList;

/**
 * Working-window notification groups: each card shows the group title and its notifications
 * through WWNotificationDetailAdapter, which reports taps to the given DashboardAction.
 */
public class WWNotificationListAdapter extends RecyclerView.Adapter<WWNotificationListAdapter.WWNotificationListViewHolder> {

    private final Context context;
    private final ArrayList<WWNotificationListEntity.Data> arr_notification_list;
    private final WWNotificationDetailAdapter.DashboardAction dashboardAction;

    public WWNotificationListAdapter(Context context, ArrayList<WWNotificationListEntity.Data> arr_notification_list, WWNotificationDetailAdapter.DashboardAction dashboardAction) {
        this.context = context;
        this.arr_notification_list = arr_notification_list;
        this.dashboardAction = dashboardAction;
    }

    @Override
    public WWNotificationListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.card_ww_notification_list, parent, false);
        return new WWNotificationListViewHolder(v);
    }

    @Override
    public void onBindViewHolder(WWNotificationListViewHolder holder, int position) {
        WWNotificationListEntity.Data group = arr_notification_list.get(position);
        holder.wwnt_txt_group_title.setText(group.getTitle());
        ArrayList<WWNotificationListEntity.Data.NotificationDetails> details = group.getNotificationDetails() != null ? group.getNotificationDetails() : new ArrayList<>();
        holder.wwnt_rv_group_details.setAdapter(new WWNotificationDetailAdapter(context, details, dashboardAction));
    }

    @Override
    public int getItemCount() {
        return arr_notification_list == null ? 0 : arr_notification_list.size();
    }

    public class WWNotificationListViewHolder extends RecyclerView.ViewHolder {
        TextView wwnt_txt_group_title;
        RecyclerView wwnt_rv_group_details;

        public WWNotificationListViewHolder(View itemView) {
            super(itemView);
            wwnt_txt_group_title = itemView.findViewById(R.id.wwnt_txt_group_title);
            wwnt_rv_group_details = itemView.findViewById(R.id.wwnt_rv_group_details);
            wwnt_rv_group_details.setLayoutManager(new LinearLayoutManager(context));
        }
    }
}
