package app.welralor.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.CalendarView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.R;
import app.welralor.adapter.CalendarAdapter;
import app.welralor.adapter.CalendarDetailAdapter;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.welralor.entities.SchedulerEntity;
import app.welralor.interfaces.Constants;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Month calendar over the day's schedule of the user: the activities of the chosen date, grouped
 * by title (CalendarAdapter). A tap opens the activity's own screen. Opened as the working
 * dashboard or, with the add button to the day planner, as the scheduler (VIEW_AS extra).
 */
public class CalendarActivity extends AppCompatActivity implements CalendarDetailAdapter.OnCalendarActivityClick, WebService.WSResponseWithExtra {

    private static final String SCHEDULE_URL_CODE = WebURLCode.GetScheduler_URL_CODE;
    private static final int ACTIVITY_RESULT = 1301;

    private Activity CurrentActivity = CalendarActivity.this;
    private String UserId, ViewAs, SelectedDate;
    private ArrayList<SchedulerEntity.Data.SchdularData> arr_schedule;
    private CalendarAdapter calendarAdapter;
    private TextView txt_calendar_no_data, txt_calendar_selected_date;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        UserId = new SharedPrefManager(CurrentActivity).GetSPDataString("SP_UserID", "0");
        ViewAs = getIntent().getStringExtra(Constants.VIEW_AS);
        if (Smart.isStringNullOrEmpty(ViewAs)) {
            ViewAs = Constants.VIEW_AS_SCHEDULER;
        }
        getSupportActionBar().setTitle(ViewAs.equals(Constants.VIEW_AS_WORKING_DASHBOARD) ? "Working Dashboard" : "Scheduler");

        CalendarView calendar_view = findViewById(R.id.calendar_view);
        txt_calendar_selected_date = findViewById(R.id.txt_calendar_selected_date);
        calendar_view.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
                Calendar cal = Calendar.getInstance();
                cal.set(year, month, dayOfMonth);
                ShowDate(DateTimeUtils.ConvertMiliSecondsToDate(cal.getTimeInMillis(), "yyyy-MM-dd"));
            }
        });

        arr_schedule = new ArrayList<>();
        RecyclerView rv_calendar = findViewById(R.id.rv_calendar);
        rv_calendar.setLayoutManager(new LinearLayoutManager(CurrentActivity));
        calendarAdapter = new CalendarAdapter(CurrentActivity, arr_schedule);
        rv_calendar.setAdapter(calendarAdapter);
        txt_calendar_no_data = findViewById(R.id.txt_calendar_no_data);

        // The day planner is where entries are created; the scheduler offers it for the chosen date.
        FloatingActionButton fab_calendar_add = findViewById(R.id.fab_calendar_add);
        fab_calendar_add.setVisibility(ViewAs.equals(Constants.VIEW_AS_SCHEDULER) ? View.VISIBLE : View.GONE);
        fab_calendar_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CurrentActivity, CustomizeCalendarActivity.class);
                intent.putExtra(Constants.VIEW_AS, Constants.VIEW_AS_SCHEDULER);
                intent.putExtra(Constants.TourPlanDate, SelectedDate);
                startActivityForResult(intent, ACTIVITY_RESULT);
            }
        });

        ShowDate(DateTimeUtils.GetTodaysDate("yyyy-MM-dd"));
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * date is yyyy-MM-dd; it is shown in the user's date format and its schedule is fetched.
     */
    private void ShowDate(String date) {
        SelectedDate = date;
        txt_calendar_selected_date.setText(DateTimeUtils.ConvertDateFormat(CurrentActivity, date));
        GetSchedularData(date);
    }

    /**
     * One day of the user's own schedule; the date comes back as the extra.
     */
    private void GetSchedularData(String date) {
        Map<String, String> params = new HashMap<>();
        params.put("personidforscheduleview", UserId);
        params.put("personid", UserId);
        params.put("startdate", date);
        params.put("enddate", date);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, new JSONObject(params).toString());
        try {
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + WebAPIConstants.GET_SCHEDULAR_DATA_URL, body, SCHEDULE_URL_CODE, date);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnResponse(String urlCode, final String extraParam, String status, final String response) {
        if (!SCHEDULE_URL_CODE.equals(urlCode)) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A late reply for a date no longer chosen is dropped.
                if (!extraParam.equals(SelectedDate)) {
                    return;
                }
                arr_schedule.clear();
                try {
                    SchedulerEntity schedulerEntity = Smart.GetGSON().fromJson(response, SchedulerEntity.class);
                    if (schedulerEntity != null && schedulerEntity.statuscode && schedulerEntity.getObjData() != null && schedulerEntity.getObjData().getArr_data() != null) {
                        for (SchedulerEntity.Data.SchdularData group : schedulerEntity.getObjData().getArr_data()) {
                            if (group.getTitlewisedata() != null && group.getTitlewisedata().size() > 0) {
                                arr_schedule.add(group);
                            }
                        }
                    } else if (schedulerEntity != null && !schedulerEntity.statuscode && schedulerEntity.errordata != null) {
                        CustomToast.makeText(CurrentActivity, schedulerEntity.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                calendarAdapter.notifyDataSetChanged();
                txt_calendar_no_data.setVisibility(arr_schedule.size() > 0 ? View.GONE : View.VISIBLE);
            }
        });
    }

    /**
     * Opens the activity by its type: tasks and sub tasks, leads, lead activities, service calls
     * and time entries open their own screens; anything else (visits, tour plan, events) opens in
     * the day planner of that date.
     */
    @Override
    public void onClick(SchedulerEntity.Data.SchdularData.TitleWiseData data) {
        String type = data.getActivitytypeid() == null ? "" : data.getActivitytypeid().toUpperCase();
        String id = data.getActivityid();
        Intent intent;
        switch (type) {
            case "T":
            case "ST":
                if (!Smart.CheckUserPermission("Task", "IsEdit")) {
                    Smart.ShowErrorMessageBox(CurrentActivity, "", "Please Contact Administrator. \n You have No Rights to Edit Task!!!");
                    return;
                }
                intent = new Intent(CurrentActivity, TaskV2Activity.class);
                intent.putExtra("ID", id);
                intent.putExtra("TaskName", data.getActivityname());
                intent.putExtra("taskpagetype", type);
                if (type.equals("ST")) {
                    intent.putExtra("ParentTaskID", 0);
                }
                break;
            case "L":
                intent = new Intent(CurrentActivity, LeadActivity.class);
                intent.putExtra("0", id);
                intent.putExtra("leadtype", "Lead");
                intent.putExtra("start_date", DateTimeUtils.ConvertDateToMiliSeconds(SelectedDate, "yyyy-MM-dd"));
                intent.putExtra("end_date", DateTimeUtils.ConvertDateToMiliSeconds(SelectedDate, "yyyy-MM-dd"));
                intent.putExtra(Constants.LEAD_STATUS, "");
                break;
            case "LA":
                intent = new Intent(CurrentActivity, LeadActivityActivity.class);
                intent.putExtra("0", id);
                intent.putExtra("LeadName", data.getActivityname());
                break;
            case "S":
                intent = new Intent(CurrentActivity, ServiceCallActivity.class);
                intent.putExtra("0", id);
                intent.putExtra("start_date", 0L);
                intent.putExtra("instantview", false);
                intent.putExtra("service_call_type", "service_call");
                break;
            case "K":
                intent = new Intent(CurrentActivity, MultipleTimeEntryActivity.class);
                intent.putExtra("start_date", DateTimeUtils.ConvertDateToMiliSeconds(SelectedDate, "yyyy-MM-dd"));
                break;
            default:
                intent = new Intent(CurrentActivity, CustomizeCalendarActivity.class);
                intent.putExtra(Constants.VIEW_AS, Constants.VIEW_AS_SCHEDULER);
                intent.putExtra(Constants.TourPlanDate, SelectedDate);
                break;
        }
        startActivityForResult(intent, ACTIVITY_RESULT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Whatever was opened may have changed the day, so it is fetched again.
        if (requestCode == ACTIVITY_RESULT) {
            GetSchedularData(SelectedDate);
        }
    }
}
