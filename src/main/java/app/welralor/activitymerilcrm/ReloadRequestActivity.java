/*
 * Builds and submits a currency reload request for the signed-in person's current tour. At startup
 * it reads identity from shared preferences and checks the network once. It then either asks the
 * server for today's tour or takes the first locally stored tour. Currency rows come back from
 * SourceTargetExchangeDialog through onClick into arr_currency_reload_list, which the RecyclerView
 * adapter shows. The save menu item validates and posts everything as one multipart form. Every
 * server reply comes back through OnResponse, keyed by request code, and codes and popup picks not
 * handled here are passed on to the open dialog.
 */
package app.welralor.activitymerilcrm;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.CRMDatabaseManager.TabForeignTourListMaster;
import app.welralor.DateTimeControls.CustomDatePickerDialog;
import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.PopUp.PopUpListWithSearch;
import app.welralor.R;
import app.welralor.adaptercm.CurrencyReloadRequestAdapter;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.welralor.dialog.SourceTargetExchangeDialog;
import app.welralor.entitiesCRM.BaseEntity;
import app.welralor.entitiesCRM.CurrencyReloadRequestCustomEntity;
import app.welralor.entitiesCRM.GetCurrentTourEntity;
import app.welralor.entitiesCRM.GetForeignExpenseListEntity;
import app.welralor.entitiesCRM.GetForeignReloadRequestListEntity;
import app.welralor.entitiesCRM.SaveForeignAdvanceRequestDataEntity;
import app.welralor.entitiesCRM.TourWiseBalanceEntity;
import app.welralor.fragmentsCRM.TourWiseBalanceFragment;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Acts as the listener for its own views, web replies, the bottom sheet's edit and delete, the
 * dialog's add action and popup list picks, so most control flow comes back into this class
 * through these callbacks.
 */
public class ReloadRequestActivity extends AppCompatActivity implements View.OnClickListener, WebService.WSResponse, TourWiseBalanceFragment.OnEditDeleteClick
        , SourceTargetExchangeDialog.OnAddSourceTargetExchageClickListener, PopUpListWithSearch.PopUpListDialogClickListener{

    private final String TAG = ReloadRequestActivity.class.getSimpleName();
    /**
     * Used as the Context for preferences, toasts, dialogs and web calls throughout.
     */
    private Activity CurrentActivity = ReloadRequestActivity.this;
    /**
     * Holds the most recently created exchange dialog; each add or edit replaces it, and
     * OnResponse and onPopUpListDoneClick forward to whichever instance is stored here.
     */
    private SourceTargetExchangeDialog sourceTargetExchangeDialog;
    /**
     * Holds the last bottom sheet shown for balances or the reload list; OnDelete's Yes button
     * dismisses this instance.
     */
    private TourWiseBalanceFragment tourWiseBalanceFragment;

    //read from shared preferences in init()
    private String personid, personname, companyid;

    private RelativeLayout rl_date, rl_tour, rl_travellers, rl_reload_balance, rl_payment_required_date, rl_remarks;
    private TextView txt_date, txt_tour, txt_travellers, txt_payment_required_date;
    private ImageView img_reload_list, img_add_reload;
    private RecyclerView rv_reload;
    private EditText edt_remarks;

    /**
     * This one list instance is shared with the adapter: onClick appends to it, ClearAll empties
     * it, and Validate and SaveAction read it.
     */
    private ArrayList<CurrencyReloadRequestCustomEntity> arr_currency_reload_list;
    private CurrencyReloadRequestAdapter currencyReloadRequestAdapter;
    private CurrencyReloadRequestAdapter.OnEditClickListner onEditClickListner;

    /**
     * tourid stays null until the current-tour reply or the offline table supplies it, and each
     * tour-dependent action checks it with TextUtils.isEmpty; foreignadvancerequestid is set to
     * "0" in init and sent as-is in SaveAction.
     */
    private String tourid, foreignadvancerequestid;
    /**
     * The true default is overwritten in init before any read, so the value in use is the network
     * state at creation and is not rechecked later.
     */
    private boolean isOnline = true;
    private String isadmin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reload_request);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // init must run first because UIComponent hands arr_currency_reload_list to the adapter
        // and shows personname, and both must run before GetCurrentTour, which reads the date text
        // that UIComponent fills.
        init();
        UIComponent();
        if (isOnline){
            GetCurrentTour();
        }else{
            // With the "1=1" condition every stored tour row is selected, and only the first one
            // is used as the current tour.
            ArrayList<TabForeignTourListMaster> arr_tabForeignTourListMaster = Smart.Select("1=1", TabForeignTourListMaster.class);
            if (arr_tabForeignTourListMaster.size() > 0){
                tourid = arr_tabForeignTourListMaster.get(0).foreigntourid;
                txt_tour.setText(arr_tabForeignTourListMaster.get(0).tourname);
            }else {
                CustomToast.makeText(CurrentActivity, getString(R.string.CURRENT_TOUR_NOT_FOUND), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
            }
        }
    }

    private void init() {
        SharedPrefManager sharedPrefManager = new SharedPrefManager(CurrentActivity);
        personid = sharedPrefManager.GetSPDataString("SP_UserID", "");
        personname = sharedPrefManager.GetSPDataString("SP_Name", "");
        companyid = sharedPrefManager.GetSPDataString("SP_CompanyID", "");
        isadmin = sharedPrefManager.GetSPDataString("SP_IsAdmin", "false");
        // This is the only place connectivity is checked, so later actions gated on isOnline
        // follow this snapshot.
        isOnline = Smart.isNetworkAvailable(CurrentActivity);

        foreignadvancerequestid = "0";
        arr_currency_reload_list = new ArrayList<>();
    }

    private void UIComponent(){
        rl_date = (RelativeLayout) findViewById(R.id.crm_rr_rl_date);
        rl_tour = (RelativeLayout) findViewById(R.id.crm_rr_rl_tour);
        rl_travellers = (RelativeLayout) findViewById(R.id.crm_rr_rl_travellers);
        rl_reload_balance = (RelativeLayout) findViewById(R.id.crm_rr_rl_reload_balance);
        rl_payment_required_date = (RelativeLayout) findViewById(R.id.crm_rr_rl_payment_required_date);
        rl_remarks = (RelativeLayout) findViewById(R.id.crm_rr_rl_remarks);

        txt_date = (TextView) findViewById(R.id.crm_rr_txt_date);
        txt_tour = (TextView) findViewById(R.id.crm_rr_txt_tour);
        txt_travellers = (TextView) findViewById(R.id.crm_rr_txt_travellers);
        txt_payment_required_date = (TextView) findViewById(R.id.crm_rr_txt_payment_required_date);

        img_reload_list = (ImageView) findViewById(R.id.crm_rr_img_reload_list);
        img_add_reload = (ImageView) findViewById(R.id.crm_rr_img_add_reload);

        rv_reload = (RecyclerView) findViewById(R.id.crm_rr_rv_reload);

        edt_remarks = (EditText) findViewById(R.id.crm_rr_edt_remarks);

        // Editing opens a non-cancelable exchange dialog prefilled with the row's names, ids and
        // amount; as with the add button, the confirmed values come back through onClick.
        onEditClickListner = new CurrencyReloadRequestAdapter.OnEditClickListner() {
            @Override
            public void OnEdit(CurrencyReloadRequestCustomEntity detailDataEntity) {
                sourceTargetExchangeDialog = SourceTargetExchangeDialog.newInstance(personid, companyid, tourid, detailDataEntity.getPaymentmodename(), detailDataEntity.getForexcardname()
                        , detailDataEntity.getCurrencytypename(),detailDataEntity.getAmount()
                        , detailDataEntity.getPaymentmodeid(), detailDataEntity.getForexcardid(), detailDataEntity.getCurrencytypeid(),"Reload");
                sourceTargetExchangeDialog.setCancelable(false);
                sourceTargetExchangeDialog.show(getFragmentManager(), "sourceExchangeDialog");
            }
        };

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(CurrentActivity);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_reload.setLayoutManager(linearLayoutManager);
        // The list changes only in content, so the RecyclerView size can be treated as fixed.
        rv_reload.setHasFixedSize(true);
        currencyReloadRequestAdapter = new CurrencyReloadRequestAdapter(CurrentActivity, arr_currency_reload_list, onEditClickListner, getSupportFragmentManager());
        rv_reload.setAdapter(currencyReloadRequestAdapter);

        img_reload_list.setOnClickListener(this);
        rl_reload_balance.setOnClickListener(this);
        rl_payment_required_date.setOnClickListener(this);
        img_add_reload.setOnClickListener(this);

        // Today's date is shown as dd-MMM-yyyy; GetCurrentTour and SaveAction turn the dashes into
        // slashes and parse it as dd/MMM/yyyy into yyyy-MM-dd, so this format has to stay in step
        // with those patterns.
        Calendar c = Calendar.getInstance();
        txt_date.setText(DateTimeUtils.ConvertMiliSecondsToDate(c.getTimeInMillis(), "dd-MMM-yyyy"));
        txt_travellers.setText(personname);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.crm_rr_img_add_reload:
                // Adding starts from empty names, "0" ids and an empty amount, and unlike editing,
                // the dialog can be cancelled.
                sourceTargetExchangeDialog = SourceTargetExchangeDialog.newInstance(personid, companyid, tourid, "", "", "","", "0", "0", "0","Reload");
                sourceTargetExchangeDialog.setCancelable(true);
                sourceTargetExchangeDialog.show(getFragmentManager(), "sourceExchangeDialog");
                break;

            case R.id.crm_rr_img_reload_list:
                // Without a tour an error toast is shown; with a tour but no network nothing
                // happens.
                if (!TextUtils.isEmpty(tourid)){
                    if (isOnline){
                        GetReloadRequestList();
                    }
                }else {
                    CustomToast.makeText(CurrentActivity, "Current Tour Not Found.", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                }
                break;

            case R.id.crm_rr_rl_payment_required_date:
                CustomDatePickerDialog newCalendar = new CustomDatePickerDialog();
                newCalendar.show(getSupportFragmentManager(), "datepicker");
                // These settings limit the picker to dates from now on, so a payment date can't be
                // set in the past.
                newCalendar.setMinDate(true);
                newCalendar.setMinDateWithoutConfig(true);
                newCalendar.setMinDateLong(System.currentTimeMillis());
                newCalendar.setonDateSetListener(new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
                        // DatePicker months are zero-based, so ++i1 turns 0 for January into 1
                        // before i2/i1/i is read as dd/MM/yyyy; the result is rewritten as
                        // dd-MMM-yyyy to match the format SaveAction parses back.
                        txt_payment_required_date.setText(DateTimeUtils.ConvertDateFormat(i2 +"/"+ (++i1) +"/"+ i, "dd/MM/yyyy", "dd-MMM-yyyy"));
                    }
                });
                break;

            case R.id.crm_rr_rl_reload_balance:
                // Checks the network before the tour, so offline users see the restricted message
                // even when no tour is known.
                if (isOnline){
                    if (!TextUtils.isEmpty(tourid)){
                        GetTourWiseBalance();
                    }else {
                        CustomToast.makeText(CurrentActivity, "Current Tour Not Found.", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                    }
                }else{
                    CustomToast.makeText(CurrentActivity, getString(R.string.RESTRICTED_OFFLINE), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                }
                break;
        }
    }

    /**
     * Sends personid and today's date as a JSON body; the GET_CURRENT_TOUR case in OnResponse then
     * fills tourid and the tour name.
     */
    private void GetCurrentTour() {
        Map<String,String> data = new HashMap<>();
        data.put("personid", personid);
        // Replacing "-" with "/" makes the displayed dd-MMM-yyyy text match the dd/MMM/yyyy input
        // pattern before it is converted to yyyy-MM-dd.
        data.put("createddate", DateTimeUtils.ConvertDateFormat(txt_date.getText().toString().replace("-", "/"),"dd/MMM/yyyy" ,"yyyy-MM-dd"));
        JSONObject jsonObject = new JSONObject(data);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            // The request code passed here is the key OnResponse switches on. GET_CURRENT_TOUR_URL_CODE must stay in
            // step with its case label there.
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "ForeignExchange/GetCurrentTour/"
                    + "DeviceType=Android", body, WebURLCode.GET_CURRENT_TOUR_URL_CODE, "");
        } catch (IOException e) {
            // A failed call is only printed to the log; the user sees no message and tourid stays
            // unset.
            e.printStackTrace();
        }
    }

    /**
     * Asks for the person's balances on the current tour; the reply opens the bottom sheet in
     * balance mode.
     */
    private void GetTourWiseBalance() {
        Map<String,String> data = new HashMap<>();
        data.put("personid", personid);
        data.put("foreigntourid", tourid);
        JSONObject jsonObject = new JSONObject(data);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "ForeignExchange/GetTourWisePersonBalanceGrid/"
                    + "DeviceType=Android", body, WebURLCode.GET_TOUR_WISE_PERSON_BALANCE_URL_CODE, "");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for earlier reload requests on the current tour; the reply is turned into the bottom
     * sheet's exchange list.
     */
    private void GetReloadRequestList(){
        Map<String,String> data = new HashMap<>();
        data.put("personid", personid);
        data.put("foreigntourid", tourid);
        JSONObject jsonObject = new JSONObject(data);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "ForeignExchange/GetForeignReloadRequestList/"
                    + "DeviceType=Android", body, WebURLCode.GET_FOREIGN_RELOAD_REQUEST_LIST_URL_CODE, "");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the request header from the id, tour, person, request date, remarks, the fixed type
     * value "2" and the payment date. It adds one detail entry per currency row and posts the lot
     * in a single call, whose reply is handled in the SAVE case of OnResponse.
     */
    private void SaveAction(){
        try {
            SaveForeignAdvanceRequestDataEntity.foreignadvancerequestdata foreignadvancerequestdata = new SaveForeignAdvanceRequestDataEntity.foreignadvancerequestdata(foreignadvancerequestid, tourid,
                    personid, DateTimeUtils.ConvertDateFormat(txt_date.getText().toString().replace("-", "/"),"dd/MMM/yyyy" ,"yyyy-MM-dd") , edt_remarks.getText().toString(), "2",
                    DateTimeUtils.ConvertDateFormat(txt_payment_required_date.getText().toString().replace("-", "/"),"dd/MMM/yyyy" ,"yyyy-MM-dd"));

            ArrayList<SaveForeignAdvanceRequestDataEntity.detaildata>  arr_detaildata = new ArrayList<>();
            // Each row in the list becomes one detail entry with "0" as its first value, so a
            // request sends as many entries as rows were added.
            for (int i =0; i < arr_currency_reload_list.size(); i++){
                arr_detaildata.add(new SaveForeignAdvanceRequestDataEntity.detaildata("0", arr_currency_reload_list.get(i).getPaymentmodeid(), arr_currency_reload_list.get(i).getForexcardname(),
                        arr_currency_reload_list.get(i).getCurrencytypeid() , arr_currency_reload_list.get(i).getAmount()) );
            }
            SaveForeignAdvanceRequestDataEntity firstEntity = new SaveForeignAdvanceRequestDataEntity(foreignadvancerequestdata, arr_detaildata);

            // serializeNulls keeps null fields in the JSON as explicit nulls instead of dropping
            // them.
            GsonBuilder gsonBuilder = new GsonBuilder().serializeNulls();
            gsonBuilder.setPrettyPrinting();
            Gson gson = gsonBuilder.create();

            // Unlike the other calls, which post a raw JSON body, this one sends the serialized
            // entity as the single multipart form field named "data".
            okhttp3.RequestBody formBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("data", gson.toJson(firstEntity))
                    .build();
            // Logs the full form body at verbose level before sending.
            LogUtils.printVerbose(TAG, WebService.BodyToString(formBody));
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "ForeignExchange/SaveForeignAdvanceRequest/"
                    + "DeviceType=Android", formBody, WebURLCode.SAVE_FOREIGN_ADVANCE_REQUEST_URL_CODE, "");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnResponse(String requestCode, String status, String json) {
        switch (requestCode){
            case WebURLCode.GET_CURRENT_TOUR_URL_CODE:
                if (status == "Success"){
                    try {
                        final GetCurrentTourEntity getCurrentTourEntity = Smart.GetGSON().fromJson(json, GetCurrentTourEntity.class);
                        this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (getCurrentTourEntity.statuscode){
                                    // Arr_MyTransfer only ever holds this one entity, so get(0) is
                                    // getCurrentTourEntity; if its arr_data is empty, tourid stays
                                    // unset and later actions report that no tour was found.
                                    ArrayList<GetCurrentTourEntity> Arr_MyTransfer = new ArrayList<GetCurrentTourEntity>(Arrays.asList(getCurrentTourEntity));
                                    if (Arr_MyTransfer.get(0).arr_data.size() > 0){
                                        txt_tour.setText(Arr_MyTransfer.get(0).arr_data.get(0).tourname);
                                        tourid = Arr_MyTransfer.get(0).arr_data.get(0).foreigntourid;

                                    }
                                }else {
                                    CustomToast.makeText(CurrentActivity, getCurrentTourEntity.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;

            case WebURLCode.GET_TOUR_WISE_PERSON_BALANCE_URL_CODE:
                if (status == "Success"){
                    try {
                        final TourWiseBalanceEntity tourWiseBalanceEntity = Smart.GetGSON().fromJson(json, TourWiseBalanceEntity.class);
                        this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (tourWiseBalanceEntity.statuscode){
                                    ArrayList<TourWiseBalanceEntity> Arr_MyTransfer = new ArrayList<TourWiseBalanceEntity>(Arrays.asList(tourWiseBalanceEntity));
                                    // Balance mode gets the balance rows and an empty exchange
                                    // list.
                                    tourWiseBalanceFragment = new TourWiseBalanceFragment().newInstance(Arr_MyTransfer.get(0).arr_data, new ArrayList<GetForeignExpenseListEntity.Data>(),"Balance");
                                    tourWiseBalanceFragment.show(getSupportFragmentManager(), "Bottom Sheet Dialog Fragment");
                                }else {
                                    CustomToast.makeText(CurrentActivity, tourWiseBalanceEntity.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;

            case WebURLCode.SAVE_FOREIGN_ADVANCE_REQUEST_URL_CODE:
                try {
                    if (status == "Success"){
                        // An empty body skips parsing, so nothing is shown for it.
                        if (json.length() >0){
                            final BaseEntity saveForeignAdvanceRequestEntity = Smart.GetGSON().fromJson(json, BaseEntity.class);
                            this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (saveForeignAdvanceRequestEntity.statuscode){
                                        // Clears only the payment date, remarks and rows; the tour
                                        // and request date stay, so another request can be built
                                        // straight away.
                                        ClearAll();
                                        CustomToast.makeText(CurrentActivity, "Tour Expense Saved Successfully!!!", Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
                                    }else{
                                        CustomToast.makeText(CurrentActivity, saveForeignAdvanceRequestEntity.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                    }
                                }
                            });

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case WebURLCode.GET_FOREIGN_RELOAD_REQUEST_LIST_URL_CODE:
                try {
                    if (status == "Success"){
                        if (json.length() > 0){
                            final GetForeignReloadRequestListEntity getForeignReloadRequestListEntity = Smart.GetGSON().fromJson(json, GetForeignReloadRequestListEntity.class);
                            this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (getForeignReloadRequestListEntity.statuscode){
                                        ArrayList<GetForeignReloadRequestListEntity> Arr_MyTransfer = new ArrayList<GetForeignReloadRequestListEntity>(Arrays.asList(getForeignReloadRequestListEntity));
                                        ArrayList<GetForeignExpenseListEntity.Data> arr_exchange_list = new ArrayList<>();
                                        // Each earlier request becomes a list item with its id,
                                        // the first ten characters of its request date, its
                                        // currency list and its status, and the sheet is opened
                                        // with an empty balance list.
                                        for (int i =0; i < Arr_MyTransfer.get(0).getArr_data().size(); i++){
                                            arr_exchange_list.add(new GetForeignExpenseListEntity.Data
                                                    (Arr_MyTransfer.get(0).getArr_data().get(i).getForeignadvancerequestid(), Arr_MyTransfer.get(0).getArr_data().get(i).getRequestdate().substring(0, 10)
                                                            , Arr_MyTransfer.get(0).getArr_data().get(i).getCurrencylist(), Arr_MyTransfer.get(0).getArr_data().get(i).getStatus()));
                                        }
                                        tourWiseBalanceFragment = new TourWiseBalanceFragment().newInstance(new ArrayList<>(), arr_exchange_list, "Exchnage List");
                                        tourWiseBalanceFragment.show(getSupportFragmentManager(), "Bottom Sheet Dialog Fragment");
                                    }else {
                                        CustomToast.makeText(CurrentActivity, getForeignReloadRequestListEntity.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                    }
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            default:
                // Codes not handled above go to the stored exchange dialog; if none was ever
                // created, the reply is dropped.
                if (sourceTargetExchangeDialog != null){
                    sourceTargetExchangeDialog.OnResponse(requestCode, status, json);
                }
                break;

        }
    }

    @Override
    public void OnEdit(String id) {}

    @Override
    public void OnDelete(String id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(CurrentActivity);
        builder.setTitle("Delete");
        builder.setMessage("Do you want to delete this data?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                tourWiseBalanceFragment.dismiss();
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
        builder.setCancelable(true);
    }

    @Override
    public void onClick(String type, String paymentname, String paymentid, String cardname, String cardid, String currencyname, String currencyid, String amount) {
        arr_currency_reload_list.add(new CurrencyReloadRequestCustomEntity(
                paymentid , paymentname
                , cardid, cardname
                , currencyid, currencyname , amount));
        currencyReloadRequestAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPopUpListDoneClick(String value, String ResultType, String TypeEntity) {
        // The switch has only a default branch, so every popup pick, whatever its TypeEntity, goes
        // to the stored exchange dialog.
        switch (TypeEntity){
            default:
                if (sourceTargetExchangeDialog != null){
                    sourceTargetExchangeDialog.onPopUpListDoneClick(value, ResultType, TypeEntity);
                }
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_task, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Save runs Validate first and then posts only when the startup check found a network, so
        // offline saves do nothing after passing validation; Cancel closes the screen and discards
        // the rows.
        switch (item.getItemId()){
            case R.id.action_save:
                if (Validate()){
                    if (isOnline){
                        SaveAction();
                    }
                }
                break;
            case R.id.action_cancel:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Called after a successful save to reset the inputs.
     */
    private void ClearAll(){
        txt_payment_required_date.setText("");
        edt_remarks.setText("");
        // the adapter holds this list instance, so clear it in place
        arr_currency_reload_list.clear();
        currencyReloadRequestAdapter.notifyDataSetChanged();
    }

    /**
     * Checks that a current tour is known, that a payment date is chosen and that at least one
     * currency row exists.
     */
    private boolean Validate(){
        // Checks run in order: tour, then payment date, then rows. The first failure shows its
        // toast and returns false, so only one message appears per attempt.
        if (TextUtils.isEmpty(tourid)){
            CustomToast.makeText(CurrentActivity, "Current Tour Not Found.", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
            return false;
        }
        if (Smart.isStringNullOrEmpty(txt_payment_required_date.getText().toString())){
            CustomToast.makeText(CurrentActivity, "Please Select Payment Rerquired Date.",Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            return false;
        }
        if (arr_currency_reload_list.size() == 0){
            CustomToast.makeText(CurrentActivity, "Please Add Currency For Request.",Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            return false;
        }
        return true;
    }
}
