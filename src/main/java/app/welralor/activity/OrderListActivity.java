/*
 * Displays the signed-in user's saved orders in a RecyclerView and lets the user narrow them by
 * customer name or by order date, or delete one. The list is rebuilt in three places: onResume
 * through setListAdapter, the search box's text watcher, and the date picker callback. Each one
 * queries TabOrderList on order_taken_by = UserId, maps the cursor with Smart.getAllOrders,
 * filters the rows in memory and installs a new OrderListAdapter. The adapter calls back into
 * deleteOrderCart, which removes the local row and, for orders that carry a server id, also posts
 * a delete request whose reply is shown as a toast. UserId is read in onCreate before UIComponent
 * and initViews run, because every query and the delete request use it.
 */
package app.welralor.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.CartModel.CartHelper;
import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.DateTimeControls.WelralorDatePickerDialog;
import app.welralor.R;
import app.welralor.SalesDatabaseManager.TabOrderList;
import app.welralor.adapter.OrderListAdapter;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CategoryDividerItemDecoration;
import app.welralor.controls.CustomToast;
import app.welralor.entities.OrderListVo;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.meltetec.query.Select;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Lists the orders the signed-in user took, read from the local TabOrderList table, newest _id
 * first. Server replies for the delete request come back through OnResponse under the tag DELETE_ORDER_URL_CODE.
 */
public class OrderListActivity extends AppCompatActivity implements WebService.WSResponse {

    private static final String TAG = "OrderListActivity";
    /**
     * Context passed to the preference manager, the date picker, the progress dialog and the
     * toasts.
     */
    private Activity CurrentActivity = this;
    RecyclerView mrvOrderList;
    /**
     * Overwritten by every query, so it always holds the latest unfiltered result for UserId, not
     * the filtered rows on screen.
     */
    ArrayList<OrderListVo> allOrders;
    TextView mtvNoItemInOrderListFound;
    Toolbar mToolbar;
    ImageView ivRefreshDailyTask, ivSearchCancel;
    EditText mEtSearch;
    LinearLayout ll_srch_panel;
    /**
     * year, month and day are set to today in initViews; the date picker callback receives its own
     * parameters with the same names, which shadow these fields.
     */
    private int year;
    private int month;
    private int day;
    static final int DATE_PICKER_ID = 1111;
    private String UserId;
    /**
     * Handed to every OrderListAdapter this activity creates, so a delete works the same whether
     * the list is full, searched or date-filtered.
     */
    private OrderListAdapter.DeleteOrderCart deleteOrderCart;
    /**
     * Created and shown for each delete request, and dismissed in OnResponse once the reply
     * arrives.
     */
    private ProgressDialog progressDialog;
    /**
     * Set from the delete reply on the response thread, then read inside the runnable posted to
     * the UI thread.
     */
    String DisplayMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        SharedPrefManager sp = new SharedPrefManager(CurrentActivity);
        // With no stored id this falls back to an empty string, and the queries then compare
        // order_taken_by against that empty string.
        UserId = sp.GetSPDataString("SP_UserID", "");
        // The views must be looked up in UIComponent before initViews attaches the layout manager
        // and listeners to them.
        UIComponent();
        initViews();
    }


    private void UIComponent() {
        mtvNoItemInOrderListFound = findViewById(R.id.cc_tvNoItemInCartFound);
        mrvOrderList = findViewById(R.id.col_rvOrderList);
        ivRefreshDailyTask = findViewById(R.id.ola_ivRefreshDailyTask);
        ivSearchCancel = findViewById(R.id.ola_ivSearchCancel);
        mEtSearch = findViewById(R.id.ola_etSearch);
        ll_srch_panel = findViewById(R.id.ll_srch_panel);

        // Called by the adapter with the row's customer id, local _id and server order id, all
        // passed as strings.
        deleteOrderCart = new OrderListAdapter.DeleteOrderCart() {
            @Override
            public void OnClickOnDelete(String CustomerId, String OrderId, String ServOrderId) {
                LogUtils.printVerbose(TAG, "Customer- " + CustomerId + " OrderId - " + OrderId + "  ServerO--" + ServOrderId);
                // A server id counts as present when it is non-null and not "0" (compared
                // case-insensitively); for example ServOrderId "0" takes the else branch and only
                // the local row is removed.
                if (ServOrderId != null && !ServOrderId.equalsIgnoreCase("0")) {
                    // The request is sent first, and the local row is deleted right away without
                    // waiting for the server's reply.
                    DeleteOrderFromCloud(ServOrderId);
                    // For a synced order the delete also matches server_order_id, so it removes
                    // only the row holding that customer, local id and server id together.
                    Smart.Delete("customer_id='" + CustomerId + "' and _id='" + OrderId + "' and server_order_id = '" + ServOrderId + "'",
                            TabOrderList.class);
                } else {
                    Smart.Delete("customer_id='" + CustomerId + "' and _id='" + OrderId + "'",
                            TabOrderList.class);
                }
            }
        };
    }

    private void initViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mrvOrderList.setLayoutManager(layoutManager);
        // Draws a vertical divider between rows using the text_choco_selector drawable.
        mrvOrderList.addItemDecoration(new CategoryDividerItemDecoration(this, LinearLayoutManager.VERTICAL, getResources().getDrawable(R.drawable.text_choco_selector)));

        ivSearchCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text fires onTextChanged with an empty query, and filter keeps
                // every order for an empty query, so the full list comes back before the panel is
                // hidden.
                mEtSearch.setText(null);
                ll_srch_panel.setVisibility(View.GONE);
            }
        });
        // Today's date is captured once, when the views are set up.
        final Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);
        ivRefreshDailyTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final WelralorDatePickerDialog dialog = new WelralorDatePickerDialog();
                dialog.setMinDate(false);
                dialog.PickerDialog(CurrentActivity, getSupportFragmentManager());
                dialog.setmDateListener(new WelralorDatePickerDialog.DateListener() {
                    @Override
                    public void onDateSetListener(int year, int monthOfYear, int dayOfMonth) {
                        // Every date pick queries the table again, so orders saved since the
                        // screen opened are included.
                        Cursor cursor = Select.from(TabOrderList.class).where("order_taken_by ='" + UserId + "'").orderBy("_id desc").fetchCursor();
                        allOrders = Smart.getAllOrders(cursor);
                        // The picked day is formatted with DisplayDateFormat, and filterDate keeps
                        // only the orders whose stored date, converted with the same activity
                        // context, gives an equal string.
                        ArrayList<OrderListVo> filtered = filterDate(allOrders, DateTimeUtils.DisplayDateFormat(CurrentActivity, dayOfMonth, monthOfYear, year));
                        OrderListAdapter adapter = new OrderListAdapter(OrderListActivity.this, getSupportFragmentManager(), filtered, deleteOrderCart);
                        mrvOrderList.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every keystroke and rereads the whole table for UserId before filtering,
                // so typing and deleting characters both work against fresh data.
                Cursor cursor = Select.from(TabOrderList.class).where("order_taken_by='" + UserId + "'").orderBy("_id Desc").fetchCursor();
                allOrders = Smart.getAllOrders(cursor);
                // Concatenating with an empty string turns the CharSequence into a String for
                // filter.
                ArrayList<OrderListVo> filtered = filter(allOrders, "" + s);
                OrderListAdapter adapter = new OrderListAdapter(OrderListActivity.this, getSupportFragmentManager(), filtered, deleteOrderCart);
                mrvOrderList.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Each order_date is read as a millisecond count with Long.parseLong, turned into a date
     * string and compared with filterdate ignoring case. A value that is not a number makes
     * parseLong throw NumberFormatException, which this method does not catch. A null or empty
     * input list gives an empty result.
     */
    private ArrayList<OrderListVo> filterDate(List<OrderListVo> allOrd, String filterdate) {
        String query = filterdate.toLowerCase();
        ArrayList<OrderListVo> filteredItems = new ArrayList<>();

        if (allOrd != null && allOrd.size() > 0) {
            for (OrderListVo value : allOrd) {
                if ((DateTimeUtils.ConvertMiliSecondsToDate(CurrentActivity, Long.parseLong(value.getOrder_date().toLowerCase()))).equalsIgnoreCase(query)) {
                    filteredItems.add(value);
                }
            }
        }
        return filteredItems;
    }

    /**
     * Keeps orders whose customer name contains the query in any letter case; for example the
     * query "mart" keeps a customer named "City Mart", and an empty query keeps every order.
     */
    private ArrayList<OrderListVo> filter(List<OrderListVo> allOrd, String constraint) {
        String query = constraint.toLowerCase();
        ArrayList<OrderListVo> filteredItems = new ArrayList<>();

        if (allOrd != null && allOrd.size() > 0) {
            for (OrderListVo value : allOrd) {
                if (value.getCustomer_Name().toLowerCase().contains(query)) {
                    filteredItems.add(value);
                }
            }
        }
        return filteredItems;
    }

    /**
     * Called from onResume, so the list is reloaded whenever the activity comes back to the
     * foreground, for example after another screen edits an order.
     */
    private void setListAdapter() {
        Cursor cursor = Select.from(TabOrderList.class).where("order_taken_by='" + UserId + "'").orderBy("_id Desc").fetchCursor();
        allOrders = Smart.getAllOrders(cursor);
        // A null or empty result shows the empty-list message instead; INVISIBLE keeps each view's
        // layout space while it is hidden.
        if (allOrders != null && allOrders.size() > 0) {
            OrderListAdapter adapter = new OrderListAdapter(OrderListActivity.this, getSupportFragmentManager(), allOrders, deleteOrderCart);
            mrvOrderList.setAdapter(adapter);
            mrvOrderList.setVisibility(View.VISIBLE);
            mtvNoItemInOrderListFound.setVisibility(View.INVISIBLE);
        } else {
            mtvNoItemInOrderListFound.setVisibility(View.VISIBLE);
            mrvOrderList.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The shared cart from CartHelper is cleared after leaving this screen with the back
        // button.
        CartHelper.getCart().clear();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setListAdapter();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 1 is the value onOptionsItemSelected checks to reveal the search panel.
        menu.add(0, 1, 0, "Search").setIcon(R.drawable.search).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 1:
                // Only shows the panel; the cancel icon hides it again and clears the query.
                ll_srch_panel.setVisibility(View.VISIBLE);
                return true;
            default:
                return false;
        }
    }

    /**
     * Sends {"UserId", "OrderId"} as a JSON body. serializeNulls writes a null value as null
     * instead of dropping the key, and pretty printing only adds whitespace.
     */
    private void DeleteOrderFromCloud(String ServerOrderId) {
        GsonBuilder gsonBuilder = new GsonBuilder().serializeNulls();
        gsonBuilder.setPrettyPrinting();
        Gson gson = gsonBuilder.create();

        HashMap<String, String> map = new HashMap<>();
        map.put("UserId", UserId);
        map.put("OrderId", ServerOrderId);
        RequestBody requestBody = RequestBody.create(WebAPIConstants.JSON,
                gson.toJson(map));
        try {
            // The dialog is not cancelable and stays up until OnResponse dismisses it.
            progressDialog = new ProgressDialog(CurrentActivity);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Please Wait...");
            progressDialog.setCancelable(false);

            progressDialog.show();
            // The DELETE_ORDER_URL_CODE tag routes the reply to the delete branch of OnResponse.
            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + "DeleteOrder", requestBody, WebURLCode.DELETE_ORDER_URL_CODE);
        } catch (IOException ex) {
            // An IOException from the request is only printed.
            ex.printStackTrace();
        }
    }

    @Override
    public void OnResponse(String connframe, String status, String output) {
        if (connframe == WebURLCode.DELETE_ORDER_URL_CODE) {
            if (status == "Success") {
                try {
                    JSONObject jsonObject = new JSONObject(output);
                    // The raw reply is searched case-insensitively for "message", "value" and
                    // "error" in that order, and each later match overwrites DisplayMessage. For
                    // example {"Message":"Deleted Successfully"} sets the message and shows the
                    // success toast, while any reply containing the word "error" ends as "Error"
                    // and shows the failure toast.
                    if (output.length() > 0) {
                        if (output.toLowerCase().contains("Message".toLowerCase())) {
                            DisplayMessage = jsonObject.getString("Message");
                        }
                        if (output.toLowerCase().contains("Value".toLowerCase())) {
                            // The key passed to getString is the lower-case "value".
                            DisplayMessage = jsonObject.getString("Value".toLowerCase());
                        }
                        if (output.toLowerCase().contains("Error".toLowerCase())) {
                            DisplayMessage = "Error";
                        }
                        LogUtils.printVerbose("DIsp", DisplayMessage);
                        // Toasts are posted with runOnUiThread; the success toast needs the exact
                        // text "Deleted Successfully", ignoring case.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (DisplayMessage.equalsIgnoreCase("Deleted Successfully")) {
                                    CustomToast.makeText(CurrentActivity, "Order Deleted Successfully", Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
                                } else {
                                    CustomToast.makeText(CurrentActivity, "Something went wrong. \nPlease try again later.", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                }
                            }
                        });
                        progressDialog.dismiss();
                    } else {
                        progressDialog.dismiss();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    progressDialog.dismiss();
                }
            } else {
                // On a non-success status the raw output text is shown as a long error toast after
                // the dialog closes.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                        CustomToast.makeText(CurrentActivity, output, Toast.LENGTH_LONG, CustomToast.ERROR).show();
                    }
                });
            }
        }
    }
}
