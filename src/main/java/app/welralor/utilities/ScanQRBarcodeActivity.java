/*
 * Runs a continuous camera scanner for QR and Code 39 codes. Each accepted code is appended to a
 * text field that holds the list of scanned codes, and each one triggers a product lookup.
 * WebService posts requests, and the results come back through OnResponse, keyed by request id and
 * handled on the UI thread. Fetched products build up in productList, which the "view more" bottom
 * sheet shows and which quantity changes edit. Two paths add items to the cart: the cart button,
 * which sends the raw codes in the text field, and the bottom sheet, which sends priced products.
 * Both use the same AddToCart endpoint and the same response branch.
 */
package app.welralor.utilities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.adapter.ScanQRProductListAdapter;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.welralor.entities.OrderModuleAddToCartRequestEntity;
import app.welralor.entities.OrderModuleCartCountEntity;
import app.welralor.entities.OrderModuleFilterEntity;
import app.welralor.entities.OrderModuleNewProductListRequestEntity;
import app.welralor.entities.ScanOrderModuleNewProductListEntity;
import app.welralor.fragments.BottomSheetScanProductListDialogFragment;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;
import app.melvavan.effezzientordermodulelibrary.activity.OrderModuleCartActivity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.ResultPoint;
import com.google.zxing.client.android.BeepManager;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.journeyapps.barcodescanner.DefaultDecoderFactory;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.RequestBody;

/**
 * The class receives five kinds of callbacks: web service replies, check changes from the pause,
 * flash and manual toggles, quantity changes from the list adapter, the cart action from the
 * bottom sheet, and clicks on "view more".
 */
public class ScanQRBarcodeActivity extends AppCompatActivity implements WebService.WSResponse,
        CompoundButton.OnCheckedChangeListener,
        ScanQRProductListAdapter.OnScanQRProduct,
        BottomSheetScanProductListDialogFragment.OnClickScanProduct,
        View.OnClickListener {
    /**
     * Holds this activity as an Activity, so the anonymous listeners and Runnables below can pass
     * it as a Context without using the inner class's own this.
     */
    private final Activity CurrentActivity = this;
    private DecoratedBarcodeView barcodeView;
    private BeepManager beepManager;
    private EditText edt_Scanned_Barcode_List;
    /**
     * Read on every scan result; it decides which of the two duplicate filters in the callback
     * applies.
     */
    private CheckBox scan_qr_barcode_chk_allow_duplicate;

    private String UserId;
    private String CompanyId;
    private String DistributorCustomerId;

    /**
     * Collects products from every successful lookup. It is emptied when a lookup returns no
     * products and after the bottom sheet's cart action. It is what "view more" passes to the
     * bottom sheet.
     */
    private ArrayList<ScanOrderModuleNewProductListEntity.Data> productList;
    /**
     * Holds only the products from the most recent lookup and backs the RecyclerView. It is
     * cleared and refilled on each non-empty reply.
     */
    private ArrayList<ScanOrderModuleNewProductListEntity.Data> single_product_data;
    private static final String TAG = "ScanQRBarcodeActivity";
    private BottomSheetScanProductListDialogFragment bottomSheetScanProductListDialogFragment;

    private ScanQRProductListAdapter scanQRProductListAdapter;
    private RecyclerView rv_scan_qr_barcode_list;
    private TextView txt_scan_qr_view_more;
    /**
     * Becomes true at the first showDialog and stays true, so every later "view more" tap
     * dismisses the stored fragment before a new one is shown.
     */
    private boolean isShown = false;
    /**
     * lastText and lastTime record the most recent read, accepted or repeated, for the one-second
     * repeat window that applies when duplicates are allowed.
     */
    private String lastText;
    private long lastTime;

    // CART COUNT
    private int badge_counter;
    /**
     * Stays null until onCreateOptionsMenu inflates the cart badge. setupBadge checks for null, so
     * a count that arrives earlier is only kept in badge_counter and is shown once the menu
     * exists.
     */
    private TextView txt_cart_item_count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_q_r_barcode);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // init must run first so UserId, CompanyId and DistributorCustomerId are already set
        // before any scan or cart action builds a request from them.
        init();

        continuousScan();

        checkCameraPermission();

    }

    private void checkCameraPermission() {
        ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA);
    }

    private void continuousScan() {
        // "View more" stays hidden until the first lookup returns at least one product.
        txt_scan_qr_view_more = (TextView) findViewById(R.id.txt_scan_qr_view_more);
        txt_scan_qr_view_more.setVisibility(View.GONE);
        txt_scan_qr_view_more.setOnClickListener(this);

        rv_scan_qr_barcode_list = (RecyclerView) findViewById(R.id.rv_scan_qr_barcode_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(CurrentActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_scan_qr_barcode_list.setLayoutManager(layoutManager);

        edt_Scanned_Barcode_List = (EditText) findViewById(R.id.scan_qr_barcode_edt_scannedBarcodeList);
        // Scanned codes can only be entered by the scanner until the manual toggle enables typing.
        edt_Scanned_Barcode_List.setEnabled(false);
        scan_qr_barcode_chk_allow_duplicate = (CheckBox) findViewById(R.id.scan_qr_barcode_chk_allow_duplicate);
        barcodeView = (DecoratedBarcodeView) findViewById(R.id.scan_qr_barcode_scanner);

        // Only these two formats are decoded; the scanner ignores codes in any other format.
        List<BarcodeFormat> formats = Arrays.asList(BarcodeFormat.QR_CODE, BarcodeFormat.CODE_39);

        barcodeView.getBarcodeView().setDecoderFactory(new DefaultDecoderFactory(formats));
        // zxing-android-embedded reads scanner settings from the launching intent here.
        barcodeView.initializeFromIntent(getIntent());
        // decodeContinuous keeps decoding after each hit, so the callback runs again for every
        // frame that decodes, and it runs only while the view is resumed.
        barcodeView.decodeContinuous(callback);

        beepManager = new BeepManager(this);

        ImageView btnGoToCart = (ImageView) findViewById(R.id.scan_qr_barcode_btn_gotocart);

        CheckBox pause = (CheckBox) findViewById(R.id.scan_qr_barcode_btn_scan_pause);
        CheckBox flash = (CheckBox) findViewById(R.id.scan_qr_barcode_btn_scan_flash);
        CheckBox manual = (CheckBox) findViewById(R.id.scan_qr_barcode_btn_scan_manual_add);

        pause.setOnCheckedChangeListener(this);
        flash.setOnCheckedChangeListener(this);
        manual.setOnCheckedChangeListener(this);

        // The cart icon in the layout sends the typed or scanned codes. The cart icon in the menu
        // opens the cart screen instead.
        btnGoToCart.setOnClickListener(onClickGoToCartListener);

        // PRODUCT LIST INITIALIZATION
        productList = new ArrayList<>();
        // Both lists must exist before the first lookup reply reaches OnResponse.
        single_product_data = new ArrayList<>();

    }

    /*OnClick GoToCart Button*/
    private View.OnClickListener onClickGoToCartListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The codes are sent only when the field holds text. AddToBag parses every entry as an
            // integer item id.
            if (!Smart.isStringNullOrEmpty(edt_Scanned_Barcode_List.getText().toString())) {
                AddToBag();
            } else {
                CustomToast.makeText(CurrentActivity,
                        "Please Scan Item!!!!",
                        Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            }
        }
    };

    /**
     * Sends the scanned text, along with the user and company ids and an empty selected-values
     * list, to ProductNew/GetProductList. The reply arrives later in OnResponse under
     * ORDERMODULE_NEW_PRODUCTLIST_CODE. If the stored ids are empty (the init default),
     * Integer.parseInt throws NumberFormatException before any request is made.
     */
    private void GetProductFromBarcode(String strResult) {
        /*Selected Values*/
        ArrayList<OrderModuleFilterEntity.Data.SelectedValues> selectedValues = new ArrayList<>();

        /*Create Request Entity*/
        OrderModuleNewProductListRequestEntity entity = new OrderModuleNewProductListRequestEntity(
                Integer.parseInt(UserId),
                Integer.parseInt(CompanyId),
                strResult,
                selectedValues,
                1,
                0, false, "", "");

        /*Serialize Null & Pretty Print*/
        GsonBuilder builder = new GsonBuilder().serializeNulls();
        // serializeNulls writes null fields as JSON null instead of leaving them out. Pretty
        // printing only changes whitespace.
        builder.setPrettyPrinting();
        Gson gson = builder.create();

        /*Create Request Body*/
        RequestBody body = RequestBody.create(WebAPIConstants.JSON,
                gson.toJson(entity));

        /*Initialize WebService*/
        try {
            // If an IOException occurs, only a stack trace is printed; the user sees no message
            // and the scanned code stays in the list.
            WebService.FetchDataProgressDialog(CurrentActivity,
                    WebAPIConstants.MAIN_URL + "ProductNew/GetProductList",
                    body, WebURLCode.ORDERMODULE_NEW_PRODUCTLIST_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /*Overrides*/
    @Override
    protected void onResume() {
        super.onResume();
        // The camera is opened in onResume and released in onPause, so the scanner only runs while
        // the activity is in the foreground.
        barcodeView.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        barcodeView.pause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The scanner view gets each key first. Keys it handles return true, and the rest go to
        // the normal activity handling.
        return barcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    private BarcodeCallback callback = new BarcodeCallback() {
        @Override
        public void barcodeResult(BarcodeResult barcodeResult) {
            // With duplicates not allowed, a read is dropped if its text is null or appears
            // anywhere in the field as a substring. For example, after "1234" is accepted, a later
            // "123" is also dropped, because "1234" contains it.
            if (!scan_qr_barcode_chk_allow_duplicate.isChecked()) {
                if (barcodeResult.getText() == null ||
                        edt_Scanned_Barcode_List.getText().toString().contains(barcodeResult.getText())) {
                    return;
                }
            } else if (barcodeResult.getText() != null && barcodeResult.getText().equals(lastText)
                    && barcodeResult.getTimestamp() - lastTime < 1000) {
                // With duplicates allowed, a code read again within a second of its last read is
                // still held in view, so it is added once more only after it has left the view.
                lastTime = barcodeResult.getTimestamp();
                // lastTime was just refreshed, so the window starts again on every repeat. Reads
                // of the same code at 0, 400, 900 and 1300 ms are all dropped, and it is accepted
                // only after 1000 ms or more pass with no read of that code.
                return;
            }
            // Only an accepted read becomes the new reference for the repeat window.
            lastText = barcodeResult.getText();
            lastTime = barcodeResult.getTimestamp();

            String text = barcodeResult.getText();
            barcodeView.setStatusText(barcodeResult.getText());
            beepManager.playBeepSoundAndVibrate();

            // Entries are joined with ",\n". Scanning "111" and then "222" gives "111,\n222".
            // AddToBag splits on exactly this separator, so the two must stay in step.
            if (!Smart.isStringNullOrEmpty(edt_Scanned_Barcode_List.getText().toString()))
                text = edt_Scanned_Barcode_List.getText().toString() + ",\n"
                        + barcodeResult.getText();
            edt_Scanned_Barcode_List.setText(text);
            // Moves the cursor to the end so the field shows the newest code.
            edt_Scanned_Barcode_List.setSelection(edt_Scanned_Barcode_List.getText().toString().length());

            // Fetch product preview for the scanned barcode
            GetProductFromBarcode(barcodeResult.getText());
        }

        // Candidate points are ignored, so the view draws no extra feedback for partial reads.
        @Override
        public void possibleResultPoints(List<ResultPoint> resultPoints) {
        }
    };

    /*Initialize Activity*/
    private void init() {
        /*SP Manager*/
        SharedPrefManager spManager = new SharedPrefManager(CurrentActivity);

        /*SP Data*/
        UserId = spManager.GetSPDataString(
                "SP_UserID", "");
        CompanyId = spManager.GetSPDataString(
                "SP_CompanyID", "");

        // Stays "0" when the intent has no extras. If extras exist but lack the key,
        // Bundle.getString returns null and replaces the default, and any later Integer.parseInt
        // of it throws.
        DistributorCustomerId = "0";
        /*Initialize Intent*/
        if (getIntent().getExtras() != null) {
            DistributorCustomerId = getIntent().getExtras().getString(
                    "distributor_customer_map_id");
        }
    }

    /*Call API AddToBag*/
    private void AddToBag() {
        /*Serialize Null & Pretty Print*/
        GsonBuilder builder = new GsonBuilder().serializeNulls();
        // The builder is set up the same way as for the product lookup: nulls are written and
        // output is indented.
        builder.setPrettyPrinting();
        Gson gson = builder.create();

        ArrayList<OrderModuleAddToCartRequestEntity.CartDetails.ProductVariant> variant = new ArrayList<>();
        ArrayList<OrderModuleAddToCartRequestEntity.CartDetails> list = new ArrayList<>();

        // Splitting on ",\n" turns "101,\n205" into "101" and "205", giving two cart lines. A
        // typed entry with other separators or non-digits makes Integer.parseInt throw. In the
        // slots where OnClickScanProductCart puts MRP, offer price, quantity and line total, each
        // line here gets 100, 100, 1 and 100.
        String[] barcodeString = edt_Scanned_Barcode_List.getText().toString().split(",\n");
        for (String s : barcodeString) {
            list.add(new OrderModuleAddToCartRequestEntity.CartDetails(0,
                    Integer.parseInt(s), new BigDecimal(100),
                    100.0, 1, 100.0,
                    0.0, 0.0, 100.0,
                    Integer.parseInt(DistributorCustomerId), variant));
        }

        /*Create Body Entity*/
        OrderModuleAddToCartRequestEntity entity = new OrderModuleAddToCartRequestEntity(Integer.
                parseInt(UserId),
                Integer.parseInt(CompanyId),
                Integer.parseInt(DistributorCustomerId),
                list);

        /*Create Body Request*/
        RequestBody body = RequestBody.create(WebAPIConstants.JSON,
                gson.toJson(entity));

        // Logs the serialized request at verbose level under TAG before sending.
        LogUtils.printVerbose(TAG, WebService.BodyToString(body));

        /*Initialize WS*/
        try {
            WebService.FetchDataProgressDialog(CurrentActivity,
                    WebAPIConstants.MAIN_URL + "Cart/AddToCart",
                    body, WebURLCode.GET_ADD_TO_CART_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /*Call API AddToBag*/
    private void ProductListAddToBag(ArrayList<OrderModuleAddToCartRequestEntity.CartDetails> cartDetails) {
        /*Serialize Null & Pretty Print*/
        GsonBuilder builder = new GsonBuilder().serializeNulls();
        // Takes cart lines already priced by OnClickScanProductCart. It posts to the same endpoint
        // and with the same id as AddToBag, so the reply takes the same path: a success also
        // clears the scanned-code field.
        builder.setPrettyPrinting();
        Gson gson = builder.create();

        /*Create Body Entity*/
        OrderModuleAddToCartRequestEntity entity = new OrderModuleAddToCartRequestEntity(Integer.
                parseInt(UserId),
                Integer.parseInt(CompanyId),
                Integer.parseInt(DistributorCustomerId),
                cartDetails);

        /*Create Body Request*/
        RequestBody body = RequestBody.create(WebAPIConstants.JSON,
                gson.toJson(entity));

        LogUtils.printVerbose(TAG, WebService.BodyToString(body));

        /*Initialize WS*/
        try {
            WebService.FetchDataProgressDialog(CurrentActivity,
                    WebAPIConstants.MAIN_URL + "Cart/AddToCart",
                    body, WebURLCode.GET_ADD_TO_CART_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnResponse(final String WS_ID, String WS_STATUS, final String WS_RESPONSE_DATA) {
        // Each of the two switches handles one id, so a reply runs at most one branch, and any
        // other id is ignored. Both branches touch views, so they run their work through
        // runOnUiThread.
        switch (WS_ID) {
            // The web service ids GET_ADD_TO_CART_CODE and ORDERMODULE_NEW_PRODUCTLIST_CODE tie each request sent by this class to its
            // branch here; a new request needs its own id and case.
            case WebURLCode.GET_ADD_TO_CART_CODE:
                // The try only covers posting the Runnable. A parse failure or null field inside
                // run() is thrown later on the UI thread, outside this catch.
                try {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            OrderModuleCartCountEntity cartBagEntity = Smart.GetGSON().fromJson(
                                    WS_RESPONSE_DATA, OrderModuleCartCountEntity.class);

                            // On success, the badge takes the server's cart count, and the field
                            // is emptied so the next cart tap does not send the same codes again.
                            // On failure, the server's message is shown and the codes stay for
                            // another try.
                            if (cartBagEntity.statuscode) {
                                /*Show Success Message*/
                                CustomToast.makeText(CurrentActivity,
                                        getResources().getString(R.
                                                string.product_success_message),
                                        Toast.LENGTH_SHORT,
                                        CustomToast.SUCCESS).show();

                                // Update Cart Count
                                badge_counter = cartBagEntity.getData().getCartCount();
                                setupBadge();

                                // Remove All Barcode Item Numbers
                                edt_Scanned_Barcode_List.setText("");
                            } else {
                                /*Show Error Message*/
                                CustomToast.makeText(CurrentActivity,
                                        cartBagEntity.errordata.message,
                                        Toast.LENGTH_SHORT,
                                        CustomToast.ERROR).show();
                            }
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }

        switch (WS_ID) {
            case WebURLCode.ORDERMODULE_NEW_PRODUCTLIST_CODE:
                try {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ScanOrderModuleNewProductListEntity productEntity = Smart.GetGSON().fromJson
                                    (WS_RESPONSE_DATA,
                                            ScanOrderModuleNewProductListEntity.class);
                            // A reply with statuscode false changes nothing: both lists, the
                            // adapter and "view more" are left as they were.
                            if (productEntity.statuscode == true) {
                                if (productEntity.getDataList().size() > 0) {

                                    // After scan A returns 2 products and scan B returns 1, the
                                    // recycler shows B's single product while productList holds
                                    // all 3. A new adapter is attached on every non-empty reply.
                                    single_product_data.clear();
                                    productList.addAll(productEntity.getDataList());
                                    single_product_data.addAll(productEntity.getDataList());

                                    scanQRProductListAdapter = new ScanQRProductListAdapter(CurrentActivity,
                                            single_product_data);
                                    rv_scan_qr_barcode_list.setAdapter(scanQRProductListAdapter);
                                    txt_scan_qr_view_more.setVisibility(View.VISIBLE);

                                } else {
                                    // An empty reply throws away products from all earlier scans,
                                    // but the recycler and "view more" keep their current state.
                                    productList.clear();
                                }
                            }
                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
        }
    }

    /*CheckBox OnCheckedListener*/
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Pause stops and restarts camera decoding, flash switches the torch, and manual add lets
        // the user edit the code list by hand.
        switch (compoundButton.getId()) {
            case R.id.scan_qr_barcode_btn_scan_pause:
                if (b)
                    barcodeView.pause();
                else
                    barcodeView.resume();
                break;

            case R.id.scan_qr_barcode_btn_scan_flash:
                if (b)
                    barcodeView.setTorchOn();
                else
                    barcodeView.setTorchOff();
                break;

            case R.id.scan_qr_barcode_btn_scan_manual_add:
                // Hand-typed codes must follow the ",\n" layout and be integers, because the cart
                // button parses them that way.
                edt_Scanned_Barcode_List.setEnabled(b);
                break;
        }
    }

    /*Scan QR Product View Bottom Sheet*/
    public void showDialog(ArrayList<ScanOrderModuleNewProductListEntity.Data> dataArray) {
        // Passes the list and the distributor id to a new fragment and records that a sheet now
        // exists, so onClick can dismiss it before showing the next.
        isShown = true;
        bottomSheetScanProductListDialogFragment =
                new BottomSheetScanProductListDialogFragment().newInstance(dataArray, DistributorCustomerId);

        bottomSheetScanProductListDialogFragment.show(getSupportFragmentManager(),
                "Bottom Sheet Scan Product List Dialog Fragment");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.om_productlist_menu, menu);
        // Of the shared product-list menu, only the cart item stays visible.
        menu.findItem(R.id.om_wishList).setVisible(false);
        menu.findItem(R.id.om_productlist_search).setVisible(false);

        final MenuItem menu_cart = menu.findItem(R.id.om_productlist_bag);
        // A custom action view receives the item's clicks itself, so the listener below forwards
        // them to onOptionsItemSelected.
        MenuItemCompat.setActionView(menu_cart, R.layout.cart_badge_layout);
        View cart_layout = MenuItemCompat.getActionView(menu_cart);

        txt_cart_item_count = cart_layout.findViewById(R.id.txt_cart_item_count);

        new SharedPrefManager(CurrentActivity);
        cart_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOptionsItemSelected(menu_cart);
            }
        });

        // Shows any cart count that arrived before the menu was built.
        setupBadge();

        return super.onCreateOptionsMenu(menu);
    }

    /*Setup Badge*/
    private void setupBadge() {
        // A count of zero hides the badge, and any other count is shown as text. Visibility is
        // only set when it would actually change.
        if (txt_cart_item_count != null) {
            if (badge_counter == 0) {
                if (txt_cart_item_count.getVisibility() != View.GONE) {
                    txt_cart_item_count.setVisibility(View.GONE);
                }
            } else {
                txt_cart_item_count.setText(String.valueOf(badge_counter));
                if (txt_cart_item_count.getVisibility() != View.VISIBLE) {
                    txt_cart_item_count.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /*On Option Selected*/
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.om_productlist_bag:
                // The id is saved only when it is non-empty, so an empty id leaves any earlier
                // stored value unchanged before the cart screen opens.
                if (!Smart.isStringNullOrEmpty(DistributorCustomerId)) {
                    /*Save DmcmId*/
                    new SharedPrefManager(CurrentActivity).SetSPDataString(
                            "SP_DISTRIBUTOR_CUSTOMER_ID",
                            DistributorCustomerId);
                }
                /*Call Cart Screen*/
                Intent in = new Intent(CurrentActivity, OrderModuleCartActivity.class);
                startActivity(in);
                break;
            case android.R.id.home:
                onBackPressed();
                break;
        }
        // The superclass result is returned for every item, including the two handled above.
        return super.onOptionsItemSelected(item);
    }

    /*Back Pressed*/
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    public void OnChangeQty(int qty, int itemId) {
        // Sets the new quantity on every productList entry with a matching item id, and does
        // nothing if none match. The entries are the same objects that single_product_data holds
        // from the same reply, so the change shows through both lists.
        if (productList.size() > 0) {
            for (int i = 0; i < productList.size(); i++) {
                if (itemId == productList.get(i).getItemid())
                    productList.get(i).setItemqty(qty);
            }
        }
    }

    @Override
    public void OnClickScanProductCart(ArrayList<ScanOrderModuleNewProductListEntity.Data> single_product_data) {
        ArrayList<OrderModuleAddToCartRequestEntity.CartDetails.ProductVariant> variant = new ArrayList<>();
        ArrayList<OrderModuleAddToCartRequestEntity.CartDetails> list = new ArrayList<>();

        // The parameter hides the single_product_data field; only the list the bottom sheet passes
        // in is used. Each line's total is offer price times quantity, so 12.5 × 4 gives 50.0, and
        // the MRP fills two slots. A distributor id that is not numeric makes Integer.parseInt
        // throw here.
        if (!Smart.isStringNullOrEmpty(DistributorCustomerId)) {
            if (single_product_data.size() > 0) {
                for (int i = 0; i < single_product_data.size(); i++) {
                    double offerprice = single_product_data.get(i).getOfferprice().doubleValue();
                    double linetotal = offerprice * single_product_data.get(i).getItemqty();
                    list.add(new OrderModuleAddToCartRequestEntity.CartDetails(1, single_product_data.get(i).getItemid(),
                            BigDecimal.valueOf(single_product_data.get(i).getMrp()), offerprice, single_product_data.get(i).getItemqty(),
                            linetotal, single_product_data.get(i).getDiscount(), Double.parseDouble("0"),
                            single_product_data.get(i).getMrp(), Integer.parseInt(DistributorCustomerId), variant));
                }
            } else {
                CustomToast.makeText(CurrentActivity,
                        "Please Scan Item!!!!",
                        Toast.LENGTH_SHORT, CustomToast.WARNING).show();

            }
        } else {
            CustomToast.makeText(CurrentActivity,
                    "DistributorCustomerId Not Found!!!!",
                    Toast.LENGTH_SHORT, CustomToast.ERROR).show();
        }

        // Only send when there is something to add and a distributor id to send it with
        if (list.size() > 0) {
            // Nothing is sent when the id was missing or the list was empty; only a toast was
            // shown.
            ProductListAddToBag(list);
        }

        // productList is emptied on every path, even when nothing was sent. Until a new lookup
        // returns products, "view more" shows the scan warning, while the recycler still shows the
        // last reply.
        productList.clear();
    }

    @Override
    public void onClick(View view) {
        // "View more" shows everything collected so far, replacing any sheet that is already open.
        if (view.getId() == R.id.txt_scan_qr_view_more) {
            if (productList.size() > 0) {
                if (isShown)
                    bottomSheetScanProductListDialogFragment.dismiss();

                showDialog(productList);

            } else {
                CustomToast.makeText(CurrentActivity,
                        "Please Scan Item!!!!",
                        Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            }
        }
    }
}
