/*
 * Shows one month of the signed-in user's travel expenses, with a month/year picker and buttons to
 * add, edit and delete entries. On create it reads the user and company IDs from shared
 * preferences, sets up the list views and requests the current month's expenses. Each server call
 * goes through WebService.FetchDataProgressDialog with a request code, and the reply comes back to
 * OnResponse, which parses it with Gson and posts view changes to the UI thread. Deleting is a
 * chain of steps: confirming the dialog stores the id in ExpenseID and asks the server for delete
 * rights, and only a true data.hasrights in that reply sends the delete request, whose success
 * removes the row locally. An OK result from the add/edit screen, or a newly picked month, reloads
 * the list for the month shown in txt_travel_month.
 */
package app.welralor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.DateTimeControls.MonthYearPicker.SimpleDatePickerDialog;
import app.welralor.DateTimeControls.MonthYearPicker.SimpleDatePickerDialogFragment;
import app.welralor.R;
import app.welralor.adapter.NewTravelExpenseListAdapter;
import app.welralor.adapter.NewTravelExpenseSummaryAdapter;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.welralor.entities.NewExpenseListEntity;
import app.welralor.entities.NewTravelExpenseListRequestEntity;
import app.welralor.entities.TravelExpenseSummaryEntity;
import app.welralor.entitiesCRM.BaseEntity;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.YesNoAlertDialogListener;
import app.welralor.interfaces.WebURLCode;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements three callbacks: clicks on the date card, replies from WebService, and the month/year
 * picker's result.
 */
public class NewTravelExpenseListActivity extends AppCompatActivity implements View.OnClickListener, WebService.WSResponse, SimpleDatePickerDialog.OnDateSetListener {
    private final static String TAG = "NewTravelExpenseListActivity";
    /**
     * Used as the Context for intents, preferences, toasts and web calls, including inside the
     * lambdas and anonymous listeners below, where this would refer to the inner object.
     */
    private Activity CurrentActivity = this;
    private RecyclerView rv_new_travel_expense_list, rv_travel_expense_summary;
    private CardView cv_expense_date_picker;
    private NewTravelExpenseListAdapter newTravelExpenseListAdapter;
    private ArrayList<String> travelExpensList;
    private NewTravelExpenseSummaryAdapter summaryAdapter;
    private ArrayList<TravelExpenseSummaryEntity.Data> travelExpenseSummaryList;
    private TextView txt_travel_month;
    private NewTravelExpenseSummaryAdapter.OnItemClickListner clickListner;
    private Gson gson;

    /**
     * Stays null until the first successful list reply, then is replaced by a fresh list on each
     * list reply; the delete reply searches it for ExpenseID.
     */
    private ArrayList<NewExpenseListEntity.Data> expenseList;
    private NewTravelExpenseListAdapter.OnItemClickListner onItemClickListner;

    private SharedPrefManager spm;
    private Calendar calendar;
    private int selectedMonth, selectedYear;
    /**
     * Request codes passed to startActivityForResult; onActivityResult reloads the list when
     * either screen returns RESULT_OK.
     */
    private final static int CREATE_EXPENSE_CODE = 1000, EDIT_EXPENSE_CODE = 1001;
    private String UserId,CompanyId;
    /**
     * Links the steps of the delete chain: set when the user confirms, then read by
     * hasDeleteExpenseRights, DeleteExpenseRequest and the delete reply handler.
     */
    int ExpenseID = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_travel_expense_list);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // setSupportActionBar has just installed the toolbar, so getSupportActionBar returns it
        // here; the Up arrow is handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        FloatingActionButton fab_add_travel_expense = findViewById(R.id.fab_travel_expense);
        fab_add_travel_expense.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CurrentActivity, AddTravelExpenseActivity.class);
                // Sends no extras, unlike the edit path, and its result comes back to
                // onActivityResult with CREATE_EXPENSE_CODE.
                startActivityForResult(intent, CREATE_EXPENSE_CODE);
            }
        });
        // init has to run first, because UIComponent ends by calling GetExpenseList, which parses
        // UserId.
        init();
        UIComponent();
    }

    //This method used for initiaization of values
    private void init() {
        spm = new SharedPrefManager(CurrentActivity);
        // Both IDs are kept as strings and parsed to int only when a request body is built.
        UserId = spm.GetSPDataString("SP_UserID", "");
        CompanyId = spm.GetSPDataString("SP_CompanyID", "");
    }

    //This method used for Expense List.
    private void GetExpenseList(String monthYear) {
        // serializeNulls writes null fields as explicit JSON nulls; pretty printing only adds
        // whitespace. This local gson hides the field of the same name.
        final GsonBuilder builder = new GsonBuilder().serializeNulls();
        builder.setPrettyPrinting();
        Gson gson = builder.create();

        // Sends the user id as an int, the month text exactly as built for txt_travel_month, and a
        // search object holding two empty strings.
        NewTravelExpenseListRequestEntity request = new NewTravelExpenseListRequestEntity(Integer.parseInt(UserId), monthYear, new NewTravelExpenseListRequestEntity.Search("", ""));
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, gson.toJson(request));
        try {
            // The reply reaches OnResponse under GET_EXPENSELIST_CODE. An IOException is only
            // printed, so the current list stays on screen.
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "/Expense/GetExpenseList/DeviceType=Android", body, WebURLCode.GET_EXPENSELIST_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //This method used for Delete Expense Request.
    private void DeleteExpenseRequest() {
        // Keys are lowercase, and all three values are sent as JSON numbers.
        Map<String, Object> json = new HashMap<>();
        json.put("userid", Integer.parseInt(UserId));
        json.put("companyid", Integer.parseInt(CompanyId));
        json.put("expenseid", ExpenseID);

        JSONObject parameter = new JSONObject(json);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, parameter.toString());

        try {
            // Reached only from the rights reply, once data.hasrights is true.
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "/Expense/DeleteExpenseRequest/DeviceType=Android", body, WebURLCode.DELETE_EXPENSE_REQUEST_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //This method used for Delete Expense Request Rights.
    final void hasDeleteExpenseRights() {
        // Asks whether this user may delete the stored ExpenseID; superuser is sent as the
        // preference string, defaulting to "false", and not as a JSON boolean.
        Map<String, Object> json = new HashMap<>();
        json.put("userid", Integer.parseInt(UserId));
        json.put("superuser", new SharedPrefManager(CurrentActivity).GetSPDataString("SP_IsSuperUser", "false"));
        json.put("expenseid", ExpenseID);

        JSONObject parameter = new JSONObject(json);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, parameter.toString());

        try {
            // The reply is handled under DELETE_EXPENSE_USER_RIGHTS_REQUEST_CODE, which may go on
            // to call DeleteExpenseRequest.
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "/Expense/GetDeleteExpenseUserRights/DeviceType=Android", body, WebURLCode.DELETE_EXPENSE_USER_RIGHTS_REQUEST_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //This method used for UI components.
    private void UIComponent() {
        rv_new_travel_expense_list = findViewById(R.id.rv_new_travel_expense_list);
        rv_travel_expense_summary = findViewById(R.id.rv_travel_expense_summary);
        cv_expense_date_picker = findViewById(R.id.cv_expense_date_picker);
        txt_travel_month = findViewById(R.id.txt_travel_month);
        cv_expense_date_picker.setOnClickListener(this);
        // The expense list scrolls vertically, while the summary strip below scrolls horizontally.
        LinearLayoutManager expenseList_rv = new LinearLayoutManager(CurrentActivity);
        expenseList_rv.setOrientation(LinearLayoutManager.VERTICAL);
        rv_new_travel_expense_list.setLayoutManager(expenseList_rv);

        LinearLayoutManager summary_rv = new LinearLayoutManager(CurrentActivity);
        summary_rv.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_travel_expense_summary.setLayoutManager(summary_rv);

        // Passed into every new NewTravelExpenseListAdapter; the action string is compared
        // case-insensitively with the edit and delete string resources.
        onItemClickListner = (data, action) -> {
            if (data != null) {
                //Edit Button click.
                if (action.equalsIgnoreCase(getString(R.string.action_edit))) {
                    Intent intent = new Intent(CurrentActivity, AddTravelExpenseActivity.class);
                    // The edit screen gets the id under the key "Expense Id", space included.
                    intent.putExtra("Expense Id", data.getExpenseId());
                    startActivityForResult(intent, EDIT_EXPENSE_CODE);
                }
                //Delete Button click.
                else if (action.equalsIgnoreCase(getString(R.string.action_delete))) {
                    // Confirmation dialog with request code 101; only buttonClicked == 1 is acted
                    // on.
                    Smart.showYesNoDialog(
                            CurrentActivity,
                            "Alert",
                            getString(R.string.Delete_Alert),
                            "Yes",
                            "No",
                            false,
                            101,
                            new YesNoAlertDialogListener() {

                                @Override
                                public void onYesNoDialogButtonClicked(int requestCode, int buttonClicked) {
                                    if (buttonClicked == 1) {
                                        // The id is stored only on that button, so any other
                                        // button leaves ExpenseID and the list unchanged.
                                        ExpenseID = data.getExpenseId();
                                        hasDeleteExpenseRights();
                                    }
                                }
                            },
                            getSupportFragmentManager()
                    );
                }
            }
        };

        travelExpensList = new ArrayList<>();
        travelExpenseSummaryList = new ArrayList<>();
        // The summary strip is hidden from the start.
        rv_travel_expense_summary.setVisibility(View.GONE);

        //Current Date Month and Year.
        calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based (January is 0), and the value goes to
        // DateTimeUtils.getMonth unchanged.
        selectedMonth = calendar.get(Calendar.MONTH);
        selectedYear = calendar.get(Calendar.YEAR);
        txt_travel_month.setText(DateTimeUtils.getMonth(selectedMonth) + "/" + selectedYear);
        // The label text doubles as the monthYear request value, so the month shown and the month
        // fetched always match.
        GetExpenseList(txt_travel_month.getText().toString());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cv_expense_date_picker: {
                final Calendar c = Calendar.getInstance(Locale.getDefault());
                // The picker opens at today's year and month; the chosen pair comes back through
                // onDateSet.
                SimpleDatePickerDialogFragment monthYearPicker = SimpleDatePickerDialogFragment.getInstance(
                        c.get(Calendar.YEAR), c.get(Calendar.MONTH));
                monthYearPicker.setOnDateSetListener(this);
                monthYearPicker.show(getSupportFragmentManager(), null);
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void OnResponse(String requestcode, String result, String message) {
        NewExpenseListEntity entity;
        BaseEntity baseEntity;
        // Gson parsing runs on the thread that calls OnResponse, and every view change is posted
        // with runOnUiThread.
        switch (requestcode) {
            //Expense List Response
            case WebURLCode.GET_EXPENSELIST_CODE:
                gson = Smart.GetGSON();
                entity = gson.fromJson(message, NewExpenseListEntity.class);
                try {
                    NewTravelExpenseListActivity.this.runOnUiThread(() -> {
                        // When statuscode is false, only an error toast with the server's message
                        // is shown and the current list is left as it is.
                        if (entity.statuscode) {
                            expenseList = new ArrayList<>();
                            // Each non-empty reply gets a new list and adapter. An empty reply
                            // hides the recycler but leaves the old adapter attached.
                            if (entity.getDataArrayList().size() > 0) {
                                expenseList.addAll(entity.getDataArrayList());
                                newTravelExpenseListAdapter = new NewTravelExpenseListAdapter(CurrentActivity, expenseList, onItemClickListner);
                                rv_new_travel_expense_list.setVisibility(View.VISIBLE);
                                rv_new_travel_expense_list.setAdapter(newTravelExpenseListAdapter);
                            } else {
                                expenseList.clear();
                                rv_new_travel_expense_list.setVisibility(View.GONE);
                            }
                        } else {
                            CustomToast.makeText(CurrentActivity, entity.getErrordata().message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            //Delete Expense Request Response
            case WebURLCode.DELETE_EXPENSE_REQUEST_CODE:
                gson = Smart.GetGSON();
                baseEntity = gson.fromJson(message, BaseEntity.class);
                try {
                    NewTravelExpenseListActivity.this.runOnUiThread(() -> {
                        if (baseEntity.statuscode) {
                            // The loop keeps the index of the last entry whose id equals
                            // ExpenseID. For example, with ids [5, 9, 12] and ExpenseID 9, index 1
                            // is removed and [5, 12] is shown through a new adapter.
                            int deletePosition = 0;
                            for (NewExpenseListEntity.Data data : expenseList) {
                                if (data.getExpenseId() == ExpenseID) {
                                    deletePosition = expenseList.indexOf(data);
                                }
                            }
                            expenseList.remove(deletePosition);
                            newTravelExpenseListAdapter = new NewTravelExpenseListAdapter(CurrentActivity, expenseList, onItemClickListner);
                            rv_new_travel_expense_list.setAdapter(newTravelExpenseListAdapter);
                            CustomToast.makeText(CurrentActivity, getString(R.string.EXPENSE_DELETE_SUCCESS), Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
                        } else {
                            CustomToast.makeText(CurrentActivity, baseEntity.getErrordata().message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            //Has Delete Expense Request Rights Response
            case WebURLCode.DELETE_EXPENSE_USER_RIGHTS_REQUEST_CODE:
                gson = Smart.GetGSON();
                baseEntity = gson.fromJson(message, BaseEntity.class);
                try {
                    NewTravelExpenseListActivity.this.runOnUiThread(() -> {
                        if (baseEntity.statuscode) {
                            //Delete Expense Request call.
                            try {
                                // The reply is parsed again as raw JSON to read data.hasrights. A
                                // missing or non-boolean value throws JSONException, which is
                                // printed, so neither the delete nor a toast follows.
                                JSONObject parameter = new JSONObject(message).getJSONObject("data");
                                boolean hasrights = parameter.getBoolean("hasrights");
                                if (hasrights)
                                    DeleteExpenseRequest();
                                else
                                    CustomToast.makeText(CurrentActivity, "You can't delete expense request. Your expense request is confirmed and send for an approval.", Toast.LENGTH_LONG, CustomToast.WARNING).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            CustomToast.makeText(CurrentActivity, baseEntity.getErrordata().message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads the month in the label only on RESULT_OK from either screen, so a cancelled add
        // or edit leaves the list untouched.
        if ((requestCode == CREATE_EXPENSE_CODE || requestCode == EDIT_EXPENSE_CODE) && (resultCode == RESULT_OK))
            GetExpenseList(txt_travel_month.getText().toString());
    }

    @Override
    public void onDateSet(int year, int month) {
        //Date Picker method
        selectedMonth = month;
        // selectedMonth and selectedYear are stored, but the reload reads the rebuilt label text.
        selectedYear = year;
        txt_travel_month.setText(DateTimeUtils.getMonth(selectedMonth) + "/" + selectedYear);
        GetExpenseList(txt_travel_month.getText().toString());
    }

    //This method used for default back button.
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Respond to the action bar's Up/Home button
        int id = item.getItemId();
        // android.R.id.home is the toolbar's Up arrow, turned on in onCreate, and it acts like the
        // system back button.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    //This method used for default back press.
    @Override
    public void onBackPressed() {
        // Defers to the default behaviour, which pops a fragment back stack entry if there is one
        // and otherwise finishes the activity.
        super.onBackPressed();
    }
}
