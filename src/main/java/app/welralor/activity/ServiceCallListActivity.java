/*
 * Shows a paged list of service calls loaded from the web service, with a filter dialog that
 * switches paging to a search endpoint. onCreate reads the user, company and admin flag from
 * shared preferences, then requests the module configuration and the first page of the list. Both
 * replies come back through OnResponse, which routes them by URL code. List pages are appended to
 * arr_data, and pagenumber, LoadMore and LoadMoreMode decide what the endless scroll listener asks
 * for next. A search, or a RESULT_OK return from creating a call, resets paging to page 1 with a
 * fresh list.
 */
package app.welralor.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.Location.CallRecordingService;
import app.welralor.PopUp.PopUpCheckListWithSearch;
import app.welralor.PopUp.PopUpListWithSearch;
import app.welralor.R;
import app.welralor.adapter.ServiceCallListAdapter;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.welralor.controls.EndlessRecyclerViewScrollListener;
import app.welralor.dialog.ServiceCallFilterDialog;
import app.welralor.entities.GetCompanyWiseModuleConfigurationEntity;
import app.welralor.entities.ServiceCallListEntity;
import app.welralor.interfaces.Constants;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.YesNoAlertDialogListener;
import app.welralor.interfaces.WebURLCode;
import app.welralor.webservice.FileDownloadWithProgressBar;

import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Implements the callbacks of the web service, the two search pop-ups, the filter dialog and the
 * document download, so each of them reports back to this activity.
 */
public class ServiceCallListActivity extends AppCompatActivity implements View.OnClickListener, WebService.WSResponse, PopUpCheckListWithSearch.DialogClickListener, PopUpListWithSearch.PopUpListDialogClickListener, ServiceCallFilterDialog.ServiceCallSearchFilterDialogListener, FileDownloadWithProgressBar.onDocumentDownload {

    private final String TAG = ServiceCallListActivity.class.getSimpleName();
    /**
     * Request code for creating a call from the floating button; onActivityResult matches it to
     * reload the list.
     */
    private final int ServiceCall = 10001;
    /**
     * Passed to the adapter only when one is built; set from the module configuration response.
     */
    Boolean showDynamicForm = false;

    private FloatingActionButton fab;
    private TextView txt_no_data_found;
    private RecyclerView rv;


    private String UserId;
    private String CompanyId;
    private String IsAdmin;
    private ArrayList<ServiceCallListEntity.Data> arr;
    ArrayList<ServiceCallListEntity.Data> arr_data;
    private ServiceCallListAdapter serviceCallListAdapter;
    /**
     * Cleared when the server reports the last page, which stops the scroll listener from sending
     * further requests.
     */
    Boolean LoadMore = true;
    /**
     * Names the request the scroll listener repeats. Each list method sets it to its own name, so
     * scrolling continues whichever list, plain or filtered, was requested last.
     */
    String LoadMoreMode = "GetServiceCallList";
    private Activity CurrentActivity = this;
    private EndlessRecyclerViewScrollListener scrollListener;
    /**
     * Next page to request, starting at 1. It is replaced by the server's next page after each
     * page and reset to 1 by a search or by returning from a created call.
     */
    private int pagenumber = 1;

    private ServiceCallListAdapter.onServiceClick onServiceClick;
    /**
     * Kept so that pop-up selections reported to this activity can be forwarded to the open filter
     * dialog.
     */
    private ServiceCallFilterDialog scfd;

    /**
     * Current filter values: they seed the filter dialog and fill the search request body, and
     * they stay null until the first search.
     */
    private String statusid;
    private String statusname;
    private String allocationid;
    private String enggid;
    private String enggname;
    private String custname;
    private String sdate;
    private String edate;
    private String complainnum;
    private String iscompleted = "0";
    /**
     * Sent as the text true or false in the search body.
     */
    private Boolean showcompletedcalls;
    /**
     * Path passed in with the FilePath extra; when it is non-empty, opening a call first asks
     * whether to attach the file.
     */
    private String outputFile;
    /**
     * Client for the App Indexing API.
     */
    private GoogleApiClient client;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_call_list);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // init must run first, because both requests below read UserId, CompanyId and IsAdmin from
        // it.
        init();
        GetModuleConfiguration();
        // UIComponent creates arr_data, the click handler and the scroll listener that the list
        // response uses.
        UIComponent();

        // Only the list request is guarded by the connectivity check; the configuration request
        // above is sent either way.
        if (Smart.isInternetAvailable(CurrentActivity))
            GetServiceCallList(UserId);
       else
            Smart.ShowErrorMessageBox(CurrentActivity, "", getString(R.string.NO_ACTIVE_INTERNET_CONNECTION));

        // onStart connects this client and onStop disconnects it, so it has to exist before
        // onStart runs.
        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
    }

    private void init()
    {
        // Without an extras bundle outputFile is empty. With extras but no FilePath entry,
        // Bundle.getString returns null.
        if (getIntent().getExtras() != null)
        {
            Bundle bundle = getIntent().getExtras();
            outputFile = bundle.getString("FilePath");
        }
        else
        {
            outputFile = "";
        }

        SharedPrefManager sharedPrefManager = new SharedPrefManager(CurrentActivity);
        // Missing preferences default to empty strings, which are then sent as they are in every
        // request.
        UserId = sharedPrefManager.GetSPDataString("SP_UserID", "");
        CompanyId = sharedPrefManager.GetSPDataString("SP_CompanyID", "");
        IsAdmin = sharedPrefManager.GetSPDataString("SP_IsAdmin", "");

    }

    /**
     * Sets up the list view, row click handling and endless scrolling; the adapter itself is
     * created only when the first page arrives.
     */
    private void UIComponent() {
        fab = (FloatingActionButton) findViewById(R.id.fab_create_call);
        txt_no_data_found = (TextView) findViewById(R.id.txt_service_call_list_no_data_found);

        rv = (RecyclerView) findViewById(R.id.rv_service_call_list);
        rv.setHasFixedSize(true); // RecyclerView size does not depend on adapter content
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(CurrentActivity);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(mLayoutManager);

        fab.setOnClickListener(this);

        // Collects rows across pages. The adapter built for page 1 holds this same list, so later
        // pages need only addAll and a notify.
        arr_data = new ArrayList<>();

        onServiceClick = new ServiceCallListAdapter.onServiceClick() {
            @Override
            public void onClick(final String CallId) {

                // Without an incoming file the call opens directly. With one, the user confirms
                // first and the path goes along as the FilePath extra.
                if(Smart.isStringNullOrEmpty(outputFile)) {
                    Intent i = new Intent(CurrentActivity, ServiceCallActivity.class);
                    // The call id is passed under the key "0", the same key that the floating
                    // button fills with an empty string.
                    i.putExtra("0", CallId);
                    i.putExtra("start_date", 0L);
                    i.putExtra("service_call_type", "service_call");
                    startActivity(i);
                }
                else
                {
                    Smart.showYesNoDialog(CurrentActivity, "Service Call", "Do You Want To Add Image In Service Call ?", "Yes", "No", false, 1211, new YesNoAlertDialogListener() {
                        @Override
                        public void onYesNoDialogButtonClicked(int requestCode, int which) {
                            // Only which == 1 opens the call; any other button just closes the
                            // dialog.
                            if (which == 1)
                            {
                                Intent i = new Intent(CurrentActivity, ServiceCallActivity.class);
                                i.putExtra("0", CallId);
                                i.putExtra("start_date", 0L);
                                i.putExtra("FilePath", outputFile);
                                i.putExtra("service_call_type", "service_call");
                                startActivity(i);
                            }
                        }
                    }, getSupportFragmentManager());
                }

            }

            @Override
            public void onCustomerClick(String ProductName, String CustName) {
                Intent i = new Intent(CurrentActivity, CustomerWiseHistoryActivity.class);
                i.putExtra("productname", ProductName);
                i.putExtra(Constants.CustomerName, CustName);
                startActivity(i);
            }

            @Override
            public void onClickCallingNumber(ServiceCallListEntity.Data data)
            {
                // The call id and type C are stored in shared preferences. The service intent
                // carries no extras, so these preferences are the only data this code hands over.
                SharedPrefManager sharedPrefManager = new SharedPrefManager(CurrentActivity);
                sharedPrefManager.SetSPDataString("SP_CALL_ID", data.getCallid());
                sharedPrefManager.SetSPDataString("SP_CALL_TYPE", "C");

                Intent i = new Intent(CurrentActivity, CallRecordingService.class);
                startService(i);
            }

            @Override
            public void onClickDynamicForm(ServiceCallListEntity.Data data)
            {
                Intent i = new Intent(CurrentActivity, DynamicQuestionFormActivity.class);
                i.putExtra("parentid", data.getCallid());
                i.putExtra("parenttype", "SC");
                i.putExtra("moduleCode", "ServiceCall");
                i.putExtra("submodulecode", "Form1");
                startActivity(i);
            }
        };

        // onLoadMore fires as the user nears the end of the list; it repeats the current list mode
        // with pagenumber as the last response set it.
        scrollListener = new EndlessRecyclerViewScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // Triggered only when new data needs to be appended to the list

                LogUtils.printVerbose(TAG, "ScrollListener");
                // LoadMoreMode holds one value, so at most one of these two branches sends a
                // request, and neither does when LoadMore is false.
                if (LoadMore && LoadMoreMode.equalsIgnoreCase("GetServiceCallList")) {
                    GetServiceCallList(UserId);
                }

                if (LoadMore && LoadMoreMode.equalsIgnoreCase("GetServiceCallSearchList")) {
                    GetServiceCallSearchList();
                }
            }
        };
        // Adds the scroll listener to RecyclerView
        rv.addOnScrollListener(scrollListener);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fab_create_call:

                Intent i = new Intent(CurrentActivity, ServiceCallActivity.class);
                i.putExtra("0", "");
                i.putExtra("start_date", 0L);
                i.putExtra("instantview", false);
                i.putExtra("service_call_type", "service_call");
                // Started for a result, so that a RESULT_OK return can reload the list from page
                // 1.
                startActivityForResult(i, ServiceCall);

                break;
        }
    }

    /**
     * Requests one page of ten unfiltered calls from GetComplainList, with the fixed iscompleted
     * value 0; the reply reaches OnResponse under GET_COMPLAIN_LIST_URL_CODE.
     */
    private void GetServiceCallList(String UserId) {

        // Setting the mode here makes later scrolling continue this plain list rather than a
        // search.
        LoadMoreMode = "GetServiceCallList";
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("personid", UserId);
        stringMap.put("companyid", CompanyId);
        // The page is sent as text; for example, page 2 becomes "2".
        stringMap.put("pagenumber", "" + pagenumber);
        stringMap.put("noofrecords", "10");
        stringMap.put("iscompleted", "0");
        stringMap.put("isadmin", IsAdmin);
        JSONObject jsonObject = new JSONObject(stringMap);

        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());

        try {
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "GetComplainList", body, WebURLCode.GET_COMPLAIN_LIST_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Requests a page from GetComplainSearchList with the stored filter values. The reply carries
     * the same URL code as the plain list, so OnResponse handles it as an ordinary page.
     */
    private void GetServiceCallSearchList() {

        LoadMoreMode = "GetServiceCallSearchList";
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("personid", UserId);
        stringMap.put("companyid", CompanyId);
        stringMap.put("pagenumber", "" + pagenumber);
        stringMap.put("noofrecords", "10");
        // The plain list sends "0", but this sends String.valueOf of the Boolean, which is "true"
        // or "false".
        stringMap.put("iscompleted", String.valueOf(showcompletedcalls));
        stringMap.put("isadmin", IsAdmin);
        stringMap.put("sstatus", statusid);
        stringMap.put("scustname", custname);
        // The engineer name is always sent empty; engineers go in senglist as ids, and the
        // allocation choice goes in sengtype.
        stringMap.put("sengname", "");
        stringMap.put("ssdate", sdate);
        stringMap.put("sedate", edate);
        stringMap.put("scomplainnum", complainnum);
        stringMap.put("senglist", enggid);
        stringMap.put("sengtype", allocationid);
        JSONObject jsonObject = new JSONObject(stringMap);

        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());

        try {
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "GetComplainSearchList", body, WebURLCode.GET_COMPLAIN_LIST_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * The response arrives as GET_MODULE_CONFIGURATION_URL_CODE and sets showDynamicForm. The list request is sent
     * independently, so the two responses may arrive in either order.
     */
    private void GetModuleConfiguration()
    {

        // Asks for the ComplainCallGrid settings of the Service module; the reply is read only for
        // the dynamic form flag.
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("personid", UserId);
        stringMap.put("companyid", CompanyId);
        stringMap.put("modulename", "Service");
        stringMap.put("submodulename", "ComplainCallGrid");
        JSONObject jsonObject = new JSONObject(stringMap);

        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());

        try {
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "ModuleConfiguration/GetModuleConfiguration/DeviceType=Android", body, WebURLCode.GET_MODULE_CONFIGURATION_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void OnResponse(String serviceName, final String Status, final String response) {
        // Both list endpoints tag their responses GET_COMPLAIN_LIST_URL_CODE and the module configuration tags GET_MODULE_CONFIGURATION_URL_CODE, so
        // these tags are the only way to route the shared callback. Keep them in step with the
        // FetchDataProgressDialog calls.
        if (serviceName.equals(WebURLCode.GET_COMPLAIN_LIST_URL_CODE)) {
            // Any status other than Success shows the raw response text as an error toast.
            if (Status.equals("Success")) {
                try {
                    if (!Smart.isStringNullOrEmpty(response)) {
                        // The parsed entity is wrapped in a one-element list, and every check
                        // below reads element 0.
                        final ServiceCallListEntity serviceCallListEntity = Smart.GetGSON().fromJson(response, ServiceCallListEntity.class);
                        final ArrayList<ServiceCallListEntity> arr_call_list = new ArrayList<>(Arrays.asList(serviceCallListEntity));
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Status code "1" means rows may follow. Any other code shows the
                                // server message, puts an empty adapter on the list and shows the
                                // no-data text.
                                if (arr_call_list.get(0).getStatuscode().equals("1")) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (arr_call_list.get(0).getArr() != null) {
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // Rows are appended before the adapter is chosen, so
                                                        // page 1 and later pages share arr_data.
                                                        arr_data.addAll(arr_call_list.get(0).getArr());

                                                        // runOnUiThread runs a task at once when it is
                                                        // already on the UI thread, so this still sees the
                                                        // page just requested, before pagenumber advances
                                                        // below. Page 1 builds a new adapter with the
                                                        // current showDynamicForm; a flag set later appears
                                                        // at the next page-1 load.
                                                        if (pagenumber > 1) {
                                                            serviceCallListAdapter.notifyDataSetChanged();
                                                        } else {
                                                            serviceCallListAdapter = new ServiceCallListAdapter(CurrentActivity, arr_data, onServiceClick, showDynamicForm);
                                                            rv.setAdapter(serviceCallListAdapter);
                                                            serviceCallListAdapter.notifyDataSetChanged();
                                                        }
                                                    }
                                                });
                                            }


                                            // pagenumber moves to next only when current differs
                                            // from last and next is ahead. For example, current 1,
                                            // next 2, last 3 gives pagenumber 2 with LoadMore
                                            // true. Current 3 and last 3 give LoadMore false, and
                                            // pagenumber stays 3.
                                            if (arr_call_list.get(0).getCurrent() != arr_call_list.get(0).getLast()) {
                                                if (arr_call_list.get(0).getNext() > arr_call_list.get(0).getCurrent()) {
                                                    pagenumber = arr_call_list.get(0).getNext();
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

                                            // The no-data text is hidden even when getArr() was
                                            // null for this page.
                                            txt_no_data_found.setVisibility(View.GONE);
                                            rv.setVisibility(View.VISIBLE);
                                        }
                                    });
                                } else {
                                    // LoadMore and pagenumber are left unchanged on this path.
                                    CustomToast.makeText(CurrentActivity, arr_call_list.get(0).getMessage(), Toast.LENGTH_LONG, CustomToast.ERROR).show();
                                    serviceCallListAdapter = new ServiceCallListAdapter(CurrentActivity, new ArrayList<ServiceCallListEntity.Data>(), onServiceClick, showDynamicForm);
                                    rv.setAdapter(serviceCallListAdapter);
                                    serviceCallListAdapter.notifyDataSetChanged();
                                    txt_no_data_found.setVisibility(View.VISIBLE);
                                    rv.setVisibility(View.VISIBLE);
                                }
                            }
                        });

                    }
                } catch (Exception e) {
                    // A parse or other failure is only printed; the list and the paging state stay
                    // as they were.
                    e.printStackTrace();

                }
            } else {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CustomToast.makeText(CurrentActivity, response, Toast.LENGTH_LONG, CustomToast.ERROR).show();
                    }
                });


            }
        }

        try
        {
            // Reached on every callback, after the list branch, but only the configuration code
            // gets past this test.
            if(serviceName == WebURLCode.GET_MODULE_CONFIGURATION_URL_CODE)
            {
                if (!Smart.isStringNullOrEmpty(response)) {

                    final GetCompanyWiseModuleConfigurationEntity getCompanyWiseModuleConfigurationEntity = Smart.GetGSON().fromJson(response, GetCompanyWiseModuleConfigurationEntity.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Only a true statuscode applies the settings. If no entry has this
                            // name, showDynamicForm keeps its earlier value, which starts as
                            // false.
                            if (getCompanyWiseModuleConfigurationEntity.statuscode)
                            {
                                for (GetCompanyWiseModuleConfigurationEntity.Data data : getCompanyWiseModuleConfigurationEntity.getArrayList())
                                {
                                    // Names are compared ignoring case, and if the name appears
                                    // more than once the last entry wins.
                                    if(data.getName().equalsIgnoreCase("Show Dynamic Form On Service Call List"))
                                    {
                                        showDynamicForm = data.isValue();
                                    }
                                }
                            }
                        }
                    });
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.printVerbose(TAG, "requestCode--" + requestCode + "--resultCode--" + resultCode);
        if (requestCode == ServiceCall && resultCode == Activity.RESULT_OK) {
            // Resets paging and swaps in an empty arr_data before reloading, so the page-1
            // response builds a new adapter on that list. The reload always uses the plain list,
            // while the filter fields keep their values for the dialog.
            pagenumber = 1;
            arr_data = new ArrayList<>();
            scrollListener.resetState();
            GetServiceCallList(UserId);

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds the App Indexing action for this page.
     */
    public Action getIndexApiAction() {
        // Describes this screen as a completed view action; onStart and onStop use it to begin and
        // end the indexing session.
        Thing object = new Thing.Builder()
                .setName("ServiceCallList Page")
                .setUrl(Uri.parse("http://[ENTER-YOUR-URL-HERE]"))
                .build();
        return new Action.Builder(Action.TYPE_VIEW)
                .setObject(object)
                .setActionStatus(Action.STATUS_TYPE_COMPLETED)
                .build();
    }

    @Override
    public void onStart() {
        super.onStart();

        // The client is connected before the start call, and onStop ends the action before it
        // disconnects.
        client.connect();
        AppIndex.AppIndexApi.start(client, getIndexApiAction());
    }

    @Override
    public void onStop() {
        super.onStop();

        AppIndex.AppIndexApi.end(client, getIndexApiAction());
        client.disconnect();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_filter_button, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_filter) {

            // The dialog is seeded with the current filter values, which are null before the first
            // search; showcompletedcalls is not passed in.
            scfd = ServiceCallFilterDialog
                    .newInstance(
                            complainnum,
                            custname,
                            statusid,
                            statusname,
                            allocationid,
                            enggid,
                            enggname,
                            sdate,
                            edate);
            // The dialog gets the support fragment manager for its own use, but it is shown
            // through the framework getFragmentManager().
            scfd.setFragmentManager(getSupportFragmentManager());
            // With setCancelable(false), neither the back button nor a tap outside dismisses the
            // dialog.
            scfd.setCancelable(false);
            scfd.show(getFragmentManager(), "servicecalldialogfilter");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    //region Interfaces
    @Override
    public void onDoneClick(String uid, String content, String type) {
        // The search pop-ups opened by the filter dialog report to this activity. Both callbacks
        // relay the choice to the dialog and do nothing if no dialog has been opened yet.
        if (scfd != null) {
            scfd.onDoneClick(uid, content, type);
        }

    }

    @Override
    public void onPopUpListDoneClick(String uid, String content, String type) {
        if (scfd != null) {
            scfd.onDoneClick(uid, content, type);
        }
    }

    @Override
    public void onSearch(String statusid,
                         String statusname,
                         String allocationid,
                         String enggid,
                         String enggname,
                         String custname,
                         String sdate,
                         String edate,
                         String complainnum,
                         Boolean showcompletedcalls) {
        // Every search restarts from page 1 with an empty list, so its first response builds a
        // fresh adapter.
        pagenumber = 1;
        arr_data = new ArrayList<>();
        scrollListener.resetState();

        // All text arguments must be non-null and showcompletedcalls must not be null, because
        // equals and the unboxing comparison would throw. allocationid and enggname are left out
        // of this test, so a value in only those counts as no filter.
        if (statusid.equals("") && statusname.equals("") && enggid.equals("") && custname.equals("") && sdate.equals("") && edate.equals("") && complainnum.equals("") && showcompletedcalls == false) {

            // With no filter the stored values are cleared and the plain list is loaded, so
            // scrolling resumes in plain mode.
            this.statusid = "";
            this.statusname = "";
            this.allocationid = "";
            this.enggid = "";
            this.enggname = "";
            this.custname = "";
            this.sdate = "";
            this.edate = "";
            this.complainnum = "";
            this.showcompletedcalls = false;
            GetServiceCallList(UserId);
        } else {
            this.statusid = statusid;
            this.statusname = statusname;
            this.allocationid = allocationid;
            this.enggid = enggid;
            this.enggname = enggname;
            this.custname = custname;
            this.sdate = sdate;
            this.edate = edate;
            this.complainnum = complainnum;
            this.showcompletedcalls = showcompletedcalls;
            GetServiceCallSearchList();
        }
    }
    //endregion
    //Used For Sub Fragments Interface Calling
    @Override
    public void onDownload(Boolean downloaded, String filePath)
    {
        // Relays the download result to each attached support fragment that implements the same
        // callback; the activity itself does nothing else with it.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null)
        {
            for (Fragment fragment : fragments)
            {
                if (fragment instanceof FileDownloadWithProgressBar.onDocumentDownload)
                {
                    ((FileDownloadWithProgressBar.onDocumentDownload) fragment).onDownload(downloaded, filePath);
                }
            }
        }
    }
}
