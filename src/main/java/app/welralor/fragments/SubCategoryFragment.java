/*
 * Shows the products of one category (the first entry of the passed list) as a grid or list, with
 * an optional spinner to narrow them to one sub-level. A shared-preference setting,
 * SP_PRODUCT_SELECTION_TYPE, picks the mode: in category mode the spinner lists sub-categories of
 * that category id; otherwise the same id is matched against the product makeid and the spinner
 * lists the categories that have products with it. onCreateView binds views, reads arguments,
 * prepares the RecyclerView and fills the spinner, which triggers the first product query. Each
 * query joins products to this order's cart rows and the distributor's rates, then changeView
 * builds the shared adapter once and reuses it. setSearchTextchange re-runs the same query and
 * narrows the rows by name or product code.
 */
package app.welralor.fragments;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.SalesDatabaseManager.TabCart;
import app.welralor.SalesDatabaseManager.TabCategoryMaster;
import app.welralor.SalesDatabaseManager.TabProductMaster;
import app.welralor.SalesDatabaseManager.TabSubCategoryMaster;
import app.welralor.adapter.ProductGridAdapter;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.SharedPrefManagerSetting;
import app.welralor.common.Smart;
import app.welralor.controls.GridDividerDecoration;
import app.welralor.controls.spinnerview.NiceSpinner;
import app.welralor.databasemanager.TabDistributorProductMargin;
import app.welralor.entities.DatabaseProductVo;
import app.welralor.entities.ProductUnitsEntity;
import app.welralor.entities.UnitOfMeasure;
import app.welralor.entities.productTaxes;

import com.meltetec.query.Select;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * mAdapter is created lazily the first time changeView runs with a non-empty result and is reused
 * afterwards, while mProducts is replaced by every query.
 */
public class SubCategoryFragment extends Fragment implements View.OnClickListener {

    private static final String TAG = "SubCategoryFragment";

    private TextView mtvSubCategory;
    private NiceSpinner mspSubCategory;

    private RecyclerView mrvProductList;
    private ProductGridAdapter mAdapter;

    private EditText metSearch;
    private LinearLayout mllSearchContainer;
    private ImageView mivSearch, mivSearchCancel;

    private ArrayList<TabCategoryMaster> mCategory;
    private ArrayList<TabSubCategoryMaster> mSubCategories;

    private ArrayList<DatabaseProductVo> mProducts;
    private int mSelected_Position = 0;

    private static final String SERVER_ORDER_ID = "server_order_id";
    /**
     * The same key is written in init and read back in getBundleArguments, so both must keep using
     * this constant.
     */
    public static String CATEGORY = "Category";
    /**
     * Filled only from the arguments bundle; the order and distributor ids go into the join
     * conditions, and the customer values are handed to the adapter.
     */
    private String mCustomerId, mCustomerType, mDistributorId, mCustomerOrderId, is_Customer_HasSameState;
    private static final String CUSTOMER_HAS_SAME_STATE = "customer_has_same_state";
    private ArrayList<TabCart> carts = new ArrayList<>();

    /**
     * Packs everything into the arguments bundle under keys that getBundleArguments reads back.
     * The category list must be non-empty and its first category id must be numeric text, because
     * setSubCategorySpinnerAdapter parses it with Integer.parseInt and every query reads element
     * 0.
     */
    public static SubCategoryFragment init(ArrayList<TabCategoryMaster> categoryMasterList, String customerId, String distributorId, String order_id, String customerType,String customer_has_same_state) {
        SubCategoryFragment subCategoryFragment = new SubCategoryFragment();
        // Supply val input as an argument.
        Bundle args = new Bundle();
        args.putSerializable(CATEGORY, categoryMasterList);
        args.putString("customerid", customerId);
        args.putString("distributorid", distributorId);
        args.putString("order_id", order_id);
        args.putString("customer_type", customerType);
        args.putString(CUSTOMER_HAS_SAME_STATE,customer_has_same_state);
        subCategoryFragment.setArguments(args);
        return subCategoryFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sub_category_layout, container, false);

        // Both lists start empty so the makeid branch of setSubCategorySpinnerAdapter can add to
        // mSubCategories, and so mCategory is never null when no arguments exist.
        mCategory = new ArrayList<>();
        mSubCategories = new ArrayList<>();

        // Order matters: views must be bound before the spinner and label are filled, and the
        // arguments must be read before setSubCategorySpinnerAdapter uses mCategory and the ids.
        UIComponent(view);
        getBundleArguments();
        initListView();
        setSubCategorySpinnerAdapter();

        return view;
    }

    /**
     * Binds the view fields; the two search icons are routed to onClick, which only shows or hides
     * the search bar.
     */
    private void UIComponent(View view) {
        mspSubCategory = (NiceSpinner) view.findViewById(R.id.fsc_spSubCategory);
        mrvProductList = (RecyclerView) view.findViewById(R.id.fragment_sub_category_rvProducts);
        mtvSubCategory = (TextView) view.findViewById(R.id.fsc_tvSubCategory);
        //---Search view initialization---//
        metSearch = view.findViewById(R.id.fscl_etSearch);
        mivSearchCancel = view.findViewById(R.id.fscl_ivSearchCancel);
        mllSearchContainer = view.findViewById(R.id.fscl_llSearchContainer);
        mivSearch = view.findViewById(R.id.fscl_ivSearch);
        mivSearch.setOnClickListener(this);
        mivSearchCancel.setOnClickListener(this);
    }

    /**
     * Without arguments the fields keep their defaults: mCategory stays an empty list and the id
     * strings stay null. A null order id becomes empty text in the queries, but a null distributor
     * id is concatenated as the text null.
     */
    private void getBundleArguments() {
        if (getArguments() != null) {
            mCategory = (ArrayList<TabCategoryMaster>) getArguments().getSerializable(CATEGORY);
            mCustomerId = getArguments().getString("customerid");
            mDistributorId = getArguments().getString("distributorid");
            mCustomerOrderId = getArguments().getString("order_id");
            mCustomerType = getArguments().getString("customer_type");
            is_Customer_HasSameState = getArguments().getString(CUSTOMER_HAS_SAME_STATE);

        }
    }

    private void initListView() {
        // The linear manager set first is replaced at once by a two-column grid, and changeView
        // sets the manager again from CategoryProductFragment.isListView once data arrives.
        mrvProductList.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mrvProductList.setLayoutManager(linearLayoutManager);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mrvProductList.getContext(), 2);
        mrvProductList.setLayoutManager(gridLayoutManager);
        mrvProductList.addItemDecoration(new GridDividerDecoration(mrvProductList.getContext(), getResources().getDrawable(R.drawable.line_divider_grey)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Fills the spinner from the first category's id according to the selection mode, then always
     * runs an initial product load.
     */
    private void setSubCategorySpinnerAdapter() {
        ArrayList<TabCategoryMaster>categoryMasterArrayList;
        categoryMasterArrayList = new ArrayList<>();

        int selected_category_id = Integer.parseInt(mCategory.get(0).getCategoryid());
        SharedPrefManagerSetting sharedPrefManagerSetting=new SharedPrefManagerSetting(getActivity());
        String show_division_sub_division= sharedPrefManagerSetting.GetSPDataString("SP_PRODUCT_SELECTION_TYPE",getString(R.string.SHOW_CATEGORY_SUBCATEGORY));
        if (show_division_sub_division.equals(getString(R.string.SHOW_CATEGORY_SUBCATEGORY))) {
            // Category mode: sub-categories whose categoryid equals the selected id; the result
            // may be null, which the size check below handles.
            mSubCategories = Smart.Select("categoryid='" + selected_category_id + "'", TabSubCategoryMaster.class);
            mtvSubCategory.setText(getString(R.string.PRODUCT_SUB_CATEGORY));
        } else {
            // Makeid mode: DISTINCT categories that own at least one product whose makeid is the
            // selected id.
            categoryMasterArrayList=Smart.getCategory(Select.columns("DISTINCT tcm.CategoryId,tcm.CategoryName")
                    .from(TabCategoryMaster.class)
                    .as("tcm")
                    .innerJoin(TabProductMaster.ProductData.class)
                    .as("tp")
                    .on("tcm.categoryid = tp.categoryid")
                    .where("tp.makeid='"+selected_category_id+"'").fetchCursor());
            if(categoryMasterArrayList!=null && categoryMasterArrayList.size()>0){
                for(TabCategoryMaster category:categoryMasterArrayList){
                    // Each category is wrapped as a TabSubCategoryMaster, with its category id in
                    // the sub-category id slot, so displayProductList and setSearchTextchange can
                    // use the same spinner-to-list mapping in both modes.
                    mSubCategories.add(new TabSubCategoryMaster(category.getCategoryid(),category.getCategoryname(),String.valueOf(selected_category_id)));
                }
            }
            mtvSubCategory.setText(getString(R.string.PRODUCT_CATEGORY));
        }

        if (mSubCategories != null && mSubCategories.size() > 0) {
            // Slot 0 holds "All", so spinner index i maps to mSubCategories.get(i - 1); for
            // sub-categories [A, B] the data is ["All", "A", "B"] and index 2 selects B.
            final String[] SubCategoryValue = new String[mSubCategories.size() + 1];
            SubCategoryValue[0] = "All";
            for (int i = 0; i < mSubCategories.size(); i++) {
                SubCategoryValue[i + 1] = mSubCategories.get(i).getSubcategoryname();
            }
            List<String> dataset = new LinkedList<>(Arrays.asList(SubCategoryValue));
            mspSubCategory.attachDataSource(dataset);
            mspSubCategory.setSelectedIndex(0);//Set first category selected
            // Each selection re-runs the product query for the chosen entry.
            mspSubCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                    displayProductList();
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });
        } else {
            // With no sub-levels, the spinner and its label are hidden and displayProductList
            // takes its branch that loads the whole category.
            mspSubCategory.setVisibility(View.GONE);
            mtvSubCategory.setVisibility(View.GONE);
        }
        // Loads products for the current spinner state, or for the whole category when the spinner
        // is hidden.
        displayProductList();
    }

    /**
     * Picks one of six query variants, by whether sub-levels exist, whether "All" is selected, and
     * the mode. Each left-joins the products table to this order's cart rows and to the
     * distributor's margin row, renaming the margin rate to DistributorRate. Products without a
     * cart or margin row still appear, with null values in those columns.
     * Smart.getAllProductsForOrderDetail turns the cursor into mProducts.
     */
    private void displayProductList() {
        LogUtils.printVerbose(TAG, "displayProductList()::");
        String fields[] = new String[]{"tpd.*,tc.product_price,tc.qty,tc.units,tc.units_price"};
        if (mSubCategories != null && mSubCategories.size() > 0) {
            int selectedIndex = mspSubCategory.getSelectedIndex();
            // Index 0 is "All", so it loads the whole category with the same filter as the
            // no-sub-level case.
            if (selectedIndex == 0) {//All is selected
                SharedPrefManagerSetting sharedPrefManagerSetting=new SharedPrefManagerSetting(getActivity());
                String show_division_sub_division= sharedPrefManagerSetting.GetSPDataString("SP_PRODUCT_SELECTION_TYPE",getString(R.string.SHOW_CATEGORY_SUBCATEGORY));
                if(show_division_sub_division.equals(getString(R.string.SHOW_CATEGORY_SUBCATEGORY))){
                    // Category mode filters on the product categoryid column.
                    Cursor productdetailscursor = Select.columns("tpd.*,tc.product_price,tc.qty,tc.units,tc.units_price,tc.disc_in_per,tc.disc_in_amt,tdpm.rate DistributorRate ")
                            .from(TabProductMaster.ProductData.class)
                            .as("tpd")
                            .leftJoin(TabCart.class)
                            .as("tc")
                            .on("tpd.productid = tc.product_id and tc.order_id = '" + (mCustomerOrderId != null ? mCustomerOrderId : "") + "'")
                            .leftJoin(TabDistributorProductMargin.class)
                            .as("tdpm")
                            .on("tpd.productid = tdpm.productid and tdpm.distributorid = '"+mDistributorId+"'")
                            .where("categoryid ='" + mCategory.get(0).getCategoryid() + "'")
                            .fetchCursor();
                    LogUtils.printVerbose("Count1----",String.valueOf(productdetailscursor.getCount()));
                    mProducts = Smart.getAllProductsForOrderDetail(productdetailscursor);
                }else{
                    // Makeid mode compares the passed id against tpd.makeid instead.
                    Cursor productdetailscursor = Select.columns("tpd.*,tc.product_price,tc.qty,tc.units,tc.units_price,tc.disc_in_per,tc.disc_in_amt,tdpm.rate DistributorRate ")
                            .from(TabProductMaster.ProductData.class)
                            .as("tpd")
                            .leftJoin(TabCart.class)
                            .as("tc")
                            .on("tpd.productid = tc.product_id and tc.order_id = '" + (mCustomerOrderId != null ? mCustomerOrderId : "") + "'")
                            .leftJoin(TabDistributorProductMargin.class)
                            .as("tdpm")
                            .on("tpd.productid = tdpm.productid and tdpm.distributorid = '"+mDistributorId+"'")
                            .where("tpd.makeid ='" + mCategory.get(0).getCategoryid() + "'")
                            .fetchCursor();
                    LogUtils.printVerbose("Count2----",String.valueOf(productdetailscursor.getCount()));
                    mProducts = Smart.getAllProductsForOrderDetail(productdetailscursor);
                }
            } else {
                // Offset by one because spinner slot 0 is "All".
                TabSubCategoryMaster category = mSubCategories.get(selectedIndex - 1);
                LogUtils.printVerbose(TAG, "displayProductList():: SubCategory Id:** =>>" + category.getSubcategoryid());
                SharedPrefManagerSetting sharedPrefManagerSetting=new SharedPrefManagerSetting(getActivity());
                String show_division_sub_division= sharedPrefManagerSetting.GetSPDataString("SP_PRODUCT_SELECTION_TYPE",getString(R.string.SHOW_CATEGORY_SUBCATEGORY));
                if(show_division_sub_division.equals(getString(R.string.SHOW_CATEGORY_SUBCATEGORY))){
                    // Adds the product's sub-category column, spelled subcategroryid, to the
                    // category filter.
                    Cursor productdetailscursor = Select.columns("tpd.*,tc.product_price,tc.qty,tc.units,tc.units_price,tc.disc_in_per,tc.disc_in_amt,tdpm.rate DistributorRate ")
                            .from(TabProductMaster.ProductData.class)
                            .as("tpd")
                            .leftJoin(TabCart.class)
                            .as("tc")
                            .on("tpd.productid = tc.product_id and tc.order_id = '" + (mCustomerOrderId != null ? mCustomerOrderId : "") + "'")
                            .leftJoin(TabDistributorProductMargin.class)
                            .as("tdpm")
                            .on("tpd.productid = tdpm.productid and tdpm.distributorid = '"+mDistributorId+"'")
                            .where("categoryid ='" + mCategory.get(0).getCategoryid() + "' and subcategroryid = '"+category.getSubcategoryid()+"'")
                            .fetchCursor();
                    LogUtils.printVerbose("Count3----",String.valueOf(productdetailscursor.getCount()));
                    mProducts = Smart.getAllProductsForOrderDetail(productdetailscursor);
                }else{
                    // In makeid mode the spinner entry holds a category id, so the second
                    // condition is on categoryid.
                    Cursor productdetailscursor = Select.columns("tpd.*,tc.product_price,tc.qty,tc.units,tc.units_price,tc.disc_in_per,tc.disc_in_amt,tdpm.rate DistributorRate ")
                            .from(TabProductMaster.ProductData.class)
                            .as("tpd")
                            .leftJoin(TabCart.class)
                            .as("tc")
                            .on("tpd.productid = tc.product_id and tc.order_id = '" + (mCustomerOrderId != null ? mCustomerOrderId : "") + "'")
                            .leftJoin(TabDistributorProductMargin.class)
                            .as("tdpm")
                            .on("tpd.productid = tdpm.productid and tdpm.distributorid = '"+mDistributorId+"'")
                            .where("tpd.makeid ='" + mCategory.get(0).getCategoryid() + "' and categoryid = '"+category.getSubcategoryid()+"'")
                            .fetchCursor();
                    LogUtils.printVerbose("Count4----",String.valueOf(productdetailscursor.getCount()));
                    mProducts = Smart.getAllProductsForOrderDetail(productdetailscursor);
                }
            }
            // An existing adapter gets the new list here, and setListAdapter then notifies it; on
            // the first load mAdapter is still null and changeView builds it from mProducts.
            if (mAdapter != null)
                mAdapter.setProduct(mProducts);
        } else {
            // Reached when no sub-levels were found, so it loads the whole category in either
            // mode.
            SharedPrefManagerSetting sharedPrefManagerSetting=new SharedPrefManagerSetting(getActivity());
            String show_division_sub_division= sharedPrefManagerSetting.GetSPDataString("SP_PRODUCT_SELECTION_TYPE",getString(R.string.SHOW_CATEGORY_SUBCATEGORY));
            if(show_division_sub_division.equals(getString(R.string.SHOW_CATEGORY_SUBCATEGORY))){
                Cursor productdetailscursor = Select.columns("tpd.*,tc.product_price,tc.qty,tc.units,tc.units_price,tc.disc_in_per,tc.disc_in_amt,tdpm.rate DistributorRate")
                        .from(TabProductMaster.ProductData.class)
                        .as("tpd")
                        .leftJoin(TabCart.class)
                        .as("tc")
                        .on("tpd.productid = tc.product_id and tc.order_id = '" + (mCustomerOrderId != null ? mCustomerOrderId : "") + "'")
                        .leftJoin(TabDistributorProductMargin.class)
                        .as("tdpm")
                        .on("tpd.productid = tdpm.productid and tdpm.distributorid = '"+mDistributorId+"'")
                        .where("categoryid ='" + mCategory.get(0).getCategoryid() + "'")
                        .fetchCursor();
                LogUtils.printVerbose("Count5----",String.valueOf(productdetailscursor.getCount()));
                mProducts = Smart.getAllProductsForOrderDetail(productdetailscursor);
            }else{
                Cursor productdetailscursor = Select.columns("tpd.*,tc.product_price,tc.qty,tc.units,tc.units_price,tc.disc_in_per,tc.disc_in_amt,tdpm.rate DistributorRate")
                        .from(TabProductMaster.ProductData.class)
                        .as("tpd")
                        .leftJoin(TabCart.class)
                        .as("tc")
                        .on("tpd.productid = tc.product_id and tc.order_id = '" + (mCustomerOrderId != null ? mCustomerOrderId : "") + "'")
                        .leftJoin(TabDistributorProductMargin.class)
                        .as("tdpm")
                        .on("tpd.productid = tdpm.productid and tdpm.distributorid = '"+mDistributorId+"'")
                        .where("tpd.makeid ='" + mCategory.get(0).getCategoryid() + "'")
                        .fetchCursor();
                LogUtils.printVerbose("Count6----",String.valueOf(productdetailscursor.getCount()));
                mProducts = Smart.getAllProductsForOrderDetail(productdetailscursor);
            }
        }
        // Must follow the query so visibility and adapter setup use the new mProducts.
        setListAdapter();
    }

    /**
     * A null or empty result hides the list and skips changeView, so no adapter is built until
     * some query returns at least one product.
     */
    private void setListAdapter() {
        if (mProducts != null && mProducts.size() > 0) {
            mrvProductList.setVisibility(View.VISIBLE);
            LogUtils.printVerbose(TAG, "allProducts size:=>>" + mProducts.size());
            changeView();
        } else {
            mrvProductList.setVisibility(View.GONE);
        }
    }

    /**
     * Notifies the existing adapter at once, then waits 100 ms on the RecyclerView's queue before
     * setting the layout manager from the static CategoryProductFragment.isListView flag. On the
     * first run it builds the adapter from the unit, tax and product-unit lookups; later runs only
     * switch the adapter's view type.
     */
    public void changeView() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        mrvProductList.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!CategoryProductFragment.isListView) {
                    mrvProductList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                } else {
                    mrvProductList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                }
                if (mAdapter == null) {
                    SparseArray<ArrayList<UnitOfMeasure>> units = Smart.getAllProductMeasureUnits(getActivity());
                    SparseArray<ArrayList<productTaxes>> taxes = Smart.getProductTaxDetail(getActivity());
                    SparseArray<ArrayList<ProductUnitsEntity>> productUnits = Smart.getAllProductUnits(getActivity());
                    // When no measure units are returned, a map is built with key 0 holding a
                    // single UnitOfMeasure("1", "Pcs.", "1"), so the adapter always receives a
                    // non-null map.
                    if (units == null) {
                        units = new SparseArray<>();
                        ArrayList<UnitOfMeasure> conversionUnits = new ArrayList<>();
                        conversionUnits.add(new UnitOfMeasure("1", "Pcs.", "1"));
                        units.put(0, conversionUnits);
                    }
                    mAdapter = new ProductGridAdapter(getActivity(), getFragmentManager(), mProducts, units,
                            taxes, productUnits, CategoryProductFragment.isListView, mCustomerId, mCustomerType,is_Customer_HasSameState);
                    mrvProductList.setAdapter(mAdapter);
                }else{
                    mAdapter.changeViewType(CategoryProductFragment.isListView);
                }
            }
        }, 100);
    }

    /**
     * Walks the whole view tree recursively; every non-EditText view, containers included, gets a
     * touch listener that hides the soft keyboard. Returning false leaves the touch for the view's
     * normal handling.
     */
    public void setupUI(View view) {
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    // Hide the soft keyboard when touching outside an input field
                    ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
                    return false;
                }
            });
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupUI(innerView);
            }
        }
    }

    /**
     * Only toggles the search bar's visibility; the filtering itself is driven through
     * setSearchTextchange with text from the caller.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fscl_ivSearch:
                mllSearchContainer.setVisibility(View.VISIBLE);
                break;
            case R.id.fscl_ivSearchCancel:
                mllSearchContainer.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Redraws rows from the adapter's current data without re-querying the database.
     */
    public void notifyDataChange() {
        if (mAdapter != null)
            mAdapter.notifyDataSetChanged();
    }

    /*---Search view methods---*/

    public void setSearchTextchange(String charsequence) {
        // Rebuilds the same filter as displayProductList, but as placeholders with an args list
        // whose order must match them. For example, in makeid mode with id "7" and a spinner entry
        // holding "15", the filter is "tpd.makeid = ? and categoryid = ?" with args ["7", "15"].
        SharedPrefManagerSetting sharedPrefManagerSetting=new SharedPrefManagerSetting(getActivity());
        String show_division_sub_division= sharedPrefManagerSetting.GetSPDataString("SP_PRODUCT_SELECTION_TYPE",getString(R.string.SHOW_CATEGORY_SUBCATEGORY));
        boolean categoryMode = show_division_sub_division.equals(getString(R.string.SHOW_CATEGORY_SUBCATEGORY));
        String where = categoryMode ? "categoryid = ?" : "tpd.makeid = ?";
        ArrayList<Object> args = new ArrayList<>();
        args.add(mCategory.get(0).getCategoryid());
        // The sub-level condition is added only when a specific entry is chosen; index 0 ("All")
        // or a hidden spinner searches the whole category.
        if (mSubCategories != null && mSubCategories.size() > 0 && mspSubCategory.getSelectedIndex() > 0) {
            TabSubCategoryMaster category = mSubCategories.get(mspSubCategory.getSelectedIndex() - 1);
            where += categoryMode ? " and subcategroryid = ?" : " and categoryid = ?";
            args.add(category.getSubcategoryid());
        }
        Cursor productdetailscursor =  Select.columns("tpd.*,tc.product_price,tc.qty,tc.units,tc.units_price,tc.disc_in_per,tc.disc_in_amt,tdpm.rate DistributorRate ")
                .from(TabProductMaster.ProductData.class)
                .as("tpd")
                .leftJoin(TabCart.class)
                .as("tc")
                .on("tpd.productid = tc.product_id and tc.order_id = '" + (mCustomerOrderId != null ? mCustomerOrderId : "") + "'")
                .leftJoin(TabDistributorProductMargin.class)
                .as("tdpm")
                .on("tpd.productid = tdpm.productid and tdpm.distributorid = '"+mDistributorId+"'")
                .where(where, args.toArray())
                .fetchCursor();
        LogUtils.printVerbose("Count1----",String.valueOf(productdetailscursor.getCount()));
        // mProducts keeps the full unfiltered list; only the adapter receives the filtered rows.
        mProducts = Smart.getAllProductsForOrderDetail(productdetailscursor);
        final List<DatabaseProductVo> filteredModelList = filter(mProducts, charsequence);
        // Before the adapter exists, because no query has yet returned products or the 100 ms
        // delay has not passed, only mProducts is refreshed.
        if (mrvProductList.getAdapter() != null) {
            ((ProductGridAdapter) mrvProductList.getAdapter()).animateTo(filteredModelList);
            mrvProductList.scrollToPosition(0);
        }
    }

    /**
     * Case-insensitive substring match on product name or company product code; query "soap" keeps
     * "Bath Soap" and code "SOAP12". The query, names and codes must be non-null for toLowerCase,
     * and an empty query keeps every row because every string contains the empty string. Null or
     * empty input yields an empty list.
     */
    private List<DatabaseProductVo> filter(List<DatabaseProductVo> models, String query) {
        query = query.toLowerCase();
        final List<DatabaseProductVo> filteredModelList = new ArrayList<>();
        if(models!=null && models.size()>0){
            for (DatabaseProductVo model : models) {
                final String text = model.getName().toLowerCase();
                final String codetext = model.getCompanyproductcode().toLowerCase();
                if (text.contains(query) || codetext.contains(query)) {
                    filteredModelList.add(model);
                }
            }
        }
        return filteredModelList;
    }
    /*---End: Search view methods---*/
}
