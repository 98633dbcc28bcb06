/*
 * Shows leave counts as cards, each with a name and a number. The card width depends on how many
 * entries there are: one entry fills the width, two or three share the screen width equally, and
 * four or more keep the width set in the layout file. The context must be an Activity, because
 * binding reads the screen size from its window manager.
 */
package app.welralor.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.entities.GetLeaveCountListEntity;

import java.util.ArrayList;

public class LeaveCountListAdapter extends RecyclerView.Adapter<LeaveCountListAdapter.LeaveCountListHolder> {

    private final Context mContext;
    private final ArrayList<GetLeaveCountListEntity> arr_leave_count_list;

    public LeaveCountListAdapter(Context mContext, ArrayList<GetLeaveCountListEntity> arr_leave_count_list) {

        this.mContext = mContext;
        this.arr_leave_count_list = arr_leave_count_list;
    }

    @NonNull
    @Override
    public LeaveCountListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.card_leave_count_list, parent, false);
        return new LeaveCountListHolder(view);
    }

    @Override
    public void onBindViewHolder(LeaveCountListHolder holder, int position) {
        GetLeaveCountListEntity list = arr_leave_count_list.get(position);

        // The screen metrics are read again on every bind; only the width is used to size the
        // card.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        // Splits the screen width by the list size. On a 1080 px wide screen, two entries get 540
        // px each and three get 360 px each. With four or more, no branch runs and the card keeps
        // the width from its layout file.
        if (arr_leave_count_list.size() == 1) {
            holder.cl_leave_count_view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else if (arr_leave_count_list.size() == 2) {
            holder.cl_leave_count_view.setLayoutParams(new FrameLayout.LayoutParams(width / 2, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else if (arr_leave_count_list.size() == 3) {
            holder.cl_leave_count_view.setLayoutParams(new FrameLayout.LayoutParams(width / 3, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        holder.txt_leave_count_title.setText(list.getName());
        // String.valueOf makes sure setText receives text. A bare int would pick the setText(int)
        // overload, which looks the value up as a string resource id.
        holder.txt_leave_count_value.setText(String.valueOf(list.getCount()));

    }

    @Override
    public int getItemCount() {
        return arr_leave_count_list.size();
    }

    public class LeaveCountListHolder extends RecyclerView.ViewHolder {

        private ConstraintLayout cl_leave_count_view;
        private TextView txt_leave_count_title, txt_leave_count_value;

        public LeaveCountListHolder(@NonNull View itemView) {
            super(itemView);
            cl_leave_count_view = itemView.findViewById(R.id.cl_leave_count_view);
            txt_leave_count_title = itemView.findViewById(R.id.txt_leave_count_title);
            txt_leave_count_value = itemView.findViewById(R.id.txt_leave_count_value);
        }
    }
}
