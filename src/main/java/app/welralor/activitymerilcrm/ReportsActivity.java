/*
 * Shows a menu of outstanding-balance reports and opens ReportsViewerActivity for the chosen one.
 * Each clickable text view sends the simple class name of a report fragment as the report_name
 * extra. The viewer compares that extra, ignoring case, to decide which fragment to show.
 */
package app.welralor.activitymerilcrm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.welralor.R;
import app.welralor.fragmentsCRM.DueDaysWiseOutstandingReportFragment;
import app.welralor.fragmentsCRM.PartyWiseOutstandingReportFragment;

public class ReportsActivity extends AppCompatActivity implements View.OnClickListener {

    private Activity CurrentActivity = this;
    private TextView cr_txt_party_wise_os;
    private TextView cr_txt_party_due_days_wise_os;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reports);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        UIComponent();

    }

    /**
     * Both text views must exist in activity_reports. Each is wired to this activity's onClick,
     * which tells them apart by view id.
     */
    private void UIComponent(){
        cr_txt_party_wise_os = findViewById(R.id.cr_txt_party_wise_os);
        cr_txt_party_due_days_wise_os = findViewById(R.id.cr_txt_party_due_days_wise_os);

        cr_txt_party_wise_os.setOnClickListener(this);
        cr_txt_party_due_days_wise_os.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent i = null;
        switch (v.getId()){
            case R.id.cr_txt_party_wise_os:
                i = new Intent(CurrentActivity , ReportsViewerActivity.class);
                // The extra is the fragment's simple class name, here
                // "PartyWiseOutstandingReportFragment". The viewer computes its match the same
                // way, so both sides agree even if the class is renamed.
                i.putExtra("report_name" , PartyWiseOutstandingReportFragment.class.getSimpleName());
                startActivity(i);
                break;
            case R.id.cr_txt_party_due_days_wise_os:
                i = new Intent(CurrentActivity , ReportsViewerActivity.class);
                i.putExtra("report_name" , DueDaysWiseOutstandingReportFragment.class.getSimpleName());
                startActivity(i);
                break;
        }
    }
}
