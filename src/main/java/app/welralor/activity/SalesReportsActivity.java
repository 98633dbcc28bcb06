/*
 * Shows a sales target-versus-achievement report as a table and two bar charts, refetching
 * whenever the filter changes. On creation it reads the user and company IDs from shared
 * preferences, sets default filters, and posts a JSON request through WebService. OnResponse
 * parses the reply, fills arr_sales_report_list, binds it to the fixed-header table and, when
 * there is more than one row, builds the charts. The filter menu opens SalesReportsFilterDialog,
 * whose apply callback stores the report type and dates and repeats the request. Pop-up list picks
 * are forwarded to that dialog, so it must already have been opened from the menu.
 */
package app.welralor.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.PopUp.PopUpListWithSearch;
import app.welralor.R;
import app.welralor.adapter.SalesReportListAdapter;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.dialog.SalesReportsFilterDialog;
import app.welralor.entities.GetFilterWiseTargetAchievementDataEntity;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.inqbarna.tablefixheaders.TableFixHeaders;

import ir.androidexception.datatable.DataTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

public class SalesReportsActivity extends AppCompatActivity implements WebService.WSResponse,
        SalesReportsFilterDialog.OnClickApplySalesReportsFilter,
        PopUpListWithSearch.PopUpListDialogClickListener {
    /**
     * Logging tag; nothing in this class reads it.
     */
    private static final String TAG = "SalesReportsActivity";

    /**
     * Used as the Context for preferences, date helpers, web calls and the adapter, so every
     * helper gets this activity.
     */
    private Activity CurrentActivity = this;
    /**
     * Read once in init and sent as PersonID and CompanyId on every request; each falls back to
     * "0" when no preference value is stored.
     */
    private String UserId, CompanyId;

    private FrameLayout fl_sales_report;
    private DataTable data_table_sales_report;
    private TableFixHeaders tablefixheaders;
    private ImageView img_sales_report_no_data;
    private CardView cv_sales_report_pro_qty_chart, cv_sales_report_qty_per_chart;
    private BarChart qty_barchart_sales_report, per_barchart_sales_report;

    /**
     * Filter defaults set in UIComponent; onApplyClick passes its company, department and division
     * values straight to the request without storing them, so these fields stay "0".
     */
    private String select_company_id, department_id, division_id;
    /**
     * report_by and the dates persist between filter runs and seed the dialog; the dates are kept
     * in yyyy-MM-dd, the format the request sends.
     */
    private String report_by, start_date, end_date;
    private TextView txt_salrep_report;

    private SalesReportsFilterDialog salesReportsFilterDialog;
    /**
     * Shared list that backs the table adapter and the charts; it is cleared and refilled on every
     * successful response.
     */
    private ArrayList<GetFilterWiseTargetAchievementDataEntity.Data> arr_sales_report_list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_reports);

        // init must run first because UIComponent fires the first request, which needs UserId and
        // CompanyId.
        init();
        UIComponent();
    }

    private void init() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because setSupportActionBar was just given the
        // layout's toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        UserId = new SharedPrefManager(CurrentActivity).GetSPDataString("SP_UserID", "0");
        CompanyId = new SharedPrefManager(CurrentActivity).GetSPDataString("SP_CompanyID", "0");
    }

    private void UIComponent() {
        txt_salrep_report = findViewById(R.id.txt_salrep_report);
        // Label shown beside the report type; it starts as "Item" to match the default report_by
        // of "Itemname" and is passed to the dialog as the current title.
        txt_salrep_report.setText("Item");
        fl_sales_report = findViewById(R.id.fl_sales_report);
        data_table_sales_report = findViewById(R.id.data_table_sales_report);
        tablefixheaders = findViewById(R.id.tablefixheaders);
        img_sales_report_no_data = findViewById(R.id.img_sales_report_no_data);
        cv_sales_report_pro_qty_chart = findViewById(R.id.cv_sales_report_pro_qty_chart);
        cv_sales_report_qty_per_chart = findViewById(R.id.cv_sales_report_qty_per_chart);
        qty_barchart_sales_report = findViewById(R.id.qty_barchart_sales_report);
        per_barchart_sales_report = findViewById(R.id.per_barchart_sales_report);

        arr_sales_report_list = new ArrayList<>();

        select_company_id = "0";
        department_id = "0";
        division_id = "0";

        // Both dates default to today, e.g. "05-03-2024" from GetTodaysDate becomes "2024-03-05",
        // so the first report covers a single day.
        report_by = "Itemname";
        start_date = DateTimeUtils.ConvertDateFormat(DateTimeUtils.GetTodaysDate(CurrentActivity), "dd-MM-yyyy", "yyyy-MM-dd");
        end_date = DateTimeUtils.ConvertDateFormat(DateTimeUtils.GetTodaysDate(CurrentActivity), "dd-MM-yyyy", "yyyy-MM-dd");

        // The first load happens right away, before the user touches the filter.
        GetFilterWiseTargetAchievementData(select_company_id, department_id, division_id, report_by, start_date, end_date);
    }

    private void GetFilterWiseTargetAchievementData(String fil_company_id, String fil_deprt_id, String fil_divi_id,
                                                    String fil_report_by, String fil_start_date, String fil_end_date) {
        // Remove All Views Of Table And Graph
        data_table_sales_report.removeAllViews();
        // Both charts are emptied before the request, so if the next reply brings too few rows no
        // stale bars remain.
        qty_barchart_sales_report.removeAllViews();
        per_barchart_sales_report.removeAllViews();
        qty_barchart_sales_report.invalidate();
        qty_barchart_sales_report.clear();
        per_barchart_sales_report.invalidate();
        per_barchart_sales_report.clear();

        // serializeNulls keeps a key in the JSON even when its value is null, so the body always
        // carries all eight keys.
        GsonBuilder builder = new GsonBuilder().serializeNulls();
        builder.setPrettyPrinting();
        Gson gson = builder.create();
        HashMap<String, String> RequestMap = new HashMap<>();
        // Keys are sent exactly as written, including the lower-case "departmentid".
        RequestMap.put("PersonID", UserId);
        RequestMap.put("CompanyId", CompanyId);
        RequestMap.put("StartDate", fil_start_date);
        RequestMap.put("EndDate", fil_end_date);
        RequestMap.put("ReportBy", fil_report_by);
        RequestMap.put("SelectedCompanyID", fil_company_id);
        RequestMap.put("departmentid", fil_deprt_id);
        RequestMap.put("DivisionID", fil_divi_id);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, gson.toJson(RequestMap));

        try {
            String GetSalesReportURL = WebAPIConstants.MAIN_URL + "DailyTargetAchievement/GetFilterWiseTargetAchievementData/DeviceType=Android";
            // Request code GET_FILTER_WISE_TARGET_ACHIVEMENT_DATA_URL_CODE must match the case in OnResponse, or the reply is ignored.
            WebService.FetchDataProgressDialog(CurrentActivity, GetSalesReportURL, body, WebURLCode.GET_FILTER_WISE_TARGET_ACHIVEMENT_DATA_URL_CODE);
        } catch (Exception e) {
            // A failure here is only printed, so the screen keeps its cleared charts with no
            // message.
            e.printStackTrace();
        }
    }

    @Override
    public void OnResponse(String requestCode, String URL, final String response) {
        switch (requestCode) {
            case WebURLCode.GET_FILTER_WISE_TARGET_ACHIVEMENT_DATA_URL_CODE:
                // A reply that fails this check is dropped without touching the views, leaving the
                // cleared charts and the previous table.
                if (!Smart.isStringNullOrEmpty(response)) {
                    // The parse and all view updates run inside runOnUiThread, so they happen on
                    // the main thread whichever thread delivers the reply.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Gson gson = Smart.GetGSON();
                            img_sales_report_no_data.setVisibility(View.GONE);
                            GetFilterWiseTargetAchievementDataEntity getFilterWiseTargetAchievementDataEntity = gson.fromJson(response, GetFilterWiseTargetAchievementDataEntity.class);
                            // A false status, or a true status with an empty list, switches to
                            // the no-data image.
                            if (getFilterWiseTargetAchievementDataEntity.statuscode == true) {
                                if (getFilterWiseTargetAchievementDataEntity.getArrayList().size() > 0) {
                                    // Clearing before addAll replaces the old rows instead of
                                    // appending to them.
                                    arr_sales_report_list.clear();
                                    arr_sales_report_list.addAll(getFilterWiseTargetAchievementDataEntity.getArrayList());

                                    // SetAdapterToTable
                                    SalesReportListAdapter salesReportListAdapter = new SalesReportListAdapter(CurrentActivity, arr_sales_report_list);
                                    // A new adapter is built each time, so the table always
                                    // reflects the current list.
                                    tablefixheaders.setAdapter(salesReportListAdapter);
                                    fl_sales_report.setVisibility(View.VISIBLE);
                                    img_sales_report_no_data.setVisibility(View.GONE);

                                    // createChart skips row 0, so with a single row there would be
                                    // nothing to plot; the charts stay empty then.
                                    if (arr_sales_report_list.size() > 1) {
                                        createChart(arr_sales_report_list);
                                    }
                                } else {
                                    fl_sales_report.setVisibility(View.GONE);
                                    img_sales_report_no_data.setVisibility(View.VISIBLE);
                                    arr_sales_report_list.clear();
                                }
                            } else {
                                fl_sales_report.setVisibility(View.GONE);
                                img_sales_report_no_data.setVisibility(View.VISIBLE);
                                arr_sales_report_list.clear();
                            }
                        }
                    });
                }
                break;
        }
    }

    // This Method Is Inflate Filter Button Menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the filter action that onOptionsItemSelected handles as R.id.menu_filter.
        getMenuInflater().inflate(R.menu.menu_filter_button, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes through onBackPressed; the filter item opens the dialog and then falls
        // through to the super call.
        int Id = item.getItemId();
        switch (Id) {

            case android.R.id.home:
                onBackPressed();
                return true;

            case R.id.menu_filter:
                // The dialog is seeded with the current report type, dates and title so it reopens
                // showing the last applied filter.
                salesReportsFilterDialog = SalesReportsFilterDialog.newInstance(report_by, start_date, end_date, txt_salrep_report.getText().toString());
                salesReportsFilterDialog.show(getFragmentManager(), "SalesReportsFilterDialog");
                // Not cancelable, so the dialog closes only through its own buttons.
                salesReportsFilterDialog.setCancelable(false);
                // The dialog gets the support fragment manager as well, kept apart from the one
                // used to show it.
                salesReportsFilterDialog.setFragmentManager(getSupportFragmentManager());
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    // When User Click On Filter Apply From Dialog This Method Is Use
    @Override
    public void onApplyClick(String company_id, String depart_id, String division_id, String report_by,
                             String start_date, String end_date, String report_by_title) {

        // The title, report type and dates are stored so that the next dialog opening and its
        // reseeding match this request.
        txt_salrep_report.setText(report_by_title);
        this.report_by = report_by;
        // The dialog returns dd-MM-yyyy; converting to yyyy-MM-dd keeps the request and the stored
        // fields in one format.
        this.start_date = DateTimeUtils.ConvertDateFormat(start_date, "dd-MM-yyyy", "yyyy-MM-dd");
        this.end_date = DateTimeUtils.ConvertDateFormat(end_date, "dd-MM-yyyy", "yyyy-MM-dd");
        GetFilterWiseTargetAchievementData(company_id, depart_id, division_id, this.report_by, this.start_date, this.end_date);
    }

    @Override
    public void onPopUpListDoneClick(String id, String name, String purpose) {
        // The dialog exists only after the filter menu has been used, so pop-up results arriving
        // earlier are ignored.
        if (salesReportsFilterDialog != null) {
            salesReportsFilterDialog.onPopUpListDoneClick(id, name, purpose);
        }
    }

    /**
     * Builds the data for both charts from rows 1 onward; row 0 is left out of every series, label
     * list and legend entry.
     */
    private void createChart(ArrayList<GetFilterWiseTargetAchievementDataEntity.Data> arr_sales_report_list) {
        BarDataSet set1, set2, set3;
        BarData data;
        ArrayList<BarEntry> total_value_set_1 = new ArrayList<>();
        ArrayList<BarEntry> total_value_set_2 = new ArrayList<>();
        ArrayList<BarEntry> total_value_set_3 = new ArrayList<>();
        ArrayList<String> arr_title_list = new ArrayList<>();

        // Sized to the full list, so labels[0] is never filled and only indexes 1 and up hold
        // titles.
        final String[] labels = new String[arr_sales_report_list.size()];
        List<LegendEntry> list_legend = new ArrayList<>();

        // Each row's x is its list index, e.g. three rows give bars at x=1 and x=2.
        // Float.parseFloat throws on a null or non-numeric field, so these three string fields
        // must hold numbers.
        for (int i = 1; i < arr_sales_report_list.size(); i++) {
            total_value_set_1.add(new BarEntry(i, Float.parseFloat(arr_sales_report_list.get(i).getTotalorderqty())));

            total_value_set_2.add(new BarEntry(i, Float.parseFloat(arr_sales_report_list.get(i).getQtrper())));
            total_value_set_3.add(new BarEntry(i, Float.parseFloat(arr_sales_report_list.get(i).getAmtper())));

            labels[i] = arr_sales_report_list.get(i).getTitle();
            // arr_title_list holds the same titles shifted down by one, so index 0 is row 1; the
            // grouped chart relies on this because groupBars moves its groups to start at x=0.
            arr_title_list.add(arr_sales_report_list.get(i).getTitle());
        }

        set1 = new BarDataSet(total_value_set_1, "");
        set1.calcMinMax();
        // COLORFUL_COLORS gives each bar of the quantity series its own color in turn.
        set1.setColors(ColorTemplate.COLORFUL_COLORS);
        data = new BarData(set1);

        // set2 and set3 carry the quantity and amount percentages; their labels appear in the
        // grouped chart's legend.
        set2 = new BarDataSet(total_value_set_2, "Qty %");
        set2.calcMinMax();
        set2.setColor(Color.rgb(104, 241, 175));
        set3 = new BarDataSet(total_value_set_3, "Amount %");
        set3.calcMinMax();
        set3.setColor(Color.rgb(164, 228, 251));

        // Legend Entries Skip The First Row
        for (int j = 1; j < arr_sales_report_list.size(); j++) {
            LegendEntry legendEntry = new LegendEntry();
            legendEntry.label = arr_sales_report_list.get(j).getTitle();
            list_legend.add(legendEntry);
        }

        barChart(list_legend, labels, data);

        if (total_value_set_2.size() > 0) {
            // Only the quantity chart uses the plain BarData; the percentage sets go to the
            // grouped chart.
            linegroupchart(labels, set3, set2, list_legend, arr_title_list);
        }
    }

    private void barChart(List<LegendEntry> list_legend, String[] labels, BarData data) {
        qty_barchart_sales_report.getLegend().setCustom(list_legend);
        qty_barchart_sales_report.setExtraOffsets(5f, 5f, 5f, 5f);
        // Bars grow upward over five seconds.
        qty_barchart_sales_report.animateY(5000);
        qty_barchart_sales_report.getDescription().setEnabled(false);
        qty_barchart_sales_report.getAxisRight().setEnabled(false);
        // With more than three labels the chart starts zoomed 1.5 times on x, so the bars are
        // wider and the user scrolls sideways.
        if (labels.length > 3) {
            qty_barchart_sales_report.setScaleMinima(1.5f, 1f);
        } else {
            qty_barchart_sales_report.setScaleMinima(1f, 1f);
        }
        XAxis xAxis = qty_barchart_sales_report.getXAxis();
        xAxis.removeAllLimitLines();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(true);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                // Axis values are bar x positions; the modulo keeps the index within the array,
                // e.g. with 3 labels x=2 reads labels[2]. Titles are cut to 10 characters.
                return getSafeSubstring(labels[(int) value % labels.length], 10);
            }
        });
        // Granularity 1 stops the axis from drawing labels between bars, where fractional values
        // would map to the same title twice.
        xAxis.setGranularity(1f);
        xAxis.setGranularityEnabled(true);
        // SetData
        qty_barchart_sales_report.setData(data);
        qty_barchart_sales_report.getLegend().getCalculatedLineSizes();

        qty_barchart_sales_report.getLegend().setCustom(list_legend);
        // Fit Only 4 Bars At A Time
        qty_barchart_sales_report.setVisibleXRangeMaximum(4f);
        Legend l = qty_barchart_sales_report.getLegend();
        // The legend stays disabled, so the custom entries set above are not drawn; the styling
        // below takes effect only if it is enabled.
        l.setEnabled(false);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setWordWrapEnabled(true);
        l.setForm(Legend.LegendForm.SQUARE);
        l.setXEntrySpace(2f);
        l.setYEntrySpace(2f);
        l.getCalculatedLineSizes();
    }

    // Grouped Bar Chart For Qty % And Amount %
    private void linegroupchart(String[] labels, final BarDataSet set3, BarDataSet set2, List<LegendEntry> list_legend, final ArrayList<String> arr_title_list) {
        XAxis xAxis = per_barchart_sales_report.getXAxis();
        xAxis.removeAllLimitLines();
        // Centered labels sit under the middle of each group rather than at its left edge.
        xAxis.setCenterAxisLabels(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(true);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                // Values at or below -1 get an empty label; others index arr_title_list by their
                // whole part.
                if (value <= -1) {
                    return getSafeSubstring("", 10);
                } else {
                    // After grouping, the first group spans x 0 to 1 and its centered label falls
                    // at 0.5, which truncates to 0 and shows row 1's title.
                    return getSafeSubstring(arr_title_list.get((int) value % arr_title_list.size()), 10);
                }
            }
        });
        xAxis.setGranularity(1.0f);
        // Starting the axis at 0 matches groupBars' fromX of 0, so the first group is not clipped.
        xAxis.setAxisMinimum(0);
        xAxis.setGranularityEnabled(true);

        YAxis yAxis = per_barchart_sales_report.getAxisLeft();
        yAxis.setTextColor(Color.BLACK);
        yAxis.setDrawGridLines(true);
        // The 35 percent top margin leaves room for the values drawn above the bars.
        yAxis.setSpaceTop(35f);
        yAxis.setAxisMinimum(0f);
        yAxis.setGranularity(1.0f);

        yAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        per_barchart_sales_report.getAxisRight().setEnabled(false);
        per_barchart_sales_report.getLegend().setEnabled(false);
        per_barchart_sales_report.setExtraOffsets(5f, 5f, 5f, 5f);
        per_barchart_sales_report.animateY(5000);
        if (labels.length > 3) {
            per_barchart_sales_report.setScaleMinima(1.5f, 1f);
        } else {
            per_barchart_sales_report.setScaleMinima(1f, 1f);
        }
        per_barchart_sales_report.getDescription().setEnabled(false);
        per_barchart_sales_report.getLegend().setWordWrapEnabled(true);

        per_barchart_sales_report.setDrawValueAboveBar(true);

        // Fit Only 4 Bars At A Time
        per_barchart_sales_report.setVisibleXRangeMaximum(4f);
        // Scrolls to the start so the first groups are the ones visible.
        per_barchart_sales_report.moveViewToX(Float.valueOf("0"));
        BarData data2 = new BarData(set2, set3);

        // Width 0.46 with the spacing in groupBars fills exactly one x unit per group: 2 × (0.46 +
        // 0.02) + 0.04 = 1.0, which matches granularity 1.
        data2.setBarWidth(0.46f);

        // With n rows there are n−1 groups from x=0; e.g. 3 rows give 2 groups spanning 0 to 2, so
        // labels.length − 1 is the right end.
        xAxis.setAxisMaximum(labels.length - 1);
        per_barchart_sales_report.setData(data2);
        per_barchart_sales_report.getLegend().getCalculatedLineSizes();
        // Scaling is turned off here, yet pinch zoom and double-tap zoom are enabled further down.
        per_barchart_sales_report.setScaleEnabled(false);
        // Set again after setData so the four-group window is measured against the loaded data.
        per_barchart_sales_report.setVisibleXRangeMaximum(4f);
        // Group Bars With Group And Bar Spacing
        per_barchart_sales_report.groupBars(0f, 0.04f, 0.02f);
        per_barchart_sales_report.setFitBars(true);
        per_barchart_sales_report.invalidate();

        Legend l = per_barchart_sales_report.getLegend();
        // Unlike the quantity chart, this legend is shown, listing "Qty %" and "Amount %" in the
        // top right.
        l.setEnabled(true);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setWordWrapEnabled(true);
        l.setForm(Legend.LegendForm.SQUARE);
        l.setXEntrySpace(2f);
        l.setYEntrySpace(2f);
        l.getCalculatedLineSizes();

        // Touch Gestures
        per_barchart_sales_report.setTouchEnabled(true);

        // Scaling And Dragging
        per_barchart_sales_report.setPinchZoom(true);

        per_barchart_sales_report.setDoubleTapToZoomEnabled(true);
    }

    /**
     * Trims labels to fit the axis: text of at least length characters is cut, e.g. "Northern
     * Region" with 10 becomes "Northern R"; shorter, empty or null input is returned as is.
     */
    public String getSafeSubstring(String input, int length) {
        if (!TextUtils.isEmpty(input) && input.length() >= length) {
            return input.substring(0, length);
        }
        return input;
    }
}
