/*
 * Shows the signed-in user's tour plans for one month as a list fetched from a web service, and
 * opens a detail screen when an entry is tapped. onCreate reads the user and company ids, builds
 * the list and requests the current month. A month picker in the options menu requests other
 * months. Every reply arrives in OnResponse, told apart by its URL code. While NeedToSyncTable is
 * still true (until a month is picked with the network up), a successful list reply also replaces
 * the local TabTourPlanList rows. A yes answer to dialog request 101 sends a notify-approver
 * request for the month held in calendar.
 */
package app.welralor.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.DateTimeControls.MonthYearPicker.SimpleDatePickerDialog;
import app.welralor.DateTimeControls.MonthYearPicker.SimpleDatePickerDialogFragment;
import app.welralor.NewEntities.TourPlanListEntity;
import app.welralor.R;
import app.welralor.SalesDatabaseManager.TabTourPlanList;
import app.welralor.adapter.TourPlanListAdapter;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.welralor.entities.BaseEntity;
import app.welralor.interfaces.Constants;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.YesNoAlertDialogListener;
import app.welralor.interfaces.WebURLCode;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Acts as its own web-service callback, month-picker listener and yes/no dialog listener, so all
 * three kinds of event land in methods of this class.
 */
public class CustomerWiseTourPlanListActivity extends AppCompatActivity implements WebService.WSResponse, SimpleDatePickerDialog.OnDateSetListener, YesNoAlertDialogListener {

    /**
     * Log tag, used by the verbose log in onDateSet.
     */
    private static final String TAG = CustomerWiseTourPlanListActivity.class.getSimpleName();
    /**
     * Kept as the Context for dialogs, toasts, intents and preferences, including inside the
     * anonymous listeners and runnables below.
     */
    private Activity CurrentActivity = CustomerWiseTourPlanListActivity.this;
    RecyclerView cwtpl_rv_tour_plan_list;
    TextView cwtpl_txt_month_year, cwtpl_txt_no_data_found;
    String UserId, CompanyId;
    Calendar calendar;
    ProgressDialog progressDialog;
    /**
     * Hold the month picked in onDateSet, already converted to 1-based, and its year; both stay 0
     * until a month is picked.
     */
    Integer Selected_Month = 0, Selected_Year = 0;
    /**
     * Only the initial fetch keeps this true; onDateSet clears it before fetching, so months
     * picked later refresh the screen but leave the local table as it was.
     */
    boolean NeedToSyncTable = true;
    private TourPlanListAdapter.OnSelectDateInTourPlan onSelectDateInTourPlan;
    TourPlanListAdapter tourPlanListAdapter;
    /**
     * Public static flag that onCreate resets to true on every creation of this screen.
     */
    public static Boolean NEED_SYNC_TP = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_wise_tour_plan_list);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        SharedPrefManager sharedPrefManager = new SharedPrefManager(CurrentActivity);
        // Both ids fall back to the string "0" when the preference is absent, and they are sent
        // as-is in every request.
        UserId = sharedPrefManager.GetSPDataString("SP_UserID", "0");
        CompanyId = sharedPrefManager.GetSPDataString("SP_CompanyID", "0");
        calendar = Calendar.getInstance();
        UIComponent();
        // Calendar.MONTH is zero-based, so 1 is added to make the request's month 1-based; for
        // example, a MONTH value of 2 is sent as "3".
        GetTourPlanList(String.valueOf(calendar.get(Calendar.MONTH) + 1), String.valueOf(calendar.get(Calendar.YEAR)));
        NEED_SYNC_TP = true;
    }

    private void UIComponent() {
        cwtpl_txt_no_data_found = (TextView) findViewById(R.id.atpl_txt_no_data_found);
        cwtpl_txt_month_year = (TextView) findViewById(R.id.atpl_txt_month_year);
        cwtpl_rv_tour_plan_list = (RecyclerView) findViewById(R.id.atpl_rv_tour_plan_list);

        // DateTimeUtils.getMonth takes the zero-based month here, the same convention onDateSet
        // keeps by passing month - 1.
        cwtpl_txt_month_year.setText(DateTimeUtils.getMonth(calendar.get(Calendar.MONTH)) + "-" + calendar.get(Calendar.YEAR));
        cwtpl_rv_tour_plan_list.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(CurrentActivity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        cwtpl_rv_tour_plan_list.setLayoutManager(layoutManager);

        // Tap handler handed to each adapter built in OnResponse; it copies the tapped day's
        // fields into extras for TourPlanActivity.
        onSelectDateInTourPlan = new TourPlanListAdapter.OnSelectDateInTourPlan() {
            @Override
            public void OnClick(TourPlanListEntity.Data data) {
                final Calendar calendar1 = Calendar.getInstance();
                int CurrentMonth = calendar.get(Calendar.MONTH) + 1;
                // The visit date arrives as MM/dd/yyyy text and is parsed into milliseconds to
                // fill calendar1.
                calendar1.setTimeInMillis(DateTimeUtils.ConvertDateToMiliSeconds(data.visitdate1, "MM/dd/yyyy"));

                if ((calendar1.get(Calendar.MONTH) != CurrentMonth) && !UserId.equals("4812")) {
                    if (!UserId.equals("303")) {
                    }
                }
                // Remember the scroll position of the list
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(CurrentActivity);
                // Saves the adapter position of the first visible child and its pixel offset from
                // the top of the list under the keys positiontpla and offsettpla. If the list has
                // no child views, v is null and getTop throws.
                View v = cwtpl_rv_tour_plan_list.getChildAt(0);
                int position = cwtpl_rv_tour_plan_list.getChildAdapterPosition(v);
                int top = v.getTop();
                prefs.edit().putInt("positiontpla", position).putInt("offsettpla", top).apply();

                Intent intent = new Intent(CurrentActivity, TourPlanActivity.class);
                // TourPlanActivity receives the date reformatted as yyyy-MM-dd instead of the
                // MM/dd/yyyy form the list data uses.
                intent.putExtra(Constants.TourPlanDate, DateTimeUtils.ConvertDateFormat(data.visitdate1, "MM/dd/yyyy", "yyyy-MM-dd"));
                intent.putExtra(Constants.TourPlanId, data.tourplanid);
                // Each ID-name list is passed twice, once as an id string and once as a name
                // string, through the adapter's static helpers, so the two extras of a pair come
                // from the same list.
                intent.putExtra(Constants.VisitObjectiveId, TourPlanListAdapter.GetIDFromIDNameArrayListToString(data.arr_visitobjective));
                intent.putExtra(Constants.VisitObjective, TourPlanListAdapter.GetNameFromIDNameArrayListToString(data.arr_visitobjective));
                intent.putExtra(Constants.JointVisitWithId, TourPlanListAdapter.GetIDFromIDNameArrayListToString(data.arr_joinvisitwith));
                intent.putExtra(Constants.JointVisitWith, TourPlanListAdapter.GetNameFromIDNameArrayListToString(data.arr_joinvisitwith));
                intent.putExtra(Constants.StateId, TourPlanListAdapter.GetIDFromIDNameArrayListToString(data.arr_state));
                intent.putExtra(Constants.StateName, TourPlanListAdapter.GetNameFromIDNameArrayListToString(data.arr_state));
                intent.putExtra(Constants.CityId, TourPlanListAdapter.GetIDFromIDNameArrayListToString(data.arr_city));
                intent.putExtra(Constants.CityName, TourPlanListAdapter.GetNameFromIDNameArrayListToString(data.arr_city));
                intent.putExtra(Constants.AreaId, TourPlanListAdapter.GetIDFromIDNameArrayListToString(data.arr_area));
                intent.putExtra(Constants.AreaName, TourPlanListAdapter.GetNameFromIDNameArrayListToString(data.arr_area));
                // onleave and comment are passed as they are, with no conversion.
                intent.putExtra(Constants.OnLeave, data.onleave);
                intent.putExtra(Constants.LeaveType, TourPlanListAdapter.GetNameFromIDNameArrayListToString(data.arr_leavetype));
                intent.putExtra(Constants.Comment, data.comment);
                startActivity(intent);
            }
        };
    }

    /**
     * Builds a JSON body with companyid, personid and a month key holding the first of the month
     * as year-month-01. The month is not zero-padded, so month "3" gives year + "-3-01".
     */
    private void GetTourPlanList(String month, String year) {
        Map<String, String> params = new HashMap<>();
        params.put("companyid", CompanyId);
        params.put("personid", UserId);
        params.put("month", year + "-" + month + "-01");

        JSONObject jsonObject = new JSONObject(params);
        // A HashMap has no fixed key order, so the keys in the JSON body appear in no set order.
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            // The spinner cannot be cancelled and is handed to FetchData along with the request.
            progressDialog = new ProgressDialog(CurrentActivity);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Fetching Tour Plan List...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            // Posts to MAIN_URL + "iphoneTourPlanList"; the reply comes back through OnResponse
            // with tag TOUR_PLAN_LIST_URL_CODE.
            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + "iphoneTourPlanList", body, WebURLCode.TOUR_PLAN_LIST_URL_CODE, progressDialog);
        } catch (IOException e) {
            // An IOException from FetchData is only printed, and the dialog shown just above is
            // left as it is.
            e.printStackTrace();
        }
    }

    @Override
    public void OnResponse(String tag, final String status, final String response) {
        // Tag TOUR_PLAN_LIST_URL_CODE carries the list reply and NOTIFY_APPROVER_URL_CODE the approver reply. View updates below go
        // through runOnUiThread, so they run on the main thread whichever thread delivers the
        // response.
        if (tag == WebURLCode.TOUR_PLAN_LIST_URL_CODE) {
            if (status == "Success") {
                try {
                    // The whole reply is parsed as one TourPlanListEntity; if parsing fails, the
                    // catch below prints the error and the screen keeps its previous contents.
                    final TourPlanListEntity tourPlanListEntity = Smart.GetGSON().fromJson(response, TourPlanListEntity.class);
                    // Wraps the single parsed entity in a one-element list, so every later get(0)
                    // reads that same entity.
                    final ArrayList<TourPlanListEntity> arr_tple = new ArrayList<>(Arrays.asList(tourPlanListEntity));
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A true statuscode means the arr_data list is shown; false hides the
                            // list and shows the no-data text.
                            if (arr_tple.get(0).statuscode) {
                                // Each reply gets a new adapter, which replaces the previous
                                // month's list instead of adding to it.
                                tourPlanListAdapter = new TourPlanListAdapter(CurrentActivity, arr_tple.get(0).arr_data, onSelectDateInTourPlan);
                                cwtpl_rv_tour_plan_list.setAdapter(tourPlanListAdapter);
                                tourPlanListAdapter.notifyDataSetChanged();
                                cwtpl_txt_no_data_found.setVisibility(View.GONE);
                                cwtpl_rv_tour_plan_list.setVisibility(View.VISIBLE);
                                if (NeedToSyncTable) {
                                    // Replace the locally stored tour plans with the fetched ones
                                    Smart.Delete("1=1", TabTourPlanList.class);
                                    Gson gson = new GsonBuilder().create();
                                    for (int i = 0; i < arr_tple.get(0).arr_data.size(); i++) {
                                        // Rows are numbered from 1 in the order of arr_data. Each
                                        // nested ID-name list is stored as its Gson JSON text, and
                                        // tourplanid and onleave are stored as strings.
                                        TabTourPlanList data = new TabTourPlanList(i + 1,
                                                String.valueOf(arr_tple.get(0).arr_data.get(i).tourplanid),
                                                arr_tple.get(0).arr_data.get(i).visitdate1,
                                                gson.toJson(arr_tple.get(0).arr_data.get(i).arr_state),
                                                arr_tple.get(0).arr_data.get(i).dayname,
                                                gson.toJson(arr_tple.get(0).arr_data.get(i).arr_area),
                                                gson.toJson(arr_tple.get(0).arr_data.get(i).arr_area),
                                                gson.toJson(arr_tple.get(0).arr_data.get(i).arr_city),
                                                gson.toJson(arr_tple.get(0).arr_data.get(i).arr_city),
                                                gson.toJson(arr_tple.get(0).arr_data.get(i).arr_joinvisitwith),
                                                gson.toJson(arr_tple.get(0).arr_data.get(i).arr_joinvisitwith),
                                                gson.toJson(arr_tple.get(0).arr_data.get(i).arr_visitobjective),
                                                gson.toJson(arr_tple.get(0).arr_data.get(i).arr_visitobjective),
                                                String.valueOf(arr_tple.get(0).arr_data.get(i).onleave),
                                                arr_tple.get(0).arr_data.get(i).leavecode,
                                                gson.toJson(arr_tple.get(0).arr_data.get(i).arr_leavetype),
                                                gson.toJson(arr_tple.get(0).arr_data.get(i).arr_tourplanner),
                                                arr_tple.get(0).arr_data.get(i).approvalstatus,
                                                arr_tple.get(0).arr_data.get(i).comment);
                                        // Writes each row as soon as it is built; an empty
                                        // arr_data leaves the table empty after the delete above.
                                        data.save();
                                    }
                                }
                            } else {
                                cwtpl_rv_tour_plan_list.setVisibility(View.GONE);
                                cwtpl_txt_no_data_found.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                // For a failed status the response text itself is shown as the error message.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CustomToast.makeText(CurrentActivity, response, Toast.LENGTH_LONG, CustomToast.ERROR).show();
                    }
                });
            }
        }
        // Unlike the list request, NotifyAprover does not pass its progress dialog to FetchData,
        // so every branch below dismisses it here.
        if (tag == WebURLCode.NOTIFY_APPROVER_URL_CODE) {
            if (status == "Success") {
                try {
                    // An empty successful reply is treated as a server error rather than being
                    // parsed.
                    if (response.length() > 0) {
                        final BaseEntity baseEntity = Smart.GetGSON().fromJson(response, BaseEntity.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The approver reply's status code is compared as the string "1";
                                // any other value shows the server's message as an error.
                                if (baseEntity.getStatuscode().equals("1")) {
                                    CustomToast.makeText(CurrentActivity, baseEntity.getMessage(), Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
                                } else {
                                    CustomToast.makeText(CurrentActivity, baseEntity.getMessage(), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                }
                                progressDialog.dismiss();
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.dismiss();
                                CustomToast.makeText(CurrentActivity, getString(R.string.SERVER_ERROR), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                }
            } else {
                // Called on the thread that delivered the response, before the error toast is
                // queued to the UI thread.
                progressDialog.dismiss();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CustomToast.makeText(CurrentActivity, response, Toast.LENGTH_LONG, CustomToast.ERROR).show();
                    }
                });
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_select_date, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_select_date) {
            // The picker always opens at today's month and year, not at the last month picked.
            Calendar cal = Calendar.getInstance(Locale.getDefault());
            SimpleDatePickerDialogFragment datePickerDialog = SimpleDatePickerDialogFragment
                    .getInstance(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH));
            datePickerDialog.setOnDateSetListener(this);
            datePickerDialog.show(getSupportFragmentManager(), null);
        }
        // Returns the superclass result, so the up button and other items keep their default
        // handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDateSet(int year, int month) {
        // The picker gives a zero-based month; after adding 1, picker month 0 becomes 1, and the
        // label gets month - 1 to go back to getMonth's zero-based form.
        month += 1;
        Selected_Month = month;
        Selected_Year = year;
        // The label changes even when offline, though no fetch happens in that case.
        cwtpl_txt_month_year.setText(DateTimeUtils.getMonth(month - 1) + "-" + year);
        // Fetches only when the network is up; otherwise an offline toast is shown and
        // NeedToSyncTable keeps its value.
        if (Smart.isNetworkAvailable(CurrentActivity)) {
            NeedToSyncTable = false;
            LogUtils.printVerbose(TAG, "TourPlanListHello" + " From 4");
            GetTourPlanList(String.valueOf(month), String.valueOf(year));
        } else {
            CustomToast.makeText(CurrentActivity, getString(R.string.OFFLINE_MODE), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onYesNoDialogButtonClicked(int requestCode, int request_result) {
        // Acts only on request code 101 with result 1; any other code or answer is ignored.
        if (requestCode == 101) {
            if (request_result == 1) {
                NotifyAprover();
            }
        }
    }

    private void NotifyAprover() {
        // serializeNulls writes null ids as JSON null instead of dropping the keys; pretty
        // printing only adds whitespace to the body.
        GsonBuilder gsonBuilder = new GsonBuilder().serializeNulls();
        gsonBuilder.setPrettyPrinting();
        Gson gson = gsonBuilder.create();

        HashMap<String, String> params = new HashMap<>();
        params.put("UserId", UserId);
        params.put("CompanyId", CompanyId);
        params.put("Type", "TP");
        // Dates use slashes and an unpadded month, and they come from calendar, which holds the
        // moment of onCreate and is not changed by onDateSet.
        params.put("FromDate", calendar.get(Calendar.YEAR) + "/" + (calendar.get(Calendar.MONTH) + 1) + "/01");
        // getActualMaximum gives that month's real last day, for example 30 for a 30-day month, so
        // ToDate ends at the close of the month.
        params.put("ToDate", calendar.get(Calendar.YEAR) + "/" + (calendar.get(Calendar.MONTH) + 1) + "/" + calendar.getActualMaximum(Calendar.DAY_OF_MONTH));

        RequestBody body = RequestBody.create(WebAPIConstants.JSON, gson.toJson(params));
        try {
            progressDialog = new ProgressDialog(CurrentActivity);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Please Wait..Notifying Approver..");
            progressDialog.setCancelable(false);
            progressDialog.show();
            // Posts to MAIN_URL + "NotifyApprover"; the reply reaches OnResponse with tag
            // NOTIFY_APPROVER_URL_CODE, which dismisses the dialog.
            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + "NotifyApprover", body, WebURLCode.NOTIFY_APPROVER_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
