/*
 * Shows a user's leave history as cards with type, status, date and optional remark. The status
 * label is a pill whose fill comes from the entry's own color string, or the accent color when
 * there is none. Tapping the status calls back into the hosting Activity with that entry. The
 * constructor makes the Context serve as that callback, so the Context must implement
 * OnLeaveHistoryList.
 */
package app.welralor.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.R;
import app.welralor.common.Smart;
import app.welralor.entities.GetLeaveListEntity;
import app.welralor.interfaces.Constants;

import java.util.ArrayList;

public class LeaveHistoryListAdapter extends RecyclerView.Adapter<LeaveHistoryListAdapter.LeaveHistoryListHolder> implements View.OnClickListener {

    private final Context mContext;
    private final ArrayList<GetLeaveListEntity.Data.LeaveResponses> arr_leave_history_list;

    private OnLeaveHistoryList onLeaveHistoryList;

    public LeaveHistoryListAdapter(Context mContext, ArrayList<GetLeaveListEntity.Data.LeaveResponses> arr_leave_history_list) {

        this.mContext = mContext;
        this.arr_leave_history_list = arr_leave_history_list;
        // The context becomes the click callback. A context that doesn't implement the interface
        // fails here, when the adapter is built, not later on the first tap.
        try {
            onLeaveHistoryList = (OnLeaveHistoryList) mContext;
        } catch (ClassCastException e) {
            throw new ClassCastException("Calling Activity must implement OnLeaveHistoryList interface");
        }
    }

    @NonNull
    @Override
    public LeaveHistoryListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.card_leave_history_list, parent, false);
        return new LeaveHistoryListHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(LeaveHistoryListHolder holder, int position) {
        GetLeaveListEntity.Data.LeaveResponses list = arr_leave_history_list.get(position);

        // mutate() gives this view its own copy of the drawable, so setting the color doesn't
        // change other views that share the same background resource. The background must be a
        // GradientDrawable, or the cast throws.
        GradientDrawable drawable = (GradientDrawable) holder.txt_leave_history_status.getBackground().mutate();
        if (!Smart.isStringNullOrEmpty(list.getStatuscolor())) {
            // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
            // IllegalArgumentException for text it cannot read.
            drawable.setColor(Color.parseColor(list.getStatuscolor()));
        } else {
            drawable.setColor(mContext.getResources().getColor(R.color.colorAccent));
        }
        holder.txt_leave_history_status.setText(list.getStatus());
        // One shared listener, this adapter, serves every row, so the row index travels with the
        // view as a tag.
        holder.txt_leave_history_status.setTag(R.string.POSITION, position);
        holder.txt_leave_history_status.setOnClickListener(this);

        if (!Smart.isStringNullOrEmpty(list.getLeavedate()))
            holder.txt_leave_history_date.setText(DateTimeUtils.ConvertDateFormat(list.getLeavedate(), "MM/dd/yyyy hh:mm:ss a", "MMM dd yyy"));

        holder.txt_leave_history_type.setText(list.getLeavetype());
        // Both branches set visibility, so a recycled card that showed a remark before is hidden
        // again when the new entry has none.
        if (!Smart.isStringNullOrEmpty(list.getRemark())) {
            holder.txt_leave_history_remark.setVisibility(View.VISIBLE);
            holder.txt_leave_history_remark.setText(Constants.REMARKS + " : " + list.getRemark());
        } else {
            holder.txt_leave_history_remark.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return arr_leave_history_list.size();
    }

    public class LeaveHistoryListHolder extends RecyclerView.ViewHolder {

        private TextView txt_leave_history_type, txt_leave_history_status, txt_leave_history_date, txt_leave_history_remark;

        public LeaveHistoryListHolder(@NonNull View itemView) {
            super(itemView);
            txt_leave_history_type = itemView.findViewById(R.id.txt_leave_history_type);
            txt_leave_history_status = itemView.findViewById(R.id.txt_leave_history_status);
            txt_leave_history_date = itemView.findViewById(R.id.txt_leave_history_date);
            txt_leave_history_remark = itemView.findViewById(R.id.txt_leave_history_remark);
        }
    }

    /**
     * Only the status view is handled. It reads the stored index and hands that entry to the host.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_leave_history_status:
                int pos = (Integer) ((TextView) v).getTag(R.string.POSITION);
                GetLeaveListEntity.Data.LeaveResponses result = arr_leave_history_list.get(pos);
                onLeaveHistoryList.OnClickLeaveHistoryStatus(result);
                break;
        }
    }

    /**
     * Implemented by the hosting Activity to receive the entry whose status label was tapped.
     */
    public interface OnLeaveHistoryList {
        public void OnClickLeaveHistoryStatus(GetLeaveListEntity.Data.LeaveResponses result);
    }
}
