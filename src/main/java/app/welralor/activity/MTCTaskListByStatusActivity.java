/*
 * Shows the tasks with one status for one person, fetched from a web service for today's date
 * only. onCreate runs init, which reads the person id and status from the launching intent and
 * sets both dates to today. It then runs UIComponents, which sets up the list and a scroll
 * listener, and finally sends the single request. OnResponse parses the reply and appends its data
 * entries to a shared list before setting a new adapter over that list.
 */
package app.welralor.activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.R;
import app.welralor.adapter.MTCTaskListByStatusAdapter;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.EndlessRecyclerViewScrollListener;
import app.welralor.entities.MTCTaskListByStatusEntity;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import okhttp3.RequestBody;

public class MTCTaskListByStatusActivity extends AppCompatActivity implements WebService.WSResponse {
    Activity CurrentActivity = this;
    RecyclerView mtc_tlbs_rv_task_list;
    private MTCTaskListByStatusAdapter mtcTaskListByStatusAdapter;

    String personId, taskStatus, UserId, CompanyId, startDate, endDate;
    private static final String TAG = MTCTaskListByStatusActivity.class.getSimpleName();

    EndlessRecyclerViewScrollListener scrollListener;
    int pagenumber = 1;
    String LoadMoreMode = "GetTaskListByStatus";
    Boolean LoadMore = true;
    /**
     * Accumulates task rows across replies. It is never cleared, so each reply adds to the rows
     * already shown.
     */
    private ArrayList<MTCTaskListByStatusEntity.Data> arr_mtc_tlbs_task_status_data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mtc_task_list_by_status);
        init();
        UIComponents();
        // Runs after UIComponents, so the list field and its backing array exist before any reply
        // arrives.
        GetTaskListByStatus();
    }

    private void init() {
        SharedPrefManager sharedPrefManager = new SharedPrefManager(CurrentActivity);
        // getExtras is dereferenced directly, so the activity must be started with extras holding
        // personid and status.
        personId = getIntent().getExtras().getString("personid");
        taskStatus = getIntent().getExtras().getString("status");
        UserId = sharedPrefManager.GetSPDataString("SP_UserID", "");
        CompanyId = sharedPrefManager.GetSPDataString("SP_CompanyID", "");
        // Start and end are both today's date in dd-MM-yyyy, so the request covers a single day.
        startDate = DateTimeUtils.GetTodaysDate("dd-MM-yyyy");
        endDate = DateTimeUtils.GetTodaysDate("dd-MM-yyyy");
        // The status string also serves as the screen title.
        setTitle(taskStatus);
    }

    private void UIComponents() {
        mtc_tlbs_rv_task_list = findViewById(R.id.mtc_tlbs_rv_task_list);
        mtc_tlbs_rv_task_list.setHasFixedSize(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(CurrentActivity);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mtc_tlbs_rv_task_list.setLayoutManager(linearLayoutManager);
        scrollListener = new EndlessRecyclerViewScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                LogUtils.printVerbose(TAG, "ScrollListener");
                if (LoadMore) {
                    LoadMoreMode.equalsIgnoreCase("GetTaskListByStatus");
                }
            }
        };
        mtc_tlbs_rv_task_list.addOnScrollListener(scrollListener);
        arr_mtc_tlbs_task_status_data = new ArrayList<>();
    }


    private void GetTaskListByStatus() {
        LoadMoreMode = "GetTaskListByStatus";
        final GsonBuilder builder = new GsonBuilder().serializeNulls();
        builder.setPrettyPrinting();
        final Gson gson = builder.create();
        HashMap<String, String> map = new HashMap<>();
        map.put("startdate", startDate);
        map.put("enddate", endDate);
        // userid comes from shared preferences, while personid comes from the intent; they are
        // sent as separate keys.
        map.put("userid", UserId);
        map.put("personid", personId);
        // The key name for the status is taken from WebAPIConstants.status rather than written
        // inline.
        map.put(WebAPIConstants.status, taskStatus);
        final RequestBody body = RequestBody.create(WebAPIConstants.JSON, gson.toJson(map));
        try {
            // GET_MONTHLY_TASK_LIST_BY_STATUS_URL_CODE is the request id OnResponse checks for.
            WebService.FetchDataProgressDialog(CurrentActivity,
                    WebAPIConstants.MAIN_URL + "MonthlyAssessmentData/GetListOfSpecificStatusCount/DeviceType=Android",
                    body, WebURLCode.GET_MONTHLY_TASK_LIST_BY_STATUS_URL_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnResponse(String RequestId, String URL, final String response) {
        try {
            // Replies that Smart.isStringNullOrEmptyOrZero rejects are skipped before any parsing.
            if (RequestId == WebURLCode.GET_MONTHLY_TASK_LIST_BY_STATUS_URL_CODE && !Smart.isStringNullOrEmptyOrZero(response)) {
                // Parsing happens on the calling thread; only the adapter work is posted to the
                // main thread.
                final MTCTaskListByStatusEntity mtcTaskListByStatusEntity = Smart.GetGSON().fromJson(response, MTCTaskListByStatusEntity.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mtcTaskListByStatusEntity.statuscode) {
                            // Wraps the single parsed entity in a one-element list, then reads the
                            // data array of element 0.
                            ArrayList<MTCTaskListByStatusEntity> arrayList = new ArrayList<MTCTaskListByStatusEntity>(Arrays.asList(mtcTaskListByStatusEntity));
                            arr_mtc_tlbs_task_status_data.addAll(arrayList.get(0).getArr_data());
                            // A new adapter is built over the accumulated list on each reply, and
                            // notifyDataSetChanged then redraws it.
                            mtcTaskListByStatusAdapter = new MTCTaskListByStatusAdapter(CurrentActivity, arr_mtc_tlbs_task_status_data);
                            mtc_tlbs_rv_task_list.setAdapter(mtcTaskListByStatusAdapter);
                            mtcTaskListByStatusAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
