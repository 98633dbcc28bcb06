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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.melvavan.effezzientordermodulelibrary.R;
import app.melvavan.effezzientordermodulelibrary.adapter.OrderModuleProductListAdapter;
import app.melvavan.effezzientordermodulelibrary.common.LogUtils;
import app.melvavan.effezzientordermodulelibrary.common.SharedPrefManager;
import app.melvavan.effezzientordermodulelibrary.common.Smart;
import app.melvavan.effezzientordermodulelibrary.common.WebService;
import app.melvavan.effezzientordermodulelibrary.controls.CustomToast;
import app.melvavan.effezzientordermodulelibrary.entities.BaseEntity;
import app.melvavan.effezzientordermodulelibrary.entities.OrderModuleCartCountEntity;
import app.melvavan.effezzientordermodulelibrary.entities.OrderModuleFilterEntity;
import app.melvavan.effezzientordermodulelibrary.entities.OrderModuleNewProductListEntity;
import app.melvavan.effezzientordermodulelibrary.entities.OrderModuleNewProductListRequestEntity;
import app.melvavan.effezzientordermodulelibrary.interfaces.Constants;
import app.melvavan.effezzientordermodulelibrary.interfaces.WebAPIConstants;
import app.melvavan.effezzientordermodulelibrary.interfaces.WebURLCode;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Product catalogue of the order module (normal, not quick, order): a paged two-column grid with
 * search, module filters, wishlist hearts and a cart badge. A tap opens the product detail, where
 * the product is added to the cart. Started with "wishlist" = "true" (from the cart) it lists only
 * the wishlisted products. The cart's "dashboardmodule" redirect is passed up to the caller.
 */
public class OrderModuleProductListActivity extends AppCompatActivity implements WebService.WSResponse,
        SearchView.OnQueryTextListener, OrderModuleProductListAdapter.onItemClick, View.OnClickListener {

    private static final String TAG = OrderModuleProductListActivity.class.getSimpleName();
    private static final int FILTER_CODE = 1004;
    private static final int CART_CODE = 1003;
    private static final int PRODUCT_DETAIL_CODE = 1001;

    private final Activity CurrentActivity = this;
    private SharedPrefManager spm;
    private String UserId, CompanyId, DistributorCustomerId, CustomerType;
    private boolean isWishListOnly, showCurrentStockOption;

    private RecyclerView rv_omp_product_list;
    private ImageView iv_omp_no_data_found;
    private ConstraintLayout cl_omp_searchview;
    private SearchView sv_omp_product_list;
    private Button btn_omp_cancel_search;
    private TextView txt_cart_item_count;

    private OrderModuleProductListAdapter productListAdapter;
    private ArrayList<OrderModuleNewProductListEntity.Data> productList = new ArrayList<>();
    private ArrayList<OrderModuleFilterEntity.Data.SelectedValues> selectedValues = new ArrayList<>();
    private String searchString = "";
    private int pagenumber = 1;
    private boolean LoadMore = false;
    private int badge_counter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_module_product_list);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        init();
        UIComponent();
        GetProductList();
    }

    /**
     * Without a distributor extra (from the cart's wishlist link or the landing page) the one the
     * order module stored last is used.
     */
    private void init() {
        spm = new SharedPrefManager(CurrentActivity);
        UserId = spm.GetSPDataString("SP_UserID", "");
        CompanyId = spm.GetSPDataString("SP_CompanyID", "");
        DistributorCustomerId = spm.GetSPDataString("SP_DISTRIBUTOR_CUSTOMER_ID", "");
        CustomerType = "U";
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (!Smart.isStringNullOrEmpty(extras.getString("distributor_customer_map_id"))) {
                DistributorCustomerId = extras.getString("distributor_customer_map_id");
                spm.SetSPDataString("SP_DISTRIBUTOR_CUSTOMER_ID", DistributorCustomerId);
            }
            // The cart places the order with the customer type and order type its caller gave.
            if (!Smart.isStringNullOrEmpty(extras.getString("customer_type"))) {
                CustomerType = extras.getString("customer_type");
                spm.SetSPDataString("SP_TYPE", CustomerType);
            }
            if (!Smart.isStringNullOrEmpty(extras.getString("order_type"))) {
                spm.SetSPDataString("SP_ORDER_TYPE", extras.getString("order_type"));
            }
            isWishListOnly = Constants.TRUE.equalsIgnoreCase(extras.getString(Constants.WISHLIST));
            showCurrentStockOption = extras.getBoolean("show_current_stock_option", false);
            String customerName = extras.getString("customer_name");
            String distributorName = extras.getString("distributor_name");
            if (!Smart.isStringNullOrEmpty(customerName)) {
                getSupportActionBar().setSubtitle(customerName);
            } else if (!Smart.isStringNullOrEmpty(distributorName)) {
                getSupportActionBar().setSubtitle(distributorName);
            }
        }
        if (isWishListOnly) {
            getSupportActionBar().setTitle(getString(R.string.my_wishlist));
        }
    }

    private void UIComponent() {
        iv_omp_no_data_found = findViewById(R.id.iv_omp_no_data_found);
        cl_omp_searchview = findViewById(R.id.cl_omp_searchview);
        sv_omp_product_list = findViewById(R.id.sv_omp_product_list);
        btn_omp_cancel_search = findViewById(R.id.btn_omp_cancel_search);
        btn_omp_cancel_search.setOnClickListener(this);
        cl_omp_searchview.setVisibility(View.GONE);

        rv_omp_product_list = findViewById(R.id.rv_omp_product_list);
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(CurrentActivity, 2);
        rv_omp_product_list.setLayoutManager(gridLayoutManager);
        rv_omp_product_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The next page is asked for once the last card is on screen. LoadMore is cleared
                // first so further scroll events don't send the same page again.
                if (LoadMore && gridLayoutManager.findLastVisibleItemPosition() == gridLayoutManager.getItemCount() - 1) {
                    LoadMore = false;
                    GetProductList();
                }
            }
        });
    }

    private void GetProductList() {
        OrderModuleNewProductListRequestEntity obj = new OrderModuleNewProductListRequestEntity(
                Integer.parseInt(UserId),
                Integer.parseInt(CompanyId),
                searchString,
                selectedValues,
                pagenumber,
                0,
                isWishListOnly,
                "itemid",
                "desc",
                "",
                spm.GetSPDataInt("SP_COUNTER_ID", 0));
        Gson gson = new GsonBuilder().serializeNulls().create();
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, gson.toJson(obj));
        try {
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + WebAPIConstants.OrderModuleNewProductList,
                    body, WebURLCode.ORDERMODULE_NEW_PRODUCTLIST_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts again from page 1 with a new list, so the page-1 reply builds a new adapter.
     */
    private void ReloadProductList() {
        pagenumber = 1;
        LoadMore = false;
        productList = new ArrayList<>();
        GetProductList();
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

    /**
     * Key is "AddToWishlist" or "RemoveToWishlist", as the adapter's heart sends it.
     */
    private void UpdateWishList(OrderModuleNewProductListEntity.Data product, String Key) {
        Map<String, String> params = new HashMap<>();
        params.put("CompanyId", CompanyId);
        params.put("PersonId", UserId);
        params.put("ItemId", String.valueOf(product.getItemid()));
        params.put("distributorcustomerid", DistributorCustomerId);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, new JSONObject(params).toString());
        String url = WebAPIConstants.MAIN_URL + ("AddToWishlist".equals(Key) ? WebAPIConstants.ADD_TO_WISHLIST : WebAPIConstants.REMOVE_TO_WISHLIST);
        try {
            WebService.FetchDataProgressDialog(CurrentActivity, url, body, WebURLCode.PRODUCT_WISHLIST_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back from the detail or the cart, the badge shows what changed there.
        GetCartCount();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.om_product_list_activity_menu, menu);
        menu.findItem(R.id.om_wishList).setVisible(!isWishListOnly);
        menu.findItem(R.id.om_productlist_filter).setVisible(!isWishListOnly);
        menu.findItem(R.id.om_productlist_current_stock).setVisible(showCurrentStockOption);

        final MenuItem menu_cart = menu.findItem(R.id.om_productlist_bag);
        MenuItemCompat.setActionView(menu_cart, R.layout.cart_badge_layout);
        View view = MenuItemCompat.getActionView(menu_cart);
        txt_cart_item_count = view.findViewById(R.id.txt_cart_item_count);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOptionsItemSelected(menu_cart);
            }
        });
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
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else if (item.getItemId() == R.id.om_productlist_bag) {
            if (!Smart.isStringNullOrEmpty(DistributorCustomerId)) {
                spm.SetSPDataString("SP_DISTRIBUTOR_CUSTOMER_ID", DistributorCustomerId);
            }
            startActivityForResult(new Intent(CurrentActivity, OrderModuleCartActivity.class), CART_CODE);
        } else if (item.getItemId() == R.id.om_productlist_search) {
            if (cl_omp_searchview.getVisibility() == View.GONE) {
                cl_omp_searchview.setVisibility(View.VISIBLE);
                sv_omp_product_list.setOnQueryTextListener(this);
                sv_omp_product_list.setIconified(false);
                sv_omp_product_list.setQueryHint(getString(R.string.search_title));
            } else {
                CloseSearch();
            }
        } else if (item.getItemId() == R.id.om_productlist_filter) {
            Intent filterIntent = new Intent(CurrentActivity, OrderModuleFilterActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("FILTER", selectedValues);
            filterIntent.putExtra(Constants.FILTERBUNDLE, bundle);
            startActivityForResult(filterIntent, FILTER_CODE);
        } else if (item.getItemId() == R.id.om_wishList) {
            Intent wishListIntent = new Intent(CurrentActivity, OrderModuleProductListActivity.class);
            wishListIntent.putExtra(Constants.WISHLIST, Constants.TRUE);
            startActivityForResult(wishListIntent, CART_CODE);
        } else if (item.getItemId() == R.id.om_productlist_current_stock) {
            Intent stockIntent = new Intent(CurrentActivity, CurrentAvailableStockActivity.class);
            stockIntent.putExtra("customer_type", CustomerType);
            startActivity(stockIntent);
        }
        return super.onOptionsItemSelected(item);
    }

    private void CloseSearch() {
        sv_omp_product_list.setQuery("", false);
        cl_omp_searchview.setVisibility(View.GONE);
        Smart.hideSoftKeyboard(CurrentActivity);
        if (!Smart.isStringNullOrEmpty(searchString)) {
            searchString = "";
            ReloadProductList();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_omp_cancel_search) {
            CloseSearch();
        }
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        if (query.trim().length() > 0) {
            searchString = query.trim();
            Smart.hideSoftKeyboard(CurrentActivity);
            ReloadProductList();
            return true;
        }
        CustomToast.makeText(CurrentActivity, getString(R.string.search_error), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }

    @Override
    public void onItemClick(OrderModuleNewProductListEntity.Data object, int adapterPosition) {
        Intent intent = new Intent(CurrentActivity, OrderModuleProductDetailActivity.class);
        Bundle b = new Bundle();
        b.putSerializable("ProductData", object);
        intent.putExtras(b);
        startActivityForResult(intent, PRODUCT_DETAIL_CODE);
    }

    @Override
    public void WishList(OrderModuleNewProductListEntity.Data object, String Key) {
        object.setIswishlisetd("AddToWishlist".equals(Key));
        UpdateWishList(object, Key);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FILTER_CODE) {
            if (resultCode == RESULT_OK && data != null && data.getBundleExtra(Constants.FILTERBUNDLE) != null) {
                ArrayList<OrderModuleFilterEntity.Data.SelectedValues> values =
                        (ArrayList<OrderModuleFilterEntity.Data.SelectedValues>) data.getBundleExtra(Constants.FILTERBUNDLE).getSerializable("FILTER");
                selectedValues = values == null ? new ArrayList<>() : values;
                ReloadProductList();
            } else if (data != null && Constants.TRUE.equals(data.getStringExtra("Cancel"))) {
                // "Clear" on the filter screen drops every selected value.
                selectedValues = new ArrayList<>();
                ReloadProductList();
            }
        } else if (requestCode == CART_CODE) {
            if (resultCode == RESULT_OK && data != null && "dashboardmodule".equals(data.getStringExtra("redirect_to"))) {
                Intent intent = new Intent();
                intent.putExtra("redirect_to", "dashboardmodule");
                setResult(RESULT_OK, intent);
                finish();
            } else if (isWishListOnly) {
                ReloadProductList();
            }
        } else if (requestCode == PRODUCT_DETAIL_CODE && isWishListOnly) {
            ReloadProductList();
        }
    }

    @Override
    public void OnResponse(String RequestCode, String status, final String ResponseData) {
        switch (RequestCode) {
            case WebURLCode.ORDERMODULE_NEW_PRODUCTLIST_CODE:
                runOnUiThread(() -> {
                    try {
                        OrderModuleNewProductListEntity ne = Smart.GetGSON().fromJson(ResponseData, OrderModuleNewProductListEntity.class);
                        if (ne != null && ne.statuscode && ne.getDataList() != null && ne.getDataList().size() > 0) {
                            productList.addAll(ne.getDataList());
                            if (pagenumber > 1 && productListAdapter != null) {
                                productListAdapter.notifyDataSetChanged();
                            } else {
                                productListAdapter = new OrderModuleProductListAdapter(CurrentActivity, productList, this, Constants.PRODUCTLIST);
                                rv_omp_product_list.setAdapter(productListAdapter);
                            }
                            // Paging goes on while the server names a later page than this one.
                            if (ne.getCurrent() != ne.getTotalCount() && ne.getNext() > ne.getCurrent()) {
                                pagenumber = ne.getNext();
                                LoadMore = true;
                            } else {
                                LoadMore = false;
                            }
                            LogUtils.printVerbose(TAG, "pagenumber--" + pagenumber + "--LoadMore--" + LoadMore);
                        } else if (pagenumber == 1) {
                            productList.clear();
                            if (productListAdapter != null) {
                                productListAdapter.notifyDataSetChanged();
                            }
                        }
                        boolean empty = productList.isEmpty();
                        iv_omp_no_data_found.setVisibility(empty ? View.VISIBLE : View.GONE);
                        rv_omp_product_list.setVisibility(empty ? View.GONE : View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                break;
            case WebURLCode.GET_CART_COUNT_CODE:
                runOnUiThread(() -> {
                    try {
                        OrderModuleCartCountEntity ne = Smart.GetGSON().fromJson(ResponseData, OrderModuleCartCountEntity.class);
                        if (ne != null && ne.statuscode && ne.getData() != null) {
                            spm.SetSPDataInt("SP_BADGE_COUNTER_CART", ne.getData().getCartCount());
                            badge_counter = ne.getData().getCartCount();
                            setupBadge();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                break;
            case WebURLCode.PRODUCT_WISHLIST_CODE:
                runOnUiThread(() -> {
                    try {
                        BaseEntity baseEntity = Smart.GetGSON().fromJson(ResponseData, BaseEntity.class);
                        if (baseEntity != null && baseEntity.statuscode) {
                            // In the wishlist an unliked product leaves the list.
                            if (isWishListOnly) {
                                ReloadProductList();
                            }
                        } else {
                            String message = baseEntity != null && baseEntity.errordata != null ? baseEntity.errordata.message : getString(R.string.SERVER_ERROR_TIMEOUT);
                            CustomToast.makeText(CurrentActivity, message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                            // The hearts go back to the server's state.
                            ReloadProductList();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                break;
        }
    }
}
