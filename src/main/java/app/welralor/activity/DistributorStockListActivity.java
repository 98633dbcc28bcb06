/*
 * Lets a user record, for each item, the sold, closing and extra quantities and the expiry dates
 * of a distributor's stock for today's date, and then save them. onCreate loads the stock list.
 * OnResponse, keyed by request code, copies each row into arr_itemdata_save and shows the rows
 * through DistributorStockListAdapter. Quantity edits come back through the adapter listeners and
 * are written into both lists. Expiry dates are edited in ExpiryDateActivity, whose result
 * replaces arr_itemdata_save. The Save menu item posts that list, and the info button fetches up
 * to five order records into a bottom sheet.
 */
package app.welralor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.R;
import app.welralor.SaveEntities.SaveExpiryDateEntity;
import app.welralor.adapter.DistributorStockListAdapter;
import app.melvavan.effezzientordermodulelibrary.common.DividerItemDecoration;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.welralor.entities.DistributorWiseStockListEntity;
import app.welralor.entities.ItemOrderHistoryEntity;
import app.welralor.entitiesCRM.BaseEntity;
import app.welralor.fragments.ItemOrderHistoryFragment;
import app.welralor.interfaces.Constants;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Row taps, info clicks and quantity edits from the adapter all arrive here through its two
 * listener interfaces, next to the web callback.
 */
public class DistributorStockListActivity extends AppCompatActivity implements WebService.WSResponse, DistributorStockListAdapter.OnItemSelectListener, DistributorStockListAdapter.OnItemDataUpdateListener {

   private final String TAG = DistributorStockListActivity.class.getSimpleName();
   private Activity CurrentActivity = this;
   private RecyclerView rv_distributor_stock_list;
   TextView txt_distributor_name;
   /**
    * These are the rows shown by the adapter, and onItemDataUpdate edits them in place.
    */
   private ArrayList<DistributorWiseStockListEntity.Data> arr_itemdata_for_adapter;
   private ArrayList<SaveExpiryDateEntity.ItemData> arr_itemData = new ArrayList<>();
   private ArrayList<String> arr_item_exp_date = new ArrayList<>();
   /**
    * Links startActivityForResult in onItemSelect to the check in onActivityResult.
    */
   private Integer EXP_DATE_REQUEST_CODE = 1;
   /**
    * Both ids default to an empty string. SaveExpiryDates passes CompanyId to Integer.parseInt,
    * which throws NumberFormatException on an empty or non-numeric value, and only IOException is
    * caught there.
    */
   private String UserId, CompanyId;
   private String DistributorId;
   String DistributorName;
   /**
    * Holds what is actually posted on save: one ItemData per loaded row. The load response fills
    * it, and ExpiryDateActivity's result replaces it.
    */
   private ArrayList<SaveExpiryDateEntity.ItemData> arr_itemdata_save = new ArrayList<>();
   private String reportedDate;
   /**
    * Item name from the last info-button click, read when the order-history response opens the
    * bottom sheet.
    */
   private String ItemNameForFrangment;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_distributor_stock_list);
      Toolbar toolbar = findViewById(R.id.toolbar);
      setSupportActionBar(toolbar);
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);

      init();
      UIComponent();
      // The load runs after init so that DistributorId and reportedDate are already set.
      GetDistributorWiseStockList(DistributorId,reportedDate);
   }

   private void init() {
      SharedPrefManager sharedPrefManager = new SharedPrefManager(CurrentActivity);
      UserId = sharedPrefManager.GetSPDataString("SP_UserID", "");
      CompanyId = sharedPrefManager.GetSPDataString("SP_CompanyID", "");
      // The load uses today's date in yyyy/MM/dd form. The save reuses this same date.
      reportedDate = DateTimeUtils.GetTodaysDate("yyyy/MM/dd");
      if (getIntent().getExtras() != null){
         // The key is lowercase "distributorid", and onItemSelect passes the id on to
         // ExpiryDateActivity under the same key.
         DistributorId = getIntent().getExtras().getString("distributorid");
         DistributorName = getIntent().getExtras().getString(Constants.DISTRIBUTOR_NAME);
      }
   }

   private void UIComponent() {
      rv_distributor_stock_list = findViewById(R.id.rv_distributor_stock_list);
      txt_distributor_name = findViewById(R.id.content_dist_stock_list_txt_distributor_name);
      if (!Smart.isStringNullOrEmpty(DistributorName)){
         txt_distributor_name.setText(DistributorName);
      }
      rv_distributor_stock_list.setHasFixedSize(true);
      LinearLayoutManager layoutManager = new LinearLayoutManager(CurrentActivity);
      layoutManager.setOrientation(RecyclerView.VERTICAL);
      rv_distributor_stock_list.setLayoutManager(layoutManager);
      rv_distributor_stock_list.addItemDecoration(new DividerItemDecoration(CurrentActivity, LinearLayoutManager.VERTICAL, 0));
   }


   @Override
   public boolean onCreateOptionsMenu(Menu menu) {
      // menu_feedback supplies the Save item that onOptionsItemSelected handles.
      getMenuInflater().inflate(R.menu.menu_feedback, menu);
      return true;
   }


   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      int itemId = item.getItemId();

      if (itemId == android.R.id.home) {
         onBackPressed();
      } else if (itemId == R.id.menu_feedback_Save) {
         SaveExpiryDates();
      }
      // Both branches go on to super, whose return value is used for every item.
      return super.onOptionsItemSelected(item);
   }

   @Override
   public void onBackPressed() {
      super.onBackPressed();
   }


   /**
    * These parameters shadow the DistributorId field. onCreate passes the field and today's date.
    */
   private void GetDistributorWiseStockList(String DistributorId, String currentDate) {
      Map<String, String> PData = new HashMap<>();
      PData.put("PersonId", UserId);
      PData.put("CompanyId", CompanyId);
      PData.put("ReportedDate", currentDate);
      PData.put("DistributorId", DistributorId);
      JSONObject jsonObject_arr = new JSONObject(PData);
      RequestBody requestBody = RequestBody.create(WebAPIConstants.JSON, jsonObject_arr.toString());

      try {
         // The "321" tag is matched by the first case in OnResponse, so changing one means
         // changing the other.
         WebService.FetchDataProgressDialog(CurrentActivity,
                                            WebAPIConstants.MAIN_URL + "GetDistributorWiseStocks/GetDistributorWiseStockList/DeviceType=Android",
                                            requestBody, "321");
      } catch (IOException e) {
         e.printStackTrace();
      }
   }


   /**
    * Pads each item's expiry dates, keeps only items with a nonzero total, then posts them with
    * request code SAVE_EXPIRY_DATE_URL_CODE.
    */
   private void SaveExpiryDates() {
      ArrayList<SaveExpiryDateEntity.ItemData> savingData = new ArrayList<>();
      for (int i = 0; i < arr_itemdata_save.size(); i++) {
         SaveExpiryDateEntity.ItemData objData = arr_itemdata_save.get(i);
         ArrayList<String> dateArr = arr_itemdata_save.get(i).getExpdates();
         // The list returned by getExpdates() is extended in place. For example, a closing
         // quantity of 3 with one date gets two blanks and ends at size 3. When there are already
         // at least as many dates as the closing quantity, nothing is removed.
         int dateArrSize = dateArr.size();
         int closingStockQty = objData.getClosingstockqty();

         // Pad the expiry dates with blanks up to the closing stock quantity
         if (dateArrSize < closingStockQty) {
            for (int k = dateArrSize; k < closingStockQty; k++) {
               dateArr.add("");
            }
            objData.setExpdates(dateArr);
            arr_itemdata_save.set(i, objData);
         }
      }
      for (int j = 0; j < arr_itemdata_save.size(); j++) {
         // An item is kept when sold + closing + extra > 0. For example, 0+0+0 is skipped and
         // 2+0+0 is sent.
         if ((arr_itemdata_save.get(j).getSoldqty() + arr_itemdata_save.get(j).getClosingstockqty() + arr_itemdata_save.get(j).getExtraqty()) > 0) {
            savingData.add(arr_itemdata_save.get(j));
         }
      }
      GsonBuilder builder = new GsonBuilder();
      // serializeNulls writes null fields as explicit JSON nulls instead of leaving them out.
      // Pretty printing changes only the layout.
      builder.serializeNulls();
      builder.setPrettyPrinting();
      Gson gson = builder.create();
      String currentDate = reportedDate;

      // DistributorId must also parse as an int. When the intent had no extras it is null, and
      // Integer.parseInt then throws NumberFormatException.
      SaveExpiryDateEntity saveExpiryDateEntity = new SaveExpiryDateEntity(Integer.parseInt(CompanyId), currentDate,
                                                                           UserId, Integer.parseInt(DistributorId),
                                                                           savingData);
      // Logs the exact JSON that is sent as the body on the next line.
      LogUtils.printVerbose(TAG, gson.toJson(saveExpiryDateEntity));
      RequestBody requestBody = RequestBody.create(WebAPIConstants.JSON, gson.toJson(saveExpiryDateEntity));
      try {
         WebService.FetchDataProgressDialog(CurrentActivity,
                                            WebAPIConstants.MAIN_URL + "SaveStockDistributorWise/SaveDistributorWiseStock/DeviceType=Android",
                                            requestBody, WebURLCode.SAVE_EXPIRY_DATE_URL_CODE);
      } catch (IOException e) {
         e.printStackTrace();
      }
   }

   private void GetItemOrderHistoryData(String itemId) {
      SharedPrefManager sharedPrefManager = new SharedPrefManager(CurrentActivity);
      Map<String, String> PData = new HashMap<>();
      PData.put("userid", sharedPrefManager.GetSPDataString("SP_UserID", ""));
      PData.put("companyid", sharedPrefManager.GetSPDataString("SP_CompanyID", ""));
      // The distributor id is sent as customerid, and noofrecords asks the server for five
      // records.
      PData.put("customerid", DistributorId);
      PData.put("itemid", itemId);
      PData.put("noofrecords", "5");
      JSONObject jsonObject_arr = new JSONObject(PData);
      RequestBody requestBody = RequestBody.create(WebAPIConstants.JSON, jsonObject_arr.toString());
      LogUtils.printVerbose(TAG, WebService.BodyToString(requestBody));
      try {
         WebService.FetchDataProgressDialog(CurrentActivity,
                 WebAPIConstants.MAIN_URL + WebAPIConstants.GET_ITEM_ORDER_HISTORY_DATA,
                 requestBody, WebURLCode.GET_ITEM_ORDER_HISTORY_DATA);
      } catch (IOException e) {
         e.printStackTrace();
      }
   }

   @Override
   public void OnResponse(String RequestCode, String message, String response) {
      switch (RequestCode) {
         case "321":
            try {
               if (!Smart.isStringNullOrEmpty(response)) {
                  final DistributorWiseStockListEntity distributorWiseStockListEntity = Smart.GetGSON().fromJson(response, DistributorWiseStockListEntity.class);
                  if (distributorWiseStockListEntity.statuscode) {
                     for (DistributorWiseStockListEntity.Data data : distributorWiseStockListEntity.getArr_data()) {
                        // Rows are appended, not cleared first, so each successful load adds one
                        // ItemData per item with its quantities and expiry dates.
                        arr_itemdata_save.add(new SaveExpiryDateEntity.ItemData(data.getStockid(),
                                                                                data.getItemid(),
                                                                                data.getClosingstockqty(),
                                                                                data.getSoldqty(),
                                                                                data.getExtraqty(),
                                                                                data.getArr_expdates()));
                     }
                  }
                     // runOnUiThread is reached for any non-empty response. The status is checked
                     // again inside so that an error status shows a toast.
                     runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                           if (distributorWiseStockListEntity.statuscode) {
                              // Wrapping the entity in a one-element list and taking index 0
                              // yields the parsed entity's own arr_data. The adapter shares that
                              // list with arr_itemdata_for_adapter.
                              ArrayList<DistributorWiseStockListEntity> arr_data = new ArrayList<>(Arrays.asList(distributorWiseStockListEntity));
                              arr_itemdata_for_adapter = arr_data.get(0).arr_data;
                              // A null data array leaves the RecyclerView without an adapter.
                              if (arr_itemdata_for_adapter != null) {
                                 DistributorStockListAdapter distributorStockListAdapter = new DistributorStockListAdapter(CurrentActivity, arr_itemdata_for_adapter);
                                 rv_distributor_stock_list.setAdapter(distributorStockListAdapter);
                              }
                           } else {
                              CustomToast.makeText(CurrentActivity, distributorWiseStockListEntity.errordata.message,
                                                   Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                           }
                        }
                     });
               }
            } catch (Exception e) {
               // Parse failures in this branch are only logged, and no message is shown.
               e.printStackTrace();
            }
            break;
         case WebURLCode.SAVE_EXPIRY_DATE_URL_CODE:
            try {
               if (!Smart.isStringNullOrEmpty(response)) {
                  // The save reply is parsed only far enough to read statuscode.
                  final SaveSuccess baseEntity = Smart.GetGSON().fromJson(response, SaveSuccess.class);
                  runOnUiThread(new Runnable() {
                     @Override
                     public void run() {
                        // The reply's statuscode alone picks the success or failure toast, and the
                        // error message is not shown.
                        if (baseEntity.statuscode) {
                           CustomToast.makeText(CurrentActivity, "Saved Successfully....",
                                                Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
                        } else {
                           CustomToast.makeText(CurrentActivity, "Failed....",
                                                Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                        }
                     }
                  });
               }
            } catch (Exception e) {
               e.printStackTrace();
            }
            break;
         case WebURLCode.GET_ITEM_ORDER_HISTORY_DATA:
            try {
               if (!Smart.isStringNullOrEmpty(response)) {
                  final ItemOrderHistoryEntity i_history_entity = Smart.GetGSON().fromJson(response, ItemOrderHistoryEntity.class);
                  runOnUiThread(new Runnable() {
                     @Override
                     public void run() {
                        if (i_history_entity.statuscode) {
                           ArrayList<ItemOrderHistoryEntity> arr_data = new ArrayList<>(Arrays.asList(i_history_entity));
                           ItemOrderHistoryFragment bottomSheetDialogFragment = new ItemOrderHistoryFragment();
                           // The records are shown in a bottom sheet titled with the item name
                           // stored in onInfoButtonClick.
                           bottomSheetDialogFragment.newInstance(arr_data.get(0).arr_data, ItemNameForFrangment)
                                                    .show(getSupportFragmentManager(),
                                                        "Bottom Sheet Dialog Fragment");
                        } else {
                           CustomToast.makeText(CurrentActivity, i_history_entity.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                        }
                     }
                  });
               }
            } catch (Exception e) {
               e.printStackTrace();
            }
            break;
         default:
            // Responses with any other request code are ignored.
            break;
      }
   }

   @Override
   public void onItemSelect(String qty, DistributorWiseStockListEntity.Data objData) {
      Intent intent = new Intent(CurrentActivity, ExpiryDateActivity.class);
      intent.putExtra("distributorid", DistributorId);
      intent.putExtra("current_quantity", qty);
      // The whole arr_itemdata_save goes along with the selected row, and onActivityResult reads
      // the list back under the same "itemwithexpdate" key.
      intent.putExtra("itemwithexpdate", arr_itemdata_save);
      intent.putExtra("itemdata", (Parcelable) objData);
      startActivityForResult(intent, EXP_DATE_REQUEST_CODE);
   }

   @Override
   public void onInfoButtonClick(DistributorWiseStockListEntity.Data data) {
      // The request is sent before the name is stored. The name is read only when the response
      // handler builds the bottom sheet.
      GetItemOrderHistoryData(String.valueOf(data.getItemid()));
      ItemNameForFrangment = data.getItemname();
   }

   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      // Only RESULT_OK replaces the save list, so a cancelled screen keeps the previous dates. The
      // returned list is the one that later edits and the save use.
      if (requestCode == EXP_DATE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
         arr_itemdata_save = data.getParcelableArrayListExtra("itemwithexpdate");
      }
   }

   @Override
   public void onItemDataUpdate(String sold_qtyy, String closingStck, String extra_qtyy, int itemId) {
      // Each entry whose item id matches is updated in both lists, which keeps the display and the
      // saved data in step. All three strings must parse as integers, and an empty string throws
      // NumberFormatException.
      for (int m = 0; m < arr_itemdata_for_adapter.size(); m++) {
         if (itemId == arr_itemdata_for_adapter.get(m).getItemid()) {
            DistributorWiseStockListEntity.Data objdata_update = arr_itemdata_for_adapter.get(m);
            objdata_update.setSoldqty(Integer.parseInt(sold_qtyy));
            objdata_update.setClosingstockqty(Integer.parseInt(closingStck));
            objdata_update.setExtraqty(Integer.parseInt(extra_qtyy));
            arr_itemdata_for_adapter.set(m, objdata_update);
         }
      }
      for (int a = 0; a < arr_itemdata_save.size(); a++) {
         SaveExpiryDateEntity.ItemData itemData = arr_itemdata_save.get(a);
         if (itemId == itemData.getItemid()) {
            itemData.setClosingstockqty(Integer.parseInt(closingStck));
            itemData.setSoldqty(Integer.parseInt(sold_qtyy));
            itemData.setExtraqty(Integer.parseInt(extra_qtyy));
            arr_itemdata_save.set(a, itemData);
         }
      }
   }

   /**
    * Gson target for the save reply, and only its statuscode is read.
    */
   private class SaveSuccess extends BaseEntity implements Serializable {
      public SaveSuccess() {}

      public SaveSuccess(boolean statuscode, BaseEntity.errordata errordata) {
         super(statuscode, errordata);
      }
   }

}
