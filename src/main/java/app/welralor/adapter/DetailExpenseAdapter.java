/*
 * Lists expense types, each with an editable amount, and writes typed amounts straight back into
 * the DetailExpense objects held in arr. The caller can therefore read edited values from the list
 * it passed in. Each holder keeps the TextWatcher it last attached. Binding removes that watcher
 * before filling the field and attaches a new one after, so filling in the stored amount does not
 * write back, and a recycled view never updates the row it showed earlier.
 */
package app.welralor.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.Smart;
import app.welralor.entities.ExpenseMasterEntity;

import java.util.ArrayList;

public class DetailExpenseAdapter extends RecyclerView.Adapter<DetailExpenseAdapter.DetailExpenseViewHolder> {
    private static final String TAG = "DetailExpenseAdapter";
    private Context context;
    private ArrayList<ExpenseMasterEntity.Data.DetailExpense> arr;

    public interface DetailExpenseTypeAmount {
        void OnLostFoucsGetDetailAmount(String DetailType, String DetailAmount, Integer position);
    }

    public DetailExpenseAdapter(Context context, ArrayList<ExpenseMasterEntity.Data.DetailExpense> arr) {
        this.context = context;
        this.arr = arr;
    }

    @NonNull
    @Override
    public DetailExpenseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewtype) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_detail_expense, parent, false);
        return new DetailExpenseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final DetailExpenseViewHolder holder, int position) {
        ExpenseMasterEntity.Data.DetailExpense detailExpenseArr = arr.get(position);
        LogUtils.printVerbose(TAG, "Detail--" + detailExpenseArr.expensetype + "--" + detailExpenseArr.amount);

        holder.cde_itvLblDetailExpenseType.setText(detailExpenseArr.expensetype);
        // Detaching first matters: without it, the setText below would fire the previous row's
        // watcher and overwrite that row's amount with this row's value.
        if (holder.amountWatcher != null) {
            holder.cde_EtDetailExpenseType.removeTextChangedListener(holder.amountWatcher);
        }
        // The stored double is shown as-is, e.g. 250 appears as "250.0".
        holder.cde_EtDetailExpenseType.setText(String.valueOf(detailExpenseArr.amount));

        // Stores the bind position on the field under the R.string.POSITION key.
        holder.cde_EtDetailExpenseType.setTag(R.string.POSITION, position);
        holder.amountWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The item is looked up when the text changes, not at bind time, so it follows the
                // holder's current adapter position.
                final int position = holder.getAdapterPosition();
                ExpenseMasterEntity.Data.DetailExpense detailExpenseArr = arr.get(position);

                // A lone "." typed as one character clears the field and shows an alert; clearing
                // fires this method again with empty text, which falls to the last branch and sets
                // the amount to 0.0.
                if (s.toString().equals(".") && count == 1) {
                    holder.cde_EtDetailExpenseType.setText("");
                    Smart.ShowErrorMessageBox(context, "Alert", "Enter Number only!!");
                } else if (!TextUtils.isEmpty(holder.cde_EtDetailExpenseType.getText().toString())) {
                    // Text such as "12.5" is stored as 12.5, while text that Double.parseDouble
                    // rejects, such as "1.2.3", is stored as 0.0.
                    try {
                        arr.get(position).setAmount(Double.parseDouble(holder.cde_EtDetailExpenseType.getText().toString()));
                    } catch (NumberFormatException e) {
                        arr.get(position).setAmount(0.0);
                    }
                } else {
                    arr.get(position).setAmount(0.0);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        holder.cde_EtDetailExpenseType.addTextChangedListener(holder.amountWatcher);

    }

    @Override
    public int getItemCount() {
        return arr.size();
    }

    static class DetailExpenseViewHolder extends RecyclerView.ViewHolder {
        TextView cde_itvLblDetailExpenseType;
        EditText cde_EtDetailExpenseType;
        /**
         * The watcher currently attached to the amount field; it is null until the first bind,
         * which is why onBindViewHolder checks before removing it.
         */
        TextWatcher amountWatcher;

        public DetailExpenseViewHolder(View view) {
            super(view);

            cde_itvLblDetailExpenseType = view.findViewById(R.id.cde_itvLblDetailExpenseType);
            cde_EtDetailExpenseType = view.findViewById(R.id.cde_EtDetailExpenseType);

            // Each newly created holder asks its amount field for focus as soon as it is built.
            cde_EtDetailExpenseType.requestFocus();
        }
    }

}
