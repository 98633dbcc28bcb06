/*
 * Shows a list of travel expenses as cards, one per TravelExpenseList entry. Each card has the
 * visit day, the short day name, the travel type, the formatted amount and the remarks.
 * onBindViewHolder fills a card from the entry at its position and tags the card and its delete
 * icon with that position. Their click handlers read the tag back, look up the entry again and
 * pass only its TravelExpensesID to the OnTravelExpenseClick callback given to the constructor.
 * The adapter reads from the caller's list and does not change it.
 */
package app.welralor.adapter;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.R;
import app.welralor.common.Smart;
import app.welralor.entities.ExpenseListEntity;

import java.util.ArrayList;

public class TravelExpenseListAdapter extends RecyclerView.Adapter<TravelExpenseListAdapter.TravelExpenseListViewHolder> {

    private Context context;
    /**
     * The adapter keeps this reference rather than a copy, so changes the caller makes later show
     * up once the adapter is notified.
     */
    private ArrayList<ExpenseListEntity.TravelExpenseList> arr;
    /**
     * Receives the ID of the expense whose card or delete icon was tapped.
     */
    private OnTravelExpenseClick onTravelExpenseClick;

    public TravelExpenseListAdapter(Context context, ArrayList<ExpenseListEntity.TravelExpenseList> arr, OnTravelExpenseClick onTravelExpenseClick) {
        this.context = context;
        this.arr = arr;
        this.onTravelExpenseClick = onTravelExpenseClick;
    }

    @Override
    public TravelExpenseListAdapter.TravelExpenseListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_travel_expense_list, parent, false);
        TravelExpenseListAdapter.TravelExpenseListViewHolder viewHolder = new TravelExpenseListAdapter.TravelExpenseListViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final TravelExpenseListAdapter.TravelExpenseListViewHolder holder, int position) {
        ExpenseListEntity.TravelExpenseList obj = arr.get(position);
        // VisitDate is parsed with the pattern day/abbreviated month/four-digit year, and only the
        // two-digit day is shown, so day 7 becomes "07".
        String day_of_month = (String) DateFormat.format("dd", DateTimeUtils.ConvertStringtoDate(obj.VisitDate,"dd/MMM/yyyy"));
        holder.ctel_txt_day_of_month.setText(day_of_month);
        // Dayname must have at least three characters, since only its first three are shown.
        holder.ctel_txt_day_name.setText(obj.Dayname.substring(0, 3));
        holder.ctel_travel_type.setText(obj.TravelType);
        // TotalAmount is passed as the single argument to the rs string resource, used as a format
        // pattern.
        holder.ctel_total_amount.setText(String.format(context.getString(R.string.rs),obj.TotalAmount));
        holder.ctel_remark.setText(obj.Remarks);
        // The delete icon appears only while ApprovalStatus is null or empty. Any status value
        // hides it, so entries that have a status cannot be deleted from this list.
        if(Smart.isStringNullOrEmpty(obj.ApprovalStatus))
            holder.ctel_img_delete.setVisibility(View.VISIBLE);
        else
            holder.ctel_img_delete.setVisibility(View.GONE);

        // The position is stored on the view under the POSITION key so the shared click handler
        // can find which entry the card belongs to.
        holder.ctel_card_tarvel_expense.setTag(R.string.POSITION,position);
        holder.ctel_card_tarvel_expense.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (int)v.getTag(R.string.POSITION);
                ExpenseListEntity.TravelExpenseList listObj = arr.get(pos);
                // Only the ID goes to the callback, not the entry object.
                onTravelExpenseClick.onClick(listObj.TravelExpensesID);
            }
        });

        // The delete icon gets its own position tag, so its handler looks up the entry in the same
        // way the card does.
        holder.ctel_img_delete.setTag(R.string.POSITION,position);
        holder.ctel_img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (int)v.getTag(R.string.POSITION);
                ExpenseListEntity.TravelExpenseList listObj = arr.get(pos);
                // Delete is reported through onDelete rather than onClick. The caller decides what
                // removal means.
                onTravelExpenseClick.onDelete(listObj.TravelExpensesID);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arr.size();
    }

    /**
     * Holds the views of one card, looked up once when the card is inflated and reused on every
     * bind.
     */
    static class TravelExpenseListViewHolder extends RecyclerView.ViewHolder {
        private TextView ctel_txt_day_of_month;
        private TextView ctel_txt_day_name;
        private TextView ctel_travel_type;
        private TextView ctel_total_amount;
        private TextView ctel_remark;
        private CardView ctel_card_tarvel_expense;
        private ImageView ctel_img_delete;

        public TravelExpenseListViewHolder(View itemView) {
            super(itemView);
            ctel_txt_day_of_month = (TextView) itemView.findViewById(R.id.ctel_txt_day_of_month);
            ctel_txt_day_name = (TextView) itemView.findViewById(R.id.ctel_txt_day_name);
            ctel_travel_type = (TextView) itemView.findViewById(R.id.ctel_travel_type);
            ctel_total_amount = (TextView) itemView.findViewById(R.id.ctel_total_amount);
            ctel_remark = (TextView) itemView.findViewById(R.id.ctel_remark);
            ctel_card_tarvel_expense = (CardView) itemView.findViewById(R.id.ctel_card_tarvel_expense);

            ctel_img_delete = (ImageView) itemView.findViewById(R.id.ctel_img_delete);
        }
    }

    /**
     * Implemented by the screen that owns the list. It is told whether a card was opened or its
     * delete icon was tapped, each time by expense ID.
     */
    public interface OnTravelExpenseClick{
        public void onClick(String TravelExpenseID);
        public void onDelete(String TravelExpenseID);
    }

}
