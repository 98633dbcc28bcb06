package app.welralor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.welralor.PopUp.PopUpCheckListWithSearch;
import app.welralor.PopUp.PopUpListWithSearch;
import app.welralor.PopUp.PopUpListWithSearchObject;
import app.welralor.R;
import app.welralor.common.WebService;
import app.melvavan.effezzientuploaddocument.utilities.DialogFragmentResultable;
import app.welralor.dialog.LeadStatusDialog;
import app.welralor.entities.InstantTaskUploadDocumentModelClass;
import app.welralor.fragments.CreateLeadActivityFragment;
import app.welralor.fragments.CreateLeadFragment;
import app.welralor.fragments.LeadInfoFragment;
import app.welralor.fragments.TaskHistory;
import app.welralor.interfaces.Constants;
import app.welralor.utilities.AttachmentPicker;
import app.welralor.webservice.FileDownloadWithProgressBar;
import app.welralor.common.Smart;
import app.melvavan.effezzientuploaddocument.UploadDocument;
import app.melvavan.effezzientuploaddocument.retrofit.ResponseEntity;

import com.google.android.material.tabs.TabLayout;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;

/**
 * Hosts the lead pager. A new lead (empty id under "0") gets the single Add page. An existing lead
 * gets Update, Info, Activity and History pages; the "leadtype" extra HISTORY or ACTIVITY opens on
 * that page. Dialog, popup, web service and result callbacks arrive here and are relayed to every
 * attached fragment that implements the same interface.
 */
public class LeadActivity extends AppCompatActivity implements PopUpListWithSearch.PopUpListDialogClickListener, WebService.WSResponse, WebService.WSResponseWithExtra,
        PopUpCheckListWithSearch.DialogClickListener, PopUpListWithSearchObject.PopUpListDialogClickListener, DialogFragmentResultable.DialogCallback,
        LeadStatusDialog.LeadStatusDialogClickListener, AttachmentPicker.onAttachmentSelection, FileDownloadWithProgressBar.onDocumentDownload, UploadDocument.OnUploadedSuccessfully {

    /**
     * Pages that need to hear the back key implement this. Only the page on screen is asked.
     */
    public interface OnBackPressedListener {
        void onBackPressed();
    }

    private ViewPager mViewPager;
    private String LeadId, LeadType, LeadStatus;
    private ArrayList<InstantTaskUploadDocumentModelClass.fileDatas> outputfile_multiple_image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lead);

        // The extras are handed to CreateLeadFragment as its arguments, so the keys it reads
        // ("0", "leadtype", "start_date", "end_date", "clientid", "clientname", "instantview",
        // "telecallingid") pass straight through.
        Bundle args = getIntent().getExtras() != null ? new Bundle(getIntent().getExtras()) : new Bundle();
        LeadId = args.getString("0", "");
        LeadType = args.getString("leadtype", "Lead");
        LeadStatus = args.getString(Constants.LEAD_STATUS, "");
        outputfile_multiple_image = args.getParcelableArrayList("FilePath");
        args.putString("0", LeadId);
        // HISTORY and ACTIVITY only choose the opening page. The form itself is a plain lead, and
        // SaveLead keeps owner and assignee only for the type "Lead".
        args.putString("leadtype", (LeadType.equalsIgnoreCase("HISTORY") || LeadType.equalsIgnoreCase("ACTIVITY")) ? "Lead" : LeadType);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Lead");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mViewPager = findViewById(R.id.pager);
        setupViewPager(mViewPager, args);

        TabLayout tabs = findViewById(R.id.tabs);
        tabs.setupWithViewPager(mViewPager);

        // Page order is fixed in setupViewPager: Update 0, Info 1, Activity 2, History 3.
        int page = 0;
        if (!LeadId.equals("")) {
            if (LeadType.equalsIgnoreCase("ACTIVITY")) {
                page = 2;
            } else if (LeadType.equalsIgnoreCase("HISTORY") || (outputfile_multiple_image != null && outputfile_multiple_image.size() > 0)) {
                page = 3;
            }
        }
        if (page > 0) {
            final int openPage = page;
            mViewPager.post(new Runnable() {
                @Override
                public void run() {
                    mViewPager.setCurrentItem(openPage);
                }
            });
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void setupViewPager(ViewPager viewPager, Bundle args) {
        Smart.ViewPagerAdapter adapter = new Smart.ViewPagerAdapter(getSupportFragmentManager());
        if (LeadId.equals("")) {
            adapter.addFragment(CreateLeadFragment.newInstance(args), "Add");
        } else {
            adapter.addFragment(CreateLeadFragment.newInstance(args), "Update");
            adapter.addFragment(LeadInfoFragment.newInstance(LeadId, "", ""), "Info");
            adapter.addFragment(CreateLeadActivityFragment.newInstance(LeadId), "Activity");
            adapter.addFragment(TaskHistory.newInstance(LeadId, outputfile_multiple_image, "L", LeadStatus), "History");
        }
        viewPager.setAdapter(adapter);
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
     * The page on screen decides what back does (the lead pages close the screen). A page that
     * does not listen gets the normal back.
     */
    @Override
    public void onBackPressed() {
        Fragment current = ((Smart.ViewPagerAdapter) mViewPager.getAdapter()).getItem(mViewPager.getCurrentItem());
        if (current instanceof OnBackPressedListener && current.isAdded()) {
            ((OnBackPressedListener) current).onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * CreateLeadFragment starts the contact picker through this activity, so its result is passed
     * on to the pages here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof CreateLeadFragment || f instanceof LeadInfoFragment || f instanceof TaskHistory) {
                f.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof CreateLeadFragment) {
                f.onRequestPermissionsResult(requestCode, permissions, grantResults);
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
    public void onPopUpListDoneClick(String value1, String value2, String value3, Object object) {
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof PopUpListWithSearchObject.PopUpListDialogClickListener) {
                ((PopUpListWithSearchObject.PopUpListDialogClickListener) f).onPopUpListDoneClick(value1, value2, value3, object);
            }
        }
    }

    @Override
    public void onDoneClick(String selectedValues, String selectedArray, String tag) {
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof PopUpCheckListWithSearch.DialogClickListener) {
                ((PopUpCheckListWithSearch.DialogClickListener) f).onDoneClick(selectedValues, selectedArray, tag);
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
    public void onDialogResult(int requestCode, int resultCode, Intent data) {
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragmentResultable.DialogCallback) {
                ((DialogFragmentResultable.DialogCallback) f).onDialogResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onClick(String id, String value) {
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof LeadStatusDialog.LeadStatusDialogClickListener) {
                ((LeadStatusDialog.LeadStatusDialogClickListener) f).onClick(id, value);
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
