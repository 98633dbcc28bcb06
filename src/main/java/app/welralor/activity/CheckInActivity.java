/*
 * Runs a check-in screen for field visits. The mode comes from intent extras: checking in against
 * a customer or to a system visit type such as leave, going straight to ordering, or checking out
 * of an open visit. getArgumentsBundle loads the extras and the visit type rows, and initViews
 * shows the fields that mode uses. The action button runs Validate, then either posts to the
 * server through WebService or writes the local TabEmployeeCheckIn table. OnResponse stores local
 * rows and the open-visit preference keys that later check-outs, order launches and the minimum
 * check-in gap read back. A fused location client fills the coordinate and address texts from its
 * first reading, and picker dialogs return chosen ids through popup tags.
 */
package app.welralor.activity;

import android.Manifest;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.CartModel.CartHelper;
import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.DateTimeControls.WelralorDatePickerDialog;
import app.welralor.PopUp.PopUpCheckListWithSearch;
import app.welralor.PopUp.PopUpKeyValue;
import app.welralor.PopUp.PopUpListWithSearch;
import app.welralor.SalesDatabaseManager.TabCategoryMaster;
import app.welralor.SalesDatabaseManager.TabCheckInData;
import app.welralor.SalesDatabaseManager.TabDistributorCustomerMap;
import app.welralor.SalesDatabaseManager.TabEmployeeCheckIn;
import app.welralor.SalesDatabaseManager.TabProductMaster;
import app.welralor.SalesDatabaseManager.TabSubCategoryMaster;
import app.welralor.SalesDatabaseManager.TabVisitTypeMaster;
import app.welralor.SalesDatabaseManager.TabVisitTypeObjective;
import app.welralor.adapter.BalanceLeaveAdapter;
import app.welralor.adapter.LeadItemAdapter;
import app.welralor.adapter.RadioButtonAdapter;
import app.melvavan.effezzientordermodulelibrary.common.DividerItemDecoration;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.SharedPrefManagerSetting;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.AutoCompleteTextViewAdapter;
import app.welralor.controls.CustomToast;
import app.welralor.databasemanager.TabFormConfiguration;
import app.welralor.databasemanager.TabSubVisitTypeObjectiveMaster;
import app.welralor.entities.BalanceLeaveEntity;
import app.welralor.entities.CheckInEntity;
import app.welralor.entities.LeadItemEntity;
import app.welralor.entitiesCRM.FormConfigurationEntity;
import app.welralor.geofencing.GeofenceTransitionsIntentService;
import app.welralor.interfaces.Constants;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.YesNoAlertDialogListener;
import app.welralor.interfaces.WebURLCode;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.rey.material.widget.Button;
import com.rey.material.widget.CheckBox;

import java.io.IOException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Implements the web service, location, settings result, picker and yes/no dialog callbacks
 * itself. Each of those listeners is therefore this activity, and each callback tells its callers
 * apart by a request code, a request id or a popup tag rather than by separate listener objects.
 * Changing a code or tag in one place means changing the matching branch in the callback too.
 */
public class CheckInActivity extends AppCompatActivity implements View.OnClickListener, WebService.WSResponse, GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener, ResultCallback<LocationSettingsResult>, PopUpListWithSearch.PopUpListDialogClickListener,
        PopUpCheckListWithSearch.DialogClickListener, View.OnTouchListener, YesNoAlertDialogListener {

    /**
     * Intent extra keys. getArgumentsBundle reads VISIT_TYPE_ID, VISIT_TYPE_OBJECTIVE_ID,
     * CHECK_IN_OUT, CHECKED_IN_ID, IS_CHECKED_IN_ONLINE and CHECKED_IN_FROM through them. The
     * customer and distributor values come in under keys from Constants instead.
     */
    public static final String VISIT_TYPE_ID = "visit_type_id";
    public static final String VISIT_TYPE_OBJECTIVE_ID = "visit_type_objective_id";
    public static final String CUSTOMER_ID = "customer_id";
    public static final String CUSTOMER_NAME = "customer_name";
    public static final String CUSTOMER_TYPE = "customer_type";
    public static final String CHECK_IN_OUT = "check_in_out";
    public static final String CHECKED_IN_ID = "checked_in_id";
    public static final String IS_CHECKED_IN_ONLINE = "is_checked_in_online";
    public static final String CHECKED_IN_FROM = "checked_in_from";
    private static final String TAG = CheckInActivity.class.getSimpleName();

    /**
     * Location updates are asked for every 10000 ms, and the fastest rate is derived as half of
     * that, 5000 ms. onLocationChanged stops updates after its first reading, so these rates
     * mainly govern how soon that first reading can arrive.
     */
    public static final long UPDATE_INTERVAL_IN_MILLISECONDS = 10000;
    public static final long FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS = UPDATE_INTERVAL_IN_MILLISECONDS / 2;
    /**
     * Bundle keys written by onSaveInstanceState and read back by updateValuesFromBundle, so the
     * update flag, the last location and its time survive the activity being recreated.
     */
    protected static final String KEY_REQUESTING_LOCATION_UPDATES = "requesting-location-updates";
    protected static final String KEY_LOCATION = "location";
    protected static final String KEY_LAST_UPDATED_TIME_STRING = "last-updated-time-string";
    /**
     * Request code for the location settings resolution dialog started in onResult.
     * onActivityResult starts updates on RESULT_OK and closes the screen on RESULT_CANCELED.
     */
    protected static final int REQUEST_CHECK_SETTINGS = 1;
    /**
     * Request code handed to Smart.GoToOrderModule. onActivityResult passes a redirect_to value of
     * dashboardmodule from the order module on to this screen's caller and finishes.
     */
    private static final int ORDER_PLCED_CODE = 2001;
    /**
     * Fragment tags for the picker dialogs. onPopUpListDoneClick and onDoneClick compare the
     * returned tag with these fields to decide which text and id to fill, so each picker must be
     * shown with its own tag.
     */
    private final String popup = "popup";
    /**
     * These two tags are readable phrases because LoadVisitObjective builds its empty-list toast
     * from the tag, giving for example No Next Visit Type Objective Found!! for the next objective
     * picker.
     */
    private final String popup_vto = "Visit Type Objective";
    private final String popup_nvto = "Next Visit Type Objective";
    private final String popup_audit = "popup_audit";
    private final String popup_subvto = "popup_subvto";
    private final String popup_product = "popup_product";
    private final String popup_product_sample = "popup_product_sample";
    private final String popup_category = "popup_category";
    private final String popup_subcategory = "popup_subcategory";
    /**
     * Ids chosen through the picker dialogs. They are filled by onPopUpListDoneClick and
     * onDoneClick, stay null until a choice is made, and are sent by the check-out saves, which
     * replace null or empty with their defaults.
     */
    String UserId, UserName, auditid, categoryid, subcategoryid, nextvisittypeobjid, subvisittypeobjid, sampleproductid, sampleproduct, productid;
    private String CompanyId;
    SharedPrefManager spm;
    SharedPrefManagerSetting spms;
    RecyclerView rv;
    AutoCompleteTextViewAdapter actca1;
    /**
     * visittypeobjid and customerid stay null until chosen or prefilled in initViews. Validate and
     * ValidateDirectOrder test them for null, not for empty, to demand a choice while the matching
     * row is visible.
     */
    String visittypeobjid, customerid;
    /**
     * Rows for the launched visit type. The first row's Issystem decides the mode: an empty value
     * means a customer visit and True a system type with options. initViews, the saves and
     * OnResponse read get(0), so those paths need at least one row.
     */
    ArrayList<TabVisitTypeMaster> arr_vt;
    /**
     * Area and City come from the geocoded address of the location reading and are sent with
     * check-in and check-out; they stay empty when no reading arrived.
     */
    String Area = "";
    String City = "";
    /**
     * Whole-day span between the start and end dates. Save loops run i from 0 to DaysDifference
     * inclusive, so 0 means one entry and 2 means three, matching the DaysDifference + 1 days
     * shown in the confirmation dialog.
     */
    long DaysDifference = 0;
    private Activity CurrentActivity;
    private TextView mTvCheckIn;
    private EditText mTvCustomer;
    private LinearLayout content_check_in;
    private TextView mTvLatitude, mTvLongtitude, mtvAddress;
    private TextView mTvDistributor;
    private TextView mTvVisitDate;
    private RelativeLayout mRlStartEndDate, mRlVisitTypeObj;
    private RelativeLayout mRlSampleProduct;
    private TextView mTvStartDate, mTvEndDate;
    private EditText mEtRemark;
    private EditText mEtProduct;
    private EditText mEtCategory, mEtSubCategory, mEtSampleProductQty;
    private RelativeLayout mRlVisitDate, mRlProduct, mRlCategory, mRlSubCategory;
    private TextView mLblStartDate, mLblEndDate, mLblOtherOption, mLblDistributor, mLblCustomer, mLblVisitDate, mLblRemark, mLblCategory, mLblSubCategory;
    private RelativeLayout mRlDistributor, mRlCustomer, mRlOtherOption, mRlOrder ,mRlSubVisitTypeObj;
    private RelativeLayout mRlLocationContainer;
    private CheckBox mchkOrder;
    private RadioGroup rgOtherOptions;
    private EditText mVisitTypeObj;
    private Button mBtnSampleProduct_add, mBtnSampleProduct_clear;
    private EditText mEtSampleProduct;
    private RecyclerView mRvSampleProductList;
    private LinearLayout mllSampleProductList, mllStartDate, mllEndDate;
    private RelativeLayout mRlCustomerRating;
    private RatingBar mRbCustomerRating;
    private String Distance = "0.0 km";
    private TextView mEtAudit;
    private RelativeLayout mRlAudit;
    private RelativeLayout mRlIsVisitObjectiveMet, mRlNextVisitTypeObj, mRlNextVisitDate;
    private RelativeLayout mRlBalanceLeave;
    private RecyclerView mRvBalanceLeave;
    private SwitchCompat mSwitchIsVisitObjectiveMet;
    /**
     * Ids and names handed in through the intent extras. The distributor values also seed the
     * customer picker query, the distributor text and the order module arguments.
     */
    private String mVisitTypeObjectiveId = "", mDistributorId = "", mCustomerId = "", mDistributorName = "", mCustomerName = "";
    private Boolean allowCheckOut = false;
    /**
     * mCheckInOut picks the action button behaviour: Constants.CheckIn by default, Order for
     * direct ordering, and any other value is handled as check-out. mCheckedInID identifies the
     * open visit and is sent to CheckOutNew and to the order screen.
     */
    private String mCheckInOut = "", mCheckedInID = "";
    /**
     * With the network up, check-out goes to the server only while this is true; otherwise the
     * local row written by an offline check-in is updated instead.
     */
    private Boolean mIsCheckedInOnline = true;
    private String mCheckedInFrom = "";
    private EditText mEtNextVisitTypeObj, mEtNextVisitDate;
    private EditText mEtSubVisitTypeObj;
    private LeadItemAdapter.onClickLeadItem onClickItem;
    /**
     * Written by the Timer thread and by onLocationChanged and read by Validate on the UI thread,
     * so it is volatile to make the timer's write visible there.
     */
    private volatile boolean allow_checkin_without_lat_long;
    /**
     * Sample products added during check-out. Gson turns the list into the sampleproduct value,
     * and an empty list is sent as an empty string.
     */
    private ArrayList<LeadItemEntity> arr_item;
    private int mVisitTypeId;
    protected GoogleApiClient mGoogleApiClient;
    protected LocationRequest mLocationRequest;
    /**
     * Geofences built by createGeofences. Each call adds one fence and the whole list goes into
     * the next GeofencingRequest.
     */
    private List<Geofence> mGeofenceList;
    protected LocationSettingsRequest mLocationSettingsRequest;
    /**
     * Cached by getGeofencePendingIntent, so the coordinates put in its extras are those present
     * when it was first built.
     */
    PendingIntent mGeofencePendingIntent;
    /**
     * Latest reading from onLocationChanged, or the last known location from onConnected. It is
     * saved in and restored from the instance state bundle.
     */
    protected Location mCurrentLocation;
    protected String mLatitudeLabel;
    protected String mLongitudeLabel;
    protected String mLastUpdateTimeLabel;
    protected String mLastUpdateTime;
    /**
     * Id and name of the option chosen in the radio grid. mDetailId stays null until a choice is
     * made, which Validate refuses, and the name drives the date rules, with names containing pl
     * needing confirmation before saving.
     */
    String mDetailId;
    String mDetailName;
    /**
     * Callback handed to RadioButtonAdapter; initViews sets it up only for system visit types.
     */
    private RadioButtonAdapter.SelectedRadioButtonId selectedRadioButtonId;
    /**
     * Tracks the status of the location updates request.
     */
    protected Boolean mRequestingLocationUpdates;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_in);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        CurrentActivity = this;
        spm = new SharedPrefManager(CurrentActivity);
        spms = new SharedPrefManagerSetting(CurrentActivity);
        UserId = spm.GetSPDataString("SP_UserID", "0");
        UserName = spm.GetSPDataString("SP_Name", "");

        mLatitudeLabel = getResources().getString(R.string.latitude_label);
        mLongitudeLabel = getResources().getString(R.string.longitude_label);
        mLastUpdateTimeLabel = getResources().getString(R.string.last_update_time_label);
        mRequestingLocationUpdates = false;
        mLastUpdateTime = "";

        // Restores the location state before the client and requests are built, so a recreated
        // screen keeps mRequestingLocationUpdates for onResume to act on.
        updateValuesFromBundle(savedInstanceState);

        // The client, the location request and the settings request are built in this order
        // because each step reads the one before. checkLocationSettings then reports through
        // onResult, which starts updates when the settings allow.
        buildGoogleApiClient();
        createLocationRequest();
        buildLocationSettingsRequest();
        checkLocationSettings();
        // isGPSON reads this manager, and Validate and the saves call isGPSON, so it has to be set
        // before any button press; onResume sets it again.
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Arguments are loaded before initViews, which reads mCheckedInFrom, mCheckInOut and
        // arr_vt to choose which fields to show.
        getArgumentsBundle();
        initViews();
        initListener();
        // Check-in starts out needing a location while GPS is on. The timer below or the first
        // reading in onLocationChanged lifts that requirement.
        allow_checkin_without_lat_long = false;
        // Allow checking in without a location fix once the waiting time has passed
        final Timer checkInTimer = new Timer(true);
        // Timer(true) runs on a daemon thread, so after 16000 ms it sets the flag and cancels
        // itself without keeping the process alive. The volatile field carries that write over to
        // Validate on the UI thread.
        checkInTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                allow_checkin_without_lat_long = true;
                checkInTimer.cancel();
            }
        }, 16000L);
    }

    /**
     * Reads the launch extras into fields and loads arr_vt for the visit type. Without extras
     * arr_vt stays empty and the string fields keep their initial empty values. With extras but a
     * missing key, Bundle.getString returns null, so initViews needs CHECKED_IN_FROM to be present
     * before it compares it.
     */
    private void getArgumentsBundle() {
        arr_vt = new ArrayList<TabVisitTypeMaster>();
        if (getIntent().getExtras() != null) {
            Bundle b = getIntent().getExtras();
            mVisitTypeId = b.getInt(VISIT_TYPE_ID);
            LogUtils.printVerbose("mVisitTypeId", "" + mVisitTypeId);
            mVisitTypeObjectiveId = b.getString(VISIT_TYPE_OBJECTIVE_ID);
            Log.e("mVisitTypeObjectiveId ", "" + mVisitTypeObjectiveId);
            mCustomerId = b.getString(Constants.CustomerId);
            LogUtils.printVerbose("mCustomerId", "" + mCustomerId);
            mDistributorId = b.getString(Constants.DistributorId);
            LogUtils.printVerbose("mDistributorId", "" + mDistributorId);
            mDistributorName = b.getString(Constants.DistributorName);
            LogUtils.printVerbose("mDistributorName", "" + mDistributorName);
            mCustomerName = b.getString(Constants.CustomerName);
            LogUtils.printVerbose("mCustomerName", "" + mCustomerName);
            // Defaults to Constants.CheckIn when the caller sends no CHECK_IN_OUT.
            mCheckInOut = b.getString(CHECK_IN_OUT, Constants.CheckIn);
            LogUtils.printVerbose("mCheckInOut", "" + mCheckInOut);
            mCheckedInID = b.getString(CHECKED_IN_ID);
            LogUtils.printVerbose("mCheckedInID", "" + mCheckedInID);
            // getBoolean gives false when the extra is absent, and a false value sends check-out
            // down the offline path even with a network.
            mIsCheckedInOnline = b.getBoolean(IS_CHECKED_IN_ONLINE);
            LogUtils.printVerbose("mIsCheckedInOnline", "" + mIsCheckedInOnline);
            mCheckedInFrom = b.getString(CHECKED_IN_FROM);
            LogUtils.printVerbose("mCheckedInFrom", "" + mCheckedInFrom);

            // SelectDistinct on VisitTypeId gives the row that initViews, Validate, the saves and
            // OnResponse read with get(0).
            arr_vt = Smart.SelectDistinct("VisitTypeId = '" + mVisitTypeId + "'", "VisitTypeId", "VisitTypeId", TabVisitTypeMaster.class);
            mDetailName = "";
        }
        // CompanyId is read with or without extras; GetBalanceLeave sends it as companyid.
        CompanyId = new SharedPrefManager(CurrentActivity).GetSPDataString("SP_CompanyID", "");
        mGeofenceList = new ArrayList<Geofence>();
    }

    /**
     * Finds the views, hides every optional section, then reveals fields by mode: check-in, order
     * or check-out against a customer, random check-in, or another origin. It also wires the
     * read-only fields to picker dialogs, builds the radio options for system visit types and
     * finally applies the stored form configuration. It runs after getArgumentsBundle, and the
     * customer path relies on arr_vt holding at least one row.
     */
    private void initViews() {
        content_check_in = findViewById(R.id.content_check_in);
        mTvDistributor = findViewById(R.id.aci_atvDistributor);
        mTvCustomer = findViewById(R.id.aci_atvCustomer);
        mTvVisitDate = findViewById(R.id.aci_tvVisitDate);
        mTvLatitude = findViewById(R.id.aci_tvLatitude);
        mTvLatitude = findViewById(R.id.aci_tvLatitude);
        mTvLongtitude = findViewById(R.id.aci_tvLongtitude);
        mtvAddress = findViewById(R.id.aci_tvLocationDetail);
        mTvCheckIn = findViewById(R.id.aci_tvLblCheckIn);
        mLblStartDate = findViewById(R.id.aci_itvLblStartDate);
        mLblEndDate = findViewById(R.id.aci_itvLblEndDate);
        mLblOtherOption = findViewById(R.id.aci_itvLblOtherOption);
        mLblDistributor = findViewById(R.id.aci_itvLblDistributor);
        mLblCustomer = findViewById(R.id.aci_itvLblCustomer);
        mLblVisitDate = findViewById(R.id.aci_itvLblVisitDate);
        mTvStartDate = findViewById(R.id.aci_tvStartDate);
        mTvEndDate = findViewById(R.id.aci_tvEndDate);
        mLblRemark = findViewById(R.id.aci_itvLblRemark);
        mLblCategory = findViewById(R.id.aci_itvLblCategory);
        mLblSubCategory = findViewById(R.id.aci_itvLblSubCategory);
        mEtRemark = findViewById(R.id.aci_etRemark);
        mVisitTypeObj = findViewById(R.id.aci_mactVisitTypeObj);
        mRlDistributor = findViewById(R.id.aci_rvDistributor);
        mRlCustomer = findViewById(R.id.aci_rvCustomer);
        mRlVisitDate = findViewById(R.id.aci_rvVisitDate);
        mRlOtherOption = findViewById(R.id.aci_rvLeave);
        rgOtherOptions = findViewById(R.id.aci_rgLeave);
        mRlVisitTypeObj = findViewById(R.id.aci_rvVisitTypeObj);
        mRlStartEndDate = findViewById(R.id.aci_rvStartEndDate);
        mRlLocationContainer = findViewById(R.id.aci_rvLocationContainer);
        mRlOrder = findViewById(R.id.aci_ChkOrder);

        mllStartDate = findViewById(R.id.aci_llStartDate);
        mllEndDate = findViewById(R.id.aci_llEndDate);

        mchkOrder = findViewById(R.id.aci_chkOrder);

        rv = findViewById(R.id.aci_rvRadioButton);
        mEtProduct = findViewById(R.id.aci_EtProduct);
        mEtCategory = findViewById(R.id.aci_EtCategory);
        mEtSubCategory = findViewById(R.id.aci_EtSubCategory);
        mEtSampleProduct = findViewById(R.id.aci_EtSampleProduct);
        mEtSampleProductQty = findViewById(R.id.aci_EtSampleProductQty);
        mRvSampleProductList = findViewById(R.id.aci_rvSampleProductList);
        mllSampleProductList = findViewById(R.id.aci_llSampleProductList);
        mRlProduct = findViewById(R.id.aci_rlProduct);
        mRlCategory = findViewById(R.id.aci_rlCategory);
        mRlSubCategory = findViewById(R.id.aci_rlSubCategory);
        mRlSampleProduct = findViewById(R.id.aci_rlSampleProduct);
        mRlCustomerRating = findViewById(R.id.aci_rlCustomerRating);
        mRbCustomerRating = findViewById(R.id.aci_rbCustomerRating);

        mBtnSampleProduct_clear = findViewById(R.id.aci_btnSampleProduct_clear);
        mBtnSampleProduct_add = findViewById(R.id.aci_btnSampleProduct_add);
        mRlIsVisitObjectiveMet = findViewById(R.id.aci_rvIsVisitObjectiveMet);
        mRlSubVisitTypeObj = findViewById(R.id.aci_rvSubVisitTypeObj);
        mRlNextVisitTypeObj = findViewById(R.id.aci_rvNextVisitTypeObj);
        mRlNextVisitDate = findViewById(R.id.aci_rvNextVisitDate);
        mRlAudit=findViewById(R.id.aci_rvAudit);
        mSwitchIsVisitObjectiveMet = findViewById(R.id.aci_switchIsVisitObjectiveMet);
        mEtSubVisitTypeObj = findViewById(R.id.aci_EtSubVisitTypeObj);
        mEtNextVisitTypeObj = findViewById(R.id.aci_EtNextVisitTypeObj);
        mEtNextVisitDate = findViewById(R.id.aci_EtNextVisitDate);
        mEtAudit=findViewById(R.id.aci_EtAudit);

        // Vertical list with dividers for the added sample products; onTouch sets a new adapter on
        // it each time an item is added.
        mRvSampleProductList.setHasFixedSize(true);
        LinearLayoutManager lm = new LinearLayoutManager(CurrentActivity);
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        mRvSampleProductList.setLayoutManager(lm);
        mRvSampleProductList.addItemDecoration(new DividerItemDecoration(CurrentActivity, LinearLayoutManager.VERTICAL, 0));

        //Balance Leave
        mRlBalanceLeave = findViewById(R.id.aci_rvBalanceLeave);
        // Filled with BalanceLeaveAdapter when the balance reply arrives in OnResponse, which
        // shows the section on success and hides it on failure.
        mRvBalanceLeave =  findViewById(R.id.aci_rvBalanceLeaveList);
        mRvBalanceLeave.setHasFixedSize(true);
        LinearLayoutManager lm2 = new LinearLayoutManager(CurrentActivity);
        lm2.setOrientation(LinearLayoutManager.VERTICAL);
        mRvBalanceLeave.setLayoutManager(lm2);

        // LoadSubVisitObjective filters sub objectives by this switch, so flipping it clears the
        // shown sub objective text, whose choices depended on the previous state.
        mSwitchIsVisitObjectiveMet.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                mEtSubVisitTypeObj.setText("");
            }
        });
        // The date rows respond through onClick, which refuses to open the pickers until a radio
        // option is chosen.
        mllStartDate.setOnClickListener(this);
        mllEndDate.setOnClickListener(this);

        // Every optional section starts hidden; the mode branches below show only the sections the
        // current mode uses.
        mRlDistributor.setVisibility(View.GONE);
        mRlCustomer.setVisibility(View.GONE);
        mRlOtherOption.setVisibility(View.GONE);
        mRlVisitTypeObj.setVisibility(View.GONE);
        mRlStartEndDate.setVisibility(View.GONE);
        mRlOrder.setVisibility(View.GONE);
        mRlProduct.setVisibility(View.GONE);
        mRlCategory.setVisibility(View.GONE);
        mRlSubCategory.setVisibility(View.GONE);
        mRlSampleProduct.setVisibility(View.GONE);
        mRlCustomerRating.setVisibility(View.GONE);
        mRlIsVisitObjectiveMet.setVisibility(View.GONE);
        mRlSubVisitTypeObj.setVisibility(View.GONE);
        mRlAudit.setVisibility(View.GONE);
        mRlNextVisitTypeObj.setVisibility(View.GONE);
        mRlNextVisitDate.setVisibility(View.GONE);
        mTvStartDate.setText("");
        mTvEndDate.setText("");
        mRlProduct.setVisibility(View.GONE);
        mRlCategory.setVisibility(View.GONE);
        mRlSubCategory.setVisibility(View.GONE);
        mRlSampleProduct.setVisibility(View.GONE);
        mRlCustomerRating.setVisibility(View.GONE);

        // The date texts stay disabled until OnRDBSelected receives a named option.
        mTvStartDate.setEnabled(false);
        mTvEndDate.setEnabled(false);

        // TYPE_NULL keeps the keyboard from opening so the touch listener can show a picker list
        // instead; the same pattern is used for the other picker fields below.
        mTvCustomer.setInputType(InputType.TYPE_NULL);
        mTvCustomer.setOnTouchListener(this);

        mVisitTypeObj.setInputType(InputType.TYPE_NULL);
        mVisitTypeObj.setOnTouchListener(this);
        mEtSampleProduct.setInputType(InputType.TYPE_NULL);
        mEtProduct.setInputType(InputType.TYPE_NULL);
        mEtCategory.setInputType(InputType.TYPE_NULL);
        mEtSubCategory.setInputType(InputType.TYPE_NULL);
        mBtnSampleProduct_clear.setOnTouchListener(this);
        mBtnSampleProduct_add.setOnTouchListener(this);
        mEtSampleProduct.setOnTouchListener(this);
        mEtProduct.setOnTouchListener(this);
        mEtCategory.setOnTouchListener(this);
        mEtSubCategory.setOnTouchListener(this);


        mEtSubVisitTypeObj.setInputType(InputType.TYPE_NULL);
        mEtSubVisitTypeObj.setOnTouchListener(this);

        mEtNextVisitTypeObj.setInputType(InputType.TYPE_NULL);
        mEtNextVisitTypeObj.setOnTouchListener(this);


        // The next visit date field opens a date picker through onClick rather than through
        // onTouch.
        mEtNextVisitDate.setInputType(InputType.TYPE_NULL);
        mEtNextVisitDate.setOnClickListener(this);

        // Against-customer launches split further by mCheckInOut into check-in, order and
        // check-out layouts. The location rows are hidden here, but their texts are still filled
        // by onLocationChanged and sent with the save.
        if (mCheckedInFrom.equalsIgnoreCase(Constants.CheckInAgainstCustomer)) {
            mRlLocationContainer.setVisibility(View.GONE);
            if (mCheckInOut.equalsIgnoreCase(Constants.CheckIn)) {
                setTitle("Check In");
                ArrayList<TabVisitTypeMaster> arr_vt = new ArrayList<>();
                mTvCheckIn.setText("Check In");

                // An empty Issystem marks a customer visit. The labels come from the rows of this
                // visit type: row 0 names the distributor field and row 1 the customer field, so
                // both rows must exist when the customer field is shown.
                if (this.arr_vt.get(0).Issystem.equalsIgnoreCase("")) {
                    mRlDistributor.setVisibility(View.VISIBLE);
                    mRlCustomer.setVisibility(View.VISIBLE);
                    mRlVisitTypeObj.setVisibility(View.VISIBLE);
                    ArrayList<TabVisitTypeMaster> alvt = Smart.Select("VisitTypeId = '" + mVisitTypeId + "'", TabVisitTypeMaster.class);
                    mLblDistributor.setText(alvt.get(0).Detail);
                    mTvDistributor.setText(mDistributorName);

                    // When the visit type shows customers, a distributor mapped to exactly one
                    // customer gets that customer prefilled, so no picker tap is needed. Otherwise
                    // the distributor itself becomes the checked place: customerid equals
                    // mDistributorId and the customer row stays hidden.
                    if (alvt.get(0).ShowInCheckInMenu.equalsIgnoreCase("true")) {
                        mLblCustomer.setText(alvt.get(1).Detail);
                        mRlCustomer.setVisibility(View.VISIBLE);
                        ArrayList<TabDistributorCustomerMap.TabCustomerMap> customerMaps = Smart.Select("Distributorid='" + mDistributorId + "'", TabDistributorCustomerMap.TabCustomerMap.class);
                        if (customerMaps.size() == 1) {
                            mTvCustomer.setText(customerMaps.get(0).CustomerName);
                            customerid = customerMaps.get(0).DistributorCustomerID;
                        }
                    } else {
                        mRlCustomer.setVisibility(View.GONE);
                        customerid = mDistributorId;
                    }

                }
                // Issystem True marks a system visit type whose options appear as a two-column
                // radio grid; the grid layout manager replaces the linear one set just before it.
                if (this.arr_vt.get(0).Issystem.equalsIgnoreCase("True")) {
                    mRlOtherOption.setVisibility(View.VISIBLE);
                    mLblOtherOption.setText(this.arr_vt.get(0).VisitTypeName);
                    //radioButton
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(CurrentActivity);
                    rv.setLayoutManager(linearLayoutManager);
                    GridLayoutManager layoutManager = new GridLayoutManager(rv.getContext(), 2);
                    rv.setLayoutManager(layoutManager);
                    // Holiday and leave need a date range, prefilled with today at both ends.
                    // Leave also requests the leave balance and relabels the title, the button and
                    // the date labels.
                    if (this.arr_vt.get(0).VisitTypeName.equalsIgnoreCase("holiday") || this.arr_vt.get(0).VisitTypeName.equalsIgnoreCase("leave")) {
                        mRlStartEndDate.setVisibility(View.VISIBLE);
                        Calendar currentCal = Calendar.getInstance();
                        mTvStartDate.setText(DateTimeUtils.GetTodaysDate(CurrentActivity));
                        mTvEndDate.setText(DateTimeUtils.GetTodaysDate(CurrentActivity));
                        if (this.arr_vt.get(0).VisitTypeName.equalsIgnoreCase("leave")) {
                            GetBalanceLeave();
                            setTitle("Leave Application");
                            // set button with leave name
                            mTvCheckIn.setText("Apply Leave");
                            // change startDate label and endDate label with From Date and To Date Label
                            mLblStartDate.setText(getString(R.string.FROM_DATE));
                            mLblEndDate.setText(getString(R.string.TO_DATE));
                        } else {
                            //hide balance leave recycler view
                            mRlBalanceLeave.setVisibility(View.GONE);
                        }

                    } else {
                        mRlStartEndDate.setVisibility(View.GONE);
                        mTvStartDate.setText("");
                        mTvEndDate.setText("");
                    }

                    // Runs when a radio option is picked. It stores the id and name, enables the
                    // date texts, resets both dates to today and recomputes DaysDifference from
                    // them, so each named choice starts from a one-day range. Names containing sl
                    // lock the date rows, while pl and other names leave them open. An empty name
                    // disables the dates and shows a toast instead.
                    selectedRadioButtonId = new RadioButtonAdapter.SelectedRadioButtonId() {
                        @Override
                        public void OnRDBSelected(String id, String Name) {
                            LogUtils.printVerbose("TAG", id);
                            mDetailId = id;
                            mDetailName = Name;
                            if (!TextUtils.isEmpty(mDetailName)) {
                                mTvStartDate.setEnabled(true);
                                mTvEndDate.setEnabled(true);

                                Calendar currentCal = Calendar.getInstance();

                                if (Name.toLowerCase().contains("pl")) {
                                    mTvStartDate.setText(DateTimeUtils.GetTodaysDate(CurrentActivity));
                                    mTvEndDate.setText(DateTimeUtils.GetTodaysDate(CurrentActivity));
                                    mllStartDate.setEnabled(true);
                                    mllEndDate.setEnabled(true);
                                } else if (Name.toLowerCase().contains("sl")) {
                                    mTvStartDate.setText(DateTimeUtils.GetTodaysDate(CurrentActivity));
                                    mTvEndDate.setText(DateTimeUtils.GetTodaysDate(CurrentActivity));
                                    mllStartDate.setEnabled(false);
                                    mllEndDate.setEnabled(false);
                                } else {
                                    mTvStartDate.setText(DateTimeUtils.GetTodaysDate(CurrentActivity));
                                    mTvEndDate.setText(DateTimeUtils.GetTodaysDate(CurrentActivity));
                                    mllStartDate.setEnabled(true);
                                    mllEndDate.setEnabled(true);
                                }

                                DaysDifference = DateTimeUtils.DateDiff(CurrentActivity, mTvStartDate.getText().toString(), mTvEndDate.getText().toString());
                            } else {
                                mTvStartDate.setEnabled(false);
                                mTvEndDate.setEnabled(false);
                                CustomToast.makeText(CurrentActivity, "Please Select Type.", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                            }

                        }
                    };

                    // Options come from every row of this visit type, shown by Detail and keyed by
                    // VisitTypeDetailID. That id becomes mDetailId and is sent as
                    // CheckedPlaceIdDetail.
                    ArrayList<TabVisitTypeMaster> arrChecklist = Smart.Select("VisitTypeId='" + mVisitTypeId + "'", TabVisitTypeMaster.class);
                    ArrayList<PopUpKeyValue> arrpc = new ArrayList<>();
                    for (int i = 0; i < arrChecklist.size(); i++) {
                        arrpc.add((new PopUpKeyValue(arrChecklist.get(i).Detail, arrChecklist.get(i).VisitTypeDetailID)));
                    }

                    final RadioButtonAdapter rbda = new RadioButtonAdapter(CurrentActivity, arrpc, selectedRadioButtonId);
                    rv.setAdapter(rbda);
                }

            } else if (mCheckInOut.equalsIgnoreCase("Order")) {
                // Order mode needs the distributor and customer but no objective; the visit date
                // row is relabelled as the order date and set to today.
                setTitle("Go To Order");
                ArrayList<TabVisitTypeMaster> arr_vt = new ArrayList<>();
                mTvCheckIn.setText("Go To Order");
                mLblVisitDate.setText("Order Date");
                mTvVisitDate.setText(DateTimeUtils.GetTodaysDate(CurrentActivity));
                if (this.arr_vt.get(0).Issystem.equalsIgnoreCase("")) {
                    mRlDistributor.setVisibility(View.VISIBLE);
                    mRlCustomer.setVisibility(View.VISIBLE);
                    mRlVisitTypeObj.setVisibility(View.GONE);
                    ArrayList<TabVisitTypeMaster> alvt = Smart.Select("VisitTypeId = '" + mVisitTypeId + "'", TabVisitTypeMaster.class);
                    mLblDistributor.setText(alvt.get(0).Detail);
                    mLblCustomer.setText(alvt.get(1).Detail);
                    mTvDistributor.setText(mDistributorName);

                    if (alvt.get(0).ShowInCheckInMenu.equalsIgnoreCase("true")) {
                        mLblCustomer.setText(alvt.get(1).Detail);
                        mRlCustomer.setVisibility(View.VISIBLE);
                        ArrayList<TabDistributorCustomerMap.TabCustomerMap> customerMaps = Smart.Select("Distributorid='" + mDistributorId + "'", TabDistributorCustomerMap.TabCustomerMap.class);
                        if (customerMaps.size() == 1) {
                            mTvCustomer.setText(customerMaps.get(0).CustomerName);
                            customerid = customerMaps.get(0).DistributorCustomerID;
                        }
                    } else {
                        mRlCustomer.setVisibility(View.GONE);
                        customerid = mDistributorId;
                    }
                }
            } else {
                // Any other mCheckInOut on this path is check-out. It shows product, sample,
                // objective outcome, next visit, rating and order fields and renames the remark to
                // Call Conclusion. Category fields appear only when MAIN_URL contains a particular
                // host marker.
                setTitle("Check Out");
                mTvCheckIn.setText("Check Out");
                allowCheckOut = true;
                mRlProduct.setVisibility(View.VISIBLE);
                if(WebAPIConstants.MAIN_URL.toLowerCase().contains("compuage")){
                    mRlCategory.setVisibility(View.VISIBLE);
                    mRlSubCategory.setVisibility(View.VISIBLE);
                }
                mRlSampleProduct.setVisibility(View.VISIBLE);
                mRlSubVisitTypeObj.setVisibility(View.VISIBLE);
                mRlNextVisitTypeObj.setVisibility(View.VISIBLE);
                mRlNextVisitDate.setVisibility(View.VISIBLE);
                mRlIsVisitObjectiveMet.setVisibility(View.VISIBLE);
                mRlCustomerRating.setVisibility(View.VISIBLE);
                mLblRemark.setText("Call Conclusion");
                mRlOrder.setVisibility(View.VISIBLE);

            }
        } else if (mCheckedInFrom.equalsIgnoreCase(Constants.CheckInFromRandom))//RANDOM CHECK IN
        {
            // A random check-in keeps the customer row hidden. SaveCheckIn then sends mCustomerId
            // from the intent as CheckedPlaceIdDetail.
            mRlCustomer.setVisibility(View.GONE);
        } else if (mCheckInOut.equalsIgnoreCase(Constants.CheckIn)) {
            // Check-in from other origins shows the customer named in the intent, read-only;
            // SaveCheckIn sends mCustomerId for it.
            mRlCustomer.setVisibility(View.VISIBLE);
            ArrayList<TabVisitTypeMaster> alvt = Smart.Select("VisitTypeId = '" + mVisitTypeId + "'", TabVisitTypeMaster.class);
            mLblCustomer.setText("Customer");
            mTvCustomer.setText(mCustomerName);
            mTvCustomer.setInputType(InputType.TYPE_NULL);
        } else {
            // Check-out from origins other than against-customer only relabels the title and
            // button.
            setTitle("Check Out");
            mTvCheckIn.setText("Check Out");
        }

        // Tapping a listed sample product loads it back into the editors and tags its position, so
        // the add button replaces that entry instead of adding a second one.
        onClickItem = new LeadItemAdapter.onClickLeadItem() {
            @Override
            public void onClick(String name, String id, String qty, int position) {
                mEtSampleProduct.setTag(R.string.POSITION, position);
                mEtSampleProduct.setText(name);
                mEtSampleProductQty.setText(qty);
                sampleproductid = id;
                sampleproduct = name;
            }
        };

        arr_item = new ArrayList<>();
        // The visit date text shows the current date and time.
        mTvVisitDate.setText(DateTimeUtils.GetTodaysDateTime(CurrentActivity));

        // When mock location is on and apps holding mock permission exist, a dialog with request
        // code 103 offers developer settings or exit; onYesNoDialogButtonClicked handles both
        // answers.
        if (Smart.isMockSettingsON(CurrentActivity)) {
            if (Smart.areThereMockPermissionApps(CurrentActivity)) {
                Smart.showYesNoDialog(CurrentActivity, "Alert", "Please Turn Off GPS Spoofing / Fake Location / Mock Location.", "Turn Off", "Exit", false, 103, this, getSupportFragmentManager());
            }
        }
        // Form configuration rows for this screen are keyed by the class simple name. They are
        // applied to the content layout last, after the mode-specific setup above.
        ArrayList<TabFormConfiguration> arr = Smart.Select("modulename='" + CheckInActivity.class.getSimpleName() + "'", TabFormConfiguration.class);
        ArrayList<FormConfigurationEntity.Data> data = new ArrayList<>();
        for (TabFormConfiguration fc : arr) {
            data.add(new FormConfigurationEntity.Data(fc.isrequired, fc.actualid, fc.newlabelname,
                    fc.boxid, fc.visible, fc.issystem, fc.isfilterable,
                    fc.controlid, fc.isenable, fc.mobileorder));
        }
        Smart.ControlsConfiguration(CurrentActivity, content_check_in, data);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.aci_llStartDate:
                // The start and end pickers open only after a radio option is chosen, since
                // mDetailName drives the date rules.
                if (!TextUtils.isEmpty(mDetailName)) {
                    WelralorDatePickerDialog dln = new WelralorDatePickerDialog();
                    dln.setMinDate(true);
                    dln.setSelectedDate(DateTimeUtils.ConvertStringtoDate(CurrentActivity, mTvStartDate.getText().toString()));
                    dln.setMinDateWithoutConfig(true);
                    // The start date cannot be earlier than the current time.
                    dln.setMinDateLong(System.currentTimeMillis());
                    dln.PickerDialog(CurrentActivity, getSupportFragmentManager());
                    dln.setmDateListener(new WelralorDatePickerDialog.DateListener() {
                        @Override
                        public void onDateSetListener(int day, int month, int year) {
                            // Picking a start date sets the end date to the same day in both
                            // branches, so the range collapses to one day and the end picker then
                            // begins from it.
                            mTvStartDate.setText(DateTimeUtils.DisplayDateFormat(CurrentActivity, year, month, day));
                            if (mDetailName.toLowerCase().contains("pl")) {
                                mTvEndDate.setText(DateTimeUtils.DisplayDateFormat(CurrentActivity, year, month, day));
                            } else {
                                mTvEndDate.setText(DateTimeUtils.DisplayDateFormat(CurrentActivity, year, month, day));
                            }
                        }
                    });
                } else {
                    CustomToast.makeText(CurrentActivity, "Please Select Type.", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                }

                break;
            case R.id.aci_rvVisitDate:
                // Visit date picker, limited to dates from the current time on.
                WelralorDatePickerDialog dln = new WelralorDatePickerDialog();
                dln.setMinDate(true);
                dln.setSelectedDate(DateTimeUtils.ConvertStringtoDate(CurrentActivity, mTvVisitDate.getText().toString()));
                dln.setMinDateWithoutConfig(true);
                dln.setMinDateLong(System.currentTimeMillis());
                dln.PickerDialog(CurrentActivity, getSupportFragmentManager());

                dln.setmDateListener(new WelralorDatePickerDialog.DateListener() {
                    @Override
                    public void onDateSetListener(int day, int month, int year) {
                        mTvVisitDate.setText(DateTimeUtils.DisplayDateFormat(CurrentActivity, year, month, day));
                    }
                });
                break;
            case R.id.aci_llEndDate:
                if (!TextUtils.isEmpty(mDetailName)) {

                    WelralorDatePickerDialog dln_end = new WelralorDatePickerDialog();
                    dln_end.setMinDate(true);
                    dln_end.setSelectedDate(DateTimeUtils.ConvertStringtoDate(CurrentActivity, mTvEndDate.getText().toString()));
                    dln_end.setMinDateWithoutConfig(true);
                    // The end picker's earliest date is the chosen start date, converted to
                    // milliseconds.
                    dln_end.setMinDateLong(DateTimeUtils.ConvertDateToMiliSeconds(CurrentActivity, mTvStartDate.getText().toString()));
                    dln_end.PickerDialog(CurrentActivity, getSupportFragmentManager());

                    dln_end.setmDateListener(new WelralorDatePickerDialog.DateListener() {
                        @Override
                        public void onDateSetListener(int day, int month, int year) {
                            // A negative DateDiff means the end lies before the start and is
                            // refused with a toast. Otherwise DaysDifference takes the new span,
                            // for example start on day 10 and end on day 12, and the end text is
                            // updated.
                            if (DateTimeUtils.DateDiff(CurrentActivity, mTvStartDate.getText().toString(), DateTimeUtils.DisplayDateFormat(CurrentActivity, year, month, day)) >= 0) {
                                DaysDifference = DateTimeUtils.DateDiff(CurrentActivity, mTvStartDate.getText().toString(), DateTimeUtils.DisplayDateFormat(CurrentActivity, year, month, day));
                                if (mDetailName.toLowerCase().contains("pl")) {
                                    Long.valueOf(DaysDifference).compareTo(2L);
                                }
                                mTvEndDate.setText(DateTimeUtils.DisplayDateFormat(CurrentActivity, year, month, day));

                            } else {
                                CustomToast.makeText(CurrentActivity, "End Date Should Be Greater Than Start Date.", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                            }
                        }
                    });
                } else {
                    CustomToast.makeText(CurrentActivity, "Please Select Type.", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                }

                break;
            case R.id.aci_EtNextVisitDate:
                WelralorDatePickerDialog dlg = new WelralorDatePickerDialog();
                dlg.setMinDate(true);
                dlg.setMinDateWithoutConfig(true);
                // The next visit date can be today or later.
                dlg.setMinDateLong(DateTimeUtils.TodaysDateMilisecond());
                dlg.PickerDialog(CurrentActivity, getSupportFragmentManager());

                dlg.setmDateListener(new WelralorDatePickerDialog.DateListener() {
                    @Override
                    public void onDateSetListener(int day, int month, int year) {
                        mEtNextVisitDate.setText(DateTimeUtils.DisplayDateFormat(CurrentActivity, year, month, day));
                    }
                });
                break;
            case R.id.aci_rvAudit:
                // Opens the audit checklist, whose answer comes back through onDoneClick.
                LoadAudit();
                break;
        }
    }

    /**
     * Wires the action button, the single place from which check-in, order and check-out saving
     * starts.
     */
    private void initListener() {
        mTvCheckIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The button is disabled while a submission runs, so a second tap cannot send it
                // twice. Validation failures, dialog dismissals and server replies turn it back
                // on.
                mTvCheckIn.setEnabled(false);

                // Online check-in: against-customer launches are validated first, and names
                // containing pl need confirmation through dialog 1001, which shows DaysDifference
                // + 1 days, for example 3 days for a span of 2. Other origins go straight to
                // SaveCheckIn. Without a network, Validate runs and then the local save.
                if (mCheckInOut.equalsIgnoreCase(Constants.CheckIn)) {
                    if (Smart.isNetworkAvailable(CurrentActivity)) {
                        if (mCheckedInFrom.equalsIgnoreCase(Constants.CheckInAgainstCustomer)) {
                            if (Validate()) {
                                if (mDetailName.toLowerCase().contains("pl")) {
                                    Smart.showYesNoDialog(CurrentActivity, "Alert!!", "You are applying " + mDetailName
                                            + " for " + (DaysDifference + 1) + " Days.\n Do you want to continue?",
                                            "Continue", "Dismiss", false, 1001, new YesNoAlertDialogListener() {
                                                @Override
                                                public void onYesNoDialogButtonClicked(int requestCode, int result) {
                                                    if (result == 1) {
                                                        SaveCheckIn();
                                                    } else {
                                                        mTvCheckIn.setEnabled(true);
                                                    }
                                                }
                                            }, getSupportFragmentManager());
                                } else {
                                    SaveCheckIn();
                                }
                            }
                        } else {
                            SaveCheckIn();
                        }
                    } else {
                        if (Validate()) {
                            SaveCheckInOffline();
                        }
                    }
                } else if (mCheckInOut.equalsIgnoreCase("Order")) {
                    // Order mode validates only the distributor and customer before opening
                    // ordering.
                    if (ValidateDirectOrder()) {
                        GoToOrder();
                    }
                } else {
                    // Check-out goes to the server only with a network and a visit that was
                    // checked in online; otherwise the local row is updated.
                    if (Smart.isNetworkAvailable(CurrentActivity) && mIsCheckedInOnline) {
                        if (Validate()) {
                            SaveCheckOut();
                        }
                    } else {
                        if (Validate()) {
                            SaveCheckOutOffline();
                        }
                    }
                }
            }
        });
    }

    /**
     * Empties the cart, re-enables the button and opens ordering for the chosen distributor and
     * customer with order type direct. When MAIN_URL contains either of two host markers it opens
     * CategoryProductActivity directly. Otherwise it goes through Smart.GoToOrderModule with
     * ORDER_PLCED_CODE so onActivityResult can pass a redirect back to the caller.
     */
    private void GoToOrder() {
        CartHelper.emptyCart();
        mTvCheckIn.setEnabled(true);
        if(WebAPIConstants.MAIN_URL.toLowerCase().contains("arkray") || WebAPIConstants.MAIN_URL.toLowerCase().contains("sumy")){
            Intent intent = new Intent(CurrentActivity, CategoryProductActivity.class);

            intent.putExtra("distributor_id", mDistributorId);
            intent.putExtra("distributor_customer_map_id", customerid);
            intent.putExtra("customer_name", mTvDistributor.getText().toString()+" - "+mTvCustomer.getText().toString());
            intent.putExtra("customer_type", spms.GetSPDataString("SP_Order_Customer_Type", "U"));
            intent.putExtra("order_id", "");
            intent.putExtra("server_order_id", "");
            intent.putExtra("customer_checked_in_type", spms.GetSPDataString("SP_VisitTypeName", ""));
            intent.putExtra("from_person_calendar", true);
            intent.putExtra("selected_order_date", System.currentTimeMillis());

            intent.putExtra("customer_checked_in_id", "");
            intent.putExtra("order_mode", "I");

            intent.putExtra("order_type", "direct");

            startActivity(intent);
        }else{
            String CustomerType;
            // GoToOrder is called only from the order-mode click, so mCheckInOut is Order here and
            // CustomerType is the stored SP_Order_Customer_Type, U by default.
            if(mCheckInOut.equalsIgnoreCase("Order") || mCheckInOut.equalsIgnoreCase(Constants.CheckOut)){
                CustomerType = spms.GetSPDataString("SP_Order_Customer_Type", "U");
            }else if(mCheckInOut.equalsIgnoreCase("prescription")){
                CustomerType = "P";
            }else {
                CustomerType = "";
            }

            Smart.GoToOrderModule(CurrentActivity, mTvDistributor.getText().toString(), mTvCustomer.getText().toString(),
                    mDistributorId, customerid, CustomerType, "direct", ORDER_PLCED_CODE);
        }


    }

    /**
     * Checks in turn the automatic time setting, the minimum gap since the stored check-in time,
     * the required distributor, customer and objective for customer visits, a chosen option for
     * system types, a location while the wait applies, and the remark on check-out. Each failure
     * shows a message, turns the button back on and returns false.
     */
    private Boolean Validate() {
        Boolean ret = false;
        // A manual clock blocks everything, and dialog 101 offers the date settings through
        // onYesNoDialogButtonClicked.
        if (!DateTimeUtils.isTimeAutomatic(CurrentActivity)) {
            Smart.showYesNoDialog(CurrentActivity, "Alert", "Please Select Automatic Date & Time From Settings.", "Settings", "", false, 101, this, getSupportFragmentManager());
            mTvCheckIn.setEnabled(true);
            return ret;
        }
        // An empty arr_vt skips the visit type checks and goes straight to the location and remark
        // rules.
        if (arr_vt.size() > 0) {

            // SP_CHECK_IN_TIME is stamped on each check-in, and the gap comes from
            // SP_CHECK_IN_CHECK_OUT_DIFF in minutes, 1 by default. With 1 minute the limit is
            // 60000 ms, so a press 30000 ms after the stamp is refused. With no stamp stored, the
            // default 0 makes the gap the full current epoch time, so it passes.
            if (arr_vt.get(0).Issystem.equalsIgnoreCase("") || arr_vt.get(0).TypeData.equalsIgnoreCase("CheckinCheckout")) {
                long CurrentMiliSecond = System.currentTimeMillis();
                long CheckInMiliSecond = spms.GetSPDataLong("SP_CHECK_IN_TIME", 0);
                int CheckInCheckOutDifferenceInMinutes = new SharedPrefManager(CurrentActivity).GetSPDataInt("SP_CHECK_IN_CHECK_OUT_DIFF", 1);
                LogUtils.printVerbose(TAG, "CheckInMiliSecond----" + TimeUnit.MINUTES.toMillis(CheckInCheckOutDifferenceInMinutes));
                if ((CurrentMiliSecond - CheckInMiliSecond) < TimeUnit.MINUTES.toMillis(CheckInCheckOutDifferenceInMinutes)) {
                    CustomToast.makeText(CurrentActivity, "You Can't Check Out Immediately.", Toast.LENGTH_LONG, CustomToast.WARNING).show();
                    mTvCheckIn.setEnabled(true);
                    return ret;
                }
            }

            // Customer visits need the distributor text, a customer id and a visit objective id,
            // each tested only while its row is visible.
            if (arr_vt.get(0).Issystem.equalsIgnoreCase("")) {
                if (mRlDistributor.getVisibility() == View.VISIBLE && (mTvDistributor.getText().toString().length() == 0 || mTvDistributor.getText().toString().trim().equalsIgnoreCase(""))) {
                    CustomToast.makeText(CurrentActivity, "Please Enter " + mLblDistributor.getText().toString() + ".", Toast.LENGTH_LONG, CustomToast.WARNING).show();
                    mTvCheckIn.setEnabled(true);
                    return ret;
                }
                if (mRlCustomer.getVisibility() == View.VISIBLE) {
                    if (customerid == null) {
                        CustomToast.makeText(CurrentActivity, "Please Select " + mLblCustomer.getText().toString(), Toast.LENGTH_LONG, CustomToast.WARNING).show();
                        mTvCheckIn.setEnabled(true);
                        return ret;
                    }
                }
                if (mRlVisitTypeObj.getVisibility() == View.VISIBLE) {
                    if (visittypeobjid == null) {
                        CustomToast.makeText(CurrentActivity, "Please Select Visit Type Objective.", Toast.LENGTH_LONG, CustomToast.WARNING).show();
                        mTvCheckIn.setEnabled(true);
                        return ret;
                    }
                }
            }
            // System check-ins need a radio option, refused when mDetailId is null or empty.
            if (mCheckInOut.equalsIgnoreCase(Constants.CheckIn)) {
                if (arr_vt.get(0).Issystem.equalsIgnoreCase("True")) {
                    if (mDetailId == null) {
                        CustomToast.makeText(CurrentActivity, "Please Select Any Option.", Toast.LENGTH_LONG, CustomToast.WARNING).show();
                        mTvCheckIn.setEnabled(true);
                        return ret;
                    } else {
                        if (Smart.isStringNullOrEmpty(mDetailId)) {
                            CustomToast.makeText(CurrentActivity, "Please Select Any Option.", Toast.LENGTH_LONG, CustomToast.WARNING).show();
                            mTvCheckIn.setEnabled(true);
                            return ret;
                        }
                        mDetailName.toLowerCase().contains("pl");

                    }
                }
            }

        }

        // While GPS is on and neither the 16-second timer nor a location reading has set the flag,
        // check-in waits for coordinates. A blank text or 0.0 in either field counts as missing.
        // With GPS off the check is skipped and empty coordinates go through.
        if (mCheckInOut.equalsIgnoreCase(Constants.CheckIn) && !allow_checkin_without_lat_long && isGPSON()) {

            if ((mTvLatitude.getText().toString().trim().length() == 0 || mTvLatitude.getText().toString().trim().equalsIgnoreCase("0.0") || mTvLatitude.getText().toString().trim().equalsIgnoreCase("")) || (mTvLongtitude.getText().toString().trim().length() == 0) || (mTvLongtitude.getText().toString().trim().equalsIgnoreCase("")) || (mTvLongtitude.getText().toString().trim().equalsIgnoreCase("0.0"))) {
                CustomToast.makeText(CurrentActivity, "Please Wait....", Toast.LENGTH_LONG, CustomToast.WARNING).show();
                LogUtils.printVerbose(TAG, "Lattitude--" + mTvLatitude.getText().toString() + "--Longtitude--" + mTvLongtitude.getText().toString() + "--allow_checkin_without_lat_long--" + allow_checkin_without_lat_long + "--isGPSOn--" + isGPSON());
                mTvCheckIn.setEnabled(true);
                return ret;
            }
        }
        // Check-out asks for the remark only when Smart.NeedToCheckValidation reports the field as
        // required.
        if (mCheckInOut.equalsIgnoreCase(Constants.CheckOut)) {
            if (Smart.NeedToCheckValidation(mEtRemark) && Smart.isStringNullOrEmpty(mEtRemark.getText().toString())) {
                CustomToast.makeText(CurrentActivity, "Please Enter " + mLblRemark.getText().toString() + ".", Toast.LENGTH_LONG, CustomToast.WARNING).show();
                mTvCheckIn.setEnabled(true);
                mEtRemark.requestFocus();
                return ret;
            }
        }
        ret = true;
        return ret;
    }

    /**
     * Order mode needs the distributor text and a non-null customerid, each only while its row is
     * visible; a failure shows a message and re-enables the button.
     */
    private Boolean ValidateDirectOrder() {
        Boolean ret = false;

        if (mRlDistributor.getVisibility() == View.VISIBLE) {
            if (Smart.isStringNullOrEmpty(mTvDistributor.getText().toString())) {
                CustomToast.makeText(CurrentActivity, "Please Enter " + mLblCustomer.getText().toString(), Toast.LENGTH_LONG, CustomToast.WARNING).show();
                mTvCheckIn.setEnabled(true);
                return ret;
            }
        }

        if (mRlCustomer.getVisibility() == View.VISIBLE) {
            if (customerid == null) {
                CustomToast.makeText(CurrentActivity, "Please Select " + mLblCustomer.getText().toString(), Toast.LENGTH_LONG, CustomToast.WARNING).show();
                mTvCheckIn.setEnabled(true);
                return ret;
            }
        }
        ret = true;
        return ret;
    }

    /**
     * Set in onCreate and again in onResume; isGPSON relies on it.
     */
    private LocationManager locationManager = null;


    /**
     * Reports whether the GPS provider is switched on, not whether a location has arrived.
     */
    private boolean isGPSON() {
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Builds one or more check-in objects from the form and posts them as a JSON array to
     * EmployeeCheckin; OnResponse handles the reply under CUSTOMER_EMPLOYEE_CHECK_IN_URL_CODE.
     * Against-customer launches with the date range visible send one object per day, and every
     * other case sends a single object stamped with the current time.
     */
    private void SaveCheckIn() {
        Map<String, String> mHttpParams = new HashMap<>();
        String req = "", str_editreq;
        if (mCheckedInFrom.equalsIgnoreCase(Constants.CheckInAgainstCustomer)) {
            LogUtils.printVerbose(TAG, "Dates--> " + mTvStartDate.getText().toString() + "<-->" + mTvEndDate.getText().toString());
            String[] strLeaveDateList = null;
            // The date list starts at the start date and is indexed from 0 to DaysDifference
            // below, so it must hold DaysDifference + 1 entries.
            if (mRlStartEndDate.getVisibility() == View.VISIBLE) {
                DaysDifference = DateTimeUtils.DateDiff(CurrentActivity, mTvStartDate.getText().toString(), mTvEndDate.getText().toString());

                long date = DateTimeUtils.ConvertDateToMiliSeconds(CurrentActivity, mTvStartDate.getText().toString());
                strLeaveDateList = DateTimeUtils.GetDateList(date, "yyyy-MM-dd HH:mm:ss", DaysDifference);

            }
            req = "";
            if (mRlStartEndDate.getVisibility() == View.VISIBLE) {
                // One check-in entry per day of the selected date range
                for (int i = 0; i <= DaysDifference; i++) {
                    // The same map is reused for each day, so every key is written again before
                    // the map is serialised, and each JSON text is appended with a trailing comma.
                    mHttpParams.put("CheckinDatetime", strLeaveDateList[i]);
                    mHttpParams.put("CheckedinPlace", "" + mVisitTypeId);
                    // Customer visits record customerid as the checked place, while system types
                    // record the chosen option id.
                    if (arr_vt.get(0).Issystem.equalsIgnoreCase("")) {
                        mHttpParams.put("CheckedPlaceIdDetail", customerid);
                    } else {
                        mHttpParams.put("CheckedPlaceIdDetail", mDetailId);
                    }
                    mHttpParams.put("longitude", mTvLongtitude.getText().toString());
                    mHttpParams.put("lattitude", mTvLatitude.getText().toString());
                    mHttpParams.put("AccuracyInMeters", "0");
                    mHttpParams.put("Remarks", mEtRemark.getText().toString());
                    mHttpParams.put("UserId", UserId);
                    // GPSisON is 1 only when both coordinate texts are non-empty and the GPS
                    // provider is on.
                    mHttpParams.put("GPSisON", (mTvLongtitude.getText().toString().length() > 0 && mTvLatitude.getText().toString().length() > 0 && isGPSON()) ? "1" : "0");
                    mHttpParams.put("DistanceInKM", "0");
                    mHttpParams.put("PlaceName", mtvAddress.getText().toString());
                    mHttpParams.put("checkinarea", Area);
                    mHttpParams.put("checkincity", City);
                    if (arr_vt.get(0).Issystem.equalsIgnoreCase("")) {
                        if (visittypeobjid != null) {
                            mHttpParams.put("VisitTypeObjective", visittypeobjid);
                        } else {
                            mHttpParams.put("VisitTypeObjective", "");
                        }
                    } else {
                        mHttpParams.put("VisitTypeObjective", "");
                    }
                    str_editreq = new JSONObject(mHttpParams).toString() + ",";
                    req += str_editreq;
                    // When any day of the range is today, SP_ON_LEAVE is set to true.
                    if(DateTimeUtils.ConvertDateFormat(strLeaveDateList[i],"yyyy-MM-dd HH:mm:ss","yyyy-MM-dd").equalsIgnoreCase(DateTimeUtils.GetTodaysDate("yyyy-MM-dd")))
                        spms.SetSPDataBoolean("SP_ON_LEAVE", true);

                }
                // Drops the last comma: for two days the text A,B, becomes A,B and is later
                // wrapped as [A,B].
                if (req.length() > 0) {
                    req = req.substring(0, req.length() - 1);
                }
            } else {
                // Without a date range, a single object stamped with the current time is sent.
                mHttpParams.put("CheckinDatetime", DateTimeUtils.ConvertMiliSecondsToDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
                mHttpParams.put("CheckedinPlace", "" + mVisitTypeId);
                if (arr_vt.get(0).Issystem.equalsIgnoreCase("")) {
                    mHttpParams.put("CheckedPlaceIdDetail", customerid);
                } else {
                    mHttpParams.put("CheckedPlaceIdDetail", mDetailId);
                }
                mHttpParams.put("longitude", mTvLongtitude.getText().toString());
                mHttpParams.put("lattitude", mTvLatitude.getText().toString());
                mHttpParams.put("AccuracyInMeters", "0");
                mHttpParams.put("Remarks", mEtRemark.getText().toString());
                mHttpParams.put("UserId", UserId);
                mHttpParams.put("GPSisON", (mTvLongtitude.getText().toString().length() > 0 && mTvLatitude.getText().toString().length() > 0 && isGPSON()) ? "1" : "0");
                mHttpParams.put("DistanceInKM", "0");
                mHttpParams.put("PlaceName", mtvAddress.getText().toString());
                mHttpParams.put("checkinarea", Area);
                mHttpParams.put("checkincity", City);
                if (arr_vt.get(0).Issystem.equalsIgnoreCase("")) {
                    if (visittypeobjid != null) {
                        mHttpParams.put("VisitTypeObjective", visittypeobjid);
                    } else {
                        mHttpParams.put("VisitTypeObjective", "");
                    }
                } else {
                    mHttpParams.put("VisitTypeObjective", "");
                }
                // The comma added here is removed at once, leaving one object.
                req = new JSONObject(mHttpParams).toString() + ",";
                if (req.length() > 0) {
                    req = req.substring(0, req.length() - 1);
                }
            }

        } else {
            // Other origins send the customer from the intent, a GPS flag taken from the provider
            // alone and no objective, as one object without a comma.
            mHttpParams.put("CheckinDatetime", DateTimeUtils.ConvertMiliSecondsToDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
            mHttpParams.put("CheckedinPlace", "" + mVisitTypeId);
            mHttpParams.put("CheckedPlaceIdDetail", mCustomerId);
            mHttpParams.put("longitude", mTvLongtitude.getText().toString());
            mHttpParams.put("lattitude", mTvLatitude.getText().toString());
            mHttpParams.put("AccuracyInMeters", "0");
            mHttpParams.put("Remarks", mEtRemark.getText().toString());
            mHttpParams.put("UserId", UserId);
            mHttpParams.put("GPSisON", isGPSON() ? "1" : "0");
            mHttpParams.put("DistanceInKM", "0");
            mHttpParams.put("PlaceName", mtvAddress.getText().toString());
            mHttpParams.put("VisitTypeObjective", "");
            mHttpParams.put("checkinarea", Area);
            mHttpParams.put("checkincity", City);
            req = new JSONObject(mHttpParams).toString();

        }

        LogUtils.printVerbose("FP", "FP--> " + req);
        // The body is always a JSON array, even when it holds one object.
        RequestBody requestBody = RequestBody.create(WebAPIConstants.JSON, "[" + req + "]");
        try {
            // The reply arrives in OnResponse under the check-in request code.
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "EmployeeCheckin", requestBody, WebURLCode.CUSTOMER_EMPLOYEE_CHECK_IN_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the check-out with the visit outcome to CheckOutNew as a one-element JSON array, tied
     * to the open visit by mCheckedInID; OnResponse handles the reply under
     * CUSTOMER_EMPLOYEE_CHECK_OUT_URL_CODE.
     */
    private void SaveCheckOut() {
        // serializeNulls keeps null fields of each sample item. The pretty output reaches only the
        // log, since JsonArray.toString below prints compact JSON.
        GsonBuilder gsonb = new GsonBuilder().serializeNulls();
        gsonb.setPrettyPrinting();
        Gson gson = gsonb.create();


        JsonParser parser = new JsonParser();
        LogUtils.printVerbose(TAG, TAG + "--" + gson.toJson(arr_item));
        JsonArray obj = parser.parse(gson.toJson(arr_item)).getAsJsonArray();
        LogUtils.printVerbose(TAG, TAG + "--" + obj.toString());

        Map<String, String> mHttpParams = new HashMap<>();
        String req;
        mHttpParams.put("CheckoutDatetime", DateTimeUtils.ConvertMiliSecondsToDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        mHttpParams.put("longitude", mTvLongtitude.getText().toString());
        mHttpParams.put("lattitude", mTvLatitude.getText().toString());
        mHttpParams.put("AccuracyInMeters", "0");
        mHttpParams.put("Remarks", mEtRemark.getText().toString());
        mHttpParams.put("UserId", UserId);
        mHttpParams.put("GPSisON", (mTvLongtitude.getText().toString().length() > 0 && mTvLatitude.getText().toString().length() > 0 && isGPSON()) ? "1" : "0");
        mHttpParams.put("PlaceName", mtvAddress.getText().toString());
        mHttpParams.put("checkoutarea", Area);
        mHttpParams.put("checkoutcity", City);
        mHttpParams.put("CheckedInID", mCheckedInID);
        mHttpParams.put("productshown", TextUtils.isEmpty(productid) ? "" : productid);
        // An empty sample list serialises to [] and is sent as an empty string.
        mHttpParams.put("sampleproduct", obj.toString().equalsIgnoreCase("[]") ? "" : obj.toString());
        // The rating goes as the float text from RatingBar, for example 3.5.
        mHttpParams.put("customerrating", String.valueOf(mRbCustomerRating.getRating()));

        // Sent as the text true or false, while the offline update stores 1 or 0.
        mHttpParams.put("IsVisitObjectiveMet", String.valueOf(mSwitchIsVisitObjectiveMet.isChecked()));

        // Objective ids default to 0 and the other optional ids to an empty string when nothing
        // was chosen.
        mHttpParams.put("SubVisitTypeObjective", Smart.isStringNullOrEmpty(subvisittypeobjid) ? "0" : subvisittypeobjid);
        mHttpParams.put("NextVisitTypeObjective", Smart.isStringNullOrEmpty(nextvisittypeobjid) ? "0" : nextvisittypeobjid);
        // A picked next visit date is converted to the API format; an empty field stays empty.
        String next_visit_date = Smart.isStringNullOrEmpty(mEtNextVisitDate.getText().toString()) ? "" : DateTimeUtils.ConvertDateForAPIRequest(CurrentActivity, mEtNextVisitDate.getText().toString());
        mHttpParams.put("nextvisitdate", next_visit_date);
        mHttpParams.put("itemcategory", Smart.isStringNullOrEmpty(categoryid) ? "" : categoryid);
        mHttpParams.put("itemsubcategory", Smart.isStringNullOrEmpty(subcategoryid) ? "" : subcategoryid);

        JSONObject req_obj = new JSONObject(mHttpParams);
        req = req_obj.toString();

        RequestBody requestBody;
        requestBody = RequestBody.create(WebAPIConstants.JSON, "[" + req + "]");
        try {
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "CheckOutNew", requestBody, WebURLCode.CUSTOMER_EMPLOYEE_CHECK_OUT_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void OnResponse(String RequestID, String Status, String Response) {

        if (RequestID == WebURLCode.CUSTOMER_EMPLOYEE_CHECK_IN_URL_CODE) {
            if (Status == "Success") {
                try {
                    JSONObject obj = new JSONObject(Response);
                    if (Response.length() > 0) {
                        // The reply carries CheckInControllerList, an array of created check-ins;
                        // an empty array counts as a failed check-in.
                        String s = obj.getString("CheckInControllerList");
                        CheckInEntity[] arr = Smart.GetGSON().fromJson(s, CheckInEntity[].class);

                        final ArrayList<CheckInEntity> arr_checkin = new ArrayList<>(Arrays.asList(arr));
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (arr_checkin.size() > 0) {
                                    // Leave applications are told apart by the button text, which
                                    // initViews sets to Apply Leave.
                                    if (mTvCheckIn.getText().toString().toLowerCase().contains("leave")) {
                                        CustomToast.makeText(CurrentActivity, "Leave Applied Successfully!!", Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
                                    } else {
                                        CustomToast.makeText(CurrentActivity, "Checked In Successfully!!", Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
                                    }

                                    String[] dates;
                                    // Rebuilds the date list SaveCheckIn used, or one starting now
                                    // when no range is shown, so the local rows cover the same
                                    // days that were sent.
                                    if (mRlStartEndDate.getVisibility() == View.VISIBLE) {
                                        dates = DateTimeUtils.GetDateList(DateTimeUtils.ConvertDateToMiliSeconds(CurrentActivity, mTvStartDate.getText().toString()), "yyyy-MM-dd HH:mm:ss", DaysDifference);
                                    } else {
                                        dates = DateTimeUtils.GetDateList(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss", DaysDifference);
                                    }

                                    String Customer;
                                    // The checked place follows what SaveCheckIn sent: customerid
                                    // or the option id on the customer path, the intent customer
                                    // elsewhere.
                                    if (mCheckedInFrom.equalsIgnoreCase(Constants.CheckInAgainstCustomer)) {
                                        Customer = arr_vt.get(0).Issystem.equalsIgnoreCase("") ? customerid : mDetailId;
                                    } else {
                                        Customer = mCustomerId;
                                    }

                                    String visittypeobjectiveid = "";
                                    if (arr_vt.get(0).Issystem.equalsIgnoreCase("")) {
                                        if (visittypeobjid != null) {
                                            visittypeobjectiveid = visittypeobjid;
                                        } else {
                                            visittypeobjectiveid = "";
                                        }

                                    }
                                    // Writes one local row per day, each carrying the
                                    // EmployeeCheckinID of the first returned check-in.
                                    for (int i = 0; i <= DaysDifference; i++) {
                                        LogUtils.printVerbose(TAG, "mTvCustomer--" + mTvCustomer.getText().toString() + "--mVisitTypeId--" + mVisitTypeId);

                                        TabEmployeeCheckIn TblECI = new TabEmployeeCheckIn(dates[i], "" + mVisitTypeId, Customer, mTvLongtitude.getText().toString(), mTvLatitude.getText().toString(), "0", (isGPSON() ? "1" : "0"), mEtRemark.getText().toString(), UserId, "0", mtvAddress.getText().toString(), Area, City, visittypeobjectiveid, arr_vt.get(0).Issystem, UserName, arr_vt.get(0).VisitTypeName, mTvDistributor.getText().toString(), mTvCustomer.getText().toString(), "1", arr_checkin.get(0).EmployeeCheckinID, mDistributorId, "0", "");
                                        TblECI.save();
                                    }
                                    // Missing coordinates are stored as 0.0 in the preferences.
                                    String CurrentLattitude = (Smart.isStringNullOrEmpty(mTvLatitude.getText().toString()) ? "0.0" : mTvLatitude.getText().toString());
                                    String CurrentLongitude = (Smart.isStringNullOrEmpty(mTvLongtitude.getText().toString()) ? "0.0" : mTvLongtitude.getText().toString());
                                    // The open-visit keys are written only for customer visits and
                                    // for types whose TypeData is CheckinCheckout. Check-out, the
                                    // order launch and Validate's gap read them back later.
                                    if (arr_vt.get(0).Issystem.equalsIgnoreCase("") || arr_vt.get(0).TypeData.equalsIgnoreCase("CheckinCheckout")) {
                                        spms.SetSPDataBoolean("SP_IsCheckInOnline", true);
                                        spms.SetSPDataString("SP_EmployeeCheckInId", arr_checkin.get(0).EmployeeCheckinID);
                                        spms.SetSPDataString("SP_CheckInOut", Constants.CheckIn);
                                        spms.SetSPDataInt("SP_VisitTypeId", mVisitTypeId);
                                        spms.SetSPDataString("SP_VisitTypeObjectiveId", visittypeobjid);
                                        spms.SetSPDataString("SP_DistributorId", mDistributorId);
                                        spms.SetSPDataString("SP_DistributorName", mTvDistributor.getText().toString());
                                        spms.SetSPDataString("SP_VisitTypeName", arr_vt.get(0).VisitTypeName);
                                        spms.SetSPDataString("SP_CustomerName", mTvCustomer.getText().toString());
                                        spm.SetSPDataString("SP_CheckedPlaceIdDetail", customerid);
                                        spm.SetSPDataString("SP_LATITUDE", CurrentLattitude);
                                        spm.SetSPDataString("SP_LONGITUDE", CurrentLongitude);
                                        // Validate measures the minimum gap from this stamp.
                                        spms.SetSPDataLong("SP_CHECK_IN_TIME", System.currentTimeMillis());
                                    }

                                    mTvCheckIn.setEnabled(true);
                                    // Launches from a call screen get the customer id back in the
                                    // result intent.
                                    if (mCheckedInFrom.equalsIgnoreCase(Constants.CheckInFromCall)) {
                                        Intent intent = new Intent();
                                        intent.putExtra(Constants.id, mCustomerId);
                                        setResult(RESULT_OK, intent);
                                    } else {
                                        setResult(RESULT_OK);
                                    }
                                    finish();
                                } else {
                                    CustomToast.makeText(CurrentActivity, "Check In Failed!!", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                    mTvCheckIn.setEnabled(true);
                                }
                            }
                        });
                        // Posted after the block above, so it runs after it and leaves the button
                        // enabled whatever that block did.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mTvCheckIn.setEnabled(true);
                            }
                        });


                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mTvCheckIn.setEnabled(true);
                            }
                        });
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mTvCheckIn.setEnabled(true);
                        }
                    });
                }

            } else {
                // A failed request shows the raw response text.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CustomToast.makeText(CurrentActivity, Response, Toast.LENGTH_LONG, CustomToast.ERROR).show();
                        mTvCheckIn.setEnabled(true);
                    }
                });

            }
        }

        if (RequestID == WebURLCode.CUSTOMER_EMPLOYEE_CHECK_OUT_URL_CODE) {
            if (Status == "Success") {
                try {
                    JSONObject obj = new JSONObject(Response);
                    if (Response.length() > 0) {
                        Smart.GetGSON();

                        // The reply uses lowercase message and status keys, built here with
                        // toLowerCase. Only status Success with message Successfully Done counts
                        // as done; anything else shows Check Out Failed!!.
                        final String DisplayMessage = obj.getString("Message".toLowerCase());
                        final String CheckOutStatus = obj.getString("Status".toLowerCase());

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (CheckOutStatus.equalsIgnoreCase("Success")) {
                                    if (DisplayMessage.equalsIgnoreCase("Successfully Done")) {
                                        CustomToast.makeText(CurrentActivity, "Check Out Done!!", Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();

                                        // With the order box ticked, ordering opens for the visit
                                        // stored at check-in. It is launched before the keys below
                                        // are cleared, because its extras and arguments are read
                                        // from those keys at this point.
                                        if (mchkOrder.isChecked()) {
                                            CartHelper.emptyCart();
                                            if(WebAPIConstants.MAIN_URL.toLowerCase().contains("arkray") || WebAPIConstants.MAIN_URL.toLowerCase().contains("sumy")){
                                                Intent intent = new Intent(CurrentActivity, CategoryProductActivity.class);
                                                LogUtils.printVerbose(TAG, "CustomerId----" + spm.GetSPDataString("SP_CheckedPlaceIdDetail", ""));
                                                intent.putExtra("distributor_id", spms.GetSPDataString("SP_DistributorId", ""));
                                                intent.putExtra("distributor_customer_map_id", spm.GetSPDataString("SP_CheckedPlaceIdDetail", ""));
                                                intent.putExtra("customer_name", spms.GetSPDataString("SP_DistributorName", "") + " - " + spms.GetSPDataString("SP_CustomerName", ""));
                                                intent.putExtra("customer_type", spms.GetSPDataString("SP_Order_Customer_Type", "U"));
                                                intent.putExtra("order_id", "");
                                                intent.putExtra("server_order_id", "");
                                                intent.putExtra("customer_checked_in_type", spms.GetSPDataString("SP_VisitTypeName", ""));
                                                intent.putExtra("from_person_calendar", true);
                                                intent.putExtra("selected_order_date", System.currentTimeMillis());
                                                intent.putExtra("customer_checked_in_id", mCheckedInID);
                                                intent.putExtra("order_type", "checkin");
                                                intent.putExtra("order_mode", "I");

                                                startActivity(intent);
                                            }else{
                                                String CustomerType;
                                                if(mCheckInOut.equalsIgnoreCase("Order") || mCheckInOut.equalsIgnoreCase(Constants.CheckOut)){
                                                    CustomerType = spms.GetSPDataString("SP_Order_Customer_Type", "U");
                                                }else if(mCheckInOut.equalsIgnoreCase("prescription")){
                                                    CustomerType = "P";
                                                }else {
                                                    CustomerType = "";
                                                }

                                                Smart.GoToOrderModule(CurrentActivity,
                                                        spms.GetSPDataString("SP_DistributorName", ""),
                                                        spms.GetSPDataString("SP_CustomerName", ""),
                                                        mDistributorId,
                                                        spm.GetSPDataString("SP_CheckedPlaceIdDetail", ""),
                                                        CustomerType, "checkin", ORDER_PLCED_CODE);
                                            }

                                        }
                                        // Clears the open-visit keys. With arr_vt empty they are
                                        // cleared without testing the visit type.
                                        if (arr_vt.size() > 0) {
                                            if (arr_vt.get(0).Issystem.equalsIgnoreCase("") || arr_vt.get(0).TypeData.equalsIgnoreCase("CheckinCheckout")) {
                                                spms.SetSPDataString("SP_EmployeeCheckInId", "");
                                                spms.SetSPDataString("SP_CheckInOut", Constants.CheckOut);
                                                spms.SetSPDataInt("SP_VisitTypeId", mVisitTypeId);
                                                spms.SetSPDataString("SP_DistributorId", "");
                                                spms.SetSPDataString("SP_DistributorName", "");
                                                spms.SetSPDataString("SP_CustomerName", "");
                                                spm.SetSPDataString("SP_CheckedPlaceIdDetail", "");
                                            }
                                        } else {
                                            spms.SetSPDataString("SP_EmployeeCheckInId", "");
                                            spms.SetSPDataString("SP_CheckInOut", Constants.CheckOut);
                                            spms.SetSPDataInt("SP_VisitTypeId", mVisitTypeId);
                                            spms.SetSPDataString("SP_DistributorId", "");
                                            spms.SetSPDataString("SP_DistributorName", "");
                                            spms.SetSPDataString("SP_CustomerName", "");
                                            spm.SetSPDataString("SP_CheckedPlaceIdDetail", "");

                                        }
                                        // Set again outside the branches, so the stored state
                                        // reads check-out after any successful check-out.
                                        spms.SetSPDataString("SP_CheckInOut", Constants.CheckOut);
                                        mTvCheckIn.setEnabled(true);
                                        setResult(RESULT_OK);
                                        finish();
                                    } else {
                                        CustomToast.makeText(CurrentActivity, "Check Out Failed!!", Toast.LENGTH_SHORT, CustomToast.ERROR).show();

                                    }
                                } else {
                                    CustomToast.makeText(CurrentActivity, "Check Out Failed!!", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                }
                                mTvCheckIn.setEnabled(true);

                            }
                        });


                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mTvCheckIn.setEnabled(true);
                            }
                        });
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mTvCheckIn.setEnabled(true);
                        }
                    });
                }

            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mTvCheckIn.setEnabled(true);
                        CustomToast.makeText(CurrentActivity, Response, Toast.LENGTH_LONG, CustomToast.ERROR).show();
                    }
                });

            }
        }
        // Leave balance reply from GetBalanceLeave. A blank response is ignored. With statuscode
        // true the list fills the balance section, otherwise the error message is shown and the
        // section hidden.
        if (RequestID == WebURLCode.BALANCE_LEAVE_LIST_URL_CODE) {
            try {

                if (!Smart.isStringNullOrEmpty(Response)) {

                    final BalanceLeaveEntity entity = Smart.GetGSON().fromJson(Response, BalanceLeaveEntity.class);

                    final ArrayList<BalanceLeaveEntity> arr_bal_leave = new ArrayList<>(Arrays.asList(entity));
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (arr_bal_leave.get(0).statuscode) {
                                BalanceLeaveAdapter rba = new BalanceLeaveAdapter(CurrentActivity, arr_bal_leave.get(0).arr_data);
                                mRvBalanceLeave.setAdapter(rba);
                                mRlBalanceLeave.setVisibility(View.VISIBLE);
                            }
                            else{
                                CustomToast.makeText(CurrentActivity, arr_bal_leave.get(0).errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                mRlBalanceLeave.setVisibility(View.GONE);
                            }
                        }
                    });

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onBackPressed() {
        // Tells the caller that nothing was saved.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    // Offline
    private void SaveCheckInOffline() {
        String[] strLeaveDateList = null;
        if (mRlStartEndDate.getVisibility() == View.VISIBLE) {
            DaysDifference = DateTimeUtils.DateDiff(CurrentActivity, mTvStartDate.getText().toString(), mTvEndDate.getText().toString());
            // The date list is built only for a span above zero. A one-day leave gives
            // DaysDifference 0, no list, and a single row stamped with the current time instead of
            // the start date.
            if (DaysDifference > 0) {
                long date = DateTimeUtils.ConvertDateToMiliSeconds(CurrentActivity, mTvStartDate.getText().toString());
                strLeaveDateList = DateTimeUtils.GetDateList(date, "yyyy-MM-dd HH:mm:ss", DaysDifference);
            }
        }

        String Customer;
        if (arr_vt.get(0).Issystem.equalsIgnoreCase("")) {
            Customer = customerid;
        } else {
            Customer = mDetailId;
        }


        String visittypeobjectiveid = "";
        if (arr_vt.get(0).Issystem.equalsIgnoreCase("")) {
            if (visittypeobjid != null) {
                visittypeobjectiveid = visittypeobjid;
            }

        }
        LogUtils.printVerbose(TAG, "mTvCustomer--" + mTvCustomer.getText().toString());
        // lastDay is 0 whenever no list exists, so the loop writes exactly one row then; with a
        // span of 2 it writes three rows.
        int lastDay = strLeaveDateList != null ? (int) DaysDifference : 0;
        for (int i = 0; i <= lastDay; i++) {
            String checkInDate = strLeaveDateList != null ? strLeaveDateList[i] : DateTimeUtils.ConvertMiliSecondsToDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
            TabEmployeeCheckIn TblECI = new TabEmployeeCheckIn(checkInDate, "" + mVisitTypeId, Customer, mTvLongtitude.getText().toString(), mTvLatitude.getText().toString(), "0", (mTvLongtitude.getText().toString().length() > 0 && mTvLatitude.getText().toString().length() > 0 && isGPSON() ? "1" : "0"), mEtRemark.getText().toString(), UserId, "0", mtvAddress.getText().toString(), Area, City, visittypeobjectiveid, arr_vt.get(0).Issystem, UserName, arr_vt.get(0).VisitTypeName, mTvDistributor.getText().toString(), mTvCustomer.getText().toString(), "0", mDistributorId, "0", "");
            LogUtils.printVerbose(TAG, "OFFLINE CHECKIN ID----" + TblECI.save());
        }
        LogUtils.printVerbose("TabCheckInData--->", "Data Inserted Successfully");
        // Only customer visits write the open-visit keys here; SP_EmployeeCheckInId takes the
        // value of Smart.getLastIdFromTable for the table.
        if (mCheckedInFrom.equalsIgnoreCase(Constants.CheckInAgainstCustomer)) {
            if (arr_vt.get(0).Issystem.equalsIgnoreCase("")) {
                spms.SetSPDataBoolean("SP_IsCheckInOnline", false);
                spms.SetSPDataString("SP_EmployeeCheckInId", "" + Smart.getLastIdFromTable(TabEmployeeCheckIn.class));
                spms.SetSPDataString("SP_CheckInOut", Constants.CheckIn);
                spms.SetSPDataInt("SP_VisitTypeId", mVisitTypeId);
                spms.SetSPDataString("SP_VisitTypeObjectiveId", visittypeobjid);
                spms.SetSPDataString("SP_DistributorId", mDistributorId);
                spms.SetSPDataString("SP_VisitTypeName", arr_vt.get(0).VisitTypeName);
                spms.SetSPDataString("SP_DistributorName", mTvDistributor.getText().toString());
                spms.SetSPDataString("SP_CustomerName", mTvCustomer.getText().toString());
                spm.SetSPDataString("SP_CheckedPlaceIdDetail", customerid);
                spm.SetSPDataString("SP_LATITUDE", mTvLatitude.getText().toString());
                spm.SetSPDataString("SP_LONGITUDE", mTvLongtitude.getText().toString());
            }
        }


        mTvCheckIn.setEnabled(true);
        CustomToast.makeText(CurrentActivity, "Check In Done,Please Sync Later!!", Toast.LENGTH_SHORT, CustomToast.WARNING).show();

        mTvCheckIn.setEnabled(true);
        // Stamped for every offline check-in, so Validate's minimum gap applies to it as well.
        spms.SetSPDataLong("SP_CHECK_IN_TIME", System.currentTimeMillis());
        setResult(RESULT_OK);
        finish();

    }

    /**
     * Doubles each single quote so a value placed between quotes in the update text keeps its
     * characters: Shop's becomes Shop''s, which SQL reads back as Shop's. A null value is returned
     * as null.
     */
    private static String quoteLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Writes the check-out fields into the local TabEmployeeCheckIn row through Smart.Update,
     * optionally opens ordering against that row's id, clears the open-visit keys for customer
     * visits and closes. The screen finishes with RESULT_OK even when something in the try block
     * throws, since the last lines run after the catch.
     */
    private void SaveCheckOutOffline() {

        try {

            GsonBuilder gsonb = new GsonBuilder().serializeNulls();
            gsonb.setPrettyPrinting();
            Gson gson = gsonb.create();


            JsonParser parser = new JsonParser();
            LogUtils.printVerbose(TAG, TAG + "--" + gson.toJson(arr_item));
            JsonArray obj = parser.parse(gson.toJson(arr_item)).getAsJsonArray();
            LogUtils.printVerbose(TAG, TAG + "--" + obj.toString());

            // The row to close is found by Smart.getLastIdFromTable; its id also identifies the
            // visit to the order screen.
            int id = Smart.getLastIdFromTable(TabEmployeeCheckIn.class);
            // Text values are quoted for the SQL literals
            String remark = quoteLiteral(mEtRemark.getText().toString());
            String placeName = quoteLiteral(mtvAddress.getText().toString());
            String longitude = quoteLiteral(mTvLongtitude.getText().toString());
            String latitude = quoteLiteral(mTvLatitude.getText().toString());
            String sampleProducts = quoteLiteral(obj.toString().equalsIgnoreCase("[]") ? "" : obj.toString());
            // The update text lists column = 'value' pairs. The objective met flag is stored as 1
            // or 0 and the rating as float text.
            String val = "CheckoutDatetime ='" + DateTimeUtils.ConvertMiliSecondsToDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss") + "'," + "Checkoutlongitude ='" + longitude + "'," + "Checkoutlattitude ='" + latitude + "'," + "CheckoutAccuracyInMeters ='" + "0" + "'," + "CheckoutGPSisON ='" + ((mTvLongtitude.getText().toString().length() > 0 && mTvLatitude.getText().toString().length() > 0 && isGPSON()) ? "1" : "0") + "'," + "CheckoutPlaceName ='" + placeName + "'," + "CheckoutArea ='" + quoteLiteral(Area) + "'," + "CheckoutCity ='" + quoteLiteral(City) + "'," + "CheckoutRemarks ='" + remark + "'" + ",productshown ='" + quoteLiteral(productid) + "'" + ",sampleproduct ='" + sampleProducts + "'" + ",customerrating ='" + mRbCustomerRating.getRating() + "'" + ",IsVisitObjectiveMet ='" + (mSwitchIsVisitObjectiveMet.isChecked() ? "1" : "0") + "'" + ",SubVisitTypeObjective ='" + quoteLiteral(subvisittypeobjid) + "'" + ",NextVisitTypeObjective ='" + quoteLiteral(nextvisittypeobjid) + "'";
            Smart.Update("_id='" + id + "'", TabEmployeeCheckIn.class, val);

            LogUtils.printVerbose("TabEmployeeCheckIn--->", id + "----Data Updated Successfully");

            if (mchkOrder.isChecked()) {

                CartHelper.emptyCart();

                if(WebAPIConstants.MAIN_URL.toLowerCase().contains("arkray") || WebAPIConstants.MAIN_URL.toLowerCase().contains("sumy")){
                    Intent intent = new Intent(CurrentActivity, CategoryProductActivity.class);
                    LogUtils.printVerbose(TAG, "CustomerId----" + spm.GetSPDataString("SP_CheckedPlaceIdDetail", ""));
                    intent.putExtra("distributor_id", spms.GetSPDataString("SP_DistributorId", ""));
                    intent.putExtra("distributor_customer_map_id", spm.GetSPDataString("SP_CheckedPlaceIdDetail", ""));
                    intent.putExtra("customer_name", spms.GetSPDataString("SP_DistributorName", "") + " - " + spms.GetSPDataString("SP_CustomerName", ""));
                    intent.putExtra("customer_type", spms.GetSPDataString("SP_Order_Customer_Type", "U"));
                    intent.putExtra("order_id", "");
                    intent.putExtra("server_order_id", "");
                    intent.putExtra("customer_checked_in_type", spms.GetSPDataString("SP_VisitTypeName", ""));
                    intent.putExtra("from_person_calendar", true);
                    intent.putExtra("selected_order_date", System.currentTimeMillis());
                    // The local row id is passed as customer_checked_in_id, together with order
                    // type offline_checkin.
                    intent.putExtra("customer_checked_in_id", String.valueOf(id));

                    intent.putExtra("order_type", "offline_checkin");
                    startActivity(intent);
                }else{
                    String CustomerType;
                    if(mCheckInOut.equalsIgnoreCase("Order") || mCheckInOut.equalsIgnoreCase(Constants.CheckOut)){
                        CustomerType = spms.GetSPDataString("SP_Order_Customer_Type", "U");
                    }else if(mCheckInOut.equalsIgnoreCase("prescription")){
                        CustomerType = "P";
                    }else {
                        CustomerType = "";
                    }

                    Smart.GoToOrderModule(CurrentActivity,
                            spms.GetSPDataString("SP_DistributorName", ""),
                            spms.GetSPDataString("SP_CustomerName", ""),
                            mDistributorId,
                            spm.GetSPDataString("SP_CheckedPlaceIdDetail", ""), CustomerType, "offline_checkin", ORDER_PLCED_CODE);
                }
            }
            // Only customer visits clear the open-visit keys here.
            if (arr_vt.get(0).Issystem.equalsIgnoreCase("")) {
                spms.SetSPDataString("SP_EmployeeCheckInId", "");
                spms.SetSPDataString("SP_CheckInOut", Constants.CheckOut);
                spms.SetSPDataInt("SP_VisitTypeId", mVisitTypeId);
                spms.SetSPDataString("SP_VisitTypeName", "");
                spms.SetSPDataString("SP_DistributorId", "");
                spms.SetSPDataString("SP_DistributorName", "");
                spms.SetSPDataString("SP_CustomerName", "");
                spm.SetSPDataString("SP_CheckedPlaceIdDetail", "");
            }

            mTvCheckIn.setEnabled(true);
            CustomToast.makeText(CurrentActivity, "Check Out Done,Please Sync Later!!", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mTvCheckIn.setEnabled(true);

        setResult(RESULT_OK);
        finish();

    }

    /**
     * Updates fields based on data stored in the bundle.
     *
     * @param savedInstanceState The activity state saved in the Bundle.
     */
    private void updateValuesFromBundle(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Update the value of mRequestingLocationUpdates from the Bundle.
            if (savedInstanceState.keySet().contains(KEY_REQUESTING_LOCATION_UPDATES)) {
                mRequestingLocationUpdates = savedInstanceState.getBoolean(
                        KEY_REQUESTING_LOCATION_UPDATES);
            }

            // Update the value of mCurrentLocation from the Bundle.
            if (savedInstanceState.keySet().contains(KEY_LOCATION)) {
                mCurrentLocation = savedInstanceState.getParcelable(KEY_LOCATION);
            }

            // Update the value of mLastUpdateTime from the Bundle.
            if (savedInstanceState.keySet().contains(KEY_LAST_UPDATED_TIME_STRING)) {
                mLastUpdateTime = savedInstanceState.getString(KEY_LAST_UPDATED_TIME_STRING);
            }
            updateUI();
        }
    }

    /**
     * Builds a GoogleApiClient. Uses the {@code #addApi} method to request the LocationServices API.
     */
    protected synchronized void buildGoogleApiClient() {
        LogUtils.printVerbose(TAG, "Building GoogleApiClient");
        // This activity receives the connection callbacks and failures; the client connects in
        // onStart and disconnects in onStop.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
    }

    /**
     * Sets up the location request with a 10 second interval, a 5 second fastest interval and
     * high accuracy priority.
     */
    protected void createLocationRequest() {
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(UPDATE_INTERVAL_IN_MILLISECONDS);
        mLocationRequest.setFastestInterval(FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    /**
     * Uses a {@link com.google.android.gms.location.LocationSettingsRequest.Builder} to build
     * a {@link com.google.android.gms.location.LocationSettingsRequest} that is used for checking
     * if a device has the needed location settings.
     */
    protected void buildLocationSettingsRequest() {
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(mLocationRequest);
        mLocationSettingsRequest = builder.build();
    }

    /**
     * Check if the device's location settings are adequate for the app's needs using the
     * {@link com.google.android.gms.location.SettingsApi#checkLocationSettings(GoogleApiClient,
     * LocationSettingsRequest)} method, with the results provided through a {@code PendingResult}.
     */
    protected void checkLocationSettings() {
        PendingResult<LocationSettingsResult> result =
                LocationServices.SettingsApi.checkLocationSettings(
                        mGoogleApiClient,
                        mLocationSettingsRequest
                );
        result.setResultCallback(this);
    }

    /**
     * The callback invoked when
     * {@link com.google.android.gms.location.SettingsApi#checkLocationSettings(GoogleApiClient,
     * com.google.android.gms.location.LocationSettingsRequest)} is called. Examines the
     * {@link com.google.android.gms.location.LocationSettingsResult} object and determines if
     * location settings are adequate. If they are not, begins the process of presenting a location
     * settings dialog to the user.
     */
    @Override
    public void onResult(LocationSettingsResult locationSettingsResult) {
        final Status status = locationSettingsResult.getStatus();
        switch (status.getStatusCode()) {
            case LocationSettingsStatusCodes.SUCCESS:
                LogUtils.printVerbose(TAG, "All location settings are satisfied.");
                // Updates start only after the settings check succeeds or the user accepts the
                // resolution dialog.
                startLocationUpdates();
                break;
            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                LogUtils.printVerbose(TAG, "Location settings are not satisfied. Show the user a dialog to " +
                        "upgrade location settings ");
                try {
                    // Show the dialog by calling startResolutionForResult(), and check the result
                    // in onActivityResult().
                    status.startResolutionForResult(CurrentActivity, REQUEST_CHECK_SETTINGS);
                } catch (IntentSender.SendIntentException e) {
                    LogUtils.printVerbose(TAG, "PendingIntent unable to execute request.");
                }
                break;
            // With settings that cannot be changed here no updates start, so check-in depends on
            // the 16-second timer or on GPS being off.
            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                LogUtils.printVerbose(TAG, "Location settings are inadequate, and cannot be fixed here. Dialog " +
                        "not created.");
                break;
        }
    }

    /**
     * Handles the result of the location settings dialog and of the order module.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        switch (requestCode) {
            case REQUEST_CHECK_SETTINGS:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        LogUtils.printVerbose(TAG, "User agreed to make required location settings changes.");
                        startLocationUpdates();
                        break;
                    case Activity.RESULT_CANCELED:
                        LogUtils.printVerbose(TAG, "User choose not to make required location settings changes.");
                        // Declining the location settings closes the check-in screen.
                        finish();
                        break;
                }
                break;
            case ORDER_PLCED_CODE :
                if(resultCode == Activity.RESULT_OK && intent != null){
                    // A redirect to dashboardmodule from the order module is passed up to this
                    // screen's caller, which then closes this screen too.
                    if(intent.getStringExtra("redirect_to").equals("dashboardmodule")){
                        Intent intent1 = new Intent();
                        intent1.putExtra("redirect_to", "dashboardmodule");
                        setResult(Activity.RESULT_OK, intent1);
                        finish();
                    }
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }


    /**
     * Handles the Start Updates button by checking the location settings.
     */
    public void startUpdatesButtonHandler(View view) {
        checkLocationSettings();
    }

    /**
     * Handles the Stop Updates button, and requests removal of location updates.
     */
    public void stopUpdatesButtonHandler(View view) {
        stopLocationUpdates();
    }

    /**
     * Requests location updates from the FusedLocationApi.
     */
    protected void startLocationUpdates() {
        // Without either location permission the method returns and no updates are requested, so
        // mRequestingLocationUpdates stays false.
        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationServices.FusedLocationApi.requestLocationUpdates(
                mGoogleApiClient, mLocationRequest, this).setResultCallback(new ResultCallback<Status>() {
            @Override
            public void onResult(Status status) {
                // The flag is set once the request result arrives, whatever its status; onResume
                // uses it to restart updates.
                mRequestingLocationUpdates = true;
                setButtonsEnabledState();
            }
        });
    }

    private void setButtonsEnabledState() {

    }

    /**
     * Updates the locations and address TextView elements.
     */
    private void updateLocationUI() {
        // Same field updates as onLocationChanged, taken from mCurrentLocation, but it leaves
        // allow_checkin_without_lat_long unchanged.
        if (mCurrentLocation != null) {
            mTvLatitude.setText(mCurrentLocation.getLatitude() + "");
            mTvLongtitude.setText(mCurrentLocation.getLongitude() + "");
            // Smart.getAddress returns a bundle holding the address, city and area under Constants
            // keys.
            Bundle b = Smart.getAddress(CurrentActivity, mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude());
            mtvAddress.setText(b.getString(Constants.Address));
            City = b.getString(Constants.CityName);
            Area = b.getString(Constants.AreaName);
        }
    }

    private void updateUI() {
        setButtonsEnabledState();
    }

    /**
     * Removes location updates from the FusedLocationApi.
     */
    protected void stopLocationUpdates() {
        LocationServices.FusedLocationApi.removeLocationUpdates(
                mGoogleApiClient, this).setResultCallback(new ResultCallback<Status>() {
            @Override
            public void onResult(Status status) {
                // Cleared when removal completes, so after the first reading stops updates,
                // onResume does not restart them.
                mRequestingLocationUpdates = false;
                setButtonsEnabledState();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The client connects while the screen is visible; onConnected follows a successful
        // connect.
        mGoogleApiClient.connect();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshed here as well, since isGPSON reads it.
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // Within {@code onPause()}, we remove location updates. Here, we resume receiving
        // location updates if the user has requested them.
        if (mGoogleApiClient.isConnected() && mRequestingLocationUpdates) {
            startLocationUpdates();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stop location updates to save battery, but don't disconnect the GoogleApiClient object.
        if (mGoogleApiClient.isConnected()) {
            stopLocationUpdates();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        mGoogleApiClient.disconnect();
    }

    /**
     * Runs when a GoogleApiClient object successfully connects.
     */
    @Override
    public void onConnected(Bundle connectionHint) {
        LogUtils.printVerbose(TAG, "Connected to GoogleApiClient");

        // If the initial location was never previously requested, we use
        // FusedLocationApi.getLastLocation() to get it.
        if (mCurrentLocation == null) {
            if (ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            // The last known location is kept in mCurrentLocation, but the text fields that
            // Validate reads are filled only when onLocationChanged delivers a reading.
            mCurrentLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
            mLastUpdateTime = DateFormat.getTimeInstance().format(new Date());
        }
    }

    /**
     * Callback that fires when the location changes.
     */
    @Override
    public void onLocationChanged(Location location) {
        // Fills the coordinates, address, city and area, lifts the check-in wait, then stops
        // updates, so only the first reading is used.
        mCurrentLocation = location;
        if (mCurrentLocation != null) {
            mTvLatitude.setText(mCurrentLocation.getLatitude() + "");
            mTvLongtitude.setText(mCurrentLocation.getLongitude() + "");
            Bundle b = Smart.getAddress(CurrentActivity, mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude());
            mtvAddress.setText(b.getString(Constants.Address));
            City = b.getString(Constants.CityName);
            Area = b.getString(Constants.AreaName);
            allow_checkin_without_lat_long = true;
        }
        // The time is stamped even when the location is null.
        mLastUpdateTime = DateFormat.getTimeInstance().format(new Date());
        stopLocationUpdates();
    }

    @Override
    public void onConnectionSuspended(int cause) {
        LogUtils.printVerbose(TAG, "Connection suspended");
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        // Refer to the javadoc for ConnectionResult to see what error codes might be returned in
        // onConnectionFailed.
        LogUtils.printVerbose(TAG, "Connection failed: ConnectionResult.getErrorCode() = " + result.getErrorCode());
    }

    /**
     * Stores activity data in the Bundle.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // These keys pair with updateValuesFromBundle.
        savedInstanceState.putBoolean(KEY_REQUESTING_LOCATION_UPDATES, mRequestingLocationUpdates);
        savedInstanceState.putParcelable(KEY_LOCATION, mCurrentLocation);
        savedInstanceState.putString(KEY_LAST_UPDATED_TIME_STRING, mLastUpdateTime);
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onPopUpListDoneClick(String name, String id, String popupTag) {

        if (popupTag.equalsIgnoreCase(popup)) {
            if (id.equalsIgnoreCase("add_new")) {
                Intent intent = new Intent(CurrentActivity, CreateCustomer.class);
                intent.putExtra(Constants.DistributorId, mDistributorId);
                intent.putExtra(Constants.DistributorName, mDistributorName);
                startActivity(intent);
            } else {
                mTvCustomer.setText(name);
                customerid = id;
            }

        }
        if (popupTag.equalsIgnoreCase(popup_vto)) {
            mVisitTypeObj.setText(name);
            visittypeobjid = id;
        }
        if (popupTag.equalsIgnoreCase(popup_nvto)) {

            mEtNextVisitTypeObj.setText(name);
            nextvisittypeobjid = id;
        }
        if (popupTag.equalsIgnoreCase(popup_subvto)) {

            mEtSubVisitTypeObj.setText(name);
            subvisittypeobjid = id;
        }
        // Holds the picked sample product until the add button turns it into a list entry.
        if (popupTag.equalsIgnoreCase(popup_product_sample)) {
            sampleproductid = id;
            sampleproduct = name;
            mEtSampleProduct.setText(name);
            sampleproductid = id;
        }
        if (popupTag.equalsIgnoreCase(popup_category)) {
            // A different category clears the chosen sub category
            if (!Smart.isStringNullOrEmpty(categoryid)) {
                if (!categoryid.equalsIgnoreCase(id)) {
                    subcategoryid = "";
                    mEtSubCategory.setText("");
                }
            }
            categoryid = id;
            mEtCategory.setText(name);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            switch (view.getId()) {
                case R.id.aci_atvCustomer:
                    // Customers mapped to the distributor, shown by name and keyed by
                    // DistributorCustomerID, which becomes customerid.
                    ArrayList<TabDistributorCustomerMap.TabCustomerMap> al_customer =
                            Smart.Select("Distributorid='" + mDistributorId + "'", TabDistributorCustomerMap.TabCustomerMap.class);

                    ArrayList<PopUpKeyValue> arrpc = new ArrayList<>();
                    for (int i = 0; i < al_customer.size(); i++) {
                        arrpc.add((new PopUpKeyValue(al_customer.get(i).getCustomerName(),
                                al_customer.get(i).getDistributorCustomerID())));
                    }

                    PopUpListWithSearch popup = PopUpListWithSearch.newInstance(arrpc, "Select", true);
                    popup.setCancelable(true);
                    popup.show(getFragmentManager(), this.popup);
                    break;
                case R.id.aci_mactVisitTypeObj:
                    LoadVisitObjective("Select Visit Type Objective", popup_vto);
                    break;
                case R.id.aci_EtSubCategory:
                    // Sub categories need a category first; the query compares the stored
                    // categoryid value with the categoryid column.
                    if (!Smart.isStringNullOrEmptyOrZero(categoryid)) {
                        ArrayList<TabSubCategoryMaster> arrSubCategory = Smart.Select(categoryid + "=categoryid", TabSubCategoryMaster.class);
                        ArrayList<PopUpKeyValue> arrCategory = new ArrayList<>();
                        for (int i = 0; i < arrSubCategory.size(); i++) {
                            arrCategory.add((new PopUpKeyValue(arrSubCategory.get(i).getSubcategoryname(), arrSubCategory.get(i).getSubcategoryid(), false)));
                        }
                        if (arrCategory.size() > 0) {
                            // Names already in the field, split at commas, come back pre-checked
                            // in the multi-select list.
                            String[] responseParsed = null;
                            if (mEtSubCategory.length() > 0) {
                                responseParsed = mEtSubCategory.getText().toString().split(",");
                            }
                            if (responseParsed != null && responseParsed.length > 0) {
                                for (int i = 0; i < responseParsed.length; i++) {
                                    for (int j = 0; j < arrCategory.size(); j++) {
                                        if (responseParsed[i].equalsIgnoreCase(arrCategory.get(j).getDisplayMember())) {
                                            arrCategory.get(j).setChecked(true);
                                        }
                                    }
                                }
                            }
                        }
                        PopUpCheckListWithSearch popUpCheckListWithSearch = PopUpCheckListWithSearch.newInstance(arrCategory, "Select SubCategory");
                        popUpCheckListWithSearch.setCancelable(true);
                        popUpCheckListWithSearch.show(getFragmentManager(), popup_subcategory);
                    } else {
                        CustomToast.makeText(CurrentActivity, "Please Select " + mLblCategory.getText().toString(), Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                    }
                    break;
                case R.id.aci_EtCategory:
                    // The 1=1 condition selects every category.
                    ArrayList<TabCategoryMaster> arrCategory = Smart.Select("1=1", TabCategoryMaster.class);
                    ArrayList<PopUpKeyValue> arrCategory2 = new ArrayList<>();
                    for (int i = 0; i < arrCategory.size(); i++) {
                        arrCategory2.add((new PopUpKeyValue(arrCategory.get(i).getCategoryname(), arrCategory.get(i).getCategoryid(), false)));
                    }
                    PopUpListWithSearch pl = PopUpListWithSearch.newInstance(arrCategory2, "Select Category");
                    pl.setCancelable(true);
                    pl.show(getFragmentManager(), popup_category);

                    break;
                case R.id.aci_EtProduct:

                    ArrayList<TabProductMaster.ProductData> arrPCA = Smart.Select("1=1", TabProductMaster.ProductData.class);
                    ArrayList<PopUpKeyValue> arrpl = new ArrayList<>();
                    for (int i = 0; i < arrPCA.size(); i++) {
                        // Each product shows name, make and model, and carries its company product
                        // code and product id.
                        arrpl.add((new PopUpKeyValue(arrPCA.get(i).getProductname() + " " + arrPCA.get(i).getItemmakename() + " " + arrPCA.get(i).getItemmodelname(), arrPCA.get(i).getCompanyproductcode(), arrPCA.get(i).getProductid(), false)));
                    }

                    // Pre-check the products already chosen
                    String[] responseParsed = null;
                    if (mEtProduct.length() > 0) {
                        responseParsed = mEtProduct.getText().toString().split(",");
                    }
                    if (responseParsed != null && responseParsed.length > 0) {
                        for (int i = 0; i < responseParsed.length; i++) {
                            for (int j = 0; j < arrpl.size(); j++) {
                                if (responseParsed[i].equalsIgnoreCase(arrpl.get(j).getDisplayMember())) {
                                    arrpl.get(j).setChecked(true);
                                }
                            }
                        }
                    }

                    PopUpCheckListWithSearch popUpCheckListWithSearch = PopUpCheckListWithSearch.newInstance(arrpl, "Select Product");
                    popUpCheckListWithSearch.setCancelable(true);
                    popUpCheckListWithSearch.show(getFragmentManager(), popup_product);
                    break;
                case R.id.aci_EtSampleProduct:
                    // Sample products use the same product list in a single-choice picker,
                    // answered through onPopUpListDoneClick.
                    ArrayList<TabProductMaster.ProductData> arrTPPC = Smart.Select("1=1", TabProductMaster.ProductData.class);
                    ArrayList<PopUpKeyValue> arrpc_sample = new ArrayList<>();
                    for (int i = 0; i < arrTPPC.size(); i++) {
                        arrpc_sample.add((new PopUpKeyValue(arrTPPC.get(i).getProductname() + " " + arrTPPC.get(i).getItemmakename() + " " + arrTPPC.get(i).getItemmodelname(), arrTPPC.get(i).getCompanyproductcode(), arrTPPC.get(i).getProductid(), false)));
                    }

                    PopUpListWithSearch popup1 = PopUpListWithSearch.newInstance(arrpc_sample, "Select Sample Product");
                    popup1.setCancelable(true);
                    popup1.show(getFragmentManager(), popup_product_sample);

                    break;
                case R.id.aci_EtNextVisitTypeObj:
                    // Shares LoadVisitObjective with the visit objective field; the tag sends the
                    // answer to the next objective field.
                    LoadVisitObjective("Select Next Visit Objective", popup_nvto);

                    break;
                case R.id.aci_EtSubVisitTypeObj:
                    // The sub objective list depends on the objective id from the intent and the
                    // switch state.
                    LoadSubVisitObjective(popup_subvto);
                    break;
                case R.id.aci_btnSampleProduct_add:
                    if (ValidateItem()) {
                        // An item picked from the list is replaced instead of added again
                        if (mEtSampleProduct.getTag(R.string.POSITION) != null) {
                            // With items A and B listed, tapping B tags position 1, so pressing
                            // add removes index 1 and appends the edited B at the end.
                            int position = (int) (mEtSampleProduct.getTag(R.string.POSITION));
                            if (arr_item.size() > 0) {
                                arr_item.remove(position);
                            }
                            mEtSampleProduct.setTag(R.string.POSITION, null);
                        }

                        arr_item.add(new LeadItemEntity(sampleproduct, sampleproductid, mEtSampleProductQty.getText().toString()));
                        // A new adapter is set for each addition, and the input fields are cleared
                        // for the next item.
                        LeadItemAdapter lia = new LeadItemAdapter(CurrentActivity, arr_item, onClickItem);
                        mRvSampleProductList.setAdapter(lia);
                        lia.notifyDataSetChanged();
                        mEtSampleProductQty.setText("");
                        mEtSampleProduct.setText("");
                        mEtSampleProduct.setFocusable(true);

                        mBtnSampleProduct_clear.setVisibility(View.GONE);
                        mEtSampleProduct.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                        mllSampleProductList.setVisibility(View.VISIBLE);
                    }
                    break;
                case R.id.aci_btnSampleProduct_clear:
                    mEtSampleProduct.setText("");
                    break;

            }

        }
        return false;
    }

    /**
     * Lists the objectives of the current visit type under the given tag. The same list serves the
     * visit objective and next objective fields, told apart by tag in onPopUpListDoneClick.
     */
    private void LoadVisitObjective(String title, String popup_tag) {
        ArrayList<TabVisitTypeObjective> arr_vto = Smart.Select("VisitTypeid ='" + mVisitTypeId + "'", TabVisitTypeObjective.class);
        ArrayList<PopUpKeyValue> arrpc_vto = new ArrayList<>();
        if (arr_vto.size() > 0) {
            for (int i = 0; i < arr_vto.size(); i++) {
                arrpc_vto.add((new PopUpKeyValue(arr_vto.get(i).visitTypeObjectiveName, arr_vto.get(i).visitTypeObjectiveID)));
            }

            PopUpListWithSearch popup_vto = PopUpListWithSearch.newInstance(arrpc_vto, title);
            popup_vto.setCancelable(true);
            popup_vto.show(getFragmentManager(), popup_tag);
        } else {
            // The tag text forms the message, for example No Visit Type Objective Found!!.
            CustomToast.makeText(CurrentActivity, "No " + popup_tag + " Found!!", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
        }
    }

    /**
     * Filters sub objectives by the objective id from the intent and by the switch, 1 when the
     * objective was met and 0 when not.
     */
    private void LoadSubVisitObjective(String popup_tag) {
        ArrayList<TabSubVisitTypeObjectiveMaster> arr_subvto = Smart.Select("visittypeobjectiveid ='" + mVisitTypeObjectiveId + "' and isforsuccess='" + (mSwitchIsVisitObjectiveMet.isChecked() ? 1 : 0) + "'", TabSubVisitTypeObjectiveMaster.class);
        ArrayList<PopUpKeyValue> arrpc_subvto = new ArrayList<>();
        if (arr_subvto.size() > 0) {
            for (int i = 0; i < arr_subvto.size(); i++) {
                arrpc_subvto.add((new PopUpKeyValue(arr_subvto.get(i).subvisittypeobjective, arr_subvto.get(i).subvisittypeobjectiveid)));
            }

            PopUpListWithSearch popup_subvto = PopUpListWithSearch.newInstance(arrpc_subvto, "Select Sub Visit Objective");
            popup_subvto.setCancelable(true);
            popup_subvto.show(getFragmentManager(), popup_tag);
        } else
            CustomToast.makeText(CurrentActivity, "No Sub Visit Type Objective Found!!", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
    }
    /**
     * Offers a fixed audit checklist in the multi-select dialog. Items whose text already appears
     * in the audit field, split at commas, come pre-checked, and the choice returns to onDoneClick
     * under popup_audit.
     */
    private void LoadAudit() {

        ArrayList<PopUpKeyValue> arrpc_audit = new ArrayList<>();
        arrpc_audit.add((new PopUpKeyValue("Cleaniness", "", "1", false)));
        arrpc_audit.add((new PopUpKeyValue("Northwind Tiles on Rack", "", "2", false)));
        arrpc_audit.add((new PopUpKeyValue("Tiles Changes every 15 days", "", "3", false)));
        arrpc_audit.add((new PopUpKeyValue("New Models are first", "", "3", false)));
        arrpc_audit.add((new PopUpKeyValue("Asset are placed at decided place", "", "4", false)));
        arrpc_audit.add((new PopUpKeyValue("Asset are clean", "", "5", false)));
        arrpc_audit.add((new PopUpKeyValue("Lights are proper", "", "6", false)));
        arrpc_audit.add((new PopUpKeyValue("New Tiles are on display", "", "7", false)));
        arrpc_audit.add((new PopUpKeyValue("Sales Person's Approch to Customer is good or not", "", "8", false)));
        arrpc_audit.add((new PopUpKeyValue("Furniture is neat and clean", "", "9", false)));
        arrpc_audit.add((new PopUpKeyValue("Air conditinor working", "", "10", false)));

        String[] responseParsed = null;
        if (mEtAudit.length() > 0) {
            responseParsed = mEtAudit.getText().toString().split(",");
        }
        if (responseParsed != null && responseParsed.length > 0) {
            for (int i = 0; i < responseParsed.length; i++) {
                for (int j = 0; j < arrpc_audit.size(); j++) {
                    if (responseParsed[i].equalsIgnoreCase(arrpc_audit.get(j).getDisplayMember())) {
                        arrpc_audit.get(j).setChecked(true);
                    }
                }
            }
        }

        PopUpCheckListWithSearch popUpCheckListWithSearch = PopUpCheckListWithSearch.newInstance(arrpc_audit, "Select Audit");
        popUpCheckListWithSearch.setCancelable(true);
        popUpCheckListWithSearch.show(getFragmentManager(), popup_audit);
    }

    /**
     * An item needs a sample product and a quantity that is neither empty nor 0; a failure shows a
     * message box and focuses the field.
     */
    private boolean ValidateItem() {
        Boolean ret = false;
        if (TextUtils.isEmpty(mEtSampleProduct.getText().toString())) {
            Smart.ShowErrorMessageBox(CurrentActivity, "Alert", "Please Select Sample Product!!!!");
            mEtSampleProduct.requestFocus();
        } else if (TextUtils.isEmpty(mEtSampleProductQty.getText().toString()) || mEtSampleProductQty.getText().toString().equals("0")) {
            Smart.ShowErrorMessageBox(CurrentActivity, "Alert", "Please Enter Qty!!!!");
            mEtSampleProductQty.requestFocus();
        } else {
            ret = true;
        }
        return ret;
    }

    /**
     * Requires both category and sub category text, naming the field by its label in the message.
     */
    private boolean ValidateCategory() {
        Boolean ret = false;
        if (TextUtils.isEmpty(mEtCategory.getText().toString())) {
            Smart.ShowErrorMessageBox(CurrentActivity, "Alert", "Please Select " + mLblCategory.getText().toString());
            mEtCategory.requestFocus();
        } else if (TextUtils.isEmpty(mEtSubCategory.getText().toString())) {
            Smart.ShowErrorMessageBox(CurrentActivity, "Alert", "Please Select " + mLblSubCategory.getText().toString());
            mEtSubCategory.requestFocus();
        } else {
            ret = true;
        }
        return ret;
    }

    @Override
    public void onDoneClick(String title, String value, String popupTag) {

        if (popupTag.equalsIgnoreCase(popup_product)) {
            mEtProduct.setText(title);
            productid = value;
        }
        if (popupTag.equalsIgnoreCase(popup_audit)) {
            mEtAudit.setText(title);
            auditid = value;
        }
        if (popupTag.equalsIgnoreCase(popup_subcategory)) {
            subcategoryid = value;
            mEtSubCategory.setText(title);
        }

    }

    /**
     * Posts company, person and today's date to the leave balance endpoint; OnResponse fills the
     * balance list under BALANCE_LEAVE_LIST_URL_CODE.
     */
    private void GetBalanceLeave() {

        Map<String, String> mHttpParams = new HashMap<>();
        mHttpParams.put("companyid", CompanyId);
        mHttpParams.put("personid", UserId);
        mHttpParams.put("VisitDate", DateTimeUtils.GetTodaysDate("yyyy-MM-dd"));
        JSONObject obj = new JSONObject(mHttpParams);

        RequestBody requestBody = RequestBody.create(WebAPIConstants.JSON, obj.toString());
        try {

            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "Leave/GetLeaveBalanceList/DeviceType=Android", requestBody, WebURLCode.BALANCE_LEAVE_LIST_URL_CODE);

        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    //Geofencing
    public void createGeofences(double lattitude, double longitude) {
        //prepare for geofencable
        String GEOFENCE_REQ_ID = UUID.randomUUID().toString();
        // Each fence gets a random id and a 50 m circle around the given point and fires on both
        // enter and exit. The fence is added to mGeofenceList, and the whole list is then
        // registered.
        Geofence fence = new Geofence.Builder()
                .setRequestId(GEOFENCE_REQ_ID)
                .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER | Geofence.GEOFENCE_TRANSITION_EXIT)
                .setCircularRegion(lattitude, longitude, 50.0F)
                .setExpirationDuration(2L)
                .build();
        mGeofenceList.add(fence);
        try {
            LocationServices.GeofencingApi.addGeofences(
                    mGoogleApiClient,
                    getGeofencingRequest(),
                    getGeofencePendingIntent()
            ).setResultCallback(new ResultCallback<Status>() {
                @Override
                public void onResult(Status status) {
                    // Toasts report success, or the status message and code on failure.
                    if (status.isSuccess()) {
                        LogUtils.printVerbose(TAG, "Saving Geofence");
                        CustomToast.makeText(CurrentActivity, "Saving Geofence", Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
                    } else {
                        LogUtils.printVerbose(TAG, "Registering geofence failed: " + status.getStatusMessage() +
                                " : " + status.getStatusCode());
                        CustomToast.makeText(CurrentActivity, "Registering geofence failed: " + status.getStatusMessage() +
                                " : " + status.getStatusCode(), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                    }
                }
            });
        } catch (SecurityException securityException) {
            // A SecurityException, raised when location permission is missing, shows a generic
            // error.
            LogUtils.printVerbose(TAG, "Error");
            CustomToast.makeText(CurrentActivity, "Error", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
        }

    }

    // Create a GeofencingRequest
    private GeofencingRequest getGeofencingRequest() {
        GeofencingRequest.Builder builder = new GeofencingRequest.Builder();
        // INITIAL_TRIGGER_ENTER makes a fence fire at once when the device is already inside it.
        builder.setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER);
        builder.addGeofences(mGeofenceList);
        return builder.build();
    }

    // Create a PendingIntent that triggers an IntentService in your app when a geofence transition occurs
    private PendingIntent getGeofencePendingIntent() {
        // Reuse the PendingIntent if we already have it
        if (mGeofencePendingIntent != null) {
            return mGeofencePendingIntent;
        }
        Intent intent = new Intent(this, GeofenceTransitionsIntentService.class);
        // Coordinates default to 0.0 without a location and are fixed into the intent when it is
        // first created.
        Double lattitude = 0.0, longitude = 0.0;
        if (mCurrentLocation != null) {
            lattitude = mCurrentLocation.getLatitude();
            longitude = mCurrentLocation.getLongitude();
        }
        intent.putExtra(Constants.LATTITUDE, lattitude);
        intent.putExtra(Constants.LONGITUDE, longitude);

        // FLAG_UPDATE_CURRENT replaces the extras of a matching PendingIntent already held by the
        // system.
        return PendingIntent.getService(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    //Yes No Dialog Click Listener
    @Override
    public void onYesNoDialogButtonClicked(int requestCode, int result) {
        // Code 101 comes from Validate's time check: result 1 opens the date settings. Code 103
        // comes from the mock location alert: result 1 opens developer settings and result 2
        // closes the screen.
        if (requestCode == 101) {
            if (result == 1) {
                startActivity(new Intent(Settings.ACTION_DATE_SETTINGS));
            }
        }
        if (requestCode == 103) {
            if (result == 1) {
                startActivity(new Intent("android.settings.APPLICATION_DEVELOPMENT_SETTINGS"));
            }
            if (result == 2) {
                finish();
            }
        }
    }
}
