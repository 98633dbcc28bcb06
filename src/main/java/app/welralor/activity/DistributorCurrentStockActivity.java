/*
 * Shows one distributor's current stock as a list the user can search. onCreate reads the user,
 * company and distributor ids, sets up the RecyclerView and sends the stock request. OnResponse
 * parses the JSON reply with Gson and installs an adapter on the UI thread, or shows the server's
 * error message. The toolbar search filters the loaded list by item name on every keystroke and
 * builds a fresh adapter each time, so it has an effect only after OnResponse has stored data.
 */
package app.welralor.activity;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.adapter.DistributorWiseCurrentStockAdapter;
import app.melvavan.effezzientordermodulelibrary.common.DividerItemDecoration;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.welralor.entities.DistributorWiseCurrentStockEntity;
import app.welralor.interfaces.Constants;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * OnResponse is the callback for requests this activity starts, and the requests are told apart by
 * their request code.
 */
public class DistributorCurrentStockActivity extends AppCompatActivity implements WebService.WSResponse {
   private static final String TAG = "DistributorCurrentStockActivity";
   private TextView txt_name;
   private String UserId, CompanyId;
   private DistributorWiseCurrentStockAdapter distributorStockListAdapter;
   /**
    * Full list from the last successful response. The search filter reads it, swaps in a filtered
    * copy for a moment, then points it back at the full list.
    */
   private ArrayList<DistributorWiseCurrentStockEntity.Data> arr_dist_current_stock;
   /**
    * After data arrives this refers to the same list object as arr_dist_current_stock. It is the
    * reference put back after each search, so the next query filters all items.
    */
   private ArrayList<DistributorWiseCurrentStockEntity.Data> arr_dist_current_stock_back;
   /**
    * Holds the lowercased search text from the latest query change.
    */
   private String DistributorId, DistributorName,searchString;
   private RecyclerView recyclerView;

   private Activity CurrentActivity = this;
   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_distributor_current_stock);
      Toolbar toolbar = findViewById(R.id.toolbar);
      setSupportActionBar(toolbar);
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      init();
      UIComponent();

   }

   private void init() {
      // Both ids fall back to "0" when they are not stored, and they are sent unchanged in the
      // request body.
      UserId = new SharedPrefManager(CurrentActivity).GetSPDataString("SP_UserID", "0");
      CompanyId = new SharedPrefManager(CurrentActivity).GetSPDataString("SP_CompanyID", "0");
      // When the intent has no extras, DistributorId and DistributorName stay null, and the name
      // view is then set to an empty string.
      if (getIntent().getExtras() != null){
         DistributorId = getIntent().getExtras().getString("DistributorID");
         DistributorName = getIntent().getExtras().getString(Constants.DISTRIBUTOR_NAME);
      }
      // Both lists start empty so the search listener's size check works before any response has
      // arrived.
      arr_dist_current_stock = new ArrayList<>();
      arr_dist_current_stock_back = new ArrayList<>();
   }

   private void UIComponent() {
      txt_name = findViewById(R.id.distributor_current_stock_txt_name);
      recyclerView = findViewById(R.id.distributor_current_stock_list_rv);
      recyclerView.setHasFixedSize(true);
      recyclerView.addItemDecoration(new DividerItemDecoration(CurrentActivity, LinearLayoutManager.VERTICAL, 0));
      LinearLayoutManager layoutManager = new LinearLayoutManager(CurrentActivity);
      layoutManager.setOrientation(RecyclerView.VERTICAL);
      recyclerView.setLayoutManager(layoutManager);
      // The request is only started here. The list is filled later in OnResponse, which is matched
      // by request code GET_DISTRIBUTOR_CURRENT_STOCK_URL_CODE.
      GetDistributorWiseCurrentStockList();
      txt_name.setText(Smart.isStringNullOrEmpty(DistributorName)?"":DistributorName);
   }

   private void GetDistributorWiseCurrentStockList() {
      // The body is a flat JSON object of the three ids, for example
      // {"PersonId":"12","CompanyId":"3","DistributorId":"40"}.
      Map<String, String> PData = new HashMap<>();
      PData.put("PersonId", UserId);
      PData.put("CompanyId", CompanyId);
      PData.put("DistributorId", DistributorId);

      JSONObject jsonObject_arr = new JSONObject(PData);
      RequestBody requestBody = RequestBody.create(WebAPIConstants.JSON, jsonObject_arr.toString());
      try {
         // The GET_DISTRIBUTOR_CURRENT_STOCK_URL_CODE tag must stay equal to the code checked in OnResponse, or the response is
         // dropped.
         WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "DistributorStock/GetDistributorwiseStock/DeviceType=Android",
                                            requestBody, WebURLCode.GET_DISTRIBUTOR_CURRENT_STOCK_URL_CODE);
      } catch (IOException e) {
         // An IOException is only logged, so no message appears and the list stays empty.
         e.printStackTrace();
      }
   }



   @Override
   public void OnResponse(String RequestCode, String message, String response) {
      // Responses carrying any other request code are ignored.
      if (WebURLCode.GET_DISTRIBUTOR_CURRENT_STOCK_URL_CODE.equals(RequestCode)) {
            try {
               // An empty response is ignored without feedback. Parse failures fall into the catch
               // below, which shows an error message.
               if (!Smart.isStringNullOrEmpty(response)) {
                  final DistributorWiseCurrentStockEntity distributorWiseCurrentStockEntity = Smart.GetGSON().fromJson(response, DistributorWiseCurrentStockEntity.class);
                  // Views must be changed on the UI thread, so the adapter is swapped inside
                  // runOnUiThread.
                  runOnUiThread(new Runnable() {
                     @Override
                     public void run() {
                        // On success both list fields take the parsed array, and the adapter
                        // receives that same array, so all three share one list object.
                        if (distributorWiseCurrentStockEntity.statuscode){
                           arr_dist_current_stock = distributorWiseCurrentStockEntity.getArr_data();
                           arr_dist_current_stock_back = arr_dist_current_stock;
                           distributorStockListAdapter = new DistributorWiseCurrentStockAdapter(CurrentActivity, distributorWiseCurrentStockEntity.getArr_data());
                           recyclerView.setAdapter(distributorStockListAdapter);
                        }else {
                           // On an error status the server's message is shown and the list is left
                           // unchanged.
                           CustomToast.makeText(CurrentActivity, distributorWiseCurrentStockEntity.errordata.message,
                                                Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                        }
                     }
                  });
               }
            } catch (Exception e) {
               e.printStackTrace();
               // The error toast is also posted to the UI thread because this catch may run on the
               // callback's thread.
               runOnUiThread(new Runnable() {
                  @Override
                  public void run() {
                     CustomToast.makeText(CurrentActivity, "Unable to load stock. Please try again.",
                                          Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                  }
               });
            }
      }

   }

   @Override
   public boolean onCreateOptionsMenu(Menu menu) {
      getMenuInflater().inflate(R.menu.menu_toolbar_search, menu);
      MenuItem searchItem = menu.findItem(R.id.action_search);
      SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
      SearchView searchView = null;
      if (searchItem != null) {
         searchView = (SearchView) searchItem.getActionView();
      }
      if (searchView != null) {
         searchView.setSearchableInfo(searchManager.getSearchableInfo(CurrentActivity.getComponentName()));
      }
      searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
         @Override
         public boolean onQueryTextSubmit(String query) {
            // Submitting adds nothing because filtering already happens on each change, and
            // returning true marks the event as handled.
            return true;
         }
         @Override
         public boolean onQueryTextChange(String newText) {
            // Both the query and each item name are lowercased, so matching ignores case. For
            // example, "PARA" matches "Paracetamol 500". An empty query matches every item, which
            // shows the full list again.
            searchString = newText.toLowerCase();
            ArrayList<DistributorWiseCurrentStockEntity.Data> newList = new ArrayList<>();

            // Before the stock has loaded the list is empty, so nothing is filtered and the
            // adapter is not replaced.
            if (arr_dist_current_stock.size() > 0) {
               for (int i = 0; i < arr_dist_current_stock.size(); i++) {
                  if (arr_dist_current_stock.get(i).getItemname().toLowerCase().contains(searchString)) {
                     newList.add(arr_dist_current_stock.get(i));
                  }
               }
               // The filtered list is shown through a new adapter, and then arr_dist_current_stock
               // is pointed back at the full list. Each keystroke therefore filters from all items
               // rather than from the previous result.
               arr_dist_current_stock = newList;
               distributorStockListAdapter = new DistributorWiseCurrentStockAdapter(CurrentActivity, arr_dist_current_stock);
               recyclerView.setAdapter(distributorStockListAdapter);
               distributorStockListAdapter.notifyDataSetChanged();
               arr_dist_current_stock = arr_dist_current_stock_back;
            }
            return true;
         }
      });
      return super.onCreateOptionsMenu(menu);
   }
}
