/*
 * Renders notification rows, each with a message, optional start and end values, the activity
 * type, a coloured strip and a priority icon. The constructor requires the Context to implement
 * OnTrelloNotificationClick. If it does not, the ClassCastException is rethrown with a clearer
 * message, so a wrong host fails when the adapter is built. Tapping a row reads the position
 * stored as a view tag, looks up that item and passes its activity id and type to the host.
 */
package app.welralor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.common.Smart;
import app.welralor.controls.InterceptTouchConstraintLayout;
import app.welralor.entities.TrelloNotificationListEntity;

import java.util.ArrayList;

public class TrelloNotificationListAdapter extends RecyclerView.Adapter<TrelloNotificationListAdapter.TrelloNotificationListHolder> {

    private final Context mContext;
    private final ArrayList<TrelloNotificationListEntity.Data.TrelloDataNotification> arr_notification_list;
    /**
     * Holds the Context itself, cast to the listener interface.
     */
    private OnTrelloNotificationClick onTrelloNotificationClick;

    public TrelloNotificationListAdapter(Context mContext, ArrayList<TrelloNotificationListEntity.Data.TrelloDataNotification> arr_notification_list) {
        this.mContext = mContext;
        this.arr_notification_list = arr_notification_list;
        try {
            this.onTrelloNotificationClick = (OnTrelloNotificationClick) mContext;
        } catch (ClassCastException e) {
            throw new ClassCastException("Calling Activity must implement OnTrelloNotificationClick interface");
        }
    }

    @NonNull
    @Override
    public TrelloNotificationListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.context_notification_list, parent, false);
        return new TrelloNotificationListHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull TrelloNotificationListHolder holder, final int position) {

        TrelloNotificationListEntity.Data.TrelloDataNotification objData = arr_notification_list.get(position);
        holder.txt_notification_message.setText(objData.getMessage());

        // The label and the value are toggled together so an empty date leaves no stray label.
        // Both states are set explicitly because holders are recycled between rows.
        if (!Smart.isStringNullOrEmpty(objData.getStart())) {
            holder.lbl_notification_start.setVisibility(View.VISIBLE);
            holder.txt_notification_start.setVisibility(View.VISIBLE);
            holder.txt_notification_start.setText(objData.getStart());
        } else {
            holder.lbl_notification_start.setVisibility(View.GONE);
            holder.txt_notification_start.setVisibility(View.GONE);
        }

        if (!Smart.isStringNullOrEmpty(objData.getEnd())) {
            holder.lbl_notification_end.setVisibility(View.VISIBLE);
            holder.txt_notification_end.setVisibility(View.VISIBLE);
            holder.txt_notification_end.setText(objData.getEnd());
        } else {
            holder.lbl_notification_end.setVisibility(View.GONE);
            holder.txt_notification_end.setVisibility(View.GONE);
        }

        holder.txt_notification_status_code.setText(objData.getActivitytype());

        if (!Smart.isStringNullOrEmpty(objData.getColor())) {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such
            // as one missing the leading "#".
            holder.view_notification.setBackgroundColor(Color.parseColor(objData.getColor()));
        }

        // Stores the position at bind time under the R.string.POSITION key. The listener reads it
        // back from the tag instead of capturing the loop variable.
        holder.icl_notification_view.setTag(R.string.POSITION, position);
        holder.icl_notification_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clicked view is the InterceptTouchConstraintLayout the listener was set on,
                // and the boxed tag is unboxed to an int index.
                int POSITION = (int) ((InterceptTouchConstraintLayout) v).getTag(R.string.POSITION);
                TrelloNotificationListEntity.Data.TrelloDataNotification objDataPos = arr_notification_list.get(POSITION);

                onTrelloNotificationClick.onTrelloNotificationTaskClick(objDataPos.getActivityid(), objDataPos.getActivitytype());
            }
        });

        // Each visible branch sets VISIBLE itself, because a recycled holder may have hidden the
        // icon for an earlier row.
        if (objData.getPriorityid() < 1 || objData.getPriorityid() > 3) {
            holder.img_notification_priority.setVisibility(View.GONE);
        } else {
            // Priority ids 1, 2 and 3 map to the high, medium and low icons. Any other id hides
            // the icon.
            if (objData.getPriorityid() == 1) {
                holder.img_notification_priority.setVisibility(View.VISIBLE);
                holder.img_notification_priority.setImageResource(R.drawable.pr_high);
            }
            if (objData.getPriorityid() == 2) {
                holder.img_notification_priority.setVisibility(View.VISIBLE);
                holder.img_notification_priority.setImageResource(R.drawable.pr_medium);
            }

            if (objData.getPriorityid() == 3) {
                holder.img_notification_priority.setVisibility(View.VISIBLE);
                holder.img_notification_priority.setImageResource(R.drawable.pr_low);
            }
        }
    }

    @Override
    public int getItemCount() {
        return arr_notification_list.size();
    }

    /**
     * An inner class, so its private fields are read directly by onBindViewHolder.
     */
    public class TrelloNotificationListHolder extends RecyclerView.ViewHolder {

        private TextView txt_notification_message;
        private TextView lbl_notification_start;
        private TextView lbl_notification_end;
        private TextView txt_notification_start;
        private TextView txt_notification_end;
        private View view_notification;
        private TextView txt_notification_status_code;
        private InterceptTouchConstraintLayout icl_notification_view;
        private ImageView img_notification_priority;

        public TrelloNotificationListHolder(@NonNull View itemView) {
            super(itemView);
            icl_notification_view = itemView.findViewById(R.id.icl_notification_view);
            img_notification_priority = itemView.findViewById(R.id.img_notification_priority);
            // The icon starts hidden until a bind selects a priority.
            img_notification_priority.setVisibility(View.GONE);
            txt_notification_message = itemView.findViewById(R.id.txt_notification_message);
            lbl_notification_start = itemView.findViewById(R.id.lbl_notification_start);
            lbl_notification_end = itemView.findViewById(R.id.lbl_notification_end);
            txt_notification_start = itemView.findViewById(R.id.txt_notification_start);
            txt_notification_end = itemView.findViewById(R.id.txt_notification_end);
            view_notification = itemView.findViewById(R.id.view_notification);
            txt_notification_status_code = itemView.findViewById(R.id.txt_notification_status_code);
        }
    }


    /**
     * Implemented by the hosting Context to receive the activity id and type of a tapped
     * notification.
     */
    public interface OnTrelloNotificationClick {
        void onTrelloNotificationTaskClick(String ActivityID, String ActivityType);
    }
}
