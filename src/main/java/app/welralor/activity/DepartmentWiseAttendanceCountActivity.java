/*
 * Shows attendance summary counts for a company or department over a date range, fetched from a
 * web service and listed in a RecyclerView. onCreate reads the user id from shared preferences and
 * takes the company id, dates and type from intent extras, or falls back to defaults. It then
 * posts these values as JSON, and OnResponse parses the reply with Gson and attaches a list
 * adapter on the UI thread. Picking a new range from the toolbar calendar resets the lists,
 * updates the range label and fetches again. Clicking a row opens a date-wise summary screen for
 * "Department" rows, or this same screen scoped to the clicked id for "Company" rows.
 */
package app.welralor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.R;
import app.welralor.adapter.DepartmentWiseAttendanceCountAdapter;
import app.welralor.adapter.DepartmentWiseAttendanceDataAdapter;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.entities.DepartmentWiseAttendanceCountEntity;
import app.welralor.interfaces.Constants;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import com.leavjenn.smoothdaterangepicker.date.SmoothDateRangePickerFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

public class DepartmentWiseAttendanceCountActivity extends AppCompatActivity implements WebService.WSResponse, DepartmentWiseAttendanceCountAdapter.OnDepartmentClickListener {

    /**
     * Used as the Context for preferences, the layout manager, the web call and outgoing intents.
     */
    private Activity CurrentActivity = this;

    private SharedPrefManager sp;

    private RecyclerView dac_rv_attendance_data;
    private TextView dac_txt_date_range;

    private LinearLayoutManager layoutManager;

    /**
     * OnResponse appends one Data per successful reply, and the adapter reads only index 0, so the
     * first Data added since the last reset is what gets displayed.
     */
    private ArrayList<DepartmentWiseAttendanceCountEntity.Data> arr_dac_attendance_data;
    private ArrayList<DepartmentWiseAttendanceCountEntity.Data.SummaryList> arr_dac_attendance_data_sl;

    /**
     * type starts as an empty string and is sent as the request's "flag" value; when extras are
     * present it takes the Constants.TYPE extra instead, which may be null.
     */
    private String UserId, CompanyId, fromDate, toDate, type = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_departmentwise_attendance_count);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // init must run before UIComponents, because UIComponents reads fromDate and toDate to
        // fill the range label.
        init();
        UIComponents();

        GetAttendanceCountData(fromDate, toDate);
    }

    private void init() {
        //Initializing SharedPreference Class
        sp = new SharedPrefManager(CurrentActivity);
        UserId = sp.GetSPDataString("SP_UserID", "");

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The "departmentId" extra is stored as CompanyId, so a drilled-down entry reuses the
            // same "companyid" request field as the top-level screen.
            CompanyId = extras.getString("departmentId");
            fromDate = extras.getString("fromdate");
            toDate = extras.getString("todate");
            type = extras.getString(Constants.TYPE);
        } else {
            // With no extras, the company comes from preferences and both dates are today in
            // dd-MMM-yyyy form, so the label shows a single date.
            CompanyId = sp.GetSPDataString("SP_CompanyID", "");
            fromDate = DateTimeUtils.GetTodaysDate("dd-MMM-yyyy");
            toDate = DateTimeUtils.GetTodaysDate("dd-MMM-yyyy");
        }
    }

    private void UIComponents() {
        dac_rv_attendance_data = (RecyclerView) findViewById(R.id.dac_rv_attendance_data);
        dac_txt_date_range = (TextView) findViewById(R.id.dac_txt_date_range);

        layoutManager = new LinearLayoutManager(CurrentActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        dac_rv_attendance_data.setLayoutManager(layoutManager);

        // Equal dates show one date; otherwise the label reads "from - to".
        if (fromDate.equalsIgnoreCase(toDate)) {
            dac_txt_date_range.setText(fromDate);
        } else {
            dac_txt_date_range.setText(fromDate + " - " + toDate);
        }

        arr_dac_attendance_data = new ArrayList<>();
        arr_dac_attendance_data_sl = new ArrayList<>();
    }

    //*********************************************** Start: Activity Calling Methods ****************************************
    private void GetAttendanceCountData(String fDate, String tDate) {
        //Preparing request object
        Map<String, String> jsonParams = new HashMap<String, String>();
        jsonParams.put("userid", UserId);
        jsonParams.put("fromdate", fDate);
        jsonParams.put("todate", tDate);
        jsonParams.put("companyid", CompanyId);
        jsonParams.put("flag", type);

        JSONObject json_params = new JSONObject(jsonParams);
        // The parameter map is serialised to JSON text and wrapped in a body with the
        // WebAPIConstants.JSON media type.
        okhttp3.RequestBody body = RequestBody.create(WebAPIConstants.JSON, json_params.toString());
        try {
            // The reply comes back through OnResponse, tagged with this request code.
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "DynamicAttendanceSummary/GetAttendanceSummaryCount/DeviceType=Android", body, WebURLCode.GET_DEPTWISE_ATTENDANCE_COUNT_URL_CODE);
        } catch (Exception es) {
            es.printStackTrace();
        }
    }

    @Override
    public void OnResponse(String RequestCode, String HeaderResponse, final String response) {
        try {
            // GET_DEPTWISE_ATTENDANCE_COUNT_URL_CODE is the request code passed to FetchDataProgressDialog in
            // GetAttendanceCountData.
            if (RequestCode == WebURLCode.GET_DEPTWISE_ATTENDANCE_COUNT_URL_CODE) {
                // Replies that this check rejects are ignored, which leaves the list as it was.
                if (!Smart.isStringNullOrEmptyOrZero(response)) {
                    final DepartmentWiseAttendanceCountEntity departmentWiseAttendanceCountEntity = Smart.GetGSON().fromJson(response, DepartmentWiseAttendanceCountEntity.class);
                    // The adapter is attached through runOnUiThread so that view changes happen on
                    // the main thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // If statuscode is false, nothing is added or displayed.
                            if (departmentWiseAttendanceCountEntity.statuscode) {
                                ArrayList<DepartmentWiseAttendanceCountEntity> departmentWiseAttendanceCountEntityArrayList = new ArrayList<>(Arrays.asList(departmentWiseAttendanceCountEntity));
                                // The single parsed entity is wrapped in a list only to take
                                // element 0, and its Data is appended to the shared list.
                                arr_dac_attendance_data.add(departmentWiseAttendanceCountEntityArrayList.get(0).getData());
                                // A copy of the first Data's summary list is kept in the field;
                                // the adapter below receives the original list instead.
                                arr_dac_attendance_data_sl = new ArrayList<>(arr_dac_attendance_data.get(0).getArr_summary_list());

                                // The adapter receives the summary rows of the first Data together
                                // with the whole Data list.
                                DepartmentWiseAttendanceDataAdapter adapter = new DepartmentWiseAttendanceDataAdapter(CurrentActivity, arr_dac_attendance_data.get(0).getArr_summary_list(), arr_dac_attendance_data);
                                dac_rv_attendance_data.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //*********************************************** End: Activity Calling Methods ****************************************

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // This menu supplies the action_calendar item handled below.
        getMenuInflater().inflate(R.menu.menu_call_count_report, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.action_calendar:

                SmoothDateRangePickerFragment smoothDateRangePickerFragment = SmoothDateRangePickerFragment.newInstance(
                        new SmoothDateRangePickerFragment.OnDateRangeSetListener() {
                            @Override
                            public void onDateRangeSet(SmoothDateRangePickerFragment view,
                                                       int yearStart, int monthStart,
                                                       int dayStart, int yearEnd,
                                                       int monthEnd, int dayEnd) {
                                // The picker's months are zero-based, hence the +1, and no
                                // zero-padding is added: monthStart 0 with dayStart 5 gives "-1-5"
                                // after the year, which the yyyy-MM-dd conversion below still
                                // parses.
                                fromDate = yearStart + "-" + (monthStart + 1) + "-" + dayStart;
                                toDate = yearEnd + "-" + (monthEnd + 1) + "-" + dayEnd;

                                // The lists are reset so that index 0 will hold the Data from the
                                // upcoming response rather than the previous range's.
                                arr_dac_attendance_data = new ArrayList<>();
                                arr_dac_attendance_data_sl = new ArrayList<>();

                                // The comparison runs on the raw picker strings before conversion;
                                // both branches convert the dates the same way and differ only in
                                // the label text.
                                if (fromDate.equalsIgnoreCase(toDate)) {
                                    fromDate = DateTimeUtils.ConvertDateFormat(fromDate, "yyyy-MM-dd", "dd-MMM-yyyy");
                                    toDate = DateTimeUtils.ConvertDateFormat(toDate, "yyyy-MM-dd", "dd-MMM-yyyy");
                                    dac_txt_date_range.setText(fromDate);
                                } else {
                                    fromDate = DateTimeUtils.ConvertDateFormat(fromDate, "yyyy-MM-dd", "dd-MMM-yyyy");
                                    toDate = DateTimeUtils.ConvertDateFormat(toDate, "yyyy-MM-dd", "dd-MMM-yyyy");
                                    dac_txt_date_range.setText(fromDate + " - " + toDate);
                                }

                                // The refetch sends the dates in dd-MMM-yyyy form, the same format
                                // as the defaults set in init.
                                GetAttendanceCountData(fromDate, toDate);
                            }
                        });
                smoothDateRangePickerFragment.show(getFragmentManager(), "Datepickerdialog");
                break;
        }
        // The superclass result is also returned after handling the home and calendar items.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDepartmentClick(String companyId, String companyName, String parentId, String type, String date) {
        // The parameter type shadows the field; it is compared case-insensitively, and rows of any
        // other type do nothing.
        if (type.equalsIgnoreCase("Department")) {
            Intent intent = new Intent(CurrentActivity, DatewiseAttendanceSummaryActivity.class);
            intent.putExtra(Constants.TYPE, type);
            intent.putExtra("departmentId", companyId);
            // Both the clicked id and this screen's CompanyId are passed on, along with the row's
            // date and the current range.
            intent.putExtra("CompanyId", CompanyId);
            intent.putExtra("departmentName", companyName);
            intent.putExtra("selecteddate", date);
            intent.putExtra("fromdate", fromDate);
            intent.putExtra("todate", toDate);
            startActivity(intent);
        } else if (type.equalsIgnoreCase("Company")) {
            // Company rows reopen this activity with the clicked id as "departmentId", which init
            // reads into CompanyId, and the current range is carried over.
            Intent intent = new Intent(CurrentActivity, DepartmentWiseAttendanceCountActivity.class);
            intent.putExtra(Constants.TYPE, type);
            intent.putExtra("departmentId", companyId);
            intent.putExtra("fromdate", fromDate);
            intent.putExtra("todate", toDate);
            startActivity(intent);
        }
    }
}
