/*
 * Lists locally stored check-in records with date, check-in and check-out times, visit type and
 * remarks. It also shows customer and distributor names, which Smart.Select looks up in the map
 * tables on each bind. Each bind queries the whole check-in table for CheckinDatetime values that
 * occur more than once and compares the first such value's clock time with this row's time to
 * choose the card background. The delete icon asks for confirmation, then deletes the record by
 * _id, removes it from arr, notifies the RecyclerView and calls SubmitDataActivity.setCounter.
 * refreshData replaces the list contents in place.
 */
package app.welralor.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.R;
import app.welralor.SalesDatabaseManager.TabDistributorCustomerMap;
import app.welralor.SalesDatabaseManager.TabEmployeeCheckIn;
import app.welralor.activity.SubmitDataActivity;
import app.welralor.common.Smart;
import app.welralor.controls.CustomToast;
import app.welralor.interfaces.YesNoAlertDialogListener;

import com.meltetec.query.Select;

import java.util.ArrayList;

public class DisplayCheckInDataAdapter extends RecyclerView.Adapter<DisplayCheckInDataAdapter.DisplayCheckInDataViewHolder> {
    /**
     * The delete handler casts this to FragmentActivity, so the context must be one for deletion
     * to work.
     */
    private Context context;
    /**
     * The caller's list object is stored as-is; deletes and refreshData change this same object.
     */
    private ArrayList<TabEmployeeCheckIn> arr;
    /**
     * These fields are shared by all rows and overwritten on each bind. If a lookup finds no
     * match, the names are left empty.
     */
    String CustomerName, DistributorName, Date, Time, AmOrPm, Out_Time, Out_AmOrPm, Visit_type;


    public DisplayCheckInDataAdapter(Context context, ArrayList<TabEmployeeCheckIn> arr) {
        this.context = context;
        this.arr = arr;
    }

    @NonNull
    @Override
    public DisplayCheckInDataViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_display_check_in_data, parent, false);
        return new DisplayCheckInDataViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final DisplayCheckInDataViewHolder holder, final int position) {
        final TabEmployeeCheckIn dcd = arr.get(position);
        // CheckedPlaceIdDetail is concatenated into the where clause. If several map rows match,
        // the loop leaves the last one's customer name and the distributor found for it.
        ArrayList<TabDistributorCustomerMap.TabCustomerMap> list =
                Smart.Select("DistributorCustomerID= " + dcd.CheckedPlaceIdDetail, TabDistributorCustomerMap.TabCustomerMap.class);
        // These are reset on every bind so a row with no matching map entry shows empty names
        // instead of the previous row's.
        CustomerName = "";
        DistributorName = "";
        for (int i = 0; i < list.size(); i++) {
            CustomerName = list.get(i).CustomerName;
            ArrayList<TabDistributorCustomerMap.TabDistributorMap> list2 =
                    Smart.Select("DistributorID= " + list.get(i).Distributorid, TabDistributorCustomerMap.TabDistributorMap.class);
            // An unmatched distributor id gives an empty name rather than an index error.
            DistributorName = list2.isEmpty() ? "" : list2.get(0).DistributorName;

        }
        // The same "yyyy-MM-dd HH:mm:ss" source string is split into a day/month/two-digit-year
        // date, a 12-hour clock time and a separate AM/PM marker; check-out is converted the same
        // way.
        Date = DateTimeUtils.ConvertDateFormat(dcd.CheckinDatetime, "yyyy-MM-dd HH:mm:ss", "dd/MM/yy");
        Time = DateTimeUtils.ConvertDateFormat(dcd.CheckinDatetime, "yyyy-MM-dd HH:mm:ss", "hh:mm:ss");
        AmOrPm = DateTimeUtils.ConvertDateFormat(dcd.CheckinDatetime, "yyyy-MM-dd HH:mm:ss", "a");
        Out_Time = DateTimeUtils.ConvertDateFormat(dcd.CheckoutDatetime, "yyyy-MM-dd HH:mm:ss", "hh:mm:ss");
        Out_AmOrPm = DateTimeUtils.ConvertDateFormat(dcd.CheckoutDatetime, "yyyy-MM-dd HH:mm:ss", "a");
        Visit_type = dcd.VisitTypeName;

        holder.cdc_txt_date.setText(Date);
        holder.cdc_txt_time.setText(Time);
        holder.cdc_txt_ampm.setText(AmOrPm);
        holder.cdc_txt_out_time.setText(Out_Time);
        holder.cdc_txt_out_ampm.setText(Out_AmOrPm);
        holder.cdc_txt_customer.setText(CustomerName);
        holder.cdc_txt_visit_type.setText(Visit_type);
        holder.cdc_txt_distributor.setText(DistributorName);
        holder.cdc_txt_remark.setText(dcd.Remarks);


        // The query groups the whole TabEmployeeCheckIn table, not just arr, and returns each
        // CheckinDatetime shared by more than one row; it runs again on every bind.
        Cursor cursor = Select.columns("CheckinDatetime ")
                .from(TabEmployeeCheckIn.class)
                .groupBy("CheckinDatetime")
                .having("count(CheckinDatetime) > 1")
                .fetchCursor();


        // Read the column data from the cursor.
        if (cursor.moveToFirst()) {
            // Only the first duplicate value is read. If there are none, the background is not
            // touched and the holder keeps whatever it was last drawn with.
            String getTime;
            getTime = cursor.getString(0);
            System.out.println("TIME--" + getTime);

            String ConvertTime = DateTimeUtils.ConvertDateFormat(getTime, "yyyy-MM-dd HH:mm:ss", "hh:mm:ss");

            // The comparison uses only the formatted hh:mm:ss text, so the date and AM/PM are
            // ignored. A row with the same clock time on another day, or on the other half of the
            // day, also matches. Both branches apply the same border drawable; only the else
            // branch also sets the card white.
            if (holder.cdc_txt_time.getText().toString().equals(ConvertTime)) {

                holder.cdc_rl_card.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.background_border));
                System.out.println("equals");

            } else {
                holder.cdc_row_card_main.setCardBackgroundColor(ContextCompat.getColor(context, R.color.white));
                holder.cdc_rl_card.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.background_border));
            }
        }
        // The cursor is closed on every bind, whether or not it had rows.
        cursor.close();

        holder.cdc_img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog needs the activity's FragmentManager, which is why the context is
                // cast here.
                FragmentActivity activity = (FragmentActivity) context;
                final FragmentManager fragmentManager = activity.getSupportFragmentManager();

                // Dialog id 101 is returned to the listener. The dialog is created with false
                // among its arguments, and the listener acts only when selected is 1.
                Smart.showYesNoDialog(activity, "Alert", "Do you want to delete this Checkin Entry ?", "Yes", "No", false, 101, new YesNoAlertDialogListener() {
                    @Override
                    public void onYesNoDialogButtonClicked(int dialogid, int selected) {

                        if (selected == 1) {
                            CustomToast.makeText(context, "Check In Entry Deleted !", Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
                            // The database row is deleted by _id before the item is removed from
                            // the list, using the record captured when this row was bound.
                            Smart.Delete("_id=" + dcd.id, TabEmployeeCheckIn.class);
                            // The removal uses the position captured at bind time, which was
                            // declared final for this listener.
                            arr.remove(position);
                            notifyItemRemoved(position);
                            notifyItemRangeChanged(position, arr.size());
                            notifyDataSetChanged();
                            // setCounter is called after the list has shrunk and the adapter has
                            // been told about the change.
                            SubmitDataActivity.setCounter();
                            notifyDataSetChanged();
                        }
                    }
                }, fragmentManager);

            }
        });

    }

    @Override
    public int getItemCount() {
        return arr.size();
    }

    /**
     * The same list object is cleared and refilled. If list is arr itself, clear() empties it
     * before addAll, so the result is an empty list.
     */
    public void refreshData(ArrayList<TabEmployeeCheckIn> list) {
        arr.clear();
        arr.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Holds the views of one check-in card, looked up once per created view.
     */
    static class DisplayCheckInDataViewHolder extends RecyclerView.ViewHolder {
        LinearLayout cdc_ll_main;
        CardView cdc_row_card_main;
        RelativeLayout cdc_rl_card;
        TextView cdc_txt_date;
        TextView cdc_txt_time;
        TextView cdc_txt_ampm;
        TextView cdc_txt_out_time;
        TextView cdc_txt_out_ampm;
        TextView cdc_txt_visit_type;
        TextView cdc_txt_distributor;
        TextView cdc_txt_customer;
        TextView cdc_txt_remark;
        ImageView cdc_img_delete;

        public DisplayCheckInDataViewHolder(View view) {
            super(view);

            cdc_ll_main = view.findViewById(R.id.cdc_ll_main);
            cdc_row_card_main = view.findViewById(R.id.cdc_row_card_main);
            cdc_rl_card = view.findViewById(R.id.cdc_rl_card);
            cdc_txt_date = view.findViewById(R.id.cdc_txt_date);
            cdc_txt_time = view.findViewById(R.id.cdc_txt_time);
            cdc_txt_ampm = view.findViewById(R.id.cdc_txt_ampm);
            cdc_txt_out_time = view.findViewById(R.id.cdc_txt_out_time);
            cdc_txt_out_ampm = view.findViewById(R.id.cdc_txt_out_ampm);
            cdc_txt_visit_type = view.findViewById(R.id.cdc_txt_visit_type);
            cdc_txt_distributor = view.findViewById(R.id.cdc_txt_distributor);
            cdc_txt_customer = view.findViewById(R.id.cdc_txt_customer);
            cdc_txt_remark = view.findViewById(R.id.cdc_txt_remark);
            cdc_img_delete = view.findViewById(R.id.cdc_img_delete);
        }
    }
}
