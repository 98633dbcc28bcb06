/*
 * Fetches and lists the user's DAR entries for one visit date, starting with today. onCreate runs
 * init to read the user id, company id and network state, then runs UIComponent, which sets up the
 * list, builds the item click listener and, only when online, requests today's entries through
 * GetDARList. Picking a date from the options menu calls GetDARList again and relabels the date.
 * GetDARList shows a progress dialog and posts the request; OnResponse parses the reply and, on
 * the main thread, fills or clears the list, shows errors and closes the dialog. Tapping an entry
 * of visit type Order empties the cart and opens the product category screen for that customer.
 */
package app.welralor.activitymerilcrm;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.CartModel.CartHelper;
import app.welralor.DateTimeControls.CustomDatePickerDialog;
import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.R;
import app.welralor.activity.CategoryProductActivity;
import app.welralor.adaptercm.ForeignDARListAdapter;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.SharedPrefManagerSetting;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.welralor.entities.ForeignVisitDAREntity;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Lists the DAR entries for one visit date for the signed-in user. Results come back through
 * WebService.WSResponse under request code VISIT_DAR_URL_CODE.
 */
public class ForeignVisitDARActivity extends AppCompatActivity implements WebService.WSResponse
{
    /**
     * Package-visible, as are the no-data text, CurrentActivity and progressDialog, so
     * ForeignVisitDARUpdateRunnable in this package can update them directly.
     */
    RecyclerView foriegn_dar_rv;
    private TextView foriegn_dar_txt_date;
    TextView foriegn_dar_txt_no_data_found;
    Activity CurrentActivity = this;
    ProgressDialog progressDialog;
    private String UserId, CompanyId;
    /**
     * init overwrites this before UIComponent reads it, and it is checked only for the first load,
     * so a date picked later is requested even when offline.
     */
    private boolean isOnline=true;
    /**
     * Built in UIComponent before the first request is sent and passed to every adapter OnResponse
     * creates, so it exists by the time a reply arrives.
     */
    private ForeignDARListAdapter.onForiegnDARClick onforiegnDARClick;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_foreign_visit_dar);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // init has to come first because UIComponent may call GetDARList, which sends UserId and
        // CompanyId and is gated on isOnline.
        init();
        UIComponent();
    }

    private void init() {
        SharedPrefManager sharedPrefManager = new SharedPrefManager(CurrentActivity);
        // A missing key yields an empty string, which is then sent as is in the request body.
        UserId=sharedPrefManager.GetSPDataString("SP_UserID", "");
        CompanyId=sharedPrefManager.GetSPDataString("SP_CompanyID", "");
        isOnline=Smart.isNetworkAvailable(CurrentActivity);
    }

    private void UIComponent() {

        foriegn_dar_txt_date=findViewById(R.id.foriegn_dar_txt_date);
        foriegn_dar_txt_no_data_found=findViewById(R.id.foriegn_dar_txt_no_data_found);
        foriegn_dar_rv=findViewById(R.id.foriegn_dar_rv);
        foriegn_dar_rv.setHasFixedSize(true);
        LinearLayoutManager foreignDARLayoutManager=new LinearLayoutManager(CurrentActivity);
        foreignDARLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        foriegn_dar_rv.setLayoutManager(foreignDARLayoutManager);

        // The label uses dd-MMM-yyyy while the first request uses yyyy-MM-dd; both are formatted
        // from today's date.
        foriegn_dar_txt_date.setText(DateTimeUtils.GetTodaysDate("dd-MMM-yyyy"));

        onforiegnDARClick = new ForeignDARListAdapter.onForiegnDARClick() {
            @Override
            public void onClick(String DARId, String Visitdate, String distributor_customer_map_id, String customer_code,
                                String customer_name, String remarks, String customercheckedintype, String VisitType) {
                // Order visits open a fresh order for the visited customer
                if (VisitType.equalsIgnoreCase("Order")) {
                    // Emptying the cart first means the order screen starts with no items left
                    // from an earlier cart.
                    CartHelper.emptyCart();
                    Intent categoryProductIntent = new Intent(CurrentActivity, CategoryProductActivity.class);
                    categoryProductIntent.putExtra("distributor_customer_map_id", distributor_customer_map_id);
                    // The screen receives one display string joining name and code, so name X with
                    // code C7 arrives as "X - C7".
                    categoryProductIntent.putExtra("customer_name", customer_name + " - " + customer_code);
                    // Read from the settings preferences, falling back to "U" when nothing is
                    // stored.
                    categoryProductIntent.putExtra("customer_type", new SharedPrefManagerSetting(CurrentActivity).GetSPDataString("SP_Order_Customer_Type", "U"));
                    // Empty order ids are passed rather than left out, along with the fixed flags
                    // below.
                    categoryProductIntent.putExtra("order_id", "");
                    categoryProductIntent.putExtra("server_order_id", "");
                    categoryProductIntent.putExtra("customer_checked_in_type", customercheckedintype);
                    categoryProductIntent.putExtra("from_person_calendar", true);
                    categoryProductIntent.putExtra("order_mode", "I");


                    startActivity(categoryProductIntent);
                }
            }
        };
        if (isOnline)
            GetDARList(DateTimeUtils.GetTodaysDate("yyyy-MM-dd"));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_select_date, menu);
        return true;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Other menu items fall through to the superclass call at the end.
        if (item.getItemId() == R.id.action_select_date) {
            CustomDatePickerDialog datePickerDialog = new CustomDatePickerDialog();
            datePickerDialog.setMinDate(false);
            datePickerDialog.show(getSupportFragmentManager(), "datePicker");
            datePickerDialog.setonDateSetListener(new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    // Acts only while the picker's view is on screen.
                    if (view.isShown()) {
                        // DatePicker months are zero-based, hence the +1. The unpadded string is
                        // reparsed to add padding, so monthOfYear 2 and day 5 build ".../3/5",
                        // which is sent as "...-03-05".
                        GetDARList(DateTimeUtils.ConvertDateFormat(year + "/" + (monthOfYear + 1) + "/" + dayOfMonth, "yyyy/MM/dd", "yyyy-MM-dd"));

                        // The label changes as soon as the request is sent, whether or not the
                        // reply succeeds.
                        foriegn_dar_txt_date.setText(DateTimeUtils.ConvertDateFormat(year + "/" + (monthOfYear + 1) + "/" + dayOfMonth, "yyyy/MM/dd", "dd-MMM-yyyy"));
                    }
                }
            });
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Posts personid, companyid and visitdate (yyyy-MM-dd) to VisitDAR/DAR. The reply arrives in
     * OnResponse with code VISIT_DAR_URL_CODE.
     */
    private void GetDARList(String FromDate) {

        // HashMap gives no fixed key order in the JSON; the same three keys are sent either way.
        Map<String, String> jsonParams = new HashMap<>();


        jsonParams.put("personid", UserId);
        jsonParams.put("companyid", CompanyId);
        jsonParams.put("visitdate", FromDate);

        JSONObject parameter = new JSONObject(jsonParams);
        // WebAPIConstants.JSON supplies the media type for the posted body.
        RequestBody requestBody = RequestBody.create(WebAPIConstants.JSON, parameter.toString());


        try {

            // A new dialog is created on every call, and the field points to the latest one, which
            // is the one OnResponse dismisses. It is not cancelable, so the screen stays blocked
            // until a reply path closes it.
            progressDialog= new ProgressDialog(CurrentActivity);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Fetching data...");
            progressDialog.setCancelable(false);
            progressDialog.show();

            // The request code tags the reply so OnResponse can tell it apart from other calls.
            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + "VisitDAR/DAR/DeviceType=Android", requestBody, WebURLCode.VISIT_DAR_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnResponse(String requestcode, String Status, String result) {
        // Replies with any other code are ignored here.
        if (requestcode == WebURLCode.VISIT_DAR_URL_CODE) {
            if (Status == "Success") {
                try {
                    // An empty body means nothing to show: only the dialog is closed and the list
                    // is left as it was.
                    if (result.length() > 0) {

                        // Parsing happens before runOnUiThread, on the thread that delivered the
                        // reply; a parse failure lands in the catch below.
                        final ForeignVisitDAREntity foreignVisitDAREntity = Smart.GetGSON().fromJson(result, ForeignVisitDAREntity.class);

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (foreignVisitDAREntity.statuscode) {
                                    // The list holds only the parsed entity, so get(0) is
                                    // foreignVisitDAREntity itself.
                                    List<ForeignVisitDAREntity> foreignVisitDAREntities = new ArrayList<ForeignVisitDAREntity>(Arrays.asList(foreignVisitDAREntity));

                                    // A successful reply with no rows still clears the previous
                                    // adapter, so rows from an earlier date do not linger.
                                    if (foreignVisitDAREntities.get(0).arr_data.size() > 0) {
                                        ForeignDARListAdapter adapter = new ForeignDARListAdapter(CurrentActivity, (foreignVisitDAREntities.get(0).arr_data), onforiegnDARClick);
                                        foriegn_dar_rv.setAdapter(adapter);
                                        foriegn_dar_txt_no_data_found.setVisibility(View.GONE);
                                        foriegn_dar_rv.setVisibility(View.VISIBLE);
                                    } else {
                                        foriegn_dar_rv.setAdapter(null);
                                        foriegn_dar_txt_no_data_found.setVisibility(View.VISIBLE);
                                        foriegn_dar_rv.setVisibility(View.GONE);
                                    }
                                    progressDialog.dismiss();
                                } else {
                                    // Clears rows from an earlier date before showing the server's
                                    // message from errordata.
                                    foriegn_dar_rv.setAdapter(null);
                                    CustomToast.makeText(CurrentActivity, foreignVisitDAREntity.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                    progressDialog.dismiss();
                                    foriegn_dar_txt_no_data_found.setVisibility(View.VISIBLE);
                                }
                                // Runs on every branch of this block; calling Dialog.dismiss again
                                // on a closed dialog does nothing.
                                progressDialog.dismiss();
                            }
                        });
                    } else
                        progressDialog.dismiss();
                } catch (Exception ex) {
                    // A parse or other failure is only logged; the dialog closes with no message
                    // to the user.
                    ex.printStackTrace();
                    progressDialog.dismiss();
                }
            } else {
                // Any non-success status shows the raw result text as an error toast.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CustomToast.makeText(CurrentActivity, result, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                        progressDialog.dismiss();
                    }
                });
            }
        }
    }
}
