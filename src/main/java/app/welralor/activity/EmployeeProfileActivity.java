/*
 * Shows the signed-in employee's basic profile, lets them pick a work location and a residential
 * point on a map, and posts the edited profile back to the server. onCreate reads the user and
 * company ids from shared preferences, binds the views, then asks for the profile and for the
 * device location. Server replies come back through OnResponse, picked out by request code.
 * Department, location, reporting head, country, state and city ids are kept in fields filled from
 * the profile reply and sent with the save, and locationid can be replaced from the location
 * pop-up. The residential latitude and longitude are set by the profile reply, the device-location
 * callback and the place picker, whichever runs last, and they decide whether tapping the address
 * area opens the picker.
 */
package app.welralor.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.os.Bundle;
import android.text.InputType;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.welralor.DateTimeControls.CustomDatePickerDialog;
import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.Location.GetCurrentLocation;
import app.welralor.PopUp.PopUpKeyValue;
import app.welralor.PopUp.PopUpListWithSearch;
import app.welralor.R;
import app.welralor.RequestEntity.UpdateEmployeeProfileDataEntity;
import app.welralor.SalesDatabaseManager.TabCityMaster;
import app.welralor.SalesDatabaseManager.TabStateMaster;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomEditText;
import app.welralor.controls.CustomToast;
import app.welralor.controls.InterceptTouchConstraintLayout;
import app.welralor.entities.GetEmployeeProfileDataEntity;
import app.welralor.entities.GetUserLocationMasterListEntity;
import app.welralor.entitiesCRM.BaseEntity;
import app.welralor.interfaces.Constants;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sucho.placepicker.AddressData;
import com.sucho.placepicker.MapType;
import com.sucho.placepicker.PlacePicker;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.RequestBody;

/**
 * The activity is its own listener for touches, clicks, web replies, location results and pop-up
 * choices, so every callback reads and writes the same fields declared below.
 */
public class EmployeeProfileActivity extends AppCompatActivity implements View.OnTouchListener, View.OnClickListener,
        WebService.WSResponse, GetCurrentLocation.GetLocationListener, PopUpListWithSearch.PopUpListDialogClickListener {

    private static final String TAG = EmployeeProfileActivity.class.getSimpleName();
    /**
     * Context passed to the preference manager, toasts, web calls, the location helper and the
     * place picker builder.
     */
    private Activity CurrentActivity = EmployeeProfileActivity.this;

    /**
     * Fragment tag used when showing the location pop-up; onPopUpListDoneClick compares the
     * actionName it receives with this value, ignoring case, before it accepts a choice.
     */
    private static final String POPUP_LOCATION = "popup_location";

    /**
     * Text fields of the form; those given InputType.TYPE_NULL in UIComponent are filled by the
     * server reply or by pickers rather than typed.
     */
    private CustomEditText edt_emp_profile_name, edt_emp_profile_empcode, edt_emp_profile_mobile,
            edt_emp_profile_email, edt_emp_profile_email_personal, edt_emp_profile_company,
            edt_emp_profile_department, edt_emp_profile_location, edt_emp_profile_report,
            edt_emp_profile_date_joining, edt_emp_profile_birth_date, edt_emp_profile_country,
            edt_emp_profile_state, edt_emp_profile_city, edt_emp_profile_address;
    private RadioGroup rg_emp_profile_gender;
    private RadioButton rb_emp_profile_male, rb_emp_profile_female;
    private CardView cv_emp_profile_submit;
    private InterceptTouchConstraintLayout cl_emp_profile_address;
    private FrameLayout fl_emp_profile_address;

    /**
     * Read from preferences with an empty default and sent as PersonId and CompanyId in every
     * request, so a missing preference sends empty strings.
     */
    private String UserId, CompanyId;

    /**
     * Cached location choices for the pop-up; it stays empty until the location list reply
     * arrives, and a non-empty list lets later taps open the pop-up without a new request.
     */
    private ArrayList<PopUpKeyValue> arr_location_list;

    /**
     * Ids and name parts held from the profile reply and sent back on save; they start as empty
     * strings, so a save before the profile loads sends empty values. placename is set only by the
     * place picker and is used as the map marker snippet.
     */
    private String firstname = "", lastname = "", username = "", departmentid = "", locationid = "",
            reportingheadid = "", countryid = "", stateid = "", cityid = "", placename = "";
    /**
     * 0.0 marks an unknown position. onClick needs both values above zero to open the picker,
     * while the profile reply draws the map when either one is above zero.
     */
    private Double residentialaddresslatitude = 0.0, residentialaddressslongitude = 0.0;

    /**
     * Request code matched in onActivityResult to recognise the place picker's result.
     */
    private int PLACE_PICKER_REQUEST = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employee_profile);
        // init must run before UIComponent, because UIComponent can start requests that read
        // UserId and CompanyId and later fill arr_location_list.
        init();
        UIComponent();
    }

    private void init() {
        // Add the custom toolbar with back button.
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Keys SP_UserID and SP_CompanyID must already have been stored by earlier screens;
        // otherwise both ids are empty.
        SharedPrefManager prefManager = new SharedPrefManager(CurrentActivity);
        UserId = prefManager.GetSPDataString("SP_UserID", "");
        CompanyId = prefManager.GetSPDataString("SP_CompanyID", "");

        // Created empty here so the size check in onTouch works before any list has been loaded.
        arr_location_list = new ArrayList<>();
    }

    private void UIComponent() {
        edt_emp_profile_name = findViewById(R.id.edt_emp_profile_name);
        edt_emp_profile_empcode = findViewById(R.id.edt_emp_profile_empcode);
        edt_emp_profile_mobile = findViewById(R.id.edt_emp_profile_mobile);
        edt_emp_profile_email = findViewById(R.id.edt_emp_profile_email);
        edt_emp_profile_email_personal = findViewById(R.id.edt_emp_profile_email_personal);
        edt_emp_profile_company = findViewById(R.id.edt_emp_profile_company);
        // TYPE_NULL keeps the soft keyboard from opening on these fields, so their text comes only
        // from code.
        edt_emp_profile_company.setInputType(InputType.TYPE_NULL);
        edt_emp_profile_department = findViewById(R.id.edt_emp_profile_department);
        edt_emp_profile_department.setInputType(InputType.TYPE_NULL);
        edt_emp_profile_location = findViewById(R.id.edt_emp_profile_location);
        edt_emp_profile_location.setInputType(InputType.TYPE_NULL);
        // Of the fields handled in onTouch, only the location field gets a touch listener here.
        edt_emp_profile_location.setOnTouchListener(this);
        edt_emp_profile_report = findViewById(R.id.edt_emp_profile_report);
        edt_emp_profile_report.setInputType(InputType.TYPE_NULL);
        edt_emp_profile_date_joining = findViewById(R.id.edt_emp_profile_date_joining);
        edt_emp_profile_date_joining.setInputType(InputType.TYPE_NULL);
        edt_emp_profile_birth_date = findViewById(R.id.edt_emp_profile_birth_date);
        edt_emp_profile_birth_date.setInputType(InputType.TYPE_NULL);
        edt_emp_profile_country = findViewById(R.id.edt_emp_profile_country);
        edt_emp_profile_country.setInputType(InputType.TYPE_NULL);
        edt_emp_profile_state = findViewById(R.id.edt_emp_profile_state);
        edt_emp_profile_state.setInputType(InputType.TYPE_NULL);
        edt_emp_profile_city = findViewById(R.id.edt_emp_profile_city);
        edt_emp_profile_city.setInputType(InputType.TYPE_NULL);
        rg_emp_profile_gender = findViewById(R.id.rg_emp_profile_gender);
        rb_emp_profile_male = findViewById(R.id.rb_emp_profile_male);
        rb_emp_profile_female = findViewById(R.id.rb_emp_profile_female);
        edt_emp_profile_address = findViewById(R.id.edt_emp_profile_address);
        fl_emp_profile_address = findViewById(R.id.fl_emp_profile_address);
        cl_emp_profile_address = findViewById(R.id.cl_emp_profile_address);
        // Both the address area and the submit card are sent to onClick, which tells them apart by
        // view id.
        cl_emp_profile_address.setOnClickListener(this);
        cv_emp_profile_submit = findViewById(R.id.cv_emp_profile_submit);
        cv_emp_profile_submit.setOnClickListener(this);

        // Network work starts only when online; offline, only an error toast appears and the form
        // stays empty. The location helper is not kept in a field: the activity is passed in and
        // implements GetLocationListener, whose LocationData method receives the result.
        if (Smart.isInternetAvailable(CurrentActivity)) {
            // Fetch the employ current profile data.
            GetEmployeeProfileData();
            // Fetch the Current Location
            GetCurrentLocation getCurrentLocation = new GetCurrentLocation(TAG, CurrentActivity, getSupportFragmentManager());
        } else {
            CustomToast.makeText(CurrentActivity, "No Internet Connection!!!", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
        }
    }

    private void GetEmployeeProfileData() {
        // The body is JSON holding PersonId and CompanyId. serializeNulls writes null values as
        // explicit nulls, and pretty printing only changes layout. The request code is what
        // OnResponse switches on, and an exception while starting the call is printed without a
        // toast.
        String webURL = WebAPIConstants.MAIN_URL + "User/GetBasicProfileDetail/DeviceType=Android";

        Gson gson = new GsonBuilder().serializeNulls().setPrettyPrinting().create();
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("PersonId", UserId);
        params.put("CompanyId", CompanyId);
        RequestBody requestBody = RequestBody.create(WebAPIConstants.JSON, gson.toJson(params));
        try {
          WebService.FetchDataProgressDialog(CurrentActivity, webURL, requestBody, WebURLCode.GET_EMPLOYEE_PROFILE_DATA_URL_CODE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same body as the profile request. It is called only from onTouch when the cached list is
     * empty, and its reply both fills the cache and opens the pop-up.
     */
    private void GetUserLocationMasterList() {
        String webURL = WebAPIConstants.MAIN_URL + "User/GetUserLocationMasterList/DeviceType=Android";

        Gson gson = new GsonBuilder().serializeNulls().setPrettyPrinting().create();
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("PersonId", UserId);
        params.put("CompanyId", CompanyId);
        RequestBody requestBody = RequestBody.create(WebAPIConstants.JSON, gson.toJson(params));
        try {
            WebService.FetchDataProgressDialog(CurrentActivity, webURL, requestBody, WebURLCode.GET_USER_LOCATION_MASTER_LIST_URL_CODE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Acting only on ACTION_UP makes one tap open one dialog instead of reacting to both the
        // down and the up events. Returning false lets the event carry on to the field's own
        // handling.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            switch (v.getId()) {
                case R.id.edt_emp_profile_date_joining:
                    // The field shows dd-MM-yyyy with dashes, which are turned into slashes before
                    // DateTimeUtils.DateSeperator is applied.
                    String[] dateString = DateTimeUtils.DateSeperator(edt_emp_profile_date_joining.getText().toString().replace("-", "/"))
                            .split(Smart.DateSeperator);
                    CustomDatePickerDialog datePickerDialog = new CustomDatePickerDialog();
                    datePickerDialog.setTitle("Select Joining Date");
                    datePickerDialog.setmSelectedYear(10);
                    datePickerDialog.show(getSupportFragmentManager(), "datepicker_tag_joining");

                    // The listener is set after show(). DatePicker months are zero-based, so
                    // selectedMonth + 1 turns an index of 0 into month 1. Slashes are then swapped
                    // for dashes so the text fits the dd-MM-yyyy pattern that
                    // UpdateEmployeeProfileData converts from.
                    datePickerDialog.setonDateSetListener(new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
                            edt_emp_profile_date_joining.setText(DateTimeUtils.FormatDate(selectedDay, selectedMonth + 1, selectedYear).replace("/", "-"));
                        }
                    });

                    break;
                case R.id.edt_emp_profile_birth_date:
                    String[] dateString2 = DateTimeUtils.DateSeperator(edt_emp_profile_birth_date.getText().toString().replace("-", "/"))
                            .split(Smart.DateSeperator);
                    CustomDatePickerDialog datePickerDialog2 = new CustomDatePickerDialog();
                    datePickerDialog2.setTitle("Select Birth Date");
                    datePickerDialog2.show(getSupportFragmentManager(), "datepicker_tag_birth");

                    // Same flow as the joining date: the one-based month is formatted and slashes
                    // become dashes for the dd-MM-yyyy save conversion.
                    datePickerDialog2.setonDateSetListener(new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
                            edt_emp_profile_birth_date.setText(DateTimeUtils.FormatDate(selectedDay, selectedMonth + 1, selectedYear).replace("/", "-"));
                        }
                    });

                    break;
                case R.id.edt_emp_profile_location:
                    // When the cache already holds locations the pop-up opens at once. Otherwise
                    // the list is requested, and the list reply opens the pop-up, so the first tap
                    // costs one network round trip.
                    if (arr_location_list != null && arr_location_list.size() > 0) {
                        PopUpListWithSearch popup_quantity = PopUpListWithSearch.newInstance(arr_location_list, "Select Location");
                        popup_quantity.setCancelable(true);
                        popup_quantity.show(getFragmentManager(), POPUP_LOCATION);
                    } else {
                        GetUserLocationMasterList();
                    }
                    break;
            }
        }

        return false;
    }

    /**
     * The location is the only required field; a blank value focuses it, warns, and returns false
     * so onClick stops before any network call.
     */
    private boolean Validate() {
        if (Smart.isStringNullOrEmpty(edt_emp_profile_location.getText().toString())) {
            edt_emp_profile_location.requestFocus();
            CustomToast.makeText(CurrentActivity, "Please Select Location", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            return false;
        }

        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cl_emp_profile_address:
                try {
                    // The picker opens centred on the held coordinates only when both are above
                    // zero. Otherwise the user is told to wait and a new location fetch starts; a
                    // later tap works once LocationData has stored values above zero.
                    if (residentialaddresslatitude > 0 && residentialaddressslongitude > 0) {
                        Intent placepickerinetnt = new PlacePicker.IntentBuilder()
                                .setLatLong(residentialaddresslatitude, residentialaddressslongitude)  // Initial Latitude and Longitude the Map will load into
                                .showLatLong(true)  // Show Coordinates in the Activity
                                .setMapZoom(18.0f)  // Map Zoom Level
                                .setMarkerDrawable(R.drawable.ic_google_map_pin)
                                .setAddressRequired(true)
                                .hideMarkerShadow(true)
                                .setMapType(MapType.NORMAL)
                                .setFabColor(R.color.colorAccent)
                                .setPrimaryTextColor(R.color.TextColor) // Change text color of Shortened Address
                                .setSecondaryTextColor(R.color.textDarkColor) // Change text color of full Address
                                .build(CurrentActivity);
                        // The picked place comes back to onActivityResult under
                        // PLACE_PICKER_REQUEST.
                        startActivityForResult(placepickerinetnt, PLACE_PICKER_REQUEST);
                    } else {
                        CustomToast.makeText(CurrentActivity, "Please Wait.. Location Fetching...", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                        GetCurrentLocation getCurrentLocation = new GetCurrentLocation(TAG, CurrentActivity, getSupportFragmentManager());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case R.id.cv_emp_profile_submit:
                // Validation runs before the connectivity check, and if either fails no request is
                // sent.
                if (!Validate()) {
                    break;
                }
                if (Smart.isInternetAvailable(CurrentActivity)) {
                    UpdateEmployeeProfileData();
                } else {
                    CustomToast.makeText(CurrentActivity, "No Internet Connection!!!", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                }
                break;
        }
    }

    private void UpdateEmployeeProfileData() {
        // The gender sent is the label text of the checked radio button, looked up by the id that
        // getCheckedRadioButtonId returns.
        int selectedId = rg_emp_profile_gender.getCheckedRadioButtonId();

        RadioButton rb_emp_profile_gender = (RadioButton) rg_emp_profile_gender.findViewById(selectedId);

        String webURL = WebAPIConstants.MAIN_URL + "User/SaveBasicProfileDetail/DeviceType=Android";

        Gson gson = new GsonBuilder().serializeNulls().setPrettyPrinting().create();

        // firstname, lastname and username come from the profile reply, not from the name field's
        // text. Both dates are converted from the displayed dd-MM-yyyy into yyyy-MM-dd, the
        // reverse of the load conversion, and the coordinates are sent as String.valueOf of the
        // doubles, so an unknown point goes out as "0.0".
        UpdateEmployeeProfileDataEntity employeeProfileDataEntity = new UpdateEmployeeProfileDataEntity(UserId, firstname,
                lastname, username, edt_emp_profile_empcode.getText().toString(), rb_emp_profile_gender.getText().toString(),
                edt_emp_profile_mobile.getText().toString(), edt_emp_profile_email.getText().toString(),
                edt_emp_profile_email_personal.getText().toString(), CompanyId, departmentid, locationid, reportingheadid,
                DateTimeUtils.ConvertDateFormat(edt_emp_profile_date_joining.getText().toString(), "dd-MM-yyyy", "yyyy-MM-dd"),
                DateTimeUtils.ConvertDateFormat(edt_emp_profile_birth_date.getText().toString(), "dd-MM-yyyy", "yyyy-MM-dd"),
                edt_emp_profile_address.getText().toString(), String.valueOf(residentialaddresslatitude),
                String.valueOf(residentialaddressslongitude), countryid, stateid, cityid);

        // Gson serialises the entity's fields into the JSON body, keeping null fields as explicit
        // nulls.
        RequestBody requestBody = RequestBody.create(WebAPIConstants.JSON, gson.toJson(employeeProfileDataEntity));
        try {
          WebService.FetchDataProgressDialog(CurrentActivity, webURL, requestBody, WebURLCode.UPDATE_EMPLOYEE_PROFILE_DATA_URL_CODE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void OnResponse(String webRequestId, String actionName, String response) {
        // Each case must match the id passed to FetchDataProgressDialog: GET_EMPLOYEE_PROFILE_DATA_URL_CODE for the profile
        // load, GET_USER_LOCATION_MASTER_LIST_URL_CODE for the location list and UPDATE_EMPLOYEE_PROFILE_DATA_URL_CODE for the save. A reply whose id has no case
        // here is ignored. Views are touched only inside runOnUiThread, so this method can be
        // called from any thread.
        switch (webRequestId) {
            case WebURLCode.GET_EMPLOYEE_PROFILE_DATA_URL_CODE:
                // A null or empty profile reply is skipped with no message. Parsing and view
                // updates run on the UI thread, and fields are filled only when statuscode is
                // true.
                if (!Smart.isStringNullOrEmpty(response)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            GetEmployeeProfileDataEntity employeeProfileDataEntity
                                    = Smart.GetGSON().fromJson(response, GetEmployeeProfileDataEntity.class);

                            if (employeeProfileDataEntity.statuscode) {
                                // Name parts are kept apart because the save sends them
                                // separately, while the name field shows them joined with a space.
                                firstname = employeeProfileDataEntity.getArr_data().getFirstname();
                                lastname = employeeProfileDataEntity.getArr_data().getLastname();
                                username = employeeProfileDataEntity.getArr_data().getUsername();

                                edt_emp_profile_name.setText(employeeProfileDataEntity.getArr_data().getFirstname()
                                        + " " + employeeProfileDataEntity.getArr_data().getLastname());
                                edt_emp_profile_empcode.setText(employeeProfileDataEntity.getArr_data().getEmployeecode());
                                edt_emp_profile_email.setText(employeeProfileDataEntity.getArr_data().getOfficialemailaddress());
                                edt_emp_profile_email_personal.setText(employeeProfileDataEntity.getArr_data().getPersonalemailaddress());
                                edt_emp_profile_company.setText(employeeProfileDataEntity.getArr_data().getCompanyname());
                                edt_emp_profile_department.setText(employeeProfileDataEntity.getArr_data().getDepartmentname());
                                // Each displayed name is paired with its id field, and the id is
                                // what the save sends; the text in the read-only fields is not
                                // sent back.
                                departmentid = employeeProfileDataEntity.getArr_data().getDepartmentid();
                                edt_emp_profile_location.setText(employeeProfileDataEntity.getArr_data().getLocationname());
                                locationid = employeeProfileDataEntity.getArr_data().getLocationid();
                                edt_emp_profile_report.setText(employeeProfileDataEntity.getArr_data().getReportingHeadName());
                                reportingheadid = employeeProfileDataEntity.getArr_data().getReportingheadid();
                                // The server's yyyy-MM-dd dates are shown as dd-MM-yyyy, the
                                // pattern the date pickers and the save expect.
                                edt_emp_profile_date_joining.setText(DateTimeUtils.ConvertDateFormat(
                                        employeeProfileDataEntity.getArr_data().getDateofjoining(), "yyyy-MM-dd", "dd-MM-yyyy"));
                                edt_emp_profile_birth_date.setText(DateTimeUtils.ConvertDateFormat(
                                        employeeProfileDataEntity.getArr_data().getDateofbirth(), "yyyy-MM-dd", "dd-MM-yyyy"));
                                edt_emp_profile_country.setText(employeeProfileDataEntity.getArr_data().getCountryname());
                                countryid = employeeProfileDataEntity.getArr_data().getCountryid();
                                edt_emp_profile_state.setText(employeeProfileDataEntity.getArr_data().getStatename());
                                stateid = employeeProfileDataEntity.getArr_data().getStateid();
                                edt_emp_profile_city.setText(employeeProfileDataEntity.getArr_data().getCityname());
                                cityid = employeeProfileDataEntity.getArr_data().getCityid();
                                edt_emp_profile_address.setText(employeeProfileDataEntity.getArr_data().getResidentialaddress());
                                // Blank coordinate strings become 0.0, the value that means no
                                // known position.
                                residentialaddressslongitude =
                                        !Smart.isStringNullOrEmpty(employeeProfileDataEntity.getArr_data().getResidentialaddressslongitude()) ?
                                                Double.parseDouble(employeeProfileDataEntity.getArr_data().getResidentialaddressslongitude()) : 0.0;
                                residentialaddresslatitude =
                                        !Smart.isStringNullOrEmpty(employeeProfileDataEntity.getArr_data().getResidentialaddresslatitude()) ?
                                                Double.parseDouble(employeeProfileDataEntity.getArr_data().getResidentialaddresslatitude()) : 0.0;

                                // The map is drawn when either coordinate is above zero. At this
                                // point placename is still empty unless the picker has already
                                // returned, so the marker snippet is usually blank.
                                if (residentialaddresslatitude > 0 || residentialaddressslongitude > 0) {
                                    LoadGoogleMap(residentialaddresslatitude, residentialaddressslongitude, placename);
                                }

                                // Only the exact string "M" checks the male button; any other
                                // value checks the female button.
                                if (employeeProfileDataEntity.getArr_data().getGender().equals("M"))
                                    rb_emp_profile_male.setChecked(true);
                                else
                                    rb_emp_profile_female.setChecked(true);
                            }
                        }
                    });
                }
                break;

            // The list reply is parsed on the UI thread, and the cache is changed and the pop-up
            // opened only when statuscode is true.
            case WebURLCode.GET_USER_LOCATION_MASTER_LIST_URL_CODE:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        GetUserLocationMasterListEntity userLocationMasterListEntity
                                = Smart.GetGSON().fromJson(response, GetUserLocationMasterListEntity.class);
                        if (userLocationMasterListEntity.statuscode) {
                            // Clearing before refilling keeps a repeated fetch from duplicating
                            // entries.
                            arr_location_list.clear();
                            // Each PopUpKeyValue holds the location name as the shown title and
                            // the location id as the value passed back to onPopUpListDoneClick; an
                            // entry named Head Office with id 7 is returned as title "Head Office"
                            // and value "7".
                            for (int y = 0; y < userLocationMasterListEntity.getArr_data().size(); y++)
                                arr_location_list.add(new PopUpKeyValue(userLocationMasterListEntity.getArr_data().get(y).getLocationname()
                                        , userLocationMasterListEntity.getArr_data().get(y).getLocationid()));

                            // The pop-up opens right after loading, so the tap that started the
                            // fetch still ends with a list on screen.
                            PopUpListWithSearch popup_quantity = PopUpListWithSearch.newInstance(arr_location_list, "Select Location");
                            popup_quantity.setCancelable(true);
                            popup_quantity.show(getFragmentManager(), POPUP_LOCATION);
                        }
                    }
                });
                break;

            // The save reply shows a success toast when statuscode is true; otherwise it shows the
            // message from errordata.
            case WebURLCode.UPDATE_EMPLOYEE_PROFILE_DATA_URL_CODE:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        BaseEntity baseEntity = Smart.GetGSON().fromJson(response, BaseEntity.class);

                        if (baseEntity.statuscode) {
                            CustomToast.makeText(CurrentActivity
                                    , "Data Update Successfully.", Toast.LENGTH_LONG, CustomToast.SUCCESS).show();
                        } else {
                            CustomToast.makeText(CurrentActivity
                                    , baseEntity.errordata.getMessage(), Toast.LENGTH_LONG, CustomToast.ERROR).show();
                        }
                    }
                });
                break;
        }
    }

    /**
     * Reuses the map fragment tagged mapFragment, if it exists, so repeated calls do not stack new
     * fragments in the address frame. The camera zooms to level 18 on the point and a marker is
     * added with the app name as title and the address as snippet.
     */
    private void LoadGoogleMap(final Double latitude, final Double longitude, final String address) {
        FragmentManager fm = getSupportFragmentManager();
        SupportMapFragment supportMapFragment = (SupportMapFragment) fm.findFragmentByTag("mapFragment");
        if (supportMapFragment == null) {
            supportMapFragment = new SupportMapFragment();
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.fl_emp_profile_address, supportMapFragment, "mapFragment");
            ft.commit();
            // Running the pending add right away attaches the new fragment before getMapAsync is
            // called on it.
            fm.executePendingTransactions();
        }

        supportMapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                googleMap.setIndoorEnabled(false);
                // Satellite imagery is used here, while the picker is built with MapType.NORMAL.
                googleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 18));
                googleMap.addMarker(new MarkerOptions().position(new LatLng(latitude, longitude))
                        .title(getString(R.string.app_name)).snippet(address));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.printVerbose(TAG, "requestCode--" + requestCode + "--resultCode--" + resultCode);

        // Results with other request codes, or with a cancelled picker, go straight to the super
        // call below without changing any field.
        if (requestCode == PLACE_PICKER_REQUEST
                && resultCode == Activity.RESULT_OK) {
            try {
                // Coordinates are stored before the address text is built, so a failure further
                // down leaves the new coordinates paired with the old address text.
                AddressData addressData = data.getParcelableExtra("ADDRESS_INTENT");
                residentialaddresslatitude = addressData.getLatitude();
                residentialaddressslongitude = addressData.getLongitude();

                // Address lines from the first geocoder result are joined, each followed by a
                // comma, so lines A and B give "A,B,". getMaxAddressLineIndex returns -1 when
                // there are no lines, and then the loop does not run.
                if (addressData.getAddressList() != null && addressData.getAddressList().size() > 0) {
                    Address address = addressData.getAddressList().get(0);
                    StringBuilder stringBuilder = new StringBuilder();

                    // Fetching the address lines
                    for (int y = 0; y < address.getMaxAddressLineIndex() + 1; y++) {
                        stringBuilder.append(address.getAddressLine(y)).append(",");
                    }
                    placename = stringBuilder.toString();

                    // Quotes in geocoder names are doubled so they stay inside the SQL string literal
                    if (!Smart.isStringNullOrEmpty(address.getAdminArea())
                            && Smart.Select("statename='" + address.getAdminArea().replace("'", "''") + "'", TabStateMaster.class).size() > 0
                            && !Smart.isStringNullOrEmpty(address.getLocality())) {
                        Smart.Select("stateid='" + stateid + "' and cityname='" + address.getLocality().replace("'", "''") + "'", TabCityMaster.class).size();
                    }
                }

                // Without an address list, placename keeps its previous value, which starts as an
                // empty string.
                edt_emp_profile_address.setText(placename);

                // The map is redrawn at the picked point, with the new address as the marker
                // snippet.
                LoadGoogleMap(residentialaddresslatitude, residentialaddressslongitude, placename);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // super is called for every result, handled or not.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void LocationData(Boolean isSuccess, String actionName, Location location) {
        // A failed lookup leaves the held coordinates unchanged. A success with a null location
        // stores 0.0 and 0.0, which onClick treats as unknown. A success that arrives after the
        // profile reply replaces the coordinates loaded from the server.
        if (isSuccess) {
            Double getCurrentLat = 0.0;
            Double getCurrentLong = 0.0;

            if (location != null) {
                getCurrentLat = location.getLatitude();
                getCurrentLong = location.getLongitude();
            }

            Smart.getAddress(CurrentActivity, getCurrentLat, getCurrentLong).getString(Constants.Address);
            residentialaddresslatitude = getCurrentLat;
            residentialaddressslongitude = getCurrentLong;
        }
    }

    @Override
    public void onPopUpListDoneClick(String title, String value, String actionName) {
        // Only choices from the location pop-up are taken. The title is shown and the value
        // becomes locationid, which the save sends; other action names are ignored.
        if (actionName.equalsIgnoreCase(POPUP_LOCATION)) {
            edt_emp_profile_location.setText(title);
            locationid = value;
        }
    }
}
