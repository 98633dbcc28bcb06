/*
 * Shows a paged, searchable product list where the user types a quantity per row, keeps a running
 * footer of total amount and quantity, and posts every row with a positive quantity to the cart in
 * one request. Init reads the user, company and distributor ids from shared preferences and intent
 * extras, then UIComponent wires the views, applies the stored form configuration and sends the
 * first product-page and cart-count requests. Each server reply returns through OnResponse, routed
 * by request code; a product-list reply appends rows and sets pagenumber and LoadMore, which the
 * scroll listener reads to fetch the next page. A successful add-to-cart refreshes the badge and
 * reloads the list, and when an attachment is configured opens the attachment screen; a
 * "dashboardmodule" result from either screen it starts finishes this one with the same result.
 */
package app.melvavan.effezzientordermodulelibrary.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.melvavan.effezzientordermodulelibrary.R;
import app.melvavan.effezzientordermodulelibrary.adapter.OrderModuleQuickOrderAdapter;
import app.melvavan.effezzientordermodulelibrary.common.LogUtils;
import app.melvavan.effezzientordermodulelibrary.common.SharedPrefManager;
import app.melvavan.effezzientordermodulelibrary.common.Smart;
import app.melvavan.effezzientordermodulelibrary.common.WebService;
import app.melvavan.effezzientordermodulelibrary.controls.CustomToast;
import app.melvavan.effezzientordermodulelibrary.controls.EndlessRecyclerViewScrollListener;
import app.melvavan.effezzientordermodulelibrary.entities.FormConfigurationEntity;
import app.melvavan.effezzientordermodulelibrary.entities.OrderModuleAddToCartRequestEntity;
import app.melvavan.effezzientordermodulelibrary.entities.OrderModuleCartCountEntity;
import app.melvavan.effezzientordermodulelibrary.entities.OrderModuleFilterEntity;
import app.melvavan.effezzientordermodulelibrary.entities.OrderModuleNewProductListEntity;
import app.melvavan.effezzientordermodulelibrary.entities.OrderModuleNewProductListRequestEntity;
import app.melvavan.effezzientordermodulelibrary.interfaces.WebAPIConstants;
import app.melvavan.effezzientordermodulelibrary.interfaces.WebURLCode;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.meltetec.MelteTec;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * The activity is its own listener for search submissions, web replies, quantity edits from the
 * adapter and button clicks, so all of that flow lands in the methods below.
 */
public class OrderModuleQuickOrderActivity extends AppCompatActivity implements
        SearchView.OnQueryTextListener,
        WebService.WSResponse,
        OrderModuleQuickOrderAdapter.OnOrderModuleQuickOrderQtyChangeListener,
        View.OnClickListener
{
    private static final String TAG = OrderModuleQuickOrderActivity.class.getSimpleName();
    /**
     * Used as the context for preferences, web calls, toasts and intents throughout.
     */
    private Activity CurrentActivity = OrderModuleQuickOrderActivity.this;
    private SearchView sv_omqorder_productList;
    private EndlessRecyclerViewScrollListener scrollListener;
    /**
     * searchString goes out as the search term in every product request; it is null until the
     * first search and "" after the search is cleared.
     */
    private String searchString, category_id, category_name;
    private OrderModuleQuickOrderAdapter orderModuleQuickOrderAdapter;
    private RecyclerView rv_omqorder_list;
    private int scrollValue;
    /**
     * Copied from each non-empty product reply's total count.
     */
    private int totalCount;
    private ImageView iv_omqorder_no_data_found;
    private TextView txt_omqorder_qty;
    private TextView txt_omqorder_rupess;
    /**
     * Rebuilt on every AddToBag from the rows whose quantity is positive.
     */
    private ArrayList<OrderModuleNewProductListEntity.Data> product_bag_List;
    /**
     * The ids are kept as strings and parsed with Integer.parseInt when requests are built, so
     * they must hold digits; the "" default would throw NumberFormatException there.
     */
    private String UserId, CompanyId, totalAmount, total_qty;
    private SharedPrefManager spm;
    private Button btn__omqorder_cancel_search;
    private ConstraintLayout cl_omqorder_searchview;
    private String DistributorCustomerId;
    private int counterId;
    /**
     * Filter values from the starting intent, sent unchanged with every product request; null when
     * no extras came in.
     */
    private ArrayList<OrderModuleFilterEntity.Data.SelectedValues> selectedValues;
    private Button btn_omqorder_add_to_cart;

    private TextView txt_cart_item_count;
    /**
     * Cart count taken from the server replies; setupBadge hides the badge while it is 0.
     */
    private int badge_counter;
    private String cart_count;
    /**
     * One request code serves both the cart screen and the attachment screen, so onActivityResult
     * handles their results the same way.
     */
    private static final int QOATTACH_CODE = 2001;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Init must run before UIComponent, because UIComponent ends by sending requests that
        // parse UserId and CompanyId.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_module_quick_order);
        Init();
        UIComponent();
    }

    private void Init()
    {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        spm = new SharedPrefManager(CurrentActivity);
        UserId = spm.GetSPDataString("SP_UserID", "");
        CompanyId = spm.GetSPDataString("SP_CompanyID", "");
        // counterId stays 0 when the screen is started without extras, the distributor is the one
        // the order module stored last, and the other extras stay null.
        counterId=0;
        DistributorCustomerId = spm.GetSPDataString("SP_DISTRIBUTOR_CUSTOMER_ID", "");

        if(getIntent() != null && getIntent().getExtras() != null)
        {
            category_id = getIntent().getExtras().getString("categoryid", null);
            category_name = getIntent().getExtras().getString("categoryname", null);
            // Passing the stored id as the default keeps it when the extra is absent.
            DistributorCustomerId = getIntent().getExtras().getString("distributor_customer_map_id", DistributorCustomerId);
            counterId = getIntent().getExtras().getInt("counter_id",0);
            // getParcelableArrayList returns null when the key is missing, so the filters can stay
            // null even with extras.
            selectedValues = getIntent().getExtras().getParcelableArrayList("arr_data");
        }
    }

    private void UIComponent() {

        txt_omqorder_rupess = findViewById(R.id.txt_omqorder_rupes);
        // Both footer values are null on first creation, so the footer starts at zero.
        if (totalAmount == null) {
            totalAmount = "0";
        }
        // R.string.rs is used as a format string that receives the amount.
        txt_omqorder_rupess.setText(String.format(CurrentActivity.getString(R.string.rs), totalAmount));

        txt_omqorder_qty = findViewById(R.id.txt_omqorder_qty);
        if (total_qty == null) {
            total_qty = "0";
        }
        txt_omqorder_qty.setText(total_qty);

        btn_omqorder_add_to_cart = findViewById(R.id.btn_omqorder_add_to_cart);
        btn_omqorder_add_to_cart.setOnClickListener(this);

        cl_omqorder_searchview = findViewById(R.id.cl_omqorder_searchview);
        sv_omqorder_productList = findViewById(R.id.sv_omqorder_productList);
        btn__omqorder_cancel_search = findViewById(R.id.btn__omqorder_cancel_search);
        btn__omqorder_cancel_search.setOnClickListener(this);
        btn__omqorder_cancel_search.setVisibility(View.GONE);

        iv_omqorder_no_data_found = findViewById(R.id.iv_omqorder_no_data_found);
        rv_omqorder_list = findViewById(R.id.rv_omqorder_list);
        // The same layout manager is read by the scroll listener to find the visible positions.
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(CurrentActivity);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_omqorder_list.setLayoutManager(linearLayoutManager);
        // productList must exist before the first reply arrives, because that reply appends to it.
        productList = new ArrayList<>();
        product_bag_List=new ArrayList<>();
        // Paging is driven from onScrolled here; onLoadMore below is left empty.
        scrollListener = new EndlessRecyclerViewScrollListener(linearLayoutManager)
        {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy)
            {
                super.onScrolled(recyclerView, dx, dy);
                int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                LogUtils.printVerbose(TAG, " Vertical Scrolling : " + firstVisibleItemPosition);
                scrollValue += dy;
                int lastCompletelyVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                LogUtils.printVerbose("Scroll", lastCompletelyVisibleItemPosition+" : "+linearLayoutManager.getItemCount());
                // A fetch happens once the last visible position is the last adapter index; for
                // example, with 20 rows loaded and position 19 on screen, pagenumber is requested.
                // LoadMore is cleared first so further scroll events before the reply send no
                // duplicate request; only the product reply sets it back to true.
                if (lastCompletelyVisibleItemPosition == linearLayoutManager.getItemCount() - 1 && LoadMore)
                {
                    LoadMore = false;
                    GetProductList();
                }
            }

            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view)
            {

            }
        };
        rv_omqorder_list.addOnScrollListener(scrollListener);

        SharedPrefManager sharedPrefManager = new SharedPrefManager(CurrentActivity);
        // The stored configuration is a JSON array of form entries.
        String configData = sharedPrefManager.GetSPDataString("SP_ORDER_MODULE_CONFIGURATION", "");

        if(!Smart.isStringNullOrEmpty(configData))
        {
            // Gson can return null here, for instance for a JSON null literal, which the check
            // below handles.
            FormConfigurationEntity.Data[] configurationArray = Smart.GetGSON().fromJson(configData, FormConfigurationEntity.Data[].class);
            ArrayList<FormConfigurationEntity.Data> configArrayList = new ArrayList<>();

            if(configurationArray != null)
            {
                configArrayList = new ArrayList<>(Arrays.asList(configurationArray));
            }

            if(configArrayList.size() > 0)
            {
                for (int i=0; i<configArrayList.size(); i++)
                {
                    // Entries are matched case-insensitively on their actual id; if several match,
                    // the last one decides isAttach.
                    if (configArrayList.get(i).getActualid().equalsIgnoreCase("AddAttachmentOnOrder"))
                    {
                        isAttach = configArrayList.get(i).isIsrequired();
                    }
                }
                // The whole configuration list is applied to the parent layout in one call.
                Smart.ControlsConfiguration(CurrentActivity, findViewById(R.id.cl_omqorder_parent), configArrayList, false);
            }
        }

        // Attach mode only changes the label here; the button still posts to the cart, and the
        // add-to-cart reply then opens the attachment screen.
        if (isAttach)
        {
            btn_omqorder_add_to_cart.setText("Add Image");
        }
        else
        {
            btn_omqorder_add_to_cart.setText(getString(R.string.add_to_cart));
        }

        // onResume also calls GetCartCount, so on a fresh start the cart count is requested twice.
        GetProductList();
        GetCartCount();
    }

    /**
     * Running totals reused by OnQuickOrderUpdatePriceQty; they must be zero when it starts and it
     * resets them at its end.
     */
    double sum = 0;
    double qty_sum = 0;
    private ArrayList<OrderModuleNewProductListEntity.Data> productList;
    /**
     * Page number for the next product request, starting at 1 and advanced from each reply's next
     * value.
     */
    private int pagenumber=1;
    /**
     * Gate read by the scroll listener; true allows one more page fetch.
     */
    private Boolean LoadMore=true;


    /**
     * Sends the current page with the search string, filters and counter id; the other constructor
     * arguments are fixed values.
     */
    private void GetProductList() {
        OrderModuleNewProductListRequestEntity obj = new OrderModuleNewProductListRequestEntity(
                Integer.parseInt(UserId),
                Integer.parseInt(CompanyId),
                searchString,
                selectedValues,
                pagenumber,
                0,
                false,
                "itemid",
                "desc",
                "",
                counterId
        );

        // serializeNulls keeps a null searchString or selectedValues in the JSON as null instead
        // of dropping the keys.
        GsonBuilder builder = new GsonBuilder().serializeNulls();
        builder.setPrettyPrinting();
        Gson gson = builder.create();

        RequestBody body = RequestBody.create(WebAPIConstants.JSON, gson.toJson(obj));
        try {
            // The request codes route replies in OnResponse: ORDERMODULE_NEW_PRODUCTLIST_CODE is the product list, GET_CART_COUNT_CODE is
            // the cart count and GET_ADD_TO_CART_CODE is add to cart.
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL
                    + "v1/ProductNew/GetProductList", body, WebURLCode.ORDERMODULE_NEW_PRODUCTLIST_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void GetCartCount()
    {
        // The body is a flat JSON object of company, person and distributor ids; this call uses
        // FetchData instead of the progress-dialog variant.
        Map<String, String> params = new HashMap<>();
        params.put("CompanyId", CompanyId);
        params.put("PersonId", UserId);
        params.put("distributorcustomerid", DistributorCustomerId);
        JSONObject jsonObject = new JSONObject(params);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());

        try
        {
            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + "Cart/GetCartCount", body, WebURLCode.GET_CART_COUNT_CODE);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.om_productlist_menu, menu);
        // The wish-list item is hidden on this screen.
        menu.findItem(R.id.om_wishList).setVisible(false);
        final MenuItem menu_cart = menu.findItem(R.id.om_productlist_bag);

        // Replacing the cart item with a badge layout means taps on it no longer reach the menu,
        // so the listener below forwards them to onOptionsItemSelected.
        MenuItemCompat.setActionView(menu_cart, R.layout.cart_badge_layout);

        View view = MenuItemCompat.getActionView(menu_cart);
        txt_cart_item_count = view.findViewById(R.id.txt_cart_item_count);
        SharedPrefManager spm = new SharedPrefManager(CurrentActivity);

        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                onOptionsItemSelected(menu_cart);
            }
        });

        if (!Smart.isStringNullOrEmpty(cart_count))
        {
            txt_cart_item_count.setText(cart_count);
        }
        // setupBadge then replaces that text with badge_counter when it is non-zero, or hides the
        // badge when it is zero.
        setupBadge();

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The null check covers a cart-count reply that arrives before the menu is built; for example,
     * badge_counter 3 shows "3", while 0 hides the view.
     */
    private void setupBadge()
    {
        if (txt_cart_item_count != null)
        {
            if (badge_counter == 0)
            {
                if (txt_cart_item_count.getVisibility() != View.GONE)
                {
                    txt_cart_item_count.setVisibility(View.GONE);
                }
            }
            else
            {
                txt_cart_item_count.setText(String.valueOf(badge_counter));
                if (txt_cart_item_count.getVisibility() != View.VISIBLE)
                {
                    txt_cart_item_count.setVisibility(View.VISIBLE);
                }
            }
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int itemId = item.getItemId();
        if (itemId == R.id.om_productlist_bag)
        {
            // The distributor id is written back under the same key Init reads it from before the
            // cart screen opens.
            if(!Smart.isStringNullOrEmpty(DistributorCustomerId))
            {
                spm.SetSPDataString("SP_DISTRIBUTOR_CUSTOMER_ID", DistributorCustomerId);
            }
            Intent intent = new Intent(CurrentActivity, OrderModuleCartActivity.class);
            // Started with QOATTACH_CODE so a dashboard redirect coming back from the cart also
            // finishes this screen.
            startActivityForResult(intent, QOATTACH_CODE);
        }
        else if (itemId == R.id.om_productlist_search)
        {
            // The search item toggles: the first tap shows the search box, the next tap hides it
            // and reloads the unfiltered list from page 1.
            if (cl_omqorder_searchview.getVisibility() == View.GONE)
            {
                cl_omqorder_searchview.setVisibility(View.VISIBLE);
                sv_omqorder_productList.setOnQueryTextListener(this);
                sv_omqorder_productList.setIconifiedByDefault(true);
                sv_omqorder_productList.setIconified(false);
                sv_omqorder_productList.clearFocus();
                sv_omqorder_productList.setQueryHint(getString(R.string.search_title));

                // Both branches clear the query; returning false lets SearchView go on with its
                // default close behaviour.
                sv_omqorder_productList.setOnCloseListener(() ->
                {
                    if (sv_omqorder_productList.getQuery().toString().length() == 0)
                    {
                        sv_omqorder_productList.setQuery("", false);
                        sv_omqorder_productList.setFocusable(true);
                        sv_omqorder_productList.setIconifiedByDefault(true);

                    }
                    else
                    {
                        sv_omqorder_productList.setQuery("", false);
                        sv_omqorder_productList.setFocusable(true);
                        sv_omqorder_productList.setIconifiedByDefault(true);
                    }
                    return false;
                });
            }
            else
            {
                sv_omqorder_productList.setFocusable(false);
                sv_omqorder_productList.setQuery("", false);
                searchString = "";
                cl_omqorder_searchview.setVisibility(View.GONE);
                setUpProductAPICalling();
            }
        }
        else if (itemId == android.R.id.home)
        {
            onBackPressed();
        }
        // The superclass is called for every item, the home button included.
        return super.onOptionsItemSelected(item);

    }


    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }

    @Override
    public boolean onQueryTextSubmit(String query)
    {
        // An empty submission only shows an error toast. A non-empty one restarts at page 1 on a
        // new list, and the adapter switches to that list when the page-1 reply builds a new
        // adapter.
        if (query.length() > 0)
        {
            searchString = query;
            Smart.hideSoftKeyboard(CurrentActivity);
            pagenumber = 1;
            productList = new ArrayList<>();
            GetProductList();
            return true;
        }
        else
        {
            CustomToast.makeText(CurrentActivity, getString(R.string.search_error), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
        }
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText)
    {
        // Typing does not filter; only a submitted query triggers a search.
        return false;
    }

    @Override
    public void OnResponse(String RequestCode, String ErrorData, final String ResponseData)
    {
        switch (RequestCode)
        {
            case WebURLCode.ORDERMODULE_NEW_PRODUCTLIST_CODE:
            {
                try
                {
                    // Parsing and every view update for the reply go through runOnUiThread, so
                    // they execute on the main thread.
                    runOnUiThread(() ->
                    {
                        final OrderModuleNewProductListEntity ne = Smart.GetGSON().fromJson(ResponseData, OrderModuleNewProductListEntity.class);

                        // When statuscode is false nothing changes and the list stays as it was.
                        if (ne.statuscode == true)
                        {
                            if (ne.getDataList().size() > 0)
                            {
                                iv_omqorder_no_data_found.setVisibility(View.GONE);
                                rv_omqorder_list.setVisibility(View.VISIBLE);
                                productList.addAll(ne.getDataList());
                                totalCount = ne.getTotalCount();
                                // A page above 1 is a follow-up page appended to the existing
                                // adapter's list. Page 1 needs a new adapter, because productList
                                // was replaced and the old adapter still holds the previous list.
                                if (pagenumber>1)
                                    orderModuleQuickOrderAdapter.notifyDataSetChanged();
                                else {
                                    orderModuleQuickOrderAdapter = new OrderModuleQuickOrderAdapter(CurrentActivity, productList);
                                    rv_omqorder_list.setAdapter(orderModuleQuickOrderAdapter);
                                }

                                // Example: current 2, total count 5, next 3 sets pagenumber to 3
                                // and re-enables loading; current 5 with total count 5, or a next
                                // not above current, stops paging.
                                if(ne.getCurrent() != ne.getTotalCount())
                                {
                                    if(ne.getNext() > ne.getCurrent())
                                    {
                                        pagenumber=ne.getNext();
                                        LoadMore=true;
                                        LogUtils.printVerbose(TAG, "pagenumber--"+pagenumber+"--LoadMore--"+LoadMore);
                                    } else
                                    {
                                        LoadMore=false;
                                        LogUtils.printVerbose(TAG, "pagenumber--"+pagenumber+"--LoadMore--"+LoadMore);
                                    }
                                } else
                                {
                                    LoadMore=false;
                                    LogUtils.printVerbose(TAG, "pagenumber--"+pagenumber+"--LoadMore--"+LoadMore);
                                }

                            }
                            else
                            {
                                // An empty page clears the list and shows the no-data image, and
                                // this also happens when a later page comes back empty.
                                productList.clear();
                                iv_omqorder_no_data_found.setVisibility(View.VISIBLE);
                                rv_omqorder_list.setVisibility(View.GONE);
                            }
                        }
                    });
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            break;

            case WebURLCode.GET_ADD_TO_CART_CODE:
            {
                // The Gson instance is captured by the Runnable below, which is why it is created
                // outside it.
                Gson gson = Smart.GetGSON();
                try
                {
                    runOnUiThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            final OrderModuleCartCountEntity bm = gson.fromJson(ResponseData, OrderModuleCartCountEntity.class);
                            if (bm.statuscode)
                            {
                                final String productAddedMessage = MelteTec.getContext().getResources().getString(R.string.product_success_message);
                                CustomToast.makeText(CurrentActivity, productAddedMessage, Toast.LENGTH_SHORT,
                                        CustomToast.SUCCESS).show();
                                // On success the badge takes the count from the reply, the list
                                // reloads from page 1 with no search, and the footer texts are set
                                // to "0".
                                badge_counter = bm.getData().getCartCount();
                                setupBadge();
                                setUpProductAPICalling();
                                txt_omqorder_rupess.setText("0");
                                txt_omqorder_qty.setText("0");

                                // In attach mode the attachment screen gets the same distributor
                                // and counter ids, under the request code that onActivityResult
                                // checks.
                                if (isAttach)
                                {
                                    Intent intent = new Intent(CurrentActivity, QuickOrderAttachActivity.class);
                                    intent.putExtra("distributor_customer_map_id", DistributorCustomerId);
                                    intent.putExtra("counter_id", counterId);
                                    startActivityForResult(intent, QOATTACH_CODE);
                                }
                            }
                            else
                            {
                                // On failure the server's error message is shown as an error
                                // toast.
                                Smart.hideSoftKeyboard(CurrentActivity);
                                CustomToast.makeText(CurrentActivity, bm.errordata.message, Toast.LENGTH_SHORT,
                                        CustomToast.ERROR).show();
                            }
                        }
                    });
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            break;

            case WebURLCode.GET_CART_COUNT_CODE:
            {
                try
                {
                    runOnUiThread(()->{
                        OrderModuleCartCountEntity ne =
                                Smart.GetGSON().fromJson(ResponseData, OrderModuleCartCountEntity.class);
                        if(ne.statuscode)
                        {
                            SharedPrefManager spm = new SharedPrefManager(CurrentActivity);
                            // The count is also saved under SP_BADGE_COUNTER_CART as well as
                            // driving the badge.
                            spm.SetSPDataInt("SP_BADGE_COUNTER_CART", ne.getData().getCartCount());
                            badge_counter = ne.getData().getCartCount();
                            setupBadge();
                        }
                    });
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * The adapter reports the new quantity text for one row; Double.valueOf throws on text that is
     * not a number. Every row's total is then recomputed and summed. For example, row totals 100
     * and 50 with quantities 2 and 1 give sum 150.0 and qty_sum 3.0, and the footer shows "3.0"
     * because the double is converted with String.valueOf.
     */
    @Override
    public void OnQuickOrderUpdatePriceQty(String updated_qty, int position)
    {
        productList.get(position).setItemqty(Double.valueOf(updated_qty));
        // A quantity of zero or below zeroes that row's total; the loop below recomputes only
        // positive rows, so the zero stays.
        if (productList.get(position).getItemqty() <= 0)
        {
            productList.get(position).setItemtotalamount(BigDecimal.ZERO);
        }
        for (int i = 0; i < productList.size(); i++)
        {

            if (!Smart.isStringNullOrEmptyOrZero(String.valueOf(productList.get(i).getItemqty())))
            {
                // Positive rows get their total from Smart.productPricecalculater, using the
                // quantity text and the offer price.
                if(productList.get(i).getItemqty() > 0) {
                    productList.get(i).setItemtotalamount(
                            new BigDecimal(Smart.productPricecalculater(String.valueOf(productList.get(i).getItemqty()), (productList.get(i).getOfferprice()))));
                }
            }

            // Rows whose total or quantity Smart treats as null, empty or zero add "0" instead.
            sum += Double.parseDouble(String.valueOf(Smart.isStringNullOrEmptyOrZero(String.valueOf(productList.get(i).getItemtotalamount())) ? "0" :
                    productList.get(i).getItemtotalamount()));
            qty_sum += Double.parseDouble(String.valueOf(Smart.isStringNullOrEmptyOrZero(String.valueOf(productList.get(i).getItemqty())) ? "0" :
                    productList.get(i).getItemqty()));
        }

        totalAmount = String.valueOf(sum);
        total_qty = String.valueOf(qty_sum);
        txt_omqorder_rupess.setText(String.format(CurrentActivity.getString(R.string.rs), totalAmount));
        txt_omqorder_qty.setText(total_qty);
        // Reset so the next quantity change sums from zero again.
        sum = 0;
        qty_sum = 0;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from both the cart screen and the attachment screen arrive here under
        // QOATTACH_CODE.
        if (requestCode == QOATTACH_CODE && resultCode == RESULT_OK && data != null)
        {
            // A "dashboardmodule" redirect is passed on to this screen's caller, and the screen
            // then finishes.
            if (data.getStringExtra("redirect_to").equals("dashboardmodule")) {
                Intent intent = new Intent();
                intent.putExtra("redirect_to", "dashboardmodule");
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    @Override
    public void onClick(View view)
    {
       int id = view.getId();
       if (id == R.id.btn_omqorder_add_to_cart)
       {
           // The distributor id is saved before the add-to-cart request, matching what the cart
           // icon does.
           if(!Smart.isStringNullOrEmpty(DistributorCustomerId))
           {
               spm.SetSPDataString("SP_DISTRIBUTOR_CUSTOMER_ID", DistributorCustomerId);
           }

           AddToBag();

       }
       else if (id == R.id.btn__omqorder_cancel_search)
       {
           // Cancel only acts while the search box is visible; it clears the query, hides the box
           // and reloads page 1.
           if (cl_omqorder_searchview.getVisibility() == View.VISIBLE)
           {
               sv_omqorder_productList.setQuery("", false);
               cl_omqorder_searchview.setVisibility(View.GONE);
               setUpProductAPICalling();
           }
       }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Refreshes the badge every time the screen comes back to the front, for example after the
        // cart screen closes.
        GetCartCount();
    }

    /**
     * Resets the search, paging, scroll total and list together, so the reply takes the page-1
     * path and builds a new adapter.
     */
    private void setUpProductAPICalling()
    {
        searchString = "";
        pagenumber=1;
        scrollValue=0;
        productList = new ArrayList<>();
        GetProductList();
    }

    /**
     * Set from the AddAttachmentOnOrder configuration entry in UIComponent; false when no such
     * entry exists.
     */
    private Boolean isAttach = false;

    /**
     * Builds an add-to-cart request from the rows with a positive quantity and posts it under
     * GET_ADD_TO_CART_CODE.
     */
    private void AddToBag()
    {
        // Nulls are kept in the JSON output, as in GetProductList.
        GsonBuilder builder = new GsonBuilder().serializeNulls();
        builder.setPrettyPrinting();
        Gson gson = builder.create();

        ArrayList<OrderModuleAddToCartRequestEntity.CartDetails.ProductVariant> productVariants = new ArrayList<>();
        ArrayList<OrderModuleAddToCartRequestEntity.CartDetails> cartDetailsList = new ArrayList<>();

        // Cleared first so rows from an earlier tap are not sent again.
        product_bag_List.clear();
        for (int i = 0; i < productList.size(); i++)
        {
            if(!Smart.isStringNullOrEmptyOrZero(String.valueOf(productList.get(i).getItemqty())))
            {
                if(productList.get(i).getItemqty() > 0)
                {
                    // Each row with a positive quantity is copied field by field into a new Data
                    // entry.
                    product_bag_List.add(new OrderModuleNewProductListEntity.Data(
                            productList.get(i).getItemid(),
                            productList.get(i).getItemname(),
                            productList.get(i).getCategoryid(),
                            productList.get(i).getCategoryname(),
                            productList.get(i).getBrandid(),
                            productList.get(i).getBrandname(),
                            productList.get(i).getMrp(),
                            productList.get(i).isIscatalogue(),
                            productList.get(i).getOfferprice(),
                            productList.get(i).getDiscount(),
                            productList.get(i).getCoverimage(),
                            productList.get(i).getShortdescription(),
                            productList.get(i).getLongdescription(),
                            productList.get(i).isIstrending(),
                            productList.get(i).getProductrating(),
                            productList.get(i).isIslimitedstock(),
                            productList.get(i).isIswishlisetd(),
                            productList.get(i).getCataloguedetail(),
                            productList.get(i).getItemqty(),
                            productList.get(i).getItemtotalamount(),
                            productList.get(i).getAvailableqty()
                    ));
                }
            }
        }

        if (product_bag_List != null)
        {
            for (int j = 0; j < product_bag_List.size(); j++)
            {
                double listprice = 0, pp = 0;
                SharedPrefManager spm = new SharedPrefManager(CurrentActivity);
                // With order flow NORMAL (the default), the price is the offer price and the list
                // quantity is the item quantity. Any other flow takes the per-piece catalogue
                // price and multiplies the quantity by the number of designs, so quantity 2 with 6
                // designs gives 12; that branch needs non-null catalogue details.
                String headerNPD = spm.GetSPDataString("SP_ORDER_FLOW","NORMAL");

                if(headerNPD.equalsIgnoreCase("NORMAL"))  {
                    pp = Double.parseDouble(String.valueOf(product_bag_List.get(j).getOfferprice()));
                    listprice = product_bag_List.get(j).getItemqty();
                }else{
                    pp = Double.parseDouble(product_bag_List.get(j).getCataloguedetail().getSinglepcsprice());
                    listprice = product_bag_List.get(j).getItemqty() *  product_bag_List.get(j).getCataloguedetail().getNoofdesigns();
                }
                // The item total is passed twice with two 0.0 values between them, and the offer
                // price is passed both as-is and parsed to a double. Every row shares the same
                // empty variant list instance.
                cartDetailsList.add(new OrderModuleAddToCartRequestEntity.CartDetails(
                        0,
                        product_bag_List.get(j).getItemid(),
                        product_bag_List.get(j).getOfferprice(),
                        pp,
                        listprice,
                        Double.parseDouble(String.valueOf(product_bag_List.get(j).getItemtotalamount())),
                        0.0,
                        0.0,
                        Double.parseDouble(String.valueOf(product_bag_List.get(j).getItemtotalamount())),
                        (product_bag_List.get(j).getItemqty()==0) ? 0 : product_bag_List.get(j).getItemqty(),
                        Double.parseDouble(String.valueOf(product_bag_List.get(j).getOfferprice())),
                        Integer.parseInt(DistributorCustomerId),
                        counterId,
                        productVariants
                ));
            }
        }

        // The distributor id is parsed here as well, so an empty id throws before any request goes
        // out. When no row has a positive quantity, an empty cart-details list is still posted.
        OrderModuleAddToCartRequestEntity obj = new OrderModuleAddToCartRequestEntity(
                Integer.parseInt(UserId),
                Integer.parseInt(CompanyId),
                Integer.parseInt(DistributorCustomerId),
                cartDetailsList
        );

        RequestBody body = RequestBody.create(WebAPIConstants.JSON, gson.toJson(obj));
        // The request body is logged verbose before it is sent.
        LogUtils.printVerbose(TAG, WebService.BodyToString(body));

        try {
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "Cart/AddToCart", body, WebURLCode.GET_ADD_TO_CART_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
