/*
 * Shows notifications grouped under criteria titles. Each outer row binds one
 * GetNotificationListEntity.Data, sets its title and builds a nested vertical RecyclerView with a
 * NotificationListAdapter over that group's items. It also answers the StickyHeaderInterface
 * queries: a group counts as a header when it has exactly one item, and a position's header is
 * found by walking back from it. Because each nested adapter is built with this adapter's context,
 * that context must implement NotificationListAdapter.OnNotificationClick.
 */
package app.welralor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.melvavan.effezzientordermodulelibrary.common.DividerItemDecoration;
import app.welralor.controls.NotificationTitleItem;
import app.welralor.entities.GetNotificationListEntity;

import java.util.ArrayList;

public class NotificationTitleAdapter extends RecyclerView.Adapter<NotificationTitleAdapter.NotificationTitleHolder> implements NotificationTitleItem.StickyHeaderInterface {

    private final Context context;
    private final ArrayList<GetNotificationListEntity.Data> arr_criteria_list;
    private TextView txt_notification_title;
    private NotificationListAdapter notificationListAdapter;
    private ArrayList<GetNotificationListEntity.Data.DataNotification> arr_notification_list;

    public NotificationTitleAdapter(Context context, ArrayList<GetNotificationListEntity.Data> arr_criteria_list) {
        this.context = context;
        this.arr_criteria_list = arr_criteria_list;
    }

    @Override
    public NotificationTitleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.context_notification_title, parent, false);
        return new NotificationTitleHolder(view);
    }

    @Override
    public void onBindViewHolder(NotificationTitleHolder holder, int position) {
        GetNotificationListEntity.Data data = arr_criteria_list.get(position);
        // Each bind copies the group's items into a fresh list and builds a fresh child adapter,
        // so the arr_notification_list and notificationListAdapter fields refer only to the most
        // recently bound row.
        arr_notification_list = new ArrayList<>();
        holder.txt_notification_title.setText(data.getCriteria());

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        holder.rv_notification_task_list.setLayoutManager(linearLayoutManager);
        holder.rv_notification_task_list.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL, 0));
        arr_notification_list.clear();
        arr_notification_list.addAll(arr_criteria_list.get(position).getArr_data());
        notificationListAdapter = new NotificationListAdapter(context, arr_notification_list);
        holder.rv_notification_task_list.setAdapter(notificationListAdapter);
        notificationListAdapter.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return arr_criteria_list.size();
    }

    @Override
    public boolean isHeader(int itemPosition) {
        // A group counts as a header only when its item list has exactly one entry; groups with
        // zero items or several items do not.
        return arr_criteria_list.get(itemPosition).getArr_data().size() == 1;
    }

    @Override
    public int getHeaderPositionForItem(int itemPosition) {
        // Scans backwards from itemPosition to the nearest header and returns 0 when none is
        // found. For example, with group sizes [3, 1, 2, 4], position 3 checks 3 and 2, then stops
        // at 1.
        int headerPosition = 0;
        int i = itemPosition;
        while (i >= 0) {
            if (isHeader(i)) {
                headerPosition = i;
                break;
            }
            i -= 1;
        }
        return headerPosition;
    }

    @Override
    public int getHeaderLayout(int headerPosition) {
        // Non-empty groups use the title layout; an empty group falls back to the notification row
        // layout.
        if(arr_criteria_list.get(headerPosition).getArr_data().size() > 0){
            return R.layout.context_notification_title;
        }else{
            return R.layout.context_notification_list;
        }
    }

    @Override
    public void bindHeaderData(View header, int headerPosition, int position) {
        // Fills the header view's title from the criteria at position and keeps the found TextView
        // in a field.
        txt_notification_title = header.findViewById(R.id.txt_notification_title);
        txt_notification_title.setText(arr_criteria_list.get(position).getCriteria());
    }

    /**
     * Holds the title view and the nested list for one criteria group, looked up once per holder.
     */
    public class NotificationTitleHolder extends RecyclerView.ViewHolder {
        private TextView txt_notification_title;
        private RecyclerView rv_notification_task_list;

        public NotificationTitleHolder(View view) {
            super(view);
            txt_notification_title = view.findViewById(R.id.txt_notification_title);
            rv_notification_task_list = view.findViewById(R.id.rv_notification_task_list);
        }
    }

}
