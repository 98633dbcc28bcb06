/*
 * Shows a bottom sheet listing scanned products, lets quantity edits in the rows update that list,
 * and hands the list to the host activity when the cart icon is tapped. setupDialog runs the setup
 * in order: inflate and set the content view, read defaults and arguments in init, hook the
 * sheet's state callback, then bind views and the adapter. productList is the shared state. It is
 * filled from the arguments, grown by product-list responses, edited by OnChangeQty and passed out
 * by onClick. The host activity must implement OnClickScanProduct.
 */
package app.welralor.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.adapter.ScanQRProductListAdapter;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.entities.OrderModuleFilterEntity;
import app.welralor.entities.OrderModuleNewProductListRequestEntity;
import app.welralor.entities.ScanOrderModuleNewProductListEntity;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.RequestBody;

@SuppressWarnings("ALL")
public class BottomSheetScanProductListDialogFragment extends BottomSheetDialogFragment implements WebService.WSResponse, View.OnClickListener
        ,ScanQRProductListAdapter.OnScanQRProduct {

    private static final String TAG = BottomSheetScanProductListDialogFragment.class.getSimpleName();

    private View contentView;
    private ImageView img_scan_product_cart;
    private RecyclerView rv_scan_product_list;
    private String UserId, CompanyId, DistributorCustomerId, qr_code;
    /**
     * Filter values sent with a product request; AddToProduct replaces it with a new empty list
     * each time.
     */
    private ArrayList<OrderModuleFilterEntity.Data.SelectedValues> selectedValues;
    /**
     * Backing list for the rows; the adapter is given this same instance, and onClick passes this
     * instance out with any quantities changed through OnChangeQty.
     */
    private ArrayList<ScanOrderModuleNewProductListEntity.Data> productList;
    private ScanQRProductListAdapter scanQRProductListAdapter;

    public BottomSheetScanProductListDialogFragment() {
    }

    /**
     * Builds a new fragment and stores the customer map id and product list in its arguments under
     * the keys init reads. It is an instance method, so a caller needs an existing object to call
     * it.
     */
    public BottomSheetScanProductListDialogFragment newInstance(ArrayList<ScanOrderModuleNewProductListEntity.Data> productList, String distributorCustomerId) {
        BottomSheetScanProductListDialogFragment fragment = new BottomSheetScanProductListDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("distributor_customer_map_id", distributorCustomerId);
        args.putSerializable("product",productList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        // The layout is set as the dialog content before SetMaxHeight runs, because SetMaxHeight
        // reads the parent view that setContentView gives it.
        contentView = View.inflate(getContext(), R.layout.bottom_sheet_scan_product_order_list, null);
        dialog.setContentView(contentView);
        init();
        SetMaxHeight(contentView);
        UIComponent(contentView);
    }

    /**
     * Sets the defaults, "0" for the customer map id and an empty product list, and replaces them
     * only when arguments exist. The user and company ids come from shared preferences with an
     * empty default.
     */
    private void init() {
        SharedPrefManager mSPM = new SharedPrefManager(getActivity());
        UserId = mSPM.GetSPDataString("SP_UserID", "");
        CompanyId = mSPM.GetSPDataString("SP_CompanyID", "");
        DistributorCustomerId = "0";
        qr_code = "0";
        productList = new ArrayList<>();
        if (getArguments() != null) {
            DistributorCustomerId = getArguments().getString("distributor_customer_map_id");
            productList = getArguments().getParcelableArrayList("product");
        }
    }

    private void UIComponent(View view) {
        img_scan_product_cart = view.findViewById(R.id.img_scan_product_cart);
        rv_scan_product_list = view.findViewById(R.id.rv_scan_product_list);

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(RecyclerView.VERTICAL);
        rv_scan_product_list.setLayoutManager(manager);
        // With an empty list no adapter is attached; the RecyclerView stays without one until an
        // ORDERMODULE_NEW_PRODUCTLIST_CODE response brings data.
        if (productList.size() > 0) {
            scanQRProductListAdapter = new ScanQRProductListAdapter(getActivity(), productList);
            rv_scan_product_list.setAdapter(scanQRProductListAdapter);
            scanQRProductListAdapter.notifyDataSetChanged();
        }
        img_scan_product_cart.setOnClickListener(this);
    }

    /**
     * Registers bottomSheetCallback and changes no height itself. The cast of the parent's layout
     * params needs a CoordinatorLayout parent, and the callback is installed only when that
     * behavior is a BottomSheetBehavior.
     */
    private void SetMaxHeight(View view) {
        View parent = (View) view.getParent();
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();
        if (behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(bottomSheetCallback);
        }
    }

    /**
     * Only STATE_HIDDEN acts: a sheet swiped away dismisses the dialog fragment; every other state
     * is only logged.
     */
    private BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View view, int state) {
            switch (state) {
                case BottomSheetBehavior.STATE_DRAGGING:
                    LogUtils.printVerbose(TAG, "State Dragging");
                    break;
                case BottomSheetBehavior.STATE_SETTLING:
                    LogUtils.printVerbose(TAG, "State Settling");
                    break;
                case BottomSheetBehavior.STATE_EXPANDED:
                    LogUtils.printVerbose(TAG, "State Expanded");
                    break;
                case BottomSheetBehavior.STATE_COLLAPSED:
                    LogUtils.printVerbose(TAG, "State Collapsed");
                    break;
                case BottomSheetBehavior.STATE_HIDDEN:
                    dismiss();
                    LogUtils.printVerbose(TAG, "State Hidden");
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onSlide(@NonNull View view, float v) {

        }
    };

    /**
     * Posts a product-list request for one product id. UserId, CompanyId and product_id each go
     * through Integer.parseInt, so they must be numeric strings; the empty preference default
     * throws NumberFormatException before anything is sent. An IOException is printed and
     * otherwise ignored.
     */
    private void AddToProduct(String product_id) {
        selectedValues = new ArrayList<>();
        OrderModuleNewProductListRequestEntity requestEntity = new OrderModuleNewProductListRequestEntity(Integer.parseInt(UserId),
                Integer.parseInt(CompanyId), "",selectedValues,1,Integer.parseInt(product_id),false,"","");
        GsonBuilder builder = new GsonBuilder().serializeNulls();
        builder.setPrettyPrinting();
        Gson gson = builder.create();
        String jsonArray = gson.toJson(requestEntity);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonArray);
        try {
            // The request id ORDERMODULE_NEW_PRODUCTLIST_CODE must match the case handled in OnResponse.
            WebService.FetchDataProgressDialog(getActivity(), WebAPIConstants.MAIN_URL + "ProductNew/GetProductList",
                    body, WebURLCode.ORDERMODULE_NEW_PRODUCTLIST_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnResponse(String requestId, String Status, String Response) {
        switch (requestId) {
            // Parsing and adapter work run on the UI thread. A true statuscode with data appends
            // to the existing list, so earlier rows stay, and builds a new adapter on it. A true
            // statuscode with no data clears the list. A false statuscode changes nothing, and
            // Status is not read.
            case WebURLCode.ORDERMODULE_NEW_PRODUCTLIST_CODE: {
                try {
                    getActivity().runOnUiThread(() -> {
                        ScanOrderModuleNewProductListEntity response = Smart.GetGSON().fromJson(Response, ScanOrderModuleNewProductListEntity.class);
                        if(response.statuscode){
                            if(response.getDataList().size()>0){
                                productList.addAll(response.getDataList());
                                scanQRProductListAdapter = new ScanQRProductListAdapter(getActivity(),productList);
                                rv_scan_product_list.setAdapter(scanQRProductListAdapter);
                                scanQRProductListAdapter.notifyDataSetChanged();
                            }else{
                                productList.clear();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The cast needs the host activity to implement OnClickScanProduct, or it throws
        // ClassCastException; the list is handed over before the dialog closes.
        if (v.getId() == R.id.img_scan_product_cart) {
            ((OnClickScanProduct)getActivity()).OnClickScanProductCart(productList);
            this.getDialog().dismiss();
        }
    }

    /**
     * Sets the quantity on every entry whose item id equals ItemId, so all duplicates of one item
     * change together; an unknown id or an empty list changes nothing.
     */
    @Override
    public void OnChangeQty(int Qty,int ItemId) {
        if(productList.size() > 0){
            for(int i=0;i<productList.size();i++){
                if(ItemId == productList.get(i).getItemid()){
                    productList.get(i).setItemqty(Qty);
                }
            }
        }
    }

    /**
     * Implemented by the host activity to receive the product list when the cart icon is tapped.
     */
    public interface OnClickScanProduct{
        public void OnClickScanProductCart(ArrayList<ScanOrderModuleNewProductListEntity.Data> productList);
    }
}
