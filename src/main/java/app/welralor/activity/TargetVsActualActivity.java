/*
 * Shows a signed-in user's sales targets next to the actual figures, as tables and bar charts. It
 * posts the company id, person id and a financial date to a target/actual list endpoint. The reply
 * fills a summary table and two charts, one for amount and one for quantity. Tapping a bar in
 * either summary chart reveals a detail panel and requests a breakdown, which fills a second table
 * and two grouped charts; a switch chooses whether that breakdown is by customer or by sales
 * person. Replies arrive through the OnResponse callbacks, keyed by URL code. The date, the ids
 * and the x-axis label lists are shared between the request builders, the reply handlers and the
 * chart formatters.
 */
package app.welralor.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.DateTimeControls.MonthYearPicker.SimpleDatePickerDialog;
import app.welralor.DateTimeControls.MonthYearPicker.SimpleDatePickerDialogFragment;
import app.welralor.R;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.welralor.entities.TargetVsActualDetailEntity;
import app.welralor.entities.TargetVsActualEntity;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.LargeValueFormatter;
import com.github.mikephil.charting.formatter.StackedValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;

import ir.androidexception.datatable.DataTable;
import ir.androidexception.datatable.model.DataTableHeader;
import ir.androidexception.datatable.model.DataTableRow;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Serves as its own web-service callback for both reply shapes (with and without a title extra),
 * as the month picker's listener and as the click listener for the summary charts.
 */
public class TargetVsActualActivity extends AppCompatActivity implements WebService.WSResponse, WebService.WSResponseWithExtra, SimpleDatePickerDialog.OnDateSetListener, OnChartValueSelectedListener {

    private static final String TAG = "TargetVsActualActivity";
    /**
     * Used as the Context for preferences, web calls, toasts and the layout manager.
     */
    private Activity CurrentActivity = this;

    /**
     * The ids are read once in init and default to "0" when absent. select_date is sent as
     * FinancialDate: it starts as today in yyyy-MM-dd form and becomes the first of the chosen
     * month after the picker.
     */
    private String UserId, CompanyId, select_date;
    /**
     * data_table holds the summary rows and data_table_detail1 holds the breakdown rows; each is
     * cleared just before its own request is sent.
     */
    private DataTable data_table, data_table_detail1, data_table_detail2;

    private RecyclerView rv;

    /**
     * The x-axis formatters tell the detail pair apart from the summary pair by view id, so each
     * pair reads its own label list.
     */
    private BarChart tva_bar_graph_sales_person_value, tva_bar_graph_sales_person_qty, tva_bar_graph_detail_value, tva_bar_graph_detail_qty;
    private ConstraintLayout tva_constarint_select_panel;
    private SwitchCompat tva_switchCustomerCategoryWise;

    /**
     * arrayList_lbl labels the summary x positions: index 0 is "Target", then one label per
     * category. arrayList_lbl_detail has one label per detail row. Each reply replaces the list
     * object, and the formatters read the field at draw time, so they always see the newest list.
     */
    protected ArrayList<String> arrayList_lbl, arrayList_lbl_detail;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below.
        setContentView(R.layout.activity_target_vs_actual);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The action bar exists here because the toolbar was installed on the line above; the up
        // arrow is handled as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // init runs first so the ids and label lists exist before the charts get formatters that
        // read those lists.
        init();

        UIComponent();

        // Must be set before the first fetch, because the request body reads it.
        select_date = DateTimeUtils.GetTodaysDate("yyyy-MM-dd");

        GetTargetVsActual();

    }


    private void init() {
        // Missing preferences fall back to "0", which is then sent as the id.
        SharedPrefManager sp = new SharedPrefManager(CurrentActivity);
        UserId = sp.GetSPDataString("SP_UserID", "0");
        CompanyId = sp.GetSPDataString("SP_CompanyID", "0");
        arrayList_lbl = new ArrayList<>();
        arrayList_lbl_detail = new ArrayList<>();

    }

    private void UIComponent() {

        tva_switchCustomerCategoryWise = findViewById(R.id.tva_switchCustomerCategoryWise);
        tva_constarint_select_panel = findViewById(R.id.tva_constarint_select_panel);

        data_table = (DataTable) findViewById(R.id.data_table_target_vs_actual);
        data_table_detail1 = (DataTable) findViewById(R.id.data_table_target_vs_actual_detail1);
        data_table_detail2 = (DataTable) findViewById(R.id.data_table_target_vs_actual_detail2);

        rv = (RecyclerView) findViewById(R.id.tva_rvTargetList);
        // A vertical linear layout manager is attached before any adapter.
        rv.setHasFixedSize(true);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(CurrentActivity);
        layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(layoutManager1);


        tva_bar_graph_sales_person_value = (BarChart) findViewById(R.id.tva_bar_graph_sales_person_value);
        tva_bar_graph_sales_person_qty = (BarChart) findViewById(R.id.tva_bar_graph_sales_person_qty);

        tva_bar_graph_detail_value = (BarChart) findViewById(R.id.tva_bar_graph_detail_value);
        tva_bar_graph_detail_qty = (BarChart) findViewById(R.id.tva_bar_graph_detail_qty);

        // A rotation of 0 leaves the library's default label angle. The detail charts get 45°
        // because each of their labels is a customer or category name.
        initBarGraphNew(tva_bar_graph_sales_person_value, 0);
        initBarGraphNew(tva_bar_graph_sales_person_qty, 0);

        initBarGraphNew(tva_bar_graph_detail_value, 45);
        initBarGraphNew(tva_bar_graph_detail_qty, 45);


        // Only the summary charts trigger the detail fetch; the detail charts have no selection
        // listener.
        tva_bar_graph_sales_person_value.setOnChartValueSelectedListener(this);
        tva_bar_graph_sales_person_qty.setOnChartValueSelectedListener(this);

        // Each toggle refetches the breakdown at once, using the switch state at the moment of the
        // request.
        tva_switchCustomerCategoryWise.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                GetTargetVsActualDetail1();
            }
        });

    }


    private void GetTargetVsActual() {
        // Clearing before the request means old rows are gone even if the reply fails or is empty.
        // The summary charts are not cleared here and keep their previous data until new data
        // arrives.
        data_table.removeAllViews();

        // The body is a flat JSON object with companyid, personid and FinancialDate.
        Map<String, String> map = new HashMap<>();

        map.put("companyid", CompanyId);
        map.put("personid", UserId);
        map.put("FinancialDate", select_date);

        JSONObject parameter = new JSONObject(map);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, parameter.toString());

        try {
            // TARGET_VS_ACTUAL_LIST_URL_CODE must match the case in the three-argument OnResponse that handles this list.
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "TargetActual/GetTargetActualList/DeviceType=Android", body, WebURLCode.TARGET_VS_ACTUAL_LIST_URL_CODE);
        } catch (IOException e) {
            // A failed send is only printed; the table stays empty and the user gets no toast.
            e.printStackTrace();
        }

    }

    private void GetTargetVsActualDetail1() {
        // Removing child views does not clear the chart data; the detail charts keep their old
        // bars until setData runs in the four-argument OnResponse.
        data_table_detail1.removeAllViews();

        tva_bar_graph_detail_value.removeAllViews();
        tva_bar_graph_detail_qty.removeAllViews();

        Map<String, String> map = new HashMap<>();

        map.put("companyid", CompanyId);
        map.put("personid", UserId);

        //Category
        map.put("FilterType", tva_switchCustomerCategoryWise.isChecked()? "" : "Category");
        // FilterValue is always empty, so the breakdown covers every value of the chosen type.
        map.put("FilterValue", "");
        map.put("FinancialDate", select_date);
        // Switch on sends TargetType "Customer" with FilterType ""; switch off sends "SalesPerson"
        // with FilterType "Category". The table header is "Customer Name" in both cases, because
        // it comes from the fixed title passed below.
        map.put("TargetType", tva_switchCustomerCategoryWise.isChecked()? "Customer" : "SalesPerson");


        JSONObject parameter = new JSONObject(map);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, parameter.toString());

        try {
            // TARGET_VS_ACTUAL_DETAIL1_URL_CODE must match the case in the four-argument OnResponse. "Customer Name" comes
            // back there as title and becomes the first column header of the detail table.
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "TargetActual/GetTargetActualDetail/DeviceType=Android", body, WebURLCode.TARGET_VS_ACTUAL_DETAIL1_URL_CODE, "Customer Name");
        } catch (IOException e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onBackPressed() {
        // Also reached from the toolbar up arrow through onOptionsItemSelected.
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_select_date, menu);
        // Returning true is what makes the inflated menu show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                // The up arrow behaves exactly like the system back button.
                onBackPressed();
                break;

            case R.id.action_select_date:

                // The picker always opens on the current month, not on the month chosen last;
                // onDateSet gets the zero-based month back.
                Calendar now = Calendar.getInstance(Locale.getDefault());
                SimpleDatePickerDialogFragment dialogFragment2 = SimpleDatePickerDialogFragment.getInstance(now.get(Calendar.YEAR), now.get(Calendar.MONTH));
                dialogFragment2.setOnDateSetListener(this);
                dialogFragment2.show(getSupportFragmentManager(), null);

                break;
        }

        // Both handled cases still fall through to the superclass, which returns its own result.
        return super.onOptionsItemSelected(item);
    }


    /**
     * Sets up a chart with a 5-second Y animation, a hidden right axis, 45° x labels from the
     * label lists, and a left axis that starts at 0, steps by at least 25 and uses compact
     * large-number labels. The Y axis leaves 35% headroom above the tallest bar.
     */
    private void initBarGraph(BarChart barChart) {

        barChart.animateY(5000);
        barChart.getAxisRight().setEnabled(false);
        barChart.getXAxis().setLabelRotationAngle(45f);

        barChart.setDrawGridBackground(false);
        barChart.getDescription().setEnabled(false);

        XAxis xLabels = barChart.getXAxis();
        xLabels.setGranularity(1.0f);
        xLabels.setGranularityEnabled(true);
        xLabels.setDrawGridLines(false);
        xLabels.setPosition(XAxis.XAxisPosition.BOTTOM);

        xLabels.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {

                if (barChart.getId() == R.id.tva_bar_graph_detail_value || barChart.getId() == R.id.tva_bar_graph_detail_qty) {
                    // The x value is cut to an int and wrapped by the list size, so with 3 labels
                    // x = 4 shows label 1. This needs a non-empty list, which the reply handlers
                    // fill before they set data.
                    return arrayList_lbl_detail.get((int) value % arrayList_lbl_detail.size());
                } else {
                    return arrayList_lbl.get((int) value % arrayList_lbl.size());
                }
            }
        });


        YAxis yAxis = barChart.getAxisLeft();
        yAxis.setValueFormatter(new LargeValueFormatter());
        yAxis.setDrawGridLines(false);
        yAxis.setSpaceTop(35f);
        yAxis.setAxisMinimum(0f);
        yAxis.setGranularity(25f);
        yAxis.setGranularityEnabled(true);

        YAxis rightAxis = barChart.getAxisRight();
        rightAxis.setDrawGridLines(false);
        rightAxis.setAxisMinimum(0f);

    }

    /**
     * The settings differ from initBarGraph: there is no animation, values are drawn inside the
     * bars, and the left axis uses the one-decimal MyValueFormatter. The rotation is applied only
     * when it is positive.
     */
    private void initBarGraphNew(BarChart chart, int labelRotationAngle) {

        if (labelRotationAngle > 0)
            chart.getXAxis().setLabelRotationAngle(labelRotationAngle);

        chart.getDescription().setEnabled(false);
        // if more than 40 entries are displayed in the chart, no values will be
        // drawn
        chart.setMaxVisibleValueCount(40);
        // scaling can now only be done on x- and y-axis separately
        chart.setPinchZoom(false);
        chart.setDrawGridBackground(false);

        chart.setDrawBarShadow(false);
        // Values are drawn inside the bars; setDataNew and the detail handler make that text white
        // so it shows against the bar colours.
        chart.setDrawValueAboveBar(false);
        // A tap highlights only the tapped part of a bar, not the whole stack.
        chart.setHighlightFullBarEnabled(false);

        YAxis leftAxis = chart.getAxisLeft();
        // With an empty suffix, 12345 is shown as "12,345.0".
        leftAxis.setValueFormatter(new MyValueFormatter(""));
        // The axis starts at zero, so bars rise from a common baseline.
        leftAxis.setAxisMinimum(0f);

        chart.getAxisRight().setEnabled(false);

        XAxis xLabels = chart.getXAxis();
        xLabels.setPosition(XAxis.XAxisPosition.BOTTOM);

        xLabels.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {

                // Same wrap-around label lookup as in initBarGraph.
                if (chart.getId() == R.id.tva_bar_graph_detail_value || chart.getId() == R.id.tva_bar_graph_detail_qty) {
                    return arrayList_lbl_detail.get((int) value % arrayList_lbl_detail.size());
                } else {
                    return arrayList_lbl.get((int) value % arrayList_lbl.size());
                }
            }
        });

        // Granularity 1 gives one x label per integer position, so each bar maps to exactly one
        // list entry.
        xLabels.setGranularity(1.0f);
        xLabels.setGranularityEnabled(true);

        // The legend sits below the chart at the right, in a row outside the drawing area, with
        // small forms and text.
        Legend legend = chart.getLegend();
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);
        legend.setFormSize(8f);
        legend.setFormToTextSpace(4f);
        legend.setXEntrySpace(6f);
        legend.setTextSize(10f);
    }

    /**
     * The first call creates a single data set. Later calls only swap the entries into data set 0,
     * so myLabel and myStackLables take effect only the first time for each chart.
     */
    private void setDataNew(BarChart chart, List<BarEntry> entries, String[] myStackLables, String myLabel) {

        if (chart.getData() != null && chart.getData().getDataSetCount() > 0) {
            BarDataSet set1 = (BarDataSet) chart.getData().getDataSetByIndex(0);
            set1.setValues(entries);
            // Both notifications are needed: the data recomputes its min and max, then the chart
            // recomputes its axes and layout from them.
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();

        } else {

            BarDataSet set1;

            set1 = new BarDataSet(entries, myLabel);
            set1.setDrawIcons(false);
            // Colours come from the library's colourful template and are applied per entry.
            set1.setColors(ColorTemplate.COLORFUL_COLORS);
            set1.setStackLabels(myStackLables);

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);

            BarData data = new BarData(dataSets);
            // Bars take half of each x unit, which leaves a gap between neighbours at integer
            // positions.
            data.setBarWidth(.5f);
            // Drawn values get one decimal place and no suffix.
            data.setValueFormatter(new StackedValueFormatter(false, "", 1));
            data.setValueTextColor(Color.WHITE);

            chart.setData(data);
        }

        Legend l = chart.getLegend();
        l.setWordWrapEnabled(true);
        // Fitting pads the x range by half a bar width, so the first and last bars are not cut off
        // at the edges.
        chart.setFitBars(true);

        chart.invalidate();

    }


    /**
     * Shows one row per category, with the "Target v/s " prefix removed from the name. The target
     * and actual cells join quantity and value with "-": a target quantity "10" and value "500"
     * show as "10-500".
     */
    private void LoadDataTable(ArrayList<TargetVsActualEntity.Data> listData) {
        //For Create Header Row
        DataTableHeader header = new DataTableHeader.Builder()
                .item("Category", 1)
                .item("Target", 1)
                .item("Actual", 1)
                .build();

        ArrayList<DataTableRow> rows = new ArrayList<>();
        //For Create All Row Item
        for (int i = 0; i < listData.size(); i++) {

            DataTableRow row = new DataTableRow.Builder()
                    .value(listData.get(i).getCategory().replace("Target v/s ", ""))
                    .value(listData.get(i).getTargetqty() + "-" + listData.get(i).getTargetval())
                    .value(listData.get(i).getActualqty() + "-" + listData.get(i).getActualval())
                    .build();

            rows.add(row);
        }
        //data table init
        data_table.setHeader(header);
        data_table.setRows(rows);
        // The table builds its views only on inflate, after the header and rows are set.
        data_table.inflate(this);

    }

    /**
     * Same layout as the summary table, but the first column shows each row's filter value under a
     * caller-supplied header.
     */
    private void LoadDataTableDetail1(ArrayList<TargetVsActualDetailEntity.Data> listData, String firstColumHeader) {

        //For Create Header Row
        DataTableHeader header = new DataTableHeader.Builder()
                .item(firstColumHeader, 1)
                .item("Target", 1)
                .item("Actual", 1)
                .build();

        ArrayList<DataTableRow> rows = new ArrayList<>();
        //For Create All Row Item
        for (int i = 0; i < listData.size(); i++) {

            DataTableRow row = new DataTableRow.Builder()
                    .value(listData.get(i).getFiltervalue())
                    .value(listData.get(i).getTargetqty() + "-" + listData.get(i).getTargetvalue())
                    .value(listData.get(i).getActualqty() + "-" + listData.get(i).getActualvalue())
                    .build();

            rows.add(row);
        }
        //data table init
        data_table_detail1.setHeader(header);
        data_table_detail1.setRows(rows);
        // data_table_detail1 was emptied when the request was sent, so inflating here does not
        // pile onto older rows.
        data_table_detail1.inflate(this);

    }


    //Region-OnResponse
    @Override
    public void OnResponse(String ResId, String Msg, String Response) {

        // Handles the summary list reply. The JSON is parsed on the calling thread; the table and
        // chart work is posted with runOnUiThread, which runs at once if already on the main
        // thread.
        switch (ResId) {

            case WebURLCode.TARGET_VS_ACTUAL_LIST_URL_CODE:

                try {
                    // An empty or null reply is ignored silently and leaves the cleared table
                    // empty.
                    if (!Smart.isStringNullOrEmpty(Response)) {

                        final TargetVsActualEntity targetVsActualEntity = Smart.GetGSON().fromJson(Response, TargetVsActualEntity.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // A false statuscode shows the server's error message instead of
                                // data.
                                if (targetVsActualEntity.statuscode) {

                                    // An empty list redraws nothing: the table stays cleared and
                                    // the charts keep their previous bars.
                                    if (targetVsActualEntity.getArr_data().size() > 0) {

                                        final ArrayList<TargetVsActualEntity.Data> list = targetVsActualEntity.getArr_data();

                                        LoadDataTable(list);


                                        List<BarEntry> yVals1 = new ArrayList<>();
                                        List<BarEntry> yVals2 = new ArrayList<>();
                                        // There are n+1 bars. With 3 categories, x = 0 is the
                                        // target from the first item, and x = 1..3 are the actual
                                        // figures of items 0..2; daysArray and arrayList_lbl use
                                        // the same order.
                                        final String[] daysArray = new String[list.size() + 1];
                                        daysArray[0] = "Target";
                                        arrayList_lbl = new ArrayList<>();
                                        arrayList_lbl.add("Target");

                                        //For Target
                                        int i = 0;
                                        // Only the first item's target feeds the single "Target"
                                        // bar. A null or empty string becomes 0.
                                        yVals1.add(new BarEntry(i, Smart.isStringNullOrEmpty(list.get(i).getTargetval()) ? 0f : Float.parseFloat(list.get(i).getTargetval()), getResources().getDrawable(R.drawable.ic_star_on)));
                                        yVals2.add(new BarEntry(i, Smart.isStringNullOrEmpty(list.get(i).getTargetqty()) ? 0f : Float.parseFloat(list.get(i).getTargetqty()), getResources().getDrawable(R.drawable.ic_star_on)));


                                        // The loop runs to size inclusive and reads item i-1,
                                        // because x = 0 is taken by the target bar.
                                        for (i = 1; i <= list.size(); i++) {
                                            daysArray[i] = list.get(i - 1).getCategory().replace("Target v/s ", "");
                                            arrayList_lbl.add(list.get(i - 1).getCategory().replace("Target v/s ", ""));
                                            yVals1.add(new BarEntry(i, Smart.isStringNullOrEmpty(list.get(i - 1).getActualval()) ? 0f : Float.parseFloat(list.get(i - 1).getActualval()), getResources().getDrawable(R.drawable.ic_star_on)));
                                            yVals2.add(new BarEntry(i, Smart.isStringNullOrEmpty(list.get(i - 1).getActualqty()) ? 0f : Float.parseFloat(list.get(i - 1).getActualqty()), getResources().getDrawable(R.drawable.ic_star_on)));
                                        }

                                        // Limits zoom-out to the full chart before new data is
                                        // set.
                                        tva_bar_graph_sales_person_value.setScaleMinima(1f, 1f);
                                        // The same label array serves as stack labels for both
                                        // charts. "Amount Wise" and "Quantity Wise" stick only on
                                        // the first reply, as setDataNew reuses the set
                                        // afterwards.
                                        setDataNew(tva_bar_graph_sales_person_value, yVals1, daysArray, "Amount Wise");

                                        tva_bar_graph_sales_person_qty.setScaleMinima(1f, 1f);
                                        setDataNew(tva_bar_graph_sales_person_qty, yVals2, daysArray, "Quantity Wise");


                                    }

                                } else {
                                    CustomToast.makeText(CurrentActivity, targetVsActualEntity.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                }
                            }
                        });


                    }
                } catch (Exception ex) {
                    // Parse failures are only printed, and the screen is left as it was.
                    ex.printStackTrace();

                }

                break;


            default:
                break;

        }
    }

    @Override
    public void OnResponse(String ResId, String title, String Msg, String Response) {

        // Handles the breakdown reply. title carries the extra text given with the request, here
        // "Customer Name", and becomes the table's first column header.
        switch (ResId) {

            case WebURLCode.TARGET_VS_ACTUAL_DETAIL1_URL_CODE:

                try {
                    if (!Smart.isStringNullOrEmpty(Response)) {

                        final TargetVsActualDetailEntity targetVsActualDetailEntity = Smart.GetGSON().fromJson(Response, TargetVsActualDetailEntity.class);

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                if (targetVsActualDetailEntity.statuscode) {

                                    if (targetVsActualDetailEntity.getArr_data().size() > 0) {

                                        final ArrayList<TargetVsActualDetailEntity.Data> list = targetVsActualDetailEntity.getArr_data();

                                        LoadDataTableDetail1(list, title);

                                        // These are target and actual sets for amount (set1, set2)
                                        // and for quantity (set3, set4); each pair becomes one
                                        // grouped chart.
                                        BarDataSet set1 = null, set2 = null, set3 = null, set4 = null;
                                        if (list.size() > 0) {

                                            arrayList_lbl_detail = new ArrayList<>();
                                            ArrayList<BarEntry> entriesSetValue = new ArrayList<>();
                                            ArrayList<BarEntry> entriesSetValue2 = new ArrayList<>();
                                            ArrayList<BarEntry> entriesSetQty = new ArrayList<>();
                                            ArrayList<BarEntry> entriesSetQty2 = new ArrayList<>();


                                            // Holds one label per row; the same array is shared by
                                            // all four sets.
                                            String[] myStackLables = new String[list.size()];

                                            int i = 0;
                                            for (i = 0; i < list.size(); i++) {

                                                // The detail getters are passed straight in as bar
                                                // heights, unlike the summary reply, whose figures
                                                // are parsed from strings.
                                                entriesSetValue.add(new BarEntry(i, list.get(i).getTargetvalue()));
                                                entriesSetQty.add(new BarEntry(i, list.get(i).getTargetqty()));

                                            }


                                            // The second pass adds the actual figures.
                                            // arrayList_lbl_detail gets its labels in the same
                                            // index order as the x positions, so the formatter's
                                            // label for x = i is row i.
                                            for (i = 0; i < list.size(); i++) {

                                                entriesSetValue2.add(new BarEntry(i, list.get(i).getActualvalue()));
                                                entriesSetQty2.add(new BarEntry(i, list.get(i).getActualqty()));

                                                arrayList_lbl_detail.add(list.get(i).getFiltervalue());

                                                myStackLables[i] = list.get(i).getFiltervalue();

                                            }


                                            // Only the target set of each pair carries a legend
                                            // label; the actual set's label is empty.
                                            set1 = new BarDataSet(entriesSetValue, "Amount Wise");
                                            set1.setColors(ColorTemplate.COLORFUL_COLORS);
                                            set1.setValueTextSize(10f);
                                            // Every set uses the left axis, since the right axis
                                            // is disabled in initBarGraphNew.
                                            set1.setAxisDependency(YAxis.AxisDependency.LEFT);

                                            set2 = new BarDataSet(entriesSetValue2, "");
                                            set2.setColors(ColorTemplate.COLORFUL_COLORS);
                                            set2.setValueTextSize(10f);
                                            set2.setAxisDependency(YAxis.AxisDependency.LEFT);


                                            set3 = new BarDataSet(entriesSetQty, "Quantity Wise");
                                            set3.setColors(ColorTemplate.COLORFUL_COLORS);
                                            set3.setValueTextSize(10f);
                                            set3.setAxisDependency(YAxis.AxisDependency.LEFT);

                                            set4 = new BarDataSet(entriesSetQty2, "");
                                            set4.setColors(ColorTemplate.COLORFUL_COLORS);
                                            set4.setValueTextSize(10f);
                                            set4.setAxisDependency(YAxis.AxisDependency.LEFT);


                                            // Stack labels are taken from the row names when there
                                            // are any, or else set to a single empty label.
                                            if (myStackLables.length > 0) {
                                                set1.setStackLabels(myStackLables);
                                                set2.setStackLabels(myStackLables);

                                                set3.setStackLabels(myStackLables);
                                                set4.setStackLabels(myStackLables);
                                            } else {
                                                set1.setStackLabels(new String[]{""});
                                                set2.setStackLabels(new String[]{""});

                                                set3.setStackLabels(new String[]{""});
                                                set4.setStackLabels(new String[]{""});
                                            }
                                        }


                                        ArrayList<IBarDataSet> dataSets;
                                        BarData data;


                                        //For Value wise
                                        dataSets = new ArrayList<>();
                                        // Target comes first and actual second, so within each
                                        // group the target bar is drawn on the left.
                                        dataSets.add(set1);
                                        dataSets.add(set2);

                                        data = new BarData(dataSets);
                                        // The 0.4 width is part of the group-width sum below;
                                        // changing it means changing the group and bar spaces so a
                                        // group still spans exactly 1.
                                        data.setBarWidth(.4f);
                                        data.setValueFormatter(new StackedValueFormatter(false, "", 1));
                                        data.setValueTextColor(Color.WHITE);

                                        tva_bar_graph_detail_value.setData(data);

                                        Legend l = tva_bar_graph_detail_value.getLegend();
                                        l.setWordWrapEnabled(true);

                                        // groupBars works on data that is already set, so setData
                                        // must come first. Each group spans (0.4 bar + 0.02 space)
                                        // × 2 sets + 0.16 group space = 1 x-unit, starting at x
                                        // = -0.5, so each group is centred on its integer label.
                                        tva_bar_graph_detail_value.groupBars(-0.5f, 0.16f, 0.02f);
                                        // Fitting is applied after grouping, so it pads the
                                        // grouped x range.
                                        tva_bar_graph_detail_value.setFitBars(true);
                                        tva_bar_graph_detail_value.invalidate();


                                        //For Quantity wise
                                        dataSets = new ArrayList<>();
                                        dataSets.add(set3);
                                        dataSets.add(set4);

                                        // The quantity chart repeats the amount chart's build step
                                        // for step, using set3 and set4.
                                        data = new BarData(dataSets);
                                        data.setBarWidth(.4f);
                                        data.setValueFormatter(new StackedValueFormatter(false, "", 1));
                                        data.setValueTextColor(Color.WHITE);

                                        tva_bar_graph_detail_qty.setData(data);

                                        l = tva_bar_graph_detail_qty.getLegend();
                                        l.setWordWrapEnabled(true);

                                        // Uses the same start and spacing as the amount chart, so
                                        // both charts line up with the shared detail labels.
                                        tva_bar_graph_detail_qty.groupBars(-0.5f, 0.16f, 0.02f);
                                        tva_bar_graph_detail_qty.setFitBars(true);
                                        tva_bar_graph_detail_qty.invalidate();

                                    }

                                } else {
                                    CustomToast.makeText(CurrentActivity, targetVsActualDetailEntity.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                }
                            }
                        });


                    }
                } catch (Exception ex) {
                    ex.printStackTrace();

                }

                break;


            default:
                break;

        }

    }

    @Override
    public void onDateSet(int year, int monthOfYear) {
        // The picker's month is zero-based, so index 2 becomes month 3. Months below 10 get a
        // leading zero ("03"), and the day is always "01".
        int monthOfYear2 = monthOfYear + 1;
        if (monthOfYear2 > 9)
            select_date = year + "-" + (monthOfYear2) + "-" + "01";
        else
            select_date = year + "-0" + (monthOfYear2) + "-" + "01";

        // Only the summary is refetched; the detail panel keeps its old data until a bar is tapped
        // or the switch changes.
        GetTargetVsActual();
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {

        // The detail panel, switch, table and charts become visible on the first tap and stay
        // visible afterwards.
        tva_constarint_select_panel.setVisibility(View.VISIBLE);
        tva_switchCustomerCategoryWise.setVisibility(View.VISIBLE);
        data_table_detail1.setVisibility(View.VISIBLE);

        tva_bar_graph_detail_value.setVisibility(View.VISIBLE);
        tva_bar_graph_detail_qty.setVisibility(View.VISIBLE);

        // The request does not depend on which bar was tapped, so every bar sends the same
        // breakdown request.
        GetTargetVsActualDetail1();

    }

    /**
     * Deselecting does nothing, so the detail panel stays open.
     */
    @Override
    public void onNothingSelected() {

    }
    //Endregion

    public class MyValueFormatter extends ValueFormatter {

        /**
         * Uses comma grouping with exactly one decimal place: 1234567 becomes "1,234,567.0".
         */
        private final DecimalFormat mFormat;
        private String suffix;


        /**
         * The suffix is appended only to data values and positive y-axis labels.
         */
        public MyValueFormatter(String suffix) {
            mFormat = new DecimalFormat("###,###,###,##0.0"); // use one decimal
            this.suffix = suffix;
        }

        // data
        @Override
        public String getFormattedValue(float value) {
            // Every drawn data value gets the suffix.
            return mFormat.format(value) + suffix;
        }

        // axis labels
        @Override
        public String getAxisLabel(float value, AxisBase axis) {
            // X-axis labels never get the suffix. A Y value of 0 or below is shown without it, so
            // the baseline reads "0.0" while 50 reads "50.0" plus the suffix.
            if (axis instanceof XAxis) {
                return mFormat.format(value);
            } else if (value > 0) {
                return mFormat.format(value) + suffix;
            } else {
                return mFormat.format(value);
            }


        }
    }

}
