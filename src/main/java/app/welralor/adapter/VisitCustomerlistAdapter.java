/*
 * Lists the customers visited, each with its name and a total amount formatted through the
 * R.string.rs resource. Tapping a row passes that customer's id, name, check-in id and total
 * amount to the hosting Context. The constructor casts the Context to onCustomerClick and rethrows
 * a ClassCastException with its own message if the host does not implement it.
 */
package app.welralor.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.entities.PromotionalCustomerDailyEntity;

import java.util.ArrayList;

public class VisitCustomerlistAdapter extends RecyclerView.Adapter<VisitCustomerlistAdapter.CustomerviewHolder> {

    private final ArrayList<PromotionalCustomerDailyEntity.Data> arr_visit_customer_list;
    private final Context context;
    /**
     * Reassigned on every bind, so it holds the item bound most recently.
     */
    private PromotionalCustomerDailyEntity.Data customerData;
    private final VisitCustomerlistAdapter.onCustomerClick onCustomerClick;

    public VisitCustomerlistAdapter(Context context, ArrayList<PromotionalCustomerDailyEntity.Data> arr_visit_customer_list) {
        this.context = context;
        this.arr_visit_customer_list = arr_visit_customer_list;
        try {
            // The host Context is the click listener. A mismatch fails at construction rather than
            // on the first tap.
            this.onCustomerClick = (onCustomerClick) context;
        } catch (ClassCastException e) {
            throw new ClassCastException("Calling Activity must implement VisitCustomerlistAdapter interface");
        }
    }

    @NonNull
    @Override
    public CustomerviewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_promotion_customer, parent, false);
        return new CustomerviewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CustomerviewHolder holder, @SuppressLint("RecyclerView") final int position) {
        customerData = arr_visit_customer_list.get(position);
        holder.txt_cus_name.setText(arr_visit_customer_list.get(position).getCustomername());
        // The total amount is passed to the format string as the raw string from the entity, with
        // no numeric conversion.
        holder.txt_cus_rs.setText(String.format(context.getString(R.string.rs), arr_visit_customer_list.get(position).getTotalAmount()));
        // The values are copied into locals at bind time so the anonymous listener can capture
        // them. A tap reports the item this holder was last bound to, and rebinding replaces the
        // listener.
        String cusotmerid = arr_visit_customer_list.get(position).getCusotmerid();
        String customername = arr_visit_customer_list.get(position).getCustomername();
        String employeecheckInId = arr_visit_customer_list.get(position).getEmployeecheckInId();
        String totalAmount = arr_visit_customer_list.get(position).getTotalAmount();
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCustomerClick.OnCustomerSelect(cusotmerid, customername, employeecheckInId, totalAmount);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arr_visit_customer_list.size();
    }

    /**
     * Holds the name and amount views looked up once per inflated card.
     */
    class CustomerviewHolder extends RecyclerView.ViewHolder {
        private final TextView txt_cus_name, txt_cus_rs;

        CustomerviewHolder(@NonNull View itemView) {
            super(itemView);
            txt_cus_name = itemView.findViewById(R.id.txt_cus_name);
            txt_cus_rs = itemView.findViewById(R.id.txt_cus_rs);
        }
    }

    /**
     * Implemented by the hosting Context to receive the selected customer's id, name, check-in id
     * and total amount.
     */
    public interface onCustomerClick {
        void OnCustomerSelect(String cusotmerid, String customername, String employeecheckInId, String totalAmount);
    }
}
