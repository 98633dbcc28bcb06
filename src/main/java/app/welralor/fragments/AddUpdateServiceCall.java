/*
 * Creates a new service call or edits an existing one, then posts the whole form to the server as
 * one JSON part of a multipart request. Its pickers draw on local tables read through Smart.Select
 * (call types, statuses, service types, departments, complaint types, engineers and dealers) and
 * on web requests (clients, customer or department products, department engineers, branches, call
 * reasons). Every web reply comes back through OnResponse, keyed by a WebURLCode request code, and
 * every picker result comes back through a popup callback, keyed by a POPUP_ tag. Each picker
 * stores a string id in a field that Validate and SaveServiceCallWithSignature read later. When
 * the arguments carry a CallId, the call is fetched and written into the controls by SetCallData.
 * Voice notes for two text fields are recorded to files and uploaded at once, and the upload
 * results go out with the save as its file list.
 */
package app.welralor.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.welralor.DateTimeControls.CustomTimePickerDialog;
import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.DateTimeControls.WelralorDatePickerDialog;
import app.welralor.PopUp.PopUpCheckListWithSearch;
import app.welralor.PopUp.PopUpKeyValue;
import app.welralor.PopUp.PopUpListWithSearch;
import app.welralor.PopUp.PopUpListWithSearchObject;
import app.welralor.R;
import app.welralor.activity.AddProductActivity;
import app.welralor.activity.CaptureSignatureActivity;
import app.welralor.activity.ClientMasterActivity;
import app.welralor.common.KeyValueEntity;
import app.welralor.common.KeyValueSpinner;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.RunTimePermission;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.SharedPrefManagerSetting;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomDrawableEditText;
import app.welralor.controls.CustomTextView;
import app.welralor.controls.CustomToast;
import app.melvavan.effezzientuploaddocument.utilities.DialogFragmentResultable;
import app.welralor.databasemanager.TabCallStatusMaster;
import app.welralor.databasemanager.TabCallTypeMaster;
import app.welralor.databasemanager.TabComplainTypeMaster;
import app.welralor.databasemanager.TabEngineerDealerMaster;
import app.welralor.databasemanager.TabServiceDepartmentMaster;
import app.welralor.databasemanager.TabServiceTypeMaster;
import app.welralor.dialog.CallChargeDialog;
import app.welralor.dialog.PermissionDialog;
import app.welralor.entities.BaseEntity;
import app.welralor.entities.BranchEntity;
import app.welralor.entities.CallReasonEntity;
import app.welralor.entities.ClientEntity;
import app.welralor.entities.CustomerProductEntity;
import app.welralor.entities.DepartmentWiseEngineerEntity;
import app.welralor.entities.DepartmentWiseProductEntity;
import app.welralor.entities.GetCompanyWiseModuleConfigurationEntity;
import app.welralor.entities.ServiceEntity;
import app.welralor.entitiesCRM.FormConfigurationEntity;
import app.welralor.interfaces.Constants;
import app.welralor.interfaces.SnackbarMessages;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;
import app.welralor.pushtotalk.OnRecordListener;
import app.welralor.pushtotalk.RecordButton;
import app.welralor.pushtotalk.RecordView;
import app.welralor.webservice.FileDownloadWithProgressBar;
import app.melvavan.effezzientuploaddocument.UploadDocument;
import app.melvavan.effezzientuploaddocument.retrofit.ResponseEntity;

import at.markushi.ui.CircleButton;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.rey.material.widget.Button;
import com.rey.material.widget.CheckBox;
import com.rey.material.widget.Spinner;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * The fragment is its own listener for clicks, spinner selections, the all-day checkbox, the
 * client field's clear icon, web replies, dialog results, downloads and uploads. Each callback
 * method serves several sources and picks its branch by view id, request code or popup tag, so a
 * new control or request needs a new case in the matching switch or tag check.
 */
public class AddUpdateServiceCall extends Fragment implements View.OnClickListener, View.OnTouchListener, Spinner.OnItemSelectedListener, WebService.WSResponse, CallChargeDialog.CallChargeDialogClickListener, PopUpCheckListWithSearch.DialogClickListener, PopUpListWithSearch.PopUpListDialogClickListener, CompoundButton.OnCheckedChangeListener, CustomDrawableEditText.DrawableClickListener, PopUpListWithSearchObject.PopUpListDialogClickListener, DialogFragmentResultable.DialogCallback, FileDownloadWithProgressBar.onDocumentDownload, UploadDocument.OnUploadedSuccessfully {

    /**
     * Each POPUP_ tag is passed as the fragment tag when a picker is shown. It returns as the Tag
     * argument of onPopUpListDoneClick or onDoneClick, which compare it case-insensitively to
     * decide which field to fill. POPUP_BRANCH is private but is routed the same way.
     */
    public static final String POPUP_CARRY_BY_ENGINEER = "popup_carry_by_engineer";
    public static final String POPUP_COMPLAIN_TYPE = "popup_complain_type";
    public static final String POPUP_PROB_REASON = "popup_prob_reason";
    public static final String POPUP_CLIENT = "popup_client";
    public static final String POPUP_PRODUCT = "popup_product";
    public static final String POPUP_DEPARTMENT = "popup_department";
    private final String POPUP_BRANCH = "popup_branch";
    public static final String POPUP_ENGINEER = "popup_engineer";
    /**
     * ApplyConfiguration compares this text case-insensitively with the name of each module
     * setting to find the one that can lock the form.
     */
    public static final String EDITABLE_ENTRY_WITHOUT_MARK_ATTENDANCE = "Editable entry without mark attendance";
    private static final String TAG = "AddUpdateServiceCall";
    /**
     * RESULT_FOR_ADD_PRODUCT and DIALOG_AUDIO_PERMISSION_RESULT share the value 1001 without
     * clashing, because the first returns through onActivityResult and the second through
     * onDialogResult.
     */
    private static final int RESULT_FOR_ADD_PRODUCT = 1001;
    private static final int SIGNATURE_ACTIVITY = 1005;
    public static final int DIALOG_AUDIO_PERMISSION_RESULT = 1001;
    /**
     * Passed to RunTimePermission.requestPermission when the user accepts the audio permission
     * dialog.
     */
    private final int RECORD_AUDIO_REQUEST_CODE = 205;
    public static final String TIMEPICKER_TAG = "timepicker";
    public static final String DATEPICKER_TAG = "datepicker";
    /**
     * Of these, only progressDialog_call_reason is created in this class, in GetCallReason. The
     * department product and engineer handlers dismiss progressDialog only when it is non-null.
     */
    ProgressDialog progressDialog, progressDialog_config, progressDialog_call_reason;
    /**
     * Holds at most one recorder at a time: StartRecording creates it, and StopRecording or
     * CancelRecording release it and set it back to null.
     */
    private MediaRecorder myRecorder;
    private View main_view;
    private ScrollView content_add_update_service_call;
    private LinearLayout ll_client, ll_show_more_less, ll_prob_reason, ll_delay_days, ll_dealer_case_no, ll_carry_by_name, ll_carry_by_engg, ll_actual_problem_desc, ll_problem_solution, ll_call_charge, ll_department, ll_dealer, ll_reported_problem, ll_complaint_title;
    private RelativeLayout ll_status;
    private FrameLayout aucs_frame;
    private ImageView ausc_img_show_more_less;
    private TextView ausc_txt_dealer, ausc_txt_show_more_less, txt_department;
    private com.rey.material.widget.Spinner sp_call_type, sp_status, sp_service_type, sp_allocation, sp_priority;
    private CheckBox ausc_chk_all_day;
    private CustomDrawableEditText ausc_edt_client;
    /**
     * Hour values as strings from preferences, "0" and "24" by default. The all-day option passes
     * them with minute "0" to Time12HoursFormat to set the start and end times.
     */
    private String Company_Start_Time, Company_End_Time;
    private RecordView reported_problem_record_view, problem_solution_record_view;
    private RecordButton reported_problem_btn_mic, problem_solution_btn_mic;
    private EditText edt_branch, edt_start_date, edt_end_date, edt_machine_sr_no, edt_complaint_title, edt_reported_problem, edt_delay_days, edt_actual_problem_desc, edt_problem_solution, edt_remark, edt_dealer, edt_carry_by_name, edt_dealer_case_no, edt_prob_reason_code, edt_complaint_type, edt_product, edt_carry_by_engg;
    private ImageButton btn_add_product;
    private Button btn_add_client;
    private CustomTextView ausc_lbl_client, ausc_lbl_product, ausc_lbl_complaint_title, ausc_lbl_call_type, ausc_lbl_department, ausc_lbl_start_date_time, ausc_lbl_end_date_time, ausc_lbl_reported_problem;
    private TextView ausc_lbl_priority, ausc_lbl_machine_sr_no, ausc_lbl_service_type, ausc_lbl_carry_by_name, ausc_lbl_carry_by_engg, ausc_lbl_complaint_type, ausc_lbl_prob_reason_code, ausc_lbl_actual_problem_desc, ausc_lbl_problem_solution, ausc_lbl_allocation, ausc_lbl_dealer_case_no, ausc_lbl_status, ausc_lbl_delay_days, ausc_lbl_remark;
    /**
     * Set only by a successful call-detail reply, so it stays null for a new call. The customer
     * info menu item reads its first element.
     */
    private ArrayList<ServiceEntity> arr_service;
    /**
     * Cache of the last call-reason reply, always one element that wraps the whole reply. The
     * reason-code field reuses it instead of asking the server again.
     */
    private ArrayList<CallReasonEntity> arr_call_reason;
    /**
     * One-element list that wraps the last customer-product reply. The product pick looks up the
     * chosen item in it to copy call type and serial number.
     */
    private ArrayList<CustomerProductEntity> arr_cust_prd;
    private ArrayList<DepartmentWiseProductEntity.Data> arr_dept_wise_prd;
    private ArrayList<DepartmentWiseEngineerEntity.Data> arr_dept_wise_engg;
    /**
     * Read from preferences in init. IsAdmin is compared as text with "true" and decides whether
     * the client box of an existing call can be edited.
     */
    private String UName, UserId, CompanyId, IsAdmin;
    private KeyValueSpinner adapter_call_type, adapter_status, adapter_service_type, adapter_allocation, adapter_priority;
    /**
     * Ids of the chosen picker or spinner entries, kept as strings and null until something is
     * picked or loaded. SaveServiceCallWithSignature replaces several of them with defaults such
     * as "0" when null.
     */
    private String status_id, priority_id, prob_reason_code, complaint_type_id, service_type_id, call_type_id, product_id, dealer_id, allocation_id, carry_by_engg_id, ClientId, DisplayMessage, department_id, branch_id;
    /**
     * Keeps the fragment arguments so setUserVisibleHint can read them again after onCreateView
     * has run.
     */
    private Bundle bundle;
    /**
     * An empty string marks a new call. This value decides the save mode, which rows are shown,
     * and whether a successful save closes the screen or reloads the call.
     */
    private String CallId;
    /**
     * Created in UIComponent and handed to UploadDocument, then disposed in onDestroyView, which
     * ends the upload work tied to it.
     */
    private CompositeDisposable mCompositeDisposable;
    private UploadDocument uploadDocument;
    /**
     * Start time in milliseconds from the arguments. A value of 0 or less leaves the Calendar at
     * the current time.
     */
    private long StartTime;
    private CircleButton ausc_reported_problem_play_audio, ausc_problem_solution_play_audio;
    /**
     * From the arguments. A successful save finishes the activity when it is true, and the form
     * configuration step receives it as well.
     */
    private boolean InstantView;
    /**
     * From preferences. True switches the product and engineer pickers to department-based server
     * lists and sends itemstatus "new" on save.
     */
    private Boolean isInternalCall = false, isRequiredSignature = false;
    /**
     * Counts allocation spinner selections since its last reset to 0. Only the second and later
     * ones update the Engineer or Dealer label.
     */
    private int chk_allocation = 0;
    /**
     * These flags connect setUserVisibleHint and onCreateView, so the call data loads once the
     * fragment is both visible and has a view.
     */
    private boolean fragmentResume = false;
    private boolean fragmentVisible = false;
    private boolean fragmentOnCreated = false;

    /**
     * Packs the call id under key "0", the start time under "start_date" and the instant-view flag
     * under "instantview". onCreateView and setUserVisibleHint read the same keys back.
     */
    public static AddUpdateServiceCall newInstance(String CallId, Long StartDate, Boolean InstantView) {
        AddUpdateServiceCall AddUpdateServiceCall = new AddUpdateServiceCall();
        Bundle bundle_data = new Bundle();
        bundle_data.putString("0", CallId);
        bundle_data.putLong("start_date", StartDate);
        bundle_data.putBoolean("instantview", InstantView);
        AddUpdateServiceCall.setArguments(bundle_data);
        return AddUpdateServiceCall;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The order matters: init loads the preferences and collections that UIComponent uses, and
        // UIComponent binds the views that the argument handling below writes into.
        main_view = LayoutInflater.from(getActivity()).inflate(R.layout.frg_add_update_service_call, container, false);
        init();
        UIComponent(main_view);
        setHasOptionsMenu(true);
        // Sent after UIComponent because the reply (request code FORM_CONFIGURATION_URL_CODE) applies the form settings to
        // main_view's controls, which must already be inflated.
        GetFormConfiguration();
        // Kept in a field so setUserVisibleHint can repeat this setup later.
        bundle = getArguments();

        // Runs only when setUserVisibleHint has already marked the fragment visible but it was not
        // resumed yet. When the fragment is already resumed, setUserVisibleHint does this work
        // itself.
        if (!fragmentResume && fragmentVisible) {
            if (bundle != null) {
                CallId = bundle.getString("0");
                StartTime = bundle.getLong("start_date");
                InstantView = bundle.getBoolean("instantview");
                Calendar cal = Calendar.getInstance();
                // With no start time the Calendar keeps the current moment. Months are shifted by
                // 1 because Calendar counts them from 0 and FormatDate is given 1-based months.
                if (StartTime > 0) {
                    cal.setTimeInMillis(StartTime);
                }

                edt_start_date.setText(new StringBuilder(DateTimeUtils.FormatDate(cal.get(Calendar.DAY_OF_MONTH), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.YEAR)))
                        .append(" ")
                        .append(DateTimeUtils.Time12HoursFormat(cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE))));
                // In the next-day branch Calendar.add carries over into the next month or year, so
                // a start at 18:15 on the last day of a month ends at 18:15 on the 1st of the next
                // month.
                if (cal.get(Calendar.HOUR_OF_DAY) < 17) {
                    edt_end_date.setText(new StringBuilder(DateTimeUtils.FormatDate(cal.get(Calendar.DAY_OF_MONTH), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.YEAR)))
                            .append(" ")
                            .append(DateTimeUtils.Time12HoursFormat(cal.get(Calendar.HOUR_OF_DAY) + 7, cal.get(Calendar.MINUTE))));
                } else {
                    cal.add(Calendar.DATE, 1);
                    edt_end_date.setText(new StringBuilder(DateTimeUtils.FormatDate(cal.get(Calendar.DAY_OF_MONTH), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.YEAR)))
                            .append(" ")
                            .append(DateTimeUtils.Time12HoursFormat(cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE))));
                }
            } else {
                StartTime = 0;
                CallId = "";
            }

            LogUtils.printVerbose(TAG, "ocv--CallId--" + CallId);
            // For an existing call, only admins may change the client. Non-admins get a disabled
            // client box.
            if (!Smart.isStringNullOrEmpty(CallId)) {
                if (IsAdmin.equalsIgnoreCase("true")) {
                    ausc_edt_client.setEnabled(true);
                } else {
                    ausc_edt_client.setEnabled(false);
                }
            } else {
                // A new call hides status, actual problem, solution and charges, so Validate skips
                // them through NeedToCheckValidation.
                ll_status.setVisibility(View.GONE);
                ll_actual_problem_desc.setVisibility(View.GONE);
                ll_problem_solution.setVisibility(View.GONE);
                ll_call_charge.setVisibility(View.GONE);
            }
            // Only an existing call needs data from the server here. A new call has already asked
            // for its form configuration above.
            if (Smart.isInternetAvailable(getActivity())) {
                if (!CallId.equals("")) {
                    // Reset before the call loads so SetCallData's allocation selection starts the
                    // counter again from 0.
                    chk_allocation = 0;
                    // Hidden for an existing call because its client is already set.
                    btn_add_client.setVisibility(View.GONE);
                    GetCallData(CallId);
                    GetModuleConfiguration();
                }
            } else {
                Smart.ShowErrorMessageBox(getActivity(), "", getString(R.string.NO_ACTIVE_INTERNET_CONNECTION));
            }
        }
        return main_view;
    }

    /**
     * Reads the session values from SharedPrefManager and creates the collections that the pickers
     * and the recorder fill later. It must run before UIComponent, which uses UserId and these
     * collections.
     */
    private void init() {
        SharedPrefManager smartPref = new SharedPrefManager(getActivity());
        UserId = smartPref.GetSPDataString("SP_UserID", "");
        CompanyId = smartPref.GetSPDataString("SP_CompanyID", "");
        Company_Start_Time = smartPref.GetSPDataString("SP_COMPANY_START_TIME", "0");
        Company_End_Time = smartPref.GetSPDataString("SP_COMPANY_END_TIME", "24");
        UName = smartPref.GetSPDataString("SP_Name", "");
        IsAdmin = smartPref.GetSPDataString("SP_IsAdmin", "false");
        isInternalCall = smartPref.GetSPDataBoolean("SP_IS_INTERNAL_CALL", false);
        // Created here, before any recording can finish, because StopRecording and Validate use
        // the map without a null check.
        arr_recorded_file = new HashMap<>();
        arr_dept_wise_prd = new ArrayList<>();
        arr_dept_wise_engg = new ArrayList<>();
        arr_branch = new ArrayList<>();
    }

    private void UIComponent(View frg_view) {

        // Created first because UploadDocument takes it as an argument and adds its upload work to
        // it.
        mCompositeDisposable = new CompositeDisposable();
        // The uploader uses the server type stored in preferences, empty by default, together with
        // the main API URL.
        uploadDocument = new UploadDocument(UserId, new SharedPrefManager(getActivity()).GetSPDataString("SP_SERVER_TYPE", ""), WebAPIConstants.MAIN_URL, getActivity(), mCompositeDisposable);
        content_add_update_service_call = frg_view.findViewById(R.id.content_add_update_service_call);
        ll_client = frg_view.findViewById(R.id.ausc_ll_client);
        ll_show_more_less = frg_view.findViewById(R.id.aucs_ll_show_more_less);
        ll_prob_reason = frg_view.findViewById(R.id.ausc_ll_prob_reason_code);
        ll_delay_days = frg_view.findViewById(R.id.ausc_ll_delay_days);
        ll_dealer_case_no = frg_view.findViewById(R.id.ausc_ll_dealer_case_no);
        ll_carry_by_name = frg_view.findViewById(R.id.ausc_ll_carry_by_name);
        ll_carry_by_engg = frg_view.findViewById(R.id.ausc_ll_carry_by_engg);
        ll_call_charge = frg_view.findViewById(R.id.ausc_ll_call_charge);
        ll_status = frg_view.findViewById(R.id.ausc_ll_status);
        ll_actual_problem_desc = frg_view.findViewById(R.id.ausc_ll_actual_problem_desc);
        ll_problem_solution = frg_view.findViewById(R.id.ausc_ll_problem_solution);
        ll_department = frg_view.findViewById(R.id.ausc_ll_department);
        ll_dealer = frg_view.findViewById(R.id.ausc_ll_dealer);
        ll_reported_problem = frg_view.findViewById(R.id.ausc_ll_reported_problem);
        ll_complaint_title = frg_view.findViewById(R.id.ausc_ll_complaint_title);
        ausc_edt_client = frg_view.findViewById(R.id.ausc_edt_client);
        edt_product = frg_view.findViewById(R.id.ausc_edt_product);
        aucs_frame = frg_view.findViewById(R.id.aucs_frame);
        ausc_img_show_more_less = frg_view.findViewById(R.id.ausc_img_show_more_less);
        ausc_txt_show_more_less = frg_view.findViewById(R.id.ausc_txt_show_more_less);
        ausc_txt_dealer = frg_view.findViewById(R.id.ausc_txt_dealer);
        btn_add_client = frg_view.findViewById(R.id.ausc_btn_add_client);
        btn_add_product = frg_view.findViewById(R.id.ausc_btn_add_product);
        ausc_lbl_call_type = frg_view.findViewById(R.id.ausc_lbl_call_type);
        ausc_lbl_client = frg_view.findViewById(R.id.ausc_lbl_client);
        ausc_lbl_product = frg_view.findViewById(R.id.ausc_lbl_product);
        ausc_lbl_machine_sr_no = frg_view.findViewById(R.id.ausc_lbl_machine_sr_no);
        ausc_lbl_service_type = frg_view.findViewById(R.id.ausc_lbl_service_type);
        ausc_lbl_carry_by_name = frg_view.findViewById(R.id.ausc_lbl_carry_by_name);
        ausc_lbl_carry_by_engg = frg_view.findViewById(R.id.ausc_lbl_carry_by_engg);
        ausc_lbl_start_date_time = frg_view.findViewById(R.id.ausc_lbl_start_date_time);
        ausc_lbl_end_date_time = frg_view.findViewById(R.id.ausc_lbl_end_date_time);
        ausc_lbl_complaint_title = frg_view.findViewById(R.id.ausc_lbl_complaint_title);
        ausc_lbl_complaint_type = frg_view.findViewById(R.id.ausc_lbl_complaint_type);
        ausc_lbl_prob_reason_code = frg_view.findViewById(R.id.ausc_lbl_prob_reason_code);
        ausc_lbl_reported_problem = frg_view.findViewById(R.id.ausc_lbl_reported_problem);
        ausc_lbl_actual_problem_desc = frg_view.findViewById(R.id.ausc_lbl_actual_problem_desc);
        ausc_lbl_problem_solution = frg_view.findViewById(R.id.ausc_lbl_problem_solution);
        ausc_lbl_allocation = frg_view.findViewById(R.id.ausc_lbl_allocation);
        ausc_lbl_priority = frg_view.findViewById(R.id.ausc_lbl_priority);
        ausc_lbl_dealer_case_no = frg_view.findViewById(R.id.ausc_lbl_dealer_case_no);
        ausc_lbl_status = frg_view.findViewById(R.id.ausc_lbl_status);
        ausc_lbl_delay_days = frg_view.findViewById(R.id.ausc_lbl_delay_days);
        ausc_lbl_remark = frg_view.findViewById(R.id.ausc_lbl_remark);
        ausc_lbl_department = frg_view.findViewById(R.id.ausc_lbl_department);
        txt_department = frg_view.findViewById(R.id.ausc_txt_department);
        sp_call_type = frg_view.findViewById(R.id.ausc_sp_call_type);
        sp_status = frg_view.findViewById(R.id.ausc_sp_status);
        sp_service_type = frg_view.findViewById(R.id.ausc_sp_service_type);
        sp_allocation = frg_view.findViewById(R.id.ausc_sp_allocation);
        sp_priority = frg_view.findViewById(R.id.ausc_sp_priority);
        edt_machine_sr_no = frg_view.findViewById(R.id.ausc_edt_machine_sr_no);
        ausc_chk_all_day = frg_view.findViewById(R.id.ausc_chk_all_day);
        edt_start_date = frg_view.findViewById(R.id.ausc_edt_start_date);
        edt_end_date = frg_view.findViewById(R.id.ausc_edt_end_date);
        edt_complaint_title = frg_view.findViewById(R.id.ausc_edt_complaint_title);
        edt_reported_problem = frg_view.findViewById(R.id.ausc_edt_reported_problem);
        edt_delay_days = frg_view.findViewById(R.id.ausc_edt_delay_days);
        edt_actual_problem_desc = frg_view.findViewById(R.id.ausc_edt_actual_problem_desc);
        edt_problem_solution = frg_view.findViewById(R.id.ausc_edt_problem_solution);
        edt_dealer_case_no = frg_view.findViewById(R.id.ausc_edt_dealer_case_no);
        edt_carry_by_name = frg_view.findViewById(R.id.ausc_edt_carry_by_name);
        edt_carry_by_engg = frg_view.findViewById(R.id.ausc_edt_carry_by_engg);
        edt_remark = frg_view.findViewById(R.id.ausc_edt_remark);
        edt_dealer = frg_view.findViewById(R.id.ausc_edt_dealer);
        edt_branch = frg_view.findViewById(R.id.ausc_edt_branch);
        edt_prob_reason_code = frg_view.findViewById(R.id.ausc_edt_prob_reason_code);
        edt_complaint_type = frg_view.findViewById(R.id.ausc_edt_complaint_type);
        reported_problem_record_view = frg_view.findViewById(R.id.ausc_reported_problem_record_view);
        problem_solution_record_view = frg_view.findViewById(R.id.ausc_problem_solution_record_view);
        reported_problem_btn_mic = frg_view.findViewById(R.id.ausc_reported_problem_btn_mic);
        problem_solution_btn_mic = frg_view.findViewById(R.id.ausc_problem_solution_btn_mic);
        // Each mic button drives its own RecordView, whose listeners are set further down.
        reported_problem_btn_mic.setRecordView(reported_problem_record_view);
        problem_solution_btn_mic.setRecordView(problem_solution_record_view);
        ausc_reported_problem_play_audio = frg_view.findViewById(R.id.ausc_reported_problem_play_audio);
        ausc_problem_solution_play_audio = frg_view.findViewById(R.id.ausc_problem_solution_play_audio);
        // Both play buttons are handled in onClick, which reads the audio URL stored as a view tag
        // by SetCallData.
        ausc_reported_problem_play_audio.setOnClickListener(this);
        ausc_problem_solution_play_audio.setOnClickListener(this);

        // Text boxes use click listeners rather than focus, because typing is turned off for them
        // further down and each click opens a picker or date dialog.
        ll_show_more_less.setOnClickListener(this);
        btn_add_client.setOnClickListener(this);
        btn_add_product.setOnClickListener(this);
        ll_call_charge.setOnClickListener(this);
        edt_complaint_type.setOnClickListener(this);
        edt_prob_reason_code.setOnClickListener(this);
        edt_dealer.setOnClickListener(this);
        edt_branch.setOnClickListener(this);
        edt_carry_by_engg.setOnClickListener(this);
        edt_product.setOnClickListener(this);
        edt_start_date.setOnClickListener(this);
        edt_end_date.setOnClickListener(this);
        ll_department.setOnClickListener(this);
        edt_branch.setOnClickListener(this);

        // All five spinners share onItemSelected, which tells them apart by view id.
        sp_call_type.setOnItemSelectedListener(this);
        sp_status.setOnItemSelectedListener(this);
        sp_service_type.setOnItemSelectedListener(this);
        sp_allocation.setOnItemSelectedListener(this);
        sp_priority.setOnItemSelectedListener(this);

        ausc_chk_all_day.setOnCheckedChangeListener(this);

        // On the first creation StartTime is still 0 here, because onCreateView reads the
        // arguments only after UIComponent returns. So these defaults use the current time, and
        // onCreateView may replace them.
        Calendar cal = Calendar.getInstance();
        if (StartTime > 0) {
            cal.setTimeInMillis(StartTime);
        }
        edt_start_date.setText(new StringBuilder(DateTimeUtils.FormatDate(cal.get(Calendar.DAY_OF_MONTH), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.YEAR)))
                .append(" ")
                .append(DateTimeUtils.Time12HoursFormat(cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE))));
        // End time default: before 17:00 the end is 7 hours later on the same day, so the latest
        // result is 23:xx (16:30 gives 23:30). From 17:00 on, the end keeps the same clock time
        // on the next day.
        if (cal.get(Calendar.HOUR_OF_DAY) < 17) {
            edt_end_date.setText(new StringBuilder(DateTimeUtils.FormatDate(cal.get(Calendar.DAY_OF_MONTH), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.YEAR)))
                    .append(" ")
                    .append(DateTimeUtils.Time12HoursFormat(cal.get(Calendar.HOUR_OF_DAY) + 7, cal.get(Calendar.MINUTE))));
        } else {
            cal.add(Calendar.DATE, 1);
            edt_end_date.setText(new StringBuilder(DateTimeUtils.FormatDate(cal.get(Calendar.DAY_OF_MONTH), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.YEAR)))
                    .append(" ")
                    .append(DateTimeUtils.Time12HoursFormat(cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE))));
        }

        // TYPE_NULL stops the soft keyboard for these boxes. They are filled only through the
        // pickers opened in onClick.
        edt_prob_reason_code.setInputType(InputType.TYPE_NULL);
        edt_complaint_type.setInputType(InputType.TYPE_NULL);
        edt_dealer.setInputType(InputType.TYPE_NULL);
        edt_branch.setInputType(InputType.TYPE_NULL);
        edt_product.setInputType(InputType.TYPE_NULL);
        edt_carry_by_engg.setInputType(InputType.TYPE_NULL);
        edt_start_date.setInputType(InputType.TYPE_NULL);
        edt_end_date.setInputType(InputType.TYPE_NULL);

        // Must run before the selections below, since it builds the adapters they use.
        LoadSpinner();

        if (adapter_status != null) {
            // The status adapter is checked for null because LoadSpinner builds it after reading
            // tables, and an exception there leaves it unset. The default selected is the entry
            // with id "4".
            sp_status.setSelection(adapter_status.getIndexById("4"));
        }
        // Priority defaults to id "2" and allocation to id "1". Both adapters are built first in
        // LoadSpinner, before any table read can throw.
        sp_priority.setSelection(adapter_priority.getIndexById("2"));
        sp_allocation.setSelection(adapter_allocation.getIndexById("1"));

        // Searches for clients only after the user stops typing. Each change cancels the pending
        // search and schedules a new one for 1000 ms later, so typing "ab" quickly sends one
        // search for "ab".
        ausc_edt_client.addTextChangedListener(new TextWatcher() {
            // One Timer per watcher, replaced on every keystroke.
            private Timer timer = new Timer();
            private final long DELAY = 1000;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence text, int i, int i1, int i2) {
                try {
                    // A new Timer is needed after cancel, because a cancelled java.util.Timer
                    // rejects further schedule calls.
                    timer.cancel();
                    timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // The fragment may have been detached during the one-second wait, so
                            // the task does nothing without an activity.
                            if (getActivity() != null)
                                getActivity().runOnUiThread(() -> {
                                    if (text.length() > 0) {
                                        // The clear icon appears as soon as there is text. Tapping
                                        // it reaches onClick with a DrawablePosition and empties
                                        // the box.
                                        ausc_edt_client.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.close_18, 0);
                                        // A search needs at least 2 characters and fetchClient
                                        // true. After a pick fetchClient is false, so setting the
                                        // chosen name does not start a new search.
                                        if (text.length() > 1) {
                                            if (fetchClient) {
                                                GetClient(text.toString());
                                            }
                                        }
                                        if (text.length() < 1) {
                                            fetchClient = true;
                                        }
                                    } else {
                                        ausc_edt_client.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                                        // Emptying the box makes it
                                        // typeable again after a pick locked it with TYPE_NULL.
                                        ausc_edt_client.setInputType(InputType.TYPE_CLASS_TEXT);
                                    }
                                });
                        }
                    }, DELAY);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Routes taps on the box's compound drawables to the DrawablePosition onClick below.
        ausc_edt_client.setDrawableClickListener(this);

        // Preselects the department flagged as default in the local table. If several rows are
        // flagged, the last one in the result wins.
        ArrayList<TabServiceDepartmentMaster> TabServiceDepartmentMaster = Smart.Select("1=1", TabServiceDepartmentMaster.class);
        if (TabServiceDepartmentMaster.size() > 0) {
            for (TabServiceDepartmentMaster favStrVal : TabServiceDepartmentMaster) {
                if (favStrVal.Isdefault) {
                    txt_department.setText(favStrVal.ServiceDepartment);
                    department_id = String.valueOf(favStrVal.ServiceDepartmentId);
                }
            }
        }
        // Keeps the soft keyboard closed when the screen opens.
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // Recording is turned on only once the microphone permission is held. Otherwise the
        // buttons ignore presses until onDialogResult turns them on.
        if (RunTimePermission.checkPermission(getActivity(), Manifest.permission.RECORD_AUDIO)) {
            reported_problem_btn_mic.setListenForRecord(true);
            problem_solution_btn_mic.setListenForRecord(true);
        } else {
            // Not cancelable, so the user must answer. The answer returns through onDialogResult
            // under DIALOG_AUDIO_PERMISSION_RESULT.
            PermissionDialog dialog = PermissionDialog.newInstance(getString(R.string.permission_audio));
            dialog.setCancelable(false);
            dialog.showForResult(getActivity(), DIALOG_AUDIO_PERMISSION_RESULT);
            reported_problem_btn_mic.setListenForRecord(false);
            problem_solution_btn_mic.setListenForRecord(false);
        }

        // Recording swaps the reported-problem text box for the record view and back again. Only
        // onFinish keeps the file, while cancel and too-short presses discard it.
        reported_problem_record_view.setOnRecordListener(new OnRecordListener() {
            @Override
            public void onStart() {
                reported_problem_record_view.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the box's space, so the layout does not jump
                // while recording.
                edt_reported_problem.setVisibility(View.INVISIBLE);
                // "ReportedProblem" names the file and is also the map key that Validate checks to
                // accept a voice note instead of text.
                StartRecording("ReportedProblem");
                LogUtils.printInfo("RecordView", "onStart");
            }

            @Override
            public void onCancel() {
                CancelRecording();
                //On Swipe To Cancel
                LogUtils.printInfo("RecordView", "onCancel");
                reported_problem_record_view.setVisibility(View.GONE);
                edt_reported_problem.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinish(long recordTime) {
                // Stopping registers the file under the same key and starts its upload.
                StopRecording("ReportedProblem");
                LogUtils.printInfo("RecordView", "onFinish");
                reported_problem_record_view.setVisibility(View.GONE);
                edt_reported_problem.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLessThanSecond() {
                // A press shorter than a second is thrown away in the same way as a
                // swipe-to-cancel.
                CancelRecording();
                LogUtils.printInfo("RecordView", "onLessThanSecond");
                reported_problem_record_view.setVisibility(View.GONE);
                edt_reported_problem.setVisibility(View.VISIBLE);
            }
        });
        // Same flow as above for the problem-solution field, under the key "ProblemSolution".
        problem_solution_record_view.setOnRecordListener(new OnRecordListener() {
            @Override
            public void onStart() {
                problem_solution_record_view.setVisibility(View.VISIBLE);
                edt_problem_solution.setVisibility(View.INVISIBLE);
                StartRecording("ProblemSolution");
                LogUtils.printInfo("problem_solution_record_view", "onStart");
            }

            @Override
            public void onCancel() {
                CancelRecording();
                //On Swipe To Cancel
                LogUtils.printInfo("problem_solution_record_view", "onCancel");
                problem_solution_record_view.setVisibility(View.GONE);
                edt_problem_solution.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinish(long recordTime) {
                StopRecording("ProblemSolution");
                LogUtils.printInfo("problem_solution_record_view", "onFinish");
                problem_solution_record_view.setVisibility(View.GONE);
                edt_problem_solution.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLessThanSecond() {
                CancelRecording();
                LogUtils.printInfo("problem_solution_record_view", "onLessThanSecond");
                problem_solution_record_view.setVisibility(View.GONE);
                edt_problem_solution.setVisibility(View.VISIBLE);
            }
        });


    }

    /**
     * Builds the five spinner adapters from KeyValueEntity label/id pairs. Allocation and priority
     * use fixed lists, and the other three come from local tables.
     */
    private void LoadSpinner() {
        try {
            ArrayList<KeyValueEntity> arr_data = new ArrayList<>();
            // Allocation id "1" selects the engineer list and id "2" the dealer list in the dealer
            // picker.
            arr_data.add(new KeyValueEntity("Internal", "1"));
            arr_data.add(new KeyValueEntity("External", "2"));
            adapter_allocation = new KeyValueSpinner(getActivity(), arr_data);
            sp_allocation.setAdapter(adapter_allocation);

            ArrayList<KeyValueEntity> arr_data1 = new ArrayList<>();
            arr_data1.add(new KeyValueEntity("High", "1"));
            arr_data1.add(new KeyValueEntity("Medium", "2"));
            arr_data1.add(new KeyValueEntity("Low", "3"));
            adapter_priority = new KeyValueSpinner(getActivity(), arr_data1);
            sp_priority.setAdapter(adapter_priority);

            // The call-type list starts with a "Select" entry whose id is "0", and Validate
            // rejects that id when call type is required.
            ArrayList<TabCallTypeMaster> TabCallTypeMaster = Smart.Select("1=1", TabCallTypeMaster.class);

            ArrayList<KeyValueEntity> arr_data2 = new ArrayList<>();
            arr_data2.add(new KeyValueEntity("Select", "0"));
            for (TabCallTypeMaster favStrVal : TabCallTypeMaster) {
                arr_data2.add(new KeyValueEntity(favStrVal.CallType, favStrVal.CallTypeID));
            }
            adapter_call_type = new KeyValueSpinner(getActivity(), arr_data2);
            sp_call_type.setAdapter(adapter_call_type);

            // Status and service type have no placeholder entry, so index 0 is a real value.
            ArrayList<TabCallStatusMaster> TabCallStatusMaster = Smart.Select("1=1", TabCallStatusMaster.class);
            ArrayList<KeyValueEntity> arr_data3 = new ArrayList<>();
            for (TabCallStatusMaster favStrVal : TabCallStatusMaster) {
                arr_data3.add(new KeyValueEntity(favStrVal.Status, favStrVal.StatusID));
            }
            adapter_status = new KeyValueSpinner(getActivity(), arr_data3);
            sp_status.setAdapter(adapter_status);

            ArrayList<TabServiceTypeMaster> arr_service_type = Smart.Select("1=1", TabServiceTypeMaster.class);
            ArrayList<KeyValueEntity> arr_data4 = new ArrayList<>();
            for (TabServiceTypeMaster favStrVal : arr_service_type) {
                arr_data4.add(new KeyValueEntity(favStrVal.ServiceType, favStrVal.ServiceId));
            }
            adapter_service_type = new KeyValueSpinner(getActivity(), arr_data4);
            sp_service_type.setAdapter(adapter_service_type);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One handler for every clickable control, switched on view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ausc_btn_add_client:
                Intent intent = new Intent(getActivity(), ClientMasterActivity.class);
                // Opens the client master screen without waiting for a result, so a new client
                // must then be searched for in the client box.
                intent.putExtra("Client", "");
                intent.putExtra("redirect_to", "");
                startActivity(intent);
                break;
            case R.id.ausc_btn_add_product:
                // A product can be added only for a picked client. ClientId is set by a client
                // pick or by SetCallData.
                if (!Smart.isStringNullOrEmpty(ClientId)) {
                    Intent intent1 = new Intent(getActivity(), AddProductActivity.class);
                    intent1.putExtra("clientid", ClientId);
                    intent1.putExtra("productid", product_id);
                    startActivityForResult(intent1, RESULT_FOR_ADD_PRODUCT);
                } else {
                    CustomToast.makeText(getActivity(), "Please Select " + ausc_lbl_client.getText().toString() + " First.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();

                }
                break;
            // Shows or hides the extra-fields frame and switches the icon and label to match.
            case R.id.aucs_ll_show_more_less:
                if (aucs_frame.getVisibility() == View.VISIBLE) {
                    ausc_img_show_more_less.setImageResource(R.drawable.show_more);
                    ausc_txt_show_more_less.setText(getString(R.string.show_more));
                    aucs_frame.setVisibility(View.GONE);
                } else {
                    ausc_img_show_more_less.setImageResource(R.drawable.show_less);
                    ausc_txt_show_more_less.setText(getString(R.string.show_less));
                    aucs_frame.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ausc_edt_complaint_type:
                // The box holds the chosen names joined by commas. Splitting it lets the popup
                // open with those entries already checked.
                String[] problem_code = null;
                if (edt_complaint_type.length() > 0) {
                    problem_code = edt_complaint_type.getText().toString().split(",");
                }
                ArrayList<TabComplainTypeMaster> arr_data = Smart.Select("1=1", TabComplainTypeMaster.class);
                ArrayList<PopUpKeyValue> arr_data_popup = new ArrayList<>();
                for (TabComplainTypeMaster favStrVal : arr_data) {
                    arr_data_popup.add(new PopUpKeyValue(favStrVal.ComplainType, favStrVal.ComplainTypeId, false));
                }
                // Matching is by display name, ignoring case. If the box holds "A,B", the popup
                // entries whose ComplainType is "A" or "B" start checked.
                if (problem_code != null) {
                    if (problem_code.length > 0) {
                        for (int i = 0; i < problem_code.length; i++) {
                            for (int j = 0; j < arr_data.size(); j++) {
                                for (TabComplainTypeMaster favStrVal : arr_data) {
                                    if (problem_code[i].equalsIgnoreCase(arr_data.get(j).ComplainType)) {
                                        arr_data_popup.get(j).setChecked(true);
                                    }
                                }
                            }
                        }
                    }
                }
                // The chosen types return through onDoneClick under POPUP_COMPLAIN_TYPE.
                PopUpCheckListWithSearch alert = PopUpCheckListWithSearch.newInstance(arr_data_popup);
                alert.setCancelable(true);
                alert.show(getActivity().getFragmentManager(), POPUP_COMPLAIN_TYPE);
                break;
            case R.id.ausc_edt_prob_reason_code:
                // The reasons are fetched only when none are cached and a complaint type is
                // chosen. After that, the cached list from the last GET_CALL_REASON_URL_CODE reply is reused.
                if (arr_call_reason == null && !complaint_type_id.equals("")) {
                    GetCallReason(complaint_type_id);
                } else {
                    // Reuses the cached list from the first element of arr_call_reason.
                    ArrayList<CallReasonEntity.CallReasonData> data = arr_call_reason.get(0).getArr();
                    LoadCallReason(data);
                }
                break;
            case R.id.ausc_edt_dealer:
                // Internal calls choose from the chosen department's engineers, fetched once and
                // then cached. External calls choose from the local engineer/dealer table.
                if (isInternalCall) {
                    if (arr_dept_wise_engg.size() > 0) {
                        LoadInternalEngineer(arr_dept_wise_engg);
                    } else {
                        if (!TextUtils.isEmpty(department_id)) {
                            GetDepartmentWiseEngineer(department_id);
                        } else {
                            CustomToast.makeText(getActivity(), "First Select Department.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                        }
                    }
                } else {
                    // Allocation "1" lists engineers, limited to the chosen branch when there is
                    // one. Any other allocation lists dealers and shows the dealer case number
                    // row.
                    if (allocation_id.equals("1")) {
                        ausc_txt_dealer.setText("Engineer");
                        String where = "1=1";
                        if (!Smart.isStringNullOrEmpty(branch_id)) {
                            where = "branchid=" + Integer.parseInt(branch_id);
                        }
                        // With branch_id "3" the query becomes "EDCode in ('E','ED') and
                        // branchid=3". Rows coded ED appear in both the engineer and the dealer
                        // lists.
                        LoadEngineerOrDealer("EDCode in ('E','ED') and " + where);
                        ll_dealer_case_no.setVisibility(View.GONE);
                    } else {
                        ausc_txt_dealer.setText("Dealer");
                        LoadEngineerOrDealer("EDCode in ('D','ED')");
                        ll_dealer_case_no.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.ausc_edt_carry_by_engg:
                // Carry-by engineers come from the local table with no branch filter. The pick
                // returns under POPUP_CARRY_BY_ENGINEER.
                ArrayList<TabEngineerDealerMaster> arr_eng = Smart.Select("EDCode in ('E','ED')", TabEngineerDealerMaster.class);
                ArrayList<PopUpKeyValue> arr_data_eng = new ArrayList<>();
                if (arr_eng != null) {
                    for (TabEngineerDealerMaster favStrVal : arr_eng) {
                        arr_data_eng.add(new PopUpKeyValue(favStrVal.Name, favStrVal.Id, false));
                    }

                    PopUpListWithSearch alert_eng = PopUpListWithSearch.newInstance(arr_data_eng, "");
                    alert_eng.setCancelable(true);
                    alert_eng.show(getActivity().getFragmentManager(), POPUP_CARRY_BY_ENGINEER);
                }
                break;
            case R.id.ausc_edt_product:
                // Internal calls list products per department (request DEPARTMENT_WISE_PRODUCT_URL_CODE, cached). External
                // calls list the chosen client's products, fetched again on every click.
                if (isInternalCall) {
                    if (!TextUtils.isEmpty(department_id)) {
                        if (arr_dept_wise_prd.size() > 0) {
                            ArrayList<PopUpKeyValue> product_list = new ArrayList<>();
                            // The list starts with a "Select" entry with id "0", the same as the
                            // list built in the department-product reply.
                            product_list.add(new PopUpKeyValue("Select", "0", false));
                            for (DepartmentWiseProductEntity.Data data : arr_dept_wise_prd) {
                                product_list.add(new PopUpKeyValue(data.itemname, data.itemid, false));
                            }

                            PopUpListWithSearch prd_alert = PopUpListWithSearch.newInstance(product_list, "Select Department");
                            prd_alert.setCancelable(true);
                            prd_alert.show(getActivity().getFragmentManager(), POPUP_PRODUCT);
                        } else {
                            GetDepartmentWiseProduct(department_id);
                        }
                    } else {
                        CustomToast.makeText(getActivity(), "Please Select Department First!", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                    }
                } else {
                    if (!Smart.isStringNullOrEmpty(ClientId)) {
                        // This reply opens the product popup itself, so nothing more happens here.
                        GetCustomerProduct(ClientId);
                    } else {
                        CustomToast.makeText(getActivity(), ausc_lbl_client.getText().toString() + " is not belongs to Master. Please Verify!", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                    }
                }
                break;
            case R.id.ausc_edt_branch:
                // Branches are fetched once. Later clicks reuse arr_branch, which the
                // GET_BRANCH_URL_CODE reply fills only when the list is not empty.
                if (arr_branch.size() > 0) {
                    LoadBranch(arr_branch);
                } else {
                    GetBranch();
                }
                break;
            case R.id.ausc_edt_start_date:
                SelectDate("Start");
                break;
            case R.id.ausc_edt_end_date:
                SelectDate("End");
                break;
            case R.id.ausc_ll_call_charge:
                // The dialog opens with the current charge values, and its Done returns them
                // through onClick(String, ...). It cannot be cancelled by tapping outside.
                CallChargeDialog mCallChargeDialog = CallChargeDialog.newInstance(supp_charge, chargeable_amt, col_amt, cnfrm_supp_amt, cnfrm_charge_amt, cnfrm_received_amt);
                mCallChargeDialog.setCancelable(false);
                mCallChargeDialog.show(getActivity().getFragmentManager(), "CallChargeDialog");
                break;
            case R.id.ausc_ll_department:
                // Before the popup opens, this loop also writes the default department back into
                // the label and department_id. Opening the list therefore resets the department to
                // the default even if the user then cancels.
                ArrayList<TabServiceDepartmentMaster> arr_department = Smart.Select("1=1", TabServiceDepartmentMaster.class);
                ArrayList<PopUpKeyValue> arr_popup = new ArrayList<>();
                if (arr_department.size() > 0) {
                    for (TabServiceDepartmentMaster favStrVal : arr_department) {
                        arr_popup.add(new PopUpKeyValue(favStrVal.ServiceDepartment, String.valueOf(favStrVal.ServiceDepartmentId), false));
                        if (favStrVal.Isdefault) {
                            txt_department.setText(favStrVal.ServiceDepartment);
                            department_id = String.valueOf(favStrVal.ServiceDepartmentId);
                        }
                    }

                    PopUpListWithSearch alert_dept = PopUpListWithSearch.newInstance(arr_popup, "Select Department");
                    alert_dept.setCancelable(true);
                    alert_dept.show(getActivity().getFragmentManager(), POPUP_DEPARTMENT);
                }
                break;
            case R.id.ausc_reported_problem_play_audio:
                // The tag holds the audio URL that SetCallData stored. With no tag, the button
                // does nothing.
                String reported_problem = (String) ausc_reported_problem_play_audio.getTag(R.string.REPORTED_PROBLEM_AUDIO);
                if (!Smart.isStringNullOrEmpty(reported_problem)) {
                    playAudio(reported_problem);
                }
                break;
            case R.id.ausc_problem_solution_play_audio:
                String problem_solution = (String) ausc_problem_solution_play_audio.getTag(R.string.PROBLEM_SOLUTION_AUDIO);
                if (!Smart.isStringNullOrEmpty(problem_solution)) {
                    playAudio(problem_solution);
                }
                break;
        }
    }

    /**
     * Plays a recorded note from a Document folder on external storage. The file name comes from
     * the URL through URLUtil.guessFileName, and a file already downloaded is opened at once.
     */
    private void playAudio(String path) {
        String filepath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Melvavan/Document/" + URLUtil.guessFileName(path, null, null);
        File file = new File(filepath);
        if (file.exists()) {
            Smart.OpenDocument(getActivity(), filepath);
        } else {
            // Spaces in the URL are encoded as %20 before download. The file is saved to the same
            // path that the exists check looks at, and onDownload opens it when the download
            // finishes.
            new FileDownloadWithProgressBar(getActivity(), path.replace(" ", "%20"), Environment.getExternalStorageDirectory().toString() + "/Melvavan/Document/" + URLUtil.guessFileName(path, null, null)).run();
        }
    }

    /**
     * Always returns false, so touches are never consumed and go on to the view's normal handling.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            v.getId();
        }
        return false;
    }

    /**
     * Opens the date picker seeded from the start or end box, then, unless all-day is checked, a
     * time picker. The text is expected in the form "dd/MM/yyyy hh:mm a".
     */
    private void SelectDate(final String From) {
        String txt_date;
        String[] DateTime;
        if (From.equalsIgnoreCase("Start")) {
            txt_date = edt_start_date.getText().toString();
        } else {
            txt_date = edt_end_date.getText().toString();
        }
        // Splitting on spaces gives three parts: the date, the time and AM/PM. The last two are
        // carried over unchanged into the text written after the pick.
        DateTime = DateTimeUtils.DateSeperator(txt_date).split(" ");
        txt_date = DateTime[0];
        // Gives day, month and year in that order. The month is reduced by 1 below because the
        // picker counts months from 0.
        String[] arr_datetime = DateTimeUtils.DateSeperator(txt_date).split(Smart.DateSeperator);

        WelralorDatePickerDialog mWelralorDatePickerDialog = new WelralorDatePickerDialog();
        mWelralorDatePickerDialog.setMinDate(false);
        mWelralorDatePickerDialog.PickerDialog(getActivity(), getActivity().getSupportFragmentManager());
        mWelralorDatePickerDialog.setTitle("Select Date");
        mWelralorDatePickerDialog.setmSelctedDate(Integer.parseInt(arr_datetime[0]));
        mWelralorDatePickerDialog.setmSelectedMonth(Integer.parseInt(arr_datetime[1]) - 1);
        mWelralorDatePickerDialog.setmSelectedYear(Integer.parseInt(arr_datetime[2]));
        // The start date may move from the current start day up to 7 days after it.
        if (From.equalsIgnoreCase("Start")) {
            mWelralorDatePickerDialog.setMinDateWithoutConfig(true);
            mWelralorDatePickerDialog.setMinDateLong(DateTimeUtils.ConvertDateToMiliSeconds(edt_start_date.getText().toString(), "dd/MM/yyyy"));
            mWelralorDatePickerDialog.setMaxDateLong(DateTimeUtils.ConvertDateToMiliSeconds(edt_start_date.getText().toString(), "dd/MM/yyyy") + TimeUnit.MILLISECONDS.convert(7, TimeUnit.DAYS));
            mWelralorDatePickerDialog.setMaxDate(true);
        }
        if (From.equalsIgnoreCase("End")) {
            // The end date may fall from the start day plus the TimeEntryDuration preference in
            // days (default "0") up to 7 days after the start. With a setting of "2", the end can
            // be 2 to 7 days after the start.
            mWelralorDatePickerDialog.setMinDateLong(DateTimeUtils.ConvertDateToMiliSeconds(edt_start_date.getText().toString(), "dd/MM/yyyy") + TimeUnit.MILLISECONDS.convert(Integer.parseInt(new SharedPrefManager(getActivity()).GetSPDataString("TimeEntryDuration", "0")), TimeUnit.DAYS));
            mWelralorDatePickerDialog.setMaxDateLong(DateTimeUtils.ConvertDateToMiliSeconds(edt_start_date.getText().toString(), "dd/MM/yyyy") + TimeUnit.MILLISECONDS.convert(7, TimeUnit.DAYS));
            mWelralorDatePickerDialog.setMaxDate(true);
        }
        mWelralorDatePickerDialog.setmDateListener(new WelralorDatePickerDialog.DateListener() {
            @Override
            public void onDateSetListener(int year, int monthOfYear, int dayOfMonth) {
                // Keeps the old time of day, for example "10:30 AM", so a date-only change does
                // not reset the clock time.
                String finalDateTime = DateTime[1] + " " + DateTime[2];
                if (From.equalsIgnoreCase("Start")) {
                    edt_start_date.setText(DateTimeUtils.FormatDate(dayOfMonth, monthOfYear + 1, year) + " " + finalDateTime);
                    // A new call copies the picked start date into the end as well. An existing
                    // call keeps its end.
                    if (TextUtils.isEmpty(CallId)) {
                        edt_end_date.setText(DateTimeUtils.FormatDate(dayOfMonth, monthOfYear + 1, year) + " " + finalDateTime);
                    }
                    // With all-day checked, no time picker opens and the times are set to the
                    // company's start and end hours.
                    if (!ausc_chk_all_day.isChecked()) {
                        SelectTime(From, dayOfMonth, monthOfYear + 1, year, finalDateTime);
                    } else {
                        edt_start_date.setText(DateTimeUtils.FormatDate(dayOfMonth, monthOfYear + 1, year) + " " + DateTimeUtils.Time12HoursFormat(Company_Start_Time, "0"));
                        edt_end_date.setText(DateTimeUtils.FormatDate(dayOfMonth, monthOfYear + 1, year) + " " + DateTimeUtils.Time12HoursFormat(Company_End_Time, "0"));
                    }
                } else {
                    edt_end_date.setText(DateTimeUtils.FormatDate(dayOfMonth, monthOfYear + 1, year) + " " + finalDateTime);
                    if (!ausc_chk_all_day.isChecked()) {
                        SelectTime(From, dayOfMonth, monthOfYear + 1, year, finalDateTime);
                    } else {
                        edt_end_date.setText(DateTimeUtils.FormatDate(dayOfMonth, monthOfYear + 1, year) + " " + DateTimeUtils.Time12HoursFormat(Company_End_Time, "0"));
                    }
                }
            }
        });
    }

    /**
     * Checking all-day sets today from company start to company end hour. Unchecking restores the
     * default from now to 7 hours later, or to the same time on the next day from 17:00 on.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (compoundButton.getId()) {
            case R.id.ausc_chk_all_day:
                if (isChecked) {
                    Calendar cal = Calendar.getInstance();
                    edt_start_date.setText(DateTimeUtils.FormatDate(cal.get(Calendar.DAY_OF_MONTH), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.YEAR)) + " " + DateTimeUtils.Time12HoursFormat(Company_Start_Time, "0"));
                    edt_end_date.setText(DateTimeUtils.FormatDate(cal.get(Calendar.DAY_OF_MONTH), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.YEAR)) + " " + DateTimeUtils.Time12HoursFormat(Company_End_Time, "0"));
                } else {
                    Calendar cal = Calendar.getInstance();
                    edt_start_date.setText(DateTimeUtils.FormatDate(cal.get(Calendar.DAY_OF_MONTH), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.YEAR)) + " " + DateTimeUtils.Time12HoursFormat(cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE)));
                    if (cal.get(Calendar.HOUR_OF_DAY) < 17) {
                        edt_end_date.setText(DateTimeUtils.FormatDate(cal.get(Calendar.DAY_OF_MONTH), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.YEAR)) + " " + DateTimeUtils.Time12HoursFormat(cal.get(Calendar.HOUR_OF_DAY) + 7, cal.get(Calendar.MINUTE)));
                    } else {
                        cal.add(Calendar.DATE, 1);
                        edt_end_date.setText(DateTimeUtils.FormatDate(cal.get(Calendar.DAY_OF_MONTH), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.YEAR)) + " " + DateTimeUtils.Time12HoursFormat(cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE)));
                    }
                }
                break;
        }
    }

    /**
     * Opens a time picker seeded from the time already in the box and writes the picked time back
     * next to the given date.
     */
    private void SelectTime(final String From, final int day, final int month, final int year, String finalDatetime) {
        // The 12-hour time is turned into 24-hour form by DateTimeUtils and split on ":". The
        // first two parts seed the picker's hour and minute.
        String[] Selected_time = DateTimeUtils.ConvertTimeTo24Hour(finalDatetime).split(":");
        final CustomTimePickerDialog mCustomTimePickerDialog = new CustomTimePickerDialog();
        mCustomTimePickerDialog.setTitle("Select Time");
        mCustomTimePickerDialog.setmHour(Integer.parseInt(Selected_time[0]));
        mCustomTimePickerDialog.setmMin(Integer.parseInt(Selected_time[1]));
        // The listener is attached after show, and the dialog stores it and calls it only when the
        // user sets a time.
        mCustomTimePickerDialog.show(getFragmentManager(), TIMEPICKER_TAG);
        mCustomTimePickerDialog.setonTimeSetListener(new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                if (From.equalsIgnoreCase("Start")) {
                    edt_start_date.setText(DateTimeUtils.FormatDate(day, month, year) + " " + DateTimeUtils.Time12HoursFormat(hourOfDay, minute));
                    if (TextUtils.isEmpty(CallId)) {
                        // For a new call, changing the start time also moves the end: 7 hours
                        // later before 17:00, otherwise the same time on the next day.
                        if (hourOfDay < 17) {
                            edt_end_date.setText(DateTimeUtils.FormatDate(day, month, year) + " " + DateTimeUtils.Time12HoursFormat(hourOfDay + 7, minute));
                        } else {
                            // month is 1-based here, Calendar months are 0-based
                            Calendar cal = Calendar.getInstance();
                            cal.set(Calendar.YEAR, year);
                            cal.set(Calendar.MONTH, month - 1);
                            cal.set(Calendar.DAY_OF_MONTH, day);
                            cal.add(Calendar.DATE, 1);
                            edt_end_date.setText(DateTimeUtils.FormatDate(cal.get(Calendar.DAY_OF_MONTH), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.YEAR)) + " " + DateTimeUtils.Time12HoursFormat(hourOfDay, minute));

                        }
                    }
                } else {
                    // Changing the end time never changes the start.
                    edt_end_date.setText(DateTimeUtils.FormatDate(day, month, year) + " " + DateTimeUtils.Time12HoursFormat(hourOfDay, minute));
                }
            }
        });
    }

    /**
     * Stores the id of the chosen entry in the field for each spinner, and shows or hides the rows
     * that depend on it.
     */
    @Override
    public void onItemSelected(Spinner spinner, View view, int i, long l) {
        switch (spinner.getId()) {
            case R.id.ausc_sp_call_type:
                sp_call_type.removeAllViews();
                // Id "0" is the "Select" placeholder. Validate rejects it when call type is
                // required.
                call_type_id = adapter_call_type.getIdFromIndex(i);
                break;
            case R.id.ausc_sp_status:
                sp_status.removeAllViews();
                status_id = adapter_status.getIdFromIndex(i);
                Integer.parseInt(status_id);
                // Only status id "8" shows the delay-days row. Any other status hides it.
                if (status_id.equals("8")) {
                    ll_delay_days.setVisibility(View.VISIBLE);
                } else {
                    ll_delay_days.setVisibility(View.GONE);
                }
                break;
            case R.id.ausc_sp_service_type:
                sp_service_type.removeAllViews();
                service_type_id = adapter_service_type.getIdFromIndex(i);
                // Service type "2" shows the free-text carry-by name, and "4" shows the carry-by
                // engineer picker and clears the name. Any other type hides both. Save sends the
                // name box for "2" and the engineer box otherwise.
                if (service_type_id.equals("2")) {
                    ll_carry_by_name.setVisibility(View.VISIBLE);
                    ll_carry_by_engg.setVisibility(View.GONE);
                } else if (service_type_id.equals("4")) {
                    ll_carry_by_engg.setVisibility(View.VISIBLE);
                    ll_carry_by_name.setVisibility(View.GONE);
                    edt_carry_by_name.setText("");
                } else {
                    ll_carry_by_engg.setVisibility(View.GONE);
                    ll_carry_by_name.setVisibility(View.GONE);
                }
                break;
            case R.id.ausc_sp_allocation:
                sp_allocation.removeAllViews();
                allocation_id = adapter_allocation.getIdFromIndex(i);
                LogUtils.printVerbose(TAG, "chk_allocation--" + chk_allocation);
                // After a reset to 0, the first event does not change the label. SetCallData
                // relies on this by setting the label itself right after its setSelection.
                if (++chk_allocation > 1) {
                    if (allocation_id.equals("1")) {
                        ausc_txt_dealer.setText("Engineer");
                        ll_dealer_case_no.setVisibility(View.GONE);
                    } else {
                        ausc_txt_dealer.setText("Dealer");
                        ll_dealer_case_no.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.ausc_sp_priority:
                sp_priority.removeAllViews();
                priority_id = adapter_priority.getIdFromIndex(i);
                break;
        }
    }

    /**
     * Inflates the menu only when the save item is missing, so repeated prepare calls do not add
     * the items twice.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        if (menu.findItem(R.id.action_save) == null) {
            (getActivity().getMenuInflater()).inflate(R.menu.menu_service_call, menu);
        }
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_save:
                // Save needs a network connection and a form that passes Validate before anything
                // is sent.
                if (Smart.isInternetAvailable(getActivity())) {
                    if (Validate()) {
                        // Status ids 10, 11 and 15 first collect a signature. The save is sent
                        // from onActivityResult with the signer's name and contact.
                        if (Integer.parseInt(status_id) == 10 || Integer.parseInt(status_id) == 11 || Integer.parseInt(status_id) == 15) {
                            //Open signature activity...
                            Intent mIntent = new Intent(getActivity(), CaptureSignatureActivity.class);
                            mIntent.putExtra(Constants.id, CallId);
                            mIntent.putExtra("ContactDetail", true);
                            startActivityForResult(mIntent, SIGNATURE_ACTIVITY);
                        } else {
                            // Every other status saves at once with no signature data.
                            SaveServiceCallWithSignature("", "", "");
                        }
                    }

                } else {
                    Smart.ShowErrorMessageBox(getActivity(), "", getString(R.string.NO_ACTIVE_INTERNET_CONNECTION));
                }
                break;
            case R.id.action_cancel:
                // Cancel closes the host activity and drops unsaved changes.
                getActivity().finish();
                break;
            case R.id.action_customer_info:
                // Customer contact details exist only after the call data (request SERVICE_CALL_ENTRY_DETAIL_URL_CODE) has
                // loaded, so nothing opens for a new call.
                if (arr_service != null) {
                    // Shows the visit contact number and address from the loaded call in a bottom
                    // sheet.
                    new CustomerContactDetailFragment().newInstance(arr_service.get(0).VisitConfirmNumber, arr_service.get(0).VisitConfirmAddress).show(getFragmentManager(), "Bottom Sheet Dialog Fragment");
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Checks the fields in screen order and stops at the first failure, after a toast or message
     * box and, for text fields, moving focus there. Required-ness comes from NeedToCheckValidation
     * on each row or from a Boolean tag stored under R.string.VALIDATION_REQUIRED.
     */
    private Boolean Validate() {
        if (Smart.NeedToCheckValidation(ll_department, txt_department)) {
            if (Smart.isStringNullOrEmpty(department_id)) {
                CustomToast.makeText(getActivity(), "Please Select Department.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                return false;
            }
        }

        // The client must be both typed and picked: text alone leaves ClientId empty, which fails
        // the second check.
        if ((Boolean) ausc_edt_client.getTag(R.string.VALIDATION_REQUIRED)) {
            if (ausc_edt_client.getText().toString().trim() == "" || ausc_edt_client.length() == 0) {
                Smart.ShowErrorMessageBox(getActivity(), "Alert", "Please Enter Client Name!!!");
                ausc_edt_client.requestFocus();
                return false;
            }
            if (Smart.isStringNullOrEmpty(ClientId)) {
                Smart.ShowErrorMessageBox(getActivity(), "Alert", "Entered client does not belongs to Master. Please Verify!!!!");
                ausc_edt_client.requestFocus();
                return false;
            }
        }

        // The product check is repeated with the same condition and message, so the second block
        // never reaches its return.
        if ((Boolean) edt_product.getTag(R.string.VALIDATION_REQUIRED)) {
            if (product_id == null) {
                CustomToast.makeText(getActivity(), "Please Select Product.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                return false;
            }
        }
        if ((Boolean) edt_product.getTag(R.string.VALIDATION_REQUIRED)) {
            if (product_id == null) {
                CustomToast.makeText(getActivity(), "Please Select Product.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                return false;
            }

        }

        // A null id and the placeholder "0" fail in the same way.
        if ((Boolean) sp_call_type.getTag(R.string.VALIDATION_REQUIRED)) {
            if (call_type_id == null) {
                CustomToast.makeText(getActivity(), "Please Select Call Type.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                return false;
            }
            if (call_type_id.equals("0")) {
                CustomToast.makeText(getActivity(), "Please Select Call Type.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                return false;
            }
        }
        // The result of IsDateBeforeAfter is only logged. The real check compares milliseconds, so
        // an end equal to the start passes and only an earlier end fails.
        String result = DateTimeUtils.IsDateBeforeAfter(edt_start_date.getText().toString(), edt_end_date.getText().toString(), "dd/MM/yyyy hh:mm a");
        LogUtils.printVerbose(TAG, "Result--" + result);
        if (DateTimeUtils.ConvertDateToMiliSeconds(edt_end_date.getText().toString(), "dd/MM/yyyy hh:mm a") < DateTimeUtils.ConvertDateToMiliSeconds(edt_start_date.getText().toString(), "dd/MM/yyyy hh:mm a")) {
            CustomToast.makeText(getActivity(), "End Date Time Should Not Be Before Start Date Time.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            return false;
        }

        if (Smart.NeedToCheckValidation(ll_complaint_title, edt_complaint_title) && edt_complaint_title.getText().toString().trim().length() == 0) {
            CustomToast.makeText(getActivity(), "Please Enter Complain Title.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            edt_complaint_title.requestFocus();
            return false;
        }
        // A saved voice note counts as a reported problem, so the text becomes optional.
        boolean reported_problem_audio = false;
        if (arr_recorded_file.size() > 0) {
            if (arr_recorded_file.containsKey("ReportedProblem")) {
                // When a reported-problem note exists, the box text is replaced by this notice
                // even if the user typed something.
                edt_reported_problem.setText("Check Reported Problem Voice Note.");
                reported_problem_audio = true;
            }
        }

        if (Smart.NeedToCheckValidation(ll_reported_problem, edt_reported_problem)) {
            if (reported_problem_audio == false && Smart.isStringNullOrEmpty(edt_reported_problem.getText().toString())) {
                CustomToast.makeText(getActivity(), "Please Enter Reported Problem.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                edt_reported_problem.requestFocus();
                return false;
            }
        }

        if (Smart.NeedToCheckValidation(ll_actual_problem_desc, edt_actual_problem_desc)) {
            if (Smart.isStringNullOrEmpty(edt_actual_problem_desc.getText().toString())) {
                CustomToast.makeText(getActivity(), "Please Enter Actual Problem.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                edt_actual_problem_desc.requestFocus();
                return false;
            }
        }

        boolean problem_solution_audio = false;
        if (arr_recorded_file.size() > 0) {
            if (arr_recorded_file.containsKey("ProblemSolution")) {
                // The problem-solution notice is written only into an empty box, so typed text is
                // kept.
                if (Smart.isStringNullOrEmpty((edt_problem_solution.getText().toString()))) {
                    edt_problem_solution.setText("Check Problem Solution Voice Note.");
                }
                problem_solution_audio = true;
            }
        }

        if (Smart.NeedToCheckValidation(ll_problem_solution, edt_problem_solution)) {
            if (problem_solution_audio == false && Smart.isStringNullOrEmpty(edt_problem_solution.getText().toString())) {
                CustomToast.makeText(getActivity(), "Please Enter Problem Solution.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                edt_problem_solution.requestFocus();
                return false;
            }
        }

        // Service type is always required, whatever the form configuration says. A null id fails
        // here.
        if (service_type_id == null) {
            CustomToast.makeText(getActivity(), "Please Select Service Type.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            return false;
        } else if (service_type_id.equals("0")) {
            CustomToast.makeText(getActivity(), "Please Select Service Type.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            return false;
        }
        // The serial number is optional, but when present it must pass
        // Smart.isContainSpecialCharacter.
        if (edt_machine_sr_no.getText().toString().trim().length() > 0) {
            if (Smart.isContainSpecialCharacter(edt_machine_sr_no.getText().toString())) {
                CustomToast.makeText(getActivity(), "Special Character Not Allowed In Machine Sr. No.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                edt_machine_sr_no.requestFocus();
                return false;
            }
        }
        return true;
    }


    /**
     * Client search by text. Request code GET_CLIENT_URL_CODE.
     */
    private void GetClient(String SearchString) {
        // Sends the search text with company and user ids as JSON. The reply arrives in OnResponse
        // under GET_CLIENT_URL_CODE.
        Map<String, String> map = new HashMap<>();
        map.put("CompanyId", CompanyId);
        map.put("searchtext", SearchString);
        map.put("UserId", UserId);
        JSONObject jsonObject = new JSONObject(map);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            WebService.FetchDataProgressDialog(getActivity(), WebAPIConstants.MAIN_URL + "Client/GetClient", body, WebURLCode.GET_CLIENT_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for the reasons of one or more complaint types. The ids are the comma-joined value from
     * the complaint-type popup.
     */
    private void GetCallReason(String ComplainTypeId) {
        Map<String, String> map = new HashMap<>();
        map.put("companyid", CompanyId);
        map.put("personid", UserId);
        map.put("complaintypeid", ComplainTypeId);
        JSONObject jsonObject = new JSONObject(map);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            // This request uses its own progress dialog instead of FetchDataProgressDialog, so
            // every path in the GET_CALL_REASON_URL_CODE handler dismisses progressDialog_call_reason itself.
            progressDialog_call_reason = new ProgressDialog(getActivity());
            progressDialog_call_reason.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog_call_reason.setMessage("Please Wait...");
            progressDialog_call_reason.setCancelable(false);
            progressDialog_call_reason.show();
            WebService.FetchData(getActivity(), WebAPIConstants.MAIN_URL + "GetCallReason", body, WebURLCode.GET_CALL_REASON_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the save payload from every field and posts it. The image_uri parameter is not placed
     * in the payload, while the signer's name and contact number are.
     */
    private void SaveServiceCallWithSignature(String image_uri, String personname, String contactnumber) {
        try {
            // "I" inserts a new call and "U" updates the one in CallId. The same CallId also
            // decides whether the success handler for SAVE_SERVICE_CALL_WITH_SIGNATURE_URL_CODE closes the screen or reloads the call.
            String mode = CallId.equals("") ? "I" : "U";
            MultipartBody body;
            // serializeNulls keeps keys whose value is null, such as productid before a product is
            // picked, so the server receives them as JSON null instead of missing keys.
            GsonBuilder gsonBuilder = new GsonBuilder().serializeNulls();
            gsonBuilder.setPrettyPrinting();
            Gson gson = gsonBuilder.create();

            Map<String, Object> data_map = new HashMap<>();
            data_map.put("customerid", ClientId);
            // Fields that may still be null fall back to defaults: priority "2", complaint type,
            // call type, reason code, engineer and carry-by engineer "0", and engineer type "1".
            data_map.put("priority", (priority_id != null) ? priority_id : "2");
            data_map.put("personid", UserId);
            data_map.put("callid", (Smart.isStringNullOrEmptyOrZero(CallId)) ? "0" : CallId);
            data_map.put("mode", mode);
            data_map.put("companyid", CompanyId);
            // Visit address and contact come from the loaded call in SetCallData. For a new call
            // they are the empty defaults.
            data_map.put("customeraddessforvisit", Address);
            data_map.put("customercontactforvisit", Contact);
            data_map.put("productid", product_id);
            data_map.put("calltitle", edt_complaint_title.getText().toString());
            data_map.put("complaintypeid", (complaint_type_id != null) ? complaint_type_id : "0");
            data_map.put("calltypeid", (call_type_id != null) ? call_type_id : "0");
            data_map.put("reportedproblem", edt_reported_problem.getText().toString());
            data_map.put("statusid", status_id);
            data_map.put("servicetypeid", service_type_id);
            data_map.put("reasoncodeid", (prob_reason_code != null) ? prob_reason_code : "0");
            data_map.put("actualproblem", edt_actual_problem_desc.getText().toString());
            data_map.put("solution", edt_problem_solution.getText().toString());
            data_map.put("dealercaseno", edt_dealer_case_no.getText().toString());
            data_map.put("carrybyname", ((service_type_id.equals("2")) ? edt_carry_by_name.getText() : edt_carry_by_engg.getText()).toString());
            // Dates go from the screen's day-first form to a month-first form with seconds. For
            // example, "dd/MM/yyyy hh:mm a" text becomes "MM/dd/yyyy hh:mm:ss a".
            data_map.put("startdate", DateTimeUtils.ConvertDateFormat(edt_start_date.getText().toString(), "dd/MM/yyyy hh:mm a", "MM/dd/yyyy hh:mm:ss a"));
            data_map.put("enddate", DateTimeUtils.ConvertDateFormat(edt_end_date.getText().toString(), "dd/MM/yyyy hh:mm a", "MM/dd/yyyy hh:mm:ss a"));
            data_map.put("supplierestimation", supp_charge);
            data_map.put("chargeableamount", chargeable_amt);
            data_map.put("isconfirmcustestimation", cnfrm_charge_amt);
            data_map.put("isconfirmsuppestimation", cnfrm_supp_amt);
            data_map.put("collectionamount", col_amt);
            data_map.put("machineserialno", edt_machine_sr_no.getText().toString());
            // Only internal calls send "new". External calls send an empty string.
            data_map.put("itemstatus", (isInternalCall) ? "new" : "");
            data_map.put("delaydays", edt_delay_days.getText().toString());
            data_map.put("isconfirmreceivedamount", cnfrm_received_amt);


            data_map.put("engineerid", (dealer_id != null) ? dealer_id : "0");
            data_map.put("engineertypeid", (allocation_id != null) ? allocation_id : "1");
            data_map.put("carrybyengineerid", (carry_by_engg_id != null) ? carry_by_engg_id : "0");
            data_map.put("remark", edt_remark.getText().toString());
            data_map.put("ServiceDepartment", department_id);
            data_map.put("devicetype", "Android");
            // Sent as the text "true" or "false".
            data_map.put("IsAllDay", String.valueOf(ausc_chk_all_day.isChecked()));
            data_map.put("branchid", branch_id);
            data_map.put("signatureby", personname);
            data_map.put("signaturebycontactnumber", contactnumber);
            // Uploaded voice notes go as a JSON array of the upload responses. With no uploads,
            // "files" is sent as null.
            JsonArray files = null;
            if (documentResponseArrayList.size() > 0) {
                files = gson.toJsonTree(documentResponseArrayList).getAsJsonArray();
            }
            data_map.put("files", files);
            // The whole map goes as a single form part named "data".
            body = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("data", gson.toJson(data_map))
                    .build();
            LogUtils.printVerbose(TAG, WebService.BodyToString(body));
            // Request code SAVE_SERVICE_CALL_WITH_SIGNATURE_URL_CODE routes the reply to the matching case in OnResponse.
            WebService.FetchDataProgressDialog(getActivity(), WebAPIConstants.MAIN_URL + "v1/ServiceCallDataWithSignature/Post", body, WebURLCode.SAVE_SERVICE_CALL_WITH_SIGNATURE_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads one call's details. The reply (SERVICE_CALL_ENTRY_DETAIL_URL_CODE) fills the form through SetCallData.
     */
    private void GetCallData(String CallId) {
        // Fetches one call by id with company and user ids. It runs on first load and again after
        // each successful update.
        Map<String, String> map = new HashMap<>();
        map.put("CompanyId", CompanyId);
        map.put("UserId", UserId);
        map.put("CallId", CallId);
        JSONObject jsonObject = new JSONObject(map);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            WebService.FetchDataProgressDialog(getActivity(), WebAPIConstants.MAIN_URL + "ServiceCallEntryDetail", body, WebURLCode.SERVICE_CALL_ENTRY_DETAIL_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Module settings for "Service Call Entry". The reply (GET_MODULE_CONFIGURATION_URL_CODE) may disable all fields.
     */
    private void GetModuleConfiguration() {
        // Asks for module settings with module "Service" and submodule "Service Call Entry". The
        // reply goes to ApplyConfiguration.
        Map<String, String> map = new HashMap<>();
        map.put("personid", UserId);
        map.put("companyid", CompanyId);
        map.put("modulename", "Service");
        map.put("submodulename", "Service Call Entry");
        JSONObject jsonObject = new JSONObject(map);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            WebService.FetchDataProgressDialog(getActivity(), WebAPIConstants.MAIN_URL + "ModuleConfiguration/GetModuleConfiguration/DeviceType=Android", body, WebURLCode.GET_MODULE_CONFIGURATION_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Lists a client's products by customer id, with the phone number left empty. The reply opens
     * the product popup.
     */
    private void GetCustomerProduct(String ClientId) {
        Map<String, String> map = new HashMap<>();
        map.put("personid", UserId);
        map.put("companyid", CompanyId);
        map.put("customerid", ClientId);
        map.put("phonenumber", "");
        JSONObject jsonObject = new JSONObject(map);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            WebService.FetchDataProgressDialog(getActivity(), WebAPIConstants.MAIN_URL + "GetCustomerProduct", body, WebURLCode.GET_CUSTOMER_PRODUCT_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Lists products for a service department, for internal calls. The reply fills
     * arr_dept_wise_prd and opens the product popup.
     */
    private void GetDepartmentWiseProduct(String department_id) {
        Map<String, String> map = new HashMap<>();
        map.put("personid", UserId);
        map.put("companyid", CompanyId);
        map.put("servicedepartmentid", department_id);
        JSONObject jsonObject = new JSONObject(map);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            WebService.FetchDataProgressDialog(getActivity(), WebAPIConstants.MAIN_URL + "DepartmentWiseProduct/Product/DeviceType=Android", body, WebURLCode.DEPARTMENT_WISE_PRODUCT_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Lists engineers for a service department, for internal calls. The reply fills
     * arr_dept_wise_engg and opens the engineer popup.
     */
    private void GetDepartmentWiseEngineer(String department_id) {
        Map<String, String> map = new HashMap<>();
        map.put("personid", UserId);
        map.put("companyid", CompanyId);
        map.put("servicedepartmentid", department_id);
        JSONObject jsonObject = new JSONObject(map);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            WebService.FetchDataProgressDialog(getActivity(), WebAPIConstants.MAIN_URL + "DepartmentWiseEngineer/GetEngineerList/DeviceType=Android", body, WebURLCode.DEPARTMENT_WISE_ENGINEER_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for the field layout of the "Service Call Entry" form. The reply is passed to
     * Smart.ControlsConfiguration with main_view.
     */
    public void GetFormConfiguration() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("personid", UserId);
        map.put("modulename", "Service");
        map.put("submodulename", "Service Call Entry");
        map.put("companyid", CompanyId);
        map.put("applicationcode", "");
        JSONObject jsonObject = new JSONObject(map);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            WebService.FetchDataProgressDialog(getActivity(), WebAPIConstants.MAIN_URL + "FormConfiguration", body, WebURLCode.FORM_CONFIGURATION_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Branch cache. It starts empty in init and is replaced by a non-empty branch reply.
     */
    ArrayList<BranchEntity.Data> arr_branch;

    /**
     * Asks for the company's branches. Unlike the other requests, any exception here is caught and
     * printed.
     */
    private void GetBranch() {
        Map<String, String> map = new HashMap<>();
        map.put("companyid", CompanyId);
        map.put("personid", UserId);
        JSONObject jsonObject = new JSONObject(map);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            WebService.FetchDataProgressDialog(getActivity(), WebAPIConstants.MAIN_URL + "GetMasterBranch/GetBranch/DeviceType=Android", body, WebURLCode.GET_BRANCH_URL_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Single entry point for all web replies, switched on the request code given when the request
     * was sent. All view changes are posted with runOnUiThread, and most failures show the reply
     * text as an error toast.
     */
    @Override
    public void OnResponse(String requestcode, String status, String Data) {
        switch (requestcode) {
            case WebURLCode.SERVICE_CALL_ENTRY_DETAIL_URL_CODE:
                // On success, Data is a JSON object whose "Data" field holds an array of calls.
                // The text "null" there means nothing was found and the form is left as it is.
                if ("Success".equals(status)) {
                    try {
                        JSONObject object = new JSONObject(Data);
                        if (Data.length() > 0) {
                            Gson gson = Smart.GetGSON();
                            String client = object.getString("Data");

                            if (!client.equalsIgnoreCase("null") && client != null) {
                                ServiceEntity[] arr_ServiceEntity = gson.fromJson(client, ServiceEntity[].class);
                                // Kept in a field because the customer info menu reads it later.
                                arr_service = new ArrayList<>(Arrays.asList(arr_ServiceEntity));
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        SetCallData(arr_service);
                                    }
                                });
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CustomToast.makeText(getActivity(), Data, Toast.LENGTH_LONG, CustomToast.ERROR).show();
                        }
                    });
                break;
            case WebURLCode.SAVE_SERVICE_CALL_ENTRY_URL_CODE: {
                // A statuscode of "1" means saved. A new call then clears the form and returns
                // RESULT_OK, while an existing call stays on screen.
                if ("Success".equals(status)) {
                    try {
                        if (Data.length() > 0) {
                            Gson gson = Smart.GetGSON();
                            BaseEntity mBaseEntity = gson.fromJson(Data, BaseEntity.class);

                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (mBaseEntity.getStatuscode().equals("1")) {
                                        CustomToast.makeText(getActivity(), "Saved Successfully", Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
                                        if (CallId.equals("")) {
                                            ClearAll();
                                            getActivity().setResult(Activity.RESULT_OK);
                                            getActivity().finish();
                                        }
                                    } else {
                                        CustomToast.makeText(getActivity(), mBaseEntity.getMessage(), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                    }
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CustomToast.makeText(getActivity(), Data, Toast.LENGTH_LONG, CustomToast.ERROR).show();
                        }
                    });
                }
            }
            break;
            case WebURLCode.GET_MODULE_CONFIGURATION_URL_CODE: {
                try {
                    if (!Smart.isStringNullOrEmpty(Data)) {
                        Gson gson = Smart.GetGSON();
                        GetCompanyWiseModuleConfigurationEntity mGetCompanyWiseModuleConfigurationEntity = gson.fromJson(Data, GetCompanyWiseModuleConfigurationEntity.class);

                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Settings are applied only when the reply's statuscode is true.
                                if (mGetCompanyWiseModuleConfigurationEntity.statuscode) {
                                    ArrayList<GetCompanyWiseModuleConfigurationEntity.Data> arr_module_data = mGetCompanyWiseModuleConfigurationEntity.getArrayList();
                                    ApplyConfiguration(arr_module_data);

                                }
                            }
                        });

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;
            // A successful save with InstantView closes the screen. A new call also clears the
            // form and returns RESULT_OK, and an existing call is fetched again to show the
            // server's values.
            case WebURLCode.SAVE_SERVICE_CALL_WITH_SIGNATURE_URL_CODE: {
                try {
                    if (!Smart.isStringNullOrEmpty(Data)) {
                        Gson gson = Smart.GetGSON();
                        app.welralor.entitiesCRM.BaseEntity mBaseEntity = gson.fromJson(Data, app.welralor.entitiesCRM.BaseEntity.class);

                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (mBaseEntity.statuscode) {
                                    CustomToast.makeText(getActivity(), "Data Saved Successfully.", Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
                                    if (InstantView) {
                                        getActivity().finish();
                                    }
                                    if (CallId.equals("")) {
                                        ClearAll();
                                        getActivity().setResult(Activity.RESULT_OK);
                                        getActivity().finish();
                                    } else {
                                        GetCallData(CallId);
                                    }
                                } else {
                                    CustomToast.makeText(getActivity(), mBaseEntity.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                }

                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;
            case WebURLCode.GET_BRANCH_URL_CODE: {
                try {
                    if (!Smart.isStringNullOrEmpty(Data)) {
                        Gson gson = Smart.GetGSON();
                        BranchEntity mBranchEntity = gson.fromJson(Data, BranchEntity.class);

                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (mBranchEntity.statuscode) {
                                    // Branches are cached and shown only when the list has
                                    // entries. An empty list leaves arr_branch empty, so the next
                                    // click asks the server again.
                                    if (mBranchEntity.arr_data.size() > 0) {
                                        arr_branch = mBranchEntity.arr_data;
                                        LoadBranch(arr_branch);
                                    }
                                } else {
                                    CustomToast.makeText(getActivity(), mBranchEntity.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                }

                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;
            case WebURLCode.FORM_CONFIGURATION_URL_CODE: {
                try {
                    if ("Success".equals(status)) {
                        if (Data.length() > 0) {
                            Gson gson = Smart.GetGSON();
                            FormConfigurationEntity formConfigurationEntity = gson.fromJson(Data, FormConfigurationEntity.class);
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (formConfigurationEntity.statuscode) {
                                        // The single entity is wrapped in a list, and its arr_data
                                        // supplies the per-control settings. Nothing is applied
                                        // when that list is empty.
                                        ArrayList<FormConfigurationEntity> arr_data = new ArrayList<>(Arrays.asList(formConfigurationEntity));
                                        if (arr_data.get(0).arr_data.size() > 0) {
                                            Smart.ControlsConfiguration(getActivity(), main_view, arr_data.get(0).arr_data, InstantView);
                                        }
                                    } else {
                                        CustomToast.makeText(getActivity(), formConfigurationEntity.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                    }

                                }
                            });

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;
            case WebURLCode.GET_CLIENT_URL_CODE: {
                if ("Success".equals(status)) {
                    try {
                        // The text "null" for the whole reply falls through to the else below,
                        // which shows Data as an error toast.
                        if (Data != null && !Data.equalsIgnoreCase("null")) {
                            if (Data.length() > 0) {
                                JSONObject object = new JSONObject(Data);

                                Gson gson = Smart.GetGSON();

                                // The client list sits in the "Client" field. As with SERVICE_CALL_ENTRY_DETAIL_URL_CODE, the
                                // text "null" means no match.
                                String client = object.getString("Client");
                                if (client != null) {

                                    if (!client.equalsIgnoreCase("null")) {
                                        ClientEntity[] arr_Client = gson.fromJson(client, ClientEntity[].class);
                                        ArrayList<ClientEntity> arr_client = new ArrayList<>(Arrays.asList(arr_Client));
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // The picker opens only for a non-empty client list.
                                                // The user's pick returns through the Object variant
                                                // of onPopUpListDoneClick.
                                                if (arr_client.size() > 0) {
                                                    LoadClient(arr_client);
                                                }
                                            }
                                        });
                                    } else {
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                CustomToast.makeText(getActivity(), "No Such Client Found. ", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                            }
                                        });
                                    }
                                } else {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            CustomToast.makeText(getActivity(), "No Such Client Found. ", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                        }
                                    });
                                }
                            }

                        } else {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    CustomToast.makeText(getActivity(), Data, Toast.LENGTH_LONG, CustomToast.ERROR).show();
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CustomToast.makeText(getActivity(), Data, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                        }
                    });
                }
            }
            break;
            case WebURLCode.GET_CALL_REASON_URL_CODE: {
                if ("Success".equals(status)) {
                    try {
                        if (Data != null && !Data.equalsIgnoreCase("null")) {
                            if (Data.length() > 0) {
                                Gson gson = Smart.GetGSON();
                                CallReasonEntity mCallReasonEntity = gson.fromJson(Data, CallReasonEntity.class);
                                // The reply is cached before its status is checked, so later
                                // clicks on the reason field reuse whatever this reply held.
                                arr_call_reason = new ArrayList<>(Arrays.asList(mCallReasonEntity));
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Dismissed on each path because GetCallReason showed its
                                        // own dialog, not the shared one.
                                        progressDialog_call_reason.dismiss();
                                        if (arr_call_reason.get(0).getStatuscode().equals("1")) {
                                            if (arr_call_reason.get(0).getArr() != null) {
                                                progressDialog_call_reason.dismiss();
                                                LoadCallReason(arr_call_reason.get(0).getArr());
                                            } else {
                                                CustomToast.makeText(getActivity(), "No Data Found..", Toast.LENGTH_LONG, CustomToast.ERROR).show();
                                                progressDialog_call_reason.dismiss();
                                                // Without reasons the reason row is hidden and any
                                                // old text is cleared, so no stale codes remain.
                                                ll_prob_reason.setVisibility(View.GONE);
                                                edt_prob_reason_code.setText("");
                                            }
                                        } else {
                                            CustomToast.makeText(getActivity(), "No Data Found.", Toast.LENGTH_LONG, CustomToast.ERROR).show();
                                            progressDialog_call_reason.dismiss();
                                            ll_prob_reason.setVisibility(View.GONE);
                                            edt_prob_reason_code.setText("");
                                        }
                                    }
                                });
                                progressDialog_call_reason.dismiss();
                            }
                            progressDialog_call_reason.dismiss();
                        } else {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    progressDialog_call_reason.dismiss();
                                    CustomToast.makeText(getActivity(), Data, Toast.LENGTH_LONG, CustomToast.ERROR).show();
                                    ll_prob_reason.setVisibility(View.GONE);
                                    edt_prob_reason_code.setText("");
                                }
                            });
                        }
                    } catch (Exception e) {
                        progressDialog_call_reason.dismiss();
                        e.printStackTrace();
                    }
                } else {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CustomToast.makeText(getActivity(), Data, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                            progressDialog_call_reason.dismiss();
                            ll_prob_reason.setVisibility(View.GONE);
                            edt_prob_reason_code.setText("");
                        }
                    });
                }
            }
            break;
            case WebURLCode.GET_CUSTOMER_PRODUCT_URL_CODE: {
                if ("Success".equals(status)) {
                    try {
                        if (!Smart.isStringNullOrEmpty(Data)) {
                            Gson gson = Smart.GetGSON();
                            CustomerProductEntity mCustomerProductEntity = gson.fromJson(Data, CustomerProductEntity.class);
                            arr_cust_prd = new ArrayList<>(Arrays.asList(mCustomerProductEntity));

                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A statuscode of "1" with a non-null item list opens the
                                    // product popup. A status other than "1" shows "No Product
                                    // Found."
                                    if (arr_cust_prd.get(0).getStatuscode().equals("1")) {
                                        if (arr_cust_prd.get(0).getArr() != null) {
                                            getActivity().runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    ArrayList<PopUpKeyValue> arr_data = new ArrayList<>();
                                                    for (int i = 0; i < arr_cust_prd.get(0).getArr().size(); i++) {
                                                        // Each entry shows the item name and machine number
                                                        // as the title, the bill start and end dates after
                                                        // "S: " and "E: " as the subtitle, and returns the
                                                        // item id.
                                                        arr_data.add(new PopUpKeyValue(arr_cust_prd.get(0).getArr().get(i).itemname + " - " + arr_cust_prd.get(0).getArr().get(i).clientmachineno, "S: " + arr_cust_prd.get(0).getArr().get(i).billstartdate + " - E: " + arr_cust_prd.get(0).getArr().get(i).billenddate, arr_cust_prd.get(0).getArr().get(i).itemid, false));
                                                    }

                                                    PopUpListWithSearch prd_alert = PopUpListWithSearch.newInstance(arr_data, "Select Product", true);
                                                    prd_alert.setCancelable(true);
                                                    prd_alert.show(getActivity().getFragmentManager(), POPUP_PRODUCT);
                                                }
                                            });


                                        }
                                    } else {
                                        Smart.ShowErrorMessageBox(getActivity(), "Alert", "No Product Found.");
                                    }
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CustomToast.makeText(getActivity(), Data, Toast.LENGTH_LONG, CustomToast.ERROR).show();
                        }
                    });
                }
            }
            break;
            case WebURLCode.DEPARTMENT_WISE_PRODUCT_URL_CODE: {
                if ("Success".equals(status)) {
                    try {
                        if (Data.length() > 0) {
                            Gson gson = Smart.GetGSON();

                            DepartmentWiseProductEntity mDepartmentWiseProductEntity = gson.fromJson(Data, DepartmentWiseProductEntity.class);
                            ArrayList<DepartmentWiseProductEntity> arr_dept_prd = new ArrayList<>(Arrays.asList(mDepartmentWiseProductEntity));
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (arr_dept_prd.get(0).statuscode) {
                                        if (arr_dept_prd.get(0).arr_data != null) {
                                            // Replaces the cached department products. The
                                            // department click reuses this list until a new
                                            // department pick fetches again.
                                            arr_dept_wise_prd = arr_dept_prd.get(0).arr_data;
                                            getActivity().runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    ArrayList<PopUpKeyValue> product_list = new ArrayList<>();
                                                    product_list.add(new PopUpKeyValue("Select", "0", false));
                                                    for (int i = 0; i < arr_dept_wise_prd.size(); i++) {
                                                        product_list.add(new PopUpKeyValue(arr_dept_wise_prd.get(i).itemname, arr_dept_wise_prd.get(i).itemid, false));
                                                    }

                                                    PopUpListWithSearch prd_alert = PopUpListWithSearch.newInstance(product_list, "Select Department");
                                                    prd_alert.setCancelable(true);
                                                    prd_alert.show(getActivity().getFragmentManager(), POPUP_PRODUCT);
                                                }
                                            });

                                        }
                                    } else {
                                        Smart.ShowErrorMessageBox(getActivity(), "Alert", "No Product Found.");
                                    }
                                    if (progressDialog != null) {
                                        progressDialog.dismiss();
                                    }
                                }
                            });
                        }
                    } catch (Exception e) {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        e.printStackTrace();
                    }
                } else {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                            CustomToast.makeText(getActivity(), Data, Toast.LENGTH_LONG, CustomToast.ERROR).show();
                        }
                    });
                }
            }
            break;
            case WebURLCode.DEPARTMENT_WISE_ENGINEER_URL_CODE: {
                if ("Success".equals(status)) {
                    try {
                        if (Data.length() > 0) {
                            Gson gson = Smart.GetGSON();

                            DepartmentWiseEngineerEntity mDepartmentWiseEngineerEntity = gson.fromJson(Data, DepartmentWiseEngineerEntity.class);
                            ArrayList<DepartmentWiseEngineerEntity> arr_dept_engg = new ArrayList<>(Arrays.asList(mDepartmentWiseEngineerEntity));
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (arr_dept_engg.get(0).statuscode) {
                                        if (arr_dept_engg.get(0).arr_data != null) {
                                            // Replaces the cached department engineers. The dealer
                                            // field reuses them on later clicks.
                                            arr_dept_wise_engg = arr_dept_engg.get(0).arr_data;
                                            getActivity().runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    LoadInternalEngineer(arr_dept_wise_engg);
                                                }
                                            });

                                        }
                                    } else {
                                        Smart.ShowErrorMessageBox(getActivity(), "Alert", "No Product Found.");
                                    }
                                    if (progressDialog != null) {
                                        progressDialog.dismiss();
                                    }
                                }
                            });
                        }
                    } catch (Exception e) {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        e.printStackTrace();
                    }
                } else {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                            CustomToast.makeText(getActivity(), Data, Toast.LENGTH_LONG, CustomToast.ERROR).show();
                        }
                    });
                }
            }
            break;
        }
    }

    /**
     * Looks for the setting named EDITABLE_ENTRY_WITHOUT_MARK_ATTENDANCE. When its value is false
     * and the stored day-in/out state is MARK_DAY_IN (also the default when nothing is stored),
     * every field under the scroll view is disabled.
     */
    private void ApplyConfiguration(ArrayList<GetCompanyWiseModuleConfigurationEntity.Data> arr_module_data) {
        for (GetCompanyWiseModuleConfigurationEntity.Data favStrVal : arr_module_data) {
            if (favStrVal.getName().equalsIgnoreCase(EDITABLE_ENTRY_WITHOUT_MARK_ATTENDANCE)) {
                if (!favStrVal.isValue()) {
                    String current_day_in_out = new SharedPrefManagerSetting(getActivity()).GetSPDataString("SP_DAY_IN_OUT", Constants.MARK_DAY_IN);
                    LogUtils.printVerbose(TAG, "DayInOut--" + current_day_in_out);
                    if (current_day_in_out.equalsIgnoreCase(Constants.MARK_DAY_IN)) {
                        // Passes the setting's value, which is false on this path, so the fields
                        // are disabled.
                        Smart.EnableDisableAllFields(content_add_update_service_call, favStrVal.isValue());
                    }
                }
            }
        }
        // Enabled afterwards in every case, so the show-more toggle still works after the fields
        // were disabled.
        ll_show_more_less.setEnabled(true);
    }

    /**
     * Resets the form after a new call is saved: text boxes are emptied and spinners go back to
     * their defaults (status id "4", priority id "2", the others index 0). Charge, address and
     * contact fields are emptied and the cached customer products are cleared.
     */
    private void ClearAll() {
        txt_department.setText("");
        ausc_edt_client.setText("");
        edt_product.setText("");
        edt_start_date.setText("");
        edt_end_date.setText("");
        edt_complaint_title.setText("");
        edt_reported_problem.setText("");
        edt_delay_days.setText("");
        edt_actual_problem_desc.setText("");
        edt_problem_solution.setText("");
        edt_dealer.setText("");
        edt_branch.setText("");
        edt_complaint_type.setText("");
        edt_prob_reason_code.setText("");
        edt_dealer_case_no.setText("");
        edt_carry_by_name.setText("");
        edt_machine_sr_no.setText("");
        sp_call_type.setSelection(0);
        sp_status.setSelection(adapter_status.getIndexById("4"));
        sp_service_type.setSelection(0);
        sp_allocation.setSelection(0);
        edt_prob_reason_code.setText("");
        sp_priority.setSelection(adapter_priority.getIndexById("2"));
        supp_charge = "";
        chargeable_amt = "";
        col_amt = "";
        cnfrm_supp_amt = "";
        cnfrm_charge_amt = "";
        Address = "";
        Contact = "";
        if (arr_cust_prd != null) {
            arr_cust_prd.clear();
        }
    }


    private void LoadBranch(ArrayList<BranchEntity.Data> arr_branch) {
        ArrayList<PopUpKeyValue> arr_popup = new ArrayList<>();
        // The branch list starts with a "Select" entry with id "0". The pick returns under
        // POPUP_BRANCH.
        arr_popup.add(new PopUpKeyValue("Select", "0"));
        if (arr_branch != null) {
            for (int i = 0; i < arr_branch.size(); i++) {
                arr_popup.add(new PopUpKeyValue(arr_branch.get(i).branchname, String.valueOf(arr_branch.get(i).branchid)));
            }

            PopUpListWithSearch alert = PopUpListWithSearch.newInstance(arr_popup, "Select Branch");
            alert.setCancelable(true);
            alert.show(getActivity().getFragmentManager(), POPUP_BRANCH);
        }
    }

    private void LoadClient(ArrayList<ClientEntity> arr_client) {
        ArrayList<PopUpKeyValue> arr_data = new ArrayList<>();
        for (int i = 0; i < arr_client.size(); i++) {
            // Each entry carries its whole ClientEntity, so the pick handler can read branch and
            // name without another request.
            arr_data.add(new PopUpKeyValue(arr_client.get(i).getClientName(), arr_client.get(i).getClientAddress(), arr_client.get(i).getContactNum(), arr_client.get(i).getClientID(), false, arr_client.get(i)));
        }
        // The current box text is passed in as well, together with the title.
        PopUpListWithSearchObject alert = PopUpListWithSearchObject.newInstance(arr_data, "Select Client", ausc_edt_client.getText().toString());
        alert.setCancelable(true);
        alert.show(getActivity().getFragmentManager(), POPUP_CLIENT);
    }

    /**
     * Shows the reason codes as a checklist. Entries whose problemcode matches a comma-separated
     * name already in the reason box, ignoring case, start checked.
     */
    private void LoadCallReason(ArrayList<CallReasonEntity.CallReasonData> arr_call_reason) {
        if (arr_call_reason.size() > 0) {
            String[] problem_code = null;
            if (edt_prob_reason_code.length() > 0) {
                problem_code = edt_prob_reason_code.getText().toString().split(",");
            }
            ArrayList<PopUpKeyValue> arr_data_popup = new ArrayList<>();
            for (int i = 0; i < arr_call_reason.size(); i++) {
                arr_data_popup.add(new PopUpKeyValue(arr_call_reason.get(i).problemcode, arr_call_reason.get(i).problemcodeid, false));
            }
            if (problem_code != null) {
                if (problem_code.length > 0) {
                    for (int i = 0; i < problem_code.length; i++) {
                        for (int j = 0; j < arr_call_reason.size(); j++) {
                            if (problem_code[i].equalsIgnoreCase(arr_call_reason.get(j).problemcode)) {
                                arr_data_popup.get(j).setChecked(true);
                            }
                        }
                    }
                }
            }

            PopUpCheckListWithSearch alert = PopUpCheckListWithSearch.newInstance(arr_data_popup);
            alert.setCancelable(true);
            alert.show(getActivity().getFragmentManager(), POPUP_PROB_REASON);
            // The reason row becomes visible only once there are reasons to choose from.
            ll_prob_reason.setVisibility(View.VISIBLE);
        } else {
            // An empty reason list hides the row and clears the box.
            ll_prob_reason.setVisibility(View.GONE);
            edt_prob_reason_code.setText("");
        }
    }

    /**
     * Runs the where clause against the local engineer/dealer table and lists names with their
     * ids. The pick returns under POPUP_ENGINEER.
     */
    private void LoadEngineerOrDealer(String where) {
        ArrayList<TabEngineerDealerMaster> arr_data = Smart.Select(where, TabEngineerDealerMaster.class);
        ArrayList<PopUpKeyValue> arr_data_popup = new ArrayList<>();
        if (arr_data != null) {
            for (int i = 0; i < arr_data.size(); i++) {
                arr_data_popup.add(new PopUpKeyValue(arr_data.get(i).Name, arr_data.get(i).Id, false));
            }
            PopUpListWithSearch alert = PopUpListWithSearch.newInstance(arr_data_popup, "");
            alert.setCancelable(true);
            alert.show(getActivity().getFragmentManager(), POPUP_ENGINEER);
        }
    }

    /**
     * Lists the server-side department engineers under the same POPUP_ENGINEER tag, so either
     * source fills the dealer box and dealer_id.
     */
    private void LoadInternalEngineer(ArrayList<DepartmentWiseEngineerEntity.Data> arr_eng) {
        ArrayList<PopUpKeyValue> arr_data_popup = new ArrayList<>();
        if (arr_eng != null) {
            for (int i = 0; i < arr_eng.size(); i++) {
                arr_data_popup.add(new PopUpKeyValue(arr_eng.get(i).name, arr_eng.get(i).id, false));
            }
            PopUpListWithSearch alert = PopUpListWithSearch.newInstance(arr_data_popup, "");
            alert.setCancelable(true);
            alert.show(getActivity().getFragmentManager(), POPUP_ENGINEER);
        }
    }

    /**
     * Covers three cases. Visible and resumed loads the call now. Visible but not yet resumed sets
     * fragmentVisible so onCreateView loads it. Hidden after creation clears both flags.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Setting fragmentResume here keeps a later onCreateView from repeating the argument
        // handling.
        if (isVisibleToUser && isResumed()) {
            fragmentResume = true;
            fragmentVisible = false;
            fragmentOnCreated = true;

            if (bundle != null) {
                CallId = bundle.getString("0");
                StartTime = bundle.getLong("start_date");
                InstantView = bundle.getBoolean("instantview");
                Calendar cal = Calendar.getInstance();
                if (StartTime > 0) {
                    cal.setTimeInMillis(StartTime);
                }
                edt_start_date.setText(DateTimeUtils.FormatDate(cal.get(Calendar.DAY_OF_MONTH), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.YEAR)) + " " + DateTimeUtils.Time12HoursFormat(cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE)));
                if (cal.get(Calendar.HOUR_OF_DAY) < 17) {
                    edt_end_date.setText(DateTimeUtils.FormatDate(cal.get(Calendar.DAY_OF_MONTH), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.YEAR)) + " " + DateTimeUtils.Time12HoursFormat(cal.get(Calendar.HOUR_OF_DAY) + 7, cal.get(Calendar.MINUTE)));
                } else {
                    cal.add(Calendar.DATE, 1);
                    edt_end_date.setText(DateTimeUtils.FormatDate(cal.get(Calendar.DAY_OF_MONTH), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.YEAR)) + " " + DateTimeUtils.Time12HoursFormat(cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE)));
                }
            } else {
                StartTime = 0;
                CallId = "";
            }

            LogUtils.printVerbose(TAG, "CallId--" + CallId);
            if (!CallId.equals("")) {
                if (IsAdmin.equalsIgnoreCase("true")) {
                    ausc_edt_client.setEnabled(true);
                } else {
                    ausc_edt_client.setEnabled(false);
                }
            } else {
                ll_status.setVisibility(View.GONE);
                ll_actual_problem_desc.setVisibility(View.GONE);
                ll_problem_solution.setVisibility(View.GONE);
                ll_call_charge.setVisibility(View.GONE);
            }
            if (Smart.isInternetAvailable(getActivity())) {

                if (!CallId.equals("")) {
                    GetCallData(CallId);
                    GetModuleConfiguration();
                }

            } else {
                Smart.ShowErrorMessageBox(getActivity(), "", getString(R.string.NO_ACTIVE_INTERNET_CONNECTION));
            }
        } else if (isVisibleToUser) {
            fragmentResume = false;
            fragmentVisible = true;
            fragmentOnCreated = true;
        } else if (!isVisibleToUser && fragmentOnCreated) {
            fragmentResume = false;
            fragmentVisible = false;
        }
    }

    /**
     * Charge values shared by CallChargeDialog, SetCallData and the save payload. Amounts default
     * to "0" and confirmation flags, address and contact to "". ClearAll empties all of them
     * except the received-amount flag.
     */
    String supp_charge = "0", chargeable_amt = "0", col_amt = "0", cnfrm_supp_amt = "", cnfrm_charge_amt = "", cnfrm_received_amt = "", Address = "", Contact = "";

    /**
     * CallChargeDialog's Done callback. It only stores the six values, and they are sent with the
     * next save.
     */
    @Override
    public void onClick(String supp_charge, String chargeable_amt, String col_amt, String cnfrm_supp_amt, String cnfrm_charge_amt, String cnfrm_received_amt) {
        this.supp_charge = supp_charge;
        this.chargeable_amt = chargeable_amt;
        this.col_amt = col_amt;
        this.cnfrm_supp_amt = cnfrm_supp_amt;
        this.cnfrm_charge_amt = cnfrm_charge_amt;
        this.cnfrm_received_amt = cnfrm_received_amt;
    }

    /**
     * Handles single-choice pickers by tag. Several tags may be checked in one call, but each
     * picker has a single tag.
     */
    @Override
    public void onPopUpListDoneClick(String showing_text, String valueid, String Tag) {

        if (Tag.equalsIgnoreCase(POPUP_PRODUCT)) {
            // The id "add_new" opens the add-product screen in place of choosing a product. It
            // needs a picked client, the same as the add-product button.
            if (valueid.equals("add_new")) {
                if (!Smart.isStringNullOrEmpty(ClientId)) {
                    Intent intent = new Intent(getActivity(), AddProductActivity.class);
                    intent.putExtra("clientid", ClientId);
                    intent.putExtra("productid", product_id);
                    startActivityForResult(intent, RESULT_FOR_ADD_PRODUCT);
                } else {
                    CustomToast.makeText(getActivity(), "Please Select " + ausc_lbl_client.getText().toString() + " First.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();

                }
            } else {
                edt_product.setText(showing_text);
                product_id = valueid;
                // External calls take the call type and serial number from the chosen customer
                // product. arr_cust_prd is filled by the GET_CUSTOMER_PRODUCT_URL_CODE reply that opened this popup. A
                // product whose call type is "chargeable" locks the call type spinner.
                if (!isInternalCall) {
                    // Finds the picked item by id in the last customer-product reply and copies
                    // its call type and machine number.
                    for (int i = 0; i < arr_cust_prd.get(0).getArr().size(); i++) {
                        if (arr_cust_prd.get(0).getArr().get(i).getItemid().equals(product_id)) {
                            if (adapter_call_type != null) {
                                sp_call_type.setSelection(adapter_call_type.getIndexById(arr_cust_prd.get(0).getArr().get(i).calltypeid));
                                if (arr_cust_prd.get(0).getArr().get(i).calltype.equalsIgnoreCase("chargeable")) {
                                    sp_call_type.setEnabled(false);
                                }

                            }
                            edt_machine_sr_no.setText(arr_cust_prd.get(0).getArr().get(i).clientmachineno);
                        }
                    }
                }
                LogUtils.printVerbose("Product", showing_text + " == " + product_id);
            }
        }


        // Stores the carry-by engineer. The save sends this box's text as carrybyname unless
        // service type is "2".
        if (Tag.equalsIgnoreCase(POPUP_CARRY_BY_ENGINEER)) {
            edt_carry_by_engg.setText(showing_text);
            carry_by_engg_id = valueid;
            LogUtils.printVerbose("CarryByEngineer", showing_text + " == " + carry_by_engg_id);
        }

        if (Tag.equalsIgnoreCase(POPUP_DEPARTMENT)) {
            if (isInternalCall) {
                // For internal calls, a different department clears the product text, because
                // products are listed per department.
                if (!valueid.equals(department_id)) {
                    edt_product.setText("");
                }
            }
            txt_department.setText(showing_text);
            department_id = valueid;
            LogUtils.printVerbose("Department", showing_text + " == " + department_id);
            if (isInternalCall) {
                // Fetching the new department's products replaces the cache and opens the product
                // popup straight away.
                GetDepartmentWiseProduct(department_id);
            }
        }

        // The same tag serves the local engineer/dealer list and the internal department
        // engineers, and both set dealer_id.
        if (Tag.equalsIgnoreCase(POPUP_ENGINEER)) {
            edt_dealer.setText(showing_text);
            dealer_id = valueid;
            LogUtils.printVerbose("Dealer", showing_text + " == " + dealer_id);
        }

        if (Tag.equalsIgnoreCase(POPUP_BRANCH)) {
            edt_branch.setText(showing_text);
            branch_id = valueid;
            LogUtils.printVerbose("Branch", showing_text + " == " + branch_id);
        }

    }

    /**
     * Gate for the client search. A pick or loaded call sets it false so writing the name does not
     * search again. The clear icon sets it true.
     */
    boolean fetchClient = true;

    /**
     * Handles pickers that return a whole object. Only the client picker uses it.
     */
    @Override
    public void onPopUpListDoneClick(String showing_text, String valueid, String Tag, Object obj) {
        if (Tag.equalsIgnoreCase(POPUP_CLIENT)) {
            ClientEntity client = (ClientEntity) obj;
            ausc_edt_client.setText(showing_text);
            // Setting ClientId here marks the client as taken from the master list, which Validate
            // requires.
            ClientId = client.ClientID;
            // The client's product list is requested at once, so the product popup follows the
            // client pick.
            GetCustomerProduct(client.ClientID);
            // Prefills the complaint title with the client name and a dash, for example "Acme - ",
            // ready for the user to add the topic.
            edt_complaint_title.setText(new StringBuilder(client.ClientName).append(" - "));
            // The branch comes from the picked client and overrides any earlier branch choice.
            edt_branch.setText(client.branchname);
            branch_id = String.valueOf(client.branchid);
            ausc_edt_client.setSelection(ausc_edt_client.length());
            // TYPE_NULL turns off typing, so the chosen client name cannot be edited into one
            // that no longer matches ClientId. The clear icon is the way back to searching.
            ausc_edt_client.setInputType(InputType.TYPE_NULL);
            fetchClient = false;

        }


    }

    /**
     * Handles the multi-select checklists. An empty valueid, meaning nothing checked, leaves the
     * old choice in place.
     */
    @Override
    public void onDoneClick(String showing_text, String valueid, String Tag) {

        if (Tag.equalsIgnoreCase(POPUP_COMPLAIN_TYPE)) {
            if (valueid.length() > 0) {
                edt_complaint_type.setText(showing_text);
                complaint_type_id = valueid;
                // Each new complaint-type choice fetches its reasons again and replaces the cached
                // list.
                GetCallReason(complaint_type_id);
            }
        }
        if (Tag.equalsIgnoreCase(POPUP_PROB_REASON)) {
            LogUtils.printVerbose(TAG, showing_text + "----" + valueid);
            if (valueid.length() > 0) {
                edt_prob_reason_code.setText(showing_text);
                prob_reason_code = valueid;
            }
        }
    }

    /**
     * Copies the first call in the reply into every control and id field, so a later save sends
     * the same values back. The allocation, service type, status and play buttons get extra
     * handling below.
     */
    private void SetCallData(ArrayList<ServiceEntity> arr_service) {
        CallId = arr_service.get(0).CallID;

        ClientEntity arr = new ClientEntity(arr_service.get(0).CustomerID, arr_service.get(0).CustomerName);
        ArrayList<ClientEntity> arr_cl = new ArrayList<>();
        arr_cl.add(arr);

        ausc_edt_client.setText(arr_service.get(0).CustomerName);
        ClientId = arr_service.get(0).CustomerID;
        // Stops the client TextWatcher from searching when the name is written into the box.
        fetchClient = false;

        txt_department.setText(arr_service.get(0).ServiceDepartment);
        department_id = arr_service.get(0).ServiceTypeId;

        // The product text is "item - machine number" when there is a machine number, otherwise
        // just the item name.
        if (TextUtils.isEmpty(arr_service.get(0).MachineNo)) {
            edt_product.setText(arr_service.get(0).ItemName);
        } else {
            edt_product.setText(new StringBuilder(arr_service.get(0).ItemName).append(" - ").append(arr_service.get(0).MachineNo));
        }
        product_id = arr_service.get(0).ItemId;

        edt_dealer.setText(arr_service.get(0).EngineerName);
        dealer_id = arr_service.get(0).EngineerId;

        edt_machine_sr_no.setText(arr_service.get(0).MachineNo);

        if (adapter_call_type != null) {
            sp_call_type.setSelection(adapter_call_type.getIndexById(arr_service.get(0).CallTypeId));
        }


        edt_complaint_type.setText(arr_service.get(0).ComplainType);
        complaint_type_id = arr_service.get(0).ComplainTypeId;

        // The reason row is shown only when the call has reason codes. Otherwise it keeps its
        // current visibility.
        if (arr_service.get(0).ProblemCodeName.length() > 0) {
            edt_prob_reason_code.setText(arr_service.get(0).ProblemCodeName);
            prob_reason_code = arr_service.get(0).ReasonCode;
            ll_prob_reason.setVisibility(View.VISIBLE);
        }

        edt_complaint_title.setText(arr_service.get(0).CallTitle);

        // Dates are written as "date time" from the reply's separate parts, in the same text form
        // the pickers and Validate parse.
        edt_start_date.setText(new StringBuilder(arr_service.get(0).SDate).append(" ").append(arr_service.get(0).STime));
        edt_end_date.setText(new StringBuilder(arr_service.get(0).EDate).append(" ").append(arr_service.get(0).ETime));
        ausc_chk_all_day.setChecked((arr_service.get(0).IsAllDay.equalsIgnoreCase("true")));

        if (adapter_priority != null) {
            sp_priority.setSelection(adapter_priority.getIndexById(arr_service.get(0).CallPriorityID));
        }

        if (adapter_allocation != null) {
            // Reset so this selection is the counter's first event and is ignored. The lines below
            // set the label and case-number row directly.
            chk_allocation = 0;
            sp_allocation.setSelection(adapter_allocation.getIndexById(arr_service.get(0).EngineerTypeId));
            if (arr_service.get(0).EngineerTypeId.equals("1")) {
                ausc_txt_dealer.setText("Engineer");
                ll_dealer_case_no.setVisibility(View.GONE);
            } else {
                ausc_txt_dealer.setText("Dealer");
                ll_dealer_case_no.setVisibility(View.VISIBLE);
            }
        }

        // The solution type also picks which carry-by box is filled below: "2" fills the name, "4"
        // fills the engineer and its id.
        if (!Smart.isStringNullOrEmpty(arr_service.get(0).SolutionType)) {
            sp_service_type.setSelection(adapter_service_type.getIndexById(arr_service.get(0).SolutionType));
        }


        edt_reported_problem.setText(arr_service.get(0).ReportedProblem);

        edt_actual_problem_desc.setText(arr_service.get(0).EngineerRemark);
        edt_problem_solution.setText(arr_service.get(0).Solution);
        edt_remark.setText(arr_service.get(0).Remark);
        edt_delay_days.setText(arr_service.get(0).DelayDays);
        edt_dealer_case_no.setText(arr_service.get(0).DealerCaseNo);
        if ("2".equals(arr_service.get(0).SolutionType)) {
            edt_carry_by_name.setText(arr_service.get(0).CarryByName);
        }

        if ("4".equals(arr_service.get(0).SolutionType)) {
            edt_carry_by_engg.setText(arr_service.get(0).CarryByName);
            carry_by_engg_id = arr_service.get(0).CarryByEngineerId;
        }


        // Status is set only when the reply has one, so a blank status keeps the current
        // selection.
        if (arr_service.get(0).StatusId.length() > 0) {
            sp_status.setSelection(adapter_status.getIndexById(arr_service.get(0).StatusId));
        }

        supp_charge = arr_service.get(0).SupplierEstimation;
        chargeable_amt = arr_service.get(0).CustomerEstimation;
        col_amt = arr_service.get(0).ChargeAmount;
        cnfrm_supp_amt = arr_service.get(0).IsConfirmSuppEstimation;
        cnfrm_charge_amt = arr_service.get(0).IsConfirmCustEstimation;
        cnfrm_received_amt = arr_service.get(0).IsConfirmReceivedAmount;
        Address = arr_service.get(0).VisitConfirmAddress;
        Contact = arr_service.get(0).VisitConfirmNumber;

        // When someone other than the assigned engineer created the call, the title, serial
        // number, reported problem, its mic, both dates and the call type are locked.
        if (!arr_service.get(0).CreatedBy.equals(arr_service.get(0).EngineerId)) {
            edt_complaint_title.setEnabled(false);
            edt_machine_sr_no.setEnabled(false);
            edt_reported_problem.setEnabled(false);
            reported_problem_btn_mic.setVisibility(View.GONE);
            edt_start_date.setEnabled(false);
            edt_end_date.setEnabled(false);
            sp_call_type.setEnabled(false);
        }
        // Shows the edit icon on the add-product button once a call is loaded.
        btn_add_product.setBackgroundResource(R.drawable.edit);

        edt_branch.setText(arr_service.get(0).BranchName);
        branch_id = arr_service.get(0).BranchId;

        // A play button is shown only when a recording exists. Its tag holds the full URL that
        // onClick passes to playAudio.
        if (!Smart.isStringNullOrEmpty(arr_service.get(0).getLastRecordedReportedProblem())) {
            ausc_reported_problem_play_audio.setVisibility(View.VISIBLE);
            ausc_reported_problem_play_audio.setTag(R.string.REPORTED_PROBLEM_AUDIO, arr_service.get(0).getLastRecordedReportedProblemFullPath());
        } else {
            ausc_reported_problem_play_audio.setVisibility(View.GONE);
        }
        if (!Smart.isStringNullOrEmpty(arr_service.get(0).getLastRecordedProblemSolution())) {
            ausc_problem_solution_play_audio.setVisibility(View.VISIBLE);
            ausc_problem_solution_play_audio.setTag(R.string.PROBLEM_SOLUTION_AUDIO, arr_service.get(0).getLastRecordedProblemSolutionFullPath());
        } else {
            ausc_problem_solution_play_audio.setVisibility(View.GONE);
        }


    }

    /**
     * Handles the add-product and signature screens. Exceptions, such as a missing result Intent,
     * are caught and printed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            switch (requestCode) {
                case RESULT_FOR_ADD_PRODUCT:
                    if (resultCode == Activity.RESULT_OK) {
                        Bundle bundle = data.getExtras();
                        if (bundle != null) {
                            String productcategory = bundle.getString("productcategory");
                            String productname = bundle.getString("productname");
                            String serial_number = bundle.getString("serial_number");
                            bundle.getString("call_type");
                            String call_type_id = bundle.getString("call_type_id");
                            if (!Smart.isStringNullOrEmpty(productname)) {
                                // The product text becomes "category - name - serial" when a name
                                // came back. The call type spinner follows the returned call type
                                // id in either case.
                                edt_product.setText(new StringBuilder(productcategory).append(" - ").append(productname).append(" - ").append(serial_number));
                            }
                            sp_call_type.setSelection(adapter_call_type.getIndexById(call_type_id));
                        }
                    }
                    break;
                case SIGNATURE_ACTIVITY:
                    if (resultCode == Activity.RESULT_OK) {
                        if (data.getExtras() != null) {
                            // The signer's name and contact number go into the save payload. The
                            // parent id is only logged.
                            String imageUri = data.getExtras().getString("ImageUri");
                            String parentId = data.getExtras().getString(Constants.id);
                            String personname = data.getExtras().getString("personname");
                            String contactnumber = data.getExtras().getString("contactnumber");
                            LogUtils.printVerbose(TAG, "ParentId--" + parentId + "----" + imageUri);
                            SaveServiceCallWithSignature(imageUri, personname, contactnumber);
                        }

                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tapping the right-hand icon of the client box clears it and allows searching again. The
     * TextWatcher then removes the icon and restores text input after its one-second delay.
     */
    @Override
    public void onClick(CustomDrawableEditText.DrawableClickListener.DrawablePosition target, EditText edt) {
        switch (edt.getId()) {
            case R.id.ausc_edt_client:
                if (target == CustomDrawableEditText.DrawableClickListener.DrawablePosition.RIGHT) {
                    ausc_edt_client.setText("");
                    fetchClient = true;
                }
                break;
        }
    }

    /**
     * Result of the audio permission dialog. Declining shows a toast and keeps recording off.
     */
    @Override
    public void onDialogResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case DIALOG_AUDIO_PERMISSION_RESULT:
                if (resultCode == Activity.RESULT_OK) {
                    // RunTimePermission.requestPermission is asked for the microphone permission,
                    // and a true result shows the denied toast and turns recording off.
                    if (RunTimePermission.requestPermission(getActivity(), Manifest.permission.RECORD_AUDIO, RECORD_AUDIO_REQUEST_CODE)) {
                        CustomToast.makeText(getActivity(), SnackbarMessages.RECORD_AUDIO_DENIED, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                        reported_problem_btn_mic.setListenForRecord(false);
                        problem_solution_btn_mic.setListenForRecord(false);

                    } else {
                        reported_problem_btn_mic.setListenForRecord(true);
                        problem_solution_btn_mic.setListenForRecord(true);
                    }
                    reported_problem_btn_mic.setListenForRecord(true);
                    problem_solution_btn_mic.setListenForRecord(true);
                } else {
                    CustomToast.makeText(getActivity(), SnackbarMessages.RECORD_AUDIO_DENIED, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                    reported_problem_btn_mic.setListenForRecord(false);
                    problem_solution_btn_mic.setListenForRecord(false);
                }
                break;
        }
    }

    /**
     * Path of the latest recording. StartRecording sets it, and StopRecording and CancelRecording
     * act on it, so only one recording can be active at a time.
     */
    String outputFile;

    /**
     * Records the microphone to a fixed file per field under an Audio folder on external storage.
     * A new recording for the same field replaces the old file.
     */
    private void StartRecording(String name) {
        try {
            outputFile = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Melvavan/Audio/" + name + ".mp3";
            File file = new File(outputFile);
            // Creates the Audio folder on first use so setOutputFile does not fail.
            file.getParentFile().mkdirs();
            if (file.exists()) {
                file.delete();
            }
            // Records mono AAC at 44.1 kHz in an MPEG-4 container. The setters are called in the
            // order MediaRecorder requires, before prepare and start.
            myRecorder = new MediaRecorder();
            myRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            myRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            myRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            myRecorder.setAudioEncodingBitRate(256);
            myRecorder.setAudioChannels(1);
            myRecorder.setAudioSamplingRate(44100);
            myRecorder.setOutputFile(outputFile);
            myRecorder.prepare();
            myRecorder.start();
        } catch (Exception e) {
            e.printStackTrace();
            // A recorder that fails to start leaves no partial file behind.
            new File(outputFile).delete();
        }
    }

    /**
     * Stops and discards the current recording. The file is deleted only when stop succeeds.
     */
    private void CancelRecording() {
        try {
            // MediaRecorder.stop throws a RuntimeException when no audio was captured, so the
            // catch below still releases the recorder.
            myRecorder.stop();
            myRecorder.release();
            myRecorder = null;
            new File(outputFile).delete();
        } catch (Exception e) {
            e.printStackTrace();
            if (myRecorder != null) {
                myRecorder.release();
                myRecorder = null;
            }
        }
    }

    /**
     * Latest recorded file per field, keyed "ReportedProblem" or "ProblemSolution". Validate uses
     * the keys to accept a voice note as the field's content.
     */
    HashMap<String, File> arr_recorded_file;

    /**
     * Stops the recorder, keeps the file under the field name and uploads it. The upload result
     * arrives in onUpload.
     */
    private void StopRecording(String name) {
        try {
            myRecorder.stop();
            myRecorder.release();
            myRecorder = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The file is recorded in the map and uploaded when it exists, even when stop failed. Each
        // field keeps only its latest file, keyed by field name.
        File recorded_file = new File(outputFile);
        if (recorded_file.exists()) {
            arr_recorded_file.put(name, recorded_file);
            uploadDocument.beginUpload(recorded_file);
        }
    }

    /**
     * Disposing the shared CompositeDisposable ends upload work still running for this view.
     */
    @Override
    public void onDestroyView() {
        mCompositeDisposable.dispose();
        super.onDestroyView();
    }

    /**
     * Callback from FileDownloadWithProgressBar. On success the message is the saved file path,
     * which is opened. Otherwise it is error text shown as a toast.
     */
    @Override
    public void onDownload(Boolean statuscode, String message) {
        LogUtils.printVerbose("FilePath", message);
        if (statuscode) {
            Smart.OpenDocument(getActivity(), message);
        } else {
            CustomToast.makeText(getActivity(), message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
        }
    }

    /**
     * Upload responses sent as "files" with the save. It starts empty, so a save without
     * recordings sends null.
     */
    ArrayList<ResponseEntity> documentResponseArrayList = new ArrayList<>();

    /**
     * Replaces the whole list with the one the uploader passes, so the save sends whatever the
     * uploader last reported.
     */
    @Override
    public void onUpload(ArrayList<ResponseEntity> documentResponseArrayList, String imageData) {
        this.documentResponseArrayList = documentResponseArrayList;
    }
}
