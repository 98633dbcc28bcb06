/*
 * Shows every product row in the local product table as a two-column grid for one customer.
 * initCategory packs a category list, a customer id and a customer order id into the fragment
 * arguments. onCreate reads them back and loads the products, and onCreateView builds the grid and
 * passes the list, customer id and customer type to ProductGridAdapter. changeView rebuilds the
 * same grid on demand, and notifyDataChange refreshes the current adapter after the shared list
 * changes.
 */
package app.welralor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.CartModel.CartHelper;
import app.welralor.R;
import app.welralor.SalesDatabaseManager.TabCart;
import app.welralor.SalesDatabaseManager.TabCategoryMaster;
import app.welralor.SalesDatabaseManager.TabProductMaster;
import app.welralor.SalesDatabaseManager.TabSubCategoryMaster;
import app.welralor.adapter.ProductGridAdapter;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.Smart;
import app.welralor.controls.CustomToast;
import app.welralor.controls.GridDividerDecoration;
import app.welralor.entities.DatabaseProductVo;
import app.welralor.interfaces.ProductSelectable;

import java.math.BigDecimal;
import java.util.ArrayList;

public class ProductListFragment extends Fragment implements ProductSelectable{
    private static final String TAG = "ProductListFragment";
    /**
     * Argument keys shared by initCategory and onCreate; both sides must use the same strings or
     * the values come back null.
     */
    private static final String CUSTOMER_ID = "customer_id";
    private static final String CUSTOMER_ORDER_ID="customer_order_id";
    private static String CATEGORY = "category";
    private static String SUB_CATEGORY = "sub_category";
    /**
     * Static, so the flag set by initCategory is seen by every instance of this fragment, not only
     * the one just built.
     */
    private static boolean IS_CALL_FROM_CATEGORY;
    private RecyclerView mrvProduct;
    private LinearLayoutManager mLayoutManager;
    private ProductGridAdapter mAdapter;
    private ArrayList<DatabaseProductVo> mProducts;
    private String mOrderId, mCustomerId,mCustomerType,mCustomerOrderId;
    /**
     * Last position reported through ProductSelectable; it is only stored here and read nowhere in
     * this class.
     */
    private int mSelected_Position = 0;
    private ArrayList<TabCart> carts = new ArrayList<>();
    private TabCategoryMaster mCategoryDataVo;
    private ArrayList<TabSubCategoryMaster> mSubCategoryList;
    private TabSubCategoryMaster mSubCategory;


    /**
     * Creates the fragment with its arguments already attached, so onCreate can read them even
     * after the system recreates the fragment.
     */
    public static ProductListFragment initCategory(ArrayList<TabCategoryMaster> lstCategory, String customerId, String customerOrderId) {
        ProductListFragment productListFragment = new ProductListFragment();
        IS_CALL_FROM_CATEGORY = true;
        Bundle args = new Bundle();
        args.putSerializable(CATEGORY, lstCategory);
        args.putString(CUSTOMER_ID, customerId);
        args.putString(CUSTOMER_ORDER_ID,customerOrderId);
        productListFragment.setArguments(args);
        return productListFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.printVerbose(TAG, "onCreate():======");
        // Without arguments every field stays null, and onCreateView then shows the "No products
        // available." toast instead of a grid.
        if (getArguments() != null) {
            {
                mCategoryDataVo = (TabCategoryMaster) getArguments().getSerializable(CATEGORY);
                LogUtils.printVerbose(TAG, "onCreate():: Category Id:=>>" + mCategoryDataVo.getCategoryid());
                LogUtils.printVerbose(TAG, "onCreate():: Category Name:=>>" + mCategoryDataVo.getCategoryname());
                mCustomerId = getArguments().getString(CUSTOMER_ID);
                // initCategory never writes "customer_type", so this is null unless the caller
                // adds that key to the arguments itself.
                mCustomerType = getArguments().getString("customer_type");
                mCustomerOrderId=getArguments().getString(CUSTOMER_ORDER_ID);
                LogUtils.printVerbose(TAG,"onCreate():: mOrderId:=>>"+mOrderId);
                int categoryId = Integer.parseInt(mCategoryDataVo.getCategoryid());
                // The where clause "1=1" matches every row, so the list holds all products
                // whatever category was passed in.
                mProducts = Smart.Select("1=1", TabProductMaster.ProductData.class);
                if (mProducts != null)
                    LogUtils.printVerbose(TAG, "allProducts size:=>>" + mProducts.size());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category_layout, container, false);
        setHasOptionsMenu(true);
        mrvProduct = view.findViewById(R.id.fragment_category_rvCategory);
        mrvProduct.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mrvProduct.setLayoutManager(mLayoutManager);
        // This replaces the linear manager set just above, so the list always appears as a
        // two-column grid.
        mrvProduct.setLayoutManager(new GridLayoutManager(mrvProduct.getContext(), 2));
        mrvProduct.addItemDecoration(new GridDividerDecoration(mrvProduct.getContext(),getResources().getDrawable(R.drawable.line_divider_grey)));
        if (mProducts != null) {
            // Runs before the adapter is built, so the cart is emptied before any product cell is
            // bound.
            getProduct(mOrderId);
            mAdapter = new ProductGridAdapter(getActivity(), getFragmentManager(), mProducts, null, null, null, false,mCustomerId,mCustomerType);
            mrvProduct.setAdapter(mAdapter);
        } else {
            CustomToast.makeText(getContext(),"No products available.",Toast.LENGTH_LONG,CustomToast.ERROR).show();
        }
        return view;
    }

    @Override
    public void selectedProduct(int position) {
        mSelected_Position= position;
    }

    /**
     * Does nothing before onCreateView has created an adapter.
     */
    public void notifyDataChange(){
        if (mAdapter!=null){
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Needs mrvProduct, so it may only be called after onCreateView. Each call builds a new
     * adapter on the current mProducts.
     */
    public void changeView() {
        mLayoutManager = new LinearLayoutManager(getActivity());
        mrvProduct.setLayoutManager(mLayoutManager);
        mrvProduct.setLayoutManager(new GridLayoutManager(mrvProduct.getContext(), 2));
        // An empty or null list hides the recycler and shows a toast. Any adapter from an earlier
        // call is kept and still notified below.
        if (mProducts != null && mProducts.size() > 0) {
            mrvProduct.setVisibility(View.VISIBLE);
            LogUtils.printVerbose(TAG, "allProducts size:=>>" + mProducts.size());
            mAdapter = new ProductGridAdapter(getActivity(), getFragmentManager(), mProducts, null, null, null, false,mCustomerId,mCustomerType);
            mrvProduct.setAdapter(mAdapter);
        }else{
            mrvProduct.setVisibility(View.GONE);
            CustomToast.makeText(getContext(), "No Products available.", Toast.LENGTH_LONG, CustomToast.ERROR).show();
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        LogUtils.printVerbose(TAG, "Change list/grid view.");
    }

    private void getProduct(String orderId){
        // The cart is cleared on every call, even when no order id is given.
        CartHelper.emptyCart();
        BigDecimal discountAmount = BigDecimal.ZERO;
        // A null or blank id, for example "  ", trims to length 0, so only the empty cart remains.
        // Other ids are quoted untrimmed in the query.
        if(orderId!=null && orderId.trim().length()>0){
            // Quotes are doubled so the order id cannot break out of the SQL literal
            Smart.Select("order_id='"+ orderId.replace("'", "''") +"'",TabCart.class);
            CartHelper.getCart();
        }
    }
}
