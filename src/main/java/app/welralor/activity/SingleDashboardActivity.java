/*
 * Hosts a single DashboardDataV_2 fragment and relays callbacks to it. init reads the caller's
 * extras and picks the title. UIComponent passes the same values on to the fragment as arguments.
 * Each interface method loops over the fragment manager's fragments and forwards the call to every
 * one that implements the matching interface. The activity keeps no state beyond the three extras,
 * so web responses, pop-up choices, dashboard updates and lead-status clicks are handled entirely
 * by the hosted fragments.
 */
package app.welralor.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import app.welralor.PopUp.PopUpListWithSearch;
import app.welralor.R;
import app.welralor.adapter.LeadStatusCategoryAdapter;
import app.welralor.adapter.LeadStatusItemAdapter;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomDrawableEditText;
import app.welralor.dialog.UpdateDashboardDataDialog;
import app.welralor.entities.DashboardDataEntity;
import app.welralor.fragments.DashboardDataV_2;
import app.welralor.interfaces.Constants;
import app.welralor.utilities.InstantModulesActivity;

import java.util.List;

public class SingleDashboardActivity extends AppCompatActivity implements WebService.WSResponse, WebService.WSResponseWithObject, CustomDrawableEditText.DrawableClickListener, PopUpListWithSearch.PopUpListDialogClickListener, UpdateDashboardDataDialog.UpdateDashboardDetails, LeadStatusItemAdapter.OnSelectLeadStatusItem, LeadStatusCategoryAdapter.OnSelectLeadStatusCategory
{
    /**
     * Used as the log tag for the fragment-name traces below.
     */
    public static final String TAG = SingleDashboardActivity.class.getSimpleName();

    /**
     * Shared by the removal call and the add in UIComponent.
     */
    private static final String DASHBOARD_FRAGMENT_TAG = "dashboard_fragment";
    private Activity CurrentActivity = this;
    /**
     * Copied from the intent extras and passed unchanged to the fragment; they stay null when the
     * intent has no extras.
     */
    private String from, statusid, statusname;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_dashboard);


        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // init has to run first because UIComponent puts from, statusid and statusname into the
        // fragment arguments.
        init();
        UIComponent();
    }

    private void init()
    {

        // Without extras, the title is left as it is and all three fields remain null.
        if (getIntent().getExtras() != null)
        {
            from = getIntent().getExtras().getString(Constants.FROM);
            statusid = getIntent().getExtras().getString("statusid");
            statusname = getIntent().getExtras().getString("statusname");

            // Any value other than "from_global_search", an empty string for example, gives the
            // "Task List" title.
            if (from.equals("from_global_search"))
            {
                setTitle("Global Search");
            }
            else
            {
                setTitle("Task List");

            }
        }

    }

    private void UIComponent()
    {
        // Given the same tag as the add below, so it acts on an earlier dashboard fragment
        // registered under that tag.
        Smart.removeAlreadyAddedFragmentDialog(getSupportFragmentManager(), DASHBOARD_FRAGMENT_TAG);
        DashboardDataV_2 f = new DashboardDataV_2();
        Bundle args = new Bundle();
        // DashboardID is fixed to "0"; the other arguments come from the fields set in init.
        args.putString("DashboardID", "0");
        args.putString(Constants.FROM, from);

        args.putString("statusid", statusid);
        args.putString("statusname", statusname);

        f.setArguments(args);
        // Marks the fragment as visible as soon as it is added.
        f.setUserVisibleHint(true);
        // Because the fragment is not put on the back stack, Back closes the activity rather than
        // removing the fragment.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.activity_single_dashboard_flContainer, f, DASHBOARD_FRAGMENT_TAG).disallowAddToBackStack()
                .commit();
    }

    /**
     * Responses that carry an object are offered to each attached fragment implementing
     * WSResponseWithObject, in getFragments order. The activity does no handling of its own, so if
     * no fragment matches, the response goes nowhere.
     */
    @Override
    public void OnResponse(String URL, String tag, Object object, String component, String ATAG)
    {
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        // An empty list passes this check and simply forwards nothing.
        if (fragmentList != null)
        {
            for (Fragment fragment : fragmentList)
            {
                // Logs the class name of every attached fragment, including those that do not
                // receive the call.
                LogUtils.printVerbose(TAG, "Fragment:-" + fragment.getClass().getSimpleName());
                if (fragment instanceof WebService.WSResponseWithObject)
                {
                    ((WebService.WSResponseWithObject) fragment).OnResponse(URL, tag, object, component, ATAG);
                }
            }
        }
    }

    /**
     * Same relay for plain string responses through WSResponse; the tag tells the receiving
     * fragment which request the response belongs to.
     */
    @Override
    public void OnResponse(String URL, String tag, String response)
    {
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        if (fragmentList != null)
        {
            for (Fragment fragment : fragmentList)
            {
                LogUtils.printVerbose(TAG, "Fragment:-" + fragment.getClass().getSimpleName());
                if (fragment instanceof WebService.WSResponse)
                {
                    ((WebService.WSResponse) fragment).OnResponse(URL, tag, response);
                }
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // menu_add supplies action_add, which opens InstantModulesActivity.
        getMenuInflater().inflate(R.menu.menu_add, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            // The toolbar's up arrow, enabled in onCreate, behaves like Back and consumes the
            // event.
            case android.R.id.home:
            {
                onBackPressed();
                return true;
            }
            case R.id.action_add:
            {
                // Started without extras. This case has no return, so control leaves the switch
                // and the superclass result is returned.
                Intent intent = new Intent(CurrentActivity, InstantModulesActivity.class);
                CurrentActivity.startActivity(intent);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Only defers to the superclass; with the dashboard fragment off the back stack, this closes
     * the activity.
     */
    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }

    /**
     * Taps on a drawable of a CustomDrawableEditText are passed, with the tapped position and the
     * field, to fragments implementing DrawableClickListener.
     */
    @Override
    public void onClick(DrawablePosition target, EditText editText)
    {
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        if (fragmentList != null)
        {
            for (Fragment fragment : fragmentList)
            {
                LogUtils.printVerbose(TAG, "Fragment:-" + fragment.getClass().getSimpleName());
                if (fragment instanceof CustomDrawableEditText.DrawableClickListener)
                {
                    ((CustomDrawableEditText.DrawableClickListener) fragment).onClick(target, editText);
                }
            }
        }
    }

    /**
     * Pop-up list choices (the id, the display text and the tag naming the pop-up) go to every
     * fragment implementing the pop-up listener.
     */
    @Override
    public void onPopUpListDoneClick(String dataId, String dataItem, String tag)
    {
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        if (fragmentList != null)
        {
            for (Fragment fragment : fragmentList)
            {
                if (fragment instanceof PopUpListWithSearch.PopUpListDialogClickListener)
                {
                    ((PopUpListWithSearch.PopUpListDialogClickListener) fragment).onPopUpListDoneClick(dataId, dataItem, tag);
                }
            }
        }
    }

    /**
     * Dashboard edits from UpdateDashboardDataDialog are relayed with the data entry, the start
     * and end dates, and the tag.
     */
    @Override
    public void OnUpdate(DashboardDataEntity.Data data, String startdate, String enddate, String tag)
    {
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        if (fragmentList != null)
        {
            for (Fragment fragment : fragmentList)
            {
                if (fragment instanceof UpdateDashboardDataDialog.UpdateDashboardDetails)
                {
                    ((UpdateDashboardDataDialog.UpdateDashboardDetails) fragment).OnUpdate(data, startdate, enddate, tag);
                }
            }
        }
    }

    /**
     * Date-only updates use the same relay and the same interface as OnUpdate.
     */
    @Override
    public void OnUpdateDate(DashboardDataEntity.Data data, String startdate, String enddate, String tag)
    {
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        if (fragmentList != null)
        {
            for (Fragment fragment : fragmentList)
            {
                if (fragment instanceof UpdateDashboardDataDialog.UpdateDashboardDetails)
                {
                    ((UpdateDashboardDataDialog.UpdateDashboardDetails) fragment).OnUpdateDate(data, startdate, enddate, tag);
                }
            }
        }
    }

    /**
     * Reason clicks on a lead status item carry the list position and a Context, which are
     * forwarded unchanged.
     */
    @Override
    public void OnClickLeadItemReason(int position, Context mContext)
    {
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        if (fragmentList != null)
        {
            for (Fragment fragment : fragmentList)
            {
                if (fragment instanceof LeadStatusItemAdapter.OnSelectLeadStatusItem)
                {
                    ((LeadStatusItemAdapter.OnSelectLeadStatusItem) fragment).OnClickLeadItemReason(position, mContext);
                }
            }
        }
    }

    /**
     * Status clicks carry the position and an ID; both go to every fragment implementing
     * OnSelectLeadStatusItem.
     */
    @Override
    public void OnClickLeadItemStatus(int position, int ID)
    {
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        if (fragmentList != null)
        {
            for (Fragment fragment : fragmentList)
            {
                if (fragment instanceof LeadStatusItemAdapter.OnSelectLeadStatusItem)
                {
                    ((LeadStatusItemAdapter.OnSelectLeadStatusItem) fragment).OnClickLeadItemStatus(position, ID);
                }
            }
        }
    }

    /**
     * Category-level counterpart of OnClickLeadItemReason, routed through
     * OnSelectLeadStatusCategory instead.
     */
    @Override
    public void OnClickLeadCategoryReason(int position, Context mContext)
    {
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        if (fragmentList != null)
        {
            for (Fragment fragment : fragmentList)
            {
                if (fragment instanceof LeadStatusCategoryAdapter.OnSelectLeadStatusCategory)
                {
                    ((LeadStatusCategoryAdapter.OnSelectLeadStatusCategory) fragment).OnClickLeadCategoryReason(position, mContext);
                }
            }
        }
    }

    /**
     * Category status clicks are forwarded with the position and ID; if several fragments
     * implement the interface, each one receives the same call.
     */
    @Override
    public void OnClickLeadCategoryStatus(int position, int ID)
    {
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        if (fragmentList != null)
        {
            for (Fragment fragment : fragmentList)
            {
                if (fragment instanceof LeadStatusCategoryAdapter.OnSelectLeadStatusCategory)
                {
                    ((LeadStatusCategoryAdapter.OnSelectLeadStatusCategory) fragment).OnClickLeadCategoryStatus(position, ID);
                }
            }
        }
    }

}
