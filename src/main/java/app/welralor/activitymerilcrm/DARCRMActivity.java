/*
 * Shows a tour screen with a header holding today's date and the tour name, and two tabs, Planned
 * and Unplanned. Each tab is a PlannedUnplannedVisitFragment built with the same tour id and date
 * range. init reads the tour details from the launching Intent's extras, and onCreate runs it
 * before UIComponent because the pager's fragments are built from those fields. The activity
 * receives web-service replies, pop-up list selections and activity results itself, then relays
 * each one to the fragments it hosts.
 */
package app.welralor.activitymerilcrm;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.PopUp.PopUpListWithSearch;
import app.welralor.R;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.WebService;
import app.welralor.fragmentsCRM.PlannedUnplannedVisitFragment;

import com.google.android.material.tabs.TabLayout;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DARCRMActivity extends AppCompatActivity implements WebService.WSResponse,
        PopUpListWithSearch.PopUpListDialogClickListener {
    private final static String TAG = DARCRMActivity.class.getSimpleName();
    private Activity CurrentActivity = this;

    TextView txt_date, txt_tour;
    ViewPager mViewPager;
    String personid, tourname, tourid, startdate, enddate;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_darcrm);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar() is non-null here only because setSupportActionBar ran on the line
        // above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        init();
        UIComponent();
    }

    private void init() {
        // Read with an empty-string default, so a missing preference gives a blank string rather
        // than null.
        personid = new SharedPrefManager(CurrentActivity).GetSPDataString("SP_UserID", "");

        // Without extras, tourname, tourid, startdate and enddate stay null, and those nulls go on
        // to the fragments and the tour label.
        if (getIntent().getExtras() != null) {
            tourname = getIntent().getExtras().getString("foreigntourname");
            tourid = getIntent().getExtras().getString("foreigntourid");
            startdate = getIntent().getExtras().getString("start_date");
            enddate = getIntent().getExtras().getString("end_date");
            LogUtils.printVerbose(TAG, "DARCRM--foreigntourid--" + tourid);
        }
    }

    private void UIComponent() {
        txt_date = (TextView) findViewById(R.id.crm_dar_txt_date);
        txt_tour = (TextView) findViewById(R.id.crm_dar_txt_tour);

        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        // Runs after init, since the adapter's fragments take tourid, startdate and enddate.
        setupViewPager(mViewPager);

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        // Called after the adapter is set, so the tabs take their titles from getPageTitle.
        tabLayout.setupWithViewPager(mViewPager);

        Calendar c = Calendar.getInstance();
        // Current device time, formatted as day, short month name and four-digit year.
        txt_date.setText(DateTimeUtils.ConvertMiliSecondsToDate(c.getTimeInMillis(), "dd-MMM-yyyy"));
        txt_tour.setText(tourname);
    }

    /**
     * Hands out the header views; both are null until onCreate has run UIComponent.
     */
    public TextView getTxt_date() {
        return txt_date;
    }

    public TextView getTxt_tour() {
        return txt_tour;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context routes this activity's view inflation through ViewPump.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void OnResponse(String API, String Status, String Message) {
        // Every attached fragment that implements WSResponse gets the same API tag, status and
        // message, so each receives replies to requests made by the others too and has to tell
        // them apart by the API tag.
        List<Fragment> frags = getSupportFragmentManager().getFragments();
        if (frags != null) {
            for (Fragment f : frags) {
                if (f instanceof WebService.WSResponse) {
                    ((WebService.WSResponse) f).OnResponse(API, Status, Message);
                }
            }
        }
    }

    private void setupViewPager(ViewPager viewPager) {
        // Fragments are added in tab order: index 0 is Planned, built with true, and index 1 is
        // Unplanned, built with false.
        DARCRMActivity.ViewPagerAdapter adapter = new DARCRMActivity.ViewPagerAdapter(getSupportFragmentManager());

        adapter.addFragment(PlannedUnplannedVisitFragment.newInstance(true, tourid, startdate, enddate), "Planned");
        adapter.addFragment(PlannedUnplannedVisitFragment.newInstance(false, tourid, startdate, enddate), "Unplanned");
        viewPager.setAdapter(adapter);

    }

    @Override
    public void onPopUpListDoneClick(String foreignTourId, String nameAsID, String caller) {
        // Forwarded unchanged to every attached fragment that implements the listener; the caller
        // argument is not checked here.
        List<Fragment> frags = getSupportFragmentManager().getFragments();
        if (frags != null) {
            for (Fragment f : frags) {
                if (f instanceof PopUpListWithSearch.PopUpListDialogClickListener) {
                    ((PopUpListWithSearch.PopUpListDialogClickListener) f).onPopUpListDoneClick(foreignTourId, nameAsID, caller);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.printVerbose(TAG,"Activity--requestCode--"+requestCode+"--resultCode--"+resultCode);
        // Request codes 102 and 103 with RESULT_OK both pass RESULT_OK back to this activity's
        // caller and close it; finish() does not return early, so the fragments are still notified
        // below.
        if(requestCode==102 && resultCode==Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
        if(requestCode==103 && resultCode==Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
        // Every result, including the two above, is also handed to each hosted
        // PlannedUnplannedVisitFragment.
        List<Fragment> frags = getSupportFragmentManager().getFragments();
        if (frags != null) {
            for (Fragment f : frags) {
                if (f instanceof PlannedUnplannedVisitFragment) {
                    f.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    /**
     * Keeps fragments and titles in two parallel lists, so index i of one matches index i of the
     * other. addFragment keeps them aligned and must be called before the adapter is set on the
     * pager, since getCount reads the list size.
     */
    class ViewPagerAdapter extends FragmentStatePagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance built in setupViewPager rather than creating a new one on each
            // call.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Returns the tab title
            return mFragmentTitleList.get(position);
        }
    }
}
