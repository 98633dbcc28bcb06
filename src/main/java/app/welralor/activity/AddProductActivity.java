/*
 * Collects a customer's product record (category, brand, product, serial number, purchase date,
 * dealer, call type and warranty) and posts it to the AddProduct service. Category and call type
 * lists come from local tables. Brand, product and dealer lists are fetched from the server. Each
 * list opens in a PopUpListWithSearch dialog, and every choice comes back through
 * onPopUpListDoneClick, which writes the display text and stores the matching id in a field. All
 * server replies arrive in OnResponse, which branches on the request code. When a productid extra
 * is supplied, the form is first filled from GetCustomerProductDetail, and a successful save then
 * returns the edited values to the caller.
 */
package app.welralor.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.DateTimeControls.WelralorDatePickerDialog;
import app.welralor.PopUp.PopUpKeyValue;
import app.welralor.PopUp.PopUpListWithSearch;
import app.welralor.R;
import app.welralor.SalesDatabaseManager.TabCategoryMaster;
import app.welralor.common.KeyValueEntity;
import app.welralor.common.KeyValueSpinner;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.welralor.databasemanager.TabCallTypeMaster;
import app.welralor.entities.BrandEntity;
import app.welralor.entities.CategoryWiseProductEntity;
import app.welralor.entities.CustomerProductDetailEntity;
import app.welralor.entities.DealerListEntity;
import app.welralor.entitiesCRM.BaseEntity;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import com.rey.material.widget.Spinner;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * The activity is its own listener for clicks, touches, spinner selection, web responses and popup
 * choices, so every callback below lands in this one object and shares its fields.
 */
public class AddProductActivity extends AppCompatActivity implements View.OnClickListener, Spinner.OnItemSelectedListener, WebService.WSResponse,
        View.OnTouchListener, PopUpListWithSearch.PopUpListDialogClickListener {

    private static final String TAG = "AddProductActivity";
    /**
     * Category, brand, product and call type fields only show names. The ids sent to the server
     * live in the separate string fields below and are kept in step with them by
     * onPopUpListDoneClick and SetData.
     */
    private EditText edt_ap_model_no, edt_ap_serial_number, edt_ap_purchase_date, edt_ap_warranty, edt_ap_extended_warranty, edt_ap_category, edt_ap_brand, edt_ap_call_type;
    private RecyclerView rv_specification;
    private LinearLayout ll_ap_warranty, ll_ap_extended_warranty;
    private TextView txt_ap_product_description;
    private Button btn_ap_save;

    private ProgressDialog progressDialog;

    /**
     * ClientId comes from the launching intent, and CompanyId and PersonId come from shared
     * preferences. They are added to most request bodies as identifiers.
     */
    private String ClientId;
    private String CompanyId;
    private String PersonId;
    /**
     * Despite its name, this holds a customer product detail id. When it is non-empty the screen
     * loads that record and, after saving, returns results to the caller.
     */
    private String ProductId;

    /**
     * Popup tags: each list dialog is shown under one of these, and onPopUpListDoneClick compares
     * popup_tag against the same strings to know which field the choice belongs to.
     */
    private final String POPUP_CATEGORY = "popup_category";
    private final String POPUP_CALL_TYPE = "popup_call_type";
    private final String POPUP_BRAND = "popup_brand";
    private final String POPUP_PRODUCT = "popup_product";
    private final String POPUP_DEALER_NAME = "popup_dealer_name";

    /**
     * "0" means nothing chosen yet. Validate fails while both category_id and model_no still hold
     * it. brand_id can also become "" after a category change, and the product lookup turns that
     * back into "0".
     */
    private String category_id = "0";
    private String brand_id = "0";
    private String model_no = "0";
    private String call_type_id = "0";
    /**
     * Both default to "m" because "Month" is item 0 of the warranty-type spinners set up in
     * LoadSpinnerData, so the defaults agree with the initial selection.
     */
    private String warranty_type_id = "m";
    private String extended_warranty_type_id = "m";
    /**
     * Stays "0" for a new product. SetData overwrites it with the loaded record's id, and
     * SaveProduct sends whatever it holds.
     */
    private String customerproductdetailid = "0";

    /**
     * Kept as fields so onItemSelected can map a position to a type code and SetData can map a
     * stored type code back to a position.
     */
    private KeyValueSpinner adapter_warranty_type, adapter_extended_warranty_type;

    private EditText edt_ap_dealer_name, edt_ap_dealer_mobile_number;
    private Spinner sp_ap_warranty_type, sp_ap_extended_warranty_type;

    /**
     * Captured at construction and used as the Context for dialogs, toasts, preferences and
     * requests throughout.
     */
    private Activity CurrentActivity = AddProductActivity.this;

    private ImageView ap_btnclear_item;
    /**
     * Gate for the dealer search. True allows the next three-character text change to query the
     * server. It is set false once a request is dispatched and set true again by backspace, the
     * clear button or the dealer-list response.
     */
    private Boolean fetchVisitList = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_product);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The action bar is non-null here because setSupportActionBar was just given the toolbar.
        // The up arrow is handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // init must run before UIComponent, because UIComponent reads ProductId and may
        // immediately send a request that uses CompanyId and PersonId.
        init();
        UIComponent();
    }

    private void init() {
        // Installs a global ViewPump with a Calligraphy interceptor that applies Roboto-Regular by
        // default and reads per-view overrides from the fontPath attribute. attachBaseContext
        // wraps the context so inflation passes through it.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Roboto-Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());

        // Both values fall back to "" when the preference is missing, so requests would then carry
        // empty ids rather than fail here.
        CompanyId = new SharedPrefManager(CurrentActivity).GetSPDataString("SP_CompanyID", "");
        PersonId = new SharedPrefManager(CurrentActivity).GetSPDataString("SP_UserID", "");
        // The launching intent must carry extras, with "clientid" present. "productid" may be
        // absent or empty, which leaves the form blank for a new product.
        ClientId = getIntent().getExtras().getString("clientid");
        ProductId = getIntent().getExtras().getString("productid");

    }

    /**
     * Binds views, wires listeners, fills the warranty spinners and, in edit mode, requests the
     * existing record. It must run after setContentView and init.
     */
    public void UIComponent() {
        edt_ap_model_no = (EditText) findViewById(R.id.edt_ap_model_no);
        edt_ap_category = (EditText) findViewById(R.id.edt_ap_category);
        edt_ap_brand = (EditText) findViewById(R.id.edt_ap_brand);
        edt_ap_serial_number = (EditText) findViewById(R.id.edt_ap_serial_number);
        edt_ap_purchase_date = (EditText) findViewById(R.id.edt_ap_purchase_date);
        edt_ap_dealer_name = (EditText) findViewById(R.id.edt_ap_dealer_name);
        ap_btnclear_item = (ImageView) findViewById(R.id.ap_btnclear_item);
        edt_ap_dealer_mobile_number = (EditText) findViewById(R.id.edt_ap_dealer_mobile_number);
        edt_ap_warranty = (EditText) findViewById(R.id.edt_ap_warranty);
        edt_ap_extended_warranty = (EditText) findViewById(R.id.edt_ap_extended_warranty);
        edt_ap_call_type = (EditText) findViewById(R.id.edt_ap_call_type);
        sp_ap_warranty_type = (Spinner) findViewById(R.id.sp_ap_warranty_type);
        sp_ap_extended_warranty_type = (Spinner) findViewById(R.id.sp_ap_extended_warranty_type);
        ll_ap_warranty = (LinearLayout) findViewById(R.id.ll_ap_warranty);
        ll_ap_extended_warranty = (LinearLayout) findViewById(R.id.ll_ap_extended_warranty);
        // The warranty rows start hidden and are shown only when the chosen call type is named
        // "warranty", case-insensitively.
        ll_ap_warranty.setVisibility(View.GONE);
        ll_ap_extended_warranty.setVisibility(View.GONE);
        btn_ap_save = (Button) findViewById(R.id.btn_ap_save);

        txt_ap_product_description = (TextView) findViewById(R.id.txt_ap_product_description);
        rv_specification = (RecyclerView) findViewById(R.id.rv_specification);

        rv_specification.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(CurrentActivity);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_specification.setLayoutManager(mLayoutManager);

        // TYPE_NULL suppresses the soft keyboard, so these four fields can only be filled through
        // the popups opened from onTouch.
        edt_ap_category.setInputType(InputType.TYPE_NULL);
        edt_ap_brand.setInputType(InputType.TYPE_NULL);
        edt_ap_model_no.setInputType(InputType.TYPE_NULL);
        edt_ap_call_type.setInputType(InputType.TYPE_NULL);

        // The purchase date keeps its normal input type but still gets the touch listener, which
        // consumes the tap and opens the date picker instead.
        edt_ap_category.setOnTouchListener(this);
        edt_ap_brand.setOnTouchListener(this);
        edt_ap_model_no.setOnTouchListener(this);
        edt_ap_purchase_date.setOnTouchListener(this);
        edt_ap_call_type.setOnTouchListener(this);

        btn_ap_save.setOnClickListener(this);
        ap_btnclear_item.setOnClickListener(this);
        // Purchase date defaults to today in the display format that SaveProduct later converts
        // with ConvertDateForAPIRequest.
        edt_ap_purchase_date.setText(DateTimeUtils.GetTodaysDate(CurrentActivity));
        // Returning false below lets the editor still handle the delete key, so the delete acts on
        // the full selection just made and clears the name in one stroke.
        edt_ap_dealer_name.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // On backspace select the whole name and allow a new dealer search
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    edt_ap_dealer_name.setSelection(0, edt_ap_dealer_name.getText().length());
                    fetchVisitList = true;
                }
                return false;
            }
        });
        edt_ap_dealer_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // The check is for length exactly 3, so a fourth or later character does not search
            // again. After a search is sent, fetchVisitList stays false until a reset, so
            // re-reaching three characters is ignored until then.
            @Override
            public void onTextChanged(final CharSequence s, int start, int before, int count) {
                // Search dealers once exactly three characters have been typed
                if (s.length() == 3 && fetchVisitList) {
                    GetDealerData(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The adapters must exist before the selections below and before SetData, which looks up
        // spinner indexes through them.
        LoadSpinnerData();
        sp_ap_warranty_type.setSelection(0);
        sp_ap_extended_warranty_type.setSelection(0);
        // Edit mode: the server reply for this id is routed by OnResponse to SetData, which fills
        // every field.
        if (!Smart.isStringNullOrEmpty(ProductId)) {
            GetCustomerProductDetail(ProductId);
        }
    }

    /**
     * Wrapping the base context lets the ViewPump interceptors configured in init take part in
     * view inflation for this activity.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Both spinners offer Month ("m") and Year ("y"). Selecting an item stores its id in
     * warranty_type_id or extended_warranty_type_id through onItemSelected.
     */
    private void LoadSpinnerData() {
        ArrayList<KeyValueEntity> arr_warranty_type = new ArrayList<KeyValueEntity>();
        arr_warranty_type.add(new KeyValueEntity("Month", "m"));
        arr_warranty_type.add(new KeyValueEntity("Year", "y"));
        adapter_warranty_type = new KeyValueSpinner(CurrentActivity, arr_warranty_type);
        sp_ap_warranty_type.setAdapter(adapter_warranty_type);
        sp_ap_warranty_type.setOnItemSelectedListener(this);


        // Both adapters are built from the same list object, so the two spinners show identical
        // choices in the same order.
        adapter_extended_warranty_type = new KeyValueSpinner(CurrentActivity, arr_warranty_type);
        sp_ap_extended_warranty_type.setAdapter(adapter_extended_warranty_type);
        sp_ap_extended_warranty_type.setOnItemSelectedListener(this);


    }

    /**
     * Save goes through Validate first, so no request is sent until a category or product and a
     * call type are chosen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ap_save:
                if (Validate()) {
                    SaveProduct();
                }
                break;
            // Clearing the dealer also hides the clear icon, which onPopUpListDoneClick shows
            // again after a dealer is picked, and re-enables the dealer search.
            case R.id.ap_btnclear_item:
                edt_ap_dealer_name.setText("");
                ap_btnclear_item.setVisibility(View.GONE);
                fetchVisitList = true;
                break;
        }
    }

    /**
     * Sends the typed prefix with company, person and client ids to PurchaseFromList. The reply
     * comes back to OnResponse under PURCHASE_FROM_LIST_CODE and is shown by LoadDealer.
     */
    private void GetDealerData(String data) {
        Map<String, String> urlMap = new HashMap<>();
        urlMap.put("companyid", CompanyId);
        urlMap.put("personid", PersonId);
        urlMap.put("clientid", ClientId);
        urlMap.put("searchstring", data);

        String jsonstr = new JSONObject(urlMap).toString();
        RequestBody RequestBodyObj = RequestBody.create(WebAPIConstants.JSON, jsonstr);
        try {
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "Service/PurchaseFromList/DeviceType=Android", RequestBodyObj, WebURLCode.PURCHASE_FROM_LIST_CODE, "");
            // The gate is cleared only after the call returns without an IOException. If dispatch
            // throws, fetchVisitList stays true.
            fetchVisitList = false;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Both ids start at "0". For example, choosing only category "4" gives category_id "4" and
     * model_no "0", which passes the first check, while choosing nothing fails it. A call type
     * name must also be present.
     */
    private boolean Validate() {
        if (Smart.isStringNullOrEmptyOrZero(category_id) && Smart.isStringNullOrEmptyOrZero(model_no)) {
            CustomToast.makeText(CurrentActivity, "Please Select Either Product Type Or Product.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            return false;
        }
        if (Smart.isStringNullOrEmpty(edt_ap_call_type.getText().toString())) {
            CustomToast.makeText(CurrentActivity, "Please Select Call Type.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            return false;
        }
        return true;
    }

    /**
     * Asks GetCategoryItems for the products of a category and make. OnResponse handles the reply
     * under GET_CATEGORY_ITEMS_URL_CODE and opens the product popup through
     * LoadCategoryWiseProduct.
     */
    private void GetCategoryWiseProduct(String categoryid, String brandid) {
        Map<String, String> urlMap = new HashMap<>();
        urlMap.put("categoryid", categoryid);
        urlMap.put("personid", PersonId);
        urlMap.put("makeid", brandid);

        String jsonstr = new JSONObject(urlMap).toString();
        RequestBody RequestBodyObj = RequestBody.create(WebAPIConstants.JSON, jsonstr);
        try {
            // The dialog is stored in the shared progressDialog field so the matching OnResponse
            // branch can dismiss it. It is non-cancelable, so the user waits for that reply.
            progressDialog = new ProgressDialog(CurrentActivity);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Please Wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();

            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + "GetCategoryItems", RequestBodyObj, WebURLCode.GET_CATEGORY_ITEMS_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks GetCategoryWiseMake for the brands of a category. The reply returns under
     * GET_CATEGORY_WISE_MAKE_URL_CODE and opens the brand popup through LoadBrand.
     */
    private void GetBrand(String categoryid) {
        Map<String, String> urlMap = new HashMap<>();
        urlMap.put("categoryid", categoryid);
        urlMap.put("personid", PersonId);

        String jsonstr = new JSONObject(urlMap).toString();
        RequestBody RequestBodyObj = RequestBody.create(WebAPIConstants.JSON, jsonstr);
        try {
            progressDialog = new ProgressDialog(CurrentActivity);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Please Wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + "GetCategoryWiseMake", RequestBodyObj, WebURLCode.GET_CATEGORY_WISE_MAKE_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds the AddProduct body from the id fields and the current text of the form. Warranty
     * values are sent whether or not their rows are visible, and customerproductdetailid carries
     * "0" or the loaded record's id.
     */
    private void SaveProduct() {
        Map<String, String> urlMap = new HashMap<>();
        urlMap.put("companyid", CompanyId);
        urlMap.put("productid", model_no);
        urlMap.put("productserialno", edt_ap_serial_number.getText().toString());
        urlMap.put("UserId", PersonId);
        urlMap.put("clientid", ClientId);
        urlMap.put("purchasefrom", edt_ap_dealer_name.getText().toString());
        urlMap.put("purchasefromcontact", edt_ap_dealer_mobile_number.getText().toString());
        // The date field holds the display format, so it is converted to the request format before
        // sending.
        urlMap.put("purchasedate", DateTimeUtils.ConvertDateForAPIRequest(CurrentActivity, edt_ap_purchase_date.getText().toString()));
        // An empty warranty count is sent as "0". The extended warranty on the next lines is
        // handled the same way.
        urlMap.put("warranty", Smart.isStringNullOrEmpty(edt_ap_warranty.getText().toString()) ? "0" : edt_ap_warranty.getText().toString());
        urlMap.put("warrantytype", warranty_type_id);
        urlMap.put("extendedwarranty", Smart.isStringNullOrEmpty(edt_ap_extended_warranty.getText().toString()) ? "0" : edt_ap_extended_warranty.getText().toString());
        urlMap.put("extendedwarentytype", extended_warranty_type_id);
        urlMap.put("calltypeid", call_type_id);
        urlMap.put("categoryid", category_id);
        urlMap.put("customerproductdetailid", customerproductdetailid);
        String jsonstr = new JSONObject(urlMap).toString();
        RequestBody RequestBodyObj = RequestBody.create(WebAPIConstants.JSON, jsonstr);
        System.out.println(WebService.BodyToString(RequestBodyObj));
        try {
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "Service/AddProduct/DeviceType=Android", RequestBodyObj, WebURLCode.ADD_PRODUCT_URL_CODE, "");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests one stored product record by its id. The reply returns under
     * CUSTOMER_PRODUCT_DETAIL_URL_CODE and is applied by SetData.
     */
    private void GetCustomerProductDetail(String CustomerProductDetailId) {
        Map<String, String> urlMap = new HashMap<>();
        urlMap.put("customerproductdetailid", CustomerProductDetailId);
        urlMap.put("UserId", PersonId);
        urlMap.put("CompanyId", CompanyId);

        String jsonstr = new JSONObject(urlMap).toString();
        RequestBody RequestBodyObj = RequestBody.create(WebAPIConstants.JSON, jsonstr);
        System.out.println(WebService.BodyToString(RequestBodyObj));
        try {
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "Service/GetCustomerProductDetail/DeviceType=Android", RequestBodyObj, WebURLCode.CUSTOMER_PRODUCT_DETAIL_URL_CODE, "");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * One entry point for every request this screen sends. Each block tests its own request code,
     * so only the matching block acts. Widget and toast work is posted with runOnUiThread so it
     * runs on the UI thread whatever thread delivers the reply.
     */
    @Override
    public void OnResponse(String RequestCode, String Status, String ResponseBody) {
        // Product list reply. It needs Status "Success" and a body that is not null, the literal
        // text "null" or empty. A parsed statuscode of "1" with a non-null list opens the product
        // popup. Anything else shows a toast and dismisses the dialog.
        if (RequestCode == WebURLCode.GET_CATEGORY_ITEMS_URL_CODE) {
            if (Status == "Success") {
                try {
                    if (ResponseBody != null && !ResponseBody.equalsIgnoreCase("null")) {
                        if (ResponseBody.length() > 0) {
                            final CategoryWiseProductEntity entity = Smart.GetGSON().fromJson(ResponseBody, CategoryWiseProductEntity.class);
                            // The single parsed entity is wrapped in a one-element list, so get(0)
                            // below is that entity.
                            final ArrayList<CategoryWiseProductEntity> arr_prd = new ArrayList(Arrays.asList(entity));
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    progressDialog.dismiss();
                                    if (arr_prd.get(0).getStatuscode().equals("1")) {
                                        if (arr_prd.get(0).getArr() != null) {

                                            progressDialog.dismiss();
                                            LoadCategoryWiseProduct(arr_prd.get(0).getArr());
                                        } else {
                                            CustomToast.makeText(CurrentActivity, "No Data Found..", Toast.LENGTH_LONG, CustomToast.ERROR).show();
                                            progressDialog.dismiss();
                                        }

                                    } else {
                                        CustomToast.makeText(CurrentActivity, "No Data Found.", Toast.LENGTH_LONG, CustomToast.ERROR).show();
                                        progressDialog.dismiss();

                                    }
                                }
                            });
                            progressDialog.dismiss();


                        }
                        progressDialog.dismiss();

                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.dismiss();
                                CustomToast.makeText(CurrentActivity, ResponseBody, Toast.LENGTH_LONG, CustomToast.ERROR).show();
                            }
                        });
                    }

                } catch (Exception ex) {
                    progressDialog.dismiss();
                    ex.printStackTrace();

                }
            } else {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CustomToast.makeText(CurrentActivity, ResponseBody, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                        progressDialog.dismiss();

                    }
                });
            }
        }
        // Brand list reply. It follows the same checks as the product list but parses BrandEntity
        // and opens the brand popup through LoadBrand.
        if (RequestCode == WebURLCode.GET_CATEGORY_WISE_MAKE_URL_CODE) {
            if (Status == "Success") {
                try {
                    if (ResponseBody != null && !ResponseBody.equalsIgnoreCase("null")) {
                        if (ResponseBody.length() > 0) {
                            final BrandEntity entity = Smart.GetGSON().fromJson(ResponseBody, BrandEntity.class);
                            final ArrayList<BrandEntity> arr_brand = new ArrayList(Arrays.asList(entity));
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    progressDialog.dismiss();
                                    if (arr_brand.get(0).getStatuscode().equals("1")) {
                                        if (arr_brand.get(0).getArr() != null) {

                                            progressDialog.dismiss();
                                            LoadBrand(arr_brand.get(0).getArr());
                                        } else {
                                            CustomToast.makeText(CurrentActivity, "No Data Found..", Toast.LENGTH_LONG, CustomToast.ERROR).show();
                                            progressDialog.dismiss();
                                        }

                                    } else {
                                        CustomToast.makeText(CurrentActivity, "No Data Found.", Toast.LENGTH_LONG, CustomToast.ERROR).show();
                                        progressDialog.dismiss();

                                    }
                                }
                            });
                            progressDialog.dismiss();


                        }
                        progressDialog.dismiss();

                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.dismiss();
                                CustomToast.makeText(CurrentActivity, ResponseBody, Toast.LENGTH_LONG, CustomToast.ERROR).show();
                            }
                        });
                    }

                } catch (Exception ex) {
                    progressDialog.dismiss();
                    ex.printStackTrace();

                }
            } else {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CustomToast.makeText(CurrentActivity, ResponseBody, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                        progressDialog.dismiss();

                    }
                });
            }
        }
        // Record-detail reply. Status is not checked here, only that the body is non-empty. A true
        // statuscode fills the form, and false shows the server's error message. A parse failure
        // shows the SERVER_ERROR string.
        try {
            if (RequestCode == WebURLCode.CUSTOMER_PRODUCT_DETAIL_URL_CODE && !Smart.isStringNullOrEmpty(ResponseBody)) {
                CustomerProductDetailEntity entity = Smart.GetGSON().fromJson(ResponseBody, CustomerProductDetailEntity.class);
                CurrentActivity.runOnUiThread(() -> {
                    if (entity.statuscode == true) {
                        ArrayList<CustomerProductDetailEntity> arr_entity = new ArrayList(Arrays.asList(entity));
                        SetData(arr_entity.get(0).getArr_data());
                    } else {
                        CustomToast.makeText(CurrentActivity, entity.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                    }
                });
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CustomToast.makeText(CurrentActivity, getString(R.string.SERVER_ERROR), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                }
            });
        }

        // Dealer search reply. A true statuscode opens the dealer popup, and otherwise the server
        // message is shown.
        try {
            if (RequestCode == WebURLCode.PURCHASE_FROM_LIST_CODE && !Smart.isStringNullOrEmpty(ResponseBody)) {
                DealerListEntity entity = Smart.GetGSON().fromJson(ResponseBody, DealerListEntity.class);
                CurrentActivity.runOnUiThread(() -> {
                    if (entity.statuscode == true) {
                        ArrayList<DealerListEntity> arr_entity = new ArrayList(Arrays.asList(entity));
                        LoadDealer(arr_entity.get(0).arr_data);
                    } else {
                        CustomToast.makeText(CurrentActivity, entity.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                    }

                });
                // Re-enables the dealer search as soon as the reply is handled, so a later
                // backspace or new three-character prefix can search again.
                fetchVisitList = true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CustomToast.makeText(CurrentActivity, getString(R.string.SERVER_ERROR), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                    fetchVisitList = true;
                }
            });
        }

        // Save reply. On success the activity closes. On a false statuscode the server message is
        // shown and the form stays open for another try.
        try {
            if (RequestCode == WebURLCode.ADD_PRODUCT_URL_CODE && !Smart.isStringNullOrEmpty(ResponseBody)) {
                BaseEntity entity = Smart.GetGSON().fromJson(ResponseBody, BaseEntity.class);
                CurrentActivity.runOnUiThread(() -> {
                    if (entity.statuscode == true) {
                        CustomToast.makeText(CurrentActivity, "Product Saved Successfully.", Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
                        // Only in edit mode are the saved display values and call_type_id handed
                        // back with RESULT_OK. A new product finishes with RESULT_CANCELED even
                        // though the save succeeded.
                        if (!Smart.isStringNullOrEmpty(ProductId)) {
                            Intent returnIntent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putString("productcategory", edt_ap_category.getText().toString());
                            bundle.putString("productname", edt_ap_model_no.getText().toString());
                            bundle.putString("serial_number", edt_ap_serial_number.getText().toString());
                            bundle.putString("call_type", edt_ap_call_type.getText().toString());
                            bundle.putString("call_type_id", call_type_id);
                            returnIntent.putExtras(bundle);
                            setResult(Activity.RESULT_OK, returnIntent);
                        } else {
                            setResult(Activity.RESULT_CANCELED);
                        }
                        finish();
                    } else {
                        CustomToast.makeText(CurrentActivity, entity.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                    }
                });
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CustomToast.makeText(CurrentActivity, getString(R.string.SERVER_ERROR), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                }
            });
        }
    }

    /**
     * An empty list opens nothing and shows no message. Otherwise every dealer becomes one popup
     * row.
     */
    private void LoadDealer(ArrayList<DealerListEntity.Data> arr_dealer) {
        if (arr_dealer.size() > 0) {
            ArrayList<PopUpKeyValue> arr_data = new ArrayList<PopUpKeyValue>();
            for (int i = 0; i < arr_dealer.size(); i++) {
                // The key is the dealer name and the value is the contact number, so picking a row
                // fills both the name and the mobile fields.
                arr_data.add(new PopUpKeyValue(arr_dealer.get(i).getPurchasefrom(), arr_dealer.get(i).getPurchasefromcontact(), false));
            }
            PopUpListWithSearch dialogFragment = PopUpListWithSearch.newInstance(arr_data, "");
            dialogFragment.setCancelable(true);
            // This literal is the same text as POPUP_DEALER_NAME, which is how
            // onPopUpListDoneClick recognises the dealer choice.
            dialogFragment.show(getFragmentManager(), "popup_dealer_name");
        }
    }

    /**
     * Categories come from the local TabCategoryMaster table rather than the server. The popup key
     * is the name and the value is the category id.
     */
    private void LoadCategory() {
        // The condition "1=1" is always true, asking Select for every row of the table.
        ArrayList<TabCategoryMaster> arr_category = Smart.Select("1=1", TabCategoryMaster.class);
        if (arr_category.size() > 0) {
            ArrayList<PopUpKeyValue> arr_data = new ArrayList<PopUpKeyValue>();
            for (int i = 0; i < arr_category.size(); i++) {
                arr_data.add(new PopUpKeyValue(arr_category.get(i).getCategoryname(), arr_category.get(i).getCategoryid(), false));
            }
            PopUpListWithSearch dialogFragment = PopUpListWithSearch.newInstance(arr_data, "");
            dialogFragment.setCancelable(true);
            dialogFragment.show(getFragmentManager(), POPUP_CATEGORY);
        }
    }

    /**
     * Call types are also read in full from a local table. The key is the call type name, which
     * onPopUpListDoneClick compares with "warranty", and the value is its id.
     */
    private void LoadCallType() {
        ArrayList<TabCallTypeMaster> arr_call_type = Smart.Select("1=1", TabCallTypeMaster.class);
        if (arr_call_type.size() > 0) {
            ArrayList<PopUpKeyValue> arr_data = new ArrayList<PopUpKeyValue>();
            for (int i = 0; i < arr_call_type.size(); i++) {
                arr_data.add(new PopUpKeyValue(arr_call_type.get(i).CallType, arr_call_type.get(i).CallTypeID, false));
            }
            PopUpListWithSearch dialogFragment = PopUpListWithSearch.newInstance(arr_data, "");
            dialogFragment.setCancelable(true);
            dialogFragment.show(getFragmentManager(), POPUP_CALL_TYPE);
        }
    }

    /**
     * Turns the fetched products into popup rows of item name and item id. The chosen id becomes
     * model_no.
     */
    private void LoadCategoryWiseProduct(ArrayList<CategoryWiseProductEntity.Data> arr_prd) {
        if (arr_prd.size() > 0) {
            ArrayList<PopUpKeyValue> arr_data = new ArrayList<PopUpKeyValue>();
            for (int i = 0; i < arr_prd.size(); i++) {
                arr_data.add(new PopUpKeyValue(arr_prd.get(i).itemname, arr_prd.get(i).itemid, false));
            }
            PopUpListWithSearch dialogFragment = PopUpListWithSearch.newInstance(arr_data, "");
            dialogFragment.setCancelable(true);
            dialogFragment.show(getFragmentManager(), POPUP_PRODUCT);
        }
    }

    /**
     * Turns the fetched makes into popup rows of make name and make id. The chosen id becomes
     * brand_id.
     */
    private void LoadBrand(ArrayList<BrandEntity.Data> arr_brand) {
        if (arr_brand.size() > 0) {
            ArrayList<PopUpKeyValue> arr_data = new ArrayList<PopUpKeyValue>();
            for (int i = 0; i < arr_brand.size(); i++) {
                arr_data.add(new PopUpKeyValue(arr_brand.get(i).getItemmakename(), arr_brand.get(i).itemmakeid, false));
            }
            PopUpListWithSearch dialogFragment = PopUpListWithSearch.newInstance(arr_data, "");
            dialogFragment.setCancelable(true);
            dialogFragment.show(getFragmentManager(), POPUP_BRAND);
        }
    }

    /**
     * Opens the picker for whichever field was tapped. Returning true consumes the touch, so the
     * field's own touch handling does not run.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only the finger-up event acts, so one tap opens one picker instead of reacting to both
        // down and up.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            switch (v.getId()) {
                case R.id.edt_ap_call_type:
                    LoadCallType();
                    return true;
                case R.id.edt_ap_category:
                    LoadCategory();
                    return true;
                case R.id.edt_ap_brand:
                    // category_id starts as "0", so without a chosen category the brand request is
                    // sent with "0".
                    if (category_id != null) {
                        GetBrand(category_id);
                    }
                    return true;
                case R.id.edt_ap_model_no:
                    if (category_id != null) {
                        // An empty brand_id, as left by a category change, is sent as "0". For
                        // example, after switching category the product lookup uses the new
                        // category id with make "0".
                        GetCategoryWiseProduct(category_id, Smart.isStringNullOrEmpty(brand_id) ? "0" : brand_id);
                    }
                    return true;
                case R.id.edt_ap_purchase_date:
                    // The picker is configured and given edt_ap_purchase_date through
                    // setDateControlView.
                    WelralorDatePickerDialog datePickerDialog = new WelralorDatePickerDialog();
                    datePickerDialog.setMinDate(false);
                    datePickerDialog.setMaxDate(true);
                    datePickerDialog.PickerDialog(CurrentActivity, getSupportFragmentManager());
                    datePickerDialog.setDateControlView(edt_ap_purchase_date);
                    return true;
            }
        }
        return false;
    }

    /**
     * Applies a popup choice. popup_tag selects the field, key is the display text and value is
     * the id or, for dealers, the contact number.
     */
    @Override
    public void onPopUpListDoneClick(String key, String value, String popup_tag) {
        if (popup_tag.equalsIgnoreCase(POPUP_CATEGORY)) {
            // Choosing a different category clears the brand, product and description, since they
            // belonged to the old category. For example, going from category "3" to "8" empties
            // the brand and resets model_no to "0", while re-picking "3" keeps them.
            if (category_id != null && !category_id.equals(value)) {
                edt_ap_brand.setText("");
                brand_id = "";
                edt_ap_model_no.setText("");
                txt_ap_product_description.setText("");
                model_no = "0";
            }
            edt_ap_category.setText(key);
            category_id = value;

        }
        if (popup_tag.equalsIgnoreCase(POPUP_BRAND)) {
            // Likewise a new brand clears the chosen product and resets model_no to "0".
            // Re-picking the same brand keeps it.
            if (brand_id != null && !brand_id.equals(value)) {
                edt_ap_model_no.setText("");
                txt_ap_product_description.setText("");
                model_no = "0";
            }
            edt_ap_brand.setText(key);
            brand_id = value;
        }
        if (popup_tag.equalsIgnoreCase(POPUP_CALL_TYPE)) {
            edt_ap_call_type.setText(key);
            call_type_id = value;
            // The warranty rows appear only for a call type named "warranty" in any case. Choosing
            // any other type hides them again.
            if (key.equalsIgnoreCase("warranty")) {
                ll_ap_warranty.setVisibility(View.VISIBLE);
                ll_ap_extended_warranty.setVisibility(View.VISIBLE);
            } else {
                ll_ap_warranty.setVisibility(View.GONE);
                ll_ap_extended_warranty.setVisibility(View.GONE);
            }

        }
        if (popup_tag.equalsIgnoreCase(POPUP_PRODUCT)) {
            edt_ap_model_no.setText(key);
            model_no = value;
            txt_ap_product_description.setText("");
        }
        // Fills the dealer name and mobile number together and shows the clear icon so the choice
        // can be undone.
        if (popup_tag.equalsIgnoreCase(POPUP_DEALER_NAME)) {
            edt_ap_dealer_name.setText(key);
            edt_ap_dealer_mobile_number.setText(value);
            ap_btnclear_item.setVisibility(View.VISIBLE);
            // Puts the cursor at the end of the filled name so further typing or deleting starts
            // there.
            edt_ap_dealer_name.setSelection(edt_ap_dealer_name.length());
        }

    }

    /**
     * Keeps the warranty type codes in step with the spinners. getIdFromIndex maps a position to
     * its code, so position 1 gives "y" for Year.
     */
    @Override
    public void onItemSelected(Spinner spinner, View view, int position, long id) {
        switch (spinner.getId()) {
            case R.id.sp_ap_warranty_type:
                sp_ap_warranty_type.removeAllViews();
                warranty_type_id = adapter_warranty_type.getIdFromIndex(position);
                break;
            case R.id.sp_ap_extended_warranty_type:
                sp_ap_extended_warranty_type.removeAllViews();
                extended_warranty_type_id = adapter_extended_warranty_type.getIdFromIndex(position);
                break;
        }
    }

    /**
     * Fills the form from the first record of the detail reply, with display texts and the ids
     * used by SaveProduct. Any further records are ignored.
     */
    private void SetData(ArrayList<CustomerProductDetailEntity.Data> arr_data) {

        // Keeping this id makes the following SaveProduct send the loaded record's id instead of
        // "0".
        customerproductdetailid = arr_data.get(0).getCustomerproductdetailid();
        edt_ap_model_no.setText(arr_data.get(0).getItemname());
        model_no = arr_data.get(0).getItemid();
        edt_ap_category.setText(arr_data.get(0).getCategoryname());
        category_id = arr_data.get(0).getCategoryid();
        edt_ap_serial_number.setText(arr_data.get(0).getClientmachineno());
        edt_ap_purchase_date.setText(DateTimeUtils.ConvertDateFormat(CurrentActivity, arr_data.get(0).getStart()));
        edt_ap_dealer_name.setText(arr_data.get(0).getPurchasefrom());
        edt_ap_dealer_mobile_number.setText(arr_data.get(0).getPurchasefromcontact());
        edt_ap_warranty.setText(arr_data.get(0).getWarranty());
        // getIndexById turns the stored type code back into a spinner position, so "y" selects
        // Year at index 1.
        sp_ap_warranty_type.setSelection(adapter_warranty_type.getIndexById(arr_data.get(0).getWarrantytype()));
        edt_ap_extended_warranty.setText(arr_data.get(0).getExtendedwarranty());
        sp_ap_extended_warranty_type.setSelection(adapter_extended_warranty_type.getIndexById(arr_data.get(0).getExtendedwarrantytype()));
        edt_ap_call_type.setText(arr_data.get(0).getCalltype());
        call_type_id = arr_data.get(0).getCalltypeid();
        // Applies the same visibility rule as a call type chosen from the popup, so a loaded
        // "Warranty" record shows its warranty rows.
        if (edt_ap_call_type.getText().toString().equalsIgnoreCase("warranty")) {
            ll_ap_warranty.setVisibility(View.VISIBLE);
            ll_ap_extended_warranty.setVisibility(View.VISIBLE);
        } else {
            ll_ap_warranty.setVisibility(View.GONE);
            ll_ap_extended_warranty.setVisibility(View.GONE);
        }
    }

    /**
     * The toolbar's up arrow behaves like the back button, leaving without setting a result here.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
