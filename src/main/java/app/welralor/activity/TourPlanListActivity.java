/*
 * Reads the signed-in user and company from shared preferences in onCreate, wires the views and
 * the day-tap callback in UIComponent, then lets onResume decide between a server fetch and an
 * offline rebuild. A filter card lets the user pick another person or month and press the report
 * button, which requests that month again. Tapping a day opens either a city-wise or a
 * customer-wise planning screen. UserId, tple, NeedToSyncTable and the month selection are fields
 * shared between the touch handlers, the request builders and the reply handling, so the value a
 * reply sees is whatever the last tap or pick left there.
 */
package app.welralor.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.DateTimeControls.MonthYearPicker.SimpleDatePickerDialog;
import app.welralor.DateTimeControls.MonthYearPicker.SimpleDatePickerDialogFragment;
import app.welralor.NewEntities.TourPlanListEntity;
import app.welralor.PopUp.PopUpKeyValue;
import app.welralor.PopUp.PopUpListWithSearch;
import app.welralor.R;
import app.welralor.SalesDatabaseManager.TabTourPlanList;
import app.welralor.adapter.TourPlanListAdapter;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.welralor.controls.StatefulRecyclerView;
import app.welralor.entities.BaseEntity;
import app.welralor.entities.CustomerListForApproval;
import app.welralor.interfaces.Constants;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.YesNoAlertDialogListener;
import app.welralor.interfaces.WebURLCode;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * Screen that lists the user's tour plans for one month. Online it fetches the plans from the
 * server and refreshes a local table, and offline it rebuilds the list from that table. All server
 * replies come back through OnResponse, told apart by the request ID (TOUR_PLAN_LIST_URL_CODE, NOTIFY_APPROVER_URL_CODE, CHECK_TOUR_PLAN_VALID_RIGHTS_URL_CODE,
 * GET_PERSON_LIST_WITH_STATE_CITY_URL_CODE).
 */
public class TourPlanListActivity extends AppCompatActivity implements
        WebService.WSResponse,
        SimpleDatePickerDialog.OnDateSetListener, View.OnTouchListener, YesNoAlertDialogListener,
        PopUpListWithSearch.PopUpListDialogClickListener {

    private static final String TAG = "TourPlanListActivity";
    /**
     * Static flag read by onResume. onCreate sets it true and onResume clears it once a fetch has
     * been started, so a later resume fetches again only if the flag has been set back to true.
     */
    public static Boolean NEED_SYNC_TP = true;
    /**
     * Decides whether a successful list reply wipes and rewrites the offline TabTourPlanList
     * table; it is set false when the request is for a picked month or for another person, so only
     * the user's own default month is stored.
     */
    boolean NeedToSyncTable = true;
    Parcelable parce;
    private TextView atpl_txt_no_data_found, atpl_txt_month_year;
    private StatefulRecyclerView atpl_rv_tour_plan_list;
    private TourPlanListAdapter tourPlanListAdapter;
    private CardView atpl_cv_filter_panel;
    private ProgressDialog progressDialog;
    private TextInputLayout atpl_wrapper_order_taken_by, atpl_wrapper_duration;
    private EditText atpl_edt_person, atpl_edt_duration;
    private Activity CurrentActivity = this;
    private ImageView atpl_btn_report, atpl_btn_cancel;
    private TourPlanListAdapter.OnSelectDateInTourPlan onSelectDateInTourPlan;
    private Calendar calendar;
    private TourPlanListEntity.Data tple;
    /**
     * Zero means no month has been picked yet; onDateSet stores a 1-based month here, which
     * onResume then prefers over the current month.
     */
    private Integer Selected_Month = 0, Selected_Year = 0;
    private LinearLayout atpl_ll_report, atpl_ll_filter_panel;
    /**
     * UserId starts as the signed-in user but is replaced by whichever person is chosen in the
     * popup, and it is what every request sends as the person.
     */
    private String UserId, UserName, CompanyId;
    /**
     * Persons filled by the first person-list reply and reused by later taps on the person field,
     * so the server is asked again only while the list is empty.
     */
    ArrayList<PopUpKeyValue> arr_person;
    private static final String POPUP_REPORTING_PERSON = "popup_reporting_person";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tour_plan_list);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Missing preference values fall back to "0".
        SharedPrefManager sharedPrefManager = new SharedPrefManager(CurrentActivity);
        UserId = sharedPrefManager.GetSPDataString("SP_UserID", "0");
        UserName = sharedPrefManager.GetSPDataString("SP_Name", "0");
        CompanyId = sharedPrefManager.GetSPDataString("SP_CompanyID", "0");

        calendar = Calendar.getInstance();
        arr_person = new ArrayList<>();

        // When the lower-cased server URL contains either of the two names, the screen is titled
        // "Beat Planner"; a "pagetitle" extra, read just below, overrides this.
        String companyname = WebAPIConstants.MAIN_URL.toLowerCase();
        if (companyname.contains("rajhans") || companyname.contains("compuage")) {
            setTitle("Beat Planner");
        }

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String title = getIntent().getExtras().getString("pagetitle");
            // The page title from the launching intent gets " List" appended.
            setTitle(title + " List");
        }

        // Must run before onResume, which uses the views and the callback it creates.
        UIComponent();

        // Forces the first onResume after creation to fetch from the server when online.
        NEED_SYNC_TP = true;
    }

    private void UIComponent() {
        atpl_txt_no_data_found = (TextView) findViewById(R.id.atpl_txt_no_data_found);
        atpl_txt_month_year = (TextView) findViewById(R.id.atpl_txt_month_year);
        atpl_rv_tour_plan_list = (StatefulRecyclerView) findViewById(R.id.atpl_rv_tour_plan_list);
        // The month index from Calendar is 0-based and goes straight into getMonth; the duration
        // field below gets the same text so the report button starts on the current month.
        atpl_txt_month_year.setText(DateTimeUtils.getMonth(calendar.get(Calendar.MONTH))
                + "-" + calendar.get(Calendar.YEAR));
        atpl_cv_filter_panel = (CardView) findViewById(R.id.atpl_cv_filter_panel);
        atpl_ll_report = (LinearLayout) findViewById(R.id.atpl_ll_report);

        atpl_ll_filter_panel = (LinearLayout) findViewById(R.id.atpl_ll_filter_panel);

        atpl_wrapper_order_taken_by = (TextInputLayout) findViewById(R.id.atpl_wrapper_order_taken_by);
        atpl_wrapper_duration = (TextInputLayout) findViewById(R.id.atpl_wrapper_duration);
        atpl_edt_person = (EditText) findViewById(R.id.atpl_edt_person);
        atpl_edt_duration = (EditText) findViewById(R.id.atpl_edt_duration);
        atpl_btn_report = (ImageView) findViewById(R.id.atpl_btn_report);
        atpl_btn_cancel = (ImageView) findViewById(R.id.atpl_btn_cancel);

        atpl_edt_person.setText(UserName);

        atpl_edt_duration.setText(DateTimeUtils.getMonth(calendar.get(Calendar.MONTH))
                + "-" + calendar.get(Calendar.YEAR));

        // With no input type the soft keyboard does not open; the person is chosen through the
        // popup only.
        atpl_edt_person.setInputType(InputType.TYPE_NULL);
        atpl_edt_person.setOnTouchListener(this);
        atpl_edt_duration.setOnTouchListener(this);
        atpl_btn_report.setOnTouchListener(this);
        atpl_btn_cancel.setOnTouchListener(this);

        // The filter card and the report strip swap visibility throughout this class; at start the
        // strip is shown and the card is hidden.
        atpl_cv_filter_panel.setVisibility(View.GONE);
        atpl_ll_report.setVisibility(View.VISIBLE);

        atpl_rv_tour_plan_list.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(CurrentActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        atpl_rv_tour_plan_list.setLayoutManager(linearLayoutManager);

        // Runs when a day in the list is tapped. It keeps the day in the field tple, which the
        // redirect methods and the CHECK_TOUR_PLAN_VALID_RIGHTS_URL_CODE reply read later.
        onSelectDateInTourPlan = new TourPlanListAdapter.OnSelectDateInTourPlan() {
            @Override
            public void OnClick(final TourPlanListEntity.Data tples) {
                // Stored in the field because the redirect methods and the rights-check reply read
                // the tapped day from there, not from a parameter.
                tple = tples;
                Calendar instanceCalendar = Calendar.getInstance();
                calendar.get(Calendar.MONTH);
                instanceCalendar.setTimeInMillis(DateTimeUtils
                        .ConvertDateToMiliSeconds
                                (tple.visitdate1, "MM/dd/yyyy"));
                // Ask which planning mode to open when both are allowed for the day
                if (tples.getCityWisePlan() && tples.getCustomerWisePlan()) {
                    String[] status = {"City Wise Planning", "Customer Wise Planning"};
                    AlertDialog.Builder builder = new AlertDialog.Builder(CurrentActivity);
                    builder.setCancelable(true);
                    builder.setItems(status, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int option) {
                            switch (option) {
                                case 0:
                                    redirectToCityWisePlanning();
                                    break;
                                case 1:
                                    redirectToCustomerWisePlanning(tples);
                                    break;

                            }
                        }
                    });
                    AlertDialog dialog = builder.create();
                    dialog.show();
                } else {
                    // With only one mode allowed, city-wise wins when its flag is set; otherwise
                    // customer-wise opens even if neither flag is set.
                    if (tples.getCityWisePlan()) {
                        redirectToCityWisePlanning();
                    } else {
                        redirectToCustomerWisePlanning(tples);
                    }
                }
            }
        };

    }

    private void redirectToCityWisePlanning() {
        // UserId differs from the stored user once another person was picked, and then city-wise
        // planning is refused with an error toast.
        if (new SharedPrefManager(CurrentActivity).GetSPDataString("SP_UserID", "").equals(UserId)) {
            Intent intent = new Intent(CurrentActivity, CustomerWiseTourPlanActivity.class);
            intent.putExtra("TourPlanDetailId", "0");
            // City-wise planning gets the visit date as milliseconds parsed from MM/dd/yyyy, plus
            // zero start and end times and an all-day flag.
            intent.putExtra(Constants.TourPlanDate, DateTimeUtils.
                    ConvertDateToMiliSeconds(tple.visitdate1, "MM/dd/yyyy"));
            intent.putExtra("start_date", 0);
            intent.putExtra("end_date", 0);
            intent.putExtra("isallday", true);
            intent.putExtra("planning_type", "City Wise Planning");
            // Started for a result with request code 10.
            startActivityForResult(intent, 10);
        } else {
            CustomToast.makeText(CurrentActivity, "You Can't " +
                    "Create Tour Plan For Reportees.", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
        }
    }

    private void redirectToCustomerWisePlanning(TourPlanListEntity.Data tples) {
        // Customer-wise planning gets state and city IDs and names flattened from the day's
        // ID-name lists by the adapter's helpers, and the date rewritten from MM/dd/yyyy to
        // yyyy-MM-dd.
        Intent intent = new Intent(CurrentActivity, CustomizeCalendarActivity.class);
        intent.putExtra(Constants.VIEW_AS, Constants.VIEW_AS_PLANNER);
        intent.putExtra("personid", UserId);
        intent.putExtra(Constants.StateId,
                TourPlanListAdapter.GetIDFromIDNameArrayListToString(tples.arr_state));
        intent.putExtra(Constants.StateName,
                TourPlanListAdapter.GetNameFromIDNameArrayListToString(tples.arr_state));
        intent.putExtra(Constants.CityId,
                TourPlanListAdapter.GetIDFromIDNameArrayListToString(tples.arr_city));
        intent.putExtra(Constants.CityName,
                TourPlanListAdapter.GetNameFromIDNameArrayListToString(tples.arr_city));
        // The city-wise flag travels under the literal key "City Wise Planning", not a Constants
        // key.
        intent.putExtra("City Wise Planning", tples.isCityWisePlan);
        intent.putExtra(Constants.TourPlanDate, DateTimeUtils.ConvertDateFormat(tples.visitdate1,
                "MM/dd/yyyy", "yyyy-MM-dd"));
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Online, the list is fetched only while NEED_SYNC_TP is set; offline, the local table is
        // read on every resume.
        if (Smart.isInternetAvailable(CurrentActivity)) {
            if (NEED_SYNC_TP) {
                // A month picked in the date dialog takes precedence and is fetched without
                // touching the offline table.
                if (Selected_Month > 0 && Selected_Year > 0) {
                    NeedToSyncTable = false;
                    GetTourPlanList(String.valueOf(Selected_Month), String.valueOf(Selected_Year));
                } else {
                    // Both branches fetch the current month and allow the table sync; for days 21
                    // to 31 the header text is also reset to the current month.
                    if (calendar.get(Calendar.DAY_OF_MONTH) > 20
                            && calendar.get(Calendar.DAY_OF_MONTH) < 32) {
                        GetTourPlanList(String.valueOf(calendar.get(Calendar.MONTH) + 1),
                                String.valueOf(calendar.get(Calendar.YEAR)));
                        NeedToSyncTable = true;
                        atpl_txt_month_year.setText(DateTimeUtils.getMonth(calendar.get(Calendar.MONTH))
                                + "-" + calendar.get(Calendar.YEAR));
                    } else {
                        NeedToSyncTable = true;
                        GetTourPlanList(String.valueOf(calendar.get(Calendar.MONTH) + 1),
                                String.valueOf(calendar.get(Calendar.YEAR)));
                    }
                }
                // Cleared right after the request is sent, before any reply, so a failed fetch is
                // not retried by the next resume.
                NEED_SYNC_TP = false;
            }

        } else {
            // Offline: rebuild the list from the locally stored tour plans
            ArrayList<TabTourPlanList> list_data = Smart.Select("1=1", TabTourPlanList.class);
            ArrayList<TourPlanListEntity.Data> arr_data = new ArrayList<>();
            for (int i = 0; i < list_data.size(); ++i) {
                Gson gson = Smart.GetGSON();
                // Each list column was saved as a JSON array of ID-name pairs and is parsed back
                // here; TourPlanID becomes an int, onleave becomes a boolean, and the visit date
                // is also rewritten from MM/dd/yyyy to dd/MMM/yyyy for display.
                TourPlanListEntity.Data d = new TourPlanListEntity.Data(Integer.parseInt(list_data.get(i).TourPlanID), list_data.get(i).StateName, list_data.get(i).VisitDate1, DateTimeUtils.
                        ConvertDateFormat(list_data.get(i).VisitDate1, "MM/dd/yyyy", "dd/MMM/yyyy"),
                        new ArrayList<TourPlanListEntity.Data.IDName>(Arrays.asList((gson.fromJson(list_data.get(i).TourPlanner, TourPlanListEntity.Data.IDName[].class)))),
                        new ArrayList<TourPlanListEntity.Data.IDName>(Arrays.asList((gson.fromJson(list_data.get(i).StateID, TourPlanListEntity.Data.IDName[].class)))),
                        list_data.get(i).ApprovalStatus,
                        new ArrayList<TourPlanListEntity.Data.IDName>(Arrays.asList((gson.fromJson(list_data.get(i).AreaID, TourPlanListEntity.Data.IDName[].class)))),
                        new ArrayList<TourPlanListEntity.Data.IDName>(Arrays.asList((gson.fromJson(list_data.get(i).CityID, TourPlanListEntity.Data.IDName[].class)))),
                        new ArrayList<TourPlanListEntity.Data.IDName>(Arrays.asList((gson.fromJson(list_data.get(i).JoinVisitWithID, TourPlanListEntity.Data.IDName[].class)))),
                        Boolean.parseBoolean(list_data.get(i).onleave),
                        new ArrayList<TourPlanListEntity.Data.IDName>(Arrays.asList((gson.fromJson(list_data.get(i).VisitObjectiveiD, TourPlanListEntity.Data.IDName[].class)))),
                        new ArrayList<TourPlanListEntity.Data.IDName>(Arrays.asList((gson.fromJson(list_data.get(i).LeaveType, TourPlanListEntity.Data.IDName[].class)))),
                        list_data.get(i).leavecode,
                        list_data.get(i).Comment);
                arr_data.add(d);
            }
            if (arr_data.size() > 0) {
                tourPlanListAdapter = new TourPlanListAdapter(CurrentActivity, arr_data, onSelectDateInTourPlan);
                atpl_rv_tour_plan_list.setAdapter(tourPlanListAdapter);
                tourPlanListAdapter.notifyDataSetChanged();
                atpl_txt_no_data_found.setVisibility(View.GONE);
                atpl_rv_tour_plan_list.setVisibility(View.VISIBLE);
                // Restores the scroll state from the default preferences under "position" and
                // "offset", both defaulting to 0.
                final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(CurrentActivity);

                atpl_rv_tour_plan_list.scrollToPosition(preferences.getInt("position", 0));

                // The offset scroll is delayed by half a second so it applies after the list has
                // laid out at the restored position.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        atpl_rv_tour_plan_list.scrollBy(0, -preferences.getInt("offset", 0));
                    }
                }, 500);

            } else {
                // An empty table shows the no-data text instead of the list.
                atpl_rv_tour_plan_list.setVisibility(View.GONE);
                atpl_txt_no_data_found.setVisibility(View.VISIBLE);
            }

        }

    }

    /**
     * The month is sent as "year-month-01" without padding. For example, month "3" with year
     * "YYYY" gives "YYYY-3-01", while the report button passes "03" and gives "YYYY-03-01". The
     * reply is tagged TOUR_PLAN_LIST_URL_CODE.
     */
    private void GetTourPlanList(String month, String year) {
        Map<String, String> nameValuePairs = new HashMap<>();
        nameValuePairs.put("companyid", CompanyId);
        nameValuePairs.put("personid", UserId);
        // The month is sent as the first day of the month.
        nameValuePairs.put("month", year + "-" + month + "-" + "01");
        JSONObject jsonObject = new JSONObject(nameValuePairs);
        // The map is serialised with org.json, so every value, including the IDs, goes out as a
        // JSON string.
        okhttp3.RequestBody requestBody = okhttp3.RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            // The dialog cannot be cancelled by the user. Every path of the TOUR_PLAN_LIST_URL_CODE reply dismisses
            // it.
            progressDialog = new ProgressDialog(CurrentActivity);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Fetching Tour Plan List...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            // The progress dialog is shown before the request is sent, so every reply branch has a
            // dialog to dismiss.
            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + "iphoneTourPlanList",
                    requestBody, WebURLCode.TOUR_PLAN_LIST_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnResponse(String ID, String Status, final String Response) {
        if (ID == WebURLCode.TOUR_PLAN_LIST_URL_CODE) {
            if (Status == "Success") {
                try {
                    // This local tple shadows the field of the same name, which the CHECK_TOUR_PLAN_VALID_RIGHTS_URL_CODE branch
                    // uses.
                    final TourPlanListEntity tple = Smart.GetGSON().fromJson(Response, TourPlanListEntity.class);
                    // The parsed reply is wrapped in a one-element list, and every later read goes
                    // through get(0).
                    final ArrayList<TourPlanListEntity> arr_tple = new ArrayList<>(Arrays.asList(tple));
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // A true statuscode shows the plans and hides the filter card; any
                            // other value shows the no-data text.
                            if (arr_tple.get(0).statuscode == true) {

                                tourPlanListAdapter = new TourPlanListAdapter(CurrentActivity, arr_tple.get(0).arr_data, onSelectDateInTourPlan);
                                atpl_rv_tour_plan_list.setAdapter(tourPlanListAdapter);
                                tourPlanListAdapter.notifyDataSetChanged();
                                atpl_txt_no_data_found.setVisibility(View.GONE);
                                atpl_rv_tour_plan_list.setVisibility(View.VISIBLE);
                                atpl_cv_filter_panel.setVisibility(View.GONE);
                                atpl_ll_report.setVisibility(View.VISIBLE);

                                // Replace the offline copy with the freshly fetched plans
                                if (NeedToSyncTable) {
                                    // All stored rows are deleted before the new month is written,
                                    // so the table holds one fetch at a time.
                                    Smart.Delete("1=1", TabTourPlanList.class);

                                    for (int i = 0; i < arr_tple.get(0).arr_data.size(); i++) {
                                        GsonBuilder builder = new GsonBuilder();
                                        Gson gson = builder.create();
                                        // Row IDs restart from 1 in list order, so three plans are
                                        // stored as rows 1, 2 and 3; the list fields are stored as
                                        // JSON text, which the offline branch of onResume parses
                                        // back.
                                        TabTourPlanList table = new TabTourPlanList(i + 1, String.
                                                valueOf(arr_tple.get(0).arr_data.get(i).tourplanid),
                                                arr_tple.get(0).arr_data.get(i).visitdate1, gson.toJson(arr_tple.get(0).arr_data.get(i).arr_state),
                                                arr_tple.get(0).arr_data.get(i).dayname, gson.toJson(arr_tple.get(0).arr_data.get(i).arr_area),
                                                gson.toJson(arr_tple.get(0).arr_data.get(i).arr_area), gson.toJson(arr_tple.get(0).arr_data.get(i).arr_city),
                                                gson.toJson(arr_tple.get(0).arr_data.get(i).arr_city), gson.toJson(arr_tple.get(0).arr_data.get(i).arr_joinvisitwith),
                                                gson.toJson(arr_tple.get(0).arr_data.get(i).arr_joinvisitwith), gson.toJson(arr_tple.get(0).arr_data.get(i).arr_visitobjective),
                                                gson.toJson(arr_tple.get(0).arr_data.get(i).arr_visitobjective), String.valueOf(arr_tple.get(0).arr_data.get(i).onleave), arr_tple.get(0).arr_data.get(i).leavecode,
                                                gson.toJson(arr_tple.get(0).arr_data.get(i).arr_leavetype), gson.toJson(arr_tple.get(0).arr_data.get(i).arr_tourplanner), arr_tple.get(0).arr_data.get(i).approvalstatus, arr_tple.get(0).arr_data.get(i).comment);
                                        table.save();
                                    }
                                }
                                progressDialog.dismiss();
                            } else {
                                atpl_rv_tour_plan_list.setVisibility(View.GONE);
                                atpl_txt_no_data_found.setVisibility(View.VISIBLE);
                                atpl_cv_filter_panel.setVisibility(View.GONE);
                                atpl_ll_report.setVisibility(View.VISIBLE);
                                progressDialog.dismiss();
                            }

                            // Scroll to today's entry
                            Calendar c = Calendar.getInstance();
                            // Finds the first entry whose display date starts with today's day
                            // number, tried both unpadded and zero-padded: on day 5 it matches "5"
                            // or "05", on day 15 only "15" can match; with no match the list
                            // scrolls to position 0.
                            int day = c.get(Calendar.DAY_OF_MONTH);
                            int positionValue = 0;
                            for (int i = 0; i < arr_tple.get(0).arr_data.size(); i++) {
                                if ((arr_tple.get(0).arr_data.get(i).visitdate.substring(0, 2)).equals(String.valueOf(day))
                                        || arr_tple.get(0).arr_data.get(i).visitdate.substring(0, 2).equals("0" + day)) {
                                    positionValue = i;
                                    break;
                                }
                            }
                            atpl_rv_tour_plan_list.scrollToPosition(positionValue);
                        }
                    });

                } catch (Exception ex) {
                    // A parse failure dismisses the dialog, hides the list and shows the generic
                    // server error.
                    progressDialog.dismiss();
                    ex.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            atpl_rv_tour_plan_list.setVisibility(View.GONE);
                            atpl_txt_no_data_found.setVisibility(View.VISIBLE);
                            CustomToast.makeText(CurrentActivity, getString(R.string.SERVER_ERROR),
                                    Toast.LENGTH_LONG, CustomToast.ERROR).show();
                        }
                    });
                }
            } else {
                // A non-success status shows the raw response text as the error.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                        CustomToast.makeText(CurrentActivity, Response, Toast.LENGTH_LONG, CustomToast.ERROR).show();
                    }
                });
            }
        }
        if (ID == WebURLCode.NOTIFY_APPROVER_URL_CODE) {
            if (Status == "Success") {
                try {
                    // An empty body counts as a server error, though the HTTP status was success.
                    if (Response.length() > 0) {
                        final BaseEntity baseEntity = Smart.GetGSON().fromJson(Response, BaseEntity.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Statuscode "1" shows the server message as a success toast;
                                // anything else shows the same message as an error.
                                if (baseEntity.getStatuscode().equals("1")) {
                                    CustomToast.makeText(CurrentActivity, baseEntity.getMessage(), Toast.LENGTH_SHORT,
                                            CustomToast.SUCCESS).show();
                                } else {
                                    CustomToast.makeText(CurrentActivity, baseEntity.getMessage(), Toast.LENGTH_SHORT,
                                            CustomToast.ERROR).show();
                                }
                                progressDialog.dismiss();
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.dismiss();
                                CustomToast.makeText(CurrentActivity, getString(R.string.SERVER_ERROR),
                                        Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                            }
                        });
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    progressDialog.dismiss();
                }
            } else {
                progressDialog.dismiss();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CustomToast.makeText(CurrentActivity, Response, Toast.LENGTH_LONG, CustomToast.ERROR).show();
                    }
                });
            }
        }
        if (ID == WebURLCode.CHECK_TOUR_PLAN_VALID_RIGHTS_URL_CODE) {
            if (Status == "Success") {
                try {
                    // This reply uses the CRM BaseEntity, whose statuscode is a boolean and whose
                    // failure text sits in errordata.message.
                    final app.welralor.entitiesCRM.BaseEntity entity = Smart.GetGSON().fromJson(Response, app.welralor.entitiesCRM.BaseEntity.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (entity.statuscode) {
                                Intent intent = new Intent(CurrentActivity, CustomizeCalendarActivity.class);
                                intent.putExtra(Constants.VIEW_AS, Constants.VIEW_AS_PLANNER);
                                // The date comes from the field tple, the day last tapped in the
                                // list.
                                intent.putExtra(Constants.TourPlanDate, DateTimeUtils.
                                        ConvertDateFormat(tple.visitdate1, "MM/dd/yyyy",
                                                "yyyy-MM-dd"));
                                intent.putExtra("personid", UserId);
                                startActivity(intent);
                            } else {
                                CustomToast.makeText(CurrentActivity, entity.errordata.message, Toast.LENGTH_SHORT).show();
                            }

                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        if (ID == WebURLCode.GET_PERSON_LIST_WITH_STATE_CITY_URL_CODE) {
            if (Status == "Success") {
                try {
                    // A null, empty or literal "null" body is ignored without any message.
                    if (Response != null && Response.length() > 0 && !Response.equalsIgnoreCase("null")) {
                        final CustomerListForApproval approver = Smart.GetGSON().fromJson(Response, CustomerListForApproval.class);
                        final ArrayList<CustomerListForApproval> arr_cust = new ArrayList<>(Arrays.asList(approver));
                        if (arr_cust.get(0).getStatuscode().equalsIgnoreCase("1")) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Returned persons are appended to arr_person, which is then
                                    // shown in a searchable popup tagged POPUP_REPORTING_PERSON;
                                    // the pick comes back through onPopUpListDoneClick.
                                    for (int i = 0; i < arr_cust.get(0).arrayList.size(); i++) {
                                        arr_person.add(new PopUpKeyValue(arr_cust.get(0).arrayList.get(i).name,
                                                arr_cust.get(0).arrayList.get(i).personid, false));
                                    }

                                    PopUpListWithSearch popup = PopUpListWithSearch.newInstance(arr_person, "Select");
                                    popup.setCancelable(true);
                                    popup.show(getFragmentManager(), POPUP_REPORTING_PERSON);
                                }
                            });
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Any statuscode other than "1" is treated as having nobody to
                                    // choose.
                                    CustomToast.makeText(CurrentActivity,
                                            "You don't have any person to select.", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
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
                        CustomToast.makeText(CurrentActivity, Response, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                    }
                });
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_search, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.action_search:
                // The search action toggles between the filter card and the report strip.
                if (atpl_cv_filter_panel.getVisibility() == View.GONE) {
                    atpl_cv_filter_panel.setVisibility(View.VISIBLE);
                    atpl_ll_report.setVisibility(View.GONE);
                } else {
                    atpl_cv_filter_panel.setVisibility(View.GONE);
                    atpl_ll_report.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only the press-down event acts, so one tap does not fire twice.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Calendar calendar;
            switch (v.getId()) {
                case R.id.atpl_edt_duration:
                    // The month picker always opens on the current month, not on the one already
                    // chosen.
                    calendar = Calendar.getInstance(Locale.getDefault());
                    SimpleDatePickerDialogFragment simpleDatePickerDialogBuilder =
                            SimpleDatePickerDialogFragment.getInstance(calendar.get(Calendar.YEAR),
                                    calendar.get(Calendar.MONTH) /*month*/);
                    simpleDatePickerDialogBuilder.setOnDateSetListener(this);
                    simpleDatePickerDialogBuilder.show(getSupportFragmentManager(), null);
                    break;
                case R.id.atpl_edt_person:
                    // The person list is fetched from the server on the first tap only; later taps
                    // reuse the cached list.
                    if (arr_person.size() > 0) {
                        PopUpListWithSearch popup = PopUpListWithSearch.newInstance(arr_person, "Select");
                        popup.setCancelable(true);
                        popup.show(getFragmentManager(), POPUP_REPORTING_PERSON);
                    } else {
                        GetListOfUser();
                    }
                    break;
                case R.id.atpl_btn_report:
                    // Plans of another person are not stored offline
                    if (!UserId.equals(new SharedPrefManager(CurrentActivity).GetSPDataString("SP_UserID", ""))) {
                        NeedToSyncTable = false;
                    }
                    // The field text is prefixed with "01-", parsed as dd-MMM-yyyy and rewritten
                    // as yyyy-MM-dd; splitting on "-" gives year, month and day, so the month is
                    // passed zero-padded, such as "03".
                    String duration = DateTimeUtils.ConvertDateFormat("01-" + atpl_edt_duration.getText().
                                    toString(), "dd-MMM-yyyy",
                            "yyyy-MM-dd");
                    String data[] = duration.split("-");
                    GetTourPlanList(data[1], data[0]);
                    break;
                case R.id.atpl_btn_cancel:
                    atpl_cv_filter_panel.setVisibility(View.GONE);
                    atpl_ll_report.setVisibility(View.VISIBLE);
                    break;

            }
        }
        // Returning true consumes every touch on these views, so the text fields never take focus
        // or open a keyboard themselves.
        return true;
    }

    @Override
    public void onDateSet(int year, int monthOfYear) {
        // The picker's month is 0-based, so index 2 is stored as 3; the month is fetched on the
        // next resume or report press, not here.
        Selected_Month = monthOfYear + 1;
        Selected_Year = year;
        atpl_txt_month_year.setText(DateTimeUtils.getMonth(monthOfYear) + "-" + year);
        atpl_edt_duration.setText(DateTimeUtils.getMonth(monthOfYear) + "-" + year);
        if (Smart.isNetworkAvailable(CurrentActivity)) {
            // Marks the coming fetch for a picked month as one that must not overwrite the offline
            // table.
            NeedToSyncTable = false;

        } else {
            CustomToast.makeText(CurrentActivity, getString(R.string.OFFLINE_MODE), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
        }
    }

    /**
     * Requests the active persons available to this user, tagged GET_PERSON_LIST_WITH_STATE_CITY_URL_CODE. Empty region and state ids
     * are sent as empty strings.
     */
    private void GetListOfUser() {

        // serializeNulls and pretty printing only change how the map is written; all values here
        // are non-null strings.
        GsonBuilder builder = new GsonBuilder().serializeNulls();
        builder.setPrettyPrinting();
        Gson gson = builder.create();

        Map<String, String> nameValuePairs = new HashMap<>();
        nameValuePairs.put("regionid", "");
        nameValuePairs.put("userid", UserId);
        nameValuePairs.put("companyid", CompanyId);
        nameValuePairs.put("stateid", "");
        nameValuePairs.put("needall", "0");
        nameValuePairs.put("excludeself", "0");
        nameValuePairs.put("isactive", "1");
        nameValuePairs.put("needteam", "0");
        okhttp3.RequestBody requestBody = okhttp3.RequestBody.create(WebAPIConstants.JSON, gson.toJson(nameValuePairs));
        try {
            // No progress dialog is created in this class for this request, unlike GetTourPlanList
            // and NotifyAprover.
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "GetPersonListWithStateCity",
                    requestBody, WebURLCode.GET_PERSON_LIST_WITH_STATE_CITY_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first swaps the report strip for the filter card; the screen closes only when the
        // strip is already hidden.
        if (atpl_ll_report.getVisibility() == View.VISIBLE) {
            atpl_ll_report.setVisibility(View.GONE);
            atpl_cv_filter_panel.setVisibility(View.VISIBLE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onPopUpListDoneClick(String Text, String Value, String tag) {
        if (tag.equalsIgnoreCase(POPUP_REPORTING_PERSON)) {
            // A value of "0" resets the person to the signed-in user; any other value becomes the
            // person for later requests and redirects.
            if (!Value.equals("0")) {
                atpl_edt_person.setText(Text);
                UserId = Value;
            } else {
                UserId = new SharedPrefManager(CurrentActivity).GetSPDataString("SP_UserID", "");
                atpl_edt_person.setText(UserName);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onYesNoDialogButtonClicked(int RequestCode, int Result) {
        // Only request code 101 with result 1 sends the approver notification; other codes and
        // results are ignored.
        if (RequestCode == 101) {
            if (Result == 1)
                NotifyAprover();
        }
    }

    /**
     * Covers the whole month of the calendar captured in onCreate, not Selected_Month. For a
     * 30-day month with index 3 it sends FromDate "YYYY/4/01" and ToDate "YYYY/4/30". The reply is
     * tagged NOTIFY_APPROVER_URL_CODE.
     */
    private void NotifyAprover() {
        // Both dates use the unpadded month, and the last day comes from getActualMaximum, so leap
        // years are handled.
        GsonBuilder builder = new GsonBuilder().serializeNulls();
        builder.setPrettyPrinting();
        Gson gson = builder.create();

        Map<String, String> nameValuePairs = new HashMap<>();
        nameValuePairs.put("UserId", UserId);
        nameValuePairs.put("CompanyId", CompanyId);
        nameValuePairs.put("Type", "TP");
        nameValuePairs.put("FromDate", calendar.get(Calendar.YEAR) + "/" +
                (calendar.get(Calendar.MONTH) + 1) + "/01");
        nameValuePairs.put("ToDate", calendar.get(Calendar.YEAR) + "/" +
                (calendar.get(Calendar.MONTH) + 1) + "/" +
                calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        okhttp3.RequestBody requestBody = okhttp3.RequestBody.create(WebAPIConstants.JSON,
                gson.toJson(nameValuePairs));
        try {
            // Not cancellable; every NOTIFY_APPROVER_URL_CODE reply path dismisses it, including
            // the parse-failure path.
            progressDialog = new ProgressDialog(CurrentActivity);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Please Wait..Notifying Approver..");
            progressDialog.setCancelable(false);
            progressDialog.show();
            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + "NotifyApprover",
                    requestBody, WebURLCode.NOTIFY_APPROVER_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks whether the person may plan on the given visit date. The reply is tagged CHECK_TOUR_PLAN_VALID_RIGHTS_URL_CODE.
     */
    private void GetValidRights(String CompanyID, String PersonID, String VisitDate) {
        // Like GetTourPlanList, the values go through org.json, so they are all sent as strings.
        Map<String, String> nameValuePairs = new HashMap<>();
        nameValuePairs.put("personid", PersonID);
        nameValuePairs.put("companyid", CompanyID);
        nameValuePairs.put("visitdate", VisitDate);
        nameValuePairs.put("type", "tourplan");

        JSONObject jsonObject = new JSONObject(nameValuePairs);
        okhttp3.RequestBody requestBody = okhttp3.RequestBody.create(WebAPIConstants.JSON,
                jsonObject.toString());
        try {
            // The extra empty-string argument selects a FetchDataProgressDialog overload different
            // from the one GetListOfUser calls.
            WebService.FetchDataProgressDialog(CurrentActivity,
                    WebAPIConstants.MAIN_URL + "CheckValidRights", requestBody, WebURLCode.CHECK_TOUR_PLAN_VALID_RIGHTS_URL_CODE, "");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
