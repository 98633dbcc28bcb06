/*
 * Shows the cached call detail rows matching one count tapped on the report screen. onCreate reads
 * the EngineerName and CallType extras, builds a where clause for the TabCallDetailSummary table
 * that the report filled, selects the matching rows, and binds them to the list or shows the
 * no-data text. Tapping a row opens ServiceCallActivity for that call's ID.
 */
package app.welralor.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.adapter.CallDetailSummaryAdapter;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.Smart;
import app.welralor.databasemanager.TabCallDetailSummary;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;

public class CallDetailSummaryActivity extends AppCompatActivity {

    private String TAG = "CallDetailSummaryActivity";
    private Activity CurrentActivity;

    private RecyclerView rv_call_detail_summary;
    private LinearLayout ll_call_detail_summary;
    private TextView txt_call_detail_no_data_found;
    private ArrayList<TabCallDetailSummary> arr_calldetail;

    private String EngineerName;
    private String CallType;
    private CallDetailSummaryAdapter callDetailSummaryAdapter;
    private CallDetailSummaryAdapter.OnCallDetailClick onCallDetailClick;
    private TextView txt_title_call_detail_summary;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_detail_summary);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        CurrentActivity = this;

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Both extras are required: missing extras or a null EngineerName or CallType fails at the
        // comparisons below.
        EngineerName = getIntent().getExtras().getString("EngineerName");
        CallType = getIntent().getExtras().getString("CallType");

        txt_title_call_detail_summary = (TextView) findViewById(R.id.txt_title_call_detail_summary);
        txt_call_detail_no_data_found = (TextView) findViewById(R.id.txt_call_detail_no_data_found);
        ll_call_detail_summary = (LinearLayout) findViewById(R.id.ll_call_detail_summary);
        rv_call_detail_summary = (RecyclerView) findViewById(R.id.rv_call_detail_summary);
        rv_call_detail_summary.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(CurrentActivity);
        llm.setOrientation(LinearLayout.VERTICAL);
        rv_call_detail_summary.setLayoutManager(llm);

        arr_calldetail = new ArrayList<>();

        // The default selects every cached row; it stays in force for the Total row with Allocated
        // and for any call type not matched below, even for a single engineer.
        String where = "1=1";

        // The Total row filters by status alone, across all engineers.
        if (EngineerName.equalsIgnoreCase("Total")) {
            if (CallType.equalsIgnoreCase("Completed")) {
                where = "CallStatus='Completed'";
            } else if (CallType.equalsIgnoreCase("Pending")) {
                where = "CallStatus='Pending'";
            }
            txt_title_call_detail_summary.setText(EngineerName + " " + CallType + " Calls");
        } else {
            // Escape single quotes so the name stays a literal in the where clause
            String safeEngineerName = EngineerName.replace("'", "''");
            // The escaped name is quoted inside the clause, so a name a'b yields
            // EngineerName='a''b'.
            if (CallType.equalsIgnoreCase("Allocated")) {
                where = "EngineerName='" + safeEngineerName + "'";
            } else if (CallType.equalsIgnoreCase("Completed")) {
                where = "EngineerName='" + safeEngineerName + "' and CallStatus='Completed'";
            } else if (CallType.equalsIgnoreCase("Pending")) {
                where = "EngineerName='" + safeEngineerName + "' and CallStatus='Pending'";
            }
            txt_title_call_detail_summary.setText(CallType + " Calls of " + EngineerName);
        }
        // Reads only the local table, so the result reflects the last report loaded on the
        // previous screen.
        arr_calldetail = Smart.Select(where, TabCallDetailSummary.class);

        // The call ID goes under the extra key "0", alongside a zero start date, instantview false
        // and the service_call type.
        onCallDetailClick = new CallDetailSummaryAdapter.OnCallDetailClick() {
            @Override
            public void OnClick(TabCallDetailSummary tabCallDetailSummary) {
                Intent intent = new Intent(CurrentActivity, ServiceCallActivity.class);
                intent.putExtra("0", tabCallDetailSummary.CallID);
                intent.putExtra("start_date", 0L);
                intent.putExtra("instantview", false);
                intent.putExtra("service_call_type", "service_call");
                startActivity(intent);
            }
        };

        // An empty selection shows the no-data text instead of an empty list.
        if (arr_calldetail.size() > 0) {
            LogUtils.printVerbose(TAG, "onClickCallCount----" + arr_calldetail.size());
            callDetailSummaryAdapter = new CallDetailSummaryAdapter(CurrentActivity, arr_calldetail, onCallDetailClick);
            rv_call_detail_summary.setAdapter(callDetailSummaryAdapter);
            ll_call_detail_summary.setVisibility(View.VISIBLE);
            txt_call_detail_no_data_found.setVisibility(View.GONE);
        } else {
            ll_call_detail_summary.setVisibility(View.GONE);
            txt_call_detail_no_data_found.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow goes through onBackPressed, returning to the report screen.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
