/*
 * Shows each quick-order cart line as a row with item name, quantity field and price, and turns
 * quantity changes into calls on the onQuickOrderCartItemClick listener passed to the constructor.
 * onBindViewHolder fills a row from the CounterWiseDetails at its position and, unless the adapter
 * is read-only, wires the plus and minus buttons. The holder constructor wires the quantity
 * field's Done action and applies the order module configuration kept in shared preferences. The
 * adapter never changes cartProductList itself: it only reports a new quantity or a removal, so
 * any list change and refresh has to come from the caller.
 */
package app.melvavan.effezzientordermodulelibrary.adapter;

import android.content.Context;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.melvavan.effezzientordermodulelibrary.R;
import app.melvavan.effezzientordermodulelibrary.common.SharedPrefManager;
import app.melvavan.effezzientordermodulelibrary.common.SharedPrefManagerSetting;
import app.melvavan.effezzientordermodulelibrary.common.Smart;
import app.melvavan.effezzientordermodulelibrary.entities.FormConfigurationEntity;
import app.melvavan.effezzientordermodulelibrary.entities.OrderModuleCartDataEntity;
import app.melvavan.effezzientordermodulelibrary.entities.OrderModuleNewProductListEntity;

import java.util.ArrayList;
import java.util.Arrays;

public class OrderModuleQuickOrderCartListAdapter extends RecyclerView.Adapter<OrderModuleQuickOrderCartListAdapter.OrderModuleQuickOrderCartHolder> {

    private final Context mContext;
    /**
     * The list is shared with the caller by reference and read by position in bind, in the button
     * clicks and in the Done action, so it must stay in step with the notifications sent to this
     * adapter.
     */
    private final ArrayList<OrderModuleCartDataEntity.Data.CartDetails.CounterWiseDetails> cartProductList;
    private final onQuickOrderCartItemClick onQuickOrderCartItemClick;
    /**
     * When true, bind sets no input type and attaches no plus or minus listeners, so rows only
     * display values; the Done action on the quantity field is still wired in the holder
     * constructor.
     */
    private final boolean is_readOnly;

    public OrderModuleQuickOrderCartListAdapter(Context mContext, ArrayList<OrderModuleCartDataEntity.Data.CartDetails.CounterWiseDetails> cartProductList, OrderModuleQuickOrderCartListAdapter.onQuickOrderCartItemClick onQuickOrderCartItemClick,boolean is_readOnly) {
        this.mContext = mContext;
        this.cartProductList = cartProductList;
        this.onQuickOrderCartItemClick = onQuickOrderCartItemClick;
        this.is_readOnly=is_readOnly;

    }

    @NonNull
    @Override
    public OrderModuleQuickOrderCartHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.card_quick_order_cart_product, parent, false);
        return new OrderModuleQuickOrderCartHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderModuleQuickOrderCartListAdapter.OrderModuleQuickOrderCartHolder holder, int position) {
        // An empty list binds nothing; getItemCount returns 0 in that case, so this mostly guards
        // against the list being cleared between the count and the bind.
        if (cartProductList.size() > 0) {
            // Marks each bound holder as not recyclable, so RecyclerView inflates fresh rows
            // instead of rebinding old ones, and the listeners set below stay tied to this
            // position.
            holder.setIsRecyclable(false);
            OrderModuleCartDataEntity.Data.CartDetails.CounterWiseDetails productData = cartProductList.get(position);
            if (productData != null) {
                // Any exception while binding, such as missing product details, is printed and
                // leaves the row only partly filled instead of crashing the list.
                try {
                    OrderModuleNewProductListEntity.Data productDetails = productData.getProductDetails();

                    holder.txt_omcart_name.setText(productDetails.getItemname());
                    holder.edt_omcart_qty_value.setText(String.valueOf(productData.getQuantity()));

                    // A catalogue item with catalogue details whose single-piece price is null,
                    // empty or zero shows a blank total; every other item shows its selling price.
                    if (productDetails.isIscatalogue() && productDetails.getCataloguedetail() != null && Smart.isStringNullOrEmptyOrZero(String.valueOf(productDetails.getCataloguedetail().getSinglepcsprice()))) {
                        holder.txt_omcart_total_amount.setText("");
                    } else {
                        // The selling price plus "/-" fills the R.string.rs format, for example a
                        // price of 250.0 gives the argument "250.0/-".
                        holder.txt_omcart_total_amount.setText(String.format(mContext.getResources().getString(R.string.rs), (productData.getSellingPrice() + "/-")));
                    }

                    if (!is_readOnly) {
                        // The setting is written as "Double" just before it is read back, so the
                        // check that follows applies the decimal, signed input type.
                        new SharedPrefManagerSetting(mContext).SetSPDataString("SP_QUICK_ORDER_QTY_TYPE", "Double");
                        if (new SharedPrefManagerSetting(mContext).GetSPDataString("SP_QUICK_ORDER_QTY_TYPE", "").equalsIgnoreCase("Double")) {
                            holder.edt_omcart_qty_value.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
                        } else {
                            holder.edt_omcart_qty_value.setInputType(InputType.TYPE_CLASS_NUMBER);
                        }

                        holder.iv_omcart_qty_plus.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                new SharedPrefManagerSetting(mContext).SetSPDataString("SP_QUICK_ORDER_QTY_TYPE", "Double");
                                if (new SharedPrefManagerSetting(mContext).GetSPDataString("SP_QUICK_ORDER_QTY_TYPE", "").equalsIgnoreCase("Double")) {
                                    // Adds one to the stored quantity, for example 2.5 becomes
                                    // 3.5, and sends it with the design count, converted to double
                                    // through its string form; the row text is not changed here.
                                    double qty = productData.getQuantity() + 1;
                                    onQuickOrderCartItemClick.onQuickOrderCartModifiedQty(qty, Double.parseDouble(String.valueOf(cartProductList.get(position).getTotalNoOfDesign())), productData);
                                } else {
                                    int qty = (int) productData.getQuantity() + 1;
                                    onQuickOrderCartItemClick.onQuickOrderCartModifiedQty(qty, Double.parseDouble(String.valueOf(cartProductList.get(position).getTotalNoOfDesign())), productData);
                                }
                            }
                        });
                        holder.iv_omcart_qty_minus.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                new SharedPrefManagerSetting(mContext).SetSPDataString("SP_QUICK_ORDER_QTY_TYPE", "Double");
                                if (new SharedPrefManagerSetting(mContext).GetSPDataString("SP_QUICK_ORDER_QTY_TYPE", "").equalsIgnoreCase("Double")) {
                                    double qty = productData.getQuantity() - 1;
                                    // Any result below 1 removes the line instead of sending a
                                    // quantity, for example 1.5 becomes 0.5 and triggers
                                    // onQuickOrderCartRemoveProduct, while 2 becomes 1 and is sent
                                    // as the new quantity.
                                    if (qty < 1) {
                                        onQuickOrderCartItemClick.onQuickOrderCartRemoveProduct(productData, position);
                                    } else {
                                        onQuickOrderCartItemClick.onQuickOrderCartModifiedQty(qty, Double.parseDouble(String.valueOf(cartProductList.get(position).getTotalNoOfDesign())), productData);
                                    }
                                } else {
                                    // The cast truncates before subtracting, so a quantity of 2.7
                                    // becomes 2 - 1 = 1 and is sent as 1.
                                    int qty = (int) productData.getQuantity() - 1;
                                    if (qty < 1) {
                                        onQuickOrderCartItemClick.onQuickOrderCartRemoveProduct(productData, position);
                                    } else {
                                        onQuickOrderCartItemClick.onQuickOrderCartModifiedQty(qty, Double.parseDouble(String.valueOf(cartProductList.get(position).getTotalNoOfDesign())), productData);
                                    }
                                }
                            }
                        });

                    } else {
                        // Read-only rows only refresh the displayed quantity.
                        holder.edt_omcart_qty_value.setText(String.valueOf(productData.getQuantity()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return cartProductList.size();
    }

    public class OrderModuleQuickOrderCartHolder extends RecyclerView.ViewHolder {
        private ConstraintLayout cl_omcart_quick_order;
        private TextView txt_omcart_name, txt_omcart_total_amount;
        private ImageView iv_omcart_qty_minus, iv_omcart_qty_plus;
        private EditText edt_omcart_qty_value;
        private TextView txt_omcart_qty_value;

        public OrderModuleQuickOrderCartHolder(@NonNull View itemView) {
            super(itemView);
            cl_omcart_quick_order = itemView.findViewById(R.id.cl_omcart_quick_order);
            txt_omcart_name = itemView.findViewById(R.id.txt_omcart_name);
            txt_omcart_total_amount = itemView.findViewById(R.id.txt_omcart_total_amount);
            iv_omcart_qty_minus = itemView.findViewById(R.id.iv_omcart_qty_minus);
            iv_omcart_qty_plus = itemView.findViewById(R.id.iv_omcart_qty_plus);
            edt_omcart_qty_value = itemView.findViewById(R.id.edt_omcart_qty_value);

            // Each new holder reads the configuration JSON, parses it with Gson into
            // FormConfigurationEntity.Data items and passes them with the row's cv_omqcart_parent
            // view to Smart.ControlsConfiguration. An empty string or a null or empty parse result
            // skips this step.
            String order_module_configuration = new SharedPrefManager(mContext).GetSPDataString("SP_ORDER_MODULE_CONFIGURATION", "");
            if (!Smart.isStringNullOrEmpty(order_module_configuration)) {
                FormConfigurationEntity.Data[] fieldConfigurationList = Smart.GetGSON().fromJson(order_module_configuration, FormConfigurationEntity.Data[].class);
                ArrayList<FormConfigurationEntity.Data> ordermoduleConfiguration = new ArrayList<>();
                if (fieldConfigurationList != null) {
                    ordermoduleConfiguration = new ArrayList<FormConfigurationEntity.Data>(Arrays.asList(fieldConfigurationList));
                }
                if (ordermoduleConfiguration.size() > 0) {
                    Smart.ControlsConfiguration(mContext, itemView.findViewById(R.id.cv_omqcart_parent), ordermoduleConfiguration, false);
                }
            }
            // Shows the cursor once a touch is released; returning false lets the EditText still
            // handle the touch itself, so focus and the keyboard work as usual.
            edt_omcart_qty_value.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        edt_omcart_qty_value.setCursorVisible(true);
                    }
                    return false;
                }
            });
            // Only the keyboard's Done action is handled, and it uses the holder's current adapter
            // position, not the position from bind.
            edt_omcart_qty_value.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        OrderModuleCartDataEntity.Data.CartDetails.CounterWiseDetails productData = cartProductList.get(getAdapterPosition());
                        // Only the exact text "0" removes the line. Other non-blank text is parsed
                        // as a double and sent as the new quantity, so "0.0" is sent as quantity
                        // 0. Blank text is ignored but the action is still consumed.
                        if (v.getText().toString().equals("0")) {
                            onQuickOrderCartItemClick.onQuickOrderCartRemoveProduct(productData, getAdapterPosition());
                        } else if (!v.getText().toString().trim().isEmpty()) {
                            onQuickOrderCartItemClick.onQuickOrderCartModifiedQty(Double.parseDouble(v.getText().toString()), Double.parseDouble(String.valueOf(cartProductList.get(getAdapterPosition()).getTotalNoOfDesign())), productData);
                        }
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Callbacks for the cart row. The adapter calls onQuickOrderCartRemoveProduct when a quantity
     * would drop below 1 or "0" is entered, and calls onQuickOrderCartModifiedQty with the new
     * quantity and the line's design count.
     */
    public interface onQuickOrderCartItemClick {
        void onQuickOrderCartItemClick(OrderModuleNewProductListEntity.Data productData, OrderModuleCartDataEntity.Data.CartDetails.CounterWiseDetails counterWiseDetails, int position);
        void onQuickOrderCartRemoveProduct(OrderModuleCartDataEntity.Data.CartDetails.CounterWiseDetails counterWiseDetails, int position);
        void onQuickOrderCartModifiedQty(double finalQty, double totalNoOfDesign, OrderModuleCartDataEntity.Data.CartDetails.CounterWiseDetails counterWiseDetails);
    }

}
