/*
 * Shows the signed-in user's saved addresses, fetched from a web service, and lets the user add,
 * edit or delete them, or pick one when opened in select mode. onCreate runs init, which reads the
 * user and company ids and the launch mode, then UIComponent, which builds the list and its click
 * callbacks and starts the first fetch. Replies come back through the tagged OnResponse callbacks,
 * which parse on the calling thread and touch views only inside runOnUiThread. The addressChange
 * flag records edits so that onBackPressed can tell the caller to reload.
 */
package app.melvavan.effezzientordermodulelibrary.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.melvavan.effezzientordermodulelibrary.R;
import app.melvavan.effezzientordermodulelibrary.adapter.OrderModuleAddressListAdapter;
import app.melvavan.effezzientordermodulelibrary.common.SharedPrefManager;
import app.melvavan.effezzientordermodulelibrary.common.Smart;
import app.melvavan.effezzientordermodulelibrary.common.WebService;
import app.melvavan.effezzientordermodulelibrary.controls.CustomToast;
import app.melvavan.effezzientordermodulelibrary.entities.BaseEntity;
import app.melvavan.effezzientordermodulelibrary.entities.OrderModuleAddressListEntity;
import app.melvavan.effezzientordermodulelibrary.interfaces.Constants;
import app.melvavan.effezzientordermodulelibrary.interfaces.WebAPIConstants;
import app.melvavan.effezzientordermodulelibrary.interfaces.YesNoAlertDialogListener;
import app.melvavan.effezzientordermodulelibrary.interfaces.WebURLCode;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

public class OrderModuleAddressActivity extends AppCompatActivity implements View.OnClickListener, WebService.WSResponse, WebService.WSResponseWithExtra {

    private Activity CurrentActivity = this;

    /**
     * From holds the launch mode extra; "select" changes the title and is handed to the adapter,
     * and it is saved and restored across recreation.
     */
    private String UserId, CompanyId, From;

    private RecyclerView rv_address_book;

    /**
     * Built in UIComponent before the first fetch so that every adapter created in the list reply
     * can receive it.
     */
    private OrderModuleAddressListAdapter.onAddressClickListener onAddressClickListener;
    /**
     * Starts empty and is replaced wholesale by each successful list reply; a successful delete
     * removes entries from it in place.
     */
    private ArrayList<OrderModuleAddressListEntity.Data> arr_address;
    private OrderModuleAddressListAdapter addressListAdapter;
    /**
     * Set after an add or edit returns RESULT_OK or a delete succeeds, and read only by
     * onBackPressed.
     */
    private Boolean addressChange = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_om);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.title_activity_address);

        // init must run first because GetAddressList, called at the end of UIComponent, sends
        // CompanyId and UserId, and the adapter needs From.
        init();
        UIComponent();

        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(CurrentActivity, OrderModuleAddNewAddressActivity.class);
                // Request code 1001 is shared with the edit path, so onActivityResult reloads the
                // list after either an add or an edit.
                startActivityForResult(i, 1001);

            }
        });
    }

    private void init() {

        // Sets ViewPump's global configuration so inflated views default to the Roboto Regular
        // font; it is reinstalled each time this activity is created.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Roboto-Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());

        // A missing preference yields an empty string, which is then sent as-is in the list
        // request.
        UserId = new SharedPrefManager(CurrentActivity).GetSPDataString("SP_UserID", "");
        CompanyId = new SharedPrefManager(CurrentActivity).GetSPDataString("SP_CompanyID", "");

        // Without extras From stays null, and "select".equals(null) is false, so the screen
        // behaves as plain address management.
        if (getIntent().getExtras() != null) {
            From = getIntent().getExtras().getString(Constants.FROM);
            if ("select".equals(From)) {
                setTitle(getString(R.string.select_address));
            }
        }

        arr_address = new ArrayList<>();

    }

    private void UIComponent() {

        rv_address_book = (RecyclerView) findViewById(R.id.rv_address_book);
        LinearLayoutManager llm = new LinearLayoutManager(CurrentActivity);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        rv_address_book.setLayoutManager(llm);
        rv_address_book.setHasFixedSize(true);
        // Edit opens the editor with the chosen address, select hands it back to the caller, and
        // delete asks for confirmation first.
        onAddressClickListener = new OrderModuleAddressListAdapter.onAddressClickListener() {
            @Override
            public void OnEdit(OrderModuleAddressListEntity.Data data) {
                Intent i = new Intent(CurrentActivity, OrderModuleAddNewAddressActivity.class);
                i.putExtra(Constants.Address, data);
                startActivityForResult(i, 1001);

            }

            @Override
            public void OnSelect(OrderModuleAddressListEntity.Data data) {
                Intent i = new Intent();
                i.putExtra(Constants.Address, data);
                setResult(RESULT_OK, i);
                finish();
            }

            @Override
            public void OnDelete(OrderModuleAddressListEntity.Data addressListEntity) {
                Smart.showYesNoDialog(CurrentActivity, "Alert!",
                        "Are you sure want to delete address? ", "Yes", "No", false,
                        1001, new YesNoAlertDialogListener() {
                            @Override
                            public void onYesNoDialogButtonClicked(int dialogCode, int buttonCode) {
                                switch (buttonCode) {
                                    case 1:
                                        DeleteAddress(addressListEntity.addressid);
                                        break;
                                }
                            }
                        }, getSupportFragmentManager());
            }
        };

        GetAddressList();

    }

    private void GetAddressList() {
        Map<String, String> params_Login = new HashMap<>();
        String url = WebAPIConstants.MAIN_URL + "Service/CustomerAddressList/" + "DeviceType=Android";
        params_Login.put("companyid", CompanyId);
        params_Login.put("personid", UserId);
        // personid and clientid both carry the same UserId value.
        params_Login.put("clientid", UserId);
        params_Login.put("requiredall", "1");
        JSONObject jsonObject = new JSONObject(params_Login);
        // The body is the four string fields serialized as one flat JSON object.
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            // Tag CUSTOMER_ADDRESS_LIST_CODE routes the reply to the three-argument OnResponse below. The empty extra
            // param is unused there.
            WebService.FetchDataProgressDialog(CurrentActivity, url, body, WebURLCode.CUSTOMER_ADDRESS_LIST_CODE, "");
        } catch (IOException e) {
            // A failed request is only logged, so the list keeps whatever it showed before.
            e.printStackTrace();
        }
    }

    private void DeleteAddress(String addressid) {
        Map<String, String> params_Login = new HashMap<>();
        params_Login.put("addressid", addressid);
        JSONObject jsonObject = new JSONObject(params_Login);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());

        // the address id is passed as extra param so the response can remove it from the list
        try {
            // Tag DELETE_CUSTOMER_ADDRESS_LIST_CODE routes the reply to the four-argument OnResponse, which receives
            // addressid as ExtraParam.
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "Service/deleteAddress/" + "DeviceType=Android", body, WebURLCode.DELETE_CUSTOMER_ADDRESS_LIST_CODE, addressid);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public void OnResponse(String Tag, String Response, String ResponseText) {

        switch (Tag) {
            case WebURLCode.CUSTOMER_ADDRESS_LIST_CODE:
                try {
                    // A null or empty reply is ignored without any message to the user.
                    if (!Smart.isStringNullOrEmpty(ResponseText)) {
                        final OrderModuleAddressListEntity addressListEntity = Smart.GetGSON().fromJson(ResponseText, OrderModuleAddressListEntity.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // On success the list and a new adapter replace the old ones, so a
                                // reload after add or edit rebuilds the whole list; on failure the
                                // server's error message is shown.
                                if (addressListEntity.statuscode) {
                                    arr_address = addressListEntity.getArr_data();
                                    addressListAdapter = new OrderModuleAddressListAdapter(CurrentActivity, arr_address, onAddressClickListener, From);
                                    rv_address_book.setAdapter(addressListAdapter);
                                    addressListAdapter.notifyDataSetChanged();
                                } else
                                    CustomToast.makeText(CurrentActivity, addressListEntity.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();

                            }
                        });

                    }
                } catch (Exception ex) {
                    // A parse failure is only logged, and the previous list stays on screen.
                    ex.printStackTrace();
                }
                break;
        }

    }

    @Override
    public void OnResponse(String Tag, final String ExtraParam, String Response, String ResponseText) {

        switch (Tag) {
            case WebURLCode.DELETE_CUSTOMER_ADDRESS_LIST_CODE:
                try {
                    if (!Smart.isStringNullOrEmpty(ResponseText)) {
                        final BaseEntity baseNewEntity = Smart.GetGSON().fromJson(ResponseText, BaseEntity.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The row is removed locally on success rather than fetching the
                                // list again.
                                if (baseNewEntity.statuscode) {

                                    CustomToast.makeText(CurrentActivity, "Address Deleted Successfully.", Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
                                    addressChange = true;

                                    // Matching uses a Data built only from the deleted id, so
                                    // whether a row is found depends on Data's equals; if nothing
                                    // matches, the list is left unchanged but still refreshed.
                                    if (arr_address.contains(new OrderModuleAddressListEntity.Data(ExtraParam)))
                                        arr_address.remove(new OrderModuleAddressListEntity.Data(ExtraParam));
                                    addressListAdapter.notifyDataSetChanged();

                                } else {
                                    CustomToast.makeText(CurrentActivity, baseNewEntity.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                }

                            }
                        });

                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 1001 with RESULT_OK reloads; a cancelled add or edit leaves the list
        // and the flag untouched.
        if (requestCode == 1001 && resultCode == RESULT_OK) {

            addressChange = true;
            GetAddressList();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        System.out.println("onSaveInstanceState--" + From);
        // Keeps select mode across recreation even when From did not come from the intent extras.
        outState.putString(Constants.FROM, From);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Runs after onCreate, so it only reassigns From; the title set in init is not changed
        // here.
        From = savedInstanceState.getString(Constants.FROM);
        Log.e("onRestore", String.valueOf(From));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Routing the up arrow through onBackPressed makes it return reload_data in the
                // same cases as the back button.
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {

        // reload_data is sent only after an add or edit returned RESULT_OK or a delete succeeded, and the screen is not
        // in select mode. In select mode, OnSelect sets the result, and back falls through to the
        // default behaviour.
        if (addressChange && !"select".equals(From)) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("reload_data", true);
            setResult(Activity.RESULT_OK, returnIntent);
            finish();
        } else {
            super.onBackPressed();
        }

    }
}
