/*
 * Shows one person's work-type and task-performance figures as two pie charts. onCreate reads the
 * user and company ids from shared preferences and the person's id and name from the intent
 * extras, then fires both report requests back to back. Each reply reaches OnResponse, which
 * parses it, appends its rows to that report's list and, on the UI thread, styles the matching
 * chart with InitializeChart before setData turns the rows into slices. The two requests share
 * only the date window and person id, so either chart can draw first.
 */
package app.welralor.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.R;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.entities.TaskPerformanceChartDataEntity;
import app.welralor.entities.WokTypeBaseChartDataEntity;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * Shows two pie charts for one person over the last 30 days. Both requests go out from onCreate,
 * and their replies are told apart in OnResponse only by the request ids GET_WORKTYPE_BASED_CHART_DATA_URL_CODE and GET_TASK_PERFORMANCE_DATA_URL_CODE.
 */
public class WorktypeBasedPieChartActivity extends AppCompatActivity implements
        WebService.WSResponse, OnChartValueSelectedListener{

    /**
     * Kept as an Activity reference so the anonymous Runnables and the web calls can pass this
     * screen as their context.
     */
    Activity CurrentActivity=this;

    SharedPrefManager sp;
    String UserId;
    String CompanyId;
    String startDate;
    String endDate;
    String personId;
    String personName;

    private PieChart wbpc_worktype_pie_chart;
    private PieChart wbpc_task_performance_pie_chart;
    private ArrayList<WokTypeBaseChartDataEntity.Data> arr_worktype_chart_data;
    private ArrayList<TaskPerformanceChartDataEntity.Data> arr_task_performance_chart_data;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_worktype_based_pie_chart);
        init();
        UIComponents();
        GetWorktypeBasedChartData();
        GetTaskPerformanceData();
    }

    private void init() {
        setTitle("Chart");
        sp = new SharedPrefManager(CurrentActivity);
        UserId = sp.GetSPDataString("SP_UserID", "");
        CompanyId = sp.GetSPDataString("SP_CompanyID", "");
        // Both ends of the window use the dd-MM-yyyy pattern and are sent to the server in that
        // form.
        startDate = DateTimeUtils.GetTodaysDate("dd-MM-yyyy", -30);
        endDate = DateTimeUtils.GetTodaysDate("dd-MM-yyyy");
        // Expects the launching intent to carry personid and personname extras; personName is used
        // only in the chart centre text.
        personId = getIntent().getExtras().getString("personid");
        personName = getIntent().getExtras().getString("personname");
        // Both lists start empty here and are only ever appended to by OnResponse.
        arr_worktype_chart_data = new ArrayList<>();
        arr_task_performance_chart_data = new ArrayList<>();
    }

    private void UIComponents() {
        wbpc_worktype_pie_chart = findViewById(R.id.wbpc_percentage_pie_chart);
        wbpc_task_performance_pie_chart = findViewById(R.id.wbpc_task_performance_pie_chart);
    }

    /**
     * The id GET_WORKTYPE_BASED_CHART_DATA_URL_CODE must match the branch in OnResponse. Unlike the task request, this one also
     * sends userid.
     */
    private void GetWorktypeBasedChartData() {
        // serializeNulls makes a missing value go out as an explicit JSON null rather than being
        // dropped, so the server always sees every key.
        Gson GSON = new GsonBuilder().serializeNulls().setPrettyPrinting().create();
        Map<String,String> jsonParams = new HashMap<String,String>();
        jsonParams.put("startdate",startDate);
        jsonParams.put("enddate",endDate);
        jsonParams.put("userid",UserId);
        jsonParams.put("personid", personId);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, GSON.toJson(jsonParams));
        try {
            // The call only starts the request; the reply comes back later through OnResponse, and
            // an exception here is only printed, leaving the chart empty.
            WebService.FetchDataProgressDialog(CurrentActivity,WebAPIConstants.MAIN_URL+"MonthlyAssessmentData/GetWoktypebaseReport/DeviceType=Android",body,WebURLCode.GET_WORKTYPE_BASED_CHART_DATA_URL_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The id GET_TASK_PERFORMANCE_DATA_URL_CODE must match the second branch in OnResponse.
     */
    private void GetTaskPerformanceData() {
        Gson GSON = new GsonBuilder().serializeNulls().setPrettyPrinting().create();
        Map<String,String> jsonParams = new HashMap<String,String>();
        jsonParams.put("startdate",startDate);
        jsonParams.put("enddate",endDate);
        jsonParams.put("personid", personId);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, GSON.toJson(jsonParams));
        try {
            WebService.FetchDataProgressDialog(CurrentActivity,WebAPIConstants.MAIN_URL+"MonthlyAssessmentData/GetTaskPerformanceData/DeviceType=Android",body,WebURLCode.GET_TASK_PERFORMANCE_DATA_URL_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void InitializeChart(PieChart chart) {
        // Percent mode is the default for both charts; setData turns it off again for the task
        // chart after InitializeChart has run.
        chart.setUsePercentValues(true);
        chart.getDescription().setEnabled(false);
        chart.setExtraOffsets(5, 10, 5, 5);

        chart.setDragDecelerationFrictionCoef(0.95f);

        // Replaces the offsets set a few lines above, leaving 20 dp on the left and right for the
        // value labels drawn outside the slices.
        chart.setExtraOffsets(20f, 0f, 20f, 0f);

        chart.setDrawHoleEnabled(true);
        chart.setHoleColor(Color.WHITE);

        chart.setTransparentCircleColor(Color.BLUE);
        chart.setTransparentCircleAlpha(110);

        // The transparent ring is drawn 3 percent wider than the white hole, from 58 to 61 percent
        // of the radius.
        chart.setHoleRadius(58f);
        chart.setTransparentCircleRadius(61f);

        chart.setDrawCenterText(true);

        chart.setRotationAngle(0);
        // enable rotation of the chart by touch
        chart.setRotationEnabled(true);
        chart.setHighlightPerTapEnabled(true);

// add a selection listener
        chart.setOnChartValueSelectedListener(this);



        chart.setEntryLabelColor(Color.WHITE);
        chart.setCenterTextSize(14f);
        chart.setEntryLabelTextSize(14f);

        Legend l = chart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(true);
        l.setEnabled(true);
    }

    /**
     * reportType picks which list feeds the slices, compared ignoring case; any other value builds
     * a data set with no entries.
     */
    private void setData(PieChart chart, String reportType) {
        ArrayList<PieEntry> entries = new ArrayList<PieEntry>();
        if(reportType.equalsIgnoreCase("worktype")){
            for(int i=0; i<arr_worktype_chart_data.size();i++){
                WokTypeBaseChartDataEntity.Data obj = arr_worktype_chart_data.get(i);
                // Each work-type row becomes one slice sized by its count; a count that is not a
                // number throws here, inside the UI-thread Runnable rather than inside
                // OnResponse's try block.
                entries.add(new PieEntry(Float.parseFloat(obj.getTotalcount()), obj.getWorktype()));
                // Set once per row, so an empty list leaves the centre text unset.
                chart.setCenterText("Work Type Based Report of\n"+personName);
            }
        }else if(reportType.equalsIgnoreCase("task")){
            for(int i=0; i<arr_task_performance_chart_data.size();i++){
                TaskPerformanceChartDataEntity.Data obj = arr_task_performance_chart_data.get(i);
                // Rows with a zero or negative count are left out, so counts 3, 0 and 5 give two
                // slices of 3 and 5.
                if(Integer.valueOf(Integer.parseInt(obj.getCount())) > 0) {
                    entries.add(new PieEntry(Integer.parseInt(obj.getCount()), obj.getType()));
                }
                chart.setCenterText("Task Performance Report of\n"+personName);
                // Switched off only when at least one row exists, so a non-empty task chart shows
                // raw counts while an empty one stays in percent mode.
                chart.setUsePercentValues(false);
            }
        }

        PieDataSet dataSet = new PieDataSet(entries, "Reports");

        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);
        // pastel colors plus holo blue
        ArrayList<Integer> colors = new ArrayList<Integer>();
        // When there are more slices than colours, the data set reuses the colours from the start
        // of the list.
        for (int c : ColorTemplate.PASTEL_COLORS)
            colors.add(c);
        colors.add(ColorTemplate.getHoloBlue());

        dataSet.setColors(colors);
        dataSet.setValueLinePart1OffsetPercentage(80f);
        dataSet.setValueLinePart1Length(0.2f);
        dataSet.setValueLinePart2Length(0.4f);
        dataSet.setXValuePosition(PieDataSet.ValuePosition.INSIDE_SLICE);
        // Slice names sit inside the slices and values sit outside, joined by the value lines
        // sized just above.
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

        PieData data = new PieData(dataSet);
        // Checked after the loop so only the charts still in percent mode get a percent sign on
        // their values.
        if (chart.isUsePercentValuesEnabled())
            data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(16f);
        data.setValueTextColor(Color.BLACK);
        chart.setData(data);

        // undo all highlights
        chart.highlightValues(null);

        chart.invalidate();

    }

    @Override
    public void OnResponse(final String RequestID, String sStatus, String RequestInfo) {
        try {
            // Each reply is matched to its chart only by RequestID; a reply with any other id
            // falls through both blocks and draws nothing.
            if (WebURLCode.GET_WORKTYPE_BASED_CHART_DATA_URL_CODE.equals(RequestID)) {
                // Replies rejected by Smart.isStringNullOrEmptyOrZero are skipped without any
                // message, leaving the chart blank.
                if (!Smart.isStringNullOrEmptyOrZero(RequestInfo)) {
                    WokTypeBaseChartDataEntity wokTypeBaseChartDataEntity = Smart.GetGSON().fromJson(RequestInfo, WokTypeBaseChartDataEntity.class);
                    // Parsing happens on whichever thread delivers the reply; only the chart work
                    // is posted to the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A false statuscode draws nothing and shows no message.
                            if (wokTypeBaseChartDataEntity.statuscode) {
                                ArrayList<WokTypeBaseChartDataEntity> arrayList = new ArrayList<>(Arrays.asList(wokTypeBaseChartDataEntity));
                                // The one-element list gives back the same entity, so this appends
                                // its rows to whatever the list already holds.
                                arr_worktype_chart_data.addAll(arrayList.get(0).getArr_data());

                                // Must run before setData, because setData overrides the percent
                                // setting that InitializeChart applies.
                                InitializeChart(wbpc_worktype_pie_chart);
                                setData(wbpc_worktype_pie_chart, "worktype");
                            }

                        }
                    });

                }
            }
        }catch (Exception ex){ex.printStackTrace();}

        try {
            if (WebURLCode.GET_TASK_PERFORMANCE_DATA_URL_CODE.equals(RequestID)) {
                if (!Smart.isStringNullOrEmptyOrZero(RequestInfo)) {
                    TaskPerformanceChartDataEntity taskPerformanceChartDataEntity = Smart.GetGSON().fromJson(RequestInfo, TaskPerformanceChartDataEntity.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (taskPerformanceChartDataEntity.statuscode) {
                                ArrayList<TaskPerformanceChartDataEntity> arrayList = new ArrayList<>(Arrays.asList(taskPerformanceChartDataEntity));
                                arr_task_performance_chart_data.addAll(arrayList.get(0).getArr_data());

                                InitializeChart(wbpc_task_performance_pie_chart);
                                setData(wbpc_task_performance_pie_chart, "task");
                            }

                        }
                    });

                }
            }
        }catch (Exception ex){ex.printStackTrace();}

    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }
}
