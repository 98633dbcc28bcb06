/*
 * Shows a form for planning one visit date, either as a visit or as leave, and saves it to the
 * server. init reads the user from shared preferences and the plan from intent extras. UIComponent
 * then fills the form from those extras when editing, or from the employee's stored state and city
 * when the plan is new. Read-only fields open pick lists when touched. States, cities and visit
 * objectives come from local master tables through Smart.Select, while joint-visit persons and
 * areas are fetched from the server. The picked names go into the fields and their ids into String
 * fields, which Validate checks and SaveTourPlan posts. Server replies reach the two OnResponse
 * methods by request code, update the form on the UI thread and, after a new save, may run a
 * rights check that moves the form to the next unplanned date.
 */
package app.welralor.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.DateTimeControls.WelralorDatePickerDialog;
import app.welralor.PopUp.PopUpCheckListWithSearch;
import app.welralor.PopUp.PopUpKeyValue;
import app.welralor.PopUp.PopUpListWithSearch;
import app.welralor.R;
import app.welralor.SalesDatabaseManager.TabCityMaster;
import app.welralor.SalesDatabaseManager.TabStateMaster;
import app.welralor.SalesDatabaseManager.TabTourPlanList;
import app.welralor.SalesDatabaseManager.TabVisitObjectiveMaster;
import app.welralor.SalesDatabaseManager.TabVisitTypeMaster;
import app.welralor.common.KeyValueEntity;
import app.welralor.common.KeyValueSpinner;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.welralor.dialog.AddAreaDialog;
import app.melvavan.effezzientordermodulelibrary.entities.AreaEntity;
import app.welralor.entities.BaseEntity;
import app.welralor.entities.JointVisitListEntity;
import app.welralor.entities.PlanningListEntity;
import app.welralor.entities.TourPlannedVisitEntity;
import app.welralor.interfaces.Constants;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.rey.material.widget.Button;
import com.rey.material.widget.CheckBox;
import com.rey.material.widget.Spinner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own listener for view clicks and touches, spinner selection, both pop-up
 * done callbacks, both web-service response callbacks and the add-area dialog's save callback, so
 * every result comes back to a method of this class.
 */
@SuppressWarnings("deprecation")
public class TourPlanActivity extends AppCompatActivity implements
        View.OnClickListener, View.OnTouchListener, Spinner.OnItemSelectedListener,
        PopUpCheckListWithSearch.DialogClickListener, PopUpListWithSearch.PopUpListDialogClickListener,
        WebService.WSResponse, WebService.WSResponseWithExtra, AddAreaDialog.onAreaSaveSuccessfully {

    private Button tp_btnAddWorkPlace;
    private Spinner tp_spLeaveType;
    private CheckBox tp_chkLeave;
    /**
     * These fields show the names picked in pop-ups. The ids sent to the server are kept apart in
     * the String fields below, so the text and the id have to be updated together.
     */
    private EditText tp_edtVisitObjective, tp_edtJointVisit, tp_edtState, tp_edtBaseTown, tp_edtWorkPlace, tp_etRemarks;
    private TextView tp_tvVisitDate, tp_tvLblSubmit, tp_tvEndDate;
    /**
     * tp_ll_leave holds the leave-type section and tp_ll holds the visit details. The leave
     * checkbox listener shows one and hides the other.
     */
    private LinearLayout tp_ll_leave, tp_ll, tp_llParent, tp_llEndDate;
    private RelativeLayout tp_rvVisitDate, tp_rvRemarks, tp_rvEndDate;

    /**
     * Built in LoadSpinnerData. Index 0 is the "Select" placeholder with id "0", which Validate
     * rejects in leave mode.
     */
    private KeyValueSpinner adapter_leave;
    private ArrayList<PlanningListEntity.Data> arr_visitlist;
    private ArrayList<TourPlannedVisitEntity> arr_planned_visit;
    /**
     * Holds the last area response, wrapped as a one-element list. LoadWorkPlace reads element 0,
     * and touching the work place field reuses this list while CityChange is false.
     */
    private ArrayList<AreaEntity> arr_am;
    /**
     * True means the cached area list may not match CityId and must be fetched again. It starts
     * true so the first work place tap always goes to the server, and it is set false only after
     * an area list has been shown.
     */
    Boolean CityChange = true;

    /**
     * Kept so that state pop-up results and add-area server responses can be forwarded to the open
     * dialog.
     */
    private AddAreaDialog addAreaDialog;

    private final String TAG = TourPlanActivity.class.getSimpleName();
    /**
     * Shared by the request methods. Each one replaces it with a new dialog, so the response
     * handlers dismiss whichever dialog was created last.
     */
    private ProgressDialog progressDialog;
    private Activity CurrentActivity = TourPlanActivity.this;

    /**
     * Ids use "" or null for "nothing picked", and TourPlanId "0" marks a new plan. StateId,
     * CityId, AreaId and the other ids are what SaveTourPlan sends, not the text shown in the
     * fields.
     */
    private String StateId, StateName, CityId, CityName, AreaId, AreaName, TourPlanId, LeaveId, LeaveType, VisitObjectiveId,
            VisitObjective, JointVisitWithId, JointVisitWith, Comment, TourPlanDate, UserId, CompanyId,
            OnLeave, EmpCity, EmpState, DisplayMessage;

    /**
     * allowTourPlan copies AreaEditMode's value (true) when the object is built, and it does not
     * track later changes to AreaEditMode. The joint-visit check (GET_JOINT_VISIT_HAVE_TOUR_PLAN_URL_CODE) sets it, clearing
     * the joint visit sets it back to true, and Validate blocks saving while it is false.
     */
    private Boolean AreaEditMode = true, allowTourPlan = AreaEditMode;
    /**
     * Filled from the joint-visit check reply and shown by Validate while allowTourPlan is false.
     */
    private String JointVisitMessage = "";

    /**
     * Joint-visit candidates. The list is null until the first person-list response arrives; after
     * that, touching the field reuses it without a new request.
     */
    ArrayList<PopUpKeyValue> arr_person;

    /**
     * Tags passed when showing each pop-up. They come back as dialog_id, and the done callbacks
     * use them to decide which field the result belongs to.
     */
    private static final String POPUP_STATE = "state";
    private static final String POPUP_CITY = "city";
    private static final String POPUP_AREA = "area";
    private static final String POPUP_VISIT_OBJECTIVE = "visit_objective";
    private static final String POPUP_JOINT_VISIT = "jointy_visit";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tour_plan);
        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        // setSupportActionBar just above installs the toolbar, so an action bar exists when the up
        // button is enabled.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // init must run before UIComponent, because UIComponent reads TourPlanId, the employee
        // state and city, and the names taken from the extras.
        init();
        UIComponent();
    }

    /**
     * Reads user, company and employee city and state with default "0", then one value for each
     * intent extra. getExtras() is used without a check, so the activity must be started with an
     * extras bundle. A missing TourPlanId gives "0" (a new plan) and a missing OnLeave gives
     * "false".
     */
    private void init() {
        SharedPrefManager sharedPrefManager = new SharedPrefManager(CurrentActivity);
        UserId = sharedPrefManager.GetSPDataString("SP_UserID", "0");
        CompanyId = sharedPrefManager.GetSPDataString("SP_CompanyID", "0");
        EmpCity = sharedPrefManager.GetSPDataString("SP_City", "0");
        EmpState = sharedPrefManager.GetSPDataString("SP_State", "0");
        // onItemSelected parses this value with the pattern yyyy-MM-dd, so callers must pass the
        // date in that form.
        TourPlanDate = getIntent().getExtras().getString(Constants.TourPlanDate, "");
        TourPlanId = getIntent().getExtras().getString(Constants.TourPlanId, "0");
        VisitObjectiveId = getIntent().getExtras().getString(Constants.VisitObjectiveId, "");
        VisitObjective = getIntent().getExtras().getString(Constants.VisitObjective, "");
        JointVisitWithId = getIntent().getExtras().getString(Constants.JointVisitWithId, "");
        JointVisitWith = getIntent().getExtras().getString(Constants.JointVisitWith, "");
        StateId = getIntent().getExtras().getString(Constants.StateId, "");
        StateName = getIntent().getExtras().getString(Constants.StateName, "");
        CityId = getIntent().getExtras().getString(Constants.CityId, "");
        CityName = getIntent().getExtras().getString(Constants.CityName, "");
        AreaId = getIntent().getExtras().getString(Constants.AreaId, "");
        AreaName = getIntent().getExtras().getString(Constants.AreaName, "");
        OnLeave = getIntent().getExtras().getString(Constants.OnLeave, "false");
        LeaveType = getIntent().getExtras().getString(Constants.LeaveType, "");
        Comment = getIntent().getExtras().getString(Constants.Comment, "");
        arr_visitlist = new ArrayList<PlanningListEntity.Data>();
        arr_planned_visit = new ArrayList<TourPlannedVisitEntity>();
    }

    private void UIComponent() {
        tp_llParent = (LinearLayout) findViewById(R.id.tp_llParent);
        tp_ll = (LinearLayout) findViewById(R.id.tp_ll);
        tp_rvVisitDate = (RelativeLayout) findViewById(R.id.tp_rvVisitDate);
        tp_tvVisitDate = (TextView) findViewById(R.id.tp_tvVisitDate);
        tp_tvLblSubmit = (TextView) findViewById(R.id.tp_tvLblSubmit);
        tp_edtVisitObjective = (EditText) findViewById(R.id.tp_edtVisitObjective);
        tp_edtJointVisit = (EditText) findViewById(R.id.tp_edtJointVisit);
        tp_edtState = (EditText) findViewById(R.id.tp_edtState);
        tp_edtBaseTown = (EditText) findViewById(R.id.tp_edtBaseTown);
        tp_edtWorkPlace = (EditText) findViewById(R.id.tp_edtWorkPlace);
        tp_etRemarks = (EditText) findViewById(R.id.tp_etRemarks);
        tp_rvRemarks = (RelativeLayout) findViewById(R.id.tp_rvRemarks);
        tp_btnAddWorkPlace = (Button) findViewById(R.id.tp_btnAddWorkPlace);
        tp_chkLeave = (CheckBox) findViewById(R.id.tp_chkLeave);
        tp_spLeaveType = (Spinner) findViewById(R.id.tp_spLeaveType);
        tp_ll_leave = (LinearLayout) findViewById(R.id.tp_ll_leave);
        tp_rvEndDate = (RelativeLayout) findViewById(R.id.tp_rvEndDate);
        tp_llEndDate = (LinearLayout) findViewById(R.id.tp_llEndDate);
        tp_tvEndDate = (TextView) findViewById(R.id.tp_tvEndDate);

        // The end-date row stays hidden unless a leave type containing "pl-" is picked.
        tp_rvEndDate.setVisibility(View.GONE);

        tp_tvLblSubmit.setOnClickListener(this);
        tp_llEndDate.setOnClickListener(this);
        // A touch listener is used instead of a click listener. onTouch opens the pickers on
        // ACTION_UP and consumes the event, so the field never starts normal editing.
        tp_edtVisitObjective.setOnTouchListener(this);
        tp_edtJointVisit.setOnTouchListener(this);
        tp_edtState.setOnTouchListener(this);
        tp_edtBaseTown.setOnTouchListener(this);
        tp_edtWorkPlace.setOnTouchListener(this);

        // TYPE_NULL keeps the soft keyboard closed, so these fields act as pickers. The work place
        // field is not given this setting.
        tp_edtVisitObjective.setInputType(InputType.TYPE_NULL);
        tp_edtJointVisit.setInputType(InputType.TYPE_NULL);
        tp_edtState.setInputType(InputType.TYPE_NULL);
        tp_edtBaseTown.setInputType(InputType.TYPE_NULL);

        // Visit date and end date both start at the plan date, so a save that is not PL leave
        // sends todate equal to the visit date.
        tp_tvVisitDate.setText(DateTimeUtils.ConvertDateFormat(CurrentActivity, TourPlanDate));
        tp_tvEndDate.setText(DateTimeUtils.ConvertDateFormat(CurrentActivity, TourPlanDate));

        // Checking the box switches to the leave section and runs ClearAll, which empties the
        // visit fields and then restores the employee's own state and city. Unchecking only swaps
        // which section is visible.
        tp_chkLeave.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    tp_ll_leave.setVisibility(View.VISIBLE);
                    tp_ll.setVisibility(View.GONE);
                    ClearAll();
                } else {
                    tp_ll_leave.setVisibility(View.GONE);
                    tp_ll.setVisibility(View.VISIBLE);
                }
            }
        });

        // Editing fills the fields from the extras. A new plan instead pre-selects the employee's
        // state and city by looking up their names in the local master tables.
        if (!TourPlanId.equals("0")) {
            SetData();
        } else {
            if (!TextUtils.isEmpty(EmpState)) {
                // Single quotes are doubled to form an SQL string literal; for example A'B becomes
                // A''B. The state is matched by name, and the first row found supplies StateId.
                ArrayList<TabStateMaster> l = Smart.Select("statename='" + EmpState.replace("'", "''") + "'", TabStateMaster.class);
                if (l.size() > 0) {
                    StateId = l.get(0).getStateid();
                    tp_edtState.setText(EmpState);
                }
                // The city is looked up only when a state name is set. It is matched by name
                // alone, without filtering on the state id.
                if (!TextUtils.isEmpty(EmpCity)) {
                    ArrayList<TabCityMaster> l2 = Smart.Select("cityname='" + EmpCity.replace("'", "''") + "'", TabCityMaster.class);
                    if (l2.size() > 0) {
                        CityId = l2.get(0).getCityid();
                        tp_edtBaseTown.setText(EmpCity);
                    }
                }
            }
        }

        tp_btnAddWorkPlace.setOnClickListener(this);
        LoadSpinnerData();
        // The checkbox is hidden after LoadSpinnerData has set its checked state. Its listener
        // still switches the sections, but leave mode is entered only when editing a plan whose
        // OnLeave extra is "true".
        tp_chkLeave.setVisibility(View.GONE);


    }

    /**
     * Sets only the text. The matching ids were already read from the same extras in init, so text
     * and ids agree as long as the caller passes matching pairs.
     */
    private void SetData() {
        tp_edtVisitObjective.setText(VisitObjective);
        tp_edtJointVisit.setText(JointVisitWith);
        tp_edtState.setText(StateName);
        tp_edtBaseTown.setText(CityName);
        tp_edtWorkPlace.setText(AreaName);
        tp_etRemarks.setText(Comment);
    }

    /**
     * Leave types are the visible visit-type rows named 'Leave', each mapped from Detail to
     * VisitTypeDetailID, behind a "Select"/"0" placeholder.
     */
    private void LoadSpinnerData() {
        ArrayList<KeyValueEntity> arr_LeaveType = new ArrayList<KeyValueEntity>();
        ArrayList<TabVisitTypeMaster> leaveType = Smart.Select(" VisitTypeName ='Leave' and isvisible = 'True'", TabVisitTypeMaster.class);
        arr_LeaveType.add(new KeyValueEntity("Select", "0"));
        for (int i = 0; i < leaveType.size(); i++) {
            arr_LeaveType.add(new KeyValueEntity(leaveType.get(i).Detail, leaveType.get(i).VisitTypeDetailID));
        }
        adapter_leave = new KeyValueSpinner(CurrentActivity, arr_LeaveType);
        tp_spLeaveType.setAdapter(adapter_leave);
        // The listener is set after the adapter, so LeaveId is filled by onItemSelected from the
        // adapter built here.
        tp_spLeaveType.setOnItemSelectedListener(this);

        // When editing, this restores the leave state. setChecked(true) runs the checkbox
        // listener, which shows the leave section and calls ClearAll.
        if (!TourPlanId.equals("0")) {
            if (OnLeave.equalsIgnoreCase("true")) {
                tp_chkLeave.setChecked(true);

                if (LeaveType.length() > 0) {
                    if (adapter_leave != null) {
                        // SetIndexByData turns the stored LeaveType text into a spinner index.
                        tp_spLeaveType.setSelection(adapter_leave.SetIndexByData(LeaveType));
                    }
                    tp_rvEndDate.setVisibility(View.GONE);
                }

            } else {
                tp_chkLeave.setChecked(false);
            }
        }
    }

    /**
     * Only the leave spinner is handled. For the placeholder, LeaveId becomes "0" and LeaveType
     * becomes "Select".
     */
    @Override
    public void onItemSelected(Spinner spnPinnedCode, View v, int i, long id) {
        switch (spnPinnedCode.getId()) {
            case R.id.tp_spLeaveType:
                tp_spLeaveType.removeAllViews();
                LeaveId = adapter_leave.getIdFromIndex(i);
                LeaveType = adapter_leave.GetDisplayMember(i);
                // The match is a case-insensitive "pl-" substring, so a type named "PL-Annual"
                // matches. The added 1000*60*60*24*2 = 172,800,000 ms is two days and fits in an
                // int. A start on day D gives an end on day D+2, the same three-day minimum the
                // end-date picker enforces.
                if (LeaveType.toLowerCase().contains("pl-")) {
                    // PL leave ends two days after the start date by default
                    tp_tvEndDate.setText(DateTimeUtils.ConvertMiliSecondsToDate(CurrentActivity, DateTimeUtils.ConvertDateToMiliSeconds(TourPlanDate, "yyyy-MM-dd") + (1000 * 60 * 60 * 24 * 2)));
                    tp_rvEndDate.setVisibility(View.VISIBLE);
                } else {
                    // Any other type resets the end date to the visit date, so todate sent on save
                    // matches the start.
                    tp_tvEndDate.setText(DateTimeUtils.ConvertDateFormat(CurrentActivity, TourPlanDate));
                    tp_rvEndDate.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tp_tvLblSubmit:
                // Nothing is sent unless every Validate check passes. Validate shows its own toast
                // for the first failure.
                if (Validate()) {
                    SaveTourPlan();
                }
                break;
            case R.id.tp_llEndDate:
                // The end-date picker starts at the current end date and cannot go before the
                // visit date. The listener below checks the picked day again before accepting it.
                WelralorDatePickerDialog welralorDatePickerDialog = new WelralorDatePickerDialog();
                welralorDatePickerDialog.PickerDialog(CurrentActivity, getSupportFragmentManager());
                welralorDatePickerDialog.setSelectedDate(DateTimeUtils.ConvertStringtoDate(CurrentActivity, tp_tvEndDate.getText().toString()));
                welralorDatePickerDialog.setMinDate(true);
                welralorDatePickerDialog.setMinDateWithoutConfig(true);
                welralorDatePickerDialog.setMinDateLong(DateTimeUtils.ConvertDateToMiliSeconds(CurrentActivity, tp_tvVisitDate.getText().toString()));
                welralorDatePickerDialog.setmDateListener(new WelralorDatePickerDialog.DateListener() {
                    @Override
                    public void onDateSetListener(int outputyear, int outputmonth, int outputday) {
                        // DateDiff must be at least 0, meaning the end is not before the start.
                        // For PL, a difference below 2 is refused. From day 10, picking day 11
                        // gives 1 and is refused, while day 12 gives 2 and is accepted as three
                        // days including both ends.
                        if (DateTimeUtils.DateDiff(CurrentActivity, tp_tvVisitDate.getText().toString(), DateTimeUtils.DisplayDateFormat(CurrentActivity, outputday, outputmonth, outputyear)) >= 0) {
                            Long days = DateTimeUtils.DateDiff(CurrentActivity, tp_tvVisitDate.getText().toString(), DateTimeUtils.DisplayDateFormat(CurrentActivity, outputday, outputmonth, outputyear));
                            if (LeaveType != null) {
                                if (LeaveType.toLowerCase().contains("pl-") && days < 2) {
                                    CustomToast.makeText(CurrentActivity, "PL Should Be Minimum of 3 Days.", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                } else {
                                    tp_tvEndDate.setText(DateTimeUtils.DisplayDateFormat(CurrentActivity, outputday, outputmonth, outputyear));
                                }
                            } else {
                                CustomToast.makeText(CurrentActivity, "Please Select Type.", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                            }
                        } else {
                            CustomToast.makeText(CurrentActivity, "End Date Should Be Greater Than Start Date.", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                        }
                    }
                });
                break;
            case R.id.tp_btnAddWorkPlace:
                // The add-area dialog needs a state. City name and id are passed as empty strings
                // when none is set.
                if (StateId != null && !StateId.equals("0")) {
                    LogUtils.printVerbose(TAG, "CityId--" + CityId + "--CityName--" + tp_edtBaseTown.getText().toString());
                    addAreaDialog = AddAreaDialog.newInstance(UserId, tp_edtBaseTown.getText().toString() == null ? "" : tp_edtBaseTown.getText().toString(), CityId == null ? "" : CityId, StateId);
                    addAreaDialog.setCancelable(false);
                    // The platform fragment manager is used here, as for the pop-ups. The dialog's
                    // results come back through OnSave, and its server replies through the
                    // forwarding in OnResponse.
                    addAreaDialog.show(getFragmentManager(), "AddAreaDialog");
                } else {
                    CustomToast.makeText(CurrentActivity, "First Select State.", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                }

                break;
        }
    }

    /**
     * Empties the visit fields and their ids, then re-applies the employee's default state and
     * city in the same way as the new-plan path in UIComponent.
     */
    private void ClearAll() {
        tp_edtVisitObjective.setText("");
        tp_edtJointVisit.setText("");
        tp_edtState.setText("");
        tp_edtBaseTown.setText("");
        tp_edtWorkPlace.setText("");
        tp_etRemarks.setText("");
        // Focus returns to the first field of the visit section.
        tp_edtVisitObjective.requestFocus();

        VisitObjectiveId = "";
        JointVisitWithId = "";
        StateId = "";
        CityId = "";
        AreaId = "";

        if (!TextUtils.isEmpty(EmpState)) {
            ArrayList<TabStateMaster> l = Smart.Select("statename='" + EmpState.replace("'", "''") + "'", TabStateMaster.class);
            if (l.size() > 0) {
                StateId = l.get(0).getStateid();
                tp_edtState.setText(EmpState);
            }
            if (!TextUtils.isEmpty(EmpCity)) {
                ArrayList<TabCityMaster> l2 = Smart.Select("cityname='" + EmpCity.replace("'", "''") + "'", TabCityMaster.class);
                if (l2.size() > 0) {
                    CityId = l2.get(0).getCityid();
                    tp_edtBaseTown.setText(EmpCity);
                }
            }
        }
    }

    /**
     * Acts only on ACTION_UP and returns true for the fields it handles, so the EditText does not
     * also process the tap. Other events and views return false.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        ArrayList<TabVisitObjectiveMaster> l;
        ArrayList<TabStateMaster> st;
        ArrayList<PopUpKeyValue> arrayList;
        String[] arr_split = null;
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            switch (view.getId()) {
                case R.id.tp_edtVisitObjective:
                    if (tp_edtVisitObjective.length() > 0) {
                        // The current text is split on commas to pre-check items that are already
                        // chosen. "A,B" gives A and B. A part with a leading space such as " B"
                        // would not match, because it is not trimmed here.
                        arr_split = tp_edtVisitObjective.getText().toString().split(",");
                    }
                    // The condition "1=1" selects every visit objective row.
                    l = Smart.Select("1=1", TabVisitObjectiveMaster.class);
                    arrayList = new ArrayList<PopUpKeyValue>();
                    for (int i = 0; i < l.size(); i++) {
                        arrayList.add(new PopUpKeyValue(l.get(i).VisitObjective, l.get(i).VisitObjectiveID, false));
                    }
                    if (arr_split != null && arr_split.length > 0)
                        for (int i = 0; i < arr_split.length; i++) {
                            for (int j = 0; j < l.size(); j++) {
                                if (arr_split[i].equalsIgnoreCase(l.get(j).VisitObjective)) {
                                    // Index j is valid in arrayList because that list was built
                                    // from l in the same order.
                                    arrayList.get(j).setChecked(true);
                                }
                            }
                        }
                    PopUpCheckListWithSearch popUpCheckListWithSearch = PopUpCheckListWithSearch.newInstance(arrayList, "Select Visit Objective");
                    popUpCheckListWithSearch.setCancelable(true);
                    popUpCheckListWithSearch.show(getFragmentManager(), POPUP_VISIT_OBJECTIVE);
                    return true;
                case R.id.tp_edtJointVisit:
                    // On the first tap no list exists yet. GetListOfUser fetches it, and the
                    // pop-up then opens from the "267" response branch.
                    if (arr_person != null) {
                        if (tp_edtJointVisit.length() > 0) {
                            arr_split = tp_edtJointVisit.getText().toString().split(",");
                        }
                        if (arr_split != null && arr_split.length > 0) {
                            for (int i = 0; i < arr_split.length; i++) {
                                for (int j = 0; j < arr_person.size(); j++) {
                                    if (arr_split[i].equalsIgnoreCase(arr_person.get(j).getDisplayMember())) {
                                        arr_person.get(j).setChecked(true);
                                    }
                                }
                            }
                        }
                        PopUpCheckListWithSearch popUpCheckListWithSearch1 = PopUpCheckListWithSearch.newInstance(arr_person);
                        popUpCheckListWithSearch1.setCancelable(true);
                        popUpCheckListWithSearch1.show(getFragmentManager(), POPUP_JOINT_VISIT);
                    } else {
                        GetListOfUser();
                    }
                    return true;
                case R.id.tp_edtState:
                    // States use the single-choice list pop-up, so the result comes back through
                    // onPopUpListDoneClick, not onDoneClick.
                    st = Smart.Select("1=1", TabStateMaster.class);
                    arrayList = new ArrayList<PopUpKeyValue>();
                    if (st != null) {
                        for (int i = 0; i < st.size(); i++) {
                            arrayList.add(new PopUpKeyValue(st.get(i).getStatename(), st.get(i).getStateid(), false));
                        }
                        PopUpListWithSearch popUpCheckListWithSearch3 = PopUpListWithSearch.newInstance(arrayList, "Select State");
                        popUpCheckListWithSearch3.setCancelable(true);
                        popUpCheckListWithSearch3.show(getFragmentManager(), POPUP_STATE);
                    }
                    return true;
                case R.id.tp_edtBaseTown:
                    // Only null is refused here. An empty StateId reaches LoadBaseTown, finds no
                    // cities and shows "No City Found."
                    if (StateId != null) {
                        LoadBaseTown(StateId);
                    } else {
                        CustomToast.makeText(CurrentActivity, "Select State First.", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                    }
                    return true;
                case R.id.tp_edtWorkPlace:
                    if (StateId != null) {
                        // The work place needs a city id. Its list is fetched for CityId, not for
                        // the text shown in the field.
                        if (!TextUtils.isEmpty(CityId)) {
                            // The cached area list is reused only if the city has not changed
                            // since the last successful fetch. Otherwise the list is fetched again
                            // and the popup opens from the AREA_URL_CODE response.
                            if (arr_am != null && !CityChange) {
                                LoadWorkPlace(arr_am);
                            } else {
                                GetAreaMaster(CityId);
                            }
                        } else {
                            CustomToast.makeText(CurrentActivity, "Select City First.", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                        }
                    } else {
                        CustomToast.makeText(CurrentActivity, "Select State First.", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                    }
                    return true;
            }
        }
        // Returning false leaves the event to the view's default handling.
        return false;
    }

    /**
     * Loads the cities of the given state from the local table and pre-checks the ones already
     * named in the field, matched case-insensitively without trimming.
     */
    private void LoadBaseTown(String stateid) {
        String[] arr_split;
        ArrayList<TabCityMaster> c = Smart.Select("stateid='" + stateid.replace("'", "''") + "'", TabCityMaster.class);
        if (c.size() > 0) {
            arr_split = null;
            ArrayList<PopUpKeyValue> arr = new ArrayList<PopUpKeyValue>();
            if (tp_edtBaseTown.length() > 0) {
                arr_split = tp_edtBaseTown.getText().toString().split(",");
            }
            for (int i = 0; i < c.size(); i++) {
                arr.add(new PopUpKeyValue(c.get(i).getCityname(), c.get(i).getCityid(), false));
            }
            if (arr_split != null && arr_split.length > 0)
                for (int i = 0; i < arr_split.length; i++) {
                    for (int j = 0; j < c.size(); j++) {
                        if (arr_split[i].equalsIgnoreCase(c.get(j).getCityname())) {
                            arr.get(j).setChecked(true);
                        }
                    }
                }
            // The POPUP_CITY tag routes the result to the city branch of onDoneClick, which also
            // decides whether the area cache is still valid.
            PopUpCheckListWithSearch popUpCheckListWithSearch = PopUpCheckListWithSearch.newInstance(arr, "Select City");
            popUpCheckListWithSearch.setCancelable(true);
            popUpCheckListWithSearch.show(getFragmentManager(), POPUP_CITY);
        } else {
            CustomToast.makeText(CurrentActivity, "No City Found.", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
        }
    }

    /**
     * Expects a non-empty list whose element 0 is the area response. Both callers pass arr_am,
     * which holds exactly one entity. Unlike the other pickers, area names are trimmed both when
     * listed and when matched against the field text.
     */
    private void LoadWorkPlace(ArrayList<AreaEntity> arr_area) {
        ArrayList<PopUpKeyValue> arreList;
        String[] arr_split;
        // A response without a data list shows a toast instead of opening an empty pop-up.
        if (arr_area.get(0).getData() != null) {
            arr_split = null;
            arreList = new ArrayList<PopUpKeyValue>();
            if (tp_edtWorkPlace.length() > 0) {
                arr_split = tp_edtWorkPlace.getText().toString().trim().split(",");
            }

            for (int i = 0; i < arr_area.get(0).getData().size(); i++) {
                arreList.add(new PopUpKeyValue(arr_area.get(0).getData().get(i).areaname.trim(), arr_area.get(0).getData().get(i).areaid, false));
            }

            if (arr_split != null && arr_split.length > 0)
                for (int i = 0; i < arr_split.length; i++) {
                    for (int j = 0; j < arr_area.get(0).getData().size(); j++) {
                        if (arr_split[i].trim().equalsIgnoreCase(arr_area.get(0).getData().get(j).areaname.trim())) {
                            arreList.get(j).setChecked(true);
                        }
                    }
                }

            PopUpCheckListWithSearch popUpCheckListWithSearch = PopUpCheckListWithSearch.newInstance(arreList, "Select Work Place");
            popUpCheckListWithSearch.setCancelable(true);
            popUpCheckListWithSearch.show(getFragmentManager(), POPUP_AREA);

        } else {
            CustomToast.makeText(CurrentActivity, "No Area Found.", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
        }
    }

    /**
     * Handles results from the multi-check pop-ups and routes them by dialog_id tag. An empty
     * selected_id means nothing was picked, so the field text and its id are both cleared.
     */
    @Override
    public void onDoneClick(String selected_item, String selected_id, String dialog_id) {
        if (dialog_id.equalsIgnoreCase(POPUP_VISIT_OBJECTIVE)) {
            if (selected_id.length() > 0) {
                tp_edtVisitObjective.setText(selected_item);
                VisitObjectiveId = selected_id;
            } else {
                tp_edtVisitObjective.setText("");
                VisitObjectiveId = "";
            }
        }
        if (dialog_id.equalsIgnoreCase(POPUP_JOINT_VISIT)) {
            if (selected_id.length() > 0) {
                tp_edtJointVisit.setText(selected_item);
                JointVisitWithId = selected_id;
                // Every new joint-visit pick is checked with the server. Until the reply arrives,
                // allowTourPlan keeps its previous value.
                GetJointVisitHaveTourPlan();
            } else {
                tp_edtJointVisit.setText("");
                JointVisitWithId = "";
                // Clearing the joint visit removes any block set by an earlier check.
                allowTourPlan = true;
            }
        }
        if (dialog_id.equalsIgnoreCase(POPUP_CITY)) {
            if (selected_id.length() > 0) {
                // Re-picking the same city keeps the cached area list and the work place; any other
                // city forces a refetch and clears the work place, which belongs to the old city.
                CityChange = selected_id.equals(CityId) ? false : true;
                if (CityChange) {
                    tp_edtWorkPlace.setText("");
                    AreaId = "";
                }
                tp_edtBaseTown.setText(selected_item);
                CityId = selected_id;
            } else {
                // With no city picked, the work place is cleared too, and the next work place tap
                // has to fetch again.
                CityChange = true;
                tp_edtBaseTown.setText("");
                CityId = "";
                tp_edtWorkPlace.setText("");
                AreaId = "";
            }
        }
        // AreaId is optional: Validate never checks it, and SaveTourPlan sends "0" only when it is
        // null.
        if (dialog_id.equalsIgnoreCase(POPUP_AREA)) {
            if (selected_id.length() > 0) {
                tp_edtWorkPlace.setText(selected_item);
                AreaId = selected_id;
            } else {
                tp_edtWorkPlace.setText("");
                AreaId = "";
            }
        }
    }

    /**
     * Handles single-choice list results. A new state clears city and work place, text and ids,
     * because they belonged to the old state. An empty selection leaves the current state as it
     * is.
     */
    @Override
    public void onPopUpListDoneClick(String selected_item, String selected_id, String dialog_id) {

        if (dialog_id.equalsIgnoreCase(POPUP_STATE)) {
            if (selected_id.length() > 0) {
                tp_edtState.setText(selected_item);
                StateId = selected_id;
                tp_edtBaseTown.setText("");
                tp_edtWorkPlace.setText("");
                CityId = "";
                AreaId = "";
            }
        }
        // Each result is also passed on to the add-area dialog once one has been created, with
        // dialog_id unchanged so the dialog can match its own lists.
        if (addAreaDialog != null)
            addAreaDialog.onPopUpListDoneClick(selected_item, selected_id, dialog_id);
    }

    /**
     * Outside leave mode, this requires a visit objective, a state, a base town, remarks and a
     * passed joint-visit check; work place and joint visit are optional. In leave mode, only a
     * real leave type is required. VisitObjectiveId, StateId and CityId are trimmed directly, so
     * they must not be null; init gives them "" when the extras are missing.
     */
    private boolean Validate() {
        if (!tp_chkLeave.isChecked()) {
            if (TextUtils.isEmpty(VisitObjectiveId.trim()) || tp_edtVisitObjective.getText().toString().trim().length() == 0) {
                CustomToast.makeText(CurrentActivity, "Please Select Visit Objective.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                return false;
            }
            if (TextUtils.isEmpty(StateId.trim()) || tp_edtState.getText().toString().trim().length() == 0) {
                CustomToast.makeText(CurrentActivity, "Please Select State.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                return false;
            }
            if (TextUtils.isEmpty(CityId.trim()) || tp_edtBaseTown.getText().toString().trim().length() == 0) {
                CustomToast.makeText(CurrentActivity, "Please Select Base Town.", Toast.LENGTH_SHORT).show();
                return false;
            }
            if (Smart.isStringNullOrEmpty(tp_etRemarks.getText().toString())) {
                CustomToast.makeText(CurrentActivity, "Please Enter Remarks.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                return false;
            }
            // This check comes last, so the server's joint-visit message appears only once every
            // field is filled.
            if(!allowTourPlan){
                CustomToast.makeText(CurrentActivity, JointVisitMessage, Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                return false;
            }
        } else {
            // LeaveId stays null until the spinner reports a selection, and "0" is the
            // placeholder. Either case counts as no leave type.
            if (LeaveId == null) {
                CustomToast.makeText(CurrentActivity, "Please Select Leave Type.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                return false;
            } else if (LeaveId.equals("0")) {
                CustomToast.makeText(CurrentActivity, "Please Select Leave Type.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                return false;
            }
        }
        return true;
    }

    /**
     * Posts the user and company ids. The reply is routed under request code "267" to the
     * person-list branch of OnResponse, which builds arr_person and opens the pop-up.
     */
    private void GetListOfUser() {
        RequestBody post_data;
        // serializeNulls makes Gson write null map values as JSON null instead of leaving the key
        // out.
        GsonBuilder gsonBuilder = new GsonBuilder().serializeNulls();
        gsonBuilder.setPrettyPrinting();
        Gson gson = gsonBuilder.create();
        Map<String, String> Orderdict = new HashMap<>();
        Orderdict.put("userid", UserId);
        Orderdict.put("companyid", CompanyId);
        post_data = RequestBody.create(WebAPIConstants.JSON, gson.toJson(Orderdict));

        try {
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "Person/GetJointVisitList/DeviceType=Android", post_data, "267", "");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The response comes back under GET_JOINT_VISIT_HAVE_TOUR_PLAN_URL_CODE. The date sent is the form's visit date converted to the
     * API format.
     */
    private void GetJointVisitHaveTourPlan() {
        RequestBody post_data;
        GsonBuilder gsonBuilder = new GsonBuilder().serializeNulls();
        gsonBuilder.setPrettyPrinting();
        Gson gson = gsonBuilder.create();
        Map<String, String> Orderdict = new HashMap<>();
        Orderdict.put("jointvisitwith", JointVisitWithId);
        // The visit date shown in the form is converted back to the API format, so the check
        // always uses the current form date.
        Orderdict.put("date", DateTimeUtils.ConvertDateForAPIRequest(CurrentActivity, tp_tvVisitDate.getText().toString()));
        Orderdict.put("userid", UserId);
        Orderdict.put("companyid", CompanyId);
        post_data = RequestBody.create(WebAPIConstants.JSON, gson.toJson(Orderdict));

        try {
            // The progress dialog is created before the request and is dismissed in the
            // GET_JOINT_VISIT_HAVE_TOUR_PLAN_URL_CODE branch of OnResponse.
            progressDialog = new ProgressDialog(CurrentActivity);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Please Wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + "GetJointVisitHaveTourPlan", post_data, WebURLCode.GET_JOINT_VISIT_HAVE_TOUR_PLAN_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The response comes back under SAVE_TOUR_PLAN_URL_CODE. todate is sent in both modes and equals the visit date
     * unless a PL end date was chosen. onleave is sent as "true" or "false", and leavetype as "0"
     * when no type was picked.
     */
    private void SaveTourPlan() {
        RequestBody post_data;
        GsonBuilder gsonBuilder = new GsonBuilder().serializeNulls();
        gsonBuilder.setPrettyPrinting();
        Gson gson = gsonBuilder.create();
        Map<String, String> Orderdict = new HashMap<>();
        // TourPlanId "0" creates a plan and any other value updates that plan. The success toast
        // in OnResponse uses the same test to say "Added" or "Updated".
        Orderdict.put("TourPlanId", TourPlanId);
        // Dates are read from the displayed text and converted to the API format, not taken from
        // TourPlanDate. This keeps the values right after the rights check moves the form to a new
        // date.
        Orderdict.put("VisitDate", DateTimeUtils.ConvertDateForAPIRequest(CurrentActivity, tp_tvVisitDate.getText().toString()));
        Orderdict.put("JointVisitWith", JointVisitWithId);
        Orderdict.put("StateId", StateId);
        Orderdict.put("CityId", CityId);
        Orderdict.put("UserId", UserId);
        Orderdict.put("CompanyId", CompanyId);
        // Only null becomes "0". An empty AreaId is sent as an empty string.
        Orderdict.put("AreaId", AreaId == null ? "0" : AreaId);
        Orderdict.put("VisitObjectiveId", VisitObjectiveId);
        Orderdict.put("Comment", tp_etRemarks.getText().toString());
        Orderdict.put("onleave", tp_chkLeave.isChecked() + "");
        Orderdict.put("leavetype", LeaveId != null ? LeaveId : "0");
        Orderdict.put("todate", DateTimeUtils.ConvertDateForAPIRequest(CurrentActivity, tp_tvEndDate.getText().toString()));
        Orderdict.put("devicetype", "Android");
        post_data = RequestBody.create(WebAPIConstants.JSON, gson.toJson(Orderdict));

        try {
            progressDialog = new ProgressDialog(CurrentActivity);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Please Wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + "SaveTourPlan/Post", post_data, WebURLCode.SAVE_TOUR_PLAN_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * The whole area list for the city is requested as page 1 with 10000 entries per page and
     * TimeStamp "0". A city with more than 10000 areas would be cut off at that count. The
     * response comes back under AREA_URL_CODE.
     */
    private void GetAreaMaster(String cid) {
        JSONObject json = null;
        Map<String, String> Orderdict = new HashMap<>();
        Orderdict.put("UserId", UserId);
        Orderdict.put("pagenumber", "1");
        Orderdict.put("numberofareaperpage", "10000");
        Orderdict.put("TimeStamp", "0");
        Orderdict.put("CityId", cid);
        // org.json builds the body here instead of Gson. All values are strings, so the server
        // receives them quoted.
        json = new JSONObject(Orderdict);
        RequestBody post_data = RequestBody.create(WebAPIConstants.JSON, json.toString());
        try {
            // This dialog is dismissed in the AREA_URL_CODE branch, on success and on every
            // failure path there.
            progressDialog = new ProgressDialog(CurrentActivity);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Fetching Area Master...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + "Area", post_data, WebURLCode.AREA_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Date is passed as the extra parameter, so the CHECK_TOUR_PLAN_VALID_RIGHTS_URL_CODE handler receives it back and can show
     * it as the new visit date.
     */
    private void GetValidRights(String CompanyId, String PersonId, String Date) {
        JSONObject json = null;
        Map<String, String> Orderdict = new HashMap<>();
        Orderdict.put("personid", PersonId);
        Orderdict.put("companyid", CompanyId);
        Orderdict.put("visitdate", Date);
        // The type "tourplan" tells the rights check which kind of entry is being planned for the
        // given person and date.
        Orderdict.put("type", "tourplan");
        json = new JSONObject(Orderdict);

        RequestBody post_data = RequestBody.create(WebAPIConstants.JSON, json.toString());
        try {
            // Any exception while sending is only printed, so no rights reply arrives and the form
            // stays on the date it had.
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "CheckValidRights", post_data, WebURLCode.CHECK_TOUR_PLAN_VALID_RIGHTS_URL_CODE,
                    Date);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each request code maps to one request method: SAVE_TOUR_PLAN_URL_CODE save, "267" person list, GET_JOINT_VISIT_HAVE_TOUR_PLAN_URL_CODE
     * joint-visit check, AREA_URL_CODE area list, and SAVE_AREA_URL_CODE/ADD_AREA_DIALOG_URL_CODE add-area dialog calls. UI updates are
     * posted through runOnUiThread.
     */
    @Override
    public void OnResponse(String requestCode, String status, String response) {
        if (requestCode == WebURLCode.SAVE_TOUR_PLAN_URL_CODE) {
            if (status == "Success") {
                try {
                    // The body is parsed first. Text that is not JSON throws, and the catch below
                    // dismisses the dialog without a message.
                    final JSONObject jsonObject = new JSONObject(response);
                    if (response.length() > 0) {
                        // DisplayMessage is chosen by substring tests on the whole lower-cased
                        // body, in the order value, error, message, and a later match overwrites
                        // an earlier one. A body holding both "value" and "message" ends with
                        // "-1". The value itself is read from the lower-case key "value".
                        if (response.toLowerCase().contains("Value".toLowerCase())) {
                            DisplayMessage = jsonObject.getString("Value".toLowerCase());
                        }

                        if (response.toLowerCase().contains("Error".toLowerCase())) {
                            // "0" falls through to the generic error toast, because only a parsed
                            // value above 0 counts as saved.
                            DisplayMessage = "0";
                        }

                        if (response.toLowerCase().contains("Message".toLowerCase())) {
                            DisplayMessage = "-1";
                        }

                        LogUtils.printVerbose("DIsp", DisplayMessage);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // "-1" shows the server's "Message" field in an alert and keeps
                                // the form as it is.
                                if (DisplayMessage.equals("-1")) {
                                    try {
                                        Smart.ShowErrorMessageBox(CurrentActivity, "Alert!", jsonObject.getString("Message"));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                } else if (Integer.parseInt(DisplayMessage) > 0) {
                                    if (TourPlanId.equals("0")) {
                                        CustomToast.makeText(CurrentActivity, "Tour Plan Added Successfully", Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
                                    } else {
                                        CustomToast.makeText(CurrentActivity, "Tour Plan Updated Successfully", Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
                                    }
                                    // Finds unplanned rows (TourPlanID '0') whose SrNo follows the
                                    // row for the current visit date. The displayed dd-MM-yyyy
                                    // date is converted to the MM/dd/yyyy form stored in
                                    // VisitDate1. The query runs before ClearAll, which does not
                                    // change the visit date text.
                                    ArrayList<TabTourPlanList> lPlan = Smart.Select("TourPlanID='0' and SrNo > (Select SrNo from TabTourPlanList where VisitDate1 = '" + DateTimeUtils.ConvertDateFormat(tp_tvVisitDate.getText().toString(), "dd-MM-yyyy", "MM/dd/yyyy") + "')", TabTourPlanList.class);
                                    ClearAll();

                                    // Tells the list screen that its data is stale and needs
                                    // syncing.
                                    TourPlanListActivity.NEED_SYNC_TP = true;
                                    if (!tp_chkLeave.isChecked()) {
                                        tp_chkLeave.setChecked(false);
                                        // After a new non-leave plan is saved, the screen moves on
                                        // to the next unplanned date if one exists, after a rights
                                        // check on it (CHECK_TOUR_PLAN_VALID_RIGHTS_URL_CODE). With no later unplanned row, or
                                        // when editing, the screen closes.
                                        if (TourPlanId.equals("0")) {
                                            // When no later unplanned row exists, there is nothing
                                            // left to plan, so the screen closes.
                                            if (lPlan.size() > 0) {
                                                if (lPlan.get(0).TourPlanID.equalsIgnoreCase("0")) {
                                                    // The stored MM/dd/yyyy date is sent as yyyy-MM-dd.
                                                    // The same string comes back as extraParam in the
                                                    // CHECK_TOUR_PLAN_VALID_RIGHTS_URL_CODE handler, where it becomes the new visit
                                                    // date.
                                                    GetValidRights(CompanyId, UserId, DateTimeUtils.ConvertDateFormat(lPlan.get(0).VisitDate1, "MM/dd/yyyy", "yyyy-MM-dd"));
                                                }
                                            } else {
                                                finish();
                                            }
                                        } else {
                                            LogUtils.printVerbose(TAG, "Tour Plan Id Not Equal 0--");
                                            finish();
                                        }
                                    } else {
                                        // A saved leave entry always closes the screen.
                                        finish();
                                    }
                                } else {
                                    CustomToast.makeText(CurrentActivity, "Something went wrong. \nPlease try again later.", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                }
                            }
                        });
                        progressDialog.dismiss();
                    } else {
                        progressDialog.dismiss();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    progressDialog.dismiss();
                }
            } else {
                progressDialog.dismiss();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CustomToast.makeText(CurrentActivity, response, Toast.LENGTH_LONG, CustomToast.ERROR).show();
                    }
                });
            }
        } else if (requestCode == "267") {
            try {
                // The person list arrives as one entity whose arr holds name and personid pairs. A
                // false statuscode shows the server's errordata message instead.
                final JointVisitListEntity jointVisitListEntity = Smart.GetGSON().fromJson(response, JointVisitListEntity.class);
                if (jointVisitListEntity.statuscode) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ArrayList<JointVisitListEntity> joining_person_list = new ArrayList<JointVisitListEntity>(Arrays.asList(jointVisitListEntity));
                            // The list is rebuilt from each response, so check marks from an
                            // earlier list are dropped.
                            arr_person = new ArrayList<PopUpKeyValue>();
                            for (int i = 0; i < joining_person_list.get(0).arr.size(); i++) {
                                arr_person.add(new PopUpKeyValue(joining_person_list.get(0).arr.get(i).name, joining_person_list.get(0).arr.get(i).personid, false));
                            }

                            String[] arr_split = null;
                            if (tp_edtJointVisit.length() > 0) {
                                arr_split = tp_edtJointVisit.getText().toString().split(",");
                            }
                            if (arr_split != null && arr_split.length > 0) {
                                for (int i = 0; i < arr_split.length; i++) {
                                    for (int j = 0; j < arr_person.size(); j++) {
                                        if (arr_split[i].equalsIgnoreCase(arr_person.get(j).getDisplayMember())) {
                                            arr_person.get(j).setChecked(true);
                                        }
                                    }
                                }
                            }

                            PopUpCheckListWithSearch popUpCheckListWithSearch1 = PopUpCheckListWithSearch.newInstance(arr_person);
                            popUpCheckListWithSearch1.setCancelable(true);
                            popUpCheckListWithSearch1.show(getFragmentManager(), POPUP_JOINT_VISIT);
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
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == WebURLCode.GET_JOINT_VISIT_HAVE_TOUR_PLAN_URL_CODE) {
            if (status == "Success") {
                try {
                    if (response.length() > 0) {
                        final BaseEntity baseEntities = Smart.GetGSON().fromJson(response, BaseEntity.class);

                        CurrentActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (baseEntities != null) {
                                    // statuscode "0" blocks saving and shows the server message,
                                    // with any HTML removed by Html.fromHtml. Any other status
                                    // code allows the plan.
                                    if (baseEntities.getStatuscode().equals("0")) {
                                        allowTourPlan = false;
                                        JointVisitMessage = String.valueOf(Html.fromHtml(baseEntities.getMessage()));
                                        Smart.ShowErrorMessageBox(CurrentActivity, "Alert!", JointVisitMessage);
                                    } else {
                                        allowTourPlan = true;
                                    }

                                } else {
                                    CustomToast.makeText(CurrentActivity, getString(R.string.SERVER_ERROR), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                }
                            }
                        });

                        progressDialog.dismiss();
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                CustomToast.makeText(CurrentActivity, getString(R.string.SERVER_ERROR), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                progressDialog.dismiss();
                            }
                        });
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CustomToast.makeText(CurrentActivity, getString(R.string.SERVER_ERROR), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                            progressDialog.dismiss();
                        }
                    });
                }
            } else {
                CurrentActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (progressDialog.isShowing())
                            progressDialog.dismiss();
                        CustomToast.makeText(CurrentActivity, response, Toast.LENGTH_LONG, CustomToast.ERROR).show();
                    }
                });
            }
        } else if (requestCode == WebURLCode.SAVE_AREA_URL_CODE) {
            // Replies to requests started by the add-area dialog reach this activity and are
            // passed straight to the dialog.
            if (addAreaDialog instanceof WebService.WSResponse) {
                addAreaDialog.OnResponse(requestCode, status, response);
            }
        } else if (requestCode == WebURLCode.ADD_AREA_DIALOG_URL_CODE) {
            if (addAreaDialog instanceof WebService.WSResponse) {
                addAreaDialog.OnResponse(requestCode, status, response);
            }
        } else if (requestCode == WebURLCode.AREA_URL_CODE) {
            if (status == "Success") {
                try {
                    // A body that is the literal text "null" is treated as no data, the same as a
                    // missing body.
                    if (response != null && !response.equalsIgnoreCase("null")) {
                        if (response.length() > 0) {
                            Gson gson = Smart.GetGSON();
                            JSONObject jsonObject = new JSONObject(response);
                            AreaEntity am = gson.fromJson(response, AreaEntity.class);
                            // The single parsed entity is wrapped in a list so LoadWorkPlace and
                            // the work place cache can read element 0.
                            arr_am = new ArrayList<AreaEntity>(Arrays.asList(am));
                            // The message is read from the lower-case key "message", and only
                            // "Data Found" opens the pop-up.
                            String Message = jsonObject.getString("Message".toLowerCase());
                            if (Message.equalsIgnoreCase("Data Found")) {
                                progressDialog.dismiss();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        progressDialog.dismiss();
                                        LoadWorkPlace(arr_am);
                                        // The cache is marked valid only after the pop-up is
                                        // shown, so CityChange false means arr_am belongs to the
                                        // CityId that was requested.
                                        CityChange = false;
                                    }
                                });
                            } else {
                                progressDialog.dismiss();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        CustomToast.makeText(CurrentActivity, "No Area Found!", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                    }
                                });
                            }
                        } else {
                            progressDialog.dismiss();
                        }
                    } else {
                        progressDialog.dismiss();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                CustomToast.makeText(CurrentActivity, "No Area Found!", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                            }
                        });
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    progressDialog.dismiss();
                }
            } else {
                progressDialog.dismiss();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CustomToast.makeText(CurrentActivity, response, Toast.LENGTH_LONG, CustomToast.ERROR).show();
                    }
                });
            }
        }
    }

    /**
     * After an area is added, the cache is marked stale so the next work place tap fetches the
     * list again, including the new area.
     */
    @Override
    public void OnSave(Boolean result) {
        if (result) {
            CityChange = true;
        }
    }

    /**
     * Receives the rights check started after a save. extraParam is the yyyy-MM-dd date that
     * GetValidRights sent. A status other than "Success" does nothing, leaving the cleared form on
     * the old date.
     */
    @Override
    public void OnResponse(String requestCode, final String extraParam, String status, String responseText) {
        if (requestCode == WebURLCode.CHECK_TOUR_PLAN_VALID_RIGHTS_URL_CODE) {
            if (status == "Success") {
                try {
                    final app.welralor.entitiesCRM.BaseEntity baseEntity = Smart.GetGSON().fromJson(responseText, app.welralor.entitiesCRM.BaseEntity.class);

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A granted right moves the form to the next unplanned date, while
                            // TourPlanId stays "0" so the next save creates a new plan. A refusal
                            // closes the screen.
                            if (baseEntity.statuscode) {
                                // TourPlanDate is updated as well, because the PL end-date
                                // calculation in onItemSelected starts from it.
                                TourPlanDate = extraParam;
                                tp_tvVisitDate.setText(DateTimeUtils.ConvertDateFormat(CurrentActivity, extraParam));
                                tp_tvEndDate.setText(DateTimeUtils.ConvertDateFormat(CurrentActivity, extraParam));
                            } else {
                                finish();
                            }
                        }
                    });

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }
}
