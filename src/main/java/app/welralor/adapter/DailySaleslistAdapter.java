/*
 * Shows one editable sales line for each DailySalesDataEntity.Data entry and reports the user's
 * edits back to the hosting context. The mode string sets the behaviour. With "Show", both input
 * fields are bound read-only. With "Update", each holder attaches text watchers when it is
 * created. Those watchers multiply price by quantity, write the total into the row, and pass
 * quantity, price, total and the holder's current adapter position to OnUpdatePriceQty on the
 * context, which must implement OnDailySalesPriceQtyChangeListener. A holder-level binding flag
 * lets onBindViewHolder fill in the quantity without that write counting as a user edit.
 */
package app.welralor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.entities.DailySalesDataEntity;
import app.welralor.interfaces.WebAPIConstants;

import java.util.ArrayList;

public class DailySaleslistAdapter extends RecyclerView.Adapter<DailySaleslistAdapter.DailySalesHolder> {
    private final Context context;
    private final ArrayList<DailySalesDataEntity.Data> arr_daily_sales_list;
    /**
     * Taken from the context in the constructor, this receives every quantity, price and total
     * that the watchers recalculate.
     */
    private final DailySaleslistAdapter.OnDailySalesPriceQtyChangeListener OnDailySalesPriceQtyChangeListener;
    private View itemView;
    private int qtyData;
    /**
     * Mode string compared with "Show" in onBindViewHolder and with "Update" in each holder's
     * constructor; any other value leaves both fields enabled with no watchers attached, and a
     * null value throws on the first equals call.
     */
    private final String showUpdate;

    public interface OnDailySalesPriceQtyChangeListener {
        /**
         * qty and price are the parsed field values, and totalAmount is their product (or 0 when
         * only a positive quantity is known); adapterPosition is the row's position in the list at
         * the moment of the edit.
         */
        void OnUpdatePriceQty(float qty, float price, float totalAmount, int adapterPosition);
    }

    public DailySaleslistAdapter(Context context, ArrayList<DailySalesDataEntity.Data> arr_daily_sales_list, String showUpdate) {
        this.context = context;
        this.arr_daily_sales_list = arr_daily_sales_list;
        this.showUpdate = showUpdate;
        // The context is cast instead of being given as a separate listener, so an Activity that
        // does not implement the interface fails here, at construction, with a descriptive
        // ClassCastException.
        try {
            this.OnDailySalesPriceQtyChangeListener = (OnDailySalesPriceQtyChangeListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException("Calling Activity must implement OnDailySalesPriceQtyChangeListener interface");
        }
    }

    @Override
    public DailySalesHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        itemView = LayoutInflater.from(context).inflate(R.layout.cart_daily_sales_product, parent, false);
        return new DailySaleslistAdapter.DailySalesHolder(itemView);
    }

    @Override
    public void onBindViewHolder(DailySalesHolder holder, int position) {
        DailySalesDataEntity.Data dailySalesDataEntity = arr_daily_sales_list.get(position);
        if (showUpdate.equals("Show")) {
            holder.edt_price.setEnabled(false);
            holder.edt_qty.setEnabled(false);
            // Disabling alone does not clear focusability, so focus is turned off as well, and the
            // text is forced to black so the values stay dark while disabled.
            holder.edt_price.setFocusable(false);
            holder.edt_qty.setFocusable(false);
            holder.edt_price.setTextColor(Color.BLACK);
            holder.edt_qty.setTextColor(Color.BLACK);
        } else {
            holder.edt_price.setEnabled(true);
            holder.edt_qty.setEnabled(true);
            holder.edt_qty.setSelection(0, holder.edt_qty.getText().length());
            holder.edt_price.setSelection(0, holder.edt_price.getText().length());
        }

        holder.txt_product_name.setText(dailySalesDataEntity.getProducctname());
        holder.txt_mrp.setText(dailySalesDataEntity.getPrice());
        // binding is raised around the quantity write so that the quantity watcher, which checks
        // !binding, does not treat the stored value as an edit and call the listener.
        holder.binding = true;
        holder.edt_qty.setText(dailySalesDataEntity.getQty());

        holder.edt_qty.setTag(R.string.POSITION, position);
        holder.edt_price.setText(dailySalesDataEntity.getPriceafterdisc());
        holder.binding = false;
        // The same POSITION key holds the bound position on both input fields.
        holder.edt_price.setTag(R.string.POSITION, position);
        holder.txt_total_price.setText(dailySalesDataEntity.getAmount());
    }

    @Override
    public int getItemCount() {
        return arr_daily_sales_list.size();
    }

    class DailySalesHolder extends RecyclerView.ViewHolder {
        private ConstraintLayout cl_sales;
        private TextView txt_product_name;
        private TextView txt_mrp;
        private EditText edt_qty;
        private TextView txt_qty;
        private EditText edt_price;
        private TextView txt_total_price;
        private LinearLayout ll_mrp;
        private LinearLayout ll_price;
        private LinearLayout ll_qty;
        private LinearLayout ll_total;
        /**
         * True only while onBindViewHolder writes the quantity; both watchers do nothing while it
         * is set.
         */
        private boolean binding;

        DailySalesHolder(View view) {
            super(view);
            cl_sales = (ConstraintLayout) view.findViewById(R.id.cl_sales);
            txt_product_name = (TextView) view.findViewById(R.id.txt_product_name);
            txt_mrp = (TextView) view.findViewById(R.id.txt_mrp);
            edt_qty = (EditText) view.findViewById(R.id.edt_qty);
            txt_qty = (TextView) view.findViewById(R.id.txt_qty);
            edt_price = (EditText) view.findViewById(R.id.edt_price);
            txt_total_price = (TextView) view.findViewById(R.id.txt_total_price);
            ll_mrp = (LinearLayout) view.findViewById(R.id.card_daily_sales_ll_mrp);
            ll_price = (LinearLayout) view.findViewById(R.id.card_daily_sales_ll_price);
            ll_qty = (LinearLayout) view.findViewById(R.id.card_daily_sales_ll_qty);
            ll_total = (LinearLayout) view.findViewById(R.id.card_daily_sales_ll_total);

            // On this server only the quantity column is shown
            if (WebAPIConstants.MAIN_URL.contains("arkray")) {
                ll_mrp.setVisibility(View.GONE);
                ll_price.setVisibility(View.GONE);
                ll_total.setVisibility(View.GONE);
                // With the other columns gone, the quantity label and field are left-aligned.
                txt_qty.setGravity(Gravity.LEFT);
                edt_qty.setGravity(Gravity.LEFT);
            } else {
                ll_mrp.setVisibility(View.VISIBLE);
                ll_price.setVisibility(View.VISIBLE);
                ll_total.setVisibility(View.VISIBLE);
            }

            // Watchers are added once per holder at creation, not on each bind, so a recycled
            // holder keeps a single pair; the holder reads showUpdate from the enclosing adapter
            // instance.
            if (showUpdate.equals("Update")) {
                TextWatcher priceTextWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        // The total is recomputed only when both fields are non-empty and parse
                        // above zero. For example, price 12.5 and quantity 4 show and report 50.0.
                        // Text that is not a number, such as a lone ".", is
                        // ignored.
                        if (!binding && charSequence.length() > 0) {
                            try {
                            if (edt_qty.getText().toString().length() > 0) {
                                if (Float.parseFloat(edt_qty.getText().toString()) > 0 && Float.parseFloat(edt_price.getText().toString()) > 0) {
                                    // charSequence is the price field's new text, while the
                                    // quantity is read again from its own field.
                                    float price = Float.parseFloat(charSequence.toString()) * Float.parseFloat(edt_qty.getText().toString());
                                    txt_total_price.setText(String.valueOf(price));
                                    // getAdapterPosition is read at edit time, so the reported
                                    // index follows the holder even after rows above it have been
                                    // added or removed.
                                    OnDailySalesPriceQtyChangeListener.OnUpdatePriceQty(Float.parseFloat(edt_qty.getText().toString()), Float.valueOf(edt_price.getText().toString()), price, getAdapterPosition());
                                }
                            }
                            } catch (NumberFormatException e) {
                            }
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                };

                TextWatcher qtyTextWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        // Mirror of the price watcher, driven by quantity edits. For example,
                        // price 10 and quantity 3 show and report 30.0. With price 0 and quantity
                        // 2, the total text is left unchanged and the listener gets quantity 2
                        // with price and total both 0. An empty price field skips everything.
                        if (!binding && charSequence.length() > 0) {
                            try {
                            if (edt_price.getText().toString().length() > 0) {
                                if (Float.parseFloat(edt_price.getText().toString()) > 0 && Float.parseFloat(edt_qty.getText().toString()) > 0) {
                                    float price = Float.parseFloat(edt_price.getText().toString()) * Float.parseFloat(charSequence.toString());
                                    txt_total_price.setText(String.valueOf(price));
                                    OnDailySalesPriceQtyChangeListener.OnUpdatePriceQty(Float.parseFloat(edt_qty.getText().toString()), Float.valueOf(edt_price.getText().toString()), price, getAdapterPosition());
                                } else if (Float.parseFloat(edt_qty.getText().toString()) > 0) {
                                    OnDailySalesPriceQtyChangeListener.OnUpdatePriceQty(Float.parseFloat(edt_qty.getText().toString()), 0, 0, getAdapterPosition());
                                }
                            }
                            } catch (NumberFormatException e) {
                            }
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                };

                edt_price.addTextChangedListener(priceTextWatcher);
                edt_qty.addTextChangedListener(qtyTextWatcher);
            }
        }
    }
}
