/*
 * Shows a modal filter dialog for a service-call dashboard with start and end date fields, a
 * department picker and a branch picker. After the view is inflated, init reads the user and
 * company ids from shared preferences, and UIComponent binds the fields, fills both dates with
 * today's date and registers this instance as the touch and click listener. Releasing a touch on a
 * field opens either a date picker or a searchable list popup, and the list popup hands the chosen
 * entry back through onPopUpListDoneClick. Branches come from a web request whose reply arrives in
 * OnResponse and is cached in arr_branch, while departments are read from the local table on every
 * tap.
 */
package app.welralor.dialog;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import app.welralor.DateTimeControls.CustomDatePickerDialog;
import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.PopUp.PopUpKeyValue;
import app.welralor.PopUp.PopUpListWithSearch;
import app.welralor.R;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomDrawableEditText;
import app.welralor.controls.CustomToast;
import app.melvavan.effezzientuploaddocument.utilities.DialogFragmentResultable;
import app.welralor.databasemanager.TabServiceDepartmentMaster;
import app.welralor.entities.BranchEntity;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * One instance serves as web-response receiver, button click listener, field touch listener and
 * list-popup callback, and it tells the sources apart by view id or by tag.
 */
public class ServicecallDashboardFilterDialog extends DialogFragmentResultable implements WebService.WSResponse, View.OnClickListener, View.OnTouchListener, PopUpListWithSearch.PopUpListDialogClickListener {

    private View itemView;
    private CustomDrawableEditText edt_dialogue_scd_filter_start_date, edt_dialogue_scd_filter_end_date, edt_dialogue_scd_filter_department, edt_dialogue_scd_filter_branch;
    private Button btn_dialogue_scd_filter_save, btn_dialogue_scd_filter_close;
    private FragmentManager fragmentManager;
    private Calendar calendar;
    /**
     * These tags are passed to the list popup and compared case-insensitively in
     * onPopUpListDoneClick to decide which field and id receive the chosen entry.
     */
    private static final String POPUP_BRANCH = "popup_branch";
    public static final String POPUP_DEPARTMENT = "popup_department";
    /**
     * UserId and CompanyId are filled in init and default to empty strings, while branch_id and
     * department_id stay null until an entry is picked or a default department is found.
     */
    private String UserId, CompanyId, branch_id,department_id;
    /**
     * Holds the branches from the last successful reply; while it is non-empty, a branch tap
     * reopens the popup without a new request.
     */
    private ArrayList<BranchEntity.Data> arr_branch;

    public ServicecallDashboardFilterDialog() {
        // Required empty public constructor
    }


    /**
     * The Save handler casts the host activity to this interface.
     */
    public interface OnClickSCDApplyFilter {
        void OnClickSCDSaveFilter();
    }

    /**
     * Attaches an empty argument bundle.
     */
    public static ServicecallDashboardFilterDialog newInstance() {
        ServicecallDashboardFilterDialog fragment = new ServicecallDashboardFilterDialog();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A window feature has to be requested before content is added, so this happens before the
        // layout is inflated.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        itemView = inflater.inflate(R.layout.card_dialogue_sevicecall_dashboard_filter, container, true);
        return itemView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A transparent window background leaves only the inflated layout visible instead of the
        // default dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // init must run first because GetBranch later sends the ids it loads.
        init();
        UIComponent();
    }

    @Override
    public void onResume() {
        // On every resume the dialog is stretched to full width, and its height follows the
        // content.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        super.onResume();
    }

    public void init() {
        SharedPrefManager sharedPrefManager = new SharedPrefManager(getActivity());
        UserId = sharedPrefManager.GetSPDataString("SP_UserID", "");
        CompanyId = sharedPrefManager.GetSPDataString("SP_CompanyID", "");
    }

    private void UIComponent() {

        edt_dialogue_scd_filter_start_date = itemView.findViewById(R.id.edt_dialogue_scd_filter_start_date);
        edt_dialogue_scd_filter_end_date = itemView.findViewById(R.id.edt_dialogue_scd_filter_end_date);
        edt_dialogue_scd_filter_department = itemView.findViewById(R.id.edt_dialogue_scd_filter_department);
        edt_dialogue_scd_filter_branch = itemView.findViewById(R.id.edt_dialogue_scd_filter_branch);

        btn_dialogue_scd_filter_save = itemView.findViewById(R.id.btn_dialogue_scd_filter_save);
        btn_dialogue_scd_filter_close = itemView.findViewById(R.id.btn_dialogue_scd_filter_close);

        calendar = Calendar.getInstance();

        // Both dates start as today. Calendar months are zero-based, so 1 is added before
        // formatting; for example, index 2 is passed as month 3.
        edt_dialogue_scd_filter_start_date.setText(DateTimeUtils.FormatDate(calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.YEAR)));
        edt_dialogue_scd_filter_end_date.setText(DateTimeUtils.FormatDate(calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.YEAR)));

        // Touch listeners are used instead of click listeners, so onTouch opens the pickers when
        // the finger is released.
        edt_dialogue_scd_filter_branch.setOnTouchListener(this);
        edt_dialogue_scd_filter_department.setOnTouchListener(this);
        edt_dialogue_scd_filter_end_date.setOnTouchListener(this);
        edt_dialogue_scd_filter_start_date.setOnTouchListener(this);
        btn_dialogue_scd_filter_save.setOnClickListener(this);

        btn_dialogue_scd_filter_close.setOnClickListener(this);
        // The list starts empty, not null, so the size check in onTouch works on the first tap and
        // sends GetBranch.
        arr_branch = new ArrayList<>();

    }

    /**
     * Posts the company and person ids as JSON. The reply arrives later in OnResponse, matched by
     * tag GET_BRANCH_URL_CODE.
     */
    private void GetBranch() {

        Map<String, String> sendData = new HashMap<>();
        sendData.put("companyid", CompanyId);
        sendData.put("personid", UserId);

        JSONObject jsonObject = new JSONObject(sendData);

        RequestBody requestBody = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            // WebURLCode.GET_BRANCH_URL_CODE is the tag that OnResponse switches on. If starting
            // the request throws, the exception is printed and swallowed, and no branch popup
            // opens.
            WebService.FetchDataProgressDialog(getActivity(), WebAPIConstants.MAIN_URL + "GetMasterBranch/GetBranch/DeviceType=Android", requestBody, WebURLCode.GET_BRANCH_URL_CODE);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_dialogue_scd_filter_save:
                // Save relies on the host activity implementing OnClickSCDApplyFilter, because
                // otherwise the cast throws ClassCastException before the dialog is dismissed.
                OnClickSCDApplyFilter onClickSCDApplyFilter = ((OnClickSCDApplyFilter) getActivity());
                getDialog().dismiss();
                break;

            case R.id.btn_dialogue_scd_filter_close:
                getDialog().dismiss();
                break;

            default:
                break;

        }

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_UP is handled, so each tap opens one picker rather than reacting to down and
        // move events as well.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            switch (v.getId()) {

                case R.id.edt_dialogue_scd_filter_start_date:

                    // The field text is normalised by DateTimeUtils.DateSeperator and split on
                    // Smart.DateSeperator into day, month and year. The month is reduced by one
                    // because the picker takes zero-based months, so day 5 and month 3 reach the
                    // picker as 5 and 2.
                    String[] arr_date = DateTimeUtils.DateSeperator(edt_dialogue_scd_filter_start_date.getText().toString()).split(Smart.DateSeperator);

                    CustomDatePickerDialog customDatePickerDialog = new CustomDatePickerDialog();
                    customDatePickerDialog.setTitle("Select Start Date");
                    customDatePickerDialog.setmSelctedDate(Integer.parseInt(arr_date[0]));
                    customDatePickerDialog.setmSelectedMonth(Integer.parseInt(arr_date[1]) - 1);
                    customDatePickerDialog.setmSelectedYear(Integer.parseInt(arr_date[2]));

                    // The earliest selectable date is the START_DATE tag of this field, parsed as
                    // dd/MM/yyyy into milliseconds, plus 10 ms.
                    long start_date = (DateTimeUtils.ConvertDateToMiliSeconds((String) edt_dialogue_scd_filter_start_date.getTag(R.string.START_DATE), "dd/MM/yyyy") + 10);
                    customDatePickerDialog.setMinDateLong(start_date);

                    customDatePickerDialog.setonDateSetListener(new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            // The listener adds 1 back to the zero-based month before the chosen
                            // date is written into the field.
                            edt_dialogue_scd_filter_start_date.setText(DateTimeUtils.FormatDate(dayOfMonth, (monthOfYear + 1), year));
                        }
                    });
                    customDatePickerDialog.show(fragmentManager, "datepicker_tag_start");

                    break;

                // This mirrors the start-date case, and the end picker's minimum comes from the
                // end field's own START_DATE tag.
                case R.id.edt_dialogue_scd_filter_end_date:
                    String[] arr_date_end = DateTimeUtils.DateSeperator(edt_dialogue_scd_filter_end_date.getText().toString()).split(Smart.DateSeperator);

                    CustomDatePickerDialog customDatePickerDialog_end = new CustomDatePickerDialog();
                    customDatePickerDialog_end.setTitle("Select End Date");
                    customDatePickerDialog_end.setmSelctedDate(Integer.parseInt(arr_date_end[0]));
                    customDatePickerDialog_end.setmSelectedMonth(Integer.parseInt(arr_date_end[1]) - 1);
                    customDatePickerDialog_end.setmSelectedYear(Integer.parseInt(arr_date_end[2]));

                    long start_date_end = (DateTimeUtils.ConvertDateToMiliSeconds((String) edt_dialogue_scd_filter_end_date.getTag(R.string.START_DATE), "dd/MM/yyyy") + 10);
                    customDatePickerDialog_end.setMinDateLong(start_date_end);

                    customDatePickerDialog_end.setonDateSetListener(new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            edt_dialogue_scd_filter_end_date.setText(DateTimeUtils.FormatDate(dayOfMonth, (monthOfYear + 1), year));
                        }
                    });
                    customDatePickerDialog_end.show(fragmentManager, "datepicker_tag_end");

                    break;

                case R.id.edt_dialogue_scd_filter_branch:
                    // A cached list opens the popup at once; otherwise the request is sent, and
                    // the popup opens later from OnResponse.
                    if (arr_branch.size() > 0) {
                        LoadBranch(arr_branch);
                    } else {
                        GetBranch();
                    }
                    break;
                case R.id.edt_dialogue_scd_filter_department:
                    // The where clause "1=1" selects every department row, and the table is read
                    // again on each tap.
                    ArrayList<TabServiceDepartmentMaster> arrayList_department = Smart.Select( "1=1", TabServiceDepartmentMaster.class);
                    ArrayList<PopUpKeyValue> arr_department = new ArrayList<>();

                    // If the table has no rows, no popup appears and the field keeps its text.
                    if(arrayList_department.size()>0)
                    {
                        for (TabServiceDepartmentMaster s : arrayList_department) {
                            PopUpKeyValue popUpKeyValue = new PopUpKeyValue(s.ServiceDepartment,String.valueOf(s.ServiceDepartmentId) ,false);
                            arr_department.add(popUpKeyValue);

                            // A row marked Isdefault fills the field and department_id while the
                            // list is being built, before the user chooses anything; if several
                            // rows are marked, the last one wins.
                            if (s.Isdefault) {
                                edt_dialogue_scd_filter_department.setText(s.ServiceDepartment);
                                department_id = String.valueOf(s.ServiceDepartmentId);

                            }
                        }


                        PopUpListWithSearch popUpListWithSearch = PopUpListWithSearch.newInstance(arr_department,"Select Department");
                        popUpListWithSearch.setCancelable(true);
                        popUpListWithSearch.show(getActivity().getFragmentManager(), POPUP_DEPARTMENT);
                    }

                    break;


                default:
                    break;
            }
        }

        return false;
    }



    private void LoadBranch(ArrayList<BranchEntity.Data> arr_branch) {
        ArrayList<PopUpKeyValue> arr_branch_list = new ArrayList<>();
        // A "Select" entry with id "0" heads the list, so choosing it sets branch_id to "0" rather
        // than null.
        arr_branch_list.add(new PopUpKeyValue("Select", "0"));
        if (arr_branch != null) {
            for (int i = 0; i < arr_branch.size(); i++) {
                arr_branch_list.add(new PopUpKeyValue(arr_branch.get(i).branchname, String.valueOf(arr_branch.get(i).branchid)));
            }

            PopUpListWithSearch popUpListWithSearch = PopUpListWithSearch.newInstance(arr_branch_list, "Select Branch");
            popUpListWithSearch.setCancelable(true);
            // The popup is shown on the activity's FragmentManager, not on the manager given to
            // setFragmentManager.
            popUpListWithSearch.show(getActivity().getFragmentManager(), POPUP_BRANCH);


        }

    }

    @Override
    public void onPopUpListDoneClick(String value, String id, String tag) {
        // The two tag checks are independent, and a tag that matches neither leaves both fields
        // unchanged.
        if (tag.equalsIgnoreCase(POPUP_BRANCH)) {
            edt_dialogue_scd_filter_branch.setText(value);
            branch_id = id;
            LogUtils.printVerbose("Branch", value + " == " + branch_id);

        }
        if (tag.equalsIgnoreCase(POPUP_DEPARTMENT)) {
            edt_dialogue_scd_filter_department.setText(value);
            department_id = id;
            LogUtils.printVerbose("Department", value + " == " + department_id);

        }
    }

    @Override
    public void OnResponse(String tag, final String message_original, String message_modified) {


        // Only the branch tag is handled here; replies with any other tag are ignored.
        switch (tag) {
            case WebURLCode.GET_BRANCH_URL_CODE:
                try {
                    // A null or empty reply does nothing, so the user sees no popup and no error.
                    if (!Smart.isStringNullOrEmpty(message_modified)) {
                        BranchEntity entity = Smart.GetGSON().fromJson(message_modified, BranchEntity.class);
                        // The single parsed entity is wrapped in a one-element list, and it is
                        // read at index 0 inside the runnable.
                        final ArrayList<BranchEntity> outterList = new ArrayList<>(Arrays.asList(entity));

                        // Updating the cache and showing the popup or toast are posted to the UI
                        // thread.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                if (outterList.get(0).statuscode) {
                                    // A successful reply with no branches leaves the cache empty
                                    // and shows nothing, so the next tap sends a new request.
                                    if (outterList.get(0).arr_data.size() > 0) {
                                        arr_branch = outterList.get(0).arr_data;
                                        LoadBranch(arr_branch);
                                    }
                                } else {

                                    // A failed status shows the server's error message as an
                                    // error-styled short toast.
                                    CustomToast toast = CustomToast.makeText(getActivity(),
                                            outterList.get(0).errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR);
                                    toast.show();

                                }

                            }
                        });
                    }
                } catch (Exception ex) {
                    // Parse errors are printed and swallowed, so the dialog stays open and
                    // unchanged.
                    ex.printStackTrace();
                }
                break;



        }
    }
}
