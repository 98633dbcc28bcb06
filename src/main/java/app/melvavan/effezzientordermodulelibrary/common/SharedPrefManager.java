/*
 * Stores app-wide string, int, boolean and long values under named keys in the private preferences
 * file "SharedPref", and reads them back with a fallback the caller supplies. The public constants
 * are the key names callers pass to the typed setters and getters, but the methods accept any
 * string as a key. Each setter writes and commits at once, so a later getter on any instance for
 * this file sees the value. ClearSession empties the whole file.
 */
package app.melvavan.effezzientordermodulelibrary.common;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefManager {
    /**
     * File name passed to getSharedPreferences. Within one process, every instance opened with
     * this name shares one underlying preferences object, so a write through one manager shows up
     * in reads through another.
     */
    public static final String SP_SharedPref = "SharedPref";
    public static final String SP_ServerIP = "SP_ServerIP";
    public static final String SP_CompanyName = "SP_CompanyName";
    public static final String SP_CompanyID = "SP_CompanyID";
    public static final String SP_UserID = "SP_UserID";
    public static final String SP_RegID = "SP_RegID";
    /**
     * Keys are stored exactly as these strings, so this value is saved under "branchid", not under
     * the constant's name. Changing any of these strings would leave values saved under the old
     * key unreachable.
     */
    public static final String SP_BranchId = "branchid";
    public static final String SP_BranchName = "branchname";
    public static final String SP_Uname = "SP_Uname";
    public static final String SP_LOGO = "SP_Logo";
    public static final String SP_DocumentPath = "SP_DocumentPath";
    public static final String SP_Name = "SP_Name";
    public static final String SP_City = "SP_City";
    public static final String SP_State = "SP_State";
    public static final String SP_IsAdmin = "SP_IsAdmin";
    public static final String SP_TimeEntryDuration = "TimeEntryDuration";
    public static final String SP_SERVER_TYPE = "SP_SERVER_TYPE";
    public static final String SP_BADGE_COUNTER_CART = "SP_BADGE_COUNTER_CART";
    public static final String SP_MAIN_URL = "SP_MAIN_URL";
    public static final String SP_USER_TIME_ZONE = "SP_USER_TIME_ZONE";
    public static final String SP_DATE_FORMAT = "SP_DATE_FORMAT";
    public static final String  SP_TIME_OUT_IN_SECONDS = "SP_TIME_OUT_IN_SECONDS";

    public static final String SP_ORDER_MODULE_CONFIGURATION = "SP_ORDER_MODULE_CONFIGURATION";
    public static final String SP_ORDER_MODULE_SHOW_NOP = "SP_ORDER_MODULE_SHOW_NOP";
    public static final String SP_ORDER_MODULE_SHOW_SINGLE_PCS_PRICE = "SP_ORDER_MODULE_SHOW_SINGLE_PCS_PRICE";
    public static final String SP_ORDER_MODULE_SHOW_FULL_CATALOG_PRICE = "SP_ORDER_MODULE_SHOW_FULL_CATALOG_PRICE";
    public static final String SP_ORDER_MODULE_SHOW_DISCOUNT="SP_ORDER_MODULE_SHOW_DISCOUNT";
    public static final String SP_ORDER_MODULE_SHOW_BRAND = "SP_ORDER_MODULE_SHOW_BRAND";
    public static final String SP_ORDER_MODULE_SHOW_CATEGORY="SP_ORDER_MODULE_SHOW_CATEGORY";
    public static final String SP_ORDER_MODULE_SHOW_MRP="SP_ORDER_MODULE_SHOW_MRP";
    public static final String SP_ORDER_MODULE_SHOW_PRODUCT_AVAILABILITY = "SP_ORDER_MODULE_SHOW_PRODUCT_AVAILABILITY";
    public static final String SP_ORDER_MODULE_LABEL_BRAND_NAME = "SP_ORDER_MODULE_LABEL_BRAND_NAME";
    public static final String SP_ORDER_MODULE_LABEL_CATALOG_NAME = "SP_ORDER_MODULE_LABEL_CATALOG_NAME";
    public static final String SP_ORDER_MODULE_LABEL_ITEM_NAME = "SP_ORDER_MODULE_LABEL_ITEM_NAME";
    public static final String SP_ORDER_MODULE_LABEL_NOP = "SP_ORDER_MODULE_LABEL_NOP";
    public static final String SP_ORDER_MODULE_LABEL_PRICE = "SP_ORDER_MODULE_LABEL_PRICE";
    public static final String SP_ORDER_MODULE_LABEL_CART_QTY = "SP_ORDER_MODULE_LABEL_CART_QTY";
    
    public static final String SP_CUSTOMER_NAME = "SP_CUSTOMER_NAME";
    public static final String SP_CUSTOMER_CONTACT_PERSON_NAME = "SP_CUSTOMER_CONTACT_PERSON_NAME";
    public static final String SP_TYPE = "SP_TYPE";
    public static final String SP_COUNTER_ID = "SP_COUNTER_ID";
    public static final String SP_COUNTER_NAME = "SP_COUNTER_NAME";
    public static final String SP_DISTRIBUTOR_ID = "SP_DISTRIBUTOR_ID";
    public static final String SP_DISTRIBUTOR_CUSTOMER_ID = "SP_DISTRIBUTOR_CUSTOMER_ID";
    public static final String SP_CALENDAR_NAME = "SP_CALENDAR_NAME";

    public static final String SP_ORDER_FLOW = "SP_ORDER_FLOW";
    public static final String SP_ORDER_TYPE = "SP_ORDER_TYPE";

    public static final String SP_ORDER_MODULE_PRODUCT_SCREEN_CONFIGURATION = "SP_ORDER_MODULE_PRODUCT_SCREEN_CONFIGURATION";
    
    public static final String SP_ALLOW_CHECKIN_WITHOUT_TOUR_PLAN = "SP_ALLOW_CHECKIN_WITHOUT_TOUR_PLAN";

    public static final String SP_DOCUMENT_TYPE_SUB_TYPE_LIST = "SP_DOCUMENT_TYPE_SUB_TYPE_LIST";


    public static final String SP_RATE_HISTORY_TYPE = "SP_RATE_HISTORY_TYPE";

    public static final String SP_DOMAIN_NAME = "SP_DOMAIN_NAME";



    Context context;

    private SharedPreferences pref;

    private SharedPreferences.Editor editor;

    public SharedPrefManager(Context context) {
        this.context = context;
        // Every setter reuses this one editor and commits at once,
        // so no change stays pending between calls.
        pref = context.getSharedPreferences(SP_SharedPref, Context.MODE_PRIVATE);
        editor = pref.edit();
    }

    /**
     * Removes every key in "SharedPref", including the order-module and customer entries above;
     * the separate "SharedPrefSetting" file is not affected. The commit runs synchronously on the
     * calling thread, and its boolean result is ignored.
     */
    public void ClearSession(){
        editor.clear();
        editor.commit();
    }

    /**
     * Passing a null Value removes the key, so a later GetSPDataString returns its default rather
     * than null.
     */
    public void SetSPDataString(String name,String Value){
        editor.putString(name, Value);
        editor.commit();
    }

    /**
     * Returns DefaultVal only when the key is absent. If the key holds a value written by a
     * different typed setter, the read throws ClassCastException.
     */
    public String GetSPDataString(String name,String DefaultVal){
        return pref.getString(name,DefaultVal);
    }


    /**
     * Value is unboxed for putInt, so a null Integer throws NullPointerException before anything
     * is written.
     */
    public void SetSPDataInt(String name,Integer Value){
        editor.putInt(name, Value);
        editor.commit();
    }

    /**
     * DefaultVal is unboxed as well, so it must not be null; for example, an unset key read with
     * default 0 yields 0.
     */
    public int GetSPDataInt(String name,Integer DefaultVal){
        return pref.getInt(name,DefaultVal);
    }

    /**
     * A null Boolean is unboxed for putBoolean and throws NullPointerException, and the key is
     * left unchanged.
     */
    public void SetSPDataBoolean(String name,Boolean Value){
        editor.putBoolean(name, Value);
        editor.commit();
    }

    /**
     * The result is boxed from a primitive, so it is never null; a key saved as a string makes
     * this read throw ClassCastException.
     */
    public Boolean GetSPDataBoolean(String name,Boolean DefaultVal){
        return pref.getBoolean(name,DefaultVal);
    }

    /**
     * Takes a primitive long, so there is no null case, unlike the Integer and Boolean setters.
     */
    public void SetSPDataLong(String name,long Value){
        editor.putLong(name, Value);
        editor.commit();
    }

    /**
     * A key saved with SetSPDataInt is not widened; reading it here throws ClassCastException.
     */
    public long GetSPDataLong(String name,long DefaultVal){
        return pref.getLong(name,DefaultVal);
    }

}
