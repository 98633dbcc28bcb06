/*
 * Shows the shared cart for one customer, lets the user set an order-level discount and header
 * fields, saves the order to local tables and submits it to the server. onViewCreated reads
 * preferences and arguments, initViews fills header fields from a stored order, and setListAdapter
 * binds the product list and wires two text watchers that keep mTvFinalPrice and the cart's
 * discount in step. The place button runs Validate, then placeOrder or UpdateOrder, which write
 * TabOrderList and TabCart rows and open a yes/no dialog whose request code picks the next step in
 * onYesNoDialogButtonClicked. A continuing answer leads through an optional signature capture and
 * upload to SaveOrder, whose reply in OnResponse marks the header synced and returns to the
 * dashboard.
 */
package app.welralor.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.CartModel.Cart;
import app.welralor.CartModel.CartHelper;
import app.welralor.CartModel.Saleable;
import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.DateTimeControls.WelralorDatePickerDialog;
import app.welralor.PopUp.PopUpKeyValue;
import app.welralor.PopUp.PopUpListWithSearch;
import app.welralor.PopUp.PopUpListWithSearchObject;
import app.welralor.R;
import app.welralor.SalesDatabaseManager.TabCart;
import app.welralor.SalesDatabaseManager.TabDispathMode;
import app.welralor.SalesDatabaseManager.TabDistributorCustomerMap;
import app.welralor.SalesDatabaseManager.TabOrderList;
import app.welralor.activity.CaptureSignatureActivity;
import app.welralor.activity.DashboardActivity;
import app.welralor.adapter.CartAdapter;
import app.welralor.callback.SimpleItemTouchHelperCallback;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.SharedPrefManagerSetting;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CategoryDividerItemDecoration;
import app.welralor.controls.CustomToast;
import app.melvavan.effezzientordermodulelibrary.controls.EditboxInputFilterMinMax;
import app.welralor.controls.spinnerview.NiceSpinner;
import app.welralor.databasemanager.TabFormConfiguration;
import app.welralor.databasemanager.TabOrderAchievementMaster;
import app.welralor.dialog.PlaceOrderDialog;
import app.welralor.entities.CustomerDistributorMapEntity;
import app.welralor.entities.DatabaseOrderDataVoNew;
import app.welralor.entities.DatabaseProductVo;
import app.welralor.entities.OrderSubmitEntityNew;
import app.welralor.entities.UnitOfMeasure;
import app.welralor.entitiesCRM.FormConfigurationEntity;
import app.welralor.interfaces.Constants;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.YesNoAlertDialogListener;
import app.welralor.interfaces.WebURLCode;
import app.melvavan.effezzientuploaddocument.UploadDocument;
import app.melvavan.effezzientuploaddocument.retrofit.ResponseEntity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.meltetec.query.Delete;
import com.meltetec.query.Update;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * The fragment is itself the listener for cart row edits, yes/no dialogs, web replies keyed by
 * request tag, popup list selections, field clicks and upload completion, so each of these flows
 * ends in one of the overridden methods below.
 */
public class CartFragment extends Fragment implements CartAdapter.OnCartEditListener, YesNoAlertDialogListener, WebService.WSResponse, PlaceOrderDialog.PlaceOrderDialogClickListener, PopUpListWithSearch.PopUpListDialogClickListener, PopUpListWithSearchObject.PopUpListDialogClickListener, View.OnClickListener, UploadDocument.OnUploadedSuccessfully {
    /**
     * Tags passed when the popup dialogs are shown; the two onPopUpListDoneClick overloads compare
     * the returned tag with these to decide which field and id to set.
     */
    private final String POPUP_DISTRIBUTOR = "distributor";
    private final String POPUP_ORDER_ACHIEVEMENT = "order_achievement";
    private final String POPUP_DIAPATCH_MODE = "dispatch_mode";
    private final String POPUP_FREIGHT = "freight";
    /**
     * Request code for the signature screen; onActivityResult acts only on results carrying this
     * code together with RESULT_OK and non-null data.
     */
    private static final int SIGNATURE_ACTIVITY = 1009;
    /**
     * Set in onActivityResult to the captured signature's file name and used after a successful
     * submit to delete that file from the upload folder; while it is empty no file is deleted.
     */
    String ImageNameToDelete = "";
    private RecyclerView mrvCartList;
    private TextView lblTotalPrice, mtvItemCartFound, lbl_select_dispatch;
    private EditText medtDiscValue, dpc_txt_ex_del_date, dpc_txt_remark, dpc_txt_distributor, dpc_txt_freight, dpc_dispatch_mode, dpc_txt_order_achievement;
    private TextView mTvTotalPrice, mTvFinalPrice, mTvRoundOff;
    private EditText medtDiscPer;
    private EditText medtDiscAmt;
    private TextView dpc_txt_place_order;
    private LinearLayout mllBottom, dpc_ll_freight, dpc_ll_select_dispatch, ll_net_price, dpc_ll_placeorder;
    private ImageView mbtnEditOrder;
    private TextView mbtnPlaceOrder;
    private CartAdapter mAdapter;
    /**
     * Cart obtained from CartHelper and handed to the adapter; its products drive the totals and
     * the saved lines, and it is emptied whenever the flow finishes or is abandoned.
     */
    private Cart mCart;
    private String TAG = CartFragment.class.getSimpleName();
    /**
     * mOrderMode picks how an existing order is found: "I" matches the local _id with mOrderId,
     * "USO" matches server_order_id with mServerOrderId. A non-empty mOrderId means an existing
     * order is being edited rather than a new one created.
     */
    private String mCustomerId, mCheckInId, mCustomerName, UserId, mOrderId, mServerOrderId, mCustomerType, mOrderType, CompanyId, expectedDeliveryDate, remark, mOrderMode;
    private BigDecimal mTotalPrice = BigDecimal.ZERO;
    private LinearLayout mllDiscPanel, dpc_ll_distributor, dpc_ll_order_achievement;
    private ConstraintLayout cl_parent, mllTotalPrice;
    private NiceSpinner mDiscountType;
    private LinearLayout dpc_ll_ex_del_date;
    private TextWatcher discPerTextWatcher, discAmtTextWatcher, dicountValueTextWatcher, cardAmountTextWatcher;
    private ArrayList<CustomerDistributorMapEntity.Data> arr_customer_distributor_map;
    private ArrayList<String> arr_img;
    /**
     * distributorId is the distributor saved with the order; it comes from the stored header, the
     * mapping reply or the popup. dispatchtypeid and freigth_id start empty and are filled only
     * through the dispatch and freight popups.
     */
    private String distributorId, orderAchievementId, dispatchtypeid = "", freigth_id = "";
    private PlaceOrderDialog pod;
    /**
     * Read from the "distributor_id" argument and sent as the customerid value when the
     * distributor mapping is requested.
     */
    private String mDistributorId;
    private CardView cc_cv_cart_disc_details, cc_cv_order_details;
    private CompositeDisposable mCompositeDisposable;
    /**
     * Round-off value from preferences, passed to Smart.getAmountAfterRoundOff for each final
     * price computed in the watchers and stored as text with new order headers.
     */
    private float roundOff = 0;
    private boolean mIsSync;
    /**
     * Order date from arguments; a value of 0 or less makes the save use the current time as
     * order_date instead.
     */
    private Long mSelectedOrderDate;
    /**
     * Created and shown by SaveOrder, then dismissed by each branch of the save-order case in
     * OnResponse.
     */
    private ProgressDialog progressDialog;
    private UploadDocument uploadDocument;
    private TextView dpc_lbl_order_achievement, dpc_lbl_freight, dpc_lbl_ex_del_date;

    public CartFragment() {
        // Required empty public constructor
    }

    /**
     * Factory that attaches the argument bundle later read by getBundleArguments, which lists the
     * keys used.
     */
    public static CartFragment init(Bundle Arguments) {
        CartFragment fragment = new CartFragment();
        fragment.setArguments(Arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_cart, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        SharedPrefManager prf = new SharedPrefManager(getActivity());
        UserId = prf.GetSPDataString("SP_UserID", "");
        CompanyId = prf.GetSPDataString("SP_CompanyID", "");
        // The field's initial 0 is the fallback when the round-off preference is unset.
        roundOff = new SharedPrefManager(getContext()).GetSPDataFloat("SP_ROUND_OFF", roundOff);

        mCart = CartHelper.getCart();
        mCompositeDisposable = new CompositeDisposable();
        // The upload helper shares mCompositeDisposable, so onDestroy disposing that container
        // also ends what the helper added to it.
        uploadDocument = new UploadDocument(new SharedPrefManager(getActivity()).GetSPDataString("SP_UserID", "0"), new SharedPrefManager(getActivity()).GetSPDataString("SP_SERVER_TYPE", ""), WebAPIConstants.MAIN_URL, getActivity(), mCompositeDisposable);
        LogUtils.printVerbose(TAG, "onCreate(): cart:" + mCart.getProducts().size());

        // Order matters: arguments must be read before initViews, which branches on mOrderId,
        // mOrderMode and mCustomerType, and the views must exist before setListAdapter writes
        // totals into them.
        getBundleArguments();
        initViews();
        setListAdapter();
    }   // End of onViewCreated() method.

    private void getBundleArguments() {
        Bundle Arguments = getArguments();
        // Mode defaults to "I" both when there is no bundle and when it lacks "order_mode"; absent
        // strings stay null, "is_sync" reads false and "selected_order_date" reads 0.
        mOrderMode = "I";
        if (Arguments != null) {
            mCustomerName = Arguments.getString(Constants.CUSTOMER_NAME);
            mCustomerType = Arguments.getString("customer_type");
            mCustomerId = Arguments.getString("distributor_customer_map_id");
            mDistributorId = Arguments.getString("distributor_id");
            mCheckInId = Arguments.getString("customer_checked_in_id");
            mOrderType = Arguments.getString("order_type");
            mOrderId = Arguments.getString("order_id");
            mServerOrderId = Arguments.getString("server_order_id");
            mIsSync = Arguments.getBoolean("is_sync");
            mSelectedOrderDate = Arguments.getLong("selected_order_date", 0);
            mOrderMode = Arguments.getString("order_mode", "I");
        }
        arr_img = new ArrayList<>();
        LogUtils.printVerbose(TAG, "OrderId--" + mOrderId);
    }   // End of getBundleArguments() method.

    private void initViews() {
        // Looks up the views, preloads the header fields of an existing order, sets the list
        // layout, button label and click handling, then applies the stored form configuration.
        cl_parent = getView().findViewById(R.id.cart_fragmnet_main_content);
        mtvItemCartFound = getView().findViewById(R.id.cc_tvNoItemInCartFound);
        arr_customer_distributor_map = new ArrayList<>();
        mrvCartList = getView().findViewById(R.id.cc_rvCartList);
        mllBottom = getView().findViewById(R.id.cc_llBottom);
        lblTotalPrice = getView().findViewById(R.id.cc_lblTotalPrice);
        mTvTotalPrice = getView().findViewById(R.id.cc_btnTotalPrice);
        mTvFinalPrice = getView().findViewById(R.id.cc_final_amt);
        mTvRoundOff = getView().findViewById(R.id.cc_round_off);
        mbtnPlaceOrder = getView().findViewById(R.id.cc_btnPlaceOrder);
        mbtnEditOrder = getView().findViewById(R.id.cc_btn_Discount);
        mDiscountType = getView().findViewById(R.id.dq_discount_type);
        medtDiscValue = getView().findViewById(R.id.edt_discount_type_value);
        mllDiscPanel = getView().findViewById(R.id.cc_llDiscPanel);
        mllTotalPrice = getView().findViewById(R.id.cc_llTotalPrice);
        dpc_ll_ex_del_date = getView().findViewById(R.id.ll_ex_del_date);
        dpc_ll_distributor = getView().findViewById(R.id.ll_distributor);
        dpc_ll_order_achievement = getView().findViewById(R.id.ll_order_achievement);
        dpc_ll_select_dispatch = getView().findViewById(R.id.ll_select_dispatch);
        dpc_ll_freight = getView().findViewById(R.id.ll_freight);
        dpc_txt_ex_del_date = getView().findViewById(R.id.dpc_txt_ex_del_date);
        dpc_txt_remark = getView().findViewById(R.id.dpc_txt_remark);
        dpc_txt_distributor = getView().findViewById(R.id.dpc_txt_distributor);
        dpc_txt_order_achievement = getView().findViewById(R.id.dpc_txt_order_achievement);
        dpc_dispatch_mode = getView().findViewById(R.id.txt_select_dispatch);
        dpc_txt_freight = getView().findViewById(R.id.dpc_txt_freight);
        cc_cv_cart_disc_details = getView().findViewById(R.id.cc_cv_cart_disc_details);
        cc_cv_order_details = getView().findViewById(R.id.cc_cv_order_details);
        ll_net_price = getView().findViewById(R.id.ll_net_price);
        dpc_lbl_order_achievement = getView().findViewById(R.id.dpc_lbl_order_achievement);
        dpc_lbl_ex_del_date = getView().findViewById(R.id.dpc_lbl_ex_del_date);
        dpc_lbl_freight = getView().findViewById(R.id.dpc_lbl_freight);
        lbl_select_dispatch = getView().findViewById(R.id.lbl_select_dispatch);

        dpc_txt_distributor.setOnClickListener(this);
        dpc_txt_ex_del_date.setOnClickListener(this);
        dpc_txt_order_achievement.setOnClickListener(this);
        dpc_dispatch_mode.setOnClickListener(this);
        dpc_txt_freight.setOnClickListener(this);

        // Today's date is the default expected delivery date; it is replaced below only when the
        // stored order has a date that converts.
        dpc_txt_ex_del_date.setText(DateTimeUtils.GetTodaysDate(getActivity()));
        // Editing an existing order preloads its distributor, order achievement, remark and
        // expected delivery date from the stored header.
        if (mOrderId != null && mOrderId.trim().length() > 0) {
            Object object;
            String query = "";
            // Only the first matching header row is read; an order id with no matching row leaves
            // distributor, achievement, remark and date unset.
            if (mOrderMode.equalsIgnoreCase("I")) {
                query = "_id='" + escapeSql(mOrderId) + "'";
            } else if (mOrderMode.equalsIgnoreCase("USO")) {
                query = "server_order_id='" + escapeSql(mServerOrderId) + "'";
            }
            object = Smart.Select(query, TabOrderList.class);
            if (((ArrayList) object).size() > 0) {
                distributorId = ((TabOrderList) ((ArrayList) object).get(0)).distributor_id;
                orderAchievementId = ((TabOrderList) ((ArrayList) object).get(0)).order_achievement_id;
                remark = ((TabOrderList) ((ArrayList) object).get(0)).remark;
                expectedDeliveryDate = ((TabOrderList) ((ArrayList) object).get(0)).expecteddeliverdate;
            }
        }
        mTvRoundOff.setText(String.valueOf(roundOff));
        if (!TextUtils.isEmpty(expectedDeliveryDate)) {
            // Converts the stored date, yyyy-MM-dd as ConvertDateForAPIRequest writes it, to the
            // date field's format. A date in another form leaves today's date in the field.
            expectedDeliveryDate = DateTimeUtils.ConvertDateFormat(getActivity(), expectedDeliveryDate);
            if (!TextUtils.isEmpty(expectedDeliveryDate))
                dpc_txt_ex_del_date.setText(expectedDeliveryDate);
        }
        if (!TextUtils.isEmpty(distributorId)) {
            // The stored distributor id is resolved to a name for display; if no mapping row
            // matches, the field stays blank but the id is still kept for saving.
            Object object = Smart.Select("DistributorID='" + escapeSql(distributorId) + "'", TabDistributorCustomerMap.TabDistributorMap.class);
            if (((ArrayList) object).size() > 0) {
                dpc_txt_distributor.setText(((TabDistributorCustomerMap.TabDistributorMap) ((ArrayList) object).get(0)).getDistributorName());

            }
            this.distributorId = distributorId;
        }
        if (!TextUtils.isEmpty(orderAchievementId)) {
            // Same lookup for the order achievement: its name is shown when found, and the id is
            // kept either way.
            Object object = Smart.Select("orderachievementid='" + escapeSql(orderAchievementId) + "'", TabOrderAchievementMaster.class);

            if (((ArrayList) object).size() > 0) {
                dpc_txt_order_achievement.setText(((TabOrderAchievementMaster) ((ArrayList) object).get(0)).orderachievement);
            }
            this.orderAchievementId = orderAchievementId;
        }
        if (!TextUtils.isEmpty(remark)) {
            dpc_txt_remark.setText(remark);
        }

        // The discount panel starts open; the discount button below toggles it between visible and
        // gone.
        mllDiscPanel.setVisibility(View.VISIBLE);
        mrvCartList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mrvCartList.addItemDecoration(new CategoryDividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL, getResources().getDrawable(R.drawable.text_choco_selector)));

        // An order that already has a server id and is synced is treated as read-only here, so the
        // place button is hidden.
        if (mServerOrderId != null && mIsSync) {
            mbtnPlaceOrder.setVisibility(View.GONE);
        }
        // Label follows customer type: "P" shows Prescribe and "O" shows Place POB, both hiding
        // the total price row; any other type shows Place Order. An existing order then overrides
        // the label to UPDATE. The label text is reused in the confirmation dialogs' question and
        // button.
        if (mCustomerType.equalsIgnoreCase("P")) {
            mbtnPlaceOrder.setText("Prescribe");
            mllTotalPrice.setVisibility(View.GONE);
        } else if (mCustomerType.equalsIgnoreCase("O")) {
            mbtnPlaceOrder.setText("Place POB");
            mllTotalPrice.setVisibility(View.GONE);
        } else {
            mbtnPlaceOrder.setText("Place Order");
        }

        if (mOrderId != null && mOrderId.trim().length() > 0) {
            mbtnPlaceOrder.setText("UPDATE");
        }
        mbtnPlaceOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.printVerbose(TAG, "mbtnPlaceOrder--OrderId--" + mOrderId);
                // Validate stops at the first required field left empty. Customer types "P" and
                // "O" send empty remark, date, distributor and achievement; other types read them
                // from the fields, converting the date with ConvertDateForAPIRequest. Mode "I"
                // goes through placeOrder and any other mode through UpdateOrder.
                if (Validate()) {
                    if (mCustomerType.equalsIgnoreCase("P") || mCustomerType.equalsIgnoreCase("O")) {
                        if (mOrderMode.equalsIgnoreCase("I"))
                            placeOrder("", "", "", "", "");
                        else
                            UpdateOrder("", "", "", "", "");
                    } else {
                        if (mOrderMode.equalsIgnoreCase("I"))
                            placeOrder(dpc_txt_remark.getText().toString(), DateTimeUtils.ConvertDateForAPIRequest(getActivity(), dpc_txt_ex_del_date.getText().toString()), !TextUtils.isEmpty(distributorId) ? distributorId : "", dpc_txt_order_achievement.getText().toString(), orderAchievementId);
                        else
                            UpdateOrder(dpc_txt_remark.getText().toString(), DateTimeUtils.ConvertDateForAPIRequest(getActivity(), dpc_txt_ex_del_date.getText().toString()), !TextUtils.isEmpty(distributorId) ? distributorId : "", dpc_txt_order_achievement.getText().toString(), orderAchievementId);
                    }
                }
            }
        });

        // Form rules are selected by this class's simple name, so renaming the class changes which
        // TabFormConfiguration rows apply; each row is copied into a FormConfigurationEntity.Data
        // and the list is applied to the views under cl_parent.
        ArrayList objects = Smart.Select("modulename='" + CartFragment.class.getSimpleName() + "'", TabFormConfiguration.class);
        ArrayList<FormConfigurationEntity.Data> data = new ArrayList<>();
        for (TabFormConfiguration config : (ArrayList<TabFormConfiguration>) objects) {
            LogUtils.printVerbose(TAG, config.boxid + "----" + config.mobileorder);
            data.add(new FormConfigurationEntity.Data(config.isrequired, config.actualid, config.newlabelname, config.boxid, config.visible, config.issystem, config.isfilterable, config.controlid, config.isenable, config.mobileorder));

        }
        Smart.ControlsConfiguration(getActivity(), cl_parent, data, false);

        // Layout varies by server: when the base URL contains certain host markers the discount
        // button, or the discount card, order-detail card and net price row, are hidden.
        if (WebAPIConstants.MAIN_URL.toLowerCase().contains("rajhans"))
            mbtnEditOrder.setVisibility(View.GONE);

        if (WebAPIConstants.MAIN_URL.toLowerCase().contains("arkray")) {
            cc_cv_cart_disc_details.setVisibility(View.GONE);
            cc_cv_order_details.setVisibility(View.GONE);
            ll_net_price.setVisibility(View.GONE);
        }

        mbtnEditOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mllDiscPanel.getVisibility() == View.VISIBLE)
                    mllDiscPanel.setVisibility(View.GONE);
                else
                    mllDiscPanel.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Binds the cart to the list and sets up discount handling. The total including tax is shown
     * first, the watchers are attached next, and only then is the discount field filled, so that
     * setting its text fires the watcher that computes mTvFinalPrice and stores the discount in
     * the cart.
     */
    private void setListAdapter() {
        mTotalPrice = mCart.getTotalPriceIncludingTax();
        mTvTotalPrice.setText(String.valueOf(mTotalPrice));
        if (mCart.getProducts().size() > 0) {
            SparseArray<ArrayList<UnitOfMeasure>> unitOfMeasure = Smart.getAllProductMeasureUnits(getActivity());
            // When no measure units are available a single "Pcs." unit is put under key 0, so the
            // adapter always receives a map.
            if (unitOfMeasure == null) {
                unitOfMeasure = new SparseArray<>();
                ArrayList<UnitOfMeasure> measureUnits = new ArrayList<>();
                measureUnits.add(new UnitOfMeasure("1", "Pcs.", "1"));
                unitOfMeasure.put(0, measureUnits);
            }
            // Rows are editable only when the order has no server id and is not synced; swipe
            // handling is attached under exactly the same condition.
            mAdapter = new CartAdapter(getActivity(), getFragmentManager(), mCart.getProducts(), this, mOrderId, unitOfMeasure, (mServerOrderId == null && !mIsSync), mllDiscPanel, mbtnEditOrder, mCustomerType);
            mrvCartList.setAdapter(mAdapter);

            if (mServerOrderId == null && !mIsSync) {
                SimpleItemTouchHelperCallback touchHelperCallback = new SimpleItemTouchHelperCallback(getActivity(), (CartAdapter) mrvCartList.getAdapter(), mrvCartList);
                ItemTouchHelper touchHelper = new ItemTouchHelper(touchHelperCallback);
                touchHelper.attachToRecyclerView(mrvCartList);
            }

            mrvCartList.setVisibility(View.VISIBLE);
            mtvItemCartFound.setVisibility(View.INVISIBLE);
            mllBottom.setVisibility(View.VISIBLE);
        } else {
            mtvItemCartFound.setVisibility(View.VISIBLE);
            mrvCartList.setVisibility(View.INVISIBLE);
            mllBottom.setVisibility(View.INVISIBLE);
        }
        // The total is also stored as a tag on its label, as the plain decimal string of
        // mTotalPrice.
        mTvTotalPrice.setTag(R.string.cart_total_price, mTotalPrice.toString());

        // Spinner index 0 means percentage and index 1 means amount; each later branch on
        // getSelectedIndex relies on this order.
        ArrayList<String> dataset = new ArrayList<>();
        dataset.add(getString(R.string.percentage));
        dataset.add(getString(R.string.amount));
        mDiscountType.attachDataSource(dataset);
        mDiscountType.addOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Changing the type resets the value to 0 and swaps the input bound: a percentage
                // may go up to 99.9999, an amount up to just below the displayed total, e.g.
                // 249.9999 for a total of 250.
                if (position == 0) {
                    medtDiscValue.setText("0");
                    medtDiscValue.setFilters(new InputFilter[]{new EditboxInputFilterMinMax(0.0, 99.9999, 4)});
                } else {
                    medtDiscValue.setHint(getString(R.string.Rs));
                    medtDiscValue.setText("0");
                    medtDiscValue.setFilters(new InputFilter[]{new EditboxInputFilterMinMax(0.0, Double.parseDouble(mTvTotalPrice.getText().toString()) - 0.0001, 4)});
                }
            }
        });


        // Recomputes the final price on each edit of the discount value. In percentage mode the
        // total and percent go to Smart.unitPriceAfterDiscountCalculater and the result is rounded
        // with roundOff; in amount mode the amount is subtracted, e.g. total 200 and amount 30
        // give 170 before rounding. The cart then keeps the entered percent or amount with the
        // other set to 0, and its order total is read back from mTvFinalPrice.
        dicountValueTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String enterAmount = s.toString().trim();
                String total = mTvTotalPrice.getText().toString();
                if (mDiscountType.getSelectedIndex() == 0) { //Percentage
                    // The filter is reapplied on each change because the amount bound depends on
                    // the current total, which can change while the screen is open.
                    medtDiscValue.setFilters(new InputFilter[]{new EditboxInputFilterMinMax(0.0, 99.9999, 4)});
                    if (enterAmount.length() > 0) {
                        mTvFinalPrice.setText(String.valueOf(Smart.getAmountAfterRoundOff(Double.parseDouble(Smart.unitPriceAfterDiscountCalculater(new BigDecimal(total), new BigDecimal(enterAmount))), roundOff)));
                        mCart.setOrderDiscPer(new BigDecimal(enterAmount));
                        mCart.setOrderDiscAmt(new BigDecimal(0));
                        mCart.setOrderTotalAmount(new BigDecimal(mTvFinalPrice.getText().toString()));
                    } else {
                        mTvFinalPrice.setText(String.valueOf(Smart.getAmountAfterRoundOff(Double.parseDouble(total), roundOff)));
                        mCart.setOrderDiscPer(new BigDecimal(0));
                        mCart.setOrderDiscAmt(new BigDecimal(0));
                        mCart.setOrderTotalAmount(new BigDecimal(mTvFinalPrice.getText().toString()));
                    }
                } else {
                    medtDiscValue.setFilters(new InputFilter[]{new EditboxInputFilterMinMax(0.0, Double.parseDouble(mTvTotalPrice.getText().toString()) - 0.0001, 4)});
                    if (enterAmount.length() > 0) {
                        BigDecimal z = new BigDecimal(mTvTotalPrice.getText().toString()).subtract(new BigDecimal(enterAmount));
                        mTvFinalPrice.setText(String.valueOf(Smart.getAmountAfterRoundOff(Double.parseDouble(String.valueOf(z)), roundOff)));
                        mCart.setOrderDiscPer(new BigDecimal(0));
                        mCart.setOrderDiscAmt(new BigDecimal(medtDiscValue.getText().toString()));
                        mCart.setOrderTotalAmount(new BigDecimal(mTvFinalPrice.getText().toString()));
                    } else {
                        mTvFinalPrice.setText(String.valueOf(Smart.getAmountAfterRoundOff(Double.parseDouble(total), roundOff)));
                        mCart.setOrderDiscPer(new BigDecimal(0));
                        mCart.setOrderDiscAmt(new BigDecimal(0));
                        mCart.setOrderTotalAmount(new BigDecimal(mTvFinalPrice.getText().toString()));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };

        // Runs after the displayed total changes, for instance when a row edit calls
        // onActionCartPriceUpdate, and reapplies the current discount to the new total. Here
        // enterAmount holds the new total text, not the discount.
        cardAmountTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String enterAmount = s.toString().trim();
                String total = mTvTotalPrice.getText().toString();
                if (mDiscountType.getSelectedIndex() == 0) { //Percentage
                    medtDiscValue.setFilters(new InputFilter[]{new EditboxInputFilterMinMax(0.0, 99.9999, 4)});
                    // A percentage that is empty or 0 falls back to the rounded undiscounted total
                    // with both discounts cleared.
                    if (!Smart.isStringNullOrEmptyOrZero(medtDiscValue.getText().toString())) {
                        mTvFinalPrice.setText(String.valueOf(Smart.getAmountAfterRoundOff(Double.parseDouble(Smart.unitPriceAfterDiscountCalculater(new BigDecimal(total), new BigDecimal(medtDiscValue.getText().toString()))), roundOff)));
                        mCart.setOrderDiscPer(new BigDecimal(medtDiscValue.getText().toString()));
                        mCart.setOrderDiscAmt(new BigDecimal(0));
                        mCart.setOrderTotalAmount(new BigDecimal(mTvFinalPrice.getText().toString()));
                    } else {
                        mTvFinalPrice.setText(String.valueOf(Smart.getAmountAfterRoundOff(Double.parseDouble(total), roundOff)));
                        mCart.setOrderDiscPer(new BigDecimal(0));
                        mCart.setOrderDiscAmt(new BigDecimal(0));
                        mCart.setOrderTotalAmount(new BigDecimal(mTvFinalPrice.getText().toString()));
                    }
                } else {
                    medtDiscValue.setFilters(new InputFilter[]{new EditboxInputFilterMinMax(0.0, Double.parseDouble(mTvTotalPrice.getText().toString()) - 0.0001, 4)});
                    if (enterAmount.length() > 0) {
                        // An amount discount survives only while it is below the new total: with a
                        // discount of 30, a total of 200 gives 170, but a total of 20 resets the
                        // discount to 0 and shows the rounded total. Resetting the field text also
                        // fires the discount watcher.
                        if (!Smart.isStringNullOrEmptyOrZero(medtDiscValue.getText().toString()) && (Double.parseDouble(enterAmount) > Double.parseDouble(medtDiscValue.getText().toString()))) {
                            BigDecimal z = new BigDecimal(enterAmount).subtract(new BigDecimal(medtDiscValue.getText().toString()));
                            mTvFinalPrice.setText(String.valueOf(Smart.getAmountAfterRoundOff(Double.parseDouble(String.valueOf(z)), roundOff)));
                            mCart.setOrderDiscPer(new BigDecimal(0));
                            mCart.setOrderDiscAmt(new BigDecimal(medtDiscValue.getText().toString()));
                            mCart.setOrderTotalAmount(new BigDecimal(mTvFinalPrice.getText().toString()));
                        } else {
                            mTvFinalPrice.setText(String.valueOf(Smart.getAmountAfterRoundOff(Double.parseDouble(total), roundOff)));
                            mCart.setOrderDiscPer(new BigDecimal(0));
                            mCart.setOrderDiscAmt(new BigDecimal(0));
                            mCart.setOrderTotalAmount(new BigDecimal(mTvFinalPrice.getText().toString()));
                            medtDiscValue.setText("0");
                        }
                    } else {
                        mTvFinalPrice.setText(String.valueOf(Smart.getAmountAfterRoundOff(Double.parseDouble(total), roundOff)));
                        mCart.setOrderDiscPer(new BigDecimal(0));
                        mCart.setOrderDiscAmt(new BigDecimal(0));
                        mCart.setOrderTotalAmount(new BigDecimal(mTvFinalPrice.getText().toString()));
                    }
                }
            }
        };

        // The discount watcher listens to the value field and the total watcher to the total
        // label; both write the same cart fields.
        medtDiscValue.addTextChangedListener(dicountValueTextWatcher);
        mTvTotalPrice.addTextChangedListener(cardAmountTextWatcher);


        // For an existing order the stored header decides the mode: a non-zero percentage selects
        // percentage mode, otherwise the stored amount is shown in amount mode. A new order reads
        // the discount already held in the cart the same way.
        if (mOrderId != null && mOrderId.trim().length() > 0) {
            String query = "";
            if (mOrderMode.equalsIgnoreCase("I")) {
                query = "_id='" + escapeSql(mOrderId) + "'";
            } else if (mOrderMode.equalsIgnoreCase("USO")) {
                query = "server_order_id='" + escapeSql(mServerOrderId) + "'";
            }
            ArrayList object = Smart.Select(query, TabOrderList.class);

            if (!Smart.isStringNullOrEmptyOrZero(((TabOrderList) object.get(0)).discount_in_per)) {
                mDiscountType.setSelectedIndex(0);
                medtDiscValue.setText(((TabOrderList) object.get(0)).discount_in_per);
            } else {
                mDiscountType.setSelectedIndex(1);
                medtDiscValue.setText(((TabOrderList) object.get(0)).discount_in_amt);
            }
        } else {
            if (!Smart.isStringNullOrEmptyOrZero(mCart.getOrderDiscPer().toString())) {
                mDiscountType.setSelectedIndex(0);
                medtDiscValue.setText(String.valueOf(mCart.getOrderDiscPer()));
            } else {
                mDiscountType.setSelectedIndex(1);
                medtDiscValue.setText(String.valueOf(mCart.getOrderDiscAmt()));
            }
        }
    }

    /**
     * Saves the cart locally and asks for confirmation; an empty cart does nothing. An empty
     * achievement id is stored as "0". With an existing order the header is updated and each line
     * updated or inserted by order and product id, then dialog 101 offers to send now or later.
     * Otherwise a new header and its lines are inserted and dialog 102 offers to send or discard.
     */
    public void placeOrder(String remark, String expecteddeliverdate, String distributorId, String orderachievement, String orderachievementId) {
        if (mCart.getProducts().size() > 0) {
            String orderAchievementId = Smart.isStringNullOrEmpty(orderachievementId) ? "0" : orderachievementId;
            if (mOrderId != null && !Smart.isStringNullOrEmpty(mOrderId)) {  // if mOrderId==null  new Order
                /* SAVE Order Data first then Order Details Data Save in TabCart */
                Update.table(TabOrderList.class).set("order_date='" + (mSelectedOrderDate > 0 ? String.valueOf(mSelectedOrderDate) : String.valueOf(System.currentTimeMillis())) + "' , total_price=?, discount_in_per=?, discount_in_amt=?, remark=?, distributor_id='" + escapeSql(distributorId) + "', order_achievement_id='" + escapeSql(orderAchievementId) + "', expecteddeliverdate='" + escapeSql(expecteddeliverdate) + "'",
                        mTvFinalPrice.getText().toString(), mDiscountType.getSelectedIndex() == 0 ? medtDiscValue.getText().toString() : "0", mDiscountType.getSelectedIndex() == 0 ? "0" : medtDiscValue.getText().toString(), remark).where("_id='" + escapeSql(mOrderId) + "'").execute();
                SparseArray<Saleable> products = mCart.getProducts();
                for (int i = 0; i < products.size(); i++) {
                    DatabaseProductVo product = products.valueAt(i).getProduct();
                    // Lines written for an existing order carry price, units, unit price, quantity
                    // and discounts; tax columns are filled only when lines are created for a new
                    // order below.
                    if (Smart.Select("order_id = '" + escapeSql(mOrderId) + "' and product_id = '" + escapeSql(product.getProductid()) + "'", TabCart.class).size() > 0) {
                        String productData = "order_id='" + escapeSql(mOrderId) + "',product_id='" + escapeSql(product.getProductid()) + "',product_price='" + escapeSql(product.getCart_product_price()) + "',units='" + escapeSql(product.getCart_units()) + "',units_price='" + escapeSql(product.getCart_unit_price()) + "',qty='" + escapeSql(product.getCart_product_qty()) + "',disc_in_per='" + escapeSql(product.getCart_discount_per()) + "',disc_in_amt='" + escapeSql(product.getCart_discount_amt()) + "'";
                        Smart.Update("order_id = '" + escapeSql(mOrderId) + "' and product_id = '" + escapeSql(product.getProductid()) + "'", TabCart.class, productData);
                    } else
                        new TabCart("" + mOrderId, product.getProductid(), product.getCart_product_price(), product.getCart_units(), product.getCart_unit_price(), product.getCart_product_qty(), product.getCart_discount_per(), product.getCart_discount_amt()).save();
                }
                CustomToast.makeText(getActivity(), " Order updated successfully.", Toast.LENGTH_LONG, CustomToast.SUCCESS).show();
                // The positive button repeats the place button's label and the negative one reads
                // Sync Later; the updated order stays stored whichever is chosen.
                Smart.showYesNoDialog(getActivity(), "Order", "Are you sure you want to " + mbtnPlaceOrder.getText().toString() + " ?", mbtnPlaceOrder.getText().toString(), "Sync Later", true, /*requestCode = */101, this, getFragmentManager());
            } else {
                TabOrderList orderList;
                // The two constructor calls differ only in which discount argument receives the
                // field value and which receives "0", following the spinner mode.
                if (mDiscountType.getSelectedIndex() == 0) {
                    orderList = new TabOrderList(mCustomerId, mCustomerName, mTvFinalPrice.getText().toString(), mSelectedOrderDate > 0 ? String.valueOf(mSelectedOrderDate) : String.valueOf(System.currentTimeMillis()), "", UserId, "0", "", mCustomerType, expecteddeliverdate, remark, medtDiscValue.getText().toString(), "0", distributorId, orderAchievementId, mCheckInId, mOrderType, freigth_id, dispatchtypeid, String.valueOf(roundOff));
                } else {
                    orderList = new TabOrderList(mCustomerId, mCustomerName, mTvFinalPrice.getText().toString(), mSelectedOrderDate > 0 ? String.valueOf(mSelectedOrderDate) : String.valueOf(System.currentTimeMillis()), "", UserId, "0", "", mCustomerType, expecteddeliverdate, remark, "0", medtDiscValue.getText().toString(), distributorId, orderAchievementId, mCheckInId, mOrderType, freigth_id, dispatchtypeid, String.valueOf(roundOff));
                }
                orderList.save();

                /* SAVE Order Data first then Order Details Data Save in TabCart */
                int lastInsertedTabOrderListId = Smart.getLastIdFromTable(TabOrderList.class);
                // Tax rates and amounts reset to 0 for each product and are taken from its tax
                // list by name; if a name appears twice the later entry wins. A product with only
                // SGST and CGST entries keeps igst and igstAmt at 0.
                double sgst, cgst, igst;
                double sgstAmt, cgstAmt, igstAmt;
                SparseArray<Saleable> products = mCart.getProducts();
                for (int i = 0; i < products.size(); i++) {
                    DatabaseProductVo product = products.valueAt(i).getProduct();
                    LogUtils.printVerbose(TAG, "price:--" + product.getCart_product_price());
                    LogUtils.printVerbose(TAG, "qty:--" + product.getCart_product_qty());
                    LogUtils.printVerbose(TAG, "unit_price:--" + product.getCart_unit_price());
                    LogUtils.printVerbose(TAG, "units:--" + product.getCart_units());
                    sgst = 0;
                    cgst = 0;
                    igst = 0;
                    sgstAmt = 0;
                    cgstAmt = 0;
                    igstAmt = 0;
                    for (int z = 0; z < product.getProductproductTaxes().size(); z++) {
                        if (product.getProductproductTaxes().get(z).getTaxname().equalsIgnoreCase(Constants.SGST)) {
                            sgst = product.getProductproductTaxes().get(z).getTaxvalue();
                            sgstAmt = product.getProductproductTaxes().get(z).getTaxvalueinamt();
                        }
                        if (product.getProductproductTaxes().get(z).getTaxname().equalsIgnoreCase(Constants.CGST)) {
                            cgst = product.getProductproductTaxes().get(z).getTaxvalue();
                            cgstAmt = product.getProductproductTaxes().get(z).getTaxvalueinamt();
                        }
                        if (product.getProductproductTaxes().get(z).getTaxname().equalsIgnoreCase(Constants.IGST)) {
                            igst = product.getProductproductTaxes().get(z).getTaxvalue();
                            igstAmt = product.getProductproductTaxes().get(z).getTaxvalueinamt();
                        }
                    }

                    // Each line links to its header through the id just read from the table,
                    // passed as a string.
                    TabCart cartEntity = new TabCart(lastInsertedTabOrderListId + "", product.getProductid(),
                            product.getCart_product_price(), product.getCart_units(), product.getCart_unit_price(),
                            product.getCart_product_qty(), product.getCart_discount_per(), product.getCart_discount_amt(),
                            String.valueOf(sgst), String.valueOf(sgstAmt), String.valueOf(cgst), String.valueOf(cgstAmt),
                            String.valueOf(igst), String.valueOf(igstAmt), product.getCart_taxable_amt(), product.getCart_total_included_tax_amt());
                    cartEntity.save();
                }

                // Request code 102 covers a freshly saved order. Answering No deletes the most
                // recently inserted header and its lines in onYesNoDialogButtonClicked.
                Smart.showYesNoDialog(getActivity(), "Order", "Are you sure you want to " + mbtnPlaceOrder.getText().toString() + " ?", "Yes", "No", true, /*requestCode = */102, this, getFragmentManager());
            }
        }
    }

    /**
     * Updates an order already known to the server: the header is matched by server_order_id while
     * lines are matched and inserted under mOrderId. Unlike placeOrder it does not check for an
     * empty cart. Dialog 105 follows, and only its continuing button leads to submission.
     */
    public void UpdateOrder(String remark, String expecteddeliverdate, String distributorId, String orderachievement, String orderachievementId) {
        String orderAchievementId = Smart.isStringNullOrEmpty(orderachievementId) ? "0" : orderachievementId;
        Update.table(TabOrderList.class).set("order_date='" + (mSelectedOrderDate > 0 ? String.valueOf(mSelectedOrderDate) : String.valueOf(System.currentTimeMillis())) + "' , total_price=?, discount_in_per=?, discount_in_amt=?, remark=?, distributor_id='" + escapeSql(distributorId) + "', order_achievement_id='" + escapeSql(orderAchievementId) + "', expecteddeliverdate='" + escapeSql(expecteddeliverdate) + "'",
                mTvFinalPrice.getText().toString(), mDiscountType.getSelectedIndex() == 0 ? medtDiscValue.getText().toString() : "0", mDiscountType.getSelectedIndex() == 0 ? "0" : medtDiscValue.getText().toString(), remark).where("server_order_id='" + escapeSql(mServerOrderId) + "'").execute();

        SparseArray<Saleable> products = mCart.getProducts();
        for (int i = 0; i < products.size(); i++) {
            DatabaseProductVo product = products.valueAt(i).getProduct();
            if (Smart.Select("order_id = '" + escapeSql(mOrderId) + "' and product_id = '" + escapeSql(product.getProductid()) + "'", TabCart.class).size() > 0) {
                String productData = "order_id='" + escapeSql(mOrderId) + "',product_id='" + escapeSql(product.getProductid()) + "',product_price='" + escapeSql(product.getCart_product_price()) + "',units='" + escapeSql(product.getCart_units()) + "',units_price='" + escapeSql(product.getCart_unit_price()) + "',qty='" + escapeSql(product.getCart_product_qty()) + "',disc_in_per='" + escapeSql(product.getCart_discount_per()) + "',disc_in_amt='" + escapeSql(product.getCart_discount_amt()) + "'";
                Smart.Update("order_id = '" + escapeSql(mOrderId) + "' and product_id = '" + escapeSql(product.getProductid()) + "'", TabCart.class, productData);
            } else
                new TabCart(mOrderId, product.getProductid(), product.getCart_product_price(), product.getCart_units(), product.getCart_unit_price(), product.getCart_product_qty(), product.getCart_discount_per(), product.getCart_discount_amt()).save();
        }

        Smart.showYesNoDialog(getActivity(), "Order", "Are you sure you want to " + mbtnPlaceOrder.getText().toString() + "?", mbtnPlaceOrder.getText().toString(), "Cancel", true, /*requestCode = */105, this, getFragmentManager());
    }

    /**
     * Setting the total text fires cardAmountTextWatcher, which recomputes the final price with
     * the current discount.
     */
    @Override
    public void onActionCartPriceUpdate() {
        mTotalPrice = mCart.getTotalPriceIncludingTax();
        mTvTotalPrice.setText(String.valueOf(mTotalPrice));
    }

    @Override
    public void onActionDeleteOneHistory(String prdId) {
        // The product id must parse as an int; otherwise NumberFormatException is thrown before
        // any row is deleted. After removal the stored line is deleted and the new total triggers
        // the final price recalculation.
        mCart.removeProduct(Integer.parseInt(prdId));
        Smart.Delete("order_id='" + escapeSql(mOrderId) + "' and product_id ='" + escapeSql(prdId) + "'", TabCart.class);
        mTotalPrice = mCart.getTotalPriceIncludingTax();
        mTvTotalPrice.setText(String.valueOf(mTotalPrice));
    }

    @Override
    public void onActionDeleteAllHistory() {
        // Only the header row matching this order and customer is deleted here; the cart object
        // itself is not changed by this method.
        mtvItemCartFound.setVisibility(View.VISIBLE);
        mrvCartList.setVisibility(View.INVISIBLE);
        mllBottom.setVisibility(View.INVISIBLE);
        Smart.Delete("_id='" + escapeSql(mOrderId) + "' and customer_id ='" + escapeSql(mCustomerId) + "'", TabOrderList.class);
    }

    @Override
    public void onYesNoDialogButtonClicked(int requestCode, int whichBtn) {
        // Request codes come from the confirmation dialogs: 101 after updating a local order, 102
        // after saving a new one, 105 after UpdateOrder; 100 and 103 are handled too. whichBtn 1
        // takes the continuing branch and any other value the alternative.
        switch (requestCode) {
            case 100:
                if (whichBtn == 1) {
                    CartHelper.emptyCart();
                    getActivity().finish();
                }
                break;
            case 101:
                // Continuing submits with the edited order id, or with the last inserted header id
                // when no order id is set. The alternative keeps the saved order for a later send,
                // empties the cart and closes the screen.
                if (whichBtn == 1) {
                    LogUtils.printVerbose(TAG, "OrderID = " + mOrderId + "  Last OrderId =  " + Smart.getLastIdFromTable(TabOrderList.class));
                    if (mOrderId != null) {
                        CaptureSignatureAndSaveOrder(mOrderId);
                    } else {
                        CaptureSignatureAndSaveOrder("" + Smart.getLastIdFromTable(TabOrderList.class));
                    }
                } else {
                    CustomToast.makeText(getActivity(), "You Can Place Order From Cart Later!!!", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                    DatabaseProductVo product = new DatabaseProductVo();
                    product.setCart_units(null);
                    product.setCart_product_price(null);
                    product.setCart_unit_price(null);
                    product.setCart_product_qty(null);
                    CartHelper.emptyCart();
                    getActivity().finish();
                }
                break;
            case 102:
                if (whichBtn == 1) {
                    LogUtils.printVerbose(TAG, "OrderID = " + mOrderId + "  Last OrderId =  " + Smart.getLastIdFromTable(TabOrderList.class));
                    if (mOrderId != null) {
                        CaptureSignatureAndSaveOrder(mOrderId);
                    } else {
                        CaptureSignatureAndSaveOrder("" + Smart.getLastIdFromTable(TabOrderList.class));
                    }
                } else {
                    // The negative answer after a new save removes the header written by
                    // placeOrder, found as the last inserted id, together with its cart lines.
                    int lastOrderId = Smart.getLastIdFromTable(TabOrderList.class);
                    // Lines are deleted before their header, both found through the last inserted
                    // header id.
                    Delete.from(TabCart.class).where("order_id = ?", String.valueOf(lastOrderId)).execute();
                    Smart.Delete("_id='" + lastOrderId + "'", TabOrderList.class);
                    DatabaseProductVo product = new DatabaseProductVo();
                    product.setCart_units(null);
                    product.setCart_product_price(null);
                    product.setCart_unit_price(null);
                    product.setCart_product_qty(null);
                    CartHelper.emptyCart();
                    getActivity().finish();
                }
                break;
            // The first button only shows a reminder and keeps the order; the other deletes the
            // last inserted header. Either way the cart is emptied and the activity finished.
            case 103: {
                if (whichBtn == 1) {
                    CustomToast.makeText(getActivity(), "You Can Place Order From Cart Or Submit Offline Data Later !!!", Toast.LENGTH_LONG, CustomToast.ERROR).show();
                } else {
                    Smart.Delete("_id='" + Smart.getLastIdFromTable(TabOrderList.class) + "'", TabOrderList.class);
                }
                DatabaseProductVo product = new DatabaseProductVo();
                product.setCart_units(null);
                product.setCart_product_price(null);
                product.setCart_unit_price(null);
                product.setCart_product_qty(null);
                CartHelper.emptyCart();
                getActivity().finish();
                break;
            }
            // The alternative button does nothing here, leaving the screen open with the changes
            // already written.
            case 105:
                if (whichBtn == 1) {
                    LogUtils.printVerbose(TAG, "OrderID = " + mOrderId + "  Last OrderId =  " + Smart.getLastIdFromTable(TabOrderList.class));
                    CaptureSignatureAndSaveOrder(mOrderId);
                }

                break;
            default:
                break;
        }
    }


    /**
     * The SP_NEED_ORDER_SIGNATURE preference, default false, decides whether a signature is
     * captured first. With it, the id travels to CaptureSignatureActivity and back in its result,
     * onActivityResult uploads the image and onUpload calls SaveOrder with the upload results;
     * without it SaveOrder is called at once with no files.
     */
    private void CaptureSignatureAndSaveOrder(String id) {
        LogUtils.printVerbose(TAG, "OrderId--" + id);
        if (new SharedPrefManager(getActivity()).GetSPDataBoolean("SP_NEED_ORDER_SIGNATURE", false)) {
            Intent intent = new Intent(getActivity(), CaptureSignatureActivity.class);
            intent.putExtra(Constants.id, id);
            intent.putExtra("ContactDetail", false);
            startActivityForResult(intent, SIGNATURE_ACTIVITY);
        } else
            SaveOrder(id, null);
    }

    /**
     * Builds the order payload from the stored tables by id and mode and posts it as a multipart
     * form with parts "data" and "files". With no upload results the files part is the text null,
     * since Gson writes a null value that way. The progress dialog cannot be cancelled and stays
     * until OnResponse dismisses it.
     */
    private void SaveOrder(String id, ArrayList<ResponseEntity> responseEntities) {
        try {
            GsonBuilder gsonBuilder = new GsonBuilder().serializeNulls();
            gsonBuilder.setPrettyPrinting();
            Gson gson = gsonBuilder.create();
            DatabaseOrderDataVoNew orderVO = Smart.getOrderDetailForUploadObjectForNewAPI(getActivity(), id + "", mOrderMode, UserId, CompanyId);

            LogUtils.printVerbose(TAG, TAG + "OrderVO--" + gson.toJson(orderVO));
            MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("data", gson.toJson(orderVO))
                    .addFormDataPart("files", gson.toJson(responseEntities)).build();
            LogUtils.printVerbose(TAG, WebService.BodyToString(body));
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Please Wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            // Request tag SAVE_ORDER_URL_CODE must match the case in OnResponse that handles the submit reply.
            WebService.FetchData(getActivity(), WebAPIConstants.MAIN_URL + "v1/OrderNew/SaveOrderDataForApp/DeviceType=Android", body, WebURLCode.SAVE_ORDER_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Dispatches replies by request tag; view changes are posted to the UI thread through
     * runOnUiThread.
     */
    @Override
    public void OnResponse(String RequestTag, String Status, String Data) {
        switch (RequestTag) {
            case WebURLCode.SAVE_ORDER_URL_CODE:
                if (Status == "Success") {
                    try {
                        final OrderSubmitEntityNew osen = Smart.GetGSON().fromJson(Data, OrderSubmitEntityNew.class);
                        // On a positive status the local header matched by customer id and the
                        // temporary id echoed by the server receives the server order id and
                        // is_sync '1'; then on the UI thread the signature file is deleted, the
                        // cart emptied and the dashboard started.
                        if (osen.statuscode) {
                            Smart.Update("customer_id='" + escapeSql(osen.data.getCustomerid()) + "' and _id='" + escapeSql(osen.data.getTemporderid()) + "'", TabOrderList.class, "server_order_id ='" + escapeSql(osen.data.getOrderid()) + "', is_sync = '1'");

                            progressDialog.dismiss();
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    CustomToast.makeText(getActivity(), "Order Submited Successfully.", Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();

                                    new SharedPrefManagerSetting(getActivity()).SetSPDataString("SP_Order_Customer_Type", "U");
                                    if (!Smart.isStringNullOrEmpty(ImageNameToDelete))
                                        new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Melvavan/Document/Upload", ImageNameToDelete).delete();
                                    DatabaseProductVo product = new DatabaseProductVo();
                                    product.setCart_units(null);
                                    product.setCart_product_price(null);
                                    product.setCart_unit_price(null);
                                    product.setCart_product_qty(null);
                                    product.setCart_discount_per(null);
                                    product.setCart_discount_amt(null);

                                    CartHelper.emptyCart();

                                    Intent intent = new Intent(getActivity(), DashboardActivity.class);
                                    // Clearing the task removes this screen and the ones below it,
                                    // so back does not return to the submitted cart.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    getActivity().finish();
                                }
                            });


                        } else {
                            // A negative status leaves the local order unsynced and only reports
                            // the failure.
                            progressDialog.dismiss();
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    CustomToast.makeText(getActivity(), "Order Failed.", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A parse failure or other exception also dismisses the dialog, so the
                        // screen is not left blocked.
                        progressDialog.dismiss();
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                CustomToast.makeText(getActivity(), "Something went wrong. \nPlease try again later.", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                            }
                        });
                    }
                } else {
                    // Any non-success status shows the returned Data text as the error message.
                    progressDialog.dismiss();
                    getActivity().runOnUiThread(new Runnable() {   // Only UI thread can change UI otherwise occur exception
                        @Override
                        public void run() {
                            CustomToast.makeText(getActivity(), Data, Toast.LENGTH_LONG, CustomToast.ERROR).show();
                        }
                    });
                }
                break;
            case WebURLCode.CUSTOMER_DISRIBUTOR_MAPPING_URL_CODE:
                try {
                    // Fills the distributor cache and preselects its first entry without opening
                    // the popup; the next tap on the field shows the cached list. An empty body or
                    // false status leaves the cache as it was.
                    if (!Smart.isStringNullOrEmpty(Data)) {

                        final CustomerDistributorMapEntity customerDistributorMapEntity = Smart.GetGSON().fromJson(Data, CustomerDistributorMapEntity.class);
                        if (customerDistributorMapEntity.statuscode) {
                            getActivity().runOnUiThread(new Runnable() {                           // Only UI thread can change UI otherwise occur exception
                                @Override
                                public void run() {
                                    arr_customer_distributor_map = customerDistributorMapEntity.getArr_data();

                                    if (arr_customer_distributor_map.size() > 0) {
                                        dpc_txt_distributor.setText(arr_customer_distributor_map.get(0).getDistributorname());
                                        distributorId = String.valueOf(arr_customer_distributor_map.get(0).getDistributorid());
                                    }

                                }
                            });


                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Preselects the first distributor before showing the searchable popup, so closing it without
     * a choice keeps that first entry. An empty list shows a message instead.
     */
    private void LoadDistributorCustomerMapping(ArrayList<CustomerDistributorMapEntity.Data> distributor_customer_vos) {
        if (distributor_customer_vos.size() > 0) {
            ArrayList<PopUpKeyValue> hashMap = new ArrayList<PopUpKeyValue>();
            for (int i = 0; i < distributor_customer_vos.size(); i++) {
                hashMap.add(new PopUpKeyValue(distributor_customer_vos.get(i).getDistributorname(),
                        String.valueOf(distributor_customer_vos.get(i).getDistributorid()), false));
                if (i == 0) {
                    dpc_txt_distributor.setText(distributor_customer_vos.get(i).getDistributorname());
                    distributorId = String.valueOf(distributor_customer_vos.get(i).getDistributorid());
                }
            }
            PopUpListWithSearch popUpListWithSearch = PopUpListWithSearch.newInstance(hashMap, "Select");
            popUpListWithSearch.setCancelable(true);
            popUpListWithSearch.show(getActivity().getFragmentManager(), POPUP_DISTRIBUTOR);
        } else {
            CustomToast.makeText(getActivity(), "No Distributor Customer Map Found!!", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
        }
    }

    /**
     * Callback from PlaceOrderDialog; routes by order mode like the place button, but with the
     * values the dialog supplies.
     */
    @Override
    public void onDialogClose(String mExpectedDeliveryDate, String Extra, String distributorId, String mRemark, String orderachievement, String orderachievementId) {
        if (mOrderMode.equalsIgnoreCase("I"))
            placeOrder(mRemark, mExpectedDeliveryDate, distributorId, orderachievement, orderachievementId);
        else
            UpdateOrder(mRemark, mExpectedDeliveryDate, distributorId, orderachievement, orderachievementId);
    }

    /**
     * Handles the plain popups by tag: the display text goes to the field and the selected id to
     * the matching value used when saving.
     */
    @Override
    public void onPopUpListDoneClick(String selectedValue, String selectedId, String popUpTag) {
        if (popUpTag.equalsIgnoreCase(POPUP_DISTRIBUTOR)) {
            dpc_txt_distributor.setText(selectedValue);
            distributorId = selectedId;
        }
        if (popUpTag.equalsIgnoreCase(POPUP_ORDER_ACHIEVEMENT)) {
            dpc_txt_order_achievement.setText(selectedValue);
            orderAchievementId = selectedId;
        }
        if (popUpTag.equalsIgnoreCase(POPUP_FREIGHT)) {
            dpc_txt_freight.setText(selectedValue);
            freigth_id = selectedId;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts only a successful signature result with data. The image name is kept for later
        // deletion and the file in the external upload folder is sent with the order id as parent;
        // when the name is empty or the file is missing nothing further happens and the order is
        // not submitted.
        if (requestCode == SIGNATURE_ACTIVITY && resultCode == Activity.RESULT_OK && data != null) {
            try {
                String mImagePath = data.getExtras().getString("ImageUri");
                String ParentId = data.getExtras().getString(Constants.id);
                LogUtils.printVerbose(TAG, "ParentId--" + ParentId + "----" + mImagePath);
                if (!Smart.isStringNullOrEmpty(mImagePath)) {

                    ImageNameToDelete = mImagePath;
                    File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Melvavan/Document/Upload", mImagePath);
                    if (file.exists()) {
                        uploadDocument.beginUpload(file, ParentId);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
                CustomToast.makeText(getActivity(), "Something went wrong", Toast.LENGTH_LONG, CustomToast.ERROR).show();
            }

        }
    }

    @Override
    public void onPopUpListDoneClick(String selectedValue, String selectedId, String popUpTag, Object customerDetails) {
        // Dispatch popups return the TabDispathMode row itself. When its freight flag reads "true"
        // in any case the freight row is shown and its text cleared so a choice must be made
        // again; otherwise the row is hidden and freigth_id reset to empty.
        if (popUpTag.equalsIgnoreCase(POPUP_DIAPATCH_MODE)) {
            TabDispathMode dispathMode = (TabDispathMode) customerDetails;
            dpc_dispatch_mode.setText(selectedValue);
            dispatchtypeid = selectedId;
            if (dispathMode.getFreightapplicable().equalsIgnoreCase("true")) {
                dpc_ll_freight.setVisibility(View.VISIBLE);
                dpc_txt_freight.setText(null);
            } else {
                dpc_ll_freight.setVisibility(View.GONE);
                freigth_id = "";
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dpc_txt_distributor: {
                // Uses the cached mapping when present, otherwise requests it; since the reply
                // only preselects, a second tap opens the list.
                if (arr_customer_distributor_map.size() > 0) {
                    LoadDistributorCustomerMapping(arr_customer_distributor_map);
                } else {
                    GetDistributorCustomerMapping();
                }

            }
            break;
            case R.id.dpc_txt_ex_del_date: {
                // Date picker limited to today onwards, writing the chosen date into the expected
                // delivery field.
                WelralorDatePickerDialog dialog = new WelralorDatePickerDialog();
                dialog.setMinDate(false);
                dialog.setMinDate(true);
                dialog.setMinDateWithoutConfig(true);
                dialog.setMinDateLong(System.currentTimeMillis());
                dialog.PickerDialog(getActivity(), getFragmentManager());
                dialog.setDateControlView(dpc_txt_ex_del_date);
            }
            break;
            case R.id.dpc_txt_order_achievement:
                // All achievement rows are offered; a null result shows nothing and an empty one
                // shows a message.
                ArrayList achievementMaster = Smart.Select("1=1", TabOrderAchievementMaster.class);
                ArrayList<PopUpKeyValue> hashMap = new ArrayList<PopUpKeyValue>();

                if (achievementMaster != null) {
                    if (achievementMaster.size() > 0) {
                        for (int i = 0; i < achievementMaster.size(); i++) {
                            hashMap.add(new PopUpKeyValue(((TabOrderAchievementMaster) achievementMaster.get(i)).orderachievement, ((TabOrderAchievementMaster) achievementMaster.get(i)).orderachievementid, false));
                        }

                        PopUpListWithSearch popUpListWithSearch = PopUpListWithSearch.newInstance(hashMap, "Select");
                        popUpListWithSearch.setCancelable(true);
                        popUpListWithSearch.show(getActivity().getFragmentManager(), POPUP_ORDER_ACHIEVEMENT);
                    } else {
                        CustomToast.makeText(getActivity(), "No Order Achievement Data Found!!", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                    }
                }
                break;
            case R.id.txt_select_dispatch:
                // The object popup keeps each TabDispathMode row with its entry, so the selection
                // callback can read its freight flag.
                ArrayList dispathMode = Smart.Select("1=1", TabDispathMode.class);
                ArrayList<PopUpKeyValue> popup_dispathMode = new ArrayList<PopUpKeyValue>();
                if (dispathMode != null) {
                    if (dispathMode.size() > 0) {
                        for (int i = 0; i < dispathMode.size(); i++) {
                            popup_dispathMode.add(new PopUpKeyValue(((TabDispathMode) dispathMode.get(i)).getDispatchtypename(), ((TabDispathMode) dispathMode.get(i)).getDispatchtypeid(), false, dispathMode.get(i)));
                        }

                        PopUpListWithSearchObject popUpListWithSearch = PopUpListWithSearchObject.newInstance(popup_dispathMode, getString(R.string.dispatch));
                        popUpListWithSearch.setCancelable(true);
                        popUpListWithSearch.show(getActivity().getFragmentManager(), POPUP_DIAPATCH_MODE);
                    } else {
                        CustomToast.makeText(getActivity(), "No Dispatch Mode Found !!", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                    }
                }
                break;
            case R.id.dpc_txt_freight:
                // Freight choices are fixed; the second string of each pair is what gets stored in
                // freigth_id.
                ArrayList<PopUpKeyValue> freightarr = new ArrayList<PopUpKeyValue>();
                freightarr.add(new PopUpKeyValue("Not Applicable", "NotApplicable"));
                freightarr.add(new PopUpKeyValue("Include", "Include"));
                freightarr.add(new PopUpKeyValue("Extra", "Extra"));
                PopUpListWithSearch popUpListWithSearch = PopUpListWithSearch.newInstance(freightarr, getString(R.string.freight));
                popUpListWithSearch.show(getActivity().getFragmentManager(), POPUP_FREIGHT);
                break;
        }
    }

    /**
     * Checks four fields in order: achievement, delivery date, freight and dispatch mode. A field
     * is checked only when Smart.NeedToCheckValidation returns true for its row and field; the
     * first empty one shows a warning built from its label text and stops the check.
     */
    private Boolean Validate() {
        if (Smart.NeedToCheckValidation(dpc_ll_order_achievement, dpc_txt_order_achievement)) {
            if (Smart.isStringNullOrEmpty(dpc_txt_order_achievement.getText().toString().trim())) {
                CustomToast.makeText(getActivity(), "Please Enter " + dpc_lbl_order_achievement.getText().toString() + ".", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                return false;
            }
        }

        if (Smart.NeedToCheckValidation(dpc_ll_ex_del_date, dpc_txt_ex_del_date)) {
            if (Smart.isStringNullOrEmpty(dpc_txt_ex_del_date.getText().toString().trim())) {
                CustomToast.makeText(getActivity(), "Please Enter " + dpc_lbl_ex_del_date.getText().toString() + ".", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                return false;
            }
        }
        if (Smart.NeedToCheckValidation(dpc_ll_freight, dpc_txt_freight)) {
            if (Smart.isStringNullOrEmpty(dpc_txt_freight.getText().toString().trim())) {
                CustomToast.makeText(getActivity(), "Please Enter " + dpc_lbl_freight.getText().toString() + ".", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                return false;
            }
        }
        if (Smart.NeedToCheckValidation(dpc_ll_select_dispatch, dpc_dispatch_mode)) {
            if (Smart.isStringNullOrEmpty(dpc_dispatch_mode.getText().toString().trim())) {
                CustomToast.makeText(getActivity(), "Please Enter " + lbl_select_dispatch.getText().toString() + ".", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                return false;
            }
        }

        return true;
    }

    /**
     * Posts company id, user id and mDistributorId, sent under the key customerid, as a JSON body.
     */
    private void GetDistributorCustomerMapping() {
        Map<String, String> reqMap = new HashMap<String, String>();
        reqMap.put("companyid", CompanyId);
        reqMap.put("userid", UserId);
        reqMap.put("customerid", mDistributorId);

        JSONObject jObj = new JSONObject(reqMap);
        // Tag CUSTOMER_DISRIBUTOR_MAPPING_URL_CODE routes the reply to the distributor-list case in OnResponse.
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jObj.toString());
        try {
            WebService.FetchDataProgressDialog(getActivity(), WebAPIConstants.MAIN_URL + "CustomerDistributorMapping/GetListOfDistributors/DeviceType=Android", body, WebURLCode.CUSTOMER_DISRIBUTOR_MAPPING_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the signature upload results and submits the order under the parent id that was
     * given to beginUpload.
     */
    @Override
    public void onUpload(ArrayList<ResponseEntity> responseEntities, String parentId) {
        for (ResponseEntity responseEntrty : responseEntities)
            LogUtils.printVerbose(TAG, "Response:" + responseEntrty.toString());
        SaveOrder(parentId, responseEntities);
    }

    /**
     * Doubles single quotes so a value can sit inside a quoted SQL literal, e.g. O'Brien becomes
     * O''Brien. A null argument becomes the text null through String.valueOf.
     */
    private static String escapeSql(Object value) {
        return String.valueOf(value).replace("'", "''");
    }

    /**
     * Disposes the container shared with UploadDocument before the fragment's own destruction
     * runs.
     */
    @Override
    public void onDestroy() {
        mCompositeDisposable.dispose();
        super.onDestroy();
    }
}   // End of CartFragment Fragment class.
