/*
 * Sends three JSON POST requests to the server and handles their answers: a login-history update,
 * an app configuration fetch and a sync-flag update. Each method builds a string map, turns it
 * into a JSONObject and an OkHttp RequestBody, registers a CallWebService.WSResponse callback and
 * then calls CallWebService.FetchData with a request code. Each callback acts only when the code
 * it receives matches its own. The configuration handler is the only one that changes app state:
 * it writes the returned settings to SharedPrefManager and SharedPrefManagerSetting, may delete
 * today's leave or holiday check-ins, and may log the user out, show dialogs or open
 * SynchronizationActivity.
 */
package app.welralor.webservice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentManager;

import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.SalesDatabaseManager.TabEmployeeCheckIn;
import app.welralor.SalesDatabaseManager.TabVisitTypeMaster;
import app.welralor.activity.SynchronizationActivity;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.SharedPrefManagerSetting;
import app.welralor.common.Smart;
import app.welralor.entities.GetAppConfigurationEntity;
import app.welralor.entitiesCRM.BaseEntity;
import app.welralor.interfaces.Constants;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.YesNoAlertDialogListener;
import app.welralor.interfaces.WebURLCode;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

public class CallAPIMethod {

    private static final String TAG = "CallAPIMethod";

    /**
     * Posts a login-history update under request code IPHONE_UPDATE_LOGIN_HISTORY_URL_CODE. The response is parsed, but nothing
     * from it is stored.
     */
    public static void UpdateLoginHistoryAction(Context context, final String ColumnupdateName) {
        LogUtils.printVerbose(TAG, "UpdateLoginHistoryAction--API Called From----" + context.getClass().getSimpleName());

        String URL = WebAPIConstants.MAIN_URL + "IphoneUpdateLoginHistory";
        // Both values are read with empty-string defaults, so a missing ID is sent as an empty
        // string rather than omitted.
        String personid = new SharedPrefManager(context).GetSPDataString("SP_UserID", "");
        String deviceregistrationid = new SharedPrefManager(context).GetSPDataString("SP_RegID", "");

        Map<String, String> postJson = new HashMap<String, String>();
        postJson.put("personid", personid);
        postJson.put("coulmnupdate", ColumnupdateName);
        postJson.put("deviceregistrationid", deviceregistrationid);
        postJson.put("devicetype", "Android");
        // devicetype is fixed to Android, and IMEI comes from Smart.GetIMEINumber for the given
        // Context.
        postJson.put("IMEI", Smart.GetIMEINumber(context));

        JSONObject json = new JSONObject(postJson);

        // A JSONObject built from a string map sends every value as a JSON string.
        RequestBody BODY = RequestBody.create(WebAPIConstants.JSON, json.toString());
        try {
            // The handler checks the request code and skips empty bodies, so a response tagged
            // with another code passes through it with no effect.
            CallWebService.setCallback(new CallWebService.WSResponse() {
                @Override
                public void OnResponse(String requestCode, String responseMessage, String jsondata) {
                    try {
                        if (requestCode.equalsIgnoreCase(WebURLCode.IPHONE_UPDATE_LOGIN_HISTORY_URL_CODE) && !Smart.isStringNullOrEmpty(jsondata)) {
                            GetAppConfigurationEntity UpdateLoginHistoryActionEntity;
                            UpdateLoginHistoryActionEntity = Smart.GetGSON().fromJson(jsondata, GetAppConfigurationEntity.class);
                            boolean statuscode = UpdateLoginHistoryActionEntity.statuscode;
                        }
                    } catch (Exception e) {
                        // Parse failures are logged with the request code and raw body and are not
                        // rethrown.
                        LogUtils.printVerbose(TAG, requestCode + "----Exception-----" + jsondata);
                        e.printStackTrace();
                    }
                }
            });
            // The cast requires the Context to be an Activity; any other Context throws
            // ClassCastException, which the IOException catch below does not handle.
            CallWebService.FetchData((Activity) context, URL, BODY, WebURLCode.IPHONE_UPDATE_LOGIN_HISTORY_URL_CODE);
        } catch (IOException e) {
            // Only the IOException that FetchData declares is caught, and the request is not
            // retried.
            e.printStackTrace();
        }
    }

    //region GetAppConfiguration
    public static void GetAppConfiguration(final Context activity, String userId, String companyId, FragmentManager fragmentManager) {
        LogUtils.printVerbose(TAG, "GetAppConfiguration--API Called From----" + activity.getClass().getSimpleName());

        // The device type is sent both in the URL path and again as the devicetype body field.
        String URL = WebAPIConstants.MAIN_URL + "GetAppConfiguration/GetData/DeviceType=Android";

        Map<String, String> postJson = new HashMap<String, String>();
        postJson.put("userid", userId);
        postJson.put("companyid", companyId);
        postJson.put("devicetype", "Android");

        JSONObject json = new JSONObject(postJson);
        RequestBody BODY = RequestBody.create(WebAPIConstants.JSON, json.toString());

        try {
            // Changes happen only when the request code matches, the body is non-empty and
            // statuscode is true; otherwise nothing is written.
            CallWebService.setCallback(new CallWebService.WSResponse() {
                @Override
                public void OnResponse(String requestCode, String responseMessage, String jsondata) {
                    try {
                        // Only responses tagged GET_APP_CONFIGURATION_URL_CODE are applied here.
                        if (requestCode.equalsIgnoreCase(WebURLCode.GET_APP_CONFIGURATION_URL_CODE)) {
                            if (!Smart.isStringNullOrEmpty(jsondata)) {
                                GetAppConfigurationEntity getAppConfigurationEntity;
                                getAppConfigurationEntity = Smart.GetGSON().fromJson(jsondata, GetAppConfigurationEntity.class);
                                if (getAppConfigurationEntity.statuscode) {

                                    // A blank time zone leaves the stored SP_USER_TIME_ZONE as it
                                    // was rather than clearing it.
                                    if (!Smart.isStringNullOrEmpty(getAppConfigurationEntity.getData().getUsertimezone()))
                                        new SharedPrefManager(activity).SetSPDataString("SP_USER_TIME_ZONE", getAppConfigurationEntity
                                                .getData().getUsertimezone());

                                    //Version check
                                    int VersionCode = Smart.GetAppVersionCode(activity);
                                    // The installed version code is only logged, and no comparison
                                    // with these bounds happens here; the bounds and the
                                    // force-update flag are only stored.
                                    int minversion = getAppConfigurationEntity.getData().getMinversion();
                                    int maxversion = getAppConfigurationEntity.getData().getMaxversion();
                                    LogUtils.printVerbose("Version", minversion + "----" + maxversion);
                                    LogUtils.printVerbose("Version", String.valueOf(VersionCode));

                                    // Each SharedPrefManager write overwrites the value stored by
                                    // the previous configuration response.
                                    new SharedPrefManager(activity).SetSPDataInt("SP_APP_MAX_VERSION", maxversion);
                                    new SharedPrefManager(activity).SetSPDataInt("SP_APP_MIN_VERSION", minversion);
                                    new SharedPrefManager(activity).SetSPDataBoolean("SP_APP_IS_FORCE_UPDATE", getAppConfigurationEntity.getData().getIsforceupdate());

                                    new SharedPrefManager(activity).SetSPDataBoolean("SP_IS_DAY_IN_OUT_COMPULSORY", getAppConfigurationEntity.getData().getIsdayinoutcompulsory());
                                    // The round-off value is kept as a float preference.
                                    new SharedPrefManager(activity).SetSPDataFloat("SP_ROUND_OFF", getAppConfigurationEntity.getData().getRoundoff());

                                    //DayIn and DayOut
                                    if (getAppConfigurationEntity.getData().getDonedayin() == 0) {
                                        // donedayin 0 stores MARK_DAY_IN, 1 stores ALLOW_CHECK_IN,
                                        // and any other value, such as 2 or -1, stores DAY_OUT;
                                        // this state goes to SharedPrefManagerSetting, a different
                                        // store from the version values.
                                        new SharedPrefManagerSetting(activity).SetSPDataString("SP_DAY_IN_OUT", Constants.MARK_DAY_IN);
                                    } else if (getAppConfigurationEntity.getData().getDonedayin() == 1) {
                                        new SharedPrefManagerSetting(activity).SetSPDataString("SP_DAY_IN_OUT", Constants.ALLOW_CHECK_IN);
                                    } else {
                                        new SharedPrefManagerSetting(activity).SetSPDataString("SP_DAY_IN_OUT", Constants.DAY_OUT);
                                    }
                                    //IsOnLeave
                                    if (!getAppConfigurationEntity.getData().getOnleave()) {
                                        // When the user is not on leave, today's check-ins
                                        // recorded against a leave or holiday visit type are
                                        // deleted.
                                        new SharedPrefManagerSetting(activity).SetSPDataBoolean("SP_ON_LEAVE", false);
                                        String today = DateTimeUtils.GetTodaysDate("yyyy-MM-dd");
                                        List<TabVisitTypeMaster> mVisitTypeMaster;
                                        // Selects the distinct VisitTypeId of rows named leave or
                                        // holiday; the cast to List<TabVisitTypeMaster> is
                                        // unchecked.
                                        mVisitTypeMaster = (List<TabVisitTypeMaster>) Smart.SelectDistinct("VisitTypeName in (" + "'leave','holiday'" + ")", "Srno", "VisitTypeId", TabVisitTypeMaster.class);
                                        String strVisitTypeId = "";
                                        for (TabVisitTypeMaster str : mVisitTypeMaster) {
                                            // Builds a quoted, comma-separated list: ids 3 and 7
                                            // give '3','7', and the trailing comma is removed
                                            // below.
                                            strVisitTypeId = strVisitTypeId + "'" + str.VisitTypeId + "',";
                                        }
                                        // With no matching visit types the string stays empty and
                                        // no delete runs.
                                        if (!Smart.isStringNullOrEmpty(strVisitTypeId)) {
                                            strVisitTypeId = strVisitTypeId.substring(0, strVisitTypeId.length() - 1);
                                            // The LIKE pattern matches any CheckInDateTime that
                                            // contains today's date in yyyy-MM-dd form anywhere in
                                            // its text.
                                            Smart.Delete("CheckInDateTime like " + "'%" + today + "%'" + " and CheckedinPlace in (" + strVisitTypeId + ")", TabEmployeeCheckIn.class);
                                        }
                                    } else {
                                        // Being on leave only sets the flag; no check-in rows are
                                        // touched.
                                        new SharedPrefManagerSetting(activity).SetSPDataBoolean("SP_ON_LEAVE", true);
                                    }

                                    // Logging out stops this handler. The password, logout
                                    // and sync checks below are skipped.
                                    if (!getAppConfigurationEntity.getData().getIsactive()) {
                                        Smart.LogOut(activity);
                                        // Smart.LogOut runs for any Context, but finish runs only
                                        // when the Context is an Activity.
                                        if (activity instanceof Activity) {
                                            Activity mActivity = (Activity) activity;
                                            mActivity.finish();
                                        }
                                        return;
                                    }
                                    // The password, force-logout and force-sync checks are
                                    // independent, so one response can open two or three dialogs;
                                    // each dialog uses request code 1001, with Ok as the first
                                    // button text and an empty second text.
                                    if (getAppConfigurationEntity.getData().getIspasswordchanged()) {
                                        Smart.showYesNoDialog((Activity) activity, "Alert!", "Your password is changed. Please Log in with new Password.", "Ok", "", false, 1001, new YesNoAlertDialogListener() {
                                            @Override
                                            public void onYesNoDialogButtonClicked(int requestCode, int which) {
                                                // Logout happens only when the listener reports
                                                // which == 1; any other value leaves the session as
                                                // it is.
                                                if (which == 1) {
                                                    Smart.LogOut(activity);
                                                    if (activity instanceof Activity) {
                                                        Activity mActivity = (Activity) activity;
                                                        mActivity.finish();
                                                    }
                                                }
                                            }
                                        }, fragmentManager);
                                    }
                                    if (getAppConfigurationEntity.getData().getIsforcelogout()) {
                                        Smart.showYesNoDialog((Activity) activity, "Alert!", "Session Timed Out. Please Re-Login.", "Ok", "", false, 1001, new YesNoAlertDialogListener() {
                                            @Override
                                            public void onYesNoDialogButtonClicked(int requestCode, int which) {
                                                if (which == 1) {
                                                    Smart.LogOut(activity);
                                                    if (activity instanceof Activity) {
                                                        Activity mActivity = (Activity) activity;
                                                        mActivity.finish();
                                                    }
                                                }
                                            }
                                        }, fragmentManager);
                                    }
                                    // Here which == 1 opens SynchronizationActivity from the same
                                    // Context instead of logging out.
                                    if (getAppConfigurationEntity.getData().getIsforcesync()) {
                                        Smart.showYesNoDialog((Activity) activity, "Alert!", "You have not synchronize data since long. Press Ok to Synchronize.", "Ok", "", false, 1001, new YesNoAlertDialogListener() {
                                            @Override
                                            public void onYesNoDialogButtonClicked(int requestCode, int which) {
                                                if (which == 1) {
                                                    Intent intent = new Intent(activity, SynchronizationActivity.class);
                                                    activity.startActivity(intent);
                                                }
                                            }
                                        }, fragmentManager);
                                    }
                                    // These last writes run only if the user is active and nothing above threw. An
                                    // exception keeps the earlier writes and skips the rest.
                                    new SharedPrefManager(activity).SetSPDataInt("SP_DAR_CALL_COUNT", getAppConfigurationEntity.getData().getDarcallcount());

                                    new SharedPrefManager(activity).SetSPDataInt("SP_DAR_CALL_LIMIT", getAppConfigurationEntity.getData().getDarcalllimit());
                                }

                            }
                        }
                    } catch (Exception e) {
                        // A malformed body or a null getData() ends up here; the request code and
                        // raw body are logged and nothing is rethrown.
                        LogUtils.printVerbose(TAG, requestCode + "----Exception-----" + jsondata);
                        e.printStackTrace();
                    }
                }
            });
            // The answer comes on OkHttp's thread, to the callback set last: it is set before the request goes.
            CallWebService.FetchData((Activity) activity, URL, BODY, WebURLCode.GET_APP_CONFIGURATION_URL_CODE);
        } catch (IOException e) {
            // FetchData's IOException is only printed, so the caller sees no failure.
            e.printStackTrace();
        }
    }
    //endregion

    public static void UpdateSyncConfiguration(Context context, final String UserId, final Boolean IsForceSync, final Boolean IsForceUpdate) {
        // Reports the sync flags back under request code UPDATE_SYNC_CONFIGURATION_URL_CODE.
        LogUtils.printVerbose(TAG, "UpdateSyncConfiguration--API Called From----" + context.getClass().getSimpleName());

        // The device type is part of the URL path only; it is not sent again in the body.
        String URL = WebAPIConstants.MAIN_URL + "GetAppConfiguration/UpdateSyncConfiguration/DeviceType=Android";


        Map<String, String> postJson = new HashMap<>();
        postJson.put("userid", UserId);
        // String.valueOf turns the Boolean into true or false, and a null argument into the text
        // null, so all three values go as JSON strings.
        postJson.put("isforcesync", String.valueOf(IsForceSync));
        postJson.put("isforceupdate", String.valueOf(IsForceUpdate));


        JSONObject json = new JSONObject(postJson);
        RequestBody BODY = RequestBody.create(WebAPIConstants.JSON, json.toString());
        try {
            CallWebService.setCallback(new CallWebService.WSResponse() {
                @Override
                public void OnResponse(String requestCode, String responseMessage, String jsondata) {
                    try {
                        if (requestCode.equalsIgnoreCase(WebURLCode.UPDATE_SYNC_CONFIGURATION_URL_CODE) && !Smart.isStringNullOrEmpty(jsondata)) {

                            BaseEntity UpdateSyncConfigurationEntity;
                            // Parsed as BaseEntity, since only statuscode and errordata are read.
                            UpdateSyncConfigurationEntity = Smart.GetGSON().fromJson(jsondata, BaseEntity.class);
                            if (!UpdateSyncConfigurationEntity.statuscode) {
                                // A false status only logs the server's error message, with no
                                // retry and no state change; a null errordata throws here and is
                                // caught below.
                                LogUtils.printVerbose(TAG, UpdateSyncConfigurationEntity.errordata.getMessage());
                            }
                        }
                    } catch (Exception e) {
                        LogUtils.printVerbose(TAG, requestCode + "----Exception-----" + jsondata);
                        e.printStackTrace();
                    }
                }
            });
            // As in the other methods, the Context must be an Activity for this cast to succeed.
            CallWebService.FetchData((Activity) context, URL, BODY, WebURLCode.UPDATE_SYNC_CONFIGURATION_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
