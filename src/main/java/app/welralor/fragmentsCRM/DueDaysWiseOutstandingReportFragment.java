/*
 * Fetches an outstanding-amounts report for the signed-in user and shows it in a list that can be
 * re-requested in four sort orders. init reads the user id, company id and admin flag from shared
 * preferences, and UIComponent then builds the list and starts the first fetch. Sort menu items
 * change sorting_order and fetch again, so the server does the sorting. OnResponse replaces the
 * adapter and keeps the returned rows in arr_backup, which a client-name filter on the search view
 * reads. Payments entered in the list reach the server through the adapter's callback, and each
 * request shows a spinner that OnResponse dismisses.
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
 * Outstanding amounts grouped by due days. The same screen records a received payment for an
 * order. Code DUE_DAYS_WISE_OUTSTANDING_URL_CODE is the report fetch and UPDATE_VISIT_ORDER_DETAIL_URL_CODE is the payment save.
 */
public class DueDaysWiseOutstandingReportFragment extends Fragment implements WebService.WSResponse
{
    /**
     * Read once in init. The ids default to an empty string and isadmin to the string "false". All
     * three go into the report request, and personid is also sent with payment saves.
     */
    private String personid, companyid,isadmin;
    private RecyclerView frg_report_viewer_rv;
    private LinearLayout frg_report_viewer_ll_parent;
    private ProgressDialog progressDialog;
    private static final String TAG = DueDaysWiseOutstandingReportFragment.class.getSimpleName();
    /**
     * Holds the full row list from the last successful fetch. The search filter always rebuilds
     * from this list, so narrowing and widening a query works without refetching. It starts empty,
     * so filtering before the first reply shows nothing.
     */
    private ArrayList<OutstandingEntity.DueDaysWiseOutstanding.Data> arr_backup;
    private DueDaysWiseOutstandingAdapter.OnSaveReceievePayment onSaveReceievePayment;
    /**
     * Sent as "orderby". Values 1 to 4 are set by the a-z, z-a, 1-9 and 9-1 sort items, and it
     * starts at 1.
     */
    private int sorting_order;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = LayoutInflater.from(getActivity()).inflate(R.layout.frg_report_viewer, container, false);
        // init must run first, because UIComponent ends by starting the fetch that reads personid,
        // companyid, isadmin and sorting_order.
        init();
        UIComponent(mView);
        return mView;
    }
    private void init()
    {
        SharedPrefManager sharedPrefManager=new SharedPrefManager(getActivity());
        personid=sharedPrefManager.GetSPDataString("SP_UserID","");
        companyid=sharedPrefManager.GetSPDataString("SP_CompanyID","");
        isadmin=sharedPrefManager.GetSPDataString("SP_IsAdmin","false");
        arr_backup=new ArrayList<>();
        sorting_order=1;
    }
    private void UIComponent(View mView)
    {
        frg_report_viewer_ll_parent=mView.findViewById(R.id.frg_report_viewer_ll_parent);
        frg_report_viewer_rv=mView.findViewById(R.id.frg_report_viewer_rv);
        LinearLayoutManager horizontalLayoutManager
                = new LinearLayoutManager(getActivity());
        horizontalLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        frg_report_viewer_rv.setLayoutManager(horizontalLayoutManager);
        frg_report_viewer_rv.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL, 0));
        frg_report_viewer_rv.setHasFixedSize(true);
        frg_report_viewer_ll_parent.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.borderColorLight));
        // Passed to every adapter this screen creates, including filtered ones, so a payment saved
        // from a filtered list goes through the same path.
        onSaveReceievePayment= new DueDaysWiseOutstandingAdapter.OnSaveReceievePayment() {
            @Override
            public void OnSave(String orderid,String paymentreceived,String paymentRemark)
            {
                SaveReceivedPayment(orderid,paymentreceived,paymentRemark);
            }
        };
        // Runs on every view creation, so returning to this fragment refetches the report.
        GetDueDaysWiseOutstanding();
    }

    private void GetDueDaysWiseOutstanding()
    {
        GsonBuilder builder = new GsonBuilder();
        // With serializeNulls, a key whose value is null is still written to the JSON with a null
        // value instead of being dropped. Pretty printing only adds whitespace.
        builder.serializeNulls();
        builder.setPrettyPrinting();
        Gson gson = builder.create();
        HashMap<String, String> postData = new HashMap<String, String>();
        postData.put("personid", personid);
        postData.put("companyid", companyid);
        postData.put("isadmin", isadmin);
        // Concatenating with an empty string turns the int into text; for example, sorting_order 3
        // becomes "3".
        postData.put("orderby", sorting_order+"");
        RequestBody paymentDrivenReport = RequestBody.create(WebAPIConstants.JSON, gson.toJson(postData));
        try {
            progressDialog= new ProgressDialog(getActivity());
            progressDialog.setProgressStyle(progressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Fetching Due Date Wise Outstanding...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            String qview = WebAPIConstants.MAIN_URL + "OutstandingReport/DueDaysWiseOutstanding/DeviceType=Android";
            WebService.FetchData(getActivity(), qview, paymentDrivenReport, WebURLCode.DUE_DAYS_WISE_OUTSTANDING_URL_CODE);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    private void SaveReceivedPayment(String orderid,String paymentreceived,String paymentRemark)
    {
        try {
            // Fixed values go with every payment: StatusID "5", assignee "0" and empty signature
            // and receiver fields. Only the order id, amount, remark and person id vary.
            Map<Object, Object> body_Data = new HashMap<>();
            body_Data.put("StatusID", "5");
            body_Data.put(WebAPIConstants.AssigneeId, "0");
            body_Data.put(WebAPIConstants.receivedAmount, paymentreceived);
            body_Data.put("OrderId", orderid);
            body_Data.put("PersonId", personid);
            body_Data.put(WebAPIConstants.signatureName, "");
            body_Data.put(WebAPIConstants.ReceiverName, "");
            body_Data.put(WebAPIConstants.ReceiverContact, "");
            body_Data.put(WebAPIConstants.PaymentRemark, paymentRemark);
            JSONObject bodyJson = new JSONObject(body_Data);
            // Unlike the report fetch, this request is a multipart form with the whole JSON object
            // in a single field named "data".
            MultipartBody requestBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("data", bodyJson.toString())
                    .build();
            LogUtils.printVerbose(TAG, WebService.BodyToString(requestBody));

            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setProgressStyle(progressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Please Wait....");
            progressDialog.setCancelable(false);
            progressDialog.show();
            String qview = WebAPIConstants.MAIN_URL + "v1/UpdateVisitOrderDetails/VisitOrder/DeviceType=Android";
            WebService.FetchData(getActivity(), qview, requestBody, WebURLCode.UPDATE_VISIT_ORDER_DETAIL_URL_CODE);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnResponse(String requestCode, String msgStatus, String response)
    {
        // The two request codes are checked in separate if blocks. A report reply rebuilds the
        // list, and a payment reply only shows a toast.
        if(requestCode==WebURLCode.DUE_DAYS_WISE_OUTSTANDING_URL_CODE)
        {
            if(msgStatus=="Success")
            {
                try {
                    if(response.length()>0)
                    {
                        // The JSON is parsed on the delivering thread; only the adapter swap and
                        // toasts are posted to the UI thread.
                        final OutstandingEntity.DueDaysWiseOutstanding dueDaysWiseOutstanding = Smart.GetGSON().fromJson(response, OutstandingEntity.DueDaysWiseOutstanding.class);
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(dueDaysWiseOutstanding.statuscode){
                                    progressDialog.dismiss();
                                    // arr_backup now refers to the same list the new adapter
                                    // shows, so later filters start from this fetch's rows.
                                    arr_backup = dueDaysWiseOutstanding.arr_data;
                                    DueDaysWiseOutstandingAdapter dueDaysWiseOutstandingAdapter=new DueDaysWiseOutstandingAdapter(getActivity(),dueDaysWiseOutstanding.arr_data,onSaveReceievePayment);
                                    frg_report_viewer_rv.setAdapter(dueDaysWiseOutstandingAdapter);


                                }
                                else
                                {
                                    CustomToast.makeText(getActivity(), dueDaysWiseOutstanding.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                    progressDialog.dismiss();
                                }
                            }
                        });
                        // This dismissal runs right after the runnable is posted, without waiting
                        // for it to execute.
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                }
            }
            else {
                progressDialog.dismiss();
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On a failed fetch, the raw response text itself is shown as a long error
                        // toast.
                        CustomToast.makeText(getActivity(), response, Toast.LENGTH_LONG, CustomToast.ERROR).show();
                    }
                });
            }
        }

        //region Save Received Payment
         if (requestCode==WebURLCode.UPDATE_VISIT_ORDER_DETAIL_URL_CODE)
        {
            if (msgStatus == "Success")
            {
                try {
                    // Payment replies are checked more strictly than report replies: a null reply
                    // or the literal text "null" skips parsing and only closes the spinner.
                    if (response != null && !response.equalsIgnoreCase("null") && response.length() > 0)
                    {
                        final BaseEntity baseEntityPayment = Smart.GetGSON().fromJson(response, BaseEntity.class);
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A successful payment save only shows a toast. The list is not
                                // refetched, so its amounts stay as last loaded.
                                if (baseEntityPayment.statuscode)
                                {
                                    CustomToast.makeText(getActivity(), "Payment Received Successfully.", Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
                                    progressDialog.dismiss();
                                }
                                else {
                                    progressDialog.dismiss();
                                    CustomToast.makeText(getActivity(), baseEntityPayment.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                }
                                progressDialog.dismiss();
                            }
                        });
                    }
                    else
                    {
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {
                    progressDialog.dismiss();
                    e.printStackTrace();
                }
            }
            else {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CustomToast.makeText(getActivity(), response, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                        progressDialog.dismiss();
                    }
                });
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Without this call, the fragment's onCreateOptionsMenu would not be invoked.
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu comes from the activity's inflater. Its search and date items are hidden right
        // away, while the sort items in the same menu stay visible.
        getActivity().getMenuInflater().inflate(R.menu.menu_actionbar_search,menu);
        MenuItem item=menu.findItem(R.id.menu_search);
        MenuItem menu_date=menu.findItem(R.id.menu_select_date);
        item.setVisible(false);
        menu_date.setVisible(false);
        SearchView searchView=(SearchView) MenuItemCompat.getActionView(item);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // The filter is a case-insensitive substring match on clientname against the full
                // backup list. For example, typing "SHA" matches a client named "Ashar Traders",
                // and an empty query matches every row. A new adapter is built on each text
                // change.
                String userInput = newText.toLowerCase();
                ArrayList<OutstandingEntity.DueDaysWiseOutstanding.Data> arr_data = new ArrayList<>();
                for (int index=0;index<arr_backup.size();index++) {
                    if (arr_backup.get(index).clientname.toLowerCase().contains(userInput)) {
                        arr_data.add(arr_backup.get(index));
                    }
                }
                DueDaysWiseOutstandingAdapter adapter=new DueDaysWiseOutstandingAdapter(getActivity(),arr_data,onSaveReceievePayment);
                frg_report_viewer_rv.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                return true;
            }
        });
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each sort item stores its code and refetches the whole report; any other item only goes
        // to the superclass.
        switch (item.getItemId()) {
            case R.id.menu_sorting_a_z:
                sorting_order=1;
                GetDueDaysWiseOutstanding();
                break;
            case R.id.menu_sorting_z_a:
                sorting_order=2;
                GetDueDaysWiseOutstanding();

                break;
            case R.id.menu_sorting_1_9:
                sorting_order=3;
                GetDueDaysWiseOutstanding();

                break;
            case R.id.menu_sorting_9_1:
                sorting_order=4;
                GetDueDaysWiseOutstanding();

                break;

        }
        return super.onOptionsItemSelected(item);
    }
}
