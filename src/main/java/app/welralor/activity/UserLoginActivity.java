/*
 * Shows a login form and hands the typed credentials to a background service. Tapping the login
 * button copies the user name and password into a bundle and starts
 * LoginAuthenticateBackgroundService, while tapping the register link opens RegistrationActivity.
 * The activity is its own click listener and also implements WebService.WSResponse. OnResponse
 * parses a reply tagged LOGIN_AUTHENTICATE_URL_CODE into a BaseEntity on the UI thread and shows a
 * success or error toast. LoginUser builds a JSON request under that same code, and Validate
 * checks both fields in order.
 */
package app.welralor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.welralor.Location.LoginAuthenticateBackgroundService;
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

public class UserLoginActivity extends AppCompatActivity implements View.OnClickListener,
        WebService.WSResponse {
    /**
     * Kept as a field so the anonymous Runnable and the click handler can pass this activity as a
     * Context without qualifying this.
     */
    private Activity CurrentActivity = this;
    private EditText edt_login_username, edt_login_password;
    private Button btn_login_login;
    private TextView txt_login_forgot, txt_login_register;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_login);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        UIComponent();
    }

    /**
     * Binds the form views. Only the register link and the login button get this activity as click
     * listener; the forgot text gets no listener here.
     */
    private void UIComponent() {
        edt_login_username = (EditText) findViewById(R.id.edt_login_username);
        edt_login_password = (EditText) findViewById(R.id.edt_login_password);
        btn_login_login = (Button) findViewById(R.id.btn_login_login);
        txt_login_forgot = (TextView) findViewById(R.id.txt_login_forgot);
        txt_login_register = (TextView) findViewById(R.id.txt_login_register);
        // On Register Click
        txt_login_register.setOnClickListener(this);
        // On Login Click
        btn_login_login.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A fresh bundle is made on every click, and only the login branch fills it.
        Bundle bundle = new Bundle();
        Intent intent;
        switch (v.getId()) {
            case R.id.btn_login_login:
                // The service receives the keys "UserName" and "password" exactly as typed,
                // including empty strings.
                bundle.putString("UserName", edt_login_username.getText().toString());
                bundle.putString("password", edt_login_password.getText().toString());
                intent = new Intent(CurrentActivity, LoginAuthenticateBackgroundService.class);
                intent.putExtras(bundle);
                // Authentication runs in the started service, and the activity stays on screen
                // while it does.
                startService(intent);
                break;
            case R.id.txt_login_register:
                intent = new Intent(CurrentActivity, RegistrationActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Returns false at the first empty field, showing an alert and moving focus there. The user
     * name is checked first, so an empty user name hides a missing password until the next call.
     */
    private boolean Validate() {
        boolean flag = true;
        if (Smart.isStringNullOrEmpty(edt_login_username.getText().toString())) {
            Smart.ShowErrorMessageBox(CurrentActivity, "Alert", "Please Enter UserName!!!");
            edt_login_username.requestFocus();
            flag = false;
        } else if (Smart.isStringNullOrEmpty(edt_login_password.getText().toString())) {
            Smart.ShowErrorMessageBox(CurrentActivity, "Alert", "Please Enter Password!!!");
            edt_login_password.requestFocus();
            flag = false;
        }
        return flag;
    }

    /**
     * Serialises a two-key map to JSON, keeping nulls and pretty printing it, e.g. {"UserName":
     * "a", "password": "b"} spread over lines. It posts this through WebService with a progress
     * dialog, tagged with the same code OnResponse switches on.
     */
    private void LoginUser() {
        GsonBuilder gsonBuilder = new GsonBuilder()
                .serializeNulls();
        gsonBuilder.setPrettyPrinting();
        Gson gson = gsonBuilder.create();
        HashMap<String, String> mapDataSet = new HashMap<>();
        mapDataSet.put("UserName", edt_login_username.getText().toString());
        mapDataSet.put("password", edt_login_password.getText().toString());
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, gson.toJson(mapDataSet));
        try {
            // A failure to build the URL or start the request is only printed to the stack trace;
            // the user sees no message.
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.serverUrl("http://203.0.113.25/") + "DemoApi/api/loginiphone", body, WebURLCode.LOGIN_AUTHENTICATE_URL_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnResponse(String msg, String ProcessName, final String response) {
        switch (msg) {
            case WebURLCode.LOGIN_AUTHENTICATE_URL_CODE:
                if (!Smart.isStringNullOrEmpty(response))
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Parsing and the toasts run inside the Runnable on the UI thread. A
                            // true statuscode shows the success toast; otherwise the message from
                            // errordata is shown.
                            BaseEntity baseEntity = Smart.GetGSON().fromJson(response, BaseEntity.class);
                            if (baseEntity.statuscode) {
                                CustomToast.makeText(CurrentActivity, "Login", Toast.LENGTH_LONG, CustomToast.SUCCESS).show();
                            } else {
                                CustomToast.makeText(CurrentActivity, baseEntity.errordata.getMessage(), Toast.LENGTH_LONG, CustomToast.ERROR).show();
                            }
                        }
                    });
                break;
        }
    }

}
