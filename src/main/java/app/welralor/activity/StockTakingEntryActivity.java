/*
 * Shows the stock parameters of one product for a distributor, lets the user edit them with
 * formula fields recalculated as values change, and saves them. init reads the user and company
 * ids from shared preferences and the product, stock and distributor ids from the intent.
 * UIComponent then requests the parameter rows for the customer product stock id. OnResponse fills
 * one shared list; the adapter edits it through OnUpdatePrice, validate checks it, and
 * SaveDistributorProductStockAndSalesData sends it back. A successful save returns RESULT_OK and
 * closes the screen.
 */
package app.welralor.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.RequestEntity.SaveDistributorProductStockAndSalesEntity;
import app.welralor.adapter.ProductWiseDistributorStockEntryAdapter;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.welralor.entities.GetProductWiseDistributorStockLevelEntity;
import app.welralor.entitiesCRM.BaseEntity;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

/**
 * Receives both web replies and the adapter's value-change callback, and all of them read or write
 * arr_stock_taking_entry_list.
 */
public class StockTakingEntryActivity extends AppCompatActivity implements WebService.WSResponse, ProductWiseDistributorStockEntryAdapter.OnProductWiseDistributorStockEntry {

    private Activity CurrentActivity = this;

    private RecyclerView rv_stock_taking_entry;
    private ProductWiseDistributorStockEntryAdapter stockEntryAdapter;
    /**
     * Single list shared by the adapter, the formula code and the save path. It is cleared and
     * refilled in place, so positions passed to OnUpdatePrice index into it directly.
     */
    private ArrayList<GetProductWiseDistributorStockLevelEntity.Data> arr_stock_taking_entry_list;
    private SharedPrefManager spm;
    private String CompanyId, UserId;
    /**
     * All four ids come from intent extras and stay null if the activity was started without
     * extras; stock_taken_id is sent as "0" when it is null or empty.
     */
    private String distributor_id, customer_product_stock_id, product_id, stock_taken_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_taking_entry);

        init();
        UIComponent();
    }


    private void init() {
        spm = new SharedPrefManager(CurrentActivity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Stock Entry");

        UserId = spm.GetSPDataString("SP_UserID", "");
        CompanyId = spm.GetSPDataString("SP_CompanyID", "");

        // Only the customer product stock id is needed to load the rows; the other ids are used
        // only when saving.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            customer_product_stock_id = bundle.getString(app.welralor.interfaces.Constants.CustomerProductStockId);
            product_id = bundle.getString("productid");
            stock_taken_id = bundle.getString(app.welralor.interfaces.Constants.StockTakenID);
            distributor_id = bundle.getString("distributorid");
        }
    }

    private void UIComponent() {
        rv_stock_taking_entry = findViewById(R.id.rv_stock_taking_entry);
        LinearLayoutManager StockTakingEntry_LayoutManager = new LinearLayoutManager(CurrentActivity);
        StockTakingEntry_LayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_stock_taking_entry.setLayoutManager(StockTakingEntry_LayoutManager);
        arr_stock_taking_entry_list = new ArrayList<>();

        //-------------GetProductWiseDistributorStockLevel-----------------------
        GetProductWiseDistributorStockLevel();
    }

    private void GetProductWiseDistributorStockLevel() {
        String URL = WebAPIConstants.MAIN_URL
                + "CustomerStockAndSales/GetProductWiseDistributorStockLevel/DeviceType=Android";
        GsonBuilder gsonBuilder = new GsonBuilder().serializeNulls();
        gsonBuilder.setPrettyPrinting();
        Gson gson = gsonBuilder.create();

        HashMap<String, String> map = new HashMap<>();
        // The fetch sends a single key; because of serializeNulls, a missing extra is sent as a
        // JSON null instead of being dropped.
        map.put(app.welralor.interfaces.Constants.CustomerProductStockId, customer_product_stock_id);

        String requestBody = gson.toJson(map);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, requestBody);

        try {
            WebService.FetchDataProgressDialog(CurrentActivity, URL, body, WebURLCode.GET_PRODUCT_WISE_DISTRIBUTOR_STOCK_LEVEL_URL_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void SaveDistributorProductStockAndSalesData() {
        String URL = WebAPIConstants.MAIN_URL
                + "CustomerStockAndSales/SaveDistributorProductStockAndSalesData/DeviceType=Android";
        GsonBuilder gsonBuilder = new GsonBuilder().serializeNulls();
        gsonBuilder.setPrettyPrinting();
        Gson gson = gsonBuilder.create();

        ArrayList<SaveDistributorProductStockAndSalesEntity.StockData> arr_stock_data = new ArrayList<>();
        SaveDistributorProductStockAndSalesEntity saveDistributorProductStockAndSalesEntity;
        // With no rows loaded nothing is sent, so the save action does nothing before the first
        // successful fetch.
        if (arr_stock_taking_entry_list.size() > 0) {
            for (GetProductWiseDistributorStockLevelEntity.Data data : arr_stock_taking_entry_list) {
                // Each row is copied in list order with its id, name, current value and formula;
                // the required flag is not passed to this constructor.
                arr_stock_data.add(new SaveDistributorProductStockAndSalesEntity.StockData(data.getParamid(), data.getParamname(), data.getParamvalue(), data.getFormula()));
            }
            saveDistributorProductStockAndSalesEntity = new SaveDistributorProductStockAndSalesEntity(
                    Smart.isStringNullOrEmpty(stock_taken_id) ? "0" : stock_taken_id, customer_product_stock_id,
                    distributor_id, UserId, "13/09/2019",
                    CompanyId, product_id, arr_stock_data);
            String REQUEST = gson.toJson(saveDistributorProductStockAndSalesEntity);
            RequestBody requestBody = RequestBody.create(WebAPIConstants.JSON, REQUEST);

            try {
                WebService.FetchDataProgressDialog(CurrentActivity, URL, requestBody, WebURLCode.SAVE_DISTRIBUTOR_PRODUCT_STOCK_AND_SALES_URL_CODE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_feedback, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The home arrow goes through onBackPressed, so it behaves like the system back key.
            case android.R.id.home:
                onBackPressed();
                return true;

            case R.id.menu_feedback_Save:
                // Saving happens only after validate passes; the item then still falls through to
                // the superclass handler.
                if (validate()) {
                    SaveDistributorProductStockAndSalesData();
                }
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void OnResponse(String requestType, String requestSessionId, final String response) {
        switch (requestType) {
            // The reply replaces the list contents and a new adapter is attached. On failure the
            // server's message is shown and the earlier rows remain.
            case WebURLCode.GET_PRODUCT_WISE_DISTRIBUTOR_STOCK_LEVEL_URL_CODE: {
                if (!Smart.isStringNullOrEmpty(response)) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            GetProductWiseDistributorStockLevelEntity getProductWiseDistributorStockLevelEntity = Smart.GetGSON().fromJson(response, GetProductWiseDistributorStockLevelEntity.class);
                            if (getProductWiseDistributorStockLevelEntity.statuscode) {
                                arr_stock_taking_entry_list.clear();
                                arr_stock_taking_entry_list.addAll(getProductWiseDistributorStockLevelEntity.getArr_data());
                                stockEntryAdapter = new ProductWiseDistributorStockEntryAdapter(CurrentActivity, arr_stock_taking_entry_list);
                                rv_stock_taking_entry.setAdapter(stockEntryAdapter);
                                stockEntryAdapter.notifyDataSetChanged();

                            } else {
                                CustomToast.makeText(CurrentActivity, getProductWiseDistributorStockLevelEntity.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                            }

                        }
                    });
                }
                break;
            }
            // On success the screen returns RESULT_OK to its caller and closes. On failure it
            // stays open with the entered values, so the user can try again.
            case WebURLCode.SAVE_DISTRIBUTOR_PRODUCT_STOCK_AND_SALES_URL_CODE: {
                if (!Smart.isStringNullOrEmpty(response)) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            BaseEntity baseEntity = Smart.GetGSON().fromJson(response, BaseEntity.class);
                            if (baseEntity.statuscode) {
                                CustomToast.makeText(CurrentActivity, "Data Saved Successfully.", Toast.LENGTH_LONG, CustomToast.SUCCESS).show();
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                CustomToast.makeText(CurrentActivity, baseEntity.errordata.getMessage(), Toast.LENGTH_LONG, CustomToast.ERROR).show();
                            }
                        }
                    });
                }
                break;
            }
        }
    }

    @Override
    public void OnUpdatePrice(String ParamValue, int ParamPos) {
        // Ignored while no rows are loaded, so a callback before the fetch cannot index an empty
        // list. The typed value is stored first because the formula code below reads values back
        // from the list.
        if (arr_stock_taking_entry_list.size() > 0) {
            arr_stock_taking_entry_list.get(ParamPos).setParamvalue(ParamValue);

            String formula = arr_stock_taking_entry_list.get(ParamPos).getFormula();
            // When the edited row has a formula, its own value is recomputed. The formula is split
            // into single characters, each character equal to a row's param id is replaced by that
            // row's value, and the joined string is evaluated by Smart.GetBODMASValueCalculate.
            // For example, with formula "1+2", row "1" holding 5 and row "2" holding 3, the string
            // becomes "5+3" and its result overwrites the typed value. Because matching is per
            // character, only one-character param ids are substituted.
            if (!Smart.isStringNullOrEmpty(formula)) {
                //===divide char to String Array===
                char[] charArray = formula.toCharArray();
                List<String> array = new ArrayList<>(charArray.length);
                for (char c : charArray) {
                    array.add(String.valueOf(c));
                }

                for (int i = 0; i < array.size(); i++) {
                    String ArrItem = array.get(i);
                    // All rows are checked, so if two rows share an id, the later row's value
                    // wins.
                    for (int j = 0; j < arr_stock_taking_entry_list.size(); j++) {
                        if (ArrItem.equals(arr_stock_taking_entry_list.get(j).getParamid())) {
                            array.set(i, arr_stock_taking_entry_list.get(j).getParamvalue());
                        }
                    }
                }
                String[] s = array.toArray(new String[array.size()]);
                String dep = convertArrayToStringMethod(s);
                Log.i("dep1", dep);

                String answer = Smart.GetBODMASValueCalculate(dep);
                Log.i("value1", answer);

                arr_stock_taking_entry_list.get(ParamPos).setParamvalue(answer);

            } else {
                // A plain value row triggers recalculation of every row whose formula text
                // contains the edited id; each is computed as above and stored on that row. Only
                // formulas that name the edited id directly are recomputed, and a formula that
                // depends on another formula row is not updated in turn.
                for (int i = 0; i < arr_stock_taking_entry_list.size(); i++) {
                    String id = arr_stock_taking_entry_list.get(ParamPos).getParamid();
                    String formula2 = arr_stock_taking_entry_list.get(i).getFormula();
                    if (!Smart.isStringNullOrEmpty(formula2)) {
                        // contains matches the id anywhere in the formula text, so an id that is
                        // part of a longer token also counts as a reference.
                        if (formula2.contains(id)) {

                            formula2 = arr_stock_taking_entry_list.get(i).getFormula();
                            Log.i("value2", formula2);

                            //===divide char to String Array===
                            char[] charArray = formula2.toCharArray();
                            List<String> array = new ArrayList<>(charArray.length);
                            for (char c : charArray) {
                                array.add(String.valueOf(c));
                            }

                            for (int j = 0; j < array.size(); j++) {
                                String ArrItem = array.get(j);
                                for (int k = 0; k < arr_stock_taking_entry_list.size(); k++) {
                                    if (ArrItem.equals(arr_stock_taking_entry_list.get(k).getParamid())) {
                                        array.set(j, arr_stock_taking_entry_list.get(k).getParamvalue());
                                    }
                                }
                            }
                            String[] s = array.toArray(new String[array.size()]);
                            String dep = convertArrayToStringMethod(s);
                            Log.i("dep3", dep);

                            String answer = Smart.GetBODMASValueCalculate(dep);
                            Log.i("value3", answer);

                            arr_stock_taking_entry_list.get(i).setParamvalue(answer);
                        }
                    }
                }
            }
        }
    }

    /**
     * Joins the pieces in order with no separator; an empty array gives an empty string.
     */
    public static String convertArrayToStringMethod(String[] strArray) {             //String ArrayToString
        StringBuilder stringBuilder = new StringBuilder();

        for (int i = 0; i < strArray.length; i++) {
            stringBuilder.append(strArray[i]);
        }
        return stringBuilder.toString();
    }

    /**
     * Copies every row with its required flag and stops at the first required row whose value
     * Smart.isStringNullOrZero flags. It then shows that row's name in an error toast and returns
     * false. An empty list passes, and rows that are not required are never checked.
     */
    public boolean validate() {
        boolean valid = true;

        ArrayList<SaveDistributorProductStockAndSalesEntity.StockData> arr_stock_data = new ArrayList<>();
        if (arr_stock_taking_entry_list.size() > 0) {
            for (GetProductWiseDistributorStockLevelEntity.Data data : arr_stock_taking_entry_list) {
                arr_stock_data.add(new SaveDistributorProductStockAndSalesEntity.StockData(data.getParamid(),
                        data.getParamname(), data.getParamvalue(), data.getFormula(), data.isRequired()));
            }

            for (int i = 0; i < arr_stock_data.size(); i++) {
                if (arr_stock_data.get(i).isRequired()) {
                    if (Smart.isStringNullOrZero(arr_stock_data.get(i).getParamvalue())) {
                        CustomToast.makeText(CurrentActivity, arr_stock_data.get(i).getParamname() + " is Required !!", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                        valid = false;
                        return valid;
                    }
                }
            }
        }
        return valid;
    }

}
