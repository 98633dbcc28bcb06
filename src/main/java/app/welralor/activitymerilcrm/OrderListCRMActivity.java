/*
 * Shows a list of the user's orders for a date range, fetched from the server, and sends taps on
 * each row to detail, delivery, payment, delete or edit screens. init reads the user and company
 * ids from shared preferences and the list kind from the intent. UIComponent then builds the row
 * callbacks and, when the network is up, asks for today's orders. GetData posts the filter, and
 * OnResponse appends the reply to arr_order_list and builds a new adapter over it. Every path that
 * calls GetData first swaps in a new empty list, because the reply appends. Editing fetches one
 * order, rewrites its local copy and cart rows in the database, fills the cart and opens the
 * product screen.
 */
package app.welralor.activitymerilcrm;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.CartModel.CartHelper;
import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.PopUp.PopUpListWithSearch;
import app.welralor.R;
import app.welralor.SalesDatabaseManager.TabCart;
import app.welralor.SalesDatabaseManager.TabOrderList;
import app.welralor.SalesDatabaseManager.TabProductMaster;
import app.welralor.activity.CategoryProductActivity;
import app.welralor.adaptercm.OrderListCRMAdapter;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.melvavan.effezzientuploaddocument.utilities.DialogFragmentResultable;
import app.welralor.databasemanager.TabDistributorProductMargin;
import app.welralor.dialog.DeleteOrderDialog;
import app.welralor.dialog.OrderReceivePaymentDialog;
import app.welralor.entities.DatabaseProductVo;
import app.welralor.entities.EditOrderEntity;
import app.welralor.entities.OrderListVo;
import app.welralor.entitiesCRM.OrderListCRMEntity;
import app.welralor.interfaces.Constants;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;
import app.melvavan.effezzientordermodulelibrary.activity.QuickOrderAttachActivity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.leavjenn.smoothdaterangepicker.date.SmoothDateRangePickerFragment;
import com.meltetec.query.Delete;
import com.meltetec.query.Select;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Serves as the web-service callback for both reply shapes. It also passes dialog results, pop-up
 * picks and payment-dialog refreshes back into the list.
 */
public class OrderListCRMActivity extends AppCompatActivity implements WebService.WSResponse, WebService.WSResponseWithExtra, OrderReceivePaymentDialog.OnDialogDismissListener, PopUpListWithSearch.PopUpListDialogClickListener, DialogFragmentResultable.DialogCallback {

    private static final String TAG = OrderListCRMActivity.class.getSimpleName();
    /**
     * Request code given to the delete dialog's showForResult and matched again in onDialogResult.
     */
    public static final int DIALOG_DELETE_ORDER = 1222;
    /**
     * Kept as an Activity reference so anonymous callbacks can pass it as the context for intents,
     * dialogs and web calls.
     */
    private Activity CurrentActivity = this;
    private OrderListCRMAdapter mAdapter;
    private RecyclerView crm_ola_rv;
    private FrameLayout crm_ola_frame_report;
    /**
     * Rows behind the adapter. OnResponse appends to it and onDialogResult removes from it. Each
     * reload replaces it with a new empty list before the request goes out.
     */
    private ArrayList<OrderListCRMEntity.Data> arr_order_list;
    private OrderListCRMAdapter.OnClickOrderCart onClickOrderCart;
    private OrderListCRMAdapter.OnClickEditOrder  onClickEditOrder;
    private OrderReceivePaymentDialog orderReceivePaymentDialog;
    private TextView crm_ola_txt_no_data_found;
    /**
     * Type is "U" unless the launching intent has extras; it picks the title and is sent as
     * OrderCode. startdate and enddate hold the range used by every reload.
     */
    private String UserId, CompanyId,Type,startdate, enddate ;
    private String DATEPICKER_START_DATE="DATEPICKER_START_DATE";
    private String DATEPICKER_END_DATE="DATEPICKER_END_DATE";
    private String DisplayMessage = "";
    private DeleteOrderDialog deleteOrderDialog;
    /**
     * Sampled once in init. It decides whether the first load runs and which order_type EditOrder
     * sends.
     */
    private boolean isOnline = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list_crm);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // init must run first, because UIComponent's first GetData call uses Type, isOnline,
        // UserId and CompanyId, which init sets.
        init();
        UIComponent();
    }

    private void init() {
        SharedPrefManager sharedPrefManager = new SharedPrefManager(CurrentActivity);
        UserId = sharedPrefManager.GetSPDataString("SP_UserID", "");
        CompanyId = sharedPrefManager.GetSPDataString("SP_CompanyID", "");
        Type = "U";
        // When any extras are present, the FROM extra replaces the default "U".
        if(getIntent().getExtras() != null)
        {
            Type = getIntent().getExtras().getString(Constants.FROM);
        }
        // "P" and "O" are compared ignoring case; any other value gets the generic order-list
        // title.
        if(Type.equalsIgnoreCase("P"))
            setTitle("Prescription List");
        else if(Type.equalsIgnoreCase("O"))
            setTitle("POB List");
        else
            setTitle("Order List");
        arr_order_list=new ArrayList<>();

        // Network state is read only here, so later changes in connectivity are not seen by this
        // screen.
        isOnline = Smart.isNetworkAvailable(CurrentActivity);
    }

    private void UIComponent() {
        crm_ola_frame_report = (FrameLayout)findViewById(R.id.crm_ola_frame_report);
        crm_ola_txt_no_data_found = (TextView)findViewById(R.id.crm_ola_txt_no_data_found);
        crm_ola_frame_report.setVisibility(View.VISIBLE);
        crm_ola_rv = (RecyclerView) findViewById(R.id.crm_ola_rv);
        crm_ola_txt_no_data_found = (TextView)findViewById(R.id.crm_ola_txt_no_data_found);
        crm_ola_rv.setHasFixedSize(true);
        crm_ola_rv.setLayoutManager(new LinearLayoutManager(this));
        // Dispatches on the mode string from the adapter. Each mode has its own if, so only an
        // exact match does anything, and an unknown mode is ignored.
        onClickOrderCart = new OrderListCRMAdapter.OnClickOrderCart() {
            @Override
            public void OnOrderClick(String order_type, String order_id, String pay_amount,String pay_bal_amt, String mode) {

                // Delete is offered only for an order id other than "0". The dialog's outcome
                // returns through onDialogResult, and its server replies come back through
                // OnResponse.
                if(mode.equals("D")&&!order_id.equalsIgnoreCase("0")) {
                    deleteOrderDialog = DeleteOrderDialog.newInstance(UserId, CompanyId, order_id);
                    deleteOrderDialog.setCancelable(false);
                    deleteOrderDialog.showForResult(CurrentActivity, DIALOG_DELETE_ORDER);
                }
                if(mode.equals("Order")) {
                    Intent intent = new Intent(CurrentActivity, OrderDetailCRMActivity.class);
                    intent.putExtra("order_id", order_id);
                    // Passes the list kind on so the detail screen sees the same P, O or U value.
                    intent.putExtra(Constants.FROM, Type);
                    startActivity(intent);
                }
                if(mode.equals("Payment")) {
                    // Gets the paid and balance amounts for the row. Its server reply reaches
                    // OnResponse under UPDATE_VISIT_ORDER_DETAIL_URL_CODE and is forwarded to this
                    // field.
                    orderReceivePaymentDialog = OrderReceivePaymentDialog.newInstance(order_id,pay_amount,pay_bal_amt);
                    orderReceivePaymentDialog.setCancelable(false);
                    orderReceivePaymentDialog.show(getSupportFragmentManager(),"payment");
                }
                if(mode.equals("DELIVERY")) {
                    Intent intent = new Intent(CurrentActivity, OrderDeliveryActivity.class);
                    intent.putExtra("order_id", order_id);
                    startActivity(intent);
                }
            }
        };

        // Edit starts with a server fetch, not local data. Attachment only forwards the row's
        // document URL list to the attachment screen.
        onClickEditOrder = new OrderListCRMAdapter.OnClickEditOrder() {
            @Override
            public void OnEdit(OrderListCRMEntity.Data cfn) {
                // The server order id travels through the web call and returns as the type
                // argument of the four-argument OnResponse.
                GetEditOrderData(cfn.orderid);
            }

            @Override
            public void OnAttachment(OrderListCRMEntity.Data cfn) {
                Intent intent = new Intent(CurrentActivity, QuickOrderAttachActivity.class);
                intent.putStringArrayListExtra("data",cfn.getArr_docurl_list());
                startActivity(intent);
            }
        };

        // Both ends are today in yyyy-MM-dd, so the first load covers only the current day.
        startdate = DateTimeUtils.GetTodaysDate("yyyy-MM-dd");
        enddate = DateTimeUtils.GetTodaysDate("yyyy-MM-dd");
        // Offline, no request is made, so the list stays empty while the report frame stays
        // visible.
        if(isOnline) {
            arr_order_list = new ArrayList<>();
            GetData(startdate, enddate,Type,"All");
        }
    }

    /**
     * Builds rows from unsynced local orders (is_sync '0') taken by this user whose order_date
     * lies in the current range, newest _id first. The start bound is midnight of startdate. The
     * end bound is 23:59:59 of enddate, so a one-day range spans that whole day.
     */
    private void GetDataOffline() {
        LogUtils.printVerbose(TAG,"Dates--"+startdate+"--"+enddate+"--"+DateTimeUtils.ConvertDateToMiliSeconds(startdate, "yyyy-MM-dd")+"--"+DateTimeUtils.ConvertDateToMiliSeconds(enddate+" 23:59:59", "yyyy-MM-dd hh:mm:ss"));
        // UserId goes through sqlEscapeString. The two millisecond bounds are compared as quoted
        // literals.
        ArrayList<OrderListVo> arr_orders = Smart.getAllOrders(Select.from(TabOrderList.class).where("order_taken_by =" + DatabaseUtils.sqlEscapeString(String.valueOf(UserId)) + " and is_sync ='" + "0" + "' and " +
                "(order_date between '" + DateTimeUtils.ConvertDateToMiliSeconds(startdate, "yyyy-MM-dd") + "' and  '" + DateTimeUtils.ConvertDateToMiliSeconds(enddate+" 23:59:59", "yyyy-MM-dd HH:mm:ss") + "')").orderBy("_id Desc").fetchCursor());
        if (arr_orders != null && arr_orders.size() > 0) {
            for (int i = 0; arr_orders.size() > i; i++) {
                // Local orders lack most server fields, so the entity is filled with empty strings
                // and false for those.
                arr_order_list.add(new OrderListCRMEntity.Data("",arr_orders.get(i).getId(), arr_orders.get(i).getCustomer_Id(), arr_orders.get(i).getCustomer_Name(), arr_orders.get(i).getOrder_date(), arr_orders.get(i).getTotal_price(),"", arr_orders.get(i).getExpected_delivery_date(), "", arr_orders.get(i).getRemark(), "", "", "", "",false,arr_order_list.get(i).getArr_docurl_list()));
            }
            // The adapter and views are updated only when at least one local order matched.
            // Otherwise the screen is left as it was.
            mAdapter = new OrderListCRMAdapter(CurrentActivity, getSupportFragmentManager(), arr_order_list, onClickOrderCart,onClickEditOrder,Type);
            crm_ola_rv.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
            crm_ola_frame_report.setVisibility(View.VISIBLE);
            crm_ola_txt_no_data_found.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the filter as a flat JSON object. ordertype is "All", "userorder" or "customerorder"
     * depending on the menu choice, and OrderCode carries the list kind.
     */
    private void GetData(String startdate,String enddate,String type,String ordertype) {
        Map<String, String> myMap = new HashMap<>();
        myMap.put("companyid", CompanyId);
        myMap.put("personid", UserId);
        myMap.put("startdate", startdate);
        myMap.put("enddate", enddate);
        myMap.put("OrderCode", type);
        myMap.put("ordertype", ordertype);
        // All values are strings, so the JSON holds only string fields. A null id from preferences
        // would not be null here, since the preference reads default to "".
        JSONObject jsonObject = new JSONObject(myMap);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            // The request code ORDER_LIST_URL_CODE is what routes the reply to the list branch of OnResponse.
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "VisitOrderList/VisitOrder/DeviceType=Android", body, WebURLCode.ORDER_LIST_URL_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void GetEditOrderData(String orderid) {
        Map<String, String> myMap = new HashMap<>();
        myMap.put("companyid", CompanyId);
        myMap.put("userid", UserId);
        myMap.put("OrderId", orderid);
        JSONObject jsonObject = new JSONObject(myMap);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            // The trailing orderid is the extra that WebService hands back, making the reply
            // arrive at the four-argument OnResponse.
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "OrderDetailById/GetOrderDetailsById/DeviceType=Android", body, WebURLCode.EDIT_ORDER_URL_CODE,orderid);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnResponse(String requestCode, String data, String message) {
        // Responses are routed by the request code given to WebService. DELETE_ORDER_URL_CODE and ORDER_DELETE_REASON_CODE_URL_CODE go to the
        // delete dialog and UPDATE_VISIT_ORDER_DETAIL_URL_CODE goes to the payment dialog. When that dialog field is null, the
        // response is dropped.
        switch (requestCode) {
            case WebURLCode.DELETE_ORDER_URL_CODE:
                if (deleteOrderDialog != null) {
                    deleteOrderDialog.OnResponse(requestCode, data, message);
                }
                break;
            case WebURLCode.ORDER_LIST_URL_CODE:
                // Only a "Success" status is parsed; anything else leaves the screen unchanged.
                // message carries the JSON body that Gson reads.
                if (data.equals("Success") && !TextUtils.isEmpty(data)) {
                    Gson gson = Smart.GetGSON();

                    final OrderListCRMEntity olca = gson.fromJson(message, OrderListCRMEntity.class);
                    // Views are changed only inside runOnUiThread, so this is safe even if the
                    // reply is delivered off the main thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (olca.statuscode) {
                                // Wrapping the single reply in a list and taking element 0 amounts
                                // to appending olca.arr_data. Because this appends, callers reset
                                // arr_order_list before requesting, or rows would repeat.
                                ArrayList<OrderListCRMEntity> arr = new ArrayList<>(Arrays.asList(olca));
                                arr_order_list.addAll(arr.get(0).arr_data);
                                // A new adapter is built on every successful reply, so it always
                                // wraps the list instance that was just filled.
                                mAdapter = new OrderListCRMAdapter(CurrentActivity, getSupportFragmentManager(), arr_order_list, onClickOrderCart,onClickEditOrder,Type);
                                crm_ola_rv.setAdapter(mAdapter);
                                mAdapter.notifyDataSetChanged();
                                crm_ola_frame_report.setVisibility(View.VISIBLE);
                                crm_ola_txt_no_data_found.setVisibility(View.GONE);

                            } else {
                                // A false statuscode shows the server's error text and swaps the
                                // report frame for the no-data message.
                                CustomToast.makeText(CurrentActivity, olca.errordata.message, Toast.LENGTH_LONG, CustomToast.ERROR).show();
                                crm_ola_frame_report.setVisibility(View.GONE);
                                crm_ola_txt_no_data_found.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                }
                break;

            case WebURLCode.UPDATE_VISIT_ORDER_DETAIL_URL_CODE:
                if (orderReceivePaymentDialog != null) {
                    orderReceivePaymentDialog.OnResponse(requestCode, data, message);
                }
                break;
            case WebURLCode.ORDER_DELETE_REASON_CODE_URL_CODE:
                if (deleteOrderDialog != null) {
                    deleteOrderDialog.OnResponse(requestCode, data, message);
                }
                break;

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        MenuInflater inflater = getMenuInflater();
        // The search item opens the date range picker. The order-type items re-filter the current
        // range.
        inflater.inflate(R.menu.menu_search, menu);
        MenuItem filter_button = menu.findItem(R.id.action_filter);
        // The filter item is made visible here, so it does not depend on its default visibility in
        // the menu resource.
        filter_button.setVisible(true);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                this.onBackPressed();
                break;

            case R.id.action_search :
                // The picked range replaces startdate and enddate, and the list is reloaded with
                // the "All" order type.
                SmoothDateRangePickerFragment smoothDateRangePickerFragment = SmoothDateRangePickerFragment.newInstance(
                        new SmoothDateRangePickerFragment.OnDateRangeSetListener() {
                            @Override
                            public void onDateRangeSet(SmoothDateRangePickerFragment view,
                                                       int yearStart, int monthStart,
                                                       int dayStart, int yearEnd,
                                                       int monthEnd, int dayEnd) {
                                // The picker's months are zero-based, hence the +1. Parts are not
                                // zero-padded: monthStart 2 and dayStart 5 give "-3-5", unlike the
                                // "yyyy-MM-dd" form used for today.
                                startdate = yearStart + "-" + (monthStart + 1) + "-" + dayStart;
                                enddate = yearEnd + "-" + (monthEnd + 1) + "-" + dayEnd;
                                arr_order_list = new ArrayList<>();
                                GetData(startdate,enddate,Type,"All");

                            }
                        });
                smoothDateRangePickerFragment.show(getFragmentManager(), "Datepickerdialog");
                break;

            // The check mark is toggled, but the reload uses "All" whether the item ends up
            // checked or not.
            case R.id.menu_order_type_all:
                if(item.isChecked())
                    item.setChecked(false);
                else
                    item.setChecked(true);
                arr_order_list = new ArrayList<>();
                GetData(startdate,enddate,Type,"All");
                break;

            // Same pattern as above, with the "userorder" order type.
            case R.id.menu_order_type_my_order:
                if(item.isChecked())
                    item.setChecked(false);
                else
                    item.setChecked(true);
                arr_order_list = new ArrayList<>();
                GetData(startdate,enddate,Type,"userorder");
                break;

            // Same pattern as above, with the "customerorder" order type.
            case R.id.menu_order_type_customer_order:
                if(item.isChecked())
                    item.setChecked(false);
                else
                    item.setChecked(true);
                arr_order_list = new ArrayList<>();
                GetData(startdate,enddate,Type,"customerorder");
                break;
        }

        // The super result is returned for every item, including the ones handled above.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Posts UserId and OrderId, with nulls kept by serializeNulls. The reply comes back under
     * DELETE_ORDER_URL_CODE and reaches OnResponse, which forwards it to the delete dialog.
     */
    private void DeleteOrderFromCloud(String order_id) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.serializeNulls();
        gsonBuilder.setPrettyPrinting();
        Gson gson = gsonBuilder.create();

        HashMap<String, String> map = new HashMap<String, String>();

        map.put("UserId", UserId);
        map.put("OrderId", order_id);

        RequestBody body = RequestBody.create(WebAPIConstants.JSON, gson.toJson(map));

        // FetchDataProgressDialog may throw IOException here; it is only printed, and no reply
        // will follow.
        try {
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "DeleteOrder", body, WebURLCode.DELETE_ORDER_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void FetchNewData(boolean isNew) {
        // Only true triggers a reload, with the "All" order type over the current range. False
        // leaves the list as it is.
        if(isNew) {
            arr_order_list = new ArrayList<>();
            GetData(startdate, enddate, Type, "All");
        }
    }

    @Override
    public void onPopUpListDoneClick(String id, String data, String from) {
        // Pop-up list choices go to the delete dialog when one exists and are dropped otherwise.
        if(deleteOrderDialog != null){
            deleteOrderDialog.onPopUpListDoneClick(id,data,from);
        }
    }

    @Override
    public void OnResponse(String requestCode, String type, String data, String message) {
        switch (requestCode) {
            case WebURLCode.EDIT_ORDER_URL_CODE:
                if (data.equals("Success") && !TextUtils.isEmpty(data)) {
                    Gson gson = Smart.GetGSON();

                    final EditOrderEntity editOrderEntity = gson.fromJson(message, EditOrderEntity.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // On success the local order and cart are rebuilt and the product
                            // screen opens. Otherwise the server's error text is shown as a toast.
                            if (editOrderEntity.statuscode) {
                                EditOrder(type,editOrderEntity.getData());
                            } else {
                                CustomToast.makeText(CurrentActivity, editOrderEntity.errordata.message, Toast.LENGTH_LONG, CustomToast.ERROR).show();
                            }
                        }
                    });
                }
                break;
        }
    }

    /**
     * Replaces the local copy of a server order with the fetched data. It deletes the old cart
     * rows and order rows for that server id, saves a fresh order row and its cart lines, then
     * loads the products into the cart and opens the product screen.
     */
    private void EditOrder(String server_order_id, EditOrderEntity.Data data) {

        // Cart rows must go first, because the subquery finds them through the TabOrderList rows
        // deleted on the next line.
        Delete.from(TabCart.class).where("order_id in (select _id from TabOrderList where server_order_id = ?)", String.valueOf(server_order_id)).execute();
        Smart.Delete("server_order_id = " + DatabaseUtils.sqlEscapeString(String.valueOf(server_order_id)), TabOrderList.class);

        // The order date is stored as milliseconds from its yyyy-MM-dd value. save() returns the
        // new row id, which becomes the local order_id for the cart lines and the next screen.
        long order_id = new TabOrderList(data.getCustomerdistributormapid(), data.getCustomername(), data.getOdertotalamount(), DateTimeUtils.ConvertDateToMiliSeconds(data.getOrderdate(),"yyyy-MM-dd") + "", "",
                data.getOrdertakenby(), "1", server_order_id, data.getType(), data.getExpecteddeliverydate(), data.getRemarks(), data.getOrderdiscountinper(), data.getOrderdiscountinamt(), data.getDistributorid(),
                data.getOrderachievementid(), data.getCheckinid(), data.getOrderfromtype(),"","","").save();

        List<TabCart> arr_cart = new ArrayList<>();
        // One TabCart per line item in the reply, each tied to the new local order id in string
        // form.
        for (int i = 0; i < data.getArr_cust_order().size(); i++) {
            arr_cart.add(new TabCart(order_id + "", data.getArr_cust_order().get(i).getProductid(), data.getArr_cust_order().get(i).getOrderamount(), data.getArr_cust_order().get(i).getUnitofmeasure(), data.getArr_cust_order().get(i).getOrderrate(), data.getArr_cust_order().get(i).getOrderqty(), data.getArr_cust_order().get(i).getDiscountinper(), data.getArr_cust_order().get(i).getDiscountinamt()));
        }
        // All cart lines are written in one saveAll call after the loop.
        TabCart.saveAll(TabCart.class, arr_cart);

        // Left-joins every product to this order's cart lines and to the customer's distributor
        // rate. Products not in the order still appear, with empty cart columns. The rate comes
        // out under the name DistributorRate.
        Cursor c = Select
                .columns("tpd.*,tc.product_price,tc.qty,tc.units,tc.units_price,tc.disc_in_per,tc.disc_in_amt,tdpm.rate DistributorRate")
                .from(TabProductMaster.ProductData.class).as("tpd")
                .leftJoin(TabCart.class).as("tc")
                .on("tpd.productid = tc.product_id and tc.order_id = '" + order_id + "'").
                        leftJoin(TabDistributorProductMargin.class)
                        .as("tdpm").on("tpd.productid = tdpm.productid and tdpm.distributorid = " + DatabaseUtils.sqlEscapeString(String.valueOf(data.getCustomerid())))
                .fetchCursor();

        // The cart is emptied first so it holds only this order's products. Each product is keyed
        // by its id parsed as an int, which throws NumberFormatException for a non-numeric id.
        CartHelper.emptyCart();
        ArrayList<DatabaseProductVo> orderproducts = Smart.getAllProductsForOrderDetail(c);
        if (orderproducts != null) {
            for (DatabaseProductVo dpovo : orderproducts) {
                CartHelper.getCart().add(dpovo, Integer.parseInt(dpovo.getProductId()));
            }
        }

        // Carries both the new local order id and the server order id, together with the
        // customer's ids, name and type.
        Intent intent = new Intent(CurrentActivity, CategoryProductActivity.class);
        intent.putExtra("distributor_id", data.getCustomerid());
        intent.putExtra("distributor_customer_map_id", data.getCustomerdistributormapid());
        intent.putExtra("customer_name", data.getCustomername());
        intent.putExtra("customer_type", data.getType());
        intent.putExtra("order_id", order_id + "");
        intent.putExtra("server_order_id", server_order_id);
        intent.putExtra("customer_checked_in_type", "");
        intent.putExtra("from_person_calendar",true);
        intent.putExtra("order_mode","USO");
        intent.putExtra("customer_checked_in_id",data.getCheckinid());
        // Uses the network state sampled in init, not the state at the time of the edit.
        intent.putExtra("order_type", isOnline ?
                "checkin" : "offline_checkin");
        startActivity(intent);
    }

    @Override
    public void onDialogResult(int reqCode, int resultCode, Intent resultData) {
        switch (reqCode) {
            case DIALOG_DELETE_ORDER:
                if (resultCode == DialogInterface.BUTTON_POSITIVE) {
                    if (resultData != null) {
                        String server_order_id = resultData.getExtras().getString("server_order_id");
                        // The match relies on OrderListCRMEntity.Data equality against an entity
                        // built from the id alone. List.remove(Object) drops only the first equal
                        // element.
                        if (arr_order_list.contains(new OrderListCRMEntity.Data(server_order_id))) {
                            arr_order_list.remove(new OrderListCRMEntity.Data(server_order_id));
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }
                break;
        }
    }
}
