/*
 * Shows travel expenses waiting for approval as cards, one per TravelExpenseApproval in arr. Each
 * card shows the visit day and month, the day name, the travel type, the amount, the remarks, the
 * expense ID and the person. selectedList is shared with the caller. The adapter only reads it: a
 * card shows its check image when its entry is in that list. Code that adds or removes selections
 * must notify the adapter before the check marks redraw. The adapter sets no click handlers of its
 * own.
 */
package app.welralor.adapter;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.R;
import app.welralor.entities.TravelExpenseApproval;

import java.util.ArrayList;

public class TravelExpenseListApprovalAdapter extends RecyclerView.Adapter<TravelExpenseListApprovalAdapter.TravelExpenseListApprovalViewHolder> {
    
    public Context context;
    /**
     * A public field holding the caller's list itself, not a copy.
     */
    public ArrayList<TravelExpenseApproval> arr;
    /**
     * Checked with contains, which uses TravelExpenseApproval's equals. Unless that class
     * overrides equals, only the same object counts as selected.
     */
    public ArrayList<TravelExpenseApproval> selectedList;

    public TravelExpenseListApprovalAdapter(Context context, ArrayList<TravelExpenseApproval> arr, ArrayList<TravelExpenseApproval> selectedList) {
        this.context = context;
        this.arr = arr;
        this.selectedList = selectedList;
    }

    @Override
    public TravelExpenseListApprovalAdapter.TravelExpenseListApprovalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_travel_expense_list_approval, parent, false);
        TravelExpenseListApprovalAdapter.TravelExpenseListApprovalViewHolder viewHolder = new TravelExpenseListApprovalAdapter.TravelExpenseListApprovalViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final TravelExpenseListApprovalViewHolder holder, int position) {
        TravelExpenseApproval obj = arr.get(position);
        // VisitDate is parsed with a two-digit-year pattern, unlike the four-digit pattern of the
        // non-approval list.
        String day_of_month = (String) DateFormat.format("dd", DateTimeUtils.ConvertStringtoDate(obj.VisitDate,"dd/MMM/yy"));
        // The date is parsed a second time for the month, so day 7 of the third month shows
        // "07/03" on the card.
        String month = (String) DateFormat.format("MM", DateTimeUtils.ConvertStringtoDate(obj.VisitDate,"dd/MMM/yy"));

        // Stores the position on the row's parent layout under the POSITION key. Nothing in this
        // adapter reads it back.
        holder.ctela_ll_parent.setTag(R.string.POSITION,position);

        holder.ctela_txt_day_of_month.setText(day_of_month+"/"+month);
        // Dayname must have at least three characters.
        holder.ctela_txt_day_name.setText(obj.Dayname.substring(0, 3));
        holder.ctela_travel_type.setText(obj.TravelType);
        holder.ctela_total_amount.setText(String.format(context.getString(R.string.rs),obj.TotalAmount));
        holder.ctela_remark.setText(obj.Remarks);
        holder.ctela_travel_exepense_id.setText(obj.TravelExpenseID);

        // EmpCode must not be null. A non-empty code is joined to the name with a hyphen, as
        // "Name-EmpCode", and an empty code shows just the name.
        if(obj.EmpCode.length()>0)
        holder.ctela_person_name.setText(obj.Name+"-"+obj.EmpCode);
        else
        holder.ctela_person_name.setText(obj.Name);

        // The check image is set on every bind in both branches, so a reused card never keeps the
        // mark from its previous entry.
        if(selectedList.contains(arr.get(position)))
        {
            holder.img_checked_unchecked.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.img_checked_unchecked.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return arr.size();
    }

    /**
     * Holds the card's views. The fields are package-private, so the outer adapter reaches them
     * directly.
     */
    static class TravelExpenseListApprovalViewHolder extends RecyclerView.ViewHolder {

        LinearLayout ctela_ll_parent;
       TextView ctela_txt_day_of_month;
       TextView ctela_txt_day_name;
       TextView ctela_travel_type;
       TextView ctela_total_amount;
       TextView ctela_remark;
       TextView ctela_travel_exepense_id;
       CardView ctela_card_tarvel_expense;
       ImageView img_checked_unchecked;
       TextView ctela_person_name;

        public TravelExpenseListApprovalViewHolder(View itemView) {
            super(itemView);

            ctela_ll_parent = (LinearLayout)itemView.findViewById(R.id.ctela_ll_parent);

            ctela_txt_day_of_month = (TextView) itemView.findViewById(R.id.ctela_txt_day_of_month);
            ctela_txt_day_name = (TextView) itemView.findViewById(R.id.ctela_txt_day_name);
            ctela_travel_type = (TextView) itemView.findViewById(R.id.ctela_travel_type);
            ctela_total_amount = (TextView) itemView.findViewById(R.id.ctela_total_amount);
            ctela_remark = (TextView) itemView.findViewById(R.id.ctela_remark);
            ctela_travel_exepense_id = (TextView) itemView.findViewById(R.id.ctela_travel_exepense_id);
            ctela_card_tarvel_expense = (CardView) itemView.findViewById(R.id.ctela_card_tarvel_expense);
            img_checked_unchecked = (ImageView) itemView.findViewById(R.id.img_checked_unchecked);
            ctela_person_name = (TextView) itemView.findViewById(R.id.ctela_person_name);
        }
    }
}
