/*
 * Shows one month of the user's travel expenses in a list and lets the user open, add or delete an
 * expense, or request approval for them. onCreate reads the user and company ids from shared
 * preferences and builds the views. onResume, the month picker and a successful delete each call
 * GetTravelExpenseList, which posts the month to the ExpenseList endpoint. Replies come back
 * through OnResponse, which branches on the request id and updates the views on the main thread.
 * The static NEED_SYNC_TE flag decides whether onResume reloads, and AvailableDates and TravelType
 * from the last list reply are handed to TravelExpenseActivity.
 */
package app.welralor.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.DateTimeControls.MonthYearPicker.SimpleDatePickerDialog;
import app.welralor.DateTimeControls.MonthYearPicker.SimpleDatePickerDialogFragment;
import app.welralor.R;
import app.welralor.adapter.TravelExpenseListAdapter;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.welralor.entities.BaseEntity;
import app.welralor.entities.ExpenseListEntity;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.YesNoAlertDialogListener;
import app.welralor.interfaces.WebURLCode;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

public class TravelExpenseListActivity extends AppCompatActivity implements WebService.WSResponse, SimpleDatePickerDialog.OnDateSetListener, YesNoAlertDialogListener {
    private static final String TAG = TravelExpenseListActivity.class.getSimpleName();
    /**
     * Static, so it is shared by every instance and can be written from other classes. True means
     * the next onResume reloads the list; onResume and a successful delete set it back to false.
     */
    public static Boolean NEED_SYNC_TE = true;
    private Activity CurrentActivity = this;
    /**
     * Holds the most recently created spinner. GetTravelExpenseList and NotifyAprover replace it
     * and OnResponse dismisses it, so a reply dismisses whichever dialog was created last.
     */
    private ProgressDialog progressDialog;
    private String UserId, CompanyId;
    private TravelExpenseListAdapter.OnTravelExpenseClick onTravelExpenseClick;
    Calendar calendar;
    TextView atel_txt_no_data_found, atel_txt_month_year;
    RecyclerView atel_rv_travel_expense_list;
    /**
     * Hold the picker's choice as a 1-based month and a year. 0 means nothing has been picked yet,
     * so reloads fall back to the calendar's month.
     */
    Integer Selected_Year = 0, Selected_Month = 0;
    /**
     * Both are filled from the last list reply and passed to TravelExpenseActivity. The add button
     * refuses to open that screen while AvailableDates is empty or the text "null".
     */
    String AvailableDates = "", TravelType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travel_expense_list);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        SharedPrefManager spm = new SharedPrefManager(CurrentActivity);
        UserId = spm.GetSPDataString("SP_UserID", "");
        CompanyId = spm.GetSPDataString("SP_CompanyID", "");
        // Taken once here and never reset in this class, so every fallback to "the current month"
        // uses the month at creation time.
        calendar = Calendar.getInstance();
        UIComponent();
        // Set after building the views so the first onResume always fetches the list.
        NEED_SYNC_TE = true;
    }

    private void UIComponent() {
        atel_txt_no_data_found = (TextView) findViewById(R.id.atel_txt_no_data_found);
        atel_txt_month_year = (TextView) findViewById(R.id.atel_txt_month_year);
        atel_rv_travel_expense_list = (RecyclerView) findViewById(R.id.atel_rv_travel_expense_list);

        // Calendar.MONTH is 0-based and is passed to getMonth unchanged. onDateSet passes the same
        // 0-based value, so the label format matches in both places.
        atel_txt_month_year.setText(DateTimeUtils.getMonth(calendar.get(Calendar.MONTH)) + "-" + calendar.get(Calendar.YEAR));

        atel_rv_travel_expense_list.setHasFixedSize(true);
        LinearLayoutManager dailyTaskViewlm = new LinearLayoutManager(CurrentActivity);
        dailyTaskViewlm.setOrientation(LinearLayoutManager.VERTICAL);
        atel_rv_travel_expense_list.setLayoutManager(dailyTaskViewlm);


        // Click callbacks handed to every adapter built in OnResponse. A row click opens the
        // expense editor with that row's id; a delete asks for confirmation first.
        onTravelExpenseClick = new TravelExpenseListAdapter.OnTravelExpenseClick() {
            @Override
            public void onClick(String TravelExpenseId) {
                // The first check that fails picks the toast: no network gives CONNECTION_ERROR,
                // and network without internet gives NO_ACTIVE_INTERNET_CONNECTION.
                if (Smart.isNetworkAvailable(CurrentActivity)) {
                    if (Smart.isInternetAvailable(CurrentActivity)) {
                        Intent intent = new Intent(CurrentActivity, TravelExpenseActivity.class);
                        intent.putExtra("AvailableDates", AvailableDates);
                        intent.putExtra("TravelType", TravelType);
                        intent.putExtra("TravelExpenseId", TravelExpenseId);
                        startActivity(intent);
                    } else {
                        CustomToast.makeText(CurrentActivity, getString(R.string.NO_ACTIVE_INTERNET_CONNECTION), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                    }
                } else {
                    CustomToast.makeText(CurrentActivity, getString(R.string.CONNECTION_ERROR), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                }
            }

            @Override
            public void onDelete(String TravelExpenseId) {
                // The confirmation uses its own listener with request code 102, so the
                // activity-level onYesNoDialogButtonClicked, which reacts only to 101, is not
                // involved.
                Smart.showYesNoDialog(CurrentActivity, "Alert!", "Do you want to delete this travel expense?"
                        , "Yes", "No", false, 102, new YesNoAlertDialogListener() {
                            @Override
                            public void onYesNoDialogButtonClicked(int requestCode, int boolButton) {
                                // 1 = positive ("Yes") button
                                if (boolButton == 1) {
                                    DeleteTravelExpense(TravelExpenseId);
                                }
                            }
                        }, getSupportFragmentManager());
            }
        };

        FloatingActionButton AddTravelExpense = (FloatingActionButton) findViewById(R.id.fab_add_travel_expense);
        AddTravelExpense.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.printVerbose(TAG, "AvailableDates-->" + AvailableDates);
                if (Smart.isNetworkAvailable(CurrentActivity)) {
                    if (Smart.isInternetAvailable(CurrentActivity)) {
                        // Adding needs at least one available date from the last list reply. An
                        // empty value or the literal text "null" shows the fill-DAR toast instead.
                        if (AvailableDates.length() > 0 && !AvailableDates.equals("null")) {
                            Intent intent = new Intent(CurrentActivity, TravelExpenseActivity.class);
                            intent.putExtra("AvailableDates", AvailableDates);
                            intent.putExtra("TravelType", TravelType);
                            // "0" as the expense id marks a new expense, while row clicks pass an
                            // existing id.
                            intent.putExtra("TravelExpenseId", "0");
                            startActivity(intent);
                        } else {
                            CustomToast.makeText(CurrentActivity, "No Dates Found. Please Fill DAR."
                                    , Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                        }
                    } else {
                        CustomToast.makeText(CurrentActivity, getString(R.string.NO_ACTIVE_INTERNET_CONNECTION), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                    }
                } else {
                    CustomToast.makeText(CurrentActivity, getString(R.string.CONNECTION_ERROR), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        // Reloads only when the flag is set and then clears it, so returning from
        // TravelExpenseActivity does not refetch unless something set NEED_SYNC_TE to true in the
        // meantime.
        LogUtils.printVerbose(TAG, "Need Sync--" + NEED_SYNC_TE);
        if (NEED_SYNC_TE) {
            // The picked month wins. Otherwise the calendar month is converted from 0-based, so
            // MONTH 0 is sent as "1".
            if (Selected_Month > 0 && Selected_Year > 0) {
                GetTravelExpenseList(String.valueOf(Selected_Month), String.valueOf(Selected_Year));
            } else {
                GetTravelExpenseList(String.valueOf(calendar.get(Calendar.MONTH) + 1), String.valueOf(calendar.get(Calendar.YEAR)));
            }
            NEED_SYNC_TE = false;
        }
        super.onResume();
    }

    /**
     * Writes the static flag, so the change applies to every instance, not just this one.
     */
    public void setNeedSync(Boolean NeedToSync) {
        NEED_SYNC_TE = NeedToSync;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_select_date, menu);
        // The request-approval item is forced visible after inflating the shared date menu.
        menu.findItem(R.id.action_request_approval).setVisible(true);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        if (i == R.id.action_select_date) {
            // This fresh local Calendar shadows the field, so the picker always opens on today's
            // month rather than the month last picked.
            Calendar calendar = Calendar.getInstance(Locale.getDefault());
            SimpleDatePickerDialogFragment Sdp = SimpleDatePickerDialogFragment.getInstance(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH));
            Sdp.setOnDateSetListener(this);
            Sdp.show(getSupportFragmentManager(), null);
        } else if (i == R.id.action_request_approval) {
            startActivity(new Intent(CurrentActivity,ConfirmTravelExpenseActivity.class));
        }
        // Every item, matched or not, still goes to super, and its result is what gets returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onYesNoDialogButtonClicked(int requestCode, int boolButton) {
        // Only code 101 is handled. A yes opens ConfirmTravelExpenseActivity, the same screen the
        // request-approval menu item opens.
        if (requestCode == 101) {
            if (boolButton == 1) {
                startActivity(new Intent(CurrentActivity,ConfirmTravelExpenseActivity.class));
            }
        }
    }

    /**
     * Asks the server to notify the approver about "TE" expenses for the whole month held in
     * calendar, not the picked month. The reply is handled by the notify branch of OnResponse.
     */
    private void NotifyAprover() {
        Gson gson = new GsonBuilder().serializeNulls().setPrettyPrinting().create();
        final RequestBody body;
        Map<String, String> objTaskList = new HashMap<String, String>();
        objTaskList.put("UserId", UserId);
        objTaskList.put("CompanyId", CompanyId);
        objTaskList.put("Type", "TE");
        // FromDate is day 01 and ToDate is getActualMaximum, the month's real length, so a 30-day
        // month runs from /01 to /30. Month numbers are not zero-padded.
        objTaskList.put("FromDate", calendar.get(Calendar.YEAR) + "/" + (calendar.get(Calendar.MONTH) + 1) + "/01");
        objTaskList.put("ToDate", calendar.get(Calendar.YEAR) + "/" + (calendar.get(Calendar.MONTH) + 1) + "/" + calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        body = RequestBody.create(WebAPIConstants.JSON, gson.toJson(objTaskList));
        try {
            progressDialog = new ProgressDialog(CurrentActivity);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Please Wait..Notifying Approver..");
            progressDialog.setCancelable(false);
            progressDialog.show();
            // Request id NOTIFY_APPROVER_URL_CODE routes the reply to the notify-approver branch of OnResponse.
            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + "NotifyApprover", body, WebURLCode.NOTIFY_APPROVER_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDateSet(int year, int monthOfYear) {
        // The picker reports a 0-based month. Storing it plus one matches the request format and
        // lets 0 mean unset; the fourth month arrives as 3 and is stored as 4.
        Selected_Month = monthOfYear + 1;
        Selected_Year = year;
        atel_txt_month_year.setText(DateTimeUtils.getMonth(monthOfYear) + "-" + year);
        GetTravelExpenseList(String.valueOf(Selected_Month), String.valueOf(Selected_Year));
    }

    /**
     * Sends user, company and VisitMonth as Year/Month/01, the first day of the month; month "4"
     * gives Year + "/4/01". The spinner stays up until OnResponse dismisses it.
     */
    private void GetTravelExpenseList(String Month, String Year) {
        Gson gson = new GsonBuilder().serializeNulls().setPrettyPrinting().create();
        final RequestBody body;
        Map<String, String> objTaskList = new HashMap<String, String>();
        objTaskList.put("UserId", UserId);
        objTaskList.put("CompanyId", CompanyId);
        objTaskList.put("VisitMonth", Year + "/" + Month + "/01");
        body = RequestBody.create(WebAPIConstants.JSON, gson.toJson(objTaskList));
        try {
            progressDialog = new ProgressDialog(CurrentActivity);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Fetching Travel Expense List...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + "ExpenseList", body, WebURLCode.TRAVEL_EXPENSE_LIST_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the body with org.json rather than Gson and calls FetchDataProgressDialog, so no
     * progressDialog is created in this method. The reply goes to the delete branch of OnResponse,
     * which reloads the list on success.
     */
    private void DeleteTravelExpense(String TravelExpenseId) {
        Map<String, String> objDeleteTaskMap = new HashMap<String, String>();
        objDeleteTaskMap.put("UserId", UserId);
        objDeleteTaskMap.put("TravelExpenseId", TravelExpenseId);
        JSONObject jsonBody = new JSONObject(objDeleteTaskMap);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonBody.toString());
        try {
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "DeleteTravelExpense/Delete", body, WebURLCode.DELETE_TRAVEL_EXPENSE_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // Request ids: 128 = expense list, 186 = notify approver, 309 = delete expense
    @Override
    public void OnResponse(String RequestId, String ResposeData, String Response) {
        // The list reply must be a JSON object with TravelExpenseList, AvailableDates and
        // TravelType keys. A missing key or bad JSON throws into the catch, which logs and
        // dismisses the spinner.
        if (RequestId == WebURLCode.TRAVEL_EXPENSE_LIST_URL_CODE) {
            if (ResposeData == "Success") {
                try {
                    final JSONObject jobj = new JSONObject(Response);
                    if (Response.length() > 0) {
                        Gson gson = Smart.GetGSON();
                        if (Response.length() > 0) {
                            // The TravelExpenseList value is read back as text and parsed with
                            // Gson. A null result becomes an empty list, so the no-data branch
                            // shows.
                            final ExpenseListEntity.TravelExpenseList[] objTpl = (gson.fromJson(jobj.getString("TravelExpenseList"), ExpenseListEntity.TravelExpenseList[].class));
                            // These are updated before the view update is posted, so the add
                            // button and row clicks use the newest values even when the list is
                            // empty.
                            AvailableDates = jobj.getString("AvailableDates");
                            TravelType = jobj.getString("TravelType");
                            final ArrayList<ExpenseListEntity.TravelExpenseList> arr_tple = (objTpl != null) ? new ArrayList<>(Arrays.asList(objTpl)) : new ArrayList<ExpenseListEntity.TravelExpenseList>();
                            // View changes are posted with runOnUiThread so they run on the main
                            // thread, whichever thread delivered the reply.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    progressDialog.dismiss();
                                    if (arr_tple.size() > 0) {
                                        // A new adapter is built for each reply and replaces the
                                        // old one rather than updating it.
                                        TravelExpenseListAdapter tavelExpenseListAdapter = new TravelExpenseListAdapter(CurrentActivity, arr_tple, onTravelExpenseClick);
                                        atel_rv_travel_expense_list.setAdapter(tavelExpenseListAdapter);
                                        tavelExpenseListAdapter.notifyDataSetChanged();
                                        atel_txt_no_data_found.setVisibility(View.GONE);
                                        atel_rv_travel_expense_list.setVisibility(View.VISIBLE);
                                    } else {
                                        atel_rv_travel_expense_list.setVisibility(View.GONE);
                                        atel_txt_no_data_found.setVisibility(View.VISIBLE);
                                    }
                                }
                            });
                        } else {
                            progressDialog.dismiss();

                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    progressDialog.dismiss();

                }
            } else {
                // A non-success reply shows the raw Response text as an error toast.
                progressDialog.dismiss();

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CustomToast.makeText(CurrentActivity, Response, Toast.LENGTH_LONG, CustomToast.ERROR).show();
                    }
                });
            }
        }
        // For the notify reply, statuscode "1" in the parsed BaseEntity picks the success toast
        // and anything else the error toast; both show the server's message. An empty body gives
        // SERVER_ERROR.
        if (RequestId == WebURLCode.NOTIFY_APPROVER_URL_CODE) {
            if (ResposeData == "Success") {
                try {
                    if (Response.length() > 0) {
                        final BaseEntity baseEntity = Smart.GetGSON().fromJson(Response, BaseEntity.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (baseEntity.getStatuscode().equals("1")) {
                                    CustomToast.makeText(CurrentActivity, baseEntity.getMessage(), Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
                                } else {
                                    CustomToast.makeText(CurrentActivity, baseEntity.getMessage(), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                }
                                progressDialog.dismiss();
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.dismiss();
                                CustomToast.makeText(CurrentActivity, getString(R.string.SERVER_ERROR), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                }
            } else {
                progressDialog.dismiss();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CustomToast.makeText(CurrentActivity, Response, Toast.LENGTH_LONG).show();
                    }
                });
            }

        }
        // The delete reply is parsed with the entitiesCRM BaseEntity, whose statuscode is a
        // boolean and whose failure text sits in errordata.message.
        if (RequestId == WebURLCode.DELETE_TRAVEL_EXPENSE_URL_CODE) {
            if (ResposeData == "Success") {
                try {
                    if (Response.length() > 0) {
                        final app.welralor.entitiesCRM.BaseEntity baseEntity = Smart.GetGSON().fromJson(Response, app.welralor.entitiesCRM.BaseEntity.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.dismiss();
                                if (baseEntity.statuscode == true) {
                                    CustomToast.makeText(CurrentActivity, "Travel Expense Deleted Successfully.", Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
                                    // After a delete, the list for the same month is fetched
                                    // again. The flag is then cleared so the next onResume does
                                    // not repeat that fetch.
                                    if (Selected_Month > 0 && Selected_Year > 0) {
                                        GetTravelExpenseList(String.valueOf(Selected_Month), String.valueOf(Selected_Year));
                                    } else {
                                        GetTravelExpenseList(String.valueOf(calendar.get(Calendar.MONTH) + 1), String.valueOf(calendar.get(Calendar.YEAR)));
                                    }
                                    NEED_SYNC_TE = false;
                                } else {
                                    CustomToast.makeText(CurrentActivity, baseEntity.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                }
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                CustomToast.makeText(CurrentActivity, getString(R.string.SERVER_ERROR), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
