/*
 * Loads and shows the order lines for one person, category and group between two dates, all passed
 * in by the launching Intent, and totals their amounts. onCreate runs init, which reads the
 * company id from preferences and the filter values from the Intent extras, then runs UIComponent,
 * which sets up the list and immediately calls GetData. GetData posts the filters as JSON behind a
 * non-cancelable progress dialog. OnResponse parses the reply and, on the main thread, either
 * hands the lines to OrderDetailCRMAdapter and sums their orderamount into the total label, or
 * shows the server's error with the empty-state text.
 */
package app.welralor.activitymerilcrm;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.adaptercm.OrderDetailCRMAdapter;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.welralor.entitiesCRM.OrderDetailListCRMEntity;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Shows the order lines for one category, group and person over a date range, together with their
 * summed amount. The request uses code GROUP_WISE_DETAIL_ORDER_LIST_URL_CODE.
 */
public class GroupWiseOrderDetailActivity extends AppCompatActivity implements WebService.WSResponse
{

    private String UserId, CompanyId;
    private TextView gwod_txt_NoItemInCartFound, gwod_txt_TotalPrice;
    private RecyclerView gwod_rv_order_list;
    private ProgressDialog progressDialog;
    private Activity CurrentActivity = this;
    /**
     * Filter values that init copies from the Intent extras and that are sent unchanged in the
     * request.
     */
    private String CategoryId;
    private String GroupId;
    private String StartDate;
    private String EndDate;
    private String PersonId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_wise_order_detail);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        init();
        UIComponent();

    }

    private void init() {
        SharedPrefManager sharedPrefManager = new SharedPrefManager(CurrentActivity);
        UserId = sharedPrefManager.GetSPDataString("SP_UserID", "");
        CompanyId = sharedPrefManager.GetSPDataString("SP_CompanyID", "");

        // The launching Intent must carry extras, since getExtras() returning null would throw
        // here; a missing key gives null.
        CategoryId = getIntent().getExtras().getString("categoryid");
        GroupId = getIntent().getExtras().getString("groupid");
        // The dates are passed through as text; their format is not checked on this screen.
        StartDate = getIntent().getExtras().getString("start_date");
        EndDate = getIntent().getExtras().getString("end_date");
        PersonId = getIntent().getExtras().getString("personid");

    }

    private void UIComponent() {
        gwod_txt_TotalPrice = (TextView) findViewById(R.id.gwod_txt_TotalPrice);
        gwod_txt_NoItemInCartFound = (TextView) findViewById(R.id.gwod_txt_NoItemInCartFound);

        gwod_rv_order_list = (RecyclerView) findViewById(R.id.gwod_rv_order_list);
        LinearLayoutManager manager = new LinearLayoutManager(CurrentActivity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        gwod_rv_order_list.setLayoutManager(manager);
        gwod_rv_order_list.setHasFixedSize(true);
        // The request starts as soon as the views exist, with no network check beforehand.
        GetData();
    }

    private void GetData() {
        final Map<String, String> jsonParams = new HashMap<>();

        // The person comes from the Intent extra personid; only the company id is taken from
        // preferences.
        jsonParams.put("personid", PersonId);
        jsonParams.put("companyid", CompanyId);
        jsonParams.put("categoryid", CategoryId);
        jsonParams.put("groupid", GroupId);
        jsonParams.put("startdate", StartDate);
        jsonParams.put("enddate", EndDate);

        JSONObject parameter = new JSONObject(jsonParams);

        RequestBody requestBody = RequestBody.create(WebAPIConstants.JSON, parameter.toString());
        try {

            // Not cancelable, so the user waits until a reply path in OnResponse dismisses it.
            progressDialog = new ProgressDialog(CurrentActivity);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Fetching Data...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            // The reply is delivered to OnResponse under code GROUP_WISE_DETAIL_ORDER_LIST_URL_CODE.
            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + "OrderSummary/GroupWiseDetailOrderList/DeviceType=Android", requestBody, WebURLCode.GROUP_WISE_DETAIL_ORDER_LIST_URL_CODE);

        } catch (Exception ex) {
            // Any exception while showing the dialog or sending is only logged.
            ex.printStackTrace();
        }
    }

    @Override
    public void OnResponse(String requestcode, String Status, String result) {
        // A switch on a String compares by content, so any code equal to GROUP_WISE_DETAIL_ORDER_LIST_URL_CODE matches regardless
        // of instance.
        switch (requestcode) {
            // A case label needs a compile-time constant, so GROUP_WISE_DETAIL_ORDER_LIST_URL_CODE
            // must be a constant String, and a null requestcode would throw at the switch.
            case WebURLCode.GROUP_WISE_DETAIL_ORDER_LIST_URL_CODE: {
                // Status must not be null here, since equals is called on it.
                if (Status.equals("Success")) {

                    if (!TextUtils.isEmpty(Status)) {
                        // Parsing runs on the thread that delivered the reply; only the view
                        // updates are posted with runOnUiThread.
                        final OrderDetailListCRMEntity odlca = Smart.GetGSON().fromJson(result, OrderDetailListCRMEntity.class);

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (odlca.statuscode) {
                                    progressDialog.dismiss();
                                    // The list wraps only the parsed entity, so get(0) is odlca
                                    // itself.
                                    List<OrderDetailListCRMEntity> orderModelArrayList = new ArrayList<OrderDetailListCRMEntity>(Arrays.asList(odlca));
                                    // The adapter also receives the total label, with an empty
                                    // string as its last argument.
                                    OrderDetailCRMAdapter adapter = new OrderDetailCRMAdapter(CurrentActivity, gwod_txt_TotalPrice,
                                            orderModelArrayList.get(0).arr_data, "");
                                    gwod_rv_order_list.setAdapter(adapter);

                                    adapter.notifyDataSetChanged();
                                    gwod_txt_NoItemInCartFound.setVisibility(View.GONE);
                                    gwod_rv_order_list.setVisibility(View.VISIBLE);

                                    // Each orderamount must parse as a double, so amounts "10.5"
                                    // and "4.5" give 15.0, shown as "15.0". An empty list on
                                    // success still shows the list view, with a total of "0.0".
                                    Double totalPrice = 0.0;

                                    for (int i = 0; i < orderModelArrayList.get(0).arr_data.size(); i++) {
                                        totalPrice += Double.parseDouble(orderModelArrayList.get(0).arr_data.get(i).orderamount);

                                    }
                                    gwod_txt_TotalPrice.setText(String.valueOf(totalPrice));
                                } else {
                                    // The error toast here uses LENGTH_LONG, unlike the short
                                    // toasts on the DAR screen.
                                    CustomToast.makeText(CurrentActivity, odlca.errordata.message, Toast.LENGTH_LONG, CustomToast.ERROR).show();
                                    gwod_txt_NoItemInCartFound.setVisibility(View.VISIBLE);
                                    gwod_rv_order_list.setVisibility(View.GONE);
                                    progressDialog.dismiss();
                                }
                                progressDialog.dismiss();
                            }

                        });
                    }
                } else {
                    // A non-success status only closes the dialog; no message is shown and the
                    // views keep their state.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.dismiss();
                        }
                    });
                }
            }
        }

    }
}
