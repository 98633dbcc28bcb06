/*
 * Keeps check-in, visit, device and order-screen settings in a private preferences file named
 * "SharedPrefSetting", apart from the main "SharedPref" file, using the same typed put-and-commit
 * and get-with-default calls. A caller passes a key constant, or any string, to a setter, which
 * commits at once. The caller later reads the value back with a fallback that applies when the key
 * is missing. Because the files are separate, clearing one leaves the other's values in place.
 */
package app.melvavan.effezzientordermodulelibrary.common;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefManagerSetting {
    /**
     * This is an instance field, not a static one, so it can be read only through an object. Its
     * value selects which file getSharedPreferences opens.
     */
    public final String SP_SharedPref = "SharedPrefSetting";
    Context context;
    SharedPreferences pref;
    android.content.SharedPreferences.Editor editor;
    // Shared pref mode
    int PRIVATE_MODE = 0;
    public static final String SP_CheckInOut = "SP_CheckInOut";
    public static final String SP_CheckInOutCRM = "SP_CheckInOutCRM";
    public static final String SP_IsPlanned = "SP_IsPlanned";
    public static final String SP_EmployeeCheckInId = "SP_EmployeeCheckInId";
    public static final String SP_IsCheckInOnline = "SP_IsCheckInOnline";
    public static final String SP_CheckedInFrom = "SP_CheckedInFrom";

    public static final String SP_DistributorId = "SP_DistributorId";
    public static final String SP_DistributorName = "SP_DistributorName";
    public static final String SP_CustomerId = "SP_CustomerId";
    public static final String SP_CustomerName = "SP_CustomerName";

    public static final String SP_CustomerTypeId = "SP_CustomerTypeId";

    public static final String SP_ContactPersonId = "SP_ContactPersonId";
    public static final String SP_ContactPersonName = "SP_ContactPersonName";



    public static final String SP_ForeignTourId = "SP_ForeignTourId";
    public static final String SP_ForeignVisitId = "SP_ForeignVisitId";
    public static final String SP_ForeignVisitListId = "SP_ForeignVisitListId";
    public static final String SP_ForeignTourPlanId = "SP_ForeignTourPlanId";

    public static final String SP_DEVICE_BRAND = "SP_DEVICE_BRAND";
    public static final String SP_DEVICE_MODEL = "SP_DEVICE_MODEL";
    public static final String SP_DEVICE_OS_VERSION = "SP_DEVICE_OS_VERSION";
    public static final String SP_DEVICE_APP_VERSION = "SP_DEVICE_APP_VERSION";

    public static final String SP_DAY_IN_OUT = "SP_DAY_IN_OUT";
    public static final String SP_DAY_IN_OUT_DATE = "SP_DAY_IN_OUT_DATE";
    public static final String SP_PLANNING_SHOW_INSTANT_TASK = "SP_PLANNING_SHOW_INSTANT_TASK";
    public static final String SP_PLANNING_SHOW_INSTANT_LEAD = "SP_PLANNING_SHOW_INSTANT_LEAD";

    public static final String SP_ON_LEAVE = "SP_ON_LEAVE";
    public static final String SP_NOTIFICATION_RINGTONE = "SP_NOTIFICATION_RINGTONE";

    public static final String SP_SHOW_COMPLETED_TASK = "SP_SHOW_COMPLETED_TASK";
    public static final String SP_VisitTypeId = "SP_VisitTypeId";
    public static final String SP_VisitTypeName = "SP_VisitTypeName";
    public static final String SP_SHOW_FULL_SCREEN_NOTIFICATION = "SP_SHOW_FULL_SCREEN_NOTIFICATION";

    public static final String SP_SHOW_MISSED_CALL_POPUP = "SP_SHOW_MISSED_CALL_POPUP";

    public static final String SP_ENABLE_COUNTER_PRINT = "SP_ENABLE_COUNTER_PRINT";

    public static final String SP_BLUETOOTH_UUID = "SP_BLUETOOTH_UUID";

    public static final String SP_VisitTypeObjectiveId = "SP_VisitTypeObjectiveId";
    public static final String SP_EmployeeCheckInIdCRM = "SP_EmployeeCheckInIdCRM";
    public static final String SP_IS_QUICK_ORDER = "SP_IS_QUICK_ORDER";
    public static final String SP_CHECK_IN_TIME = "SP_CHECK_IN_TIME";
    public static final String SP_Order_Customer_Type = "SP_Order_Customer_Type";
    public static final String SP_SHOW_MRP_IN_ORDER = "SP_SHOW_MRP_IN_ORDER";
    public static final String SP_SHOW_PRODUCT_CODE_IN_ORDER = "SP_SHOW_PRODUCT_CODE_IN_ORDER";

    public static final String SP_QUICK_ORDER_QTY_TYPE = "SP_QUICK_ORDER_QTY_TYPE";
    public static final String SP_QUICK_ORDER_SELECT_VIEW = "SP_QUICK_ORDER_SELECT_VIEW";
    public static final String SP_PRODUCT_SELECTION_TYPE = "SP_PRODUCT_SELECTION_TYPE";

    public static final String SP_LAST_CONNECTED_BLUETOOTH = "SP_LAST_CONNECTED_BLUETOOTH";

    public SharedPrefManagerSetting(Context context) {
        this.context = context;
        pref = context.getSharedPreferences(SP_SharedPref, PRIVATE_MODE);
        // The editor is created once and shared by every setter below. Since each setter calls
        // commit, every set does a synchronous disk write on the calling thread.
        editor = pref.edit();
    }

    /**
     * Wipes every key in this settings file only, for example the check-in state and the last
     * connected Bluetooth entry; the success flag from commit is discarded.
     */
    public void ClearSession(){
        editor.clear();
        editor.commit();
    }
    /**
     * A null Value removes the key, so later reads fall back to their default.
     */
    public void SetSPDataString(String name,String Value){
        editor.putString(name, Value);
        editor.commit();
    }

    /**
     * A null Boolean is unboxed and throws NullPointerException before the commit.
     */
    public void SetSPDataBoolean(String name,Boolean Value){
        editor.putBoolean(name, Value);
        editor.commit();
    }

    /**
     * Returns DefaultVal only when the key is missing; a key stored with another type throws
     * ClassCastException.
     */
    public String GetSPDataString(String name,String DefaultVal){
        return pref.getString(name,DefaultVal);
    }

    public Boolean GetSPDataBoolean(String name, Boolean DefaultVal){
        return pref.getBoolean(name,DefaultVal);
    }

    /**
     * A null Integer is unboxed for putInt and throws NullPointerException.
     */
    public void SetSPDataInt(String name,Integer Value){
        editor.putInt(name, Value);
        editor.commit();
    }

    /**
     * DefaultVal is unboxed, so a null default throws even when the key exists; an unset key read
     * with default 0 returns 0.
     */
    public int GetSPDataInt(String name,Integer DefaultVal){
        return pref.getInt(name,DefaultVal);
    }


    /**
     * Takes a primitive long, so no unboxing and no null case.
     */
    public void SetSPDataLong(String name,long Value){
        editor.putLong(name, Value);
        editor.commit();
    }

    /**
     * A key stored through SetSPDataInt is not widened to long; reading it here throws
     * ClassCastException.
     */
    public long GetSPDataLong(String name,long DefaultVal){
        return pref.getLong(name,DefaultVal);
    }
}
