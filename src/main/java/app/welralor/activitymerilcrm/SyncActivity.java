/*
 * Refreshes the device's local tables from the server and shows progress while doing it. A tap on
 * the sync icon empties the stored masters, sends one POST per table and saves each reply through
 * the Smart-backed entity classes. A tap on a tour row fetches only that tour's customers, places,
 * visits, travellers and forex cards. Every request method raises requestAPI before posting, and
 * every counted reply raises responseAPI through Progress or TourProgress on the UI thread. A
 * watcher on the response counter reveals the tour list once the two counts are equal. The product
 * and distributor-customer handlers request their next page themselves, so requestAPI keeps
 * growing while paging runs.
 */
package app.welralor.activitymerilcrm;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.CRMDatabaseManager.TabAreaCRMMaster;
import app.welralor.CRMDatabaseManager.TabCancelVisitReasonCodeMaster;
import app.welralor.CRMDatabaseManager.TabCityCRMMaster;
import app.welralor.CRMDatabaseManager.TabContactPersonMaster;
import app.welralor.CRMDatabaseManager.TabCountryCRMMaster;
import app.welralor.CRMDatabaseManager.TabCurrencyTypeMaster;
import app.welralor.CRMDatabaseManager.TabCustomerCRMMaster;
import app.welralor.CRMDatabaseManager.TabDistributorCRMMaster;
import app.welralor.CRMDatabaseManager.TabExpenseSubTypeMaster;
import app.welralor.CRMDatabaseManager.TabExpenseTypeMaster;
import app.welralor.CRMDatabaseManager.TabForeignTourListMaster;
import app.welralor.CRMDatabaseManager.TabForeignTourVisitData;
import app.welralor.CRMDatabaseManager.TabForexCardListMaster;
import app.welralor.CRMDatabaseManager.TabJointTravellerMaster;
import app.welralor.CRMDatabaseManager.TabPaymentModeMaster;
import app.welralor.CRMDatabaseManager.TabStateCRMMaster;
import app.welralor.CRMDatabaseManager.TabTravelModeCRMMaster;
import app.welralor.CRMDatabaseManager.TabVisitObjectiveCRMMaster;
import app.welralor.R;
import app.welralor.SalesDatabaseManager.TabCategoryMaster;
import app.welralor.SalesDatabaseManager.TabChannelMaster;
import app.welralor.SalesDatabaseManager.TabCityMaster;
import app.welralor.SalesDatabaseManager.TabDepartmentMaster;
import app.welralor.SalesDatabaseManager.TabDistributorCustomerMap;
import app.welralor.SalesDatabaseManager.TabExpenseMaster;
import app.welralor.SalesDatabaseManager.TabProductMaster;
import app.welralor.SalesDatabaseManager.TabStateMaster;
import app.welralor.SalesDatabaseManager.TabSubCategoryMaster;
import app.welralor.SalesDatabaseManager.TabTourPlanList;
import app.welralor.SalesDatabaseManager.TabTravelModeMaster;
import app.welralor.SalesDatabaseManager.TabVisitObjectiveMaster;
import app.welralor.SalesDatabaseManager.TabVisitTypeMaster;
import app.welralor.SalesDatabaseManager.TabVisitTypeObjective;
import app.welralor.activity.LoginActivity;
import app.melvavan.effezzientordermodulelibrary.common.DividerItemDecoration;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.welralor.databasemanager.LeadStageData;
import app.welralor.databasemanager.TabCallPendingCriteriaMaster;
import app.welralor.databasemanager.TabCallStatusMaster;
import app.welralor.databasemanager.TabCallTypeMaster;
import app.welralor.databasemanager.TabClientMaster;
import app.welralor.databasemanager.TabCommunicationMaster;
import app.welralor.databasemanager.TabComplainTypeMaster;
import app.welralor.databasemanager.TabDashboardConfiguration;
import app.welralor.databasemanager.TabDashboardList;
import app.welralor.databasemanager.TabEngineerDealerMaster;
import app.welralor.databasemanager.TabEventStatusMaster;
import app.welralor.databasemanager.TabFilter;
import app.welralor.databasemanager.TabFrequencyIntervalMaster;
import app.welralor.databasemanager.TabFrequencyUnitMaster;
import app.welralor.databasemanager.TabItemTypeMaster;
import app.welralor.databasemanager.TabLeadCategoryMaster;
import app.welralor.databasemanager.TabLeadSourceMaster;
import app.welralor.databasemanager.TabLeadTemplateMaster;
import app.welralor.databasemanager.TabMileStone;
import app.welralor.databasemanager.TabModuleConfiguration;
import app.welralor.databasemanager.TabPersonDesignationWiseMaster;
import app.welralor.databasemanager.TabPersonDetailMaster;
import app.welralor.databasemanager.TabPersonMaster;
import app.welralor.databasemanager.TabPersonWithGroupMaster;
import app.welralor.databasemanager.TabProblemCodeMaster;
import app.welralor.databasemanager.TabProjectMaster;
import app.welralor.databasemanager.TabServiceTypeMaster;
import app.welralor.databasemanager.TabTodoStatusMaster;
import app.welralor.databasemanager.TabWorkTypeMaster;
import app.welralor.entities.LeadStageEntity;
import app.welralor.entitiesCRM.AreaCRMEntity;
import app.welralor.entitiesCRM.CityCRMEntity;
import app.welralor.entitiesCRM.CountryCRMEntity;
import app.welralor.entitiesCRM.CurrencyTypeCRMEntity;
import app.welralor.entitiesCRM.CustomerListCRMEntity;
import app.welralor.entitiesCRM.DistributorListCRMEntity;
import app.welralor.entitiesCRM.ExpenseSubTypeCRMEntity;
import app.welralor.entitiesCRM.ExpenseTypeCRMEntity;
import app.welralor.entitiesCRM.ForeignTourVisitListEntity;
import app.welralor.entitiesCRM.ForeignVisitObjectiveCRMEntity;
import app.welralor.entitiesCRM.ForexCardListEntity;
import app.welralor.entitiesCRM.GetCurrentTourEntity;
import app.welralor.entitiesCRM.GetCustomerDistributorDetailCRMEntity;
import app.welralor.entitiesCRM.PaymentModeCRMEntity;
import app.welralor.entitiesCRM.ReasonCodeEntity;
import app.welralor.entitiesCRM.StateCRMEntity;
import app.welralor.entitiesCRM.TourWisePersonListCRMEntity;
import app.welralor.entitiesCRM.TravelTypeCRMEntity;
import app.welralor.interfaces.Constants;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;
import app.welralor.webservice.CallAPIMethod;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the callback target for both WebService response interfaces and as the click listener
 * for the full-sync icon. requestAPI and responseAPI are the state shared by every request method
 * and every handler. Both are reset to zero before a full sync or a tour sync. Every percentage
 * shown is responseAPI*100/requestAPI in integer arithmetic, so 7 replies counted out of 30 sent
 * gives 700/30 = 23 and the label reads "23%".
 */
public class SyncActivity extends AppCompatActivity implements WebService.WSResponse, View.OnClickListener, WebService.WSResponseWithExtra {
    /**
     * Held as a plain Activity so the anonymous callbacks and runnables can pass it as the context
     * to SharedPrefManager, FetchData, AnimationUtils and the toasts without writing
     * SyncActivity.this each time.
     */
    private Activity CurrentActivity = this;
    /**
     * Filled once in init from shared preferences, each defaulting to an empty string. personid
     * and companyid go into almost every request body, under keys whose spelling differs by
     * endpoint. regid is handed to GetMasterTablesFromServer as a parameter.
     */
    private String personid, companyid, isadmin, regid;
    /**
     * requestAPI counts the POSTs sent in the current run and responseAPI counts the replies a
     * handler has counted. The TextWatcher compares them to decide when the tour list appears.
     * Progress and TourProgress make their increments inside runnables posted to the UI thread,
     * and the paging handlers raise requestAPI from UI-thread runnables too.
     */
    private int requestAPI = 0, responseAPI = 0;
    private static final String TAG = SyncActivity.class.getSimpleName();
    /**
     * Lists the stored foreign tours. Its adapter is built by the tour-list handler, and each row
     * carries its own sync icon, progress bar and percentage label.
     */
    private RecyclerView sync_rv_tour_list;
    /**
     * Handed to every ForeignTourListCRMAdapter that the tour-list handler creates. Its onCLlick
     * starts the nine per-tour requests for the tapped row.
     */
    private ForeignTourListCRMAdapter.OnClickTourListner onClickTourListner;
    /**
     * sync_img_sync is the full-sync button. tour_img_sync is replaced on every tour tap by the
     * icon of the tapped row, so TourProgress stops the rotation on the row that started the run
     * rather than on an earlier one.
     */
    private ImageView sync_img_sync, tour_img_sync;
    /**
     * txt_response_count is the field whose text change drives the watcher. txt_request_count is
     * written only by that watcher. tour_progressBarPer, like tour_img_sync, points at the label
     * of the most recently tapped tour row.
     */
    private TextView txt_progressPer, txt_request_count, txt_response_count, tour_progressBarPer;
    /**
     * sync_progressBar shows the full-sync percentage. tour_progressBar is rebound on each tour
     * tap to the bar inside the tapped row, and TourProgress writes to it.
     */
    private ProgressBar sync_progressBar, tour_progressBar;
    /**
     * Wraps the tour RecyclerView. It is hidden in UIComponent and made visible by the watcher
     * once requestAPI equals responseAPI.
     */
    private LinearLayout sync_ll_tour_list;
    /**
     * Taken from the Constants.FROM extra in init. A full sync also requests the dashboard list
     * only when this value equals LoginActivity's simple name, compared while ignoring case.
     */
    private String CallingFrom = "";

    /**
     * These flags gate the optional Call History and SMS History dashboard rows in the dashboard
     * callback. onCreate sets both to false after the views are wired.
     */
    Boolean Show_Call_History, Show_SMS_History;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sync);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Reads the ids and the caller tag before UIComponent wires the click handlers, so every
        // request method has personid and companyid available by the time a tap can reach it.
        init();
        UIComponent();
        // Both flags are assigned here, after the listeners exist. No request has been sent at
        // this point because requests start only from a tap.
        Show_Call_History = Show_SMS_History = false;
    }

    /**
     * Loads the signed-in user's ids from SharedPrefManager, with an empty string as the fallback
     * for each key, and reads the caller tag from the intent. An empty personid or companyid is
     * not rejected here and is sent as it is in the request bodies.
     */
    public void init() {
        SharedPrefManager sharedPrefManager = new SharedPrefManager(CurrentActivity);
        personid = sharedPrefManager.GetSPDataString("SP_UserID", "");
        companyid = sharedPrefManager.GetSPDataString("SP_CompanyID", "");
        isadmin = sharedPrefManager.GetSPDataString("SP_IsAdmin", "");
        regid = sharedPrefManager.GetSPDataString("SP_RegID", "");
        // getExtras returns null when the activity was started without extras. CallingFrom then
        // keeps its empty default, which never matches LoginActivity's name, so the dashboard
        // request is skipped on a full sync.
        if (getIntent().getExtras() != null)
            CallingFrom = getIntent().getExtras().getString(Constants.FROM);
    }

    /**
     * Binds the progress views and prepares the tour RecyclerView, which stays hidden until the
     * sync finishes. It also wires the watcher and the tour-row listener that the response path
     * depends on.
     */
    private void UIComponent() {
        sync_ll_tour_list = (LinearLayout) findViewById(R.id.sync_ll_tour_list);
        sync_rv_tour_list = (RecyclerView) findViewById(R.id.sync_rv_tour_list);
        txt_progressPer = findViewById(R.id.sync_txt_progressPer);
        txt_request_count = findViewById(R.id.sync_request_count);
        txt_response_count = findViewById(R.id.sync_response_count);
        sync_img_sync = findViewById(R.id.sync_img_sync);
        sync_progressBar = findViewById(R.id.sync_progressBar);

        LinearLayoutManager layoutManager = new LinearLayoutManager(CurrentActivity);
        // A vertical LinearLayoutManager lists tours top to bottom, and the divider decoration
        // uses the same orientation to draw a separator between rows.
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        sync_rv_tour_list.setLayoutManager(layoutManager);
        sync_rv_tour_list.addItemDecoration(new DividerItemDecoration(CurrentActivity, LinearLayoutManager.VERTICAL, 0));
        sync_rv_tour_list.setHasFixedSize(true);
        // Starts hidden. The only place it becomes visible is the watcher below, when every sent
        // request has been counted.
        sync_ll_tour_list.setVisibility(View.GONE);
        // Only the full-sync icon routes to onClick. Tour rows report their taps through
        // onClickTourListner instead, which the adapter receives.
        sync_img_sync.setOnClickListener(this);

        // Once every sent request has been answered, the tour list is shown
        txt_response_count.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // i2 is the number of characters just inserted. Progress and TourProgress always
                // write a non-empty number, so every counted reply passes this test; clearing the
                // field to empty would not trigger the check.
                if (i2 > 0) {
                    // The request total is refreshed here rather than when a request is sent, so
                    // the figure shown includes pages added by the product and
                    // distributor-customer handlers. For example, 28 requests at the start plus
                    // two further product pages shows 30.
                    txt_request_count.setText(String.valueOf(requestAPI));
                    // Equality means no reply is outstanding. With 30 sent and 30 counted the list
                    // appears. With 29 counted it stays hidden until the last reply is counted.
                    if (requestAPI == responseAPI) {
                        sync_ll_tour_list.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Runs a sync for one tour row. The counters restart at zero so that the row's bar
        // measures only that tour's nine requests, and the row's views are captured so
        // TourProgress can update them.
        onClickTourListner = new ForeignTourListCRMAdapter.OnClickTourListner() {
            @Override
            public void onCLlick(String TourId, String TourStartDate, String TourEndDate, ImageView img_tour_sync, ProgressBar tour_progressBar, TextView txt_tour_progressPer) {
                LogUtils.printVerbose(TAG, "TourId --" + TourId);
                // Resetting the counters makes the percentage relative to the tour's own requests.
                // After 3 of 9 replies TourProgress shows 300/9 = 33, and after 9 of 9 it shows
                // 100.
                requestAPI = responseAPI = 0;
                Animation SyncAnimationread = AnimationUtils.loadAnimation(CurrentActivity, R.anim.rotate);
                // An infinite repeat keeps the row's icon spinning until the first TourProgress
                // call of this run clears its animation.
                SyncAnimationread.setRepeatCount(Animation.INFINITE);
                img_tour_sync.startAnimation(SyncAnimationread);
                // These three assignments must come before InternationalTables, because the
                // replies it triggers update whatever views the fields point at when TourProgress
                // runs.
                tour_img_sync = img_tour_sync;
                SyncActivity.this.tour_progressBar = tour_progressBar;
                tour_progressBarPer = txt_tour_progressPer;
                // The tour id and its start and end dates come from the tapped row. Only the
                // visit-list request uses the dates; the other eight requests use the id alone.
                InternationalTables(TourId, TourStartDate, TourEndDate);
            }
        };
    }

    @Override
    public void onClick(View v) {
        // Only the full-sync icon is registered with this listener, so this switch has just the
        // one case.
        switch (v.getId()) {
            case R.id.sync_img_sync:
                // The counters restart so the percentage covers only this run. Without the reset,
                // counts left from an earlier tour sync would skew responseAPI*100/requestAPI.
                requestAPI = responseAPI = 0;
                Animation SyncAnimationread = AnimationUtils.loadAnimation(CurrentActivity, R.anim.rotate);
                // The rotation repeats without end until the first reply reaches Progress, which
                // clears the animation and disables the icon.
                SyncAnimationread.setRepeatCount(Animation.INFINITE);
                sync_img_sync.startAnimation(SyncAnimationread);
                // Empties the listed tables before any request of this run is sent. The handlers'
                // save calls then refill them, instead of adding to the rows stored by the
                // previous run.
                DeleteTables();
                // Dashboard rows are requested only when the sync was opened from the login
                // screen. That callback also adds the Select placeholders and records the login
                // action.
                if (CallingFrom.equalsIgnoreCase(LoginActivity.class.getSimpleName()))
                    GetDasboardListFromServer();
                // The tables emptied above that no tour owns are fetched again, and the tour list
                // with them; a tour's own tables (its customers, places, visits) come only with
                // that tour row's sync. Only the first product page is requested (in SalesTables);
                // the 121 handler requests every later page itself.
                CommonTables();
                SalesTables();
                InternationalTables();
                // The tour-list reply is counted through Progress and fills sync_rv_tour_list.
                // Together with the dashboard request this run sends 28 requests before any
                // paging; without the dashboard request it sends 27.
                GetAllTourList();
                break;
        }
    }

    /**
     * Sends six requests: the combined master-data call, followed by the lead category, lead
     * stage, lead template, lead source and department lists.
     */
    public void CommonTables() {
        // The fields are passed in as arguments, so inside GetMasterTablesFromServer the parameter
        // names shadow the fields and still carry the same values.
        GetMasterTablesFromServer(personid, companyid, regid);
        GetLeadCategory();
        GetLeadStage();
        GetLeadTemplate();
        GetLeadSource();
        GetDepartmentList();
    }

    /**
     * Sends thirteen requests, including page 1 of the product list and of the distributor-customer
     * map. Later pages are requested from the 121 and 146 handlers.
     */
    public void SalesTables() {
        GetVisitType();
        GetExpenseMaster();
        GetStateMaster();
        GetCityMaster();
        GetVisitObjectiveMaster();
        GetCategory();
        GetSubCategory();
        GetTravelMode();
        GetChannel();
        GetTourPlanList();
        GetVisitTypeObjective();
        // Page numbers are passed as strings because they go straight into the request's JSON map
        // without conversion.
        GetProduct("1");
        GetDistributorCustomerMap("1");
    }

    /**
     * Sends the nine requests that belong to one tour. Every reply is counted by TourProgress, so
     * the tapped row's bar reaches 100 once all nine have been counted.
     */
    public void InternationalTables(String tourid,String startdate,String enddate) {
        // The customer and distributor requests share one endpoint and differ only in
        // ForeignCustomerTypeId; their URL codes keep the replies apart in OnResponse.
        GetCustomerList(tourid);
        GetDistributorList(tourid);
        GetCountryList(tourid);
        GetStateList(tourid);
        GetCityList(tourid);
        GetAreaList(tourid);
        // Only this request uses the tour's start and end dates, which bound the visit list that
        // comes back.
        GetVisitList(tourid,startdate,enddate);
        // The last two calls give FetchData the tour id as an extra argument. Their handlers in
        // the four-argument OnResponse save ExtraParam as the tour of each row.
        GetJointVisit(tourid);
        GetForexCardList(tourid);
    }

    /**
     * Sends the seven tour-independent foreign-travel masters. Their handlers count through
     * Progress rather than TourProgress, so they move the main bar and not a tour row's bar.
     */
    public void InternationalTables() {
        GetExpenseType();
        GetExpenseSubType();
        GetPaymentMode();
        GetCurrnecyType();
        GetForeignVisitObjectiveCRM();
        GetResaonCodeCRM();
        GetTravelTypeMaster();
    }

    /**
     * Empties the sales, lead, product and foreign-tour tables before a full sync. The "1=1"
     * condition matches every row, so each listed table is cleared entirely rather than filtered.
     */
    public void DeleteTables() {
        Smart.Delete("1=1", TabVisitTypeMaster.class);
        Smart.Delete("1=1", TabExpenseMaster.class);
        Smart.Delete("1=1", TabStateMaster.class);
        Smart.Delete("1=1", TabCityMaster.class);
        Smart.Delete("1=1", TabVisitObjectiveMaster.class);
        Smart.Delete("1=1", TabCategoryMaster.class);
        Smart.Delete("1=1", TabSubCategoryMaster.class);
        Smart.Delete("1=1", TabTravelModeMaster.class);
        Smart.Delete("1=1", TabPersonDesignationWiseMaster.class);
        Smart.Delete("1=1", TabDistributorCustomerMap.TabDistributorMap.class);
        Smart.Delete("1=1", TabDistributorCustomerMap.TabCustomerMap.class);
        Smart.Delete("1=1", TabChannelMaster.class);
        Smart.Delete("1=1", TabTourPlanList.class);
        Smart.Delete("1=1", TabVisitTypeObjective.class);
        Smart.Delete("1=1", TabLeadTemplateMaster.LeadTemplateData.class);
        Smart.Delete("1=1", LeadStageData.class);
        Smart.Delete("1=1", TabLeadSourceMaster.LeadSourceData.class);
        Smart.Delete("1=1", TabLeadCategoryMaster.LeadCategoryData.class);
        Smart.Delete("1=1", TabDepartmentMaster.DepartmentData.class);
        // Products are cleared together with the other sales tables, so the page-by-page product
        // saves start from an empty table.
        Smart.Delete("1=1", TabProductMaster.ProductData.class);
        // The customer, distributor, contact, forex and visit tables hold rows tied to a tour.
        // After this reset they stay empty until a tour row is tapped and its own sync refills
        // them.
        Smart.Delete("1=1", TabCustomerCRMMaster.TabCustomerMaster.class);
        Smart.Delete("1=1", TabCustomerCRMMaster.TabCustomerRights.class);
        Smart.Delete("1=1", TabCustomerCRMMaster.TabCustomerListConfigDataEntity.class);
        Smart.Delete("1=1", TabDistributorCRMMaster.TabDistributorMaster.class);
        Smart.Delete("1=1", TabDistributorCRMMaster.TabDistributorRights.class);
        Smart.Delete("1=1", TabDistributorCRMMaster.TabDistributorListConfigDataEntity.class);
        Smart.Delete("1=1", TabCountryCRMMaster.class);
        Smart.Delete("1=1", TabStateCRMMaster.class);
        Smart.Delete("1=1", TabCityCRMMaster.class);
        Smart.Delete("1=1", TabAreaCRMMaster.class);
        Smart.Delete("1=1", TabJointTravellerMaster.class);
        Smart.Delete("1=1", TabVisitObjectiveCRMMaster.class);
        Smart.Delete("1=1", TabExpenseTypeMaster.class);
        Smart.Delete("1=1", TabExpenseSubTypeMaster.class);
        Smart.Delete("1=1", TabPaymentModeMaster.class);
        Smart.Delete("1=1", TabCurrencyTypeMaster.class);
        Smart.Delete("1=1", TabCancelVisitReasonCodeMaster.class);
        Smart.Delete("1=1", TabTravelModeCRMMaster.class);
        Smart.Delete("1=1", TabForeignTourVisitData.TabForeignTourVisitList.class);
        Smart.Delete("1=1", TabForeignTourVisitData.TabVisitWiseContactPerson.class);
        Smart.Delete("1=1", TabForeignTourVisitData.TabVisitWiseDeliverablesList.class);
        Smart.Delete("1=1", TabCustomerCRMMaster.TabCustomerMaster.class);
        Smart.Delete("1=1", TabCustomerCRMMaster.TabCustomerListConfigDataEntity.class);
        Smart.Delete("1=1", TabCustomerCRMMaster.TabCustomerRights.class);
        Smart.Delete("1=1", TabDistributorCRMMaster.TabDistributorMaster.class);
        Smart.Delete("1=1", TabDistributorCRMMaster.TabDistributorListConfigDataEntity.class);
        Smart.Delete("1=1", TabDistributorCRMMaster.TabDistributorRights.class);
        Smart.Delete("1=1", TabContactPersonMaster.class);
        Smart.Delete("1=1", TabForexCardListMaster.class);
    }

    /**
     * Posts an empty JSON object to GetDashboardList with a raw OkHttp callback instead of
     * FetchData, so its reply is handled here and not in OnResponse. The toast in onFailure is
     * posted with runOnUiThread, so it shows on the UI thread whichever thread runs the callback.
     */
    private void GetDasboardListFromServer() {
        // Raised before the request is built, like every other request method, so requestAPI
        // already includes this call when its reply is counted.
        requestAPI++;
        String URL = WebAPIConstants.MAIN_URL + "GetDashboardList";
        LogUtils.printVerbose("url", URL);
        GsonBuilder gsonBuilder = new GsonBuilder().serializeNulls();
        gsonBuilder.setPrettyPrinting();
        Gson gson = gsonBuilder.create();
        // Nothing is put in this map, so the body is "{}"; serializeNulls and pretty printing
        // change nothing for an empty map.
        final Map<String, String> map_GetLogTime = new HashMap<>();
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, gson.toJson(map_GetLogTime));
        try {
            WebService.post(URL, body, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A failed call shows the connection time-out string as an error
                            // toast.
                            app.welralor.controls.CustomToast.makeText(CurrentActivity,
                                    getString(R.string.Connection_Time_Out_Fetch),
                                    Toast.LENGTH_SHORT,
                                    app.welralor.controls.CustomToast.ERROR).show();
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.isSuccessful()) {
                        // body().string() reads the whole reply into memory and can be called only
                        // once, so the result is kept in a local and reused for parsing.
                        final String responseFromServer = response.body().string();
                        try {
                            JSONObject json = new JSONObject(responseFromServer);
                            // getString throws JSONException when the key is absent. That jumps to
                            // the catch at the end, past the Select rows and the login record.
                            final String DashboardList = json.getString("dashboardlist");
                            LogUtils.printVerbose("DashboardList", "" + DashboardList);
                            if (DashboardList == "null")
                                return;
                            Gson smartGson = Smart.GetGSON();
                            // The server rows are parsed into TabDashboardList objects only to
                            // read their fields; the loop below builds and saves new rows from
                            // them.
                            TabDashboardList[] arr_tabModules = smartGson.fromJson(DashboardList, TabDashboardList[].class);
                            ArrayList<TabDashboardList> arr_dashboard = new ArrayList<>(Arrays.asList(arr_tabModules));
                            try {
                                // Sales and Sales Report are stored first, ahead of the server
                                // rows, with ids 1006 and 1007 and ParentID values 12006 and
                                // 12007, in the same argument order as the loop below.
                                new TabDashboardList("1006", "Sales", "true", "1006",
                                        "", "12006", "Sales").save();
                                new TabDashboardList("1007", "Sales Report", "true", "1007",
                                        "", "12007", "Sales Report").save();
                                for (int i = 0; i < arr_dashboard.size(); i++) {
                                    // Each server row is saved again with its third value forced
                                    // to "true" and every other field copied. The order is id,
                                    // name, "true", code, HasChild, ParentID, Alias, matching the
                                    // two fixed rows above.
                                    new TabDashboardList(arr_dashboard.get(i).DashboardListID,
                                            arr_dashboard.get(i).DashboardName,
                                            "true",
                                            arr_dashboard.get(i).Code,
                                            arr_dashboard.get(i).HasChild,
                                            arr_dashboard.get(i).ParentID,
                                            arr_dashboard.get(i).Alias).save();
                                }
                                // Added after the server rows with ids 1000 and 1001 and ParentID
                                // values 12000 and 12001, only when the corresponding flag is set.
                                if (Show_Call_History) {
                                    new TabDashboardList("1000", "Call History",
                                            "true",
                                            "1000",
                                            "",
                                            "12000",
                                            "Call His").save();
                                }
                                if (Show_SMS_History) {
                                    new TabDashboardList("1001", "SMS History",
                                            "true",
                                            "1001",
                                            "",
                                            "12001",
                                            "SMS His").save();
                                }
                                LogUtils.printVerbose("Active Android--->", arr_dashboard.size() + " Data Inserted Successfull");
                                // Reads the whole table back only to log each dashboard name; the
                                // list is not used for anything else.
                                ArrayList<TabDashboardList> arr_getDashBoardList = Smart.Select("1=1", TabDashboardList.class);
                                for (int index = 0; index < arr_getDashBoardList.size(); index++) {
                                    LogUtils.printVerbose("DashboardName", arr_getDashBoardList.get(index).DashboardName);
                                }
                                // Sits inside the inner try, so the dashboard reply is counted
                                // only when every save above has finished without throwing.
                                Progress();
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            // Runs whether or not the inner saves succeeded, as long as the reply
                            // parsed as JSON and had a dashboardlist key.
                            InsertSelect();
                            // Records a "Login" action. Because it sits in this callback, it
                            // happens only after a successful dashboard reply, which in turn is
                            // requested only for syncs opened from the login screen.
                            CallAPIMethod.UpdateLoginHistoryAction(CurrentActivity, "Login");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        LogUtils.printVerbose("DashboardList", "" + response.toString());
                        LogUtils.printVerbose("DashboardList--->", "Resposnse Failed!!!");
                        // Closes the body of a failed reply, which is never read. The success
                        // branch releases its body by reading it fully with string().
                        response.close();
                    }
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves placeholder rows named "Select" with id "0" into the project, client, work type,
     * communication, milestone and engineer-dealer tables. It then adds the fixed TabFilter
     * options for priority, task type, date criteria and the service-module date picker. It is
     * called only from the dashboard callback.
     */
    public void InsertSelect() {
        new TabProjectMaster("0", "Select", "", "", "false").save();
        new TabClientMaster("0", "", "Select", "Select", "", "", "", "", "", "", "", "", "").save();
        new TabWorkTypeMaster("0", "Select").save();
        new TabCommunicationMaster("0", "Select").save();
        new TabMileStone("Select", "0", "Select", "", "").save();
        new TabEngineerDealerMaster("0", "Select", "ED", 0).save();
        // Priority filters use an image file name as their first value, where the other groups use
        // a letter code or a label.
        new TabFilter("up_arrow.png", "High", "Priority", false, "taskmodule").save();
        new TabFilter("subtract.png", "Medium", "Priority", false, "taskmodule").save();
        new TabFilter("arrow_down.png", "Low", "Priority", false, "taskmodule").save();
        // Task-type filters key on the single letters T, K, E, L and C under the group
        // "TaskTypeID" with the module tag "dashboardmodule".
        new TabFilter("T", "Task", "TaskTypeID", false, "dashboardmodule").save();
        new TabFilter("K", "KRA", "TaskTypeID", false, "dashboardmodule").save();
        new TabFilter("E", "Event", "TaskTypeID", false, "dashboardmodule").save();
        new TabFilter("L", "Lead", "TaskTypeID", false, "dashboardmodule").save();
        new TabFilter("C", "Call", "TaskTypeID", false, "dashboardmodule").save();
        // Date-criteria filters use the same text as both value and label, so the label itself is
        // the key a screen matches on.
        new TabFilter("All Day", "All Day", "Date Criteria", false, "dashboardmodule").save();
        new TabFilter("Today", "Today", "Date Criteria", false, "dashboardmodule").save();
        new TabFilter("Tomorrow", "Tomorrow", "Date Criteria", false, "dashboardmodule").save();
        new TabFilter("This Week", "This Week", "Date Criteria", false, "dashboardmodule").save();
        new TabFilter("Next Week", "Next Week", "Date Criteria", false, "dashboardmodule").save();
        new TabFilter("Last Week", "Last Week", "Date Criteria", false, "dashboardmodule").save();
        new TabFilter("This Month", "This Month", "Date Criteria", false, "dashboardmodule").save();
        new TabFilter("Next Month", "Next Month", "Date Criteria", false, "dashboardmodule").save();
        new TabFilter("Last Month", "Last Month", "Date Criteria", false, "dashboardmodule").save();
        new TabFilter("Before a Month", "Before a Month", "Date Criteria", false, "dashboardmodule").save();
        new TabFilter("This Year", "This Year", "Date Criteria", false, "dashboardmodule").save();
        new TabFilter("Next Year", "Next Year", "Date Criteria", false, "dashboardmodule").save();
        new TabFilter("Last Year", "Last Year", "Date Criteria", false, "dashboardmodule").save();
        // This is the only filter built with the six-argument constructor, which adds
        // "date_time_picker" as an extra value for the service module.
        new TabFilter("Date", "Date", "Date", false, "servicemodule", "date_time_picker").save();
    }

    /**
     * Fetches the combined master data in one POST and saves each section in a fixed order. Each
     * section is read with getString, which throws when a key is absent. Up to ItemType, that
     * aborts every later section through the outer catch. The last three sections sit in their own
     * try, so a missing one skips only the sections after it and the final count.
     */
    public void GetMasterTablesFromServer(String personid, String companyid, String regid) {
        requestAPI++;
        String URL = WebAPIConstants.MAIN_URL + "GetMasterData";
        // Logs the parameter personid next to the field companyid. Both companyid values are equal
        // when the call comes from CommonTables, which passes the fields.
        LogUtils.printVerbose("URL", URL + "-" + personid + "-" + SyncActivity.this.companyid);
        GsonBuilder gsonBuilder = new GsonBuilder().serializeNulls();
        gsonBuilder.setPrettyPrinting();
        Gson gson = gsonBuilder.create();
        final Map<String, String> GetMobileNo = new HashMap<>();
        // This body uses the keys "companyid" and "UserId". The FetchData requests below use
        // "CompanyId", or lowercase "personid" and "companyid", depending on the endpoint.
        GetMobileNo.put("companyid", companyid);
        GetMobileNo.put("UserId", personid);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, gson.toJson(GetMobileNo));
        try {
            WebService.post(URL, body, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A network failure shows a fixed "Sync Failed." toast on the UI
                            // thread.
                            app.welralor.controls.CustomToast.makeText(CurrentActivity,
                                    "Sync Failed.",
                                    Toast.LENGTH_SHORT,
                                    app.welralor.controls.CustomToast.ERROR).show();
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.isSuccessful()) {
                        // The whole reply is logged before parsing, so a failed parse can be
                        // matched against the text that caused it.
                        final String responseFromServer = response.body().string();
                        LogUtils.printVerbose("responseFromServer", responseFromServer);
                        try {
                            JSONObject json = new JSONObject(responseFromServer);
                            Gson smartGson = Smart.GetGSON();
                            // The client array is parsed first. If the "Client" key is absent,
                            // getString throws and none of the later sections are saved.
                            String responseClient = json.getString("Client");
                            if (responseClient != "null" && responseClient != "") {
                                // Each parsed client is copied field by field into a new
                                // TabClientMaster and that copy is saved. The thirteen arguments
                                // run from ClientID and CompanyId through the created and modified
                                // stamps.
                                TabClientMaster[] arr_client = smartGson.fromJson(responseClient, TabClientMaster[].class);
                                ArrayList<TabClientMaster> arrClient = new ArrayList<>(Arrays.asList(arr_client));
                                for (int index = 0; index < arrClient.size(); index++) {
                                    new TabClientMaster(arrClient.get(index).ClientID,
                                            arrClient.get(index).CompanyId,
                                            arrClient.get(index).ClientName,
                                            arrClient.get(index).ContactPerson, arrClient.get(index).ContactNum,
                                            arrClient.get(index).Email,
                                            arrClient.get(index).ClientAddress,
                                            arrClient.get(index).PanNo,
                                            arrClient.get(index).DOB,
                                            arrClient.get(index).CreatedBy,
                                            arrClient.get(index).CreatedDate,
                                            arrClient.get(index).ModifiedBy,
                                            arrClient.get(index).ModifiedDate).save();
                                }
                            }
                            String responseCommunication = json.getString("communication");
                            if (responseCommunication != "null" && responseCommunication != "") {
                                TabCommunicationMaster[] arr_Comm = smartGson.fromJson(responseCommunication, TabCommunicationMaster[].class);
                                ArrayList<TabCommunicationMaster> arrCommunication = new ArrayList<>(Arrays.asList(arr_Comm));
                                for (int index = 0; index < arrCommunication.size(); index++) {
                                    // Communication types are stored as an id and type pair, with
                                    // nothing added to TabFilter.
                                    new TabCommunicationMaster(arrCommunication.get(index).CommunicationTypeID,
                                            arrCommunication.get(index).CommunicationType).save();
                                }
                            }
                            String responseEventStatus = json.getString("EventStatus");
                            if (responseEventStatus != "null" && responseEventStatus != "") {
                                TabEventStatusMaster[] arr_status = smartGson.fromJson(responseEventStatus, TabEventStatusMaster[].class);
                                ArrayList<TabEventStatusMaster> arrEventStatus = new ArrayList<>(Arrays.asList(arr_status));
                                for (int index = 0; index < arrEventStatus.size(); index++) {
                                    new TabEventStatusMaster(arrEventStatus.get(index).StatusId,
                                            arrEventStatus.get(index).Status).save();
                                }
                            }
                            String responseFrequencyInterval = json.getString("FrequencyInterval");
                            if (responseFrequencyInterval != "null" && responseFrequencyInterval != "") {
                                TabFrequencyIntervalMaster[] arr_FI = smartGson.fromJson(responseFrequencyInterval, TabFrequencyIntervalMaster[].class);
                                ArrayList<TabFrequencyIntervalMaster> arrFI = new ArrayList<>(Arrays.asList(arr_FI));
                                for (int index = 0; index < arrFI.size(); index++) {
                                    new TabFrequencyIntervalMaster(arrFI.get(index).FrequencyCode,
                                            arrFI.get(index).Frequency).save();
                                }
                            }
                            String responseFrequencyUnit = json.getString("frequencyunit");
                            if (responseFrequencyUnit != "null" && responseFrequencyUnit != "") {
                                TabFrequencyUnitMaster[] arr_FU = smartGson.fromJson(responseFrequencyUnit, TabFrequencyUnitMaster[].class);
                                ArrayList<TabFrequencyUnitMaster> arrFU = new ArrayList<>(Arrays.asList(arr_FU));
                                for (int index = 0; index < arrFU.size(); index++) {
                                    new TabFrequencyUnitMaster(arrFU.get(index).FrequencyUnitID,
                                            arrFU.get(index).FrequencyUnit).save();
                                }
                            }
                            String responsePerson = json.getString("Person");
                            if (responsePerson != "null" && responsePerson != "") {
                                TabPersonMaster[] arr_person = smartGson.fromJson(responsePerson, TabPersonMaster[].class);
                                ArrayList<TabPersonMaster> arrPerson = new ArrayList<>(Arrays.asList(arr_person));
                                for (int index = 0; index < arrPerson.size(); index++) {
                                    // Person rows are saved twice over: once as TabPersonMaster,
                                    // and again below as filters.
                                    new TabPersonMaster(arrPerson.get(index).PersonID,
                                            arrPerson.get(index).Name).save();
                                }
                                // Each person is also added to TabFilter under the group "Person"
                                // with the module tag "all", keyed by PersonID.
                                for (int index = 0; index < arrPerson.size(); index++) {
                                    new TabFilter(arrPerson.get(index).PersonID,
                                            arrPerson.get(index).Name,
                                            "Person",
                                            false,
                                            "all").save();
                                }
                            }
                            String responsePersonWithGroup = json.getString("PersonWithGroup");
                            if (responsePersonWithGroup != "null" && responsePersonWithGroup != "") {
                                TabPersonWithGroupMaster[] arr_PWG = smartGson.fromJson(responsePersonWithGroup, TabPersonWithGroupMaster[].class);
                                ArrayList<TabPersonWithGroupMaster> arrPWG = new ArrayList<>(Arrays.asList(arr_PWG));
                                for (int index = 0; index < arrPWG.size(); index++) {
                                    new TabPersonWithGroupMaster(arrPWG.get(index).PersonID,
                                            arrPWG.get(index).Name).save();
                                }
                            }
                            String responseProject = json.getString("Project");
                            if (responseProject != "null" && responseProject != "") {
                                TabProjectMaster[] arr_project = smartGson.fromJson(responseProject, TabProjectMaster[].class);
                                ArrayList<TabProjectMaster> arrProject = new ArrayList<>(Arrays.asList(arr_project));
                                for (int index = 0; index < arrProject.size(); index++) {
                                    // Projects keep their start and end dates and the HasTeam
                                    // value alongside the id and name.
                                    new TabProjectMaster(arrProject.get(index).ProjectID,
                                            arrProject.get(index).ProjectName,
                                            arrProject.get(index).StartDate,
                                            arrProject.get(index).EndDate,
                                            arrProject.get(index).HasTeam).save();
                                }
                                // Projects are mirrored into TabFilter under the group "Project"
                                // with the "taskmodule" tag.
                                for (int index = 0; index < arrProject.size(); index++) {
                                    new TabFilter(arrProject.get(index).ProjectID,
                                            arrProject.get(index).ProjectName,
                                            "Project",
                                            false,
                                            "taskmodule").save();
                                }
                            }
                            String responseTodoStatus = json.getString("TodoStatus");
                            if (responseTodoStatus != "null" && responseTodoStatus != "") {
                                TabTodoStatusMaster[] arr_TS = smartGson.fromJson(responseTodoStatus, TabTodoStatusMaster[].class);
                                ArrayList<TabTodoStatusMaster> arrTS = new ArrayList<>(Arrays.asList(arr_TS));
                                for (int index = 0; index < arrTS.size(); index++) {
                                    new TabTodoStatusMaster(arrTS.get(index).StatusID,
                                            arrTS.get(index).Status).save();
                                }
                            }
                            String responseWorkType = json.getString("Worktype");
                            if (responseWorkType != "null" && responseWorkType != "") {
                                TabWorkTypeMaster[] arr_WT = smartGson.fromJson(responseWorkType, TabWorkTypeMaster[].class);
                                ArrayList<TabWorkTypeMaster> arrWT = new ArrayList<>(Arrays.asList(arr_WT));
                                for (int index = 0; index < arrWT.size(); index++) {
                                    // Work types come from ModuleID and ModuleName. They are
                                    // saved, then mirrored into TabFilter under the group
                                    // "WorkType" for "taskmodule".
                                    new TabWorkTypeMaster(arrWT.get(index).ModuleID,
                                            arrWT.get(index).ModuleName).save();
                                }
                                for (int index = 0; index < arrWT.size(); index++) {
                                    new TabFilter(arrWT.get(index).ModuleID,
                                            arrWT.get(index).ModuleName,
                                            "WorkType",
                                            false,
                                            "taskmodule").save();
                                }
                            }
                            String responseMilestone = json.getString("Milestone");
                            if (responseMilestone != "null" && responseMilestone != "") {
                                TabMileStone[] arr_TMS = smartGson.fromJson(responseMilestone, TabMileStone[].class);
                                ArrayList<TabMileStone> arrTMS = new ArrayList<>(Arrays.asList(arr_TMS));
                                for (int index = 0; index < arrTMS.size(); index++) {
                                    // Milestones take ProjectID first, then MileStoneID, name,
                                    // start date and end date, which links each milestone to its
                                    // project.
                                    new TabMileStone(arrTMS.get(index).ProjectID,
                                            arrTMS.get(index).MileStoneID,
                                            arrTMS.get(index).MileStoneName,
                                            arrTMS.get(index).StartDate,
                                            arrTMS.get(index).EndDate).save();
                                }
                            }
                            String responseModuleConfig = json.getString("ModuleConfiguration");
                            if (responseModuleConfig != "null" && responseModuleConfig != "") {
                                TabModuleConfiguration[] arr_MC = smartGson.fromJson(responseModuleConfig, TabModuleConfiguration[].class);
                                ArrayList<TabModuleConfiguration> arrMC = new ArrayList<>(Arrays.asList(arr_MC));
                                for (int index = 0; index < arrMC.size(); index++) {
                                    // Module and dashboard configuration rows carry the company id
                                    // with a column name and a value, so both sections are
                                    // per-company settings rather than per-user ones.
                                    new TabModuleConfiguration(arrMC.get(index).CompanyID,
                                            arrMC.get(index).ColumnName,
                                            arrMC.get(index).DefaultValue).save();
                                }
                            }
                            String responseDashboardConfig = json.getString("DashboardConfiguration");
                            if (responseDashboardConfig != "null" && responseDashboardConfig != "") {
                                TabDashboardConfiguration[] arr_DC = smartGson.fromJson(responseDashboardConfig, TabDashboardConfiguration[].class);
                                ArrayList<TabDashboardConfiguration> arrDC = new ArrayList<>(Arrays.asList(arr_DC));
                                for (int index = 0; index < arrDC.size(); index++) {
                                    new TabDashboardConfiguration(arrDC.get(index).CompanyID,
                                            arrDC.get(index).DisplayColumn,
                                            arrDC.get(index).Status).save();
                                }
                            }
                            String responsePersonDetail = json.getString("PersonDetail");
                            if (responsePersonDetail != "null" && responsePersonDetail != "") {
                                TabPersonDetailMaster[] arr_PD = smartGson.fromJson(responsePersonDetail, TabPersonDetailMaster[].class);
                                ArrayList<TabPersonDetailMaster> arrPD = new ArrayList<>(Arrays.asList(arr_PD));
                                for (int index = 0; index < arrPD.size(); index++) {
                                    // Person details hold only an id and a name, the same two
                                    // fields as TabPersonMaster, but in their own table.
                                    new TabPersonDetailMaster(arrPD.get(index).PersonID,
                                            arrPD.get(index).Name).save();
                                }
                            }
                            String responseCallType = json.getString("CallType");
                            // From here on the sections also require a non-zero length. CallType,
                            // CallStatus, EngineerDealer and ServiceType rows are mirrored into
                            // TabFilter with the "servicemodule" tag, inside the same loop that
                            // saves them.
                            if (responseCallType != "null" && responseCallType != "" && responseCallType.length() > 0) {
                                TabCallTypeMaster[] arr_CT = smartGson.fromJson(responseCallType, TabCallTypeMaster[].class);
                                ArrayList<TabCallTypeMaster> arrCT = new ArrayList<>(Arrays.asList(arr_CT));
                                for (int index = 0; index < arrCT.size(); index++) {
                                    // TabCallTypeMaster takes the name before the id, the reverse
                                    // of the TabFilter call just below it.
                                    new TabCallTypeMaster(arrCT.get(index).CallType,
                                            arrCT.get(index).CallTypeID).save();
                                    new TabFilter(arrCT.get(index).CallTypeID,
                                            arrCT.get(index).CallType,
                                            "CallType",
                                            false,
                                            "servicemodule").save();
                                }
                            }
                            String responseCallStatus = json.getString("CallStatus");
                            if (responseCallStatus != "null" && responseCallStatus != "" && responseCallStatus.length() > 0) {
                                TabCallStatusMaster[] arr_CS = smartGson.fromJson(responseCallStatus, TabCallStatusMaster[].class);
                                ArrayList<TabCallStatusMaster> arrCT = new ArrayList<>(Arrays.asList(arr_CS));
                                for (int index = 0; index < arrCT.size(); index++) {
                                    // TabCallStatusMaster also takes the name before the id, while
                                    // its filter row takes the id first and uses the group label
                                    // "Call Status".
                                    new TabCallStatusMaster(arrCT.get(index).Status,
                                            arrCT.get(index).StatusID).save();
                                    new TabFilter(arrCT.get(index).StatusID,
                                            arrCT.get(index).Status,
                                            "Call Status",
                                            false,
                                            "servicemodule").save();
                                }
                            }
                            String responseEngDealer = json.getString("EngineerDealer");
                            if (responseEngDealer != "null" && responseEngDealer != "" && responseEngDealer.length() > 0) {
                                TabEngineerDealerMaster[] arr_ED = smartGson.fromJson(responseEngDealer, TabEngineerDealerMaster[].class);
                                ArrayList<TabEngineerDealerMaster> arrED = new ArrayList<>(Arrays.asList(arr_ED));
                                for (int index = 0; index < arrED.size(); index++) {
                                    // Engineer-dealer rows carry a branch id as their fourth
                                    // value. The Select placeholder in InsertSelect passes 0 in
                                    // that position.
                                    new TabEngineerDealerMaster(arrED.get(index).Id,
                                            arrED.get(index).Name,
                                            arrED.get(index).Code,
                                            arrED.get(index).branchid).save();
                                    new TabFilter(arrED.get(index).Id,
                                            arrED.get(index).Name,
                                            "Engineer/Dealer",
                                            false,
                                            "servicemodule").save();
                                }
                            }
                            String responseCallCriteria = json.getString("CallPendingCriteria");
                            if (responseCallCriteria != "null" && responseCallCriteria != "" && responseCallCriteria.length() > 0) {
                                TabCallPendingCriteriaMaster[] arr_CC = smartGson.fromJson(responseCallCriteria, TabCallPendingCriteriaMaster[].class);
                                ArrayList<TabCallPendingCriteriaMaster> arrCC = new ArrayList<>(Arrays.asList(arr_CC));
                                for (int index = 0; index < arrCC.size(); index++) {
                                    // Pending-call criteria and item types are stored as id and
                                    // name pairs with no filter rows.
                                    new TabCallPendingCriteriaMaster(arrCC.get(index).CriteriaId,
                                            arrCC.get(index).Name).save();
                                }
                            }
                            String responseItemType = json.getString("ItemType");
                            if (responseItemType != "null" && responseItemType != "" && responseItemType.length() > 0) {
                                TabItemTypeMaster[] arr_IT = smartGson.fromJson(responseItemType, TabItemTypeMaster[].class);
                                ArrayList<TabItemTypeMaster> arrIT = new ArrayList<>(Arrays.asList(arr_IT));
                                for (int index = 0; index < arrIT.size(); index++) {
                                    new TabItemTypeMaster(arrIT.get(index).ItemTypeID,
                                            arrIT.get(index).ItemType).save();
                                }
                            }
                            // Problem code, service type and complain type are read inside their
                            // own try. A missing key there skips only the sections after it and
                            // the count below, and the directory step still runs.
                            try {
                                String responseProblemC = json.getString("ProblemCode");
                                if (responseProblemC != "null" && responseProblemC != "" && responseProblemC.length() > 0) {
                                    TabProblemCodeMaster[] arr_PC = smartGson.fromJson(responseProblemC, TabProblemCodeMaster[].class);
                                    ArrayList<TabProblemCodeMaster> arrPC = new ArrayList<>(Arrays.asList(arr_PC));
                                    for (int index = 0; index < arrPC.size(); index++) {
                                        new TabProblemCodeMaster(arrPC.get(index).ProblemCodeId,
                                                arrPC.get(index).ProblemCode).save();
                                    }
                                }
                                String responseServicetype = json.getString("ServiceType");
                                if (responseServicetype != "null" && responseServicetype != "" && responseServicetype.length() > 0) {
                                    TabServiceTypeMaster[] arr_ST = smartGson.fromJson(responseServicetype, TabServiceTypeMaster[].class);
                                    ArrayList<TabServiceTypeMaster> arrST = new ArrayList<>(Arrays.asList(arr_ST));
                                    for (int index = 0; index < arrST.size(); index++) {
                                        new TabServiceTypeMaster(arrST.get(index).ServiceId,
                                                arrST.get(index).ServiceType).save();
                                        // Service types are the one section in this try that is
                                        // mirrored into TabFilter, under the group "Service Type".
                                        new TabFilter(arrST.get(index).ServiceId,
                                                arrST.get(index).ServiceType,
                                                "Service Type",
                                                false,
                                                "servicemodule").save();
                                    }
                                }
                                String responseComplainType = json.getString("ComplainType");
                                if (responseComplainType != "null" && responseComplainType != "" && responseComplainType.length() > 0) {
                                    TabComplainTypeMaster[] arr_CT = smartGson.fromJson(responseComplainType, TabComplainTypeMaster[].class);
                                    ArrayList<TabComplainTypeMaster> arrCT = new ArrayList<>(Arrays.asList(arr_CT));
                                    for (int index = 0; index < arrCT.size(); index++) {
                                        new TabComplainTypeMaster(arrCT.get(index).ComplainTypeId,
                                                arrCT.get(index).ComplainType).save();
                                    }
                                }
                                // The master-data reply is counted once, after the last section is
                                // saved.
                                Progress();
                            } catch (Exception ex) {

                            }
                            // Runs after the inner try regardless of how the last three sections
                            // went, provided the reply parsed as JSON and every earlier key was
                            // present.
                            Smart.CreateDirectory();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                }
                            });
                        }
                    } else {
                        LogUtils.printVerbose("MasterTables--->", "Resposnse Failed!!!");
                        LogUtils.printVerbose("MasterTables", response.toString());
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                    }
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    }

    /**
     * Like the other FetchData requests, this raises requestAPI first and then posts. The URL code
     * passed to FetchData is the value the OnResponse switch matches on to pick the handler.
     */
    private void GetVisitType() {
        requestAPI++;
        Map<String, String> pagenumber = new HashMap<>();
        // The body keys are "CompanyId" and "UserId" with capitals. The lead requests use
        // lowercase "personid" and "companyid" instead, so the keys must match what each endpoint
        // expects.
        pagenumber.put("CompanyId", companyid);
        pagenumber.put("UserId", personid);
        JSONObject postobject = new JSONObject(pagenumber);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, postobject.toString());
        try {
            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + "VisitType", body, WebURLCode.VISIT_TYPE_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void GetExpenseMaster() {
        // Same body as the visit-type request; only the endpoint and the URL code differ.
        requestAPI++;
        Map<String, String> pagenumber = new HashMap<>();
        pagenumber.put("CompanyId", companyid);
        pagenumber.put("UserId", personid);
        JSONObject postobject = new JSONObject(pagenumber);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, postobject.toString());
        try {
            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + "ExpenseMaster", body, WebURLCode.EXPENSE_MASTER_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void GetStateMaster() {
        requestAPI++;
        Map<String, String> pagenumber = new HashMap<>();
        // State and city requests send only UserId, with no company id.
        pagenumber.put("UserId", personid);
        JSONObject postobject = new JSONObject(pagenumber);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, postobject.toString());
        try {
            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + "State", body, WebURLCode.STATE_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void GetCityMaster() {
        requestAPI++;
        Map<String, String> pagenumber = new HashMap<>();
        pagenumber.put("UserId", personid);
        JSONObject postobject = new JSONObject(pagenumber);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, postobject.toString());
        try {
            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + "City", body, WebURLCode.CITY_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Visit objectives use the capitalised company and user keys, like visit type and expense
     * master.
     */
    private void GetVisitObjectiveMaster() {
        requestAPI++;
        Map<String, String> pagenumber = new HashMap<>();
        pagenumber.put("CompanyId", companyid);
        pagenumber.put("UserId", personid);
        JSONObject postobject = new JSONObject(pagenumber);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, postobject.toString());
        try {
            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + "VisitObjective", body, WebURLCode.VISIT_OBJECTIVE_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests one page of products. The first page comes from SalesTables; the product handler
     * asks for the next page until the reply's current page equals its last page.
     */
    private void GetProduct(String pagenumber) {
        requestAPI++;
        Map<String, String> product = new HashMap<>();
        product.put("pagenumber", pagenumber);
        // The page size is fixed at 100. If the server reports a last page of 3, pages 1, 2 and 3
        // are requested, which is three requests and three counted replies.
        product.put("numberofproductloadperpage", "100");
        product.put("CompanyId", companyid);
        // TimeStamp is always sent as "0", together with the page number, page size, company and
        // user.
        product.put("TimeStamp", "0");
        product.put("UserId", personid);
        JSONObject postobject = new JSONObject(product);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, postobject.toString());
        try {
            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + "Product", body, WebURLCode.PRODUCT_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void GetCategory() {
        requestAPI++;
        // Categories and sub-categories send the same two ids; the handlers link each sub-category
        // to its parent by category id.
        Map<String, String> Category = new HashMap<>();
        Category.put("CompanyId", companyid);
        Category.put("UserId", personid);
        JSONObject postobject = new JSONObject(Category);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, postobject.toString());
        try {
            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + "Category", body, WebURLCode.CATEGORY_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void GetSubCategory() {
        requestAPI++;
        Map<String, String> SubCategory = new HashMap<>();
        SubCategory.put("CompanyId", companyid);
        SubCategory.put("UserId", personid);
        JSONObject postobject = new JSONObject(SubCategory);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, postobject.toString());
        try {
            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + "SubCategory", body, WebURLCode.SUB_CATEGORY_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void GetTravelMode() {
        requestAPI++;
        Map<String, String> TravelMode = new HashMap<>();
        TravelMode.put("CompanyId", companyid);
        TravelMode.put("UserId", personid);
        JSONObject postobject = new JSONObject(TravelMode);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, postobject.toString());
        try {
            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + "TravelMode", body, WebURLCode.TRAVEL_MODE_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same paging scheme as GetProduct: 100 customers per page, BeatId and CityId sent as
     * "0", and the "DistributorCustomerMap1" endpoint.
     */
    private void GetDistributorCustomerMap(String pagenumber) {
        requestAPI++;
        Map<String, String> DCMap = new HashMap<>();
        DCMap.put("pagenumber", pagenumber);
        DCMap.put("numberofcustomerperpage", "100");
        DCMap.put("BeatId", "0");
        DCMap.put("CityId", "0");
        DCMap.put("CompanyId", companyid);
        DCMap.put("TimeStamp", "0");
        DCMap.put("UserId", personid);
        JSONObject postobject = new JSONObject(DCMap);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, postobject.toString());
        try {
            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + "DistributorCustomerMap1", body, WebURLCode.DISTRIBUTOR_CUSTOMER_MAP_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void GetChannel() {
        requestAPI++;
        Map<String, String> Channel = new HashMap<>();
        Channel.put("CompanyId", companyid);
        Channel.put("UserId", personid);
        JSONObject postobject = new JSONObject(Channel);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, postobject.toString());
        try {
            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + "Channel", body, WebURLCode.CHANNEL_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void GetTourPlanList() {
        // The body is built with Gson here, as in the master-data call, while the neighbouring
        // requests build it with JSONObject; both produce a flat JSON object of strings.
        requestAPI++;
        Calendar cal = Calendar.getInstance();
        GsonBuilder gsonBuilder = new GsonBuilder().serializeNulls();
        gsonBuilder.setPrettyPrinting();
        Gson gson = gsonBuilder.create();
        final Map<String, String> GetTourPlanList = new HashMap<>();
        GetTourPlanList.put("UserId", personid);
        GetTourPlanList.put("CompanyId", companyid);
        // Always asks for the first day of the current month. Calendar.MONTH counts from 0, so +1
        // is needed; for March it is 2, giving a month part of 3, unpadded, followed by "/01".
        GetTourPlanList.put("VisitMonth", cal.get(Calendar.YEAR) + "/" + (cal.get(Calendar.MONTH) + 1) + "/01");
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, gson.toJson(GetTourPlanList));
        try {
            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + "TourPlanList", body, WebURLCode.TOUR_PLAN_LIST_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void GetVisitTypeObjective() {
        requestAPI++;
        Map<String, String> visitTypeObjective = new HashMap<>();
        visitTypeObjective.put("UserId", personid);
        // VisitTypeId is sent as an empty string, and only UserId identifies the user; no company
        // id is sent.
        visitTypeObjective.put("VisitTypeId", "");
        JSONObject postobject = new JSONObject(visitTypeObjective);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, postobject.toString());
        try {
            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + "VisitTypeObjective", body, WebURLCode.VISIT_TYPE_OBJECTIVE_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void GetLeadCategory() {
        requestAPI++;
        Map<String, String> pagenumber = new HashMap<>();
        // All four lead requests send lowercase "personid" and "companyid" and differ only in
        // endpoint and URL code.
        pagenumber.put("personid", personid);
        pagenumber.put("companyid", companyid);
        JSONObject postobject = new JSONObject(pagenumber);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, postobject.toString());
        try {
            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + "GetLeadCategory", body, WebURLCode.GET_LEAD_CATEGORY_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    private void GetLeadStage() {
        requestAPI++;
        Map<String, String> pagenumber = new HashMap<>();
        pagenumber.put("personid", personid);
        pagenumber.put("companyid", companyid);
        JSONObject postobject = new JSONObject(pagenumber);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, postobject.toString());
        try {
            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + "GetLeadStage", body, WebURLCode.GET_LEAD_STAGE_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    private void GetLeadTemplate() {
        requestAPI++;
        Map<String, String> pagenumber = new HashMap<>();
        pagenumber.put("personid", personid);
        pagenumber.put("companyid", companyid);
        JSONObject postobject = new JSONObject(pagenumber);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, postobject.toString());
        try {
            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + "GetLeadTemplate", body, WebURLCode.GET_LEAD_TEMPLATE_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    private void GetLeadSource() {
        requestAPI++;
        Map<String, String> pagenumber = new HashMap<>();
        pagenumber.put("personid", personid);
        pagenumber.put("companyid", companyid);
        JSONObject postobject = new JSONObject(pagenumber);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, postobject.toString());
        try {
            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + "GetLeadSource", body, WebURLCode.GET_LEAD_SOURCE_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void GetDepartmentList() {
        requestAPI++;
        Map<String, String> pagenumber = new HashMap<>();
        pagenumber.put("UserId", personid);
        pagenumber.put("CompanyId", companyid);
        // Type is fixed at "C" for the department list, next to the capitalised user and company
        // keys.
        pagenumber.put("Type", "C");
        JSONObject postobject = new JSONObject(pagenumber);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, postobject.toString());
        try {
            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + "DepartmentList", body, WebURLCode.DEPARTMENT_LIST_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends ForeignCustomerTypeId "1", and GetDistributorList sends "2" to the same endpoint. The
     * three-argument handlers save each contact with the matching digit as its type.
     */
    private void GetCustomerList(String TourId) {
        requestAPI++;
        Map<String, String> pagenumber = new HashMap<>();
        pagenumber.put("personid", personid);
        pagenumber.put("companyid", companyid);
        pagenumber.put("foreigntourid", TourId);
        pagenumber.put("ForeignCustomerTypeId", "1");

        JSONObject postobject = new JSONObject(pagenumber);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, postobject.toString());
        try {
            // Both calls share this URL, so the replies can be told apart only by the URL code
            // each one hands to FetchData.
            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + "ForeignOffline/GetCustomerDistributorDetail/DeviceType=Android", body, WebURLCode.GET_CUSTOMER_LIST_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void GetDistributorList(String TourId) {
        requestAPI++;
        Map<String, String> pagenumber = new HashMap<>();
        pagenumber.put("personid", personid);
        pagenumber.put("companyid", companyid);
        pagenumber.put("foreigntourid", TourId);
        pagenumber.put("ForeignCustomerTypeId", "2");

        JSONObject postobject = new JSONObject(pagenumber);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, postobject.toString());
        try {
            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + "ForeignOffline/GetCustomerDistributorDetail/DeviceType=Android", body, WebURLCode.GET_DISTRIBUTOR_LIST_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The country, state, city and area requests each send the person, company and tour ids, so
     * every list is scoped to one tour.
     */
    public void GetCountryList(String TourId) {
        requestAPI++;
        Map<String, String> pagenumber = new HashMap<>();
        pagenumber.put("personid", personid);
        pagenumber.put("companyid", companyid);
        pagenumber.put("foreigntourid", TourId);

        JSONObject postobject = new JSONObject(pagenumber);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, postobject.toString());
        try {
            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + "ForeignOffline/GetAllCountryList/DeviceType=Android", body, WebURLCode.OFFLINE_COUNTRY_LIST_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void GetStateList(String TourId) {
        requestAPI++;
        Map<String, String> pagenumber = new HashMap<>();
        pagenumber.put("personid", personid);
        pagenumber.put("companyid", companyid);
        pagenumber.put("foreigntourid", TourId);

        JSONObject postobject = new JSONObject(pagenumber);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, postobject.toString());
        try {
            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + "ForeignOffline/GetAllStateList/DeviceType=Android", body, WebURLCode.OFFLINE_STATE_LIST_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void GetCityList(String TourId) {
        requestAPI++;
        Map<String, String> pagenumber = new HashMap<>();
        pagenumber.put("personid", personid);
        pagenumber.put("companyid", companyid);
        pagenumber.put("foreigntourid", TourId);

        JSONObject postobject = new JSONObject(pagenumber);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, postobject.toString());
        try {
            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + "ForeignOffline/GetAllCityList/DeviceType=Android", body, WebURLCode.OFFLINE_CITY_LIST_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void GetAreaList(String TourId) {
        requestAPI++;
        Map<String, String> pagenumber = new HashMap<>();
        pagenumber.put("personid", personid);
        pagenumber.put("companyid", companyid);
        pagenumber.put("foreigntourid", TourId);

        JSONObject postobject = new JSONObject(pagenumber);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, postobject.toString());
        try {
            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + "ForeignOffline/GetAllAreaList/DeviceType=Android", body, WebURLCode.OFFLINE_AREA_LIST_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends only the person and tour ids. The tour id is also given to FetchData as the extra
     * value, and the joint-traveller handler saves it as each row's tour.
     */
    private void GetJointVisit(String TourId) {
        requestAPI++;
        Map<String, String> pagenumber = new HashMap<>();
        pagenumber.put("personid", personid);
        pagenumber.put("foreigntourid", TourId);
        JSONObject postobject = new JSONObject(pagenumber);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, postobject.toString());
        try {
            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + "ForeignTourPlan/BindForeignTourMasterData/DeviceType=Android", body, WebURLCode.GET_TOUR_WISE_PERSON_LIST_URL_CODE,TourId);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Like GetJointVisit, this passes the tour id as the extra value, and the forex handler
     * attaches it to every card it saves.
     */
    private void GetForexCardList(String TourId) {
        requestAPI++;
        Map<String, String> pagenumber = new HashMap<>();
        pagenumber.put("personid", personid);
        pagenumber.put("foreigntourid", TourId);
        JSONObject postobject = new JSONObject(pagenumber);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, postobject.toString());
        try {
            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + "ForeignExchange/GetRequestedForexCardList/DeviceType=Android", body, WebURLCode.FOREX_CARD_LIST_URL_CODE,TourId);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for planned visits only, with "isplannedvisit" set to "true", between the tour's start
     * and end dates as they came from the tapped row.
     */
    private void GetVisitList(String TourId, String startdate, String enddate) {
        requestAPI++;
        Map<String, String> pagenumber = new HashMap<>();
        pagenumber.put("foreigntourid", TourId);
        pagenumber.put("isplannedvisit", "true");
        pagenumber.put("personid", personid);
        pagenumber.put("foreignvisitstartdate", startdate);
        pagenumber.put("foreignvisitenddate", enddate);

        JSONObject postobject = new JSONObject(pagenumber);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, postobject.toString());
        try {
            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + "ForeignOffline/GetForeignTourVisitListForMobile/DeviceType=Android", body, WebURLCode.OFFLINE_FOREIGN_TOUR_VISIT_LIST_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Expense types, payment modes and currency types send person and company ids; the sub-type
     * request below sends neither.
     */
    private void GetExpenseType() {
        requestAPI++;
        Map<String, String> pagenumber = new HashMap<>();
        pagenumber.put("personid", personid);
        pagenumber.put("companyid", companyid);
        JSONObject postobject = new JSONObject(pagenumber);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, postobject.toString());
        try {
            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + "ForeignExchange/GetExpenseTypeList/DeviceType=Android", body, WebURLCode.EXPENSE_TYPE_LIST_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void GetExpenseSubType() {
        requestAPI++;
        Map<String, String> pagenumber = new HashMap<>();
        // Only foreignexpensetypeid "0" is sent, with no user or company id.
        pagenumber.put("foreignexpensetypeid", "0");
        JSONObject postobject = new JSONObject(pagenumber);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, postobject.toString());
        try {
            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + "ForeignExchange/GetExpenseSubTypeList/DeviceType=Android", body, WebURLCode.EXPENSE_SUB_TYPE_LIST_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void GetPaymentMode() {
        requestAPI++;
        Map<String, String> pagenumber = new HashMap<>();
        pagenumber.put("personid", personid);
        pagenumber.put("companyid", companyid);
        JSONObject postobject = new JSONObject(pagenumber);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, postobject.toString());
        try {
            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + "ForeignExchange/GetPaymentModeList/DeviceType=Android", body, WebURLCode.PAYMENT_MODE_LIST_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void GetCurrnecyType() {
        requestAPI++;
        Map<String, String> pagenumber = new HashMap<>();
        pagenumber.put("personid", personid);
        pagenumber.put("companyid", companyid);
        JSONObject postobject = new JSONObject(pagenumber);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, postobject.toString());
        try {
            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + "ForeignExchange/GetCurrencyTypeList/DeviceType=Android", body, WebURLCode.CURRENCY_TYPE_LIST_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches every tour for the person and company; its handler builds the list adapter that
     * offers per-tour syncs.
     */
    private void GetAllTourList() {
        requestAPI++;
        Map<String, String> pagenumber = new HashMap<>();
        pagenumber.put("personid", personid);
        pagenumber.put("companyid", companyid);
        JSONObject postobject = new JSONObject(pagenumber);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, postobject.toString());
        try {
            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + "ForeignOffline/GetAllTourList/DeviceType=Android", body, WebURLCode.OFFLINE_TOUR_LIST_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void GetForeignVisitObjectiveCRM() {
        requestAPI++;
        HashMap<String, String> pagenumber = new HashMap<>();
        // An empty map becomes the body "{}"; the reason-code request below posts the same empty
        // body.
        JSONObject postobject = new JSONObject(pagenumber);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, postobject.toString());
        try {
            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + "ForeignTourPlan/GetVisitObjectiveList/DeviceType=Android", body, WebURLCode.GET_FOREIGN_VISIT_OBJECTIVE_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void GetResaonCodeCRM() {
        requestAPI++;
        HashMap<String, String> pagenumber = new HashMap<>();
        JSONObject postobject = new JSONObject(pagenumber);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, postobject.toString());
        try {
            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + "ForeignReasonCode/GetForeignReasonCode/DeviceType=Android", body, WebURLCode.GET_FOREIGN_REASON_CODE_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void GetTravelTypeMaster() {
        requestAPI++;
        Map<String, String> pagenumber = new HashMap<>();
        // The foreign travel-mode request uses the capitalised "UserId" and "CompanyId" keys,
        // unlike the other foreign-travel requests, which use lowercase keys.
        pagenumber.put("UserId", personid);
        pagenumber.put("CompanyId", companyid);
        JSONObject postobject = new JSONObject(pagenumber);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, postobject.toString());
        try {
            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + "Foreignvisit/GetTravelMode/DeviceType=Android", body, WebURLCode.GET_TRAVEL_MODE_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles replies to the FetchData requests sent without an extra value, switching on the URL
     * code. Sales and lead handlers save on the calling thread and then call Progress, which posts
     * the count to the UI thread. Foreign-travel handlers parse here, then post the saves, the
     * error toast and the count to the UI thread. Tour-scoped codes count through TourProgress,
     * the rest through Progress.
     */
    @Override
    public void OnResponse(String APIName, String ResponceType, final String result) {
        switch (APIName) {

            case WebURLCode.VISIT_TYPE_URL_CODE:
                if (ResponceType == "Success") {
                    try {
                        // A null, empty or "null" body skips both the save and the count for this
                        // handler.
                        if (result != null && !result.equalsIgnoreCase("null") && result.length() > 0) {
                            Gson smartGson = Smart.GetGSON();
                            JSONObject json_VT = new JSONObject(result);
                            // Reads the VisitTypeDetail key directly, without the "message" check
                            // the other sales handlers perform first.
                            String VT = json_VT.getString("VisitTypeDetail");
                            if (!TextUtils.isEmpty(VT)) {
                                TabVisitTypeMaster[] arr_VT = smartGson.fromJson(VT, TabVisitTypeMaster[].class);
                                ArrayList<TabVisitTypeMaster> arr_VisitType = new ArrayList<>(Arrays.asList(arr_VT));
                                for (int index = 0; index < arr_VisitType.size(); index++) {
                                    // Ten values are copied per visit type through its getters,
                                    // from the type id and name to the check-in menu flag and
                                    // TypeData.
                                    new TabVisitTypeMaster(arr_VisitType.get(index).getVisitTypeId(),
                                            arr_VisitType.get(index).getVisitTypeName(),
                                            arr_VisitType.get(index).getSrno(),
                                            arr_VisitType.get(index).getVisitTypeDetailID(),
                                            arr_VisitType.get(index).getDetail(),
                                            arr_VisitType.get(index).getIcon(),
                                            arr_VisitType.get(index).getIssystem(),
                                            arr_VisitType.get(index).getIsvisible(),
                                            arr_VisitType.get(index).getShowInCheckInMenu(),
                                            arr_VisitType.get(index).getTypeData()).save();
                                }
                            }
                            Progress();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        // The catch also counts the reply, so a visit-type body that fails to
                        // parse still advances the bar.
                        Progress();
                    }
                } else {
                    // Any non-success reply shows the raw result text as a long error toast and is
                    // counted as well.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CustomToast.makeText(CurrentActivity, result, Toast.LENGTH_LONG, CustomToast.ERROR).show();
                        }
                    });
                    Progress();
                }
                break;

            case WebURLCode.EXPENSE_MASTER_URL_CODE:
                if (ResponceType == "Success") {
                    try {
                        if (result != null && !result.equalsIgnoreCase("null") && result.length() > 0) {
                            Gson smartGson = Smart.GetGSON();
                            JSONObject json_ExpM = new JSONObject(result);
                            // "Message".toLowerCase() gives the key "message". Rows are saved only
                            // when its value equals "Data Found", ignoring case, but the count
                            // below happens either way.
                            if (json_ExpM.getString("Message".toLowerCase()).equalsIgnoreCase("Data Found")) {
                                // The rows sit under "data" as a JSON array, which Gson maps
                                // straight to an entity array.
                                TabExpenseMaster[] arr_EXP = smartGson.fromJson(json_ExpM.getString("data"), TabExpenseMaster[].class);
                                ArrayList<TabExpenseMaster> arr_EXPM = new ArrayList<>(Arrays.asList(arr_EXP));
                                for (int index = 0; index < arr_EXPM.size(); index++) {
                                    // Each expense row keeps the expense type id, travel type id,
                                    // both names and Srno.
                                    new TabExpenseMaster(arr_EXPM.get(index).getExpenseTypeID(),
                                            arr_EXPM.get(index).getTravelTypeID(),
                                            arr_EXPM.get(index).getExpenseType(),
                                            arr_EXPM.get(index).getTraveltype(),
                                            arr_EXPM.get(index).getSrno()).save();
                                }
                            }
                            Progress();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CustomToast.makeText(CurrentActivity, result, Toast.LENGTH_LONG, CustomToast.ERROR).show();
                        }
                    });
                    Progress();
                }
                break;

            case WebURLCode.STATE_URL_CODE:
                if (ResponceType == "Success") {
                    try {
                        if (result != null && !result.equalsIgnoreCase("null") && result.length() > 0) {
                            Gson smartGson = Smart.GetGSON();
                            JSONObject json_ExpM = new JSONObject(result);
                            if (json_ExpM.getString("Message".toLowerCase()).equalsIgnoreCase("Data Found")) {
                                TabStateMaster[] arr_ST = smartGson.fromJson(json_ExpM.getString("data"), TabStateMaster[].class);
                                ArrayList<TabStateMaster> arr_STM = new ArrayList<>(Arrays.asList(arr_ST));
                                for (int index = 0; index < arr_STM.size(); index++) {
                                    // TabStateMaster takes the short name, then the name, then the
                                    // id.
                                    new TabStateMaster(arr_STM.get(index).getShortName(),
                                            arr_STM.get(index).getStatename(),
                                            arr_STM.get(index).getStateid()).save();
                                }
                            }
                            Progress();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CustomToast.makeText(CurrentActivity, result, Toast.LENGTH_LONG, CustomToast.ERROR).show();
                        }
                    });
                    Progress();
                }
                break;

            case WebURLCode.CITY_URL_CODE:
                if (ResponceType == "Success") {
                    try {
                        if (result != null && !result.equalsIgnoreCase("null") && result.length() > 0) {
                            Gson smartGson = Smart.GetGSON();
                            JSONObject json_ExpM = new JSONObject(result);
                            if (json_ExpM.getString("Message".toLowerCase()).equalsIgnoreCase("Data Found")) {
                                TabCityMaster[] arr_CT = smartGson.fromJson(json_ExpM.getString("data"), TabCityMaster[].class);
                                ArrayList<TabCityMaster> arr_CTM = new ArrayList<>(Arrays.asList(arr_CT));
                                for (int index = 0; index < arr_CTM.size(); index++) {
                                    // TabCityMaster takes the state id first, then the city name
                                    // and the city id, which links each city to its state.
                                    new TabCityMaster(arr_CTM.get(index).getStateid(),
                                            arr_CTM.get(index).getCityname(),
                                            arr_CTM.get(index).getCityid()).save();
                                }
                            }
                            Progress();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CustomToast.makeText(CurrentActivity, result, Toast.LENGTH_LONG, CustomToast.ERROR).show();
                        }
                    });
                    Progress();
                }
                break;

            case WebURLCode.VISIT_OBJECTIVE_URL_CODE:
                if (ResponceType == "Success") {
                    try {
                        if (result != null && !result.equalsIgnoreCase("null") && result.length() > 0) {
                            Gson smartGson = Smart.GetGSON();
                            JSONObject json_ExpM = new JSONObject(result);
                            if (json_ExpM.getString("Message".toLowerCase()).equalsIgnoreCase("Data Found")) {
                                TabVisitObjectiveMaster[] arr_VO = smartGson.fromJson(json_ExpM.getString("data"), TabVisitObjectiveMaster[].class);
                                ArrayList<TabVisitObjectiveMaster> arr_VOM = new ArrayList<>(Arrays.asList(arr_VO));
                                for (int index = 0; index < arr_VOM.size(); index++) {
                                    // Visit objectives are stored name first, then id.
                                    new TabVisitObjectiveMaster(arr_VOM.get(index).getVisitObjective(),
                                            arr_VOM.get(index).getVisitObjectiveID()).save();
                                }
                            }
                            Progress();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CustomToast.makeText(CurrentActivity, result, Toast.LENGTH_LONG, CustomToast.ERROR).show();
                        }
                    });
                    Progress();
                }
                break;

            case WebURLCode.TOUR_PLAN_LIST_URL_CODE:
                if (ResponceType == "Success") {
                    try {
                        if (result != null && !result.equalsIgnoreCase("null") && result.length() > 0) {
                            Gson smartGson = Smart.GetGSON();
                            JSONObject json_TP_List = new JSONObject(result);
                            if (result.length() > 0) {
                                // The tour plan array is under "TourPlanList", and this handler
                                // does not check a "message" field.
                                TabTourPlanList[] arr_TPL = smartGson.fromJson(json_TP_List.getString("TourPlanList"), TabTourPlanList[].class);
                                ArrayList<TabTourPlanList> arrTPL = new ArrayList<>(Arrays.asList(arr_TPL));
                                // rowID numbers the rows 1, 2, 3 in reply order and is stored as
                                // each row's first value, so a three-entry plan saves rows 1 to 3.
                                // It restarts at 1 for every reply.
                                int rowID = 1;
                                for (int index = 0; index < arrTPL.size(); index++) {
                                    new TabTourPlanList(rowID++,
                                            arrTPL.get(index).TourPlanID,
                                            arrTPL.get(index).VisitDate1,
                                            arrTPL.get(index).StateID,
                                            arrTPL.get(index).StateName,
                                            arrTPL.get(index).AreaID,
                                            arrTPL.get(index).AreaName,
                                            arrTPL.get(index).CityID,
                                            arrTPL.get(index).CityName,
                                            arrTPL.get(index).JoinVisitWithID,
                                            arrTPL.get(index).JoinVisitWith,
                                            arrTPL.get(index).VisitObjectiveiD,
                                            arrTPL.get(index).VisitObjective,
                                            arrTPL.get(index).onleave,
                                            arrTPL.get(index).leavecode,
                                            arrTPL.get(index).LeaveType,
                                            arrTPL.get(index).TourPlanner,
                                            arrTPL.get(index).TourPlanner,
                                            arrTPL.get(index).Comment, "").save();
                                }
                            }
                            Progress();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CustomToast.makeText(CurrentActivity, result, Toast.LENGTH_LONG, CustomToast.ERROR).show();
                        }
                    });
                    Progress();
                }
                break;

            case WebURLCode.PRODUCT_URL_CODE:
                if (ResponceType == "Success") {
                    try {
                        if (result != null && !result.equalsIgnoreCase("null") && result.length() > 0) {
                            JSONObject json_ProductMaster = new JSONObject(result);
                            Gson smartGson = Smart.GetGSON();
                            // The product reply is parsed whole into one TabProductMaster, which
                            // carries the page's data list and the current and last page numbers
                            // used below.
                            TabProductMaster tabProductMaster = smartGson.fromJson(result, TabProductMaster.class);
                            ArrayList<TabProductMaster> arr_pm = new ArrayList<>(Arrays.asList(tabProductMaster));
                            // Rows are saved only for "Data Found", but the paging step below runs
                            // for any reply that parsed.
                            if (json_ProductMaster.getString("Message".toLowerCase()).equalsIgnoreCase("Data Found")) {
                                for (int index = 0; index < arr_pm.get(0).getData().size(); index++) {
                                    // Twenty-one fields are copied per product, in the ProductData
                                    // constructor's order, from product id and name through price,
                                    // brand, image, make, model and group ids.
                                    new TabProductMaster.ProductData(arr_pm.get(0).getData().get(index).getProductid(),
                                            arr_pm.get(0).getData().get(index).getProductname(),
                                            arr_pm.get(0).getData().get(index).getCategoryid(),
                                            arr_pm.get(0).getData().get(index).getIsdelete(),
                                            arr_pm.get(0).getData().get(index).getItemmodelname(),
                                            arr_pm.get(0).getData().get(index).getItemmakename(),
                                            arr_pm.get(0).getData().get(index).getSellerprice(),
                                            arr_pm.get(0).getData().get(index).getRetailprice(),
                                            arr_pm.get(0).getData().get(index).getMaximumprice(),
                                            arr_pm.get(0).getData().get(index).getBrandform(),
                                            arr_pm.get(0).getData().get(index).getSubbrandform(),
                                            arr_pm.get(0).getData().get(index).getCompanyproductcode(),
                                            arr_pm.get(0).getData().get(index).getProductimage(),
                                            arr_pm.get(0).getData().get(index).getMakeid(),
                                            arr_pm.get(0).getData().get(index).getModelid(),
                                            arr_pm.get(0).getData().get(index).getSubcategroryid(),
                                            arr_pm.get(0).getData().get(index).getDefaultexpiredunit(),
                                            arr_pm.get(0).getData().get(index).getDefaultexpiredvalue(),
                                            arr_pm.get(0).getData().get(index).getGroupName(),
                                            arr_pm.get(0).getData().get(index).getGroupid(),
                                            arr_pm.get(0).getData().get(index).getSubgroupid()).save();
                                }
                            }
                            // Requests the next page until the last one has arrived
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // With current 1 and last 3, page 2 is requested. On that
                                    // reply current is 2, so page 3 follows. On page 3 current
                                    // equals last and only the count happens.
                                    int pagenumber = arr_pm.get(0).getCurrent() + 1;
                                    if (arr_pm.get(0).getCurrent() != arr_pm.get(0).getLast()) {
                                        // GetProduct runs before Progress inside this runnable, so
                                        // requestAPI grows before responseAPI. With 30 sent and 10
                                        // counted, this reply leaves 31 sent and 11 counted, and
                                        // the watcher cannot see the two as equal while paging
                                        // continues.
                                        GetProduct(pagenumber + "");
                                        Progress();
                                    } else {
                                        Progress();
                                    }
                                }
                            });
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CustomToast.makeText(CurrentActivity, result, Toast.LENGTH_LONG, CustomToast.ERROR).show();
                        }
                    });
                    Progress();
                }
                break;

            case WebURLCode.CATEGORY_URL_CODE:
                if (ResponceType == "Success") {
                    try {
                        if (result != null && !result.equalsIgnoreCase("null") && result.length() > 0) {
                            JSONObject json_Category = new JSONObject(result);
                            Gson smartGson = Smart.GetGSON();
                            if (json_Category.getString("Message".toLowerCase()).equalsIgnoreCase("Data Found")) {
                                // Categories come from "data" after the same message check as the
                                // other sales handlers, and each name is logged as it is saved.
                                TabCategoryMaster[] arr_Cat = smartGson.fromJson(json_Category.getString("data"), TabCategoryMaster[].class);
                                ArrayList<TabCategoryMaster> arr_CatMaster = new ArrayList<TabCategoryMaster>(Arrays.asList(arr_Cat));
                                for (int index = 0; index < arr_CatMaster.size(); index++) {
                                    TabCategoryMaster tabCategoryMaster = new TabCategoryMaster(arr_CatMaster.get(index).getCategoryid(),
                                            arr_CatMaster.get(index).getCategoryname());
                                    LogUtils.printVerbose("GetSales", "Category-" + arr_CatMaster.get(index).getCategoryname());
                                    tabCategoryMaster.save();
                                }
                            }
                            Progress();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CustomToast.makeText(CurrentActivity, result, Toast.LENGTH_LONG, CustomToast.ERROR).show();
                        }
                    });
                    Progress();
                }
                break;

            case WebURLCode.SUB_CATEGORY_URL_CODE:
                if (ResponceType == "Success") {
                    try {
                        if (result != null && !result.equalsIgnoreCase("null") && result.length() > 0) {
                            JSONObject json_Category = new JSONObject(result);
                            Gson smartGson = Smart.GetGSON();
                            if (json_Category.getString("Message".toLowerCase()).equalsIgnoreCase("Data Found")) {
                                TabSubCategoryMaster[] arr_SubCat = smartGson.fromJson(json_Category.getString("data"), TabSubCategoryMaster[].class);
                                ArrayList<TabSubCategoryMaster> arr_CatSubMaster = new ArrayList<TabSubCategoryMaster>(Arrays.asList(arr_SubCat));
                                for (int index = 0; index < arr_CatSubMaster.size(); index++) {
                                    // TabSubCategoryMaster keeps the parent category id as its
                                    // third value, after the sub-category id and name.
                                    TabSubCategoryMaster tabSubCategoryMaster = new TabSubCategoryMaster(arr_CatSubMaster.get(index).getSubcategoryid(),
                                            arr_CatSubMaster.get(index).getSubcategoryname(),
                                            arr_CatSubMaster.get(index).getCategoryid());
                                    LogUtils.printVerbose("GetSales", "SubCategory-" + arr_CatSubMaster.get(index).getSubcategoryname());
                                    tabSubCategoryMaster.save();
                                }
                            }
                            Progress();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CustomToast.makeText(CurrentActivity, result, Toast.LENGTH_LONG, CustomToast.ERROR).show();
                        }
                    });
                    Progress();
                }
                break;

            case WebURLCode.TRAVEL_MODE_URL_CODE:
                if (ResponceType == "Success") {
                    try {
                        if (result != null && !result.equalsIgnoreCase("null") && result.length() > 0) {
                            Gson smartGson = Smart.GetGSON();
                            JSONObject json_TravelMode = new JSONObject(result);
                            if (json_TravelMode.getString("Message".toLowerCase()).equalsIgnoreCase("Data Found")) {
                                TabTravelModeMaster[] arr_TravelMode = smartGson.fromJson(json_TravelMode.getString("data"), TabTravelModeMaster[].class);
                                ArrayList<TabTravelModeMaster> arr_TravelModeMaster = new ArrayList<>(Arrays.asList(arr_TravelMode));
                                for (int index = 0; index < arr_TravelModeMaster.size(); index++) {
                                    // Travel modes are stored name first, then id, as channels and
                                    // visit objectives are.
                                    new TabTravelModeMaster(arr_TravelModeMaster.get(index).getTravelModeName(),
                                            arr_TravelModeMaster.get(index).getTravelModeID()).save();
                                }
                            }
                            Progress();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CustomToast.makeText(CurrentActivity, result, Toast.LENGTH_LONG, CustomToast.ERROR).show();
                        }
                    });
                    Progress();
                }
                break;

            case WebURLCode.VISIT_TYPE_OBJECTIVE_URL_CODE:
                if (ResponceType == "Success") {
                    try {
                        if (result != null && !result.equalsIgnoreCase("null") && result.length() > 0) {
                            Gson smartGson = Smart.GetGSON();
                            JSONObject json_VTO = new JSONObject(result);
                            if (result.length() > 0) {
                                if (json_VTO.getString("Message".toLowerCase()).equalsIgnoreCase("Data Found")) {
                                    // The key is "data" again, written here as
                                    // "Data".toLowerCase().
                                    TabVisitTypeObjective[] arr_VTO = smartGson.fromJson(json_VTO.getString("Data".toLowerCase()), TabVisitTypeObjective[].class);
                                    ArrayList<TabVisitTypeObjective> arrVTO = new ArrayList<>(Arrays.asList(arr_VTO));
                                    for (int index = 0; index < arrVTO.size(); index++) {
                                        // Each row links an objective's name and id to a visit
                                        // type's id and name, and also stores the
                                        // EnableSurgerySelection flag.
                                        new TabVisitTypeObjective(arrVTO.get(index).visitTypeObjectiveName,
                                                arrVTO.get(index).visitTypeObjectiveID,
                                                arrVTO.get(index).VisitTypeid,
                                                arrVTO.get(index).VisitTypeName,
                                                arrVTO.get(index).EnableSurgerySelection).save();
                                    }
                                }
                                // The count sits outside the message check, so a reply without
                                // "Data Found" is still counted.
                                Progress();
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CustomToast.makeText(CurrentActivity, result, Toast.LENGTH_LONG, CustomToast.ERROR).show();
                        }
                    });
                    Progress();
                }
                break;

            case WebURLCode.DISTRIBUTOR_CUSTOMER_MAP_URL_CODE:
                if (ResponceType == "Success") {
                    try {
                        if (result != null && !result.equalsIgnoreCase("null") && result.length() > 0) {
                            JSONObject json_DVMap = new JSONObject(result);
                            Gson smartGson = Smart.GetGSON();
                            // The map reply is parsed whole, so the distributor list, customer
                            // list, status code and page numbers all come from one object.
                            TabDistributorCustomerMap tbDCMap = smartGson.fromJson(result, TabDistributorCustomerMap.class);
                            ArrayList<TabDistributorCustomerMap> arr_dcm = new ArrayList<>(Arrays.asList(tbDCMap));
                            // This handler compares its status code with the string "1". With any
                            // other value, nothing is saved and no next page is requested.
                            if (arr_dcm.get(0).getStatuscode().equalsIgnoreCase("1")) {
                                // Either list may be null in a reply, and each is skipped on its
                                // own.
                                if (arr_dcm.get(0).Distributor != null) {
                                    for (int index = 0; index < arr_dcm.get(0).Distributor.size(); index++) {
                                        // Thirteen values are copied per distributor, ending with
                                        // the person name and person id.
                                        new TabDistributorCustomerMap.TabDistributorMap(arr_dcm.get(0).Distributor.get(index).getRowNum(),
                                                arr_dcm.get(0).Distributor.get(index).getDistributorID(),
                                                arr_dcm.get(0).Distributor.get(index).getDistributorName(),
                                                arr_dcm.get(0).Distributor.get(index).getChannel(),
                                                arr_dcm.get(0).Distributor.get(index).getDistributorTypeID(),
                                                arr_dcm.get(0).Distributor.get(index).getOwnerContactNo(),
                                                arr_dcm.get(0).Distributor.get(index).getOwnerEmailID(),
                                                arr_dcm.get(0).Distributor.get(index).getAddressline1(),
                                                arr_dcm.get(0).Distributor.get(index).getIsApproved(),
                                                arr_dcm.get(0).Distributor.get(index).getChannelName(),
                                                arr_dcm.get(0).Distributor.get(index).getDistributorType(),
                                                arr_dcm.get(0).Distributor.get(index).getPersonName(),
                                                arr_dcm.get(0).Distributor.get(index).getPersonid()).save();
                                    }
                                    LogUtils.printVerbose(TAG, "TabDistributorMaps-->" + arr_dcm.get(0).Distributor.size());
                                }
                                if (arr_dcm.get(0).Customer != null) {
                                    for (int index = 0; index < arr_dcm.get(0).Customer.size(); index++) {
                                        // Customer map rows take the customer name first, then the
                                        // customer id, the distributor id and the
                                        // distributor-customer id that links the two.
                                        new TabDistributorCustomerMap.TabCustomerMap(arr_dcm.get(0).Customer.get(index).getCustomerName(),
                                                arr_dcm.get(0).Customer.get(index).getCustomerID(),
                                                arr_dcm.get(0).Customer.get(index).getDistributorid(),
                                                arr_dcm.get(0).Customer.get(index).getDistributorCustomerID()).save();
                                    }
                                    LogUtils.printVerbose(TAG, "TabCustomerMaps-->" + arr_dcm.get(0).Customer.size());
                                }
                                // Requests the next page until the last one has arrived
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Uses the same paging rule as products; for example,
                                        // current 4 and last 4 ends the chain after this count.
                                        int pagenumber = arr_dcm.get(0).getCurrent() + 1;
                                        if (arr_dcm.get(0).getCurrent() != arr_dcm.get(0).getLast()) {
                                            GetDistributorCustomerMap(pagenumber + "");
                                            Progress();
                                        } else {
                                            Progress();
                                        }
                                    }
                                });
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CustomToast.makeText(CurrentActivity, result, Toast.LENGTH_LONG, CustomToast.ERROR).show();
                        }
                    });
                    Progress();
                }
                break;

            case WebURLCode.CHANNEL_URL_CODE:
                if (ResponceType == "Success") {
                    try {
                        if (result != null && !result.equalsIgnoreCase("null") && result.length() > 0) {
                            Gson smartGson = Smart.GetGSON();
                            JSONObject json_ExpM = new JSONObject(result);
                            if (json_ExpM.getString("Message".toLowerCase()).equalsIgnoreCase("Data Found")) {
                                TabChannelMaster[] arr_CM = smartGson.fromJson(json_ExpM.getString("data"), TabChannelMaster[].class);
                                ArrayList<TabChannelMaster> arr_CHM = new ArrayList<>(Arrays.asList(arr_CM));
                                for (int index = 0; index < arr_CHM.size(); index++) {
                                    // Channels are stored name first, then id.
                                    new TabChannelMaster(arr_CHM.get(index).ChannelName,
                                            arr_CHM.get(index).ChannelID).save();
                                }
                            }
                            Progress();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CustomToast.makeText(CurrentActivity, result, Toast.LENGTH_LONG, CustomToast.ERROR).show();
                        }
                    });
                    Progress();
                }
                break;

            case WebURLCode.GET_LEAD_CATEGORY_URL_CODE:
                if (ResponceType == "Success") {
                    try {
                        if (result != null && !result.equalsIgnoreCase("null") && result.length() > 0) {
                            Gson smartGson = Smart.GetGSON();
                            // Lead replies are parsed as one object exposing getMessage and
                            // getData. The list wrapper holds just that object, so index 0 is the
                            // reply itself.
                            TabLeadCategoryMaster tabLeadCategoryEntity = smartGson.fromJson(result, TabLeadCategoryMaster.class);
                            ArrayList<TabLeadCategoryMaster> arr_lc = new ArrayList<>(Arrays.asList(tabLeadCategoryEntity));
                            if (tabLeadCategoryEntity.getMessage().equalsIgnoreCase("Data Found")) {
                                for (int index = 0; index < arr_lc.get(0).getData().size(); index++) {
                                    new TabLeadCategoryMaster.LeadCategoryData(arr_lc.get(0).getData().get(index).categoryid,
                                            arr_lc.get(0).getData().get(index).categoryname).save();
                                }
                            }
                            Progress();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CustomToast.makeText(CurrentActivity, result, Toast.LENGTH_LONG, CustomToast.ERROR).show();
                        }
                    });
                    Progress();
                }
                break;

            case WebURLCode.GET_LEAD_STAGE_URL_CODE:
                if (ResponceType == "Success") {
                    try {
                        if (result != null && !result.equalsIgnoreCase("null") && result.length() > 0) {
                            Gson smartGson = Smart.GetGSON();
                            // LeadStageEntity is the type the reply is parsed into, but the rows
                            // are saved as LeadStageData.
                            LeadStageEntity tabLeadCategoryEntity = smartGson.fromJson(result, LeadStageEntity.class);
                            ArrayList<LeadStageEntity> arr_lc = new ArrayList<>(Arrays.asList(tabLeadCategoryEntity));
                            if (tabLeadCategoryEntity.getMessage().equalsIgnoreCase("Data Found")) {
                                for (int index = 0; index < arr_lc.get(0).getData().size(); index++) {
                                    new LeadStageData(arr_lc.get(0).getData().get(index).stageid,
                                            arr_lc.get(0).getData().get(index).stagename).save();
                                }
                            }
                            Progress();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CustomToast.makeText(CurrentActivity, result, Toast.LENGTH_LONG, CustomToast.ERROR).show();
                        }
                    });
                    Progress();
                }
                break;

            case WebURLCode.GET_LEAD_TEMPLATE_URL_CODE:
                if (ResponceType == "Success") {
                    try {
                        if (result != null && !result.equalsIgnoreCase("null") && result.length() > 0) {
                            Gson smartGson = Smart.GetGSON();
                            TabLeadTemplateMaster tabLeadCategoryEntity = smartGson.fromJson(result, TabLeadTemplateMaster.class);
                            ArrayList<TabLeadTemplateMaster> arr_lc = new ArrayList<>(Arrays.asList(tabLeadCategoryEntity));
                            if (tabLeadCategoryEntity.getMessage().equalsIgnoreCase("Data Found")) {
                                for (int index = 0; index < arr_lc.get(0).getData().size(); index++) {
                                    new TabLeadTemplateMaster.LeadTemplateData(arr_lc.get(0).getData().get(index).templateid,
                                            arr_lc.get(0).getData().get(index).templatename).save();
                                }
                            }
                            Progress();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CustomToast.makeText(CurrentActivity, result, Toast.LENGTH_LONG, CustomToast.ERROR).show();
                        }
                    });
                    Progress();
                }
                break;

            case WebURLCode.GET_LEAD_SOURCE_URL_CODE:
                if (ResponceType == "Success") {
                    try {
                        if (result != null && !result.equalsIgnoreCase("null") && result.length() > 0) {
                            Gson smartGson = Smart.GetGSON();
                            TabLeadSourceMaster tabLeadCategoryEntity = smartGson.fromJson(result, TabLeadSourceMaster.class);
                            ArrayList<TabLeadSourceMaster> arr_lc = new ArrayList<>(Arrays.asList(tabLeadCategoryEntity));
                            if (tabLeadCategoryEntity.getMessage().equalsIgnoreCase("Data Found")) {
                                for (int index = 0; index < arr_lc.get(0).getData().size(); index++) {
                                    // Lead sources store a third value, isreference, beside the id
                                    // and name.
                                    new TabLeadSourceMaster.LeadSourceData(arr_lc.get(0).getData().get(index).sourceid,
                                            arr_lc.get(0).getData().get(index).sourcename,
                                            arr_lc.get(0).getData().get(index).isreference).save();
                                }
                            }
                            Progress();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CustomToast.makeText(CurrentActivity, result, Toast.LENGTH_LONG, CustomToast.ERROR).show();
                        }
                    });
                    Progress();
                }
                break;

            case WebURLCode.DEPARTMENT_LIST_URL_CODE:
                if (ResponceType == "Success") {
                    try {
                        if (result != null && !result.equalsIgnoreCase("null") && result.length() > 0) {
                            Gson smartGson = Smart.GetGSON();
                            // Departments follow the same pattern, with ids and names taken from
                            // getData.
                            TabDepartmentMaster tabLeadCategoryEntity = smartGson.fromJson(result, TabDepartmentMaster.class);
                            ArrayList<TabDepartmentMaster> arr_lc = new ArrayList<>(Arrays.asList(tabLeadCategoryEntity));
                            if (tabLeadCategoryEntity.getMessage().equalsIgnoreCase("Data Found")) {
                                for (int index = 0; index < arr_lc.get(0).getData().size(); index++) {
                                    new TabDepartmentMaster.DepartmentData(arr_lc.get(0).getData().get(index).departmentid,
                                            arr_lc.get(0).getData().get(index).departmentname).save();
                                }
                            }
                            Progress();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CustomToast.makeText(CurrentActivity, result, Toast.LENGTH_LONG, CustomToast.ERROR).show();
                        }
                    });
                    Progress();
                }
                break;

            case WebURLCode.EXPENSE_TYPE_LIST_URL_CODE:
                // In the foreign-travel handlers the whole case sits in a try. The reply is parsed
                // here, and the save, the error toast and the count are posted to the UI thread.
                // Only "Success" replies with a non-empty body reach that runnable.
                try {
                    if (ResponceType == "Success") {
                        if (result.length() > 0) {
                            Gson smartGson = Smart.GetGSON();
                            ExpenseTypeCRMEntity expenseTypeCRMEntity = smartGson.fromJson(result, ExpenseTypeCRMEntity.class);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // statuscode here is a boolean, unlike the "1" string the
                                    // distributor-customer map uses. A false value shows
                                    // errordata.message as a short toast.
                                    if (expenseTypeCRMEntity.statuscode) {
                                        ArrayList<ExpenseTypeCRMEntity> arr_exp_type = new ArrayList<>(Arrays.asList(expenseTypeCRMEntity));
                                        // An empty arr_data saves nothing, and the reply is still
                                        // counted after the branch.
                                        if (arr_exp_type.get(0).arr_data.size() > 0) {
                                            for (int index = 0; index < arr_exp_type.get(0).arr_data.size(); index++) {
                                                // Expense types are stored as id, then name.
                                                new TabExpenseTypeMaster(arr_exp_type.get(0).arr_data.get(index).foreignexpensetypeid,
                                                        arr_exp_type.get(0).arr_data.get(index).foreignexpensetypename).save();
                                            }
                                        }
                                    } else {
                                        app.welralor.controls.CustomToast.makeText(CurrentActivity,
                                                expenseTypeCRMEntity.errordata.message,
                                                Toast.LENGTH_SHORT,
                                                app.welralor.controls.CustomToast.ERROR).show();
                                    }
                                    Progress();
                                }
                            });
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;

            case WebURLCode.EXPENSE_SUB_TYPE_LIST_URL_CODE:
                try {
                    if (ResponceType == "Success") {
                        if (result.length() > 0) {
                            Gson smartGson = Smart.GetGSON();
                            ExpenseSubTypeCRMEntity expenseSubTypeCRMEntity = smartGson.fromJson(result, ExpenseSubTypeCRMEntity.class);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (expenseSubTypeCRMEntity.statuscode) {
                                        ArrayList<ExpenseSubTypeCRMEntity> arrsub_exp_type = new ArrayList<>(Arrays.asList(expenseSubTypeCRMEntity));
                                        if (arrsub_exp_type.get(0).arr_data.size() > 0) {
                                            for (int index = 0; index < arrsub_exp_type.get(0).arr_data.size(); index++) {
                                                // Sub-types keep their parent expense type id as the
                                                // third value, which links each sub-type to its
                                                // type.
                                                new TabExpenseSubTypeMaster(arrsub_exp_type.get(0).arr_data.get(index).foreignexpensesubtypeid,
                                                        arrsub_exp_type.get(0).arr_data.get(index).foreignexpensesubtypename,
                                                        arrsub_exp_type.get(0).arr_data.get(index).foreignexpensetypeid).save();
                                            }
                                        }
                                    } else {
                                        app.welralor.controls.CustomToast.makeText(CurrentActivity,
                                                expenseSubTypeCRMEntity.errordata.message,
                                                Toast.LENGTH_SHORT,
                                                app.welralor.controls.CustomToast.ERROR).show();
                                    }
                                    Progress();
                                }
                            });
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;

            case WebURLCode.PAYMENT_MODE_LIST_URL_CODE:
                try {
                    if (ResponceType == "Success") {
                        if (result.length() > 0) {
                            Gson smartGson = Smart.GetGSON();
                            PaymentModeCRMEntity paymentModeCRMEntity = smartGson.fromJson(result, PaymentModeCRMEntity.class);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (paymentModeCRMEntity.statuscode) {
                                        ArrayList<PaymentModeCRMEntity> arrpayment_mode = new ArrayList<>(Arrays.asList(paymentModeCRMEntity));
                                        if (arrpayment_mode.get(0).arr_data.size() > 0) {
                                            for (int index = 0; index < arrpayment_mode.get(0).arr_data.size(); index++) {
                                                // Payment modes are stored as id, then name, and are
                                                // counted on both branches.
                                                new TabPaymentModeMaster(arrpayment_mode.get(0).arr_data.get(index).paymentmodeid,
                                                        arrpayment_mode.get(0).arr_data.get(index).paymentmodename).save();
                                            }
                                        }
                                    } else {
                                        app.welralor.controls.CustomToast.makeText(CurrentActivity,
                                                paymentModeCRMEntity.errordata.message,
                                                Toast.LENGTH_SHORT,
                                                app.welralor.controls.CustomToast.ERROR).show();
                                    }
                                    Progress();
                                }
                            });
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;

            case WebURLCode.CURRENCY_TYPE_LIST_URL_CODE:
                try {
                    if (ResponceType == "Success") {
                        if (result.length() > 0) {
                            Gson smartGson = Smart.GetGSON();
                            CurrencyTypeCRMEntity currencyTypeCRM = smartGson.fromJson(result, CurrencyTypeCRMEntity.class);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (currencyTypeCRM.statuscode) {
                                        ArrayList<CurrencyTypeCRMEntity> arrcurrency_type = new ArrayList<>(Arrays.asList(currencyTypeCRM));
                                        if (arrcurrency_type.get(0).arr_data.size() > 0) {
                                            for (int index = 0; index < arrcurrency_type.get(0).arr_data.size(); index++) {
                                                // Currency types are stored as id, then name.
                                                new TabCurrencyTypeMaster(arrcurrency_type.get(0).arr_data.get(index).currencytypeid,
                                                        arrcurrency_type.get(0).arr_data.get(index).currencytypename).save();
                                            }
                                        }
                                    } else {
                                        app.welralor.controls.CustomToast.makeText(CurrentActivity,
                                                currencyTypeCRM.errordata.message,
                                                Toast.LENGTH_SHORT,
                                                app.welralor.controls.CustomToast.ERROR).show();
                                    }
                                    Progress();
                                }
                            });
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;

            // This case parses the shared customer and distributor detail format. The
            // four-argument OnResponse has its own case for the same URL code, which parses a
            // customer-list format and tags the rows with ExtraParam instead.
            case WebURLCode.GET_CUSTOMER_LIST_URL_CODE:
                try {
                    if (ResponceType == "Success") {
                        if (result.length() > 0) {
                            Gson smartGson = Smart.GetGSON();
                            GetCustomerDistributorDetailCRMEntity customerDetailCRM = smartGson.fromJson(result, GetCustomerDistributorDetailCRMEntity.class);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (customerDetailCRM.statuscode) {
                                        ArrayList<GetCustomerDistributorDetailCRMEntity> arrcustomer = new ArrayList<>(Arrays.asList(customerDetailCRM));
                                        // arr_data is null-checked here, where the masters above
                                        // check size() > 0.
                                        if (arrcustomer.get(0).arr_data != null) {
                                            for (int index = 0; index < arrcustomer.get(0).arr_data.size(); index++) {
                                                // Customer rows carry the foreigntourid from the
                                                // reply itself, which ties them to the tour that was
                                                // tapped.
                                                TabCustomerCRMMaster.TabCustomerMaster tabCustomerMaster = new TabCustomerCRMMaster.TabCustomerMaster(arrcustomer.get(0).arr_data.get(index).foreigncustomername,
                                                        arrcustomer.get(0).arr_data.get(index).foreigncustomerid,
                                                        arrcustomer.get(0).arr_data.get(index).foreigntourid);
                                                // Each customer's contacts are saved before the
                                                // customer row, with the customer id as the link and
                                                // "1" as the type.
                                                for (int subinder = 0; subinder < arrcustomer.get(0).arr_data.get(index).arr_contactdata.size(); subinder++) {
                                                    new TabContactPersonMaster(arrcustomer.get(0).arr_data.get(index).arr_contactdata.get(subinder).foreigncustomercontactid,
                                                            arrcustomer.get(0).arr_data.get(index).arr_contactdata.get(subinder).contactpersonname,
                                                            arrcustomer.get(0).arr_data.get(index).foreigncustomerid,
                                                            "1").save();
                                                }
                                                tabCustomerMaster.save();
                                            }
                                        }
                                    } else {
                                        app.welralor.controls.CustomToast.makeText(CurrentActivity,
                                                customerDetailCRM.errordata.message,
                                                Toast.LENGTH_SHORT,
                                                app.welralor.controls.CustomToast.ERROR).show();
                                    }
                                    // Counts through TourProgress rather than Progress, so the
                                    // tapped row's bar moves.
                                    TourProgress();
                                }
                            });
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;

            case WebURLCode.GET_DISTRIBUTOR_LIST_URL_CODE:
                try {
                    if (ResponceType == "Success") {
                        if (result.length() > 0) {
                            Gson smartGson = Smart.GetGSON();
                            GetCustomerDistributorDetailCRMEntity distributorDetailCRM = smartGson.fromJson(result, GetCustomerDistributorDetailCRMEntity.class);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (distributorDetailCRM.statuscode) {
                                        ArrayList<GetCustomerDistributorDetailCRMEntity> arrdistributor = new ArrayList<>(Arrays.asList(distributorDetailCRM));
                                        if (arrdistributor.get(0).arr_data != null) {
                                            for (int index = 0; index < arrdistributor.get(0).arr_data.size(); index++) {
                                                // Distributors use the same detail format, stored in
                                                // their own table with the tour id from the reply.
                                                TabDistributorCRMMaster.TabDistributorMaster tabDistributorMaster = new TabDistributorCRMMaster.TabDistributorMaster(arrdistributor.get(0).arr_data.get(index).foreigncustomername,
                                                        arrdistributor.get(0).arr_data.get(index).foreigncustomerid,
                                                        arrdistributor.get(0).arr_data.get(index).foreigntourid);
                                                for (int subinder = 0; subinder < arrdistributor.get(0).arr_data.get(index).arr_contactdata.size(); subinder++) {
                                                    // Distributor contacts go into the same contact
                                                    // table as customer contacts, told apart by the type
                                                    // "2".
                                                    new TabContactPersonMaster(arrdistributor.get(0).arr_data.get(index).arr_contactdata.get(subinder).foreigncustomercontactid,
                                                            arrdistributor.get(0).arr_data.get(index).arr_contactdata.get(subinder).contactpersonname,
                                                            arrdistributor.get(0).arr_data.get(index).foreigncustomerid,
                                                            "2").save();
                                                }
                                                tabDistributorMaster.save();
                                            }
                                        }
                                    } else {
                                        app.welralor.controls.CustomToast.makeText(CurrentActivity,
                                                distributorDetailCRM.errordata.message,
                                                Toast.LENGTH_SHORT,
                                                app.welralor.controls.CustomToast.ERROR).show();
                                    }
                                    TourProgress();
                                }
                            });
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;

            case WebURLCode.GET_FOREIGN_VISIT_OBJECTIVE_URL_CODE:
                try {
                    if (ResponceType == "Success") {
                        if (result.length() > 0) {
                            Gson smartGson = Smart.GetGSON();
                            ForeignVisitObjectiveCRMEntity foreignVisitObjectiveCRMEntity = smartGson.fromJson(result, ForeignVisitObjectiveCRMEntity.class);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (foreignVisitObjectiveCRMEntity.statuscode) {
                                        ArrayList<ForeignVisitObjectiveCRMEntity> arr_visit_objective = new ArrayList<>(Arrays.asList(foreignVisitObjectiveCRMEntity));
                                        if (arr_visit_objective.get(0).arr_data.size() > 0) {
                                            for (int index = 0; index < arr_visit_objective.get(0).arr_data.size(); index++) {
                                                // Foreign visit objectives are stored as id, then
                                                // name, and counted through Progress as part of the
                                                // full sync.
                                                new TabVisitObjectiveCRMMaster(arr_visit_objective.get(0).arr_data.get(index).visittypeobjectiveid,
                                                        arr_visit_objective.get(0).arr_data.get(index).visittypeobjectivename).save();
                                            }
                                        }
                                    } else {
                                        app.welralor.controls.CustomToast.makeText(CurrentActivity,
                                                foreignVisitObjectiveCRMEntity.errordata.message,
                                                Toast.LENGTH_SHORT,
                                                app.welralor.controls.CustomToast.ERROR).show();
                                    }
                                    Progress();
                                }
                            });
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;

            case WebURLCode.GET_FOREIGN_REASON_CODE_URL_CODE:
                try {
                    if (ResponceType == "Success") {
                        if (result.length() > 0) {
                            Gson smartGson = Smart.GetGSON();
                            ReasonCodeEntity reasoncodeentity = smartGson.fromJson(result, ReasonCodeEntity.class);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (reasoncodeentity.statuscode) {
                                        ArrayList<ReasonCodeEntity> arr_reason_code = new ArrayList<>(Arrays.asList(reasoncodeentity));
                                        if (arr_reason_code.get(0).arr_data.size() > 0) {
                                            for (int index = 0; index < arr_reason_code.get(0).arr_data.size(); index++) {
                                                // Cancel reasons are stored as reason id, then text.
                                                new TabCancelVisitReasonCodeMaster(arr_reason_code.get(0).arr_data.get(index).reasonid,
                                                        arr_reason_code.get(0).arr_data.get(index).reason).save();
                                            }
                                        }
                                    } else {
                                        app.welralor.controls.CustomToast.makeText(CurrentActivity,
                                                reasoncodeentity.errordata.message,
                                                Toast.LENGTH_SHORT,
                                                app.welralor.controls.CustomToast.ERROR).show();
                                    }
                                    // As for 223, counted on both branches, including when the
                                    // list is empty.
                                    Progress();
                                }
                            });
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;

            case WebURLCode.GET_TRAVEL_MODE_URL_CODE:
                try {
                    if (ResponceType == "Success") {
                        if (result.length() > 0) {
                            Gson smartGson = Smart.GetGSON();
                            TravelTypeCRMEntity traveltypecrm = smartGson.fromJson(result, TravelTypeCRMEntity.class);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (traveltypecrm.statuscode) {
                                        ArrayList<TravelTypeCRMEntity> arr_travel_type = new ArrayList<>(Arrays.asList(traveltypecrm));
                                        if (arr_travel_type.get(0).arr_data.size() > 0) {
                                            for (int index = 0; index < arr_travel_type.get(0).arr_data.size(); index++) {
                                                // Foreign travel modes are stored as id, then name,
                                                // in a table separate from the sales travel modes.
                                                new TabTravelModeCRMMaster(arr_travel_type.get(0).arr_data.get(index).travelmodeid,
                                                        arr_travel_type.get(0).arr_data.get(index).travelmodename).save();
                                            }
                                        }
                                    } else {
                                        app.welralor.controls.CustomToast.makeText(CurrentActivity,
                                                traveltypecrm.errordata.message,
                                                Toast.LENGTH_SHORT,
                                                app.welralor.controls.CustomToast.ERROR).show();
                                    }
                                    // As for 223, counted on both branches, including when the
                                    // list is empty.
                                    Progress();
                                }
                            });
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;

            case WebURLCode.OFFLINE_TOUR_LIST_URL_CODE:
                try {
                    if (ResponceType == "Success") {
                        if (result.length() > 0) {
                            Gson smartGson = Smart.GetGSON();
                            GetCurrentTourEntity getcurrenttourentity = smartGson.fromJson(result, GetCurrentTourEntity.class);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A false status shows the server's message, and the reply is
                                    // still counted after the branch.
                                    if (getcurrenttourentity.statuscode) {
                                        ArrayList<GetCurrentTourEntity> arrforeigntourMaster = new ArrayList<>(Arrays.asList(getcurrenttourentity));
                                        if (arrforeigntourMaster.get(0).arr_data.size() > 0) {
                                            LogUtils.printVerbose(TAG, "OrgSize--" + arrforeigntourMaster.get(0).arr_data.size());
                                            // Each tour row keeps twelve values: id, name, start
                                            // date and end date, followed by the ids and names of
                                            // its country, state, city and area.
                                            for (int index = 0; index < arrforeigntourMaster.get(0).arr_data.size(); index++) {
                                                new TabForeignTourListMaster(arrforeigntourMaster.get(0).arr_data.get(index).foreigntourid,
                                                        arrforeigntourMaster.get(0).arr_data.get(index).tourname,
                                                        arrforeigntourMaster.get(0).arr_data.get(index).startdate,
                                                        arrforeigntourMaster.get(0).arr_data.get(index).enddate,
                                                        arrforeigntourMaster.get(0).arr_data.get(index).countryid,
                                                        arrforeigntourMaster.get(0).arr_data.get(index).countryname,
                                                        arrforeigntourMaster.get(0).arr_data.get(index).stateid,
                                                        arrforeigntourMaster.get(0).arr_data.get(index).statename,
                                                        arrforeigntourMaster.get(0).arr_data.get(index).cityid,
                                                        arrforeigntourMaster.get(0).arr_data.get(index).cityname,
                                                        arrforeigntourMaster.get(0).arr_data.get(index).areaid,
                                                        arrforeigntourMaster.get(0).arr_data.get(index).areaname).save();
                                            }
                                            // This code already runs on the UI thread, so
                                            // runOnUiThread executes the block at once, after
                                            // every row has been saved.
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // Reads every stored tour, not just this reply's
                                                    // rows, and binds them with onClickTourListner so
                                                    // that a row tap runs InternationalTables for that
                                                    // tour.
                                                    ArrayList<TabForeignTourListMaster> arr_tourList = Smart.Select("1=1", TabForeignTourListMaster.class);
                                                    LogUtils.printVerbose(TAG, "Size--" + arr_tourList.size());
                                                    ForeignTourListCRMAdapter foreignTourListCRMAdapter = new ForeignTourListCRMAdapter(CurrentActivity, arr_tourList, onClickTourListner);
                                                    sync_rv_tour_list.setAdapter(foreignTourListCRMAdapter);
                                                    foreignTourListCRMAdapter.notifyDataSetChanged();
                                                }
                                            });
                                        }
                                    } else {
                                        app.welralor.controls.CustomToast.makeText(CurrentActivity,
                                                getcurrenttourentity.errordata.message,
                                                Toast.LENGTH_SHORT,
                                                app.welralor.controls.CustomToast.ERROR).show();
                                    }
                                    // Counted through Progress because the tour list belongs to
                                    // the full sync. The list itself stays hidden until the counts
                                    // match.
                                    Progress();
                                }
                            });
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;

            case WebURLCode.OFFLINE_COUNTRY_LIST_URL_CODE:
                try {
                    if (ResponceType == "Success") {
                        if (result.length() > 0) {
                            Gson smartGson = Smart.GetGSON();
                            CountryCRMEntity countrycrmentity = smartGson.fromJson(result, CountryCRMEntity.class);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (countrycrmentity.statuscode) {
                                        ArrayList<CountryCRMEntity> arr_countryList = new ArrayList<>(Arrays.asList(countrycrmentity));
                                        if (arr_countryList.get(0).arr_data != null) {
                                            for (int index = 0; index < arr_countryList.get(0).arr_data.size(); index++) {
                                                // Country rows keep the foreigntourid, so stored
                                                // countries are grouped by tour.
                                                new TabCountryCRMMaster(arr_countryList.get(0).arr_data.get(index).countryid,
                                                        arr_countryList.get(0).arr_data.get(index).countryname,
                                                        arr_countryList.get(0).arr_data.get(index).foreigntourid).save();
                                            }
                                        }
                                    } else {
                                        app.welralor.controls.CustomToast.makeText(CurrentActivity,
                                                countrycrmentity.errordata.message,
                                                Toast.LENGTH_SHORT,
                                                app.welralor.controls.CustomToast.ERROR).show();
                                    }
                                    TourProgress();
                                }
                            });
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;

            case WebURLCode.OFFLINE_STATE_LIST_URL_CODE:
                try {
                    if (ResponceType == "Success") {
                        if (result.length() > 0) {
                            Gson smartGson = Smart.GetGSON();
                            StateCRMEntity statecrmentity = smartGson.fromJson(result, StateCRMEntity.class);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (statecrmentity.statuscode) {
                                        ArrayList<StateCRMEntity> arr_StateList = new ArrayList<>(Arrays.asList(statecrmentity));
                                        if (arr_StateList.get(0).arr_data != null) {
                                            for (int index = 0; index < arr_StateList.get(0).arr_data.size(); index++) {
                                                // States keep their country id, cities their state
                                                // id and areas their city id, so the four tour lists
                                                // form a country, state, city and area chain.
                                                new TabStateCRMMaster(arr_StateList.get(0).arr_data.get(index).stateid,
                                                        arr_StateList.get(0).arr_data.get(index).statename,
                                                        arr_StateList.get(0).arr_data.get(index).countryid).save();
                                            }
                                        }
                                    } else {
                                        app.welralor.controls.CustomToast.makeText(CurrentActivity,
                                                statecrmentity.errordata.message,
                                                Toast.LENGTH_SHORT,
                                                app.welralor.controls.CustomToast.ERROR).show();
                                    }
                                    TourProgress();
                                }
                            });
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;

            case WebURLCode.OFFLINE_CITY_LIST_URL_CODE:
                try {
                    if (ResponceType == "Success") {
                        if (result.length() > 0) {
                            Gson smartGson = Smart.GetGSON();
                            CityCRMEntity citycrmentity = smartGson.fromJson(result, CityCRMEntity.class);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (citycrmentity.statuscode) {
                                        ArrayList<CityCRMEntity> arr_CityList = new ArrayList<>(Arrays.asList(citycrmentity));
                                        if (arr_CityList.get(0).arr_data != null) {
                                            for (int index = 0; index < arr_CityList.get(0).arr_data.size(); index++) {
                                                new TabCityCRMMaster(arr_CityList.get(0).arr_data.get(index).cityid,
                                                        arr_CityList.get(0).arr_data.get(index).cityname,
                                                        arr_CityList.get(0).arr_data.get(index).stateid).save();
                                            }
                                        }
                                    } else {
                                        app.welralor.controls.CustomToast.makeText(CurrentActivity,
                                                citycrmentity.errordata.message,
                                                Toast.LENGTH_SHORT,
                                                app.welralor.controls.CustomToast.ERROR).show();
                                    }
                                    TourProgress();
                                }
                            });
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;

            case WebURLCode.OFFLINE_AREA_LIST_URL_CODE:
                try {
                    if (ResponceType == "Success") {
                        if (result.length() > 0) {
                            Gson smartGson = Smart.GetGSON();
                            AreaCRMEntity areacrmentity = smartGson.fromJson(result, AreaCRMEntity.class);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (areacrmentity.statuscode) {
                                        ArrayList<AreaCRMEntity> arr_AreaList = new ArrayList<>(Arrays.asList(areacrmentity));
                                        if (arr_AreaList.get(0).arr_data != null) {
                                            for (int index = 0; index < arr_AreaList.get(0).arr_data.size(); index++) {
                                                new TabAreaCRMMaster(arr_AreaList.get(0).arr_data.get(index).areaid,
                                                        arr_AreaList.get(0).arr_data.get(index).areaname,
                                                        arr_AreaList.get(0).arr_data.get(index).cityid).save();
                                            }
                                        }
                                    } else {
                                        app.welralor.controls.CustomToast.makeText(CurrentActivity,
                                                areacrmentity.errordata.message,
                                                Toast.LENGTH_SHORT,
                                                app.welralor.controls.CustomToast.ERROR).show();
                                    }
                                    TourProgress();
                                }
                            });
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;

            case WebURLCode.OFFLINE_FOREIGN_TOUR_VISIT_LIST_URL_CODE:
                try {
                    if (ResponceType == "Success") {
                        if (result.length() > 0) {
                            Gson smartGson = Smart.GetGSON();
                            ForeignTourVisitListEntity foreignTourVisitListEntity = smartGson.fromJson(result, ForeignTourVisitListEntity.class);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A false status shows the server's message, and TourProgress
                                    // still counts the reply.
                                    if (foreignTourVisitListEntity.statuscode) {
                                        ArrayList<ForeignTourVisitListEntity> arrvisitlist = new ArrayList<>(Arrays.asList(foreignTourVisitListEntity));
                                        if (arrvisitlist.get(0).arr_data.size() > 0) {
                                            for (int index = 0; index < arrvisitlist.get(0).arr_data.size(); index++) {
                                                LogUtils.printVerbose(TAG,"Record Number--" + index);
                                                // Each visit saves twenty-three values, from the
                                                // visit, customer and plan ids through check-in and
                                                // planned flags, the objective, remarks and cancel
                                                // comment, to the next visit's date and objectives.
                                                new TabForeignTourVisitData.TabForeignTourVisitList(arrvisitlist.get(0).arr_data.get(index).foreignvisitid,
                                                        arrvisitlist.get(0).arr_data.get(index).foreigncustomercategoryid,
                                                        arrvisitlist.get(0).arr_data.get(index).foreigncustomerid,
                                                        arrvisitlist.get(0).arr_data.get(index).foreigncustomername,
                                                        arrvisitlist.get(0).arr_data.get(index).startdate,
                                                        arrvisitlist.get(0).arr_data.get(index).enddate,
                                                        arrvisitlist.get(0).arr_data.get(index).foreigntourplanid,
                                                        arrvisitlist.get(0).arr_data.get(index).foreigncustomertypeid,
                                                        arrvisitlist.get(0).arr_data.get(index).color,
                                                        arrvisitlist.get(0).arr_data.get(index).typename,
                                                        arrvisitlist.get(0).arr_data.get(index).ischeckin,
                                                        arrvisitlist.get(0).arr_data.get(index).isplanned,
                                                        arrvisitlist.get(0).arr_data.get(index).visitobjectiveid,
                                                        arrvisitlist.get(0).arr_data.get(index).visitobjective,
                                                        arrvisitlist.get(0).arr_data.get(index).remark,
                                                        arrvisitlist.get(0).arr_data.get(index).foreignwayforward,
                                                        arrvisitlist.get(0).arr_data.get(index).cancelcomment,
                                                        arrvisitlist.get(0).arr_data.get(index).jointvisitorid,
                                                        arrvisitlist.get(0).arr_data.get(index).jointvisitorname,
                                                        arrvisitlist.get(0).arr_data.get(index).visitorname,
                                                        arrvisitlist.get(0).arr_data.get(index).nextvisitdate,
                                                        arrvisitlist.get(0).arr_data.get(index).nextvisitobjectives,
                                                        arrvisitlist.get(0).arr_data.get(index).nextvisitobjectivename).save();
                                                // Contacts are linked by both the visit id and the
                                                // tour plan id of their parent visit.
                                                for(int contactIndex = 0; contactIndex<arrvisitlist.get(0).arr_data.get(index).arr_contact_person.size();contactIndex++) {
                                                    new TabForeignTourVisitData.TabVisitWiseContactPerson(arrvisitlist.get(0).arr_data.get(index).arr_contact_person.get(contactIndex).contactpersonid,
                                                            arrvisitlist.get(0).arr_data.get(index).arr_contact_person.get(contactIndex).contactpersonname,
                                                            arrvisitlist.get(0).arr_data.get(index).foreignvisitid,
                                                            arrvisitlist.get(0).arr_data.get(index).foreigntourplanid).save();
                                                }
                                                // Deliverables store six values. The visit id comes
                                                // from the parent visit, while the tour id and plan
                                                // id come from the deliverable itself.
                                                for(int deliverableIndex = 0; deliverableIndex<arrvisitlist.get(0).arr_data.get(index).arr_deliverable_data.size(); deliverableIndex++) {
                                                    new TabForeignTourVisitData.TabVisitWiseDeliverablesList(arrvisitlist.get(0).arr_data.get(index).arr_deliverable_data.get(deliverableIndex).foreigntourdeliverableid,
                                                            arrvisitlist.get(0).arr_data.get(index).arr_deliverable_data.get(deliverableIndex).deliverable,
                                                            arrvisitlist.get(0).arr_data.get(index).arr_deliverable_data.get(deliverableIndex).remarks,
                                                            arrvisitlist.get(0).arr_data.get(index).arr_deliverable_data.get(deliverableIndex).foreigntourid,
                                                            arrvisitlist.get(0).arr_data.get(index).foreignvisitid,
                                                            arrvisitlist.get(0).arr_data.get(index).arr_deliverable_data.get(deliverableIndex).foreigntourplanid).save();
                                                }
                                            }
                                        }
                                    } else {
                                        app.welralor.controls.CustomToast.makeText(CurrentActivity,
                                                foreignTourVisitListEntity.errordata.message,
                                                Toast.LENGTH_SHORT,
                                                app.welralor.controls.CustomToast.ERROR).show();
                                    }
                                    TourProgress();
                                }
                            });
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
        }
    }

    // Counts one finished request and refreshes the overall sync progress
    private void Progress() {
        // Everything runs in one posted runnable, so the counter and the views change together on
        // the UI thread whichever thread the handler ran on.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The increment happens here rather than in the handler, so two handlers finishing
                // at once are counted one after the other.
                responseAPI++;
                // Setting this text fires the watcher, which refreshes the request total and may
                // reveal the tour list.
                txt_response_count.setText(String.valueOf(responseAPI));
                // Integer division rounds down: 27 of 28 shows 2700/28 = 96, and 100 appears only
                // when the counts are equal. requestAPI is at least one here, because it is raised
                // on the UI thread before a reply can be counted.
                sync_progressBar.setProgress((responseAPI * 100) / requestAPI);
                txt_progressPer.setText(((responseAPI * 100) / requestAPI) + "%");
                // Stops the rotation started in onClick at the first counted reply, not at the
                // last one.
                sync_img_sync.clearAnimation();
                // Disabling the icon stops taps from starting another full sync once any reply has
                // been counted.
                sync_img_sync.setEnabled(false);
            }
        });
    }

    // Counts one finished request and refreshes the progress of the selected tour
    private void TourProgress() {
        // Mirrors Progress, but writes to the tapped row's views; the shared response counter and
        // the watcher are updated the same way.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                responseAPI++;
                txt_response_count.setText(String.valueOf(responseAPI));
                // Uses the bar captured from the tapped row. With 9 requests sent, 4 counted shows
                // 400/9 = 44.
                tour_progressBar.setProgress((responseAPI * 100) / requestAPI);
                // The label and the icon come from the tapped row and are updated only when they
                // have been set.
                if (tour_progressBarPer != null)
                    tour_progressBarPer.setText(((responseAPI * 100) / requestAPI) + "%");
                if (tour_img_sync != null) {
                    tour_img_sync.clearAnimation();
                    tour_img_sync.setEnabled(false);
                }
            }
        });
    }

    /**
     * Handles replies to requests sent with an extra value, which arrives here as ExtraParam.
     * GetJointVisit and GetForexCardList send the tour id as that value, so their rows are stored
     * under the tour that was tapped. All four cases count through TourProgress.
     */
    @Override
    public void OnResponse(String APIName, String ExtraParam, String ResponceType, final String result) {
        switch (APIName) {
            case WebURLCode.GET_CUSTOMER_LIST_URL_CODE:
                try {
                    if (ResponceType == "Success") {
                        if (result.length() > 0) {
                            Gson smartGson = Smart.GetGSON();
                            CustomerListCRMEntity customerListCRM = smartGson.fromJson(result, CustomerListCRMEntity.class);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (customerListCRM.statuscode) {
                                        ArrayList<CustomerListCRMEntity> arr_customer_list = new ArrayList<>(Arrays.asList(customerListCRM));
                                        // The customers, their configuration rows and the rights
                                        // are all saved only when arr_data is present.
                                        if (arr_customer_list.get(0).arr_data != null) {
                                            for (int index = 0; index < arr_customer_list.get(0).arr_data.size(); index++) {
                                                // The customer id and name come from the reply, and
                                                // the tour id comes from ExtraParam.
                                                TabCustomerCRMMaster.TabCustomerMaster tabCustomerMaster = new TabCustomerCRMMaster.TabCustomerMaster(arr_customer_list.get(0).arr_data.get(index).customername,
                                                        arr_customer_list.get(0).arr_data.get(index).customerid,
                                                        ExtraParam);
                                                // listconfigurationdata holds key and value pairs
                                                // with an isfilterable flag, each saved against the
                                                // customer id.
                                                for (int subindex = 0; subindex < arr_customer_list.get(0).arr_data.get(index).listconfigurationdata.size(); subindex++) {
                                                    new TabCustomerCRMMaster.TabCustomerListConfigDataEntity(arr_customer_list.get(0).arr_data.get(index).listconfigurationdata.get(subindex).key,
                                                            arr_customer_list.get(0).arr_data.get(index).listconfigurationdata.get(subindex).value,
                                                            arr_customer_list.get(0).arr_data.get(index).listconfigurationdata.get(subindex).isfilterable,
                                                            arr_customer_list.get(0).arr_data.get(index).customerid).save();
                                                }
                                                tabCustomerMaster.save();
                                            }
                                            // Rights are stored once per reply, not once per
                                            // customer, with the add, edit, delete and view flags
                                            // for each sub-module.
                                            for (int index = 0; index < arr_customer_list.get(0).arr_rights.size(); index++) {
                                                new TabCustomerCRMMaster.TabCustomerRights(arr_customer_list.get(0).arr_rights.get(index).submoduleid,
                                                        arr_customer_list.get(0).arr_rights.get(index).submodulename,
                                                        arr_customer_list.get(0).arr_rights.get(index).personid,
                                                        arr_customer_list.get(0).arr_rights.get(index).isadd,
                                                        arr_customer_list.get(0).arr_rights.get(index).isedit,
                                                        arr_customer_list.get(0).arr_rights.get(index).isdelete,
                                                        arr_customer_list.get(0).arr_rights.get(index).isview).save();
                                            }
                                        }
                                    } else {
                                        app.welralor.controls.CustomToast.makeText(CurrentActivity,
                                                customerListCRM.errordata.message,
                                                Toast.LENGTH_SHORT,
                                                app.welralor.controls.CustomToast.ERROR).show();
                                    }
                                    TourProgress();
                                }
                            });
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;

            case WebURLCode.GET_DISTRIBUTOR_LIST_URL_CODE:
                try {
                    if (ResponceType == "Success") {
                        if (result.length() > 0) {
                            Gson smartGson = Smart.GetGSON();
                            DistributorListCRMEntity distributorListCRM = smartGson.fromJson(result, DistributorListCRMEntity.class);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (distributorListCRM.statuscode) {
                                        ArrayList<DistributorListCRMEntity> arr_distributor_list = new ArrayList<>(Arrays.asList(distributorListCRM));
                                        if (arr_distributor_list.get(0).arr_data != null) {
                                            for (int index = 0; index < arr_distributor_list.get(0).arr_data.size(); index++) {
                                                // Distributors follow the customer pattern: the id
                                                // and name come from the reply, and the tour id from
                                                // ExtraParam.
                                                TabDistributorCRMMaster.TabDistributorMaster tabDistributorMaster = new TabDistributorCRMMaster.TabDistributorMaster(arr_distributor_list.get(0).arr_data.get(index).distributorname,
                                                        arr_distributor_list.get(0).arr_data.get(index).distributorid,
                                                        ExtraParam);
                                                for (int subindex = 0; subindex < arr_distributor_list.get(0).arr_data.get(index).listconfigurationdata.size(); subindex++) {
                                                    new TabDistributorCRMMaster.TabDistributorListConfigDataEntity(arr_distributor_list.get(0).arr_data.get(index).listconfigurationdata.get(subindex).key,
                                                            arr_distributor_list.get(0).arr_data.get(index).listconfigurationdata.get(subindex).value,
                                                            arr_distributor_list.get(0).arr_data.get(index).listconfigurationdata.get(subindex).isfilterable,
                                                            arr_distributor_list.get(0).arr_data.get(index).distributorid).save();
                                                }
                                                tabDistributorMaster.save();
                                            }
                                            // Distributor rights use the same seven fields as
                                            // customer rights, stored in their own table.
                                            for (int index = 0; index < arr_distributor_list.get(0).arr_rights.size(); index++) {
                                                new TabDistributorCRMMaster.TabDistributorRights(arr_distributor_list.get(0).arr_rights.get(index).submoduleid,
                                                        arr_distributor_list.get(0).arr_rights.get(index).submodulename,
                                                        arr_distributor_list.get(0).arr_rights.get(index).personid,
                                                        arr_distributor_list.get(0).arr_rights.get(index).isadd,
                                                        arr_distributor_list.get(0).arr_rights.get(index).isedit,
                                                        arr_distributor_list.get(0).arr_rights.get(index).isdelete,
                                                        arr_distributor_list.get(0).arr_rights.get(index).isview).save();
                                            }
                                        }
                                    } else {
                                        app.welralor.controls.CustomToast.makeText(CurrentActivity,
                                                distributorListCRM.errordata.message,
                                                Toast.LENGTH_SHORT,
                                                app.welralor.controls.CustomToast.ERROR).show();
                                    }
                                    TourProgress();
                                }
                            });
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;

            case WebURLCode.GET_TOUR_WISE_PERSON_LIST_URL_CODE:
                try {
                    if (ResponceType == "Success") {
                        if (result.length() > 0) {
                            Gson smartGson = Smart.GetGSON();
                            TourWisePersonListCRMEntity tourwisepersonlistcrm = smartGson.fromJson(result, TourWisePersonListCRMEntity.class);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (tourwisepersonlistcrm.statuscode) {
                                        ArrayList<TourWisePersonListCRMEntity> arr_joint_visit = new ArrayList<>(Arrays.asList(tourwisepersonlistcrm));
                                        if (arr_joint_visit.get(0).arr_data.size() > 0) {
                                            for (int index = 0; index < arr_joint_visit.get(0).arr_data.size(); index++) {
                                                // Each joint traveller is stored as person id, name,
                                                // and the tour id from ExtraParam.
                                                new TabJointTravellerMaster(arr_joint_visit.get(0).arr_data.get(index).personid,
                                                        arr_joint_visit.get(0).arr_data.get(index).name,
                                                        ExtraParam).save();
                                            }
                                        }
                                    } else {
                                        app.welralor.controls.CustomToast.makeText(CurrentActivity,
                                                tourwisepersonlistcrm.errordata.message,
                                                Toast.LENGTH_SHORT,
                                                app.welralor.controls.CustomToast.ERROR).show();
                                    }
                                    TourProgress();
                                }
                            });
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;

            case WebURLCode.FOREX_CARD_LIST_URL_CODE:
                try {
                    if (ResponceType == "Success") {
                        if (result.length() > 0) {
                            Gson smartGson = Smart.GetGSON();
                            ForexCardListEntity forexCardListEntity = smartGson.fromJson(result, ForexCardListEntity.class);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (forexCardListEntity.statuscode) {
                                        ArrayList<ForexCardListEntity> arrForexCard = new ArrayList<>(Arrays.asList(forexCardListEntity));
                                        if (arrForexCard.get(0).arr_data.size() > 0) {
                                            for (int index = 0; index < arrForexCard.get(0).arr_data.size(); index++) {
                                                // Only the card number and the tour id are kept for
                                                // each forex card.
                                                new TabForexCardListMaster(arrForexCard.get(0).arr_data.get(index).forexcardnumber,
                                                        ExtraParam).save();
                                            }
                                        }
                                    } else {
                                        app.welralor.controls.CustomToast.makeText(CurrentActivity,
                                                forexCardListEntity.errordata.message,
                                                Toast.LENGTH_SHORT,
                                                app.welralor.controls.CustomToast.ERROR).show();
                                    }
                                    TourProgress();
                                }
                            });
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
        }
    }
}
