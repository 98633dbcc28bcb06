/*
 * Shows the working-window notifications for one assignee and routes a tapped item to its edit,
 * history, check-in or check-out screen. onCreate runs init (intent extras and saved user and
 * company ids), then UIComponents (list and tap callback), then GetNotificationData, which posts
 * the request. WebService sends the reply back through OnResponse, which builds the list adapter
 * on the UI thread. Taps reach EditModule through the DashboardAction callback. onActivityResult
 * either reloads the list or, after a successful check-in, opens that record's edit screen through
 * EditModule.
 */
package app.welralor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.SalesDatabaseManager.TabVisitTypeMaster;
import app.welralor.adapter.WWNotificationDetailAdapter;
import app.welralor.adapter.WWNotificationListAdapter;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.SharedPrefManagerSetting;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.entities.CheckInOutRedirectEntity;
import app.welralor.entities.DistributorCustomerMapEntity;
import app.welralor.entities.WWNotificationListEntity;
import app.welralor.interfaces.Constants;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Implements WebService.WSResponse so that WebService can hand each reply back to OnResponse
 * together with the tag the request was sent with.
 */
public class WWNotificationListActivity extends AppCompatActivity implements WebService.WSResponse {
    private RecyclerView rv_wwnt_notification;
    private WWNotificationListAdapter wsNotificationListAdapter;
    /**
     * Built in UIComponents and given to every new list adapter, so it must exist before the first
     * reply arrives; the order of calls in onCreate ensures this.
     */
    private WWNotificationDetailAdapter.DashboardAction dashboardAction;

    private SharedPrefManager sp;
    /**
     * Alias of this, used inside the anonymous callback and Runnable and passed to the static
     * helpers.
     */
    private Activity CurrentActivity= this;
    /**
     * assignee_status_id holds the boolean extra as text, "1" or "0", because the request body is
     * built from a String map.
     */
    private String TAG=WWNotificationListActivity.class.getSimpleName(), assigneeId, UserId, CompanyId, assignee_status_id;
    private boolean assigneeStatus;
    /**
     * Request codes for the check-in screen, one per module; onActivityResult uses 201, 202, 203
     * and 205 to choose which module's editor to open after the check-in.
     */
    private static final int SERVICE_CALL_CHECKIN = 201;
    private static final int TASK_CHECKIN = 202;
    private static final int LEAD_CHECKIN = 203;
    private static final int KRA_CHECKIN = 204;
    private static final int SUB_TASK_CHECKIN = 205;
    /**
     * Request code for edit and history screens; any return with this code reloads the list,
     * whatever the result code.
     */
    private static final int LIST_REFRESH = 1201;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ww_notification_list);

        // The toolbar is set as the action bar before its home arrow is enabled; the arrow is
        // handled in onOptionsItemSelected.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        init();
        UIComponents();
        GetNotificationData();

    }

    private void init() {
        sp = new SharedPrefManager(CurrentActivity);
        // getExtras() must not be null here, so callers must pass "personid" and "assigneestatus";
        // a missing boolean reads as false.
        assigneeId = getIntent().getExtras().getString("personid");
        assigneeStatus = getIntent().getExtras().getBoolean("assigneestatus");
        // For example, assigneestatus true gives "1", which is sent as isAssignByMe.
        assignee_status_id = String.valueOf(assigneeStatus ? 1 : 0);
        // The user and company ids fall back to empty strings when they are not saved, and are
        // then sent as empty values.
        UserId=sp.GetSPDataString("SP_UserID","");
        CompanyId=sp.GetSPDataString("SP_CompanyID","");
    }

    private void UIComponents() {
        rv_wwnt_notification = findViewById(R.id.rv_ww_notification_list);
        rv_wwnt_notification.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(CurrentActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_wwnt_notification.setLayoutManager(linearLayoutManager);

        // Passes the item's id, menuid, module type, operation type and status straight through;
        // EditModule receives menuid as its name parameter.
        dashboardAction = new WWNotificationDetailAdapter.DashboardAction() {
            @Override
            public void OnSelectPanel(String id, String menuid, String moduletype, String operationtype,String status) {
                  EditModule(id,menuid,moduletype,operationtype,status);
            }
        };
    }

    /**
     * Sends ownerid, the assignee id, isAssignByMe and CompanyId as one JSON object. It is called
     * on create and again whenever a LIST_REFRESH screen returns.
     */
    private void GetNotificationData() {
        Map<String, String> param1 = new HashMap<String, String>();
        param1.put("ownerid", UserId);
        param1.put(WebAPIConstants.AssigneeId, assigneeId);
        param1.put("isAssignByMe", assignee_status_id);
        param1.put("CompanyId", CompanyId);
        JSONObject jsonObject = new JSONObject(param1);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON,  jsonObject.toString());
        LogUtils.printVerbose(TAG, body.toString());
        // The network call only reports an IOException to the log, so on failure the list simply
        // stays as it was.
        try {
            // The tag GET_WD_NOTIFICATION_LIST_URL_CODE must match the case label in OnResponse, or the reply is dropped.
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "v1/WorkingWindowNotification/GetWindowNotificationList/DeviceType=Android", body, WebURLCode.GET_WD_NOTIFICATION_LIST_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnResponse(String tag, String success, String result) {
        // Only the notification-list tag is handled; replies with any other tag are ignored.
        switch(tag){
            case WebURLCode.GET_WD_NOTIFICATION_LIST_URL_CODE:
                try {
                    // Results that Smart.isStringNullOrEmptyOrZero rejects are dropped without any
                    // message to the user.
                    if(!Smart.isStringNullOrEmptyOrZero(result)) {
                        final WWNotificationListEntity wwNotificationListEntity = Smart.GetGSON().fromJson(result, WWNotificationListEntity.class);
                        // Parsing happens on the calling thread, but the RecyclerView and its
                        // adapter are changed only on the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A false statuscode leaves whatever adapter is already shown.
                                if(wwNotificationListEntity.statuscode){
                                    // A new adapter replaces the whole list on every reply, so a
                                    // reload after editing shows fresh data, not appended rows.
                                    wsNotificationListAdapter = new WWNotificationListAdapter(CurrentActivity, wwNotificationListEntity.getArr_data(),dashboardAction);
                                    rv_wwnt_notification.setAdapter(wsNotificationListAdapter);
                                    wsNotificationListAdapter.notifyDataSetChanged();
                                }

                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        // The toolbar's home arrow acts like the back button; super is still called for all items.
        switch(item.getItemId()){
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    //region logic for Edit Module
    private void EditModule(String id, String name, String module, String action, String status) {
        String category = module.toLowerCase();
        switch (category) {
            case "c":
                if (Smart.CheckUserPermission("CallEntry", "IsEdit")) {
                    if (action.equals("U")) {
                        Intent intent = new Intent(CurrentActivity, ServiceCallActivity.class);
                        // The record id travels under the extra key "0"; start_date 0L and
                        // instantview false go to the service call screen with it.
                        intent.putExtra("0", id);
                        intent.putExtra("start_date", 0L);
                        intent.putExtra("instantview", false);
                        intent.putExtra("service_call_type", "service_call");
                        startActivityForResult(intent, LIST_REFRESH);

                    }
                    if (action.equals(Constants.CheckIn)) { CheckIn("Service Call", id, name); }
                    if (action.equals(Constants.CheckOut)) { CheckOut("Service Call", id, name); }

                } else {
                    Smart.ShowErrorMessageBox(CurrentActivity, "", "You have No Rights to Edit Service Call!!!");
                }
                break;
            // "l" and "lh" both open LeadActivity and differ only in the leadtype extra, Lead or
            // HISTORY.
            case "l":
                if (Smart.CheckUserPermission("Leads", "IsEdit")) {
                    if (action.equals("U")) {
                        Intent i = new Intent(CurrentActivity, LeadActivity.class);
                        i.putExtra("leadtype", "Lead");
                        i.putExtra("0", id);
                        i.putExtra(Constants.LEAD_STATUS, status);
                        startActivityForResult(i, LIST_REFRESH);
                    }
                    if (action.equals(Constants.CheckIn)) { CheckIn("Lead", id, name); }
                    if (action.equals(Constants.CheckOut)) { CheckOut("Lead", id, name); }

                } else {
                    Smart.ShowErrorMessageBox(CurrentActivity, "", "You have No Rights to Edit Lead!!!");
                }
                break;
            // Lead activities open their own screen with the lead name, but check-in and check-out
            // still use the "Lead" visit type.
            case "la":
                if (Smart.CheckUserPermission("Leads", "IsEdit")) {
                    if (action.equals("U")) {
                        Intent i = new Intent(CurrentActivity, LeadActivityActivity.class);
                        i.putExtra("0", id);
                        i.putExtra("LeadName", name);
                        startActivityForResult(i, LIST_REFRESH);
                    }
                    if (action.equals(Constants.CheckIn)) { CheckIn("Lead", id, name); }
                    if (action.equals(Constants.CheckOut)) { CheckOut("Lead", id, name); }

                } else {
                    Smart.ShowErrorMessageBox(CurrentActivity, "", "You have No Rights to Edit Lead!!!");
                }
                break;
            case "lh":
                if (Smart.CheckUserPermission("Leads", "IsEdit")) {
                    if (action.equals("U")) {
                        Intent i = new Intent(CurrentActivity, LeadActivity.class);
                        i.putExtra("0", id);
                        i.putExtra("leadtype", "HISTORY");
                        i.putExtra(Constants.LEAD_STATUS, status);
                        startActivityForResult(i, LIST_REFRESH);
                    }
                    if (action.equals(Constants.CheckIn)) { CheckIn("Lead", id, name);  }
                    if (action.equals(Constants.CheckOut)) { CheckOut("Lead", id, name); }

                } else {
                    Smart.ShowErrorMessageBox(CurrentActivity, "", "You have No Rights to Edit Lead!!!");
                }
                break;
            case "st":
                if (Smart.CheckUserPermission("Task", "IsEdit")) {
                    if (action.equals("U")) {
                        Intent i = new Intent(CurrentActivity, TaskV2Activity.class);
                        i.putExtra("ID", id);
                        // ParentTaskID is put as an int 0 together with page type ST.
                        i.putExtra("ParentTaskID", 0);
                        i.putExtra("taskpagetype", "ST");
                        startActivityForResult(i, LIST_REFRESH);
                    }
                    if (action.equals(Constants.CheckIn)) { CheckIn("Task", id, name); }
                    if (action.equals(Constants.CheckOut)) { CheckOut("Task", id, name); }

                } else {
                    Smart.ShowErrorMessageBox(CurrentActivity, "", "Please Contact Administrator. \n You have No Rights to Edit Task!!!");
                }
                break;
            // Unlike the other codes, "t" shows no message when the Task permission is missing.
            case "t":
                if (Smart.CheckUserPermission("Task", "IsEdit")) {
                    if (action.equals("U")) {
                        Intent i = new Intent(CurrentActivity, TaskV2Activity.class);
                        i.putExtra("ID", id);
                        i.putExtra("taskpagetype", "T");
                        startActivityForResult(i, LIST_REFRESH);
                    }
                    // History opens TaskActivity rather than TaskV2Activity.
                    if (action.equals("HISTORY")) {
                        Intent i = new Intent(CurrentActivity, TaskActivity.class);
                        i.putExtra("taskpagetype", "HISTORY");
                        i.putExtra("ID", id);
                        startActivityForResult(i, LIST_REFRESH);
                    }
                    if (action.equals(Constants.CheckIn)) { CheckIn("Task", id, name); }
                    if (action.equals(Constants.CheckOut)) { CheckOut("Task", id, name); }

                }

                break;
            default:
                break;
        }
    }

    /**
     * Looks up the visit type id by module name, wraps the record as a single customer (id and
     * name) inside a distributor entry keyed by the same id, and starts CheckInOutActivity with
     * the request code for that module. The id must parse as an int, and the lookup must return at
     * least one row, or get(0) throws. For example, CheckIn("Task", "57", "Fix pump") builds
     * customer (0, "Fix pump", 57) and uses request 202.
     */
    private void CheckIn(String module, String id, String name) {
        // The module name is joined straight into the where clause, so it has to match a stored
        // VisitTypeName exactly.
        ArrayList<TabVisitTypeMaster> entitiesByQuery = Smart.SelectDistinct("VisitTypeName='" + module + "'", "Srno", "VisitTypeId", TabVisitTypeMaster.class);
        ArrayList<DistributorCustomerMapEntity.Customer> customerList = new ArrayList<>();
        customerList.add(new DistributorCustomerMapEntity.Customer(0, name, Integer.parseInt(id)));
        Intent check_in_out_activity = new Intent(CurrentActivity, CheckInOutActivity.class);
        // Check-in always uses check-in id "0", the online flag true and Constants.CheckInFromCall
        // as its source.
        CheckInOutRedirectEntity checkInOutRedirectEntity = new CheckInOutRedirectEntity(Integer.parseInt(entitiesByQuery.get(0).VisitTypeId), null, Constants.CheckIn, "0", true, Constants.CheckInFromCall, new DistributorCustomerMapEntity.Data(Integer.parseInt(id), customerList));
        check_in_out_activity.putExtra("check_in_out_redirection_object", checkInOutRedirectEntity);
        if (module.equalsIgnoreCase("Service Call")) {
            startActivityForResult(check_in_out_activity, SERVICE_CALL_CHECKIN);
        }
        if (module.equalsIgnoreCase("Task")) {
            startActivityForResult(check_in_out_activity, TASK_CHECKIN);
        }
        if (module.equalsIgnoreCase("SubTask")) {
            startActivityForResult(check_in_out_activity, SUB_TASK_CHECKIN);
        }
        if (module.equalsIgnoreCase("Lead")) {
            startActivityForResult(check_in_out_activity, LEAD_CHECKIN);
        }
        if (module.equalsIgnoreCase("KRA")) {
            startActivityForResult(check_in_out_activity, KRA_CHECKIN);
        }
    }

    /**
     * Does not use id or name: it closes the current check-in using the check-in id, online flag,
     * source and visit type id saved in the settings prefs, with defaults "", true, "" and 0 when
     * they are missing.
     */
    private void CheckOut(String module, String id, String name) {
        Smart.SelectDistinct("VisitTypeName='" + module + "'", "Srno", "VisitTypeId", TabVisitTypeMaster.class);
        String checkInId = new SharedPrefManagerSetting(CurrentActivity).GetSPDataString("SP_EmployeeCheckInId", "");
        Boolean isCheckInOnline = new SharedPrefManagerSetting(CurrentActivity).GetSPDataBoolean("SP_IsCheckInOnline", true);
        String checkedInFrom = new SharedPrefManagerSetting(CurrentActivity).GetSPDataString("SP_CheckedInFrom", "");
        int visitTypeId = new SharedPrefManagerSetting(CurrentActivity).GetSPDataInt("SP_VisitTypeId", 0);
        Intent intent = new Intent(CurrentActivity, CheckInOutActivity.class);
        CheckInOutRedirectEntity checkInOutRedirectEntity1 = new CheckInOutRedirectEntity(visitTypeId, null, Constants.CheckOut, checkInId, isCheckInOnline, checkedInFrom, null);
        intent.putExtra("check_in_out_redirection_object", checkInOutRedirectEntity1);
        // onActivityResult has no branch for request code 103, so returning from check-out neither
        // reloads the list nor opens an editor.
        startActivityForResult(intent, 103);
    }
    //endregion

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads the list so that edits made on the opened screen appear.
        if(requestCode == LIST_REFRESH){
            GetNotificationData();
        }
        // After a successful check-in, the returned Constants.id is used to open that record's
        // editor. This activity's own result is set to RESULT_OK so its caller sees the change.
        if(requestCode==SERVICE_CALL_CHECKIN && resultCode==RESULT_OK && data!=null && data.getExtras()!=null){
            String stringExtra = data.getExtras().getString(Constants.id);
            LogUtils.printVerbose(TAG, "ID--" + stringExtra);
            CurrentActivity.setResult(RESULT_OK);
            // EditModule checks the permission again and launches with LIST_REFRESH, so closing
            // the editor also reloads this list.
            EditModule(stringExtra, "", "c", "U","");
        }
        if(requestCode==TASK_CHECKIN && resultCode==RESULT_OK && data!=null && data.getExtras()!=null){
            String id = data.getExtras().getString(Constants.id);
            LogUtils.printVerbose(TAG, "ID--" + id);
            CurrentActivity.setResult(RESULT_OK);
            // For example, a task check-in that returns id "57" opens TaskV2Activity with ID 57
            // and page type T.
            EditModule(id, "", "t", "U","");
        }
        if(requestCode==LEAD_CHECKIN && resultCode==RESULT_OK && data!=null && data.getExtras()!=null){
            String LeadID = data.getExtras().getString(Constants.id);
            LogUtils.printVerbose(TAG, "ID--" + LeadID);
            CurrentActivity.setResult(RESULT_OK);
            // The lead editor is opened with an empty status, because the check-in result does not
            // carry one.
            EditModule(LeadID, "", "l", "U","");
        }
        // This branch is reached only if CheckIn is given the module "SubTask"; it reopens the
        // task editor with page type ST.
        if(requestCode==SUB_TASK_CHECKIN && resultCode==RESULT_OK && data!=null && data.getExtras()!=null){
            String stringExtra = data.getExtras().getString(Constants.id);
            LogUtils.printVerbose(TAG, "ID--" + stringExtra);
            setResult(RESULT_OK);
            EditModule(stringExtra, "", "st", "U","");
        }
    }
}
