/*
 * Collects a mobile number, asks the server to send an OTP to it and, on a successful reply, opens
 * EnterOTPActivity with the returned code and the number. init loads the user id, name and company
 * id from shared preferences before UIComponent wires the send button. A tap sends the request
 * through WebService, and the reply comes back in OnResponse under SEND_OTP_AND_SMS_CODE.
 */
package app.welralor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import app.welralor.R;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomEditText;
import app.welralor.entities.OTPResponseEntity;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

public class OTPVerificationActivity extends AppCompatActivity implements View.OnClickListener, WebService.WSResponse {

    private static final String TAG = OTPVerificationActivity.class.getSimpleName();
    private Activity CurrentActivity = this;

    private static final int OTP_CODE_REGISTRATION = 101;
    private SharedPrefManager spm;
    private Gson gson;

    private CardView cv_send_otp;
    private CustomEditText edt_OTP_MobilNumber;

    private String OTP;
    private String CompanyId = "";
    private String UserId = "";
    private String UserName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_o_t_p_verification);
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        init();
        UIComponent();

    }

    private void init() {
        spm = new SharedPrefManager(CurrentActivity);
        UserId = spm.GetSPDataString("SP_UserID", "");
        UserName = spm.GetSPDataString("SP_Uname", "");
        CompanyId = spm.GetSPDataString("SP_CompanyID", "");
    }

    private void UIComponent() {
        edt_OTP_MobilNumber = (CustomEditText) findViewById(R.id.edt_OTP_MobilNumber);

        cv_send_otp = (CardView) findViewById(R.id.cv_send_otp);
        cv_send_otp.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.cv_send_otp) {

            // The typed number is sent as entered; no format or length check happens here.
            GetOTP(edt_OTP_MobilNumber.getText().toString());
        }
    }

    private void GetOTP(String OTPNo) {

        // Body fields come from the stored session, except empcode, which is always empty, and
        // mobileno, which is the typed number.
        Map<String, Object> jsonParams = new HashMap<>();

        jsonParams.put("personid", UserId);
        jsonParams.put("empcode", "");
        jsonParams.put("username", UserName);
        jsonParams.put("companyid", CompanyId);
        jsonParams.put("mobileno", OTPNo);

        JSONObject jsonObject = new JSONObject(jsonParams);

        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            // The endpoint path starts with a slash after MAIN_URL; request errors are only
            // printed.
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "/VerifyMobileNumber/SendOTPAndSMS" + "/DeviceType=Android",
                    body, WebURLCode.SEND_OTP_AND_SMS_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnResponse(String requestId, String type, String response) {
        // Only the SEND_OTP_AND_SMS_CODE reply is handled; any other request id is ignored.
        switch (requestId) {
            case WebURLCode.SEND_OTP_AND_SMS_CODE:
                gson = Smart.GetGSON();
                try {
                    OTPResponseEntity otpResponse = gson.fromJson(response, OTPResponseEntity.class);
                    runOnUiThread(()-> {
                        // Navigation needs a parsed reply with a true statuscode and data;
                        // otherwise nothing is shown and the screen stays open.
                        if (otpResponse != null && otpResponse.statuscode && otpResponse.getData() != null) {
                            OTP = otpResponse.getData().getOtpcode();
                            Intent otp = new Intent(CurrentActivity, EnterOTPActivity.class);
                            otp.putExtra("otpcode", OTP);
                            // The number is read from the field again when the reply arrives, not
                            // when the request was sent.
                            otp.putExtra("otpmobilenumber", edt_OTP_MobilNumber.getText().toString());
                            startActivity(otp);
                            // finish removes this screen, so going back from OTP entry does not
                            // return here.
                            finish();
                        }
                    });
                } catch (Exception e) {
                    // A reply that fails to parse is only printed, leaving the user on this
                    // screen.
                    e.printStackTrace();
                }

        }
    }
}
