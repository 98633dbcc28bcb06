/*
 * Shows notifications in three tabs, UnRead, Read and All, built by TrelloPagerAdapter over a
 * ViewPager linked to a CustomTabLayout. onCreate must run init before UIComponent, because the
 * adapter is given the category list that init fills. The activity receives web service replies
 * and notification clicks and forwards each one to the fragment of the tab shown at that moment,
 * found through getActiveFragment with the pager's current item.
 */
package app.welralor.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.welralor.R;
import app.welralor.adapter.TrelloNotificationListAdapter;
import app.welralor.adapter.TrelloPagerAdapter;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.WebService;
import app.welralor.controls.CustomTabLayout;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class TrelloNotificationActivity extends AppCompatActivity implements WebService.WSResponse, TrelloNotificationListAdapter.OnTrelloNotificationClick{
    private Activity CurrentActivity = this;
    private String UserID, CompanyID;
    private ViewPager viewpager_trello_category_list;
    private TrelloPagerAdapter trelloPagerAdapter;
    /**
     * Tab titles in pager order. The adapter is built from this list, so its order fixes which
     * category sits at positions 0, 1 and 2.
     */
    private ArrayList<String> arr_category_list;
    private CustomTabLayout tabs_trello_category_list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trello_notification);
        init();
        UIComponent();
    }

    private void init() {
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        SharedPrefManager spm = new SharedPrefManager(CurrentActivity);
        UserID = spm.GetSPDataString("SP_UserID", "");
        CompanyID = spm.GetSPDataString("SP_CompanyID", "");
        arr_category_list = new ArrayList<>();
        arr_category_list.add("UnRead");
        arr_category_list.add("Read");
        arr_category_list.add("All");
    }

    private void UIComponent() {
        trelloPagerAdapter = new TrelloPagerAdapter(getSupportFragmentManager(), arr_category_list);
        viewpager_trello_category_list = (ViewPager) findViewById(R.id.viewpager_trello_category_list);
        // Keeps one page on each side of the current one alive.
        viewpager_trello_category_list.setOffscreenPageLimit(1);
        viewpager_trello_category_list.setAdapter(trelloPagerAdapter);
        tabs_trello_category_list = (CustomTabLayout) findViewById(R.id.tabs_trello_category_list);
        tabs_trello_category_list.setupWithViewPager(viewpager_trello_category_list);
        // Moves the tab selection as the pager is swiped.
        viewpager_trello_category_list.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabs_trello_category_list));
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's Up arrow, enabled in init, behaves exactly like the back key.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    // Forwards web service responses to the fragment on the visible tab
    @Override
    public void OnResponse(String RequestId, String ResposeData, String Response) {
        // Only the fragment visible when the reply arrives receives it. If the user has switched
        // tabs, the new tab's fragment gets it, and a fragment that does not implement WSResponse
        // gets nothing.
        TrelloPagerAdapter trelloPagerAdapter = this.trelloPagerAdapter;
        Fragment fragment = trelloPagerAdapter.getActiveFragment(getSupportFragmentManager(), viewpager_trello_category_list, viewpager_trello_category_list.getCurrentItem());
        if (fragment instanceof WebService.WSResponse) {
            WebService.WSResponse wsResponse = (WebService.WSResponse) fragment;
            wsResponse.OnResponse(RequestId, ResposeData, Response);
        }
    }

    @Override
    public void onTrelloNotificationTaskClick(String TaskID, String TaskDesc) {
        TrelloPagerAdapter trelloPagerAdapter = this.trelloPagerAdapter;
        Fragment fragment = trelloPagerAdapter.getActiveFragment(getSupportFragmentManager(), viewpager_trello_category_list, viewpager_trello_category_list.getCurrentItem());
        if (fragment instanceof WebService.WSResponse) {
            TrelloNotificationListAdapter.OnTrelloNotificationClick onTrelloNotificationClick = (TrelloNotificationListAdapter.OnTrelloNotificationClick) fragment;
            onTrelloNotificationClick.onTrelloNotificationTaskClick(TaskID, TaskDesc);
        }
    }
}
