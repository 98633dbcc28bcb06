/*
 * Shows a customer's call history in a RecyclerView, one card per record with product, complaint
 * number, customer name, call type and a date range. onBindViewHolder takes the record at the
 * given position and writes its fields into the holder's five text views, which are found once
 * when the holder is created.
 */
package app.welralor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.R;
import app.welralor.entities.CustomerWiseHistoryEntity;

import java.util.ArrayList;

public class CustomerWiseHistoryAdapter extends RecyclerView.Adapter<CustomerWiseHistoryAdapter.HistoryViewHolder> {
    private final Context context;
    private final ArrayList<CustomerWiseHistoryEntity.Data> arr_cus_wise_history;
    /**
     * Overwritten on every bind, so after a pass it holds the last record bound, which is not
     * necessarily one on screen; nothing else in this class reads it.
     */
    private CustomerWiseHistoryEntity.Data data;

    public CustomerWiseHistoryAdapter(Context context, ArrayList<CustomerWiseHistoryEntity.Data> arr_cus_wise_history) {
        this.context = context;
        this.arr_cus_wise_history = arr_cus_wise_history;
    }

    @NonNull
    @Override
    public HistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_customer_wise_history, parent, false);
        return new HistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HistoryViewHolder holder, int position) {
        data = arr_cus_wise_history.get(position);
        holder.txt_product_name.setText(data.getProductname());
        holder.txt_call_no.setText(data.getComplainno());
        holder.txt_cus_name.setText(data.getCustomername());
        holder.txt_call_type.setText(data.getCalltype());
        // Both dates are parsed with the pattern yyyy-MM-dd'T'HH:mm:ss and shown as day, short
        // month name and year, joined by " To ", so the time of day is dropped from the displayed
        // range.
        holder.txt_duration.setText(DateTimeUtils.ConvertDateFormat(data.getStartingdate(), "yyyy-MM-dd'T'HH:mm:ss", "dd MMM yyyy") + " To " + DateTimeUtils.ConvertDateFormat(data.getEstimateddate(), "yyyy-MM-dd'T'HH:mm:ss", "dd MMM yyyy"));
    }

    @Override
    public int getItemCount() {
        return arr_cus_wise_history.size();
    }

    public class HistoryViewHolder extends RecyclerView.ViewHolder {
        TextView txt_product_name, txt_call_no, txt_cus_name, txt_call_type, txt_duration;

        public HistoryViewHolder(View view) {
            super(view);
            txt_product_name = view.findViewById(R.id.txt_product_name);
            txt_call_no = view.findViewById(R.id.txt_call_no);
            txt_cus_name = view.findViewById(R.id.txt_cus_name);
            txt_call_type = view.findViewById(R.id.txt_call_type);
            txt_duration = view.findViewById(R.id.txt_duration);
        }
    }
}
