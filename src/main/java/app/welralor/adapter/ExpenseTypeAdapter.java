package app.welralor.adapter;

import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.Smart;
import app.welralor.dialog.DetailExpenseDialog;
import app.welralor.entities.ExpenseMasterEntity;

import java.util.ArrayList;
import java.util.HashMap;

/* Class Name : ExpenseTypeAdapter.java
 * This class contain ExpenseTypeAdapter
 * */
public class ExpenseTypeAdapter extends RecyclerView.Adapter<ExpenseTypeAdapter.ExpenseTypeViewHolder> {

    private static final String TAG = "ExpenseTypeAdapter";
    HashMap<String, Integer> da_detailexpensetotal;
    // region Global Variables
    private Context context;
    private ArrayList<ExpenseMasterEntity.Data> arr;
    private ExpenseTypeAmount expenseTypeAmount;
    private FragmentManager mFragmentManager;
    // endregion

    private String TravelTypeId;

    /* Method and Function : ExpenseTypeAdapter(),
    * in this method we set the context, ArrayList, ExpenseTypeAmount interface,
    * FragmentManager and travel type id
    * */
    public ExpenseTypeAdapter(Context context, ArrayList<ExpenseMasterEntity.Data> arr, ExpenseTypeAmount expenseTypeAmount, FragmentManager fragmentManager, String TravelTypeId) {
        this.context = context;
        this.arr = arr;
        this.expenseTypeAmount = expenseTypeAmount;
        this.mFragmentManager = fragmentManager;
        this.TravelTypeId = TravelTypeId;
    }

    /**
     * Method and Function : onCreateViewHolder(), Inflating the card_expense_type layout for recycler view
     * @param parent parent in Recycler view
     * @param viewType its int value for view types
     * @return ExpenseTypeViewHolder
     */
    @NonNull
    @Override
    public ExpenseTypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_expense_type, parent, false);
        return new ExpenseTypeViewHolder(view);
    }

    /**
     * Method and Function : onBindViewHolder(), in this method we bind the ExpenseTypeViewHolder
     * and set the values of the data ArrayList to its controls
     * @param holder its parameter for view holding
     * @param position its int value for position of array
     */
    @Override
    public void onBindViewHolder(@NonNull ExpenseTypeViewHolder holder, int position) {
        ExpenseMasterEntity.Data masterEntity = arr.get(position);
        holder.cet_itvLblExpenseType.setText(masterEntity.ExpenseType);
        // The position tag lets listeners find the row's entry from the view they receive.
        holder.cet_EtExpenseType.setTag(R.string.POSITION, position);
        // Distance and fare amounts are not typed here. Each bind first enables the field, then
        // disables it where needed.
        holder.cet_EtExpenseType.setEnabled(true);
        if (masterEntity.ExpenseType.equalsIgnoreCase("Distance(KM)"))
            holder.cet_EtExpenseType.setEnabled(false);
        if (masterEntity.ExpenseType.equalsIgnoreCase("Fare"))
            holder.cet_EtExpenseType.setEnabled(false);
        // Rows with detail expenses take their total from the detail dialog; travel types "1" and
        // "2" lock every row.
        if (masterEntity.arr_detailexpense.size() > 0 || TravelTypeId.equals("1") || TravelTypeId.equals("2"))
            holder.cet_EtExpenseType.setEnabled(false);
        // A non-zero preset expense is shown, locked and reported as the row's own amount, with
        // IsEdit true.
        if (!masterEntity.expense.equals("0")) {
            holder.cet_EtExpenseType.setText(masterEntity.expense);
            holder.cet_EtExpenseType.setEnabled(false);
            expenseTypeAmount.OnLostFoucsGetAmount(masterEntity.ExpenseTypeID, masterEntity.ExpenseType, Double.parseDouble(holder.cet_EtExpenseType.getText().toString()), true);
        }
        // Runs after the preset branch, so a user-entered amount above zero wins and is shown and
        // reported again on every rebind.
        if (masterEntity.AmountEnterByUser > 0) {
            holder.cet_EtExpenseType.setText(String.valueOf(masterEntity.AmountEnterByUser));
            expenseTypeAmount.OnLostFoucsGetAmount(masterEntity.ExpenseTypeID, masterEntity.ExpenseType, Double.parseDouble(holder.cet_EtExpenseType.getText().toString()), true);
            LogUtils.printVerbose(TAG, "Position-" + position + "--" + masterEntity.ExpenseType + "--" + holder.cet_EtExpenseType.getText().toString());
        }
        // The click handler reads the position from this tag, not from the value captured at bind
        // time.
        holder.cet_rlExpenseType.setTag(R.string.POSITION, position);
        // region Setting Amount Tag for EditText
        holder.cet_EtExpenseType.setTag(R.string.TAG_AMOUNT, Double.parseDouble(masterEntity.Amount));
        // endregion
        // region RelativeLayout OnClickListener
        holder.cet_rlExpenseType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RelativeLayout relativeLayout = (RelativeLayout) v;
                int pos = (int) relativeLayout.getTag(R.string.POSITION);
                ExpenseMasterEntity.Data data = arr.get(pos);
                // Only rows with detail expenses open the dialog; clicks on other rows do nothing.
                if (data.arr_detailexpense != null && data.arr_detailexpense.size() > 0) {
                    DialogInterface.OnDismissListener onDismissListener = new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            // Rebinds every row so amounts changed in the dialog show in the list.
                            notifyDataSetChanged();
                            dialogInterface.dismiss();
                        }
                    };
                    DetailExpenseDialog newDialogFragment = DetailExpenseDialog.newInstance(pos, data);
                    // Back presses and outside taps do not close the dialog.
                    newDialogFragment.setCancelable(false);
                    newDialogFragment.show(mFragmentManager, "dialog");
                    newDialogFragment.setOnDismissListener(onDismissListener);
                    newDialogFragment.setContext(context);
                }
            }
        });
        // endregion
        // region Setting EditText TextChanged Listener
        // The previous bind's watcher has seen the amounts set above; it is replaced here, so a
        // holder keeps one watcher however often it is rebound.
        if (holder.textWatcher != null)
            holder.cet_EtExpenseType.removeTextChangedListener(holder.textWatcher);
        holder.textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the holder's current position rather than the one passed to this bind.
                int pos = holder.getAdapterPosition();
                ExpenseMasterEntity.Data data = arr.get(pos);
                // A lone "." is cleared because Double.parseDouble(".") would throw. setText("")
                // re-enters this method with empty text, which reports 0.0.
                if (s.toString().equals(".")) {
                    holder.cet_EtExpenseType.setText("");
                    Smart.ShowErrorMessageBox(context, "Alert", "Enter Number only!!");
                } else if (holder.cet_EtExpenseType.getText().toString() != null && holder.cet_EtExpenseType.getText().toString().length() > 0) {
                    Double expensetype = Double.parseDouble(holder.cet_EtExpenseType.getText().toString());
                    Double tag = 0.0;
                    // An Amount of "0" means no cap; any positive value caps what the row may
                    // take.
                    if (!data.Amount.trim().equals("0"))
                        tag = Double.parseDouble(data.Amount);
                    // Distance and fare are reported as typed, with no cap. Other rows without a
                    // cap report nothing while their text is non-empty.
                    if (data.ExpenseType.equalsIgnoreCase("Distance(KM)") || data.ExpenseType.equalsIgnoreCase("Fare"))
                        expenseTypeAmount.OnLostFoucsGetAmount(data.ExpenseTypeID, data.ExpenseType, Double.parseDouble(holder.cet_EtExpenseType.getText().toString()), true);
                    else if (tag > 0) {
                        // Example: with a cap of 500 and 600 typed, a row with a preset expense
                        // becomes "500.0", which re-enters this method, is within the cap and is
                        // reported; without a preset it becomes "0". Either way all detail amounts
                        // are zeroed and their label is hidden.
                        if (expensetype > tag) {
                            if (!data.expense.equals("0"))
                                holder.cet_EtExpenseType.setText(tag + "");
                            else
                                holder.cet_EtExpenseType.setText("0");
                            for (int i = 0; i < arr.get(pos).arr_detailexpense.size(); i++)
                                arr.get(pos).arr_detailexpense.get(i).setAmount(0.00);
                            holder.cet_itvLblDetailExpense.setText("");
                            holder.cet_itvLblDetailExpense.setVisibility(View.GONE);
                        } else {
                            // Each detail entry is reported with IsEdit false, non-positive ones
                            // as 0.0, before the row total is reported with IsEdit true.
                            if (arr.get(pos).arr_detailexpense.size() > 0) {
                                String aa = "";
                                for (int i = 0; i < arr.get(pos).arr_detailexpense.size(); i++) {
                                    if (arr.get(pos).arr_detailexpense.get(i).amount > 0) {
                                        // Builds text such as "A-120.0,B-80.0," from detail
                                        // entries with amounts above zero; the trailing comma is
                                        // cut below.
                                        aa = aa + arr.get(pos).arr_detailexpense.get(i).expensetype + "-" + arr.get(pos).arr_detailexpense.get(i).amount + ",";
                                        expenseTypeAmount.OnLostFoucsGetAmount(arr.get(pos).arr_detailexpense.get(i).expensetypeid, arr.get(pos).arr_detailexpense.get(i).expensetype, arr.get(pos).arr_detailexpense.get(i).amount, false);
                                    } else {
                                        expenseTypeAmount.OnLostFoucsGetAmount(arr.get(pos).arr_detailexpense.get(i).expensetypeid, arr.get(pos).arr_detailexpense.get(i).expensetype, 0.0, false);
                                    }
                                }
                                if (aa.length() > 0) {
                                    String lastText = aa.substring(0, aa.length() - 1);
                                    holder.cet_itvLblDetailExpense.setText(lastText);
                                    holder.cet_itvLblDetailExpense.setVisibility(View.VISIBLE);
                                } else {
                                    holder.cet_itvLblDetailExpense.setText("");
                                    holder.cet_itvLblDetailExpense.setVisibility(View.GONE);
                                }
                            }
                            expenseTypeAmount.OnLostFoucsGetAmount(data.ExpenseTypeID, data.ExpenseType, Double.parseDouble(holder.cet_EtExpenseType.getText().toString()), true);
                        }
                    }
                } else {
                    // Empty text reports the row's own amount as 0.0.
                    expenseTypeAmount.OnLostFoucsGetAmount(data.ExpenseTypeID, data.ExpenseType, 0.0, true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        holder.cet_EtExpenseType.addTextChangedListener(holder.textWatcher);
        // endregion
    }


    /**
     * Method and Function : getItemCount(), in this method we return the ArrayList size or length
     * @return int
     */
    @Override
    public int getItemCount() {
        return arr.size();
    }


    /**
     * Class Name : ExpenseTypeViewHolder
     * This class contain ExpenseTypeViewHolder inner Class for Recycler view configuration of this Adapter
     * calling from OnCreateViewHolder.
     * Use : This class holds the card_expense_type.xml views, which can bind and set the
     * value to its field And Controls.
     */
    static class ExpenseTypeViewHolder extends RecyclerView.ViewHolder {
        TextView cet_itvLblExpenseType, cet_itvLblDetailExpense;
        EditText cet_EtExpenseType;
        RelativeLayout cet_rlExpenseType;
        TextWatcher textWatcher;

        public ExpenseTypeViewHolder(View v) {
            super(v);
            cet_itvLblExpenseType = v.findViewById(R.id.cet_itvLblExpenseType);
            cet_itvLblDetailExpense = v.findViewById(R.id.cet_itvLblDetailExpense);
            cet_EtExpenseType = v.findViewById(R.id.cet_EtExpenseType);
            cet_rlExpenseType = v.findViewById(R.id.cet_rlExpenseType);
        }
    }

    /**
     * Interface Name : ExpenseTypeAmount
     * Use : Reports the amount entered for an expense type
     */
    public interface ExpenseTypeAmount {
        /**
         * IsEdit is true for a row's own amount and false for an entry from its detail expenses.
         */
        void OnLostFoucsGetAmount(String ExpenseTypeID, String ExpenseTypeName, Double Amount, Boolean IsEdit);
    }
}
