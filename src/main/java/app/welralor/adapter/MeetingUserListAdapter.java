/*
 * Lists meeting participants as cards showing name, employee code, contact number and email, each
 * with a delete control. The click callback is passed into the constructor. A tap on delete
 * reports the row's entry and the action_delete string to that callback. The adapter does not
 * remove anything itself; changing the list and refreshing are left to the receiver.
 */
package app.welralor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.entities.MeetingUsersEntity;

import java.util.ArrayList;

public class MeetingUserListAdapter extends RecyclerView.Adapter<MeetingUserListAdapter.MeetingUserHolder> {

    private onItemClick onItemClick;
    private Context context;
    private ArrayList<MeetingUsersEntity.Data> userlist;

    public MeetingUserListAdapter(Context context, ArrayList<MeetingUsersEntity.Data> userlist, onItemClick onItemClick) {
        this.context = context;
        this.userlist = userlist;
        this.onItemClick = onItemClick;
    }

    @NonNull
    @Override
    public MeetingUserHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_meeting_user,parent,false);
        return new MeetingUserHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MeetingUserHolder holder, int position) {
        // Binding runs only when the list holds at least one entry. getItemCount returns the same
        // size, so an empty list produces no rows.
        if(userlist.size()>0){
            // The entry is captured in the click lambda at bind time, so a tap reports the entry
            // last bound to this card.
            final MeetingUsersEntity.Data data = userlist.get(position);
            holder.meeting_user_name.setText(data.getEmpName());
            holder.meeting_user_empcode.setText(data.getEmpCode());
            holder.meeting_user_contact_no.setText(data.getContactNo());
            holder.meeting_user_email.setText(data.getEmail());

            holder.cv_delete_user.setOnClickListener(view -> {
                // The action is sent as the text of the action_delete resource, so the receiver
                // must compare against that same string to recognise a delete.
                onItemClick.OnAction(data,context.getString(R.string.action_delete));
            });
        }
    }

    @Override
    public int getItemCount() {
        return userlist.size();
    }

    public static class MeetingUserHolder extends RecyclerView.ViewHolder {

        private TextView meeting_user_name,meeting_user_empcode,meeting_user_contact_no,meeting_user_email;
        private CardView cv_edit_user,cv_delete_user;
        private LinearLayout ll_meeting_user_contact_no,ll_ll_meeting_user_email;

        public MeetingUserHolder(@NonNull View itemView) {
            super(itemView);

            meeting_user_name = itemView.findViewById(R.id.meeting_user_name);
            meeting_user_empcode = itemView.findViewById(R.id.meeting_user_empcode);
            meeting_user_contact_no = itemView.findViewById(R.id.meeting_user_contact_no);
            meeting_user_email = itemView.findViewById(R.id.meeting_user_email);
            ll_meeting_user_contact_no = itemView.findViewById(R.id.ll_meeting_user_contact_no);
            cv_delete_user = itemView.findViewById(R.id.cv_delete_user);
        }
    }

    /**
     * Receives a participant entry together with a text action naming what was requested, so one
     * method can serve more than one kind of action.
     */
    public interface onItemClick{
        void OnAction(MeetingUsersEntity.Data data,String action);
    }
}
