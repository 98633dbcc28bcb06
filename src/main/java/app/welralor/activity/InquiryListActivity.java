package app.welralor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.welralor.R;
import app.welralor.adapter.GetInquiryExpandableAdapter;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.welralor.entities.GetInquiryEntities;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Inquiry list grouped by date. A tapped inquiry opens CreateInquiryActivity for that ticket, the
 * add button opens it for a new one (empty ticket id), and the list reloads when either returns
 * RESULT_OK.
 */
public class InquiryListActivity extends AppCompatActivity implements WebService.WSResponse, GetInquiryExpandableAdapter.OnChildClick, View.OnClickListener {

    private static final int REQUEST_INQUIRY = 1176;
    private Activity CurrentActivity = this;
    private ExpandableListView elv_inquiry_list;
    private TextView txt_inquiry_no_data;
    private FloatingActionButton fab_inquiry_add;
    private String UserId, CompanyId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inquiry_list);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Inquiries");

        SharedPrefManager sharedPrefManager = new SharedPrefManager(CurrentActivity);
        UserId = sharedPrefManager.GetSPDataString("SP_UserID", "");
        CompanyId = sharedPrefManager.GetSPDataString("SP_CompanyID", "");

        elv_inquiry_list = (ExpandableListView) findViewById(R.id.elv_inquiry_list);
        txt_inquiry_no_data = (TextView) findViewById(R.id.txt_inquiry_no_data);
        fab_inquiry_add = (FloatingActionButton) findViewById(R.id.fab_inquiry_add);
        fab_inquiry_add.setOnClickListener(this);

        GetInquiryList();
    }

    private void GetInquiryList() {
        Map<String, String> params = new HashMap<>();
        params.put("personid", UserId);
        params.put("companyid", CompanyId);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, new JSONObject(params).toString());
        try {
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + WebAPIConstants.GET_INQUIRY_LIST_URL, body, WebURLCode.GET_INQUIRY_LIST_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnResponse(String requestCode, String status, String response) {
        if (WebURLCode.GET_INQUIRY_LIST_URL_CODE.equals(requestCode)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        GetInquiryEntities entity = Smart.GetGSON().fromJson(response, GetInquiryEntities.class);
                        // Statuscode "1" means success, as for the other inquiry calls. Each date
                        // becomes a group holding that date's inquiries.
                        ArrayList<String> dates = new ArrayList<>();
                        HashMap<String, ArrayList<GetInquiryEntities.Data.inquirydata>> inquiries = new HashMap<>();
                        if ("1".equals(entity.getStatuscode()) && entity.getData() != null) {
                            for (GetInquiryEntities.Data data : entity.getData()) {
                                if (data.getInquiryData() != null && data.getInquiryData().size() > 0) {
                                    dates.add(data.getDate());
                                    inquiries.put(data.getDate(), new ArrayList<>(data.getInquiryData()));
                                }
                            }
                        }
                        elv_inquiry_list.setAdapter(new GetInquiryExpandableAdapter(CurrentActivity, dates, inquiries, InquiryListActivity.this));
                        for (int i = 0; i < dates.size(); i++) {
                            elv_inquiry_list.expandGroup(i);
                        }
                        if (dates.size() > 0) {
                            elv_inquiry_list.setVisibility(View.VISIBLE);
                            txt_inquiry_no_data.setVisibility(View.GONE);
                        } else {
                            elv_inquiry_list.setVisibility(View.GONE);
                            txt_inquiry_no_data.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        CustomToast.makeText(CurrentActivity, response, Toast.LENGTH_LONG, CustomToast.ERROR).show();
                    }
                }
            });
        }
    }

    @Override
    public void onClick(String inquiryTicketID, String position) {
        Intent intent = new Intent(CurrentActivity, CreateInquiryActivity.class);
        intent.putExtra("inquiryticketid", inquiryTicketID);
        intent.putExtra("position", position);
        startActivityForResult(intent, REQUEST_INQUIRY);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.fab_inquiry_add) {
            // An empty ticket id makes CreateInquiryActivity start a new inquiry.
            Intent intent = new Intent(CurrentActivity, CreateInquiryActivity.class);
            intent.putExtra("inquiryticketid", "");
            intent.putExtra("position", "");
            startActivityForResult(intent, REQUEST_INQUIRY);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_INQUIRY && resultCode == RESULT_OK) {
            GetInquiryList();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
