/*
 * Lists task notifications with task name, duration, owner name and owner picture, and forwards a
 * tap to the DashboardAction given at construction so the host can open that task. Owner pictures
 * load through Glide, and a drawable made from the owner's name is shown while loading and when
 * the load fails. A tap reaches the host only when the device has a network connection; offline it
 * shows an error toast instead.
 */
package app.welralor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.common.Smart;
import app.welralor.controls.CustomToast;
import app.welralor.entities.WWNotificationListEntity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class WWNotificationDetailAdapter extends RecyclerView.Adapter<WWNotificationDetailAdapter.WDNotificationDetailViewHolder> {

    private Context context;
    /**
     * Held by reference; getItemCount and binding read it directly, so the caller must notify the
     * adapter after changing it.
     */
    private ArrayList<WWNotificationListEntity.Data.NotificationDetails> arr_notification_detail;

    public interface DashboardAction {
        void OnSelectPanel(String TaskId, String TaskName, String TypeCode, String Mode, String Status);
    }

    private DashboardAction dashboardAction;

    public WWNotificationDetailAdapter(Context context, ArrayList<WWNotificationListEntity.Data.NotificationDetails> arr_notification_detail, DashboardAction dashboardAction) {
        this.context = context;
        this.arr_notification_detail = arr_notification_detail;
        this.dashboardAction = dashboardAction;
    }

    @Override
    public WDNotificationDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.card_wd_notification_details, parent, false);
        WDNotificationDetailViewHolder vh = new WDNotificationDetailViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(WDNotificationDetailViewHolder holder, int position) {
        final WWNotificationListEntity.Data.NotificationDetails wdnd = arr_notification_detail.get(position);
        holder.wdnt_txt_notification_name.setText(wdnd.getTaskName());
        holder.wdnt_txt_notification_duration.setText(wdnd.getDuration());
        // The owner line is the text "By " followed by the owner name.
        holder.wdnt_txt_ownername.setText(new StringBuilder("By ").append(wdnd.getOwnerName()));

        // The same name-based drawable serves as placeholder and error image, so a missing or
        // unreachable picture looks the same as one still loading. DiskCacheStrategy.ALL caches
        // both the original and the resized image.
        Glide.with(context).load(wdnd.getOwnerImage())
                .apply(new RequestOptions()
                        .placeholder(Smart.CreateNameDrawable(wdnd.getOwnerName(), 18, 40, 40))
                        .error(Smart.CreateNameDrawable(wdnd.getOwnerName(), 18, 40, 40))
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(holder.wdnt_img_profile);

        holder.wdnt_rl_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The task id is turned into text for the check and again when passed on, since
                // OnSelectPanel takes every value as a String.
                if (!TextUtils.isEmpty(String.valueOf(wdnd.getTaskId()))) {
                    if (Smart.isNetworkAvailable(context)) {
                        // Mode is always "U" from this list; the other four values come straight
                        // from the tapped item.
                        dashboardAction.OnSelectPanel(String.valueOf(wdnd.getTaskId()), wdnd.getTaskName(), wdnd.getTypecode(),"U",wdnd.getStatus());
                    } else {
                        // Nothing is sent to the host while offline; the user sees the
                        // RESTRICTED_OFFLINE message in an error-styled toast.
                        CustomToast.makeText(context, context.getString(R.string.RESTRICTED_OFFLINE), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return arr_notification_detail.size();
    }

    /**
     * Static holder that looks up the five row views once per inflated card.
     */
    public static class WDNotificationDetailViewHolder extends RecyclerView.ViewHolder {
        CircleImageView wdnt_img_profile;
        TextView wdnt_txt_notification_name, wdnt_txt_notification_duration, wdnt_txt_ownername;
        RelativeLayout wdnt_rl_parent;

        public WDNotificationDetailViewHolder(View itemView) {
            super(itemView);
            wdnt_img_profile = itemView.findViewById(R.id.wdnt_img_profile);
            wdnt_txt_notification_name = itemView.findViewById(R.id.wdnt_txt_notification_name);
            wdnt_txt_notification_duration = itemView.findViewById(R.id.wdnt_txt_notification_duration);
            wdnt_txt_ownername = itemView.findViewById(R.id.wdnt_txt_ownername);
            wdnt_rl_parent = itemView.findViewById(R.id.wdnt_rl_parent);
        }
    }

}
