/*
 * Shows the lines of one order, prescription or POB in a vertical RecyclerView and totals their
 * amounts. init reads the user id from shared preferences and the order id and mode from the
 * intent. UIComponent sets the title and bottom bar from that mode and then calls GetData, which
 * posts a JSON request. OnResponse fills the adapter and the total on the UI thread and dismisses
 * the progress dialog that GetData opened.
 */
package app.welralor.activitymerilcrm;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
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
import app.welralor.interfaces.Constants;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Lists the lines of one order, fetched with request code ORDER_DETAIL_LIST_URL_CODE. Constants.FROM picks the mode:
 * "P" means prescription, "O" means POB, and anything else means an order.
 */
public class OrderDetailCRMActivity extends AppCompatActivity implements WebService.WSResponse {

    //region Elements
    private RecyclerView cod_rv_order_list;
    /**
     * Alias for this, so that code inside the anonymous Runnable can still reach the activity as a
     * Context.
     */
    private Activity CurrentActivity = this;
    /**
     * Type defaults to "U", which falls into the plain order branch.
     */
    private String UserId, OrderId, Type;
    private TextView cod_txt_TotalPrice, cod_txt_NoItemInCartFound;
    private ProgressDialog progressDialog;
    /**
     * Bottom bar that holds the total price; it is hidden in prescription and POB modes.
     */
    private RelativeLayout cod_ll_Bottom;
    //endregion

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail_crm);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        init();
        UIComponent();

    }

    //region init()
    private void init() {
        UserId = (new SharedPrefManager(CurrentActivity)).GetSPDataString("SP_UserID", "");
        // Requires the launching intent to have extras, because getExtras is dereferenced before
        // the null check below.
        OrderId = getIntent().getExtras().getString("order_id");
        Type = "U";
        if (getIntent().getExtras() != null) {
            // Type falls back to "U" when the FROM extra is absent; any value other than P or O is
            // shown as an order.
            Type = getIntent().getExtras().getString(Constants.FROM, "U");
        }
    }
    //endregion

    //region UIComponent()
    private void UIComponent() {
        cod_ll_Bottom = (RelativeLayout) findViewById(R.id.cod_ll_Bottom);
        cod_txt_TotalPrice = (TextView) findViewById(R.id.cod_txt_TotalPrice);
        cod_txt_NoItemInCartFound = (TextView) findViewById(R.id.cod_txt_NoItemInCartFound);
        cod_rv_order_list = (RecyclerView) findViewById(R.id.cod_rv_order_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(CurrentActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        cod_rv_order_list.setLayoutManager(linearLayoutManager);
        // setHasFixedSize tells the RecyclerView that content changes do not alter its own size,
        // so it can skip a layout pass.
        cod_rv_order_list.setHasFixedSize(true);
        // equalsIgnoreCase means a lower-case "p" or "o" selects the same mode.
        if (Type.equalsIgnoreCase("P")) {
            setTitle("Prescription Detail");
            cod_ll_Bottom.setVisibility(View.GONE);
        } else if (Type.equalsIgnoreCase("O")) {
            setTitle("POB Detail");
            cod_ll_Bottom.setVisibility(View.GONE);
        } else {
            setTitle("Order Detail");
        }
        // Called only after every view has been looked up, since the reply handler writes to these
        // views.
        GetData();
    }
    //endregion

    //region GetData()
    private void GetData() {
        Map<String, Object> map = new HashMap();
        map.put("personid", UserId);
        map.put("OrderId", OrderId);
        JSONObject jsonObject = new JSONObject(map);
        // The body is the JSON text of the two-key map, sent with the media type defined in
        // WebAPIConstants.JSON.
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());

        try {
            progressDialog = new ProgressDialog(CurrentActivity);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Fetching Data...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            // The reply arrives in OnResponse, tagged with ORDER_DETAIL_LIST_URL_CODE.
            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + "VisitOrderDetails/VisitOrder/DeviceType=Android", body, WebURLCode.ORDER_DETAIL_LIST_URL_CODE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    //endregion

    //region OnResponse()
    @Override
    public void OnResponse(String RequestCode, String Status, String Response) {
        // Only the order-detail request code is handled; any other code matches no case and is
        // ignored.
        switch (RequestCode) {
            case WebURLCode.ORDER_DETAIL_LIST_URL_CODE:
                if (Status.equals("Success")) {
                    if (!TextUtils.isEmpty(Status)) {
                        final OrderDetailListCRMEntity odlca = Smart.GetGSON().fromJson(Response, OrderDetailListCRMEntity.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (odlca.statuscode == true) {
                                    progressDialog.dismiss();
                                    // Wraps the single parsed entity in a one-element list, so
                                    // index 0 is always odlca itself.
                                    ArrayList<OrderDetailListCRMEntity> arr_data = new ArrayList<>(Arrays.asList(odlca));
                                    // The adapter is given the total TextView and the mode as well
                                    // as the line list.
                                    OrderDetailCRMAdapter orderDetailCRMAdapter = new OrderDetailCRMAdapter(CurrentActivity, cod_txt_TotalPrice, arr_data.get(0).arr_data, Type);
                                    cod_rv_order_list.setAdapter(orderDetailCRMAdapter);
                                    orderDetailCRMAdapter.notifyDataSetChanged();
                                    cod_txt_NoItemInCartFound.setVisibility(View.GONE);
                                    cod_rv_order_list.setVisibility(View.VISIBLE);
                                    // Sums orderamount over all lines, for example "120.5" and
                                    // "79.5" give 200.0. A null or non-numeric amount makes
                                    // parseDouble throw on the UI thread.
                                    double TotalPrice = 0;
                                    for (int i = 0; i < arr_data.get(0).arr_data.size(); i++) {
                                        TotalPrice = TotalPrice + Double.parseDouble(arr_data.get(0).arr_data.get(i).orderamount);
                                    }
                                    // String.valueOf on a double always shows a decimal part, so a
                                    // total of 200 is displayed as "200.0".
                                    cod_txt_TotalPrice.setText(String.valueOf(TotalPrice));
                                } else {
                                    // On a server-side failure, the error message is shown and the
                                    // empty-list label replaces the RecyclerView.
                                    CustomToast.makeText(CurrentActivity, odlca.errordata.message, Toast.LENGTH_LONG, CustomToast.ERROR).show();
                                    cod_txt_NoItemInCartFound.setVisibility(View.VISIBLE);
                                    cod_rv_order_list.setVisibility(View.GONE);
                                    progressDialog.dismiss();
                                }
                                progressDialog.dismiss();
                            }
                        });
                    }
                } else {
                    // A non-success status only closes the dialog; no message is shown and the
                    // list stays as laid out.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.dismiss();
                        }
                    });
                }
                break;
        }
    }
    //endregion

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar's up arrow is handled the same way as the system back button, which finishes
        // this screen.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Only delegates to the default behaviour, which finishes the activity.
        super.onBackPressed();
    }

}
