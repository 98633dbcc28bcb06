/*
 * Shows the time log of one task, sub-task, call or lead activity and lets the user add or edit an
 * entry through a form of hours, minutes, date, remark, entry type, billable and visit flags and
 * distance. Arguments from newInstance give the record id, its type code, a start date and a
 * status. The list is fetched by onCreateView or setUserVisibleHint, whichever runs once the
 * fragment is both created and visible. Each server call goes through WebService with a
 * transaction code, and OnResponse switches on that code to fill the list, finish a save or open
 * the entry-type picker. Tapping a row loads it into the form and switches Mode from insert "I" to
 * update "U", and a successful save returns the form to insert mode and reloads the list.
 */
package app.welralor.fragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.DateTimeControls.WelralorDatePickerDialog;
import app.welralor.PopUp.PopUpKeyValue;
import app.welralor.PopUp.PopUpListWithSearch;
import app.welralor.R;
import app.welralor.SaveEntities.SaveTimeLogEntity;
import app.welralor.activity.TaskActivity;
import app.welralor.adapter.TaskTimeEntryAdapter;
import app.melvavan.effezzientordermodulelibrary.common.DividerItemDecoration;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.welralor.entities.TaskTimeEntryEntity;
import app.welralor.entities.TimeEntryTypeEntity;
import app.welralor.entitiesCRM.BaseEntity;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.rey.material.widget.CheckBox;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * This class is responsible for creating a fragment which will show Task wise Time Entry functionality.
 * Here user can see TaskWise Time Entries, Add Time Entry by User Input Value.
 **/
public class TaskTimeEntry extends Fragment implements View.OnClickListener, View.OnTouchListener, CompoundButton.OnCheckedChangeListener
        , PopUpListWithSearch.PopUpListDialogClickListener, TaskActivity.OnBackPressedListener, WebService.WSResponse {

    /**
     * Log tag for this fragment's verbose output, including the JSON of each save request.
     */
    public static final String TAG = "TaskTimeEntry";
    /**
     * These three flags coordinate onCreateView with setUserVisibleHint. fragmentVisible set
     * without fragmentResume means the page became visible before its view existed, so
     * onCreateView must do the first load. fragmentResume means setUserVisibleHint has already
     * loaded while the fragment was resumed.
     */
    private boolean fragmentResume = false;
    private boolean fragmentVisible = false;
    private boolean fragmentOnCreated = false;

    private Activity activity;
    private RecyclerView recyclerView;
    private EditText edt_task_time_hr, edt_task_time_min, edt_task_time_remark, edt_task_time_Date
            , edt_task_time_entry_type, edt_task_time_distance;
    private CheckBox chk_task_time_billable, chk_task_time_IsVisit;
    private com.rey.material.widget.Button btn_task_time_save;
    private TaskTimeEntryAdapter.onTimeCardEntryClickListener onTimeCardEntryClickListener;
    private Bundle bundle;
    /**
     * Mode is "I" for a new entry or "U" after a row is picked, and it is sent with each save.
     * TaskTimeID is "0" in insert mode and the picked row's id in update mode. task_entry_type_id
     * is empty until a type is chosen and is sent as "0" when still empty.
     */
    private String UserID, CompanyId, Mode, TaskTimeID, TaskID, TaskTypeID, task_entry_type_id, TaskName, TaskStartDate;
    /**
     * Status of the record. A value of 10 or above locks the form through EnableDisable(false).
     */
    private int TaskStatusId;

    /**
     * Matched against the Tag in onPopUpListDoneClick. It has the same text as the tag
     * LoadTimeEntryType shows the dialog with.
     */
    public final String Popup_Time_Entry_Type = "TimeEntryType";
    /**
     * Cache of entry types filled by the GET_TIME_ENTRY_TYPE reply. When it is non-empty, onTouch
     * opens the picker from it instead of fetching again.
     */
    private ArrayList<TimeEntryTypeEntity.Data> arr_time_entry_type;

    public static TaskTimeEntry newInstance(String ID, String TaskName, String TaskTypeID) {
        // Uses an empty start date and status 0, so the form stays enabled because the lock
        // applies only at status 10 and above.
        return newInstance(ID, TaskName, TaskTypeID, "", 0);
    }

    /**
     * All values travel in the arguments Bundle so they survive the fragment being re-created.
     * They are read back from that bundle in onCreateView and setUserVisibleHint.
     */
    public static TaskTimeEntry newInstance(String ID, String TaskName, String TaskTypeID, String Date, int statusid) {
        TaskTimeEntry fragment = new TaskTimeEntry();

        Bundle bundle = new Bundle();
        bundle.putString("ID", ID);
        bundle.putString("TaskName", TaskName);
        bundle.putString("TaskTypeID", TaskTypeID);
        bundle.putString("Date", Date);
        bundle.putInt("statusid", statusid);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Android re-creates fragments through a public no-argument constructor, so arguments must go
     * through newInstance and not through this constructor.
     */
    public TaskTimeEntry() {

    } // constructor

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The activity is kept for later calls that need a Context and for runOnUiThread in
        // OnResponse, so it must be set before onCreateView runs.
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with attachToRoot false leaves adding the view to the container to the
        // fragment framework.
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.frg_task_time, container, false);

        // The user and company ids from shared preferences are later sent as personid and
        // companyid in the requests.
        SharedPrefManager loginSP = new SharedPrefManager(activity);
        UserID = loginSP.GetSPDataString("SP_UserID", "");
        CompanyId = loginSP.GetSPDataString("SP_CompanyID", "");
        task_entry_type_id = "";
        arr_time_entry_type = new ArrayList<TimeEntryTypeEntity.Data>();

        UIComponent(rootView);
        // Registers the list for a context menu; no context-menu callbacks are declared in this
        // class.
        registerForContextMenu(recyclerView);

        bundle = getArguments();
        // The form starts in insert mode; a row tap switches it to update.
        TaskTimeID = "0";
        Mode = "I";

        // Only runs when setUserVisibleHint(true) arrived before the view existed. If the page
        // became visible while already resumed, setUserVisibleHint did the load itself and this
        // block is skipped.
        if (!fragmentResume && fragmentVisible) {

            TaskID = bundle.getString("ID");
            TaskTypeID = bundle.getString("TaskTypeID");
            TaskName = bundle.getString("TaskName");
            TaskStartDate = bundle.getString("Date");
            TaskStatusId = bundle.getInt("statusid");

            LogUtils.printVerbose("TaskTime", "TaskTime==>" + UserID + "--" + TaskID + "--" + TaskTypeID);

            if (Smart.isInternetAvailable(activity)) {
                GetTaskTimeEntry(TaskID, UserID);
            } else {
                Smart.ShowErrorMessageBox(activity, "", getString(R.string.NO_ACTIVE_INTERNET_CONNECTION));
            }

            // Locks the form for records at status 10 or above while still showing their existing
            // entries.
            if (TaskStatusId >= 10) {
                CustomToast.makeText(getActivity(), "You can't add time entry in Resolved/Completed Task.", Toast.LENGTH_LONG, CustomToast.WARNING).show();
                EnableDisable(false);
            }
        }

        return rootView;
    }

    private void UIComponent(View v) {

        edt_task_time_hr = (EditText) v.findViewById(R.id.edt_task_time_hr);
        edt_task_time_min = (EditText) v.findViewById(R.id.edt_task_time_min);
        edt_task_time_remark = (EditText) v.findViewById(R.id.edt_task_time_remark);
        edt_task_time_Date = (EditText) v.findViewById(R.id.edt_task_time_Date);
        edt_task_time_entry_type = (EditText) v.findViewById(R.id.edt_task_time_entry_type);
        edt_task_time_distance = (EditText) v.findViewById(R.id.edt_task_time_distance);
        chk_task_time_billable = (CheckBox) v.findViewById(R.id.chk_task_time_billable);
        chk_task_time_IsVisit = (CheckBox) v.findViewById(R.id.chk_task_time_IsVisit);
        btn_task_time_save = (com.rey.material.widget.Button) v.findViewById(R.id.btn_task_time_save);

        // TYPE_NULL keeps the soft keyboard off these two fields, so they are filled only by the
        // date picker and the entry-type popup opened from onTouch.
        edt_task_time_Date.setInputType(InputType.TYPE_NULL);
        edt_task_time_entry_type.setInputType(InputType.TYPE_NULL);

        // The font is loaded from the app's assets and applied to both checkboxes.
        Typeface font = Typeface.createFromAsset(activity.getAssets(), "fonts/Roboto-Medium.ttf");
        chk_task_time_billable.setTypeface(font);
        chk_task_time_IsVisit.setTypeface(font);

        // The adapter calls one of these two overloads depending on which list it was built with:
        // OldDataFormat for calls and lead activities, and NewDataFormat for tasks and sub-tasks.
        // Each one fills the form from the row and puts it in update mode.
        onTimeCardEntryClickListener = new TaskTimeEntryAdapter.onTimeCardEntryClickListener() {

            @Override
            public void onTimeCardClick(TaskTimeEntryEntity.OldDataFormat data) {

                Mode = "U";
                TaskTimeID = data.getTaskTimeID();

                // The old format holds time spent as "H:MM". For example, "2:30" fills hours with
                // "2" and minutes with "30".
                String[] time = data.getTimeSpentInHours1().split(":");
                edt_task_time_hr.setText(time[0]);
                edt_task_time_min.setText(time[1]);

                // The fixed "12:00:00 AM" suffix is removed, and the rest is split on "/" into
                // three parts. The second part, the first part less one and the third part are
                // then passed in that order to DisplayDateFormat.
                String[] formatDate = data.getTaskDate().replace("12:00:00 AM", "").trim().split("/");

                String formattedDate = "";
                formattedDate = DateTimeUtils.DisplayDateFormat(activity, Integer.parseInt(formatDate[1]), (Integer.parseInt(formatDate[0]) - 1), Integer.parseInt(formatDate[2]));

                edt_task_time_Date.setText(formattedDate);
                edt_task_time_remark.setText(data.getRemark());
                edt_task_time_entry_type.setText(data.getTimeEntryTypeName());
                task_entry_type_id = data.getTimeEntryTypeId();

                String billable = data.getBillable();
                String isvisit = data.getIsVisit();

                // Flags in the old format arrive as text and are compared case-insensitively with
                // "True".
                if (billable.equalsIgnoreCase("True")) {
                    chk_task_time_billable.setChecked(true);
                } else {
                    chk_task_time_billable.setChecked(false);
                }

                if (isvisit.equalsIgnoreCase("True")) {

                    // Checking the box fires onCheckedChanged only if its state changes, and that
                    // enables the distance field. The distance text is set after the check so the
                    // listener's clearing in the unchecked branch cannot wipe it.
                    chk_task_time_IsVisit.setChecked(true);
                    edt_task_time_distance.setText(data.getDistance());
                } else {
                    chk_task_time_IsVisit.setChecked(false);
                    edt_task_time_distance.setText("");
                    edt_task_time_distance.setEnabled(false);
                }
            }

            @Override
            public void onTimeCardClick(TaskTimeEntryEntity.NewDataFormat.Data data) {

                Mode = "U";
                TaskTimeID = data.getTasktimeid();
                // The new format holds time spent as "H.MM", split on a literal dot. For example,
                // "1.45" fills hours with "1" and minutes with "45".
                String[] time = data.getTimespenthour().split("\\.");

                edt_task_time_hr.setText(time[0]);
                edt_task_time_min.setText(time[1]);

                // Converts the server's "dd-MMM-yy" date to the form's "dd-MM-yyyy" text.
                edt_task_time_Date.setText(DateTimeUtils.ConvertDateFormat(data.getTaskdate(), "dd-MMM-yy", "dd-MM-yyyy"));
                edt_task_time_remark.setText(data.getRemark());
                edt_task_time_entry_type.setText(data.getTimeentrytypename());
                task_entry_type_id = String.valueOf(data.getTimeentrytypeid());

                chk_task_time_billable.setChecked(data.getBillable());
                chk_task_time_IsVisit.setChecked(data.getIsvisit());

                if (data.getIsvisit()) {
                    edt_task_time_distance.setText(data.getDistance());
                } else {
                    edt_task_time_distance.setText("");
                    edt_task_time_distance.setEnabled(false);
                }
            }
        };

        recyclerView = (RecyclerView) v.findViewById(R.id.rv_task_time);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(activity);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(llm);// set LayoutManager to RecyclerView
        // Adds a divider between the rows of the vertical list.
        recyclerView.addItemDecoration(new DividerItemDecoration(activity, 1, 0));

        btn_task_time_save.setOnClickListener(this);

        edt_task_time_Date.setOnTouchListener(this);
        edt_task_time_entry_type.setOnTouchListener(this);
        chk_task_time_IsVisit.setOnCheckedChangeListener(this);
        // Distance starts disabled and is enabled only while the visit box is checked.
        edt_task_time_distance.setEnabled(false);

        // New entries default to today's date.
        edt_task_time_Date.setText(DateTimeUtils.GetTodaysDate(activity));
    }

    @Override
    public void onBackPressed() {
        // Back closes the whole host activity rather than popping this fragment.
        activity.finish();
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.btn_task_time_save: {

                // An insert always goes out with id "0", even if an earlier row tap left another
                // id behind.
                if (Mode.equalsIgnoreCase("I"))
                    TaskTimeID = "0";

                if (Smart.isInternetAvailable(activity)) {
                    // The button stays disabled while a save is in flight to block double submits;
                    // it is enabled again on failed validation or on the save's reply.
                    btn_task_time_save.setEnabled(false);
                    if (validate())
                        SaveAction();
                    else {
                        btn_task_time_save.setEnabled(true);
                    }

                } else {
                    // When offline the button is never disabled, so no re-enable is needed here.
                    Smart.ShowErrorMessageBox(activity, "", getString(R.string.NO_ACTIVE_INTERNET_CONNECTION));
                }
                break;
            }

        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {

            case R.id.chk_task_time_IsVisit: {
                // Unchecking the visit box also clears the distance, so a hidden value is never
                // sent with a non-visit entry.
                if (chk_task_time_IsVisit.isChecked()) {
                    edt_task_time_distance.setEnabled(true);
                } else {
                    edt_task_time_distance.setEnabled(false);
                    edt_task_time_distance.setText("");
                }
            }
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        // Only ACTION_UP opens a dialog, so one tap opens one picker. Returning true consumes the
        // touch for these two fields, while other views and actions return false and keep their
        // default handling.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {

            switch (view.getId()) {

                case R.id.edt_task_time_Date: {
                    WelralorDatePickerDialog datePickerDialog = new WelralorDatePickerDialog();

                    // With a start date present, the earliest selectable date depends on the
                    // "TimeEntryDuration" preference in days. For example, with 7 days and a start
                    // 10 days ago, today minus 7 days is later than the start, so
                    // setMinDateWithoutConfig(false) is used. With a start 3 days ago, the task
                    // start date becomes the minimum instead.
                    if (!Smart.isStringNullOrEmptyOrZero(TaskStartDate)) {

                        datePickerDialog.setMinDate(true);

                        long TodaysDate = DateTimeUtils.TodaysDateMilisecond();

                        long StartDate = DateTimeUtils.ConvertDateToMiliSeconds(TaskStartDate, "yyyy-MM-dd");
                        int timeEntryDuration = Integer.parseInt(new SharedPrefManager(getActivity()).GetSPDataString("TimeEntryDuration", "0"));

                        // Converts whole days to milliseconds so the value can be compared with
                        // the millisecond dates above.
                        long timeEntryDurationMillis = TimeUnit.MILLISECONDS.convert(timeEntryDuration, TimeUnit.DAYS);

                        if ((TodaysDate - timeEntryDurationMillis) > StartDate) {
                            datePickerDialog.setMinDateWithoutConfig(false);
                        } else {
                            datePickerDialog.setMinDateWithoutConfig(true);
                            datePickerDialog.setMinDateLong(DateTimeUtils.ConvertDateToMiliSeconds(TaskStartDate, "yyyy-MM-dd"));
                        }
                    }

                    // The picker writes the chosen date straight into the date field set as its
                    // control view.
                    datePickerDialog.setMaxDate(true);

                    datePickerDialog.PickerDialog(activity, getActivity()
                            .getSupportFragmentManager());
                    datePickerDialog.setDateControlView(edt_task_time_Date);

                    return true;
                }

                case R.id.edt_task_time_entry_type: {

                    // The first tap fetches types from the server, and the reply opens the picker.
                    // Later taps reuse the cached list.
                    if (arr_time_entry_type.size() > 0) {
                        LoadTimeEntryType(arr_time_entry_type);
                    } else {
                        GetTaskTimeEntryType();
                    }
                    return true;
                }
            }
        }
        return false;
    }

    private void GetTaskTimeEntryType() {

        // The request body is a JSON object with only the company id.
        Map<String, String> map = new HashMap<String, String>();
        map.put("companyid", CompanyId);


        JSONObject jsonObject = new JSONObject(map);

        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            // The transaction id GET_TIME_ENTRY_TYPE_URL_CODE routes the reply to the matching case in OnResponse.
            WebService.FetchDataProgressDialog(activity, WebAPIConstants.MAIN_URL + "TimeEntryType/Get/DeviceType=Android", body, WebURLCode.GET_TIME_ENTRY_TYPE_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one SaveTimeLogEntity from the form and posts it as a one-element JSON array under
     * transaction IPHONE_SAVE_TIMELOG_URL_CODE.
     */
    private void SaveAction() {

        // The same insert-mode reset as in onClick, repeated so the id is right whichever path
        // leads here.
        if (Mode.equalsIgnoreCase("I"))
            TaskTimeID = "0";

        SaveTimeLogEntity taskTimeEntryEntity;

        // Minutes are left-padded to two digits by prefixing "00" and dropping as many leading
        // characters as the input has. For example, "5" becomes "005" and then "05", "45" stays
        // "45", and empty input becomes "00". The hours text is sent as typed.
        taskTimeEntryEntity = new SaveTimeLogEntity(TaskTypeID, TaskID, chk_task_time_billable.isChecked()
                , DateTimeUtils.ConvertDateForAPIRequest(activity, edt_task_time_Date.getText().toString())
                , UserID, edt_task_time_remark.getText().toString(), Mode,
                TaskTimeID, chk_task_time_IsVisit.isChecked(), ("00" + edt_task_time_min.getText().toString()).substring(edt_task_time_min.getText().toString().length())
                , edt_task_time_distance.getText().toString(), edt_task_time_hr.getText().toString(),
                Smart.isStringNullOrEmpty(task_entry_type_id) ? "0" : task_entry_type_id);

        ArrayList<SaveTimeLogEntity> arr_time = new ArrayList<SaveTimeLogEntity>();

        arr_time.add(taskTimeEntryEntity);

        // serializeNulls keeps null fields in the JSON as explicit nulls rather than dropping
        // them. Re-parsing into a JsonArray and calling toString gives a compact body without the
        // pretty-printing used for the log.
        GsonBuilder builder = new GsonBuilder()
                .serializeNulls();
        builder.setPrettyPrinting();
        Gson gson = builder.create();
        JsonParser parser = new JsonParser();

        LogUtils.printVerbose(TAG, gson.toJson(arr_time));
        JsonArray array = parser.parse(gson.toJson(arr_time)).getAsJsonArray();
        LogUtils.printVerbose(TAG, array.toString());

        RequestBody body = RequestBody.create(WebAPIConstants.JSON, array.toString());
        try {
            WebService.FetchDataProgressDialog(activity, WebAPIConstants.MAIN_URL + "IphoneSaveTimelog", body, WebURLCode.IPHONE_SAVE_TIMELOG_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // Loads the time log for a task, call or lead activity, depending on TaskTypeID.
    private void GetTaskTimeEntry(String ID, String UserID) {

        // Tasks and sub-tasks ("T", "ST") use the task time-log endpoint, calls ("C") use
        // CallHistory, and lead activities ("LA") use GetLeadTimeLog. All three reply under
        // GET_TASK_TIMELOG_URL_CODE, and OnResponse tells them apart again by TaskTypeID. Any
        // other type code sends no request.
        if (TaskTypeID.equalsIgnoreCase("T") || TaskTypeID.equalsIgnoreCase("ST")) {

            Map<String, String> map = new HashMap<String, String>();
            map.put("taskid", ID);
            map.put("personid", UserID);
            JSONObject jsonObject = new JSONObject(map);

            RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
            try {
                WebService.FetchDataProgressDialog(activity, WebAPIConstants.MAIN_URL + "IphoneGetTaskTimeLog", body, WebURLCode.GET_TASK_TIMELOG_URL_CODE);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (TaskTypeID.equalsIgnoreCase("C")) {

            Map<String, String> map = new HashMap<String, String>();
            // A call's history is fetched by call id alone, without the person id.
            map.put("CallID", ID);

            JSONObject jsonObject = new JSONObject(map);

            RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
            try {
                WebService.FetchDataProgressDialog(activity, WebAPIConstants.MAIN_URL + "CallHistory", body, WebURLCode.GET_TASK_TIMELOG_URL_CODE);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (TaskTypeID.equalsIgnoreCase("LA")) {

            Map<String, String> map = new HashMap<String, String>();
            map.put("activityid", ID);
            map.put("personid", UserID);
            JSONObject jsonObject = new JSONObject(map);

            RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
            try {
                WebService.FetchDataProgressDialog(activity, WebAPIConstants.MAIN_URL + "GetLeadTimeLog", body, WebURLCode.GET_TASK_TIMELOG_URL_CODE);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Checks the form in order and stops at the first failure, showing an alert and focusing the
     * failing field. Hours must be 23 or less and minutes 59 or less, and hours and minutes must
     * not both be empty or zero. A remark is needed once any time is given, and a visit needs a
     * distance other than empty or "0".
     */
    public boolean validate() {

        try {

            if (!Smart.isStringNullOrEmptyOrZero(edt_task_time_hr.getText().toString())) {

                if (Integer.parseInt(edt_task_time_hr.getText().toString()) > 23) {
                    Smart.ShowErrorMessageBox(activity, "Alert", "You Can't Enter Hours More Than 23  !!!");
                    edt_task_time_hr.requestFocus();
                    return false;
                }
            }

            if (!Smart.isStringNullOrEmptyOrZero(edt_task_time_min.getText().toString())) {

                if (Integer.parseInt(edt_task_time_min.getText().toString()) > 59) {
                    Smart.ShowErrorMessageBox(activity, "Alert", "You Can't Enter Minute More Than 59 !!!");
                    edt_task_time_min.requestFocus();
                    return false;
                }
            }

            // For example, hours "0" with minutes "" fails here, while hours "0" with minutes "15"
            // passes on to the remark check.
            if (Smart.isStringNullOrEmptyOrZero(edt_task_time_hr.getText().toString()) && Smart.isStringNullOrEmptyOrZero(edt_task_time_min.getText().toString())) {

                if (Smart.isStringNullOrEmptyOrZero(edt_task_time_hr.getText().toString()) && Smart.isStringNullOrEmptyOrZero(edt_task_time_min.getText().toString())) {
                    Smart.ShowErrorMessageBox(activity, "Alert", "You Can't Enter Zero in Both Hours & Minute !!!");
                    edt_task_time_min.requestFocus();
                    return false;
                }
            }

            if (!Smart.isStringNullOrEmptyOrZero(edt_task_time_hr.getText().toString()) || !Smart.isStringNullOrEmptyOrZero(edt_task_time_min.getText().toString())) {

                if (Smart.isStringNullOrEmpty(edt_task_time_remark.getText().toString())) {
                    Smart.ShowErrorMessageBox(activity, "Alert", "Please Enter Remark !!!");
                    edt_task_time_remark.requestFocus();
                    return false;
                }
            }

            if (chk_task_time_IsVisit.isChecked()) {
                if ((edt_task_time_distance.getText().toString().equals("")) || (edt_task_time_distance.getText().toString().equals("0")) || (edt_task_time_distance.length() == 0)) {
                    Smart.ShowErrorMessageBox(activity, "Alert", "Please Enter Distance !!!");
                    edt_task_time_distance.requestFocus();
                    return false;
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return true;
    }

    private void ClearAll() {
        // Returns the form to a blank insert: today's date, no type, insert mode and id "0".
        // Unchecking the visit box also fires onCheckedChanged, which disables the distance field.
        edt_task_time_hr.setText("");
        edt_task_time_min.setText("");
        edt_task_time_remark.setText("");
        edt_task_time_entry_type.setText("");
        edt_task_time_distance.setText("");
        edt_task_time_Date.setText(DateTimeUtils.GetTodaysDate(activity));

        chk_task_time_billable.setChecked(false);
        chk_task_time_IsVisit.setChecked(false);

        Mode = "I";
        TaskTimeID = "0";
        task_entry_type_id = "";
    }

    /**
     * Switches every input and the save button on or off together. It is used with false to lock
     * records at status 10 or above.
     */
    private void EnableDisable(boolean value) {

        edt_task_time_hr.setEnabled(value);
        edt_task_time_min.setEnabled(value);
        edt_task_time_remark.setEnabled(value);
        edt_task_time_entry_type.setEnabled(value);
        edt_task_time_distance.setEnabled(value);
        edt_task_time_Date.setEnabled(value);
        chk_task_time_billable.setEnabled(value);
        chk_task_time_IsVisit.setEnabled(value);
        btn_task_time_save.setEnabled(value);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        // Used by paging hosts that report page visibility. It loads the list only when the page
        // is visible and already resumed, and otherwise records the state for onCreateView.
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser && isResumed()) {

            fragmentResume = true;
            fragmentVisible = false;
            fragmentOnCreated = true;

            // The bundle was set in onCreateView, which has already run because the fragment is
            // resumed here. TaskName is not re-read on this path.
            TaskID = bundle.getString("ID");
            TaskTypeID = bundle.getString("TaskTypeID");
            TaskStartDate = bundle.getString("Date");
            TaskStatusId = bundle.getInt("statusid");

            if (Smart.isInternetAvailable(activity)) {
                GetTaskTimeEntry(TaskID, UserID);
            } else {
                Smart.ShowErrorMessageBox(activity, "", getString(R.string.NO_ACTIVE_INTERNET_CONNECTION));
            }

            // The same status lock as in onCreateView, applied when the page is shown after
            // creation.
            if (TaskStatusId >= 10) {
                CustomToast.makeText(getActivity(), "You can't add document in Resolved/Completed Task.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                EnableDisable(false);
            }

        } else if (isVisibleToUser) {
            // The page became visible before it resumed, so onCreateView will see fragmentVisible
            // true and do the first load.
            fragmentResume = false;
            fragmentVisible = true;
            fragmentOnCreated = true;
        } else if (!isVisibleToUser && fragmentOnCreated) {
            fragmentVisible = false;
            fragmentResume = false;
        }
    }

    @Override
    public void OnResponse(String TranID, String response_type, final String response) {

        // TranID is the code passed to WebService with each request, so each case handles the
        // reply of one request type. UI changes are posted to the UI thread because they touch
        // views.
        switch (TranID) {

            case WebURLCode.GET_TASK_TIMELOG_URL_CODE: {

                try {

                    if (!Smart.isStringNullOrEmpty(response)) {

                        // Tasks and sub-tasks reply in the new format, an object with a status
                        // flag and a list. That list fills the adapter, and the old-format list is
                        // given empty.
                        if (TaskTypeID.equalsIgnoreCase("T") || TaskTypeID.equalsIgnoreCase("ST")) {

                            final TaskTimeEntryEntity.NewDataFormat timeEntryEntity = Smart.GetGSON().fromJson(response,
                                    TaskTimeEntryEntity.NewDataFormat.class);

                            if (timeEntryEntity.statuscode) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        TaskTimeEntryAdapter adapter = new TaskTimeEntryAdapter(activity, new ArrayList<TaskTimeEntryEntity.OldDataFormat>()
                                                , timeEntryEntity.getArr_data(), TaskTypeID, onTimeCardEntryClickListener);

                                        recyclerView.setAdapter(adapter);
                                        adapter.notifyDataSetChanged();
                                    }
                                });
                            }

                        } else {

                            // Calls and lead activities reply with an object whose list sits under
                            // "LeadTime" for lead activities and "TaskTimeData" otherwise. Its
                            // text is parsed as an OldDataFormat array, and the new-format list is
                            // given empty.
                            JSONObject jsonObject = new JSONObject(response);
                            Gson gson = Smart.GetGSON();
                            String data;

                            if (TaskTypeID.equalsIgnoreCase("LA")) {
                                data = jsonObject.getString("LeadTime");
                            } else {
                                data = jsonObject.getString("TaskTimeData");
                            }

                            LogUtils.printVerbose("TaskTimeEntry---", data);

                            if (data != "null" && data != null) {
                                TaskTimeEntryEntity.OldDataFormat[] job = gson.fromJson(data,
                                        TaskTimeEntryEntity.OldDataFormat[].class);
                                // The array is copied into an ArrayList for the adapter's
                                // old-format parameter.
                                final ArrayList<TaskTimeEntryEntity.OldDataFormat> arr_data = new ArrayList<TaskTimeEntryEntity.OldDataFormat>(Arrays.asList(job));

                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        TaskTimeEntryAdapter adapter = new TaskTimeEntryAdapter(activity, arr_data
                                                , new ArrayList<TaskTimeEntryEntity.NewDataFormat.Data>(), TaskTypeID, onTimeCardEntryClickListener);

                                        recyclerView.setAdapter(adapter);
                                        adapter.notifyDataSetChanged();
                                    }
                                });
                            }
                        }
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            }

            // Reply to SaveAction. Each path through this case re-enables the save button that
            // onClick disabled, except an empty response.
            case WebURLCode.IPHONE_SAVE_TIMELOG_URL_CODE: {

                try {

                    if (!Smart.isStringNullOrEmpty(response)) {

                        final BaseEntity timeEntryEntity = Smart.GetGSON().fromJson(response, BaseEntity.class);
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A successful save clears the form back to insert mode, enables
                                // save again and reloads the list; a refused one shows the server's
                                // message and enables save again with the form as it was.
                                if (timeEntryEntity.statuscode) {

                                    ClearAll();
                                    btn_task_time_save.setEnabled(true);
                                    GetTaskTimeEntry(TaskID, UserID);
                                } else {
                                    btn_task_time_save.setEnabled(true);
                                    CustomToast.makeText(activity, timeEntryEntity.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                }
                            }
                        });
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                    // A reply that can't be read leaves nothing saved, so save is enabled again.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            btn_task_time_save.setEnabled(true);
                        }
                    });
                }
                break;
            }

            // Reply to GetTaskTimeEntryType. The list is cached in arr_time_entry_type for later
            // taps and then shown at once.
            case WebURLCode.GET_TIME_ENTRY_TYPE_URL_CODE: {

                try {

                    if (!Smart.isStringNullOrEmpty(response)) {

                        final TimeEntryTypeEntity timeEntryTypeEntity = Smart.GetGSON().fromJson(response, TimeEntryTypeEntity.class);
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                if (timeEntryTypeEntity.statuscode) {
                                    arr_time_entry_type = timeEntryTypeEntity.getArr_data();
                                    LoadTimeEntryType(arr_time_entry_type);
                                } else {
                                    CustomToast.makeText(activity, timeEntryTypeEntity.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                }
                            }
                        });
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            }
        }
    }

    /**
     * Each type becomes a popup item with its name as the shown value and its numeric id, as text,
     * as the key, with nothing preselected. The choice comes back through onPopUpListDoneClick.
     */
    private void LoadTimeEntryType(ArrayList<TimeEntryTypeEntity.Data> data) {
        ArrayList<PopUpKeyValue> KeyValueArray = new ArrayList<PopUpKeyValue>();

        for (int i = 0; i < data.size(); i++) {
            KeyValueArray.add(new PopUpKeyValue(data.get(i).getTimeentrytypename(), String.valueOf(data.get(i).getTimeentrytypeid()), false));
        }
        PopUpListWithSearch dialog = PopUpListWithSearch.newInstance(KeyValueArray, "Time Entry Type");
        dialog.setCancelable(true);
        // The dialog is shown through the activity's framework fragment manager under the tag
        // "TimeEntryType".
        dialog.show(activity.getFragmentManager(), "TimeEntryType");
    }


    @Override
    public void onPopUpListDoneClick(String Value, String Key, String Tag) {
        // Only picks from the entry-type popup are handled. The shown name goes into the field,
        // and the id key is what SaveAction sends.
        if (Tag.equalsIgnoreCase(Popup_Time_Entry_Type)) {
            edt_task_time_entry_type.setText(Value);
            task_entry_type_id = Key;
        }
    }
}
