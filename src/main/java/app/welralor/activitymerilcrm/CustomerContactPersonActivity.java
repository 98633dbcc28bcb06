/*
 * Adds a contact person for a customer in the CRM: the activity reads user and company ids from
 * shared preferences and distributor and customer-type ids from the launching intent, then
 * collects the contact details from a form. Tapping the affiliated-company row fetches a
 * competitor list from the web service once, caches it and shows it in a searchable popup, whose
 * choice is stored as an id. Tapping save validates the form, posts the contact as JSON and, on a
 * successful reply, returns RESULT_OK and closes. Both requests share one progress dialog, and
 * both replies arrive through OnResponse, which branches on the request code.
 */
package app.welralor.activitymerilcrm;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.welralor.PopUp.PopUpKeyValue;
import app.welralor.PopUp.PopUpListWithSearch;
import app.welralor.R;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.welralor.entitiesCRM.BaseEntity;
import app.welralor.entitiesCRM.ForeignCompetitorCRMEntity;
import app.welralor.entitiesCRM.SaveCustomerContactPersonCRMEntity;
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
 * Acts as its own click listener, web-service response handler and popup selection listener, so
 * every callback it uses is handled in this class.
 */
public class CustomerContactPersonActivity extends AppCompatActivity implements View.OnClickListener, WebService.WSResponse, PopUpListWithSearch.PopUpListDialogClickListener {

    /**
     * Kept as the context for toasts, dialogs, preferences and web calls; it is the same object as
     * this.
     */
    private Activity CurrentActivity = this;
    private RelativeLayout rl_contact_person, rl_department, rl_designation, rl_phone, rl_fax, rl_email, rl_cell, rl_web, rl_skype, rl_aff_company;
    private TextView lbl_contact_person, lbl_department, lbl_designation, lbl_phone, lbl_fax, lbl_email, lbl_cell, lbl_web, lbl_skype, lbl_aff_company, txt_aff_company, txt_save;
    private EditText edt_contact_person, edt_department, edt_designation, edt_phone, edt_fax, edt_email, edt_cell, edt_web, edt_skype;

    /**
     * Holds whichever request dialog was created last, because each request replaces it before
     * showing; OnResponse dismisses that current instance.
     */
    private ProgressDialog progressDialog;

    /**
     * Given as the fragment tag when the popup is shown, and matched against relatedTo in
     * onPopUpListDoneClick to recognise the company selection.
     */
    private static final String POPUP_AFF_COMPANY = "aff_company";

    /**
     * Stays null until a company is picked in the popup; SaveAction sends "0" in that case.
     */
    private String aff_company_id;
    private FragmentManager fragmentManager;

    /**
     * Cache of the competitor reply: null before the first successful fetch, afterwards a
     * one-element list wrapping the whole parsed response.
     */
    private ArrayList<ForeignCompetitorCRMEntity> arr_competitor_company;

    private String personid, companyid, distributorid, customertypeid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_contact_person);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // init must run before any request, since both requests read the ids it loads.
        init();
        UIComponent();
    }

    private void init() {

        SharedPrefManager sharedPrefManager = new SharedPrefManager(CurrentActivity);
        // Missing preference values come back as empty strings, and they are sent to the server as
        // they are.
        personid = sharedPrefManager.GetSPDataString("SP_UserID", "");
        companyid = sharedPrefManager.GetSPDataString("SP_CompanyID", "");
        // Requires the launching intent to carry extras; getExtras() returning null would throw
        // here and stop the activity from starting.
        distributorid = getIntent().getExtras().getString("distributorid");
        customertypeid = getIntent().getExtras().getString("customertypeid");

    }

    private void UIComponent() {
        rl_contact_person = findViewById(R.id.crm_cust_cp_rl_contact_person);
        lbl_contact_person = findViewById(R.id.crm_cust_cp_lbl_contact_person);
        edt_contact_person = findViewById(R.id.crm_cust_cp_edt_contact_person);

        rl_department = findViewById(R.id.crm_cust_cp_rl_department);
        lbl_department = findViewById(R.id.crm_cust_cp_lbl_department);
        edt_department = findViewById(R.id.crm_cust_cp_edt_department);

        rl_designation = findViewById(R.id.crm_cust_cp_rl_designation);
        lbl_designation = findViewById(R.id.crm_cust_cp_lbl_designation);
        edt_designation = findViewById(R.id.crm_cust_cp_edt_designation);

        rl_phone = findViewById(R.id.crm_cust_cp_rl_phone);
        lbl_phone = findViewById(R.id.crm_cust_cp_lbl_phone);
        edt_phone = findViewById(R.id.crm_cust_cp_edt_phone);

        rl_fax = findViewById(R.id.crm_cust_cp_rl_fax);
        lbl_fax = findViewById(R.id.crm_cust_cp_lbl_fax);
        edt_fax = findViewById(R.id.crm_cust_cp_edt_fax);

        rl_email = findViewById(R.id.crm_cust_cp_rl_email);
        lbl_email = findViewById(R.id.crm_cust_cp_lbl_email);
        edt_email = findViewById(R.id.crm_cust_cp_edt_email);

        rl_cell = findViewById(R.id.crm_cust_cp_rl_cell);
        lbl_cell = findViewById(R.id.crm_cust_cp_lbl_cell);
        edt_cell = findViewById(R.id.crm_cust_cp_edt_cell);

        rl_web = findViewById(R.id.crm_cust_cp_rl_web);
        lbl_web = findViewById(R.id.crm_cust_cp_lbl_web);
        edt_web = findViewById(R.id.crm_cust_cp_edt_web);

        rl_skype = findViewById(R.id.crm_cust_cp_rl_skype);
        lbl_skype = findViewById(R.id.crm_cust_cp_lbl_skype);
        edt_skype = findViewById(R.id.crm_cust_cp_edt_skype);

        rl_aff_company = findViewById(R.id.crm_cust_cp_rl_aff_company);
        lbl_aff_company = findViewById(R.id.crm_cust_cp_lbl_aff_company);
        txt_aff_company = findViewById(R.id.crm_cust_cp_txt_aff_company);

        txt_save = findViewById(R.id.crm_cust_cp_txt_Save);

        // Only the affiliated-company row and the save label are clickable; the other fields are
        // plain text inputs.
        rl_aff_company.setOnClickListener(this);
        txt_save.setOnClickListener(this);
    }


    /**
     * Checks the fields in a fixed order and stops at the first failure, showing one warning
     * toast; only the contact name is required, while department, designation and Skype are not
     * checked at all.
     */
    private boolean Validate() {
        if (TextUtils.isEmpty(edt_contact_person.getText().toString())) {
            CustomToast.makeText(CurrentActivity, "Please Enter Contact Person Name.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            return false;
        }
        // Email, website, phone, fax and cell are optional, so each is validated only when
        // something has been typed into it.
        if(!TextUtils.isEmpty(edt_email.getText().toString()))
        {
            if (!Smart.isValidEmail(edt_email.getText().toString())) {
                CustomToast.makeText(CurrentActivity, "Please Enter Valid Email Address.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                return false;
            }
        }
        if(!TextUtils.isEmpty(edt_web.getText().toString()))
        {
            // The whole entry must match the platform web-URL pattern, not just a part of it.
            if (!Patterns.WEB_URL.matcher(edt_web.getText().toString()).matches()) {
                CustomToast.makeText(CurrentActivity, "Please Enter Valid Website.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                return false;
            }
        }
        if(!TextUtils.isEmpty(edt_phone.getText().toString()))
        {
            // The limit counts every character, spaces and symbols included: a 15-character entry
            // passes and a 16-character one is rejected.
            if (edt_phone.getText().toString().length() > 15) {
                CustomToast.makeText(CurrentActivity, "You Can't Enter More Than 15 Characters In Phone Number.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                return false;
            }
        }
        if(!TextUtils.isEmpty(edt_fax.getText().toString()))
        {
            if (edt_fax.getText().toString().length() > 15) {
                CustomToast.makeText(CurrentActivity, "You Can't Enter More Than 15 Characters In Fax Number.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                return false;
            }
        }
        if(!TextUtils.isEmpty(edt_cell.getText().toString()))
        {
            if (edt_cell.getText().toString().length() > 15) {
                CustomToast.makeText(CurrentActivity, "You Can't Enter More Than 15 Characters In Cell Number.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                return false;
            }
        }
        return true;
    }

    private void SaveAction() {
        ArrayList<SaveCustomerContactPersonCRMEntity.foreigncustomercontactdata> arr_data = new ArrayList<>();
        // Sends exactly one contact record whose first field is the literal "0"; an unpicked
        // company becomes "0", the same key the popup gives its "Select" entry, so choosing
        // "Select" and never choosing send the same value.
        arr_data.add(new SaveCustomerContactPersonCRMEntity.foreigncustomercontactdata("0", edt_contact_person.getText().toString(), edt_designation.getText().toString(), edt_department.getText().toString(),
                edt_phone.getText().toString(), edt_fax.getText().toString(), edt_email.getText().toString(), edt_cell.getText().toString(), edt_web.getText().toString(), edt_skype.getText().toString(), aff_company_id == null ? "0" : aff_company_id));
        SaveCustomerContactPersonCRMEntity object = new SaveCustomerContactPersonCRMEntity(arr_data, personid, distributorid, customertypeid);

        // serializeNulls writes null fields as JSON null instead of leaving them out; pretty
        // printing only adds whitespace to the body.
        GsonBuilder gsonBuilder = new GsonBuilder().serializeNulls();
        gsonBuilder.setPrettyPrinting();
        Gson gson = gsonBuilder.create();
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, gson.toJson(object));

        try {
            progressDialog = new ProgressDialog(CurrentActivity);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Please Wait....");
            // Not cancelable, so the user cannot dismiss it before OnResponse does and send a
            // second request.
            progressDialog.setCancelable(false);
            progressDialog.show();
            // Request code SAVE_CUSTOMER_CONTACT_INFO_URL_CODE routes the reply to the save branch of OnResponse. COMPETITOR_COMPANY_LIST_URL_CODE is used
            // for the competitor fetch.
            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + "ForeignCustomer/SaveCustomerContactInfo/DeviceType=Android", body, WebURLCode.SAVE_CUSTOMER_CONTACT_INFO_URL_CODE, progressDialog);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }


    private void GetForeignCompetitor() {
        // The body holds just the user and company ids; an empty id from preferences is still sent
        // as an empty string.
        Map<String, String> inputParams = new HashMap<>();
        inputParams.put("personid", personid);
        inputParams.put("companyid", companyid);
        JSONObject object = new JSONObject(inputParams);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, object.toString());
        try {
            progressDialog = new ProgressDialog(CurrentActivity);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Fetching Competitor...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + "ForeignDistributor/GetCompetitorDetail/DeviceType=Android", body, WebURLCode.COMPETITOR_COMPANY_LIST_URL_CODE, progressDialog);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // A cached reply is reused without another network call; if nothing is cached, or the
            // cached reply has no data list, the list is fetched again.
            case R.id.crm_cust_cp_rl_aff_company:
                if (arr_competitor_company != null && arr_competitor_company.get(0).arr_data != null)
                    LoadCompany(arr_competitor_company.get(0).arr_data);
                else
                    GetForeignCompetitor();
                break;
            case R.id.crm_cust_cp_txt_Save:
                // Saving starts only after Validate passes, so an invalid form never reaches the
                // server.
                if (Validate()) {
                    SaveAction();
                }
                break;
        }
    }

    @Override
    public void OnResponse(String ReqCode, String Status, String Message) {
        switch (ReqCode) {
            case WebURLCode.COMPETITOR_COMPANY_LIST_URL_CODE:
                if (Status == "Success") {
                    try {
                        // An empty reply body has nothing to parse, so the dialog is simply
                        // dismissed.
                        if (Message.length() > 0) {
                            final ForeignCompetitorCRMEntity competitorCRMEntity = Smart.GetGSON().fromJson(Message, ForeignCompetitorCRMEntity.class);
                            CurrentActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (competitorCRMEntity.statuscode) {
                                        // Caches the parsed entity so later taps can open the
                                        // popup without fetching; if the reply has no data list,
                                        // nothing is shown now.
                                        arr_competitor_company = new ArrayList<>(Arrays.asList(competitorCRMEntity));
                                        if (arr_competitor_company.get(0).arr_data != null)
                                            LoadCompany(arr_competitor_company.get(0).arr_data);
                                    } else {
                                        // A false statuscode carries the server's message in
                                        // errordata, which is shown as an error toast.
                                        CustomToast.makeText(CurrentActivity, competitorCRMEntity.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                    }
                                    // Dismissed after the branch runs, so the dialog stays up
                                    // until the popup or the error toast has been dealt with.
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
                }
                break;
            case WebURLCode.SAVE_CUSTOMER_CONTACT_INFO_URL_CODE:
                if (Status == "Success") {
                    try {
                        if (Message.length() > 0) {
                            final BaseEntity baseEntity = Smart.GetGSON().fromJson(Message, BaseEntity.class);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (baseEntity.statuscode) {
                                        CustomToast.makeText(CurrentActivity, "Contact Person Saved Successfully.", Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
                                        // The result is set before finish so that the calling
                                        // screen receives RESULT_OK once this activity closes.
                                        setResult(RESULT_OK);
                                        finish();
                                    } else {
                                        // On a failed save the activity stays open with the form
                                        // intact, so the user can correct it and try again.
                                        CustomToast.makeText(CurrentActivity, baseEntity.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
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
                }
                break;

        }
    }

    /**
     * Builds popup entries from the competitor list with a leading "Select" entry keyed "0"; for
     * example, two competitors produce three entries, with "Select" first.
     */
    private void LoadCompany(ArrayList<ForeignCompetitorCRMEntity.Data> list) {
        ArrayList<PopUpKeyValue> keyValues = new ArrayList<>();
        keyValues.add(new PopUpKeyValue("Select", "0"));

        for (int i = 0; i < list.size(); i++)
            keyValues.add(new PopUpKeyValue(list.get(i).foreigncompetitorname, list.get(i).foreigncompetitorid));

        PopUpListWithSearch popUpListWithSearch = PopUpListWithSearch.newInstance(keyValues, "Select Affiliated Company");
        popUpListWithSearch.setCancelable(true);
        // Uses the platform fragment manager, which matches the android.app FragmentManager type
        // this class imports.
        popUpListWithSearch.show(CurrentActivity.getFragmentManager(), POPUP_AFF_COMPANY);
    }


    @Override
    public void onPopUpListDoneClick(String itemsValue, String itemsKey, String relatedTo) {
        switch (relatedTo) {
            case POPUP_AFF_COMPANY:
                txt_aff_company.setText(itemsValue);
                aff_company_id = itemsKey;
                break;
        }
    }
}
