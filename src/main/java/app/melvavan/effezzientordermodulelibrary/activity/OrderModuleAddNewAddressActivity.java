/*
 * Collects a customer address in a form and posts it to the web service, either as a new address
 * or as a change to an existing one. Setup reads the company, user and branch values from shared
 * preferences and fills the form when an address arrives in the intent. Address type, state, city
 * and area are picked from searchable pop-ups instead of typed. A touch requests a list through
 * WebService, OnResponse parses the reply by request code and opens the pop-up, and
 * onPopUpListDoneClick stores the chosen name and id. State, city and area depend on each other in
 * that order, so a higher choice clears the ids and cached lists below it. Submit validates the
 * form and posts to the add or change endpoint; a location callback can also prefill fields by
 * reverse geocoding.
 */
package app.melvavan.effezzientordermodulelibrary.activity;

import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.melvavan.effezzientordermodulelibrary.Location.GetCurrentLocation;
import app.melvavan.effezzientordermodulelibrary.OrderModulePopUp.PopUpKeyValue;
import app.melvavan.effezzientordermodulelibrary.OrderModulePopUp.PopUpListWithSearch;
import app.melvavan.effezzientordermodulelibrary.R;
import app.melvavan.effezzientordermodulelibrary.common.SharedPrefManager;
import app.melvavan.effezzientordermodulelibrary.common.Smart;
import app.melvavan.effezzientordermodulelibrary.common.WebService;
import app.melvavan.effezzientordermodulelibrary.controls.CustomToast;
import app.melvavan.effezzientordermodulelibrary.entities.AreaEntity;
import app.melvavan.effezzientordermodulelibrary.entities.BaseEntity;
import app.melvavan.effezzientordermodulelibrary.entities.CityEntity;
import app.melvavan.effezzientordermodulelibrary.entities.OrderModuleAddressListEntity;
import app.melvavan.effezzientordermodulelibrary.entities.OrderModuleAddressTypeEntity;
import app.melvavan.effezzientordermodulelibrary.entities.StateEntity;
import app.melvavan.effezzientordermodulelibrary.interfaces.Constants;
import app.melvavan.effezzientordermodulelibrary.interfaces.WebAPIConstants;

import com.google.android.material.textfield.TextInputLayout;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Acts as its own listener for clicks, touches, web-service replies, location results and pop-up
 * choices, so every callback runs on this one instance and shares its fields.
 */
public class OrderModuleAddNewAddressActivity extends AppCompatActivity implements  View.OnClickListener,
        View.OnTouchListener,WebService.WSResponse , GetCurrentLocation.GetLocationListener,
        PopUpListWithSearch.PopUpListDialogClickListener {
    private static String TAG = OrderModuleAddNewAddressActivity.class.getSimpleName();
    /**
     * Activity reference used as the context for shared preferences, toasts, WebService calls and
     * pop-up messages.
     */
    private Activity CurrentActivity = OrderModuleAddNewAddressActivity.this;

    private TextInputLayout person_name_wrapper,address_type_wrapper,address_line1_wrapper,address_line2_wrapper,area_wrapper,city_wrapper,state_wrapper, pincode_wrapper,mobile_number_wrapper;

    /**
     * The state, city, area and address type fields are pickers: their text changes only through a
     * pop-up choice, SetData or getAddress, never through typing.
     */
    private EditText edt_person,edt_address_type,edt_address_line1,edt_address_line2,edt_area,edt_city,edt_state, edt_pincode,edt_mobile_number;
    private CheckBox chk_set_default_address;
    private Button btn_submit;

    /**
     * Read once from shared preferences in init; a missing key gives an empty string.
     */
    private String CompanyId;
    /**
     * ClientId is sent as clientid, and in an update also as personid. BranchId and BranchName
     * come from shared preferences but are replaced by the edited address's branch in SetData.
     */
    private String ClientId,BranchId,BranchName;


    /**
     * Caches of the last state, city and area lists received. onTouch reopens a pop-up from a
     * non-empty cache instead of sending another request, and a higher choice in
     * onPopUpListDoneClick replaces the lower caches with empty lists.
     */
    private ArrayList<StateEntity.StateData> arr_state_list;
    private ArrayList<CityEntity.CityData> arr_city_list;
    private ArrayList<AreaEntity.AreaData> arr_area_list;
    private OrderModuleAddressListEntity.Data addressListEntity;
    /**
     * Starts true in init, becomes false once an area list loads, and takes the outcome of each
     * city choice in onPopUpListDoneClick.
     */
    private Boolean  CityChange;

    /**
     * Ids sent in request bodies, kept apart from the text shown in the fields. An empty addressid
     * makes submit add a new address; a non-empty one makes it change that address.
     */
    private String addressid, stateid,cityid,areaid,address_type_id;


    /**
     * Tags each pop-up is shown with; onPopUpListDoneClick switches on the same strings to decide
     * which field a choice fills, so the four values must stay distinct.
     */
    private static final String POPUP_ADDRESS_TYPE = "1001";
    private static final String POPUP_STATE = "1002";
    private static final String POPUP_CITY = "1003";
    private static final String POPUP_AREA = "1004";

    private LocationManager locationManager = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_address_om);

        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        Smart.SetToolBar(CurrentActivity,mToolbar);

        // init overwrites this with the stored branch id, which defaults to an empty string;
        // SaveAddress and UpdateAddress send 0 in that case.
        BranchId="0";

        // init must run first, because UIComponent reads the address that init takes from the
        // intent to decide between filling the form and starting a new address.
        init();
        UIComponent();
    }

    /**
     * Sets the default font for views inflated through ViewPump, loads session values from shared
     * preferences and reads the optional address to edit.
     */
    private void init(){
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(new CalligraphyConfig.Builder()
                        .setDefaultFontPath("fonts/Roboto-Regular.ttf")
                        .setFontAttrId(R.attr.fontPath)
                        .build()))
                .build());

        CompanyId = new SharedPrefManager( CurrentActivity).GetSPDataString("SP_CompanyID", "");
        ClientId = new SharedPrefManager( CurrentActivity).GetSPDataString("SP_UserID", "");
        BranchId =  new SharedPrefManager( CurrentActivity).GetSPDataString("branchid", "");
        BranchName =  new SharedPrefManager( CurrentActivity).GetSPDataString("branchname", "");

        CityChange = true;
        // Without extras, addressListEntity stays null and the form starts empty.
        if (getIntent().getExtras() != null) {
            addressListEntity = getIntent().getExtras().getParcelable(Constants.Address);
        }

        // Start empty so the size checks in onTouch work before any list has been fetched.
        arr_state_list = new ArrayList<>();
        arr_city_list = new ArrayList<>();
        arr_area_list = new ArrayList<>();
    }

    /**
     * Binds the views, turns the picker fields into touch targets and fills the form when an
     * address was passed.
     */
    private void UIComponent() {
        person_name_wrapper = (TextInputLayout) findViewById(R.id.add_edt_person_name_wrapper);
        address_type_wrapper = (TextInputLayout) findViewById(R.id.add_edt_address_type_wrapper);
        address_line1_wrapper = (TextInputLayout) findViewById(R.id.add_edt_address_line1_wrapper);
        address_line2_wrapper = (TextInputLayout) findViewById(R.id.add_edt_address_line2_wrapper);
        area_wrapper = (TextInputLayout) findViewById(R.id.add_edt_area_wrapper);
        city_wrapper = (TextInputLayout) findViewById(R.id.add_edt_city_wrapper);
        state_wrapper = (TextInputLayout) findViewById(R.id.add_edt_state_wrapper);
        pincode_wrapper = (TextInputLayout) findViewById(R.id.add_edt_pincode_wrapper);
        mobile_number_wrapper = (TextInputLayout) findViewById(R.id.add_edt_mobile_number_wrapper);

        edt_person = (EditText) findViewById(R.id.add_edt_person_name);
        edt_address_type = (EditText) findViewById(R.id.add_edt_address_type);
        edt_address_line1 = (EditText) findViewById(R.id.add_edt_address_line1);
        edt_address_line1 = (EditText) findViewById(R.id.add_edt_address_line1);
        edt_address_line2 = (EditText) findViewById(R.id.add_edt_address_line2);
        edt_area = (EditText) findViewById(R.id.add_edt_area);
        edt_city = (EditText) findViewById(R.id.add_edt_city);
        edt_state = (EditText) findViewById(R.id.add_edt_state);
        edt_pincode = (EditText) findViewById(R.id.add_edt_pincode);
        edt_mobile_number = (EditText) findViewById(R.id.add_edt_mobile_number);

        chk_set_default_address = (CheckBox) findViewById(R.id.add_chk_set_default_address);
        chk_set_default_address.setVisibility(View.VISIBLE);

        btn_submit = (Button) findViewById(R.id.add_btn_submit);

        btn_submit.setOnClickListener(this);

        edt_address_type.setOnTouchListener(this);
        // TYPE_NULL keeps the soft keyboard from opening, so the field behaves like a button that
        // onTouch turns into a pop-up.
        edt_address_type.setInputType(InputType.TYPE_NULL);

        edt_state.setOnTouchListener(this);
        edt_city.setOnTouchListener(this);
        edt_area.setOnTouchListener(this);

        edt_state.setInputType(InputType.TYPE_NULL);
        edt_city.setInputType(InputType.TYPE_NULL);
        edt_area.setInputType(InputType.TYPE_NULL);

        // An address passed in the intent means this screen edits an existing address
        if (addressListEntity != null) {
            SetData(addressListEntity);
        } else
            addressid = "";
    }

    /**
     * Copies the passed address into the form, with names going into the fields and ids into the
     * fields the requests read, since requests send ids and not the visible text. Person name and
     * mobile number are not filled. The caches stay empty, so the first touch on state, city or
     * area still fetches its list, but because stateid and cityid are set, the city and area
     * pickers open without choosing a state first.
     */
    private void SetData(OrderModuleAddressListEntity.Data addressListEntity) {
        edt_address_type.setText(addressListEntity.addresstypename);
        address_type_id = addressListEntity.addresstypeid;
        edt_address_line1.setText(addressListEntity.address1);
        edt_address_line2.setText(addressListEntity.address2);
        edt_area.setText(addressListEntity.areaname);
        areaid = addressListEntity.areaid;
        edt_city.setText(addressListEntity.cityname);
        cityid = addressListEntity.cityid;
        edt_state.setText(addressListEntity.statename);
        stateid = addressListEntity.stateid;
        edt_pincode.setText(addressListEntity.pincode);
        chk_set_default_address.setChecked(addressListEntity.isprimary);
        addressid = addressListEntity.addressid;
        BranchName = addressListEntity.branchname;
        // The edited address's branch replaces the one read from shared preferences, so an update
        // keeps that address's branch.
        BranchId = String.valueOf(addressListEntity.clientbranchid);
    }

    /**
     * Adds no items of its own and returns the default result.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar home item behaves like the back button; the result of the super call is
        // still returned.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    /**
     * Request codes are strings that come back with each reply to OnResponse, which switches on
     * them, so each must differ from the other codes handled there.
     */
    private static final String REQ_ADDRESS_TYPE_LIST="2068";
    /**
     * Posts the company id to the address type endpoint behind a progress dialog. The result is
     * not cached, so every touch on the address type field requests the list again.
     */
    private void GetAddressTypeList()
    {
        Map<String, String> MainMap = new HashMap<>();
        MainMap.put("companyid",CompanyId);

        JSONObject json = new JSONObject(MainMap);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, json.toString());
        try {
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL+"Service/AddressTypeList/DeviceType=Android", body,REQ_ADDRESS_TYPE_LIST,"");
        } catch (IOException e) {
            // A failed call is only printed; no pop-up appears and the field stays as it was.
            e.printStackTrace();
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            int viewId = view.getId();
            if (viewId == R.id.add_edt_address_type) {
                GetAddressTypeList();
                return true;
            }
            if (viewId == R.id.add_edt_state) {
                // Reuses the cached state list when it has entries; otherwise the list is fetched
                // and shown later from OnResponse.
                if (arr_state_list.size() > 0)
                    LoadState(arr_state_list);
                else
                    GetStateMaster();

                return true;
            }
            if (viewId == R.id.add_edt_city) {
                // City needs a state id. For example, with stateid empty a tap only shows a toast,
                // while with stateid set and no cached cities, GetCityMaster(stateid) runs.
                if (!Smart.isStringNullOrEmpty(stateid)) {
                    if (arr_city_list.size() > 0)
                        LoadCity(arr_city_list);
                    else
                        GetCityMaster(stateid);
                } else {
                    Toast.makeText(CurrentActivity, "Select State First.", Toast.LENGTH_SHORT).show();
                }

                return true;
            }
            if (viewId == R.id.add_edt_area) {
                // Area needs both a state id and a city id; a missing state is reported before a
                // missing city.
                if (!Smart.isStringNullOrEmpty(stateid)) {
                    if (!Smart.isStringNullOrEmpty(cityid)) {
                        if (arr_area_list.size() > 0)
                            LoadArea(arr_area_list);
                        else
                            GetAreaMaster(cityid);
                    } else {
                        Toast.makeText(CurrentActivity, "Select City First.", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(CurrentActivity, "Select State First.", Toast.LENGTH_SHORT).show();
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // Nothing is sent unless Validate passes; the address id then chooses between the add and
        // the change request.
        if (v.getId() == R.id.add_btn_submit && Validate()) {
            if (Smart.isStringNullOrEmpty(addressid))
                SaveAddress();
            else {
                UpdateAddress(addressid);
            }
        }
    }

    /**
     * Checks the visible text of the fields in a fixed order and stops at the first empty one with
     * that field's message. Only the typed fields take focus; the picker fields just show the
     * message. Person name and mobile number are not checked.
     */
    private Boolean Validate() {
        if (Smart.isStringNullOrEmpty(edt_address_type.getText().toString())) {
            CustomToast.makeText(CurrentActivity, getString(R.string.validate_address_type), Toast.LENGTH_SHORT).show();
            edt_address_type.requestFocus();
            return false;
        } else if (Smart.isStringNullOrEmpty(edt_address_line1.getText().toString())) {
            CustomToast.makeText(CurrentActivity, getString(R.string.validate_address_line1), Toast.LENGTH_SHORT).show();
            edt_address_line1.requestFocus();
            return false;
        } else if (Smart.isStringNullOrEmpty(edt_address_line2.getText().toString())) {
            CustomToast.makeText(CurrentActivity, getString(R.string.validate_address_line2), Toast.LENGTH_SHORT).show();
            edt_address_line2.requestFocus();
            return false;
        } else if (Smart.isStringNullOrEmpty(edt_state.getText().toString())) {
            CustomToast.makeText(CurrentActivity, getString(R.string.validate_state), Toast.LENGTH_SHORT).show();
            return false;
        } else if (Smart.isStringNullOrEmpty(edt_city.getText().toString())) {
            CustomToast.makeText(CurrentActivity, getString(R.string.validate_city), Toast.LENGTH_SHORT).show();
            return false;
        } else if (Smart.isStringNullOrEmpty(edt_area.getText().toString())) {
            CustomToast.makeText(CurrentActivity, getString(R.string.validate_area), Toast.LENGTH_SHORT).show();
            return false;
        } else if (Smart.isStringNullOrEmpty(edt_pincode.getText().toString())) {
            CustomToast.makeText(CurrentActivity, getString(R.string.validate_pincode), Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }

    private static final String REQ_STATE_MASTER="189";
    /**
     * Requests the state list with a fixed user id of 1 and an empty search string; OnResponse
     * caches and shows the result.
     */
    private void GetStateMaster()
    {
        Map<String, String> MainMap = new HashMap<>();
        MainMap.put("UserId", "1");
        MainMap.put("searchstring", "");

        JSONObject json = new JSONObject(MainMap);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, json.toString());
        try {
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "State", body, REQ_STATE_MASTER,"");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static final String REQ_CITY_MASTER="190";
    /**
     * Requests the cities of the given state; the reply stays in arr_city_list until another state
     * is chosen.
     */
    private void GetCityMaster(String StateId)
    {
        Map<String, String> MainMap = new HashMap<>();
        MainMap.put("UserId", "1");
        MainMap.put("StateId", StateId);
        MainMap.put("searchstring", "");

        JSONObject json = new JSONObject(MainMap);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, json.toString());
        try {
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "City", body, REQ_CITY_MASTER,"");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static final String REQ_AREA_MASTER="191";
    /**
     * Requests the areas of the given city as a single page: page 1 with up to 1000 areas and a
     * timestamp of 0.
     */
    private void GetAreaMaster(String CityId)
    {
        Map<String, String> MainMap = new HashMap<>();
        MainMap.put("UserId", "1");
        MainMap.put("pagenumber", "1");
        MainMap.put("numberofareaperpage", "1000");
        MainMap.put("TimeStamp", "0");
        MainMap.put("CityId", CityId);
        MainMap.put("searchstring", "");

        JSONObject json = new JSONObject(MainMap);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, json.toString());
        try {
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "Area", body, REQ_AREA_MASTER,"");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared by the add and change requests, so OnResponse handles both replies the same way and
     * shows the same success message.
     */
    private static final String REQ_CUSTOMER_ADDRESS_ADD="2070";
    /**
     * Posts a new address built from the chosen ids and the typed lines. isprimary is sent as the
     * text true or false from the checkbox, and an empty BranchId is sent as 0. Unlike the list
     * requests, this uses the WebService overload without the trailing empty string.
     */
    private void SaveAddress() {

        Map<String, String> MainMap = new HashMap<>();
        MainMap.put("companyid",CompanyId);
        MainMap.put("addresstypeid",address_type_id);
        MainMap.put("address1",edt_address_line1.getText().toString());
        MainMap.put("address2",edt_address_line2.getText().toString());
        MainMap.put("CityId",cityid);
        MainMap.put("StateId",stateid);
        MainMap.put("clientid",ClientId);
        MainMap.put("AreaId",areaid);
        MainMap.put("PinCode",edt_pincode.getText().toString());
        MainMap.put("isprimary",String.valueOf(chk_set_default_address.isChecked()));
        MainMap.put("branchid",Smart.isStringNullOrEmpty(BranchId) ? "0" : BranchId);

        JSONObject json = new JSONObject(MainMap);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, json.toString());
        try {
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "Service/AddAddress", body, REQ_CUSTOMER_ADDRESS_ADD);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the same fields as SaveAddress to the change endpoint, plus branchname (empty when
     * unset), an empty address3, personid set to the client id, and the id of the address being
     * changed.
     */
    private void UpdateAddress(String id) {

        Map<String, String> MainMap = new HashMap<>();
        MainMap.put("companyid",CompanyId);
        MainMap.put("branchid",Smart.isStringNullOrEmpty(BranchId) ? "0" : BranchId);
        MainMap.put("branchname",Smart.isStringNullOrEmpty(BranchName) ? "" : BranchName);
        MainMap.put("CityId",cityid);
        MainMap.put("StateId",stateid);
        MainMap.put("clientid",ClientId);
        MainMap.put("addresstypeid",address_type_id);
        MainMap.put("address1",edt_address_line1.getText().toString());
        MainMap.put("address2",edt_address_line2.getText().toString());
        MainMap.put("address3", "");
        MainMap.put("AreaId",areaid);
        MainMap.put("PinCode",edt_pincode.getText().toString());
        MainMap.put("isprimary",String.valueOf(chk_set_default_address.isChecked()));
        MainMap.put("personid",ClientId);
        MainMap.put("addressid", id);

        JSONObject json = new JSONObject(MainMap);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, json.toString());
        try {
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "Service/ChangeCustomerAddress", body, REQ_CUSTOMER_ADDRESS_ADD);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnResponse(final String RequestCode, String Message, String Result) {
        switch (RequestCode) {
            case REQ_ADDRESS_TYPE_LIST:
                try {
                    // This local addressListEntity shadows the field of the same name; the address
                    // being edited is unaffected.
                    final OrderModuleAddressTypeEntity addressListEntity = Smart.GetGSON().fromJson(Result, OrderModuleAddressTypeEntity.class);
                    // A null parse result is turned into an exception so that the catch below
                    // shows the server error warning.
                    if (addressListEntity == null)
                        throw new IllegalStateException("Empty address type response");
                    // The try covers only parsing and posting the runnable; an exception thrown
                    // later inside run happens on the UI thread, outside this catch.
                    CurrentActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Here statuscode is a boolean, while the state, city and area replies
                            // compare it with the text 1.
                            if(addressListEntity.statuscode) {
                                // Wrapping the entity in a one-element list and taking index 0
                                // gives back the same entity, so its arr_data is what reaches the
                                // pop-up.
                                ArrayList<OrderModuleAddressTypeEntity> arr_address_type_entity = new ArrayList<>(Arrays.asList(addressListEntity));
                                LoadAddressType(arr_address_type_entity.get(0).arr_data);
                            } else {
                                CustomToast.makeText(CurrentActivity, addressListEntity.errordata.message, Toast.LENGTH_LONG, CustomToast.ERROR).show();
                            }
                        }
                    });
                } catch (Exception ex)
                {
                    ex.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CustomToast.makeText(CurrentActivity, getString(R.string.SERVER_ERROR_TIMEOUT), Toast.LENGTH_LONG, CustomToast.WARNING).show();
                        }
                    });
                }
                break;

            case REQ_STATE_MASTER:
                try {
                    // An empty reply is skipped without a message.
                    if (!Smart.isStringNullOrEmpty(Result)) {
                        StateEntity baseNewEntity = Smart.GetGSON().fromJson(Result, StateEntity.class);
                        // Any status other than 1 leaves the cache and the field unchanged, with
                        // no message.
                        if (baseNewEntity.statuscode.equals("1")) {
                            ArrayList<StateEntity> arr_entity = new ArrayList<>(Arrays.asList(baseNewEntity));
                            // Cached before showing, so the next touch on the state field reuses
                            // it without a request.
                            arr_state_list = arr_entity.get(0).arr_data;
                            LoadState(arr_entity.get(0).arr_data);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case REQ_CITY_MASTER:
                try {
                    if (!Smart.isStringNullOrEmpty(Result)) {
                        CityEntity baseNewEntity = Smart.GetGSON().fromJson(Result, CityEntity.class);
                        if (baseNewEntity.statuscode.equals("1")) {
                            ArrayList<CityEntity> arr_entity = new ArrayList<>(Arrays.asList(baseNewEntity));
                            // Cached until another state is chosen, which replaces it with an
                            // empty list.
                            arr_city_list = arr_entity.get(0).arr_data;
                            LoadCity(arr_entity.get(0).arr_data);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case REQ_AREA_MASTER:
                try {
                    if (!Smart.isStringNullOrEmpty(Result)) {
                        AreaEntity baseNewEntity = Smart.GetGSON().fromJson(Result, AreaEntity.class);
                        if (baseNewEntity.statuscode.equals("1")) {
                            ArrayList<AreaEntity> arr_entity = new ArrayList<>(Arrays.asList(baseNewEntity));
                            // Cached until another state or a different city is chosen.
                            arr_area_list = arr_entity.get(0).getData();
                            LoadArea(arr_entity.get(0).getData());
                            CityChange = false;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case REQ_CUSTOMER_ADDRESS_ADD:
                try {
                    if (!Smart.isStringNullOrEmpty(Result)) {
                        // statuscode is a boolean here. On true the screen returns RESULT_OK to
                        // its caller and closes; otherwise the server's error message is shown and
                        // the form stays open for another try.
                        final BaseEntity baseNewEntity = Smart.GetGSON().fromJson(Result, BaseEntity.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (baseNewEntity.statuscode) {
                                    CustomToast.makeText(CurrentActivity, "Address Saved Successfully.", Toast.LENGTH_LONG, CustomToast.SUCCESS).show();
                                    // setResult has to come before finish for the caller to
                                    // receive RESULT_OK.
                                    setResult(RESULT_OK);
                                    finish();
                                } else {
                                    CustomToast.makeText(CurrentActivity, baseNewEntity.errordata.message, Toast.LENGTH_LONG, CustomToast.ERROR).show();
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CustomToast.makeText(CurrentActivity, getString(R.string.SERVER_ERROR_TIMEOUT), Toast.LENGTH_LONG, CustomToast.WARNING).show();
                        }
                    });
                }
                break;
        }
    }

    /**
     * Turns the address types into rows that pair each name with its id and shows them in a
     * cancelable searchable pop-up. An empty list shows nothing, so the field stays as it was.
     */
    private void LoadAddressType(ArrayList<OrderModuleAddressTypeEntity.Data> arrAddressTypeList) {
        if(arrAddressTypeList.size() > 0) {
            ArrayList<PopUpKeyValue> addrressList = new ArrayList();
            for(int i=0; i<arrAddressTypeList.size(); i++) {
                PopUpKeyValue helpKeyValueEntity = new PopUpKeyValue(arrAddressTypeList.get(i).addresstypename,arrAddressTypeList.get(i).addresstypeid,Boolean.FALSE);
                addrressList.add(helpKeyValueEntity);
            }
            PopUpListWithSearch popUpListWithSearch = PopUpListWithSearch.newInstance(addrressList, "");
            popUpListWithSearch.setCancelable(true);
            // getFragmentManager is the platform fragment manager, and the tag given here is the
            // value onPopUpListDoneClick switches on.
            popUpListWithSearch.show(getFragmentManager(), POPUP_ADDRESS_TYPE);
        }
    }

    /**
     * Same pattern as LoadAddressType for states, with the POPUP_STATE tag; an empty list opens no
     * pop-up.
     */
    private void LoadState(ArrayList<StateEntity.StateData> StateList) {

        if(StateList.size() > 0) {

            // The local variable named ArrayList does not hide the class, because after new Java
            // reads the name as a type, so new ArrayList() still builds a list.
            ArrayList<PopUpKeyValue> ArrayList = new ArrayList();
            for(int i=0; i<StateList.size(); i++) {

                PopUpKeyValue helpKeyValueEntity = new PopUpKeyValue(StateList.get(i).getStatename(), StateList.get(i).getStateid(), Boolean.FALSE);
                ArrayList.add(helpKeyValueEntity);
            }

            PopUpListWithSearch popUpListWithSearch = PopUpListWithSearch.newInstance(ArrayList, "");
            popUpListWithSearch.setCancelable(true);
            popUpListWithSearch.show(getFragmentManager(), POPUP_STATE);
        }
    }

    /**
     * Same pattern for cities, with the POPUP_CITY tag; an empty list opens no pop-up.
     */
    private void LoadCity(ArrayList<CityEntity.CityData> CityList) {

        if(CityList.size() > 0) {

            ArrayList<PopUpKeyValue> ArrayList = new ArrayList();
            for(int i=0; i<CityList.size(); i++) {

                PopUpKeyValue helpKeyValueEntity = new PopUpKeyValue(CityList.get(i).getCityname(), CityList.get(i).getCityid(), Boolean.FALSE);
                ArrayList.add(helpKeyValueEntity);
            }

            PopUpListWithSearch popUpListWithSearch = PopUpListWithSearch.newInstance(ArrayList, "");
            popUpListWithSearch.setCancelable(true);
            popUpListWithSearch.show(getFragmentManager(), POPUP_CITY);
        }
    }

    /**
     * Same pattern for areas, with the POPUP_AREA tag; an empty list opens no pop-up.
     */
    private void LoadArea(ArrayList<AreaEntity.AreaData> AreaList) {

        if(AreaList.size() > 0) {

            ArrayList<PopUpKeyValue> ArrayList = new ArrayList();
            for(int i=0; i<AreaList.size(); i++) {

                PopUpKeyValue helpKeyValueEntity = new PopUpKeyValue(AreaList.get(i).getAreaname(), AreaList.get(i).getAreaid(), Boolean.FALSE);
                ArrayList.add(helpKeyValueEntity);
            }

            PopUpListWithSearch popUpListWithSearch = PopUpListWithSearch.newInstance(ArrayList, "");
            popUpListWithSearch.setCancelable(true);
            popUpListWithSearch.show(getFragmentManager(), POPUP_AREA);
        }
    }

    @Override
    public void onPopUpListDoneClick(String strName, String strCode, String popUpTag) {

        switch(popUpTag) {
            case POPUP_ADDRESS_TYPE:
                // Address type depends on nothing else, so no other field changes.
                edt_address_type.setText(strName);
                address_type_id = strCode;
                break;

            case POPUP_STATE:
                // Any state choice, even choosing the same state again, clears the city and area
                // text and ids.
                edt_state.setText(strName);
                edt_city.setText("");
                edt_area.setText("");
                stateid = strCode;
                cityid="";
                areaid="";
                // cached city and area lists belong to the previous state
                arr_city_list = new ArrayList<>();
                arr_area_list = new ArrayList<>();
                break;

            // Choosing a city clears the chosen area and the cached area list, but only when the city
            // id differs from the current one. Picking the same city again keeps the cached areas, so a
            // second area touch needs no request. An empty code clears city and area together.
            case POPUP_CITY:

                // Every branch below assigns this before it is read.
                Boolean NewIsCityChange = true;

                if(strCode.length() > 0) {
                    if(!strCode.equals(cityid))
                        NewIsCityChange = true;
                    else
                        NewIsCityChange = false;

                    edt_city.setText(strName);
                    cityid = strCode;

                } else {
                    NewIsCityChange = true;
                    edt_city.setText("");
                    cityid = "";

                    edt_area.setText("");
                    areaid ="";
                }

                CityChange = NewIsCityChange;
                // cached area list belongs to the previous city
                if (NewIsCityChange) {
                    arr_area_list = new ArrayList<>();
                    edt_area.setText("");
                    areaid = "";
                }
                break;

            // A non-empty code stores the chosen area, and an empty code clears both its text and
            // its id; no other field changes.
            case POPUP_AREA:

                if(strCode.length() > 0) {
                    edt_area.setText(strName);
                    areaid =strCode;
                } else {
                    edt_area.setText("");
                    areaid = "";
                }
                break;
        }
    }

    public void getAddress(Context ctx, Double latitude, Double longitude) {
        Bundle b = new Bundle();
        // Geocoding runs only when the network is up and the coordinates are not both zero. For
        // example, the 0.0/0.0 that LocationData passes for a null location skips it, leaving the
        // fields untouched.
        if (Smart.isNetworkAvailable(ctx) && !(latitude == 0 && longitude == 0)) {
            Geocoder geocoder = new Geocoder(ctx, Locale.getDefault());
            try {

                // getFromLocation blocks while it looks up at most one result and may throw
                // IOException, which the catch below prints.
                List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);

                if (addresses != null && addresses.size() > 0) {

                    Address obj = addresses.get(0);
                    StringBuilder strReturnedAddress = new StringBuilder();

                    // getMaxAddressLineIndex is -1 when the result has no lines, so the loop then
                    // adds nothing; otherwise each line is appended with a trailing comma.
                    for (int i = 0; i <= obj.getMaxAddressLineIndex(); i++) {
                        strReturnedAddress.append(obj.getAddressLine(i)).append(",");
                        System.out.println("AddressLine--" + obj.getAddressLine(i));
                    }

                    if (!Smart.isStringNullOrEmpty(obj.getFeatureName())) {
                        strReturnedAddress.append(obj.getFeatureName()).append(", ");
                        System.out.println("FeatureName--" + obj.getFeatureName());
                    }

                    // Premises are added only when they differ, ignoring case, from the feature
                    // name already appended, so the same name is not written twice.
                    if (!Smart.isStringNullOrEmpty(obj.getPremises()) && !obj.getPremises().equalsIgnoreCase(obj.getFeatureName())) {
                        strReturnedAddress.append(obj.getPremises()).append(", ");
                        System.out.println("Premises--" + obj.getPremises());
                    }

                    strReturnedAddress.append(obj.getSubLocality()).append(", ");
                    System.out.println("SubLocality--" + obj.getSubLocality());

                    strReturnedAddress.append(obj.getLocality()).append(", ");
                    System.out.println("Locality--" + obj.getLocality());

                    strReturnedAddress.append(obj.getPostalCode()).append(", ");
                    System.out.println("PostalCode--" + obj.getPostalCode());

                    strReturnedAddress.append(obj.getAdminArea()).append(", ");
                    System.out.println("AdminArea--" + obj.getAdminArea());

                    strReturnedAddress.append(obj.getCountryName());
                    System.out.println("CountryName--" + obj.getCountryName());

                    edt_address_line1.setText(Smart.isStringNullOrEmpty(strReturnedAddress.toString()) ? "" : Smart.toTitleCase(strReturnedAddress.toString())  );
                    edt_state.setText(Smart.isStringNullOrEmpty(obj.getAdminArea()) ? "" :obj.getAdminArea());
                    edt_city.setText(Smart.isStringNullOrEmpty(obj.getLocality()) ? "" :obj.getLocality());
                    edt_area.setText(Smart.isStringNullOrEmpty(obj.getSubLocality()) ? "" :obj.getSubLocality());
                    edt_pincode.setText(Smart.isStringNullOrEmpty(obj.getPostalCode()) ? "" : obj.getPostalCode());

                    System.out.println("Address-->" + strReturnedAddress.toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void LocationData(Boolean success, String message, Location location) {
        if(success) {
            Double Lat = 0.0, Lon = 0.0;
            if(location != null) {
                Lat = location.getLatitude();
                Lon = location.getLongitude();
            }
            getAddress(CurrentActivity, Lat, Lon);
        } else {
            // A failed location result ends the activity without setting a result.
            finish();
        }
    }
}
