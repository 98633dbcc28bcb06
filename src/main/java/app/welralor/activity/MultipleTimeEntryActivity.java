/*
 * Shows the signed-in user's tasks for one date so that hours, minutes, remark and time entry type
 * can be entered on many rows, then posts all rows to the server in one save. onCreate reads the
 * user and company ids, sets the date and a fixed type filter, and requests the list. OnResponse
 * stores that list in arr_multi_time, the master list, and Filter builds filteredList and a fresh
 * adapter for the visible subset. Adapter callbacks write edits back into the master list by
 * matching taskid and timelogid. SaveAction reads every master row, and a successful save reloads
 * the list for the same date.
 */
package app.welralor.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.DateTimeControls.WelralorDatePickerDialog;
import app.welralor.PopUp.PopUpKeyValue;
import app.welralor.PopUp.PopUpListWithSearchObject;
import app.welralor.R;
import app.welralor.SaveEntities.SaveTimeLogEntity;
import app.welralor.adapter.MultipleTimeEntryAdapter;
import app.welralor.common.KeyValueEntity;
import app.welralor.common.KeyValueSpinner;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomDrawableEditText;
import app.welralor.controls.CustomToast;
import app.welralor.entities.GetMultipleTimeEntryEntity;
import app.welralor.entities.TimeEntryTypeEntity;
import app.welralor.entitiesCRM.BaseEntity;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.rey.material.widget.Spinner;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

public class MultipleTimeEntryActivity extends AppCompatActivity implements WebService.WSResponse, WebService.WSResponseWithObject, Spinner.OnItemSelectedListener, PopUpListWithSearchObject.PopUpListDialogClickListener, MultipleTimeEntryAdapter.OnHrMinRemarkChangeListener, View.OnClickListener, CustomDrawableEditText.DrawableClickListener
{
    /**
     * Used as the Context for dialogs, web calls, preferences and adapters throughout the
     * activity.
     */
    private final Activity CurrentActivity = MultipleTimeEntryActivity.this;
    private final String TAG = getClass().getSimpleName();
    /**
     * Although it is a TextView, the text of edt_mte_Select_Date is the only source of the date
     * sent to the server, both when loading and when saving.
     */
    private TextView edt_mte_Select_Date, txt_mte_type;
    private TextView frg_tabbed_txt_cancel;

    private Spinner sp_mte_Select_type;
    private View view_custom_control_search_bar;
    private ConstraintLayout frg_tabbed_cl_search_bar;
    private CustomDrawableEditText frg_tabbed_edt_search_bar;
    private KeyValueSpinner adapter_Select_type;
    /**
     * The same tag is given to the popup when shown and is matched in onPopUpListDoneClick to
     * recognise its result.
     */
    public final String Popup_Time_Entry_Type = "TimeEntryType";
    /**
     * Select_type holds the spinner's display name ("Task", "Event", "KRA" or "All"), and that is
     * what Filter matches against. Select_type_id holds the matching key.
     */
    private String Select_type, Select_type_id, UserID, CompanyId;

    private Calendar calendar;
    private RecyclerView recyclerView;
    private MultipleTimeEntryAdapter multipleTimeEntryAdapter;
    /**
     * arr_multi_time is the server list that edits are written into and that save reads.
     * filteredList holds the same row objects for display, and is the very same list when no
     * filter applies.
     */
    private ArrayList<GetMultipleTimeEntryEntity.Data> arr_multi_time, filteredList;
    /**
     * Cache of time entry types, empty until the first fetch; once filled, the type popup opens
     * without a network call.
     */
    private ArrayList<TimeEntryTypeEntity.Data> arr_time_entry_type;
    /**
     * Only set when the intent carries extras.
     */
    private Long date_milisecond;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multiple_time_entry);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Missing preference values come back as empty strings and are sent to the server as they
        // are.
        SharedPrefManager sharedPrefManager = new SharedPrefManager(CurrentActivity);
        UserID = sharedPrefManager.GetSPDataString("SP_UserID", "");
        CompanyId = sharedPrefManager.GetSPDataString("SP_CompanyID", "");
        // Both lists exist before any callback runs, so Filter and onItemSelected never see a null
        // list.
        arr_multi_time = new ArrayList<GetMultipleTimeEntryEntity.Data>();
        arr_time_entry_type = new ArrayList<TimeEntryTypeEntity.Data>();

        // UIComponent first fills the date with today; the intent block below then overwrites it,
        // so this call must come first.
        UIComponent();
        if (getIntent().getExtras() != null)
        {
            // Bundle.getLong yields 0 when start_date is absent but other extras exist, and that 0
            // is converted like any other value.
            date_milisecond = getIntent().getExtras().getLong("start_date");
            edt_mte_Select_Date.setText(DateTimeUtils.ConvertMiliSecondsToDate(CurrentActivity, date_milisecond));
        }

        // The spinner is moved to the "All" entry by its key "A", and Select_type is set directly
        // so Filter has a value before any selection callback.
        LoadSpinnerData();
        sp_mte_Select_type.setSelection(adapter_Select_type.getIndexById("A"));
        Select_type = "All";

        // The list is requested only when online; otherwise an error box is shown and the list
        // stays empty.
        if (Smart.isInternetAvailable(CurrentActivity))
        {
            GetDataForMultipleTimeEntry();
        }
        else
        {
            Smart.ShowErrorMessageBox(CurrentActivity, "", getString(R.string.NO_ACTIVE_INTERNET_CONNECTION));
        }
    }

    private void UIComponent()
    {
        edt_mte_Select_Date = findViewById(R.id.edt_mte_Select_Date);
        sp_mte_Select_type = findViewById(R.id.sp_mte_Select_type);
        view_custom_control_search_bar = findViewById(R.id.view_mte_search_bar);

        frg_tabbed_cl_search_bar = findViewById(R.id.frg_tabbed_cl_search_bar);
        frg_tabbed_edt_search_bar = findViewById(R.id.frg_tabbed_edt_search_bar);
        frg_tabbed_txt_cancel = findViewById(R.id.frg_tabbed_txt_cancel);
        txt_mte_type = findViewById(R.id.txt_mte_type);

        // Default date; onCreate replaces it when a start date is passed in.
        edt_mte_Select_Date.setText(DateTimeUtils.GetTodaysDate(CurrentActivity));

        recyclerView = findViewById(R.id.rv_mte);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MultipleTimeEntryActivity.this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        edt_mte_Select_Date.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                WelralorDatePickerDialog datePickerDialog = new WelralorDatePickerDialog();
                datePickerDialog.setMaxDate(true);
                datePickerDialog.PickerDialog(CurrentActivity, getSupportFragmentManager());
                datePickerDialog.setmDateListener(new WelralorDatePickerDialog.DateListener()
                {
                    @Override
                    public void onDateSetListener(int year, int month, int date)
                    {
                        // The text is set before reloading because GetDataForMultipleTimeEntry
                        // reads the date back from this field.
                        edt_mte_Select_Date.setText(DateTimeUtils.DisplayDateFormat(CurrentActivity, date, month, year));
                        GetDataForMultipleTimeEntry();
                    }
                });
            }
        });

        frg_tabbed_txt_cancel.setOnClickListener(this);
        frg_tabbed_edt_search_bar.setDrawableClickListener(this);
        frg_tabbed_edt_search_bar.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2)
            {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
            {
                // Non-empty text adds the clear icon on the right and shows the cancel label. The
                // list is refiltered on every keystroke with the current type.
                if (charSequence.length() > 0)
                {
                    frg_tabbed_edt_search_bar.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search_black_24dp, 0, R.drawable.cancel_24, 0);
                    Filter(Select_type, charSequence.toString());
                    frg_tabbed_txt_cancel.setVisibility(View.VISIBLE);
                }
                else
                {
                    // Empty text hides the clear controls and restores every row of the current
                    // type.
                    frg_tabbed_txt_cancel.setVisibility(View.GONE);
                    frg_tabbed_edt_search_bar.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search_black_24dp, 0, 0, 0);
                    Filter(Select_type, "");
                }
            }

            @Override
            public void afterTextChanged(Editable editable)
            {
            }
        });
    }

    @Override
    public void onClick(CustomDrawableEditText.DrawableClickListener.DrawablePosition target, EditText editText)
    {
        // Clearing the text fires onTextChanged with length 0, which hides the cancel label and
        // resets the filter.
        if (target == CustomDrawableEditText.DrawableClickListener.DrawablePosition.RIGHT)
        {
            frg_tabbed_edt_search_bar.setText("");
        }
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.frg_tabbed_txt_cancel:
                // setText("") already triggers the watcher's reset; this branch also hides the
                // whole search bar.
                frg_tabbed_edt_search_bar.setText("");
                frg_tabbed_edt_search_bar.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search_black_24dp, 0, 0, 0);
                view_custom_control_search_bar.setVisibility(View.GONE);
                frg_tabbed_txt_cancel.setVisibility(View.GONE);

                // Refilters by type alone, with no search text.
                Filter(Select_type, "");
                break;
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_multiple_time_entry, menu);
        // The search item is forced visible whatever its state in the menu resource.
        menu.findItem(R.id.action_search).setVisible(true);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        if (id == R.id.menu_mte_Save)
        {
            // Saving needs a connection and a passing validate(); the first failing row stops the
            // save with its own message.
            if (Smart.isInternetAvailable(CurrentActivity))
            {
                if (validate())
                {
                    SaveAction();
                }
            }
            else
            {
                Smart.ShowErrorMessageBox(MultipleTimeEntryActivity.this, "Alert", getString(R.string.NO_ACTIVE_INTERNET_CONNECTION));
            }
            return true;
        }
        if (id == R.id.action_search)
        {
            // Toggles the search bar; when it opens, focus moves to the field so typing can start
            // at once.
            if (view_custom_control_search_bar.getVisibility() == View.VISIBLE)
            {
                view_custom_control_search_bar.setVisibility(View.GONE);
            }
            else
            {
                view_custom_control_search_bar.setVisibility(View.VISIBLE);
                frg_tabbed_edt_search_bar.requestFocus();
            }
        }
        // The search branch returns nothing itself, so it falls through to this check and then to
        // super.
        if (id == android.R.id.home)
        {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void SaveAction()
    {
        // One entity per row of arr_multi_time, so rows hidden by the filter and rows with no time
        // entered are also sent.
        ArrayList<SaveTimeLogEntity> data = new ArrayList<SaveTimeLogEntity>();
        // The same false value fills both boolean slots of every entity.
        Boolean b = false;
        for (int i = 0; i < arr_multi_time.size(); i++)
        {
            // Rows with timelogid > 0 are sent as "U", others as "I". Minutes are zero-padded and
            // hours are not: hour 2 and minute 5 become "2" and "05". The date is the date field's
            // text converted for the API.
            data.add(new SaveTimeLogEntity(
                    arr_multi_time.get(i).getTypecode(),
                    String.valueOf(arr_multi_time.get(i).getTaskid()),
                    b, DateTimeUtils.ConvertDateForAPIRequest(CurrentActivity, edt_mte_Select_Date.getText().toString()),
                    UserID, arr_multi_time.get(i).getRemark(),
                    arr_multi_time.get(i).getTimelogid() > 0 ? "U" : "I",
                    String.valueOf(arr_multi_time.get(i).getTimelogid()), b,
                    String.format(Locale.getDefault(), "%02d", arr_multi_time.get(i).getMinute()),
                    String.valueOf(0), String.valueOf(arr_multi_time.get(i).getHour()),
                    String.valueOf(arr_multi_time.get(i).getTimeentrytypeid())));
        }
        // serializeNulls makes null fields appear as JSON null instead of being dropped.
        GsonBuilder builder = new GsonBuilder().serializeNulls();
        builder.setPrettyPrinting();
        Gson gson = builder.create();

        JsonParser parser = new JsonParser();
        LogUtils.printVerbose(TAG, gson.toJson(data));
        // The pretty-printed JSON is parsed back into a JsonArray so toString gives the compact
        // form used for the request body.
        JsonArray o = parser.parse(gson.toJson(data)).getAsJsonArray();
        LogUtils.printVerbose(TAG, o.toString());
        RequestBody requestBody = RequestBody.create(WebAPIConstants.JSON, o.toString());
        try
        {
            // The result arrives in OnResponse under code IPHONE_SAVE_TIMELOG_URL_CODE.
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "IphoneSaveTimelog", requestBody, WebURLCode.IPHONE_SAVE_TIMELOG_URL_CODE);
        }
        catch (IOException e)
        {
            // A failed request is only printed; the user sees no message.
            e.printStackTrace();
        }
    }

    private void GetTaskTimeEntryType(GetMultipleTimeEntryEntity.Data data)
    {
        Map<String, String> params = new HashMap<>();
        // The body carries only the company id, so the type list does not depend on the row and
        // can be cached in arr_time_entry_type.
        params.put("companyid", CompanyId);

        JSONObject parameter = new JSONObject(params);
        RequestBody requestBody = RequestBody.create(WebAPIConstants.JSON, parameter.toString());
        try
        {
            // The row object is passed through to the GET_TIME_ENTRY_TYPE_URL_CODE callback so the popup opens for the
            // row that was tapped.
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "TimeEntryType/Get/DeviceType=Android", requestBody, WebURLCode.GET_TIME_ENTRY_TYPE_URL_CODE, String.valueOf(data.getTaskid()), data);
        }
        catch (IOException e)
        {
            // On failure nothing opens and the cache stays empty, so the next tap tries again.
            e.printStackTrace();
        }
    }

    /**
     * Rows are checked in order. A remark with 0h 0m fails ("Please Enter Time"). When any time is
     * entered, hour > 23, minute > 59 or an empty remark fails, checked in that order. Example: 1h
     * 0m with no remark gives the remark message. Rows with no time and no remark pass.
     */
    public boolean validate()
    {
        try
        {
            for (int i = 0; i < arr_multi_time.size(); i++)
            {
                if (!Smart.isStringNullOrEmptyOrZero(arr_multi_time.get(i).getRemark()) && arr_multi_time.get(i).getHour() == 0 && arr_multi_time.get(i).getMinute() == 0)
                {
                    Smart.ShowErrorMessageBox(MultipleTimeEntryActivity.this, "Alert", "Please Enter Time For " + arr_multi_time.get(i).getTaskname() + " !!!!");
                    return false;
                }
                if (arr_multi_time.get(i).getHour() > 0 || arr_multi_time.get(i).getMinute() > 0)
                {
                    if (arr_multi_time.get(i).getHour() > 23)// Enter Max 23 Hours
                    {
                        Smart.ShowErrorMessageBox(MultipleTimeEntryActivity.this, "Alert", "You Can't Enter Hours More Than 23 For " + arr_multi_time.get(i).getTaskname() + " !!!!");
                        return false;
                    }
                    else if (arr_multi_time.get(i).getMinute() > 59)// Enter Max 59 MM
                    {
                        Smart.ShowErrorMessageBox(MultipleTimeEntryActivity.this, "Alert", "You Can't Enter Minute More Than 59 For " + arr_multi_time.get(i).getTaskname() + " !!!!");
                        return false;
                    }
                    else if (Smart.isStringNullOrEmptyOrZero(arr_multi_time.get(i).getRemark()))
                    {
                        Smart.ShowErrorMessageBox(MultipleTimeEntryActivity.this, "Alert", "Please Enter Remark For " + arr_multi_time.get(i).getTaskname() + " !!!!");
                        return false;
                    }
                }
            }
        }
        catch (Exception ex)
        {
            // Any exception during the checks is printed, and the method then returns true.
            ex.printStackTrace();
        }
        return true;
    }

    @Override
    protected void attachBaseContext(Context newBase)
    {
        // Wraps the base context so that views inflated by this activity pass through ViewPump.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void Filter(String tasktype, String taskname)
    {
        // This empty list is replaced by newList before it is ever read.
        filteredList = new ArrayList<>();
        ArrayList<GetMultipleTimeEntryEntity.Data> newList = new ArrayList<>();

        // The type match is a lowercase substring test on the row's task type, and search text
        // also needs a lowercase substring match on the task name. Example: type "Event" with
        // search "rev" keeps a row of type "Event" named "Review".
        if (!tasktype.equalsIgnoreCase("All"))
        {
            String searchConstant = tasktype.toLowerCase();
            for (int i = 0; i < arr_multi_time.size(); i++)
            {
                String v = arr_multi_time.get(i).getTasktype().toLowerCase();
                if (!Smart.isStringNullOrEmpty(taskname))
                {
                    String searchText = arr_multi_time.get(i).getTaskname().toLowerCase();
                    taskname = taskname.toLowerCase();
                    if (v.contains(searchConstant) && searchText.contains(taskname))
                    {
                        newList.add(arr_multi_time.get(i));
                    }
                }
                else
                {
                    if (v.contains(searchConstant))
                    {
                        newList.add(arr_multi_time.get(i));
                    }
                }
            }
        }
        else if (!Smart.isStringNullOrEmpty(taskname))
        {
            for (int i = 0; i < arr_multi_time.size(); i++)
            {
                String searchText = arr_multi_time.get(i).getTaskname().toLowerCase();
                taskname = taskname.toLowerCase();

                if (searchText.contains(taskname))
                {
                    newList.add(arr_multi_time.get(i));
                }
            }
        }
        else
        {
            // "All" with no search text shares the master list itself, so filteredList and
            // arr_multi_time are then the same object.
            newList = arr_multi_time;
        }

        filteredList = newList;

        // A new layout manager and adapter are made on every call, so the list is rebuilt from the
        // top each time.
        recyclerView.setLayoutManager(new LinearLayoutManager(MultipleTimeEntryActivity.this));
        multipleTimeEntryAdapter = new MultipleTimeEntryAdapter(CurrentActivity, MultipleTimeEntryActivity.this, filteredList);
        recyclerView.setAdapter(multipleTimeEntryAdapter);
        multipleTimeEntryAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemSelected(Spinner parent, View view, int position, long id)
    {
        if (parent.getId() == R.id.sp_mte_Select_type)
        {
            // Removes any child views held by the spinner before the new selection is applied.
            sp_mte_Select_type.removeAllViews();
            Select_type_id = adapter_Select_type.getIdFromIndex(position);
            Select_type = adapter_Select_type.GetDisplayMember(position);

            // With no rows loaded there is nothing to filter; the new type applies when the list
            // arrives.
            if (arr_multi_time.size() > 0)
            {
                // The current search text is kept, so the type and the name filter combine.
                Filter(Select_type, frg_tabbed_edt_search_bar.getText().toString());
            }
        }
    }

    private void LoadSpinnerData()
    {
        try
        {
            ArrayList<KeyValueEntity> arr_task_type = new ArrayList<KeyValueEntity>();
            // Filter compares the display names ("Task", "Event", "KRA", "All"), and onCreate
            // looks up "All" by its key "A", so changing either breaks those paths.
            arr_task_type.add(new KeyValueEntity("Task", "T"));
            arr_task_type.add(new KeyValueEntity("Event", "E"));
            arr_task_type.add(new KeyValueEntity("KRA", "K"));
            arr_task_type.add(new KeyValueEntity("All", "A"));
            adapter_Select_type = new KeyValueSpinner(this, arr_task_type);
            sp_mte_Select_type.setAdapter(adapter_Select_type);
            sp_mte_Select_type.setOnItemSelectedListener(this);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    private void GetDataForMultipleTimeEntry()
    {
        Map<String, String> params = new HashMap<>();
        // The date field's text is converted to the API format; userid comes from preferences.
        params.put("strDate", DateTimeUtils.ConvertDateForAPIRequest(CurrentActivity, edt_mte_Select_Date.getText().toString()));
        params.put("userid", UserID);

        JSONObject parameter = new JSONObject(params);
        RequestBody requestBody = RequestBody.create(WebAPIConstants.JSON, parameter.toString());
        try
        {
            // The result arrives in OnResponse under code GET_MULTIPLE_TIME_ENTRY_URL_CODE. The date sent is whatever the
            // date field shows.
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "IphoneMultipleTimeEntry/GetList", requestBody, WebURLCode.GET_MULTIPLE_TIME_ENTRY_URL_CODE);
        }
        catch (IOException e)
        {
            // A failed request is only printed, and the previous list stays on screen.
            e.printStackTrace();
        }
    }

    /**
     * Request codes route each response: IPHONE_SAVE_TIMELOG_URL_CODE is the save and GET_MULTIPLE_TIME_ENTRY_URL_CODE is the list for the chosen
     * date. Empty data is ignored. UI updates are posted with runOnUiThread because the callback
     * is not assumed to run on the main thread.
     */
    @Override
    public void OnResponse(String webservice_function, String flag, String data)
    {
        switch (webservice_function)
        {
            case WebURLCode.IPHONE_SAVE_TIMELOG_URL_CODE:
                try
                {
                    if (!Smart.isStringNullOrEmpty(data))
                    {
                        final BaseEntity timeEntryEntity = Smart.GetGSON().fromJson(data, BaseEntity.class);
                        runOnUiThread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                if (timeEntryEntity.statuscode)
                                {
                                    // A successful save refetches the list for the date still
                                    // shown, so rows reflect the stored state.
                                    GetDataForMultipleTimeEntry();

                                }
                                else
                                {
                                    // On failure the server's error message is shown and local
                                    // edits remain unsaved in arr_multi_time.
                                    CustomToast.makeText(CurrentActivity, timeEntryEntity.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                }
                            }
                        });
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                break;
            case WebURLCode.GET_MULTIPLE_TIME_ENTRY_URL_CODE:
                try
                {
                    if (!Smart.isStringNullOrEmpty(data))
                    {
                        final GetMultipleTimeEntryEntity getMultipleTimeEntryEntity = Smart.GetGSON().fromJson(data, GetMultipleTimeEntryEntity.class);
                        runOnUiThread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                if (getMultipleTimeEntryEntity.statuscode)
                                {
                                    // The master list is replaced outright, discarding any unsaved
                                    // edits to the old rows.
                                    arr_multi_time = getMultipleTimeEntryEntity.getArr_data();
                                    // This adapter shows every row only briefly, because Filter
                                    // below replaces it with one for the current type.
                                    multipleTimeEntryAdapter = new MultipleTimeEntryAdapter(CurrentActivity, CurrentActivity, getMultipleTimeEntryEntity.getArr_data());
                                    recyclerView.setAdapter(multipleTimeEntryAdapter);
                                    // The search text passed is empty, so text left in the search
                                    // box is not applied to the new list until it changes.
                                    Filter(Select_type, "");
                                }
                                else
                                {
                                    CustomToast.makeText(CurrentActivity, getMultipleTimeEntryEntity.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                }
                            }
                        });
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * A "Select" entry with id "0" always comes first. Every entry carries the tapped row, so the
     * done callback knows which row to update.
     */
    private void LoadTimeEntryType(ArrayList<TimeEntryTypeEntity.Data> arr_data, GetMultipleTimeEntryEntity.Data data)
    {
        ArrayList<PopUpKeyValue> arr = new ArrayList<>();
        arr.add(new PopUpKeyValue("Select", "0", false, data));
        for (int i = 0; i < arr_data.size(); i++)
        {
            arr.add(new PopUpKeyValue(arr_data.get(i).getTimeentrytypename(), String.valueOf(arr_data.get(i).getTimeentrytypeid()), false, data));
        }
        PopUpListWithSearchObject newFragment = PopUpListWithSearchObject.newInstance(arr, "Time Entry Type");
        newFragment.setCancelable(true);
        // Uses the platform fragment manager with the tag that onPopUpListDoneClick checks.
        newFragment.show(getFragmentManager(), Popup_Time_Entry_Type);
    }

    @Override
    public void onHrMinRemarkChange(int position, GetMultipleTimeEntryEntity.Data data)
    {
        // indexOf uses equals, so the match depends on how Data compares taskid and timelogid. The
        // edited object then replaces the master entry, which is the list that save reads.
        int i = arr_multi_time.indexOf(new GetMultipleTimeEntryEntity.Data(data.getTaskid(), data.getTimelogid()));
        arr_multi_time.set(i, data);
    }

    @Override
    public void onTypeClick(int position, GetMultipleTimeEntryEntity.Data data)
    {
        // Types are fetched only once; later taps reuse the cache and open the popup at once.
        if (arr_time_entry_type.size() > 0)
        {
            LoadTimeEntryType(arr_time_entry_type, data);
        }
        else
        {
            GetTaskTimeEntryType(data);
        }
    }

    @Override
    public void OnResponse(String webservice_function, String flag, Object object, String header, String data)
    {
        switch (webservice_function)
        {
            // The object is the row passed in by GetTaskTimeEntryType, cast back so the popup is
            // tied to the tapped row.
            case WebURLCode.GET_TIME_ENTRY_TYPE_URL_CODE:
                try
                {
                    if (!Smart.isStringNullOrEmpty(data))
                    {
                        final TimeEntryTypeEntity timeEntryTypeEntity = Smart.GetGSON().fromJson(data, TimeEntryTypeEntity.class);
                        runOnUiThread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                if (timeEntryTypeEntity.statuscode)
                                {
                                    // Storing the list here makes later onTypeClick calls skip the
                                    // request.
                                    arr_time_entry_type = timeEntryTypeEntity.getArr_data();
                                    LoadTimeEntryType(arr_time_entry_type, (GetMultipleTimeEntryEntity.Data) object);
                                }
                                else
                                {
                                    // Nothing is cached on failure, so the next tap requests the
                                    // types again.
                                    CustomToast.makeText(CurrentActivity, timeEntryTypeEntity.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                }
                            }
                        });
                    }
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onPopUpListDoneClick(String selected_name, String selected_id, String popupTag, Object object)
    {
        if (popupTag.equalsIgnoreCase(Popup_Time_Entry_Type))
        {
            GetMultipleTimeEntryEntity.Data data = (GetMultipleTimeEntryEntity.Data) object;
            // The row is found in the master list the same way onHrMinRemarkChange finds it.
            // Choosing "Select" stores id 0 through parseInt("0").
            int i = arr_multi_time.indexOf(new GetMultipleTimeEntryEntity.Data(data.getTaskid(), data.getTimelogid()));
            arr_multi_time.get(i).setTimeentrytypename(selected_name);
            arr_multi_time.get(i).setTimeentrytypeid(Integer.parseInt(selected_id));
            // filteredList holds the same row objects as arr_multi_time, so indexOf finds the
            // row's visible position for the refresh.
            multipleTimeEntryAdapter.notifyItemChanged(filteredList.indexOf(arr_multi_time.get(i)));
        }
    }

    @Override
    public void onBackPressed()
    {
        // Only delegates; the toolbar's home button also ends up here.
        super.onBackPressed();
    }
}
