/*
 * Shows a bottom sheet that lists scanned products passed in as a serialized list, and hands that
 * list to the hosting activity when the add-to-cart text is tapped. setupDialog drives the setup:
 * it inflates the layout, reads the list from the arguments, attaches a state callback to the
 * sheet's behavior and then binds the views. productList is shared state: OnResponse can append to
 * it or clear it, OnChangeQty edits quantities in place, and onClick passes that same list object
 * out. The hosting activity must implement OnClickScanProduct, because onClick casts it without a
 * check.
 */
package app.melvavan.effezzientordermodulelibrary.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.melvavan.effezzientordermodulelibrary.R;
import app.melvavan.effezzientordermodulelibrary.adapter.ScanToCartListAdapter;
import app.melvavan.effezzientordermodulelibrary.common.LogUtils;
import app.melvavan.effezzientordermodulelibrary.common.Smart;
import app.melvavan.effezzientordermodulelibrary.common.WebService;
import app.melvavan.effezzientordermodulelibrary.entities.OrderModuleNewProductListEntity;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import app.melvavan.effezzientordermodulelibrary.interfaces.WebURLCode;

public class BottomSheetScanProductListDialogFragment extends BottomSheetDialogFragment implements
        WebService.WSResponse, View.OnClickListener, ScanToCartListAdapter.OnChangeProductQuantity {
    private static final String TAG = BottomSheetScanProductListDialogFragment.class.getSimpleName();
    private RecyclerView rv_scan_product_list;
    private ImageView img_scan_product_cart;
    private TextView txt_scan_add_to_cart;
    private ArrayList<OrderModuleNewProductListEntity.Data> productList;
    private ScanToCartListAdapter scanToCartListAdapter;
    private View contentView;

    /**
     * The hosting activity implements this to receive the list from onClick. The argument is
     * productList itself, so the receiver sees later edits made here.
     */
    public interface OnClickScanProduct {
        void OnClickScanProductCart(ArrayList<OrderModuleNewProductListEntity.Data> data);
    }

    /**
     * Only STATE_HIDDEN has an effect. When the sheet is hidden, it dismisses the fragment, which
     * removes the dialog with it. Every other state only logs.
     */
    private BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {

            switch (newState) {
                case BottomSheetBehavior.STATE_HIDDEN:
                    dismiss();
                    LogUtils.printVerbose(TAG, "State Hidden");
                    break;
                case BottomSheetBehavior.STATE_EXPANDED:
                    LogUtils.printVerbose(TAG, "State Expanded");
                    break;
                case BottomSheetBehavior.STATE_COLLAPSED:
                    LogUtils.printVerbose(TAG, "State Collapsed");
                    break;
                case BottomSheetBehavior.STATE_DRAGGING:
                    LogUtils.printVerbose(TAG, "State Dragging");
                    break;
                case BottomSheetBehavior.STATE_SETTLING:
                    LogUtils.printVerbose(TAG, "State Settling");
                    break;
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {

        }
    };

    /**
     * Builds and returns a separate new fragment rather than configuring this one. Of the two
     * argument keys, only "product" is read back, in init.
     */
    public BottomSheetScanProductListDialogFragment newInstance(ArrayList<OrderModuleNewProductListEntity.Data> product,
                                                                String distributorCustomerMapId) {
        BottomSheetScanProductListDialogFragment scanProductListDialogFragment = new BottomSheetScanProductListDialogFragment();

        Bundle args = new Bundle();
        args.putSerializable("distributor_customer_map_id", distributorCustomerMapId);
        args.putSerializable("product", product);
        scanProductListDialogFragment.setArguments(args);

        return scanProductListDialogFragment;
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        // The view is inflated with a null parent. setContentView then places it inside the sheet
        // container whose layout params SetMaxHeight reads.
        contentView = View.inflate(getContext(), R.layout.bottom_sheet_scan_product_order_list, null);
        dialog.setContentView(contentView);

        // The order matters. init must fill productList before UIComponent reads its size.
        // SetMaxHeight needs the view already attached by setContentView, because it reads
        // contentView.getParent().
        init();
        SetMaxHeight(contentView);
        UIComponent(contentView);
    }

    private void init() {
        productList = new ArrayList<OrderModuleNewProductListEntity.Data>();

        // With no arguments, the empty list stays and UIComponent skips the adapter. With
        // arguments, the list is replaced by whatever is stored under "product".
        if (getArguments() != null) {
            productList = (ArrayList<OrderModuleNewProductListEntity.Data>) getArguments().getSerializable("product");
        }
    }

    private void UIComponent(View view) {
        img_scan_product_cart = view.findViewById(R.id.img_scan_product_cart);
        txt_scan_add_to_cart = view.findViewById(R.id.txt_scan_add_to_cart);
        rv_scan_product_list = view.findViewById(R.id.rv_scan_product_list);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_scan_product_list.setLayoutManager(linearLayoutManager);

        // An empty list gets no adapter here; OnResponse builds one when data arrives.
        if (productList.size() > 0) {
            scanToCartListAdapter = new ScanToCartListAdapter(getActivity(), productList);
            rv_scan_product_list.setAdapter(scanToCartListAdapter);
            scanToCartListAdapter.notifyDataSetChanged();
        }

        img_scan_product_cart.setOnClickListener(this);
        txt_scan_add_to_cart.setOnClickListener(this);
    }

    private void SetMaxHeight(View contentView) {
        // The parent is the sheet container the dialog supplies, so this cast depends on the
        // dialog's own layout.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();

        // This only registers the state callback; no height is changed.
        if (behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(bottomSheetCallback);
        }
    }

    @Override
    public void OnResponse(String tag, String type, String jresult) {
        // Tag ORDERMODULE_NEW_PRODUCTLIST_CODE: on success, returned items are appended to productList, not replacing it,
        // and the adapter is rebuilt. An empty result clears the list. A false statuscode leaves
        // the list as it was.
        switch (tag) {
            case WebURLCode.ORDERMODULE_NEW_PRODUCTLIST_CODE:
                try {
                    // The parsing and the list changes run on the UI thread, where the
                    // RecyclerView must be touched. The lambda runs later, so this try does not
                    // catch exceptions thrown inside it.
                    getActivity().runOnUiThread(() -> {
                        OrderModuleNewProductListEntity singleton = Smart.GetGSON().fromJson(jresult, OrderModuleNewProductListEntity.class);
                        if (singleton.statuscode) {
                            if (singleton.getDataList().size() > 0) {
                                productList.addAll(singleton.getDataList());
                                // Example: two rows shown and three items returned give five rows
                                // in a freshly built adapter.
                                scanToCartListAdapter = new ScanToCartListAdapter(getActivity(), productList);
                                rv_scan_product_list.setAdapter(scanToCartListAdapter);
                                scanToCartListAdapter.notifyDataSetChanged();
                            } else {
                                productList.clear();
                                if (scanToCartListAdapter != null) {
                                    scanToCartListAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Taps on the cart image also arrive here but match no branch, so nothing happens.
        if (v.getId() == R.id.txt_scan_add_to_cart) {
            ((BottomSheetScanProductListDialogFragment.OnClickScanProduct) getActivity())
                    .OnClickScanProductCart(productList);
            // The list has already been handed off, so the sheet closes right after the callback.
            getDialog().dismiss();
        }
    }

    @Override
    public void OnChangeQty(int qty, int product_id) {
        // Example: qty 3 for product_id 12 sets itemqty to 3.0 on every entry whose itemid is 12.
        // The loop does not stop at the first match, so duplicate entries all change. An empty
        // list updates nothing.
        if (productList.size() > 0) {
            for (int index = 0; index < productList.size(); index++) {
                if (product_id == productList.get(index).getItemid()) {
                    productList.get(index).setItemqty((double) qty);
                }
            }
        }
    }
}
