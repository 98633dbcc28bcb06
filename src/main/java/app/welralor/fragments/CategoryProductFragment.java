/*
 * Shows products in a tabbed pager: tab 0 lists every category (or brand, depending on a stored
 * setting) and each later tab shows the subcategory view for one entry of that list. onViewCreated
 * reads the launch arguments, wires the pager listener, fills the header, loads the list from the
 * local database in GetData and then builds the pager adapter. Header icons switch between list
 * and grid mode and open a search box whose text goes to the current page. Back press returns to
 * tab 0 or offers the cart, and the cart result refreshes the pages. A paged download of
 * distributor product margins saves rows locally and then reloads the categories.
 */
package app.welralor.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.welralor.CartModel.Cart;
import app.welralor.CartModel.CartHelper;
import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.R;
import app.welralor.SalesDatabaseManager.TabCategoryMaster;
import app.welralor.SalesDatabaseManager.TabProductMaster;
import app.welralor.activity.CartActivity;
import app.welralor.activity.CategoryProductActivity;
import app.welralor.activity.MarketingMaterialActivity;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.SharedPrefManagerSetting;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.databasemanager.TabBrandMaster;
import app.welralor.databasemanager.TabDistributorProductMargin;
import app.welralor.entities.DistributorProductMarginEntity;
import app.welralor.interfaces.CategoryCommunicator;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.YesNoAlertDialogListener;
import app.welralor.interfaces.WebURLCode;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.meltetec.query.Select;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

public class CategoryProductFragment extends Fragment implements CategoryCommunicator, View.OnClickListener, CategoryProductActivity.OnBackPressedListener, YesNoAlertDialogListener, WebService.WSResponse {
    /**
     * Request code whose non-OK result closes the host activity.
     */
    private static final int REQUEST_CUSTOMER_CHECK_IN = 101;
    /**
     * Request code used when the cart is opened; an OK result makes every page refresh its data.
     */
    private static final int REQUEST_CUSTOMER_CART = 102;
    /**
     * Request code whose result reruns GetData to reload the category list.
     */
    private static final int RESULT_ACTIVITY_SYNCRONIZATION = 201;
    /**
     * Public and static, so the current list/grid mode is shared by all instances and outlives
     * this fragment; it decides which of the two mode icons is visible.
     */
    public static boolean isListView;
    private static boolean IS_GRID;
    private String TAG = CategoryProductFragment.class.getSimpleName();
    private ImageView mIvList, mIvGrid, mIvSearch;
    private ImageView mIvSearchCancel;
    private EditText mEtSearch;
    private LinearLayout mllSearchContainer;
    private LayerDrawable icon;
    private RecyclerView mrvProduct;
    private ProductSlidePagerAdapter mPagerAdapter;
    /**
     * Source of the pager pages: one tab per element plus the leading "ALL" tab.
     */
    private ArrayList<TabCategoryMaster> mCategoryList;
    /**
     * Filled with the same rows as mCategoryList; the search cancel button makes mCategoryList
     * refer to this list.
     */
    private ArrayList<TabCategoryMaster> mCategoryList_back;
    private TextView mtvCustomerType, mtvCustomerName, mtvDate;
    private ViewPager mPager;
    private TabLayout tabLayout;
    private CollapsingToolbarLayout collapsing_toolbar;
    private String mCustomerName, mCustomerType, mCustomerId, mDistributorId, mCheckInId, mOrderId, mOrderType, mServerOrderId, mCheckedInType, mOrderMode, is_Customer_HasSameState;
    private Context mContext;

    /**
     * Factory that attaches the argument bundle; getBundleArguments reads its string keys once the
     * view exists.
     */
    public static CategoryProductFragment init(Bundle bundle) {
        CategoryProductFragment fragment = new CategoryProductFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_category, container, false);
        UIComponent(view);
        setHasOptionsMenu(true);
        return view;
    }

    /**
     * Looks up the header views and routes all four icon clicks to onClick; when the host is
     * MarketingMaterialActivity, compared by simple class name ignoring case, the customer header,
     * mode icons, search icon and toolbar are hidden.
     */
    private void UIComponent(View view) {
        collapsing_toolbar = view.findViewById(R.id.collapsing_toolbar);
        mtvCustomerType = view.findViewById(R.id.ac_tvCustomerType);
        mtvCustomerName = view.findViewById(R.id.ac_tvCustomerName);
        mtvDate = view.findViewById(R.id.ac_tvDate);
        mIvGrid = view.findViewById(R.id.ac_ivGridView);
        mIvList = view.findViewById(R.id.ac_ivListView);
        mIvSearch = view.findViewById(R.id.ac_ivSearch);
        mIvSearchCancel = view.findViewById(R.id.ac_ivSearchCancel);
        mEtSearch = view.findViewById(R.id.ac_etSearch);
        mllSearchContainer = view.findViewById(R.id.ac_llSearchContainer);
        mIvGrid.setOnClickListener(this);
        mIvList.setOnClickListener(this);
        mIvSearch.setOnClickListener(this);
        mIvSearchCancel.setOnClickListener(this);
        if (getActivity().getClass().getSimpleName().equalsIgnoreCase(MarketingMaterialActivity.class.getSimpleName())) {
            mtvCustomerType.setVisibility(View.GONE);
            mtvCustomerName.setVisibility(View.GONE);
            mtvDate.setVisibility(View.GONE);
            mIvGrid.setVisibility(View.GONE);
            mIvList.setVisibility(View.GONE);
            mIvSearch.setVisibility(View.GONE);
            collapsing_toolbar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments must be read before initSetData uses them, and mPager must be found before the
        // page listener is attached to it.
        mContext = getActivity();
        getBundleArguments();
        intViews();
        setViewPagerListener();
        initSetData();
        // Both lists are created here, before GetData, because GetData adds into them and the
        // adapter reads mCategoryList.
        mCategoryList = new ArrayList<>();
        mCategoryList_back = new ArrayList<>();

        GetData();

        // On every keystroke the trimmed text goes to the fragment the adapter has registered for
        // the current position; null means that page has not been instantiated yet, so the text is
        // dropped.
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                ProductSlidePagerAdapter mPagerAdapter1 = (ProductSlidePagerAdapter) mPager.getAdapter();
                Fragment fragment = mPagerAdapter1.getRegisteredFragment(mPager.getCurrentItem());
                if (fragment != null) {
                    ((SubCategoryFragment) fragment).setSearchTextchange(mEtSearch.getText().toString().trim());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // For the marketing host the mode flag is reset to false and the list icon is clicked in
        // code, which goes through onClick to changeCategoryView; that method acts only when the
        // pager is past tab 0.
        if (getActivity().getClass().getSimpleName().equalsIgnoreCase(MarketingMaterialActivity.class.getSimpleName())) {
            isListView = false;
            mIvList.performClick();
        } else {
            // Other hosts start on tab 0 with the mode icons and search box hidden; onPageSelected
            // reveals them on later tabs.
            mIvList.setVisibility(View.GONE);
            mIvGrid.setVisibility(View.GONE);
            mllSearchContainer.setVisibility(View.GONE);

        }
    }

    /**
     * The header shows the customer name, the checked-in type (not the customer type) and today's
     * date.
     */
    private void initSetData() {
        mtvCustomerName.setText(mCustomerName);
        mtvCustomerType.setText(mCheckedInType);
        mtvDate.setText(DateTimeUtils.GetTodaysDate(getActivity()));
    }

    /**
     * getView is non-null only after onCreateView has returned, so this can run only from
     * onViewCreated or later.
     */
    private void intViews() {
        mPager = getView().findViewById(R.id.viewpager);
    }

    /**
     * A missing key yields null for that field, and a null bundle leaves every field null; later
     * code treats null and empty order ids the same.
     */
    private void getBundleArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            mCustomerName = arguments.getString("customer_name");
            mCustomerType = arguments.getString("customer_type");
            mCustomerId = arguments.getString("distributor_customer_map_id");
            mDistributorId = arguments.getString("distributor_id");
            mCheckInId = arguments.getString("customer_checked_in_id");
            mOrderType = arguments.getString("order_type");
            mOrderId = arguments.getString("order_id");
            mServerOrderId = arguments.getString("server_order_id");
            mCheckedInType = arguments.getString("customer_checked_in_type");
            mOrderMode = arguments.getString("order_mode");
            is_Customer_HasSameState = arguments.getString("customer_has_same_state");
            System.out.println("EmployeeCHeckInId-CategoryProduct-" + mCheckInId);
        }
    }

    /**
     * A new adapter is created on each call, so a reload replaces every page; setupWithViewPager
     * gives one tab per page, titled by getPageTitle.
     */
    private void setViewPagerAdapter() {
        mPagerAdapter = new ProductSlidePagerAdapter(getChildFragmentManager());
        mPager.setAdapter(mPagerAdapter);
        tabLayout = getView().findViewById(R.id.activity_product_tabCategory);
        tabLayout.setupWithViewPager(mPager);
    }

    /**
     * Tab 0 is the category list, so it hides the mode icons and search box. Any other tab shows
     * search and the icon that matches isListView, then asks that page to apply the current mode;
     * instantiateItem returns the existing fragment when one is already added.
     */
    private void setViewPagerListener() {
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    mIvList.setVisibility(View.GONE);
                    mIvSearch.setVisibility(View.GONE);
                    mIvGrid.setVisibility(View.GONE);
                    mllSearchContainer.setVisibility(View.GONE);
                } else {
                    mIvSearch.setVisibility(View.VISIBLE);
                    if (isListView) {
                        mIvList.setVisibility(View.VISIBLE);
                        mIvGrid.setVisibility(View.GONE);
                    } else {
                        mIvList.setVisibility(View.GONE);
                        mIvGrid.setVisibility(View.VISIBLE);
                    }
                    Fragment fragment = (Fragment) mPager.getAdapter().instantiateItem(mPager, mPager.getCurrentItem());
                    if (fragment != null) {
                        ((SubCategoryFragment) fragment).changeView();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Called back with an index into mCategoryList; one is added because tab 0 is "ALL". For
     * example, index 2 selects tab 3, which shows mCategoryList.get(2). The pager and the tab
     * strip are both moved so they stay in step.
     */
    @Override
    public void setCurrentTabSelected(int position) {
        mPager.setCurrentItem(position + 1);
        tabLayout.setScrollPosition(position + 1, 0f, true);
    }

    /**
     * The grid and list icons both toggle the mode. The search icon opens or closes the box;
     * closing clears the text, and the watcher then sends an empty filter to the current page.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ac_ivGridView:
                changeCategoryView(view);
                break;
            case R.id.ac_ivListView:
                changeCategoryView(view);
                break;
            case R.id.ac_ivSearch:
                if (mllSearchContainer.getVisibility() == View.VISIBLE) {
                    mEtSearch.setText("");
                    mllSearchContainer.setVisibility(View.GONE);
                } else {
                    mllSearchContainer.setVisibility(View.VISIBLE);
                    mEtSearch.requestFocus();
                }
                break;
            // Cancel makes mCategoryList refer to the backup list and rebuilds every page through
            // POSITION_NONE. It clears the text if any is present and otherwise hides the box, so
            // a box that holds text takes two taps to close.
            case R.id.ac_ivSearchCancel:
                mCategoryList = mCategoryList_back;
                mPagerAdapter.notifyDataSetChanged();
                if (mEtSearch.getText().toString().trim().length() > 0) {
                    mEtSearch.setText("");
                } else {
                    mllSearchContainer.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Does nothing on tab 0. Otherwise it flips the shared flag, shows the icon for the new mode,
     * hides the keyboard and has the current page redraw itself.
     */
    public void changeCategoryView(View view) {
        if (mPager.getCurrentItem() > 0) {
            isListView = !isListView;
            if (isListView) {
                mIvGrid.setVisibility(View.GONE);
                mIvList.setVisibility(View.VISIBLE);
            } else {
                mIvGrid.setVisibility(View.VISIBLE);
                mIvList.setVisibility(View.GONE);
            }
            Fragment fragment = (Fragment) mPager.getAdapter().instantiateItem(mPager, mPager.getCurrentItem());
            if (fragment != null) {
                Smart.hideSoftKeyboard(getActivity());
                ((SubCategoryFragment) fragment).changeView();
            }

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // On an OK cart result it visits positions 0 to mCategoryList.size(), which is every page
        // including "ALL", and may create pages that did not exist yet. Each page is cast to both
        // page types; the cast that does not fit throws ClassCastException, which is caught, so a
        // page is refreshed through whichever type it really is.
        if (requestCode == REQUEST_CUSTOMER_CART) {
            if (resultCode == Activity.RESULT_OK) {
                FragmentStatePagerAdapter fragmentpagerAdapter;
                SubCategoryFragment subCategoryFragment;
                ProductListFragment productListFragment;
                for (int i = 0; i < mCategoryList.size() + 1; i++) {
                    fragmentpagerAdapter = (FragmentStatePagerAdapter) mPager.getAdapter();
                    try {
                        subCategoryFragment = (SubCategoryFragment) fragmentpagerAdapter.instantiateItem(mPager, i);
                        if (subCategoryFragment != null) {
                            subCategoryFragment.notifyDataChange();
                        }
                    } catch (ClassCastException e) {
                        e.printStackTrace();
                    }
                    try {
                        productListFragment = (ProductListFragment) fragmentpagerAdapter.instantiateItem(mPager, i);
                        if (productListFragment != null) {
                            productListFragment.notifyDataChange();
                        }
                    } catch (ClassCastException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (requestCode == RESULT_ACTIVITY_SYNCRONIZATION) {
            GetData();
        } else if (requestCode == REQUEST_CUSTOMER_CHECK_IN) {
            // Any result other than OK from check-in closes the host activity.
            if (resultCode != Activity.RESULT_OK) {
                getActivity().finish();
            }
        }
    }

    /**
     * The stored selection type defaults to the category mode. In that mode the inner join keeps
     * only categories that have at least one product row; in the other mode brands with products
     * are read instead. The rows are added to both lists, on top of anything already there, and
     * the adapter is rebuilt even when nothing was found, which leaves only the "ALL" tab.
     */
    private void GetData() {
        ArrayList<TabBrandMaster> arrbrandmasterArrayList;
        ArrayList<TabCategoryMaster> arr_category_master = new ArrayList<>();
        SharedPrefManagerSetting sharedPrefManagerSetting = new SharedPrefManagerSetting(getActivity());
        String selection_type = sharedPrefManagerSetting.GetSPDataString("SP_PRODUCT_SELECTION_TYPE", getString(R.string.SHOW_CATEGORY_SUBCATEGORY));
        if (selection_type.equals(getString(R.string.SHOW_CATEGORY_SUBCATEGORY))) {
            Cursor cursor = Select.columns("DISTINCT tcm.CategoryId,tcm.CategoryName")
                    .from(TabCategoryMaster.class)
                    .as("tcm")
                    .innerJoin(TabProductMaster.ProductData.class)
                    .as("tp")
                    .on("tcm.categoryid = tp.categoryid")
                    .fetchCursor();
            arr_category_master = Smart.getCategory(cursor);
            if (arr_category_master != null && arr_category_master.size() > 0) {
                LogUtils.printVerbose(TAG, "=== All Category:" + arr_category_master.size());
                mCategoryList.addAll(arr_category_master);
                mCategoryList_back.addAll(arr_category_master);
            }
        } else {
            Cursor cursor = Select.columns("DISTINCT tbm.itemmakeid ,tbm.itemmakename")
                    .from(TabBrandMaster.class)
                    .as("tbm")
                    .innerJoin(TabProductMaster.ProductData.class)
                    .as("tp")
                    .on("tbm.itemmakeid = tp.makeid")
                    .fetchCursor();
            arrbrandmasterArrayList = new ArrayList<>();
            arrbrandmasterArrayList = Smart.getBrand(cursor);
            // brands are shown as categories
            for (TabBrandMaster tabBrandMaster : arrbrandmasterArrayList) {
                arr_category_master.add(new TabCategoryMaster(tabBrandMaster.itemmakeid, tabBrandMaster.itemmakename));
            }
            if (arr_category_master.size() > 0) {
                LogUtils.printVerbose(TAG, "=== All Category:" + arr_category_master.size());
                mCategoryList.addAll(arr_category_master);
                mCategoryList_back.addAll(arr_category_master);
            }
        }
        setViewPagerAdapter();
    }

    /**
     * From any later tab it returns to "ALL". On "ALL" it checks the cart: with products it asks
     * whether to place the order, using dialog request code 101; with an empty cart it closes the
     * host activity.
     */
    @Override
    public void onBackPressed() {
        System.out.println("OnBackPressed");
        if (mPager.getCurrentItem() != 0) {
            mPager.setCurrentItem(0);
        } else {
            Cart mCart = CartHelper.getCart();
            LogUtils.printVerbose(TAG, "onCreate(): cart:" + mCart.getProducts().size());
            if (mCart.getProducts().size() > 0) {
                Smart.showYesNoDialog(getActivity(), "Alert!", "Your cart has some products. Do you want to Place Order?", "Yes", "No", false, 101, this, getFragmentManager());
            } else {
                getActivity().finish();
            }
        }
    }

    /**
     * Button id 1 opens the cart for result with the customer, distributor and order details; any
     * other button closes the host activity. Empty order ids are sent as null extras.
     */
    @Override
    public void onYesNoDialogButtonClicked(int requestCode, int buttonid) {
        if (requestCode == 101) {
            if (buttonid == 1) {
                Intent intent = new Intent(getActivity(), CartActivity.class);
                intent.putExtra("distributor_customer_map_id", mCustomerId);
                intent.putExtra("distributor_id", mDistributorId);
                intent.putExtra("customer_name", mCustomerName);
                intent.putExtra("customer_type", mCustomerType);
                intent.putExtra("title", "Cart");
                intent.putExtra("order_id", Smart.isStringNullOrEmpty(mOrderId) ? null : mOrderId);
                intent.putExtra("server_order_id", Smart.isStringNullOrEmpty(mServerOrderId) ? null : mServerOrderId);
                intent.putExtra("customer_checked_in_id", mCheckInId);
                intent.putExtra("order_type", mOrderType);
                intent.putExtra("order_mode", mOrderMode);
                startActivityForResult(intent, REQUEST_CUSTOMER_CART);
                System.out.println("EmployeeCHeckInId--REDIRECT--CartActivity--" + mCheckInId);
            } else {
                getActivity().finish();
            }
        }
    }



    /**
     * Only the margin request tag is handled. Every path except a thrown exception ends either by
     * asking for the next page or by running GetData on the UI thread; a thrown exception is only
     * printed.
     */
    @Override
    public void OnResponse(String requestTag, String status, String response) {
        if (WebURLCode.DISTRIBUTOR_PRODUCT_MARGIN_URL_CODE.equals(requestTag)) {
            try {
                if (status.equals("Success")) {
                    if (!Smart.isStringNullOrEmpty(response)) {
                        DistributorProductMarginEntity distributorProductMarginEntity = Smart.GetGSON().fromJson(response, DistributorProductMarginEntity.class);
                        if (distributorProductMarginEntity.getStatuscode().equals("1")) {
                            // The single parsed response is wrapped in a one-element list, so
                            // every get(0) below refers to that response.
                            final ArrayList<DistributorProductMarginEntity> arr_distributor_margin = new ArrayList<DistributorProductMarginEntity>(Arrays.asList(distributorProductMarginEntity));

                            if (arr_distributor_margin.get(0).arr_data.size() > 0) {
                                List<TabDistributorProductMargin> arr_new = new ArrayList<>();
                                for (int i = 0; i < arr_distributor_margin.get(0).arr_data.size(); i++) {
                                    arr_new.add(new TabDistributorProductMargin(arr_distributor_margin.get(0).arr_data.get(i).distributorid,
                                            arr_distributor_margin.get(0).arr_data.get(i).productid,
                                            arr_distributor_margin.get(0).arr_data.get(i).rate));   // Add In Local DB
                                }
                                // Saves all rows of this page and then reads back the whole table
                                // only to log its row count.
                                TabDistributorProductMargin.saveAll(TabDistributorProductMargin.class, arr_new);
                                List<TabDistributorProductMargin> list_margin = Select.from(TabDistributorProductMargin.class).fetch();
                                LogUtils.printVerbose(TAG, "TabDistributorProductMargin----" + list_margin.size());
                            }
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Another page is requested when current differs from last and
                                    // last is non-zero; otherwise the categories are reloaded. For
                                    // example, current 1 and last 3 requests page "2", while
                                    // current 3 and last 3 runs GetData.
                                    int iCurrentPage = arr_distributor_margin.get(0).getCurrent() + 1;
                                    if (arr_distributor_margin.get(0).getCurrent() != arr_distributor_margin.get(0).getLast() && arr_distributor_margin.get(0).getLast() != 0) {
                                        GetDistributorProductMargin(String.valueOf(iCurrentPage));
                                    } else {
                                        GetData();
                                    }
                                }
                            });
                        } else {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    GetData();
                                }
                            });
                        }
                    } else {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                GetData();
                            }
                        });
                    }
                } else {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            GetData();
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Builds a JSON body with the page number, a fixed page size of 500, the distributor id, and
     * the company and user ids from shared preferences (each defaulting to "0"). It posts the body
     * with a progress dialog, and the reply arrives in OnResponse under the margin tag. An
     * IOException is printed and no request is made.
     */
    private void GetDistributorProductMargin(String page_index) {
        // Only the first page clears the stored margins, so later pages add to the earlier ones.
        if (page_index.equals("1")) {
            Smart.Delete("1=1", TabDistributorProductMargin.class);
        }
        Map params = new HashMap<>();
        params.put("pagenumber", page_index);
        params.put("noofrecords", "500");
        params.put("DistributorID", mDistributorId);
        params.put("CompanyId", new SharedPrefManager(getActivity()).GetSPDataString("SP_CompanyID", "0"));
        params.put("UserId", new SharedPrefManager(getActivity()).GetSPDataString("SP_UserID", "0"));
        JSONObject jsonObject = new JSONObject(params);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            WebService.FetchDataProgressDialog(getActivity(), WebAPIConstants.MAIN_URL + "DistributorProductMargin/DeviceType=Android", body, WebURLCode.DISTRIBUTOR_PRODUCT_MARGIN_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }




    /**
     * Position 0 holds a CategoryListFragment over the whole list with this fragment as its
     * communicator; position n holds a SubCategoryFragment for mCategoryList.get(n - 1).
     * registeredFragments tracks the live page for each position so the search watcher can reach
     * it.
     */
    private class ProductSlidePagerAdapter extends FragmentStatePagerAdapter {
        SparseArray<Fragment> registeredFragments = new SparseArray<Fragment>();

        public ProductSlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return CategoryListFragment.init(mCategoryList, CategoryProductFragment.this);
            } else {
                TabCategoryMaster tabCategoryMaster = mCategoryList.get(position - 1);
                // The sub-page receives a one-element list holding just its own category.
                ArrayList<TabCategoryMaster> arr = new ArrayList<TabCategoryMaster>(Arrays.asList(tabCategoryMaster));
                LogUtils.printVerbose("Arr", "ArrSIze--" + arr.size());
                // A null or empty order id is passed as an empty string.
                String orderid = Smart.isStringNullOrEmpty(mOrderId) ? "" : mOrderId;
                return SubCategoryFragment.init(arr, mCustomerId, mDistributorId, orderid, mCustomerType, is_Customer_HasSameState);
            }

        }

        @Override
        public int getCount() {
            // One more than the list size because of the "ALL" tab; an empty list still gives one
            // page.
            return mCategoryList.size() + 1;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (position == 0) {
                return "ALL";
            } else {
                // Concatenating with "" turns a null category name into the text "null" instead of
                // returning null.
                return mCategoryList.get(position - 1).getCategoryname() + "";
            }

        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Records every page handed to the pager so getRegisteredFragment can find it without
            // creating it.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            registeredFragments.put(position, fragment);
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removed before the state adapter drops the page, so the map holds only live
            // fragments.
            registeredFragments.remove(position);
            super.destroyItem(container, position, object);
        }

        public Fragment getRegisteredFragment(int position) {
            return registeredFragments.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // Reporting every page as gone makes each notifyDataSetChanged destroy and rebuild all
            // pages, which is how a swapped mCategoryList becomes visible.
            return POSITION_NONE;
        }
    }

}
