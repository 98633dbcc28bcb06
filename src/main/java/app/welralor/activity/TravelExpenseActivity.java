package app.welralor.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.welralor.PopUp.PopUpListWithSearch;
import app.welralor.R;
import app.welralor.common.WebService;
import app.welralor.fragments.TravelExpenseDocumentFragment;
import app.welralor.fragments.TravelExpenseFragment;
import app.welralor.common.Smart;

import com.google.android.material.tabs.TabLayout;


/**
 * One day's travel expense: an Expense tab (TravelExpenseFragment) and a Documents tab
 * (TravelExpenseDocumentFragment). Extras: "AvailableDates" and "TravelType" (JSON arrays from the
 * expense list) and "TravelExpenseId" ("0" for a new entry). After the expense is saved the new id
 * is handed to the documents tab and that tab is shown. Responses and popup results reach this
 * activity, so it hands each one on to its fragments.
 */
public class TravelExpenseActivity extends AppCompatActivity implements WebService.WSResponse, WebService.WSResponseWithExtra,
        PopUpListWithSearch.PopUpListDialogClickListener, TravelExpenseFragment.onSaveTravelExepnse {
    private ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travel_expense);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Bundle bundle = new Bundle();
        if (getIntent().getExtras() != null) {
            bundle.putString("AvailableDates", getIntent().getExtras().getString("AvailableDates"));
            bundle.putString("TravelType", getIntent().getExtras().getString("TravelType"));
            bundle.putString("TravelExpenseId", getIntent().getExtras().getString("TravelExpenseId", "0"));
        } else {
            bundle.putString("TravelExpenseId", "0");
        }

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        Smart.ViewPagerAdapter adapter = new Smart.ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(TravelExpenseFragment.newInstance(new Bundle(bundle)), "Expense");
        adapter.addFragment(TravelExpenseDocumentFragment.newInstance(new Bundle(bundle)), "Documents");
        mViewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(mViewPager);
    }

    /**
     * Called by the expense tab after a save, to move on to the documents tab.
     */
    public void goToNextPage() {
        if (mViewPager.getCurrentItem() < mViewPager.getAdapter().getCount() - 1)
            mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
    }

    @Override
    public void onExpenseIdRecieved(String expenseID) {
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof TravelExpenseFragment.onSaveTravelExepnse)
                ((TravelExpenseFragment.onSaveTravelExepnse) f).onExpenseIdRecieved(expenseID);
        }
    }

    @Override
    public void OnResponse(String urlCode, String status, String response) {
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof WebService.WSResponse)
                ((WebService.WSResponse) f).OnResponse(urlCode, status, response);
        }
    }

    @Override
    public void OnResponse(String urlCode, String extraParam, String status, String response) {
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof WebService.WSResponseWithExtra)
                ((WebService.WSResponseWithExtra) f).OnResponse(urlCode, extraParam, status, response);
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
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
