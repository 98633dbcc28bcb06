package app.melvavan.effezzientordermodulelibrary.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.melvavan.effezzientordermodulelibrary.OrderModulePopUp.PopUpKeyValue;
import app.melvavan.effezzientordermodulelibrary.OrderModulePopUp.PopUpListWithSearch;
import app.melvavan.effezzientordermodulelibrary.R;
import app.melvavan.effezzientordermodulelibrary.adapter.OrderModuleProductDetailOtherSpecificationListAdapter;
import app.melvavan.effezzientordermodulelibrary.adapter.OrderModuleProductDetailSpecificationListAdapter;
import app.melvavan.effezzientordermodulelibrary.adapter.OrderModuleProductDetailsAdapter;
import app.melvavan.effezzientordermodulelibrary.adapter.OrderModuleProductListAdapter;
import app.melvavan.effezzientordermodulelibrary.adapter.OrderSliderPagerAdapter;
import app.melvavan.effezzientordermodulelibrary.common.SharedPrefManager;
import app.melvavan.effezzientordermodulelibrary.common.Smart;
import app.melvavan.effezzientordermodulelibrary.common.WebService;
import app.melvavan.effezzientordermodulelibrary.controls.CustomToast;
import app.melvavan.effezzientordermodulelibrary.dialog.QuickBuyNewDialog;
import app.melvavan.effezzientordermodulelibrary.entities.OrderModuleCartDataEntity;
import app.melvavan.effezzientordermodulelibrary.entities.OrderModuleNewProductListEntity;
import app.melvavan.effezzientordermodulelibrary.entities.OrderModuleNewProductListRequestEntity;
import app.melvavan.effezzientordermodulelibrary.entities.OrderModuleProductDetailsEntity;
import app.melvavan.effezzientordermodulelibrary.entities.OrderModuleProductImageListEntity;
import app.melvavan.effezzientordermodulelibrary.entities.OrderModuleSpecificationListEntity;
import app.melvavan.effezzientordermodulelibrary.interfaces.Constants;
import app.melvavan.effezzientordermodulelibrary.interfaces.WebAPIConstants;
import app.melvavan.effezzientordermodulelibrary.interfaces.WebURLCode;

import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * One product of the order module: its images, prices and descriptions, the schemes and exchange
 * policy, its selectable and other specifications, and similar products. The button opens the
 * quick-buy sheet to add the product to the cart, or, when opened from a cart line ("CartData"),
 * to change that line; after a change the screen closes so the cart shows it.
 * Extras: "ProductData" (OrderModuleNewProductListEntity.Data), optional "CartData".
 */
public class OrderModuleProductDetailActivity extends AppCompatActivity implements WebService.WSResponse,
        View.OnClickListener, OrderModuleProductDetailsAdapter.OnOfferSelect,
        OrderModuleProductDetailSpecificationListAdapter.OnSpecificationSelect,
        OrderModuleProductDetailOtherSpecificationListAdapter.OnOtherSpecificationSelect,
        OrderModuleProductListAdapter.onItemClick, OrderSliderPagerAdapter.OnImageClickListner,
        PopUpListWithSearch.PopUpListDialogClickListener, QuickBuyNewDialog.OnDoneDialogClick {

    private static final String QUICK_BUY_TAG = "quick_buy_dialog";
    private final Activity CurrentActivity = this;

    private OrderModuleNewProductListEntity.Data productData;
    private OrderModuleCartDataEntity.Data.CartDetails.CounterWiseDetails cartData;
    private String UserId, CompanyId, DistributorCustomerId;
    private boolean priceinclusivetax;
    private ArrayList<OrderModuleSpecificationListEntity.Data> specificationList = new ArrayList<>();

    private ViewPager vp_ompd_images;
    private TextView txt_ompd_product_name, txt_ompd_brand_name, txt_ompd_category_name;
    private TextView txt_ompd_offer_price, txt_ompd_mrp, txt_ompd_discount;
    private TextView txt_ompd_short_description, txt_ompd_long_description, txt_ompd_max_qty;
    private TextView lbl_ompd_offers, lbl_ompd_return_policy, lbl_ompd_specification, lbl_ompd_other_specification, lbl_ompd_similar_products;
    private RecyclerView rv_ompd_offers, rv_ompd_return_policy, rv_ompd_specification, rv_ompd_other_specification, rv_ompd_similar_products;
    private Button btn_ompd_add_to_cart;
    private OrderModuleProductDetailSpecificationListAdapter specificationListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_module_product_detail);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        init();
        UIComponent();
        if (productData != null) {
            ShowProduct();
            GetProductDetail();
            GetProductImages();
            GetSpecifications(WebAPIConstants.GET_SPECIFICATION_LIST, WebURLCode.GET_PRODUCT_SPECIFICATION_LIST_CODE);
            GetSpecifications(WebAPIConstants.GET_OTHER_SPECIFICATION_LIST, WebURLCode.GET_PRODUCT_OTHER_SPECIFICATION_LIST_CODE);
            GetSimilarProducts();
        }
    }

    private void init() {
        SharedPrefManager spm = new SharedPrefManager(CurrentActivity);
        UserId = spm.GetSPDataString("SP_UserID", "");
        CompanyId = spm.GetSPDataString("SP_CompanyID", "");
        DistributorCustomerId = spm.GetSPDataString("SP_DISTRIBUTOR_CUSTOMER_ID", "");
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            productData = (OrderModuleNewProductListEntity.Data) extras.getSerializable("ProductData");
            cartData = (OrderModuleCartDataEntity.Data.CartDetails.CounterWiseDetails) extras.getSerializable("CartData");
        }
        // A cart line carries its product too, so either extra is enough.
        if (productData == null && cartData != null) {
            productData = cartData.getProductDetails();
        }
    }

    private void UIComponent() {
        vp_ompd_images = findViewById(R.id.vp_ompd_images);
        txt_ompd_product_name = findViewById(R.id.txt_ompd_product_name);
        txt_ompd_brand_name = findViewById(R.id.txt_ompd_brand_name);
        txt_ompd_category_name = findViewById(R.id.txt_ompd_category_name);
        txt_ompd_offer_price = findViewById(R.id.txt_ompd_offer_price);
        txt_ompd_mrp = findViewById(R.id.txt_ompd_mrp);
        txt_ompd_discount = findViewById(R.id.txt_ompd_discount);
        txt_ompd_short_description = findViewById(R.id.txt_ompd_short_description);
        txt_ompd_long_description = findViewById(R.id.txt_ompd_long_description);
        txt_ompd_max_qty = findViewById(R.id.txt_ompd_max_qty);
        lbl_ompd_offers = findViewById(R.id.lbl_ompd_offers);
        lbl_ompd_return_policy = findViewById(R.id.lbl_ompd_return_policy);
        lbl_ompd_specification = findViewById(R.id.lbl_ompd_specification);
        lbl_ompd_other_specification = findViewById(R.id.lbl_ompd_other_specification);
        lbl_ompd_similar_products = findViewById(R.id.lbl_ompd_similar_products);
        rv_ompd_offers = findViewById(R.id.rv_ompd_offers);
        rv_ompd_return_policy = findViewById(R.id.rv_ompd_return_policy);
        rv_ompd_specification = findViewById(R.id.rv_ompd_specification);
        rv_ompd_other_specification = findViewById(R.id.rv_ompd_other_specification);
        rv_ompd_similar_products = findViewById(R.id.rv_ompd_similar_products);
        btn_ompd_add_to_cart = findViewById(R.id.btn_ompd_add_to_cart);
        btn_ompd_add_to_cart.setOnClickListener(this);
        btn_ompd_add_to_cart.setText(cartData != null ? getString(R.string.update_cart) : getString(R.string.add_to_cart));

        rv_ompd_offers.setLayoutManager(new LinearLayoutManager(CurrentActivity));
        rv_ompd_return_policy.setLayoutManager(new LinearLayoutManager(CurrentActivity));
        rv_ompd_specification.setLayoutManager(new LinearLayoutManager(CurrentActivity));
        rv_ompd_other_specification.setLayoutManager(new LinearLayoutManager(CurrentActivity));
        rv_ompd_similar_products.setLayoutManager(new LinearLayoutManager(CurrentActivity, RecyclerView.HORIZONTAL, false));

        // Sections stay hidden until their data arrives.
        SetSection(lbl_ompd_offers, rv_ompd_offers, false);
        SetSection(lbl_ompd_return_policy, rv_ompd_return_policy, false);
        SetSection(lbl_ompd_specification, rv_ompd_specification, false);
        SetSection(lbl_ompd_other_specification, rv_ompd_other_specification, false);
        SetSection(lbl_ompd_similar_products, rv_ompd_similar_products, false);
        txt_ompd_max_qty.setVisibility(View.GONE);
    }

    private void SetSection(TextView label, RecyclerView list, boolean visible) {
        label.setVisibility(visible ? View.VISIBLE : View.GONE);
        list.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void ShowProduct() {
        getSupportActionBar().setTitle(productData.getItemname());
        txt_ompd_product_name.setText(productData.getItemname());
        SetTextOrHide(txt_ompd_brand_name, productData.getBrandname());
        SetTextOrHide(txt_ompd_category_name, productData.getCategoryname());
        SetTextOrHide(txt_ompd_short_description, productData.getShortdescription());
        SetTextOrHide(txt_ompd_long_description, productData.getLongdescription());
        txt_ompd_offer_price.setText(productData.getOfferprice() + "/-");
        txt_ompd_mrp.setText(String.valueOf(productData.getMrp()));
        txt_ompd_discount.setText(productData.getDiscount() + "% off");
        SharedPrefManager spm = new SharedPrefManager(CurrentActivity);
        txt_ompd_mrp.setVisibility(spm.GetSPDataBoolean("SP_ORDER_MODULE_SHOW_MRP", true) ? View.VISIBLE : View.GONE);
        txt_ompd_discount.setVisibility(spm.GetSPDataBoolean("SP_ORDER_MODULE_SHOW_DISCOUNT", true) ? View.VISIBLE : View.GONE);

        // The cover image stands in until the image list arrives.
        ArrayList<String> images = new ArrayList<>();
        if (!Smart.isStringNullOrEmpty(productData.getCoverimage())) {
            images.add(productData.getCoverimage());
        }
        SetImages(images);
    }

    private void SetTextOrHide(TextView textView, String text) {
        if (Smart.isStringNullOrEmpty(text)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(text);
            textView.setVisibility(View.VISIBLE);
        }
    }

    private void SetImages(ArrayList<String> images) {
        vp_ompd_images.setAdapter(new OrderSliderPagerAdapter(CurrentActivity, images, this));
        vp_ompd_images.setVisibility(images.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private RequestBody ProductParams(boolean withDistributor) {
        Map<String, String> params = new HashMap<>();
        params.put("CompanyId", CompanyId);
        params.put("PersonId", UserId);
        params.put(WebAPIConstants.ITEM_ID, String.valueOf(productData.getItemid()));
        if (withDistributor) {
            params.put(WebAPIConstants.DistributorCustomerId, DistributorCustomerId);
        }
        return RequestBody.create(WebAPIConstants.JSON, new JSONObject(params).toString());
    }

    private void GetProductDetail() {
        try {
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + WebAPIConstants.GET_PRODUCT_DETAIL,
                    ProductParams(true), WebURLCode.GET_PRODUCT_DETAIL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void GetProductImages() {
        try {
            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + WebAPIConstants.GET_PRODUCT_IMAGE_LIST,
                    ProductParams(false), WebURLCode.GET_PRODUCT_IMAGE_LIST_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void GetSpecifications(String path, String code) {
        try {
            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + path, ProductParams(false), code);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void GetSimilarProducts() {
        OrderModuleNewProductListRequestEntity obj = new OrderModuleNewProductListRequestEntity(
                Integer.parseInt(UserId), Integer.parseInt(CompanyId), "", new ArrayList<>(), 1,
                productData.getItemid(), false, "itemid", "desc", "", 0);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, new GsonBuilder().serializeNulls().create().toJson(obj));
        try {
            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + WebAPIConstants.GET_SIMILAR_PRODUCT_LIST,
                    body, WebURLCode.GET_SIMILAR_PRODUCT_LIST_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_ompd_add_to_cart && productData != null) {
            // A chosen value is needed for every selectable specification.
            for (OrderModuleSpecificationListEntity.Data spec : specificationList) {
                if (Smart.isStringNullOrEmpty(spec.getSelectedspec())) {
                    CustomToast.makeText(CurrentActivity, getString(R.string.please_select) + " " + spec.getSpecname(),
                            Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                    return;
                }
            }
            QuickBuyNewDialog quickBuyNewDialog = QuickBuyNewDialog.newInstance(productData, cartData, specificationList, priceinclusivetax);
            quickBuyNewDialog.setOnDoneOnClick(this);
            quickBuyNewDialog.show(getSupportFragmentManager(), QUICK_BUY_TAG);
        }
    }

    @Override
    public void onDoneDialogClick() {
        // A changed cart line goes back to the cart, which reloads itself on resume.
        if (cartData != null) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onOfferSelect(OrderModuleProductDetailsEntity.Data.AvailableScheme data) {
        ShowInfo(data.getScheme(), data.getSchemedetail());
    }

    @Override
    public void onReturnPolicySelect(OrderModuleProductDetailsEntity.Data.ExchangePolicy data) {
        ShowInfo(data.getTitle(), data.getDescription());
    }

    private void ShowInfo(String title, String message) {
        new AlertDialog.Builder(CurrentActivity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    @Override
    public void onSelect(OrderModuleSpecificationListEntity.Data specification) {
        // Both specification lists report here; only the selectable ones offer values to pick.
        if (specificationList.contains(specification) && specification.getSpecvalues() != null && !specification.getSpecvalues().isEmpty()) {
            ArrayList<PopUpKeyValue> values = new ArrayList<>();
            for (String value : specification.getSpecvalues()) {
                values.add(new PopUpKeyValue(value, value, value.equals(specification.getSelectedspec())));
            }
            PopUpListWithSearch popUp = PopUpListWithSearch.newInstance(values, specification.getSpecname());
            popUp.setCancelable(true);
            // The tag carries the specification's name back to onPopUpListDoneClick.
            popUp.show(getFragmentManager(), specification.getSpecname());
        }
    }

    @Override
    public void onPopUpListDoneClick(String title, String value, String tabName) {
        for (OrderModuleSpecificationListEntity.Data spec : specificationList) {
            if (spec.getSpecname() != null && spec.getSpecname().equals(tabName)) {
                spec.setSelectedspec(value);
            }
        }
        if (specificationListAdapter != null) {
            specificationListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(OrderModuleNewProductListEntity.Data object, int adapterPosition) {
        Intent intent = new Intent(CurrentActivity, OrderModuleProductDetailActivity.class);
        Bundle b = new Bundle();
        b.putSerializable("ProductData", object);
        intent.putExtras(b);
        startActivity(intent);
    }

    @Override
    public void WishList(OrderModuleNewProductListEntity.Data object, String Key) {
        // The similar-product cards hide their heart on this screen.
    }

    @Override
    public void onImageClick(ArrayList<String> item, int position) {
        Intent intent = new Intent(CurrentActivity, OrderModuleCatalogItemSwipeActivity.class);
        intent.putStringArrayListExtra(Constants.IMAGEDATA, item);
        intent.putExtra(Constants.INDEX, position);
        startActivity(intent);
    }

    @Override
    public void OnResponse(String RequestCode, String status, final String ResponseData) {
        switch (RequestCode) {
            case WebURLCode.GET_PRODUCT_DETAIL_CODE:
                runOnUiThread(() -> {
                    try {
                        OrderModuleProductDetailsEntity entity = Smart.GetGSON().fromJson(ResponseData, OrderModuleProductDetailsEntity.class);
                        if (entity != null && entity.statuscode && entity.getData() != null) {
                            OrderModuleProductDetailsEntity.Data data = entity.getData();
                            priceinclusivetax = data.isPriceinclusivetax();
                            if (data.getMaxqtyallowed() > 0) {
                                txt_ompd_max_qty.setText(getString(R.string.max_qty_allowed) + " " + data.getMaxqtyallowed());
                                txt_ompd_max_qty.setVisibility(View.VISIBLE);
                            }
                            if (data.getAvailableschemes() != null && !data.getAvailableschemes().isEmpty()) {
                                rv_ompd_offers.setAdapter(new OrderModuleProductDetailsAdapter(CurrentActivity, data, this, Constants.AVAILABLEOFFER));
                                SetSection(lbl_ompd_offers, rv_ompd_offers, true);
                            }
                            if (data.getExchangepolicy() != null && !data.getExchangepolicy().isEmpty()) {
                                rv_ompd_return_policy.setAdapter(new OrderModuleProductDetailsAdapter(CurrentActivity, data, this, Constants.RETURNPOLICY));
                                SetSection(lbl_ompd_return_policy, rv_ompd_return_policy, true);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                break;
            case WebURLCode.GET_PRODUCT_IMAGE_LIST_CODE:
                runOnUiThread(() -> {
                    try {
                        OrderModuleProductImageListEntity entity = Smart.GetGSON().fromJson(ResponseData, OrderModuleProductImageListEntity.class);
                        if (entity != null && entity.statuscode && entity.getDataArrayList() != null && !entity.getDataArrayList().isEmpty()) {
                            SetImages(entity.getDataArrayList());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                break;
            case WebURLCode.GET_PRODUCT_SPECIFICATION_LIST_CODE:
                runOnUiThread(() -> {
                    try {
                        OrderModuleSpecificationListEntity entity = Smart.GetGSON().fromJson(ResponseData, OrderModuleSpecificationListEntity.class);
                        if (entity != null && entity.statuscode && entity.getDataList() != null && !entity.getDataList().isEmpty()) {
                            specificationList = entity.getDataList();
                            // A cart line keeps the values chosen when it was added.
                            if (cartData != null && cartData.getProductvariant() != null) {
                                for (OrderModuleSpecificationListEntity.Data spec : specificationList) {
                                    for (OrderModuleCartDataEntity.Data.CartDetails.CounterWiseDetails.ProductVariant variant : cartData.getProductvariant()) {
                                        if (spec.getSpecname() != null && spec.getSpecname().equals(variant.getSpecname())) {
                                            spec.setSelectedspec(variant.getSpecvalue());
                                        }
                                    }
                                }
                            }
                            specificationListAdapter = new OrderModuleProductDetailSpecificationListAdapter(CurrentActivity, specificationList, this);
                            rv_ompd_specification.setAdapter(specificationListAdapter);
                            SetSection(lbl_ompd_specification, rv_ompd_specification, true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                break;
            case WebURLCode.GET_PRODUCT_OTHER_SPECIFICATION_LIST_CODE:
                runOnUiThread(() -> {
                    try {
                        OrderModuleSpecificationListEntity entity = Smart.GetGSON().fromJson(ResponseData, OrderModuleSpecificationListEntity.class);
                        if (entity != null && entity.statuscode && entity.getDataList() != null && !entity.getDataList().isEmpty()) {
                            rv_ompd_other_specification.setAdapter(new OrderModuleProductDetailOtherSpecificationListAdapter(CurrentActivity, entity.getDataList(), this));
                            SetSection(lbl_ompd_other_specification, rv_ompd_other_specification, true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                break;
            case WebURLCode.GET_SIMILAR_PRODUCT_LIST_CODE:
                runOnUiThread(() -> {
                    try {
                        OrderModuleNewProductListEntity entity = Smart.GetGSON().fromJson(ResponseData, OrderModuleNewProductListEntity.class);
                        if (entity != null && entity.statuscode && entity.getDataList() != null && !entity.getDataList().isEmpty()) {
                            rv_ompd_similar_products.setAdapter(new OrderModuleProductListAdapter(CurrentActivity, entity.getDataList(), this, Constants.PRODUCTDETAIL));
                            SetSection(lbl_ompd_similar_products, rv_ompd_similar_products, true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                break;
            case WebURLCode.GET_ADD_TO_CART_CODE:
                // The quick-buy sheet sends its add-to-cart through this activity; its reply is
                // handed back to the sheet.
                Fragment fragment = getSupportFragmentManager().findFragmentByTag(QUICK_BUY_TAG);
                if (fragment instanceof WebService.WSResponse) {
                    ((WebService.WSResponse) fragment).OnResponse(RequestCode, status, ResponseData);
                }
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
