package app.melvavan.effezzientordermodulelibrary.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.melvavan.effezzientordermodulelibrary.R;
import app.melvavan.effezzientordermodulelibrary.adapter.ScanToCartListAdapter;
import app.melvavan.effezzientordermodulelibrary.common.LogUtils;
import app.melvavan.effezzientordermodulelibrary.common.SharedPrefManager;
import app.melvavan.effezzientordermodulelibrary.common.Smart;
import app.melvavan.effezzientordermodulelibrary.common.WebService;
import app.melvavan.effezzientordermodulelibrary.controls.CustomToast;
import app.melvavan.effezzientordermodulelibrary.entities.OrderModuleAddToCartRequestEntity;
import app.melvavan.effezzientordermodulelibrary.entities.OrderModuleCartCountEntity;
import app.melvavan.effezzientordermodulelibrary.entities.OrderModuleFilterEntity;
import app.melvavan.effezzientordermodulelibrary.entities.OrderModuleNewProductListEntity;
import app.melvavan.effezzientordermodulelibrary.entities.OrderModuleNewProductListRequestEntity;
import app.melvavan.effezzientordermodulelibrary.fragments.BottomSheetScanProductListDialogFragment;
import app.melvavan.effezzientordermodulelibrary.interfaces.WebAPIConstants;
import app.melvavan.effezzientordermodulelibrary.interfaces.WebURLCode;
import app.melvavan.effezzientordermodulelibrary.utilities.QRBarcodeScanFragment;

import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Scan-to-add at the counter chosen in the counter list (SP_COUNTER_ID). Each scanned or typed
 * barcode is looked up in the product list of the order module; a product found is listed with
 * quantity 1, or its quantity goes up by one when scanned again. The quantities can be edited, and
 * "Add to cart" shows the scanned list in a bottom sheet whose button puts every line with a
 * quantity into the cart for this counter. Extra: "distributor_customer_map_id".
 */
public class ScanToCartActivity extends AppCompatActivity implements WebService.WSResponse, View.OnClickListener,
        QRBarcodeScanFragment.OnBarcodeScanListener, ScanToCartListAdapter.OnChangeProductQuantity,
        BottomSheetScanProductListDialogFragment.OnClickScanProduct {

    private static final String TAG = ScanToCartActivity.class.getSimpleName();
    private final Activity CurrentActivity = this;
    private String UserId, CompanyId, DistributorCustomerId;
    private int counterId;

    private EditText edt_stc_barcode;
    private Button btn_stc_barcode_search;
    private RecyclerView rv_stc_scanned_products;
    private TextView txt_stc_no_scanned_product;
    private Button btn_stc_add_to_cart;
    private TextView txt_cart_item_count;

    private final ArrayList<OrderModuleNewProductListEntity.Data> scannedProductList = new ArrayList<>();
    private ScanToCartListAdapter scanToCartListAdapter;
    private int badge_counter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_to_cart);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        SharedPrefManager spm = new SharedPrefManager(CurrentActivity);
        UserId = spm.GetSPDataString("SP_UserID", "");
        CompanyId = spm.GetSPDataString("SP_CompanyID", "");
        counterId = spm.GetSPDataInt("SP_COUNTER_ID", 0);
        getSupportActionBar().setSubtitle(spm.GetSPDataString("SP_COUNTER_NAME", ""));
        DistributorCustomerId = spm.GetSPDataString("SP_DISTRIBUTOR_CUSTOMER_ID", "");
        if (getIntent().getExtras() != null && !Smart.isStringNullOrEmpty(getIntent().getExtras().getString("distributor_customer_map_id"))) {
            DistributorCustomerId = getIntent().getExtras().getString("distributor_customer_map_id");
        }
        // The cart screen reads the distributor from here.
        if (!Smart.isStringNullOrEmpty(DistributorCustomerId)) {
            spm.SetSPDataString("SP_DISTRIBUTOR_CUSTOMER_ID", DistributorCustomerId);
        }
        UIComponent();
    }

    private void UIComponent() {
        // The scanner takes 40% of the screen height.
        FrameLayout fl_stc_scanner_container = findViewById(R.id.fl_stc_scanner_container);
        fl_stc_scanner_container.getLayoutParams().height = (int) (getResources().getDisplayMetrics().heightPixels * 0.4);
        edt_stc_barcode = findViewById(R.id.edt_stc_barcode);
        btn_stc_barcode_search = findViewById(R.id.btn_stc_barcode_search);
        rv_stc_scanned_products = findViewById(R.id.rv_stc_scanned_products);
        txt_stc_no_scanned_product = findViewById(R.id.txt_stc_no_scanned_product);
        btn_stc_add_to_cart = findViewById(R.id.btn_stc_add_to_cart);
        btn_stc_barcode_search.setOnClickListener(this);
        btn_stc_add_to_cart.setOnClickListener(this);
        btn_stc_barcode_search.setVisibility(View.GONE);
        edt_stc_barcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                btn_stc_barcode_search.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        rv_stc_scanned_products.setLayoutManager(new LinearLayoutManager(CurrentActivity));
        scanToCartListAdapter = new ScanToCartListAdapter(CurrentActivity, scannedProductList);
        rv_stc_scanned_products.setAdapter(scanToCartListAdapter);
        ShowScannedList();

        Smart.replaceFragment(getSupportFragmentManager(), QRBarcodeScanFragment.newInstance(), R.id.fl_stc_scanner_container);
    }

    private void ShowScannedList() {
        boolean empty = scannedProductList.isEmpty();
        txt_stc_no_scanned_product.setVisibility(empty ? View.VISIBLE : View.GONE);
        rv_stc_scanned_products.setVisibility(empty ? View.GONE : View.VISIBLE);
        btn_stc_add_to_cart.setEnabled(!empty);
    }

    @Override
    public void OnScanBarcode(String scannedBarcode) {
        GetProductFromBarcode(scannedBarcode);
    }

    private void GetProductFromBarcode(String barcode) {
        OrderModuleNewProductListRequestEntity entity = new OrderModuleNewProductListRequestEntity(
                Integer.parseInt(UserId), Integer.parseInt(CompanyId), "",
                new ArrayList<OrderModuleFilterEntity.Data.SelectedValues>(), 1, 0, false, "itemid", "desc",
                barcode, counterId);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, new GsonBuilder().serializeNulls().create().toJson(entity));
        try {
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + WebAPIConstants.OrderModuleNewProductList,
                    body, WebURLCode.ORDERMODULE_NEW_PRODUCTLIST_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * A product scanned again adds one to its line instead of a second line.
     */
    private void AddScannedProduct(OrderModuleNewProductListEntity.Data product) {
        for (OrderModuleNewProductListEntity.Data data : scannedProductList) {
            if (data.getItemid() == product.getItemid()) {
                double qty = data.getItemqty() == null ? 0 : data.getItemqty();
                data.setItemqty(qty + 1);
                scanToCartListAdapter.notifyDataSetChanged();
                return;
            }
        }
        product.setItemqty(1.0);
        scannedProductList.add(product);
        scanToCartListAdapter.notifyDataSetChanged();
        ShowScannedList();
    }

    @Override
    public void OnChangeQty(int quantity, int productCode) {
        for (OrderModuleNewProductListEntity.Data data : scannedProductList) {
            if (data.getItemid() == productCode) {
                data.setItemqty((double) quantity);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_stc_barcode_search) {
            String barcode = edt_stc_barcode.getText().toString().trim();
            if (barcode.length() > 0) {
                Smart.hideSoftKeyboard(CurrentActivity);
                GetProductFromBarcode(barcode);
                edt_stc_barcode.setText("");
            }
        } else if (id == R.id.btn_stc_add_to_cart) {
            if (scannedProductList.isEmpty()) {
                CustomToast.makeText(CurrentActivity, getString(R.string.please_scan_item), Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            } else {
                new BottomSheetScanProductListDialogFragment().newInstance(scannedProductList, DistributorCustomerId)
                        .show(getSupportFragmentManager(), BottomSheetScanProductListDialogFragment.class.getSimpleName());
            }
        }
    }

    /**
     * Lines with no quantity are left out; the rest go to the cart with this counter's id.
     */
    @Override
    public void OnClickScanProductCart(ArrayList<OrderModuleNewProductListEntity.Data> data) {
        if (Smart.isStringNullOrEmpty(DistributorCustomerId)) {
            CustomToast.makeText(CurrentActivity, getString(R.string.distributor_not_found), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
            return;
        }
        ArrayList<OrderModuleAddToCartRequestEntity.CartDetails> cartDetails = new ArrayList<>();
        for (OrderModuleNewProductListEntity.Data product : data) {
            double qty = product.getItemqty() == null ? 0 : product.getItemqty();
            if (qty <= 0) {
                continue;
            }
            BigDecimal price = product.getOfferprice() == null ? BigDecimal.ZERO : product.getOfferprice();
            double total = price.doubleValue() * qty;
            cartDetails.add(new OrderModuleAddToCartRequestEntity.CartDetails(0, product.getItemid(), price,
                    price.doubleValue(), qty, total, 0.0, 0.0, total, qty, price.doubleValue(),
                    Integer.parseInt(DistributorCustomerId), counterId,
                    new ArrayList<OrderModuleAddToCartRequestEntity.CartDetails.ProductVariant>()));
        }
        if (cartDetails.isEmpty()) {
            CustomToast.makeText(CurrentActivity, getString(R.string.please_scan_item), Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            return;
        }
        OrderModuleAddToCartRequestEntity entity = new OrderModuleAddToCartRequestEntity(Integer.parseInt(UserId),
                Integer.parseInt(CompanyId), Integer.parseInt(DistributorCustomerId), cartDetails);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, new GsonBuilder().serializeNulls().create().toJson(entity));
        LogUtils.printVerbose(TAG, WebService.BodyToString(body));
        try {
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + WebAPIConstants.GET_ADD_TO_CART,
                    body, WebURLCode.GET_ADD_TO_CART_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void GetCartCount() {
        Map<String, String> params = new HashMap<>();
        params.put("CompanyId", CompanyId);
        params.put("PersonId", UserId);
        params.put("distributorcustomerid", DistributorCustomerId);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, new JSONObject(params).toString());
        try {
            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + WebAPIConstants.GET_CART_COUNT, body, WebURLCode.GET_CART_COUNT_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        GetCartCount();
    }

    @Override
    public void OnResponse(String RequestCode, String status, final String ResponseData) {
        switch (RequestCode) {
            case WebURLCode.ORDERMODULE_NEW_PRODUCTLIST_CODE:
                runOnUiThread(() -> {
                    try {
                        OrderModuleNewProductListEntity entity = Smart.GetGSON().fromJson(ResponseData, OrderModuleNewProductListEntity.class);
                        if (entity != null && entity.statuscode && entity.getDataList() != null && !entity.getDataList().isEmpty()) {
                            AddScannedProduct(entity.getDataList().get(0));
                        } else {
                            CustomToast.makeText(CurrentActivity, getString(R.string.no_product_found_for_barcode), Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                break;
            case WebURLCode.GET_ADD_TO_CART_CODE:
                runOnUiThread(() -> {
                    try {
                        OrderModuleCartCountEntity entity = Smart.GetGSON().fromJson(ResponseData, OrderModuleCartCountEntity.class);
                        if (entity != null && entity.statuscode) {
                            CustomToast.makeText(CurrentActivity, getString(R.string.product_success_message), Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
                            if (entity.getData() != null) {
                                badge_counter = entity.getData().getCartCount();
                                new SharedPrefManager(CurrentActivity).SetSPDataInt("SP_BADGE_COUNTER_CART", badge_counter);
                                setupBadge();
                            }
                            // What went into the cart leaves the scanned list.
                            scannedProductList.clear();
                            scanToCartListAdapter.notifyDataSetChanged();
                            ShowScannedList();
                        } else {
                            String message = entity != null && entity.errordata != null ? entity.errordata.message : getString(R.string.SERVER_ERROR_TIMEOUT);
                            CustomToast.makeText(CurrentActivity, message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                break;
            case WebURLCode.GET_CART_COUNT_CODE:
                runOnUiThread(() -> {
                    try {
                        OrderModuleCartCountEntity entity = Smart.GetGSON().fromJson(ResponseData, OrderModuleCartCountEntity.class);
                        if (entity != null && entity.statuscode && entity.getData() != null) {
                            badge_counter = entity.getData().getCartCount();
                            new SharedPrefManager(CurrentActivity).SetSPDataInt("SP_BADGE_COUNTER_CART", badge_counter);
                            setupBadge();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.om_scan_to_cart_menu, menu);
        final MenuItem menu_cart = menu.findItem(R.id.om_productlist_bag);
        MenuItemCompat.setActionView(menu_cart, R.layout.cart_badge_layout);
        View view = MenuItemCompat.getActionView(menu_cart);
        txt_cart_item_count = view.findViewById(R.id.txt_cart_item_count);
        view.setOnClickListener(v -> onOptionsItemSelected(menu_cart));
        setupBadge();
        return super.onCreateOptionsMenu(menu);
    }

    private void setupBadge() {
        if (txt_cart_item_count != null) {
            if (badge_counter == 0) {
                txt_cart_item_count.setVisibility(View.GONE);
            } else {
                txt_cart_item_count.setText(String.valueOf(badge_counter));
                txt_cart_item_count.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.om_productlist_bag) {
            startActivity(new Intent(CurrentActivity, OrderModuleCartActivity.class));
        } else if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The scanner sits on the back stack; back leaves the screen rather than emptying it.
        finish();
    }
}
