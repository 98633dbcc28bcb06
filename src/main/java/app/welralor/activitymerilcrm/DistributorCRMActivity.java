package app.welralor.activitymerilcrm;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.welralor.PopUp.PopUpListWithSearch;
import app.welralor.R;
import app.welralor.common.GetDataFromServer;
import app.welralor.common.WebService;
import app.welralor.fragmentsCRM.CustomerContactPersonListFragment;
import app.welralor.fragmentsCRM.DistributorBasicInfoFragment;
import app.welralor.common.Smart;

import com.google.android.material.tabs.TabLayout;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;

/**
 * Foreign distributor detail: a Basic Info tab and, for a saved distributor, a Contact Person tab.
 * The "distributorid" extra is "0" for a new distributor; saving reopens this screen with the real
 * id, which is when the contact person tab appears. Responses and popup results reach this activity,
 * so it hands each one on to its fragments.
 */
public class DistributorCRMActivity extends AppCompatActivity implements WebService.WSResponse,
        GetDataFromServer.DataFromServerResponse, PopUpListWithSearch.PopUpListDialogClickListener {
    /**
     * Contact persons of a distributor are listed with customer type "2"; customers use "1".
     */
    private static final String CUSTOMER_TYPE_ID = "2";
    private String distributorid;
    private ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distributor_crm);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        distributorid = "0";
        if (getIntent().getExtras() != null && getIntent().getExtras().getString("distributorid") != null)
            distributorid = getIntent().getExtras().getString("distributorid");

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        Smart.ViewPagerAdapter adapter = new Smart.ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(DistributorBasicInfoFragment.newInstance(distributorid), "Basic Info");
        if (!distributorid.equals("0"))
            adapter.addFragment(CustomerContactPersonListFragment.newInstance(distributorid, CUSTOMER_TYPE_ID), "Contact Person");
        mViewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Each fragment checks the request code itself and ignores responses that are not its own.
     */
    @Override
    public void OnResponse(String urlCode, String status, String response) {
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof WebService.WSResponse)
                ((WebService.WSResponse) f).OnResponse(urlCode, status, response);
        }
    }

    @Override
    public void OnResponse(String UrlCode, ArrayList arr) {
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof GetDataFromServer.DataFromServerResponse)
                ((GetDataFromServer.DataFromServerResponse) f).OnResponse(UrlCode, arr);
        }
    }

    @Override
    public void onPopUpListDoneClick(String displayMember, String valueMember, String tag) {
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof PopUpListWithSearch.PopUpListDialogClickListener)
                ((PopUpListWithSearch.PopUpListDialogClickListener) f).onPopUpListDoneClick(displayMember, valueMember, tag);
        }
    }
}
