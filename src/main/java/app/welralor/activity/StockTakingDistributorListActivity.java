/*
 * Lists distributors for stock taking on a reporting date and opens the per-distributor stock list
 * when one is chosen. On creation the activity reads the user and company ids from shared
 * preferences, then requests the list for today's date. Picking a month from the menu requests the
 * list again for the first day of that month. Each request goes through WebService, and the reply
 * comes back in OnResponse, which refills the shared list and attaches a fresh adapter. A tap on a
 * row arrives through the adapter callback and starts DistributorWiseStockListActivity with that
 * row's ids.
 */
package app.welralor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.DateTimeControls.MonthYearPicker.SimpleDatePickerDialog;
import app.welralor.DateTimeControls.MonthYearPicker.SimpleDatePickerDialogFragment;
import app.welralor.R;
import app.welralor.adapter.DistributorListForStockTakenAdapter;
import app.melvavan.effezzientordermodulelibrary.common.DividerItemDecoration;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.welralor.entities.GetDistributorListForStockTakenEntity;
import app.welralor.interfaces.Constants;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import okhttp3.RequestBody;

/**
 * Acts as the WebService reply handler, the row-tap listener for its adapter and the month picker
 * listener, so all three callbacks land on this one instance.
 */
public class StockTakingDistributorListActivity extends AppCompatActivity
        implements WebService.WSResponse,
        DistributorListForStockTakenAdapter.OnDistributorListForStockTakenClick,
        SimpleDatePickerDialog.OnDateSetListener {

    /**
     * Kept as a field so the anonymous Runnable and the helper calls can pass the activity as
     * context without qualifying this.
     */
    private Activity CurrentActivity = this;

    private RecyclerView rv_stock_taking_distributor;
    private DistributorListForStockTakenAdapter distributorListForStockTakenAdapter;
    /**
     * Backing list handed to each adapter built in OnResponse; it is cleared and refilled in
     * place, so it is never null after UIComponent.
     */
    private ArrayList<GetDistributorListForStockTakenEntity.Data> arr_distributor_list_for_stock_Taken;
    private String UserId, CompanyId;

    /**
     * Selected_Month holds the picker month plus one, so it runs from 1 to 12.
     */
    private int Selected_Month, Selected_Year;
    private String select_date;

    /**
     * init must run before UIComponent, because the first request in UIComponent sends UserId and
     * CompanyId, which init loads; both default to an empty string when nothing is stored.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_taking_distributor_list);

        init();
        UIComponent();
    }

    private void init() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        UserId = new SharedPrefManager(CurrentActivity).GetSPDataString("SP_UserID", "");
        CompanyId = new SharedPrefManager(CurrentActivity).GetSPDataString("SP_CompanyID", "");

    }

    private void UIComponent() {
        rv_stock_taking_distributor = findViewById(R.id.rv_stock_taking_distributor);
        LinearLayoutManager DistributorList_LayoutManager = new LinearLayoutManager(CurrentActivity);
        DistributorList_LayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_stock_taking_distributor.setLayoutManager(DistributorList_LayoutManager);
        rv_stock_taking_distributor.addItemDecoration(new DividerItemDecoration(CurrentActivity, 1, 0));
        arr_distributor_list_for_stock_Taken = new ArrayList<>();

        //-----------------------GetDistributorListForStockTaken----------------------


        select_date = DateTimeUtils.GetTodaysDate(CurrentActivity);
        // Hyphens become slashes so today's date uses the same separator that onDateSet builds,
        // and both reach the server in one format under Constants.ReportedDate.
        select_date = select_date.replace("-", "/");
        GetDistributorListForStockTaken(select_date);
    }

    /**
     * The tag GET_DISTRIBUTOR_LIST_FOR_STOCK_TAKEN_URL_CODE passed to FetchDataProgressDialog must match the case label in OnResponse, or
     * the reply is dropped.
     */
    private void GetDistributorListForStockTaken(String select_date) {
        String URL = WebAPIConstants.MAIN_URL
                + "CustomerStockAndSales/GetDistributorListForStockTaken/DeviceType=Android";

        GsonBuilder gsonBuilder = new GsonBuilder().serializeNulls();
        gsonBuilder.setPrettyPrinting();
        Gson gson = gsonBuilder.create();

        // The JSON body has three string keys; serializeNulls keeps a key even when its value is
        // null, so the server always receives personid, CompanyId and the date.
        HashMap<String, String> map = new HashMap<>();
        map.put("personid", UserId);
        map.put("CompanyId", CompanyId);
        map.put(Constants.ReportedDate, select_date);

        String requestBody = gson.toJson(map);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, requestBody);
        try {
            WebService.FetchDataProgressDialog(CurrentActivity, URL, body, WebURLCode.GET_DISTRIBUTOR_LIST_FOR_STOCK_TAKEN_URL_CODE);
        } catch (Exception e) {
            // A failure to start the request is only printed, so the list keeps its previous
            // contents.
            e.printStackTrace();
        }

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_select_date, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The picker opens on the current year and month from a default-locale calendar, and its
        // answer arrives in onDateSet.
        if (id == R.id.action_select_date) {
            Calendar c = Calendar.getInstance(Locale.getDefault());
            SimpleDatePickerDialogFragment simpleDatePickerFragment =
                    SimpleDatePickerDialogFragment.getInstance(c.get(Calendar.YEAR),
                            c.get(Calendar.MONTH));

            simpleDatePickerFragment.setOnDateSetListener(this);
            simpleDatePickerFragment.show(getSupportFragmentManager(), null);

        }
        // Every item, including the date action, still goes on to the superclass handler.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void OnResponse(String requestType, String requestSessionId, final String response) {
        switch (requestType) {
            case WebURLCode.GET_DISTRIBUTOR_LIST_FOR_STOCK_TAKEN_URL_CODE: {
                // An empty or null reply is ignored without any message. Otherwise parsing and all
                // view changes run inside runOnUiThread, so the views are only touched on the UI
                // thread.
                if (!Smart.isStringNullOrEmpty(response)) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            GetDistributorListForStockTakenEntity getDistributorListForStockTakenEntity = Smart.GetGSON().fromJson(response, GetDistributorListForStockTakenEntity.class);
                            // On success the new rows replace the old ones and a new adapter is
                            // set each time. On failure the server's error message is shown and
                            // the old rows stay on screen.
                            if (getDistributorListForStockTakenEntity.statuscode) {
                                arr_distributor_list_for_stock_Taken.clear();
                                arr_distributor_list_for_stock_Taken.addAll(getDistributorListForStockTakenEntity.getArr_data());
                                distributorListForStockTakenAdapter = new DistributorListForStockTakenAdapter(CurrentActivity, arr_distributor_list_for_stock_Taken);
                                rv_stock_taking_distributor.setAdapter(distributorListForStockTakenAdapter);
                            } else {
                                CustomToast.makeText(CurrentActivity, getDistributorListForStockTakenEntity.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                            }

                        }
                    });
                }
            }
        }
    }

    @Override
    public void OnDistributorListForStockTakenSelect(GetDistributorListForStockTakenEntity.Data DistributorListSelect) {
        DistributorListSelect.getDistributorid();
        // The extras use Constants keys for the stock taken id and the name, but literal keys
        // "distributorid" and "Date", so the receiving activity must read exactly these names.
        Intent DistributorWiseStockList_Intent = new Intent(CurrentActivity, DistributorWiseStockListActivity.class);
        DistributorWiseStockList_Intent.putExtra(Constants.StockTakenID, DistributorListSelect.getStocktakenid());
        DistributorWiseStockList_Intent.putExtra("distributorid", DistributorListSelect.getDistributorid());
        DistributorWiseStockList_Intent.putExtra(Constants.DISTRIBUTOR_NAME, DistributorListSelect.getDistributorname());
        DistributorWiseStockList_Intent.putExtra("Date", DistributorListSelect.getDate());
        startActivity(DistributorWiseStockList_Intent);


    }

    @Override
    public void onDateSet(int year, int month) {
        // The picker month is zero-based, so one is added, and months below 10 get a leading zero
        // to keep two digits. For example, month 2 gives Selected_Month 3 and "01/03/" plus the
        // year, while month 10 gives "01/11/" plus the year. The day is always 01, so the list is
        // fetched for the first of the chosen month.
        Selected_Month = month + 1;
        Selected_Year = year;
        if (Selected_Month > 9) {
            select_date = "01" + "/" + Selected_Month + "/" + Selected_Year;
        } else {
            select_date = "01" + "/" + "0" + Selected_Month + "/" + Selected_Year;

        }
        GetDistributorListForStockTaken(select_date);

    }

}
