/*
 * Runs the sign-in screen. It binds the form views, animates the login card into view, and fetches
 * a Firebase instance ID token in the background. When the login button is pressed, it validates
 * the fields, checks connectivity and posts the trimmed username and password as JSON to a login
 * endpoint. The reply is read on OkHttp's callback thread and handled on the UI thread. A
 * successful login writes the user's profile and settings through SharedPrefManager, then opens
 * synchronization, child-company selection or password change. The domain switch decides whether
 * the domain field is shown and required, and validate() copies that domain into WebAPIConstants
 * before any request is built.
 */
package app.welralor.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;

import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.R;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomDrawableEditText;
import app.welralor.controls.CustomToast;
import app.welralor.entities.IphoneLoginEntity;
import app.welralor.entities.LoginEntity;
import app.welralor.interfaces.Constants;
import app.welralor.interfaces.WebAPIConstants;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Implements both listener interfaces so that a single onClick and a single onCheckedChanged
 * handle every registered view, dispatching on the view ID.
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private static final String TAG = "LoginActivity";
    /**
     * Request code passed when the forgot-password screen is started for a result; it comes back
     * as requestCode in onActivityResult.
     */
    private final int REQUEST_FORGOT_PASSWORD = 1001;
    /**
     * Kept as a plain field so the anonymous listeners, Handler runnables and OkHttp callbacks can
     * use the activity as a Context and call runOnUiThread on it.
     */
    private Activity CurrentActivity = this;
    private SwitchCompat switch_domain;
    private ImageView imgView_logo;
    private CustomDrawableEditText edt_uname, edt_pwd, edt_domain_name;
    private Button btn_login;
    private ScrollView sv_login_view;
    private RelativeLayout rl_login_app_name;
    private TextView txtview_app_name, txt_login_register, txtview_login_forget_pwd;
    private ProgressDialog progressDialog;
    /**
     * Assigned on the OkHttp callback thread in GetDataFromServer and then read inside the
     * Runnable posted to the UI thread; each new response replaces it.
     */
    private LoginEntity LE;

    /**
     * Stays null until the instance ID listener in onCreate runs and checkPlayServices passes;
     * whatever it holds at login time is saved as SP_RegID, so a login that completes before the
     * token arrives saves null.
     */
    private String regid = null;
    /**
     * Request code handed to the Play services error dialog so its resolution result is delivered
     * to onActivityResult.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        switch_domain = findViewById(R.id.switch_login_domain_eff_user);
        imgView_logo = findViewById(R.id.imgView_login_app_logo);
        edt_uname = findViewById(R.id.edt_login_username);
        edt_pwd = findViewById(R.id.edt_login_password);
        edt_domain_name = findViewById(R.id.edt_login_domain_name);
        sv_login_view = findViewById(R.id.sv_login_view);
        rl_login_app_name = findViewById(R.id.rl_login_app_name);
        txtview_app_name = findViewById(R.id.txtview_login_app_name);
        txtview_login_forget_pwd = findViewById(R.id.txtview_login_forget_pwd);
        // The domain field starts hidden; only onCheckedChanged makes it visible again, when the
        // switch is turned off.
        edt_domain_name.setVisibility(View.GONE);
        // The tag is the password-visibility flag read by the drawable listener: 0 means masked
        // and 1 means shown as plain text.
        edt_pwd.setTag(R.string.EDIT_TEXT_TAG, 0);
        // Clicks on the compound drawables of the password field arrive here with the position
        // that was tapped.
        edt_pwd.setDrawableClickListener(new CustomDrawableEditText.DrawableClickListener() {

            @Override
            public void onClick(DrawablePosition target, EditText text) {
                // Tapping the right drawable toggles password visibility
                switch (target) {

                    case RIGHT:
                        // The tag is stored as a boxed Integer, so it is turned into text and
                        // parsed back. A value of 1 (currently visible) switches to masking and
                        // the eye_open icon; any other value switches to plain text and the
                        // eye_close icon.
                        if (Integer.parseInt(edt_pwd.getTag(R.string.EDIT_TEXT_TAG).toString()) == 1) {
                            edt_pwd.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_lock, 0, R.drawable.eye_open, 0);
                            edt_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                            // Puts the cursor back at the end of the text after the transformation
                            // change, so the user can keep typing where they left off.
                            edt_pwd.setSelection(edt_pwd.getText().length());
                            edt_pwd.setTag(R.string.EDIT_TEXT_TAG, 0);
                        } else {
                            edt_pwd.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_lock, 0, R.drawable.eye_close, 0);
                            // HideReturnsTransformationMethod shows the characters as typed, which
                            // is how the password is revealed.
                            edt_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                            edt_pwd.setSelection(edt_pwd.getText().length());
                            edt_pwd.setTag(R.string.EDIT_TEXT_TAG, 1);
                        }
                        break;

                    // Taps on the left, top or bottom drawables are ignored.
                    default:

                        break;
                }

            }

        });

        // The register link is hidden here and again below, but it still gets the click listener,
        // so the onClick case for it would work if the link were made visible.
        txt_login_register = (TextView) findViewById(R.id.txt_login_register);
        txt_login_register.setVisibility(View.GONE);
        imgView_logo.setImageResource(R.drawable.logo_horizontal);

        switch_domain.setVisibility(View.VISIBLE);

        imgView_logo.requestLayout();
        // Layout params are in pixels, so the logo is fixed at 1000 px high and 400 px wide
        // whatever the screen density.
        imgView_logo.getLayoutParams().height = 1000;
        imgView_logo.getLayoutParams().width = 400;
        txtview_app_name.setVisibility(View.GONE);
        txt_login_register.setVisibility(View.GONE);
        txt_login_register.setOnClickListener(this);

        btn_login = (Button) findViewById(R.id.btn_login_login);
        btn_login.setOnClickListener(this);
        switch_domain.setOnCheckedChangeListener(this);
        txtview_login_forget_pwd.setOnClickListener(this);
        // Must run after the views above are bound, because it uses sv_login_view,
        // rl_login_app_name and edt_pwd.
        InitializeComponents();

        // The token request is asynchronous. Because the listener is registered with the activity,
        // the Tasks API removes it when the activity stops.
        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(CurrentActivity,
                new OnSuccessListener<InstanceIdResult>() {
                    @Override
                    public void onSuccess(InstanceIdResult instanceIdResult) {
                        // checkPlayServices can show a resolution dialog or finish the activity;
                        // the token is kept only when it reports Play services as available.
                        if (checkPlayServices()) {
                            regid = instanceIdResult.getToken();
                            LogUtils.printVerbose(TAG, "regid-" + regid);
                        }
                    }
                });
    }


    @Override
    protected void attachBaseContext(Context context) {
        // Wrapping the base context lets ViewPump's inflation interceptors act on every view this
        // activity inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(context));
    }

    /**
     * Schedules the entry animation to start 700 ms after the call, and right away sets the
     * password field to masked input.
     */
    public void InitializeComponents() {
        // Declared final so the animation listener can reach it. The card is made visible only
        // when the header's translate animation ends.
        final CardView ll_login = (CardView) findViewById(R.id.llLoginBox);

        //Animations
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                // The header slides in first; when that animation ends, the card is made visible
                // and faded in, so the two run one after the other rather than together.
                Animation animTranslate = AnimationUtils.loadAnimation(CurrentActivity, R.anim.translate);
                animTranslate.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        ll_login.setVisibility(View.VISIBLE);
                        Animation animFade = AnimationUtils.loadAnimation(CurrentActivity, R.anim.fade);
                        ll_login.startAnimation(animFade);

                    }
                });
                // Focus goes to the scroll view instead of an input field when the screen settles.
                sv_login_view.setFocusableInTouchMode(true);
                sv_login_view.requestFocus();
                rl_login_app_name.startAnimation(animTranslate);
            }
        }, 700);
        //Animations


        //Set Password(EditText) as masked
        edt_pwd.setTransformationMethod(new PasswordTransformationMethod());
    }

    // Validation
    public boolean validate() {
        // Password is checked before username, so if both are blank, the user sees the password
        // warning and the password field gets focus.
        if (Smart.isStringNullOrEmpty(edt_pwd.getText().toString())) {
            CustomToast.makeText(CurrentActivity, getString(R.string.ERROR_PASSWORD), Toast.LENGTH_LONG, CustomToast.WARNING).show();
            edt_pwd.requestFocus();
            return false;
        }
        if (Smart.isStringNullOrEmpty(edt_uname.getText().toString())) {
            CustomToast.makeText(CurrentActivity, getString(R.string.ERROR_USERNAME), Toast.LENGTH_LONG, CustomToast.WARNING).show();
            edt_uname.requestFocus();
            return false;
        }

        // The domain is required only while the switch is visible and unchecked, which is the same
        // state in which onCheckedChanged shows the domain field.
        if (switch_domain.getVisibility() == View.VISIBLE && !switch_domain.isChecked()) {
            if (Smart.isStringNullOrEmpty(edt_domain_name.getText().toString().trim())) {
                CustomToast.makeText(CurrentActivity, getString(R.string.ERROR_DOMAIN_NAME), Toast.LENGTH_LONG, CustomToast.WARNING).show();
                edt_domain_name.requestFocus();
                return false;
            }
        }

        // Runs on every successful validation, even when the domain is empty, and writes into
        // static state used by later requests. For a domain of " sales ", both values become
        // "sales"; for an empty domain, the domain name is "" and the document path falls back to
        // the fixed "taskportal".
        WebAPIConstants.setDomainName(edt_domain_name.getText().toString().trim());
        WebAPIConstants.setDocumentPath(Smart.isStringNullOrEmpty(edt_domain_name.getText().toString().trim()) ? "taskportal" : edt_domain_name.getText().toString().trim());
        return true;
    }

    /**
     * Shows a one-button alert whose OK dismisses the dialog and finishes the activity, so a
     * connectivity message also closes the login screen.
     */
    public void ShowMessageBox(String Msg) {
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(this);
        builder.setMessage(Msg);
        builder.setPositiveButton(
                "OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        finish();
                    }
                });
        builder.show();
        builder.setCancelable(true);
    }

    @Override
    public void onClick(View v) {
        // IDs come from the views registered in onCreate: the login button, the register link and
        // the forgot-password link.
        switch (v.getId()) {
            case R.id.btn_login_login:
                if (validate()) {
                    // Two checks give two different messages: no network at all shows
                    // CONNECTION_ERROR, while a network without working internet shows
                    // NO_ACTIVE_INTERNET_CONNECTION.
                    if (Smart.isNetworkAvailable(this)) {
                        if (Smart.isInternetAvailable(this)) {
                            GetDataFromServer();
                        } else {
                            ShowMessageBox(getString(R.string.NO_ACTIVE_INTERNET_CONNECTION));
                        }
                    } else {
                        ShowMessageBox(getString(R.string.CONNECTION_ERROR));
                    }
                }
                break;

            case R.id.txt_login_register:
                startActivity(new Intent(CurrentActivity, RegistrationActivity.class));
                break;
            case R.id.txtview_login_forget_pwd:
                // Started for a result with REQUEST_FORGOT_PASSWORD; the result is delivered to
                // onActivityResult.
                startActivityForResult(new Intent(CurrentActivity, ForgotPassowordActivity.class), REQUEST_FORGOT_PASSWORD);
                break;
        }
    }

    //Requesting Server for the UserLogin Validation Starts
    private void UserLogin() {
        // The start time is captured so the failure report can include how long the request took
        // before failing.
        final long startTime = System.currentTimeMillis();
        // Posts to a path that carries DeviceType=Android, and reads the reply as
        // IphoneLoginEntity rather than LoginEntity.
        String url = WebAPIConstants.MAIN_URL + "loginiphone/DeviceType=Android";
        // serializeNulls keeps null map values in the JSON; pretty printing only adds whitespace
        // to the body.
        GsonBuilder gsonBuilder = new GsonBuilder().serializeNulls();
        gsonBuilder.setPrettyPrinting();
        Gson gson = gsonBuilder.create();

        // Becomes a flat JSON object with "username" and "password" keys. Both values are trimmed,
        // so " pw " is sent as "pw".
        HashMap<String, String> hsmp_values = new HashMap<>();
        hsmp_values.put("username", edt_uname.getText().toString().trim());
        hsmp_values.put("password", edt_pwd.getText().toString().trim());

        String json = gson.toJson(hsmp_values);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, json);

        // Logs the URL and the username only; the password is not included.
        LogUtils.printVerbose("Login", url + "-" + edt_uname.getText().toString().trim());

        try {
            // A new dialog replaces the field on each call. It is not cancelable, so the user
            // cannot dismiss it while the request is in flight; the response branches close it.
            progressDialog = new ProgressDialog(LoginActivity.this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Please wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();

            // OkHttp calls these callbacks on a background thread, so every view, toast and
            // navigation step is moved onto the UI thread through runOnUiThread.
            WebService.post(url, body, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    progressDialog.dismiss();
                    e.printStackTrace();

                    CurrentActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CustomToast.makeText(LoginActivity.this, getString(R.string.SERVER_ERROR_TIMEOUT), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                            final long elapsedTime = System.currentTimeMillis() - startTime; // elapsed time in milliseconds
                            LogUtils.printVerbose(TAG, "Failure -- Total elapsed request/response time in milliseconds: " + elapsedTime);
                            // Builds a non-fatal Crashlytics report from the URL, elapsed time,
                            // username and current date-time. For example, a start at 1000 ms and
                            // a failure at 31000 ms reports 30000.
                            final Exception exception = new Exception(url + "\n\n Web Service Taking Too Much Time " + "----" + elapsedTime + "\n\n" + "----" + hsmp_values.get("username") + "\n\n----" + DateTimeUtils.getDateTime());
                            FirebaseCrashlytics.getInstance().recordException(exception);
                        }
                    });
                }

                @Override
                public void onResponse(Call call, final Response response) throws IOException {
                    if (response.isSuccessful()) {
                        // string() reads the whole body and closes it, so the body can be read
                        // only once.
                        final String myResponse = response.body().string();
                        LogUtils.printVerbose("Login---", myResponse);

                        if (!Smart.isStringNullOrEmpty(myResponse)) {
                            try {
                                // Parsing happens on the callback thread; malformed JSON throws
                                // and is caught below, which dismisses the dialog.
                                final IphoneLoginEntity iphoneLoginEntity = Smart.GetGSON().fromJson(myResponse, IphoneLoginEntity.class);

                                CurrentActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (iphoneLoginEntity != null) {
                                            // statuscode is a boolean flag; false means the
                                            // credentials were rejected and leads to the
                                            // wrong-credentials message.
                                            if (iphoneLoginEntity.statuscode) {
                                                List<IphoneLoginEntity> arrList_IphoneLoginEntity;
                                                // Wraps the single parsed entity in a one-element
                                                // list, so every index-0 read below refers to
                                                // iphoneLoginEntity itself.
                                                arrList_IphoneLoginEntity = new ArrayList<IphoneLoginEntity>(Arrays.asList(iphoneLoginEntity));
                                                // Saves the credentials and profile fields under
                                                // fixed keys; ClearSession below removes them again
                                                // when the account has no menu data.
                                                SharedPrefManager sharedPrefManager = new SharedPrefManager(LoginActivity.this);
                                                sharedPrefManager.SetSPDataString("SP_Uname", edt_uname.getText().toString().trim());
                                                sharedPrefManager.SetSPDataString("SP_Pwd", edt_pwd.getText().toString().trim());
                                                sharedPrefManager.SetSPDataString("SP_Name", arrList_IphoneLoginEntity.get(0).getArr_data().getName());
                                                sharedPrefManager.SetSPDataString("SP_UserID", arrList_IphoneLoginEntity.get(0).getArr_data().getPersonid());
                                                sharedPrefManager.SetSPDataString("SP_CompanyID", arrList_IphoneLoginEntity.get(0).getArr_data().getCompanyid());
                                                sharedPrefManager.SetSPDataString("SP_CompanyName", arrList_IphoneLoginEntity.get(0).getArr_data().getCompanyname());
                                                sharedPrefManager.SetSPDataString("SP_IsAdmin", arrList_IphoneLoginEntity.get(0).getArr_data().getIsadmin());
                                                sharedPrefManager.SetSPDataString("SP_RegID", regid);
                                                sharedPrefManager.SetSPDataString("Login", "YES");
                                                sharedPrefManager.SetSPDataString("SP_Password", edt_pwd.getText().toString());
                                                sharedPrefManager.SetSPDataString("SP_Logo", arrList_IphoneLoginEntity.get(0).getArr_data().getLogo());

                                                sharedPrefManager.SetSPDataBoolean("SP_IsProfilePicRight", arrList_IphoneLoginEntity.get(0).getArr_data().getIsprofilepicright());
                                                sharedPrefManager.SetSPDataString("SP_Prof_Pic", arrList_IphoneLoginEntity.get(0).getArr_data().getProfileimage());
                                                sharedPrefManager.SetSPDataString("TimeEntryDuration", arrList_IphoneLoginEntity.get(0).getArr_data().getTimeentryduration());
                                                sharedPrefManager.SetSPDataString("SP_Banner", arrList_IphoneLoginEntity.get(0).getArr_data().getBanner());
                                                // Company hours are always saved as 0 and 24,
                                                // whatever the response contains.
                                                sharedPrefManager.SetSPDataString("SP_COMPANY_START_TIME", "0");
                                                sharedPrefManager.SetSPDataString("SP_COMPANY_END_TIME", "24");

                                                // Without menu data, the just-saved session is
                                                // cleared and the user stays on the login screen
                                                // with an alert.
                                                if (arrList_IphoneLoginEntity.get(0).getArr_data().getMenuData() == null) {
                                                    progressDialog.dismiss();
                                                    sharedPrefManager.ClearSession();
                                                    Smart.ShowErrorMessageBox(LoginActivity.this, "Alert!", "You have no rights for any module. \n Please contact your administrator.");
                                                } else {
                                                    // Copies the admin flag into static state on Smart
                                                    // for other code to read without SharedPrefManager.
                                                    Smart.Is_Admin = arrList_IphoneLoginEntity.get(0).getArr_data().getIsadmin();
                                                    // The first-login flag is a string here, and "false"
                                                    // means not a first login. Any other value opens
                                                    // ChangePasswordActivity without finishing, so Back
                                                    // returns to this screen.
                                                    if (arrList_IphoneLoginEntity.get(0).getArr_data().getIsfirstlogin().equalsIgnoreCase("false")) {
                                                        // A null or empty child-company list goes straight
                                                        // to synchronization; otherwise the list is saved as
                                                        // text with String.valueOf and also passed as an
                                                        // extra to the child-company picker.
                                                        if (arrList_IphoneLoginEntity.get(0).getArr_data().getChildcompanydata() == null || arrList_IphoneLoginEntity.get(0).getArr_data().getChildcompanydata().size() == 0) {
                                                            Intent intent = new Intent(LoginActivity.this, SynchronizationActivity.class);
                                                            intent.putExtra(Constants.FROM, LoginActivity.class.getSimpleName());
                                                            startActivity(intent);
                                                            finish();

                                                        } else {
                                                            sharedPrefManager.SetSPDataString("ChildCompany", String.valueOf(arrList_IphoneLoginEntity.get(0).getArr_data().getChildcompanydata()));
                                                            final Intent intent = new Intent(LoginActivity.this, ChildCompanyActivity.class);
                                                            intent.putExtra(Constants.CHILD_COMPANY_DATA, arrList_IphoneLoginEntity.get(0).getArr_data().getChildcompanydata());
                                                            startActivity(intent);
                                                            finish();
                                                        }
                                                    } else {
                                                        Intent intent = new Intent(LoginActivity.this, ChangePasswordActivity.class);
                                                        startActivity(intent);
                                                    }
                                                    // Dismissed after the next screen is started; the
                                                    // directory creation follows in both navigation
                                                    // branches.
                                                    progressDialog.dismiss();
                                                    Smart.CreateDirectory();
                                                }
                                            } else {
                                                progressDialog.dismiss();
                                                Smart.ShowErrorMessageBox(LoginActivity.this, "Login", "Username or Password is Wrong!!!");
                                            }
                                        } else {
                                            progressDialog.dismiss();
                                        }
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                                progressDialog.dismiss();
                            }

                        }
                    } else {
                        LogUtils.printVerbose("Login--->", "Resposnse Failed!!!");
                        progressDialog.dismiss();
                    }
                }
            });
        } catch (IOException e) {
            // Reached when WebService.post itself throws IOException, before any callback runs.
            LogUtils.printVerbose("Login Exception--->", "Resposnse Failed!!!");
            progressDialog.dismiss();
        }
    }
    //Requesting Server for the UserLogin Validation Ends

    //Requesting Server for the UserLogin Validation Starts
    private void GetDataFromServer() {
        // Start time for the elapsed-time value in the failure report below.
        final long startTime = System.currentTimeMillis();
        String url = WebAPIConstants.MAIN_URL + WebAPIConstants.LOGIN_URL;
        GsonBuilder gsonBuilder = new GsonBuilder().serializeNulls();
        gsonBuilder.setPrettyPrinting();
        Gson gson = gsonBuilder.create();

        HashMap<String, String> hsmp_values = new HashMap<>();
        hsmp_values.put("username", edt_uname.getText().toString().trim());
        hsmp_values.put("password", edt_pwd.getText().toString().trim());

        String json = gson.toJson(hsmp_values);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, json);

        LogUtils.printVerbose("Login", url + "-" + edt_uname.getText().toString().trim());

        try {
            // A fresh non-cancelable spinner replaces the field and stays up until one of the
            // response branches dismisses it.
            progressDialog = new ProgressDialog(LoginActivity.this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Please wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();

            WebService.post(url, body, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    progressDialog.dismiss();
                    e.printStackTrace();

                    CurrentActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CustomToast.makeText(LoginActivity.this, getString(R.string.SERVER_ERROR_TIMEOUT), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                            final long elapsedTime = System.currentTimeMillis() - startTime; // elapsed time in milliseconds
                            LogUtils.printVerbose(TAG, "Failure -- Total elapsed request/response time in milliseconds: " + elapsedTime);
                            // Same non-fatal report as in UserLogin: URL, elapsed milliseconds,
                            // trimmed username and the current date-time.
                            final Exception exception = new Exception(url + "\n\n Web Service Taking Too Much Time " + "----" + elapsedTime + "\n\n" + "----" + hsmp_values.get("username") + "\n\n----" + DateTimeUtils.getDateTime());
                            FirebaseCrashlytics.getInstance().recordException(exception);
                        }
                    });
                }

                @Override
                public void onResponse(Call call, final Response response) throws IOException {
                    if (response.isSuccessful()) {
                        // Reads and closes the body in one step; the string is then parsed and
                        // logged.
                        final String myResponse = response.body().string();
                        LogUtils.printVerbose("Login---", myResponse);
                        try {
                            // Parsing uses Smart.GetGSON rather than the request-building instance
                            // above, which this local variable shadows.
                            Gson gson = Smart.GetGSON();
                            // Stored in the LE field on the background thread so the UI Runnable
                            // below can read it.
                            LE = gson.fromJson(myResponse, LoginEntity.class);
                            CurrentActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (LE != null) {
                                        // A personid of "0" means the server rejected the
                                        // credentials.
                                        if (LE.getPersonid().equalsIgnoreCase("0")) {
                                            progressDialog.dismiss();
                                            Smart.ShowErrorMessageBox(LoginActivity.this, "Login", "Username or Password is Wrong!!!");
                                        } else if (LE.getPersonid() != "0" && Integer.parseInt(LE.getPersonid()) != 0) {
                                            SharedPrefManager sharedPrefManager = new SharedPrefManager(LoginActivity.this);
                                            sharedPrefManager.SetSPDataString("SP_Uname", edt_uname.getText().toString().trim());
                                            sharedPrefManager.SetSPDataString("SP_Pwd", edt_pwd.getText().toString().trim());
                                            // Unlike UserLogin, this path also saves the trimmed
                                            // domain name, plus designation, state, city,
                                            // super-user flag, report duration, time zone and the
                                            // two time-difference integers.
                                            sharedPrefManager.SetSPDataString("SP_DOMAIN_NAME", edt_domain_name.getText().toString().trim());
                                            sharedPrefManager.SetSPDataString("SP_Name", LE.getName());
                                            sharedPrefManager.SetSPDataString("SP_UserID", LE.getPersonid());
                                            sharedPrefManager.SetSPDataString("SP_CompanyID", LE.getCompanyID());
                                            sharedPrefManager.SetSPDataString("SP_CompanyName", LE.getCompanyName());
                                            sharedPrefManager.SetSPDataString("SP_IsAdmin", LE.getIsAdmin());
                                            sharedPrefManager.SetSPDataString("SP_IsSuperUser", LE.getIsSuperUser());
                                            sharedPrefManager.SetSPDataString("SP_RegID", regid);
                                            sharedPrefManager.SetSPDataString("Login", "YES");
                                            sharedPrefManager.SetSPDataString("SP_Designation", LE.getDesignation());
                                            sharedPrefManager.SetSPDataString("SP_State", LE.getState());
                                            sharedPrefManager.SetSPDataString("SP_City", LE.getCity());
                                            sharedPrefManager.SetSPDataString("SP_Password", edt_pwd.getText().toString());
                                            sharedPrefManager.SetSPDataString("SP_Logo", LE.getLogo());

                                            sharedPrefManager.SetSPDataBoolean("SP_IsProfilePicRight", LE.getIsprofilepicright());
                                            sharedPrefManager.SetSPDataString("ReportDuration", LE.getReportDuration());
                                            sharedPrefManager.SetSPDataString("TimeEntryDuration", LE.getTimeEntryDuration());
                                            sharedPrefManager.SetSPDataString("SP_Banner", LE.getBanner());
                                            sharedPrefManager.SetSPDataInt("SP_DAY_IN_DAY_OUT_DIFF", LE.getDayindayoutdiff());
                                            sharedPrefManager.SetSPDataInt("SP_CHECK_IN_CHECK_OUT_DIFF", LE.getCheckincheckoutdiff());
                                            // Company hours are always saved as 0 and 24,
                                            // regardless of the response.
                                            sharedPrefManager.SetSPDataString("SP_COMPANY_START_TIME", "0");
                                            sharedPrefManager.SetSPDataString("SP_COMPANY_END_TIME", "24");

                                            sharedPrefManager.SetSPDataString("SP_USER_TIME_ZONE", LE.getUserTimeZone());

                                            // When the auto check-in value is null, its key is not
                                            // written at all.
                                            if (LE.getNeedAutoCheckIn() != null)
                                                sharedPrefManager.SetSPDataString("SP_NeedAutoCheckIn", LE.getNeedAutoCheckIn());

                                            // No menu data means no module rights: the session
                                            // just written is cleared and the user stays here with
                                            // an alert.
                                            if (LE.getMenuData() == null) {
                                                progressDialog.dismiss();
                                                sharedPrefManager.ClearSession();
                                                Smart.ShowErrorMessageBox(LoginActivity.this, "Alert!", "You have no rights for any module. \n Please contact your administrator.");
                                            } else {
                                                Smart.Is_Admin = LE.getIsAdmin();
                                                // Here the first-login flag "0" means not a first
                                                // login, while UserLogin tests for "false". Any
                                                // other value opens ChangePasswordActivity without
                                                // finishing this screen.
                                                if (LE.getIsFirstLogin().equalsIgnoreCase("0")) {
                                                    // Child-company data is a string. An empty value or
                                                    // the text "false" (false + "" is "false") means
                                                    // there is nothing to pick, so the user goes to
                                                    // synchronization.
                                                    if (Smart.isStringNullOrEmpty(LE.getChildCompanyData()) || LE.getChildCompanyData().equalsIgnoreCase(false + "")) {
                                                        Intent intent = new Intent(LoginActivity.this, SynchronizationActivity.class);
                                                        intent.putExtra(Constants.FROM, LoginActivity.class.getSimpleName());
                                                        startActivity(intent);
                                                        finish();
                                                    } else {
                                                        // The raw child-company string is both saved and
                                                        // passed to ChildCompanyActivity, and this screen is
                                                        // finished.
                                                        sharedPrefManager.SetSPDataString("ChildCompany", LE.getChildCompanyData());
                                                        final Intent intent = new Intent(LoginActivity.this, ChildCompanyActivity.class);
                                                        intent.putExtra(Constants.CHILD_COMPANY_DATA, LE.getChildCompanyData());
                                                        startActivity(intent);
                                                        finish();
                                                    }

                                                } else {
                                                    Intent intent = new Intent(LoginActivity.this, ChangePasswordActivity.class);
                                                    startActivity(intent);
                                                }
                                                // Dismissed after navigation starts, then the
                                                // working directory is created for the logged-in
                                                // session.
                                                progressDialog.dismiss();
                                                Smart.CreateDirectory();
                                            }
                                        } else {
                                            progressDialog.dismiss();
                                            Smart.ShowErrorMessageBox(LoginActivity.this, "Login", "Username or Password is Wrong!!!");
                                        }
                                    } else {
                                        progressDialog.dismiss();
                                    }
                                }

                            });

                        } catch (Exception e) {
                            e.printStackTrace();
                            progressDialog.dismiss();
                        }
                    } else {
                        LogUtils.printVerbose("Login--->", "Resposnse Failed!!!");
                        // The body is not read on a non-2xx reply, so the response is closed here
                        // to release the connection.
                        response.close();
                        progressDialog.dismiss();
                    }
                }
            });
        } catch (IOException e) {
            // Logs the IOException thrown by WebService.post before the request is queued.
            LogUtils.printVerbose("Login Exception--->", "Resposnse Failed!!!");
        }
    }
    //Requesting Server for the UserLogin Validation Ends

    @Override
    public void onBackPressed() {
        // Default back handling, which finishes this activity.
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Returns true only when Play services reports SUCCESS, and false for every other result.
     */
    private boolean checkPlayServices() {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(this);
        // A user-resolvable problem shows Google's error dialog with
        // PLAY_SERVICES_RESOLUTION_REQUEST. Any other problem logs and finishes the login screen,
        // so an unsupported device cannot stay on it.
        if (result != ConnectionResult.SUCCESS) {
            if (googleAPI.isUserResolvableError(result)) {
                googleAPI.getErrorDialog(this, result, PLAY_SERVICES_RESOLUTION_REQUEST).show();
            } else {
                LogUtils.printVerbose(TAG, "This device is not supported.");
                finish();
            }
            return false;
        }
        return true;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the domain switch is registered with this listener, and validate() reads the same
        // checked state.
        switch (buttonView.getId()) {
            case R.id.switch_login_domain_eff_user: {

                // Checked means sign-in without a domain: the domain field is hidden, the switch
                // label is updated, and the password becomes the last field with a Done action.
                if (switch_domain.isChecked()) {
                    edt_domain_name.setVisibility(View.GONE);
                    switch_domain.setText(getString(R.string.WELRALOR_USER));
                    edt_pwd.setImeOptions(EditorInfo.IME_ACTION_DONE);
                } else {
                    // Unchecked means a domain user: the domain field is shown, and the password's
                    // IME action becomes Next so the keyboard moves on instead of finishing input.
                    edt_domain_name.setVisibility(View.VISIBLE);
                    switch_domain.setText(getString(R.string.DOMAIN_USER));
                    edt_pwd.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                }

            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Receives the results for REQUEST_FORGOT_PASSWORD and PLAY_SERVICES_RESOLUTION_REQUEST,
        // and passes them to the superclass.
        super.onActivityResult(requestCode, resultCode, data);
    }

}
