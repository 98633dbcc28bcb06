/*
 * Hosts the main dashboard screen. It builds a tabbed pager with one page per
 * TabPersonWiseDashboardList row whose status is '1', a navigation drawer with the menu list and a
 * profile header. It also accepts files, contacts or text shared from other apps, collects them in
 * outputfile_multiple_image and asks which module should receive them. Dialog, popup, adapter and
 * web-service callbacks arrive here and are handled directly or passed on. Some go only to the
 * fragment of the page on screen, found through SectionsPagerAdapter.getActiveFragment, and others
 * go to every attached fragment. onResume reloads stored ids and runs the time-setting,
 * notification and version checks, while onPause, onStop and onDestroy write the ids back to
 * preferences.
 */
package app.welralor.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.LayerDrawable;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.Location.GetCurrentLocation;
import app.welralor.PopUp.PopUpCheckListWithSearch;
import app.welralor.PopUp.PopUpKeyValue;
import app.welralor.PopUp.PopUpListWithSearch;
import app.welralor.R;
import app.welralor.SalesDatabaseManager.TabVisitTypeMaster;
import app.welralor.adapter.DashboardMenuAdapter;
import app.welralor.adapter.DashboardSubMenuAdapter;
import app.welralor.adapter.LeadStatusCategoryAdapter;
import app.welralor.adapter.LeadStatusItemAdapter;
import app.welralor.common.BadgeCount;
import app.welralor.common.ForceUpdateChecker;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.RunTimePermission;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.SharedPrefManagerSetting;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.melvavan.effezzientuploaddocument.utilities.DialogFragmentResultable;
import app.welralor.databasemanager.TabFilter;
import app.welralor.databasemanager.TabPersonWiseDashboardList;
import app.welralor.dialog.InstantTaskDialog;
import app.welralor.dialog.LeadStatusDialog;
import app.welralor.dialog.UpdateDashboardDataDialog;
import app.welralor.entities.DashboardDataEntity;
import app.welralor.entities.DashboardNewMenuListEntity;
import app.welralor.entities.GetProductPlanDetailsListEntity;
import app.welralor.entities.InstantTaskUploadDocumentModelClass;
import app.welralor.entities.SaveUpdateProfilePictureEntity;
import app.welralor.entitiesCRM.BaseEntity;
import app.welralor.fragments.DashboardDataV_2;
import app.welralor.fragments.LeadDashboard;
import app.welralor.fragments.NewSalesDashboard;
import app.welralor.fragments.SalesAccuproDashboard;
import app.welralor.fragments.SalesReportAccuproDashboard;
import app.welralor.fragments.SalesReportDashboard;
import app.welralor.fragments.ServiceDashboard;
import app.welralor.fragmentsCRM.CRMDashboard;
import app.welralor.interfaces.DefaultConfig;
import app.welralor.interfaces.PermissionRequestCode;
import app.welralor.interfaces.SnackbarMessages;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.YesNoAlertDialogListener;
import app.welralor.interfaces.WebURLCode;
import app.welralor.utilities.InstantModulesActivity;
import app.welralor.utilities.StartActivityForMenuCode;
import app.welralor.webservice.CallAPIMethod;
import app.melvavan.effezzientuploaddocument.CustomAttachmentPicker;
import app.melvavan.effezzientuploaddocument.UploadDocument;
import app.melvavan.effezzientuploaddocument.retrofit.ResponseEntity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.ipaulpro.afilechooser.utils.FileUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * The activity implements these listener interfaces so that dialogs, popups, adapters and
 * WebService can call back on the host screen. Most of the implementations below only pass the
 * call on to a fragment.
 */
public class DashboardActivity extends AppCompatActivity implements PopUpListWithSearch.PopUpListDialogClickListener,
        PopUpCheckListWithSearch.DialogClickListener,
        WebService.WSResponse, WebService.WSResponseWithExtra, WebService.WSResponseWithObject,
        YesNoAlertDialogListener, DialogFragmentResultable.DialogCallback,
        GetCurrentLocation.GetLocationListener, UpdateDashboardDataDialog.UpdateDashboardDetails,
        LeadStatusDialog.LeadStatusDialogClickListener,
        ForceUpdateChecker.OnRemoteDataReceiveListener, DashboardSubMenuAdapter.onDashboardListClick,
        UploadDocument.OnUploadedSuccessfully, LeadStatusItemAdapter.OnSelectLeadStatusItem
        , LeadStatusCategoryAdapter.OnSelectLeadStatusCategory {

    /**
     * Request codes for dialog and activity results.
     */
    public static final int DIALOG_CAMERA_PERMISSION_RESULT = 1002;
    public static final int DIALOG_AUDIO_PERMISSION_RESULT = 1005;
    /**
     * Request code for a sync screen's result. A RESULT_OK result makes this activity set
     * RESULT_OK as its own result.
     */
    public static final int REQUEST_MASTER_SYNC = 105;
    /**
     * Action tag for every share popup. onPopUpListDoneClick compares the action string with it to
     * decide whether the chosen key should open a module with the collected files.
     */
    private static final String Popup_Share_Image = "Share Image";
    private static final String Popup_Share_Text = "Share Text";
    private static final String TAG = DashboardActivity.class.getSimpleName();
    private static final int DIALOG_STORAGE_PERMISSION_RESULT = 1003;
    private static final int REQUEST_SETTING_DATA_REFRESH = 1004;
    private static final int DIALOG_LOCATION_PERMISSION_RESULT = 1001;
    /**
     * Filter JSON returned by FilterActivity. It is static and public, so other classes read the
     * last applied filter without holding this instance. A non-empty value swaps the filter button
     * icon.
     */
    public static String FilterData = "";
    private static String AppliedFiltersData = "";
    private Activity CurrentActivity = this;
    private String Uname = "false";
    private String IsAdmin = "false";
    /**
     * Loaded once in onCreate. It decides whether tapping the header picture opens the attachment
     * picker.
     */
    private Boolean IsProfilePicRight = false;
    private String userid;
    private String user_name;
    private String company_name;
    private String regid;
    private String companyid;
    private String token, referralcode;
    /**
     * Rows shown as pager tabs, in the order Smart.Select returns them. It stays an empty list if
     * the query throws.
     */
    private ArrayList<TabPersonWiseDashboardList> arr_dashboardlist;

    /**
     * Set by the first back press and cleared by a delayed runnable after 2000 ms. A second press
     * while it is true leaves the screen.
     */
    private boolean backPressedToExitOnce = false;
    private Toast toast = null;

    private CoordinatorLayout coordinatorLayout;

    private SectionsPagerAdapter mSectionsPagerAdapter;
    private ViewPager mViewPager;
    private FloatingActionButton fab_filter;
    private NavigationView navigationView;
    private LinearLayout ll_dash_title_panel;
    private CircleImageView img_nav_header_prof_pic;

    /**
     * Notification icon taken from the options menu. It is null until onCreateOptionsMenu runs,
     * which is why onResume checks it before drawing the badge.
     */
    private LayerDrawable icon;
    private String filePath;
    private String imgPath;

    private File myFile = null;

    /**
     * Files collected from share intents. They are handed to the chosen module as the "FilePath"
     * extra or passed to InstantTaskDialog. Only handleSendMultipleImage clears the list; the
     * single-item handlers append to whatever is already there.
     */
    private ArrayList<InstantTaskUploadDocumentModelClass.fileDatas> outputfile_multiple_image = new ArrayList<InstantTaskUploadDocumentModelClass.fileDatas>();
    private RecyclerView rv_dashboard_nav_view_list;
    private LinearLayoutManager linearLayoutManager;
    private DashboardMenuAdapter dashboardMenuAdapter;
    private FileOutputStream outputStream;
    /**
     * Holds the contact stream that handleSendContact opens, first to parse the vCard and then to
     * copy it.
     */
    private InputStream stream;
    /**
     * Result code given to InstantTaskDialog.showForResult. onDialogResult has no case for it, so
     * it reaches the default branch.
     */
    private final int DIALOG_INSTANT_TASK_RESULT = 1111;
    private InstantTaskDialog itd;

    /**
     * Shows a yes/no dialog with request id 1011 and its own inline listener, so
     * onYesNoDialogButtonClicked here is not involved. The strings are forwarded in order after
     * "Alert!": callers pass the update text, then the button word "Update" or "Update Now", then
     * "" or "Skip".
     */
    private static void ShowMessageDialogForUpdate(final Context activity, FragmentManager manager, String title, String message,
                                                   String LeftButtonText) {

        Smart.showYesNoDialog((Activity) activity, "Alert!", title, message, LeftButtonText, false,
                1011, new YesNoAlertDialogListener() {
                    @Override
                    public void onYesNoDialogButtonClicked(int RequestId, int btnClicked) {

                        // Only button value 1 acts. Any other value leaves the dialog's choice
                        // without effect here.
                        if (btnClicked == 1) {
                            if (btnClicked == 1) {
                                Intent i = new Intent(Intent.ACTION_VIEW);
                                // The view intent opens the app's store listing in whichever app
                                // handles that link.
                                i.setData(Uri.parse("https://play.google.com/store/apps/details?id=app.welralor&hl=en"));
                                activity.startActivity(i);

                            }
                        }
                    }
                }, manager);

    }

    /**
     * Handles any share intent first, then reads stored ids and builds the drawer, pager, header
     * and menu. Last, it sends device info and the configuration request and points the
     * order-module library at the same endpoints.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_dashboard);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        //custom share intent
        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();

        // Share intents are handled only when the network is up. Otherwise an error toast is shown
        // and the shared content is dropped.
        if (Smart.isNetworkAvailable(CurrentActivity)) {
            if (Intent.ACTION_SEND.equals(action) && type != null) {
                if (type.startsWith("image/")) {
                    handleSendImage(intent); // Handle single image being sent
                } else if (type.startsWith("application/")) {
                    handleSendImage(intent); // Handle single document being sent
                } else if (type.startsWith("audio/")) {
                    handleSendImage(intent); // Handle single audio being sent
                } else if (type.startsWith("video/")) {
                    handleSendImage(intent); // Handle single video being sent
                } else if ("text/x-vcard".equals(type)) {// for contact(Vcard)
                    handleSendContact(intent); // Handle single contact being sent
                } else if ("text/plain".equals(type)) {
                    handleSendText(intent); // Handle single text being sent
                } else if ("*/*".equals(type)) {
                    handleSendImage(intent); // Handle single file being sent
                }

            }
        } else {
            CustomToast.makeText(CurrentActivity, "No Internet Connection!!!", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
        }

        if (Smart.isNetworkAvailable(CurrentActivity)) {
            // Multiple shared items are handled only for image types. Other ACTION_SEND_MULTIPLE
            // types fall through with nothing collected.
            if (Intent.ACTION_SEND_MULTIPLE.equals(action) && type != null) {
                if (type.startsWith("image/")) {
                    handleSendMultipleImage(intent); // Handle multiple images being sent
                }
            }
        } else {
            CustomToast.makeText(CurrentActivity, "No Internet Connection!!!", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
        }

        // Each read uses an empty default, so a user who has not logged in gets empty ids rather
        // than null.
        userid =
                new SharedPrefManager(CurrentActivity).GetSPDataString("SP_UserID", "");

        companyid = new SharedPrefManager(CurrentActivity).GetSPDataString("SP_CompanyID", "");

        LogUtils.printVerbose("SetCompanyID---ONCR", companyid);

        arr_dashboardlist = new ArrayList<TabPersonWiseDashboardList>();

        regid = new SharedPrefManager(CurrentActivity).GetSPDataString("SP_RegID", "");
        LogUtils.printVerbose("FIREBASEID", regid);

        Uname = new SharedPrefManager(CurrentActivity).GetSPDataString("SP_Name", "");
        IsAdmin = new SharedPrefManager(CurrentActivity).GetSPDataString("SP_IsAdmin", "false");
        // Read here only. onResume does not reload this flag.
        IsProfilePicRight = new SharedPrefManager(CurrentActivity).GetSPDataBoolean("SP_IsProfilePicRight", false);

        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.CoordinatorLayout_dashboard);


        // On an exception arr_dashboardlist keeps the empty list created above, so the pager
        // starts with no tabs.
        try {
            arr_dashboardlist = Smart.Select(" status = '1'", TabPersonWiseDashboardList.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        // syncState draws the drawer toggle icon to match the drawer's current open or closed
        // state.
        toggle.syncState();

        navigationView = (NavigationView) findViewById(R.id.nav_view);

        // Create the adapter that will return a fragment for each dashboard
        // in the list.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager(), arr_dashboardlist);
        // Set up the ViewPager with the sections adapter.
        mViewPager = (ViewPager) findViewById(R.id.container);
        // Keeps one page on each side of the visible page alive as the user swipes.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setAdapter(mSectionsPagerAdapter);
        final TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(mViewPager);
        // Keeps the selected tab indicator in step with pager swipes.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // The same two config calls run again in onResume and after a settings refresh.
        DefaultConfig.ModuleConfig();
        DefaultConfig.DashboardConfig();

        fab_filter = (FloatingActionButton) findViewById(R.id.fab_filter);
        fab_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 10003 brings the filter result back to onActivityResult. There it
                // is applied to DashboardDataV_2 pages. Opening the filter screen also closes the
                // drawer if it is open.
                Intent intent = new Intent(CurrentActivity, FilterActivity.class);
                startActivityForResult(intent, 10003);

                DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
                if (drawer.isDrawerOpen(GravityCompat.START)) {
                    drawer.closeDrawer(GravityCompat.START);
                }
            }
        });

        navigationView.getHeaderView(0);
        TextView tv_nav_header_UName = findViewById(R.id.txt_db_nav_header_UName);
        TextView tv_nav_header_Company = findViewById(R.id.txt_db_nav_header_Company);
        ImageView img_CompanyLogo = findViewById(R.id.img_db_nav_CompanyLogo);

        Button btn_setting = findViewById(R.id.btn_db_nav_header_setting);

        // Name and company are shown in upper case. A missing preference shows an empty line.
        tv_nav_header_UName.setText(new SharedPrefManager(CurrentActivity).GetSPDataString("SP_Name", "").toUpperCase());
        tv_nav_header_Company.setText(new SharedPrefManager(CurrentActivity).GetSPDataString("SP_CompanyName", "").toUpperCase());

        // The logo URL is ICON_URL plus the stored logo name. With no name the view is made
        // INVISIBLE, so it keeps its space in the header layout.
        if (!Smart.isStringNullOrEmpty(new SharedPrefManager(CurrentActivity).GetSPDataString("SP_Logo", ""))) {

            Glide.with(CurrentActivity).load(WebAPIConstants.ICON_URL + new SharedPrefManager(CurrentActivity).GetSPDataString("SP_Logo", ""))
                    .apply(new RequestOptions().placeholder(R.drawable.eff_logo_inverse).diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(img_CompanyLogo);
        } else {
            img_CompanyLogo.setVisibility(View.INVISIBLE);
        }

        btn_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CurrentActivity, SettingActivity.class);
                // A RESULT_OK from SettingActivity makes onActivityResult rebuild the pager from
                // fresh rows.
                startActivityForResult(intent, REQUEST_SETTING_DATA_REFRESH);
            }
        });

        img_nav_header_prof_pic = (CircleImageView) findViewById(R.id.img_db_nav_header_prof_pic);

        // Placeholder and error image are the same drawable generated from Uname. An empty or
        // unreachable picture URL therefore still shows the name drawable.
        Glide.with(CurrentActivity).load(new SharedPrefManager(CurrentActivity).GetSPDataString("SP_Prof_Pic", ""))
                .apply(new RequestOptions().placeholder(Smart.CreateNameDrawable(Uname, 70, 200, 200))
                        .error(Smart.CreateNameDrawable(Uname, 70, 200, 200))
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(img_nav_header_prof_pic);

        img_nav_header_prof_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without the profile-picture right the tap does nothing. With it the picker opens
                // for images only, and onUpload below passes its files to UploadProfilePicture.
                if (IsProfilePicRight) {
                    new CustomAttachmentPicker().newInstance(
                            new SharedPrefManager(CurrentActivity).GetSPDataString("SP_UserID", "0")
                            , new SharedPrefManager(CurrentActivity).GetSPDataString("SP_SERVER_TYPE", "")
                            , WebAPIConstants.MAIN_URL, "image/*", false).show(getSupportFragmentManager(), "Bottom Sheet Dialog Fragment");
                }
            }
        });

        ll_dash_title_panel = (LinearLayout) findViewById(R.id.ll_dash_title_panel);

        // Sends device info to the server only when brand, model, OS or app version differ from
        // the stored values.
        GetDeviceInfo();

        // Only the first 'Random CheckIn' visit type found is stored. If none is found, any
        // previously stored SP_RANDOM_CHECKIN and SP_VISIT_TYPE_DETAIL values are left in place.
        ArrayList<TabVisitTypeMaster> lisrVisitType = Smart.SelectDistinct("VisitTypeName='Random CheckIn'", "Srno", "VisitTypeId", TabVisitTypeMaster.class);
        if (lisrVisitType.size() > 0) {

            new SharedPrefManager(CurrentActivity).SetSPDataString("SP_RANDOM_CHECKIN", lisrVisitType.get(0).VisitTypeId);
            new SharedPrefManager(CurrentActivity).SetSPDataString("SP_VISIT_TYPE_DETAIL", lisrVisitType.get(0).VisitTypeDetailID);
            LogUtils.printVerbose(TAG, "RANDOM_CHECKIN----" + lisrVisitType.get(0).VisitTypeId + "--" + lisrVisitType.get(0).VisitTypeDetailID);
        }


        if (Smart.isNetworkAvailable(CurrentActivity)) {
            // Configuration is fetched only when online. Offline, a toast is shown and the call is
            // skipped.
            CallAPIMethod.GetAppConfiguration(CurrentActivity, userid, companyid, getSupportFragmentManager());
        } else {
            CustomToast.makeText(CurrentActivity, "No Internet Connection!!!", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
        }


        TextView drawer_txt_version = (TextView) findViewById(R.id.drawer_txt_version);
        drawer_txt_version.setText("Version: " + Smart.GetAppVersion(CurrentActivity));


        //Menu Code Start
        rv_dashboard_nav_view_list = (RecyclerView) findViewById(R.id.rv_dashboard_nav_view_list);

        linearLayoutManager = new LinearLayoutManager(CurrentActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_dashboard_nav_view_list.setLayoutManager(linearLayoutManager);
        // Nested scrolling is turned off so the list scrolls together with the rest of the drawer.
        rv_dashboard_nav_view_list.setNestedScrollingEnabled(false);

        // Only the first menu entry is checked. If it has a group id above zero the adapter is
        // attached. An empty list or a first groupid of zero or less shows the sync prompt
        // instead, and the drawer list stays empty.
        ArrayList<DashboardNewMenuListEntity> getMenuList = new StartActivityForMenuCode(CurrentActivity).GetMenuList();
        if (getMenuList.size() > 0) {
            if (getMenuList.get(0).getGroupid() > 0) {
                dashboardMenuAdapter = new DashboardMenuAdapter(CurrentActivity, getMenuList);
                rv_dashboard_nav_view_list.setAdapter(dashboardMenuAdapter);
                dashboardMenuAdapter.notifyDataSetChanged();
            } else {
                showSyncMessage();
            }
        } else {
            showSyncMessage();
        }
        //Menu Code End


        app.melvavan.effezzientordermodulelibrary.interfaces.WebAPIConstants.setServerIP(WebAPIConstants.ServerIP);
        // The order-module library keeps its own server IP, main URL and document path. They are
        // set here from the app's values so both use the same endpoints.
        app.melvavan.effezzientordermodulelibrary.interfaces.WebAPIConstants.setMainUrl(WebAPIConstants.MAIN_URL);
        app.melvavan.effezzientordermodulelibrary.interfaces.WebAPIConstants.setDocumentPath(WebAPIConstants.DocumentPath);
    }

    /**
     * Request id 1001 is handled by the inline listener. Button 1 opens SynchronizationActivity
     * and any other button does nothing.
     */
    private void showSyncMessage() {
        Smart.showYesNoDialog(CurrentActivity, "Alert!", "We have updated Menu List. Please synchronize data.", "Ok", "",
                false, 1001, new YesNoAlertDialogListener() {
                    @Override
                    public void onYesNoDialogButtonClicked(int RequestId, int btnClicked) {

                        if (btnClicked == 1) {
                            Intent intent = new Intent(CurrentActivity, SynchronizationActivity.class);
                            startActivity(intent);
                        }
                    }
                }, getSupportFragmentManager());
    }

    // Custom Share Multiple Image Start
    private void handleSendMultipleImage(Intent intent) {
        // Cleared first, so files from an earlier share are not sent along with this batch.
        outputfile_multiple_image.clear();

        // Only the ClipData items are read. If the intent has no ClipData, nothing is collected
        // and no popup appears.
        if (intent.getClipData() != null) {
            ClipData mClipData = intent.getClipData();

            int count = mClipData.getItemCount();

            for (int i = 0; i < count; i++) {

                // Items whose path cannot be resolved or is not local are skipped silently. A
                // resolved path whose file is missing shows the IMAGE_NOT_FOUND toast.
                filePath = FileUtils.getPath(CurrentActivity, intent.getClipData().getItemAt(i).getUri());
                if (filePath != null && FileUtils.isLocal(filePath)) {
                    File imgFile = new File(filePath);

                    if (imgFile.exists()) {
                        // Integer division rounds down. For example, 1536 bytes gives "1 KB" and
                        // any file under 1024 bytes gives "0 KB".
                        long fileSizeInKB = imgFile.length() / 1024;
                        // Each entry keeps the file name, the time the file was added in 12-hour
                        // "dd-MM-yyyy hh:mm a" form, the absolute path and the size text. The
                        // other arguments are fixed empty or false values.
                        outputfile_multiple_image.add(new InstantTaskUploadDocumentModelClass.fileDatas(
                                imgFile.getName(),
                                "",
                                false,
                                "",
                                "",
                                DateTimeUtils.GetTodaysDate("dd-MM-yyyy hh:mm a"),
                                imgFile.getAbsolutePath(),
                                fileSizeInKB + " KB"
                        ));
                    } else {
                        CustomToast.makeText(CurrentActivity
                                , getString(R.string.IMAGE_NOT_FOUND)
                                , Toast.LENGTH_LONG
                                , CustomToast.ERROR)
                                .show();
                    }
                }
            }

            // onPopUpListDoneClick routes on the key text, not the value. Keys here must match the
            // strings tested there exactly, for example "Service Call".
            ArrayList<PopUpKeyValue> moduleNameList = new ArrayList<>();
            moduleNameList.clear();
            moduleNameList.add(new PopUpKeyValue("Task", "1"));
            moduleNameList.add(new PopUpKeyValue("Lead", "2"));
            moduleNameList.add(new PopUpKeyValue("Service Call", "3"));
            moduleNameList.add(new PopUpKeyValue("New Task", "4"));
            moduleNameList.add(new PopUpKeyValue("Instant Task", "5"));

            // The popup appears only when at least one file was collected. It carries the
            // Popup_Share_Image tag that onPopUpListDoneClick checks.
            if (outputfile_multiple_image != null && outputfile_multiple_image.size() > 0) {
                PopUpListWithSearch popUpListView = PopUpListWithSearch.newInstance(
                        moduleNameList, "Select Share Image");
                popUpListView.setCancelable(true);
                popUpListView.show(getFragmentManager(), Popup_Share_Image);
            }
        }
    }

    /**
     * Reads the shared vCard and names the copy after the last line starting with "TEL;N:", prefix
     * included. The copy is written under Melvavan/Document on external storage. With no such
     * line the file is "_contact.vcf", and an existing file of that name is overwritten.
     */
    private void handleSendContact(Intent intent) {
        Uri contactUri = (Uri) intent.getParcelableExtra(Intent.EXTRA_STREAM);
        String mobileNumber="";
        String data = "";
        // Both branches of the version test give the same resolver.
        ContentResolver cr =
                Build.VERSION.SDK_INT >= 23? this.getContentResolver():this.getContentResolver();
        try {
            stream = cr.openInputStream(contactUri);
            StringBuffer fileContent = new StringBuffer("");
            int ch;
            // Each byte read becomes one char, so only plain ASCII text comes through unchanged.
            // That is enough for the "TEL;N:" prefix test below.
            while( (ch = stream.read()) != -1)
                fileContent.append((char)ch);
            stream.close();
            data = new String(fileContent);
        } catch (Exception e) { e.printStackTrace();
            // If reading fails, data is empty, no TEL line matches, and the copy is named
            // "_contact.vcf".
            data = "";
        }

        // VCF Array
        String[] dataSplit = data.split("\n");

        for (String i : dataSplit){
            // Trimming removes the trailing "\r" that CRLF line endings leave after splitting on
            // "\n", so it does not end up in the file name.
            i = i.trim();
            if (i.startsWith("TEL;N:")) {
                mobileNumber= i;
            }
        }

        File exportDir = new File(Environment.getExternalStorageDirectory().getPath() +
                "/Melvavan/Document");
        if (!exportDir.exists()) {
            exportDir.mkdirs();
        }
        // getName keeps only the last path segment of the built name. For example, a line
        // "TEL;N:12/34" gives a file named "34_contact.vcf".
        File file = new File(exportDir, new File(mobileNumber + "_contact.vcf").getName());
        try {
            // The first stream was consumed while parsing, so open the contact again to copy it
            stream = cr.openInputStream(contactUri);
            if (stream != null) {
                copyInputStreamToFile(stream,file);
                stream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            // A failed copy deletes the partial file and returns before anything is added or any
            // popup is shown.
            file.delete();
            return;
        }

        // Only a file whose copy completed is added to the share list.
        long fileSizeInKB = file.length() / 1024;

        // Appended without clearing, so files from an earlier share in this activity stay in the
        // list.
        outputfile_multiple_image.add(new InstantTaskUploadDocumentModelClass.fileDatas(
                file.getName(),
                "",
                false,
                "",
                "",
                DateTimeUtils.GetTodaysDate("dd-MM-yyyy hh:mm a"),
                file.getAbsolutePath(),
                fileSizeInKB + " KB"
        ));

        // Same module keys as the other share handlers. The popup title says "Contact" but the
        // action tag is still Popup_Share_Image, so routing is the same.
        ArrayList<PopUpKeyValue> moduleNameList = new ArrayList<>();
        moduleNameList.clear();
        moduleNameList.add(new PopUpKeyValue("Task", "1"));
        moduleNameList.add(new PopUpKeyValue("Lead", "2"));
        moduleNameList.add(new PopUpKeyValue("Service Call", "3"));
        moduleNameList.add(new PopUpKeyValue("New Task", "4"));
        moduleNameList.add(new PopUpKeyValue("Instant Task", "5"));

        if (outputfile_multiple_image != null && outputfile_multiple_image.size() > 0) {
            PopUpListWithSearch popUpListView = PopUpListWithSearch.newInstance(
                    moduleNameList, "Select Share Contact");
            popUpListView.setCancelable(true);
            popUpListView.show(getFragmentManager(), Popup_Share_Image);
        }
    }

    /**
     * Copies in 1024-byte chunks until read returns -1. try-with-resources closes the output file;
     * the caller closes the input stream.
     */
    private static void copyInputStreamToFile( InputStream in, File file ) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[1024];
            for (int len; (len = in.read(buffer)) != -1;) {
                out.write(buffer, 0, len);
            }
        }
    }

    /**
     * The shared text itself is not stored. The module popup appears only if
     * outputfile_multiple_image already holds files from an earlier share.
     */
    private void handleSendText(Intent intent) {
        String sharedText = intent.getStringExtra(Intent.EXTRA_TEXT);
        if (sharedText != null) {
            ArrayList<PopUpKeyValue> moduleNameList = new ArrayList<>();
            moduleNameList.clear();
            moduleNameList.add(new PopUpKeyValue("Task", "1"));
            moduleNameList.add(new PopUpKeyValue("Lead", "2"));
            moduleNameList.add(new PopUpKeyValue("Service Call", "3"));
            moduleNameList.add(new PopUpKeyValue("New Task", "4"));
            moduleNameList.add(new PopUpKeyValue("Instant Task", "5"));

            if (outputfile_multiple_image != null && outputfile_multiple_image.size() > 0) {
                PopUpListWithSearch popUpListView = PopUpListWithSearch.newInstance(
                        moduleNameList, "Select Share Image");
                popUpListView.setCancelable(true);
                popUpListView.show(getFragmentManager(), Popup_Share_Image);
            }
        }
    }

    // custom share intent
    private void handleSendImage(Intent intent) {
        // The EXTRA_STREAM Uri is passed through Smart.getImageUrlWithAuthority before a path is
        // resolved. A null result ends the method with no popup.
        Uri singleImageUri = (Uri) intent.getParcelableExtra(Intent.EXTRA_STREAM);
        //Custom share Intent : Getting Intent with document
        Uri uri = Smart.getImageUrlWithAuthority(CurrentActivity, singleImageUri);
        LogUtils.printInfo(TAG, String.valueOf(uri));
        if (uri != null) {

            filePath = FileUtils.getPath(CurrentActivity, uri);
            // A null or non-local path skips adding the file, but the popup below still shows if
            // the list already holds files.
            if (filePath != null && FileUtils.isLocal(filePath)) {

                myFile = new File(filePath);

                File imgFile = new File(filePath);

                if (imgFile.exists()) {
                    long fileSizeInKB = imgFile.length() / 1024;
                    // Appends to the shared list without clearing it first, unlike
                    // handleSendMultipleImage.
                    outputfile_multiple_image.add(new InstantTaskUploadDocumentModelClass.fileDatas(
                            imgFile.getName(),
                            "",
                            false,
                            "",
                            "",
                            DateTimeUtils.GetTodaysDate("dd-MM-yyyy hh:mm a"),
                            imgFile.getAbsolutePath(),
                            fileSizeInKB + " KB"
                    ));

                } else {
                    CustomToast.makeText(CurrentActivity
                            , getString(R.string.IMAGE_NOT_FOUND)
                            , Toast.LENGTH_LONG
                            , CustomToast.ERROR)
                            .show();
                }
            }

            ArrayList<PopUpKeyValue> moduleNameList = new ArrayList<>();
            moduleNameList.clear();
            moduleNameList.add(new PopUpKeyValue("Task", "1"));
            moduleNameList.add(new PopUpKeyValue("Lead", "2"));
            moduleNameList.add(new PopUpKeyValue("Service Call", "3"));
            moduleNameList.add(new PopUpKeyValue("New Task", "4"));
            moduleNameList.add(new PopUpKeyValue("Instant Task", "5"));
            if (outputfile_multiple_image != null && outputfile_multiple_image.size() > 0) {
                PopUpListWithSearch popUpListView = PopUpListWithSearch.newInstance(
                        moduleNameList, "Select Share Image");
                popUpListView.setCancelable(true);
                popUpListView.show(getFragmentManager(), Popup_Share_Image);
            }

        }

    }

    /**
     * Compares current brand, model, OS release and app version with the stored copies, ignoring
     * case. If any differs, all four are saved and UpdateDeviceInfo posts them. On first run the
     * stored values are empty, so the update is always sent. Example: an OS update from "12" to
     * "13" triggers it.
     */
    private void GetDeviceInfo() {
        SharedPrefManagerSetting pref = new SharedPrefManagerSetting(CurrentActivity);
        String brand = "", model = "", OS_Version = "", APP_Version = "";
        brand = Build.BRAND;
        model = Build.MODEL;
        OS_Version = Build.VERSION.RELEASE;
        APP_Version = Smart.GetAppVersion(CurrentActivity);

        boolean needToUpdate = false;
        if (!brand.equalsIgnoreCase(pref.GetSPDataString("SP_DEVICE_BRAND", ""))) {
            needToUpdate = true;
        }
        if (!model.equalsIgnoreCase(pref.GetSPDataString("SP_DEVICE_MODEL", ""))) {
            needToUpdate = true;
        }
        if (!OS_Version.equalsIgnoreCase(pref.GetSPDataString("SP_DEVICE_OS_VERSION", ""))) {
            needToUpdate = true;
        }
        if (!APP_Version.equalsIgnoreCase(pref.GetSPDataString("SP_DEVICE_APP_VERSION", ""))) {
            needToUpdate = true;
        }
        LogUtils.printVerbose(TAG, "Brand--" + brand + "--Model--" + model + "--OS_Version--" + OS_Version + "--APP_Version--" + APP_Version);

        if (needToUpdate) {
            pref.SetSPDataString("SP_DEVICE_BRAND", Build.BRAND);
            pref.SetSPDataString("SP_DEVICE_MODEL", Build.MODEL);
            pref.SetSPDataString("SP_DEVICE_OS_VERSION", Build.VERSION.RELEASE);
            pref.SetSPDataString("SP_DEVICE_APP_VERSION", Smart.GetAppVersion(CurrentActivity));

            UpdateDeviceInfo();
        }
    }

    /**
     * Posts a JSON body to UpdateDeviceInfo. The reply comes back through OnResponse under
     * UPDATE_DEVICE_INFO_URL_CODE. modelinfo joins brand and model with " - ".
     */
    private void UpdateDeviceInfo() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("personid", userid);
        map.put("imei", Smart.GetIMEINumber(CurrentActivity));
        map.put("devicetype", "Android");
        map.put("osversion", Build.VERSION.RELEASE);
        map.put("modelinfo", Build.BRAND + " - " + Build.MODEL);
        map.put("appversion", Smart.GetAppVersion(CurrentActivity));

        JSONObject obj = new JSONObject(map);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, obj.toString());
        try {
            // An IOException from the request is only printed, and no retry is made. Because the
            // new values were already stored, the next launch sees no difference and does not
            // resend them.
            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + "UpdateDeviceInfo", body, WebURLCode.UPDATE_DEVICE_INFO_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so ViewPump's inflation interceptors apply to every view this
        // activity inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onResume() {

        // Passes this activity as the listener, so the fetched remote values come back through
        // onRemoteDataReceive.
        ForceUpdateChecker.with(CurrentActivity).onRemoteDataReceive(this).check();

        LogUtils.printVerbose("TAG", "onResume");
        // Ids, name, token and referral code are reread on every resume, so values changed by
        // other screens while this one was paused are picked up.
        SharedPrefManager spo = new SharedPrefManager(CurrentActivity);
        userid = spo.GetSPDataString("SP_UserID", "");
        companyid = spo.GetSPDataString("SP_CompanyID", "");
        company_name = spo.GetSPDataString("SP_CompanyName", "");
        LogUtils.printVerbose("SetCompanyID---ONRE", companyid);
        regid = spo.GetSPDataString("SP_RegID", "");
        user_name = spo.GetSPDataString("SP_Uname", "");
        Uname = spo.GetSPDataString("SP_Name", "");
        token = spo.GetSPDataString("SP_CP_TOKEN", "");
        referralcode = spo.GetSPDataString("SP_CP_REFERRAL_CODE", "");
        IsAdmin = spo.GetSPDataString("SP_IsAdmin", "false");

        int badgeCount = spo.GetSPDataInt("SP_BADGE_COUNTER", 0);

        // On the first resume the menu may not be created yet, so icon can still be null and the
        // badge is drawn later in onCreateOptionsMenu.
        if (icon != null) {
            BadgeCount.setBadgeCount(this, icon, String.valueOf(badgeCount));
        }

        boolean NeedAutoCheckInNew = spo.GetSPDataBoolean("SP_NeedAutoCheckInNew", false);

        if (NeedAutoCheckInNew) {
            // Location is fetched only when SP_NeedAutoCheckInNew is set. LocationData in this
            // class ignores the result.
            new GetCurrentLocation(TAG, CurrentActivity, getSupportFragmentManager());
        }
        // Request id 102 goes to onYesNoDialogButtonClicked. Button 1 opens the date settings and
        // button 2 closes the screen.
        if (!DateTimeUtils.isTimeAutomatic(CurrentActivity)) {
            Smart.showYesNoDialog(CurrentActivity, "Alert", "For Using "
                            + getString(R.string.app_name) + ", Please Select Automatic Date & Time From Settings.", "Settings", "Quit",
                    false, 102, DashboardActivity.this, getSupportFragmentManager());
        }

        boolean areNotificationsEnabled = NotificationManagerCompat.from(CurrentActivity).areNotificationsEnabled();

        // Request id 103 goes to onYesNoDialogButtonClicked. Button 1 opens the app's notification
        // settings and button 2 closes the screen.
        if (!areNotificationsEnabled) {
            Smart.showYesNoDialog(CurrentActivity, "Alert", "For Using "
                            + getString(R.string.app_name) + ",Please Enable Notification.", "Settings", "Quit",
                    false, 103, DashboardActivity.this, getSupportFragmentManager());
        }

        // This refreshes arr_dashboardlist only. The pager keeps its current adapter until a
        // settings result rebuilds it.
        try {
            arr_dashboardlist = Smart.Select(" status = '1'", TabPersonWiseDashboardList.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        DefaultConfig.ModuleConfig();

        DefaultConfig.DashboardConfig();

        // Minimum and maximum default to the running version code, so with nothing stored no
        // update dialog shows.
        boolean isForceUpdate = new SharedPrefManager(CurrentActivity).GetSPDataBoolean("SP_APP_IS_FORCE_UPDATE", false);
        boolean isFirstTimeVersionCheck = new SharedPrefManager(CurrentActivity).GetSPDataBoolean("SP_FIRST_TIME_VESION_CHECK", true);
        int appVersionCode = Smart.GetAppVersionCode(CurrentActivity);
        int minVersion = new SharedPrefManager(CurrentActivity).GetSPDataInt("SP_APP_MIN_VERSION", appVersionCode);
        int maxVersion = new SharedPrefManager(CurrentActivity).GetSPDataInt("SP_APP_MAX_VERSION", appVersionCode);

        // The branches are checked in order. A forced update fires for any code other than the
        // maximum. Otherwise a code below the minimum fires. Otherwise a code in [minimum,
        // maximum) fires once, with a Skip button, and clears the first-check flag. Example: code
        // 40, minimum 35, maximum 42, not forced gives the third branch, and only once.
        if (isForceUpdate && appVersionCode != maxVersion) {
            LogUtils.printVerbose("Update Now", "Please Update App");
            ShowMessageDialogForUpdate(CurrentActivity, getSupportFragmentManager(), "Please Update Application To Get Latest Features.", "Update", "");
        } else if (appVersionCode < minVersion) {
            ShowMessageDialogForUpdate(CurrentActivity, getSupportFragmentManager(), "You have not update since long." + " \n Please Update Application To Get Latest Features.", "Update Now", "");
        } else if (isFirstTimeVersionCheck && appVersionCode >= minVersion && appVersionCode < maxVersion) {
            ShowMessageDialogForUpdate(CurrentActivity, getSupportFragmentManager(), "New Version is Available." + " \n Please Update Application To Get Latest Features.", "Update Now", "Skip");
            new SharedPrefManager(CurrentActivity).SetSPDataBoolean("SP_FIRST_TIME_VESION_CHECK", false);
        }

        super.onResume();
    }

    @Override
    public void onRemoteDataReceive(long timeoutSeconds, String geoFencingName, long geoFencingRadiousArea,
                                    String telecallingPDFLink, String telecallingWebsiteLink, String telecallingApplicationLink) {

        // The timeout is stored on every callback, whatever the other values are.
        new SharedPrefManager(CurrentActivity).SetSPDataLong("SP_TIME_OUT_IN_SECONDS", timeoutSeconds);

        // An empty geofence name string skips parsing. The name is a JSON array of company names,
        // and the radius is stored only if one of them equals the stored company name, ignoring
        // case. With no match the previous radius stays.
        if (geoFencingName.length() > 0) {

            GsonBuilder builder = new GsonBuilder().serializeNulls();
            builder.setPrettyPrinting();

            Gson gson = builder.create();
            ArrayList<String> companyNames = gson.fromJson(geoFencingName, new TypeToken<List<String>>() {
            }.getType());

            String companyName = new SharedPrefManager(CurrentActivity).GetSPDataString("SP_CompanyName", "");

            for (String data : companyNames) {
                if (data.equalsIgnoreCase(companyName)) {
                    new SharedPrefManager(CurrentActivity).SetSPDataLong("SP_GEO_FENCING_RADIOUS_AREA", geoFencingRadiousArea);
                }
            }
        }

        // The three telecalling links are overwritten every time, including with empty values.
        new SharedPrefManager(CurrentActivity).SetSPDataString("SP_TELECALLING_WA_PDF_LINK", telecallingPDFLink);
        new SharedPrefManager(CurrentActivity).SetSPDataString("SP_TELECALLING_WA_WEBSITE_LINK", telecallingWebsiteLink);
        new SharedPrefManager(CurrentActivity).SetSPDataString("SP_TELECALLING_WA_APPLICATION_LINK", telecallingApplicationLink);

    }

    /**
     * Requests the plan with the stored token. The reply arrives as callback GET_PRODUCT_PLAN_DETAILS_URL_CODE and is saved
     * in SP_MY_PLAN.
     */
    private void GetMyPlanData() {
        // The device type is part of the URL path. Company id and referral code go in a JSON body,
        // and the stored token is passed as the request's last argument.
        String WebURL = WebAPIConstants.CP_MAIN_URL + "Company/GetProductPlanDetails/DeviceType=Android";
        GsonBuilder builder = new GsonBuilder().serializeNulls();
        builder.setPrettyPrinting();
        Gson gson = builder.create();
        HashMap<String, Object> map = new HashMap<>();
        map.put("CompanyId", companyid);
        map.put("referralcode", referralcode);

        RequestBody body = RequestBody.create(WebAPIConstants.JSON, gson.toJson(map));

        try {
            WebService.FetchDataProgressDialog(CurrentActivity, WebURL, body, WebURLCode.GET_PRODUCT_PLAN_DETAILS_URL_CODE, token);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Each back press also closes an open drawer, and that press still counts toward the
        // two-press exit.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        }

        if (backPressedToExitOnce) {
            // Before leaving, IsChecked is set to 0 on every TabFilter row, since "1=1" matches
            // all rows.
            Smart.Update("1=1", TabFilter.class, "IsChecked=0");

            super.onBackPressed();
        } else {
            this.backPressedToExitOnce = true;
            showToast();
            // The handler is created on the main thread and clears the flag 2000 ms later. A
            // second press after that starts the cycle again.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    backPressedToExitOnce = false;
                }
            }, 2000);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.dashboard, menu);
        MenuItem item = menu.findItem(R.id.notification);
        // The icon is kept so onResume and onOptionsItemSelected can redraw the badge count on it.
        icon = (LayerDrawable) item.getIcon();
        // The item's action layout shows this picture beside its word; with an action view the item
        // no longer fires on its own, so the click on the layout is forwarded to onOptionsItemSelected.
        View notification_layout = item.getActionView();
        ((ImageView) notification_layout.findViewById(R.id.img_notification_badge)).setImageDrawable(icon);
        notification_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOptionsItemSelected(item);
            }
        });
        // The badge is drawn with "1" and then redrawn with the stored counter, so the stored
        // counter is what ends up shown.
        BadgeCount.setBadgeCount(this, icon, String.valueOf(1));

        int badgeCount = new SharedPrefManager(CurrentActivity).GetSPDataInt("SP_BADGE_COUNTER", 0);

        if (icon != null) {
            BadgeCount.setBadgeCount(this, icon, String.valueOf(badgeCount));
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only RECORD_AUDIO, ACCESS_FINE_LOCATION and READ_PHONE_STATE are handled here. A grant
        // opens TeleCallingDashboardActivity, opens MapActivity, or logs a "Login" history action,
        // in that order. A denial shows the matching snackbar.
        switch (requestCode) {
            case PermissionRequestCode.RECORD_AUDIO:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Smart.ShowSnackbar(coordinatorLayout, SnackbarMessages.RECORD_AUDIO_GRANTED);
                    Intent intent = new Intent(CurrentActivity, TeleCallingDashboardActivity.class);
                    startActivity(intent);
                } else {
                    Smart.ShowSnackbar(coordinatorLayout, SnackbarMessages.RECORD_AUDIO_DENIED);
                }
                break;
            case PermissionRequestCode.ACCESS_FINE_LOCATION:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Smart.ShowSnackbar(coordinatorLayout, SnackbarMessages.LOCATION_ACCESS_GRANTED);
                    Intent intent = new Intent(CurrentActivity, MapActivity.class);
                    startActivity(intent);

                } else {
                    Smart.ShowSnackbar(coordinatorLayout, SnackbarMessages.LOCATION_ACCESS_DENIED);
                }
                break;
            case PermissionRequestCode.READ_PHONE_STATE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Smart.ShowSnackbar(coordinatorLayout, SnackbarMessages.READ_PHONE_STATE_GRANTED);
                    CallAPIMethod.UpdateLoginHistoryAction(CurrentActivity, "Login");

                } else {
                    Smart.ShowSnackbar(coordinatorLayout, SnackbarMessages.READ_PHONE_STATE_DENIED);
                }
                break;
        }

        // After its own codes are handled, every result is also passed to all attached fragments.
        // That includes codes WRITE_EXTERNAL_STORAGE and CAMERA, which this activity does not handle itself.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment != null) {
                fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }

    }

    private void showToast() {
        // A new toast is built when none exists or when getView reports no view. Otherwise the
        // existing toast's text is reset, so repeated presses reuse one toast.
        if (toast == null) {
            toast = Toast.makeText(this, "Press again to exit", Toast.LENGTH_SHORT);
        } else if (toast.getView() == null) {
            toast = Toast.makeText(this, "Press again to exit", Toast.LENGTH_SHORT);
        } else {
            toast.setText("Press again to exit");
        }
        toast.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.printVerbose(TAG, "Camera-" + requestCode + "--" + resultCode);
        // The filter result is applied only on RESULT_OK. An empty FilterData restores the plain
        // filter icon, and a non-empty one shows the remove-filter icon.
        if (requestCode == 10003 && resultCode == RESULT_OK) {
            FilterData = data.getStringExtra("FILTER");
            AppliedFiltersData = data.getStringExtra("APPLIEDFILTERS");
            LogUtils.printVerbose("Filter_Response", FilterData);
            LogUtils.printVerbose("AppliedFiltersData", AppliedFiltersData);

            if (FilterData.length() > 0) {
                fab_filter.setImageDrawable(ContextCompat.getDrawable(CurrentActivity, R.drawable.filter_remove));
            } else {
                fab_filter.setImageDrawable(ContextCompat.getDrawable(CurrentActivity, R.drawable.filter));
            }

            FragmentManager fm = getSupportFragmentManager();
            List<Fragment> fragments = fm.getFragments();
            if (fragments != null) {
                for (Fragment f : fragments) {
                    // Only DashboardDataV_2 pages that also implement onFABClickListener receive
                    // the new filter JSON. Other fragments are not notified.
                    if ((f instanceof DashboardDataV_2)) {
                        if (f instanceof onFABClickListener) {
                            onFABClickListener fragmentListener = (onFABClickListener) f;
                            fragmentListener.onFABClick(FilterData);
                        }
                    }
                }
            }
        } else if (requestCode == REQUEST_MASTER_SYNC) {
            if (resultCode == RESULT_OK) {
                setResult(Activity.RESULT_OK);
            }
        } else if (requestCode == REQUEST_SETTING_DATA_REFRESH) {
            if (resultCode == RESULT_OK) {

                try {
                    arr_dashboardlist = Smart.Select(" status = '1'", TabPersonWiseDashboardList.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                DefaultConfig.ModuleConfig();
                DefaultConfig.DashboardConfig();
                // A new adapter is set so tabs match the refreshed rows. Because tags come from
                // getItemId, a page whose dashboard id was already shown gets its existing
                // fragment back instead of a fresh getItem call.
                mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager(), arr_dashboardlist);
                mViewPager.setAdapter(mSectionsPagerAdapter);
                mSectionsPagerAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == 2811) {
            // Request code 2811 tells DashboardDataV_2 pages that implement RefreshData to reload,
            // by passing "YES".
            if (resultCode == RESULT_OK) {
                //Refresh the Data Here
                FragmentManager fm = getSupportFragmentManager();
                List<Fragment> fragments = fm.getFragments();
                if (fragments != null) {
                    for (Fragment f : fragments) {
                        if ((f instanceof DashboardDataV_2)) {
                            if (f instanceof RefreshData) {
                                RefreshData fragmentListener = (RefreshData) f;
                                fragmentListener.OnRefreshData("YES");
                            }
                        }
                    }
                }
            }
        } else {
            // Unhandled request codes are passed to every attached fragment, whichever page is
            // showing.
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment != null) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    @Override
    public void onPopUpListDoneClick(String key, String value, String action) {
        // Every popup choice is first passed to all attached fragments that implement the
        // listener, whichever page opened the popup. After that the share action is handled.
        FragmentManager fm = getSupportFragmentManager();
        List<Fragment> fragments = fm.getFragments();
        if (fragments != null) {
            for (Fragment f : fragments) {
                LogUtils.printVerbose(TAG, "Fragment:-" + f.getClass().getSimpleName());
                if ((f instanceof PopUpListWithSearch.PopUpListDialogClickListener)) {
                    PopUpListWithSearch.PopUpListDialogClickListener fragmentListener = (PopUpListWithSearch.PopUpListDialogClickListener) f;
                    fragmentListener.onPopUpListDoneClick(key, value, action);
                }
            }
        }

        if (action.equals(Popup_Share_Image)) {

            if (key.equals("Task")) {
                Intent intent_task = new Intent(CurrentActivity, TaskListActivity.class);
                // The collected file list travels as the "FilePath" extra, so the opened module
                // receives every file gathered so far.
                intent_task.putExtra("FilePath", outputfile_multiple_image);
                startActivity(intent_task);
            } else if (key.equals("Lead")) {
                Intent intent_lead = new Intent(CurrentActivity, LeadListActivity.class);
                intent_lead.putExtra("FilePath", outputfile_multiple_image);
                startActivity(intent_lead);
            } else if (key.equals("Service Call")) {
                Intent intent_lead = new Intent(CurrentActivity, ServiceCallListActivity.class);
                intent_lead.putExtra("FilePath", outputfile_multiple_image);
                startActivity(intent_lead);
            } else if (key.equals("New Task")) {

                Intent intent_task = new Intent(CurrentActivity, TaskActivity.class);
                intent_task.putExtra("ID", "");
                intent_task.putExtra("TaskName", "");
                intent_task.putExtra("FilePath", outputfile_multiple_image);
                startActivity(intent_task);
            } else if (key.equals("Instant Task")) {

                // For an instant task, the dialog gets the user id, name, id and company from
                // preferences, two zero values and the collected files. It is not cancellable, and
                // its result returns with DIALOG_INSTANT_TASK_RESULT.
                itd = InstantTaskDialog.newInstance("", userid, new SharedPrefManager(CurrentActivity).GetSPDataString("SP_Uname", ""), new SharedPrefManager(CurrentActivity).GetSPDataString("SP_UserID", "0"), new SharedPrefManager(CurrentActivity).GetSPDataString("SP_CompanyID", "0"), 0L, 0L, outputfile_multiple_image);
                itd.setFragmentManager(getSupportFragmentManager());
                itd.setCancelable(false);
                itd.showForResult(CurrentActivity, DIALOG_INSTANT_TASK_RESULT);
            }
        } else if (action.equals(Popup_Share_Text)) {

        }
    }

    @Override
    public void onDoneClick(String key, String value, String action) {

        // Check-list popup results are only passed on to the attached fragments that implement the
        // listener. The activity does nothing else with them.
        FragmentManager fm = getSupportFragmentManager();
        List<Fragment> fragments = fm.getFragments();
        if (fragments != null) {
            for (Fragment f : fragments) {
                LogUtils.printVerbose(TAG, "Fragment:-" + f.getClass().getSimpleName());
                if ((f instanceof PopUpCheckListWithSearch.DialogClickListener)) {
                    PopUpCheckListWithSearch.DialogClickListener fragmentListener = (PopUpCheckListWithSearch.DialogClickListener) f;
                    fragmentListener.onDoneClick(key, value, action);
                }

            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        if (item.getItemId() == R.id.notification) {
            // Opening notifications sets the stored counter to 0 and redraws the badge as "0"
            // before starting TrelloNotificationActivity.
            new SharedPrefManager(CurrentActivity).SetSPDataInt("SP_BADGE_COUNTER", 0);
            BadgeCount.setBadgeCount(this, icon, "0");
            Intent intent = new Intent(CurrentActivity, TrelloNotificationActivity.class);
            startActivity(intent);
        }
        if (item.getItemId() == R.id.instanttask) {
            Intent intent_instant = new Intent(CurrentActivity, InstantModulesActivity.class);
            startActivity(intent_instant);
        }

        // Both items fall through to the superclass call.
        return super.onOptionsItemSelected(item);
    }

    protected void onPause() {
        super.onPause();
        // SaveData runs on pause, stop and destroy, so the ids are written back at each of these
        // steps.
        SaveData(CurrentActivity, "Pause");
    }

    protected void onStop() {
        super.onStop();
        SaveData(CurrentActivity, "Stop");
    }

    protected void onDestroy() {
        super.onDestroy();
        SaveData(CurrentActivity, "Destroy");
    }

    /**
     * Writes the ids and admin flag held in fields back to preferences, and sets "Login" to "NO"
     * each time.
     */
    private void SaveData(Context CurrentActivity, String mode) {
        SharedPrefManager spm = new SharedPrefManager(CurrentActivity);
        spm.SetSPDataString("SP_UserID", userid);
        LogUtils.printVerbose("SetCompanyID---FROM", companyid);
        spm.SetSPDataString("SP_CompanyID", companyid);
        spm.SetSPDataString("SP_RegID", regid);

        spm.SetSPDataString("Login", "NO");
        spm.SetSPDataString("SP_IsAdmin", IsAdmin);
    }

    @Override
    public void OnResponse(String callback, String Status, String Response) {
        // Each callback tag marks which request the reply belongs to. Tags this activity did not
        // send go to the visible page's fragment. UI work is posted with runOnUiThread, which runs
        // at once when already on the main thread.
        switch (callback) {
            // UPDATE_DEVICE_INFO_URL_CODE is the tag UpdateDeviceInfo passes to WebService.FetchData.
            case WebURLCode.UPDATE_DEVICE_INFO_URL_CODE:
                if (Status.equals("Success")) {
                    try {
                        if (!Smart.isStringNullOrEmpty(Response)) {
                            final BaseEntity empDetails;
                            // Parse failures are caught and printed, and the user sees nothing. An
                            // empty Response is skipped in the same way.
                            Gson gson = Smart.GetGSON();
                            empDetails = gson.fromJson(Response, BaseEntity.class);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (empDetails.statuscode) {
                                        LogUtils.printVerbose(TAG, "Device Info Updated Successfully.");
                                    } else {
                                        LogUtils.printVerbose(TAG, "Device Info Updation Failed.");
                                    }
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    // On a non-success status the raw Response text is shown as an error toast.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CustomToast.makeText(CurrentActivity,
                                    Response
                                    , Toast.LENGTH_LONG, CustomToast.ERROR)
                                    .show();
                        }
                    });
                }
                break;

            // CHANGE_PROFILE_PIC_URL_CODE is the tag UploadProfilePicture sends. A successful reply replaces the header
            // picture and SP_Prof_Pic.
            case WebURLCode.CHANGE_PROFILE_PIC_URL_CODE:
                if (Status.equals("Success")) {
                    try {
                        if (!Smart.isStringNullOrEmpty(Response)) {
                            SaveUpdateProfilePictureEntity saveUpdateProfilePictureEntity = Smart.GetGSON().fromJson(Response, SaveUpdateProfilePictureEntity.class);

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (saveUpdateProfilePictureEntity.statuscode) {

                                        // An empty filename leaves the picture and SP_Prof_Pic
                                        // unchanged, but the success toast still appears.
                                        if (saveUpdateProfilePictureEntity.getData().getFilename().length() > 0) {
                                            Glide.with(CurrentActivity).load(saveUpdateProfilePictureEntity.getData().getFilename())
                                                    .apply(new RequestOptions().placeholder(Smart.CreateNameDrawable(Uname, 70, 200, 200))
                                                            .error(Smart.CreateNameDrawable(Uname, 70, 200, 200))
                                                            .diskCacheStrategy(DiskCacheStrategy.ALL))
                                                    .into(img_nav_header_prof_pic);

                                            new SharedPrefManager(CurrentActivity).SetSPDataString("SP_Prof_Pic", saveUpdateProfilePictureEntity.getData().getFilename());
                                        }

                                        CustomToast.makeText(CurrentActivity, "Profile Picture Updated Successfully!!",
                                                Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
                                    } else {
                                        // When statuscode is false, the server's error message is
                                        // shown instead.
                                        CustomToast.makeText(CurrentActivity, saveUpdateProfilePictureEntity.getErrordata().getMessage(),
                                                Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
                                    }
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CustomToast.makeText(CurrentActivity, Response, Toast.LENGTH_LONG, CustomToast.ERROR).show();
                        }
                    });
                }
                break;


            default:
                SectionsPagerAdapter mSectionsPagerAdapter = this.mSectionsPagerAdapter;
                FragmentManager fragmentManager = getSupportFragmentManager();
                ViewPager viewPager = mViewPager;
                // The fragment is found by the current item's tag. If that page has no fragment
                // yet, or the fragment does not implement the interface, the reply is dropped.
                Fragment fragment = mSectionsPagerAdapter.getActiveFragment(fragmentManager, viewPager, viewPager.getCurrentItem());
                if (fragment instanceof WebService.WSResponse) {
                    ((WebService.WSResponse) fragment).OnResponse(callback, Status, Response);
                }
                break;
        }
    }

    @Override
    public void OnResponse(String callback, String Status, String SubCallback, String Response) {

        // GET_PRODUCT_PLAN_DETAILS_URL_CODE pairs with GetMyPlanData. Every other callback on this overload goes to the shown
        // page's fragment.
        if (callback.equals(WebURLCode.GET_PRODUCT_PLAN_DETAILS_URL_CODE)) {

            // Status is not checked here. Any non-empty Response is parsed on the main thread.
            if (!Smart.isStringNullOrEmpty(Response)) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final Gson gson = Smart.GetGSON();
                        final GetProductPlanDetailsListEntity getProductDetailsResponse = gson.fromJson(Response, GetProductPlanDetailsListEntity.class);
                        if (getProductDetailsResponse.statuscode) {

                            // The single response object is wrapped in a one-element list, so
                            // SP_MY_PLAN holds a JSON array with one object.
                            String planData = gson.toJson(new ArrayList<>(Arrays.asList(getProductDetailsResponse)));

                            new SharedPrefManager(DashboardActivity.this).SetSPDataString("SP_MY_PLAN", planData);
                        }
                    }
                });
            }
        } else {
            // Only the fragment of the page on screen gets this overload's other callbacks.
            SectionsPagerAdapter mSectionsPagerAdapter = this.mSectionsPagerAdapter;
            FragmentManager fragmentManager = getSupportFragmentManager();
            ViewPager viewPager = mViewPager;
            Fragment fragment = mSectionsPagerAdapter.getActiveFragment(fragmentManager, viewPager, viewPager.getCurrentItem());
            if (fragment instanceof WebService.WSResponseWithExtra) {
                ((WebService.WSResponseWithExtra) fragment).OnResponse(callback, Status, SubCallback, Response);
            }
        }
    }

    @Override
    public void OnResponse(String callback, String Status, Object Response, String SubCallback, String Response2) {
        //check current fragment
        SectionsPagerAdapter mSectionsPagerAdapter = this.mSectionsPagerAdapter;
        FragmentManager fragmentManager = getSupportFragmentManager();
        ViewPager viewPager = mViewPager;
        Fragment fragment = mSectionsPagerAdapter.getActiveFragment(fragmentManager, viewPager, viewPager.getCurrentItem());
        if (fragment instanceof WebService.WSResponseWithObject) {
            ((WebService.WSResponseWithObject) fragment).OnResponse(callback, Status, Response, SubCallback, Response2);
        }
    }

    /**
     * Exposes the filter button to other classes.
     */
    public FloatingActionButton getFab_filter() {
        return fab_filter;
    }

    /**
     * Exposes the title panel to other classes.
     */
    public LinearLayout getLl_dash_title_panel() {
        return ll_dash_title_panel;
    }

    @Override
    public void onYesNoDialogButtonClicked(int requestCode, int which) {
        // Only request ids 102 (date settings) and 103 (notification settings) are handled. Other
        // ids are ignored, and a which value other than 1 or 2 does nothing.
        switch (requestCode) {
            case 102:
                if (which == 1) {
                    Intent intentSetting = new Intent(Settings.ACTION_DATE_SETTINGS);
                    startActivity(intentSetting);
                }
                if (which == 2) {
                    DashboardActivity.this.finish();
                }

                break;
            case 103:
                if (which == 1) {

                    Intent intent = new Intent();
                    // The intent built depends on the API level. API 26 and up use the
                    // app-notification action with the package extra. API 21 to 25 use the same
                    // action with "app_package" and "app_uid" extras. Older versions open the
                    // app's details page.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) { //for Android 8 and above API 26
                        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                        intent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { //for Android 5-7 : API 21-25
                        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                        intent.putExtra("app_package", getPackageName());
                        intent.putExtra("app_uid", getApplicationInfo().uid);

                    } else { //other than Android 5:
                        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        intent.setData(Uri.parse("package:" + getPackageName()));
                    }

                    startActivity(intent);


                }
                if (which == 2) {
                    DashboardActivity.this.finish();
                }
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // imgPath is kept across recreation and read back in onRestoreInstanceState.
        outState.putString("imgPath", imgPath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        imgPath = savedInstanceState.getString("imgPath");
    }

    @Override
    public void OnUpdate(DashboardDataEntity.Data objData, String module, String userId, String onTab) {
        // Dialog updates go only to the fragment of the page now shown, and only if it implements
        // UpdateDashboardDetails.
        SectionsPagerAdapter mSectionsPagerAdapter = this.mSectionsPagerAdapter;
        FragmentManager fragmentManager = getSupportFragmentManager();
        ViewPager viewPager = mViewPager;
        Fragment fragment = mSectionsPagerAdapter.getActiveFragment(fragmentManager, viewPager, viewPager.getCurrentItem());
        if (fragment instanceof UpdateDashboardDataDialog.UpdateDashboardDetails) {
            ((UpdateDashboardDataDialog.UpdateDashboardDetails) fragment).OnUpdate(objData, module, userId, onTab);
        }
    }

    @Override
    public void onClick(String buttonPressed, String date) {
        // The lead-status dialog's button and date go only to the visible page's fragment.
        SectionsPagerAdapter mSectionsPagerAdapter = this.mSectionsPagerAdapter;
        FragmentManager fragmentManager = getSupportFragmentManager();
        ViewPager viewPager = mViewPager;
        Fragment fragment = mSectionsPagerAdapter.getActiveFragment(fragmentManager, viewPager, viewPager.getCurrentItem());
        if (fragment instanceof LeadStatusDialog.LeadStatusDialogClickListener) {
            ((LeadStatusDialog.LeadStatusDialogClickListener) fragment).onClick(buttonPressed, date);
        }
    }

    @Override
    public void OnUpdateDate(DashboardDataEntity.Data objData, String module, String userId, String onTab) {
        SectionsPagerAdapter mSectionsPagerAdapter = this.mSectionsPagerAdapter;
        FragmentManager fragmentManager = getSupportFragmentManager();
        ViewPager viewPager = mViewPager;
        Fragment fragment = mSectionsPagerAdapter.getActiveFragment(fragmentManager, viewPager, viewPager.getCurrentItem());
        if (fragment instanceof UpdateDashboardDataDialog.UpdateDashboardDetails) {
            ((UpdateDashboardDataDialog.UpdateDashboardDetails) fragment).OnUpdateDate(objData, module, userId, onTab);
        }
    }

    @Override
    public void OnSubMenuList(DashboardNewMenuListEntity.MenuDetail itemsItem) {
        // The drawer is closed before the menu item's activity starts. StartActivityForMenuCode
        // then chooses the screen from the item.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        }
        new StartActivityForMenuCode(CurrentActivity).StartActivity(itemsItem, getSupportFragmentManager());
    }

    /**
     * Each uploaded file entry is logged, then the whole list is sent as the new profile picture.
     */
    @Override
    public void onUpload(ArrayList<ResponseEntity> files, String remarks) {
        for (ResponseEntity file : files) {
            LogUtils.printVerbose(TAG, file.toString());
        }
        UploadProfilePicture(files);
    }

    /**
     * Sends a multipart form with one "data" part. It holds JSON with userid, companyid and the
     * files as a JSON array; because nulls are serialized, a null list is sent as "files":null.
     * The reply arrives under CHANGE_PROFILE_PIC_URL_CODE and no token is passed.
     */
    public void UploadProfilePicture(ArrayList<ResponseEntity> files) {
        try {

            GsonBuilder builder = new GsonBuilder().serializeNulls();
            builder.setPrettyPrinting();
            Gson gson = builder.create();
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("userid", userid);
            map.put("companyid", companyid);
            map.put("files", files != null ? gson.toJsonTree(files).getAsJsonArray() : null);

            MultipartBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("data", gson.toJson(map))
                    .build();
            LogUtils.printVerbose(TAG, WebService.BodyToString(requestBody));
            String url = WebAPIConstants.MAIN_URL + "v2/IphoneChangeProfilePic";
            WebService.FetchDataProgressDialog(CurrentActivity, url, requestBody, WebURLCode.CHANGE_PROFILE_PIC_URL_CODE, "");

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnClickLeadItemReason(int position, Context activity) {
        // Lead-item clicks go to every attached fragment that implements the interface, not only
        // the visible page.
        FragmentManager fragmentManager = getSupportFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments != null) {
            for (Fragment f : fragments) {
                if ((f instanceof LeadStatusItemAdapter.OnSelectLeadStatusItem)) {
                    LeadStatusItemAdapter.OnSelectLeadStatusItem fragmentListener = (LeadStatusItemAdapter.OnSelectLeadStatusItem) f;
                    fragmentListener.OnClickLeadItemReason(position, activity);
                }
            }
        }
    }

    @Override
    public void OnClickLeadItemStatus(int position, int status) {
        // Same fan-out as OnClickLeadItemReason, carrying the position and status.
        FragmentManager fragmentManager = getSupportFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments != null) {
            for (Fragment f : fragments) {
                if ((f instanceof LeadStatusItemAdapter.OnSelectLeadStatusItem)) {
                    LeadStatusItemAdapter.OnSelectLeadStatusItem fragmentListener = (LeadStatusItemAdapter.OnSelectLeadStatusItem) f;
                    fragmentListener.OnClickLeadItemStatus(position, status);
                }
            }
        }
    }

    @Override
    public void OnClickLeadCategoryReason(int position, Context activity) {
        // Lead-category clicks also go to every attached fragment that implements the interface.
        FragmentManager fragmentManager = getSupportFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments != null) {
            for (Fragment f : fragments) {
                if ((f instanceof LeadStatusCategoryAdapter.OnSelectLeadStatusCategory)) {
                    LeadStatusCategoryAdapter.OnSelectLeadStatusCategory fragmentListener = (LeadStatusCategoryAdapter.OnSelectLeadStatusCategory) f;
                    fragmentListener.OnClickLeadCategoryReason(position, activity);
                }
            }
        }
    }

    @Override
    public void OnClickLeadCategoryStatus(int position, int status) {
        // Same fan-out as OnClickLeadCategoryReason, carrying the position and status.
        FragmentManager fragmentManager = getSupportFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments != null) {
            for (Fragment f : fragments) {
                if ((f instanceof LeadStatusCategoryAdapter.OnSelectLeadStatusCategory)) {
                    LeadStatusCategoryAdapter.OnSelectLeadStatusCategory fragmentListener = (LeadStatusCategoryAdapter.OnSelectLeadStatusCategory) f;
                    fragmentListener.OnClickLeadCategoryStatus(position, status);
                }
            }
        }
    }

    /**
     * onActivityResult uses this interface to pass the filter JSON to DashboardDataV_2 pages that
     * implement it.
     */
    public interface onFABClickListener {
        void onFABClick(String FilterJson);
    }

    /**
     * After a 2811 result, onActivityResult calls this on DashboardDataV_2 pages that implement
     * it.
     */
    public interface RefreshData {
        void OnRefreshData(String Refresh);
    }

    /**
     * Each dialog result maps to a permission request code: DIALOG_LOCATION_PERMISSION_RESULT to ACCESS_FINE_LOCATION, storage to
     * WRITE_EXTERNAL_STORAGE, camera to CAMERA and audio to RECORD_AUDIO. A granted ACCESS_FINE_LOCATION opens MapActivity and a granted RECORD_AUDIO opens
     * TeleCallingDashboardActivity in onRequestPermissionsResult.
     */
    @Override
    public void onDialogResult(int requestCode, int resultCode, @Nullable Intent data) {
        switch (requestCode) {
            case DIALOG_LOCATION_PERMISSION_RESULT:
                // Any result other than the positive button shows the denial snackbar at once. On
                // the positive button, a true return from requestPermission also shows it.
                if (resultCode == DialogInterface.BUTTON_POSITIVE) {
                    if (RunTimePermission.requestPermission
                            (CurrentActivity, Manifest.permission.ACCESS_FINE_LOCATION, PermissionRequestCode.ACCESS_FINE_LOCATION)) {
                        Snackbar.make(coordinatorLayout, "Permission Denied, You cannot access location data...", Snackbar.LENGTH_LONG).show();
                    }
                } else {
                    Snackbar.make(coordinatorLayout, "Permission Denied, You cannot access location data...", Snackbar.LENGTH_LONG).show();
                }
                break;

            case DIALOG_STORAGE_PERMISSION_RESULT:
                if (resultCode == DialogInterface.BUTTON_POSITIVE) {
                    if (RunTimePermission.requestPermission
                            (CurrentActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE, PermissionRequestCode.WRITE_EXTERNAL_STORAGE)) {
                        Smart.ShowSnackbar(coordinatorLayout, SnackbarMessages.STORAGE_ACCESS_DENIED);
                    }
                } else {
                    Snackbar.make(coordinatorLayout, SnackbarMessages.STORAGE_ACCESS_DENIED, Snackbar.LENGTH_LONG).show();
                }
                break;

            case DIALOG_CAMERA_PERMISSION_RESULT:
                if (resultCode == DialogInterface.BUTTON_POSITIVE) {
                    if (RunTimePermission.requestPermission
                            (CurrentActivity, Manifest.permission.CAMERA, PermissionRequestCode.CAMERA)) {
                        Smart.ShowSnackbar(coordinatorLayout, SnackbarMessages.CAMERA_DENIED);
                    }
                } else {
                    Snackbar.make(coordinatorLayout, SnackbarMessages.CAMERA_DENIED, Snackbar.LENGTH_LONG).show();
                }
                break;

            case DIALOG_AUDIO_PERMISSION_RESULT:
                if (resultCode == DialogInterface.BUTTON_POSITIVE) {
                    if (RunTimePermission.requestPermission
                            (CurrentActivity, Manifest.permission.RECORD_AUDIO, PermissionRequestCode.RECORD_AUDIO)) {
                        Smart.ShowSnackbar(coordinatorLayout, SnackbarMessages.RECORD_AUDIO_DENIED);
                    }
                } else {
                    Snackbar.make(coordinatorLayout, SnackbarMessages.RECORD_AUDIO_DENIED, Snackbar.LENGTH_LONG).show();
                }
                break;
            default:
                break;
        }
    }


    /**
     * One page per dashboard row. Page ids come from each row's dashboardlistid, so fragment tags
     * stay the same when the adapter is rebuilt with the same ids.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        ArrayList<TabPersonWiseDashboardList> arrayList;

        SectionsPagerAdapter(FragmentManager fm, ArrayList<TabPersonWiseDashboardList> arrayList) {
            super(fm);
            this.arrayList = arrayList;
        }

        /**
         * Looks up a page's fragment by the tag the pager gave it. It returns null when that page
         * has not been created yet, and every caller's instanceof check then skips the call.
         * Example: view id 42 and item id 1 give the tag "android:switcher:42:1".
         */
        public Fragment getActiveFragment(FragmentManager container, ViewPager viewPager, int position) {
            // The long item id is cast back to int. It started as a String hashCode, so the value
            // is unchanged.
            String name = makeFragmentName(viewPager.getId(), (int) getItemId(position));
            return container.findFragmentByTag(name);
        }

        @Override
        public long getItemId(int position) {
            // Example: dashboardlistid "216" hashes to 50*961 + 49*31 + 54 = 49623, which becomes
            // the page's item id and part of its fragment tag.
            return arrayList.get(position).dashboardlistid.hashCode();
        }

        // Matches the tag FragmentPagerAdapter gives its fragments
        private String makeFragmentName(int viewId, int index) {
            return "android:switcher:" + viewId + ":" + index;
        }

        @Override
        public Fragment getItem(int position) {
            // getItem is called to instantiate the fragment for the given page.
            switch (arrayList.get(position).dashboardlistid) {

                case "216":
                    return new NewSalesDashboard();

                case "217":
                    return new SalesReportDashboard();

                case "218":
                    return new CRMDashboard();

                case "219":
                    return new SalesAccuproDashboard();

                case "220":
                    return new SalesReportAccuproDashboard();

                case "223":
                    return new LeadDashboard();

                case "224":
                    return new ServiceDashboard();

                default:
                    return DashboardDataV_2.newInstance(arrayList.get(position).dashboardlistid);

            }
        }

        @Override
        public int getCount() {
            // An empty row list gives zero pages, so the tab bar is empty.
            return (arrayList.size() > 0 ? arrayList.size() : 0);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Tab titles come straight from each row's dashboardname.
            return arrayList.get(position).dashboardname;
        }
    }

    @Override
    public void LocationData(Boolean status, String message, Location mycurrentlocation) {
    }

    /**
     * Copies WelralorDB.db from the app's databases folder to a timestamped file in the
     * Melvavan folder on external storage. This happens only when that folder exists and is
     * writable, and the folder is not created here.
     */
    public void BackUpDatabase() {

        try {

            String SdCardLocation = Environment.getExternalStorageDirectory().getAbsolutePath();
            // The backup folder is Melvavan directly under the external storage root.
            SdCardLocation += "/" + "Melvavan";

            File sd = new File(SdCardLocation);
            Environment.getDataDirectory();
            if (sd.canWrite()) {
                // The source path is built from the package name under /data/data.
                String currentDBPath = "/data/data/" + getPackageName() + "/databases/" + "WelralorDB.db";
                LogUtils.printVerbose(TAG,"currentDBPath----"+currentDBPath);
                // DateTimeUtils.getDateTime is added to the name, so each backup normally gets a
                // new file rather than overwriting an earlier one.
                String backupDBPath = "WelralorDB" + "_" + DateTimeUtils.getDateTime() + ".db";

                File currentDB = new File(currentDBPath);
                File backupDB = new File(sd, backupDBPath);
                LogUtils.printVerbose(TAG,"currentDB----"+currentDB.getAbsolutePath()+currentDB.getPath());
                LogUtils.printVerbose(TAG,"backupDB----"+backupDB.getAbsolutePath()+backupDB.getPath());
                if (currentDB.exists()) {
                    FileChannel src = new FileInputStream(currentDB).getChannel();
                    FileChannel dst = new FileOutputStream(backupDB).getChannel();
                    // Copies the whole database, from position 0 to src.size(), in one channel
                    // transfer. An exception anywhere is caught and printed, with no message to
                    // the user.
                    dst.transferFrom(src, 0, src.size());
                    src.close();
                    dst.close();
                } else {
                    CustomToast.makeText(CurrentActivity, "No DB Found.", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
