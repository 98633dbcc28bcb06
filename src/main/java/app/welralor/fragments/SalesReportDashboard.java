/*
 * Shows a sales dashboard with two collapsible sections, working performance and visit
 * performance, each filled from a web service. onClick toggles a section by its +/- text. When
 * that section holds no data, onClick posts a JSON request through WebService. The reply comes
 * back to OnResponse, matched by request code, where Gson parses the arrays and a UI-thread
 * runnable fills a RecyclerView adapter and a pie chart. The working-performance pie takes the
 * current month's column from the middle report rows via GetReportCountAndLabel. The user and
 * company IDs from shared preferences and the month from the Calendar are shared by every request
 * and chart.
 */
package app.welralor.fragments;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.R;
import app.welralor.adapter.VisitPerformanceAdapter;
import app.welralor.adapter.WorkingPerformanceReportAdapter;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.welralor.entities.ReportEntity;
import app.welralor.entities.VisitPerformanceEntity;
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

import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Acts as its own WebService.WSResponse, so both requests report back to OnResponse, and as the
 * click listener for the two expand rows.
 */
public class SalesReportDashboard extends Fragment implements WebService.WSResponse,View.OnClickListener {
    private RecyclerView wpr_rv,wpr_rv_vp;
    private WorkingPerformanceReportAdapter wpra;
    private Activity CurrentActivity = getActivity();
    private TextView wpr_month1,wpr_month2,wpr_month3,wpr_txt_wpr_expand,wpr_txt_vpr_expand;
    private TextView wpr_tour_plan_submission,wpr_claim_submission;
    private LinearLayout wpr_ll_wpr,wpr_ll_wpr_expand,wpr_ll_vpr,wpr_ll_vpr_expand;
    /**
     * Zero-based month (January is 0), taken once in onCreateView; the pie code adds 1 to reach
     * the 1 to 12 numbering that GetReportCountAndLabel switches on.
     */
    int Selected_Month = 0;
    // Calendar
    Calendar calendar;

    /**
     * Parsed reporting rows from the last work-performance reply; onClick sends that request only
     * while this is null, so the request is sent again on a later expand until parsing gets this
     * far.
     */
    WorkingPerformanceReportEntity.ReportingPerformance[] rp;
    /**
     * Checked by onClick before requesting visit data, the same way rp guards the work-performance
     * request.
     */
    VisitPerformanceEntity[] vp;

    /**
     * Work-performance chart; pieChart_vp below shows covered against missed visits.
     */
    PieChart pieChart;
    PieChart pieChart_vp;

    /**
     * Read from shared preferences in onCreateView and sent in every request body; missing keys
     * give empty strings.
     */
    private String UserId, CompanyId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // this Line mean can not pass null in LayoutInflater inflater but pass container instead
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.content_working_perfomance_report, container, false);
        SharedPrefManager spm = new SharedPrefManager(getActivity());
        UserId = spm.GetSPDataString("SP_UserID", "");
        CompanyId = spm.GetSPDataString("SP_CompanyID","");

        // The calendar is captured once, so the month shown and requested stays fixed while this
        // view lives, even if a month boundary passes.
        calendar = Calendar.getInstance();
        Selected_Month = calendar.get(Calendar.MONTH);

        // Must run after Selected_Month is set, since the month headers are labelled from it.
        UIComponent(view);
        return view;
    }


    private void UIComponent(View view) {
        wpr_rv = view.findViewById(R.id.wpr_rv);
        wpr_rv_vp = view.findViewById(R.id.wpr_rv_visit_performance);
        wpr_month1 =  view.findViewById(R.id.wpr_month1);
        wpr_month2 =  view.findViewById(R.id.wpr_month2);
        wpr_month3 =  view.findViewById(R.id.wpr_month3);
        wpr_tour_plan_submission =  view.findViewById(R.id.wpr_tour_plan_submission);
        wpr_claim_submission =  view.findViewById(R.id.wpr_claim_submission);
        wpr_txt_wpr_expand =  view.findViewById(R.id.wpr_txt_wpr_expand);
        wpr_txt_vpr_expand =  view.findViewById(R.id.wpr_txt_vpr_expand);
        wpr_ll_wpr =  view.findViewById(R.id.wpr_ll_wpr);
        wpr_ll_wpr_expand =  view.findViewById(R.id.wpr_ll_wpr_expand);
        wpr_ll_vpr =  view.findViewById(R.id.wpr_ll_vpr);
        wpr_ll_vpr_expand =  view.findViewById(R.id.wpr_ll_vpr_expand);
        wpr_rv = view.findViewById(R.id.wpr_rv);

        // setHasFixedSize tells RecyclerView that adapter changes do not alter its own size,
        // letting it skip a full relayout on updates.
        wpr_rv.setHasFixedSize(true);
        wpr_rv_vp.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        wpr_rv.setLayoutManager(llm);
        // A second manager is needed because a LayoutManager can be attached to only one
        // RecyclerView at a time.
        LinearLayoutManager vp_llm = new LinearLayoutManager(getActivity());
        vp_llm.setOrientation(LinearLayoutManager.VERTICAL);
        wpr_rv_vp.setLayoutManager(vp_llm);

        // Headers show the two months before the current one and then the current month; in March
        // (Selected_Month 2) these pass 0, 1 and 2 to DateTimeUtils.getMonth.
        wpr_month1.setText(DateTimeUtils.getMonth(Selected_Month-2));
        wpr_month2.setText(DateTimeUtils.getMonth(Selected_Month-1));
        wpr_month3.setText(DateTimeUtils.getMonth(Selected_Month));

        pieChart = view.findViewById(R.id.chart);
        pieChart_vp = view.findViewById(R.id.chart_vpr);

        // Tapping either expand row runs onClick, which is the only path here that sends the web
        // requests.
        wpr_ll_wpr_expand.setOnClickListener(this);
        wpr_ll_vpr_expand.setOnClickListener(this);
    }


    /**
     * Posts UserId, CompanyId and VisitMonth as JSON to WorkingPerformance. The reply arrives in
     * OnResponse with request code WORKING_PERFORMANCE_URL_CODE.
     */
    private void GetWorkPerformanceData(String month) {
        // serializeNulls writes a null field as JSON null instead of dropping it; pretty printing
        // changes only whitespace in the body.
        GsonBuilder gsonBuilder = new GsonBuilder().serializeNulls();
        gsonBuilder.setPrettyPrinting();
        Gson gson = gsonBuilder.create();
        HashMap<String, String> inputData = new HashMap<>();

        inputData.put("UserId", UserId);
        inputData.put("CompanyId", CompanyId);
        inputData.put("VisitMonth", month);
        String inputDataJson = gson.toJson(inputData);

        // WebAPIConstants.JSON supplies the media type sent with the body.
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, inputDataJson);
        try {
            // WORKING_PERFORMANCE_URL_CODE must match the code OnResponse checks for this reply.
            WebService.FetchDataProgressDialog(getActivity(), WebAPIConstants.MAIN_URL + "WorkingPerformance", body, WebURLCode.WORKING_PERFORMANCE_URL_CODE);
        } catch (IOException e) {
            // A failure to start the request is only printed; nothing is shown to the user from
            // this method.
            e.printStackTrace();
        }
    }


    /**
     * Same body as the work performance request, sent to VisitPerformance. The reply arrives in
     * OnResponse with request code VISIT_PERFORMANCE_URL_CODE.
     */
    private void GetVisitPerformanceData(String monthname) {
        GsonBuilder gsonBuilder = new GsonBuilder().serializeNulls();
        gsonBuilder.setPrettyPrinting();
        Gson gson = gsonBuilder.create();
        HashMap<String, String> inputData = new HashMap<>();

        inputData.put("UserId", UserId);
        inputData.put("CompanyId", CompanyId);
        inputData.put("VisitMonth", monthname);
        String inputDataJson = gson.toJson(inputData);

        RequestBody body = RequestBody.create(WebAPIConstants.JSON, inputDataJson);
        try {
            // VISIT_PERFORMANCE_URL_CODE must match the code OnResponse checks for this reply.
            WebService.FetchDataProgressDialog(getActivity(), WebAPIConstants.MAIN_URL + "VisitPerformance", body, WebURLCode.VISIT_PERFORMANCE_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Both request-code checks are independent ifs. Each success branch parses the reply on the
     * calling thread and then posts the view updates to the UI thread. A parse error inside the
     * try is printed and leaves the views as they were.
     */
    @Override
    public void OnResponse(String requestCode, String status, String response) {
        if (requestCode == WebURLCode.WORKING_PERFORMANCE_URL_CODE) {
            // Any status other than Success shows the response text as an error toast instead of
            // parsing.
            if (status == "Success") {
                try {
                    // An empty body skips all parsing and leaves the section unchanged.
                    if (response.length() > 0) {
                        JSONObject jsonResponse = new JSONObject(response);
                        // Gson codes
                        Gson gson = Smart.GetGSON();
                        // getString returns the raw JSON text of each array, which Gson then maps
                        // onto the entity arrays.
                        String jsonArrayReportPerformance = jsonResponse.getString(Constants.REPORTING_PERFORMANCE);
                        String jsonArrayWorkPerformance = jsonResponse.getString(Constants.WORK_PERFORMANCE);
                        // rp is assigned before any view work, so a failure later in this block
                        // still leaves rp non-null and stops onClick from requesting again.
                        rp = gson.fromJson(jsonArrayReportPerformance, WorkingPerformanceReportEntity.ReportingPerformance[].class);
                        WorkingPerformanceReportEntity.WorkPerformance[] wp = gson.fromJson(jsonArrayWorkPerformance, WorkingPerformanceReportEntity.WorkPerformance[].class);
                        // If an array is JSON null, Gson returns null and Arrays.asList throws
                        // NullPointerException, which the catch below prints.
                        ArrayList<WorkingPerformanceReportEntity.ReportingPerformance> arr_rp = new ArrayList<>(Arrays.asList(rp));
                        ArrayList<WorkingPerformanceReportEntity.WorkPerformance> arr_wp = new ArrayList<>(Arrays.asList(wp));
                        if (response.length() > 0) {
                            // Views may only be changed on the UI thread, so every adapter and
                            // chart update runs inside this runnable.
                            getActivity().runOnUiThread(new Runnable() {
                                public void run() {
                                    // One-based numbers of the two previous months and the current
                                    // one: in March (Selected_Month 2) the list is 1, 2, 3.
                                    ArrayList<Integer> months = new ArrayList<>();
                                    months.add(new Integer(Selected_Month-1));
                                    months.add(new Integer(Selected_Month));
                                    months.add(new Integer(Selected_Month+1));
                                    wpra = new WorkingPerformanceReportAdapter(getActivity(),arr_rp, months);
                                    wpr_rv.setAdapter(wpra);

                                    // Only the first WorkPerformance row is read; an empty array
                                    // throws IndexOutOfBoundsException here.
                                    wpr_tour_plan_submission.setText(arr_wp.get(0).LastTourPlan);
                                    wpr_claim_submission.setText(arr_wp.get(0).LastTravelExpense);

                                    // Selected_Month + 1 converts the zero-based month to the 1 to
                                    // 12 value the helper expects, so March becomes 3.
                                    ArrayList<ReportEntity> only_current_months_report = GetReportCountAndLabel(Selected_Month+1,arr_rp);
                                    ArrayList<PieEntry> values = new ArrayList<>();

                                    if(arr_rp != null) {
                                        // One slice per entry from the helper, valued by its count
                                        // and labelled with the row's Type.
                                        for (int i = 0; i < only_current_months_report.size(); i++) {
                                            values.add(new PieEntry(only_current_months_report.get(i).getCount(), (only_current_months_report.get(i).getLabel())));
                                        }
                                    }

                                    // The label is the data set's legend text; COLORFUL_COLORS is
                                    // a fixed palette applied to the slices in order.
                                    PieDataSet pieDataSet = new PieDataSet(values, "# of Calls");
                                    PieData pieData = new PieData(pieDataSet);
                                    pieData.setValueTextSize(14);
                                    pieData.setValueTextColor(Color.WHITE);
                                    pieDataSet.setColors(ColorTemplate.COLORFUL_COLORS);

                                    pieChart.setData(pieData);
                                    pieChart.setEntryLabelTextSize(12);
                                    pieChart.setEntryLabelColor(ContextCompat.getColor(pieChart.getContext(), R.color.KRAColor));
                                    // The centre text is DateTimeUtils.getMonth of the zero-based
                                    // current month, the same value used for the third header.
                                    pieChart.setCenterText(DateTimeUtils.getMonth(Selected_Month));
                                    pieChart.setCenterTextSize(20);

                                    // Animates the slices along the Y axis over 5000 milliseconds
                                    // after the data is set.
                                    pieChart.animateY(5000);
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        // The reply text is shown as it came, so the error message wording comes
                        // from the service.
                        CustomToast.makeText(getActivity(), response, Toast.LENGTH_LONG, CustomToast.ERROR).show();
                    }
                });
            }
        }
        // Checked separately from the first branch, so a reply reaches at most one branch as long
        // as the two codes differ.
        if (requestCode == WebURLCode.VISIT_PERFORMANCE_URL_CODE) {
            if (status == "Success") {
                try {
                    if (response.length() > 0) {
                        JSONObject jsonResponse = new JSONObject(response);
                        // Gson codes
                        Gson gson = Smart.GetGSON();
                        // The visit reply reuses the WORK_PERFORMANCE key for its table rows and
                        // adds a CHART array for the pie.
                        String jsonArrayFetchData = jsonResponse.getString(Constants.WORK_PERFORMANCE);
                        String jsonArrayFetchChart = jsonResponse.getString(Constants.CHART);
                        VisitPerformanceEntity.WorkPerformance[] wp1 = gson.fromJson(jsonArrayFetchData, VisitPerformanceEntity.WorkPerformance[].class);
                        VisitPerformanceEntity.Chart[] ch = gson.fromJson(jsonArrayFetchChart, VisitPerformanceEntity.Chart[].class);

                        ArrayList<VisitPerformanceEntity.WorkPerformance> fetch_data = new ArrayList<>(Arrays.asList(wp1));
                        ArrayList<VisitPerformanceEntity.Chart> arr_ch = new ArrayList<>(Arrays.asList(ch));

                        // Wraps both lists in one entity; arr holds only that entity, so
                        // arr.get(0) below is always it.
                        VisitPerformanceEntity vp1 = new VisitPerformanceEntity(fetch_data,arr_ch);
                        ArrayList<VisitPerformanceEntity> arr = new ArrayList<>(Arrays.asList(vp1));

                        if (response.length() > 0) {
                            getActivity().runOnUiThread(new Runnable() {
                                public void run() {
                                    // The table rows come from the entity's arr_work_per list.
                                    VisitPerformanceAdapter vpa = new VisitPerformanceAdapter(getActivity(), arr.get(0).arr_work_per);
                                    wpr_rv_vp.setAdapter(vpa);

                                    ArrayList<PieEntry> values = new ArrayList<>();

                                    // Only the first chart row is used: its Covered and Missed
                                    // values become two slices, and an empty chart array throws at
                                    // get(0).
                                    if(arr.get(0).arr_chart != null) {
                                        values.add(new PieEntry(arr.get(0).arr_chart.get(0).Covered, "Covered"));
                                        values.add(new PieEntry(arr.get(0).arr_chart.get(0).Missed, "Missed"));
                                    }

                                    PieDataSet pieDataSet = new PieDataSet(values, "# of Calls");
                                    PieData pieData = new PieData(pieDataSet);
                                    pieData.setValueTextSize(14);
                                    pieData.setValueTextColor(Color.WHITE);
                                    pieDataSet.setColors(ColorTemplate.COLORFUL_COLORS);

                                    pieChart_vp.setData(pieData);
                                    pieChart_vp.setEntryLabelTextSize(12);
                                    pieChart_vp.setEntryLabelColor(ContextCompat.getColor(pieChart_vp.getContext(), R.color.KRAColor));
                                    // Same centre month as the work-performance chart.
                                    pieChart_vp.setCenterText(DateTimeUtils.getMonth(Selected_Month));
                                    pieChart_vp.setCenterTextSize(20);

                                    pieChart_vp.animateY(5000);

                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        CustomToast.makeText(getActivity(), response, Toast.LENGTH_LONG, CustomToast.ERROR).show();
                    }
                });
            }
        }
    }

    /**
     * Builds pie entries for one month from the middle rows, with Type as the label and that
     * month's column as the value. currentMonth must be 1 to 12. With five rows, indices 1 to 3
     * give three entries; with two or fewer rows the result is empty.
     */
    private ArrayList<ReportEntity> GetReportCountAndLabel(int currentMonth,ArrayList<WorkingPerformanceReportEntity.ReportingPerformance> workPerformanceReport) {
        ArrayList<String> types = new ArrayList<String>(); // for type
        ArrayList<String> monthValues = new ArrayList<String>(); // for month based values
        for (int i = 1; i < workPerformanceReport.size() - 1; i++) {
            // the first and last rows are left out of the pie chart
            types.add(workPerformanceReport.get(i).Type);
        }
        // Exactly one of these twelve blocks fills monthValues, in the same row order as types, so
        // index i in both lists refers to the same row. If currentMonth is outside 1 to 12, none
        // runs and monthValues.get below throws as soon as types is non-empty.
        if(currentMonth == 1) {
            for (int i = 1; i < workPerformanceReport.size() - 1; i++) {
                monthValues.add(workPerformanceReport.get(i).January);
            }
        }
        if(currentMonth == 2) {
            for (int i = 1; i < workPerformanceReport.size() - 1; i++) {
                monthValues.add(workPerformanceReport.get(i).February);
            }
        }
        if(currentMonth == 3) {
            for (int i = 1; i < workPerformanceReport.size() - 1; i++) {
                monthValues.add(workPerformanceReport.get(i).March);
            }
        }
        if(currentMonth == 4) {
            for (int i = 1; i < workPerformanceReport.size() - 1; i++) {
                monthValues.add(workPerformanceReport.get(i).April);
            }
        }
        if(currentMonth == 5) {
            for (int i = 1; i < workPerformanceReport.size() - 1; i++) {
                monthValues.add(workPerformanceReport.get(i).May);
            }
        }
        if(currentMonth == 6) {
            for (int i = 1; i < workPerformanceReport.size() - 1; i++) {
                monthValues.add(workPerformanceReport.get(i).June);
            }
        }
        if(currentMonth == 7) {
            for (int i = 1; i < workPerformanceReport.size() - 1; i++) {
                monthValues.add(workPerformanceReport.get(i).July);
            }
        }
        if(currentMonth == 8) {
            for (int i = 1; i < workPerformanceReport.size() - 1; i++) {
                monthValues.add(workPerformanceReport.get(i).August);
            }
        }
         if(currentMonth == 9) {
            for (int i = 1; i < workPerformanceReport.size() - 1; i++) {
                monthValues.add(workPerformanceReport.get(i).September);
            }
        }
         if(currentMonth == 10) {
            for (int i = 1; i < workPerformanceReport.size() - 1; i++) {
                monthValues.add(workPerformanceReport.get(i).October);
            }
        }
         if(currentMonth == 11) {
            for (int i = 1; i < workPerformanceReport.size() - 1; i++) {
                monthValues.add(workPerformanceReport.get(i).November);
            }
        }
         if(currentMonth == 12) {
            for (int i = 1; i < workPerformanceReport.size() - 1; i++) {
                monthValues.add(workPerformanceReport.get(i).December);
            }
        }

        ArrayList<ReportEntity> pieChartValue = new ArrayList<>();
        for (int i = 0; i < types.size(); i++) {
            // Both checks test for the empty string; a null month value throws
            // NullPointerException at length().
            if(monthValues.get(i).length() == 0 && monthValues.get(i).equalsIgnoreCase("")) {
                // if the month value is empty that time assign zero instead of no value
                pieChartValue.add(new ReportEntity(0,types.get(i).toString()));
            }
            else {
                // Any other text must parse as a float, so "12" becomes 12.0; non-numeric text
                // throws NumberFormatException.
                pieChartValue.add(new ReportEntity(Float.parseFloat(monthValues.get(i)), types.get(i).toString()));
            }
        }
        return pieChartValue;
    }

    @Override
    public void onClick(View v) {
        // Each expand row toggles on its marker text: + means collapsed, so a tap shows the
        // section and sets -, and any other text hides it and sets +.
        switch (v.getId()) {
            case R.id.wpr_ll_wpr_expand:
                if(wpr_txt_wpr_expand.getText().toString().equalsIgnoreCase("+")){
                    wpr_txt_wpr_expand.setText("-");
                    wpr_ll_wpr.setVisibility(View.VISIBLE);
                    if (rp == null) {
                        // Requests from the first of January of the calendar's year, formatted as
                        // YEAR-01-01, and only while rp is still null.
                        GetWorkPerformanceData(calendar.get(Calendar.YEAR) + "-01-01");
                    }
                }else{
                    wpr_txt_wpr_expand.setText("+");
                    wpr_ll_wpr.setVisibility(View.GONE);
                }
                break;
            case R.id.wpr_ll_vpr_expand:
                if(wpr_txt_vpr_expand.getText().toString().equalsIgnoreCase("+")){
                    wpr_txt_vpr_expand.setText("-");
                    wpr_ll_vpr.setVisibility(View.VISIBLE);
                    if (vp == null) {
                        // Same year-start value as the work-performance request, sent only while
                        // vp is null.
                        GetVisitPerformanceData(calendar.get(Calendar.YEAR) + "-01-01");
                    }
                }else{
                    wpr_txt_vpr_expand.setText("+");
                    wpr_ll_vpr.setVisibility(View.GONE);
                }
                break;
        }
    }
}
