/*
 * Shows the sub tasks of one parent task in a list fetched from the web service, and lets the user
 * open a sub task for editing, delete it after a yes/no dialog, or add a new one. Task details
 * come in as fragment arguments and are copied into fields either in onCreateView or in
 * setUserVisibleHint, depending on whether the page became visible before or after the fragment
 * resumed. onResume refetches once the task id is known. Replies come back through the two
 * OnResponse overloads, which switch to the UI thread before touching views. A RESULT_OK from the
 * add or edit screen finishes the host activity.
 */
package app.welralor.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.activity.TaskActivity;
import app.welralor.activity.TaskV2Activity;
import app.welralor.adapter.TaskToDoAdapter;
import app.melvavan.effezzientordermodulelibrary.common.DividerItemDecoration;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.welralor.entities.BaseEntityTemp;
import app.welralor.entities.TaskToDoEntity;
import app.welralor.interfaces.Constants;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.YesNoAlertDialogListener;
import app.welralor.interfaces.WebURLCode;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Shows the sub tasks (to-dos) of one task. Loads them with request code GET_TASK_TO_DO_URL_CODE, deletes with
 * DELETE_SUB_TASK_URL_CODE, and routes add and edit to other activities.
 */
public class TaskToDo extends Fragment implements View.OnClickListener, TaskActivity.OnBackPressedListener, WebService.WSResponse, WebService.WSResponseWithExtra {
    private FloatingActionButton fab_add_to_do;
    private RecyclerView recyclerView;
    private TaskToDoAdapter toDoAdapter;
    /**
     * Read from shared preferences in onCreateView, defaulting to an empty string when absent;
     * only UserID is sent in requests.
     */
    private String CompanyID, UserName, UserID;
    private TextView txt_no_data_found;
    /**
     * Built once in onCreateView and handed to every new adapter, so edit and delete taps from any
     * reload reach the same handler.
     */
    private TaskToDoAdapter.OnSubTaskLongClick onSubTaskLongClick;

    /**
     * Packs the task details into the arguments bundle under the keys that onCreateView and
     * setUserVisibleHint read back. The status id is stored as an int, and all other values as
     * strings.
     */
    public static TaskToDo newInstance(String ConID, String FROM, String TaskName, String StartDate, String StartTime, String EndDate, String EndTime, int statusID, String projectname, String projectid) {
        TaskToDo taskToDo = new TaskToDo();
        Bundle bundle = new Bundle();
        bundle.putString("ID", ConID);
        bundle.putString(Constants.FROM, FROM);
        bundle.putString("TaskName", TaskName);
        bundle.putString("start_date", StartDate);
        bundle.putString("start_time", StartTime);
        bundle.putString("end_date", EndDate);
        bundle.putString("end_time", EndTime);
        bundle.putInt("statusid", statusID);
        bundle.putString("projectname", projectname);
        bundle.putString("projectid", projectid);
        taskToDo.setArguments(bundle);
        return taskToDo;
    }

    /**
     * These three flags track paging visibility. fragmentVisible is true when the page was shown
     * before it resumed, which tells onCreateView to load. fragmentResume is true when
     * setUserVisibleHint already loaded the data itself.
     */
    private boolean fragmentResume = false;
    private boolean fragmentVisible = false;
    private boolean fragmentOnCreated = false;
    private Bundle bundle;
    private String CallingFrom, TaskID;
    private int TaskStatusId;
    private String ProjectId;
    private String ProjectName;
    public String TaskName;
    public String StartDate;
    public String StartTime;
    public String EndDate;
    public String EndTime;
    /**
     * One request code serves both the add and the edit screen, so onActivityResult treats them
     * the same way.
     */
    private static final int RESULT_TODO = 2101;
    /**
     * Holds the list given to the adapter so that a successful delete can remove the row and
     * refresh without a new fetch.
     */
    private ArrayList<TaskToDoEntity.Data> arr_to_do;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //Initializing view
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.frg_task_to_do, container, false);

        SharedPrefManager sp = new SharedPrefManager(getActivity());

        UserID = sp.GetSPDataString("SP_UserID", "");
        UserName = sp.GetSPDataString("SP_Name", "");
        CompanyID = sp.GetSPDataString("SP_CompanyID", "");

        fab_add_to_do = (FloatingActionButton) view.findViewById(R.id.fab_add_to_do);
        recyclerView = view.findViewById(R.id.rv_task_to_do);
        txt_no_data_found = view.findViewById(R.id.txt_task_to_do_no_data_found);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1, 0));

        // Called by the adapter with a type flag. "U" opens the sub task for editing and "D" asks
        // to delete it. Any other value does nothing past the status check.
        onSubTaskLongClick = new TaskToDoAdapter.OnSubTaskLongClick() {
            @Override
            public void OnClick(TaskToDoEntity.Data obj, String typetodo) {
                // A task status id of 10 or above blocks both edit and delete, and this check runs
                // before the type flag is read.
                if(TaskStatusId >= 10) {
                    CustomToast.makeText(getActivity(),"You can't add Sub Task in Resolved/Completed Task.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                    return;
                }
                if(typetodo.equals("U")){
                    Intent intent = new Intent(getActivity(), TaskV2Activity.class);
                    intent.putExtra("ID",String.valueOf(obj.getTaskchecklistid()));
                    // TaskID must hold a decimal integer, or Integer.parseInt throws
                    // NumberFormatException here.
                    intent.putExtra("ParentTaskID",Integer.parseInt(TaskID));
                    intent.putExtra("taskpagetype", "ST");
                    startActivityForResult(intent, RESULT_TODO);
                }
                if(typetodo.equals("D")){
                    // Request code 1001 tags this dialog. The listener maps button 1 to Yes, which
                    // deletes, and button 2 to No, which only closes the dialog.
                    Smart.showYesNoDialog(getActivity(), "Alert!", "Do you want to delete this Sub Task?", "Yes", "No", false, 1001, new YesNoAlertDialogListener() {
                        @Override
                        public void onYesNoDialogButtonClicked(int iRequestCode, int iSelectedButton) {
                            switch (iSelectedButton) {
                                case 1:
                                    // The delete request sends the sub task's task id, and the
                                    // edit path sends its checklist id instead.
                                    DeleteToDo(String.valueOf(obj.getTaskid()));
                                    break;
                                case 2:
                                    break;
                            }
                        }
                    }, getActivity().getSupportFragmentManager());
                }
            }
        };

        fab_add_to_do.setOnClickListener(this);
        // Called after the views are found so the keyboard-hiding touch listener covers the whole
        // inflated tree.
        setupUI(view);

        bundle = getArguments();

        // Loads here only when setUserVisibleHint(true) ran before the view existed. If the page
        // was already resumed when it became visible, setUserVisibleHint loaded the data itself.
        // If the page was never shown, TaskID stays null and onResume skips its fetch too.
        if (!fragmentResume && fragmentVisible) {
            TaskID = bundle.getString("ID");
            CallingFrom = bundle.getString(Constants.FROM);
            TaskName = getArguments().getString("TaskName");
            StartDate = getArguments().getString("start_date");
            StartTime = getArguments().getString("start_time");
            EndDate = getArguments().getString("end_date");
            EndTime = getArguments().getString("end_time");
            TaskStatusId = getArguments().getInt("statusid");
            ProjectId = getArguments().getString("projectid");
            ProjectName = getArguments().getString("projectname");
            if (Smart.isInternetAvailable(getActivity()))
                GetTodoData();
            else
                Smart.ShowErrorMessageBox(getActivity(), "", getString(R.string.NO_ACTIVE_INTERNET_CONNECTION));
        }

        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fab_add_to_do:
                // Same status rule as the long-click handler: ids of 10 and above refuse to add a
                // sub task.
                if (TaskStatusId >= 10){
                    CustomToast.makeText(getActivity(), "You can't Add Sub Task in Resolved/Completed Task.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                    return;
                }
                Intent intent = new Intent(getActivity(), TaskActivity.class);
                intent.putExtra("taskpagetype", "ADD_TODO");
                intent.putExtra("start_date",StartDate);
                intent.putExtra("start_time",StartTime);
                intent.putExtra("end_date",EndDate);
                intent.putExtra("end_time",EndTime);
                intent.putExtra("TaskName",TaskName);
                // An empty "ID" with a numeric ParentTaskID starts the shared task screen in add
                // mode for a child of this task.
                intent.putExtra("ID","");
                intent.putExtra("ParentTaskID",Integer.parseInt(TaskID));
                intent.putExtra("projectid",ProjectId);
                intent.putExtra("projectname",ProjectName);
                startActivityForResult(intent, RESULT_TODO);
                break;
        }
    }

    /**
     * Walks the view tree depth first, so a ViewGroup gets the listener as well as each of its
     * children. EditText views are skipped so tapping them still focuses input.
     */
    public void setupUI(View view) {
        // Set up touch listener for non-text box views to hide keyboard.
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    Smart.hideSoftKeyboard(getActivity());
                    // Returning false leaves the touch unconsumed, so the view's own click and
                    // scroll handling still runs after the keyboard hides.
                    return false;
                }
            });
        }

        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupUI(innerView);
            }
        }
    }

    /**
     * Shows WebService's progress dialog while the request runs. An exception thrown while sending
     * is only printed, and the list keeps whatever it showed before.
     */
    private void GetTodoData() {
        Map<String, String> map = new HashMap<>();
        map.put("personid", UserID);
        map.put("taskid", TaskID);

        JSONObject obj = new JSONObject(map);
        // The body is a JSON object with "personid" and "taskid". Code GET_TASK_TO_DO_URL_CODE routes the reply to
        // the three-argument OnResponse.
        RequestBody requestBody = RequestBody.create(WebAPIConstants.JSON, obj.toString());
        try {
            WebService.FetchDataProgressDialog(getActivity(), WebAPIConstants.MAIN_URL + "IphoneGetTaskTodo/GetTaskTodoNew/DeviceType=Android", requestBody, WebURLCode.GET_TASK_TO_DO_URL_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void DeleteToDo(String TaskID){
        Map<String, String> map = new HashMap<>();
        map.put("personid", UserID);
        map.put("taskid", TaskID);

        JSONObject obj = new JSONObject(map);
        RequestBody requestBody = RequestBody.create(WebAPIConstants.JSON, obj.toString());
        try {
            // Code DELETE_SUB_TASK_URL_CODE and the task id go through the overload that carries an extra value. The
            // reply reaches the four-argument OnResponse.
            WebService.FetchDataProgressDialog(getActivity(), WebAPIConstants.MAIN_URL + "IphoneDeleteTask", requestBody, WebURLCode.DELETE_SUB_TASK_URL_CODE, TaskID);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only GET_TASK_TO_DO_URL_CODE is handled here. Gson parsing runs on the calling thread, and
     * only the view updates are posted to the UI thread.
     */
    @Override
    public void OnResponse(String apiUrl, String Trid, String data) {
        switch (apiUrl) {
            case WebURLCode.GET_TASK_TO_DO_URL_CODE:
                try {
                    TaskToDoEntity taskToDoEntity = Smart.GetGSON().fromJson(data, TaskToDoEntity.class);
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A null parse result or a false statuscode both show the no-data text
                            // in place of the list.
                            if (taskToDoEntity != null && taskToDoEntity.statuscode) {
                                arr_to_do = taskToDoEntity.getArr();
                                toDoAdapter = new TaskToDoAdapter(getActivity(), taskToDoEntity.getArr(), onSubTaskLongClick);
                                recyclerView.setAdapter(toDoAdapter);
                                recyclerView.setVisibility(View.VISIBLE);
                                txt_no_data_found.setVisibility(View.GONE);
                            } else {
                                recyclerView.setVisibility(View.GONE);
                                txt_no_data_found.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            recyclerView.setVisibility(View.GONE);
                            txt_no_data_found.setVisibility(View.VISIBLE);
                        }
                    });
                }
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // There are three cases. If the page is visible and resumed, it reads the arguments and
        // fetches now. If it is visible but not resumed, it only sets fragmentVisible so
        // onCreateView does the fetch. If it becomes hidden after creation, it clears both flags
        // so the next showing is treated afresh.
        if (isVisibleToUser && isResumed()) {
            fragmentResume = true;
            fragmentVisible = false;
            fragmentOnCreated = true;
            TaskID = bundle.getString("ID");
            CallingFrom = bundle.getString(Constants.FROM);
            TaskName = getArguments().getString("TaskName");
            StartDate = getArguments().getString("start_date");
            StartTime = getArguments().getString("start_time");
            EndDate = getArguments().getString("end_date");
            EndTime = getArguments().getString("end_time");
            TaskStatusId = getArguments().getInt("statusid");
            ProjectId = getArguments().getString("projectid");
            ProjectName = getArguments().getString("projectname");
            if (Smart.isInternetAvailable(getActivity())) {
                GetTodoData();
            } else
                Smart.ShowErrorMessageBox(getActivity(), "", getString(R.string.NO_ACTIVE_INTERNET_CONNECTION));
        } else if (isVisibleToUser) {
            fragmentResume = false;
            fragmentVisible = true;
            fragmentOnCreated = true;
        } else if (!isVisibleToUser && fragmentOnCreated) {
            fragmentVisible = false;
            fragmentResume = false;
        }
    }

    /**
     * Back from this page closes the whole host activity and does not pop to an earlier page.
     */
    @Override
    public void onBackPressed() {
        getActivity().finish();
    }


    @Override
    public void OnResponse(String apiUrl, String Trid, String Extra, String data) {
        switch (apiUrl) {
            case WebURLCode.DELETE_SUB_TASK_URL_CODE:
                try {
                    // The reply is parsed on the calling thread and then read on the UI thread. A
                    // successful delete updates the local list and does not refetch.
                    BaseEntityTemp baseEntity = Smart.GetGSON().fromJson(data, BaseEntityTemp.class);
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (baseEntity.statuscode) {
                                // ArrayList.remove(Object) uses equals, so this removes the first
                                // entry that TaskToDoEntity.Data treats as equal to one built from
                                // the parsed id. When none matches, the list is unchanged but the
                                // success toast still shows.
                                arr_to_do.remove(new TaskToDoEntity.Data(Integer.parseInt(Trid)));
                                toDoAdapter.notifyDataSetChanged();
                                CustomToast.makeText(getActivity(),"Sub Task Deleted Successfully.", Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
                            } else {
                                // On failure the server's error message is shown as the toast
                                // text.
                                CustomToast.makeText(getActivity(),baseEntity.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is refetched on every resume of the visible page, including on return from the
        // add or edit screen when it did not report RESULT_OK.
        if (getUserVisibleHint() && TaskID != null && Smart.isInternetAvailable(getActivity()))
            GetTodoData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for RESULT_TODO are acted on. Any other result code leaves the activity
        // open, and onResume then refreshes the list.
        if(requestCode == RESULT_TODO) {
            if(resultCode == Activity.RESULT_OK) {
                getActivity().finish();
            }
        }
    }
}
