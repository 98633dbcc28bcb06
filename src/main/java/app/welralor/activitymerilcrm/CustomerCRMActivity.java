package app.welralor.activitymerilcrm;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.welralor.PopUp.PopUpCheckListWithSearch;
import app.welralor.PopUp.PopUpListWithSearch;
import app.welralor.R;
import app.welralor.common.GetDataFromServer;
import app.welralor.common.WebService;
import app.welralor.fragmentsCRM.CustomerBasicInfoFragment;
import app.welralor.fragmentsCRM.CustomerContactPersonListFragment;
import app.welralor.common.Smart;

import com.google.android.material.tabs.TabLayout;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;

/**
 * Foreign customer detail: a Basic Info tab and, for a saved customer, a Contact Person tab.
 * The "customerid" extra is "0" for a new customer; saving reopens this screen with the real id,
 * which is when the contact person tab appears. Responses and popup results reach this activity,
 * so it hands each one on to its fragments.
 */
public class CustomerCRMActivity extends AppCompatActivity implements WebService.WSResponse,
        GetDataFromServer.DataFromServerResponse, PopUpListWithSearch.PopUpListDialogClickListener,
        PopUpCheckListWithSearch.DialogClickListener {
    /**
     * Contact persons of a customer are listed with customer type "1"; distributors use "2".
     */
    private static final String CUSTOMER_TYPE_ID = "1";
    private String customerid;
    private ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_crm);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        customerid = "0";
        if (getIntent().getExtras() != null && getIntent().getExtras().getString("customerid") != null)
            customerid = getIntent().getExtras().getString("customerid");

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        Smart.ViewPagerAdapter adapter = new Smart.ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(CustomerBasicInfoFragment.newInstance(customerid), "Basic Info");
        if (!customerid.equals("0"))
            adapter.addFragment(CustomerContactPersonListFragment.newInstance(customerid, CUSTOMER_TYPE_ID), "Contact Person");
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

    @Override
    public void onDoneClick(String DisplayMember, String ValueMember, String TAG) {
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof PopUpCheckListWithSearch.DialogClickListener)
                ((PopUpCheckListWithSearch.DialogClickListener) f).onDoneClick(DisplayMember, ValueMember, TAG);
        }
    }
}
