/*
 * Lists products for quick ordering; each row shows name, optional short description, MRP, offer
 * price, an editable quantity, a line total and the quantity available. Each holder applies form
 * settings, stored as JSON under SP_ORDER_MODULE_CONFIGURATION, to its card once when it is
 * created. A TextWatcher on the quantity field parses each edit, recomputes the line total with
 * Smart.productPricecalculater, and reports the raw quantity text and adapter position to the
 * hosting Context, which must implement OnOrderModuleQuickOrderQtyChangeListener. A cleared or
 * zero quantity is reported as "0" only for products that already hold a quantity. The watcher is
 * attached at creation, so the setText during binding also runs it.
 */
package app.melvavan.effezzientordermodulelibrary.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.melvavan.effezzientordermodulelibrary.R;
import app.melvavan.effezzientordermodulelibrary.common.SharedPrefManager;
import app.melvavan.effezzientordermodulelibrary.common.SharedPrefManagerSetting;
import app.melvavan.effezzientordermodulelibrary.common.Smart;
import app.melvavan.effezzientordermodulelibrary.entities.FormConfigurationEntity;
import app.melvavan.effezzientordermodulelibrary.entities.OrderModuleNewProductListEntity;

import java.util.ArrayList;
import java.util.Arrays;

public class OrderModuleQuickOrderAdapter extends RecyclerView.Adapter<OrderModuleQuickOrderAdapter.OrderModuleQuickOrderHolder> {

    private final Context mContext;
    private final ArrayList<OrderModuleNewProductListEntity.Data> productList;
    private OnOrderModuleQuickOrderQtyChangeListener onOrderModuleQuickOrderQtyChangeListener;


    public OrderModuleQuickOrderAdapter(Context mContext, ArrayList<OrderModuleNewProductListEntity.Data> productList) {
        this.mContext = mContext;
        this.productList = productList;
        try {
            // The Context must implement OnOrderModuleQuickOrderQtyChangeListener; otherwise the
            // constructor rethrows a ClassCastException.
            onOrderModuleQuickOrderQtyChangeListener = (OnOrderModuleQuickOrderQtyChangeListener) mContext;
        } catch (ClassCastException e) {
            throw new ClassCastException("Calling Activity must implement OnProductWiseDistributorStockEntry interface");
        }
    }

    @NonNull
    @Override
    public OrderModuleQuickOrderHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.card_order_module_quick_order_list, parent, false);
        return new OrderModuleQuickOrderHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderModuleQuickOrderHolder holder, int position) {
        final OrderModuleNewProductListEntity.Data data = productList.get(position);
        holder.txt_omqOrder_name.setText(data.getItemname());

        // The description is hidden when empty, but its text is still set on the next line.
        if (Smart.isStringNullOrEmpty(data.getShortdescription())) {
            holder.txt_omqOrder_desc.setVisibility(View.GONE);
        } else {
            holder.txt_omqOrder_desc.setVisibility(View.VISIBLE);
        }
        holder.txt_omqOrder_desc.setText(data.getShortdescription());
        holder.txt_omqOrder_base_price.setText(String.valueOf(data.getMrp()));
        // The watcher parses this displayed offer-price text back as the dealer price, so a value
        // that is not numeric here makes every edit return early.
        holder.txt_omqOrder_delar_price.setText(String.valueOf(data.getOfferprice()));


        // Stores "Double" under SP_QUICK_ORDER_QTY_TYPE on every bind, before the read on the next
        // line.
        new SharedPrefManagerSetting(mContext).SetSPDataString("SP_QUICK_ORDER_QTY_TYPE", "Double");

        if (new SharedPrefManagerSetting(mContext).GetSPDataString("SP_QUICK_ORDER_QTY_TYPE", "").equalsIgnoreCase("Double")) {
            // The decimal branch accepts signed decimal input such as "1.5" or "-2", with a wider
            // field than the integer branch.
            holder.edt_omqOrder_base_qty.setInputType(InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
            holder.edt_omqOrder_base_qty.setMaxEms(5);
        } else {
            holder.edt_omqOrder_base_qty.setInputType(InputType.TYPE_CLASS_NUMBER);
            holder.edt_omqOrder_base_qty.setMaxEms(3);
        }

        String qty = "";
        // The field is left empty rather than showing "0" when the item quantity is null, empty or
        // zero according to isStringNullOrEmptyOrZero.
        qty = !Smart.isStringNullOrEmptyOrZero(String.valueOf(data.getItemqty())) ? String.valueOf(data.getItemqty()) : qty;
        // Setting the text runs the watcher attached in the holder constructor, so binding can
        // itself report a quantity to the listener.
        holder.edt_omqOrder_base_qty.setText(qty);
        holder.edt_omqOrder_base_qty.setTag(R.string.POSITION, position);
        holder.txt_omqOrder_price.setText(String.valueOf(data.getItemtotalamount()));
        // An available quantity of 12 shows as "12 Qty Left.".
        holder.txt_omq_available_qty.setText(data.getAvailableqty() + " Qty Left.");
    }

    @Override
    public int getItemCount() {

        return productList.size();
    }

    public class OrderModuleQuickOrderHolder extends RecyclerView.ViewHolder {

        private TextView txt_omqOrder_name;
        private TextView txt_omqOrder_desc;
        private TextView txt_omqOrder_base_price;
        private TextView txt_omqOrder_delar_price;
        private EditText edt_omqOrder_base_qty;
        private TextView txt_omqOrder_price;
        private TextView txt_omq_available_qty;

        public OrderModuleQuickOrderHolder(@NonNull View itemView) {
            super(itemView);

            txt_omqOrder_name = itemView.findViewById(R.id.txt_omqOrder_name);
            txt_omqOrder_desc = itemView.findViewById(R.id.txt_omqOrder_desc);
            txt_omqOrder_base_price = itemView.findViewById(R.id.txt_omqOrder_base_price);
            txt_omqOrder_delar_price = itemView.findViewById(R.id.txt_omqOrder_delar_price);
            edt_omqOrder_base_qty = itemView.findViewById(R.id.edt_omqOrder_base_qty);
            txt_omqOrder_price = itemView.findViewById(R.id.txt_omqOrder_price);
            txt_omq_available_qty = itemView.findViewById(R.id.txt_omq_available_qty);

            // Parsed once per holder with Smart.GetGSON into a Data array; a null parse result
            // leaves the list empty, and configuration is then skipped.
            String ConfigurationString = new SharedPrefManager(mContext).GetSPDataString("SP_ORDER_MODULE_CONFIGURATION", "");
            if (!Smart.isStringNullOrEmpty(ConfigurationString)) {

                ArrayList<FormConfigurationEntity.Data> mproductListConfig = new ArrayList<>();
                FormConfigurationEntity.Data[] caste = Smart.GetGSON().fromJson(ConfigurationString, FormConfigurationEntity.Data[].class);
                if (caste != null) {
                    mproductListConfig = new ArrayList<>(Arrays.asList(caste));
                }
                if (mproductListConfig.size() > 0) {
                    // The configuration is applied to the card root cv_omqOrder_parent, with false
                    // as the last argument.
                    Smart.ControlsConfiguration(mContext, itemView.findViewById(R.id.cv_omqOrder_parent), mproductListConfig, false);
                }
            }

            edt_omqOrder_base_qty.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    // Clearing the field of a product already ordered reports a quantity of "0".
                    if (s.length() == 0) {
                        notifyCleared();
                        return;
                    }
                    if (s.length() > 0) {

                        if (edt_omqOrder_base_qty.getText().toString().length() > 0) {

                            float DealerPrice;
                            float Qty;
                            try {
                                // Partial text such as "-" or "." fails to parse and the edit is
                                // ignored until more is typed, while "1." parses as 1.0.
                                DealerPrice = Float.parseFloat(txt_omqOrder_delar_price.getText().toString());
                                Qty = Float.parseFloat(edt_omqOrder_base_qty.getText().toString());
                            } catch (NumberFormatException e) {
                                // Partial input such as "-" or "." is not a number yet
                                return;
                            }

                            // Example: with dealer price 50 and the user typing "2", both values
                            // are positive, so the line total from productPricecalculater("2",
                            // offer price) is shown and the listener receives "2".
                            if (DealerPrice > 0 && Qty > 0) {

                                String calculated_price = Smart.productPricecalculater(s.toString(), productList.get(getAdapterPosition()).getOfferprice());
                                txt_omqOrder_price.setText(calculated_price);
                                // Let the listener recalculate price and qty
                                onOrderModuleQuickOrderQtyChangeListener.OnQuickOrderUpdatePriceQty(edt_omqOrder_base_qty.getText().toString(), getAdapterPosition());
                            }else{
                                // Let the listener recalculate price and qty
                                if (Float.parseFloat(edt_omqOrder_base_qty.getText().toString()) > 0){
                                    // Reached when the dealer price is zero or negative but the
                                    // quantity is positive: the listener is told, but the line
                                    // total text is left unchanged.
                                    onOrderModuleQuickOrderQtyChangeListener.OnQuickOrderUpdatePriceQty(edt_omqOrder_base_qty.getText().toString(), getAdapterPosition());
                                } else if (Qty == 0) {
                                    notifyCleared();
                                }

                            }
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }

        private void notifyCleared() {
            // NO_POSITION means the holder has no valid adapter position, for example while it is
            // detached, and the check prevents a list lookup with -1.
            int position = getAdapterPosition();
            // Products with no stored quantity report nothing, so emptying an unused row, or
            // binding it with an empty field, never calls the listener.
            if (position != RecyclerView.NO_POSITION && !Smart.isStringNullOrEmptyOrZero(String.valueOf(productList.get(position).getItemqty()))) {
                // The line total is recomputed for a quantity of "0" before "0" is reported with
                // the current position.
                txt_omqOrder_price.setText(Smart.productPricecalculater("0", productList.get(position).getOfferprice()));
                onOrderModuleQuickOrderQtyChangeListener.OnQuickOrderUpdatePriceQty("0", position);
            }
        }

    }

    /**
     * qty is the raw field text, or "0" when the field is cleared. position is the adapter position
     * at the time of the change.
     */
    public interface OnOrderModuleQuickOrderQtyChangeListener {
        void OnQuickOrderUpdatePriceQty(String qty, int position);
    }
}
