/*
 * Lists the products a counter boy still has to collect, and lets each row be settled either by
 * scanning or by entering a collected quantity. The row listener built in UIComponent sends a SCAN
 * action to the scanner activity. Any other action goes through validation to ClearCounter, which
 * posts the quantity to the server. Both paths end by lowering the row's pendingqty, or removing
 * the row when nothing remains. Scans do this in onActivityResult and posted quantities in
 * OnResponse, each followed by notifyDataSetChanged on the one shared adapter.
 */
package app.melvavan.effezzientordermodulelibrary.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.melvavan.effezzientordermodulelibrary.R;
import app.melvavan.effezzientordermodulelibrary.activity.CounterBoyScanningProductActivity;
import app.melvavan.effezzientordermodulelibrary.activity.QRBarcodeScannerActivity;
import app.melvavan.effezzientordermodulelibrary.adapter.CounterBoyWiseProductListScanAdapter;
import app.melvavan.effezzientordermodulelibrary.common.SharedPrefManager;
import app.melvavan.effezzientordermodulelibrary.common.Smart;
import app.melvavan.effezzientordermodulelibrary.common.WebService;
import app.melvavan.effezzientordermodulelibrary.controls.CustomToast;
import app.melvavan.effezzientordermodulelibrary.entities.BaseEntity;
import app.melvavan.effezzientordermodulelibrary.entities.GetDataForCounterBoyEntity;
import app.melvavan.effezzientordermodulelibrary.interfaces.Constants;
import app.melvavan.effezzientordermodulelibrary.interfaces.WebAPIConstants;
import app.melvavan.effezzientordermodulelibrary.interfaces.WebURLCode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

public class ProductListForScanningFragment extends Fragment implements
        CounterBoyScanningProductActivity.OnBackPressedListener, WebService.WSResponseWithObject {
    private RecyclerView frg_counter_list_for_scanning_recyclerView;
    private CounterBoyWiseProductListScanAdapter.OnCBWPLClickListener onCBWPLClickListener;
    private ArrayList<GetDataForCounterBoyEntity.Data.ProductList> productList;
    private CounterBoyWiseProductListScanAdapter counterBoyWiseProductListScanAdapter;
    /**
     * This request code ties the scanner's result back to onActivityResult; other request codes
     * are ignored there.
     */
    private final int REQUEST_QR_BARCODE_SCANNER = 1001;
    private String UserId, CompanyId;

    public static ProductListForScanningFragment newInstance(ArrayList<GetDataForCounterBoyEntity.Data.ProductList>
                                                                     productList) {
        ProductListForScanningFragment productListForScanningFragment = new ProductListForScanningFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("product_list_for_scanning", productList);
        productListForScanningFragment.setArguments(args);
        return productListForScanningFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        SharedPrefManager prefManager = new SharedPrefManager(getActivity());
        UserId = prefManager.GetSPDataString("SP_UserID", "");
        CompanyId = prefManager.GetSPDataString("SP_CompanyID", "");

        // When the key is absent, productList stays null and UIComponent leaves the list without
        // an adapter.
        if (getArguments() != null) {
            ArrayList<GetDataForCounterBoyEntity.Data.ProductList> products =
                    getArguments().getParcelableArrayList("product_list_for_scanning");
            if (products != null) {
                productList = getArguments().getParcelableArrayList("product_list_for_scanning");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_counter_list_for_scanning,
                container, false);
        UIComponent(view);
        return view;
    }

    private void UIComponent(View view) {
        frg_counter_list_for_scanning_recyclerView = view.findViewById(R.id.frg_counter_list_for_scanning_recyclerView);
        LinearLayoutManager litems = new LinearLayoutManager(getActivity());
        litems.setOrientation(LinearLayoutManager.VERTICAL);
        frg_counter_list_for_scanning_recyclerView.setLayoutManager(litems);

        if (productList != null) {
            // The listener receives the row's product, the action name, the entered text and the
            // row index. The index goes to the scanner so that onActivityResult can find the same
            // row.
            onCBWPLClickListener = (data, actionButton, value, index) -> {
                if (actionButton.equals("SCAN")) {
                    Intent intent = new Intent(getActivity(), QRBarcodeScannerActivity.class);
                    intent.putExtra(Constants.PRODUCTDETAIL, data);
                    intent.putExtra("position", index);
                    startActivityForResult(intent, REQUEST_QR_BARCODE_SCANNER);
                } else {
                    // Example: with pending 4, an entry of "3" passes 3 ≤ 4 and is posted, while
                    // "6" shows a warning naming the limit 4. A value that
                    // Smart.isStringNullOrEmptyOrZero rejects gets the other warning and is not
                    // posted.
                    if (!Smart.isStringNullOrEmptyOrZero(value)) {
                        double value1 = Double.parseDouble(value);
                        double value2 = data.getPendingqty();
                        if (value1 <= value2)
                            ClearCounter(data, value);
                        else
                            CustomToast.makeText(getActivity(), "You Can't Enter Collected Quantity More Than " + data.getPendingqty() + ".",
                                    Toast.LENGTH_LONG, CustomToast.WARNING).show();
                    } else
                        CustomToast.makeText(getActivity(), "Please Enter 0 " + "(Zero) in Collected Quantity.", Toast.LENGTH_LONG,
                                CustomToast.WARNING).show();

                }
            };
            counterBoyWiseProductListScanAdapter = new CounterBoyWiseProductListScanAdapter(getActivity(),
                    productList, onCBWPLClickListener);
            frg_counter_list_for_scanning_recyclerView.setAdapter(counterBoyWiseProductListScanAdapter);
        }
    }

    /**
     * Posts the entered quantity string unchanged. Tag UPDATE_CLEAR_COUNTER_URL_URL_CODE matches the OnResponse case, which
     * expects value to be this quantity and object to be this ProductList.
     */
    private void ClearCounter(GetDataForCounterBoyEntity.Data.ProductList data, String s) {
        // parentid is the row's cart detail id, and Qty is the raw entered string.
        Map<String, Object> params = new HashMap<>();
        params.put("parentid", data.getCartdetailid());
        params.put("parenttype", "CART");
        params.put("Qty", s);
        params.put("counterboyid", UserId);

        JSONObject jsonObject = new JSONObject(params);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            // The quantity string and the row are passed through as value and object. OnResponse
            // can then change that same row without looking it up.
            WebService.FetchDataProgressDialog(getActivity(), WebAPIConstants.MAIN_URL + "SalesCounter/UpdateClearCounter" +
                    "/DeviceType=Android", body, WebURLCode.UPDATE_CLEAR_COUNTER_URL_URL_CODE, s, data);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled scans and results without extras leave the list untouched.
        if (requestCode == REQUEST_QR_BARCODE_SCANNER && resultCode == Activity.RESULT_OK) {
            if (data != null && data.getExtras() != null) {
                // getInt gives 0 for a missing extra. A missing SCAN_QTY therefore subtracts
                // nothing, and a missing position points at row 0.
                int quantity = data.getExtras().getInt("SCAN_QTY");
                int index = data.getExtras().getInt("position");
                GetDataForCounterBoyEntity.Data.ProductList productList = data.getExtras().getParcelable(Constants.PRODUCTLIST);
                if (productList != null) {
                    // The pending quantity comes from the product the scanner returns, not from
                    // the row in this list. Example: returned pending 5 and 3 scanned sets the row
                    // to 2. Scanning 5 or more gives 0 or less, and the row at index is removed.
                    int pendingQuantity = productList.getPendingqty() - quantity;
                    if (pendingQuantity > 0) {
                        this.productList.get(index).setPendingqty(pendingQuantity);
                    } else {
                        this.productList.remove(index);
                    }
                    counterBoyWiseProductListScanAdapter.notifyDataSetChanged();
                } else {
                    // A result without a product closes this screen through onBackPressed.
                    onBackPressed();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // When a back stack entry exists, this fragment is popped; otherwise the hosting activity
        // finishes.
        if (getFragmentManager().getBackStackEntryCount() >= 1)
            getFragmentManager().popBackStack();
        else
            getActivity().finish();
    }

    @Override
    public void OnResponse(String tag, String value, Object object, String type, String jresult) {
        switch (tag) {
            case WebURLCode.UPDATE_CLEAR_COUNTER_URL_URL_CODE:
                // The JSON is parsed on the calling thread; only the toast, the list change and
                // the refresh run on the UI thread.
                BaseEntity singleton = Smart.GetGSON().fromJson(jresult, BaseEntity.class);
                getActivity().runOnUiThread(() -> {
                    if (singleton.statuscode) {
                        CustomToast.makeText(getActivity(), "Product Collected from Counter.",
                                Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
                        GetDataForCounterBoyEntity.Data.ProductList data = (GetDataForCounterBoyEntity.Data.ProductList) object;
                        // Example: pending 5 and value "2" leave 3. Value "5" leaves 0, so the row
                        // is removed with remove(Object), which matches by equals.
                        int value1 = Integer.parseInt(value);
                        int value2 = data.getPendingqty() - value1;
                        if (value2 > 0) {
                            data.setPendingqty(value2);
                        } else {
                            productList.remove(data);
                        }
                        counterBoyWiseProductListScanAdapter.notifyDataSetChanged();
                    } else {
                        // On failure the list is unchanged, so the user can enter the quantity
                        // again.
                        CustomToast.makeText(getActivity(), "Product Not Marked As Collected. Please Try Again.",
                                Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                    }
                });
                break;
        }
    }
}
