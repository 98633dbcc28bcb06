/*
 * An Android screen for creating or editing one tour-plan entry for a single day. The entry is a
 * customer visit, a city-wise plan or a leave. onCreate runs init, which reads session values from
 * shared preferences and the plan's ids and times from the intent extras. It then runs
 * UIComponent, which binds the views, wires the listeners, and either loads the saved plan from
 * the server or fills in the employee's own state and city. Read-only fields open search popups
 * built from local master tables or from server replies, and the popup callbacks write the display
 * text into the field and the ids into String fields. Requests go through WebService tagged with a
 * WebURLCode, and the replies come back through the two OnResponse overloads. Submit runs Validate
 * and then SaveTourPlan, which posts one row per selected city or area.
 */
package app.welralor.activity;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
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
import app.welralor.PopUp.PopUpListWithSearch;
import app.welralor.R;
import app.welralor.SalesDatabaseManager.TabCityMaster;
import app.welralor.SalesDatabaseManager.TabStateMaster;
import app.welralor.SalesDatabaseManager.TabVisitObjectiveMaster;
import app.welralor.SalesDatabaseManager.TabVisitTypeMaster;
import app.welralor.adapter.CustomerListWithCallConclusionAdapter;
import app.welralor.common.KeyValueEntity;
import app.welralor.common.KeyValueSpinner;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.AutoCompleteTextViewAdapter;
import app.welralor.controls.CustomDrawableEditText;
import app.welralor.controls.CustomToast;
import app.welralor.databasemanager.TabFormConfiguration;
import app.welralor.dialog.AddAreaDialog;
import app.melvavan.effezzientordermodulelibrary.entities.AreaEntity;
import app.welralor.entities.GetCustomerListWithCallConclusionEntity;
import app.welralor.entities.JointVisitListEntity;
import app.welralor.entities.LoadVendorListEntity;
import app.welralor.entities.PlanningListEntity;
import app.welralor.entities.SaveTourPlanEntity;
import app.welralor.entities.TourPlanDetailEntity;
import app.welralor.entitiesCRM.BaseEntity;
import app.welralor.entitiesCRM.FormConfigurationEntity;
import app.welralor.interfaces.Constants;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mcsoft.timerangepickerdialog.RangeTimePickerDialog;
import com.rey.material.widget.Button;
import com.rey.material.widget.CheckBox;
import com.rey.material.widget.Spinner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * The activity is the single receiver for view clicks, touches, spinner selection, popup results,
 * web replies, the area-saved callback and the time-range result. Each handler tells its sources
 * apart by view id, popup tag or URL code, so a new source needs a new case in the matching
 * handler.
 */
public class CustomerWiseTourPlanActivity extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener, Spinner.OnItemSelectedListener, PopUpCheckListWithSearch.DialogClickListener, app.welralor.PopUp.PopUpListWithSearch.PopUpListDialogClickListener, WebService.WSResponse, WebService.WSResponseWithExtra, AddAreaDialog.onAreaSaveSuccessfully, RangeTimePickerDialog.ISelectedTime {

    /**
     * Request code passed to startActivityForResult when the add-client button opens
     * CustomerProfileActivity.
     */
    private static final int BRIEF_PLANNING = 1001;
    private static final String TAG = CustomerWiseTourPlanActivity.class.getSimpleName();
    /**
     * The POPUP_ constants are the fragment tags given to each popup's show call. onDoneClick and
     * onPopUpListDoneClick compare their ExtraParam against them to decide which field and id to
     * update, so a tag must stay unique.
     */
    private static final String POPUP_MULTIPLE_VISIT_OBJECTIVE = "multiple_visit_objective";
    private static final String POPUP_JOINT_VISIT = "jointy_visit";
    private static final String POPUP_JOINT_VISIT_WITH_VENDOR = "jointy_visit_with_vendor";
    private static final String POPUP_CITY = "city";
    private static final String POPUP_STATE = "state";
    private static final String POPUP_AREA = "area";
    private static final String POPUP_SINGLE_VISIT_OBJECTIVE = "single_visit_objective";
    private static final String POPUP_VISIT_TYPE = "visittype";
    private static final String POPUP_SELECT_VISIT = "selectvisit";
    /**
     * The activity itself, used as the Context for dialogs, toasts, preferences and every
     * WebService call.
     */
    private Activity CurrentActivity = CustomerWiseTourPlanActivity.this;
    /**
     * Shared by GetJointVisitHaveTourPlan, GetAreaMaster and GetVisitData. Each call replaces it
     * with a new dialog, so a reply dismisses whichever dialog was created last.
     */
    private ProgressDialog progressDialog;
    /**
     * StateId, CityId and AreaId hold the ids behind the state, city and area fields. CityId and
     * AreaId can hold comma-separated lists, which SaveTourPlan splits, and AreaId uses "0" for no
     * area. PlannedStateId and PlannedCityId come from the intent and scope the customer searches,
     * while EmpState and EmpCity are the employee's names from preferences.
     */
    private String UserId, CompanyId, StateName, StateId, AreaId, AreaName, CityName, CityId, JointVisitWith, JointVisitWithId, JointVisitWithVendorId, VisitObjective, VisitObjectiveId,
            DisplayMessage,visittypeid,selectedvisitid,LeaveId,LeaveType,PlannedState,PlannedStateId,PlannedCity,PlannedCityId,EmpState,EmpCity;
    /**
     * Read from preferences with 0 as the default. They are turned into text only when EmpState is
     * non-empty.
     */
    private int EmpCityId, EmpStateId;
    /**
     * PlanningType defaults to "Customer Wise Planning" when the extra is absent. The value "City
     * Wise Planning" hides the customer and visit-type rows and makes a successful save set
     * TourPlanListActivity.NEED_SYNC_TP.
     */
    private String OnLeave, Comment,PlanningType;
    private TextView cwtp_tvLblSubmit, cwtp_itvLblVisitDate, cwtp_itvLblSelectVisit, cwtp_tvVisitDate, cwtp_tvEndDate, cwtp_tvLblSelectVisit, cwtp_itvLblStateCity;
    private LinearLayout cwtp_llParent, cwtp_ll, cwtp_llVisitDate,cwtp_ll_leave,cwtp_llEndDate;
    private RelativeLayout cwtp_rvVisitDate, cwtp_rvSelectVisit, cwtp_rvVisitType, cwtp_rvState, cwtp_rvBaseTown, cwtp_rvWorkPlace, cwtp_rvRemarks,cwtp_rvStateCity,cwtp_rvEndDate;
    private ImageView cwtp_imgSelectInfo;
    private CheckBox cwtp_chkAllDay, cwtp_chkLeave;
    private Spinner cwtp_spLeaveType;
    private KeyValueSpinner adapter_leave;
    private EditText cwtp_edtJointVisit, cwtp_edtState, cwtp_edtBaseTown, cwtp_edtWorkPlace, cwtp_etRemarks, cwtp_edtVisitObjective, cwtp_edtVisitType;
    private AutoCompleteTextView cwtp_edtJointVisitWithVendor;
    private CustomDrawableEditText cwtp_edtSelectVisit;
    private Button cwtp_btnclear_item,cwtp_btnAddWorkPlace,cwtp_btn_add_client,cwtp_btn_need_to_visit;
    /**
     * These are epoch milliseconds set only from intent extras, so the screen expects to be
     * started with extras; UIComponent unboxes StartTime and EndTime and calls equals on
     * TourPlanDetailId. A StartTime or EndTime of 0 means no time range was passed, and requests
     * then send the current time instead.
     */
    private Long TourPlanDate, StartTime, EndTime;
    private String TourPlanDetailId;
    private Boolean IsAllDay;
    /**
     * True means arr_am may belong to a different city than CityId, so touching the work-place
     * field fetches areas again. The area reply sets it to false. Picking a different city or
     * saving a new area in AddAreaDialog sets it back to true.
     */
    Boolean CityChange = true;
    /**
     * allowTourPlan goes false when the joint-visit check reports status "0", and Validate then
     * refuses to submit. Clearing the joint visit or a later check with any other status sets it
     * back to true.
     */
    private Boolean AreaEditMode=true,allowTourPlan=true;
    /**
     * Area list for the current city, filled by the AREA_URL_CODE reply and extended when a
     * customer with an area is picked. SaveTourPlan looks up each selected area id here to find
     * that area's city id.
     */
    private ArrayList<AreaEntity.AreaData> arr_am;
    /**
     * Stays null until the joint-visit person list arrives. The same PopUpKeyValue objects are
     * reused on every opening, so checked flags set before remain set.
     */
    private ArrayList<PopUpKeyValue> arr_person;
    private AddAreaDialog addAreaDialog;
    /**
     * fetchVendorList lets only one vendor search start per typing run. It goes false once the
     * request is dispatched and back to true on any reply or when the field is emptied.
     * fetchVisitList follows the same pattern for the customer search.
     */
    private Boolean fetchVisitList = true, fetchVendorList = true;
    /**
     * Plain-text server message kept from the last failed joint-visit check and shown again by
     * Validate on each blocked submit.
     */
    private String JointVisitMessage="";
    /**
     * False after a customer is chosen. It stops text written by the code from
     * starting a search.
     */
    private boolean fetchClient = true;
    /**
     * Customer rows from the last search or need-to-visit reply. The POPUP_SELECT_VISIT handler
     * finds the chosen id here and copies its visit type, area, city and state into the form.
     */
    private ArrayList<PlanningListEntity.Data> arr_visitlist;
    /**
     * Holds the rows for the info-icon popup. It is replaced on each call-conclusion reply and
     * emptied when the chosen customer is cleared.
     */
    private ArrayList<GetCustomerListWithCallConclusionEntity.Data.CustomerList> arr_customer_call_conclusion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_wise_tour_plan);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // init must run before UIComponent, which reads IsAllDay, StartTime, EndTime, TourPlanDate
        // and TourPlanDetailId to set the initial display and decide whether to load a saved plan.
        init();
        UIComponent();
    }

    /**
     * Reads the session values with defaults of "0" for the user and company ids, "" for names and
     * 0 for numeric ids. It also creates the lists and sets AreaId to "0", which SaveTourPlan
     * reads as "plan by city".
     */
    private void init() {
        SharedPrefManager sharedPrefManager = new SharedPrefManager(CurrentActivity);
        UserId = sharedPrefManager.GetSPDataString("SP_UserID", "0");
        CompanyId = sharedPrefManager.GetSPDataString("SP_CompanyID", "0");
        EmpCity =sharedPrefManager.GetSPDataString("SP_City","");
        EmpCityId =  sharedPrefManager.GetSPDataInt("SP_CityId", 0);
        EmpState=sharedPrefManager.GetSPDataString("SP_State","");
        EmpStateId=sharedPrefManager.GetSPDataInt("SP_StateId", 0);
        // Without extras the plan ids and times stay unset. With extras, isallday defaults to true
        // and the state and city ids default to null when absent.
        if (getIntent().getExtras() != null) {
            TourPlanDetailId = getIntent().getExtras().getString("TourPlanDetailId");
            TourPlanDate = getIntent().getExtras().getLong(Constants.TourPlanDate, 0);
            StartTime = getIntent().getExtras().getLong("start_date", 0);
            EndTime = getIntent().getExtras().getLong("end_date", 0);
            IsAllDay = getIntent().getExtras().getBoolean("isallday", true);
            PlanningType = getIntent().getExtras().getString("planning_type", "Customer Wise Planning");
            PlannedStateId = getIntent().getExtras().getString(Constants.StateId);
            PlannedCityId = getIntent().getExtras().getString(Constants.CityId);
        }
        arr_visitlist = new ArrayList<>();
        arr_am = new ArrayList<>();
        arr_customer_call_conclusion = new ArrayList<>();
        AreaId = "0";
    }

    /**
     * Binds every view, then sets listeners and the initial date or time text. It loads a saved
     * plan or prefills the employee's location, fills the leave spinner and wires both search
     * fields. Finally it applies the stored form configuration and hides rows for city-wise
     * planning.
     */
    private void UIComponent() {
        cwtp_llParent = (LinearLayout) findViewById(R.id.cwtp_llParent);
        cwtp_ll = (LinearLayout) findViewById(R.id.cwtp_ll);
        cwtp_llVisitDate = (LinearLayout) findViewById(R.id.cwtp_llVisitDate);
        cwtp_rvVisitDate = (RelativeLayout) findViewById(R.id.cwtp_rvVisitDate);
        cwtp_tvVisitDate = (TextView) findViewById(R.id.cwtp_tvVisitDate);
        cwtp_tvLblSubmit = (TextView) findViewById(R.id.cwtp_tvLblSubmit);
        cwtp_tvLblSelectVisit = (TextView) findViewById(R.id.cwtp_itvLblSelectVisit);
        cwtp_imgSelectInfo = (ImageView) findViewById(R.id.cwtp_imgSelectInfo);
        cwtp_edtVisitObjective = (EditText) findViewById(R.id.cwtp_edtVisitObjective);
        cwtp_edtJointVisit = (EditText) findViewById(R.id.cwtp_edtJointVisit);
        cwtp_edtJointVisitWithVendor = findViewById(R.id.cwtp_edtJointVisitWithVendor);
        cwtp_itvLblStateCity=findViewById(R.id.cwtp_itvLblStateCity);
        cwtp_edtState = (EditText) findViewById(R.id.cwtp_edtState);
        cwtp_edtBaseTown = (EditText) findViewById(R.id.cwtp_edtBaseTown);
        cwtp_edtWorkPlace = (EditText) findViewById(R.id.cwtp_edtWorkPlace);
        cwtp_etRemarks = (EditText) findViewById(R.id.cwtp_etRemarks);
        cwtp_edtVisitType = (EditText) findViewById(R.id.cwtp_edtVisitType);
        cwtp_edtSelectVisit = findViewById(R.id.cwtp_edtSelectVisit);
        cwtp_rvRemarks = (RelativeLayout) findViewById(R.id.cwtp_rvRemarks);
        cwtp_btnAddWorkPlace=(Button)findViewById(R.id.cwtp_btnAddWorkPlace);
        cwtp_btn_add_client=(Button)findViewById(R.id.cwtp_btn_add_client);
        cwtp_btn_need_to_visit=(Button)findViewById(R.id.cwtp_btn_need_to_visit);
        cwtp_rvSelectVisit=(RelativeLayout)findViewById(R.id.cwtp_rvSelectVisit);
        cwtp_rvVisitType = (RelativeLayout)findViewById(R.id.cwtp_rvVisitType);
        cwtp_rvState = (RelativeLayout)findViewById(R.id.cwtp_rvState);
        cwtp_rvBaseTown = (RelativeLayout) findViewById(R.id.cwtp_rvBaseTown);
        cwtp_rvStateCity= (RelativeLayout) findViewById(R.id.cwtp_rvStateCity);
        cwtp_rvWorkPlace= (RelativeLayout) findViewById(R.id.cwtp_rvWorkPlace);
        cwtp_chkAllDay=(CheckBox)findViewById(R.id.cwtp_chkAllDay);
        cwtp_chkLeave=(CheckBox)findViewById(R.id.cwtp_chkLeave);
        cwtp_spLeaveType=(Spinner)findViewById(R.id.cwtp_spLeaveType);
        cwtp_ll_leave=(LinearLayout)findViewById(R.id.cwtp_ll_leave);
        cwtp_rvEndDate=(RelativeLayout)findViewById(R.id.cwtp_rvEndDate);
        cwtp_llEndDate=(LinearLayout)findViewById(R.id.cwtp_llEndDate);
        cwtp_tvEndDate=(TextView)findViewById(R.id.cwtp_tvEndDate);
        cwtp_itvLblVisitDate=(TextView) findViewById(R.id.cwtp_itvLblVisitDate);
        // The end-date row stays hidden until a leave type containing "pl-" is chosen in
        // onItemSelected.
        cwtp_rvEndDate.setVisibility(View.GONE);
        cwtp_tvLblSubmit.setOnClickListener(this);
        cwtp_llEndDate.setOnClickListener(this);
        cwtp_itvLblStateCity.setOnClickListener(this);
        cwtp_edtVisitObjective.setOnTouchListener(this);
        cwtp_edtJointVisit.setOnTouchListener(this);
        cwtp_edtState.setOnTouchListener(this);
        cwtp_edtBaseTown.setOnTouchListener(this);
        cwtp_edtWorkPlace.setOnTouchListener(this);
        cwtp_edtVisitType.setOnTouchListener(this);
        cwtp_llVisitDate.setOnClickListener(this);
        cwtp_imgSelectInfo.setOnClickListener(this);
        // TYPE_NULL keeps the soft keyboard from opening on these fields. Their values come only
        // from the popups opened in onTouch on ACTION_UP.
        cwtp_edtVisitObjective.setInputType(InputType.TYPE_NULL);
        cwtp_edtJointVisit.setInputType(InputType.TYPE_NULL);
        cwtp_edtState.setInputType(InputType.TYPE_NULL);
        cwtp_edtBaseTown.setInputType(InputType.TYPE_NULL);
        cwtp_edtVisitType.setInputType(InputType.TYPE_NULL);
        // The all-day listener is attached only further down, so this setChecked fires no
        // callback, and the text is set directly in the next lines.
        cwtp_chkAllDay.setChecked(IsAllDay);
        // With both times present the row shows a range, for example 09:30 and 11:00 give "09:30
        // AM To 11:00 AM". Otherwise it shows the plan date.
        if (StartTime > 0 && EndTime > 0) {
            cwtp_tvVisitDate.setText(DateTimeUtils.ConvertMiliSecondsToDate(StartTime, "hh:mm a") + " To " + DateTimeUtils.ConvertMiliSecondsToDate(EndTime, "hh:mm a"));
        } else {
            cwtp_tvVisitDate.setText(DateTimeUtils.ConvertMiliSecondsToDate(CurrentActivity, TourPlanDate));
        }
        cwtp_tvEndDate.setText(DateTimeUtils.ConvertMiliSecondsToDate(CurrentActivity, TourPlanDate));
        // Checking leave swaps the planning layout for the leave layout and runs ClearAll.
        // ClearAll empties the planning fields and then puts the employee's state and city back.
        // Both branches show StartTime's date in the visit-date row.
        cwtp_chkLeave.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    cwtp_ll_leave.setVisibility(View.VISIBLE);
                    cwtp_ll.setVisibility(View.GONE);
                    cwtp_tvVisitDate.setText(DateTimeUtils.ConvertMiliSecondsToDate(CurrentActivity, StartTime));
                    ClearAll();
                } else {
                    cwtp_ll_leave.setVisibility(View.GONE);
                    cwtp_ll.setVisibility(View.VISIBLE);
                    cwtp_tvVisitDate.setText(DateTimeUtils.ConvertMiliSecondsToDate(CurrentActivity, StartTime));
                    cwtp_tvEndDate.setText(DateTimeUtils.ConvertMiliSecondsToDate(CurrentActivity,StartTime));
                }
            }
        });
        // All-day shows the plan date and disables the time-picker row. Otherwise the row shows
        // the StartTime–EndTime range and becomes tappable, and its label switches between "Date"
        // and "Time".
        cwtp_chkAllDay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    cwtp_tvVisitDate.setText(DateTimeUtils.ConvertMiliSecondsToDate(CurrentActivity, TourPlanDate));
                    cwtp_itvLblVisitDate.setText("Date");
                    cwtp_llVisitDate.setEnabled(false);
                } else {
                    cwtp_tvVisitDate.setText(DateTimeUtils.ConvertMiliSecondsToDate(StartTime, "hh:mm a") + " To " + DateTimeUtils.ConvertMiliSecondsToDate(EndTime, "hh:mm a"));
                    cwtp_itvLblVisitDate.setText("Time");
                    cwtp_llVisitDate.setEnabled(true);
                }
            }
        });
        // "0" marks a new plan. Any other id loads the saved plan (request TOUR_PLAN_DETAIL_LIST_URL_CODE, then SetData). A
        // new plan falls back to the employee's state and city when the session has one.
        if(!TourPlanDetailId.equals("0") )
        {
            GetData(TourPlanDetailId);
        } else if(!TextUtils.isEmpty(EmpState)){
            // EmpStateId and EmpCityId become text here, so a missing preference gives "0". The
            // compact row shows "city , state" and hides the three picker rows until the label is
            // tapped in onClick.
            StateId= String.valueOf(EmpStateId);
            cwtp_edtState.setText(EmpState);
            CityId=String.valueOf(EmpCityId);
            cwtp_edtBaseTown.setText(EmpCity);
            cwtp_itvLblStateCity.setText(Smart.toTitleCase(EmpCity+" , "+EmpState));
            cwtp_rvStateCity.setVisibility(View.VISIBLE);
            cwtp_rvState.setVisibility(View.GONE);
            cwtp_rvBaseTown.setVisibility(View.GONE);
            cwtp_rvWorkPlace.setVisibility(View.GONE);
        }
        cwtp_btnAddWorkPlace.setOnClickListener(this);
        cwtp_btn_add_client.setOnClickListener(this);
        cwtp_btn_need_to_visit.setOnClickListener(this);
        // The leave spinner is filled here. SetData, which runs later on the detail reply, checks
        // adapter_leave for null before selecting a leave type.
        LoadSpinnerData();

        // The customer search field uses a debounce. Every change reschedules the work, so the
        // server is asked only once typing pauses.
        cwtp_edtSelectVisit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }

            // A cancelled java.util.Timer cannot take new tasks, so each change cancels the old
            // timer and creates a new one before scheduling.
            private Timer timer = new Timer();
            private final long DELAY = 1000;

            // searches only after the user stops typing for DELAY milliseconds
            @Override
            public void onTextChanged(final CharSequence s, int start, int before, int count) {
                try {
                    timer.cancel();
                    timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // TimerTask runs on the timer's own thread, so the view changes and
                            // the request are posted to the UI thread.
                            runOnUiThread(() -> {
                                // One character only shows the clear icon. Two or more, for
                                // example "ab", call GetVisitData("ab"), but only while
                                // fetchClient is true, which is after the user typed the text
                                // rather than after a pick set it.
                                if (s.length() > 0) {
                                    cwtp_edtSelectVisit.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.close_18, 0);
                                    if (s.length() > 1 && fetchClient) {
                                        GetVisitData(s.toString());
                                    }
                                    if (s.length() < 1) {
                                        fetchClient = true;
                                    }
                                } else{
                                    // Empty text removes the clear icon and restores
                                    // TYPE_CLASS_TEXT, because picking a customer sets TYPE_NULL.
                                    cwtp_edtSelectVisit.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                                    cwtp_edtSelectVisit.setInputType(InputType.TYPE_CLASS_TEXT);
                                }
                            });
                        }
                    }, DELAY);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Tapping the clear icon drops the chosen customer, hides the info icon and turns the
        // search back on.
        cwtp_edtSelectVisit.setDrawableClickListener(new CustomDrawableEditText.DrawableClickListener() {
            @Override
            public void onClick(DrawablePosition target, EditText etEditText) {
                cwtp_edtSelectVisit.setText("");
                selectedvisitid="";
                arr_customer_call_conclusion.clear();
                cwtp_imgSelectInfo.setVisibility(View.GONE);
                fetchClient=true;
            }
        });
        // The dropdown filters from two characters, but the server is asked only when the length
        // is exactly three. Typing "abc" sends one request, "abcd" sends none, and emptying the
        // field arms the next search.
        cwtp_edtJointVisitWithVendor.setThreshold(2);
        cwtp_edtJointVisitWithVendor.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() == 3 && fetchVendorList) {
                    GetVendorListData(cwtp_edtJointVisitWithVendor.getText().toString());
                }
                if (charSequence.length() == 0) {
                    fetchVendorList = true;
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // Loads the form-configuration rows stored for this activity's simple class name and
        // copies each into a FormConfigurationEntity.Data. The list goes to
        // Smart.ControlsConfiguration together with the root layout cwtp_llParent.
        ArrayList<TabFormConfiguration> SelectedFields = (ArrayList<TabFormConfiguration>) Smart.Select("modulename='" + CustomerWiseTourPlanActivity.class.getSimpleName() + "'", TabFormConfiguration.class);
        ArrayList<FormConfigurationEntity.Data> SelectedArrayList = new ArrayList<>();
        for (TabFormConfiguration data : SelectedFields) {
            SelectedArrayList.add(new FormConfigurationEntity.Data(data.isrequired, data.actualid, data.newlabelname, data.boxid, data.visible, data.issystem, data.isfilterable, data.controlid, data.isenable, data.mobileorder));
        }
        Smart.ControlsConfiguration(CurrentActivity, cwtp_llParent, SelectedArrayList);
        // City-wise plans hide the customer and visit-type rows, so the plan rests on state, city
        // and area.
        if(PlanningType.equals("City Wise Planning")){
            cwtp_rvSelectVisit.setVisibility(View.GONE);
            cwtp_rvVisitType.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the keyboard only when the view accepts focus. Validate uses it to point at an empty
     * remarks field.
     */
    public void showSoftKeyboard(View view) {
        try{
            if (view.requestFocus()) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Fills the form from a saved plan in the TOUR_PLAN_DETAIL_LIST_URL_CODE reply. Ids go into
     * the String fields and names into the views, the visit type is locked, and the compact
     * state-city row is shown.
     */
    private void SetData(TourPlanDetailEntity.Data data) {
        cwtp_edtVisitObjective.setText(data.visitobjectivenames);
        VisitObjectiveId = data.visitobjectiveids;
        // The search watcher reads fetchClient only when its delayed task runs a second later, so
        // clearing it before setText keeps the restored customer name from starting a search.
        fetchClient = false;
        cwtp_edtSelectVisit.setText(data.customername);
        selectedvisitid=data.customerid;
        // The info icon needs a real customer id, so null, empty or "0" hides it.
        if(Smart.isStringNullOrEmptyOrZero(data.customerid)){
            cwtp_imgSelectInfo.setVisibility(View.GONE);
        }else {
            cwtp_imgSelectInfo.setVisibility(View.VISIBLE);
        }
        cwtp_edtVisitType.setText(data.tourplantypename);
        cwtp_edtVisitType.setEnabled(false);
        visittypeid=data.tourplantypeid;
        if(!Smart.isStringNullOrEmpty(data.tourplantypename)){
            cwtp_rvSelectVisit.setVisibility(View.VISIBLE);
        }
        cwtp_edtJointVisit.setText(data.jointvisitwithname);
        JointVisitWithId = data.jointvisitwithid;
        cwtp_edtJointVisitWithVendor.setText(data.vendorassigneename);
        JointVisitWithVendorId = data.vendorassigneeid;
        cwtp_etRemarks.setText(data.remark);
        // Joins the names that are present. Area "A", city "B" and state "C" give "A,B,C"; without
        // an area it is "B,C".
        String VisitAddress="";
        if(!Smart.isStringNullOrEmpty(data.areaname)){
            cwtp_edtWorkPlace.setText(data.areaname);
            AreaId=data.areaid;
            VisitAddress=VisitAddress+data.areaname+",";
        }
        if(!Smart.isStringNullOrEmpty(data.cityname)){
            cwtp_edtBaseTown.setText(data.cityname);
            CityId=data.cityid;
            VisitAddress=VisitAddress+data.cityname+",";
        }
        if(!Smart.isStringNullOrEmpty(data.statename)){
            cwtp_edtState.setText(data.statename);
            StateId=data.stateid;
            VisitAddress=VisitAddress+data.statename;
        }

        // A saved area means SaveTourPlan needs that area's entry in arr_am to find its city. The
        // area list is reloaded with showLoading false, so no popup opens.
        if(!Smart.isStringNullOrEmpty(data.areaname)){
            GetAreaMaster(CityId,false);
        }
        cwtp_itvLblStateCity.setText(Smart.toTitleCase(VisitAddress));
        // The all-day listener is attached by now, so this fires it and sets the date label and
        // row state. The next branch then overwrites the text with the saved times for a timed
        // plan.
        cwtp_chkAllDay.setChecked(data.isforallday);
        if(data.isforallday==true){
            cwtp_tvVisitDate.setText(DateTimeUtils.ConvertMiliSecondsToDate(CurrentActivity, TourPlanDate));
        }else {
            // Saved times arrive as "HH:mm:ss", so "14:30:00" becomes "02:30 PM".
            cwtp_tvVisitDate.setText(DateTimeUtils.ConvertDateFormat(data.fromtime, "HH:mm:ss", "hh:mm a") + " To " + DateTimeUtils.ConvertDateFormat(data.uptotime, "HH:mm:ss", "hh:mm a"));
        }
        cwtp_rvStateCity.setVisibility(View.VISIBLE);
        cwtp_rvState.setVisibility(View.GONE);
        cwtp_rvBaseTown.setVisibility(View.GONE);
        cwtp_rvWorkPlace.setVisibility(View.GONE);

        // onleave is compared as the text "true" with case ignored. Checking the box fires the
        // leave listener, which switches to the leave layout.
        if(data.onleave.equalsIgnoreCase("true")){
            cwtp_chkLeave.setChecked(true);
            if(!Smart.isStringNullOrEmpty(data.leavetype)){
                if(adapter_leave!=null){
                    // SetIndexByData finds the spinner position whose text matches the saved leave
                    // type name.
                    cwtp_spLeaveType.setSelection(adapter_leave.SetIndexByData(data.leavetype));
                }
                cwtp_rvEndDate.setVisibility(View.GONE);
            }
        }else{
            cwtp_chkLeave.setChecked(false);
        }

    }
    /**
     * Leave types are the visit-type master rows named 'Leave' that are visible, each shown by
     * Detail with VisitTypeDetailID as id. The leading "Select" entry has id "0", which Validate
     * treats as no choice.
     */
    private void LoadSpinnerData() {
        ArrayList<KeyValueEntity> keyValueEntities = new ArrayList<>();
        ArrayList<TabVisitTypeMaster> SelectedFields = (ArrayList<TabVisitTypeMaster>) Smart.Select(" VisitTypeName ='Leave' and isvisible = 'True'", TabVisitTypeMaster.class);
        keyValueEntities.add(new KeyValueEntity("Select", "0"));
        for (int i = 0; i < SelectedFields.size(); i++) {
            keyValueEntities.add(new KeyValueEntity(SelectedFields.get(i).Detail, SelectedFields.get(i).VisitTypeDetailID));
        }
        adapter_leave = new KeyValueSpinner(CurrentActivity, keyValueEntities);
        cwtp_spLeaveType.setAdapter(adapter_leave);
        cwtp_spLeaveType.setOnItemSelectedListener(this);
    }
    /**
     * Stores the chosen leave id and name. Position 0 gives id "0" and name "Select". A name
     * containing "pl-" shows an end-date row two days ahead; any other type shows the start date
     * and hides the row.
     */
    @Override
    public void onItemSelected(Spinner spinner, View view, int position, long id) {
        switch (spinner.getId()) {
            case R.id.cwtp_spLeaveType:
                cwtp_spLeaveType.removeAllViews();
                LeaveId = adapter_leave.getIdFromIndex(position);
                LeaveType = adapter_leave.GetDisplayMember(position);
                Calendar StartCalendar = Calendar.getInstance();
                StartCalendar.setTimeInMillis(StartTime);
                if (LeaveType.toLowerCase().contains("pl-")) {
                    // PL leave ends two days after the start date by default
                    cwtp_tvEndDate.setText(DateTimeUtils.ConvertMiliSecondsToDate(CurrentActivity,StartTime+172800000L));
                    // 172800000 ms is 2 × 24 × 3600 × 1000, so the default end lies two days after
                    // StartTime.
                    cwtp_rvEndDate.setVisibility(View.VISIBLE);
                } else {
                    cwtp_tvEndDate.setText(DateTimeUtils.ConvertMiliSecondsToDate(CurrentActivity, StartTime));
                    cwtp_rvEndDate.setVisibility(View.GONE);
                }
            break;
        }
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cwtp_btnAddWorkPlace:
                // A new area needs a state. The city name and id are passed as "" when absent, and
                // the dialog's save comes back through OnSave.
                if(StateId!=null && !StateId.equals("0")){
                    String CityName=cwtp_edtBaseTown.getText().toString();
                    LogUtils.printVerbose(TAG, "CityId--" + CityId + "--CityName--" + CityName);
                    addAreaDialog=AddAreaDialog.newInstance(UserId,CityName==null?"":CityName,CityId==null?"":CityId,StateId);
                    addAreaDialog.setCancelable(false);
                    addAreaDialog.show(CurrentActivity.getFragmentManager(),"AddAreaDialog");
                }
                else {
                    CustomToast.makeText(CurrentActivity, "First Select State.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                }
                break;
            case R.id.cwtp_btn_add_client:
                // Opens the customer profile screen with redirect "I" and no distributor ("0" and
                // an empty name), using the BRIEF_PLANNING request code.
                Intent intent = new Intent(CurrentActivity, CustomerProfileActivity.class);
                intent.putExtra("redirect_to", "I");
                intent.putExtra("distributorid", "0");
                intent.putExtra(Constants.DISTRIBUTOR_NAME, "");
                startActivityForResult(intent, BRIEF_PLANNING);
                break;
            case R.id.cwtp_btn_need_to_visit:
                GetCustomerListNeedToVisitData();
                break;
            // Tapping the compact "city , state" label expands the three separate pickers so the
            // location can be changed.
            case R.id.cwtp_itvLblStateCity:
                cwtp_rvStateCity.setVisibility(View.GONE);
                cwtp_rvState.setVisibility(View.VISIBLE);
                cwtp_rvBaseTown.setVisibility(View.VISIBLE);
                cwtp_rvWorkPlace.setVisibility(View.VISIBLE);
            break;
            // Nothing is sent unless every check in Validate passes.
            case R.id.cwtp_tvLblSubmit:
                if (Validate()) {
                    SaveTourPlan();
                }
            break;
            // The call-conclusion popup needs a chosen customer id.
            case R.id.cwtp_imgSelectInfo:
                if (!Smart.isStringNullOrEmpty(selectedvisitid)) {
                    GetCustomerListWithCallConclusion();
                }
            break;
            // The picker opens at the hours and minutes of StartTime and EndTime. The chosen range
            // comes back through onSelectedTime, which accepts it only for a future start.
            case R.id.cwtp_llVisitDate:
                try {
                    Calendar startCalendar = Calendar.getInstance();
                    startCalendar.setTimeInMillis(StartTime);

                    Calendar endCalendar = Calendar.getInstance();
                    endCalendar.setTimeInMillis(EndTime);
                    LogUtils.printVerbose(TAG, (startCalendar.get(Calendar.HOUR_OF_DAY)) + "-" + (startCalendar.get(Calendar.MINUTE)) + "-" + (endCalendar.get(Calendar.HOUR_OF_DAY)) + "-" + (endCalendar.get(Calendar.MINUTE)));
                    RangeTimePickerDialog rangeTimePickerDialog = new RangeTimePickerDialog();
                    rangeTimePickerDialog.newInstance();
                    rangeTimePickerDialog.setInitialStartClock(startCalendar.get(Calendar.HOUR_OF_DAY), startCalendar.get(Calendar.MINUTE));
                    rangeTimePickerDialog.setInitialEndClock(endCalendar.get(Calendar.HOUR_OF_DAY), endCalendar.get(Calendar.MINUTE));
                    rangeTimePickerDialog.setRadiusDialog(20); // Set radius of dialog
                    rangeTimePickerDialog.setIs24HourView(false); // Indicates if the format should be 24 hours
                    rangeTimePickerDialog.setColorTextButton(R.color.colorPrimaryDark); // Set text color of all button
                    rangeTimePickerDialog.show(getFragmentManager(), "Timepickerdialog");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            break;
            // The end-date picker starts at the shown end date and may not go before the date
            // parsed from the visit-date text. A pick is accepted only if it is not before that
            // start date, a leave type is set, and, for a type containing "pl", DateDiff is at
            // least 2.
            case R.id.cwtp_llEndDate:
                WelralorDatePickerDialog welralorDatePickerDialog = new WelralorDatePickerDialog();
                welralorDatePickerDialog.setMinDate(false);
                welralorDatePickerDialog.setSelectedDate(DateTimeUtils.ConvertStringtoDate(CurrentActivity,cwtp_tvEndDate.getText().toString()));
                welralorDatePickerDialog.setMinDateWithoutConfig(true);
                welralorDatePickerDialog.setMinDateLong(DateTimeUtils.ConvertDateToMiliSeconds(CurrentActivity,cwtp_tvVisitDate.getText().toString()));
                welralorDatePickerDialog.setmDateListener(new WelralorDatePickerDialog.DateListener() {
                    @Override
                    public void onDateSetListener(int year, int month, int day) {
                        if(DateTimeUtils.DateDiff(CurrentActivity,cwtp_tvVisitDate.getText().toString(),DateTimeUtils.DisplayDateFormat(CurrentActivity,day,month,year))>=0){
                            long days=DateTimeUtils.DateDiff(CurrentActivity,cwtp_tvVisitDate.getText().toString(),DateTimeUtils.DisplayDateFormat(CurrentActivity,day,month,year));
                            if (LeaveType!=null) {
                                if (LeaveType.toLowerCase().contains("pl")) {
                                    // DateDiff below 2 is refused with the PL warning, and the end
                                    // date stays unchanged.
                                    if(days<2){
                                        CustomToast.makeText(CurrentActivity, "PL Should Be Minimum of 3 Days.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                                    }else {
                                        cwtp_tvEndDate.setText(DateTimeUtils.DisplayDateFormat(CurrentActivity, day, month, year));
                                    }
                                } else {
                                    cwtp_tvEndDate.setText(DateTimeUtils.DisplayDateFormat(CurrentActivity, day, month, year));
                                }
                            } else {
                                // LeaveType stays null until the spinner reports a selection, so
                                // an end date cannot be chosen before that.
                                CustomToast.makeText(CurrentActivity, "Please Select Type.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                            }
                        }else{
                            CustomToast.makeText(CurrentActivity, "End Date Should Be Greater Than Start Date.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                        }


                    }
                });
                welralorDatePickerDialog.PickerDialog(CurrentActivity, getSupportFragmentManager());
            break;

        }
    }

    /**
     * Tagged GET_CUSTOMER_LIST_WITH_CALL_CONCLUSION_URL_CODE. The reply fills the call-conclusion popup next to the info icon. It is called
     * only with a customer selected.
     */
    private void GetCustomerListWithCallConclusion() {
        String URL = WebAPIConstants.MAIN_URL + "TourPlanListData/GetCustomerListWithCallConclusion/DeviceType=Android";
        // serializeNulls keeps keys with null values in the JSON, so an unset id still appears in
        // the request body.
        Gson gson = new GsonBuilder().serializeNulls().setPrettyPrinting().create();
        Map<String, String> map = new HashMap<>();
        map.put("personid", UserId);
        map.put("CompanyId", CompanyId);
        map.put(Constants.CustomerId, selectedvisitid);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, gson.toJson(map));
        try {
            WebService.FetchDataProgressDialog(CurrentActivity, URL, body, WebURLCode.GET_CUSTOMER_LIST_WITH_CALL_CONCLUSION_URL_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Empties every planning field and id, resetting AreaId to "0" and the others to "". It then
     * restores the employee's state and city by looking their names up in the local masters. Each
     * name has single quotes doubled for the SQL literal, so "St. John's" becomes 'St. John''s'.
     */
    private void ClearAll() {
        cwtp_edtVisitObjective.setText("");
        cwtp_edtJointVisit.setText("");
        cwtp_edtJointVisitWithVendor.setText("");
        cwtp_edtState.setText("");
        cwtp_edtBaseTown.setText("");
        cwtp_edtWorkPlace.setText("");
        cwtp_etRemarks.setText("");
        cwtp_edtVisitObjective.requestFocus();
        cwtp_edtVisitType.setText("");
        cwtp_edtSelectVisit.setText("");
        VisitObjectiveId = "";
        JointVisitWithId = "";
        JointVisitWithVendorId = "";
        StateId = "";
        CityId = "";
        AreaId = "0";
        visittypeid="";
        selectedvisitid="";
        if(!TextUtils.isEmpty(EmpState)){
            ArrayList<TabStateMaster> tabStateMasters=(ArrayList<TabStateMaster>)Smart.Select("statename='"+EmpState.replace("'", "''")+"'", TabStateMaster.class);
            if(tabStateMasters.size()>0){
                // The id comes from the local state master rather than the preference value, and
                // the field is filled only when a row matches.
                StateId=tabStateMasters.get(0).getStateid();
                cwtp_edtState.setText(EmpState);
            }
            if(!TextUtils.isEmpty(EmpCity)){
                ArrayList<TabCityMaster> tabCityMasters=(ArrayList<TabCityMaster>)Smart.Select("cityname='"+EmpCity.replace("'", "''")+"'", TabCityMaster.class);
                if(tabCityMasters.size()>0){
                    CityId=tabCityMasters.get(0).getCityid();
                    cwtp_edtBaseTown.setText(EmpCity);
                }
            }
        }
    }

    /**
     * Acts only on ACTION_UP, so a tap opens one popup rather than one per touch event. It returns
     * true for a handled field, which stops the EditText from taking the touch itself, and false
     * otherwise.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ArrayList SelectedFields;
        ArrayList<PopUpKeyValue> arr_willmeet;
        if (event.getAction() == MotionEvent.ACTION_UP) {
            switch (v.getId()) {
                case R.id.cwtp_edtVisitObjective:
                    // The clause "1=1" matches every row, so all visit objectives are listed.
                    SelectedFields = Smart.Select("1=1", TabVisitObjectiveMaster.class);
                    String[] arr_objectiveid = null;
                    // The field holds the chosen names joined by commas. Each name is matched with
                    // case ignored against the master list, and index k works for arr_willmeet
                    // because both lists were built in the same order.
                    if (cwtp_edtVisitObjective.length() > 0) {
                        arr_objectiveid = cwtp_edtVisitObjective.getText().toString().split(",");
                    }
                    arr_willmeet = new ArrayList<>();
                    for (int i = 0; i < SelectedFields.size(); i++) {
                        arr_willmeet.add(new PopUpKeyValue(((TabVisitObjectiveMaster) SelectedFields.get(i)).VisitObjective, ((TabVisitObjectiveMaster) SelectedFields.get(i)).VisitObjectiveID, false));
                    }
                    if (arr_objectiveid != null && arr_objectiveid.length > 0) {
                        for (int j = 0; j < arr_objectiveid.length; j++) {
                            for (int k = 0; k < SelectedFields.size(); k++) {
                                if (arr_objectiveid[j].equalsIgnoreCase(((TabVisitObjectiveMaster) SelectedFields.get(k)).VisitObjective)) {
                                    arr_willmeet.get(k).setChecked(true);
                                }
                            }
                        }
                    }
                    // A multi-select popup whose result arrives in onDoneClick under
                    // POPUP_MULTIPLE_VISIT_OBJECTIVE.
                    PopUpCheckListWithSearch popUpCheckListWithSearch = PopUpCheckListWithSearch.newInstance(arr_willmeet, "Select Visit Objective");
                    popUpCheckListWithSearch.setCancelable(true);
                    popUpCheckListWithSearch.show(getFragmentManager(), POPUP_MULTIPLE_VISIT_OBJECTIVE);
                    return true;
                case R.id.cwtp_edtJointVisit:
                    // Names already in the field are matched against arr_person by display text,
                    // so a name missing from the list simply stays unchecked.
                    if (arr_person != null) {
                        String[] arrjointvisitname = null;
                        if (cwtp_edtJointVisit.length() > 0) {
                            arrjointvisitname = cwtp_edtJointVisit.getText().toString().split(",");
                        }
                        if (arrjointvisitname != null && arrjointvisitname.length > 0) {
                            for (int i = 0; i < arrjointvisitname.length; i++) {
                                // mark the already selected persons as checked in the popup
                                for (int j = 0; j < arr_person.size(); j++) {
                                    if (arrjointvisitname[i].equalsIgnoreCase(arr_person.get(j).getDisplayMember())) {
                                        arr_person.get(j).setChecked(true);
                                    }
                                }
                            }
                        }
                        PopUpCheckListWithSearch popUpCheckListWithSearch1 = PopUpCheckListWithSearch.newInstance(arr_person);
                        popUpCheckListWithSearch1.setCancelable(true);
                        popUpCheckListWithSearch1.show(getFragmentManager(), POPUP_JOINT_VISIT);
                    } else {
                        // person list is not loaded yet, fetch it first
                        GetListOfUser();
                    }
                    return true;
                case R.id.cwtp_edtState:
                    // Lists every state from the local master in a single-select popup, and the
                    // result arrives in onPopUpListDoneClick.
                    SelectedFields = Smart.Select("1=1", TabStateMaster.class);
                    if (SelectedFields != null) {
                        arr_willmeet = new ArrayList<>();
                        for (int i = 0; i < SelectedFields.size(); i++) {
                            arr_willmeet.add(new PopUpKeyValue(((TabStateMaster) SelectedFields.get(i)).getStatename(), ((TabStateMaster) SelectedFields.get(i)).getStateid(), false));
                        }
                        app.welralor.PopUp.PopUpListWithSearch popUpListWithSearch = app.welralor.PopUp.PopUpListWithSearch.newInstance(arr_willmeet, "Select State");
                        popUpListWithSearch.setCancelable(true);
                        popUpListWithSearch.show(getFragmentManager(), POPUP_STATE);
                    }
                    return true;
                case R.id.cwtp_edtBaseTown:
                    // Cities come from the local master filtered by the current StateId.
                    if (StateId != null) {
                        LoadBaseTown(StateId);
                    } else {
                        CustomToast.makeText(CurrentActivity, "Select State First.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                    }
                    return true;
                case R.id.cwtp_edtWorkPlace:
                    if (StateId != null) {
                        if (!TextUtils.isEmpty(CityId)) {
                            // Cached areas are reused only while CityChange is false, meaning they
                            // were loaded for the current CityId. Otherwise the list is fetched
                            // with showLoading true so the popup opens on arrival.
                            if (arr_am != null && CityChange == false) {
                                LoadWorkPlace(arr_am);
                            } else {
                                GetAreaMaster(CityId,true);
                            }
                        } else {
                            CustomToast.makeText(CurrentActivity, "Select City First.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                        }
                    } else {
                        CustomToast.makeText(CurrentActivity, "Select State First.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                    }
                    return true;
                case R.id.cwtp_edtVisitType:
                    // Visit types are the rows with an empty Issystem that are shown in the
                    // check-in menu, made distinct through SelectDistinct with Srno and
                    // VisitTypeId. Picking the leading "Select" entry stores id "0", because its
                    // key is not empty.
                    SelectedFields = Smart.SelectDistinct("Issystem='' and ShowInCheckInMenu  = 'True' ", "Srno", "VisitTypeId", TabVisitTypeMaster.class);
                    if (SelectedFields != null) {
                        arr_willmeet = new ArrayList<>();
                        arr_willmeet.add(new PopUpKeyValue("Select", "0", false));
                        for (int i = 0; i < SelectedFields.size(); i++) {
                            arr_willmeet.add(new PopUpKeyValue(((TabVisitTypeMaster) SelectedFields.get(i)).getVisitTypeName(), ((TabVisitTypeMaster) SelectedFields.get(i)).getVisitTypeId(), false));
                        }
                        app.welralor.PopUp.PopUpListWithSearch popUpListWithSearch = app.welralor.PopUp.PopUpListWithSearch.newInstance(arr_willmeet, "Select Visit Type");
                        popUpListWithSearch.setCancelable(true);
                        popUpListWithSearch.show(getFragmentManager(), POPUP_VISIT_TYPE);
                    }
                    return true;
            }
        }
        return false;
    }

    /**
     * Opens a single-select city popup for the given state, or shows "No City Found." when the
     * master has no city for it. The quote doubling works as in ClearAll.
     */
    private void LoadBaseTown(String stateid) {
        ArrayList SelectedFields = Smart.Select("stateid='" + stateid.replace("'", "''") + "'", TabCityMaster.class);
        if (SelectedFields.size() > 0) {
            ArrayList<PopUpKeyValue> arr_willmeet;
            ArrayList<String> arr_cityid = new ArrayList<>();
            String[] arr_citiesid = null;
            if (cwtp_edtBaseTown.length() > 0) {
                arr_citiesid = cwtp_edtBaseTown.getText().toString().split(",");
            }
            arr_willmeet = new ArrayList<>();
            for (int i = 0; i < SelectedFields.size(); i++) {
                arr_willmeet.add(new PopUpKeyValue(((TabCityMaster) SelectedFields.get(i)).getCityname(), ((TabCityMaster) SelectedFields.get(i)).getCityid(), false));
            }
            PopUpListWithSearch popUpListWithSearch = PopUpListWithSearch.newInstance(arr_willmeet, "Select City");
            popUpListWithSearch.setCancelable(true);
            popUpListWithSearch.show(getFragmentManager(), POPUP_CITY);


        } else {
            CustomToast.makeText(CurrentActivity, "No City Found.", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
        }
    }

    /**
     * Area names are trimmed before display. A null list shows "No Area Found." instead of an
     * empty popup.
     */
    private void LoadWorkPlace(ArrayList<AreaEntity.AreaData> arr_data) {
        if (arr_data != null) {
            ArrayList<PopUpKeyValue> arr_willmeet;
            ArrayList<String> arrayList = new ArrayList<>();
            String[] arr_areaid = null;
            if (cwtp_edtWorkPlace.length() > 0) {
                arr_areaid = cwtp_edtWorkPlace.getText().toString().trim().split(",");
            }
            arr_willmeet = new ArrayList<>();
            for (int i = 0; i < arr_data.size(); i++) {
                arr_willmeet.add(new PopUpKeyValue(arr_data.get(i).areaname.trim(), arr_data.get(i).areaid, false));
            }

            PopUpListWithSearch popUpListWithSearch = PopUpListWithSearch.newInstance(arr_willmeet, "Select Area");
            popUpListWithSearch.setCancelable(true);
            popUpListWithSearch.show(getFragmentManager(), POPUP_AREA);
        } else {
            CustomToast.makeText(CurrentActivity, "No Area Found.", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
        }
    }

    /**
     * Receives results from the multi-select popups. An empty KeyValue means nothing is checked
     * and clears both the field and its id.
     */
    @Override
    public void onDoneClick(String DisplayValue, String KeyValue, String ExtraParam) {
        if (ExtraParam.equalsIgnoreCase(POPUP_MULTIPLE_VISIT_OBJECTIVE)) {
            if (KeyValue.length() > 0) {
                cwtp_edtVisitObjective.setText(DisplayValue);
                VisitObjectiveId = KeyValue;
            } else {
                cwtp_edtVisitObjective.setText("");
                VisitObjectiveId = "";
            }
        }
        if (ExtraParam.equalsIgnoreCase(POPUP_JOINT_VISIT)) {
            if (KeyValue.length() > 0) {
                // the selected ids are passed to the server as they are
                cwtp_edtJointVisit.setText(DisplayValue);
                // Any new joint-visit choice starts a server check of the others' plans, and its
                // reply sets allowTourPlan.
                JointVisitWithId = KeyValue;
                GetJointVisitHaveTourPlan();
            } else {
                cwtp_edtJointVisit.setText("");
                JointVisitWithId = "";
                allowTourPlan = true;
            }
        }
        if (ExtraParam.equalsIgnoreCase(POPUP_JOINT_VISIT_WITH_VENDOR)) {
            if (KeyValue.length() > 0) {
                cwtp_edtJointVisitWithVendor.setText(DisplayValue);
                JointVisitWithVendorId = KeyValue;
            } else {
                cwtp_edtJointVisitWithVendor.setText("");
                JointVisitWithVendorId = "";
            }
        }
        if (ExtraParam.equalsIgnoreCase(POPUP_CITY)) {
            if (KeyValue.length() > 0) {
                // Re-picking the same city keeps CityChange false, so the cached areas stay in
                // use; a different id forces a reload.
                CityChange = KeyValue.equals(CityId) ? false : true;
                cwtp_edtBaseTown.setText(DisplayValue);
                CityId = KeyValue;
            } else {
                // Removing the city also removes the area, since areas belong to a city.
                CityChange = true;
                cwtp_edtBaseTown.setText("");
                CityId = "";
                cwtp_edtWorkPlace.setText("");
                AreaId = "0";
            }
        }
        if (ExtraParam.equalsIgnoreCase(POPUP_AREA)) {
            if (KeyValue.length() > 0) {
                cwtp_edtWorkPlace.setText(DisplayValue);
                AreaId = KeyValue;
            } else {
                cwtp_edtWorkPlace.setText("");
                AreaId = "0";
            }
        }
    }

    /**
     * Receives single-select popup results. A new state clears city and area because they belong
     * to the old state, and a new city clears the area. Every result is also forwarded to
     * addAreaDialog while it is set, so the dialog can fill its own pickers.
     */
    @Override
    public void onPopUpListDoneClick(String DisplayValue, String KeyValue, String ExtraParam) {
        if (ExtraParam.equalsIgnoreCase(POPUP_STATE)) {
            if (KeyValue.length() > 0) {
                cwtp_edtState.setText(DisplayValue);
                StateId = KeyValue;
                cwtp_edtBaseTown.setText("");
                cwtp_edtWorkPlace.setText("");
                CityId = "";
                AreaId = "0";
            }
        }
        if (ExtraParam.equalsIgnoreCase(POPUP_CITY)) {
            CityChange = KeyValue.equals(CityId) ? false : true;
            cwtp_edtBaseTown.setText(DisplayValue);
            CityId = KeyValue;
            cwtp_edtWorkPlace.setText("");
            AreaId = "0";
        }
        if (ExtraParam.equalsIgnoreCase(POPUP_AREA)) {
            cwtp_edtWorkPlace.setText(DisplayValue);
            AreaId = KeyValue;
        }
        if (ExtraParam.equalsIgnoreCase(POPUP_SINGLE_VISIT_OBJECTIVE)) {
            cwtp_edtVisitObjective.setText(DisplayValue);
            VisitObjectiveId = KeyValue;
        }
        if(addAreaDialog!=null){
            addAreaDialog.onPopUpListDoneClick(DisplayValue,KeyValue,ExtraParam);
        }
        // A chosen visit type enables and shows the customer search and turns searching back on,
        // since the search is scoped by visittypeid.
        if (ExtraParam.equalsIgnoreCase(POPUP_VISIT_TYPE)) {
            if (KeyValue.length() > 0) {
                cwtp_edtVisitType.setText(DisplayValue);
                visittypeid = KeyValue;
                cwtp_edtSelectVisit.setEnabled(true);
                cwtp_rvSelectVisit.setVisibility(View.VISIBLE);
                fetchClient = true;
            }
        }
        // A picked customer locks the search field with TYPE_NULL and turns off searching, so the
        // filled-in name does not search again. The matching arr_visitlist row then supplies visit
        // type, area, city and state. Its area is added to arr_am so SaveTourPlan can resolve the
        // area's city.
        if (ExtraParam.equalsIgnoreCase(POPUP_SELECT_VISIT)) {
            if (KeyValue.length() > 0) {
                cwtp_edtSelectVisit.setText(DisplayValue);
                cwtp_edtSelectVisit.setSelection(cwtp_edtSelectVisit.length());
                selectedvisitid = KeyValue;
                cwtp_imgSelectInfo.setVisibility(View.VISIBLE);
                cwtp_edtSelectVisit.setInputType(InputType.TYPE_NULL);
                fetchClient = false;
                for (int i = 0; i < arr_visitlist.size(); i++) {
                    if (arr_visitlist.get(i).id.equals(KeyValue)) {
                        // Starting from "0" means a customer without an area is saved by city.
                        AreaId="0";
                        String VisitAddress = "";
                        if (!Smart.isStringNullOrEmpty(arr_visitlist.get(i).getDistributortype())) {
                            visittypeid = arr_visitlist.get(i).getDistributortypeid();
                            cwtp_edtVisitType.setText(arr_visitlist.get(i).getDistributortype());
                            cwtp_edtVisitType.setEnabled(false);
                        }
                        if (!Smart.isStringNullOrEmpty(arr_visitlist.get(i).getAreaname())) {
                            AreaId = arr_visitlist.get(i).getAreaid();
                            cwtp_edtWorkPlace.setText(arr_visitlist.get(i).getAreaname());
                            VisitAddress = VisitAddress + arr_visitlist.get(i).getAreaname() + ",";
                            arr_am.add(new AreaEntity.AreaData(arr_visitlist.get(i).getAreaid(),arr_visitlist.get(i).getAreaname(),arr_visitlist.get(i).getCityid()));
                        }
                        if (!Smart.isStringNullOrEmpty(arr_visitlist.get(i).getCityname())) {
                            CityId = arr_visitlist.get(i).getCityid();
                            cwtp_edtBaseTown.setText(arr_visitlist.get(i).getCityname());
                            VisitAddress = VisitAddress + arr_visitlist.get(i).getCityname() + ",";
                        }
                        if (!Smart.isStringNullOrEmpty(arr_visitlist.get(i).getStatename())) {
                            StateId = arr_visitlist.get(i).getStateid();
                            cwtp_edtState.setText(arr_visitlist.get(i).getStatename());
                            VisitAddress = VisitAddress + arr_visitlist.get(i).getStatename();
                        }
                        cwtp_itvLblStateCity.setText(Smart.toTitleCase(VisitAddress));
                    }
                }
            }
        }
    }

    /**
     * A saved area invalidates the cached list, so the next work-place touch fetches areas again
     * and the new one appears.
     */
    @Override
    public void OnSave(Boolean IsSave) {
        if (IsSave) {
            CityChange = true;
        }
    }

    /**
     * A leave needs only a leave type other than "0". Any other plan needs a customer or a city,
     * then a customer if its row requires one, then a visit type if its row requires one, a state,
     * and remarks if required. The joint-visit block is checked last, and the first failure shows
     * its message and returns false.
     */
    private boolean Validate() {
        if(cwtp_chkLeave.isChecked()){
            if (LeaveId == null) {
                CustomToast.makeText(CurrentActivity, "Please Select Leave Type.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                return false;
            } else if(LeaveId.equals("0")){
                CustomToast.makeText(CurrentActivity,"Please Select Leave Type.",Toast.LENGTH_SHORT,CustomToast.WARNING).show();
                return false;
            }
        }else {
            // With no customer and CityId null or "", the day has no target, so a message box asks
            // for a city or a customer.
            if(TextUtils.isEmpty(selectedvisitid) && Smart.isStringNullOrEmpty(CityId)){
                Smart.ShowErrorMessageBox(CurrentActivity, "Alert", "Please Plan Your Day Either City Wise or Customer Wise!");
                return false;
            }else if (Smart.NeedToCheckValidation(cwtp_rvSelectVisit, cwtp_edtSelectVisit) && Smart.isStringNullOrEmpty(selectedvisitid)) {
                CustomToast.makeText(CurrentActivity, "Please Select " + cwtp_tvLblSelectVisit.getText().toString() + "." , Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                cwtp_edtSelectVisit.requestFocus();
                return false;
            }else if(Smart.NeedToCheckValidation(cwtp_rvVisitType,cwtp_edtVisitType) && Smart.isStringNullOrEmpty(visittypeid)){
                CustomToast.makeText(CurrentActivity, "Please Select Visit Type.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                cwtp_edtVisitType.requestFocus();
                return false;
            }else if (Smart.isStringNullOrEmpty(StateId)) {
                CustomToast.makeText(CurrentActivity, "Please Select State.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                cwtp_edtState.requestFocus();
                return false;
            } else if (Smart.NeedToCheckValidation(cwtp_etRemarks) && Smart.isStringNullOrEmpty(cwtp_etRemarks.getText().toString())) {
                CustomToast.makeText(CurrentActivity, "Please Enter Remarks.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                showSoftKeyboard(cwtp_etRemarks);
                return false;
            }
            if(!allowTourPlan){
                CustomToast.makeText(CurrentActivity,JointVisitMessage,Toast.LENGTH_SHORT,CustomToast.WARNING).show();
                return false;
            }
        }
        return true;
    }

    /**
     * Fetches the people available for a joint visit. The GET_PERSON_LIST_WITH_STATE_CITY_URL_CODE
     * reply builds arr_person and opens the same check-list popup as onTouch.
     */
    private void GetListOfUser() {
        String URL = WebAPIConstants.MAIN_URL + "Person/GetJointVisitList/DeviceType=Android";
        Map<String, String> map = new HashMap<String, String>();
        map.put("userid", UserId);
        map.put("companyid", CompanyId);
        JSONObject jsonObject = new JSONObject(map);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            WebService.FetchDataProgressDialog(CurrentActivity, URL, body, WebURLCode.GET_PERSON_LIST_WITH_STATE_CITY_URL_CODE, "");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Tagged TOUR_PLAN_DETAIL_LIST_URL_CODE. It sends the all-day flag already set from the intent, because setChecked runs
     * before this request in UIComponent.
     */
    private void GetData(String tourplandetailid) {
        String URL = WebAPIConstants.MAIN_URL + "TourPlanList/TourPlanDetail/DeviceType=Android";
        Map<String, String> map = new HashMap<String, String>();
        map.put("tourplandetailid", tourplandetailid);
        map.put("userid", UserId);
        map.put("companyid", CompanyId);
        // The all-day flag is sent as the text "true" or "false".
        map.put("IsforAllDay", String.valueOf(cwtp_chkAllDay.isChecked()));
        JSONObject jsonObject = new JSONObject(map);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            WebService.FetchDataProgressDialog(CurrentActivity, URL, body, WebURLCode.TOUR_PLAN_DETAIL_LIST_URL_CODE, "");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Tagged LOAD_VENDOR_LIST_URL_CODE. The flag is cleared only after a successful dispatch, so a failed dispatch
     * lets the next three-character input try again.
     */
    private void GetVendorListData(String SearchString) {
        String URL = WebAPIConstants.MAIN_URL + "TourPlanList/LoadVendorList/DeviceType=Android";
        Map<String, String> map = new HashMap<String, String>();
        map.put("userid", UserId);
        map.put("companyid",CompanyId);
        map.put("loadtype", "vendor");
        map.put("searchstring", SearchString);
        JSONObject jsonObject = new JSONObject(map);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            WebService.FetchDataProgressDialog(CurrentActivity, URL, body, WebURLCode.LOAD_VENDOR_LIST_URL_CODE, "");
            fetchVendorList = false;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Tagged GET_JOINT_VISIT_HAVE_TOUR_PLAN_URL_CODE. This request has its own progress dialog, which the GET_JOINT_VISIT_HAVE_TOUR_PLAN_URL_CODE branch of OnResponse
     * dismisses. isallday is sent as "1" or "0".
     */
    private void GetJointVisitHaveTourPlan() {
        String URL = WebAPIConstants.MAIN_URL + "GetJointVisitHaveTourPlan";
        Map<String, String> map = new HashMap<String, String>();
        map.put("jointvisitwith", JointVisitWithId);
        map.put("date", DateTimeUtils.ConvertMiliSecondsToDate(TourPlanDate, "yyyy-MM-dd"));
        map.put("userid", UserId);
        map.put("companyid",CompanyId);
        // A missing start or end time falls back to the current time as "HH:mm". For example, at
        // 10:05 both would be sent as "10:05".
        map.put("fromtime", DateTimeUtils.ConvertMiliSecondsToDate(StartTime == 0 ? System.currentTimeMillis() : StartTime, "HH:mm"));
        map.put("totime", DateTimeUtils.ConvertMiliSecondsToDate(EndTime == 0 ? System.currentTimeMillis() : EndTime, "HH:mm"));
        map.put("isallday", cwtp_chkAllDay.isChecked()?"1":"0");
        JSONObject jsonObject = new JSONObject(map);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());

        try {
            progressDialog = new ProgressDialog(CurrentActivity);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Please Wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            WebService.FetchData(CurrentActivity, URL, body, WebURLCode.GET_JOINT_VISIT_HAVE_TOUR_PLAN_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the rows to save. With AreaId "0" there is one row per comma-separated city id, each
     * with area "0"; for example CityId "12,15" gives two rows. Otherwise there is one row per
     * area id found in arr_am, with the city taken from that area's entry, and ids not found there
     * produce no row. All rows carry TourPlanDetailId, which is "0" for a new plan.
     */
    private void SaveTourPlan() {
        ArrayList<SaveTourPlanEntity.Data > arr_data=new ArrayList<>();
        if(AreaId.equals("0")){
            // An empty CityId splits into one empty string, so one row with an empty city id is
            // still built.
            String[] AllCityId=CityId.split(",");
            if(AllCityId.length>0){
                for(String cityid:AllCityId){
                    arr_data.add(new SaveTourPlanEntity.Data(TourPlanDetailId, DateTimeUtils.ConvertMiliSecondsToDate(TourPlanDate, "yyyy-MM-dd"),
                            Smart.isStringNullOrEmpty(JointVisitWithId) ? "0" : JointVisitWithId, StateId,
                            cityid, UserId, CompanyId,
                            AreaId, VisitObjectiveId, cwtp_etRemarks.getText().toString(),
                            cwtp_chkLeave.isChecked(),
                            Smart.isStringNullOrEmpty(LeaveId) ? "0" : LeaveId,
                            Smart.isStringNullOrEmpty(LeaveType) ? "" : LeaveType,
                            Smart.isStringNullOrEmpty(visittypeid)?"0":visittypeid,"0",
                            Smart.isStringNullOrEmpty(selectedvisitid)?"0":selectedvisitid,
                            "Android",
                            DateTimeUtils.ConvertMiliSecondsToDate(StartTime == 0 ? System.currentTimeMillis() : StartTime, "HH:mm"),
                            DateTimeUtils.ConvertMiliSecondsToDate(EndTime == 0 ? System.currentTimeMillis() : EndTime, "HH:mm"),
                            "",cwtp_chkAllDay.isChecked(),"","",cwtp_edtJointVisitWithVendor.getText().toString()));
                }
            }
        }else{
            String[] AllAreaId=AreaId.split(",");
            if(AllAreaId.length>0){
                for(String areaid:AllAreaId){
                    // contains and indexOf compare against a probe AreaData built from the id
                    // alone, so the lookup rests on AreaData's equality.
                    if (arr_am.contains(new AreaEntity.AreaData(areaid))) {
                        int Position = arr_am.indexOf(new AreaEntity.AreaData(areaid));
                        arr_data.add(new SaveTourPlanEntity.Data(TourPlanDetailId, DateTimeUtils.ConvertMiliSecondsToDate(TourPlanDate, "yyyy-MM-dd"),
                                Smart.isStringNullOrEmpty(JointVisitWithId) ? "0" : JointVisitWithId, StateId,
                                arr_am.get(Position).cityid, UserId, CompanyId,
                                areaid, VisitObjectiveId, cwtp_etRemarks.getText().toString(),
                                cwtp_chkLeave.isChecked(),
                                Smart.isStringNullOrEmpty(LeaveId) ? "0" : LeaveId,
                                Smart.isStringNullOrEmpty(LeaveType) ? "" : LeaveType,
                                Smart.isStringNullOrEmpty(visittypeid)?"0":visittypeid,"0",
                                Smart.isStringNullOrEmpty(selectedvisitid)?"0":selectedvisitid,
                                "Android",
                                DateTimeUtils.ConvertMiliSecondsToDate(StartTime == 0 ? System.currentTimeMillis() : StartTime, "HH:mm"),
                                DateTimeUtils.ConvertMiliSecondsToDate(EndTime == 0 ? System.currentTimeMillis() : EndTime, "HH:mm"),
                                "",cwtp_chkAllDay.isChecked(),"","",cwtp_edtJointVisitWithVendor.getText().toString()));
                    }
                }
            }
        }


        // Posts all rows together as one SaveTourPlanEntity. The SAVE_TOUR_PLAN_URL_CODE reply
        // closes the screen on success.
        String URL = WebAPIConstants.MAIN_URL + "SaveTourPlan/SaveTourPlan";
        SaveTourPlanEntity saveTourPlanEntity = new SaveTourPlanEntity( arr_data);
        Gson gson = new GsonBuilder().serializeNulls().setPrettyPrinting().create();
        LogUtils.printVerbose(TAG, "BriefTourPlanningDialog--" + gson.toJson(saveTourPlanEntity));
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, gson.toJson(saveTourPlanEntity));
        try {
            WebService.FetchDataProgressDialog(CurrentActivity, URL, body, WebURLCode.SAVE_TOUR_PLAN_URL_CODE,"");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Asks for page 1 with up to 10000 areas of the city, with TimeStamp "0". showLoading travels
     * as the text "true" or "false" in the extra parameter, and the second OnResponse overload
     * uses it to decide whether to open the area popup.
     */
    private void GetAreaMaster(String cityid,boolean showLoading) {
        String URL = WebAPIConstants.MAIN_URL + "Area";
        Map<String, String> map = new HashMap<>();
        map.put("UserId", UserId);
        map.put("pagenumber", "1");
        map.put("numberofareaperpage", "10000");
        map.put("TimeStamp", "0");
        map.put("CityId", cityid);
        JSONObject jsonObject = new JSONObject(map);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            progressDialog = new ProgressDialog(CurrentActivity);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Fetching Area Master...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            WebService.FetchData(CurrentActivity, URL, body, WebURLCode.AREA_URL_CODE,String.valueOf(showLoading));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Tagged GET_PLANNING_LIST_FROM_TYPE_URL_CODE. The results are scoped by visit type and by the planned state and city. The
     * area is always "0".
     */
    private void GetVisitData(final String s) {
        String URL = WebAPIConstants.MAIN_URL + "TourPlanListData/GetListFromType/DeviceType=Android";
        Map<String, String> map = new HashMap<String, String>();
        map.put("companyid", CompanyId);
        map.put("personid", UserId);
        map.put("typeid", Smart.isStringNullOrEmpty(visittypeid)?"0":visittypeid);
        map.put("searchtext", s);
        map.put("stateid", Smart.isStringNullOrEmpty(PlannedStateId)?"0":PlannedStateId);
        map.put("cityid", Smart.isStringNullOrEmpty(PlannedCityId)?"0":PlannedCityId);
        map.put("areaid", "0");
        JSONObject jsonObject = new JSONObject(map);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            progressDialog = new ProgressDialog(CurrentActivity);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Fetching List...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            WebService.FetchData(CurrentActivity, URL, body, WebURLCode.GET_PLANNING_LIST_FROM_TYPE_URL_CODE);
            // fetchVisitList is cleared only after a successful dispatch, and every branch of the
            // reply sets it back to true.
            fetchVisitList = false;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Tagged CUSTOMER_LIST_NEED_TO_VISIT_URL_CODE. It lists customers still to visit in the planned state and city.
     */
    private void GetCustomerListNeedToVisitData() {
        String URL = WebAPIConstants.MAIN_URL + "Distributor/GetCustomerListNeedToVisit/DeviceType=Android";
        Map<String, String> map = new HashMap<String, String>();
        map.put("companyid", CompanyId);
        map.put("personid", UserId);
        map.put("type", "Customer");
        map.put("stateid", Smart.isStringNullOrEmpty(PlannedStateId)?"0":PlannedStateId);
        map.put("cityid", Smart.isStringNullOrEmpty(PlannedCityId)?"0":PlannedCityId);
        map.put("areaid", "0");
        JSONObject jsonObject = new JSONObject(map);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            WebService.FetchDataProgressDialog(CurrentActivity, URL, body, WebURLCode.CUSTOMER_LIST_NEED_TO_VISIT_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Dispatches replies by URL code. Every branch that touches views does so inside
     * runOnUiThread. Replies for AddAreaDialog's requests are passed on to it, and the area reply
     * arrives in the other overload.
     */
    @Override
    public void OnResponse(String Type, String Status, String result) {
        // On success the form is cleared, a city-wise save sets TourPlanListActivity.NEED_SYNC_TP,
        // RESULT_OK goes to the caller and the screen closes. Otherwise the server's error message
        // is shown and the form is kept.
        if (Type == WebURLCode.SAVE_TOUR_PLAN_URL_CODE) {
            try {
                if (result.length() > 0) {
                    final BaseEntity baseEntity = Smart.GetGSON().fromJson(result, BaseEntity.class);
                    CurrentActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (baseEntity.statuscode) {
                                CustomToast.makeText(CurrentActivity, "Tour Plan Saved Successfully.", Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
                                ClearAll();
                                if(PlanningType.equals("City Wise Planning")){
                                    TourPlanListActivity.NEED_SYNC_TP = true;
                                }
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                CustomToast.makeText(CurrentActivity, baseEntity.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                            }
                        }
                    });
                }
            } catch (Exception e) {
                progressDialog.dismiss();
                e.printStackTrace();
            }
        } else if (Type == WebURLCode.GET_PERSON_LIST_WITH_STATE_CITY_URL_CODE) {
            try {
                // Builds arr_person from the reply, checks the names already in the field and
                // opens the popup, matching the onTouch path.
                final JointVisitListEntity jointVisitListEntity = Smart.GetGSON().fromJson(result, JointVisitListEntity.class);
                if (jointVisitListEntity.statuscode) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The list wraps only jointVisitListEntity, so get(0) is that entity
                            // and its arr holds the people.
                            ArrayList<JointVisitListEntity> arr_jointvisit = new ArrayList<JointVisitListEntity>(Arrays.asList(jointVisitListEntity));
                            arr_person = new ArrayList<>();
                            for (int i = 0; i < arr_jointvisit.get(0).arr.size(); i++) {
                                arr_person.add(new PopUpKeyValue(arr_jointvisit.get(0).arr.get(i).name, arr_jointvisit.get(0).arr.get(i).personid, false));
                            }
                            String[] arrjointvisitname = null;
                            if (cwtp_edtJointVisit.length() > 0) {
                                arrjointvisitname = cwtp_edtJointVisit.getText().toString().split(",");
                            }
                            if (arrjointvisitname != null && arrjointvisitname.length > 0) {
                                for (int i = 0; i < arrjointvisitname.length; i++) {
                                    // mark the already selected persons as checked in the popup
                                    for (int j = 0; j < arr_person.size(); j++) {
                                        if (arrjointvisitname[i].equalsIgnoreCase(arr_person.get(j).getDisplayMember())) {
                                            arr_person.get(j).setChecked(true);
                                        }
                                    }
                                }
                            }

                            PopUpCheckListWithSearch popUpCheckListWithSearch = PopUpCheckListWithSearch.newInstance(arr_person);

                            popUpCheckListWithSearch.setCancelable(true);
                            popUpCheckListWithSearch.show(getFragmentManager(), POPUP_JOINT_VISIT);
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CustomToast.makeText(CurrentActivity, jointVisitListEntity.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                        }
                    });
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        else if (Type == WebURLCode.LOAD_VENDOR_LIST_URL_CODE) {
            try {
                final LoadVendorListEntity loadVendorListEntity = Smart.GetGSON().fromJson(result, LoadVendorListEntity.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Hiding the keyboard leaves room for the suggestion dropdown.
                        // fetchVendorList is reset in every outcome so the next three-character
                        // input can search.
                        if (loadVendorListEntity.statuscode) {
                            fetchVendorList = true;
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(cwtp_edtJointVisitWithVendor.getWindowToken(), 0);
                            LoadVendor(loadVendorListEntity.getArr_data());
                        } else {
                            fetchVendorList = true;
                            CustomToast.makeText(CurrentActivity, loadVendorListEntity.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                        }
                    }
                });
            } catch (Exception e) {
                fetchVendorList = true;
                e.printStackTrace();
            }
        } else if (Type == WebURLCode.GET_JOINT_VISIT_HAVE_TOUR_PLAN_URL_CODE){
            if (Status == "Success") {
                try {
                    if(result.length()>0) {
                        final app.welralor.entities.BaseEntity baseEntities = Smart.GetGSON().fromJson(result, app.welralor.entities.BaseEntity.class);
                        CurrentActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (baseEntities != null) {
                                    // A status code of "0" means the check failed. Saving stays
                                    // blocked and the message is shown again on each Submit until
                                    // a later check returns any other code or the joint visit is
                                    // cleared. Html.fromHtml turns
                                    // the server's markup into plain text for the message.
                                    if (baseEntities.getStatuscode().equals("0")) {
                                        allowTourPlan=false;
                                        JointVisitMessage=String.valueOf(Html.fromHtml(baseEntities.getMessage()));
                                        Smart.ShowErrorMessageBox(CurrentActivity, "Alert!", JointVisitMessage);
                                    } else{
                                        allowTourPlan=true;
                                    }
                                } else {
                                    CustomToast.makeText(CurrentActivity, getString(R.string.SERVER_ERROR), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                }
                            }
                        });
                        progressDialog.dismiss();
                    }else{
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                CustomToast.makeText(CurrentActivity, getString(R.string.SERVER_ERROR), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                progressDialog.dismiss();
                            }
                        });
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CustomToast.makeText(CurrentActivity, getString(R.string.SERVER_ERROR), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                            progressDialog.dismiss();
                        }
                    });
                }
            }else{
                CurrentActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(progressDialog.isShowing()){
                            progressDialog.dismiss();
                        }
                        CustomToast.makeText(CurrentActivity,result,Toast.LENGTH_LONG,CustomToast.ERROR).show();
                    }
                });
            }
        }
        else if (Type == WebURLCode.SAVE_AREA_URL_CODE) {
            // SAVE_AREA_URL_CODE and ADD_AREA_DIALOG_URL_CODE are replies to requests made by AddAreaDialog and are passed on to
            // it.
            if (addAreaDialog != null) {
                addAreaDialog.OnResponse(Type, Status, result);
            }
        }  else if (Type == WebURLCode.ADD_AREA_DIALOG_URL_CODE) {
            if (addAreaDialog != null) {
                addAreaDialog.OnResponse(Type, Status, result);
            }
        } else if (Type == WebURLCode.GET_PLANNING_LIST_FROM_TYPE_URL_CODE) {
            // A successful reply replaces arr_visitlist and opens a searchable popup seeded with
            // the current field text, built from each row's value, its address twice and its id.
            // The popup is added with commitAllowingStateLoss, so the commit still proceeds if the
            // activity state has already been saved.
            if (Status == "Success") {
                try {
                    if(result.length()>0) {
                        final PlanningListEntity planningListEntity = Smart.GetGSON().fromJson(result, PlanningListEntity.class);
                        CurrentActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (planningListEntity.statuscode){
                                    final ArrayList<PlanningListEntity> arr_data = new ArrayList<PlanningListEntity>(Arrays.asList(planningListEntity));
                                    arr_visitlist = arr_data.get(0).arr_data;
                                    progressDialog.dismiss();
                                    ArrayList<PopUpKeyValue> arr_listdata = new ArrayList<>();
                                    for (int i = 0; i < arr_visitlist.size(); i++) {
                                        arr_listdata.add(new PopUpKeyValue(arr_visitlist.get(i).getValue(), arr_visitlist.get(i).getVisitaddress(), arr_visitlist.get(i).getVisitaddress(), arr_visitlist.get(i).getId(), false));
                                    }
                                    PopUpListWithSearch popUpListWithSearch = PopUpListWithSearch.newInstance(arr_listdata,"",cwtp_edtSelectVisit.getText().toString());
                                    popUpListWithSearch.setCancelable(true);
                                    FragmentTransaction ft = getFragmentManager().beginTransaction();
                                    ft.add(popUpListWithSearch, POPUP_SELECT_VISIT);
                                    ft.commitAllowingStateLoss();
                                }else{
                                    progressDialog.dismiss();
                                    CustomToast.makeText(CurrentActivity, planningListEntity.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                }
                            }
                        });
                        fetchVisitList=true;
                        progressDialog.dismiss();
                    }else{
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                CustomToast.makeText(CurrentActivity, getString(R.string.SERVER_ERROR), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                progressDialog.dismiss();
                                fetchVisitList=true;
                            }
                        });
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CustomToast.makeText(CurrentActivity, getString(R.string.SERVER_ERROR), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                            progressDialog.dismiss();
                            fetchVisitList=true;
                        }
                    });
                }
            }else{
                CurrentActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(progressDialog.isShowing()){
                            progressDialog.dismiss();
                        }
                        CustomToast.makeText(CurrentActivity,result,Toast.LENGTH_LONG,CustomToast.ERROR).show();
                        fetchVisitList=true;
                    }
                });
            }
        } else if (Type == WebURLCode.CUSTOMER_LIST_NEED_TO_VISIT_URL_CODE) {
            try {
                if(!Smart.isStringNullOrEmpty(result)) {
                    final PlanningListEntity planningListEntity = Smart.GetGSON().fromJson(result, PlanningListEntity.class);
                    CurrentActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (planningListEntity.statuscode) {
                                final ArrayList<PlanningListEntity> arr_data = new ArrayList<>(Arrays.asList(planningListEntity));
                                arr_visitlist = arr_data.get(0).arr_data;
                                ArrayList<PopUpKeyValue> arr_listdata = new ArrayList<>();
                                for (int i = 0; i < arr_visitlist.size(); i++) {
                                    arr_listdata.add(new PopUpKeyValue(arr_visitlist.get(i).getValue(), arr_visitlist.get(i).getVisitaddress(), arr_visitlist.get(i).getId(), false));
                                }
                                PopUpListWithSearch popUpListWithSearch = PopUpListWithSearch.newInstance(arr_listdata, "", cwtp_edtSelectVisit.getText().toString());
                                popUpListWithSearch.setCancelable(true);
                                popUpListWithSearch.show(getFragmentManager(), POPUP_SELECT_VISIT);
                            } else {
                                CustomToast.makeText(CurrentActivity, planningListEntity.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                            }
                        }
                    });
                }else{
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CustomToast.makeText(CurrentActivity, getString(R.string.SERVER_ERROR), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                        }
                    });
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        } else if (Type == WebURLCode.TOUR_PLAN_DETAIL_LIST_URL_CODE) {
            try {
                final TourPlanDetailEntity tourPlanDetailEntity = Smart.GetGSON().fromJson(result, TourPlanDetailEntity.class);
                CurrentActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                       if(tourPlanDetailEntity.statuscode){
                           SetData(tourPlanDetailEntity.data);
                       }else{
                           CustomToast.makeText(CurrentActivity, tourPlanDetailEntity.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                       }
                    }
                });
            }catch (Exception e){
                e.printStackTrace();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CustomToast.makeText(CurrentActivity, getString(R.string.SERVER_ERROR), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                        if(progressDialog!=null){
                            progressDialog.dismiss();
                        }
                        fetchVisitList=true;
                    }
                });
            }
        } else if (Type == WebURLCode.GET_CUSTOMER_LIST_WITH_CALL_CONCLUSION_URL_CODE) {
            if (!Smart.isStringNullOrEmpty(result)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        GetCustomerListWithCallConclusionEntity getCustomerListWithCallConclusionEntity = Smart.GetGSON().fromJson(result, GetCustomerListWithCallConclusionEntity.class);
                        if (getCustomerListWithCallConclusionEntity.statuscode) {
                            if (getCustomerListWithCallConclusionEntity.getArr_data().getCustomerlist().size() > 0) {
                                arr_customer_call_conclusion.clear();
                                arr_customer_call_conclusion.addAll(getCustomerListWithCallConclusionEntity.getArr_data().getCustomerlist());
                                String checkindate = DateTimeUtils.ConvertDateFormat(getCustomerListWithCallConclusionEntity.getArr_data().getCheckindate().replace("/", "-"), "yyyy-MM-dd", "dd-MM-yyyy");
                                int[] location = new int[2];
                                // The info icon's screen position anchors the popup just below it.
                                cwtp_imgSelectInfo.getLocationOnScreen(location);
                                Point point = new Point();
                                point.x = location[0];
                                point.y = location[1];
                                showPopup(CurrentActivity, point, checkindate, arr_customer_call_conclusion);
                            }
                        } else {
                            CustomToast.makeText(CurrentActivity, getCustomerListWithCallConclusionEntity.errordata.getMessage(), Toast.LENGTH_LONG, CustomToast.ERROR).show();
                        }
                    }
                });

            }
        }
    }
    /**
     * Inflates the call-conclusion layout into a wrap-content PopupWindow placed 50 px below point
     * p, or at (0, 50) when p is null. The header shows the check-in date in bold, and a vertical
     * RecyclerView lists the rows. setFocusable lets the popup take focus and key events.
     */
    private void showPopup(final Activity context, Point p, String checkindate, ArrayList<GetCustomerListWithCallConclusionEntity.Data.CustomerList> arr_data) {

        LinearLayout viewGroup = (LinearLayout) context.findViewById(R.id.popup_cwoi);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
        View layout = layoutInflater.inflate(R.layout.popup_category_wise_ordered_item, viewGroup);
        PopupWindow popup = new PopupWindow(context);
        popup.setContentView(layout);
        popup.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        popup.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        popup.setFocusable(true);
        popup.setBackgroundDrawable(new BitmapDrawable());
        if (p != null)
            popup.showAtLocation(layout, Gravity.NO_GRAVITY, p.x + 0, p.y + 50);
        else
            popup.showAtLocation(layout, Gravity.NO_GRAVITY, 0, 50);

        RecyclerView recyclerView = layout.findViewById(R.id.popup_cwoi_rv);
        LinearLayoutManager llm = new LinearLayoutManager(CurrentActivity);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(llm);

        TextView txtHeader = layout.findViewById(R.id.popup_cwoi_txt);
        txtHeader.setTypeface(txtHeader.getTypeface(), Typeface.BOLD);
        txtHeader.setGravity(Gravity.CENTER);
        txtHeader.setVisibility(View.VISIBLE);
        txtHeader.setText(checkindate);
        CustomerListWithCallConclusionAdapter customerListWithCallConclusionAdapter = new CustomerListWithCallConclusionAdapter(CurrentActivity, arr_data);
        recyclerView.setAdapter(customerListWithCallConclusionAdapter);
    }
    /**
     * Each suggestion uses the vendor name as both key and display text. SaveTourPlan sends the
     * field's text, so the saved value is that name. showDropDown opens the list at once instead
     * of waiting for more typing.
     */
    private void LoadVendor(ArrayList<LoadVendorListEntity.Data> arr_data ) {
        ArrayList<KeyValueEntity> keyValueEntities = new ArrayList<>();
        for (int i = 0; i < arr_data.size(); i++) {
            keyValueEntities.add(new KeyValueEntity(arr_data.get(i).getJointvisitwithvendor(), arr_data.get(i).getJointvisitwithvendor()));
        }
        AutoCompleteTextViewAdapter mAdapter = new AutoCompleteTextViewAdapter(CurrentActivity, R.layout.chips_adapter, keyValueEntities);
        cwtp_edtJointVisitWithVendor.setAdapter(mAdapter);
        cwtp_edtJointVisitWithVendor.showDropDown();
    }

    @Override
    public void OnResponse(String Type, String ExtraParam, String Status, String result) {
        // Only the area master response (AREA_URL_CODE) is routed here. ExtraParam carries the showLoading
        // flag as the text "true" or "false".
        if(Type==WebURLCode.AREA_URL_CODE){
            if (Status == "Success") {
                try {
                    // A null body or the literal text "null" counts as no areas.
                    if(result!=null && !result.equalsIgnoreCase("null")){
                        if(result.length()>0) {
                            final Gson mGson = Smart.GetGSON();
                            final JSONObject jsonobj_main = new JSONObject(result);
                            final AreaEntity areaEntity = mGson.fromJson(result, AreaEntity.class);
                            final ArrayList<AreaEntity> arr_am = new ArrayList<AreaEntity>(Arrays.asList(areaEntity));
                            // "Message".toLowerCase() reads the key "message", and only the text
                            // "Data Found" counts as areas found; any other message shows "No Area
                            // Found!".
                            if (jsonobj_main.getString("Message".toLowerCase()).equalsIgnoreCase("Data Found")) {
                                progressDialog.dismiss();
                                runOnUiThread(new Runnable() {
                                    public void run() {
                                        progressDialog.dismiss();
                                        // Replaces the activity's arr_am, not the local list of
                                        // the same name. CityChange becomes false so the next
                                        // work-place touch reuses this list, and the popup opens
                                        // only when the request asked for it.
                                        CustomerWiseTourPlanActivity.this.arr_am = arr_am.get(0).getData();
                                        if(ExtraParam.equalsIgnoreCase("true")){
                                            LoadWorkPlace(CustomerWiseTourPlanActivity.this.arr_am);
                                        }
                                        CityChange = false;
                                    }
                                });
                            } else {
                                progressDialog.dismiss();
                                runOnUiThread(new Runnable() {
                                    public void run() {
                                        CustomToast.makeText(CurrentActivity, "No Area Found!", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                    }
                                });
                            }
                        }else{
                            progressDialog.dismiss();
                        }
                    }else{
                        progressDialog.dismiss();
                        runOnUiThread(new Runnable() {
                            public void run() {
                                CustomToast.makeText(CurrentActivity, "No Area Found!", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                }
            } else {
                progressDialog.dismiss();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CustomToast.makeText(CurrentActivity, result, Toast.LENGTH_LONG, CustomToast.ERROR).show();
                    }
                });
            }
        }
        }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like the back key and closes the screen without saving.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds the start time on TourPlanDate's day with the chosen hour and minute, and accepts it
     * only if it lies in the future. For example, a plan for today at a current time of 10:00
     * rejects a 09:30 start. On acceptance StartTime and EndTime are stored and the row shows the
     * "hh:mm a To hh:mm a" range.
     */
    @Override
    public void onSelectedTime(int hourStart, int minuteStart, int hourEnd, int minuteEnd) {
        Calendar startCalendar= Calendar.getInstance();
        startCalendar.setTimeInMillis(TourPlanDate);
        startCalendar.set(Calendar.HOUR_OF_DAY,hourStart);
        startCalendar.set(Calendar.MINUTE,minuteStart);
        if(startCalendar.getTimeInMillis()>System.currentTimeMillis()){
            StartTime = startCalendar.getTimeInMillis();
            Calendar endCalendar= Calendar.getInstance();
            endCalendar.set(Calendar.HOUR_OF_DAY,hourEnd);
            endCalendar.set(Calendar.MINUTE,minuteEnd);
            EndTime = endCalendar.getTimeInMillis();
            cwtp_tvVisitDate.setText(DateTimeUtils.ConvertMiliSecondsToDate(startCalendar.getTimeInMillis(), "hh:mm a") + " To " + DateTimeUtils.ConvertMiliSecondsToDate(endCalendar.getTimeInMillis(), "hh:mm a"));
        }else{
            CustomToast.makeText(CurrentActivity, "You Can't Create Planning In Past Time.", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
        }
    }
}
