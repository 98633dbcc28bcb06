/*
 * Shows one daily promotion record, where the user edits its date, test and buyer counts,
 * activation type and promoter, and lists its visited customers. Opening data comes from the
 * fragment arguments, either as a parcelled record that SetData copies into the views or as ids
 * that later requests send. Requests go out through WebService.FetchDataProgressDialog, and each
 * reply comes back in OnResponse. OnResponse parses the JSON, switches to the main thread and
 * updates the views, opens a picker popup, or refetches the record. Picker choices return through
 * onPopUpListDoneClick, which writes the display text and keeps the id. Submit checks the three
 * required pickers, saves, then may open the daily sales screen before closing the host activity.
 */
package app.welralor.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.DateTimeControls.WelralorDatePickerDialog;
import app.welralor.PopUp.PopUpKeyValue;
import app.welralor.PopUp.PopUpListWithSearch;
import app.welralor.R;
import app.welralor.activity.DailySalesActivity;
import app.welralor.activity.PromotorDailyWorkActivity;
import app.welralor.adapter.VisitedcustomerlistAdapter;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomTextView;
import app.welralor.controls.CustomToast;
import app.welralor.entities.AddCustomerPromotorEntity;
import app.welralor.entities.GetAccountMasterListBasedOnTypeDataEntity;
import app.welralor.entities.PromotorDailyEntity;
import app.welralor.entities.SavecusPromotorEntity;
import app.welralor.entitiesCRM.BaseEntity;
import app.welralor.interfaces.Constants;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for one daily promotion record: the date, visit and purchase counts, activation type,
 * promoter and visited customer list. Each web request carries a service code ("2002", GET_VISITED_CUSTOMER_DELETE_URL_CODE,
 * GET_ACTIVITY_DATA_URL_CODE, GET_ACCOUNT_MASTER_LIST_BASED_ON_TYPE_DATA_URL_CODE, SAVE_DAILY_PROMOTION_URL), and OnResponse routes the reply by that code.
 */
public class VisitedCustomerListFragment extends Fragment implements View.OnClickListener,
        PromotorDailyWorkActivity.OnBackPressedListener, VisitedcustomerlistAdapter.OnCustomerClick,
        WebService.WSResponse, PopUpListWithSearch.PopUpListDialogClickListener {
    /**
     * The labels of the included card layouts; UIComponent sets their captions, such as "Select
     * Date" and "Promoter Name".
     */
    CustomTextView lbl_cust_bought_prd, lbl_daily_sales, lbl_visitor_list,
            lbl_activation_type, lbl_promoter_name, lbl_total_sales, lbl_select_date,
            lbl_date, lbl_total_visit;
    TextView tv_comp_name, txt_activation_type, txt_promoter_name, txt_total_sales,
            txt_select_date;
    /**
     * Number-only input boxes whose text is sent as-is, and can be an empty string, as
     * VisitorCount and CustomerCount when saving.
     */
    EditText edt_cust_bought_prd, edt_date, edt_total_visit;
    ImageView img_cust_bought_prd, img_daily_sales, img_visitor_list,
            img_activation_type, img_promoter_name, img_total_sales, img_select_date,
            img_date, img_total_visit;
    View btn_daily_sales, btn_visitor_list, btn_total_sales;
    TextView placeholderTextView;

    private static final String CONTENT_VIEW_ID = "title";
    /**
     * Passed as the fragment tag when a picker popup is shown; onPopUpListDoneClick compares the
     * returned tag against these two to decide which field the pick fills.
     */
    private static final String Popup_Activity = "popup_activity";
    private static final String Popup_Promoter = "popup_promoter";
    /**
     * DailyPromotionId "0" marks a record not yet saved; init, SetData and the save reply each
     * overwrite it, and the daily sales button opens its screen only when the value is not "0".
     */
    String UserId, CompanyId, DailyPromotionId;
    /**
     * The two ids start at "0" and are sent in that form on save until SetData or a popup pick
     * replaces them.
     */
    String activation_type_id = "0", promoter_id = "0", DistributorId = "0", DistributorName = "";
    /**
     * The list backing visitcusAdapter; SetData appends to it, so it must be replaced with an
     * empty list before each refetch, or rows would appear twice.
     */
    ArrayList<PromotorDailyEntity.Data.Visitorlist> arr_visit_cus_list;
    ArrayList<AddCustomerPromotorEntity.Data> arr_activity_list;
    VisitedcustomerlistAdapter visitcusAdapter;
    RecyclerView rv_customer_list;
    FloatingActionButton fab_Add;
    /**
     * Held in yyyy-MM-dd form, which is the input format passed to ConvertDateFormat in
     * UIComponent, and used as the Date field of the detail request and of the edit arguments.
     */
    private String strDate;
    private Button btn_submit;
    /**
     * Check-in id copied from the record by SetData; saveCustomerTotal sends "0" in its place when
     * it is null or empty.
     */
    private String checkin_id;
    private View itemView;
    /**
     * The record parcelled under "data" by the caller; when present, the screen is filled from it
     * without a fetch.
     */
    private PromotorDailyEntity.Data PromoterData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        itemView = inflater.inflate(R.layout.fragment_visted_customer_list, container, false);
        // Needed so the toolbar home press reaches onOptionsItemSelected.
        setHasOptionsMenu(true);
        return itemView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // init must run first, since UIComponent reads strDate, DistributorName and PromoterData
        // that init takes from the arguments.
        init();
        UIComponent();
    }

    /**
     * Reads the signed-in user and company from shared preferences and the record context from the
     * arguments. When arguments exist, each field takes the argument value directly, so a missing
     * key sets it to null instead of keeping its "0" or empty default.
     */
    private void init() {
        UserId = new SharedPrefManager(getActivity()).GetSPDataString("SP_UserID", "");
        CompanyId = new SharedPrefManager(getActivity()).GetSPDataString("SP_CompanyID", "");
        arr_activity_list = new ArrayList<>();
        arr_visit_cus_list = new ArrayList<>();
        DailyPromotionId = "0";
        if (getArguments() != null) {
            DailyPromotionId = getArguments().getString("DailyPromotionId");
            DistributorId = getArguments().getString("distributorid");
            DistributorName = getArguments().getString(Constants.DISTRIBUTOR_NAME);
            PromoterData = getArguments().getParcelable("data");
            strDate = getArguments().getString("selecteddate");
        }
    }

    /**
     * Binds every view and sets captions and listeners. It defaults the date to today, then fills
     * the fields from PromoterData when one was passed.
     */
    private void UIComponent() {
        tv_comp_name = itemView.findViewById(R.id.fvcl_tv_comp_name);
        // Select Date
        View includeview0 = itemView.findViewById(R.id.fvcl_select_date);
        // Lookups go through the include's root because every card reuses the same child ids;
        // searching itemView would find only the first card's views.
        img_select_date = includeview0.findViewById(R.id.card_ui_select_picker_image);
        lbl_select_date = includeview0.findViewById(R.id.card_ui_select_picker_label);
        txt_select_date = includeview0.findViewById(R.id.card_ui_select_picker);
        lbl_select_date.setText("Select Date");

        // Total Visitors
        View includeview1 = itemView.findViewById(R.id.fvcl_tot_visit);
        img_total_visit = includeview1.findViewById(R.id.card_ui_edt_image);
        lbl_total_visit = includeview1.findViewById(R.id.card_ui_edt_label);
        edt_total_visit = includeview1.findViewById(R.id.card_ui_edt_box);
        lbl_total_visit.setText("No of Tests");
        // Restricts the keyboard and input to digits, so the counts sent on save hold only digits
        // or nothing.
        edt_total_visit.setInputType(InputType.TYPE_CLASS_NUMBER);

        // Customer Bought Product
        View includeview2 = itemView.findViewById(R.id.fvcl_customer_bought_product);
        img_cust_bought_prd = includeview2.findViewById(R.id.card_ui_edt_image);
        lbl_cust_bought_prd = includeview2.findViewById(R.id.card_ui_edt_label);
        edt_cust_bought_prd = includeview2.findViewById(R.id.card_ui_edt_box);
        lbl_cust_bought_prd.setText("Total No of Customer Bought Product");
        edt_cust_bought_prd.setInputType(InputType.TYPE_CLASS_NUMBER);

        // Select Activation Type
        View includeview3 = itemView.findViewById(R.id.fvcl_activation_type);
        img_activation_type = includeview3.findViewById(R.id.card_ui_select_picker_image);
        lbl_activation_type = includeview3.findViewById(R.id.card_ui_select_picker_label);
        txt_activation_type = includeview3.findViewById(R.id.card_ui_select_picker);
        lbl_activation_type.setText("Activation Type");

        // Select Promoter Name
        View includeview4 = itemView.findViewById(R.id.fvcl_promoter_name);
        img_promoter_name = includeview4.findViewById(R.id.card_ui_select_picker_image);
        lbl_promoter_name = includeview4.findViewById(R.id.card_ui_select_picker_label);
        txt_promoter_name = includeview4.findViewById(R.id.card_ui_select_picker);
        lbl_promoter_name.setText("Promoter Name");

        // Total Sales
        View includeview5 = itemView.findViewById(R.id.fvcl_total_sales);
        img_total_sales = includeview5.findViewById(R.id.card_ui_select_picker_image);
        lbl_total_sales = includeview5.findViewById(R.id.card_ui_select_picker_label);
        txt_total_sales = includeview5.findViewById(R.id.card_ui_select_picker);
        lbl_total_sales.setText(Constants.TotalSales);
        img_total_sales.setImageDrawable(getResources().getDrawable(R.drawable.ic_total_sales));

        // Submit validates the pickers and then saves the record, through onClick.
        btn_submit = itemView.findViewById(R.id.fvcl_btn_submit);

        btn_daily_sales = itemView.findViewById(R.id.fvcl_btn_daily_sales);
        img_daily_sales = btn_daily_sales.findViewById(R.id.card_ui_btn_image);
        lbl_daily_sales = btn_daily_sales.findViewById(R.id.card_ui_btn_label);
        lbl_daily_sales.setText("Daily Sales");
        img_daily_sales.setImageDrawable(getResources().getDrawable(R.drawable.ic_daily_sales));

        btn_visitor_list = itemView.findViewById(R.id.fvcl_btn_visitor_list);
        img_visitor_list = btn_visitor_list.findViewById(R.id.card_ui_btn_image);
        lbl_visitor_list = btn_visitor_list.findViewById(R.id.card_ui_btn_label);
        lbl_visitor_list.setText("Visitor list");
        img_visitor_list.setBackground(getResources().getDrawable(R.drawable.ic_visitor_list));

        // The whole current text is selected, and this runs before SetData fills the boxes, so the
        // range spans only text the layout itself supplies.
        edt_total_visit.setSelection(0, edt_total_visit.getText().length());
        edt_cust_bought_prd.setSelection(0, edt_cust_bought_prd.getText().length());

        /* For Click Listener */
        includeview0.setOnClickListener(this);
        includeview3.setOnClickListener(this);
        includeview4.setOnClickListener(this);
        btn_daily_sales.setOnClickListener(this);
        btn_visitor_list.setOnClickListener(this);
        btn_submit.setOnClickListener(this);

        rv_customer_list = itemView.findViewById(R.id.fvcl_rv_customer_list);
        fab_Add = itemView.findViewById(R.id.fvcl_fab_Add);

        // The add button opens AddCustomerPromotorFragment with an empty bundle, unlike
        // OnCustomerEdit, which fills one with the row's fields. The new fragment replaces the
        // host's activity_cart_flContainer and is pushed on the back stack, so back returns to
        // this screen.
        fab_Add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddCustomerPromotorFragment fragment = new AddCustomerPromotorFragment();
                Bundle args = new Bundle();
                args.clear();
                fragment = (AddCustomerPromotorFragment) fragment.init(args);
                getActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.activity_cart_flContainer, fragment, fragment.getClass().getSimpleName())
                        .addToBackStack(null).commit();
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_customer_list.setLayoutManager(linearLayoutManager);

        // Shows the distributor name from the arguments first; SetData later overwrites it with
        // the record's customer name.
        tv_comp_name.setText(DistributorName);

        UserId = new SharedPrefManager(getActivity()).GetSPDataString("SP_UserID", "");
        CompanyId = new SharedPrefManager(getActivity()).GetSPDataString("SP_CompanyID", "");
        // With no date passed in, today's date is taken in the API request format.
        if (Smart.isStringNullOrEmpty(strDate)) {
            //Initialize today
            strDate = DateTimeUtils.GetTodaysDateForAPIRequest(getActivity());
        }

        // The stored date is yyyy-MM-dd, but the view shows dd-MM-yyyy; saveCustomerTotal converts
        // the shown text back before sending.
        txt_select_date.setText(DateTimeUtils.ConvertDateFormat(strDate, "yyyy-MM-dd", "dd-MM-yyyy"));

        // Without a parcelled record the fields stay blank and the ids keep their argument or
        // default values.
        if (PromoterData != null)
            SetData(PromoterData);

    }

    /**
     * Requests the record for strDate and the current user. The reply comes back under code
     * "2002", and OnResponse hands its first data element to SetData.
     */
    private void getUserdata() {
        String url1 = WebAPIConstants.MAIN_URL + "DailyPromotion/GetDailyPromotionDetail/DeviceType=Android";
        HashMap<String, String> nameValuePairs = new HashMap<>();
        nameValuePairs.put("Date", strDate);
        nameValuePairs.put("personid", UserId);
        nameValuePairs.put("CompanyId", CompanyId);
        nameValuePairs.put(Constants.USERID, UserId);
        JSONObject jsonObject = new JSONObject(nameValuePairs);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            // The list is replaced before the request because SetData appends the reply's
            // visitors; without this a refetch after a delete would show the old rows plus the new
            // ones.
            arr_visit_cus_list = new ArrayList<>();
            WebService.FetchDataProgressDialog(getActivity(), url1, body, "2002");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // With more than one back stack entry only the top one is popped; otherwise the host
        // activity is finished.
        if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getActivity().getSupportFragmentManager().popBackStack();
        } else {
            getActivity().finish();
        }
    }

    /**
     * The reply comes back as GET_VISITED_CUSTOMER_DELETE_URL_CODE. On success the detail is fetched again, so the list is
     * rebuilt from the server.
     */
    @Override
    public void OnCustomerDelete(String salesId) {
        String url = WebAPIConstants.MAIN_URL + "DailyPromotion/DeleteDailyPromotionDetail/DeviceType=Android";
        LogUtils.printVerbose("DELETEcustomerlistAdapter-URL", url);
        // Unlike the other requests here, the body is built with Gson. serializeNulls makes a null
        // salesId go out as an explicit JSON null rather than being left out; pretty printing
        // changes only whitespace.
        GsonBuilder builder = new GsonBuilder();
        builder.serializeNulls();
        builder.setPrettyPrinting();
        Gson gson = builder.create();

        HashMap<String, String> nameValuePairs = new HashMap<>();
        nameValuePairs.put("DailyPromotionDetailId", salesId);
        nameValuePairs.put("CompanyId", CompanyId);
        nameValuePairs.put(Constants.USERID, UserId);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, gson.toJson(nameValuePairs));
        try {
            WebService.FetchDataProgressDialog(getActivity(), url, body, WebURLCode.GET_VISITED_CUSTOMER_DELETE_URL_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnCustomerEdit(String customerid, String customer_name, String contactno, String email, String PromotionActivityId, String productid) {
        // Passes the row's customer fields and the current strDate to AddCustomerPromotorFragment,
        // shown in the same container as for an add, with a back stack entry so back returns here.
        AddCustomerPromotorFragment fragment = new AddCustomerPromotorFragment();
        Bundle args = new Bundle();
        args.clear();
        args.putString("customerid", customerid);
        args.putString(Constants.CUSTOMER_NAME, customer_name);
        args.putString("ContactNo", contactno);
        args.putString("Email", email);
        args.putString("PromotionActivityId", PromotionActivityId);
        args.putString(Constants.productid, productid);
        args.putString("Date", strDate);
        fragment = (AddCustomerPromotorFragment) fragment.init(args);
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.activity_cart_flContainer, fragment, fragment.getClass().getSimpleName())
                .addToBackStack(null).commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The toolbar home press takes the same path as the back key; super is still called and
        // its result returned.
        if (itemId == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void OnResponse(String Service_Code, String Message, String result) {
        // Each request passes its own code to WebService, and the reply is routed by it here; a
        // code not listed is ignored.
        switch (Service_Code) {
            case "2002":
                LogUtils.printVerbose("VisitedCustomerListFragment---", result);
                if (!Smart.isStringNullOrEmpty(result)) {
                    // View changes are posted with runOnUiThread, so the update works whatever
                    // thread delivers the callback.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            PromotorDailyEntity promotorDailyEntity = Smart.GetGSON().fromJson(result, PromotorDailyEntity.class);
                            if (promotorDailyEntity.statuscode) {
                                // Only the first element of the data array is used, so the reply
                                // is expected to carry at least one record.
                                SetData(promotorDailyEntity.getArr_data().get(0));

                            } else {
                                CustomToast.makeText(getActivity(), promotorDailyEntity.errordata.message, Toast.LENGTH_LONG, CustomToast.ERROR).show();
                            }
                        }
                    });
                }
                break;
            case WebURLCode.GET_ACTIVITY_DATA_URL_CODE:
                if (!Smart.isStringNullOrEmpty(result)) {
                    final AddCustomerPromotorEntity addCustomerPromotorEntity = Smart.GetGSON().fromJson(result, AddCustomerPromotorEntity.class);

                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // When statuscode is false, no popup or message is shown.
                            if (addCustomerPromotorEntity.statuscode) {

                                ArrayList<PopUpKeyValue> valueArrayListPopUp = new ArrayList<>();
                                // Each activity becomes a popup row with its name as display text
                                // and its id as value. The pair comes back through
                                // onPopUpListDoneClick under the Popup_Activity tag.
                                for (int i = 0; i < addCustomerPromotorEntity.getArr_data().size(); i++) {
                                    valueArrayListPopUp
                                            .add(new PopUpKeyValue(addCustomerPromotorEntity.getArr_data().get(i).getPromotionactivityname(),
                                                    addCustomerPromotorEntity.getArr_data().get(i).getPromotionactivityid(), false));
                                }
                                PopUpListWithSearch popUpListWithSearch = PopUpListWithSearch.newInstance(valueArrayListPopUp, "Activation Type");
                                popUpListWithSearch.setCancelable(true);
                                // Shown with the activity's framework fragment manager,
                                // getFragmentManager, not the support one, under Popup_Activity.
                                popUpListWithSearch.show(getActivity().getFragmentManager(), Popup_Activity);

                            }
                        }
                    });
                }

                break;

            case WebURLCode.GET_VISITED_CUSTOMER_DELETE_URL_CODE:
                LogUtils.printVerbose("VisitcuslistdeleteAdapter---", result);
                if (!Smart.isStringNullOrEmpty(result)) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            SavecusPromotorEntity savecusPromotorEntity = Smart.GetGSON().fromJson(result, SavecusPromotorEntity.class);
                            if (savecusPromotorEntity.statuscode) {

                                CustomToast.makeText(getActivity(), "Daily Promotion Detail Successfully Deleted", Toast.LENGTH_LONG, CustomToast.SUCCESS).show();
                                // Refetching rebuilds the list from the server: getUserdata swaps
                                // in an empty list and the reply's SetData makes a new adapter.
                                // The notify call right after acts on the current adapter, before
                                // that reply arrives.
                                getUserdata();
                                visitcusAdapter.notifyDataSetChanged();
                            } else {
                                CustomToast.makeText(getActivity(), savecusPromotorEntity.errordata.message, Toast.LENGTH_LONG, CustomToast.ERROR).show();
                            }
                        }
                    });
                }

                break;

            case WebURLCode.GET_ACCOUNT_MASTER_LIST_BASED_ON_TYPE_DATA_URL_CODE:

                try {
                    // Parsing sits inside the try, so an unparsable reply is only logged and no
                    // popup opens.
                    final GetAccountMasterListBasedOnTypeDataEntity get_accountmasterlist = Smart.GetGSON().fromJson(result, GetAccountMasterListBasedOnTypeDataEntity.class);

                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (get_accountmasterlist.statuscode) {

                                ArrayList<PopUpKeyValue> valueArrayListPopUp = new ArrayList<>();
                                for (int i = 0; i < get_accountmasterlist.getArr_data().size(); i++) {
                                    // The distributor id is turned into a String with
                                    // String.valueOf so it fits the popup's value field; the pick
                                    // is then stored as promoter_id.
                                    valueArrayListPopUp
                                            .add(new PopUpKeyValue(get_accountmasterlist.getArr_data().get(i).getDistributorname(),
                                                    String.valueOf(get_accountmasterlist.getArr_data().get(i).getDistributorid()), false));
                                }
                                PopUpListWithSearch popUpListWithSearch = PopUpListWithSearch.newInstance(valueArrayListPopUp, "Promoter");
                                popUpListWithSearch.setCancelable(true);
                                popUpListWithSearch.show(getActivity().getFragmentManager(), Popup_Promoter);

                            } else {
                                CustomToast.makeText(getActivity(), get_accountmasterlist.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case WebURLCode.SAVE_DAILY_PROMOTION_URL:
                LogUtils.printVerbose("SAVE_DAILY_PROMOTION_URL", result);
                if (!Smart.isStringNullOrEmpty(result)) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            BaseEntity baseEntity;
                            try {
                                baseEntity = Smart.GetGSON().fromJson(result, BaseEntity.class);
                                if (baseEntity.statuscode) {
                                    // The saved record's id is read from the raw reply's data
                                    // object with org.json. A missing key throws JSONException,
                                    // caught below, and then no toast is shown and the screen
                                    // stays open.
                                    JSONObject jsonObject = new JSONObject(result).getJSONObject("data");
                                    DailyPromotionId = jsonObject.getString("dailypromotionid");

                                    CustomToast.makeText(getActivity(), "Data Updated", Toast.LENGTH_LONG, CustomToast.SUCCESS).show();

                                    // A nonzero id opens DailySalesActivity in update mode for
                                    // that record, with the same extras the daily sales button
                                    // sends. The host activity is finished in either case.
                                    if (!DailyPromotionId.equals("0"))
                                    {
                                        Intent intent = new Intent(getActivity(), DailySalesActivity.class);
                                        Bundle args = new Bundle();
                                        args.clear();
                                        args.putString("ShowConfiguration", "Update");
                                        args.putString("EmployeeCheckInId", "0");
                                        args.putString("customerid", DistributorId);
                                        args.putString(Constants.CUSTOMER_NAME, DistributorName);
                                        args.putString("DailyPromotionId", DailyPromotionId);
                                        intent.putExtras(args);
                                        startActivity(intent);
                                    }
                                    getActivity().finish();
                                } else {
                                    CustomToast.makeText(getActivity(), baseEntity.errordata.message, Toast.LENGTH_LONG, CustomToast.ERROR).show();
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });

                }
                break;
        }
    }

    /**
     * Copies a record into the views and keeps its check-in, promotion, promoter and activation
     * ids for the next save. The text fields show names, while the ids travel separately.
     */
    private void SetData(PromotorDailyEntity.Data data) {
        checkin_id = data.getCheckinid();
        DailyPromotionId = data.getDailypromotionid();
        tv_comp_name.setText(data.getCustomer());
        edt_total_visit.setText(data.getTotalcustomervisitedstore());
        edt_cust_bought_prd.setText(data.getTotalcustomerboughtproduct());
        txt_promoter_name.setText(data.getPromotername());
        promoter_id = data.getPromoterid();
        txt_activation_type.setText(data.getPromotiontype());
        activation_type_id = data.getPromotionid();
        // When the record has no visitor array, the list and the current adapter are left as they
        // were.
        if (data.getArr_visitor() != null) {
            // The list is created anew when the view is built (init) and before each fetch
            if (arr_visit_cus_list == null) {
                arr_visit_cus_list = new ArrayList<>();
            }
            arr_visit_cus_list.addAll(data.getArr_visitor());
            // A new adapter is made on every call instead of reusing the old one, and the
            // RecyclerView is pointed at it.
            visitcusAdapter = new VisitedcustomerlistAdapter(getActivity(), arr_visit_cus_list);
            rv_customer_list.setAdapter(visitcusAdapter);
            visitcusAdapter.notifyDataSetChanged();
        }
    }


    private void saveCustomerTotal(String DailyPromotionId) {
        // This local strDate hides the field. It reads the shown date, which the date picker may
        // have changed, and converts it back to the API format, while the strDate field itself
        // stays as it was.
        String strDate = DateTimeUtils.ConvertDateForAPIRequest(getActivity(), txt_select_date.getText().toString());
        String strURL_SAVE_DAILY_PROMOTION = WebAPIConstants.MAIN_URL + "DailyPromotion/SaveDailyPromotion/DeviceType=Android";
        String strVisitedCustomer = edt_total_visit.getText().toString();
        String strCustBoughtprod = edt_cust_bought_prd.getText().toString();
        LogUtils.printVerbose("SAVE_DAILY_PROMOTION_URL-URL", strURL_SAVE_DAILY_PROMOTION);
        Map<String, String> jsonParams = new HashMap<>();

        // The id passed in is the field's current value: "0" for a new record or the id from
        // SetData or an earlier save.
        jsonParams.put("DailyPromotionId", DailyPromotionId); // dailypromotionid
        jsonParams.put("VisitorCount", strVisitedCustomer);
        jsonParams.put("EmployeeCheckInId", Smart.isStringNullOrEmpty(checkin_id) ? "0" : checkin_id); // Checkinid comes from response
        jsonParams.put(Constants.USERID, UserId);
        jsonParams.put("personid", UserId); // Userid for Api parameter
        jsonParams.put("promoterid", promoter_id);
        jsonParams.put("CustomerCount", strCustBoughtprod);
        jsonParams.put("Date", strDate);
        jsonParams.put(Constants.DistributorId, DistributorId);
        // TotalAmount is sent as the constant "0" on each save from this screen.
        jsonParams.put(Constants.TotalAmount, "0");
        jsonParams.put("CompanyId", CompanyId);
        jsonParams.put("PromotionActivityId", activation_type_id);

        JSONObject jsonObject = new JSONObject(jsonParams);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            WebService.FetchDataProgressDialog(getActivity(), strURL_SAVE_DAILY_PROMOTION, body, WebURLCode.SAVE_DAILY_PROMOTION_URL);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fvcl_select_date:
                // The picker writes the chosen date into txt_select_date through
                // setDateControlView, and saveCustomerTotal reads it back from there.
                WelralorDatePickerDialog welralorDatePickerDialogFrom = new WelralorDatePickerDialog();
                welralorDatePickerDialogFrom.setTitle("Select Date");
                welralorDatePickerDialogFrom.setSelectedDate(DateTimeUtils.ConvertStringtoDate(getActivity(), txt_select_date.getText().toString()));
                welralorDatePickerDialogFrom.setMinDateLong(System.currentTimeMillis());
                welralorDatePickerDialogFrom.setMaxDate(true);
                welralorDatePickerDialogFrom.PickerDialog(getActivity(), getActivity().getSupportFragmentManager());
                welralorDatePickerDialogFrom.setDateControlView(txt_select_date);
                break;
            case R.id.fvcl_activation_type:
                // Activation type and promoter clicks only send a request; the popup opens later
                // from OnResponse when the list arrives.
                getActivitydata();
                break;
            case R.id.fvcl_promoter_name:
                GetAccountMasterListBasedOnType();
                break;
            case R.id.fvcl_btn_daily_sales:
                // Daily sales opens only for a record that already has an id; while the id is "0",
                // the click does nothing.
                if (!DailyPromotionId.equals("0"))
                {
                    Intent intent = new Intent(getActivity(), DailySalesActivity.class);
                    Bundle args = new Bundle();
                    args.clear();
                    args.putString("ShowConfiguration", "Update");
                    args.putString("EmployeeCheckInId", "0");
                    args.putString("customerid", DistributorId);
                    args.putString(Constants.CUSTOMER_NAME, DistributorName);
                    args.putString("DailyPromotionId", DailyPromotionId);
                    intent.putExtras(args);
                    startActivity(intent);
                }
                break;
            case R.id.fvcl_btn_visitor_list:
                // Opens a new PromotorDailyWorkActivity with module_name "PromoterVisitedCustomer"
                // and no other extras.
                Intent intent = new Intent(getActivity(), PromotorDailyWorkActivity.class);
                intent.putExtra("module_name", "PromoterVisitedCustomer");
                startActivity(intent);
                break;
            case R.id.fvcl_btn_submit:
                // Saving goes ahead only when Validate passes, and the result is handled under
                // SAVE_DAILY_PROMOTION_URL in OnResponse.
                if (Validate()) {
                    saveCustomerTotal(DailyPromotionId);
                }
                break;
        }
    }

    /**
     * Checks the date, activation type and promoter text in that order and warns about only the
     * first empty one. The two counts are not checked, so empty counts are sent as empty strings.
     */
    private boolean Validate() {
        if (Smart.isStringNullOrEmpty(txt_select_date.getText().toString())) {
            CustomToast.makeText(getActivity(), "Please Select Date.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            return false;
        }
        else if (Smart.isStringNullOrEmpty(txt_activation_type.getText().toString())) {
            CustomToast.makeText(getActivity(), "Please Select Activation Type.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            return false;
        }
        else if (Smart.isStringNullOrEmpty(txt_promoter_name.getText().toString())) {
            CustomToast.makeText(getActivity(), "Please Select Promoter Name.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            return false;
        }

        return true;
    }

    /**
     * The reply arrives as GET_ACTIVITY_DATA_URL_CODE and opens the activation type popup.
     */
    private void getActivitydata() {
        String GET_ACTIVITY_DATA = WebAPIConstants.MAIN_URL + "DailyPromotion/GetPromotionActivityList/DeviceType=Android";
        HashMap<String, String> nameValuePairs = new HashMap<>();
        nameValuePairs.put("CompanyId", CompanyId);
        nameValuePairs.put(Constants.USERID, UserId);
        // Filters the activity list with CODE "A"; the reply opens the activation type popup.
        nameValuePairs.put(Constants.CODE, "A");
        JSONObject jsonObject = new JSONObject(nameValuePairs);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            WebService.FetchDataProgressDialog(getActivity(), GET_ACTIVITY_DATA, body, WebURLCode.GET_ACTIVITY_DATA_URL_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Customer type as Promoter
    private void GetAccountMasterListBasedOnType() {
        String GetAccountMasterListBasedOnType_URL = WebAPIConstants.MAIN_URL + "Common/GetAccountMasterListBasedOnTypeData/DeviceType=Android";

        Map<String, String> jsonParams = new HashMap<>();
        // Unlike the other requests, this body uses the lowercase key "userid" and sends neither
        // CompanyId nor Constants.USERID; "promoter" selects the account type to list.
        jsonParams.put("userid", UserId);
        jsonParams.put("typedata", "promoter");
        JSONObject jsonObject = new JSONObject(jsonParams);

        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            // The reply arrives as GET_ACCOUNT_MASTER_LIST_BASED_ON_TYPE_DATA_URL_CODE and opens the promoter popup.
            WebService.FetchDataProgressDialog(getActivity(), GetAccountMasterListBasedOnType_URL, body, WebURLCode.GET_ACCOUNT_MASTER_LIST_BASED_ON_TYPE_DATA_URL_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks are routed by popup tag. The two checks are independent, and a tag matching neither
     * leaves both fields unchanged.
     */
    @Override
    public void onPopUpListDoneClick(String displayMember, String valueMember, String pupUpTag) {
        if (pupUpTag.equals(Popup_Activity)){

            LogUtils.printVerbose("DisplayMember---", displayMember);
            LogUtils.printVerbose("ValueMember---", valueMember);

            // The name shown is what Validate checks for emptiness, while the id kept beside it is
            // what saveCustomerTotal sends as PromotionActivityId.
            txt_activation_type.setText(displayMember);
            activation_type_id = valueMember;

        }
        if (pupUpTag.equals(Popup_Promoter)){

            LogUtils.printVerbose("DisplayMember---", displayMember);
            LogUtils.printVerbose("ValueMember---", valueMember);
            // As with the activation type, the name fills the view for Validate, and the id goes
            // out as promoterid on save.
            txt_promoter_name.setText(displayMember);
            promoter_id = valueMember;
        }
    }
}
