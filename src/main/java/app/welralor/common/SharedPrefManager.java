/*
 * Wraps one private SharedPreferences file named SharedPref. The constants are the key strings
 * callers pass in, and the typed setters and getters read and write them. The constructor opens
 * the file and creates a single Editor that every setter reuses; each setter stages one value and
 * commits at once, so nothing stays pending between calls. Getters read straight from the
 * preferences and return the caller's default when the key is absent. A value must be read with
 * the type it was written with, because SharedPreferences throws ClassCastException on a mismatch.
 */
package app.welralor.common;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefManager {
    Context context;
    private SharedPreferences pref;
    private SharedPreferences.Editor editor;

    /**
     * Flag values kept as strings, so callers must store and compare these exact texts rather than
     * booleans.
     */
    public static final String SP_False = "false";
    public static final String SP_True = "true";
    public static final String Login_Yes = "YES";
    public static final String Login_No = "NO";

    /**
     * Name of the preferences file; changing it opens a new empty file and makes every earlier
     * value unreachable.
     */
    public static final String SP_SharedPref = "SharedPref";

    public static final String SP_IS_ONLINE_USER = "SP_IS_ONLINE_USER";

    public static final String SP_Login = "Login";
    public static final String SP_DOMAIN_NAME = "SP_DOMAIN_NAME";
    public static final String SP_SERVER_TYPE = "SP_SERVER_TYPE";
    public static final String SP_IS_DAY_IN_OUT_COMPULSORY = "SP_IS_DAY_IN_OUT_COMPULSORY";

    public static final String SP_UserID = "SP_UserID";
    public static final String SP_PARENT_COMPANY_ID = "SP_PARENT_COMPANY_ID";
    public static final String SP_Uname = "SP_Uname";
    public static final String SP_NeedAutoCheckIn = "SP_NeedAutoCheckIn";
    public static final String SP_NeedAutoCheckInNew = "SP_NeedAutoCheckInNew";
    public static final String SP_USER_TIME_ZONE = "SP_USER_TIME_ZONE";

    public static final String SP_IsAdmin = "SP_IsAdmin";
    public static final String SP_IsSuperUser = "SP_IsSuperUser";
    public static final String SP_CompanyID = "SP_CompanyID";
    public static final String SP_CompanyName = "SP_CompanyName";
    public static final String SP_VISIT_TYPE_DETAIL = "SP_VISIT_TYPE_DETAIL";
    public static final String SP_ORDER_TYPE = "SP_ORDER_TYPE";

    /**
     * Two separate keys; a value written under one is not seen under the other.
     */
    public static final String SP_Pwd = "SP_Pwd";
    public static final String SP_Password = "SP_Password";
    public static final String SP_Name = "SP_Name";
    public static final String SP_IsProfilePicRight = "SP_IsProfilePicRight";
    public static final String SP_Prof_Pic = "SP_Prof_Pic";
    /**
     * The stored key is the string value, not the constant name; here and in several keys below,
     * the two differ in case or prefix.
     */
    public static final String SP_LOGO = "SP_Logo";
    public static final String SP_RegID = "SP_RegID";
    public static final String SP_Designation = "SP_Designation";

    public static final String SP_TimeStamp_Customer = "SP_TimeStamp_Customer";
    public static final String SP_TimeStamp_Distributor = "SP_TimeStamp_Distributor";
    public static final String SP_TimeStamp_Dist_Cust_Map = "SP_TimeStamp_Dist_Cust_Map";
    public static final String SP_TimeStamp_Area = "SP_TimeStamp_Area";
    public static final String SP_TimeStamp_Product = "SP_TimeStamp_Product";
    public static final String SP_TYPE = "SP_TYPE";
    public static final String SP_FIRST_TIME_VESION_CHECK = "SP_FIRST_TIME_VESION_CHECK";

    public static final String SP_MasterSync = "SP_MasterSync";
    public static final String SP_TimeEntryDuration = "TimeEntryDuration";
    public static final String SP_ReportDuration = "ReportDuration";

    public static final String SP_SHOW_BEAT_PLAN_VIEW = "SP_SHOW_BEAT_PLAN_VIEW";
    public static final String SP_BANNER = "SP_Banner";

    public static final String SP_TOUR_PLAN_OPEN_DATE = "SP_TOUR_PLAN_OPEN_DATE";
    public static final String SP_TOUR_PLAN_CLOSE_DATE = "SP_TOUR_PLAN_CLOSE_DATE";

    public static final String SP_IMPLEMENT_GEOFENCING_CHECKINOUT = "SP_IMPLEMENT_GEOFENCING_CHECKINOUT";
    public static final String SP_IMPLEMENT_GEOFENCING_DAYINOUT = "SP_IMPLEMENT_GEOFENCING_DAYINOUT";
    public static final String SP_LATITUDE = "SP_LATITUDE";
    public static final String SP_LONGITUDE = "SP_LONGITUDE";
    public static final String SP_GEO_FENCING_RADIOUS_AREA = "SP_GEO_FENCING_RADIOUS_AREA";
    public static final String SP_CityId = "SP_CityId";
    public static final String SP_City = "SP_City";
    public static final String SP_StateId = "SP_StateId";
    public static final String SP_State = "SP_State";

    public static final String SP_RANDOM_CHECKIN = "SP_RANDOM_CHECKIN";

    public static final String SP_SHOW_CUSTOMER_SHOP_IMAGE_IN_CUSTOMER_PROFILE = "SP_SHOW_CUSTOMER_SHOP_IMAGE_IN_CUSTOMER_PROFILE";
    public static final String SP_SHOW_MERCHANDISE_IN_CUSTOMER_PROFILE = "SP_SHOW_MERCHANDISE_IN_CUSTOMER_PROFILE";
    public static final String SP_DISPLAY_VIEW_WISE = "SP_DISPLAY_VIEW_WISE";
    public static final String SP_SHOW_CHECK_OUT_AS_VISIT_ACTION = "SP_SHOW_CHECK_OUT_AS_VISIT_ACTION";
    public static final String SP_CALENDAR_NAME = "SP_CALENDAR_NAME";
    public static final String SP_TIME_LINE_FILTER_DATA = "SP_TIME_LINE_FILTER_DATA";
    public static final String SP_DAR_CALL_LIMIT = "SP_DAR_CALL_LIMIT";
    public static final String SP_DAR_CALL_COUNT = "SP_DAR_CALL_COUNT";

    public static final String SP_SHOW_ATTRIBUTES_IN_CUSTOMER_PROFILE = "SP_SHOW_ATTRIBUTES_IN_CUSTOMER_PROFILE";
    public static final String SP_CHECK_IN_CHECK_OUT_DIFF = "SP_CHECK_IN_CHECK_OUT_DIFF";
    public static final String SP_DAY_IN_DAY_OUT_DIFF = "SP_DAY_IN_DAY_OUT_DIFF";
    public static final String SP_IS_INTERNAL_CALL = "SP_IS_INTERNAL_CALL";
    public static final String SP_CALL_ID = "SP_CALL_ID";
    public static final String SP_CALL_TYPE = "SP_CALL_TYPE";
    public static final String SP_CALL_STATUS_ID = "SP_CALL_STATUS_ID";
    public static final String SP_RATE_HISTORY_TYPE = "SP_RATE_HISTORY_TYPE";
    public static final String SP_MY_PLAN = "SP_MY_PLAN";
    public static final String SP_DOCUMENT_TYPE_SUB_TYPE_LIST = "SP_DOCUMENT_TYPE_SUB_TYPE_LIST";
    public static final String SP_ChildCompany = "ChildCompany";
    public static final String SP_CP_TOKEN = "SP_CP_TOKEN";
    public static final String SP_CP_REFERRAL_CODE = "SP_CP_REFERRAL_CODE";
    public static final String SP_PERSON_ROLE = "SP_PERSON_ROLE";
    public static final String SP_CUSTOMER_PROFILE_ATTRIBUTES_UPDATED = "SP_CUSTOMER_PROFILE_ATTRIBUTES_UPDATED";
    public static final String SP_DISTRIBUTOR_CUSTOMER_ID = "SP_DISTRIBUTOR_CUSTOMER_ID";
    public static final String SP_ALLOW_AUTO_APPROVED_CUSTOMER = "SP_ALLOW_AUTO_APPROVED_CUSTOMER";
    public static final String SP_ALLOW_CHECKIN_WITHOUT_TOUR_PLAN = "SP_ALLOW_CHECKIN_WITHOUT_TOUR_PLAN";
    public static final String SP_ALLOW_CHECKIN_WITHOUT_LOCATION = "SP_ALLOW_CHECKIN_WITHOUT_LOCATION";
    public static final String SP_ALLOW_SALESPERSON_TOADD_GEOFENCE_DATA = "SP_ALLOW_SALESPERSON_TOADD_GEOFENCE_DATA";
    public static final String SP_ATTENDANCE_WITH_SELFIE = "SP_ATTENDANCE_WITH_SELFIE";
    public static final String SP_BADGE_COUNTER = "SP_BADGE_COUNTER";
    public static final String SP_BADGE_COUNTER_CART = "SP_BADGE_COUNTER_CART";
    public static final String SP_NOTIFICATION_LIST = "SP_NOTIFICATION_LIST";

    public static final String SP_TIME_OUT_IN_SECONDS = "SP_TIME_OUT_IN_SECONDS";

    public static final String SP_ATTENDANCE_GEOFENCER_RADIUS = "SP_ATTENDANCE_GEOFENCER_RADIUS";

    public static final String SP_USER_CHECKIN_GEOFENCER_RADIUS = "SP_USER_CHECKIN_GEOFENCER_RADIUS";
    public static final String SP_CHECKIN_GEOFENCER_RADIUS = "SP_CHECKIN_GEOFENCER_RADIUS";

    public static final String SP_LATEST_VERSION = "SP_LATEST_VERSION";

    public static final String SP_NEED_ORDER_SIGNATURE = "SP_NEED_ORDER_SIGNATURE";
    public static final String SP_TIME_FORMAT = "SP_TIME_FORMAT";
    public static final String SP_DATE_FORMAT = "SP_DATE_FORMAT";
    public static final String SP_ROUND_OFF = "SP_ROUND_OFF";
    public static final String SP_CheckedPlaceIdDetail = "SP_CheckedPlaceIdDetail";

    /**
     * The stored key ends with a space, so only reads that use this constant, or the same string
     * including the space, find the value.
     */
    public static final String SP_NEED_TOUR_PLAN_BLOCKAGE = "SP_NEED_TOUR_PLAN_BLOCKAGE ";
    public static final String SP_NEED_DAR_BLOCKAGE = "SP_NEED_DAR_BLOCKAGE";

    /**
     * The same key string exists in SharedPrefManagerSetting, but that class uses a different
     * file, so the two values are independent.
     */
    public static final String SP_VisitTypeName = "SP_VisitTypeName";

    public static final String SP_APP_MIN_VERSION = "SP_APP_MIN_VERSION";
    public static final String SP_APP_MAX_VERSION = "SP_APP_MAX_VERSION";
    public static final String SP_APP_IS_FORCE_UPDATE = "SP_APP_IS_FORCE_UPDATE";
    public static final String SP_COMPANY_START_TIME = "SP_COMPANY_START_TIME";
    public static final String SP_COMPANY_END_TIME = "SP_COMPANY_END_TIME";
    public static final String SP_CHILD_COMPANY_COUNT = "SP_CHILD_COMPANY_COUNT";
    public static final String SP_TELECALLING_WA_APPLICATION_LINK = "SP_TELECALLING_WA_APPLICATION_LINK";
    public static final String SP_TELECALLING_WA_WEBSITE_LINK = "SP_TELECALLING_WA_WEBSITE_LINK";
    public static final String SP_TELECALLING_WA_PDF_LINK = "SP_TELECALLING_WA_PDF_LINK";

    public SharedPrefManager(Context context) {
        this.context = context;
        // MODE_PRIVATE limits the file to the calling app; within one process getSharedPreferences
        // returns the same object for the same name, so several managers share the same data.
        pref = context.getSharedPreferences(SP_SharedPref, Context.MODE_PRIVATE);
        editor = pref.edit();
    }

    /**
     * Removes every key in this file; the SharedPrefSetting file used by SharedPrefManagerSetting
     * is untouched.
     */
    public void ClearSession() {
        editor.clear();
        editor.commit();
    }

    /**
     * commit writes to disk on the calling thread and its success result is ignored; a null value
     * removes the key, as putString does in SharedPreferences.
     */
    public void SetSPDataString(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Returns the stored string, or defaultValue when the key was never set or was removed; the
     * default may be null.
     */
    public String GetSPDataString(String key, String defaultValue) {

        return pref.getString(key, defaultValue);
    }

    /**
     * The Integer is unboxed, so a null value throws NullPointerException before anything is
     * stored.
     */
    public void SetSPDataInt(String key, Integer value) {
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * The default is unboxed too, so passing null throws even when the key exists.
     */
    public int GetSPDataInt(String key, Integer defaultValue) {

        return pref.getInt(key, defaultValue);
    }

    public void SetSPDataBoolean(String key, Boolean value) {
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * Returns a boxed Boolean that is never null, because the stored or default primitive is
     * boxed; a null default throws on unboxing.
     */
    public Boolean GetSPDataBoolean(String key, Boolean defaultValue) {

        return pref.getBoolean(key, defaultValue);
    }

    /**
     * The same unboxing rule as the Integer setter applies to a null Float.
     */
    public void SetSPDataFloat(String key, Float value) {
        editor.putFloat(key, value);
        editor.commit();
    }

    public Float GetSPDataFloat(String key, Float defaultValue) {

        return pref.getFloat(key, defaultValue);
    }

    /**
     * Takes a primitive long, so no null case arises here.
     */
    public void SetSPDataLong(String key, long value) {
        editor.putLong(key, value);
        editor.commit();
    }

    /**
     * Returns defaultValue when the key is absent; a key written as an int rather than a long
     * makes getLong throw ClassCastException.
     */
    public long GetSPDataLong(String key, long defaultValue) {

        return pref.getLong(key, defaultValue);
    }
}
