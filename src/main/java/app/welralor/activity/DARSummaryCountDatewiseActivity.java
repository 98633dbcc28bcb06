/*
 * Shows a daily activity report summary as per-date or per-person check-in counts, with a
 * horizontal strip of activity titles above the list. onCreate reads the user, company, department
 * and date range, then requests the module report configuration. That response stores the
 * visibility rules and the sub-module id, then starts the datewise summary request. Each summary
 * response marks each activity visible or hidden, collects the titles and totals check-ins per row
 * before binding adapters. The filter dialog and the configuration screen both feed back into the
 * same two fetch methods, and LastShown records which one ran last so a configuration change
 * reloads the same view.
 */
package app.welralor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.PopUp.PopUpKeyValue;
import app.welralor.R;
import app.welralor.SaveEntities.SaveModuleReportConfigurationEntity;
import app.welralor.adapter.DARSummaryActivityTitleAdapter;
import app.welralor.adapter.DARSummaryCountDatewiseAdapter;
import app.welralor.adapter.DARSummaryCountPersonwiseAdapter;
import app.welralor.adapter.DARSummaryDatewiseActivityDetailAdapter;
import app.welralor.adapter.DARSummaryDatewiseDetailAdapter;
import app.welralor.adapter.DARSummaryPersonwiseActivityDetailAdapter;
import app.welralor.adapter.DARSummaryPersonwiseDetailAdapter;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomTextView;
import app.welralor.controls.CustomToast;
import app.welralor.dialog.DateRangeWithPersonFilterDialog;
import app.welralor.entities.DARSummaryActivityTitleEntity;
import app.welralor.entities.DARSummaryCountDatewiseEntity;
import app.welralor.entities.DARSummaryCountPersonwiseEntity;
import app.welralor.entities.ModuleReportConfigurationEntity;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Several interfaces tie into the flow: WebService responses arrive in OnResponse, the filter
 * dialog reports back through onApplyClick, and the two adapter callbacks open the detail list for
 * one person and date.
 */
public class DARSummaryCountDatewiseActivity extends AppCompatActivity implements WebService.WSResponse, DateRangeWithPersonFilterDialog.OnDateRangePopupApplyClick, DARSummaryPersonwiseActivityDetailAdapter.OnPersonwiseCheckInCountClickListener, DARSummaryDatewiseActivityDetailAdapter.OnDatewiseCheckInCountClickListener {
    private Activity CurrentActivity = this;
    /**
     * Request code passed to startActivityForResult in GoToConfiguration; onActivityResult only
     * acts when the returned code equals it and the result is RESULT_OK.
     */
    private static final Integer CONFIGURATION_REQUEST_CODE = 1011;

    //region [ UI Component Variables ...]
    private CustomTextView dar_scd_txt_department_name, dar_scd_txt_fiter_title, dar_scd_txt_date_range, dar_scd_txt_lbl_date;
    /**
     * One RecyclerView is shared by both modes: the datewise and personwise responses each set
     * their own adapter on dar_scd_rv_datewise_checkin_count, replacing whatever was bound before.
     */
    private RecyclerView dar_scd_rv_datewise_checkin_count, dar_scd_rv_activity_title;
    //endregion

    //region [ Variables ...]
    private DARSummaryPersonwiseDetailAdapter.OnPersonClickListener onPersonClickListener;
    /**
     * Built in UIComponent and handed to the personwise count adapter, so a tap on a date inside a
     * person row opens DARListActivity for that date.
     */
    private DARSummaryDatewiseDetailAdapter.OnDateClickListener onDateClickListener;

    /**
     * FromDate and ToDate start as yyyy-MM-dd from the intent but are rewritten to dd-MMM-yyyy by
     * setDateRange before any request, so every request body carries the dd-MMM-yyyy form.
     * SelectedUserIds starts empty and is what the datewise request sends as selectedUserId.
     */
    private String UserId, SelectedUserIds = "", FromDate, ToDate, DepartmentId, DepartmentName, CompanyId, flag_DatePersonWise;
    /**
     * SubModuleId is 0 until the configuration response replaces it; onActivityResult compares it
     * with the sub-module id returned from the configuration screen.
     */
    private Integer SubModuleId, headerPosition = -1;
    /**
     * LastShown is null until the first summary request; GetDynamicDarSummaryDatewise sets it to
     * "datewise" and GetDynamicDarSummaryPersonwise to "personwise", and onActivityResult uses it
     * to pick which request to repeat.
     */
    private String selectedDate, LastShown, ReportFor;
    /**
     * Users offered in the filter dialog. It is seeded once from the first datewise row in
     * showFilterPopup and afterwards replaced by the list the dialog returns, so the selections
     * carry into the next popup.
     */
    private ArrayList<PopUpKeyValue> arr_filter_user_list;
    /**
     * Distinct activity titles shown in the horizontal strip, one per activity id, and only for
     * activities whose configuration is visible.
     */
    private ArrayList<DARSummaryActivityTitleEntity> arr_activity_title;
    /**
     * Visibility rules from the configuration service. Both summary parsers look up each activity
     * by name in this list, and onActivityResult rewrites its isvisible flags by module report id.
     */
    private ArrayList<ModuleReportConfigurationEntity.Data.ConfigurationDetail> arr_configuration;

    private ArrayList<DARSummaryCountDatewiseEntity.Data> arr_dar_data_datewise;
    /**
     * Stays null until the first personwise response, which is why onActivityResult checks it for
     * null before clearing it.
     */
    private ArrayList<DARSummaryCountPersonwiseEntity.Data> arr_dar_data_personwise;
    //endregion

    //region [ Activity Life Cycle Methods ...]
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Initialisation order matters: init must fill FromDate and ToDate before UIComponent
        // formats them, and the views must exist before any network response tries to bind
        // adapters.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dar_summary_count_datewise);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Enables the toolbar up arrow, whose android.R.id.home click is routed to onBackPressed
        // in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        init();
        UIComponent();
        // Only the configuration request starts here; the datewise summary follows from its
        // response, so the visibility rules exist before any summary is parsed.
        GetModuleReportConfigurationData();
    }
    //endregion

    //region [ init ... ]
    private void init() {
        // The user id always comes from shared preferences, while the company id comes from the
        // intent when extras exist and from preferences otherwise.
        SharedPrefManager sharedPrefManager = new SharedPrefManager(CurrentActivity);
        UserId = sharedPrefManager.GetSPDataString("SP_UserID", "");
        // With extras present, every value including CompanyId is read from them; a missing key
        // leaves that field null. Without extras, only CompanyId is filled, so the date and
        // department fields stay null.
        if (getIntent().getExtras() != null) {
            CompanyId = getIntent().getExtras().getString("CompanyId");
            FromDate = getIntent().getExtras().getString("fromdate");
            ToDate = getIntent().getExtras().getString("todate");
            DepartmentId = getIntent().getExtras().getString("departmentId");
            DepartmentName = getIntent().getExtras().getString("departmentName");
            selectedDate = getIntent().getExtras().getString("selecteddate");
        } else {
            CompanyId = sharedPrefManager.GetSPDataString("SP_CompanyID", "");
        }
        // Placeholder sub-module id sent with any summary request made before the configuration
        // response supplies the real one.
        SubModuleId = 0;

        // The screen opens in datewise mode; this value is sent as the flag in both summary
        // requests and handed to the filter dialog as its starting mode.
        flag_DatePersonWise = "datewise";         //Default Show

        arr_filter_user_list = new ArrayList<>();
        arr_activity_title = new ArrayList<>();
        arr_configuration = new ArrayList<>();

        // Sent as reportFor in the configuration request to choose which report's configuration is
        // returned.
        ReportFor = "dar";

        // Starts empty so showFilterPopup can test its size before any datewise data has arrived.
        arr_dar_data_datewise = new ArrayList<>();
    }
    //endregion

    //region [ UI Component / Event ...]
    private void UIComponent() {
        dar_scd_txt_department_name = findViewById(R.id.dar_scd_txt_department_name);
        dar_scd_txt_fiter_title = findViewById(R.id.dar_scd_txt_fiter_title);
        dar_scd_txt_date_range = findViewById(R.id.dar_scd_txt_date_range);
        dar_scd_txt_lbl_date = findViewById(R.id.dar_scd_txt_lbl_date);

        /* [ Datewise Check-In List ... ] */
        dar_scd_rv_datewise_checkin_count = findViewById(R.id.dar_scd_rv_datewise_checkin_count);

        /* [ Activity Title List ... ] */
        dar_scd_rv_activity_title = findViewById(R.id.dar_scd_rv_activity_title);
        // The activity title strip scrolls horizontally, while the count list below uses its own
        // vertical manager.
        LinearLayoutManager llm_activity_title = new LinearLayoutManager(CurrentActivity);
        llm_activity_title.setOrientation(LinearLayoutManager.HORIZONTAL);
        dar_scd_rv_activity_title.setLayoutManager(llm_activity_title);

        LinearLayoutManager layoutManager = new LinearLayoutManager(CurrentActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        dar_scd_rv_datewise_checkin_count.setLayoutManager(layoutManager);

        /* [ Default Noraml : Date Range Show ... ] */
        setDateRange(FromDate, ToDate);

        //Set Current department name
        if (!Smart.isStringNullOrEmpty(DepartmentName)) {
            // The department label keeps its layout text when no name was passed in.
            dar_scd_txt_department_name.setText(DepartmentName);
        }

        /* [ Default Normal is Datewise ]*/
        dar_scd_txt_lbl_date.setText(R.string.LBL_DATE);

        /* ==================[ Title Person wise Item Click ]================ */
        onPersonClickListener = new DARSummaryPersonwiseDetailAdapter.OnPersonClickListener() {
            @Override
            public void onPersonClick(DARSummaryCountDatewiseEntity.Data.DARSummary arr_dar_summary, String SelectedDate) {
                // Opens the detail list starting at the tapped row's date and ending at the
                // report's ToDate, for the one employee; the id is passed as a string.
                Intent intent = new Intent(CurrentActivity, DARListActivity.class);
                intent.putExtra("start_date", SelectedDate);
                intent.putExtra("end_date", ToDate);
                intent.putExtra("personid", String.valueOf(arr_dar_summary.getEmployeeid()));
                intent.putExtra("personname", arr_dar_summary.getEmployeename());
                startActivity(intent);
            }
        };

        /* ==================[ Title Date wise Item Click ]================ */
        onDateClickListener = new DARSummaryDatewiseDetailAdapter.OnDateClickListener() {
            @Override
            public void onDateClick(DARSummaryCountPersonwiseEntity.Data.DARSummary arr_dar_summary, String SelectedPersonName, Integer personid) {
                // Same detail screen as the person click, but the start date comes from the tapped
                // summary entry and the person id and name come from the enclosing person row.
                Intent intent = new Intent(CurrentActivity, DARListActivity.class);
                intent.putExtra("start_date", arr_dar_summary.getDate());
                intent.putExtra("end_date", ToDate);
                intent.putExtra("personid", String.valueOf(personid));
                intent.putExtra("personname", SelectedPersonName);
                startActivity(intent);
            }
        };

    }

    /**
     * Converts both dates from yyyy-MM-dd to dd-MMM-yyyy and stores the converted values in the
     * FromDate and ToDate fields. A single date is shown when both match ignoring case; otherwise
     * the label reads "From to To".
     */
    private void setDateRange(String FirstDate, String SecondDate) {
        String From = DateTimeUtils.ConvertDateFormat(FirstDate, "yyyy-MM-dd", "dd-MMM-yyyy");
        String To = DateTimeUtils.ConvertDateFormat(SecondDate, "yyyy-MM-dd", "dd-MMM-yyyy");
        FromDate = From;
        ToDate = To;
        if (FromDate.equalsIgnoreCase(ToDate)) {
            dar_scd_txt_date_range.setText(FromDate);
        } else {
            dar_scd_txt_date_range.setText(FromDate + " to " + ToDate);
        }
    }
    //endregion

    //region [ Menu Settings ...]
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the filter and configuration actions handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu_filter_and_configuration, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Each handled id triggers its action, and the method then still returns the superclass
        // result instead of returning true itself.
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.menu_filter:
                showFilterPopup();
                break;
            case R.id.menu_configuration:
                GoToConfiguration();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
    //endregion

    //region [ Back to Normal... ]
    @Override
    public void onBackPressed() {
        // Adds nothing to the default back behaviour; the toolbar up arrow reaches it through
        // onOptionsItemSelected.
        super.onBackPressed();
    }
    //endregion

    //region [ showFilterPopup ...]
    public void showFilterPopup() {
        // The filter user list is built only once, and only after datewise data exists. It takes
        // every employee in the first date row, each initially unchecked (false), using the name
        // as label and the id as string key.
        if (arr_filter_user_list.size() < 1 && arr_dar_data_datewise.size() > 0) {
            DARSummaryCountDatewiseEntity.Data selectedDate = arr_dar_data_datewise.get(0);
            ArrayList<DARSummaryCountDatewiseEntity.Data.DARSummary> arr_dar_summary = new ArrayList<>(selectedDate.getArr_dar_summary());
            for (int x = 0; x < arr_dar_summary.size(); x++) {
                DARSummaryCountDatewiseEntity.Data.DARSummary currentUser = arr_dar_summary.get(x);
                arr_filter_user_list.add(new PopUpKeyValue(currentUser.getEmployeename(), String.valueOf(currentUser.getEmployeeid()), false));
            }
        }
        // The dialog receives the current dates in dd-MMM-yyyy form and the current mode, and
        // reports back through onApplyClick; setCancelable(false) means it closes only through its
        // own buttons.
        DateRangeWithPersonFilterDialog dateRangeWithPersonFilterDialog = DateRangeWithPersonFilterDialog.newInstance(UserId, CompanyId, arr_filter_user_list, FromDate, ToDate, flag_DatePersonWise);
        dateRangeWithPersonFilterDialog.setCancelable(false);
        dateRangeWithPersonFilterDialog.show(getSupportFragmentManager(), "Filter");
    }
    //endregion

    //region [ GoToConfiguration ...]
    private void GoToConfiguration() {
        // The configuration screen gets the company id and returns its result to onActivityResult
        // under CONFIGURATION_REQUEST_CODE.
        Intent intent = new Intent(CurrentActivity, ModuleReportConfigurationActivity.class);
        intent.putExtra("CompanyId", CompanyId);
        startActivityForResult(intent, CONFIGURATION_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // data is read only when the request code matches and the result is RESULT_OK, so a
        // cancelled configuration screen changes nothing.
        if (requestCode == CONFIGURATION_REQUEST_CODE && resultCode == RESULT_OK) {
            SaveModuleReportConfigurationEntity saveModuleReportConfigurationEntity = data.getParcelableExtra("modulereportconfiguration");
            ArrayList<SaveModuleReportConfigurationEntity.ConfigurationDetail> arr_configuration_detail = new ArrayList<>(saveModuleReportConfigurationEntity.getArr_configuration_detail());
            // Visibility flags are copied only when this sub-module id equals the one loaded from
            // the configuration service; the Integer field is unboxed for the == comparison.
            int SubmoduleId = saveModuleReportConfigurationEntity.getSubModuleId();
            /* [ SubmoduleId Match then... ] */
            if (SubModuleId == SubmoduleId) {
                /* [ Loop through all updated configuration ] */
                for (int x = 0; x < arr_configuration_detail.size(); x++) {
                    // For each returned detail, every entry in arr_configuration with the same
                    // module report id takes the returned isvisible value; ids that match nothing
                    // are ignored.
                    int ModuleReportId = arr_configuration_detail.get(x).getModuleReportId();
                    /* [ Now loop through current arr_configuration data and replace based on module report id ... ] */
                    for (int y = 0; y < arr_configuration.size(); y++) {
                        if (ModuleReportId == arr_configuration.get(y).getModulereportid()) {
                            arr_configuration.get(y).setIsvisible(arr_configuration_detail.get(x).getIsvisible());
                        }
                    }
                }
            }
            /* [ Rebinds the View with New Configuration ... ] */
            arr_activity_title.clear();
            // The title strip is always cleared and the view shown last is reloaded, even when the
            // sub-module ids did not match. A null LastShown counts as datewise.
            if (LastShown == null || LastShown.equalsIgnoreCase("datewise")) {
                arr_dar_data_datewise.clear();
                // The datewise reload rebuilds titles and visibility from the updated
                // arr_configuration when its response is parsed.
                GetDynamicDarSummaryDatewise();
            } else {
                if (arr_dar_data_personwise != null) {
                    arr_dar_data_personwise.clear();
                }
                // The personwise reload sends an empty selected-person string, not the ids chosen
                // in the last filter.
                GetDynamicDarSummaryPersonwise("");
            }
        }
    }
    //endregion

    //region [ Service : GetDynamicDarSummaryDatewise ...]
    private void GetDynamicDarSummaryDatewise() {
        // Marks datewise as shown before the request, so a later configuration change repeats this
        // request even if the response fails.
        LastShown = "datewise";
        Map<String, String> jsonParams = new HashMap<>();
        jsonParams.put("companyid", CompanyId);
        jsonParams.put("userid", UserId);
        jsonParams.put("fromdate", FromDate);
        jsonParams.put("todate", ToDate);
        jsonParams.put("flag", flag_DatePersonWise);
        jsonParams.put("selectedUserId", SelectedUserIds);
        jsonParams.put("departmentid", DepartmentId);
        // All values travel as strings; the null department id from init stays in the map and is
        // written into the JSON object.
        jsonParams.put("subModuleId", String.valueOf(SubModuleId));

        JSONObject jsonObject = new JSONObject(jsonParams);
        // The map is serialised to a JSON object and posted as the request body with the JSON
        // media type.
        final RequestBody mBody = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            String URL = WebAPIConstants.MAIN_URL + "v1/DARSummaryReport/DynamicDarSummaryDateWise/DeviceType=Android";
            // GET_DAR_SUMMARY_DATEWISE_URL_CODE is the id OnResponse switches on to parse the datewise result.
            WebService.FetchDataProgressDialog(CurrentActivity, URL, mBody, WebURLCode.GET_DAR_SUMMARY_DATEWISE_URL_CODE);
        } catch (Exception ex) {
            // Errors thrown while starting the request are only printed; the screen keeps its
            // current contents.
            ex.printStackTrace();
        }
    }
    //endregion

    //region [ Service : GetAPI for DynamicDarSummaryPersonwise ...]
    private void GetDynamicDarSummaryPersonwise(String SelectedPersonIds) {
        // Marks personwise as shown so onActivityResult reloads this view instead of the datewise
        // one.
        LastShown = "personwise";
        Map<String, String> jsonParams = new HashMap<>();
        jsonParams.put("companyid", CompanyId);
        jsonParams.put("userid", UserId);
        jsonParams.put("fromdate", FromDate);
        jsonParams.put("todate", ToDate);
        jsonParams.put("flag", flag_DatePersonWise);
        // Unlike the datewise request, the selected ids come from the parameter, either the filter
        // dialog's choice or an empty string on reload.
        jsonParams.put("selectedUserId", SelectedPersonIds);
        jsonParams.put("departmentid", DepartmentId);
        jsonParams.put("subModuleId", String.valueOf(SubModuleId));

        JSONObject jsonObject = new JSONObject(jsonParams);
        final RequestBody mBody = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            String URL = WebAPIConstants.MAIN_URL + "v1/DARSummaryReport/DynamicDarSummaryPersonWise/DeviceType=Android";
            // GET_DAR_SUMMARY_PERSONWISE_URL_CODE routes the response to the personwise parser.
            WebService.FetchDataProgressDialog(CurrentActivity, URL, mBody, WebURLCode.GET_DAR_SUMMARY_PERSONWISE_URL_CODE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    //endregion

    //region [ Service : GetAPI for Module Report Configuration ...]
    private void GetModuleReportConfigurationData() {
        Map<String, String> jsonParams = new HashMap<>();
        // Note the capitalised UserId key here, while both summary requests send userid.
        jsonParams.put("companyid", CompanyId);
        jsonParams.put("UserId", UserId);
        jsonParams.put("reportFor", ReportFor);

        JSONObject jsonObject = new JSONObject(jsonParams);
        final RequestBody mBody = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            String URL = WebAPIConstants.MAIN_URL + "ModuleReportConfiguration/GetModuleReportConfiguration/DeviceType=Android";
            // GET_MODULE_REPORT_CONFIGURATION_URL_CODE routes the response to the configuration parser, which then starts the
            // datewise fetch.
            WebService.FetchDataProgressDialog(CurrentActivity, URL, mBody, WebURLCode.GET_MODULE_REPORT_CONFIGURATION_URL_CODE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    //endregion

    //region [ Service : On WS Response ...]
    @Override
    public void OnResponse(final String URL_ID, String ErrorMessage, String Response) {
        // Each branch parses the response string with Gson, then finishes on the UI thread because
        // it touches fields shared with the UI and binds views. A malformed response throws inside
        // the try, is printed, and leaves the screen unchanged.
        switch (URL_ID) {
            case WebURLCode.GET_DAR_SUMMARY_DATEWISE_URL_CODE:   /* [ Parsing for ( GetDynamicDarSummaryDatewise.. ) ] */
                try {
                    final DARSummaryCountDatewiseEntity darSummaryDatewiseEntity = Smart.GetGSON().fromJson(Response, DARSummaryCountDatewiseEntity.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A false statuscode shows the server's error message in a toast and
                            // leaves the previous list and adapters in place.
                            if (darSummaryDatewiseEntity.statuscode) {
                                ArrayList<Integer> countList = new ArrayList<>();
                                // The parsed rows replace the datewise list, so showFilterPopup
                                // and the adapter both see the newest data.
                                arr_dar_data_datewise = new ArrayList<>(darSummaryDatewiseEntity.getArr_data());
                                /* [ This Loop is for Datewise List single item... ] */
                                for (int l = 0; l < arr_dar_data_datewise.size(); l++) {
                                    DARSummaryCountDatewiseEntity.Data dataDate = arr_dar_data_datewise.get(l);
                                    ArrayList<DARSummaryCountDatewiseEntity.Data.DARSummary> darSummaryDetails = arr_dar_data_datewise.get(l).getArr_dar_summary();
                                    // checkInCount totals one date row across all its employees.
                                    // For example, if one employee's check-in count is "3" and
                                    // another's is "2", the row total is 5, appended to countList
                                    // at the same index as the row.
                                    int checkInCount = 0;
                                    for (int i = 0; i < darSummaryDetails.size(); i++) {
                                        DARSummaryCountDatewiseEntity.Data.DARSummary selectedUser = darSummaryDetails.get(i);
                                        int count = 0;
                                        for (int j = 0; j < selectedUser.getArr_activity_list().size(); j++) {
                                            DARSummaryCountDatewiseEntity.Data.DARSummary.ActivityDetails activityDetails = selectedUser.getArr_activity_list().get(j);
                                            /* [ Check it's configuration is there or not ... ] */
                                            if (arr_configuration.contains(new ModuleReportConfigurationEntity.Data.ConfigurationDetail(activityDetails.getActivityname()))) {
                                                int indexofConfig = arr_configuration.indexOf(new ModuleReportConfigurationEntity.Data.ConfigurationDetail(activityDetails.getActivityname()));
                                                boolean isvisible = arr_configuration.get(indexofConfig).isIsvisible();
                                                /* [ If Visible ... ] */
                                                if (isvisible) {
                                                    activityDetails.setVisible(true);
                                                    /* [ Add One object Only for selecte title ... ] */
                                                    if (!arr_activity_title.contains(new DARSummaryActivityTitleEntity(activityDetails.getActivityid()))) {
                                                        arr_activity_title.add(new DARSummaryActivityTitleEntity(activityDetails.getActivityid(), activityDetails.getActivityname(), activityDetails.getColorcode()));
                                                    }
                                                } else {
                                                    activityDetails.setVisible(false);
                                                }
                                            }
                                            // Check-in counts are summed whether or not the
                                            // activity is visible, since this test sits outside
                                            // the configuration check. The count string is parsed
                                            // with Integer.parseInt.
                                            if (activityDetails.getActivityname().equalsIgnoreCase("check-in")) {
                                                count = count + Integer.parseInt(selectedUser.getArr_activity_list().get(j).getActivitycount());
                                            }
                                        }
                                        checkInCount = checkInCount + count;
                                    }
                                    countList.add(checkInCount);
                                }
                                /* [ Bind Activity Title List ... ] */
                                DARSummaryActivityTitleAdapter activityTitleAdapter = new DARSummaryActivityTitleAdapter(CurrentActivity, arr_activity_title);
                                dar_scd_rv_activity_title.setAdapter(activityTitleAdapter);
                                activityTitleAdapter.notifyDataSetChanged();
                                /* [ Bind Datewise Checkin Count List ... ] */
                                DARSummaryCountDatewiseAdapter summaryDatewiseAdapter = new DARSummaryCountDatewiseAdapter(CurrentActivity, arr_dar_data_datewise, countList, selectedDate, onPersonClickListener);
                                dar_scd_rv_datewise_checkin_count.setAdapter(summaryDatewiseAdapter);
                                summaryDatewiseAdapter.notifyDataSetChanged();
                            } else {
                                CustomToast.makeText(CurrentActivity, darSummaryDatewiseEntity.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                            }
                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case WebURLCode.GET_DAR_SUMMARY_PERSONWISE_URL_CODE:   /* [ Parsing for ( GetDynamicDarSummaryPersonwise .. ) ] */
                try {
                    final DARSummaryCountPersonwiseEntity darSummaryPersonwiseEntity = Smart.GetGSON().fromJson(Response, DARSummaryCountPersonwiseEntity.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (darSummaryPersonwiseEntity.statuscode) {
                                ArrayList<Integer> count_list = new ArrayList<>();
                                // Unlike the datewise branch, the title list is replaced with a
                                // fresh one here, so the strip shows only activities found in this
                                // response.
                                arr_activity_title = new ArrayList<>();
                                arr_dar_data_personwise = new ArrayList<>(darSummaryPersonwiseEntity.getArr_data());
                                /* [ This Loop is for Person wise List single item... ] */
                                for (int i = 0; i < arr_dar_data_personwise.size(); i++) {
                                    ArrayList<DARSummaryCountPersonwiseEntity.Data.DARSummary> personDetails = arr_dar_data_personwise.get(i).getArr_summary();
                                    // Totals check-ins for one person across all their dates,
                                    // appended to count_list at the person's index; the visibility
                                    // and title steps match the datewise branch.
                                    int checkInCount = 0;
                                    for (int j = 0; j < personDetails.size(); j++) {
                                        DARSummaryCountPersonwiseEntity.Data.DARSummary selectedDate = personDetails.get(j);
                                        int count = 0;
                                        for (int k = 0; k < selectedDate.getArr_activity_details().size(); k++) {
                                            DARSummaryCountPersonwiseEntity.Data.DARSummary.ActivityDetails activityDetails = selectedDate.getArr_activity_details().get(k);
                                            /* [ Check it's configuration is there or not ... ] */
                                            if (arr_configuration.contains(new ModuleReportConfigurationEntity.Data.ConfigurationDetail(activityDetails.getActivityname()))) {
                                                int indexOfConfiguration = arr_configuration.indexOf(new ModuleReportConfigurationEntity.Data.ConfigurationDetail(activityDetails.getActivityname()));
                                                boolean isvibile = arr_configuration.get(indexOfConfiguration).isIsvisible();
                                                /* [ If Visible ... ] */
                                                if (isvibile) {
                                                    activityDetails.setVisible(true);
                                                    /* [ Add One object Only for selected title ... ] */
                                                    if (!arr_activity_title.contains(new DARSummaryActivityTitleEntity(activityDetails.getActivityid()))) {
                                                        arr_activity_title.add(new DARSummaryActivityTitleEntity(activityDetails.getActivityid(), activityDetails.getActivityname(), activityDetails.getColorcode()));
                                                    }
                                                } else {
                                                    activityDetails.setVisible(false);
                                                }
                                            }
                                            if (activityDetails.getActivityname().equalsIgnoreCase("check-in")) {
                                                count = count + Integer.parseInt(selectedDate.getArr_activity_details().get(k).getActivitycount());
                                            }
                                        }
                                        checkInCount = checkInCount + count;
                                    }
                                    count_list.add(checkInCount);
                                }
                                /* [ Bind Activity Title List ... ] */
                                DARSummaryActivityTitleAdapter activityTitleAdapter = new DARSummaryActivityTitleAdapter(CurrentActivity, arr_activity_title);
                                dar_scd_rv_activity_title.setAdapter(activityTitleAdapter);
                                activityTitleAdapter.notifyDataSetChanged();
                                /* [ Bind Personwise Checkin Count List ... ] */
                                DARSummaryCountPersonwiseAdapter summaryPersonwiseAdapter = new DARSummaryCountPersonwiseAdapter(CurrentActivity, arr_dar_data_personwise, count_list, onDateClickListener);
                                dar_scd_rv_datewise_checkin_count.setAdapter(summaryPersonwiseAdapter);
                                summaryPersonwiseAdapter.notifyDataSetChanged();
                            } else {
                                CustomToast.makeText(CurrentActivity, darSummaryPersonwiseEntity.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                            }
                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case WebURLCode.GET_MODULE_REPORT_CONFIGURATION_URL_CODE:   /* [ Parsing for ( GetModuleReportConfiguration... ) ] */
                try {
                    final ModuleReportConfigurationEntity moduleReportConfigurationEntity = Smart.GetGSON().fromJson(Response, ModuleReportConfigurationEntity.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (moduleReportConfigurationEntity.statuscode) {
                                // Replaces the visibility rules and sub-module id before starting
                                // the datewise request, so the first summary is parsed against the
                                // loaded configuration.
                                arr_configuration = new ArrayList<>(moduleReportConfigurationEntity.getData().getArr_configuration_detail());
                                SubModuleId = moduleReportConfigurationEntity.getData().getSubmoduleid();
                                GetDynamicDarSummaryDatewise();
                            } else {
                                // On failure no summary request is made, so the lists stay empty.
                                CustomToast.makeText(CurrentActivity, moduleReportConfigurationEntity.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
    //endregion

    //region [ Override : onApplyClick Filter Data and Date ...]
    @Override
    public void onApplyClick(String FromDate, String ToDate, final String SelectedPersonIds, String date_person, ArrayList<PopUpKeyValue> users) {
        /* [ Update current selected users to class Object ... ] */
        arr_filter_user_list = users;
        // The dialog may return dates in dd/MMM/yyyy; only values containing "/" are converted to
        // dd-MMM-yyyy, and other values are used as given.
        String StartDate = FromDate, EndDate = ToDate;
        /* [ Date Range Changes...] */
        if (FromDate.contains("/")) {
            StartDate = DateTimeUtils.ConvertDateFormat(FromDate, "dd/MMM/yyyy", "dd-MMM-yyyy");
        }
        if (ToDate.contains("/")) {
            EndDate = DateTimeUtils.ConvertDateFormat(ToDate, "dd/MMM/yyyy", "dd-MMM-yyyy");
        }
        this.FromDate = StartDate;
        this.ToDate = EndDate;
        /* [ Set Date Range ... ] */
        if (StartDate.equalsIgnoreCase(EndDate)) {
            // When both dates match, only one is shown; otherwise the label uses " - " between
            // them.
            dar_scd_txt_date_range.setText(EndDate);
        } else {
            dar_scd_txt_date_range.setText(StartDate + " - " + EndDate);
        }
        // The mode string picks which request runs. Any value other than datewise or personwise
        // updates only the dates and the label, and no request is made.
        if (date_person.equalsIgnoreCase("datewise")) {
            // Clearing the datewise rows before the request means a filter popup opened while the
            // request is pending does not seed users from old data.
            arr_dar_data_datewise = new ArrayList<>();
            flag_DatePersonWise = date_person;
            dar_scd_txt_fiter_title.setText(R.string.LBL_DATEWISE);
            dar_scd_txt_lbl_date.setText(R.string.LBL_DATE);
            GetDynamicDarSummaryDatewise();
        } else if (date_person.equalsIgnoreCase("personwise")) {
            flag_DatePersonWise = date_person;
            dar_scd_txt_fiter_title.setText(R.string.LBL_PERSONWISE);
            dar_scd_txt_lbl_date.setText(R.string.LBL_PERSON);
            // Selected person ids are passed only to the personwise request; the datewise request
            // keeps sending the SelectedUserIds field.
            GetDynamicDarSummaryPersonwise(SelectedPersonIds);
        }
    }
    //endregion

    //region [ Override : Persopnwise Item CheckIn Count Details ...]
    @Override
    public void OnPersonwiseCheckInCountClick(DARSummaryCountDatewiseEntity.Data.DARSummary arr_dar_summary, String SelectedDate) {
        // Adapter callback with the same effect as onPersonClickListener: the detail list runs
        // from the tapped date to ToDate for that employee.
        Intent intent = new Intent(CurrentActivity, DARListActivity.class);
        intent.putExtra("start_date", SelectedDate);
        intent.putExtra("end_date", ToDate);
        intent.putExtra("personid", String.valueOf(arr_dar_summary.getEmployeeid()));
        intent.putExtra("personname", arr_dar_summary.getEmployeename());
        startActivity(intent);
    }
    //endregion

    //region [ Override : Datewise Item CheckIn Count Details ...]
    @Override
    public void OnDatewiseCheckInCountClick(DARSummaryCountPersonwiseEntity.Data.DARSummary detail_daily_count, String person_name, Integer personid) {
        // Adapter callback with the same effect as onDateClickListener: the start date comes from
        // the summary entry and the person id is passed as a string.
        Intent intent = new Intent(CurrentActivity, DARListActivity.class);
        intent.putExtra("start_date", detail_daily_count.getDate());
        intent.putExtra("end_date", ToDate);
        intent.putExtra("personid", String.valueOf(personid));
        intent.putExtra("personname", person_name);
        startActivity(intent);
    }
    //endregion

}
