package app.welralor.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.welralor.R;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.fragments.MerilSetuCustomizeCalendarFragment;
import app.welralor.fragments.MerilSetuDashboard_Contact_Person_Fragment;
import app.welralor.fragments.MerilSetuDashboard_Family_Assessment_Fragment;
import app.welralor.fragments.MerilSetuDashboard_Your_Status_Fragment;
import app.welralor.utilities.BottomSheetKeyValueDialogFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.tabs.TabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Safety dashboard: a header with the user's picture (tap opens the profile, wired by the status
 * page) and the count of employees using the app, over four pages: your status, family assessment,
 * contact persons and the meeting calendar. The pages load themselves when shown; their web service
 * replies and bottom-sheet picks come to this activity and are handed on to them.
 */
public class MerilSetuDashboard extends AppCompatActivity implements WebService.WSResponse, WebService.WSResponseWithExtra, BottomSheetKeyValueDialogFragment.OnItemSelection {

    private Activity CurrentActivity = this;
    /**
     * Read by MerilSetuDashboard_Your_Status_Fragment, so they are set before the pages are built.
     */
    public RelativeLayout rl_employee_profile;
    public CircleImageView iv_employee_profile;
    public TextView txt_count_employee_users;
    private ViewPager merilsetu_dashboard_pager;
    private TabLayout merilsetu_dashboard_tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merilsetu_dashboard);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Safety Dashboard");

        rl_employee_profile = findViewById(R.id.rl_employee_profile);
        iv_employee_profile = findViewById(R.id.iv_employee_profile);
        txt_count_employee_users = findViewById(R.id.txt_count_employee_users);
        merilsetu_dashboard_pager = findViewById(R.id.merilsetu_dashboard_pager);
        merilsetu_dashboard_tabs = findViewById(R.id.merilsetu_dashboard_tabs);

        SharedPrefManager spm = new SharedPrefManager(CurrentActivity);
        String name = spm.GetSPDataString("SP_Name", "");
        Glide.with(CurrentActivity).load(spm.GetSPDataString("SP_Prof_Pic", ""))
                .apply(new RequestOptions().placeholder(Smart.CreateNameDrawable(name, 30, 80, 80))
                        .error(Smart.CreateNameDrawable(name, 30, 80, 80))
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(iv_employee_profile);

        DashboardPagerAdapter adapter = new DashboardPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new MerilSetuDashboard_Your_Status_Fragment(), "Your Status");
        adapter.addFragment(new MerilSetuDashboard_Family_Assessment_Fragment(), "Family Assessment");
        adapter.addFragment(new MerilSetuDashboard_Contact_Person_Fragment(), "Contact Person");
        adapter.addFragment(new MerilSetuCustomizeCalendarFragment(), "Meetings");
        merilsetu_dashboard_pager.setAdapter(adapter);
        merilsetu_dashboard_tabs.setupWithViewPager(merilsetu_dashboard_pager);
    }

    @Override
    public void OnResponse(String requestCode, String status, String response) {
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof WebService.WSResponse) {
                ((WebService.WSResponse) f).OnResponse(requestCode, status, response);
            }
        }
    }

    @Override
    public void OnResponse(String requestCode, String extraParam, String status, String response) {
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof WebService.WSResponseWithExtra) {
                ((WebService.WSResponseWithExtra) f).OnResponse(requestCode, extraParam, status, response);
            }
        }
    }

    @Override
    public void OnItemSelect(String Key, String Value, Object object, String ExtraParam) {
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof BottomSheetKeyValueDialogFragment.OnItemSelection) {
                ((BottomSheetKeyValueDialogFragment.OnItemSelection) f).OnItemSelect(Key, Value, object, ExtraParam);
            }
        }
    }

    @Override
    public void OnItemDelete(String Key, String Value, Object object, String ExtraParam) {
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof BottomSheetKeyValueDialogFragment.OnItemSelection) {
                ((BottomSheetKeyValueDialogFragment.OnItemSelection) f).OnItemDelete(Key, Value, object, ExtraParam);
            }
        }
    }

    @Override
    public void OnItemEdit(String Key, String Value, Object object, String ExtraParam) {
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof BottomSheetKeyValueDialogFragment.OnItemSelection) {
                ((BottomSheetKeyValueDialogFragment.OnItemSelection) f).OnItemEdit(Key, Value, object, ExtraParam);
            }
        }
    }

    @Override
    public void OnImageClick(String Url) {
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof BottomSheetKeyValueDialogFragment.OnItemSelection) {
                ((BottomSheetKeyValueDialogFragment.OnItemSelection) f).OnImageClick(Url);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The pages also pass home on to onBackPressed; it is handled once here.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Built with the FragmentManager-only constructor, so pages get setUserVisibleHint calls,
     * which is what they load on.
     */
    class DashboardPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        DashboardPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        private void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }
}
