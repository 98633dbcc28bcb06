package app.welralor.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.database.DatabaseUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.fragment.app.Fragment;
import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.PopUp.PopUpCheckListWithSearch;
import app.welralor.PopUp.PopUpListWithSearch;
import app.welralor.PopUp.PopUpListWithSearchObject;
import app.welralor.R;
import app.welralor.SaveEntities.SaveTaskEntity;
import app.welralor.activity.TaskActivity;
import app.welralor.adapter.AddedTimeAdapter;
import app.welralor.adapter.TagMasterAddListAdapter;
import app.welralor.adapter.TagMasterRemoveListAdapter;
import app.welralor.common.KeyValueSpinner;
import app.welralor.common.LogUtils;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.AutoCompleteTextViewAdapter;
import app.welralor.controls.CustomDrawableEditText;
import app.welralor.controls.CustomEditText;
import app.welralor.controls.DialogFragmentResultable;
import app.welralor.databasemanager.TabCommunicationMaster;
import app.welralor.dialog.AddTagDialog;
import app.welralor.interfaces.DefaultConfig;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.webservice.FileDownloadWithProgressBar;
import app.melvavan.effezzientuploaddocument.UploadDocument;
import app.melvavan.effezzientuploaddocument.retrofit.ResponseEntity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.rey.material.widget.CheckBox;
import com.rey.material.widget.RadioButton;
import com.rey.material.widget.Spinner;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Task create/edit form. An empty TaskID means a new task, and any other value is the id of the
 * task being edited.
 */
public class AddTask extends Fragment implements View.OnClickListener, Spinner.OnItemSelectedListener, View.OnTouchListener, TaskActivity.OnBackPressedListener, View.OnFocusChangeListener, PopUpCheckListWithSearch.DialogClickListener, PopUpListWithSearch.PopUpListDialogClickListener, PopUpListWithSearchObject.PopUpListDialogClickListener, WebService.WSResponse, WebService.WSResponseWithExtra, AddTagDialog.OnClickAddTagSave, TagMasterAddListAdapter.OnTagMasterLisClick, FileDownloadWithProgressBar.onDocumentDownload, DialogFragmentResultable.DialogCallback, CustomDrawableEditText.DrawableClickListener, TagMasterRemoveListAdapter.OnTagMasterLisClick, UploadDocument.OnUploadedSuccessfully {
    private final String TAG;
    private Activity activity;
    private Calendar calendar;

    private RadioButton rdb_at_sp_task_time, rdb_at_bfr_task_time;
    private ProgressDialog progressDialog;

    public CustomEditText edt_at_task_name;
    private CustomDrawableEditText edt_at_milestone, edt_at_project, actv_at_client;
    private EditText edt_at_estimate_hour, edt_at_estimate_minute, edt_at_desc, edt_at_Start_time, edt_at_End_time, edt_at_Start_date, edt_at_End_date, edt_at_recurs, edt_at_reminder_via, edt_at_Set_Time, edt_at_reminder_before_counter, edt_at_assignee, edt_at_task_owner, edt_at_work_type, edt_at_sub_work_type;
    private LinearLayout ll_at_milestone, ll_at_add_time, ll_at_record, ll_at_choose_task_type;
    private CheckBox chk_at_alldaytask, chk_at_want_to_notify, chk_at_reminder_for_client, chk_at_is_individual_task;
    private Spinner sp_at_reminder_opt, sp_at_reminder_opt_freq, sp_at_reminder_before_freq, sp_at_status, sp_at_priority;
    private KeyValueSpinner adapter_reminder_opt, adapter_priority, adapter_reminder_opt_freq, adapter_reminder_before_freq, adapter_status;
    private android.widget.CheckBox chk_at_cc_notification;
    private AddedTimeAdapter addedTimeAdapter;
    private AutoCompleteTextViewAdapter adapter_actclient;
    private int parent_task_id, taskactivitytypeid;

    private String UserID, CompanyID, IsAdmin,
            priority_id, assignee_id, cc_id, reminder_before_freq_id,
            reminder_opt_freq_id, reminder_opt_id, reminder_via_id, TaskID, status_id,
            UName, PersonName, outputFile, TaskType,work_type_id,sub_work_type_id,task_owner_id,
            project_id,milestone_id,client_id;

    private ArrayList<String> arr_added_time;
    private ArrayList<ResponseEntity> documentResponseArrayList;

    private void SaveTaskNew(final String url) {
        final StringBuilder builder = new StringBuilder();
        for (int i = 0; i < arr_added_time.size(); i++) {
            String s = arr_added_time.get(i);
            builder.append(s);
            builder.append(",");
        }
        // Joins the added times with commas and drops the trailing one, so ["a","b"] gives "a,b".
        // An empty list gives "".
        String abc = "";
        if (builder.length() > 0) {
            abc = builder.substring(0, builder.length() - 1);
        }
        // Recurrence end flag when reminding before task time, otherwise the repeat count
        int RecurrsEndOn;
        // When reminding before task time, only frequency id "4" sends 1. Any other id sends 0.
        if (rdb_at_bfr_task_time.isChecked()) {
            RecurrsEndOn = reminder_opt_freq_id.equals("4") ? 1 : 0;
        } else {
            // An empty repeat field sends 0. Non-numeric text makes parseInt throw.
            RecurrsEndOn = Smart.isStringNullOrEmpty(edt_at_recurs.getText().toString()) ? 0
                    : Integer.parseInt(edt_at_recurs.getText().toString());
        }
        // When the client adapter exists, the id is looked up again from the text shown,
        // overwriting any earlier client_id.
        if(adapter_actclient!=null)
            client_id = adapter_actclient.getItemValue(actv_at_client.getText().toString());

        // Empty ids are sent as "0" so the parseInt calls below do not fail on them.
        if (Smart.isStringNullOrEmpty(client_id))
            client_id = "0";
        if(Smart.isStringNullOrEmpty(project_id))
            project_id = "0";
        if(Smart.isStringNullOrEmpty(work_type_id))
            work_type_id = "0";
        if(Smart.isStringNullOrEmpty(milestone_id))
            milestone_id = "0";
        if(Smart.isStringNullOrEmpty(reminder_before_freq_id))
            reminder_before_freq_id = "0";
        if(Smart.isStringNullOrEmpty(reminder_opt_freq_id))
            reminder_opt_freq_id = "0";

        // An empty or "0" assignee or owner falls back to the current user.
        if (Smart.isStringNullOrEmpty(assignee_id)||assignee_id.equals("0"))
            assignee_id = UserID;
        if (Smart.isStringNullOrEmpty(task_owner_id)||task_owner_id.equals("0"))
            task_owner_id = UserID;

        // Maps each comma-separated communication name in the field to its CommunicationTypeID
        // from the local table. The result is joined with commas and the trailing comma dropped.
        // If the field is empty, reminder_via_id keeps its previous value.
        if (edt_at_reminder_via.getText().toString().length() > 0) {
            String str[] = edt_at_reminder_via.getText().toString().split(",");
            reminder_via_id = "";
            for (String s : str) {
                // sqlEscapeString quotes the name as an SQL literal. The name is not trimmed after
                // split, and get(0) below requires a matching row for every name.
                ArrayList<TabCommunicationMaster> tabCommunicationMastersArrayList = Smart.Select("CommunicationType = " + DatabaseUtils.sqlEscapeString(s), TabCommunicationMaster.class);
                reminder_via_id += tabCommunicationMastersArrayList.get(0).CommunicationTypeID + ",";
                tabCommunicationMastersArrayList.clear();
            }
            if (!Smart.isStringNullOrEmpty(reminder_via_id))
                reminder_via_id = reminder_via_id.substring(0, reminder_via_id.length() - 1);
        }
        // 0 means no reminder time option, 1 a specific time and 2 before task time. If both
        // radios are checked, 1 wins because it is assigned last.
        int time_option = 0;
        if (rdb_at_bfr_task_time.isChecked()) time_option = 2;
        if (rdb_at_sp_task_time.isChecked()) time_option = 1;

        // Only a new task, with no TaskID, gets a status here: the configured default, or "4" when
        // none is set. An edited task keeps status_id as loaded.
        if (Smart.isStringNullOrEmpty(TaskID)) {
            if (Smart.isStringNullOrEmpty(DefaultConfig.default_status))
                status_id = "4";
            else
                status_id = DefaultConfig.default_status;
        }

        // serializeNulls keeps null fields in the JSON as explicit nulls rather than dropping
        // them.
        GsonBuilder builder1 = new GsonBuilder().serializeNulls();
        builder1.setPrettyPrinting();
        final Gson gson = builder1.create();
        try {
            // The arguments are positional and must follow SaveTaskEntity's constructor order
            // exactly. CompanyID, task_owner_id, UserID, priority_id and status_id are parsed with
            // no empty check, so they must already hold numeric text. Only IOException is caught
            // below, so a NumberFormatException from any parseInt here leaves this method
            // uncaught. The estimate is joined as text: hour "2" and minute "30" send "2.30", not
            // decimal hours.
            SaveTaskEntity saveTaskEntity = new SaveTaskEntity(
                    assignee_id, !Smart.isStringNullOrEmptyOrZero(cc_id) ? cc_id : "", chk_at_cc_notification.isChecked(), Smart.isStringNullOrEmpty(client_id) ? 0 : Integer.parseInt(client_id), Integer.parseInt(CompanyID), DateTimeUtils.ConvertDateForAPIRequest(activity, edt_at_End_date.getText().toString()), DateTimeUtils.ConvertTimeTo24Hour(edt_at_End_time.getText().toString()),
                    edt_at_estimate_hour.getText().toString() + "." + edt_at_estimate_minute.getText().toString(),
                    IsAdmin.equalsIgnoreCase("true") ? 1 : 0, chk_at_alldaytask.isChecked() ? 1 : 0, chk_at_reminder_for_client.isChecked() ? 1 : 0, chk_at_want_to_notify.isChecked() ? 1 : 0,
                    Smart.isStringNullOrEmpty(milestone_id) ? 0 : Integer.parseInt(milestone_id), reminder_opt_id.equals("3") ? 0 : 1, Integer.parseInt(task_owner_id), 0, Integer.parseInt(UserID), Integer.parseInt(priority_id),
                    Smart.isStringNullOrEmpty(project_id)?0:Integer.parseInt(project_id), RecurrsEndOn, edt_at_desc.getText().toString(), Smart.isStringNullOrEmpty(reminder_before_freq_id) ? 0 : Integer.parseInt(reminder_before_freq_id),
                    Smart.isStringNullOrEmpty(edt_at_reminder_before_counter.getText().toString()) ? 0 : Integer.parseInt(edt_at_reminder_before_counter.getText().toString()), time_option,
                    Smart.isStringNullOrEmpty(reminder_opt_freq_id) ? 0 : Integer.parseInt(reminder_opt_freq_id),
                    Smart.isStringNullOrEmpty(reminder_opt_id) ? 0 : Integer.parseInt(reminder_opt_id), reminder_via_id, DateTimeUtils.ConvertDateForAPIRequest(activity, edt_at_Start_date.getText().toString()), DateTimeUtils.ConvertTimeTo24Hour(edt_at_Start_time.getText().toString()),
                    Integer.parseInt(status_id), taskactivitytypeid, Smart.isStringNullOrEmpty(TaskID) ? 0 : Integer.parseInt(TaskID), edt_at_task_name.getText().toString(), abc, Smart.isStringNullOrEmpty(work_type_id)?0:Integer.parseInt(work_type_id), parent_task_id, TaskType ,Smart.isStringNullOrEmpty(sub_work_type_id)?0:Integer.parseInt(sub_work_type_id), chk_at_is_individual_task.isChecked(),documentResponseArrayList);

            LogUtils.printVerbose(TAG, gson.toJson(saveTaskEntity));
            ArrayList<String> stringArrayList = new ArrayList<>();
            stringArrayList.add(outputFile);
            // The whole task goes as JSON in a single multipart form field named "data".
            MultipartBody requestBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("data", gson.toJson(saveTaskEntity))
                    .build();

            LogUtils.printVerbose(TAG, WebService.BodyToString(requestBody));
            // Request code "1" and the url argument are passed through to the WebService call.
            WebService.FetchDataProgressDialog(activity, WebAPIConstants.MAIN_URL + "v1/IphoneSaveTask", requestBody, "1", url);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads one task for this user. Request code "2" sets it apart from the other calls.
     */
    private void GetTaskDataNew(String taskid) {
        Map<String, String> postParams = new HashMap<>();
        postParams.put("taskid", taskid);
        postParams.put("personid", UserID);
        JSONObject object = new JSONObject(postParams);

        RequestBody body = RequestBody.create(WebAPIConstants.JSON, object.toString());
        try {
            WebService.FetchDataProgressDialog(activity, WebAPIConstants.MAIN_URL + "IphoneGetTaskRecord", body, "2");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The search text goes in the "type" field.
     */
    private void GetPersonMasterWithGroup(String search_text,String projectid) {
        Map<String, String> postParams = new HashMap<>();
        postParams.put("personid", UserID);
        postParams.put("companyid", CompanyID);
        postParams.put("type", search_text);
        postParams.put("projectid",projectid);
        JSONObject object = new JSONObject(postParams);

        RequestBody body = RequestBody.create(WebAPIConstants.JSON, object.toString());
        try {
            WebService.FetchDataProgressDialog(activity,WebAPIConstants.MAIN_URL + "v1/IphoneGetMasterPersonWithGroup/DeviceType=Android", body, "19");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the assignee as "projectmember" for the given project. Request code is "20".
     */
    private void SaveProjectMember(String projectid,String assignee_id) {
        Map<String, String> postParams = new HashMap<>();
        postParams.put("personid", UserID);
        postParams.put("companyid", CompanyID);
        postParams.put("projectid", projectid);
        postParams.put("projectmember", assignee_id);
        JSONObject object = new JSONObject(postParams);

        RequestBody body = RequestBody.create(WebAPIConstants.JSON, object.toString());
        try {
            WebService.FetchDataProgressDialog(activity,WebAPIConstants.MAIN_URL + "TaskNew/SaveProjectMember//DeviceType=Android", body, "20");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Module and submodule are both fixed to "Task".
     */
    private void GetModuleConfiguration() {
        Map<String, String> postParams = new HashMap<>();
        postParams.put("personid", UserID);
        postParams.put("companyid", CompanyID);
        postParams.put("modulename", "Task");
        postParams.put("submodulename", "Task");
        JSONObject object = new JSONObject(postParams);

        RequestBody body = RequestBody.create(WebAPIConstants.JSON, object.toString());
        try {
            WebService.FetchDataProgressDialog(activity,WebAPIConstants.MAIN_URL + "ModuleConfiguration/GetModuleConfiguration/DeviceType=Android", body, "18");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets the form to new-task defaults: priority "2", the current user as assignee and owner
     * name, status "4", reminder option "3" and today's dates. Any exception stops the reset
     * partway, leaving the fields before it already cleared.
     */
    public void ClearAll() {
        try {
            edt_at_task_name.setText("");
            edt_at_estimate_hour.setText("");
            edt_at_desc.setText("");
            chk_at_alldaytask.setChecked(false);
            int m = calendar.get(Calendar.MINUTE);
            int h = calendar.get(Calendar.HOUR_OF_DAY);
            // Rounds up to the next quarter hour: 10:07 becomes 10:15, 10:22 becomes 10:30, 10:40
            // becomes 10:45. Every other minute, including exactly 15 and 30, falls through to the
            // next full hour, so 10:50 becomes 11:00.
            if (m < 15) {
                m = 15;
            } else if (m > 15 && m < 30) {
                m = 30;
            } else if (m > 30 && m < 45) {
                m = 45;
            } else {
                // At 23:xx this makes h 24, which is passed on to Time12HoursFormat as is.
                h = h + 1;
                m = 0;
            }
            edt_at_Start_time.setText(DateTimeUtils.Time12HoursFormat(h, m));
            // The end time is ten minutes after the start, e.g. 10:15 to 10:25. m is at most 45
            // here, so m + 10 stays below 60.
            edt_at_End_time.setText(DateTimeUtils.Time12HoursFormat(h + 0, m + 10));
            edt_at_Start_date.setText(DateTimeUtils.GetTodaysDate(activity));
            edt_at_End_date.setText(DateTimeUtils.GetTodaysDate(activity));
            // The date fields also carry today's date in their tags under START_DATE and END_DATE,
            // as well as in their text.
            edt_at_Start_date.setTag(R.string.START_DATE, DateTimeUtils.GetTodaysDate(activity));
            edt_at_End_date.setTag(R.string.END_DATE, DateTimeUtils.GetTodaysDate(activity));

            priority_id = "2";
            assignee_id = UserID;
            work_type_id = "";
            sub_work_type_id = "";
            task_owner_id = "";
            project_id = "";
            milestone_id = "";
            client_id = "";
            reminder_opt_id = "";
            reminder_opt_freq_id = "1";
            reminder_via_id = "";
            reminder_before_freq_id = "1";
            status_id = "";

            actv_at_client.setText("");
            client_id = "";
            sp_at_priority.setSelection(adapter_priority.getIndexById("2"));
            edt_at_assignee.setText(UName);
            edt_at_work_type.setText("Select");
            edt_at_sub_work_type.setText("Select");
            edt_at_project.setText("Select");
            edt_at_milestone.setText("Select");
            ll_at_milestone.setVisibility(View.GONE);
            edt_at_project.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            edt_at_milestone.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            edt_at_task_owner.setText(PersonName);
            sp_at_reminder_opt_freq.setSelection(adapter_reminder_opt_freq.getIndexById("0"));
            sp_at_reminder_before_freq.setSelection(adapter_reminder_before_freq.getIndexById("0"));
            rdb_at_sp_task_time.setChecked(false);
            rdb_at_bfr_task_time.setChecked(false);
            sp_at_status.setSelection(adapter_status.getIndexById("4"));
            edt_at_reminder_via.setText("");
            edt_at_recurs.setText("1");
            chk_at_reminder_for_client.setChecked(false);
            chk_at_is_individual_task.setChecked(false);
            edt_at_Set_Time.setText("");
            sp_at_reminder_opt.setSelection(adapter_reminder_opt.getIndexById("3"));
            edt_at_reminder_before_counter.setText("5");
            edt_at_estimate_hour.setText(R.string.Est_Hour);
            edt_at_estimate_minute.setText(R.string.Est_Minute);
            // The added-times list is cleared in place, and the adapter is notified afterwards so
            // the list view matches it.
            arr_added_time.clear();
            ll_at_add_time.setVisibility(View.GONE);
            addedTimeAdapter.notifyDataSetChanged();
            ll_at_record.setVisibility(View.GONE);
            ll_at_choose_task_type.setVisibility(View.VISIBLE);
            edt_at_task_name.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the sub work types for the given work type id. Request code is "2096".
     */
    private void GetSubWorkType(String id) {
        Map<String, String> postParams = new HashMap<>();
        postParams.put("companyid", CompanyID);
        postParams.put("worktypeid", id);
        JSONObject object = new JSONObject(postParams);

        RequestBody body = RequestBody.create(WebAPIConstants.JSON, object.toString());
        try {
            WebService.FetchDataProgressDialog(activity, WebAPIConstants.MAIN_URL + "SubWorkType/Get/DeviceType=Android", body, "2096");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void GetClient(String search) {
        Map<String, String> postParams = new HashMap<String, String>();
        postParams.put("CompanyId", CompanyID);
        postParams.put("searchtext", search);
        postParams.put("UserId", UserID);

        JSONObject object = new JSONObject(postParams);

        RequestBody body = RequestBody.create(WebAPIConstants.JSON, object.toString());
        try {
            // This call uses plain FetchData with its own non-cancelable dialog, so progressDialog
            // stays shown until it is dismissed elsewhere.
            progressDialog = new ProgressDialog(activity);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Please Wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            // Request code "167" sets this response apart from the other calls.
            WebService.FetchData(activity, WebAPIConstants.MAIN_URL + "Client/GetClient", body, "167");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
