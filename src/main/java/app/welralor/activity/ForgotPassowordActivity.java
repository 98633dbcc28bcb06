/*
 * Handles the forgot password screen: the user enters a username and, as a domain user, a domain
 * name. Validate checks those fields and, as a side effect, stores the domain name and document
 * path in WebAPIConstants before ForgetPassword posts the username as JSON. The switch decides
 * which mode applies and shows or hides the domain field. OnResponse parses the reply and shows a
 * toast for success or failure on the UI thread.
 */
package app.welralor.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import app.welralor.R;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.welralor.entities.ForgotPasswordEntity;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import com.google.android.material.textfield.TextInputLayout;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Sends the entered username to the forgot password endpoint. The reply comes back through
 * OnResponse under request code FORGET_PASSWORD_URL_CODE.
 */
public class ForgotPassowordActivity extends AppCompatActivity implements WebService.WSResponse , CompoundButton.OnCheckedChangeListener {

    private static final String TAG = ForgotPassowordActivity.class.getSimpleName();
    private Activity CurrentActivity=this;

    private EditText edt_forget_pwd_uname;
    private EditText edt_forget_pwd_email;
    private TextView btn_forget_pwd_submit;
    private ProgressDialog progressDialog;
    /**
     * Checked means Welralor user and unchecked means domain user; onCheckedChanged relabels it to
     * match.
     */
    private SwitchCompat switch_login_domain_eff_user;
    private TextInputLayout lbl_domain_name;
    private EditText edt_domain_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_passoword);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        UIComponent();
    }

    //Set Controls IN forgot password screen
    private void UIComponent()
    {
        switch_login_domain_eff_user=(SwitchCompat)findViewById(R.id.switch_login_domain_eff_user);
        lbl_domain_name=(TextInputLayout) findViewById(R.id.lbl_domain_name);
        edt_domain_name = (EditText)findViewById(R.id.edt_domain_name);

        // The domain field starts hidden and appears only when onCheckedChanged sees the switch
        // unchecked.
        lbl_domain_name.setVisibility(View.GONE);
        edt_forget_pwd_uname = (EditText)findViewById(R.id.edt_forget_pwd_uname);
        edt_forget_pwd_email = (EditText)findViewById(R.id.edt_forget_pwd_email);
        btn_forget_pwd_submit = (TextView) findViewById(R.id.btn_forget_pwd_submit);
        switch_login_domain_eff_user.setVisibility(View.VISIBLE);

        btn_forget_pwd_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Validate has to pass first, and it also saves the domain settings the request
                // depends on.
                if(Validate()) {
                    //Client Forget password
                    ForgetPassword();
                }
            }
        });

        // Listen for switch changes between domain and welralor user
        switch_login_domain_eff_user.setOnCheckedChangeListener(this);

    }

    // Validate forgot Password Screen
    private boolean Validate() {

        // check for User Name
        if(Smart.isStringNullOrEmpty(edt_forget_pwd_uname.getText().toString().trim())){

            //Show Toast
            CustomToast.makeText(CurrentActivity, "Please Enter Username.", Toast.LENGTH_LONG, CustomToast.WARNING).show();

            return false;
        }

        // check for Domain Name
        if( switch_login_domain_eff_user.getVisibility()==View.VISIBLE && !switch_login_domain_eff_user.isChecked())
        {
            if(Smart.isStringNullOrEmpty(edt_domain_name.getText().toString().trim())) {
                CustomToast.makeText(CurrentActivity, getString(R.string.ERROR_DOMAIN_NAME), Toast.LENGTH_LONG, CustomToast.WARNING).show();
                edt_domain_name.requestFocus();
                return false;
            }
        }
        // Set Domain Name and Document path in WebAPIConstants
        WebAPIConstants.setDomainName(Smart.isStringNullOrEmpty(edt_domain_name.getText().toString().trim()) ?"":edt_domain_name.getText().toString().trim());
        WebAPIConstants.setDocumentPath(Smart.isStringNullOrEmpty(edt_domain_name.getText().toString().trim()) ?"taskportal":edt_domain_name.getText().toString().trim());
        return true;
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // code for check TextBox For DomainName
        switch (buttonView.getId()){
            case R.id.switch_login_domain_eff_user:
                // Change Visibity
                if(switch_login_domain_eff_user.isChecked()){
                    // set if welralor
                    lbl_domain_name.setVisibility(View.GONE);
                    // Clearing the field matters because Validate reads it whatever mode is set.
                    // Without this, a domain typed earlier would still be saved for a Welralor
                    // user.
                    edt_domain_name.setText("");
                    switch_login_domain_eff_user.setText(getString(R.string.WELRALOR_USER));
                    switch_login_domain_eff_user.setImeOptions(EditorInfo.IME_ACTION_DONE);
                }else
                {
                    //set if domain user
                    lbl_domain_name.setVisibility(View.VISIBLE);
                    switch_login_domain_eff_user.setText(getString(R.string.DOMAIN_USER));
                    switch_login_domain_eff_user.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                }
                break;
        }

    }

    private void ForgetPassword() {

        // Check Is Network Available or not
        if(Smart.isNetworkAvailable(CurrentActivity))
        {
            Map<String, Object> objectMap = new HashMap<String, Object>();
            objectMap.put("username", edt_forget_pwd_uname.getText().toString().trim());
            JSONObject jsonObject = new JSONObject(objectMap);
            // The body is a JSON object with one key, for example {"username":"jdoe"}.
            RequestBody Bodyrequest = RequestBody.create(WebAPIConstants.JSON,jsonObject.toString());

            try {
                //Service Call (before sign-in: the Context overload sends without a session)
                WebService.FetchData((Context) CurrentActivity,
                        WebAPIConstants.MAIN_URL + "IphoneForgetPassword/ForgetPassword",
                        Bodyrequest, WebURLCode.FORGET_PASSWORD_URL_CODE);
            } catch (IOException e) {
                // A failed send is only printed, so the screen stays as it was.
                e.printStackTrace();
            }

        } }

    @Override
    public void OnResponse(String Key_request_code, String Key_request_name, String Value) {
        try {
            // Replies carrying any other request code are ignored.
            if (WebURLCode.FORGET_PASSWORD_URL_CODE.equals(Key_request_code)) {
                // An empty reply shows nothing.
                if (!Smart.isStringNullOrEmpty(Value)) {
                    final ForgotPasswordEntity forgotPasswordEntity = Smart.GetGSON().fromJson(Value, ForgotPasswordEntity.class);

                    // Toasts are posted through runOnUiThread so they run on the main thread
                    // whichever thread delivers the reply.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // On success the message comes from data; otherwise it comes from
                            // errordata.
                            if(forgotPasswordEntity.statuscode) {

                                CustomToast.makeText(CurrentActivity, forgotPasswordEntity.data.getMessage(), Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
                                // The result is set without finishing, so the caller receives
                                // RESULT_OK once the user leaves this screen.
                                setResult(RESULT_OK);

                            }
                            else {

                                CustomToast.makeText(CurrentActivity, forgotPasswordEntity.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();

                            }

                        } });

                }

            }
        }
        catch (Exception e)
        {
            // Any exception, a JSON parse failure included, ends up here and shows a generic error
            // toast.
            e.printStackTrace();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CustomToast.makeText(CurrentActivity, "Unable to process the reply. Please try again.", Toast.LENGTH_LONG, CustomToast.ERROR).show();
                } });
        }


    }
}
