/*
 * Builds a filter panel for distributor and customer lists: a name field plus type, state, city,
 * area and beat pickers. The filter is sent as a JSON request, and the matching records go back to
 * the host activity through onCustomerBeatPlanFilter. Each picker either loads choices from local
 * master tables (state, city, visit type) or fetches them from the server (area, beat). Popups
 * return their choice through a tag-dispatched callback that stores both the label text and the
 * id. Server replies come in through OnResponse, keyed by request id, and the UI work is posted to
 * the main thread. The stored ids hold "0" to mean no filter, and initial state and city come from
 * the stored employee profile or from planned values passed in the arguments.
 */
package app.welralor.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import app.welralor.PopUp.PopUpCheckListWithSearch;
import app.welralor.PopUp.PopUpKeyValue;
import app.welralor.PopUp.PopUpListWithSearch;
import app.welralor.R;
import app.welralor.SalesDatabaseManager.TabCityMaster;
import app.welralor.SalesDatabaseManager.TabStateMaster;
import app.welralor.SalesDatabaseManager.TabVisitTypeMaster;
import app.welralor.activity.CustomerProfileActivity;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomEditText;
import app.welralor.controls.CustomTextView;
import app.welralor.controls.CustomToast;
import app.welralor.databasemanager.TabFormConfiguration;
import app.melvavan.effezzientordermodulelibrary.entities.AreaEntity;
import app.welralor.entities.BeatListEntity;
import app.welralor.entities.DistributorCustomerMapEntity;
import app.welralor.entities.GetCompanyWiseModuleConfigurationEntity;
import app.welralor.interfaces.Constants;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Receives three kinds of callbacks: web replies in OnResponse, view clicks in onClick, and popup
 * results in onPopUpListDoneClick (single choice) or onDoneClick (check list). The popup tag
 * decides which field a result updates.
 */
public class CustomerBeatPlanListFragment extends Fragment implements WebService.WSResponse, View.OnClickListener, PopUpListWithSearch.PopUpListDialogClickListener, PopUpCheckListWithSearch.DialogClickListener {

    private static final String TAG = "CustomerBeatPlanListFragment";

    /**
     * The filter card and the button row are hidden together when direct customers are shown,
     * since the list is then fetched at once without any filtering.
     */
    private CardView cv_fcbpl_distributorview;
    private LinearLayout ll_fcbpl_distributorbtn;

    private CustomEditText EtDistributorName;
    private CustomTextView txtDistributorType, txtDistributorState, txtDistributorCity, txtDistributorArea, txtDistributorBeat;
    private TextView txtDistributorFilter, txtDistributorCancel, txtDistributorClearAll;
    private RelativeLayout rvDistributorName, rvDistributorType, rvDistributorState, rvDistributorCity, rvDistributorArea, rvDistributorBeat;

    /**
     * Read from shared preferences in init and sent as personid or UserId and companyid in every
     * request.
     */
    private String UserId, CompanyId;
    /**
     * Stored names of the employee's state and city; UIComponent looks them up in the master
     * tables to seed stateid and cityid.
     */
    private String EmpCity, EmpState;

    /**
     * Selected filter ids; "0" means no filter. cityid and areaid come from check-list popups and
     * hold whatever id string those popups return.
     */
    private String stateid, cityid, typeid, areaid, beatid;

    /**
     * Tags passed to show() and returned in the done callbacks, so one listener method can tell
     * the popups apart.
     */
    private static final String POPUP_AREA = "popup_area";
    private static final String POPUP_STATE = "popup_state";
    private static final String POPUP_CITY = "popup_city";
    private static final String POPUP_TYPE = "popup_type";
    private static final String POPUP_BEAT = "popup_beat";

    /**
     * Set from the form configuration in init. When true, UIComponent hides the filter and
     * requests the list straight away.
     */
    private Boolean showDirectCustomer;

    /**
     * Cache of the areas fetched for the current city selection. A non-empty cache is reused on
     * the next Area tap; changing or clearing the city or area empties it, which forces a new
     * fetch.
     */
    private ArrayList<AreaEntity.AreaData> arr_am;

    /**
     * Host callback, taken from the activity in onCreateView when it has not been set.
     */
    private onCustomerBeatPlanFilter onCustomerBeatPlanFilter;

    /**
     * from_page selects behaviour: "fromunplannedvisit" triggers the module configuration check,
     * and "frombeat" switches the menu items. The planned fields override the employee's own state
     * and city.
     */
    private String from_page, plannedStateName, plannedStateId, plannedCityId, plannedCityName;

    /**
     * Compared case-insensitively with the configuration names returned under request GET_MODULE_CONFIGURATION_URL_CODE.
     */
    public static final String ALLOW_UNPLANNED_VISIT_IN_PLANNED_CITY_ONLY = "Allow unplanned visit in planned city only";

    /**
     * Implemented by the host activity, which receives either filtered results or a cancel.
     */
    public interface onCustomerBeatPlanFilter {
        /**
         * isGetData is true with the server's list after a successful filter, and false with an
         * empty list when the user presses Cancel.
         */
        void onGetData(Boolean isGetData, ArrayList<DistributorCustomerMapEntity.Data> arr_cusBeatPlan);
    }

    /**
     * The bundle carries FROM plus the planned state and city ids and names, which init reads back
     * through getArguments.
     */
    public static CustomerBeatPlanListFragment init(Bundle bun) {
        CustomerBeatPlanListFragment pane = new CustomerBeatPlanListFragment();
        pane.setArguments(bun);
        return pane;
    }

    /**
     * View Creation Method
     *
     * @param inflater           :- XML Loading
     * @param container:-        Container Loading
     * @param savedInstanceState :- Not used Right Now
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // init must run before UIComponent, because UIComponent reads EmpState, EmpCity,
        // showDirectCustomer and the planned fields that init sets.
        View root = inflater.inflate(R.layout.frg_customer_beat_plan_list, container, false);
        init();
        UIComponent(root);

        // Needed so the fragment's onPrepareOptionsMenu is called and can switch the planned and
        // unplanned menu items.
        setHasOptionsMenu(true);

        // The host activity must implement onCustomerBeatPlanFilter. If it does not, the cast
        // fails and is rethrown with a clearer message while the view is being created.
        if (onCustomerBeatPlanFilter == null) {
            try {
                onCustomerBeatPlanFilter = (onCustomerBeatPlanFilter) getActivity();
            } catch (ClassCastException e) {
                throw new ClassCastException("Calling fragment must implement onCustomerBeatPlanFilter interface");
            }
        }

        return root;
    }

    private void init() {

        // Each read creates a new SharedPrefManager. A missing key yields an empty string, which
        // later skips the state and city lookups.
        UserId = new SharedPrefManager(getActivity()).GetSPDataString("SP_UserID", "");
        CompanyId = new SharedPrefManager(getActivity()).GetSPDataString("SP_CompanyID", "");
        EmpCity = new SharedPrefManager(getActivity()).GetSPDataString("SP_City", "");
        EmpState = new SharedPrefManager(getActivity()).GetSPDataString("SP_State", "");

        // Reset to empty first. Bundle.getString returns null for a missing key, so after the
        // bundle is read these can be null, and every later check uses isStringNullOrEmpty.
        plannedStateId = "";
        plannedStateName = "";
        plannedCityId = "";
        plannedCityName = "";

        Bundle bundle = getArguments();
        if (bundle != null) {
            from_page = bundle.getString(Constants.FROM);
            plannedStateId = bundle.getString(Constants.StateId);
            plannedStateName = bundle.getString(Constants.StateName);
            plannedCityId = bundle.getString(Constants.CityId);
            plannedCityName = bundle.getString(Constants.CityName);
        }

        // Every filter id starts at "0", meaning no filter, until the employee profile, the
        // planned values or a popup choice replace it.
        arr_am = new ArrayList<>();
        stateid = "0";
        cityid = "0";
        typeid = "0";
        areaid = "0";
        beatid = "0";

        showDirectCustomer = false;

        // Reads the ShowDirectCustomer flag stored for the CartFragment module. If no row matches,
        // showDirectCustomer stays false.
        ArrayList<TabFormConfiguration> select_formConfig = (ArrayList<TabFormConfiguration>) Smart.Select("modulename='" + CartFragment.class.getSimpleName() + "' and actualid ='ShowDirectCustomer'", TabFormConfiguration.class);
        if (select_formConfig.size() > 0) {
            showDirectCustomer = select_formConfig.get(0).isrequired;
        }

    }

    private void UIComponent(View root) {

        cv_fcbpl_distributorview = root.findViewById(R.id.cv_fcbpl_distributorview);
        ll_fcbpl_distributorbtn = root.findViewById(R.id.ll_fcbpl_distributorbtn);

        txtDistributorType = root.findViewById(R.id.fcbpl_txtDistributorType);
        txtDistributorState = root.findViewById(R.id.fcbpl_txtDistributorState);
        txtDistributorCity = root.findViewById(R.id.fcbpl_txtDistributorCity);
        txtDistributorArea = root.findViewById(R.id.fcbpl_txtDistributorArea);
        txtDistributorBeat = root.findViewById(R.id.fcbpl_txtDistributorBeat);

        txtDistributorFilter = root.findViewById(R.id.fcbpl_txtDistributorFilter);
        txtDistributorCancel = root.findViewById(R.id.fcbpl_txtDistributorCancel);
        txtDistributorClearAll = root.findViewById(R.id.fcbpl_txtDistributorClearAll);

        EtDistributorName = root.findViewById(R.id.fcbpl_EtDistributorName);

        rvDistributorName = root.findViewById(R.id.fcbpl_rvDistributorName);
        rvDistributorType = root.findViewById(R.id.fcbpl_rvDistributorType);
        rvDistributorState = root.findViewById(R.id.fcbpl_rvDistributorState);
        rvDistributorCity = root.findViewById(R.id.fcbpl_rvDistributorCity);
        rvDistributorArea = root.findViewById(R.id.fcbpl_rvDistributorArea);
        rvDistributorBeat = root.findViewById(R.id.fcbpl_rvDistributorBeat);

        rvDistributorType.setOnClickListener(this);
        rvDistributorState.setOnClickListener(this);
        rvDistributorCity.setOnClickListener(this);
        rvDistributorArea.setOnClickListener(this);
        rvDistributorBeat.setOnClickListener(this);
        txtDistributorFilter.setOnClickListener(this);
        txtDistributorCancel.setOnClickListener(this);
        txtDistributorClearAll.setOnClickListener(this);

        // The beat row appears only when the stored SP_SHOW_BEAT_PLAN_VIEW flag is true; it
        // defaults to false.
        if (new SharedPrefManager(getActivity()).GetSPDataBoolean("SP_SHOW_BEAT_PLAN_VIEW", false)) {
            rvDistributorBeat.setVisibility(View.VISIBLE);
        } else {
            rvDistributorBeat.setVisibility(View.GONE);
        }

        // The state row is always hidden. stateid is filled instead from the employee's state
        // name, and later from the planned state.
        rvDistributorState.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(EmpState)) {

            // Single quotes are doubled so the name fits inside the SQL string literal; for
            // example, St. John's becomes St. John''s. When no row matches, stateid keeps "0".
            ArrayList<TabStateMaster> arr_tabStateMasters = (ArrayList<TabStateMaster>) Smart.Select("statename='" + EmpState.replace("'", "''") + "'", TabStateMaster.class);
            if (arr_tabStateMasters.size() > 0)
                stateid = arr_tabStateMasters.get(0).getStateid();

            // The city lookup runs only when an employee state is also stored; otherwise cityid
            // stays "0".
            if (!TextUtils.isEmpty(EmpCity)) {

                ArrayList<TabCityMaster> arr_tabCityMasters = (ArrayList<TabCityMaster>) Smart.Select("cityname='" + EmpCity.replace("'", "''") + "'", TabCityMaster.class);
                if (arr_tabCityMasters.size() > 0)
                    cityid = arr_tabCityMasters.get(0).getCityid();

            }
        }

        // Tapping the drawable on a label clears that filter: the text is emptied and the id goes
        // back to "0".
        txtDistributorType.setDrawableClickListener(new CustomTextView.DrawableClickListener() {

            @Override
            public void onClick(final CustomTextView.DrawableClickListener.DrawablePosition target) {

                txtDistributorType.setText("");
                typeid = "0";

            }

        });

        txtDistributorState.setDrawableClickListener(new CustomTextView.DrawableClickListener() {

            @Override
            public void onClick(final CustomTextView.DrawableClickListener.DrawablePosition target) {

                txtDistributorState.setText("");
                stateid = "0";

            }

        });

        // Clearing the city also empties the area cache, so the next Area tap fetches areas again
        // instead of showing areas of the old city. The area label and areaid are left as they
        // are.
        txtDistributorCity.setDrawableClickListener(new CustomTextView.DrawableClickListener() {

            @Override
            public void onClick(final CustomTextView.DrawableClickListener.DrawablePosition target) {

                txtDistributorCity.setText("");
                cityid = "0";
                arr_am.clear();

            }

        });

        // Clearing the area empties the area cache too, so the next Area tap sends a fresh
        // request.
        txtDistributorArea.setDrawableClickListener(new CustomTextView.DrawableClickListener() {

            @Override
            public void onClick(final CustomTextView.DrawableClickListener.DrawablePosition target) {

                txtDistributorArea.setText("");
                areaid = "0";
                arr_am.clear();

            }

        });

        txtDistributorBeat.setDrawableClickListener(new CustomTextView.DrawableClickListener() {

            @Override
            public void onClick(final CustomTextView.DrawableClickListener.DrawablePosition target) {

                txtDistributorBeat.setText("");
                beatid = "0";

            }

        });

        // The name field's drawable opens CustomerProfileActivity with redirect_to "I",
        // distributorid "0" and an empty name, without waiting for a result.
        EtDistributorName.setDrawableClickListener(new CustomEditText.DrawableClickListener() {

            @Override
            public void onClick(final CustomEditText.DrawableClickListener.DrawablePosition target) {

                Intent intent = new Intent(getActivity(), CustomerProfileActivity.class);
                intent.putExtra("redirect_to", "I");
                intent.putExtra("distributorid", "0");
                intent.putExtra(Constants.DISTRIBUTOR_NAME, "");
                startActivity(intent);

            }

        });

        // With direct customers enabled, the list is requested at once with empty strings for
        // every filter, before any planned values are applied below.
        if (showDirectCustomer) {
            cv_fcbpl_distributorview.setVisibility(View.GONE);
            ll_fcbpl_distributorbtn.setVisibility(View.GONE);
            GetDistributorCustomerMapData("", "", "", "", "");
        }

        // when open from other page then we get plannedStateId, plannedCityId
        if (!Smart.isStringNullOrEmpty(plannedStateId)) {
            // This runs after the employee-profile lookup, so a planned state or city passed in
            // the arguments wins over the stored profile.
            stateid = plannedStateId;
        }
        if (!Smart.isStringNullOrEmpty(plannedCityId)) {
            cityid = plannedCityId;
        }

        // Only the labels are filled here. The Filter button sends an id only when its label is
        // non-empty, so these labels are what make the planned ids take effect.
        if (!Smart.isStringNullOrEmpty(plannedCityName)) {
            txtDistributorCity.setText(plannedCityName);
        }
        if (!Smart.isStringNullOrEmpty(plannedStateName)) {
            txtDistributorState.setText(plannedStateName);
        }

        // Only unplanned visits check the server setting that can lock state and city to the
        // planned values.
        if ("fromunplannedvisit".equalsIgnoreCase(from_page)) {
            GetModuleConfiguration();
        }
    }

    @Override
    public void onClick(final View view) {

        // Local master rows for the pickers; each case loads its own list.
        ArrayList<TabCityMaster> select_CityMaster;
        ArrayList<TabVisitTypeMaster> select_typeMaster;
        ArrayList<TabStateMaster> select_stateMaster;

        switch (view.getId()) {

            case R.id.fcbpl_rvDistributorState:
                // The "1=1" condition selects every state. The choice comes back in
                // onPopUpListDoneClick with tag POPUP_STATE.
                select_stateMaster = (ArrayList<TabStateMaster>) Smart.Select("1=1", TabStateMaster.class);

                final ArrayList<PopUpKeyValue> stateList = new ArrayList<>();
                if (select_stateMaster != null) {

                    for (int i = 0; i < select_stateMaster.size(); i++) {
                        stateList.add(new PopUpKeyValue(select_stateMaster.get(i).getStatename(), select_stateMaster.get(i).getStateid(), false));
                    }

                    PopUpListWithSearch popUpList = PopUpListWithSearch.newInstance(stateList, "Select State");
                    popUpList.setCancelable(true);
                    popUpList.show(getActivity().getFragmentManager(), POPUP_STATE);

                }
                break;

            case R.id.fcbpl_rvDistributorCity:

                if (stateid != null) {

                    // A state id that is empty or "0" lists every city. For example, stateid "12"
                    // gives the condition stateid='12', while "0" gives 1=1.
                    select_CityMaster = (ArrayList<TabCityMaster>) Smart.Select((!Smart.isStringNullOrEmptyOrZero(stateid) ? "stateid='" + stateid.replace("'", "''") + "'" : "1=1"), TabCityMaster.class);

                    final ArrayList<PopUpKeyValue> cityList = new ArrayList<>();
                    if (select_CityMaster != null) {

                        for (int i = 0; i < select_CityMaster.size(); i++) {
                            cityList.add(new PopUpKeyValue(select_CityMaster.get(i).getCityname(), select_CityMaster.get(i).getCityid(), false));
                        }

                        String[] selectedcity = null;

                        // The city label is split on commas, and each name that matches an entry
                        // case-insensitively is ticked, so earlier choices stay ticked when the
                        // list opens again.
                        if (txtDistributorCity.getText().toString().length() > 0) {
                            selectedcity = txtDistributorCity.getText().toString().split(",");
                        }

                        if (selectedcity != null && selectedcity.length > 0) {

                            for (String name : selectedcity) {
                                for (int i = 0; i < cityList.size(); i++) {
                                    if (name.equalsIgnoreCase(cityList.get(i).getDisplayMember())) {
                                        cityList.get(i).setChecked(true);
                                    }
                                }
                            }

                        }

                        // City is a multi-select list; the result comes back in onDoneClick with
                        // tag POPUP_CITY.
                        PopUpCheckListWithSearch popUpCheckList = PopUpCheckListWithSearch.newInstance(cityList, "Select City");
                        popUpCheckList.setCancelable(true);
                        popUpCheckList.show(getActivity().getFragmentManager(), POPUP_CITY);

                    }

                } else {
                    CustomToast.makeText(getActivity(), "First Select State.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                }

                break;

            case R.id.fcbpl_rvDistributorArea:

                // Areas already fetched for the current city are shown again without a request.
                // Otherwise a city id that is not empty and not "0" is needed to fetch them, and
                // the popup opens later from the AREA_URL_CODE reply.
                if (arr_am.size() > 0) {
                    LoadArea(arr_am);
                } else {
                    if (!Smart.isStringNullOrEmptyOrZero(cityid)) {
                        GetAreaMaster(cityid);
                    } else {
                        CustomToast.makeText(getActivity(), "Please Select City.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                    }
                }
                break;

            case R.id.fcbpl_rvDistributorBeat:

                // areaid holds "0" after init or a clear. That is neither null nor empty, so in
                // that case the beat request goes out with routeid "0".
                if (!Smart.isStringNullOrEmpty(areaid)) {
                    GetBeatList(areaid);
                } else {
                    CustomToast.makeText(getActivity(), "Please Select Area First.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                }

                break;

            case R.id.fcbpl_rvDistributorType:

                // Offers visit types whose Issystem column is empty, ShowInCheckInMenu is 'True'
                // and name is not 'Not Listed'. If no row matches, no popup opens and no message
                // is shown.
                select_typeMaster = (ArrayList<TabVisitTypeMaster>) Smart.SelectDistinct("Issystem = '' and ShowInCheckInMenu = 'True' and VisitTypeName<>'Not Listed'", "Srno", "VisitTypeId", TabVisitTypeMaster.class);

                final ArrayList<PopUpKeyValue> list_Type = new ArrayList<>();

                if (select_typeMaster.size() > 0) {

                    for (int i = 0; i < select_typeMaster.size(); i++) {
                        list_Type.add(new PopUpKeyValue(
                                select_typeMaster.get(i).VisitTypeName, select_typeMaster.get(i).VisitTypeId));
                    }

                    PopUpListWithSearch popUpList = PopUpListWithSearch.newInstance(list_Type, "");
                    popUpList.setCancelable(true);
                    popUpList.show(getActivity().getFragmentManager(), POPUP_TYPE);

                }
                break;

            case R.id.fcbpl_txtDistributorFilter:

                // Each id is sent only when its label has text; otherwise "0" is sent. For
                // example, city label "Pune" with cityid "7" sends "7", but an empty label sends
                // "0" even if cityid still holds an old value.
                GetDistributorCustomerMapData(EtDistributorName.getText().toString().trim(), Smart.isStringNullOrEmpty(txtDistributorCity.getText().toString()) ? "0" : cityid,
                        Smart.isStringNullOrEmpty(txtDistributorArea.getText().toString()) ? "0" : areaid, Smart.isStringNullOrEmpty(txtDistributorBeat.getText().toString()) ? "0" : beatid,
                        Smart.isStringNullOrEmpty(txtDistributorType.getText().toString()) ? "0" : typeid);

                break;

            case R.id.fcbpl_txtDistributorCancel: {
                // Cancel returns no records to the host, with isGetData false.
                onCustomerBeatPlanFilter.onGetData(false, new ArrayList<DistributorCustomerMapEntity.Data>());
            }
            break;

            case R.id.fcbpl_txtDistributorClearAll: {

                // Clear All resets state and city only while their rows are enabled. The
                // planned-city setting applied under request GET_MODULE_CONFIGURATION_URL_CODE disables both rows, so a clear
                // cannot drop the locked planned state and city.
                if (rvDistributorState.isEnabled()) {
                    txtDistributorState.setText("");
                    stateid = "0";
                }

                if (rvDistributorCity.isEnabled()) {
                    txtDistributorCity.setText("");
                    cityid = "0";
                }

                // Area, beat, type and name are always reset. Emptying the area cache makes the
                // next Area tap fetch again.
                txtDistributorArea.setText("");
                areaid = "0";
                arr_am.clear();

                txtDistributorBeat.setText("");
                beatid = "0";

                txtDistributorType.setText("");
                typeid = "0";

                EtDistributorName.setText("");

            }
            break;

        }

    }

    /**
     * The parameters become a flat JSON object of strings. A failure while sending is only
     * printed, and the host gets no callback in that case.
     */
    private void GetDistributorCustomerMapData(final String DistributorName, final String cityid, final String areaid, final String beatid, final String typeid) {

        Map<String, String> params = new HashMap<>();

        params.put("personid", UserId);
        params.put("companyid", CompanyId);

        params.put("pagenumber", "1");
        // Only page 1 with up to 500 records is requested, so entries beyond 500 are not returned.
        // The request id IPHONE_DISTRIBUTOR_CUSTOMER_MAP_URL_CODE routes the reply in OnResponse.
        params.put("noofrecordsperpage", "500");

        // Each id is "0" (or empty for the direct-customer call) when that filter is not set.
        params.put("beatid", beatid);
        params.put("distributorname", DistributorName);
        params.put("distributortypeid", typeid);
        params.put("cityid", cityid);
        params.put("areaid", areaid);

        JSONObject jsonObject = new JSONObject(params);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            WebService.FetchDataProgressDialog(getActivity(), WebAPIConstants.MAIN_URL + "IphoneDistributorCustomerMap", body, WebURLCode.IPHONE_DISTRIBUTOR_CUSTOMER_MAP_URL_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the areas for the given city id. On a "1" status the reply fills arr_am and opens
     * the area popup.
     */
    private void GetAreaMaster(final String cityid) {

        Map<String, String> params = new HashMap<>();

        params.put("UserId", UserId);
        params.put("pagenumber", "1");
        // A single page of up to 10000 areas with TimeStamp "0" is requested; the reply arrives
        // under id AREA_URL_CODE.
        params.put("numberofareaperpage", "10000");
        params.put("TimeStamp", "0");
        params.put("CityId", cityid);

        JSONObject jsonObject = new JSONObject(params);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            WebService.FetchDataProgressDialog(getActivity(), WebAPIConstants.MAIN_URL + "Area", body, WebURLCode.AREA_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * The routeId argument is the selected area id.
     */
    private void GetBeatList(final String routeId) {

        Map<String, String> params = new HashMap<>();

        params.put("personid", UserId);
        params.put("companyid", CompanyId);

        // The selected area id is sent as routeid, and the reply arrives under id GET_BEAT_URL_CODE.
        params.put("routeid", routeId);
        params.put("Type", "specific");

        JSONObject jsonObject = new JSONObject(params);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            WebService.FetchDataProgressDialog(getActivity(), WebAPIConstants.MAIN_URL + WebAPIConstants.GET_BEAT_URL, body, WebURLCode.GET_BEAT_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Asks for the TourPlan settings of the FieldManagement module; only the unplanned-visit path
     * in UIComponent calls this.
     */
    private void GetModuleConfiguration() {

        Map<String, String> params = new HashMap<>();

        params.put("personid", UserId);
        params.put("companyid", CompanyId);
        params.put("modulename", "FieldManagement");
        params.put("submodulename", "TourPlan");

        JSONObject jsonObject = new JSONObject(params);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            // The reply arrives under id GET_MODULE_CONFIGURATION_URL_CODE and may lock state and city for unplanned visits.
            WebService.FetchDataProgressDialog(getActivity(), WebAPIConstants.MAIN_URL + "ModuleConfiguration/GetModuleConfiguration/DeviceType=Android", body, WebURLCode.GET_MODULE_CONFIGURATION_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void OnResponse(String reqId, String succ, final String responseString) {

        // Each case parses the reply first and then posts the UI work with runOnUiThread. If the
        // fragment is detached, getActivity() is null and the resulting exception lands in that
        // case's catch, so the reply is dropped.
        switch (reqId) {
            case WebURLCode.IPHONE_DISTRIBUTOR_CUSTOMER_MAP_URL_CODE: {

                try {

                    final DistributorCustomerMapEntity distributorCustomerMapEntity = Smart.GetGSON().fromJson(responseString, DistributorCustomerMapEntity.class);

                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A true statuscode passes the parsed list to the host. Otherwise the
                            // server's error message is shown and the host gets no call.
                            if (distributorCustomerMapEntity.statuscode) {

                                onCustomerBeatPlanFilter.onGetData(true, distributorCustomerMapEntity.getArr_Data());

                            } else {

                                CustomToast.makeText(getActivity(), distributorCustomerMapEntity.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();

                            }

                        }
                    });

                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
            break;

            case WebURLCode.AREA_URL_CODE: {

                try {

                    final Gson gsonresp = Smart.GetGSON();
                    // The reply is parsed twice: into AreaEntity for the data, and as raw JSON to
                    // read statuscode as a string. A missing statuscode throws inside the try and
                    // is only printed.
                    final JSONObject jsonObject = new JSONObject(responseString);

                    final AreaEntity areaEntity = gsonresp.fromJson(responseString, AreaEntity.class);
                    final String statuscode = jsonObject.getString(WebAPIConstants.statuscode);

                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // Only the string "1" counts as success. The parsed data replaces the
                            // area cache and the popup opens straight away.
                            if (statuscode.equalsIgnoreCase("1")) {

                                ArrayList<AreaEntity> areaEntities = new ArrayList<>(Arrays.asList(areaEntity));
                                arr_am = areaEntities.get(0).getData();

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
            break;

            case WebURLCode.GET_BEAT_URL_CODE: {

                try {

                    final BeatListEntity beatListEntity = Smart.GetGSON().fromJson(responseString, BeatListEntity.class);

                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // A true statuscode opens the beat popup; an empty beat list opens
                            // nothing.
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
            break;

            case WebURLCode.GET_MODULE_CONFIGURATION_URL_CODE: {

                try {

                    // An empty reply is skipped, so the state and city rows stay editable.
                    if (!Smart.isStringNullOrEmpty(responseString)) {

                        final GetCompanyWiseModuleConfigurationEntity getCompanyWiseModuleConfigurationEntity = Smart.GetGSON().fromJson(responseString, GetCompanyWiseModuleConfigurationEntity.class);

                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                if (getCompanyWiseModuleConfigurationEntity.statuscode) {
                                    for (GetCompanyWiseModuleConfigurationEntity.Data config : getCompanyWiseModuleConfigurationEntity.getArrayList()) {
                                        // The name must match case-insensitively and the value
                                        // must be true. The state and city labels then lose their
                                        // clear listeners and their rows are disabled, so neither
                                        // a tap nor Clear All can change the planned state and
                                        // city. A repeated match does the same thing again.
                                        if (config.getName().equalsIgnoreCase(ALLOW_UNPLANNED_VISIT_IN_PLANNED_CITY_ONLY) && config.isValue()) {

                                            txtDistributorCity.setDrawableClickListener(null);
                                            rvDistributorCity.setEnabled(false);

                                            txtDistributorState.setDrawableClickListener(null);
                                            rvDistributorState.setEnabled(false);

                                        }
                                    }
                                }

                            }
                        });

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            break;

        }
    }

    /**
     * The parameter is the area list to show, normally the cache. An empty list opens no popup and
     * shows no message.
     */
    private void LoadArea(ArrayList<AreaEntity.AreaData> arr_am) {

        ArrayList<PopUpKeyValue> areaList = new ArrayList<>();

        if (arr_am.size() > 0) {

            for (int i = 0; i < arr_am.size(); i++) {
                areaList.add(new PopUpKeyValue(arr_am.get(i).areaname, arr_am.get(i).areaid, false));
            }

            String[] selectedArea = null;

            // As with cities, the comma-separated area label pre-ticks matching names
            // case-insensitively, so earlier choices reappear ticked.
            if (txtDistributorArea.getText().toString().length() > 0) {
                selectedArea = txtDistributorArea.getText().toString().split(",");
            }

            if (selectedArea != null && selectedArea.length > 0) {

                for (String name : selectedArea) {
                    for (int i = 0; i < areaList.size(); i++) {
                        if (name.equalsIgnoreCase(areaList.get(i).getDisplayMember())) {
                            areaList.get(i).setChecked(true);
                        }
                    }
                }

            }

            // The check list's result comes back in onDoneClick with tag POPUP_AREA.
            PopUpCheckListWithSearch popUpCheckList = PopUpCheckListWithSearch.newInstance(areaList, "AREA");
            popUpCheckList.setCancelable(true);
            popUpCheckList.show(getActivity().getFragmentManager(), POPUP_AREA);

        }

    }

    private void LoadBeat(ArrayList<BeatListEntity.Data> arr_beat) {

        ArrayList<PopUpKeyValue> beatList = new ArrayList<>();

        if (arr_beat.size() > 0) {

            for (int i = 0; i < arr_beat.size(); i++) {
                // Beat ids are turned into strings with String.valueOf because PopUpKeyValue holds
                // string ids.
                beatList.add(new PopUpKeyValue(arr_beat.get(i).getBeatname(), String.valueOf(arr_beat.get(i).getBeatid())));
            }

            // Single-choice list; the choice comes back in onPopUpListDoneClick with tag
            // POPUP_BEAT.
            PopUpListWithSearch popUpList = PopUpListWithSearch.newInstance(beatList, "BEAT");
            popUpList.setCancelable(true);
            popUpList.show(getActivity().getFragmentManager(), POPUP_BEAT);

        }

    }

    @Override
    public void onPopUpListDoneClick(String selected_name, String selected_id, String Tag) {
        // Handles the single-choice popups; any other tag is ignored. Each case stores the shown
        // name and the id used later by the Filter button.
        switch (Tag) {

            case POPUP_STATE:

                txtDistributorState.setText(selected_name);
                stateid = selected_id;

                break;

            case POPUP_BEAT:

                txtDistributorBeat.setText(selected_name);
                beatid = selected_id;

                break;

            case POPUP_TYPE:

                txtDistributorType.setText(selected_name);
                typeid = selected_id;

        }
    }

    /**
     * Called when the Done button of a check list popup is pressed.
     *
     * @param selected_name selected names
     * @param selected_id   selected ids
     * @param Tag           popup tag
     */
    @Override
    public void onDoneClick(String selected_name, String selected_id, String Tag) {
        // Handles the check-list popups. The selected names and ids arrive as single strings and
        // are stored as they are.
        switch (Tag) {

            case POPUP_CITY:
                txtDistributorCity.setText(selected_name);
                cityid = selected_id;
                // A new city choice empties the area cache, so the next Area tap fetches areas for
                // these cities. The area label and areaid are left as they are.
                arr_am.clear();
                break;

            case POPUP_AREA:

                txtDistributorArea.setText(selected_name);
                // The stored area id is what the Beat row sends as routeid.
                areaid = selected_id;
                break;

        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // When opened from the beat screen, the planned action is shown and the unplanned action
        // is hidden. Otherwise the menu stays as it is.
        if ("frombeat".equalsIgnoreCase(from_page)) {
            menu.findItem(R.id.action_unplanned).setVisible(false);
            menu.findItem(R.id.action_planned).setVisible(true);
        }

    }

}
