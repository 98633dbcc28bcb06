/*
 * Shows service-call allocation for a date range as two pie charts, one built from per-employee
 * data and one from per-supplier data. On creation it reads the person and company ids from shared
 * preferences, wires up the date fields and the search button, sets a default range and requests
 * the data at once. The request posts JSON to the ServiceDashboard endpoint through WebService,
 * which calls back OnResponse. OnResponse parses the result and either rebuilds both charts or
 * hides the cards and shows the server's error. The startdate and enddate fields carry the range
 * from the filter panel to the request, and the toolbar search item shows or hides that panel.
 */
package app.welralor.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import app.welralor.DateTimeControls.CustomDatePickerDialog;
import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.R;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.welralor.entities.ServiceDashboardEntity;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.rey.material.widget.Button;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import okhttp3.RequestBody;

/**
 * Acts as its own touch listener for the date fields, its own click listener for the search button
 * and its own receiver for WebService responses, so all three paths share the fields below.
 */
public class ServiceCallDashboardActivity extends AppCompatActivity implements View.OnTouchListener, View.OnClickListener, WebService.WSResponse {
    private static final String TAG = ServiceCallDashboardActivity.class.getSimpleName();

    /**
     * Fragment tag under which a date picker dialog is shown through the support fragment manager.
     */
    private static final String DATEPICKER_START_DATE = "datepicker_start_date";
    private static final String DATEPICKER_END_DATE = "datepicker_start_date";
    private boolean fragmentResume = false;
    private boolean fragmentVisible = false;
    private boolean fragmentOnCreated = false;
    /**
     * Used as the Context for shared preferences, dialogs, toasts and WebService calls.
     */
    private Activity CurrentActivity = this;

    Bundle bundle;
    private ProgressDialog progressDialog;
    /**
     * Filled once in init from shared preferences, defaulting to "" when absent, and sent with
     * every dashboard request.
     */
    private String CompanyId, PersonId;
    private PieChart piechart_employee, piechart_supplier;

    private CardView cv_employee_wise_allocation, cv_supplier_wise_allocation;

    private FrameLayout frame_filter_panel;

    private EditText edt_start_date, edt_end_date;

    private Button btn_search;

    Calendar cal;
    /**
     * Range sent to the server in yyyy-MM-dd form; set only in UIComponent and after a validated
     * search, so picking a date alone does not change them.
     */
    private String startdate, enddate;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The call order matters: init must run before GetServiceDashboard because the request
        // reads PersonId and CompanyId, and UIComponent must too because it binds the views
        // OnResponse touches and sets startdate and enddate.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_call_dashboard);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        init();
        UIComponent();
        GetServiceDashboard();
    }

    private void init() {
        SharedPrefManager sharedPrefManager = new SharedPrefManager(CurrentActivity);
        PersonId = sharedPrefManager.GetSPDataString("SP_UserID", "");
        CompanyId = sharedPrefManager.GetSPDataString("SP_CompanyID", "");
    }

    private void UIComponent() {
        frame_filter_panel = findViewById(R.id.cscd_frame_filter_panel);
        edt_start_date = findViewById(R.id.cscd_edt_start_date);
        edt_end_date = findViewById(R.id.cscd_edt_end_date);
        btn_search = findViewById(R.id.cscd_btn_search);


        cv_employee_wise_allocation = findViewById(R.id.cscd_cv_employee_wise_allocation);
        cv_supplier_wise_allocation = findViewById(R.id.cscd_cv_supplier_wise_allocation);


        piechart_employee = findViewById(R.id.cscd_piechart_employee_wise_allocation);
        piechart_supplier = findViewById(R.id.cscd_piechart_supplier_wise_allocation);

        // Both chart cards stay hidden until a successful response makes them visible.
        cv_employee_wise_allocation.setVisibility(View.GONE);
        cv_supplier_wise_allocation.setVisibility(View.GONE);

        cal=Calendar.getInstance();
        edt_start_date.setText("01"+"/"+cal.get(Calendar.MONTH)+"/"+cal.get(Calendar.YEAR));
        // The end date defaults to today, adding 1 to Calendar.MONTH because that field counts
        // months from 0; day 9 of the third month of year Y gives "9/3/Y".
        edt_end_date.setText(cal.get(Calendar.DAY_OF_MONTH)+"/"+String.valueOf(cal.get(Calendar.MONTH)+1)+"/"+cal.get(Calendar.YEAR));
        // The dd/MM/yyyy text shown to the user is converted into the yyyy-MM-dd form the request
        // uses.
        startdate = DateTimeUtils.ConvertDateFormat(edt_start_date.getText().toString(),"dd/MM/yyyy","yyyy-MM-dd");
        enddate = DateTimeUtils.ConvertDateFormat(edt_end_date.getText().toString(),"dd/MM/yyyy","yyyy-MM-dd");


        // With no input type the soft keyboard does not open, so dates change only through the
        // picker opened in onTouch.
        edt_start_date.setInputType(InputType.TYPE_NULL);
        edt_end_date.setInputType(InputType.TYPE_NULL);


        // The filter panel starts hidden; the toolbar search item toggles it.
        frame_filter_panel.setVisibility(View.GONE);



        edt_start_date.setOnTouchListener(this);
        edt_end_date.setOnTouchListener(this);


        btn_search.setOnClickListener(this);

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Acting only on ACTION_UP opens one picker per tap instead of one per touch event, and
        // returning true for every event consumes it so the field's own touch handling does not
        // run.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            switch (v.getId()) {

                case R.id.cscd_edt_start_date:
                    final CustomDatePickerDialog datePickerDialogs = new CustomDatePickerDialog();
                    // The field's current text is split into day, month and year to preselect the
                    // picker, with the month reduced by 1 for the picker's zero-based months;
                    // non-numeric parts make Integer.parseInt throw NumberFormatException.
                    String[] strArray = DateTimeUtils.DateSeperator(edt_start_date.getText().toString()).split(Smart.DateSeperator);
                    datePickerDialogs.setmSelctedDate(Integer.parseInt(strArray[0]));
                    datePickerDialogs.setmSelectedMonth(Integer.parseInt(strArray[1]) - 1);
                    datePickerDialogs.setmSelectedYear(Integer.parseInt(strArray[2]));
                    datePickerDialogs.setMinDate(false);
                    datePickerDialogs.show(getSupportFragmentManager(), DATEPICKER_START_DATE);
                    // The chosen date is written back as day, month and year with monthOfYear
                    // raised by 1; only the text changes, and startdate is not updated until a
                    // search passes validation.
                    datePickerDialogs.setonDateSetListener(new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            edt_start_date.setText((dayOfMonth) + Smart.DateSeperator + (monthOfYear + 1) + Smart.DateSeperator + year);
                        }
                    });
                    break;

                case R.id.cscd_edt_end_date:
                    final CustomDatePickerDialog datePickerDialog = new CustomDatePickerDialog();
                    String[] strArrays = DateTimeUtils.DateSeperator(edt_end_date.getText().toString()).split(Smart.DateSeperator);
                    datePickerDialog.setmSelctedDate(Integer.parseInt(strArrays[0]));
                    datePickerDialog.setmSelectedMonth(Integer.parseInt(strArrays[1]) - 1);
                    datePickerDialog.setmSelectedYear(Integer.parseInt(strArrays[2]));
                    datePickerDialog.setMinDate(false);
                    datePickerDialog.show(getSupportFragmentManager(), DATEPICKER_START_DATE);
                    // Same flow as the start date, writing the chosen date into the end field.
                    datePickerDialog.setonDateSetListener(new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            edt_end_date.setText((dayOfMonth) + "/" + (monthOfYear + 1) + "/" + year);
                        }
                    });

                    break;
            }
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        // A search first validates the range; if it passes, both texts are converted, the data is
        // fetched again and the panel closes, otherwise the old range stays in effect and the
        // panel stays open.
        if (v.getId() == R.id.cscd_btn_search) {
            if(Validate()==true)
            {
                startdate = DateTimeUtils.ConvertDateFormat(edt_start_date.getText().toString(),"dd/MM/yyyy","yyyy-MM-dd");
                enddate = DateTimeUtils.ConvertDateFormat(edt_end_date.getText().toString(),"dd/MM/yyyy","yyyy-MM-dd");
                GetServiceDashboard();
                frame_filter_panel.setVisibility(View.GONE);
            }
        }
    }
    private Boolean Validate() {
        Boolean valid = false;
        // Only an "After" result, compared case-insensitively, rejects the range; any other result
        // from IsDateBeforeAfter counts as valid.
        if (DateTimeUtils.IsDateBeforeAfter(edt_start_date.getText().toString(), edt_end_date.getText().toString(), "dd/MM/yyyy").equalsIgnoreCase("After")) {
            CustomToast.makeText(CurrentActivity, "End Date Should Be Greater Than Start Date.",
                    Toast.LENGTH_SHORT, CustomToast.ERROR).show();
        } else {
            valid = true;
        }
        return valid;
    }


    private void GetServiceDashboard() {

        // serializeNulls keeps keys whose value is null in the JSON, so empty ids are still sent
        // as keys; pretty printing only adds whitespace.
        GsonBuilder gsonBuilder = new GsonBuilder().serializeNulls();
        gsonBuilder.setPrettyPrinting();
        Gson gson = gsonBuilder.create();



        // The body is one JSON object with the four string keys personid, companyid, startdate and
        // enddate.
        HashMap<String, String> contentMap = new HashMap<>();
        contentMap.put("personid", PersonId);
        contentMap.put("companyid", CompanyId);
        contentMap.put("startdate", startdate);
        contentMap.put("enddate", enddate);


        RequestBody formBody = RequestBody.create(WebAPIConstants.JSON, gson.toJson(contentMap));

        try {
            // A new non-cancelable spinner is stored in the field each call, and the response
            // paths in OnResponse dismiss that stored dialog.
            progressDialog = new ProgressDialog(CurrentActivity);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Fetching Data...");
            progressDialog.setCancelable(false);
            progressDialog.show();

            // SERVICE_DASHBOARD_URL_CODE tags this request, and OnResponse handles only responses carrying that
            // reference code.
            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + "ServiceDashboard", formBody, WebURLCode.SERVICE_DASHBOARD_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnResponse(String ReferenceCode, String ResultCode, final String ResultValue) {
        // Only responses tagged with the dashboard code are handled here, and all view changes are
        // posted through runOnUiThread so they run on the main thread.
        if (ReferenceCode == WebURLCode.SERVICE_DASHBOARD_URL_CODE) {
            if (ResultCode == "Success") {
                try {
                    // An empty ResultValue skips parsing and leaves the charts as they are.
                    if (ResultValue.length() > 0) {
                        final ServiceDashboardEntity serviceDashboardEntity = Smart.GetGSON().fromJson(ResultValue, ServiceDashboardEntity.class);

                        this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A true statuscode draws both charts from data; a false one
                                // clears them, hides the cards and shows errordata.message.
                                if (serviceDashboardEntity.statuscode) {

                                    progressDialog.dismiss();

                                    cv_employee_wise_allocation.setVisibility(View.VISIBLE);
                                    cv_supplier_wise_allocation.setVisibility(View.VISIBLE);



                                    // Each arr_emp item becomes one slice whose value is y parsed
                                    // from its string, whose label is legendText and whose data is
                                    // the item itself, while a running sum feeds the centre text;
                                    // y values "3" and "5" give slices 3 and 5 and the centre text
                                    // "Total \n8.0". A null list yields an empty chart with a
                                    // total of 0.0.
                                    ArrayList<PieEntry> pieEntries = new ArrayList<>();
                                    float total_amount = 0L;
                                    if(serviceDashboardEntity.data.arr_emp!=null) {
                                        for (int i = 0; i < serviceDashboardEntity.data.arr_emp.size(); i++) {
                                            pieEntries.add(new PieEntry(Float.parseFloat(serviceDashboardEntity.data.arr_emp.get(i).y), serviceDashboardEntity.data.arr_emp.get(i).legendText,serviceDashboardEntity.data.arr_emp.get(i)));
                                            LogUtils.printVerbose(TAG, "total_amount--" + serviceDashboardEntity.data.arr_emp.get(i).y);
                                            total_amount = total_amount + Float.parseFloat(serviceDashboardEntity.data.arr_emp.get(i).y);
                                        }
                                    }
                                    PieDataSet pieDataSet = new PieDataSet(pieEntries, "# of Calls");

                                    PieData pieData = new PieData(pieDataSet);
                                    pieData.setValueTextSize(14);
                                    pieData.setValueTextColor(Color.WHITE);

                                    // Slices take their colours from ColorTemplate.MATERIAL_COLORS
                                    // in entry order.
                                    pieDataSet.setColors(ColorTemplate.MATERIAL_COLORS);
                                    piechart_employee.setData(pieData);
                                    piechart_employee.setEntryLabelTextSize(12);
                                    piechart_employee.setEntryLabelColor(R.color.KRAColor);
                                    piechart_employee.setCenterText("Total \n" + total_amount);
                                    piechart_employee.setCenterTextSize(16);
                                    // animateY(5000) animates the chart vertically over 5000 ms
                                    // each time new data arrives.
                                    piechart_employee.animateY(5000);
                                    // Word wrap lets long legendText labels break onto several
                                    // lines instead of running off the card.
                                    piechart_employee.getLegend().setWordWrapEnabled(true);


                                    // The supplier chart is built the same way from arr_supp, with
                                    // its own separate total.
                                    ArrayList<PieEntry> pieEntries1 = new ArrayList<>();
                                    float total_amount1 = 0L;
                                    if(serviceDashboardEntity.data.arr_supp!=null) {
                                        for (int i = 0; i < serviceDashboardEntity.data.arr_supp.size(); i++) {
                                            pieEntries1.add(new PieEntry(Float.parseFloat(serviceDashboardEntity.data.arr_supp.get(i).y), serviceDashboardEntity.data.arr_supp.get(i).legendText,serviceDashboardEntity.data.arr_supp.get(i)));
                                            LogUtils.printVerbose(TAG, "total_amount--" + serviceDashboardEntity.data.arr_supp.get(i).y);
                                            total_amount1 = total_amount1 + Float.parseFloat(serviceDashboardEntity.data.arr_supp.get(i).y);
                                        }
                                    }

                                    PieDataSet pieDataSet1 = new PieDataSet(pieEntries1, "# of Calls");

                                    PieData pieData1 = new PieData(pieDataSet1);
                                    pieData1.setValueTextSize(14);
                                    pieData1.setValueTextColor(Color.WHITE);

                                    pieDataSet1.setColors(ColorTemplate.MATERIAL_COLORS);
                                    piechart_supplier.setData(pieData1);
                                    piechart_supplier.setEntryLabelTextSize(12);
                                    piechart_supplier.setEntryLabelColor(R.color.KRAColor);
                                    piechart_supplier.setCenterText("Total \n" + total_amount1);
                                    piechart_supplier.setCenterTextSize(16);
                                    piechart_supplier.animateY(5000);
                                    piechart_supplier.getLegend().setWordWrapEnabled(true);

                                } else {

                                    // Clearing the data removes charts left over from an earlier
                                    // range before the cards are hidden.
                                    piechart_employee.setData(null);
                                    piechart_supplier.setData(null);

                                    cv_employee_wise_allocation.setVisibility(View.GONE);
                                    cv_supplier_wise_allocation.setVisibility(View.GONE);

                                    CustomToast.makeText(CurrentActivity,serviceDashboardEntity.errordata.message,Toast.LENGTH_SHORT,CustomToast.ERROR).show();
                                    progressDialog.dismiss();
                                }
                            }
                        });
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {
                    // Parsing failures are only printed and the dialog closed, so the screen keeps
                    // whatever it showed before.
                    e.printStackTrace();
                    progressDialog.dismiss();
                }

            } else {
                // On any non-success result the raw ResultValue is shown to the user as a long
                // error toast.
                progressDialog.dismiss();
                this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CustomToast.makeText(CurrentActivity, ResultValue,
                                Toast.LENGTH_LONG, CustomToast.ERROR).show();
                    }
                });
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the menu that supplies the action_search item handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu_search, menu);
        return super.onCreateOptionsMenu(menu);


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Toggles the filter panel
        if (id == R.id.action_search) {
            if (frame_filter_panel.getVisibility() == View.VISIBLE)
                frame_filter_panel.setVisibility(View.GONE);
            else
                frame_filter_panel.setVisibility(View.VISIBLE);
            // Returning true marks the search item as handled; any other item falls through to the
            // superclass.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


}
