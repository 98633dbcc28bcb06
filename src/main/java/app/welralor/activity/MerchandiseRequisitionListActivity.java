package app.welralor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.PopUp.PopUpListWithSearch;
import app.welralor.R;
import app.welralor.adapter.MerchandiseRequisitionListAdapter;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.dialog.RequisitionTypeFilterDialog;
import app.welralor.entities.MerchandiseRequisitionListEntity;
import app.welralor.interfaces.Constants;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Merchandise requisitions of one distributor ("distributorid", Constants.DISTRIBUTOR_NAME), for a
 * date range (the last 30 days at first) and optionally one requisition type, both set in the
 * filter dialog. A row opens the requisition in MerchandiseRequisitionFormActivity, "Add" opens an
 * empty form; the list reloads when the form saved something.
 */
public class MerchandiseRequisitionListActivity extends AppCompatActivity implements WebService.WSResponse,
        MerchandiseRequisitionListAdapter.OnMerchandiseRequisitionClickListener,
        RequisitionTypeFilterDialog.OnApplyClickListener, PopUpListWithSearch.PopUpListDialogClickListener {

    private static final int REQUISITION_FORM_CODE = 1046;
    private static final String FILTER_DIALOG_TAG = "requisition_filter";
    private final Activity CurrentActivity = this;

    private String UserId, CompanyId, DistributorId, DistributorName;
    private String StartDate, EndDate, RequisitionTypeId = "";

    private RecyclerView rv_requisition_list;
    private TextView txt_requisition_distributor_name;
    private TextView txt_requisition_date_range;
    private TextView txt_requisition_no_data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchandise_requisition_list);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        SharedPrefManager spm = new SharedPrefManager(CurrentActivity);
        UserId = spm.GetSPDataString("SP_UserID", "");
        CompanyId = spm.GetSPDataString("SP_CompanyID", "");
        if (getIntent().getExtras() != null) {
            DistributorId = getIntent().getExtras().getString("distributorid");
            DistributorName = getIntent().getExtras().getString(Constants.DISTRIBUTOR_NAME);
        }
        StartDate = DateTimeUtils.GetTodayOrFutureOrPastDate(CurrentActivity, -30);
        EndDate = DateTimeUtils.GetTodaysDate(CurrentActivity);

        txt_requisition_distributor_name = findViewById(R.id.txt_requisition_distributor_name);
        txt_requisition_date_range = findViewById(R.id.txt_requisition_date_range);
        txt_requisition_no_data = findViewById(R.id.txt_requisition_no_data);
        rv_requisition_list = findViewById(R.id.rv_requisition_list);
        rv_requisition_list.setLayoutManager(new LinearLayoutManager(CurrentActivity));
        txt_requisition_distributor_name.setText(DistributorName);
        txt_requisition_no_data.setVisibility(View.GONE);

        GetRequisitionList();
    }

    private void GetRequisitionList() {
        txt_requisition_date_range.setText(StartDate + " - " + EndDate);
        Map<String, String> params = new HashMap<>();
        params.put(WebAPIConstants.CompanyId, CompanyId);
        params.put(WebAPIConstants.UserId, UserId);
        params.put(WebAPIConstants.CUSTOMER_ID, DistributorId);
        params.put(WebAPIConstants.START_DATE, DateTimeUtils.ConvertDateForAPIRequest(CurrentActivity, StartDate));
        params.put(WebAPIConstants.END_DATE, DateTimeUtils.ConvertDateForAPIRequest(CurrentActivity, EndDate));
        params.put(WebAPIConstants.REQUISITION_TYPE_ID, RequisitionTypeId);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, new JSONObject(params).toString());
        try {
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + WebAPIConstants.GET_MERCHANDISE_REQUISITION_LIST_URL,
                    body, WebURLCode.GET_MERCHANDISE_REQUISITION_LIST_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnResponse(String urlCode, String status, final String response) {
        if (WebURLCode.GET_MERCHANDISE_REQUISITION_LIST_URL_CODE.equals(urlCode)) {
            runOnUiThread(() -> {
                ArrayList<MerchandiseRequisitionListEntity.Data> list = new ArrayList<>();
                try {
                    if (WebService.Success.equals(status) && !Smart.isStringNullOrEmpty(response)) {
                        MerchandiseRequisitionListEntity entity = Smart.GetGSON().fromJson(response, MerchandiseRequisitionListEntity.class);
                        if (entity != null && entity.statuscode && entity.getArr_data() != null) {
                            list.addAll(entity.getArr_data());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                rv_requisition_list.setAdapter(new MerchandiseRequisitionListAdapter(CurrentActivity, list, this));
                txt_requisition_no_data.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                rv_requisition_list.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
            });
        } else {
            // The filter dialog loads its requisition types with this activity as the context.
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof WebService.WSResponse) {
                    ((WebService.WSResponse) fragment).OnResponse(urlCode, status, response);
                }
            }
        }
    }

    /**
     * The filter dialog's type pop-up reports to this activity; the pick goes on to the dialog.
     */
    @Override
    public void onPopUpListDoneClick(String displayMember, String valueMember, String tag) {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PopUpListWithSearch.PopUpListDialogClickListener) {
                ((PopUpListWithSearch.PopUpListDialogClickListener) fragment).onPopUpListDoneClick(displayMember, valueMember, tag);
            }
        }
    }

    @Override
    public void onApplyClick(String start_date, String end_date, String type_id) {
        StartDate = start_date;
        EndDate = end_date;
        RequisitionTypeId = type_id == null ? "" : type_id;
        GetRequisitionList();
    }

    @Override
    public void onMerchandiseRequisitionClick(MerchandiseRequisitionListEntity.Data data) {
        OpenRequisitionForm(String.valueOf(data.getMerchandiseRequisitionId()));
    }

    private void OpenRequisitionForm(String merchandiseRequisitionId) {
        Intent intent = new Intent(CurrentActivity, MerchandiseRequisitionFormActivity.class);
        intent.putExtra("distributorid", DistributorId);
        intent.putExtra(Constants.DISTRIBUTOR_NAME, DistributorName);
        intent.putExtra(WebAPIConstants.MERCHANDISE_REQUISITION_ID, merchandiseRequisitionId);
        startActivityForResult(intent, REQUISITION_FORM_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUISITION_FORM_CODE && resultCode == RESULT_OK) {
            GetRequisitionList();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_merchandise_requisition_list, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (item.getItemId() == R.id.menu_filter) {
            RequisitionTypeFilterDialog.newInstance(UserId, CompanyId, StartDate, EndDate)
                    .show(getSupportFragmentManager(), FILTER_DIALOG_TAG);
            return true;
        } else if (item.getItemId() == R.id.menu_add_requisition) {
            OpenRequisitionForm("0");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
