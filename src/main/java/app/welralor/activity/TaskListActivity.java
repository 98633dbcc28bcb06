package app.welralor.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.RequestEntity.GetFilterTaskListEntity;
import app.welralor.adapter.TaskListAdapter;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.welralor.databasemanager.TabTaskStatusMaster;
import app.welralor.entities.BaseEntityTemp;
import app.welralor.entities.InstantTaskUploadDocumentModelClass;
import app.welralor.entities.StatusEntity;
import app.welralor.entities.TaskListEntity;
import app.welralor.interfaces.APIConstants;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;
import app.welralor.interfaces.YesNoAlertDialogListener;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;

import com.google.gson.Gson;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * The user's tasks, with search. Files shared into the app ("FilePath") are attached to the task
 * picked: after a confirmation the task opens on its history page, which uploads them with a
 * history entry. Without shared files a tap opens the task. The row icons follow, delete and call.
 */
public class TaskListActivity extends AppCompatActivity implements TaskListAdapter.OnTaskListClick, WebService.WSResponse, WebService.WSResponseWithExtra {

    private static final String TAG = TaskListActivity.class.getSimpleName();
    private static final String DELETE_TASK_URL_CODE = WebURLCode.DELETE_SUB_TASK_URL_CODE;

    private Activity CurrentActivity = TaskListActivity.this;
    private ArrayList<InstantTaskUploadDocumentModelClass.fileDatas> outputfile_multiple_image;
    private ArrayList<TaskListEntity.Data> arr_task_list;
    private ArrayList<StatusEntity.Data> arr_status;
    private String UserId, CompanyId, search = "";
    private RecyclerView rv_task_list;
    private TextView txt_task_list_no_data;
    private TaskListAdapter taskListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_list);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Task");

        if (getIntent().getExtras() != null) {
            outputfile_multiple_image = getIntent().getExtras().getParcelableArrayList("FilePath");
        }
        SharedPrefManager sharedPrefManager = new SharedPrefManager(CurrentActivity);
        UserId = sharedPrefManager.GetSPDataString("SP_UserID", "");
        CompanyId = sharedPrefManager.GetSPDataString("SP_CompanyID", "");

        // Status names and colours come from the task statuses kept by the master sync.
        arr_status = new ArrayList<>();
        ArrayList<TabTaskStatusMaster> statuses = Smart.Select("fortask=1", TabTaskStatusMaster.class);
        for (TabTaskStatusMaster s : statuses) {
            arr_status.add(new StatusEntity.Data(s.statusid, s.status, s.fortask, s.forevent, s.forsubtask, s.forcall, s.forproject, s.statuscolor));
        }

        arr_task_list = new ArrayList<>();
        rv_task_list = findViewById(R.id.rv_task_list);
        rv_task_list.setLayoutManager(new LinearLayoutManager(CurrentActivity));
        taskListAdapter = new TaskListAdapter(CurrentActivity, arr_task_list, arr_status, rv_task_list);
        rv_task_list.setAdapter(taskListAdapter);
        txt_task_list_no_data = findViewById(R.id.txt_task_list_no_data);

        EditText edt_task_list_search = findViewById(R.id.edt_task_list_search);
        edt_task_list_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, android.view.KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Three or more characters search, an empty field lists all, anything shorter
                    // only warns, as the other lists do.
                    String text = textView.getText().toString().trim();
                    if (text.length() > 2 || text.length() == 0) {
                        Smart.hideSoftKeyboard(CurrentActivity);
                        search = text;
                        GetTaskList();
                    } else {
                        CustomToast.makeText(CurrentActivity, getString(R.string.search_error), Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                    }
                    return true;
                }
                return false;
            }
        });

        if (Smart.isInternetAvailable(CurrentActivity)) {
            GetTaskList();
        } else {
            Smart.ShowErrorMessageBox(CurrentActivity, "", getString(R.string.NO_ACTIVE_INTERNET_CONNECTION));
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The first 100 matching tasks of the user, every status and priority.
     */
    private void GetTaskList() {
        GetFilterTaskListEntity request = new GetFilterTaskListEntity(CompanyId, 1, 0, UserId, 100, 1, 0, search);
        Gson gson = Smart.GetGSON();
        LogUtils.printVerbose(TAG, gson.toJson(request));
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, gson.toJson(request));
        try {
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + WebAPIConstants.FILTER_TASK_LIST_URL, body, WebURLCode.GET_FILTER_TASK_LIST_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnTaskItemClick(String strTaskId, String strTaskTitle, Integer strStartButtonStatus, String typecode) {
        final String pageType = "ST".equalsIgnoreCase(typecode) ? "ST" : "T";
        if (outputfile_multiple_image != null && outputfile_multiple_image.size() > 0) {
            Smart.showYesNoDialog(CurrentActivity, "Task", "Do You Want to add Image In Task ?", "Yes", "No", false, 1211, new YesNoAlertDialogListener() {
                @Override
                public void onYesNoDialogButtonClicked(int dialogId, int button) {
                    if (button == 1) {
                        Intent intent = new Intent(CurrentActivity, TaskActivity.class);
                        intent.putExtra("ID", strTaskId);
                        intent.putExtra("TaskName", strTaskTitle);
                        intent.putExtra("taskpagetype", "HISTORY");
                        intent.putExtra("FilePath", outputfile_multiple_image);
                        startActivity(intent);
                        finish();
                    }
                }
            }, getSupportFragmentManager());
        } else {
            Intent intent = new Intent(CurrentActivity, TaskV2Activity.class);
            intent.putExtra("ID", strTaskId);
            intent.putExtra("TaskName", strTaskTitle);
            intent.putExtra("taskpagetype", pageType);
            intent.putExtra("statusid", strStartButtonStatus == null ? 0 : strStartButtonStatus);
            startActivity(intent);
        }
    }

    @Override
    public void OnTaskFollowClick(int position, TaskListEntity.Data obj_data) {
        Map<String, String> map = new HashMap<>();
        map.put("taskid", obj_data.getTaskid());
        map.put("personid", UserId);
        map.put("companyid", CompanyId);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, Smart.GetGSON().toJson(map));
        try {
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + WebAPIConstants.SET_FOLLOWER_URL, body, WebURLCode.SET_FOLLOWER_URL);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnTaskDeleteClick(int position, TaskListEntity.Data obj_data) {
        if (!Smart.CheckUserPermission("Task", "IsDelete")) {
            Smart.ShowErrorMessageBox(CurrentActivity, "", "Please Contact Administrator. \n You have No Rights for Edit!!!");
            return;
        }
        Smart.showYesNoDialog(CurrentActivity, "Alert!", "Are you sure want to delete this task?", "Yes", "No", false, 1201, new YesNoAlertDialogListener() {
            @Override
            public void onYesNoDialogButtonClicked(int dialogId, int button) {
                if (button == 1) {
                    Map<String, String> map = new HashMap<>();
                    map.put("personid", UserId);
                    map.put("taskid", obj_data.getTaskid());
                    RequestBody body = RequestBody.create(WebAPIConstants.JSON, Smart.GetGSON().toJson(map));
                    try {
                        // The task id comes back as the extra, to find the row to remove.
                        WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + APIConstants.IPHONE_DELETE_TASK_URL, body, DELETE_TASK_URL_CODE, obj_data.getTaskid());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, getSupportFragmentManager());
    }

    /**
     * The number is the bracketed part of the task name, as in "Acme [9876543210]", or the task's
     * contact number.
     */
    @Override
    public void OnTaskCallClick(int position, TaskListEntity.Data obj_data) {
        String name = obj_data.getTaskName();
        String number = obj_data.getContactnumber();
        if (name != null && name.contains("[") && name.indexOf("]") > name.indexOf("[")) {
            number = name.substring(name.indexOf("[") + 1, name.indexOf("]"));
        }
        if (!Smart.isStringNullOrEmpty(number)) {
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
        }
    }

    @Override
    public void OnResponse(String urlCode, String status, final String response) {
        if (urlCode.equals(WebURLCode.GET_FILTER_TASK_LIST_URL_CODE)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    arr_task_list.clear();
                    try {
                        TaskListEntity taskListEntity = Smart.GetGSON().fromJson(response, TaskListEntity.class);
                        if (taskListEntity != null && taskListEntity.statuscode && taskListEntity.getArr_data() != null) {
                            arr_task_list.addAll(taskListEntity.getArr_data());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    taskListAdapter.notifyDataSetChanged();
                    txt_task_list_no_data.setVisibility(arr_task_list.size() > 0 ? View.GONE : View.VISIBLE);
                }
            });
        } else if (urlCode.equals(WebURLCode.SET_FOLLOWER_URL)) {
            ShowResult(response, "You are now following this task.");
        }
    }

    @Override
    public void OnResponse(String urlCode, final String extraParam, String status, final String response) {
        if (urlCode.equals(DELETE_TASK_URL_CODE)) {
            if (ShowResult(response, "Task Deleted Successfully.")) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < arr_task_list.size(); i++) {
                            if (extraParam.equals(arr_task_list.get(i).getTaskid())) {
                                arr_task_list.remove(i);
                                taskListAdapter.notifyItemRemoved(i);
                                break;
                            }
                        }
                        txt_task_list_no_data.setVisibility(arr_task_list.size() > 0 ? View.GONE : View.VISIBLE);
                    }
                });
            }
        }
    }

    /**
     * Shows the outcome of a follow or delete reply and tells whether it succeeded.
     */
    private boolean ShowResult(String response, final String successMessage) {
        BaseEntityTemp entity = null;
        try {
            entity = Smart.GetGSON().fromJson(response, BaseEntityTemp.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        final boolean success = entity != null && entity.statuscode;
        final String message = success ? successMessage : (entity != null && entity.errordata != null ? entity.errordata.message : response);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CustomToast.makeText(CurrentActivity, message, Toast.LENGTH_SHORT, success ? CustomToast.SUCCESS : CustomToast.ERROR).show();
            }
        });
        return success;
    }
}
