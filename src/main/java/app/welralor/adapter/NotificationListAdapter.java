/*
 * Shows notification rows in a RecyclerView, filling each row from one DataNotification in the
 * list given at construction: a message, a date, a color swatch and a click handler. Clicks are
 * not handled here. They are passed to the Context, which the constructor casts to
 * OnNotificationClick, so the hosting Activity receives the activity id and type of the tapped
 * row.
 */
package app.welralor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.entities.GetNotificationListEntity;

import java.util.ArrayList;

public class NotificationListAdapter extends RecyclerView.Adapter<NotificationListAdapter.NotificationListHolder> {

    private OnNotificationClick onNotificationClick;
    private final Context context;
    private ArrayList<GetNotificationListEntity.Data.DataNotification> arr_notification_list;

    /**
     * The list is kept by reference, not copied, so later changes to it show only after the caller
     * notifies this adapter. A Context that does not implement OnNotificationClick fails here with
     * a ClassCastException, not on the first tap.
     */
    public NotificationListAdapter(Context context, ArrayList<GetNotificationListEntity.Data.DataNotification> arr_notification_list) {
        this.context = context;
        this.arr_notification_list = arr_notification_list;
        try {
            onNotificationClick = (NotificationListAdapter.OnNotificationClick) context;
        } catch (ClassCastException e) {
            throw new ClassCastException("Calling Activity must implement onNotificationClick interface");
        }
    }

    @Override
    public NotificationListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.context_notification_list, parent, false);
        return new NotificationListHolder(view);
    }

    @Override
    public void onBindViewHolder(NotificationListHolder holder, int position) {
        final GetNotificationListEntity.Data.DataNotification dataNotification = arr_notification_list.get(position);
        holder.txt_notification_message.setText(dataNotification.getMessage());
        holder.txt_notification_date.setText(dataNotification.getPopupdate());
        // Only values containing '#' are passed to Color.parseColor, which throws
        // IllegalArgumentException on text it cannot parse. For example, "#FF5722" fills the
        // swatch, while "red" leaves it transparent.
        if (dataNotification.getColor().contains("#")) {
            holder.img_notification_color.setBackgroundColor(Color.parseColor(dataNotification.getColor()));
        } else {
            holder.img_notification_color.setBackgroundColor(Color.TRANSPARENT);
        }

        // The listener captures this row's item, so a recycled holder is pointed at its new item
        // on every bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onNotificationClick.onNotificationTaskClick(dataNotification.getActivityid(), dataNotification.getActivitytype());
            }
        });

    }

    @Override
    public int getItemCount() {
        return arr_notification_list.size();
    }

    public class NotificationListHolder extends RecyclerView.ViewHolder {
        TextView txt_notification_message, txt_notification_date;
        ImageView img_notification_color;

        public NotificationListHolder(View itemView) {
            super(itemView);
            txt_notification_message = itemView.findViewById(R.id.txt_notification_message);
        }
    }

    /**
     * Implemented by the Context passed to the constructor; it receives the tapped row's activity
     * id and activity type.
     */
    public interface OnNotificationClick {
        void onNotificationTaskClick(String activityId, String activityType);
    }
}
