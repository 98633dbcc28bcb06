/*
 * Shows one dashboard list as a paged, sectioned RecyclerView. The rows come from one of four
 * server requests. The "DashboardID" argument picks the request, and when that id is "0" the FROM
 * argument picks it instead. Each request goes out through WebService with a URL code. The
 * matching OnResponse overload parses the reply and, on the UI thread, updates the shared state:
 * arr_dashboard_data, the adapter, the section decoration, pageNumber and LoadMore. The next
 * scroll-triggered request reads that state again. Row actions from the adapter lead to several
 * places: status dialogs, a delete confirmation, local owner or priority filters, the dialer, the
 * checklist screen, or EditModule, which opens editors or the check-in/out screen. onAttach must
 * run before onActivityCreated, and UIComponent must run before GetSetData, because the loading
 * code uses the activity, layout manager, refresh layout and search bar that those steps set up.
 */
package app.welralor.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.Location.CallRecordingService;
import app.welralor.PopUp.PopUpListWithSearch;
import app.welralor.R;
import app.welralor.RequestEntity.DashboardDataRequestEntity;
import app.welralor.RequestEntity.GetFilterTaskListEntity;
import app.welralor.RequestEntity.GetTaskPerformanceListEntity;
import app.welralor.SalesDatabaseManager.TabVisitTypeMaster;
import app.welralor.activity.CheckInOutActivity;
import app.welralor.activity.CheckListActivity;
import app.welralor.activity.CreateLeadActivity;
import app.welralor.activity.DashboardActivity;
import app.welralor.activity.LeadActivity;
import app.welralor.activity.LeadActivityActivity;
import app.welralor.activity.ServiceCallActivity;
import app.welralor.activity.TaskActivity;
import app.welralor.activity.TaskV2Activity;
import app.welralor.adapter.DashboardAdapterV_2;
import app.welralor.adapter.LeadStatusCategoryAdapter;
import app.welralor.adapter.LeadStatusItemAdapter;
import app.melvavan.effezzientordermodulelibrary.common.DividerItemDecoration;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.SharedPrefManagerSetting;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomDrawableEditText;
import app.welralor.controls.CustomToast;
import app.welralor.controls.EndlessRecyclerViewScrollListener;
import app.welralor.controls.RecyclerSectionItemDecoration;
import app.welralor.dialog.LeadStatusDialog;
import app.welralor.dialog.LeadStatusDialogNew;
import app.welralor.dialog.UpdateDashboardDataDialog;
import app.welralor.entities.CheckInOutRedirectEntity;
import app.welralor.entities.DashboardDataEntity;
import app.welralor.entities.DistributorCustomerMapEntity;
import app.welralor.entities.GetFilteredTaskListEntity;
import app.welralor.entities.LeadActivityEntity;
import app.welralor.entitiesCRM.BaseEntity;
import app.welralor.interfaces.Constants;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.YesNoAlertDialogListener;
import app.welralor.interfaces.WebURLCode;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

@SuppressWarnings("deprecation")
public class DashboardDataV_2 extends Fragment implements
        WebService.WSResponse,
        WebService.WSResponseWithObject,
        WebService.WSResponseWithExtra,
        SwipeRefreshLayout.OnRefreshListener,
        PopUpListWithSearch.PopUpListDialogClickListener,
        UpdateDashboardDataDialog.UpdateDashboardDetails,
        LeadStatusDialog.LeadStatusDialogClickListener,
        CustomDrawableEditText.DrawableClickListener,
        View.OnClickListener,
        LeadStatusItemAdapter.OnSelectLeadStatusItem,
        LeadStatusCategoryAdapter.OnSelectLeadStatusCategory


{

    /**
     * Log tag for every LogUtils call in this fragment.
     */
    private static final String TAG = DashboardDataV_2.class.getSimpleName();
    /**
     * Read from shared preferences in GetSetData. GetDashboardDataFromServer passes it to
     * Integer.parseInt, so it must hold an integer there.
     */
    private String CompanyId;
    private View view_custom_control_search_bar;
    private ConstraintLayout frg_tabbed_cl_search_bar;
    private CustomDrawableEditText frg_tabbed_edt_search_bar;
    private TextView frg_tabbed_txt_cancel;
    /**
     * Comes from the "DashboardID" argument. "0" means the list comes from a status count, a chart
     * click or global search, as chosen by From, not from a dashboard.
     */
    private String DashboardId;
    private String UserId;
    /**
     * Set to "" when the FROM argument is missing. With DashboardId "0", the values
     * "status_count", "from_chart_click" and "from_global_search" select the request to send.
     */
    private String From;
    private String StatusId;
    private String StatusName;
    /**
     * Backing list of the adapter. A first-page response replaces it, a later page appends to it,
     * and the owner and priority filters shrink it in place. Each in-place change is followed by
     * notifyDataSetChanged on the adapter built from it.
     */
    private ArrayList<DashboardDataEntity.Data> arr_dashboard_data;
    /**
     * Page to request next. A fresh load resets it to 1, and a response that reports a later page
     * sets it to that page.
     */
    private int pageNumber = 1;
    private ProgressBar frg_tabbed_progress_bar;
    private SwipeRefreshLayout pullToRefresh;
    private TextView frg_txt_no_data_found;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    /**
     * True while the last response reported a next page greater than the current one. The scroll
     * listener sends a request only while it is true.
     */
    private boolean LoadMore;
    private DashboardAdapterV_2 dashboardAdapterV_2;
    private Activity activity;
    private Bundle bundle;
    /**
     * Option id "1" is handed to UpdateDashboardDataDialog for a CHANGE_STATUS action on a
     * non-lead row.
     */
    private String optionid;
    /**
     * Null means no decoration is attached for the current adapter. A response that finds it null
     * builds and attaches a new one.
     */
    private RecyclerSectionItemDecoration sectionItemDecoration;
    /**
     * Stored as the text "true" or "false". The dashboard request compares it case-insensitively,
     * and the update request sends the text unchanged.
     */
    private String IsAdmin;
    /**
     * When false, dashboard "211" drops rows whose status id is 10 or higher after each page
     * arrives.
     */
    private boolean ShowCompletedTask;
    private UpdateDashboardDataDialog updateDashboardDataDialog;
    private LeadStatusDialogNew leadStatusDialogNew;
    /**
     * Owner image value of the row the user filtered on. Empty means no owner filter. A non-empty
     * value is applied again to every later page.
     */
    private String filter_Owner;
    /**
     * Priority id the user filtered on. Refresh, the clear icon and the cancel label reset it to
     * 0.
     */
    private int filter_priority;
    private DashboardAdapterV_2.DashboardAction dashboardAction;

    /**
     * Set by setUserVisibleHint when the fragment becomes visible while already resumed, which
     * loads at once. GetSetData then skips its own load.
     */
    private boolean fragmentResume=false;
    /**
     * Set by setUserVisibleHint when the fragment becomes visible before it is resumed. GetSetData
     * needs it to be true to start the first load.
     */
    private boolean fragmentVisible=false;
    /**
     * Marks that setUserVisibleHint has seen the fragment visible at least once. Hiding only
     * clears the other two flags after that.
     */
    private boolean fragmentOnCreated=false;
    private boolean _hasLoadedOnce=false;



    /**
     * Only the dashboard id goes into the arguments. For any other mode the caller must also put
     * the FROM, "statusid" and "statusname" keys into the same bundle. Without them From becomes
     * "", and a "0" id then loads nothing.
     */
    public static DashboardDataV_2 newInstance(String dashboardId) {
        DashboardDataV_2 f = new DashboardDataV_2();
        Bundle args = new Bundle();
        args.putString("DashboardID", dashboardId);
        f.setArguments(args);

        return f;
    }

    /**
     * Keeps the host Activity for shared preferences, runOnUiThread and starting the
     * call-recording service. If the context is not an Activity, the field stays null.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity){
            activity=(Activity) context;
        }
    }

    /**
     * Enabling the options menu lets onPrepareOptionsMenu add the search item. The layout is
     * inflated with the activity's inflater, not the one passed in.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_tabbed_v_2, container, false);
    }

    /**
     * Views and the layout manager are created before GetSetData, which uses layoutManager,
     * pullToRefresh and the search bar.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        UIComponent(getView());
        GetSetData();
    }

    /**
     * Reloads the user, company, admin and show-completed settings on every call. It also resets
     * paging and both filters, so a later first page starts clean. The request is sent only when
     * the visibility flags allow it.
     */
    private void GetSetData(){
        LoadMore=true;
        CompanyId = new SharedPrefManager(activity).GetSPDataString("SP_CompanyID", "");
        UserId=new SharedPrefManager(activity).GetSPDataString("SP_UserID", "");
        IsAdmin=new SharedPrefManager(activity).GetSPDataString("SP_IsAdmin","false");
        ShowCompletedTask=new SharedPrefManagerSetting(activity).GetSPDataBoolean("SP_SHOW_COMPLETED_TASK",false);


        bundle  = this.getArguments();
        pageNumber=1;
        filter_Owner="";
        filter_priority=0;

        // This holds when setUserVisibleHint(true) arrived before the fragment was resumed. In the
        // other case setUserVisibleHint already sent the request itself and left fragmentVisible
        // false, so the list is not loaded twice.
        if (!fragmentResume && fragmentVisible) {
            if (bundle != null) {
                DashboardId = bundle.getString("DashboardID");
                From = bundle.getString(Constants.FROM);
                From = Smart.isStringNullOrEmpty(From) ? "" : From;
                StatusId = bundle.getString("statusid");
                StatusName = bundle.getString("statusname");

                // Clears any rows still laid out from an earlier list before the first page
                // arrives.
                layoutManager.removeAllViews();
                if (DashboardId.equals("0")) {

                    // The search menu item is not offered for the "0" modes.
                    setHasOptionsMenu(false);


                    // Only "status_count" and "from_chart_click" load here. "from_global_search"
                    // waits until the user submits a query in the search bar.
                    if(From.equals("status_count")){
                        GetFilterTaskList(StatusId);
                    }

                    if(From.equals("from_chart_click")){
                        GetTaskPerformanceList(StatusName);
                    }

                } else {
                    GetDashboardDataFromServer("");
                }
                // The title panel is shown only when the host is DashboardActivity. Other hosts
                // are left as they are.
                if (getActivity() instanceof DashboardActivity){
                    ((DashboardActivity)getActivity()).getLl_dash_title_panel().setVisibility(View.VISIBLE);
                }
                // onRefresh reloads only the dashboard request, so pull-to-refresh is turned off
                // for these lists and the search bar is hidden.
                if ((From.equals("status_count")||From.equals("from_chart_click"))){
                    pullToRefresh.setEnabled(false);
                    view_custom_control_search_bar.setVisibility(View.GONE);
                }
                // In global search the list comes from the typed query, so the search bar is shown
                // and pull-to-refresh is turned off.
                if ((From.equals("from_global_search"))){
                    pullToRefresh.setEnabled(false);
                    view_custom_control_search_bar.setVisibility(View.VISIBLE);
                }

            }
        }


    }

    /**
     * Called once from onActivityCreated. It starts an empty list, binds the views and adds a
     * vertical layout with dividers. It also sets up the pagination listener, the row action
     * handler and the search-bar listeners, all of which read the fields set later by GetSetData.
     */
    private void UIComponent(View v){

        arr_dashboard_data = new ArrayList<>();
        view_custom_control_search_bar=v.findViewById(R.id.view_custom_control_search_bar);
        frg_tabbed_cl_search_bar=v.findViewById(R.id.frg_tabbed_cl_search_bar);
        frg_tabbed_edt_search_bar=v.findViewById(R.id.frg_tabbed_edt_search_bar);
        frg_tabbed_txt_cancel=v.findViewById(R.id.frg_tabbed_txt_cancel);
        frg_txt_no_data_found=v.findViewById(R.id.frg_tabbed_txt_no_data_found);
        frg_tabbed_progress_bar=v.findViewById(R.id.frg_tabbed_progress_bar);
        pullToRefresh = v.findViewById(R.id.frg_tabbed_swipe_refresh);
        recyclerView = v.findViewById(R.id.frg_tabbed_rv);
        // setHasFixedSize tells RecyclerView that changes in adapter content do not change the
        // RecyclerView's own size.
        recyclerView.setHasFixedSize(true);

        pullToRefresh.setOnRefreshListener(this);

        layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL, 0));
        view_custom_control_search_bar.setVisibility(View.GONE);

        //region Pagination Config
        EndlessRecyclerViewScrollListener endlessRecyclerViewScrollListener = new EndlessRecyclerViewScrollListener(layoutManager){

            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {

                String Str=page+"--"+totalItemsCount;
                LogUtils.printVerbose(TAG,"Str--"+Str);

                // When LoadMore is false, scrolling to the end sends no request.
                if (LoadMore){

                    // Uses the same routing as GetSetData, plus global search. The global search
                    // and dashboard requests resend the current search text, so later pages keep
                    // matching the same query.
                    if (DashboardId.equals("0")) {
                        switch (From) {
                            case "from_global_search":
                                GetGlobalSearchData(frg_tabbed_edt_search_bar.getText().toString());
                                break;
                            case "status_count":
                                GetFilterTaskList(StatusId);
                                break;
                            case "from_chart_click":
                                GetTaskPerformanceList(StatusName);
                                break;
                        }
                    } else {
                        GetDashboardDataFromServer(frg_tabbed_edt_search_bar.getText().toString());
                    }
                }
            }
        };
        recyclerView.addOnScrollListener(endlessRecyclerViewScrollListener);

        //endregion

        dashboardAction = new DashboardAdapterV_2.DashboardAction() {
            @Override
            public void OnSelectPanel(DashboardDataEntity.Data dashboardData, String option) {

                // Lead rows (task code "L") open LeadStatusDialogNew with the lead id, current
                // status and user id. Other rows open UpdateDashboardDataDialog. That dialog's
                // OnUpdate callback sends the status change.
                if (option.equalsIgnoreCase("CHANGE_STATUS")){
                    if (dashboardData.getTaskcode().equalsIgnoreCase("L")){
                        Bundle bundle=new Bundle();
                        bundle.putString("leadid",dashboardData.getTaskid());
                        bundle.putString("Status",dashboardData.getStatus());
                        bundle.putString("UserId",UserId);
                        leadStatusDialogNew=LeadStatusDialogNew.newInstance(bundle);
                        leadStatusDialogNew.setCancelable(false);
                        // Both dialogs are shown through the host activity's platform
                        // FragmentManager, not the support one.
                        leadStatusDialogNew.show(getActivity().getFragmentManager(), "leadStatusDialogNew");
                    }else {
                        optionid="1";
                        updateDashboardDataDialog=UpdateDashboardDataDialog.newInstance(dashboardData,optionid);
                        updateDashboardDataDialog.setCancelable(false);
                        updateDashboardDataDialog.show(getActivity().getFragmentManager(), "UpdateDashboardDataDialog");
                    }

                }else if (option.equalsIgnoreCase("D")){

                    // Only the Yes button (1) deletes. It sends option id "4" with update type
                    // "D", and the IPHONE_UPDATE_DASHBOARD_DETAILS_URL_CODE response then removes the row.
                    Smart.showYesNoDialog(activity, "Alert!", "Are you sure you want to delete \n" + dashboardData.getTaskname() + "?", "Yes", "No", false, 1221, new YesNoAlertDialogListener() {
                        @Override
                        public void onYesNoDialogButtonClicked(int identifier, int whichButtonClicked) {
                            if (whichButtonClicked == 1) {
                                UpdateDashboardDetails(dashboardData.getTaskid(),dashboardData.getTaskcode(),"4","","",option,dashboardData);
                            }
                        }
                    }, getFragmentManager());

                }
                else if (option.equalsIgnoreCase("filter_owner")){

                    // Filters only the rows already loaded, keeping those whose owner image equals
                    // the tapped row's. For example, with 50 rows loaded and 12 from that owner,
                    // the list shrinks to 12. filter_Owner is kept so later pages get the same
                    // filter.
                    List<DashboardDataEntity.Data> data_fileter=new ArrayList<>();
                    filter_Owner=dashboardData.getOwnerimage();

                    for (int i=0;i<arr_dashboard_data.size();i++){
                        if (arr_dashboard_data.get(i).getOwnerimage().equals(filter_Owner)){
                            data_fileter.add(arr_dashboard_data.get(i));
                        }
                    }
                    arr_dashboard_data.clear();
                    arr_dashboard_data.addAll(data_fileter);
                    dashboardAdapterV_2.notifyDataSetChanged();


                }
                else if (option.equalsIgnoreCase("filter_priority")){

                    List<DashboardDataEntity.Data> data_fileter=new ArrayList<>();
                    filter_priority=dashboardData.getPriorityid();

                    for (int i=0;i<arr_dashboard_data.size();i++){
                        if (arr_dashboard_data.get(i).getPriorityid()==filter_priority){
                            data_fileter.add(arr_dashboard_data.get(i));
                        }
                    }
                    arr_dashboard_data.clear();
                    arr_dashboard_data.addAll(data_fileter);
                    dashboardAdapterV_2.notifyDataSetChanged();

                    if (arr_dashboard_data.size()<5){
                        GetDashboardDataFromServer("");
                    }

                }
                else if (option.equalsIgnoreCase("CheckList")){
                    Intent intent = new Intent(getActivity(), CheckListActivity.class);
                    intent.putExtra("parentid", dashboardData.getTaskid());
                    intent.putExtra("parenttype", "KC");
                    intent.putExtra("taskname", dashboardData.getTaskname());
                    intent.putExtra("ownerid", String.valueOf(dashboardData.getOwnerid()));
                    startActivity(intent);
                }

                else {

                    EditModule(dashboardData.getTaskid(), dashboardData.getTaskname(), dashboardData.getTaskcode().trim(),dashboardData,option);

                }

            }

            // Opens the phone dialer for the row. Before that, it stores the row id and call type
            // "T" in preferences and starts CallRecordingService.
            @Override
            public void OnClickCallButton(DashboardDataEntity.Data dashboardData) {

                if (dashboardData.getTaskcode().equalsIgnoreCase("T")){

                    // For task rows the number is the text between the first "[" and the first "]"
                    // of the task name. For example, "Call [12345]" gives "12345", whose length of
                    // 5 lies within 1 to 13, so it is dialed.
                    String input = dashboardData.getTaskname();
                    String startToken = "[";
                    String endToken = "]";

                    int contactNumberStartIndex = input.indexOf(startToken);

                    int contactNumberEndIndex = input.indexOf(endToken);
                    String ContactNumber=input.substring(contactNumberStartIndex + 1, contactNumberEndIndex);
                    // Dialing happens only for a number of 1 to 13 characters. Anything outside
                    // that range does nothing.
                    if (ContactNumber.length()>0 && ContactNumber.length()<=13){

                        new SharedPrefManager(activity).SetSPDataString("SP_CALL_ID",dashboardData.getTaskid());
                        new SharedPrefManager(activity).SetSPDataString("SP_CALL_TYPE","T");


                        Intent in = new Intent(activity, CallRecordingService.class);
                        activity.startService(in);
                        Uri number = Uri.parse("tel:"+ContactNumber);
                        // ACTION_DIAL opens the dialer with the number filled in and does not
                        // place the call.
                        Intent callIntent = new Intent(Intent.ACTION_DIAL, number);
                        startActivity(callIntent);
                    }


                }else{
                    // Other rows dial their contact number field when it is not empty. The stored
                    // call type is still "T".
                    if (!Smart.isStringNullOrEmpty(dashboardData.getContactnumber())){

                        new SharedPrefManager(activity).SetSPDataString("SP_CALL_ID",dashboardData.getTaskid());
                        new SharedPrefManager(activity).SetSPDataString("SP_CALL_TYPE","T");


                        Intent in = new Intent(activity, CallRecordingService.class);
                        activity.startService(in);
                        Uri number = Uri.parse("tel:"+dashboardData.getContactnumber());
                        Intent callIntent = new Intent(Intent.ACTION_DIAL, number);
                        startActivity(callIntent);

                    }
                }

            }
        };

        // The cancel label and the right-hand drawable both clear the search. They are handled in
        // the two onClick overloads further down.
        frg_tabbed_txt_cancel.setOnClickListener(this);
        frg_tabbed_edt_search_bar.setDrawableClickListener(DashboardDataV_2.this);
        // Only toggles the clear icon and, in the "0" modes, the cancel label. Typing sends no
        // request; requests go out when the keyboard search action fires.
        frg_tabbed_edt_search_bar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length()> 0){
                    frg_tabbed_edt_search_bar.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search_black_24dp,0,R.drawable.cancel_24,0);
                    if (DashboardId.equals("0")) {
                        frg_tabbed_txt_cancel.setVisibility(View.VISIBLE);
                    } else {
                        frg_tabbed_txt_cancel.setVisibility(View.GONE);
                    }
                }else{
                    frg_tabbed_edt_search_bar.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search_black_24dp,0,0,0);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Handles the keyboard search action. In the "0" modes any query, even an empty one, runs
        // global search from page 1. On a dashboard, more than 2 characters searches and an empty
        // field reloads everything. One or two characters shows a warning: "ab" warns, "abc" sends
        // a request.
        frg_tabbed_edt_search_bar.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if(actionId == EditorInfo.IME_ACTION_SEARCH) {

                    if (DashboardId.equals("0")) {
                        Smart.hideSoftKeyboard(getActivity());
                        pageNumber=1;
                        GetGlobalSearchData(v.getText().toString());
                        return true;
                    }

                    if (v.getText().toString().length()>2){
                        Smart.hideSoftKeyboard(getActivity());
                        pageNumber=1;
                        GetDashboardDataFromServer(v.getText().toString());
                        return true;
                    }else if (v.getText().toString().length()==0){
                        Smart.hideSoftKeyboard(getActivity());
                        pageNumber=1;
                        GetDashboardDataFromServer("");
                        return true;
                    }else{
                        CustomToast.makeText(getActivity(),"Search Criteria too Short",Toast.LENGTH_SHORT,CustomToast.WARNING).show();
                        return true;
                    }


                }
                // Returning false lets other editor actions keep their default handling.
                return false;
            }
        });

    }

    /**
     * Requests dashboard page pageNumber with 50 rows per page for the company, dashboard, user
     * and admin flag, filtered by the search text. CompanyId, DashboardId and UserId go through
     * Integer.parseInt, so each must hold an integer, and the empty default from preferences would
     * throw NumberFormatException.
     */
    private void GetDashboardDataFromServer(String Search){

        LogUtils.printVerbose(TAG,"CompanyId--"+Integer.parseInt(CompanyId));
        LogUtils.printVerbose(TAG,"DashboardId--"+Integer.parseInt(DashboardId));
        LogUtils.printVerbose(TAG,"IsAdmin--"+IsAdmin.equalsIgnoreCase("true"));
        LogUtils.printVerbose(TAG,"UserId--"+Integer.parseInt(UserId));

        DashboardDataRequestEntity dashboardDataRequestEntity=new DashboardDataRequestEntity(Integer.parseInt(CompanyId),Integer.parseInt(DashboardId),null,
                IsAdmin.equalsIgnoreCase("true"),50,pageNumber,
                Integer.parseInt(UserId),Search);

        Gson api = Smart.GetGSON();

        LogUtils.printVerbose(TAG,api.toJson(dashboardDataRequestEntity));

        // The request entity is serialized with the shared Gson from Smart and sent as JSON with
        // the WebAPIConstants.JSON media type.
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, api.toJson(dashboardDataRequestEntity));

        try {

            // Page 1 blocks with a progress dialog. Later pages show the inline bar, which is
            // hidden when the response arrives. Both answer with code GET_SEARCH_DASHBOARD_DATA_URL_CODE.
            if (pageNumber==1){
                WebService.FetchDataProgressDialog(getActivity(), WebAPIConstants.MAIN_URL + "v1/IphoneGetSearchDashboardData", body, WebURLCode.GET_SEARCH_DASHBOARD_DATA_URL_CODE);
            }else{
                WebService.FetchData(getActivity(), WebAPIConstants.MAIN_URL + "v1/IphoneGetSearchDashboardData", body, WebURLCode.GET_SEARCH_DASHBOARD_DATA_URL_CODE);
                frg_tabbed_progress_bar.setVisibility(View.VISIBLE);
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Requests the task list for a status with 100 rows per page at pageNumber. An empty or null
     * status id is sent as 0, and any other value must parse as an integer.
     */
    private void GetFilterTaskList(String statusid){

        GetFilterTaskListEntity getFilterTaskList=new GetFilterTaskListEntity(CompanyId,
                1,Smart.isStringNullOrEmpty(statusid)?0:Integer.parseInt(statusid),
                UserId,100,pageNumber,0,"");
        Gson api = Smart.GetGSON();
        LogUtils.printVerbose(TAG,api.toJson(getFilterTaskList));

        RequestBody body = RequestBody.create(WebAPIConstants.JSON, api.toJson(getFilterTaskList));

        try {

            // Uses the same indicator rule as the dashboard request: a blocking dialog for page 1
            // and the inline bar for later pages.
            if (pageNumber==1){
                WebService.FetchDataProgressDialog(getActivity(), WebAPIConstants.MAIN_URL + "v1/FilteredTask/GetFilteredTaskList/DeviceType=Android", body, WebURLCode.GET_FILTER_TASK_LIST_URL_CODE);
            }else{
                WebService.FetchData(getActivity(), WebAPIConstants.MAIN_URL + "v1/FilteredTask/GetFilteredTaskList/DeviceType=Android", body, WebURLCode.GET_FILTER_TASK_LIST_URL_CODE);
                frg_tabbed_progress_bar.setVisibility(View.VISIBLE);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * This covers the last 30 days up to today and always asks for page 1 behind a progress
     * dialog. Its answer shares code GET_FILTER_TASK_LIST_URL_CODE with the filtered list and global search, so all three are
     * parsed as GetFilteredTaskListEntity.
     */
    private void GetTaskPerformanceList(String statusName){

        GetTaskPerformanceListEntity getTaskPerformanceListEntity=new GetTaskPerformanceListEntity(UserId,
                DateTimeUtils.GetTodaysDateForAPIRequest(getActivity()),
                DateTimeUtils.GetTodaysDateForAPIRequest(getActivity(),-30),
                1,statusName,"", 1,CompanyId,100);

        Gson api = Smart.GetGSON();
        LogUtils.printVerbose(TAG,api.toJson(getTaskPerformanceListEntity));

        RequestBody body = RequestBody.create(WebAPIConstants.JSON, api.toJson(getTaskPerformanceListEntity));

        try {
            WebService.FetchDataProgressDialog(getActivity(), WebAPIConstants.MAIN_URL + "ModuleDashBoard/GetTaskPerfomanceList/DeviceType=Android", body, WebURLCode.GET_FILTER_TASK_LIST_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the typed text through the shorter GetFilterTaskListEntity constructor, with 100 rows
     * per page at pageNumber. The reply is handled by the filtered-list branch of OnResponse.
     */
    private void GetGlobalSearchData(String search){

        GetFilterTaskListEntity getFilterTaskList= new GetFilterTaskListEntity(CompanyId,
                1, UserId, 100, pageNumber, search);

        Gson api = Smart.GetGSON();
        LogUtils.printVerbose(TAG,api.toJson(getFilterTaskList));

        RequestBody body = RequestBody.create(WebAPIConstants.JSON, api.toJson(getFilterTaskList));

        try {
            if (pageNumber==1){
                WebService.FetchDataProgressDialog(getActivity(), WebAPIConstants.MAIN_URL + "v1/GlobleSearch/GetGlobleSearchData/DeviceType=Android", body, WebURLCode.GET_FILTER_TASK_LIST_URL_CODE);
            }else{
                WebService.FetchData(getActivity(), WebAPIConstants.MAIN_URL + "v1/GlobleSearch/GetGlobleSearchData/DeviceType=Android", body, WebURLCode.GET_FILTER_TASK_LIST_URL_CODE);
                frg_tabbed_progress_bar.setVisibility(View.VISIBLE);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The menu is prepared again each time it is shown, so the search menu is inflated only when
     * its item is not already present. Otherwise the item would appear more than once.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        if (menu.findItem(R.id.action_search) == null) {
            getActivity().getMenuInflater().inflate(R.menu.menu_search, menu);
        }
        super.onPrepareOptionsMenu(menu);
    }

    /**
     * The search item shows or hides the search bar and focuses the field when shown. The super
     * result is returned, so the selection is not reported as handled here.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case R.id.action_search:
                if (view_custom_control_search_bar.getVisibility() == View.VISIBLE) {
                    view_custom_control_search_bar.setVisibility(View.GONE);
                } else {
                    view_custom_control_search_bar.setVisibility(View.VISIBLE);
                    frg_tabbed_edt_search_bar.requestFocus();
                }

                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Receives the reply to UpdateDashboardDetails. requestValue carries the updateType passed
     * there and extraObj carries the row. Parsing happens on the calling thread, and list and
     * dialog changes are posted to the UI thread.
     */
    @Override
    public void OnResponse(String responseCode,String requestValue, Object extraObj,
                           String extra, String response) {

        //region Update Dashboard Details

        if (WebURLCode.IPHONE_UPDATE_DASHBOARD_DETAILS_URL_CODE.equals(responseCode)) {
            try {

                if (!Smart.isStringNullOrEmpty(response)) {
                    final BaseEntity baseEntity = Smart.GetGSON().fromJson(response,BaseEntity.class);

                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // On success, the update dialog is dismissed if one was ever created.
                            // The lead status dialog is not touched here.
                            if (baseEntity.statuscode) {
                                if (updateDashboardDataDialog!=null){
                                    updateDashboardDataDialog.dismiss();
                                }

                                DashboardDataEntity.Data dashboardData= (DashboardDataEntity.Data) extraObj;

                                if ( requestValue.equals("D")){
                                    // These lookups use a probe object built from the task id
                                    // alone. contains, indexOf and remove find the row only if
                                    // Data.equals matches on that id.
                                    arr_dashboard_data.remove(new DashboardDataEntity.Data(dashboardData.getTaskid()));
                                    dashboardAdapterV_2.notifyDataSetChanged();
                                    CustomToast.makeText(getActivity(), "Data Deleted successfully!", Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
                                }else if ( requestValue.equals("CHANGE_STATUS")){

                                    // The status and status id are copied from the row object sent
                                    // with the request onto the matching list entry. If no entry
                                    // matches, nothing changes and no toast appears.
                                    if (arr_dashboard_data.contains(new DashboardDataEntity.Data(dashboardData.getTaskid()))){
                                        arr_dashboard_data.get(arr_dashboard_data.indexOf(new DashboardDataEntity.Data(dashboardData.getTaskid())))
                                                .setStatus(dashboardData.getStatus());
                                        arr_dashboard_data.get(arr_dashboard_data.indexOf(new DashboardDataEntity.Data(dashboardData.getTaskid())))
                                                .setStatusid(dashboardData.getStatusid());
                                        dashboardAdapterV_2.notifyDataSetChanged();
                                        CustomToast.makeText(getActivity(), "Data Updated successfully!", Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
                                    }


                                }
                                else if ( requestValue.equalsIgnoreCase("GO_TO_LEAD")){
                                    Intent intent = new Intent(getActivity(), LeadActivity.class);
                                    intent.putExtra("0", dashboardData.getTaskid());
                                    intent.putExtra("LeadName", dashboardData.getTaskname());
                                    intent.putExtra("leadtype", "Lead");
                                    intent.putExtra(Constants.LEAD_STATUS, dashboardData.getStatus());
                                    startActivity(intent);
                                }


                            }else{
                                CustomToast.makeText(getActivity(),baseEntity.errordata.message,Toast.LENGTH_SHORT,CustomToast.ERROR).show();
                            }

                        }
                    });

                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        //endregion
    }

    @Override
    public void OnResponse(final String responseCode, String errorDescription, String response) {


        // Responses are routed by request code: GET_SEARCH_DASHBOARD_DATA_URL_CODE for dashboard pages, GET_FILTER_TASK_LIST_URL_CODE for filtered,
        // performance and global search pages, and GET_LEAD_ACTIVITY_LIST_URL_CODE for a lead activity record. Any other code
        // belongs to the open lead status dialog.
        switch (responseCode){
            case WebURLCode.GET_SEARCH_DASHBOARD_DATA_URL_CODE:
                //region Fetching Dashboard Data
                try {
                    // An empty reply is ignored, so whatever indicator was shown for the request
                    // stays as it was.
                    if (!Smart.isStringNullOrEmpty(response)) {
                        final DashboardDataEntity dashboardDataEntity = Smart.GetGSON().fromJson(response, DashboardDataEntity.class);
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (dashboardDataEntity.statuscode) {
                                    if (dashboardDataEntity.getArr_data().size() > 0) {

                                        // The first page detaches the old adapter and decoration
                                        // and takes the server list as the new backing list. It
                                        // then builds a new adapter over it. Later pages instead
                                        // append to the existing list and refresh the adapter that
                                        // is already there.
                                        if (dashboardDataEntity.getCurrent()==1) {
                                            recyclerView.setAdapter(null);
                                            if (sectionItemDecoration != null) {
                                                recyclerView.removeItemDecoration(sectionItemDecoration);
                                                sectionItemDecoration = null;
                                            }
                                            arr_dashboard_data = dashboardDataEntity.getArr_data();
                                            // Removing an item at index i shifts the rest down, so
                                            // i is stepped back to examine the item that moved
                                            // into that slot. For example, status ids [3, 10, 5]
                                            // become [3, 5]. Each status id must parse as an
                                            // integer.
                                            if (!ShowCompletedTask && DashboardId.equals("211")) {
                                                for (int i = 0; i < arr_dashboard_data.size(); i++) {
                                                    int StatusId = Integer.valueOf(arr_dashboard_data.get(i).getStatusid());
                                                    if (StatusId >= 10) {
                                                        arr_dashboard_data.remove(i);
                                                        i--;
                                                    }
                                                }
                                            }

                                            dashboardAdapterV_2 = new DashboardAdapterV_2(activity, arr_dashboard_data, dashboardAction);
                                            recyclerView.setAdapter(dashboardAdapterV_2);

                                        }else{
                                            // Hides the inline bar shown for pages after the
                                            // first.
                                            frg_tabbed_progress_bar.setVisibility(View.GONE);
                                            // The status filter, then the owner filter, then the
                                            // priority filter run over the whole list, both the
                                            // older rows and the newly appended ones.
                                            arr_dashboard_data.addAll(dashboardDataEntity.getArr_data());

                                            if (!ShowCompletedTask && DashboardId.equals("211")){
                                                for( int i = 0; i< arr_dashboard_data.size(); i++){
                                                    int StatusId = Integer.valueOf(arr_dashboard_data.get(i).getStatusid());
                                                    if (StatusId >= 10) {
                                                        arr_dashboard_data.remove(i);
                                                        i--;
                                                    }
                                                }
                                            }

                                            if (!Smart.isStringNullOrEmpty(filter_Owner)){
                                                List<DashboardDataEntity.Data> data_fileter=new ArrayList<>();
                                                for (int i=0;i<arr_dashboard_data.size();i++){
                                                    if (arr_dashboard_data.get(i).getOwnerimage().equals(filter_Owner)){
                                                        data_fileter.add(arr_dashboard_data.get(i));
                                                    }
                                                }
                                                arr_dashboard_data.clear();
                                                arr_dashboard_data.addAll(data_fileter);
                                            }

                                            if (!Smart.isStringNullOrEmptyOrZero(String.valueOf(filter_priority))){
                                                List<DashboardDataEntity.Data> data_fileter=new ArrayList<>();
                                                for (int i=0;i<arr_dashboard_data.size();i++){
                                                    if (arr_dashboard_data.get(i).getPriorityid()==filter_priority){
                                                        data_fileter.add(arr_dashboard_data.get(i));
                                                    }
                                                }
                                                arr_dashboard_data.clear();
                                                arr_dashboard_data.addAll(data_fileter);

                                                if (arr_dashboard_data.size()<5){
                                                    GetDashboardDataFromServer("");
                                                }
                                            }
                                            // A single refresh covers the append and every filter
                                            // that ran.
                                            dashboardAdapterV_2.notifyDataSetChanged();
                                        }


                                        // The section decoration is bound to the adapter that
                                        // exists when it is built. A first page removes it and
                                        // nulls the field, as onRefresh does, so the new adapter
                                        // gets a fresh decoration.
                                        if (sectionItemDecoration == null) {
                                            sectionItemDecoration = new RecyclerSectionItemDecoration(getResources().getDimensionPixelSize(R.dimen.reg_dimen_30dp), true, dashboardAdapterV_2);
                                            recyclerView.addItemDecoration(sectionItemDecoration);
                                            recyclerView.setAdapter(dashboardAdapterV_2);
                                        }

                                        frg_txt_no_data_found.setVisibility(View.GONE);
                                        recyclerView.setVisibility(View.VISIBLE);
                                        pullToRefresh.setRefreshing(false);
                                        // More pages exist when next is greater than current. For
                                        // example, current 2 and next 3 set LoadMore to true and
                                        // pageNumber to 3. Current 3 and next 3 set LoadMore to
                                        // false.
                                        if (dashboardDataEntity.getNext() > dashboardDataEntity.getCurrent()) {
                                            LoadMore = true;
                                            pageNumber = dashboardDataEntity.getNext();
                                        } else {
                                            LoadMore = false;
                                        }
                                    } else {
                                        // An empty row array on any page shows the no-data label,
                                        // hides the list and stops both progress indicators.
                                        frg_txt_no_data_found.setVisibility(View.VISIBLE);
                                        recyclerView.setVisibility(View.GONE);
                                        frg_tabbed_progress_bar.setVisibility(View.GONE);
                                        pullToRefresh.setRefreshing(false);
                                    }
                                }else {
                                    frg_txt_no_data_found.setVisibility(View.VISIBLE);
                                    recyclerView.setVisibility(View.GONE);
                                    frg_tabbed_progress_bar.setVisibility(View.GONE);
                                    pullToRefresh.setRefreshing(false);
                                }
                            }
                        });
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                //endregion
                break;
            case WebURLCode.GET_FILTER_TASK_LIST_URL_CODE:
                //region Fetching Filtered Task Data
                try{
                    if (!Smart.isStringNullOrEmpty(response)) {
                        // The filtered-list, performance and global search replies are all parsed
                        // into GetFilteredTaskListEntity.
                        final GetFilteredTaskListEntity dashboardDataEntity = Smart.GetGSON().fromJson(response, GetFilteredTaskListEntity.class);

                        if (dashboardDataEntity.statuscode){
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (dashboardDataEntity.getArr_data().size() > 0) {

                                        // Current and next arrive as strings in this entity and
                                        // are parsed. They must be numeric, and the paging rule is
                                        // the same as for code GET_SEARCH_DASHBOARD_DATA_URL_CODE.
                                        if (Integer.parseInt(dashboardDataEntity.getCurrent())==1) {
                                            // The first page replaces the backing list and adapter
                                            // without running the status, owner or priority
                                            // filters. Those run only when later pages are
                                            // appended.
                                            arr_dashboard_data = dashboardDataEntity.getArr_data();
                                            dashboardAdapterV_2 = new DashboardAdapterV_2(activity, arr_dashboard_data, dashboardAction);
                                        recyclerView.setAdapter(dashboardAdapterV_2);
                                        }
                                        else{

                                            frg_tabbed_progress_bar.setVisibility(View.GONE);
                                            arr_dashboard_data.addAll(dashboardDataEntity.getArr_data());

                                            if (!Smart.isStringNullOrEmpty(filter_Owner)){
                                                List<DashboardDataEntity.Data> data_fileter=new ArrayList<>();
                                                for (int i=0;i<arr_dashboard_data.size();i++){
                                                    if (arr_dashboard_data.get(i).getOwnerimage().equals(filter_Owner)){
                                                        data_fileter.add(arr_dashboard_data.get(i));
                                                    }
                                                }
                                                arr_dashboard_data.clear();
                                                arr_dashboard_data.addAll(data_fileter);
                                            }

                                            if (!Smart.isStringNullOrEmptyOrZero(String.valueOf(filter_priority))){
                                                List<DashboardDataEntity.Data> data_fileter=new ArrayList<>();
                                                for (int i=0;i<arr_dashboard_data.size();i++){
                                                    if (arr_dashboard_data.get(i).getPriorityid()==filter_priority){
                                                        data_fileter.add(arr_dashboard_data.get(i));
                                                    }
                                                }
                                                arr_dashboard_data.clear();
                                                arr_dashboard_data.addAll(data_fileter);
                                            }

                                            dashboardAdapterV_2.notifyDataSetChanged();
                                        }

                                        // A decoration is added only when none is attached. Here
                                        // the first page does not remove the old decoration.
                                        if (sectionItemDecoration == null) {
                                            sectionItemDecoration = new RecyclerSectionItemDecoration(getResources().getDimensionPixelSize(R.dimen.reg_dimen_30dp), true, dashboardAdapterV_2);
                                            recyclerView.addItemDecoration(sectionItemDecoration);
                                        }

                                        frg_txt_no_data_found.setVisibility(View.GONE);
                                        recyclerView.setVisibility(View.VISIBLE);
                                        pullToRefresh.setRefreshing(false);
                                        // Uses the same paging rule as the dashboard branch. For
                                        // example, current "1" and next "2" give pageNumber 2.
                                        if (Integer.parseInt(dashboardDataEntity.getNext()) > Integer.parseInt(dashboardDataEntity.getCurrent())) {
                                            LoadMore = true;
                                            pageNumber = Integer.parseInt(dashboardDataEntity.getNext());
                                        } else {
                                            LoadMore = false;
                                        }

                                    } else {
                                        frg_txt_no_data_found.setVisibility(View.VISIBLE);
                                        recyclerView.setVisibility(View.GONE);
                                        frg_tabbed_progress_bar.setVisibility(View.GONE);
                                    }

                                }
                            });
                        }else{
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (frg_tabbed_progress_bar != null) {
                                        frg_tabbed_progress_bar.setVisibility(View.GONE);
                                    }
                                }
                            });
                        }

                    }


                } catch (Exception ex) {
                    ex.printStackTrace();

                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (frg_tabbed_progress_bar != null) {
                                frg_tabbed_progress_bar.setVisibility(View.GONE);
                            }
                        }
                    });


                }
                //endregion
                break;

            case WebURLCode.GET_LEAD_ACTIVITY_LIST_URL_CODE:
                //region Fetch Lead Activity Data

                if (!Smart.isStringNullOrEmpty(response)) {
                    // This branch parses on the UI thread, unlike the others.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LeadActivityEntity trackerEntity = Smart.GetGSON().fromJson(response, LeadActivityEntity.class);
                            if (trackerEntity.statuscode) {
                                // The first activity record is passed as a Parcelable to the lead
                                // screen in update mode "U". Nothing opens when the list is empty
                                // or the status code is false.
                                if (trackerEntity.getArr_data().size()>0) {
                                    Intent intent = new Intent(getActivity(), CreateLeadActivity.class);
                                    intent.putExtra(Constants.TYPE, "U");
                                    intent.putExtra(Constants.LEAD_ACTIVITY_LIST, (Parcelable) trackerEntity.getArr_data().get(0));
                                    startActivity(intent);

                                }
                            }
                        }
                    });
                }

                //endregion
                break;

            // Any other code goes to the lead status dialog, if one has been created, so its own
            // requests get their replies.
            default:
                if (leadStatusDialogNew!=null){
                    leadStatusDialogNew.OnResponse(responseCode,errorDescription,response);
                }
                break;
        }

    }

    /**
     * Pull-to-refresh clears paging and both filters and detaches the section decoration. It then
     * reloads dashboard page 1 with an empty search, whatever text is in the search bar.
     */
    @Override
    public void onRefresh() {
        pageNumber=1;
        filter_Owner="";
        filter_priority=0;
        recyclerView.removeAllViews();
        recyclerView.removeItemDecoration(sectionItemDecoration);
        sectionItemDecoration=null;
        GetDashboardDataFromServer("");
    }

    /**
     * Drives loading for tabbed paging. Becoming visible while resumed reloads at once and sets
     * the flags so that GetSetData does not load again. Becoming visible before resume only sets
     * fragmentVisible, so GetSetData loads during onActivityCreated. Becoming hidden after the
     * first showing clears both flags.
     */
    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);

        if (visible && isResumed()) {
            fragmentResume = true;
            fragmentVisible = false;
            fragmentOnCreated = true;

            // The bundle field is assigned in GetSetData. Before that it is null and nothing
            // reloads here.
            if (bundle != null) {
                DashboardId = bundle.getString("DashboardID");

                // Starts from an empty list and clears the laid-out rows before the page-1
                // request. Its response then builds the adapter again.
                arr_dashboard_data = new ArrayList<>();
                layoutManager.removeAllViews();

                if (dashboardAdapterV_2!=null){
                    dashboardAdapterV_2.notifyDataSetChanged(); }

                pageNumber=1;
                DashboardId=bundle.getString("DashboardID");
                From = bundle.getString(Constants.FROM);
                From = Smart.isStringNullOrEmpty(From) ? "" : From;
                StatusId = bundle.getString("statusid");
                StatusName = bundle.getString("statusname");

                // Uses the same routing as GetSetData: status count and chart click load here, and
                // global search waits for a query.
                if (DashboardId.equals("0")) {


                    if(From.equals("status_count")){
                        GetFilterTaskList(StatusId);
                    }

                    if(From.equals("from_chart_click")){
                        GetTaskPerformanceList(StatusName);
                    }


                } else {
                    GetDashboardDataFromServer("");
                }
                ((DashboardActivity)getActivity()).getLl_dash_title_panel().setVisibility(View.VISIBLE);
                if ((From.equals("status_count")||From.equals("from_chart_click"))){
                    pullToRefresh.setEnabled(false);
                    view_custom_control_search_bar.setVisibility(View.GONE);
                }
                if ((From.equals("from_global_search"))){
                    pullToRefresh.setEnabled(false);
                    view_custom_control_search_bar.setVisibility(View.VISIBLE);
                }


            }

        } else if (visible) {
            fragmentResume = false;
            fragmentVisible = true;
            fragmentOnCreated = true;
        } else if (!visible && fragmentOnCreated) {
            fragmentVisible = false;
            fragmentResume = false;
        }
    }

    /**
     * Type is the row's task code, matched in lower case: "c", "t", "st", "l", "la", "e" and "k".
     * Any other code does nothing. modeType decides what opens: "U" opens the editor, the check-in
     * and check-out constants open the check-in/out flow, and "HISTORY" and "ACTIVITY" open
     * history screens. Row actions call it with the row's data; onActivityResult calls it with a
     * null row and mode "U".
     */
    private void EditModule(String Id, String Name, String Type, DashboardDataEntity.Data dashboardData, String modeType) {
        switch (Type.toLowerCase()) {

            case "c":
                // Service calls need edit rights on "CallEntry". Without them an error box is
                // shown and nothing opens.
                if( Smart.CheckUserPermission("CallEntry","IsEdit")) {

                    if (modeType.equals("U")) {
                        Intent intent = new Intent(getActivity(), ServiceCallActivity.class);
                        intent.putExtra("0", Id);
                        intent.putExtra("start_date", 0L);
                        intent.putExtra("instantview", false);
                        intent.putExtra("service_call_type", "service_call");
                        startActivity(intent);
                    }

                    if (modeType.equals(Constants.CheckIn)){
                        CheckIn(dashboardData,"Service Call",Id,Name);
                    }

                    if (modeType.equals(Constants.CheckOut)){
                        CheckOut("Service Call",Id,Name);
                    }
                }
                else
                {
                    Smart.ShowErrorMessageBox(getActivity(), "", "You have No Rights to Edit Service Call!!!");
                }

                break;


            case "t":
                if( Smart.CheckUserPermission("Task","IsEdit")) {

                    if (modeType.equals("U")) {
                        Intent intent = new Intent(getActivity(), TaskV2Activity.class);
                        intent.putExtra("ID", Id);
                        intent.putExtra("TaskName", Name);
                        intent.putExtra("taskpagetype", "T");

                        // After a check-in the row is null, so only the id and an empty name reach
                        // the task editor.
                        if (dashboardData!=null){
                            intent.putExtra("TaskName",dashboardData.getTaskname());
                            intent.putExtra("end_date",dashboardData.getEnddate());
                            intent.putExtra("statusid",dashboardData.getStatusid());
                            intent.putExtra("statusname",dashboardData.getStatus());
                        }

                        startActivity(intent);
                    }
                    if (modeType.equals(Constants.CheckIn)){
                        CheckIn(dashboardData,"Task",Id,Name);
                    }

                    if (modeType.equals(Constants.CheckOut)){
                        CheckOut("Task",Id,Name);
                    }

                    if (modeType.equals("HISTORY")) {
                        Intent intent = new Intent(getActivity(), TaskActivity.class);
                        intent.putExtra("taskpagetype", "HISTORY");
                        intent.putExtra("ID", Id);
                        intent.putExtra("TaskName", Name);
                        startActivity(intent);
                    }
                }
                else
                {
                    Smart.ShowErrorMessageBox(getActivity(), "", "Please Contact Administrator. \n You have No Rights to Edit Task!!!");
                }


                break;
            case "st":
                if( Smart.CheckUserPermission("Task","IsEdit")) {

                    if (modeType.equals("U")) {
                        Intent intent = new Intent(getActivity(), TaskV2Activity.class);
                        intent.putExtra("ID", Id);
                        intent.putExtra("TaskName", Name);
                        // ParentTaskID is sent as the int 0, not as a string.
                        intent.putExtra("ParentTaskID", 0);
                        intent.putExtra("taskpagetype", "ST");

                        if (dashboardData!=null){
                            intent.putExtra("TaskName",dashboardData.getTaskname());
                            intent.putExtra("end_date",dashboardData.getEnddate());
                            intent.putExtra("statusid",dashboardData.getStatusid());
                            intent.putExtra("statusname",dashboardData.getStatus());
                        }

                        startActivity(intent);
                    }


                    if (modeType.equals(Constants.CheckIn)){
                        CheckIn(dashboardData,"SubTask",Id,Name);
                    }

                    if (modeType.equals(Constants.CheckOut)){
                        CheckOut("SubTask",Id,Name);
                    }
                }
                else
                {
                    Smart.ShowErrorMessageBox(getActivity(), "", "Please Contact Administrator. \n You have No Rights to Edit Task!!!");
                }


                break;

            case "l":
                if( Smart.CheckUserPermission("Leads","IsEdit")) {
                    if (modeType.equals("U")) {
                        Intent intent = new Intent(getActivity(), LeadActivity.class);
                        intent.putExtra("0", Id);
                        intent.putExtra("LeadName", Name);
                        intent.putExtra("leadtype", "Lead");
                        // no row data after returning from a check-in
                        intent.putExtra(Constants.LEAD_STATUS, dashboardData != null ? dashboardData.getStatus() : null);
                        startActivity(intent);
                    }
                    if (modeType.equals(Constants.CheckIn)){
                        CheckIn(dashboardData,"Lead",Id,Name);
                    }

                    if (modeType.equals(Constants.CheckOut)){
                        CheckOut("Lead",Id,Name);
                    }

                    // "ACTIVITY" comes only from row actions, where dashboardData is set, so its
                    // status can be read without a null check.
                    if (modeType.equals("ACTIVITY")) {
                        Intent intent = new Intent(getActivity(), LeadActivity.class);
                        intent.putExtra("0", Id);
                        intent.putExtra("LeadName", Name);
                        intent.putExtra("leadtype", "ACTIVITY");
                        intent.putExtra(Constants.LEAD_STATUS, dashboardData.getStatus());
                        startActivity(intent);
                    }

                }
                else
                {
                    Smart.ShowErrorMessageBox(getActivity(), "", "You have No Rights to Edit Lead!!!");
                }

                break;

            case "la":

                if( Smart.CheckUserPermission("LeadActivity","IsEdit")) {
                    if (modeType.equals("U")) {

                        // A lead-activity edit first fetches the activity record. The code GET_LEAD_ACTIVITY_LIST_URL_CODE
                        // response then opens the edit screen.
                        GetLeadActivityData(String.valueOf(dashboardData.getChildid()),Id);
                    }

                    if (modeType.equals("HISTORY")) {
                        Intent intent = new Intent(getActivity(), LeadActivityActivity.class);
                        intent.putExtra("0", Id);
                        intent.putExtra("LeadParentId", String.valueOf(dashboardData.getChildid()));
                        intent.putExtra("LeadName", Name);
                        startActivity(intent);
                    }

                    if (modeType.equals(Constants.CheckIn)){
                        CheckIn(dashboardData,"LeadActivity",Id,Name);
                    }

                    if (modeType.equals(Constants.CheckOut)){
                        CheckOut("LeadActivity",Id,Name);
                    }
                }
                else
                {
                    Smart.ShowErrorMessageBox(getActivity(), "", "You have No Rights to Edit Lead!!!");
                }

                break;

            // Events and KRA rows have no permission check and support only check-in and
            // check-out.
            case "e":
                if (modeType.equals(Constants.CheckIn)){
                    CheckIn(dashboardData,"Event",Id,Name);
                }

                if (modeType.equals(Constants.CheckOut)){
                    CheckOut("Event",Id,Name);
                }

                break;

            case "k":
                if (modeType.equals(Constants.CheckIn)){
                    CheckIn(dashboardData,"KRA",Id,Name);
                }

                if (modeType.equals(Constants.CheckOut)){
                    CheckOut("KRA",Id,Name);
                }

                break;
        }
    }

    /**
     * Looks up the visit type id by name in the local TabVisitTypeMaster table. If no row is
     * found, nothing happens. Otherwise it opens the check-in screen with that id, the stored
     * online flag (default true), and a one-customer list holding the row's id and name. Id must
     * parse as an integer. The request code chosen by visit type tells onActivityResult which
     * editor to open afterwards.
     */
    private void CheckIn(DashboardDataEntity.Data dashboardData,String VisitType,String Id,String Name){

        List<TabVisitTypeMaster> lst_tabVisitTypeMaster = Smart.SelectDistinct("VisitTypeName='" + VisitType + "'","Srno", "VisitTypeId", TabVisitTypeMaster.class);

        if (lst_tabVisitTypeMaster.size()>0){

            Boolean IsCheckInOnline=new SharedPrefManagerSetting(activity).GetSPDataBoolean("SP_IsCheckInOnline",true);

            ArrayList<DistributorCustomerMapEntity.Customer> customerArrayList=new ArrayList<>();
            customerArrayList.add(new DistributorCustomerMapEntity.Customer(0,Name,Integer.parseInt(Id)));

            Intent intent = new Intent(getActivity(), CheckInOutActivity.class);
            intent.putExtra("check_in_out_redirection_object",
                    new CheckInOutRedirectEntity(
                            Integer.parseInt(lst_tabVisitTypeMaster.get(0).VisitTypeId),
                            null,
                            Constants.CheckIn,
                            "0",
                            IsCheckInOnline,
                            Constants.CheckInFromCall,
                            new DistributorCustomerMapEntity.Data(
                                    Integer.parseInt(Id),
                                    customerArrayList)
                    )
            );

            if (VisitType.equalsIgnoreCase("Service Call")){
                startActivityForResult(intent,SERVICE_CALL_CHECKIN);
            }
            if (VisitType.equalsIgnoreCase("Task")){
                startActivityForResult(intent,TASK_CHECKIN);
            }
            if (VisitType.equalsIgnoreCase("SubTask")){
                startActivityForResult(intent,SUB_TASK_CHECKIN);
            }
            if (VisitType.equalsIgnoreCase("Lead")){
                startActivityForResult(intent,LEAD_CHECKIN);
            }
            if (VisitType.equalsIgnoreCase("LeadActivity")){
                startActivityForResult(intent,LEAD_ACTIVITY_CHECKIN);
            }
            if (VisitType.equalsIgnoreCase("KRA")){
                startActivityForResult(intent,KRA_CHECKIN);
            }
            if (VisitType.equalsIgnoreCase("Event")){
                startActivityForResult(intent,EVENT_CHECKIN);
            }
        }

    }

    /**
     * Opens the check-out screen for the check-in stored in the settings preferences: its check-in
     * id, visit type id, online flag and origin. The row's own id and name are not part of the
     * request.
     */
    private void CheckOut(String VisitType,String Id,String Name){
        List<TabVisitTypeMaster> lst_tabVisitTypeMaster = Smart.SelectDistinct("VisitTypeName='" + VisitType + "'","Srno", "VisitTypeId", TabVisitTypeMaster.class);
        String SP_EmployeeCheckInId=new SharedPrefManagerSetting(activity).GetSPDataString("SP_EmployeeCheckInId","");
        Boolean SP_IsCheckInOnline=new SharedPrefManagerSetting(activity).GetSPDataBoolean("SP_IsCheckInOnline",true);

        String SP_CheckedInFrom=new SharedPrefManagerSetting(activity).GetSPDataString("SP_CheckedInFrom","");
        int SP_VisitTypeId=new SharedPrefManagerSetting(activity).GetSPDataInt("SP_VisitTypeId",0);


        Intent intent = new Intent(getActivity(), CheckInOutActivity.class);
        intent.putExtra("check_in_out_redirection_object",
                new CheckInOutRedirectEntity(
                        SP_VisitTypeId,
                        null,
                        Constants.CheckOut,
                        SP_EmployeeCheckInId,
                        SP_IsCheckInOnline,
                        SP_CheckedInFrom,
                        null
                )
        );

        startActivityForResult(intent,REQUEST_CUSTOMER_CHECK_OUT);
    }

    /**
     * Request codes for the check-in and check-out screens, matched against requestCode in
     * onActivityResult.
     */
    private static final int SERVICE_CALL_CHECKIN = 2301;
    private static final int REQUEST_CUSTOMER_CHECK_OUT = 2307;

    private static final int TASK_CHECKIN = 2302;
    private static final int SUB_TASK_CHECKIN = 2305;

    private static final int LEAD_CHECKIN = 2303;
    private static final int LEAD_ACTIVITY_CHECKIN = 2306;

    private static final int KRA_CHECKIN = 2304;
    private static final int EVENT_CHECKIN = 2307;

    /**
     * After a successful check-in that returns extras, the id under Constants.id reopens the
     * matching editor in mode "U" and marks the host activity's result as OK. Lead-activity
     * check-ins only set the result. Only these five request codes are handled.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode==SERVICE_CALL_CHECKIN && resultCode==Activity.RESULT_OK && data.getExtras()!=null ){
            String CallId=data.getExtras().getString(Constants.id);
            LogUtils.printVerbose(TAG,"ID--"+CallId);
            activity.setResult(Activity.RESULT_OK);
            EditModule(CallId, "", "C", null,"U");
        }
        if (requestCode==TASK_CHECKIN && resultCode==Activity.RESULT_OK && data.getExtras()!=null ){
            String TaskId=data.getExtras().getString(Constants.id);
            LogUtils.printVerbose(TAG,"ID--"+TaskId);
            activity.setResult(Activity.RESULT_OK);
            EditModule(TaskId, "", "T", null,"U");
        }
        if (requestCode==SUB_TASK_CHECKIN && resultCode==Activity.RESULT_OK && data.getExtras()!=null ){
            String SubTaskId=data.getExtras().getString(Constants.id);
            LogUtils.printVerbose(TAG,"ID--"+SubTaskId);
            activity.setResult(Activity.RESULT_OK);
            EditModule(SubTaskId, "", "st", null,"U");
        }
        if (requestCode==LEAD_CHECKIN && resultCode==Activity.RESULT_OK && data.getExtras()!=null ){
            String LeadId=data.getExtras().getString(Constants.id);
            LogUtils.printVerbose(TAG,"ID--"+LeadId);
            activity.setResult(Activity.RESULT_OK);
            EditModule(LeadId, "", "L", null,"U");
        }
        if (requestCode==LEAD_ACTIVITY_CHECKIN && resultCode==Activity.RESULT_OK && data.getExtras()!=null ){
            String LeadActivityId=data.getExtras().getString(Constants.id);
            LogUtils.printVerbose(TAG,"ID--"+LeadActivityId);
            activity.setResult(Activity.RESULT_OK);
        }
    }

    /**
     * The pop-up list's choice is forwarded to whichever of the two dialogs has been created, or
     * to both.
     */
    @Override
    public void onPopUpListDoneClick(String Id, String Name,String Type) {
        if (updateDashboardDataDialog!=null){
            updateDashboardDataDialog.onPopUpListDoneClick(Id,Name,Type);
        }
        if (leadStatusDialogNew!=null){
            leadStatusDialogNew.onPopUpListDoneClick(Id,Name,Type);
        }
    }

    /**
     * Sends a row update as a flat JSON object of strings. For a delete ("D") the remark and value
     * id are left out. For example, a delete sends personid, optionid "4", companyid, the type
     * code, activityid and isadmin.
     */
    private void UpdateDashboardDetails(String Id,String Type,
                                        String option, String updatevalueId, String updatevalueremark,
                                        String updateType,Object extraobj){
        Map<String, String> param = new HashMap<>();
        param.put("personid", UserId);
        param.put("optionid", option);
        param.put("companyid", CompanyId);
        param.put("type", Type);

        if (!updateType.equals("D")) {
            param.put("updatevalueremark", updatevalueremark);
            param.put("updatevalueId", updatevalueId);
        }
        param.put("activityid", Id);
        param.put("isadmin", IsAdmin);

        JSONObject jsonObject = new JSONObject(param);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());

        try {
            // Code IPHONE_UPDATE_DASHBOARD_DETAILS_URL_CODE is handled in OnResponse by branching on updateType (D, CHANGE_STATUS or
            // GO_TO_LEAD) and casting extraobj to the row. Both values must fit those uses.
            WebService.FetchDataProgressDialog(getActivity(), WebAPIConstants.MAIN_URL +"IphoneUpdateDashboardDetails", body, WebURLCode.IPHONE_UPDATE_DASHBOARD_DETAILS_URL_CODE,updateType,extraobj);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Called with the choice made in UpdateDashboardDataDialog. For lead rows it only dismisses
     * the dialog. Other rows send a "CHANGE_STATUS" update, using the child id as the activity id
     * for "k" rows and the task id otherwise.
     */
    @Override
    public void OnUpdate(DashboardDataEntity.Data dashboardData,String option, String updatevalueId, String updatevalueremark) {

        if (dashboardData.getTaskcode().equalsIgnoreCase("L")){
            if (updateDashboardDataDialog!=null){
                updateDashboardDataDialog.dismiss();
            }
        }else{

            String Id=(dashboardData.getTaskcode().equalsIgnoreCase("k"))?String.valueOf(dashboardData.getChildid()):dashboardData.getTaskid();
            UpdateDashboardDetails(Id,dashboardData.getTaskcode(),option,updatevalueId,updatevalueremark,"CHANGE_STATUS",dashboardData);
        }
    }

    @Override
    public void OnUpdateDate(DashboardDataEntity.Data dashboardData,String option, String updatevalueId, String updatevalueremark) {

    }

    /**
     * The right drawable appears only while the field has text. Tapping it clears the text and
     * both filters but sends no request.
     */
    @Override
    public void onClick(DrawablePosition target, EditText editText) {
        if (target == DrawablePosition.RIGHT) {
            frg_tabbed_edt_search_bar.setText("");
            filter_Owner="";filter_priority=0;
        }
    }

    /**
     * The cancel label clears the text, the icon and both filters, then detaches the adapter, so
     * the list stays blank until the next search.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.frg_tabbed_txt_cancel:
                frg_tabbed_edt_search_bar.setText("");
                frg_tabbed_edt_search_bar.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search_black_24dp,0,0,0);
                frg_tabbed_txt_cancel.setVisibility(View.GONE);
                filter_Owner="";filter_priority=0;
                recyclerView.setAdapter(null);

                break;
        }
    }

    /**
     * Updates only the local copy: the matching row gets the new status name and status id "0",
     * with no request sent. The toast appears only when a row with that task id is loaded.
     */
    @Override
    public void onClick(String taskId, String statusName) {
        if (arr_dashboard_data.contains(new DashboardDataEntity.Data(taskId))){
            arr_dashboard_data.get(arr_dashboard_data.indexOf(new DashboardDataEntity.Data(taskId)))
                    .setStatus(statusName);
            arr_dashboard_data.get(arr_dashboard_data.indexOf(new DashboardDataEntity.Data(taskId)))
                    .setStatusid("0");
            dashboardAdapterV_2.notifyDataSetChanged();
            CustomToast.makeText(getActivity(), "Data Updated successfully!", Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
        }

    }

    /**
     * Fetches the lead activity record before the edit screen opens. It builds its own Gson, which
     * keeps null values and pretty-prints, and sends leadid, activityid and personid. Any
     * exception is printed and no request goes out.
     */
    private void GetLeadActivityData(String LeadId,String ActivityId) {
        final String CallEntry = WebAPIConstants.MAIN_URL + "LeadActivity/GetActivityList/DeviceType=Android";

        GsonBuilder gsonb = new GsonBuilder().serializeNulls();
        gsonb.setPrettyPrinting();
        Gson api = gsonb.create();

        Map<String, String> param = new HashMap<>();
        param.put("leadid", LeadId);
        param.put("activityid", ActivityId);
        param.put("personid", UserId);

        RequestBody body = RequestBody.create(WebAPIConstants.JSON, api.toJson( param  ));

        try {
            WebService.FetchDataProgressDialog(getActivity(), CallEntry, body, WebURLCode.GET_LEAD_ACTIVITY_LIST_URL_CODE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each of these four adapter callbacks is passed on to the lead status dialog, if one has been
     * created. Otherwise it is dropped.
     */
    @Override
    public void OnClickLeadCategoryReason(int position, Context selectLeadStatusContext) {
        if (leadStatusDialogNew!=null){
            leadStatusDialogNew.OnClickLeadCategoryReason(position,selectLeadStatusContext);
        }
    }

    @Override
    public void OnClickLeadCategoryStatus(int position, int statusId) {
        if (leadStatusDialogNew!=null){
            leadStatusDialogNew.OnClickLeadCategoryStatus(position,statusId);
        }
    }

    @Override
    public void OnClickLeadItemReason(int position, Context selectLeadStatusContext) {
        if (leadStatusDialogNew!=null){
            leadStatusDialogNew.OnClickLeadItemReason(position,selectLeadStatusContext);
        }
    }

    @Override
    public void OnClickLeadItemStatus(int position, int statutId) {
        if (leadStatusDialogNew!=null){
            leadStatusDialogNew.OnClickLeadItemStatus(position,statutId);
        }
    }

    /**
     * Only the lost-reason code is handled. Replies with any other code are ignored.
     */
    @Override
    public void OnResponse(String requestCode, String res1, String res2, String responseValue) {

        switch (requestCode){
            // Code GET_LEAD_LOST_REASON_DATA_CODE belongs to the lead status dialog and is only forwarded.
            case WebURLCode.GET_LEAD_LOST_REASON_DATA_CODE:
                if (leadStatusDialogNew!=null){
                    leadStatusDialogNew.OnResponse(requestCode,res1,res2,responseValue);
                }
                break;
        }
    }
}
