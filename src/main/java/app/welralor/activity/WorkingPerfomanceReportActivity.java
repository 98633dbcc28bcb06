/*
 * Shows a yearly work-performance report for the signed-in user: on start and whenever a month is
 * picked, it posts the user and company ids with January 1 of the chosen year to the
 * WorkingPerformance endpoint. WebService calls back into OnResponse, which parses two arrays
 * (per-type monthly reporting rows and summary work rows) and fills the RecyclerView adapter, two
 * submission text fields and a pie chart of call counts. Selected_Month is the shared state: it is
 * set before each request and read when the response is rendered, so it decides the month headers,
 * the months passed to the adapter and the pie's column. A progress dialog held in a field is
 * shown by each request and closed by the response handler.
 */
package app.welralor.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.DateTimeControls.MonthYearPicker.SimpleDatePickerDialog;
import app.welralor.DateTimeControls.MonthYearPicker.SimpleDatePickerDialogFragment;
import app.welralor.R;
import app.welralor.adapter.WorkingPerformanceReportAdapter;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.welralor.entities.ReportEntity;
import app.welralor.entities.WorkingPerformanceReportEntity;
import app.welralor.interfaces.Constants;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Acts both as the WebService callback target and as the month/year picker's listener, so both the
 * network flow and the date flow end in this instance.
 */
public class WorkingPerfomanceReportActivity extends AppCompatActivity implements WebService.WSResponse, SimpleDatePickerDialog.OnDateSetListener {
    /**
     * Activity reference used as the Context for views, dialogs, toasts and the web call.
     */
    private Activity CurrentActivity = this;
    /**
     * Replaced on every request and dismissed from OnResponse, so only the most recently shown
     * dialog is reachable.
     */
    private ProgressDialog progressDialog;
    private WorkingPerformanceReportAdapter wpra;
    /**
     * Last parsed reporting rows; each row carries a Type plus one string count per calendar
     * month.
     */
    WorkingPerformanceReportEntity.ReportingPerformance[] rp;
    private TextView wpr_month1, wpr_month2, wpr_month3, wpr_tour_plan_submission, wpr_claim_submission;
    private RecyclerView wpr_rv;
    /**
     * Selected_Month is 0-based as Calendar.MONTH returns it, so January is 0 and May is 4.
     */
    int Selected_Month = 0; Calendar calendar; PieChart pieChart;
    /**
     * Read once in onCreate and sent with every request.
     */
    private String UserId, CompanyId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_working_perfomance_report);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        SharedPrefManager SPM = new SharedPrefManager(CurrentActivity);
        UserId = SPM.GetSPDataString("SP_UserID", "");
        CompanyId = SPM.GetSPDataString("SP_CompanyID", "");

        calendar = Calendar.getInstance();
        // Seeding with today's month makes the first render show the current month.
        Selected_Month = calendar.get(Calendar.MONTH);

        // Views must be looked up before the request is sent, because the response handler writes
        // into them.
        UIComponent();
        // Report data is requested for the whole current year (yyyy-01-01)
        GetWorkPerformanceData(calendar.get(Calendar.YEAR)+"-01-01");
    }

    private void UIComponent() {
        wpr_rv = findViewById(R.id.wpr_rv);
        wpr_month1 = findViewById(R.id.wpr_month1);
        wpr_month2 = findViewById(R.id.wpr_month2);
        wpr_month3 = findViewById(R.id.wpr_month3);
        wpr_tour_plan_submission = findViewById(R.id.wpr_tour_plan_submission);
        wpr_claim_submission = findViewById(R.id.wpr_claim_submission);

        wpr_rv = findViewById(R.id.wpr_rv);
        // Rows are stacked vertically by a LinearLayoutManager.
        wpr_rv.setHasFixedSize(true);
        RecyclerView.LayoutManager reLayoutManager = new LinearLayoutManager(CurrentActivity);
        ((LinearLayoutManager) reLayoutManager).setOrientation(LinearLayoutManager.VERTICAL);
        wpr_rv.setLayoutManager(reLayoutManager);

        // Headers use the selected month and the two before it; with Selected_Month 4 they get
        // indexes 2, 3 and 4.
        wpr_month1.setText(DateTimeUtils.getMonth(Selected_Month-2));
        wpr_month2.setText(DateTimeUtils.getMonth(Selected_Month-1));
        wpr_month3.setText(DateTimeUtils.getMonth(Selected_Month));

        pieChart = (PieChart) findViewById(R.id.chart);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_select_date, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        // The picker always opens on today's year and month, not on the previously chosen month;
        // any menu item opens it.
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        SimpleDatePickerDialogFragment dialogFragment = SimpleDatePickerDialogFragment.getInstance(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH));
        dialogFragment.setOnDateSetListener(this);
        // The chosen month and year come back through onDateSet.
        dialogFragment.show(getSupportFragmentManager(), null);
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDateSet(int year, int month) {
        // The month is 0-based here, which is why the toast adds one.
        Selected_Month = month;
        // Only the year reaches the request; the month is applied when the response is rendered,
        // since OnResponse reads Selected_Month then.
        GetWorkPerformanceData(year+"-01-01");
        CustomToast.makeText(CurrentActivity, (month + 1) + "/" + year, Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
        wpr_month1.setText(DateTimeUtils.getMonth(Selected_Month-2));
        wpr_month2.setText(DateTimeUtils.getMonth(Selected_Month-1));
        wpr_month3.setText(DateTimeUtils.getMonth(Selected_Month));
    }

    /**
     * Posts UserId, CompanyId and VisitMonth as JSON and shows a spinner. The answer arrives later
     * in OnResponse under request id WORKING_PERFORMANCE_URL_CODE.
     */
    private void GetWorkPerformanceData(String visitmonth) {
        // serializeNulls writes a null id as JSON null instead of dropping the key; pretty
        // printing changes only whitespace.
        GsonBuilder gsonBuilder = new GsonBuilder().serializeNulls(); gsonBuilder.setPrettyPrinting(); Gson gson = gsonBuilder.create();
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("UserId", UserId);
        requestMap.put("CompanyId", CompanyId);
        requestMap.put("VisitMonth", visitmonth);
        RequestBody reqbody = RequestBody.create(WebAPIConstants.JSON, gson.toJson(requestMap));
        try {
            // The dialog is shown before FetchData so it covers the whole round trip, and being
            // non-cancelable it stays up until the response handler dismisses it.
            progressDialog = new ProgressDialog(CurrentActivity);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Fetching Data...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + "WorkingPerformance", reqbody, WebURLCode.WORKING_PERFORMANCE_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnResponse(String reqid, final String status, final String responsedata) {
        // Responses for other request codes are ignored and leave the dialog untouched.
        if (reqid == WebURLCode.WORKING_PERFORMANCE_URL_CODE) {
            if (status == "Success") {
                try {
                    // Only a non-empty body is parsed.
                    if (responsedata.length() > 0) {
                        JSONObject jsonObject = new JSONObject(responsedata);
                        final Gson gson_conv = Smart.GetGSON();
                        // getString throws JSONException when a key is absent, which lands in the
                        // catch below and closes the dialog.
                        String reporting_performance = jsonObject.getString(Constants.REPORTING_PERFORMANCE);
                        String work_performance = jsonObject.getString(Constants.WORK_PERFORMANCE);
                        rp = gson_conv.fromJson(reporting_performance, WorkingPerformanceReportEntity.ReportingPerformance[].class);
                        final WorkingPerformanceReportEntity.WorkPerformance[] wrp = gson_conv.fromJson(work_performance, WorkingPerformanceReportEntity.WorkPerformance[].class);
                        final ArrayList<WorkingPerformanceReportEntity.ReportingPerformance> lst_rp;
                        // Copied into ArrayLists because the adapter and GetReportCountAndLabel
                        // take lists.
                        lst_rp = new ArrayList<>(Arrays.asList(rp));
                        final ArrayList<WorkingPerformanceReportEntity.WorkPerformance> lst_wrp;
                        lst_wrp = new ArrayList<>(Arrays.asList(wrp));
                        if (responsedata.length() > 0) {
                            // All view updates run on the UI thread through runOnUiThread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ArrayList<Integer> lst_applicable_months = new ArrayList<>();
                                    // These are the three header indexes shifted up by one; with
                                    // Selected_Month 4 the list holds 3, 4 and 5.
                                    lst_applicable_months.add(new Integer(Selected_Month-1));
                                    lst_applicable_months.add(new Integer(Selected_Month));
                                    lst_applicable_months.add(new Integer(Selected_Month+1));
                                    wpra = new WorkingPerformanceReportAdapter(CurrentActivity, lst_rp, lst_applicable_months);
                                    wpr_rv.setAdapter(wpra);
                                    // The first WorkPerformance element supplies both the last
                                    // tour-plan and the last travel-expense text.
                                    wpr_tour_plan_submission.setText(lst_wrp.get(0).LastTourPlan);
                                    wpr_claim_submission.setText(lst_wrp.get(0).LastTravelExpense);
                                    // Selected_Month+1 turns the 0-based month into the 1 to 12
                                    // number the helper expects, so May (4) selects the May column
                                    // (5).
                                    ArrayList<ReportEntity> arrayreport = GetReportCountAndLabel(Selected_Month+1, lst_rp);
                                    List<PieEntry> visitinterests = new ArrayList<>();
                                    if (lst_rp != null) {
                                        for (int i = 0; i < arrayreport.size(); i++) {
                                            visitinterests.add(new PieEntry(arrayreport.get(i).getCount(), arrayreport.get(i).getLabel()));
                                        }
                                    }
                                    // One pie slice per report type, valued by its count for the
                                    // selected month.
                                    PieDataSet dataSet = new PieDataSet(visitinterests, "# of Calls");
                                    PieData data = new PieData(dataSet);
                                    pieChart.setCenterText(DateTimeUtils.getMonth(Selected_Month));
                                    data.setValueTextSize(14f);
                                    data.setValueTextColor(Color.WHITE);
                                    pieChart.setData(data);
                                    dataSet.setColors(ColorTemplate.COLORFUL_COLORS);
                                    pieChart.setEntryLabelTextSize(12f);
                                    pieChart.setEntryLabelColor(ContextCompat.getColor(CurrentActivity, R.color.KRAColor));
                                    pieChart.setCenterText(DateTimeUtils.getMonth(Selected_Month));
                                    pieChart.setCenterTextSize(20f);
                                    // The slices animate in over 5000 ms.
                                    pieChart.animateY(5000);
                                    // Dismissing last keeps the spinner up until the chart and
                                    // list are filled.
                                    progressDialog.dismiss();
                                }
                            });
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    progressDialog.dismiss();
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    // Catches JSON and Gson failures raised before the UI block is posted, so the
                    // spinner still closes.
                    e.printStackTrace();
                    progressDialog.dismiss();
                }
            } else {
                // On a non-success status the response body itself is shown as the error message
                // in a long toast.
                progressDialog.dismiss();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CustomToast.makeText(CurrentActivity, responsedata, Toast.LENGTH_LONG, CustomToast.ERROR).show();
                    }
                });
            }
        }
    }

    /**
     * Pairs each report type with its count for one month (1 = January through 12 = December) as
     * ReportEntity objects for the pie chart; labels and counts are collected in two parallel
     * lists and zipped by index.
     */
    private ArrayList<ReportEntity> GetReportCountAndLabel(int month, ArrayList<WorkingPerformanceReportEntity.ReportingPerformance> lstRP2) {
        ArrayList<String> labels = new ArrayList<String>(); ArrayList<String> Number_of_calls = new ArrayList<String>();

        // The first and last rows are skipped; with 5 rows only indexes 1, 2 and 3 are used, and
        // fewer than 3 rows yield an empty result.
        for (int i = 1; i < (lstRP2.size()-1); i++) {
            labels.add(lstRP2.get(i).Type);
        }
        // Exactly one of these blocks matches a month from 1 to 12, giving the counts list the
        // same length as the labels list, which the pairing loop below relies on.
        if (month == 1) {
            for (int i = 1; i < (lstRP2.size()-1); i++) {
                Number_of_calls.add(lstRP2.get(i).January);
            }
        }
        if (month == 2) {
            for (int i = 1; i < (lstRP2.size()-1); i++) {
                Number_of_calls.add(lstRP2.get(i).February);
            }
        }
        if (month == 3) {
            for (int i = 1; i < (lstRP2.size()-1); i++) {
                Number_of_calls.add(lstRP2.get(i).March);
            }
        }
        if (month == 4) {
            for (int i = 1; i < (lstRP2.size()-1); i++) {
                Number_of_calls.add(lstRP2.get(i).April);
            }
        }
        if (month == 5) {
            for (int i = 1; i < (lstRP2.size()-1); i++) {
                Number_of_calls.add(lstRP2.get(i).May);
            }
        }
        if (month == 6) {
            for (int i = 1; i < (lstRP2.size()-1); i++) {
                Number_of_calls.add(lstRP2.get(i).June);
            }
        }
        if (month == 7) {
            for (int i = 1; i < (lstRP2.size()-1); i++) {
                Number_of_calls.add(lstRP2.get(i).July);
            }
        }
        if (month == 8) {
            for (int i = 1; i < (lstRP2.size()-1); i++) {
                Number_of_calls.add(lstRP2.get(i).August);
            }
        }
        if (month == 9) {
            for (int i = 1; i < (lstRP2.size()-1); i++) {
                Number_of_calls.add(lstRP2.get(i).September);
            }
        }
        if (month == 10) {
            for (int i = 1; i < (lstRP2.size()-1); i++) {
                Number_of_calls.add(lstRP2.get(i).October);
            }
        }
        if (month == 11) {
            for (int i = 1; i < (lstRP2.size()-1); i++) {
                Number_of_calls.add(lstRP2.get(i).November);
            }
        }
        if (month == 12) {
            for (int i = 1; i < (lstRP2.size()-1); i++) {
                Number_of_calls.add(lstRP2.get(i).December);
            }
        }

        ArrayList<ReportEntity> lst_Report_counts = new ArrayList<>();
        for (int i = 0; i < labels.size(); i++) {
            // Both tests match the empty string, which counts as 0 instead of being parsed.
            if (Number_of_calls.get(i).length() == 0 && Number_of_calls.get(i).equalsIgnoreCase("")) {
                lst_Report_counts.add(new ReportEntity(0f, labels.get(i).toString()));
            } else {
                // Any other text must parse as a float, so "12" becomes 12.0f and non-numeric text
                // throws NumberFormatException.
                lst_Report_counts.add(new ReportEntity(Float.parseFloat(Number_of_calls.get(i)), labels.get(i).toString()));
            }
        }
        return lst_Report_counts;
    }
}
