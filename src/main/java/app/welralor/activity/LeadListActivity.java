/*
 * Shows a paged, searchable and filterable list of leads fetched from a web service, and lets the
 * user delete a lead, edit it, open a form for it, call it, or create a new one. onCreate reads
 * the user, company and admin flag from shared preferences and presets filters from the launch
 * extras in init. It then asks for the module configuration and the first page; every request goes
 * through WebService and comes back to one of the OnResponse methods, keyed by a request code. The
 * search term, filter fields, view flags, pagenumber and LoadMore are shared state: each search,
 * filter or view change resets pagenumber to 1 and calls GetSearchedLeadList, and each response
 * sets pagenumber to the server's next page so the endless scroll listener can fetch it.
 * Selections made in the filter dialog's popups reach this activity and are forwarded to
 * LeadFilterDialog.
 */
package app.welralor.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.Location.CallRecordingService;
import app.welralor.PopUp.PopUpCheckListWithSearch;
import app.welralor.PopUp.PopUpListWithSearch;
import app.welralor.R;
import app.welralor.adapter.LeadListAdapter;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomDrawableEditText;
import app.welralor.controls.CustomToast;
import app.welralor.controls.EndlessRecyclerViewScrollListener;
import app.welralor.dialog.LeadFilterDialog;
import app.welralor.dialog.LeadSearchDialog;
import app.welralor.entities.BaseEntity;
import app.welralor.entities.GetCompanyWiseModuleConfigurationEntity;
import app.welralor.entities.GetFilteredLeadListEntity;
import app.welralor.entities.GetLeadFilterDialogEntity;
import app.welralor.entities.InstantTaskUploadDocumentModelClass;
import app.welralor.entities.LeadListEntity;
import app.welralor.interfaces.Constants;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.YesNoAlertDialogListener;
import app.welralor.interfaces.WebURLCode;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

public class LeadListActivity extends AppCompatActivity implements LeadSearchDialog.LeadSearchFilterDialogListener, WebService.WSResponse, WebService.WSResponseWithExtra, LeadFilterDialog.OnClickApplyLeadFilter
        , CustomDrawableEditText.DrawableClickListener, PopUpCheckListWithSearch.DialogClickListener, PopUpListWithSearch.PopUpListDialogClickListener {

    /**
     * Tag for every LogUtils call in this activity.
     */
    private static final String TAG = LeadListActivity.class.getSimpleName();
    private static final int LEAD_FILTER = 11201;
    /**
     * Request code used when the create chooser starts LeadActivity for a result; onActivityResult
     * reloads the list when that request returns RESULT_OK.
     */
    private static final int CREATE_NEW_LEAD = 12221;
    /**
     * Context for dialogs, intents, toasts and every WebService call.
     */
    private Activity CurrentActivity = LeadListActivity.this;
    /**
     * Backing list for every LeadListAdapter built here. Responses append pages to it, and view,
     * filter and create resets clear it.
     */
    ArrayList<LeadListEntity.LeadListData> arr_lead_list_data;
    private ConstraintLayout cl_lead_list_search_bar;
    private CustomDrawableEditText edt_lead_list_search;
    /**
     * Sent as searchstring. It changes only through the keyboard search action, when the text has
     * 0 or more than 2 characters, and through the clear icon.
     */
    String search = "";
    RecyclerView rv_lead_list;
    LeadListAdapter leadListAdapter;
    /**
     * Rows of the most recently received page, before they are appended to arr_lead_list_data.
     */
    ArrayList<LeadListEntity.LeadListData> arr;
    /**
     * Page sent with the next list request. It starts at 1 and is moved to the server's next page
     * after each "Data Found" reply.
     */
    int pagenumber = 1;
    EndlessRecyclerViewScrollListener scrollListener;
    LeadListAdapter.OnClickEvents onClickEvents;
    /**
     * "0"/"1" flags sent as isshowall and showbinlead. The three view menu items set the pairs
     * 1/0, 0/0 and 0/1.
     */
    String ShowAllLead = "0", ShowBinLead = "0";
    String CompanyId, UserId, IsAdmin;
    String clientname, leadname, priorityname, stage, status, stageid;
    String select_assignee_id;
    private MenuItem filter_menu;
    /**
     * The scroll listener fetches another page only while this is true. The list responses set it
     * to false when the current page is the last one.
     */
    Boolean LoadMore = true;
    /**
     * Passed to every new LeadListAdapter and set from the module configuration reply. An adapter
     * already built keeps the value it was given, and the next rebuild picks up the new one.
     */
    Boolean showDynamicForm = false;
    /**
     * The scroll listener and onActivityResult refetch only while this is "GetSearchedLeadList".
     * GetLeadList changes it to "GetLeadList", which stops both.
     */
    String LoadMoreMode = "GetSearchedLeadList";
    /**
     * Filter state handed to LeadFilterDialog. It is created on the first filter tap from the
     * values init preset, then replaced by whatever the dialog returns, so the dialog reopens with
     * the last applied values.
     */
    private GetLeadFilterDialogEntity getLeadFilterDialogEntity;
    /**
     * Files passed in under "FilePath". When non-empty, editing a lead first asks whether to
     * attach them.
     */
    private ArrayList<InstantTaskUploadDocumentModelClass.fileDatas> outputfile_multiple_image = new ArrayList<>();
    private LeadFilterDialog leadFilterDialog;
    String ownerid = "";
    String categoryid = "";
    String subcategoryid = "";
    /**
     * Chooses the filter menu icon in IsApplyFilter().
     */
    private boolean IsApplyFilter = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lead_list);
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (getIntent().getExtras() != null) {
            // getParcelableArrayList returns null when "FilePath" is absent, which is why the edit
            // handler checks this field for null.
            outputfile_multiple_image = getIntent().getExtras().getParcelableArrayList("FilePath");
        }
        SharedPrefManager sharedPrefManager = new SharedPrefManager(CurrentActivity);
        UserId = sharedPrefManager.GetSPDataString("SP_UserID", "");
        CompanyId = sharedPrefManager.GetSPDataString("SP_CompanyID", "");
        IsAdmin = sharedPrefManager.GetSPDataString("SP_IsAdmin", "");
        // init runs before the first list request because it fills stageid, stage, priorityname,
        // status and ShowAllLead, which that request sends. The configuration request is only sent
        // first; nothing waits for its reply.
        init();
        GetModuleConfiguration();
        UIComponents();
        // Without a connection no list request is made, and the list stays empty until a later
        // action fetches it.
        if (Smart.isInternetAvailable(CurrentActivity)) {
            GetSearchedLeadList();
        } else {
            Smart.ShowErrorMessageBox(CurrentActivity, "", getString(R.string.NO_ACTIVE_INTERNET_CONNECTION));
        }
    }

    /**
     * Presets filters from the launch extras Type, id and Name. Example: Type "Status" with Name
     * equal to Constants.LEAD_STATUS_WON sets status and ShowAllLead "1", so the first request
     * asks for that status with isshowall "1". Any other status name gives ShowAllLead "0". A Type
     * other than the three handled leaves every filter empty.
     */
    private void init() {
        // Reset to "" before the extras are read, so a missing extra leaves that filter empty.
        stageid = "";
        priorityname = "";
        status = "";
        if (getIntent() != null && getIntent().getExtras() != null) {
            switch (getIntent().getExtras().getString(Constants.Type, "")) {
                case "Stage":
                    if (!Smart.isStringNullOrEmpty(getIntent().getExtras().getString("id", ""))) {
                        this.stageid = getIntent().getExtras().getString("id", "");
                        IsApplyFilter = true;
                    }
                    if (!Smart.isStringNullOrEmpty(getIntent().getExtras().getString("Name", ""))) {
                        this.stage = getIntent().getExtras().getString("Name", "");
                        IsApplyFilter = true;
                    }
                    break;
                case "Priority":
                    if (!Smart.isStringNullOrEmpty(getIntent().getExtras().getString("Name", ""))) {
                        this.priorityname = getIntent().getExtras().getString("Name", "");
                        IsApplyFilter = true;
                    }
                    break;
                case "Status":
                    if (!Smart.isStringNullOrEmpty(getIntent().getExtras().getString("Name", ""))) {
                        this.status = getIntent().getExtras().getString("Name", "");
                        IsApplyFilter = true;
                        if (!Smart.isStringNullOrEmpty(status)) {
                            if (status.equals(Constants.LEAD_STATUS_WON)) {
                                ShowAllLead = "1";
                            } else {
                                ShowAllLead = "0";
                            }
                        } else {
                            ShowAllLead = "0";
                        }
                    }
                    break;
            }
            // Created here only when extras exist; UIComponents assigns a fresh list again in
            // every case.
            arr_lead_list_data = new ArrayList<>();
        }
    }

    /**
     * Binds the views and wires the search field, the row callbacks, endless scrolling and the
     * create button. The adapter itself is only created when the first page of results arrives.
     */
    private void UIComponents() {
        cl_lead_list_search_bar = findViewById(R.id.cl_lead_list_search_bar);
        // Hidden until the search menu item toggles it.
        cl_lead_list_search_bar.setVisibility(View.GONE);
        edt_lead_list_search = findViewById(R.id.edt_lead_list_search);
        rv_lead_list = findViewById(R.id.rv_lead_list);
        rv_lead_list.setHasFixedSize(true);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(CurrentActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_lead_list.setLayoutManager(linearLayoutManager);

        edt_lead_list_search.setDrawableClickListener(this);
        edt_lead_list_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The cancel icon on the right appears only while there is text. Tapping it is
                // handled in onClick(DrawablePosition, EditText).
                if (s.length() > 0) {
                    edt_lead_list_search.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search_black_24dp, 0, R.drawable.cancel_24, 0);
                } else {
                    edt_lead_list_search.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search_black_24dp, 0, 0, 0);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Handles the keyboard search action. Text longer than 2 characters searches for it, empty
        // text clears the search, and 1 or 2 characters only shows a warning. Example: "ab" warns
        // and fetches nothing, while "abc" sets search to "abc" and fetches page 1. All three
        // branches consume the action; other actions return false.
        edt_lead_list_search.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (textView.getText().toString().length() > 2) {
                    Smart.hideSoftKeyboard(CurrentActivity);
                    search = textView.getText().toString();
                    // Page 1 makes the response clear the list and build a new adapter, so old
                    // rows are replaced rather than appended to.
                    pagenumber = 1;
                    GetSearchedLeadList();
                    return true;
                } else if (textView.getText().toString().length() == 0) {
                    Smart.hideSoftKeyboard(CurrentActivity);
                    search = "";
                    pagenumber = 1;
                    GetSearchedLeadList();
                    return true;
                } else {
                    CustomToast.makeText(CurrentActivity, getString(R.string.search_error), Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                    return true;
                }
            }
            return false;
        });

        // Replaces any list made in init; the adapter receives this list in OnResponse.
        arr_lead_list_data = new ArrayList<>();
        // One row callback whose Action string chooses delete, edit or form.
        onClickEvents = new LeadListAdapter.OnClickEvents() {
            @Override
            public void OnClickDelete(String LeadId, String leadTitle, String leadClient, String leadstartdate, String leadenddate, String leadstatus,int pos, String Action) {
                if (Action.equalsIgnoreCase("Delete")) {
                    LogUtils.printVerbose(TAG, "Delete " + LeadId + "--Position--" + pos);
                    if (!Smart.isStringNullOrEmpty(LeadId)) {
                        // Dialog id 1201. Button 1 is Yes. The row is removed only after the
                        // server reports success in the OnResponse that takes an extra value.
                        Smart.showYesNoDialog(CurrentActivity, "Alert!", "Are you sure want to delete this lead?", "Yes", "No", false, 1201, new YesNoAlertDialogListener() {
                            @Override
                            public void onYesNoDialogButtonClicked(int dialogId, int button) {
                                if (button == 1) {
                                    //Yes
                                    DeleteLead(LeadId, pos);
                                }
                            }
                        }, getSupportFragmentManager());
                    }
                }
                // Opens LeadActivity for the lead, which is passed under the key "0". If files
                // came with the launch intent, the question is asked first, and only Yes opens the
                // editor, passing the files under "FilePath".
                if (Action.equalsIgnoreCase("Edit")) {
                    LogUtils.printVerbose(TAG, "Edit " + LeadId);
                    if (!Smart.isStringNullOrEmpty(LeadId)) {
                        if (outputfile_multiple_image != null) {
                            if (outputfile_multiple_image.size() > 0) {
                                Smart.showYesNoDialog(CurrentActivity, "Lead", "Do You Want to add Image In Lead ?", "Yes", "No", false, 1211, new YesNoAlertDialogListener() {
                                    @Override
                                    public void onYesNoDialogButtonClicked(int dialogId, int button) {
                                        if (button == 1) {
                                            Intent intent = new Intent(CurrentActivity, LeadActivity.class);
                                            intent.putExtra("0", LeadId);
                                            intent.putExtra("leadtype", "Lead");
                                            intent.putExtra("start_date", leadstartdate);
                                            intent.putExtra("end_date", leadenddate);
                                            intent.putExtra("FilePath", outputfile_multiple_image);
                                            intent.putExtra(Constants.LEAD_STATUS, leadstatus);
                                            startActivity(intent);
                                        }
                                    }
                                }, getSupportFragmentManager());
                            } else {
                                Intent intent = new Intent(CurrentActivity, LeadActivity.class);
                                intent.putExtra("0", LeadId);
                                intent.putExtra("leadtype", "Lead");
                                intent.putExtra("start_date", leadstartdate);
                                intent.putExtra("end_date", leadenddate);
                                intent.putExtra(Constants.LEAD_STATUS, leadstatus);
                                startActivity(intent);
                            }
                        } else {
                            Intent intent = new Intent(CurrentActivity, LeadActivity.class);
                            intent.putExtra("0", LeadId);
                            intent.putExtra("leadtype", "Lead");
                            intent.putExtra("start_date", leadstartdate);
                            intent.putExtra("end_date", leadenddate);
                            intent.putExtra(Constants.LEAD_STATUS, leadstatus);
                            startActivity(intent);
                        }
                    }
                }
                // Opens the dynamic form for this lead, with parent type "L", module "Lead" and
                // submodule "Form1".
                if (Action.equalsIgnoreCase("Form")) {
                    if (!Smart.isStringNullOrEmpty(LeadId)) {
                        Intent intent = new Intent(CurrentActivity, DynamicQuestionFormActivity.class);
                        intent.putExtra("parentid", LeadId);
                        intent.putExtra("parenttype", "L");
                        intent.putExtra("moduleCode", "Lead");
                        intent.putExtra("submodulecode", "Form1");
                        startActivity(intent);
                    }
                }
            }

            // Stores the lead id and call type "L" under SP_CALL_ID and SP_CALL_TYPE before
            // starting CallRecordingService, so they are already written when the service starts.
            @Override
            public void OnClickNumber(LeadListEntity.LeadListData obj) {
                SharedPrefManager sharedPrefManager = new SharedPrefManager(CurrentActivity);
                sharedPrefManager.SetSPDataString("SP_CALL_ID", obj.getLeadid());
                sharedPrefManager.SetSPDataString("SP_CALL_TYPE", "L");
                Intent intent = new Intent(CurrentActivity, CallRecordingService.class);
                startService(intent);
            }
        };

        // The listener's own page argument is ignored. The request uses pagenumber, which the last
        // response already moved to the next page.
        scrollListener = new EndlessRecyclerViewScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                LogUtils.printVerbose(TAG, "ScrollListener");
                if (LoadMore) {
                    if (LoadMoreMode.equalsIgnoreCase("GetSearchedLeadList")) {
                        GetSearchedLeadList();
                    }
                }
            }
        };
        rv_lead_list.addOnScrollListener(scrollListener);


        FloatingActionButton fab_create_lead = findViewById(R.id.fab_create_lead);
        fab_create_lead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An admin flag of "true", in any case, opens the lead type chooser. Other users
                // go straight to LeadActivity through startActivity, without a result, so
                // returning from there does not reload the list.
                if (IsAdmin.equalsIgnoreCase("true")) {
                    showLeadTypeDialog();
                } else {
                    Intent intent = new Intent(CurrentActivity, LeadActivity.class);
                    intent.putExtra("0", "");
                    intent.putExtra("leadtype", "Lead");
                    // New leads get the current time in milliseconds, a long, as start and end
                    // dates, while edits pass the row's date strings.
                    intent.putExtra("start_date", System.currentTimeMillis());
                    intent.putExtra("end_date", System.currentTimeMillis());
                    intent.putExtra(Constants.LEAD_STATUS, "");
                    startActivity(intent);
                }

            }
        });
    }

    /**
     * Requests a plain page of 10 leads without search or filter fields. It is tagged
     * LEAD_LIST_URL_CODE, the same code as the searched list, so both go through the same response
     * handling. Setting LoadMoreMode to "GetLeadList" stops the scroll listener and
     * onActivityResult from refetching.
     */
    private void GetLeadList() {
        LoadMoreMode = "GetLeadList";
        GsonBuilder builder = new GsonBuilder();
        // serializeNulls keeps keys whose value is null, such as a missing UserId, as JSON null
        // instead of dropping them. Pretty printing only adds whitespace.
        builder.serializeNulls();
        builder.setPrettyPrinting();
        Gson gson = builder.create();
        HashMap<String, String> hashMap;
        hashMap = new HashMap<>();
        hashMap.put("personid", UserId);
        hashMap.put("companyid", CompanyId);
        hashMap.put("isshowall", ShowAllLead);
        hashMap.put("showbinlead", ShowBinLead);
        // The map holds strings only, so the page number is concatenated into text.
        hashMap.put("pagenumber", "" + pagenumber);
        hashMap.put("noofrecords", "10");
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, gson.toJson(hashMap));
        try {
            // An IOException while sending is only printed; the list stays as it was and nothing
            // is retried.
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "GetLeadList", body, WebURLCode.LEAD_LIST_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the full current state: view flags, page, search term and every filter, with null or
     * empty filters sent as "". Example: after searching "abc" with no filters, the body has
     * pagenumber "1", searchstring "abc", noofrecords "10", and "" for clientname, leadname,
     * priorityname, statusname, stageid, ownerid, categoryid, subcategoryid and selectedpersonids.
     */
    private void GetSearchedLeadList() {
        LoadMoreMode = "GetSearchedLeadList";
        GsonBuilder builder = new GsonBuilder();
        builder.serializeNulls();
        builder.setPrettyPrinting();
        Gson gson = builder.create();
        HashMap<String, String> hashMap;
        hashMap = new HashMap<>();
        hashMap.put("personid", UserId);
        hashMap.put("companyid", CompanyId);
        hashMap.put("isshowall", ShowAllLead);
        hashMap.put("showbinlead", ShowBinLead);
        hashMap.put("pagenumber", "" + pagenumber);
        hashMap.put("searchstring", "" + search);
        hashMap.put("noofrecords", "10");
        hashMap.put("clientname", Smart.isStringNullOrEmpty(clientname) ? "" : clientname);
        hashMap.put("leadname", Smart.isStringNullOrEmpty(leadname) ? "" : leadname);
        hashMap.put("priorityname", Smart.isStringNullOrEmpty(priorityname) ? "" : priorityname);
        hashMap.put("statusname", Smart.isStringNullOrEmpty(status) ? "" : status);
        hashMap.put("stageid", Smart.isStringNullOrEmpty(stageid) ? "" : stageid);
        hashMap.put("ownerid", Smart.isStringNullOrEmpty(ownerid) ? "" : ownerid);
        hashMap.put("categoryid", Smart.isStringNullOrEmpty(categoryid) ? "" : categoryid);
        hashMap.put("subcategoryid", Smart.isStringNullOrEmpty(subcategoryid) ? "" : subcategoryid);
        // The assignee chosen in the filter dialog is sent as selectedpersonids.
        hashMap.put("selectedpersonids", !Smart.isStringNullOrEmpty(select_assignee_id) ? select_assignee_id : "");
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, gson.toJson(hashMap));
        try {
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "GetSearchedLeadList", body, WebURLCode.LEAD_LIST_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the delete request with the row position as a string extra. WebService hands that
     * extra back as the Title argument of the four-argument OnResponse.
     */
    private void DeleteLead(String leadId, int position) {
        GsonBuilder builder = new GsonBuilder();
        builder.serializeNulls();
        builder.setPrettyPrinting();
        Gson gson = builder.create();
        HashMap<String, String> hashMap;
        hashMap = new HashMap<>();
        hashMap.put("leadid", leadId);
        hashMap.put("personid", UserId);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, gson.toJson(hashMap));
        try {
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "DeleteLead", body, WebURLCode.DELETE_LEAD_URL_CODE, String.valueOf(position));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_lead_list, menu);
        // Kept so IsApplyFilter() can swap the icon. The filter from launch extras does not change
        // the icon; it is changed only by onApplyClick and onClearClick.
        filter_menu = menu.findItem(R.id.menu_filter);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        // Each of the three view items clears the list, allows loading again and goes back to page
        // 1. It notifies the adapter so stale rows disappear at once, and resets the scroll
        // listener so its counts start over. It then refetches with the current search and filters
        // and checks the item. This item sets ShowAllLead "1" and ShowBinLead "0".
        if (id == R.id.menu_show_all_lead) {
            arr_lead_list_data.clear();
            LoadMore = true;
            pagenumber = 1;
            ShowAllLead = "1";
            ShowBinLead = "0";
            if (leadListAdapter != null)
                leadListAdapter.notifyDataSetChanged();
            scrollListener.resetState();
            GetSearchedLeadList();
            item.setChecked(true);
        }

        // Both flags "0".
        if (id == R.id.menu_active_lead) {
            arr_lead_list_data.clear();
            LoadMore = true;
            pagenumber = 1;
            ShowAllLead = "0";
            ShowBinLead = "0";
            if (leadListAdapter != null)
                leadListAdapter.notifyDataSetChanged();
            scrollListener.resetState();
            GetSearchedLeadList();
            item.setChecked(true);
        }

        // ShowAllLead "0", ShowBinLead "1".
        if (id == R.id.menu_open_lead) {
            arr_lead_list_data.clear();
            LoadMore = true;
            pagenumber = 1;
            ShowAllLead = "0";
            ShowBinLead = "1";
            if (leadListAdapter != null)
                leadListAdapter.notifyDataSetChanged();
            scrollListener.resetState();
            GetSearchedLeadList();
            item.setChecked(true);
        }

        // Only toggles the bar; hiding it keeps the current search term in effect.
        if (id == R.id.menu_search) {
            if (cl_lead_list_search_bar.getVisibility() == View.VISIBLE) {
                cl_lead_list_search_bar.setVisibility(View.GONE);
            } else {
                cl_lead_list_search_bar.setVisibility(View.VISIBLE);
            }
        }

        // The first tap builds the entity from the stage id, stage name, priority and status set
        // by init; later taps reuse the entity from the last apply or clear. setCancelable(false)
        // keeps back presses and outside touches from closing the dialog.
        if (id == R.id.menu_filter) {
            if (getLeadFilterDialogEntity == null) {
                getLeadFilterDialogEntity = new GetLeadFilterDialogEntity("", "",
                        "", Smart.isStringNullOrEmpty(stageid) ? "" : stageid, Smart.isStringNullOrEmpty(stage) ? "" : stage,
                        "", "", "", "", Smart.isStringNullOrEmpty(priorityname) ? "" : priorityname, Smart.isStringNullOrEmpty(status) ? "" : status, "", "", "", "");
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", getLeadFilterDialogEntity);
            leadFilterDialog = LeadFilterDialog.newInstance(bundle);
            // The dialog is shown with the framework fragment manager and is given the support
            // fragment manager through setFragmentManager.
            leadFilterDialog.show(getFragmentManager(), "LeadFilterDialog");
            leadFilterDialog.setCancelable(false);
            leadFilterDialog.setFragmentManager(getSupportFragmentManager());

        }
        // Every item except home falls through to the superclass result.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Search dialog callback. It resets the list and paging and switches to show-all (ShowAllLead
     * "1"). When all four values are empty, the previous client, lead, priority and status values
     * stay in effect; otherwise they are replaced. Example: all four "" leaves an earlier priority
     * filter active and only refetches page 1.
     */
    @Override
    public void onClick(String clientname, String leadname, String priorityname, String status) {
        LogUtils.printVerbose(TAG, "Data-->>" + clientname + "--" + leadname + "--" + priorityname + "--" + status);
        arr_lead_list_data.clear();
        LoadMore = true;
        pagenumber = 1;
        ShowAllLead = "1";
        ShowBinLead = "0";
        leadListAdapter.notifyDataSetChanged();
        scrollListener.resetState();
        if (clientname.equals("") && leadname.equals("") && priorityname.equals("") && status.equals("")) {
            GetSearchedLeadList();
        } else {
            this.clientname = clientname;
            this.leadname = leadname;
            this.priorityname = priorityname;
            this.status = status;
            GetSearchedLeadList();
        }
    }

    /**
     * Asks for the lead list module settings. The reply is tagged GET_MODULE_CONFIGURATION_URL_CODE and sets showDynamicForm.
     */
    private void GetModuleConfiguration() {
        Map<String, String> map = new HashMap<>();
        map.put("personid", UserId);
        map.put("companyid", CompanyId);
        map.put("modulename", "leads");
        map.put("submodulename", "GridLeadList");
        // Built with JSONObject rather than Gson, but it is sent the same way as a JSON body.
        JSONObject jsonObject = new JSONObject(map);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            // Sent with FetchData instead of FetchDataProgressDialog. The reply is handled in the
            // GET_MODULE_CONFIGURATION_URL_CODE branch of OnResponse.
            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + "ModuleConfiguration/GetModuleConfiguration/DeviceType=Android",
                    body, WebURLCode.GET_MODULE_CONFIGURATION_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles replies that carry no extra value. Each request code has its own independent block,
     * and the client and sub-category codes at the end are passed on to the filter dialog. Work on
     * the list, the adapter and the RecyclerView happens inside runOnUiThread.
     */
    @Override
    public void OnResponse(String requestType, String result, String message) {
        // Both GetLeadList and GetSearchedLeadList are tagged LEAD_LIST_URL_CODE, so both list sources share
        // this paging and merge logic.
        if (requestType == WebURLCode.LEAD_LIST_URL_CODE) {
            if (result == "Success") {
                try {
                    if (!Smart.isStringNullOrEmptyOrZero(message)) {
                        if (message.length() > 0) {
                            // The body is read twice: as a JSONObject to check its message field,
                            // and through Gson into a LeadListEntity, which is wrapped in a
                            // one-element list.
                            final JSONObject jobj = new JSONObject(message);
                            final LeadListEntity leadListEntity = Smart.GetGSON().fromJson(message, LeadListEntity.class);
                            final ArrayList<LeadListEntity> arr_lead_list = new ArrayList<>(Arrays.asList(leadListEntity));
                            // Any message other than "Data Found" leaves pagenumber and LoadMore
                            // unchanged. On page 1 it empties the list, since nothing matched.
                            if (jobj.getString(WebAPIConstants.message).equalsIgnoreCase("Data Found")) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (arr_lead_list.get(0).getData() != null) {
                                            arr = arr_lead_list.get(0).getData();
                                            // When called on the UI thread, runOnUiThread runs
                                            // this nested runnable at once. The rows are merged
                                            // before the paging lines below run, so the pagenumber
                                            // checked here is still the page that was requested.
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // Page 1 replaces the rows and builds a new adapter;
                                                    // later pages append and notify the existing one.
                                                    // Example: page 1 with 10 rows gives a new adapter
                                                    // with 10 rows, and page 2 with 10 more gives 20
                                                    // rows and notifyDataSetChanged.
                                                    if (pagenumber == 1)
                                                        arr_lead_list_data.clear();
                                                    arr_lead_list_data.addAll(arr);
                                                    if (pagenumber > 1) {
                                                        leadListAdapter.notifyDataSetChanged();
                                                    } else {
                                                        leadListAdapter = new LeadListAdapter(CurrentActivity, arr_lead_list_data, onClickEvents, showDynamicForm);
                                                        rv_lead_list.setAdapter(leadListAdapter);
                                                        leadListAdapter.notifyDataSetChanged();
                                                    }
                                                }
                                            });
                                        }
                                        // Paging. Example: current 2, last 5, next 3 sets
                                        // pagenumber to 3 and keeps LoadMore true. Current 5 and
                                        // last 5 set LoadMore false. Current 2, last 5 and next 2
                                        // also set LoadMore false, so the scroll listener never
                                        // asks for the same page again.
                                        if (arr_lead_list.get(0).getCurrent() != arr_lead_list.get(0).getLast()) {
                                            if (arr_lead_list.get(0).getNext() > arr_lead_list.get(0).getCurrent()) {
                                                pagenumber = arr_lead_list.get(0).getNext();
                                                LoadMore = true;
                                                LogUtils.printVerbose(TAG, "pagenumber--" + pagenumber + "--LoadMore--" + LoadMore);
                                            } else {
                                                LoadMore = false;
                                                LogUtils.printVerbose(TAG, "pagenumber--" + pagenumber + "--LoadMore--" + LoadMore);
                                            }
                                        } else {
                                            LoadMore = false;
                                            LogUtils.printVerbose(TAG, "pagenumber--" + pagenumber + "--LoadMore--" + LoadMore);
                                        }
                                    }
                                });
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (pagenumber == 1) {
                                            arr_lead_list_data.clear();
                                            if (leadListAdapter != null)
                                                leadListAdapter.notifyDataSetChanged();
                                        }
                                    }
                                });
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // On a failed request, the message text is shown as an error toast and the list is
                // left unchanged.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CustomToast.makeText(CurrentActivity, message, Toast.LENGTH_LONG, CustomToast.ERROR).show();
                    }
                });
            }
        }
        // Here a body that is null, empty or the text "null" is ignored.
        if (requestType == WebURLCode.GET_SEARCHED_LEAD_LIST_URL_CODE) {
            if (result == "Success") {
                try {
                    if (message != null && !message.equalsIgnoreCase("null")) {
                        if (message.length() > 0) {
                            final JSONObject jobj = new JSONObject(message);
                            final LeadListEntity leadListEntity = Smart.GetGSON().fromJson(message, LeadListEntity.class);
                            final ArrayList<LeadListEntity> arr_lead_list = new ArrayList<>(Arrays.asList(leadListEntity));
                            if (jobj.getString(WebAPIConstants.message).equalsIgnoreCase("Data Found")) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (arr_lead_list.get(0).getData() != null) {
                                            arr = arr_lead_list.get(0).getData();
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // Unlike LEAD_LIST_URL_CODE, this appends without clearing on
                                                    // page 1 and always rebuilds the adapter.
                                                    arr_lead_list_data.addAll(arr);
                                                    leadListAdapter = new LeadListAdapter(CurrentActivity, arr_lead_list_data, onClickEvents, showDynamicForm);
                                                    rv_lead_list.setAdapter(leadListAdapter);
                                                }
                                            });
                                        }
                                        // Unlike the LEAD_LIST_URL_CODE branch, next is used
                                        // whenever current differs from last, without checking
                                        // that it is larger. Example: current 2, last 4, next 3
                                        // sets pagenumber to 3.
                                        if (arr_lead_list.get(0).getCurrent() != arr_lead_list.get(0).getLast()) {
                                            pagenumber = arr_lead_list.get(0).getNext();
                                            LoadMore = true;
                                        } else {
                                            LoadMore = false;
                                        }
                                    }
                                });
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CustomToast.makeText(CurrentActivity, message, Toast.LENGTH_LONG, CustomToast.ERROR).show();
                    }
                });
            }
        }

        try {
            // Maps each filtered row into a LeadListData, filling the fields the filtered reply
            // lacks with "" or 0. The rows are appended and the adapter is rebuilt, with paging as
            // in the searched-list branch. A false statuscode shows "No Data Found." and leaves
            // the list as it is.
            if (requestType == WebURLCode.GET_FILTERED_LEAD_LIST_URL) {
                if (!Smart.isStringNullOrEmpty(message)) {
                    GetFilteredLeadListEntity getFilteredLeadListEntity = Smart.GetGSON().fromJson(message, GetFilteredLeadListEntity.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (getFilteredLeadListEntity.getStatuscode()) {
                                ArrayList<LeadListEntity.LeadListData> arr_temp = new ArrayList<>();
                                for (GetFilteredLeadListEntity.Data item : getFilteredLeadListEntity.getArr_data()) {
                                    LeadListEntity.LeadListData leadListData = new LeadListEntity.LeadListData(item.getCategory(), item.getClientname(),
                                            item.getLeadname(), item.getLeadstartdate(), item.getLeadenddate(), item.getLeadid(),
                                            item.getLeadstatus(), item.getLeadpriority(), item.getContactperson(), item.getContactdetail(), "", "",0,"","");
                                    arr_temp.add(leadListData);
                                }
                                arr_lead_list_data.addAll(arr_temp);
                                leadListAdapter = new LeadListAdapter(CurrentActivity, arr_lead_list_data, onClickEvents, showDynamicForm);
                                rv_lead_list.setAdapter(leadListAdapter);
                                if (getFilteredLeadListEntity.getCurrent() != getFilteredLeadListEntity.getLast()) {
                                    pagenumber = getFilteredLeadListEntity.getNext();
                                    LoadMore = true;
                                } else {
                                    LoadMore = false;
                                }
                            } else {
                                CustomToast.makeText(CurrentActivity, "No Data Found.", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                            }

                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Looks for the setting named "Show Dynamic Form On Lead List" and copies its value
            // into showDynamicForm. When the name appears more than once, the last match wins.
            if (requestType == WebURLCode.GET_MODULE_CONFIGURATION_URL_CODE) {
                if (!Smart.isStringNullOrEmpty(message)) {
                    GetCompanyWiseModuleConfigurationEntity getCompanyWiseModuleConfigurationEntity = Smart.GetGSON().fromJson(message, GetCompanyWiseModuleConfigurationEntity.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (getCompanyWiseModuleConfigurationEntity.statuscode) {
                                for (GetCompanyWiseModuleConfigurationEntity.Data item : getCompanyWiseModuleConfigurationEntity.getArrayList()) {
                                    if (item.getName().equalsIgnoreCase("Show Dynamic Form On Lead List")) {
                                        showDynamicForm = item.isValue();
                                    }
                                }
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Replies to requests for clients and lead sub-categories are passed to the filter dialog,
        // and are dropped if the dialog has never been opened.
        if (requestType == WebURLCode.GET_CLIENT_URL_CODE
                || requestType == WebURLCode.LEAD_SUB_CATEGORY_URL_CODE) {
            if (leadFilterDialog != null) {
                leadFilterDialog.OnResponse(requestType, result, message);
            }
        }
    }

    /**
     * Chooser offered to admins. Index 0 opens LeadActivity with leadtype "Lead" and index 1 with
     * "UnassignedLead", following the order of leadTypes. Both use startActivityForResult with
     * CREATE_NEW_LEAD, so a RESULT_OK return reloads the list.
     */
    public void showLeadTypeDialog() {

        // setup the alert builder
        AlertDialog.Builder builder = new AlertDialog.Builder(CurrentActivity);
        String[] leadTypes = {"Lead", "Unassigned Lead"};

        builder.setCancelable(true);
        builder.setItems(leadTypes, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                switch (which) {
                    case 0:
                        Intent intent1 = new Intent(CurrentActivity, LeadActivity.class);
                        intent1.putExtra("0", "");
                        intent1.putExtra("leadtype", "Lead");
                        intent1.putExtra("start_date", System.currentTimeMillis());
                        intent1.putExtra("end_date", System.currentTimeMillis());
                        intent1.putExtra(Constants.LEAD_STATUS, "");
                        startActivityForResult(intent1, CREATE_NEW_LEAD);
                        dialog.dismiss();
                        break;
                    case 1:
                        Intent intent = new Intent(CurrentActivity, LeadActivity.class);
                        intent.putExtra("0", "");
                        intent.putExtra("leadtype", "UnassignedLead");
                        intent.putExtra("start_date", System.currentTimeMillis());
                        intent.putExtra("end_date", System.currentTimeMillis());
                        intent.putExtra(Constants.LEAD_STATUS, "");
                        startActivityForResult(intent, CREATE_NEW_LEAD);
                        dialog.dismiss();
                        break;
                }
            }
        });


        // create and show the alert dialog
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * After a new lead is saved, the list and paging are reset and page 1 is fetched again, but
     * only in the searched-list mode. The page-1 response then builds a new adapter over the
     * cleared list.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.printVerbose(TAG, "requestCode--" + requestCode + "--resultCode--" + resultCode);
        if (requestCode == CREATE_NEW_LEAD && resultCode == Activity.RESULT_OK) {
            LogUtils.printVerbose(TAG, "onActivityResult--GetLeadList");
            arr_lead_list_data.clear();
            LoadMore = true;
            pagenumber = 1;
            if (LoadMoreMode.equalsIgnoreCase("GetSearchedLeadList")) {
                GetSearchedLeadList();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Only delete replies arrive through this overload in the shown code.
     */
    @Override
    public void OnResponse(String requestType, String Title, String result, String message) {
        // DELETE_LEAD_URL_CODE is a delete response. Its extra value, here Title, is the adapter position passed
        // by DeleteLead as a string. It is parsed back to an int to remove that row.
        if (requestType == WebURLCode.DELETE_LEAD_URL_CODE) {
            if (result == "Success") {
                try {
                    if (message != null && !message.equalsIgnoreCase("null") && message.length() > 0) {
                        final BaseEntity baseEntities = Smart.GetGSON().fromJson(message, BaseEntity.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // statuscode is compared with the string "1". Integer.parseInt
                                // yields an int, so remove takes the index overload. Example:
                                // deleting the row at position 3 sends "3" and removes index 3,
                                // after which the adapter is rebuilt over the shortened list.
                                if (baseEntities.getStatuscode().equals("1")) {
                                    CustomToast.makeText(CurrentActivity, "Lead Deleted Successfully.", Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
                                    LogUtils.printVerbose(TAG, "Position--" + Title);
                                    arr_lead_list_data.remove(Integer.parseInt(Title));
                                    leadListAdapter = new LeadListAdapter(CurrentActivity, arr_lead_list_data, onClickEvents, showDynamicForm);
                                    rv_lead_list.setAdapter(leadListAdapter);
                                    leadListAdapter.notifyDataSetChanged();
                                } else {
                                    // Any other status code shows the server's message and keeps
                                    // the row.
                                    CustomToast.makeText(CurrentActivity, baseEntities.getMessage(), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CustomToast.makeText(CurrentActivity, message, Toast.LENGTH_LONG, CustomToast.ERROR).show();
                    }
                });
            }
        }
    }

    /**
     * Copies every filter from the dialog's entity and keeps the entity so the dialog reopens with
     * these values. A status equal to Constants.LEAD_STATUS_WON sets ShowAllLead "1"; any other or
     * empty status sets "0". Page 1 is then fetched, and its response replaces the rows.
     * filter_menu exists here because the dialog is opened from that menu item.
     */
    @Override
    public void onApplyClick(GetLeadFilterDialogEntity leadFilterDialogEntity) {
        this.getLeadFilterDialogEntity = leadFilterDialogEntity;
        leadname = leadFilterDialogEntity.getLead_name();
        clientname = leadFilterDialogEntity.getLead_clientname();
        stageid = leadFilterDialogEntity.getLead_stageid();
        priorityname = leadFilterDialogEntity.getLead_priority();
        status = leadFilterDialogEntity.getLead_status();
        if (!Smart.isStringNullOrEmpty(status)) {
            if (status.equals(Constants.LEAD_STATUS_WON)) {
                ShowAllLead = "1";
            } else {
                ShowAllLead = "0";
            }
        } else {
            ShowAllLead = "0";
        }
        select_assignee_id = leadFilterDialogEntity.getLead_assigneeid();
        ownerid = leadFilterDialogEntity.getLead_ownerid();
        categoryid = leadFilterDialogEntity.getLead_categoryid();
        subcategoryid = leadFilterDialogEntity.getLead_subcategoryid();
        pagenumber = 1;
        GetSearchedLeadList();
        IsApplyFilter = true;
        IsApplyFilter();
    }

    /**
     * Takes whatever values the dialog returns on clear, always sets ShowAllLead back to "0",
     * refetches page 1 and restores the plain filter icon.
     */
    @Override
    public void onClearClick(GetLeadFilterDialogEntity leadFilterDialogEntity) {
        this.getLeadFilterDialogEntity = leadFilterDialogEntity;
        leadname = leadFilterDialogEntity.getLead_name();
        clientname = leadFilterDialogEntity.getLead_clientname();
        stageid = leadFilterDialogEntity.getLead_stageid();
        priorityname = leadFilterDialogEntity.getLead_priority();
        status = leadFilterDialogEntity.getLead_status();
        select_assignee_id = leadFilterDialogEntity.getLead_assigneeid();
        ownerid = leadFilterDialogEntity.getLead_ownerid();
        categoryid = leadFilterDialogEntity.getLead_categoryid();
        subcategoryid = leadFilterDialogEntity.getLead_subcategoryid();
        ShowAllLead = "0";
        pagenumber = 1;
        GetSearchedLeadList();
        IsApplyFilter = false;
        IsApplyFilter();
    }

    /**
     * Shows the edit-filter icon while a filter is applied and the plain filter icon otherwise. It
     * needs filter_menu, which onCreateOptionsMenu sets.
     */
    private void IsApplyFilter() {
        if (IsApplyFilter) {
            filter_menu.setIcon(R.drawable.ic_action_edit_filter);
        } else {
            filter_menu.setIcon(R.drawable.filter_black);
        }
    }

    /**
     * Check-list popup selections go to the filter dialog that opened the popup; they are ignored
     * if no dialog has been created.
     */
    @Override
    public void onDoneClick(String selectedstringid, String selectedstringvalue, String strKey) {
        if (leadFilterDialog != null) {
            leadFilterDialog.onDoneClick(selectedstringid, selectedstringvalue, strKey);

        }
    }

    /**
     * Single-choice popup selections are forwarded the same way.
     */
    @Override
    public void onPopUpListDoneClick(String selectedstringname, String selectedstringid, String strKey) {
        if (leadFilterDialog != null) {
            leadFilterDialog.onPopUpListDoneClick(selectedstringname, selectedstringid, strKey);

        }
    }

    /**
     * For the search field, only the right icon (the cancel icon) acts. Every drawable click,
     * including those on the search field, is also passed to the filter dialog once one has been
     * created.
     */
    @Override
    public void onClick(CustomDrawableEditText.DrawableClickListener.DrawablePosition target, EditText editText) {
        if (editText.getId() == R.id.edt_lead_list_search) {
            if (target == CustomDrawableEditText.DrawableClickListener.DrawablePosition.RIGHT) {
                // Clearing the field also drops the search term and refetches from page 1.
                edt_lead_list_search.setText("");
                search = "";
                pagenumber = 1;
                GetSearchedLeadList();
            }
        }

        if (leadFilterDialog != null) {
            leadFilterDialog.onClick(target, editText);
        }
    }
}
