/*
 * Quick-registration screen that collects a name, mobile number, username, company and an optional
 * email. The fields are validated in order and posted as JSON to the registration endpoint. The
 * reply returns through OnResponse under QUICK_REGISTRATION_URL_CODE. A true status code shows a
 * success toast and closes the screen, and a false one shows the server's error message. The login
 * link opens LoginActivity and closes this screen.
 */
package app.welralor.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.welralor.R;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.welralor.entitiesCRM.BaseEntity;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;

import okhttp3.RequestBody;

public class RegistrationActivity extends AppCompatActivity implements View.OnClickListener, WebService.WSResponse {

    /**
     * The activity itself, used as the Context for dialogs, toasts, intents and the web call.
     */
    private Activity CurrentActivity = this;
    private EditText edt_register_name, edt_register_mobile, edt_register_username, edt_register_company, edt_register_email;
    private Button btn_register_register;
    private TextView txt_register_login;
    /**
     * The email actually sent, set in registerUser and empty when the field is blank.
     */
    private String email;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        Toolbar tool = findViewById(R.id.toolbar);
        setSupportActionBar(tool);
        UIComponent();
    }

    /**
     * Binds the views from the layout loaded in onCreate and makes the activity the click listener
     * for both the register button and the login link.
     */
    private void UIComponent(){

        edt_register_name = findViewById(R.id.edt_register_name);
        edt_register_mobile = findViewById(R.id.edt_register_mobile);
        edt_register_username = findViewById(R.id.edt_register_username);
        edt_register_company = findViewById(R.id.edt_register_company);
        edt_register_email = findViewById(R.id.edt_register_email);

        btn_register_register = findViewById(R.id.btn_register_register);
        btn_register_register.setOnClickListener(this);
        txt_register_login = findViewById(R.id.txt_register_login);
        txt_register_login.setOnClickListener(this);

    }


    /**
     * Register goes ahead only when Validate passes; otherwise Validate has already shown the
     * alert.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId())
        {
            case R.id.btn_register_register:
                    if(Validate()){
                        registerUser();
                    }
                break;

            case R.id.txt_register_login:
                    // Finishing here means back from the login screen does not return to
                    // registration.
                    startActivity(new Intent(CurrentActivity,LoginActivity.class));
                    finish();
                break;

        }
    }

    /**
     * Serializes the form map with a Gson configured to keep nulls and pretty-print. Every value
     * here is a non-null string, and ReferredBy is always sent empty. Any exception from FetchData
     * is only printed, so no reply arrives and the form stays open.
     */
    private void registerUser()
    {
        GsonBuilder gsonBuilder = new GsonBuilder().serializeNulls();
        gsonBuilder.setPrettyPrinting();
        Gson gson = gsonBuilder.create();

        // When isStringNullOrEmpty reports the field empty, an empty string is sent instead of the
        // field text.
        if(Smart.isStringNullOrEmpty(edt_register_email.getText().toString())){
            email = "";
        }else {
            email = edt_register_email.getText().toString();
        }

        HashMap<String,String> params = new HashMap<>();

        params.put("FullName",edt_register_name.getText().toString());
        params.put("Mobile",edt_register_mobile.getText().toString());
        params.put("UserName",edt_register_username.getText().toString());
        params.put("CompanyName",edt_register_company.getText().toString());
        params.put("ReferredBy","");
        params.put("Email",email);
        RequestBody requestBody = RequestBody.create(WebAPIConstants.JSON,gson.toJson(params));

        try {
            WebService.FetchData((Context) CurrentActivity,WebAPIConstants.serverUrl("http://203.0.113.25/") + "sampleportalmobile/registration/quickregistration",requestBody, WebURLCode.QUICK_REGISTRATION_URL_CODE);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Checks run from top to bottom and stop at the first failure, showing one alert and focusing
     * that field. For example, with both name and mobile empty, only the name alert appears. Email
     * is optional and is checked for format only when it is filled in.
     */
    private boolean Validate(){
        if (Smart.isStringNullOrEmpty(edt_register_name.getText().toString())) {
            Smart.ShowErrorMessageBox(CurrentActivity, "Alert", "Please Enter Name!!!");
            edt_register_name.requestFocus();
            return false;
        }

        if (Smart.isStringNullOrEmpty(edt_register_mobile.getText().toString())) {
            Smart.ShowErrorMessageBox(CurrentActivity, "Alert", "Please Enter Mobile Number!!!");
            edt_register_mobile.requestFocus();
            return false;
        }

        // The empty case has already returned above, so only the phone format check decides here.
        if (!Smart.isStringNullOrEmpty(edt_register_mobile.getText().toString()) && !Smart.isValidPhoneNumber(edt_register_mobile.getText().toString())) {
            Smart.ShowErrorMessageBox(CurrentActivity, "Alert", "Please Enter Valid Mobile Number!!!");
            edt_register_mobile.requestFocus();
            return false;
        }

        if (Smart.isStringNullOrEmpty(edt_register_username.getText().toString())) {
            Smart.ShowErrorMessageBox(CurrentActivity, "Alert", "Please Enter Username!!!");
            edt_register_username.requestFocus();
            return false;
        }

        if (Smart.isStringNullOrEmpty(edt_register_company.getText().toString())) {
            Smart.ShowErrorMessageBox(CurrentActivity, "Alert", "Please Enter Company!!!");
            edt_register_company.requestFocus();
            return false;
        }

        if (!Smart.isStringNullOrEmpty(edt_register_email.getText().toString()) && !Smart.isValidEmail(edt_register_email.getText().toString())) {
            Smart.ShowErrorMessageBox(CurrentActivity, "Alert", "Please Enter Valid Email!!!");
            edt_register_email.requestFocus();
            return false;
        }


        return true;
    }

    /**
     * A null or empty reply is ignored without any message. Parsing and toasts run on the UI
     * thread, and on success the activity finishes.
     */
    @Override
    public void OnResponse(String leadId, String Message, String Response) {
        switch (leadId){
            case WebURLCode.QUICK_REGISTRATION_URL_CODE:
                if(!Smart.isStringNullOrEmpty(Response)){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Gson gson = Smart.GetGSON();
                            BaseEntity baseEntity = gson.fromJson(Response,BaseEntity.class);
                            if (baseEntity.statuscode){
                                CustomToast.makeText(CurrentActivity,"Registration",Toast.LENGTH_LONG,CustomToast.SUCCESS).show();
                                finish();
                            }else {
                                CustomToast.makeText(CurrentActivity,baseEntity.errordata.getMessage(),Toast.LENGTH_LONG,CustomToast.ERROR).show();
                            }
                        }
                    });
                }
                break;
        }

    }
}
