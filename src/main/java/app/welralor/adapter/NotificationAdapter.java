/*
 * Shows notification cards with message, task id, task type and date, plus a colour swatch chosen
 * from the task type letter. Tapping a card looks up its item by the position stored in the card's
 * tag. It then checks the user's "IsEdit" permission for that task type. With permission, it
 * passes the view, task id and trimmed type to the touch listener; without it, it shows an error
 * message box.
 */
package app.welralor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.common.Smart;
import app.welralor.entities.NotificationEntity;
import app.welralor.interfaces.OnItemTouchListenerNotification;

import java.util.ArrayList;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder> {

    public static class NotificationViewHolder extends RecyclerView.ViewHolder{

        TextView txt_cd_not_message,txt_cd_not_task_id,txt_cd_not_task_type,txt_cd_not_date;
        LinearLayout rl_notification_main;
        ImageView img_cd_not_profile_image,img_cd_not_task_color;

        public NotificationViewHolder(View itemView) {
            super(itemView);

            rl_notification_main = (LinearLayout) itemView.findViewById(R.id.rl_notification_main);
            img_cd_not_task_color = (ImageView) itemView.findViewById(R.id.img_cd_not_task_color);
            txt_cd_not_message = (TextView) itemView.findViewById(R.id.txt_cd_not_message);
            txt_cd_not_task_id = (TextView) itemView.findViewById(R.id.txt_cd_not_task_id);
            txt_cd_not_task_type = (TextView) itemView.findViewById(R.id.txt_cd_not_task_type);
            txt_cd_not_date = (TextView) itemView.findViewById(R.id.txt_cd_not_date);
            img_cd_not_profile_image = (ImageView)itemView.findViewById(R.id.img_cd_not_profile_image);
        }
    }

    private Context context;
    /**
     * The list is read both when binding and inside click handlers. Positions stored in tags refer
     * to indices in this list.
     */
    public ArrayList<NotificationEntity> arr_notification;
    private OnItemTouchListenerNotification onItemTouchListener;

    public NotificationAdapter(Context context, ArrayList<NotificationEntity> items, OnItemTouchListenerNotification onItemTouchListener) {
        this.context = context;
        this.arr_notification = items;
        this.onItemTouchListener = onItemTouchListener;
    }

    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup viewGroup, final int i)
    {
        final View row = LayoutInflater.from(context).inflate(R.layout.card_notification,viewGroup,false);

        return new NotificationViewHolder(row);
    }



    @Override
    public void onBindViewHolder(NotificationViewHolder viewholder, int i)
    {
        // The position is used directly as an index into arr_notification.
        NotificationEntity items = arr_notification.get(i);

        viewholder.txt_cd_not_message.setText(items.Message);
        viewholder.txt_cd_not_task_id.setText(items.Taskid);
        // Task type and date are trimmed before display. The same trimmed type drives the colour
        // choice and the permission check.
        viewholder.txt_cd_not_task_type.setText(items.TaskType.trim());
        viewholder.txt_cd_not_date.setText(items.PopupDate.trim());

        String TaskType = items.TaskType.trim();

        // Overwritten by every branch below, so this starting value never reaches the view.
        int TaskColorCode = R.color.KRAColor;

        // Letters are matched ignoring case. For example, " t " trims to "t" and matches "T",
        // giving TaskColor. Any type other than K, T, E, C or L falls back to AvailableHoursColor.
        if(TaskType.equalsIgnoreCase("K"))
        {
            TaskColorCode = R.color.KRAColor;
        }
        else if(TaskType.equalsIgnoreCase("T"))
        {
            TaskColorCode = R.color.TaskColor;
        }
        else if(TaskType.equalsIgnoreCase("E"))
        {
            TaskColorCode = R.color.EventColor;
        }
        else if(TaskType.equalsIgnoreCase("C"))
        {
            TaskColorCode = R.color.CallColor;
        }
        else if(TaskType.equalsIgnoreCase("L"))
        {
            TaskColorCode = R.color.LeadColor;
        }
        else
        {
            TaskColorCode = R.color.AvailableHoursColor;
        }

        viewholder.img_cd_not_task_color.setImageResource(TaskColorCode);

        // Stores the bound position on the row, so the click handler below reads the item for
        // whichever position this reused view currently shows.
        viewholder.rl_notification_main.setTag(R.string.CV_Notification_Task_Id,i);

        viewholder.rl_notification_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                LinearLayout ll = (LinearLayout)view;

                int id = (int) ll.getTag(R.string.CV_Notification_Task_Id);

                NotificationEntity items = arr_notification.get(id);

                // The permission check takes the action name "IsEdit" and the trimmed task type,
                // so access can differ by type.
                Boolean HasPermission = Smart.CheckUserPermission(context,"IsEdit",items.TaskType.trim());

                if(HasPermission)
                {
                    // The task id and trimmed type are read from the list again at the tagged
                    // position.
                    onItemTouchListener.onCardViewTap(view, arr_notification.get(id).Taskid,arr_notification.get(id).TaskType.trim());
                }
                else
                {
                    Smart.ShowErrorMessageBox(context,"",  "Please Contact Administrator. \n You have No Rights for Edit!!!");
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return arr_notification.size();
    }
}
