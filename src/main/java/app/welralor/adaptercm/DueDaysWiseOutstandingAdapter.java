/*
 * Lists outstanding orders, each card showing the client, order taker, order date with id, and
 * remaining over total amount, plus an input for a received amount and a remark. A TextWatcher
 * made on each bind recomputes the remaining figure as the user types. It also cuts off input that
 * pushes the value past the remaining amount, and shows the remark row only while the input is
 * non-empty. The holder keeps its watcher so the next bind can detach it before attaching one tied
 * to the new row. The save icon passes the order id and the raw amount and remark text to
 * OnSaveReceievePayment.
 */
package app.welralor.adaptercm;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.entitiesCRM.OutstandingEntity;

import java.util.ArrayList;

public class DueDaysWiseOutstandingAdapter extends RecyclerView.Adapter<DueDaysWiseOutstandingAdapter.DueDaysWiseOutstandingViewHolder> {

    private Context context;
    private ArrayList<OutstandingEntity.DueDaysWiseOutstanding.Data> arr;
    private OnSaveReceievePayment onSaveReceievePayment;

    public DueDaysWiseOutstandingAdapter(Context context, ArrayList<OutstandingEntity.DueDaysWiseOutstanding.Data> arr, OnSaveReceievePayment onSaveReceievePayment) {
        this.context = context;
        this.arr = arr;
        this.onSaveReceievePayment = onSaveReceievePayment;
    }

    @NonNull
    @Override
    public DueDaysWiseOutstandingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.card_due_days_wise_os, parent, false);
        DueDaysWiseOutstandingViewHolder viewHolder = new DueDaysWiseOutstandingViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final DueDaysWiseOutstandingViewHolder holder, int position) {

        final OutstandingEntity.DueDaysWiseOutstanding.Data data = arr.get(position);

        // TextUtils.isEmpty treats null and "" alike, so the client row hides in both cases.
        if (TextUtils.isEmpty(data.clientname)) {
            holder.cv_ddos_ll_client_name.setVisibility(View.GONE);
        } else {
            holder.cv_ddos_ll_client_name.setVisibility(View.VISIBLE);
        }

        holder.cv_ddos_txt_clientname.setText(data.clientname);
        // The order id is shown inside the date line below instead of in its own view.
        holder.cv_ddos_txt_orderid.setText("");

        holder.cv_ddos_txt_order_taken_by.setText("Order Taken By : " + data.ordertakenbyname);
        holder.cv_ddos_txt_order_date.setText(data.orderdate + " [ " + data.orderid + " ]");
        holder.cv_ddos_txt_order_remaining_amt.setText(data.remainingamount + "/" + data.totalamount);

        holder.cv_ddos_edt_order_received_amt.setTag(R.string.POSITION, position);
        // Watchers stay on a reused EditText. Without removing the old one, edits would also run
        // the watchers of earlier rows, each writing its own row's figures into this card.
        if (holder.amtWatcher != null) {
            holder.cv_ddos_edt_order_received_amt.removeTextChangedListener(holder.amtWatcher);
        }
        holder.amtWatcher = new TextWatcher() {
            // Holds the range of characters that the last edit inserted while pushing the value
            // past the remaining amount; -1 means nothing is waiting to be removed.
            private int excessStart = -1;
            private int excessEnd = -1;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Integer.parseInt needs the whole text to be a plain decimal integer within int
                // range, or it throws NumberFormatException.
                if (s.length() > 0) {
                    // With remaining 500, typing "3", "0", "0" shows 497, then 470, then 200 over
                    // the total.
                    if (data.remainingamount - Integer.parseInt(String.valueOf(s)) >= 0) {
                        holder.cv_ddos_txt_order_remaining_amt.setText(data.remainingamount - Integer.parseInt(String.valueOf(s)) + "/" + data.totalamount);
                    } else {
                        // Limits further input to the digit count of the remaining amount, e.g. 3
                        // for 500. A value of the same length that is still too big, such as 600,
                        // reaches this branch again and is removed the same way.
                        holder.cv_ddos_edt_order_received_amt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(String.valueOf((long) data.remainingamount).length())});
                        // The TextWatcher contract does not allow editing s inside onTextChanged,
                        // so the inserted range is recorded here and deleted in afterTextChanged.
                        // Typing "0" after "300" records start 3 and end 4.
                        excessStart = start;
                        excessEnd = start + count;
                    }
                    holder.cv_ddos_ll_rec_pay_rmk.setVisibility(View.VISIBLE);
                } else {
                    // An empty field restores the 7-character limit and the full remaining figure,
                    // and hides the remark row.
                    holder.cv_ddos_edt_order_received_amt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
                    holder.cv_ddos_txt_order_remaining_amt.setText(data.remainingamount + "/" + data.totalamount);
                    holder.cv_ddos_ll_rec_pay_rmk.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The markers are reset before s.delete because the delete fires this watcher
                // again. Clearing them first stops the nested afterTextChanged from deleting a
                // second time.
                if (excessStart >= 0) {
                    int from = excessStart;
                    int to = excessEnd;
                    excessStart = -1;
                    excessEnd = -1;
                    // After the delete, the nested onTextChanged sees "300" and shows 200 again.
                    s.delete(from, to);
                }
            }
        };
        holder.cv_ddos_edt_order_received_amt.addTextChangedListener(holder.amtWatcher);

        holder.cv_ddos_img_rec_pay_save.setTag(R.string.POSITION, position);
        holder.cv_ddos_img_rec_pay_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position comes from the tag. Amount and remark are read from the holder's
                // fields at tap time and passed unchecked, so either may be empty.
                int position = (int) ((ImageView) v).getTag(R.string.POSITION);
                OutstandingEntity.DueDaysWiseOutstanding.Data data = arr.get(position);
                onSaveReceievePayment.OnSave(String.valueOf(data.orderid), holder.cv_ddos_edt_order_received_amt.getText().toString(), holder.cv_ddos_edt_rec_pay_rmk.getText().toString());
            }
        });

    }

    @Override
    public int getItemCount() {
        return arr.size();
    }

    public class DueDaysWiseOutstandingViewHolder extends RecyclerView.ViewHolder {

        private CardView cv_ddos_cv_parent;
        private LinearLayout cv_ddos_ll_parent,
                cv_ddos_ll_rec_pay_rmk,
                cv_ddos_ll_client_name;
        private TextView cv_ddos_txt_clientname,
                cv_ddos_txt_orderid,
                cv_ddos_txt_order_taken_by,
                cv_ddos_txt_order_date,
                cv_ddos_txt_order_remaining_amt;
        private EditText cv_ddos_edt_order_received_amt,
                cv_ddos_edt_rec_pay_rmk;
        private ImageView cv_ddos_img_rec_pay_save;
        /**
         * The watcher currently attached to the amount field, kept only so the next bind can
         * remove it.
         */
        private TextWatcher amtWatcher;

        public DueDaysWiseOutstandingViewHolder(@NonNull View itemView) {
            super(itemView);

            cv_ddos_cv_parent = itemView.findViewById(R.id.cv_ddos_cv_parent);
            cv_ddos_ll_parent = itemView.findViewById(R.id.cv_ddos_ll_parent);
            cv_ddos_ll_rec_pay_rmk = itemView.findViewById(R.id.cv_ddos_ll_rec_pay_rmk);
            cv_ddos_ll_client_name = itemView.findViewById(R.id.cv_ddos_ll_client_name);
            cv_ddos_txt_clientname = itemView.findViewById(R.id.cv_ddos_txt_clientname);
            cv_ddos_txt_orderid = itemView.findViewById(R.id.cv_ddos_txt_orderid);
            cv_ddos_txt_order_taken_by = itemView.findViewById(R.id.cv_ddos_txt_order_taken_by);
            cv_ddos_txt_order_date = itemView.findViewById(R.id.cv_ddos_txt_order_date);
            cv_ddos_txt_order_remaining_amt = itemView.findViewById(R.id.cv_ddos_txt_order_remaining_amt);
            cv_ddos_edt_order_received_amt = itemView.findViewById(R.id.cv_ddos_edt_order_received_amt);
            cv_ddos_edt_rec_pay_rmk = itemView.findViewById(R.id.cv_ddos_edt_rec_pay_rmk);
            cv_ddos_img_rec_pay_save = itemView.findViewById(R.id.cv_ddos_img_rec_pay_save);

        }
    }

    /**
     * amount and remark are the raw EditText strings; orderId is the row's order id turned into
     * text.
     */
    public interface OnSaveReceievePayment {
        public void OnSave(String orderId, String amount, String remark);
    }

}
