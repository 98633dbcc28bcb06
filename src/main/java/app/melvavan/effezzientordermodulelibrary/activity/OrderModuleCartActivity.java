/*
 * Shows the stored user's cart for the current customer, lets the user change quantities, the cart
 * discount and order details, and then places the order. Every change is a JSON request that
 * carries a request-code string; OnResponse switches on that code, parses the reply with Gson,
 * updates views on the UI thread and usually refetches the whole cart. The activity runs as two
 * instances: the editable one validates and opens a read-only copy of itself with
 * startActivityForResult, and only that copy calls the place-order endpoint. After a successful
 * order the copy may print a bill over a Bluetooth socket held in static fields and upload
 * attached files before returning RESULT_OK.
 */
package app.melvavan.effezzientordermodulelibrary.activity;

import android.app.Activity;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.LayerDrawable;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.melvavan.effezzientordermodulelibrary.DateTimeControls.DateTimeUtils;
import app.melvavan.effezzientordermodulelibrary.DateTimeControls.WelralorDatePickerDialog;
import app.melvavan.effezzientordermodulelibrary.Location.GetCurrentLocation;
import app.melvavan.effezzientordermodulelibrary.OrderModulePopUp.PopUpKeyValue;
import app.melvavan.effezzientordermodulelibrary.OrderModulePopUp.PopUpListWithSearch;
import app.melvavan.effezzientordermodulelibrary.OrderModulePopUp.PopUpListWithSearchObject;
import app.melvavan.effezzientordermodulelibrary.R;
import app.melvavan.effezzientordermodulelibrary.adapter.OrderModuleCartProductListAdapter;
import app.melvavan.effezzientordermodulelibrary.adapter.OrderModuleCounterWiseCartProductListAdapter;
import app.melvavan.effezzientordermodulelibrary.adapter.OrderModuleQuickOrderCartListAdapter;
import app.melvavan.effezzientordermodulelibrary.common.LogUtils;
import app.melvavan.effezzientordermodulelibrary.common.SharedPrefManager;
import app.melvavan.effezzientordermodulelibrary.common.SharedPrefManagerSetting;
import app.melvavan.effezzientordermodulelibrary.common.Smart;
import app.melvavan.effezzientordermodulelibrary.common.WebService;
import app.melvavan.effezzientordermodulelibrary.controls.CustomToast;
import app.melvavan.effezzientordermodulelibrary.controls.EditboxInputFilterMinMax;
import app.melvavan.effezzientordermodulelibrary.controls.SwipeController;
import app.melvavan.effezzientordermodulelibrary.entities.BaseEntity;
import app.melvavan.effezzientordermodulelibrary.entities.CustomerDistributorMapEntity;
import app.melvavan.effezzientordermodulelibrary.entities.DispatchTypeEntity;
import app.melvavan.effezzientordermodulelibrary.entities.FormConfigurationEntity;
import app.melvavan.effezzientordermodulelibrary.entities.GetDocumentTypeSubTypeListEntity;
import app.melvavan.effezzientordermodulelibrary.entities.GetGSTNumberListEntity;
import app.melvavan.effezzientordermodulelibrary.entities.InstantTaskUploadDocumentModelClass;
import app.melvavan.effezzientordermodulelibrary.entities.OrderAchievementListEntity;
import app.melvavan.effezzientordermodulelibrary.entities.OrderModuleAddressListEntity;
import app.melvavan.effezzientordermodulelibrary.entities.OrderModuleCartDataEntity;
import app.melvavan.effezzientordermodulelibrary.entities.OrderModuleNewProductListEntity;
import app.melvavan.effezzientordermodulelibrary.entities.OrderModulePlaceOrderRequestEntity;
import app.melvavan.effezzientordermodulelibrary.entities.OrderModuleUpdateCartOrderDetailRequestEntity;
import app.melvavan.effezzientordermodulelibrary.entities.OrderModuleUpdatedOrderDetailEntity;
import app.melvavan.effezzientordermodulelibrary.entities.UploadDocumentsEntity;
import app.melvavan.effezzientordermodulelibrary.interfaces.Constants;
import app.melvavan.effezzientordermodulelibrary.interfaces.WebAPIConstants;
import app.melvavan.effezzientordermodulelibrary.utilities.btprinter.BluetoothDeviceListActivity;
import app.melvavan.effezzientordermodulelibrary.utilities.btprinter.ConnectBTDevice;
import app.melvavan.effezzientordermodulelibrary.utilities.btprinter.PrintTextCommands;
import app.melvavan.effezzientuploaddocument.UploadDocument;
import app.melvavan.effezzientuploaddocument.retrofit.ResponseEntity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener, web-service callback, receiver for both list pop-ups, location
 * listener and upload callback, so every asynchronous result lands back in this one object and
 * works through its fields rather than through return values.
 */
public class OrderModuleCartActivity extends AppCompatActivity implements View.OnClickListener, WebService.WSResponse, PopUpListWithSearch.PopUpListDialogClickListener, PopUpListWithSearchObject.PopUpListDialogClickListener, GetCurrentLocation.GetLocationListener, UploadDocument.OnUploadedSuccessfully {

    /**
     * Log tag for the verbose request-body logging below; it is built from the product list class
     * name, so this screen's logs appear under that name.
     */
    private static final String TAG = OrderModuleProductListActivity.class.getSimpleName();
    private Activity CurrentActivity = this;
    private static final int PRODUCT_DETAIL_CODE = 1001;
    /**
     * Request code for the read-only confirmation copy of this activity; onActivityResult passes
     * its RESULT_OK on to this activity's own caller.
     */
    private static final int PLACE_ORDER_CODE = 1002;
    private static final int CART_CODE = 1003;
    private static final int WISHLIST_CODE = 1000;
    /**
     * Request code for the address picker; its result is turned into the shipping address text in
     * onActivityResult.
     */
    private static final int NEW_ADDRESS_ACTIVITY_ON_RESULT = 2000;
    private Toolbar toolbar;
    int badge_counter;

    private ConstraintLayout cl_parent;
    private ConstraintLayout cl_parent_layout;
    private TextView txt_bag_total_value;
    private TextView txt_discount_value;
    private TextView txt_gross_amount_value;
    private TextView txt_tax_value;
    private TextView txt_net_amount_value;
    private TextView txt_round_value;
    private TextView txt_order_total_value;
    private TextView txt_omc_name;
    private TextView txt_omc_person_name;
    private EditText txt_cart_discount_value;
    private TextView txt_distributor_value;
    private TextView txt_product_tax_type;
    private TextView txt_order_total_title;
    private TextView txt_item_count;
    private EditText edt_remark;
    private TextView txt_address_value;
    private TextView txt_shipping_address;
    private AutoCompleteTextView txt_gst_number_value;
    private TextView txt_go_to_home;
    private TextView txt_continue_shopping;
    private TextView txt_cart_item_count;
    private ImageView iv_empty_cart;
    private TextView lbl_omc_person_name;
    private TextView lbl_omc_name;
    private TextView txt_price_details;
    private NestedScrollView cart_nested_scroll;
    private ConstraintLayout cl_continue_shopping;
    private TextView btn_add_to_bag;
    private ConstraintLayout cl_distributor;
    private ConstraintLayout cl_order_achivment;
    private ConstraintLayout cl_exp_delivery_date;
    private ConstraintLayout cl_dispatch_mode;
    private ConstraintLayout cl_freight;
    private ConstraintLayout cl_footer;
    private LinearLayout ll_final_price;
    private LinearLayout ll_placeOrder;
    private LinearLayout ll_add_from_wishlist;
    private LinearLayout ll_remark;
    private TextView txt_distributor_title;
    private TextView txt_order_achivment_title;
    private TextView txt_exp_delivery_date_title;
    private TextView txt_order_achivment_value;
    private TextView txt_exp_delivery_date_value;
    private TextView txt_dispatch_mode_value;
    private TextView txt_freight_title;
    private TextView txt_freight_value;
    private RecyclerView rv_product_list;
    private TextView txt_final_price_value;
    private ConstraintLayout cl_price_details;
    private RadioGroup discount_radio_group;
    private RadioButton rb_cart_disc_in_amt;
    private RadioButton rb_cart_disc_in_per;
    private LinearLayout ll_apply_coupon;
    private TextView txt_view_details;
    private TextView txt_save_details;
    private LinearLayout ll_discount_panel;
    private LinearLayout ll_shipping_detail;
    private LinearLayout ll_cart_other_details;
    /**
     * Kept as a field so one watcher can be attached after a cart response has arrived; its amount
     * branch reads cartData, which is null until the first successful fetch.
     */
    private TextWatcher discountValueTextWatcher;

    /**
     * Read from shared preferences in init() with empty defaults. Most requests send them as
     * strings, but UpdateCartOrderDetail, PlaceOrderAPI and UpdateCartOtherDetail parse them as
     * numbers, so an empty value makes those calls throw.
     */
    private String DistributorCustomerId, CompanyId, UserId;
    private String CustomerName, ContactPersonName;
    /**
     * A type equal to CO, ignoring case, hides the discount, distributor, achievement, delivery
     * date and other-detail panels, shows the shipping block, requires a shipping address in
     * isValidated and skips the dispatch and achievement checks there.
     */
    private String type;
    private String orderType;
    private String selected_supplier_id;
    /**
     * Fragment tags for the list pop-ups; the pop-ups hand them back as requestFrom, and the
     * onPopUpListDoneClick overloads match them ignoring case.
     */
    private final String POPUP_DISTRIBUTOR = "distributor";
    private final String POPUP_ORDER_ACHIEVEMENT = "order_achievement";
    private final String POPUP_DIAPATCH_MODE = "dispatch_mode";
    private final String POPUP_FREIGHT = "freight";
    private ArrayList<CustomerDistributorMapEntity.Data> arr_customer_distributor_map;
    private ArrayList<OrderAchievementListEntity.Data> arr_order_achievement;
    private ArrayList<DispatchTypeEntity.Data> arr_dispatch_type;
    /**
     * Current selections as id strings, where "0" means none chosen. ValidateOtherDetails parses
     * these with Integer.parseInt and compares them with cartData, so they must hold numbers
     * whenever it runs.
     */
    private String selected_orderAchivmentId;
    private String selected_dispatch_typeId;
    private String selected_freight;
    /**
     * Cart discount kept as text. Whenever the watcher or setUpPriceDetailData sets one of them,
     * the other becomes "0", so UpdateCartOrderDetail normally sends either an amount or a
     * percent.
     */
    private String sales_person_discount_amt;
    private String sales_person_discount_per;
    /**
     * Set from the is_readonly intent extra; true marks the confirmation copy, where every adapter
     * and popup action is ignored and the footer button places the order.
     */
    private boolean is_ReadOnly = false;
    /**
     * Becomes true only when the dispatch type picked in the pop-up reports freight as applicable;
     * isValidated then requires a freight choice.
     */
    private boolean is_FreightApplicable = false;
    /**
     * Set when the discount field loses focus with text that differs from the saved value; cleared
     * when the server accepts the discount update or when the place-order button resets the field.
     */
    boolean is_discount_modified = false;
    private LayerDrawable icon;
    private OrderModuleCounterWiseCartProductListAdapter cartListAdapter;
    private String exp_delivery_date;
    private InputMethodManager imm;
    SwipeController swipeController = null;
    private String gstnumber;
    private String shippingaddress;
    private Location currentLocation;
    private double lat, lan;
    /**
     * Latest cart from the server, replaced on every successful cart fetch. The discount
     * listeners, ValidateOtherDetails and printBill all dereference it, so they depend on a fetch
     * having completed.
     */
    private OrderModuleCartDataEntity.Data cartData;
    /**
     * Static, so the socket and its stream are shared by every instance of this activity,
     * including the editable one and its read-only copy; onDestroy of any instance closes them and
     * clears the socket.
     */
    private static BluetoothSocket btsocket;
    private static OutputStream outputStream;
    private SharedPrefManager spm;
    /**
     * Attachments received through the AttachmentList extra and forwarded to the confirmation
     * copy; init() guarantees the list is never null.
     */
    private ArrayList<InstantTaskUploadDocumentModelClass.fileDatas> arr_img_list;
    private CompositeDisposable mCompositeDisposable;
    private UploadDocument uploadDocument;
    private String doc_subtype;
    /**
     * Filled by GetDocumentTypeSubTypeID from the cached document types; zero means not found, and
     * uploadDocumentOnServer then substitutes fixed fallback ids.
     */
    private int doc_subtype_id, doc_type_id;
    /**
     * Taken from the AllowPrintBill entry of the stored form configuration; it controls both the
     * Bluetooth connection in UIComponent and printing after an order is placed.
     */
    private boolean allowPrintBill = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_module_cart);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // init() has to run before UIComponent(), because the latter reads spm, the preference
        // values and the intent extras that init() stores, such as is_ReadOnly, type and the
        // customer names.
        init();
        UIComponent();
    }

    private void UIComponent() {
        txt_bag_total_value = (TextView) findViewById(R.id.txt_bag_total_value);
        txt_discount_value = (TextView) findViewById(R.id.txt_discount_value);
        txt_gross_amount_value = (TextView) findViewById(R.id.txt_gross_amount_value);
        txt_tax_value = (TextView) findViewById(R.id.txt_tax_value);
        txt_net_amount_value = (TextView) findViewById(R.id.txt_net_amount_value);
        txt_round_value = (TextView) findViewById(R.id.txt_round_value);
        txt_order_total_value = (TextView) findViewById(R.id.txt_order_total_value);
        txt_cart_discount_value = (EditText) findViewById(R.id.txt_cart_discount_value);
        txt_distributor_value = (TextView) findViewById(R.id.txt_distributor_value);
        txt_product_tax_type = (TextView) findViewById(R.id.txt_product_tax_type);
        txt_order_total_title = (TextView) findViewById(R.id.txt_order_total_title);
        txt_item_count = (TextView) findViewById(R.id.txt_item_count);
        edt_remark = (EditText) findViewById(R.id.edt_remark);
        txt_go_to_home = (TextView) findViewById(R.id.txt_go_to_home);
        txt_continue_shopping = (TextView) findViewById(R.id.txt_continue_shopping);
        txt_gst_number_value =  findViewById(R.id.txt_gst_number_value);
        // A threshold of 1 shows suggestions after one typed character; the touch listener opens
        // the full list without typing and returns false so the normal touch handling, such as
        // placing the cursor, still happens.
        txt_gst_number_value.setThreshold(1);
        txt_gst_number_value.setOnTouchListener((v, event) -> {
            txt_gst_number_value.showDropDown();
            return false;
        });
        txt_distributor_title = (TextView) findViewById(R.id.txt_distributor_title);
        txt_order_achivment_title = (TextView) findViewById(R.id.txt_order_achivment_title);
        txt_exp_delivery_date_title = (TextView) findViewById(R.id.txt_exp_delivery_date_title);
        txt_order_achivment_value = (TextView) findViewById(R.id.txt_order_achivment_value);
        txt_exp_delivery_date_value = (TextView) findViewById(R.id.txt_exp_delivery_date_value);
        txt_dispatch_mode_value = (TextView) findViewById(R.id.txt_dispatch_mode_value);
        txt_freight_title = (TextView) findViewById(R.id.txt_freight_title);
        txt_freight_value = (TextView) findViewById(R.id.txt_freight_value);
        txt_final_price_value = (TextView) findViewById(R.id.txt_final_price_value);
        txt_view_details = (TextView) findViewById(R.id.txt_view_details);
        txt_address_value = (TextView) findViewById(R.id.txt_address_value);
        txt_shipping_address = (TextView) findViewById(R.id.txt_shipping_address);
        txt_save_details = findViewById(R.id.txt_save_details);
        iv_empty_cart = (ImageView) findViewById(R.id.iv_empty_cart);
        cart_nested_scroll = (NestedScrollView) findViewById(R.id.cart_nested_scroll);
        txt_price_details = (TextView) findViewById(R.id.txt_price_details);
        cl_parent_layout = (ConstraintLayout) findViewById(R.id.cl_parent_layout);
        cl_continue_shopping = (ConstraintLayout) findViewById(R.id.cl_continue_shopping);
        btn_add_to_bag = (TextView) findViewById(R.id.btn_add_to_bag);
        cl_parent = (ConstraintLayout) findViewById(R.id.cl_parent);
        cl_distributor = (ConstraintLayout) findViewById(R.id.cl_distributor);
        cl_order_achivment = (ConstraintLayout) findViewById(R.id.cl_order_achivment);
        cl_exp_delivery_date = (ConstraintLayout) findViewById(R.id.cl_exp_delivery_date);
        cl_dispatch_mode = (ConstraintLayout) findViewById(R.id.cl_dispatch_mode);
        cl_freight = (ConstraintLayout) findViewById(R.id.cl_freight);
        cl_footer = (ConstraintLayout) findViewById(R.id.cl_footer);
        ll_final_price = (LinearLayout) findViewById(R.id.ll_final_price);
        ll_placeOrder = (LinearLayout) findViewById(R.id.ll_placeOrder);
        ll_add_from_wishlist = (LinearLayout) findViewById(R.id.ll_add_from_wishlist);
        ll_remark = (LinearLayout) findViewById(R.id.ll_remark);
        cl_price_details = (ConstraintLayout) findViewById(R.id.cl_price_details);
        ll_discount_panel = (LinearLayout) findViewById(R.id.ll_discount_panel);
        ll_shipping_detail = (LinearLayout) findViewById(R.id.ll_shipping_detail);
        ll_cart_other_details = (LinearLayout) findViewById(R.id.ll_cart_other_details);

        txt_distributor_value.setOnClickListener(this);
        txt_order_achivment_value.setOnClickListener(this);
        txt_exp_delivery_date_value.setOnClickListener(this);
        txt_dispatch_mode_value.setOnClickListener(this);
        txt_freight_value.setOnClickListener(this);
        txt_address_value.setOnClickListener(this);
        txt_save_details.setOnClickListener(this);
        ll_add_from_wishlist.setOnClickListener(this);
        ll_final_price.setOnClickListener(this);
        ll_placeOrder.setOnClickListener(this);
        txt_go_to_home.setOnClickListener(this);
        txt_continue_shopping.setOnClickListener(this);
        discount_radio_group = (RadioGroup) findViewById(R.id.discount_radio_group);
        rb_cart_disc_in_per = (RadioButton) findViewById(R.id.rb_cart_disc_in_per);
        rb_cart_disc_in_amt = (RadioButton) findViewById(R.id.rb_cart_disc_in_amt);

        LinearLayout ll_customer_name = findViewById(R.id.ll_customer_name);
        LinearLayout ll_contact_person = findViewById(R.id.ll_contact_person);

        lbl_omc_name = findViewById(R.id.lbl_omc_name);
        lbl_omc_person_name = findViewById(R.id.lbl_omc_person_name);
        txt_omc_name = findViewById(R.id.txt_omc_name);
        txt_omc_person_name = findViewById(R.id.txt_omc_person_name);

        // The customer and contact rows are hidden when the stored names are empty, so the screen
        // has no blank labelled rows.
        if (!Smart.isStringNullOrEmpty(CustomerName)) {
            txt_omc_name.setText(CustomerName);
            ll_customer_name.setVisibility(View.VISIBLE);
        } else {
            ll_customer_name.setVisibility(View.GONE);
        }

        if (!Smart.isStringNullOrEmpty(ContactPersonName)) {
            txt_omc_person_name.setText(ContactPersonName);
            ll_contact_person.setVisibility(View.VISIBLE);
        } else {
            ll_contact_person.setVisibility(View.GONE);
        }

        // Today's date is only a display default; a cart reply with a saved expected delivery date
        // overwrites it.
        txt_exp_delivery_date_value.setText(DateTimeUtils.GetTodaysDate(CurrentActivity));

        // Empty lists mean not fetched yet; onClick requests a list from the server while it is
        // empty and shows the cached list once it has entries.
        arr_customer_distributor_map = new ArrayList<>();
        arr_dispatch_type = new ArrayList<>();
        arr_order_achievement = new ArrayList<>();

        // Switching between amount and percent resets the field to "0". Once the text watcher is
        // attached, that reset also stores "0" for both the percent and the amount.
        discount_radio_group.setOnCheckedChangeListener((group, checkedId) -> {
            RadioButton checkedRadioButton = (RadioButton) group.findViewById(checkedId);
            boolean isChecked = checkedRadioButton.isChecked();
            txt_cart_discount_value.setText("0");
        });


        // Callbacks for the flat and counter-wise cart adapters; every action is ignored on the
        // read-only copy. Each change is sent to the server and the cart is refetched when the
        // server reports success.
        onItemClick = new OrderModuleCartProductListAdapter.onItemClick() {
            @Override
            public void onItemClick(OrderModuleNewProductListEntity.Data product_data, OrderModuleCartDataEntity.Data.CartDetails.CounterWiseDetails cart_data, int position) {
                if (!is_ReadOnly) {
                    Intent intent = new Intent(CurrentActivity, OrderModuleProductDetailActivity.class);
                    Bundle b = new Bundle();
                    b.putSerializable("CartData", cart_data);
                    b.putSerializable("ProductData", product_data);
                    intent.putExtras(b);
                    startActivity(intent);
                }
            }

            @Override
            public void onRemoveProduct(OrderModuleCartDataEntity.Data.CartDetails.CounterWiseDetails cart_data, int position) {
                if (!is_ReadOnly) {
                    // The removal request goes out only when the dialog reports which equal to 1;
                    // any other answer leaves the cart as it is.
                    Smart.showYesNoDialog(CurrentActivity, "Alert!!", "Do you want to remove this product from cart ?",
                            "Yes", "No", false, 1001, (dialogId, which) -> {
                                if (which == 1) {
                                    RemoveProductFromCart(cart_data);
                                }
                            }, getSupportFragmentManager());

                }
            }

            @Override
            public void onAddToWishList(OrderModuleCartDataEntity.Data.CartDetails.CounterWiseDetails cart_data, int position) {
                if (!is_ReadOnly) {
                    AddToWishList(cart_data.getItemId(), cart_data.getCartDetailId());
                }
            }

            @Override
            public void onModifiedQty(int modifiedQty, String modifiedCatalog, OrderModuleCartDataEntity.Data.CartDetails.CounterWiseDetails cart_data) {
                if (!is_ReadOnly) {
                    // The int quantity and the catalogue value are passed on as text;
                    // ModifyCartItemQty decides which request field each one fills.
                    ModifyCartItemQty(String.valueOf(modifiedQty), modifiedCatalog, cart_data);
                }
            }
        };

        onQuickOrderCartItemClick = new OrderModuleQuickOrderCartListAdapter.onQuickOrderCartItemClick() {
            @Override
            public void onQuickOrderCartItemClick(OrderModuleNewProductListEntity.Data product_data, OrderModuleCartDataEntity.Data.CartDetails.CounterWiseDetails cartData, int position) {

            }

            @Override
            public void onQuickOrderCartRemoveProduct(OrderModuleCartDataEntity.Data.CartDetails.CounterWiseDetails cartData, int position) {
                if (!is_ReadOnly) {
                    Smart.showYesNoDialog(CurrentActivity, "Alert!!", "Do you want to remove this product from cart ?",
                            "Yes", "No", false, 1001, (dialogId, which) -> {
                                if (which == 1) {
                                    RemoveProductFromCart(cartData);
                                }
                            }, getSupportFragmentManager());

                }
            }

            @Override
            public void onQuickOrderCartModifiedQty(double newQty, double newCatalogQty, OrderModuleCartDataEntity.Data.CartDetails.CounterWiseDetails cartData) {
                if (!is_ReadOnly) {
                    // Quantities arrive here as doubles, so the request carries text such as "3.0"
                    // rather than "3".
                    ModifyCartItemQty(String.valueOf(newQty), String.valueOf(newCatalogQty), cartData);
                }
            }
        };
        rv_product_list = (RecyclerView) findViewById(R.id.rv_product_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(CurrentActivity);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_product_list.setLayoutManager(linearLayoutManager);
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // Copies each edit into sales_person_discount_per or sales_person_discount_amt and narrows
        // the allowed input for the checked unit. The filter is installed inside onTextChanged, so
        // it limits the following edits rather than the one being reported.
        discountValueTextWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int i, int i2, int i3) {
                if (rb_cart_disc_in_per.isChecked()) {
                    // In percent mode input is bounded to the range 0.00 to 99.99.
                    txt_cart_discount_value.setFilters(new InputFilter[]{new EditboxInputFilterMinMax(0.00, 99.99, 2)});
                    if (s.toString().length() > 0) {
                        sales_person_discount_per = s.toString();
                        sales_person_discount_amt = String.valueOf(0);
                    } else {
                        // Clearing the field in percent mode stores "0" as the percent; the stored
                        // amount is left as it was.
                        sales_person_discount_per = String.valueOf(0);

                    }
                } else {
                    // In amount mode the bound is the bag total less item discounts, minus 0.01,
                    // which keeps the cart discount below the discounted total. For example a
                    // total of 1000.00 with 50.00 item discount allows at most 949.99.
                    BigDecimal totalAmount = cartData.getCartAmountDetail().getTotalAmount().subtract(cartData.getCartAmountDetail().getTotlItemDiscount());
                    txt_cart_discount_value.setFilters(new InputFilter[]{new EditboxInputFilterMinMax(0.00, Double.parseDouble(totalAmount.subtract(BigDecimal.valueOf(0.01)) + ""), 2)});
                    if (s.toString().length() > 0) {
                        sales_person_discount_per = String.valueOf(0);
                        sales_person_discount_amt = s.toString();

                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        // On focus loss the field text is compared as a string with the saved discount of the
        // checked unit; only a difference prompts the user, and a confirmed prompt sends
        // UpdateCartOrderDetail. Because the comparison is on text, the same number written
        // another way also counts as a change.
        txt_cart_discount_value.setOnFocusChangeListener((view, b) -> {
            if (!b) {
                if (rb_cart_disc_in_amt.isChecked()) {
                    is_discount_modified = !txt_cart_discount_value.getText().toString().equals(String.valueOf(cartData.getSalesPersonDiscountAmt()));
                } else if (rb_cart_disc_in_per.isChecked()) {
                    is_discount_modified = !txt_cart_discount_value.getText().toString().equals(String.valueOf(cartData.getSalesPersonDiscountPerc()));
                }
                if (is_discount_modified) {
                    Smart.showYesNoDialog(CurrentActivity, "Alert!!", "Are you sure to update discount on cart ?",
                            "Yes", "No", false, 1001, (dialogId, which) -> {
                                if (which == 1) {
                                    UpdateCartOrderDetail();
                                }
                            }, getSupportFragmentManager());
                }
            }
        });

        // Pressing Done clears focus, which runs the focus listener above and so brings up the
        // discount prompt; returning false leaves the keyboard's own Done handling in place.
        txt_cart_discount_value.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                txt_cart_discount_value.clearFocus();
            }
            return false;
        });

        // Read-only copy: inputs are disabled, the toolbar is retitled, the footer button reads
        // place order, the remark box appears, and the GST number and shipping address come from
        // the intent extras instead of the pickers.
        if (is_ReadOnly) {
            rv_product_list.setClickable(false);
            txt_cart_discount_value.setEnabled(false);
            txt_cart_discount_value.setFocusable(false);
            txt_cart_discount_value.setClickable(false);
            toolbar.setTitle("Order Confirmation");
            setSupportActionBar(toolbar);
            txt_distributor_value.setEnabled(false);
            txt_order_achivment_value.setEnabled(false);
            txt_exp_delivery_date_value.setEnabled(false);
            txt_dispatch_mode_value.setEnabled(false);
            txt_freight_value.setEnabled(false);
            txt_save_details.setEnabled(false);
            txt_address_value.setEnabled(false);
            discount_radio_group.setEnabled(false);
            rb_cart_disc_in_per.setEnabled(false);
            rb_cart_disc_in_amt.setEnabled(false);
            ll_add_from_wishlist.setVisibility(View.GONE);
            txt_product_tax_type.setVisibility(View.GONE);
            txt_save_details.setVisibility(View.GONE);
            ll_remark.setVisibility(View.VISIBLE);
            btn_add_to_bag.setText(getResources().getString(R.string.place_order));
            txt_gst_number_value.setText(gstnumber);
            txt_gst_number_value.setEnabled(false);
            txt_address_value.setVisibility(View.INVISIBLE);
            txt_shipping_address.setText(shippingaddress);
            txt_shipping_address.setVisibility(View.VISIBLE);
        } else {
            // Only the editable screen fetches GST numbers for the autocomplete; the confirmation
            // copy shows the value it was given.
            GetGSTNumberList();
            ll_remark.setVisibility(View.GONE);
        }

        // Read from SharedPrefManager with default true, so the wishlist entry stays hidden unless
        // the flag is stored as false. The adapter choice in OnResponse reads the same key from
        // SharedPrefManagerSetting with default false.
        boolean isQuickOrder = new SharedPrefManager(CurrentActivity).GetSPDataBoolean("SP_IS_QUICK_ORDER", true);
        if (isQuickOrder) {
            ll_add_from_wishlist.setVisibility(View.GONE);
        }
        if (type.equalsIgnoreCase("CO")) {
            ll_discount_panel.setVisibility(View.GONE);
            cl_distributor.setVisibility(View.GONE);
            cl_order_achivment.setVisibility(View.GONE);
            cl_exp_delivery_date.setVisibility(View.GONE);
            ll_shipping_detail.setVisibility(View.VISIBLE);
            ll_cart_other_details.setVisibility(View.GONE);
        } else {
            ll_shipping_detail.setVisibility(View.GONE);
        }


        // The form configuration is a JSON array of field entries cached in preferences. Each
        // entry whose actualid is AllowPrintBill sets the print flag from its isrequired value, so
        // with several such entries the last wins; the whole list then goes to
        // Smart.ControlsConfiguration for this layout.
        String jsonData = spm.GetSPDataString("SP_ORDER_MODULE_CONFIGURATION", "");
        if (!Smart.isStringNullOrEmpty(jsonData)) {
            FormConfigurationEntity.Data[] form = Smart.GetGSON().fromJson(jsonData, FormConfigurationEntity.Data[].class);
            ArrayList<FormConfigurationEntity.Data> itemEntities = new ArrayList<>();
            if (form != null)
                itemEntities = new ArrayList<>(Arrays.asList(form));
            if (itemEntities.size() > 0) {
                for (int index = 0; index < itemEntities.size(); index++) {
                    String label = itemEntities.get(index).getActualid();
                    if (label.equalsIgnoreCase("AllowPrintBill")) {
                        allowPrintBill = itemEntities.get(index).isIsrequired();
                    }

                }
                Smart.ControlsConfiguration(CurrentActivity, cl_parent_layout, itemEntities, false);
            }
        }

        // With printing enabled a socket is looked up up front; when getInstance with false yields
        // none, it is called again with true and that socket is stored. It can still be null, in
        // which case printBill prints nothing.
        if (allowPrintBill) {
            ConnectBTDevice mConnectBTDevice = ConnectBTDevice.getInstance(CurrentActivity, false);
            btsocket = mConnectBTDevice.getBluetoothSocket();
            if (btsocket == null)
            {
                mConnectBTDevice = ConnectBTDevice.getInstance(CurrentActivity, true);
                btsocket = mConnectBTDevice.getBluetoothSocket();
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume makes the cart show changes made in product detail, the
        // wishlist list or the confirmation copy once the user comes back.
        GetCartDetail();
    }

    /**
     * Each request method builds a body, names an endpoint and passes a request-code string;
     * OnResponse holds the same string so the reply reaches the right branch. This one moves a
     * cart line to the wishlist, and a successful reply triggers a cart refetch.
     */
    private void AddToWishList(int itemId, int cartDetailId) {
        String ADD_TO_WISHLIST_CODE = "2050";
        Map<String, String> params = new HashMap<>();
        params.put("CompanyId", CompanyId);
        params.put("PersonId", UserId);
        params.put("ItemId", String.valueOf(itemId));
        params.put("distributorcustomerid", DistributorCustomerId);
        params.put("CartDetailId", String.valueOf(cartDetailId));
        JSONObject paramObject = new JSONObject(params);
        RequestBody BODY = RequestBody.create(WebAPIConstants.JSON, paramObject.toString());
        try {
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "WishList/AddToWishList", BODY, ADD_TO_WISHLIST_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Quantity changes always send both Quantity and FullCatalogQty; only catalogue products can
     * send different values in the two fields.
     */
    private void ModifyCartItemQty(String newQuantity, String newFullCatalogQty, OrderModuleCartDataEntity.Data.CartDetails.CounterWiseDetails data) {
        String MODIFY_CART_QTY_CODE = "2052";
        Map<String, String> params = new HashMap<>();
        params.put("CompanyId", CompanyId);
        params.put("PersonId", UserId);
        params.put("distributorcustomerid", DistributorCustomerId);
        params.put("CartDetailId", String.valueOf(data.getCartDetailId()));
        if (data.productDetails.isIscatalogue()) {
            String order_flow = new SharedPrefManager(CurrentActivity).GetSPDataString("SP_ORDER_FLOW", "NORMAL");
            // In the NORMAL flow, also the default when none is stored, values go as given; any
            // other flow swaps them, so newQuantity "4" with catalogue "2" becomes Quantity "2"
            // and FullCatalogQty "4". Non-catalogue products send the same value twice.
            if (order_flow.equalsIgnoreCase("NORMAL")) {
                params.put("Quantity", newQuantity);
                params.put("FullCatalogQty", newFullCatalogQty);
            } else {
                params.put("Quantity", newFullCatalogQty);
                params.put("FullCatalogQty", newQuantity);
            }
        } else {
            params.put("Quantity", newQuantity);
            params.put("FullCatalogQty", newQuantity);
        }
        JSONObject paramObject = new JSONObject(params);
        RequestBody BODY = RequestBody.create(WebAPIConstants.JSON, paramObject.toString());
        try {
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "Cart/UpdateCartItemQuantity", BODY, MODIFY_CART_QTY_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Compares the current selections with the last loaded cart and shows the save button only
     * when something differs. Delivery date and freight count as changed only when their field is
     * non-empty. The button is hidden by alpha 0 and disabled, so it keeps its layout space, and
     * isValidated refuses to continue while it is enabled.
     */
    private void ValidateOtherDetails() {
        boolean hasDataModified = false;
        // For example a cart with supplier 7 and selected_supplier_id "9" marks the distributor as
        // changed and reveals the save button; an id that is not a number makes parseInt throw
        // here.
        boolean distributor_value_changed = cartData.getSupplierId() != Integer.parseInt(selected_supplier_id);
        boolean dispatch_mode_changed = cartData.getDispatchTypeId() != Integer.parseInt(selected_dispatch_typeId);
        boolean order_achivment_changed = cartData.getOrderAchievementID() != Integer.parseInt(selected_orderAchivmentId);
        boolean exp_delivery_date_changed = false;
        boolean freight_changed = false;
        if (!Smart.isStringNullOrEmpty(exp_delivery_date)) {
            exp_delivery_date_changed = !exp_delivery_date.equals(cartData.getExpectedDeliveryDate());
        }
        if (!Smart.isStringNullOrEmpty(selected_freight)) {
            freight_changed = !selected_freight.equals(cartData.getFreight());
        }
        if (distributor_value_changed || dispatch_mode_changed || exp_delivery_date_changed || freight_changed || order_achivment_changed) {
            hasDataModified = true;
        }
        if (!hasDataModified) {
            txt_save_details.setAlpha(0);
            txt_save_details.setEnabled(false);
        } else {
            txt_save_details.setAlpha(1);
            txt_save_details.setClickable(true);
            txt_save_details.setEnabled(true);
        }
    }

    /**
     * The reply replaces cartData and rebuilds the list, the price block and every selection;
     * every successful edit ends with this call, so the screen always reflects server state.
     */
    private void GetCartDetail() {
        String GET_CART_DETAIL_CODE = "2046";
        Map<String, String> params = new HashMap<>();
        params.put("CompanyId", CompanyId);
        params.put("PersonId", UserId);
        params.put("distributorcustomerid", DistributorCustomerId);

        JSONObject paramObject = new JSONObject(params);
        RequestBody BODY = RequestBody.create(WebAPIConstants.JSON, paramObject.toString());
        try {
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "Cart/GetList", BODY, GET_CART_DETAIL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the line's CartDetailId along with the user, company and customer ids; a successful
     * reply refetches the cart.
     */
    private void RemoveProductFromCart(OrderModuleCartDataEntity.Data.CartDetails.CounterWiseDetails data) {
        String REMOVE_PRODUCT_FROM_CART_CODE = "2049";
        Map<String, String> params = new HashMap<>();
        params.put("CompanyId", CompanyId);
        params.put("PersonId", UserId);
        params.put("CartDetailId", String.valueOf(data.getCartDetailId()));
        params.put("distributorcustomerid", DistributorCustomerId);
        JSONObject paramObject = new JSONObject(params);
        RequestBody BODY = RequestBody.create(WebAPIConstants.JSON, paramObject.toString());
        try {
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "Cart/RemvoeFromCart", BODY, REMOVE_PRODUCT_FROM_CART_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves distributor, dispatch type, order achievement, freight and the delivery date exactly
     * as shown in its text view. serializeNulls keeps any null value in the JSON as null instead
     * of dropping the field. It uses FetchData without a progress dialog, and a successful reply
     * refetches the cart, which recomputes the save button.
     */
    private void UpdateCartOtherDetail() {
        final String UPDATE_CART_OTHER_DETAIL_CODE = "2054";

        GsonBuilder builder = new GsonBuilder().serializeNulls();
        builder.setPrettyPrinting();

        Gson gson = builder.create();

        OrderModuleUpdateCartOrderDetailRequestEntity srModel = new OrderModuleUpdateCartOrderDetailRequestEntity(
                0,
                selected_supplier_id,
                UserId,
                CompanyId,
                selected_dispatch_typeId,
                selected_orderAchivmentId,
                txt_exp_delivery_date_value.getText().toString(),
                selected_freight,
                Integer.parseInt(DistributorCustomerId),
                0
        );
        RequestBody BODY = RequestBody.create(WebAPIConstants.JSON, gson.toJson(srModel));
        LogUtils.printVerbose(TAG, WebService.BodyToString(BODY));
        try {
            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + "Cart/UpdateCartOtherDetail", BODY, UPDATE_CART_OTHER_DETAIL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Values are Doubles, so every id is sent as a JSON number and must parse as one. An empty or
     * zero discount string is sent as 0, so the request always carries both keys, with at most one
     * of them normally non-zero.
     */
    private void UpdateCartOrderDetail() {
        String UPDATE_CART_ORDER_DETAIL_CODE = "2048";
        Map<String, Double> params = new HashMap<>();
        params.put("SalesPersonDiscountPerc", Double.parseDouble(Smart.isStringNullOrEmptyOrZero(sales_person_discount_per) ? String.valueOf(0) : sales_person_discount_per));
        params.put("CompanyId", Double.parseDouble(CompanyId));
        params.put("PersonId", Double.parseDouble(UserId));
        params.put("SalesPersonDiscountAmt", Double.parseDouble(Smart.isStringNullOrEmptyOrZero(sales_person_discount_amt) ? String.valueOf(0) : sales_person_discount_amt));
        params.put("distributorcustomerid", Double.parseDouble(DistributorCustomerId));
        JSONObject paramObject = new JSONObject(params);
        RequestBody BODY = RequestBody.create(WebAPIConstants.JSON, paramObject.toString());
        try {
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "Cart/UpdateCartOrderDetail", BODY, UPDATE_CART_ORDER_DETAIL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Called only on the read-only copy. lat and lan remain 0.0 unless LocationData has received a
     * fix, and empty shipping address, remark and GST text are sent as empty strings. The data
     * field of the reply serves as both the printed bill number and the upload reference.
     */
    private void PlaceOrderAPI() {
        String PLACE_ORDER_API_CODE = "2053";
        GsonBuilder builder = new GsonBuilder().serializeNulls();
        builder.setPrettyPrinting();

        Gson gson = builder.create();

        OrderModulePlaceOrderRequestEntity srModel = new OrderModulePlaceOrderRequestEntity(
                Integer.parseInt(CompanyId),
                "Android",
                Integer.parseInt(DistributorCustomerId),
                false,
                lat,
                lan,
                orderType,
                Integer.parseInt(UserId),
                Smart.isStringNullOrEmpty(txt_shipping_address.getText().toString()) ? "" : txt_shipping_address.getText().toString(),
                type,
                0,
                Smart.isStringNullOrEmpty(edt_remark.getText().toString()) ? "" : edt_remark.getText().toString(),
                Smart.isStringNullOrEmpty(txt_gst_number_value.getText().toString()) ? "" : txt_gst_number_value.getText().toString()
        );
        RequestBody BODY = RequestBody.create(WebAPIConstants.JSON, gson.toJson(srModel));
        LogUtils.printVerbose(TAG, WebService.BodyToString(BODY));
        try {
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "Cart/PlaceOrderURLWithId", BODY, PLACE_ORDER_API_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Loads the distributors mapped to this customer. Unlike the dispatch and achievement lists,
     * its reply does not open the pop-up; it preselects the first distributor, and the list opens
     * on the next tap.
     */
    private void GetDistributorCustomerMapping() {
        final String CUSTOMER_DISTRIBUTOR_MAP_LIST_CODE = "335";
        Map<String, String> params = new HashMap<>();
        params.put("companyid", CompanyId);
        params.put("userid", UserId);
        params.put("customerid", DistributorCustomerId);
        JSONObject paramObject = new JSONObject(params);
        RequestBody BODY = RequestBody.create(WebAPIConstants.JSON, paramObject.toString());
        try {
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "CustomerDistributorMapping/GetListOfDistributors/DeviceType=Android", BODY, CUSTOMER_DISTRIBUTOR_MAP_LIST_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The reply is cached in arr_dispatch_type and shown in the pop-up straight away, so later
     * taps skip the request.
     */
    private void GetDispatchMode() {
        final String DISPATCH_MODE_LIST_CODE = "2033";
        Map<String, String> params = new HashMap<>();
        params.put("PersonId", UserId);
        params.put("CompanyId", String.valueOf(CompanyId));
        JSONObject paramObject = new JSONObject(params);
        RequestBody BODY = RequestBody.create(WebAPIConstants.JSON, paramObject.toString());
        try {
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "DispatchType/GetDispatchType", BODY, DISPATCH_MODE_LIST_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The reply is cached in arr_order_achievement and shown in the pop-up straight away, so later
     * taps skip the request.
     */
    private void GetOrderAchievementList() {
        final String ORDER_ACHIEVEMENT_LIST_CODE = "295";
        Map<String, String> params = new HashMap<>();
        params.put("personid", UserId);
        params.put("companyid", CompanyId);
        JSONObject paramObject = new JSONObject(params);
        RequestBody BODY = RequestBody.create(WebAPIConstants.JSON, paramObject.toString());
        try {
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "OrderAchievement/GetAcheivementListForMobile/DeviceType=Android", BODY, ORDER_ACHIEVEMENT_LIST_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends UserId under the customerid key and uses FetchData without a progress dialog; only a
     * successful reply fills the suggestions, and a failure shows nothing.
     */
    private void GetGSTNumberList() {
        String GST_NUMBER_LIST_CODE = "2072";
        Map<String, String> params = new HashMap<>();
        params.put("customerid", UserId);
        JSONObject paramObject = new JSONObject(params);
        RequestBody BODY = RequestBody.create(WebAPIConstants.JSON, paramObject.toString());
        try {
            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + "Distributor/GetGstNo/DeviceType=Android", BODY, GST_NUMBER_LIST_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Besides listing the entries, this writes the first distributor's id into
     * selected_supplier_id, the distributor that the save button sends.
     */
    private void LoadDistributorCustomerMapping(ArrayList<CustomerDistributorMapEntity.Data> distributorCustomerMap) {
        if (distributorCustomerMap.size() > 0) {
            final ArrayList<PopUpKeyValue> popUpItems = new ArrayList<>();
            for (int i = 0; i < distributorCustomerMap.size(); i++) {
                popUpItems.add(new PopUpKeyValue(distributorCustomerMap.get(i).getDistributorname(), String.valueOf(distributorCustomerMap.get(i).getDistributorid()), false));
                if (i == 0) {
                    txt_distributor_value.setText(distributorCustomerMap.get(i).getDistributorname());
                    selected_supplier_id = String.valueOf(distributorCustomerMap.get(i).getDistributorid());
                    ValidateOtherDetails();
                }
            }
            PopUpListWithSearch addPopupText = PopUpListWithSearch.newInstance(popUpItems, "Select");
            addPopupText.setCancelable(true);
            addPopupText.show(getFragmentManager(), POPUP_DISTRIBUTOR);
        } else {
            CustomToast.makeText(CurrentActivity, "No Distributor Customer Map Found!!", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
        }
    }

    /**
     * Uses the object pop-up so each row carries its DispatchTypeEntity.Data, which the
     * four-argument onPopUpListDoneClick needs to read the freight flag.
     */
    private void LoadDispatchType(ArrayList<DispatchTypeEntity.Data> dispatchTypeData) {
        if (dispatchTypeData.size() > 0) {
            final ArrayList<PopUpKeyValue> popUpItems = new ArrayList<>();
            for (int i = 0; i < dispatchTypeData.size(); i++) {
                popUpItems.add(new PopUpKeyValue(dispatchTypeData.get(i).getDispatchtypename(), String.valueOf(dispatchTypeData.get(i).getDispatchtypeid()), false, dispatchTypeData.get(i)));
            }
            PopUpListWithSearchObject addPopupText = PopUpListWithSearchObject.newInstance(popUpItems, "Select");
            addPopupText.setCancelable(true);
            addPopupText.show(getFragmentManager(), POPUP_DIAPATCH_MODE);
        } else {
            CustomToast.makeText(CurrentActivity, "No Dispatch Mode Found !!", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
        }
    }


    /**
     * Rows carry their entity, but the plain search pop-up is used, and the choice is handled by
     * the three-argument onPopUpListDoneClick under the order achievement tag.
     */
    private void LoadOrderAchievement(ArrayList<OrderAchievementListEntity.Data> arr_order_achievement_list) {
        if (arr_order_achievement_list.size() > 0) {
            final ArrayList<PopUpKeyValue> popUpItems = new ArrayList<>();
            for (int i = 0; i < arr_order_achievement_list.size(); i++) {
                popUpItems.add(new PopUpKeyValue(arr_order_achievement_list.get(i).getOrderachievement(), String.valueOf(arr_order_achievement_list.get(i).getOrderachievementid()), false, arr_order_achievement_list.get(i)));
            }
            PopUpListWithSearch addPopupText = PopUpListWithSearch.newInstance(popUpItems, "Select");
            addPopupText.setCancelable(true);
            addPopupText.show(getFragmentManager(), POPUP_ORDER_ACHIEVEMENT);
        } else {
            CustomToast.makeText(CurrentActivity, "No Order Achievement Data Found!!", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
        }
    }

    /**
     * Reads the identity, customer and order-type values from preferences, creates the upload
     * helper and reads the extras that mark the read-only copy. The upload helper shares
     * mCompositeDisposable, which onDestroy disposes.
     */
    private void init() {
        allowPrintBill = false;
        spm = new SharedPrefManager(CurrentActivity);
        UserId = spm.GetSPDataString("SP_UserID", "");
        CompanyId = spm.GetSPDataString("SP_CompanyID", "");
        DistributorCustomerId = spm.GetSPDataString("SP_DISTRIBUTOR_CUSTOMER_ID", "");
        CustomerName = spm.GetSPDataString("SP_CUSTOMER_NAME", "");
        ContactPersonName = spm.GetSPDataString("SP_CUSTOMER_CONTACT_PERSON_NAME", "");
        orderType = spm.GetSPDataString("SP_ORDER_TYPE", "");
        type = spm.GetSPDataString("SP_TYPE", "");
        mCompositeDisposable = new CompositeDisposable();
        uploadDocument = new UploadDocument(new SharedPrefManager(CurrentActivity).GetSPDataString("SP_UserID", "0"), new SharedPrefManager(CurrentActivity).GetSPDataString("SP_SERVER_TYPE", ""), WebAPIConstants.MAIN_URL, CurrentActivity, mCompositeDisposable);
        if (getIntent().getExtras() != null) {
            // is_readonly is a string extra parsed with Boolean.parseBoolean, so only "true" in
            // any case enables read-only mode; a missing extra gives false.
            is_ReadOnly = Boolean.parseBoolean(getIntent().getExtras().getString("is_readonly"));
            gstnumber = getIntent().getExtras().getString("gst_number");
            shippingaddress = getIntent().getExtras().getString("shipping_address");
            arr_img_list = getIntent().getExtras().getParcelableArrayList("AttachmentList");
        }
        // Guarantees a non-null list, because the place-order reply checks its size and onClick
        // forwards it to the confirmation copy.
        if (arr_img_list == null)
            arr_img_list = new ArrayList<>();

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow behaves like the back button; the call then still reaches the
        // superclass handler.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each list selector shows its cached list when one exists and otherwise requests it; the
        // choice returns through the pop-up callbacks under the matching tag.
        if (id == R.id.txt_distributor_value) {
            if (arr_customer_distributor_map.size() > 0) {
                LoadDistributorCustomerMapping(arr_customer_distributor_map);
            } else {
                GetDistributorCustomerMapping();
            }
        } else if (id == R.id.txt_order_achivment_value) {
            if (arr_order_achievement.size() > 0) {
                LoadOrderAchievement(arr_order_achievement);
            } else {
                GetOrderAchievementList();
            }
        } else if (id == R.id.txt_dispatch_mode_value) {
            if (arr_dispatch_type.size() > 0) {
                LoadDispatchType(arr_dispatch_type);
            } else {
                GetDispatchMode();
            }
        } else if (id == R.id.txt_freight_value) {

            // Freight has three fixed choices; the key, not the shown label, is stored in
            // selected_freight and sent to the server.
            ArrayList<PopUpKeyValue> itemEntities = new ArrayList<>();
            itemEntities.add(new PopUpKeyValue("Not Applicable","NotApplicable"));
            itemEntities.add(new PopUpKeyValue("Include","Include"));
            itemEntities.add(new PopUpKeyValue("Extra","Extra"));
            PopUpListWithSearch addPopupText = PopUpListWithSearch.newInstance(itemEntities, getString(R.string.freight));
            addPopupText.show(getFragmentManager(), POPUP_FREIGHT);
        } else if (id == R.id.txt_exp_delivery_date_value) {

            // The picker gets the current time as its minimum and the delivery date view as its
            // target; UpdateCartOtherDetail later sends whatever text that view shows.
            WelralorDatePickerDialog edpd = new WelralorDatePickerDialog();
            edpd.setMinDate(false);
            edpd.setMinDate(true);
            edpd.setMinDateWithoutConfig(true);
            edpd.setMinDateLong(System.currentTimeMillis());
            edpd.PickerDialog(CurrentActivity, getSupportFragmentManager());
            edpd.setDateControlView(txt_exp_delivery_date_value);

        } else if (id == R.id.ll_add_from_wishlist) {
            // Opens the product list in wishlist mode; when the user returns, onResume refetches
            // the cart, so added items appear.
            Intent wishListIntent = new Intent(CurrentActivity, OrderModuleProductListActivity.class);
            wishListIntent.putExtra("wishlist", "true");
            startActivityForResult(wishListIntent, WISHLIST_CODE);
        } else if (id == R.id.txt_save_details) {
            UpdateCartOtherDetail();
        } else if (id == R.id.ll_final_price) {
            cart_nested_scroll.fullScroll(View.FOCUS_DOWN);
        } else if (id == R.id.ll_placeOrder) {
            // Three outcomes: an unconfirmed discount edit is reset to "0" and nothing else
            // happens on that tap; on the editable screen a form that passes isValidated opens the
            // read-only copy with GST number, shipping address and attachments; on the read-only
            // copy the order is placed.
            if (is_discount_modified) {
                txt_cart_discount_value.setText("0");
                is_discount_modified = false;
            } else if (!is_ReadOnly) {
                if (isValidated()) {
                    Intent cartIntent = new Intent(CurrentActivity, OrderModuleCartActivity.class);
                    cartIntent.putExtra("is_readonly", "true");
                    cartIntent.putExtra("gst_number", Smart.isStringNullOrEmpty(txt_gst_number_value.getText().toString()) ? "" : txt_gst_number_value.getText().toString());
                    cartIntent.putExtra("shipping_address", Smart.isStringNullOrEmpty(txt_shipping_address.getText().toString()) ? "" : txt_shipping_address.getText().toString());
                    cartIntent.putExtra("AttachmentList", arr_img_list);
                    startActivityForResult(cartIntent, PLACE_ORDER_CODE);
                }
            } else {
                PlaceOrderAPI();
            }
        } else if (id == R.id.txt_go_to_home) {
            // Both exits finish with RESULT_OK and a redirect_to extra: dashboardmodule for going
            // home, an empty string for continuing to shop.
            Intent resultIntent = new Intent();
            resultIntent.putExtra("redirect_to", "dashboardmodule");
            setResult(Activity.RESULT_OK, resultIntent);
            finish();
        } else if (id == R.id.txt_continue_shopping) {
            Intent continueResultIntent = new Intent();

            continueResultIntent.putExtra("redirect_to", "");
            setResult(Activity.RESULT_OK, continueResultIntent);
            finish();
        } else if (id == R.id.txt_address_value) {
            Intent address_intent = new Intent(CurrentActivity, OrderModuleAddressActivity.class);
            address_intent.putExtra(Constants.FROM, "select");
            startActivityForResult(address_intent, NEW_ADDRESS_ACTIVITY_ON_RESULT);
        }
    }

    /**
     * Checks run in order and the first failure shows its message and returns false: dispatch
     * type, then freight when a freight-applicable dispatch type is chosen, order achievement,
     * unsaved details, a GST number that is filled but fails Smart.isValidGSTNumber, and for CO a
     * missing shipping address. Smart.NeedToCheckValidation decides whether the dispatch and
     * achievement fields are required at all.
     */
    private boolean isValidated() {
        if (!type.equalsIgnoreCase("CO") && Smart.NeedToCheckValidation(cl_dispatch_mode, txt_dispatch_mode_value) && Smart.isStringNullOrEmptyOrZero(selected_dispatch_typeId)) {
            CustomToast.makeText(CurrentActivity, getString(R.string.dispatch_error), Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            return false;
        } else if (!Smart.isStringNullOrEmptyOrZero(selected_dispatch_typeId) && is_FreightApplicable && Smart.isStringNullOrEmptyOrZero(selected_freight)) {
            CustomToast.makeText(CurrentActivity, getString(R.string.freight_error), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
            return false;
        } else if (!type.equalsIgnoreCase("CO") && Smart.NeedToCheckValidation(cl_order_achivment, txt_order_achivment_value) && Smart.isStringNullOrEmptyOrZero(selected_orderAchivmentId)) {
            CustomToast.makeText(CurrentActivity, getString(R.string.order_achievement_error), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
            return false;
        } else if (txt_save_details.isEnabled()) {
            Smart.ShakeView(CurrentActivity, txt_save_details, getString(R.string.save_detail_error));
            return false;
        } else if (!Smart.isStringNullOrEmpty(txt_gst_number_value.getText().toString()) && !Smart.isValidGSTNumber(txt_gst_number_value.getText().toString())) {
            CustomToast.makeText(CurrentActivity, getString(R.string.gst_number_error), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
            return false;
        } else if (type.equalsIgnoreCase("CO") && Smart.isStringNullOrEmpty(txt_shipping_address.getText().toString())) {
            CustomToast.makeText(CurrentActivity, getString(R.string.address_not_selected_error), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
            return false;
        }
        return true;
    }

    /**
     * Request codes are declared again here and must equal those used by each sender. Replies are
     * parsed with Gson and views are touched only inside runOnUiThread. Most success branches
     * refetch the cart instead of patching views locally.
     */
    @Override
    public void OnResponse(String requestCode, String methodName, String response) {
        final String GET_CART_DETAIL_CODE = "2046";
        final String ADD_TO_WISHLIST_CODE = "2050";
        final String REMOVE_PRODUCT_FROM_CART_CODE = "2049";
        final String MODIFY_CART_QTY_CODE = "2052";
        final String PLACE_ORDER_API_CODE = "2053";
        final String UPDATE_CART_ORDER_DETAIL_CODE = "2048";
        final String CUSTOMER_DISTRIBUTOR_MAP_LIST_CODE = "335";
        final String DISPATCH_MODE_LIST_CODE = "2033";
        final String ORDER_ACHIEVEMENT_LIST_CODE = "295";
        final String UPDATE_CART_OTHER_DETAIL_CODE = "2054";
        final String GST_NUMBER_LIST_CODE = "2072";
        final String UPLOAD_DOCUMENT_REQUEST_CODE = "2082";
        switch (requestCode) {
            case PLACE_ORDER_API_CODE:
                try {
                    runOnUiThread(() -> {
                        BaseEntity resultEntity = Smart.GetGSON().fromJson(response, BaseEntity.class);
                        if (resultEntity.statuscode) {
                            String data = "";
                            try {
                                // The order reference is read as text from the raw JSON; if the
                                // field is absent, data stays empty.
                                JSONObject object = new JSONObject(response);
                                data = object.get("data").toString();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Printing comes before the upload and uses the cart held by this
                            // read-only copy.
                            if (allowPrintBill){
                                printBill(data, cartData);
                            }
                            // With attachments the screen stays open until the upload reply
                            // arrives, and when data is empty nothing is uploaded and it stays
                            // open. Without attachments it returns RESULT_OK at once, which the
                            // editable instance passes on to its caller.
                            if (arr_img_list.size() > 0) {
                                GetDocumentTypeSubTypeID();
                                if (!Smart.isStringNullOrEmpty(data)) {
                                    UploadDocument(data);
                                }
                            } else {
                                setResult(Activity.RESULT_OK);
                                finish();
                            }
                        } else {
                            CustomToast.makeText(CurrentActivity, resultEntity.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case UPLOAD_DOCUMENT_REQUEST_CODE:
                // Only replies whose method name is Success are handled; any other reply is
                // ignored.
                if ("Success".equals(methodName)) {
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                UploadDocumentsEntity uploadDocumentsEntity = Smart.GetGSON().fromJson(response, UploadDocumentsEntity.class);
                                if (uploadDocumentsEntity.statuscode) {
                                    // A non-empty failure list keeps the attachments and the
                                    // screen open; a null or empty list counts as full success,
                                    // clears the attachments and finishes.
                                    if (uploadDocumentsEntity.getFailureFilesArrayList() != null) {
                                        if (uploadDocumentsEntity.getFailureFilesArrayList().size() > 0) {
                                            CustomToast.makeText(CurrentActivity, "Upload Failed", Toast.LENGTH_LONG, CustomToast.ERROR).show();
                                        } else {
                                            arr_img_list.clear();
                                            CustomToast.makeText(CurrentActivity, getString(R.string.Saved_Successfully), Toast.LENGTH_LONG, CustomToast.SUCCESS).show();
                                            setResult(Activity.RESULT_OK);
                                            finish();
                                        }
                                    } else {
                                        arr_img_list.clear();
                                        CustomToast.makeText(CurrentActivity, getString(R.string.Saved_Successfully), Toast.LENGTH_LONG, CustomToast.SUCCESS).show();
                                        setResult(Activity.RESULT_OK);
                                        finish();
                                    }
                                } else {
                                    CustomToast.makeText(CurrentActivity, uploadDocumentsEntity.errordata.message, Toast.LENGTH_LONG, CustomToast.ERROR).show();
                                }
                            }

                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case UPDATE_CART_OTHER_DETAIL_CODE:
                try {
                    if (!Smart.isStringNullOrEmpty(response)) {
                        final BaseEntity baseEntity = Smart.GetGSON().fromJson(response, BaseEntity.class);
                        runOnUiThread(() -> {
                            // A successful save refetches the cart, which brings cartData up to
                            // date and hides the save button again.
                            if (baseEntity.statuscode) {
                                GetCartDetail();
                            } else {
                                CustomToast.makeText(CurrentActivity, baseEntity.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                            }
                        });
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case GET_CART_DETAIL_CODE:
                try {
                    runOnUiThread(() -> {
                        final OrderModuleCartDataEntity resultEntity = Smart.GetGSON().fromJson(response, OrderModuleCartDataEntity.class);
                        if (resultEntity.statuscode) {
                            cartData = resultEntity.getData();
                            // The scroll view may have been hidden by an earlier empty-cart reply
                            // and has to reappear once items exist.
                            if (cart_nested_scroll.getVisibility() == View.GONE) {
                                cart_nested_scroll.setVisibility(View.VISIBLE);
                            }
                            // if it is inclusive tax then set price inclusive of tax
                            if (resultEntity.getData().isPriceinclusivetax()) {
                                txt_order_total_title.setText(String.format("%s\n( %s) ", getString(R.string.order_total), getString(R.string.price_inclusive_tax)));
                            } else {
                                txt_order_total_title.setText(String.format("%s\n(%s) ", getString(R.string.order_total), getString(R.string.price_exclusive_tax)));
                            }
                            if (resultEntity.getData().getCartdetails().size() > 0) {
                                // A single group with counter id 0 is shown as a flat list,
                                // quick-order or normal by the setting flag; anything else goes to
                                // the counter-wise adapter, which receives both callback sets, and
                                // only that branch writes the item count text.
                                if (resultEntity.getData().getCartdetails().size() == 1 && resultEntity.getData().getCartdetails().get(0).getCounterid() == 0) {

                                    SharedPrefManagerSetting spmSetting = new SharedPrefManagerSetting(CurrentActivity);

                                    boolean is_Quick_Order = spmSetting.GetSPDataBoolean("SP_IS_QUICK_ORDER", false);

                                    if (is_Quick_Order) {
                                        OrderModuleQuickOrderCartListAdapter orderModuleCartProductListAdapter = new OrderModuleQuickOrderCartListAdapter(CurrentActivity, resultEntity.getData().getCartdetails().get(0).getCounterwisedetails(), onQuickOrderCartItemClick, is_ReadOnly);
                                        rv_product_list.setAdapter(orderModuleCartProductListAdapter);
                                    } else {
                                        OrderModuleCartProductListAdapter orderModuleCartProductListAdapter = new OrderModuleCartProductListAdapter(CurrentActivity, resultEntity.getData().getCartdetails().get(0).getCounterwisedetails(), onItemClick, is_ReadOnly);
                                        rv_product_list.setAdapter(orderModuleCartProductListAdapter);
                                    }
                                } else {
                                    txt_item_count.setText(" (" + resultEntity.getData().getNoOfProducts() + " Items" + ")");
                                    cartListAdapter = new OrderModuleCounterWiseCartProductListAdapter(CurrentActivity, resultEntity.getData().getCartdetails(), onItemClick, is_ReadOnly, onQuickOrderCartItemClick);
                                    rv_product_list.setAdapter(cartListAdapter);
                                }

                            } else {
                                // An empty detail list shows the empty-cart view and hides the
                                // footer, yet the rest of the reply is still applied below.
                                iv_empty_cart.setVisibility(View.VISIBLE);
                                cl_continue_shopping.setVisibility(View.VISIBLE);
                                cart_nested_scroll.setVisibility(View.GONE);
                                cl_footer.setVisibility(View.GONE);
                            }
                            // set items other data
                            if (Smart.isStringNullOrEmpty(resultEntity.getData().getOrderAchievementName())) {
                                // A missing name resets its id to "0", so ValidateOtherDetails can
                                // always parse the selections after a cart load.
                                txt_order_achivment_value.setText("Select");
                                selected_orderAchivmentId = "0";
                            } else {
                                txt_order_achivment_value.setText(resultEntity.getData().getOrderAchievementName());
                                selected_orderAchivmentId = String.valueOf(resultEntity.getData().getOrderAchievementID());
                            }
                            if (Smart.isStringNullOrEmpty(resultEntity.getData().getDispatchTypeName())) {
                                txt_dispatch_mode_value.setText("Select");
                                selected_dispatch_typeId = "0";
                            } else {
                                txt_dispatch_mode_value.setText(resultEntity.getData().getDispatchTypeName());
                                selected_dispatch_typeId = String.valueOf(resultEntity.getData().getDispatchTypeId());
                            }

                            if (Smart.isStringNullOrEmpty(resultEntity.getData().getSupplierName())) {
                                txt_distributor_value.setText("Select");
                                selected_supplier_id = "0";
                            } else {
                                txt_distributor_value.setText(resultEntity.getData().getSupplierName());
                                selected_supplier_id = String.valueOf(resultEntity.getData().getSupplierId());
                            }
                            // exp_delivery_date is assigned only when the server has a date;
                            // otherwise it keeps its earlier value and today's date is merely
                            // displayed.
                            if (!Smart.isStringNullOrEmpty(resultEntity.getData().getExpectedDeliveryDate())) {
                                txt_exp_delivery_date_value.setText(resultEntity.getData().getExpectedDeliveryDate());
                                exp_delivery_date = resultEntity.getData().getExpectedDeliveryDate();
                            } else {
                                txt_exp_delivery_date_value.setText(DateTimeUtils.GetTodaysDate(CurrentActivity));
                            }
                            // When freight does not apply, selected_freight becomes empty, which
                            // ValidateOtherDetails treats as unchanged.
                            if (resultEntity.getData().isFreightApplicable()) {
                                txt_freight_title.setVisibility(View.VISIBLE);
                                txt_freight_value.setVisibility(View.VISIBLE);
                                if (Smart.isStringNullOrEmpty(resultEntity.getData().getFreight())) {
                                    txt_freight_value.setText("Select");
                                    selected_freight = "";
                                } else {
                                    txt_freight_value.setText(resultEntity.getData().getFreight());
                                    selected_freight = resultEntity.getData().getFreight();
                                }
                            } else {
                                txt_freight_title.setVisibility(View.GONE);
                                txt_freight_value.setVisibility(View.GONE);
                                selected_freight = "";
                            }
                            // set price details data
                            if (resultEntity.getData().getCartAmountDetail() != null) {
                                setUpPriceDetailData(resultEntity.getData().getCartAmountDetail());
                            }
                            // Validate Other details
                            ValidateOtherDetails();
                            // Attached after setUpPriceDetailData, so on the first load the
                            // server's discount text does not pass through the watcher;
                            // setUpPriceDetailData stores the discount values itself.
                            txt_cart_discount_value.addTextChangedListener(discountValueTextWatcher);
                        } else {
                            // An empty cart comes back as a failure with the message Cart is
                            // Empty; that message alone is not toasted, but every failure shows
                            // the empty-cart view.
                            if (!resultEntity.errordata.message.equals("Cart is Empty")) {
                                CustomToast.makeText(CurrentActivity, resultEntity.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                            }
                            iv_empty_cart.setVisibility(View.VISIBLE);
                            cl_continue_shopping.setVisibility(View.VISIBLE);
                            cart_nested_scroll.setVisibility(View.GONE);
                            cl_footer.setVisibility(View.GONE);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // These three edits share one handler: success refetches the cart, failure shows the
            // server's message.
            case ADD_TO_WISHLIST_CODE:
            case REMOVE_PRODUCT_FROM_CART_CODE:
            case MODIFY_CART_QTY_CODE:
                try {
                    runOnUiThread(() -> {
                        BaseEntity shareModel = Smart.GetGSON().fromJson(response, BaseEntity.class);
                        if (shareModel.statuscode) {
                            GetCartDetail();
                        } else {
                            CustomToast.makeText(CurrentActivity, shareModel.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case UPDATE_CART_ORDER_DETAIL_CODE:
                try {
                    if (!Smart.isStringNullOrEmpty(response)) {
                        final OrderModuleUpdatedOrderDetailEntity entity = Smart.GetGSON().fromJson(response, OrderModuleUpdatedOrderDetailEntity.class);
                        runOnUiThread(() -> {
                            if (entity.statuscode) {
                                // Clearing the flag lets the next place-order tap go ahead instead
                                // of resetting the discount.
                                is_discount_modified = false;
                                GetCartDetail();
                            } else {
                                CustomToast.makeText(CurrentActivity, entity.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                            }
                        });
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case CUSTOMER_DISTRIBUTOR_MAP_LIST_CODE:
                try {
                    if (!Smart.isStringNullOrEmpty(response)) {
                        final CustomerDistributorMapEntity entity = Smart.GetGSON().fromJson(response, CustomerDistributorMapEntity.class);
                        runOnUiThread(() -> {
                            if (entity.statuscode) {
                                // The first distributor is preselected and the save button
                                // re-evaluated; the pop-up opens on the next tap because the list
                                // is now cached.
                                arr_customer_distributor_map = entity.getArr_data();
                                if (arr_customer_distributor_map.size() > 0) {
                                    txt_distributor_value.setText(arr_customer_distributor_map.get(0).getDistributorname());
                                    selected_supplier_id = String.valueOf(arr_customer_distributor_map.get(0).getDistributorid());
                                    ValidateOtherDetails();
                                }
                            } else {
                                CustomToast.makeText(CurrentActivity, entity.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                            }
                        });
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case DISPATCH_MODE_LIST_CODE:
                try {
                    if (!Smart.isStringNullOrEmpty(response)) {
                        final DispatchTypeEntity entity = Smart.GetGSON().fromJson(response, DispatchTypeEntity.class);
                        runOnUiThread(() -> {
                            if (entity.statuscode) {
                                arr_dispatch_type = entity.getData();
                                LoadDispatchType(arr_dispatch_type);
                            } else {
                                CustomToast.makeText(CurrentActivity, entity.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                            }
                        });
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case ORDER_ACHIEVEMENT_LIST_CODE:
                try {
                    if (!Smart.isStringNullOrEmpty(response)) {
                        final OrderAchievementListEntity entity = Smart.GetGSON().fromJson(response, OrderAchievementListEntity.class);
                        runOnUiThread(() -> {
                            if (entity.statuscode) {
                                arr_order_achievement = entity.getArr_data();
                                LoadOrderAchievement(arr_order_achievement);
                            } else {
                                CustomToast.makeText(CurrentActivity, entity.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                            }
                        });
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case GST_NUMBER_LIST_CODE:
                try {
                    if (!Smart.isStringNullOrEmpty(response)) {
                        final GetGSTNumberListEntity entity = Smart.GetGSON().fromJson(response, GetGSTNumberListEntity.class);
                        runOnUiThread(() -> {
                            if (entity.statuscode) {
                                // On failure the autocomplete keeps no suggestions, and the user
                                // can still type a number freely.
                                LoadGSTNumberList(entity.getArr_gstno());
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

        }
    }

    private void LoadGSTNumberList(ArrayList<String> arr_gstno) {
        // Suggestions only help input; any typed text is accepted, and isValidated checks its
        // format before the order moves on.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                android.R.layout.select_dialog_item, arr_gstno);
        txt_gst_number_value.setAdapter(adapter);
    }

    /**
     * Fills the selection views and ids straight from a cart object, using Select for empty text
     * and the freight flag to show or hide the freight row. String.valueOf turns a null value into
     * the text null, which is not empty.
     */
    private void setUpOtherDetailData(OrderModuleCartDataEntity.Data cartData) {
        txt_order_achivment_value.setText(Smart.isStringNullOrEmpty(String.valueOf(cartData.getOrderAchievementName())) ? "Select" : String.valueOf(cartData.getOrderAchievementName()));
        selected_orderAchivmentId = String.valueOf(cartData.getOrderAchievementID());
        txt_dispatch_mode_value.setText(Smart.isStringNullOrEmpty(String.valueOf(cartData.getDispatchTypeName())) ? "Select" : String.valueOf(cartData.getOrderAchievementName()));
        selected_dispatch_typeId = String.valueOf(cartData.getDispatchTypeId());
        txt_distributor_value.setText(Smart.isStringNullOrEmpty(String.valueOf(cartData.getSupplierName())) ? "Select" : String.valueOf(cartData.getOrderAchievementName()));
        selected_supplier_id = String.valueOf(cartData.getSupplierId());
        txt_exp_delivery_date_value.setText(Smart.isStringNullOrEmpty(String.valueOf(cartData.getExpectedDeliveryDate())) ? "Select" : String.valueOf(cartData.getOrderAchievementName()));
        exp_delivery_date = String.valueOf(cartData.getExpectedDeliveryDate());
        if (cartData.isFreightApplicable()) {
            txt_freight_title.setVisibility(View.VISIBLE);
            txt_freight_value.setVisibility(View.VISIBLE);
            txt_freight_value.setText(cartData.getFreight());
            selected_freight = cartData.getFreight();
        } else {
            txt_freight_title.setVisibility(View.GONE);
            txt_freight_value.setVisibility(View.GONE);
            selected_freight = "";
        }

    }

    /**
     * Copies the server amounts into the price block. The cart discount is shown as an amount when
     * non-zero, otherwise as a percent when non-zero; when both are zero the radio state and field
     * text stay as they were.
     */
    private void setUpPriceDetailData(OrderModuleCartDataEntity.Data.CartAmountDetail cartAmountDetail) {
        txt_bag_total_value.setText(String.valueOf(cartAmountDetail.getTotalAmount()));
        txt_discount_value.setText("-" + cartAmountDetail.getTotlItemDiscount());
        txt_bag_total_value.setText(String.valueOf(cartAmountDetail.getTotalAmount()));
        if (!Smart.isStringNullOrEmptyOrZero(String.valueOf(cartAmountDetail.getCartDiscountAmt()))) {
            // Checking a button that was not checked fires the group listener, which writes "0";
            // the real value is written on the next line, so this order matters.
            rb_cart_disc_in_amt.setChecked(true);
            txt_cart_discount_value.setText(String.valueOf(cartAmountDetail.getCartDiscountAmt()));
            sales_person_discount_amt = String.valueOf(cartAmountDetail.getCartDiscountAmt());
            sales_person_discount_per = String.valueOf(0);
        } else if (!Smart.isStringNullOrEmptyOrZero(String.valueOf(cartAmountDetail.getCartDiscountPerc()))) {
            rb_cart_disc_in_per.setChecked(true);
            txt_cart_discount_value.setText(String.valueOf(cartAmountDetail.getCartDiscountPerc()));
            sales_person_discount_amt = String.valueOf(0);
            sales_person_discount_per = String.valueOf(cartAmountDetail.getCartDiscountPerc());
        }

        txt_gross_amount_value.setText(String.valueOf(cartAmountDetail.getGrossAmount()));
        txt_tax_value.setText(String.valueOf(cartAmountDetail.getTaxAmount()));
        txt_net_amount_value.setText(String.valueOf(cartAmountDetail.getNetAmount()));
        txt_round_value.setText(String.valueOf(cartAmountDetail.getRoundOff()));
        txt_order_total_value.setText(String.valueOf(cartAmountDetail.getFinalAmount()));
        txt_final_price_value.setText(String.valueOf(cartAmountDetail.getFinalAmount()));
    }

    /**
     * Distributor, order achievement and freight choices each update text and id, then
     * ValidateOtherDetails decides whether the save button appears.
     */
    @Override
    public void onPopUpListDoneClick(String text, String key, String requestFrom) {
        if (requestFrom.equalsIgnoreCase(POPUP_DISTRIBUTOR))
        {
            txt_distributor_value.setText(text);
            selected_supplier_id = key;
            ValidateOtherDetails();
        }
        if (requestFrom.equalsIgnoreCase(POPUP_ORDER_ACHIEVEMENT)) {
            txt_order_achivment_value.setText(text);
            selected_orderAchivmentId = key;
            ValidateOtherDetails();
        }
        if (requestFrom.equalsIgnoreCase(POPUP_FREIGHT)) {
            txt_freight_value.setText(text);
            selected_freight = key;
            ValidateOtherDetails();
        }

    }

    @Override
    public void onPopUpListDoneClick(String text, String key, String requestFrom, Object object) {
        // Picking a dispatch mode resets the freight text to Select when freight applies, without
        // clearing selected_freight, so an earlier freight key stays stored until a new one is
        // chosen.
        if (requestFrom.equalsIgnoreCase(POPUP_DIAPATCH_MODE)) {
            DispatchTypeEntity.Data dispatchModeData = (DispatchTypeEntity.Data) object;
            txt_dispatch_mode_value.setText(text);
            selected_dispatch_typeId = key;
            ValidateOtherDetails();
            if (dispatchModeData.isFreightapplicable()) {
                txt_freight_value.setVisibility(View.VISIBLE);
                txt_freight_title.setVisibility(View.VISIBLE);
                txt_freight_value.setText(getString(R.string.Select));
                is_FreightApplicable = true;
            } else {
                txt_freight_value.setVisibility(View.GONE);
                txt_freight_title.setVisibility(View.GONE);
                is_FreightApplicable = false;
            }
        }
    }

    /**
     * Assigned in UIComponent and passed to every adapter built from a cart reply.
     */
    private OrderModuleCartProductListAdapter.onItemClick onItemClick;
    private OrderModuleQuickOrderCartListAdapter.onQuickOrderCartItemClick onQuickOrderCartItemClick;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            // result of the bluetooth device list
            case 0:
                try {
                    btsocket = BluetoothDeviceListActivity.getSocket();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case NEW_ADDRESS_ACTIVITY_ON_RESULT:
                // Joins the address parts with commas and ends with a period, skipping empty
                // address lines; for example address1 A1, an empty address2, area Ar, city C, pin
                // P and state S give A1,Ar,C,P,S.
                if (data != null) {
                    txt_shipping_address.setVisibility(View.VISIBLE);
                    OrderModuleAddressListEntity.Data userAddress = data.getParcelableExtra(Constants.Address);
                    String address = "";
                    if (!Smart.isStringNullOrEmpty(userAddress.address1)) {
                        address = userAddress.address1 + ",";
                    }
                    if (!Smart.isStringNullOrEmpty(userAddress.address2)) {
                        address += userAddress.address2 + ",";
                    }

                    address += userAddress.areaname + ","
                            + userAddress.cityname + ","
                            + userAddress.pincode + ","
                            + userAddress.statename + ".";
                    txt_shipping_address.setText(address);
                    txt_address_value.setText("Change");
                }
                break;
            case PLACE_ORDER_CODE:
                // Passes success on to this activity's caller but leaves this screen open.
                if (resultCode == Activity.RESULT_OK) {
                    setResult(Activity.RESULT_OK);
                }
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Only a successful callback with a non-null location updates lat and lan; otherwise they keep
     * their earlier values, 0.0 from the start.
     */
    @Override
    public void LocationData(Boolean isActionSuccess, String message, Location location) {
        if (isActionSuccess) {
            currentLocation = location;
            if (currentLocation != null) {
                lat = currentLocation.getLatitude();
                lan = currentLocation.getLongitude();
            }

        } else
            CustomToast.makeText(CurrentActivity, "Please turn your location and try again later !!", Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();

    }

    /**
     * Collects attachment metadata only when the list holds more than one entry, skipping the
     * entry named Add; if that yields anything, files are taken from arr_img_list paths that exist
     * on disk. A one-entry list therefore uploads an empty file list. beginUpload gets the order
     * reference, and onUpload later continues with uploadDocumentOnServer.
     */
    private void UploadDocument(String data) {
        try {
            ArrayList<File> fileList = null;
            ArrayList<InstantTaskUploadDocumentModelClass.fileDatas> arr_files_data = new ArrayList<>();
            if (arr_img_list != null) {
                if (arr_img_list.size() > 1) {
                    for (int i = 0; i < arr_img_list.size(); i++) {
                        if (!arr_img_list.get(i).getFileName().equals("Add")) {
                            arr_files_data.add(new InstantTaskUploadDocumentModelClass.fileDatas(arr_img_list.get(i).getFileName(), arr_img_list.get(i).getLatitude(),
                                    arr_img_list.get(i).isLocation(), arr_img_list.get(i).getLongitude(), arr_img_list.get(i).getPlaceName(), arr_img_list.get(i).getDate(),
                                    arr_img_list.get(i).getImagepath(), arr_img_list.get(i).getSize()));
                        }
                    }
                }

            }

            fileList = new ArrayList<File>();
            if (arr_files_data.size() > 0) {
                for (InstantTaskUploadDocumentModelClass.fileDatas fileData : arr_img_list) {
                    File file = new File(fileData.getImagepath());

                    if (file.exists()) {
                        fileList.add(file);
                    }
                }
            }
            uploadDocument.beginUpload(fileList, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up the Order document type and its Quick Order subtype in the cached type list; when
     * either is missing, its id keeps its current value.
     */
    private void GetDocumentTypeSubTypeID() {
        String arr_documenttypelist_response = spm.GetSPDataString("SP_DOCUMENT_TYPE_SUB_TYPE_LIST", "");
        LogUtils.printInfo("doc_subtype", arr_documenttypelist_response);
        if (!Smart.isStringNullOrEmpty(arr_documenttypelist_response)) {
            GetDocumentTypeSubTypeListEntity.Data[] types = Smart.GetGSON().fromJson(arr_documenttypelist_response, GetDocumentTypeSubTypeListEntity.Data[].class);
            ArrayList<GetDocumentTypeSubTypeListEntity.Data> itemEntities = new ArrayList<>();
            if (types != null)
                itemEntities = new ArrayList<>(Arrays.asList(types));
            if (itemEntities.size() > 0) {
                for (int i = 0; i < itemEntities.size(); i++) {
                    if (itemEntities.get(i).getDocumenttypename().equals("Order")) {
                        doc_type_id = itemEntities.get(i).getDocumenttypeid();
                        if (itemEntities.get(i).getArr_documentsubtypes().size() > 0) {
                            for (int j = 0; j < itemEntities.get(i).getArr_documentsubtypes().size(); j++) {
                                if (itemEntities.get(i).getArr_documentsubtypes().get(j).getSubtypename().equals("Quick Order")) {
                                    doc_subtype_id = itemEntities.get(i).getArr_documentsubtypes().get(j).getSubtypeid();
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Does nothing without a socket. It waits one second after taking the output stream, writes a
     * format command, then prints through PrintTextCommands the header, the customer block, one
     * block per cart line, the totals and the footer.
     */
    protected void printBill(String billNo, OrderModuleCartDataEntity.Data data) {
        if (btsocket != null) {
            OutputStream stream = null;
            try {
                stream = btsocket.getOutputStream();
            } catch (IOException e) {
                e.printStackTrace();
            }
            outputStream = stream;

            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            try {
                outputStream = btsocket.getOutputStream();
                byte[] printformat = {0x1B, 0x21, 3};
                outputStream.write(printformat);
                PrintTextCommands printTextCommands = PrintTextCommands.getInstance(outputStream);

                printTextCommands.printCustom(new SharedPrefManager(CurrentActivity).GetSPDataString("SP_CompanyName", ""), 3, 1);
                printTextCommands.printCustom(DateTimeUtils.GetTodaysDateTime(CurrentActivity), 1, 1);
                printTextCommands.printCustom("Bill Number: " + billNo, 1, 1);

                // A string of 32 NUL characters with each replaced by a dot gives the 32-dot
                // separator line.
                printTextCommands.printCustom(new String(new char[32]).replace("\0", "."), 1, 1);
                printTextCommands.printNewLine();

                printTextCommands.printCustom(lbl_omc_name.getText().toString() + " : " + CustomerName, 1, 0);
                printTextCommands.printCustom(lbl_omc_person_name.getText().toString() + " : " + ContactPersonName,1,0);

                printTextCommands.printCustom(new String(new char[32]).replace("\0", "."), 1, 1);

                printTextCommands.printCustom(printTextCommands.multipleColumnAlign(new String[]{"Qty", "Price", "Amount"}), 1, 0);
                printTextCommands.printCustom(new String(new char[32]).replace("\0", "."), 1, 1);

                // Totals run over all counters and lines; lines of qty 2, catalogue 1, net 100 and
                // qty 3, catalogue 0, net 150 print Qty 5.0, Catalog 1.0 and Total 250.0, since
                // doubles go through String.valueOf.
                double totalQty = 0;
                double totalCatalog = 0;
                double totalAmt = 0;

                for (OrderModuleCartDataEntity.Data.CartDetails cardDetail : data.getCartdetails()) {
                    for (OrderModuleCartDataEntity.Data.CartDetails.CounterWiseDetails counterData : cardDetail.getCounterwisedetails()) {
                        printTextCommands.printTextLeftRight(counterData.getProductDetails().getItemname(), String.valueOf(counterData.getQuantity()));
                        printTextCommands.printCustom(counterData.getProductDetails().getItemname(), 1, 0);
                        totalQty = totalQty + counterData.getQuantity();
                        totalCatalog = totalCatalog + counterData.getFullCatalogQty().doubleValue();
                        totalAmt = totalAmt + counterData.getNetAmount().doubleValue();
                        printTextCommands.printCustom(printTextCommands.multipleColumnAlign(new String[]{counterData.getQuantity() + " (" + counterData.getFullCatalogQty() + ")", String.valueOf(counterData.getSellingPrice()), String.valueOf(counterData.getNetAmount())}), 1, 0);
                    }
                }
                printTextCommands.printCustom(new String(new char[32]).replace("\0", "."), 1, 1);

                printTextCommands.printKeyValue("Qty", String.valueOf(totalQty), 9, 1, 2);
                printTextCommands.printKeyValue("Catalog", String.valueOf(totalCatalog), 9, 1, 2);
                printTextCommands.printKeyValue("Total", String.valueOf(totalAmt), 9, 1, 2);
                printTextCommands.printCustom(new String(new char[32]).replace("\0", "."), 1, 1);

                printTextCommands.printCustom("Printed By:" + new SharedPrefManager(CurrentActivity).GetSPDataString("SP_Name", ""), 1, 1);
                printTextCommands.printCustom("Thank You", 1, 1);
                printTextCommands.printCustom("~ Powered By " + getString(R.string.app_name), 0, 2);
                printTextCommands.printNewLine();
                printTextCommands.printNewLine();
                printTextCommands.printNewLine();
                // flush sends the buffered receipt to the printer; the stream stays open until
                // onDestroy closes it.
                outputStream.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Disposing the shared disposable ends pending upload work; the static stream and socket are
     * closed, and the socket is cleared so a later instance looks it up again.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mCompositeDisposable.dispose();
        try {
            if (btsocket != null) {
                if (outputStream != null) {
                    outputStream.close();
                }
                btsocket.close();
                btsocket = null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Called by UploadDocument once the files are sent; the responses are logged, then posted with
     * the order reference to the document endpoint.
     */
    @Override
    public void onUpload(ArrayList<ResponseEntity> cm, String data) {
        for (ResponseEntity response : cm) {
            LogUtils.printVerbose(TAG, "Response:" + response.toString());
        }
        CustomToast.makeText(CurrentActivity, "Cheers!!!!", Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
        uploadDocumentOnServer(cm, data);

    }


    private void uploadDocumentOnServer(ArrayList<ResponseEntity> cm, String data) {
        InstantTaskUploadDocumentModelClass itudmc;
        // Zero ids from GetDocumentTypeSubTypeID are replaced by fixed fallback ids; the ternary
        // builds a string that Integer.parseInt turns back into an int.
        itudmc = new InstantTaskUploadDocumentModelClass(CompanyId, UserId, data, Integer.parseInt(doc_subtype_id == 0 ? "53" : String.valueOf(doc_subtype_id)), Integer.parseInt(doc_type_id == 0 ? "47" : String.valueOf(doc_type_id)), null, cm);
        GsonBuilder builder = new GsonBuilder().serializeNulls();
        builder.setPrettyPrinting();

        Gson gson = builder.create();
        // The metadata goes as one form field named data in a multipart body; the reply returns
        // under the upload request code handled in OnResponse.
        RequestBody BODY = new okhttp3.MultipartBody.Builder().setType(okhttp3.MultipartBody.FORM)
                .addFormDataPart("data", gson.toJson(itudmc)).build();

        LogUtils.printVerbose(TAG, WebService.BodyToString(BODY));
        String UPLOAD_DOCUMENT_REQUEST_CODE = "2082";
        try {
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "GeneralDocUpload/UploadDocuments/", BODY, UPLOAD_DOCUMENT_REQUEST_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
