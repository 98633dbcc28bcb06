/*
 * Collects a customer inquiry from five text fields and a choice among three interest buttons,
 * checks it, and posts it to the server as JSON. onCreate reads the user and company ids from
 * shared preferences, binds the views and sets the default interest. Each interest button stores
 * its own value in interested_in and restyles all three buttons so only the chosen one looks
 * filled. The save button runs Validate, and only if it passes, SaveCustomerInquiry. OnResponse
 * then either closes the screen on success or shows the server's error message and keeps the form
 * open.
 */
package app.welralor.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.welralor.R;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.welralor.entitiesCRM.BaseEntity;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import com.rey.material.widget.Button;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Form for sending a customer inquiry. Save posts the fields to the server, and the reply comes
 * back through OnResponse under request code SAVE_CUSTOMER_INQUIRY_URL_CODE.
 */
public class CustomerInquiryActivity extends AppCompatActivity implements View.OnClickListener, WebService.WSResponse {

    //region Class Variables
    private Activity CurrentActivity = this;
    /**
     * UserId and CompanyId come from shared preferences and are empty strings when nothing is
     * stored. interested_in holds the value of the selected interest button and is sent in the
     * inquiryticketid field.
     */
    private String UserId, CompanyId, interested_in;
    //endregion

    //region UI Variables
    private EditText edt_customer_inquiry_name, edt_customer_inquiry_mobile, edt_customer_inquiry_email, edt_customer_inquiry_company_name, edt_customer_inquiry_address;
    /**
     * These are com.rey.material Button widgets, not android.widget.Button, so the click and
     * styling calls below go to that class.
     */
    private Button btn_customer_inquiry_welralor, btn_customer_inquiry_build_quick, btn_customer_inquiry_consultant, btn_customer_inquiry_save;
    //endregion

    //---------------------------------------------------------------Activity override methods------------------------------------------------------------------------------//

    //region onCreate
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_inquiry);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // init must run first so the ids used by SaveCustomerInquiry are loaded. UIComponent then
        // binds the views and registers this activity as their click listener.
        init();
        UIComponent();
    }
    //endregion

    //---------------------------------------------------------------Private methods--------------------------------------------------------------------------------//

    //region Init
    private void init() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because the toolbar was just installed as the
        // action bar. The up arrow enabled here reaches onOptionsItemSelected as
        // android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        SharedPrefManager sharedPrefManager = new SharedPrefManager(CurrentActivity);
        // If the keys are missing, these empty defaults are sent unchanged as personid and
        // companyid.
        UserId = sharedPrefManager.GetSPDataString("SP_UserID", "");
        CompanyId = sharedPrefManager.GetSPDataString("SP_CompanyID", "");
    }
    //endregion

    //region UIComponent
    private void UIComponent() {
        edt_customer_inquiry_name = findViewById(R.id.edt_customer_inquiry_name);
        edt_customer_inquiry_mobile = findViewById(R.id.edt_customer_inquiry_mobile);
        edt_customer_inquiry_email = findViewById(R.id.edt_customer_inquiry_email);
        btn_customer_inquiry_welralor = findViewById(R.id.btn_customer_inquiry_welralor);
        btn_customer_inquiry_build_quick = findViewById(R.id.btn_customer_inquiry_build_quick);
        btn_customer_inquiry_consultant = findViewById(R.id.btn_customer_inquiry_consultant);
        edt_customer_inquiry_company_name = findViewById(R.id.edt_customer_inquiry_company_name);
        edt_customer_inquiry_address = findViewById(R.id.edt_customer_inquiry_address);
        btn_customer_inquiry_save = findViewById(R.id.btn_customer_inquiry_save);

        // All four buttons share this activity's onClick, which dispatches on the view id.
        btn_customer_inquiry_welralor.setOnClickListener(this);
        btn_customer_inquiry_build_quick.setOnClickListener(this);
        btn_customer_inquiry_consultant.setOnClickListener(this);
        btn_customer_inquiry_save.setOnClickListener(this);

        // This is the same value the btn_customer_inquiry_welralor case sets. An inquiry saved
        // without touching any interest button is therefore sent with that value.
        interested_in = "Melvavan";
    }
    //endregion

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar up arrow behaves like the back button. Every other item falls through to the
        // framework, and returning true marks the home item as handled.
        if (id == android.R.id.home) {
            onBackPressed();
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    //------------------------------------------------------------------Override methods------------------------------------------------------------------------------//

    //region Click method
    @Override
    public void onClick(View v) {
        // Each of the three interest cases sets interested_in and gives its own button the round
        // filled shape with white text. The other two buttons get the blue border with accent
        // text. The first case uses a fixed string, while the other two read string resources.
        switch (v.getId()) {
            case R.id.btn_customer_inquiry_welralor:
                interested_in = "Melvavan";
                btn_customer_inquiry_welralor.setBackgroundResource(R.drawable.round_shape_btn);
                btn_customer_inquiry_welralor.setTextColor(getResources().getColor(R.color.white));
                btn_customer_inquiry_build_quick.setBackgroundResource(R.drawable.background_border_blue);
                btn_customer_inquiry_build_quick.setTextColor(getResources().getColor(R.color.colorAccent));
                btn_customer_inquiry_consultant.setBackgroundResource(R.drawable.background_border_blue);
                btn_customer_inquiry_consultant.setTextColor(getResources().getColor(R.color.colorAccent));
                break;
            case R.id.btn_customer_inquiry_build_quick:
                interested_in = getString(R.string.BuildQuick);
                btn_customer_inquiry_build_quick.setBackgroundResource(R.drawable.round_shape_btn);
                btn_customer_inquiry_build_quick.setTextColor(getResources().getColor(R.color.white));
                btn_customer_inquiry_welralor.setBackgroundResource(R.drawable.background_border_blue);
                btn_customer_inquiry_welralor.setTextColor(getResources().getColor(R.color.colorAccent));
                btn_customer_inquiry_consultant.setBackgroundResource(R.drawable.background_border_blue);
                btn_customer_inquiry_consultant.setTextColor(getResources().getColor(R.color.colorAccent));
                break;
            case R.id.btn_customer_inquiry_consultant:
                interested_in = getString(R.string.Consultant);
                btn_customer_inquiry_consultant.setBackgroundResource(R.drawable.round_shape_btn);
                btn_customer_inquiry_consultant.setTextColor(getResources().getColor(R.color.white));
                btn_customer_inquiry_welralor.setBackgroundResource(R.drawable.background_border_blue);
                btn_customer_inquiry_welralor.setTextColor(getResources().getColor(R.color.colorAccent));
                btn_customer_inquiry_build_quick.setBackgroundResource(R.drawable.background_border_blue);
                btn_customer_inquiry_build_quick.setTextColor(getResources().getColor(R.color.colorAccent));
                break;
            case R.id.btn_customer_inquiry_save:
                // Nothing is sent when a field fails. Validate has already shown a warning and
                // moved focus to that field.
                if (Validate()) {
                    SaveCustomerInquiry();
                }
                break;
        }
    }
    //endregion

    //region API method
    private void SaveCustomerInquiry() {
        Map<String, String> InquiryMap = new HashMap<>();
        // The JSON keys are case-sensitive. "companyid" carries the stored company id, while
        // "CompanyId" carries the company name typed into the form, so both appear in the body as
        // separate fields.
        InquiryMap.put("personid", UserId);
        InquiryMap.put("companyid", CompanyId);
        InquiryMap.put("name", edt_customer_inquiry_name.getText().toString());
        InquiryMap.put("MobileNumber", edt_customer_inquiry_mobile.getText().toString());
        InquiryMap.put("email", edt_customer_inquiry_email.getText().toString());
        InquiryMap.put("inquiryticketid", interested_in);
        InquiryMap.put("CompanyId", edt_customer_inquiry_company_name.getText().toString());
        InquiryMap.put("address", edt_customer_inquiry_address.getText().toString());

        // The map gives a flat JSON object in which every value is a string, including the ids
        // read from preferences.
        JSONObject jsonObject = new JSONObject(InquiryMap);
        RequestBody requestBody = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());

        // DeviceType is written as part of the URL path, not as a query parameter.
        String Url = WebAPIConstants.MAIN_URL + "UserInquiry/SaveCustomerInquiry/DeviceType=Android";

        try {
            // SAVE_CUSTOMER_INQUIRY_URL_CODE is echoed back to OnResponse and must match its case label. An IOException is
            // only logged, and the user gets no message.
            WebService.FetchDataProgressDialog(CurrentActivity, Url, requestBody, WebURLCode.SAVE_CUSTOMER_INQUIRY_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    //endregion

    //region Validate
    private boolean Validate() {
        // Checks run in on-screen order and stop at the first failure, so each tap shows at most
        // one warning. For example, an empty name together with a badly formed email only produces
        // "Please Enter Name". Mobile and email are first checked for emptiness, then for format
        // through the Smart helpers.
        if (Smart.isStringNullOrEmpty(edt_customer_inquiry_name.getText().toString())) {
            CustomToast.makeText(CurrentActivity, "Please Enter Name", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            edt_customer_inquiry_name.requestFocus();
            return false;
        } else if (Smart.isStringNullOrEmpty(edt_customer_inquiry_mobile.getText().toString())) {
            CustomToast.makeText(CurrentActivity, "Please Enter Mobile Number", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            edt_customer_inquiry_mobile.requestFocus();
            return false;
        } else if (!Smart.isStringNullOrEmpty(edt_customer_inquiry_mobile.getText().toString()) && !Smart.isValidPhoneNumber(edt_customer_inquiry_mobile.getText().toString())) {
            CustomToast.makeText(CurrentActivity, "Please Enter Valid Mobile Number", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            edt_customer_inquiry_mobile.requestFocus();
            return false;
        } else if (Smart.isStringNullOrEmpty(edt_customer_inquiry_email.getText().toString())) {
            CustomToast.makeText(CurrentActivity, "Please Enter Email", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            edt_customer_inquiry_email.requestFocus();
            return false;
        } else if (!Smart.isStringNullOrEmpty(edt_customer_inquiry_email.getText().toString()) && !Smart.isValidEmail(edt_customer_inquiry_email.getText().toString())) {
            CustomToast.makeText(CurrentActivity, "Please Enter Valid Email", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            edt_customer_inquiry_email.requestFocus();
            return false;
        } else if (Smart.isStringNullOrEmpty(edt_customer_inquiry_company_name.getText().toString())) {
            CustomToast.makeText(CurrentActivity, "Please Enter Company Name", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            edt_customer_inquiry_company_name.requestFocus();
            return false;
        } else if (Smart.isStringNullOrEmpty(edt_customer_inquiry_address.getText().toString())) {
            CustomToast.makeText(CurrentActivity, "Please Enter Address", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            edt_customer_inquiry_address.requestFocus();
            return false;
        }
        // This is reached only when all five fields are non-empty and the mobile number and email
        // pass their format checks.
        return true;
    }
    //endregion

    //---------------------------------------------------------------WebService methods-----------------------------------------------------------------------------//

    //region OnResponse
    @Override
    public void OnResponse(String requestCode, String ResponseType, final String response) {

        switch (requestCode) {
            case WebURLCode.SAVE_CUSTOMER_INQUIRY_URL_CODE:
                // An empty reply shows nothing and leaves the form open.
                if (!Smart.isStringNullOrEmpty(response)) {
                    // runOnUiThread posts the parsing and the toasts to the main thread, so views
                    // are touched only there whichever thread delivered the reply.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            BaseEntity baseEntity = Smart.GetGSON().fromJson(response, BaseEntity.class);
                            // When statuscode is true, the success toast shows and finish closes
                            // the form. Otherwise the message from errordata is shown and the
                            // entered values stay in place for another try.
                            if (baseEntity.statuscode) {
                                CustomToast.makeText(CurrentActivity, "Saved Successfully.", Toast.LENGTH_LONG, CustomToast.SUCCESS).show();
                                finish();
                            } else {
                                CustomToast.makeText(CurrentActivity, baseEntity.errordata.getMessage(), Toast.LENGTH_LONG, CustomToast.ERROR).show();
                            }
                        }
                    });
                }
                break;
        }
    }
    //endregion
}
