/*
 * Lets the user pick a date range, fetches per-engineer call counts for it from the CallSummary
 * web service, and lists them. onTouch drives the screen: the date fields open pickers, and the
 * reports button swaps the filter panel for the report frame and calls GetData with the stored
 * user ID and both dates in API form. GetData posts the request behind a spinner and, on a usable
 * reply, rewrites the local TabCallDetailSummary table before binding the counts to the list.
 * Tapping a count opens CallDetailSummaryActivity, which reads that table; rows are saved before
 * the list appears, so any tappable count already has its detail rows stored.
 */
package app.welralor.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.DateTimeControls.WelralorDatePickerDialog;
import app.welralor.R;
import app.welralor.adapter.CallCountSummaryAdapter;
import app.melvavan.effezzientordermodulelibrary.common.DividerItemDecoration;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.welralor.databasemanager.TabCallDetailSummary;
import app.welralor.entities.CallCountSummaryEntity;
import app.welralor.interfaces.WebAPIConstants;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the touch listener for both date fields and the reports button, so one
 * onTouch method dispatches on the view ID.
 */
public class CallCountReportActivity extends AppCompatActivity implements View.OnTouchListener {

    private String TAG = "CallCountReportActivity";
    /**
     * Used as the context for dialogs, toasts, the adapter and intents, including from inside the
     * network callback.
     */
    private Activity CurrentActivity;
    private RecyclerView rv_call_count_report;
    private LinearLayout ll_ccr_rv;
    private TextView txt_ccr_no_data_found;
    /**
     * Both lists are rebuilt on each successful response; only arr_callcount reaches the adapter,
     * while arr_calldetail is copied into the local table.
     */
    private ArrayList<CallCountSummaryEntity> arr_callcount;
    private ArrayList<TabCallDetailSummary> arr_calldetail;

    /**
     * Read once in onCreate from shared preferences with empty-string defaults; UserID becomes the
     * request's userid and CompanyID its companyid.
     */
    private String UserID, CompanyID;
    /**
     * A new dialog is created per GetData call and dismissed on a failed call, an error status, a
     * parsed reply and an unparsable reply.
     */
    private ProgressDialog progressDialog;

    private CallCountSummaryAdapter callCountSummaryAdapter;

    private FrameLayout frame_report_filter_panel, frame_report;
    private EditText edt_report_start_date, edt_report_end_date;
    private LinearLayout ll_btn_reports;

    private String DATEPICKER_START_DATE = "DATEPICKER_START_DATE";
    private String DATEPICKER_END_DATE = "DATEPICKER_END_DATE";

    /**
     * Handed to the adapter, which supplies the engineer name and call type of the tapped count.
     */
    private CallCountClickListener callCountClickListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_count_report);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        CurrentActivity = this;

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Values are read here rather than per request, so a change in preferences takes effect
        // only when the screen is created again.
        SharedPrefManager sp = new SharedPrefManager(CurrentActivity);
        UserID = sp.GetSPDataString("SP_UserID", "");
        CompanyID = sp.GetSPDataString("SP_CompanyID", "");

        rv_call_count_report = (RecyclerView) findViewById(R.id.rv_call_count_report);
        rv_call_count_report.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(CurrentActivity);
        linearLayoutManager.setOrientation(LinearLayout.VERTICAL);
        rv_call_count_report.setLayoutManager(linearLayoutManager);
        rv_call_count_report.addItemDecoration(new DividerItemDecoration(CurrentActivity, 1));

        ll_ccr_rv = (LinearLayout) findViewById(R.id.ll_ccr_rv);
        txt_ccr_no_data_found = (TextView) findViewById(R.id.txt_ccr_no_data_found);

        frame_report_filter_panel = (FrameLayout) findViewById(R.id.frame_report_filter_panel);
        edt_report_start_date = (EditText) findViewById(R.id.edt_report_start_date);
        edt_report_end_date = (EditText) findViewById(R.id.edt_report_end_date);
        ll_btn_reports = (LinearLayout) findViewById(R.id.ll_btn_reports);
        frame_report = (FrameLayout) findViewById(R.id.frame_report);

        // Both fields start at today, so an unchanged filter requests a one-day report.
        edt_report_start_date.setText(DateTimeUtils.GetTodaysDate(CurrentActivity));
        edt_report_end_date.setText(DateTimeUtils.GetTodaysDate(CurrentActivity));

        // TYPE_NULL keeps the soft keyboard away, so the text changes only through the date
        // picker.
        edt_report_start_date.setInputType(InputType.TYPE_NULL);
        edt_report_end_date.setInputType(InputType.TYPE_NULL);

        edt_report_start_date.setOnTouchListener(this);
        edt_report_end_date.setOnTouchListener(this);
        ll_btn_reports.setOnTouchListener(this);

        // EngineerName and CallType are passed unchanged; the detail screen builds its query from
        // exactly these two strings.
        callCountClickListener = new CallCountClickListener() {
            @Override
            public void onClickCallCount(String EngineerName, String CallType) {
                Intent intent = new Intent(CurrentActivity, CallDetailSummaryActivity.class);
                intent.putExtra("EngineerName", EngineerName);
                intent.putExtra("CallType", CallType);
                startActivity(intent);
            }
        };

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context makes views inflated by this activity pass through ViewPump's
        // inflation interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Sends the range as a JSON body to the CallSummary endpoint and fills the list from the
     * reply. Callers pass dates already converted with ConvertDateForAPIRequest. View changes
     * inside the callback are posted with runOnUiThread.
     */
    public void GetData(String EngineerCode, String StartDate, String EndDate) {

        String POST_URL = WebAPIConstants.MAIN_URL + "CallSummary";
        LogUtils.printVerbose("URL", POST_URL + "-" + EngineerCode + "-" + StartDate);

        // serializeNulls keeps a null parameter in the body as null instead of dropping the key;
        // pretty printing only adds whitespace.
        Gson gson = new GsonBuilder().serializeNulls().setPrettyPrinting().create();

        Map<String, String> jsonParams = new HashMap<String, String>();
        jsonParams.put("userid", EngineerCode);
        jsonParams.put("start", StartDate);
        jsonParams.put("end", EndDate);
        jsonParams.put("companyid", CompanyID);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, gson.toJson(jsonParams));

        try {

            // Not cancelable, so the user cannot use the screen until a callback branch dismisses
            // it.
            progressDialog = new ProgressDialog(CurrentActivity);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Please wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();

            WebService.post(POST_URL, body, new Callback() {
                @Override
                public void onFailure(Call call, final IOException e) {
                    progressDialog.dismiss();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CustomToast.makeText(CurrentActivity, getString(R.string.Connection_Time_Out_Fetch), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // A non-success status skips parsing: the response is closed, the dialog
                    // dismissed, and the views keep whatever they showed before.
                    if (response.isSuccessful()) {
                        final String myResponse = response.body().string();
                        try {
                            // getString throws JSONException when either key is absent, which
                            // sends control to the catch branch below with a toast.
                            JSONObject jsonObject = new JSONObject(myResponse);
                            Gson gson = Smart.GetGSON();
                            String CallCountSummary = jsonObject.getString("CallCountSummary");
                            LogUtils.printVerbose("CallCountSummary---", CallCountSummary);
                            String CallDetailSummary = jsonObject.getString("CallDetailSummary");
                            LogUtils.printVerbose("CallDetailSummary---", CallDetailSummary);

                            arr_callcount = new ArrayList<>();
                            arr_calldetail = new ArrayList<>();

                            // org.json returns the text "null" for a JSON null, hence the string
                            // comparison. If either array is null, the no-data text appears and
                            // the cached table is left as it was, so the detail screen would still
                            // read earlier rows.
                            if (CallCountSummary != null && !CallCountSummary.equals("null")
                                    && CallDetailSummary != null && !CallDetailSummary.equals("null")) {

                                // Parsed with the shared Gson from Smart, not the request builder
                                // above; the detail rows are read into TabCallDetailSummary
                                // directly.
                                CallCountSummaryEntity[] ArrCalls = gson.fromJson(CallCountSummary, CallCountSummaryEntity[].class);
                                TabCallDetailSummary[] ArrDetails = gson.fromJson(CallDetailSummary, TabCallDetailSummary[].class);

                                arr_callcount = new ArrayList<CallCountSummaryEntity>(Arrays.asList(ArrCalls));
                                arr_calldetail = new ArrayList<TabCallDetailSummary>(Arrays.asList(ArrDetails));

                                // "1=1" matches every row. Old cached rows are cleared on every
                                // load, so an empty array leaves an empty cache.
                                Smart.Delete("1=1", TabCallDetailSummary.class);

                                // Each parsed row is copied into a new entity so it can be saved;
                                // a CallCreated or CallEstimation ending in "12:00:00 AM" loses
                                // that midnight suffix and keeps its date part with a trailing
                                // space, while any other time is left as is.
                                for (int i = 0; i < arr_calldetail.size(); i++) {
                                    TabCallDetailSummary tabCallDetailSummary =
                                            new TabCallDetailSummary(
                                                    arr_calldetail.get(i).CallCode,
                                                    arr_calldetail.get(i).CustomerName,
                                                    arr_calldetail.get(i).Product,
                                                    arr_calldetail.get(i).CallCreated.replace("12:00:00 AM", ""),
                                                    arr_calldetail.get(i).CallEstimation.replace("12:00:00 AM", ""),
                                                    arr_calldetail.get(i).CallStatus,
                                                    arr_calldetail.get(i).OwnerName,
                                                    arr_calldetail.get(i).EngineerName,
                                                    arr_calldetail.get(i).StatusId,
                                                    arr_calldetail.get(i).EngineerCode,
                                                    arr_calldetail.get(i).EngineerId,
                                                    arr_calldetail.get(i).CallID
                                            );
                                    // Rows are written on the callback's thread, before the list
                                    // is posted, so the table is complete by the time a count can
                                    // be tapped.
                                    tabCallDetailSummary.save();
                                }

                                // A fresh adapter is built on each load instead of updating the
                                // old one.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        callCountSummaryAdapter = new CallCountSummaryAdapter(CurrentActivity, arr_callcount, callCountClickListener);
                                        rv_call_count_report.setAdapter(callCountSummaryAdapter);
                                        txt_ccr_no_data_found.setVisibility(View.GONE);
                                        ll_ccr_rv.setVisibility(View.VISIBLE);
                                    }
                                });

                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        txt_ccr_no_data_found.setVisibility(View.VISIBLE);
                                        ll_ccr_rv.setVisibility(View.GONE);
                                    }
                                });
                            }

                            progressDialog.dismiss();

                        } catch (JSONException e) {
                            // Reached when the reply is not valid JSON or lacks either key; the
                            // list is hidden and an error toast is shown.
                            e.printStackTrace();
                            progressDialog.dismiss();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    txt_ccr_no_data_found.setVisibility(View.VISIBLE);
                                    ll_ccr_rv.setVisibility(View.GONE);
                                    CustomToast.makeText(CurrentActivity, "Unable to load the report.", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                }
                            });
                        }
                    } else {
                        // This path shows no message, so the report frame stays visible with its
                        // previous content.
                        LogUtils.printVerbose("Notification--->", "Resposnse Failed!!!");
                        response.close();
                        progressDialog.dismiss();
                    }
                }
            });
        } catch (IOException e) {
            LogUtils.printVerbose("TaskHistoryAdapter--->", "Resposnse Failed!!!");
        }
    }

    /**
     * Lets the adapter report a tapped count without depending on this activity's other members.
     */
    public interface CallCountClickListener {
        public void onClickCallCount(String EngineerName, String CallType);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Acting only on ACTION_UP means one tap opens one picker or triggers one request; down
        // and move events are ignored.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            switch (v.getId()) {
                case R.id.edt_report_start_date:
                    final WelralorDatePickerDialog welralorDatePickerDialogStartDate = new WelralorDatePickerDialog();
                    welralorDatePickerDialogStartDate.setMinDate(false);
                    welralorDatePickerDialogStartDate.PickerDialog(CurrentActivity, getSupportFragmentManager());
                    welralorDatePickerDialogStartDate.setDateControlView(edt_report_start_date);
                    break;

                case R.id.edt_report_end_date:
                    final WelralorDatePickerDialog welralorDatePickerDialogEndDate = new WelralorDatePickerDialog();
                    welralorDatePickerDialogEndDate.setMinDate(false);
                    welralorDatePickerDialogEndDate.PickerDialog(CurrentActivity, getSupportFragmentManager());
                    welralorDatePickerDialogEndDate.setDateControlView(edt_report_end_date);
                    break;

                case R.id.ll_btn_reports:
                    frame_report_filter_panel.setVisibility(View.GONE);
                    frame_report.setVisibility(View.VISIBLE);
                    // The displayed dates are converted to API form here, and the request always
                    // uses the logged-in user's ID rather than a chosen engineer.
                    GetData(UserID, DateTimeUtils.ConvertDateForAPIRequest(CurrentActivity, edt_report_start_date.getText().toString()), DateTimeUtils.ConvertDateForAPIRequest(CurrentActivity, edt_report_end_date.getText().toString()));
                    break;
            }
        }
        // Returning true consumes every touch on these views, including ACTION_DOWN, so their
        // default touch handling, such as taking focus, does not run.
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_call_count_report, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_calendar) {
            // The calendar action toggles between the filter panel and the report frame; exactly
            // one of the two is visible after each tap.
            if (frame_report_filter_panel.getVisibility() == View.GONE) {
                frame_report_filter_panel.setVisibility(View.VISIBLE);
                frame_report.setVisibility(View.GONE);
            } else {
                frame_report_filter_panel.setVisibility(View.GONE);
                frame_report.setVisibility(View.VISIBLE);
            }
        }
        return super.onOptionsItemSelected(item);
    }
}
