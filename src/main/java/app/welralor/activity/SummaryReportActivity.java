/*
 * Lets a user view one day's DAR summary per person and open one person's detail screen. Requests
 * are posted as JSON through WebService, and the replies are handled in OnResponse. onCreate reads
 * the stored user id, name and company id, sets today's date, builds the views and fetches the
 * summary at once with no person filter. The filter panel and the report area swap visibility. The
 * search menu item toggles them, cancel or any summary reply returns to the report, and back from
 * the report opens the filter. PersonId and the person cache arr_person are shared by the touch
 * handler, the popup callback and the summary request.
 */
package app.welralor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.DateTimeControls.WelralorDatePickerDialog;
import app.welralor.PopUp.PopUpKeyValue;
import app.welralor.PopUp.PopUpListWithSearch;
import app.welralor.R;
import app.welralor.adapter.DARSummaryReportAdapter;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.welralor.entities.CustomerListForApproval;
import app.welralor.entities.DARSummaryReportEntity;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Shows a one-day DAR summary per person in a two-column grid. The filter panel picks the person
 * and the date, and responses are routed by request code: DAR_SUMMARY_URL_CODE for the summary and GET_PERSON_LIST_WITH_STATE_CITY_URL_CODE for the
 * person list.
 */
public class SummaryReportActivity extends AppCompatActivity implements WebService.WSResponse, DARSummaryReportAdapter.OnPersonClickListner, View.OnTouchListener, PopUpListWithSearch.PopUpListDialogClickListener {

    /**
     * Holds this activity as the Context for preferences, toasts, dialogs, requests and intents.
     */
    private Activity CurrentActivity = SummaryReportActivity.this;

    private RecyclerView rv_summary_report;
    private TextView rv_summary_report_date;

    private LinearLayout dar_ll_report, dar_ll_filter_panel;
    private CardView dar_cv_filter_panel;
    private TextInputLayout dar_wrapper_order_taken_by, dar_wrapper_duration;
    private EditText dar_edt_person, dar_edt_duration;
    private ImageView dar_btn_report, dar_btn_cancel;

    /**
     * UserId, UserName and CompanyId are set once in init. PersonId stays null until a person is
     * picked in the popup. FromDate is re-read from the date field before each use.
     */
    private String UserId, UserName, PersonId, CompanyId, FromDate, ToDate;

    /**
     * Joint Visit
     **/
    private ArrayList<PopUpKeyValue> arr_person;
    /**
     * Tag passed when the popup is shown; onPopUpListDoneClick compares it to decide whether a
     * selection applies here.
     */
    private static final String POPUP_JOINT_VISIT = "jointy_visit";

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_summary_report);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Order matters: init must run before UIComponent, which writes UserName into the person
        // field. UIComponent must run before GetDARSummary, which reads the date from
        // dar_edt_duration.
        init();
        UIComponent();
        GetDARSummary();
    }

    private void init() {
        SharedPrefManager sharedPrefManager = new SharedPrefManager(CurrentActivity);
        UserId = sharedPrefManager.GetSPDataString("SP_UserID", "");
        UserName = sharedPrefManager.GetSPDataString("SP_Name", "");
        CompanyId = sharedPrefManager.GetSPDataString("SP_CompanyID", "");
        FromDate = DateTimeUtils.GetTodaysDate(CurrentActivity);
        ToDate = DateTimeUtils.GetTodaysDate(CurrentActivity);
        arr_person = new ArrayList<>();
    }

    private void UIComponent() {

        rv_summary_report_date = findViewById(R.id.rv_summary_report_date);
        rv_summary_report = findViewById(R.id.rv_summary_report);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(CurrentActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_summary_report.setLayoutManager(linearLayoutManager);
        // The two-column grid replaces the linear manager set just above, so summary cards lay out
        // two per row.
        rv_summary_report.setLayoutManager(new GridLayoutManager(rv_summary_report.getContext(), 2));

        dar_cv_filter_panel = findViewById(R.id.dar_cv_filter_panel);
        dar_ll_report = findViewById(R.id.dar_ll_report);
        dar_ll_filter_panel = findViewById(R.id.dar_ll_filter_panel);

        dar_wrapper_order_taken_by = findViewById(R.id.dar_wrapper_order_taken_by);
        dar_wrapper_duration = findViewById(R.id.dar_wrapper_duration);

        dar_edt_person = findViewById(R.id.dar_edt_person);
        dar_edt_duration = findViewById(R.id.dar_edt_duration);

        dar_btn_report = findViewById(R.id.dar_btn_report);
        dar_btn_cancel = findViewById(R.id.dar_btn_cancel);

        // Defaults match the initial request: the person field shows the user's own name while
        // PersonId is unset, and both the date field and the heading show today.
        dar_edt_person.setText(UserName);
        dar_edt_duration.setText(DateTimeUtils.GetTodaysDate(CurrentActivity));
        rv_summary_report_date.setText(DateTimeUtils.GetTodaysDate(CurrentActivity));

        // With no input type the soft keyboard does not open, so the field works only as a tap
        // target for the person popup.
        dar_edt_person.setInputType(InputType.TYPE_NULL);
        dar_edt_person.setOnTouchListener(this);
        dar_edt_duration.setOnTouchListener(this);
        dar_btn_report.setOnTouchListener(this);
        dar_btn_cancel.setOnTouchListener(this);

        // The screen starts on the report, with the filter panel hidden.
        dar_cv_filter_panel.setVisibility(View.GONE);
        dar_ll_report.setVisibility(View.VISIBLE);
    }


    private void GetDARSummary() {
        // Reading the field here picks up any date chosen in the picker. The displayed text is
        // converted to the request format just below.
        FromDate = dar_edt_duration.getText().toString();
        Map<String, String> StringParam = new HashMap<>();
        StringParam.put("companyid", CompanyId);
        StringParam.put("userid", UserId);
        StringParam.put("fromdate", DateTimeUtils.ConvertDateForAPIRequest(CurrentActivity, FromDate));
        // A null or empty PersonId sends an empty userlist, which is the state before any person
        // is picked or after the popup returns id "0".
        StringParam.put("userlist", Smart.isStringNullOrEmpty(PersonId) ? "" : PersonId);

        JSONObject jsonObj = new JSONObject(StringParam);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObj.toString());

        try {
            // DAR_SUMMARY_URL_CODE is the request code that OnResponse switches on. UI changes made in the
            // response handler go through runOnUiThread.
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "Summary/DARSummaryList/DeviceType=Android", body, WebURLCode.DAR_SUMMARY_URL_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void OnResponse(final String RequestCode, final String isSuccess, final String msgOfResponse) {
        switch (RequestCode) {

            case WebURLCode.GET_PERSON_LIST_WITH_STATE_CITY_URL_CODE:
                try {
                    // An empty reply is ignored silently: no popup and no toast.
                    if (msgOfResponse.length() > 0) {
                        CustomerListForApproval customerListForApproval = Smart.GetGSON().fromJson(msgOfResponse, CustomerListForApproval.class);
                        // The single parsed object is wrapped in a one-element list, and only
                        // index 0 is read below.
                        ArrayList<CustomerListForApproval> arr_cust = new ArrayList<CustomerListForApproval>(Arrays.asList(customerListForApproval));
                        // Here the status code is a string compared to "1" ignoring case. Any
                        // other value shows the no-person toast instead of the popup.
                        if (arr_cust.get(0).getStatuscode().equalsIgnoreCase("1")) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Each returned person becomes an unselected entry with its
                                    // name as the label and personid as the id. If the reply holds
                                    // no persons, arr_person stays empty, so the next tap fetches
                                    // again.
                                    for (int i = 0; i < arr_cust.get(0).arrayList.size(); i++) {
                                        arr_person.add(new PopUpKeyValue(arr_cust.get(0).arrayList.get(i).name, arr_cust.get(0).arrayList.get(i).personid, false));
                                    }
                                    PopUpListWithSearch popUpListWithSearch = PopUpListWithSearch.newInstance(arr_person, "Select");
                                    popUpListWithSearch.setCancelable(true);
                                    popUpListWithSearch.show(getFragmentManager(), POPUP_JOINT_VISIT);
                                }
                            });
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    CustomToast.makeText(CurrentActivity, "You don't have any person to select.", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                }
                            });
                        }
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;

            case WebURLCode.DAR_SUMMARY_URL_CODE:
                try {
                    // Unlike the person list reply, this status code is read as a boolean.
                    final DARSummaryReportEntity darSummaryReportEntity = Smart.GetGSON().fromJson(msgOfResponse, DARSummaryReportEntity.class);
                    runOnUiThread(new Runnable() {
                        public void run() {

                            if (darSummaryReportEntity.statuscode) {
                                DARSummaryReportAdapter mAdapter = new DARSummaryReportAdapter(CurrentActivity, darSummaryReportEntity.getArr_data());
                                rv_summary_report.setAdapter(mAdapter);
                                rv_summary_report.setVisibility(View.VISIBLE);
                                dar_cv_filter_panel.setVisibility(View.GONE);
                                dar_ll_report.setVisibility(View.VISIBLE);
                                // The heading copies the date field as it is when the reply is
                                // handled.
                                rv_summary_report_date.setText(dar_edt_duration.getText().toString());
                            } else {
                                // The error message comes from errordata. The grid is hidden so
                                // cards from an earlier fetch are not shown under the error.
                                CustomToast.makeText(CurrentActivity, darSummaryReportEntity.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();

                                rv_summary_report.setVisibility(View.GONE);
                                dar_cv_filter_panel.setVisibility(View.GONE);
                                dar_ll_report.setVisibility(View.VISIBLE);
                            }

                        }
                    });

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
        }
    }


    @Override
    public void onClick(DARSummaryReportEntity.Data mData) {
        // A total count of zero means the person has no check-in for that day, so only a toast is
        // shown and no screen opens.
        if (mData.getTotalcount() > 0) {
            FromDate = dar_edt_duration.getText().toString();
            Intent mIntent = new Intent(CurrentActivity, DARActivity.class);
            // The start date is converted the same way as in the summary request, the end date is
            // sent empty, and the numeric person id is passed as a string.
            mIntent.putExtra("start_date", DateTimeUtils.ConvertDateForAPIRequest(CurrentActivity, FromDate));
            mIntent.putExtra("end_date", "");
            mIntent.putExtra("personid", String.valueOf(mData.getPersonid()));
            mIntent.putExtra("personname", mData.getPersonname());
            startActivity(mIntent);
        } else {
            CustomToast.makeText(CurrentActivity, mData.getPersonname() + " Has Not Mark Check In", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                // The up arrow goes through onBackPressed, so from the report it opens the filter
                // panel rather than closing the screen.
                onBackPressed();
                break;
            case R.id.action_search:
                // The search item toggles between the filter panel and the report; exactly one of
                // the two is visible after each tap.
                if (dar_cv_filter_panel.getVisibility() == View.GONE) {
                    dar_cv_filter_panel.setVisibility(View.VISIBLE);
                    dar_ll_report.setVisibility(View.GONE);
                } else {
                    dar_cv_filter_panel.setVisibility(View.GONE);
                    dar_ll_report.setVisibility(View.VISIBLE);
                }
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onTouch(View v, MotionEvent motionEvent) {

        // Only ACTION_DOWN triggers work. Returning true consumes every event, so these views do
        // not also run their default touch or click handling.
        switch (motionEvent.getAction()) {

            case MotionEvent.ACTION_DOWN:
                switch (v.getId()) {
                    case R.id.dar_btn_report:
                        // Sends a fresh request with the current date field and PersonId. The
                        // filter panel is hidden when the reply arrives, whether it succeeds or
                        // fails.
                        GetDARSummary();
                        break;
                    case R.id.dar_edt_duration:
                        // A new picker is built on each tap and given the duration field as its
                        // target view.
                        WelralorDatePickerDialog welralorDatePickerDialog = new WelralorDatePickerDialog();
                        welralorDatePickerDialog.setMinDate(false);
                        welralorDatePickerDialog.PickerDialog(CurrentActivity, getSupportFragmentManager());
                        welralorDatePickerDialog.setDateControlView(dar_edt_duration);
                        break;

                    case R.id.dar_btn_cancel:
                        dar_cv_filter_panel.setVisibility(View.GONE);
                        dar_ll_report.setVisibility(View.VISIBLE);
                        break;

                    case R.id.dar_edt_person:
                        // The cached list is reused if present. Otherwise it is fetched, and the
                        // popup opens from OnResponse case GET_PERSON_LIST_WITH_STATE_CITY_URL_CODE.
                        if (arr_person.size() > 0) {
                            PopUpListWithSearch popUpListWithSearch = PopUpListWithSearch.newInstance(arr_person, "Select");
                            popUpListWithSearch.setCancelable(true);
                            popUpListWithSearch.show(getFragmentManager(), POPUP_JOINT_VISIT);
                        } else {
                            GetListOfUser();
                        }
                        break;
                }

                break;
        }

        return true;
    }

    private void GetListOfUser() {
        // Gson is used only to serialize the parameter map into the request body.
        final GsonBuilder gsonBuilder = new GsonBuilder().serializeNulls();
        gsonBuilder.setPrettyPrinting();
        Gson gson = gsonBuilder.create();
        HashMap<String, String> stringStringHashMap = new HashMap<>();
        // The region, state and flag values are sent as fixed literal strings; only the user and
        // company ids vary.
        stringStringHashMap.put("regionid", "");
        stringStringHashMap.put("userid", UserId);
        stringStringHashMap.put("companyid", CompanyId);
        stringStringHashMap.put("stateid", "");
        stringStringHashMap.put("needall", "1");
        stringStringHashMap.put("excludeself", "0");
        stringStringHashMap.put("isactive", "2");
        RequestBody requestBody = RequestBody.create(WebAPIConstants.JSON, gson.toJson(stringStringHashMap));
        try {
            // The reply arrives in OnResponse under GET_PERSON_LIST_WITH_STATE_CITY_URL_CODE,
            // where the cache is filled and the popup opens.
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "GetPersonListWithStateCity", requestBody, WebURLCode.GET_PERSON_LIST_WITH_STATE_CITY_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onBackPressed() {
        // Back from the report shows the filter panel, and back from the filter panel leaves the
        // screen. This means two presses are needed to exit from the report.
        if (dar_ll_report.getVisibility() == View.VISIBLE) {
            dar_ll_report.setVisibility(View.GONE);
            dar_cv_filter_panel.setVisibility(View.VISIBLE);
        } else {
            super.onBackPressed();
        }
    }


    @Override
    public void onPopUpListDoneClick(String name, String s_ids, String popUp_tag) {
        // Only selections from the popup opened with this tag are applied here.
        if (popUp_tag.equalsIgnoreCase(POPUP_JOINT_VISIT)) {   //joint visit
            // Id "0" resets the filter to the user's own name and clears PersonId, so the next
            // request sends an empty userlist. Picking a person does not refetch by itself; the
            // report button does.
            if (!s_ids.equals("0")) {
                dar_edt_person.setText(name);
                PersonId = s_ids;
            } else {
                PersonId = "";
                dar_edt_person.setText(UserName);
            }
        }
    }
}
