/*
 * Lets a user view or enter per-product quantities for one daily promotion. Rows come from the
 * local product table, and saved quantities come from the server. onCreate reads the intent extras
 * and the stored user id. UIComponent then requests the saved detail and, outside "Show" mode,
 * also seeds zero rows locally. The shared arr_daily_sales_list is rebuilt by getProductData and
 * by the detail reply, changed in place by OnUpdatePriceQty, and read by saveDailyPromotionSales;
 * a successful save ends the activity.
 */
package app.welralor.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.R;
import app.welralor.SalesDatabaseManager.TabProductMaster;
import app.welralor.adapter.DailySaleslistAdapter;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.welralor.entities.BaseEntity;
import app.welralor.entities.DailySalesDataEntity;
import app.welralor.entities.SaveDailyPromotionSalesEntity;
import app.welralor.interfaces.Constants;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * Shows one customer's daily promotion sales as a product list, loads saved quantities from the
 * server (request code GET_DAILY_PROMOTION_SALES_DETAIL_LIST_URL_CODE) and posts edited rows back (request code SAVE_DAILY_PROMOTION_SALES_URL_CODE). Row edits come
 * back through OnUpdatePriceQty, which keeps the list and the running total label in step.
 */
public class DailySalesActivity extends AppCompatActivity implements WebService.WSResponse, DailySaleslistAdapter.OnDailySalesPriceQtyChangeListener {
    /**
     * Tag for the verbose log of the save request body.
     */
    private static final String TAG = "DailySalesActivity";
    private RecyclerView rv_daily_sales;
    /**
     * Context passed to the preferences, the adapter, string lookups and toasts.
     */
    private Activity CurrentActivity = this;
    private Bundle bundle;
    private SharedPrefManager spm;
    private TextView txt_cus_name, txt_cus_rs, txt_cus_total;
    private DailySaleslistAdapter dailySaleslistAdapter;
    /**
     * Row model shared with the adapter; each rebuild hands this same list to a new adapter, so
     * the in-place edits made through OnUpdatePriceQty are exactly what the save reads.
     */
    private ArrayList<DailySalesDataEntity.Data> arr_daily_sales_list;
    /**
     * showUpdate equal to "Show" selects read-only mode; dailypromotionid names the record that is
     * both fetched and saved.
     */
    private String showUpdate, customerId, customerName, empcheckinID, totalAmount, dailypromotionid, date;
    private String UserId, CompanyId;
    /**
     * Scratch accumulator for OnUpdatePriceQty; it is reset to 0.0 after each use so every call
     * totals all rows from scratch.
     */
    double sum = 0.0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_sales);
        setSupportActionBar(findViewById(R.id.toolbar));
        // The action bar exists here because the toolbar was installed on the line above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Daily Sales");
        bundle = getIntent().getExtras();
        spm = new SharedPrefManager(CurrentActivity);
        if (bundle != null) {
            showUpdate = bundle.getString("ShowConfiguration");
            customerId = bundle.getString("customerid");
            customerName = bundle.getString(Constants.CUSTOMER_NAME);
            empcheckinID = bundle.getString("EmployeeCheckInId");
            totalAmount = bundle.getString("total_amount");
            dailypromotionid = bundle.getString("DailyPromotionId");

        } else {
            // With no extras, the promotion id and the total fall back to "0", while customerName
            // and showUpdate stay null, so the screen runs in editable mode.
            totalAmount = "0";
            empcheckinID = getIntent().getStringExtra("EmployeeCheckInId");
            dailypromotionid = "0";
        }
        // These must be loaded before UIComponent, because getSalesDetail puts UserId into its
        // request; a missing preference yields an empty string.
        UserId = spm.GetSPDataString("SP_UserID", "");
        CompanyId = spm.GetSPDataString("SP_CompanyID", "");
        UIComponent();
    }

    private void UIComponent() {
        txt_cus_name = findViewById(R.id.txt_cus_name);
        txt_cus_rs = findViewById(R.id.txt_cus_rs);
        txt_cus_total = findViewById(R.id.txt_cus_total);

        txt_cus_name.setText(customerName);
        // A bundle without "total_amount" leaves null here; defaulting to "0" keeps the label
        // showing a number.
        if (totalAmount == null) {
            totalAmount = "0";
        }
        txt_cus_rs.setText(String.format(CurrentActivity.getString(R.string.rs), totalAmount));

        rv_daily_sales = findViewById(R.id.rv_daily_sales);
        LinearLayoutManager layoutManager = new LinearLayoutManager(CurrentActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_daily_sales.setLayoutManager(layoutManager);
        arr_daily_sales_list = new ArrayList<>();

        // "Show" is view-only and waits for the server detail. Any other mode also fills the list
        // straight from the local product table, so rows are editable before the GET_DAILY_PROMOTION_SALES_DETAIL_LIST_URL_CODE reply
        // arrives and stay at zero if that reply fails.
        if ("Show".equals(showUpdate)) {
            // In view mode the list stays empty until the detail reply arrives, and stays empty if
            // that reply never succeeds.
            getSalesDetail();
        } else {
            getSalesDetail();
            getProductData();
        }
        // When the base URL contains this marker both total labels are hidden, though
        // OnUpdatePriceQty still writes the running total into the hidden label.
        if (WebAPIConstants.MAIN_URL.contains("arkray")) {
            txt_cus_total.setVisibility(View.GONE);
            txt_cus_rs.setVisibility(View.GONE);
        }

    }

    /**
     * Turns every product row ("1=1" selects all) into a list row holding its retail price, or "0"
     * when that is blank, with zero qty, discount, price after discount and amount.
     */
    private void getProductData() {
        ArrayList<TabProductMaster.ProductData> productDataArrayList = Smart.Select("1=1", TabProductMaster.ProductData.class);
        arr_daily_sales_list.clear();
        for (int i = 0; i < productDataArrayList.size(); i++) {
            DailySalesDataEntity.Data data = new DailySalesDataEntity.Data(
                    productDataArrayList.get(i).getProductid(),
                    productDataArrayList.get(i).getProductname(),
                    productDataArrayList.get(i).getProductimage(),
                    Smart.isStringNullOrEmpty(productDataArrayList.get(i).getRetailprice()) ? "0" : productDataArrayList.get(i).getRetailprice(),
                    "0",
                    "0",
                    "0",
                    "0");
            arr_daily_sales_list.add(data);
            // The adapter is recreated and reattached as each row is added, so after the loop it
            // shows the full list; an empty product table leaves no adapter set by this method.
            dailySaleslistAdapter = new DailySaleslistAdapter(CurrentActivity, arr_daily_sales_list, showUpdate);
            rv_daily_sales.setAdapter(dailySaleslistAdapter);
            dailySaleslistAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Asks for the saved detail of dailypromotionid; the answer arrives in OnResponse under
     * GET_DAILY_PROMOTION_SALES_DETAIL_LIST_URL_CODE.
     */
    private void getSalesDetail() {
        date = DateTimeUtils.GetTodaysDate("dd-MM-yyyy");
        String getDailySalesURL = WebAPIConstants.MAIN_URL + "DailyPromotionSales/GetDailyPromotionSalesDetail/DeviceType=Android";

        // serializeNulls makes a missing value, such as a null DailyPromotionId from a bundle
        // without that key, go out as JSON null instead of being dropped.
        GsonBuilder builder = new GsonBuilder().serializeNulls();
        builder.setPrettyPrinting();
        Gson gson = builder.create();

        Map<String, String> request = new HashMap<>();
        request.put("UserId", UserId);
        request.put("DailyPromotionId", dailypromotionid);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, gson.toJson(request));
        try {
            // A failure to start the request is only printed; no reply then arrives and the list
            // keeps whatever getProductData put in it.
            WebService.FetchDataProgressDialog(CurrentActivity, getDailySalesURL, body, WebURLCode.GET_DAILY_PROMOTION_SALES_DETAIL_LIST_URL_CODE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private MenuItem mSaved;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_feedback, menu);
        mSaved = menu.findItem(R.id.menu_feedback_Save);
        // Save is shown only outside "Show" mode, so saving is reachable only after rows were
        // seeded from the local product table.
        mSaved.setVisible(false);
        if ("Show".equals(showUpdate)) {
            mSaved.setVisible(false);
        } else {
            mSaved.setVisible(true);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Up behaves like Back and is consumed here.
            case android.R.id.home:
                this.onBackPressed();
                return true;

            case R.id.menu_feedback_Save:
                // After starting the save, the break falls through to the superclass handler.
                saveDailyPromotionSales();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sends only rows whose amount has been set, under request code SAVE_DAILY_PROMOTION_SALES_URL_CODE. Nothing is sent while
     * the list is empty.
     */
    private void saveDailyPromotionSales() {
        String saveDailyPromotionSales = WebAPIConstants.MAIN_URL + "DailyPromotionSales/SaveDailyPromotionSales/DeviceType=Android";

        GsonBuilder builder = new GsonBuilder().serializeNulls();
        builder.setPrettyPrinting();

        Gson gson = builder.create();
        JsonParser jsonParser = new JsonParser();

        // Formatting the same template with an empty value gives its fixed text; removing that
        // from the label leaves only the number written by UIComponent or OnUpdatePriceQty.
        String sar = String.format(CurrentActivity.getString(R.string.rs), "");
        date = DateTimeUtils.GetTodaysDate("dd-MM-yyyy");
        totalAmount = txt_cus_rs.getText().toString();
        totalAmount = totalAmount.replace(sar, "");
        try {
            if (arr_daily_sales_list.size() > 0) {
                ArrayList<SaveDailyPromotionSalesEntity.Data> salesData = new ArrayList<>();

                // only products with a non-zero amount are sent
                for (int i = 0; i < arr_daily_sales_list.size(); i++) {
                    // Amounts are strings: "0" or "0.0" parse to zero and are skipped, while
                    // "150.0" is sent. A non-numeric amount throws, the catch below prints it and
                    // no request is sent.
                    if (Double.parseDouble(arr_daily_sales_list.get(i).getAmount()) != 0) {
                        salesData.add(new SaveDailyPromotionSalesEntity.Data(arr_daily_sales_list.get(i).getProductid(),
                                arr_daily_sales_list.get(i).getQty(),
                                arr_daily_sales_list.get(i).getPrice(),
                                arr_daily_sales_list.get(i).getDisc(),
                                arr_daily_sales_list.get(i).getPriceafterdisc(),
                                arr_daily_sales_list.get(i).getAmount()));
                    }
                }

                // If every amount is zero, the request still goes out, carrying an empty row list.
                SaveDailyPromotionSalesEntity request = new SaveDailyPromotionSalesEntity(UserId, dailypromotionid, salesData);
                LogUtils.printVerbose(TAG, gson.toJson(request));

                RequestBody body = RequestBody.create(WebAPIConstants.JSON, gson.toJson(request));
                WebService.FetchDataProgressDialog(CurrentActivity, saveDailyPromotionSales, body, WebURLCode.SAVE_DAILY_PROMOTION_SALES_URL_CODE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void OnResponse(String RequestCode, String Extra, final String response) {
        // Replies with any other request code are ignored.
        switch (RequestCode) {
            case WebURLCode.GET_DAILY_PROMOTION_SALES_DETAIL_LIST_URL_CODE:
                if (!Smart.isStringNullOrEmpty(response)) {
                    // The reply is handled inside runOnUiThread so the list, adapter and toasts
                    // are touched on the main thread; a null or empty reply is dropped without any
                    // message.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Gson gson = Smart.GetGSON();
                            DailySalesDataEntity dailySalesData = gson.fromJson(response,
                                    DailySalesDataEntity.class);
                            // Only the status string "true" counts as success; any other value
                            // leaves the current list and adapter as they are.
                            if (dailySalesData.getStatuscode().equals("true")) {
                                // Rebuilding from the product table discards any edits made to
                                // rows before this reply arrived.
                                arr_daily_sales_list.clear();

                                ArrayList<TabProductMaster.ProductData> productDataArrayList = Smart.Select("1=1", TabProductMaster.ProductData.class);
                                for (int i = 0; i < productDataArrayList.size(); i++) {
                                    DailySalesDataEntity.Data data = new DailySalesDataEntity.Data(
                                            productDataArrayList.get(i).getProductid(),
                                            productDataArrayList.get(i).getProductname(),
                                            productDataArrayList.get(i).getProductimage(),
                                            Smart.isStringNullOrEmpty(productDataArrayList.get(i).getRetailprice()) ? "0" : productDataArrayList.get(i).getRetailprice(),
                                            "0",
                                            "0",
                                            "0",
                                            "0");
                                    arr_daily_sales_list.add(data);
                                }

                                // copy the saved quantities onto the matching products
                                for (int j = 0; j < productDataArrayList.size(); j++) {
                                    // Products without a server row keep qty "0", and if the
                                    // server lists a product twice the later row's qty wins. Only
                                    // qty is copied, so amount, discount and price after discount
                                    // stay "0" until the row is edited.
                                    for (int i = 0; i < dailySalesData.getArr_data().size(); i++) {
                                        if (arr_daily_sales_list.get(j).getProductid().equals(dailySalesData.getArr_data().get(i).getProductid())) {
                                            arr_daily_sales_list.get(j).setQty(dailySalesData.getArr_data().get(i).getQty());
                                        }
                                    }
                                }
                                dailySaleslistAdapter = new DailySaleslistAdapter(CurrentActivity, arr_daily_sales_list, showUpdate);
                                rv_daily_sales.setAdapter(dailySaleslistAdapter);
                                dailySaleslistAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                }
                break;
            case WebURLCode.SAVE_DAILY_PROMOTION_SALES_URL_CODE:
                if (!Smart.isStringNullOrEmpty(response)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Gson gson = Smart.GetGSON();
                            LogUtils.printVerbose("SaveDailyPromotionSales", response);
                            BaseEntity colDayEntity = gson.fromJson(response,
                                    BaseEntity.class);
                            if (colDayEntity.getStatuscode().equals("true")) {
                                CustomToast.makeText(CurrentActivity,
                                        "Data Saved Successfully."
                                        , Toast.LENGTH_LONG,
                                        CustomToast.SUCCESS).show();
                                // On success the activity closes; on failure it stays open showing
                                // the server's message, so the user can save again.
                                finish();
                            } else {
                                CustomToast.makeText(CurrentActivity,
                                        colDayEntity.getMessage()
                                        , Toast.LENGTH_LONG,
                                        CustomToast.ERROR).show();
                            }
                        }
                    });
                }
        }
    }

    /**
     * position must index arr_daily_sales_list as the adapter currently shows it; values are
     * stored back as strings so the save and the total parse them the same way.
     */
    @Override
    public void OnUpdatePriceQty(float qty, float priceAfterDisc, float amount, int position) {
        // disc is the per-unit discount: a stored price of "100" and priceAfterDisc 90 give 10.0.
        // The price is parsed from its string, so a non-numeric price throws here.
        float disc = Float.valueOf(arr_daily_sales_list.get(position).getPrice()) - priceAfterDisc;
        arr_daily_sales_list.get(position).setQty(String.valueOf(qty));
        arr_daily_sales_list.get(position).setPriceafterdisc(String.valueOf(priceAfterDisc));
        arr_daily_sales_list.get(position).setAmount(String.valueOf(amount));
        arr_daily_sales_list.get(position).setDisc(String.valueOf(disc));

        // Totals every row, not only the edited one: amounts 180.0 and 50.5 give a label value of
        // 230.5, with no rounding applied.
        for (int i = 0; i < arr_daily_sales_list.size(); i++) {
            sum += Double.parseDouble(arr_daily_sales_list.get(i).getAmount());
        }

        totalAmount = String.valueOf(sum);
        txt_cus_rs.setText(String.format(CurrentActivity.getString(R.string.rs), totalAmount));
        sum = 0.0;


    }
}
