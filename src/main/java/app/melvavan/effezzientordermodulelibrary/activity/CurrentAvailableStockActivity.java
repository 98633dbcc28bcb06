/*
 * Shows the current item stock for the user's company, fetched from the server with an optional
 * search string. init installs a font interceptor, reads the ids from shared preferences and the
 * customer type from the intent, and UIComponent then requests the list with an empty search
 * string. OnResponse draws the reply as a two-column DataTable when the type is "CO" (any case),
 * or through a TableFixHeaders adapter for any other type. The menu's search item toggles the
 * search bar. Submitting a non-empty query reloads the stock with that string, and the cancel
 * button hides the bar and reloads with an empty one.
 */
package app.melvavan.effezzientordermodulelibrary.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.melvavan.effezzientordermodulelibrary.R;
import app.melvavan.effezzientordermodulelibrary.common.SharedPrefManager;
import app.melvavan.effezzientordermodulelibrary.common.Smart;
import app.melvavan.effezzientordermodulelibrary.common.WebService;
import app.melvavan.effezzientordermodulelibrary.controls.CustomToast;
import app.melvavan.effezzientordermodulelibrary.entities.GetCurrentStockEntity;
import app.melvavan.effezzientordermodulelibrary.interfaces.WebAPIConstants;
import app.melvavan.effezzientordermodulelibrary.interfaces.WebURLCode;
import app.melvavan.effezzientordermodulelibrary.utilities.tableview.CategoryAndProductListTableAdapter;

import com.inqbarna.tablefixheaders.TableFixHeaders;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import ir.androidexception.datatable.DataTable;
import ir.androidexception.datatable.model.DataTableHeader;
import ir.androidexception.datatable.model.DataTableRow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

public class CurrentAvailableStockActivity extends AppCompatActivity implements WebService.WSResponse, View.OnClickListener, SearchView.OnQueryTextListener {

    private static final String TAG = "CurrentAvailableStockActivity";
    private Activity CurrentActivity = this;
    private String UserId, CompanyId;
    private DataTable data_table;
    private FrameLayout frame_report;
    private TextView txt_no_data_found;
    /**
     * Defaults to "U", but whenever the intent has extras it is overwritten with customer_type,
     * which is null if that key is absent. A null type fails the "CO" check and falls into the
     * TableFixHeaders branch.
     */
    private String type;
    private SearchView custom_searchview;
    private ConstraintLayout cl_searchview;
    private Button btn_cancel_search;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_current_available_stock);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        init();
        UIComponent();
    }

    private void init() {
        // Configures ViewPump globally with a Calligraphy interceptor whose default font path is
        // Roboto-Regular and whose font attribute is fontPath.
        ViewPump.init(ViewPump.builder().addInterceptor(new CalligraphyInterceptor(
                new CalligraphyConfig.Builder()
                        .setDefaultFontPath("fonts/Roboto-Regular.ttf")
                        .setFontAttrId(R.attr.fontPath)
                        .build())).build());
        SharedPrefManager spm = new SharedPrefManager(CurrentActivity);
        UserId = spm.GetSPDataString("SP_UserID", "");
        CompanyId = spm.GetSPDataString("SP_CompanyID", "");

        type = "U";
        if (getIntent().getExtras() != null) {
            type = getIntent().getExtras().getString("customer_type");
        }

    }

    private void UIComponent() {
        frame_report = findViewById(R.id.current_avail_stock_frame);
        txt_no_data_found = findViewById(R.id.current_avail_stock_txt_no_data_found);
        // The report frame starts visible and is hidden only when a reply carries a false
        // statuscode.
        frame_report.setVisibility(View.VISIBLE);
        data_table = findViewById(R.id.current_avail_stock_data_table);
        cl_searchview = findViewById(R.id.cas_cl_searchview);
        custom_searchview = findViewById(R.id.cas_SearchView);
        btn_cancel_search = findViewById(R.id.cas_cancel_search);
        btn_cancel_search.setOnClickListener(this);
        GetCurrentAvailableStockList("");
    }

    private void GetCurrentAvailableStockList(String searchString) {
        // Old rows are cleared before every request, so search results and reloads never stack on
        // the previous table.
        data_table.removeAllViews();
        Map<String, String> objectMap = new HashMap<>();
        objectMap.put("companyid", CompanyId);
        objectMap.put("personid", UserId);
        objectMap.put("searchstring", searchString);

        // All values are strings, so the body is a flat JSON object; an empty searchstring is what
        // the initial load and the cancel button send.
        JSONObject object = new JSONObject(objectMap);

        RequestBody requestBodyForPost = RequestBody.create(WebAPIConstants.JSON, object.toString());
        try {
            String ServiceUrl = WebAPIConstants.MAIN_URL + "items/GetItemStock/DeviceType=Android";
            // The answer comes back through OnResponse under request type GET_CURRENT_AVAILABLE_STOCK_URL_CODE.
            WebService.FetchDataProgressDialog(CurrentActivity, ServiceUrl, requestBodyForPost, WebURLCode.GET_CURRENT_AVAILABLE_STOCK_URL_CODE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    @Override
    public void OnResponse(String requestType, final String status, final String response) {
        // Only replies with this request code and a status of exactly "Success" are handled;
        // anything else leaves the screen unchanged.
        if (WebURLCode.GET_CURRENT_AVAILABLE_STOCK_URL_CODE.equals(requestType) && status.equals("Success")) {
            if (!TextUtils.isEmpty(status)) {
                // The JSON is parsed on the callback's thread, and only the view changes are
                // posted to the UI thread.
                final GetCurrentStockEntity getCurrentStockEntity = Smart.GetGSON().fromJson(response, GetCurrentStockEntity.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (getCurrentStockEntity.statuscode) {
                            // For a "CO" customer the stock goes into the DataTable; for every
                            // other type the whole list goes to a
                            // CategoryAndProductListTableAdapter on the tablefixheaders view.
                            if ("CO".equalsIgnoreCase(type)) {
                                LoadDataTable(getCurrentStockEntity.getArr_data());
                                data_table.setVisibility(View.VISIBLE);
                            } else {
                                TableFixHeaders tableFixHeaders = (TableFixHeaders) findViewById(R.id.tablefixheaders);
                                CategoryAndProductListTableAdapter categoryAndProductListTableAdapter = new CategoryAndProductListTableAdapter(CurrentActivity, getCurrentStockEntity.getArr_data());
                                tableFixHeaders.setAdapter(categoryAndProductListTableAdapter);
                            }

                            frame_report.setVisibility(View.VISIBLE);
                            txt_no_data_found.setVisibility(View.GONE);
                        } else {
                            frame_report.setVisibility(View.GONE);
                            txt_no_data_found.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        }
    }

    private void LoadDataTable(ArrayList<GetCurrentStockEntity.Data> data) {
        // Two columns with weights 3 and 1: item name and availability.
        DataTableHeader header = new DataTableHeader.Builder()
                .item("Item Name", 3)
                .item("Available", 1).build();
        final ArrayList<DataTableRow> rows = new ArrayList<>();
        // One row is added per Data entry, in reply order, with the name followed by its
        // isavailable value.
        for (int i = 0; i < data.size(); i++) {
            DataTableRow row = new DataTableRow.Builder()
                    .value(data.get(i).getItemname())
                    .value(data.get(i).getIsavailable())
                    .build();
            rows.add(row);
        }
        data_table.setHeader(header);
        data_table.setRows(rows);
        // inflate comes after setHeader and setRows so the table is built from the header and rows
        // just set.
        data_table.inflate(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cas_cancel_search) {
            // The cancel button acts only while the search bar is shown. It clears the query,
            // hides the bar and reloads the list with an empty search string.
            if (cl_searchview.getVisibility() == View.VISIBLE) {
                // The false argument clears the text without submitting it, so onQueryTextSubmit
                // is not called again.
                custom_searchview.setQuery("", false);
                cl_searchview.setVisibility(View.GONE);
                GetCurrentAvailableStockList("");
            }
        }
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // An empty submit shows the search_error toast and returns false. A non-empty one hides
        // the keyboard, reloads with the query and returns true to mark it handled.
        if (query.length() > 0) {
            Smart.hideSoftKeyboard(CurrentActivity);
            GetCurrentAvailableStockList(query);
            return true;
        } else {
            CustomToast.makeText(CurrentActivity, getString(R.string.search_error), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
        }
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Typing does not filter; a request is only sent when the query is submitted.
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.om_productlist_menu, menu);
        menu.findItem(R.id.om_productlist_search);
        // The shared product-list menu is reused with its wishlist and bag items hidden, leaving
        // search and the up arrow.
        menu.findItem(R.id.om_wishList).setVisible(false);
        menu.findItem(R.id.om_productlist_bag).setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.om_productlist_search) {
            if (cl_searchview.getVisibility() == View.GONE) {
                cl_searchview.setVisibility(View.VISIBLE);
                // The query listener is attached only when the bar is opened from the menu, so
                // submits are handled from the first opening onward.
                custom_searchview.setOnQueryTextListener(CurrentAvailableStockActivity.this);
                custom_searchview.setIconifiedByDefault(true);
                custom_searchview.setIconified(false);
                custom_searchview.clearFocus();
                custom_searchview.setQueryHint(getString(R.string.search_title));

                // Both branches clear the query and restore the iconified default. Returning false
                // lets the SearchView carry on with its normal close.
                custom_searchview.setOnCloseListener(() -> {

                    if (custom_searchview.getQuery().toString().length() == 0) {
                        custom_searchview.setQuery("", false);
                        custom_searchview.setFocusable(true);
                        custom_searchview.setIconifiedByDefault(true);
                    } else {
                        custom_searchview.setQuery("", false);
                        custom_searchview.setFocusable(true);
                        custom_searchview.setIconifiedByDefault(true);
                    }
                    return false;
                });
            } else {
                // Hiding the bar from the menu clears the query but, unlike the cancel button,
                // does not reload the list, so filtered results stay on screen.
                custom_searchview.setFocusable(false);
                custom_searchview.setQuery("", false);
                cl_searchview.setVisibility(View.GONE);
            }
        } else if (id == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }
}
