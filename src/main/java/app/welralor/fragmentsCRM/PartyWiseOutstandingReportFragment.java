package app.welralor.fragmentsCRM;

import android.app.ProgressDialog;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.melvavan.effezzientordermodulelibrary.common.DividerItemDecoration;
import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.R;
import app.welralor.adaptercm.CategoryWiseOrderedProductAdapter;
import app.welralor.adaptercm.PartyWiswOutstandingAdapter;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.welralor.entities.CategoryWiseOrderedProductEntity;
import app.welralor.entitiesCRM.OutstandingEntity;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.leavjenn.smoothdaterangepicker.date.SmoothDateRangePickerFragment;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.RequestBody;

/**
 * Outstanding amounts grouped by party for a date range (the last 30 days until another range is
 * picked). Tapping a party opens its invoices in PartyWiseInvoiceListFragment; its "more info"
 * icon shows the category-wise ordered products of that party beside the row. Code PARTY_WISE_OUTSTANDING_URL_CODE is the
 * report fetch and CATEGORY_WISE_ORDERED_PRODUCT_URL_CODE the category-wise product fetch.
 */
public class PartyWiseOutstandingReportFragment extends Fragment implements WebService.WSResponse {
    private String personid, companyid, isadmin, startdate, enddate;
    private RecyclerView frg_report_viewer_rv;
    private LinearLayout frg_report_viewer_ll_parent;
    private ProgressDialog progressDialog;
    private PartyWiswOutstandingAdapter.onSelectParty onselectParty;
    private int sorting_order;
    /**
     * Screen location of the "more info" icon last tapped; the product popup opens there.
     */
    private Point popupPosition;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = LayoutInflater.from(getActivity()).inflate(R.layout.frg_report_viewer, container, false);
        init();
        UIComponent(mView);
        return mView;
    }

    private void init() {
        SharedPrefManager sharedPrefManager = new SharedPrefManager(getActivity());
        personid = sharedPrefManager.GetSPDataString("SP_UserID", "");
        companyid = sharedPrefManager.GetSPDataString("SP_CompanyID", "");
        isadmin = sharedPrefManager.GetSPDataString("SP_IsAdmin", "false");
        // Kept across view recreation, so coming back from the invoice list keeps the chosen range.
        if (startdate == null) {
            startdate = DateTimeUtils.GetTodaysDate("yyyy-MM-dd", -30);
            enddate = DateTimeUtils.GetTodaysDate("yyyy-MM-dd");
            sorting_order = 1;
        }
    }

    private void UIComponent(View mView) {
        frg_report_viewer_ll_parent = mView.findViewById(R.id.frg_report_viewer_ll_parent);
        frg_report_viewer_rv = mView.findViewById(R.id.frg_report_viewer_rv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        frg_report_viewer_rv.setLayoutManager(layoutManager);
        frg_report_viewer_rv.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL, 0));
        frg_report_viewer_rv.setHasFixedSize(true);
        frg_report_viewer_ll_parent.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.borderColorLight));

        onselectParty = new PartyWiswOutstandingAdapter.onSelectParty() {
            @Override
            public void onSelection(int Id, String action, Point position) {
                if (action.equalsIgnoreCase("moreinfo")) {
                    popupPosition = position;
                    GetCategoryWiseOrderedProduct(Id);
                } else {
                    OpenInvoiceList(Id);
                }
            }
        };
        GetPartyWiseOutstanding();
    }

    private void OpenInvoiceList(int clientid) {
        Bundle bundle = new Bundle();
        bundle.putString("clientid", String.valueOf(clientid));
        bundle.putString("start_date", startdate);
        bundle.putString("end_date", enddate);
        PartyWiseInvoiceListFragment fragment = new PartyWiseInvoiceListFragment();
        fragment.setArguments(bundle);
        // Added to the back stack, so back returns to this report (see ReportsViewerActivity).
        String name = fragment.getClass().getName();
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.reports_viewer_frame_container, fragment, name)
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .addToBackStack(name)
                .commit();
    }

    private RequestBody BuildBody(HashMap<String, String> postData) {
        Gson gson = new GsonBuilder().serializeNulls().setPrettyPrinting().create();
        postData.put("personid", personid);
        postData.put("companyid", companyid);
        postData.put("isadmin", isadmin);
        postData.put("startdate", startdate);
        postData.put("enddate", enddate);
        return RequestBody.create(WebAPIConstants.JSON, gson.toJson(postData));
    }

    private void ShowProgress(String message) {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    private void GetPartyWiseOutstanding() {
        HashMap<String, String> postData = new HashMap<>();
        postData.put("orderby", String.valueOf(sorting_order));
        try {
            ShowProgress("Fetching Party Wise Outstanding...");
            WebService.FetchData(getActivity(), WebAPIConstants.MAIN_URL + WebAPIConstants.PARTY_WISE_OUTSTANDING_URL, BuildBody(postData), WebURLCode.PARTY_WISE_OUTSTANDING_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void GetCategoryWiseOrderedProduct(int clientid) {
        HashMap<String, String> postData = new HashMap<>();
        postData.put("clientid", String.valueOf(clientid));
        try {
            ShowProgress("Please Wait....");
            WebService.FetchData(getActivity(), WebAPIConstants.MAIN_URL + WebAPIConstants.CATEGORY_WISE_ORDERED_PRODUCT_URL, BuildBody(postData), WebURLCode.CATEGORY_WISE_ORDERED_PRODUCT_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnResponse(final String requestCode, String msgStatus, final String response) {
        if (!requestCode.equals(WebURLCode.PARTY_WISE_OUTSTANDING_URL_CODE) && !requestCode.equals(WebURLCode.CATEGORY_WISE_ORDERED_PRODUCT_URL_CODE))
            return;
        if (getActivity() == null)
            return;
        if (!msgStatus.equals(WebService.Success) || response == null || response.length() == 0) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressDialog.dismiss();
                    if (response != null && response.length() > 0)
                        CustomToast.makeText(getActivity(), response, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                }
            });
            return;
        }
        try {
            if (requestCode.equals(WebURLCode.PARTY_WISE_OUTSTANDING_URL_CODE)) {
                final OutstandingEntity.PartyWiseOutstanding partyWiseOutstanding = Smart.GetGSON().fromJson(response, OutstandingEntity.PartyWiseOutstanding.class);
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                        if (partyWiseOutstanding.statuscode && partyWiseOutstanding.arr_data != null) {
                            frg_report_viewer_rv.setAdapter(new PartyWiswOutstandingAdapter(getActivity(), partyWiseOutstanding.arr_data, onselectParty));
                        } else if (!partyWiseOutstanding.statuscode) {
                            CustomToast.makeText(getActivity(), partyWiseOutstanding.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                        }
                    }
                });
            } else {
                final CategoryWiseOrderedProductEntity productEntity = Smart.GetGSON().fromJson(response, CategoryWiseOrderedProductEntity.class);
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                        if (productEntity.statuscode && productEntity.arr_data != null) {
                            ShowCategoryWiseProducts(productEntity);
                        } else if (!productEntity.statuscode) {
                            CustomToast.makeText(getActivity(), productEntity.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            progressDialog.dismiss();
        }
    }

    /**
     * A dismissable popup at the tapped icon, listing each category with its ordered product count.
     */
    private void ShowCategoryWiseProducts(CategoryWiseOrderedProductEntity productEntity) {
        View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_category_wise_ordered_product, null);
        RecyclerView rv_category = (RecyclerView) popupView.findViewById(R.id.popup_cwop_rv_category);
        rv_category.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_category.setAdapter(new CategoryWiseOrderedProductAdapter(getActivity(), productEntity.arr_data));
        PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        Point position = popupPosition != null ? popupPosition : new Point();
        popupWindow.showAtLocation(frg_report_viewer_rv, Gravity.NO_GRAVITY, position.x, position.y);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        getActivity().getMenuInflater().inflate(R.menu.menu_actionbar_search, menu);
        menu.findItem(R.id.menu_search).setVisible(false);
        menu.findItem(R.id.menu_select_date).setVisible(true);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_select_date:
                SmoothDateRangePickerFragment.newInstance(new SmoothDateRangePickerFragment.OnDateRangeSetListener() {
                    @Override
                    public void onDateRangeSet(SmoothDateRangePickerFragment view, int yearStart, int monthStart, int dayStart,
                                               int yearEnd, int monthEnd, int dayEnd) {
                        startdate = DateTimeUtils.ConvertDateFormat(yearStart + "-" + (monthStart + 1) + "-" + dayStart, "yyyy-M-d", "yyyy-MM-dd");
                        enddate = DateTimeUtils.ConvertDateFormat(yearEnd + "-" + (monthEnd + 1) + "-" + dayEnd, "yyyy-M-d", "yyyy-MM-dd");
                        GetPartyWiseOutstanding();
                    }
                }).show(getActivity().getFragmentManager(), "Datepickerdialog");
                break;
            case R.id.menu_sorting_a_z:
                sorting_order = 1;
                GetPartyWiseOutstanding();
                break;
            case R.id.menu_sorting_z_a:
                sorting_order = 2;
                GetPartyWiseOutstanding();
                break;
            case R.id.menu_sorting_1_9:
                sorting_order = 3;
                GetPartyWiseOutstanding();
                break;
            case R.id.menu_sorting_9_1:
                sorting_order = 4;
                GetPartyWiseOutstanding();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
