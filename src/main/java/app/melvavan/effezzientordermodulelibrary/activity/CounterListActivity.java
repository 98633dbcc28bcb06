/*
 * Shows the counters of a distributor in a two-column grid and lets the user make one of them the
 * current counter before scanning products into the cart. onCreate reads the user and company ids
 * from shared preferences and the distributor ids from the intent, then posts a counter-list
 * request. Its reply arrives in the three-argument OnResponse, which builds the adapter on the UI
 * thread. Picking a counter other than the stored SP_COUNTER_ID posts a visit-time update that
 * carries the picked Data. The five-argument OnResponse then stores that counter's id and name and
 * offers to open ScanToCartActivity. The fetchUpdatedList flag makes onResume reload the list once
 * after a successful update.
 */
package app.melvavan.effezzientordermodulelibrary.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.melvavan.effezzientordermodulelibrary.DateTimeControls.DateTimeUtils;
import app.melvavan.effezzientordermodulelibrary.R;
import app.melvavan.effezzientordermodulelibrary.adapter.CounterListAdapter;
import app.melvavan.effezzientordermodulelibrary.common.SharedPrefManager;
import app.melvavan.effezzientordermodulelibrary.common.Smart;
import app.melvavan.effezzientordermodulelibrary.common.WebService;
import app.melvavan.effezzientordermodulelibrary.controls.CustomToast;
import app.melvavan.effezzientordermodulelibrary.entities.BaseEntity;
import app.melvavan.effezzientordermodulelibrary.entities.GetCounterListEntity;
import app.melvavan.effezzientordermodulelibrary.interfaces.WebAPIConstants;
import app.melvavan.effezzientordermodulelibrary.interfaces.WebURLCode;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class CounterListActivity extends AppCompatActivity implements WebService.WSResponse,
        WebService.WSResponseWithObject, CounterListAdapter.OnCounterListClick {

    /**
     * Activity reference used as the context for preferences, web calls, toasts and dialogs,
     * including inside the Runnables and the dialog lambda.
     */
    private Activity CurrentActivity = this;
    private RecyclerView rv_counter_list;
    private ImageView img_counter_no_data;
    private SharedPrefManager spm;
    /**
     * UserId and CompanyId fall back to empty strings; the two distributor ids stay null when the
     * intent has no extras, and a null DistributorID is still sent because the request Gson
     * serializes nulls.
     */
    private String UserId, CompanyId, distributor_id, distributor_customer_map_id;
    private CounterListAdapter counterListAdapter;
    /**
     * Set true after a successful visit-time update and consumed by onResume, so the grid is
     * refetched once when the user comes back to this screen.
     */
    private boolean fetchUpdatedList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_counter_list);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // init must run before UIComponent, because UIComponent fires GetCounterList, which reads
        // UserId, CompanyId and distributor_id.
        init();

        UIComponent();
    }

    private void init() {

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        spm = new SharedPrefManager(CurrentActivity);
        UserId = spm.GetSPDataString("SP_UserID", "");
        CompanyId = spm.GetSPDataString("SP_CompanyID", "");

        if (getIntent().getExtras() != null) {
            distributor_id = getIntent().getExtras().getString("distributorid");
            distributor_customer_map_id = getIntent().getExtras().getString("distributor_customer_map_id");
        }
        // Starts false so the onResume that follows onCreate does not request the list a second
        // time; UIComponent has already requested it.
        fetchUpdatedList = false;
    }

    private void UIComponent() {
        img_counter_no_data = findViewById(R.id.img_counter_no_data);
        // Kept hidden until a reply reports a failed status.
        img_counter_no_data.setVisibility(View.GONE);

        rv_counter_list = findViewById(R.id.rv_counter_list);

        // Span count 2 lays the counters out two per row, scrolling vertically.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(CurrentActivity, 2);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_counter_list.setLayoutManager(gridLayoutManager);

        GetCounterList();
    }

    /**
     * The answer comes back through OnResponse under request type GET_COUNTER_LIST_DATA_URL_CODE. The tag here and the
     * case label there must match.
     */
    private void GetCounterList() {
        GsonBuilder gsonBuilder = new GsonBuilder().serializeNulls();
        gsonBuilder.setPrettyPrinting();
        Gson gson = gsonBuilder.create();
        final Map<String, String> Values = new HashMap<>();
        Values.put("personid", UserId);
        Values.put("CompanyId", CompanyId);
        // Today's date from DateTimeUtils is parsed as day-month-year and rewritten as
        // year-month-day before it is sent.
        Values.put("date", DateTimeUtils.ConvertDateFormat(DateTimeUtils.GetTodaysDate(CurrentActivity), "dd-MM-yyyy", "yyyy-MM-dd"));
        Values.put("DistributorID", distributor_id);

        // The body is the map written as pretty-printed JSON, with null values kept.
        RequestBody requestBodyForPost = RequestBody.create(WebAPIConstants.JSON, gson.toJson(Values));
        try {
            String ServiceUrl = WebAPIConstants.MAIN_URL + "SalesCounter/GetCounterList/DeviceType=Android";
            WebService.FetchDataProgressDialog(CurrentActivity, ServiceUrl, requestBodyForPost, WebURLCode.GET_COUNTER_LIST_DATA_URL_CODE);
        } catch (Exception ex) {
            // A failure while starting the request is only printed, so the grid stays empty and
            // the no-data image stays hidden.
            ex.printStackTrace();
        }
    }

    @Override
    public void OnResponse(String requestType, final String status, final String response) {
        // requestType is the code given to FetchDataProgressDialog; any other code is ignored
        // here.
        switch (requestType) {
            case WebURLCode.GET_COUNTER_LIST_DATA_URL_CODE:
                // A null or empty response leaves the screen as it was.
                if (!Smart.isStringNullOrEmpty(response)) {
                    // Parsing and all view changes run inside runOnUiThread, so the views are only
                    // touched on the main thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            final Gson gson = Smart.GetGSON();
                            img_counter_no_data.setVisibility(View.GONE);
                            GetCounterListEntity getCounterListEntity = gson.fromJson(response, GetCounterListEntity.class);

                            if (getCounterListEntity.statuscode) {
                                // A new adapter is built on every successful reply, replacing the
                                // whole list rather than updating the old one.
                                counterListAdapter = new CounterListAdapter(CurrentActivity, getCounterListEntity.getArrayList());
                                rv_counter_list.setAdapter(counterListAdapter);
                                rv_counter_list.setVisibility(View.VISIBLE);
                                img_counter_no_data.setVisibility(View.GONE);
                            } else {
                                // A false statuscode swaps the grid for the no-data image.
                                img_counter_no_data.setVisibility(View.VISIBLE);
                                rv_counter_list.setVisibility(View.GONE);
                            }
                        }
                    });
                }
                break;
        }
    }

    @Override
    public void OnSelectItemList(GetCounterListEntity.Data data) {
        SharedPrefManager spm = new SharedPrefManager(CurrentActivity);
        // Defaults to 0 when no counter has been stored yet. A counter whose id equals the stored
        // value skips the update and opens the scanner directly; any other counter goes through
        // UpdateCounterVisitTime first.
        int counterId = spm.GetSPDataInt("SP_COUNTER_ID", 0);
        if (counterId != data.getCounterid()) {
            UpdateCounterVisitTime(data);
        } else {
            // The picked counter is already the current one, so the scan screen opens with the
            // stored mapping id and nothing is sent to the server.
            Intent intent = new Intent(CurrentActivity, ScanToCartActivity.class);
            intent.putExtra("distributor_customer_map_id", distributor_customer_map_id);
            CurrentActivity.startActivity(intent);
        }
    }

    /**
     * The tapped Data is passed along with the request so the UPDATE_COUNTER_VISIT_TIME_URL_CODE response can store it as the
     * current counter.
     */
    private void UpdateCounterVisitTime(GetCounterListEntity.Data data) {
        GsonBuilder gsonBuilder = new GsonBuilder().serializeNulls();
        gsonBuilder.setPrettyPrinting();
        Gson gson = gsonBuilder.create();
        final Map<String, String> Values = new HashMap<>();
        Values.put("personid", UserId);
        Values.put("CompanyId", CompanyId);
        Values.put("counterid", String.valueOf(data.getCounterid()));
        Values.put("DistributorID", distributor_id);

        RequestBody requestBodyForPost = RequestBody.create(WebAPIConstants.JSON, gson.toJson(Values));
        try {
            String ServiceUrl = WebAPIConstants.MAIN_URL + "SalesCounter/UpdateCounterVisitTime/DeviceType=Android";
            // The counter id string and the Data object are handed to WebService and come back as
            // the type and object arguments of the five-argument OnResponse.
            WebService.FetchDataProgressDialog(CurrentActivity, ServiceUrl, requestBodyForPost, WebURLCode.UPDATE_COUNTER_VISIT_TIME_URL_CODE, String.valueOf(data.getCounterid()), data);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void OnResponse(String requestType, final String status, final Object object, final String type, final String response) {
        switch (requestType) {
            case WebURLCode.UPDATE_COUNTER_VISIT_TIME_URL_CODE:
                if (!Smart.isStringNullOrEmpty(response)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            final Gson gson = Smart.GetGSON();
                            BaseEntity baseEntity = gson.fromJson(response, BaseEntity.class);

                            if (baseEntity.statuscode) {
                                CustomToast.makeText(CurrentActivity, getString(R.string.Saved_Successfully), Toast.LENGTH_LONG, CustomToast.SUCCESS).show();
                                // With a null object only the success toast appears: nothing is
                                // stored and no dialog is shown.
                                if (object != null) {
                                    GetCounterListEntity.Data counterId = (GetCounterListEntity.Data) object;
                                    SharedPrefManager spm = new SharedPrefManager(CurrentActivity);
                                    // Storing the id here is what makes a later OnSelectItemList
                                    // on the same counter go straight to the scanner.
                                    spm.SetSPDataInt("SP_COUNTER_ID", counterId.getCounterid());
                                    spm.SetSPDataString("SP_COUNTER_NAME", counterId.getCountername());

                                    // Set before the dialog so that returning from
                                    // ScanToCartActivity reloads the grid through onResume.
                                    fetchUpdatedList = true;

                                    Smart.showYesNoDialog(CurrentActivity, "Alert!", "Scan Product And Add To Cart!", "Scan", "Stay here", false, 1012, (dialog, which) -> {

                                        // A which value of 1 opens the scanner; any other value
                                        // reloads the list at once. In that case the flag stays
                                        // true, so the next onResume loads the list again.
                                        if (which == 1) {
                                            Intent intent = new Intent(CurrentActivity, ScanToCartActivity.class);
                                            intent.putExtra("distributor_customer_map_id", distributor_customer_map_id);
                                            CurrentActivity.startActivity(intent);
                                        } else {
                                            GetCounterList();
                                        }
                                    }, getSupportFragmentManager());
                                }
                            } else {
                                // The failure message is taken from errordata.
                                CustomToast.makeText(CurrentActivity, baseEntity.errordata.getMessage(), Toast.LENGTH_LONG, CustomToast.ERROR).show();
                            }
                        }
                    });
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        // The flag is cleared before the fetch, so each successful update causes only one reload
        // on resume.
        if (fetchUpdatedList) {
            fetchUpdatedList = false;
            GetCounterList();
        }
        super.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            // The toolbar's up arrow behaves like the back button.
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
