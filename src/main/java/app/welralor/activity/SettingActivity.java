/*
 * Settings screen that loads saved preferences into its checkboxes, radio buttons and text fields,
 * then writes each later change straight back from the listener callbacks. It also lets the user
 * switch to a child company, which clears local dashboard tables and restarts the app through the
 * synchronization screen. Dashboard panels are toggled through a web call whose reply updates the
 * local table and rebuilds the list. Notification sound, time zone and quick-order view are chosen
 * through a ringtone picker, a child activity and a popup list. The dashboard ids picked in the
 * adapter callback are kept in fields so the asynchronous reply can find the row, and
 * setResult(RESULT_OK) tells the caller that task or dashboard data changed.
 */
package app.welralor.activity;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.PopUp.PopUpKeyValue;
import app.welralor.PopUp.PopUpListWithSearch;
import app.welralor.R;
import app.welralor.adapter.SelectDashboardAdapter;
import app.melvavan.effezzientordermodulelibrary.common.DividerItemDecoration;
import app.welralor.common.KeyValueEntity;
import app.welralor.common.KeyValueSpinner;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.SharedPrefManagerSetting;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.welralor.databasemanager.TabBrandMaster;
import app.welralor.databasemanager.TabDashboardData;
import app.welralor.databasemanager.TabDashboardList;
import app.welralor.databasemanager.TabPersonWiseDashboardList;
import app.welralor.entities.ChildCompanyDataEntity;
import app.welralor.entities.GetTimeZoneMasterEntity;
import app.welralor.entitiesCRM.BaseEntity;
import app.welralor.interfaces.Constants;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;
import app.welralor.receiver.CallReceiver;

import com.google.gson.Gson;
import com.rey.material.widget.Spinner;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

public class SettingActivity extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener
        , Spinner.OnItemSelectedListener, WebService.WSResponseWithExtra, RadioGroup.OnCheckedChangeListener, View.OnTouchListener,PopUpListWithSearch.PopUpListDialogClickListener {
    private static final String TAG = SettingActivity.class.getSimpleName();
    /**
     * Request code for the time zone screen; onActivityResult matches it to tell that reply apart
     * from the ringtone picker's request code 5.
     */
    private final int time_zone_code = 9111;

    /**
     * Last dashboard list id chosen in the adapter callback, read back in OnResponse to find the
     * local row to update.
     */
    private String dashboardlistid1;
    /**
     * Last dashboard id chosen, paired with dashboardlistid1 in the same update condition.
     */
    private int dashboardid1;
    private Activity CurrentActivity = this;

    /**
     * Session ids read in onCreate; CompanyId selects the current company in the spinner and is
     * compared on change, and PersonId is posted with dashboard updates.
     */
    private String CompanyId, PersonId;
    /**
     * Store for session data such as company, user, child company list and time zone, kept apart
     * from the display settings in spm.
     */
    private SharedPrefManager sp;
    /**
     * Store for this screen's display and behaviour flags; counter print and quick-order view use
     * the order module library's own settings class instead.
     */
    private SharedPrefManagerSetting spm;

    private LinearLayout ll_stng_change_company,ll_stng_show_quick_order_view_line,ll_stng_order_module_setting;
    private Spinner sp_stng_change_companys;
    private KeyValueSpinner adapter_change_company;
    private ArrayList<ChildCompanyDataEntity> arr;
    private RecyclerView ll_stng_rv_select_dashboard;
    private LinearLayout ll_stng_notification_sound, ll_stng_timzone;
    private RelativeLayout rl_stng_android_notification_setting;
    private TextView txt_stng_selected_notification_sound, txt_stng_selected_timezone;
    private CheckBox chk_stng_full_screen_alert, chk_stng_show_missed_call_popup,
            chk_stng_show_mrp_in_order, chk_stng_show_completed_task,
            chk_stng_show_instant_task,chk_stng_enable_counter_print, chk_stng_show_instant_lead, chk_stng_show_prd_code_in_order;
    private LinearLayout ll_stng_show_mrp_in_order;
    private LinearLayout ll_stng_show_quick_order_view;
    private com.rey.material.widget.Button btn_android_notification_setting;
    private RadioButton rdb_stng_product_selection_category_subcategory, rdb_stng_product_selection_brand_category;
    private RadioGroup rdb_grp_stng_product_selection_type;
    private LinearLayout ll_stng_product_selection_type;
    private CheckBox chk_stng_show_quick_order_view;
    private EditText edt_stng_quick_view;
    private LinearLayout ll_stng_quick_view;

    private SelectDashboardAdapter sda;
    private SelectDashboardAdapter.OnDashboardSelection onDashboardSelection;
    /**
     * Tag passed when showing the view popup and checked in onPopUpListDoneClick to know which
     * popup answered.
     */
    private static final String POPUP_VIEW = "POPUP_VIEW";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The ids are read before UIComponent runs, because it uses CompanyId to preselect the
        // company spinner.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        Toolbar toolbar = findViewById(R.id.toolbar_setting);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        spm = new SharedPrefManagerSetting(CurrentActivity);
        sp = new SharedPrefManager(CurrentActivity);
        CompanyId = sp.GetSPDataString("SP_CompanyID", "");
        PersonId = sp.GetSPDataString("SP_UserID", "");
        UIComponent();
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Wraps the base context so ViewPump can intercept view inflation for this activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base));
    }

    //region UIComponent
    private void UIComponent() {
        chk_stng_show_completed_task = findViewById(R.id.chk_stng_show_completed_task);
        chk_stng_show_missed_call_popup = findViewById(R.id.chk_stng_show_missed_call_popup);
        chk_stng_full_screen_alert = findViewById(R.id.chk_stng_full_screen_alert);
        chk_stng_show_quick_order_view = findViewById(R.id.chk_stng_show_quick_order_view);
        chk_stng_show_mrp_in_order = findViewById(R.id.chk_stng_show_mrp_in_order);
        chk_stng_show_prd_code_in_order = findViewById(R.id.chk_stng_show_prd_code_in_order);
        chk_stng_enable_counter_print = findViewById(R.id.chk_stng_enable_counter_print);
        rdb_stng_product_selection_category_subcategory = findViewById(R.id.rdb_stng_product_selection_category_subcategory);
        rdb_stng_product_selection_brand_category = findViewById(R.id.rdb_stng_product_selection_brand_category);
        rdb_grp_stng_product_selection_type = findViewById(R.id.rdb_grp_stng_product_selection_type);
        txt_stng_selected_timezone = findViewById(R.id.txt_stng_selected_timezone);
        ll_stng_quick_view =findViewById(R.id.ll_stng_quick_view);
        edt_stng_quick_view =findViewById(R.id.edt_stng_quick_view);
        // The quick view row and field start hidden here and nothing in this class shows them
        // again.
        ll_stng_quick_view.setVisibility(View.GONE);
        edt_stng_quick_view.setVisibility(View.GONE);
        // TYPE_NULL stops the soft keyboard, so the field only acts as a trigger; onTouch opens a
        // choice list instead of allowing typing.
        edt_stng_quick_view.setInputType(InputType.TYPE_NULL);
        edt_stng_quick_view.setOnTouchListener(this);
        // When no quick-order view is stored yet, "Category" is saved first so the field below
        // always shows a value.
        if(Smart.isStringNullOrEmpty(new app.melvavan.effezzientordermodulelibrary.common.SharedPrefManagerSetting(CurrentActivity).GetSPDataString("SP_QUICK_ORDER_SELECT_VIEW",""))){
            new app.melvavan.effezzientordermodulelibrary.common.SharedPrefManagerSetting(CurrentActivity).SetSPDataString("SP_QUICK_ORDER_SELECT_VIEW","Category");
            LogUtils.printInfo(TAG,new app.melvavan.effezzientordermodulelibrary.common.SharedPrefManagerSetting(CurrentActivity).GetSPDataString("SP_QUICK_ORDER_SELECT_VIEW",""));
        }
        edt_stng_quick_view.setText(new app.melvavan.effezzientordermodulelibrary.common.SharedPrefManagerSetting(CurrentActivity).GetSPDataString("SP_QUICK_ORDER_SELECT_VIEW",""));
        chk_stng_show_instant_task = findViewById(R.id.chk_stng_show_instant_task);
        chk_stng_show_instant_lead = findViewById(R.id.chk_stng_show_instant_lead);
        ll_stng_product_selection_type = findViewById(R.id.ll_stng_product_selection_type);
        ll_stng_show_mrp_in_order = findViewById(R.id.ll_stng_show_mrp_in_order);
        ll_stng_notification_sound = findViewById(R.id.ll_stng_notification_sound);
        ll_stng_timzone = findViewById(R.id.ll_stng_timzone);
        ll_stng_change_company = findViewById(R.id.ll_stng_change_company);
        ll_stng_show_quick_order_view = findViewById(R.id.ll_stng_show_quick_order_view);
        ll_stng_show_quick_order_view_line = findViewById(R.id.ll_stng_show_quick_order_view_line);
        txt_stng_selected_notification_sound = findViewById(R.id.txt_stng_selected_notification_sound);
        sp_stng_change_companys = findViewById(R.id.sp_stng_change_companys);
        ll_stng_rv_select_dashboard = findViewById(R.id.ll_stng_rv_select_dashboard);
        rl_stng_android_notification_setting = findViewById(R.id.rl_stng_android_notification_setting);
        btn_android_notification_setting = findViewById(R.id.btn_stng_android_notification_setting);
        ll_stng_order_module_setting =findViewById(R.id.ll_stng_order_module_setting);
        //region set data from sharedprefsetting to components
        chk_stng_full_screen_alert.setChecked(spm.GetSPDataBoolean("SP_SHOW_FULL_SCREEN_NOTIFICATION", true));

        chk_stng_show_quick_order_view.setChecked(spm.GetSPDataBoolean("SP_IS_QUICK_ORDER", false));
        chk_stng_show_mrp_in_order.setChecked(spm.GetSPDataBoolean("SP_SHOW_MRP_IN_ORDER", false));
        chk_stng_show_prd_code_in_order.setChecked(spm.GetSPDataBoolean("SP_SHOW_PRODUCT_CODE_IN_ORDER", false));
        chk_stng_show_completed_task.setChecked(spm.GetSPDataBoolean("SP_SHOW_COMPLETED_TASK", false));
        chk_stng_show_missed_call_popup.setChecked(spm.GetSPDataBoolean("SP_SHOW_MISSED_CALL_POPUP", false));
        chk_stng_enable_counter_print.setChecked(new app.melvavan.effezzientordermodulelibrary.common.SharedPrefManagerSetting(CurrentActivity).GetSPDataBoolean("SP_ENABLE_COUNTER_PRINT", false));
        // The time zone label comes from the session store rather than spm; an empty string is
        // shown when none is saved.
        txt_stng_selected_timezone.setText(new SharedPrefManager(CurrentActivity).GetSPDataString("SP_USER_TIME_ZONE", ""));
        // The default is the category/subcategory value, so a missing key checks that radio button
        // and any other stored value checks the brand/category one.
        if (spm.GetSPDataString("SP_PRODUCT_SELECTION_TYPE", getString(R.string.SHOW_CATEGORY_SUBCATEGORY)).equals(getString(R.string.SHOW_CATEGORY_SUBCATEGORY))) {
            rdb_stng_product_selection_category_subcategory.setChecked(true);
            rdb_stng_product_selection_brand_category.setChecked(false);

        } else {
            rdb_stng_product_selection_category_subcategory.setChecked(false);
            rdb_stng_product_selection_brand_category.setChecked(true);
        }
        chk_stng_show_instant_task.setChecked(spm.GetSPDataBoolean("SP_PLANNING_SHOW_INSTANT_TASK", true));
        chk_stng_show_instant_lead.setChecked(spm.GetSPDataBoolean("SP_PLANNING_SHOW_INSTANT_LEAD", true));
        //endregion

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            rl_stng_android_notification_setting.setVisibility(View.GONE);
            Uri ss = Uri.parse(spm.GetSPDataString("SP_NOTIFICATION_RINGTONE", ""));
            // The saved title is looked up only when a ringtone URI was stored; otherwise the
            // label keeps its layout text.
            if (!Smart.isStringNullOrEmpty(spm.GetSPDataString("SP_NOTIFICATION_RINGTONE", ""))) {
                String ringtoneTitle = RingtoneManager.getRingtone(CurrentActivity, ss).getTitle(CurrentActivity);
                txt_stng_selected_notification_sound.setText(ringtoneTitle);
            }
        } else {
            rl_stng_android_notification_setting.setVisibility(View.VISIBLE);
            ll_stng_notification_sound.setVisibility(View.GONE);
        }
        //region set listener
        chk_stng_full_screen_alert.setOnCheckedChangeListener(this);
        chk_stng_show_mrp_in_order.setOnCheckedChangeListener(this);
        chk_stng_show_quick_order_view.setOnCheckedChangeListener(this);
        chk_stng_show_prd_code_in_order.setOnCheckedChangeListener(this);
        chk_stng_enable_counter_print.setOnCheckedChangeListener(this);
        chk_stng_show_completed_task.setOnCheckedChangeListener(this);
        chk_stng_show_missed_call_popup.setOnCheckedChangeListener(this);
        chk_stng_show_instant_task.setOnCheckedChangeListener(this);
        chk_stng_show_instant_lead.setOnCheckedChangeListener(this);
        rdb_grp_stng_product_selection_type.setOnCheckedChangeListener(this);
        ll_stng_notification_sound.setOnClickListener(this);
        ll_stng_timzone.setOnClickListener(this);
        btn_android_notification_setting.setOnClickListener(this);
        //endregion

        ll_stng_show_mrp_in_order.setVisibility(View.VISIBLE);

        // region child company data
        arr = new ArrayList<ChildCompanyDataEntity>();
        // The child company list is stored as a JSON array; when nothing is stored the company
        // switcher row is hidden.
        String data = sp.GetSPDataString("ChildCompany", "");
        if (!data.equals("")) {
            Gson gson = Smart.GetGSON();
            if (data == null || data.equalsIgnoreCase("")) {
            } else {
                // Gson maps the array to ChildCompanyDataEntity objects, and their order becomes
                // the spinner order built in LoadSpinnerData.
                ChildCompanyDataEntity loadData[] = gson.fromJson(data, ChildCompanyDataEntity[].class);
                arr = new ArrayList<ChildCompanyDataEntity>(Arrays.asList(loadData));
            }
            LoadSpinnerData();
            if (adapter_change_company != null) {
                // Preselects the signed-in company by looking up the index whose id matches
                // CompanyId.
                sp_stng_change_companys.setSelection(adapter_change_company.getIndexById(CompanyId));
            }
        } else {
            ll_stng_change_company.setVisibility(View.GONE);
        }
        //endregion
        //region load recyclerview with dashboard
        ll_stng_rv_select_dashboard.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(CurrentActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        ll_stng_rv_select_dashboard.setLayoutManager(layoutManager);
        ll_stng_rv_select_dashboard.addItemDecoration(new DividerItemDecoration(CurrentActivity, LinearLayoutManager.VERTICAL, 0));

        // The adapter reports a toggle through this callback; the ids are kept in fields because
        // OnResponse needs them to update the matching local row once the server answers.
        onDashboardSelection = new SelectDashboardAdapter.OnDashboardSelection() {
            @Override
            public void OnSelection(String _DashboardListid, int _Dashboardid, Boolean _Status) {
                dashboardlistid1 = _DashboardListid;
                dashboardid1 = _Dashboardid;
                UpdateDashboadList(_DashboardListid, _Dashboardid, _Status);
            }
        };
        // A "1=1" condition selects every row, so all panels for the person are listed.
        ArrayList<TabPersonWiseDashboardList> alDashboardList = Smart.Select("1=1", TabPersonWiseDashboardList.class);
        sda = new SelectDashboardAdapter(CurrentActivity, alDashboardList, onDashboardSelection);
        ll_stng_rv_select_dashboard.setAdapter(sda);
        //endregion
        ArrayList<TabBrandMaster> alBrands = Smart.Select("1=1", TabBrandMaster.class);
        // The product selection choice is offered only when brand rows exist locally and the base
        // URL does not contain the given substring; otherwise the section is hidden.
        if (alBrands.size() > 0  && !WebAPIConstants.MAIN_URL.toLowerCase().contains("clienta")) {
            ll_stng_product_selection_type.setVisibility(View.VISIBLE);
        } else {
            ll_stng_product_selection_type.setVisibility(View.GONE);
        }
        // Order module settings appear only when the user's permission for OrderDetails includes
        // IsView.
        if(!Smart.CheckUserPermission("OrderDetails","IsView")){
            ll_stng_order_module_setting.setVisibility(View.GONE);
        }else{
            ll_stng_order_module_setting.setVisibility(View.VISIBLE);
        }
        // For base URLs containing either substring the quick order checkbox row and its divider
        // line are both hidden.
        if(WebAPIConstants.MAIN_URL.toLowerCase().contains("clientb") || WebAPIConstants.MAIN_URL.toLowerCase().contains("clientc")){
        	ll_stng_show_quick_order_view.setVisibility(View.GONE);
            ll_stng_show_quick_order_view_line.setVisibility(View.GONE);
		}
    }
    //endregion

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each case writes the state of the checkbox whose id matched; an id not listed is
        // ignored.
        switch (buttonView.getId()) {
            case R.id.chk_stng_full_screen_alert:
                spm.SetSPDataBoolean("SP_SHOW_FULL_SCREEN_NOTIFICATION", chk_stng_full_screen_alert.isChecked());
                break;
            case R.id.chk_stng_enable_counter_print:
                new app.melvavan.effezzientordermodulelibrary.common.SharedPrefManagerSetting(CurrentActivity).SetSPDataBoolean("SP_ENABLE_COUNTER_PRINT", chk_stng_enable_counter_print.isChecked());
                break;
            case R.id.chk_stng_show_quick_order_view:
                spm.SetSPDataBoolean("SP_IS_QUICK_ORDER", chk_stng_show_quick_order_view.isChecked());
                break;
            case R.id.chk_stng_show_mrp_in_order:
                spm.SetSPDataBoolean("SP_SHOW_MRP_IN_ORDER", chk_stng_show_mrp_in_order.isChecked());
                break;
            case R.id.chk_stng_show_prd_code_in_order:
                spm.SetSPDataBoolean("SP_SHOW_PRODUCT_CODE_IN_ORDER", chk_stng_show_prd_code_in_order.isChecked());
                break;
            case R.id.chk_stng_show_completed_task:
                spm.SetSPDataBoolean("SP_SHOW_COMPLETED_TASK", chk_stng_show_completed_task.isChecked());
                // Marks the result OK so the screen that started this one knows the completed-task
                // filter changed.
                setResult(Activity.RESULT_OK);
                break;
            case R.id.chk_stng_show_missed_call_popup: {
                spm.SetSPDataBoolean("SP_SHOW_MISSED_CALL_POPUP", chk_stng_show_missed_call_popup.isChecked());
                if (isChecked) {
                    // Turns the call receiver component on or off so the system delivers or
                    // withholds its broadcasts; DONT_KILL_APP keeps the app process alive while
                    // the setting changes.
                    ComponentName receiver = new ComponentName(this, CallReceiver.class);
                    PackageManager pm = getPackageManager();
                    pm.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                    CustomToast.makeText(SettingActivity.this, "Enabled Missed Call Popup", Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
                } else {
                    ComponentName receiver = new ComponentName(this, CallReceiver.class);
                    PackageManager pm = getPackageManager();
                    pm.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
                    CustomToast.makeText(this, "Disabled Missed Call Popup", Toast.LENGTH_LONG, CustomToast.ERROR).show();
                }
            }
            break;
            case R.id.chk_stng_show_instant_task: {
                // The toast only reports which task form planning will use; the stored flag is
                // what other screens read.
                spm.SetSPDataBoolean("SP_PLANNING_SHOW_INSTANT_TASK", chk_stng_show_instant_task.isChecked());
                if (isChecked) {
                    CustomToast.makeText(SettingActivity.this, "Instant Task will be used in Planning", Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
                } else {
                    CustomToast.makeText(SettingActivity.this, "Full Task will be used in Planning", Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
                }
            }
            break;
            case R.id.chk_stng_show_instant_lead: {
                spm.SetSPDataBoolean("SP_PLANNING_SHOW_INSTANT_LEAD", chk_stng_show_instant_lead.isChecked());
                if (isChecked) {
                    CustomToast.makeText(SettingActivity.this, "Instant Lead will be used in Planning", Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
                } else {
                    CustomToast.makeText(SettingActivity.this, "Full Lead will be used in Planning", Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
                }
            }
            break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Only the two known radio ids store a value; the stored string is a string resource, the
        // same one UIComponent compares against when restoring.
        switch (checkedId) {
            case R.id.rdb_stng_product_selection_category_subcategory:
                spm.SetSPDataString("SP_PRODUCT_SELECTION_TYPE", getString(R.string.SHOW_CATEGORY_SUBCATEGORY));
                break;
            case R.id.rdb_stng_product_selection_brand_category:
                spm.SetSPDataString("SP_PRODUCT_SELECTION_TYPE", getString(R.string.SHOW_BRAND_CATEGORY));
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_stng_android_notification_setting:
                // The button is only visible on Android O and above, and this check also guards
                // the channel API, which older versions lack.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                    // The channel is looked up by the id in the default_notification_channel_id
                    // resource, and its id opens that channel's page in system settings for this
                    // package.
                    NotificationChannel channel = notificationManager.getNotificationChannel(getString(R.string.default_notification_channel_id));
                    Intent intent = new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
                    intent.putExtra(Settings.EXTRA_CHANNEL_ID, channel.getId());
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
                    startActivity(intent);
                }
                break;
            case R.id.ll_stng_notification_sound:
                // The saved URI is passed as the existing choice so the picker opens with the
                // current tone marked.
                Uri uri = Uri.parse(spm.GetSPDataString("SP_NOTIFICATION_RINGTONE", ""));
                Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_ALL);
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, "Select Tone");
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, uri);
                // Request code 5 is matched in onActivityResult to read back the picked ringtone.
                startActivityForResult(intent, 5);
                break;
            case R.id.ll_stng_timzone:
                Intent intentv = new Intent(CurrentActivity, TimeZoneActivity.class);
                // The time zone screen answers through onActivityResult under time_zone_code.
                startActivityForResult(intentv, time_zone_code);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The ringtone is handled only on an OK result carrying data; a cancel leaves both the
        // label and the saved URI unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == 5 && null != data) {
            Uri uri = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
            // A null picked URI is skipped, so the previous title and stored value stay as they
            // were.
            if (uri != null) {
                Uri ss = Uri.parse(uri.toString());
                String ringtoneTitle = RingtoneManager.getRingtone(CurrentActivity, ss).getTitle(CurrentActivity);
                txt_stng_selected_notification_sound.setText(ringtoneTitle);
                spm.SetSPDataString("SP_NOTIFICATION_RINGTONE", uri.toString());
            }
        }
        // The time zone screen returns its choice as a parcelable under "data"; only its standard
        // name is shown here.
        if (resultCode == Activity.RESULT_OK && requestCode == time_zone_code && null != data) {
            GetTimeZoneMasterEntity.Data ss = data.getParcelableExtra("data");
            if (ss != null) {
                txt_stng_selected_timezone.setText(ss.getStandardname());
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    //region For Spinner
    private void LoadSpinnerData() {
        // Each child company becomes a KeyValueEntity of display name and company id, in list
        // order, so spinner positions match positions in arr.
        ArrayList<KeyValueEntity> ss = new ArrayList<KeyValueEntity>();
        for (int i = 0; i < arr.size(); i++) {
            ss.add(new KeyValueEntity(arr.get(i).Name, arr.get(i).CompanyID));
        }
        adapter_change_company = new KeyValueSpinner(CurrentActivity, ss);
        sp_stng_change_companys.setAdapter(adapter_change_company);
        // The listener is attached after the adapter is set, so later selections reach
        // onItemSelected.
        sp_stng_change_companys.setOnItemSelectedListener(this);
    }

    @Override
    public void onItemSelected(Spinner parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.sp_stng_change_companys:
                sp_stng_change_companys.removeAllViews();
                // The position is mapped back to the company id and display name through the
                // adapter built in LoadSpinnerData.
                String id_org = adapter_change_company.getIdFromIndex(position);
                String disp = adapter_change_company.GetDisplayMember(position);
                LogUtils.printVerbose(TAG, disp + "--" + id_org + "--" + position);
                // Picking the company already in use only warns, and nothing is cleared or
                // restarted.
                if (id_org.equals(CompanyId)) {
                    CustomToast.makeText(CurrentActivity, "You are already in " + disp + ".", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                } else {
                    // The person-wise dashboard, dashboard list and dashboard data tables are
                    // emptied because their rows belong to the company being left; the sync screen
                    // reloads them for the new one.
                    Smart.Delete("1=1", TabPersonWiseDashboardList.class);
                    Smart.Delete("1=1", TabDashboardList.class);
                    Smart.Delete("1=1", TabDashboardData.class);

                    // The new company id is saved before the sync screen starts, so that screen
                    // works under the new company.
                    sp.SetSPDataString("SP_CompanyID", id_org);
                    Intent iv = new Intent(CurrentActivity, SynchronizationActivity.class);
                    iv.putExtra(Constants.FROM, SettingActivity.class.getSimpleName());
                    // NEW_TASK with CLEAR_TASK drops the whole back stack, so no screen from the
                    // old company stays open behind the sync screen; finish ends this one too.
                    iv.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(iv);
                    finish();
                }
                break;
        }
    }
    //endregion

    private void UpdateDashboadList(String dashboardlistid, int dahboardid, Boolean status) {
        // Every value is posted as a string; for example dashboardid 7 with status true becomes
        // "7" and "true".
        Map<String, String> postData = new HashMap<>();
        postData.put("dashboardlistid", dashboardlistid);
        postData.put("dashboardid", String.valueOf(dahboardid));
        postData.put("status", String.valueOf(status));
        postData.put("personid", PersonId);

        JSONObject jo = new JSONObject(postData);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jo.toString());
        try {
            // The last argument travels with the request as an extra, "1" for true and "0" for
            // false, and comes back to OnResponse, where it is written as the row's status;
            // IOException is only printed, so a failed send leaves the row and list unchanged.
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "userwiseDashboardList/UpdateDashboardPanelStatus/DeviceType=Android", body, WebURLCode.UPDATE_DASHBOARD_PANEL_STATUS_URL_CODE, (status == true ? "1" : "0"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnResponse(String RequestID, final String Second, String DataKey, String responseData) {
        try {
            if (RequestID == WebURLCode.UPDATE_DASHBOARD_PANEL_STATUS_URL_CODE) {
                // An empty reply is skipped and nothing changes locally.
                if (responseData.length() > 0) {
                    Gson gson = Smart.GetGSON();
                    final BaseEntity ss = gson.fromJson(responseData, BaseEntity.class);
                    // The reply is handled on the UI thread because the adapter, RecyclerView and
                    // toasts must only be touched there.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (ss.statuscode) {
                                LogUtils.printVerbose(TAG, "status--" + Second + "--dashboardlistid--" + dashboardlistid1 + "--dashboardid--" + dashboardid1);
                                // Only the row matching the ids saved by the adapter callback gets
                                // the new status, then all rows are reloaded and a fresh adapter
                                // is set so the list shows the stored state.
                                Smart.Update("dashboardlistid='" + dashboardlistid1 + "' and dashboardid='" + dashboardid1 + "'", TabPersonWiseDashboardList.class, "status='" + Second + "'");
                                ArrayList<TabPersonWiseDashboardList> alDashboardList = Smart.Select("1=1", TabPersonWiseDashboardList.class);
                                sda = new SelectDashboardAdapter(CurrentActivity, alDashboardList, onDashboardSelection);
                                ll_stng_rv_select_dashboard.setAdapter(sda);
                                sda.notifyDataSetChanged();
                                // Marks the result OK so the caller knows the dashboard panel set
                                // changed.
                                setResult(Activity.RESULT_OK);
                            } else {
                                // On a failed status the server's error message is shown and the
                                // local row keeps its old status.
                                CustomToast.makeText(CurrentActivity, ss.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                            }
                        }
                    });
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Acting only on ACTION_UP opens the popup once per tap instead of also on the press.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            switch (v.getId()) {
                case R.id.edt_stng_quick_view: {
                    ArrayList<PopUpKeyValue> keyVal = new ArrayList<>();
                    // Key and value are the same word for each option, so the text shown and the
                    // value saved are identical.
                    keyVal.add(new PopUpKeyValue("Category", "Category", false));
                    keyVal.add(new PopUpKeyValue("Item", "Item", false));
                    PopUpListWithSearch objPopUpList = PopUpListWithSearch.newInstance(keyVal, "Select View");
                    objPopUpList.setCancelable(true);
                    objPopUpList.show(getFragmentManager(), POPUP_VIEW);
                    // Returning true consumes the touch, so the field gets no cursor or focus;
                    // other views and actions fall through to false.
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onPopUpListDoneClick(String text, String value, String tagType) {
        // Only answers tagged POPUP_VIEW are handled; the label shows the text while the library's
        // settings store keeps the value read at startup.
        if (tagType.equalsIgnoreCase(POPUP_VIEW)) {
            edt_stng_quick_view.setText(text);
            new app.melvavan.effezzientordermodulelibrary.common.SharedPrefManagerSetting(CurrentActivity).SetSPDataString("SP_QUICK_ORDER_SELECT_VIEW",value);
            LogUtils.printInfo(TAG,new app.melvavan.effezzientordermodulelibrary.common.SharedPrefManagerSetting(CurrentActivity).GetSPDataString("SP_QUICK_ORDER_SELECT_VIEW",""));
        }
    }
}
