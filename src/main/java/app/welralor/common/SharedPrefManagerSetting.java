/*
 * Wraps a second private SharedPreferences file, SharedPrefSetting, in the same way as
 * SharedPrefManager. It has key constants, one Editor that the constructor creates and every
 * setter reuses, a commit after each write, and getters that fall back to the caller's default. It
 * handles strings, booleans, ints and longs, with no float methods. Because the file name differs,
 * keys here never clash with same-named keys in SharedPrefManager, and clearing one file leaves
 * the other intact.
 */
package app.welralor.common;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefManagerSetting {
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    Context context;
    /**
     * Zero is the value of Context.MODE_PRIVATE, so this file is also private to the app.
     */
    int PRIVATE_MODE = 0;

    /**
     * An instance field rather than static, unlike the key constants, so it can only be read
     * through an object; the file name itself is fixed.
     */
    public final String SP_SharedPref = "SharedPrefSetting";
    public static final String SP_ON_LEAVE = "SP_ON_LEAVE";
    public static final String SP_IS_QUICK_ORDER = "SP_IS_QUICK_ORDER";
    public static final String SP_IsCheckInOnline = "SP_IsCheckInOnline";
    public static final String SP_CustomerId = "SP_CustomerId";
    public static final String SP_CustomerName = "SP_CustomerName";
    public static final String SP_ContactPersonId = "SP_ContactPersonId";
    public static final String SP_ContactPersonName = "SP_ContactPersonName";
    public static final String SP_EmployeeCheckInId = "SP_EmployeeCheckInId";
    public static final String SP_EmployeeCheckInIdCRM = "SP_EmployeeCheckInIdCRM";
    public static final String SP_CheckInOut = "SP_CheckInOut";
    public static final String SP_CheckInOutCRM = "SP_CheckInOutCRM";
    public static final String SP_CHECK_IN_TIME = "SP_CHECK_IN_TIME";
    public static final String SP_ForeignTourPlanId = "SP_ForeignTourPlanId";
    public static final String SP_ForeignTourId = "SP_ForeignTourId";
    public static final String SP_ForeignVisitListId = "SP_ForeignVisitListId";
    public static final String SP_ForeignVisitId = "SP_ForeignVisitId";
    public static final String SP_IsPlanned = "SP_IsPlanned";

    public static final String SP_DEVICE_BRAND = "SP_DEVICE_BRAND";
    public static final String SP_DEVICE_MODEL = "SP_DEVICE_MODEL";
    public static final String SP_DEVICE_APP_VERSION = "SP_DEVICE_APP_VERSION";
    public static final String SP_DEVICE_OS_VERSION = "SP_DEVICE_OS_VERSION";
    public static final String SP_DAY_IN_OUT = "SP_DAY_IN_OUT";
    public static final String SP_DAY_IN_OUT_DATE = "SP_DAY_IN_OUT_DATE";
    public static final String SP_DistributorId = "SP_DistributorId";
    public static final String SP_DistributorName = "SP_DistributorName";
    public static final String SP_CustomerTypeId = "SP_CustomerTypeId";
    public static final String SP_VisitTypeId = "SP_VisitTypeId";
    public static final String SP_VisitTypeObjectiveId = "SP_VisitTypeObjectiveId";
    public static final String SP_CheckedInFrom = "SP_CheckedInFrom";
    public static final String SP_Order_Customer_Type = "SP_Order_Customer_Type";

    /**
     * Same string as SharedPrefManager.SP_VisitTypeName, but stored in this file, so the two hold
     * separate values.
     */
    public static final String SP_VisitTypeName = "SP_VisitTypeName";
    public static final String SP_SHOW_COMPLETED_TASK = "SP_SHOW_COMPLETED_TASK";
    public static final String SP_SHOW_FULL_SCREEN_NOTIFICATION = "SP_SHOW_FULL_SCREEN_NOTIFICATION";

    public static final String SP_NOTIFICATION_RINGTONE = "SP_NOTIFICATION_RINGTONE";
    public static final String SP_SHOW_MISSED_CALL_POPUP = "SP_SHOW_MISSED_CALL_POPUP";
    public static final String SP_PLANNING_SHOW_INSTANT_LEAD = "SP_PLANNING_SHOW_INSTANT_LEAD";
    public static final String SP_PLANNING_SHOW_INSTANT_TASK = "SP_PLANNING_SHOW_INSTANT_TASK";
    public static final String SP_PRODUCT_SELECTION_TYPE = "SP_PRODUCT_SELECTION_TYPE";
    public static final String SP_SHOW_PRODUCT_CODE_IN_ORDER = "SP_SHOW_PRODUCT_CODE_IN_ORDER";
    public static final String SP_SHOW_MRP_IN_ORDER = "SP_SHOW_MRP_IN_ORDER";

    public SharedPrefManagerSetting(Context context) {
        this.context = context;
        pref = context.getSharedPreferences(SP_SharedPref, PRIVATE_MODE);
        editor = pref.edit();
    }

    /**
     * Empties only SharedPrefSetting and blocks until the change is written.
     */
    public void ClearSession() {
        editor.clear();
        editor.commit();
    }

    /**
     * A null value removes the key, as putString does in SharedPreferences.
     */
    public void SetSPDataString(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }

    public void SetSPDataBoolean(String key, Boolean value) {
        editor.putBoolean(key, value);
        editor.commit();
    }

    public String GetSPDataString(String key, String defaultValue) {

        return pref.getString(key, defaultValue);
    }

    /**
     * A value stored under this key with another type makes getBoolean throw ClassCastException.
     */
    public Boolean GetSPDataBoolean(String key, Boolean defaultValue) {

        return pref.getBoolean(key, defaultValue);
    }

    /**
     * The Integer is unboxed, so null throws NullPointerException before any write.
     */
    public void SetSPDataInt(String key, Integer value) {
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * A null default also throws on unboxing, even when the key exists.
     */
    public int GetSPDataInt(String key, Integer defaultValue) {
        return pref.getInt(key, defaultValue);
    }

    public void SetSPDataLong(String key, long value) {
        editor.putLong(key, value);
        editor.commit();
    }

    public long GetSPDataLong(String key, long defaultValue) {
        return pref.getLong(key, defaultValue);
    }
}
