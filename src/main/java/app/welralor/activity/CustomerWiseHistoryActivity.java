/*
 * Shows a paged list of customer product history for one product, fetched from the server, with a
 * toolbar search that filters the loaded rows by customer name. onCreate reads the product id from
 * the intent extras, init loads the user and company ids, and UIComponent sets up the list and
 * requests page 1. Each scroll to the end raises pagenumber and requests the next page.
 * OnResponse, on the UI thread, clears the list for page 1, appends the returned rows and rebuilds
 * the adapter. Typing in the search box filters the rows already loaded, without calling the
 * server.
 */
package app.welralor.activity;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.R;
import app.welralor.adapter.CustomerWiseHistoryAdapter;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.welralor.controls.EndlessRecyclerViewScrollListener;
import app.welralor.entities.CustomerWiseHistoryDataEntity;
import app.welralor.entities.CustomerWiseHistoryEntity;
import app.welralor.interfaces.Constants;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;

import okhttp3.RequestBody;

public class CustomerWiseHistoryActivity extends AppCompatActivity implements WebService.WSResponse {

    //region Class Variables
    private Activity CurrentActivity = this;
    /**
     * date is recomputed before every request. searchString holds the lowercased query text.
     * productid and customerid come from the intent extras and stay null when the activity starts
     * without extras.
     */
    private String UserId, CompanyId, date, searchString, productid, customerid;
    private final String TAG = CustomerWiseHistoryActivity.class.getSimpleName();
    /**
     * onLoadMore only asks for another page while LoadMore is true. pagenumber starts at 1, and
     * only a reply to page 1 clears the list.
     */
    private Boolean LoadMore = true;
    private int pagenumber = 1;
    //endregion

    //region UI Variables
    private RecyclerView rv_call_history;
    /**
     * OnResponse assigns arr_cus_wise_history_back the same list object as arr_cus_wise_history.
     * The search filter relies on this to point the field back at the full list after showing a
     * filtered copy.
     */
    private ArrayList<CustomerWiseHistoryEntity.Data> arr_cus_wise_history, arr_cus_wise_history_back;
    private CustomerWiseHistoryAdapter customerWiseHistoryAdapter;
    //endregion

    //region Scroller Variables
    private EndlessRecyclerViewScrollListener scrollListener;
    //endregion

    //region Search Variables
    private SearchView searchView;
    //endregion

    //---------------------------------------------------------------Activity override methods------------------------------------------------------------------------------//

    //region onCreate
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_wise_history);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Customer Wise History");

        if (getIntent().getExtras() != null) {
            // The product id is read from the extra keyed "productname" and sent as the product
            // filter of every request.
            productid = getIntent().getExtras().getString("productname");
            customerid = getIntent().getExtras().getString(Constants.CustomerName);
        }
        init();
        UIComponent();
    }
    //endregion

    //---------------------------------------------------------------Private methods--------------------------------------------------------------------------------//

    //region Init
    private void init() {
        SharedPrefManager sharedPrefManager = new SharedPrefManager(CurrentActivity);
        UserId = sharedPrefManager.GetSPDataString("SP_UserID", "");
        CompanyId = sharedPrefManager.GetSPDataString("SP_CompanyID", "");

        // Starts empty, so the first request carries an empty search text.
        searchString = "";
    }
    //endregion

    //region UIComponents
    private void UIComponent() {
        rv_call_history = findViewById(R.id.rv_call_history);
        LinearLayoutManager layoutManager = new LinearLayoutManager(CurrentActivity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_call_history.setLayoutManager(layoutManager);
        arr_cus_wise_history = new ArrayList<>();
        arr_cus_wise_history_back = new ArrayList<>();

        // Each load-more fetch requests the next page and goes through the same response path,
        // which clears the list only for the first page. Later rows are therefore appended.
        scrollListener = new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                LogUtils.printVerbose(TAG, "ScrollListener");
                if (LoadMore) {
                    pagenumber++;
                    // The field searchString is passed here, so a query typed into the search box
                    // is also sent with later page requests.
                    getHistoryData(searchString);
                }
            }
        };

        rv_call_history.addOnScrollListener(scrollListener);
        // This first fetch asks for page 1. Later pages are requested only by the scroll listener.
        getHistoryData(searchString);
    }
    //endregion

    //region API call
    private void getHistoryData(String searchString) {
        // serializeNulls keeps null fields, such as a productid missing from the extras, as
        // explicit nulls in the JSON instead of dropping them.
        Gson gson = new GsonBuilder().serializeNulls().setPrettyPrinting().create();
        // Today's date comes back as dd-MM-yyyy and is rewritten as yyyy-MM-dd for the request
        // body.
        date = DateTimeUtils.ConvertDateFormat(DateTimeUtils.GetTodaysDate(CurrentActivity), "dd-MM-yyyy", "yyyy-MM-dd");
        CustomerWiseHistoryDataEntity.Search search = new CustomerWiseHistoryDataEntity.Search(searchString, "");
        String Url = WebAPIConstants.MAIN_URL + "CustomerProductHistory/GetCustomerProductHistory/DeviceType=Android";
        // Only pagenumber, the search text and the date change between calls. The other arguments
        // are either constants or values set once in onCreate and init.
        CustomerWiseHistoryDataEntity customerWiseHistoryDataEntity = new CustomerWiseHistoryDataEntity(CompanyId, "1900-01-01", "0", productid, pagenumber, search, UserId, "10", "1", date);
        RequestBody requestBody = RequestBody.create(WebAPIConstants.JSON, gson.toJson(customerWiseHistoryDataEntity));
        try {
            // GET_CUSTOMER_PRODUCT_HISTORY_URL_CODE must match the case label in OnResponse.
            WebService.FetchDataProgressDialog(CurrentActivity, Url, requestBody, WebURLCode.GET_CUSTOMER_PRODUCT_HISTORY_URL_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //endregion

    //------------------------------------------------------------------Override methods------------------------------------------------------------------------------//

    @Override
    public void OnResponse(String requestCode, String info, String response) {
        switch (requestCode) {
            case WebURLCode.GET_CUSTOMER_PRODUCT_HISTORY_URL_CODE:
                if (!Smart.isStringNullOrEmpty(response)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CustomerWiseHistoryEntity customerWiseHistoryEntity = Smart.GetGSON().fromJson(response, CustomerWiseHistoryEntity.class);
                            if (customerWiseHistoryEntity.statuscode) {
                                // Only page 1 clears the list, so pull-to-first-page replies
                                // replace the rows while later pages append to them. A new adapter
                                // over the same list is created and set on every successful reply.
                                if (pagenumber == 1) {
                                    arr_cus_wise_history.clear();
                                }
                                arr_cus_wise_history.addAll(customerWiseHistoryEntity.getArr_data());
                                // After this assignment both fields refer to one list object. The
                                // search listener uses the second reference to restore the full
                                // list.
                                arr_cus_wise_history_back = arr_cus_wise_history;
                                customerWiseHistoryAdapter = new CustomerWiseHistoryAdapter(CurrentActivity, arr_cus_wise_history);
                                rv_call_history.setAdapter(customerWiseHistoryAdapter);
                                customerWiseHistoryAdapter.notifyDataSetChanged();

                            } else {
                                // Any reply with a false statuscode shows this toast, including
                                // replies to later pages, and leaves the rows already shown in
                                // place.
                                CustomToast.makeText(CurrentActivity, "No Data Found", Toast.LENGTH_LONG, CustomToast.ERROR).show();
                            }
                        }
                    });
                }
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_toolbar_search, menu);
        final MenuItem myActionMenuItem = menu.findItem(R.id.action_search);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchView = null;
        if (myActionMenuItem != null) {
            searchView = (SearchView) myActionMenuItem.getActionView();
        }
        if (searchView != null) {
            // Links the search view to this activity's searchable configuration through
            // SearchManager.
            searchView.setSearchableInfo(searchManager.getSearchableInfo(CurrentActivity.getComponentName()));
        }

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String newString) {
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newString) {

                // Matching is a case-insensitive substring test on customer name, and it covers
                // only the rows loaded so far. For example, the query "BC" becomes "bc" and keeps
                // a row named "AbC Traders". When no rows are loaded, the query is only stored.
                searchString = newString.toLowerCase();
                ArrayList<CustomerWiseHistoryEntity.Data> arr_temp = new ArrayList<>();
                if (arr_cus_wise_history.size() > 0) {
                    for (int i = 0; i < arr_cus_wise_history.size(); ++i) {
                        if (arr_cus_wise_history.get(i).getCustomername().toLowerCase().contains(searchString)) {
                            arr_temp.add(arr_cus_wise_history.get(i));
                        }
                    }
                    // The adapter receives the filtered copy, and then the field is pointed back
                    // at the full list. The next keystroke and the next page therefore work from
                    // all loaded rows, and clearing the query shows everything again because an
                    // empty string matches every name.
                    arr_cus_wise_history = arr_temp;
                    customerWiseHistoryAdapter = new CustomerWiseHistoryAdapter(CurrentActivity, arr_cus_wise_history);
                    rv_call_history.setAdapter(customerWiseHistoryAdapter);
                    customerWiseHistoryAdapter.notifyDataSetChanged();
                    arr_cus_wise_history = arr_cus_wise_history_back;
                }

                return true;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onBackPressed() {
        // The first back press collapses an open search view, and the next one leaves the screen.
        if (!searchView.isIconified()) {
            searchView.setIconified(true);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        switch (id) {
            // The home arrow goes through onBackPressed, so it also collapses an open search
            // before closing the screen.
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }
}
