/*
 * Loads leave data for a date range and shows it in two lists: a horizontal row of totals and a
 * vertical history. onCreate runs init, which reads the stored person and company ids and an
 * optional user id extra, then UIComponent, which sets up both RecyclerViews and requests a
 * default range. The calendar menu item requests any range the user picks instead. Every request
 * goes through GetLeaveList and WebService. Its reply comes back in OnResponse and is applied on
 * the UI thread by rebuilding both adapters over the two list fields.
 */
package app.welralor.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.R;
import app.welralor.adapter.LeaveCountListAdapter;
import app.welralor.adapter.LeaveHistoryListAdapter;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.entities.GetLeaveCountListEntity;
import app.welralor.entities.GetLeaveListEntity;
import app.welralor.entities.TaskInfoEntity;
import app.welralor.fragments.ReadByFragment;
import app.welralor.interfaces.Constants;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.leavjenn.smoothdaterangepicker.date.SmoothDateRangePickerFragment;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.RequestBody;

/**
 * Shows leave totals and leave history for one date range. Results come back through OnResponse
 * under request id GET_LEAVE_LIST_DATA_URL_CODE. Tapping a history row's status opens a bottom sheet listing its
 * approvers.
 */
public class LeaveModListActivity extends AppCompatActivity implements WebService.WSResponse, LeaveHistoryListAdapter.OnLeaveHistoryList, ReadByFragment.BottomSheetReadByListDialogClickListener {
    /**
     * Kept as a field so anonymous callbacks and the web service calls can use the activity as
     * their context.
     */
    private Activity CurrentActivity = this;
    private LeaveCountListAdapter leaveCountListAdapter;
    private LeaveHistoryListAdapter leaveHistoryListAdapter;
    private RecyclerView rv_leave_count_list;
    private RecyclerView rv_leave_history_list;
    /**
     * Backing list for the totals row, refilled with exactly three entries on each reply that
     * carries data.
     */
    private ArrayList<GetLeaveCountListEntity> arr_leave_count_list;
    /**
     * Backing list for the history, cleared before each refill so rows from two different ranges
     * never mix.
     */
    private ArrayList<GetLeaveListEntity.Data.LeaveResponses> arr_leave_history_list;
    private TextView txt_leave_count_duration;
    /**
     * PersonID and CompanyID come from shared preferences and default to empty strings. UserID
     * comes from the launching intent and stays null when no extras are passed.
     */
    private String UserID, PersonID, CompanyID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_mod_list);
        // init must run before UIComponent, because UIComponent sends the first request, and that
        // request reads the ids and lists set up by init.
        init();
        UIComponent();
    }

    private void init() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Shows the up arrow, whose tap arrives in onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        SharedPrefManager sharedPrefManager = new SharedPrefManager(CurrentActivity);
        PersonID = sharedPrefManager.GetSPDataString("SP_UserID", "");
        CompanyID = sharedPrefManager.GetSPDataString("SP_CompanyID", "");
        // Without extras UserID stays null, and GetLeaveList then sends PersonID in its place.
        if (getIntent().getExtras() != null) {
            UserID = getIntent().getExtras().getString(Constants.USERID, "");
        }
        arr_leave_history_list = new ArrayList<>();
        arr_leave_count_list = new ArrayList<>();
    }

    private void UIComponent() {
        txt_leave_count_duration = findViewById(R.id.txt_leave_count_duration);

        rv_leave_count_list = findViewById(R.id.rv_leave_count_list);
        LinearLayoutManager linearLayoutManager_count = new LinearLayoutManager(CurrentActivity);
        // Horizontal, so the three totals sit side by side in one row.
        linearLayoutManager_count.setOrientation(RecyclerView.HORIZONTAL);
        rv_leave_count_list.setLayoutManager(linearLayoutManager_count);
        rv_leave_count_list.addItemDecoration(new DividerItemDecoration(rv_leave_count_list.getContext(), DividerItemDecoration.HORIZONTAL));

        rv_leave_history_list = findViewById(R.id.rv_leave_history_list);
        LinearLayoutManager linearLayoutManager_history = new LinearLayoutManager(CurrentActivity);
        linearLayoutManager_history.setOrientation(RecyclerView.VERTICAL);
        rv_leave_history_list.setLayoutManager(linearLayoutManager_history);

        // Default range: 90 days before and after today
        txt_leave_count_duration.setText(DateTimeUtils.GetTodaysDate("dd-MMM-yy", -90) + " To " + DateTimeUtils.GetTodaysDate("dd-MMM-yy", 90));
        // The label uses dd-MMM-yy while the request needs yyyy-MM-dd, so the same two offsets are
        // formatted twice, once for each purpose.
        GetLeaveList(DateTimeUtils.GetTodaysDate("yyyy-MM-dd", -90), DateTimeUtils.GetTodaysDate("yyyy-MM-dd", 90));
    }

    private void GetLeaveList(String StartDate, String EndDate) {

        final GsonBuilder builder = new GsonBuilder().serializeNulls();
        builder.setPrettyPrinting();
        final Gson gson = builder.create();

        HashMap<String, String> map = new HashMap<>();
        map.put("personid", PersonID);
        // When Smart.isStringNullOrEmptyOrZero reports UserID as unset, the signed-in person is
        // queried instead; for example, a null UserID sends UserId equal to PersonID.
        map.put("UserId", Smart.isStringNullOrEmptyOrZero(UserID) ? PersonID : UserID);
        map.put("CompanyId", CompanyID);
        map.put("startdate", StartDate);
        map.put("enddate", EndDate);
        // status and typeid are sent as the same fixed values on every request, whatever range is
        // chosen.
        map.put("status", "All");
        map.put("typeid", "");
        // serializeNulls keeps keys whose value is null in the JSON body instead of dropping them,
        // so the server always sees all seven keys.
        final RequestBody body = RequestBody.create(WebAPIConstants.JSON, gson.toJson(map));
        try {
            // GET_LEAVE_LIST_DATA_URL_CODE must match the case in OnResponse, or the reply is ignored.
            WebService.FetchDataProgressDialog(CurrentActivity,
                    WebAPIConstants.MAIN_URL + "LeaveList/GetLeaveList/DeviceType=Android",
                    body, WebURLCode.GET_LEAVE_LIST_DATA_URL_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnResponse(String RequestId, String URL, final String response) {
        // Any request id other than GET_LEAVE_LIST_DATA_URL_CODE is ignored.
        switch (RequestId) {
            case WebURLCode.GET_LEAVE_LIST_DATA_URL_CODE:
                // Parsing and adapter changes are posted to the UI thread, because views may only
                // be touched there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        GetLeaveListEntity objLeaveList = Smart.GetGSON().fromJson(response, GetLeaveListEntity.class);
                        // The screen changes only when statuscode is true and at least one data
                        // element exists. Otherwise both lists keep whatever the previous range
                        // showed.
                        if (objLeaveList.statuscode) {
                            if (objLeaveList.getArrayList() != null && objLeaveList.getArrayList().size() > 0) {
                                arr_leave_count_list.clear();
                                // Only the first data element is read. Its total, used and balance
                                // figures become the three cells, in that order.
                                arr_leave_count_list.add(new GetLeaveCountListEntity(Constants.Total, objLeaveList.getArrayList().get(0).getTotalleave()));
                                arr_leave_count_list.add(new GetLeaveCountListEntity(Constants.Used, objLeaveList.getArrayList().get(0).getUsedleave()));
                                arr_leave_count_list.add(new GetLeaveCountListEntity("Balance", objLeaveList.getArrayList().get(0).getBalanceleave()));
                                // A new adapter is set on each reply rather than notifying the old
                                // one; it wraps the same list object.
                                leaveCountListAdapter = new LeaveCountListAdapter(CurrentActivity, arr_leave_count_list);
                                rv_leave_count_list.setAdapter(leaveCountListAdapter);

                                if (objLeaveList.getArrayList().get(0).getLeaveresponses_list().size() > 0) {
                                    arr_leave_history_list.clear();
                                    arr_leave_history_list.addAll(objLeaveList.getArrayList().get(0).getLeaveresponses_list());
                                    leaveHistoryListAdapter = new LeaveHistoryListAdapter(CurrentActivity, arr_leave_history_list);
                                    rv_leave_history_list.setAdapter(leaveHistoryListAdapter);
                                } else {
                                    // An empty history still clears the list and installs an empty
                                    // adapter, so rows from an earlier range disappear.
                                    arr_leave_history_list.clear();
                                    rv_leave_history_list.setAdapter(new LeaveHistoryListAdapter(CurrentActivity, arr_leave_history_list));
                                }
                            }
                        }
                    }
                });
                break;
        }
    }

    @Override
    public void OnClickLeaveHistoryStatus(GetLeaveListEntity.Data.LeaveResponses objLeaveResponses) {
        ArrayList<TaskInfoEntity> arr_TaskInfo = new ArrayList<>();
        // Builds one TaskInfoEntity per approval entry, in order, from its name, status and image.
        // An empty approval list opens no sheet at all.
        if (objLeaveResponses.getApprovalstatus_list().size() > 0) {
            for (int i = 0; i < objLeaveResponses.getApprovalstatus_list().size(); i++) {
                arr_TaskInfo.add(new TaskInfoEntity(objLeaveResponses.getApprovalstatus_list().get(i).getApprovalname(), objLeaveResponses.getApprovalstatus_list().get(i).getStatus(), objLeaveResponses.getApprovalstatus_list().get(i).getApprovalimage()));
            }
            ReadByFragment fragment = new ReadByFragment();
            // newInstance is called on a fresh instance, and the fragment it returns is the one
            // that gets shown.
            fragment.newInstance(arr_TaskInfo, "Approval Members").show(getSupportFragmentManager(), "Bottom Sheet Dialog Fragment");
        }

    }

    /**
     * Required by the bottom sheet listener; tapping an approver row does nothing in this screen.
     */
    @Override
    public void onBottomSheetSelectReadByClick(TaskInfoEntity selectedItem, int position) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_call_count_report, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.action_calendar:
                // The chosen range replaces the label and triggers a new GetLeaveList, which
                // refills both lists through OnResponse.
                SmoothDateRangePickerFragment smoothDateRangePickerFragment = SmoothDateRangePickerFragment.newInstance(new SmoothDateRangePickerFragment.OnDateRangeSetListener() {
                    @Override
                    public void onDateRangeSet(SmoothDateRangePickerFragment view, int yearStart, int monthStart, int dayStart, int yearEnd, int monthEnd, int dayEnd) {
                        // Picker months are zero-based, hence the +1. Month and day are not
                        // zero-padded, so monthStart 0 and dayStart 5 give -1-5 after the year,
                        // not -01-05.
                        String StartDate = yearStart + "-" + (monthStart + 1) + "-" + dayStart;
                        String EndDate = yearEnd + "-" + (monthEnd + 1) + "-" + dayEnd;
                        // The label reformats the same strings to dd-MMM-yy so it matches the
                        // style of the default label.
                        txt_leave_count_duration.setText(DateTimeUtils.ConvertDateFormat(StartDate, "yyyy-MM-dd", "dd-MMM-yy") + " To " + DateTimeUtils.ConvertDateFormat(EndDate, "yyyy-MM-dd", "dd-MMM-yy"));
                        GetLeaveList(StartDate, EndDate);
                    }
                });
                // Shown through the framework fragment manager from getFragmentManager, not the
                // support manager used for the bottom sheet.
                smoothDateRangePickerFragment.show(getFragmentManager(), "Datepickerdialog");
                break;
            case android.R.id.home:
                // The up arrow behaves exactly like the back button.
                onBackPressed();
                break;
        }
        // Every item, handled or not, still falls through to the superclass result.
        return super.onOptionsItemSelected(item);
    }
}
