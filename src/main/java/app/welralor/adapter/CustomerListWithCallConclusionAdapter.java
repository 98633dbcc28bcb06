/*
 * Shows a list of customers in a RecyclerView, one card per entry with the contact person's name
 * and the last remarks text. The adapter keeps the list it was given and reads it by position.
 * RecyclerView calls onCreateViewHolder to inflate a card and find its two text views once, then
 * calls onBindViewHolder each time a card is shown for a row.
 */
package app.welralor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.entities.GetCustomerListWithCallConclusionEntity;

import java.util.ArrayList;

public class CustomerListWithCallConclusionAdapter extends RecyclerView.Adapter<CustomerListWithCallConclusionAdapter.CallConclusionHolder> {
    private final Context context;
    private final ArrayList<GetCustomerListWithCallConclusionEntity.Data.CustomerList> arr_customer_call_conclusion;

    /**
     * The list is kept by reference, not copied, so items the caller adds or removes appear once
     * the caller notifies this adapter of the change.
     */
    public CustomerListWithCallConclusionAdapter(Context context, ArrayList<GetCustomerListWithCallConclusionEntity.Data.CustomerList> arr_customer_call_conclusion) {
        this.context = context;
        this.arr_customer_call_conclusion = arr_customer_call_conclusion;
    }

    @Override
    public CallConclusionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the card itself; parent
        // is passed only so the card's layout parameters resolve.
        View view = LayoutInflater.from(context).inflate(R.layout.card_customer_call_conclusion, parent, false);
        return new CallConclusionHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CallConclusionHolder holder, int position) {
        final GetCustomerListWithCallConclusionEntity.Data.CustomerList customerList = arr_customer_call_conclusion.get(position);
        holder.txt_customer_call_conclusion_name.setText(customerList.getContactpersonname());
        holder.txt_customer_call_conclusion_comment.setText(customerList.getLastremarks());

    }

    @Override
    public int getItemCount() {
        return arr_customer_call_conclusion.size();
    }

    public class CallConclusionHolder extends RecyclerView.ViewHolder {
        private TextView txt_customer_call_conclusion_name, txt_customer_call_conclusion_comment;

        public CallConclusionHolder(View view) {
            super(view);
            txt_customer_call_conclusion_name = view.findViewById(R.id.txt_customer_call_conclusion_name);
            txt_customer_call_conclusion_comment = view.findViewById(R.id.txt_customer_call_conclusion_comment);
        }
    }
}
