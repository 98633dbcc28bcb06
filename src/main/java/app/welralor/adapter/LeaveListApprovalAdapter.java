/*
 * Shows check-in entries awaiting leave approval as cards. Each card has a date badge, name, entry
 * type, remarks, detail and id. A checkmark shows on entries that are also in the shared selection
 * list. Tapping a card's action label passes that entry to the hosting Activity. The constructor
 * casts the Context to that callback, so the Context must implement OnClickLeaveListApproval.
 */
package app.welralor.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.R;
import app.welralor.entities.LeaveApprovalEntity;

import java.util.ArrayList;

public class LeaveListApprovalAdapter extends RecyclerView.Adapter<LeaveListApprovalAdapter.LeaveListApprovalViewHolder> {

    private OnClickLeaveListApproval onClickLeaveListApproval;

    public Context context;
    public ArrayList<LeaveApprovalEntity> arr;
    /**
     * Only read here, to decide which rows show the checkmark. The caller changes it and must
     * notify the adapter so rows redraw. Membership uses LeaveApprovalEntity's equals.
     */
    public ArrayList<LeaveApprovalEntity> selectedList;

    public LeaveListApprovalAdapter(Context context, ArrayList<LeaveApprovalEntity> arr, ArrayList<LeaveApprovalEntity> selectedList) {
        this.context = context;
        this.arr = arr;
        this.selectedList = selectedList;

        // The context becomes the click callback. A context that doesn't implement the interface
        // fails while the adapter is being built.
        try {
            onClickLeaveListApproval = (OnClickLeaveListApproval) context;
        } catch (ClassCastException e) {
            throw new ClassCastException("Calling Activity must implement OnClickTravelExpenseListApproval interface");
        }

    }

    @NonNull
    @Override
    public LeaveListApprovalViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.card_leave_list_approval, parent, false);
        return new LeaveListApprovalViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull LeaveListApprovalViewHolder holder, int position) {

        LeaveApprovalEntity leaveApprovalEntity = arr.get(position);

        holder.clla_leave_action.setTag(R.string.POSITION, position);

        // The check-in text is parsed with the dd/MMM/yy pattern three times, once per field.
        // dayofMonth gets the weekday abbreviation ("EE"), and day and month get two-digit
        // numbers. For example, "05/Mar/24" gives "05" and "03", shown as "05/03", and the weekday
        // for that date, such as "Tue" in an English locale.
        String dayofMonth = (String) DateFormat.format("EE", DateTimeUtils.ConvertStringtoDate(leaveApprovalEntity.CheckinDatetime, "dd/MMM/yy"));
        String day = (String) DateFormat.format("dd", DateTimeUtils.ConvertStringtoDate(leaveApprovalEntity.CheckinDatetime, "dd/MMM/yy"));
        String month = (String) DateFormat.format("MM", DateTimeUtils.ConvertStringtoDate(leaveApprovalEntity.CheckinDatetime, "dd/MMM/yy"));

        holder.clla_txt_day_of_month.setText(day + "/" + month);
        holder.clla_txt_day_name.setText(dayofMonth);

        holder.clla_person_name.setText(leaveApprovalEntity.Name);
        holder.clla_leave_from.setText(leaveApprovalEntity.Entrytype);
        holder.clla_remark.setText(leaveApprovalEntity.Remarks);
        holder.clla_leave_type.setText(leaveApprovalEntity.Detail);
        holder.clla_travel_exepense_id.setText(leaveApprovalEntity.EmployeeCheckinID);

        // Compares the bound entry against the selection, so the checkmark follows the data even
        // when views are recycled. Both branches set visibility, so no stale checkmark is left
        // behind.
        if (selectedList.contains(arr.get(position))) {
            holder.img_checked_unchecked.setVisibility(View.VISIBLE);
        } else {
            holder.img_checked_unchecked.setVisibility(View.GONE);
        }

        // The tap reads the index stored as a tag at bind time. The cast to TextView holds because
        // clla_leave_action is declared as a TextView.
        holder.clla_leave_action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (Integer) ((TextView) v).getTag(R.string.POSITION);
                LeaveApprovalEntity leaveApprovalEntity = arr.get(pos);
                onClickLeaveListApproval.OnClickLeaveList(leaveApprovalEntity);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arr.size();
    }

    static class LeaveListApprovalViewHolder extends RecyclerView.ViewHolder {
        LinearLayout clla_ll_parent;
        TextView clla_txt_day_of_month, clla_txt_day_name, clla_leave_from, clla_remark, clla_travel_exepense_id, clla_leave_type, clla_person_name;
        CardView clla_card_leave;
        ImageView img_checked_unchecked;
        TextView clla_leave_action;

        public LeaveListApprovalViewHolder(@NonNull View itemView) {
            super(itemView);

            clla_ll_parent = itemView.findViewById(R.id.clla_ll_parent);
            clla_txt_day_of_month = itemView.findViewById(R.id.clla_txt_day_of_month);
            clla_txt_day_name = itemView.findViewById(R.id.clla_txt_day_name);
            clla_person_name = itemView.findViewById(R.id.clla_person_name);

            clla_leave_from = itemView.findViewById(R.id.clla_leave_from);
            clla_remark = itemView.findViewById(R.id.clla_remark);
            clla_travel_exepense_id = itemView.findViewById(R.id.clla_travel_exepense_id);
            clla_leave_type = itemView.findViewById(R.id.clla_leave_type);

            clla_card_leave = itemView.findViewById(R.id.clla_card_leave);
            img_checked_unchecked = itemView.findViewById(R.id.img_checked_unchecked);
            clla_leave_action = itemView.findViewById(R.id.clla_leave_action);
        }
    }

    /**
     * Implemented by the hosting Activity to receive the entry whose action label was tapped.
     */
    public interface OnClickLeaveListApproval {
        public void OnClickLeaveList(LeaveApprovalEntity result);
    }
}
