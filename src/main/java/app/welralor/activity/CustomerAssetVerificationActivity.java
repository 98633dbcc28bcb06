/*
 * Lets a user confirm one allocated asset at a customer site, mainly by scanning its QR code, and
 * then posts that confirmation to the server. onCreate reads the intent extras before binding and
 * filling the views, because setData needs the asset passed by the caller. Turning the switch on
 * launches the ZXing scanner, after a camera permission check on Android M and later.
 * onActivityResult then compares the scan case-insensitively with the expected barcode and updates
 * the status label, the switch and isBarcodeVerified. Submit posts only while the switch is on,
 * and a successful reply returns the allocation id to the caller with RESULT_OK.
 */
package app.welralor.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.PermissionChecker;

import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.R;
import app.welralor.common.BaseActivity;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomEditText;
import app.welralor.controls.CustomToast;
import app.welralor.databasemanager.TabAssetList;
import app.welralor.databasemanager.TabAssetVerification;
import app.welralor.entities.AssetVerificationListEntity;
import app.welralor.entitiesCRM.BaseEntity;
import app.welralor.interfaces.Constants;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import com.google.zxing.Result;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

public class CustomerAssetVerificationActivity extends BaseActivity implements WebService.WSResponse {
    private static final String TAG = "app.welralor.activity.CustomerAssetVerificationActivity";
    public static final String CUSTOMER_ASSET_DETAIL = "customer_detail";
    public static final String CUSTOMER_TYPE = "customer_type";
    public static final String CUSTOMER_ID = "customer_id";
    public static final String CUSTOMER_NAME = "customer_name";
    public static final String ASSET_ALLOCATION_ID = "asset_allocation_id";
    public static final String ASSET_BARCODE = "asset_barcode";
    public final Activity CurrentActivity = this;
    private AssetVerificationListEntity.Data mCustomerAssetVo;
    private String mCustomerType;
    private String mCustomerId;
    private TextView mAssetName;
    private TextView mAssetCheckInPlace;
    private TextView mAssetVerificationDate;
    private SwitchCompat mSwitchBarCode;
    private CustomEditText mRemark;
    private TextView mAssetSubmit;
    private TextView mAssetCancel;
    /**
     * Set to true only when a scan or typed code matches mAssetBarcode; it is read only when
     * building the local verification row.
     */
    private boolean isBarcodeVerified;
    private TextView mAssetBarcodeVerifyStatus;
    private EditText mBarcodeText;
    /**
     * Expected code for this asset, taken from the ASSET_BARCODE extra; every comparison against
     * it ignores case.
     */
    private String mAssetBarcode;
    /**
     * Request codes let onActivityResult and permissionGranted tell apart the results of a
     * barcode-reader screen, the camera permission prompt and a customer check-in screen.
     */
    private static final int REQUEST_READ_BARCODE = 101;
    private static final int REQUEST_CODE_ASK_CAMERA_SCAN_BARCODE = 103;
    private static final int REQUEST_CUSTOMER_CHECK_IN = 102;
    private String mCustomerName;
    /**
     * Person id sent to the server and stored locally; it falls back to "0" when none is saved.
     */
    private String UserId;
    private String mCheckInId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_asset_verification);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getBundleArguments();
        initViews();
        setData();
        setListener();
    }

    /**
     * The caller must pass CUSTOMER_ASSET_DETAIL, because setData and the save request read
     * mCustomerAssetVo. With no extras at all, every field here, UserId included, stays null.
     */
    private void getBundleArguments() {
        if (getIntent().getExtras() != null) {
            mCustomerAssetVo = (AssetVerificationListEntity.Data) getIntent().getExtras().get(CUSTOMER_ASSET_DETAIL);
            mCustomerType = getIntent().getExtras().getString(CUSTOMER_TYPE);
            mCustomerId = getIntent().getExtras().getString(CUSTOMER_ID);
            mCustomerName = getIntent().getExtras().getString(CUSTOMER_NAME);
            mCheckInId = getIntent().getExtras().getString(Constants.CHECK_IN_ID);
            mAssetBarcode = getIntent().getExtras().getString(ASSET_BARCODE);
            UserId = new SharedPrefManager(CurrentActivity).GetSPDataString("SP_UserID", "0");
        }
    }

    private void initViews() {
        mAssetName = (TextView) findViewById(R.id.acav_tvAssetName);
        mAssetCheckInPlace = (TextView) findViewById(R.id.acav_tvAssetCheckPlace);
        mAssetVerificationDate = (TextView) findViewById(R.id.acav_tvAssetVerificationDate);
        mSwitchBarCode = (SwitchCompat) findViewById(R.id.acav_scBarcodeComplience);
        mRemark = (CustomEditText) findViewById(R.id.acav_etAssetRemark);
        mAssetSubmit = (TextView) findViewById(R.id.acav_tvLblAssetSubmit);
        mAssetCancel = (TextView) findViewById(R.id.acav_tvLblAssetCancel);
        mAssetBarcodeVerifyStatus = (TextView) findViewById(R.id.acav_tvBarcodeVerificationStatus);
        mBarcodeText = (EditText) findViewById(R.id.acav_tvBarCodeText);
    }

    /**
     * The check-in place label shows the customer type from the extras, and the date label shows
     * the current date and time as formatted by DateTimeUtils.
     */
    private void setData() {
        mAssetName.setText(mCustomerAssetVo.getAssetsname());
        mAssetCheckInPlace.setText(mCustomerType);
        mAssetVerificationDate.setText(DateTimeUtils.GetTodaysDateTime(CurrentActivity));
    }

    private void setListener() {
        mAssetSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submitting is gated on the switch alone. The switch stays on only after a
                // matching scan, because a cancelled, denied or mismatched scan turns it back off.
                if (mSwitchBarCode.isChecked()) {
                    SaveAssetVerfication();
                } else {
                    CustomToast.makeText(CurrentActivity, "Verification is not done yet. Please Verify first.", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                }
            }
        });
        mAssetCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mSwitchBarCode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Turning the switch on clears and locks the manual code field so a typed value
                // cannot compete with the scan. Turning it off resets the status label and unlocks
                // the field again.
                if (b) {
                    mBarcodeText.setText(null);
                    mBarcodeText.setEnabled(false);
                    final ProgressDialog wait = new ProgressDialog(CustomerAssetVerificationActivity.this);
                    wait.setMessage("Please Wait...");
                    wait.show();
                    // Start the scanner after a short delay while the wait dialog is shown
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    wait.cancel();
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        String checkPermission = Manifest.permission.CAMERA;
                                        String Message = "Camera";
                                        // On Android M and later the scan starts only from
                                        // permissionGranted, after BaseActivity has handled the
                                        // camera permission request.
                                        checkSinglePermission(REQUEST_CODE_ASK_CAMERA_SCAN_BARCODE, checkPermission, Message);
                                    } else {
                                        IntentIntegrator integrator = new IntentIntegrator(CurrentActivity);
                                        integrator.setDesiredBarcodeFormats(IntentIntegrator.QR_CODE);
                                        integrator.setPrompt("Scan a QR Code");
                                        integrator.setCameraId(0);
                                        integrator.setBeepEnabled(true);
                                        integrator.setBarcodeImageEnabled(true);
                                        integrator.initiateScan();
                                    }
                                }
                            });
                        }
                    }, 1000);

                } else {
                    // This branch also runs whenever onActivityResult or permissionGranted
                    // unchecks the switch, so a failed scan always ends with manual entry open and
                    // the field cleared.
                    isBarcodeVerified = false;
                    mAssetBarcodeVerifyStatus.setText("Not Verified");
                    mAssetBarcodeVerifyStatus.setTextColor(getResources().getColor(R.color.red));
                    mBarcodeText.setText(null);
                    mBarcodeText.setEnabled(true);
                }
            }
        });
        mBarcodeText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Manual entry is checked only when the field loses focus, and the typed text is
                // trimmed first. For example, " ab12 " against an expected "AB12" becomes "ab12"
                // and matches. The scan paths compare the raw contents without trimming.
                if (!hasFocus) {
                    mAssetBarcodeVerifyStatus.setVisibility(View.VISIBLE);
                    if (mBarcodeText.getText().length() > 0 && mBarcodeText.getText().toString().trim().equalsIgnoreCase(mAssetBarcode)) {
                        isBarcodeVerified = true;
                        mAssetBarcodeVerifyStatus.setText("Verified");
                        mAssetBarcodeVerifyStatus.setTextColor(getResources().getColor(R.color.result_points));
                    } else {
                        mAssetBarcodeVerifyStatus.setText("Not Verified");
                        mAssetBarcodeVerifyStatus.setTextColor(getResources().getColor(R.color.red));
                        isBarcodeVerified = false;
                    }
                }
            }
        });
    }

    /**
     * Sends the person id, allocation id and check-in id as a JSON body. The only caller runs this
     * while the switch is checked, so IsVerified is the string "true" here.
     */
    private void SaveAssetVerfication() {
        Map<String, String> params = new HashMap<>();
        params.put("personid", UserId);
        params.put("AssetAllocationId", String.valueOf(mCustomerAssetVo.getAssetallocationid()));
        params.put("CheckInId", mCheckInId);
        params.put("IsVerified", String.valueOf(mSwitchBarCode.isChecked()));

        JSONObject jsonObject = new JSONObject(params);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            String url = WebAPIConstants.MAIN_URL + "AssetVerification/SaveAssetVerification/DeviceType=Android";
            // Request code SAVE_ASSET_VERIFICATION_URL_CODE ties this call to the handler in OnResponse.
            WebService.FetchDataProgressDialog(CurrentActivity, url, body, WebURLCode.SAVE_ASSET_VERIFICATION_URL_CODE);
        } catch (Exception e) {
            // A failure to start the request is only printed, so the user sees no message and
            // stays on the screen.
            e.printStackTrace();
        }
    }

    @Override
    public void OnResponse(String response, String requestcode, String data) {
        // Only a callback whose first argument equals the save code is handled; any other callback
        // is ignored.
        if (WebURLCode.SAVE_ASSET_VERIFICATION_URL_CODE.equals(response)) {
            try {
                // The reply is parsed with Gson before switching threads, and the toasts and
                // finish run on the UI thread. A parse failure is only printed, so the screen
                // stays open with no message.
                final BaseEntity baseEntity = Smart.GetGSON().fromJson(data, BaseEntity.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (baseEntity.statuscode) {
                            CustomToast.makeText(CurrentActivity, "Asset Verified Successfully.", Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
                            finishActivity();
                        } else {
                            CustomToast.makeText(CurrentActivity, baseEntity.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Hands the allocation id back with RESULT_OK so the calling screen can tell which asset was
     * verified.
     */
    private void finishActivity() {
        Intent intent = new Intent();
        intent.putExtra(ASSET_ALLOCATION_ID, mCustomerAssetVo.getAssetallocationid());
        setResult(Activity.RESULT_OK, intent);
        CustomerAssetVerificationActivity.this.finish();
    }

    private void insertAssetVerificationtable() {
        // The row is marked "1" only when the switch is on and the barcode also matched; otherwise
        // it is marked "0". The time is stored as epoch milliseconds in string form, and the
        // remark is trimmed.
        String mIsAssetVerified = mSwitchBarCode.isChecked() && isBarcodeVerified ? "1" : "0";
        TabAssetVerification tabAssetVerification = new TabAssetVerification(String.valueOf(mCustomerAssetVo.getAssetid()), mIsAssetVerified, mRemark.getText().toString().trim(), String.valueOf(System.currentTimeMillis()), UserId, mCustomerType, mCustomerId, "", "0");
        tabAssetVerification.save();
    }

    private void updateAssertVerification() {
        // Builds a filter on this asset's id and the clause is_verified='1', then passes both to
        // Smart.Update with the TabAssetList table class.
        String where = "asset_id='" + mCustomerAssetVo.getAssetid() + "'";
        String whereStatement = "is_verified='1'";
        Smart.Update(where, TabAssetList.class, whereStatement);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // IntentIntegrator returns null for results that do not belong to its scan request, so
        // this block handles only the scanner's own result.
        IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (scanResult != null) {
            // A null result means the scan was cancelled. Unchecking the switch runs its listener,
            // which resets the label and reopens manual entry.
            if (scanResult.getContents() == null) {
                CustomToast.makeText(this, "Cancelled", Toast.LENGTH_LONG, CustomToast.ERROR).show();
                mSwitchBarCode.setChecked(false);
            } else {
                CustomToast.makeText(this, "Scanned: " + scanResult.getContents(), Toast.LENGTH_LONG, CustomToast.SUCCESS).show();
                LogUtils.printVerbose(TAG, "Scanned: " + scanResult.getContents());
                mBarcodeText.setText(scanResult.getContents());
                mAssetBarcodeVerifyStatus.setVisibility(View.VISIBLE);
                // For example, an expected "AB12" and a scanned "ab12" count as verified. The
                // switch is already on, so setChecked(true) changes nothing and the listener does
                // not start the scanner again.
                if (scanResult.getContents().equalsIgnoreCase(mAssetBarcode)) {
                    mAssetBarcodeVerifyStatus.setText("Verified");
                    mAssetBarcodeVerifyStatus.setTextColor(getResources().getColor(R.color.result_points));
                    mBarcodeText.setVisibility(View.VISIBLE);
                    isBarcodeVerified = true;
                    mSwitchBarCode.setChecked(true);
                } else {
                    mAssetBarcodeVerifyStatus.setText("Not Verified");
                    mAssetBarcodeVerifyStatus.setTextColor(getResources().getColor(R.color.red));
                    isBarcodeVerified = false;
                    mBarcodeText.setVisibility(View.VISIBLE);
                    // Unchecking here runs the switch listener, which clears the scanned text just
                    // shown and re-enables manual entry with "Not Verified".
                    mSwitchBarCode.setChecked(false);
                }
            }
        }

        // Handles a reader screen that returns a ZXing Result in the "barcode" extra, and compares
        // its toString() text. Any result other than OK turns the switch off.
        if (requestCode == REQUEST_READ_BARCODE) {
            if (resultCode == Activity.RESULT_OK) {
                Bundle extras = intent.getExtras();
                if (extras != null && extras.get("barcode") != null) {
                    Result barcode = (Result) extras.get("barcode");
                    mBarcodeText.setText(barcode.toString());
                    mAssetBarcodeVerifyStatus.setVisibility(View.VISIBLE);
                    if (barcode.toString().equalsIgnoreCase(mAssetBarcode)) {
                        mAssetBarcodeVerifyStatus.setText("Verified");
                        mAssetBarcodeVerifyStatus.setTextColor(getResources().getColor(R.color.result_points));
                        mBarcodeText.setVisibility(View.VISIBLE);
                        isBarcodeVerified = true;
                        mSwitchBarCode.setChecked(true);
                    } else {
                        mAssetBarcodeVerifyStatus.setText("Not Verified");
                        mAssetBarcodeVerifyStatus.setTextColor(getResources().getColor(R.color.red));
                        isBarcodeVerified = false;
                        mBarcodeText.setVisibility(View.VISIBLE);
                        mSwitchBarCode.setChecked(false);
                    }
                }
            } else {
                mSwitchBarCode.setChecked(false);
            }
        } else if (requestCode == REQUEST_CUSTOMER_CHECK_IN) {
            // A check-in screen that does not return OK closes this screen too.
            if (resultCode != RESULT_OK) {
                finish();
            }
        }
    }

    @Override
    public void permissionGranted(int requestCode, Map<String, Integer> mapPermission) {
        if (requestCode == REQUEST_CODE_ASK_CAMERA_SCAN_BARCODE) {
            // The permission map is keyed by permission name. When the camera is granted, the
            // scanner starts with the same settings as on older Android versions. When it is
            // denied, the switch is unchecked so the screen returns to manual entry.
            if (mapPermission.get(Manifest.permission.CAMERA) == PermissionChecker.PERMISSION_GRANTED) {
                IntentIntegrator integrator = new IntentIntegrator(CurrentActivity);
                integrator.setDesiredBarcodeFormats(IntentIntegrator.QR_CODE);
                integrator.setPrompt("Scan a QR Code");
                integrator.setCameraId(0);
                integrator.setBeepEnabled(true);
                integrator.setBarcodeImageEnabled(true);
                integrator.initiateScan();
            } else {
                CustomToast.makeText(this, "Need Camera Permission to Scan Barcode.", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                mSwitchBarCode.setChecked(false);
            }

        }
    }
}
