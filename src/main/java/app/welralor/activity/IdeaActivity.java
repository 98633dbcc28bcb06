package app.welralor.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.welralor.PopUp.PopUpCheckListWithSearch;
import app.welralor.PopUp.PopUpListWithSearch;
import app.welralor.R;
import app.welralor.common.WebService;
import app.welralor.entities.InstantTaskUploadDocumentModelClass;
import app.welralor.fragments.CreateIdeaFragment;
import app.welralor.fragments.TaskHistory;
import app.welralor.interfaces.Constants;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.utilities.AttachmentPicker;
import app.welralor.webservice.FileDownloadWithProgressBar;
import app.welralor.common.Smart;
import app.melvavan.effezzientuploaddocument.UploadDocument;
import app.melvavan.effezzientuploaddocument.retrofit.ResponseEntity;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

/**
 * Adds or edits one idea. Extras: "ideaid", Constants.TYPE ("Add" or "Update"), "owned" and
 * "ideatype"; an "Add" shows only the idea form, an "Update" shows the form and the idea's history,
 * opening on the history when "ideatype" is WebAPIConstants.Idea_History. Web service, popup,
 * upload and download callbacks reach this activity and are relayed to every attached fragment that
 * implements the same interface.
 */
public class IdeaActivity extends AppCompatActivity implements WebService.WSResponse, WebService.WSResponseWithExtra, PopUpListWithSearch.PopUpListDialogClickListener,
        PopUpCheckListWithSearch.DialogClickListener, AttachmentPicker.onAttachmentSelection, FileDownloadWithProgressBar.onDocumentDownload, UploadDocument.OnUploadedSuccessfully {

    /**
     * Pages that handle the back key themselves implement this; CreateIdeaFragment finishes the
     * activity from it.
     */
    public interface OnBackPressedListener {
        void onBackPressed();
    }

    private ViewPager mViewPager;
    private String ideaId, type, ideaType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idea);

        // Every caller passes the extras; CreateIdeaFragment reads them as its arguments.
        Bundle extras = getIntent().getExtras();
        type = extras.getString(Constants.TYPE);
        ideaId = extras.getString("ideaid");
        ideaType = extras.getString("ideatype");

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(Smart.isStringNullOrEmpty(extras.getString("ideaname")) ? "Idea" : extras.getString("ideaname"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mViewPager = (ViewPager) findViewById(R.id.pager);
        Smart.ViewPagerAdapter adapter = new Smart.ViewPagerAdapter(getSupportFragmentManager());
        if (type.equals("Update")) {
            adapter.addFragment(CreateIdeaFragment.newInstance(extras), "Idea");
            adapter.addFragment(TaskHistory.newInstance(ideaId, new ArrayList<InstantTaskUploadDocumentModelClass.fileDatas>(), "ID", ""), "History");
        } else {
            adapter.addFragment(CreateIdeaFragment.newInstance(extras), "Add");
        }
        mViewPager.setAdapter(adapter);

        TabLayout tabs = (TabLayout) findViewById(R.id.tabs);
        tabs.setupWithViewPager(mViewPager);

        if (WebAPIConstants.Idea_History.equals(ideaType)) {
            mViewPager.post(new Runnable() {
                @Override
                public void run() {
                    mViewPager.setCurrentItem(1);
                }
            });
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Pages add their own items; only home is handled here.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The page on screen decides, when it handles back itself.
        Fragment current = getCurrentFragment();
        if (current instanceof OnBackPressedListener) {
            ((OnBackPressedListener) current).onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    private Fragment getCurrentFragment() {
        Smart.ViewPagerAdapter adapter = (Smart.ViewPagerAdapter) mViewPager.getAdapter();
        Object item = adapter == null ? null : adapter.instantiateItem(mViewPager, mViewPager.getCurrentItem());
        return item instanceof Fragment ? (Fragment) item : null;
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
    public void onPopUpListDoneClick(String display_member, String value_member, String tag) {
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof PopUpListWithSearch.PopUpListDialogClickListener) {
                ((PopUpListWithSearch.PopUpListDialogClickListener) f).onPopUpListDoneClick(display_member, value_member, tag);
            }
        }
    }

    @Override
    public void onDoneClick(String display_member, String value_member, String tag) {
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof PopUpCheckListWithSearch.DialogClickListener) {
                ((PopUpCheckListWithSearch.DialogClickListener) f).onDoneClick(display_member, value_member, tag);
            }
        }
    }

    @Override
    public void onSelection(String action, String value) {
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof AttachmentPicker.onAttachmentSelection) {
                ((AttachmentPicker.onAttachmentSelection) f).onSelection(action, value);
            }
        }
    }

    @Override
    public void onDownload(Boolean document, String message) {
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof FileDownloadWithProgressBar.onDocumentDownload) {
                ((FileDownloadWithProgressBar.onDocumentDownload) f).onDownload(document, message);
            }
        }
    }

    @Override
    public void onUpload(ArrayList<ResponseEntity> document, String message) {
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof UploadDocument.OnUploadedSuccessfully) {
                ((UploadDocument.OnUploadedSuccessfully) f).onUpload(document, message);
            }
        }
    }
}
