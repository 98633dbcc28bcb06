/*
 * Shows one dashboard's rows for the signed-in user from the local TabDashboardData table and
 * keeps that table filled from the server. GetDashboardDataFromServer posts the dashboard, user
 * and company ids, then cleans up and saves each returned record. After that it rebuilds the list
 * on the UI thread from a local query. Every list update runs a where clause made from the
 * dashboard id, the user id and the shared Filter string, which holds the completed-task setting
 * plus DashboardActivity.FilterData. Loads start from the visibility callbacks, pull-to-refresh,
 * the menu refresh, the "Refresh" broadcast and the activity's refresh and filter callbacks. Row
 * actions go through EditModule to editor screens or to check-in/out, and successful check-ins
 * come back through onActivityResult to open the editor.
 */
package app.welralor.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.PullToRefresh.PullToRefreshView;
import app.welralor.R;
import app.welralor.SalesDatabaseManager.TabVisitTypeMaster;
import app.welralor.activity.CheckInOutActivity;
import app.welralor.activity.DashboardActivity;
import app.welralor.activity.LeadActivityActivity;
import app.welralor.activity.ServiceCallActivity;
import app.welralor.activity.TaskActivity;
import app.welralor.activity.TaskV2Activity;
import app.welralor.adapter.DashboardAdapter;
import app.melvavan.effezzientordermodulelibrary.common.DividerItemDecoration;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.SharedPrefManagerSetting;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.welralor.databasemanager.TabDashboardData;
import app.welralor.entities.CheckInOutRedirectEntity;
import app.welralor.entities.DistributorCustomerMapEntity;
import app.welralor.interfaces.Constants;
import app.welralor.interfaces.WebAPIConstants;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements three callbacks: pull-to-refresh, the filter button and the refresh request sent by
 * DashboardActivity. Each one re-queries the local table and replaces the adapter instead of
 * changing the old one.
 */
public class DashboardData extends Fragment implements PullToRefreshView.OnRefreshListener,
        DashboardActivity.onFABClickListener, DashboardActivity.RefreshData {
    private static final String TAG = "DashboardData";
    Bundle bundle;
    /**
     * UserId limits every local select and delete to this user's rows, and the server request
     * sends it together with CompanyId. All three values come from SharedPrefManager in
     * onCreateView, so they are empty strings when nothing is stored.
     */
    String UserId, Pwd, CompanyId;
    /**
     * Read from the arguments only when the fragment becomes visible, either in onCreateView or in
     * setUserVisibleHint. Every query, delete and server request then uses it as the dashboard
     * key.
     */
    String DashboardID;
    /**
     * Holds either the array just parsed from the server or the search-filtered list, whichever
     * ran last; both paths overwrite it.
     */
    ArrayList<TabDashboardData> arr_DDE;
    /**
     * The adapter currently set on the list by this field's writers; every reload builds a new
     * adapter instead of updating the old one.
     */
    DashboardAdapter da;
    DashboardAdapter.DashboardFilter dashboardFilter;
    DashboardAdapter.DashboardAction dashboardAction;
    /**
     * An SQL fragment added straight after the DashboardID/UserId condition, so it must be empty
     * or start with " and ". onCreateView, onRefresh and every finished fetch rebuild it, and
     * onFABClick replaces it.
     */
    String Filter = "";
    /**
     * One field shared by the cached-load path and the fetch path; a fetch callback dismisses
     * whichever dialog the field refers to when it runs.
     */
    ProgressDialog progressDialog;
    MenuItem actionRestart;
    private Menu menu = null;
    private RecyclerView recyclerView;
    private View v;
    private TextView frg_txt_no_data_found;
    private PullToRefreshView mPullToRefreshView;
    private BroadcastReceiver mReceiver;
    /**
     * These three flags coordinate setUserVisibleHint with onCreateView. onCreateView loads data
     * only when fragmentVisible is true and fragmentResume is false, which means the fragment was
     * made visible before it was resumed. If it becomes visible while already resumed,
     * setUserVisibleHint loads the data itself and clears fragmentVisible.
     */
    private boolean fragmentResume = false;
    private boolean fragmentVisible = false;
    private boolean fragmentOnCreated = false;

    public DashboardData() {
        // Required empty public constructor
    }

    /**
     * Puts the dashboard id under the "DashboardID" argument key, which onCreateView and
     * setUserVisibleHint read back.
     */
    public static DashboardData newInstance(String param1) {
        DashboardData fragment = new DashboardData();
        Bundle args = new Bundle();
        args.putString("DashboardID", param1);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Settings store that supplies the completed-task flag and the check-in state read by
     * CheckOut.
     */
    SharedPrefManagerSetting spms;

    /**
     * Boxed flag, first read in onCreateView and read again before each rebuild of Filter;
     * onFABClick compares it with false, so it depends on onCreateView having run.
     */
    Boolean ShowCompletedTask;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The passed inflater is replaced by one taken from the hosting activity before the layout
        // is inflated.
        inflater = LayoutInflater.from(getActivity());
        v = inflater.inflate(R.layout.fragment_tabbed, container, false);
        SharedPrefManager spm = new SharedPrefManager(getActivity());
        UserId = spm.GetSPDataString("SP_UserID", "");
        Pwd = spm.GetSPDataString("SP_Pwd", "");
        CompanyId = spm.GetSPDataString("SP_CompanyID", "");
        spms = new SharedPrefManagerSetting(getActivity());
        // With the default false, finished items are hidden unless the user has turned the setting
        // on.
        ShowCompletedTask = spms.GetSPDataBoolean("SP_SHOW_COMPLETED_TASK", false);
        LogUtils.printVerbose("ShowCompletedTask", "ShowCompletedTask - " + ShowCompletedTask.toString());
        Filter = "";
        // With the setting off, the clause drops rows whose Status is 'Resolved', except where
        // DashboardID is '215', where 'Completed' rows are dropped instead. The ELSE '' branch
        // never applies, because both WHEN conditions together cover every non-null id.
        if (ShowCompletedTask == false) {
            Filter = " and Status not in (Case When DashboardID <> '215' Then ('Resolved')  When  DashboardID = '215' Then ('Completed') Else ''  End )";
        }
        // FilterData is a static field of DashboardActivity, so every dashboard fragment adds the
        // same extra criteria after the completed-task clause.
        Filter += DashboardActivity.FilterData;
        LogUtils.printVerbose("FIlter_Dash", "Filter- " + Filter);
        actionRestart = (MenuItem) v.findViewById(R.id.refresh);
        frg_txt_no_data_found = (TextView) v.findViewById(R.id.frg_txt_no_data_found);

        recyclerView = (RecyclerView) v.findViewById(R.id.rv_frg_tab);
        // The recycler's size does not depend on its contents, so adapter swaps do not trigger a
        // re-measure of the whole view.
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        // A vertical divider decoration; the final 0 is passed through to DividerItemDecoration
        // unchanged.
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL, 0));

        // Handed to every adapter built here, so the adapter can ask for the list to be narrowed
        // to one owner's rows within a given dashboard.
        dashboardFilter = new DashboardAdapter.DashboardFilter() {
            @Override
            public void DashboardFilter(String DID, String UserId) {
                // The owner condition is put in front of the current Filter for this query only;
                // Filter itself is not changed, so repeated calls do not pile up conditions. With
                // Filter "" and UserId 12, the condition is " and  OwnerImage=
                // '12'". This query matches on DashboardID only, not on UserId.
                String ownerFilter = " and  OwnerImage= " + DatabaseUtils.sqlEscapeString(UserId) + Filter;

                // The narrowed list keeps the same DatePriority order as the other loads, and the
                // new adapter replaces the current one.
                ArrayList<TabDashboardData> arr_DashBoardData = (ArrayList<TabDashboardData>) Smart
                        .Select("DashboardID=" + DatabaseUtils.sqlEscapeString(DID) + ownerFilter, TabDashboardData.class, " DatePriority Asc ");
                // The new adapter gets the same filter and action callbacks, so narrowing can be
                // repeated from the narrowed list.
                da = new DashboardAdapter(getActivity(), arr_DashBoardData, dashboardFilter, getActivity(),
                        getActivity().getFragmentManager(), recyclerView, dashboardAction);
                recyclerView.setAdapter(da);
                da.notifyDataSetChanged();
            }
        };

        // Assigned after dashboardFilter, yet dashboardFilter reads this field only when it runs,
        // so adapters it builds still get the action callback. Panel selections go straight to
        // EditModule.
        dashboardAction = new DashboardAdapter.DashboardAction() {
            @Override
            public void OnSelectPanel(String HID, String RecID, String MOduleName, String Action) {
                EditModule(HID, RecID, MOduleName, Action);

            }
        };

        // Kept in a field because setUserVisibleHint reads DashboardID from it later.
        bundle = getArguments();

        if (fragmentResume == false && fragmentVisible == true) {
            DashboardID = bundle.getString("DashboardID");

            // Smart.isFirstTime is a static flag, so only the first visible dashboard that finds a
            // connection does a full delete-and-fetch. Later ones use the cached rows and fetch
            // only when their cache is empty.
            if (Smart.isFirstTime) {
                if (Smart.isInternetAvailable(getActivity())) {
                    Smart.isFirstTime = false;
                    // Deleting before the fetch makes the saved rows replace this dashboard's
                    // cache instead of adding to it.
                    Smart.Delete("DashboardID='" + DashboardID + "' and UserId = '" + UserId + "'",
                            TabDashboardData.class);
                    // Passing true shows the blocking dialog; the fetch callbacks dismiss it.
                    GetDashboardDataFromServer(true);
                } else {
                    CustomToast.makeText(getActivity(), getString(R.string.NO_ACTIVE_INTERNET_CONNECTION),
                            Toast.LENGTH_LONG, CustomToast.ERROR).show();
                }
            } else {
                LogUtils.printVerbose(TAG, "Hello1");
                // This emptiness check leaves Filter out, so a cache counts as present even when
                // every row would be filtered out. The list is then built with Filter applied.
                ArrayList<TabDashboardData> arr_DashboardData = (ArrayList<TabDashboardData>) Smart
                        .Select("DashboardID='" + DashboardID + "' and UserId = '" + UserId + "'",
                                TabDashboardData.class, " DatePriority Asc ");
                // An empty cache is refilled from the server when a connection exists; when
                // offline only a toast is shown and the list stays unset.
                if (arr_DashboardData.size() == 0) {
                    if (Smart.isInternetAvailable(getActivity())) {
                        GetDashboardDataFromServer(true);
                    } else {
                        CustomToast.makeText(getActivity(), getString(R.string.NO_ACTIVE_INTERNET_CONNECTION),
                                Toast.LENGTH_LONG, CustomToast.ERROR).show();
                    }
                } else {
                    // The dialog is shown and dismissed around a synchronous local query, all in
                    // this same method call.
                    progressDialog = new ProgressDialog(getActivity());
                    progressDialog.setProgressStyle(android.app.ProgressDialog.STYLE_SPINNER);
                    progressDialog.setMessage("Please wait...");
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                    LogUtils.printVerbose(TAG, "Hello2");
                    da = new DashboardAdapter(getActivity(), (ArrayList<TabDashboardData>) Smart.Select(
                            "DashboardID='" + DashboardID + "' and UserId = '" + UserId + "'" + Filter,
                            TabDashboardData.class, " DatePriority Asc "), dashboardFilter, getActivity(),
                            getActivity().getFragmentManager(), recyclerView, dashboardAction);
                    recyclerView.setAdapter(da);
                    da.notifyDataSetChanged();
                    progressDialog.dismiss();
                }

            }

            ((DashboardActivity) getActivity()).getFab_filter().show();
            ((DashboardActivity) getActivity()).getLl_dash_title_panel().setVisibility(View.VISIBLE);

            // Locks the activity to portrait whenever this fragment loads as the visible
            // dashboard.
            Activity myactivity = getActivity();
            if (myactivity != null) {
                myactivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }

        mPullToRefreshView = (PullToRefreshView) v.findViewById(R.id.swipeRefresh);
        // The refresh listener is attached on every view creation, whether or not data was loaded
        // above.
        mPullToRefreshView.setOnRefreshListener(this);

        return v;
    }

    /**
     * Rebuilds Filter from the current settings, so a change to the completed-task switch or
     * FilterData takes effect. It then calls the fetch with false, so the pull spinner shows
     * progress instead of a dialog, and each callback stops the spinner.
     */
    @Override
    public void onRefresh() {
        // Sets the spinner explicitly so it is showing even when the refresh did not start from a
        // pull gesture.
        mPullToRefreshView.setRefreshing(true);
        ShowCompletedTask = spms.GetSPDataBoolean("SP_SHOW_COMPLETED_TASK", false);
        LogUtils.printVerbose("ShowCompletedTask", "ShowCompletedTask - " + ShowCompletedTask.toString());
        Filter = "";
        if (ShowCompletedTask == false) {
            Filter = " and Status not in (Case When DashboardID <> '215' Then ('Resolved')  When  DashboardID = '215' Then ('Completed') Else ''  End )";
        }
        Filter += DashboardActivity.FilterData;
        LogUtils.printVerbose("FIlter_Dash", Filter);

        // The cached rows for this dashboard and user are deleted only when a fetch is started.
        // An offline pull keeps the local rows.
        if (Smart.isInternetAvailable(getActivity())) {
            Smart.Delete("DashboardID='" + DashboardID + "' and UserId = '" + UserId + "'", TabDashboardData.class);
            GetDashboardDataFromServer(false);
        } else {
            // The spinner is stopped here because no fetch will run and stop it.
            mPullToRefreshView.setRefreshing(false);
            CustomToast.makeText(getActivity(), getString(R.string.NO_ACTIVE_INTERNET_CONNECTION), Toast.LENGTH_LONG,
                    CustomToast.ERROR).show();
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setHasOptionsMenu is also called in onCreate; both calls register this fragment for
        // onPrepareOptionsMenu.
        setHasOptionsMenu(true);
    }

    /**
     * Runs each time the menu is prepared. It shows the dashboard-only menu group and rewires the
     * search view to this fragment's data every time.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {

        this.menu = menu;
        this.menu.setGroupVisible(R.id.menu_dashboard_only, true);

        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        MenuItem searchItem = menu.findItem(R.id.menu_search);
        // The menu item's action view must be the AppCompat SearchView for this cast to succeed.
        SearchView searchView = (SearchView) searchItem.getActionView();

        searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                LogUtils.printVerbose("QueryTextSubmit", s);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Matching ignores case and checks whether TaskName contains the text, so "rep"
                // matches "Weekly Report". An empty query matches every row, because any string
                // contains "".
                String sText = s.toLowerCase();
                ArrayList<TabDashboardData> filteredList = new ArrayList<TabDashboardData>();
                LogUtils.printVerbose(TAG, "Hello3");
                // The table is re-queried on every keystroke, so deleting characters brings back
                // rows an earlier, longer query had removed.
                arr_DDE = (ArrayList<TabDashboardData>) Smart
                        .Select("DashboardID='" + DashboardID + "' and UserId = '" + UserId + "'" + Filter,
                                TabDashboardData.class, " DatePriority Asc ");
                for (int i = 0; i < arr_DDE.size(); i++) {
                    String title = arr_DDE.get(i).TaskName.toLowerCase();
                    if (title.contains(sText)) {
                        filteredList.add(arr_DDE.get(i));
                    }
                }

                // arr_DDE now holds only the matching rows.
                arr_DDE = filteredList;

                // A new layout manager is set, so each keystroke scrolls the list back to the top.
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                da = new DashboardAdapter(getActivity(), arr_DDE, dashboardFilter, getActivity(),
                        getActivity().getFragmentManager(), recyclerView, dashboardAction);
                recyclerView.setAdapter(da);
                da.notifyDataSetChanged();

                return true;
            }
        });

        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
    }

    /**
     * Unlike onRefresh, this path deletes the cached rows before checking for a connection, so
     * when offline the list below comes up empty.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.refresh) {
            Smart.Delete("DashboardID='" + DashboardID + "' and UserId = '" + UserId + "'", TabDashboardData.class);
            if (Smart.isInternetAvailable(getActivity())) {
                // The fetch runs in the background; the query below runs right away and does not
                // wait for it.
                GetDashboardDataFromServer(true);
            } else {
                CustomToast.makeText(getActivity(), getString(R.string.NO_ACTIVE_INTERNET_CONNECTION), Toast.LENGTH_LONG,
                        CustomToast.ERROR).show();
            }
            ArrayList<TabDashboardData> arr_DashBoardData = new ArrayList<>();
            LogUtils.printVerbose(TAG, "Hello4");
            // This query runs just after the delete, so it normally returns no rows. It orders by
            // DateCriteria desc, and the fetch callback later replaces this adapter with one
            // ordered by DatePriority.
            arr_DashBoardData = (ArrayList<TabDashboardData>) Smart.Select(
                    "DashboardID='" + DashboardID + "' and UserId = '" + UserId + "'" + Filter, TabDashboardData.class,
                    " DateCriteria desc ");
            // Logs the Status of each loaded row.
            for (int jh = 0; jh < arr_DashBoardData.size(); jh++) {
                LogUtils.printVerbose("Refres", arr_DashBoardData.get(jh).Status);
            }
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            da = new DashboardAdapter(getActivity(), arr_DashBoardData, dashboardFilter, getActivity(),
                    getActivity().getFragmentManager(), recyclerView, dashboardAction);
            recyclerView.setAdapter(da);
            da.notifyDataSetChanged();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Posts the request and handles the result in callbacks. ShowProgress true shows the blocking
     * dialog, which every outcome dismisses. With false, the pull spinner is expected to be
     * running already, and the failure, error and rebuild paths set it back to off. Callers delete
     * the cached rows first when they want a full replacement.
     */
    public void GetDashboardDataFromServer(Boolean ShowProgress) {
        // Start time for the elapsed-time logs. Failures always send this time to Crashlytics, and
        // successes send it only when it exceeds 10000 ms.
        final long startTime = System.currentTimeMillis();
        final String url = WebAPIConstants.MAIN_URL + "GetDashboardData";

        // serializeNulls makes a missing id go out as a JSON null instead of being left out.
        // Pretty printing only adds whitespace to the body.
        GsonBuilder builder = new GsonBuilder().serializeNulls();
        builder.setPrettyPrinting();
        Gson gson = builder.create();

        HashMap<String, String> params = new HashMap<>();
        // The body has the keys "dashboardid", "userid" and "CompanyId"; in a HashMap their order
        // in the JSON is not fixed.
        params.put("dashboardid", DashboardID);
        params.put("userid", UserId);
        params.put("CompanyId", CompanyId);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, gson.toJson(params));

        LogUtils.printVerbose("URL-->", url + "-" + DashboardID + "-" + UserId);
        try {

            // A new dialog replaces any earlier one held in the field.
            if (ShowProgress) {
                progressDialog = new ProgressDialog(getActivity());
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setMessage("Please wait...");
                progressDialog.setCancelable(false);
                progressDialog.show();
            }

            // Both callbacks send their UI work through runOnUiThread, while the dialog dismissals
            // and database saves are done directly in the callback.
            WebService.post(url, body, new Callback() {
                @Override
                public void onFailure(Call call, IOException ex) {
                    if (ShowProgress) {
                        progressDialog.dismiss();
                    }
                    Activity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            CustomToast.makeText(getActivity(),
                                    getString(R.string.Connection_Time_Out_Fetch),
                                    Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                            long elapsedTime = System.currentTimeMillis() - startTime;
                            LogUtils.printVerbose(TAG, "Failure -- Total elapsed request/response time in milliseconds: " + elapsedTime);
                            // Every failure is reported as a non-fatal exception carrying the URL
                            // and the elapsed milliseconds.
                            Exception e = new Exception(url + "\n\n Web Service Taking Too Much Time ----" + elapsedTime);
                            FirebaseCrashlytics.getInstance().recordException(e);
                            // false means a pull started this fetch, so the spinner is stopped
                            // here.
                            if (!ShowProgress) {
                                mPullToRefreshView.setRefreshing(false);
                            }
                        }
                    });
                }

                @Override
                public void onResponse(Call call, final Response response) throws IOException {
                    if (response.isSuccessful()) {
                        // The body can be read as a string only once, so the raw text is kept for
                        // parsing and logging.
                        String dashBoardData = response.body().string();
                        // Records are parsed with Smart's shared Gson instance, not the builder
                        // used for the request body.
                        Gson gson = Smart.GetGSON();
                        try {
                            JSONObject jResponse = new JSONObject(dashBoardData);

                            // getString throws JSONException when "dashboarddata" is absent. That
                            // is handled by the outer catch, which dismisses the dialog, stops the
                            // pull spinner and shows an error.
                            String jsonstr = jResponse.getString("dashboarddata");
                            LogUtils.printVerbose("dashboarddata--->", jsonstr);
                            // Measured before the records are saved, so the 10000 ms check below
                            // counts only the network round trip and parsing.
                            long elapsedTime = System.currentTimeMillis() - startTime;
                            // When the key holds JSON null, org.json's getString returns the text
                            // "null", and this check rejects it; an empty value is stopped by the
                            // length check below.
                            if (jsonstr != null && (!jsonstr.equalsIgnoreCase("null") && jsonstr != "")) {
                                if (jsonstr.length() > 0) {
                                    TabDashboardData[] dashData = null;
                                    try {
                                        // On bad JSON the stack trace is printed, dashData stays
                                        // null and the empty-list branch follows.
                                        dashData = gson.fromJson(jsonstr, TabDashboardData[].class);
                                    } catch (JsonSyntaxException ex) {
                                        ex.printStackTrace();
                                    }
                                    // arr_DDE is replaced by the parsed array. An empty or
                                    // unparsable array leaves arr_DDE empty, so the loop below
                                    // saves nothing.
                                    if (dashData != null && dashData.length > 0) {
                                        arr_DDE = new ArrayList<TabDashboardData>(Arrays.asList(dashData));
                                    } else {
                                        arr_DDE = new ArrayList<TabDashboardData>();
                                    }

                                    // A failing record is skipped; the remaining records are still stored
                                    try {
                                        // Each record is cleaned up in turn and saved as a new row
                                        // under this fragment's dashboard and user.
                                        for (int jh = 0; jh < arr_DDE.size(); jh++) {
                                          try {
                                            String StrOwnerImage = arr_DDE.get(jh).OwnerImage;
                                            String OwnerName = arr_DDE.get(jh).OwnerName;
                                            String TaskName = arr_DDE.get(jh).TaskName;
                                            String ShortRemark = arr_DDE.get(jh).ShortRemark;
                                            String MileStoneName = arr_DDE.get(jh).MileStoneName;
                                            String ProjectName = arr_DDE.get(jh).ProjectName;
                                            String Status = arr_DDE.get(jh).Status;
                                            String StartDate = arr_DDE.get(jh).StartDate;
                                            // A value such as "<MM/dd/yyyy> 12:00:00 AM" loses its
                                            // midnight suffix and is then rewritten from
                                            // MM/dd/yyyy to dd-MMM-yyyy. A null StartDate throws,
                                            // and that record is skipped.
                                            StartDate = StartDate.replace("12:00:00 AM", "").replace("00:00:00 AM", "");

                                            StartDate = DateTimeUtils.ConvertDateFormat(StartDate, "MM/dd/yyyy",
                                                    "dd-MMM-yyyy");

                                            String EndDate = arr_DDE.get(jh).EndDate;
                                            // EndDate goes through the same suffix stripping and
                                            // format change as StartDate.
                                            EndDate = EndDate.replace("12:00:00 AM", "").replace("00:00:00 AM", "");
                                            EndDate = DateTimeUtils.ConvertDateFormat(EndDate, "MM/dd/yyyy",
                                                    "dd-MMM-yyyy");
                                            String DatePriority = arr_DDE.get(jh).DatePriority;
                                            // DatePriority keeps only its first character, and
                                            // DatePriorityRest below takes everything from index
                                            // 2, so the character at index 1 is dropped. For
                                            // "A-xyz" the stored DatePriority is "A" and
                                            // DatePriorityRest is "xyz". Every "DatePriority Asc"
                                            // ordering therefore sorts on that single character. A
                                            // value shorter than two characters throws, which skips
                                            // that record.
                                            DatePriority = DatePriority.substring(0, 1);
                                            String ModuleName = arr_DDE.get(jh).ModuleName;
                                            String Color = arr_DDE.get(jh).Color;
                                            String StatusColor = arr_DDE.get(jh).StatusColor;
                                            String TaskTypeID = arr_DDE.get(jh).TaskTypeID;
                                            String Icon = arr_DDE.get(jh).Icon;
                                            String TaskId = arr_DDE.get(jh).Taskid;
                                            // CombineDate is stored exactly as received.
                                            String CombineDate = arr_DDE.get(jh).CombineDate;

                                            // Times are cut to their first five characters, so
                                            // "09:30:00" is stored as "09:30". A time shorter than
                                            // five characters throws and skips that record.
                                            String StartTime = arr_DDE.get(jh).StartTime.substring(0, 5);
                                            String EndTime = arr_DDE.get(jh).EndTime.substring(0, 5);

                                            String DatePriorityRest = arr_DDE.get(jh).DatePriority.substring(2);

                                            //to insert dynamic record in db start
                                            new TabDashboardData(StrOwnerImage, OwnerName, TaskName, ShortRemark,
                                                    MileStoneName, ProjectName, Status, StartDate, EndDate, DatePriority, ModuleName, Color,
                                                    StatusColor, TaskTypeID, Icon, TaskId, CombineDate, StartTime, EndTime, DatePriorityRest, DashboardID,
                                                    UserId).save();
                                            //to insert dynamic record in db end
                                          } catch (Exception ex) {
                                              ex.printStackTrace();
                                          }
                                        }
                                        // The logged count is the number of parsed records,
                                        // including any that failed and were skipped.
                                        LogUtils.printVerbose("Active Android--->", arr_DDE.size()
                                                + " Data Inserted Successfully For Dashboard Id-->" + DashboardID);
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }
                            } else {
                                // A null or "null" payload only closes the dialog here; the UI
                                // rebuild below still runs, so the list shows whatever rows are
                                // cached.
                                if (ShowProgress) {
                                    progressDialog.dismiss();
                                }
                            }
                            final long elapsedTime1 = elapsedTime;
                            // Queued after all saves have finished, so the query inside sees the
                            // new rows.
                            getActivity().runOnUiThread(new Runnable() {
                                public void run() {
                                    // Filter is rebuilt from the settings, which replaces any
                                    // criteria that onFABClick set earlier.
                                    ShowCompletedTask = spms.GetSPDataBoolean("SP_SHOW_COMPLETED_TASK", false);
                                    LogUtils.printVerbose("ShowCompletedTask", "ShowCompletedTask - " + ShowCompletedTask.toString());
                                    Filter = "";
                                    if (ShowCompletedTask == false) {
                                        Filter = " and Status not in (Case When DashboardID <> '215' Then ('Resolved')  When  DashboardID = '215' Then ('Completed') Else ''  End )";
                                    }
                                    Filter += DashboardActivity.FilterData;
                                    LogUtils.printVerbose("Filter_Dash", Filter);
                                    LogUtils.printVerbose(TAG, "Hello5");
                                    ArrayList<TabDashboardData> arr_DashBoardData = (ArrayList<TabDashboardData>) Smart
                                            .Select("DashboardID='" + DashboardID + "' and UserId = '" + UserId + "'" + Filter,
                                                    TabDashboardData.class, " DatePriority Asc ");
                                    // This adapter is held in a local variable; the field da keeps
                                    // pointing to the adapter it held before.
                                    DashboardAdapter da = new DashboardAdapter(getActivity(), arr_DashBoardData,
                                            dashboardFilter, getActivity(), getActivity().getFragmentManager(), recyclerView, dashboardAction);
                                    recyclerView.setAdapter(da);
                                    // false means a pull started this fetch, so the spinner is
                                    // stopped once the list is rebuilt.
                                    if (!ShowProgress) {
                                        mPullToRefreshView.setRefreshing(false);
                                    }
                                    LogUtils.printVerbose(TAG, "Success -- Total elapsed request/response time in milliseconds: " + elapsedTime1);
                                    // A successful fetch slower than 10 seconds is reported to
                                    // Crashlytics with its URL and time.
                                    if (elapsedTime1 > 10000) {
                                        Exception e = new Exception(url + "\n\n Web Service Taking Too Much Time ----" + elapsedTime1);
                                        FirebaseCrashlytics.getInstance().recordException(e);
                                    }
                                }
                            });
                            // The dialog is dismissed right after the rebuild is queued, so it may
                            // close before the new list appears.
                            if (ShowProgress) {
                                progressDialog.dismiss();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (ShowProgress) {
                                progressDialog.dismiss();
                            }
                            Activity activity = getActivity();
                            if (activity != null) {
                                activity.runOnUiThread(new Runnable() {
                                    public void run() {
                                        CustomToast.makeText(getActivity(),
                                                getString(R.string.Connection_Time_Out_Fetch),
                                                Toast.LENGTH_LONG, CustomToast.ERROR).show();
                                        if (!ShowProgress) {
                                            mPullToRefreshView.setRefreshing(false);
                                        }
                                    }
                                });
                            }
                        }

                    } else {
                        LogUtils.printVerbose("DashboardData--->", "Resposnse Failed!!!");
                        LogUtils.printVerbose("DashboardData", "" + response.toString());
                        // An unsuccessful response is closed here because its body is never read.
                        response.close();
                        if (ShowProgress) {
                            progressDialog.dismiss();
                        }
                        getActivity().runOnUiThread(new Runnable() {
                            public void run() {
                                CustomToast.makeText(getActivity(),
                                        getString(R.string.Connection_Time_Out_Fetch),
                                        Toast.LENGTH_LONG, CustomToast.ERROR).show();
                                if (!ShowProgress) {
                                    mPullToRefreshView.setRefreshing(false);
                                }
                            }
                        });
                    }
                }
            });

        } catch (final Exception ex) {
            ex.printStackTrace();
            LogUtils.printVerbose("Exception", "" + ex);

            getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    CustomToast.makeText(getActivity(), getString(R.string.Connection_Time_Out_Fetch),
                            Toast.LENGTH_LONG, CustomToast.ERROR).show();
                }
            });
        }

    }

    /**
     * Registers a new receiver for the "Refresh" action on each resume; onPause unregisters it, so
     * at most one is active.
     */
    @Override
    public void onResume() {
        super.onResume();

        // if your Activity register receiver in onResume you should unregister it too

        IntentFilter iff = new IntentFilter("Refresh");
        LogUtils.printVerbose(TAG, "OnResumeYASH");
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                LogUtils.printVerbose(TAG, "OnResumeRAJ---");
                // The list is reloaded only when the extra "RefreshDashBorad" equals "Complete",
                // ignoring case; any other broadcast with this action is ignored.
                String myData = intent.getStringExtra("RefreshDashBorad");
                if (myData != null && myData.equalsIgnoreCase("Complete")) {
                    LogUtils.printVerbose(TAG, "Hello6");
                    // Reloads from the local table with the current Filter; no server call is
                    // made.
                    ArrayList<TabDashboardData> arr_DashboardData = (ArrayList<TabDashboardData>) Smart
                            .Select("DashboardID='" + DashboardID + "' and UserId = '" + UserId + "'" + Filter,
                                    TabDashboardData.class, " DatePriority Asc ");
                    da = new DashboardAdapter(getActivity(), arr_DashboardData, dashboardFilter, getActivity(),
                            getActivity().getFragmentManager(), recyclerView, dashboardAction);
                    recyclerView.setAdapter(da);
                    da.notifyDataSetChanged();


                    // The scroll state is read from the default preferences under "position" and
                    // "offset"; when they are missing, both default to 0 and the list stays at the
                    // top.
                    final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());

                    // Restore recycler view position
                    recyclerView.scrollToPosition(preferences.getInt("position", 0));

                    // The offset scroll is delayed 500 ms so it runs after the new adapter is laid
                    // out. A saved offset of 40 scrolls the list up 40 pixels from the restored
                    // position.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            // Scroll by the saved offset after
                            recyclerView.scrollBy(0, -preferences.getInt("offset", 0));
                        }
                    }, 500);
                }
            }
        };

        // The receiver is registered on the activity, so it gets "Refresh" broadcasts only while
        // this fragment is resumed.
        getActivity().registerReceiver(mReceiver, iff);
    }

    @Override
    public void onPause() {
        // Removes the receiver that onResume registered, keeping registrations paired one for one.
        super.onPause();

        // if your Activity register receiver in onResume you should unregister it too
        getActivity().unregisterReceiver(mReceiver);

    }

    @Override
    public void onFABClick(String filterCriteria) {
        LogUtils.printVerbose(TAG, filterCriteria);
        if (ShowCompletedTask == false) {
            Filter = " and Status not in (Case When DashboardID <> '215' Then ('Resolved')  When  DashboardID = '215' Then ('Completed') Else ''  End )";
        }
        Filter = filterCriteria;
        LogUtils.printVerbose(TAG, "Hello7");
        ArrayList<TabDashboardData> arr_DashboardData = (ArrayList<TabDashboardData>) Smart
                .Select("DashboardID='" + DashboardID + "' and UserId = '" + UserId + "'" + Filter,
                        TabDashboardData.class, " DatePriority Asc ");
        // Held in a local variable, so the field da still refers to the previous adapter.
        DashboardAdapter da = new DashboardAdapter(getActivity(), arr_DashboardData, dashboardFilter, getActivity(),
                getActivity().getFragmentManager(), recyclerView, dashboardAction);
        recyclerView.setAdapter(da);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // In this case the view and bundle already exist, so the load happens here.
        // fragmentVisible is cleared so that a later onCreateView does not load a second time.
        if (isVisibleToUser && isResumed()) {
            fragmentResume = true;
            fragmentVisible = false;
            fragmentOnCreated = true;

            DashboardID = bundle.getString("DashboardID");
            LogUtils.printVerbose("DashboardData", "" + Smart.isFirstTime);

            // Same first-time rule as in onCreateView: the shared static flag is cleared only when
            // a connection allows the full reload.
            if (Smart.isFirstTime) {
                if (Smart.isInternetAvailable(getActivity())) {
                    Smart.isFirstTime = false;
                    Smart.Delete("DashboardID='" + DashboardID + "' and UserId = '" + UserId + "'",
                            TabDashboardData.class);
                    GetDashboardDataFromServer(true);
                } else {
                    CustomToast.makeText(getActivity(), getString(R.string.NO_ACTIVE_INTERNET_CONNECTION),
                            Toast.LENGTH_LONG, CustomToast.ERROR).show();
                }
            } else {
                LogUtils.printVerbose(TAG, "Hello8");
                // Unlike onCreateView, this emptiness check includes Filter, so a cache whose rows
                // are all filtered out still triggers a server fetch.
                ArrayList<TabDashboardData> arr_DashboardData = (ArrayList<TabDashboardData>) Smart
                        .Select("DashboardID='" + DashboardID + "' and UserId = '" + UserId + "'" + Filter,
                                TabDashboardData.class, " DatePriority Asc ");
                if (arr_DashboardData.size() == 0) {
                    if (Smart.isInternetAvailable(getActivity())) {
                        GetDashboardDataFromServer(true);
                    } else {
                        CustomToast.makeText(getActivity(), getString(R.string.NO_ACTIVE_INTERNET_CONNECTION),
                                Toast.LENGTH_LONG, CustomToast.ERROR).show();
                    }
                } else {
                    // The dialog is shown and dismissed around a synchronous local query, as in
                    // onCreateView.
                    progressDialog = new ProgressDialog(getActivity());
                    progressDialog.setProgressStyle(android.app.ProgressDialog.STYLE_SPINNER);
                    progressDialog.setMessage("Please wait...");
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                    LogUtils.printVerbose(TAG, "Hello9");
                    da = new DashboardAdapter(getActivity(), (ArrayList<TabDashboardData>) Smart.Select(
                            "DashboardID='" + DashboardID + "' and UserId = '" + UserId + "'" + Filter,
                            TabDashboardData.class, " DatePriority Asc "), dashboardFilter, getActivity(),
                            getActivity().getFragmentManager(), recyclerView, dashboardAction);
                    recyclerView.setAdapter(da);
                    da.notifyDataSetChanged();
                    progressDialog.dismiss();
                }

            }
            ((DashboardActivity) getActivity()).getFab_filter().show();
            ((DashboardActivity) getActivity()).getLl_dash_title_panel().setVisibility(View.VISIBLE);

            Activity myactivity = getActivity();
            if (myactivity != null) {
                myactivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } else if (isVisibleToUser) {
            // Visible but not resumed yet: onCreateView will see these flags and do the load.
            fragmentResume = false;
            fragmentVisible = true;
            fragmentOnCreated = true;
        } else if (!isVisibleToUser && fragmentOnCreated) {
            // Hidden after it was created: both flags are cleared, so a later onCreateView does
            // not load until the fragment becomes visible again.
            fragmentVisible = false;
            fragmentResume = false;
        }
    }

    @Override
    public void OnRefreshData(String ActionCode) {
        LogUtils.printVerbose(TAG, "Hello " + ActionCode);
        ArrayList<TabDashboardData> arr_DashBoardData = (ArrayList<TabDashboardData>) Smart
                .Select("DashboardID='" + DashboardID + "' and UserId = '" + UserId + "'" + Filter,
                        TabDashboardData.class, " DatePriority Asc ");
        da = new DashboardAdapter(getActivity(), arr_DashBoardData, dashboardFilter, getActivity(),
                getActivity().getFragmentManager(), recyclerView, dashboardAction);
        recyclerView.setAdapter(da);
        da.notifyDataSetChanged();

        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());

        // Restore recycler view position
        recyclerView.scrollToPosition(preferences.getInt("position", 0));

        // Waits 500 ms so the saved offset is applied after the new adapter has been laid out.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // Scroll by the saved offset after
                recyclerView.scrollBy(0, -preferences.getInt("offset", 0));
            }
        }, 500);
    }

    // --------------------------------------------------------
// OnCLick_Panel
//--------------------------------------------------------

    private static final int SERVICE_CALL_CHECKIN = 201;
    /**
     * Each check-in request code stands for one module type. onActivityResult maps the service
     * call, task, subtask and lead codes back to their module codes; KRA_CHECKIN has no branch
     * there.
     */
    private static final int TASK_CHECKIN = 202;
    private static final int SUB_TASK_CHECKIN = 205;
    private static final int LEAD_CHECKIN = 203;
    private static final int KRA_CHECKIN = 204;


    /**
     * Dispatches on the module code, ignoring case: "c", "t", "st", "l" and "k". Action "U" opens
     * the module's editor, "HISTORY" opens task history, and the CheckIn and CheckOut constants
     * start the check flow. Any other module code or action does nothing.
     */
    private void EditModule(String HID, String RecID, String MOduleName, String Action) {
        switch (MOduleName.toLowerCase()) {

            case "c":

                // The permission check covers only editing and check-in here; check-out below runs
                // whether or not the user has the permission.
                if (Smart.CheckUserPermission("CallEntry", "IsEdit")) {

                    if (Action.equals("U")) {
                        Intent intent = new Intent(getActivity(), ServiceCallActivity.class);
                        // The record id is passed under the key "0", which is what
                        // ServiceCallActivity is given here.
                        intent.putExtra("0", HID);
                        intent.putExtra("start_date", 0L);
                        intent.putExtra("instantview", false);
                        intent.putExtra("service_call_type", "service_call");
                        startActivity(intent);
                    }

                    if (Action.equals(Constants.CheckIn))
                        CheckIn("Service Call", HID, RecID);

                } else {
                    // Users without edit permission get a toast with the module name filled into
                    // the string resource.
                    CustomToast.makeText(getActivity(), getString(R.string.ACCSESS_MODULE_WITHOUT_DAY_IN, "Service Call Module"), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                }

                if (Action.equals(Constants.CheckOut))
                    CheckOut("Service Call", HID, RecID);

                break;

            case "t":



                if (Smart.CheckUserPermission("Task", "IsEdit")) {

                    if (Action.equals("U")) {
                        Intent intent = new Intent(getActivity(), TaskV2Activity.class);
                        intent.putExtra("ID", HID);
                        intent.putExtra("taskpagetype", "T");
                        startActivity(intent);
                    }
                    if (Action.equals("HISTORY")) {
                        Intent intent = new Intent(getActivity(), TaskActivity.class);
                        intent.putExtra("taskpagetype", "HISTORY");
                        intent.putExtra("ID", HID);
                        // RecID is passed as the task name for the history screen.
                        intent.putExtra("TaskName", RecID);
                        startActivity(intent);
                    }
                    if (Action.equals(Constants.CheckIn))
                        CheckIn("Task", HID, RecID);

                    if (Action.equals(Constants.CheckOut))
                        CheckOut("Task", HID, RecID);
                } else {
                    Smart.ShowErrorMessageBox(getActivity(), "", "Please Contact Administrator. \n You have No Rights to Edit Task!!!");

                }

                break;

            case "st":

                if (Smart.CheckUserPermission("Task", "IsEdit")) {

                    if (Action.equals("U")) {
                        Intent intent = new Intent(getActivity(), TaskV2Activity.class);
                        intent.putExtra("ID", HID);
                        // ParentTaskID is put as an int extra with value 0.
                        intent.putExtra("ParentTaskID", 0);
                        intent.putExtra("taskpagetype", "ST");
                        startActivity(intent);
                    }
                    if (Action.equals("HISTORY")) {
                        Intent intent = new Intent(getActivity(), TaskActivity.class);
                        intent.putExtra("taskpagetype", "HISTORY");
                        intent.putExtra("ID", HID);
                        intent.putExtra("TaskName", RecID);
                        startActivity(intent);
                    }
                    if (Action.equals(Constants.CheckIn))
                        CheckIn("SubTask", HID, RecID);

                    if (Action.equals(Constants.CheckOut))
                        CheckOut("SubTask", HID, RecID);
                } else {
                    Smart.ShowErrorMessageBox(getActivity(), "", "Please Contact Administrator. \n You have No Rights to Edit Task!!!");

                }

                break;

            case "l":

                if (Smart.CheckUserPermission("Leads", "IsEdit")) {

                    if (Action.equals("U")) {
                        Intent intent = new Intent(getActivity(), LeadActivityActivity.class);
                        intent.putExtra("0", HID);
                        intent.putExtra("LeadName", RecID);
                        startActivity(intent);
                    }
                    if (Action.equals(Constants.CheckIn))
                        CheckIn("Lead", HID, RecID);
                    if (Action.equals(Constants.CheckOut))
                        CheckOut("Lead", HID, RecID);
                } else {
                    Smart.ShowErrorMessageBox(getActivity(), "", "You have No Rights to Edit Lead!!!");
                }
                break;

            // KRA items skip any permission check and support only check-in and check-out.
            case "k":

                if (Action.equals(Constants.CheckIn))
                    CheckIn("KRA", HID, RecID);

                if (Action.equals(Constants.CheckOut))
                    CheckOut("KRA", HID, RecID);

                break;

        }

    }

    /**
     * Builds a check-in request for one record and opens CheckInOutActivity for a result. The
     * visit type id comes from the first matching TabVisitTypeMaster row, so an empty match
     * throws. HID must parse as an integer.
     */
    private void CheckIn(String VisitTypeName, String HID, String RecID) {
        ArrayList<TabVisitTypeMaster> al_visiTypeMaster = (ArrayList<TabVisitTypeMaster>) Smart.SelectDistinct("VisitTypeName='" + VisitTypeName + "'", "Srno", "VisitTypeId", TabVisitTypeMaster.class);
        // Online check-in is assumed when the setting has never been stored.
        Boolean IsOnline = new SharedPrefManagerSetting(getActivity()).GetSPDataBoolean("SP_IsCheckInOnline", true);
        ArrayList<DistributorCustomerMapEntity.Customer> customers = new ArrayList<>();
        // The record becomes a single customer entry with id 0, RecID as its name and HID as its
        // number.
        customers.add(new DistributorCustomerMapEntity.Customer(0, RecID, Integer.parseInt(HID)));
        Intent startServiceCallActivity = new Intent(getActivity(), CheckInOutActivity.class);
        startServiceCallActivity.putExtra("check_in_out_redirection_object", new CheckInOutRedirectEntity(Integer.parseInt(al_visiTypeMaster.get(0).VisitTypeId),
                null, Constants.CheckIn, "0", IsOnline, Constants.CheckInFromCall,
                new DistributorCustomerMapEntity.Data(Integer.parseInt(HID), customers)));

        // The request code depends on the visit type name; each of the five names EditModule
        // passes gets its own code, and any other name starts nothing.
        if (VisitTypeName.equalsIgnoreCase("Service Call")) {
            startActivityForResult(startServiceCallActivity, SERVICE_CALL_CHECKIN);
        }

        if (VisitTypeName.equalsIgnoreCase("Task")) {
            startActivityForResult(startServiceCallActivity, TASK_CHECKIN);
        }

        if (VisitTypeName.equalsIgnoreCase("SubTask")) {
            startActivityForResult(startServiceCallActivity, SUB_TASK_CHECKIN);
        }

        if (VisitTypeName.equalsIgnoreCase("Lead")) {
            startActivityForResult(startServiceCallActivity, LEAD_CHECKIN);
        }

        if (VisitTypeName.equalsIgnoreCase("KRA")) {
            startActivityForResult(startServiceCallActivity, KRA_CHECKIN);
        }
    }

    /**
     * Check-out uses the check-in state saved in the settings (employee check-in id, online flag,
     * source and visit type id), not the record that was tapped.
     */
    private void CheckOut(String VisitTypeName, String HID, String RecID) {

        Smart.SelectDistinct("VisitTypeName='" + VisitTypeName + "'", "Srno", "VisitTypeId", TabVisitTypeMaster.class);
        String EmployeeCheckInId = spms.GetSPDataString("SP_EmployeeCheckInId", "");
        Boolean isOnline = spms.GetSPDataBoolean("SP_IsCheckInOnline", true);
        String CheckedInFrom = spms.GetSPDataString("SP_CheckedInFrom", "");
        int VisitTypeId = spms.GetSPDataInt("SP_VisitTypeId", 0);

        Intent startServiceCallActivity = new Intent(getActivity(), CheckInOutActivity.class);
        startServiceCallActivity.putExtra("check_in_out_redirection_object", new CheckInOutRedirectEntity(VisitTypeId,
                null, Constants.CheckOut, EmployeeCheckInId, isOnline, CheckedInFrom, null));

        // Check-out results come back with request code 103.
        startActivityForResult(startServiceCallActivity, 103);

    }

    /**
     * After a successful check-in that returns extras, it reads the record id and marks the host
     * activity's result as OK. It then calls EditModule with action "U" to open that record's
     * editor, passing an empty RecID.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == SERVICE_CALL_CHECKIN && resultCode == Activity.RESULT_OK) {
            if (data.getExtras() != null) {

                String id = data.getExtras().getString(app.welralor.interfaces.Constants.id);

                LogUtils.printVerbose(TAG, "ID--" + id);
                // Sets the hosting activity's result to OK before the editor is opened.
                getActivity().setResult(Activity.RESULT_OK);
                EditModule(id, "", "c", "U");
            }
        }

        if (requestCode == TASK_CHECKIN && resultCode == Activity.RESULT_OK) {
            if (data.getExtras() != null) {

                String id = data.getExtras().getString(app.welralor.interfaces.Constants.id);

                LogUtils.printVerbose(TAG, "ID--" + id);
                getActivity().setResult(Activity.RESULT_OK);
                EditModule(id, "", "t", "U");
            }
        }
        if (requestCode == SUB_TASK_CHECKIN && resultCode == Activity.RESULT_OK) {
            if (data.getExtras() != null) {

                String id = data.getExtras().getString(app.welralor.interfaces.Constants.id);

                LogUtils.printVerbose(TAG, "ID--" + id);
                getActivity().setResult(Activity.RESULT_OK);
                EditModule(id, "", "st", "U");
            }
        }

        if (requestCode == LEAD_CHECKIN && resultCode == Activity.RESULT_OK) {
            if (data.getExtras() != null) {

                String id = data.getExtras().getString(app.welralor.interfaces.Constants.id);

                LogUtils.printVerbose(TAG, "ID--" + id);
                getActivity().setResult(Activity.RESULT_OK);
                EditModule(id, "", "l", "U");
            }
        }
    }

}
