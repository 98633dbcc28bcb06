package app.welralor.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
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
import app.welralor.interfaces.APIConstants;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Changes the signed-in user's password. LoginActivity opens it on a first login (and stays below
 * it, so the user signs in again with the new password); the ChangePassword menu opens it in a
 * running session. A successful change also replaces the stored password and closes the screen.
 */
public class ChangePasswordActivity extends AppCompatActivity implements View.OnClickListener, WebService.WSResponse {

    private Activity CurrentActivity = this;
    private EditText edt_change_password_old, edt_change_password_new, edt_change_password_confirm;
    private Button btn_change_password_submit;
    private String UserId, CompanyId, UserName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Change Password");

        SharedPrefManager sharedPrefManager = new SharedPrefManager(CurrentActivity);
        UserId = sharedPrefManager.GetSPDataString("SP_UserID", "");
        CompanyId = sharedPrefManager.GetSPDataString("SP_CompanyID", "");
        UserName = sharedPrefManager.GetSPDataString("SP_Uname", "");

        edt_change_password_old = findViewById(R.id.edt_change_password_old);
        edt_change_password_new = findViewById(R.id.edt_change_password_new);
        edt_change_password_confirm = findViewById(R.id.edt_change_password_confirm);
        btn_change_password_submit = findViewById(R.id.btn_change_password_submit);
        edt_change_password_old.setTransformationMethod(PasswordTransformationMethod.getInstance());
        edt_change_password_new.setTransformationMethod(PasswordTransformationMethod.getInstance());
        edt_change_password_confirm.setTransformationMethod(PasswordTransformationMethod.getInstance());
        btn_change_password_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_change_password_submit) {
            if (Validate()) {
                ChangePassword();
            }
        }
    }

    private boolean Validate() {
        if (Smart.isStringNullOrEmpty(edt_change_password_old.getText().toString())) {
            CustomToast.makeText(CurrentActivity, getString(R.string.please_enter_old_password), Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            edt_change_password_old.requestFocus();
            return false;
        }
        if (!Smart.isValidPassword(edt_change_password_new.getText().toString())) {
            CustomToast.makeText(CurrentActivity, getString(R.string.password_must_have_more_than_six_characters), Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            edt_change_password_new.requestFocus();
            return false;
        }
        if (!edt_change_password_new.getText().toString().equals(edt_change_password_confirm.getText().toString())) {
            CustomToast.makeText(CurrentActivity, getString(R.string.passwords_do_not_match), Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            edt_change_password_confirm.requestFocus();
            return false;
        }
        return true;
    }

    private void ChangePassword() {
        Map<String, String> params = new HashMap<String, String>();
        params.put(APIConstants.PERSON_ID, UserId);
        params.put(APIConstants.COMPANY_ID, CompanyId);
        params.put(APIConstants.USER_NAME, UserName);
        params.put(APIConstants.OLD_PASSWORD, edt_change_password_old.getText().toString());
        params.put(APIConstants.PASSWORD, edt_change_password_new.getText().toString());
        JSONObject data = new JSONObject(params);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, data.toString());
        try {
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + WebAPIConstants.ChangePassword_URL, body, WebURLCode.CHANGE_PASSWORD_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnResponse(String requestCode, String status, final String response) {
        if (WebURLCode.CHANGE_PASSWORD_URL_CODE.equals(requestCode) && WebService.Success.equals(status) && !Smart.isStringNullOrEmpty(response)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    BaseEntity baseEntity = Smart.GetGSON().fromJson(response, BaseEntity.class);
                    if (baseEntity.statuscode) {
                        // Later requests and the next start read the stored password.
                        SharedPrefManager sharedPrefManager = new SharedPrefManager(CurrentActivity);
                        sharedPrefManager.SetSPDataString("SP_Pwd", edt_change_password_new.getText().toString());
                        sharedPrefManager.SetSPDataString("SP_Password", edt_change_password_new.getText().toString());
                        CustomToast.makeText(CurrentActivity, getString(R.string.password_changed_successfully), Toast.LENGTH_LONG, CustomToast.SUCCESS).show();
                        setResult(Activity.RESULT_OK);
                        finish();
                    } else {
                        CustomToast.makeText(CurrentActivity, baseEntity.errordata.getMessage(), Toast.LENGTH_LONG, CustomToast.ERROR).show();
                    }
                }
            });
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
