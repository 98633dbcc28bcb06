/*
 * Collects barcodes for one order product and submits them with a quantity. init reads the user
 * and company ids from shared preferences and the product and its list position from the launching
 * intent. UIComponent then requests the product's valid barcode list and mounts the camera scan
 * fragment. Barcodes from the camera or the text field pass through checkValidBarcodeAndProceed
 * into arr_barcodestring, which the list adapter shows. Submit checks the adapter-reported
 * quantity, saves it, and on success returns quantity, product and position to the caller.
 */
package app.melvavan.effezzientordermodulelibrary.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.melvavan.effezzientordermodulelibrary.R;
import app.melvavan.effezzientordermodulelibrary.adapter.ScanQRProductListAdapter;
import app.melvavan.effezzientordermodulelibrary.common.LogUtils;
import app.melvavan.effezzientordermodulelibrary.common.SharedPrefManager;
import app.melvavan.effezzientordermodulelibrary.common.Smart;
import app.melvavan.effezzientordermodulelibrary.common.WebService;
import app.melvavan.effezzientordermodulelibrary.controls.CustomToast;
import app.melvavan.effezzientordermodulelibrary.entities.BaseEntity;
import app.melvavan.effezzientordermodulelibrary.entities.GetDataForCounterBoyEntity;
import app.melvavan.effezzientordermodulelibrary.interfaces.Constants;
import app.melvavan.effezzientordermodulelibrary.interfaces.WebAPIConstants;
import app.melvavan.effezzientordermodulelibrary.interfaces.WebURLCode;
import app.melvavan.effezzientordermodulelibrary.saveentity.SaveScannedProductEntity;
import app.melvavan.effezzientordermodulelibrary.utilities.QRBarcodeScanFragment;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QRBarcodeScannerActivity extends AppCompatActivity implements View.OnClickListener, WebService.WSResponse, QRBarcodeScanFragment.OnBarcodeScanListener {

    private EditText edt_scan_qr_product_barcode;
    private Button btn_scan_qr_product_barcode_search;

    /**
     * Context used for views, toasts, shared preferences and every WebService call.
     */
    private Activity CurrentActivity = this;

    private RecyclerView rv_scan_qr_barcode_list;
    private TextView txt_scan_qr_submit;

    private QRBarcodeScanFragment qrBarcodeScanFragment;

    /**
     * Parcelable read from the intent under Constants.PRODUCTDETAIL; supplies the pending
     * quantity, item id and cart ids for both requests.
     */
    private GetDataForCounterBoyEntity.Data.ProductList productList;
    /**
     * Read from the intent and only echoed back in the result, so the caller can find the row it
     * sent.
     */
    private int position;
    /**
     * Barcodes accepted so far, in scan order with no repeats; shown by the adapter and sent in
     * the save request.
     */
    private ArrayList<String> arr_barcodestring;
    /**
     * Barcodes the server reports as valid for this item; filled by the
     * GET_PRODUCT_BARCODE_LIST_URL_CODE response.
     */
    private ArrayList<String> arr_barcodestringforvalidation;
    /**
     * Quantity text reported by the adapter callback; parsed in Validate, the save request and the
     * result intent.
     */
    private String scannedQty;
    private static final String TAG = "QRBarcodeScannerActivity";
    private String UserId, CompanyId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_q_r_barcode_scanner);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        init();
        UIComponent();
        checkCameraPermission();
    }

    private void checkCameraPermission() {
        int PermissionStatus = ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA);
    }

    /**
     * Binds views, hides the search button and submit label until they are needed, sizes and fills
     * the scanner container, and sends the valid-barcode request.
     */
    private void UIComponent() {
        edt_scan_qr_product_barcode = (EditText) findViewById(R.id.edt_scan_qr_product_barcode);
        btn_scan_qr_product_barcode_search = (Button) findViewById(R.id.btn_scan_qr_product_barcode_search);
        btn_scan_qr_product_barcode_search.setVisibility(View.GONE);
        txt_scan_qr_submit = (TextView) findViewById(R.id.txt_scan_qr_submit);
        txt_scan_qr_submit.setVisibility(View.GONE);
        txt_scan_qr_submit.setOnClickListener(this);
        btn_scan_qr_product_barcode_search.setOnClickListener(this);
        rv_scan_qr_barcode_list = findViewById(R.id.rv_scan_qr_barcode_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(CurrentActivity);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_scan_qr_barcode_list.setLayoutManager(linearLayoutManager);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The scanner container takes 40% of the screen height
        int fragmentHeight = (int) (displayMetrics.heightPixels * 0.4);
        View flFragmentContainer = findViewById(R.id.scan_barcode_q_r_flContainer);
        // On a display 2000 pixels tall the container gets 800 pixels; the int cast drops any
        // fraction.
        flFragmentContainer.getLayoutParams().height = fragmentHeight;
        qrBarcodeScanFragment = QRBarcodeScanFragment.newInstance();
        Smart.replaceFragment(getSupportFragmentManager(), qrBarcodeScanFragment, R.id.scan_barcode_q_r_flContainer);
        // Sent before any scan so the validation list can fill in the background; the reply is
        // handled asynchronously in OnResponse.
        GetValidProductBarcodeList();
        edt_scan_qr_product_barcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The search button shows only while the field holds text, so the button never
                // looks up an empty string.
                if (charSequence.length() > 0) {
                    btn_scan_qr_product_barcode_search.setVisibility(View.VISIBLE);
                } else {
                    btn_scan_qr_product_barcode_search.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Appends the barcode, then builds a new adapter over the whole list with the product's
     * pending quantity each time. The callback keeps the latest quantity in scannedQty. Submit
     * becomes visible after the first accepted barcode.
     */
    private void AddToScannedProductList(String barcode) {
        arr_barcodestring.add(barcode);
        ScanQRProductListAdapter.OnChangeScannedProductQuantity onChangeScannedProductQuantity = new ScanQRProductListAdapter.OnChangeScannedProductQuantity() {
            @Override
            public void onChangeScannedQty(String scanQty) {
                scannedQty = scanQty;
            }
        };
        ScanQRProductListAdapter scanQRProductListAdapter = new ScanQRProductListAdapter(CurrentActivity, productList.getPendingqty(), arr_barcodestring, onChangeScannedProductQuantity);
        rv_scan_qr_barcode_list.setAdapter(scanQRProductListAdapter);
        txt_scan_qr_submit.setVisibility(View.VISIBLE);
    }

    /**
     * User and company ids default to an empty string when not stored. productList and position
     * are read only when the intent has extras. Both barcode lists start empty.
     */
    private void init() {
        SharedPrefManager sharedPrefManager = new SharedPrefManager(CurrentActivity);
        UserId = sharedPrefManager.GetSPDataString("SP_UserID", "");
        CompanyId = sharedPrefManager.GetSPDataString("SP_CompanyID", "");
        if (getIntent().getExtras() != null) {
            productList = getIntent().getExtras().getParcelable(Constants.PRODUCTDETAIL);
            position = getIntent().getExtras().getInt("position");
        }
        arr_barcodestring = new ArrayList<>();
        arr_barcodestringforvalidation = new ArrayList<>();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow takes the same path as the system back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return super.onOptionsItemSelected(item);
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // With exactly one back-stack entry the activity finishes; with zero or several, default
        // back handling applies.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // Both ids are tested independently; a click matches at most one of them.
        if (v.getId() == R.id.txt_scan_qr_submit) {
            if (Validate()) {
                submitScannedBarcode();
            }
        }
        if (v.getId() == R.id.btn_scan_qr_product_barcode_search) {
            // Typed barcodes go through the same check as camera scans.
            checkValidBarcodeAndProceed(edt_scan_qr_product_barcode.getText().toString());
        }
    }

    /**
     * Rejects zero and any quantity above the pending quantity. With pending 5, entering 6 shows
     * "You can't enter more than 5 in Qty." and returns false; entering 5 returns true.
     */
    private boolean Validate() {
        if (Integer.parseInt(scannedQty) == 0) {
            CustomToast.makeText(CurrentActivity, "You can't enter 0 (Zero) in Qty.", Toast.LENGTH_LONG, CustomToast.INFO).show();
            return false;
        } else if (Integer.parseInt(scannedQty) > productList.getPendingqty()) {
            CustomToast.makeText(CurrentActivity, "You can't enter more than " + productList.getPendingqty() + " in Qty.", Toast.LENGTH_LONG, CustomToast.INFO).show();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Sends one SaveScannedProductEntity holding the cart detail id, the literal "CART", the user
     * cart id, item id, parsed quantity, user id and all accepted barcodes.
     */
    private void submitScannedBarcode() {
        List<SaveScannedProductEntity> saveScannedProductEntityList = new ArrayList<>();
        SaveScannedProductEntity saveScannedProductEntity = new SaveScannedProductEntity(productList.getCartdetailid(),
                "CART", productList.getUsercartid(), productList.getItemid(), Integer.parseInt(scannedQty), UserId, arr_barcodestring);
        saveScannedProductEntityList.add(saveScannedProductEntity);
        // serializeNulls keeps null fields as explicit nulls in the JSON. Pretty printing only
        // affects the first verbose log.
        final GsonBuilder builder = new GsonBuilder().serializeNulls();
        builder.setPrettyPrinting();
        Gson gson = builder.create();
        JsonParser parser = new JsonParser();
        LogUtils.printVerbose(TAG, gson.toJson(saveScannedProductEntityList));
        // Re-parsing and calling toString yields compact JSON, so the request body carries no
        // pretty-print whitespace.
        JsonElement element = parser.parse(gson.toJson(saveScannedProductEntityList));
        JsonArray jsonArray = element.getAsJsonArray();
        LogUtils.printVerbose(TAG, jsonArray.toString());
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonArray.toString());
        try {
            // The request id SAVE_SCANNED_PRODUCT_URL_CODE must match the case in OnResponse that handles the save
            // result.
            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + "SalesCounter/SaveScannedProductForMobile/DeviceType=Android", body, WebURLCode.SAVE_SCANNED_PRODUCT_URL_CODE);
        } catch (IOException e) {
            // A failed send is only logged; no message is shown and the activity stays open.
            e.printStackTrace();
        }
    }

    /**
     * Asks the server for the barcodes valid for this item, sending company id, item id and user
     * id under the keys CompanyId, ItemId and counterboyid.
     */
    private void GetValidProductBarcodeList() {
        Map<String, Object> jsonParams = new HashMap<>();
        jsonParams.put("CompanyId", CompanyId);
        jsonParams.put("ItemId", productList.getItemid());
        jsonParams.put("counterboyid", UserId);
        JSONObject jsonObject = new JSONObject(jsonParams);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            // The request id GET_PRODUCT_BARCODE_LIST_URL_CODE must match the case in OnResponse that fills the validation
            // list.
            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + "SalesCounter/GetProductBarcodeList/DeviceType=Android", body, WebURLCode.GET_PRODUCT_BARCODE_LIST_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnResponse(String reqId, String serResponseCode, final String response) {
        switch (reqId) {
            case WebURLCode.SAVE_SCANNED_PRODUCT_URL_CODE:
                if (!Smart.isStringNullOrEmpty(response)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            BaseEntity baseEntity = Smart.GetGSON().fromJson(response, BaseEntity.class);
                            // statuscode is the server's success flag; on false, the error message
                            // from errordata is shown.
                            if (baseEntity.statuscode) {
                                CustomToast.makeText(CurrentActivity, "Submitted Successfully.", Toast.LENGTH_LONG, CustomToast.SUCCESS).show();
                                Intent intent = new Intent();
                                // The caller reads the result under "SCAN_QTY",
                                // Constants.PRODUCTLIST and "position".
                                intent.putExtra("SCAN_QTY", Integer.parseInt(scannedQty));
                                intent.putExtra(Constants.PRODUCTLIST, productList);
                                intent.putExtra("position", position);
                                setResult(RESULT_OK, intent);
                                finish();
                            } else {
                                CustomToast.makeText(CurrentActivity, baseEntity.getErrordata().getMessage(), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                            }
                        }
                    });
                }
                break;
            case WebURLCode.GET_PRODUCT_BARCODE_LIST_URL_CODE:
                if (!Smart.isStringNullOrEmpty(response)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            BaseEntity baseEntity = Smart.GetGSON().fromJson(response, BaseEntity.class);
                            if (baseEntity.statuscode) {
                                try {
                                    // BaseEntity supplies only the status, so the raw response is
                                    // parsed again with org.json to read the "data" array.
                                    JSONObject respnseobj = new JSONObject(response);
                                    JSONArray jsonArray = respnseobj.getJSONArray("data");
                                    if (jsonArray != null && jsonArray.length() > 0) {
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            // Each element's text form is appended without
                                            // clearing the list; UIComponent makes this request
                                            // once.
                                            arr_barcodestringforvalidation.add(jsonArray.get(i).toString());
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                CustomToast.makeText(CurrentActivity, baseEntity.getErrordata().getMessage(), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                            }
                        }
                    });
                }
                break;
        }
    }

    @Override
    public void OnScanBarcode(String scannedBarcode) {
        checkValidBarcodeAndProceed(scannedBarcode);
    }

    private void checkValidBarcodeAndProceed(String barcode) {
        // A barcode already accepted is ignored silently: no message and no scanner restart.
        // Scanning the same code twice adds it once.
        if (!arr_barcodestring.contains(barcode)) {
            // The valid list is filled only by the GET_PRODUCT_BARCODE_LIST_URL_CODE response. Until that response arrives,
            // every barcode is rejected as not valid.
            if (arr_barcodestringforvalidation.contains(barcode)) {
                AddToScannedProductList(barcode);
                // Clearing the field also hides the search button through the text watcher.
                edt_scan_qr_product_barcode.setText("");
            } else {
                CustomToast.makeText(CurrentActivity, "The scanned barcode is not valid for this product.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                // Restart the scanner so another barcode can be read
                qrBarcodeScanFragment = QRBarcodeScanFragment.newInstance();
                Smart.replaceFragment(getSupportFragmentManager(), qrBarcodeScanFragment, R.id.scan_barcode_q_r_flContainer);
            }
        }
    }
}
