/*
 * Static helpers for the order module: applying server-sent form configuration to inflated
 * layouts, reading back per-view validation flags, string emptiness checks, BigDecimal price
 * arithmetic, mock-location and connectivity checks, GST number matching, and fragment and dialog
 * plumbing. The form path has an order: ControlsConfiguration first tags every view in the tree as
 * needing validation, then overrides that per configured control, and NeedToCheckValidation later
 * reads the tag stored under key R.string.VALIDATION_REQUIRED. The only shared state is the two
 * public static date-format strings.
 */
package app.melvavan.effezzientordermodulelibrary.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.melvavan.effezzientordermodulelibrary.R;
import app.melvavan.effezzientordermodulelibrary.controls.CustomTextView;
import app.melvavan.effezzientordermodulelibrary.controls.CustomToast;
import app.melvavan.effezzientordermodulelibrary.dialog.YesNoAlertDialogFragment;
import app.melvavan.effezzientordermodulelibrary.entities.FormConfigurationEntity;
import app.melvavan.effezzientordermodulelibrary.interfaces.YesNoAlertDialogListener;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Smart {

    /**
     * Public mutable settings; nothing in this class reads them.
     */
    public static String DateDisplayFormat = "DMY";
    public static String DateSeperator = "/";

    private static final String TAG = "Smart";

    /**
     * Looks up a resource id by its string name at runtime; getIdentifier returns 0 when the name
     * is not found, and -1 comes only from an exception during the lookup.
     */
    public static int getResourceId(Context con, String name, String resType, String pckageName) {
        try {
            return con.getResources().getIdentifier(name, resType, pckageName);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Convenience overload with no parent layout, so the reordering step is skipped, and
     * instant-view filtering is off.
     */
    public static void ControlsConfiguration(Context con, View view, ArrayList<FormConfigurationEntity.Data> formconfigitems) {
        ControlsConfiguration(con, view, null, formconfigitems, false);
    }

    /**
     * Same as above but lets the caller turn on instant-view filtering; still no parent layout, so
     * no reordering.
     */
    public static void ControlsConfiguration(Context con, View view, ArrayList<FormConfigurationEntity.Data> formconfigitems, Boolean instantview) {
        ControlsConfiguration(con, view, null, formconfigitems, instantview);
    }

    /**
     * Each config item names up to three views by id string: actualid is a label whose text
     * becomes newlabelname, boxid is a container that may be hidden or moved, and controlid is the
     * input whose required tag and enabled state are set. Items are processed in list order, so a
     * later item acting on the same view overrides an earlier one.
     */
    public static void ControlsConfiguration(Context con, View view, View parentLayout, ArrayList<FormConfigurationEntity.Data> formconfigitems, Boolean instantview) {

        //by default every control needs validation
        ArrayList<View> all = getAllChildren(view);
        // Defaults the tag to true on every view in the tree, so views that no config item names
        // stay validated; the controlid step below overwrites it per item.
        for (int i = 0; i < all.size(); i++) {
            all.get(i).setTag(R.string.VALIDATION_REQUIRED, true);
        }

        for (int i = 0; i < formconfigitems.size(); i++) {
            if (!isStringNullOrEmpty(formconfigitems.get(i).actualid)) {
                LogUtils.printVerbose(TAG, formconfigitems.get(i).actualid + "--" + formconfigitems.get(i).boxid + "--" + Smart.getResourceId(con, formconfigitems.get(i).actualid, "id", con.getPackageName()));
                View mControl = view.findViewById(Smart.getResourceId(con, formconfigitems.get(i).actualid, "id", con.getPackageName()));
                if (mControl != null) {
                    if (mControl instanceof TextView) {
                        ((TextView) mControl).setText(formconfigitems.get(i).newlabelname);
                    }
                    // Only this branch applies isrequired as the compulsory marker; a view that is
                    // both a TextView and a CustomTextView has its text set in both branches.
                    if (mControl instanceof CustomTextView) {
                        ((CustomTextView) mControl).setText(formconfigitems.get(i).newlabelname);
                        ((CustomTextView) mControl).setCompulsory(formconfigitems.get(i).isrequired);
                    }
                    if (mControl instanceof EditText) {
                        ((EditText) mControl).setText(formconfigitems.get(i).newlabelname);
                    }
                }
            }

            if (!isStringNullOrEmpty(formconfigitems.get(i).boxid)) {
                View mBox = view.findViewById(Smart.getResourceId(con, formconfigitems.get(i).boxid, "id", con.getPackageName()));
                if (mBox != null) {

                    // Visibility is only ever turned off here, never set back to VISIBLE, so
                    // reapplying a config does not unhide a box hidden earlier.
                    if (!formconfigitems.get(i).isVisible()) {
                        mBox.setVisibility(View.GONE);
                    }
                    // In instant-view mode, only items flagged isinstantview keep their box.
                    if (instantview && !formconfigitems.get(i).isinstantview) {
                        mBox.setVisibility(View.GONE);
                    }
                }
            }

            if (!isStringNullOrEmpty(formconfigitems.get(i).controlid)) {
                View mControl = view.findViewById(Smart.getResourceId(con, formconfigitems.get(i).controlid, "id", con.getPackageName()));
                if (mControl != null) {
                    // Replaces the default true with the item's own isrequired value.
                    mControl.setTag(R.string.VALIDATION_REQUIRED, formconfigitems.get(i).isrequired);
                    // Enabling is one-way as well: a control that is already disabled stays
                    // disabled.
                    if (!formconfigitems.get(i).isenable) {
                        mControl.setEnabled(false);
                    }
                    // A control left out of instant view also drops out of validation, so
                    // NeedToCheckValidation returns false for it.
                    if (instantview && !formconfigitems.get(i).isinstantview) {
                        mControl.setTag(R.string.VALIDATION_REQUIRED, false);
                    }
                }
            }

            // Runs only when a parent layout is given and mobileorder is positive. mobileorder is
            // 1-based, so a value of 3 puts the box at child index 2. The box must be a direct
            // child of parentLayout, otherwise removeView leaves it attached and addView throws.
            // Because each item removes and reinserts its box in turn, the final order depends on
            // item order.
            if (parentLayout != null && !isStringNullOrEmpty(formconfigitems.get(i).boxid) && !isStringNullOrEmpty(String.valueOf(formconfigitems.get(i).mobileorder)) && formconfigitems.get(i).mobileorder > 0) {
                View mBox = view.findViewById(Smart.getResourceId(con, formconfigitems.get(i).boxid, "id", con.getPackageName()));
                if (mBox != null) {
                    if (parentLayout instanceof LinearLayout) {
                        LinearLayout mylayout = (LinearLayout) parentLayout;
                        mylayout.removeView(mBox);
                        mylayout.addView(mBox, formconfigitems.get(i).mobileorder - 1);
                    }
                }
            }
        }
    }

    /**
     * Returns the tag set by ControlsConfiguration; a view with no tag is treated as needing
     * validation. The tag is cast to boolean, so any other type stored under this key throws
     * ClassCastException.
     */
    public static boolean NeedToCheckValidation(View mControl) {
        if (mControl.getTag(R.string.VALIDATION_REQUIRED) != null)
            return (boolean) mControl.getTag(R.string.VALIDATION_REQUIRED);
        else
            return true;
    }

    /**
     * Adds a visibility gate: a box that is INVISIBLE or GONE skips validation whatever the
     * control's tag says. Only the box's own visibility is checked, not its ancestors'.
     */
    public static boolean NeedToCheckValidation(View mBox, View mControl) {
        if (mBox.getVisibility() != View.VISIBLE)
            return false;

        if (mControl.getTag(R.string.VALIDATION_REQUIRED) != null)
            return (boolean) mControl.getTag(R.string.VALIDATION_REQUIRED);
        else
            return true;
    }

    /**
     * Sets the same enabled state on every view that getAllChildren returns, containers included.
     */
    public static void EnableDisableAllFields(View mForm, boolean Status) {
        ArrayList<View> mListControls = Smart.getAllChildren(mForm);
        for (int i = 0; i < mListControls.size(); i++) {
            mListControls.get(i).setEnabled(Status);
        }
    }

    /**
     * A non-group view returns a one-element list of itself. For a group, each child's subtree is
     * preceded by the group itself, so a group with leaf children A and B yields [group, A, group,
     * B].
     */
    private static ArrayList<View> getAllChildren(View v) {
        if (!(v instanceof ViewGroup)) {
            ArrayList<View> viewArrayList = new ArrayList<View>();
            viewArrayList.add(v);
            return viewArrayList;
        }
        ArrayList<View> result = new ArrayList<View>();
        ViewGroup vg = (ViewGroup) v;
        for (int i = 0; i < vg.getChildCount(); i++) {
            View child = vg.getChildAt(i);
            ArrayList<View> viewArrayList = new ArrayList<View>();
            viewArrayList.add(v);
            viewArrayList.addAll(getAllChildren(child));
            result.addAll(viewArrayList);
        }
        return result;
    }

    /**
     * Treats null, empty, whitespace-only and the literal text "null" in any letter case as empty;
     * for example "", "   " and "NULL" all return true.
     */
    public static Boolean isStringNullOrEmpty(String inStrings) {

        if (TextUtils.isEmpty(inStrings)) {
            return true;
        } else if (inStrings.equalsIgnoreCase("null") || inStrings.trim().length() == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Adds only the exact strings "0", "0.0" and "0.00"; other zero forms such as "00" or "0.000"
     * return false.
     */
    public static Boolean isStringNullOrEmptyOrZero(String inStrings) {

        if (isStringNullOrEmpty(inStrings)) {
            return true;
        } else if (inStrings.equals("0")) {
            return true;
        } else if (inStrings.equals("0.0")) {
            return true;
        } else if (inStrings.equals("0.00")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Differs from the check above: it accepts "0" and "0.000" but not "0.0" or "0.00".
     */
    public static Boolean isStringNullOrZero(String inStrings) {

        if (isStringNullOrEmpty(inStrings)) {
            return true;
        } else if (inStrings.equals("0")) {
            return true;
        } else if (inStrings.equalsIgnoreCase("0.000")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns without showing anything when the activity is null or finishing. strNoCaption must
     * be non-null; an empty caption leaves the negative button text unset. CancelableOutside is
     * passed to setCancelable.
     */
    public static void showYesNoDialog(final Activity activity, final String strTitle, final String strMessage, final String strYesCaption, String strNoCaption, boolean CancelableOutside, final int request_code, YesNoAlertDialogListener paramDialogInterface, FragmentManager fragmentManager) {
        if (activity == null || activity.isFinishing()) {
            return;
        }

        YesNoAlertDialogFragment yesNoDialogFragment = new YesNoAlertDialogFragment();
        yesNoDialogFragment.setRequestCode(request_code);
        yesNoDialogFragment.setTitle(strTitle);
        yesNoDialogFragment.setMessage(strMessage);
        yesNoDialogFragment.setCancelable(CancelableOutside);
        yesNoDialogFragment.setPositiveButtonText(strYesCaption);
        if (strNoCaption.length() > 0) {
            yesNoDialogFragment.setNegativeButtonText(strNoCaption);
        }
        yesNoDialogFragment.setListener(paramDialogInterface);
        // The message doubles as the fragment tag. commitAllowingStateLoss lets the dialog be
        // added after state has been saved without throwing, but the dialog may then be lost when
        // the activity is restored.
        fragmentManager.beginTransaction().add(yesNoDialogFragment, strMessage).commitAllowingStateLoss();
    }


    /**
     * From API 18 the location reports its own mock flag. Older versions fall back to the global
     * allow-mock setting, so there the answer concerns the device setting rather than this
     * particular location.
     */
    public static boolean isLocationFromMockProvider(Context context, Location location){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return location.isFromMockProvider();
        }else {
            String mocLoc = android.provider.Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ALLOW_MOCK_LOCATION);
            return !mocLoc.equals("0");
        }
    }

    /**
     * Reads the global ALLOW_MOCK_LOCATION secure setting; only the value "0" counts as off.
     */
    public static boolean isMockSettingsON(Context context) {
        // returns true if mock location enabled, false if not enabled.
        String mocLoc = android.provider.Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ALLOW_MOCK_LOCATION);
        return !mocLoc.equals("0");
    }

    /**
     * Scans the requested permissions of every installed package for ACCESS_MOCK_LOCATION,
     * excluding this app. Packages that cannot be found at lookup are logged and skipped. This
     * makes one package query per installed app, so it can be slow on devices with many apps.
     */
    public static boolean areThereMockPermissionApps(Context context) {
        int count = 0;

        PackageManager pm = context.getPackageManager();
        List<ApplicationInfo> packages =
                pm.getInstalledApplications(PackageManager.GET_META_DATA);

        for (ApplicationInfo applicationInfo : packages) {
            try {
                PackageInfo packageInfo = pm.getPackageInfo(applicationInfo.packageName,
                        PackageManager.GET_PERMISSIONS);

                // Get Permissions
                String[] requestedPermissions = packageInfo.requestedPermissions;

                if (requestedPermissions != null) {
                    for (int i = 0; i < requestedPermissions.length; i++) {
                        if (requestedPermissions[i]
                                .equals("android.permission.ACCESS_MOCK_LOCATION")
                                && !applicationInfo.packageName.equals(context.getPackageName())) {
                            count++;
                        }
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                LogUtils.printVerbose("Got exception ",e.getMessage());
            }
        }

        if (count > 0)
            return true;
        return false;
    }

    /**
     * Resolves the theme's actionBarSize attribute and converts its complex dimension to pixels
     * for the current display density; returns 0 when the theme lacks the attribute.
     */
    public static int getActionbarHeight(Context con)
    {
        int actionBarHeight=0;
        TypedValue tv = new TypedValue();
        if (con.getTheme().resolveAttribute(R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, con.getResources().getDisplayMetrics());
        }
        return actionBarHeight;
    }

    /**
     * Builds a Gson that skips any value of type java.lang.reflect.Field or Method, both when
     * writing and when reading. Field-level filtering always returns false, so every other field
     * is kept. If building fails, a default Gson is returned instead.
     */
    public static Gson GetGSON() {
        try {
            ExclusionStrategy strategy = new ExclusionStrategy() {

                @Override
                public boolean shouldSkipField(FieldAttributes field) {
                    return false;
                }

                @Override
                public boolean shouldSkipClass(Class<?> cls) {
                    if (cls == Field.class) {
                        return true;
                    } else if (cls == Method.class) {
                        return true;
                    }
                    return false;
                }

            };
            return new GsonBuilder().addSerializationExclusionStrategy(strategy).addDeserializationExclusionStrategy(strategy).create();
        } catch (Exception e) {
            e.printStackTrace();
            return new Gson();
        }
    }

    /**
     * getCurrentFocus is null when nothing has focus; the resulting exception is caught and
     * printed, so in that case the call does nothing.
     */
    public static void hideSoftKeyboard(Activity activity) {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one touch event with the given action, for example MotionEvent.ACTION_DOWN, at (0,0)
     * with an event time 100 ms after its down time, and dispatches it straight to the view.
     */
    public static void InvokeTouchEvent(View mForm, int what) {
        MotionEvent motionEvent = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis() + 100, what, 0, 0, 0);
        mForm.dispatchTouchEvent(motionEvent);
    }

    /**
     * First requires a connected active network, then also requires some network whose type name
     * is WIFI or MOBILE to be connected. For example, a device on ethernet alone returns false.
     * Any exception returns false.
     */
    public static boolean isNetworkAvailable(Context mainActivity) {
        try {
            ConnectivityManager cm = (ConnectivityManager) mainActivity
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            if (netInfo != null && netInfo.isConnected()) {
                NetworkInfo[] netInfos = cm.getAllNetworkInfo();
                for (NetworkInfo ni : netInfos) {
                    if (ni.getTypeName().equalsIgnoreCase("WIFI"))
                        if (ni.isConnected()) {
                            return true;
                        }
                    if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
                        if (ni.isConnected()) {
                            return true;
                        }
                }
            }
            return false;
        } catch (Exception e) {
            LogUtils.printVerbose("dark", " error in isonline() ");
            return false;
        }
    }

    public static boolean isInternetAvailable(Context context) {
        return true;
    }

    /**
     * Plays the shake animation on the view and shows a long, error-styled toast with the message.
     */
    public static void ShakeView(Context mainActivity, View mForm, String Message) {
        Animation shake_start = AnimationUtils.loadAnimation(mainActivity, R.anim.shake);
        mForm.startAnimation(shake_start);
        CustomToast.makeText(mainActivity, Message, Toast.LENGTH_LONG, CustomToast.ERROR).show();
    }

    /**
     * qty is parsed as a decimal string, so "2.5" works, but an empty or non-numeric string throws
     * NumberFormatException. For example, qty "3" and price 12.50 give "37.50"; the result's scale
     * is the sum of the operands' scales, with no rounding.
     */
    public static String productPricecalculater(String qty, BigDecimal productPrice) {

        BigDecimal mBigDecimal_qty = new BigDecimal(qty);
        return String.valueOf(mBigDecimal_qty.multiply(productPrice.multiply(new BigDecimal(1))));
    }

    /**
     * A zero or negative price gives "0"; otherwise the result is price times qty, so 4.25 and 2
     * give "8.50".
     */
    public static String noOfDesignCalculater(BigDecimal designPrice, int qty) {
        if (designPrice.compareTo(BigDecimal.ZERO) > 0) {
            return String.valueOf(designPrice.multiply(new BigDecimal(qty)));
        } else {
            return "0";
        }
    }

    /**
     * discountValue is a percentage. Dividing by 100 always terminates, so the unbounded divide
     * cannot throw here. Example: total 200 and discount 15 give 15/100 = 0.15, times 200 = 30.00,
     * then 200 - 30.00 = 170.00, which is rounded to scale 4 as "170.0000".
     */
    public static String totalPriceAfterDiscountCalculater(BigDecimal totalPrice, BigDecimal discountValue) {
        BigDecimal discount = (discountValue.divide(BigDecimal.valueOf(100))).multiply(totalPrice);
        totalPrice = totalPrice.subtract(discount);
        return String.valueOf(totalPrice.setScale(4, BigDecimal.ROUND_HALF_EVEN));
    }

    public static boolean isValidGSTNumber(String checkString) {

        // The pattern is a two-digit code from 01 to 37, five letters, four digits, a letter, a
        // 1-9 digit or letter, Z, then one letter or digit. The part after the code appears
        // exactly once.
        String regex = "^([0]{1}[1-9]{1}|[1-2]{1}[0-9]{1}|[3]{1}[0-7]{1})([a-zA-Z]{5}[0-9]{4}[a-zA-Z]{1}[1-9a-zA-Z]{1}[zZ]{1}[0-9a-zA-Z]{1})$";


        // The pattern is compiled on every call. checkString must be non-null, and matches()
        // requires the whole string to fit: 15 characters, with letters accepted in either case.
        Pattern expression = Pattern.compile(regex);


        Matcher tm = expression.matcher(checkString);

        return tm.matches();

    }

    //applies the app theme's text appearance to the toolbar title
    public static void SetToolBar(Context mainActivity, Toolbar toolbar) {
        // Below API 21 the toolbar keeps its default title style.
        if (Build.VERSION.SDK_INT >= 21)
            toolbar.setTitleTextAppearance(mainActivity, R.style.AppTheme);
    }

    /**
     * Capitalizes the first non-whitespace character after any whitespace and lowercases the rest
     * of each word, keeping the whitespace as is. For example, "hELLO  wORLD" becomes "Hello
     * World". A null input returns null.
     */
    public static String toTitleCase(String input) {
        if (input == null)
            return null;

        StringBuilder titleCase = new StringBuilder(input);
        boolean nextTitleCase = true;
        int len = titleCase.length();
        for (int pos = 0; pos < len; pos++) {
            char c = titleCase.charAt(pos);

            if (nextTitleCase) {
                if (!Character.isWhitespace(c)) {
                    // Convert to title case and switch out of title case mode:
                    titleCase.setCharAt(pos, Character.toTitleCase(c));
                    nextTitleCase = false;
                }
            } else {
                if (Character.isWhitespace(c)) {
                    nextTitleCase = true;
                } else {
                    titleCase.setCharAt(pos, Character.toLowerCase(c));
                }
            }
        }
        return titleCase.toString();
    }

    /**
     * Counts the user as logged in when the stored SP_UserID is neither empty nor a zero string
     * such as "0". A missing key defaults to "" and so returns false.
     */
    public static boolean isLoggedIn(Context con) {

        SharedPrefManager mSharedPrefManager = new SharedPrefManager(con);
        String LoggedInUserID = mSharedPrefManager.GetSPDataString("SP_UserID", "");

        if (Smart.isStringNullOrEmptyOrZero(LoggedInUserID))
            return false;
        else
            return true;
    }

    /**
     * Uses the fixed request code 1001. Choosing Login finishes the activity with RESULT_OK and a
     * redirect_to extra of "loginmodule"; any other button leaves the activity running.
     */
    public static void redirectToLoginPage(final Activity mainActivity, String message, FragmentManager supportFragmentManager) {
        Smart.showYesNoDialog(mainActivity,
                "Alert",
                message,
                "Login",
                "Cancel",
                true, 1001,
                new YesNoAlertDialogListener() {
                    @Override
                    public void onYesNoDialogButtonClicked(int request_code, int which) {
                        // 1 is the "Login" button
                        if (which == 1) {
                            Intent returnIntent = new Intent();
                            returnIntent.putExtra("redirect_to", "loginmodule");
                            mainActivity.setResult(Activity.RESULT_OK, returnIntent);
                            mainActivity.finish();
                        }
                    }
                },
                supportFragmentManager);
    }


    /**
     * Rounds to the nearest whole count: a 411 dp wide screen with 180 dp columns gives 2.28 +
     * 0.5, which truncates to 2. A column width of zero makes the quotient infinite, and the cast
     * then yields Integer.MAX_VALUE.
     */
    public static int calculateNoOfColumns(Context context, float columnWidthDp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        float screenWidthDp = displayMetrics.widthPixels / displayMetrics.density;
        return (int) ((screenWidthDp / columnWidthDp) + 0.5);
    }


    /**
     * Starts a transaction that removes any fragment already holding the tag and adds itself to
     * the back stack. The transaction is returned uncommitted so the caller can show a new dialog
     * on it, for example with DialogFragment.show(ft, tag).
     */
    public static FragmentTransaction removeAlreadyAddedFragmentDialog(FragmentManager fm, String  fragmentdialog_tag){
        FragmentTransaction ft = fm.beginTransaction();
        Fragment prev = fm.findFragmentByTag(fragmentdialog_tag);
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);
        return ft;
    }

    /**
     * Uses the fragment's class name as the back-stack entry name. If an entry with that name
     * exists, popBackStackImmediate with flag 0 pops back to it while keeping that entry, and the
     * passed instance is not used. Otherwise the fragment replaces the container's content and is
     * pushed onto the back stack under that name.
     */
    public static void replaceFragment(FragmentManager fragmentManager, Fragment fragment, int idToReplace) {
        String backStateName =  fragment.getClass().getName();
        boolean fragmentPopped = fragmentManager.popBackStackImmediate (backStateName, 0);

        if (!fragmentPopped){ //fragment not in back stack, create it.
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.replace(idToReplace, fragment);
            ft.addToBackStack(backStateName);
            ft.commit();
        }
    }
}
