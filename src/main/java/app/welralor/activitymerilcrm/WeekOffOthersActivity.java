/*
 * Records a non-customer visit entry for a foreign tour: a From and To time, a visit type, an
 * optional travel type and a description. It then either posts the entry to the server or writes
 * it into local tables. init reads the tour id, visit type, visit id and online flag from the
 * launching intent before UIComponent fills in defaults. Date picks on the From and To rows can
 * lead into a time picker, and the code keeps To from ending up before From. Type and travel-type
 * lists come from a cached reply, a web fetch answered in OnResponse by tag, or the offline
 * travel-mode table. The chosen item comes back through onPopUpListDoneClick.
 */
package app.welralor.activitymerilcrm;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.welralor.CRMDatabaseManager.TabForeignTourVisitData;
import app.welralor.CRMDatabaseManager.TabTravelModeCRMMaster;
import app.welralor.CRMDatabaseManager.TabVisitEntryCRM;
import app.welralor.DateTimeControls.CustomDatePickerDialog;
import app.welralor.DateTimeControls.CustomTimePickerDialog;
import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.PopUp.PopUpKeyValue;
import app.welralor.PopUp.PopUpListWithSearch;
import app.welralor.R;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.welralor.entitiesCRM.BaseEntity;
import app.welralor.entitiesCRM.CustomerTypeCRMEntity;
import app.welralor.entitiesCRM.SaveVisitEntryCRMEntity;
import app.welralor.entitiesCRM.TravelTypeCRMEntity;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Acts as its own web callback, row click handler and list-popup listener, so every async result
 * and user pick lands in a method of this class.
 */
public class WeekOffOthersActivity extends AppCompatActivity implements WebService.WSResponse, View.OnClickListener, PopUpListWithSearch.PopUpListDialogClickListener {

    private static final String TAG = "WeekOffOthersActivity";
    /**
     * The popup tags double as keys. The tag a list popup is shown with comes back in
     * onPopUpListDoneClick and chooses which field gets filled.
     */
    private static final String POPUP_TYPE = "popup_type";
    private static final String POPUP_TRAVEL_TYPE = "popup_travel_type";
    private static final String DATEPICKER_FROM = "popup_from";
    private static final String DATEPICKER_TO = "popup_to";
    /**
     * The context handed to prefs, dialogs, toasts and WebService calls.
     */
    private Activity CurrentActivity = this;
    /**
     * Shared by all three requests. Each request replaces it with a new non-cancelable dialog, and
     * the matching OnResponse case dismisses whichever one is current.
     */
    private ProgressDialog progressDialog;
    /**
     * typeid starts as visitid and is replaced when a type is picked. It is sent with the save
     * and, offline, picks the event name and colour.
     */
    private String companyid, personid, typeid, traveltypeid, foreigntourid, visittype, visitid;
    private RelativeLayout rl_From, rl_To, rl_Type, rl_Travel_Type, rl_Desc;
    private TextView txt_From, txt_To, txt_Type, txt_Travel_Type;
    private EditText edt_Desc;
    /**
     * Read once from the intent. It decides between server and local tables for the save and for
     * the travel-type list.
     */
    private Boolean isOnline;
    /**
     * Caches for the list replies. Each stays null until its first successful reply and then holds
     * a one-element list whose entry carries the items in arr_data.
     */
    private ArrayList<CustomerTypeCRMEntity> arr_type;
    private ArrayList<TravelTypeCRMEntity> arr_travel_type;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_week_off_others);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // init must run first, because UIComponent reads visittype and visitid, which init sets.
        init();
        UIComponent();
    }

    private void init() {
        SharedPrefManager objSPM = new SharedPrefManager(CurrentActivity);
        personid = objSPM.GetSPDataString("SP_UserID", "");
        companyid = objSPM.GetSPDataString("SP_CompanyID", "");
        // The activity must be started with extras; all three strings are read without a default.
        foreigntourid = getIntent().getExtras().getString("foreigntourid");
        visittype = getIntent().getExtras().getString("visittype");
        visitid = getIntent().getExtras().getString("visitid");

        // Bundle.getBoolean returns false when the key is absent, so a caller that omits isonline
        // gets the offline save path.
        isOnline = getIntent().getExtras().getBoolean("isonline");
        setTitle(visittype);
    }

    private void UIComponent() {
        rl_From = (RelativeLayout) findViewById(R.id.crm_woo_rl_From);
        txt_From = (TextView) findViewById(R.id.crm_woo_txt_From);
        rl_To = (RelativeLayout) findViewById(R.id.crm_woo_rl_To);
        txt_To = (TextView) findViewById(R.id.crm_woo_txt_To);
        rl_Type = (RelativeLayout) findViewById(R.id.crm_woo_rl_Type);
        txt_Type = (TextView) findViewById(R.id.crm_woo_txt_Type);
        rl_Travel_Type = (RelativeLayout) findViewById(R.id.crm_woo_rl_Travel_Type);
        txt_Travel_Type = (TextView) findViewById(R.id.crm_woo_txt_Travel_Type);
        rl_Desc = (RelativeLayout) findViewById(R.id.crm_woo_rl_Desc);
        edt_Desc = (EditText) findViewById(R.id.crm_woo_edt_Desc);

        Calendar calenderCurrent = Calendar.getInstance();
        // From defaults to now and To to now plus 30 * 60 * 1000 = 1,800,000 ms, i.e. 30 minutes.
        // A start of 10:15 gives 10:45, and 23:50 rolls To to 00:20 of the next day.
        txt_From.setText(DateTimeUtils.ConvertMiliSecondsToDate(calenderCurrent.getTimeInMillis(), "dd-MMM-yyyy HH:mm"));
        txt_To.setText(DateTimeUtils.ConvertMiliSecondsToDate(calenderCurrent.getTimeInMillis() + (30 * 60 * 1000), "dd-MMM-yyyy HH:mm"));
        txt_Type.setText(visittype);
        // Seeding typeid from the intent lets a save succeed without the type popup ever being
        // opened.
        typeid = visitid;

        // Travel type is only shown for travelling visits.
        if (visitid.equals("6")) {
            rl_Travel_Type.setVisibility(View.VISIBLE);
        } else {
            rl_Travel_Type.setVisibility(View.GONE);
        }
        // The type row is disabled, so the type shown is the one passed in by the caller.
        rl_Type.setEnabled(false);

        //region SetEvent.
        rl_Type.setOnClickListener(this);
        rl_From.setOnClickListener(this);
        rl_To.setOnClickListener(this);
        rl_Travel_Type.setOnClickListener(this);
        //endregion
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // menu_task supplies the action_cancel and action_save items handled in
        // onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu_task, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.action_cancel:
                // Finishes without calling setResult, so the caller sees Android's default
                // cancelled result.
                finish();
                break;
            case R.id.action_save:
                // Validate only requires type text. An end date before the start is already
                // refused in the To picker, and moving From past To resets To.
                if (Validate()) {
                    if (isOnline) {
                        SaveAction();
                    } else {
                        SaveActionOffline();
                    }
                }
                break;
            case android.R.id.home:
                // Routing the Up arrow through onBackPressed makes it set RESULT_CANCELED the same
                // way as the back key.
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        LogUtils.printVerbose(TAG, "foreigntourid--onBackPressed");
        // Tells the caller nothing was saved. The offline save and a successful SAVE_VISIT_ENTRY_URL_CODE reply set
        // RESULT_OK instead.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    //region Validate
    private Boolean Validate() {
        // txt_Type is prefilled with visittype, so this only fails when the caller passed a null
        // or empty visit type.
        if (TextUtils.isEmpty(txt_Type.getText().toString())) {
            CustomToast.makeText(CurrentActivity, "Please Select Type!", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            return false;
        }
        return true;
    }
    //endregion

    private void GetCustomerType() {
        JSONObject jsonobject;
        Map<String, String> params = new HashMap<String, String>();
        // Built from an empty map, so the request body is the JSON object {}.
        jsonobject = new JSONObject(params);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonobject.toString());
        try {
            progressDialog = new ProgressDialog(CurrentActivity);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Fetching Data...");
            // Not cancelable, so the screen stays blocked until OnResponse dismisses the dialog.
            progressDialog.setCancelable(false);
            progressDialog.show();
            // The tag GET_CUSTOMER_TYPE_CRM_URL_CODE routes the reply to the matching case in OnResponse.
            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + "ForeignVisit/GetCustomerType/DeviceType=Android", body, WebURLCode.GET_CUSTOMER_TYPE_CRM_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //region Action & Post Data
    // VisitEntry Save Online.
    private void SaveAction() {
        // The on-screen text uses dd-MMM-yyyy HH:mm. Hyphens are swapped for slashes to match the
        // parse pattern dd/MMM/yyyy HH:mm, and the value is then rewritten as yyyy-MM-dd HH:mm for
        // the server. The tour id, typeid and description fill their positions; the other
        // positions get fixed literals.
        SaveVisitEntryCRMEntity.ForeignVisit fv = new SaveVisitEntryCRMEntity.ForeignVisit(DateTimeUtils.ConvertDateFormat(txt_From.getText().toString().replace("-", "/"), "dd/MMM/yyyy HH:mm", "yyyy-MM-dd HH:mm"),
                DateTimeUtils.ConvertDateFormat(txt_To.getText().toString().replace("-", "/"), "dd/MMM/yyyy HH:mm", "yyyy-MM-dd HH:mm"),
                foreigntourid, "0", "", "", "", "", false, "", typeid, "", "", "", false, "", "", edt_Desc.getText().toString());

        // Wraps the visit with an empty string and the user id read from prefs in init.
        SaveVisitEntryCRMEntity objSaveVisitEntryCRMEntity = new SaveVisitEntryCRMEntity(fv, "", personid);

        // serializeNulls makes null fields appear as JSON null instead of being dropped; pretty
        // printing only adds whitespace.
        GsonBuilder gsonBuilder = new GsonBuilder().serializeNulls();
        gsonBuilder.setPrettyPrinting();
        Gson gson = gsonBuilder.create();

        RequestBody body = RequestBody.create(WebAPIConstants.JSON, gson.toJson(objSaveVisitEntryCRMEntity));

        try {
            progressDialog = new ProgressDialog(CurrentActivity);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Please Wait....");
            progressDialog.setCancelable(false);
            progressDialog.show();
            // Finishing is left to the SAVE_VISIT_ENTRY_URL_CODE case in OnResponse, so a failed
            // save keeps the screen open with the entered data.
            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + "ForeignVisit/SaveVisitEntry/DeviceType=Android", body, WebURLCode.SAVE_VISIT_ENTRY_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // Save VisitEntry to the offline tables.
    private void SaveActionOffline() {

        // Uses the same date conversion and field layout as SaveAction, plus four extra trailing
        // values for the local row.
        TabVisitEntryCRM.TabSaveForeignVisit fv = new TabVisitEntryCRM.TabSaveForeignVisit(DateTimeUtils.ConvertDateFormat(txt_From.getText().toString().replace("-", "/"), "dd/MMM/yyyy HH:mm", "yyyy-MM-dd HH:mm"),
                DateTimeUtils.ConvertDateFormat(txt_To.getText().toString().replace("-", "/"), "dd/MMM/yyyy HH:mm", "yyyy-MM-dd HH:mm"),
                foreigntourid, "0", "", "", "", "", false, "", typeid, "", "", "", false, "", "", edt_Desc.getText().toString(), "0", true, "0", false);
        // Writes the visit row to the local table right away; no server call is made on this path.
        fv.save();

        // Both start empty and stay empty for any typeid other than "3" to "6". The four checks
        // are independent, and a single id string can match at most one of them.
        String ColorCode = "", EventName = "";
        if (typeid.equals("3")) {
            ColorCode = "#3F51B5";
            EventName = "Weekly off";
        }
        if (typeid.equals("4")) {
            ColorCode = "#8BC34A";
            EventName = "Admin work";
        }
        if (typeid.equals("5")) {
            ColorCode = "#CDDC39";
            EventName = "Others";
        }
        if (typeid.equals("6")) {
            ColorCode = "#FF9966";
            EventName = "Travelling";
        }
        // A second local row for the tour's visit list. EventName fills two positions, and the
        // colour and converted From and To times are stored alongside it.
        TabForeignTourVisitData.TabForeignTourVisitList tofb = new TabForeignTourVisitData.TabForeignTourVisitList(
                "",
                "0",
                "",
                EventName,
                DateTimeUtils.ConvertDateFormat(txt_From.getText().toString().replace("-", "/"), "dd/MMM/yyyy HH:mm", "yyyy-MM-dd HH:mm"),
                DateTimeUtils.ConvertDateFormat(txt_To.getText().toString().replace("-", "/"), "dd/MMM/yyyy HH:mm", "yyyy-MM-dd HH:mm"),
                "",
                "",
                ColorCode,
                EventName,
                true,
                false,
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "");

        tofb.save();

        CustomToast.makeText(CurrentActivity, "Visit Entry Saved Successfully.", Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
        // RESULT_OK here matches the online success path, so the caller gets the same result code
        // for both save paths.
        setResult(RESULT_OK);
        finish();
    }
    //endregion

    //region TravelType Master.
    private void GetTravelTypeMaster() {
        JSONObject jsonobject;
        Map<String, String> params = new HashMap<String, String>();
        // The body is {"UserId": personid, "CompanyId": companyid}, using the ids read from prefs
        // in init.
        params.put("UserId", personid);
        params.put("CompanyId", companyid);
        jsonobject = new JSONObject(params);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonobject.toString());
        try {
            progressDialog = new ProgressDialog(CurrentActivity);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Please Wait....");
            progressDialog.setCancelable(false);
            progressDialog.show();
            // The reply is handled in the GET_TRAVEL_MODE_URL_CODE case of OnResponse, which
            // caches it and opens the list.
            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + "Foreignvisit/GetTravelMode/DeviceType=Android", body, WebURLCode.GET_TRAVEL_MODE_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }
    //endregion

    //region Web Response.
    @Override
    public void OnResponse(String tag, String status, String msg) {
        // Each request tag (SAVE_VISIT_ENTRY_URL_CODE save, GET_CUSTOMER_TYPE_CRM_URL_CODE customer type, GET_TRAVEL_MODE_URL_CODE travel mode) picks its case
        // here. UI work is posted with runOnUiThread, so toasts, finish() and the dialog dismiss
        // run on the main thread.
        switch (tag) {
            case WebURLCode.SAVE_VISIT_ENTRY_URL_CODE:
                if (status == "Success") {
                    try {
                        if (msg.length() > 0) {
                            // The reply is parsed as BaseEntity. statuscode true means saved, and
                            // false means errordata.message is shown while the screen stays open
                            // for another try.
                            final BaseEntity objDataEntity = Smart.GetGSON().fromJson(msg, BaseEntity.class);
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    if (objDataEntity.statuscode) {
                                        CustomToast.makeText(CurrentActivity, "Visit Entry Saved Successfully.", Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
                                        setResult(RESULT_OK);
                                        finish();
                                    } else {
                                        CustomToast.makeText(CurrentActivity, objDataEntity.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                    }
                                    // Dismissed after the toast is shown, inside the same
                                    // UI-thread runnable.
                                    progressDialog.dismiss();
                                }
                            });
                        } else {
                            // An empty reply only closes the dialog; the user gets no message.
                            progressDialog.dismiss();
                        }
                    } catch (Exception ex) {
                        // A JSON parse error, or any other exception in this block, is logged and
                        // the dialog closed.
                        ex.printStackTrace();
                        progressDialog.dismiss();
                    }
                }
                break;
            case WebURLCode.GET_CUSTOMER_TYPE_CRM_URL_CODE:
                if (status == "Success") {
                    try {
                        if (msg.length() > 0) {
                            final CustomerTypeCRMEntity customerTypeCRMEntity = Smart.GetGSON().fromJson(msg, CustomerTypeCRMEntity.class);
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    if (customerTypeCRMEntity.statuscode) {
                                        // The single parsed entity is wrapped in a one-element
                                        // list. The items sit in arr_data of element 0, and later
                                        // clicks reuse this cache without another fetch.
                                        arr_type = new ArrayList<CustomerTypeCRMEntity>(Arrays.asList(customerTypeCRMEntity));
                                        // An empty item list keeps the cache but opens no popup.
                                        if (arr_type.get(0).arr_data.size() > 0) {
                                            LoadCustomerType(arr_type.get(0).arr_data);
                                        }
                                    } else {
                                        CustomToast.makeText(CurrentActivity, customerTypeCRMEntity.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                    }
                                    progressDialog.dismiss();
                                }
                            });
                        } else {
                            progressDialog.dismiss();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        progressDialog.dismiss();
                    }
                }
                break;
            case WebURLCode.GET_TRAVEL_MODE_URL_CODE:
                if (status == "Success") {
                    try {
                        if (msg.length() > 0) {
                            final TravelTypeCRMEntity travelTypeEntity = Smart.GetGSON().fromJson(msg, TravelTypeCRMEntity.class);
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    if (travelTypeEntity.statuscode) {
                                        // Cached the same way as the type list, so a second click
                                        // on the travel row skips the network.
                                        arr_travel_type = new ArrayList<TravelTypeCRMEntity>(Arrays.asList(travelTypeEntity));
                                        // As with the type list, an empty reply is cached but
                                        // shows nothing.
                                        if (arr_travel_type.get(0).arr_data.size() > 0) {
                                            LoadTravelType(arr_travel_type.get(0).arr_data);
                                        }
                                    } else {
                                        CustomToast.makeText(CurrentActivity, travelTypeEntity.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                    }
                                    progressDialog.dismiss();
                                }
                            });
                        } else {
                            progressDialog.dismiss();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        progressDialog.dismiss();
                    }
                }
                break;
        }
    }
    //endregion

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.crm_woo_rl_From:
                CustomDatePickerDialog datePickerDialog = new CustomDatePickerDialog();
                // Only the day part of the From text is passed in; the time is kept separately and
                // put back after the pick.
                datePickerDialog.setSelectedDate(DateTimeUtils.ConvertStringtoDate(txt_From.getText().toString(), "dd-MMM-yyyy"));
                datePickerDialog.setMinDate(true);
                datePickerDialog.setMinDateWithoutConfig(true);
                // The current From day is passed as the minimum.
                datePickerDialog.setMinDateLong(DateTimeUtils.ConvertDateToMiliSeconds(txt_From.getText().toString(), "dd-MMM-yyyy"));
                datePickerDialog.show(getSupportFragmentManager(), DATEPICKER_FROM);
                datePickerDialog.setonDateSetListener(new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // Picking a new From date replaces the date and keeps the earlier time.
                        // For visitid "4", "5" and "6" the time picker then replaces the time.
                        String[] fromParts = txt_From.getText().toString().split(" ");
                        // monthOfYear is zero-based, hence the + 1. Day 5 and monthOfYear 2 give
                        // "5/3/year", which parses with dd/MM/yyyy as the fifth of the third
                        // month. The old time after the space is appended again.
                        txt_From.setText(DateTimeUtils.ConvertDateFormat(dayOfMonth + "/" + (monthOfYear + 1) + "/" + year, "dd/MM/yyyy", "dd-MMM-yyyy") + (fromParts.length > 1 ? " " + fromParts[1] : ""));
                        long fromMillis = DateTimeUtils.ConvertDateToMiliSeconds(txt_From.getText().toString(), "dd-MMM-yyyy HH:mm");
                        // If the new From is later than To, To is reset to From plus 30 minutes.
                        // For example, From moved to a day after To at 10:15 gives To at 10:45 on
                        // that day.
                        if (DateTimeUtils.ConvertDateToMiliSeconds(txt_To.getText().toString(), "dd-MMM-yyyy HH:mm") < fromMillis) {
                            txt_To.setText(DateTimeUtils.ConvertMiliSecondsToDate(fromMillis + (30 * 60 * 1000), "dd-MMM-yyyy HH:mm"));
                        }
                        if (visitid.equals("4") || visitid.equals("5") || visitid.equals("6")) {
                            // txt_To is passed as the companion field, so the chosen start time
                            // also rewrites To to 30 minutes after it.
                            TimePicker(txt_From, txt_To, "start_date");
                        }
                    }

                });
                break;
            case R.id.crm_woo_rl_To:
                CustomDatePickerDialog datePickerDialog1 = new CustomDatePickerDialog();
                datePickerDialog1.show(getSupportFragmentManager(), DATEPICKER_TO);
                datePickerDialog1.setMinDate(true);
                datePickerDialog1.setMinDateWithoutConfig(true);
                datePickerDialog1.setSelectedDate(DateTimeUtils.ConvertStringtoDate(txt_To.getText().toString(), "dd-MMM-yyyy"));
                // The minimum for the To picker is the From day, not the current To day.
                datePickerDialog1.setMinDateLong(DateTimeUtils.ConvertDateToMiliSeconds(txt_From.getText().toString(), "dd-MMM-yyyy"));
                datePickerDialog1.setonDateSetListener(new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // Only days are compared, using the dd-MMM-yyyy pattern. A same-day end
                        // gives 0 and is accepted, whatever the times.
                        long days = DateTimeUtils.DateDiff(txt_From.getText().toString(), DateTimeUtils.ConvertDateFormat(dayOfMonth + "/" + (monthOfYear + 1) + "/" + year, "dd/MM/yyyy", "dd-MMM-yyyy"), "dd-MMM-yyyy");
                        if (days >= 0) {
                            String[] toParts = txt_To.getText().toString().split(" ");
                            // Like the From handler, this keeps the previous To time after the new
                            // date.
                            txt_To.setText(DateTimeUtils.ConvertDateFormat(dayOfMonth + "/" + (monthOfYear + 1) + "/" + year, "dd/MM/yyyy", "dd-MMM-yyyy") + (toParts.length > 1 ? " " + toParts[1] : ""));
                            if (visitid.equals("4") || visitid.equals("5") || visitid.equals("6")) {
                                // null is passed because there is no later field to shift. In
                                // end_date mode the picker is preset to From plus 30 minutes.
                                TimePicker(txt_To, null, "end_date");
                            }
                        } else {
                            // A negative difference leaves the To text as it was.
                            CustomToast.makeText(CurrentActivity, "End Date Should Be Greater Than Start Date.", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                        }
                    }
                });
                break;
            case R.id.crm_woo_rl_Travel_Type:
                if (isOnline) {
                    // Online, the first click fetches the list and later clicks reuse the cached
                    // reply.
                    if (arr_travel_type == null) {
                        GetTravelTypeMaster();
                    } else {
                        LoadTravelType(arr_travel_type.get(0).arr_data);
                    }
                } else {
                    // Offline, every row of the local travel-mode table is read ("1=1" matches all
                    // rows) and converted to TravelData so LoadTravelType can take either source.
                    ArrayList<TabTravelModeCRMMaster> arr_travel_mode = Smart.Select("1=1", TabTravelModeCRMMaster.class);
                    ArrayList<TravelTypeCRMEntity.TravelData> arr = new ArrayList<>();
                    // An empty local table opens no popup and shows no message.
                    if (arr_travel_mode.size() > 0) {
                        for (int i = 0; i < arr_travel_mode.size(); i++) {
                            arr.add(new TravelTypeCRMEntity.TravelData(arr_travel_mode.get(i).travelmodeid, arr_travel_mode.get(i).travelmodename));
                        }
                        LoadTravelType(arr);
                    }
                }
                break;
            case R.id.crm_woo_rl_Type:
                // The customer-type list is fetched on the first click and served from arr_type
                // after that.
                if (arr_type == null) {
                    GetCustomerType();
                } else {
                    LoadCustomerType(arr_type.get(0).arr_data);
                }
                break;
        }
    }

    /**
     * Shows a time picker and puts the chosen time after the date in txt. Hour and minute are
     * written without zero padding: hour 9 and minute 5 give "9:5".
     */
    private void TimePicker(TextView txt, final TextView txt_to, String pickerType) {
        CustomTimePickerDialog ctpd = new CustomTimePickerDialog();
        ctpd.setTitle("Select Time");

        // Only the end picker gets a preset. From 23:50 gives 0:20, since Calendar.add rolls over
        // into the next hour and day.
        if (pickerType.equals("end_date")) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(DateTimeUtils.ConvertDateToMiliSeconds(txt_From.getText().toString(), "dd-MMM-yyyy HH:mm"));
            calendar.add(Calendar.MINUTE, 30);
            LogUtils.printVerbose(TAG, "HOUR_OF_DAY--" + calendar.get(Calendar.HOUR_OF_DAY) + "----Minute---" + calendar.get(Calendar.MINUTE));
            ctpd.setmHour(calendar.get(Calendar.HOUR_OF_DAY));
            ctpd.setmMin(calendar.get(Calendar.MINUTE));
        }
        ctpd.show(getSupportFragmentManager(), "timepicker");
        ctpd.setonTimeSetListener(new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // The text is changed only while the picker view is on screen.
                if (view.isShown()) {
                    // Everything up to the first space, the date, is kept and the time after it
                    // replaced.
                    txt.setText(txt.getText().toString().split(" ")[0] + " " + hourOfDay + ":" + minute);
                    // Only the From flow passes a companion field. To becomes the new start plus
                    // 30 minutes, so a start of 10:15 sets To to 10:45 even on the same day.
                    if (txt_to != null) {
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTimeInMillis(DateTimeUtils.ConvertDateToMiliSeconds(txt.getText().toString(), "dd-MMM-yyyy HH:mm"));
                        calendar.add(Calendar.MINUTE, 30);
                        txt_to.setText(DateTimeUtils.ConvertMiliSecondsToDate(calendar.getTimeInMillis(), "dd-MMM-yyyy HH:mm"));
                    }
                }
            }
        });
    }

    private void LoadCustomerType(ArrayList<CustomerTypeCRMEntity.Data> arr_data) {
        // Each item becomes a name and id pair with its flag false. A null list shows nothing.
        ArrayList<PopUpKeyValue> popupitems = new ArrayList<PopUpKeyValue>();
        if (arr_data != null) {
            for (int i = 0; i < arr_data.size(); i++) {
                popupitems.add(new PopUpKeyValue(arr_data.get(i).typename, arr_data.get(i).foreigncustomertypeid, false));
            }
            PopUpListWithSearch list = PopUpListWithSearch.newInstance(popupitems, "Customer Type");
            list.setCancelable(true);
            // The POPUP_TYPE tag comes back in onPopUpListDoneClick and routes the pick to the
            // type field.
            list.show(getFragmentManager(), POPUP_TYPE);
        }
    }

    private void LoadTravelType(ArrayList<TravelTypeCRMEntity.TravelData> arr_data) {
        ArrayList<PopUpKeyValue> popupitems = new ArrayList<PopUpKeyValue>();
        if (arr_data != null) {
            for (int i = 0; i < arr_data.size(); i++) {
                // Name and id come from travelmodename and travelmodeid; the same shape is built
                // from both the web reply and the offline table.
                popupitems.add(new PopUpKeyValue(arr_data.get(i).travelmodename, arr_data.get(i).travelmodeid, false));
            }
            PopUpListWithSearch list = PopUpListWithSearch.newInstance(popupitems, "Travel Type");
            list.setCancelable(true);
            list.show(getFragmentManager(), POPUP_TRAVEL_TYPE);
        }
    }

    @Override
    public void onPopUpListDoneClick(String name, String typecode, String tag) {
        // Tags other than the two popup tags are ignored.
        switch (tag) {
            case POPUP_TYPE:
                txt_Type.setText(name);
                // Replacing typeid changes the id sent with the save and, offline, the event name
                // and colour chosen.
                typeid = typecode;
                break;
            case POPUP_TRAVEL_TYPE:
                txt_Travel_Type.setText(name);
                // The picked travel mode id is kept in traveltypeid next to the name shown on
                // screen.
                traveltypeid = typecode;
                break;
        }
    }

}
