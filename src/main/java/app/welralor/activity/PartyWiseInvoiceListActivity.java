/*
 * Loads the invoices of one client over a date range from the server, and lets the user record a
 * received payment against an invoice. The launching intent must carry the extras clientid,
 * start_date and end_date; init reads them, together with the signed-in person, company and admin
 * flag from shared preferences, before UIComponent builds the list and sends the first request.
 * Both requests show a progress dialog that cannot be cancelled and come back through OnResponse,
 * which picks a branch by tag and either binds the parsed rows to a new
 * DueDaysWiseOutstandingAdapter or shows a toast. arr_backup keeps the last loaded rows for the
 * search filter, and sorting_order, chosen from the menu, is sent with each reload.
 */
package app.welralor.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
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
 * Shows one client's invoices for a date range fetched from the server, and records received
 * payments against them. The list reply uses tag PARTY_WISE_INVOICE_LIST_URL_CODE and the payment save uses UPDATE_VISIT_ORDER_DETAIL_URL_CODE.
 */
public class PartyWiseInvoiceListActivity extends AppCompatActivity implements WebService.WSResponse {

    private final static String TAG = "PartyWiseInvoiceListActivity";
    private final Activity CurrentActivity = this;
    private String personid, companyid, isadmin;
    private RecyclerView frg_report_viewer_rv;
    /**
     * Rows from the last successful list reply; the search filter works only on these and never
     * fetches again.
     */
    private ArrayList<OutstandingEntity.DueDaysWiseOutstanding.Data> arr_backup;
    private String clientid;
    private String startdate;
    private String enddate;
    /**
     * Sort code sent as "orderby": the menu sets 1 for A-Z, 2 for Z-A, 3 for 1-9 and 4 for 9-1.
     */
    private int sorting_order;

    private ProgressDialog progressDialog;

    /**
     * Passed to each adapter; when the user saves a payment in a row, the adapter calls OnSave,
     * which starts the payment request.
     */
    private DueDaysWiseOutstandingAdapter.OnSaveReceievePayment onSaveReceievePayment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_party_wise_invoice_list);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        init();
        UIComponent();
    }

    private void init() {
        startdate = DateTimeUtils.GetTodaysDate("yyyy-MM-dd");
        enddate = DateTimeUtils.GetTodaysDate("yyyy-MM-dd");

        SharedPrefManager sp = new SharedPrefManager(CurrentActivity);
        personid = sp.GetSPDataString("SP_UserID", "");
        companyid = sp.GetSPDataString("SP_CompanyID", "");
        // The admin flag is kept as a string and defaults to "false".
        isadmin = sp.GetSPDataString("SP_IsAdmin", "false");

        // getExtras() must not be null here, so this activity has to be started with an extras
        // bundle.
        clientid = getIntent().getExtras().getString("clientid");
        startdate = getIntent().getExtras().getString("start_date");
        enddate = getIntent().getExtras().getString("end_date");

        arr_backup = new ArrayList<>();
        // The first load uses sort code 1, the A-Z order.
        sorting_order = 1;
    }

    private void UIComponent() {
        frg_report_viewer_rv = findViewById(R.id.frg_report_viewer_rv);
        LinearLayoutManager llm = new LinearLayoutManager(CurrentActivity);
        llm.setOrientation(RecyclerView.VERTICAL);
        frg_report_viewer_rv.setLayoutManager(llm);

        frg_report_viewer_rv.addItemDecoration(new DividerItemDecoration(CurrentActivity, RecyclerView.VERTICAL, 0));
        // setHasFixedSize tells the RecyclerView that content changes do not change its own size,
        // so it can skip relayout.
        frg_report_viewer_rv.setHasFixedSize(true);

        onSaveReceievePayment = new DueDaysWiseOutstandingAdapter.OnSaveReceievePayment() {
            @Override
            public void OnSave(String orderId, String ReceivedAmount, String Remark) {
                // Forwards the row's order id, amount and remark to SaveReceivedPayment without
                // checking them.
                SaveReceivedPayment(orderId, ReceivedAmount, Remark);
            }
        };

        // The first fetch happens only after onSaveReceievePayment exists, because the list reply
        // passes that callback to the adapter.
        GetPartyWiseInvoiceList();
    }


    private void GetPartyWiseInvoiceList() {
        GsonBuilder gsonBuilder = new GsonBuilder().serializeNulls();
        gsonBuilder.setPrettyPrinting();
        Gson gson = gsonBuilder.create();

        // Every value is sent as a string; for example sorting_order 2 becomes "2". With
        // serializeNulls a null date is kept in the JSON as null.
        HashMap<String, String> map = new HashMap<>();
        map.put("personid", personid);
        map.put("companyid", companyid);
        map.put("isadmin", isadmin);
        map.put("clientid", clientid);
        map.put("startdate", startdate);
        map.put("enddate", enddate);
        map.put("orderby", String.valueOf(sorting_order));

        RequestBody requestBody = RequestBody.create(WebAPIConstants.JSON, gson.toJson(map));
        try {
            // A new dialog is created for each call and replaces the field, so OnResponse
            // dismisses the most recent one.
            progressDialog = new ProgressDialog(CurrentActivity);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Fetching Due Date Wise Outstanding...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL +
                    "OutstandingReport/PartyWiseInvoiceList/DeviceType=Android", requestBody, WebURLCode.PARTY_WISE_INVOICE_LIST_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void SaveReceivedPayment(String orderId, String ReceivedAmount, String Remarks) {
        try {
            Map<String, String> updateOrderDetails = new HashMap<>();
            // StatusID and AssigneeId are sent as the fixed strings "5" and "0", and the signature
            // and receiver fields as empty strings.
            updateOrderDetails.put("StatusID", "5");
            updateOrderDetails.put(WebAPIConstants.AssigneeId, "0");
            updateOrderDetails.put(WebAPIConstants.receivedAmount, ReceivedAmount);
            updateOrderDetails.put("OrderId", orderId);
            updateOrderDetails.put("PersonId", personid);
            updateOrderDetails.put(WebAPIConstants.signatureName, "");
            updateOrderDetails.put(WebAPIConstants.ReceiverName, "");
            updateOrderDetails.put(WebAPIConstants.ReceiverContact, "");
            updateOrderDetails.put(WebAPIConstants.PaymentRemark, Remarks);

            JSONObject jsonObject = new JSONObject(updateOrderDetails);

            // Unlike the list request, the payment is sent as a multipart form with one part,
            // "data", holding the JSON text of the map.
            MultipartBody requestBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("data", jsonObject.toString()).build();
            LogUtils.printVerbose(TAG, WebService.BodyToString(requestBody));

            progressDialog = new ProgressDialog(CurrentActivity);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Please Wait....");
            progressDialog.setCancelable(false);
            progressDialog.show();
            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL
                    + "v1/UpdateVisitOrderDetails/VisitOrder/DeviceType=Android", requestBody, WebURLCode.UPDATE_VISIT_ORDER_DETAIL_URL_CODE);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnResponse(String connframe, String status, String output) {
        // List reply: the JSON is parsed on the calling thread, and the adapter and toasts are
        // handled inside runOnUiThread.
        if (connframe == WebURLCode.PARTY_WISE_INVOICE_LIST_URL_CODE) {
            if (status == "Success") {
                try {
                    if (output.length() > 0) {
                        final OutstandingEntity.DueDaysWiseOutstanding res = Smart.GetGSON().fromJson(output, OutstandingEntity.DueDaysWiseOutstanding.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // On a true statuscode the rows are stored in arr_backup before
                                // binding, so the search filter sees the same data as the list.
                                if (res.statuscode) {
                                    progressDialog.dismiss();
                                    arr_backup = res.arr_data;
                                    DueDaysWiseOutstandingAdapter adapter = new DueDaysWiseOutstandingAdapter(CurrentActivity, res.arr_data, onSaveReceievePayment);
                                    frg_report_viewer_rv.setAdapter(adapter);
                                } else {
                                    // The server's error text from errordata.message is shown as
                                    // an error toast.
                                    CustomToast.makeText(CurrentActivity, res.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                    progressDialog.dismiss();
                                }
                            }
                        });
                        progressDialog.dismiss();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    progressDialog.dismiss();
                }
            } else {
                // On a non-success status the raw output is shown as a long error toast.
                progressDialog.dismiss();
                CurrentActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CustomToast.makeText(CurrentActivity, output, Toast.LENGTH_LONG, CustomToast.ERROR).show();
                    }
                });
            }
        }
        // Payment reply, handled with the same tag-based dispatch as the list reply.
        if (connframe == WebURLCode.UPDATE_VISIT_ORDER_DETAIL_URL_CODE) {
            if (status == "Success") {
                try {
                    // A null reply, the literal text "null" or an empty string is ignored and
                    // nothing is parsed.
                    if (output != null && !output.equalsIgnoreCase("null") && output.length() > 0) {
                        final BaseEntity baseEntity = Smart.GetGSON().fromJson(output, BaseEntity.class);
                        CurrentActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // On success only a toast is shown; the invoice list is not
                                // fetched again.
                                if (baseEntity.statuscode) {
                                    CustomToast.makeText(CurrentActivity, "Payment Received Successfully.", Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
                                    progressDialog.dismiss();
                                } else {
                                    progressDialog.dismiss();
                                    CustomToast.makeText(CurrentActivity, baseEntity.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                }
                                progressDialog.dismiss();
                            }
                        });
                    }
                } catch (final Exception e) {
                    progressDialog.dismiss();
                    e.printStackTrace();
                }
            } else {
                CurrentActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CustomToast.makeText(CurrentActivity, output, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                        progressDialog.dismiss();
                    }
                });
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        CurrentActivity.getMenuInflater().inflate(R.menu.menu_actionbar_search, menu);
        MenuItem menuSearchItem = menu.findItem(R.id.menu_search);
        MenuItem menuSelectDate = menu.findItem(R.id.menu_select_date);
        // Both the search and date items are hidden, although the search view still gets its
        // listener below.
        menuSearchItem.setVisible(false);
        menuSelectDate.setVisible(false);
        // MenuItemCompat.getActionView returns the SearchView declared for the menu_search item.
        SearchView search = (SearchView) MenuItemCompat.getActionView(menuSearchItem);

        search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String newText) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Keeps rows whose clientname contains the query in any letter case and binds them
                // to a new adapter; for example an empty query puts back every row of arr_backup.
                String query = newText.toLowerCase();
                ArrayList<OutstandingEntity.DueDaysWiseOutstanding.Data> arr_filtered_data = new ArrayList<>();
                for (int i = 0; i < arr_backup.size(); i++) {
                    if (arr_backup.get(i).clientname.toLowerCase().contains(query)) {
                        arr_filtered_data.add(arr_backup.get(i));
                    }
                }

                DueDaysWiseOutstandingAdapter adapter = new DueDaysWiseOutstandingAdapter(CurrentActivity, arr_filtered_data, onSaveReceievePayment);
                frg_report_viewer_rv.setAdapter(adapter);
                adapter.notifyDataSetChanged();


                return true;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Each sort choice stores its code and reloads the list from the server rather than
            // sorting arr_backup locally.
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
            // The toolbar's up arrow acts like the back button.
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                break;
        }

        // The result of super is returned for every item, including those handled above.
        return super.onOptionsItemSelected(item);
    }
}
