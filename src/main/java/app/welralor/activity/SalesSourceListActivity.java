/*
 * Shows and edits one of two server-backed lists on a single screen: top-level sales sources, or,
 * when launched with an "id" extra, the reference names under that one source. The mode is decided
 * by whether sales_source_id is empty, and that same check is repeated wherever the two modes
 * differ: title, fetch, search filter, add button and search reset. Every server call goes through
 * WebService.FetchDataProgressDialog with a request code, and OnResponse switches on that code and
 * does its work inside runOnUiThread. Write actions first store the affected id and name in
 * fields, because the matching reply handler reads them back to refetch the list, update the local
 * TabLeadSourceMaster table and set the result intent.
 */
package app.welralor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.RequestEntity.UpdateSalesSourceInquiryEntity;
import app.welralor.adapter.SalesSourceDetailListAdapter;
import app.welralor.adapter.SalesSourceListAdapter;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomDrawableEditText;
import app.welralor.controls.CustomToast;
import app.welralor.databasemanager.TabLeadSourceMaster;
import app.welralor.dialog.AddNewSalesSourceDialog;
import app.welralor.dialog.AddNewSalesSourceNameDialog;
import app.welralor.entities.GetSalesSourceTypeDataEntity;
import app.welralor.entities.LeadSaleSourceNameEntity;
import app.welralor.entitiesCRM.BaseEntity;
import app.welralor.interfaces.Constants;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.YesNoAlertDialogListener;
import app.welralor.interfaces.WebURLCode;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Implements the callback interfaces of both add/edit dialogs, both list adapters, WebService and
 * the drawable search field, so this one activity can be handed to each of them as the listener.
 */
public class SalesSourceListActivity extends AppCompatActivity implements
        AddNewSalesSourceDialog.OnClickSalesSourceSubmit, AddNewSalesSourceNameDialog.OnClickSalesSourceNameSubmit, View.OnClickListener, WebService.WSResponse, SalesSourceListAdapter.OnSalesSourceClick, SalesSourceDetailListAdapter.OnSalesSourceDetailClick, CustomDrawableEditText.DrawableClickListener {

    private static final String TAG = "SalesSourceListActivity";
    private LinearLayoutManager linearLayoutManager;
    /**
     * The same object as this, kept as an Activity so it can be passed as the Context to the
     * helpers, adapters and toasts.
     */
    private Activity CurrentActivity = SalesSourceListActivity.this;
    private FloatingActionButton fab_sales_source_add;
    private CustomDrawableEditText edt_search_bar_sales_source;
    private RecyclerView rv_sales_source_list;
    /**
     * arr_sales_source_data holds the full list from the last fetch; the backup list holds
     * whatever the search filter last bound to the adapter.
     */
    private ArrayList<GetSalesSourceTypeDataEntity.Data> arr_sales_source_data, arr_sales_source_data_backup;
    /**
     * Same pair for reference names in detail mode: the full fetched list and the last filtered
     * result.
     */
    private ArrayList<LeadSaleSourceNameEntity.ReferenceData> arr_sales_source_detail_data, arr_sales_source_detail_data_backup;
    private SalesSourceListAdapter salesSourceListAdapter;
    private SalesSourceDetailListAdapter salesSourceDetailListAdapter;
    private SharedPrefManager spm;
    /**
     * sales_source_id and sales_source_name come from the launching intent and fix the mode; the
     * sales_inquiry_* fields carry a pending source write and the name_* fields a pending
     * reference write, from the request until its reply.
     */
    private String UserId, CompanyId, sales_source_id, sales_source_name, searchString, sales_inquiry_id = "", sales_inquiry_name = "", sales_inquiry_ref = "", name_id = "", name_name = "";
    private AddNewSalesSourceNameDialog addNewSalesSourceNameDialog;
    /**
     * True when the last reference submit was an edit, so the shared save reply can tell an update
     * from an insert.
     */
    private boolean sales_inquiry_data_edit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // init must run before UIComponent, because UIComponent reads sales_source_id to decide
        // which list to fetch.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_source_list);
        init();
        UIComponent();
    }

    private void init() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        spm = new SharedPrefManager(CurrentActivity);
        // Both ids fall back to an empty string when nothing is stored, and one or both are sent
        // in every request body.
        UserId = spm.GetSPDataString("SP_UserID", "");
        CompanyId = spm.GetSPDataString("SP_CompanyID", "");

        Bundle bundle = getIntent().getExtras();
        // Without extras sales_source_id stays null, which Smart.isStringNullOrEmpty treats as
        // source-list mode.
        if (bundle != null) {
            sales_source_id = bundle.getString("id");
            sales_source_name = bundle.getString("Name");
        }

        // A non-empty id such as "12" selects the reference-name title; null or "" selects the
        // source title.
        if (!Smart.isStringNullOrEmpty(sales_source_id)) {
            getSupportActionBar().setTitle(getString(R.string.title_activity_sales_source_name));
        } else {
            getSupportActionBar().setTitle(getString(R.string.title_activity_sales_source));
        }
    }

    private void UIComponent() {

        edt_search_bar_sales_source = findViewById(R.id.edt_search_bar_sales_source);
        edt_search_bar_sales_source.setDrawableClickListener(this);
        edt_search_bar_sales_source.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // A non-empty query shows the cancel icon at the right, which the drawable click
                // handler at the end of the class reacts to.
                if (charSequence.length() > 0) {
                    edt_search_bar_sales_source.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search_black_24dp, 0, R.drawable.cancel_24, 0);
                    // Both the query and each name are lower-cased, so the match ignores case;
                    // "mar" matches "Marketing".
                    String searchText = charSequence.toString().toLowerCase();

                    if (!Smart.isStringNullOrEmpty(sales_source_id)) {

                        ArrayList<LeadSaleSourceNameEntity.ReferenceData> arrayList = new ArrayList<>();
                        // Each keystroke starts again from the full fetched list, not from the
                        // previous result, so deleting a character widens the match again.
                        arr_sales_source_detail_data_backup = arr_sales_source_detail_data;

                        for (int j = 0; j < arr_sales_source_detail_data_backup.size(); j++) {

                            String text = arr_sales_source_detail_data_backup.get(j).getReferencename();
                            if (text.toLowerCase().contains(searchText)) {
                                arrayList.add(arr_sales_source_detail_data_backup.get(j));
                            }
                        }

                        arr_sales_source_detail_data_backup = arrayList;
                        // A new adapter is bound for every filtered result instead of updating the
                        // current one.
                        salesSourceDetailListAdapter = new SalesSourceDetailListAdapter(CurrentActivity, arr_sales_source_detail_data_backup);
                        rv_sales_source_list.setAdapter(salesSourceDetailListAdapter);
                        salesSourceDetailListAdapter.notifyDataSetChanged();

                    } else {

                        ArrayList<GetSalesSourceTypeDataEntity.Data> arrayList = new ArrayList<>();
                        // Source-list mode filters on getSourcename the same way detail mode
                        // filters on reference names.
                        arr_sales_source_data_backup = arr_sales_source_data;

                        for (int j = 0; j < arr_sales_source_data_backup.size(); j++) {

                            String text = arr_sales_source_data_backup.get(j).getSourcename();
                            if (text.toLowerCase().contains(searchText)) {
                                arrayList.add(arr_sales_source_data_backup.get(j));
                            }
                        }

                        arr_sales_source_data_backup = arrayList;
                        salesSourceListAdapter = new SalesSourceListAdapter(CurrentActivity, arr_sales_source_data_backup);
                        rv_sales_source_list.setAdapter(salesSourceListAdapter);
                        salesSourceListAdapter.notifyDataSetChanged();
                    }
                } else {
                    // With empty text only the search icon remains; the full list is rebound by
                    // the cancel-icon click handler, not here.
                    edt_search_bar_sales_source.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search_black_24dp, 0, 0, 0);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        fab_sales_source_add = findViewById(R.id.fab_sales_source_add);
        fab_sales_source_add.setOnClickListener(this);

        rv_sales_source_list = findViewById(R.id.rv_sales_source_list);
        // Vertical linear layout, shared by both adapters.
        linearLayoutManager = new LinearLayoutManager(CurrentActivity);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_sales_source_list.setLayoutManager(linearLayoutManager);

        // Both lists exist and start empty before any fetch, so the reply handlers can always
        // clear and addAll on them.
        arr_sales_source_data = new ArrayList<GetSalesSourceTypeDataEntity.Data>();
        arr_sales_source_detail_data = new ArrayList<LeadSaleSourceNameEntity.ReferenceData>();

        // When offline nothing is fetched and the screen keeps its empty lists.
        if (Smart.isInternetAvailable(CurrentActivity)) {
            if (!Smart.isStringNullOrEmpty(sales_source_id)) {
                GetSaleSourceName(sales_source_id);
            } else {
                GetLeadSource();
            }
        } else {
            CustomToast.makeText(CurrentActivity, "No Internet Connection!!!", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
        }
    }

    /**
     * Request code GET_LEAD_SOURCE_URL_CODE routes the reply to the source-list branch of OnResponse. A code here and
     * its case there must stay in step.
     */
    private void GetLeadSource() {
        Map<String, String> map = new HashMap<>();
        map.put("personid", UserId);
        map.put("companyid", CompanyId);

        // The JSON body here has lower-case keys, e.g. {"personid":"5","companyid":"2"}, unlike
        // the save and delete calls, which use PersonID and CompanyID.
        JSONObject obj = new JSONObject(map);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, obj.toString());
        try {
            // An IOException is only printed, so the user sees no message and the list stays as it
            // was.
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "GetLeadSource", body, WebURLCode.GET_LEAD_SOURCE_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Request code GET_LEAD_SOURCE_REFRENCE_URL_CODE routes the reply to the reference-name branch.
     */
    private void GetSaleSourceName(String sales_source_id) {
        Map<String, String> map = new HashMap<>();
        map.put("personid", UserId);
        // Only the person and the parent source id are sent; no company id goes with this request.
        map.put("sourceinquiryid", sales_source_id);

        JSONObject obj = new JSONObject(map);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, obj.toString());
        try {
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "GetLeadSourceReference", body, WebURLCode.GET_LEAD_SOURCE_REFRENCE_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Name and reference flag are stored before the request because the SAVE_SALES_SOURCE_INQUIRY_URL_CODE and UPDATE_SALES_SOURCE_INQUIRY_URL_CODE handlers
     * write them to the local table and the result intent.
     */
    @Override
    public void onSourceSubmitClick(String inquiryname, Boolean isreference, String sourceid, Boolean isedit) {
        sales_inquiry_name = inquiryname;
        // String.valueOf on the Boolean gives "true" or "false", which is stored as-is in the
        // local table and the result intent.
        sales_inquiry_ref = String.valueOf(isreference);
        if (isedit) {
            // Only the edit path knows the id in advance; for a new source it is filled in from
            // the reply's "data" field.
            sales_inquiry_id = sourceid;
            if (Smart.isInternetAvailable(CurrentActivity)) {
                UpdateSalesSourceInquiry(inquiryname, isreference, sourceid);
            } else {
                CustomToast.makeText(CurrentActivity, "No Internet Connection!!!", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
            }
        } else {
            if (Smart.isInternetAvailable(CurrentActivity)) {
                // The reference flag goes to the server as the text "true" or "false", while the
                // update path sends it as 1 or 0.
                SaveSalesSourceInquiry(inquiryname, String.valueOf(isreference));
            } else {
                CustomToast.makeText(CurrentActivity, "No Internet Connection!!!", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
            }
        }
    }

    @Override
    public void onSourceNameSubmitClick(String referenceid, String referencename, String latitude, String longitude, String address, Boolean isedit) {
        // "I" inserts and "U" updates. The flag lets the SAVE_SALES_SOURCE_NAME_DATA_URL_CODE handler choose the toast and the
        // Type extra.
        String MODE = "I";
        if (isedit) {
            // The flag outlives this call because the reply arrives later, in OnResponse.
            sales_inquiry_data_edit = true;
            MODE = "U";
        } else {
            sales_inquiry_data_edit = false;
            MODE = "I";
        }
        // Only the name is kept here; the id returned with the result comes from the server reply.
        name_name = referencename;
        if (Smart.isInternetAvailable(CurrentActivity)) {
            SaveSalesSourceName(referenceid, referencename, latitude, longitude, address, MODE);
        } else {
            CustomToast.makeText(CurrentActivity, "No Internet Connection!!!", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.fab_sales_source_add:
                // Mode decides which dialog the add button opens; the empty Bundle has no "id",
                // unlike the edit callbacks, which put id and Name into it.
                if (!Smart.isStringNullOrEmpty(sales_source_id)) {
                    addNewSalesSourceNameDialog = AddNewSalesSourceNameDialog.newInstance(new Bundle());
                    addNewSalesSourceNameDialog.show(getFragmentManager(), "AddNewSalesSourceNameDialog");
                    // Not cancelable, so the dialog closes only through its own buttons.
                    addNewSalesSourceNameDialog.setCancelable(false);
                    addNewSalesSourceNameDialog.setFragmentManager(getSupportFragmentManager());
                } else {
                    AddNewSalesSourceDialog addNewSalesSourceDialog = AddNewSalesSourceDialog.newInstance(new Bundle());
                    addNewSalesSourceDialog.show(getFragmentManager(), "AddNewSalesSourceDialog");
                    addNewSalesSourceDialog.setCancelable(false);
                    addNewSalesSourceDialog.setFragmentManager(getSupportFragmentManager());
                }
                break;

        }
    }

    /**
     * Reply arrives under request code SAVE_SALES_SOURCE_INQUIRY_URL_CODE.
     */
    private void SaveSalesSourceInquiry(String InquiryName, String isreference) {
        // serializeNulls keeps keys whose value is null in the JSON instead of dropping them;
        // pretty printing only adds whitespace.
        GsonBuilder gsonBuilder = new GsonBuilder().serializeNulls();
        gsonBuilder.setPrettyPrinting();
        Gson gson = gsonBuilder.create();

        Map<String, String> map = new HashMap<String, String>();
        map.put("PersonID", UserId);
        map.put("CompanyID", CompanyId);
        map.put("sourceinquiryname", InquiryName);
        map.put("isreference", isreference);

        // Serializes the map to e.g.
        // {"PersonID":"5","CompanyID":"2","sourceinquiryname":"Web","isreference":"true"}.
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, gson.toJson(map));
        try {
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "Lead/SaveSalesSourceInquiry/DeviceType=Android", body, WebURLCode.SAVE_SALES_SOURCE_INQUIRY_URL_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reply arrives under request code SAVE_SALES_SOURCE_NAME_DATA_URL_CODE. The parent source id comes from the launching
     * intent.
     */
    private void SaveSalesSourceName(String referenceid, String referencename, String latitude, String longitude, String address, String mode) {
        GsonBuilder gsonBuilder = new GsonBuilder().serializeNulls();
        gsonBuilder.setPrettyPrinting();
        Gson gson = gsonBuilder.create();

        Map<String, String> map = new HashMap<String, String>();
        map.put("PersonID", UserId);
        map.put("CompanyID", CompanyId);
        // The parent name also comes from the intent, so this request carries meaningful parent
        // values only in reference mode.
        map.put("sourceinquiryname", sales_source_name);
        map.put("sourceinquiryid", sales_source_id);
        map.put("sourcedetailid", referenceid);
        map.put("sourcedetailname", referencename);
        // mode is "I" or "U", chosen in onSourceNameSubmitClick from isedit.
        map.put("mode", mode);

        RequestBody body = RequestBody.create(WebAPIConstants.JSON, gson.toJson(map));
        try {
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "Lead/SaveSalesSourceInquiryDetail/DeviceType=Android", body, WebURLCode.SAVE_SALES_SOURCE_NAME_DATA_URL_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Doubles single quotes so a value can sit inside a quoted SQL literal
    private static String escapeSql(String value) {
        // Null stays null; "O'Neil" becomes "O''Neil", so the quote does not end the literal
        // early.
        return value == null ? null : value.replace("'", "''");
    }

    @Override
    public void OnResponse(String code, String message, String response) {
        // A request code with no case here is ignored; each case posts its work with runOnUiThread
        // so view changes run on the main thread, whichever thread delivers the reply.
        switch (code) {
            case WebURLCode.GET_LEAD_SOURCE_URL_CODE:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // This reply's status code is compared as the string "1", while the
                        // BaseEntity-based cases read a boolean.
                        GetSalesSourceTypeDataEntity entity = Smart.GetGSON().fromJson(response, GetSalesSourceTypeDataEntity.class);
                        // Cleared before the status check, so a refetch after a save replaces the
                        // list instead of appending to it.
                        arr_sales_source_data.clear();
                        if (entity.getStatuscode().equals("1")) {
                            arr_sales_source_data.addAll(entity.getArr_data());
                            // The adapter wraps the same list object, so later remove calls on
                            // this list followed by notifyDataSetChanged are reflected on screen.
                            salesSourceListAdapter = new SalesSourceListAdapter(CurrentActivity, arr_sales_source_data);
                            rv_sales_source_list.setAdapter(salesSourceListAdapter);
                        } else {
                            // On failure an error toast with an empty message is shown and no
                            // adapter is bound.
                            CustomToast.makeText(CurrentActivity, "", Toast.LENGTH_LONG, CustomToast.ERROR).show();
                        }
                    }
                });
                break;
            case WebURLCode.GET_LEAD_SOURCE_REFRENCE_URL_CODE:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Same flow as the source list, parsed into reference data and stored in
                        // the detail list.
                        LeadSaleSourceNameEntity entity = Smart.GetGSON().fromJson(response, LeadSaleSourceNameEntity.class);
                        arr_sales_source_detail_data.clear();
                        if (entity.getStatuscode().equals("1")) {
                            arr_sales_source_detail_data.addAll(entity.getData());
                            salesSourceDetailListAdapter = new SalesSourceDetailListAdapter(CurrentActivity, arr_sales_source_detail_data);
                            rv_sales_source_list.setAdapter(salesSourceDetailListAdapter);
                        } else {
                            CustomToast.makeText(CurrentActivity, "", Toast.LENGTH_LONG, CustomToast.ERROR).show();
                        }
                    }
                });
                break;
            case WebURLCode.SAVE_SALES_SOURCE_INQUIRY_URL_CODE:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            BaseEntity entity = Smart.GetGSON().fromJson(response, BaseEntity.class);
                            // BaseEntity exposes statuscode as a boolean; on false, errordata
                            // supplies the message shown.
                            if (entity.statuscode) {
                                JSONObject jsonObject = new JSONObject(response);
                                // The reply is parsed a second time as a raw JSONObject to read
                                // the new source id from its "data" field.
                                sales_inquiry_id = jsonObject.getString("data");

                                CustomToast.makeText(CurrentActivity, "Data Saved Successfully.", Toast.LENGTH_LONG, CustomToast.SUCCESS).show();
                                // The list is refreshed by a new server fetch rather than by
                                // inserting the new row locally.
                                GetLeadSource();
                                //save offline data
                                TabLeadSourceMaster.LeadSourceData leadSourceData = new TabLeadSourceMaster.LeadSourceData(sales_inquiry_id, sales_inquiry_name, sales_inquiry_ref);
                                leadSourceData.save();

                                Intent returnIntent = new Intent();
                                returnIntent.putExtra("id", sales_inquiry_id);
                                returnIntent.putExtra("Name", sales_inquiry_name);
                                returnIntent.putExtra("isreference", sales_inquiry_ref);
                                // setResult does not finish the activity; whichever result is set
                                // last before the user leaves is the one the caller receives.
                                setResult(Activity.RESULT_OK, returnIntent);

                            } else {
                                CustomToast.makeText(CurrentActivity, entity.errordata.getMessage(), Toast.LENGTH_LONG, CustomToast.ERROR).show();
                            }
                        } catch (Exception ex) {
                            // Bad JSON or a missing "data" field lands here and is only printed.
                            ex.printStackTrace();
                        }
                    }
                });
                break;
            case WebURLCode.SAVE_SALES_SOURCE_NAME_DATA_URL_CODE:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            BaseEntity entity = Smart.GetGSON().fromJson(response, BaseEntity.class);
                            if (entity.statuscode) {
                                // Both branches do the same work; the flag only changes the toast
                                // text and the Type extra, "U" or "I".
                                if (sales_inquiry_data_edit) {
                                    CustomToast.makeText(CurrentActivity, "Data Update Successfully.", Toast.LENGTH_LONG, CustomToast.SUCCESS).show();
                                    JSONObject jsonObject = new JSONObject(response);
                                    // The reference id returned in "data" is kept for the result
                                    // intent.
                                    name_id = jsonObject.getString("data");

                                    GetSaleSourceName(sales_source_id);

                                    Intent returnIntent = new Intent();
                                    returnIntent.putExtra("id", name_id);
                                    returnIntent.putExtra("Name", name_name);
                                    returnIntent.putExtra(Constants.Type, "U");

                                    setResult(Activity.RESULT_OK, returnIntent);
                                } else {
                                    CustomToast.makeText(CurrentActivity, "Data Saved Successfully.", Toast.LENGTH_LONG, CustomToast.SUCCESS).show();
                                    JSONObject jsonObject = new JSONObject(response);
                                    name_id = jsonObject.getString("data");

                                    GetSaleSourceName(sales_source_id);

                                    Intent returnIntent = new Intent();
                                    returnIntent.putExtra("id", name_id);
                                    returnIntent.putExtra("Name", name_name);
                                    returnIntent.putExtra(Constants.Type, "I");
                                    setResult(Activity.RESULT_OK, returnIntent);
                                }
                            } else {
                                CustomToast.makeText(CurrentActivity, entity.errordata.getMessage(), Toast.LENGTH_LONG, CustomToast.ERROR).show();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
                break;
            case WebURLCode.DELETE_SALES_SOURCE_INQUIRY_DATA_URL_CODE:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        BaseEntity entity = Smart.GetGSON().fromJson(response, BaseEntity.class);
                        if (entity.statuscode) {
                            CustomToast.makeText(CurrentActivity, "Sales Source Inquiry Delete Successfully.", Toast.LENGTH_LONG, CustomToast.SUCCESS).show();
                            // Removal uses a Data built from the id alone, so it matches a list
                            // element only through Data's equals.
                            arr_sales_source_data.remove(new GetSalesSourceTypeDataEntity.Data(sales_inquiry_id));
                            // Notifies the adapter last bound by a fetch or a search, which is the
                            // one currently on screen.
                            salesSourceListAdapter.notifyDataSetChanged();

                            // Deletes the cached row whose id matches, e.g. id 7 gives the
                            // condition sourceid='7'.
                            Smart.Delete("sourceid='" + escapeSql(sales_inquiry_id) + "'", TabLeadSourceMaster.LeadSourceData.class);
                        } else {
                            CustomToast.makeText(CurrentActivity, entity.errordata.getMessage(), Toast.LENGTH_LONG, CustomToast.ERROR).show();
                        }
                    }
                });
                break;
            case WebURLCode.DELETE_SALES_SOURCE_INQUIRY_DETAIL_DATA_URL_CODE:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        BaseEntity entity = Smart.GetGSON().fromJson(response, BaseEntity.class);
                        if (entity.statuscode) {
                            CustomToast.makeText(CurrentActivity, "Sales Source Inquiry Detail Delete Successfully.", Toast.LENGTH_LONG, CustomToast.SUCCESS).show();
                            // The list is both refetched from the server and trimmed locally
                            // below, so the row disappears before the new fetch returns.
                            GetSaleSourceName(sales_source_id);

                            Intent returnIntent = new Intent();
                            returnIntent.putExtra("id", name_id);
                            returnIntent.putExtra("Name", name_name);
                            // Type "D" tells the caller a reference was deleted; the id and name
                            // are those stored by OnSalesSourceDetailDelete.
                            returnIntent.putExtra(Constants.Type, "D");

                            setResult(Activity.RESULT_OK, returnIntent);

                            // As with sources, matching relies on ReferenceData's equals over an
                            // object built from the id only.
                            arr_sales_source_detail_data.remove(new LeadSaleSourceNameEntity.ReferenceData(name_id));
                            salesSourceDetailListAdapter.notifyDataSetChanged();
                        } else {
                            CustomToast.makeText(CurrentActivity, entity.errordata.getMessage(), Toast.LENGTH_LONG, CustomToast.ERROR).show();
                        }
                    }
                });
                break;
            case WebURLCode.UPDATE_SALES_SOURCE_INQUIRY_URL_CODE:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        BaseEntity entity = Smart.GetGSON().fromJson(response, BaseEntity.class);
                        if (entity.statuscode) {

                            CustomToast.makeText(CurrentActivity, "Data Update Successfully.", Toast.LENGTH_LONG, CustomToast.SUCCESS).show();
                            // Refetches the source list so the edited name shows as the server
                            // returns it.
                            GetLeadSource();

                            // Builds the SET part for the cache, e.g. name "Bob's" and flag "true"
                            // give sourcename ='Bob''s', isreference = 'true'.
                            String updates = "sourcename ='" + escapeSql(sales_inquiry_name) + "', isreference = '" + escapeSql(sales_inquiry_ref) + "'";
                            // Updates only the cached row whose sourceid equals the id stored by
                            // onSourceSubmitClick.
                            Smart.Update("sourceid='" + escapeSql(sales_inquiry_id) + "'", TabLeadSourceMaster.LeadSourceData.class, updates);

                            Intent returnIntent = new Intent();
                            returnIntent.putExtra("id", sales_inquiry_id);
                            returnIntent.putExtra("Name", sales_inquiry_name);
                            returnIntent.putExtra("isreference", sales_inquiry_ref);

                            setResult(Activity.RESULT_OK, returnIntent);
                        } else {
                            CustomToast.makeText(CurrentActivity, entity.errordata.getMessage(), Toast.LENGTH_LONG, CustomToast.ERROR).show();
                        }
                    }
                });
                break;
        }
    }

    @Override
    public void OnSalesSourceEdit(GetSalesSourceTypeDataEntity.Data obj) {
        // The id, Name and isreference keys let the dialog open pre-filled in edit mode and hand
        // the source id back through onSourceSubmitClick.
        Bundle bundle = new Bundle();
        bundle.putString("id", obj.getSourceid());
        bundle.putString("Name", obj.getSourcename());
        bundle.putString("isreference", obj.getIsreference());
        AddNewSalesSourceDialog addNewSalesSourceDialog = AddNewSalesSourceDialog.newInstance(bundle);
        addNewSalesSourceDialog.show(getFragmentManager(), "AddNewSalesSourceDialog");
        addNewSalesSourceDialog.setCancelable(false);
        addNewSalesSourceDialog.setFragmentManager(getSupportFragmentManager());
    }

    @Override
    public void OnSalesSourceDelete(GetSalesSourceTypeDataEntity.Data obj) {
        // Set before the dialog opens, so the DELETE_SALES_SOURCE_INQUIRY_DATA_URL_CODE handler knows which row to remove locally.
        sales_inquiry_id = obj.getSourceid();
        sales_inquiry_name = obj.getSourcename();

        // Only buttonClicked == 1 goes on to delete; any other answer leaves the data untouched.
        // The tapped row is captured for the request.
        Smart.showYesNoDialog(CurrentActivity,
                "Alert!", "Are you sure you want to delete ?", "Yes", "No", false, 1221, new YesNoAlertDialogListener() {
                    @Override
                    public void onYesNoDialogButtonClicked(int requestCode, int buttonClicked) {
                        if (buttonClicked == 1) {

                            if (Smart.isInternetAvailable(CurrentActivity)) {
                                DeleteSalesSourceInquiry(obj);
                            } else {
                                CustomToast.makeText(CurrentActivity, "No Internet Connection!!!", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                            }
                        }
                    }
                }, getSupportFragmentManager());
    }

    @Override
    public void OnSalesSourceDetailEdit(LeadSaleSourceNameEntity.ReferenceData obj) {
        Bundle bundle = new Bundle();
        // References carry only id and Name; there is no reference flag at this level.
        bundle.putString("id", obj.getReferenceid());
        bundle.putString("Name", obj.getReferencename());
        addNewSalesSourceNameDialog = AddNewSalesSourceNameDialog.newInstance(bundle);
        addNewSalesSourceNameDialog.show(getFragmentManager(), "AddNewSalesSourceNameDialog");
        addNewSalesSourceNameDialog.setCancelable(false);
        addNewSalesSourceNameDialog.setFragmentManager(getSupportFragmentManager());
    }

    @Override
    public void OnSalesSourceDetailDelete(LeadSaleSourceNameEntity.ReferenceData obj) {
        // The id and name are kept for the DELETE_SALES_SOURCE_INQUIRY_DETAIL_DATA_URL_CODE handler, which returns them with Type "D".
        name_id = obj.getReferenceid();
        name_name = obj.getReferencename();
        Smart.showYesNoDialog(CurrentActivity,
                "Alert!", "Are you sure you want to delete ?", "Yes", "No", false, 1221, new YesNoAlertDialogListener() {
                    @Override
                    public void onYesNoDialogButtonClicked(int requestCode, int buttonClicked) {
                        if (buttonClicked == 1) {

                            if (Smart.isInternetAvailable(CurrentActivity)) {
                                DeleteSalesSourceInquiryDetail(obj);
                            } else {
                                CustomToast.makeText(CurrentActivity, "No Internet Connection!!!", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                            }
                        }
                    }
                }, getSupportFragmentManager());
    }

    private void UpdateSalesSourceInquiry(String inquiryname, Boolean isreference, String sourceid) {
        // The Boolean becomes 1 or 0 for the update entity; true gives 1.
        int isrefer = isreference ? 1 : 0;
        GsonBuilder gsonBuilder = new GsonBuilder().serializeNulls();
        gsonBuilder.setPrettyPrinting();
        Gson gson = gsonBuilder.create();

        UpdateSalesSourceInquiryEntity entity = new UpdateSalesSourceInquiryEntity(UserId, CompanyId,
                inquiryname, sourceid, isrefer, "L");

        // This call serializes an entity object instead of a map, so the JSON keys come from
        // UpdateSalesSourceInquiryEntity.
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, gson.toJson(entity));
        try {
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "Lead/UpdateSalesSourceInquiry/DeviceType=Android",
                    body, WebURLCode.UPDATE_SALES_SOURCE_INQUIRY_URL_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void DeleteSalesSourceInquiry(GetSalesSourceTypeDataEntity.Data obj) {
        // Set again here so the DELETE_SALES_SOURCE_INQUIRY_DATA_URL_CODE handler removes the row that was actually sent.
        sales_inquiry_id = obj.getSourceid();
        GsonBuilder gsonBuilder = new GsonBuilder().serializeNulls();
        gsonBuilder.setPrettyPrinting();
        Gson gson = gsonBuilder.create();

        Map<String, String> map = new HashMap<String, String>();
        map.put("PersonID", UserId);
        map.put("CompanyID", CompanyId);
        // Only the person, company and source id are sent; the server identifies the row by
        // sourceinquiryid.
        map.put("sourceinquiryid", obj.getSourceid());
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, gson.toJson(map));

        try {
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "Lead/DeleteSalesSourceInquiry/DeviceType=Android",
                    body, WebURLCode.DELETE_SALES_SOURCE_INQUIRY_DATA_URL_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reply arrives under request code DELETE_SALES_SOURCE_INQUIRY_DETAIL_DATA_URL_CODE.
     */
    private void DeleteSalesSourceInquiryDetail(LeadSaleSourceNameEntity.ReferenceData obj) {
        GsonBuilder gsonBuilder = new GsonBuilder().serializeNulls();
        gsonBuilder.setPrettyPrinting();
        Gson gson = gsonBuilder.create();

        Map<String, String> map = new HashMap<String, String>();
        map.put("PersonID", UserId);
        map.put("CompanyID", CompanyId);
        // The detail row is identified by SourceDetailId, taken from the tapped reference.
        map.put("SourceDetailId", obj.getReferenceid());
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, gson.toJson(map));

        try {
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "Lead/DeleteSalesSourceInquiryDetail/DeviceType=Android",
                    body, WebURLCode.DELETE_SALES_SOURCE_INQUIRY_DETAIL_DATA_URL_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Default back handling; any result set by an earlier reply is what the caller receives.
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The search item in this menu toggles the search bar in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu_search, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_search:
                // Each tap flips the search bar between shown and gone; hiding it also hides the
                // keyboard but leaves the typed text and filtered list as they are.
                searchString = "";

                if (edt_search_bar_sales_source.getVisibility() == View.VISIBLE) {
                    edt_search_bar_sales_source.setVisibility(View.GONE);
                    Smart.hideSoftKeyboard(CurrentActivity);
                } else {
                    edt_search_bar_sales_source.setVisibility(View.VISIBLE);
                }

                // The search case returns the superclass result rather than true.
                return super.onOptionsItemSelected(item);

            case android.R.id.home:
                // The toolbar's up arrow behaves like the back button.
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onClick(CustomDrawableEditText.DrawableClickListener.DrawablePosition target, EditText view) {
        // Only the right drawable, the cancel icon shown while text is present, is handled.
        if (target == CustomDrawableEditText.DrawableClickListener.DrawablePosition.RIGHT) {
            // Clearing the text fires onTextChanged with empty text, which only resets the icons;
            // the full list is rebound below.
            edt_search_bar_sales_source.setText("");
            if (!Smart.isStringNullOrEmpty(sales_source_id)){
                // Rebinds the full fetched list of the current mode, undoing any filter.
                salesSourceDetailListAdapter = new SalesSourceDetailListAdapter(CurrentActivity, arr_sales_source_detail_data);
                rv_sales_source_list.setAdapter(salesSourceDetailListAdapter);
                salesSourceDetailListAdapter.notifyDataSetChanged();
            }else {
                salesSourceListAdapter = new SalesSourceListAdapter(CurrentActivity, arr_sales_source_data);
                rv_sales_source_list.setAdapter(salesSourceListAdapter);
                salesSourceListAdapter.notifyDataSetChanged();
            }
        }
    }
}
