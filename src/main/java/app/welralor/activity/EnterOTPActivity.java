/*
 * Lets the user confirm a one-time code sent to a mobile number by comparing what they type with a
 * code held in memory. init reads the code and the number from Intent extras. Submit compares the
 * input case-insensitively and shows a toast for a match, a mismatch or blank input. Resend clears
 * the field and posts to the code-sending endpoint, and OnResponse stores the code from the reply,
 * so later submits compare against it. Fonts are set up through ViewPump with Calligraphy, and the
 * base context is wrapped to match.
 */
package app.welralor.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import app.welralor.R;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomEditText;
import app.welralor.controls.CustomToast;
import app.welralor.entities.OTPResponseEntity;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

public class EnterOTPActivity extends AppCompatActivity implements View.OnClickListener, WebService.WSResponse {
    private Activity CurrentActivity =  this;
    /**
     * init replaces the "0" defaults with preference values, which become "" when a preference is
     * missing. UserName stays "" and is sent that way.
     */
    private String CompanyId = "0" , UserId = "0" , UserName = "";
    private SharedPrefManager spm ;
    private CustomEditText editTextOTP;
    private TextView txt_resend_otp;
    private  CardView cv_submit_otp;
    private static final String TAG = "EnterOTPActivity";
    /**
     * OTP is the value the input is compared against. A successful resend replaces it.
     */
    private String otp_mobile_number ,OTP ;  //for getting otp number coming from previous activity

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_o_t_p);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // init must run before UIComponent; the code and number it reads are used later by the
        // click handlers.
        init();
        UIComponent();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets the ViewPump interceptors act on views inflated by this
        // activity. This runs before onCreate.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void init(){

        // ViewPump.init is global: it sets Roboto Regular as the default font for views inflated
        // through wrapped contexts after this call.
        ViewPump.init(ViewPump.builder().addInterceptor(new CalligraphyInterceptor(
                new CalligraphyConfig.Builder()
                        .setDefaultFontPath("fonts/Roboto-Regular.ttf")
                        .setFontAttrId(R.attr.fontPath)
                        .build()))
                .build());

        spm = new SharedPrefManager(CurrentActivity);
        UserId = spm.GetSPDataString("SP_UserID" , "");
        CompanyId = spm.GetSPDataString("SP_CompanyID","") ;

        // If reading the extras fails, the exception is printed and OTP stays null.
        try{
            if (getIntent().getExtras() != null) {

                OTP = getIntent().getExtras().getString("otpcode");
                CustomToast.makeText(CurrentActivity, OTP, Toast.LENGTH_SHORT, CustomToast.SUCCESS).show(); //for showing server otp

                otp_mobile_number = getIntent().getExtras().getString("otpmobilenumber");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void UIComponent(){
      editTextOTP = findViewById(R.id.editTextOTP);
      txt_resend_otp = findViewById(R.id.txt_resend_otp);
      cv_submit_otp = findViewById(R.id.cv_submit_otp);
      cv_submit_otp.setOnClickListener(this);
      txt_resend_otp.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.cv_submit_otp:
                // With no code held (null or empty OTP), a submit tap does nothing and shows no
                // message.
                if(!Smart.isStringNullOrEmpty(OTP)) {
                    if (!Smart.isStringNullOrEmpty(editTextOTP.getText().toString())) {
                        // equalsIgnoreCase only matters for letters; for a numeric code such as
                        // "1234" it behaves like equals.
                        if (editTextOTP.getText().toString().equalsIgnoreCase(OTP)) {
                            CustomToast.makeText(CurrentActivity, "Success", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                        }else {
                            CustomToast.makeText(CurrentActivity, CurrentActivity.getString(R.string.valid_OTP), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                        }
                    } else {
                        CustomToast.makeText(CurrentActivity, CurrentActivity.getString(R.string.OTP_Blank), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                    }
                }
                break;
            case R.id.txt_resend_otp:
                // The field is emptied first, so a stale entry is not compared against the new
                // code.
                editTextOTP.setText("");
                GetOTP(otp_mobile_number);
                break;


        }
    }

    private void GetOTP(String mobileNumber) {
        // The body carries the person id, a fixed "0" employee code, the user name, the company id
        // and the target number.
        Map<String, String> data1 = new HashMap<String, String>();
        data1.put("personid", UserId);
        data1.put("empcode", "0");
        data1.put("username", UserName);
        data1.put("companyid", CompanyId);
        data1.put("mobileno", mobileNumber);

        JSONObject dataAsJson = new JSONObject(data1);
        RequestBody requestBody = RequestBody.create(WebAPIConstants.JSON, dataAsJson.toString());

        try {
            // The reply comes back through OnResponse tagged with SEND_OTP_AND_SMS_CODE.
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "/VerifyMobileNumber/SendOTPAndSMS/DeviceType=Android", requestBody, WebURLCode.SEND_OTP_AND_SMS_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnResponse(String requestId, String type, String response) {
        // The resent code replaces the one this screen was opened with.
        if (WebURLCode.SEND_OTP_AND_SMS_CODE.equals(requestId)) {
            try {
                // Parsing happens outside runOnUiThread, inside the try, so malformed JSON is
                // caught and printed.
                OTPResponseEntity otpResponse = Smart.GetGSON().fromJson(response, OTPResponseEntity.class);
                runOnUiThread(() -> {
                    // A null entity, a false status or missing data leaves the current code in
                    // place.
                    if (otpResponse != null && otpResponse.statuscode && otpResponse.getData() != null) {
                        // The new code is stored on the main thread, the same thread onClick reads
                        // it from.
                        OTP = otpResponse.getData().getOtpcode();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
