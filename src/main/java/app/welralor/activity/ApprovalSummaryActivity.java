/*
 * Hosts one container for the module-wise approval summary screens and starts it with the summary
 * fragment, built from the launching intent's extras. The activity is the callback target for web
 * service responses and for clicks from both summary adapters, and it forwards each callback to
 * every attached fragment that implements the matching interface. The fragments therefore get
 * their data and click events through the activity rather than directly. Back and the toolbar up
 * arrow first pop the fragment back stack, and the screen closes only when the stack is empty.
 */
package app.welralor.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import java.util.List;

import app.welralor.R;
import app.welralor.adapter.ModuleWiseApprovalSummaryAdapter;
import app.welralor.adapter.ModuleWiseApprovalSummaryDetailAdapter;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.entities.ModuleWiseApprovalSummaryDetailEntity;
import app.welralor.entities.ModuleWiseApprovalSummaryEntity;
import app.welralor.fragments.ModuleWiseApprovalSummaryFragment;

public class ApprovalSummaryActivity extends AppCompatActivity implements
        WebService.WSResponse,
        ModuleWiseApprovalSummaryAdapter.OnModuleClickListener,
        ModuleWiseApprovalSummaryDetailAdapter.OnModuleDetailClickListener {

    private static final String TAG = ApprovalSummaryActivity.class.getSimpleName();
    public static final String MODULE_WISE_APPROVAL_SUMMARY_FRAGMENT_TAG = "module_wise_approval_summary";
    public static final String MODULE_WISE_APPROVAL_SUMMARY_DETAIL_FRAGMENT_TAG = "module_wise_approval_summary_detail";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approval_summary);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Shows the up arrow; its clicks reach onOptionsItemSelected as android.R.id.home and are
        // treated as a back press.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        UIComponent();
    }

    private void UIComponent() {

        // Runs before the add and passes the same tag the new summary fragment is registered under
        // below.
        Smart.removeAlreadyAddedFragmentDialog(getSupportFragmentManager(), MODULE_WISE_APPROVAL_SUMMARY_FRAGMENT_TAG);

        // The intent extras are handed on unchanged, so whatever the caller put in the launch
        // intent is what the summary fragment receives.
        ModuleWiseApprovalSummaryFragment moduleWiseApprovalSummaryFragment = ModuleWiseApprovalSummaryFragment
                .initialize(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction()
                .add(R.id.activity_approval_flContainer, moduleWiseApprovalSummaryFragment, MODULE_WISE_APPROVAL_SUMMARY_FRAGMENT_TAG)
                .commit();
    }


    /**
     * Fans each response out to every attached fragment implementing WSResponse; fragments that
     * don't implement it are skipped, and if several do, each one gets the same call.
     */
    @Override
    public void OnResponse(String reqCode, String status, String response) {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof WebService.WSResponse) {
                ((WebService.WSResponse) fragment).OnResponse(reqCode,status,response);
            }
        }
    }

    /**
     * Row clicks from the summary list reach the activity and are relayed to any attached fragment
     * that listens for module clicks.
     */
    @Override
    public void onClick(ModuleWiseApprovalSummaryEntity.Data moduleData) {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof ModuleWiseApprovalSummaryAdapter.OnModuleClickListener) {
                ((ModuleWiseApprovalSummaryAdapter.OnModuleClickListener) fragment).onClick(moduleData);
            }
        }
    }

    /**
     * Same relay as the module click, for rows of the detail list.
     */
    @Override
    public void onClick(ModuleWiseApprovalSummaryDetailEntity.Data moduleDetail) {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof ModuleWiseApprovalSummaryDetailAdapter.OnModuleDetailClickListener) {
                ((ModuleWiseApprovalSummaryDetailAdapter.OnModuleDetailClickListener) fragment).onClick(moduleDetail);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Handle fragment back press [first fragment] && [popping from backstack other than [first fragment]
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            LogUtils.printVerbose(TAG, "popping backstack");
            getSupportFragmentManager().popBackStack();
        } else {
            // Handle main activity back press
            LogUtils.printVerbose(TAG, "nothing on backstack, calling super");
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        // Falls through to the superclass after handling home, so its return value is what the
        // framework sees.
        return super.onOptionsItemSelected(item);
    }


}
