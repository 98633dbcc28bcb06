/*
 * Shows the time entries of a task, a call or a lead activity, and saves new or edited ones.
 * UIComponent reads the arguments from newInstance and loads the list when online. OnResponse
 * turns the reply into a TaskTimeEntryNewAdapter on the UI thread. The add button and a tap on an
 * entry both open AddTimeEntryDialog with the fragment's own argument bundle, which a tap fills
 * first. The dialog saves through onSaveTimeEntry, a successful save reply reloads the list, and
 * time-entry-type replies are handed to the open dialog.
 */
package app.welralor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.R;
import app.welralor.SaveEntities.SaveTimeLogEntity;
import app.welralor.adapter.TaskTimeEntryNewAdapter;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.welralor.dialog.AddTimeEntryDialog;
import app.welralor.entities.TaskTimeEntryEntity;
import app.welralor.entitiesCRM.BaseEntity;
import app.welralor.interfaces.Constants;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Lists time entries for a task, a lead activity or a call. The kind is chosen by TaskTypeID. All
 * loads use request code GET_TASK_TIMELOG_URL_CODE. Entries are added or edited through AddTimeEntryDialog.
 */
public class NewTaskTimeEntry extends Fragment implements View.OnClickListener,app.welralor.common.WebService.WSResponse , app.welralor.dialog.AddTimeEntryDialog.OnClickAddTimeEntry ,
        TaskTimeEntryNewAdapter.OnNewTimeCardEntryClickListener{

    /**
     * Short form for callers with no date or status. The date is empty and the status is 0, so the
     * completed-task warning never shows.
     */
    public static NewTaskTimeEntry newInstance(String ID,String TaskName,String TaskTypeID)
    {
        return newInstance(ID,TaskName,TaskTypeID,"",0);
    }
    /**
     * Stores the values under "ID", "TaskName", "TaskTypeID", "Date" and "statusid", the keys that
     * UIComponent reads back.
     */
    public static NewTaskTimeEntry newInstance(String ID,String TaskName,String TaskTypeID, String TaskDate,int TaskStatusId)
    {
        NewTaskTimeEntry fragment=new NewTaskTimeEntry();
        Bundle bundle=new Bundle();
        bundle.putString("ID",ID);
        bundle.putString("TaskName",TaskName);
        bundle.putString("TaskTypeID",TaskTypeID);
        bundle.putString("Date",TaskDate);
        bundle.putInt("statusid",TaskStatusId);
        fragment.setArguments(bundle);
        return fragment;
    }
    private static final String TAG = NewTaskTimeEntry.class.getName();
    /**
     * All are filled during onCreateView. init reads UserID and CompanyId from preferences, and
     * UIComponent reads the task fields from the arguments. Mode becomes "I" or "U" on each save.
     */
    private String TaskID, UserID, CompanyId, Mode,TaskTypeID,TaskName,TaskStartDate;
    /**
     * This is the Bundle returned by getArguments, so keys put by onTimeCardClick change the
     * fragment's own arguments. It is null when the fragment was made without arguments.
     */
    private Bundle bundle;
    private RecyclerView rv_ntte_entry_list;
    private FloatingActionButton fab_ntte_add;
    private boolean fragmentResume = false;
    private boolean fragmentVisible = false;
    private boolean fragmentOnCreated = false;
    /**
     * The last dialog opened. GET_TIME_ENTRY_TYPE replies are passed to it.
     */
    private AddTimeEntryDialog addTimeEntryDialog;
    /**
     * getInt gives 0 when "statusid" is missing.
     */
    private int TaskStatusId;

    public NewTaskTimeEntry() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_new_task_time_entry, container, false);
        // init must run first, because UIComponent uses its bundle and UserID.
        init();
        UIComponent(rootView);
        return rootView;
    }

    private void init() {
        SharedPrefManager prefManager = new SharedPrefManager(getActivity());
        UserID = prefManager.GetSPDataString("SP_UserID", "");
        CompanyId = prefManager.GetSPDataString("SP_CompanyID", "");
        bundle = getArguments();
        // A save sends mode "I" for a new entry and "U" for an entry opened from the list.
        Mode = "I";
    }

    private void UIComponent(View rootView) {
        rv_ntte_entry_list = rootView.findViewById(R.id.rv_ntte_entry_list);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_ntte_entry_list.setLayoutManager(layoutManager);

        fab_ntte_add = rootView.findViewById(R.id.fab_ntte_add);
        fab_ntte_add.setOnClickListener(this);

        // Without arguments no field is set and nothing is loaded, so the list stays empty.
        if (bundle != null) {
            TaskID = bundle.getString("ID");
            TaskTypeID = bundle.getString("TaskTypeID");
            TaskName = bundle.getString("TaskName");
            TaskStartDate=bundle.getString("Date");
            TaskStatusId=bundle.getInt("statusid");

            LogUtils.printVerbose("TaskTime", "TaskTime==>" + UserID + "--" + TaskID + "--" + TaskTypeID);

            // When offline, only an error box is shown and no request is made. The list stays
            // empty until a later load.
            if (Smart.isInternetAvailable(getActivity())) {
                GetTaskTimeEntry(TaskID, UserID);
            } else {
                Smart.ShowErrorMessageBox(getActivity(), "", getString(R.string.NO_ACTIVE_INTERNET_CONNECTION));
            }

            // A status id of 10 or more, e.g. 10 or 12, gets a warning toast once, when the view
            // is built.
            if(TaskStatusId>=10){
                CustomToast.makeText(getActivity(), "You can't add time entry in Resolved/Completed Task.", Toast.LENGTH_LONG, CustomToast.WARNING).show();
            }
        }
    }

    /**
     * Request by type code. T and ST send taskid and personid. C sends an empty object "{}". LA
     * sends activityid and personid. Any other code sends nothing. Every branch uses reply code
     * GET_TASK_TIMELOG_URL_CODE, so OnResponse tells them apart by TaskTypeID.
     */
    public void GetTaskTimeEntry(String TaskId, String UserId) {

        if (TaskTypeID.equalsIgnoreCase("T") || TaskTypeID.equalsIgnoreCase("ST")) {
            Map<String, String> reqestMap = new HashMap<>();
            reqestMap.put("taskid", TaskId);
            reqestMap.put("personid", UserId);

            // serializeNulls keeps a null id or user in the JSON as null instead of dropping the
            // key. Pretty printing only adds whitespace.
            GsonBuilder builder = new GsonBuilder().serializeNulls();
            builder.setPrettyPrinting();

            Gson gson = builder.create();
            RequestBody body = RequestBody.create(WebAPIConstants.JSON, gson.toJson(reqestMap));
            try {
                WebService.FetchDataProgressDialog(getActivity(), WebAPIConstants.MAIN_URL + "IphoneGetTaskTimeLog", body, WebURLCode.GET_TASK_TIMELOG_URL_CODE);
            } catch (IOException e) {
                // A failure to send is only printed. No message is shown and the list is
                // unchanged.
                e.printStackTrace();
            }
        }

        // These are separate ifs, not else-ifs, but the type codes all differ, so at most one
        // request goes out.
        if (TaskTypeID.equalsIgnoreCase("C")) {
            HashMap<String, String> reqestMap = new HashMap<>();
            GsonBuilder builder = new GsonBuilder().serializeNulls();
            builder.setPrettyPrinting();

            Gson gson = builder.create();
            RequestBody body = RequestBody.create(WebAPIConstants.JSON, gson.toJson(reqestMap));
            try {
                WebService.FetchDataProgressDialog(getActivity(), WebAPIConstants.MAIN_URL + "CallHistory", body, WebURLCode.GET_TASK_TIMELOG_URL_CODE);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (TaskTypeID.equalsIgnoreCase("LA")) {
            Map<String, String> reqestMap = new HashMap<>();
            // Lead activities send the id as "activityid" instead of "taskid".
            reqestMap.put("activityid", TaskId);
            reqestMap.put("personid", UserId);

            GsonBuilder builder = new GsonBuilder().serializeNulls();
            builder.setPrettyPrinting();

            Gson gson = builder.create();
            RequestBody body = RequestBody.create(WebAPIConstants.JSON, gson.toJson(reqestMap));
            try {
                WebService.FetchDataProgressDialog(getActivity(), WebAPIConstants.MAIN_URL + "GetLeadTimeLog", body, WebURLCode.GET_TASK_TIMELOG_URL_CODE);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View view) {

        if(view.getId()==R.id.fab_ntte_add){
            // A new entry has no id, even after an entry was opened from the list.
            bundle.remove("id");
            // The dialog receives the whole argument bundle, so it also gets ID, TaskTypeID and
            // TaskName from newInstance.
            addTimeEntryDialog=AddTimeEntryDialog.newInstance(bundle);
            // The dialog is shown with the platform fragment manager and is also given the support
            // one. Back or an outside tap cannot close it.
            addTimeEntryDialog.show(getActivity().getFragmentManager(),"AddTimeEntryDialog");
            addTimeEntryDialog.setCancelable(false);
            addTimeEntryDialog.setFragmentManager(getActivity().getSupportFragmentManager());
        }
    }

    @Override
    public void OnResponse(String reqCode, String respStatus, String response) {
        ArrayList<TaskTimeEntryEntity.OldDataFormat> arr_data;
TaskTimeEntryEntity.NewDataFormat timeentry_data_obj ;
        // Replies are routed by request code, and any code not listed is ignored.
        switch (reqCode) {
            case WebURLCode.GET_TASK_TIMELOG_URL_CODE:

                try {
                    // An empty reply leaves the current list as it is.
                    if (!Smart.isStringNullOrEmpty(response)) {
                        // Tasks and subtasks use the newer format. The whole reply is one object,
                        // and its statuscode must be true before its entry list is shown.
                        if (TaskTypeID.equalsIgnoreCase("T") || TaskTypeID.equalsIgnoreCase("ST")){
                            //New Time Entry Logic Implement
                            timeentry_data_obj=Smart.GetGSON().fromJson(response,TaskTimeEntryEntity.NewDataFormat.class);

                            if(timeentry_data_obj.statuscode){
                                // The adapter is set on the UI thread, since views may only be
                                // changed there.
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The adapter takes both an old-format and a new-format
                                        // list. Here the old one is empty.
                                        TaskTimeEntryNewAdapter adapter = new TaskTimeEntryNewAdapter(getActivity(),new ArrayList<>(), timeentry_data_obj.getArr_data(),TaskTypeID);
                                        rv_ntte_entry_list.setAdapter(adapter);
                                        adapter.notifyDataSetChanged();
                                    }
                                });
                            }
                        }else{
                            // In the older format the entries sit under "LeadTime" for lead
                            // activities and under "TaskTimeData" for calls or any other code.
                            // They are read as text and then parsed as an array. A missing field
                            // throws and falls through to the catch below.
                            JSONObject jsonObject = new JSONObject(response);
                            Gson gson = Smart.GetGSON();
                            String TaskArray = "";

                            if (TaskTypeID.equalsIgnoreCase("LA")) {
                                TaskArray = jsonObject.getString("LeadTime");
                            } else {
                                TaskArray = jsonObject.getString("TaskTimeData");
                            }

                            LogUtils.printVerbose("TaskTimeEntry---", "" + TaskArray);

                            // getString turns a JSON null into the text "null", so that case is
                            // skipped and the old list stays.
                            if (!"null".equals(TaskArray) && TaskArray != null) {
                                TaskTimeEntryEntity.OldDataFormat[] arrData_send = gson.fromJson(TaskArray, TaskTimeEntryEntity.OldDataFormat[].class);
                                arr_data = new ArrayList<TaskTimeEntryEntity.OldDataFormat>(Arrays.asList(arrData_send));

                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Here the new-format list is the empty one.
                                        TaskTimeEntryNewAdapter adapter = new TaskTimeEntryNewAdapter(getActivity(), arr_data,new ArrayList<>(), TaskTypeID);
                                        rv_ntte_entry_list.setAdapter(adapter);
                                        adapter.notifyDataSetChanged();
                                    }
                                });
                            }
                        }
                    }
                } catch (Exception ex) {
                    // Any parse error only prints a stack trace, and the list keeps its last
                    // adapter.
                    ex.printStackTrace();
                }
                break;
            case WebURLCode.GET_TIME_ENTRY_TYPE_URL_CODE:
                // Entry-type replies belong to the dialog. They are dropped if no dialog has been
                // opened yet.
                if(addTimeEntryDialog!=null) {
                    addTimeEntryDialog.OnResponse(reqCode, respStatus, response);
                }
                break;
            // The save's reply: once saved, the list is asked again, so it shows the new entry.
            case WebURLCode.IPHONE_SAVE_TIMELOG_URL_CODE:
                // An empty reply, or one whose statuscode is false, skips the reload.
                if (!Smart.isStringNullOrEmpty(response) && Smart.GetGSON().fromJson(response, BaseEntity.class).statuscode) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            GetTaskTimeEntry(TaskID, UserID);
                        }
                    });
                }
                break;
        }
    }

    /**
     * AddTimeEntryDialog calls this on save, and the values are passed on unchanged in the
     * dialog's order.
     */
    @Override
    public void onSaveTimeEntry(String TimeEntryTypeId, String TimeEntryDate, String TimeEntryHrs, String Description, String TimeEntryMin, String TimeEntryTotalHrs) {
        SaveAction(TimeEntryTypeId,TimeEntryDate,TimeEntryHrs,Description,TimeEntryMin,TimeEntryTotalHrs);
    }

    private void SaveAction(String TimeEntryTypeId, String TimeEntryDate, String TimeEntryHrs, String Description, String TimeEntryMin, String TimeEntryTotalHrs) {
        SaveTimeLogEntity save_entity;

        // The first value is the id of the entry opened from the list, or null for a new one.
        Mode = Smart.isStringNullOrEmpty(TimeEntryTypeId) ? "I" : "U";
        // Minutes are padded to two digits: "5" becomes "005".substring(1), which is "05", "15"
        // stays "15", and "" gives "00". An empty total sends "0". The date goes through
        // ConvertDateForAPIRequest. The same TaskTypeID and TaskID used for loading link the entry
        // to its parent.
        save_entity = new SaveTimeLogEntity(TaskTypeID, TaskID, false, DateTimeUtils.ConvertDateForAPIRequest(getActivity(), TimeEntryDate), UserID, TimeEntryHrs, Mode, TimeEntryTypeId, false, ("00" + TimeEntryMin).substring(TimeEntryMin.length()), "", Description,Smart.isStringNullOrEmpty(TimeEntryTotalHrs)?"0":TimeEntryTotalHrs);

        // The service takes an array, which here holds one entry.
        ArrayList<SaveTimeLogEntity> arr_data = new ArrayList<>();
        arr_data.add(save_entity);

        GsonBuilder builder = new GsonBuilder().serializeNulls();
        builder.setPrettyPrinting();

        Gson gson = builder.create();
        JsonParser parser = new JsonParser();

        LogUtils.printVerbose(TAG, gson.toJson(arr_data));
        // Parsing the pretty JSON back into a JsonArray and calling toString gives a compact body
        // with the same content. The pretty text only reaches the first log line.
        JsonArray TimeLogArray = parser.parse(gson.toJson(arr_data)).getAsJsonArray();
        LogUtils.printVerbose(TAG, TimeLogArray.toString());
        RequestBody requestBody = RequestBody.create(WebAPIConstants.JSON, TimeLogArray.toString());
        try {
            // The save reply comes back under request code IPHONE_SAVE_TIMELOG_URL_CODE.
            WebService.FetchDataProgressDialog(getActivity(), WebAPIConstants.MAIN_URL + "IphoneSaveTimelog", requestBody, WebURLCode.IPHONE_SAVE_TIMELOG_URL_CODE);
        } catch (IOException e) {
            // A failed send is only printed, so no reload follows.
            e.printStackTrace();
        }
    }

    @Override
    public void onTimeCardClick(TaskTimeEntryEntity.OldDataFormat obj) {
        // These keys go into the fragment's own argument bundle, so they stay there for any later
        // dialog opened from this fragment; the add button drops the id.
        bundle.putString("id",obj.getTaskTimeID());
        bundle.putString(Constants.Type,obj.getTimeEntryTypeId());
        // "Date" overwrites the task date stored by newInstance. TaskStartDate was already read in
        // UIComponent, so that field keeps the task date.
        bundle.putString("Date",obj.getTaskDate());
        bundle.putString("Hour",obj.getTimeSpentInHours());
        bundle.putString("Minute",obj.getTimeSpentInHours1());
        bundle.putString("description",obj.getRemark());

        // This is the same dialog as the add button, but the bundle now carries this entry's id
        // and values.
        addTimeEntryDialog=AddTimeEntryDialog.newInstance(bundle);
        addTimeEntryDialog.show(getActivity().getFragmentManager(),"AddTimeEntryDialog");
        addTimeEntryDialog.setCancelable(false);
        addTimeEntryDialog.setFragmentManager(getActivity().getSupportFragmentManager());
    }
}
