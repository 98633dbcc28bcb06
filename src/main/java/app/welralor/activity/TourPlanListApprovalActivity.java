/*
 * Lists pending approvals of four kinds (tour plan, travel expense, customer and leave) for a
 * chosen person and date range, and lets the user multi-select rows and send approvals back to the
 * server. The filter panel gathers approval type, person and dates through touch-driven pickers.
 * Picking a type fetches its person list, and the Search button validates the filters before
 * requesting the list endpoint for that type. Every web reply comes back through OnResponse, keyed
 * by request code, which fills the matching ArrayList and adapter. A long press starts an
 * ActionMode, each selection toggle appends a SaveTourPlanApproval to arr_data, and confirming
 * posts arr_data as JSON to the save endpoint for the current type, with the approval type text
 * deciding most branches.
 */
package app.welralor.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuInflater;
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
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.DateTimeControls.WelralorDatePickerDialog;
import app.welralor.DateTimeControls.MonthYearPicker.SimpleDatePickerDialog;
import app.welralor.DateTimeControls.MonthYearPicker.SimpleDatePickerDialogFragment;
import app.welralor.PopUp.PopUpCheckListWithSearch;
import app.welralor.PopUp.PopUpKeyValue;
import app.welralor.PopUp.PopUpListWithSearch;
import app.welralor.R;
import app.welralor.adapter.DistributorListApprovalAdapter;
import app.welralor.adapter.LeaveListApprovalAdapter;
import app.welralor.adapter.TourPlanListApprovalAdapter;
import app.welralor.adapter.TravelExpenseListApprovalAdapter;
import app.welralor.common.AlertDialogHelper;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.welralor.dialog.LeaveApproveRejectDialog;
import app.welralor.entities.ApproverListEntity;
import app.welralor.entities.CustomerListForApproval;
import app.welralor.entities.DistributorApprovalEntity;
import app.welralor.entities.LeaveApprovalEntity;
import app.welralor.entities.SaveTourPlanApproval;
import app.welralor.entities.TourPlanListApproval;
import app.welralor.entities.TravelExpenseApproval;
import app.welralor.interfaces.Constants;
import app.welralor.interfaces.RecyclerItemClickListener;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.rey.material.widget.CheckBox;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

import okhttp3.FormBody;
import okhttp3.Request;

import okio.Buffer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own listener for touches, web replies, alert dialog buttons, both popup
 * kinds, the month picker, leave row clicks and the leave approve/reject dialog, so every callback
 * reads and writes the same fields declared below.
 */
public class TourPlanListApprovalActivity extends AppCompatActivity  implements View.OnTouchListener
        ,WebService.WSResponse, AlertDialogHelper.AlertDialogListener, PopUpListWithSearch.PopUpListDialogClickListener
        ,View.OnClickListener,PopUpCheckListWithSearch.DialogClickListener , SimpleDatePickerDialog.OnDateSetListener
        , LeaveListApprovalAdapter.OnClickLeaveListApproval, LeaveApproveRejectDialog.OnLeaveApprovedRejected {
    public static final String TAG = TourPlanListApprovalActivity.class.getSimpleName();
    /**
     * These fields only display picked values. UIComponent sets their input type to TYPE_NULL, and
     * onTouch opens the picker or popup that fills each one.
     */
    private EditText tplaa_edt_start_date, tplaa_edt_end_date, tplaa_edt_duration_month, tplaa_edt_approval_type, tplaa_edt_person;
    private TextView tplaa_ll_txt_reports;
    private LinearLayout tplaa_ll_btn_reports;
    private LinearLayout tplaa_ll_user;
    private  LinearLayout tplaa_ll_start_end_date;
    private LinearLayout tplaa_ll_duartion_month;
    private LinearLayout tplaa_ll_rv;
    private TextView tplaa_txt_no_data_found;
    private FrameLayout tplaa_frame_filter_panel,tplaa_frame_report;

    private CheckBox tplaa_chk_select_all;
    /**
     * Set once in onCreate from the user's IsView rights on each approval page. onTouch reads them
     * to decide which entries the approval type popup offers.
     */
    private boolean distributorapproval,leaveapproval,tourplanapproval,travelexpenseapproval;

    /**
     * Read only in UIComponent, to take the current month and year for the default start date.
     */
    private Calendar cal;
    private AlertDialogHelper alertDialogHelper;
    /**
     * Person choices for the person popup. The field is null until an approver list reply arrives,
     * and a new approval type selection resets it to null. While it is null, tapping the person
     * field shows a "No Data Found For Approval." toast instead of a popup.
     */
    private ArrayList<PopUpKeyValue> arr_person;

    /**
     * Tags passed to each popup's show call and matched again in onDoneClick and
     * onPopUpListDoneClick to tell which popup returned a value.
     */
    private final String DATEPICKER_START_DATE = "DATEPICKER_START_DATE";
    private final String DATEPICKER_END_DATE = "DATEPICKER_END_DATE";
    private final String POPUP_APPROVAL_TYPE = "popup_approval_type";
    private final String POPUP_PERSON = "POPUP_PERSON";
    private final String POPUP_SINGLE_PERSON = "POPUP_SINGLE_PERSON";
    /**
     * Read from shared preferences in onCreate. UserID and CompanyID go into every request body.
     */
    private String UserID,CompanyID,IsAdmin;
    private RecyclerView recyclerView;
    /**
     * Selected tour plan rows. refreshAdapter assigns this same list object to the adapter's
     * selectedList, so the adapter and the activity share one list of selections.
     */
    ArrayList<TourPlanListApproval> multiselect_list = new ArrayList<>();
    private TourPlanListApprovalAdapter multiSelectAdapter;

    /**
     * Full lists as returned by the server, one per approval type. Each stays null until its type
     * has been fetched, and ClearList and the save reply handler check for that null before
     * touching the related selection list.
     */
    private ArrayList<TourPlanListApproval> arr_tpla;
    private ArrayList<TravelExpenseApproval> arr_tea;
    private ArrayList<LeaveApprovalEntity> arr_lae;
    private ArrayList<DistributorApprovalEntity> arr_dae;
    /**
     * Non-null only while contextual selection is active. onItemLongClick sets it and
     * onDestroyActionMode sets it back to null, and multi_select and select-all do nothing without
     * it.
     */
    private ActionMode mActionMode;

    private TravelExpenseListApprovalAdapter multiSelectAdapter_te;
    private DistributorListApprovalAdapter multiSelectAdapter_dlaa;
    private LeaveListApprovalAdapter multiSelectAdapter_leave;

    /**
     * Filled only from intent extras in onCreate and passed straight to RedirectToApprovalList.
     */
    private String StartDate,EndDate;
    /**
     * Turned on by a long press and off in onDestroyActionMode. A plain tap toggles a row only
     * while it is true.
     */
    private boolean isMultiSelect = false;
    private ArrayList<TravelExpenseApproval> multiselect_list_tea = new ArrayList<>();
    private ArrayList<DistributorApprovalEntity> multiselect_list_dlaa = new ArrayList<>();
    private ArrayList<LeaveApprovalEntity> multiselect_list_lae = new ArrayList<>();
    private Menu context_menu;
    private FloatingActionButton fab;
    /**
     * Set by OnClickApprovedRejected and sent as the TYPE_DATA form field on save. It is sent as
     * an empty string while null or empty.
     */
    private String leaveType;

    /**
     * personid holds the id string returned by whichever person popup was used last, or the intent
     * extra. Validate refuses to search while it is empty.
     */
    private String personid = "" , personname = "";
    /**
     * Toggle log sent as "Data" on save. Each select appends a true entry and each deselect
     * appends a false entry, so tapping row A twice leaves two entries, (A, true) then (A, false).
     * ClearList empties it, and select-all rebuilds it from scratch.
     */
    private ArrayList<SaveTourPlanApproval> arr_data = new ArrayList<>();

    /**
     * Keeps a reference to this activity for use as a Context in the anonymous callbacks and the
     * static helper calls below.
     */
    private Activity CurrentActivity=this;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tour_plan_list_approval);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // IsAdmin falls back to "False" when the preference is missing. UserID and CompanyID fall
        // back to empty strings.
        SharedPrefManager sharedPrefManager=new SharedPrefManager(CurrentActivity);
        UserID=sharedPrefManager.GetSPDataString("SP_UserID","");
        CompanyID=sharedPrefManager.GetSPDataString("SP_CompanyID","");
        IsAdmin=sharedPrefManager.GetSPDataString("SP_IsAdmin","False");

        // Each approval type is enabled by the user's view right on its approval page. Only enabled
        // types are offered in the approval type popup.
        tourplanapproval = Smart.CheckUserPermission(Constants.Page_Tour_Plan_Approval, "IsView");
        travelexpenseapproval = Smart.CheckUserPermission(Constants.Page_Travel_Expense_Approval, "IsView");
        distributorapproval = Smart.CheckUserPermission(Constants.Page_Distributor_Approval, "IsView");
        leaveapproval = Smart.CheckUserPermission(Constants.Page_Leave_Approval, "IsView");

        // Must run before the extras block, because that block writes into views that UIComponent
        // looks up.
        UIComponent();

        // When launched with extras, the list is fetched at once without Validate and without
        // loading a person list, so arr_person stays null and the person popup answers with the
        // no-data toast.
        if (getIntent().getExtras() != null) {
            StartDate = getIntent().getExtras().getString("start_date", "");
            EndDate = getIntent().getExtras().getString("end_date", "");
            personid = getIntent().getExtras().getString("personid", "");
            personname = getIntent().getExtras().getString("personname", "");
            String type = getIntent().getExtras().getString(Constants.TYPE, "");
            tplaa_edt_approval_type.setText(type);
            tplaa_edt_person.setText(personname);

            RedirectToApprovalList(StartDate,EndDate,personid,type);
        }
    }

    //region UIComponent
    public void UIComponent() {
        // Binds every view, sets defaults and wires the listeners. The RecyclerView touch handler
        // here is the only entry into multi-select, through a long press.
        tplaa_frame_filter_panel = (FrameLayout) findViewById(R.id.tplaa_frame_filter_panel);
        tplaa_frame_report = (FrameLayout) findViewById(R.id.tplaa_frame_report);

        tplaa_edt_start_date = (EditText) findViewById(R.id.tplaa_edt_start_date);
        tplaa_edt_end_date = (EditText) findViewById(R.id.tplaa_edt_end_date);
        tplaa_edt_duration_month = (EditText) findViewById(R.id.tplaa_edt_duration_month);
        tplaa_edt_approval_type = (EditText) findViewById(R.id.tplaa_edt_approval_type);
        tplaa_edt_person = (EditText) findViewById(R.id.tplaa_edt_person);

        tplaa_txt_no_data_found = (TextView) findViewById(R.id.tplaa_txt_no_data_found);

        tplaa_ll_txt_reports = (TextView) findViewById(R.id.tplaa_ll_txt_reports);
        tplaa_ll_btn_reports = (LinearLayout) findViewById(R.id.tplaa_ll_btn_reports);
        tplaa_ll_start_end_date = (LinearLayout) findViewById(R.id.tplaa_ll_start_end_date);
        tplaa_ll_duartion_month = (LinearLayout) findViewById(R.id.tplaa_ll_duartion_month);
        tplaa_ll_rv = (LinearLayout) findViewById(R.id.tplaa_ll_rv);

        tplaa_ll_user = (LinearLayout) findViewById(R.id.tplaa_ll_user);

        tplaa_chk_select_all = (CheckBox) findViewById(R.id.tplaa_chk_select_all);

        // The shared report button is relabelled so it reads as a search action on this screen.
        tplaa_ll_txt_reports.setText("Search");
        cal = Calendar.getInstance();
        // The default start date is built from the current Calendar month and year through
        // DateTimeUtils.DisplayDateFormat, and the end date defaults to today's date.
        tplaa_edt_start_date.setText(DateTimeUtils.DisplayDateFormat(CurrentActivity,1,cal.get(Calendar.MONTH),cal.get(Calendar.YEAR)));
        tplaa_edt_end_date.setText(DateTimeUtils.GetTodaysDate(CurrentActivity));
        // TYPE_NULL stops the soft keyboard from opening, so these fields can only be changed
        // through the pickers opened in onTouch.
        tplaa_edt_start_date.setInputType(InputType.TYPE_NULL);
        tplaa_edt_end_date.setInputType(InputType.TYPE_NULL);
        tplaa_edt_duration_month.setInputType(InputType.TYPE_NULL);
        tplaa_edt_approval_type.setInputType(InputType.TYPE_NULL);
        tplaa_edt_person.setInputType(InputType.TYPE_NULL);


        // The results frame stays hidden until a search or the intent path swaps it in for the
        // filter panel.
        tplaa_frame_report.setVisibility(View.GONE);

        tplaa_edt_start_date.setOnTouchListener(this);
        tplaa_edt_end_date.setOnTouchListener(this);
        tplaa_edt_duration_month.setOnTouchListener(this);
        tplaa_edt_approval_type.setOnTouchListener(this);
        tplaa_edt_person.setOnTouchListener(this);

        tplaa_ll_btn_reports.setOnTouchListener(this);

        // The confirmation dialog helper reports button presses back to onPositiveClick,
        // onNegativeClick and onNeutralClick, keyed by the code passed to showAlertDialog.
        alertDialogHelper=new AlertDialogHelper(this);

        recyclerView = (RecyclerView) findViewById(R.id.tplaa_rv_approval_list);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // A tap changes a row's selection only while in multi-select, and a long press both enters
        // multi-select and toggles the pressed row.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                if (isMultiSelect){
                    tplaa_chk_select_all.setVisibility(View.VISIBLE);
                    multi_select(position);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
                if (!isMultiSelect){
                    isMultiSelect = true;
                    tplaa_chk_select_all.setVisibility(View.VISIBLE);
                    // Prevents a second ActionMode from stacking when a long press arrives while
                    // one is already open.
                    if (mActionMode == null){
                        mActionMode = startSupportActionMode(mActionModeCallback);
                    }
                }
                // Runs for every long press, so the row that starts multi-select is selected at
                // once, and a long press on an already selected row deselects it.
                multi_select(position);
            }
        }));

        // The select-all checkbox is handled in onClick, which rebuilds the whole selection for
        // the current type.
        tplaa_chk_select_all.setOnClickListener(this);

    }
    //endregion


    //region attachBaseContext
    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so its interceptors apply to every view this
        // activity inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
    //endregion

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Acts only on ACTION_UP. Every event is consumed by the return true below, so the
        // read-only fields never run their default touch handling.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            // selectedApproval_arr stays null unless the person field has text, and arr_owner
            // collects the approval types offered in the type popup.
            String[] selectedApproval_arr = null;
            ArrayList<PopUpKeyValue> arr_owner = new ArrayList<>();
            switch (view.getId()){
                case R.id.tplaa_edt_start_date:
                    // The date picker gets the current field text as its preselected date and is
                    // told which EditText to write the chosen date into.
                    WelralorDatePickerDialog et_Start_Date = new WelralorDatePickerDialog();
                    et_Start_Date.setMinDate(false);
                    et_Start_Date.setSelectedDate(DateTimeUtils.ConvertStringtoDate(CurrentActivity, tplaa_edt_start_date.getText().toString()));
                    et_Start_Date.PickerDialog(CurrentActivity, getSupportFragmentManager());
                    et_Start_Date.setDateControlView(tplaa_edt_start_date);
                    break;
                case R.id.tplaa_edt_end_date:
                    WelralorDatePickerDialog et_End_Date = new WelralorDatePickerDialog();
                    et_End_Date.setMinDate(false);
                    et_End_Date.setSelectedDate(DateTimeUtils.ConvertStringtoDate(CurrentActivity, tplaa_edt_end_date.getText().toString()));
                    et_End_Date.PickerDialog(CurrentActivity, getSupportFragmentManager());
                    et_End_Date.setDateControlView(tplaa_edt_end_date);
                    break;
                // The month picker opens at the current year and month, and its choice comes back
                // through onDateSet, which fills both date fields.
                case R.id.tplaa_edt_duration_month:
                    Calendar now = Calendar.getInstance(Locale.getDefault());

                    FragmentManager fm = getSupportFragmentManager();
                    SimpleDatePickerDialogFragment dateDialog = SimpleDatePickerDialogFragment.getInstance(now.get(Calendar.YEAR), now.get(Calendar.MONTH));
                    dateDialog.setOnDateSetListener(this);

                    dateDialog.show(fm, null);
                    break;
                case R.id.tplaa_edt_approval_type:
                    // Only the types whose flag is true are offered. onCreate sets the flags from
                    // the user's rights.
                    if (travelexpenseapproval){
                        // The popup returns the display text, not the key, so the literals "Travel
                        // Expense", "Tour Plan", "Customer" and "Leave" must match the string
                        // comparisons used throughout this class.
                        arr_owner.add(new PopUpKeyValue("Travel Expense","2", false));
                    }
                    if (tourplanapproval){
                        arr_owner.add(new PopUpKeyValue("Tour Plan","1", false));
                    }
                    if (distributorapproval){
                        arr_owner.add(new PopUpKeyValue("Customer","3", false));
                    }
                    if (leaveapproval){
                        arr_owner.add(new PopUpKeyValue("Leave","4", false));
                    }



                    // Opened with an empty title. The choice comes back to onPopUpListDoneClick
                    // tagged POPUP_APPROVAL_TYPE.
                    PopUpListWithSearch singleDialog_Owner =
                            PopUpListWithSearch.newInstance(arr_owner,"");
                    singleDialog_Owner.setCancelable(true);
                    singleDialog_Owner.show(getFragmentManager(), POPUP_APPROVAL_TYPE);
                    break;
                case R.id.tplaa_edt_person:
                    // The person list exists only after a GET_APPROVER_LIST or person-list reply
                    // for the current type.
                    if (arr_person != null){
                        // Travel Expense, Leave and Tour Plan pick one person from a single-select
                        // list, and Customer, or any other type text, picks several people from a
                        // check list.
                        if (tplaa_edt_approval_type.getText().toString().equalsIgnoreCase("Travel Expense") || tplaa_edt_approval_type.getText().toString().equalsIgnoreCase("Leave") || tplaa_edt_approval_type.getText().toString().equalsIgnoreCase("Tour Plan")){
                            ArrayList<PopUpKeyValue> arr_approver = new ArrayList<>();
                            for (int i = 0;i < arr_person.size();i++){
                                arr_approver.add(new PopUpKeyValue(arr_person.get(i).getDisplayMember(),arr_person.get(i).getValueMember(),false));
                            }
                            PopUpListWithSearch singleDialog =
                                    PopUpListWithSearch.newInstance(arr_approver,
                                            "Select Person");
                            singleDialog.setCancelable(true);
                            singleDialog.show(getFragmentManager(), POPUP_SINGLE_PERSON);
                        }else {
                            // For the check list, the field text is split on commas and each
                            // matching display name is ticked, so names chosen earlier reappear
                            // checked. This loop only sets checks and never clears one.
                            if (tplaa_edt_person.length() > 0) {
                                selectedApproval_arr = tplaa_edt_person.getText().toString().split(",");
                            }
                            if (selectedApproval_arr != null && selectedApproval_arr.length > 0) {
                                for (int a = 0; a < selectedApproval_arr.length; a++) {
                                    for (int j = 0; j < arr_person.size(); j++) {
                                        if (selectedApproval_arr[a].equalsIgnoreCase(arr_person.get(j).getDisplayMember())) {
                                            arr_person.get(j).setChecked(true);
                                        }
                                    }
                                }
                            }

                            // The multi-select result returns through onDoneClick tagged
                            // POPUP_PERSON.
                            PopUpCheckListWithSearch dialogFragment =
                                    PopUpCheckListWithSearch.newInstance(arr_person);
                            dialogFragment.setCancelable(true);
                            dialogFragment.show(getFragmentManager(), POPUP_PERSON);
                        }
                    }else {
                        // Shown when no person list has arrived, for example right after changing
                        // type or when arriving through the intent path.
                        CustomToast.makeText(CurrentActivity,"No Data Found For Approval.",Toast.LENGTH_SHORT,CustomToast.ERROR).show();
                    }

                    break;
                case R.id.tplaa_ll_btn_reports:
                    // Nothing is fetched unless the date order, approval type and person checks in
                    // Validate pass.
                    if (Validate()) {
                        // Clears all selections and arr_data first, so entries from a previous
                        // list cannot be sent with the new one.
                        ClearList();
                        tplaa_chk_select_all.setVisibility(View.GONE);

                        tplaa_frame_filter_panel.setVisibility(View.GONE);
                        tplaa_frame_report.setVisibility(View.VISIBLE);
                        // Hides the soft keyboard using the button's window token before the list
                        // is shown.
                        InputMethodManager inputManager = (InputMethodManager)
                                CurrentActivity.getSystemService(Context.INPUT_METHOD_SERVICE);

                        inputManager.hideSoftInputFromWindow(
                                tplaa_ll_btn_reports.getWindowToken(), 0);

                        // Customer lists come from the distributor endpoint, which receives the
                        // chosen people as "userlist". Every other type goes through
                        // GetListForApproval with the chosen person id.
                        if (tplaa_edt_approval_type.getText().toString().equals("Customer")) {
                            GetDistributorForApproval(DateTimeUtils.ConvertDateForAPIRequest(CurrentActivity, tplaa_edt_start_date.getText().toString()),
                                    DateTimeUtils.ConvertDateForAPIRequest(CurrentActivity, tplaa_edt_end_date.getText().toString()));
                        } else {
                            GetListForApproval(personid,
                                    DateTimeUtils.ConvertDateForAPIRequest(CurrentActivity, tplaa_edt_start_date.getText().toString()),
                                    DateTimeUtils.ConvertDateForAPIRequest(CurrentActivity, tplaa_edt_end_date.getText().toString()));
                        }

                    }
                    break;
            }
        }
        return true;
    }

    //region Pop Up
    @Override
    public void onDoneClick(String selectedPerson, String id, String tag) {
        // Only the check-list popup reports here. An empty id leaves the earlier person and text
        // unchanged.
        if (tag.equalsIgnoreCase(POPUP_PERSON)) {
            if (id.length() > 0) {
                personid = id;
                tplaa_edt_person.setText(selectedPerson);
            }
        }
    }

    @Override
    public void onPopUpListDoneClick(String selectedValue, String id, String tag) {
        // Changing the approval type clears the person text and arr_person, then requests a fresh
        // person list for the new type.
        if (tag.equalsIgnoreCase(POPUP_APPROVAL_TYPE)) {
            tplaa_edt_approval_type.setText(selectedValue);

            LogUtils.printVerbose("Owner", selectedValue);
            tplaa_edt_person.setText("");
            arr_person = null;
            // Each type shows either the start/end date row or the month row, then requests its
            // approver list with its own load code: TP, TE, LV or CR. Only Travel Expense switches
            // to the month row.
            if (selectedValue.equalsIgnoreCase("Tour Plan")){
                tplaa_ll_start_end_date.setVisibility(View.VISIBLE);
                tplaa_ll_duartion_month.setVisibility(View.GONE);
                GetListOfUser("TP");
            }

            if (selectedValue.equalsIgnoreCase("Travel Expense")){
                tplaa_ll_start_end_date.setVisibility(View.GONE);
                tplaa_ll_duartion_month.setVisibility(View.VISIBLE);
                GetListOfUser("TE");
            }

            if (selectedValue.equalsIgnoreCase("Leave")){
                tplaa_ll_start_end_date.setVisibility(View.VISIBLE);
                tplaa_ll_duartion_month.setVisibility(View.GONE);
                GetListOfUser("LV");
            }

            if (selectedValue.equalsIgnoreCase("Customer")){
                tplaa_ll_start_end_date.setVisibility(View.VISIBLE);
                tplaa_ll_duartion_month.setVisibility(View.GONE);
                GetListOfUser("CR");
            }

        }
        // Single-select result: the id is stored even when empty, and Validate then blocks the
        // search.
        if (tag.equalsIgnoreCase(POPUP_SINGLE_PERSON)) {
            personid = id;
            tplaa_edt_person.setText(selectedValue);
        }
    }
    //endregion

    private Boolean Validate(){

        // The date format comes from preferences, falling back to dd-MM-yyyy, and must match the
        // display format of the date fields for the comparison to parse.
        String dateformat = new SharedPrefManager(CurrentActivity).GetSPDataString("SP_DATE_FORMAT","dd-MM-yyyy");
        // The search is refused when the helper reports "After" for the start date against the end
        // date.
        if (DateTimeUtils.IsDateBeforeAfter(tplaa_edt_start_date.getText().toString(),tplaa_edt_end_date.getText().toString(),dateformat).equalsIgnoreCase("After")){
            CustomToast.makeText(CurrentActivity,"End Date Should Be Greater Than Start Date.",Toast.LENGTH_SHORT,CustomToast.WARNING).show();
            return false;
        }


        // Checks run in a fixed order: dates first, then type, then person, and the first failing
        // check shows its toast and stops the search.
        if (tplaa_edt_approval_type.getText().toString().trim().length() == 0) {
            CustomToast.makeText(CurrentActivity,"Please Select Approval Type.",Toast.LENGTH_SHORT,CustomToast.WARNING).show();
            return false;
        }
        // Both the visible text and the stored id must be present, because the text alone can
        // remain after an id was cleared.
        if (tplaa_edt_person.getText().toString().trim().length() == 0 || personid.equals("")) {
            CustomToast.makeText(CurrentActivity,"Please Select Person.",Toast.LENGTH_SHORT,CustomToast.WARNING).show();
            tplaa_edt_person.requestFocus();
            return false;
        }

        return true;
    }

    //region CallWebGetAsync

    private void GetListForApproval(String UserName, String StartDate, String EndDate) {
        // The person id passed in goes out as UserId, and the logged-in UserID goes out as
        // PersonId. The same body is used for all three endpoints.
        FormBody body = new FormBody.Builder()
                .add("fromdate", StartDate)
                .add("todate", EndDate)
                .add("UserId", UserName)
                .add("CompanyId", CompanyID)
                .add("PersonId", UserID)
                .build();
        try {
            // These three independent checks cover only Tour Plan, Travel Expense and Leave, and
            // any other type text sends nothing. Customer lists are routed to
            // GetDistributorForApproval by the callers.
            if (tplaa_edt_approval_type.getText().toString().equals("Tour Plan")){
                WebService.FetchDataProgressDialog(CurrentActivity,
                        WebAPIConstants.MAIN_URL + "TourPlanListApproval",
                        body,
                        WebURLCode.TOUR_PLAN_LIST_APPROVAL_URL_CODE);
            }
            if (tplaa_edt_approval_type.getText().toString().equals("Travel Expense")){
                WebService.FetchDataProgressDialog(CurrentActivity,
                        WebAPIConstants.MAIN_URL + "TravelExpenseListApproval",
                        body,
                        WebURLCode.TRAVEL_EXPENSE_LIST_APPROVAL_URL_CODE);
            }
            if (tplaa_edt_approval_type.getText().toString().equals("Leave")){
                WebService.FetchDataProgressDialog(CurrentActivity,
                        WebAPIConstants.MAIN_URL + "LeaveListApproval",
                        body,
                        WebURLCode.LEAVE_LIST_APPROVAL_URL_CODE);
            }

        } catch (IOException e) {
            // A request that cannot be started is only logged, and no toast is shown.
            e.printStackTrace();
        }
    }

    private void GetDistributorForApproval(String StartDate, String EndDate) {
        // Unlike GetListForApproval, the logged-in user is sent as UserId and the chosen people go
        // out as userlist.
        FormBody body = new FormBody.Builder()
                .add("CompanyId", CompanyID)
                .add("UserId", UserID)
                .add("userlist", personid)
                .add("fromdate", StartDate)
                .add("todate", EndDate).build();
        try {
            WebService.FetchDataProgressDialog(CurrentActivity,
                    WebAPIConstants.MAIN_URL + "DistributorListApproval",
                    body,
                    WebURLCode.DISTRIBUTOR_LIST_APPROVAL_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    private void GetListOfUser(String LoadType) {
        // The load code picks which approver list the server returns, and the reply arrives under
        // GET_APPROVER_LIST_URL_CODE.
        FormBody body = new FormBody.Builder()
                .add("loadtype", LoadType)
                .add("UserId", UserID)
                .add("CompanyId", CompanyID)
                .build();
        try {
            WebService.FetchDataProgressDialog(CurrentActivity,
                    WebAPIConstants.MAIN_URL + "GetApproverList",
                    body,
                    WebURLCode.GET_APPROVER_LIST_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    private void GetListOfUserForCustomer() {
        // Region and state are sent empty, with needall and isactive both "1". The reply is
        // handled under GET_PERSON_LIST_WITH_STATE_CITY_URL_CODE, which opens the check-list popup
        // itself.
        FormBody body = new FormBody.Builder()
                .add("regionid", "")
                .add("userid", UserID)
                .add("companyid", CompanyID)
                .add("stateid", "")
                .add("needall", "1")
                .add("isactive", "1")
                .build();
        try {
            WebService.FetchDataProgressDialog(CurrentActivity,
                    WebAPIConstants.MAIN_URL + "GetPersonListWithStateCity",
                    body,
                    WebURLCode.GET_PERSON_LIST_WITH_STATE_CITY_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //endregion

    //region Web Service Response
    @Override
    public void OnResponse(String requestCode, String response, String value) {
        // Each block handles one request code and follows the same pattern: parse the reply, store
        // the list, then post the view changes with runOnUiThread. A reply other than "Success"
        // shows the reply value itself as an error toast.
        if (requestCode == WebURLCode.TOUR_PLAN_LIST_APPROVAL_URL_CODE){
            if (response == "Success"){
                try {
                    JSONObject jsonObject = new JSONObject(value);
                    Gson g = Smart.GetGSON();

                    // Gson returns null when the "TourPlanList" value is JSON null, and that case
                    // falls to the no-data branch below.
                    TourPlanListApproval[] arr_cm1 = g.fromJson(jsonObject.getString("TourPlanList"),
                            TourPlanListApproval[].class);
                    if (arr_cm1 != null) {
                        arr_tpla = new ArrayList<>(Arrays.asList(arr_cm1));
                        this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Rows whose ApprovalStatus equals Constants.TRUE are added to
                                // multiselect_list before the adapter is built, so they show as
                                // selected from the start.
                                if (arr_tpla.size() > 0) {
                                    for (int i=0;i<arr_tpla.size();i++){
                                        if (arr_tpla.get(i).ApprovalStatus.equalsIgnoreCase(Constants.TRUE)) {
                                            multiselect_list.add(arr_tpla.get(i));
                                        }
                                    }
                                    multiSelectAdapter = new TourPlanListApprovalAdapter(CurrentActivity, arr_tpla,multiselect_list);
                                    recyclerView.setAdapter(multiSelectAdapter);
                                    tplaa_txt_no_data_found.setVisibility(View.GONE);
                                    tplaa_ll_rv.setVisibility(View.VISIBLE);
                                } else {
                                    tplaa_txt_no_data_found.setVisibility(View.VISIBLE);
                                    tplaa_ll_rv.setVisibility(View.GONE);
                                }
                            }
                        });

                    } else {
                        this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tplaa_txt_no_data_found.setVisibility(View.VISIBLE);
                                tplaa_ll_rv.setVisibility(View.GONE);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CustomToast.makeText(CurrentActivity,"Something went wrong. \nPlease try again later.",Toast.LENGTH_SHORT,CustomToast.ERROR).show();
                        }
                    });
                }
            }else {
                this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CustomToast.makeText(CurrentActivity,value, Toast.LENGTH_LONG,CustomToast.ERROR).show();
                    }
                });
            }
        }
        // Same flow as the tour plan reply, reading the "DistributorListApproval" key and
        // preselecting into multiselect_list_dlaa.
        if (requestCode == WebURLCode.DISTRIBUTOR_LIST_APPROVAL_URL_CODE) {
            if (response == "Success") {
                try {
                    JSONObject jsonObject = new JSONObject(value);
                    Gson g = Smart.GetGSON();

                    DistributorApprovalEntity[] arr_cm1 = g.fromJson(jsonObject.getString("DistributorListApproval"),
                            DistributorApprovalEntity[].class);
                    if (arr_cm1 != null) {
                        arr_dae = new ArrayList<>(Arrays.asList(arr_cm1));
                        this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (arr_dae.size() > 0) {
                                    for (int i=0;i<arr_dae.size();i++){
                                        if (arr_dae.get(i).ApprovalStatus.equalsIgnoreCase(Constants.TRUE)) {
                                            multiselect_list_dlaa.add(arr_dae.get(i));
                                        }
                                    }
                                    multiSelectAdapter_dlaa = new DistributorListApprovalAdapter(CurrentActivity, arr_dae ,multiselect_list_dlaa);
                                    recyclerView.setAdapter(multiSelectAdapter_dlaa);
                                    tplaa_txt_no_data_found.setVisibility(View.GONE);
                                    tplaa_ll_rv.setVisibility(View.VISIBLE);
                                } else {
                                    tplaa_txt_no_data_found.setVisibility(View.VISIBLE);
                                    tplaa_ll_rv.setVisibility(View.GONE);
                                }
                            }
                        });

                    } else {
                        this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tplaa_txt_no_data_found.setVisibility(View.VISIBLE);
                                tplaa_ll_rv.setVisibility(View.GONE);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CustomToast.makeText(CurrentActivity,"Something went wrong. \nPlease try again later.",Toast.LENGTH_SHORT,CustomToast.ERROR).show();
                        }
                    });
                }
            } else {
                this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CustomToast.makeText(CurrentActivity, value, Toast.LENGTH_LONG, CustomToast.ERROR).show();
                    }
                });
            }
        }
        // The approver list reply only rebuilds arr_person and opens no popup. The person popup
        // opens when the user next taps the person field.
        if (requestCode == WebURLCode.GET_APPROVER_LIST_URL_CODE){
            if (response == "Success"){
                try {
                    // An empty body, or the literal text "null", is ignored with no toast, and
                    // parse errors are only logged.
                    if (value != null && !value.equalsIgnoreCase("null") && value.length() > 0) {
                        Gson g = Smart.GetGSON();

                        JSONObject jsonObject = new JSONObject(value);

                        String statuscode = jsonObject.getString(WebAPIConstants.statuscode);
                        // A statuscode of "1" means data is present. Any other code shows the
                        // no-data toast and leaves arr_person null.
                        if (statuscode.equalsIgnoreCase("1")){


                            ApproverListEntity[] arr_cm = g.fromJson(jsonObject.getString("data"),
                                    ApproverListEntity[].class);
                            final ArrayList<ApproverListEntity> arr_cm1 = new ArrayList<>(Arrays.asList(arr_cm));

                            this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // arr_person is replaced on the UI thread, so the person popup
                                    // reads either the old value or the complete new list.
                                    arr_person = new ArrayList<>();
                                    for (int i = 0; i < arr_cm1.size(); i++) {
                                        arr_person.add(new PopUpKeyValue(arr_cm1.get(i).name,
                                                arr_cm1.get(i).personid, false));
                                    }
                                }
                            });
                        }else{
                            this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    CustomToast.makeText(CurrentActivity,"No Data Found For Approval.",Toast.LENGTH_SHORT,CustomToast.ERROR).show();
                                }
                            });
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }else {
                this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CustomToast.makeText(CurrentActivity,value,Toast.LENGTH_SHORT,CustomToast.ERROR).show();
                    }
                });
            }
        }
        // Unlike GET_APPROVER_LIST_URL_CODE, this builds the person list and opens the multi-select popup right away.
        if (requestCode == WebURLCode.GET_PERSON_LIST_WITH_STATE_CITY_URL_CODE){
            if (response == "Success"){
                try {
                    if (value != null && !value.equalsIgnoreCase("null") && value.length() > 0) {
                        Gson g = Smart.GetGSON();
                        // This reply is one object, not an array. It is wrapped in a one-element
                        // list, and its status code and inner arrayList are read from element 0.
                        CustomerListForApproval arr_cm1 = g.fromJson(value,
                                CustomerListForApproval.class);
                        final ArrayList<CustomerListForApproval> arr_cm1_cust = new ArrayList<>(Arrays.asList(new CustomerListForApproval[]{arr_cm1}));
                        if (arr_cm1_cust.get(0).getStatuscode().equalsIgnoreCase("1")){
                            this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    arr_person = new ArrayList<>();
                                    // Each person becomes an unchecked entry with the name as
                                    // display text and personid as value, and the check list opens
                                    // at once with POPUP_PERSON as its tag.
                                    for (int i = 0; i < arr_cm1_cust.get(0).arrayList.size(); i++) {
                                        arr_person.add(new PopUpKeyValue(arr_cm1_cust.get(0).arrayList.get(i).name,
                                                arr_cm1_cust.get(0).arrayList.get(i).personid, false));
                                    }
                                    PopUpCheckListWithSearch dialogFragment =
                                            PopUpCheckListWithSearch.newInstance(arr_person);
                                    dialogFragment.setCancelable(true);
                                    dialogFragment.show(getFragmentManager(), POPUP_PERSON);
                                }
                            });
                        }else{
                            this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    CustomToast.makeText(CurrentActivity,"No Data Found For Approval.",Toast.LENGTH_SHORT,CustomToast.ERROR).show();
                                }
                            });
                        }



                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }else {
                this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CustomToast.makeText(CurrentActivity,value,Toast.LENGTH_SHORT,CustomToast.ERROR).show();
                    }
                });
            }
        }
        // Same flow as the tour plan reply, with two differences: the "TravelExpenseList" string
        // is checked against "null" before parsing, and rows are preselected when ApprovalStatus
        // is "1" or Constants.TRUE.
        if (requestCode == WebURLCode.TRAVEL_EXPENSE_LIST_APPROVAL_URL_CODE){
            if (response == "Success"){
                try {

                    JSONObject jsonObject = new JSONObject(value);
                    Gson g = Smart.GetGSON();

                    String ExpLapse_ = jsonObject.getString("TravelExpenseList");
                    if (!ExpLapse_.equalsIgnoreCase("null") && ExpLapse_ != null) {
                        TravelExpenseApproval[] arr_cm1 = g.fromJson(ExpLapse_,
                                TravelExpenseApproval[].class);

                        arr_tea = new ArrayList<>(Arrays.asList(arr_cm1));
                        if (arr_cm1 != null) {
                            this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (arr_tea.size() > 0) {
                                        for (int i=0;i<arr_tea.size();i++){
                                            if (arr_tea.get(i).ApprovalStatus.equalsIgnoreCase("1") || arr_tea.get(i).ApprovalStatus.equalsIgnoreCase(Constants.TRUE)){
                                                multiselect_list_tea.add(arr_tea.get(i));
                                            }
                                        }
                                        multiSelectAdapter_te = new TravelExpenseListApprovalAdapter(CurrentActivity, arr_tea, multiselect_list_tea);
                                        recyclerView.setAdapter(multiSelectAdapter_te);
                                        tplaa_txt_no_data_found.setVisibility(View.GONE);
                                        tplaa_ll_rv.setVisibility(View.VISIBLE);
                                    } else {
                                        tplaa_txt_no_data_found.setVisibility(View.VISIBLE);
                                        tplaa_ll_rv.setVisibility(View.GONE);
                                    }
                                }
                            });

                        } else {
                            this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    tplaa_txt_no_data_found.setVisibility(View.VISIBLE);
                                    tplaa_ll_rv.setVisibility(View.GONE);
                                }
                            });
                        }
                    }else {
                        this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tplaa_txt_no_data_found.setVisibility(View.VISIBLE);
                                tplaa_ll_rv.setVisibility(View.GONE);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CustomToast.makeText(CurrentActivity,"Something went wrong. \nPlease try again later.",Toast.LENGTH_SHORT,CustomToast.ERROR).show();
                        }
                    });
                }
            }else {
                this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CustomToast.makeText(CurrentActivity,value, Toast.LENGTH_LONG,CustomToast.ERROR).show();
                    }
                });
            }
        }
        // The leave reply follows the travel expense pattern, reading "LeaveList" and preselecting
        // into multiselect_list_lae.
        if (requestCode == WebURLCode.LEAVE_LIST_APPROVAL_URL_CODE){
            if (response == "Success"){
                try {

                    JSONObject jsonObject = new JSONObject(value);
                    Gson g = Smart.GetGSON();

                    String Lapse_ = jsonObject.getString("LeaveList");
                    if (!Lapse_.equalsIgnoreCase("null") && Lapse_ != null) {
                        LeaveApprovalEntity[] arr_cm1 = g.fromJson(Lapse_, LeaveApprovalEntity[].class);
                        arr_lae = new ArrayList<>(Arrays.asList(arr_cm1));
                        if (arr_cm1 != null) {
                            this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (arr_lae.size() > 0) {
                                        for (int i=0;i<arr_lae.size();i++){
                                            if (arr_lae.get(i).ApprovalStatus.equalsIgnoreCase("1") || arr_lae.get(i).ApprovalStatus.equalsIgnoreCase(Constants.TRUE)){
                                                multiselect_list_lae.add(arr_lae.get(i));
                                            }
                                        }
                                        multiSelectAdapter_leave = new LeaveListApprovalAdapter(CurrentActivity, arr_lae, multiselect_list_lae);
                                        recyclerView.setAdapter(multiSelectAdapter_leave);
                                        tplaa_txt_no_data_found.setVisibility(View.GONE);
                                        tplaa_ll_rv.setVisibility(View.VISIBLE);
                                    } else {
                                        tplaa_txt_no_data_found.setVisibility(View.VISIBLE);
                                        tplaa_ll_rv.setVisibility(View.GONE);
                                    }
                                }
                            });

                        } else {
                            this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    tplaa_txt_no_data_found.setVisibility(View.VISIBLE);
                                    tplaa_ll_rv.setVisibility(View.GONE);
                                }
                            });
                        }
                    }else {
                        this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tplaa_txt_no_data_found.setVisibility(View.VISIBLE);
                                tplaa_ll_rv.setVisibility(View.GONE);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CustomToast.makeText(CurrentActivity,"Something went wrong. \nPlease try again later.",Toast.LENGTH_SHORT,CustomToast.ERROR).show();
                        }
                    });
                }
            }else {
                this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CustomToast.makeText(CurrentActivity,value, Toast.LENGTH_LONG,CustomToast.ERROR).show();
                    }
                });
            }
        }
        // Handles the replies of all four save endpoints, since they share this request code.
        if (requestCode == WebURLCode.SAVE_TOUR_PLAN_APPROVAL_URL_CODE){
            if (response == "Success"){
                try {

                    final JSONObject jsonObject = new JSONObject(value);
                    Gson gson = Smart.GetGSON();
                    // "ApprovalList" equal to "1" means the save succeeded, and any other value
                    // shows the generic error toast.
                    final String approvalList = jsonObject.getString("ApprovalList");

                    this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (approvalList.equalsIgnoreCase("1")){
                                if (arr_tpla != null && arr_tpla.size() > 0) {
                                    LogUtils.printVerbose(TAG,"arr_tpla--" + arr_tpla.size() + "--" +"multiselect_list--"+multiselect_list.size());
                                    // remove(Object) drops the first element equal to each
                                    // selected entry, so saved rows disappear from the list the
                                    // adapter shows.
                                    for (int i=0;i<multiselect_list.size();i++) {
                                        arr_tpla.remove(multiselect_list.get(i));
                                    }
                                    LogUtils.printVerbose(TAG,"arr_tpla after--" + arr_tpla.size());
                                    multiSelectAdapter.notifyDataSetChanged();
                                }
                                if (arr_tea != null && arr_tea.size() > 0) {
                                    LogUtils.printVerbose(TAG,"arr_tea--" + arr_tea.size() + "--" +"multiselect_list_tea--"+multiselect_list_tea.size());
                                    for (int i=0;i<multiselect_list_tea.size();i++) {
                                        arr_tea.remove(multiselect_list_tea.get(i));
                                    }
                                    LogUtils.printVerbose(TAG,"arr_tea after--" + arr_tea.size());
                                    multiSelectAdapter_te.notifyDataSetChanged();
                                }
                                if (arr_lae != null && arr_lae.size() > 0) {
                                    LogUtils.printVerbose(TAG,"arr_lae--" + arr_lae.size() + "--" +"multiselect_list_lae--"+multiselect_list_lae.size());
                                    for (int i=0;i<multiselect_list_lae.size();i++) {
                                        arr_lae.remove(multiselect_list_lae.get(i));
                                    }
                                    LogUtils.printVerbose(TAG,"arr_lae after--" + arr_lae.size());
                                    multiSelectAdapter_leave.notifyDataSetChanged();
                                }
                                if (arr_dae != null && arr_dae.size() > 0) {
                                    LogUtils.printVerbose(TAG,"arr_dae--" + arr_dae.size() + "--" +"multiselect_list_dlaa--"+multiselect_list_dlaa.size());
                                    for (int i=0;i<multiselect_list_dlaa.size();i++) {
                                        arr_dae.remove(multiselect_list_dlaa.get(i));
                                    }
                                    LogUtils.printVerbose(TAG,"arr_dae after--" + arr_dae.size());
                                    multiSelectAdapter_dlaa.notifyDataSetChanged();
                                }

                                // Every loaded list is pruned, not only the current type's, and
                                // then all selections and arr_data are cleared so the next save
                                // starts empty.
                                ClearList();

                                // Finishing the ActionMode runs onDestroyActionMode, which clears
                                // again, hides select-all and refreshes the adapter.
                                if (mActionMode != null) {
                                    mActionMode.finish();
                                }

                                // The success toast depends on the type text. Leave shows the
                                // server's "message" field, because "Message".toLowerCase() yields
                                // that key.
                                if (tplaa_edt_approval_type.getText().toString().equals("Customer")){
                                    CustomToast.makeText(CurrentActivity,"Customer Approved Successfully.",Toast.LENGTH_SHORT,CustomToast.SUCCESS).show();
                                }else if (tplaa_edt_approval_type.getText().toString().equals("Travel Expense")){
                                    CustomToast.makeText(CurrentActivity,"Travel Expense Approved Successfully.",Toast.LENGTH_SHORT,CustomToast.SUCCESS).show();
                                }else if (tplaa_edt_approval_type.getText().toString().equals("Leave")){
                                    try {
                                        CustomToast.makeText(CurrentActivity,jsonObject.getString("Message".toLowerCase()),Toast.LENGTH_SHORT,CustomToast.SUCCESS).show();
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }else {
                                    CustomToast.makeText(CurrentActivity,"Tour Plan Approved Successfully.",Toast.LENGTH_SHORT,CustomToast.SUCCESS).show();
                                }
                            }else {
                                CustomToast.makeText(CurrentActivity,"Something went wrong. \nPlease try again later.",Toast.LENGTH_SHORT,CustomToast.ERROR).show();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CustomToast.makeText(CurrentActivity,"Something went wrong. \nPlease try again later.",Toast.LENGTH_SHORT,CustomToast.ERROR).show();
                        }
                    });
                }
            }else {
                this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CustomToast.makeText(CurrentActivity,value, Toast.LENGTH_LONG,CustomToast.ERROR).show();
                    }
                });
            }
        }
    }
    //endregion

    //region onCreateOptionsMenu & onOptionsItemSelected
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        if (tplaa_edt_approval_type.getText().toString().equals("Leave")){
            // The list menu is inflated only when the type text reads Leave at the moment the menu
            // is built. No code in this class rebuilds the menu when the type changes later.
            getMenuInflater().inflate(R.menu.menu_list, menu);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // action_list opens the leave list screen for the current personid, and action_calendar
        // swaps between the filter panel and the results frame.
        int id = item.getItemId();
        if (id == R.id.action_list) {

            Intent intent = new Intent(CurrentActivity, LeaveModListActivity.class);
            intent.putExtra(Constants.USERID,personid);
            startActivity(intent);
        }
        if (id == R.id.action_calendar) {
            // Exactly one of the two frames is visible after each press, because the two
            // visibilities are always flipped together.
            if (tplaa_frame_filter_panel.getVisibility() == View.GONE){
                tplaa_frame_filter_panel.setVisibility(View.VISIBLE);
                tplaa_frame_report.setVisibility(View.GONE);
            }else{
                tplaa_frame_filter_panel.setVisibility(View.GONE);
                tplaa_frame_report.setVisibility(View.VISIBLE);
            }

        }

        return super.onOptionsItemSelected(item);
    }
    //endregion

    public void multi_select(int position) {
        // Toggles one row for the current type and keeps three things in step: the selection list,
        // the arr_data log and the select-all checkbox. With 3 rows, selecting rows 0 and 1 gives
        // the title "2" and an unchecked box, and adding row 2 makes the size equal 3, so the box
        // is checked.
        if (mActionMode != null) {
            // Any type text other than Tour Plan, Customer or Leave falls into the final travel
            // expense branch.
            if (tplaa_edt_approval_type.getText().toString().equals("Tour Plan")) {
                if (multiselect_list.contains(arr_tpla.get(position))) {
                    // Tour plan and travel expense entries carry the first character of the person
                    // field text as their fourth value, and customer and leave entries carry "0".
                    arr_data.add(new SaveTourPlanApproval(arr_tpla.get(position).TourPlanID, false, "", tplaa_edt_person.getText().toString().substring(0,1)));
                    multiselect_list.remove(arr_tpla.get(position));
                } else {
                    multiselect_list.add(arr_tpla.get(position));
                    arr_data.add(new SaveTourPlanApproval(arr_tpla.get(position).TourPlanID, true, "", tplaa_edt_person.getText().toString().substring(0,1)));
                }

                // The select-all box is checked only when every row of the list is selected.
                if (multiselect_list.size() == arr_tpla.size()) {
                    tplaa_chk_select_all.setChecked(true);
                } else {
                    tplaa_chk_select_all.setChecked(false);
                }

                // When the last selected row is removed, the ActionMode is finished, and its
                // destroy callback resets the rest of the selection state.
                if (multiselect_list.size() > 0) {
                    mActionMode.setTitle("" + multiselect_list.size());
                } else {
                    tplaa_chk_select_all.setVisibility(View.GONE);
                    mActionMode.setTitle("");
                    mActionMode.finish();
                }
            }else
            if (tplaa_edt_approval_type.getText().toString().equals("Customer")) {
                // Customer rows are keyed by DistributorID, and leave rows below by
                // EmployeeCheckinID.
                if (multiselect_list_dlaa.contains(arr_dae.get(position))) {
                    arr_data.add(new SaveTourPlanApproval(arr_dae.get(position).DistributorID, false, "", "0"));
                    multiselect_list_dlaa.remove(arr_dae.get(position));
                } else {
                    multiselect_list_dlaa.add(arr_dae.get(position));
                    arr_data.add(new SaveTourPlanApproval(arr_dae.get(position).DistributorID, true, "", "0"));
                }

                if (multiselect_list_dlaa.size() == arr_dae.size()) {
                    tplaa_chk_select_all.setChecked(true);
                } else {
                    tplaa_chk_select_all.setChecked(false);
                }

                if (multiselect_list_dlaa.size() > 0) {
                    mActionMode.setTitle("" + multiselect_list_dlaa.size());
                } else {
                    tplaa_chk_select_all.setVisibility(View.GONE);
                    mActionMode.setTitle("");
                    mActionMode.finish();
                }
            }else
            if (tplaa_edt_approval_type.getText().toString().equals("Leave")) {
                if (multiselect_list_lae.contains(arr_lae.get(position))) {
                    arr_data.add(new SaveTourPlanApproval(arr_lae.get(position).EmployeeCheckinID, false, "", "0"));
                    multiselect_list_lae.remove(arr_lae.get(position));
                } else {
                    multiselect_list_lae.add(arr_lae.get(position));
                    arr_data.add(new SaveTourPlanApproval(arr_lae.get(position).EmployeeCheckinID, true, "", "0"));
                }

                if (multiselect_list_lae.size() == arr_lae.size()) {
                    tplaa_chk_select_all.setChecked(true);
                } else {
                    tplaa_chk_select_all.setChecked(false);
                }

                if (multiselect_list_lae.size() > 0) {
                    mActionMode.setTitle("" + multiselect_list_lae.size());
                } else {
                    tplaa_chk_select_all.setVisibility(View.GONE);
                    mActionMode.setTitle("");
                    mActionMode.finish();
                }
            }else {
                // The travel expense branch mirrors the tour plan branch, keying on
                // TravelExpenseID.
                if (multiselect_list_tea.contains(arr_tea.get(position))) {
                    arr_data.add(new SaveTourPlanApproval(arr_tea.get(position).TravelExpenseID, false, "",tplaa_edt_person.getText().toString().substring(0,1)));
                    multiselect_list_tea.remove(arr_tea.get(position));
                } else {
                    multiselect_list_tea.add(arr_tea.get(position));
                    arr_data.add(new SaveTourPlanApproval(arr_tea.get(position).TravelExpenseID, true, "",tplaa_edt_person.getText().toString().substring(0,1)));
                }

                if (multiselect_list_tea.size() == arr_tea.size()) {
                    tplaa_chk_select_all.setChecked(true);
                } else {
                    tplaa_chk_select_all.setChecked(false);
                }

                if (multiselect_list_tea.size() > 0) {
                    mActionMode.setTitle("" + multiselect_list_tea.size());
                } else {
                    mActionMode.setTitle("");
                    tplaa_chk_select_all.setVisibility(View.GONE);
                    mActionMode.finish();
                }
            }
            // Runs after every toggle while the ActionMode exists, so the rows redraw with their
            // new selection state.
            refreshAdapter();
        }
    }

    public void refreshAdapter() {
        // Points the adapter for the current type at the activity's lists, then redraws. The
        // adapter for that type must already exist, which happens only after its list reply has
        // arrived.
        if (tplaa_edt_approval_type.getText().toString().equals("Tour Plan")) {
            multiSelectAdapter.selectedList = multiselect_list;
            multiSelectAdapter.arr = arr_tpla;
            multiSelectAdapter.notifyDataSetChanged();
        }else
        if (tplaa_edt_approval_type.getText().toString().equals("Customer")) {
            multiSelectAdapter_dlaa.selectedList = multiselect_list_dlaa;
            multiSelectAdapter_dlaa.arr = arr_dae;
            multiSelectAdapter_dlaa.notifyDataSetChanged();
        }else
        if (tplaa_edt_approval_type.getText().toString().equals("Leave")) {
            multiSelectAdapter_leave.selectedList = multiselect_list_lae;
            multiSelectAdapter_leave.arr = arr_lae;
            multiSelectAdapter_leave.notifyDataSetChanged();
        }else {
            multiSelectAdapter_te.selectedList = multiselect_list_tea;
            multiSelectAdapter_te.arr = arr_tea;
            multiSelectAdapter_te.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    @Override
    public void onPositiveClick(int from) {
        // Code 1 is the approve confirmation started from the action menu. It saves only when at
        // least one selection list is non-empty, so confirming with nothing selected sends
        // nothing.
        if (from == 1) {
            if (multiselect_list.size() > 0 ||
                    multiselect_list_tea.size() > 0 ||
                    multiselect_list_dlaa.size() > 0 ||
                    multiselect_list_lae.size() > 0) {
                SaveTourPlanListForApproval();
            }
        } else if (from == 2){
            // Code 2 finishes any open ActionMode and redraws the tour plan adapter.
            if (mActionMode != null) {
                mActionMode.finish();
            }
            multiSelectAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onNegativeClick(int from) {

    }

    @Override
    public void onNeutralClick(int from) {

    }

    private void SaveTourPlanListForApproval() {
        // Gson with serializeNulls keeps null fields in the JSON output. The pretty-printed text
        // is reparsed into a JsonArray, whose toString gives the compact JSON placed in the "Data"
        // field.
        GsonBuilder gsonBuilder = new GsonBuilder().serializeNulls();
        gsonBuilder.setPrettyPrinting();
        Gson gson = gsonBuilder.create();// GSON object
        JsonParser parser = new JsonParser();
        LogUtils.printVerbose(TAG,gson.toJson(arr_data));
        JsonArray array = parser.parse(gson.toJson(arr_data)).getAsJsonArray();
        LogUtils.printVerbose(TAG,array.toString());

        // The date fields are converted to the API format again here, so the dates sent with the
        // save are whatever the fields show at confirmation time.
        FormBody body = new FormBody.Builder()
                .add("UserId", UserID)
                .add("CompanyId", CompanyID)
                .add("fromdate", DateTimeUtils.ConvertDateForAPIRequest(CurrentActivity, tplaa_edt_start_date.getText().toString()))
                .add("todate", DateTimeUtils.ConvertDateForAPIRequest(CurrentActivity, tplaa_edt_end_date.getText().toString()))
                .add("personid", personid)
                .add("Data", array.toString())
                .add(WebAPIConstants.TYPE_DATA, Smart.isStringNullOrEmpty(leaveType) ? "" : leaveType)
                .build();
        // Redraws the adapter for the current type before the request is sent.
        if (tplaa_edt_approval_type.getText().toString().equals("Tour Plan")) {
            multiSelectAdapter.notifyDataSetChanged();
        }else
        if (tplaa_edt_approval_type.getText().toString().equals("Customer")) {
            multiSelectAdapter_dlaa.notifyDataSetChanged();
        }else
        if (tplaa_edt_approval_type.getText().toString().equals("Leave")) {
            multiSelectAdapter_leave.notifyDataSetChanged();
        }else {
            multiSelectAdapter_te.notifyDataSetChanged();
        }

        // Builds a throwaway POST request only to log the encoded form body. The request that is
        // actually sent is made by WebService below.
        String postBodyString = BodyToString(new Request.Builder().url(WebAPIConstants.MAIN_URL).post(body).build());
        LogUtils.printVerbose("RequestBody", postBodyString);
        try {
            // All four save endpoints reply under the shared tag SAVE_TOUR_PLAN_APPROVAL_URL_CODE, so OnResponse cannot tell
            // which type was saved and relies on the approval type text instead.
            if (tplaa_edt_approval_type.getText().toString().equals("Tour Plan")){
                WebService.FetchDataProgressDialog(CurrentActivity,
                        WebAPIConstants.MAIN_URL + "SaveTourPlanApproval",
                        body,
                        WebURLCode.SAVE_TOUR_PLAN_APPROVAL_URL_CODE);
            }else if (tplaa_edt_approval_type.getText().toString().equals("Customer")){
                WebService.FetchDataProgressDialog(CurrentActivity,
                        WebAPIConstants.MAIN_URL + "SaveDistributorApproval",
                        body,
                        WebURLCode.SAVE_TOUR_PLAN_APPROVAL_URL_CODE);
            }
            else if (tplaa_edt_approval_type.getText().toString().equals("Leave")){
                WebService.FetchDataProgressDialog(CurrentActivity,
                        WebAPIConstants.MAIN_URL + "SaveLeaveApproval",
                        body,
                        WebURLCode.SAVE_TOUR_PLAN_APPROVAL_URL_CODE);
            }else {
                WebService.FetchDataProgressDialog(CurrentActivity,
                        WebAPIConstants.MAIN_URL + "SaveTravelExpenseApproval",
                        body,
                        WebURLCode.SAVE_TOUR_PLAN_APPROVAL_URL_CODE);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    private String BodyToString(final Request request) {
        // Copies the request and writes its body into an okio Buffer to read it back as UTF-8
        // text. On an IOException it returns the literal "did not work", so logging never throws.
        try {
            // The copy is built through newBuilder, so the request passed in is left unchanged.
            final Request copy = request.newBuilder().build();
            final Buffer buffer = new Buffer();
            copy.body().writeTo(buffer);
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "did not work";
        }
    }

    /**
     * Drives the contextual bar shown during multi-select. Its menu depends on the approval type,
     * and its destroy step resets all selection state.
     */
    private ActionMode.Callback mActionModeCallback = new ActionMode.Callback() {

        // Called when the action mode is created; startSupportActionMode() was called
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            // Inflate a menu resource providing context menu items
            MenuInflater inflater = mode.getMenuInflater();

            // Leave gets its own menu, whose action item opens the approve/reject dialog. Every
            // other type gets the generic multi-select menu with the approve item.
            if (tplaa_edt_approval_type.getText().toString().equals("Leave")){
                inflater.inflate(R.menu.menu_leave_action, menu);
            }else
                inflater.inflate(R.menu.menu_multi_select, menu);
            context_menu = menu;
            return true;
        }

        // Called each time the action mode is shown. Always called after onCreateActionMode, but
        // may be called multiple times if the mode is invalidated.
        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return false; // Return false if nothing is done
        }

        // Called when the user selects a contextual menu item
        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            switch (item.getItemId()) {
                // Asks for confirmation with code 1, and onPositiveClick then sends the save.
                case R.id.action_approve:
                    alertDialogHelper.showAlertDialog("","Are You Sure Want To Approve ?","Approve","Cancel",1,false);
                    return true;
                // Passes the currently selected leaves to LeaveApproveRejectDialog as the
                // parcelable list "data". This activity implements the OnLeaveApprovedRejected
                // callback that handles its result.
                case R.id.action_action:
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("data", multiselect_list_lae);

                    LeaveApproveRejectDialog bottomSheetDialogFragment = LeaveApproveRejectDialog.newInstance(bundle);
                    bottomSheetDialogFragment.show(getFragmentManager(), "LeaveApproveRejectDialog");
                    bottomSheetDialogFragment.setCancelable(false);

                    bottomSheetDialogFragment.setFragmentManager(getSupportFragmentManager());

                    return true;
                default:
                    return false;
            }
        }

        // Called when the user exits the action mode
        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Resetting mActionMode and isMultiSelect means the next long press starts a new
            // ActionMode and plain taps stop toggling rows.
            mActionMode = null;
            isMultiSelect = false;
            // Because this runs on every exit from the ActionMode, dismissing the bar without
            // saving also discards all selections and the arr_data log.
            ClearList();
            tplaa_chk_select_all.setVisibility(View.GONE);
            refreshAdapter();
        }
    };

    @Override
    public void onClick(View view) {
        // Select-all clears every selection first and then, when checked, adds every row of the
        // current type with a true entry. For example, 4 leave rows give 4 entries with "0" and
        // the title "4". Unchecking finishes the ActionMode.
        if (view.getId() == R.id.tplaa_chk_select_all) {
            final CheckBox cb = (CheckBox) view;
            ClearList();
            // Checking the box does nothing beyond ClearList unless an ActionMode is open, and the
            // box is only visible after a long press has started one.
            if (cb.isChecked()) {
                if (mActionMode != null) {
                    if (tplaa_edt_approval_type.getText().toString().equals("Tour Plan")){
                        if (arr_tpla != null) {
                            for (int i=0;i<arr_tpla.size();i++) {
                                multiselect_list.add(arr_tpla.get(i));
                                // Tour plan and travel expense rows carry the first character of
                                // the person text, matching multi_select.
                                arr_data.add(new SaveTourPlanApproval(arr_tpla.get(i).TourPlanID,true,"",tplaa_edt_person.getText().toString().substring(0,1)));
                            }

                            if (multiselect_list.size() > 0) {
                                // The title shows the size of the source list, which equals the
                                // selection size right after select-all.
                                mActionMode.setTitle("" + arr_tpla.size());
                            } else {
                                if (mActionMode != null) {
                                    mActionMode.setTitle("");
                                    tplaa_chk_select_all.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                    else if(tplaa_edt_approval_type.getText().toString().equals("Customer")){
                        if (arr_dae != null) {
                            for (int i=0;i<arr_dae.size();i++) {
                                multiselect_list_dlaa.add(arr_dae.get(i));
                                arr_data.add(new SaveTourPlanApproval(arr_dae.get(i).DistributorID,true,"","0"));
                            }

                            if (multiselect_list_dlaa.size() > 0) {
                                mActionMode.setTitle("" + arr_dae.size());
                            } else {
                                if (mActionMode != null) {
                                    mActionMode.setTitle("");
                                    tplaa_chk_select_all.setVisibility(View.GONE);
                                }
                            }
                        }
                    }else if(tplaa_edt_approval_type.getText().toString().equals("Leave")) {
                        if (arr_lae != null) {
                            for (int i=0;i<arr_lae.size();i++) {
                                multiselect_list_lae.add(arr_lae.get(i));
                                arr_data.add(new SaveTourPlanApproval(arr_lae.get(i).EmployeeCheckinID,true,"","0"));
                            }

                            if (multiselect_list_lae.size() > 0) {
                                mActionMode.setTitle("" + arr_lae.size());
                            } else {
                                if (mActionMode != null) {
                                    mActionMode.setTitle("");
                                    tplaa_chk_select_all.setVisibility(View.GONE);
                                }
                            }
                        }
                    }else {
                        if (arr_tea != null) {
                            for (int i=0;i<arr_tea.size();i++) {
                                multiselect_list_tea.add(arr_tea.get(i));
                                arr_data.add(new SaveTourPlanApproval(arr_tea.get(i).TravelExpenseID,true,"",tplaa_edt_person.getText().toString().substring(0,1)));
                            }

                            if (multiselect_list_tea.size() > 0) {
                                mActionMode.setTitle("" + arr_tea.size());
                            } else {
                                if (mActionMode != null) {
                                    mActionMode.setTitle("");
                                    tplaa_chk_select_all.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                    refreshAdapter();
                }

            } else {
                // With the box unchecked, every selection is already cleared, so ending the
                // ActionMode leaves nothing selected.
                if (mActionMode != null) {
                    mActionMode.setTitle("");
                    tplaa_chk_select_all.setVisibility(View.GONE);
                    mActionMode.finish();
                }
                refreshAdapter();
            }
        }
    }

    private void ClearList(){
        // A selection list is cleared only once its source list has been loaded. arr_data is
        // always cleared. After OnClickApprovedRejected, multiselect_list_lae is the list object
        // the dialog passed in, so clearing it here also empties that object.
        if (arr_tpla != null) {
            multiselect_list.clear();
        }
        if (arr_dae != null) {
            multiselect_list_dlaa.clear();
        }
        if (arr_tea != null) {
            multiselect_list_tea.clear();
        }
        if (arr_lae != null) {
            multiselect_list_lae.clear();
        }
        if (arr_data != null){
            arr_data.clear();
        }
    }

    @Override
    public void onDateSet(int year, int month) {
        // onDateSet gets the picker's year and month value. For example, month 5 gives a start
        // built from month 5 with code 21 and an end built from month 6 with code 20. Month 0
        // makes the start use month 12 of the previous year and the end use month 1 of the same
        // year.
        tplaa_edt_duration_month.setText(
                DateTimeUtils.DisplayDateFormat(CurrentActivity, 21, month == 0 ? 12 : month, month == 0 ? year-1: year) + " To " +
                        DateTimeUtils.DisplayDateFormat(CurrentActivity, 20, month + 1, year));

        // The start and end date fields get the same two values as the range text above, so
        // Validate and the requests read this month range.
        tplaa_edt_start_date.setText(DateTimeUtils.DisplayDateFormat(CurrentActivity,21,month == 0 ? 12 : month,month == 0 ? year-1: year));
        tplaa_edt_end_date.setText(DateTimeUtils.DisplayDateFormat(CurrentActivity,20,month + 1, year));
    }

    private void RedirectToApprovalList(String startdate,String enddate,String personid,String type){
        // Stores the id in the field, because Validate and the save body read personid later.
        this.personid = personid;
        arr_data.clear();
        // Hides the select-all box and shows the results frame exactly as a validated search
        // would, then picks the endpoint with a case-insensitive type check.
        tplaa_chk_select_all.setVisibility(View.GONE);

        tplaa_frame_filter_panel.setVisibility(View.GONE);
        tplaa_frame_report.setVisibility(View.VISIBLE);
        InputMethodManager inputManager = (InputMethodManager)
                CurrentActivity.getSystemService(Context.INPUT_METHOD_SERVICE);

        inputManager.hideSoftInputFromWindow(
                tplaa_ll_btn_reports.getWindowToken(), 0);

        if (type.equalsIgnoreCase("Customer")) {
            GetDistributorForApproval(startdate, enddate);
        } else {
            GetListForApproval(this.personid,
                    startdate,
                    enddate);
        }
    }

    @Override
    public void OnClickLeaveList(LeaveApprovalEntity approval) {
        // A single tapped leave is wrapped in a one-element list so it uses the same "data" bundle
        // as a multi-leave action.
        ArrayList<LeaveApprovalEntity> arr = new ArrayList<>();
        arr.add(approval);

        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("data",arr);

        LeaveApproveRejectDialog bottomSheetDialogFragment = LeaveApproveRejectDialog.newInstance(bundle);
        bottomSheetDialogFragment.show(getFragmentManager(), "LeaveApproveRejectDialog");
        bottomSheetDialogFragment.setCancelable(false);

        // The dialog is made non-cancelable and is given the support fragment manager after being
        // shown.
        bottomSheetDialogFragment.setFragmentManager(getSupportFragmentManager());
    }

    @Override
    public void OnClickApprovedRejected(String remarks,ArrayList<LeaveApprovalEntity> multiselect_list_lae,String leavetype) {
        // Stored so SaveTourPlanListForApproval sends it as TYPE_DATA. Non-leave saves made later
        // in this activity send this same value.
        this.leaveType = leavetype;
        // arr_data is replaced rather than cleared, so the leave save sends only the entries built
        // here and none of the earlier toggles.
        arr_data = new ArrayList<>();
        this.multiselect_list_lae = multiselect_list_lae;
        if (multiselect_list_lae.size() > 0){
            for (int i=0;i<multiselect_list_lae.size();i++){
                // Each leave is approved when the returned type equals Constants.Approved and
                // rejected otherwise, and every entry carries the dialog's remarks. For example,
                // two leaves with Approved give two entries (id, true, remarks, "0").
                arr_data.add(new SaveTourPlanApproval(multiselect_list_lae.get(i).EmployeeCheckinID,this.leaveType.equals(Constants.Approved), remarks, "0"));
            }
            // An empty list sends nothing. Otherwise the save goes to the endpoint for the current
            // type text, which is the leave endpoint only while the type reads Leave.
            SaveTourPlanListForApproval();
        }

    }
}
