package app.welralor.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.PopUp.PopUpListWithSearch;
import app.welralor.R;
import app.welralor.adapter.TimeLineDateAdapter;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.welralor.controls.NotificationTitleItem;
import app.welralor.dialog.TimeLineFilterDialog;
import app.welralor.entities.GetTimeLineViewEntity;
import app.welralor.entities.TimeLineFilterViewEntity;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Timeline of one client or one employee over a date range, optionally of one record type: the
 * records of each date under a sticky date header (TimeLineDateAdapter). The range and who it is
 * for come from TimeLineFilterDialog; the last filter applied is kept and reopened, and without
 * one the filter opens first.
 */
public class TimeLineViewActivity extends AppCompatActivity implements TimeLineFilterDialog.OnTimeLineFilterSave, WebService.WSResponse, PopUpListWithSearch.PopUpListDialogClickListener {

    private static final String TAG = TimeLineViewActivity.class.getSimpleName();

    private Activity CurrentActivity = TimeLineViewActivity.this;
    private String UserId, CompanyId;
    private ArrayList<GetTimeLineViewEntity.Data> arr_time_line;
    private RecyclerView rv_time_line;
    private TextView txt_time_line_filter, txt_time_line_no_data;
    private TimeLineFilterDialog timeLineFilterDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_line_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Timeline");

        SharedPrefManager sp = new SharedPrefManager(CurrentActivity);
        UserId = sp.GetSPDataString("SP_UserID", "");
        CompanyId = sp.GetSPDataString("SP_CompanyID", "");

        arr_time_line = new ArrayList<>();
        txt_time_line_filter = findViewById(R.id.txt_time_line_filter);
        rv_time_line = findViewById(R.id.rv_time_line);
        rv_time_line.setLayoutManager(new LinearLayoutManager(CurrentActivity));
        txt_time_line_no_data = findViewById(R.id.txt_time_line_no_data);

        String json = sp.GetSPDataString(SharedPrefManager.SP_TIME_LINE_FILTER_DATA, "");
        TimeLineFilterViewEntity filter = Smart.isStringNullOrEmpty(json) ? null : Smart.GetGSON().fromJson(json, TimeLineFilterViewEntity.class);
        if (filter != null && !Smart.isStringNullOrEmpty(filter.getFilter_type())) {
            boolean isClient = filter.getFilter_type().equalsIgnoreCase("Client");
            OnSaveFilter(isClient ? filter.getClient_id() : filter.getEmployee_id(), isClient ? filter.getClient_name() : filter.getEmployee_name(),
                    filter.getType(), filter.getStart_date(), filter.getEnd_date(), isClient);
        } else {
            ShowFilter();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_time_line, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (item.getItemId() == R.id.action_time_line_filter) {
            ShowFilter();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void ShowFilter() {
        timeLineFilterDialog = TimeLineFilterDialog.newInstance();
        timeLineFilterDialog.setFragmentManager(getSupportFragmentManager());
        timeLineFilterDialog.show(getFragmentManager(), "TimeLineFilterDialog");
    }

    /**
     * Dates come in the user's display format and go out as yyyy-MM-dd. A client's timeline and an
     * employee's come from their own endpoints.
     */
    @Override
    public void OnSaveFilter(String Id, String Name, String type, String start_date, String end_date, Boolean isClient) {
        txt_time_line_filter.setText(Name + " : " + start_date + " - " + end_date + (Smart.isStringNullOrEmpty(type) ? "" : " (" + type + ")"));
        Map<String, String> map = new HashMap<>();
        map.put("companyid", CompanyId);
        map.put("personid", UserId);
        map.put(isClient ? "clientid" : "employeeid", Id);
        map.put("type", Smart.isStringNullOrEmpty(type) ? "" : type);
        map.put("startdate", DateTimeUtils.ConvertDateForAPIRequest(CurrentActivity, start_date));
        map.put("enddate", DateTimeUtils.ConvertDateForAPIRequest(CurrentActivity, end_date));
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, new JSONObject(map).toString());
        LogUtils.printVerbose(TAG, new JSONObject(map).toString());
        try {
            if (isClient) {
                WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + WebAPIConstants.GET_TIME_LINE_VIEW_DATA_URL, body, WebURLCode.GET_TIME_LINE_VIEW_DATA_URL_CODE);
            } else {
                WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + WebAPIConstants.GET_EMPLOYEE_DATA_URL, body, WebURLCode.GET_EMPLOYEE_DATA_URL_CODE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnResponse(String urlCode, String status, final String response) {
        if (urlCode.equals(WebURLCode.GET_TIME_LINE_VIEW_DATA_URL_CODE) || urlCode.equals(WebURLCode.GET_EMPLOYEE_DATA_URL_CODE)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    arr_time_line.clear();
                    try {
                        GetTimeLineViewEntity entity = Smart.GetGSON().fromJson(response, GetTimeLineViewEntity.class);
                        if (entity != null && entity.statuscode && entity.getArr_data() != null) {
                            for (GetTimeLineViewEntity.Data data : entity.getArr_data()) {
                                if (data.getArr_timeline_data() != null) {
                                    arr_time_line.add(data);
                                }
                            }
                        } else if (entity != null && entity.errordata != null) {
                            CustomToast.makeText(CurrentActivity, entity.errordata.getMessage(), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A new adapter and header decoration for each result.
                    TimeLineDateAdapter adapter = new TimeLineDateAdapter(CurrentActivity, arr_time_line);
                    while (rv_time_line.getItemDecorationCount() > 0) {
                        rv_time_line.removeItemDecorationAt(0);
                    }
                    rv_time_line.addItemDecoration(new NotificationTitleItem(adapter));
                    rv_time_line.setAdapter(adapter);
                    txt_time_line_no_data.setVisibility(arr_time_line.size() > 0 ? View.GONE : View.VISIBLE);
                }
            });
        } else if (timeLineFilterDialog != null) {
            // The filter's client and employee searches.
            timeLineFilterDialog.OnResponse(urlCode, status, response);
        }
    }

    @Override
    public void onPopUpListDoneClick(String value, String ID, String TAG) {
        if (timeLineFilterDialog != null) {
            timeLineFilterDialog.onPopUpListDoneClick(value, ID, TAG);
        }
    }
}
