/*
 * Lets the user pick a date, optionally one or more departments, and one or more persons, then
 * fetches and lists the attendance report. Department and person lists come from the server on
 * first use, are cached, and are offered in a searchable multi-select popup whose choices come
 * back through onDoneClick as comma-joined ids. Each network call reports back through OnResponse,
 * which tells the three requests apart by request code and posts its view changes with
 * runOnUiThread. A filter panel and a report panel share the screen: a successful report switches
 * to the report, and the search menu and back key switch between them.
 */
package app.welralor.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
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
import app.welralor.PopUp.PopUpCheckListWithSearch;
import app.welralor.PopUp.PopUpKeyValue;
import app.welralor.R;
import app.welralor.SalesDatabaseManager.TabDepartmentMaster;
import app.welralor.adapter.AttendanceReportAdapter;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.welralor.entities.AttendanceReportEntity;
import app.welralor.entities.CustomerListForApproval;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import okhttp3.RequestBody;

import org.json.JSONObject;

public class AttendanceReportActivity extends AppCompatActivity implements View.OnClickListener, WebService.WSResponse,
        PopUpCheckListWithSearch.DialogClickListener {
    /**
     * Used as the Context for preferences, toasts, date helpers and web service calls, so
     * responses are delivered to this activity's OnResponse.
     */
    private Activity CurrentActivity = this;
    private static final String TAG = AttendanceReportActivity.class.getSimpleName();

    private FrameLayout car_frame_filter_panel, car_frame_report;
    private LinearLayout car_ll_duration, car_ll_person, car_ll_btn_reports, car_ll_department;
    private RecyclerView car_rv;
    private TextView car_txt_duration, car_txt_person, car_txt_department, car_txt_no_data_found;
    /**
     * Comma-joined ids picked in the popups; an empty personid blocks the report in validate, and
     * an empty department_id sends an empty department filter.
     */
    private String personid = "", department_id = "";
    private String userid, companyid, designation, issuperuser, startdate;
    /**
     * Cached person list; null means it has not been fetched yet or a department change has
     * invalidated it.
     */
    private ArrayList<CustomerListForApproval.Data> arr_person;

    private static final String POPUP_PERSON = "popup_person";
    private static final String POPUP_DEPARTMENT = "popup_department";
    private static final String DATE_PICKER = "date_picker";
    /**
     * Cached department list, started empty in init; a non-empty list is reused without another
     * request.
     */
    private ArrayList<TabDepartmentMaster.DepartmentData> arr_department;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance_report);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        init();
        UIComponent();
    }

    private void init() {
        SharedPrefManager spm = new SharedPrefManager(CurrentActivity);
        userid = spm.GetSPDataString("SP_UserID", "");
        companyid = spm.GetSPDataString("SP_CompanyID", "");
        designation = spm.GetSPDataString("SP_Designation", "");
        // Defaults to "false", so an absent preference counts as not a super user when the
        // department filter's visibility is decided.
        issuperuser = spm.GetSPDataString("SP_IsSuperUser", "false");
        arr_department = new ArrayList<>();
    }

    private void UIComponent() {
        car_frame_filter_panel = (FrameLayout) findViewById(R.id.car_frame_filter_panel);
        car_frame_report = (FrameLayout) findViewById(R.id.car_frame_report);
        car_ll_duration = (LinearLayout) findViewById(R.id.car_ll_duration);
        car_ll_department = (LinearLayout) findViewById(R.id.car_ll_department);
        car_ll_person = (LinearLayout) findViewById(R.id.car_ll_person);
        car_ll_btn_reports = (LinearLayout) findViewById(R.id.car_ll_btn_reports);
        car_txt_duration = (TextView) findViewById(R.id.car_txt_duration);
        car_txt_person = (TextView) findViewById(R.id.car_txt_person);
        car_txt_department = (TextView) findViewById(R.id.car_txt_department);
        car_txt_no_data_found = (TextView) findViewById(R.id.car_txt_no_data_found);
        car_rv = (RecyclerView) findViewById(R.id.car_rv);

        car_txt_no_data_found.setVisibility(View.GONE);
        car_frame_filter_panel.setVisibility(View.VISIBLE);
        // The report panel appears only after a successful ATTENDANCE_LIST_URL_CODE response, or when the search menu
        // item toggles it.
        car_frame_report.setVisibility(View.GONE);

        car_rv.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(CurrentActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        car_rv.setLayoutManager(layoutManager);

        // The date starts as today, so the report always has a date and validate checks only the
        // person.
        car_txt_duration.setText(DateTimeUtils.GetTodaysDate(CurrentActivity));
        // No input type, so no keyboard opens; the date is changed only through the picker opened
        // by car_ll_duration.
        car_txt_duration.setInputType(InputType.TYPE_NULL);

        car_ll_duration.setOnClickListener(this);
        car_ll_department.setOnClickListener(this);
        car_ll_person.setOnClickListener(this);
        car_ll_btn_reports.setOnClickListener(this);

        // The department filter appears when the designation contains "superior" in any letter
        // case, or when the super user flag is "true" ignoring case.
        if (designation.toLowerCase().contains("superior") || issuperuser.equalsIgnoreCase("true")) {
            car_ll_department.setVisibility(View.VISIBLE);
        } else {
            car_ll_department.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.car_ll_duration:
                WelralorDatePickerDialog pickerDialog = new WelralorDatePickerDialog();
                // The picker opens on the date currently shown rather than on today.
                pickerDialog.setSelectedDate(DateTimeUtils.ConvertStringtoDate(CurrentActivity,
                        car_txt_duration.getText().toString()));
                pickerDialog.setMinDate(false);
                pickerDialog.setMaxDate(true);
                pickerDialog.PickerDialog(CurrentActivity, getSupportFragmentManager());
                pickerDialog.setDateControlView(car_txt_duration);
                break;
            case R.id.car_ll_department:
                // Departments are fetched once and cached. The DEPARTMENT_LIST_URL_CODE response fills the cache and
                // opens the popup.
                if (arr_department.size() > 0) {
                    LoadDepartment(arr_department);
                } else {
                    GetDepartmentList();
                }
                break;
            // A null or empty cached list starts a fetch, whose response opens the popup; an empty
            // list is therefore fetched again on each tap.
            case R.id.car_ll_person:
                if (arr_person != null) {
                    if (arr_person.size() > 0) {
                        LoadPerson(arr_person);
                    } else {
                        GetListOfUser();
                    }
                } else {
                    GetListOfUser();
                }
                break;
            case R.id.car_ll_btn_reports:
                if (validate()) {
                    GetReport();
                }
                break;

        }
    }

    private boolean validate() {
        if (TextUtils.isEmpty(personid)) {
            CustomToast.makeText(CurrentActivity, "Please Select Person.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            return false;
        }
        return true;
    }

    private void GetDepartmentList() {
        Map<String, String> postdata = new HashMap<>();
        // Type is sent empty; the only caller is the department click when the cache is empty.
        postdata.put("UserId", userid);
        postdata.put("CompanyId", companyid);
        postdata.put("Type", "");

        // The response comes back through OnResponse with request code DEPARTMENT_LIST_URL_CODE.
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, new JSONObject(postdata).toString());
        try {
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "DepartmentList", body, WebURLCode.DEPARTMENT_LIST_URL_CODE, "");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void GetListOfUser() {
        final GsonBuilder builder = new GsonBuilder();

        builder.serializeNulls();
        builder.setPrettyPrinting();
        final Gson gson = builder.create();

        HashMap<String, String> postdata = new HashMap<>();
        postdata.put("regionid", "");
        postdata.put("userid", userid);
        postdata.put("companyid", companyid);
        postdata.put("stateid", "");
        postdata.put("needall", "1");
        postdata.put("excludeself", "0");
        postdata.put("isactive", "1");
        // Sends an empty department id when none is chosen, and otherwise the comma-joined ids
        // from the department popup, so the person list follows the department filter.
        postdata.put("departmentid", Smart.isStringNullOrEmpty(department_id).booleanValue() ? "" : department_id);
        // Serialized with Gson, unlike the other two requests, which use JSONObject.
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, gson.toJson(postdata));
        try {
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "GetPersonListWithStateCity", body, WebURLCode.GET_PERSON_LIST_WITH_STATE_CITY_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void GetReport() {
        Map<String, String> postdata = new HashMap<>();
        // Both the logged-in user id and the comma-joined selected person ids are sent, with the
        // shown date converted to the API's date format.
        postdata.put("personid", userid);
        postdata.put("userid", personid);
        postdata.put("companyid", companyid);
        postdata.put("fromdate", DateTimeUtils.ConvertDateForAPIRequest(CurrentActivity,
                car_txt_duration.getText().toString()));

        RequestBody body = RequestBody.create(WebAPIConstants.JSON, new JSONObject(postdata).toString());
        try {
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "v1/AttendenceList/Attendence", body, WebURLCode.ATTENDANCE_LIST_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnResponse(String reqCode, String status, String response) {
        if (reqCode == WebURLCode.GET_PERSON_LIST_WITH_STATE_CITY_URL_CODE) {
            if (status == "Success") {
                try {
                    // A missing, empty or literal "null" body is ignored without any message.
                    if (response != null && !(response.equalsIgnoreCase("null")) && response.length() > 0) {
                        CustomerListForApproval model = Smart.GetGSON().fromJson(response, CustomerListForApproval.class);
                        ArrayList<CustomerListForApproval> arr_cust = new ArrayList<>(Arrays.asList(model));

                        // Only statuscode "1" caches the list and opens the person popup; other
                        // codes do nothing visible.
                        if (arr_cust.get(0).getStatuscode().equalsIgnoreCase("1")) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The list is stored on the UI thread before the popup is
                                    // built, so later taps reuse it without a new request.
                                    arr_person = arr_cust.get(0).arrayList;
                                    LoadPerson(arr_person);
                                }
                            });

                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CustomToast.makeText(CurrentActivity, response, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                    }
                });
            }
        }

        if (reqCode == WebURLCode.ATTENDANCE_LIST_URL_CODE) {
            if (status == "Success") {
                try {
                    if (response != null && !(response.equalsIgnoreCase("null")) && response.length() > 0) {
                        AttendanceReportEntity model = Smart.GetGSON().fromJson(response, AttendanceReportEntity.class);
                        ArrayList<AttendanceReportEntity> arr = new ArrayList<>(Arrays.asList(model));

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A true statuscode builds the adapter from the detail rows of the
                                // first data entry and swaps the filter panel for the report;
                                // false keeps the filter panel, shows the no data label and toasts
                                // the server's error message.
                                if (arr.get(0).statuscode) {
                                    AttendanceReportAdapter adp = new AttendanceReportAdapter(CurrentActivity,
                                            arr.get(0).arr_data.get(0).arr_detail);
                                    car_rv.setAdapter(adp);

                                    car_txt_no_data_found.setVisibility(View.GONE);
                                    car_rv.setVisibility(View.VISIBLE);
                                    car_frame_filter_panel.setVisibility(View.GONE);
                                    car_frame_report.setVisibility(View.VISIBLE);
                                } else {
                                    car_txt_no_data_found.setVisibility(View.VISIBLE);
                                    car_rv.setVisibility(View.GONE);
                                    CustomToast.makeText(CurrentActivity,
                                            arr.get(0).errordata.message,
                                            Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                }
                            }
                        });
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CustomToast.makeText(CurrentActivity, response, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                    }
                });
            }
        }

        // The department branch is wrapped in its own try, so a parse error here is printed and
        // nothing is shown.
        try {
            if (reqCode == WebURLCode.DEPARTMENT_LIST_URL_CODE) {
                if (!Smart.isStringNullOrEmpty(response)) {
                    final TabDepartmentMaster res = Smart.GetGSON().fromJson(response, TabDepartmentMaster.class);
                    final ArrayList<TabDepartmentMaster> arr = new ArrayList<>(Arrays.asList(res));

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (arr.get(0).getStatuscode().equals("1")) {
                                // A statuscode of "1" with an empty data list neither caches nor
                                // opens the popup, so the next tap requests again.
                                if (arr.get(0).getData().size() > 0) {
                                    arr_department = arr.get(0).getData();
                                    LoadDepartment(arr_department);
                                }
                            } else {
                                CustomToast.makeText(CurrentActivity, arr.get(0).getMessage(), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                            }
                        }
                    });
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    private void LoadDepartment(ArrayList<TabDepartmentMaster.DepartmentData> ar) {
        // An empty list gives a "No Department Found." toast instead of a popup.
        if (ar.size() > 0) {
            ArrayList<PopUpKeyValue> arr = new ArrayList<>();
            String[] arr_display_member = null;
            // Names already on screen are split on commas so the popup opens with them checked
            // again.
            if (car_txt_department.length() > 0) {
                arr_display_member = car_txt_department.getText().toString().split(",");
            }

            for (int i = 0; i < ar.size(); i++) {
                // Only departments whose isforlist is "1" are offered; if none qualify, the popup
                // opens with no entries.
                if (ar.get(i).getIsforlist().equals("1")) {
                    arr.add(new PopUpKeyValue(ar.get(i).getDepartmentname(), ar.get(i).getDepartmentid(), false));
                }
            }

            if (arr_display_member != null && arr_display_member.length > 0) {
                // Marks entries whose name matches a displayed name, ignoring case; for example
                // "Sales,HR" checks the Sales and HR entries and leaves the rest unchecked.
                for (int x = 0; x < arr_display_member.length; x++) {
                    for (int j = 0; j < arr.size(); j++) {
                        if (arr_display_member[x].equalsIgnoreCase(arr.get(j).getDisplayMember())) {
                            arr.get(j).setChecked(true);
                        }
                    }
                }
            }

            PopUpCheckListWithSearch newFragment = PopUpCheckListWithSearch.newInstance(arr, "Select Department");
            newFragment.setCancelable(true);
            newFragment.show(getFragmentManager(), POPUP_DEPARTMENT);
        } else {
            CustomToast.makeText(CurrentActivity, "No Department Found.", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
        }
    }

    /**
     * Unlike LoadDepartment there is no empty check or filter here: every person is listed, and an
     * empty list opens an empty popup.
     */
    private void LoadPerson(ArrayList<CustomerListForApproval.Data> ar) {
        ArrayList<PopUpKeyValue> arr = new ArrayList<>();

        for (int i = 0; i < ar.size(); i++) {
            arr.add(new PopUpKeyValue(ar.get(i).name, ar.get(i).personid, false));
        }

        String[] arr_display_member = null;
        // Reuses the displayed names to pre-check earlier choices, matched case-insensitively like
        // the department popup.
        if (car_txt_person.length() > 0) {
            arr_display_member = car_txt_person.getText().toString().split(",");
        }


        if (arr_display_member != null && arr_display_member.length > 0) {
            for (int x = 0; x < arr_display_member.length; x++) {
                for (int j = 0; j < arr.size(); j++) {
                    if (arr_display_member[x].equalsIgnoreCase(arr.get(j).getDisplayMember())) {
                        arr.get(j).setChecked(true);
                    }
                }
            }
        }

        // This newInstance call is given no title, unlike the department popup.
        PopUpCheckListWithSearch newFragment = PopUpCheckListWithSearch.newInstance(arr);
        newFragment.setCancelable(true);
        newFragment.show(getFragmentManager(), POPUP_PERSON);
    }

    @Override
    public void onDoneClick(String text_to_display, String actual_text, String popUpName) {
        // The department popup name is matched ignoring case, while the person popup name below
        // must match exactly.
        if (popUpName.equalsIgnoreCase(POPUP_DEPARTMENT)) {
            car_txt_department.setText(text_to_display);
            department_id = actual_text;
            // A new department invalidates the cached persons, so the next person tap requests a
            // list filtered by the new department.
            arr_person = null;
        }

        if (popUpName.equals(POPUP_PERSON)) {
            car_txt_person.setText(text_to_display);

            // Rebuilt from scratch on each selection, so earlier picks are replaced rather than
            // added to.
            personid = "";
            String[] item = actual_text.split(",");
            int size = item.length;
            // Removes repeated ids; for "5,7,5" the set holds 5 and 7, the loop builds "5,7," in
            // set order (not always the chosen order) and the trim gives "5,7".
            Set<String> unique = new HashSet<String>();

            for (int i = 0; i < size; i++) {
                unique.add(item[i]);
            }

            for (String str : unique) {
                personid += str + ",";
            }
            // With an empty actual_text, split yields one empty string, the loop builds ",", and
            // the trim leaves personid empty, so validate still asks for a person.
            if (personid.length() > 0) {
                personid = personid.substring(0, personid.length() - 1);
                LogUtils.printVerbose(TAG, "Personid----" + personid);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.action_search:
                // The search item toggles between the filter panel and the report panel, so a
                // report can be revisited without another request.
                if (car_frame_filter_panel.getVisibility() == View.GONE) {
                    car_frame_filter_panel.setVisibility(View.VISIBLE);
                    car_frame_report.setVisibility(View.GONE);
                } else {
                    car_frame_filter_panel.setVisibility(View.GONE);
                    car_frame_report.setVisibility(View.VISIBLE);
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // While the report is showing, back returns to the filter panel; only from the filter
        // panel does it leave the activity.
        if (car_frame_filter_panel.getVisibility() == View.GONE) {
            car_frame_filter_panel.setVisibility(View.VISIBLE);
            car_frame_report.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }
}
