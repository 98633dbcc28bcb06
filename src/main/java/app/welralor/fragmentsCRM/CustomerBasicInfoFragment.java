/*
 * Runs a form for creating or editing a CRM customer record. It binds the form's views, fills pick
 * fields from popup dialogs, loads an existing customer from the server and posts the whole form
 * back on save. Requests go out through WebService.FetchData with a URL code, and replies return
 * to OnResponse(String, String, String), where each code's branch parses JSON with Smart.GetGSON
 * and hands view work to the UI thread. Country, state and city lists are fetched through
 * getDataFromServer and arrive in OnResponse(String, ArrayList). Chosen ids are kept in string
 * fields that SaveAction copies into the request. Fetched lists are cached in the arr_ fields, so
 * later taps reopen a popup without another request. The existing customer is loaded once the
 * fragment is both visible and has a view, which the three fragment flags coordinate between
 * setUserVisibleHint and onCreateView.
 */
package app.welralor.fragmentsCRM;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.welralor.PopUp.PopUpCheckListWithSearch;
import app.welralor.PopUp.PopUpKeyValue;
import app.welralor.PopUp.PopUpListWithSearch;
import app.welralor.R;
import app.welralor.activitymerilcrm.CustomerCRMActivity;
import app.welralor.common.GetDataFromServer;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.welralor.entitiesCRM.CityCRMEntity;
import app.welralor.entitiesCRM.CountryCRMEntity;
import app.welralor.entitiesCRM.DivisonListEntity;
import app.welralor.entitiesCRM.ForeignCustomerCategoryEntity;
import app.welralor.entitiesCRM.ForeignSpecialityCRMEntity;
import app.welralor.entitiesCRM.ForeignStageEntity;
import app.welralor.entitiesCRM.GetCustomerDataEntity;
import app.welralor.entities.ResultEntity;
import app.welralor.entitiesCRM.SaveCustomerCRMEntity;
import app.welralor.entitiesCRM.StateCRMEntity;
import app.welralor.interfaces.Constants;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Acts as the click listener for the pick rows, as the receiver for both popup kinds
 * (single-choice list and check list), and as the callback for web-service replies and for the
 * list results of GetDataFromServer. All of these callbacks read and write the same id, cache and
 * view fields, so a value set in one handler is what the others and SaveAction later see.
 */
public class CustomerBasicInfoFragment extends Fragment implements View.OnClickListener,PopUpListWithSearch.PopUpListDialogClickListener,
        PopUpCheckListWithSearch.DialogClickListener,WebService.WSResponse,GetDataFromServer.DataFromServerResponse{

    /**
     * Each fetch method replaces this with a new non-cancelable spinner, and the matching reply
     * branch dismisses whatever dialog the field holds at that moment, so the field refers only to
     * the most recent request's dialog.
     */
    private ProgressDialog progressDialog;
    /**
     * Read from shared preferences in init(), with an empty string when the key is missing.
     * personid goes into the country-list call and the division, customer-data and save requests;
     * companyid is used only by the save payload.
     */
    private String personid,companyid;
    /**
     * Helper bound to the activity that fetches country, state and city lists; its results return
     * through OnResponse(String, ArrayList) keyed by the list's URL code.
     */
    private GetDataFromServer getDataFromServer;

    /**
     * Ids of the current choices, one per pick field. They start null and are set by popup picks
     * or by setData, then sent as they stand by SaveAction. customerid is read from the arguments,
     * where the value "0" means no existing record is fetched.
     */
    private String customerid,countryid,stateid,cityid,stageid,acctypeid,segmentid,classificationid,groupid,purmodelid,
            specilitiesid,divisonid,categoryid;
    /**
     * Arguments captured in onCreateView; both load paths read customerid from the arguments only
     * when this is non-null, otherwise customerid keeps its earlier value.
     */
    private Bundle bundle;

    // Define Variable
    private RelativeLayout rl_AccountCode,rl_Category, rl_Name, rl_Address, rl_Country, rl_State, rl_City, rl_Stage, rl_Email,
            rl_Contact_Number, rl_Website, rl_AccountType, rl_AccTypeRmk,
            rl_Segment, rl_SegmentRmk, rl_Classification, rl_ClassificationRmk, rl_Group, rl_GroupRmk,
            rl_Purchase_Model, rl_PurModelRmk, rl_GPO_Name, rl_NoOfBeds, rl_NoOfOTS, rl_NoOfCathLab, rl_NoOfOperators,
            rl_Specialities, rl_Divison;
    /**
     * Label views, bound in UIComponent and not read or changed by any other method here.
     */
    private TextView lbl_AccountCode,lbl_Category, lbl_Name, lbl_Address, lbl_Country, lbl_State, lbl_City, lbl_Stage, lbl_Email,
            lbl_Contact_Number, lbl_Website, lbl_AccountType, lbl_AccTypeRmk,
            lbl_Segment, lbl_SegmentRmk, lbl_Classification, lbl_ClassificationRmk, lbl_Group, lbl_GroupRmk,
            lbl_Purchase_Model, lbl_PurModelRmk, lbl_GPO_Name, lbl_NoOfBeds, lbl_NoOfOTS, lbl_NoOfCathLab, lbl_NoOfOperators,
            lbl_Specialities, lbl_Divison;
    /**
     * Free-text inputs that Validate checks and SaveAction reads as strings. Count fields such as
     * beds or operators are sent exactly as typed, with no number parsing in this fragment.
     */
    private EditText edt_AccountCode,edt_Name, edt_Address, edt_Email, edt_Contact_Number, edt_Website, edt_AccTypeRmk,
            edt_SegmentRmk, edt_ClassificationRmk, edt_GroupRmk, edt_PurModelRmk,
            edt_GPO_Name, edt_NoOfBeds, edt_NoOfOTS, edt_NoOfCathLab, edt_NoOfOperators;
    /**
     * Display text for the pick fields. Validate tests this text for emptiness rather than the id
     * fields, and LoadSpecialities and LoadDivison split their current text on commas to pre-check
     * matching entries.
     */
    private TextView txt_Category, txt_Country, txt_State, txt_City, txt_Stage,
            txt_AccountType, txt_Segment, txt_Classification, txt_Group,
            txt_Purchase_Model, txt_Specialities, txt_Divison;

    /**
     * Cache of the category reply as a one-element list around the whole parsed object; onClick
     * reopens the popup from element 0's arr_data. It stays null until a successful reply, so
     * every tap before then sends a new request.
     */
    ArrayList<ForeignCustomerCategoryEntity> arr_category;
    /**
     * Country cache filled from GetDataFromServer results. Unlike the state and city caches,
     * nothing here ever resets it.
     */
    private ArrayList<CountryCRMEntity.CountryData> arr_country;
    /**
     * States of the current countryid. Set back to null when a different country is picked, so the
     * next state tap fetches the new country's states instead of showing stale ones.
     */
    private ArrayList<StateCRMEntity.StateData> arr_state;
    /**
     * Cities of the current stateid. Reset to null when either the state or the country changes,
     * for the same reason as the state cache.
     */
    private ArrayList<CityCRMEntity.CityData> arr_city;
    /**
     * Division cache, same one-element wrapper pattern as the category cache; filled by the
     * division reply branch.
     */
    ArrayList<DivisonListEntity> arr_divison;
    ArrayList<ForeignStageEntity> arr_stage;
    ArrayList<ForeignSpecialityCRMEntity> arr_speciality;

    /**
     * Fragment-manager tags for the popups. The popups report back with the tag, and
     * onPopUpListDoneClick and onDoneClick switch on it to decide which field to fill, so every
     * tag must be distinct.
     */
    private static final String  POPUP_CATEGORY = "popup_category";
    private static final String  POPUP_COUNTRY = "popup_country";
    private static final String  POPUP_STATE = "popup_state";
    private static final String  POPUP_CITY = "popup_city";
    private static final String  POPUP_STAGE = "popup_stage";
    private static final String  POPUP_ACC_TYPE = "popup_acc_type";
    private static final String  POPUP_SEGMENT = "popup_segment";
    private static final String  POPUP_CLASSIFICATION = "popup_classification";
    private static final String  POPUP_GROUP = "popup_group";
    private static final String  POPUP_PUR_MODEL = "popup_pur_model";
    private static final String  POPUP_SPECIALITY = "popup_speciality";
    private static final String  POPUP_DIVISON = "popup_divison";

    /**
     * True when setUserVisibleHint has already loaded the data for a resumed fragment, which makes
     * onCreateView skip its own load.
     */
    private boolean fragmentResume=false;
    /**
     * True when the fragment was made visible before it was resumed; this asks onCreateView to do
     * the load once the view exists.
     */
    private boolean fragmentVisible=false;
    /**
     * Marks that a visible hint has been received at least once, so that a later hide resets the
     * other two flags; it is never set back to false.
     */
    private boolean fragmentOnCreated=false;

    public CustomerBasicInfoFragment() {
        // Required empty public constructor
    }
    /**
     * Stores the customer id in the arguments under "customerid", the key both load paths read.
     * Passing "0" opens an empty form with no fetch.
     */
    public static CustomerBasicInfoFragment newInstance(String customerid) {

        CustomerBasicInfoFragment fragment = new CustomerBasicInfoFragment();

        Bundle args = new Bundle();
        args.putString("customerid", customerid);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates through an inflater taken from the activity rather than the one passed in, so
        // the views get the activity as their context.
        LayoutInflater localInflater = LayoutInflater.from(getActivity());
        View view = localInflater.inflate(R.layout.frg_customer_basic_info, container, false);
        bundle=this.getArguments();
        // init must run before UIComponent and before any load, because GetCustomerData and the
        // list fetches read personid and getDataFromServer that init sets.
        init();
        UIComponent(view);
        // Loads here only when visibility was reported before the view existed and
        // setUserVisibleHint did not already load. When neither flag is set, for example because
        // no visible hint has arrived, nothing is loaded in this method.
        if(!fragmentResume && fragmentVisible) {
            if (bundle != null) {
                customerid = getArguments().getString("customerid");
            }
            // An id of "0" marks a new customer, so no server fetch is made and the form stays
            // blank.
            if(!customerid.equals("0"))
                GetCustomerData(customerid);
        }
        // Keeps the soft keyboard hidden when the form first appears, even though it holds several
        // text inputs.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        return view;
    }

    /**
     * Reads the signed-in user and company ids and creates the list helper; both must exist before
     * any request is built.
     */
    private void init() {
        SharedPrefManager sharedPrefManager=new SharedPrefManager(getActivity());
        personid=sharedPrefManager.GetSPDataString("SP_UserID","");
        companyid=sharedPrefManager.GetSPDataString("SP_CompanyID","");
        getDataFromServer=new GetDataFromServer(getActivity());
    }
    /**
     * Binds every row, label and input to its layout id, registers click handling only on the
     * twelve pick rows, and hides the remark rows, the classification row and the GPO row so the
     * form starts collapsed. Of the hidden rows, only the GPO row is shown again in this fragment,
     * and only when GPO is picked as the purchase model.
     */
    private void UIComponent(View rootView) {
        // Define Layout

        rl_AccountCode = rootView.findViewById(R.id.crm_cust_rl_AccountCode);
        lbl_AccountCode = rootView.findViewById(R.id.crm_cust_lbl_AccountCode);
        edt_AccountCode = rootView.findViewById(R.id.crm_cust_edt_AccountCode);

        rl_Category = rootView.findViewById(R.id.crm_cust_rl_Category);
        lbl_Category = rootView.findViewById(R.id.crm_cust_lbl_Category);
        txt_Category = rootView.findViewById(R.id.crm_cust_txt_Category);

        rl_Name = rootView.findViewById(R.id.crm_cust_rl_Name);
        lbl_Name = rootView.findViewById(R.id.crm_cust_lbl_Name);
        // Puts the cursor after whatever text the name field holds when it is bound.
        edt_Name = rootView.findViewById(R.id.crm_cust_edt_Name);edt_Name.setSelection(edt_Name.getText().toString().length());

        rl_Address = rootView.findViewById(R.id.crm_cust_rl_Address);
        lbl_Address = rootView.findViewById(R.id.crm_cust_lbl_Address);
        edt_Address = rootView.findViewById(R.id.crm_cust_edt_Address);

        rl_Country = rootView.findViewById(R.id.crm_cust_rl_Country);
        lbl_Country = rootView.findViewById(R.id.crm_cust_lbl_Country);
        txt_Country = rootView.findViewById(R.id.crm_cust_txt_Country);

        rl_State = rootView.findViewById(R.id.crm_cust_rl_State);
        lbl_State = rootView.findViewById(R.id.crm_cust_lbl_State);
        txt_State = rootView.findViewById(R.id.crm_cust_txt_State);

        rl_City = rootView.findViewById(R.id.crm_cust_rl_City);
        lbl_City = rootView.findViewById(R.id.crm_cust_lbl_City);
        txt_City = rootView.findViewById(R.id.crm_cust_txt_City);

        rl_Stage = rootView.findViewById(R.id.crm_cust_rl_Stage);
        lbl_Stage = rootView.findViewById(R.id.crm_cust_lbl_Stage);
        txt_Stage = rootView.findViewById(R.id.crm_cust_txt_Stage);

        rl_Email = rootView.findViewById(R.id.crm_cust_rl_Email);
        lbl_Email = rootView.findViewById(R.id.crm_cust_lbl_Email);
        edt_Email = rootView.findViewById(R.id.crm_cust_edt_Email);

        rl_Contact_Number = rootView.findViewById(R.id.crm_cust_rl_Contact_Number);
        lbl_Contact_Number = rootView.findViewById(R.id.crm_cust_lbl_Contact_Number);
        edt_Contact_Number = rootView.findViewById(R.id.crm_cust_edt_Contact_Number);

        rl_Website = rootView.findViewById(R.id.crm_cust_rl_Website);
        lbl_Website = rootView.findViewById(R.id.crm_cust_lbl_Website);
        edt_Website = rootView.findViewById(R.id.crm_cust_edt_Website);

        rl_AccountType = rootView.findViewById(R.id.crm_cust_rl_AccountType);
        lbl_AccountType = rootView.findViewById(R.id.crm_cust_lbl_AccountType);
        txt_AccountType = rootView.findViewById(R.id.crm_cust_txt_AccountType);

        rl_AccTypeRmk = rootView.findViewById(R.id.crm_cust_rl_AccTypeRmk);
        lbl_AccTypeRmk = rootView.findViewById(R.id.crm_cust_lbl_AccTypeRmk);
        edt_AccTypeRmk = rootView.findViewById(R.id.crm_cust_edt_AccTypeRmk);

        rl_Segment = rootView.findViewById(R.id.crm_cust_rl_Segment);
        lbl_Segment = rootView.findViewById(R.id.crm_cust_lbl_Segment);
        txt_Segment = rootView.findViewById(R.id.crm_cust_txt_Segment);

        rl_SegmentRmk = rootView.findViewById(R.id.crm_cust_rl_SegmentRmk);
        lbl_SegmentRmk = rootView.findViewById(R.id.crm_cust_lbl_SegmentRmk);
        edt_SegmentRmk = rootView.findViewById(R.id.crm_cust_edt_SegmentRmk);

        rl_Classification = rootView.findViewById(R.id.crm_cust_rl_Classification);
        lbl_Classification = rootView.findViewById(R.id.crm_cust_lbl_Classification);
        txt_Classification = rootView.findViewById(R.id.crm_cust_txt_Classification);

        rl_ClassificationRmk = rootView.findViewById(R.id.crm_cust_rl_ClassificationRmk);
        lbl_ClassificationRmk = rootView.findViewById(R.id.crm_cust_lbl_ClassificationRmk);
        edt_ClassificationRmk = rootView.findViewById(R.id.crm_cust_edt_ClassificationRmk);

        rl_Group = rootView.findViewById(R.id.crm_cust_rl_Group);
        lbl_Group = rootView.findViewById(R.id.crm_cust_lbl_Group);
        txt_Group = rootView.findViewById(R.id.crm_cust_txt_Group);


        rl_GroupRmk = rootView.findViewById(R.id.crm_cust_rl_GroupRmk);
        lbl_GroupRmk = rootView.findViewById(R.id.crm_cust_lbl_GroupRmk);
        edt_GroupRmk = rootView.findViewById(R.id.crm_cust_edt_GroupRmk);

        rl_Purchase_Model = rootView.findViewById(R.id.crm_cust_rl_Purchase_Model);
        lbl_Purchase_Model = rootView.findViewById(R.id.crm_cust_lbl_Purchase_Model);
        txt_Purchase_Model = rootView.findViewById(R.id.crm_cust_txt_Purchase_Model);

        rl_PurModelRmk = rootView.findViewById(R.id.crm_cust_rl_PurModelRmk);
        lbl_PurModelRmk = rootView.findViewById(R.id.crm_cust_lbl_PurModelRmk);
        edt_PurModelRmk = rootView.findViewById(R.id.crm_cust_edt_PurModelRmk);

        rl_GPO_Name = rootView.findViewById(R.id.crm_cust_rl_GPO_Name);
        lbl_GPO_Name = rootView.findViewById(R.id.crm_cust_lbl_GPO_Name);
        edt_GPO_Name = rootView.findViewById(R.id.crm_cust_edt_GPO_Name);

        rl_NoOfBeds = rootView.findViewById(R.id.crm_cust_rl_NoOfBeds);
        lbl_NoOfBeds = rootView.findViewById(R.id.crm_cust_lbl_NoOfBeds);
        edt_NoOfBeds = rootView.findViewById(R.id.crm_cust_edt_NoOfBeds);

        rl_NoOfOTS = rootView.findViewById(R.id.crm_cust_rl_NoOfOTS);
        lbl_NoOfOTS = rootView.findViewById(R.id.crm_cust_lbl_NoOfOTS);
        edt_NoOfOTS = rootView.findViewById(R.id.crm_cust_edt_NoOfOTS);

        rl_NoOfCathLab = rootView.findViewById(R.id.crm_cust_rl_NoOfCathLab);
        lbl_NoOfCathLab = rootView.findViewById(R.id.crm_cust_lbl_NoOfCathLab);
        edt_NoOfCathLab = rootView.findViewById(R.id.crm_cust_edt_NoOfCathLab);

        rl_NoOfOperators = rootView.findViewById(R.id.crm_cust_rl_NoOfOperators);
        lbl_NoOfOperators = rootView.findViewById(R.id.crm_cust_lbl_NoOfOperators);
        edt_NoOfOperators = rootView.findViewById(R.id.crm_cust_edt_NoOfOperators);

        rl_Specialities = rootView.findViewById(R.id.crm_cust_rl_Specialities);
        lbl_Specialities = rootView.findViewById(R.id.crm_cust_lbl_Specialities);
        txt_Specialities = rootView.findViewById(R.id.crm_cust_txt_Specialities);

        rl_Divison = rootView.findViewById(R.id.crm_cust_rl_Divison);
        lbl_Divison= rootView.findViewById(R.id.crm_cust_lbl_Divison);
        txt_Divison= rootView.findViewById(R.id.crm_cust_txt_Divison);




        // Free-text rows get no listener because their EditTexts take input directly; only rows
        // that open a popup are routed to onClick.
        rl_Category.setOnClickListener(this);
        rl_Country.setOnClickListener(this);
        rl_State.setOnClickListener(this);
        rl_City.setOnClickListener(this);
        rl_AccountType.setOnClickListener(this);
        rl_Segment.setOnClickListener(this);
        rl_Classification.setOnClickListener(this);
        rl_Group.setOnClickListener(this);
        rl_Purchase_Model.setOnClickListener(this);
        rl_Stage.setOnClickListener(this);
        rl_Specialities.setOnClickListener(this);
        rl_Divison.setOnClickListener(this);

        // Hiding a row does not clear its input: SaveAction still sends the remark and GPO fields,
        // which setData may have filled from the loaded record.
        rl_AccTypeRmk.setVisibility(View.GONE);
        rl_SegmentRmk.setVisibility(View.GONE);
        rl_Classification.setVisibility(View.GONE);
        rl_ClassificationRmk.setVisibility(View.GONE);
        rl_GroupRmk.setVisibility(View.GONE);
        rl_PurModelRmk.setVisibility(View.GONE);
        rl_GPO_Name.setVisibility(View.GONE);

        // Needed for onPrepareOptionsMenu and onOptionsItemSelected below to be called, which is
        // how save and cancel reach this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onClick(View view) {
        // Filled only by the fixed-list cases; the server-backed cases build their own list in the
        // Load methods.
        ArrayList<PopUpKeyValue> arr_data = new ArrayList();
        switch (view.getId()) {
            case R.id.crm_cust_rl_Category:
                // The reply branch caches the category list and opens the popup itself, so the
                // first tap needs no second tap to show it.
                if (arr_category == null) GetCategoryList();
                else LoadCategoryData(arr_category.get(0).arr_data);
                break;
            case R.id.crm_cust_rl_Country:
                // The country list goes through the helper; its result comes back to
                // OnResponse(String, ArrayList) under COUNTRY_LIST_URL_CODE, which caches it and
                // shows the popup.
                if (arr_country == null) getDataFromServer.GetCountryList(personid);
                else LoadCountryData(arr_country);
                break;
            case R.id.crm_cust_rl_State:
                // States need a chosen country. countryid is null before any pick or load and
                // empty after a reset, and TextUtils.isEmpty treats both as missing, so the tap
                // stops with a warning.
                if(TextUtils.isEmpty(countryid)) {
                    CustomToast.makeText(getActivity(), "First Select Country.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                    return;
                }
                // The fetch is scoped to countryid; because a country change nulls arr_state, the
                // cache always belongs to the current country.
                if (arr_state == null) getDataFromServer.GetStateList(countryid);
                else LoadStateData(arr_state);
                break;
            case R.id.crm_cust_rl_City:
                // Cities need a chosen state, checked the same way as the country check above; a
                // country change also empties stateid, so this blocks until a new state is picked.
                if(TextUtils.isEmpty(stateid)) {
                    CustomToast.makeText(getActivity(), "First Select State.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                    return;
                }
                if (arr_city == null) getDataFromServer.GetCityList(stateid);
                else LoadCityData(arr_city);
                break;
            case R.id.crm_cust_rl_AccountType:
                // Ids "1" and "2" must stay in step with setData, which turns a loaded
                // accounttypeid back into these names.
                arr_data.add(new PopUpKeyValue("Government","1",false));
                arr_data.add(new PopUpKeyValue("Private","2",false));
                PopUpListWithSearch dlg_acc_type=  PopUpListWithSearch.newInstance(arr_data,"Select Account Type");
                dlg_acc_type.setCancelable(true);
                dlg_acc_type.show(getActivity().getFragmentManager(), POPUP_ACC_TYPE);
                break;
            case R.id.crm_cust_rl_Segment:
                // Segment ids "1" to "3" match the names setData shows for a loaded segmentid.
                arr_data.add(new PopUpKeyValue("Primary","1",false));
                arr_data.add(new PopUpKeyValue("Secondary","2",false));
                arr_data.add(new PopUpKeyValue("Tertiary","3",false));
                PopUpListWithSearch dlg_segement=  PopUpListWithSearch.newInstance(arr_data,"Select Segement");
                dlg_segement.setCancelable(true);
                dlg_segement.show(getActivity().getFragmentManager(), POPUP_SEGMENT);
                break;
            case R.id.crm_cust_rl_Classification:
                // Classification ids "1" to "3" map to A, B and C, the same mapping setData
                // applies.
                arr_data.add(new PopUpKeyValue("A","1",false));
                arr_data.add(new PopUpKeyValue("B","2",false));
                arr_data.add(new PopUpKeyValue("C","3",false));
                PopUpListWithSearch dlg_classification=  PopUpListWithSearch.newInstance(arr_data,"Select Classification");
                dlg_classification.setCancelable(true);
                dlg_classification.show(getActivity().getFragmentManager(), POPUP_CLASSIFICATION);
                break;
            case R.id.crm_cust_rl_Group:
                // Group ids "1" to "3" correspond to the three group names setData shows for
                // groupid.
                arr_data.add(new PopUpKeyValue("Cooperate","1",false));
                arr_data.add(new PopUpKeyValue("General","2",false));
                arr_data.add(new PopUpKeyValue("Nurshing Home","3",false));
                PopUpListWithSearch dlg_group=  PopUpListWithSearch.newInstance(arr_data,"Select Classification");
                dlg_group.setCancelable(true);
                dlg_group.show(getActivity().getFragmentManager(), POPUP_GROUP);
                break;
            case R.id.crm_cust_rl_Purchase_Model:
                // Purchase model ids "1" to "5"; the pick handler shows the GPO name row by
                // matching the name "GPO", not the id.
                arr_data.add(new PopUpKeyValue("GPO","1",false));
                arr_data.add(new PopUpKeyValue("Tender","2",false));
                arr_data.add(new PopUpKeyValue("Rate Contract","3",false));
                arr_data.add(new PopUpKeyValue("Direct","4",false));
                arr_data.add(new PopUpKeyValue("Indirect","5",false));
                PopUpListWithSearch dlg_pur_model=  PopUpListWithSearch.newInstance(arr_data,"Select Classification");
                dlg_pur_model.setCancelable(true);
                dlg_pur_model.show(getActivity().getFragmentManager(), POPUP_PUR_MODEL);
                break;
            case R.id.crm_cust_rl_Stage:
                // Stage, speciality and division follow the category pattern: fetch once, then
                // reopen from element 0's arr_data of the cached wrapper.
                if (arr_stage == null) GetStageList();
                else LoadStageData(arr_stage.get(0).arr_data);
                break;
            case R.id.crm_cust_rl_Specialities:
                if (arr_speciality == null) GetSpecialities();
                else LoadSpecialities(arr_speciality.get(0).arr_data);
                break;
            case R.id.crm_cust_rl_Divison:
                if (arr_divison == null) GetDivison();
                else LoadDivison(arr_divison.get(0).arr_data);
                break;
        }
    }
    /**
     * Turns each country into an unchecked name/id pair and shows a searchable single-choice popup
     * tagged POPUP_COUNTRY; a null list shows nothing. The pick returns through
     * onPopUpListDoneClick, which stores the id in countryid.
     */
    private void LoadCountryData(ArrayList<CountryCRMEntity.CountryData> arr_data) {
        ArrayList<PopUpKeyValue> arr_group = new ArrayList();
        if (arr_data != null) {
            for (int i = 0; i < arr_data.size(); i++) {
                arr_group.add(new PopUpKeyValue(arr_data.get(i).countryname, arr_data.get(i).countryid, false));
            }

            PopUpListWithSearch dlg_country = PopUpListWithSearch.newInstance(arr_group, "Select Country");
            dlg_country.setCancelable(true);
            dlg_country.show(getActivity().getFragmentManager(), POPUP_COUNTRY);
        }
    }

    /**
     * Same as the country popup, built from the states of the current country and tagged
     * POPUP_STATE so the pick lands in stateid.
     */
    private void LoadStateData(ArrayList<StateCRMEntity.StateData> arr_data) {
        ArrayList<PopUpKeyValue> arr_group = new ArrayList();
        if (arr_data != null) {
            for (int i = 0; i < arr_data.size(); i++) {
                arr_group.add(new PopUpKeyValue(arr_data.get(i).statename, arr_data.get(i).stateid, false));
            }

            PopUpListWithSearch dlg_state = PopUpListWithSearch.newInstance(arr_group, "Select State");
            dlg_state.setCancelable(true);
            dlg_state.show(getActivity().getFragmentManager(), POPUP_STATE);
        }
    }

    /**
     * Same pattern for cities, tagged POPUP_CITY; the pick only sets cityid since nothing depends
     * on it.
     */
    private void LoadCityData(ArrayList<CityCRMEntity.CityData> arr_data) {
        ArrayList<PopUpKeyValue> arr_group = new ArrayList();
        if (arr_data != null) {
            for (int i = 0; i < arr_data.size(); i++) {
                arr_group.add(new PopUpKeyValue(arr_data.get(i).cityname, arr_data.get(i).cityid, false));
            }

            PopUpListWithSearch dlg_city = PopUpListWithSearch.newInstance(arr_group, "Select City");
            dlg_city.setCancelable(true);
            dlg_city.show(getActivity().getFragmentManager(), POPUP_CITY);
        }
    }

    /**
     * Builds the category popup from the cached reply's entries, using each category's name as the
     * shown text and its id as the value stored in categoryid.
     */
    private void LoadCategoryData(ArrayList<ForeignCustomerCategoryEntity.Data> arr_data) {
        ArrayList<PopUpKeyValue> arr_group = new ArrayList();
        if (arr_data != null) {
            for (int i = 0; i < arr_data.size(); i++) {
                arr_group.add(new PopUpKeyValue(arr_data.get(i).foreigncustomercategoryname, arr_data.get(i).foreigncustomercategoryid, false));
            }

            PopUpListWithSearch dlg_category = PopUpListWithSearch.newInstance(arr_group, "Select Category");
            dlg_category.setCancelable(true);
            dlg_category.show(getActivity().getFragmentManager(), POPUP_CATEGORY);
        }
    }

    /**
     * Builds the stage popup; the picked id goes to stageid, which setData also fills from the
     * loaded record's stageid.
     */
    private void LoadStageData(ArrayList<ForeignStageEntity.Data> arr_data) {
        ArrayList<PopUpKeyValue> arr_group = new ArrayList();
        if (arr_data != null) {
            for (int i = 0; i < arr_data.size(); i++) {
                arr_group.add(new PopUpKeyValue(arr_data.get(i).foreignleadstagename, arr_data.get(i).foreignleadstageid, false));
            }

            PopUpListWithSearch dlg_stage = PopUpListWithSearch.newInstance(arr_group, "Select Stage");
            dlg_stage.setCancelable(true);
            dlg_stage.show(getActivity().getFragmentManager(), POPUP_STAGE);
        }
    }

    /**
     * Builds a multi-select check list and pre-checks entries whose names match the
     * comma-separated text now shown. arr_product is filled in the same order as arr_data, so
     * index j names the same item in both, which lets a name match in arr_data check the entry at
     * the same index. For example, shown text "Cardio,Neuro" splits into two names and checks
     * every entry whose name equals either one, ignoring case. Parts are not trimmed, so each must
     * equal a name exactly apart from case.
     */
    private void LoadSpecialities(ArrayList<ForeignSpecialityCRMEntity.Data> arr_data){
        ArrayList<PopUpKeyValue> arr_product = new ArrayList<>();
        String[] selectedSpeciality = null;
        // Empty text leaves selectedSpeciality null, so the list opens with nothing checked.
        if(txt_Specialities.getText().length() > 0) {
            selectedSpeciality = txt_Specialities.getText().toString().split(",");
        }
        for (int i = 0; i < arr_data.size(); i++) {
            arr_product.add(new PopUpKeyValue(arr_data.get(i).foreignspecialityname, arr_data.get(i).foreignspecialityid, false));
        }
        // Nested scan is list size times selected count; a name that appears twice in arr_data
        // gets both entries checked.
        if(null != selectedSpeciality && selectedSpeciality.length > 0){
            for (int i=0; i<selectedSpeciality.length; i++){
                for (int j=0; j<arr_data.size(); j++){
                    if(selectedSpeciality[i].equalsIgnoreCase(arr_data.get(j).foreignspecialityname)){
                        arr_product.get(j).setChecked(true);
                    }
                }
            }
        }
        // The check list reports the joined names and ids through onDoneClick under the
        // POPUP_SPECIALITY tag.
        PopUpCheckListWithSearch dlg_product = PopUpCheckListWithSearch.newInstance(arr_product);
        dlg_product.setCancelable(true);
        dlg_product.show(getActivity().getFragmentManager(), POPUP_SPECIALITY);
    }

    /**
     * Division counterpart of LoadSpecialities: same pre-check by comma-split names against
     * divisionname, same index pairing between arr_divison and arr_data, reported under
     * POPUP_DIVISON.
     */
    private void LoadDivison(ArrayList<DivisonListEntity.Data> arr_data){
        ArrayList<PopUpKeyValue> arr_divison = new ArrayList<>();
        String[] selectedDivision = null;
        if(txt_Divison.getText().length() > 0) {
            selectedDivision = txt_Divison.getText().toString().split(",");
        }
        for (int i = 0; i < arr_data.size(); i++) {
            arr_divison.add(new PopUpKeyValue(arr_data.get(i).divisionname, arr_data.get(i).divisionid, false));
        }
        if(null != selectedDivision && selectedDivision.length > 0){
            for (int i=0; i<selectedDivision.length; i++){
                for (int j=0; j<arr_data.size(); j++){
                    if(selectedDivision[i].equalsIgnoreCase(arr_data.get(j).divisionname)){
                        arr_divison.get(j).setChecked(true);
                    }
                }
            }
        }
        PopUpCheckListWithSearch dlg_divison = PopUpCheckListWithSearch.newInstance(arr_divison);
        dlg_divison.setCancelable(true);
        dlg_divison.show(getActivity().getFragmentManager(), POPUP_DIVISON);
    }

    /**
     * Starts the category fetch behind a non-cancelable spinner that blocks the form until the
     * category branch of OnResponse dismisses it. An IOException from FetchData is only printed.
     */
    private void GetCategoryList() {
        Map<String, Object> params = new HashMap();
        JSONObject jsonParams = new JSONObject(params);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonParams.toString());
        try {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Fetching Category...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            // The empty parameter map becomes the body "{}". Code GET_CUSTOMER_CATEGORY_LIST_URL_CODE must match the category
            // branch of OnResponse.
            WebService.FetchData(getActivity(), WebAPIConstants.MAIN_URL + "ForeignTourPlan/GetForeignCustomerCategoryList/DeviceType=Android", body, WebURLCode.GET_CUSTOMER_CATEGORY_LIST_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same request shape as the category fetch: an empty JSON body and a spinner, after which the
     * stage branch caches the reply and opens the popup.
     */
    private void GetStageList() {
        Map<String, Object> params = new HashMap();
        JSONObject jsonParams = new JSONObject(params);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonParams.toString());
        try {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Fetching Stage...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            // Code GET_STAGE_LIST_URL_CODE routes the reply to the stage branch.
            WebService.FetchData(getActivity(), WebAPIConstants.MAIN_URL + "ForeignTourPlan/GetForeignLeadStageList/DeviceType=Android", body, WebURLCode.GET_STAGE_LIST_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the speciality list with an empty body; the reply branch caches it and opens the
     * check list through LoadSpecialities.
     */
    private void GetSpecialities() {
        Map<String, Object> params = new HashMap();
        JSONObject jsonParams = new JSONObject(params);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonParams.toString());
        try {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Fetching Speciality...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            // Code GET_SPECIALITY_URL_CODE routes the reply to the speciality branch.
            WebService.FetchData(getActivity(), WebAPIConstants.MAIN_URL + "ForeignCustomer/GetCustomerSpeciality/DeviceType=Android", body, WebURLCode.GET_SPECIALITY_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the other list fetches, this one sends personid in the body, so the divisions
     * returned depend on the signed-in person.
     */
    private void GetDivison() {
        Map<String, Object> params = new HashMap();
        params.put("personid",personid);
        JSONObject jsonParams = new JSONObject(params);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonParams.toString());
        try {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Fetching Divison...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            // The division list is requested for the signed-in person. Code GET_DIVISION_LIST_URL_CODE routes the reply
            // to the division branch.
            WebService.FetchData(getActivity(), WebAPIConstants.MAIN_URL + "ForeignDistributor/GetDivisionList/DeviceType=Android", body, WebURLCode.GET_DIVISION_LIST_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Requests one customer's stored fields. The reply branch passes them to setData, which
     * overwrites the form's views and every id field, including any picks the user made before the
     * reply arrived.
     */
    private void GetCustomerData(String customerid){
        Map<String, Object> params = new HashMap();
        params.put("personid",personid);
        params.put("ForeignCustomerId",customerid);
        params.put("isformobile", Constants.TRUE);
        JSONObject jsonParams = new JSONObject(params);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonParams.toString());
        try {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Fetching Customer data...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            // isformobile is sent with the customer id and person. Code GET_CUSTOMER_DATA_URL_CODE routes the reply to
            // the branch that fills the form.
            WebService.FetchData(getActivity(), WebAPIConstants.MAIN_URL + "ForeignCustomer/GetCustomerData/DeviceType=Android", body, WebURLCode.GET_CUSTOMER_DATA_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        getActivity().getMenuInflater().inflate(R.menu.menu_task, menu);
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_cancel:
                getActivity().finish();
                break;
            case R.id.action_save:
                if (Validate()) SaveAction();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void OnResponse(String URLType, String result, String JSON_RESPONSE) {
        switch (URLType) {
            case WebURLCode.SAVE_CUSTOMER_CRM_URL_CODE:
                // Save reply: a true statuscode means the record was stored, and a false one shows
                // the server's error message while the form stays open for correction.
                if (result == "Success")
                    try {
                        if (JSON_RESPONSE.length() > 0) {
                            final ResultEntity obj = Smart.GetGSON().fromJson(JSON_RESPONSE, ResultEntity.class);
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (obj.statuscode) {
                                        // Wraps the single parsed object in a list, so element 0
                                        // is obj itself and its arr_data holds the saved record.
                                        ArrayList<ResultEntity> arr_data = new ArrayList<ResultEntity>(Arrays.asList(obj));
                                        CustomToast.makeText(getActivity(), "Customer Saved Successfully.", Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
                                        Intent intent = new Intent(getActivity(), CustomerCRMActivity.class);
                                        // The saved record's id is handed to a fresh
                                        // CustomerCRMActivity under the key "customerid", and this
                                        // activity finishes so the back stack does not return to
                                        // the form.
                                        intent.putExtra("customerid", arr_data.get(0).arr_data.get(0).id);
                                        startActivity(intent);
                                        getActivity().finish();
                                    } else {
                                        CustomToast.makeText(getActivity(), obj.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                    }
                                    // Runs after either outcome inside the runnable, so the
                                    // spinner closes only once the toast and any navigation have
                                    // been issued.
                                    progressDialog.dismiss();
                                }
                            });
                        } else {
                            progressDialog.dismiss();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        progressDialog.dismiss();
                    }
                else
                    progressDialog.dismiss();
                break;
            // Category reply: on success the list is cached so later taps skip the request, and
            // the popup opens at once.
            case WebURLCode.GET_CUSTOMER_CATEGORY_LIST_URL_CODE:
                if (result == "Success")
                    try {
                        if (JSON_RESPONSE.length() > 0) {
                            final ForeignCustomerCategoryEntity obj = Smart.GetGSON().fromJson(JSON_RESPONSE, ForeignCustomerCategoryEntity.class);
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (obj.statuscode) {
                                        // The cache is a one-element list around the whole reply;
                                        // onClick later reads arr_data from element 0.
                                        arr_category = new ArrayList<ForeignCustomerCategoryEntity>(Arrays.asList(obj));
                                        LoadCategoryData(arr_category.get(0).arr_data);
                                    } else {
                                        CustomToast.makeText(getActivity(), obj.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                    }
                                    progressDialog.dismiss();
                                }
                            });
                        } else {
                            progressDialog.dismiss();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        progressDialog.dismiss();
                    }
                break;
            // Stage reply, handled like the category branch: cache, then open the popup from the
            // cached wrapper.
            case WebURLCode.GET_STAGE_LIST_URL_CODE:
                if (result == "Success")
                    try {
                        if (JSON_RESPONSE.length() > 0) {
                            final ForeignStageEntity obj = Smart.GetGSON().fromJson(JSON_RESPONSE, ForeignStageEntity.class);
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (obj.statuscode) {
                                        arr_stage = new ArrayList<ForeignStageEntity>(Arrays.asList(obj));
                                        LoadStageData(arr_stage.get(0).arr_data);
                                    } else {
                                        CustomToast.makeText(getActivity(), obj.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                    }
                                    progressDialog.dismiss();
                                }
                            });
                        } else {
                            progressDialog.dismiss();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        progressDialog.dismiss();
                    }
                break;
            // Customer-data reply. A reply with null arr_data leaves the form unchanged but still
            // dismisses the spinner.
            case WebURLCode.GET_CUSTOMER_DATA_URL_CODE:
                if (result == "Success")
                    try {
                        if (JSON_RESPONSE.length() > 0) {
                            final GetCustomerDataEntity obj = Smart.GetGSON().fromJson(JSON_RESPONSE, GetCustomerDataEntity.class);
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (obj.statuscode) {
                                        // Same one-element wrapping as the other branches; element
                                        // 0 is the parsed reply.
                                        ArrayList<GetCustomerDataEntity> arrCustomerData = new ArrayList<GetCustomerDataEntity>(Arrays.asList(obj));
                                        if (arrCustomerData.get(0).arr_data != null)
                                            setData(arrCustomerData.get(0).arr_data);
                                    } else {
                                        CustomToast.makeText(getActivity(), obj.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                    }
                                    progressDialog.dismiss();
                                }
                            });
                        } else {
                            progressDialog.dismiss();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        progressDialog.dismiss();
                    }
                else
                    progressDialog.dismiss();
                break;
            // Speciality reply: caching it means later taps pre-check from the cache without a new
            // request.
            case WebURLCode.GET_SPECIALITY_URL_CODE:
                if (result == "Success")
                    try {
                        if (JSON_RESPONSE.length() > 0) {
                            final ForeignSpecialityCRMEntity obj = Smart.GetGSON().fromJson(JSON_RESPONSE, ForeignSpecialityCRMEntity.class);
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (obj.statuscode) {
                                        arr_speciality = new ArrayList<ForeignSpecialityCRMEntity>(Arrays.asList(obj));
                                        LoadSpecialities(arr_speciality.get(0).arr_data);
                                    } else {
                                        CustomToast.makeText(getActivity(), obj.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                    }
                                    progressDialog.dismiss();
                                }
                            });
                        } else {
                            progressDialog.dismiss();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        progressDialog.dismiss();
                    }
                break;
            // Division reply, same cache-then-show pattern as the speciality branch.
            case WebURLCode.GET_DIVISION_LIST_URL_CODE:
                if (result == "Success")
                    try {
                        if (JSON_RESPONSE.length() > 0) {
                            final DivisonListEntity obj = Smart.GetGSON().fromJson(JSON_RESPONSE, DivisonListEntity.class);
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (obj.statuscode) {
                                        arr_divison = new ArrayList<DivisonListEntity>(Arrays.asList(obj));
                                        LoadDivison(arr_divison.get(0).arr_data);
                                    } else {
                                        CustomToast.makeText(getActivity(), obj.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                    }
                                    progressDialog.dismiss();
                                }
                            });
                        } else {
                            progressDialog.dismiss();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        progressDialog.dismiss();
                    }
                break;
            default:
                // Any other code is passed to getDataFromServer when it implements
                // WebService.WSResponse; otherwise the reply is dropped here.
                if(getDataFromServer instanceof WebService.WSResponse) getDataFromServer.OnResponse(URLType, result, JSON_RESPONSE);
                break;
        }
    }

    @Override
    public void onDoneClick(String arrayfieldname, String arraycollection, String fragmentTag) {
       if(fragmentTag.equals(POPUP_SPECIALITY)) {
            txt_Specialities.setText(arrayfieldname);
            specilitiesid = arraycollection;
        }else{
            if(fragmentTag.equals(POPUP_DIVISON)) {
                txt_Divison.setText(arrayfieldname);
                divisonid = arraycollection;
            }
        }
    }

    @Override
    public void onPopUpListDoneClick(String controlValue, String controlID, String fragmentTag) {
        switch (fragmentTag) {
            case POPUP_CATEGORY:
                txt_Category.setText(controlValue);
                this.categoryid = controlID;
                break;
            case POPUP_COUNTRY:
                // Picking a different country clears the state and city text, ids and caches, so
                // the next state tap fetches that country's states; re-picking the same country
                // keeps them. Example: with countryid "5", a pick with id "5" changes nothing
                // below, while a pick with id "7" empties both state and city. A null countryid
                // never equals the new id, so the first pick always clears.
                if (!controlID.equals(countryid)) {
                    txt_State.setText("");
                    txt_City.setText("");
                    // Set to empty rather than null; the TextUtils.isEmpty checks in onClick treat
                    // both as unset.
                    stateid = "";
                    cityid = "";
                    arr_state = null;
                    arr_city = null;
                }
                txt_Country.setText(controlValue);
                this.countryid = controlID;
                break;
            case POPUP_STATE:
                // A different state clears only the city, since the country stays the same.
                if (!controlID.equals(stateid)) {
                    txt_City.setText("");
                    cityid = "";
                    arr_city = null;
                }
                txt_State.setText(controlValue);
                this.stateid = controlID;
                break;
            case POPUP_CITY:
                txt_City.setText(controlValue);
                this.cityid = controlID;
                break;
            case POPUP_STAGE:
                txt_Stage.setText(controlValue);
                this.stageid = controlID;
                break;
            case POPUP_ACC_TYPE:
                txt_AccountType.setText(controlValue);
                this.acctypeid = controlID;
                break;
            case POPUP_SEGMENT:
                txt_Segment.setText(controlValue);
                this.segmentid = controlID;
                break;

            case POPUP_CLASSIFICATION:
                txt_Classification.setText(controlValue);
                this.classificationid = controlID;
                break;

            case POPUP_GROUP:
                txt_Group.setText(controlValue);
                this.groupid = controlID;
                break;

            case POPUP_PUR_MODEL:
                txt_Purchase_Model.setText(controlValue);
                this.purmodelid = controlID;

                // Matched on the shown name, ignoring case. Picking any other model hides the row
                // and clears its text, so an earlier GPO name is not sent with a non-GPO purchase
                // model.
                if(controlValue.equalsIgnoreCase("GPO")){
                    rl_GPO_Name.setVisibility(View.VISIBLE);
                }else{
                    rl_GPO_Name.setVisibility(View.GONE);
                    edt_GPO_Name.setText("");
                }
                break;
        }
    }

    @Override
    public void OnResponse(String URLType, ArrayList collection) {
        switch (URLType) {
            case WebURLCode.COUNTRY_LIST_URL_CODE:
                arr_country=collection;
                LoadCountryData(collection);
                break;
            case WebURLCode.STATE_LIST_URL_CODE:
                arr_state=collection;
                LoadStateData(collection);
                break;
            case WebURLCode.CITY_LIST_URL_CODE:
                arr_city=collection;
                LoadCityData(collection);
                break;
        }
    }

    /**
     * Copies the first record into the views and id fields. Pick fields get both text and id, so
     * the state and city rows can be opened without picking a country first. Fixed lists map ids
     * back to the names onClick uses; an id outside those leaves the text as it was while the id
     * is still stored. Example: purchasemodelid "4" shows Direct and sets purmodelid to "4".
     */
    private void setData(ArrayList<GetCustomerDataEntity.Data> arrCustomerData) {

        txt_Category.setText(arrCustomerData.get(0).foreigncustomercategoryname);
        categoryid=arrCustomerData.get(0).foreigncustomercategoryid;

        edt_Name.setText(arrCustomerData.get(0).foreigncustomername);

        // Address is trimmed of surrounding whitespace before display; the other text fields are
        // shown as received.
        edt_Address.setText(arrCustomerData.get(0).address.trim());

        txt_Country.setText(arrCustomerData.get(0).countryname);
        countryid=arrCustomerData.get(0).countryid;

        txt_State.setText(arrCustomerData.get(0).statename);
        stateid=arrCustomerData.get(0).stateid;

        txt_City.setText(arrCustomerData.get(0).cityname);
        cityid=arrCustomerData.get(0).cityid;

        txt_Stage.setText(arrCustomerData.get(0).foreignleadstagename);
        stageid=arrCustomerData.get(0).stageid;

        edt_Email.setText(arrCustomerData.get(0).email);

        edt_Contact_Number.setText(arrCustomerData.get(0).contactnumber);

        edt_Website.setText(arrCustomerData.get(0).website);

        // Each id is checked against every known value in turn; at most one matches, so the order
        // of these checks does not matter.
        if(arrCustomerData.get(0).accounttypeid.equals("1")) txt_AccountType.setText("Government");
        if(arrCustomerData.get(0).accounttypeid.equals("2")) txt_AccountType.setText("Private");
        edt_AccTypeRmk.setText(arrCustomerData.get(0).accounttyperemark);
        acctypeid=arrCustomerData.get(0).accounttypeid;

        if(arrCustomerData.get(0).segmentid.equals("1")) txt_Segment.setText("Primary");
        if(arrCustomerData.get(0).segmentid.equals("2")) txt_Segment.setText("Secondary");
        if(arrCustomerData.get(0).segmentid.equals("3")) txt_Segment.setText("Tertiary");
        edt_SegmentRmk.setText(arrCustomerData.get(0).segmentremark);
        segmentid=arrCustomerData.get(0).segmentid;

        if(arrCustomerData.get(0).classificationid.equals("1")) txt_Classification.setText("A");
        if(arrCustomerData.get(0).classificationid.equals("2")) txt_Classification.setText("B");
        if(arrCustomerData.get(0).classificationid.equals("3")) txt_Classification.setText("C");
        edt_ClassificationRmk.setText(arrCustomerData.get(0).classificationremark);
        classificationid=arrCustomerData.get(0).classificationid;

        if(arrCustomerData.get(0).groupid.equals("1")) txt_Group.setText("Cooperate");
        if(arrCustomerData.get(0).groupid.equals("2")) txt_Group.setText("General");
        if(arrCustomerData.get(0).groupid.equals("3")) txt_Group.setText("Nursing Home");
        edt_GroupRmk.setText(arrCustomerData.get(0).groupremark);
        groupid=arrCustomerData.get(0).groupid;

        if(arrCustomerData.get(0).purchasemodelid.equals("1")) txt_Purchase_Model.setText("GPO");
        if(arrCustomerData.get(0).purchasemodelid.equals("2")) txt_Purchase_Model.setText("Tender");
        if(arrCustomerData.get(0).purchasemodelid.equals("3")) txt_Purchase_Model.setText("Rate Contract");
        if(arrCustomerData.get(0).purchasemodelid.equals("4")) txt_Purchase_Model.setText("Direct");
        if(arrCustomerData.get(0).purchasemodelid.equals("5")) txt_Purchase_Model.setText("Indirect");
        edt_PurModelRmk.setText(arrCustomerData.get(0).purchasemodelremark);
        purmodelid=arrCustomerData.get(0).purchasemodelid;

        // GPO name and the count fields are set as received, even though the GPO row may be
        // hidden.
        edt_GPO_Name.setText(arrCustomerData.get(0).gponame);
        edt_NoOfBeds.setText(arrCustomerData.get(0).noofbed);
        edt_NoOfOTS.setText(arrCustomerData.get(0).noofots);
        edt_NoOfCathLab.setText(arrCustomerData.get(0).noofcathlab);
        edt_NoOfOperators.setText(arrCustomerData.get(0).noofoperators);

        // Speciality and division text are the comma-joined names that LoadSpecialities and
        // LoadDivison split to pre-check entries; division takes its name and id from the record's
        // department fields.
        txt_Specialities.setText(arrCustomerData.get(0).specilitiesname);
        specilitiesid=arrCustomerData.get(0).specilitiesid;

        txt_Divison.setText(arrCustomerData.get(0).departmentname);
        divisonid=arrCustomerData.get(0).departmentid;

        edt_AccountCode.setText(arrCustomerData.get(0).accountcode);
        // Moves the cursor to the end of the loaded account code.
        edt_AccountCode.setSelection(edt_AccountCode.getText().toString().length());

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser && isResumed()) {
            // Already resumed and now shown: load the customer data right away
            fragmentResume=true;
            fragmentVisible=false;
            fragmentOnCreated=true;

            // Reads customerid only when the arguments were captured in onCreateView.
            if(bundle!=null)
            {
                customerid=getArguments().getString("customerid");
            }
            // Skips the fetch for a new customer, whose id is "0".
            if(!customerid.equals("0"))
                GetCustomerData(customerid);
        }
        else if (isVisibleToUser) {
            // Shown before the view exists: onCreateView loads the data
            fragmentResume=false;
            fragmentVisible=true;
            fragmentOnCreated=true;
        }
        else if (!isVisibleToUser && fragmentOnCreated) {
            fragmentVisible=false;
            fragmentResume=false;
        }
    }
    /**
     * Checks required fields in a fixed order and stops at the first failure, showing one warning:
     * account code, name, category, address, country, state, city, stage, then email format, then
     * division. Email may be left empty but must pass Smart.isValidEmail when filled. Pick fields
     * are judged by their shown text, not by their ids.
     */
    private boolean Validate(){
        if (TextUtils.isEmpty(edt_AccountCode.getText().toString())) {
            CustomToast.makeText(getActivity(), "Please Enter Account Code.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            return false;
        } else if (TextUtils.isEmpty(edt_Name.getText().toString())) {
            CustomToast.makeText(getActivity(), "Please Enter Name.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            return false;
        } else if (TextUtils.isEmpty(txt_Category.getText().toString())) {
            CustomToast.makeText(getActivity(), "Please Select Category.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            return false;
        } else if (TextUtils.isEmpty(edt_Address.getText().toString())) {
            CustomToast.makeText(getActivity(), "Please Enter Address.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            return false;
        } else if (TextUtils.isEmpty(txt_Country.getText().toString())) {
            CustomToast.makeText(getActivity(), "Please Select Country.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            return false;
        } else if (TextUtils.isEmpty(txt_State.getText().toString())) {
            CustomToast.makeText(getActivity(), "Please Select State.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            return false;
        } else if (TextUtils.isEmpty(txt_City.getText().toString())) {
            CustomToast.makeText(getActivity(), "Please Select City.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            return false;
        } else if (TextUtils.isEmpty(txt_Stage.getText().toString())) {
            CustomToast.makeText(getActivity(), "Please Select Stage.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            return false;
        } else if(!TextUtils.isEmpty(edt_Email.getText().toString()) && !Smart.isValidEmail(edt_Email.getText().toString())){
            CustomToast.makeText(getActivity(), "Please Enter Valid E-Mail Address.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            return false;
        }else if (TextUtils.isEmpty(txt_Divison.getText().toString())) {
            CustomToast.makeText(getActivity(), "Please Select Divison.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            return false;
        } else {
            return true;
        }
    }
    /**
     * Builds the save payload from the id fields and input texts. Every argument is a String, so
     * swapping two of them would still compile; the order must match the SaveCustomerCRMEntity
     * constructor.
     */
    private void SaveAction(){
        SaveCustomerCRMEntity saveCustomerCRMEntity = new SaveCustomerCRMEntity(
                customerid,
                categoryid,
                edt_Name.getText().toString(),
                edt_Address.getText().toString(),
                countryid,
                stateid,
                cityid,
                stageid,
                personid,
                companyid,
                acctypeid,
                edt_AccTypeRmk.getText().toString(),
                segmentid,
                edt_SegmentRmk.getText().toString(),
                classificationid,
                edt_ClassificationRmk.getText().toString(),
                groupid,
                edt_GroupRmk.getText().toString(),
                purmodelid,
                edt_PurModelRmk.getText().toString(),
                edt_GPO_Name.getText().toString(),
                edt_NoOfBeds.getText().toString(),
                edt_NoOfOTS.getText().toString(),
                edt_NoOfCathLab.getText().toString(),
                edt_NoOfOperators.getText().toString(),
                specilitiesid,
                edt_Email.getText().toString(),
                edt_Contact_Number.getText().toString(),
                edt_Website.getText().toString(),
                divisonid,
                edt_AccountCode.getText().toString()
        );
        // serializeNulls keeps unset ids, such as a segment never picked, in the JSON as null
        // instead of dropping the key; pretty printing only adds whitespace to the body.
        final GsonBuilder builder = new GsonBuilder().serializeNulls();
        builder.setPrettyPrinting();
        final Gson gson = builder.create();
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, gson.toJson(saveCustomerCRMEntity));
        try {
            // A new spinner replaces the field's dialog; the save branch of OnResponse dismisses
            // it whether or not the save succeeded.
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Please Wait....");
            progressDialog.setCancelable(false);
            progressDialog.show();
            // Request code SAVE_CUSTOMER_CRM_URL_CODE routes the reply to the save branch of OnResponse.
            WebService.FetchData(getActivity(), WebAPIConstants.MAIN_URL+"ForeignCustomer/SaveCustomer/DeviceType=Android", body, WebURLCode.SAVE_CUSTOMER_CRM_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
