/*
 * Edits one product's cart line in a dialog: quantity, unit of measure, unit price, discount and
 * GST percentages. Totals are recomputed as the user types, and the result is written back into
 * the product object and the shared cart. onViewCreated runs getBudleArguments, initViews and
 * setViewsdata in that order, because view setup reads the argument fields and value filling needs
 * the bound views. The quantity, price, discount and tax watchers share state only through the
 * text of the amount fields: the total feeds the taxable amount, which feeds the GST amounts and
 * the tax-included total. The Buy button checks quantity and a minimum seller price, copies the
 * fields into the product, adds it to the cart, notifies a static listener and dismisses; a second
 * button fetches last selling prices over HTTP and shows them in another fragment.
 */
package app.welralor.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.welralor.CartModel.CartHelper;
import app.welralor.R;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.melvavan.effezzientordermodulelibrary.controls.EditboxInputFilterMinMax;
import app.welralor.controls.spinnerview.NiceSpinner;
import app.welralor.entities.DatabaseProductVo;
import app.welralor.entities.UnitOfMeasure;
import app.welralor.entities.productTaxes;
import app.welralor.interfaces.Constants;
import app.welralor.interfaces.WebAPIConstants;
import app.melvavan.effezzientordermodulelibrary.entities.LastSellingPriceEntity;
import app.melvavan.effezzientordermodulelibrary.fragments.LastSellingPriceFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.textfield.TextInputLayout;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Every argument travels in the Bundle built by the newInstance factories, so the arguments stay
 * attached to the fragment if it is recreated, unlike the static listener below.
 */
public class QuickBuyDialog extends DialogFragment {

    private static final String TAG = "QuickBuyDialog";
    /**
     * Held statically, so whichever instance last called setOnDoneOnClick decides the receiver for
     * every dialog. The Buy handler calls it directly, so it has to be set before the dialog is
     * used.
     */
    private static OnDoneDialogClick mOnDoneDialogClick;
    /**
     * Bundle keys shared by the newInstance factories and getBudleArguments. The customer id key
     * is written as the literal "customerid" in both places rather than as a constant.
     */
    private static String PRODUCT = "product";
    private static String SELECTED_INDEX = "selected_index";
    private static String CART = "cart";
    private static final String UNITS = "units";
    private static final String TAXS = "taxs";
    private static final String ALLOW_DISCOUNT="allow_discount";
    private static final String CUSTOMER_HAS_SAME_STATE="customer_has_same_state";
    private EditText metQty,mtvPrice;
    private TextView tvTotal;
    private Button mbtnBuy;
    private Button btnClearAll;
    private int mPosition;
    private ImageView ivAssetImage;
    private TextView mtvProductName, mtvNos,mtvHSNCode;
    private NiceSpinner mspUnits,discount_Type;
    private EditText discount_Value,cgst_per,sgst_per,igst_per,cgst_amt,sgst_amt,igst_amt,
            edt_taxable_amt,metDiscPer ,edt_total_amt ;
    /**
     * The product being edited. Its cart_* fields supply the starting values in edit mode and
     * receive the edited values when Buy is pressed.
     */
    private DatabaseProductVo productSyncVo;
    /**
     * Parallel to the entries of mspUnits, so mspUnits.getSelectedIndex() indexes straight into
     * it. setViewsdata replaces null with a one-unit list, so lookups at index 0 always find an
     * entry.
     */
    private ArrayList<UnitOfMeasure> mUnitOfMeasures;
    /**
     * Starts as the taxes passed in, and is null when the factory used has no tax list. initViews
     * may swap it for the taxes stored on the product, and Buy rebuilds it from the percentage
     * fields.
     */
    private ArrayList<productTaxes> productTaxes;
    private Button btnProductLastPrice;
    private ProgressDialog progressDialog;
    private String CustomerId;
    private  LinearLayout ll_hsn_code,cl_product_taxes,cl_tax_titles,
            ll_cgst,ll_sgst,ll_igst, ll_total_amt;
    private TextView txt_cgst,txt_sgst,txt_igst;
    private TextInputLayout txt_input_dis_value ,txt_input_txable_amt, txt_input_price, txt_input_amt;
    /**
     * Read with Bundle.getBoolean, so it is false when the argument is absent. initViews unboxes
     * it to enable or disable the discount type spinner and the price field.
     */
    private Boolean allowDiscount;
    /**
     * Chooses which GST rows show: "true" keeps CGST and SGST, "false" keeps IGST only, and null
     * shows all three.
     */
    private String is_Customer_HasSameState = "";

    /**
     * Stores no customer id, tax list or same-state flag, so getBudleArguments reads them back as
     * null. The last-price button is then hidden, and all three GST rows stay visible unless the
     * product already carries cart values.
     */
    public static QuickBuyDialog newInstance(int position, DatabaseProductVo productSyncVo, ArrayList<UnitOfMeasure> units, Boolean allowDiscount) {
        QuickBuyDialog dialogFragment = new QuickBuyDialog();
        Bundle args = new Bundle();
        args.putInt(SELECTED_INDEX, position);
        args.putParcelable(PRODUCT, productSyncVo);
        args.putParcelableArrayList(UNITS, units);
        args.putBoolean(ALLOW_DISCOUNT,allowDiscount);
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    /**
     * Adds a customer id, which keeps the last-price button visible and is sent as clientid in
     * that request.
     */
    public static QuickBuyDialog newInstance(int position, DatabaseProductVo productSyncVo, ArrayList<UnitOfMeasure> units, String CustomerId, Boolean allowDiscount) {
        QuickBuyDialog dialogFragment = new QuickBuyDialog();
        Bundle args = new Bundle();
        args.putInt(SELECTED_INDEX, position);
        args.putParcelable(PRODUCT, productSyncVo);
        args.putParcelableArrayList(UNITS, units);
        args.putString("customerid", CustomerId);
        args.putBoolean(ALLOW_DISCOUNT,allowDiscount);
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    /**
     * Full form used when taxes and the customer's same-state flag are known. The tax list drives
     * whether the tax section shows and which percentages are prefilled.
     */
    public static QuickBuyDialog newInstance(int position, DatabaseProductVo productSyncVo,
                                             ArrayList<UnitOfMeasure> units, ArrayList<productTaxes> productTaxes,
                                             String CustomerId, Boolean allowDiscount,
                                             String is_Customer_HasSameState) {
        QuickBuyDialog dialogFragment = new QuickBuyDialog();
        Bundle args = new Bundle();
        args.putInt(SELECTED_INDEX, position);
        args.putParcelable(PRODUCT, productSyncVo);
        args.putParcelableArrayList(UNITS, units);
        args.putParcelableArrayList(TAXS, productTaxes);
        args.putString("customerid", CustomerId);
        args.putBoolean(ALLOW_DISCOUNT,allowDiscount);
        args.putString(CUSTOMER_HAS_SAME_STATE,is_Customer_HasSameState);
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    /**
     * Held as fields so the SGST and CGST watchers can detach each other while mirroring a
     * percentage. The price, discount-value and three tax watchers are created in setViewsdata and
     * attached only after the initial values are set.
     */
    TextWatcher discAmtTextWatcher;
    TextWatcher discPerTextWatcher;
    TextWatcher priceTextWatcher;
    TextWatcher dicountValueTextWatcher;
    TextWatcher SGSTTextWatcher;
    TextWatcher CGSTTextWatcher;
    TextWatcher IGSTTextWatcher;



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Window features must be requested before a dialog gets its content. onCreateView runs
        // before the fragment's view is placed into the dialog, so the title bar is dropped here.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_quickbuy_layout, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Order matters: initViews reads CustomerId, allowDiscount, the same-state flag and
        // productTaxes set by the first call, and setViewsdata writes into views that initViews
        // binds.
        getBudleArguments();
        initViews();
        setViewsdata();
    }


    /**
     * With no arguments at all, the fields keep their defaults. When only the tax key is absent,
     * getParcelableArrayList returns null and overwrites the empty list set first, so later code
     * null-checks productTaxes before using it.
     */
    private void getBudleArguments(){
        Bundle extras = getArguments();
        productTaxes = new ArrayList<>();
        if(extras != null) {
            mPosition = extras.getInt(SELECTED_INDEX);
            productSyncVo = extras.getParcelable(PRODUCT);
            mUnitOfMeasures = extras.getParcelableArrayList(UNITS);
            productTaxes  = extras.getParcelableArrayList(TAXS);
            CustomerId=extras.getString("customerid");
            allowDiscount = extras.getBoolean(ALLOW_DISCOUNT);
            is_Customer_HasSameState = extras.getString(CUSTOMER_HAS_SAME_STATE);
        }
    }
    /**
     * Uses getView(), which returns the inflated view only once onCreateView has returned; that is
     * why this runs from onViewCreated.
     */
    private  void initViews(){
        ivAssetImage= getView().findViewById(R.id.fcadi_ivAssetImage);
        mspUnits=getView().findViewById(R.id.dq_spUnits);
        discount_Type=getView().findViewById(R.id.dq_discount_type);
        mbtnBuy=getView().findViewById(R.id.dq_btnBuy);
        btnClearAll=getView().findViewById(R.id.dq_btnClear_All);
        mtvNos=getView().findViewById(R.id.dq_etNos);
        mtvHSNCode=getView().findViewById(R.id.dg_hsncode);
        ll_hsn_code=getView().findViewById(R.id.ll_hsn_code);
        mtvPrice=getView().findViewById(R.id.dq_etPrice);
        discount_Value =getView().findViewById(R.id.dq_discount_value);
        txt_input_dis_value = getView().findViewById(R.id.txt_input_dis_value);
        txt_input_txable_amt = getView().findViewById(R.id.txt_input_txable_amt);
        txt_input_price = getView().findViewById(R.id.txt_input_price);
        txt_input_amt = getView().findViewById(R.id.txt_input_amt);
        edt_total_amt = getView().findViewById(R.id.dq_etAmt);
        edt_taxable_amt = getView().findViewById(R.id.dq_etTaxable_amount);
        metQty=getView().findViewById(R.id.dq_etQty);
        ll_cgst = getView().findViewById(R.id.ll_cgst);
        ll_igst = getView().findViewById(R.id.ll_igst);
        ll_sgst = getView().findViewById(R.id.ll_sgst);
        txt_cgst = getView().findViewById(R.id.txt_cgst);
        txt_igst = getView().findViewById(R.id.txt_igst);
        txt_sgst = getView().findViewById(R.id.txt_sgst);
        sgst_per =  getView().findViewById(R.id.sgst_per);
        sgst_amt =  getView().findViewById(R.id.sgst_amt);
        cgst_per =  getView().findViewById(R.id.cgst_per);
        cgst_amt =  getView().findViewById(R.id.cgst_amt);
        igst_per =  getView().findViewById(R.id.igst_per);
        igst_amt =  getView().findViewById(R.id.igst_amt);
        tvTotal=getView().findViewById(R.id.dq_tvTotal);
        btnProductLastPrice=getView().findViewById(R.id.dq_btnProductLastPrice);
        mtvProductName=getView().findViewById(R.id.fcadi_tv_ProductName);
        cl_product_taxes = getView().findViewById(R.id.cl_product_taxes);
        cl_tax_titles = getView().findViewById(R.id.cl_tax_titles);
        ll_total_amt = getView().findViewById(R.id.ll_total_amt);

        // TextUtils.isEmpty treats null and "" alike. Either way there is no client id to send, so
        // the last-price button is hidden.
        if(TextUtils.isEmpty(CustomerId)){
            btnProductLastPrice.setVisibility(View.GONE);
        }
        // A non-blank stored cart quantity marks an edit of a line already in the cart. In that
        // case the product's stored same-state flag replaces the argument even when it is null.
        // Its stored taxes replace the argument only when that list is non-empty.
        if (productSyncVo != null && productSyncVo.getCart_product_qty() != null
                && productSyncVo.getCart_product_qty().trim().length() > 0){
            is_Customer_HasSameState =  productSyncVo.getIs_has_same_state();
            if(productSyncVo.getProductproductTaxes() != null && productSyncVo.getProductproductTaxes().size() > 0){
                productTaxes = productSyncVo.getProductproductTaxes();
            }
        }
        // A string other than "true" or "false" (compared ignoring case) matches no branch and
        // leaves the rows as the layout declared them.
        if (is_Customer_HasSameState == null) {
            ll_cgst.setVisibility(View.VISIBLE);
            txt_cgst.setVisibility(View.VISIBLE);
            ll_sgst.setVisibility(View.VISIBLE);
            txt_sgst.setVisibility(View.VISIBLE);
            ll_igst.setVisibility(View.VISIBLE);
            txt_igst.setVisibility(View.VISIBLE);
        }else if (is_Customer_HasSameState.equalsIgnoreCase("true")) {
            ll_cgst.setVisibility(View.VISIBLE);
            txt_cgst.setVisibility(View.VISIBLE);
            ll_sgst.setVisibility(View.VISIBLE);
            txt_sgst.setVisibility(View.VISIBLE);
            ll_igst.setVisibility(View.GONE);
            txt_igst.setVisibility(View.GONE);
        }else if(is_Customer_HasSameState.equalsIgnoreCase("false")) {
            ll_cgst.setVisibility(View.GONE);
            txt_cgst.setVisibility(View.GONE);
            ll_sgst.setVisibility(View.GONE);
            txt_sgst.setVisibility(View.GONE);
            ll_igst.setVisibility(View.VISIBLE);
            txt_igst.setVisibility(View.VISIBLE);
        }

        // Without discount rights, the user can neither switch the discount type nor edit the unit
        // price.
        if (allowDiscount){
            discount_Type.setEnabled(true);
            mtvPrice.setEnabled(true);
        }
        else {
            discount_Type.setEnabled(false);
            mtvPrice.setEnabled(false);
        }
        //visible gone taxes
        cl_product_taxes.setVisibility(View.GONE);
        cl_tax_titles.setVisibility(View.GONE);

        //for showing taxes thing
        if (productTaxes != null){
            if (productTaxes.size() > 0){
                cl_product_taxes.setVisibility(View.VISIBLE);
                cl_tax_titles.setVisibility(View.VISIBLE);
            }
        }
        // When the main URL contains either of these substrings (compared in lower case), the
        // price, discount, taxable, total and tax inputs are hidden. This runs after the tax
        // decision above and overrides it.
        if (WebAPIConstants.MAIN_URL.toLowerCase().contains("rajhans")
                || WebAPIConstants.MAIN_URL.toLowerCase().contains("arkray")) {
            cl_product_taxes.setVisibility(View.GONE);
            cl_tax_titles.setVisibility(View.GONE);
            discount_Type.setVisibility(View.GONE);
            txt_input_dis_value.setVisibility(View.GONE);
            txt_input_txable_amt.setVisibility(View.GONE);
            ll_total_amt.setVisibility(View.GONE);
            txt_input_price.setVisibility(View.GONE);
            txt_input_amt.setVisibility(View.GONE);
        }
        // The clear-all button is hidden unconditionally.
        btnClearAll.setVisibility(View.GONE);
    }
    /**
     * Fills every view from either the stored cart values or the product defaults, then registers
     * the listeners. The price, discount and tax watchers are attached only at the end, so the
     * setText calls made while filling do not trigger recalculation.
     */
    private void setViewsdata(){
        mtvNos.setEnabled(false);
        ArrayList<String> dataset = null;
        dataset = new ArrayList<>();
        //set discount type
        dataset.add(getString(R.string.percentage));
        dataset.add(getString(R.string.amount));
        discount_Type.attachDataSource(dataset);
        // Entry 0 is percentage and entry 1 is amount, in the order they were added above.
        // Switching resets the value to "0", which fires the discount watcher to recompute with a
        // zero discount. It also sets a range filter: up to 99.9999 for a percentage, or the
        // current total less 0.0001 for an amount. For example, a total of 250 allows at most
        // 249.9999, keeping the discount below the total.
        discount_Type.addOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0){
                    txt_input_dis_value.setHint("%");
                    discount_Value.setText("0");
                    discount_Value.setFilters(new InputFilter[]{new EditboxInputFilterMinMax(0.0, 99.9999, 4)});
                }else {
                    txt_input_dis_value.setHint(getString(R.string.Rs));
                    discount_Value.setText("0");
                    discount_Value.setFilters(new InputFilter[]{new EditboxInputFilterMinMax(0.0, (Double.parseDouble(edt_total_amt.getText().toString()) - 0.0001), 4)});
                }
            }
        });
          // Finds the unit whose id matches the stored cart unit, ignoring case. If several match,
          // the last wins; with no match (for example, a product not yet in the cart) the index
          // stays 0. Units with ids "2" and "1" and a cart unit of "1" select index 1.
          dataset = new ArrayList<>();
        int index=0;
            if(mUnitOfMeasures!=null)
            {
                int i=0;
                for(UnitOfMeasure unitOfMeasure: mUnitOfMeasures) {
                    dataset.add(unitOfMeasure.getUnitName());
                    if(unitOfMeasure.getUnitId().equalsIgnoreCase(productSyncVo.getCart_units())){
                        index=i;
                    }
                    i++;
                }
                mspUnits.attachDataSource(dataset);
                mspUnits.setSelectedIndex(index);
            }
            else{
                // With no units passed, a single default unit is created so that every later
                // mUnitOfMeasures.get(index) or get(getSelectedIndex()) finds an entry at 0. The
                // spinner shows the label "Pcs".
                mUnitOfMeasures=new ArrayList<>();
                mUnitOfMeasures.add(new UnitOfMeasure("1","Pcs.","1"));
                dataset.add("Pcs");
                mspUnits.attachDataSource(dataset);
                mspUnits.setSelectedIndex(index);
            }

        // Shows the pieces count of the selected unit. The field was disabled at the start of this
        // method, so it is display-only.
        mtvNos.setText(mUnitOfMeasures.get(index).getNooFPieces());
        // The HSN row shows only for a code that is not null, not empty and not zero.
        if(!Smart.isStringNullOrEmptyOrZero(productSyncVo.getHsncode())){
            ll_hsn_code.setVisibility(View.VISIBLE);
            mtvHSNCode.setText(productSyncVo.getHsncode());
        }else{
            ll_hsn_code.setVisibility(View.GONE);
        }
        mtvProductName.setText(productSyncVo.getProductname());


        // Loads the product image by URL. When that is blank, it loads the logo name saved in
        // preferences appended to the icon base URL, showing the launcher icon while it loads.
        if (!Smart.isStringNullOrEmpty(productSyncVo.getProductimage())){
            Glide.with(getActivity())
                    .load(productSyncVo.getProductimage())
                    .into(ivAssetImage);
        } else {
            SharedPrefManager sharedPrefManager=new SharedPrefManager(getActivity());
            Glide.with(getActivity())
                    .load(WebAPIConstants.ICON_URL + sharedPrefManager.GetSPDataString("SP_Logo",""))
                    .apply(RequestOptions.placeholderOf(R.mipmap.ic_launcher))
                    .into(ivAssetImage);
        }

        // A non-blank stored quantity selects edit mode: saved values are restored and the button
        // reads "Update". Otherwise the dialog opens in add mode from the product's list price.
        String qty = productSyncVo.getCart_product_qty();
        String unit_price = productSyncVo.getCart_unit_price();
        String discount_per = productSyncVo.getCart_discount_per();
        String discount_amt = productSyncVo.getCart_discount_amt();

        // Saved totals are restored as stored strings, not recomputed. The percentage is applied
        // before the amount, so if both saved discounts are non-zero, the amount type and value
        // end up selected.
        if(qty!=null && qty.trim().length()>0) {
            metQty.setText(qty);
            //set Unit Price
            mtvPrice.setText(unit_price);

            //show discount details
            if (!Smart.isStringNullOrEmptyOrZero(discount_per)){
                discount_Type.setSelectedIndex(0);
                discount_Value.setText(discount_per);
            }
            if (!Smart.isStringNullOrEmptyOrZero(discount_amt)){
                discount_Type.setSelectedIndex(1);
                discount_Value.setText(discount_amt);
            }
            //set Total Price
            edt_total_amt.setText(productSyncVo.getCart_total_amt());
            //taxable amount
            edt_taxable_amt.setText(productSyncVo.getCart_taxable_amt());
            //set tax included amount
            tvTotal.setText(productSyncVo.getCart_total_included_tax_amt());

            // Puts the cursor after the restored quantity so typing appends to it.
            metQty.setSelection(metQty.getText().length());
            mbtnBuy.setText("Update");
            //set unit price
            productSyncVo.setCart_unit_price(Smart.unitPriceCalculater(mUnitOfMeasures.get(index).getNooFPieces(), new BigDecimal(mtvPrice.getText().toString())));

        }else{
            // Add mode: the price field shows the list price, and both totals are computed by
            // unitPriceCalculater from the quantity field's current text and that price. The
            // taxable field is not written here.
            mbtnBuy.setText(getString(R.string.add_to_cart));
            //set Unit Price
            mtvPrice.setText(productSyncVo.getPrice().toString());
            //set Total
            edt_total_amt.setText(Smart.unitPriceCalculater(metQty.getText().toString(), new BigDecimal(mtvPrice.getText().toString())));
            tvTotal.setText(Smart.unitPriceCalculater(metQty.getText().toString(), new BigDecimal(mtvPrice.getText().toString())));
            //set unit price
            productSyncVo.setCart_unit_price(Smart.unitPriceCalculater(mUnitOfMeasures.get(index).getNooFPieces(), productSyncVo));
        }
        //for showing taxes thing
        if (productTaxes != null){
            if (productTaxes.size() > 0){
                for (int i = 0 ; i < productTaxes.size() ; i++){
                    if (productTaxes.get(i).getTaxname().equalsIgnoreCase(Constants.SGST)){
                        sgst_per.setText(String.valueOf(productTaxes.get(i).getTaxvalue()));
                        cgst_per.setText(String.valueOf(productTaxes.get(i).getTaxvalue()));
                        sgst_per.setEnabled(false);
                        cgst_per.setEnabled(false);
                        if (!Smart.isStringNullOrEmptyOrZero(edt_taxable_amt.getText().toString())){
                            sgst_amt.setText(Smart.GSTCalculaterOnTaxableAmount(new BigDecimal(edt_taxable_amt.getText().toString()),new BigDecimal(productTaxes.get(i).getTaxvalue())));
                            cgst_amt.setText(Smart.GSTCalculaterOnTaxableAmount(new BigDecimal(edt_taxable_amt.getText().toString()),new BigDecimal(productTaxes.get(i).getTaxvalue())));
                        }
                    }else if (productTaxes.get(i).getTaxname().equalsIgnoreCase(Constants.CGST)){
                        cgst_per.setText(String.valueOf(productTaxes.get(i).getTaxvalue()));
                        sgst_per.setText(String.valueOf(productTaxes.get(i).getTaxvalue()));
                        sgst_per.setEnabled(false);
                        cgst_per.setEnabled(false);
                        if (!Smart.isStringNullOrEmptyOrZero(edt_taxable_amt.getText().toString())){
                            cgst_amt.setText(Smart.GSTCalculaterOnTaxableAmount(new BigDecimal(edt_taxable_amt.getText().toString()),new BigDecimal(productTaxes.get(i).getTaxvalue())));
                            sgst_amt.setText(Smart.GSTCalculaterOnTaxableAmount(new BigDecimal(edt_taxable_amt.getText().toString()),new BigDecimal(productTaxes.get(i).getTaxvalue())));
                        }
                    }else if (productTaxes.get(i).getTaxname().equalsIgnoreCase(Constants.IGST)){
                        igst_per.setText(String.valueOf(productTaxes.get(i).getTaxvalue()));
                        igst_per.setEnabled(false);
                        if (!Smart.isStringNullOrEmptyOrZero(edt_taxable_amt.getText().toString())){
                            igst_amt.setText(Smart.GSTCalculaterOnTaxableAmount(new BigDecimal(edt_taxable_amt.getText().toString()),new BigDecimal(productTaxes.get(i).getTaxvalue())));
                        }
                    }
                }
            }
        }
        // Keeps the product's list price as a tag on the price field under the cart_unit_price
        // key; the price watcher reads it back.
        mtvPrice.setTag(R.string.cart_unit_price,productSyncVo.getPrice().toString());
        // For a line already in the cart with a positive quantity, the stored product price is
        // recomputed from the selected unit's pieces count, the quantity and the price now shown.
        if (productSyncVo.getCart_product_qty() != null && Integer.parseInt(productSyncVo.getCart_product_qty()) > 0){
            productSyncVo.setCart_product_price(Smart.productPricecalculater(mUnitOfMeasures.get(index).getNooFPieces(), productSyncVo.getCart_product_qty(), new BigDecimal(mtvPrice.getText().toString())));
        }
        // The selected unit id is written to the product even in add mode, before Buy is pressed.
        productSyncVo.setCart_units(mUnitOfMeasures.get(index).getUnitId());
        // On a unit change, this shows the new unit's pieces count and derives the per-unit price
        // from the product and that count. It then writes that price into the price field, which
        // fires the price watcher and recomputes every total. The product is handed to the cart on
        // every selection, before Buy.
        mspUnits.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                LogUtils.printVerbose(TAG,"Units:--"+position+"---"+mUnitOfMeasures.get(position).getUnitName());
                mtvNos.setText(mUnitOfMeasures.get(position).getNooFPieces());

                //set unit price
                productSyncVo.setCart_unit_price(Smart.unitPriceCalculater(mUnitOfMeasures.get(position).getNooFPieces(), productSyncVo));
                //set Unit Price
                mtvPrice.setText(productSyncVo.getCart_unit_price());

                // The stored unit changes only when the quantity field holds a positive whole
                // number.
                String qnt = metQty.getText().toString().trim();
                if (qnt != null && qnt.length() > 0){
                    if (Integer.parseInt(qnt) > 0){
                        tvTotal.setTextColor(getResources().getColor(R.color.product_product_price_bg));
                        productSyncVo.setCart_units(mUnitOfMeasures.get(position).getUnitId());
                    }
                }
                CartHelper.getCart().add(productSyncVo, Integer.parseInt(productSyncVo.getProductid()));

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // Recalculates everything from a new quantity. An empty quantity counts as 0, and an empty
        // or "." price counts as 0. A positive quantity sets the total from pieces, quantity and
        // price, then the taxable amount from the discount; otherwise every amount becomes "0".
        // The GST stage below then rebuilds the tax amounts and the tax-included total.
        metQty.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The quantity goes through Integer.parseInt below, so only whole numbers are
                // expected in this field.
                String qnt = s.toString().trim();
                if (qnt.length() == 0) {
                    qnt = "0";
                }

                String unitPrice = mtvPrice.getText().toString();
                if (unitPrice.length() == 0 || unitPrice.equals(".")) {
                    unitPrice = "0";
                }

                if (Integer.parseInt(qnt) > 0){
                    //set Total Price
                    edt_total_amt.setText(Smart.productPricecalculater(mUnitOfMeasures.get(mspUnits.getSelectedIndex()).getNooFPieces(), qnt, new BigDecimal(unitPrice)));
                    //set tax included amount
                    tvTotal.setText(Smart.productPricecalculater(mUnitOfMeasures.get(mspUnits.getSelectedIndex()).getNooFPieces(), qnt, new BigDecimal(unitPrice)));

                    //set total amount as per discount
                    if (!Smart.isStringNullOrEmptyOrZero(discount_Value.getText().toString()) && (discount_Type.getSelectedIndex() == 0 || (Double.parseDouble(edt_total_amt.getText().toString())) > Double.parseDouble(discount_Value.getText().toString()))){
                        // The discount is applied when it is non-zero and is either a percentage
                        // or smaller than the total. A percentage goes through
                        // totalPriceAfterDiscountCalculater. An amount is subtracted directly and
                        // its filter cap is reset to the total less 0.0001; for example, a total
                        // of 200 with a discount of 30 gives a taxable amount of 170.
                        if (discount_Type.getSelectedIndex() == 0){
                            discount_Value.setFilters(new InputFilter[]{new EditboxInputFilterMinMax(0.0, 99.9999, 4)});
                            edt_taxable_amt.setText(Smart.totalPriceAfterDiscountCalculater(new BigDecimal(edt_total_amt.getText().toString()), new BigDecimal(discount_Value.getText().toString())));
                            tvTotal.setText(Smart.totalPriceAfterDiscountCalculater(new BigDecimal(edt_total_amt.getText().toString()), new BigDecimal(discount_Value.getText().toString())));
                        }else {
                            discount_Value.setFilters(new InputFilter[]{new EditboxInputFilterMinMax(0.0, (Double.parseDouble(edt_total_amt.getText().toString()) - 0.0001), 4)});
                            edt_taxable_amt.setText(String.valueOf(new BigDecimal(edt_total_amt.getText().toString()).subtract(new BigDecimal(discount_Value.getText().toString()))));
                            tvTotal.setText(String.valueOf(new BigDecimal(edt_total_amt.getText().toString()).subtract(new BigDecimal(discount_Value.getText().toString()))));
                        }
                    }else {
                        // Reached with no discount, or with an amount discount at or above the
                        // total. A discount strictly above the total is reset to "0"; for example,
                        // a discount of 50 when the total drops to 40 is reset and the taxable
                        // amount becomes 40. That reset fires the discount watcher, whose result
                        // is superseded by the next line and the GST stage.
                        if (!Smart.isStringNullOrEmptyOrZero(discount_Value.getText().toString())){
                            if (Double.parseDouble(discount_Value.getText().toString()) > Double.parseDouble(edt_total_amt.getText().toString())){
                                discount_Value.setText("0");
                            }
                        }
                        edt_taxable_amt.setText(Smart.productPricecalculater(mUnitOfMeasures.get(mspUnits.getSelectedIndex()).getNooFPieces(), qnt, new BigDecimal(unitPrice)));
                    }
                }else {
                    // A quantity of 0 clears every amount. The GST stage below is then skipped
                    // because the taxable amount is zero.
                    edt_taxable_amt.setText("0");
                    edt_total_amt.setText("0");
                    tvTotal.setText("0");
                    cgst_amt.setText("0");
                    sgst_amt.setText("0");
                    igst_amt.setText("0");
                }

                // The first non-zero percentage in the order CGST, SGST, IGST decides. CGST or
                // SGST computes both paired amounts and sets the tax-included total to taxable +
                // CGST + SGST; for example, 170 with 15.30 each gives 200.60. IGST is used only
                // when both of those are zero, giving taxable + IGST. With no percentage at all,
                // the discounted total set above stays.
                if (!Smart.isStringNullOrEmptyOrZero(edt_taxable_amt.getText().toString()) && !Smart.isStringNullOrEmptyOrZero(qnt)){
                    //calculate gst
                    //first we calculate sgst and cgst then igst
                    if (!Smart.isStringNullOrEmptyOrZero(cgst_per.getText().toString())){
                        cgst_amt.setText(Smart.GSTCalculaterOnTaxableAmount(new BigDecimal(edt_taxable_amt.getText().toString()),new BigDecimal(cgst_per.getText().toString())));
                        sgst_amt.setText(Smart.GSTCalculaterOnTaxableAmount(new BigDecimal(edt_taxable_amt.getText().toString()),new BigDecimal(sgst_per.getText().toString())));
                        tvTotal.setText(String.valueOf(new BigDecimal(edt_taxable_amt.getText().toString()).add(new BigDecimal(cgst_amt.getText().toString())).add(new BigDecimal(sgst_amt.getText().toString()))));
                    }else {
                        if (!Smart.isStringNullOrEmptyOrZero(sgst_per.getText().toString())){
                            sgst_amt.setText(Smart.GSTCalculaterOnTaxableAmount(new BigDecimal(edt_taxable_amt.getText().toString()),new BigDecimal(sgst_per.getText().toString())));
                            cgst_amt.setText(Smart.GSTCalculaterOnTaxableAmount(new BigDecimal(edt_taxable_amt.getText().toString()),new BigDecimal(cgst_per.getText().toString())));
                            tvTotal.setText(String.valueOf(new BigDecimal(edt_taxable_amt.getText().toString()).add(new BigDecimal(cgst_amt.getText().toString())).add(new BigDecimal(sgst_amt.getText().toString()))));
                        }else {
                            if (!Smart.isStringNullOrEmptyOrZero(igst_per.getText().toString())){
                                igst_amt.setText(Smart.GSTCalculaterOnTaxableAmount(new BigDecimal(edt_taxable_amt.getText().toString()),new BigDecimal(igst_per.getText().toString())));
                                tvTotal.setText(String.valueOf(new BigDecimal(edt_taxable_amt.getText().toString()).add(new BigDecimal(igst_amt.getText().toString()))));
                            }
                        }
                    }
                }
            }
        });

        // The same recalculation as the quantity watcher, driven by the price. The price is tested
        // as a double, so a quantity of 0 with a positive price still runs the total and discount
        // steps. The GST stage is then skipped by its own quantity check.
        priceTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // R.string.rs is stripped in case the text carries the currency symbol. A lone "."
                // typed mid-entry counts as 0.
                String unitPrice = s.toString().replace(getString(R.string.rs), "").trim();
                if (unitPrice.length() == 0 || unitPrice.equals(".")) {
                    unitPrice = "0";
                }

                String qnt = metQty.getText().toString();
                if (qnt.length() == 0) {
                    qnt = "0";
                }

                if (Double.parseDouble(unitPrice) > 0){
                    //set Total Price
                    edt_total_amt.setText(Smart.productPricecalculater(mUnitOfMeasures.get(mspUnits.getSelectedIndex()).getNooFPieces(), qnt, new BigDecimal(unitPrice)));
                    //set tax included amount
                    tvTotal.setText(Smart.productPricecalculater(mUnitOfMeasures.get(mspUnits.getSelectedIndex()).getNooFPieces(), qnt, new BigDecimal(unitPrice)));

                    //set total amount as per discount
                    if (!Smart.isStringNullOrEmptyOrZero(discount_Value.getText().toString()) && (discount_Type.getSelectedIndex() == 0 || (Double.parseDouble(edt_total_amt.getText().toString())) > Double.parseDouble(discount_Value.getText().toString()))){
                        // Same discount rule as in the quantity watcher: applied when non-zero and
                        // either a percentage or below the total.
                        if (discount_Type.getSelectedIndex() == 0){
                            discount_Value.setFilters(new InputFilter[]{new EditboxInputFilterMinMax(0.0, 99.9999, 4)});
                            edt_taxable_amt.setText(Smart.totalPriceAfterDiscountCalculater(new BigDecimal(edt_total_amt.getText().toString()), new BigDecimal(discount_Value.getText().toString())));
                            tvTotal.setText(Smart.totalPriceAfterDiscountCalculater(new BigDecimal(edt_total_amt.getText().toString()), new BigDecimal(discount_Value.getText().toString())));
                        }else {
                            discount_Value.setFilters(new InputFilter[]{new EditboxInputFilterMinMax(0.0, (Double.parseDouble(edt_total_amt.getText().toString()) - 0.0001), 4)});
                            edt_taxable_amt.setText(String.valueOf(new BigDecimal(edt_total_amt.getText().toString()).subtract(new BigDecimal(discount_Value.getText().toString()))));
                            tvTotal.setText(String.valueOf(new BigDecimal(edt_total_amt.getText().toString()).subtract(new BigDecimal(discount_Value.getText().toString()))));
                        }
                    }else {
                        if (!Smart.isStringNullOrEmptyOrZero(discount_Value.getText().toString())){
                            if (Double.parseDouble(discount_Value.getText().toString()) > Double.parseDouble(edt_total_amt.getText().toString())){
                                discount_Value.setText("0");
                            }
                        }
                        edt_taxable_amt.setText(Smart.productPricecalculater(mUnitOfMeasures.get(mspUnits.getSelectedIndex()).getNooFPieces(), qnt, new BigDecimal(unitPrice)));
                    }
                }else {
                    // A zero price clears all amounts, including the three GST amounts.
                    edt_total_amt.setText("0");
                    edt_taxable_amt.setText("0");
                    tvTotal.setText("0");
                    sgst_amt.setText("0");
                    cgst_amt.setText("0");
                    igst_amt.setText("0");
                }

                // Identical GST stage to the quantity and discount watchers; a change to the tax
                // rule has to be made in all three places.
                if (!Smart.isStringNullOrEmptyOrZero(edt_taxable_amt.getText().toString()) && !Smart.isStringNullOrEmptyOrZero(qnt)){
                    //calculate gst
                    //first we calculate sgst and cgst then igst
                    if (!Smart.isStringNullOrEmptyOrZero(cgst_per.getText().toString())){
                        cgst_amt.setText(Smart.GSTCalculaterOnTaxableAmount(new BigDecimal(edt_taxable_amt.getText().toString()),new BigDecimal(cgst_per.getText().toString())));
                        sgst_amt.setText(Smart.GSTCalculaterOnTaxableAmount(new BigDecimal(edt_taxable_amt.getText().toString()),new BigDecimal(sgst_per.getText().toString())));
                        tvTotal.setText(String.valueOf(new BigDecimal(edt_taxable_amt.getText().toString()).add(new BigDecimal(cgst_amt.getText().toString())).add(new BigDecimal(sgst_amt.getText().toString()))));
                    }else {
                        if (!Smart.isStringNullOrEmptyOrZero(sgst_per.getText().toString())){
                            sgst_amt.setText(Smart.GSTCalculaterOnTaxableAmount(new BigDecimal(edt_taxable_amt.getText().toString()),new BigDecimal(sgst_per.getText().toString())));
                            cgst_amt.setText(Smart.GSTCalculaterOnTaxableAmount(new BigDecimal(edt_taxable_amt.getText().toString()),new BigDecimal(cgst_per.getText().toString())));
                            tvTotal.setText(String.valueOf(new BigDecimal(edt_taxable_amt.getText().toString()).add(new BigDecimal(cgst_amt.getText().toString())).add(new BigDecimal(sgst_amt.getText().toString()))));
                        }else {
                            if (!Smart.isStringNullOrEmptyOrZero(igst_per.getText().toString())){
                                igst_amt.setText(Smart.GSTCalculaterOnTaxableAmount(new BigDecimal(edt_taxable_amt.getText().toString()),new BigDecimal(igst_per.getText().toString())));
                                tvTotal.setText(String.valueOf(new BigDecimal(edt_taxable_amt.getText().toString()).add(new BigDecimal(igst_amt.getText().toString()))));
                            }
                        }
                    }
                }

                String unit_price = (String) mtvPrice.getTag(R.string.cart_unit_price);



                if (unitPrice.length() == 0) {
                    mtvPrice.setText("0");
                }
            }
        };

        // Runs in onTextChanged and takes the new discount from s. The total field is used as
        // already computed by the quantity and price watchers; this watcher never recomputes the
        // total itself.
        dicountValueTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String discount_value = s.toString().trim();

                //calculate discount
                if (discount_Type.getSelectedIndex() == 0){
                    // The range filter is set again on every change, so it always matches the
                    // currently selected discount type.
                    discount_Value.setFilters(new InputFilter[]{new EditboxInputFilterMinMax(0.0, 99.9999, 4)});
                    // An empty discount keeps the undiscounted total, and an empty or zero quantity
                    // sets taxable and total to "0". Only the amount branch also zeroes the GST
                    // amounts.
                    if (discount_value.length() > 0 && !Smart.isStringNullOrEmptyOrZero(metQty.getText().toString())){
                        edt_taxable_amt.setText(Smart.totalPriceAfterDiscountCalculater(new BigDecimal(edt_total_amt.getText().toString()), new BigDecimal(discount_value)));
                        tvTotal.setText(Smart.totalPriceAfterDiscountCalculater(new BigDecimal(edt_total_amt.getText().toString()), new BigDecimal(discount_value)));
                    }else if (!Smart.isStringNullOrEmptyOrZero(metQty.getText().toString())){
                        edt_taxable_amt.setText(edt_total_amt.getText().toString());
                        tvTotal.setText(edt_total_amt.getText().toString());
                    }else {
                        edt_taxable_amt.setText("0");
                        tvTotal.setText("0");
                    }
                }else {
                    // For an amount, the cap is the current total less 0.0001, and the discount is
                    // subtracted directly; a total of 200 and a discount of 30 give a taxable
                    // amount of 170.
                    discount_Value.setFilters(new InputFilter[]{new EditboxInputFilterMinMax(0.0, (Double.parseDouble(edt_total_amt.getText().toString()) - 0.0001), 4)});
                    if (discount_value.length() > 0 && !Smart.isStringNullOrEmptyOrZero(metQty.getText().toString())){
                        edt_taxable_amt.setText(String.valueOf(new BigDecimal(edt_total_amt.getText().toString()).subtract(new BigDecimal(discount_value))));
                        tvTotal.setText(String.valueOf(new BigDecimal(edt_total_amt.getText().toString()).subtract(new BigDecimal(discount_value))));
                    }else if (!Smart.isStringNullOrEmptyOrZero(metQty.getText().toString())){
                        edt_taxable_amt.setText(edt_total_amt.getText().toString());
                        tvTotal.setText(edt_total_amt.getText().toString());
                    }else {
                        edt_taxable_amt.setText("0");
                        tvTotal.setText("0");
                        sgst_amt.setText("0");
                        cgst_amt.setText("0");
                        igst_amt.setText("0");
                    }
                }

                //calculate gst
                if (!Smart.isStringNullOrEmptyOrZero(edt_taxable_amt.getText().toString()) && !Smart.isStringNullOrEmptyOrZero(metQty.getText().toString())){
                    //first we calculate sgst and cgst then igst
                    if (!Smart.isStringNullOrEmptyOrZero(cgst_per.getText().toString())){
                        // Same CGST, SGST, IGST priority as the other watchers: the tax-included
                        // total becomes the taxable amount plus the chosen GST amounts.
                        cgst_amt.setText(Smart.GSTCalculaterOnTaxableAmount(new BigDecimal(edt_taxable_amt.getText().toString()),new BigDecimal(cgst_per.getText().toString())));
                        sgst_amt.setText(Smart.GSTCalculaterOnTaxableAmount(new BigDecimal(edt_taxable_amt.getText().toString()),new BigDecimal(sgst_per.getText().toString())));
                        tvTotal.setText(String.valueOf(new BigDecimal(edt_taxable_amt.getText().toString()).add(new BigDecimal(cgst_amt.getText().toString())).add(new BigDecimal(sgst_amt.getText().toString()))));
                    }else {
                        if (!Smart.isStringNullOrEmptyOrZero(sgst_per.getText().toString())){
                            sgst_amt.setText(Smart.GSTCalculaterOnTaxableAmount(new BigDecimal(edt_taxable_amt.getText().toString()),new BigDecimal(sgst_per.getText().toString())));
                            cgst_amt.setText(Smart.GSTCalculaterOnTaxableAmount(new BigDecimal(edt_taxable_amt.getText().toString()),new BigDecimal(cgst_per.getText().toString())));
                            tvTotal.setText(String.valueOf(new BigDecimal(edt_taxable_amt.getText().toString()).add(new BigDecimal(cgst_amt.getText().toString())).add(new BigDecimal(sgst_amt.getText().toString()))));
                        }else {
                            if (!Smart.isStringNullOrEmptyOrZero(igst_per.getText().toString())){
                                igst_amt.setText(Smart.GSTCalculaterOnTaxableAmount(new BigDecimal(edt_taxable_amt.getText().toString()),new BigDecimal(igst_per.getText().toString())));
                                tvTotal.setText(String.valueOf(new BigDecimal(edt_taxable_amt.getText().toString()).add(new BigDecimal(igst_amt.getText().toString()))));
                            }
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };

        // A non-zero SGST percentage is copied into CGST so the pair stays equal. CGST's watcher
        // is detached around that write; otherwise it would copy the value back into SGST and the
        // two watchers would call each other endlessly. Amounts and the tax-included total are
        // recomputed only when the taxable amount is non-zero.
        SGSTTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String sgst_originalvalue = s.toString().trim();
                if (!Smart.isStringNullOrEmptyOrZero(sgst_originalvalue)){
                    sgst_per.setFilters(new InputFilter[]{new EditboxInputFilterMinMax(0.0, 99.9999, 4)});
                    cgst_per.removeTextChangedListener(CGSTTextWatcher);
                    // The copy goes through Double.parseDouble, so typing "9" here shows "9.0" in
                    // CGST.
                    cgst_per.setText(String.valueOf(Double.parseDouble(sgst_originalvalue)));
                    if (!Smart.isStringNullOrEmptyOrZero(edt_taxable_amt.getText().toString())){
                        sgst_amt.setText(Smart.GSTCalculaterOnTaxableAmount(new BigDecimal(edt_taxable_amt.getText().toString()),new BigDecimal(sgst_per.getText().toString())));
                        cgst_amt.setText(Smart.GSTCalculaterOnTaxableAmount(new BigDecimal(edt_taxable_amt.getText().toString()),new BigDecimal(cgst_per.getText().toString())));
                        tvTotal.setText(String.valueOf(new BigDecimal(edt_taxable_amt.getText().toString()).add(new BigDecimal(cgst_amt.getText().toString())).add(new BigDecimal(sgst_amt.getText().toString()))));
                    }
                    cgst_per.addTextChangedListener(CGSTTextWatcher);
                }else {
                    // An empty or zero SGST zeroes both amounts but leaves the CGST percentage and
                    // the tax-included total as they were.
                    sgst_amt.setText("0");
                    cgst_amt.setText("0");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };

        // Mirror image of the SGST watcher, except the text is copied into SGST unchanged, so "9"
        // typed here stays "9".
        CGSTTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String cgst_originalvalue = s.toString().trim();
                if (!Smart.isStringNullOrEmptyOrZero(cgst_originalvalue)){
                    cgst_per.setFilters(new InputFilter[]{new EditboxInputFilterMinMax(0.0, 99.9999, 4)});
                    sgst_per.removeTextChangedListener(SGSTTextWatcher);
                    sgst_per.setText(cgst_originalvalue);

                    if (!Smart.isStringNullOrEmptyOrZero(edt_taxable_amt.getText().toString())){
                        cgst_amt.setText(Smart.GSTCalculaterOnTaxableAmount(new BigDecimal(edt_taxable_amt.getText().toString()),new BigDecimal(cgst_per.getText().toString())));
                        sgst_amt.setText(Smart.GSTCalculaterOnTaxableAmount(new BigDecimal(edt_taxable_amt.getText().toString()),new BigDecimal(sgst_per.getText().toString())));
                        tvTotal.setText(String.valueOf(new BigDecimal(edt_taxable_amt.getText().toString()).add(new BigDecimal(cgst_amt.getText().toString())).add(new BigDecimal(sgst_amt.getText().toString()))));
                    }
                    sgst_per.addTextChangedListener(SGSTTextWatcher);

                }else {
                    cgst_amt.setText("0");
                    sgst_amt.setText("0");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };

        // No mirroring and no input filter. A non-zero IGST percentage with a non-zero taxable
        // amount sets the IGST amount and makes the tax-included total taxable + IGST, leaving out
        // any CGST or SGST share. An empty or zero value only zeroes the IGST amount.
        IGSTTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String igst_originalvalue = s.toString().trim();
                if (!Smart.isStringNullOrEmptyOrZero(igst_originalvalue)){
                    if (!Smart.isStringNullOrEmptyOrZero(edt_taxable_amt.getText().toString())){
                        igst_amt.setText(Smart.GSTCalculaterOnTaxableAmount(new BigDecimal(edt_taxable_amt.getText().toString()),new BigDecimal(igst_per.getText().toString())));
                        tvTotal.setText(String.valueOf(new BigDecimal(edt_taxable_amt.getText().toString()).add(new BigDecimal(igst_amt.getText().toString()))));
                    }
                }else {
                    igst_amt.setText("0");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };


        //add text watcher
        mtvPrice.addTextChangedListener(priceTextWatcher);
        discount_Value.addTextChangedListener(dicountValueTextWatcher);
        sgst_per.addTextChangedListener(SGSTTextWatcher);
        cgst_per.addTextChangedListener(CGSTTextWatcher);
        igst_per.addTextChangedListener(IGSTTextWatcher);

        // Validates, then saves. The quantity must be at least 1. The price, with empty or "."
        // counting as 0, must be at least the product's seller price, with a blank seller price
        // counting as 0. For example, a seller price of 120 rejects 110 with a toast and saves
        // nothing.
        mbtnBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.printVerbose(TAG,"Qprice:--"+productSyncVo.getCart_product_price());
                LogUtils.printVerbose(TAG,"Qqty:--"+productSyncVo.getCart_product_qty());
                LogUtils.printVerbose(TAG,"Qunit_price:--"+productSyncVo.getCart_unit_price());
                LogUtils.printVerbose(TAG,"Qunits:--"+productSyncVo.getCart_units());
                String qnt = metQty.getText().toString().trim();
                // An empty quantity or one below 1 stops here with a toast, before anything is
                // written to the product.
                if (qnt.length() < 1 || (qnt.length() > 0 && Integer.parseInt(qnt) < 1)) {
                    CustomToast.makeText(getActivity(), "Please Enter Quantity.", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                    return;
                }
                String unitPrice = mtvPrice.getText().toString().trim();
                if(unitPrice.trim().length()==0 || unitPrice.equals("."))
                {
                    unitPrice = "0";
                }
                LogUtils.printVerbose("TAG",Double.parseDouble(unitPrice)+"===="+Double.parseDouble(Smart.isStringNullOrEmpty(productSyncVo.getSellerprice()) ? "0" : productSyncVo.getSellerprice()));
                // Compared as doubles, so a price equal to the seller price is accepted.
                if (Double.parseDouble(unitPrice) >= Double.parseDouble(Smart.isStringNullOrEmpty(productSyncVo.getSellerprice()) ? "0" : productSyncVo.getSellerprice())){
                    //add to cart
                    productSyncVo.setCart_product_qty(qnt);
                    if (Integer.parseInt(qnt) > 0){
                        // Per-line prices are computed from the selected unit's pieces count and
                        // the typed price. The totals are copied from the fields as displayed, so
                        // they reflect the last watcher run.
                        productSyncVo.setCart_product_price(Smart.productPricecalculater(mUnitOfMeasures.get(mspUnits.getSelectedIndex()).getNooFPieces(), productSyncVo.getCart_product_qty(), new BigDecimal(unitPrice)));
                        productSyncVo.setCart_unit_price(Smart.unitPriceCalculater(mUnitOfMeasures.get(mspUnits.getSelectedIndex()).getNooFPieces(), new BigDecimal(unitPrice)));
                        productSyncVo.setCart_units(mUnitOfMeasures.get(mspUnits.getSelectedIndex()).getUnitId());
                        productSyncVo.setCart_total_amt(edt_total_amt.getText().toString());
                        productSyncVo.setCart_taxable_amt(edt_taxable_amt.getText().toString());
                        productSyncVo.setCart_total_included_tax_amt(tvTotal.getText().toString());
                        //set is customer has same state
                        productSyncVo.setIs_has_same_state(is_Customer_HasSameState);
                        //set product tax
                        productTaxes = new ArrayList<>();
                        // The tax list is rebuilt from the percentage fields, tagged 1, 2 and 3 as
                        // passed to productTaxes. Only non-zero percentages are included, whether
                        // or not their rows are visible, and a blank amount is saved as 0.
                        if (!Smart.isStringNullOrEmptyOrZero(sgst_per.getText().toString())){
                            double tax_per = Smart.isStringNullOrEmptyOrZero(sgst_per.getText().toString()) ? 0 : Double.parseDouble(sgst_per.getText().toString());
                            double tax_amt= Smart.isStringNullOrEmptyOrZero(sgst_amt.getText().toString()) ? 0 : Double.parseDouble(sgst_amt.getText().toString());
                            productTaxes.add(new productTaxes(1,Constants.SGST,tax_per,tax_amt));
                        }
                        if (!Smart.isStringNullOrEmptyOrZero(cgst_per.getText().toString())){

                            double tax_per = Smart.isStringNullOrEmptyOrZero(cgst_per.getText().toString()) ? 0 : Double.parseDouble(cgst_per.getText().toString());
                            double tax_amt= Smart.isStringNullOrEmptyOrZero(cgst_amt.getText().toString()) ? 0 : Double.parseDouble(cgst_amt.getText().toString());
                            productTaxes.add(new productTaxes(2,Constants.CGST,tax_per,tax_amt));
                        }
                        if (!Smart.isStringNullOrEmptyOrZero(igst_per.getText().toString())){
                            double tax_per = Smart.isStringNullOrEmptyOrZero(igst_per.getText().toString()) ? 0 : Double.parseDouble(igst_per.getText().toString());
                            double tax_amt= Smart.isStringNullOrEmptyOrZero(igst_amt.getText().toString()) ? 0 : Double.parseDouble(igst_amt.getText().toString());
                            productTaxes.add(new productTaxes(3,Constants.IGST,tax_per,tax_amt));
                        }
                        // The rebuilt list replaces both the product's taxes and this dialog's
                        // productTaxes field.
                        productSyncVo.setProductproductTaxes(productTaxes);

                        //discount
                        if (discount_Type.getSelectedIndex() == 0){
                            //discount percentage
                            productSyncVo.setCart_discount_per(discount_Value.getText().toString().trim());
                            //amount should be zero
                            productSyncVo.setCart_discount_amt("0");
                        }

                        // Exactly one of the two saved discounts carries the value and the other
                        // is "0". That is what lets edit mode select the type again from whichever
                        // one is non-zero.
                        if (discount_Type.getSelectedIndex() == 1){
                            //percentage should be zero
                            productSyncVo.setCart_discount_per("0");
                            //discount Amount
                            productSyncVo.setCart_discount_amt(discount_Value.getText().toString().trim());
                        }
                    }else {
                        CustomToast.makeText(getActivity(), "You enter ZERO quantity", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                    }
                    // Hands the product to the cart with its id parsed by Integer.parseInt.
                    CartHelper.getCart().add(productSyncVo, Integer.parseInt(productSyncVo.getProductid()));

                }else {
                    CustomToast.makeText(getActivity(), "You Can't Enter Price Less Then "+(Smart.isStringNullOrEmpty(productSyncVo.getSellerprice()) ? "0" : productSyncVo.getSellerprice())+"", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                    return;
                }

                if (qnt.length() < 1 || (qnt.length() > 0 && Integer.parseInt(qnt) < 1)) {
                    productSyncVo.setCart_units(null);
                    productSyncVo.setCart_product_price(null);
                    productSyncVo.setCart_unit_price(null);
                    productSyncVo.setCart_product_qty(null);
                    productSyncVo.setCart_discount_per(null);
                    productSyncVo.setCart_discount_amt(null);
                }

                // Notifies the static listener with the product id, then closes the dialog.
                mOnDoneDialogClick.onDoneDialogClick(Integer.parseInt(productSyncVo.getProductId()));

                dismiss();
            }
        });

        btnProductLastPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request body carries the user and company ids from preferences (empty when
                // unset), the customer as clientid, the product, a fixed monthduration of "10",
                // and the rate history type from preferences, which defaults to "othercustomer".
                SharedPrefManager sharedPrefManager=new SharedPrefManager(getActivity());
                Map<String, String> postparams = new HashMap<>();
                postparams.put("personid", sharedPrefManager.GetSPDataString("SP_UserID",""));
                postparams.put("companyid", sharedPrefManager.GetSPDataString("SP_CompanyID",""));
                postparams.put("clientid", CustomerId);
                postparams.put("productid",productSyncVo.getProductId());
                postparams.put("monthduration","10");
                postparams.put("rateHistoryType",new SharedPrefManager(getActivity()).GetSPDataString("SP_RATE_HISTORY_TYPE", "othercustomer"));
                JSONObject object=new JSONObject(postparams);
                RequestBody body = RequestBody.create(WebAPIConstants.JSON, object.toString());
                // The spinner dialog is not cancelable, so each path below ends by dismissing it:
                // failure, empty body, parse error, non-success, the normal result, and an
                // exception while sending.
                progressDialog = new ProgressDialog(getActivity());
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setMessage("Fetching Data...");
                progressDialog.setCancelable(false);
                progressDialog.show();
                LogUtils.printVerbose(TAG, WebService.BodyToString(body));
                try{
                    {
                        // OkHttp delivers these callbacks on a background thread, so view work is
                        // posted to the UI thread with runOnUiThread.
                        WebService.post(WebAPIConstants.MAIN_URL + "GetLastSellingPrice/GetLastPrice/DeviceType=Android", body, new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                progressDialog.dismiss();
                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {

                                if (response.isSuccessful()) {
                                    String responseFromServer = response.body().string();
                                    try {
                                        // An empty successful body just dismisses the spinner,
                                        // with no message.
                                        if (responseFromServer.length() > 0) {
                                            LogUtils.printVerbose(TAG, "ResponseFromServer--" + responseFromServer);
                                            // Parsed with the Gson instance from Smart on the
                                            // network thread, before switching to the UI thread.
                                            final LastSellingPriceEntity lastSellingPriceReasonCodeEntity = Smart.GetGSON().fromJson(responseFromServer, LastSellingPriceEntity.class);

                                            getActivity().runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {

                                                    // A true statuscode shows the returned data in a
                                                    // bottom sheet; false shows the server's error
                                                    // message in a toast.
                                                    if(lastSellingPriceReasonCodeEntity.statuscode){

                                                        // The list holds only the parsed entity, so get(0)
                                                        // is that same object, and its arr_data field is
                                                        // what the sheet receives.
                                                        ArrayList<LastSellingPriceEntity> productPrices = new ArrayList<>(Arrays.asList(lastSellingPriceReasonCodeEntity));

                                                        LastSellingPriceFragment lastSellingPriceFragment=new LastSellingPriceFragment();
                                                        // newInstance is called on a throwaway instance; its
                                                        // return value is what gets shown.
                                                        lastSellingPriceFragment.newInstance(productPrices.get(0).arr_data).show(getFragmentManager(), "Bottom Sheet Dialog Fragment");
                                                    }
                                                    else
                                                        CustomToast.makeText(getActivity(), lastSellingPriceReasonCodeEntity.errordata.message,  Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                                    // Dismissed on the UI thread after the sheet or the
                                                    // toast is shown.
                                                    progressDialog.dismiss();
                                                }
                                            });
                                        } else {
                                            progressDialog.dismiss();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        progressDialog.dismiss();
                                    }
                                } else {
                                    // Closes the unread response body before dismissing the
                                    // spinner.
                                    response.close();
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            progressDialog.dismiss();
                                        }
                                    });
                                }

                            }
                        });
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.dismiss();
                        }
                    });
                }

            }
        });
    }


    @Override
    public void onStart() {
        super.onStart();

        // Runs in onStart because the dialog window exists by then. The width is the screen width
        // less 5 pixels, and the height wraps the content.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int dialogWidth = displayMetrics.widthPixels-5;

        Dialog dialog = getDialog();
        if (dialog != null)
            dialog.getWindow().setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Writes the static field, so it affects every instance, not just this one.
     */
    public void setOnDoneOnClick(OnDoneDialogClick onDoneDialogClick) {
        QuickBuyDialog.mOnDoneDialogClick = onDoneDialogClick;
    }

    /**
     * Receives the product id after a successful Buy.
     */
    public interface OnDoneDialogClick {
        void onDoneDialogClick(int productid);
    }

}
