/*
 * Shows the lead dashboard by placing a single LeadDashboard fragment into its container, then
 * acts as a relay. Pop-up selections and web-service replies arrive at the activity, which hands
 * each one to every attached fragment that implements the matching callback interface. Fragments
 * therefore get these results without registering themselves.
 */
package app.welralor.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import app.welralor.PopUp.PopUpCheckListWithSearch;
import app.welralor.PopUp.PopUpListWithSearch;
import app.welralor.R;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.fragments.LeadDashboard;

import java.util.List;

public class LeadDashboardActivity extends AppCompatActivity implements WebService.WSResponseWithExtra, WebService.WSResponse, PopUpListWithSearch.PopUpListDialogClickListener, PopUpCheckListWithSearch.DialogClickListener
{
    /**
     * The same tag is used to look up the old fragment and to add the new one, so the two steps
     * stay paired.
     */
    private static final String LEAD_DASHBOARD_FRAGMENT_TAG = "lead_dashboard_fragment";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lead_dashboard);
        setSupportActionBar((Toolbar) findViewById(R.id.lead_dashboard_toolbar));
        // The action bar exists here because the toolbar was installed on the line above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        init();
    }

    private void init()
    {
        // Clears any fragment already under this tag, for instance one the fragment manager
        // restored after the activity was recreated, so only one dashboard sits in the container.
        Smart.removeAlreadyAddedFragmentDialog(getSupportFragmentManager(), LEAD_DASHBOARD_FRAGMENT_TAG);
        LeadDashboard leadDashboard = new LeadDashboard();
        // No back-stack entry is made, so Back closes the activity instead of emptying the
        // container.
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.activity_lead_dashboard_flContainer, leadDashboard, LEAD_DASHBOARD_FRAGMENT_TAG)
                .disallowAddToBackStack()
                .commit();
    }

    @Override
    public void onDoneClick(String tag, String value, String text)
    {
        // Each attached fragment that implements the check-list callback receives the same tag,
        // value and text, in the manager's order; when none does, the selection is dropped.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null)
        {
            for (Fragment fragment : fragments)
            {
                if (fragment instanceof PopUpCheckListWithSearch.DialogClickListener)
                {
                    ((PopUpCheckListWithSearch.DialogClickListener) fragment).onDoneClick(tag, value, text);
                }
            }
        }
    }

    @Override
    public void onPopUpListDoneClick(String tag, String value, String text)
    {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null)
        {
            for (Fragment fragment : fragments)
            {
                if (fragment instanceof PopUpListWithSearch.PopUpListDialogClickListener)
                {
                    ((PopUpListWithSearch.PopUpListDialogClickListener) fragment).onPopUpListDoneClick(tag, value, text);
                }
            }
        }
    }

    /**
     * Three-argument replies go to WSResponse fragments; the four-argument overload below carries
     * an error object to WSResponseWithExtra fragments instead.
     */
    @Override
    public void OnResponse(String requestId, String status, String response)
    {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null)
        {
            for (Fragment fragment : fragments)
            {
                if (fragment instanceof WebService.WSResponse)
                {
                    ((WebService.WSResponse) fragment).OnResponse(requestId, status, response);
                }
            }
        }
    }

    @Override
    public void OnResponse(String requestId, String status, String response, String errorObject)
    {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null)
        {
            for (Fragment fragment : fragments)
            {
                if (fragment instanceof WebService.WSResponseWithExtra)
                {
                    ((WebService.WSResponseWithExtra) fragment).OnResponse(requestId, status, response, errorObject);
                }
            }
        }
    }
}
