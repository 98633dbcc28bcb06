/*
 * Lets the user pick a start date, an end date and a person, sends them as JSON to the
 * GetDeviationReport endpoint, and lists the returned rows in a RecyclerView that a toolbar search
 * box can narrow. One touch listener serves the date fields, the person field and the report
 * button. The button runs Validate, swaps the filter panel for the report panel, and calls
 * GetDeviationReport. The reply arrives in OnResponse and becomes the adapter's list. The filter
 * and report frames are shown one at a time, and the calendar menu item and the back key switch
 * between them.
 */
package app.welralor.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.DateTimeControls.WelralorDatePickerDialog;
import app.welralor.PopUp.PopUpKeyValue;
import app.welralor.PopUp.PopUpListWithSearch;
import app.welralor.R;
import app.welralor.adapter.DeviationReportAdapter;
import app.melvavan.effezzientordermodulelibrary.common.DividerItemDecoration;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.welralor.controls.chipsedittext.ChipsAdapter;
import app.welralor.databasemanager.TabPersonDetailMaster;
import app.welralor.entities.DeviationReportEntity;
import app.welralor.interfaces.Constants;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Shows a deviation report for a date range. A filter panel and a report panel take turns on
 * screen. Server replies come back through OnResponse under code GET_DEVIATION_REPORT_URL_CODE.
 */
public class DeviationReportActivity extends AppCompatActivity implements View.OnTouchListener, WebService.WSResponse, PopUpListWithSearch.PopUpListDialogClickListener, SearchView.OnQueryTextListener {
    /**
     * Holds this activity and is used as the Context for preferences, dialogs, toasts and the web
     * call.
     */
    private Activity currentActivity = this;

    private FrameLayout tplaa_frame_filter_panel, tplaa_frame_report;
    /**
     * The two date fields and the person field get InputType.TYPE_NULL in UIComponent, so touching
     * them opens a picker or popup instead of the keyboard.
     */
    private EditText tplaa_edt_start_date, tplaa_edt_end_date, tplaa_edt_approval_type, tplaa_edt_person;
    private TextView tplaa_txt_no_data_found;
    private LinearLayout tplaa_ll_parent_rdb_grp;
    private RecyclerView rv_dr;
    private ProgressDialog progressDialog;
    private LinearLayout ll_btn_reports, tplaa_ll_rv;
    /**
     * arr_dre is the list the search filter reads, and arr_dre_backup is the same list reference
     * set in OnResponse. Both stay null until the first reply with data.
     */
    ArrayList<DeviationReportEntity> arr_dre_backup, arr_dre;
    ChipsAdapter chipsAdapter_user;

    /**
     * Read once from shared preferences in Init and sent with every report request; each is an
     * empty string if its key is absent.
     */
    private String UserId, CompanyId;

    String DATEPICKER_START_DATE = "DATEPICKER_START_DATE"
            , DATEPICKER_END_DATE = "DATEPICKER_END_DATE";
    /**
     * Tags the person popup so onPopUpListDoneClick can recognise its result.
     */
    String POPUP_PERSON = "POPUP_PERSON";
    /**
     * Sent as personid in the request; it stays empty until the popup result sets it.
     */
    String personid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deviation_report);
        setSupportActionBar((androidx.appcompat.widget.Toolbar) findViewById(R.id.toolbar));
        // Init must run first because GetDeviationReport reads UserId and CompanyId.
        Init();
        UIComponent();
    }

    private void Init() {
        SharedPrefManager objSP = new SharedPrefManager(currentActivity);
        UserId = objSP.GetSPDataString("SP_UserID", "");
        CompanyId = objSP.GetSPDataString("SP_CompanyID", "");
    }

    private void UIComponent() {
        tplaa_frame_filter_panel = findViewById(R.id.tplaa_frame_filter_panel);
        tplaa_frame_report = findViewById(R.id.tplaa_frame_report);
        tplaa_edt_start_date = findViewById(R.id.tplaa_edt_start_date);
        tplaa_edt_end_date = findViewById(R.id.tplaa_edt_end_date);
        tplaa_edt_approval_type = findViewById(R.id.tplaa_edt_approval_type);
        tplaa_txt_no_data_found = findViewById(R.id.tplaa_txt_no_data_found);
        ll_btn_reports = findViewById(R.id.tplaa_ll_btn_reports);
        tplaa_ll_rv = findViewById(R.id.tplaa_ll_rv);
        tplaa_ll_parent_rdb_grp = findViewById(R.id.tplaa_ll_parent_rdb_grp);
        tplaa_edt_person = findViewById(R.id.tplaa_edt_person);

        tplaa_ll_parent_rdb_grp.setVisibility(View.GONE);
        // Both date fields start at today's date, so a report run without touching a picker covers
        // that one day.
        tplaa_edt_start_date.setText(DateTimeUtils.GetTodaysDate(currentActivity));
        tplaa_edt_end_date.setText(DateTimeUtils.GetTodaysDate(currentActivity));
        // TYPE_NULL keeps the soft keyboard from opening, so the touch listener's picker is the
        // only way to change these values.
        tplaa_edt_start_date.setInputType(InputType.TYPE_NULL);
        tplaa_edt_end_date.setInputType(InputType.TYPE_NULL);
        tplaa_edt_person.setInputType(InputType.TYPE_NULL);
        // The filter panel shows first, and the report frame stays hidden until a valid request is
        // made.
        tplaa_frame_report.setVisibility(View.GONE);

        // All four controls share onTouch, which dispatches on the view id.
        tplaa_edt_person.setOnTouchListener(this);
        tplaa_edt_start_date.setOnTouchListener(this);
        tplaa_edt_end_date.setOnTouchListener(this);
        ll_btn_reports.setOnTouchListener(this);

        rv_dr = findViewById(R.id.rv_deviation_rpt);
        rv_dr.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(currentActivity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_dr.setLayoutManager(layoutManager);
        rv_dr.addItemDecoration(new DividerItemDecoration(this, 1, 0));
    }


    /**
     * Returns false if the start date comes after the end date in the stored date format
     * (dd-MM-yyyy by default), or if the visible person field is empty. A bad date order only
     * shows a toast and still lets the person check run. A missing person shows a dialog, focuses
     * the field and returns at once.
     */
    private Boolean Validate() {
        Boolean Flag = true;
        if (DateTimeUtils.IsDateBeforeAfter(tplaa_edt_start_date.getText().toString(), tplaa_edt_end_date.getText().toString(), new SharedPrefManager(currentActivity).GetSPDataString("SP_DATE_FORMAT", "dd-MM-yyyy")).equalsIgnoreCase("After")) {
            CustomToast.makeText(currentActivity, "End Date Should Be Greater Than Start Date.", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
            Flag = false;
        }

        // A person is required only while its field is visible.
        if (tplaa_edt_person.getVisibility() == View.VISIBLE) {

            if (tplaa_edt_person.getText().toString() == "" || tplaa_edt_person.length() == 0) {
                Smart.ShowErrorMessageBox(currentActivity, "Alert", "Please Select Person.");
                tplaa_edt_person.requestFocus();
                return false;
            }
        }
        return Flag;
    }

    /**
     * Builds a JSON object from the five strings with Gson, where serializeNulls writes null
     * values as JSON null. It then shows a spinner that cannot be cancelled and passes the body to
     * WebService.FetchData. The dates must already be in the API format, and the spinner is
     * dismissed later in OnResponse.
     */
    private void GetDeviationReport(String personid, String fromdate, String todate) {

        GsonBuilder builder = new GsonBuilder().serializeNulls();
        builder.setPrettyPrinting();
        final Gson gson = builder.create();

        // These key spellings, including the mixed case of CompanyId and userid, are what the
        // request body carries.
        Map<String, String> jsonParams = new HashMap<String, String>();
        jsonParams.put("fromdate", fromdate);
        jsonParams.put("todate", todate);
        jsonParams.put("CompanyId", CompanyId);
        jsonParams.put("userid", UserId);
        jsonParams.put("personid", personid);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, gson.toJson(jsonParams));
        try {
            // Each call creates a new dialog and stores it in the field, so OnResponse dismisses
            // the one from the latest request.
            progressDialog = new ProgressDialog(currentActivity);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Fetching Data...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            // GET_DEVIATION_REPORT_URL_CODE tags this request, and OnResponse handles only replies carrying that code.
            WebService.FetchData(currentActivity, WebAPIConstants.MAIN_URL + "GetDeviationReport", body, WebURLCode.GET_DEVIATION_REPORT_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void OnResponse(String WebServiceCode, String Status, final String result) {

        if (WebServiceCode == WebURLCode.GET_DEVIATION_REPORT_URL_CODE) {
            if (Status == "Success") {
                try {

                    if (result.length() > 0) {

                        // The reply must be an object with a string member under
                        // Constants.DEVIATION_DATA. A missing key throws JSONException, which the
                        // catch below handles by only dismissing the spinner.
                        final JSONObject jsonObjRoot = new JSONObject(result);
                        final String data_vp = jsonObjRoot.getString(Constants.DEVIATION_DATA);

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // A null or empty data string shows No Data Found and leaves the
                                // current adapter in place.
                                if (!Smart.isStringNullOrEmpty(data_vp)) {
                                    // data_vp holds a JSON array as text, which Smart's shared
                                    // Gson parses into entities.
                                    DeviationReportEntity[] objDeviationReportEntity = Smart.GetGSON().fromJson(data_vp, DeviationReportEntity[].class);
                                    arr_dre = new ArrayList<DeviationReportEntity>(Arrays.asList(objDeviationReportEntity));
                                    // Both fields point at one list. Filtering never changes it
                                    // and only builds new lists from it.
                                    arr_dre_backup = arr_dre;
                                    // An empty range's list takes the place of the previous one.
                                    DeviationReportAdapter deviationReportAdapter = new DeviationReportAdapter(currentActivity, arr_dre);
                                    rv_dr.setAdapter(deviationReportAdapter);
                                    if (arr_dre.size() > 0) {
                                        progressDialog.dismiss();
                                    } else {
                                        progressDialog.dismiss();
                                        CustomToast.makeText(currentActivity, "No Data Found.", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                    }
                                } else {
                                    progressDialog.dismiss();
                                    CustomToast.makeText(currentActivity, "No Data Found.", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                }
                            }
                        });
                    }
                } catch (Exception ex) {
                    // A parse failure dismisses the spinner without showing any toast.
                    ex.printStackTrace();
                    progressDialog.dismiss();
                }
            } else {
                progressDialog.dismiss();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CustomToast.makeText(currentActivity, result, Toast.LENGTH_LONG, CustomToast.ERROR).show();
                    }
                });
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_call_count_report, menu);

        // The search item is forced visible, and its SearchView sends each text change to
        // onQueryTextChange.
        MenuItem cal_menu = menu.findItem(R.id.menu_search);
        cal_menu.setVisible(true);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(cal_menu);
        searchView.setOnQueryTextListener(this);
        return true;

    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        LogUtils.printVerbose("QueryTextSubmit", s);
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Nothing to filter before a report has been loaded
        if (arr_dre == null) {
            return true;
        }
        newText = newText.toLowerCase();
        String order_data;
        ArrayList<DeviationReportEntity> filteredList = new ArrayList<>();
        for (int i = 0; i < arr_dre.size(); i++) {
            order_data = arr_dre.get(i).VisitObjective.toLowerCase();
            String order_data1 = arr_dre.get(i).AreaName.toLowerCase();
            String order_data2 = arr_dre.get(i).CityName.toLowerCase();
            String order_data3 = arr_dre.get(i).StateName.toLowerCase();
            String order_data4 = arr_dre.get(i).PlaceName.toLowerCase();
            String order_data5 = arr_dre.get(i).VisitTypeObjectiveName.toLowerCase();
            if (order_data.contains(newText) || order_data1.contains(newText) || order_data2.contains(newText) || order_data3.contains(newText) || order_data4.contains(newText) || order_data5.contains(newText)) {
                filteredList.add(arr_dre.get(i));
            }
        }
        // After the filtered adapter is set, arr_dre is reset to the full loaded list. The next
        // keystroke therefore filters all rows again, and deleting characters widens the result.
        arr_dre = filteredList;
        DeviationReportAdapter objCallCountReportAdapter = new DeviationReportAdapter(currentActivity, filteredList);
        rv_dr.setAdapter(objCallCountReportAdapter);
        objCallCountReportAdapter.notifyDataSetChanged();
        arr_dre = arr_dre_backup;

        return true;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_calendar) {

            if (tplaa_frame_filter_panel.getVisibility() == View.GONE) {
                tplaa_frame_filter_panel.setVisibility(View.VISIBLE);
                tplaa_frame_report.setVisibility(View.GONE);
            } else {
                tplaa_frame_filter_panel.setVisibility(View.GONE);
                tplaa_frame_report.setVisibility(View.VISIBLE);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // ViewPump wraps the base context so its interceptors apply to views inflated in this
        // activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_UP) {

            switch (v.getId()) {

                case R.id.tplaa_edt_start_date: {
                    WelralorDatePickerDialog objPicker = new WelralorDatePickerDialog();
                    // The picker opens at the date currently in the field, and setDateControlView
                    // ties it to the field it edits.
                    objPicker.setSelectedDate(DateTimeUtils.ConvertStringtoDate(currentActivity, tplaa_edt_start_date.getText().toString()));
                    objPicker.setMinDate(false);
                    objPicker.PickerDialog(currentActivity, getSupportFragmentManager());
                    objPicker.setDateControlView(tplaa_edt_start_date);
                    break;
                }
                case R.id.tplaa_edt_end_date: {
                    WelralorDatePickerDialog objPicker = new WelralorDatePickerDialog();
                    objPicker.setSelectedDate(DateTimeUtils.ConvertStringtoDate(currentActivity, tplaa_edt_end_date.getText().toString()));
                    objPicker.setMinDate(false);
                    objPicker.PickerDialog(currentActivity, getSupportFragmentManager());
                    objPicker.setDateControlView(tplaa_edt_end_date);
                    break;
                }
                case R.id.tplaa_edt_person: {

                    // Loads the local persons except the 'Select' row and turns each into an
                    // unselected popup entry built from Name and PersonID.
                    ArrayList<TabPersonDetailMaster> listObj = Smart.Select("PersonName <> 'Select'", TabPersonDetailMaster.class);
                    ArrayList<PopUpKeyValue> list = new ArrayList<>();
                    for (int i = 0; i < listObj.size(); i++) {
                        list.add(new PopUpKeyValue(listObj.get(i).Name, listObj.get(i).PersonID, false));
                    }

                    PopUpListWithSearch popupListObj = PopUpListWithSearch.newInstance(list, "");
                    popupListObj.setCancelable(!false);
                    // The choice comes back through onPopUpListDoneClick with POPUP_PERSON as its
                    // tag.
                    popupListObj.show(getFragmentManager(), POPUP_PERSON);
                    break;
                }
                case R.id.tplaa_ll_btn_reports: {

                    // On a valid form the report panel replaces the filters and the keyboard is
                    // hidden before the request goes out. On an invalid form the panels stay as
                    // they are and Validate's message remains on screen.
                    if (Validate()) {
                        tplaa_frame_filter_panel.setVisibility(View.GONE);
                        tplaa_frame_report.setVisibility(View.VISIBLE);
                        final InputMethodManager imm = (InputMethodManager) currentActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(ll_btn_reports.getWindowToken(), 0);

                        // The fields show the stored date format, but the request takes yyyy-MM-dd.
                        GetDeviationReport(personid, DateTimeUtils.ConvertDateForAPIRequest(currentActivity, tplaa_edt_start_date.getText().toString()), DateTimeUtils.ConvertDateForAPIRequest(currentActivity, tplaa_edt_end_date.getText().toString()));
                    }
                    break;
                }
            }
        }

        return true;
    }

    @Override
    public void onPopUpListDoneClick(String id, String humanName, String tag) {
        // Only results tagged POPUP_PERSON are handled, and other tags are ignored.
        if (tag.equalsIgnoreCase(POPUP_PERSON)) {
            tplaa_edt_person.setText(id);
            personid = humanName;
            LogUtils.printVerbose("Person", id + " == " + personid);

        }
    }

    @Override
    public void onBackPressed() {

        if (tplaa_frame_report.getVisibility() == View.VISIBLE) {
            tplaa_frame_report.setVisibility(View.GONE);
            tplaa_frame_filter_panel.setVisibility(View.VISIBLE);
        } else
            super.onBackPressed();
    }
}
