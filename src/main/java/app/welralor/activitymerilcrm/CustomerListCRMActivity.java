/*
 * Shows a paged, searchable list of either customers or distributors, chosen by the FROM intent
 * extra, and lets the user add, open or delete entries. onCreate reads the user's ids from shared
 * preferences, wires the RecyclerView, click callbacks and endless-scroll listener, then asks for
 * page 1. GetCustomerList posts the page number, page size and search text, and OnResponse appends
 * each returned page to arr_data_cust or arr_data_dist, advances pagenumber and sets LoadMore,
 * which the scroll listener checks before asking for more. Search and clear reset pagenumber to 1
 * and empty both lists, so the next response builds a fresh adapter. A delete removes the row at
 * the last clicked position once the server confirms it.
 */
package app.welralor.activitymerilcrm;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.adaptercm.CustomerListCRMAdapter;
import app.welralor.adaptercm.DistributorListCRMAdapter;
import app.melvavan.effezzientordermodulelibrary.common.DividerItemDecoration;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.welralor.controls.EndlessRecyclerViewScrollListener;
import app.welralor.entitiesCRM.BaseEntity;
import app.welralor.entitiesCRM.CustomerListCRMEntity;
import app.welralor.entitiesCRM.DistributorListCRMEntity;
import app.welralor.interfaces.Constants;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.rey.material.widget.Button;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * One screen serves both customers and distributors, chosen by the FROM extra. Responses come back
 * through OnResponse, keyed by request code: GET_CUSTOMER_LIST_URL_CODE and GET_DISTRIBUTOR_LIST_URL_CODE for list pages, DELETE_DISTRIBUTOR_CRM_URL_CODE and DELETE_CUSTOMER_CRM_URL_CODE for
 * deletes.
 */
public class CustomerListCRMActivity extends AppCompatActivity implements WebService.WSResponse, View.OnClickListener {

    private static final String TAG = CustomerListCRMActivity.class.getSimpleName();
    private FloatingActionButton fab;
    /**
     * Set from each list response: true while the server reports pages beyond the current one,
     * false on the last page. onLoadMore fetches only while this is true.
     */
    Boolean LoadMore = true;
    /**
     * The page the next list request asks for. It starts at 1 and is replaced by the response's
     * nextpage. It also chooses, in OnResponse, between building a new adapter (page 1) and
     * notifying the existing one (later pages).
     */
    int pagenumber = 1;
    /**
     * Adapter position of the row last tapped for update or delete. The delete responses remove
     * the item at this index, so it must still point at the row the user confirmed.
     */
    int pos;
    private Button btn_search, btn_clear;
    private String companyid, personid, isadmin;
    private Activity CurrentActivity = this;
    private ProgressDialog progressDialog;
    private FrameLayout frame_search_panel;
    private RecyclerView rv;
    private EditText edt_search;
    private TextView txt_no_data_found;
    private CustomerListCRMAdapter.OnCustomerListClick onCustomerListClick;
    private DistributorListCRMAdapter.OnDistributorListClick ondistributorListClick;
    /**
     * Value of the FROM extra. Only "Customer" or "Distributor", compared without regard to case,
     * choose an endpoint, an adapter or an add screen. It also serves as the screen title.
     */
    private String CustOrDist;
    private CustomerListCRMAdapter customerListCRMAdapter;
    private DistributorListCRMAdapter distributorListCRMAdapter;
    private ArrayList<CustomerListCRMEntity> arr_cust_list;
    /**
     * Backing list shared with the customer adapter. Pages are appended to it, so the adapter sees
     * new rows after notifyDataSetChanged without being rebuilt.
     */
    private ArrayList<CustomerListCRMEntity.CustomerList> arr_data_cust;
    private ArrayList<DistributorListCRMEntity> arr_dist_list;
    /**
     * Backing list for the distributor adapter, kept the same way as arr_data_cust.
     */
    private ArrayList<DistributorListCRMEntity.DistributorList> arr_data_dist;
    /**
     * Triggers GetCustomerList with the current search text when the user scrolls near the end of
     * the list.
     */
    EndlessRecyclerViewScrollListener scrollListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_list_crm);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // init must run first because setTitle and the list request both read CustOrDist.
        init();
        setTitle(CustOrDist);
        // Views and listeners must exist before the first response arrives, since OnResponse
        // writes to rv and txt_no_data_found.
        UIComponent();
        // The first load has no search text and uses pagenumber 1, so its response creates the
        // adapter.
        GetCustomerList("");
    }

    private void init() {
        SharedPrefManager sp = new SharedPrefManager(CurrentActivity);
        // Each value falls back to an empty string when the key is not stored, and that empty
        // value is then sent in the requests.
        personid = sp.GetSPDataString("SP_UserID", "");
        companyid = sp.GetSPDataString("SP_CompanyID", "");
        isadmin = sp.GetSPDataString("SP_IsAdmin", "");

        // The launching intent must carry extras that include Constants.FROM, or getExtras()
        // returns null here.
        CustOrDist = getIntent().getExtras().getString(Constants.FROM);

        // Both lists are created up front so that search, clear and the response handlers can
        // clear or append without null checks, whichever mode is active.
        arr_data_cust = new ArrayList<>();
        arr_data_dist = new ArrayList<>();
    }

    private void UIComponent() {

        rv = (RecyclerView) findViewById(R.id.crm_cl_rv);
        frame_search_panel = (FrameLayout) findViewById(R.id.crm_cl_frame_search_panel);
        edt_search = (EditText) findViewById(R.id.crm_cl_edt_search);
        txt_no_data_found = (TextView) findViewById(R.id.crm_cl_txt_no_data_found);
        btn_search = (Button) findViewById(R.id.crm_cl_btn_search);
        btn_clear = (Button) findViewById(R.id.crm_cl_btn_clear);

        // The arguments 1 and 0 go to the library's DividerItemDecoration as given.
        rv.addItemDecoration(new DividerItemDecoration(CurrentActivity, 1, 0));
        LinearLayoutManager layoutManager = new LinearLayoutManager(CurrentActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(layoutManager);
        rv.setHasFixedSize(true);

        btn_search.setOnClickListener(this);
        btn_clear.setOnClickListener(this);

        // The add button opens the edit screen for the current mode with id "0", so that screen is
        // started with no existing record.
        fab = (FloatingActionButton) findViewById(R.id.fab_add_customer);
        fab.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                if (CustOrDist.equalsIgnoreCase("Customer")) {
                    Intent i = new Intent(CurrentActivity, CustomerCRMActivity.class);
                    i.putExtra("customerid", "0");
                    startActivity(i);
                }
                if (CustOrDist.equalsIgnoreCase("Distributor")) {
                    Intent i = new Intent(CurrentActivity, DistributorCRMActivity.class);
                    i.putExtra("distributorid", "0");
                    startActivity(i);
                }
            }
        });

        // Shared by every row of the customer adapter. Action "U" opens the record for editing and
        // "D" asks for confirmation before deleting. Any other action only records the position.
        onCustomerListClick = new CustomerListCRMAdapter.OnCustomerListClick() {
            @Override
            public void OnCustomerClick(final String customerid, String action, int position) {
                // Recorded before either action, so a later delete response removes the row at
                // this index from arr_data_cust.
                pos = position;
                if (action.equalsIgnoreCase("U")) {
                    Intent i = new Intent(CurrentActivity, CustomerCRMActivity.class);
                    i.putExtra("customerid", customerid);
                    startActivity(i);
                }
                if (action.equalsIgnoreCase("D")) {

                    AlertDialog.Builder b = new AlertDialog.Builder(CurrentActivity);
                    b.setTitle("Delete");
                    b.setMessage("Do you want to delete this customer?");
                    b.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The row is not removed here. It is removed only when the delete
                            // response reports statuscode true.
                            DeleteCustomer(customerid);
                        }
                    });
                    b.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    b.show();
                    b.setCancelable(true);
                }
            }
        };

        // The distributor version of the row callback, with the same "U" and "D" handling applied
        // to DistributorCRMActivity and DeleteDistributor.
        ondistributorListClick = new DistributorListCRMAdapter.OnDistributorListClick() {
            @Override
            public void OnDistributorClick(final String distributorid, String action, int position) {
                pos = position;
                if (action.equalsIgnoreCase("U")) {
                    Intent i = new Intent(CurrentActivity, DistributorCRMActivity.class);
                    i.putExtra("distributorid", distributorid);
                    startActivity(i);
                }
                if (action.equalsIgnoreCase("D")) {

                    AlertDialog.Builder b = new AlertDialog.Builder(CurrentActivity);
                    b.setTitle("Delete");
                    b.setMessage("Do you want to delete this distributor?");
                    b.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            DeleteDistributor(distributorid);
                        }
                    });
                    b.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    b.show();
                    b.setCancelable(true);
                }
            }
        };

        // page and totalItemsCount from the listener are not used. The request page comes from
        // pagenumber, which the last response has already advanced.
        scrollListener = new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                LogUtils.printVerbose(TAG, "ScrollListener-" + pagenumber);
                if (LoadMore) {
                    // The trimmed search text is sent again so that later pages of a search stay
                    // filtered by the same keyword.
                    GetCustomerList(edt_search.getText().toString().trim());
                }
            }
        };
        rv.addOnScrollListener(scrollListener);
    }

    /**
     * Requests one page of up to 10 records for the current mode. An empty keyword asks for the
     * unfiltered list.
     */
    private void GetCustomerList(String keyword) {

        Map<String, String> params = new HashMap<String, String>();
        params.put("personid", personid);
        params.put("companyid", companyid);
        params.put("isformobile", Constants.TRUE);
        params.put("noofrecord", "10");
        // Read at call time, so callers must set pagenumber first. Search and clear reset it to 1,
        // and responses advance it.
        params.put("pagenumber", String.valueOf(pagenumber));
        params.put("searchtext", keyword);

        JSONObject jsonObject = new JSONObject(params);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            // A new non-cancelable dialog replaces the field on each call and blocks input until
            // OnResponse dismisses it. OnResponse always dismisses the one stored in the field.
            progressDialog = new ProgressDialog(CurrentActivity);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Fetching data...");
            progressDialog.setCancelable(false);
            progressDialog.show();

            // These are two separate ifs rather than if/else. Since CustOrDist can match only one
            // of the values, at most one request is sent.
            if (CustOrDist.equalsIgnoreCase("Customer")) {
                WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + "ForeignCustomer/GetCustomerList/DeviceType=Android", body, WebURLCode.GET_CUSTOMER_LIST_URL_CODE, progressDialog);
            }
            if (CustOrDist.equalsIgnoreCase("Distributor")) {
                WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + "ForeignDistributor/GetDistributorList/DeviceType=Android", body, WebURLCode.GET_DISTRIBUTOR_LIST_URL_CODE, progressDialog);
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnResponse(String requestcode, String status, String Response) {
        // Each block handles one request code. Parsing happens in the caller's thread, and all
        // view and list changes are posted with runOnUiThread. An empty body or an exception only
        // dismisses the dialog and leaves the list as it was.
        if (requestcode == WebURLCode.GET_CUSTOMER_LIST_URL_CODE && status == "Success") {
            try {
                if (Response.length() > 0) {
                    final CustomerListCRMEntity customerListCRMObject = Smart.GetGSON().fromJson(Response, CustomerListCRMEntity.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (customerListCRMObject.statuscode) {
                                // The parsed object is wrapped in a one-element list, so every
                                // get(0) below is that same response.
                                CustomerListCRMEntity[] OL = {customerListCRMObject};
                                arr_cust_list = new ArrayList<>(Arrays.asList(OL));
                                // An empty page with statuscode true adds nothing and leaves the
                                // adapter untouched, but the list is still shown and the no-data
                                // text hidden below.
                                if (arr_cust_list.get(0).arr_data.size() > 0) {

                                    arr_data_cust.addAll(arr_cust_list.get(0).arr_data);

                                    // Example: after search, pagenumber is 1, so a new adapter is
                                    // built over the just-cleared arr_data_cust. Later pages, with
                                    // pagenumber set to 2 by the previous response, only notify
                                    // that adapter because it already holds the same list.
                                    if (pagenumber > 1) {
                                        customerListCRMAdapter.notifyDataSetChanged();
                                    } else {
                                        customerListCRMAdapter = new CustomerListCRMAdapter(CurrentActivity, arr_data_cust, onCustomerListClick);
                                        rv.setAdapter(customerListCRMAdapter);
                                        customerListCRMAdapter.notifyDataSetChanged();
                                    }
                                }
                                // Example: currentpage 1, lastpage 3, nextpage 2 sets pagenumber
                                // to 2 and keeps loading. When currentpage reaches 3, LoadMore
                                // becomes false and further scrolling sends nothing, while
                                // pagenumber keeps its last value.
                                if (arr_cust_list.get(0).currentpage != arr_cust_list.get(0).lastpage) {
                                    pagenumber = arr_cust_list.get(0).nextpage;
                                    LoadMore = true;
                                    LogUtils.printVerbose(TAG, "pagenumber--" + pagenumber + "--LoadMore--" + LoadMore);
                                } else {
                                    LoadMore = false;
                                    LogUtils.printVerbose(TAG, "pagenumber--" + pagenumber + "--LoadMore--" + LoadMore);
                                }

                                txt_no_data_found.setVisibility(View.GONE);
                                rv.setVisibility(View.VISIBLE);
                            } else {
                                txt_no_data_found.setVisibility(View.VISIBLE);
                                rv.setVisibility(View.GONE);
                            }
                            progressDialog.dismiss();
                        }
                    });
                } else {
                    progressDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
                progressDialog.dismiss();
            }
        }
        // Same page handling as the customer block above, applied to arr_data_dist and the
        // distributor adapter.
        if (requestcode == WebURLCode.GET_DISTRIBUTOR_LIST_URL_CODE && status == "Success") {
            try {
                if (Response.length() > 0) {
                    final DistributorListCRMEntity distributorListCRMObject = Smart.GetGSON().fromJson(Response, DistributorListCRMEntity.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (distributorListCRMObject.statuscode) {
                                DistributorListCRMEntity[] OL = {distributorListCRMObject};
                                arr_dist_list = new ArrayList<>(Arrays.asList(OL));
                                if (arr_dist_list.get(0).arr_data.size() > 0) {
                                    arr_data_dist.addAll(arr_dist_list.get(0).arr_data);

                                    if (pagenumber > 1) {
                                        distributorListCRMAdapter.notifyDataSetChanged();
                                    } else {
                                        distributorListCRMAdapter = new DistributorListCRMAdapter(CurrentActivity, arr_data_dist, ondistributorListClick);
                                        rv.setAdapter(distributorListCRMAdapter);
                                        distributorListCRMAdapter.notifyDataSetChanged();
                                    }
                                }
                                if (arr_dist_list.get(0).currentpage != arr_dist_list.get(0).lastpage) {
                                    pagenumber = arr_dist_list.get(0).nextpage;
                                    LoadMore = true;
                                    LogUtils.printVerbose(TAG, "pagenumber--" + pagenumber + "--LoadMore--" + LoadMore);
                                } else {
                                    LoadMore = false;
                                    LogUtils.printVerbose(TAG, "pagenumber--" + pagenumber + "--LoadMore--" + LoadMore);
                                }

                                txt_no_data_found.setVisibility(View.GONE);
                                rv.setVisibility(View.VISIBLE);
                            } else {
                                txt_no_data_found.setVisibility(View.VISIBLE);
                                rv.setVisibility(View.GONE);
                            }
                            progressDialog.dismiss();
                        }
                    });
                } else {
                    progressDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
                progressDialog.dismiss();
            }
        }
        // Removes the row at pos, the position saved when the delete was chosen, so an index that
        // is out of range for arr_data_dist ends in the catch-free UI runnable. On statuscode
        // false the server's errordata message is shown and the list is unchanged.
        if (requestcode == WebURLCode.DELETE_DISTRIBUTOR_CRM_URL_CODE && status == "Success") {
            try {
                if (Response.length() > 0) {
                    final BaseEntity base = Smart.GetGSON().fromJson(Response, BaseEntity.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (base.statuscode) {
                                CustomToast.makeText(CurrentActivity, "Distributor Deleted Successfully.", Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
                                arr_data_dist.remove(pos);
                                distributorListCRMAdapter.notifyDataSetChanged();
                            } else {
                                CustomToast.makeText(CurrentActivity, base.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                            }
                            progressDialog.dismiss();
                        }
                    });
                } else {
                    progressDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
                progressDialog.dismiss();
            }
        }
        // Customer counterpart of the distributor delete handling, removing index pos from
        // arr_data_cust and refreshing the customer adapter.
        if (requestcode == WebURLCode.DELETE_CUSTOMER_CRM_URL_CODE && status == "Success") {
            try {
                if (Response.length() > 0) {
                    final BaseEntity base = Smart.GetGSON().fromJson(Response, BaseEntity.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (base.statuscode) {
                                CustomToast.makeText(CurrentActivity, "Customer Deleted Successfully.", Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
                                arr_data_cust.remove(pos);
                                customerListCRMAdapter.notifyDataSetChanged();
                            } else {
                                CustomToast.makeText(CurrentActivity, base.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                            }
                            progressDialog.dismiss();
                        }
                    });
                } else {
                    progressDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Sends only personid and distributorid. The dialog is passed to FetchData, and OnResponse
     * dismisses it under code DELETE_DISTRIBUTOR_CRM_URL_CODE.
     */
    private void DeleteDistributor(String ForeignDistributorId) {

        Map<String, String> params = new HashMap<String, String>();
        params.put("personid", personid);
        params.put("distributorid", ForeignDistributorId);

        JSONObject jsonObject = new JSONObject(params);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            progressDialog = new ProgressDialog(CurrentActivity);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Please wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();

            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + "ForeignDistributor/DeleteDistributor/DeviceType=Android", body, WebURLCode.DELETE_DISTRIBUTOR_CRM_URL_CODE, progressDialog);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends personid, companyid, the customer id and isadmin. OnResponse dismisses the dialog
     * under code DELETE_CUSTOMER_CRM_URL_CODE.
     */
    private void DeleteCustomer(String customerId) {

        Map<String, String> params = new HashMap<String, String>();
        params.put("personid", personid);
        params.put("companyid", companyid);
        params.put("ForeignCustomerId", customerId);
        params.put("isadmin", isadmin);

        JSONObject jsonObject = new JSONObject(params);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            progressDialog = new ProgressDialog(CurrentActivity);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Please wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();

            // OnResponse matches this request code and then removes the row at pos from the
            // customer list.
            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + "ForeignCustomer/DeleteCustomer/DeviceType=Android", body, WebURLCode.DELETE_CUSTOMER_CRM_URL_CODE, progressDialog);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        // Inflates the search action that onOptionsItemSelected uses to show or hide the search
        // panel.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_search) {
            // Only toggles visibility. The field's text and the loaded list are kept.
            if (frame_search_panel.getVisibility() == View.VISIBLE) {
                frame_search_panel.setVisibility(View.GONE);
            } else {
                frame_search_panel.setVisibility(View.VISIBLE);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.crm_cl_btn_clear:
                // A request is sent only if there was search text. Clearing an already empty box
                // just hides the panel and keeps the current list and paging.
                if (!TextUtils.isEmpty(edt_search.getText().toString())) {
                    // Resetting the page, emptying both lists and then fetching page 1 makes the
                    // response build a new adapter over the emptied list, as the page-1 branch
                    // requires.
                    pagenumber = 1;
                    arr_data_dist.clear();
                    arr_data_cust.clear();
                    edt_search.setText("");
                    GetCustomerList("");

                }
                frame_search_panel.setVisibility(View.GONE);
                break;
            case R.id.crm_cl_btn_search:
                // An empty box shows a warning and sends nothing, so a search always carries a
                // keyword. The panel stays open so the user can type one.
                if (!TextUtils.isEmpty(edt_search.getText().toString())) {
                    pagenumber = 1;
                    arr_data_dist.clear();
                    arr_data_cust.clear();
                    // The keyword is trimmed, and the scroll listener later sends the same trimmed
                    // text for the following pages.
                    GetCustomerList(edt_search.getText().toString().trim());
                    frame_search_panel.setVisibility(View.GONE);
                } else {
                    CustomToast.makeText(CurrentActivity, "Please Enter Name.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                }
                break;
        }
    }
}
