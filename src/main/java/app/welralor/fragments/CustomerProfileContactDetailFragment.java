/*
 * Runs a create-or-edit form for one customer. Session values come from SharedPrefManager, and the
 * fields are laid out from stored form configuration. When a distributor id other than "0" is
 * given, the fields are filled from the server. The whole form is then posted to the
 * SaveDistributor endpoint. Each pick field opens a searchable pop-up, fed either by local tables
 * or by a web call whose reply comes back through OnResponse under a WebURLCode. The chosen label
 * goes into a TextView and its id into a String field, and picking a new parent clears its
 * dependent fields. After a successful save the local distributor map row is inserted or updated
 * and the host activity finishes.
 */
package app.welralor.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.Location.GetCurrentLocation;
import app.welralor.PopUp.PopUpCheckListWithSearch;
import app.welralor.PopUp.PopUpKeyValue;
import app.welralor.PopUp.PopUpListWithSearch;
import app.welralor.R;
import app.welralor.SalesDatabaseManager.TabChannelMaster;
import app.welralor.SalesDatabaseManager.TabCityMaster;
import app.welralor.SalesDatabaseManager.TabDistributorCustomerMap;
import app.welralor.SalesDatabaseManager.TabStateMaster;
import app.welralor.SalesDatabaseManager.TabVisitTypeMaster;
import app.welralor.activity.CustomerProfileActivity;
import app.welralor.adapter.CompetitorVisiCoolerDetailAdapter;
import app.melvavan.effezzientordermodulelibrary.common.DividerItemDecoration;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.welralor.databasemanager.TabFormConfiguration;
import app.welralor.dialog.AddAreaDialog;
import app.melvavan.effezzientordermodulelibrary.entities.AreaEntity;
import app.welralor.entities.BaseEntity;
import app.welralor.entities.BeatListEntity;
import app.welralor.entities.CustomerCategoryEntity;
import app.welralor.entities.CustomerSubCategoryEntity;
import app.welralor.entities.DistributorListEntity;
import app.welralor.entities.GetCompetitorListEntity;
import app.welralor.entities.GetDistributorDataEntity;
import app.welralor.entities.GetSpecialityListEntity;
import app.welralor.entities.SaveCompetitorVisiCoolerDetailEntity;
import app.welralor.entities.SubChannelEntity;
import app.welralor.entities.VisiCoolerListEntity;
import app.welralor.entitiesCRM.FormConfigurationEntity;
import app.welralor.interfaces.Constants;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.YesNoAlertDialogListener;
import app.welralor.interfaces.WebURLCode;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.rey.material.widget.Button;
import com.sucho.placepicker.AddressData;
import com.sucho.placepicker.MapType;
import com.sucho.placepicker.PlacePicker;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * The fragment is its own listener for plain web replies, replies with an extra parameter, clicks,
 * single-select and multi-select pop-ups, back presses from CustomerProfileActivity, switch
 * changes and location results. So every callback reads and writes the same fields of this one
 * instance. That shared state is why the order of callbacks matters: a reply that arrives after
 * the user has picked something else still writes into the current fields.
 */
public class CustomerProfileContactDetailFragment extends Fragment implements WebService.WSResponse, WebService.WSResponseWithExtra, View.OnClickListener, PopUpListWithSearch.PopUpListDialogClickListener, PopUpCheckListWithSearch.DialogClickListener, CustomerProfileActivity.OnBackPressedListener, CompoundButton.OnCheckedChangeListener, GetCurrentLocation.GetLocationListener {

    /**
     * Pop-up tags passed to show(). The pop-up hands the tag back to onPopUpListDoneClick or
     * onDoneClick, and their switch statements use it to decide which label and id field receive
     * the choice. A tag that matches no case in onPopUpListDoneClick is forwarded to the add-area
     * dialog. Two pop-ups must therefore never share a tag value.
     */
    private static final String POPUP_STATE = "popup_state";
    private static final String POPUP_CITY = "popup_city";
    private static final String POPUP_CHANNEL = "popup_channel";
    private static final String POPUP_AREA = "popup_area";
    private static final String POPUP_BEAT = "popup_beat";
    private static final String POPUP_SUB_CHANNEL = "popup_sub_channel";
    private static final String POPUP_SPECIALITY = "popup_speciality";
    private static final String POPUP_DISTRIBUTOR = "popup_distributor";
    private static final String POPUP_COMPANY_VISI_COOLER = "popup_company_visi_cooler";
    private static final String POPUP_COMPETITOR_VISI_COOLER = "popup_competitor_visi_cooler";
    private static final String POPUP_COMPETITOR = "popup_competitor";
    private static final String POPUP_CATEGORY = "popup_category";
    /**
     * Set to this instance in onCreateView and returned by getInstance. Because it is static, it
     * always refers to whichever instance last created its view. It keeps that reference after the
     * view or the fragment is gone.
     */
    public static CustomerProfileContactDetailFragment customerProfileContactDetailFragment;
    /**
     * Read from the Constants.FROM argument. After a successful save, an empty value opens
     * CustomerProfileActivity for the saved customer. Any other value returns RESULT_OK with the
     * coordinates to the calling activity instead.
     */
    public String CallingFrom;
    private static final String POPUP_SUB_CATEGORY = "popup_sub_category";
    /**
     * Area rows from the last area reply. A later tap on the area field reuses them instead of
     * calling the server again. Picking a different state or city in the pop-ups clears this list,
     * so the next tap fetches areas for the new city.
     */
    private ArrayList<AreaEntity.AreaData> arr_am;
    private Activity mActivity;
    private static final String POPUP_TYPE = "popup_type";
    private static final int REQUEST_CUSTOMER_CHECK_IN = 101;
    private LinearLayout create_distributor_view_container, ll_competitor_detail_parent;
    private RelativeLayout rvDistributorName, rvDistributorChannel, rvDistributorSubChannel, rvDistributorState, rvDistributorCity, rvDistributorArea, rvDistributorBeat;
    private RelativeLayout rvIsVCCoolerAvail, rvDistributorAccCode, rvDistributorVisiCoolerType, rvCompetitorVisiCoolerType, rvDistributorOwnVCCooler;
    private RelativeLayout rvDistributorBillingName, rvDistributorBillingAddress, rvDistributorContactNo, rvDistributorOnwerEmail, rvOutletAcOrNot;
    private RelativeLayout rvDistributorAddress1, rvDistributorPincode, rvDistributorCategory, rvDistributorSubCategory, rvDistributorSpeciality, rvDistributorMapLocation;
    private RelativeLayout rvDistributorType, rvDistributorMargin, rvDistributorGSTNo, rvDistributor;
    /**
     * Ids of the current selections, kept as strings because they go straight into the save
     * request. channelid, subchannelid and the two cooler ids start at "0". stateid, cityid and
     * areaid start null unless UIComponent seeds state and city from the session. The null and
     * empty checks in onClick rely on those starting values to refuse opening child lists too
     * early.
     */
    private String stateid, cityid, channelid = "0", areaid, subchannelid = "0", companyvisicoolerid = "0", competitorvisicoolerid = "0";
    private String typeid = "0";
    /**
     * Id of the customer being edited, where "0" means a new customer. This value decides whether
     * onCreateView fetches data, whether a successful save inserts or updates the local row, and
     * whether a back press offers to save. SetData overwrites it with the id returned by the
     * server.
     */
    private String distributor_id = "0", competitorid;
    private EditText EtDistributorName, EtDistributorContactNo, EtDistributorOnwerEmail, EtDistributorAddress1, EtDistributorAddress2, EtDistributorPincode;
    private EditText EtDistributorGSTNo, EtDistributorMargin, EtDistributorAccCode, EtDistributorBillingName, EtDistributorBillingAddress;
    private TextView LblCompetitorVisiCoolerType, LblDistributorChannel, LblDistributorType, LblDistributorSubChannel, LblOutletAcOrNot, LblIsVCCoolerAvail, LblDistributorVisiCoolerType, LblDistributorOwnVCCooler, LblDistributorBillingName, LblDistributorMapLocation;
    private TextView txtDistributorType, txtDistributorChannel, txtDistributorSubChannel, txtDistributorVisiCoolerType, txtCompetitorVisiCoolerType, txtCompetitorName;
    private TextView LblDistributorSpeciality, txtDistributor, txtDistributorSpeciality;
    private TextView LblDistributorCategory, LblDistributorSubCategory, txtDistributorCategory, txtDistributorSubCategory;
    private TextView LblDistributorOnwerEmail, LblDistributorAddress1, LblDistributorContactNo, LblDistributorGSTNo, LblDistributorMargin, LblDistributorBillingAddress, LblDistributorAccCode;
    private TextView LblDistributorState, LblDistributorCity, LblDistributorArea, LblDistributorBeat, LblDistributorPincode, LblDistributorName;
    private TextView txtDistributorState, txtDistributorCity, txtDistributorArea, txtDistributorBeat;
    private LinearLayout ll_distributor;
    private Button btnAddArea, btnAddCompetitor_visi_cooler;
    private TextView tvLblSave;
    /**
     * name and number are read from the arguments in init and only pre-fill the name and contact
     * fields. PersonName is the session user's name; it is written into the local row created for
     * a new customer.
     */
    private String name, number, PersonName;
    private RecyclerView recycle_CompetitorVisiCoolerDetail;
    /**
     * Address text sent as LatLongLocation. It is set from a loaded customer's latlonglocation or
     * from the address lines of a place-picker result. After a pick it is also written into the
     * Address1 field and used as the map marker snippet.
     */
    private String placename;
    private Bundle bundle;
    private SwitchCompat SwitchOutletAcOrNot, SwitchIsVCCoolerAvail, SwitchDistributorOwnVCCooler;
    private ArrayList<VisiCoolerListEntity.Data> arr_visi_cooler;
    private ArrayList<CustomerCategoryEntity.Data> arr_category;
    private String EmpCity, EmpState;
    private int EmpStateId, EmpCityId;
    /**
     * Session flag. When a new customer is saved, it is converted to "true" or "false" and stored
     * in the local distributor map row.
     */
    private boolean AutoApprovedCustomer;
    private String CompanyId;
    private String categoryid;
    private String subcategoryid;
    private String beatid;
    /**
     * Speciality value, taken from the multi-select pop-up or from a loaded customer. It is reset
     * to "0" when a different category is accepted. SaveDistributor sends "0" whenever it is null
     * or empty.
     */
    private String specialityid = "0";
    private static final String TAG = "CustomerProfileContactDetailFragment";
    /**
     * Ids of the linked distributors, sent as DistributorList. SetData builds it by joining the
     * loaded ids with commas. The distributor multi-select pop-up replaces it with its
     * displayValue.
     */
    private String selected_distributor_id = "0";
    private ArrayList<CustomerSubCategoryEntity.Data> arr_sub_category;
    private String UserId;
    /**
     * The add-area dialog opened by the add-area button. Replies tagged with the area request
     * codes, and list choices with tags this fragment does not know, are forwarded to it. For that
     * reason the reference is kept after the dialog is shown.
     */
    private AddAreaDialog addAreaDialog;
    /**
     * Label of the chosen or loaded customer type. It is set in the type pop-up handler and in
     * SetData.
     */
    public String type_data;
    /**
     * The chosen point, where 0.0 means none yet. Validate treats the location as missing when
     * either coordinate is exactly 0.0. LocationData writes the device position here only in that
     * case.
     */
    private double latitude;

    /**
     * Returns the instance last stored by onCreateView, or null before any view has been created.
     */
    public static CustomerProfileContactDetailFragment getInstance() {
        return customerProfileContactDetailFragment;
    }
    private double longitude;
    private Boolean flag = false;
    /**
     * Competitor and cooler pairs, either added on screen or loaded by SetData. SaveDistributor
     * turns each pair into a SaveMethod holding the two ids and sends the list as a JSON array
     * string. Validate checks its size when the competitor section is required.
     */
    ArrayList<SaveCompetitorVisiCoolerDetailEntity.CompetitorVCCoolerDetail> arr_competitor_visi_cooler;
    /**
     * These three flags are written by setUserVisibleHint so that the customer is fetched at the
     * right time. If the fragment became visible before it was resumed, fragmentVisible is true
     * and onCreateView fetches. If it became visible after resume, setUserVisibleHint fetches
     * itself. fragmentOnCreated is set after the first visible hint so that a later hidden hint
     * resets the other two flags.
     */
    private boolean fragmentResume = false;
    private boolean fragmentVisible = false;
    private boolean fragmentOnCreated = false;
    /**
     * Request code that onActivityResult matches to recognise the place-picker result.
     */
    private int PLACE_PICKER_REQUEST = 1;
    /**
     * Customer type filter taken from the TypeData argument. When it is non-empty, the type pop-up
     * lists only visit types whose TypeData equals it.
     */
    public String DistributorTypeData;

    /**
     * Packs the five values into the argument bundle under the keys that onCreateView, init and
     * setUserVisibleHint read back. A key changed here must be changed in all three readers, or
     * the value is read as null.
     */
    public static CustomerProfileContactDetailFragment newInstance(String distributorid, String TypeData, String name, String number, String from) {

        CustomerProfileContactDetailFragment frag = new CustomerProfileContactDetailFragment();
        Bundle args = new Bundle();
        args.putString("distributorid", distributorid);
        args.putString("TypeData", TypeData);
        args.putString("Name", name);
        args.putString("Number", number);
        args.putString(Constants.FROM, from);
        frag.setArguments(args);
        return frag;
    }

    /**
     * Keeps the host as an Activity for building the place-picker intent. The cast requires the
     * fragment to be attached to an Activity context.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        mActivity = (Activity) context;

    }

    /**
     * Order matters here. Arguments are taken before init, which reads name and number from them.
     * init must run before UIComponent, which puts those values into the fields and seeds state
     * and city from the session. The customer fetch runs here only in the
     * visible-but-not-yet-resumed case that setUserVisibleHint records.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.content_create_distributor, container, false);
        bundle = getArguments();
        init();
        UIComponent(view);
        // Published only after the views are bound, so getInstance never returns an instance whose
        // fields are still unset.
        customerProfileContactDetailFragment = this;
        if (!fragmentResume && fragmentVisible) {
            if (bundle != null) {
                distributor_id = getArguments().getString("distributorid");
                DistributorTypeData = getArguments().getString("TypeData");
                name = getArguments().getString("Name");
                number = getArguments().getString("Number");
                CallingFrom = getArguments().getString(Constants.FROM);

            }
            // Only an existing customer is fetched. The reply reaches OnResponse under
            // GET_DISTRIBUTOR_URL_CODE, and SetData then fills the form from it.
            if (!distributor_id.equals("0")) {
                GetDistributorData(distributor_id);
            }
        }

        // Keeps the soft keyboard hidden when the form first appears, even if a text field takes
        // focus.
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        return view;
    }

    /**
     * Loads the session values, falling back to an empty string, 0 or false. Every list is created
     * empty here, so the size() checks in onClick and Validate never meet a null list. Both
     * coordinates start at 0.0, which the rest of the class reads as "no point chosen".
     */
    private void init() {
        SharedPrefManager sharedPrefManager = new SharedPrefManager(getActivity());
        UserId = sharedPrefManager.GetSPDataString("SP_UserID", "");
        PersonName = sharedPrefManager.GetSPDataString("SP_Name", "");
        CompanyId = sharedPrefManager.GetSPDataString("SP_CompanyID", "");
        EmpCity = sharedPrefManager.GetSPDataString("SP_City", "");
        EmpCityId = sharedPrefManager.GetSPDataInt("SP_CityId", 0);
        EmpState = sharedPrefManager.GetSPDataString("SP_State", "");
        EmpStateId = sharedPrefManager.GetSPDataInt("SP_StateId", 0);
        AutoApprovedCustomer = sharedPrefManager.GetSPDataBoolean("SP_ALLOW_AUTO_APPROVED_CUSTOMER", false);
        this.arr_am = new ArrayList<>();
        this.arr_category = new ArrayList<>();
        this.arr_sub_category = new ArrayList<>();
        this.arr_visi_cooler = new ArrayList<>();
        this.arr_competitor_visi_cooler = new ArrayList<>();
        this.latitude = 0.0;
        this.longitude = 0.0;
        if (bundle != null) {
            name = getArguments().getString("Name");
            number = getArguments().getString("Number");
        }

    }


    /**
     * Binds every view and routes clicks and the cooler switch to this fragment. It then pre-fills
     * state and city from the session and applies the stored form configuration for this screen.
     * Last, it starts a location request, whose result arrives in LocationData. Validate asks
     * Smart.NeedToCheckValidation about the same rows that the configuration sets up.
     */
    private void UIComponent(View view) {

        ll_distributor = view.findViewById(R.id.content_create_distributor);
        ll_competitor_detail_parent = view.findViewById(R.id.fcd_ll_competitor_detail_parent);
        create_distributor_view_container = view.findViewById(R.id.create_distributor_view_container);

        LblDistributorName = view.findViewById(R.id.fcd_itvLblDistributorName);
        tvLblSave = view.findViewById(R.id.fcd_tvLblSave);
        EtDistributorName = view.findViewById(R.id.fcd_EtDistributorName);
        // name and number come from the arguments through init. A null or empty value leaves the
        // field blank.
        if (!Smart.isStringNullOrEmpty(name))
            EtDistributorName.setText(name);

        EtDistributorContactNo = view.findViewById(R.id.fcd_EtDistributorContactNo);
        if (!Smart.isStringNullOrEmpty(number))
            EtDistributorContactNo.setText(number);

        EtDistributorOnwerEmail = view.findViewById(R.id.fcd_EtDistributorOnwerEmail);
        EtDistributorAddress1 = view.findViewById(R.id.fcd_EtDistributorAddress1);
        EtDistributorAddress2 = view.findViewById(R.id.fcd_EtDistributorAddress2);
        EtDistributorPincode = view.findViewById(R.id.fcd_EtDistributorPincode);
        EtDistributorGSTNo = view.findViewById(R.id.fcd_EtDistributorGSTNo);
        EtDistributorMargin = view.findViewById(R.id.fcd_EtDistributorMargin);
        EtDistributorAccCode = view.findViewById(R.id.fcd_EtDistributorAccCode);
        EtDistributorBillingName = view.findViewById(R.id.fcd_EtDistributorBillingName);
        EtDistributorBillingAddress = view.findViewById(R.id.fcd_EtDistributorBillingAddress);

        recycle_CompetitorVisiCoolerDetail = view.findViewById(R.id.fcd_recycle_CompetitorVisiCoolerDetail);
        // The competitor cooler list is laid out vertically with a divider between items. An
        // adapter is only attached once pairs exist, either in SetData or when a pair is added.
        recycle_CompetitorVisiCoolerDetail.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL, 0));
        recycle_CompetitorVisiCoolerDetail.setHasFixedSize(true);
        LinearLayoutManager ll = new LinearLayoutManager(getActivity());
        ll.setOrientation(LinearLayoutManager.VERTICAL);
        recycle_CompetitorVisiCoolerDetail.setLayoutManager(ll);
        SwitchOutletAcOrNot = view.findViewById(R.id.fcd_SwitchOutletAcOrNot);
        SwitchIsVCCoolerAvail = view.findViewById(R.id.fcd_SwitchIsVCCoolerAvail);
        SwitchDistributorOwnVCCooler = view.findViewById(R.id.fcd_SwitchDistributorOwnVCCooler);
        rvDistributor = view.findViewById(R.id.fcd_rvDistributor);
        rvDistributorName = view.findViewById(R.id.fcd_rvDistributorName);
        rvDistributorChannel = view.findViewById(R.id.fcd_rvDistributorChannel);
        rvDistributorSubChannel = view.findViewById(R.id.fcd_rvDistributorSubChannel);
        rvDistributorType = view.findViewById(R.id.fcd_rvDistributorType);

        rvDistributorState = view.findViewById(R.id.fcd_rvDistributorState);
        rvDistributorCity = view.findViewById(R.id.fcd_rvDistributorCity);
        rvDistributorArea = view.findViewById(R.id.fcd_rvDistributorArea);
        rvDistributorGSTNo = view.findViewById(R.id.fcd_rvDistributorGSTNo);
        rvDistributorMargin = view.findViewById(R.id.fcd_rvDistributorMargin);
        rvDistributorMapLocation = view.findViewById(R.id.fcd_rvDistributorMapLocation);
        rvOutletAcOrNot = view.findViewById(R.id.fcd_rvOutletAcOrNot);
        rvIsVCCoolerAvail = view.findViewById(R.id.fcd_rvIsVCCoolerAvail);
        rvDistributorAccCode = view.findViewById(R.id.fcd_rvDistributorAccCode);
        rvDistributorBeat = view.findViewById(R.id.fcd_rvDistributorBeat);
        rvDistributorVisiCoolerType = view.findViewById(R.id.fcd_rvDistributorVisiCoolerType);
        rvCompetitorVisiCoolerType = view.findViewById(R.id.fcd_rvCompetitorVisiCoolerType);
        rvDistributorOwnVCCooler = view.findViewById(R.id.fcd_rvDistributorOwnVCCooler);
        rvDistributorBillingName = view.findViewById(R.id.fcd_rvDistributorBillingName);
        rvDistributorBillingAddress = view.findViewById(R.id.fcd_rvDistributorBillingAddress);
        rvDistributorContactNo = view.findViewById(R.id.fcd_rvDistributorContactNo);
        rvDistributorOnwerEmail = view.findViewById(R.id.fcd_rvDistributorOnwerEmail);
        rvDistributorAddress1 = view.findViewById(R.id.fcd_rvDistributorAddress1);
        rvDistributorPincode = view.findViewById(R.id.fcd_rvDistributorPincode);
        rvDistributorCategory = view.findViewById(R.id.fcd_rvDistributorCategory);
        rvDistributorSubCategory = view.findViewById(R.id.fcd_rvDistributorSubCategory);
        rvDistributorSpeciality = view.findViewById(R.id.fcd_rvDistributorSpeciality);

        LblDistributorOnwerEmail = view.findViewById(R.id.fcd_itvLblDistributorOnwerEmail);
        LblDistributorContactNo = view.findViewById(R.id.fcd_itvLblDistributorContactNo);
        LblDistributorAccCode = view.findViewById(R.id.fcd_itvLblDistributorAccCode);
        LblDistributorName = view.findViewById(R.id.fcd_itvLblDistributorName);
        LblDistributorAddress1 = view.findViewById(R.id.fcd_itvLblDistributorAddress1);
        LblDistributorPincode = view.findViewById(R.id.fcd_itvLblDistributorPincode);
        LblDistributorState = view.findViewById(R.id.fcd_itvLblDistributorState);
        LblDistributorCity = view.findViewById(R.id.fcd_itvLblDistributorCity);
        LblDistributorArea = view.findViewById(R.id.fcd_itvLblDistributorArea);
        LblDistributorBeat = view.findViewById(R.id.fcd_itvLblDistributorBeat);
        LblDistributorMapLocation = view.findViewById(R.id.fcd_itvLblDistributorMapLocation);
        LblDistributorChannel = view.findViewById(R.id.fcd_itvLblDistributorChannel);
        LblDistributorType = view.findViewById(R.id.fcd_itvLblDistributorType);
        LblDistributorSubChannel = view.findViewById(R.id.fcd_itvLblDistributorSubChannel);
        LblOutletAcOrNot = view.findViewById(R.id.fcd_itvLblOutletAcOrNot);
        LblIsVCCoolerAvail = view.findViewById(R.id.fcd_itvLblIsVCCoolerAvail);
        LblDistributorVisiCoolerType = view.findViewById(R.id.fcd_itvLblDistributorVisiCoolerType);
        LblDistributorOwnVCCooler = view.findViewById(R.id.fcd_itvLblDistributorOwnVCCooler);
        LblCompetitorVisiCoolerType = view.findViewById(R.id.fcd_itvLblCompetitorVisiCoolerType);
        LblDistributorBillingName = view.findViewById(R.id.fcd_itvLblDistributorBillingName);
        LblDistributorGSTNo = view.findViewById(R.id.fcd_itvLblDistributorGSTNo);
        LblDistributorMargin = view.findViewById(R.id.fcd_itvLblDistributorMargin);
        LblDistributorBillingAddress = view.findViewById(R.id.fcd_itvLblDistributorBillingAddress);
        LblDistributorCategory = view.findViewById(R.id.fcd_itvLblDistributorCategory);
        LblDistributorSubCategory = view.findViewById(R.id.fcd_itvLblDistributorSubCategory);
        LblDistributorSpeciality = view.findViewById(R.id.fcd_itvLblDistributorSpeciality);


        txtDistributor = view.findViewById(R.id.fcd_txtDistributor);
        txtDistributorType = view.findViewById(R.id.fcd_txtDistributorType);
        txtDistributorChannel = view.findViewById(R.id.fcd_txtDistributorChannel);
        txtDistributorSubChannel = view.findViewById(R.id.fcd_txtDistributorSubChannel);
        txtDistributorState = view.findViewById(R.id.fcd_txtDistributorState);
        txtDistributorCity = view.findViewById(R.id.fcd_txtDistributorCity);
        txtDistributorArea = view.findViewById(R.id.fcd_txtDistributorArea);
        txtDistributorBeat = view.findViewById(R.id.fcd_txtDistributorBeat);
        txtDistributorCategory = view.findViewById(R.id.fcd_txtDistributorCategory);
        txtDistributorSubCategory = view.findViewById(R.id.fcd_txtDistributorSubCategory);
        txtDistributorSpeciality = view.findViewById(R.id.fcd_txtDistributorSpeciality);
        txtDistributorVisiCoolerType = view.findViewById(R.id.fcd_txtDistributorVisiCoolerType);
        txtCompetitorVisiCoolerType = view.findViewById(R.id.fcd_txtCompetitorVisiCoolerType);
        txtCompetitorName = view.findViewById(R.id.fcd_txtCompetitorName);
        btnAddArea = view.findViewById(R.id.fcd_btnAddArea);
        btnAddCompetitor_visi_cooler = view.findViewById(R.id.fcd_btnAddCompetitor_visi_cooler);

        rvDistributor.setOnClickListener(this);
        rvDistributorType.setOnClickListener(this);
        rvDistributorChannel.setOnClickListener(this);
        rvDistributorSubChannel.setOnClickListener(this);
        rvDistributorState.setOnClickListener(this);
        rvDistributorCity.setOnClickListener(this);
        rvDistributorArea.setOnClickListener(this);
        rvDistributorBeat.setOnClickListener(this);
        rvDistributorCategory.setOnClickListener(this);
        rvDistributorSubCategory.setOnClickListener(this);
        rvDistributorSpeciality.setOnClickListener(this);
        rvDistributorVisiCoolerType.setOnClickListener(this);
        rvCompetitorVisiCoolerType.setOnClickListener(this);
        rvDistributorMapLocation.setOnClickListener(this);

        txtCompetitorVisiCoolerType.setOnClickListener(this);
        txtCompetitorName.setOnClickListener(this);
        tvLblSave.setOnClickListener(this);
        btnAddArea.setOnClickListener(this);
        btnAddCompetitor_visi_cooler.setOnClickListener(this);


        // Only the cooler-availability switch gets a change listener. The other two switches are
        // read directly at save time.
        SwitchIsVCCoolerAvail.setOnCheckedChangeListener(this);
        // A session state seeds both the state and the city, ids and labels, so the city pop-up
        // can open straight away. The ids come from ints, so a missing session city id is sent as
        // "0".
        if (!TextUtils.isEmpty(EmpState)) {

            stateid = String.valueOf(EmpStateId);
            txtDistributorState.setText(EmpState);
            cityid = String.valueOf(EmpCityId);
            txtDistributorCity.setText(EmpCity);

        }
        // Configuration rows are selected by the class's simple name and ordered by mobileorder.
        // Renaming this class changes the modulename used in the query, and the stored rows would
        // then no longer match.
        ArrayList<TabFormConfiguration> arrLabels = Smart.Select("modulename='" + CustomerProfileContactDetailFragment.class.getSimpleName() + "'", TabFormConfiguration.class, "mobileorder");
        ArrayList<FormConfigurationEntity.Data> arr_data = new ArrayList<>();
        for (TabFormConfiguration tbl : arrLabels) {
            LogUtils.printVerbose(TAG, tbl.boxid + "----" + tbl.mobileorder);
            arr_data.add(new FormConfigurationEntity.Data(tbl.isrequired, tbl.actualid, tbl.newlabelname, tbl.boxid, tbl.visible, tbl.issystem, tbl.isfilterable, tbl.controlid, tbl.isenable, tbl.mobileorder));
        }
        // Applies the configuration after every view is bound, so the rows and labels it changes
        // already exist.
        Smart.ControlsConfiguration(getActivity(), ll_distributor, create_distributor_view_container, arr_data, false);
        // The company cooler row starts hidden whatever the configuration says. onCheckedChanged
        // shows it only while the cooler switch is on.
        rvDistributorVisiCoolerType.setVisibility(View.GONE);
        // The created object is not kept. The fragment receives the position through the
        // LocationData callback of GetLocationListener, which fills the point only if none is held
        // yet.
        new GetCurrentLocation(TAG, getActivity(), getActivity().getSupportFragmentManager());
    }

    /**
     * Posts {"DistributorId": id} as JSON through FetchDataProgressDialog. The reply is handled in
     * OnResponse under GET_DISTRIBUTOR_URL_CODE. An IOException while building or sending the
     * request is only printed, and the form stays as it is.
     */
    private void GetDistributorData(String distributor_id) {
        try {
            Map<String, String> mapParam = new HashMap<>();
            mapParam.put("DistributorId", distributor_id);
            JSONObject paramObject = new JSONObject(mapParam);
            RequestBody body = RequestBody.create(WebAPIConstants.JSON, paramObject.toString());
            WebService.FetchDataProgressDialog(getActivity(), WebAPIConstants.MAIN_URL + "DistributorDetail/DeviceType=Android", body, WebURLCode.GET_DISTRIBUTOR_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * competitor_id is sent both in the body and as the extra parameter, so the four-argument
     * OnResponse can tell the replies apart. "0" fills and caches the company cooler list. Any
     * other id fills the competitor cooler pop-up. For example, GetVisiCoolerList("3") opens the
     * POPUP_COMPETITOR_VISI_COOLER list for competitor 3.
     */
    private void GetVisiCoolerList(String competitor_id) {
        try {
            Map<String, String> mapParam = new HashMap<>();
            mapParam.put("personid", UserId);
            mapParam.put("companyid", CompanyId);
            mapParam.put(WebAPIConstants.COMPETITOR_ID, competitor_id);
            JSONObject paramObject = new JSONObject(mapParam);
            RequestBody body = RequestBody.create(WebAPIConstants.JSON, paramObject.toString());
            WebService.FetchDataProgressDialog(getActivity(), WebAPIConstants.MAIN_URL + WebAPIConstants.GET_VISI_COOLER_MASTER_URL, body, WebURLCode.GET_VISI_COOLER_MASTER_URL_CODE, competitor_id);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the beats of one area, sending the area id as routeid with Type "specific". The
     * reply goes to LoadBeat. Nothing is cached, so each tap calls the server again.
     */
    private void GetBeatList(String areaid) {
        try {
            Map<String, String> mapParam = new HashMap<>();
            mapParam.put("personid", UserId);
            mapParam.put("companyid", CompanyId);
            mapParam.put("routeid", areaid);
            mapParam.put("Type", "specific");
            JSONObject paramObject = new JSONObject(mapParam);
            RequestBody body = RequestBody.create(WebAPIConstants.JSON, paramObject.toString());
            WebService.FetchDataProgressDialog(getActivity(), WebAPIConstants.MAIN_URL + WebAPIConstants.GET_BEAT_URL, body, WebURLCode.GET_BEAT_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the customer categories for the company. The reply is passed straight to
     * LoadCustomerCategory.
     */
    private void GetCustomerCategoryList() {
        try {
            Map<String, String> mapParam = new HashMap<>();
            mapParam.put("companyid", CompanyId);
            JSONObject paramObject = new JSONObject(mapParam);
            RequestBody body = RequestBody.create(WebAPIConstants.JSON, paramObject.toString());
            WebService.FetchDataProgressDialog(getActivity(), WebAPIConstants.MAIN_URL + WebAPIConstants.CUSTOMER_CATEGORY_URL, body, WebURLCode.CUSTOMER_CATEGORY_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the sub-categories of the given category id. The reply goes to
     * LoadCustomerSubCategory.
     */
    private void GetCustomerSubCategoryList(String categoryid) {
        try {
            Map<String, String> mapParam = new HashMap<>();
            mapParam.put("categoryid", categoryid);
            JSONObject paramObject = new JSONObject(mapParam);
            RequestBody body = RequestBody.create(WebAPIConstants.JSON, paramObject.toString());
            WebService.FetchDataProgressDialog(getActivity(), WebAPIConstants.MAIN_URL + WebAPIConstants.CUSTOMER_SUB_CATEGORY_URL, body, WebURLCode.CUSTOMER_SUB_CATEGORY_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for page 1 with up to 10000 areas and TimeStamp "0", so a single page carries the
     * city's whole area list. The reply replaces arr_am, which later taps on the area field reuse.
     */
    private void GetAreaMaster(String CityId) {
        try {
            Map<String, String> mapParam = new HashMap<>();
            mapParam.put("UserId", UserId);
            mapParam.put("pagenumber", "1");
            mapParam.put("numberofareaperpage", "10000");
            mapParam.put("TimeStamp", "0");
            mapParam.put("CityId", CityId);
            JSONObject paramObject = new JSONObject(mapParam);
            RequestBody body = RequestBody.create(WebAPIConstants.JSON, paramObject.toString());
            WebService.FetchDataProgressDialog(getActivity(), WebAPIConstants.MAIN_URL + "Area", body, WebURLCode.AREA_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the current channelid, which stays "0" until a channel is picked or loaded. The reply
     * builds and shows the sub-channel pop-up inside OnResponse, and no list is kept.
     */
    private void GetSubChannel() {
        try {

            Map<String, String> mapParam = new HashMap<>();
            mapParam.put("CompanyId", CompanyId);
            mapParam.put("UserId", UserId);
            mapParam.put("channelid", channelid);
            JSONObject paramObject = new JSONObject(mapParam);
            RequestBody body = RequestBody.create(WebAPIConstants.JSON, paramObject.toString());
            WebService.FetchDataProgressDialog(getActivity(), WebAPIConstants.MAIN_URL + "SubChannel/GetSubChannelList/DeviceType=Android", body, WebURLCode.SUB_CHANNEL_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the competitor list for the user and company. The reply opens the competitor pop-up
     * through LoadCompetitor.
     */
    private void GetCompetitorList() {
        try {
            Map<String, String> mapParam = new HashMap<>();
            mapParam.put("PersonId", UserId);
            mapParam.put("CompanyId", CompanyId);
            JSONObject paramObject = new JSONObject(mapParam);
            RequestBody body = RequestBody.create(WebAPIConstants.JSON, paramObject.toString());
            WebService.FetchDataProgressDialog(getActivity(), WebAPIConstants.MAIN_URL + WebAPIConstants.GET_COMPETITOR_LIST_URL, body, WebURLCode.GET_COMPETITOR_LIST_URL_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the specialities for one sub-category. The reply opens the multi-select pop-up
     * through LoadSpeciality.
     */
    private void GetSpecialityList(String subcategoryid) {
        try {
            Map<String, String> mapParam = new HashMap<>();
            mapParam.put("userid", UserId);
            mapParam.put("ClientSubCategoryId", subcategoryid);
            JSONObject paramObject = new JSONObject(mapParam);
            RequestBody body = RequestBody.create(WebAPIConstants.JSON, paramObject.toString());
            WebService.FetchDataProgressDialog(getActivity(), WebAPIConstants.MAIN_URL + "Common/GetSpecialityListBasedOnSubCategory/DeviceType=Android", body, WebURLCode.GET_SPECIALITY_LIST_BASED_ON_SUB_CATEGORY_URL_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the distributors the user can link. The reply opens the distributor multi-select
     * pop-up through LoadDistributorList.
     */
    private void GetDistributorList() {
        try {
            Map<String, String> mapParam = new HashMap<>();
            mapParam.put("PersonId", UserId);
            mapParam.put("CompanyId", CompanyId);
            JSONObject paramObject = new JSONObject(mapParam);
            RequestBody body = RequestBody.create(WebAPIConstants.JSON, paramObject.toString());
            WebService.FetchDataProgressDialog(getActivity(), WebAPIConstants.MAIN_URL + WebAPIConstants.DISTRIBUTOR_LIST_URL, body, WebURLCode.DISTRIBUTOR_LIST_URL_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one JSON object of string values. Text fields are sent as typed, selection ids are
     * taken from the fields, and server fields this form does not fill are sent as empty strings.
     * Empty or null ids for distributor, category, sub-category and speciality become "0". The
     * reply arrives in OnResponse under SAVE_DISTRIBUTOR_URL_CODE.
     */
    private void SaveDistributor(String distributor_id) {
        ArrayList<SaveCompetitorVisiCoolerDetailEntity.SaveMethod> arr_data = new ArrayList<>();
        if (arr_competitor_visi_cooler.size() > 0) {
            for (SaveCompetitorVisiCoolerDetailEntity.CompetitorVCCoolerDetail obj : arr_competitor_visi_cooler) {
                arr_data.add(new SaveCompetitorVisiCoolerDetailEntity.SaveMethod(obj.getCompetitorid(), obj.getVccoolerid()));
            }
        }
        // serializeNulls makes Gson write null members of each SaveMethod as explicit nulls
        // instead of leaving them out.
        GsonBuilder gsonBuilder = new GsonBuilder().serializeNulls();
        gsonBuilder.setPrettyPrinting();
        Gson gson = gsonBuilder.create();
        JsonParser parser = new JsonParser();
        LogUtils.printVerbose(TAG, gson.toJson(arr_data));
        // The pretty-printed Gson text is parsed back into a JsonArray, so that array.toString()
        // yields compact JSON without line breaks for the request field.
        JsonArray array = parser.parse(gson.toJson(arr_data)).getAsJsonArray();
        LogUtils.printVerbose(TAG, array.toString());
        Map<String, String> mapParam = new HashMap<>();
        mapParam.put("personid", UserId);
        mapParam.put("DistributorID", Smart.isStringNullOrEmpty(distributor_id)?"0":distributor_id);
        mapParam.put("DistributorName", EtDistributorName.getText().toString());
        mapParam.put("ShortName", "");
        mapParam.put("DistributorCode", "");
        mapParam.put("OwnerName", "");
        mapParam.put("DistributorTypeID", typeid);
        mapParam.put("DistributorSubTypeID", "");
        mapParam.put("CreditinDays", "");
        mapParam.put("CreditLimit", "");
        mapParam.put("DefaultLocation", "");
        // The beat id is sent as AreaCode, while the area id goes separately as areaid further
        // down.
        mapParam.put("AreaCode", beatid);
        mapParam.put("lattitude", String.valueOf(latitude));
        mapParam.put("longitude", String.valueOf(longitude));
        mapParam.put("UserId", UserId);
        mapParam.put("OwnerContactNo", EtDistributorContactNo.getText().toString());
        mapParam.put("OwnerEmailID", EtDistributorOnwerEmail.getText().toString());
        mapParam.put("ContactPersonName", "");
        mapParam.put("ContactPersonNo", "");
        mapParam.put("ContactPersonEmail", "");
        mapParam.put("Addressline1", EtDistributorAddress1.getText().toString());
        mapParam.put("Addressline2", EtDistributorAddress2.getText().toString());
        mapParam.put("PinCode", EtDistributorPincode.getText().toString());
        mapParam.put("LatLongLocation", placename);
        mapParam.put("BirthDate", "");
        mapParam.put("AnniversaryDate", "");
        mapParam.put("CompanyId", CompanyId);
        mapParam.put("channel", channelid);
        mapParam.put("stateid", stateid);
        mapParam.put("cityid", cityid);
        mapParam.put("areaid", areaid);
        mapParam.put("SubChannelId", subchannelid);
        // String.valueOf on each switch sends the literal text "true" or "false".
        mapParam.put("AcAvailable", String.valueOf(SwitchOutletAcOrNot.isChecked()));
        mapParam.put("GSTNo", EtDistributorGSTNo.getText().toString());
        mapParam.put("DiscountMargin", EtDistributorMargin.getText().toString());
        mapParam.put("ISVCCooler", String.valueOf(SwitchIsVCCoolerAvail.isChecked()));
        // The company cooler id is sent only while the switch is on. For example, with the switch
        // on and cooler 7 picked, "7" is sent. With the switch off, "0" is sent even if a cooler
        // was picked earlier.
        mapParam.put("CompanyVcCoolerId", (SwitchIsVCCoolerAvail.isChecked() ? (companyvisicoolerid) : "0"));
        mapParam.put("RetailerOwnVcCooler", String.valueOf(SwitchDistributorOwnVCCooler.isChecked()));
        mapParam.put("RetailerNameForBilling", EtDistributorBillingName.getText().toString());
        mapParam.put("RetailerAddressForBilling", EtDistributorBillingAddress.getText().toString());
        mapParam.put("AccountCode", EtDistributorAccCode.getText().toString());
        // The pair list travels as a string inside the JSON object, not as a nested array. With no
        // pairs it is "[]". With two pairs it holds two objects, each with a competitor id and a
        // cooler id.
        mapParam.put("CompetitorVcCooler", array.toString());
        mapParam.put("DistributorList", selected_distributor_id);
        mapParam.put("ClientCategoryId", Smart.isStringNullOrEmpty(categoryid) ? "0" : categoryid);
        mapParam.put("ClientSubCategoryId", Smart.isStringNullOrEmpty(subcategoryid) ? "0" : subcategoryid);
        mapParam.put("SpecialityList", Smart.isStringNullOrEmpty(specialityid) ? "0" : specialityid);
        mapParam.put("devicetype", "Android");
        JSONObject paramObject = new JSONObject(mapParam);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, paramObject.toString());
        try {
            // The caller has already disabled the save label. Every failure branch in OnResponse
            // turns it back on. An IOException here is only printed, so the label stays disabled.
            WebService.FetchDataProgressDialog(getActivity(), WebAPIConstants.MAIN_URL + "SaveDistributor", body, WebURLCode.SAVE_DISTRIBUTOR_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Single entry point for all plain replies. Each block compares RequestType with one
     * WebURLCode and parses the body with Gson on the calling thread. UI work is then posted with
     * runOnUiThread. The blocks are separate if statements, so each request code is handled only
     * by the block that matches it.
     */
    @Override
    public void OnResponse(String RequestType, String Status, String Response) {


        if (RequestType == WebURLCode.SAVE_DISTRIBUTOR_URL_CODE) {
            if (Status == "Success") {
                try {
                    // A success status with an empty body is treated as a server error: a toast is
                    // shown and the save label is enabled again.
                    if (Response.length() > 0) {
                        Gson gson = Smart.GetGSON();
                        final BaseEntity baseEntities = gson.fromJson(Response, BaseEntity.class);
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (baseEntities != null) {
                                    // Status code "1" means the save worked. BaseEntity's message
                                    // then carries the customer id, which is used both for the
                                    // local row and as the distributorid extra.
                                    if (baseEntities.getStatuscode().equals("1")) {
                                        CustomToast.makeText(getActivity(), "Customer Added Successfully", Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
                                        // A new customer gets a new local row keyed by the
                                        // returned id. An existing customer has its row updated in
                                        // place with the edited values.
                                        if (distributor_id.equals("0")) {
                                            TabDistributorCustomerMap.TabDistributorMap distributorMap = new TabDistributorCustomerMap.TabDistributorMap("", baseEntities.getMessage(), EtDistributorName.getText().toString(), channelid, typeid, EtDistributorContactNo.getText().toString(), EtDistributorOnwerEmail.getText().toString(), EtDistributorAddress1.getText().toString(), String.valueOf(AutoApprovedCustomer), txtDistributorChannel.getText().toString(), txtDistributorType.getText().toString(), PersonName, UserId);
                                            distributorMap.save();
                                        } else {
                                            String where = "DistributorID='" + distributor_id + "'";
                                            // single quotes are doubled so that the text stays inside the SQL literals
                                            String DistributorName = EtDistributorName.getText().toString().replace("'", "''");
                                            String ChannelID = channelid;
                                            String DistributorTypeID = typeid;
                                            String OwnerContactNo = EtDistributorContactNo.getText().toString().replace("'", "''");
                                            String OwnerEmailID = EtDistributorOnwerEmail.getText().toString().replace("'", "''");
                                            String Address = EtDistributorAddress1.getText().toString().replace("'", "''");
                                            String ChannelName = txtDistributorChannel.getText().toString().replace("'", "''");
                                            String DistributorType = txtDistributorType.getText().toString().replace("'", "''");
                                            // Builds the SET list from the escaped values. For
                                            // example, a name typed as Corner's Store becomes
                                            // DistributorName='Corner''s Store'.
                                            String query = "DistributorName='" + DistributorName + "',Channel='" + ChannelID + "',DistributorTypeID='" + DistributorTypeID + "',OwnerContactNo='" + OwnerContactNo + "',OwnerEmailID='" + OwnerEmailID + "',Addressline1='" + Address + "',ChannelName='" + ChannelName + "',DistributorType='" + DistributorType + "'";
                                            Smart.Update(where, TabDistributorCustomerMap.TabDistributorMap.class, query);
                                        }

                                        // Both branches end at the finish() call below. One opens
                                        // the profile for the saved customer with redirect_to "U".
                                        // The other returns the coordinates to the caller.
                                        if (Smart.isStringNullOrEmpty(CallingFrom)) {
                                            Intent intent = new Intent(getActivity(), CustomerProfileActivity.class);
                                            intent.putExtra("distributorid", baseEntities.getMessage());
                                            intent.putExtra("redirect_to", "U");
                                            intent.putExtra(Constants.DISTRIBUTOR_NAME, EtDistributorName.getText().toString());
                                            // Opens the profile with request code 103. The next
                                            // statement finishes this activity, so the result of
                                            // that request does not come back here.
                                            startActivityForResult(intent, 103);

                                        } else {
                                            Intent intent = new Intent();
                                            intent.putExtra(Constants.LATTITUDE, latitude);
                                            intent.putExtra(Constants.LONGITUDE, longitude);
                                            getActivity().setResult(Activity.RESULT_OK, intent);

                                        }

                                        getActivity().finish();

                                    } else {
                                        // The server rejected the save. The label is enabled again
                                        // so the user can correct the form and retry, and the
                                        // server's message is shown.
                                        tvLblSave.setEnabled(true);
                                        CustomToast.makeText(getActivity(), baseEntities.getMessage(), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                    }
                                } else {
                                    tvLblSave.setEnabled(true);
                                    CustomToast.makeText(getActivity(), getString(R.string.SERVER_ERROR), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                }

                            }
                        });
                    } else {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tvLblSave.setEnabled(true);
                                CustomToast.makeText(getActivity(), getString(R.string.SERVER_ERROR), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                            }
                        });
                    }
                } catch (final Exception ex) {
                    ex.printStackTrace();
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tvLblSave.setEnabled(true);
                            CustomToast.makeText(getActivity(), getString(R.string.SERVER_ERROR), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                        }
                    });
                }
            } else {
                // Any status other than success shows the raw response text as a long error toast
                // and re-enables save.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvLblSave.setEnabled(true);
                        CustomToast.makeText(getActivity(), Response, Toast.LENGTH_LONG, CustomToast.ERROR).show();
                    }
                });
            }
        }

        // Fills the form through SetData when statuscode is true, and otherwise shows the server's
        // error message. A parse failure shows the generic server-error toast.
        if (RequestType == WebURLCode.GET_DISTRIBUTOR_URL_CODE) {
            try {
                Gson gson = Smart.GetGSON();
                final GetDistributorDataEntity getDistributorDataEntity = gson.fromJson(Response, GetDistributorDataEntity.class);
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (getDistributorDataEntity.statuscode) {
                            SetData(getDistributorDataEntity.arr_data);
                        } else {
                            CustomToast.makeText(getActivity(), getDistributorDataEntity.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                        }
                    }
                });
            } catch (Exception ex) {
                ex.printStackTrace();
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CustomToast.makeText(getActivity(), getString(R.string.SERVER_ERROR), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                    }
                });
            }
        }

        // The status is read from the raw JSON with JSONObject, while Gson maps the same body to
        // AreaEntity. A parse failure is only printed, and no toast appears.
        if (RequestType == WebURLCode.AREA_URL_CODE) {
            try {
                Gson gson = Smart.GetGSON();
                JSONObject responseobjects = new JSONObject(Response);
                final AreaEntity areaEntity = gson.fromJson(Response, AreaEntity.class);
                final String statuscode = responseobjects.getString(WebAPIConstants.statuscode);
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (statuscode.equalsIgnoreCase("1")) {
                            // Wrapping the single entity in a list and taking index 0 yields that
                            // same entity's data. The area list is then kept in the field arr_am
                            // for reuse.
                            ArrayList<AreaEntity> arr_areaEntities = new ArrayList<>(Arrays.asList(areaEntity));
                            arr_am = arr_areaEntities.get(0).getData();
                            LoadArea(arr_am);


                        } else {
                            CustomToast.makeText(getActivity(), "No Area Found!", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                        }
                    }
                });
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // A false statuscode shows "No Beat Found!". A parse failure is only printed.
        if (RequestType == WebURLCode.GET_BEAT_URL_CODE) {
            try {
                Gson gson = Smart.GetGSON();
                final BeatListEntity beatListEntity = gson.fromJson(Response, BeatListEntity.class);
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (beatListEntity.statuscode) {
                            LoadBeat(beatListEntity.getArr_data());
                        } else {
                            CustomToast.makeText(getActivity(), "No Beat Found!", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                        }
                    }
                });
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // A false statuscode shows "No Category Found!". On success the list goes straight to the
        // pop-up.
        if (RequestType == WebURLCode.CUSTOMER_CATEGORY_URL_CODE) {
            try {
                Gson gson = Smart.GetGSON();
                final CustomerCategoryEntity customerCategoryEntity = gson.fromJson(Response, CustomerCategoryEntity.class);
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (customerCategoryEntity.statuscode) {
                            LoadCustomerCategory(customerCategoryEntity.getArr_data());
                        } else {
                            CustomToast.makeText(getActivity(), "No Category Found!", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                        }
                    }
                });
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // A false statuscode shows "No Sub Category Found!". On success LoadCustomerSubCategory
        // opens the pop-up.
        if (RequestType == WebURLCode.CUSTOMER_SUB_CATEGORY_URL_CODE) {
            try {
                Gson gson = Smart.GetGSON();
                final CustomerSubCategoryEntity customerSubCategoryEntity = gson.fromJson(Response, CustomerSubCategoryEntity.class);
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (customerSubCategoryEntity.statuscode) {
                            LoadCustomerSubCategory(customerSubCategoryEntity.getArr_data());
                        } else {
                            CustomToast.makeText(getActivity(), "No Sub Category Found!", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                        }
                    }
                });
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // The sub-channel pop-up is built here instead of in a Load method. A success reply with
        // an empty list shows neither a pop-up nor a message.
        if (RequestType == WebURLCode.SUB_CHANNEL_URL_CODE) {
            try {
                Gson gson = Smart.GetGSON();
                final SubChannelEntity subChannelEntity = gson.fromJson(Response, SubChannelEntity.class);
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (subChannelEntity.statuscode) {
                            ArrayList<PopUpKeyValue> arr_sub_channel = new ArrayList<>();
                            if (subChannelEntity.getArr_data().size() > 0) {
                                for (int i = 0; i < subChannelEntity.getArr_data().size(); i++) {
                                    arr_sub_channel.add(new PopUpKeyValue(subChannelEntity.getArr_data().get(i).getSubchannelname(), String.valueOf(subChannelEntity.getArr_data().get(i).getSubchannelid()), false));
                                }
                                PopUpListWithSearch PU = PopUpListWithSearch.newInstance(arr_sub_channel, "SELECT");
                                PU.setCancelable(true);
                                PU.show(getActivity().getFragmentManager(), POPUP_SUB_CHANNEL);
                            }
                        } else {
                            CustomToast.makeText(getActivity(), "No Sub Channel Found!", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                        }
                    }
                });
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // The competitor, speciality and distributor-list blocks ignore empty bodies completely,
        // with no pop-up and no message. Any parse failure in them is only printed.
        try {
            if (RequestType == WebURLCode.GET_COMPETITOR_LIST_URL_CODE) {
                if (!Smart.isStringNullOrEmpty(Response)) {
                    Gson gson = Smart.GetGSON();
                    final GetCompetitorListEntity getCompetitorListEntity = gson.fromJson(Response, GetCompetitorListEntity.class);
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (getCompetitorListEntity.statuscode) {
                                LoadCompetitor(getCompetitorListEntity.getArr_data());
                            } else {
                                CustomToast.makeText(getActivity(), getCompetitorListEntity.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                            }
                        }
                    });
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            if (RequestType == WebURLCode.GET_SPECIALITY_LIST_BASED_ON_SUB_CATEGORY_URL_CODE) {
                if (!Smart.isStringNullOrEmpty(Response)) {
                    Gson gson = Smart.GetGSON();
                    final GetSpecialityListEntity getSpecialityListEntity = gson.fromJson(Response, GetSpecialityListEntity.class);
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (getSpecialityListEntity.statuscode) {
                                LoadSpeciality(getSpecialityListEntity.getArr_data());
                            } else {
                                CustomToast.makeText(getActivity(), getSpecialityListEntity.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                            }
                        }
                    });
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            if (RequestType == WebURLCode.DISTRIBUTOR_LIST_URL_CODE) {
                if (!Smart.isStringNullOrEmpty(Response)) {
                    Gson gson = Smart.GetGSON();
                    final DistributorListEntity distributorListEntity = gson.fromJson(Response, DistributorListEntity.class);
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (distributorListEntity.statuscode) {
                                LoadDistributorList(distributorListEntity.getArr_data());
                            } else {
                                CustomToast.makeText(getActivity(), distributorListEntity.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                            }
                        }
                    });
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Requests tagged SAVE_AREA_URL_CODE and ADD_AREA_DIALOG_URL_CODE come from the add-area dialog, which gets the response
        // through this fragment.
        if (RequestType.equals(WebURLCode.SAVE_AREA_URL_CODE)) {
            // Forwarded only while the dialog exists, so a save-area reply that arrives after the
            // dialog reference is gone is dropped.
            if (addAreaDialog != null) {
                addAreaDialog.OnResponse(RequestType, Status, Response);
            }
        }
        // instanceof is false for null, so this also skips forwarding when no dialog has been
        // opened.
        if (RequestType.equals(WebURLCode.ADD_AREA_DIALOG_URL_CODE)) {
            if (addAreaDialog instanceof WebService.WSResponse) {
                addAreaDialog.OnResponse(RequestType, Status, Response);
            }
        }
    }

    /**
     * Receives replies that were sent with an extra parameter. In this fragment only the cooler
     * master request uses it, with ExtraParam holding the competitor id passed to
     * GetVisiCoolerList.
     */
    @Override
    public void OnResponse(String RequestType, final String ExtraParam, String Status, String Response) {
        if (RequestType == WebURLCode.GET_VISI_COOLER_MASTER_URL_CODE) {
            try {
                Gson gson = Smart.GetGSON();
                final VisiCoolerListEntity visiCoolerListEntity = gson.fromJson(Response, VisiCoolerListEntity.class);
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (visiCoolerListEntity.statuscode) {
                            // Only the company list, marked by "0", is kept in arr_visi_cooler.
                            // Competitor lists depend on the competitor, so they are fetched every
                            // time.
                            if (ExtraParam.equals("0")) {
                                arr_visi_cooler = visiCoolerListEntity.getArr_data();
                                LoadVisiCooler(visiCoolerListEntity.getArr_data(), POPUP_COMPANY_VISI_COOLER);
                            } else {
                                LoadVisiCooler(visiCoolerListEntity.getArr_data(), POPUP_COMPETITOR_VISI_COOLER);
                            }
                        } else {
                            CustomToast.makeText(getActivity(), "No Visi Cooler Found!", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                        }
                    }
                });
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Turns area rows into name and id pairs for a searchable single-select pop-up tagged
     * POPUP_AREA. An empty list shows nothing. The local arr_am here shadows the field of the same
     * name, which this method does not change.
     */
    private void LoadArea(ArrayList<AreaEntity.AreaData> arr_areaData) {
        ArrayList<PopUpKeyValue> arr_am = new ArrayList<>();
        if (arr_areaData.size() > 0) {
            for (int i = 0; i < arr_areaData.size(); i++) {
                arr_am.add(new PopUpKeyValue(arr_areaData.get(i).areaname, arr_areaData.get(i).areaid));
            }
            PopUpListWithSearch PU = PopUpListWithSearch.newInstance(arr_am, "AREA");
            PU.setCancelable(true);
            PU.show(getActivity().getFragmentManager(), POPUP_AREA);
        }

    }

    /**
     * Beat ids are converted to strings for the pop-up. The choice returns under POPUP_BEAT and
     * sets beatid.
     */
    private void LoadBeat(ArrayList<BeatListEntity.Data> arr_data) {
        ArrayList<PopUpKeyValue> arr_am = new ArrayList<>();
        if (arr_data.size() > 0) {
            for (int i = 0; i < arr_data.size(); i++) {
                arr_am.add(new PopUpKeyValue(arr_data.get(i).getBeatname(), String.valueOf(arr_data.get(i).getBeatid())));
            }
            PopUpListWithSearch PU = PopUpListWithSearch.newInstance(arr_am, "BEAT");
            PU.setCancelable(true);
            PU.show(getActivity().getFragmentManager(), POPUP_BEAT);
        }

    }

    /**
     * The parameter and the local list shadow the fields arr_category and arr_am. The choice
     * returns under POPUP_CATEGORY, where the category is accepted or refused.
     */
    private void LoadCustomerCategory(ArrayList<CustomerCategoryEntity.Data> arr_category) {
        ArrayList<PopUpKeyValue> arr_am = new ArrayList<>();
        if (arr_category.size() > 0) {
            for (int i = 0; i < arr_category.size(); i++) {
                arr_am.add(new PopUpKeyValue(arr_category.get(i).getClientcategoryname(), String.valueOf(arr_category.get(i).getClientcategoryid())));
            }
            PopUpListWithSearch PU = PopUpListWithSearch.newInstance(arr_am, "Category");
            PU.setCancelable(true);
            PU.show(getActivity().getFragmentManager(), POPUP_CATEGORY);
        }

    }

    /**
     * Same shape as LoadCustomerCategory. The choice returns under POPUP_SUB_CATEGORY and sets
     * subcategoryid.
     */
    private void LoadCustomerSubCategory(ArrayList<CustomerSubCategoryEntity.Data> arr_category) {
        ArrayList<PopUpKeyValue> arr_am = new ArrayList<>();
        if (arr_category.size() > 0) {
            for (int i = 0; i < arr_category.size(); i++) {
                arr_am.add(new PopUpKeyValue(arr_category.get(i).getClientsubcategoryname(), String.valueOf(arr_category.get(i).getClientsubcategoryid())));
            }
            PopUpListWithSearch PU = PopUpListWithSearch.newInstance(arr_am, "Sub Category");
            PU.setCancelable(true);
            PU.show(getActivity().getFragmentManager(), POPUP_SUB_CATEGORY);
        }

    }

    /**
     * Competitor choices return under POPUP_COMPETITOR and set competitorid. That id must be set
     * before a competitor cooler list can be requested.
     */
    private void LoadCompetitor(ArrayList<GetCompetitorListEntity.Data> arr_data) {
        ArrayList<PopUpKeyValue> arr_am = new ArrayList<>();
        if (arr_data.size() > 0) {
            for (int i = 0; i < arr_data.size(); i++) {
                arr_am.add(new PopUpKeyValue(arr_data.get(i).getCompetitorname(), String.valueOf(arr_data.get(i).getCompetitorid())));
            }
            PopUpListWithSearch PU = PopUpListWithSearch.newInstance(arr_am, "Competitor");
            PU.setCancelable(true);
            PU.show(getActivity().getFragmentManager(), POPUP_COMPETITOR);
        }

    }

    /**
     * Builds a multi-select pop-up with every item unchecked. The result comes back to onDoneClick
     * under POPUP_SPECIALITY and replaces both the label and specialityid.
     */
    private void LoadSpeciality(ArrayList<GetSpecialityListEntity.Data> arr_data) {
        ArrayList<PopUpKeyValue> arr_am = new ArrayList<>();
        if (arr_data.size() > 0) {
            for (int i = 0; i < arr_data.size(); i++) {
                arr_am.add(new PopUpKeyValue(arr_data.get(i).getSpeciality(), String.valueOf(arr_data.get(i).getSpecialityid()), false));
            }
            // Pre-checks specialities whose names appear in the comma-separated text of
            // txtDistributorSpeciality.
            if (txtDistributorSpeciality.length() > 0) {
                // The pieces are compared exactly as split, ignoring case only. So "A, B" yields "
                // B" with a leading space, which does not match an item labelled "B".
                String[] array_distributor = txtDistributorSpeciality.getText().toString().split(",");
                if (array_distributor.length > 0) {
                    for (String distributor : array_distributor) {
                        for (int i = 0; i < arr_am.size(); i++) {
                            if (distributor.equalsIgnoreCase(arr_am.get(i).getDisplayMember())) {
                                arr_am.get(i).setChecked(true);
                            }
                        }
                    }
                }
            }
            PopUpCheckListWithSearch PUC = PopUpCheckListWithSearch.newInstance(arr_am, "Speciality");
            PUC.setCancelable(true);
            PUC.show(getActivity().getFragmentManager(), POPUP_SPECIALITY);
        }

    }

    /**
     * Same pre-check as LoadSpeciality, against txtDistributor. For example, text "A,B" ticks the
     * items labelled A and B before the pop-up opens. The result returns to onDoneClick under
     * POPUP_DISTRIBUTOR.
     */
    private void LoadDistributorList(ArrayList<DistributorListEntity.Data> arr_data) {
        ArrayList<PopUpKeyValue> arr_am = new ArrayList<>();
        if (arr_data.size() > 0) {
            for (int i = 0; i < arr_data.size(); i++) {
                arr_am.add(new PopUpKeyValue(arr_data.get(i).getDistributorname(), String.valueOf(arr_data.get(i).getDistributorid()), false));
            }
            if (txtDistributor.length() > 0) {
                String[] array_distributor = txtDistributor.getText().toString().split(",");
                if (array_distributor.length > 0) {
                    for (String distributor : array_distributor) {
                        for (int i = 0; i < arr_am.size(); i++) {
                            if (distributor.equalsIgnoreCase(arr_am.get(i).getDisplayMember())) {
                                arr_am.get(i).setChecked(true);
                            }
                        }
                    }
                }
            }
            PopUpCheckListWithSearch PUC = PopUpCheckListWithSearch.newInstance(arr_am, "Distributor");
            PUC.setCancelable(true);
            PUC.show(getActivity().getFragmentManager(), POPUP_DISTRIBUTOR);
        }

    }

    /**
     * Shared by the company and the competitor cooler lists. POPUP_TAG decides which label and id
     * onPopUpListDoneClick fills with the choice.
     */
    private void LoadVisiCooler(ArrayList<VisiCoolerListEntity.Data> arr_data, String POPUP_TAG) {
        ArrayList<PopUpKeyValue> arr_company_visi_cooler = new ArrayList<>();
        if (arr_data.size() > 0) {
            for (int i = 0; i < arr_data.size(); i++) {
                arr_company_visi_cooler.add(new PopUpKeyValue(arr_data.get(i).getVccoolertype(), String.valueOf(arr_data.get(i).getVccoolerid()), false));
            }
            PopUpListWithSearch PU = PopUpListWithSearch.newInstance(arr_company_visi_cooler, "SELECT");
            PU.setCancelable(true);
            PU.show(getActivity().getFragmentManager(), POPUP_TAG);
        }
    }

    /**
     * Blanks the main text fields and pick labels and enables save again. The id fields, the
     * cached lists and the coordinates keep their values.
     */
    private void ClearAll() {
        EtDistributorName.setText("");
        EtDistributorContactNo.setText("");
        EtDistributorOnwerEmail.setText("");
        EtDistributorAddress1.setText("");
        EtDistributorAddress2.setText("");
        EtDistributorPincode.setText("");
        txtDistributorChannel.setText("");
        txtDistributorType.setText("");
        txtDistributorState.setText("");
        txtDistributorCity.setText("");
        tvLblSave.setEnabled(true);

    }

    /**
     * Copies one customer into the labels and into the matching id fields, so a later save sends
     * the loaded ids unless the user picks again. Numeric ids are turned into strings with
     * String.valueOf. Everything sits in one try, so an exception stops the fill part-way and
     * leaves only a stack trace.
     */
    private void SetData(GetDistributorDataEntity.Data data) {
        try {
            EtDistributorName.setText(data.getDistributorname());
            // Puts the cursor after the loaded name.
            EtDistributorName.setSelection(EtDistributorName.getText().toString().length());
            distributor_id = String.valueOf(data.getDistributorid());
            EtDistributorContactNo.setText(data.getOwnercontactno());
            EtDistributorOnwerEmail.setText(data.getOwneremailid());
            EtDistributorAddress1.setText(data.getAddressline1());
            EtDistributorAddress2.setText(data.getAddressline2());
            EtDistributorPincode.setText(data.getPincode());
            txtDistributorChannel.setText(data.getChannelname());
            channelid = String.valueOf(data.getChannel());
            txtDistributorSubChannel.setText(data.getSubchannelname());
            subchannelid = String.valueOf(data.getSubchannelid());
            txtDistributorType.setText(data.getDistributortype());
            typeid = String.valueOf(data.getDistributortypeid());
            type_data = data.getDistributortype();

            txtDistributorState.setText(data.getStatename());
            stateid = String.valueOf(data.getStateid());
            txtDistributorCity.setText(data.getCityname());
            cityid = String.valueOf(data.getCityid());
            txtDistributorArea.setText(data.getAreaname());
            areaid = String.valueOf(data.getAreaid());
            tvLblSave.setEnabled(true);
            // A null or empty coordinate becomes 0.0, for example "" gives 0.0 and "12.5" gives
            // 12.5. A non-numeric string throws, which ends the fill here.
            latitude = Smart.isStringNullOrEmpty(data.getLattitude()) ? 0.0 : Double.parseDouble(data.getLattitude());
            longitude = Smart.isStringNullOrEmpty(data.getLongitute()) ? 0.0 : Double.parseDouble(data.getLongitute());
            placename = data.getLatlonglocation();
            // The map is drawn when at least one coordinate is non-zero. A customer with no stored
            // point shows no map.
            if (latitude != 0.0 || longitude != 0.0)
                LoadGoogleMap(latitude, longitude, placename);

            EtDistributorGSTNo.setText(data.getGstno());
            SwitchOutletAcOrNot.setChecked(data.getAcavailable());
            // Setting this switch calls onCheckedChanged, which shows or hides the company cooler
            // row to match the loaded value.
            SwitchIsVCCoolerAvail.setChecked(data.getIsvccooler());
            EtDistributorMargin.setText(String.valueOf(data.getDiscountmargin()));
            // The margin is shown but made read-only for a loaded customer.
            EtDistributorMargin.setEnabled(false);
            EtDistributorAccCode.setText(data.getAccountcode());
            txtDistributorBeat.setText(data.getBeatname());
            beatid = String.valueOf(data.getBeatid());
            EtDistributorBillingName.setText(data.getRetailernameforbilling());
            EtDistributorBillingAddress.setText(data.getRetaileraddressforbilling());
            SwitchDistributorOwnVCCooler.setChecked(data.getRetailerownvccooler());
            txtDistributorVisiCoolerType.setText(data.getVccoolertype());
            companyvisicoolerid = String.valueOf(data.getVccoolerid());
            categoryid = String.valueOf(data.getCategoryid());
            txtDistributorCategory.setText(data.getCategoryname());
            subcategoryid = String.valueOf(data.getSubcategoryid());
            txtDistributorSubCategory.setText(data.getSubcategoryname());
            txtDistributorSpeciality.setText(data.getSpecialitynames());
            // Can be null if the customer has none. SaveDistributor then sends "0".
            specialityid = data.getSpecialityids();
            // A null competitor list leaves both the current pairs and the section's visibility as
            // they were.
            if (data.getArr_competitorvccooler() != null) {
                if (data.getArr_competitorvccooler().size() > 0) {
                    arr_competitor_visi_cooler = data.getArr_competitorvccooler();
                    CompetitorVisiCoolerDetailAdapter competitorVisiCoolerDetailAdapter = new CompetitorVisiCoolerDetailAdapter(getActivity(), arr_competitor_visi_cooler);
                    recycle_CompetitorVisiCoolerDetail.setAdapter(competitorVisiCoolerDetailAdapter);
                    ll_competitor_detail_parent.setVisibility(View.VISIBLE);
                    competitorVisiCoolerDetailAdapter.notifyDataSetChanged();
                } else {
                    ll_competitor_detail_parent.setVisibility(View.GONE);
                }
            }
            if (data.getArr_selecteddistributorlist() != null) {
                if (data.getArr_selecteddistributorlist().size() > 0) {
                    // Appends a comma after each entry and then cuts the last one off. For
                    // example, names X and Y with ids 4 and 9 give "X,Y" and "4,9".
                    String selected_distributor = "";
                    // This local shadows the field. The joined ids are stored in the field through
                    // this.selected_distributor_id below.
                    String selected_distributor_id = "";
                    for (GetDistributorDataEntity.Data.SelectedDistributorList obj : data.getArr_selecteddistributorlist()) {
                        selected_distributor += (obj.getSelecteddistributorname() + ",");
                        selected_distributor_id += (obj.getSelecteddistributorid() + ",");
                    }
                    if (selected_distributor.length() > 0) {
                        selected_distributor = selected_distributor.substring(0, selected_distributor.length() - 1);
                        selected_distributor_id = selected_distributor_id.substring(0, selected_distributor_id.length() - 1);
                    }
                    txtDistributor.setText(selected_distributor);
                    this.selected_distributor_id = selected_distributor_id;

                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Checks the fields roughly in screen order and stops at the first failure. Each failure shows
     * a warning built from the field's current label and focuses the field when it is editable.
     * The name is checked unconditionally; most other checks run only when
     * Smart.NeedToCheckValidation approves that row. Returns true only when every check passes.
     */
    public Boolean Validate() {
        if (Smart.isStringNullOrEmpty(EtDistributorName.getText().toString().trim())) {
            CustomToast.makeText(getActivity(), "Please Enter " + LblDistributorName.getText().toString() + ".", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            EtDistributorName.requestFocus();
            return false;
        }

        // The name must pass Smart.isOnlyAlphabetAndSpace, so a name containing digits or
        // punctuation is refused even though it is present.
        if (!Smart.isStringNullOrEmpty(EtDistributorName.getText().toString().trim()) && !Smart.isOnlyAlphabetAndSpace(EtDistributorName.getText().toString())) {
            CustomToast.makeText(getActivity(), "Please Enter Valid " + LblDistributorName.getText().toString() + ".", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            EtDistributorName.requestFocus();
            return false;
        }

        if (Smart.NeedToCheckValidation(rvDistributorType, txtDistributorType) && Smart.isStringNullOrEmpty(txtDistributorType.getText().toString().trim())) {
            CustomToast.makeText(getActivity(), "Please Enter " + LblDistributorType.getText().toString() + ".", Toast.LENGTH_SHORT, CustomToast.WARNING).show();

            return false;
        }
        if (Smart.NeedToCheckValidation(rvDistributorChannel, txtDistributorChannel) && Smart.isStringNullOrEmpty(txtDistributorChannel.getText().toString().trim())) {
            CustomToast.makeText(getActivity(), "Please Enter " + LblDistributorChannel.getText().toString() + ".", Toast.LENGTH_SHORT, CustomToast.WARNING).show();

            return false;
        }
        if (Smart.NeedToCheckValidation(rvDistributorState, txtDistributorState) && Smart.isStringNullOrEmpty(txtDistributorState.getText().toString().trim())) {
            CustomToast.makeText(getActivity(), "Please Enter " + LblDistributorState.getText().toString() + ".", Toast.LENGTH_SHORT, CustomToast.WARNING).show();

            return false;

        }
        if (Smart.NeedToCheckValidation(rvDistributorCity, txtDistributorCity) && Smart.isStringNullOrEmpty(txtDistributorCity.getText().toString().trim())) {
            CustomToast.makeText(getActivity(), "Please Enter " + LblDistributorCity.getText().toString() + ".", Toast.LENGTH_SHORT, CustomToast.WARNING).show();

            return false;

        }
        if (Smart.NeedToCheckValidation(rvDistributorContactNo, EtDistributorContactNo) && Smart.isStringNullOrEmpty(EtDistributorContactNo.getText().toString().trim())) {
            CustomToast.makeText(getActivity(), "Please Enter " + LblDistributorContactNo.getText().toString() + ".", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            EtDistributorContactNo.requestFocus();
            return false;

        }
        // A typed email is format-checked even when the email field is not required. The block
        // below adds the required check for when it is.
        if (!Smart.isStringNullOrEmpty(EtDistributorOnwerEmail.getText().toString().trim())) {
            if (!Smart.isValidEmail(EtDistributorOnwerEmail.getText().toString())) {
                CustomToast.makeText(getActivity(), "Please Enter Valid Email Address.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                EtDistributorOnwerEmail.requestFocus();
                return false;

            }
        }
        if (Smart.NeedToCheckValidation(rvDistributorOnwerEmail, EtDistributorOnwerEmail)) {
            if (Smart.isStringNullOrEmpty(EtDistributorOnwerEmail.getText().toString().trim())) {
                CustomToast.makeText(getActivity(), "Please Enter " + LblDistributorOnwerEmail.getText().toString() + ".", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                EtDistributorOnwerEmail.requestFocus();
                return false;
            } else {
                if (!Smart.isValidEmail(EtDistributorOnwerEmail.getText().toString())) {
                    CustomToast.makeText(getActivity(), "Please Enter Valid Email Address.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                    EtDistributorOnwerEmail.requestFocus();
                    return false;
                }
            }
        }

        // Treats the location as missing when either coordinate is exactly 0.0, the default set in
        // init. For example, a point at latitude 0.0 and longitude 77.2 would be refused.
        if (Smart.NeedToCheckValidation(rvDistributorMapLocation, rvDistributorMapLocation) && (latitude == 0.0 || longitude == 0.0)) {
            CustomToast.makeText(getActivity(), "Please Select Location.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            return false;

        }
        if (Smart.NeedToCheckValidation(rvDistributorAddress1, EtDistributorAddress1) && Smart.isStringNullOrEmpty(EtDistributorAddress1.getText().toString().trim())) {
            CustomToast.makeText(getActivity(), "Please Enter Address1.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            EtDistributorAddress1.requestFocus();
            return false;

        }
        if (Smart.NeedToCheckValidation(rvDistributorPincode, EtDistributorPincode) && Smart.isStringNullOrEmpty(EtDistributorPincode.getText().toString().trim())) {
            CustomToast.makeText(getActivity(), "Please Enter " + LblDistributorPincode.getText().toString() + ".", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            EtDistributorPincode.requestFocus();
            return false;
        }

        if (Smart.NeedToCheckValidation(rvDistributorGSTNo, EtDistributorGSTNo) && Smart.isStringNullOrEmpty(EtDistributorGSTNo.getText().toString().trim())) {
            CustomToast.makeText(getActivity(), "Please Enter " + LblDistributorGSTNo.getText().toString() + ".", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            EtDistributorGSTNo.requestFocus();
            return false;
        }
        if (Smart.NeedToCheckValidation(rvDistributorMargin, EtDistributorMargin) && Smart.isStringNullOrEmpty(EtDistributorMargin.getText().toString().trim())) {
            CustomToast.makeText(getActivity(), "Please Enter " + LblDistributorMargin.getText().toString() + ".", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            EtDistributorMargin.requestFocus();
            return false;
        }
        if (Smart.NeedToCheckValidation(rvDistributorAccCode, EtDistributorAccCode) && Smart.isStringNullOrEmpty(EtDistributorAccCode.getText().toString().trim())) {
            CustomToast.makeText(getActivity(), "Please Enter " + LblDistributorAccCode.getText().toString() + ".", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            EtDistributorAccCode.requestFocus();
            return false;
        }
        if (Smart.NeedToCheckValidation(rvDistributorBillingName, EtDistributorBillingName) && Smart.isStringNullOrEmpty(EtDistributorBillingName.getText().toString().trim())) {
            CustomToast.makeText(getActivity(), "Please Enter " + LblDistributorBillingName.getText().toString() + ".", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            EtDistributorBillingName.requestFocus();
            return false;
        }
        if (Smart.NeedToCheckValidation(rvDistributorBillingAddress, EtDistributorBillingAddress) && Smart.isStringNullOrEmpty(EtDistributorBillingAddress.getText().toString().trim())) {
            CustomToast.makeText(getActivity(), "Please Enter " + LblDistributorBillingAddress.getText().toString() + ".", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            EtDistributorBillingAddress.requestFocus();
            return false;
        }
        if (Smart.NeedToCheckValidation(rvDistributorSubChannel, txtDistributorSubChannel) && Smart.isStringNullOrEmpty(txtDistributorSubChannel.getText().toString().trim())) {
            CustomToast.makeText(getActivity(), "Please Enter " + LblDistributorSubChannel.getText().toString() + ".", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            return false;
        }

        if (Smart.NeedToCheckValidation(rvDistributorArea, txtDistributorArea) && Smart.isStringNullOrEmpty(txtDistributorArea.getText().toString().trim())) {
            CustomToast.makeText(getActivity(), "Please Enter " + LblDistributorArea.getText().toString() + ".", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            return false;
        }

        if (Smart.NeedToCheckValidation(rvDistributorBeat, txtDistributorBeat) && Smart.isStringNullOrEmpty(txtDistributorBeat.getText().toString().trim())) {
            CustomToast.makeText(getActivity(), "Please Enter " + LblDistributorBeat.getText().toString() + ".", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            return false;
        }
        // The company cooler type is demanded only while the cooler switch is on, matching the row
        // being visible only then.
        if (Smart.NeedToCheckValidation(rvDistributorVisiCoolerType, txtDistributorVisiCoolerType) && SwitchIsVCCoolerAvail.isChecked() && Smart.isStringNullOrEmpty(txtDistributorVisiCoolerType.getText().toString().trim())) {
            CustomToast.makeText(getActivity(), "Please Enter " + LblDistributorVisiCoolerType.getText().toString() + ".", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            return false;
        }
        // The competitor section is satisfied by at least one added pair. Text still left in the
        // competitor pickers does not count.
        if (Smart.NeedToCheckValidation(rvCompetitorVisiCoolerType, txtCompetitorVisiCoolerType) && arr_competitor_visi_cooler.size() == 0) {
            CustomToast.makeText(getActivity(), "Please Enter " + LblCompetitorVisiCoolerType.getText().toString() + ".", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            return false;
        }

        if (Smart.NeedToCheckValidation(rvDistributorCategory, txtDistributorCategory) && Smart.isStringNullOrEmpty(txtDistributorCategory.getText().toString().trim())) {
            CustomToast.makeText(getActivity(), "Please Enter " + LblDistributorCategory.getText().toString() + ".", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            return false;
        }
        if (Smart.NeedToCheckValidation(rvDistributorSubCategory, txtDistributorSubCategory) && Smart.isStringNullOrEmpty(txtDistributorSubCategory.getText().toString().trim())) {
            CustomToast.makeText(getActivity(), "Please Enter " + LblDistributorSubCategory.getText().toString() + ".", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            return false;
        }
        if (Smart.NeedToCheckValidation(rvDistributorSpeciality, txtDistributorSpeciality) && Smart.isStringNullOrEmpty(txtDistributorSpeciality.getText().toString().trim())) {
            CustomToast.makeText(getActivity(), "Please Enter " + LblDistributorSpeciality.getText().toString() + ".", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            return false;
        }

        // Applies only when the base URL contains a certain text, compared case-insensitively. In
        // that case the type and category labels must be equal, ignoring case. The category pop-up
        // enforces the same rule when a category is picked.
        if (WebAPIConstants.MAIN_URL.toLowerCase().contains("samplecorp") && !txtDistributorType.getText().toString().equalsIgnoreCase(txtDistributorCategory.getText().toString())) {
            CustomToast.makeText(getActivity(), "Please Select Customer Category Same As Customer Type.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            return false;
        }

        return true;
    }

    /**
     * Only the cooler-availability switch has this listener. It shows the company cooler row while
     * the switch is on and hides it when off.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (compoundButton.getId() == R.id.fcd_SwitchIsVCCoolerAvail) {
            if (isChecked) {
                rvDistributorVisiCoolerType.setVisibility(View.VISIBLE);
            } else {
                rvDistributorVisiCoolerType.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Routes each tap by view id. Lists held in local tables open at once, and the others either
     * reuse a cached list or start a web call whose reply opens the pop-up later. City, area,
     * beat, sub-category, speciality and competitor cooler refuse to open until their parent id is
     * set.
     */
    @Override
    public void onClick(View v) {
        ArrayList arr_arr_data;
        switch (v.getId()) {

            case R.id.fcd_rvDistributorChannel: {
                // Reads every channel from the local table. A null result opens nothing, while an
                // empty list opens an empty pop-up.
                arr_arr_data = Smart.Select("1=1", TabChannelMaster.class);
                ArrayList<PopUpKeyValue> arr_am = new ArrayList<>();
                if (arr_arr_data != null) {
                    for (int i = 0; i < arr_arr_data.size(); i++) {
                        arr_am.add(new PopUpKeyValue(((TabChannelMaster) arr_arr_data.get(i)).ChannelName, ((TabChannelMaster) arr_arr_data.get(i)).ChannelID, false));
                    }
                    PopUpListWithSearch PU = PopUpListWithSearch.newInstance(arr_am, "");
                    PU.setCancelable(true);
                    PU.show(getActivity().getFragmentManager(), POPUP_CHANNEL);
                }
                break;
            }

            case R.id.fcd_rvDistributorState: {
                arr_arr_data = Smart.Select("1=1", TabStateMaster.class);
                ArrayList<PopUpKeyValue> arr_state = new ArrayList<>();
                if (arr_arr_data != null) {
                    for (int i = 0; i < arr_arr_data.size(); i++) {
                        arr_state.add(new PopUpKeyValue(((TabStateMaster) arr_arr_data.get(i)).getStatename(), ((TabStateMaster) arr_arr_data.get(i)).getStateid(), false));
                    }
                    PopUpListWithSearch PU = PopUpListWithSearch.newInstance(arr_state, "Select State");
                    PU.setCancelable(true);
                    PU.show(getActivity().getFragmentManager(), POPUP_STATE);
                }
                break;
            }
            // Lists visit types from the local table that are non-system, shown in the check-in
            // menu and not named Not Listed. "Srno" and "VisitTypeId" are passed to
            // SelectDistinct. A set DistributorTypeData adds a TypeData match, and an empty result
            // opens no pop-up.
            case R.id.fcd_rvDistributorType: {
                ArrayList arr_type = new ArrayList<>();
                if (Smart.isStringNullOrEmpty(DistributorTypeData)) {
                    arr_type = Smart.SelectDistinct("Issystem = '' and ShowInCheckInMenu = 'True' and VisitTypeName<>'Not Listed'", "Srno", "VisitTypeId", TabVisitTypeMaster.class);
                } else {
                    arr_type = Smart.SelectDistinct("Issystem = '' and ShowInCheckInMenu = 'True' and VisitTypeName<>'Not Listed' and TypeData ='" + DistributorTypeData +"'","Srno","VisitTypeId", TabVisitTypeMaster.class);
                }

                ArrayList<PopUpKeyValue> arr_types = new ArrayList<>();
                if (arr_type.size() > 0) {
                    for (int i = 0; i < arr_type.size(); i++) {
                        arr_types.add(new PopUpKeyValue(((TabVisitTypeMaster) arr_type.get(i)).VisitTypeName, ((TabVisitTypeMaster) arr_type.get(i)).VisitTypeId));
                    }
                    PopUpListWithSearch PU = PopUpListWithSearch.newInstance(arr_types, "");
                    PU.setCancelable(true);
                    PU.show(getActivity().getFragmentManager(), POPUP_TYPE);
                }
                break;
            }
            // The city list needs a state id. stateid is non-null once it is seeded from the
            // session, loaded, or picked. After a place pick with no state match it is "", which
            // lists no cities.
            case R.id.fcd_rvDistributorCity:
                if (stateid != null) {
                    arr_arr_data = Smart.Select("stateid='" + stateid + "'", TabCityMaster.class);
                    ArrayList<PopUpKeyValue> arr_city = new ArrayList<>();
                    if (arr_arr_data != null) {
                        for (int i = 0; i < arr_arr_data.size(); i++) {
                            arr_city.add(new PopUpKeyValue(((TabCityMaster) arr_arr_data.get(i)).getCityname(), ((TabCityMaster) arr_arr_data.get(i)).getCityid(), false));
                        }
                        PopUpListWithSearch PU = PopUpListWithSearch.newInstance(arr_city, "Select City");
                        PU.setCancelable(true);
                        PU.show(getActivity().getFragmentManager(), POPUP_CITY);
                    }
                } else {
                    CustomToast.makeText(getActivity(), "First Select State.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                }
                break;

            // Reuses cached areas when there are any. Otherwise it fetches the areas for cityid,
            // or asks for a city first when none is set.
            case R.id.fcd_rvDistributorArea:
                if (arr_am.size() > 0) {
                    LoadArea(arr_am);
                } else {
                    if (!Smart.isStringNullOrEmpty(cityid)) {
                        GetAreaMaster(cityid);
                    } else {
                        CustomToast.makeText(getActivity(), "Please Select City.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                    }
                }
                break;

            // Beats depend on the chosen area, and each tap fetches them again.
            case R.id.fcd_rvDistributorBeat:
                if (!Smart.isStringNullOrEmpty(areaid)) {
                    GetBeatList(areaid);
                } else {
                    CustomToast.makeText(getActivity(), "Please Select Area First.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                }
                break;
            // A non-empty arr_category is shown directly. Otherwise the list is requested from the
            // server.
            case R.id.fcd_rvDistributorCategory:
                if (arr_category.size() > 0) {
                    LoadCustomerCategory(arr_category);
                } else {
                    GetCustomerCategoryList();
                }
                break;
            // The sub-category cache is cleared whenever a different category is accepted. A
            // sub-category list is then fetched only once a category id exists.
            case R.id.fcd_rvDistributorSubCategory:
                if (arr_sub_category.size() > 0) {
                    LoadCustomerSubCategory(arr_sub_category);
                } else {
                    if (!Smart.isStringNullOrEmpty(categoryid)) {
                        GetCustomerSubCategoryList(categoryid);
                    } else {
                        CustomToast.makeText(getActivity(), "Please Select Customer Category.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                    }
                }
                break;
            // Always calls the server with the current channelid, even while it is still "0".
            case R.id.fcd_rvDistributorSubChannel:
                GetSubChannel();
                break;
            // With both coordinates non-zero, the place picker opens centred on the held point at
            // zoom 18 and requires an address. Otherwise the user is asked to wait and a new
            // location request starts. The picker result returns to onActivityResult under
            // PLACE_PICKER_REQUEST.
            case R.id.fcd_rvDistributorMapLocation:
                try {
                    if (latitude != 0.0 && longitude != 0.0) {
                        Intent intent = new PlacePicker.IntentBuilder()
                                .setLatLong(latitude, longitude)
                                .showLatLong(true)
                                .setMapZoom(18.0f)
                                .setMarkerDrawable(R.drawable.ic_google_map_pin)
                                .setAddressRequired(true)
                                .hideMarkerShadow(true)
                                .setMapType(MapType.NORMAL)
                                .setFabColor(R.color.colorAccent)
                                .setPrimaryTextColor(R.color.TextColor)
                                .setSecondaryTextColor(R.color.textDarkColor)
                                .build(mActivity);
                        startActivityForResult(intent, PLACE_PICKER_REQUEST);
                    } else {
                        CustomToast.makeText(getActivity(), "Please Wait.. Location Fetching...", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                        new GetCurrentLocation(TAG, getActivity(), getActivity().getSupportFragmentManager());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Needs a state other than null or "0". A null city id is passed as an empty string.
            // The dialog is kept in addAreaDialog so that replies and list choices can be
            // forwarded to it, and it cannot be cancelled by tapping outside.
            case R.id.fcd_btnAddArea:
                if (stateid != null && !stateid.equals("0")) {
                    String cityName = txtDistributorCity.getText().toString();
                    LogUtils.printVerbose(TAG, "CityId--" + cityid + "--CityName--" + cityName);
                    addAreaDialog = AddAreaDialog.newInstance(UserId, cityName == null ? "" : cityName, cityid == null ? "" : cityid, stateid);
                    addAreaDialog.setCancelable(false);
                    addAreaDialog.show(getActivity().getFragmentManager(), "AddAreaDialog");
                } else {
                    CustomToast.makeText(getActivity(), "First Select State.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                }
                break;
            // Both the competitor and the cooler labels must be set. Their ids are parsed with
            // Integer.parseInt, so a non-numeric id throws. Adding the same pair twice gives two
            // entries. A new adapter is set each time, and the pickers are cleared for the next
            // pair.
            case R.id.fcd_btnAddCompetitor_visi_cooler:
                if (!Smart.isStringNullOrEmpty(txtCompetitorName.getText().toString()) && !Smart.isStringNullOrEmpty(txtCompetitorVisiCoolerType.getText().toString())) {
                    arr_competitor_visi_cooler.add(new SaveCompetitorVisiCoolerDetailEntity.CompetitorVCCoolerDetail(Integer.parseInt(competitorid), txtCompetitorName.getText().toString(), Integer.parseInt(competitorvisicoolerid), txtCompetitorVisiCoolerType.getText().toString()));
                    if (arr_competitor_visi_cooler.size() > 0) {
                        CompetitorVisiCoolerDetailAdapter competitorVisiCoolerDetailAdapter = new CompetitorVisiCoolerDetailAdapter(getActivity(), arr_competitor_visi_cooler);
                        recycle_CompetitorVisiCoolerDetail.setAdapter(competitorVisiCoolerDetailAdapter);
                        competitorVisiCoolerDetailAdapter.notifyDataSetChanged();
                    }
                    txtCompetitorName.setText("");
                    txtCompetitorVisiCoolerType.setText("");
                    ll_competitor_detail_parent.setVisibility(View.VISIBLE);
                } else {
                    CustomToast.makeText(getActivity(), "Please Select Competitor & its Visi cooler both.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                }
                break;

            // A competitor must be chosen first. Its id is passed as the extra parameter, which
            // routes the reply to the competitor cooler pop-up.
            case R.id.fcd_txtCompetitorVisiCoolerType:
                if (!Smart.isStringNullOrEmpty(competitorid)) {
                    GetVisiCoolerList(competitorid);
                } else {
                    CustomToast.makeText(getActivity(), "Please Select Competitor First.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                }
                break;

            case R.id.fcd_txtCompetitorName:
                GetCompetitorList();
                break;

            // The cached company list is shown when present. Otherwise it is fetched with "0",
            // which marks the company list in OnResponse.
            case R.id.fcd_rvDistributorVisiCoolerType:
                if (arr_visi_cooler.size() > 0) {
                    LoadVisiCooler(arr_visi_cooler, POPUP_COMPANY_VISI_COOLER);
                } else {
                    GetVisiCoolerList("0");
                }
                break;

            // The speciality list depends on the sub-category and is fetched on every tap.
            case R.id.fcd_rvDistributorSpeciality:
                if (!Smart.isStringNullOrEmpty(subcategoryid)) {
                    GetSpecialityList(subcategoryid);
                } else {
                    CustomToast.makeText(getActivity(), "Please Select Sub Category.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                }
                break;
            case R.id.fcd_rvDistributor:
                GetDistributorList();
                break;

            // Save is disabled before sending, so a second tap cannot send the form twice.
            // OnResponse enables it again on any failure, and a success finishes the activity.
            case R.id.fcd_tvLblSave:
                if (Validate()) {
                    tvLblSave.setEnabled(false);
                    SaveDistributor(distributor_id);
                }
                break;
        }
    }

    /**
     * Receives single-select results. popupname is the tag given to show(), typeData is the label
     * and id is the value. Tags that match no case are passed on to the add-area dialog.
     */
    @Override
    public void onPopUpListDoneClick(String typeData, String id, String popupname) {
        switch (popupname) {
            case POPUP_CHANNEL:
                txtDistributorChannel.setText(typeData);
                channelid = id;
                break;
            case POPUP_TYPE:
                txtDistributorType.setText(typeData);
                typeid = id;
                type_data= typeData;

                break;
            // previousCategoryId holds the old value, so dependents are reset only when a new
            // category is actually accepted. For example, with old 5 and pick 8 accepted,
            // categoryid becomes 8 and sub-category and speciality are cleared. If 8 is refused by
            // the type rule, categoryid stays 5 and nothing is cleared.
            case POPUP_CATEGORY:
                String previousCategoryId = categoryid;
                if (WebAPIConstants.MAIN_URL.toLowerCase().contains("samplecorp")) {
                    if (txtDistributorType.getText().toString().equalsIgnoreCase(typeData)) {
                        txtDistributorCategory.setText(typeData);
                        categoryid = id;
                    } else {
                        CustomToast.makeText(getActivity(), "Please Select Customer Category Same As Customer Type.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                    }
                } else {
                    txtDistributorCategory.setText(typeData);
                    categoryid = id;
                }
                if (id.equals(categoryid) && !id.equals(previousCategoryId)) {
                    txtDistributorSubCategory.setText("");
                    subcategoryid = "";
                    arr_sub_category.clear();
                    txtDistributorSpeciality.setText("");
                    specialityid = "0";
                }

                break;
            // Choosing a different state clears city, area, beat and the cached areas. Picking the
            // first state, or the same state again, keeps them.
            case POPUP_STATE:
                if (!Smart.isStringNullOrEmpty(stateid) && !id.equals(stateid)) {
                    txtDistributorCity.setText("");
                    cityid = "";
                    arr_am.clear();
                    txtDistributorArea.setText("");
                    areaid = "";
                    txtDistributorBeat.setText("");
                    beatid = "";
                }
                txtDistributorState.setText(typeData);
                stateid = id;
                break;
            // Choosing a different city clears area, beat and the cached areas, so the next area
            // tap fetches the new city's list.
            case POPUP_CITY:
                if (!Smart.isStringNullOrEmpty(cityid) && !id.equals(cityid)) {
                    txtDistributorArea.setText("");
                    areaid = "";
                    arr_am.clear();
                    txtDistributorBeat.setText("");
                    beatid = "";

                }
                txtDistributorCity.setText(typeData);
                cityid = id;
                break;
            // Choosing a different area clears the beat, since beats belong to an area.
            case POPUP_AREA:
                if (!Smart.isStringNullOrEmpty(areaid) && !id.equals(areaid)) {
                    txtDistributorBeat.setText("");
                    beatid = "";
                }
                txtDistributorArea.setText(typeData);
                areaid = id;
                break;
            case POPUP_BEAT:
                txtDistributorBeat.setText(typeData);
                beatid = id;
                break;

            case POPUP_SUB_CHANNEL:
                txtDistributorSubChannel.setText(typeData);
                subchannelid = id;
                break;

            // The company cooler id is only sent while the cooler switch is on.
            case POPUP_COMPANY_VISI_COOLER:
                txtDistributorVisiCoolerType.setText(typeData);
                companyvisicoolerid = id;
                break;

            case POPUP_COMPETITOR_VISI_COOLER:
                txtCompetitorVisiCoolerType.setText(typeData);
                competitorvisicoolerid = id;
                break;

            case POPUP_COMPETITOR:
                txtCompetitorName.setText(typeData);
                competitorid = id;
                break;

            case POPUP_SUB_CATEGORY:
                txtDistributorSubCategory.setText(typeData);
                subcategoryid = id;
                break;
            // Tags this fragment does not know come from the add-area dialog's own pop-ups. They
            // are ignored when no dialog has been opened.
            default:
                if (addAreaDialog != null) {
                    addAreaDialog.onPopUpListDoneClick(typeData, id, popupname);
                }
                break;
        }
    }

    /**
     * Tracks the visibility hint, which can arrive before onCreateView. If visible and resumed, it
     * re-reads the id and fetches now. If visible but not resumed, it records that so onCreateView
     * fetches. If hidden after a visible hint, it resets the flags. bundle is only set in
     * onCreateView, so before that distributor_id stays "0".
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            fragmentResume = true;
            fragmentVisible = false;
            fragmentOnCreated = true;

            if (bundle != null) {
                distributor_id = getArguments().getString("distributorid");
            }
            // Each transition to visible-and-resumed with an existing id fetches again, which
            // reloads the form from the server and overwrites unsaved edits.
            if (!distributor_id.equals("0")) {
                GetDistributorData(distributor_id);
            }
        } else if (isVisibleToUser) {
            fragmentResume = false;
            fragmentVisible = true;
            fragmentOnCreated = true;
        } else if (!isVisibleToUser && fragmentOnCreated) {
            fragmentVisible = false;
            fragmentResume = false;

        }
    }


    /**
     * Handles only a successful place pick. It takes the coordinates from the "ADDRESS_INTENT"
     * AddressData, builds placename from the first address, fills the pincode, and matches state
     * and city by name in the local tables. Every other result is passed to super.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.printVerbose(TAG, "requestCode--" + requestCode + "--resultCode--" + resultCode);

        if (requestCode == PLACE_PICKER_REQUEST && resultCode == Activity.RESULT_OK) {
            try {
                AddressData addressData = data.getParcelableExtra("ADDRESS_INTENT");
                latitude = addressData.getLatitude();
                longitude = addressData.getLongitude();
                if (addressData.getAddressList() != null && addressData.getAddressList().size() > 0) {
                    Address address_ = addressData.getAddressList().get(0);
                    StringBuilder sb_address = new StringBuilder();
                    // Joins the address lines with a comma after each one. For example, lines "A"
                    // and "B" give "A,B,". A maximum index of -1 means no lines, which gives an
                    // empty string.
                    for (int k = 0; k <= address_.getMaxAddressLineIndex(); k++) {
                        sb_address.append(address_.getAddressLine(k)).append(",");
                    }
                    LogUtils.printVerbose(TAG + "-- getLocality-->", Smart.isStringNullOrEmpty(address_.getLocality()) ? "" : address_.getLocality());
                    LogUtils.printVerbose(TAG + "-- getSubLocality-->", Smart.isStringNullOrEmpty(address_.getSubLocality()) ? "" : address_.getSubLocality());
                    LogUtils.printVerbose(TAG + "-- getPremises-->", Smart.isStringNullOrEmpty(address_.getPremises()) ? "" : address_.getPremises());
                    LogUtils.printVerbose(TAG + "-- getAdminArea-->", Smart.isStringNullOrEmpty(address_.getAdminArea()) ? "" : address_.getAdminArea());
                    LogUtils.printVerbose(TAG + "-- getSubAdminArea-->", Smart.isStringNullOrEmpty(address_.getSubAdminArea()) ? "" : address_.getSubAdminArea());
                    LogUtils.printVerbose(TAG + "-- getFeatureName-->", Smart.isStringNullOrEmpty(address_.getFeatureName()) ? "" : address_.getFeatureName());
                    LogUtils.printVerbose(TAG + "-- getCountryName-->", Smart.isStringNullOrEmpty(address_.getCountryName()) ? "" : address_.getCountryName());
                    LogUtils.printVerbose(TAG + "-- getPhone-->", Smart.isStringNullOrEmpty(address_.getPhone()) ? "" : address_.getPhone());
                    LogUtils.printVerbose(TAG + "-- getPostalCode-->", Smart.isStringNullOrEmpty(address_.getPostalCode()) ? "" : address_.getPostalCode());
                    LogUtils.printVerbose(TAG + "-- getSubThoroughfare-->", Smart.isStringNullOrEmpty(address_.getSubThoroughfare()) ? "" : address_.getSubThoroughfare());
                    LogUtils.printVerbose(TAG + "-- getUrl-->", Smart.isStringNullOrEmpty(address_.getUrl()) ? "" : address_.getUrl());
                    LogUtils.printVerbose(TAG, "Address-->" + sb_address.toString());
                    placename = sb_address.toString();

                    EtDistributorPincode.setText(Smart.isStringNullOrEmpty(address_.getPostalCode()) ? "" : address_.getPostalCode());
                    if (!Smart.isStringNullOrEmpty(address_.getAdminArea())) {
                        // The state is matched by exact name with quotes doubled. No match clears
                        // the state and city. The city is looked up only within the matched state,
                        // and without a locality the city is left as it was.
                        ArrayList<TabStateMaster> arr_state = Smart.Select("statename='" + address_.getAdminArea().replace("'", "''") + "'", TabStateMaster.class);
                        if (arr_state.size() > 0) {
                            txtDistributorState.setText(arr_state.get(0).getStatename());
                            stateid = arr_state.get(0).getStateid();
                            if (!Smart.isStringNullOrEmpty(address_.getLocality())) {
                                ArrayList<TabCityMaster> arr_city = Smart.Select("stateid='" + stateid + "' and cityname='" + address_.getLocality().replace("'", "''") + "'", TabCityMaster.class);
                                if (arr_city.size() > 0) {
                                    txtDistributorCity.setText(arr_city.get(0).getCityname());
                                    cityid = arr_city.get(0).getCityid();
                                } else {
                                    txtDistributorCity.setText("");
                                    cityid = "";
                                }
                            }
                        } else {
                            txtDistributorState.setText("");
                            stateid = "";
                            txtDistributorCity.setText("");
                            cityid = "";
                        }
                    }

                }
                // If the result had no address list, placename keeps its earlier value, which is
                // still written into Address1 and used on the map.
                EtDistributorAddress1.setText(placename);
                LoadGoogleMap(latitude, longitude, placename);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Creates the child map fragment once under the tag "mapFragment" in the map container, and
     * reuses it afterwards. executePendingTransactions makes the add take effect before
     * getMapAsync is called on it.
     */
    private void LoadGoogleMap(final Double Latitide, final Double Longitude, final String placename) {

        FragmentManager fm = getChildFragmentManager();
        SupportMapFragment supportMapFragment = (SupportMapFragment) fm.findFragmentByTag("mapFragment");
        if (supportMapFragment == null) {
            supportMapFragment = new SupportMapFragment();
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.fcd_frgDistributorMapLocation, supportMapFragment, "mapFragment");
            ft.commit();
            fm.executePendingTransactions();

        }
        supportMapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                googleMap.setIndoorEnabled(false);
                googleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                // Shows a satellite view at zoom 18 centred on the point, with a marker titled
                // with the app name and the place text as its snippet.
                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new
                        LatLng(Latitide, Longitude), 18));
                googleMap.addMarker(new MarkerOptions().position(new LatLng(Latitide, Longitude)).title(getString(R.string.app_name)).snippet(placename));
            }
        });
    }

    /**
     * Only a new customer with a typed name is offered a save. Yes runs the same
     * Validate-then-save as the save label, so a failed check leaves the user on the form. No, an
     * empty name, or an existing customer all finish the activity.
     */
    @Override
    public void onBackPressed() {
        if (distributor_id.equals("0")) {
            if (!Smart.isStringNullOrEmpty(EtDistributorName.getText().toString())) {
                Smart.showYesNoDialog(getActivity(), "Alert!", "Do You Want To Save Changes?", "Yes", "No", false, 1001, new YesNoAlertDialogListener() {
                    @Override
                    public void onYesNoDialogButtonClicked(int resultid, int buttonType) {
                        // 1 is the positive button
                        if (buttonType == 1) {
                            if (Validate()) {
                                tvLblSave.setEnabled(false);
                                SaveDistributor(distributor_id);
                            }
                        } else {
                            getActivity().finish();
                        }
                    }
                }, getActivity().getSupportFragmentManager());
            } else {
                getActivity().finish();
            }
        } else {
            getActivity().finish();
        }
    }

    /**
     * Receives multi-select results. The joined labels go into the TextView and the value into the
     * id field that SaveDistributor sends.
     */
    @Override
    public void onDoneClick(String displayText, String displayValue, String PopUpId) {
        switch (PopUpId) {
            case POPUP_SPECIALITY:
                txtDistributorSpeciality.setText(displayText);
                specialityid = displayValue;
                break;
            case POPUP_DISTRIBUTOR:
                txtDistributor.setText(displayText);
                selected_distributor_id = displayValue;
                break;
        }
    }

    /**
     * Ignores failed lookups. On success a null location leaves both coordinates at 0.0, which
     * also keeps the held point treated as missing.
     */
    @Override
    public void LocationData(Boolean CurrentLocationStatus, String message, Location location) {
        if (CurrentLocationStatus) {
            Double latitude_ = 0.0;
            Double longitude_ = 0.0;
            if (location != null) {
                latitude_ = location.getLatitude();
                longitude_ = location.getLongitude();
            }
            // The looked-up address is only logged; it does not fill any field.
            String Address = Smart.getAddress(getActivity(), latitude_, longitude_).getString(Constants.Address);

            LogUtils.printVerbose(TAG, "LocationData----" + latitude_ + "--" + longitude_ + "--" + Address);

            // Fills the point only while none is held, so a saved customer's point or one chosen
            // in the picker is not replaced by the device's position.
            if (latitude == 0.0 || longitude == 0.0) {
                latitude = latitude_;
                longitude = longitude_;
            }

        }
    }

    /**
     * Writes a small vCard holding the name and phone to SalesApp/Document under external storage,
     * creating the folder if needed. The file is named after the name plus "_contact.vcf", and an
     * existing file of that name is overwritten. The file is then opened with Smart.OpenDocument,
     * and errors show a toast with the exception text.
     */
    private void GenerateVcfFile(String name, String contact_no) {
        String vCard = name + "_contact.vcf";
        File rootSdDirectory = new File(Environment.getExternalStorageDirectory().getPath() + "/SalesApp/Document");
        if (!rootSdDirectory.exists()) {
            rootSdDirectory.mkdirs();
        }
        long vcfFileSize = 0;
        File vfile = new File(rootSdDirectory, vCard);
        vcfFileSize = vfile.length() / 1024; // Size in KB
        try {
            FileWriter out = new FileWriter(vfile);
            // Each line ends in CRLF, the line ending vCard text uses.
            out.write("BEGIN:VCARD" + "\r\n");
            out.write("VERSION:3.0" + "\r\n");
            out.write("NAME:" + name + "\r\n");
            out.write("TEL;TYPE=WORK,VOICE:" + contact_no + "\r\n");
            out.write("END:VCARD" + "\r\n");
            out.close();
            String fileName = vfile.getName();
            String path = vfile.getAbsolutePath();
            Smart.OpenDocument(getActivity(), path);
        } catch (IOException e) {
            e.printStackTrace();
            CustomToast.makeText(getActivity(), "Error :" + e, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
        }

    }
}
