package app.welralor.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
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
import app.welralor.R;
import app.welralor.adapter.DARSummaryListCountAdapter;
import app.welralor.adapter.DARSummaryListDetailAdapter;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.welralor.entities.DARSummaryCountEntity;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import com.google.gson.GsonBuilder;
import com.leavjenn.smoothdaterangepicker.date.SmoothDateRangePickerFragment;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * DAR summary for managers: for each date of the range (the last 7 days until another range is
 * picked) the filled/total DAR counts of each department or, when the reply's type is "person",
 * of each team member. Tapping a person opens that person's DAR for the date; tapping a department
 * opens the date/person-wise counts of that department. Code GET_DAR_SUMMARY_COUNT_URL_CODE is the fetch.
 */
public class DARSummaryListActivity extends AppCompatActivity implements WebService.WSResponse {
    private Activity CurrentActivity = this;
    private String UserId, CompanyId, FromDate, ToDate;
    private TextView dar_sl_txt_date_range, dar_sl_txt_no_data;
    private RecyclerView dar_sl_rv_summary_list;
    private ProgressDialog progressDialog;
    private DARSummaryListDetailAdapter.OnCountClickListner onCountClickListner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dar_summary_list);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        SharedPrefManager sharedPrefManager = new SharedPrefManager(CurrentActivity);
        UserId = sharedPrefManager.GetSPDataString("SP_UserID", "");
        CompanyId = sharedPrefManager.GetSPDataString("SP_CompanyID", "");
        FromDate = DateTimeUtils.GetTodaysDate("yyyy-MM-dd", -6);
        ToDate = DateTimeUtils.GetTodaysDate("yyyy-MM-dd");

        dar_sl_txt_date_range = (TextView) findViewById(R.id.dar_sl_txt_date_range);
        dar_sl_txt_no_data = (TextView) findViewById(R.id.dar_sl_txt_no_data);
        dar_sl_rv_summary_list = (RecyclerView) findViewById(R.id.dar_sl_rv_summary_list);
        dar_sl_rv_summary_list.setLayoutManager(new LinearLayoutManager(CurrentActivity));

        onCountClickListner = new DARSummaryListDetailAdapter.OnCountClickListner() {
            @Override
            public void onCountClick(DARSummaryCountEntity.Data.SummaryList.Details details, String type, String selectedDate) {
                Intent intent;
                if ("person".equalsIgnoreCase(type)) {
                    intent = new Intent(CurrentActivity, DARActivity.class);
                    intent.putExtra("start_date", selectedDate);
                    intent.putExtra("end_date", "");
                    intent.putExtra("personid", String.valueOf(details.getId()));
                    intent.putExtra("personname", details.getName());
                } else {
                    intent = new Intent(CurrentActivity, DARSummaryCountDatewiseActivity.class);
                    intent.putExtra("CompanyId", CompanyId);
                    intent.putExtra("fromdate", selectedDate);
                    intent.putExtra("todate", selectedDate);
                    intent.putExtra("departmentId", String.valueOf(details.getId()));
                    intent.putExtra("departmentName", details.getName());
                    intent.putExtra("selecteddate", selectedDate);
                }
                startActivity(intent);
            }
        };
        GetDARSummaryCount();
    }

    private void GetDARSummaryCount() {
        dar_sl_txt_date_range.setText(DateTimeUtils.ConvertDateFormat(FromDate, "yyyy-MM-dd", "dd-MMM-yyyy") + " To "
                + DateTimeUtils.ConvertDateFormat(ToDate, "yyyy-MM-dd", "dd-MMM-yyyy"));
        Map<String, String> params = new HashMap<>();
        params.put("userid", UserId);
        params.put("companyid", CompanyId);
        params.put("fromdate", FromDate);
        params.put("todate", ToDate);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, new GsonBuilder().serializeNulls().create().toJson(params));
        try {
            progressDialog = new ProgressDialog(CurrentActivity);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Fetching DAR Summary...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + WebAPIConstants.GET_DAR_SUMMARY_COUNT_URL, body, WebURLCode.GET_DAR_SUMMARY_COUNT_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnResponse(String urlCode, final String status, final String response) {
        if (!urlCode.equals(WebURLCode.GET_DAR_SUMMARY_COUNT_URL_CODE))
            return;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog.dismiss();
                if (!status.equals(WebService.Success)) {
                    CustomToast.makeText(CurrentActivity, response, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                    return;
                }
                if (response == null || response.length() == 0)
                    return;
                try {
                    DARSummaryCountEntity entity = Smart.GetGSON().fromJson(response, DARSummaryCountEntity.class);
                    if (!entity.statuscode) {
                        CustomToast.makeText(CurrentActivity, entity.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                        return;
                    }
                    if (entity.getData() != null && entity.getData().getArr_SummaryList() != null
                            && entity.getData().getArr_SummaryList().size() > 0) {
                        dar_sl_rv_summary_list.setAdapter(new DARSummaryListCountAdapter(CurrentActivity,
                                entity.getData().getArr_SummaryList(), onCountClickListner, entity.getData().getType()));
                        dar_sl_txt_no_data.setVisibility(View.GONE);
                    } else {
                        dar_sl_rv_summary_list.setAdapter(null);
                        dar_sl_txt_no_data.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    dar_sl_rv_summary_list.setAdapter(null);
                    dar_sl_txt_no_data.setVisibility(View.VISIBLE);
                    CustomToast.makeText(CurrentActivity, "Unable to fetch DAR Summary", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_select_date, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        if (item.getItemId() == R.id.action_select_date) {
            SmoothDateRangePickerFragment.newInstance(new SmoothDateRangePickerFragment.OnDateRangeSetListener() {
                @Override
                public void onDateRangeSet(SmoothDateRangePickerFragment view, int yearStart, int monthStart, int dayStart,
                                           int yearEnd, int monthEnd, int dayEnd) {
                    FromDate = DateTimeUtils.ConvertDateFormat(yearStart + "-" + (monthStart + 1) + "-" + dayStart, "yyyy-M-d", "yyyy-MM-dd");
                    ToDate = DateTimeUtils.ConvertDateFormat(yearEnd + "-" + (monthEnd + 1) + "-" + dayEnd, "yyyy-M-d", "yyyy-MM-dd");
                    GetDARSummaryCount();
                }
            }).show(getFragmentManager(), "Datepickerdialog");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
