/*
 * Shows an editable list of stock parameters in which some rows are computed from the others by a
 * formula. onBindViewHolder fills each row, locks formula rows and attaches a fresh MyTextWatcher
 * that reads the row position from the EditText tag. When a value is typed, the watcher writes it
 * into the shared list and re-evaluates each formula that mentions the edited parameter id. It
 * does this by swapping every single-character parameter id for its current value and passing the
 * resulting expression to Smart.GetBODMASValueCalculate. Changed rows are then redrawn with
 * notifyItemChanged. The list is kept by reference, so the caller sees both typed and computed
 * values.
 */
package app.welralor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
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
import app.welralor.entities.GetProductWiseDistributorStockLevelEntity;

import java.util.ArrayList;
import java.util.List;

public class ProductWiseDistributorStockEntryAdapter extends RecyclerView.Adapter<ProductWiseDistributorStockEntryAdapter.StockEntryHolder> {
    private final Context context;
    private final ArrayList<GetProductWiseDistributorStockLevelEntity.Data> arr_stock_taking_entry_list;
    private OnProductWiseDistributorStockEntry onProductWiseDistributorStockEntry;

    public ProductWiseDistributorStockEntryAdapter(Context context, ArrayList<GetProductWiseDistributorStockLevelEntity.Data> arr_stock_taking_entry_list) {
        this.context = context;
        this.arr_stock_taking_entry_list = arr_stock_taking_entry_list;

        try {
            // The cast fails unless the context implements the callback interface, and the
            // exception is rethrown with a message saying so.
            onProductWiseDistributorStockEntry = (OnProductWiseDistributorStockEntry) context;
        } catch (ClassCastException e) {
            throw new ClassCastException("Calling Activity must implement OnProductWiseDistributorStockEntry interface");
        }
    }

    /**
     * Joins the elements in order with no separator, so {"5", "+", "3"} gives "5+3" and an empty
     * array gives an empty string.
     */
    public static String convertArrayToStringMethod(String[] strArray) {

        StringBuilder stringBuilder = new StringBuilder();

        for (String str : strArray) {

            stringBuilder.append(str);
        }

        return stringBuilder.toString();
    }

    @NonNull
    @Override
    public StockEntryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_product_wise_distributor_stock_entry, parent, false);
        return new StockEntryHolder(view);
    }

    @Override
    public int getItemCount() {
        return arr_stock_taking_entry_list.size();
    }


    @Override
    public void onBindViewHolder(@NonNull StockEntryHolder holder, final int position) {
        GetProductWiseDistributorStockLevelEntity.Data data = arr_stock_taking_entry_list.get(position);
        holder.txt_product_wise_distributor_stock_entry_name.setText(data.getParamname());
        // detach the watcher of the previous binding so setText doesn't write into that row
        holder.edt_product_wise_distributor_stock_entry_value.removeTextChangedListener(holder.textWatcher_price);
        // The value is set while no watcher is attached, so filling the field does not count as an
        // edit or trigger a recalculation.
        holder.edt_product_wise_distributor_stock_entry_value.setText(data.getParamvalue());
        // Selects the whole value so the first keystroke replaces it rather than appending to it.
        holder.edt_product_wise_distributor_stock_entry_value.setSelection(0,holder.edt_product_wise_distributor_stock_entry_value.getText().length());
        holder.edt_product_wise_distributor_stock_entry_value.setTag(R.string.POSITION, position);

        // Rows with a formula are derived from other rows, so they cannot be typed into and show
        // in red; both branches set the state because recycled views keep what the last row left.
        if (!Smart.isStringNullOrEmpty(data.getFormula())) {
            holder.edt_product_wise_distributor_stock_entry_value.setEnabled(false);
            holder.edt_product_wise_distributor_stock_entry_value.setTextColor(Color.RED);
        } else {
            holder.edt_product_wise_distributor_stock_entry_value.setEnabled(true);
            holder.edt_product_wise_distributor_stock_entry_value.setTextColor(Color.BLACK);
        }

        holder.edt_product_wise_distributor_stock_entry_value.setTag(R.string.POSITION, position);

        // A new watcher is made on every bind and kept on the holder so the next bind can detach
        // it.
        holder.textWatcher_price = new MyTextWatcher(holder.edt_product_wise_distributor_stock_entry_value);
        holder.edt_product_wise_distributor_stock_entry_value.addTextChangedListener(holder.textWatcher_price);

    }

    public class MyTextWatcher implements TextWatcher {
        private EditText editText;

        private MyTextWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The position comes from the tag set at the latest bind, so a recycled view writes
            // into the row it currently shows.
            int pos = (int) editText.getTag(R.string.POSITION);
            // An empty field is not written back, so clearing a value keeps the old one in the
            // list and triggers no recalculation.
            if (s.length() > 0 && editText.getText().toString().length() > 0 && arr_stock_taking_entry_list.size() > 0) {
                arr_stock_taking_entry_list.get(pos).setParamvalue(s.toString());

                String dep = "";
                ArrayList<Integer> listholditem = new ArrayList<>();
                // recompute every formula that references the edited parameter
                for (int i = 0; i < arr_stock_taking_entry_list.size(); i++) {
                    // The match below is a plain substring test of the formula text against the
                    // edited row's id.
                    String ItemName = arr_stock_taking_entry_list.get(pos).getParamid();
                    String ItemName2 = arr_stock_taking_entry_list.get(i).getFormula();
                    if (!Smart.isStringNullOrEmpty(ItemName2)) {
                        if (ItemName2.contains(ItemName)) {
                            String value2 = arr_stock_taking_entry_list.get(i).getFormula();
                            Log.i("value2", value2);
                            // Splits the formula into one-character strings so each character can
                            // be replaced on its own.
                            char[] characters = value2.toCharArray();
                            List<String> alphabet = new ArrayList<>(characters.length);
                            for (char character : characters) {
                                alphabet.add(String.valueOf(character));
                            }

                            // replace each single-character parameter id with its current value
                            for (int l = 0; l < alphabet.size(); l++) {
                                String spoccasion = alphabet.get(l);
                                for (int j = 0; j < arr_stock_taking_entry_list.size(); j++) {
                                    if (spoccasion.equals(arr_stock_taking_entry_list.get(j).getParamid())) {
                                        // For example, with A = 5 and B = 3, the formula "A+B"
                                        // becomes ["5", "+", "3"]; characters that match no id,
                                        // such as operators, stay as they are.
                                        alphabet.set(l, arr_stock_taking_entry_list.get(j).getParamvalue());
                                    }
                                }
                            }
                            dep = convertArrayToStringMethod(alphabet.toArray(new String[alphabet.size()]));
                            LogUtils.printVerbose("dep3", dep);
                            String value = Smart.GetBODMASValueCalculate(dep);
                            LogUtils.printVerbose("value3", value);
                            // The computed result replaces the formula row's stored value, which
                            // is what that row shows when it is rebound.
                            arr_stock_taking_entry_list.get(i).setParamvalue(value);
                            listholditem.add(i);
                        }
                    }
                }
                if (listholditem.size() > 0) {
                    for (int j : listholditem
                    ) {
                        // Rebinding goes through onBindViewHolder, which detaches the watcher
                        // before setting text, so the refresh does not recurse into this method.
                        notifyItemChanged(j);
                    }
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {}
    }

    /**
     * Besides the two views, the holder keeps the watcher currently attached to its EditText so it
     * can be removed on rebind.
     */
    class StockEntryHolder extends RecyclerView.ViewHolder {
        private TextView txt_product_wise_distributor_stock_entry_name;
        private EditText edt_product_wise_distributor_stock_entry_value;
        private MyTextWatcher textWatcher_price;

        StockEntryHolder(View itemView) {
            super(itemView);
            txt_product_wise_distributor_stock_entry_name = itemView.findViewById(R.id.txt_product_wise_distributor_stock_entry_name);
            edt_product_wise_distributor_stock_entry_value = itemView.findViewById(R.id.edt_product_wise_distributor_stock_entry_value);

        }
    }

    public interface OnProductWiseDistributorStockEntry {
        void OnUpdatePrice(String Price, int position);
    }
}
