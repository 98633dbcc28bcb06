package app.welralor.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.welralor.PopUp.PopUpListWithSearch;
import app.welralor.R;
import app.welralor.adapter.TelecallingHistoryAdapter;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.dialog.TelecallingAddHistoryDialog;
import app.welralor.dialog.TelecallingChangsDialogue;
import app.welralor.entities.GetTeleCallingHistoryEntity;
import app.welralor.fragments.TelecallingTimeHistoryListFragment;
import app.welralor.fragments.UpdateTelecallingFragment;
import app.welralor.interfaces.Constants;
import app.welralor.webservice.FileDownloadWithProgressBar;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * One telecalling record, opened from the telecalling list with the extras "telecallingid",
 * "telecalling_name", "contactnumber" (and "FilePath"). Two tabs: Update (UpdateTelecallingFragment)
 * and History (TelecallingTimeHistoryListFragment). The fragments send their requests and open
 * their dialogs through this activity, so every callback is handed on to the fragments; they set
 * the result (telecallingid, itemid, "Item Name", statusid, statusname) after a change.
 */
public class TelecallingActivity extends AppCompatActivity implements WebService.WSResponse, PopUpListWithSearch.PopUpListDialogClickListener,
        TelecallingChangsDialogue.OnClickSaveChanges, TelecallingAddHistoryDialog.OnClickAddHistory,
        TelecallingHistoryAdapter.OnTelecallingHistoryDownloadListener, FileDownloadWithProgressBar.onDocumentDownload {

    /**
     * Implemented by the tabs: back is handed to the fragment, which closes the screen.
     */
    public interface OnBackPressedListener {
        void onBackPressed();
    }

    private ViewPager vp_telecalling;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_telecalling);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Bundle bundle = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        String telecallingName = bundle.getString(Constants.TELECALLING_NAME);
        getSupportActionBar().setTitle(Smart.isStringNullOrEmpty(telecallingName) ? "TeleCalling" : telecallingName);

        TabLayout tl_telecalling = findViewById(R.id.tl_telecalling);
        vp_telecalling = findViewById(R.id.vp_telecalling);
        TelecallingPagerAdapter adapter = new TelecallingPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(UpdateTelecallingFragment.newInstance(bundle), "Update");
        adapter.addFragment(TelecallingTimeHistoryListFragment.newInstance(bundle), "History");
        vp_telecalling.setAdapter(adapter);
        tl_telecalling.setupWithViewPager(vp_telecalling);
    }

    @Override
    public void OnResponse(String requestCode, String status, String response) {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof WebService.WSResponse) {
                ((WebService.WSResponse) fragment).OnResponse(requestCode, status, response);
            }
        }
    }

    @Override
    public void onPopUpListDoneClick(String displayMember, String valueMember, String tag) {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PopUpListWithSearch.PopUpListDialogClickListener) {
                ((PopUpListWithSearch.PopUpListDialogClickListener) fragment).onPopUpListDoneClick(displayMember, valueMember, tag);
            }
        }
    }

    @Override
    public void onSaveClick(String Id, String Value, String Type) {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TelecallingChangsDialogue.OnClickSaveChanges) {
                ((TelecallingChangsDialogue.OnClickSaveChanges) fragment).onSaveClick(Id, Value, Type);
            }
        }
    }

    @Override
    public void onSaveHistory(String status_id, String comment, String totaltime, String audio_file_path, boolean isConvertToLead, String status_name) {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TelecallingAddHistoryDialog.OnClickAddHistory) {
                ((TelecallingAddHistoryDialog.OnClickAddHistory) fragment).onSaveHistory(status_id, comment, totaltime, audio_file_path, isConvertToLead, status_name);
            }
        }
    }

    @Override
    public void onDownloadClick(GetTeleCallingHistoryEntity.Data data) {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TelecallingHistoryAdapter.OnTelecallingHistoryDownloadListener) {
                ((TelecallingHistoryAdapter.OnTelecallingHistoryDownloadListener) fragment).onDownloadClick(data);
            }
        }
    }

    @Override
    public void onDownload(Boolean result, String filePath) {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FileDownloadWithProgressBar.onDocumentDownload) {
                ((FileDownloadWithProgressBar.onDocumentDownload) fragment).onDownload(result, filePath);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The tab on show decides; both close the screen (the pager keeps no back stack).
        Fragment current = getSupportFragmentManager().findFragmentByTag("android:switcher:" + vp_telecalling.getId() + ":" + vp_telecalling.getCurrentItem());
        if (current instanceof OnBackPressedListener) {
            ((OnBackPressedListener) current).onBackPressed();
        } else {
            super.onBackPressed();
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

    /**
     * Keeps the two tabs for the life of the screen. The fragments rely on setUserVisibleHint, which
     * this adapter's default behaviour still calls.
     */
    private static class TelecallingPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        TelecallingPagerAdapter(FragmentManager fm) {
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

        void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }
}
