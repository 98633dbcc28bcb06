/*
 * Shows one person's work items of a chosen type code in three parts: a profile card at the top, a
 * wrapping row of item-type chips, and a scrolling list of item rows. onCreate reads the user and
 * company from shared preferences and reads the person, assignee flag and type code from the
 * intent extras, then requests the first page. The list reply fills arr_spec_type_task_list.
 * LoadTaskTypeDataNew then orders the chips and marks the one at select_position, and initData
 * turns that chip's items into arr_dashboard rows. Row actions from DashboardAdapterV_2 pass
 * through dashboardAction to dialogs, to deletes and status changes sent by
 * UpdateDashboardDetails, or to EditModule, which opens editors or check-in/out screens by module
 * code. select_position and priority_id live across reloads, so a refresh keeps the same chip and
 * priority filter.
 */
package app.welralor.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.welralor.Location.CallRecordingService;
import app.welralor.PopUp.PopUpListWithSearch;
import app.welralor.R;
import app.welralor.SalesDatabaseManager.TabVisitTypeMaster;
import app.welralor.adapter.DashboardAdapterV_2;
import app.welralor.adapter.LeadStatusCategoryAdapter;
import app.welralor.adapter.LeadStatusItemAdapter;
import app.welralor.adapter.STTDTaskSubtaskViewAdapter;
import app.welralor.adapter.SpecificTypeTaskDetailAdapter;
import app.welralor.adapter.WWCModuleTypeAdapter;
import app.welralor.adapter.WorkingWindowCountAdapter;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.SharedPrefManagerSetting;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomDrawableEditText;
import app.welralor.controls.CustomToast;
import app.welralor.controls.EndlessRecyclerViewScrollListener;
import app.welralor.controls.RecyclerSectionItemDecoration;
import app.welralor.dialog.LeadStatusDialog;
import app.welralor.dialog.LeadStatusDialogNew;
import app.welralor.dialog.UpdateDashboardDataDialog;
import app.welralor.entities.CheckInOutRedirectEntity;
import app.welralor.entities.DashboardDataEntity;
import app.welralor.entities.DistributorCustomerMapEntity;
import app.welralor.entities.LeadActivityEntity;
import app.welralor.entities.SpecificTypeTaskListEntity;
import app.welralor.entities.WorkingWindowCountEntity;
import app.welralor.entitiesCRM.BaseEntity;
import app.welralor.interfaces.Constants;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.YesNoAlertDialogListener;
import app.welralor.interfaces.WebURLCode;
import app.welralor.utilities.InstantModulesActivity;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * The activity is the callback target for WebService replies through three OnResponse overloads
 * that differ by parameters. It also receives the adapters' click callbacks, the popup list, the
 * search field and both status dialogs. Several dialog callbacks only forward to the open dialog.
 */
public class SpecificTypeTaskDetailActivity extends AppCompatActivity implements WebService.WSResponse, WebService.WSResponseWithExtra,
        WWCModuleTypeAdapter.OnWorkingWindowPersonClickListner,
        STTDTaskSubtaskViewAdapter.OnTaskTypeClickListner, WorkingWindowCountAdapter.OnUnreadCountClickListener,
        PopUpListWithSearch.PopUpListDialogClickListener, UpdateDashboardDataDialog.UpdateDashboardDetails, WebService.WSResponseWithObject,
        SwipeRefreshLayout.OnRefreshListener, LeadStatusDialog.LeadStatusDialogClickListener,
        CustomDrawableEditText.DrawableClickListener, TextView.OnEditorActionListener,
        LeadStatusItemAdapter.OnSelectLeadStatusItem, LeadStatusCategoryAdapter.OnSelectLeadStatusCategory {
    /**
     * Always the same instance as this. It serves as the Context for preferences, intents,
     * adapters and requests, and as the host whose fragment managers show the dialogs.
     */
    private Activity CurrentActivity = this;
    /**
     * In order: the item rows for the selected chip, the one-row profile card, and the wrapping
     * row of type chips.
     */
    private RecyclerView sttl_content_rv_task_detail, sttld_content_rv_user_info, rv_sttd_task_subtask;
    private SwipeRefreshLayout pullToRefresh;
    private LinearLayoutManager layoutManager_task_detail;
    private FlexboxLayoutManager flexLayoutManager;

    private WorkingWindowCountAdapter wdCountAdapter;
    private SpecificTypeTaskDetailAdapter specificTypeTaskDetailAdapter;
    private STTDTaskSubtaskViewAdapter sttdTaskSubtaskViewAdapter;

    private UpdateDashboardDataDialog updateDashboardDataDialog;
    private LeadStatusDialogNew leadStatusDialogNew;

    private DashboardAdapterV_2 dashboardAdapterV_2;
    private RecyclerSectionItemDecoration sectionItemDecoration;
    /**
     * Rows currently built for the selected chip. initData clears and refills it. The delete and
     * status replies change entries in place and then call notifyDataSetChanged on
     * dashboardAdapterV_2, which was given this list.
     */
    private ArrayList<DashboardDataEntity.Data> arr_dashboard;
    /**
     * One entry per item type from the last successful list reply, each holding its items in
     * getArr_specific_types. LoadTaskTypeDataNew reorders it in place and may insert empty
     * placeholder types. The priority filter removes items from it in place.
     */
    private ArrayList<SpecificTypeTaskListEntity.Data> arr_spec_type_task_list;

    private CustomDrawableEditText sttd_edt_search;

    /**
     * The person whose items are listed, from the "ww_data" extra or from OnPersonClick. Its
     * person id is sent as assigneeid. After a delete, its module-type count for taskType is
     * lowered by one.
     */
    private WorkingWindowCountEntity.Data wdc_entity;
    /**
     * Sent as assignedbyme, "1" when true and "0" when false. It is also given to the profile card
     * adapter.
     */
    private Boolean assigneeStatus;
    /**
     * The type code sent as typecode. The list request passes it back as extraParam, which then
     * decides which chip is pinned first.
     */
    private String taskType;
    /**
     * UserId, CompanyId and IsAdmin come from SharedPrefManager, with "" when a key is missing.
     * assignee_id is the person id as text, set only when wdc_entity exists, and is passed to
     * InstantModulesActivity as "personid".
     */
    private String UserId, CompanyId, IsAdmin, assignee_id;
    /**
     * The next page to fetch on scroll. It starts at 1 and is replaced by the reply's nextpage
     * whenever that is greater than currentpage.
     */
    private int pageNumber = 1;
    /**
     * Gates the endless scroll listener. It is true at start and afterwards mirrors whether the
     * last reply reported a later page.
     */
    private boolean LoadMore;
    /**
     * optionid is set to "1" before opening UpdateDashboardDataDialog. type_param keeps the
     * extraParam of the last successful list reply so the priority filter can reorder chips the
     * same way.
     */
    private String optionid, type_param;

    /**
     * Row callbacks. They are built in UIComponents before any request goes out, so every adapter
     * created in initData receives a non-null action.
     */
    private DashboardAdapterV_2.DashboardAction dashboardAction;
    /**
     * select_position indexes arr_spec_type_task_list after LoadTaskTypeDataNew has ordered it,
     * and is reset to 0 when out of range. priority_id is the priority chosen through
     * "filter_priority". Its text form is tested with Smart.isStringNullOrEmptyOrZero to decide
     * whether a filter is reapplied.
     */
    private int select_position = 0, priority_id = 0;

    private static final String TAG = SpecificTypeTaskDetailActivity.class.getSimpleName();

    /**
     * Request codes given to startActivityForResult by CheckIn, one per visit type.
     * onActivityResult reacts to each of them except KRA_CHECKIN.
     */
    private static final int SERVICE_CALL_CHECKIN = 2301;
    private static final int TASK_CHECKIN = 2302;
    private static final int LEAD_CHECKIN = 2303;
    private static final int KRA_CHECKIN = 2304;
    private static final int SUB_TASK_CHECKIN = 2305;
    private static final int LEAD_ACTIVITY_CHECKIN = 2306;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Inflates the layout before any findViewById call in the setup methods.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_specific_type_task_detail);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // setSupportActionBar has just installed the toolbar, so getSupportActionBar returns it
        // here and the up arrow shows.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // init must run before UIComponents, because SetProfileCard reads wdc_entity and
        // assigneeStatus. The first request comes last because it needs wdc_entity, the ids and
        // the views the reply will fill.
        init();
        UIComponents();
        GetTaskDetailData(1, "");
    }

    private void init() {
        // A new SharedPrefManager is made for each read. A missing key yields "" and is sent as
        // such in requests.
        UserId = new SharedPrefManager(CurrentActivity).GetSPDataString("SP_UserID", "");
        CompanyId = new SharedPrefManager(CurrentActivity).GetSPDataString("SP_CompanyID", "");
        IsAdmin = new SharedPrefManager(CurrentActivity).GetSPDataString("SP_IsAdmin", "");
        // Enables paging until the first reply says whether another page exists.
        LoadMore = true;

        Bundle extras = getIntent().getExtras();
        // Without extras all three fields stay at their defaults. wdc_entity stays null, so the
        // profile card is skipped.
        if (extras != null) {
            wdc_entity = extras.getParcelable("ww_data");
            assigneeStatus = extras.getBoolean("assigneestatus");
            taskType = extras.getString("tasktypecode");
        }
    }

    private void UIComponents() {
        // Created before the views and callbacks that read it, since both the filter and the list
        // reply use this same instance.
        arr_spec_type_task_list = new ArrayList<>();
        SetProfileCard();
        SetTaskListCard();

        dashboardAction = new DashboardAdapterV_2.DashboardAction() {
            @Override
            public void OnSelectPanel(final DashboardDataEntity.Data dde, final String mode) {
                // Lead rows (task code "L", any case) change status through LeadStatusDialogNew,
                // given the lead id, current status and user id. Its later callbacks reach the
                // forwarding methods at the end of the class.
                if (mode.equalsIgnoreCase("CHANGE_STATUS")) {
                    if (dde.getTaskcode().equalsIgnoreCase("L")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("leadid", dde.getTaskid());
                        bundle.putString("Status", dde.getStatus());
                        bundle.putString("UserId", UserId);
                        leadStatusDialogNew = LeadStatusDialogNew.newInstance(bundle);
                        // Not cancelable, so the dialog closes only through its own actions.
                        leadStatusDialogNew.setCancelable(false);
                        leadStatusDialogNew.show(CurrentActivity.getFragmentManager(), "leadStatusDialogNew");
                    } else {
                        // Other row types use UpdateDashboardDataDialog with option "1". Its
                        // OnUpdate callback then sends the change with mode "CHANGE_STATUS".
                        optionid = "1";
                        updateDashboardDataDialog = UpdateDashboardDataDialog.newInstance(dde, optionid);
                        updateDashboardDataDialog.setCancelable(false);
                        updateDashboardDataDialog.show(CurrentActivity.getFragmentManager(), "UpdateDashboardDataDialog");
                    }
                } else if (mode.equalsIgnoreCase("D")) {
                    // Delete asks for confirmation first, using dialog id 1221. Only buttonId 1
                    // sends the request, with option "4" and mode "D", so the object-taking
                    // OnResponse removes the row and lowers the person's count.
                    Smart.showYesNoDialog(CurrentActivity,
                            "Alert!",
                            "Are you sure you want to delete \n" + dde.getTaskname() + "?",
                            "Yes",
                            "No",
                            false,
                            1221,
                            new YesNoAlertDialogListener() {
                                @Override
                                public void onYesNoDialogButtonClicked(int dialogId, int buttonId) {
                                    if (buttonId == 1) {
                                        UpdateDashboardDetails(dde.getTaskid(),
                                                dde.getTaskcode(),
                                                "4",
                                                "",
                                                "",
                                                mode,
                                                dde);
                                    }
                                }
                            },
                            getSupportFragmentManager());
                } else if (mode.equalsIgnoreCase("filter_priority")) {
                    // Keeps only the selected chip's items whose priorityid equals the tapped
                    // row's. For example, items with priorities 1, 2 and 1 leave two items after a
                    // row with priority 1 is tapped. The removed items are dropped from
                    // arr_spec_type_task_list itself, so only a new list reply brings them back.
                    priority_id = dde.getPriorityid();

                    if (!Smart.isStringNullOrEmptyOrZero(String.valueOf(priority_id))) {
                        ArrayList<SpecificTypeTaskListEntity.Data.SpecificTypes> specific_types;
                        specific_types = new ArrayList<>();
                        for (int i = 0; i < arr_spec_type_task_list.size(); i++) {
                            if (select_position == i) {
                                for (int j = 0; j < arr_spec_type_task_list.get(i).getArr_specific_types().size(); j++) {
                                    if (arr_spec_type_task_list.get(i).getArr_specific_types().get(j).getPriorityid() == priority_id) {
                                        specific_types.add(arr_spec_type_task_list.get(i).getArr_specific_types().get(j));
                                    }
                                }
                                // The matches are gathered into a separate list first, then the
                                // source list is cleared and refilled. This avoids removing from
                                // the list while looping over it.
                                arr_spec_type_task_list.get(i).getArr_specific_types().clear();
                                arr_spec_type_task_list.get(i).getArr_specific_types().addAll(specific_types);
                            }
                        }
                        // Redraws chips and rows. LoadTaskTypeDataNew calls initData for the chip
                        // at select_position, which now holds the filtered items.
                        LoadTaskTypeDataNew(type_param, arr_spec_type_task_list);
                    }
                } else {
                    // All other modes, such as "U", "HISTORY", "ACTIVITY" and check-in/out, go to
                    // EditModule. The task code is trimmed first, because EditModule switches on
                    // it exactly, after lowercasing.
                    EditModule(dde.getTaskid(), dde.getTaskname(), dde.getTaskcode().trim(), dde, mode, dde.getStatus());
                }
            }

            @Override
            public void OnClickCallButton(DashboardDataEntity.Data data) {
                // For task rows the number is taken from the task name, between the first "[" and
                // the first "]". For example, "Call [12345]" gives "12345", whose length 5 lies
                // within 1 to 13, so the dialer opens.
                if (data.getTaskcode().equalsIgnoreCase("T")) {
                    String str = data.getTaskname();
                    String numberOnly = str.substring(str.indexOf("[") + 1, str.indexOf("]"));
                    if (numberOnly.length() > 0 && numberOnly.length() <= 13) {
                        // The call id and type "T" are stored before CallRecordingService starts.
                        // Both branches store type "T". ACTION_DIAL only fills in the dialer, and
                        // the user still places the call.
                        new SharedPrefManager(CurrentActivity).SetSPDataString("SP_CALL_ID", data.getTaskid());
                        new SharedPrefManager(CurrentActivity).SetSPDataString("SP_CALL_TYPE", "T");
                        Intent intent = new Intent(CurrentActivity, CallRecordingService.class);
                        CurrentActivity.startService(intent);
                        Uri number = Uri.parse("tel:" + numberOnly);
                        Intent dial = new Intent(Intent.ACTION_DIAL, number);
                        startActivity(dial);
                    }
                } else {
                    // Non-task rows use the row's contact number instead. When that is null or
                    // empty, nothing happens.
                    if (!Smart.isStringNullOrEmpty(data.getContactnumber())) {
                        new SharedPrefManager(CurrentActivity).SetSPDataString("SP_CALL_ID", data.getTaskid());
                        new SharedPrefManager(CurrentActivity).SetSPDataString("SP_CALL_TYPE", "T");
                        Intent intent = new Intent(CurrentActivity, CallRecordingService.class);
                        CurrentActivity.startService(intent);
                        Uri number = Uri.parse("tel:" + data.getContactnumber());
                        Intent dial = new Intent(Intent.ACTION_DIAL, number);
                        startActivity(dial);
                    }
                }
            }
        };
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the menu that holds the add and search actions handled in
        // onOptionsItemSelected.
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_add_search, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Home returns true at once. Add and search fall through and return whatever the
        // superclass returns.
        if (itemId == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (itemId == R.id.action_add) {
            // Opens InstantModulesActivity for the listed person. assignee_id is null when no
            // person arrived in the extras.
            Intent intent = new Intent(CurrentActivity, InstantModulesActivity.class);
            intent.putExtra("personid", assignee_id);
            startActivity(intent);
        } else if (itemId == R.id.action_search) {
            // Search only toggles the field's visibility. Searching itself runs from the keyboard
            // action in onEditorAction.
            if (sttd_edt_search.getVisibility() == View.VISIBLE) {
                sttd_edt_search.setVisibility(View.GONE);
            } else {
                sttd_edt_search.setVisibility(View.VISIBLE);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void SetTaskListCard() {

        rv_sttd_task_subtask = findViewById(R.id.rv_sttd_task_subtask);
        sttl_content_rv_task_detail = findViewById(R.id.sttl_content_rv_task_detail);
        sttd_edt_search = (CustomDrawableEditText) findViewById(R.id.sttd_edt_search);

        // The list's size does not depend on its content, so RecyclerView can skip full relayouts
        // when items change.
        sttl_content_rv_task_detail.setHasFixedSize(true);
        pullToRefresh = (SwipeRefreshLayout) findViewById(R.id.frg_sttd_swipe_refresh);
        // A pull gives onRefresh, which reloads page 1. The list reply turns the spinner off.
        pullToRefresh.setOnRefreshListener(this);

        layoutManager_task_detail = new LinearLayoutManager(CurrentActivity);
        layoutManager_task_detail.setOrientation(LinearLayoutManager.VERTICAL);
        sttl_content_rv_task_detail.setLayoutManager(layoutManager_task_detail);

        arr_dashboard = new ArrayList<>();

        // The listener's page argument is ignored. Paging uses the pageNumber field set by the
        // last reply, and always sends an empty search string. Each page reply replaces
        // arr_spec_type_task_list rather than adding to it.
        EndlessRecyclerViewScrollListener scrollListener = new EndlessRecyclerViewScrollListener(layoutManager_task_detail) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                String Str = "--";
                // Verbose log of the page and item count that triggered the load.
                LogUtils.printVerbose(TAG, "Str--" + page + String.valueOf(Str) + totalItemsCount);

                if (LoadMore) {
                    GetTaskDetailData(pageNumber, "");
                }
            }
        };

        sttl_content_rv_task_detail.addOnScrollListener(scrollListener);

        // The watcher only swaps the right-hand icon: the cancel icon shows while there is text,
        // and the search icon alone shows when the field is empty. Tapping the cancel icon reaches
        // onClick, which clears the text.
        sttd_edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                sttd_edt_search.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search_black_24dp, 0, R.drawable.cancel_24, 0);
                if (s.length() > 0) {
                    sttd_edt_search.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search_black_24dp, 0, R.drawable.cancel_24, 0);
                } else {
                    sttd_edt_search.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search_black_24dp, 0, 0, 0);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The activity handles both the icon taps and the keyboard search action for this field.
        sttd_edt_search.setDrawableClickListener(this);
        sttd_edt_search.setOnEditorActionListener(this);
    }

    private void SetProfileCard() {
        // Profile card: a vertical list that shows just the one person from the extras.
        sttld_content_rv_user_info = (RecyclerView) findViewById(R.id.sttld_content_rv_user_info);
        sttld_content_rv_user_info.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(CurrentActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        sttld_content_rv_user_info.setLayoutManager(layoutManager);

        // Skipped when no person was passed. The card then stays empty and assignee_id stays null.
        if (wdc_entity != null) {
            ArrayList<WorkingWindowCountEntity.Data> arr_wwc_data = new ArrayList<>();
            arr_wwc_data.add(wdc_entity);

            // Kept as text for the add action's "personid" extra.
            assignee_id = String.valueOf(wdc_entity.getPersonid());

            wdCountAdapter = new WorkingWindowCountAdapter(CurrentActivity, arr_wwc_data, assigneeStatus);
            sttld_content_rv_user_info.setAdapter(wdCountAdapter);
            wdCountAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Requests one page of the selected person's items of type taskType, up to 500 per page.
     * Request code GET_SPECIFIC_TYPE_TASK_DETAIL_URL_CODE routes the reply to OnResponse. taskType is echoed back as extraParam,
     * which decides which chips LoadTaskTypeDataNew pins to the front.
     */
    private void GetTaskDetailData(int pageNumber, String searchString) {
        // The pageNumber parameter shadows the field of the same name. Callers pass 1 for fresh
        // loads and the field's value for the next page. At most 500 records are asked per page.
        Map<String, Object> parms = new HashMap<>();
        parms.put("ownerid", UserId);
        parms.put("assigneeid", wdc_entity.getPersonid());
        // The boxed assigneeStatus is unboxed here.
        parms.put("assignedbyme", assigneeStatus ? "1" : "0");
        parms.put("typecode", taskType);
        parms.put("companyid", CompanyId);
        parms.put("noofrecord", 500);
        parms.put("pagenumber", pageNumber);
        parms.put("searchstring", searchString);

        // The map becomes a JSON object, sent as the body with the WebAPIConstants.JSON media
        // type.
        JSONObject object = new JSONObject(parms);

        RequestBody braintreeInfo = RequestBody.create(WebAPIConstants.JSON, object.toString());

        try {
            String MAIN_URL = WebAPIConstants.MAIN_URL + "SpecificTaskTypeList/GetSpecificTaskTypeList/DeviceType=Android";
            // Exceptions while starting the request are only printed. No reply then arrives, so no
            // list or page state changes.
            WebService.FetchDataProgressDialog(CurrentActivity, MAIN_URL, braintreeInfo, WebURLCode.GET_SPECIFIC_TYPE_TASK_DETAIL_URL_CODE, taskType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnResponse(String requestCode, final String extraParam, String extra, final String response) {
        // Parsing happens on the thread that delivers the reply. Every change to lists and views
        // runs on the UI thread through runOnUiThread.
        if (requestCode.equals(WebURLCode.GET_SPECIFIC_TYPE_TASK_DETAIL_URL_CODE)) {
            try {
                // Replies that Smart.isStringNullOrEmptyOrZero rejects are ignored entirely.
                if (!Smart.isStringNullOrEmptyOrZero(response)) {
                    final SpecificTypeTaskListEntity specificTypeTaskListEntity = Smart.GetGSON().fromJson(response, SpecificTypeTaskListEntity.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A false statuscode leaves all lists and paging state unchanged, but
                            // still stops the refresh spinner.
                            if (specificTypeTaskListEntity.statuscode == true) {
                                arr_spec_type_task_list.clear();
                                arr_spec_type_task_list.addAll(specificTypeTaskListEntity.getArr_data());
                                // Stored so a later priority tap orders chips the same way this
                                // reply did.
                                type_param = extraParam;

                                if (!Smart.isStringNullOrEmptyOrZero(String.valueOf(priority_id))) {
                                    // Put the chips in display order first, so select_position
                                    // indexes the same list that the chips show.
                                    LoadTaskTypeDataNew(type_param, arr_spec_type_task_list);
                                    // Reapplies the current priority filter to the fresh items of
                                    // the chip at select_position. This way a refresh or a new
                                    // page keeps showing only priority_id items there.
                                    ArrayList<SpecificTypeTaskListEntity.Data.SpecificTypes> specific_types;
                                    specific_types = new ArrayList<>();
                                    for (int i = 0; i < arr_spec_type_task_list.size(); i++) {
                                        if (select_position == i) {
                                            for (int j = 0; j < arr_spec_type_task_list.get(i).getArr_specific_types().size(); j++) {
                                                if (arr_spec_type_task_list.get(i).getArr_specific_types().get(j).getPriorityid() == priority_id) {
                                                    specific_types.add(arr_spec_type_task_list.get(i).getArr_specific_types().get(j));
                                                }
                                            }
                                            arr_spec_type_task_list.get(i).getArr_specific_types().clear();
                                            arr_spec_type_task_list.get(i).getArr_specific_types().addAll(specific_types);
                                        }
                                    }
                                    // Second pass: the chips are already ordered, so this one only
                                    // redraws the chips and rows with the filtered items.
                                    LoadTaskTypeDataNew(type_param, arr_spec_type_task_list);
                                } else {
                                    // No filter active: order the chips and show the selected
                                    // chip's items as they arrived.
                                    LoadTaskTypeDataNew(extraParam, arr_spec_type_task_list);
                                }

                                // For example, currentpage 1 and nextpage 2 keep paging on and
                                // store page 2 for the next scroll request. A nextpage that is not
                                // greater than currentpage turns paging off.
                                if (specificTypeTaskListEntity.getNextpage() > specificTypeTaskListEntity.getCurrentpage()) {
                                    LoadMore = true;
                                    pageNumber = specificTypeTaskListEntity.getNextpage();
                                } else {
                                    LoadMore = false;
                                }
                            }
                            // Runs after any parsed reply, successful or not, so a pull-to-refresh
                            // always ends here.
                            pullToRefresh.setRefreshing(false);
                        }
                    });
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // Reply to GetLeadActivityData. On success with at least one record, the first record
        // opens CreateLeadActivity in update mode "U". An empty list does nothing.
        if (requestCode.equals(WebURLCode.GET_LEAD_ACTIVITY_LIST_URL_CODE)) {
            if (!Smart.isStringNullOrEmpty(response)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LeadActivityEntity activityEntity = Smart.GetGSON().fromJson(response, LeadActivityEntity.class);
                        if (activityEntity.statuscode) {
                            if (activityEntity.getArr_data().size() > 0) {
                                Intent intent = new Intent(CurrentActivity, CreateLeadActivity.class);
                                intent.putExtra(Constants.TYPE, "U");
                                // The cast picks the Parcelable overload of putExtra.
                                intent.putExtra(Constants.LEAD_ACTIVITY_LIST, (Parcelable) activityEntity.getArr_data().get(0));
                                startActivity(intent);
                            }
                        }
                    }
                });
            }
        }

        if (requestCode.equals(WebURLCode.GET_LEAD_LOST_REASON_DATA_CODE)) {
            // Request GET_LEAD_LOST_REASON_DATA_CODE belongs to the lead status dialog and is handed to it while one
            // exists.
            if (leadStatusDialogNew != null) {
                leadStatusDialogNew.OnResponse(requestCode, extraParam, extra, response);
            }
        }
    }

    @Override
    public void OnResponse(String requestCode, final String extraParam, final Object obj, String extra, final String response) {
        // Reply to UpdateDashboardDetails. extraParam carries the mode ("D" or "CHANGE_STATUS"),
        // and obj is the row that was passed in.
        if (WebURLCode.IPHONE_UPDATE_DASHBOARD_DETAILS_URL_CODE.equals(requestCode)) {
            try {
                if (!Smart.isStringNullOrEmpty(response)) {
                    final BaseEntity baseEntity = Smart.GetGSON().fromJson(response, BaseEntity.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (baseEntity.statuscode) {
                                // On success the update dialog is dismissed whatever the mode, if
                                // one was opened.
                                if (updateDashboardDataDialog != null) {
                                    updateDashboardDataDialog.dismiss();
                                }
                                DashboardDataEntity.Data dde = ((DashboardDataEntity.Data) obj);
                                if (extraParam.equals("D")) {
                                    // remove, contains and indexOf all use a probe built from the
                                    // task id alone. So matching depends on how
                                    // DashboardDataEntity.Data defines equals.
                                    arr_dashboard.remove(new DashboardDataEntity.Data(dde.getTaskid()));
                                    dashboardAdapterV_2.notifyDataSetChanged();

                                    // Lowers by one the person's count for the module type whose
                                    // key equals taskType, for example from 5 to 4. The profile
                                    // card and chip adapters are then redrawn.
                                    for (int i = 0; i < wdc_entity.getArr_moduletypevalue().size(); i++) {
                                        if (taskType.equals(wdc_entity.getArr_moduletypevalue().get(i).getKey())) {
                                            int nw_value = wdc_entity.getArr_moduletypevalue().get(i).getValue() - 1;
                                            wdc_entity.getArr_moduletypevalue().get(i).setValue(nw_value);
                                        }
                                    }

                                    wdCountAdapter.notifyDataSetChanged();
                                    sttdTaskSubtaskViewAdapter.notifyDataSetChanged();
                                    CustomToast.makeText(CurrentActivity, "Data Deleted successfully!", Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
                                } else if (extraParam.equals("CHANGE_STATUS")) {
                                    // Copies the new status text and status id from the row onto
                                    // the matching shown row. With no match, nothing changes and
                                    // no toast appears.
                                    if (arr_dashboard.contains(new DashboardDataEntity.Data(dde.getTaskid()))) {
                                        arr_dashboard.get(arr_dashboard.indexOf(new DashboardDataEntity.Data(dde.getTaskid()))).setStatus(dde.getStatus());
                                        arr_dashboard.get(arr_dashboard.indexOf(new DashboardDataEntity.Data(dde.getTaskid()))).setStatusid(dde.getStatusid());
                                        dashboardAdapterV_2.notifyDataSetChanged();
                                        CustomToast.makeText(CurrentActivity, "Data Updated successfully!", Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
                                    }
                                }
                            } else {
                                // A failure shows the server's error message and leaves the rows
                                // and dialog as they are.
                                CustomToast.makeText(CurrentActivity, baseEntity.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                            }
                        }
                    });
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    private void initData(SpecificTypeTaskListEntity.Data data) {

        // Builds one dashboard row per item of the given type, then gives the rows to a new
        // adapter.
        final ArrayList<SpecificTypeTaskListEntity.Data.SpecificTypes> arr_specific_types = data.getArr_specific_types();

        arr_dashboard.clear();

        for (int i = 0; i < arr_specific_types.size(); i++) {

            ArrayList<DashboardDataEntity.Data.Configuration> configuration = new ArrayList<>();
            // Each row has two configuration lines: the last comment with no title, and "Duration"
            // made as start date and time, then " To ", then end date and time.
            configuration.add(new DashboardDataEntity.Data.Configuration("", arr_specific_types.get(i).getLastcomment(), "false"));
            configuration.add(new DashboardDataEntity.Data.Configuration("Duration", arr_specific_types.get(i).getStartdate() + " " + arr_specific_types.get(i).getStarttime() + " To " + arr_specific_types.get(i).getEnddate() + " " + arr_specific_types.get(i).getEndtime(), "false"));

            DashboardDataEntity.Data dashboardDataEntity = new DashboardDataEntity.Data(String.valueOf(arr_specific_types.get(i).getTaskid()),
                    arr_specific_types.get(i).getTaskname(),
                    arr_specific_types.get(i).getStatus(),
                    String.valueOf(arr_specific_types.get(i).getStatusid()),
                    arr_specific_types.get(i).getOwnerimage(),
                    arr_specific_types.get(i).getDatepriority().substring(2),
                    data.getTypecode(),
                    "",
                    arr_specific_types.get(i).getStartdate(),
                    arr_specific_types.get(i).getStarttime(),
                    arr_specific_types.get(i).getEnddate(),
                    arr_specific_types.get(i).getEndtime(),
                    arr_specific_types.get(i).getPriorityid(),
                    String.valueOf(arr_specific_types.get(i).getTaskactivitytyeid()),
                    "",
                    configuration,
                    (data.getTypecode().equalsIgnoreCase("k") || data.getTypecode().equalsIgnoreCase("la")) ? arr_specific_types.get(i).getParenttaskid() : 0);

            arr_dashboard.add(dashboardDataEntity);
        }

        // A new adapter is made on every call. It always gets dashboardAction for its row
        // callbacks.
        dashboardAdapterV_2 = new DashboardAdapterV_2(CurrentActivity, arr_dashboard, dashboardAction);
        sttl_content_rv_task_detail.setAdapter(dashboardAdapterV_2);
        dashboardAdapterV_2.notifyDataSetChanged();

        // The section decoration is added only once. OnTaskTypeClick removes it and sets it to
        // null, so the next call adds a fresh one bound to the adapter just made.
        if (sectionItemDecoration == null) {
            sectionItemDecoration = new RecyclerSectionItemDecoration(getResources().getDimensionPixelSize(R.dimen.reg_dimen_30dp),
                    true,
                    dashboardAdapterV_2);

            sttl_content_rv_task_detail.addItemDecoration(sectionItemDecoration);
        }
    }

    /**
     * Changes arr_data in place. For extraParam "T" or "L" it pins that type at index 0 and
     * inserts an empty "ST" or "LA" placeholder at index 1 when missing. If the Data probe matches
     * by type code, "T" with [C, ST, T] becomes [T, C, ST], and [C] becomes [T, ST, C].
     */
    private void LoadTaskTypeDataNew(String extraParam, ArrayList<SpecificTypeTaskListEntity.Data> arr_data) {

        rv_sttd_task_subtask.setHasFixedSize(false);

        // A new wrapping row layout is set on each call, so chips flow onto extra lines when the
        // row is full.
        flexLayoutManager = new FlexboxLayoutManager(CurrentActivity);
        flexLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexLayoutManager.setFlexWrap(FlexWrap.WRAP);
        rv_sttd_task_subtask.setLayoutManager(flexLayoutManager);
        rv_sttd_task_subtask.setNestedScrollingEnabled(true);

        if (extraParam.equalsIgnoreCase("T")) {
            if (!arr_data.contains(new SpecificTypeTaskListEntity.Data("T"))) {
                // The placeholder's own selected flag does not matter, because the selection loop
                // below overwrites every chip's flag.
                arr_data.add(0, new SpecificTypeTaskListEntity.Data("Task", "T", 0, new ArrayList<SpecificTypeTaskListEntity.Data.SpecificTypes>(), true));
            } else {
                // An existing type is moved rather than duplicated, so the items from the server
                // keep their place under the pinned chip.
                SpecificTypeTaskListEntity.Data d = arr_data.get(arr_data.indexOf(new SpecificTypeTaskListEntity.Data("T")));
                arr_data.remove(d);
                arr_data.add(0, d);
            }

            if (!arr_data.contains(new SpecificTypeTaskListEntity.Data("ST"))) {
                arr_data.add(1, new SpecificTypeTaskListEntity.Data("Sub Task", "ST", 0, new ArrayList<SpecificTypeTaskListEntity.Data.SpecificTypes>(), false));
            }
        }
        if (extraParam.equalsIgnoreCase("L")) {
            if (!arr_data.contains(new SpecificTypeTaskListEntity.Data("L"))) {
                arr_data.add(0, new SpecificTypeTaskListEntity.Data("Lead", "L", 0, new ArrayList<SpecificTypeTaskListEntity.Data.SpecificTypes>(), true));
            } else {
                SpecificTypeTaskListEntity.Data d = arr_data.get(arr_data.indexOf(new SpecificTypeTaskListEntity.Data("L")));
                arr_data.remove(d);
                arr_data.add(0, d);
            }

            if (!arr_data.contains(new SpecificTypeTaskListEntity.Data("LA"))) {
                arr_data.add(1, new SpecificTypeTaskListEntity.Data("Lead Activity", "LA", 0, new ArrayList<SpecificTypeTaskListEntity.Data.SpecificTypes>(), false));
            }
        }

        if (arr_data.size() > 0) {
            // Keeps the index valid when the chip list shrinks. For example, select_position 3
            // with only two chips falls back to 0.
            if (select_position >= arr_data.size()) {
                select_position = 0;
            }
            for (int i = 0; i < arr_data.size(); i++) {
                if (select_position == i) {
                    arr_data.get(i).setSelected(true);
                } else {
                    arr_data.get(i).setSelected(false);
                }
            }
            // Fills the rows for the selected chip. With an empty list nothing is selected, and
            // the rows keep their previous content.
            initData(arr_data.get(select_position));
        }

        // Chip taps come back through OnTaskTypeClick with a position in this same arr_data order.
        sttdTaskSubtaskViewAdapter = new STTDTaskSubtaskViewAdapter(CurrentActivity, arr_data);
        rv_sttd_task_subtask.setAdapter(sttdTaskSubtaskViewAdapter);
        sttdTaskSubtaskViewAdapter.notifyDataSetChanged();
        // Null until the first initData has run, which happens only when arr_data was not empty.
        if (dashboardAdapterV_2 != null) {
            dashboardAdapterV_2.notifyDataSetChanged();
        }
    }

    private void LoadTaskTypeData(String extraParam, ArrayList<SpecificTypeTaskListEntity.Data> arr_data) {

        rv_sttd_task_subtask.setHasFixedSize(false);

        flexLayoutManager = new FlexboxLayoutManager(CurrentActivity);
        flexLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexLayoutManager.setFlexWrap(FlexWrap.WRAP);
        rv_sttd_task_subtask.setLayoutManager(flexLayoutManager);
        rv_sttd_task_subtask.setNestedScrollingEnabled(true);

        ArrayList<SpecificTypeTaskListEntity.Data> resultList = new ArrayList<>();
        ArrayList<SpecificTypeTaskListEntity.Data> otherList = new ArrayList<>();

        for (int i = 0; i < arr_data.size(); i++) {
            if (extraParam.equalsIgnoreCase("T")) {
                if (arr_data.get(i).getTypecode().equals("T")) {
                    resultList.add(new SpecificTypeTaskListEntity.Data(arr_data.get(i).getTitle(), arr_data.get(i).getTypecode(), arr_data.get(i).getTypecount(), arr_data.get(i).getArr_specific_types(), true));
                } else {
                    otherList.add(new SpecificTypeTaskListEntity.Data(arr_data.get(i).getTitle(), arr_data.get(i).getTypecode(), arr_data.get(i).getTypecount(), arr_data.get(i).getArr_specific_types(), false));
                }
            } else if (extraParam.equalsIgnoreCase("L")) {
                if (arr_data.get(i).getTypecode().equals("L")) {
                    resultList.add(new SpecificTypeTaskListEntity.Data(arr_data.get(i).getTitle(), arr_data.get(i).getTypecode(), arr_data.get(i).getTypecount(), arr_data.get(i).getArr_specific_types(), true));
                } else {
                    otherList.add(new SpecificTypeTaskListEntity.Data(arr_data.get(i).getTitle(), arr_data.get(i).getTypecode(), arr_data.get(i).getTypecount(), arr_data.get(i).getArr_specific_types(), false));
                }
            } else {
                SpecificTypeTaskListEntity.Data data = (i == 0) ? new SpecificTypeTaskListEntity.Data(arr_data.get(i).getTitle(), arr_data.get(i).getTypecode(), arr_data.get(i).getTypecount(), arr_data.get(i).getArr_specific_types(), true)
                        : new SpecificTypeTaskListEntity.Data(arr_data.get(i).getTitle(), arr_data.get(i).getTypecode(), arr_data.get(i).getTypecount(), arr_data.get(i).getArr_specific_types(), false);
                resultList.add(data);
            }
        }

        if (otherList.size() > 0) {
            if (extraParam.equalsIgnoreCase("T")) {
                if (!resultList.contains(new SpecificTypeTaskListEntity.Data("T"))) {
                    resultList.add(new SpecificTypeTaskListEntity.Data("Task", "T", 0, new ArrayList<SpecificTypeTaskListEntity.Data.SpecificTypes>(), true));
                } else if (!resultList.contains(new SpecificTypeTaskListEntity.Data("ST"))) {
                    resultList.add(new SpecificTypeTaskListEntity.Data("Sub Task", "ST", 0, new ArrayList<SpecificTypeTaskListEntity.Data.SpecificTypes>(), false));
                } else {
                    resultList.add(new SpecificTypeTaskListEntity.Data(otherList.get(0).getTitle(), otherList.get(0).getTypecode(), otherList.get(0).getTypecount(), otherList.get(0).getArr_specific_types(), false));
                }
            }
            if (extraParam.equalsIgnoreCase("L")) {
                if (!resultList.contains(new SpecificTypeTaskListEntity.Data("L"))) {
                    resultList.add(new SpecificTypeTaskListEntity.Data("Lead", "L", 0, new ArrayList<SpecificTypeTaskListEntity.Data.SpecificTypes>(), true));
                } else if (!otherList.contains(new SpecificTypeTaskListEntity.Data("LA"))) {
                    otherList.add(new SpecificTypeTaskListEntity.Data("Lead Activity", "LA", 0, new ArrayList<SpecificTypeTaskListEntity.Data.SpecificTypes>(), false));
                } else {
                    resultList.add(new SpecificTypeTaskListEntity.Data(otherList.get(0).getTitle(), otherList.get(0).getTypecode(), otherList.get(0).getTypecount(), otherList.get(0).getArr_specific_types(), false));
                }
            }
        }


        if (extraParam.equalsIgnoreCase("T")) {
            if (!resultList.contains(new SpecificTypeTaskListEntity.Data("T"))) {
                resultList.add(new SpecificTypeTaskListEntity.Data("Task", "T", 0, new ArrayList<SpecificTypeTaskListEntity.Data.SpecificTypes>(), true));
            }

            if (!resultList.contains(new SpecificTypeTaskListEntity.Data("ST"))) {
                resultList.add(new SpecificTypeTaskListEntity.Data("Sub Task", "ST", 0, new ArrayList<SpecificTypeTaskListEntity.Data.SpecificTypes>(), false));
            }
        }
        if (extraParam.equalsIgnoreCase("L")) {
            if (!resultList.contains(new SpecificTypeTaskListEntity.Data("L"))) {
                resultList.add(new SpecificTypeTaskListEntity.Data("Lead", "L", 0, new ArrayList<SpecificTypeTaskListEntity.Data.SpecificTypes>(), true));
            }

            if (!resultList.contains(new SpecificTypeTaskListEntity.Data("LA"))) {
                resultList.add(new SpecificTypeTaskListEntity.Data("Lead Activity", "LA", 0, new ArrayList<SpecificTypeTaskListEntity.Data.SpecificTypes>(), false));
            }
        }

        sttdTaskSubtaskViewAdapter = new STTDTaskSubtaskViewAdapter(CurrentActivity, resultList);
        rv_sttd_task_subtask.setAdapter(sttdTaskSubtaskViewAdapter);
        sttdTaskSubtaskViewAdapter.notifyDataSetChanged();
    }

    @Override
    public void OnPersonClick(WorkingWindowCountEntity.Data data, Boolean status, String typecode, int position) {
        // Switching person keeps select_position and priority_id, so the new person's list opens
        // on the same chip index with the same priority filter.
        wdc_entity = data;
        assigneeStatus = status;
        // The clicked code replaces taskType unless the two match ignoring case.
        if (!taskType.equalsIgnoreCase(typecode)) {
            taskType = typecode;
        }
        // Rows and child views are cleared at once so the old person's items vanish before the
        // page-1 reply arrives.
        arr_dashboard.clear();
        sttl_content_rv_task_detail.removeAllViews();
        if (layoutManager_task_detail != null) {
            layoutManager_task_detail.removeAllViews();
        }
        if (flexLayoutManager != null) {
            flexLayoutManager.removeAllViews();
        }
        GetTaskDetailData(1, "");
    }

    @Override
    public void OnTaskTypeClick(SpecificTypeTaskListEntity.Data stt_data, int position) {
        // position indexes arr_spec_type_task_list in the order LoadTaskTypeDataNew left it.
        // Storing it makes later reloads and the priority filter act on the same chip.
        sttl_content_rv_task_detail.removeAllViews();
        // The decoration is dropped here so initData attaches a new one bound to the adapter it
        // creates.
        sttl_content_rv_task_detail.removeItemDecoration(sectionItemDecoration);
        sectionItemDecoration = null;
        arr_dashboard.clear();
        select_position = position;
        initData(stt_data);
    }

    @Override
    public void onUnreadCountClick(int selected_pos, Boolean assigneeStatus, WorkingWindowCountEntity.Data data, int countvalue) {

    }

    /**
     * Sends an update for one item with request code IPHONE_UPDATE_DASHBOARD_DETAILS_URL_CODE. mode and obj travel to the OnResponse
     * overload that takes an object. The update value fields are sent for every mode except "D".
     */
    private void UpdateDashboardDetails(String taskID, String modulecode, String optionId, String updatevalueid, String updateValueRemark, final String mode, final Object obj) {
        Map<String, Object> parms = new HashMap<>();
        // personid is the signed-in user. activityid is the item id, which for KRA rows is the
        // child id chosen in OnUpdate.
        parms.put("personid", UserId);
        parms.put("optionid", optionId);
        parms.put("companyid", CompanyId);
        parms.put("type", modulecode);

        // The update value fields are sent for every mode except a delete.
        if (!mode.equals("D")) {
            parms.put("updatevalueremark", updateValueRemark);
            parms.put("updatevalueId", updatevalueid);
        }

        parms.put("activityid", taskID);
        parms.put("isadmin", IsAdmin);

        JSONObject object = new JSONObject(parms);

        RequestBody braintreeInfo = RequestBody.create(WebAPIConstants.JSON, object.toString());

        try {
            String MAIN_URL = WebAPIConstants.MAIN_URL + "IphoneUpdateDashboardDetails";
            // The row travels with the request, so the reply handler can find and change it
            // without a lookup by position.
            WebService.FetchDataProgressDialog(CurrentActivity, MAIN_URL, braintreeInfo, WebURLCode.IPHONE_UPDATE_DASHBOARD_DETAILS_URL_CODE, mode, obj);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void EditModule(String id, String Name, String modulecode, DashboardDataEntity.Data obj, String mode, String status) {
        // Switches on the lowercase module code, and codes not listed do nothing. Each mode is
        // tested by its own if, inside a permission check on Smart.CheckUserPermission for the
        // module. Only "k" skips the permission check.
        switch (modulecode.toLowerCase()) {
            case "l":
                if (Smart.CheckUserPermission("Leads", "IsEdit")) {
                    if (mode.equals("U")) {
                        Intent intent = new Intent(CurrentActivity, LeadActivity.class);
                        // The lead id goes under extra key "0", along with the lead name, the page
                        // type "Lead" and the current status.
                        intent.putExtra("0", id);
                        intent.putExtra("LeadName", Name);
                        intent.putExtra("leadtype", "Lead");
                        intent.putExtra(Constants.LEAD_STATUS, status);
                        startActivity(intent);
                    }
                    if (mode.equals(Constants.CheckIn)) {
                        CheckIn("Lead", id, Name);
                    }
                    if (mode.equals(Constants.CheckOut)) {
                        CheckOut("Lead", id, Name);
                    }

                    if (mode.equals("ACTIVITY")) {
                        // Same screen as "U", with page type "ACTIVITY".
                        Intent intent = new Intent(CurrentActivity, LeadActivity.class);
                        intent.putExtra("0", id);
                        intent.putExtra("LeadName", Name);
                        intent.putExtra("leadtype", "ACTIVITY");
                        intent.putExtra(Constants.LEAD_STATUS, status);
                        startActivity(intent);
                    }
                } else {
                    Smart.ShowErrorMessageBox(CurrentActivity, "", "You have No Rights to Edit Lead!!!");
                }
                break;
            case "la":
                if (Smart.CheckUserPermission("Leads", "IsEdit")) {
                    if (mode.equals("U")) {
                        // For lead activities the row's child id is its lead's id and the row's id
                        // the activity id; the reply comes back as request GET_LEAD_ACTIVITY_LIST_URL_CODE.
                        GetLeadActivityData(String.valueOf(obj.getChildid()), id);
                    }

                    if (mode.equals("HISTORY")) {
                        // History opens LeadActivityActivity with the activity id under "0" and
                        // the lead id, taken from the row's child id, under "LeadParentId".
                        Intent intent = new Intent(CurrentActivity, LeadActivityActivity.class);
                        intent.putExtra("0", id);
                        intent.putExtra("LeadParentId", String.valueOf(obj.getChildid()));
                        intent.putExtra("LeadName", Name);
                        startActivity(intent);
                    }
                    if (mode.equals(Constants.CheckIn)) {
                        CheckIn("LeadActivity", id, Name);
                    }
                    if (mode.equals(Constants.CheckOut)) {
                        CheckOut("LeadActivity", id, Name);
                    }
                } else {
                    Smart.ShowErrorMessageBox(CurrentActivity, "", "You have No Rights to Edit Lead Activity!!!");
                }
                break;
            case "st":
                if (Smart.CheckUserPermission("Task", "IsEdit")) {
                    if (mode.equals("U")) {
                        Intent intent = new Intent(CurrentActivity, TaskV2Activity.class);
                        intent.putExtra("ID", id);
                        // Sub tasks open TaskV2Activity with parent id 0, passed as an int extra,
                        // and page type "ST".
                        intent.putExtra("ParentTaskID", 0);
                        intent.putExtra("taskpagetype", "ST");
                        // obj is null when called from onActivityResult. The editor then opens
                        // with only the id and page type.
                        if (obj != null) {
                            intent.putExtra("TaskName", obj.getTaskname());
                            intent.putExtra("end_date", obj.getEnddate());
                            intent.putExtra("statusid", obj.getStatusid());
                            intent.putExtra("statusname", obj.getStatus());
                        }
                        startActivity(intent);
                    }
                    if (mode.equals(Constants.CheckIn)) {
                        CheckIn("SubTask", id, Name);
                    }
                    if (mode.equals(Constants.CheckOut)) {
                        CheckOut("SubTask", id, Name);
                    }
                } else {
                    Smart.ShowErrorMessageBox(CurrentActivity, "", "Please Contact Administrator. \n You have No Rights to Edit Task!!!");
                }
                break;
            case "t":
                if (Smart.CheckUserPermission("Task", "IsEdit")) {
                    if (mode.equals("U")) {
                        Intent intent = new Intent(CurrentActivity, TaskV2Activity.class);
                        intent.putExtra("ID", id);
                        intent.putExtra("taskpagetype", "T");
                        if (obj != null) {
                            intent.putExtra("TaskName", obj.getTaskname());
                            intent.putExtra("end_date", obj.getEnddate());
                            intent.putExtra("statusid", obj.getStatusid());
                            intent.putExtra("statusname", obj.getStatus());
                        }
                        startActivity(intent);
                    }
                    if (mode.equals("HISTORY")) {
                        // Task history opens TaskActivity with page type "HISTORY".
                        Intent intent = new Intent(CurrentActivity, TaskActivity.class);
                        intent.putExtra("taskpagetype", "HISTORY");
                        intent.putExtra("ID", id);
                        startActivity(intent);
                    }
                    if (mode.equals(Constants.CheckIn)) {
                        CheckIn("Task", id, Name);
                    }
                    if (mode.equals(Constants.CheckOut)) {
                        CheckOut("Task", id, Name);
                    }
                } else {
                    Smart.ShowErrorMessageBox(CurrentActivity, "", "Please Contact Administrator. \n You have No Rights to Edit Task!!!");
                }
                break;
            case "k":
                if (mode.equals(Constants.CheckIn)) {
                    CheckIn("KRA", id, Name);
                }
                if (mode.equals(Constants.CheckOut)) {
                    CheckOut("KRA", id, Name);
                }
                break;
            case "c":
                if (Smart.CheckUserPermission("CallEntry", "IsEdit")) {
                    if (mode.equals("U")) {
                        // Service calls open ServiceCallActivity with the id under "0", start date
                        // 0L, instantview false and type "service_call".
                        Intent intent = new Intent(CurrentActivity, ServiceCallActivity.class);
                        intent.putExtra("0", id);
                        intent.putExtra("start_date", 0L);
                        intent.putExtra("instantview", false);
                        intent.putExtra("service_call_type", "service_call");
                        startActivity(intent);
                    }
                    if (mode.equals(Constants.CheckIn)) {
                        CheckIn("Service Call", id, Name);
                    }
                    if (mode.equals(Constants.CheckOut)) {
                        CheckOut("Service Call", id, Name);
                    }
                } else {
                    Smart.ShowErrorMessageBox(CurrentActivity, "", "You have No Rights to Edit Service Call!!!");
                }
                break;
        }
    }

    /**
     * Asks for one lead's activity record. The body is built with Gson, with nulls kept and pretty
     * printed. The reply comes to the first OnResponse and opens CreateLeadActivity.
     */
    private void GetLeadActivityData(String leadid, String activityid) {
        String MAIN_URL = WebAPIConstants.MAIN_URL + "LeadActivity/GetActivityList/DeviceType=Android";
        GsonBuilder gsonBuilder = new GsonBuilder().serializeNulls();
        gsonBuilder.setPrettyPrinting();
        Gson gson = gsonBuilder.create();
        HashMap<String, Object> parms = new HashMap<>();
        parms.put("leadid", leadid);
        parms.put("activityid", activityid);
        parms.put("personid", UserId);
        RequestBody Info = RequestBody.create(WebAPIConstants.JSON, gson.toJson(parms));
        try {
            WebService.FetchDataProgressDialog(CurrentActivity, MAIN_URL, Info, WebURLCode.GET_LEAD_ACTIVITY_LIST_URL_CODE, "la");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void CheckIn(String visittype, String id, String name) {
        // The visit type id is read from the local TabVisitTypeMaster table by name, and the first
        // row's VisitTypeId is parsed as an int.
        @SuppressWarnings("unchecked") ArrayList<TabVisitTypeMaster> disinctList = (ArrayList<TabVisitTypeMaster>) Smart.SelectDistinct("VisitTypeName='" + visittype + "'", "Srno", "VisitTypeId", TabVisitTypeMaster.class);

        Boolean IsCheckInOnline = new SharedPrefManagerSetting(CurrentActivity).GetSPDataBoolean("SP_IsCheckInOnline", true);
        ArrayList<DistributorCustomerMapEntity.Customer> arr_mapped_customers = new ArrayList<>();
        // id must be decimal integer text, or Integer.parseInt throws NumberFormatException. The
        // item itself is sent as the single mapped customer, with 0, its name and its id.
        arr_mapped_customers.add(new DistributorCustomerMapEntity.Customer(0, name, Integer.parseInt(id)));
        Intent intent = new Intent(CurrentActivity, CheckInOutActivity.class);
        // Builds a check-in request with visit type id, mode CheckIn, "0" as the employee check-in
        // id, the online flag (default true) and origin CheckInFromCall.
        intent.putExtra("check_in_out_redirection_object", new CheckInOutRedirectEntity(Integer.parseInt(disinctList.get(0).VisitTypeId),
                null,
                Constants.CheckIn,
                "0",
                IsCheckInOnline,
                Constants.CheckInFromCall,
                new DistributorCustomerMapEntity.Data(Integer.parseInt(id), arr_mapped_customers)));

        // The request code is chosen from the same six visit type names EditModule passes,
        // compared ignoring case.
        if (visittype.equalsIgnoreCase("Service Call")) {
            startActivityForResult(intent, SERVICE_CALL_CHECKIN);
        }
        if (visittype.equalsIgnoreCase("Task")) {
            startActivityForResult(intent, TASK_CHECKIN);
        }
        if (visittype.equalsIgnoreCase("SubTask")) {
            startActivityForResult(intent, SUB_TASK_CHECKIN);
        }
        if (visittype.equalsIgnoreCase("Lead")) {
            startActivityForResult(intent, LEAD_CHECKIN);
        }
        if (visittype.equalsIgnoreCase("LeadActivity")) {
            startActivityForResult(intent, LEAD_ACTIVITY_CHECKIN);
        }
        if (visittype.equalsIgnoreCase("KRA")) {
            startActivityForResult(intent, KRA_CHECKIN);
        }
    }

    private void CheckOut(String visittype, String id, String name) {

        Smart.SelectDistinct("VisitTypeName='" + visittype + "'", "Srno", "VisitTypeId", TabVisitTypeMaster.class);

        // Check-out reuses values from the settings preferences, with defaults "" for the check-in
        // id and origin, true for online, and 0 for the visit type id.
        String EmployeeCheckInId = new SharedPrefManagerSetting(CurrentActivity).GetSPDataString("SP_EmployeeCheckInId", "");
        Boolean IsCheckInOnline = new SharedPrefManagerSetting(CurrentActivity).GetSPDataBoolean("SP_IsCheckInOnline", true);
        String CheckedInFrom = new SharedPrefManagerSetting(CurrentActivity).GetSPDataString("SP_CheckedInFrom", "");
        int VisitTypeId = new SharedPrefManagerSetting(CurrentActivity).GetSPDataInt("SP_VisitTypeId", 0);

        Intent intent = new Intent(CurrentActivity, CheckInOutActivity.class);
        intent.putExtra("check_in_out_redirection_object", new CheckInOutRedirectEntity(VisitTypeId,
                null,
                Constants.CheckOut,
                EmployeeCheckInId,
                IsCheckInOnline,
                CheckedInFrom,
                null));
        // Uses request code 103, which onActivityResult has no branch for, so its result is not
        // acted on.
        startActivityForResult(intent, 103);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a successful check-in, each branch marks this activity's result OK. It then
        // reopens the checked-in item's editor through EditModule with mode "U", no row object,
        // and the id returned under Constants.id.
        if (requestCode == SERVICE_CALL_CHECKIN && resultCode == RESULT_OK) {
            if (data.getExtras() != null) {
                String ID = data.getExtras().getString(Constants.id);
                LogUtils.printVerbose(TAG, "ID--" + ID);
                setResult(RESULT_OK);
                EditModule(ID, "", "c", null, "U", "");
            }
        }

        if (requestCode == TASK_CHECKIN && resultCode == RESULT_OK) {
            if (data.getExtras() != null) {
                String ID = data.getExtras().getString(Constants.id);
                LogUtils.printVerbose(TAG, "ID--" + ID);
                setResult(RESULT_OK);
                EditModule(ID, "", "t", null, "U", "");
            }
        }

        if (requestCode == SUB_TASK_CHECKIN && resultCode == RESULT_OK) {
            if (data.getExtras() != null) {
                String ID = data.getExtras().getString(Constants.id);
                LogUtils.printVerbose(TAG, "ID--" + ID);
                setResult(RESULT_OK);
                EditModule(ID, "", "st", null, "U", "");
            }
        }

        if (requestCode == LEAD_CHECKIN && resultCode == RESULT_OK) {
            if (data.getExtras() != null) {
                String ID = data.getExtras().getString(Constants.id);
                LogUtils.printVerbose(TAG, "ID--" + ID);
                setResult(RESULT_OK);
                EditModule(ID, "", "l", null, "U", "");
            }
        }

        if (requestCode == LEAD_ACTIVITY_CHECKIN && resultCode == RESULT_OK) {
            if (data.getExtras() != null) {
                String ID = data.getExtras().getString(Constants.id);
                LogUtils.printVerbose(TAG, "ID--" + ID);
                setResult(RESULT_OK);
                EditModule(ID, "", "la", null, "U", "");
            }
        }
    }

    @Override
    public void onPopUpListDoneClick(String selectedValue, String selectedId, String selectedName) {
        // Popup choices go to every status dialog that was ever opened. Neither field is set back
        // to null in this class.
        if (updateDashboardDataDialog != null) {
            updateDashboardDataDialog.onPopUpListDoneClick(selectedValue, selectedId, selectedName);
        }
        if (leadStatusDialogNew != null) {
            leadStatusDialogNew.onPopUpListDoneClick(selectedValue, selectedId, selectedName);
        }
    }

    @Override
    public void OnUpdateDate(DashboardDataEntity.Data dde, String optionId, String updateValueId, String updatevalueremark) {

    }

    @Override
    public void OnUpdate(DashboardDataEntity.Data dde, String optionId, String updateValueId, String updatevalueremark) {
        // Lead status changes go through LeadStatusDialogNew, so for leads this only closes the
        // update dialog.
        if (dde.getTaskcode().equalsIgnoreCase("L")) {
            if (updateDashboardDataDialog != null) {
                updateDashboardDataDialog.dismiss();
            }
        } else {
            // KRA rows ("k") send the child id, which initData set to the parent task id, and
            // every other type sends the task id. The reply arrives with mode "CHANGE_STATUS".
            UpdateDashboardDetails(dde.getTaskcode().equalsIgnoreCase("k") ? String.valueOf(dde.getChildid()) : dde.getTaskid(),
                    dde.getTaskcode(),
                    optionId,
                    updateValueId,
                    updatevalueremark,
                    "CHANGE_STATUS",
                    dde);
        }
    }

    @Override
    public void onRefresh() {
        // A pull reloads page 1 without the search text. The reply turns the spinner off.
        GetTaskDetailData(1, "");
    }

    @Override
    public void OnResponse(String requestCode, String extraParam, String response) {
        // Replies in this form are passed only to the lead status dialog, and only if one was
        // opened.
        if (leadStatusDialogNew != null) {
            leadStatusDialogNew.OnResponse(requestCode, extraParam, response);
        }
    }

    @Override
    public void onClick(String leadId, final String status) {
        // Result of the lead status dialog: the matching row shows the new status text and gets
        // status id "0". An unknown lead id changes nothing.
        if (arr_dashboard.contains(new DashboardDataEntity.Data(leadId))) {
            arr_dashboard.get(arr_dashboard.indexOf(new DashboardDataEntity.Data(leadId))).setStatus(status);
            arr_dashboard.get(arr_dashboard.indexOf(new DashboardDataEntity.Data(leadId))).setStatusid("0");
            dashboardAdapterV_2.notifyDataSetChanged();
            CustomToast.makeText(CurrentActivity, "Data Updated successfully!", Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
        }
    }

    @Override
    public void onClick(CustomDrawableEditText.DrawableClickListener.DrawablePosition target, EditText editText) {
        // Only the right icon, the cancel icon, clears the field. Clearing does not reload the
        // list.
        if (target == CustomDrawableEditText.DrawableClickListener.DrawablePosition.RIGHT) {
            cleartext();
        }
    }

    private void cleartext() {
        sttd_edt_search.setText("");
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // The text is lowercased before sending. "abc" (3 characters) searches, "ab" shows a
            // warning, and an empty field reloads the unfiltered page 1.
            String valueSearched = v.getText().toString().toLowerCase();
            if (valueSearched.length() > 2) {
                GetTaskDetailData(1, valueSearched);
                Smart.hideSoftKeyboard(CurrentActivity);
            } else if (valueSearched.length() == 0) {
                GetTaskDetailData(1, "");
                Smart.hideSoftKeyboard(CurrentActivity);
            } else {
                CustomToast.makeText(CurrentActivity, "Search Criteria too Short", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            }
            // Any search action is reported as handled, including the too-short case. Other
            // actions return false so the default handling runs.
            handled = true;
        }
        return handled;
    }

    @Override
    public void OnClickLeadCategoryReason(int pos, Context con) {
        // Lead category and item selections from the status lists are forwarded to the lead status
        // dialog. They are ignored when no dialog was opened.
        if (leadStatusDialogNew != null) {
            leadStatusDialogNew.OnClickLeadCategoryReason(pos, con);
        }
    }

    @Override
    public void OnClickLeadCategoryStatus(int catPos, int statusPos) {
        if (leadStatusDialogNew != null) {
            leadStatusDialogNew.OnClickLeadCategoryStatus(catPos, statusPos);
        }
    }

    @Override
    public void OnClickLeadItemReason(int pos, Context con) {
        if (leadStatusDialogNew != null) {
            leadStatusDialogNew.OnClickLeadItemReason(pos, con);
        }
    }

    @Override
    public void OnClickLeadItemStatus(int catPos, int statusPos) {
        if (leadStatusDialogNew != null) {
            leadStatusDialogNew.OnClickLeadItemStatus(catPos, statusPos);
        }
    }
}
