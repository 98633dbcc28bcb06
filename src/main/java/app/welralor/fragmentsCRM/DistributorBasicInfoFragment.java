/*
 * Shows a form for creating or editing one distributor record and saves it to the server. The
 * distributor id comes from the fragment arguments; when it is not "0", a load request runs once
 * the fragment is visible and the reply fills the form. Country, state and city are picked from
 * searchable popups: each list is fetched through getDataFromServer, cached, and cleared when its
 * parent selection changes. Type and status use fixed popup lists. The save menu item validates
 * the form, posts it as JSON, and on success opens DistributorCRMActivity for the returned id.
 * Replies come back through the two OnResponse overloads, keyed by URL code.
 */
package app.welralor.fragmentsCRM;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.welralor.PopUp.PopUpKeyValue;
import app.welralor.PopUp.PopUpListWithSearch;
import app.welralor.R;
import app.welralor.activitymerilcrm.DistributorCRMActivity;
import app.welralor.common.GetDataFromServer;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.welralor.entitiesCRM.CityCRMEntity;
import app.welralor.entitiesCRM.CountryCRMEntity;
import app.welralor.entitiesCRM.GetDistributorDataCRMEntity;
import app.welralor.entities.ResultEntity;
import app.welralor.entitiesCRM.SaveDistributorCRMEntity;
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

public class DistributorBasicInfoFragment extends Fragment implements View.OnClickListener, WebService.WSResponse, GetDataFromServer.DataFromServerResponse, PopUpListWithSearch.PopUpListDialogClickListener
{
    /**
     * Tags passed to show() for each popup; onPopUpListDoneClick receives the same tag back and
     * uses it to decide which field the picked value belongs to.
     */
    private static final String POPUP_COUNTRY = "popup_country";
    private static final String POPUP_STATE = "popup_state";
    private static final String POPUP_CITY = "popup_city";
    private static final String POPUP_TYPE = "popup_type";
    private static final String POPUP_STATUS = "popup_status";

    /**
     * The five selection ids hold the key of the current popup choice or of the loaded record, and
     * SaveAction sends them. They are null until a popup pick or setData assigns them, and ""
     * after a parent change resets them.
     */
    private String personid,companyid,distributorid,countryid,stateid,cityid,typeid,statusid;
    private GetDataFromServer getDataFromServer;

    private RelativeLayout rl_Name,rl_Country,rl_State,rl_City,rl_Mobile,rl_Telephone,rl_Email,rl_Fax,rl_Type,rl_Status,
            rl_Address,rl_ShippingAddress,rl_BillingAddress,rl_HOAddress,rl_HOTelephone,rl_HOEmail,rl_HOFax,rl_HOWebsite;
    private TextView lbl_Name,lbl_Country,lbl_State,lbl_City,lbl_Mobile,lbl_Telephone,lbl_Email,lbl_Fax,lbl_Type,lbl_Status,
    lbl_Address,lbl_ShippingAddress,lbl_BillingAddress,lbl_HOAddress,lbl_HOTelephone,lbl_HOEmail,lbl_HOFax,lbl_HOWebsite;
    private TextView txt_Country,txt_State,txt_City,txt_Type,txt_Status;
    private EditText edt_Name,edt_Mobile,edt_Telephone,edt_Email,edt_Fax,edt_Address,edt_ShippingAddress,edt_BillingAddress,edt_HOAddress,edt_HOTelephone,edt_HOEmail,edt_HOFax,edt_HOWebsite;

    Bundle bundle ;
    /**
     * Cached popup lists; null means not yet fetched for the current parent. onClick fetches when
     * null and otherwise reuses the cache, and onPopUpListDoneClick sets the child lists back to
     * null when the country or state changes.
     */
    private ArrayList<CityCRMEntity.CityData> arr_city;
    private ArrayList<CountryCRMEntity.CountryData> arr_country;
    private ArrayList<StateCRMEntity.StateData> arr_state;

    /**
     * Shared by GetDistributorData and SaveAction. Each creates a new dialog here, and the
     * OnResponse cases dismiss whichever dialog was assigned last.
     */
    private ProgressDialog progressDialog;
    /**
     * Visibility flags written by setUserVisibleHint. onCreateView reads them to decide whether
     * the load is its job or was already started when the fragment became visible while resumed.
     */
    private boolean fragmentResume=false;
    private boolean fragmentVisible=false;
    private boolean fragmentOnCreated = false;


    /**
     * Stores the id under "distributorid", the key that onCreateView and setUserVisibleHint read
     * back; passing "0" opens an empty form for a new distributor.
     */
    public static DistributorBasicInfoFragment newInstance(String distributorid)
    {
        DistributorBasicInfoFragment fragment = new DistributorBasicInfoFragment();
        Bundle args = new Bundle();
        args.putString("distributorid", distributorid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.frg_distributor_crm, container, false);
        bundle = this.getArguments();

        // init must run before the load below, because GetDistributorData sends personid and that
        // value is read from shared preferences in init.
        init();
        UIComponent(view);

        // Loads here only when setUserVisibleHint saw the fragment become visible before it was
        // resumed (fragmentVisible true, fragmentResume false); when it was already resumed,
        // setUserVisibleHint started the load itself.
        if(!fragmentResume && fragmentVisible)
        {
            if(bundle != null) {
                distributorid = getArguments().getString("distributorid");
            }
            // "0" marks a new record: nothing is fetched, and SaveAction later sends "0" as the
            // distributorid.
            if(!distributorid.equals("0"))
            {
                GetDistributorData(distributorid);
            }
        }
        // Keeps the soft keyboard closed when the form first appears, even though the first field
        // is an EditText.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        return view;
    }
    private void init()
    {
        // Missing preference keys yield "", so an empty personid or companyid is sent as is in the
        // list, load and save requests.
        SharedPrefManager manager = new SharedPrefManager(getActivity());
        personid = manager.GetSPDataString("SP_UserID","");
        companyid = manager.GetSPDataString("SP_CompanyID", "");
        getDataFromServer = new GetDataFromServer(getActivity());
    }
    /**
     * Only the five popup-driven rows get click listeners; every other field is typed directly.
     * setHasOptionsMenu is what makes onPrepareOptionsMenu and onOptionsItemSelected run for this
     * fragment.
     */
    private void UIComponent(View view)
    {
        rl_Name = (RelativeLayout) view.findViewById(R.id.crm_dist_rl_Name);
        lbl_Name = (TextView) view.findViewById(R.id.crm_dist_lbl_Name);
        edt_Name = (EditText) view.findViewById(R.id.crm_dist_edt_Name);

        rl_Country = (RelativeLayout) view.findViewById(R.id.crm_dist_rl_Country);
        lbl_Country = (TextView) view.findViewById(R.id.crm_dist_lbl_Country);
        txt_Country = (TextView) view.findViewById(R.id.crm_dist_txt_Country);

        rl_State = (RelativeLayout) view.findViewById(R.id.crm_dist_rl_State);
        lbl_State = (TextView) view.findViewById(R.id.crm_dist_lbl_State);
        txt_State = (TextView) view.findViewById(R.id.crm_dist_txt_State);

        rl_City = (RelativeLayout) view.findViewById(R.id.crm_dist_rl_City);
        lbl_City = (TextView) view.findViewById(R.id.crm_dist_lbl_City);
        txt_City = (TextView) view.findViewById(R.id.crm_dist_txt_City);

        rl_Mobile = (RelativeLayout) view.findViewById(R.id.crm_dist_rl_Mobile);
        lbl_Mobile = (TextView) view.findViewById(R.id.crm_dist_lbl_Mobile);
        edt_Mobile = (EditText) view.findViewById(R.id.crm_dist_edt_Mobile);

        rl_Telephone = (RelativeLayout) view.findViewById(R.id.crm_dist_rl_Telephone);
        lbl_Telephone = (TextView) view.findViewById(R.id.crm_dist_lbl_Telephone);
        edt_Telephone = (EditText) view.findViewById(R.id.crm_dist_edt_Telephone);

        rl_Email = (RelativeLayout) view.findViewById(R.id.crm_dist_rl_Email);
        lbl_Email = (TextView) view.findViewById(R.id.crm_dist_lbl_Email);
        edt_Email = (EditText) view.findViewById(R.id.crm_dist_edt_Email);

        rl_Fax = (RelativeLayout) view.findViewById(R.id.crm_dist_rl_Fax);
        lbl_Fax = (TextView) view.findViewById(R.id.crm_dist_lbl_Fax);
        edt_Fax = (EditText) view.findViewById(R.id.crm_dist_edt_Fax);

        rl_Type = (RelativeLayout) view.findViewById(R.id.crm_dist_rl_Type);
        lbl_Type = (TextView) view.findViewById(R.id.crm_dist_lbl_Type);
        txt_Type = (TextView) view.findViewById(R.id.crm_dist_txt_Type);

        rl_Status = (RelativeLayout) view.findViewById(R.id.crm_dist_rl_Status);
        lbl_Status = (TextView) view.findViewById(R.id.crm_dist_lbl_Status);
        txt_Status = (TextView) view.findViewById(R.id.crm_dist_txt_Status);

        rl_Address = (RelativeLayout) view.findViewById(R.id.crm_dist_rl_Address);
        lbl_Address = (TextView) view.findViewById(R.id.crm_dist_lbl_Address);
        edt_Address = (EditText) view.findViewById(R.id.crm_dist_edt_Address);

        rl_ShippingAddress= (RelativeLayout) view.findViewById(R.id.crm_dist_rl_ShippingAddress);
        lbl_ShippingAddress = (TextView) view.findViewById(R.id.crm_dist_lbl_ShippingAddress);
        edt_ShippingAddress = (EditText) view.findViewById(R.id.crm_dist_edt_ShippingAddress);

        rl_BillingAddress = (RelativeLayout) view.findViewById(R.id.crm_dist_rl_BillingAddress);
        lbl_BillingAddress = (TextView) view.findViewById(R.id.crm_dist_lbl_BillingAddress);
        edt_BillingAddress = (EditText) view.findViewById(R.id.crm_dist_edt_BillingAddress);

        rl_HOAddress = (RelativeLayout) view.findViewById(R.id.crm_dist_rl_HOAddress);
        lbl_HOAddress = (TextView) view.findViewById(R.id.crm_dist_lbl_HOAddress);
        edt_HOAddress = (EditText) view.findViewById(R.id.crm_dist_edt_HOAddress);

        rl_HOTelephone = (RelativeLayout) view.findViewById(R.id.crm_dist_rl_HOTelephone);
        lbl_HOTelephone = (TextView) view.findViewById(R.id.crm_dist_lbl_HOTelephone);
        edt_HOTelephone = (EditText) view.findViewById(R.id.crm_dist_edt_HOTelephone);

        rl_HOEmail = (RelativeLayout) view.findViewById(R.id.crm_dist_rl_HOEmail);
        lbl_HOEmail = (TextView) view.findViewById(R.id.crm_dist_lbl_HOEmail);
        edt_HOEmail = (EditText) view.findViewById(R.id.crm_dist_edt_HOEmail);

        rl_HOFax = (RelativeLayout) view.findViewById(R.id.crm_dist_rl_HOFax);
        lbl_HOFax = (TextView) view.findViewById(R.id.crm_dist_lbl_HOFax);
        edt_HOFax = (EditText) view.findViewById(R.id.crm_dist_edt_HOFax);

        rl_HOWebsite = (RelativeLayout) view.findViewById(R.id.crm_dist_rl_HOWebsite);
        lbl_HOWebsite = (TextView) view.findViewById(R.id.crm_dist_lbl_HOWebsite);
        edt_HOWebsite = (EditText) view.findViewById(R.id.crm_dist_edt_HOWebsite);

        rl_Country.setOnClickListener(this);
        rl_State.setOnClickListener(this);
        rl_City.setOnClickListener(this);
        rl_Type.setOnClickListener(this);
        rl_Status.setOnClickListener(this);

        setHasOptionsMenu(true);

    }

    @Override
    public void onClick(View view)
    {
        // This first list is not used by any branch; the status and type branches each build their
        // own.
        ArrayList<PopUpKeyValue> popup_list = new ArrayList<PopUpKeyValue>();
        switch (view.getId())
        {
            case R.id.crm_dist_rl_Country:
                // The first tap requests the list, and the reply reaches OnResponse(String,
                // ArrayList), which caches it and opens the popup; later taps open the popup from
                // the cache without a request.
                if(arr_country==null)
                {
                    getDataFromServer.GetCountryList(personid);
                }
                else
                {
                    LoadCountryData(arr_country);
                }
                break;
            case R.id.crm_dist_rl_State:
                // TextUtils.isEmpty covers both states of countryid: null before any pick, and ""
                // after a reset. The same check on stateid guards the city row.
                if (TextUtils.isEmpty(countryid))
                {
                    CustomToast.makeText(getActivity(),"First Select Country.",Toast.LENGTH_SHORT,CustomToast.WARNING).show();
                }
                else
                {
                    if(arr_state==null)
                    {
                        getDataFromServer.GetStateList(countryid);
                    }
                    else
                    {
                        LoadStateData(arr_state);
                    }
                }
                break;
            case R.id.crm_dist_rl_City:
                if (TextUtils.isEmpty(stateid))
                {
                    CustomToast.makeText(getActivity(),"First Select State.",Toast.LENGTH_SHORT,CustomToast.WARNING).show();
                }
                else
                {
                    if(arr_city==null)
                    {
                        getDataFromServer.GetCityList(stateid);
                    }
                    else
                    {
                        LoadCityData(arr_city);
                    }
                }
                break;
            case R.id.crm_dist_rl_Status:
                popup_list = new ArrayList<PopUpKeyValue>();
                // Fixed key/label pairs; setData maps keys "1" and "2" back to these same labels,
                // so the two places must stay in step. "Select" carries the key "0".
                popup_list.add(new PopUpKeyValue("Select","0"));
                popup_list.add(new PopUpKeyValue("Appointed","1"));
                popup_list.add(new PopUpKeyValue("Prospective","2"));
                PopUpListWithSearch popUpStatus = PopUpListWithSearch.newInstance(popup_list, "Select Status");
                popUpStatus.setCancelable(true);
                popUpStatus.show(getActivity().getFragmentManager(), POPUP_STATUS);
                break;
            case R.id.crm_dist_rl_Type:
                popup_list = new ArrayList<PopUpKeyValue>();
                popup_list.add(new PopUpKeyValue("Select","0"));
                popup_list.add(new PopUpKeyValue("Exclusive","1"));
                popup_list.add(new PopUpKeyValue("Non-Exclusive","2"));
                PopUpListWithSearch popUpType = PopUpListWithSearch.newInstance(popup_list, "Select Type");
                popUpType.setCancelable(true);
                popUpType.show(getActivity().getFragmentManager(), POPUP_TYPE);
                break;
        }
    }
    /**
     * Turns each entity into a PopUpKeyValue of (name, id) in list order, passing false as the
     * third argument to every entry. A null list shows nothing, while an empty list still opens a
     * popup with no rows.
     */
    private void LoadCountryData(ArrayList<CountryCRMEntity.CountryData> arr_country)
    {
        ArrayList<PopUpKeyValue> popup_list = new ArrayList<PopUpKeyValue>();
        if(arr_country != null)
        {
            for (int i = 0; i < arr_country.size(); i++) {
                popup_list.add(new PopUpKeyValue(arr_country.get(i).countryname, arr_country.get(i).countryid, false));
            }
            PopUpListWithSearch popUpCountry = PopUpListWithSearch.newInstance(popup_list,"Select Country");
            popUpCountry.setCancelable(true);
            // Shown through the activity's framework fragment manager with POPUP_COUNTRY as tag,
            // and that tag comes back as popuptag in onPopUpListDoneClick.
            popUpCountry.show(getActivity().getFragmentManager(), POPUP_COUNTRY);
        }
    }
    private void LoadStateData(ArrayList<StateCRMEntity.StateData> arr_state)
    {
        ArrayList<PopUpKeyValue> popup_list = new ArrayList<PopUpKeyValue>();
        if(arr_state != null)
        {
            for (int i = 0; i < arr_state.size(); i++) {
                popup_list.add(new PopUpKeyValue(arr_state.get(i).statename, arr_state.get(i).stateid, false));
            }
            PopUpListWithSearch popUpState = PopUpListWithSearch.newInstance(popup_list,"Select State");
            popUpState.setCancelable(true);
            popUpState.show(getActivity().getFragmentManager(), POPUP_STATE);
        }
    }
    private void LoadCityData(ArrayList<CityCRMEntity.CityData> arr_city)
    {
        ArrayList<PopUpKeyValue> popup_list = new ArrayList<PopUpKeyValue>();
        if(arr_city != null)
        {
            for (int i = 0; i < arr_city.size(); i++) {
                popup_list.add(new PopUpKeyValue(arr_city.get(i).cityname, arr_city.get(i).cityid, false));
            }
            PopUpListWithSearch popUpCity = PopUpListWithSearch.newInstance(popup_list,"Select City");
            popUpCity.setCancelable(true);
            popUpCity.show(getActivity().getFragmentManager(), POPUP_CITY);
        }
    }
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Adds the menu_task items, including action_save and action_cancel, using the activity's
        // inflater.
        MenuInflater menuInflater = getActivity().getMenuInflater();
        menuInflater.inflate(R.menu.menu_task,menu);
        super.onPrepareOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.action_save:
                // Saving happens only when every Validate check passes. Cancel finishes the host
                // activity and discards unsaved input.
                if(Validate())
                {
                    SaveAction();
                }
                break;
            case R.id.action_cancel:
                getActivity().finish();
                break;
        }
        // The super result is returned for the handled items too, so this method does not report
        // them as consumed.
        return super.onOptionsItemSelected(item);
    }
    /**
     * Checks run in a fixed order, and the first failure shows one warning and returns false.
     * Name, country, state, email, address, shipping address and billing address are checked;
     * city, phone numbers, type, status and the head-office fields are not. Country and state are
     * tested by their displayed text, not by their ids.
     */
    private boolean Validate()
    {
        if(TextUtils.isEmpty(edt_Name.getText().toString()))
        {
            CustomToast.makeText(getActivity(),"Please Enter Name.",Toast.LENGTH_SHORT,CustomToast.WARNING).show();
            return false;
        }
        else if(TextUtils.isEmpty(txt_Country.getText().toString()))
        {
            CustomToast.makeText(getActivity(),"Please Select Country.",Toast.LENGTH_SHORT,CustomToast.WARNING).show();
            return false;
        }
        else if(TextUtils.isEmpty(txt_State.getText().toString()))
        {
            CustomToast.makeText(getActivity(),"Please Select State.",Toast.LENGTH_SHORT,CustomToast.WARNING).show();
            return false;
        }
        else if(!Smart.isValidEmail(edt_Email.getText().toString()))
        {
            CustomToast.makeText(getActivity(),"Please Enter Valid Email Address.",Toast.LENGTH_SHORT,CustomToast.WARNING).show();
            return false;
        }
        else if(TextUtils.isEmpty(edt_Address.getText().toString()))
        {
            CustomToast.makeText(getActivity(),"Please Enter Address.",Toast.LENGTH_SHORT,CustomToast.WARNING).show();
            return false;
        }
        else if(TextUtils.isEmpty(edt_ShippingAddress.getText().toString()))
        {
            CustomToast.makeText(getActivity(),"Please Enter Shipping Address.",Toast.LENGTH_SHORT,CustomToast.WARNING).show();
            return false;
        }
        else if(TextUtils.isEmpty(edt_BillingAddress.getText().toString()))
        {
            CustomToast.makeText(getActivity(),"Please Enter Billing Address.",Toast.LENGTH_SHORT,CustomToast.WARNING).show();
            return false;
        }

        return true;
    }
    private void SaveAction()
    {

        // Arguments are positional, so their order must match the DistributorData constructor.
        // typeid, statusid and cityid may still be null when nothing was picked or loaded.
        SaveDistributorCRMEntity.DistributorData distributorData = new SaveDistributorCRMEntity.DistributorData(
                distributorid,edt_Name.getText().toString(),
                edt_Address.getText().toString(), countryid, stateid, cityid,
                edt_Mobile.getText().toString(),edt_Email.getText().toString(),
                edt_Telephone.getText().toString(), edt_Fax.getText().toString(),
                edt_ShippingAddress.getText().toString(), edt_BillingAddress.getText().toString(),
                typeid, statusid,
                edt_HOAddress.getText().toString(),edt_HOEmail.getText().toString(),
                edt_HOTelephone.getText().toString(), edt_HOFax.getText().toString(),
                edt_HOWebsite.getText().toString(),
                false,personid,companyid);

        // serializeNulls makes null fields such as an unpicked typeid appear as JSON null instead
        // of being left out; pretty printing only adds whitespace to the body.
        GsonBuilder gsonBuilder = new GsonBuilder().serializeNulls();
        gsonBuilder.setPrettyPrinting();
        Gson gson = gsonBuilder.create();
        // The body is Gson's JSON text sent with the WebAPIConstants.JSON media type.
        RequestBody requestBody = RequestBody.create(WebAPIConstants.JSON, gson.toJson(distributorData));
        try
        {
            // The dialog can't be cancelled, so only the SAVE_DISTRIBUTOR_CRM_URL_CODE reply handling closes it.
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setProgressStyle(progressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Please Wait....");
            progressDialog.setCancelable(false);
            progressDialog.show();
            // The SAVE_DISTRIBUTOR_CRM_URL_CODE tag sends the reply to the matching case in OnResponse.
            WebService.FetchData(getActivity(),WebAPIConstants.MAIN_URL + "ForeignDistributor/SaveDistributorForMobile/DeviceType=Android",requestBody,WebURLCode.SAVE_DISTRIBUTOR_CRM_URL_CODE);

        } catch (IOException e)
        { e.printStackTrace(); }
    }
    /**
     * List replies are matched by tag: COUNTRY_LIST_URL_CODE, STATE_LIST_URL_CODE and CITY_LIST_URL_CODE. Each list is cached
     * before its popup opens. The raw ArrayList is stored unchecked, so each tag has to carry the
     * matching element type.
     */
    @Override
    public void OnResponse(String cmdname, ArrayList objects)
    {
        switch (cmdname)
        {
            case WebURLCode.COUNTRY_LIST_URL_CODE:
                arr_country = objects;
                LoadCountryData(arr_country);
                break;
            case WebURLCode.STATE_LIST_URL_CODE:
                arr_state = objects;
                LoadStateData(arr_state);
                break;
            case WebURLCode.CITY_LIST_URL_CODE:
                arr_city = objects;
                LoadCityData(arr_city);
                break;
        }
    }
    /**
     * Tags SAVE_DISTRIBUTOR_CRM_URL_CODE (save) and GET_DISTRIBUTOR_DATA_URL_CODE (load) are the two requests this class sends itself. Every other
     * tag goes to getDataFromServer.
     */
    @Override
    public void OnResponse(String cmdname, String responseStatus, String responseMsg)
    {
        switch (cmdname)
        {
            case WebURLCode.SAVE_DISTRIBUTOR_CRM_URL_CODE:
               // The reply is parsed with Smart.GetGSON on the thread that delivered it, and the
               // toast, navigation and dismiss are posted to runOnUiThread so they run on the main
               // thread.
               if(responseStatus=="Success")
                {
                    try
                    {
                        // An empty body only closes the dialog, with no message to the user.
                        if(responseMsg.length()>0)
                        {
                            final ResultEntity resultData = Smart.GetGSON().fromJson(responseMsg, ResultEntity.class);
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if(resultData.statuscode)
                                    {
                                        // The single result is wrapped in a list, and the first
                                        // entry of its arr_data supplies the saved record's id.
                                        // That id is passed under "distributorid" to a fresh
                                        // DistributorCRMActivity, and the current activity is
                                        // finished so the new one takes its place.
                                        ArrayList<ResultEntity> arr_resultdata = new ArrayList<ResultEntity>(Arrays.asList(resultData));
                                        CustomToast.makeText(getActivity(),"Distributor Saved Successfully.",Toast.LENGTH_SHORT,CustomToast.SUCCESS).show();

                                        Intent intent = new Intent(getActivity(),DistributorCRMActivity.class);
                                        intent.putExtra("distributorid",arr_resultdata.get(0).arr_data.get(0).id);
                                        startActivity(intent);
                                        getActivity().finish();
                                    }
                                    else
                                    {
                                        // On a failure status code the server's error message is
                                        // shown and the user stays on the form to retry.
                                        CustomToast.makeText(getActivity(),resultData.errordata.message,Toast.LENGTH_SHORT,CustomToast.ERROR).show();
                                    }
                                    // Closes the dialog after both the success and the error
                                    // branch, once the UI work has been posted.
                                    progressDialog.dismiss();
                                }
                            });
                        }
                        else
                        {
                            progressDialog.dismiss();
                        }
                    }
                    catch (Exception ex)
                    {
                        ex.printStackTrace();
                        // Any exception from parsing or from reading the reply closes the dialog
                        // without a message.
                        progressDialog.dismiss();
                    }
                }
                else
                {
                    // A non-success status closes the dialog without telling the user.
                    progressDialog.dismiss();
                }
                break;
            case WebURLCode.GET_DISTRIBUTOR_DATA_URL_CODE:
                if(responseStatus=="Success")
                {
                    try
                    {
                        if(responseMsg.length()>0)
                        {
                            // Uses the same pattern as the save case: parse off the main thread,
                            // update the UI on it, and dismiss the dialog at the end.
                            final GetDistributorDataCRMEntity distributorCRMEntity = Smart.GetGSON().fromJson(responseMsg, GetDistributorDataCRMEntity.class);
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if(distributorCRMEntity.statuscode)
                                    {
                                        ArrayList<GetDistributorDataCRMEntity> arr_distributorCRMEntity = new ArrayList<GetDistributorDataCRMEntity>(Arrays.asList(distributorCRMEntity));
                                        // setData reads element 0 of arr_data, so it is called
                                        // only when the server returned that list.
                                        if(arr_distributorCRMEntity.get(0).arr_data!=null)
                                        {
                                            setData(arr_distributorCRMEntity.get(0).arr_data);
                                        }
                                    }
                                    else
                                    {
                                        CustomToast.makeText(getActivity(),distributorCRMEntity.errordata.message,Toast.LENGTH_SHORT,CustomToast.ERROR).show();
                                    }
                                    progressDialog.dismiss();
                                }
                            });
                        }
                        else
                        {
                            progressDialog.dismiss();
                        }
                    }
                    catch (Exception ex)
                    {
                        ex.printStackTrace();
                        progressDialog.dismiss();
                    }
                }
                else
                {
                    progressDialog.dismiss();
                }
                break;
            default:
                // Replies to requests made through getDataFromServer, such as the country, state
                // and city lists, are handed to it for handling. The null check covers a reply
                // that arrives before init has created it.
                if(getDataFromServer!=null)
                {
                    getDataFromServer.OnResponse(cmdname, responseStatus, responseMsg);
                }
                break;
        }

    }
    /**
     * result is written to the visible text view and cdname to the matching id field. The caller
     * must pass the tag that was given to show().
     */
    @Override
    public void onPopUpListDoneClick(String result, String cdname, String popuptag)
    {
        switch (popuptag)
        {
            case POPUP_COUNTRY:
                // Example: with a country, state and city chosen, picking a different country
                // blanks the state and city, sets their ids to "", and drops both cached lists, so
                // the next tap fetches lists for the new country. Picking the same country again
                // keeps everything. On the first pick countryid is null, so equals returns false
                // and the (already empty) children are cleared.
                if(!cdname.equals(countryid))
                {
                    txt_State.setText("");
                    txt_City.setText("");
                    stateid="";
                    cityid="";
                    arr_state=null;
                    arr_city=null;
                }
                txt_Country.setText(result);
                countryid = cdname;
                break;
            case POPUP_STATE:
                // Same rule one level down: a new state clears only the city selection and its
                // cached list.
                if(!cdname.equals(stateid))
                {
                    txt_City.setText("");
                    cityid="";
                    arr_city=null;
                }
                txt_State.setText(result);
                stateid = cdname;
                break;
            case POPUP_CITY:
                // City has no dependent field, so nothing is reset here.
                txt_City.setText(result);
                cityid = cdname;
                break;
            case POPUP_STATUS:
                txt_Status.setText(result);
                statusid = cdname;
                break;
            case POPUP_TYPE:
                txt_Type.setText(result);
                typeid = cdname;
                break;
        }
    }
    /**
     * Builds the request from a map with fixed flags (isformobile true, isforagreement false)
     * taken from Constants. The dialog cannot be cancelled, so it stays open until the
     * GET_DISTRIBUTOR_DATA_URL_CODE case dismisses it.
     */
    private void GetDistributorData(String distributorid)
    {
        Map<String, String> jsonParams = new HashMap<String, String>();
        jsonParams.put("personid", personid);
        jsonParams.put("distributorid", distributorid);
        jsonParams.put("isformobile", Constants.TRUE);
        jsonParams.put("isforagreement", Constants.FALSE);
        JSONObject jsonObject = new JSONObject(jsonParams);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try
        {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setProgressStyle(progressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Fetching Distributor data...");
            progressDialog.setCancelable(false);
            progressDialog.show();

            // The GET_DISTRIBUTOR_DATA_URL_CODE tag sends the reply to the matching case in OnResponse, where setData
            // fills the form.
            WebService.FetchData(getActivity(), WebAPIConstants.MAIN_URL + "ForeignDistributor/GetDistributorData/DeviceType=Android", body, WebURLCode.GET_DISTRIBUTOR_DATA_URL_CODE);
        }
        catch (IOException ex)
        {
            ex.printStackTrace();
        }
    }
    /**
     * Fills the form from element 0 of the list. Both the labels and the ids are set, so saving
     * without reopening a popup sends the loaded ids. Only the address fields are trimmed.
     */
    private void setData( ArrayList<GetDistributorDataCRMEntity.Data> arr_data)
    {
        edt_Name.setText(arr_data.get(0).getDistributorname());
        // Puts the cursor at the end of the loaded name.
        edt_Name.setSelection(edt_Name.getText().toString().length());

        txt_Country.setText(arr_data.get(0).getCountryname());
        countryid = arr_data.get(0).getCountryid();

        txt_State.setText(arr_data.get(0).getStatename());
        stateid = arr_data.get(0).getStateid();

        txt_City.setText(arr_data.get(0).getCityname());
        cityid = arr_data.get(0).getCityid();

        typeid = arr_data.get(0).getDistributortypeid();
        // Only "1" and "2" have labels; any other type or status id leaves the text view
        // unchanged, while the id is still stored and sent on save.
        if(typeid.equals("1"))
            txt_Type.setText("Exclusive");
        if(typeid.equals("2"))
            txt_Type.setText("Non-Exclusive");

        statusid = arr_data.get(0).getStatusid();
        if(statusid.equals("1"))
            txt_Status.setText("Appointed");
        if(statusid.equals("2"))
            txt_Status.setText("Prospective");

        edt_Address.setText(arr_data.get(0).getAddress().trim());
        edt_Mobile.setText(arr_data.get(0).getMobile());
        edt_Email.setText(arr_data.get(0).getEmail());
        edt_Telephone.setText(arr_data.get(0).getTelephone());
        edt_Fax.setText(arr_data.get(0).getFax());
        edt_ShippingAddress.setText(arr_data.get(0).getShippingaddress().trim());
        edt_BillingAddress.setText(arr_data.get(0).getBillingaddress().trim());

        edt_HOAddress.setText(arr_data.get(0).getHeadoffaddress().trim());
        edt_HOEmail.setText(arr_data.get(0).getHeadoffemail());
        edt_HOTelephone.setText(arr_data.get(0).getHeadofftel());
        edt_HOFax.setText(arr_data.get(0).getHeadofffax());
        edt_HOWebsite.setText(arr_data.get(0).getHeadoffwebsite());

    }
    /**
     * Works with pager-style hosts that report page visibility through this call. Visible and
     * resumed: loads at once, because the views already exist. Visible but not resumed: only sets
     * fragmentVisible, so onCreateView loads later. Hidden after one of those: clears both flags.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser && isResumed()) // only at fragment screen is resumed
        {
            // fragmentOnCreated is set in both visible branches and gates the hidden branch, so a
            // hint of false received before any visible hint leaves the flags unchanged.
            fragmentResume=true;
            fragmentVisible=false;
            fragmentOnCreated=true;

            if(bundle != null) {
                distributorid = getArguments().getString("distributorid");
            }
            // This runs each time the page becomes visible while resumed, so returning to it
            // fetches again and setData overwrites any unsaved edits in the form.
            if(!distributorid.equals("0"))
            {
                GetDistributorData(distributorid);
            }
        }
        else if (isVisibleToUser) // only at fragment onCreated
        {
            fragmentResume=false;
            fragmentVisible=true;
            fragmentOnCreated=true;

        }
        else if (!isVisibleToUser&&fragmentOnCreated) // only when you go out of fragment screen
        {
            fragmentVisible=false;
            fragmentResume=false;
        }
    }
}
