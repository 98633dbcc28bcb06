/*
 * Shows a paged list of notifications for one category in a swipe-refreshable RecyclerView and
 * opens the matching screen when an item is tapped. init reads the category from the "Name"
 * argument set by newInstance, plus the user and company ids from shared preferences. UIComponent
 * then wires the views and the scroll-driven paging. GetTrelloNotificationList posts a JSON page
 * request through WebService, and OnResponse parses the reply on the UI thread: it replaces the
 * list on page 1, appends on later pages, and sets pagenumber and LoadMore for the next fetch.
 * setUserVisibleHint and SetData together decide when the first page loads, and EditModule turns a
 * tapped item's event type into a permission check and an activity launch.
 */
package app.welralor.fragments;

import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.welralor.R;
import app.welralor.SalesDatabaseManager.TabEmployeeCheckIn;
import app.welralor.activity.DashboardActivity;
import app.welralor.activity.DayInOutActivity;
import app.welralor.activity.IdeaActivity;
import app.welralor.activity.InformationDeskNewActivity;
import app.welralor.activity.LeadActivity;
import app.welralor.activity.LeadActivityActivity;
import app.welralor.activity.MultipleTimeEntryActivity;
import app.welralor.activity.ServiceCallActivity;
import app.welralor.activity.TaskActivity;
import app.welralor.activity.TaskV2Activity;
import app.welralor.activity.TourPlanListApprovalActivity;
import app.welralor.activitymerilcrm.OrderListCRMActivity;
import app.welralor.adapter.TrelloNotificationListAdapter;
import app.welralor.adapter.TrelloNotificationTitleAdapter;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.SharedPrefManagerSetting;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.welralor.controls.EndlessRecyclerViewScrollListener;
import app.welralor.controls.NotificationTitleItem;
import app.welralor.entities.TrelloNotificationListEntity;
import app.welralor.interfaces.Constants;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.RequestBody;

/**
 * Acts as the refresh listener, the WebService response callback and the adapter's item-click
 * callback, so all three entry points share the paging fields below.
 */
public class TrelloNotificationListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, WebService.WSResponse, TrelloNotificationListAdapter.OnTrelloNotificationClick {

    /**
     * Root view from onCreateView; UIComponent finds every child view through it, so it must be
     * set before onActivityCreated runs.
     */
    private View itemView;
    private SwipeRefreshLayout swipe_refresh_trello_notification;
    private RecyclerView rv_trello_notification_list;
    /**
     * Only scrollListener is assigned, in UIComponent; it drives paging from onScrolled.
     */
    private EndlessRecyclerViewScrollListener scrollListener, listscrollListener;
    private TrelloNotificationTitleAdapter trelloNotificationTitleAdapter;
    private ImageView iv_trello_no_data_found;
    /**
     * Backing list shared with the adapter. Page 1 replaces this reference with the response list,
     * and later pages append to it, so the adapter and this field must point at the same list.
     */
    private ArrayList<TrelloNotificationListEntity.Data> arr_criteria_list;
    /**
     * pagenumber is the page the next request asks for. It starts at 1, is reset to 1 by SetData,
     * onRefresh and setUserVisibleHint, and is advanced to the server's next value in OnResponse.
     */
    private int pagenumber = 1, scrollValue, totalCount;
    private String UserId, CompanyId, category_name;
    /**
     * Gate against duplicate page requests: it is cleared just before a scroll-triggered request
     * and reopened only when a response reports a further page.
     */
    private Boolean LoadMore = true;
    private Bundle bundle;
    /**
     * Set when the fragment became visible while already resumed; setUserVisibleHint then loads
     * directly, and this flag keeps SetData from loading a second time.
     */
    private boolean fragmentResume = false;
    /**
     * Set when the fragment became visible before it resumed, so SetData knows to load the first
     * page once onActivityCreated runs.
     */
    private boolean fragmentVisible = false;
    /**
     * Records that a visible hint has been seen; the two flags above are cleared on hide only
     * after that.
     */
    private boolean fragmentOnCreated = false;

    /**
     * The title is stored under "Name", which init reads into category_name and which is then sent
     * as the notificationtype parameter of every request.
     */
    public static TrelloNotificationListFragment newInstance(String title) {
        TrelloNotificationListFragment fragment = new TrelloNotificationListFragment();
        Bundle args = new Bundle();
        args.putString("Name", title);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Enables the options menu and inflates the layout without attaching it, since the fragment
     * manager adds the returned view itself.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        itemView = LayoutInflater.from(getActivity()).inflate(R.layout.frag_trello_notification_list, container, false);
        return itemView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * The order matters: init sets bundle and category_name, UIComponent creates the views and
     * arr_criteria_list, and only then can SetData send a request whose response touches both.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
        UIComponent();
        SetData();
    }

    /**
     * Missing preference values come back as empty strings, which are sent as is in the request
     * body.
     */
    private void init() {
        SharedPrefManager prefManager = new SharedPrefManager(getActivity());
        UserId = prefManager.GetSPDataString("SP_UserID", "");
        CompanyId = prefManager.GetSPDataString("SP_CompanyID", "");

        bundle = getArguments();
        category_name = bundle.getString("Name");
    }

    /**
     * Finds the views, sets up a vertical list and installs the scroll listener that requests
     * further pages.
     */
    private void UIComponent() {
        swipe_refresh_trello_notification = itemView.findViewById(R.id.swipe_refresh_trello_notification);
        swipe_refresh_trello_notification.setOnRefreshListener(this);

        iv_trello_no_data_found = itemView.findViewById(R.id.iv_trello_no_data_found);

        rv_trello_notification_list = itemView.findViewById(R.id.rv_trello_notification_list);
        // Declared final because the anonymous scroll listener below reads visible positions from
        // it.
        final LinearLayoutManager linearLayoutmanager = new LinearLayoutManager(getActivity());
        linearLayoutmanager.setOrientation(RecyclerView.VERTICAL);
        rv_trello_notification_list.setLayoutManager(linearLayoutmanager);

        // Created here so that the clear() calls on the empty and failure branches of OnResponse
        // have a list even before any page has loaded.
        arr_criteria_list = new ArrayList<>();

        scrollListener = new EndlessRecyclerViewScrollListener(linearLayoutmanager) {
            // Paging is driven from onScrolled instead, so this hook does nothing.
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                linearLayoutmanager.findFirstVisibleItemPosition();
                scrollValue = scrollValue + dy;
                int lastVisibleItemPosition = linearLayoutmanager.findLastVisibleItemPosition();
                LogUtils.printVerbose("Scroll", lastVisibleItemPosition + " : " + linearLayoutmanager.getItemCount());
                // Load the next page once the last item is visible
                if (lastVisibleItemPosition == (linearLayoutmanager.getItemCount() - 1)) {
                    // Example: with 50 items loaded, the last visible position reaching 49 (item
                    // count minus one) sends one request for the current pagenumber. Further
                    // scroll events are ignored until OnResponse sets LoadMore back to true.
                    if (LoadMore) {
                        LoadMore = false;
                        GetTrelloNotificationList(category_name);
                    }
                }
            }
        };
        rv_trello_notification_list.addOnScrollListener(scrollListener);
    }

    /**
     * Loads page 1 only when the visible hint arrived before the fragment resumed (fragmentVisible
     * true, fragmentResume false). In the other order setUserVisibleHint has already sent the
     * request. With no connection it shows an error toast instead.
     */
    private void SetData() {
        if (!fragmentResume && fragmentVisible) {
            if (bundle != null) {
                if (Smart.isInternetAvailable(getActivity())) {
                    pagenumber = 1;
                    GetTrelloNotificationList(category_name);
                } else {
                    CustomToast.makeText(getActivity(), getString(R.string.NO_ACTIVE_INTERNET_CONNECTION), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                }
            }
        }
    }

    /**
     * Builds a JSON body of personid, pagenumber, a fixed page size and the category, and sends it
     * through WebService, which reports back through OnResponse. serializeNulls keeps a null
     * category as an explicit null field instead of dropping it.
     */
    private void GetTrelloNotificationList(String notificationType) {
        final String URL = WebAPIConstants.MAIN_URL + "NotificationList/List/DeviceType=Android";
        Gson gson = new GsonBuilder()
                .serializeNulls()
                .setPrettyPrinting()
                .create();
        HashMap<String, String> params = new HashMap<>();
        params.put("personid", UserId);
        params.put("pagenumber", String.valueOf(pagenumber));
        // Fixed page size of 50 records per request.
        params.put("noofrecords", "50");
        params.put("notificationtype", notificationType);

        RequestBody body = RequestBody.create(WebAPIConstants.JSON, gson.toJson(params));
        try {
            // GET_TRELLO_NOTIFICATION_LIST_URL_CODE is the request code that OnResponse switches on. Changing one without the
            // other drops the response.
            WebService.FetchDataProgressDialog(getActivity(), URL, body, WebURLCode.GET_TRELLO_NOTIFICATION_LIST_URL_CODE);
        } catch (Exception e) {
            // Exceptions are only printed, so the list keeps whatever it already showed.
            e.printStackTrace();
        }
    }

    /**
     * Resetting pagenumber to 1 makes OnResponse rebuild the adapter and list instead of appending
     * to them; removeAllViews clears the current rows right away.
     */
    @Override
    public void onRefresh() {
        pagenumber = 1;
        rv_trello_notification_list.removeAllViews();
        GetTrelloNotificationList(category_name);
    }

    /**
     * The callback may arrive off the main thread, so all view work runs inside runOnUiThread. A
     * null or empty response changes nothing on screen.
     */
    @Override
    public void OnResponse(String requestCode, String version, String response) {
        switch (requestCode) {
            case WebURLCode.GET_TRELLO_NOTIFICATION_LIST_URL_CODE:
                if (!Smart.isStringNullOrEmpty(response)) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            TrelloNotificationListEntity trelloNotificationListEntity = Smart.GetGSON().fromJson(response, TrelloNotificationListEntity.class);
                            swipe_refresh_trello_notification.setRefreshing(false);
                            // A statuscode of 1 marks success; any other value clears the list and
                            // shows the no-data image.
                            if (trelloNotificationListEntity.statuscode == 1) {
                                if (trelloNotificationListEntity.getArr_type_data().size() > 0) {
                                    iv_trello_no_data_found.setVisibility(View.GONE);
                                    totalCount = Integer.parseInt(trelloNotificationListEntity.getTotalCount());
                                    // Page 1 replaces the list with a new adapter. Existing
                                    // decorations are removed first because each
                                    // NotificationTitleItem is bound to one adapter, and repeated
                                    // refreshes would otherwise stack them.
                                    if (pagenumber == 1) {
                                        arr_criteria_list = trelloNotificationListEntity.getArr_type_data();
                                        trelloNotificationTitleAdapter = new TrelloNotificationTitleAdapter(getActivity(), arr_criteria_list);
                                        rv_trello_notification_list.setAdapter(trelloNotificationTitleAdapter);
                                        while (rv_trello_notification_list.getItemDecorationCount() > 0) {
                                            rv_trello_notification_list.removeItemDecorationAt(0);
                                        }
                                        rv_trello_notification_list.addItemDecoration(new NotificationTitleItem(trelloNotificationTitleAdapter));
                                        trelloNotificationTitleAdapter.notifyDataSetChanged();
                                    } else {
                                        // The adapter holds the same list reference, so appending
                                        // in place and notifying is enough to show the new page.
                                        arr_criteria_list.addAll(trelloNotificationListEntity.getArr_type_data());
                                        trelloNotificationTitleAdapter.notifyDataSetChanged();
                                    }
                                    // Example: after page 1 with next = 2, pagenumber becomes 2
                                    // and scrolling to the end fetches page 2. If next is not
                                    // greater than the current page, LoadMore stays false and
                                    // paging stops.
                                    if (trelloNotificationListEntity.getNext() > pagenumber) {
                                        pagenumber = trelloNotificationListEntity.getNext();
                                        LoadMore = true;
                                    } else {
                                        LoadMore = false;
                                    }
                                } else {
                                    // An empty data array clears the list, swaps in a fresh empty
                                    // adapter and shows the no-data image.
                                    arr_criteria_list.clear();
                                    trelloNotificationTitleAdapter = new TrelloNotificationTitleAdapter(getActivity(), arr_criteria_list);
                                    rv_trello_notification_list.setAdapter(trelloNotificationTitleAdapter);
                                    iv_trello_no_data_found.setVisibility(View.VISIBLE);
                                }
                            } else {
                                arr_criteria_list.clear();
                                trelloNotificationTitleAdapter = new TrelloNotificationTitleAdapter(getActivity(), arr_criteria_list);
                                rv_trello_notification_list.setAdapter(trelloNotificationTitleAdapter);
                                iv_trello_no_data_found.setVisibility(View.VISIBLE);
                            }
                        }
                    });

                }
                break;
        }
    }

    /**
     * Handles three cases. Visible and resumed: load page 1 now and set fragmentResume. Visible
     * but not yet resumed: set fragmentVisible so SetData loads later. Hidden: clear both flags,
     * but only after a visible hint has been seen once.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if ((isVisibleToUser) && (this.isResumed())) {
            fragmentResume = true;
            fragmentVisible = false;
            fragmentOnCreated = true;
            if (Smart.isInternetAvailable(getActivity())) {
                pagenumber = 1;
                GetTrelloNotificationList(category_name);
            } else {
                CustomToast.makeText(getActivity(), getString(R.string.NO_ACTIVE_INTERNET_CONNECTION), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
            }
        } else if (isVisibleToUser) {
            fragmentResume = false;
            fragmentVisible = true;
            fragmentOnCreated = true;
        } else if (!isVisibleToUser) {
            if (fragmentOnCreated) {
                fragmentVisible = false;
                fragmentResume = false;
            }
        }
    }

    /**
     * Adapter click callback; passes the item id and its event-type code straight to EditModule.
     */
    @Override
    public void onTrelloNotificationTaskClick(String taskID, String eventtype) {
        EditModule(taskID, eventtype);
    }

    /**
     * Codes are matched after lowercasing, so "T" and "t" behave the same, and an unknown code
     * does nothing. Task, sub-task, lead and both service-call codes check the edit permission
     * first; the other codes open their screen without a check, and several of them ignore taskID.
     */
    private void EditModule(String taskID, String EventType) {
        switch (EventType.toLowerCase()) {
            case "t":
                //Task
                if (Smart.CheckUserPermission("Task", "IsEdit")) {
                    Intent intent = new Intent(getActivity(), TaskV2Activity.class);
                    intent.putExtra("ID", taskID);
                    intent.putExtra("taskpagetype", "T");
                    startActivity(intent);
                } else {
                    Smart.ShowErrorMessageBox(getActivity(), "", "Please Contact Administrator. \n You have No Rights to Edit Task!!!");
                }
                break;
            case "l":
                //LEAD
                if (Smart.CheckUserPermission("Leads", "IsEdit")) {
                    Intent leadintent = new Intent(getActivity(), LeadActivity.class);
                    leadintent.putExtra("0", taskID);
                    leadintent.putExtra("leadtype", "Lead");
                    leadintent.putExtra(Constants.LEAD_STATUS, "");
                    startActivity(leadintent);
                } else {
                    Smart.ShowErrorMessageBox(getActivity(), "", "You have No Rights to Edit Lead!!!");
                }
                break;
            case "dc":
                //Delete local check-in
                Smart.Delete("ServerCheckinID = " + DatabaseUtils.sqlEscapeString(taskID), TabEmployeeCheckIn.class);
                break;
            case "ch":
                //Service Call History
                if (Smart.CheckUserPermission("CallEntry", "IsEdit")) {
                    // The stored day state defaults to MARK_DAY_IN, so the service call screen
                    // opens only after that preference has been set to some other value.
                    if (!new SharedPrefManagerSetting(getActivity()).GetSPDataString("SP_DAY_IN_OUT", Constants.MARK_DAY_IN).equalsIgnoreCase(Constants.MARK_DAY_IN)) {
                        Intent intentservicecall = new Intent(getActivity(), ServiceCallActivity.class);
                        intentservicecall.putExtra("0", taskID);
                        intentservicecall.putExtra("start_date", 0L);
                        intentservicecall.putExtra("instantview", false);
                        intentservicecall.putExtra("service_call_type", "history");
                        startActivity(intentservicecall);
                    } else {
                        CustomToast.makeText(getActivity(), getString(R.string.ACCSESS_MODULE_WITHOUT_DAY_IN, "Service Call Module"), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                    }
                } else {
                    Smart.ShowErrorMessageBox(getActivity(), "", "You have No Rights to Edit Service Call!!!");
                }
                break;
            case "c":
                //Service Call
                if (Smart.CheckUserPermission("CallEntry", "IsEdit")) {
                    // Same gate as the history case; only the service_call_type extra differs.
                    if (!new SharedPrefManagerSetting(getActivity()).GetSPDataString("SP_DAY_IN_OUT", Constants.MARK_DAY_IN).equalsIgnoreCase(Constants.MARK_DAY_IN)) {
                        Intent intentservicecall = new Intent(getActivity(), ServiceCallActivity.class);
                        intentservicecall.putExtra("0", taskID);
                        intentservicecall.putExtra("start_date", 0L);
                        intentservicecall.putExtra("instantview", false);
                        intentservicecall.putExtra("service_call_type", "service_call");
                        startActivity(intentservicecall);
                    } else {
                        CustomToast.makeText(getActivity(), getString(R.string.ACCSESS_MODULE_WITHOUT_DAY_IN, "Service Call Module"), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                    }
                } else {
                    Smart.ShowErrorMessageBox(getActivity(), "", "You have No Rights to Edit Service Call!!!");
                }
                break;
            case "ap":
                //Tour Plan Approval
                Intent tour = new Intent(getActivity(), TourPlanListApprovalActivity.class);
                startActivity(tour);
                break;
            case "la":
                //LEAD-ACTIVITY
                Intent intent = new Intent(getActivity(), LeadActivityActivity.class);
                // The id travels under the key "0", the same key the lead and service call screens
                // are given above.
                intent.putExtra("0", taskID);
                intent.putExtra("leadtype", "LeadActivity");
                intent.putExtra("LeadName", "");
                startActivity(intent);
                break;
            case "id":
                //Idea
                Intent ideaintent = new Intent(getActivity(), IdeaActivity.class);
                ideaintent.putExtra("ideaid", taskID);
                ideaintent.putExtra(Constants.TYPE, "Update");
                ideaintent.putExtra("ideatype", "Idea");
                ideaintent.putExtra("owned", Constants.FALSE);
                startActivity(ideaintent);
                break;
            case "s":
                //Sales-Dashboard
                Intent dashboardintent = new Intent(getActivity(), DashboardActivity.class);
                startActivity(dashboardintent);
                break;
            case "k":
                //Time-Entry
                Intent timeintent = new Intent(getActivity(), MultipleTimeEntryActivity.class);
                startActivity(timeintent);
                break;
            case "st":
                //SubTask
                if (Smart.CheckUserPermission("Task", "IsEdit")) {
                    Intent sintent = new Intent(getActivity(), TaskV2Activity.class);
                    sintent.putExtra("ID", taskID);
                    // Sub-tasks reuse the task screen with page type "ST" and a parent id of 0.
                    sintent.putExtra("ParentTaskID", 0);
                    sintent.putExtra("taskpagetype", "ST");
                    startActivity(sintent);
                } else {
                    Smart.ShowErrorMessageBox(getActivity(), "", "Please Contact Administrator. \n You have No Rights to Edit Task!!!");
                }
                break;
            case "th":
                //Task-History
                Intent taskintent = new Intent(getActivity(), TaskActivity.class);
                taskintent.putExtra("ID", taskID);
                taskintent.putExtra("TaskName", "");
                taskintent.putExtra(Constants.FROM, "");
                taskintent.putExtra("ParentTaskID", 0);
                taskintent.putExtra("taskpagetype", "HISTORY");
                startActivity(taskintent);
                break;
            case "lh":
                //Lead-History
                Intent ltaskintent = new Intent(getActivity(), LeadActivity.class);
                // Lead history reuses LeadActivity, with leadtype "HISTORY" in place of "Lead".
                ltaskintent.putExtra("0", taskID);
                ltaskintent.putExtra("leadtype", "HISTORY");
                ltaskintent.putExtra(Constants.LEAD_STATUS, "");
                startActivity(ltaskintent);
                break;
            case "a":
                //Day In Out
                Intent dayInOutintent = new Intent(getActivity(), DayInOutActivity.class);
                startActivity(dayInOutintent);
                break;
            case "i":
                //info
                Intent infointent = new Intent(getActivity(), InformationDeskNewActivity.class);
                startActivity(infointent);
                break;
            case "o":
                //order
                Intent orderintent = new Intent(getActivity(), OrderListCRMActivity.class);
                startActivity(orderintent);
                break;
        }
    }
}
