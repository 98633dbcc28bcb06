/*
 * Loads one client's invoices for a date range from the server into a RecyclerView and lets the
 * user record a payment against an invoice. onCreateView reads the stored user and company values
 * and the fragment arguments, builds the list, and sends the list request straight away. Each
 * request shows a blocking ProgressDialog held in one shared field, which OnResponse dismisses
 * when the matching reply arrives. The latest list is kept in arr_backup, which the search box
 * filters locally by client name. The sort menu items change sorting_order and fetch the list
 * again from the server.
 */
package app.welralor.fragmentsCRM;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.R;
import app.welralor.adaptercm.DueDaysWiseOutstandingAdapter;
import app.melvavan.effezzientordermodulelibrary.common.DividerItemDecoration;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.welralor.entitiesCRM.BaseEntity;
import app.welralor.entitiesCRM.OutstandingEntity;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Shows the invoice list for one client between two dates and lets a row record a received
 * payment. Both server calls answer through OnResponse, where request code PARTY_WISE_INVOICE_LIST_URL_CODE is the list and
 * UPDATE_VISIT_ORDER_DETAIL_URL_CODE is the payment save.
 */
public class PartyWiseInvoiceListFragment extends Fragment implements WebService.WSResponse {
    private static final String TAG = "PartyWiseInvoiceListFragment";
    private LinearLayout frg_report_viewer_ll_parent;
    private RecyclerView frg_report_viewer_rv;
    private ProgressDialog progressDialog;
    /**
     * personid, companyid and isadmin come from shared preferences in init; clientid and the two
     * dates come from the fragment arguments and go unchanged into every list request.
     */
    private String clientid, personid, companyid, isadmin, startdate, enddate;
    /**
     * Sent as orderby; 1 to 4 match the A-Z, Z-A, 1-9 and 9-1 sort menu items, with 1 as the
     * starting value.
     */
    private int sorting_order;
    /**
     * Unfiltered result of the last successful list request; search builds filtered copies from it
     * and never changes it, so it must hold the full server list.
     */
    private ArrayList<OutstandingEntity.DueDaysWiseOutstanding.Data> arr_backup;
    /**
     * Passed to every adapter so that a row's save action reaches SaveReceivedPayment.
     */
    private DueDaysWiseOutstandingAdapter.OnSaveReceievePayment onSaveReceievePayment;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.frg_report_viewer, container, false);
        // init must run before UIComponent, because UIComponent ends by sending the list request,
        // which reads the ids and dates that init sets.
        init();
        UIComponent(view);
        return view;
    }

    private void init() {

        // Both dates get today's date here, but the argument values read below replace them.
        startdate = DateTimeUtils.GetTodaysDate("yyyy-MM-dd");
        enddate = DateTimeUtils.GetTodaysDate("yyyy-MM-dd");
        SharedPrefManager sharedPrefManager = new SharedPrefManager(getActivity());
        personid = sharedPrefManager.GetSPDataString("SP_UserID", "");
        companyid = sharedPrefManager.GetSPDataString("SP_CompanyID", "");
        // When the preference is missing, isadmin falls back to the string "false".
        isadmin = sharedPrefManager.GetSPDataString("SP_IsAdmin", "false");

        // Requires a non-null arguments bundle; a missing clientid, start_date or end_date key
        // leaves that field null.
        clientid = getArguments().getString("clientid");
        startdate = getArguments().getString("start_date");
        enddate = getArguments().getString("end_date");
        arr_backup = new ArrayList<>();

        sorting_order = 1;
    }

    private void UIComponent(View view) {

        frg_report_viewer_ll_parent = view.findViewById(R.id.frg_report_viewer_ll_parent);
        frg_report_viewer_rv = view.findViewById(R.id.frg_report_viewer_rv);

        LinearLayoutManager layoutManager=new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        frg_report_viewer_rv.setLayoutManager(layoutManager);
        frg_report_viewer_rv.addItemDecoration(new DividerItemDecoration(getActivity(),LinearLayoutManager.VERTICAL,0));
        frg_report_viewer_rv.setHasFixedSize(true);
        frg_report_viewer_ll_parent.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.borderColorLight));

        // Adapters call OnSave with the row's order id and the entered amount and remark. Saving
        // does not reload the list afterwards.
        onSaveReceievePayment = new DueDaysWiseOutstandingAdapter.OnSaveReceievePayment() {
            @Override
            public void OnSave(String orderid, String amount, String remark) {
                SaveReceivedPayment(orderid, amount, remark);
            }
        };
        // Loading starts as soon as the view is built, so every new view sends one list request.
        GetPartyWiseInvoiceList();
    }


    private void GetPartyWiseInvoiceList() {
        // serializeNulls keeps keys whose value is null in the JSON body; pretty printing changes
        // only whitespace.
        GsonBuilder gsonBuilder = new GsonBuilder().serializeNulls();
        gsonBuilder.setPrettyPrinting();
        Gson gson = gsonBuilder.create();

        Map<String, String> map = new HashMap<>();
        map.put("personid", personid);
        map.put("companyid", companyid);
        map.put("isadmin", isadmin);
        map.put("clientid", clientid);
        map.put("startdate", startdate);
        map.put("enddate", enddate);
        // The sort choice is sent as text, so sorting_order 3 becomes "3".
        map.put("orderby", String.valueOf(sorting_order));

        // The body is a JSON object with the seven keys above, sent with the JSON media type from
        // WebAPIConstants.
        RequestBody requestBody = RequestBody.create(WebAPIConstants.JSON, gson.toJson(map));
        try {

            // Each call creates a new non-cancelable dialog and stores it in the shared field, so
            // OnResponse dismisses whichever dialog was created last.
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Fetching Due Date Wise Outstanding...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            // PARTY_WISE_INVOICE_LIST_URL_CODE comes back as requestcode so OnResponse can route the result.
            WebService.FetchData(getActivity(), WebAPIConstants.MAIN_URL + "OutstandingReport/PartyWiseInvoiceList/DeviceType=Android", requestBody, WebURLCode.PARTY_WISE_INVOICE_LIST_URL_CODE);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void SaveReceivedPayment(String orderid, String amount, String remark) {

        try {

            // Payment payload: amount, order id and remark come from the row, the person id comes
            // from preferences, and the signature and receiver fields are sent empty.
            Map<String, String> sendData = new HashMap<>();
            sendData.put("StatusID", "5");
            sendData.put(WebAPIConstants.AssigneeId, "0");
            sendData.put(WebAPIConstants.receivedAmount, amount);
            sendData.put("OrderId", orderid);
            sendData.put("PersonId", personid);
            sendData.put(WebAPIConstants.signatureName, "");
            sendData.put(WebAPIConstants.ReceiverName, "");
            sendData.put(WebAPIConstants.ReceiverContact, "");
            sendData.put(WebAPIConstants.PaymentRemark, remark);
            JSONObject customerDetails = new JSONObject(sendData);
            // The whole JSON object goes to the server as one text part named data inside a
            // multipart form, not as a JSON body.
            MultipartBody formBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("data", customerDetails.toString())
                    .build();
            // Logs the form body at verbose level before sending it.
            LogUtils.printVerbose(TAG, WebService.BodyToString(formBody));

            // Replaces the shared dialog field in the same way as the list request; the payment
            // branch of OnResponse dismisses it.
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Please Wait....");
            progressDialog.setCancelable(false);
            progressDialog.show();
            // UPDATE_VISIT_ORDER_DETAIL_URL_CODE routes the reply to the payment branch of OnResponse.
            WebService.FetchData(getActivity(), WebAPIConstants.MAIN_URL + "v1/UpdateVisitOrderDetails/VisitOrder/DeviceType=Android", formBody, WebURLCode.UPDATE_VISIT_ORDER_DETAIL_URL_CODE);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles replies for both requests. The list branch parses
     * OutstandingEntity.DueDaysWiseOutstanding and shows it, and the payment branch parses
     * BaseEntity and shows a toast. View and toast changes are posted with runOnUiThread, because
     * Android views may only change on the main thread.
     */
    @Override
    public void OnResponse(String requestcode, String response_status, String response) {


        if (requestcode == WebURLCode.PARTY_WISE_INVOICE_LIST_URL_CODE) {
            final OutstandingEntity.DueDaysWiseOutstanding dueDaysWiseOutstanding;

            if (response_status == "Success") {
                try {
                    // A successful but empty body skips the whole block, so nothing is parsed,
                    // shown or dismissed.
                    if (response.length() > 0) {

                        dueDaysWiseOutstanding = Smart.GetGSON().fromJson(response, OutstandingEntity.DueDaysWiseOutstanding.class);

                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // When statuscode is true, the parsed list becomes the new search
                                // source and a fresh adapter replaces the old one. When it is
                                // false, the server's errordata message is shown and the current
                                // rows stay as they are.
                                if (dueDaysWiseOutstanding.statuscode) {

                                    progressDialog.dismiss();
                                    arr_backup = dueDaysWiseOutstanding.arr_data;
                                    DueDaysWiseOutstandingAdapter adapter = new DueDaysWiseOutstandingAdapter(getActivity(), dueDaysWiseOutstanding.arr_data, onSaveReceievePayment);
                                    frg_report_viewer_rv.setAdapter(adapter);
                                } else {
                                    CustomToast.makeText(getActivity(), dueDaysWiseOutstanding.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                    progressDialog.dismiss();
                                }

                            }
                        });
                        progressDialog.dismiss();

                    }
                } catch (Exception ex) {
                    // A parse or runtime error only logs the stack trace and closes the dialog,
                    // and the list keeps its earlier contents.
                    ex.printStackTrace();
                    progressDialog.dismiss();
                }
            } else {
                // For a non-success status, the raw response text itself becomes the toast
                // message.
                progressDialog.dismiss();
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CustomToast.makeText(getActivity(), response, Toast.LENGTH_LONG, CustomToast.ERROR).show();
                    }
                });
            }
        }
        if (requestcode == WebURLCode.UPDATE_VISIT_ORDER_DETAIL_URL_CODE) {

            final BaseEntity baseEntity;

            if (response_status == "Success") {

                try {
                    // The literal text "null" counts as an empty reply, the same as a null or
                    // zero-length one, and leads to the generic "Unable to save payment." toast.
                    if (response != null && !response.equalsIgnoreCase("null") && response.length() > 0) {
                        baseEntity = Smart.GetGSON().fromJson(response, BaseEntity.class);
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // When statuscode is true, a success toast is shown; when it is
                                // false, the server's errordata message is shown instead.
                                if (baseEntity.statuscode) {
                                    CustomToast.makeText(getActivity(), "Payment Received Successfully.", Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
                                    progressDialog.dismiss();
                                } else {
                                    progressDialog.dismiss();
                                    CustomToast.makeText(getActivity(), baseEntity.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                }
                                progressDialog.dismiss();
                            }
                        });
                    } else {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.dismiss();
                                CustomToast.makeText(getActivity(), "Unable to save payment.", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                            }
                        });
                    }

                } catch (Exception ex) {
                    // As in the list branch, an exception only closes the dialog and logs the
                    // trace, with no message to the user.
                    progressDialog.dismiss();
                    ex.printStackTrace();
                }
            } else {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Shows the raw response text as the error toast.
                        CustomToast.makeText(getActivity(), response, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                        progressDialog.dismiss();
                    }
                });
            }
        }


    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Without this call, the host would not call onCreateOptionsMenu or onOptionsItemSelected
        // for this fragment.
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        // Inflates through the activity's menu inflater, not the one passed in. The search and
        // date items are hidden right after.
        getActivity().getMenuInflater().inflate(R.menu.menu_actionbar_search, menu);
        MenuItem searchMenuItem = menu.findItem(R.id.menu_search);
        MenuItem selectDateMenuItem = menu.findItem(R.id.menu_select_date);
        searchMenuItem.setVisible(false);
        selectDateMenuItem.setVisible(false);

        // The listener is still attached to the hidden search item's action view and filters
        // locally against arr_backup.
        final SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchMenuItem);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // Matching is a case-insensitive substring test on clientname. For example, the
                // query "Tra" becomes "tra", which keeps a row named "North Traders" and drops
                // "Metro Foods"; an empty query keeps every row.
                query = query.toLowerCase();

                ArrayList<OutstandingEntity.DueDaysWiseOutstanding.Data> data = new ArrayList<>();
                for (int i = 0; i < arr_backup.size(); i++) {
                    String companyName = arr_backup.get(i).clientname.toLowerCase();

                    if (companyName.contains(query)) {
                        data.add(arr_backup.get(i));
                    }
                }

                // Each keystroke builds a new adapter over the filtered copy with the same save
                // callback, so rows in filtered results can still record payments.
                DueDaysWiseOutstandingAdapter adapter = new DueDaysWiseOutstandingAdapter(getActivity(), data, onSaveReceievePayment);
                frg_report_viewer_rv.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                return true;
            }
        });

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Each sort item sets sorting_order and fetches the list again, so the server does the
        // ordering; this also rebuilds arr_backup from the new reply.
        switch (item.getItemId()) {
            case R.id.menu_sorting_a_z:
                sorting_order = 1;
                GetPartyWiseInvoiceList();
                break;
            case R.id.menu_sorting_z_a:
                sorting_order = 2;
                GetPartyWiseInvoiceList();
                break;
            case R.id.menu_sorting_1_9:
                sorting_order = 3;
                GetPartyWiseInvoiceList();
                break;

            case R.id.menu_sorting_9_1:
                sorting_order = 4;
                GetPartyWiseInvoiceList();
                break;
        }

        // Every item, sort items included, is also passed to the superclass, and its return value
        // is returned.
        return super.onOptionsItemSelected(item);
    }
}
