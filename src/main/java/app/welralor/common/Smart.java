package app.welralor.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.IBinder;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;
import app.welralor.MultipleContactsPicker.PhoneContactsEntity;
import app.welralor.R;
import app.welralor.SalesDatabaseManager.TabCategoryMaster;
import app.welralor.SalesDatabaseManager.TabChannelMaster;
import app.welralor.SalesDatabaseManager.TabCityMaster;
import app.welralor.SalesDatabaseManager.TabCustomerMaster;
import app.welralor.SalesDatabaseManager.TabDepartmentMaster;
import app.welralor.SalesDatabaseManager.TabDistributorCustomerMap;
import app.welralor.SalesDatabaseManager.TabDistributorMaster;
import app.welralor.SalesDatabaseManager.TabExpenseMaster;
import app.welralor.SalesDatabaseManager.TabProductMaster;
import app.welralor.SalesDatabaseManager.TabStateMaster;
import app.welralor.SalesDatabaseManager.TabSubCategoryMaster;
import app.welralor.SalesDatabaseManager.TabTourPlanList;
import app.welralor.SalesDatabaseManager.TabTravelModeMaster;
import app.welralor.SalesDatabaseManager.TabUnitofMeasure;
import app.welralor.SalesDatabaseManager.TabVisitObjectiveMaster;
import app.welralor.SalesDatabaseManager.TabVisitTypeMaster;
import app.welralor.SalesDatabaseManager.TabVisitTypeObjective;
import app.welralor.activity.TaskActivity;
import app.welralor.controls.CustomToast;
import app.welralor.databasemanager.LeadStageData;
import app.welralor.databasemanager.TabBrandMaster;
import app.welralor.databasemanager.TabCalendarView;
import app.welralor.databasemanager.TabCallDetailSummary;
import app.welralor.databasemanager.TabCallPendingCriteriaMaster;
import app.welralor.databasemanager.TabCallStatusMaster;
import app.welralor.databasemanager.TabCallTypeMaster;
import app.welralor.databasemanager.TabClientMaster;
import app.welralor.databasemanager.TabCommunicationMaster;
import app.welralor.databasemanager.TabComplainTypeMaster;
import app.welralor.databasemanager.TabDashboardConfiguration;
import app.welralor.databasemanager.TabDashboardData;
import app.welralor.databasemanager.TabDashboardList;
import app.welralor.databasemanager.TabEngineerDealerMaster;
import app.welralor.databasemanager.TabEventStatusMaster;
import app.welralor.databasemanager.TabFilter;
import app.welralor.databasemanager.TabFrequencyIntervalMaster;
import app.welralor.databasemanager.TabFrequencyUnitMaster;
import app.welralor.databasemanager.TabItemTypeMaster;
import app.welralor.databasemanager.TabJoinWorkPersonMaster;
import app.welralor.databasemanager.TabLeadCategoryMaster;
import app.welralor.databasemanager.TabLeadSourceMaster;
import app.welralor.databasemanager.TabLeadTemplateMaster;
import app.welralor.databasemanager.TabMileStone;
import app.welralor.databasemanager.TabModuleConfiguration;
import app.welralor.databasemanager.TabOrderAchievementMaster;
import app.welralor.databasemanager.TabPersonDesignationWiseMaster;
import app.welralor.databasemanager.TabPersonDetailMaster;
import app.welralor.databasemanager.TabPersonMaster;
import app.welralor.databasemanager.TabPersonReportsTo;
import app.welralor.databasemanager.TabPersonWiseDashboardList;
import app.welralor.databasemanager.TabPersonWithGroupMaster;
import app.welralor.databasemanager.TabProblemCodeMaster;
import app.welralor.databasemanager.TabProjectMaster;
import app.welralor.databasemanager.TabRemarkMaster;
import app.welralor.databasemanager.TabServiceDepartmentMaster;
import app.welralor.databasemanager.TabServiceTypeMaster;
import app.welralor.databasemanager.TabSubVisitTypeObjectiveMaster;
import app.welralor.databasemanager.TabTaskStatusMaster;
import app.welralor.databasemanager.TabTodoStatusMaster;
import app.welralor.databasemanager.TabUserPermissionMaster;
import app.welralor.databasemanager.TabWorkTypeMaster;
import app.welralor.interfaces.WebAPIConstants;
import com.itextpdf.text.Font;
import com.meltetec.query.Delete;
import java.io.File;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Static helpers shared across screens: storage folders, network checks, input validation, logout
 * cleanup and small dialogs. Its static fields are mutable and shared, so a value set anywhere is
 * seen app-wide.
 */
public class Smart {
    private static final String TAG = Smart.class.getSimpleName();

    static String UserId, IsAdmin, CompanyId;

    static String Msg, Warning;

    public static String DisplayMessage;

    public static String Is_Admin = "False", DateDisplayFormat = "DMY", DateSeperator = "/";

    public static ProgressDialog progressDialog;

    // To know current DateTime
    public static int mYear, mMonth, mDay, mHour, mMinute;

    public static Boolean isFirstTime = false;

    static String Status_pr_id = "0";

    private static Font catFont = new Font(Font.FontFamily.TIMES_ROMAN, 16.0F, Font.BOLD);
    private static Font titleFont = new Font(Font.FontFamily.TIMES_ROMAN, 14.0F, Font.BOLD | Font.UNDERLINE);
    private static Font smallBold = new Font(Font.FontFamily.TIMES_ROMAN, 11.0F, Font.BOLD);
    private static Font smallBoldLine = new Font(Font.FontFamily.TIMES_ROMAN, 11.0F, Font.BOLD | Font.UNDERLINE);
    private static Font smallFont = new Font(Font.FontFamily.TIMES_ROMAN, 10.0F);
    private static Font verysmallFont = new Font(Font.FontFamily.TIMES_ROMAN, 8.0F);

    public static void CreateDirectory() {
        //Main Directory
        File MainFolder = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "Melvavan");
        if (!MainFolder.exists()) {
            // mkdir creates only one level, so each parent folder must exist before its children.
            // The exists() checks below gate the subfolders on that.
            if (MainFolder.mkdir()) {
                LogUtils.printVerbose("DIR", "Main Directory Created");
            }
        }

        File ManualFolder = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "MelvavanUserManual");
        if (!ManualFolder.exists()) {
            if (ManualFolder.mkdir()) {
                LogUtils.printVerbose("DIR", "Welralor Document Directory Created");
            }
        }
        // Subfolders are attempted only when the main folder exists, whether it was just created
        // or was already there.
        if (MainFolder.exists()) {
            //Cache Directory
            File CacheFolder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Melvavan", "Cache");
            if (!CacheFolder.exists()) {
                if (CacheFolder.mkdir()) {
                    LogUtils.printVerbose("DIR", "Cache Directory Created");
                }
            }
            //Audio Directory
            File AudioFolder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Melvavan", "Audio");
            if (!AudioFolder.exists()) {
                if (AudioFolder.mkdir()) {
                    LogUtils.printVerbose("DIR", "Audio Directory Created");
                }
            }
            //Document Directory
            File DocumentFolder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Melvavan", "Document");
            if (!DocumentFolder.exists()) {
                if (DocumentFolder.mkdir()) {
                    LogUtils.printVerbose("DIR", "Document Directory Created");
                }
            }

            // Upload lives inside Document, so it is created only after Document exists.
            if (DocumentFolder.exists()) {
                //Upload Document Directory
                File UploadFolder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Melvavan/Document", "Upload");
                if (!UploadFolder.exists()) {
                    if (UploadFolder.mkdir()) {
                        LogUtils.printVerbose("DIR", "Upload Document Directory Created");
                    }
                }
            }
            //Offline Document Directory
            File OfflineFolder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Melvavan", ".Offline Document");
            if (!OfflineFolder.exists()) {
                if (OfflineFolder.mkdir()) {
                    LogUtils.printVerbose("DIR", "Offline Document Directory Created");
                }
            }//Voice Notes Directory
            File VoiceFolder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Melvavan", "Voice Notes");
            if (!VoiceFolder.exists()) {
                if (VoiceFolder.mkdir()) {
                    LogUtils.printVerbose("DIR", "Voice Notes Directory Created");
                }
            }
            //Marketing Material Directory
            File MaterialFolder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Melvavan", "Marketing Material");
            if (!MaterialFolder.exists()) {
                if (MaterialFolder.mkdir()) {
                    LogUtils.printVerbose("DIR", "Marketing Material Directory Created");
                }
            }

            //Attendance  Directory
            File AttendanceFolder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Melvavan/Document", "Attendance");
            if (!AttendanceFolder.exists()) {
                if (AttendanceFolder.mkdir()) {
                    LogUtils.printVerbose("DIR", "Attendance Directory Created");
                }
            }
        }
    }

    public static void ShowErrorMessageBox(final Context context, String title, String Message) {

        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setTitle(title);
        alert.setMessage(Message);
        // The only button dismisses the dialog, and no result is passed back to the caller.
        alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });
        alert.show();

        alert.setCancelable(true);
    }

    public static boolean isNetworkAvailable(Context context) {
        boolean isOnline = false;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // Only the WIFI and MOBILE type names count. Any other connected type leaves the
            // result false even when the active network is connected. Any exception, such as a
            // missing connectivity service, also gives false.
            if (networkInfo != null && networkInfo.isConnected()) {
                NetworkInfo[] networkInfos = connectivityManager.getAllNetworkInfo();
                for (NetworkInfo ni : networkInfos) {
                    if (ni.getTypeName().equalsIgnoreCase("WIFI")) {
                        if (ni.isConnected()) {
                            isOnline = true;
                            break;
                        }

                    } else if (ni.getTypeName().equalsIgnoreCase("MOBILE")) {
                        if (ni.isConnected()) {
                            isOnline = true;
                            break;
                        }

                    }
                }
            } else {
                isOnline = false;
            }
        } catch (Exception e) {
            LogUtils.printVerbose("dark", " error in isonline() ");
            isOnline = false;
        }
        return isOnline;
    }

    /**
     * Resolves a host name off the main thread. Only UnknownHostException is caught, and it yields
     * an empty string.
     */
    public static class NetTask extends AsyncTask<String, Integer, String> {

        @Override
        protected String doInBackground(String... params) {
            // return IP address as String
            String IPAddr = "";

            InetAddress address = null;
            try {
                // params[0] is the host name. An unresolved name leaves the result as the empty
                // string, which callers treat as offline.
                address = InetAddress.getByName(params[0]);
                IPAddr = address.getHostAddress();
            } catch (UnknownHostException e) {
                e.printStackTrace();
            }
            return IPAddr;
        }
    }

    public static boolean isInternetAvailable(Context context) {

        if (DeviceNetworkConnectivity.isConnectedFast(context)) {
            LogUtils.printVerbose("isInternetAvailable-", "-->isInternetAvailable");
            NetTask compute = new NetTask();
            try {
                // get() blocks the calling thread until the lookup in NetTask finishes. An empty
                // result means the host did not resolve, so the method returns false. Any
                // exception from execute or get also ends in false.
                String IPString = compute.execute("www.google.com").get();     // "www.google.com" for instance.
                LogUtils.printVerbose("IPAddress-", "-->" + IPString + "--> " + !IPString.equals(""));
                return !IPString.equals("");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        } else {
            // Without a fast connection no lookup is made, and a connected active network alone
            // counts as available.
            ConnectivityManager connectivityManager
                    = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            return activeNetworkInfo != null && activeNetworkInfo.isConnected();
        }
    }

    public static int getActionbarHeight(Context context) {
        TypedValue tv = new TypedValue();
        // Returns 0 when the theme has no action bar size attribute. Otherwise the dimension is
        // converted to pixels for the current display.
        return context.getTheme().resolveAttribute(R.attr.actionBarSize, tv, true) ? TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics()) : 0;
    }

    public static boolean isValidEmail(String email) {
        Pattern pattern = Pattern.compile("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@"
                + "[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$");
        Matcher mather = pattern.matcher(email);
        return mather.matches();
    }

    public static boolean isContainSpecialCharacter(String string) {
        // find() reports a single occurrence of a double quote, single quote, backslash, asterisk
        // or underscore anywhere in the string. For example, "ab_c" gives true.
        Pattern pattern = Pattern.compile("[\"'\\\\*_]");
        Matcher mather = pattern.matcher(string);
        return mather.find();
    }

    public static boolean isStartWithCharacter(String string) {
        // substring(0, 1) throws on an empty string, and a null input throws NullPointerException.
        // Neither is caught here.
        String Character = string.substring(0, 1);
        Pattern pattern = Pattern.compile("[A-Za-z0-9]");
        Matcher mather = pattern.matcher(Character);
        // Returns true when the first character is not an ASCII letter or digit. For example,
        // "_abc" gives true and "abc" gives false.
        return !mather.find();
    }

    public static boolean isNumeric(String Number) {
        // The sign and integer part are optional, but at least one digit must come last. "-1.5",
        // ".5" and "+3" match, while "1.", "1e3" and "" do not.
        return Number.matches("[-+]?\\d*\\.?\\d+");
    }

    public static boolean isOnlyAlphabetAndSpace(String Alphabet) {
        // At least one character is needed, and a string of spaces only passes.
        return Pattern.compile("^[a-zA-Z ]+$").matcher(Alphabet).matches();
    }

    public static boolean isValidPassword(String password) {
        // The length must exceed 6, so seven characters is the minimum. The content is not
        // checked.
        if (password != null && password.length() > 6) {
            return true;
        }
        return false;
    }

    public static boolean isValidPhoneNumber(String phone) {
        if (phone == null) {
            return false;
        }

        // Only the length is checked, from 10 to 14 inclusive. Digits are not required.
        return phone.length() >= 10 && phone.length() <= 14 ? true : false;
    }

    public static void hideSoftKeyboard(Activity activityOrDialog) {
        try {
            InputMethodManager inputMethodManager = ((InputMethodManager) activityOrDialog.getSystemService(Context.INPUT_METHOD_SERVICE));

            // getCurrentFocus returns null when no view has focus. The resulting exception is
            // caught and printed, and the keyboard stays as it is.
            View view = activityOrDialog.getCurrentFocus();

            IBinder token = view.getWindowToken();
            inputMethodManager.hideSoftInputFromWindow(token, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void LogOut(Context context) {
        SharedPrefManager sessionManager = new SharedPrefManager(context);
        sessionManager.ClearSession();

        DeleteAllTableData();
        DeleteSalesTable();

        // With these nulled, the server paths must be set again after the next login before any
        // call that uses them.
        WebAPIConstants.DomainName = null;
        WebAPIConstants.DocumentPath = null;

        // The condition 1=1 holds for every row, so each of these tables is emptied. The
        // dashboard, calendar and permission tables are cleared only here, not in
        // DeleteAllTableData.
        Delete("1=1", TabPersonWiseDashboardList.class);
        Delete("1=1", TabDashboardList.class);
        Delete("1=1", TabDashboardData.class);
        Delete("1=1", TabCalendarView.class);
        Delete("1=1", TabUserPermissionMaster.class);
    }

    /**
     * Empties every listed table through the 1=1 condition. The user session is not touched here.
     */
    public static void DeleteAllTableData() {
        Delete("1=1", TabClientMaster.class);
        Delete("1=1", TabCommunicationMaster.class);
        Delete("1=1", TabDashboardConfiguration.class);
        Delete("1=1", TabEventStatusMaster.class);
        Delete("1=1", TabFrequencyIntervalMaster.class);
        Delete("1=1", TabFrequencyUnitMaster.class);
        Delete("1=1", TabMileStone.class);
        Delete("1=1", TabModuleConfiguration.class);
        Delete("1=1", TabPersonMaster.class);
        Delete("1=1", TabProjectMaster.class);
        Delete("1=1", TabTaskStatusMaster.class);
        Delete("1=1", TabTodoStatusMaster.class);
        Delete("1=1", TabWorkTypeMaster.class);
        Delete("1=1", TabPersonDetailMaster.class);
        Delete("1=1", TabCallTypeMaster.class);
        Delete("1=1", TabCallStatusMaster.class);
        Delete("1=1", TabEngineerDealerMaster.class);
        Delete("1=1", TabServiceDepartmentMaster.class);
        Delete("1=1", TabCallPendingCriteriaMaster.class);
        Delete("1=1", TabItemTypeMaster.class);
        Delete("1=1", TabCallDetailSummary.class);
        Delete("1=1", PhoneContactsEntity.class);
        Delete("1=1", TabFilter.class);
        Delete("1=1", TabProblemCodeMaster.class);
        Delete("1=1", TabServiceTypeMaster.class);
        Delete("1=1", TabPersonWithGroupMaster.class);
        Delete("1=1", TabDistributorCustomerMap.TabDistributorMap.class);
        Delete("1=1", TabDistributorCustomerMap.TabCustomerMap.class);
        Delete("1=1", TabChannelMaster.class);
        Delete("1=1", TabTourPlanList.class);
        Delete("1=1", TabVisitTypeObjective.class);
        Delete("1=1", TabComplainTypeMaster.class);
        Delete("1=1", TabOrderAchievementMaster.class);
        Delete("1=1", TabTravelModeMaster.class);
        Delete("1=1", TabLeadTemplateMaster.LeadTemplateData.class);
        Delete("1=1", LeadStageData.class);
        Delete("1=1", TabLeadSourceMaster.LeadSourceData.class);
        Delete("1=1", TabLeadCategoryMaster.LeadCategoryData.class);
        Delete("1=1", TabDepartmentMaster.DepartmentData.class);
        Delete("1=1", TabSubVisitTypeObjectiveMaster.class);
        Delete("1=1", TabPersonReportsTo.class);
        Delete("1=1", TabBrandMaster.class);
        Delete("1=1", TabJoinWorkPersonMaster.class);
        Delete("1=1", TabRemarkMaster.class);
    }

    //Sales Rep App
    public static void DeleteSalesTable() {
        Delete("1=1", TabCustomerMaster.CustomerData.class);
        Delete("1=1", TabDistributorMaster.DistributorData.class);
        Delete("1=1", TabVisitTypeMaster.class);
        Delete("1=1", TabExpenseMaster.class);
        Delete("1=1", TabStateMaster.class);
        Delete("1=1", TabCityMaster.class);
        Delete("1=1", TabVisitObjectiveMaster.class);
        Delete("1=1", TabProductMaster.ProductData.class);
        Delete("1=1", TabUnitofMeasure.class);
        Delete("1=1", TabCategoryMaster.class);
        Delete("1=1", TabSubCategoryMaster.class);
        Delete("1=1", TabPersonDesignationWiseMaster.class);
        // The distributor and customer map tables are also cleared in DeleteAllTableData, so
        // calling this method on its own still empties them.
        Delete("1=1", TabDistributorCustomerMap.TabDistributorMap.class);
        Delete("1=1", TabDistributorCustomerMap.TabCustomerMap.class);
    }

    public static String GetIMEINumber(Context context) {
        // Returns Settings.Secure.ANDROID_ID, a per-device string from system settings, not a
        // telephony IMEI.
        String Device_Unique_Id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        LogUtils.printVerbose("Device_Unique_Id==>", Device_Unique_Id);

        return Device_Unique_Id;
    }

    public static void showDialog(final Context context, final String name, final String UserID, final String CompanyID, final String CallingFrom) {
        // The item order must match the case indices in the switch below: 0 is task, 1 is event, 2
        // is call later.
        String[] array = new String[]{"Convert To Task", "Convert To Event", "Call Later"};
        AlertDialog.Builder build = new AlertDialog.Builder(context);
        build.setCancelable(true);
        build.setItems(array, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        LogUtils.printVerbose("ConvertToTask", "Convert To Task");

                        // The task screen opens only when the user holds edit permission on Task.
                        // Otherwise this choice does nothing.
                        if (CheckUserPermission("Task", "IsEdit")) {
                            Intent intent = new Intent(context, TaskActivity.class);
                            intent.putExtra("Extra", "Add");
                            intent.putExtra("ID", name);
                            context.startActivity(intent);
                        }

                        break;
                    case 1:
                        CustomToast.makeText(context, "This Feature is Under Development", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                        break;
                    case 2:
                        LogUtils.printVerbose("Calllater", "Call Later");
                        CallOrMsgToTask(context, name, UserID, CompanyID, CallingFrom);
                        break;
                }
            }
        });
        AlertDialog alert = build.create();
        alert.show();
    }

}
