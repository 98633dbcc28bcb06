/*
 * Hosts a call-entry screen whose tabbed pager shows one "Add" page for a new call, or "Update",
 * "History" and "Time" pages for an existing call id read from the launching intent. The activity
 * acts as the single listener for many dialog, upload, download and web-service callbacks, and
 * each callback method relays its arguments to every fragment currently held by the support
 * FragmentManager that implements the same interface. Fields must be filled in onCreate before
 * setupViewPager runs, because the pager's pages are built from CallId, StartTime, InstantView and
 * the file list.
 */
package app.welralor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.welralor.PopUp.PopUpCheckListWithSearch;
import app.welralor.PopUp.PopUpListWithSearch;
import app.welralor.PopUp.PopUpListWithSearchObject;
import app.welralor.R;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.melvavan.effezzientuploaddocument.utilities.DialogFragmentResultable;
import app.welralor.dialog.CallChargeDialog;
import app.welralor.entities.InstantTaskUploadDocumentModelClass;
import app.welralor.fragments.AddUpdateServiceCall;
import app.welralor.fragments.TaskDocument;
import app.welralor.fragments.TaskHistory;
import app.welralor.fragments.TaskTimeEntry;
import app.welralor.utilities.AttachmentPicker;
import app.welralor.webservice.FileDownloadWithProgressBar;
import app.melvavan.effezzientuploaddocument.UploadDocument;
import app.melvavan.effezzientuploaddocument.retrofit.ResponseEntity;

import com.google.android.material.tabs.TabLayout;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Callbacks arrive here because dialogs and helpers report to the hosting activity, so this class
 * fans each one out to the pages that handle it.
 */
public class ServiceCallActivity extends AppCompatActivity implements PopUpListWithSearch.PopUpListDialogClickListener, WebService.WSResponse, WebService.WSResponseWithExtra, CallChargeDialog.CallChargeDialogClickListener, PopUpCheckListWithSearch.DialogClickListener, PopUpListWithSearchObject.PopUpListDialogClickListener, AttachmentPicker.onAttachmentSelection, DialogFragmentResultable.DialogCallback, FileDownloadWithProgressBar.onDocumentDownload, UploadDocument.OnUploadedSuccessfully {

    private static final String TAG = ServiceCallActivity.class.getSimpleName();

    /**
     * Empty string selects Add mode in setupViewPager, and any other value selects Update mode for
     * that call.
     */
    private String CallId;
    private Long StartTime;
    private Boolean InstantView;
    private String ServiceCallType;

    ViewPager mViewPager;

    private String outputFile;
    /**
     * Parcelable file entries handed through the intent under "FilePath" and passed on to the
     * History page.
     */
    private ArrayList<InstantTaskUploadDocumentModelClass.fileDatas> outputfile_multiple_image = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_call);

        // When extras are present, absent keys fall back to Bundle defaults, so StartTime becomes
        // 0 and InstantView false, while the string keys become null.
        if (getIntent().getExtras() != null) {
            CallId = getIntent().getExtras().getString("0");
            StartTime = getIntent().getExtras().getLong("start_date");
            InstantView = getIntent().getExtras().getBoolean("instantview");
            ServiceCallType = getIntent().getExtras().getString("service_call_type");
            outputfile_multiple_image = getIntent().getExtras().getParcelableArrayList("FilePath");

        } else {
            CallId = "";
            // Parses to 0, the same start time Update mode passes to its first page.
            StartTime = Long.valueOf("00");
            InstantView = false;
            // Stays at "service_call", which does not trigger the History jump below.
            ServiceCallType = "service_call";
            outputFile = "";
        }

        mViewPager = findViewById(R.id.pager);
        // Must run after the extras are read, since the chosen pages and their arguments depend on
        // those fields.
        setupViewPager(mViewPager);

        // In Update mode the pages sit at 0 Update, 1 History and 2 Time, so index 1 opens the
        // History tab.
        if ("history".equals(ServiceCallType)) {
            // The page change is queued on the pager's message loop, so it runs after onCreate
            // returns rather than during setup.
            mViewPager.post(new Runnable() {
                @Override
                public void run() {
                    mViewPager.setCurrentItem(1);
                }
            });
        }

        TabLayout tabs = findViewById(R.id.tabs);
        // Tab labels come from the adapter's getPageTitle, so tabs must be linked after setAdapter
        // has run inside setupViewPager.
        tabs.setupWithViewPager(mViewPager);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Call Entry");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        if (!Smart.isStringNullOrEmpty(outputFile)) {
            mViewPager.setCurrentItem(1);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets the ViewPump library intercept view inflation for this
        // activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onPopUpListDoneClick(String value1, String value2, String value3) {
        // getFragments lists only fragments the manager currently holds, so a pager page that has
        // been destroyed receives no callback until it is recreated.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment f : fragments) {
            if (f instanceof PopUpListWithSearch.PopUpListDialogClickListener) {
                PopUpListWithSearch.PopUpListDialogClickListener fr = (PopUpListWithSearch.PopUpListDialogClickListener) f;
                fr.onPopUpListDoneClick(value1, value2, value3);
            }
        }
    }


    @Override
    public void onPopUpListDoneClick(String value1, String value2, String value3, Object object) {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment f : fragments) {
            if (f instanceof PopUpListWithSearchObject.PopUpListDialogClickListener) {
                PopUpListWithSearchObject.PopUpListDialogClickListener fr = (PopUpListWithSearchObject.PopUpListDialogClickListener) f;
                fr.onPopUpListDoneClick(value1, value2, value3, object);
            }
        }
    }


    /**
     * Every matching fragment gets the raw response, so each fragment must check type itself and
     * ignore responses it did not request.
     */
    @Override
    public void OnResponse(String type, String response, String callId) {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment f : fragments) {
            if (f instanceof WebService.WSResponse) {
                WebService.WSResponse fr = (WebService.WSResponse) f;
                fr.OnResponse(type, response, callId);
            }
        }
    }

    /**
     * Four-argument variant for web-service calls that carry an extra value, dispatched only to
     * fragments implementing the WithExtra interface.
     */
    @Override
    public void OnResponse(String type, String response, String callId, String extra1) {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment f : fragments) {
            if (f instanceof WebService.WSResponseWithExtra) {
                WebService.WSResponseWithExtra fr = (WebService.WSResponseWithExtra) f;
                fr.OnResponse(type, response, callId, extra1);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The super call must come first so that fragments which started the request through the
        // activity still get the framework's own routing.
        super.onActivityResult(requestCode, resultCode, data);
        List<Fragment> fragments = getSupportFragmentManager().getFragments();

        // Forwarding is by concrete fragment class rather than by interface, so adding a new page
        // type needs a new check here for it to receive results.
        for (Fragment f : fragments) {
            if (f instanceof AddUpdateServiceCall) {
                f.onActivityResult(requestCode, resultCode, data);
            }
            if (f instanceof TaskHistory) {
                f.onActivityResult(requestCode, resultCode, data);
            }
            if (f instanceof TaskDocument) {
                f.onActivityResult(requestCode, resultCode, data);
            }

        }
    }

    /**
     * Pages are added in display order, and that order fixes the indices used by setCurrentItem in
     * onCreate.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());

        if (CallId.equals("")) {
            adapter.addFragment(AddUpdateServiceCall.newInstance("", StartTime, InstantView), "Add");
        } else {
            LogUtils.printVerbose(TAG, "CallId--Main--" + CallId);
            // Update mode always passes a start time of 0 and ignores StartTime, which only
            // reaches the Add page.
            adapter.addFragment(AddUpdateServiceCall.newInstance(CallId, Long.valueOf(0), InstantView), "Update");
            adapter.addFragment(TaskHistory.newInstance(CallId, outputfile_multiple_image, "C", ""), "History");
            adapter.addFragment(TaskTimeEntry.newInstance(CallId, "", "C"), "Time");
        }

        viewPager.setAdapter(adapter);
    }

    @Override
    public void onClick(String CallId, String CallDisplayId, String ActualDate, String ActualTime, String ActualUnit, String Notes) {

        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        // The null check here is defensive, because the earlier dispatch methods iterate the same
        // list without one.
        if (fragments != null) {
            for (Fragment f : fragments) {
                if (f instanceof CallChargeDialog.CallChargeDialogClickListener) {
                    CallChargeDialog.CallChargeDialogClickListener fr = (CallChargeDialog.CallChargeDialogClickListener) f;
                    fr.onClick(CallId, CallDisplayId, ActualDate, ActualTime, ActualUnit, Notes);
                }
            }
        }
    }

    @Override
    public void onDoneClick(String selectedValues, String selectedArray, String selectedContactArray) {

        List<Fragment> fragments = getSupportFragmentManager().getFragments();

        if (fragments != null) {
            for (Fragment f : fragments) {
                if (f instanceof PopUpCheckListWithSearch.DialogClickListener) {
                    PopUpCheckListWithSearch.DialogClickListener fr = (PopUpCheckListWithSearch.DialogClickListener) f;
                    fr.onDoneClick(selectedValues, selectedArray, selectedContactArray);
                }
            }
        }
    }

    @Override
    public void onSelection(String action, String value) {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();

        if (fragments != null) {
            for (Fragment f : fragments) {
                if (f instanceof AttachmentPicker.onAttachmentSelection) {
                    AttachmentPicker.onAttachmentSelection fr = (AttachmentPicker.onAttachmentSelection) f;
                    fr.onSelection(action, value);
                }
            }
        }
    }

    @Override
    public void onDownload(Boolean document, String Message) {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();

        if (fragments != null) {
            for (Fragment f : fragments) {
                if (f instanceof FileDownloadWithProgressBar.onDocumentDownload) {
                    FileDownloadWithProgressBar.onDocumentDownload fr = (FileDownloadWithProgressBar.onDocumentDownload) f;
                    fr.onDownload(document, Message);
                }
            }
        }
    }

    @Override
    public void onDialogResult(int requestCode, int resultCode, Intent data) {

        List<Fragment> fragments = getSupportFragmentManager().getFragments();

        if (fragments != null) {
            for (Fragment f : fragments) {
                if (f instanceof DialogFragmentResultable.DialogCallback) {
                    DialogFragmentResultable.DialogCallback fr = (DialogFragmentResultable.DialogCallback) f;
                    fr.onDialogResult(requestCode, resultCode, data);
                }
            }
        }
    }

    @Override
    public void onUpload(ArrayList<ResponseEntity> document, String Message) {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();

        if (fragments != null) {
            for (Fragment f : fragments) {
                if (f instanceof UploadDocument.OnUploadedSuccessfully) {
                    UploadDocument.OnUploadedSuccessfully fr = (UploadDocument.OnUploadedSuccessfully) f;
                    fr.onUpload(document, Message);
                }
            }
        }
    }

    /**
     * FragmentStatePagerAdapter may destroy and restore page state, but the instances in
     * mFragmentList stay referenced and are what getItem returns on each request.
     */
    class ViewPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Kept index-aligned with mFragmentTitleList by addFragment, so the fragment at position n
         * always pairs with title n.
         */
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        private ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            // Reports one page in Add mode and three in Update mode.
            return mFragmentList.size();
        }

        /**
         * Must be called before the adapter is attached to the pager, because the count is read
         * when the adapter is set.
         */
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
