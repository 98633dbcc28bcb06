/*
 * Shows travel expense records as cards for review and marks the ones the caller has selected.
 * Each Data row supplies the visit date, day name, travel type, amount, remarks, expense id and
 * person. A check icon is visible when the row is in selectedList. Both lists come from the caller
 * and are held directly, so the caller changes the selection and then notifies the adapter to
 * redraw the marks.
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

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.R;
import app.welralor.entities.ConfirmTravelExpenseEntity;

import java.util.ArrayList;

public class ConfirmTravelExpenseAdapter extends RecyclerView.Adapter<ConfirmTravelExpenseAdapter.ConfirmTEViewHolder> {

    public Context context;
    public ArrayList<ConfirmTravelExpenseEntity.Data> arr=new ArrayList<>();
    /**
     * Membership here decides the check mark. contains compares with Data's equals, which is
     * object identity unless Data overrides it.
     */
    public ArrayList<ConfirmTravelExpenseEntity.Data> selectedList=new ArrayList<>();

    public ConfirmTravelExpenseAdapter(Context context, ArrayList<ConfirmTravelExpenseEntity.Data> arr,ArrayList<ConfirmTravelExpenseEntity.Data> selectedList) {
        this.context = context;
        this.arr = arr;
        this.selectedList=selectedList;
    }

    @NonNull
    @Override
    public ConfirmTravelExpenseAdapter.ConfirmTEViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ConfirmTravelExpenseAdapter.ConfirmTEViewHolder(LayoutInflater.from(context).inflate(R.layout.card_travel_expense_list_approval, parent,false));
    }


    @Override
    public void onBindViewHolder(@NonNull final ConfirmTravelExpenseAdapter.ConfirmTEViewHolder holder, int position) {
        final ConfirmTravelExpenseEntity.Data data = arr.get(position);

        // VisitDate is read with the pattern dd/MMM/yy: a two-digit day, a short month name and a
        // two-digit year. It is parsed twice, once for the day and once for the month number.
        String day_of_month=(String)DateFormat.format("dd",DateTimeUtils.ConvertStringtoDate(data.VisitDate,"dd/MMM/yy"));
        String month=(String)DateFormat.format("MM",DateTimeUtils.ConvertStringtoDate(data.VisitDate,"dd/MMM/yy"));

        // Shown as day/month with two-digit numbers, so day 5 of March gives 05/03.
        holder.ctela_txt_day_of_month.setText(day_of_month+"/"+month);
        // Keeps the first three characters of the day name. Dayname must have at least three
        // characters, or substring throws.
        holder.ctela_txt_day_name.setText(data.Dayname.substring(0,3));
        holder.ctela_travel_type.setText(data.TravelType);
        holder.ctela_total_amount.setText(String.format(context.getString(R.string.rs),data.TotalAmount));
        holder.ctela_remark.setText(data.Remarks);
        holder.ctela_travel_exepense_id.setText(data.TravelExpenseID);

        // EmpCode must not be null. When it is non-empty, the name and code are joined with a
        // hyphen, so name Ravi with code 42 shows Ravi-42.
        if(data.EmpCode.length()>0){
            holder.ctela_person_name.setText(data.Name+"-"+data.EmpCode);
        }else{
            holder.ctela_person_name.setText(data.Name);
        }

        // The icon is shown or hidden on every bind, because a recycled holder would otherwise
        // keep the previous row's mark.
        if (selectedList.contains(arr.get(position))) {
            holder.img_checked_unchecked.setVisibility(View.VISIBLE);
        } else {
            holder.img_checked_unchecked.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return arr.size();
    }


    /**
     * Looks up each card's views by id once per holder, so binding does not search the layout
     * again.
     */
    public static class ConfirmTEViewHolder extends RecyclerView.ViewHolder {

        LinearLayout ctela_ll_parent;
        TextView ctela_txt_day_of_month,ctela_txt_day_name,ctela_travel_type,ctela_total_amount,ctela_remark,ctela_travel_exepense_id,ctela_person_name;
        CardView ctela_card_tarvel_expense;
        ImageView img_checked_unchecked ;

        public ConfirmTEViewHolder(@NonNull View itemView) {
            super(itemView);
            ctela_ll_parent=(LinearLayout) itemView.findViewById(R.id.ctela_ll_parent);
            ctela_txt_day_of_month=(TextView) itemView.findViewById(R.id.ctela_txt_day_of_month);
            ctela_txt_day_name=(TextView) itemView.findViewById(R.id.ctela_txt_day_name);
            ctela_travel_type=(TextView) itemView.findViewById(R.id.ctela_travel_type);
            ctela_total_amount=(TextView) itemView.findViewById(R.id.ctela_total_amount);
            ctela_remark=(TextView) itemView.findViewById(R.id.ctela_remark);
            ctela_travel_exepense_id=(TextView) itemView.findViewById(R.id.ctela_travel_exepense_id);
            ctela_card_tarvel_expense=(CardView) itemView.findViewById(R.id.ctela_card_tarvel_expense);
            img_checked_unchecked=(ImageView) itemView.findViewById(R.id.img_checked_unchecked);
            ctela_person_name=(TextView) itemView.findViewById(R.id.ctela_person_name);
        }
    }
}
