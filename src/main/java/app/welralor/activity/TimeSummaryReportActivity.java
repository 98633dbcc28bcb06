/*
 * Builds a time summary report screen: the user picks a person from a local table and a date
 * range, and the report button posts these with the stored user id to the TimeSummary web
 * endpoint. The reply comes back through OnResponse, which parses an array of entries, groups them
 * by TaskDate in order of first appearance, and shows them in a sectioned list with one header per
 * date. The filter panel and the report frame are switched so that only one shows at a time, by
 * the report button, the toolbar calendar action and the back key. UserId from InitData, personid
 * from the popup callback and the progress dialog are the state shared between these steps.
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
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.DateTimeControls.WelralorDatePickerDialog;
import app.welralor.PopUp.PopUpKeyValue;
import app.welralor.PopUp.PopUpListWithSearch;
import app.welralor.R;
import app.welralor.adapter.SectionedRecyclerViewAdapter;
import app.welralor.adapter.TimeSummaryReportAdapter;
import app.melvavan.effezzientordermodulelibrary.common.DividerItemDecoration;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.welralor.controls.chipsedittext.ChipsAdapter;
import app.welralor.databasemanager.TabPersonDetailMaster;
import app.welralor.entities.TimeSummaryReportEntity;
import app.welralor.interfaces.Constants;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import okhttp3.RequestBody;

import org.json.JSONObject;

public class TimeSummaryReportActivity extends AppCompatActivity implements
        View.OnTouchListener, WebService.WSResponse, PopUpListWithSearch.PopUpListDialogClickListener {
    private EditText tplaa_edt_start_date, tplaa_edt_end_date;
    /**
     * Holds this activity for calls that need a Context or Activity, including inside the
     * anonymous Runnables below.
     */
    private Activity CurrentActivity = this;
    String DATEPICKER_START_DATE = "DATEPICKER_START_DATE";
    String DATEPICKER_END_DATE = "DATEPICKER_END_DATE";
    private LinearLayout ll_btn_reports, tplaa_ll_rv, tplaa_ll_approval_type;
    private TextView tplaa_txt_no_data_found, tsr_txt_no_data_found;
    private RadioButton tplaa_rdb_tour_plan, tplaa_rdb_travel_expense, tplaa_rdb_distributor;
    private FrameLayout tplaa_frame_filter_panel, tplaa_frame_report;
    private EditText tplaa_edt_approval_type, tplaa_edt_person;
    /**
     * Used both as the fragment tag when the person popup is shown and as the DIALOG_ID that
     * onPopUpListDoneClick checks, so the two must stay the same string.
     */
    String POPUP_PERSON = "POPUP_PERSON";
    private RecyclerView rv;
    private TimeSummaryReportAdapter timeSummaryReportAdapter;
    ChipsAdapter chipsAdapter_user;
    private ProgressDialog progressDialog;
    /**
     * Read once in InitData and sent as the UserId field of every report request.
     */
    private String UserId;

    /**
     * Starts empty and is set only by the person popup callback; GetData sends whatever it holds
     * when the report button passes validation.
     */
    String personid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_summary_report);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // InitData runs before the views are set up, so UserId is loaded before any touch can
        // trigger a request.
        InitData();
        UIComponent();
    }

    private void InitData() {
        SharedPrefManager sharedPrefManager = new SharedPrefManager(CurrentActivity);
        UserId = sharedPrefManager.GetSPDataString("SP_UserID", "");
    }

    public void UIComponent() {

        tplaa_frame_filter_panel = findViewById(R.id.tplaa_frame_filter_panel);
        tplaa_frame_report = findViewById(R.id.tplaa_frame_report);
        tplaa_edt_start_date = findViewById(R.id.tplaa_edt_start_date);
        tplaa_edt_end_date = findViewById(R.id.tplaa_edt_end_date);
        tplaa_txt_no_data_found = findViewById(R.id.tplaa_txt_no_data_found);

        ll_btn_reports = findViewById(R.id.tplaa_ll_btn_reports);
        tplaa_ll_rv = findViewById(R.id.tplaa_ll_rv);
        tplaa_ll_approval_type = findViewById(R.id.tplaa_ll_parent_rdb_grp);
        tplaa_edt_person = findViewById(R.id.tplaa_edt_person);

        // TYPE_NULL stops the soft keyboard from opening, so a tap on this field only reaches
        // onTouch and opens the person popup.
        tplaa_edt_person.setInputType(InputType.TYPE_NULL);
        tplaa_edt_person.setOnTouchListener(this);


        Calendar calendar = Calendar.getInstance();
        // Passes day 1 with the current month and year, so the default range runs from the start
        // of this month to today.
        tplaa_edt_start_date.setText(DateTimeUtils.DisplayDateFormat(CurrentActivity, 1, calendar.get(Calendar.MONTH), calendar.get(Calendar.YEAR)));
        tplaa_edt_end_date.setText(DateTimeUtils.GetTodaysDate(CurrentActivity));

        tplaa_edt_start_date.setInputType(InputType.TYPE_NULL);
        tplaa_edt_end_date.setInputType(InputType.TYPE_NULL);
        // The report frame starts hidden, so the filter panel is what the user sees first.
        tplaa_frame_report.setVisibility(View.GONE);
        tplaa_edt_start_date.setOnTouchListener(this);
        tplaa_edt_end_date.setOnTouchListener(this);
        // The report button uses the same touch listener as the fields, so its action is in
        // onTouch and not in a click handler.
        ll_btn_reports.setOnTouchListener(this);

        rv = (RecyclerView) findViewById(R.id.tsr_rv);
        tsr_txt_no_data_found = findViewById(R.id.tsr_txt_no_data_found);
        // setHasFixedSize only tells the RecyclerView that adapter changes do not alter its own
        // size.
        rv.setHasFixedSize(true);
        LinearLayoutManager lm = new LinearLayoutManager(this);
        rv.setLayoutManager(lm);
        rv.addItemDecoration(new DividerItemDecoration(this, 1, 0));
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets views inflated by this activity pass through ViewPump's
        // interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Acting only on ACTION_UP means one tap opens one popup or picker, not one per down or
        // move event.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            WelralorDatePickerDialog mDatePicker;

            switch (v.getId()) {
                case R.id.tplaa_edt_person:

                    // Loads every person row except the placeholder whose name is 'Select' from
                    // the local database.
                    ArrayList<TabPersonDetailMaster> tabPersonDetailMasters = Smart.Select("PersonName <> 'Select'", TabPersonDetailMaster.class);
                    ArrayList<PopUpKeyValue> PersonWithCompanyList = new ArrayList<>();

                    for (int i = 0; i < tabPersonDetailMasters.size(); i++) {

                        // Each entry shows the person's Name and carries the PersonID, which comes
                        // back as personid in onPopUpListDoneClick.
                        PersonWithCompanyList.add(new PopUpKeyValue(
                                tabPersonDetailMasters.get(i).Name,
                                tabPersonDetailMasters.get(i).PersonID, false));

                    }
                    PopUpListWithSearch personPopUp = PopUpListWithSearch.newInstance(PersonWithCompanyList, "");

                    personPopUp.setCancelable(true);
                    // The chosen person is delivered later through onPopUpListDoneClick, matched
                    // by the POPUP_PERSON tag.
                    personPopUp.show(getFragmentManager(), POPUP_PERSON);
                    break;

                case R.id.tplaa_edt_start_date:
                    mDatePicker = new WelralorDatePickerDialog();
                    mDatePicker.setMinDate(false);
                    mDatePicker.PickerDialog(CurrentActivity, getSupportFragmentManager());
                    // Seeds the picker with the date already in the field, so it opens on the
                    // current start date.
                    mDatePicker.setSelectedDate(DateTimeUtils.ConvertStringtoDate(CurrentActivity, tplaa_edt_start_date.getText().toString()));
                    mDatePicker.setDateControlView(tplaa_edt_start_date);
                    break;

                case R.id.tplaa_edt_end_date:
                    mDatePicker = new WelralorDatePickerDialog();
                    mDatePicker.setMinDate(false);
                    mDatePicker.PickerDialog(CurrentActivity, getSupportFragmentManager());
                    // Same as the start date case, but seeded from and bound to the end date
                    // field.
                    mDatePicker.setSelectedDate(DateTimeUtils.ConvertStringtoDate(CurrentActivity, tplaa_edt_end_date.getText().toString()));
                    mDatePicker.setDateControlView(tplaa_edt_end_date);
                    break;

                case R.id.tplaa_ll_btn_reports:

                    // Only valid input swaps the filter panel for the report frame, hides the
                    // keyboard and sends the request with both dates converted to the API format.
                    if (Validate()) {
                        tplaa_frame_filter_panel.setVisibility(View.GONE);
                        tplaa_frame_report.setVisibility(View.VISIBLE);

                        InputMethodManager imm = (InputMethodManager) CurrentActivity.getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(ll_btn_reports.getWindowToken(), 0);

                        GetData(personid,
                                DateTimeUtils.ConvertDateForAPIRequest(CurrentActivity, tplaa_edt_start_date.getText().toString()),
                                DateTimeUtils.ConvertDateForAPIRequest(CurrentActivity, tplaa_edt_end_date.getText().toString()));
                    }
                    break;
            }
        }
        // Returning true for every event consumes it, so the fields never get normal touch
        // handling such as focus or a cursor.
        return true;
    }

    private Boolean Validate() {
        SharedPrefManager sharedPrefManager = new SharedPrefManager(CurrentActivity);
        // The format falls back to "dd-MM-yyyy" when none is stored and must match the text in the
        // date fields for the comparison to parse them.
        String DateFormat = sharedPrefManager.GetSPDataString("SP_DATE_FORMAT", "dd-MM-yyyy");

        String startDate = tplaa_edt_start_date.getText().toString();
        String endDate = tplaa_edt_end_date.getText().toString();

        String checkBetweenDates = DateTimeUtils.IsDateBeforeAfter(startDate, endDate, DateFormat);

        // Only the result "After", meaning the start date is after the end date, is rejected; any
        // other result, including the one for equal dates, passes.
        if (checkBetweenDates.equalsIgnoreCase("After")) {
            CustomToast.makeText(CurrentActivity, "End Date Should Be Greater Than Start Date.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            return false;
        } else if (tplaa_edt_person.getVisibility() == View.VISIBLE && Smart.isStringNullOrEmpty(tplaa_edt_person.getText().toString())) {

            // The person check applies only while the person field is visible; an empty name
            // blocks the request and focuses the field.
            Smart.ShowErrorMessageBox(CurrentActivity, "Alert", "Please Select Person.");
            tplaa_edt_person.requestFocus();
            return false;
        }
        return true;
    }

    private void GetData(String PersonId, String StartDate, String EndDate) {
        GsonBuilder builder = new GsonBuilder();
        // serializeNulls keeps every key in the JSON even when its value is null, and pretty
        // printing only changes the layout of the text.
        builder.serializeNulls();
        builder.setPrettyPrinting();
        Gson gson = builder.create();

        // The request body is a flat JSON object with exactly these four string fields.
        HashMap<String, String> params = new HashMap<>();
        params.put("UserId", UserId);
        params.put("PersonId", PersonId);
        params.put("StartDate", StartDate);
        params.put("EndDate", EndDate);


        // The JSON media type from WebAPIConstants marks the body as JSON for the request.
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, gson.toJson(params));
        try {
            // The dialog cannot be cancelled, so every TIME_SUMMARY_URL_CODE branch in OnResponse must dismiss it
            // or the screen stays blocked.
            progressDialog = new ProgressDialog(CurrentActivity);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Fetching Data...");
            progressDialog.setCancelable(false);
            progressDialog.show();

            // The tag TIME_SUMMARY_URL_CODE is what OnResponse matches to route this reply.
            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + "TimeSummary", body, WebURLCode.TIME_SUMMARY_URL_CODE);
        } catch (Exception e) {
            // Errors while showing the dialog or starting the request are only printed, with no
            // message to the user.
            e.printStackTrace();
        }
    }

    @Override
    public void OnResponse(String WhichCall, String CallBackMessage, String Response) {

        // Replies with any other call code are ignored by this screen.
        if (WhichCall == WebURLCode.TIME_SUMMARY_URL_CODE) {
            if (CallBackMessage == "Success") {

                try {

                    // A malformed reply throws here, before any adapter work, and lands in the
                    // catch block, which dismisses the dialog and shows the no data text and an
                    // error toast.
                    JSONObject jsonObject = new JSONObject(Response);

                    if (Response.length() > 0) {

                        // The entries are read as a JSON array stored under the
                        // Constants.TIME_SUMMARY key of the reply object.
                        TimeSummaryReportEntity[] des = Smart.GetGSON()
                                .fromJson(jsonObject.getString(Constants.TIME_SUMMARY), TimeSummaryReportEntity[].class);

                        final ArrayList<TimeSummaryReportEntity> arr_tsr = new ArrayList<>(Arrays.asList(des));

                        // All view work is posted with runOnUiThread, so it runs on the main
                        // thread whatever thread delivers this callback.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //Processing on UI
                                progressDialog.dismiss();

                                // An empty array hides the list and shows the no data text
                                // instead.
                                if (arr_tsr.size() > 0) {
                                    List<String> dates = new ArrayList<String>();
                                    List<Integer> folq = new ArrayList<Integer>();

                                    for (int i = 0; i < arr_tsr.size(); i++) {
                                        dates.add(arr_tsr.get(i).TaskDate);
                                    }

                                    // Find Group Count

                                    Set<String> x = new LinkedHashSet(dates);
                                    for (String y : x) {
                                        // For TaskDates A, A, B, C, C, C this gives distinct dates
                                        // A, B, C with counts 2, 1, 3.
                                        folq.add(Collections.frequency(dates, y));
                                    }

                                    // Remove duplicates in a list
                                    Set<String> set = new LinkedHashSet<String>(dates);
                                    set.addAll(dates);
                                    dates.clear();
                                    // After this, dates holds each TaskDate once in first seen
                                    // order, matching the order of the counts in folq.
                                    dates.addAll(set);

                                    // The base adapter gets arr_tsr in the order the server sent
                                    // it, so the section positions below index straight into that
                                    // order.
                                    timeSummaryReportAdapter = new TimeSummaryReportAdapter(CurrentActivity, arr_tsr);

                                    List<SectionedRecyclerViewAdapter.Section> sections =
                                            new ArrayList<SectionedRecyclerViewAdapter.Section>();
                                    int start = 0;
                                    // Both lists come from the same distinct dates, so their sizes
                                    // match and every date gets a section.
                                    if (dates.size() == folq.size()) {
                                        for (int i = 0; i < dates.size(); i++) {
                                            sections.add(new SectionedRecyclerViewAdapter.Section(start, dates.get(i)));
                                            // Each section starts where the previous group ends;
                                            // for counts 2, 1, 3 the headers sit at positions 0, 2
                                            // and 3, which line up with the rows only when entries
                                            // with the same date arrive next to each other.
                                            start = start + folq.get(i);
                                        }
                                    }

                                    //Add your adapter to the sectionAdapter
                                    SectionedRecyclerViewAdapter.Section[] dummy = new SectionedRecyclerViewAdapter.Section[sections.size()];
                                    SectionedRecyclerViewAdapter mSectionedAdapter = new
                                            SectionedRecyclerViewAdapter(CurrentActivity, R.layout.section, R.id.section_text, timeSummaryReportAdapter);
                                    mSectionedAdapter.setSections(sections.toArray(dummy));

                                    rv.setAdapter(mSectionedAdapter);

                                    tsr_txt_no_data_found.setVisibility(View.GONE);
                                    rv.setVisibility(View.VISIBLE);
                                } else {
                                    rv.setVisibility(View.GONE);
                                    tsr_txt_no_data_found.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                    } else {
                        // A non-empty reply string always takes the branch above, so this dismiss
                        // is only reached for an empty one.
                        progressDialog.dismiss();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    progressDialog.dismiss();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            rv.setVisibility(View.GONE);
                            tsr_txt_no_data_found.setVisibility(View.VISIBLE);
                            CustomToast.makeText(CurrentActivity, "Unable to read report data.", Toast.LENGTH_LONG, CustomToast.ERROR).show();
                        }
                    });
                }
            } else {
                // For any result other than "Success", the Response text itself is shown to the
                // user as the error message.
                progressDialog.dismiss();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //Processing on UI
                        CustomToast.makeText(CurrentActivity, Response, Toast.LENGTH_LONG, CustomToast.ERROR).show();
                    }
                });
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_call_count_report, menu);
        // Returning true makes the inflated menu, including the calendar action, appear on the
        // toolbar.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_calendar) {
            // The calendar action toggles between the filter panel and the report frame without
            // sending a new request.
            if (tplaa_frame_filter_panel.getVisibility() == View.GONE) {
                tplaa_frame_filter_panel.setVisibility(View.VISIBLE);
                tplaa_frame_report.setVisibility(View.GONE);
            } else {
                tplaa_frame_filter_panel.setVisibility(View.GONE);
                tplaa_frame_report.setVisibility(View.VISIBLE);
            }
        }

        // The item is passed on to the superclass after the toggle as well.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPopUpListDoneClick(String personname, String personid, String DIALOG_ID) {
        // Results from any other popup id are ignored, so only the person popup can change the
        // selection.
        if (DIALOG_ID.equalsIgnoreCase(POPUP_PERSON)) {
            tplaa_edt_person.setText(personname);
            // Storing the id here is what GetData later sends as PersonId; the field itself only
            // shows the name.
            this.personid = personid;

            LogUtils.printVerbose("Person", personname + " == " + this.personid);
        }
    }

    @Override
    public void onBackPressed() {
        // Back from the report returns to the filter panel, and only back from the filter panel
        // closes the activity.
        if (tplaa_frame_report.getVisibility() == View.VISIBLE) {
            tplaa_frame_report.setVisibility(View.GONE);
            tplaa_frame_filter_panel.setVisibility(View.VISIBLE);
        } else {
            super.onBackPressed();
        }
    }
}
