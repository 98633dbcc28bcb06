/*
 * Clears the app's local master data and reloads it from the server. onCreate empties the tables
 * and sends only the user-rights request; the rights handler stores permissions and preferences
 * and then calls CallAPI, which sends the rest of the master-data requests. Every request adds its
 * code to the static WebService.requestAPIURLCode list before it is sent, and every handled
 * response ends in Progress, which adds a code to responseAPIURLCode on the UI thread and closes
 * the screen once the two lists are the same length. Most responses arrive in the three-argument
 * OnResponse, switched on the code given to WebService.FetchData. Master data has its own OkHttp
 * callback, and form configuration uses the four-argument OnResponse. Paged lists request their
 * next page from inside their handlers, so the final number of requests is known only after the
 * last page answers.
 */
package app.welralor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.welralor.NewEntities.TourPlanListEntity;
import app.welralor.R;
import app.welralor.SalesDatabaseManager.TabCategoryMaster;
import app.welralor.SalesDatabaseManager.TabChannelMaster;
import app.welralor.SalesDatabaseManager.TabCityMaster;
import app.welralor.SalesDatabaseManager.TabDepartmentMaster;
import app.welralor.SalesDatabaseManager.TabDispathMode;
import app.welralor.SalesDatabaseManager.TabDistributorCustomerMap;
import app.welralor.SalesDatabaseManager.TabDistributorCustomerMap.TabCustomerMap;
import app.welralor.SalesDatabaseManager.TabDistributorCustomerMap.TabDistributorMap;
import app.welralor.SalesDatabaseManager.TabExpenseMaster;
import app.welralor.SalesDatabaseManager.TabProductMaster;
import app.welralor.SalesDatabaseManager.TabStateMaster;
import app.welralor.SalesDatabaseManager.TabSubCategoryMaster;
import app.welralor.SalesDatabaseManager.TabSurgeryMaster;
import app.welralor.SalesDatabaseManager.TabTourPlanList;
import app.welralor.SalesDatabaseManager.TabTravelModeMaster;
import app.welralor.SalesDatabaseManager.TabUnitofMeasure;
import app.welralor.SalesDatabaseManager.TabVisitObjectiveMaster;
import app.welralor.SalesDatabaseManager.TabVisitTypeMaster;
import app.welralor.SalesDatabaseManager.TabVisitTypeObjective;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.welralor.databasemanager.LeadStageData;
import app.welralor.databasemanager.TabBrandMaster;
import app.welralor.databasemanager.TabCallStatusMaster;
import app.welralor.databasemanager.TabCallTypeMaster;
import app.welralor.databasemanager.TabClientMaster;
import app.welralor.databasemanager.TabCommunicationMaster;
import app.welralor.databasemanager.TabComplainTypeMaster;
import app.welralor.databasemanager.TabDashboardConfiguration;
import app.welralor.databasemanager.TabDashboardList;
import app.welralor.databasemanager.TabDistributorProductMargin;
import app.welralor.databasemanager.TabEngineerDealerMaster;
import app.welralor.databasemanager.TabEventStatusMaster;
import app.welralor.databasemanager.TabFilter;
import app.welralor.databasemanager.TabFormConfiguration;
import app.welralor.databasemanager.TabFrequencyIntervalMaster;
import app.welralor.databasemanager.TabFrequencyUnitMaster;
import app.welralor.databasemanager.TabJoinWorkPersonMaster;
import app.welralor.databasemanager.TabLeadCategoryMaster;
import app.welralor.databasemanager.TabLeadSourceMaster;
import app.welralor.databasemanager.TabLeadTemplateMaster;
import app.welralor.databasemanager.TabMileStone;
import app.welralor.databasemanager.TabModuleConfiguration;
import app.welralor.databasemanager.TabOrderAchievementMaster;
import app.welralor.databasemanager.TabPersonDesignationWiseMaster;
import app.welralor.databasemanager.TabPersonDetailMaster;
import app.welralor.databasemanager.TabPersonMaster;
import app.welralor.databasemanager.TabPersonReportsTo;
import app.welralor.databasemanager.TabPersonWiseDashboardList;
import app.welralor.databasemanager.TabPersonWithGroupMaster;
import app.welralor.databasemanager.TabProductUnits;
import app.welralor.databasemanager.TabProjectMaster;
import app.welralor.databasemanager.TabRemarkMaster;
import app.welralor.databasemanager.TabServiceDepartmentMaster;
import app.welralor.databasemanager.TabServiceTypeMaster;
import app.welralor.databasemanager.TabSubVisitTypeObjectiveMaster;
import app.welralor.databasemanager.TabTaskStatusMaster;
import app.welralor.databasemanager.TabTodoStatusMaster;
import app.welralor.databasemanager.TabUserPermissionMaster;
import app.welralor.databasemanager.TabWarrantyMaster;
import app.welralor.databasemanager.TabWorkTypeMaster;
import app.welralor.entities.BrandEntity;
import app.welralor.entities.CustomerListForApproval;
import app.welralor.entities.DispatchTypeEntity;
import app.welralor.entities.DistributorProductMarginEntity;
import app.welralor.entities.GetCompanyWiseModuleConfigurationEntity;
import app.welralor.entities.GetDocumentTypeSubTypeListEntity;
import app.welralor.entities.GetUserRightsEntity;
import app.welralor.entities.JointVisitListEntity;
import app.welralor.entities.LeadStageEntity;
import app.welralor.entities.OrderAchievementListEntity;
import app.welralor.entities.PersonWiseDashboardListEntity;
import app.welralor.entities.RemarkMasterListEntity;
import app.welralor.entities.ServiceCallMasterDataEntity;
import app.welralor.entities.SubVisitTypeObjectiveEntity;
import app.welralor.entities.SurgeryMasterListEntity;
import app.welralor.entities.TabProductTaxDetail;
import app.welralor.entities.TaskStatusMasterEntity;
import app.welralor.entitiesCRM.FormConfigurationEntity;
import app.welralor.fragments.CartFragment;
import app.welralor.fragments.CreateLeadFragment;
import app.welralor.fragments.CustomerProfileContactDetailFragment;
import app.welralor.interfaces.Constants;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;
import app.welralor.webservice.CallAPIMethod;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.meltetec.query.Select;
import com.rey.material.widget.ProgressView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class SynchronizationActivity extends AppCompatActivity implements WebService.WSResponse, WebService.WSResponseWithExtra {
    /**
     * Preferences helper assigned in onCreate before UIComponent runs, because UIComponent reads
     * the banner name through it. The service-call handler later writes SP_IS_INTERNAL_CALL
     * through this same instance from a UI-thread runnable. Several other methods build their own
     * SharedPrefManager on the same context instead of using this field.
     */
    private SharedPrefManager spm;
    private ProgressView sync_progressview;
    /**
     * Banner view that UIComponent fills either from the network through Glide or with the bundled
     * logo.
     */
    private ImageView imageView;
    /**
     * Simple class name of the screen that opened this one, read from the Constants.FROM extra.
     * Progress compares it, ignoring case, against three screen names to choose between opening
     * the dashboard and just finishing. It stays an empty string when the intent carries no extras
     * at all.
     */
    private String From = "";
    /**
     * Company and user ids are read once in onCreate from SP_CompanyID and SP_UserID, with an
     * empty string as the default. Most request bodies below send one or both of them.
     * GetModuleConfiguration reads the same two keys again instead of using these fields.
     */
    private String CompanyId = "";
    private String UserId = "";
    private String RegId = "";
    private String IsAdmin = "";
    private String DisplayViewWise = "";
    /**
     * This activity, used as the Context for toasts, preferences and WebService.FetchData, and as
     * the target of runOnUiThread from callback code.
     */
    private Activity CurrentActivity = this;
    private static final String TAG = SynchronizationActivity.class.getSimpleName();
    /**
     * Page sizes are strings because every request body is built from a Map<String, String>.
     * Customers are requested 100 per page and sent as numberofcustomerperpage.
     */
    private String NUMBER_OF_CUST_PER_PAGE = "100";
    /**
     * Products are requested 100 per page and sent as numberofproductloadperpage. Each page's
     * handler decides whether another page is needed.
     */
    private String NUMBER_OF_PRODUCT_PER_PAGE = "100";
    /**
     * Distributor margin rows are requested 1000 per page and sent as noofrecords, ten times the
     * product and customer page size.
     */
    private String NUMBER_OF_PRODUCT_MARGIN_PAGE = "1000"; // Pagination Parameter

    /**
     * Names of the forms whose field layout is fetched during the sync. CallAPI compares each
     * entry, ignoring case, with seven fixed names and sends one form-configuration request for
     * each match.
     */
    private ArrayList<String> arr_form_config;
    private ArrayList<TabDashboardList> arr_DLE;
    private Boolean SyncAll = true;

    /**
     * super.onBackPressed is never called, so pressing back leaves the activity open and only
     * shows a warning toast. The only finish calls in this class are in Progress, so the screen
     * closes only when the request and response lists reach the same length.
     */
    @Override
    public void onBackPressed() {
        CustomToast toast = CustomToast.makeText(CurrentActivity, "You can't go back in between data synchronization.",
                Toast.LENGTH_SHORT, CustomToast.WARNING);
        toast.show();
    }

    /**
     * The steps run in a fixed order. Preferences are read first, UIComponent needs spm, the
     * static counters are reset before anything is counted, and local tables are cleared before
     * the first request is sent. Clearing after sending could delete rows that a fast response had
     * already saved.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_synchronization);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        spm = new SharedPrefManager(CurrentActivity);

        // The identity values are read before any Get method builds a body. With nothing stored,
        // each is an empty string and is sent that way.
        UserId = spm.GetSPDataString("SP_UserID", "");
        CompanyId = spm.GetSPDataString("SP_CompanyID", "");
        RegId = spm.GetSPDataString("SP_RegID", "");
        IsAdmin = spm.GetSPDataString("SP_IsAdmin", "");
        DisplayViewWise = spm.GetSPDataString("SP_DISPLAY_VIEW_WISE", "");

        sync_progressview = (ProgressView) findViewById(R.id.sync_progressview);

        // The seven names added below drive the form-configuration loop in CallAPI. Their order
        // here is the order in which the seven form requests are sent.
        arr_form_config = new ArrayList<>();

        arr_form_config.add("CheckIn");
        arr_form_config.add("TourPlan");
        arr_form_config.add("CustomerProfile");
        arr_form_config.add("CustomerProfileContactPerson");
        arr_form_config.add("Lead");
        arr_form_config.add("OrderEntry");
        arr_form_config.add("Task");

        // Must come after spm is assigned, because UIComponent reads SP_Banner through it.
        UIComponent();

        // With no extras at all, From keeps its empty default, and Progress later only calls
        // finish instead of opening the dashboard.
        if (getIntent().getExtras() != null) {
            From = getIntent().getExtras().getString(Constants.FROM);
        }

        // These counters and lists are static on WebService, so they outlive this activity.
        // Progress compares the sizes of the two lists. If entries were left over from an earlier
        // sync, the comparison would be off by their difference, and the screen could close too
        // early or never. The two ints only feed the log line in Progress, but they are reset so
        // the log starts at zero.
        WebService.requestAPI = 0;
        WebService.responseAPI = 0;
        WebService.requestAPIURLCode.clear();
        WebService.responseAPIURLCode.clear();

        // Smart.DeleteAllTableData runs first, then DeleteSalesData empties its own list of sales
        // tables. Both run before the first request goes out, so every table the handlers refill
        // starts empty for this sync.
        Smart.DeleteAllTableData();
        DeleteSalesData();

        // Only user rights are requested here. CallAPI waits for the GET_USER_RIGHTS_URL_CODE response because the
        // permission rows and the SP_PERSON_ROLE and SP_IS_ONLINE_USER preferences it depends on
        // are written by that handler.
        GetUserRights();
    }

    /**
     * Shows the app version under the logo and loads the company banner. The banner file name
     * comes from the SP_Banner preference and is appended to WebAPIConstants.ICON_URL. When no
     * name is stored, the bundled logo is set directly and no network load is started.
     */
    private void UIComponent() {
        TextView sync_txt_version_number = (TextView) findViewById(R.id.sync_txt_version_number);
        // The version text comes from Smart.GetAppVersion and is prefixed with "Version: ".
        sync_txt_version_number.setText("Version: " + Smart.GetAppVersion(CurrentActivity));
        imageView = (ImageView) findViewById(R.id.imageView);
        if (!Smart.isStringNullOrEmpty(spm.GetSPDataString("SP_Banner", ""))) {
            // Glide shows the bundled logo as a placeholder until the banner loads.
            // DiskCacheStrategy.ALL keeps both the downloaded and the resized image on disk, so
            // later screens can reuse them without another download.
            Glide.with(CurrentActivity).load(WebAPIConstants.ICON_URL + spm.GetSPDataString("SP_Banner", ""))
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.eff_logo)
                            .diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(imageView);
        } else {
            imageView.setImageResource(R.drawable.eff_logo);
        }
    }

    /**
     * Sends the master-data requests after the user-rights response has been handled. Each Get
     * call records its request before sending, so when this method returns the request list
     * already holds every first page issued here. Only further pages are added later, from inside
     * the handlers. The set of requests depends on the user: the unconditional calls always go
     * out, and the product, distributor-map, lead and service-call requests depend on permission
     * checks or stored flags.
     */
    private void CallAPI() {
        // The dashboard list goes first. Its handler is the one that seeds the Select placeholder
        // rows through InsertSelect and sends the login-history action.
        GetPersonWiseDashboadList();
        GetMasterTablesFromServer();
        GetTaskStatusMaster();
        GetDocumentTypeSubTypeList();
        GetVisitType();
        GetStateMaster();
        GetCityMaster();
        GetDispatchMode();
        // This class adds no requestAPI increment or request code for UpdateSyncConfiguration, so
        // Progress never waits for it.
        CallAPIMethod.UpdateSyncConfiguration(CurrentActivity, UserId, false, false);
        GetVisitObjectiveMaster();

        // Products are needed by four different menus, so viewing any one of them is enough to
        // trigger the product download. A user with none of the four views gets no product pages
        // at all, and the product, unit, tax and unit-of-measure tables stay empty after
        // DeleteSalesData.
        if (Smart.CheckUserPermission("OrderDetails", "IsView") ||
                Smart.CheckUserPermission("MarketingMaterial", "IsView") ||
                Smart.CheckUserPermission("Prescription", "IsView") ||
                Smart.CheckUserPermission("POB", "IsView")) {
            // Products are fetched only when one of these four menus is viewable. Paging starts at
            // "1" and continues from the PRODUCT_URL_CODE handler.
            GetProduct("1");
        }

        // Order achievements and the first distributor-margin page are requested for every user,
        // with no permission check. Further margin pages are requested from the
        // DISTRIBUTOR_PRODUCT_MARGIN_URL_CODE handler.
        GetOrderAchievementList();
        GetDistributorProductMargin("1");


        // arr_form_config is only filled in onCreate, with seven names, so this test always passes
        // here and the loop sends seven form-configuration requests.
        if (arr_form_config.size() > 0) {
            for (String MENU_ID : arr_form_config) {
                // equalsIgnoreCase needs the whole name to match, so the CustomerProfile entry
                // does not also fire the CustomerProfileContactPerson branch. Each branch first
                // deletes the stored rows whose modulename is a screen's simple class name, then
                // requests the form again and passes that same class name as the link.
                if (MENU_ID.equalsIgnoreCase("checkin")) {
                    // The delete runs right away, before any response arrives. Until the
                    // form-configuration handler saves new rows, the table has no rows for this
                    // screen, and if the response fails it stays that way.
                    Smart.Delete("modulename='" + CheckInActivity.class.getSimpleName() + "'", TabFormConfiguration.class);
                    GetFormConfiguration("Manual Checkin", "Checkin", CheckInActivity.class.getSimpleName());
                }
                if (MENU_ID.equalsIgnoreCase("tourplan")) {
                    Smart.Delete("modulename='" + CustomerWiseTourPlanActivity.class.getSimpleName() + "'", TabFormConfiguration.class);
                    // Module and submodule are the server's names for the form. The third argument
                    // only decides which local screen the rows are filed under.
                    GetFormConfiguration("FieldManagement", "TourPlan", CustomerWiseTourPlanActivity.class.getSimpleName());

                }
                if (MENU_ID.equalsIgnoreCase("CustomerProfile")) {
                    Smart.Delete("modulename='" + CustomerProfileContactDetailFragment.class.getSimpleName() + "'", TabFormConfiguration.class);
                    GetFormConfiguration("FieldManagement", "Distributor", CustomerProfileContactDetailFragment.class.getSimpleName());

                }
                if (MENU_ID.equalsIgnoreCase("CustomerProfileContactPerson")) {
                    Smart.Delete("modulename='" + CreateCustomer.class.getSimpleName() + "'", TabFormConfiguration.class);
                    GetFormConfiguration("FieldManagement", "Contact Person", CreateCustomer.class.getSimpleName());

                }
                if (MENU_ID.equalsIgnoreCase("Lead")) {
                    Smart.Delete("modulename='" + CreateLeadFragment.class.getSimpleName() + "'", TabFormConfiguration.class);
                    // Lead forms are requested under module Leads with submodule Lead Form, and
                    // the rows are filed under CreateLeadFragment's simple class name.
                    GetFormConfiguration("Leads", "Lead Form", CreateLeadFragment.class.getSimpleName());

                }
                if (MENU_ID.equalsIgnoreCase("OrderEntry")) {
                    Smart.Delete("modulename='" + CartFragment.class.getSimpleName() + "'", TabFormConfiguration.class);
                    GetFormConfiguration("FieldManagement", "NewOrderEntry", CartFragment.class.getSimpleName());

                }
                if (MENU_ID.equalsIgnoreCase("Task")) {
                    Smart.Delete("modulename='" + TaskActivity.class.getSimpleName() + "'", TabFormConfiguration.class);
                    // Task is the only form here whose module and submodule names are the same
                    // string.
                    GetFormConfiguration("Task", "Task", TaskActivity.class.getSimpleName());

                }

            }
        }


        // Category, subcategory and travel mode are requested for every user. Each handler saves
        // rows only when the response message reads Data Found.
        GetCategory();
        GetSubCategory();
        GetTravelMode();

        // The distributor/customer map loads only for users with DAR view rights whose
        // SP_IS_ONLINE_USER flag is false. That flag comes from the rights handler and is only
        // written when the server sends it. When it has never been stored, the default false
        // applies and the map is loaded.
        if (Smart.CheckUserPermission("DAR", "IsView") &&
                !(new SharedPrefManager(CurrentActivity).GetSPDataBoolean("SP_IS_ONLINE_USER", false))) {
            // Page 1 is requested here. GetDistributorCustomerMap may still return without
            // recording anything when the stored role is NSM.
            GetDistributorCustomerMap("1");
        }

        // Channel, tour plan, visit-type objective, department, sub-objective and reports-to lists
        // are requested for every user.
        GetChannel();
        GetTourPlanList();
        GetVisitTypeObjective();
        GetDepartmentList();
        GetSubVisitObjectiveMaster();
        GetPersonReportsTo();

        // The brand list is requested for every user, with category 0 in the request body.
        GetBrand();

        GetJoinWorking();
        GetRemarkMasterList();
        GetSurgeryMaster();
        // Module configuration is requested for module Client, submodule All. Its handler maps
        // four named settings into preference booleans.
        GetModuleConfiguration("Client", "All");

        // The four lead masters are requested together, and only when the Leads menu is viewable.
        // Without that right the lead category, stage, template and source tables are not refilled
        // during this sync.
        if (Smart.CheckUserPermission("Leads", "IsView")) {
            GetLeadCategory();
            GetLeadStage();
            GetLeadTemplate();
            GetLeadSource();
        }

        // The service-call masters are requested only with CallEntry view rights. They include the
        // warranty table emptied in DeleteSalesData and the SP_IS_INTERNAL_CALL preference.
        if (Smart.CheckUserPermission("CallEntry", "IsView")) {
            GetServiceCallMaster();
        }
    }

    /**
     * Fetches up to fourteen master sections in one POST and saves each one. Unlike the other Get
     * methods it calls WebService.post with its own OkHttp Callback, so neither OnResponse ever
     * sees this response, and the callback must call Progress exactly once on each path. The
     * request is recorded as the string masterdata, and both Progress calls below add that same
     * string.
     */
    public void GetMasterTablesFromServer() {
        WebService.requestAPI++;
        WebService.requestAPIURLCode.add("masterdata");
        String URL = WebAPIConstants.MAIN_URL + "GetMasterData";
        LogUtils.printVerbose("URL", URL + "-" + UserId + "-" + CompanyId);
        // serializeNulls keeps map entries whose value is null as JSON null instead of dropping
        // them. Pretty printing only adds whitespace to the body.
        GsonBuilder builder = new GsonBuilder().serializeNulls();
        builder.setPrettyPrinting();
        Gson gson = builder.create();
        Map<String, String> map = new HashMap<>();
        map.put("companyid", CompanyId);
        map.put("UserId", UserId);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, gson.toJson(map));
        try {
            WebService.post(URL, body, new Callback() {
                @Override
                public void onFailure(Call call, final IOException e) {
                    CurrentActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CustomToast toast = CustomToast.makeText(CurrentActivity, "Sync Failed.",
                                    Toast.LENGTH_SHORT, CustomToast.ERROR);
                            toast.show();
                        }
                    });
                    // Progress posts its own work to the UI thread, so it can be called here
                    // straight from the callback.
                    Progress("masterdata");
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The response is counted once its body has been read and parsed. A
                    // non-successful HTTP status is counted too and saves nothing.
                    try {
                    // A non-2xx status skips parsing entirely. The finally below still counts the
                    // response, and nothing from this request is saved.
                    if (response.isSuccessful()) {
                        // Typed holders for the parsed section arrays. Each one is assigned only
                        // when its section is present and non-empty.
                        TabClientMaster[] tcm = null;
                        TabCommunicationMaster[] tcomm = null;
                        TabEventStatusMaster[] tesm = null;
                        TabFrequencyIntervalMaster[] tfim = null;
                        TabFrequencyUnitMaster[] tfum = null;
                        TabPersonMaster[] tpm = null;
                        TabProjectMaster[] tprom = null;
                        TabTodoStatusMaster[] ttsm = null;
                        TabWorkTypeMaster[] twtm = null;
                        // body().string() reads the whole body into memory, and OkHttp allows it
                        // only once per response.
                        final String responseData = response.body().string();
                        LogUtils.printVerbose("responseFromServer", responseData);
                        // Each section is read with getString, which throws JSONException when the
                        // key is missing. The catch then skips that section and every later one,
                        // while sections already saved stay in their tables. Keys are
                        // case-sensitive: communication and frequencyunit are lower case, and the
                        // others start with a capital.
                        try {
                            JSONObject jsonObject = new JSONObject(responseData);
                            Gson gson = Smart.GetGSON();
                            // For an array value, getString returns the array's JSON text, which
                            // Gson then parses into an entity array.
                            String str_client = jsonObject.getString("Client");
                            if (!Smart.isStringNullOrEmpty(str_client)) {
                                tcm = gson.fromJson(str_client, TabClientMaster[].class);
                                // The parsed objects are not saved as they are. Each row is
                                // rebuilt through its constructor from the fields listed, and the
                                // whole rebuilt list is passed to saveAll in one call. The same
                                // pattern repeats for every section below.
                                ArrayList<TabClientMaster> arr_cm = new ArrayList<>(Arrays.asList(tcm));
                                List<TabClientMaster> list = new ArrayList<>();
                                for (int i = 0; i < arr_cm.size(); i++) {
                                    // All thirteen client fields are copied, from ClientID through
                                    // the created and modified stamps. InsertSelect later adds a
                                    // client row with ClientID 0 to the same table.
                                    list.add(new TabClientMaster(arr_cm.get(i).ClientID, arr_cm.get(i).CompanyId,
                                            arr_cm.get(i).ClientName, arr_cm.get(i).ContactPerson, arr_cm.get(i).ContactNum,
                                            arr_cm.get(i).Email, arr_cm.get(i).ClientAddress, arr_cm.get(i).PanNo,
                                            arr_cm.get(i).DOB, arr_cm.get(i).CreatedBy, arr_cm.get(i).CreatedDate,
                                            arr_cm.get(i).ModifiedBy, arr_cm.get(i).ModifiedDate));
                                }
                                TabClientMaster.saveAll(TabClientMaster.class, list);
                                LogUtils.printVerbose("ClientMaster--->", arr_cm.size() + " Data Inserted Successfully");
                            }
                            String str_communication = jsonObject.getString("communication");
                            if (!Smart.isStringNullOrEmpty(str_communication)) {
                                tcomm = gson.fromJson(str_communication, TabCommunicationMaster[].class);
                                ArrayList<TabCommunicationMaster> arr_cm = new ArrayList<>(Arrays.asList(tcomm));
                                List<TabCommunicationMaster> list = new ArrayList<>();
                                for (int i = 0; i < arr_cm.size(); i++) {
                                    // Communication types are kept as id and name pairs.
                                    // InsertSelect adds an id 0 Select row to this table as well.
                                    list.add(new TabCommunicationMaster(arr_cm.get(i).CommunicationTypeID, arr_cm.get(i).CommunicationType));
                                }
                                TabCommunicationMaster.saveAll(TabCommunicationMaster.class, list);
                            }
                            String str_eventstatus = jsonObject.getString("EventStatus");
                            if (!Smart.isStringNullOrEmpty(str_eventstatus)) {
                                tesm = gson.fromJson(str_eventstatus, TabEventStatusMaster[].class);
                                ArrayList<TabEventStatusMaster> arr_esm = new ArrayList<>(Arrays.asList(tesm));
                                List<TabEventStatusMaster> list = new ArrayList<>();
                                for (int i = 0; i < arr_esm.size(); i++) {
                                    // Event statuses are kept as id and status text only.
                                    list.add(new TabEventStatusMaster(arr_esm.get(i).StatusId, arr_esm.get(i).Status));
                                }
                                TabEventStatusMaster.saveAll(TabEventStatusMaster.class, list);
                            }
                            String str_frequencyinterval = jsonObject.getString("FrequencyInterval");
                            if (!Smart.isStringNullOrEmpty(str_frequencyinterval)) {
                                tfim = gson.fromJson(str_frequencyinterval, TabFrequencyIntervalMaster[].class);
                                ArrayList<TabFrequencyIntervalMaster> arr_intervalmaster = new ArrayList<>(Arrays.asList(tfim));
                                List<TabFrequencyIntervalMaster> list = new ArrayList<>();
                                for (int i = 0; i < arr_intervalmaster.size(); i++) {
                                    // Frequency intervals are stored by their frequency code and
                                    // label.
                                    list.add(new TabFrequencyIntervalMaster(arr_intervalmaster.get(i).FrequencyCode,
                                            arr_intervalmaster.get(i).Frequency));
                                }
                                TabFrequencyIntervalMaster.saveAll(TabFrequencyIntervalMaster.class, list);
                            }
                            String str_frequencyunit = jsonObject.getString("frequencyunit");
                            if (!Smart.isStringNullOrEmpty(str_frequencyunit)) {
                                tfum = gson.fromJson(str_frequencyunit, TabFrequencyUnitMaster[].class);
                                ArrayList<TabFrequencyUnitMaster> arr_frequencyunitmaster = new ArrayList<>(Arrays.asList(tfum));
                                List<TabFrequencyUnitMaster> list = new ArrayList<>();
                                for (int i = 0; i < arr_frequencyunitmaster.size(); i++) {
                                    // Frequency units are kept as unit id and unit name.
                                    list.add(new TabFrequencyUnitMaster(arr_frequencyunitmaster.get(i).FrequencyUnitID,
                                            arr_frequencyunitmaster.get(i).FrequencyUnit));
                                }
                                TabFrequencyUnitMaster.saveAll(TabFrequencyUnitMaster.class, list);
                            }
                            String str_person = jsonObject.getString("Person");
                            if (!Smart.isStringNullOrEmpty(str_person)) {
                                tpm = gson.fromJson(str_person, TabPersonMaster[].class);
                                ArrayList<TabPersonMaster> arr_pm = new ArrayList<>(Arrays.asList(tpm));
                                List<TabPersonMaster> list = new ArrayList<>();
                                List<TabFilter> list_filter = new ArrayList<>();
                                // Each person is saved twice: once in the person table and once as
                                // a filter row of type Person for module all, with PersonID as its
                                // id and Name as its label.
                                for (int i = 0; i < arr_pm.size(); i++) {
                                    list.add(new TabPersonMaster(arr_pm.get(i).PersonID, arr_pm.get(i).Name));
                                    list_filter.add(new TabFilter(arr_pm.get(i).PersonID, arr_pm.get(i).Name,
                                            "Person", false, "all"));
                                }
                                TabPersonMaster.saveAll(TabPersonMaster.class, list);
                                TabFilter.saveAll(TabFilter.class, list_filter);
                            }
                            String str_personwithgroup = jsonObject.getString("PersonWithGroup");
                            if (!Smart.isStringNullOrEmpty(str_personwithgroup)) {
                                TabPersonWithGroupMaster[] tabPersonWithGroupMasterList = gson.fromJson(str_personwithgroup, TabPersonWithGroupMaster[].class);
                                ArrayList<TabPersonWithGroupMaster> arr_group_person = new ArrayList<>(Arrays.asList(tabPersonWithGroupMasterList));
                                List<TabPersonWithGroupMaster> list_save = new ArrayList<>();
                                for (int i = 0; i < arr_group_person.size(); i++) {
                                    // People-with-group rows keep only id and name. The read-back
                                    // after the save is only used to log the row count.
                                    list_save.add(new TabPersonWithGroupMaster(arr_group_person.get(i).PersonID, arr_group_person.get(i).Name));
                                }
                                TabPersonWithGroupMaster.saveAll(TabPersonWithGroupMaster.class, list_save);
                                List<TabPersonWithGroupMaster> tabPersonWithGroipMasters = Select.from(TabPersonWithGroupMaster.class).fetch();
                                LogUtils.printVerbose(TAG, "TabPersonWithGroupMaster----" + tabPersonWithGroipMasters.size());
                            }
                            String str_project = jsonObject.getString("Project");
                            if (!Smart.isStringNullOrEmpty(str_project)) {
                                tprom = gson.fromJson(str_project, TabProjectMaster[].class);
                                ArrayList<TabProjectMaster> arr_prom = new ArrayList<>(Arrays.asList(tprom));
                                List<TabProjectMaster> list = new ArrayList<>();
                                List<TabFilter> list_filter = new ArrayList<>();
                                for (int i = 0; i < arr_prom.size(); i++) {
                                    // Projects keep their start and end dates and HasTeam. Each
                                    // project also becomes a filter row of type Project for
                                    // taskmodule, keyed by ProjectID.
                                    list.add(new TabProjectMaster(arr_prom.get(i).ProjectID, arr_prom.get(i).ProjectName, arr_prom.get(i).StartDate,
                                            arr_prom.get(i).EndDate, arr_prom.get(i).HasTeam));
                                    list_filter.add(new TabFilter(arr_prom.get(i).ProjectID, arr_prom.get(i).ProjectName, "Project",
                                            false, "taskmodule"));
                                }
                                TabProjectMaster.saveAll(TabProjectMaster.class, list);
                                TabFilter.saveAll(TabFilter.class, list_filter);

                                List<TabProjectMaster> power_list = Select.from(TabProjectMaster.class).fetch();
                                LogUtils.printVerbose(TAG, "TabProjectMaster----" + power_list.size());
                            }
                            String str_todostatus = jsonObject.getString("TodoStatus");
                            if (!Smart.isStringNullOrEmpty(str_todostatus)) {
                                ttsm = gson.fromJson(str_todostatus, TabTodoStatusMaster[].class);
                                ArrayList<TabTodoStatusMaster> arr_todostatus = new ArrayList<>(Arrays.asList(ttsm));
                                List<TabTodoStatusMaster> list = new ArrayList<>();
                                for (int i = 0; i < arr_todostatus.size(); i++) {
                                    // To-do statuses are kept as id and status text.
                                    list.add(new TabTodoStatusMaster(arr_todostatus.get(i).StatusID, arr_todostatus.get(i).Status));
                                }
                                TabTodoStatusMaster.saveAll(TabTodoStatusMaster.class, list);
                            }
                            String str_worktype = jsonObject.getString("Worktype");
                            if (!Smart.isStringNullOrEmpty(str_worktype)) {
                                twtm = gson.fromJson(str_worktype, TabWorkTypeMaster[].class);
                                ArrayList<TabWorkTypeMaster> arr_wtm = new ArrayList<>(Arrays.asList(twtm));
                                List<TabWorkTypeMaster> list = new ArrayList<>();
                                List<TabFilter> list_filter = new ArrayList<>();
                                for (int i = 0; i < arr_wtm.size(); i++) {
                                    // Work types are stored under ModuleID and ModuleName. Each
                                    // one also becomes a WorkType filter row for taskmodule with
                                    // the same id and label.
                                    list.add(new TabWorkTypeMaster(arr_wtm.get(i).ModuleID, arr_wtm.get(i).ModuleName));
                                    list_filter.add(new TabFilter(arr_wtm.get(i).ModuleID, arr_wtm.get(i).ModuleName,
                                            "WorkType", false, "taskmodule"));
                                }
                                TabWorkTypeMaster.saveAll(TabWorkTypeMaster.class, list);
                                TabFilter.saveAll(TabFilter.class, list_filter);
                            }
                            String str_milestone = jsonObject.getString("Milestone");
                            if (!Smart.isStringNullOrEmpty(str_milestone)) {
                                TabMileStone[] tabMilestoneMasters = gson.fromJson(str_milestone, TabMileStone[].class);
                                ArrayList<TabMileStone> mileStoneMasters = new ArrayList<>(Arrays.asList(tabMilestoneMasters));
                                List<TabMileStone> list_save = new ArrayList<>();
                                for (int i = 0; i < mileStoneMasters.size(); i++) {
                                    // Milestones keep their ProjectID next to their own id, name
                                    // and dates. That is how a milestone row relates to the
                                    // project rows saved above.
                                    list_save.add(new TabMileStone(mileStoneMasters.get(i).ProjectID, mileStoneMasters.get(i).MileStoneID, mileStoneMasters.get(i).MileStoneName, mileStoneMasters.get(i).StartDate, mileStoneMasters.get(i).EndDate));
                                }
                                TabMileStone.saveAll(TabMileStone.class, list_save);
                            }
                            String str_modulewise = jsonObject.getString("ModuleConfiguration");
                            if (!Smart.isStringNullOrEmpty(str_modulewise)) {
                                TabModuleConfiguration[] tabModuleConfigurationMaster = gson.fromJson(str_modulewise, TabModuleConfiguration[].class);
                                ArrayList<TabModuleConfiguration> moduleConfigurations = new ArrayList<>(Arrays.asList(tabModuleConfigurationMaster));
                                List<TabModuleConfiguration> list_save = new ArrayList<>();
                                for (int i = 0; i < moduleConfigurations.size(); i++) {
                                    // Module configuration rows hold a company id, a column name
                                    // and that column's default value.
                                    list_save.add(new TabModuleConfiguration(moduleConfigurations.get(i).CompanyID, moduleConfigurations.get(i).ColumnName, moduleConfigurations.get(i).DefaultValue));
                                }
                                TabModuleConfiguration.saveAll(TabModuleConfiguration.class, list_save);
                            }
                            String str_dashboardconfiguration = jsonObject.getString("DashboardConfiguration");
                            if (!Smart.isStringNullOrEmpty(str_dashboardconfiguration)) {
                                TabDashboardConfiguration[] tabDashboardConfigurationMaster = gson.fromJson(str_dashboardconfiguration, TabDashboardConfiguration[].class);
                                ArrayList<TabDashboardConfiguration> dashboardConfigurationMasters = new ArrayList<>(Arrays.asList(tabDashboardConfigurationMaster));
                                List<TabDashboardConfiguration> list_save = new ArrayList<>();
                                for (int i = 0; i < dashboardConfigurationMasters.size(); i++) {
                                    // Dashboard configuration rows hold a company id, a display
                                    // column and its status.
                                    list_save.add(new TabDashboardConfiguration(dashboardConfigurationMasters.get(i).CompanyID, dashboardConfigurationMasters.get(i).DisplayColumn, dashboardConfigurationMasters.get(i).Status));
                                }
                                TabDashboardConfiguration.saveAll(TabDashboardConfiguration.class, list_save);
                            }

                            // Save PersonDetailMaster locally

                            String str_persondetail = jsonObject.getString("PersonDetail");
                            if (!Smart.isStringNullOrEmpty(str_persondetail)) {
                                TabPersonDetailMaster[] tabPersonDetailMasters = gson.fromJson(str_persondetail, TabPersonDetailMaster[].class);
                                ArrayList<TabPersonDetailMaster> personDetailMasters = new ArrayList<>(Arrays.asList(tabPersonDetailMasters));
                                List<TabPersonDetailMaster> list_savePerson = new ArrayList<>();
                                for (int i = 0; i < personDetailMasters.size(); i++) {
                                    // Person detail rows keep only PersonID and Name.
                                    list_savePerson.add(new TabPersonDetailMaster(personDetailMasters.get(i).PersonID, personDetailMasters.get(i).Name));
                                }
                                TabPersonDetailMaster.saveAll(TabPersonDetailMaster.class, list_savePerson);
                            }

                            // Reached only when all fourteen keys were present. A JSONException
                            // from any of them skips this directory creation along with the later
                            // sections.
                            Smart.CreateDirectory();
                        } catch (JSONException e) {
                            // The parse error is printed and swallowed. The outer finally still
                            // calls Progress, so the failure does not stall the sync.
                            e.printStackTrace();
                        }
                    }
                    } finally {
                        // finally covers every outcome of onResponse: a successful save, a non-2xx
                        // status, a JSONException, and unchecked exceptions such as a Gson parse
                        // error. Each response is therefore counted once. An IOException while
                        // reading the body is counted here too and then still propagates out of
                        // onResponse.
                        Progress("masterdata");
                    }
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Seeds "Select" placeholder rows with id "0" and the fixed filter options: priority, task
     * type, date criteria and the service date picker. It is called from the GET_DASHBOARD_LIST_URL_CODE handler on both
     * its success and its failure path, so it runs once per sync.
     */
    public void InsertSelect() {
        List<TabFilter> list_filter = new ArrayList<>();
        List<TabProjectMaster> list = new ArrayList<>();

        // TabProjectMaster takes id, name, start date, end date and HasTeam. This placeholder is
        // id 0, name Select, no dates, HasTeam false.
        list.add(new TabProjectMaster("0", "Select", "", "", "false"));
        TabProjectMaster.saveAll(TabProjectMaster.class, list);

        List<TabClientMaster> clientlist = new ArrayList<>();
        // Following the argument order of the master-data handler, this row has ClientID 0,
        // ClientName and ContactPerson both set to Select, and the other ten fields, CompanyId
        // among them, empty.
        clientlist.add(new TabClientMaster("0", "", "Select", "Select", "", "",
                "", "", "", "", "", "", ""));
        TabClientMaster.saveAll(TabClientMaster.class, clientlist);

        List<TabWorkTypeMaster> worklist = new ArrayList<>();
        // Work type, communication and milestone placeholders also use id 0 with the label Select.
        worklist.add(new TabWorkTypeMaster("0", "Select"));
        TabWorkTypeMaster.saveAll(TabWorkTypeMaster.class, worklist);

        List<TabCommunicationMaster> communicationlist = new ArrayList<>();
        communicationlist.add(new TabCommunicationMaster("0", "Select"));
        TabCommunicationMaster.saveAll(TabCommunicationMaster.class, communicationlist);

        List<TabMileStone> milestonelist = new ArrayList<>();
        // Milestone arguments run ProjectID, MileStoneID, name, start date, end date. The
        // placeholder therefore has ProjectID Select, MileStoneID 0 and name Select, with empty
        // dates.
        milestonelist.add(new TabMileStone("Select", "0", "Select", "", ""));
        TabMileStone.saveAll(TabMileStone.class, milestonelist);

        List<TabEngineerDealerMaster> dealerList = new ArrayList<>();
        // Engineer/dealer placeholder: id 0, name Select, code ED and branch id 0. The
        // service-call handler adds the real engineers to the same table with their own codes.
        dealerList.add(new TabEngineerDealerMaster("0", "Select", "ED", 0));
        TabEngineerDealerMaster.saveAll(TabEngineerDealerMaster.class, dealerList);

        // Priority filters use image file names as their ids and the priority word as the label,
        // all for taskmodule.
        list_filter.add(new TabFilter("up_arrow.png", "High", "Priority", false, "taskmodule"));
        list_filter.add(new TabFilter("subtract.png", "Medium", "Priority", false, "taskmodule"));
        list_filter.add(new TabFilter("arrow_down.png", "Low", "Priority", false, "taskmodule"));
        // Task-type filters use one-letter ids, T, K, E, L and C, with full labels, all for
        // dashboardmodule.
        list_filter.add(new TabFilter("T", "Task", "TaskTypeID", false, "dashboardmodule"));
        list_filter.add(new TabFilter("K", "KRA", "TaskTypeID", false, "dashboardmodule"));
        list_filter.add(new TabFilter("E", "Event", "TaskTypeID", false, "dashboardmodule"));
        list_filter.add(new TabFilter("L", "Lead", "TaskTypeID", false, "dashboardmodule"));
        list_filter.add(new TabFilter("C", "Call", "TaskTypeID", false, "dashboardmodule"));

        // The thirteen date-criteria filters use the same text as both id and label, and are added
        // in this order.
        list_filter.add(new TabFilter("All Day", "All Day", "Date Criteria", false, "dashboardmodule"));
        list_filter.add(new TabFilter("Today", "Today", "Date Criteria", false, "dashboardmodule"));
        list_filter.add(new TabFilter("Tomorrow", "Tomorrow", "Date Criteria", false, "dashboardmodule"));
        list_filter.add(new TabFilter("This Week", "This Week", "Date Criteria", false, "dashboardmodule"));
        list_filter.add(new TabFilter("Next Week", "Next Week", "Date Criteria", false, "dashboardmodule"));
        list_filter.add(new TabFilter("Last Week", "Last Week", "Date Criteria", false, "dashboardmodule"));
        list_filter.add(new TabFilter("This Month", "This Month", "Date Criteria", false, "dashboardmodule"));
        list_filter.add(new TabFilter("Next Month", "Next Month", "Date Criteria", false, "dashboardmodule"));
        list_filter.add(new TabFilter("Last Month", "Last Month", "Date Criteria", false, "dashboardmodule"));
        list_filter.add(new TabFilter("Before a Month", "Before a Month", "Date Criteria", false, "dashboardmodule"));
        list_filter.add(new TabFilter("This Year", "This Year", "Date Criteria", false, "dashboardmodule"));
        list_filter.add(new TabFilter("Next Year", "Next Year", "Date Criteria", false, "dashboardmodule"));
        list_filter.add(new TabFilter("Last Year", "Last Year", "Date Criteria", false, "dashboardmodule"));

        // Only this filter uses the six-argument constructor. Its extra value, date_time_picker,
        // goes with the service module's Date filter.
        list_filter.add(new TabFilter("Date", "Date", "Date", false,
                "servicemodule", "date_time_picker"));
        // All twenty-two filter rows are written in one saveAll call: three priorities, five task
        // types, thirteen date ranges and the service date.
        TabFilter.saveAll(TabFilter.class, list_filter);
    }

    /**
     * Empties the sales-side master tables one by one, using the clause 1=1, which matches every
     * row. onCreate calls it right after Smart.DeleteAllTableData and before any request, so the
     * handlers that refill these tables start from empty. A handler that saves nothing because its
     * check fails leaves its table empty for this sync.
     */
    public void DeleteSalesData() {
        Smart.Delete("1=1", TabVisitTypeMaster.class);
        Smart.Delete("1=1", TabExpenseMaster.class);
        Smart.Delete("1=1", TabStateMaster.class);
        Smart.Delete("1=1", TabCityMaster.class);
        Smart.Delete("1=1", TabVisitObjectiveMaster.class);
        Smart.Delete("1=1", TabCategoryMaster.class);
        Smart.Delete("1=1", TabSubCategoryMaster.class);
        Smart.Delete("1=1", TabTravelModeMaster.class);
        Smart.Delete("1=1", TabPersonDesignationWiseMaster.class);
        // Both halves of the distributor/customer map are cleared, because its handler saves
        // distributors and customers into separate tables.
        Smart.Delete("1=1", TabDistributorMap.class);
        Smart.Delete("1=1", TabCustomerMap.class);
        Smart.Delete("1=1", TabChannelMaster.class);
        // TabTourPlanList is cleared again by its own handler just before it saves.
        Smart.Delete("1=1", TabTourPlanList.class);
        Smart.Delete("1=1", TabVisitTypeObjective.class);
        // Products live in the nested ProductData table. The PRODUCT_URL_CODE handler parses TabProductMaster
        // only as a wrapper and never saves it.
        Smart.Delete("1=1", TabProductMaster.ProductData.class);
        Smart.Delete("1=1", TabUnitofMeasure.class);
        // Product tax details and units of measure are cleared alongside the product data, because
        // the product handler writes all three from the same pages.
        Smart.Delete("1=1", TabProductTaxDetail.class);
        Smart.Delete("1=1", TabWarrantyMaster.class);
        Smart.Delete("1=1", TabDistributorProductMargin.class);
        // Permission rows are cleared here and rebuilt by the GET_USER_RIGHTS_URL_CODE handler before CallAPI runs.
        Smart.Delete("1=1", TabUserPermissionMaster.class);
        Smart.Delete("1=1", TabDispathMode.class);
    }

    /**
     * All type flags and hasFilter are sent as Constants.FALSE. The GET_UPDATE_STATUS_MASTER_URL_CODE handler saves each
     * returned status with its own per-type flags.
     */
    private void GetTaskStatusMaster() {
        WebService.requestAPI++;
        WebService.requestAPIURLCode.add(WebURLCode.GET_UPDATE_STATUS_MASTER_URL_CODE);
        GsonBuilder builder = new GsonBuilder().serializeNulls();
        builder.setPrettyPrinting();
        Gson gson = builder.create();
        // DeviceType=Android is part of the URL path here, as it is in several other endpoints
        // below.
        String GetTaskStatusMaster_URL = WebAPIConstants.MAIN_URL + "IphoneGetMasterStatus_V_1/GetStatusMaster/DeviceType=Android";
        Map<String, String> map = new HashMap<>();
        map.put("personid", UserId);
        map.put("CompanyId", CompanyId);
        map.put("forSubtask", Constants.FALSE);
        map.put("forTask", Constants.FALSE);
        map.put("forEvent", Constants.FALSE);
        map.put("forInquiry", Constants.FALSE);
        map.put("forCall", Constants.FALSE);
        map.put("forIdea", Constants.FALSE);
        map.put("forStep", Constants.FALSE);
        map.put("hasFilter", Constants.FALSE);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, gson.toJson(map));
        try {
            // This method catches every Exception, not only the IOException that most Get methods
            // catch.
            WebService.FetchData(CurrentActivity, GetTaskStatusMaster_URL, body, WebURLCode.GET_UPDATE_STATUS_MASTER_URL_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This is the pattern every Get method follows: count the request and record its code, then
     * send. The code given to FetchData selects the OnResponse case, which must call Progress
     * exactly once. This list comes back as GET_DASHBOARD_LIST_URL_CODE, the response that also seeds InsertSelect.
     */
    private void GetPersonWiseDashboadList() {
        WebService.requestAPI++;
        WebService.requestAPIURLCode.add(WebURLCode.GET_DASHBOARD_LIST_URL_CODE);
        Map<String, String> map = new HashMap<>();
        map.put("personid", UserId);
        // JSONObject(map) gives a compact body. The Gson-built bodies elsewhere differ only in
        // whitespace.
        JSONObject jsonObject = new JSONObject(map);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + "UserwiseDashboardList/GetPersonwiseList/DeviceType=Android", body, WebURLCode.GET_DASHBOARD_LIST_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The response is stored as a preference string by the DOCUMENT_TYPE_SUB_TYPE_LIST_URL_CODE handler.
     */
    private void GetDocumentTypeSubTypeList() {
        WebService.requestAPI++;
        WebService.requestAPIURLCode.add(WebURLCode.DOCUMENT_TYPE_SUB_TYPE_LIST_URL_CODE);
        Map<String, String> map = new HashMap<>();
        map.put("personid", UserId);
        // Both ids are sent. The result is kept as one preference string rather than as table
        // rows.
        map.put("companyid", CompanyId);
        JSONObject jsonObject = new JSONObject(map);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + "DocumentMaster/GetDocumentTypeSubTypeList/DeviceType=Android", body, WebURLCode.DOCUMENT_TYPE_SUB_TYPE_LIST_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The response is parsed from the "VisitTypeDetail" key by the VISIT_TYPE_URL_CODE handler.
     */
    private void GetVisitType() {
        WebService.requestAPI++;
        WebService.requestAPIURLCode.add(WebURLCode.VISIT_TYPE_URL_CODE);
        Map<String, String> map = new HashMap<>();
        // Visit types are requested with company and user id.
        map.put("CompanyId", CompanyId);
        map.put("UserId", UserId);
        JSONObject jsonObject = new JSONObject(map);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + "VisitType", body, WebURLCode.VISIT_TYPE_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * State and city lists are requested with the user id alone. Their handlers save rows only
     * when the response message reads Data Found, ignoring case.
     */
    private void GetStateMaster() {
        WebService.requestAPI++;
        WebService.requestAPIURLCode.add(WebURLCode.STATE_URL_CODE);
        Map<String, String> map = new HashMap<>();
        map.put("UserId", UserId);
        JSONObject jsonObject = new JSONObject(map);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + "State", body, WebURLCode.STATE_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * City rows keep their state id, which ties them to the states saved from the STATE_URL_CODE
     * response.
     */
    private void GetCityMaster() {
        WebService.requestAPI++;
        WebService.requestAPIURLCode.add(WebURLCode.CITY_URL_CODE);
        Map<String, String> map = new HashMap<>();
        map.put("UserId", UserId);
        JSONObject jsonObject = new JSONObject(map);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + "City", body, WebURLCode.CITY_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The GET_DISPATHTYPE_CODE handler stores the freight flag as the text of a boolean.
     */
    private void GetDispatchMode() {
        WebService.requestAPI++;
        WebService.requestAPIURLCode.add(WebURLCode.GET_DISPATHTYPE_CODE);
        Map<String, String> map = new HashMap<>();
        map.put("PersonId", UserId);
        // CompanyId is already a String, so appending an empty string leaves its value unchanged.
        map.put("CompanyId", CompanyId + "");
        JSONObject jsonObject = new JSONObject(map);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + "DispatchType/GetDispatchType", body, WebURLCode.GET_DISPATHTYPE_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Visit objectives are saved as name and id pairs, and only when the message reads Data Found.
     */
    private void GetVisitObjectiveMaster() {
        WebService.requestAPI++;
        WebService.requestAPIURLCode.add(WebURLCode.VISIT_OBJECTIVE_URL_CODE);
        Map<String, String> map = new HashMap<>();
        map.put("CompanyId", CompanyId);
        map.put("UserId", UserId);
        JSONObject jsonObject = new JSONObject(map);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + "VisitObjective", body, WebURLCode.VISIT_OBJECTIVE_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Called first with "1" from CallAPI, then once per further page from the PRODUCT_URL_CODE handler.
     */
    private void GetProduct(String pagenumber) {
        WebService.requestAPI++;
        WebService.requestAPIURLCode.add(WebURLCode.PRODUCT_URL_CODE);
        Map<String, String> map = new HashMap<>();
        // The page number arrives as a string: "1" from CallAPI, then the handler's current page
        // plus one, as text.
        map.put("pagenumber", pagenumber);
        map.put("numberofproductloadperpage", NUMBER_OF_PRODUCT_PER_PAGE);
        map.put("CompanyId", CompanyId);
        // TimeStamp is sent as 0 for every page.
        map.put("TimeStamp", "0");
        map.put("UserId", UserId);
        JSONObject jsonObject = new JSONObject(map);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + "Product", body, WebURLCode.PRODUCT_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Categories and subcategories are separate requests. Subcategory rows keep their category id,
     * which links them back to these categories.
     */
    private void GetCategory() {
        WebService.requestAPI++;
        WebService.requestAPIURLCode.add(WebURLCode.CATEGORY_URL_CODE);
        Map<String, String> map = new HashMap<>();
        map.put("CompanyId", CompanyId);
        map.put("UserId", UserId);
        JSONObject jsonObject = new JSONObject(map);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + "Category", body, WebURLCode.CATEGORY_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void GetSubCategory() {
        WebService.requestAPI++;
        WebService.requestAPIURLCode.add(WebURLCode.SUB_CATEGORY_URL_CODE);
        Map<String, String> map = new HashMap<>();
        map.put("CompanyId", CompanyId);
        map.put("UserId", UserId);
        JSONObject jsonObject = new JSONObject(map);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + "SubCategory", body, WebURLCode.SUB_CATEGORY_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Travel modes are requested with company and user id and saved as name and id pairs.
     */
    private void GetTravelMode() {
        WebService.requestAPI++;
        WebService.requestAPIURLCode.add(WebURLCode.TRAVEL_MODE_URL_CODE);
        Map<String, String> map = new HashMap<>();
        map.put("CompanyId", CompanyId);
        map.put("UserId", UserId);
        JSONObject jsonObject = new JSONObject(map);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + "TravelMode", body, WebURLCode.TRAVEL_MODE_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * May be skipped by role before anything is counted. Paging continues from the DISTRIBUTOR_CUSTOMER_MAP_URL_CODE handler.
     */
    private void GetDistributorCustomerMap(String pagenumber) {
        // This local spm shadows the field of the same name. Both read the same SP_PERSON_ROLE
        // key, which the rights handler writes.
        SharedPrefManager spm = new SharedPrefManager(CurrentActivity);
        // The distributor/customer map is not loaded for the NSM role
        if (spm.GetSPDataString("SP_PERSON_ROLE", "").equals("NSM")) {
            return;
        }
        WebService.requestAPI++;
        WebService.requestAPIURLCode.add(WebURLCode.DISTRIBUTOR_CUSTOMER_MAP_URL_CODE);
        Map<String, String> map = new HashMap<>();
        map.put("pagenumber", pagenumber);
        map.put("numberofcustomerperpage", NUMBER_OF_CUST_PER_PAGE);
        // BeatId, CityId and TimeStamp are sent as 0 on every page.
        map.put("BeatId", "0");
        map.put("CityId", "0");
        map.put("CompanyId", CompanyId);
        map.put("TimeStamp", "0");
        map.put("UserId", UserId);
        JSONObject jsonObject = new JSONObject(map);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + "DistributorCustomerMap1", body, WebURLCode.DISTRIBUTOR_CUSTOMER_MAP_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests pages of NUMBER_OF_PRODUCT_MARGIN_PAGE rows. Further pages are requested from the
     * DISTRIBUTOR_PRODUCT_MARGIN_URL_CODE handler.
     */
    private void GetDistributorProductMargin(String pagenumber) {
        WebService.requestAPI++;
        WebService.requestAPIURLCode.add(WebURLCode.DISTRIBUTOR_PRODUCT_MARGIN_URL_CODE);
        Map<String, String> map = new HashMap<>();
        // The page number comes in as text, "1" from CallAPI and current + 1 from the handler.
        map.put("pagenumber", pagenumber);
        map.put("noofrecords", NUMBER_OF_PRODUCT_MARGIN_PAGE);
        map.put("CompanyId", CompanyId);
        map.put("UserId", UserId);
        JSONObject jsonObject = new JSONObject(map);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + "DistributorProductMargin/DeviceType=Android", body,
                    WebURLCode.DISTRIBUTOR_PRODUCT_MARGIN_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Channels are saved as name and id pairs when the message reads Data Found.
     */
    private void GetChannel() {
        WebService.requestAPI++;
        WebService.requestAPIURLCode.add(WebURLCode.CHANNEL_URL_CODE);
        Map<String, String> map = new HashMap<>();
        map.put("CompanyId", CompanyId);
        map.put("UserId", UserId);
        JSONObject jsonObject = new JSONObject(map);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + "Channel", body, WebURLCode.CHANNEL_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void GetTourPlanList() {
        WebService.requestAPI++;
        WebService.requestAPIURLCode.add(WebURLCode.CHANNEL_URL_CODE);
        // Only the year and month of the device's current date are used.
        Calendar calendar = Calendar.getInstance();
        Map<String, String> map = new HashMap<>();
        map.put("companyid", CompanyId);
        map.put("personid", UserId);
        // Calendar.MONTH counts from 0, hence the +1. The month is not zero-padded, so month index
        // 2 gives a string of the form year-3-01. The day is always 01.
        map.put("month", calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-01");
        JSONObject jsonObject = new JSONObject(map);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            // The response comes back under TOUR_PLAN_LIST_URL_CODE, the case that saves TabTourPlanList.
            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + "iphoneTourPlanList", body, WebURLCode.TOUR_PLAN_LIST_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void GetVisitTypeObjective() {
        WebService.requestAPI++;
        WebService.requestAPIURLCode.add(WebURLCode.VISIT_TYPE_OBJECTIVE_URL_CODE);
        Map<String, String> map = new HashMap<>();
        map.put("UserId", UserId);
        // VisitTypeId is sent empty. The handler stores each objective together with its own
        // VisitTypeid and VisitTypeName.
        map.put("VisitTypeId", "");
        JSONObject jsonObject = new JSONObject(map);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + "VisitTypeObjective", body, WebURLCode.VISIT_TYPE_OBJECTIVE_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The four lead masters all send personid and companyid and differ only in endpoint and code.
     * Their handlers each save the nested data rows when statuscode equals "1".
     */
    private void GetLeadCategory() {
        WebService.requestAPI++;
        WebService.requestAPIURLCode.add(WebURLCode.GET_LEAD_CATEGORY_URL_CODE);
        Map<String, String> map = new HashMap<>();
        map.put("personid", UserId);
        map.put("companyid", CompanyId);
        JSONObject jsonObject = new JSONObject(map);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + "GetLeadCategory", body, WebURLCode.GET_LEAD_CATEGORY_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void GetLeadStage() {
        WebService.requestAPI++;
        WebService.requestAPIURLCode.add(WebURLCode.GET_LEAD_STAGE_URL_CODE);
        Map<String, String> map = new HashMap<>();
        map.put("personid", UserId);
        map.put("companyid", CompanyId);
        JSONObject jsonObject = new JSONObject(map);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + "GetLeadStage", body, WebURLCode.GET_LEAD_STAGE_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void GetLeadTemplate() {
        WebService.requestAPI++;
        WebService.requestAPIURLCode.add(WebURLCode.GET_LEAD_TEMPLATE_URL_CODE);
        Map<String, String> map = new HashMap<>();
        map.put("personid", UserId);
        map.put("companyid", CompanyId);
        JSONObject jsonObject = new JSONObject(map);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + "GetLeadTemplate", body, WebURLCode.GET_LEAD_TEMPLATE_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void GetLeadSource() {
        WebService.requestAPI++;
        WebService.requestAPIURLCode.add(WebURLCode.GET_LEAD_SOURCE_URL_CODE);
        Map<String, String> map = new HashMap<>();
        map.put("personid", UserId);
        map.put("companyid", CompanyId);
        JSONObject jsonObject = new JSONObject(map);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + "GetLeadSource", body, WebURLCode.GET_LEAD_SOURCE_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Departments are saved through the nested DepartmentData table when the message reads Data
     * Found.
     */
    private void GetDepartmentList() {
        WebService.requestAPI++;
        WebService.requestAPIURLCode.add(WebURLCode.DEPARTMENT_LIST_URL_CODE);
        Map<String, String> map = new HashMap<>();
        map.put("UserId", UserId);
        map.put("CompanyId", CompanyId);
        map.put("Type", "C");
        JSONObject jsonObject = new JSONObject(map);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + "DepartmentList", body,
                    WebURLCode.DEPARTMENT_LIST_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The response carries several lists that one handler splits into separate tables: call types,
     * statuses, engineers/dealers, service types, complaint types, departments and warranties.
     */
    private void GetServiceCallMaster() {
        WebService.requestAPI++;
        WebService.requestAPIURLCode.add(WebURLCode.SERVICE_CALL_MASTER_DATA_URL_CODE);
        Map<String, String> map = new HashMap<>();
        map.put("personid", UserId);
        map.put("companyid", CompanyId);
        JSONObject jsonObject = new JSONObject(map);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + "ServiceCallMasterData/ServiceCallData/DeviceType=Android",
                    body, WebURLCode.SERVICE_CALL_MASTER_DATA_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The only request sent from onCreate. Its path comes from WebAPIConstants.GET_USER_RIGHTS_URL
     * instead of a literal. Its handler stores profile, tour-plan, check-in and geofence settings
     * as preferences and rebuilds TabUserPermissionMaster from the returned menu groups.
     */
    private void GetUserRights() {
        WebService.requestAPI++;
        WebService.requestAPIURLCode.add(WebURLCode.GET_USER_RIGHTS_URL_CODE);
        Map<String, String> map = new HashMap<>();
        map.put("personid", UserId);
        map.put("companyid", CompanyId);
        JSONObject jsonObject = new JSONObject(map);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + WebAPIConstants.GET_USER_RIGHTS_URL, body, WebURLCode.GET_USER_RIGHTS_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Order achievements are saved as id and label pairs when statuscode is true and the list is
     * non-empty.
     */
    private void GetOrderAchievementList() {
        WebService.requestAPI++;
        WebService.requestAPIURLCode.add(WebURLCode.ORDER_ACHIEVEMENT_LIST_URL_CODE);
        Map<String, String> map = new HashMap<>();
        map.put("personid", UserId);
        map.put("companyid", CompanyId);
        JSONObject jsonObject = new JSONObject(map);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + "OrderAchievement/GetAcheivementListForMobile/DeviceType=Android", body, WebURLCode.ORDER_ACHIEVEMENT_LIST_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sub-objectives keep their visittypeobjectiveid and an isforsuccess flag, which links them to
     * the rows from GetVisitTypeObjective.
     */
    private void GetSubVisitObjectiveMaster() {
        WebService.requestAPI++;
        WebService.requestAPIURLCode.add(WebURLCode.SUB_VISIT_TYPE_OBJECTIVE_LIST_URL_CODE);
        Map<String, String> map = new HashMap<>();
        map.put("personid", UserId);
        map.put("companyid", CompanyId);
        JSONObject jsonObject = new JSONObject(map);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + "SubVisitTypeObjective/GetSubVisitTypeObjectiveListForMobile/DeviceType=Android", body, WebURLCode.SUB_VISIT_TYPE_OBJECTIVE_LIST_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The response goes to TabPersonReportsTo as id, name and active flag for each person.
     * regionid and stateid are sent empty.
     */
    private void GetPersonReportsTo() {
        WebService.requestAPI++;
        WebService.requestAPIURLCode.add(WebURLCode.GET_PERSON_LIST_WITH_STATE_CITY_URL_CODE);
        Map<String, String> map = new HashMap<>();
        map.put("regionid", "");
        map.put("userid", UserId);
        map.put("companyid", CompanyId);
        map.put("stateid", "");
        map.put("needall", "1");
        map.put("excludeself", "0");
        map.put("isactive", "2");
        JSONObject jsonObject = new JSONObject(map);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + "GetPersonListWithStateCity", body, WebURLCode.GET_PERSON_LIST_WITH_STATE_CITY_URL_CODE);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * link is passed as the extra argument to FetchData, and that overload answers through the
     * four-argument OnResponse. There each field row is saved with ParameterCode as its first
     * value. CallAPI deletes the stored rows for the same class name right before calling this, so
     * the form is replaced rather than added to.
     */
    public void GetFormConfiguration(String ModuleName, String SubModuleName, String link) {
        WebService.requestAPI++;
        WebService.requestAPIURLCode.add(WebURLCode.FORM_CONFIGURATION_URL_CODE);
        Map<String, String> map = new HashMap<>();
        map.put("personid", UserId);
        map.put("modulename", ModuleName);
        map.put("submodulename", SubModuleName);
        // applicationcode is sent as an empty string for every form.
        map.put("applicationcode", "");
        map.put("companyid", CompanyId);
        JSONObject jsonObject = new JSONObject(map);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + "FormConfiguration", body, WebURLCode.FORM_CONFIGURATION_URL_CODE, link);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes are saved to TabBrandMaster as id and name pairs when statuscode equals "1", ignoring
     * case, and the list is non-empty.
     */
    private void GetBrand() {
        WebService.requestAPI++;
        WebService.requestAPIURLCode.add(WebURLCode.GET_CATEGORY_WISE_MAKE_URL_CODE);
        Map<String, String> map = new HashMap<>();
        map.put("categoryid", "0");
        map.put("personid", UserId);
        JSONObject jsonObject = new JSONObject(map);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + "GetCategoryWiseMake", body, WebURLCode.GET_CATEGORY_WISE_MAKE_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void GetJoinWorking() {
        WebService.requestAPI++;
        WebService.requestAPIURLCode.add(WebURLCode.GET_JOIN_VISIT_LIST_URL_CODE);
        String URL = WebAPIConstants.MAIN_URL + "Person/GetJointVisitList/DeviceType=Android";
        GsonBuilder builder = new GsonBuilder().serializeNulls();
        builder.setPrettyPrinting();
        Gson gson = builder.create();
        Map<String, String> map = new HashMap<>();
        map.put("UserID", UserId);
        map.put("CompanyId", CompanyId);
        // The module-name key comes from WebAPIConstants.MODULE_NAME and is set to checkin.
        map.put(WebAPIConstants.MODULE_NAME, "checkin");
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, gson.toJson(map));
        try {
            WebService.FetchData(CurrentActivity, URL, body, WebURLCode.GET_JOIN_VISIT_LIST_URL_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Remarks are saved with their remark type next to id and name.
     */
    private void GetRemarkMasterList() {
        WebService.requestAPI++;
        WebService.requestAPIURLCode.add(WebURLCode.GET_REMARK_MASTER_LIST_URL_CODE);
        String URL = WebAPIConstants.MAIN_URL + "Remark/GetRemarkMasterList/DeviceType=Android";
        GsonBuilder builder = new GsonBuilder().serializeNulls();
        builder.setPrettyPrinting();
        Gson gson = builder.create();
        Map<String, String> map = new HashMap<>();
        map.put("UserID", UserId);
        map.put("CompanyId", CompanyId);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, gson.toJson(map));
        try {
            WebService.FetchData(CurrentActivity, URL, body, WebURLCode.GET_REMARK_MASTER_LIST_URL_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Surgeries are saved as id and name pairs when statuscode is true and the list is non-empty.
     */
    private void GetSurgeryMaster() {
        WebService.requestAPI++;
        WebService.requestAPIURLCode.add(WebURLCode.GET_SURGERY_MASTER_LIST_FOR_CHECKOUT);
        String URL = WebAPIConstants.MAIN_URL + "SurgeryMaster/GetSurgeryMasterListforCheckOut/DeviceType=Android";
        GsonBuilder builder = new GsonBuilder().serializeNulls();
        builder.setPrettyPrinting();
        Gson gson = builder.create();
        Map<String, String> map = new HashMap<>();
        map.put("UserID", UserId);
        map.put("CompanyId", CompanyId);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, gson.toJson(map));
        try {
            WebService.FetchData(CurrentActivity, URL, body, WebURLCode.GET_SURGERY_MASTER_LIST_FOR_CHECKOUT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void GetModuleConfiguration(String ModuleName, String SubModuleName) {
        WebService.requestAPI++;
        WebService.requestAPIURLCode.add(WebURLCode.GET_MODULE_CONFIGURATION_URL_CODE);
        Map<String, String> map = new HashMap<>();
        // User and company ids are read from preferences again instead of the fields. They are the
        // same SP_UserID and SP_CompanyID keys that onCreate reads.
        SharedPrefManager spm = new SharedPrefManager(CurrentActivity);
        map.put("personid", spm.GetSPDataString("SP_UserID", ""));
        map.put("companyid", spm.GetSPDataString("SP_CompanyID", ""));
        map.put("modulename", ModuleName);
        map.put("submodulename", SubModuleName);
        JSONObject jsonObject = new JSONObject(map);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + "ModuleConfiguration/GetModuleConfiguration/DeviceType=Android", body, WebURLCode.GET_MODULE_CONFIGURATION_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles every FetchData response except form configuration. Each case parses its payload,
     * saves rows only when its success marker is set, prints and swallows any exception, then
     * calls Progress after its try block, so a failed or malformed response is still counted. The
     * success markers differ by endpoint: a boolean statuscode, a statuscode string equal to "1",
     * or a message equal to Data Found ignoring case. A code with no case does nothing here.
     */
    @Override
    public void OnResponse(String ApiUrlCode, String requestCode, String data) {
        // Typed holders for the arrays parsed in several cases. They are declared before the
        // switch because all cases share one scope.
        TabVisitTypeMaster[] tabVisitTypeMaster = null;
        TabStateMaster[] t1 = null;
        TabCityMaster[] t2 = null;
        TabVisitObjectiveMaster[] t4 = null;
        TabCategoryMaster[] tcmm = null;
        TabSubCategoryMaster[] wsb = null;
        TabTravelModeMaster[] cv = null;
        TabChannelMaster[] tbprt4 = null;
        TabVisitTypeObjective[] tbprt6 = null;
        switch (ApiUrlCode) {
            case WebURLCode.GET_UPDATE_STATUS_MASTER_URL_CODE:
                try {
                    // Null or empty data skips parsing and goes straight to Progress, the same as
                    // in the other cases that make this check.
                    if (!Smart.isStringNullOrEmpty(data)) {
                        Gson gson = Smart.GetGSON();
                        TaskStatusMasterEntity taskStatusMasterEntity = gson.fromJson(data, TaskStatusMasterEntity.class);
                        // statuscode is a boolean for this endpoint. When it is false, nothing is
                        // saved.
                        if (taskStatusMasterEntity.statuscode) {
                            List<TabTaskStatusMaster> list_tm = new ArrayList<>();
                            for (int i = 0; i < taskStatusMasterEntity.getArr_data().size(); i++) {
                                // Each status keeps its id, its text, its own flags for task,
                                // event, subtask, call, project, idea and KRA, and its colour.
                                list_tm.add(new TabTaskStatusMaster(taskStatusMasterEntity.getArr_data().get(i).getStatusid(),
                                        taskStatusMasterEntity.getArr_data().get(i).getStatus(),
                                        taskStatusMasterEntity.getArr_data().get(i).isFortask(),
                                        taskStatusMasterEntity.getArr_data().get(i).isForevent(),
                                        taskStatusMasterEntity.getArr_data().get(i).isForsubtask(),
                                        taskStatusMasterEntity.getArr_data().get(i).isForcall(),
                                        taskStatusMasterEntity.getArr_data().get(i).isForproject(),
                                        taskStatusMasterEntity.getArr_data().get(i).isForidea(),
                                        taskStatusMasterEntity.getArr_data().get(i).isForkra(),
                                        taskStatusMasterEntity.getArr_data().get(i).getStatuscolor()

                                ));
                            }
                            TabTaskStatusMaster.saveAll(TabTaskStatusMaster.class, list_tm);
                            // The saved rows are read back only to log how many are stored. The
                            // same read-back follows most saves below.
                            List<TabTaskStatusMaster> savedlist = Select.from(TabTaskStatusMaster.class).fetch();
                            LogUtils.printVerbose(TAG, "TabTaskStatusMaster----" + savedlist.size());
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                Progress(WebURLCode.GET_UPDATE_STATUS_MASTER_URL_CODE);
                break;
            // This case has no empty-data check. A null or unparsable body throws inside the try
            // and is still counted by Progress.
            case WebURLCode.DOCUMENT_TYPE_SUB_TYPE_LIST_URL_CODE:
                try {
                    Gson gson = Smart.GetGSON();
                    GetDocumentTypeSubTypeListEntity getDocumentTypeSubTypeListEntity = gson.fromJson(data, GetDocumentTypeSubTypeListEntity.class);
                    if (getDocumentTypeSubTypeListEntity.statuscode) {
                        // The list is serialised back to JSON and kept as a single preference
                        // string instead of table rows.
                        String json = gson.toJson(getDocumentTypeSubTypeListEntity.getArr_data());
                        new SharedPrefManager(CurrentActivity).SetSPDataString("SP_DOCUMENT_TYPE_SUB_TYPE_LIST", json);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                Progress(WebURLCode.DOCUMENT_TYPE_SUB_TYPE_LIST_URL_CODE);
                break;
            case WebURLCode.VISIT_TYPE_URL_CODE:
                try {
                    Gson gson = Smart.GetGSON();
                    JSONObject jsonObject = new JSONObject(data);
                    // The visit types sit under the VisitTypeDetail key, not under data as in most
                    // other cases.
                    String str_data = jsonObject.getString("VisitTypeDetail");
                    if (!Smart.isStringNullOrEmpty(str_data)) {
                        tabVisitTypeMaster = gson.fromJson(str_data, TabVisitTypeMaster[].class);
                        ArrayList<TabVisitTypeMaster> arrTVTM = new ArrayList<>(Arrays.asList(tabVisitTypeMaster));
                        List<TabVisitTypeMaster> vtmList = new ArrayList<>();
                        for (int i = 0; i < arrTVTM.size(); i++) {
                            // Ten visit-type fields are copied, among them icon, visibility,
                            // whether the type shows in the check-in menu, and its type data.
                            vtmList.add(new TabVisitTypeMaster(arrTVTM.get(i).getVisitTypeId(),
                                    arrTVTM.get(i).getVisitTypeName(),
                                    arrTVTM.get(i).getSrno(),
                                    arrTVTM.get(i).getVisitTypeDetailID(),
                                    arrTVTM.get(i).getDetail(),
                                    arrTVTM.get(i).getIcon(),
                                    arrTVTM.get(i).getIssystem(),
                                    arrTVTM.get(i).getIsvisible(),
                                    arrTVTM.get(i).getShowInCheckInMenu(),
                                    arrTVTM.get(i).getTypeData()));
                        }
                        TabVisitTypeMaster.saveAll(TabVisitTypeMaster.class, vtmList);
                        List<TabVisitTypeMaster> tabCityMasters_DB = Select.from(TabVisitTypeMaster.class).fetch();
                        LogUtils.printVerbose(TAG, "TabVisitTypeMaster----" + tabCityMasters_DB.size());
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                Progress(WebURLCode.VISIT_TYPE_URL_CODE);
                break;
            case WebURLCode.STATE_URL_CODE:
                try {
                    if (!Smart.isStringNullOrEmpty(data)) {
                        Gson gson = Smart.GetGSON();
                        JSONObject jsonObject = new JSONObject(data);
                        // "Message".toLowerCase() is simply the key message. The value is compared
                        // ignoring case, so DATA FOUND passes too, and any other message saves
                        // nothing.
                        String SuccessMessage = jsonObject.getString("Message".toLowerCase());
                        if (SuccessMessage.equalsIgnoreCase("Data Found")) {
                            t1 = gson.fromJson(jsonObject.getString("data"), TabStateMaster[].class);
                            ArrayList<TabStateMaster> sm_list = new ArrayList<>(Arrays.asList(t1));
                            List<TabStateMaster> tabStateMasters = new ArrayList<>();
                            for (int i = 0; i < sm_list.size(); i++) {
                                // State rows take short name, name and id, in that order.
                                tabStateMasters.add(new TabStateMaster(sm_list.get(i).getShortName(),
                                        sm_list.get(i).getStatename(),
                                        sm_list.get(i).getStateid()));
                            }
                            TabStateMaster.saveAll(TabStateMaster.class, tabStateMasters);
                            List<TabStateMaster> tabStateMasters_DB = Select.from(TabStateMaster.class).fetch();
                            LogUtils.printVerbose(TAG, "TabStateMaster----" + tabStateMasters_DB.size());
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                Progress(WebURLCode.STATE_URL_CODE);
                break;
            case WebURLCode.CITY_URL_CODE:
                try {
                    if (!Smart.isStringNullOrEmpty(data)) {
                        Gson gson = Smart.GetGSON();
                        JSONObject jsonObject = new JSONObject(data);
                        String SuccessMessage = jsonObject.getString("Message".toLowerCase());
                        if (SuccessMessage.equalsIgnoreCase("Data Found")) {
                            t2 = gson.fromJson(jsonObject.getString("data"), TabCityMaster[].class);
                            ArrayList<TabCityMaster> sm_list = new ArrayList<>(Arrays.asList(t2));
                            List<TabCityMaster> tabCityMasters = new ArrayList<>();
                            for (int i = 0; i < sm_list.size(); i++) {
                                // City rows take state id, name and city id, in that order.
                                tabCityMasters.add(new TabCityMaster(sm_list.get(i).getStateid(),
                                        sm_list.get(i).getCityname(),
                                        sm_list.get(i).getCityid()));
                            }
                            TabCityMaster.saveAll(TabCityMaster.class, tabCityMasters);
                            List<TabCityMaster> tabCityMasters_DB = Select.from(TabCityMaster.class).fetch();
                            LogUtils.printVerbose(TAG, "TabCityMaster----" + tabCityMasters_DB.size());
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                Progress(WebURLCode.CITY_URL_CODE);
                break;
            case WebURLCode.GET_DISPATHTYPE_CODE:
                try {
                    if (!Smart.isStringNullOrEmpty(data)) {
                        Gson gson = Smart.GetGSON();
                        DispatchTypeEntity dispatchTypeEntity = gson.fromJson(data, DispatchTypeEntity.class);
                        if (dispatchTypeEntity.statuscode) {
                            List<TabDispathMode> dispathModeArr = new ArrayList<>();
                            for (int i = 0; i < dispatchTypeEntity.getData().size(); i++) {
                                // The numeric dispatch type id is stored as text through
                                // String.valueOf.
                                dispathModeArr.add(new TabDispathMode(String.valueOf(dispatchTypeEntity.getData().get(i).getDispatchtypeid()),
                                        dispatchTypeEntity.getData().get(i).getDispatchtypename(),
                                        String.valueOf(dispatchTypeEntity.getData().get(i).isFreightapplicable())));
                            }
                            TabDispathMode.saveAll(TabDispathMode.class, dispathModeArr);
                            List<TabDispathMode> dispathModeArr_db = Select.from(TabDispathMode.class).fetch();
                            LogUtils.printVerbose(TAG, "TabDispathMode----" + dispathModeArr_db.size());
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                Progress(WebURLCode.GET_DISPATHTYPE_CODE);
                break;
            case WebURLCode.VISIT_OBJECTIVE_URL_CODE:
                try {
                    if (!Smart.isStringNullOrEmpty(data)) {
                        Gson gson = Smart.GetGSON();
                        JSONObject jsonObject = new JSONObject(data);
                        String SuccessMessage = jsonObject.getString("Message".toLowerCase());
                        if (SuccessMessage.equalsIgnoreCase("Data Found")) {
                            t4 = gson.fromJson(jsonObject.getString("data"), TabVisitObjectiveMaster[].class);
                            ArrayList<TabVisitObjectiveMaster> vom_list = new ArrayList<>(Arrays.asList(t4));
                            List<TabVisitObjectiveMaster> tabVisitObjectiveMasters = new ArrayList<>();
                            for (int i = 0; i < vom_list.size(); i++) {
                                // Objective rows take the objective text first and then its id.
                                tabVisitObjectiveMasters.add(new TabVisitObjectiveMaster(vom_list.get(i).getVisitObjective(),
                                        vom_list.get(i).getVisitObjectiveID()));
                            }
                            TabVisitObjectiveMaster.saveAll(TabVisitObjectiveMaster.class, tabVisitObjectiveMasters);
                            List<TabVisitObjectiveMaster> tabVisitObjectiveMasters_DB = Select.from(TabVisitObjectiveMaster.class).fetch();
                            LogUtils.printVerbose(TAG, "TabVisitObjectiveMaster----" + tabVisitObjectiveMasters_DB.size());
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                Progress(WebURLCode.VISIT_OBJECTIVE_URL_CODE);
                break;

            // The same body is parsed twice: as a JSONObject to read statuscode as a string, and
            // through Gson for the product list and paging fields.
            case WebURLCode.PRODUCT_URL_CODE:
                try {
                    if (!Smart.isStringNullOrEmpty(data)) {
                        JSONObject jsonObject = new JSONObject(data);
                        Gson gson = Smart.GetGSON();
                        TabProductMaster tabProductMaster = gson.fromJson(data, TabProductMaster.class);
                        // Wrapping the single entity in a list means arr_pm.get(0) is that entity
                        // everywhere in this case.
                        ArrayList<TabProductMaster> arr_pm = new ArrayList<>(Arrays.asList(tabProductMaster));
                        // statuscode must equal "1", ignoring case. Any other value skips both
                        // saving and paging, so the product download ends at the first page that
                        // reports failure.
                        if (jsonObject.getString(WebAPIConstants.statuscode).equalsIgnoreCase("1")) {
                            List<TabProductMaster.ProductData> list_pd = new ArrayList<>();
                            List<TabProductTaxDetail> taxDetailList = new ArrayList<>();
                            List<TabUnitofMeasure> unitofMeasureList = new ArrayList<>();
                            List<TabProductUnits> TabProductUnitList = new ArrayList<>();
                            // One pass over the page fills four lists: the products themselves,
                            // plus units of measure, product units and taxes, each keyed by
                            // productid.
                            for (int i = 0; i < arr_pm.get(0).getData().size(); i++) {
                                // Twenty-two product fields are copied, from ids and prices to
                                // group ids and HSN code.
                                list_pd.add(new TabProductMaster.ProductData(arr_pm.get(0).getData().get(i).getProductid(),
                                        arr_pm.get(0).getData().get(i).getProductname(),
                                        arr_pm.get(0).getData().get(i).getCategoryid(),
                                        arr_pm.get(0).getData().get(i).getIsdelete(),
                                        arr_pm.get(0).getData().get(i).getItemmodelname(),
                                        arr_pm.get(0).getData().get(i).getItemmakename(),
                                        arr_pm.get(0).getData().get(i).getSellerprice(),
                                        arr_pm.get(0).getData().get(i).getRetailprice(),
                                        arr_pm.get(0).getData().get(i).getMaximumprice(),
                                        arr_pm.get(0).getData().get(i).getBrandform(),
                                        arr_pm.get(0).getData().get(i).getSubbrandform(),
                                        arr_pm.get(0).getData().get(i).getCompanyproductcode(),
                                        arr_pm.get(0).getData().get(i).getProductimage(),
                                        arr_pm.get(0).getData().get(i).getMakeid(),
                                        arr_pm.get(0).getData().get(i).getModelid(),
                                        arr_pm.get(0).getData().get(i).getSubcategroryid(),
                                        arr_pm.get(0).getData().get(i).getDefaultexpiredunit(),
                                        arr_pm.get(0).getData().get(i).getDefaultexpiredvalue(),
                                        arr_pm.get(0).getData().get(i).getGroupName(),
                                        arr_pm.get(0).getData().get(i).getGroupid(),
                                        arr_pm.get(0).getData().get(i).getSubgroupid(),
                                        arr_pm.get(0).getData().get(i).getHsncode()
                                ));

                                // A null unit-of-measure list adds no units for that product.
                                // Product units and taxes below follow the same rule.
                                if (arr_pm.get(0).getData().get(i).getUnitofmeasure() != null) {
                                    for (int c = 0; c < arr_pm.get(0).getData().get(i).getUnitofmeasure().size(); c++) {
                                        // A blank NooFPieces is stored as "1". A unit that arrives
                                        // without a piece count therefore counts as one piece.
                                        String noOfPiece = TextUtils.isEmpty(arr_pm.get(0).getData().get(i).getUnitofmeasure().get(c).getNooFPieces()) ? "1" : arr_pm.get(0).getData().get(i).getUnitofmeasure().get(c).getNooFPieces();
                                        unitofMeasureList.add(new TabUnitofMeasure(
                                                arr_pm.get(0).getData().get(i).getProductid(),
                                                arr_pm.get(0).getData().get(i).getUnitofmeasure().get(c).getUnitId(),
                                                arr_pm.get(0).getData().get(i).getUnitofmeasure().get(c).getUnitName(),
                                                noOfPiece
                                        ));
                                    }
                                }

                                if (arr_pm.get(0).getData().get(i).getProductunits() != null) {
                                    for (int r = 0; r < arr_pm.get(0).getData().get(i).getProductunits().size(); r++) {
                                        // Each product unit keeps its specification value id,
                                        // specification id and value next to the product id.
                                        TabProductUnitList.add(new TabProductUnits(
                                                arr_pm.get(0).getData().get(i).getProductid(),
                                                arr_pm.get(0).getData().get(i).getProductunits().get(r).getSpecificationvalueid(),
                                                arr_pm.get(0).getData().get(i).getProductunits().get(r).getSpecificationid(),
                                                arr_pm.get(0).getData().get(i).getProductunits().get(r).getValue()
                                        ));
                                    }
                                }

                                if (arr_pm.get(0).getData().get(i).getproductTaxes() != null) {
                                    for (int j = 0; j < arr_pm.get(0).getData().get(i).getproductTaxes().size(); j++) {
                                        // Each tax row also records whether the tax applies within
                                        // the same state.
                                        taxDetailList.add(new TabProductTaxDetail(
                                                arr_pm.get(0).getData().get(i).getProductid(),
                                                arr_pm.get(0).getData().get(i).getproductTaxes().get(j).getTaxid(),
                                                arr_pm.get(0).getData().get(i).getproductTaxes().get(j).getTaxname(),
                                                arr_pm.get(0).getData().get(i).getproductTaxes().get(j).getTaxvalue(),
                                                arr_pm.get(0).getData().get(i).getproductTaxes().get(j).isHassamestate()));
                                    }
                                }
                            }
                            // All four lists are saved after the loop. If an exception is thrown
                            // midway, the catch is reached before any saveAll, and none of that
                            // page's rows are stored.
                            TabProductMaster.ProductData.saveAll(TabProductMaster.ProductData.class, list_pd);
                            TabUnitofMeasure.saveAll(TabUnitofMeasure.class, unitofMeasureList);
                            TabProductUnits.saveAll(TabProductUnits.class, TabProductUnitList);
                            TabProductTaxDetail.saveAll(TabProductTaxDetail.class, taxDetailList);
                            List<TabProductMaster.ProductData> tabFilters_db = Select.from(TabProductMaster.ProductData.class).fetch();
                            LogUtils.printVerbose(TAG, "TabProductMaster.ProductData----" + tabFilters_db.size());

                            // The next page is requested from a runnable queued before
                            // Progress(PRODUCT_URL_CODE). requestAPIURLCode therefore grows before this
                            // page's response is counted, and the sync cannot finish between
                            // pages. Pages go current + 1 until current equals last. With current
                            // 1 and last 3, pages 1, 2 and 3 are fetched and then paging stops.
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    int currentpageNumber = arr_pm.get(0).getCurrent();
                                    currentpageNumber = currentpageNumber + 1;
                                    // The stop test uses the raw current page, not the incremented
                                    // value: current 3 with last 3 requests nothing more.
                                    if (arr_pm.get(0).getCurrent() != arr_pm.get(0).getLast()) {
                                        GetProduct("" + currentpageNumber);
                                    }
                                }
                            });
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                Progress(WebURLCode.PRODUCT_URL_CODE);
                break;
            case WebURLCode.CATEGORY_URL_CODE:
                try {
                    if (!Smart.isStringNullOrEmpty(data)) {
                        JSONObject jsonObject = new JSONObject(data);
                        Gson gson = Smart.GetGSON();
                        String SuccessMessage = jsonObject.getString("Message".toLowerCase());
                        if (SuccessMessage.equalsIgnoreCase("Data Found")) {
                            tcmm = gson.fromJson(jsonObject.getString("data"), TabCategoryMaster[].class);
                            ArrayList<TabCategoryMaster> arrTCM = new ArrayList<>(Arrays.asList(tcmm));
                            List<TabCategoryMaster> tcmList = new ArrayList<>();
                            for (int i = 0; i < arrTCM.size(); i++) {
                                tcmList.add(new TabCategoryMaster(arrTCM.get(i).getCategoryid(),
                                        arrTCM.get(i).getCategoryname()));
                            }
                            TabCategoryMaster.saveAll(TabCategoryMaster.class, tcmList);
                            List<TabCategoryMaster> tabStateMasters_DB = Select.from(TabCategoryMaster.class).fetch();
                            LogUtils.printVerbose(TAG, "TabCategoryMaster----" + tabStateMasters_DB.size());

                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                Progress(WebURLCode.CATEGORY_URL_CODE);
                break;
            case WebURLCode.SUB_CATEGORY_URL_CODE:
                try {
                    if (!Smart.isStringNullOrEmpty(data)) {
                        JSONObject jsonObject = new JSONObject(data);
                        Gson gson = Smart.GetGSON();
                        String SuccessMessage = jsonObject.getString("Message".toLowerCase());
                        if (SuccessMessage.equalsIgnoreCase("Data Found")) {
                            wsb = gson.fromJson(jsonObject.getString("data"), TabSubCategoryMaster[].class);
                            ArrayList<TabSubCategoryMaster> arrWSB = new ArrayList<>(Arrays.asList(wsb));
                            List<TabSubCategoryMaster> wsbList = new ArrayList<>();
                            for (int i = 0; i < arrWSB.size(); i++) {
                                wsbList.add(new TabSubCategoryMaster(arrWSB.get(i).getSubcategoryid(),
                                        arrWSB.get(i).getSubcategoryname(),
                                        arrWSB.get(i).getCategoryid()));
                            }
                            TabSubCategoryMaster.saveAll(TabSubCategoryMaster.class, wsbList);
                            List<TabSubCategoryMaster> TabSubCategoryMasterDB = Select.from(TabSubCategoryMaster.class).fetch();
                            LogUtils.printVerbose(TAG, "TabSubCategoryMaster----" + TabSubCategoryMasterDB.size());
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                Progress(WebURLCode.SUB_CATEGORY_URL_CODE);
                break;

            case WebURLCode.TRAVEL_MODE_URL_CODE:
                try {
                    if (!Smart.isStringNullOrEmpty(data)) {
                        Gson gson = Smart.GetGSON();
                        JSONObject jsonObject = new JSONObject(data);
                        String SuccessMessage = jsonObject.getString("Message".toLowerCase());
                        if (SuccessMessage.equalsIgnoreCase("Data Found")) {
                            cv = gson.fromJson(jsonObject.getString("data"), TabTravelModeMaster[].class);
                            ArrayList<TabTravelModeMaster> cvList = new ArrayList<>(Arrays.asList(cv));
                            List<TabTravelModeMaster> cvListArray = new ArrayList<>();
                            for (int i = 0; i < cvList.size(); i++) {
                                cvListArray.add(new TabTravelModeMaster(cvList.get(i).getTravelModeName(),
                                        cvList.get(i).getTravelModeID()));
                            }
                            TabTravelModeMaster.saveAll(TabTravelModeMaster.class, cvListArray);
                            List<TabTravelModeMaster> tabTravelModeMasterDB = Select.from(TabTravelModeMaster.class).fetch();
                            LogUtils.printVerbose(TAG, "TabTravelModeMaster----" + tabTravelModeMasterDB.size());
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                Progress(WebURLCode.TRAVEL_MODE_URL_CODE);
                break;

            case WebURLCode.DISTRIBUTOR_PRODUCT_MARGIN_URL_CODE:
                try {
                    if (!Smart.isStringNullOrEmpty(data)) {
                        Gson gson = Smart.GetGSON();
                        DistributorProductMarginEntity distributorProductMarginEntity = gson.fromJson(data, DistributorProductMarginEntity.class);
                        // statuscode is compared as a string with equals, so only exactly "1"
                        // passes.
                        if (distributorProductMarginEntity.getStatuscode().equals("1")) {
                            ArrayList<DistributorProductMarginEntity> arr_distributor_margin = new ArrayList<>(Arrays.asList(distributorProductMarginEntity));
                            // An empty page saves nothing, but the paging runnable below is still
                            // queued.
                            if (arr_distributor_margin.get(0).arr_data.size() > 0) {
                                List<TabDistributorProductMargin> list_tdpm = new ArrayList<>();
                                for (int i = 0; i < arr_distributor_margin.get(0).arr_data.size(); i++) {
                                    // Each row links a distributor to a product, with the rate for
                                    // that pair.
                                    list_tdpm.add(new TabDistributorProductMargin(arr_distributor_margin.get(0).arr_data.get(i).distributorid,
                                            arr_distributor_margin.get(0).arr_data.get(i).productid, arr_distributor_margin.get(0).arr_data.get(i).rate
                                    ));
                                }
                                TabDistributorProductMargin.saveAll(TabDistributorProductMargin.class, list_tdpm);
                                List<TabDistributorProductMargin> tcmListDB = Select.from(TabDistributorProductMargin.class).fetch();
                                LogUtils.printVerbose(TAG, "TabDistributorProductMargin----" + tcmListDB.size());
                            }
                            // Queued before Progress below, as in the product case. Paging stops
                            // when current equals last or when last is 0: current 2 with last 5
                            // requests page 3, and current 1 with last 0 requests nothing.
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    int currentpageNumber = arr_distributor_margin.get(0).getCurrent();
                                    currentpageNumber = currentpageNumber + 1;
                                    if (arr_distributor_margin.get(0).getCurrent() != arr_distributor_margin.get(0).getLast() && arr_distributor_margin.get(0).getLast() != 0) {
                                        GetDistributorProductMargin("" + currentpageNumber);
                                    }
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Progress(WebURLCode.DISTRIBUTOR_PRODUCT_MARGIN_URL_CODE);
                break;
            case WebURLCode.DISTRIBUTOR_CUSTOMER_MAP_URL_CODE:
                try {
                    if (!Smart.isStringNullOrEmpty(data)) {
                        Gson gson = Smart.GetGSON();
                        // The one entity holds both a distributor list and a customer list. Each
                        // list is saved only when it is present.
                        TabDistributorCustomerMap tabDCM = gson.fromJson(data, TabDistributorCustomerMap.class);
                        ArrayList<TabDistributorCustomerMap> arr_dcm = new ArrayList<>(Arrays.asList(tabDCM));
                        // statuscode is matched to "1" ignoring case. Any other value skips saving
                        // and further pages.
                        if (arr_dcm.get(0).getStatuscode().equalsIgnoreCase("1")) {
                            if (arr_dcm.get(0).Distributor != null) {
                                List<TabDistributorMap> list_tdm = new ArrayList<>();
                                for (int i = 0; i < arr_dcm.get(0).Distributor.size(); i++) {
                                    // Thirteen distributor fields are copied, from its row number
                                    // to the person it belongs to.
                                    list_tdm.add(new TabDistributorMap(arr_dcm.get(0).Distributor.get(i).getRowNum(),
                                            arr_dcm.get(0).Distributor.get(i).getDistributorID(),
                                            arr_dcm.get(0).Distributor.get(i).getDistributorName(),
                                            arr_dcm.get(0).Distributor.get(i).getChannel(),
                                            arr_dcm.get(0).Distributor.get(i).getDistributorTypeID(),
                                            arr_dcm.get(0).Distributor.get(i).getOwnerContactNo(),
                                            arr_dcm.get(0).Distributor.get(i).getOwnerEmailID(),
                                            arr_dcm.get(0).Distributor.get(i).getAddressline1(),
                                            arr_dcm.get(0).Distributor.get(i).getIsApproved(),
                                            arr_dcm.get(0).Distributor.get(i).getChannelName(),
                                            arr_dcm.get(0).Distributor.get(i).getDistributorType(),
                                            arr_dcm.get(0).Distributor.get(i).getPersonName(),
                                            arr_dcm.get(0).Distributor.get(i).getPersonid()));
                                }
                                TabDistributorMap.saveAll(TabDistributorMap.class, list_tdm);
                                List<TabDistributorMap> tabDistributorMapDb = Select.from(TabDistributorMap.class).fetch();
                                LogUtils.printVerbose(TAG, "TabDistributorCustomerMap.TabDistributorMap----" + tabDistributorMapDb.size());
                            }
                            if (arr_dcm.get(0).Customer != null) {
                                List<TabCustomerMap> list_tcm = new ArrayList<>();
                                for (int i = 0; i < arr_dcm.get(0).Customer.size(); i++) {
                                    // Customer rows link a customer to its distributor through
                                    // distributorid and DistributorCustomerID.
                                    list_tcm.add(new TabCustomerMap(arr_dcm.get(0).Customer.get(i).getCustomerName(),
                                            arr_dcm.get(0).Customer.get(i).getCustomerID(),
                                            arr_dcm.get(0).Customer.get(i).getDistributorid(),
                                            arr_dcm.get(0).Customer.get(i).getDistributorCustomerID()));
                                }
                                TabCustomerMap.saveAll(TabCustomerMap.class, list_tcm);
                                List<TabCustomerMap> list_db = Select.from(TabCustomerMap.class).fetch();
                                LogUtils.printVerbose(TAG, "TabDistributorCustomerMap.TabCustomerMap----" + list_db.size());
                            }

                            // Each further page re-enters GetDistributorCustomerMap, which repeats
                            // the NSM role check and counts the page as a new request. The page
                            // runnable is queued ahead of Progress(DISTRIBUTOR_CUSTOMER_MAP_URL_CODE), so the counts never
                            // meet mid-paging.
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    int currentpageNumber = arr_dcm.get(0).getCurrent();
                                    currentpageNumber = currentpageNumber + 1;
                                    // Current 1 with last 4 requests page 2. Current 4 with last 4
                                    // requests nothing.
                                    if (arr_dcm.get(0).getCurrent() != arr_dcm.get(0).getLast()) {
                                        GetDistributorCustomerMap("" + currentpageNumber);
                                    }
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Progress(WebURLCode.DISTRIBUTOR_CUSTOMER_MAP_URL_CODE);
                break;
            case WebURLCode.CHANNEL_URL_CODE:
                try {
                    if (!Smart.isStringNullOrEmpty(data)) {
                        Gson gson = Smart.GetGSON();
                        JSONObject jsonObject = new JSONObject(data);
                        String SuccessMessage = jsonObject.getString("Message".toLowerCase());
                        if (SuccessMessage.equalsIgnoreCase("Data Found")) {
                            tbprt4 = gson.fromJson(jsonObject.getString("data"), TabChannelMaster[].class);
                            ArrayList<TabChannelMaster> cvListDM = new ArrayList<>(Arrays.asList(tbprt4));
                            List<TabChannelMaster> list = new ArrayList<>();
                            for (int i = 0; i < cvListDM.size(); i++) {
                                // Channel rows take name first, then id.
                                list.add(new TabChannelMaster(cvListDM.get(i).ChannelName,
                                        cvListDM.get(i).ChannelID));
                            }
                            TabChannelMaster.saveAll(TabChannelMaster.class, list);
                            List<TabChannelMaster> tabChannelMasterDB = Select.from(TabChannelMaster.class).fetch();
                            LogUtils.printVerbose(TAG, "TabChannelMaster----" + tabChannelMasterDB.size());
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                Progress(WebURLCode.CHANNEL_URL_CODE);
                break;

            case WebURLCode.TOUR_PLAN_LIST_URL_CODE:
                try {
                    if (!Smart.isStringNullOrEmpty(data)) {
                        Gson gson = Smart.GetGSON();
                        TourPlanListEntity tplEntity = gson.fromJson(data, TourPlanListEntity.class);
                        ArrayList<TourPlanListEntity> arr_tpl = new ArrayList<>(Arrays.asList(tplEntity));
                        // statuscode is a boolean here. When it is false, nothing is deleted or
                        // saved.
                        if (arr_tpl.get(0).statuscode) {
                            // Rows are deleted right before the new rows are saved, so the table
                            // ends up holding only this response's plans.
                            Smart.Delete("1=1", TabTourPlanList.class);
                            List<TabTourPlanList> listTPL = new ArrayList<>();
                            // A plain Gson turns each nested list into JSON text for a single
                            // column. States, areas, cities, joint-visit partners, objectives,
                            // leave types and planners are all kept as strings.
                            Gson gson1 = new GsonBuilder().create();
                            for (int i = 0; i < arr_tpl.get(0).arr_data.size(); ++i) {
                                // Rows are numbered from 1 with i + 1. tourplanid and onleave are
                                // converted to text.
                                listTPL.add(new TabTourPlanList(i + 1, String.valueOf(arr_tpl.get(0).arr_data.get(i).tourplanid),
                                        arr_tpl.get(0).arr_data.get(i).visitdate1, gson1.toJson(arr_tpl.get(0).arr_data.get(i).arr_state)
                                        , arr_tpl.get(0).arr_data.get(i).dayname, gson1.toJson(arr_tpl.get(0).arr_data.get(i).arr_area),
                                        gson1.toJson(arr_tpl.get(0).arr_data.get(i).arr_area), gson1.toJson(arr_tpl.get(0).arr_data.get(i).arr_city),
                                        gson1.toJson(arr_tpl.get(0).arr_data.get(i).arr_city), gson1.toJson(arr_tpl.get(0).arr_data.get(i).arr_joinvisitwith),
                                        gson1.toJson(arr_tpl.get(0).arr_data.get(i).arr_joinvisitwith), gson1.toJson(arr_tpl.get(0).arr_data.get(i).arr_visitobjective),
                                        gson1.toJson(arr_tpl.get(0).arr_data.get(i).arr_visitobjective), String.valueOf(arr_tpl.get(0).arr_data.get(i).onleave),
                                        arr_tpl.get(0).arr_data.get(i).leavecode, gson1.toJson(arr_tpl.get(0).arr_data.get(i).arr_leavetype), gson1.toJson(arr_tpl.get(0).arr_data.get(i).arr_tourplanner),
                                        arr_tpl.get(0).arr_data.get(i).approvalstatus, arr_tpl.get(0).arr_data.get(i).comment
                                ));
                            }
                            TabTourPlanList.saveAll(TabTourPlanList.class, listTPL);
                            List<TabTourPlanList> tabTourPlanLists_DB = Select.from(TabTourPlanList.class).fetch();
                            LogUtils.printVerbose(TAG, "TabTourPlanList----" + tabTourPlanLists_DB.size());

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Progress(WebURLCode.TOUR_PLAN_LIST_URL_CODE);
                break;
            case WebURLCode.VISIT_TYPE_OBJECTIVE_URL_CODE:
                try {
                    if (!Smart.isStringNullOrEmpty(data)) {
                        Gson gson = Smart.GetGSON();
                        JSONObject jsonObject = new JSONObject(data);
                        String SuccessMessage = jsonObject.getString("Message".toLowerCase());
                        if (SuccessMessage.equalsIgnoreCase("Data Found")) {
                            // "Data".toLowerCase() reads the key data.
                            tbprt6 = gson.fromJson(jsonObject.getString("Data".toLowerCase()), TabVisitTypeObjective[].class);
                            ArrayList<TabVisitTypeObjective> cvListCTL = new ArrayList<>(Arrays.asList(tbprt6));
                            List<TabVisitTypeObjective> cvListCT = new ArrayList<>();
                            for (int i = 0; i < cvListCTL.size(); i++) {
                                // Each objective keeps its visit type id and name and the
                                // EnableSurgerySelection flag.
                                cvListCT.add(new TabVisitTypeObjective(cvListCTL.get(i).visitTypeObjectiveName,
                                        cvListCTL.get(i).visitTypeObjectiveID,
                                        cvListCTL.get(i).VisitTypeid,
                                        cvListCTL.get(i).VisitTypeName,
                                        cvListCTL.get(i).EnableSurgerySelection));
                            }
                            TabVisitTypeObjective.saveAll(TabVisitTypeObjective.class, cvListCT);
                            List<TabVisitTypeObjective> cvListCTLDB = Select.from(TabVisitTypeObjective.class).fetch();
                            LogUtils.printVerbose(TAG, "TabVisitTypeObjective----" + cvListCTLDB.size());
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                Progress(WebURLCode.VISIT_TYPE_OBJECTIVE_URL_CODE);
                break;

            case WebURLCode.GET_LEAD_CATEGORY_URL_CODE:
                try {
                    if (!Smart.isStringNullOrEmpty(data)) {
                        Gson gson = Smart.GetGSON();
                        TabLeadCategoryMaster tabLeadCategoryMaster = gson.fromJson(data, TabLeadCategoryMaster.class);
                        // statuscode is compared with equals, so only exactly "1" saves the
                        // categories.
                        if (tabLeadCategoryMaster.getStatuscode().equals("1")) {
                            ArrayList<TabLeadCategoryMaster> arr_data = new ArrayList<>(Arrays.asList(tabLeadCategoryMaster));
                            List<TabLeadCategoryMaster.LeadCategoryData> list = new ArrayList<>();
                            for (int i = 0; i < arr_data.get(0).getData().size(); i++) {
                                list.add(new TabLeadCategoryMaster.LeadCategoryData(arr_data.get(0).getData().get(i).categoryid,
                                        arr_data.get(0).getData().get(i).categoryname));
                            }
                            TabLeadCategoryMaster.LeadCategoryData.saveAll(TabLeadCategoryMaster.LeadCategoryData.class, list);
                            List<TabLeadCategoryMaster.LeadCategoryData> list_db = Select.from(TabLeadCategoryMaster.LeadCategoryData.class).fetch();
                            LogUtils.printVerbose(TAG, "TabLeadCategoryMaster.LeadCategoryData----" + list_db.size());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Progress(WebURLCode.GET_LEAD_CATEGORY_URL_CODE);
                break;
            case WebURLCode.GET_LEAD_STAGE_URL_CODE:
                try {
                    if (!Smart.isStringNullOrEmpty(data)) {
                        Gson gson = Smart.GetGSON();
                        LeadStageEntity tabLeadCategoryMaster = gson.fromJson(data, LeadStageEntity.class);
                        if (tabLeadCategoryMaster.getStatuscode().equals("1")) {
                            ArrayList<LeadStageEntity> arr_data = new ArrayList<>(Arrays.asList(tabLeadCategoryMaster));
                            List<LeadStageData> list = new ArrayList<>();
                            for (int i = 0; i < arr_data.get(0).getData().size(); i++) {
                                // Stages are saved as id and name pairs in LeadStageData.
                                list.add(new LeadStageData(arr_data.get(0).getData().get(i).stageid,
                                        arr_data.get(0).getData().get(i).stagename));
                            }
                            LeadStageData.saveAll(LeadStageData.class, list);
                            List<LeadStageData> list_db = Select.from(LeadStageData.class).fetch();
                            LogUtils.printVerbose(TAG, "LeadStageData----" + list_db.size());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Progress(WebURLCode.GET_LEAD_STAGE_URL_CODE);
                break;
            case WebURLCode.GET_LEAD_TEMPLATE_URL_CODE:
                try {
                    if (!Smart.isStringNullOrEmpty(data)) {
                        Gson gson = Smart.GetGSON();
                        TabLeadTemplateMaster tabLeadCategoryMaster = gson.fromJson(data, TabLeadTemplateMaster.class);
                        if (tabLeadCategoryMaster.getStatuscode().equals("1")) {
                            ArrayList<TabLeadTemplateMaster> arr_data = new ArrayList<>(Arrays.asList(tabLeadCategoryMaster));
                            List<TabLeadTemplateMaster.LeadTemplateData> list = new ArrayList<>();
                            for (int i = 0; i < arr_data.get(0).getData().size(); i++) {
                                // Templates are saved as id and name pairs in the nested template
                                // table.
                                list.add(new TabLeadTemplateMaster.LeadTemplateData(arr_data.get(0).getData().get(i).templateid,
                                        arr_data.get(0).getData().get(i).templatename));
                            }
                            TabLeadTemplateMaster.LeadTemplateData.saveAll(TabLeadTemplateMaster.LeadTemplateData.class, list);
                            List<TabLeadTemplateMaster.LeadTemplateData> list_db = Select.from(TabLeadTemplateMaster.LeadTemplateData.class).fetch();
                            LogUtils.printVerbose(TAG, "TabLeadTemplateMaster.LeadTemplateData----" + list_db.size());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Progress(WebURLCode.GET_LEAD_TEMPLATE_URL_CODE);
                break;
            case WebURLCode.GET_LEAD_SOURCE_URL_CODE:
                try {
                    if (!Smart.isStringNullOrEmpty(data)) {
                        Gson gson = Smart.GetGSON();
                        TabLeadSourceMaster tabLeadCategoryMaster = gson.fromJson(data, TabLeadSourceMaster.class);
                        if (tabLeadCategoryMaster.getStatuscode().equals("1")) {
                            ArrayList<TabLeadSourceMaster> arr_data = new ArrayList<>(Arrays.asList(tabLeadCategoryMaster));
                            List<TabLeadSourceMaster.LeadSourceData> list = new ArrayList<>();
                            for (int i = 0; i < arr_data.get(0).getData().size(); i++) {
                                // Lead sources also keep isreference next to id and name.
                                list.add(new TabLeadSourceMaster.LeadSourceData(arr_data.get(0).getData().get(i).sourceid,
                                        arr_data.get(0).getData().get(i).sourcename,
                                        arr_data.get(0).getData().get(i).isreference));
                            }
                            TabLeadSourceMaster.LeadSourceData.saveAll(TabLeadSourceMaster.LeadSourceData.class, list);
                            List<TabLeadSourceMaster.LeadSourceData> list_db = Select.from(TabLeadSourceMaster.LeadSourceData.class).fetch();
                            LogUtils.printVerbose(TAG, "TabLeadTemplateMaster.LeadTemplateData----" + list_db.size());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Progress(WebURLCode.GET_LEAD_SOURCE_URL_CODE);
                break;
            case WebURLCode.SERVICE_CALL_MASTER_DATA_URL_CODE:
                try {
                    if (!Smart.isStringNullOrEmpty(data)) {
                        // Parsing happens before the runnable is queued. If parsing throws, the
                        // catch prints the error, no runnable is queued, and nothing from this
                        // response is saved.
                        ServiceCallMasterDataEntity serviceCallMasterDataEntity = Smart.GetGSON().fromJson(data, ServiceCallMasterDataEntity.class);
                        // Saving happens on the UI thread, in a runnable queued before
                        // Progress(SERVICE_CALL_MASTER_DATA_URL_CODE).
                        CurrentActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // statuscode and the presence of data are checked inside the
                                // runnable, not before it is queued.
                                if (serviceCallMasterDataEntity.statuscode) {
                                    if (serviceCallMasterDataEntity.data != null) {
                                        // Each of the six lists is saved only when it is
                                        // non-empty. Each is also mirrored into TabFilter rows for
                                        // servicemodule under its own filter name, keyed by the
                                        // item's id as text.
                                        if (serviceCallMasterDataEntity.data.arr_call_type.size() > 0) {
                                            List<TabCallTypeMaster> list_tctm = new ArrayList<>();
                                            List<TabFilter> list_filter = new ArrayList<>();
                                            for (int i = 0; i < serviceCallMasterDataEntity.data.arr_call_type.size(); i++) {
                                                // Numeric call-type ids are stored as text.
                                                list_tctm.add(new TabCallTypeMaster(serviceCallMasterDataEntity.data.arr_call_type.get(i).calltype,
                                                        String.valueOf(serviceCallMasterDataEntity.data.arr_call_type.get(i).calltypeid)
                                                ));
                                                list_filter.add(new TabFilter(String.valueOf(serviceCallMasterDataEntity.data.arr_call_type.get(i).calltypeid),
                                                        serviceCallMasterDataEntity.data.arr_call_type.get(i).calltype, "CallType",
                                                        false, "servicemodule"));
                                            }
                                            TabCallTypeMaster.saveAll(TabCallTypeMaster.class, list_tctm);
                                            TabFilter.saveAll(TabFilter.class, list_filter);
                                            List<TabCallTypeMaster> list = Select.from(TabCallTypeMaster.class).fetch();
                                            LogUtils.printVerbose(TAG, "TabCallTypeMaster----" + list.size());
                                        }

                                        if (serviceCallMasterDataEntity.data.arr_call_status.size() > 0) {
                                            List<TabCallStatusMaster> list_tcsm = new ArrayList<>();
                                            List<TabFilter> list_filter = new ArrayList<>();
                                            for (int i = 0; i < serviceCallMasterDataEntity.data.arr_call_status.size(); i++) {
                                                list_tcsm.add(new TabCallStatusMaster(serviceCallMasterDataEntity.data.arr_call_status.get(i).status,
                                                        String.valueOf(serviceCallMasterDataEntity.data.arr_call_status.get(i).statusid)
                                                ));
                                                list_filter.add(new TabFilter(String.valueOf(serviceCallMasterDataEntity.data.arr_call_status.get(i).statusid),
                                                        serviceCallMasterDataEntity.data.arr_call_status.get(i).status, "Call Status",
                                                        false, "servicemodule"));
                                            }
                                            TabCallStatusMaster.saveAll(TabCallStatusMaster.class, list_tcsm);
                                            TabFilter.saveAll(TabFilter.class, list_filter);
                                            List<TabCallStatusMaster> list = Select.from(TabCallStatusMaster.class).fetch();
                                            LogUtils.printVerbose(TAG, "TabCallStatusMaster----" + list.size());
                                        }
                                        if (serviceCallMasterDataEntity.data.arr_engineer_dealer.size() > 0) {
                                            List<TabEngineerDealerMaster> list_tedm = new ArrayList<>();
                                            List<TabFilter> list_filter = new ArrayList<>();
                                            for (int i = 0; i < serviceCallMasterDataEntity.data.arr_engineer_dealer.size(); i++) {
                                                // Engineer rows also keep a code and a branch id.
                                                // InsertSelect adds a placeholder to the same table
                                                // with code ED.
                                                list_tedm.add(new TabEngineerDealerMaster(String.valueOf(serviceCallMasterDataEntity.data.arr_engineer_dealer.get(i).engineerid),
                                                        serviceCallMasterDataEntity.data.arr_engineer_dealer.get(i).engineername,
                                                        serviceCallMasterDataEntity.data.arr_engineer_dealer.get(i).code, serviceCallMasterDataEntity.data.arr_engineer_dealer.get(i).branchid));
                                                list_filter.add(new TabFilter(String.valueOf(serviceCallMasterDataEntity.data.arr_engineer_dealer.get(i).engineerid),
                                                        serviceCallMasterDataEntity.data.arr_engineer_dealer.get(i).engineername, "Engineer/Dealer",
                                                        false, "servicemodule"));
                                            }
                                            TabEngineerDealerMaster.saveAll(TabEngineerDealerMaster.class, list_tedm);
                                            TabFilter.saveAll(TabFilter.class, list_filter);
                                            List<TabEngineerDealerMaster> list = Select.from(TabEngineerDealerMaster.class).fetch();
                                            LogUtils.printVerbose(TAG, "TabEngineerDealerMaster----" + list.size());
                                        }

                                        if (serviceCallMasterDataEntity.data.arr_service_type.size() > 0) {
                                            List<TabServiceTypeMaster> list_tstm = new ArrayList<>();
                                            List<TabFilter> list_filter = new ArrayList<>();
                                            for (int i = 0; i < serviceCallMasterDataEntity.data.arr_service_type.size(); i++) {
                                                list_tstm.add(new TabServiceTypeMaster(String.valueOf(serviceCallMasterDataEntity.data.arr_service_type.get(i).serviceid),
                                                        serviceCallMasterDataEntity.data.arr_service_type.get(i).servicetype));
                                                list_filter.add(new TabFilter(String.valueOf(serviceCallMasterDataEntity.data.arr_service_type.get(i).serviceid),
                                                        serviceCallMasterDataEntity.data.arr_service_type.get(i).servicetype, "Service Type",
                                                        false, "servicemodule"));
                                            }
                                            TabServiceTypeMaster.saveAll(TabServiceTypeMaster.class, list_tstm);
                                            TabFilter.saveAll(TabFilter.class, list_filter);
                                            List<TabServiceTypeMaster> list = Select.from(TabServiceTypeMaster.class).fetch();
                                            LogUtils.printVerbose(TAG, "TabServiceTypeMaster----" + list.size());
                                        }

                                        if (serviceCallMasterDataEntity.data.arr_complain_type.size() > 0) {
                                            List<TabComplainTypeMaster> list_tctm = new ArrayList<>();
                                            List<TabFilter> list_filter = new ArrayList<>();
                                            for (int i = 0; i < serviceCallMasterDataEntity.data.arr_complain_type.size(); i++) {
                                                list_tctm.add(new TabComplainTypeMaster(String.valueOf(serviceCallMasterDataEntity.data.arr_complain_type.get(i).complaintypeid),
                                                        serviceCallMasterDataEntity.data.arr_complain_type.get(i).complaintype));
                                                list_filter.add(new TabFilter(String.valueOf(serviceCallMasterDataEntity.data.arr_complain_type.get(i).complaintypeid),
                                                        serviceCallMasterDataEntity.data.arr_complain_type.get(i).complaintype, "Complain Type",
                                                        false, "servicemodule"));
                                            }
                                            TabComplainTypeMaster.saveAll(TabComplainTypeMaster.class, list_tctm);
                                            TabFilter.saveAll(TabFilter.class, list_filter);
                                            List<TabComplainTypeMaster> list = Select.from(TabComplainTypeMaster.class).fetch();
                                            LogUtils.printVerbose(TAG, "TabComplainTypeMaster----" + list.size());
                                        }

                                        if (serviceCallMasterDataEntity.data.arr_service_department.size() > 0) {
                                            List<TabServiceDepartmentMaster> list_tsdm = new ArrayList<>();
                                            List<TabFilter> list_filter = new ArrayList<>();
                                            for (int i = 0; i < serviceCallMasterDataEntity.data.arr_service_department.size(); i++) {
                                                // Service departments also keep an isdefault flag.
                                                list_tsdm.add(new TabServiceDepartmentMaster(serviceCallMasterDataEntity.data.arr_service_department.get(i).servicedepartment,
                                                        serviceCallMasterDataEntity.data.arr_service_department.get(i).servicedepartmentid,
                                                        serviceCallMasterDataEntity.data.arr_service_department.get(i).isdefault));
                                                list_filter.add(new TabFilter(String.valueOf(serviceCallMasterDataEntity.data.arr_service_department.get(i).servicedepartmentid),
                                                        serviceCallMasterDataEntity.data.arr_service_department.get(i).servicedepartment, "Department",
                                                        false, "servicemodule"));
                                            }
                                            TabServiceDepartmentMaster.saveAll(TabServiceDepartmentMaster.class, list_tsdm);
                                            TabFilter.saveAll(TabFilter.class, list_filter);
                                            List<TabServiceDepartmentMaster> list = Select.from(TabServiceDepartmentMaster.class).fetch();
                                            LogUtils.printVerbose(TAG, "TabServiceDepartmentMaster----" + list.size());
                                        }

                                        if (serviceCallMasterDataEntity.data.arr_warranty != null) {
                                            if (serviceCallMasterDataEntity.data.arr_warranty.size() > 0) {
                                                List<TabWarrantyMaster> list_db = new ArrayList<>();
                                                for (int i = 0; i < serviceCallMasterDataEntity.data.arr_warranty.size(); i++) {
                                                    // Warranties are saved as name and id pairs and get
                                                    // no filter row.
                                                    list_db.add(new TabWarrantyMaster(serviceCallMasterDataEntity.data.arr_warranty.get(i).warrantyname,
                                                            serviceCallMasterDataEntity.data.arr_warranty.get(i).warrantyid));
                                                }
                                                TabWarrantyMaster.saveAll(TabWarrantyMaster.class, list_db);
                                                List<TabWarrantyMaster> list = Select.from(TabWarrantyMaster.class).fetch();
                                                LogUtils.printVerbose(TAG, "TabWarrantyMaster----" + list.size());
                                            }
                                        }
                                        // isinternalcall is written through the field spm whenever
                                        // data is present, even when every list in it was empty.
                                        spm.SetSPDataBoolean("SP_IS_INTERNAL_CALL", serviceCallMasterDataEntity.data.isinternalcall);
                                    }
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Progress(WebURLCode.SERVICE_CALL_MASTER_DATA_URL_CODE);
                break;
            case WebURLCode.GET_USER_RIGHTS_URL_CODE: {
                try {
                    // If parsing throws, no runnable is queued, and the catch below calls CallAPI
                    // directly.
                    GetUserRightsEntity getUserRightsEntity = Smart.GetGSON().fromJson(data, GetUserRightsEntity.class);
                    CurrentActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // When statuscode is false or the menu list is empty, CallAPI never
                            // runs. The rights request is then the only counted request, so
                            // Progress(GET_USER_RIGHTS_URL_CODE) ends the sync with only the tables cleared in
                            // onCreate.
                            if (getUserRightsEntity.statuscode) {
                                ArrayList<GetUserRightsEntity> AL_Data = new ArrayList<>(Arrays.asList(getUserRightsEntity));
                                SharedPrefManager spm = new SharedPrefManager(CurrentActivity);
                                // Profile picture, report and time-entry durations and the
                                // day-in/day-out and check-in/check-out gaps are copied straight
                                // from the rights data.
                                spm.SetSPDataString("SP_Prof_Pic", AL_Data.get(0).data.profileimage);
                                spm.SetSPDataBoolean("SP_IsProfilePicRight", AL_Data.get(0).data.isprofilepicright);
                                spm.SetSPDataString("TimeEntryDuration", String.valueOf(AL_Data.get(0).data.timeentryduration));
                                spm.SetSPDataString("ReportDuration", String.valueOf(AL_Data.get(0).data.reportduration));
                                spm.SetSPDataInt("SP_DAY_IN_DAY_OUT_DIFF", AL_Data.get(0).data.dayindayoutdiff);
                                spm.SetSPDataInt("SP_CHECK_IN_CHECK_OUT_DIFF", AL_Data.get(0).data.checkincheckoutdiff);
                                spm.SetSPDataString("SP_DISPLAY_VIEW_WISE", AL_Data.get(0).data.displayviewwise);
                                spm.SetSPDataString("SP_ALLOW_AUTO_APPROVED_CUSTOMER", AL_Data.get(0).data.profileimage);
                                spm.SetSPDataString("SP_TOUR_PLAN_OPEN_DATE", AL_Data.get(0).data.tourplanopendate);
                                spm.SetSPDataString("SP_TOUR_PLAN_CLOSE_DATE", AL_Data.get(0).data.tourplanclosedate);
                                spm.SetSPDataBoolean("SP_NEED_TOUR_PLAN_BLOCKAGE ", AL_Data.get(0).data.needtourplanblockage);
                                spm.SetSPDataBoolean("SP_NEED_DAR_BLOCKAGE", AL_Data.get(0).data.needdarblockage);
                                spm.SetSPDataBoolean("SP_ALLOW_AUTO_APPROVED_CUSTOMER", AL_Data.get(0).data.allowautoapproved);
                                spm.SetSPDataBoolean("SP_NeedAutoCheckInNew", AL_Data.get(0).data.needautocheckin);
                                // The role saved here is the value GetDistributorCustomerMap
                                // checks against NSM.
                                spm.SetSPDataString("SP_PERSON_ROLE", AL_Data.get(0).data.personrole);
                                spm.SetSPDataBoolean("SP_ALLOW_CHECKIN_WITHOUT_TOUR_PLAN", AL_Data.get(0).data.allowcheckinwithouttourplan);
                                spm.SetSPDataBoolean("SP_ATTENDANCE_WITH_SELFIE", AL_Data.get(0).data.attendancewithselfie);
                                spm.SetSPDataBoolean("SP_NEED_ORDER_SIGNATURE", AL_Data.get(0).data.needordersignature);
                                spm.SetSPDataString("SP_RATE_HISTORY_TYPE", AL_Data.get(0).data.ratehistorytype);
                                // Calendar name, date format and time format are fixed on every
                                // sync: dd-MM-yyyy for dates, and hh:mm a for a 12-hour clock with
                                // an AM/PM marker.
                                spm.SetSPDataString("SP_CALENDAR_NAME", "");
                                spm.SetSPDataString("SP_DATE_FORMAT", "dd-MM-yyyy");
                                spm.SetSPDataString("SP_TIME_FORMAT", "hh:mm a");
                                // Home state and city are stored as names and as int ids.
                                spm.SetSPDataString("SP_State", AL_Data.get(0).data.getState());
                                spm.SetSPDataInt("SP_StateId", AL_Data.get(0).data.getStateid());
                                spm.SetSPDataString("SP_City", AL_Data.get(0).data.getCity());
                                spm.SetSPDataInt("SP_CityId", AL_Data.get(0).data.getCityid());

                                // Nullable Boolean settings fall back to false when the server
                                // omits them. The two radius values are stored as ints.
                                spm.SetSPDataBoolean("SP_IMPLEMENT_GEOFENCING_DAYINOUT", AL_Data.get(0).data.getImplementgeofencingondayinout() != null ? AL_Data.get(0).data.getImplementgeofencingondayinout() : false);
                                spm.SetSPDataInt("SP_ATTENDANCE_GEOFENCER_RADIUS", AL_Data.get(0).data.getAttendancegeofenceradius());

                                spm.SetSPDataBoolean("SP_IMPLEMENT_GEOFENCING_CHECKINOUT", AL_Data.get(0).data.getImplementgeofencingoncheckinout() != null ? AL_Data.get(0).data.getImplementgeofencingoncheckinout() : false);
                                spm.SetSPDataInt("SP_CHECKIN_GEOFENCER_RADIUS", AL_Data.get(0).data.getCheckingeofenceradius());
                                spm.SetSPDataBoolean("SP_ALLOW_SALESPERSON_TOADD_GEOFENCE_DATA", AL_Data.get(0).data.getAllowsalespersontoaddgeofencedata() != null ? AL_Data.get(0).data.getAllowsalespersontoaddgeofencedata() : false);
                                spm.SetSPDataBoolean("SP_ALLOW_CHECKIN_WITHOUT_LOCATION", AL_Data.get(0).data.getAllowcheckinwithoutgeolocation() != null ? AL_Data.get(0).data.getAllowcheckinwithoutgeolocation() : false);
                                // The media storage type is stored as SP_SERVER_TYPE.
                                spm.SetSPDataString("SP_SERVER_TYPE", AL_Data.get(0).data.getMediastorage());
                                // Order flow is written through the order module library's own
                                // SharedPrefManager, not this app's.
                                new app.melvavan.effezzientordermodulelibrary.common.SharedPrefManager(CurrentActivity).SetSPDataString("SP_ORDER_FLOW", AL_Data.get(0).data.getOrderflow());
                                // The online-user and beat-plan flags are written only when
                                // present. A missing value leaves the stored preference unchanged.
                                if (AL_Data.get(0).data.isapplicationonline != null) {
                                    spm.SetSPDataBoolean("SP_IS_ONLINE_USER", AL_Data.get(0).data.isapplicationonline);
                                }
                                if (AL_Data.get(0).data.allowbeatplan != null) {
                                    spm.SetSPDataBoolean("SP_SHOW_BEAT_PLAN_VIEW", AL_Data.get(0).data.allowbeatplan);
                                }

                                // Each menu detail becomes one permission row under its group's id
                                // and title. A group with no details adds nothing.
                                if (AL_Data.get(0).data.arr_menudata.size() > 0) {
                                    List<TabUserPermissionMaster> listPermission = new ArrayList<>();
                                    for (int i = 0; i < AL_Data.get(0).data.arr_menudata.size(); i++) {
                                        for (int j = 0; j < AL_Data.get(0).data.arr_menudata.get(i).arr_menudetail.size(); j++) {
                                            // A WorkingDashboard detail also adds a second row
                                            // with menu id 0, title Working Window and code
                                            // WorkingWindow. That row copies the detail's rights,
                                            // order number, platform flags, icon and favourite
                                            // flag, so one detail yields two rows.
                                            if (AL_Data.get(0).data.arr_menudata.get(i).arr_menudetail.get(j).getMenucode().equals("WorkingDashboard")) {
                                                listPermission.add(new TabUserPermissionMaster(
                                                        AL_Data.get(0).data.arr_menudata.get(i).getGroupid(),
                                                        AL_Data.get(0).data.arr_menudata.get(i).getTitle(),
                                                        0, "Working Window",
                                                        AL_Data.get(0).data.arr_menudata.get(i).arr_menudetail.get(j).isIsadd(),
                                                        AL_Data.get(0).data.arr_menudata.get(i).arr_menudetail.get(j).isIsedit(),
                                                        AL_Data.get(0).data.arr_menudata.get(i).arr_menudetail.get(j).isIsdelete(),
                                                        AL_Data.get(0).data.arr_menudata.get(i).arr_menudetail.get(j).isIsview(),
                                                        AL_Data.get(0).data.arr_menudata.get(i).arr_menudetail.get(j).getSrno(),
                                                        AL_Data.get(0).data.arr_menudata.get(i).arr_menudetail.get(j).isIsforiphone(),
                                                        AL_Data.get(0).data.arr_menudata.get(i).arr_menudetail.get(j).isIsforandroid(),
                                                        "WorkingWindow",
                                                        AL_Data.get(0).data.arr_menudata.get(i).arr_menudetail.get(j).getMobilemenuicon(),
                                                        AL_Data.get(0).data.arr_menudata.get(i).arr_menudetail.get(j).isIsfavouritemenu()));
                                            }
                                            listPermission.add(new TabUserPermissionMaster(
                                                    AL_Data.get(0).data.arr_menudata.get(i).getGroupid(),
                                                    AL_Data.get(0).data.arr_menudata.get(i).getTitle(),
                                                    AL_Data.get(0).data.arr_menudata.get(i).arr_menudetail.get(j).getMenuid(),
                                                    AL_Data.get(0).data.arr_menudata.get(i).arr_menudetail.get(j).getTitle(),
                                                    AL_Data.get(0).data.arr_menudata.get(i).arr_menudetail.get(j).isIsadd(),
                                                    AL_Data.get(0).data.arr_menudata.get(i).arr_menudetail.get(j).isIsedit(),
                                                    AL_Data.get(0).data.arr_menudata.get(i).arr_menudetail.get(j).isIsdelete(),
                                                    AL_Data.get(0).data.arr_menudata.get(i).arr_menudetail.get(j).isIsview(),
                                                    AL_Data.get(0).data.arr_menudata.get(i).arr_menudetail.get(j).getSrno(),
                                                    AL_Data.get(0).data.arr_menudata.get(i).arr_menudetail.get(j).isIsforiphone(),
                                                    AL_Data.get(0).data.arr_menudata.get(i).arr_menudetail.get(j).isIsforandroid(),
                                                    AL_Data.get(0).data.arr_menudata.get(i).arr_menudetail.get(j).getMenucode(),
                                                    AL_Data.get(0).data.arr_menudata.get(i).arr_menudetail.get(j).getMobilemenuicon(),
                                                    AL_Data.get(0).data.arr_menudata.get(i).arr_menudetail.get(j).isIsfavouritemenu()));
                                        }
                                    }
                                    // Five fixed rows are added under group 4 and the Settings
                                    // title, each with every right granted, Android only, and
                                    // order numbers 996 to 1000. Only MasterSync gets an icon and
                                    // the favourite flag.
                                    final int GroupId = 4;
                                    listPermission.add(new TabUserPermissionMaster(GroupId, CurrentActivity.getString(R.string.Settings), 0, CurrentActivity.getString(R.string.GlobalSearch), true, true, true, true, 996, false, true, "GlobalSearch", "", false));
                                    listPermission.add(new TabUserPermissionMaster(GroupId, CurrentActivity.getString(R.string.Settings), 0, CurrentActivity.getString(R.string.CustomerSearch), true, true, true, true, 997, false, true, "CustomerSearch", "", false));
                                    listPermission.add(new TabUserPermissionMaster(GroupId, CurrentActivity.getString(R.string.Settings), 0, CurrentActivity.getString(R.string.ReportsProblem), true, true, true, true, 998, false, true, "ReportsProblem", "", false));
                                    listPermission.add(new TabUserPermissionMaster(GroupId, CurrentActivity.getString(R.string.Settings), 0, CurrentActivity.getString(R.string.MasterSync), true, true, true, true, 999, false, true, "MasterSync", "menu_sync.png", true));
                                    listPermission.add(new TabUserPermissionMaster(GroupId, CurrentActivity.getString(R.string.Settings), 0, CurrentActivity.getString(R.string.LogOut), true, true, true, true, 1000, false, true, "LogOut", "", false));
                                    TabUserPermissionMaster.saveAll(TabUserPermissionMaster.class, listPermission);
                                    List<TabUserPermissionMaster> listPermission_db = Select.from(TabUserPermissionMaster.class).fetch();
                                    LogUtils.printVerbose(TAG, "TabUserPermissionMaster----" + listPermission_db.size());
                                    // Smart.Update receives the clauses menucode='Appr' and title
                                    // = 'Approval'. It runs after saveAll, so it acts on the rows
                                    // just written.
                                    Smart.Update("menucode='Appr'", TabUserPermissionMaster.class, "title = 'Approval'");
                                    // CallAPI runs inside the runnable that was queued before
                                    // Progress(GET_USER_RIGHTS_URL_CODE). Its requests therefore raise
                                    // requestAPIURLCode before the Progress runnable compares the
                                    // two counts. If Progress ran first, one request and one
                                    // response would match, and the activity would close before
                                    // any master data was requested.
                                    CallAPI();
                                }
                            }
                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                    // CallAPI runs here before Progress below, so the master requests are recorded
                    // ahead of the rights response. The permission table was emptied in onCreate,
                    // and nothing on this path refills it.
                    CallAPI();
                }
                Progress(WebURLCode.GET_USER_RIGHTS_URL_CODE);
                break;
            }
            case WebURLCode.ORDER_ACHIEVEMENT_LIST_URL_CODE: {
                try {
                    if (!Smart.isStringNullOrEmpty(data)) {
                        Gson gson = Smart.GetGSON();
                        OrderAchievementListEntity orderAchievementListEntity = gson.fromJson(data, OrderAchievementListEntity.class);
                        // statuscode is a boolean. A true status with an empty list saves nothing.
                        if (orderAchievementListEntity.statuscode) {
                            ArrayList<OrderAchievementListEntity> al_data = new ArrayList<>(Arrays.asList(orderAchievementListEntity));
                            if (al_data.get(0).arr_data.size() > 0) {
                                List<TabOrderAchievementMaster> list = new ArrayList<>();
                                for (int i = 0; i < al_data.get(0).arr_data.size(); i++) {
                                    list.add(new TabOrderAchievementMaster(al_data.get(0).arr_data.get(i).orderachievementid,
                                            al_data.get(0).arr_data.get(i).orderachievement));
                                }
                                TabOrderAchievementMaster.saveAll(TabOrderAchievementMaster.class, list);
                                List<TabOrderAchievementMaster> list_db = Select.from(TabOrderAchievementMaster.class).fetch();
                                LogUtils.printVerbose(TAG, "TabOrderAchievementMaster----" + list_db.size());
                            }
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                Progress(WebURLCode.ORDER_ACHIEVEMENT_LIST_URL_CODE);
                break;
            }
            case WebURLCode.SUB_VISIT_TYPE_OBJECTIVE_LIST_URL_CODE: {
                try {
                    if (!Smart.isStringNullOrEmpty(data)) {
                        Gson gson = Smart.GetGSON();
                        SubVisitTypeObjectiveEntity subVisitTypeObjectiveEntity = gson.fromJson(data, SubVisitTypeObjectiveEntity.class);
                        // Sub-objectives are saved only when statuscode is true and the list has
                        // rows.
                        if (subVisitTypeObjectiveEntity.statuscode) {
                            ArrayList<SubVisitTypeObjectiveEntity> al_data = new ArrayList<>(Arrays.asList(subVisitTypeObjectiveEntity));
                            if (al_data.get(0).arr_data.size() > 0) {
                                List<TabSubVisitTypeObjectiveMaster> list = new ArrayList<>();
                                for (int i = 0; i < al_data.get(0).arr_data.size(); i++) {
                                    list.add(new TabSubVisitTypeObjectiveMaster(al_data.get(0).arr_data.get(i).visittypeobjectiveid,
                                            al_data.get(0).arr_data.get(i).subvisittypeobjectiveid,
                                            al_data.get(0).arr_data.get(i).subvisittypeobjective, al_data.get(0).arr_data.get(i).isforsuccess));
                                }
                                TabSubVisitTypeObjectiveMaster.saveAll(TabSubVisitTypeObjectiveMaster.class, list);
                                List<TabSubVisitTypeObjectiveMaster> list_db = Select.from(TabSubVisitTypeObjectiveMaster.class).fetch();
                                LogUtils.printVerbose(TAG, "TabSubVisitTypeObjectiveMaster----" + list_db.size());
                            }
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                Progress(WebURLCode.SUB_VISIT_TYPE_OBJECTIVE_LIST_URL_CODE);
                break;
            }
            case WebURLCode.GET_PERSON_LIST_WITH_STATE_CITY_URL_CODE:
                try {
                    if (!Smart.isStringNullOrEmpty(data)) {
                        Gson gson = Smart.GetGSON();
                        // The reports-to list is parsed as CustomerListForApproval, and statuscode
                        // is matched to "1" ignoring case.
                        CustomerListForApproval customerListForApproval = gson.fromJson(data, CustomerListForApproval.class);
                        ArrayList<CustomerListForApproval> al_data = new ArrayList<>(Arrays.asList(customerListForApproval));
                        if (al_data.get(0).getStatuscode().equalsIgnoreCase("1")) {
                            if (al_data.get(0).arrayList.size() > 0) {
                                List<TabPersonReportsTo> list = new ArrayList<>();
                                for (int i = 0; i < al_data.get(0).arrayList.size(); i++) {
                                    list.add(new TabPersonReportsTo(al_data.get(0).arrayList.get(i).personid, al_data.get(0).arrayList.get(i).name, al_data.get(0).arrayList.get(i).isactive));
                                }
                                TabPersonReportsTo.saveAll(TabPersonReportsTo.class, list);
                                List<TabPersonReportsTo> list_db = Select.from(TabPersonReportsTo.class).fetch();
                                LogUtils.printVerbose(TAG, "TabPersonReportsTo----" + list_db.size());
                            }
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                Progress(WebURLCode.GET_PERSON_LIST_WITH_STATE_CITY_URL_CODE);
                break;
            case WebURLCode.GET_DASHBOARD_LIST_URL_CODE:
                try {
                    // No empty-data check here. Any exception, including from a null body, lands
                    // in the catch, which queues the same InsertSelect runnable.
                    Gson gson = Smart.GetGSON();
                    PersonWiseDashboardListEntity personWiseDashboardListEntity = gson.fromJson(data, PersonWiseDashboardListEntity.class);
                    if (personWiseDashboardListEntity.statuscode) {
                        ArrayList<PersonWiseDashboardListEntity> personWiseDashboardListEntities = new ArrayList<>(Arrays.asList(personWiseDashboardListEntity));
                        if (personWiseDashboardListEntities.get(0).arr_data.size() > 0) {
                            // The old dashboard rows are deleted only when the new list has rows.
                            // An empty response leaves the table as it is.
                            Smart.Delete("1=1", TabPersonWiseDashboardList.class);
                            List<TabPersonWiseDashboardList> list_tpwdl = new ArrayList<>();
                            for (int i = 0; i < personWiseDashboardListEntities.get(0).arr_data.size(); i++) {
                                list_tpwdl.add(new TabPersonWiseDashboardList(personWiseDashboardListEntities.get(0).arr_data.get(i).dashboardlistid,
                                        personWiseDashboardListEntities.get(0).arr_data.get(i).dashboardid,
                                        personWiseDashboardListEntities.get(0).arr_data.get(i).dashboardname,
                                        personWiseDashboardListEntities.get(0).arr_data.get(i).srno, personWiseDashboardListEntities.get(0).arr_data.get(i).status
                                ));
                            }
                            TabPersonWiseDashboardList.saveAll(TabPersonWiseDashboardList.class, list_tpwdl);
                            List<TabPersonWiseDashboardList> tabPersonWiseDashboardLists_DB = Select.from(TabPersonWiseDashboardList.class).fetch();
                            LogUtils.printVerbose(TAG, "TabPersonWiseDashboardList----" + tabPersonWiseDashboardLists_DB.size());
                        }
                    }
                    // InsertSelect and the login-history call run on both the success path and the
                    // catch path, queued before Progress(GET_DASHBOARD_LIST_URL_CODE).
                    CurrentActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            InsertSelect();
                            CallAPIMethod.UpdateLoginHistoryAction(SynchronizationActivity.this, "Login");
                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                    CurrentActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            InsertSelect();
                            CallAPIMethod.UpdateLoginHistoryAction(SynchronizationActivity.this, "Login");
                        }
                    });
                }
                // The InsertSelect runnable is queued or run before this call, so the placeholders
                // are written before this response can end the sync.
                Progress(WebURLCode.GET_DASHBOARD_LIST_URL_CODE);
                break;
            case WebURLCode.DEPARTMENT_LIST_URL_CODE:
                try {
                    if (!Smart.isStringNullOrEmpty(data)) {
                        Gson gson = Smart.GetGSON();
                        TabDepartmentMaster departmentMaster = gson.fromJson(data, TabDepartmentMaster.class);
                        ArrayList<TabDepartmentMaster> arr_list = new ArrayList<>(Arrays.asList(departmentMaster));
                        // The message is read from the parsed entity, not from a JSONObject, and
                        // compared ignoring case.
                        if (departmentMaster.getMessage().equalsIgnoreCase("Data Found")) {
                            List<TabDepartmentMaster.DepartmentData> list = new ArrayList<>();
                            for (int i = 0; i < arr_list.get(0).getData().size(); i++) {
                                list.add(new TabDepartmentMaster.DepartmentData(arr_list.get(0).getData().get(i).departmentid,
                                        arr_list.get(0).getData().get(i).departmentname));
                            }
                            TabDepartmentMaster.DepartmentData.saveAll(TabDepartmentMaster.DepartmentData.class, list);
                            final List<TabDepartmentMaster.DepartmentData> list_db = Select.from(TabDepartmentMaster.DepartmentData.class).fetch();
                            LogUtils.printVerbose(TAG, "TabDepartmentMaster.DepartmentData----" + list_db.size());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Progress(WebURLCode.DEPARTMENT_LIST_URL_CODE);
                break;

            case WebURLCode.GET_CATEGORY_WISE_MAKE_URL_CODE:
                try {
                    if (!Smart.isStringNullOrEmpty(data)) {
                        BrandEntity brandEntity = Smart.GetGSON().fromJson(data, BrandEntity.class);
                        ArrayList<BrandEntity> alBrand = new ArrayList<>(Arrays.asList(brandEntity));
                        // statuscode is matched to "1" ignoring case, and an empty make list saves
                        // nothing.
                        if (alBrand.get(0).getStatuscode().equalsIgnoreCase("1")) {
                            if (alBrand.get(0).arr.size() > 0) {
                                List<TabBrandMaster> list = new ArrayList<>();
                                for (int i = 0; i < alBrand.get(0).arr.size(); i++) {
                                    list.add(new TabBrandMaster(alBrand.get(0).arr.get(i).itemmakeid, alBrand.get(0).arr.get(i).itemmakename));
                                }
                                TabBrandMaster.saveAll(TabBrandMaster.class, list);
                                List<TabBrandMaster> listDb = Select.from(TabBrandMaster.class).fetch();
                                LogUtils.printVerbose(TAG, "TabBrandMaster----" + listDb.size());
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Progress(WebURLCode.GET_CATEGORY_WISE_MAKE_URL_CODE);
                break;

            case WebURLCode.GET_JOIN_VISIT_LIST_URL_CODE:
                try {
                    if (!Smart.isStringNullOrEmpty(data)) {
                        JointVisitListEntity getJoinWorkingResponseEntity = Smart.GetGSON().fromJson(data, JointVisitListEntity.class);
                        // statuscode is a boolean. Each joint-visit person keeps id, name and
                        // active flag.
                        if (getJoinWorkingResponseEntity.statuscode) {
                            if (getJoinWorkingResponseEntity.getArr().size() > 0) {
                                List<TabJoinWorkPersonMaster> list = new ArrayList<>();
                                for (int i = 0; i < getJoinWorkingResponseEntity.getArr().size(); i++) {
                                    list.add(new TabJoinWorkPersonMaster(getJoinWorkingResponseEntity.getArr().get(i).getPersonid(),
                                            getJoinWorkingResponseEntity.getArr().get(i).getName(),
                                            getJoinWorkingResponseEntity.getArr().get(i).getIsactive()));
                                }
                                TabJoinWorkPersonMaster.saveAll(TabJoinWorkPersonMaster.class, list);
                                List<TabJoinWorkPersonMaster> list_db = Select.from(TabJoinWorkPersonMaster.class).fetch();
                                LogUtils.printVerbose(TAG, "TabJoinWorkPersonMaster----" + list_db.size());
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Progress(WebURLCode.GET_JOIN_VISIT_LIST_URL_CODE);
                break;
            case WebURLCode.GET_REMARK_MASTER_LIST_URL_CODE:
                try {
                    if (!Smart.isStringNullOrEmpty(data)) {
                        RemarkMasterListEntity remarkMasterListEntity = Smart.GetGSON().fromJson(data, RemarkMasterListEntity.class);
                        // Remarks are saved only when statuscode is true and the list has rows.
                        if (remarkMasterListEntity.statuscode) {
                            if (remarkMasterListEntity.getArr().size() > 0) {
                                List<TabRemarkMaster> tabRemarkMasters = new ArrayList<>();
                                for (int i = 0; i < remarkMasterListEntity.getArr().size(); i++) {
                                    tabRemarkMasters.add(new TabRemarkMaster(remarkMasterListEntity.getArr().get(i).getRemarkmasterid(),
                                            remarkMasterListEntity.getArr().get(i).getRemarkmastername(),
                                            remarkMasterListEntity.getArr().get(i).getRemarktype()));
                                }
                                TabRemarkMaster.saveAll(TabRemarkMaster.class, tabRemarkMasters);
                                List<TabRemarkMaster> tabJoinWorkPersonMasters_db = Select.from(TabRemarkMaster.class).fetch();
                                LogUtils.printVerbose(TAG, "TabRemarkMaster----" + tabJoinWorkPersonMasters_db.size());
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Progress(WebURLCode.GET_REMARK_MASTER_LIST_URL_CODE);
                break;
            case WebURLCode.GET_SURGERY_MASTER_LIST_FOR_CHECKOUT:
                try {
                    if (!Smart.isStringNullOrEmpty(data)) {
                        SurgeryMasterListEntity surgeryMasterListEntity = Smart.GetGSON().fromJson(data, SurgeryMasterListEntity.class);
                        // Surgeries are saved only when statuscode is true and the list has rows.
                        if (surgeryMasterListEntity.statuscode) {
                            if (surgeryMasterListEntity.getArr().size() > 0) {
                                List<TabSurgeryMaster> tabSurgeryMasters = new ArrayList<>();
                                for (int i = 0; i < surgeryMasterListEntity.getArr().size(); i++) {
                                    tabSurgeryMasters.add(new TabSurgeryMaster(
                                            surgeryMasterListEntity.getArr().get(i).getSurgeryid(),
                                            surgeryMasterListEntity.getArr().get(i).getSurgeryname()));
                                }
                                TabSurgeryMaster.saveAll(TabSurgeryMaster.class, tabSurgeryMasters);
                                List<TabSurgeryMaster> tabJoinWorkPersonMasters_db = Select.from(TabSurgeryMaster.class).fetch();
                                LogUtils.printVerbose(TAG, "TabSurgeryMaster----" + tabJoinWorkPersonMasters_db.size());
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Progress(WebURLCode.GET_SURGERY_MASTER_LIST_FOR_CHECKOUT);
                break;
            case WebURLCode.GET_MODULE_CONFIGURATION_URL_CODE: {
                try {
                    if (!Smart.isStringNullOrEmpty(data)) {
                        Gson gson = Smart.GetGSON();
                        final GetCompanyWiseModuleConfigurationEntity getCompanyWiseModuleConfigurationEntity = gson.fromJson(data, GetCompanyWiseModuleConfigurationEntity.class);
                        CurrentActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The four settings are matched by display name, ignoring case.
                                // Any other name is skipped, and a setting missing from the
                                // response leaves its preference unchanged.
                                if (getCompanyWiseModuleConfigurationEntity.statuscode) {
                                    // Inside the runnable, the loop variable named data hides the
                                    // method's data parameter.
                                    for (GetCompanyWiseModuleConfigurationEntity.Data data : getCompanyWiseModuleConfigurationEntity.getArrayList()) {
                                        if (data.getName().equalsIgnoreCase("Show Attributes In Customer Profile")) {
                                            new SharedPrefManager(CurrentActivity).SetSPDataBoolean("SP_SHOW_ATTRIBUTES_IN_CUSTOMER_PROFILE", data.isValue());
                                        }
                                        if (data.getName().equalsIgnoreCase("Show Merchandise In Customer Profile")) {
                                            new SharedPrefManager(CurrentActivity).SetSPDataBoolean("SP_SHOW_MERCHANDISE_IN_CUSTOMER_PROFILE", data.isValue());
                                        }
                                        if (data.getName().equalsIgnoreCase("Show CustomerShopImage In Customer Profile")) {
                                            new SharedPrefManager(CurrentActivity).SetSPDataBoolean("SP_SHOW_CUSTOMER_SHOP_IMAGE_IN_CUSTOMER_PROFILE", data.isValue());
                                        }

                                        if (data.getName().equalsIgnoreCase("Show Check Out As Visit Action")) {
                                            new SharedPrefManager(CurrentActivity).SetSPDataBoolean("SP_SHOW_CHECK_OUT_AS_VISIT_ACTION", data.isValue());
                                        }
                                    }
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // This is the last case in the switch, so it needs no break.
                Progress(WebURLCode.GET_MODULE_CONFIGURATION_URL_CODE);
            }
        }
    }

    /**
     * Only GetFormConfiguration uses this variant. Codes other than FORM_CONFIGURATION_URL_CODE are ignored here and
     * never counted.
     */
    @Override
    public void OnResponse(String ApiUrlCode, String ParameterCode, String requestCode, String data) {
        if (ApiUrlCode.equals(WebURLCode.FORM_CONFIGURATION_URL_CODE)) {
            try {
                // If data is null, length() throws inside the try. The catch absorbs it and
                // Progress(FORM_CONFIGURATION_URL_CODE) below still runs, which keeps the counts balanced.
                if (data.length() > 0) {
                    Gson gson = Smart.GetGSON();
                    final FormConfigurationEntity formConfigurationEntity = gson.fromJson(data, FormConfigurationEntity.class);
                    CurrentActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // When statuscode is false or the field list is empty, nothing is
                            // saved. CallAPI has already deleted this screen's rows, so its form
                            // data stays empty.
                            if (formConfigurationEntity.statuscode) {
                                ArrayList<FormConfigurationEntity> arr_fce = new ArrayList<>(Arrays.asList(formConfigurationEntity));
                                if (arr_fce.get(0).arr_data.size() > 0) {
                                    List<TabFormConfiguration> listTFC = new ArrayList<>();
                                    for (FormConfigurationEntity.Data f : arr_fce.get(0).arr_data) {
                                        // ParameterCode fills the first column of every row. The
                                        // remaining values are each field's required, visible,
                                        // enabled, filterable, order and instant-view settings,
                                        // its label and its ids.
                                        listTFC.add(new TabFormConfiguration(ParameterCode, f.isrequired, f.actualid,
                                                f.newlabelname, f.boxid, f.visible, f.issystem, f.isfilterable, f.controlid, f.isenable, f.mobileorder, f.isinstantview
                                        ));
                                    }
                                    TabFormConfiguration.saveAll(TabFormConfiguration.class, listTFC);
                                    List<TabFormConfiguration> tabFormConfigurations_db = Select.from(TabFormConfiguration.class).fetch();
                                    LogUtils.printVerbose(TAG, "TabFormConfiguration----" + tabFormConfigurations_db.size());
                                }
                            }
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            Progress(WebURLCode.FORM_CONFIGURATION_URL_CODE);
        }
    }

    /**
     * Counts one response and checks whether the sync is over. All of its work runs in a UI-thread
     * runnable, so the response list is updated and compared on one thread. The sync ends when the
     * two code lists have the same length. For example, with 30 requests recorded, the 29th
     * response changes nothing and the 30th closes the screen. requestAPI and responseAPI only
     * feed the log line.
     */
    public void Progress(String URLCode) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WebService.responseAPI++;
                WebService.responseAPIURLCode.add(URLCode);
                LogUtils.printVerbose(TAG, "RESULT---->>>>  " + WebService.requestAPI + "    ----    " + WebService.responseAPI);
                // The sizes are compared after every response. A follow-up request recorded after
                // this check could be missed, which is why handlers queue their page and CallAPI
                // runnables before calling Progress.
                if (WebService.requestAPIURLCode.size() == WebService.responseAPIURLCode.size()) {
                    // When the screen was opened from login, child-company selection or settings,
                    // the dashboard is started before finishing. From anywhere else, including an
                    // empty From, the activity only finishes and returns to whatever is below it
                    // in the back stack.
                    if (From.equalsIgnoreCase(LoginActivity.class.getSimpleName()) ||
                            From.equalsIgnoreCase(ChildCompanyActivity.class.getSimpleName()) ||
                            From.equalsIgnoreCase(SettingActivity.class.getSimpleName())) {
                        Intent intent = new Intent(CurrentActivity, DashboardActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        finish();
                    }
                }
            }
        });
    }
}
