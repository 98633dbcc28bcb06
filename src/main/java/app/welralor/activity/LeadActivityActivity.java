package app.welralor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.welralor.PopUp.PopUpListWithSearch;
import app.welralor.R;
import app.welralor.common.WebService;
import app.welralor.entities.InstantTaskUploadDocumentModelClass;
import app.welralor.fragments.TaskHistory;
import app.welralor.fragments.TaskTimeEntry;
import app.welralor.utilities.AttachmentPicker;
import app.welralor.webservice.FileDownloadWithProgressBar;
import app.welralor.common.Smart;
import app.melvavan.effezzientuploaddocument.UploadDocument;
import app.melvavan.effezzientuploaddocument.retrofit.ResponseEntity;

import com.google.android.material.tabs.TabLayout;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;

/**
 * One lead activity (id under "0", name under "LeadName"): its History and Time pages, both with
 * the task type "LA". Popup, web service, attachment and upload callbacks are relayed to the
 * attached pages.
 */
public class LeadActivityActivity extends AppCompatActivity implements PopUpListWithSearch.PopUpListDialogClickListener, WebService.WSResponse, WebService.WSResponseWithExtra,
        AttachmentPicker.onAttachmentSelection, FileDownloadWithProgressBar.onDocumentDownload, UploadDocument.OnUploadedSuccessfully {

    private String ActivityId, ActivityName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lead_activity);

        ActivityId = "";
        ActivityName = "";
        if (getIntent().getExtras() != null) {
            ActivityId = getIntent().getExtras().getString("0", "");
            ActivityName = getIntent().getExtras().getString("LeadName", "");
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(Smart.isStringNullOrEmpty(ActivityName) ? "Lead Activity" : ActivityName);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ViewPager viewPager = findViewById(R.id.pager);
        Smart.ViewPagerAdapter adapter = new Smart.ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(TaskHistory.newInstance(ActivityId, new ArrayList<InstantTaskUploadDocumentModelClass.fileDatas>(), "LA", ""), "History");
        adapter.addFragment(TaskTimeEntry.newInstance(ActivityId, ActivityName, "LA"), "Time");
        viewPager.setAdapter(adapter);

        TabLayout tabs = findViewById(R.id.tabs);
        tabs.setupWithViewPager(viewPager);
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof TaskHistory || f instanceof TaskTimeEntry) {
                f.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onPopUpListDoneClick(String value1, String value2, String value3) {
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof PopUpListWithSearch.PopUpListDialogClickListener) {
                ((PopUpListWithSearch.PopUpListDialogClickListener) f).onPopUpListDoneClick(value1, value2, value3);
            }
        }
    }

    @Override
    public void OnResponse(String type, String status, String response) {
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof WebService.WSResponse) {
                ((WebService.WSResponse) f).OnResponse(type, status, response);
            }
        }
    }

    @Override
    public void OnResponse(String type, String extra, String status, String response) {
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof WebService.WSResponseWithExtra) {
                ((WebService.WSResponseWithExtra) f).OnResponse(type, extra, status, response);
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
    public void onDownload(Boolean document, String Message) {
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof FileDownloadWithProgressBar.onDocumentDownload) {
                ((FileDownloadWithProgressBar.onDocumentDownload) f).onDownload(document, Message);
            }
        }
    }

    @Override
    public void onUpload(ArrayList<ResponseEntity> document, String Message) {
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof UploadDocument.OnUploadedSuccessfully) {
                ((UploadDocument.OnUploadedSuccessfully) f).onUpload(document, Message);
            }
        }
    }
}
