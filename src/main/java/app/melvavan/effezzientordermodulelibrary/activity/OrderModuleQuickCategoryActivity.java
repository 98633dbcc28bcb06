package app.melvavan.effezzientordermodulelibrary.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.melvavan.effezzientordermodulelibrary.R;
import app.melvavan.effezzientordermodulelibrary.adapter.OrderModuleQuickCategoryAdapter;
import app.melvavan.effezzientordermodulelibrary.adapter.OrderModuleQuickSubCategoryAdapter;
import app.melvavan.effezzientordermodulelibrary.common.SharedPrefManager;
import app.melvavan.effezzientordermodulelibrary.common.Smart;
import app.melvavan.effezzientordermodulelibrary.common.WebService;
import app.melvavan.effezzientordermodulelibrary.entities.GetCategoryEntity;
import app.melvavan.effezzientordermodulelibrary.entities.OrderModuleFilterEntity;
import app.melvavan.effezzientordermodulelibrary.entities.OrderModuleFilterValuesEntity;
import app.melvavan.effezzientordermodulelibrary.entities.OrderModuleFilterValuesRequestEntity;
import app.melvavan.effezzientordermodulelibrary.interfaces.Constants;
import app.melvavan.effezzientordermodulelibrary.interfaces.WebAPIConstants;
import app.melvavan.effezzientordermodulelibrary.interfaces.WebURLCode;

import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Category picker of the quick order (quick order on, view other than "Item"). It lists the
 * categories; a tap lists that category's subcategories (module filter values), and a subcategory,
 * or a category without any, opens the quick order screen filtered by the choice ("arr_data").
 * Back from the subcategories returns to the categories. A "dashboardmodule" redirect from the
 * quick order or cart is passed up to the caller.
 */
public class OrderModuleQuickCategoryActivity extends AppCompatActivity implements WebService.WSResponse,
        OrderModuleQuickCategoryAdapter.OnOrderModuleQuickCategoryListClick,
        OrderModuleQuickSubCategoryAdapter.OnOrderModuleQuickSubCategoryListClick {

    private static final int QUICK_ORDER_CODE = 2001;
    private final Activity CurrentActivity = this;
    private String UserId, CompanyId, DistributorCustomerId;

    private RecyclerView rv_omqc_list;
    private TextView txt_omqc_selected_category;
    private ImageView iv_omqc_no_data_found;

    private ArrayList<GetCategoryEntity.Data> arr_category_list = new ArrayList<>();
    /**
     * Ids of arr_category_list, index for index, read from the same reply.
     */
    private ArrayList<Integer> arr_category_id = new ArrayList<>();
    private OrderModuleFilterEntity.Data.SelectedValues selectedCategory;
    private boolean isSubCategoryShown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_module_quick_category);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        SharedPrefManager spm = new SharedPrefManager(CurrentActivity);
        UserId = spm.GetSPDataString("SP_UserID", "");
        CompanyId = spm.GetSPDataString("SP_CompanyID", "");
        if (getIntent().getExtras() != null) {
            DistributorCustomerId = getIntent().getExtras().getString("distributor_customer_map_id");
            String customerName = getIntent().getExtras().getString("customer_name");
            String distributorName = getIntent().getExtras().getString("distributor_name");
            getSupportActionBar().setSubtitle(!Smart.isStringNullOrEmpty(customerName) ? customerName : distributorName);
        }

        txt_omqc_selected_category = findViewById(R.id.txt_omqc_selected_category);
        iv_omqc_no_data_found = findViewById(R.id.iv_omqc_no_data_found);
        rv_omqc_list = findViewById(R.id.rv_omqc_list);
        rv_omqc_list.setLayoutManager(new LinearLayoutManager(CurrentActivity));
        txt_omqc_selected_category.setVisibility(View.GONE);

        GetCategoryList();
    }

    private void GetCategoryList() {
        Map<String, String> params = new HashMap<>();
        params.put("CompanyId", CompanyId);
        params.put("UserId", UserId);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, new JSONObject(params).toString());
        try {
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + WebAPIConstants.CATEGORY_URL, body, WebURLCode.CATEGORY_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void GetSubCategoryList() {
        ArrayList<OrderModuleFilterEntity.Data.SelectedValues> selectedValues = new ArrayList<>();
        selectedValues.add(selectedCategory);
        OrderModuleFilterValuesRequestEntity requestEntity = new OrderModuleFilterValuesRequestEntity("All", "item",
                Integer.parseInt(UserId), Integer.parseInt(CompanyId), "", selectedValues, Constants.subcategroryid, 1);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, new GsonBuilder().serializeNulls().create().toJson(requestEntity));
        try {
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + WebAPIConstants.GET_MODULE_FILTER_VALUES,
                    body, WebURLCode.ORDER_MODULE_FILTER_VALUES_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void ShowCategories() {
        isSubCategoryShown = false;
        txt_omqc_selected_category.setVisibility(View.GONE);
        rv_omqc_list.setAdapter(new OrderModuleQuickCategoryAdapter(CurrentActivity, arr_category_list));
        ShowEmpty(arr_category_list.isEmpty());
    }

    private void ShowEmpty(boolean empty) {
        iv_omqc_no_data_found.setVisibility(empty ? View.VISIBLE : View.GONE);
        rv_omqc_list.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    @Override
    public void OnClickQuickCategory(GetCategoryEntity.Data catItem) {
        int index = arr_category_list.indexOf(catItem);
        int categoryId = index >= 0 && index < arr_category_id.size() ? arr_category_id.get(index) : 0;
        selectedCategory = new OrderModuleFilterEntity.Data.SelectedValues(Constants.CATEGORY_ID, catItem.getCategoryname(),
                categoryId, 0, String.valueOf(categoryId), true);
        GetSubCategoryList();
    }

    @Override
    public void OnClickQuickSubCategory(OrderModuleFilterValuesEntity.Data data) {
        OrderModuleFilterEntity.Data.SelectedValues subCategory = new OrderModuleFilterEntity.Data.SelectedValues(
                Smart.isStringNullOrEmpty(data.getFiltertype()) ? Constants.subcategroryid : data.getFiltertype(),
                data.getName(), data.getId(), data.getTotal(), data.getValue(), true);
        OpenQuickOrder(subCategory);
    }

    /**
     * subCategory is null when the category has no subcategories.
     */
    private void OpenQuickOrder(OrderModuleFilterEntity.Data.SelectedValues subCategory) {
        ArrayList<OrderModuleFilterEntity.Data.SelectedValues> selectedValues = new ArrayList<>();
        selectedValues.add(selectedCategory);
        if (subCategory != null) {
            selectedValues.add(subCategory);
        }
        Intent intent = new Intent(CurrentActivity, OrderModuleQuickOrderActivity.class);
        intent.putExtra("categoryid", String.valueOf(selectedCategory.getId()));
        intent.putExtra("categoryname", selectedCategory.getName());
        intent.putExtra("distributor_customer_map_id", DistributorCustomerId);
        intent.putExtra("counter_id", 0);
        intent.putParcelableArrayListExtra("arr_data", selectedValues);
        startActivityForResult(intent, QUICK_ORDER_CODE);
    }

    @Override
    public void OnResponse(String RequestCode, String status, final String ResponseData) {
        switch (RequestCode) {
            case WebURLCode.CATEGORY_URL_CODE:
                runOnUiThread(() -> {
                    try {
                        GetCategoryEntity entity = Smart.GetGSON().fromJson(ResponseData, GetCategoryEntity.class);
                        arr_category_list = new ArrayList<>();
                        arr_category_id = new ArrayList<>();
                        // The Category master answers the synchronisation too, with a text
                        // status; the list it carries is what counts here.
                        if (entity != null && entity.getArr_data() != null) {
                            arr_category_list.addAll(entity.getArr_data());
                            JSONArray data = new JSONObject(ResponseData).optJSONArray("data");
                            for (int i = 0; i < arr_category_list.size(); i++) {
                                JSONObject row = data == null ? null : data.optJSONObject(i);
                                arr_category_id.add(row == null ? 0 : row.optInt("categoryid"));
                            }
                        }
                        ShowCategories();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                break;
            case WebURLCode.ORDER_MODULE_FILTER_VALUES_CODE:
                runOnUiThread(() -> {
                    try {
                        OrderModuleFilterValuesEntity entity = Smart.GetGSON().fromJson(ResponseData, OrderModuleFilterValuesEntity.class);
                        if (entity != null && entity.statuscode && entity.getArrayList() != null && !entity.getArrayList().isEmpty()) {
                            isSubCategoryShown = true;
                            txt_omqc_selected_category.setText(selectedCategory.getName());
                            txt_omqc_selected_category.setVisibility(View.VISIBLE);
                            rv_omqc_list.setAdapter(new OrderModuleQuickSubCategoryAdapter(CurrentActivity, entity.getArrayList()));
                            ShowEmpty(false);
                        } else {
                            OpenQuickOrder(null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == QUICK_ORDER_CODE && resultCode == RESULT_OK && data != null
                && "dashboardmodule".equals(data.getStringExtra("redirect_to"))) {
            Intent intent = new Intent();
            intent.putExtra("redirect_to", "dashboardmodule");
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (isSubCategoryShown) {
            ShowCategories();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
