/*
 * Walks a counter staff member through counters, then sales people or customers, then products,
 * fetching each step from the SalesCounter web service. GetDataForCounterBoy posts the current
 * selection, and OnResponse parses the reply on the UI thread. LoadFragmentAsPerAPI then shows the
 * fragment for whichever list came back. Card clicks from the list adapter record the selection
 * and request the next level. When the click mode is PRINT, the product reply is printed as a
 * receipt over a Bluetooth socket instead of being listed. The socket and its stream are static,
 * so every instance shares them, and they are closed in onDestroy.
 */
package app.melvavan.effezzientordermodulelibrary.activity;

import android.app.Activity;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import app.melvavan.effezzientordermodulelibrary.DateTimeControls.DateTimeUtils;
import app.melvavan.effezzientordermodulelibrary.R;
import app.melvavan.effezzientordermodulelibrary.adapter.CounterBoyWiseCounterListAdapter;
import app.melvavan.effezzientordermodulelibrary.common.SharedPrefManager;
import app.melvavan.effezzientordermodulelibrary.common.SharedPrefManagerSetting;
import app.melvavan.effezzientordermodulelibrary.common.Smart;
import app.melvavan.effezzientordermodulelibrary.common.WebService;
import app.melvavan.effezzientordermodulelibrary.controls.CustomToast;
import app.melvavan.effezzientordermodulelibrary.entities.GetDataForCounterBoyEntity;
import app.melvavan.effezzientordermodulelibrary.fragments.CounterListForScanningFragment;
import app.melvavan.effezzientordermodulelibrary.fragments.ProductListForScanningFragment;
import app.melvavan.effezzientordermodulelibrary.interfaces.WebAPIConstants;
import app.melvavan.effezzientordermodulelibrary.interfaces.WebURLCode;
import app.melvavan.effezzientordermodulelibrary.utilities.btprinter.BluetoothDeviceListActivity;
import app.melvavan.effezzientordermodulelibrary.utilities.btprinter.ConnectBTDevice;
import app.melvavan.effezzientordermodulelibrary.utilities.btprinter.PrintTextCommands;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

public class CounterBoyScanningProductActivity extends AppCompatActivity implements WebService.WSResponse, WebService.WSResponseWithObject, CounterBoyWiseCounterListAdapter.OnCBWCLClickListener {

    private static final String FRAGMENT_TAG_COUNTER_LIST = "fragment_counter_list";
    private static final String FRAGMENT_TAG_SALES_PERSON_LIST = "fragment_sales_person_list";
    private static final String FRAGMENT_TAG_PRODUCT_LIST = "fragment_product_list";

    // Bluetooth Print Code - START
    private static BluetoothSocket btsocket;
    private static OutputStream outputStream;
    // Bluetooth Print Code - END

    private final Activity CurrentActivity = CounterBoyScanningProductActivity.this;
    private String UserId, CompanyId;

    /**
     * The sales person and customer values are only read when printing the receipt. selectedMode
     * must be set by a card click before a product list arrives, because LoadFragmentAsPerAPI
     * compares it.
     */
    private String selectedMode, selectedSalesPersonName, selectedCustomerName, selectedCustomerCityState, selectedCustomerMobile;
    private String selectedCounterName;
    private int selectedCounterId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_counter_boy_scanning_product);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        init();

        UIComponent();
    }

    private void init() {
        // Both values fall back to "0" when nothing is stored, and both are sent as strings in
        // every request.
        UserId = new SharedPrefManager(CurrentActivity).GetSPDataString("SP_UserID","0");
        CompanyId = new SharedPrefManager(CurrentActivity).GetSPDataString("SP_CompanyID","0");
    }

    private void UIComponent() {
        // The first request passes zero ids with "All", which loads the starting counter list.
        GetDataForCounterBoy(0,0,0,"All");
    }

    private void GetDataForCounterBoy(int Counterid, int Salespersonid, int Distributorcustomermapid, String DataBy) {
        Map<String, Object> params = new HashMap<>();
        params.put("CompanyId", CompanyId);
        params.put("personid", UserId);
        // The logged-in user id is sent both as personid and as counterboyid.
        params.put("counterboyid", UserId);
        params.put("counterid", Counterid);
        params.put("salespersonid", Salespersonid);
        params.put("distributorcustomermapid", Distributorcustomermapid);
        params.put("databy", DataBy);

        JSONObject json = new JSONObject(params);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, json.toString());

        try {
            // Request id GET_DATA_FOR_COUNTER_BOY_CODE is what OnResponse switches on to route this reply.
            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + "SalesCounter/GetDataForCounterBoy/DeviceType=Android", body, WebURLCode.GET_DATA_FOR_COUNTER_BOY_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnResponse(String requestID, String resp, String EventName) {
        switch (requestID){
            case WebURLCode.GET_DATA_FOR_COUNTER_BOY_CODE:
                // The JSON is read from the EventName argument, not from resp.
                GetDataForCounterBoyEntity getDataForCounterBoyEntity = Smart.GetGSON().fromJson(EventName, GetDataForCounterBoyEntity.class);
                try {
                    // The parse runs on the calling thread, but the fragment change is posted to
                    // the UI thread, and only when statuscode is true.
                    runOnUiThread(() -> {
                        if (getDataForCounterBoyEntity.statuscode) {
                            LoadFragmentAsPerAPI(getDataForCounterBoyEntity.getData());// response from API and Load Fragment as per available data
                        }
                    });
                } catch (Exception e) { e.printStackTrace(); }
                break;
        }
    }

    private void LoadFragmentAsPerAPI(GetDataForCounterBoyEntity.Data data){

        // Load Fragment as per available API data
        if( data.getArr_counterList() != null ){
            if (data.getArr_counterList().size() > 0) {

                CounterListForScanningFragment counterListForScanningFragment = CounterListForScanningFragment.newInstance(data.getArr_counterList(), null, 0, "");
                // Only the counter list is added to the back stack under its tag. onBackPressed
                // treats a single back stack entry as the root and finishes the activity.
                getSupportFragmentManager().beginTransaction().replace(R.id.container_counter_boy_scanning_product, counterListForScanningFragment, FRAGMENT_TAG_COUNTER_LIST).addToBackStack(null).commit();

            }
        }else if( data.getArr_salespersonList() != null ){
            if (data.getArr_salespersonList().size() > 0) {

                // The counter id and name chosen earlier are passed on, so the next level knows
                // which counter it belongs to.
                CounterListForScanningFragment counterListForScanningFragment = CounterListForScanningFragment.newInstance(null, data.getArr_salespersonList(), selectedCounterId, selectedCounterName);
                Smart.replaceFragment(getSupportFragmentManager(), counterListForScanningFragment, R.id.container_counter_boy_scanning_product);

            }
        }else if( data.getArr_productList() != null ){
            if (data.getArr_productList().size() > 0) {

                // PRINT is compared ignoring case, while OnCBWCLCardClick matches the same mode
                // with equals.
                if (selectedMode.equalsIgnoreCase("PRINT")) // In print mode print the sale order instead of showing the product list
                {
                    printCounterReceipt(selectedCounterName, data.getArr_productList());
                } else {
                    ProductListForScanningFragment productListForScanningFragment = ProductListForScanningFragment.newInstance(data.getArr_productList());
                    Smart.replaceFragment(getSupportFragmentManager(), productListForScanningFragment, R.id.container_counter_boy_scanning_product);
                }
            }
        }else{
            CustomToast.makeText(CurrentActivity, "No Product Available for Scanning.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
        }

        // Connect Printer Automatically
        if (new SharedPrefManagerSetting(CurrentActivity).GetSPDataBoolean("SP_ENABLE_COUNTER_PRINT",false)){
            btsocket = ConnectBTDevice.getInstance(CurrentActivity, false).getBluetoothSocket();
            if (btsocket == null){
                btsocket = ConnectBTDevice.getInstance(CurrentActivity, true).getBluetoothSocket();
            }
        }
    }

    @Override
    public void OnCBWCLCardClick(int id, String name, int salespersonid, String salespersonname, int distributorcustomermapid ,String customername, String citystate, String mobile, String mode) {
        selectedMode = mode;
        if (mode.equals("counter_list")) {
            selectedCounterId = id;
            selectedCounterName = name;
            GetDataForCounterBoy(id, 0, 0,"ByCounter");

        }

        if (mode.equals("saler_person_list") || mode.equals("PRINT")) {
            selectedSalesPersonName = salespersonname;
            selectedCustomerName = customername;
            selectedCustomerCityState = citystate;
            selectedCustomerMobile = mobile;

            GetDataForCounterBoy(id, salespersonid, distributorcustomermapid,"BySalesPerson");

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 takes the socket chosen in BluetoothDeviceListActivity. Any other code is
        // forwarded to every ProductListForScanningFragment currently attached.
        if(requestCode == 0) {
            try {
                btsocket = BluetoothDeviceListActivity.getSocket();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else {
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            if (fragments != null) {
                for (Fragment fragment : fragments) {
                    if (fragment instanceof ProductListForScanningFragment) {
                        fragment.onActivityResult(requestCode, resultCode, data);
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onBackPressed() {

        // With one entry left, the container would otherwise pop back to an empty screen, so the
        // activity closes instead.
        if(getSupportFragmentManager().getBackStackEntryCount() ==1){
            finish();
        }
        else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // When the toolbar home (back) button is pressed
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;

        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void OnResponse(String requestID, String output, Object AdditionalParam, String EventName, String CheckerKey) {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment instanceof ProductListForScanningFragment) {
                    ((ProductListForScanningFragment) fragment).OnResponse(requestID, output, AdditionalParam, EventName, CheckerKey);
                }
            }
        }
    }

    protected void printCounterReceipt(String counter, ArrayList<GetDataForCounterBoyEntity.Data.ProductList> productListArrayList){
        // Bluetooth Print Code - START
        if (btsocket != null) {
            OutputStream stream = null;
            try {
                stream = btsocket.getOutputStream();
            } catch (IOException e) {
                e.printStackTrace();
            }
            outputStream = stream;

            try {
                // Called from the UI-thread runnable in OnResponse, so this one-second pause
                // blocks the calling thread before any bytes are written.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            try {
                outputStream = btsocket.getOutputStream();

                // Raw bytes written to the printer before any text.
                byte[] printformat = new byte[]{0x1B, 0X21, 0x03};
                outputStream.write(printformat);

                PrintTextCommands printTextCommands = PrintTextCommands.getInstance(outputStream);
                printTextCommands.printCustom(new SharedPrefManager(CurrentActivity).GetSPDataString("SP_CompanyName",""), 3, 1);
                printTextCommands.printCustom("Counter : " + counter, 1, 1);
                printTextCommands.printCustom(DateTimeUtils.GetTodaysDateTime(CurrentActivity), 1, 1);
                // A 32-character char array filled with '\0', with each '\0' replaced by '.',
                // gives a separator line of 32 dots.
                printTextCommands.printCustom(new String(new char[32]).replace("\0", "."), 1, 1);

                printTextCommands.printCustom("Sales Person : " + selectedSalesPersonName, 1, 0);
                printTextCommands.printCustom("Customer : " + selectedCustomerName, 1, 0);
                printTextCommands.printCustom("City/State : " + selectedCustomerCityState, 1, 0);
                printTextCommands.printCustom("Mobile : " + selectedCustomerMobile, 1, 0);
                printTextCommands.printCustom(new String(new char[32]).replace("\0", "."), 1, 1);

                String[] PrintArray;
                PrintArray = new String[]{"Qty", "Price", "Amount"};
                printTextCommands.printCustom(printTextCommands.multipleColumnAlign(PrintArray), 1, 0);
                printTextCommands.printCustom(new String(new char[32]).replace("\0", "."), 1, 1);

                // Running totals are doubles, so they print with a decimal point. For example, two
                // rows with amounts 100 and 50 end as Total 150.0.
                double Totalqty = 0;
                double TotalCatalogqty = 0;
                double NetAmount = 0;

                for (GetDataForCounterBoyEntity.Data.ProductList obj : productListArrayList) {
                    printTextCommands.printCustom(obj.getItemname(), 1, 0);

                    Totalqty += obj.getQuantity();
                    TotalCatalogqty += obj.getFullcatalogqty();
                    NetAmount += obj.getAmount();
                    // Each row shows the quantity with the full catalog quantity in brackets, then
                    // the selling price and the amount.
                    PrintArray = new String[]{String.valueOf(obj.getQuantity())+" (" +String.valueOf(obj.getFullcatalogqty())+")", String.valueOf(obj.getSellingprice()), String.valueOf(obj.getAmount())};
                    printTextCommands.printCustom(printTextCommands.multipleColumnAlign(PrintArray), 1, 0);
                }

                // Net Total
                printTextCommands.printCustom(new String(new char[32]).replace("\0", "."), 1, 1);
                printTextCommands.printKeyValue("Qty", String.valueOf(Totalqty), 9, 1, 2);
                printTextCommands.printKeyValue("Catalog", String.valueOf(TotalCatalogqty), 9, 1, 2);
                printTextCommands.printKeyValue("Total", String.valueOf(NetAmount), 9, 1, 2);

                printTextCommands.printCustom(new String(new char[32]).replace("\0", "."), 1, 1);
                printTextCommands.printCustom("Printed By:" + new SharedPrefManager(CurrentActivity).GetSPDataString("SP_Name",""), 1, 1);
                printTextCommands.printCustom("Thank You", 1, 1);

                // Additional Line Feed for Appearance PowerBy Text
                printTextCommands.printCustom("~ Powered By " + getString(R.string.app_name), 0, 2);
                printTextCommands.printNewLine();
                printTextCommands.printNewLine();
                printTextCommands.printNewLine();
                // Flushing pushes the buffered receipt to the socket. The stream is left open for
                // later prints and is only closed in onDestroy.
                outputStream.flush();

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Bluetooth Print Code - END
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Bluetooth Print Code - START
        try {
            if(btsocket!= null){

                if(outputStream!= null){
                    outputStream.close();
                }
                btsocket.close();
                btsocket = null;
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        // Bluetooth Print Code - End
    }

    public interface OnBackPressedListener{
        void onBackPressed();
    }
}
