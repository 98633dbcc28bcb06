/*
 * Shows the signed-in user's notifications in a swipe-to-refresh, endlessly scrolling list and
 * opens the matching screen when one is tapped. onCreate runs init to load the user and company
 * ids from shared preferences, then UIComponent to wire the list, paging listener and tap handler
 * and to request the first page. Paging state is held in pagenumber and LoadMore: a load-more
 * increments pagenumber and a pull-to-refresh resets it to 1, and both then call
 * GetNotificationList. Taps arrive through the card listener (type codes T, C, K) or through
 * onNotificationTaskClick, whose module code EditModule maps to a target screen, often after a
 * permission or day-in check.
 */
package app.welralor.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import app.welralor.R;
import app.welralor.SalesDatabaseManager.TabEmployeeCheckIn;
import app.welralor.activitymerilcrm.OrderListCRMActivity;
import app.welralor.adapter.NotificationAdapter;
import app.welralor.adapter.NotificationListAdapter;
import app.welralor.adapter.NotificationTitleAdapter;
import app.welralor.adapter.TrelloNotificationListAdapter;
import app.welralor.adapter.TrelloPagerAdapter;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.SharedPrefManagerSetting;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomTabLayout;
import app.welralor.controls.CustomToast;
import app.welralor.controls.EndlessRecyclerViewScrollListener;
import app.welralor.entities.GetNotificationListEntity;
import app.welralor.entities.NotificationEntity;
import app.welralor.interfaces.Constants;
import app.welralor.interfaces.OnItemTouchListenerNotification;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements WSResponse so WebService results reach the activity, which passes them on to its
 * fragments; the other interfaces supply list taps, pull-to-refresh and board-tab taps.
 */
public class NotificationsActivity extends AppCompatActivity implements WebService.WSResponse, NotificationListAdapter.OnNotificationClick,
        SwipeRefreshLayout.OnRefreshListener, TrelloNotificationListAdapter.OnTrelloNotificationClick {
    private static final String TAG = NotificationsActivity.class.getSimpleName();
    /**
     * Same object as this, kept so anonymous listeners can pass the activity as a Context without
     * qualifying this.
     */
    private Activity CurrentActivity = this;
    RecyclerView rv_notification;
    NotificationAdapter notificationAdapter;
    OnItemTouchListenerNotification onItemTouchListener;
    ArrayList<NotificationEntity> arr_notification;
    ProgressDialog progressDialog;
    private NotificationTitleAdapter notificationTitleAdapter;
    private NotificationListAdapter notificationListAdapter;
    private EndlessRecyclerViewScrollListener scrollListener;
    private SwipeRefreshLayout swipe_refresh_notification;
    private ArrayList<GetNotificationListEntity.Data> arr_criteria_list;
    String CompanyID, UserID;
    private ArrayList<String> arr_category_list;
    private TrelloPagerAdapter trelloPagerAdapter;
    private CustomTabLayout tabs_trello_category_list;
    private ViewPager viewpager_trello_category_list;
    /**
     * Page sent by GetNotificationList; starts at 1, grows by one per load-more and is reset to 1
     * on refresh.
     */
    private int pagenumber = 1;
    /**
     * Gate for load-more: onLoadMore advances and fetches only while this is true.
     */
    private Boolean LoadMore = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);
        /*Setup toolbar*/
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar_notification);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // init must run first: UIComponent fills the list created there, and its first fetch sends
        // UserID as personid.
        init();
        UIComponent();
    }

    private void init() {
        SharedPrefManager spm = new SharedPrefManager(this);
        UserID = spm.GetSPDataString("SP_UserID", "");
        CompanyID = spm.GetSPDataString("SP_CompanyID", "");

        arr_category_list = new ArrayList<String>();
    }


    private void UIComponent() {
        // Category labels in fixed order: All, ME, then the comment constant.
        if (arr_category_list != null) {
            arr_category_list.add("All");
            arr_category_list.add("ME");
            arr_category_list.add(Constants.Comment);
        }
        swipe_refresh_notification = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_notification);
        swipe_refresh_notification.setOnRefreshListener(this);
        rv_notification = (RecyclerView) findViewById(R.id.rv_notification);
        rv_notification.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(NotificationsActivity.this);
        ((LinearLayoutManager) layoutManager).setOrientation(RecyclerView.VERTICAL);
        rv_notification.setLayoutManager(layoutManager);

        // The page argument from the listener is only logged; pagenumber is advanced on its own,
        // so the first load-more after the initial load requests page 2.
        scrollListener = new EndlessRecyclerViewScrollListener((LinearLayoutManager) layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                LogUtils.printVerbose(TAG, "Str--" + page + "--" + totalItemsCount);
                if (LoadMore) {
                    pagenumber++;
                    GetNotificationList();
                }
            }
        };

        rv_notification.addOnScrollListener(scrollListener);


        // Recyclerview on item click listener defined in viewholder
        onItemTouchListener = new OnItemTouchListenerNotification() {
            @Override
            public void onCardViewTap(View view, String id, String type) {
                // Only a non-empty id opens anything, and an unknown type code does nothing.
                // Unlike EditModule, these routes apply no permission or day-in check.
                if (id.length() > 0 && id != "") {

                    if (type.equalsIgnoreCase("T")) {
                        Intent intent = new Intent(CurrentActivity, TaskV2Activity.class);
                        intent.putExtra("ID", id);
                        intent.putExtra("taskpagetype", "T");
                        startActivity(intent);
                    }
                    if (type.equalsIgnoreCase("C")) {
                        Intent intent = new Intent(NotificationsActivity.this, ServiceCallActivity.class);
                        // Service call extras match EditModule's "c" case: the id goes under key
                        // "0", with start date 0 and instant view off.
                        intent.putExtra("0", id);
                        intent.putExtra("start_date", 0l);
                        intent.putExtra("instantview", false);
                        intent.putExtra("service_call_type", "service_call");
                        startActivity(intent);
                    }
                    if (type.equalsIgnoreCase("K")) {
                        Intent intent = new Intent(NotificationsActivity.this, MultipleTimeEntryActivity.class);
                        startActivity(intent);
                    }
                }

            }
        };
        //-------------------------------------------------------------------------------

        if (Smart.isInternetAvailable(this)) {// 1st time calling the API
            // The first page is requested only when online; otherwise an error dialog is shown and
            // the list stays empty until a refresh.
            GetNotificationList();

        } else {
            Smart.ShowErrorMessageBox(this, "",
                    getString(R.string.NO_ACTIVE_INTERNET_CONNECTION));
        }
        arr_criteria_list = new ArrayList<GetNotificationListEntity.Data>();
    }

    /**
     * Posts personid, pagenumber and a fixed page size of 50 as JSON strings, e.g.
     * {"personid":"12","pagenumber":"2","noofrecords":"50"}, handing WebService this activity and
     * GET_NOTIFICATION_LIST_URL_CODE as the request code.
     */
    private void GetNotificationList() {

        String Str = WebAPIConstants.MAIN_URL + "GetNotificationList/DeviceType=Android";
        // serializeNulls keeps a null value as a JSON null instead of dropping its key.
        GsonBuilder gsonBuilder = new GsonBuilder().serializeNulls();
        gsonBuilder.setPrettyPrinting();
        Gson gson = gsonBuilder.create();

        Map<String, String> jsonParams = new HashMap<>();
        jsonParams.put("personid", UserID);
        jsonParams.put("pagenumber", String.valueOf(pagenumber));
        jsonParams.put("noofrecords", "50");

        RequestBody body = RequestBody.create(WebAPIConstants.JSON, gson.toJson(jsonParams));

        try {
            WebService.FetchDataProgressDialog(CurrentActivity, Str, body, WebURLCode.GET_NOTIFICATION_LIST_URL_CODE);
        } catch (Exception e) {
            // Any exception from WebService is only printed, so a failed send leaves the list
            // unchanged.
            e.printStackTrace();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context makes every view this activity inflates pass through ViewPump.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Posts only UserId to the NotificationList endpoint behind a non-cancelable spinner; on
     * success it replaces the whole list with a new NotificationAdapter rather than adding a page.
     */
    public void GetNotificationList(String UserId) {

        String Str = WebAPIConstants.MAIN_URL + "NotificationList";
        LogUtils.printVerbose("URL", Str + "-" + UserId);
        GsonBuilder gsonBuilder = new GsonBuilder().serializeNulls();
        gsonBuilder.setPrettyPrinting();
        Gson gson = gsonBuilder.create();

        Map<String, String> jsonParams = new HashMap<>();
        jsonParams.put("UserId", UserId);

        RequestBody body = RequestBody.create(WebAPIConstants.JSON, gson.toJson(jsonParams));

        try {
            progressDialog = new ProgressDialog(NotificationsActivity.this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);// set progress dialog to spinning type
            progressDialog.setMessage("Please wait...");// set the message of the progress dialog
            progressDialog.setCancelable(false);// set progress bar not cancelable on users touch anywhere on the screen
            progressDialog.show();// show progess dialog

            // Adapter changes and toasts are posted with runOnUiThread because this callback is
            // not relied on to run on the main thread.
            WebService.post(Str, body, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    progressDialog.dismiss();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CustomToast.makeText(NotificationsActivity.this, getString(R.string.Connection_Time_Out_Fetch), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.isSuccessful()) {
                        // The response body can be read only once, so its text is kept in resp.
                        String resp = response.body().string();
                        JSONObject jobj = null;

                        try {
                            jobj = new JSONObject(resp);
                            Gson gson = Smart.GetGSON();

                            // getString turns a JSON null Data into the text "null", which the
                            // check below treats as no data; a missing Data key throws
                            // JSONException and ends in the catch.
                            String data = jobj.getString("Data");
                            LogUtils.printVerbose("data---", data);


                            // Reset first, so a reply with no data leaves an empty list; the
                            // adapter already on screen is kept in that case.
                            arr_notification = new ArrayList<>();
                            if (data != null && !"null".equals(data)) {
                                // Parses the Data array into entities and copies it into a
                                // modifiable ArrayList for the adapter.
                                NotificationEntity obj[] = gson.fromJson(data, NotificationEntity[].class);
                                arr_notification = new ArrayList<>(Arrays.asList(obj));

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Adding objects to adapter class for binding
                                        notificationAdapter = new NotificationAdapter(NotificationsActivity.this, arr_notification, onItemTouchListener);
                                        rv_notification.setAdapter(notificationAdapter);
                                    }
                                });
                            }

                            // The spinner is dismissed on each path of onResponse: after parsing,
                            // on a JSON error, and on an unsuccessful status.
                            progressDialog.dismiss();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            progressDialog.dismiss();
                        }
                    } else {
                        LogUtils.printVerbose("Notification--->", "Resposnse Failed!!!");
                        progressDialog.dismiss();
                    }
                }
            });
        } catch (IOException e) {
            LogUtils.printVerbose("Notification--->", "Resposnse Failed!!!");
        }


    }


    @Override
    public void OnResponse(String reqid, String type, String resp) {
        // Forwards every result unchanged to each attached fragment that implements WSResponse;
        // the activity does not parse any of them itself.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment instanceof WebService.WSResponse) {
                    ((WebService.WSResponse) fragment).OnResponse(reqid, type, resp);
                }
            }
        }
    }

    @Override
    public void onNotificationTaskClick(String id, String moduleCode) {
        // Codes are trimmed here and lower-cased in EditModule, so " ST " opens a sub task.
        EditModule(id, moduleCode.trim());

    }

    /**
     * Maps a module code to a screen and its extras; "dc" deletes a local check-in instead of
     * navigating, and codes with no case do nothing.
     */
    private void EditModule(String finalId, String MODCode) {

        switch (MODCode.toLowerCase()) {
            case "t": {
                // Task

                if (Smart.CheckUserPermission("Task", "IsEdit")) {
                    Intent task_intent = new Intent(CurrentActivity, TaskV2Activity.class);
                    task_intent.putExtra("ID", finalId);
                    task_intent.putExtra("taskpagetype", "T");
                    startActivity(task_intent);
                } else {
                    Smart.ShowErrorMessageBox(CurrentActivity, "", "Please Contact Administrator. \n You have No Rights to" +
                            " Edit Task!!!");
                }

                break;
            }
            case "st": {
                // Sub Task

                if (Smart.CheckUserPermission("Task", "IsEdit")) {
                    Intent task_intent = new Intent(CurrentActivity, TaskV2Activity.class);
                    task_intent.putExtra("ID", finalId);
                    // ParentTaskID is sent as 0 with the "ST" page type.
                    task_intent.putExtra("ParentTaskID", 0);
                    task_intent.putExtra("taskpagetype", "ST"); // For Subtask
                    startActivity(task_intent);
                } else {
                    Smart.ShowErrorMessageBox(CurrentActivity, "", "Please Contact Administrator. \n You have No Rights to" +
                            " Edit Task!!!");
                }

                break;

            }
            case "th": {
                // Task History

                Intent task_intent = new Intent(CurrentActivity, TaskActivity.class);
                task_intent.putExtra("ID", finalId);
                task_intent.putExtra("TaskName", "");
                task_intent.putExtra(Constants.FROM, "");
                task_intent.putExtra("ParentTaskID", 0);
                task_intent.putExtra("taskpagetype", "HISTORY");// For TaskHistory
                startActivity(task_intent);
                break;

            }
            case "l":  //Lead
            {

                // The lead edit right gates opening the lead; lead activity and lead history below
                // need no right.
                if (Smart.CheckUserPermission("Leads", "IsEdit")) {
                    Intent lead_intent = new Intent(CurrentActivity, LeadActivity.class);
                    lead_intent.putExtra("0", finalId);
                    lead_intent.putExtra("leadtype", "Lead");
                    startActivity(lead_intent);
                } else {
                    Smart.ShowErrorMessageBox(CurrentActivity, "", "You have No Rights to" + " Edit Lead!!!");
                }

                break;
            }
            case "la": //Lead Activity
            {
                Intent lead_activity_intent = new Intent(CurrentActivity, LeadActivityActivity.class);
                lead_activity_intent.putExtra("0", finalId);
                lead_activity_intent.putExtra("leadtype", "LeadActivity");
                lead_activity_intent.putExtra("LeadName", "");
                startActivity(lead_activity_intent);
                break;
            }
            case "lh": {
                // Lead History
                Intent lead_history_intent = new Intent(CurrentActivity, LeadActivity.class);
                lead_history_intent.putExtra("0", finalId);
                lead_history_intent.putExtra("leadtype", "HISTORY");
                startActivity(lead_history_intent);
                break;

            }
            case "c": {    //Service Call

                if (Smart.CheckUserPermission("CallEntry", "IsEdit")) {
                    SharedPrefManagerSetting spms = new SharedPrefManagerSetting(CurrentActivity);
                    String day_in_out_message = spms.GetSPDataString("SP_DAY_IN_OUT", Constants.MARK_DAY_IN);
                    // When the stored day status equals MARK_DAY_IN (also the default when nothing
                    // is stored), a toast blocks access instead of opening the service call.
                    if (!day_in_out_message.equalsIgnoreCase(Constants.MARK_DAY_IN)) {
                        Intent service_call_intent = new Intent(CurrentActivity, ServiceCallActivity.class);
                        service_call_intent.putExtra("0", finalId);
                        service_call_intent.putExtra("start_date", 0l);
                        service_call_intent.putExtra("instantview", false);
                        service_call_intent.putExtra("service_call_type", "service_call");
                        startActivity(service_call_intent);
                    } else {
                        CustomToast.makeText(CurrentActivity, getString(R.string.ACCSESS_MODULE_WITHOUT_DAY_IN, "Service Call Module"), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                    }
                } else {
                    Smart.ShowErrorMessageBox(CurrentActivity, "", "You have No Rights to" + " Edit Service Call!!!");
                }

                break;
            }
            case "v": //Visit
            {
                Intent visit_intent = new Intent(CurrentActivity, VisitActivity.class);
                startActivity(visit_intent);
                break;
            }
            case "s": {    // Dashboard
                Intent dashboard_intent = new Intent(CurrentActivity, DashboardActivity.class);
                startActivity(dashboard_intent);
                break;
            }
            case "i": { // Information Desk

                Intent information_desk_intent = new Intent(CurrentActivity, InformationDeskNewActivity.class);
                startActivity(information_desk_intent);
                break;
            }
            case "a": { // DayInOut

                Intent day_in_intent = new Intent(CurrentActivity, DayInOutActivity.class);
                startActivity(day_in_intent);
                break;
            }
            // This case has no braces, so my_order_intent is scoped to the whole switch and its
            // name can't be reused in another case.
            case "o": // Sales Order

                Intent my_order_intent = new Intent(CurrentActivity, OrderListCRMActivity.class);
                startActivity(my_order_intent);
                break;

            case "dc": { //Delete Checkin

                // Builds the delete condition from the id, e.g. id 57 gives "ServerCheckinID =
                // 57", and removes the matching local check-in rows.
                String where = "ServerCheckinID = " + finalId;
                Smart.Delete(where, TabEmployeeCheckIn.class);

                break;
            }
            case "ap": {
                //Tour plan approval

                Intent tourplan_approval = new Intent(CurrentActivity, TourPlanListApprovalActivity.class);
                startActivity(tourplan_approval);
                break;
            }
            case "id": { // Idea
                Intent idea_intent = new Intent(CurrentActivity, IdeaActivity.class);
                idea_intent.putExtra("ideaid", finalId);
                idea_intent.putExtra(Constants.TYPE, "Update");
                idea_intent.putExtra("ideatype", "Idea");
                idea_intent.putExtra("owned", Constants.FALSE);
                startActivity(idea_intent);
                break;
            }
            case "k": {
                // Multiple time Entry
                Intent multiple_entry_intent = new Intent(CurrentActivity, MultipleTimeEntryActivity.class);
                startActivity(multiple_entry_intent);
                break;
            }

            // Same permission and day-in checks as "c", but opens the call with type "history"; as
            // the last case it needs no break.
            case "ch": { //Service Call History

                if (Smart.CheckUserPermission("CallEntry", "IsEdit")) {
                    SharedPrefManagerSetting spms = new SharedPrefManagerSetting(CurrentActivity);
                    String day_in_out_message = spms.GetSPDataString("SP_DAY_IN_OUT", Constants.MARK_DAY_IN);
                    if (!day_in_out_message.equalsIgnoreCase(Constants.MARK_DAY_IN)) {
                        Intent service_call_intent = new Intent(CurrentActivity, ServiceCallActivity.class);
                        service_call_intent.putExtra("0", finalId);
                        service_call_intent.putExtra("start_date", 0l);
                        service_call_intent.putExtra("instantview", false);
                        service_call_intent.putExtra("service_call_type", "history");
                        startActivity(service_call_intent);
                    } else {
                        CustomToast.makeText(CurrentActivity, getString(R.string.ACCSESS_MODULE_WITHOUT_DAY_IN, "Service Call Module"), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                    }
                } else {
                    Smart.ShowErrorMessageBox(CurrentActivity, "", "You have No Rights to" + " Edit Service Call!!!");
                }
            }

        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onRefresh() {
        // Refresh restarts at page 1 and detaches the adapter so old rows vanish before the new
        // fetch; the spinner stops at once rather than when the reply arrives.
        pagenumber = 1;
        rv_notification.setAdapter(null);
        GetNotificationList();
        swipe_refresh_notification.setRefreshing(false);
    }

    @Override
    public void onTrelloNotificationTaskClick(String finalId, String MODCode) {
        // Board-tab taps go to the fragment on the pager's current page, and only if it implements
        // the same click interface.
        Fragment trello_fragment = trelloPagerAdapter.getActiveFragment(getSupportFragmentManager(), viewpager_trello_category_list,
                viewpager_trello_category_list.getCurrentItem());
        if (trello_fragment instanceof TrelloNotificationListAdapter.OnTrelloNotificationClick) {
            ((TrelloNotificationListAdapter.OnTrelloNotificationClick) trello_fragment).onTrelloNotificationTaskClick(finalId, MODCode);
        }
    }

}
