/*
 * Shows the stock lines recorded for one stock-taking record of one distributor, and lets the user
 * add or edit those lines. onCreate reads the record id, distributor id, distributor name and date
 * from the launching Intent, then posts the record id to the stock-level endpoint. OnResponse
 * refills a shared list from the reply and builds a new adapter around it. The floating button
 * opens a product search dialog; its Go callback, like a tap on a row, launches
 * StockTakingEntryActivity with request code 1222, and a RESULT_OK return reloads the list.
 * Selections from the popup list are passed on to the open search dialog.
 */
package app.welralor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.PopUp.PopUpListWithSearch;
import app.welralor.R;
import app.welralor.adapter.DistributorWiseStockListAdapter;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.welralor.dialog.SearchProductDialog;
import app.welralor.entities.GetDistributorStockLevelEntity;
import app.welralor.interfaces.Constants;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * Each of the five callback interfaces is served by one method below: OnResponse, onClick,
 * onPopUpListDoneClick, OnGoClick and onDistributorStockClick.
 */
public class DistributorWiseStockListActivity extends AppCompatActivity implements WebService.WSResponse , View.OnClickListener ,PopUpListWithSearch.PopUpListDialogClickListener , SearchProductDialog.OnClickSearchProduct , DistributorWiseStockListAdapter.OnDistributorWiseStockListClick {
    private Activity CurrentActivity =  this;
    private FloatingActionButton fab_distributor_wise_stock_list;
    private RecyclerView rv_distributor_wise_stock_list;
    private DistributorWiseStockListAdapter distributorWiseStockListAdapter;
    /**
     * The record id, distributor id, name and date are set from Intent extras in init. Without
     * extras they stay null and are used as null.
     */
    private String stock_taken_date , stock_taken_id , distributor_id , distributor_name ;
    private TextView txt_distributor_wise_stock_list_name , txt_distributor_wise_stock_list_date ;
    /**
     * This list is created once in UIComponent and refilled in place on each successful load.
     * Every adapter built in OnResponse wraps this same list.
     */
    private ArrayList<GetDistributorStockLevelEntity.Data> arr_distributor_wise_stock_list ;
    private SearchProductDialog searchProductDialog;
    private String select_date;

    public DistributorWiseStockListActivity() {

    }

    private SharedPrefManager spm ;
    private String  UserId , CompanyId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distributor_wise_stock_list);
        // init must run before UIComponent, because UIComponent shows the name and date that init
        // reads and sends the record id in the first request.
        init();
        UIComponent();
    }

    private void init(){
        spm = new SharedPrefManager(CurrentActivity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here only because the toolbar was installed on the line
        // before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Stock Level");
        // A missing preference yields an empty string, not null.
        UserId = spm.GetSPDataString("SP_UserID" , "");
        CompanyId = spm.GetSPDataString("SP_CompanyID","") ;

        // The record id and name are read under shared Constants keys, but the distributor id and
        // date are read under the literal keys "distributorid" and "Date". The entry screen is
        // launched with the same "distributorid" literal.
        Bundle bundle = getIntent().getExtras();
        if(bundle!=null){

            stock_taken_id = bundle.getString(Constants.StockTakenID );
            distributor_id =  bundle.getString("distributorid");
            distributor_name =  bundle.getString(Constants.DISTRIBUTOR_NAME);
            stock_taken_date =  bundle.getString( "Date");
        }


    }

    private void UIComponent(){

        fab_distributor_wise_stock_list = findViewById(R.id.fab_distributor_wise_stock_list);
        rv_distributor_wise_stock_list = findViewById(R.id.rv_distributor_wise_stock_list);
        txt_distributor_wise_stock_list_name = findViewById(R.id.txt_distributor_wise_stock_list_name);
        txt_distributor_wise_stock_list_date = findViewById(R.id.txt_distributor_wise_stock_list_date);
        fab_distributor_wise_stock_list.setOnClickListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(CurrentActivity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_distributor_wise_stock_list.setLayoutManager(layoutManager);

        txt_distributor_wise_stock_list_date.setText(stock_taken_date);
        txt_distributor_wise_stock_list_name.setText(distributor_name);

        // The list must exist before the first request, since the response handler clears it and
        // adds to it.
        arr_distributor_wise_stock_list = new ArrayList<>();
        GetDistributorStockLevel();
    }

    private void GetDistributorStockLevel (){
        String url;

        url = WebAPIConstants.MAIN_URL + "CustomerStockAndSales/GetDistributorStockLevel/DeviceType=Android";

        GsonBuilder builder = new GsonBuilder();
        // serializeNulls keeps the key when stock_taken_id is null. The body is then the key
        // mapped to JSON null, not an empty object.
        builder.serializeNulls();
        builder.setPrettyPrinting();
        Gson gson = builder.create();

        Map map = new HashMap<>() ;
        // The record id is the only field in the request body.
        map.put(Constants.StockTakenID , stock_taken_id);

        RequestBody requestBody = RequestBody.create(WebAPIConstants.JSON, gson.toJson(map));

        try {
            // The reply comes back through OnResponse tagged with
            // GET_DISTRIBUTOR_STOCK_LEVEL_URL_CODE. If starting the request throws, the exception
            // is printed and the list keeps what it shows.
            WebService.FetchDataProgressDialog(CurrentActivity, url, requestBody  , WebURLCode.GET_DISTRIBUTOR_STOCK_LEVEL_URL_CODE );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnResponse(String RequestID, String ReferenceText, final String Response) {

        // Replies with any other request code are ignored.
        switch (RequestID) {
            case WebURLCode.GET_DISTRIBUTOR_STOCK_LEVEL_URL_CODE:

                // On a null or empty reply the method returns without changing the list and
                // without showing a message.
                if(Smart.isStringNullOrEmpty(Response)){ return;}
                // runOnUiThread makes the parse and the view updates run on the main thread,
                // whichever thread delivers the callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        GetDistributorStockLevelEntity entity = Smart.GetGSON().fromJson(Response , GetDistributorStockLevelEntity.class);
                        // When statuscode is true the list contents are replaced and a new adapter
                        // is set. When it is false the server's error message is shown as a toast
                        // and the list is left unchanged.
                        if(entity.statuscode){
                            arr_distributor_wise_stock_list.clear();
                            arr_distributor_wise_stock_list.addAll(entity.getArr_data());

                            // A fresh adapter is built on each load instead of notifying the old
                            // one.
                            distributorWiseStockListAdapter = new DistributorWiseStockListAdapter(CurrentActivity , arr_distributor_wise_stock_list);
                            rv_distributor_wise_stock_list.setAdapter(distributorWiseStockListAdapter);
                        }else {
                            CustomToast.makeText(CurrentActivity ,entity.errordata.message , Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                        }
                    }
                });
                break;

        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.fab_distributor_wise_stock_list:
            // The dialog gets the record id and distributor id, and its Go callback hands them
            // back to OnGoClick.
            searchProductDialog = SearchProductDialog.newInstance(stock_taken_id , distributor_id);
                searchProductDialog.show(getFragmentManager() , "SearchProductDialog");
                // Because the dialog is not cancelable, it closes only through its own controls.
                searchProductDialog.setCancelable(false);
                break;
        }
    }

    @Override
    public void onPopUpListDoneClick(String value, String id, String code) {
        // A selection made before the search dialog was ever opened is dropped.
        if(searchProductDialog !=null){
            searchProductDialog.onPopUpListDoneClick(value , id , code);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a RESULT_OK return triggers a reload; a cancelled entry screen leaves the list as
        // it is.
        if(resultCode == RESULT_OK){
            switch (requestCode){
                // Both launch paths, OnGoClick and onDistributorStockClick, use request code 1222.
                case 1222:
                    GetDistributorStockLevel();
                    break;

            }
        }
    }

    @Override
    public void OnGoClick(String productId, String stockTakenId, String distributorId) {

        Intent intent = new Intent(CurrentActivity , StockTakingEntryActivity.class);
        intent.putExtra(Constants.CustomerProductStockId , "0");
        intent.putExtra("productid", productId);
        intent.putExtra(Constants.StockTakenID , stockTakenId);
        intent.putExtra( "distributorid" , distributorId);
        startActivityForResult(intent ,  1222);

    }

    @Override
    public void onDistributorStockClick(GetDistributorStockLevelEntity.Data data) {

                Intent intent = new Intent(CurrentActivity , StockTakingEntryActivity.class);
                intent.putExtra(Constants.CustomerProductStockId , data.getCustomerproductstockid());
                intent.putExtra("productid", data.getProductid());
                intent.putExtra(Constants.StockTakenID , stock_taken_id);
                intent.putExtra( "distributorid" , distributor_id);
                startActivityForResult(intent , 1222);
    }
}
