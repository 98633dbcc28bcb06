/*
 * Lists notification groups, each showing its criteria title above a nested vertical list of that
 * group's notifications. The nested lists are rendered by TrelloNotificationListAdapter. It also
 * answers the sticky-header interface by deciding which positions are headers, which layout a
 * header uses and what title it shows. Because each nested adapter casts the same Context, that
 * Context must implement OnTrelloNotificationClick.
 */
package app.welralor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.controls.EndlessRecyclerViewScrollListener;
import app.welralor.controls.NotificationTitleItem;
import app.welralor.entities.TrelloNotificationListEntity;

import java.util.ArrayList;

public class TrelloNotificationTitleAdapter extends RecyclerView.Adapter<TrelloNotificationTitleAdapter.TrelloNotificationTitleHolder>
        implements NotificationTitleItem.StickyHeaderInterface {

    /**
     * Set by each bindHeaderData call, so it refers to the header view bound most recently.
     */
    private TextView txt_notification_title;
    private final Context mContext;
    private final ArrayList<TrelloNotificationListEntity.Data> arr_criteria_list;
    /**
     * Replaced on every bind and refers only to the nested adapter created last.
     */
    private TrelloNotificationListAdapter trelloNotificationListAdapter;

    public TrelloNotificationTitleAdapter(Context mContext, ArrayList<TrelloNotificationListEntity.Data> arr_criteria_list) {
        this.mContext = mContext;
        this.arr_criteria_list = arr_criteria_list;
    }

    @NonNull
    @Override
    public TrelloNotificationTitleHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.context_notification_title, parent, false);
        return new TrelloNotificationTitleHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TrelloNotificationTitleHolder holder, final int position) {
        TrelloNotificationListEntity.Data item = arr_criteria_list.get(position);
        holder.txt_notification_title.setText(item.getCriteria());

        // A fresh nested adapter is built on every bind. It shares this adapter's Context and the
        // group's own item list.
        trelloNotificationListAdapter = new TrelloNotificationListAdapter(mContext, arr_criteria_list.get(position).getArr_data());
        holder.rv_notification_task_list.setAdapter(trelloNotificationListAdapter);
        trelloNotificationListAdapter.notifyDataSetChanged();

    }

    @Override
    public int getItemCount() {
        return arr_criteria_list.size();
    }

    @Override
    public int getHeaderPositionForItem(int itemPosition) {
        // Walks backwards from itemPosition to the nearest header and returns 0 if none is found.
        // For example, with group sizes [1, 3, 2], position 2 checks 2, then 1, then 0, which has
        // exactly one item, so 0 is returned.
        int headerPosition = 0;
        do {
            if (isHeader(itemPosition)) {
                headerPosition = itemPosition;
                break;
            }
            itemPosition -= 1;
        } while (itemPosition >= 0);
        return headerPosition;
    }

    @Override
    public int getHeaderLayout(int headerPosition) {
        // A group with items gets the title layout. An empty group gets the list-row layout.
        if (arr_criteria_list.get(headerPosition).getArr_data().size() > 0) {
            return R.layout.context_notification_title;
        } else {
            return R.layout.context_notification_list;
        }
    }

    @Override
    public void bindHeaderData(View header, int headerPosition, int pos) {
        txt_notification_title = header.findViewById(R.id.txt_notification_title);
        // The title comes from pos, not headerPosition.
        txt_notification_title.setText(arr_criteria_list.get(pos).getCriteria());
    }

    @Override
    public boolean isHeader(int itemPosition) {
        // A group counts as a header only when it holds exactly one notification.
        return arr_criteria_list.get(itemPosition).getArr_data().size() == 1;
    }


    public class TrelloNotificationTitleHolder extends RecyclerView.ViewHolder {

        public RecyclerView rv_notification_task_list;
        private TextView txt_notification_title;
        private EndlessRecyclerViewScrollListener scrollListener;
        private LinearLayoutManager layoutManager;

        public TrelloNotificationTitleHolder(@NonNull View view) {
            super(view);
            txt_notification_title = view.findViewById(R.id.txt_notification_title);
            rv_notification_task_list = view.findViewById(R.id.rv_notification_task_list);
            // Each nested list gets its own vertical LinearLayoutManager. The holder is an inner
            // class so it can reach mContext.
            layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rv_notification_task_list.setLayoutManager(layoutManager);
        }
    }
}
