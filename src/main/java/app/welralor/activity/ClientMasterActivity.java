/*
 * Collects a new client's details in a form and posts them to the server's SaveClient endpoint.
 * onCreate reads intent extras and shared preferences, binds the views, then requests a form
 * configuration whose response can reshape the controls. States and cities come from local tables,
 * while areas are fetched from the server for each chosen city and appended to arr_area when that
 * response arrives. The picked ids are kept in string fields that SaveClient reads, and saving
 * runs only after Validate passes. A contact can be picked to prefill the name and phone, behind a
 * permission dialog whose outcome returns through onActivityResult.
 */
package app.welralor.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.InputType;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.welralor.PopUp.PopUpKeyValue;
import app.welralor.PopUp.PopUpListWithSearch;
import app.welralor.R;
import app.welralor.SalesDatabaseManager.TabCityMaster;
import app.welralor.SalesDatabaseManager.TabStateMaster;
import app.welralor.SalesDatabaseManager.TabVisitTypeMaster;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.RunTimePermission;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomTextView;
import app.welralor.controls.CustomToast;
import app.welralor.dialog.PermissionDialog;
import app.melvavan.effezzientordermodulelibrary.entities.AreaEntity;
import app.welralor.entities.SaveClientEntity;
import app.welralor.entitiesCRM.FormConfigurationEntity;
import app.welralor.interfaces.PermissionRequestCode;
import app.welralor.interfaces.SnackbarMessages;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.rey.material.widget.Button;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Acts as its own click handler (fetch contacts, save), web response receiver, touch handler for
 * the picker fields, and popup selection listener, so one instance handles every callback on this
 * screen.
 */
public class ClientMasterActivity extends AppCompatActivity implements View.OnClickListener,
        WebService.WSResponse, View.OnTouchListener, PopUpListWithSearch.PopUpListDialogClickListener {
    private static final String TAG = ClientMasterActivity.class.getSimpleName();

    /**
     * Request code passed to startActivityForResult for the contact picker and matched in
     * onActivityResult before the picked contact is read.
     */
    public static final int IL_PICK_CONTACT = 100;
    /**
     * Request code given to PermissionDialog.showForResult; its result comes back through
     * onActivityResult with a DialogInterface button constant as the result code.
     */
    public static final int DIALOG_CONTACT_PERMISSION_RESULT = 101;

    /**
     * ClientName comes from the "Client" extra and prefills the organisation name, and Redirect_To
     * is read from the "redirect_to" extra.
     */
    private String ClientName, Redirect_To;
    private Activity CurrentActivity = this;
    /**
     * Set to false in Init and to true once a non-empty form configuration has been applied to the
     * controls.
     */
    private Boolean overrideDefaultConfig;
    private String UserId;//SP_UserID
    private String CompanyId;//SP_CompanyID
    /**
     * The employee's stored city and state prefill the picker fields in UIComponent; the names
     * default to empty and the ids to 0 when the keys are missing.
     */
    private String EmpCity;//SP_City
    private int EmpCityId;//SP_CityId
    private String EmpState;//SP_State
    private int EmpStateId;//SP_StateId

    //Field Declare
    private LinearLayout cm_ll_org_name, cm_ll_org_alias, cm_ll_contact_person, cm_ll_org_email,
            cm_ll_org_contact_number, cm_ll_address, cm_ll_state, cm_ll_city, cm_ll_area, cm_ll_customer_type;
    private CustomTextView cm_lbl_org_name, cm_lbl_org_alias, cm_lbl_contact_person, cm_lbl_org_email,
            cm_lbl_org_contact_number, cm_lbl_address, cm_lbl_state, cm_lbl_city, cm_lbl_area, cm_lbl_customer_type;
    private EditText cm_edt_org_name, cm_edt_org_alias, cm_edt_contact_person, cm_edt_org_email,
            cm_edt_org_contact_number, cm_edt_address, cm_edt_state, cm_edt_city, cm_edt_area;
    private TextView cm_txt_customer_type;
    private TextView cm_txt_save;
    private Button cm_btn_fetch_contacts;
    private RelativeLayout content_client_master;
    String Message = "", statuscode = "";
    /**
     * Used as the fragment tag when each popup is shown, and compared case-insensitively against
     * popup_type in onPopUpListDoneClick to decide which field a pick belongs to.
     */
    private final String popup_state = "state", popup_city = "city", popup_area = "area", popup_customer_type = "customertype";
    /**
     * Ids are held as strings and stay null until picked (state and city may be prefilled);
     * SaveClient sends "0" for an empty area or customer type.
     */
    String area_id, state_id, city_id, customer_type_id;
    /**
     * Raw lists of PopUpKeyValue used as popup contents: arr_city is filled from the local city
     * table when a state is picked, arr_area from the area response after a city is picked.
     */
    ArrayList arr_city = new ArrayList(), arr_area = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_master);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Init must run before UIComponent, which reads ClientName and the employee fields, and
        // GetFormConfiguration runs last because its response works on content_client_master,
        // which UIComponent binds.
        Init();
        UIComponent();
        GetFormConfiguration();
    }

    private void Init() {
        // Both extras are read from getExtras(), and UIComponent calls equals on ClientName, so
        // the caller has to supply a bundle with a non-null "Client" string.
        ClientName = getIntent().getExtras().getString("Client");
        Redirect_To = getIntent().getExtras().getString("redirect_to");
        //Local Variable initialization
        SharedPrefManager sharedPrefManager = new SharedPrefManager(CurrentActivity);
        // User and company ids default to the string "0" and are sent as-is in every request body.
        UserId = sharedPrefManager.GetSPDataString("SP_UserID", "0");
        CompanyId = sharedPrefManager.GetSPDataString("SP_CompanyID", "0");

        EmpCity = sharedPrefManager.GetSPDataString("SP_City", "");
        EmpCityId = sharedPrefManager.GetSPDataInt("SP_CityId", 0);
        EmpState = sharedPrefManager.GetSPDataString("SP_State", "");
        EmpStateId = sharedPrefManager.GetSPDataInt("SP_StateId", 0);
        overrideDefaultConfig = false;
    }

    private void UIComponent() {
        cm_ll_org_name = (LinearLayout) findViewById(R.id.cm_ll_org_name);
        cm_ll_org_alias = (LinearLayout) findViewById(R.id.cm_ll_org_alias);
        cm_ll_contact_person = (LinearLayout) findViewById(R.id.cm_ll_contact_person);
        cm_ll_org_email = (LinearLayout) findViewById(R.id.cm_ll_org_email);
        cm_ll_org_contact_number = (LinearLayout) findViewById(R.id.cm_ll_org_contact_number);
        cm_ll_address = (LinearLayout) findViewById(R.id.cm_ll_address);
        cm_ll_state = (LinearLayout) findViewById(R.id.cm_ll_state);
        cm_ll_city = (LinearLayout) findViewById(R.id.cm_ll_city);
        cm_ll_area = (LinearLayout) findViewById(R.id.cm_ll_area);
        cm_ll_customer_type = (LinearLayout) findViewById(R.id.cm_ll_customer_type);

        cm_lbl_org_name = (CustomTextView) findViewById(R.id.cm_lbl_org_name);
        cm_lbl_org_alias = (CustomTextView) findViewById(R.id.cm_lbl_org_alias);
        cm_lbl_contact_person = (CustomTextView) findViewById(R.id.cm_lbl_contact_person);
        cm_lbl_org_email = (CustomTextView) findViewById(R.id.cm_lbl_org_email);
        cm_lbl_org_contact_number = (CustomTextView) findViewById(R.id.cm_lbl_org_contact_number);
        cm_lbl_address = (CustomTextView) findViewById(R.id.cm_lbl_address);
        cm_lbl_state = (CustomTextView) findViewById(R.id.cm_lbl_state);
        cm_lbl_city = (CustomTextView) findViewById(R.id.cm_lbl_city);
        cm_lbl_area = (CustomTextView) findViewById(R.id.cm_lbl_area);
        cm_lbl_customer_type = (CustomTextView) findViewById(R.id.cm_lbl_customer_type);

        cm_btn_fetch_contacts = (Button) findViewById(R.id.cm_btn_fetch_contacts);
        cm_btn_fetch_contacts.setOnClickListener(this);

        content_client_master = (RelativeLayout) findViewById(R.id.content_client_master);
        cm_edt_org_name = (EditText) findViewById(R.id.cm_edt_org_name);
        cm_edt_org_alias = (EditText) findViewById(R.id.cm_edt_org_alias);
        cm_edt_contact_person = (EditText) findViewById(R.id.cm_edt_contact_person);
        cm_edt_org_email = (EditText) findViewById(R.id.cm_edt_org_email);
        cm_edt_org_contact_number = (EditText) findViewById(R.id.cm_edt_org_contact_number);
        cm_edt_address = (EditText) findViewById(R.id.cm_edt_address);
        cm_edt_state = (EditText) findViewById(R.id.cm_edt_state);
        cm_edt_city = (EditText) findViewById(R.id.cm_edt_city);
        cm_edt_area = (EditText) findViewById(R.id.cm_edt_area);

        cm_txt_customer_type = (TextView) findViewById(R.id.cm_txt_customer_type);

        cm_txt_save = (TextView) findViewById(R.id.cm_txt_save);
        cm_txt_save.setOnClickListener(this);

        // City and area start disabled and are enabled step by step as a state and then a city are
        // chosen.
        cm_edt_city.setEnabled(false);
        cm_edt_area.setEnabled(false);

        cm_txt_customer_type.setOnTouchListener(this);
        cm_edt_state.setOnTouchListener(this);
        // TYPE_NULL keeps the soft keyboard from opening, so these fields act as tap targets that
        // open a popup list rather than free text.
        cm_edt_state.setInputType(InputType.TYPE_NULL);
        cm_edt_city.setOnTouchListener(this);
        cm_edt_city.setInputType(InputType.TYPE_NULL);
        cm_edt_area.setOnTouchListener(this);
        cm_edt_area.setInputType(InputType.TYPE_NULL);

        // Prefills the name and moves the cursor to the end of it so typing continues after the
        // passed text.
        if (!ClientName.equals("")) {
            cm_edt_org_name.setText(ClientName);
            cm_edt_org_name.setSelection(cm_edt_org_name.getText().length());
        }
        // With a stored employee state, state and city are prefilled with their ids and the city
        // field is enabled; arr_city stays empty here, so the city popup opens only after a state
        // is picked from the state popup.
        if (!TextUtils.isEmpty(EmpState)) {
            cm_edt_state.setText(EmpState);
            state_id = String.valueOf(EmpStateId);

            city_id  = String.valueOf(EmpCityId);
            cm_edt_city.setText(EmpCity);
            cm_edt_city.setEnabled(true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cm_btn_fetch_contacts:
                // With contacts permission granted the system contact picker opens; otherwise the
                // dialog's answer is handled later in onActivityResult.
                if (RunTimePermission.checkPermission(CurrentActivity, Manifest.permission.READ_CONTACTS)) {
                    Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                    startActivityForResult(intent, IL_PICK_CONTACT);
                } else {
                    // Contacts permission not granted. Ask the user before requesting it.
                    PermissionDialog permissionDialog = PermissionDialog.newInstance(getString(R.string.permission_contact));
                    permissionDialog.setCancelable(false);
                    permissionDialog.showForResult(CurrentActivity, DIALOG_CONTACT_PERMISSION_RESULT);
                }
                break;
            case R.id.cm_txt_save:
                // Saving is attempted only when every check in Validate passes; a failing check
                // has already shown its own toast.
                if (Validate()) {
                    SaveClient();
                }
                break;
        }
    }

    /**
     * Runs the checks in a fixed order and stops at the first failure, showing a warning toast and
     * usually focusing the field. The trimmed name must be at least 4 characters: "abc" (3) fails,
     * "Acme" (4) passes. Later fields are required only when Smart.NeedToCheckValidation reports
     * the control as needing a check.
     */
    public Boolean Validate() {
        if (Smart.isStringNullOrEmpty(cm_edt_org_name.getText().toString())) {
            CustomToast.makeText(CurrentActivity, "Please Enter Client Name.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            cm_edt_org_name.requestFocus();
            return false;
        } else if (cm_edt_org_name.getText().toString().trim().length() < 4) {
            CustomToast.makeText(CurrentActivity, "Client Name Must Be Greater Than 4 Character.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            cm_edt_org_name.requestFocus();
            return false;
        } else if (Smart.NeedToCheckValidation(cm_edt_contact_person) && Smart.isStringNullOrEmpty(cm_edt_contact_person.getText().toString())) {
            CustomToast.makeText(CurrentActivity, "Please Enter Contact Person.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            cm_edt_contact_person.requestFocus();
            return false;
        } else if (Smart.NeedToCheckValidation(cm_edt_address) && Smart.isStringNullOrEmpty(cm_edt_address.getText().toString())) {
            CustomToast.makeText(CurrentActivity, "Please Enter Address.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            return false;
        } else if (Smart.NeedToCheckValidation(cm_edt_org_contact_number) && Smart.isStringNullOrEmpty(cm_edt_org_contact_number.getText().toString())) {
            CustomToast.makeText(CurrentActivity, "Please Enter Contact Number.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            cm_edt_org_contact_number.requestFocus();
            return false;
        } else if (Smart.NeedToCheckValidation(cm_edt_org_email) && Smart.isStringNullOrEmpty(cm_edt_org_email.getText().toString())) {
                CustomToast.makeText(CurrentActivity, "Please Enter Email Address.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                cm_edt_org_email.requestFocus();
                return false;
        } else if (!Smart.isStringNullOrEmpty(cm_edt_org_email.getText().toString()) && !Smart.isValidEmail(cm_edt_org_email.getText().toString())) {
            CustomToast.makeText(CurrentActivity, "Please Enter Valid Email Address.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            cm_edt_org_email.requestFocus();
            return false;
        }
        // The customer type message reuses the label's current text, so a label changed by the
        // form configuration shows up in the toast.
        if (Smart.NeedToCheckValidation(cm_txt_customer_type) && Smart.isStringNullOrEmpty(cm_txt_customer_type.getText().toString())) {
            CustomToast.makeText(CurrentActivity, "Please Enter " + cm_lbl_customer_type.getText().toString() + "." , Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            return false;
        }
        return true;
    }

    /**
     * Asks for page 1 with up to 10000 areas per page and a TimeStamp of "0" for the given city;
     * the reply arrives in OnResponse under AREA_URL_CODE. An IOException is only printed, so no
     * area list or toast follows.
     */
    private void GetAreaMaster(String CityId) {
        try {
            // Every value is a string, so the JSON body carries numbers like pagenumber and CityId
            // as quoted text.
            Map param = new HashMap();
            param.put("UserId", UserId);
            param.put("pagenumber", "1");
            param.put("numberofareaperpage", "10000");
            param.put("TimeStamp", "0");
            param.put("CityId", CityId);

            JSONObject jobj = new JSONObject(param);
            RequestBody body = RequestBody.create(WebAPIConstants.JSON, jobj.toString());

            WebService.FetchDataProgressDialog(CurrentActivity, (WebAPIConstants.MAIN_URL+"Area"), body, WebURLCode.AREA_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the field configuration for the "Client" module and "All" submodule of this
     * company; the reply is handled in OnResponse under FORM_CONFIGURATION_URL_CODE.
     */
    public void GetFormConfiguration() {
        try {
            Map para = new HashMap();
            para.put("personid", UserId);
            para.put("modulename", "Client");
            para.put("submodulename", "All");
            para.put("companyid", CompanyId);
            para.put("applicationcode", "");

            JSONObject mainObj = new JSONObject(para);
            RequestBody body = RequestBody.create(WebAPIConstants.JSON, mainObj.toString());
            WebService.FetchDataProgressDialog(CurrentActivity, (WebAPIConstants.MAIN_URL+"FormConfiguration"), body, WebURLCode.FORM_CONFIGURATION_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Serialises the form into JSON with Gson, keeping null values and pretty printing, and posts
     * it with a progress dialog. Text is sent exactly as typed, untrimmed. Only areaid carries
     * location, so state and city ids are not part of the request.
     */
    private void SaveClient() {
        GsonBuilder gsonb = new GsonBuilder().serializeNulls();
        gsonb.setPrettyPrinting();//To get a pretty JSON format
        Gson gson = gsonb.create();
        Map<String, String> map = new HashMap<>();
        map.put("personid", UserId);
        map.put("companyid", CompanyId);
        map.put("clientname", cm_edt_org_name.getText().toString());
        map.put("contactperson", cm_edt_contact_person.getText().toString());
        map.put("clientaddress", cm_edt_address.getText().toString());
        map.put("email", cm_edt_org_email.getText().toString());
        map.put("contactnum", cm_edt_org_contact_number.getText().toString());
        map.put("clientalias", cm_edt_org_alias.getText().toString());
        // No area picked leaves area_id null, so "0" is sent; picking area id "12" sends "12".
        String area = Smart.isStringNullOrEmpty(area_id) ? "0" : area_id;
        map.put("areaid", area);
        // The chosen customer type id goes out under the key distributortype, with "0" when
        // nothing was chosen.
        String distributor_type_id = Smart.isStringNullOrEmpty(customer_type_id) ? "0" : customer_type_id;
        map.put("distributortype", distributor_type_id);
        String json = gson.toJson(map);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, json);
        try {
            WebService.FetchDataProgressDialog(CurrentActivity, (WebAPIConstants.MAIN_URL+"SaveClient"), body, WebURLCode.SAVE_CLIENT_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnResponse(String RequestCode, String Status, final String Response) {
        // Each request code must match the string passed to WebService.FetchDataProgressDialog for
        // that call (SAVE_CLIENT_URL_CODE save, FORM_CONFIGURATION_URL_CODE form configuration, AREA_URL_CODE areas). Any other code falls
        // through to the last branch, which shows the raw response as an error. UI work in every
        // branch is posted with runOnUiThread so it runs on the main thread whichever thread
        // delivers the response.
        if (RequestCode == WebURLCode.SAVE_CLIENT_URL_CODE) {
            // Only a "Success" status is parsed here; any other status on a save produces nothing
            // in this branch.
            if (Status == "Success") {
                try {
                    // Parsing into a JSONObject throws on malformed text, which sends control to
                    // the catch below where the error is only printed.
                    JSONObject jobj = new JSONObject(Response);
                    Gson gson_saveclient = Smart.GetGSON();
                    final SaveClientEntity saveClientEntity = gson_saveclient.fromJson(Response, SaveClientEntity.class);
                    CurrentActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A statuscode of "1" means the client was saved; any other code shows
                            // the server's message and leaves the form open for another try.
                            if (saveClientEntity.getStatuscode().equalsIgnoreCase("1")) {
                                ArrayList<SaveClientEntity> arr = new ArrayList<SaveClientEntity>(Arrays.asList(saveClientEntity));
                                String actual_clientid = arr.get(0).data.get(0).clientid;

                                CustomToast.makeText(CurrentActivity, "Client Save Successfully", Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
                                // Closing the activity after the toast returns the user to the
                                // screen that opened it.
                                finish();
                            } else {
                                CustomToast.makeText(CurrentActivity, saveClientEntity.getMessage(), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (RequestCode == WebURLCode.FORM_CONFIGURATION_URL_CODE) {
            try {
                if (Status == "Success") {
                    // An empty body is ignored, leaving the layout's default field setup in place.
                    if (Response.length() > 0) {
                        final FormConfigurationEntity formConfigurationEntity = Smart.GetGSON().fromJson(Response, FormConfigurationEntity.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Here statuscode is a boolean, unlike the save response where it
                                // is compared as the string "1".
                                if (formConfigurationEntity.statuscode) {
                                    ArrayList<FormConfigurationEntity> arr = new ArrayList<FormConfigurationEntity>(Arrays.asList(formConfigurationEntity));
                                    if (arr.get(0).arr_data.size() > 0) {
                                        // Hands the configuration list to
                                        // Smart.ControlsConfiguration with the content root so it
                                        // can adjust the controls; an empty list leaves the
                                        // defaults untouched.
                                        Smart.ControlsConfiguration(CurrentActivity, content_client_master, arr.get(0).arr_data);
                                        overrideDefaultConfig = true;
                                    }
                                } else {
                                    // A false status shows the message from errordata instead of
                                    // applying anything.
                                    CustomToast.makeText(CurrentActivity, formConfigurationEntity.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                }
                            }
                        });
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (RequestCode == WebURLCode.AREA_URL_CODE) {   // for Area
            if (Status == "Success") {
                try {
                    LogUtils.printVerbose(TAG, "ResponseAREA_URL_CODE-->>" + Response);
                    // A null body or the literal text "null" is treated as no areas and shows a
                    // toast.
                    if (Response != null && !Response.equalsIgnoreCase("null")) {
                        if (Response.length() > 0) {
                            Gson gson_AreaMaster = Smart.GetGSON();
                            JSONObject jObj = new JSONObject(Response);
                            final AreaEntity areaEntity = gson_AreaMaster.fromJson(Response, AreaEntity.class);

                            final ArrayList<AreaEntity> arr_am = new ArrayList<AreaEntity>(Arrays.asList(areaEntity));
                            // The top-level message field must read "Data Found"
                            // (case-insensitive) for areas to be loaded; any other message shows
                            // "No Area Found!".
                            if (jObj.getString(WebAPIConstants.message).equalsIgnoreCase("Data Found")) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // arr_am wraps the single parsed entity, so the loop walks
                                        // that entity's data list.
                                        if (arr_am.size() > 0) {
                                            for (int i = 0; i < arr_am.get(0).getData().size(); i++) {
                                                // Each area becomes a name/id pair in arr_area;
                                                // since a city pick clears the list before
                                                // requesting, the list then holds just this reply's
                                                // areas.
                                                arr_area.add(new PopUpKeyValue(arr_am.get(0).getData().get(i).getAreaname(), arr_am.get(0).getData().get(i).getAreaid()));
                                            }
                                        }
                                    }
                                });

                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        CustomToast.makeText(CurrentActivity, "No Area Found!", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                    }
                                });
                            }
                        }
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                CustomToast.makeText(CurrentActivity, "No Area Found!", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                // A non-"Success" status on the area request shows the raw response text as a long
                // error toast.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CustomToast.makeText(CurrentActivity, Response, Toast.LENGTH_LONG, CustomToast.ERROR).show();
                    }
                });
            }

        } else {
            CurrentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CustomToast.makeText(CurrentActivity, Response, Toast.LENGTH_LONG, CustomToast.ERROR).show();
                }
            });
        }
    }

    /**
     * Empties the six free-text fields only; picker fields, their ids and the city and area lists
     * keep their values.
     */
    private void ClearAll() {
        cm_edt_org_name.setText("");
        cm_edt_org_alias.setText("");
        cm_edt_contact_person.setText("");
        cm_edt_org_email.setText("");
        cm_edt_org_contact_number.setText("");
        cm_edt_address.setText("");
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Reacting only on ACTION_UP opens one popup per tap, and returning true for other actions
        // consumes them so the field does not take focus or start text editing.
        if (event.getAction() != MotionEvent.ACTION_UP)
            return true;
        switch (v.getId()) {
            case R.id.cm_txt_customer_type:
                // Customer types come from the local visit type table through SelectDistinct with
                // the where clause shown; the popup opens only when at least one row matches.
                ArrayList typelist = Smart.SelectDistinct("ShowInCheckInMenu  = 'True' and Issystem='' and VisitTypeName<>'Not Listed'", "Srno", "VisitTypeId", TabVisitTypeMaster.class);
                if (typelist.size() > 0) {
                    ArrayList<PopUpKeyValue> arr_customer_type = new ArrayList<>();
                    for (int i = 0; i < typelist.size(); i++) {
                        arr_customer_type.add(new PopUpKeyValue(((TabVisitTypeMaster) typelist.get(i)).VisitTypeName, ((TabVisitTypeMaster) typelist.get(i)).VisitTypeId, false));
                    }
                    PopUpListWithSearch popUpListWithSearchState = PopUpListWithSearch.newInstance(arr_customer_type, "");
                    popUpListWithSearchState.setCancelable(true);
                    popUpListWithSearchState.show(getFragmentManager(), popup_customer_type);
                }
                break;
            case R.id.cm_edt_state:
                // The "1=1" clause selects every stored state for the state popup.
                ArrayList arr_state = Smart.Select("1=1", TabStateMaster.class);

                if (arr_state.size() > 0) {
                    ArrayList<PopUpKeyValue> arr_popup_state = new ArrayList<>();
                    for (int i = 0; i < arr_state.size(); i++) {
                        arr_popup_state.add(new PopUpKeyValue(((TabStateMaster) arr_state.get(i)).getStatename(), ((TabStateMaster) arr_state.get(i)).getStateid()));
                    }
                    PopUpListWithSearch popUpListWithSearchState = PopUpListWithSearch.newInstance(arr_popup_state, "State");
                    popUpListWithSearchState.setCancelable(true);
                    popUpListWithSearchState.show(getFragmentManager(), popup_state);
                }
                break;
            case R.id.cm_edt_city:
                // The city popup opens only when arr_city has entries, which requires a state to
                // have been picked from the state popup.
                if (arr_city.size() > 0) {
                    PopUpListWithSearch popUpListWithSearchCity = PopUpListWithSearch.newInstance(arr_city, "City");
                    popUpListWithSearchCity.setCancelable(true);
                    popUpListWithSearchCity.show(getFragmentManager(), popup_city);
                }
                break;
            case R.id.cm_edt_area:
                // The area popup stays closed until an area response for the current city has
                // added entries.
                if (arr_area.size() > 0) {
                    PopUpListWithSearch popUpListWithSearchState = PopUpListWithSearch.newInstance(arr_area, "Area");
                    popUpListWithSearchState.setCancelable(true);
                    popUpListWithSearchState.show(getFragmentManager(), popup_area);
                }
                break;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int RequestCode, int ResultCode, Intent Data) {
        super.onActivityResult(RequestCode, ResultCode, Data);

        // Reads the picked contact's id and has-phone flag, then looks up its phone rows; a
        // contact without a phone number leaves the form unchanged.
        if (RequestCode == IL_PICK_CONTACT && ResultCode == RESULT_OK) {
            LogUtils.printVerbose("contactinfo:", "---Here");
            Uri contactData = Data.getData();
            Cursor cursor = managedQuery(contactData, null, null, null, null);
            if (cursor.moveToFirst()) {
                String id = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
                String hasPhone = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                if (hasPhone.equalsIgnoreCase("1")) {
                    Cursor phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + id, null, null);
                    // Only the first phone row is used when a contact has several numbers.
                    phones.moveToFirst();
                    String phnNo = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    phones.close();
                    String name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                    LogUtils.printVerbose("contactinfo:", "---" + phnNo + "--" + name);
                    cm_edt_org_name.setText(name);
                    cm_edt_contact_person.setText(name);
                    // The display name fills both the client name and contact person, overwriting
                    // what was typed, and spaces and hyphens are removed from the number, so "555
                    // 12-34" becomes "5551234".
                    cm_edt_org_contact_number.setText(phnNo.replace(" ","").replace("-",""));
                }
            }

        }

        // Handles the permission dialog's answer: the positive button asks the system for
        // READ_CONTACTS, and any other button shows the access-denied toast.
        switch (RequestCode) {
            case DIALOG_CONTACT_PERMISSION_RESULT:
                switch (ResultCode) {
                    case DialogInterface.BUTTON_POSITIVE:
                        // Request permission
                        if (RunTimePermission.requestPermission(CurrentActivity, Manifest.permission.READ_CONTACTS, PermissionRequestCode.READ_CONTACTS)) {
                            CustomToast.makeText(CurrentActivity, SnackbarMessages.CONTACTS_ACCESS_DENIED, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                        }
                        break;
                    default:
                        CustomToast.makeText(CurrentActivity, SnackbarMessages.CONTACTS_ACCESS_DENIED, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                        break;
                }
                break;
        } // end switch
    }

    @Override
    public void onPopUpListDoneClick(String ItemName, String ItemId, String popup_type) {
        // A new state clears the city and area text, area_id and both lists, enables city, and
        // reloads arr_city from the local city table for the chosen state id.
        if (popup_type.equalsIgnoreCase(popup_state)) {
            cm_edt_state.setText(ItemName);
            state_id = ItemId;
            LogUtils.printVerbose("state", ItemName + " == " + state_id);

            cm_edt_city.setText("");
            cm_edt_area.setText("");
            area_id = null;
            cm_edt_city.setEnabled(true);

            arr_city.clear();
            arr_area.clear();
            //Get City List
            ArrayList arr_city_list = Smart.Select("stateid='" + state_id + "'", TabCityMaster.class);
            if (arr_city_list.size() > 0) {
                for (int j = 0; j < arr_city_list.size(); j++) {
                    arr_city.add(new PopUpKeyValue(((TabCityMaster) arr_city_list.get(j)).getCityname(), ((TabCityMaster) arr_city_list.get(j)).getCityid()));
                }
            }
        }
        // Picking a city empties the area field and list before the server request, so arr_area
        // holds only entries added by the AREA_URL_CODE response for this fetch. Area entries arrive
        // asynchronously, and the area popup stays closed while the list is empty.
        if (popup_type.equalsIgnoreCase(popup_city)) {
            // Stores the chosen city, resets the area choice, enables the area field and starts
            // the server fetch of areas for that city.
            cm_edt_city.setText(ItemName);
            city_id = ItemId;

            cm_edt_area.setText("");
            area_id = null;
            arr_area.clear();

            LogUtils.printVerbose("city", ItemName + " == " + city_id);

            cm_edt_area.setEnabled(true);
            //Get Area List

            long StartTime = System.currentTimeMillis();
            // The elapsed time measures only sending the request, not the response, since
            // GetAreaMaster returns before the AREA_URL_CODE callback runs.
            GetAreaMaster(city_id);
            long EndTime = System.currentTimeMillis() - StartTime;
            LogUtils.printVerbose(TAG, "Areaaa --- Total elapsed request/response time in milliseconds: " + EndTime);
        }
        // The chosen area id is what SaveClient sends as areaid.
        if (popup_type.equalsIgnoreCase(popup_area)) {
            cm_edt_area.setText(ItemName);
            area_id = ItemId;
            LogUtils.printVerbose("area", ItemName + " == " + area_id);
        }
        // The chosen customer type id is what SaveClient sends as distributortype.
        if (popup_type.equalsIgnoreCase(popup_customer_type)) {
            cm_txt_customer_type.setText(ItemName);
            customer_type_id = ItemId;
        }


    }
}
