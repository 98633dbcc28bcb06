/*
 * Shows one month of travel expense entries for the signed-in user and lets the user select some
 * and send them for approval. At startup the activity reads the user and company ids from shared
 * preferences, fills the date fields with the current month and calls GetData. The month picker
 * repeats that for another month. Both requests go through WebService.FetchData and come back
 * through OnResponse, which tells them apart by their WebURLCode. Selection state lives in
 * arr_cte, multiselect_list, arr_data and arr_pos; the item touch listener, the select-all
 * checkbox, the action mode and the save response all read and replace these, and refreshAdapter
 * pushes the current lists into the adapter after each change.
 */
package app.welralor.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.DateTimeControls.MonthYearPicker.SimpleDatePickerDialog;
import app.welralor.DateTimeControls.MonthYearPicker.SimpleDatePickerDialogFragment;
import app.welralor.R;
import app.welralor.adapter.ConfirmTravelExpenseAdapter;
import app.welralor.common.AlertDialogHelper;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.welralor.entities.ConfirmTravelExpenseEntity;
import app.welralor.entities.SaveTourPlanApproval;
import app.welralor.entitiesCRM.BaseEntity;
import app.welralor.interfaces.Constants;
import app.welralor.interfaces.RecyclerItemClickListener;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.rey.material.widget.CheckBox;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * The activity is its own click listener for the select-all checkbox, web response sink, month
 * picker listener and alert dialog listener, so every callback lands on the fields below.
 */
public class ConfirmTravelExpenseActivity extends AppCompatActivity implements View.OnClickListener, WebService.WSResponse, SimpleDatePickerDialog.OnDateSetListener, AlertDialogHelper.AlertDialogListener {
    private static final String TAG = ConfirmTravelExpenseActivity.class.getSimpleName();
    private ProgressDialog progressDialog;
    String personid = "";
    /**
     * Holds one SaveTourPlanApproval per toggle, in tap order, with the expense id and whether the
     * row was selected. SendForApproval sends this list as the request's Data, and the save toast
     * reports its size.
     */
    ArrayList<SaveTourPlanApproval> arr_data = new ArrayList<>();
    /**
     * Positions of selected rows as strings, added and removed alongside multiselect_list.
     */
    ArrayList<String> arr_pos = new ArrayList<>();
    private Activity CurrentActivity = this;
    /**
     * Entries currently selected. The adapter gets this list as its selected list, and items the
     * server marks as ready are put in it when the list loads.
     */
    private ArrayList<ConfirmTravelExpenseEntity.Data> multiselect_list = new ArrayList<>();
    /**
     * Set by a long press and cleared in onDestroyActionMode; while it is false, a plain tap does
     * nothing.
     */
    private boolean isMultiSelect = false;
    private TextView ccte_txt_end_date, ccte_txt_start_date, ccte_txt_no_data_found;
    private CheckBox ccte_chk_select_all;
    private ConfirmTravelExpenseAdapter multiSelectAdapter;
    private ActionMode mActionMode;
    private String CompanyId, UserId;
    /**
     * Holds the single parsed response in a one-element list, so every access goes through
     * get(0).arr_Data.
     */
    private ArrayList<ConfirmTravelExpenseEntity> arr_cte;
    private AlertDialogHelper alertDialogHelper;
    private RecyclerView rv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_travel_expense);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        InitData();
        UIComponent();
    }

    /**
     * Empty strings are the fallback when no ids are stored, and those values are then sent
     * unchanged in both requests.
     */
    private void InitData() {
        SharedPrefManager sp = new SharedPrefManager(CurrentActivity);
        UserId = sp.GetSPDataString("SP_UserID", "");
        CompanyId = sp.GetSPDataString("SP_CompanyID", "");
    }

    public void UIComponent() {
        ccte_txt_no_data_found = findViewById(R.id.ccte_txt_no_data_found);
        ccte_txt_start_date = findViewById(R.id.ccte_txt_start_date);
        ccte_txt_end_date = findViewById(R.id.ccte_txt_end_date);
        ccte_chk_select_all = findViewById(R.id.ccte_chk_select_all);
        alertDialogHelper = new AlertDialogHelper(this);
        rv = findViewById(R.id.ccte_rv_expesne_list);
        ccte_txt_no_data_found = findViewById(R.id.ccte_txt_no_data_found);

        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(this));

        // A long press turns on selection mode and starts the contextual action bar; once it is
        // running, plain taps toggle rows through multi_select.
        rv.addOnItemTouchListener(new RecyclerItemClickListener(this, rv, new RecyclerItemClickListener.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {

                // If the multiselect is enabled then on click should perform multiselection
                if (isMultiSelect) {
                    ccte_chk_select_all.setVisibility(View.VISIBLE);
                    // Calling multi selection function
                    multi_select(position);

                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
                // If multiselect is not enabled then on longpress multiselect will be enabled
                if (!isMultiSelect) {
                    isMultiSelect = true;
                    ccte_chk_select_all.setVisibility(View.VISIBLE);

                    // Guarding on mActionMode keeps a second action mode from starting while one
                    // is already showing.
                    if (mActionMode == null) {
                        mActionMode = startSupportActionMode(mActionModeCallback);
                    }
                }
                // Runs on every long press, so a long press on a row while selection is already on
                // toggles that row just as a tap would.
                multi_select(position);
            }
        }));
        ccte_chk_select_all.setOnClickListener(this);

        Calendar myCalendar = Calendar.getInstance();
        // Calendar.MONTH is zero based, hence the +1, and the month is not zero padded: a MONTH
        // index of 2 gives "year-3-01".
        ccte_txt_start_date.setText(myCalendar.get(Calendar.YEAR) + "-" + (myCalendar.get(Calendar.MONTH) + 1) + "-01");
        // getActualMaximum(Calendar.DATE) gives the last day of the month, for example 30 for a
        // 30-day month, so the range covers the whole month.
        ccte_txt_end_date.setText(myCalendar.get(Calendar.YEAR) + "-" + (myCalendar.get(Calendar.MONTH) + 1) + "-" + myCalendar.getActualMaximum(Calendar.DATE));
        // The date text fields hold the range; SendForApproval reads them back later as fromdate
        // and todate.
        GetData(UserId, ccte_txt_start_date.getText().toString(), ccte_txt_end_date.getText().toString());

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));

    }

    /**
     * Posts the ids and date range as JSON to GetConfirmTravelExpense; the result is handled only
     * in OnResponse.
     */
    private void GetData(String personId, String startdate, String enddate) {
        Map<String, String> jsonParams = new HashMap<>();
        jsonParams.put("companyid", CompanyId);
        jsonParams.put("UserId", UserId);
        // Both callers pass UserId here, so PersonId and UserId carry the same value.
        jsonParams.put("PersonId", personId);
        jsonParams.put("fromdate", startdate);
        jsonParams.put("todate", enddate);

        JSONObject jsonObject = new JSONObject(jsonParams);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());

        try {
            progressDialog = new ProgressDialog(CurrentActivity);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Fetching Data...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            // The spinner cannot be cancelled, so it stays up until a response with code GET_CONFIRM_TRAVEL_EXPENSE_URL_CODE
            // arrives in OnResponse.
            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + "GetConfirmTravelExpense", body, WebURLCode.GET_CONFIRM_TRAVEL_EXPENSE_URL_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnResponse(String requestCode, String status, final String response) {
        // GET_CONFIRM_TRAVEL_EXPENSE_URL_CODE tags the list fetch started in GetData and SAVE_CONFIRM_TRAVEL_EXPENSE_APPROVAL_URL_CODE tags the approval save started in
        // SendForApproval.
        if (requestCode == WebURLCode.GET_CONFIRM_TRAVEL_EXPENSE_URL_CODE) {
            if (status == "Success") {
                try {
                    final Gson gson = Smart.GetGSON();
                    if (response.length() > 0) {
                        // The body is parsed with the app's shared Gson. An empty body skips
                        // parsing and only dismisses the spinner.
                        final ConfirmTravelExpenseEntity confirmTravelExpenseEntity = gson.fromJson(response, ConfirmTravelExpenseEntity.class);
                        arr_cte = new ArrayList<ConfirmTravelExpenseEntity>(Arrays.asList(confirmTravelExpenseEntity));

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                progressDialog.dismiss();
                                // When statuscode is false, the no-data text is shown instead of
                                // the list.
                                if (confirmTravelExpenseEntity.statuscode) {
                                    for (int i = 0; i < arr_cte.get(0).arr_Data.size(); i++) {
                                        // Rows the server flags as ready, "1" or Constants.TRUE in
                                        // any letter case, start out selected so the adapter shows
                                        // them checked. onDateSet empties multiselect_list before
                                        // a new month is fetched, so earlier picks do not carry
                                        // over.
                                        if (arr_cte.get(0).arr_Data.get(i).ready.equalsIgnoreCase("1") || arr_cte.get(0).arr_Data.get(i).ready.equalsIgnoreCase(Constants.TRUE)) {
                                            multiselect_list.add(arr_cte.get(0).arr_Data.get(i));
                                        }
                                    }
                                    // A new adapter is built on each load, sharing the same list
                                    // objects that refreshAdapter later re-assigns.
                                    multiSelectAdapter = new ConfirmTravelExpenseAdapter(CurrentActivity, arr_cte.get(0).arr_Data, multiselect_list);
                                    rv.setAdapter(multiSelectAdapter);

                                    ccte_txt_no_data_found.setVisibility(View.GONE);
                                    rv.setVisibility(View.VISIBLE);
                                } else {
                                    rv.setVisibility(View.GONE);
                                    ccte_txt_no_data_found.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                    } else {
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                    progressDialog.dismiss();
                }
            } else {
                // On failure, the raw response text is shown as an error toast.
                progressDialog.dismiss();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CustomToast.makeText(CurrentActivity, response, Toast.LENGTH_LONG, CustomToast.ERROR).show();
                    }
                });
            }
        }
        if (requestCode == WebURLCode.SAVE_CONFIRM_TRAVEL_EXPENSE_APPROVAL_URL_CODE) {
            if (status == "Success") {
                try {
                    final Gson gson = Smart.GetGSON();
                    if (response.length() > 0) {
                        final BaseEntity baseEntity = gson.fromJson(response, BaseEntity.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                progressDialog.dismiss();
                                if (baseEntity.statuscode) {
                                    // The count is arr_data's size, with one record per toggle.
                                    // Two rows each tapped once give "2 Entries Sent For
                                    // Approval." and a single row gives "1 Entry Sent For
                                    // Approval.".
                                    if (arr_data.size() > 1) {
                                        CustomToast.makeText(CurrentActivity, arr_data.size() + " Entries Sent For Approval.", Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
                                    } else {
                                        CustomToast.makeText(CurrentActivity, arr_data.size() + " Entry Sent For Approval.", Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
                                    }
                                    try {
                                        System.out.println("Arr size --" + arr_cte.get(0).arr_Data.size() + "--" + multiselect_list.size());
                                        for (int i = 0; i < multiselect_list.size(); i++) {
                                            System.out.println("pos --" + i);
                                            // Removal relies on the entity's equals. Each selected
                                            // entry is taken out of the loaded list, so the sent
                                            // rows disappear from the screen.
                                            arr_cte.get(0).arr_Data.remove(multiselect_list.get(i));
                                        }
                                        multiSelectAdapter.notifyDataSetChanged();
                                        // New empty lists replace the old ones rather than
                                        // clearing them. The adapter still points at the old
                                        // selected list until refreshAdapter runs.
                                        arr_pos = new ArrayList<>();
                                        arr_data = new ArrayList<>();
                                        multiselect_list = new ArrayList<>();
                                        if (mActionMode != null) {
                                            // Finishing the action mode runs onDestroyActionMode,
                                            // which resets the selection flags and calls
                                            // refreshAdapter with the new lists.
                                            mActionMode.finish();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                } else {
                                    CustomToast.makeText(CurrentActivity, "Sent For Approval Failed!!", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                }
                            }
                        });
                    } else {
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                    progressDialog.dismiss();

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CustomToast.makeText(CurrentActivity, "Something went wrong. \nPlease try again later.", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                        }
                    });
                }
            } else {
                progressDialog.dismiss();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CustomToast.makeText(CurrentActivity, response, Toast.LENGTH_LONG, CustomToast.ERROR).show();
                    }
                });
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_call_count_report, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        // The calendar action opens a month-and-year picker set to the current month; the choice
        // arrives in onDateSet.
        if (id == R.id.action_calendar) {
            Calendar calenderDate = Calendar.getInstance(Locale.getDefault());

            SimpleDatePickerDialogFragment simpleDatePickerDialogFragment =
                    SimpleDatePickerDialogFragment.getInstance(calenderDate.get(Calendar.YEAR), calenderDate.get(Calendar.MONTH));
            simpleDatePickerDialogFragment.setOnDateSetListener(this);
            simpleDatePickerDialogFragment.show(getSupportFragmentManager(), null);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDateSet(int year, int month) {
        // Selection state is wiped before the refetch, so nothing picked in the old month is sent
        // with the new range.
        arr_data.clear();
        arr_pos.clear();
        multiselect_list.clear();
        ccte_chk_select_all.setVisibility(View.GONE);
        Calendar myCalendar = Calendar.getInstance();
        // month is stored straight into Calendar.MONTH, so it is treated as zero based and the
        // text gets +1 as at startup. For example, month 11 gives "year-12-01" to "year-12-31".
        myCalendar.set(Calendar.MONTH, month);
        myCalendar.set(Calendar.YEAR, year);
        ccte_txt_start_date.setText(myCalendar.get(Calendar.YEAR) + "-" + (myCalendar.get(Calendar.MONTH) + 1) + "-01");
        ccte_txt_end_date.setText(myCalendar.get(Calendar.YEAR) + "-" + (myCalendar.get(Calendar.MONTH) + 1) + "-" + myCalendar.getActualMaximum(Calendar.DATE));
        GetData(UserId, ccte_txt_start_date.getText().toString(), ccte_txt_end_date.getText().toString());
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    //Our Multi-Select ActionMode Callback
    private ActionMode.Callback mActionModeCallback = new ActionMode.Callback() {

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            // Inflate our menu from the resources by using the menu inflater.
            mode.getMenuInflater().inflate(R.menu.menu_multi_select, menu);
            // The shared multi-select menu's approve item is relabelled "Confirm" for this screen.
            menu.findItem(R.id.action_approve).setTitle("Confirm");
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returning false tells the framework the menu was not changed, so nothing is redone
            // when the mode is invalidated.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            // Handle item selection
            switch (item.getItemId()) {
                case R.id.action_approve:
                    if (multiselect_list.size() > 0) {
                        // Dialog id 1 routes the Send button to onPositiveClick, which calls
                        // SendForApproval. With nothing selected, the tap is consumed and no
                        // dialog appears.
                        alertDialogHelper.showAlertDialog("", "Are You Sure Want To Send For Approval ?", "Send", "Cancel", 1, false);
                    }
                    return true;
                default:
                    break;
            }
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            //When the action mode is destroyed `isMultiSelect` will be marked false and the selections will disappear.
            mActionMode = null;
            isMultiSelect = false;
            // Only the selected list is cleared here. arr_data and arr_pos keep their entries
            // until onDateSet, the select-all handler or a successful save replaces them.
            if (arr_cte.get(0).arr_Data != null) {
                multiselect_list.clear();
            }
            ccte_chk_select_all.setVisibility(View.GONE);

            refreshAdapter();
        }
    };

    /**
     * Toggles one row, but only while the action mode exists. With rows A, B, C, a long press on
     * B, then a tap on A, then another tap on A leave multiselect_list as [B], arr_pos as ["1"]
     * and arr_data with three records: B true, A true, A false.
     */
    public void multi_select(int position) {
        if (mActionMode != null) {
            if (multiselect_list.contains(arr_cte.get(0).arr_Data.get(position))) {
                arr_data.add(new SaveTourPlanApproval(arr_cte.get(0).arr_Data.get(position).TravelExpenseID, false, "", ""));
                multiselect_list.remove(arr_cte.get(0).arr_Data.get(position));
                arr_pos.remove(String.valueOf(position));
            } else {
                arr_data.add(new SaveTourPlanApproval(arr_cte.get(0).arr_Data.get(position).TravelExpenseID, true, "", ""));
                multiselect_list.add(arr_cte.get(0).arr_Data.get(position));
                arr_pos.add(String.valueOf(position));
            }

            // The select-all box mirrors whether every loaded row is selected: 3 of 3 checks it
            // and 2 of 3 unchecks it.
            if (multiselect_list.size() == arr_cte.get(0).arr_Data.size()) {
                ccte_chk_select_all.setChecked(true);
            } else {
                ccte_chk_select_all.setChecked(false);
            }

            // The action bar title is the selection count. Deselecting the last row ends the
            // action mode, whose destroy callback clears the selection.
            if (multiselect_list.size() > 0) {
                mActionMode.setTitle("" + multiselect_list.size());
            } else {
                mActionMode.setTitle("");
                ccte_chk_select_all.setVisibility(View.GONE);
                mActionMode.finish();

            }
        }
        // Runs even when no action mode is active, so the adapter gets the current lists after
        // every tap.
        refreshAdapter();
    }

    /**
     * The adapter's fields are re-pointed, not copied, because the activity swaps in new list
     * objects in several places and the adapter must see the current ones before it redraws.
     */
    public void refreshAdapter() {
        multiSelectAdapter.selectedList = multiselect_list;
        multiSelectAdapter.arr = arr_cte.get(0).arr_Data;
        multiSelectAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPositiveClick(int from) {
        // 1 comes from the send confirmation in the action mode. 2 finishes the action mode and
        // redraws the list.
        if (from == 1) {
            if (multiselect_list.size() > 0) {
                SendForApproval();
            }
        } else if (from == 2) {
            if (mActionMode != null) {
                mActionMode.finish();
            }
            multiSelectAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onNegativeClick(int from) {

    }

    @Override
    public void onNeutralClick(int from) {

    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.ccte_chk_select_all) {
            CheckBox checkBox = (CheckBox) v;
            if (arr_cte.get(0).arr_Data != null) {
                // The three lists are replaced with new empty ones on every tap of the box.
                // Unchecking it therefore drops all picks, and checking it rebuilds them from
                // scratch.
                arr_pos = new ArrayList<>();
                arr_data = new ArrayList<>();
                multiselect_list = new ArrayList<>();
            }
            if (checkBox.isChecked()) {
                if (mActionMode != null) {
                    if (arr_cte.get(0).arr_Data != null) {
                        // Every loaded row is added, so arr_data gets one true record per row and
                        // the title shows the row count.
                        for (int i = 0; i < arr_cte.get(0).arr_Data.size(); i++) {
                            arr_data.add(new SaveTourPlanApproval(arr_cte.get(0).arr_Data.get(i).TravelExpenseID, true, "", ""));
                            multiselect_list.add(arr_cte.get(0).arr_Data.get(i));
                            arr_pos.add(String.valueOf(i));

                        }
                        if (multiselect_list.size() > 0) {
                            mActionMode.setTitle("" + arr_cte.get(0).arr_Data.size());
                        } else {
                            if (mActionMode != null) {
                                mActionMode.setTitle("");
                                ccte_chk_select_all.setVisibility(View.GONE);
                            }
                        }
                    }
                    refreshAdapter();
                }
            } else {
                // Unchecking ends the action mode, whose destroy callback clears the selection and
                // hides this box.
                if (mActionMode != null) {
                    mActionMode.setTitle("");
                    ccte_chk_select_all.setVisibility(View.GONE);
                    mActionMode.finish();
                }
                refreshAdapter();
            }
        }
    }

    /**
     * Sends the toggle records in arr_data to SaveConfirmTravelExpenseApproval, together with the
     * user id, company id and the date range shown on screen.
     */
    private void SendForApproval() {
        GsonBuilder builder = new GsonBuilder();
        builder.serializeNulls();
        builder.setPrettyPrinting();
        Gson gson = builder.create();

        JsonParser jsonParser = new JsonParser();
        JsonArray jsonArray;

        System.out.println(TAG + "--" + gson.toJson(arr_data));
        // The list is serialized with nulls kept, then parsed back into a JsonArray whose toString
        // gives compact JSON text.
        jsonArray = jsonParser.parse(gson.toJson(arr_data)).getAsJsonArray();
        System.out.println(TAG + "--" + jsonArray.toString());

        Map<String, String> jsonParams = new HashMap<>();
        jsonParams.put("UserId", UserId);
        jsonParams.put("CompanyId", CompanyId);
        jsonParams.put("fromdate", ccte_txt_start_date.getText().toString());
        jsonParams.put("todate", ccte_txt_end_date.getText().toString());
        // Because the map holds strings, Data goes out as a string containing the array's JSON
        // text, which gson.toJson then escapes inside the outer object.
        jsonParams.put("Data", jsonArray.toString());

        RequestBody body = RequestBody.create(WebAPIConstants.JSON, gson.toJson(jsonParams));
        multiSelectAdapter.notifyDataSetChanged();
        try {
            progressDialog = new ProgressDialog(CurrentActivity);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Please Wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            // The reply arrives in OnResponse tagged SAVE_CONFIRM_TRAVEL_EXPENSE_APPROVAL_URL_CODE.
            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + "SaveConfirmTravelExpenseApproval", body, WebURLCode.SAVE_CONFIRM_TRAVEL_EXPENSE_APPROVAL_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
