/*
 * Shows a bottom-sheet form that adds one product to the cart or updates an existing cart line,
 * and recomputes amounts as the user edits price, quantity, single-piece quantity and discount.
 * newInstance packs the product, the optional cart line, the specifications and the tax flag into
 * arguments. setupDialog then inflates the layout, reads the arguments, binds the views and fills
 * them, in that order, because each step uses fields the step before it set. The quantity,
 * single-piece quantity, price and discount watchers all end in calculateDiscount, which writes
 * the final unit price and the totals. The buy button validates the form and posts the cart
 * request; OnResponse receives the reply and calls the shared done callback, while a second button
 * fetches last selling prices.
 */
package app.melvavan.effezzientordermodulelibrary.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.DialogFragment;

import app.melvavan.effezzientordermodulelibrary.R;
import app.melvavan.effezzientordermodulelibrary.common.LogUtils;
import app.melvavan.effezzientordermodulelibrary.common.SharedPrefManager;
import app.melvavan.effezzientordermodulelibrary.common.Smart;
import app.melvavan.effezzientordermodulelibrary.common.WebService;
import app.melvavan.effezzientordermodulelibrary.controls.CustomToast;
import app.melvavan.effezzientordermodulelibrary.controls.EditboxInputFilterMinMax;
import app.melvavan.effezzientordermodulelibrary.controls.spinnerview.NiceSpinner;
import app.melvavan.effezzientordermodulelibrary.entities.LastSellingPriceEntity;
import app.melvavan.effezzientordermodulelibrary.entities.OrderModuleAddToCartRequestEntity;
import app.melvavan.effezzientordermodulelibrary.entities.OrderModuleCartCountEntity;
import app.melvavan.effezzientordermodulelibrary.entities.OrderModuleCartDataEntity;
import app.melvavan.effezzientordermodulelibrary.entities.OrderModuleNewProductListEntity;
import app.melvavan.effezzientordermodulelibrary.entities.OrderModuleSpecificationListEntity;
import app.melvavan.effezzientordermodulelibrary.fragments.LastSellingPriceFragment;
import app.melvavan.effezzientordermodulelibrary.interfaces.Constants;
import app.melvavan.effezzientordermodulelibrary.interfaces.WebAPIConstants;
import app.melvavan.effezzientordermodulelibrary.interfaces.WebURLCode;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Implements WebService.WSResponse so that the add-to-cart request sent through
 * WebService.FetchDataProgressDialog reports back through OnResponse. Implements
 * View.OnClickListener for the close icon.
 */
public class QuickBuyNewDialog extends BottomSheetDialogFragment implements WebService.WSResponse, View.OnClickListener {
    static final String TAG = QuickBuyNewDialog.class.getSimpleName();
    /**
     * Static, so one listener is shared by every instance and outlives a single dialog.
     * setOnDoneOnClick sets it, onDestroy clears it except during a configuration change, and it
     * is called after a successful add and when the close icon is tapped.
     */
    private static OnDoneDialogClick mOnDoneDialogClick;
    private Button mbtnBuy, btnClearAll,btnProductLastPrice;
    private EditText mtvPrice, metQty,edt_total_amt, edt_final_amt, discount_Value, metDiscPer,edtSinglePcs_price,edtSinglePcs_qty,edtFinal_price;
    private ImageView fcadi_ivAssetImage, iv_close_dialog;
    /**
     * Required: initViews and setViewsdata read it without a null check, so the product argument
     * must always be supplied.
     */
    private OrderModuleNewProductListEntity.Data productData;
    /**
     * Null for a new item, which switches the form to add mode. When set, the form starts from
     * this cart line and AddToBag sends its cart detail id, which makes the request an update.
     */
    private OrderModuleCartDataEntity.Data.CartDetails.CounterWiseDetails cartData;
    private SharedPrefManager spm;
    private TextView txt_cart_item_count, tvTotal,txt_product_name,txt_final_amt_title;
    /**
     * Cart count cached from SP_BADGE_COUNTER_CART and shown by setupBadge.
     */
    int badge_counter;
    private String UserId, CompanyId, DistributorCustomerId,CustomerId;
    int counterId;
    private NiceSpinner discount_Type;
    /**
     * Only changes the wording of the total-amount title; no calculation reads it.
     */
    private boolean priceinclusivetax;
    private TextInputLayout txt_input_dis_value, txt_input_txable_amt,txt_input_price,txt_input_amt, txt_input_singlePcs_price,txt_input_singlePcs_qty,txt_input_final_price;
    private LinearLayout ll_total_amt;
    /**
     * AddToBag iterates it without a null check, turning each entry into one product variant of
     * the request.
     */
    private ArrayList<OrderModuleSpecificationListEntity.Data> specificationList;
    ProgressDialog progressDialog;
    /**
     * type "CO" hides the discount and single-piece fields in initViews.
     */
    private String orderType, type;
    /**
     * Kept in fields so code can detach a watcher around its own setText calls and reattach it
     * afterwards, which stops the watchers from triggering each other.
     */
    private TextWatcher priceTextWatcher, singlePcsQtyTextWatcher, dicountValueTextWatcher;

    /**
     * Stores everything in the argument Bundle rather than in fields, so the values come back when
     * the system recreates the fragment. counterWiseDetails may be null for a new item;
     * getBudleArguments then leaves cartData null.
     */
    public static QuickBuyNewDialog newInstance(OrderModuleNewProductListEntity.Data productListEntity,
                                                OrderModuleCartDataEntity.Data.CartDetails.CounterWiseDetails counterWiseDetails, ArrayList<OrderModuleSpecificationListEntity.Data> specificationListEntities, boolean priceinclusivetax) {
        QuickBuyNewDialog fragment = new QuickBuyNewDialog();
        Bundle args = new Bundle();
        args.putSerializable(Constants.PRODUCTDETAIL, productListEntity);
        args.putSerializable(Constants.CARTDETAIL, counterWiseDetails);
        args.putSerializable(Constants.SPECIFICATIONDATA, specificationListEntities);
        args.putBoolean(Constants.PRICEINCLUSIVETAX, priceinclusivetax);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set in onCreate, before the dialog is built, for the scrollable
        // bottom-sheet theme to apply.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogScrollableTheme);
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View contentView = View.inflate(getContext(), R.layout.dialog_new_quickbuy_layout, null);
        dialog.setContentView(contentView);
        getBudleArguments();
        initViews(contentView);
        setViewsdata();
    }

    /**
     * Reads the arguments back. The cart detail is assigned only when present, so cartData stays
     * null in add mode. The specification list is cast unchecked from the serialized value.
     */
    private void getBudleArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            productData = (OrderModuleNewProductListEntity.Data) bundle.getSerializable(Constants.PRODUCTDETAIL);
            priceinclusivetax = bundle.getBoolean(Constants.PRICEINCLUSIVETAX);
            if (bundle.getSerializable(Constants.CARTDETAIL) != null) {
                cartData = (OrderModuleCartDataEntity.Data.CartDetails.CounterWiseDetails) bundle.getSerializable(Constants.CARTDETAIL);
            }
            specificationList = (ArrayList<OrderModuleSpecificationListEntity.Data>) bundle.getSerializable(Constants.SPECIFICATIONDATA);
        }
    }

    /**
     * Loads the session values from SharedPrefManager, binds every view, then sets the title text
     * and the visibility of the optional fields.
     */
    private void initViews(View view) {
        spm = new SharedPrefManager(getContext());
        UserId = spm.GetSPDataString("SP_UserID", "");
        CompanyId = spm.GetSPDataString("SP_CompanyID", "");
        DistributorCustomerId = spm.GetSPDataString("SP_DISTRIBUTOR_CUSTOMER_ID", "");
        // The last price is asked for the customer the order is taken for.
        CustomerId = DistributorCustomerId;
        counterId = spm.GetSPDataInt("SP_COUNTER_ID", 0);
        orderType = spm.GetSPDataString("SP_ORDER_TYPE","");
        type = spm.GetSPDataString("SP_TYPE","");
        discount_Type = view.findViewById(R.id.dq_discount_type);
        mbtnBuy = view.findViewById(R.id.dq_btnBuy);
        btnClearAll = view.findViewById(R.id.dq_btnClear_All);
        mtvPrice = view.findViewById(R.id.dq_etPrice);
        discount_Value = view.findViewById(R.id.dq_discount_value);
        txt_input_dis_value = view.findViewById(R.id.txt_input_dis_value);
        txt_input_txable_amt = view.findViewById(R.id.txt_input_txable_amt);
        txt_input_price = view.findViewById(R.id.txt_input_price);
        txt_input_amt = view.findViewById(R.id.txt_input_amt);
        txt_final_amt_title = view.findViewById(R.id.txt_final_amt_title);
        txt_input_singlePcs_price = view.findViewById(R.id.txt_input_singlePcs_price);
        txt_input_singlePcs_qty = view.findViewById(R.id.txt_input_singlePcs_qty);
        txt_input_final_price = view.findViewById(R.id.txt_input_final_price);
        txt_product_name = view.findViewById(R.id.dq_txt_product_name);
        edt_total_amt = view.findViewById(R.id.dq_etAmt);
        edt_final_amt = view.findViewById(R.id.dq_etTaxable_amount);
        edtSinglePcs_price = view.findViewById(R.id.dq_etSinglePcs_price);
        edtSinglePcs_qty = view.findViewById(R.id.dq_etSinglePcs_qty);
        edtFinal_price = view.findViewById(R.id.dq_etFinal_price);
        metQty = view.findViewById(R.id.dq_etQty);
        fcadi_ivAssetImage = view.findViewById(R.id.fcadi_ivAssetImage);
        iv_close_dialog = view.findViewById(R.id.iv_close_dialog);
        tvTotal = view.findViewById(R.id.dq_tvTotal);
        btnProductLastPrice = view.findViewById(R.id.dq_btnProductLastPrice);
        ll_total_amt = view.findViewById(R.id.ll_total_amt);
        if(priceinclusivetax){
            txt_final_amt_title.setText(getString(R.string.total_amt)+"\n( "+getString(R.string.price_inclusive_tax)+" )");
        }else{
            txt_final_amt_title.setText(getString(R.string.total_amt)+"\n( "+getString(R.string.price_exclusive_tax)+" )");
        }
        // The last-price request sends CustomerId as clientid, so the button is hidden when there
        // is no customer to ask about.
        if(TextUtils.isEmpty(CustomerId)){
            btnProductLastPrice.setVisibility(View.GONE);
        }
        iv_close_dialog.setOnClickListener(this);
        // The clear-all button is always hidden here.
        btnClearAll.setVisibility(View.GONE);
        // Single-piece price and quantity apply only to products that carry catalogue detail.
        if (productData.getCataloguedetail() != null) {
            txt_input_singlePcs_price.setVisibility(View.VISIBLE);
            txt_input_singlePcs_qty.setVisibility(View.VISIBLE);
        } else {
            txt_input_singlePcs_price.setVisibility(View.GONE);
            txt_input_singlePcs_qty.setVisibility(View.GONE);
        }
        // Runs after the catalogue check, so for type "CO" the single-piece fields stay hidden
        // even for catalogue products, and the discount fields are hidden as well.
        if(type.equalsIgnoreCase("CO")){
            discount_Type.setVisibility(View.GONE);
            txt_input_dis_value.setVisibility(View.GONE);
            txt_input_txable_amt.setVisibility(View.GONE);

            txt_input_singlePcs_price.setVisibility(View.GONE);
            txt_input_singlePcs_qty.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the form, either from the cart line in edit mode or from the product defaults in add
     * mode. After that it attaches the watchers and the button handlers.
     */
    private void setViewsdata() {
        List<String> dataset = new ArrayList<>();
        dataset.add(getString(R.string.percentage));
        dataset.add(getString(R.string.amount));
        discount_Type.attachDataSource(dataset);
        // Spinner index 0 is a percentage and index 1 is an amount. Switching clears the value and
        // swaps the input range: 0 to 99.99 for a percentage, and for an amount up to the total
        // amount minus 0.01, e.g. a total of 500 allows 499.99. parseDouble needs numeric text in
        // the total field.
        discount_Type.addOnItemClickListener((parent, view, position, id) -> {
            if (position == 0) {
                discount_Value.setText("");
                discount_Value.setFilters(new InputFilter[]{new EditboxInputFilterMinMax(0.0, 99.99, 2)});
            } else {
                discount_Value.setText("");
                discount_Value.setFilters(new InputFilter[]{new EditboxInputFilterMinMax(0.0, Double.parseDouble(edt_total_amt.getText().toString()) - 0.01, 2)});
            }
        });

        if (productData != null) {
            // The offer price is the default. The edit-mode branches below may overwrite it.
            mtvPrice.setText(String.valueOf(productData.getOfferprice()));
            txt_product_name.setText(productData.getItemname());
            // Edit mode: restore quantity, amounts and the single-piece quantity from the saved
            // cart line.
            if (cartData != null) {
                mbtnBuy.setText(getResources().getString(R.string.update_cart));

                metQty.setText(String.valueOf(cartData.getQuantity()));
                edt_final_amt.setText(String.valueOf(cartData.getTaxableAmount()));
                tvTotal.setText(String.valueOf(cartData.getTaxableAmount()));
                edt_total_amt.setText(String.valueOf(cartData.getTotalAmount()));
                edtSinglePcs_qty.setText(String.valueOf(cartData.getTotalNoOfDesign()));
                // Smart.noOfDesignCalculater derives the single-piece count expected for the cart
                // quantity. If the saved design total equals it, the line was saved as whole
                // catalogues, so the selling price is the catalogue price. Otherwise the selling
                // price is the per-piece price.
                if (cartData.productDetails.getCataloguedetail() != null) {
                    Double cartSinglePcsQty = Double.parseDouble(Smart.noOfDesignCalculater(new BigDecimal(cartData.getQuantity()), cartData.productDetails.getCataloguedetail().getNoofdesigns()));
                    if (cartData.getTotalNoOfDesign().compareTo(new BigDecimal(cartSinglePcsQty)) == 0) {
                        mtvPrice.setText(String.valueOf(cartData.getSellingPrice()));
                        edtSinglePcs_price.setText(String.valueOf(cartData.getSinglePieceRate()));

                    } else {
                        edtSinglePcs_price.setText(String.valueOf(cartData.getSellingPrice()));
                        mtvPrice.setText(String.valueOf(cartData.getFullCatalogRate()));
                    }
                }
                // Runs after the catalogue block, so the order-flow setting decides the final
                // values. NORMAL shows the selling price and quantity and locks the single-piece
                // quantity. Any other flow shows the full catalogue rate and quantity as the main
                // fields, puts the per-piece price and quantity in the single-piece fields, and
                // lets the single-piece quantity be edited.
                if(new SharedPrefManager(getActivity()).GetSPDataString("SP_ORDER_FLOW","NORMAL").equalsIgnoreCase("NORMAL")) {
                    mtvPrice.setText(String.valueOf(cartData.getSellingPrice()));
                    metQty.setText(String.valueOf(cartData.getQuantity()));
                    edtSinglePcs_qty.setEnabled(false);
                }else{
                    mtvPrice.setText(String.valueOf(cartData.getFullCatalogRate()));
                    metQty.setText(String.valueOf(cartData.getFullCatalogQty()));
                    edtSinglePcs_price.setText(String.valueOf(cartData.getSellingPrice()));
                    edtSinglePcs_qty.setText(String.valueOf(cartData.getQuantity()));
                    edtSinglePcs_qty.setEnabled(true);
                }
                // A saved discount amount takes precedence over a saved percentage. Each is tested
                // on its string form, so a zero value counts as no discount.
                if (!Smart.isStringNullOrEmptyOrZero(String.valueOf(cartData.getDiscountAmount()))) {
                    discount_Type.setSelectedIndex(1);
                    discount_Value.setText(String.valueOf(cartData.getDiscountAmount()));
                    discount_Value.setFilters(new InputFilter[]{new EditboxInputFilterMinMax(0.0, 99.99, 2)});
                } else if (!Smart.isStringNullOrEmptyOrZero(String.valueOf(cartData.getDiscountPerc()))) {
                    discount_Type.setSelectedIndex(0);
                    discount_Value.setText(String.valueOf(cartData.getDiscountPerc()));
                    discount_Value.setFilters(new InputFilter[]{new EditboxInputFilterMinMax(0.0, Double.parseDouble(edt_total_amt.getText().toString()) - 0.01, 2)});
                }
                // The watchers are attached only later in this method, so none of the setText
                // calls above recalculated anything. This explicit call derives the final unit
                // price and totals from the restored values.
                calculateDiscount(discount_Value.getText().toString());

            } else {
                // Add mode starts at a quantity of 1.
                mbtnBuy.setText(getResources().getString(R.string.add_to_cart));
                metQty.setText("1");
                // Derives the single-piece count for one catalogue. The single-piece price can be
                // edited only when the catalogue supplies one.
                if (productData.getCataloguedetail() != null) {
                    edtSinglePcs_qty.setText(Smart.noOfDesignCalculater(new BigDecimal(metQty.getText().toString()), productData.getCataloguedetail().getNoofdesigns()));
                    if (productData.getCataloguedetail().getSinglepcsprice() != null) {
                        edtSinglePcs_price.setText(productData.getCataloguedetail().getSinglepcsprice());
                        edtSinglePcs_price.setEnabled(true);
                    }else{
                        edtSinglePcs_price.setEnabled(false);
                    }
                }
                // Seeds the final unit price. Outside the NORMAL flow, catalogue products start
                // from the catalogue's single-piece price.
                if (productData.isIscatalogue()) {
                    if (new SharedPrefManager(getActivity()).GetSPDataString("SP_ORDER_FLOW","NORMAL").equalsIgnoreCase("NORMAL")) {
                        edtFinal_price.setText(mtvPrice.getText().toString());
                        edtSinglePcs_qty.setEnabled(false);
                    }else{
                        edtFinal_price.setText(productData.getCataloguedetail().getSinglepcsprice());
                        edtSinglePcs_qty.setEnabled(true);
                    }
                }else{
                    edtFinal_price.setText(mtvPrice.getText().toString());
                }
                // Seeds the taxable amount, the shown total and the total amount from quantity and
                // price through Smart.productPricecalculater. All three are set to 0 when either
                // input is empty or zero.
                if (!Smart.isStringNullOrEmptyOrZero(mtvPrice.getText().toString()) && !Smart.isStringNullOrEmptyOrZero(metQty.getText().toString())) {
                    edt_final_amt.setText(Smart.productPricecalculater(metQty.getText().toString(), new BigDecimal(mtvPrice.getText().toString())));
                    tvTotal.setText(Smart.productPricecalculater(metQty.getText().toString(), new BigDecimal(mtvPrice.getText().toString())) + "/-");
                    edt_total_amt.setText(Smart.productPricecalculater(metQty.getText().toString(), new BigDecimal(mtvPrice.getText().toString())));
                } else {
                    edt_final_amt.setText("0");
                    tvTotal.setText("0 /-");
                    edt_total_amt.setText("0");
                }

            }
            // Loads the cover image with Glide, shows the no-image drawable while loading or on
            // error, and caches both source and resized data on disk.
            Glide.with(getContext()).load(productData.getCoverimage())
                    .apply(new RequestOptions().placeholder(R.drawable.ic_no_image_available)
                            .error(R.drawable.ic_no_image_available)
                            .diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(fcadi_ivAssetImage);
        }
        // Keeps the product's offer price as a tag on the price field under the cart_unit_price
        // key.
        mtvPrice.setTag(R.string.cart_unit_price,productData.getOfferprice());
        // Quantity watcher. Empty quantity is read as 0, and an empty price or a lone "." is read
        // as 0, so that BigDecimal does not throw. A positive quantity recomputes all three totals
        // and the single-piece quantity, then calculateDiscount overwrites the taxable amount and
        // the shown total with the discounted values.
        metQty.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                String count = s.toString().trim();
                if (count.length() == 0) {
                    count = "0";
                }
                String price = mtvPrice.getText().toString();
                if (price.length() == 0 || price.equals(".")) {
                    price = "0";
                }
                if (Double.parseDouble(count) > 0) {
                    edt_total_amt.setText(Smart.productPricecalculater(count, new BigDecimal(price)));
                    edt_final_amt.setText(Smart.productPricecalculater(count, new BigDecimal(price)));
                    tvTotal.setText(Smart.productPricecalculater(count, new BigDecimal(price)) + "/-");
                    if(productData.getCataloguedetail() != null){
                        // update the single piece quantity without triggering its own watcher
                        edtSinglePcs_qty.removeTextChangedListener(singlePcsQtyTextWatcher);
                        // Reads the field again instead of the trimmed count, so the single-piece
                        // quantity is derived from the raw quantity text.
                        edtSinglePcs_qty.setText(Smart.noOfDesignCalculater(new BigDecimal(metQty.getText().toString()), productData.getCataloguedetail().getNoofdesigns()));
                        edtSinglePcs_qty.addTextChangedListener(singlePcsQtyTextWatcher);
                    }
                    calculateDiscount(discount_Value.getText().toString());
                } else {
                    // A zero quantity zeroes every total. The single-piece quantity is reset with
                    // its watcher detached, so the reset does not recompute anything.
                    edt_final_amt.setText("0");
                    edt_total_amt.setText("0");
                    tvTotal.setText("0/-");
                    edtSinglePcs_qty.removeTextChangedListener(singlePcsQtyTextWatcher);
                    edtSinglePcs_qty.setText("0");
                    edtSinglePcs_qty.addTextChangedListener(singlePcsQtyTextWatcher);
                }
            }
        });
        // Single-piece quantity watcher. It acts only on a positive, non-empty value, pricing it
        // with the single-piece price (empty or zero price counts as 0). Clearing the field leaves
        // the totals as they were.
        singlePcsQtyTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                String count = s.toString().trim();
                if (!Smart.isStringNullOrEmptyOrZero(count)) {
                    if(Double.parseDouble(count) > 0) {
                        String price = edtSinglePcs_price.getText().toString();
                        if (Smart.isStringNullOrEmptyOrZero(price)) {
                            price = "0";
                        }
                        edt_total_amt.setText(Smart.productPricecalculater(count, new BigDecimal(price)));
                        edt_final_amt.setText(Smart.productPricecalculater(count, new BigDecimal(price)));
                        tvTotal.setText(Smart.productPricecalculater(count, new BigDecimal(price)) + "/-");
                        calculateDiscount(discount_Value.getText().toString());
                    }
                }
            }
        };
        // Price watcher. It strips the rupee symbol string before parsing, and treats empty or "."
        // as 0. In the positive branch it does not write the taxable amount itself;
        // calculateDiscount does.
        priceTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String price = s.toString().replace(getString(R.string.rs), "").trim();
                if (price.length() == 0 || price.equals(".")) {
                    price = "0";
                }
                String count = metQty.getText().toString();
                if (count.length() == 0) {
                    count = "0";
                }
                if (Double.parseDouble(price) > 0) {
                    edt_total_amt.setText(Smart.productPricecalculater(count, new BigDecimal(price)));
                    tvTotal.setText(Smart.productPricecalculater(count, new BigDecimal(price)) + "/-");
                    calculateDiscount(discount_Value.getText().toString());
                } else {
                    edt_total_amt.setText("0");
                    edt_final_amt.setText("0");
                    tvTotal.setText("0/-");
                }
                if (price.length() == 0) {
                    mtvPrice.setText("0");
                }
            }
        };
        // Recalculates in onTextChanged with the new trimmed text, so every keystroke in the
        // discount field updates the final price and totals.
        dicountValueTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                calculateDiscount(s.toString().trim());
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        // Attached only after the initial values are in place, so filling the form does not fire
        // these watchers.
        edtSinglePcs_qty.addTextChangedListener(singlePcsQtyTextWatcher);
        mtvPrice.addTextChangedListener(priceTextWatcher);
        discount_Value.addTextChangedListener(dicountValueTextWatcher);

        // The cart request is sent only when Validate accepts the form.
        mbtnBuy.setOnClickListener(v -> {
            String counts = metQty.getText().toString().trim();
            if (Validate()) {
                AddToBag();
            }
        });

        // Builds the last-selling-price query from the session ids, the customer, the product, a
        // fixed month duration of "10" and the preferred rate history type (default
        // "othercustomer"). A progress dialog that cannot be cancelled blocks input until a reply
        // or failure dismisses it.
        btnProductLastPrice.setOnClickListener(v -> {
            SharedPrefManager spm = new SharedPrefManager(getActivity());
            Map<String, String> map = new HashMap<>();
            map.put("personid", spm.GetSPDataString("SP_UserID", ""));
            map.put("companyid", spm.GetSPDataString("SP_CompanyID", ""));
            map.put("clientid", CustomerId);
            map.put("productid", String.valueOf(productData.getItemid()));
            map.put("monthduration", "10");
            map.put("rateHistoryType", new SharedPrefManager(getActivity()).GetSPDataString("SP_RATE_HISTORY_TYPE","othercustomer"));
            JSONObject jsonObject = new JSONObject(map);
            RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Fetching Data...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            LogUtils.printVerbose(TAG, WebService.BodyToString(body));
            try {
                // The response handler moves its UI work onto the main thread with runOnUiThread
                // before showing results.
                WebService.post(WebAPIConstants.MAIN_URL + "GetLastSellingPrice/GetLastPrice/DeviceType=Android", body, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.isSuccessful()) {
                            // The body can be read only once, so it is kept in a string for
                            // logging and parsing.
                            String responseString = response.body().string();
                            try {
                                if (responseString.length() > 0) {
                                    LogUtils.printVerbose(TAG, "ResponseFromServer--" + responseString);
                                    Gson gson = Smart.GetGSON();
                                    LastSellingPriceEntity lastSellingPriceEntity = gson.fromJson(responseString, LastSellingPriceEntity.class);
                                    getActivity().runOnUiThread(() -> {
                                        // On a true statuscode, the returned price rows (arr_data)
                                        // open in a LastSellingPriceFragment. Otherwise the
                                        // server's error message is shown as a toast.
                                        if (lastSellingPriceEntity.statuscode) {
                                            // The list holds only the parsed entity, so get(0) is
                                            // that same entity.
                                            ArrayList<LastSellingPriceEntity> arrayList = new ArrayList<>(Arrays.asList(lastSellingPriceEntity));
                                            new LastSellingPriceFragment().newInstance(arrayList.get(0).arr_data).show(getFragmentManager(), "Bottom Sheet Dialog Fragment");
                                        } else {
                                            CustomToast.makeText(getActivity(), lastSellingPriceEntity.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                        }
                                        progressDialog.dismiss();
                                    });
                                } else {
                                    progressDialog.dismiss();
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                progressDialog.dismiss();
                            }
                        } else {
                            // An unsuccessful reply is closed without reading its body, and only
                            // the progress dialog is dismissed.
                            response.close();
                            getActivity().runOnUiThread(() -> progressDialog.dismiss());
                        }
                    }
                });
            } catch (Exception ignored) {
                ignored.printStackTrace();
                getActivity().runOnUiThread(() -> progressDialog.dismiss());
            }

        });

    }

    /**
     * Chooses where price and quantity come from. For catalogue products outside the NORMAL flow
     * it uses the single-piece fields, with empty or zero read as "0.0"; otherwise it uses the
     * main price and quantity. It then writes the discounted unit price, the taxable amount and
     * the shown total. When price or quantity is empty or zero, the three fields are left as they
     * were.
     */
    private void calculateDiscount(String value) {
        String price = "";
        String qty = "";
        if (productData.isIscatalogue()) {
            if (new SharedPrefManager(getActivity()).GetSPDataString("SP_ORDER_FLOW", "NORMAL").equalsIgnoreCase("NORMAL")) {
                price = mtvPrice.getText().toString();
                qty = metQty.getText().toString();
            } else {
                if (Smart.isStringNullOrEmptyOrZero(edtSinglePcs_price.getText().toString())) {
                    price = "0.0";
                } else {
                    price = edtSinglePcs_price.getText().toString();
                }
                if (Smart.isStringNullOrEmptyOrZero(edtSinglePcs_qty.getText().toString())) {
                    qty = "0.0";
                } else {
                    qty = edtSinglePcs_qty.getText().toString();
                }
            }
        } else {
            price = mtvPrice.getText().toString();
            qty = metQty.getText().toString();
        }
        // A lone "." is read as 0 so that BigDecimal can parse it.
        if (price.equals(".")) {
            price = "0";
        }
        // The input range is set again on every recalculation, so the limit follows the current
        // price and discount type.
        if (discount_Type.getSelectedIndex() == 0) {
            discount_Value.setFilters(new InputFilter[]{new EditboxInputFilterMinMax(0.0, 99.99, 2)});
            if (value.length() > 0 && !Smart.isStringNullOrEmptyOrZero(qty) && !Smart.isStringNullOrEmptyOrZero(price)) {
                // Percentage branch: Smart.totalPriceAfterDiscountCalculater gives the discounted
                // unit price, which is then scaled by the quantity for the totals. With no
                // discount entered, the undiscounted price is used.
                String finalPrice = Smart.totalPriceAfterDiscountCalculater(new BigDecimal(price), new BigDecimal(value));
                edtFinal_price.setText(finalPrice);
                String qtyCount = Smart.productPricecalculater(qty, new BigDecimal(finalPrice));
                edt_final_amt.setText(qtyCount);
                tvTotal.setText(String.format("%s/-", qtyCount));
            } else if (!Smart.isStringNullOrEmptyOrZero(price) && !Smart.isStringNullOrEmptyOrZero(qty)) {
                edtFinal_price.setText(price);
                edt_final_amt.setText(Smart.productPricecalculater(qty, new BigDecimal(price)));
                tvTotal.setText(String.format("%s/-", Smart.productPricecalculater(qty, new BigDecimal(price))));
            }
        } else {
            // An amount discount is per unit and capped one paisa below the unit price, for
            // example unit 250 allows at most 249.99. An empty price counts as 0 here.
            discount_Value.setFilters(new InputFilter[]{new EditboxInputFilterMinMax(0.0, Double.parseDouble(price.trim().isEmpty() ? "0" : price) - 0.01, 2)});
            if (value.length() > 0 && !Smart.isStringNullOrEmptyOrZero(qty) && !Smart.isStringNullOrEmptyOrZero(price)) {
                // Amount branch: the discount is taken off each unit, e.g. price 250 with discount
                // 20 gives a final unit price of 230. The totals are then computed for the
                // quantity from 230.
                BigDecimal disvalue = new BigDecimal(price).subtract(new BigDecimal(value));
                edtFinal_price.setText(String.valueOf(disvalue));
                String qtyCount = Smart.productPricecalculater(qty, disvalue);
                edt_final_amt.setText(qtyCount);
                tvTotal.setText(String.format("%s/-", qtyCount));
            } else if (!Smart.isStringNullOrEmptyOrZero(price) && !Smart.isStringNullOrEmptyOrZero(qty)) {
                edtFinal_price.setText(price);
                edt_final_amt.setText(Smart.productPricecalculater(qty, new BigDecimal(price)));
                tvTotal.setText(String.format("%s/-", Smart.productPricecalculater(qty, new BigDecimal(price))));
            }
        }
    }

    /**
     * Rejects an empty or zero taxable amount. When the single-piece quantity is visible, it must
     * be non-zero and lie within one catalogue's range of designs below the count derived for the
     * quantity. For example, with a derived count of 20 and 10 designs, values 11 to 20 pass, and
     * the message says at most 9 can be removed. Hidden fields (type "CO" or non-catalogue
     * products) skip these checks.
     */
    private boolean Validate() {
        if (Smart.isStringNullOrEmptyOrZero(edt_final_amt.getText().toString())) {
            CustomToast.makeText(getContext(), getResources().getString(R.string.add_to_cart_error_message), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
            return false;
        }else{
            if (txt_input_singlePcs_qty.getVisibility() == View.VISIBLE ) {
                if (Smart.isStringNullOrEmptyOrZero(edtSinglePcs_qty.getText().toString())) {
                    CustomToast.makeText(getActivity(), "You can't enter 0(zero) in quantity.", Toast.LENGTH_LONG, CustomToast.WARNING).show();
                    edtSinglePcs_qty.requestFocus();
                    return false;
                }else{
                    // The derived count is the upper bound. The lower bound is that count minus
                    // the number of designs plus one.
                    Double minQty = Double.parseDouble(Smart.noOfDesignCalculater(new BigDecimal(metQty.getText().toString()), productData.getCataloguedetail().getNoofdesigns()));
                    if (Double.parseDouble(edtSinglePcs_qty.getText().toString()) > minQty ) {
                        CustomToast.makeText(getActivity(), "You can't enter more than " + (minQty) + " quantity.", Toast.LENGTH_LONG, CustomToast.WARNING).show();
                        edtSinglePcs_qty.requestFocus();
                        return false;
                    }else if(Double.parseDouble(edtSinglePcs_qty.getText().toString()) < (minQty-productData.getCataloguedetail().getNoofdesigns()+1)){
                        CustomToast.makeText(getActivity(), "You can reduce maximum " +(productData.getCataloguedetail().getNoofdesigns()-1) +" Quantity for this Catalog.", Toast.LENGTH_LONG, CustomToast.WARNING).show();
                        edtSinglePcs_qty.requestFocus();
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Builds a single-line cart request and sends it with request id GET_ADD_TO_CART_CODE. The response arrives
     * in OnResponse.
     */
    private void AddToBag() {
        // serializeNulls makes null fields appear as JSON null instead of being left out. Pretty
        // printing changes only the formatting of the body.
        GsonBuilder gsonBuilder = new GsonBuilder().serializeNulls();
        gsonBuilder.setPrettyPrinting();
        Gson gson = gsonBuilder.create();
        ArrayList<OrderModuleAddToCartRequestEntity.CartDetails.ProductVariant> productVariantList = new ArrayList<>();
        ArrayList<OrderModuleAddToCartRequestEntity.CartDetails> cartDetailsArrayList = new ArrayList<>();
        // Each specification becomes one variant, holding its name and the value the user
        // selected.
        for (OrderModuleSpecificationListEntity.Data data : specificationList) {
            productVariantList.add(new OrderModuleAddToCartRequestEntity.CartDetails.ProductVariant(data.getSpecname(), data.getSelectedspec()));
        }
        // At most one of amount and percentage is non-zero, chosen by the spinner index. Both stay
        // 0 when the discount field is empty or zero.
        double discountVal = 0;
        double discountPercentage = 0;
        if (!Smart.isStringNullOrEmptyOrZero(discount_Value.getText().toString())) {
            if (discount_Type.getSelectedIndex() == 0) {
                discountPercentage = Double.parseDouble(discount_Value.getText().toString());
                discountVal = 0.0;
            } else {
                discountVal = Double.parseDouble(discount_Value.getText().toString());
                discountPercentage = 0.0;
            }
        }
        if (productData != null) {
            double orignalPrice = 0;
            double singlePcsQty = 0;
            // Chooses price and quantity from the same fields as calculateDiscount, so the request
            // matches the totals on screen.
            if (productData.isIscatalogue()) {
                if (new SharedPrefManager(getActivity()).GetSPDataString("SP_ORDER_FLOW", "NORMAL").equalsIgnoreCase("NORMAL")) {
                    orignalPrice = Double.parseDouble(mtvPrice.getText().toString());
                    singlePcsQty = Double.parseDouble(metQty.getText().toString());
                } else {
                    if (Smart.isStringNullOrEmptyOrZero(edtSinglePcs_price.getText().toString())) {
                        orignalPrice = 0.0;
                    } else {
                        orignalPrice = Double.parseDouble(edtSinglePcs_price.getText().toString());
                    }
                    if (Smart.isStringNullOrEmptyOrZero(edtSinglePcs_qty.getText().toString())) {
                        singlePcsQty = 0;
                    } else {
                        singlePcsQty = Double.parseDouble(edtSinglePcs_qty.getText().toString());
                    }
                }
            } else {
                orignalPrice = Double.parseDouble(mtvPrice.getText().toString());
                singlePcsQty = Double.parseDouble(metQty.getText().toString());
            }
            // A cart detail id of 0 marks a new line; an existing id updates that line. The
            // original price comes from the cart line when editing, otherwise from the product's
            // offer price. The id strings must hold integer text, because Integer.parseInt throws
            // on anything else, including an empty preference.
            cartDetailsArrayList.add(new OrderModuleAddToCartRequestEntity.CartDetails(cartData != null ? cartData.getCartDetailId() : 0,
                    productData.getItemid(),
                    cartData != null ? cartData.getOriginalPrice() : productData.getOfferprice(),
                    orignalPrice,
                    singlePcsQty,
                    Double.parseDouble(edt_total_amt.getText().toString()),
                    discountVal,
                    discountPercentage,
                    Double.parseDouble(edt_final_amt.getText().toString()),
                    Smart.isStringNullOrEmptyOrZero(metQty.getText().toString()) ? 0.0 : Double.parseDouble(metQty.getText().toString()),
                    Double.parseDouble(mtvPrice.getText().toString()),
                    Integer.parseInt(DistributorCustomerId),
                    counterId,
                    productVariantList
            ));
        }
        // The request always carries exactly one cart detail when productData is set.
        OrderModuleAddToCartRequestEntity bodyEntity = new OrderModuleAddToCartRequestEntity(Integer.parseInt(UserId), Integer.parseInt(CompanyId), Integer.parseInt(DistributorCustomerId), cartDetailsArrayList);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, gson.toJson(bodyEntity));
        LogUtils.printVerbose(TAG, WebService.BodyToString(body));
        try {
            // GET_ADD_TO_CART_CODE identifies the add-to-cart request in OnResponse
            WebService.FetchDataProgressDialog(getActivity(), WebAPIConstants.MAIN_URL + "Cart/AddToCart", body, WebURLCode.GET_ADD_TO_CART_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs each bottom-sheet state change and dismisses the dialog once the sheet is hidden.
     */
    private final BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            switch (newState) {
                case BottomSheetBehavior.STATE_DRAGGING:
                    LogUtils.printVerbose(TAG, "State Dragging");
                    break;
                case BottomSheetBehavior.STATE_SETTLING:
                    LogUtils.printVerbose(TAG, "State Settling");
                    break;
                case BottomSheetBehavior.STATE_EXPANDED:
                    LogUtils.printVerbose(TAG, "State Expanded");
                    break;
                case BottomSheetBehavior.STATE_COLLAPSED:
                    LogUtils.printVerbose(TAG, "State Collapsed");
                    break;
                case BottomSheetBehavior.STATE_HIDDEN:
                    dismiss();
                    LogUtils.printVerbose(TAG, "State Hidden");
                    break;
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {

        }
    };
    /**
     * Sizes the window each time the dialog starts: the screen width minus 5 pixels, and -2, which
     * is WRAP_CONTENT, for the height.
     */
    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        width = width - 5;
        final Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setLayout(width, -2);
        }
    }

    /**
     * Handles only the add-to-cart request id. Parsing and the UI updates run on the main thread.
     * On success it dismisses with dismissAllowingStateLoss, which does not throw when the state
     * is already saved, shows a toast, stores the new cart count under SP_BADGE_COUNTER_CART and
     * notifies the done callback. On failure it hides the keyboard and shows the server's message.
     */
    @Override
    public void OnResponse(String requestID, String tag, String response) {
        switch (requestID) {
            case WebURLCode.GET_ADD_TO_CART_CODE:
                Gson gson = Smart.GetGSON();
                try {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            OrderModuleCartCountEntity orderModuleCartCountEntity = gson.fromJson(response, OrderModuleCartCountEntity.class);
                            if (orderModuleCartCountEntity.statuscode) {
                                dismissAllowingStateLoss();
                                CustomToast.makeText(getActivity(), getContext().getResources().getString(R.string.product_success_message), Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
                                SharedPrefManager spm = new SharedPrefManager(getActivity());
                                spm.SetSPDataInt("SP_BADGE_COUNTER_CART", orderModuleCartCountEntity.getData().getCartCount());
                                mOnDoneDialogClick.onDoneDialogClick();
                            } else {
                                Smart.hideSoftKeyboard(getActivity());
                                CustomToast.makeText(getActivity(), orderModuleCartCountEntity.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                            }

                        }
                    });

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
        }

    }
    /**
     * Refreshes the cached cart count on resume. setupBadge does nothing until the menu has
     * created the badge view.
     */
    @Override
    public void onResume() {
        super.onResume();
        SharedPrefManager spm = new SharedPrefManager(getContext());
        badge_counter = spm.GetSPDataInt("SP_BADGE_COUNTER_CART", 0);
        if(!Smart.isStringNullOrEmptyOrZero(String.valueOf(badge_counter))){
            setupBadge();
        }
    }
    /**
     * Inflates the product-list menu and gives the cart item a badge layout as its action view.
     * The badge starts from the stored count. Taps on the custom view are forwarded to
     * onOptionsItemSelected.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        getActivity().getMenuInflater().inflate(R.menu.om_productlist_menu, menu);
        MenuItem menu_cart = menu.findItem(R.id.om_productlist_bag);
        MenuItemCompat.setActionView(menu_cart, R.layout.cart_badge_layout);
        View cart_view = MenuItemCompat.getActionView(menu_cart);
        txt_cart_item_count = cart_view.findViewById(R.id.txt_cart_item_count);
        SharedPrefManager spm = new SharedPrefManager(getContext());
        badge_counter = spm.GetSPDataInt("SP_BADGE_COUNTER_CART", 0);
        setupBadge();
        cart_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOptionsItemSelected(menu_cart);
            }
        });
    }
    /**
     * Hides the badge at a count of 0, otherwise shows the number. Visibility is changed only when
     * it differs from the current value.
     */
    private void setupBadge() {
        if (txt_cart_item_count != null) {
            if (badge_counter == 0) {
                if (txt_cart_item_count.getVisibility() != View.GONE) {
                    txt_cart_item_count.setVisibility(View.GONE);
                }
            } else {
                txt_cart_item_count.setText(String.valueOf(badge_counter));
                if (txt_cart_item_count.getVisibility() != View.VISIBLE) {
                    txt_cart_item_count.setVisibility(View.VISIBLE);
                }
            }
        }
    }
    /**
     * Tapping the close icon dismisses the dialog and notifies the done callback, just as a
     * successful add does.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_close_dialog) {
            dismiss();
            mOnDoneDialogClick.onDoneDialogClick();
        }
    }
    /**
     * Implemented by the host to react when the dialog finishes, whether by a successful add or by
     * closing.
     */
    public interface OnDoneDialogClick {
        public void onDoneDialogClick( );
    }
    /**
     * Writes the static field, so the most recent call applies to every instance.
     */
    public void setOnDoneOnClick(OnDoneDialogClick onDoneClick){
        mOnDoneDialogClick = onDoneClick;
    }

    /**
     * Keeps the listener through a configuration change, so the recreated dialog can still notify
     * it. It is cleared on any other destruction, including when no activity is attached.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getActivity() == null || !getActivity().isChangingConfigurations()) {
            mOnDoneDialogClick = null;
        }
    }
}
