/*
 * Static helpers shared across the app's screens: creating storage folders, checking connectivity,
 * validating text, wiping local tables at logout, task-editing dialogs that post to the server,
 * turning local order, cart, check-in, hygiene and asset rows into upload objects, evaluating
 * small arithmetic expressions, and writing invoice or quotation PDFs with iText. The task dialogs
 * all end in SaveTask or SaveActionForDashBoard, which post a form body through WebService and, on
 * a reply, update the local TabDashboardData row on the UI thread of the calling activity. The
 * query helpers near the end (Select, SelectDistinct, Update, Delete and their variants) are the
 * layer the rest of this class uses to reach the local tables. Several static fields
 * (progressDialog, DisplayMessage, Msg, Status_pr_id, the mYear to mMinute fields, UserId,
 * IsAdmin, CompanyId) are shared app-wide and are overwritten by each call that uses them, so each
 * holds only what the latest call left there.
 */
package app.welralor.common;

import app.melvavan.effezzientordermodulelibrary.common.DeviceNetworkConnectivity;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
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
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.text.InputType;
import android.view.MotionEvent;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.activity.DashboardActivity;
import app.welralor.activity.MissedCallPopupActivity;
import com.rey.material.widget.Button;
import com.rey.material.widget.Spinner;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.json.JSONException;
import org.json.JSONObject;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.MultiAutoCompleteTextView;
import android.widget.NumberPicker;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import app.welralor.dialog.YesNoAlertDialogFragment;
import app.welralor.entities.DatabaseProductVo;
import app.welralor.interfaces.YesNoAlertDialogListener;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.meltetec.query.Select;
import com.meltetec.query.Update;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import android.database.Cursor;
import android.util.SparseArray;
import app.welralor.CartModel.CartHelper;
import app.welralor.SalesDatabaseManager.TabCart;
import app.welralor.SalesDatabaseManager.TabOrderList;
import app.welralor.databasemanager.TabProductUnits;
import app.welralor.entities.DatabaseOrderDataVo;
import app.welralor.entities.DatabaseOrderDataVo.CustomerorderVo;
import app.welralor.entities.OrderListVo;
import app.welralor.entities.ProductUnitsEntity;
import app.welralor.entities.TabProductTaxDetail;
import app.welralor.entities.UnitOfMeasure;
import app.welralor.entities.ordertaxdetails;
import app.welralor.interfaces.Constants;
import app.welralor.interfaces.WebURLCode;
import app.welralor.SalesDatabaseManager.TabEmployeeCheckIn;
import app.welralor.entities.DARListEntity;
import java.util.HashMap;
import java.util.Map;
import android.app.NotificationManager;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.ViewGroup;
import app.welralor.controls.CustomTextView;
import app.welralor.databasemanager.TabAssetList;
import app.welralor.databasemanager.TabAssetVerification;
import app.welralor.databasemanager.TabHygiene;
import app.welralor.entities.AssetEntity;
import app.welralor.entities.DatabaseAssetVerificationVo;
import app.welralor.entities.DatabaseHygieneVo;
import app.welralor.entitiesCRM.FormConfigurationEntity;
import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import java.io.ByteArrayOutputStream;
import java.util.Locale;
import android.Manifest;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import androidx.core.content.FileProvider;
import app.welralor.entities.PermissionVo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.meltetec.MelteTec;
import java.util.Collections;
import android.provider.ContactsContract;
import app.welralor.entities.DatabaseOrderDataVoNew;
import app.welralor.entities.EmployeeDayInOutListEntity;
import app.welralor.entities.productTaxes;
import java.net.HttpURLConnection;
import java.net.URL;
import android.os.StrictMode;
import app.welralor.entities.GetPriceListCompanyDetailEntity;
import app.welralor.entities.PDFDataListEntity;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Chunk;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Image;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.ColumnText;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPRow;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfPageEventHelper;
import com.itextpdf.text.pdf.PdfWriter;
import com.itextpdf.text.pdf.draw.LineSeparator;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.net.MalformedURLException;
import java.util.Arrays;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import androidx.fragment.app.FragmentStatePagerAdapter;
import app.welralor.databasemanager.TabFormConfiguration;
import app.welralor.fragments.CartFragment;
import app.melvavan.effezzientordermodulelibrary.activity.OrderModuleProductListActivity;
import app.melvavan.effezzientordermodulelibrary.activity.OrderModuleQuickCategoryActivity;
import app.melvavan.effezzientordermodulelibrary.activity.OrderModuleQuickOrderActivity;
import java.io.InputStream;

/**
 * Static helpers shared across screens: storage folders, network checks, input validation, logout
 * cleanup and small dialogs. Its static fields are mutable and shared, so a value set anywhere is
 * seen app-wide.
 *
 * Static helpers that build the task dialogs (convert a call to a task, change status or priority,
 * change start or end time) and post new tasks to the server.
 *
 * Static helpers for dialogs, permissions, chips and price math. progressDialog and the message
 * fields are static, so they hold the values of the most recent call.
 *
 * Static helpers that turn local database rows into the value objects used for the cart, order
 * lists and order upload.
 *
 * Description  :  This class contains functions those are commonly used in this application.
 */
public class Smart {
    /**
     * Log tag for the helpers that log under this class's simple name rather than a literal tag.
     */
    private static final String TAG = Smart.class.getSimpleName();

    /**
     * Filled from shared preferences at the start of each SaveActionForDashBoard call and sent as
     * CompanyID, IsAdmin and PersonID; they keep the values of the most recent call.
     */
    static String UserId, IsAdmin, CompanyId;

    /**
     * Msg carries the server's reply text from SaveActionForDashBoard's network callback into the
     * runnable it posts to the UI thread. It is reset to empty before each parse.
     */
    static String Msg, Warning;

    /**
     * Reply text of the latest SaveTask call, taken from the Message or the Value key, and read by
     * the runnable that SaveTask posts to the UI thread.
     */
    public static String DisplayMessage;

    /**
     * Public, mutable defaults: the admin flag starts as the text "False", and dates default to
     * day-month-year order with a slash separator. Any code can reassign them, and later readers
     * see the new value.
     */
    public static String Is_Admin = "False", DateDisplayFormat = "DMY", DateSeperator = "/";

    /**
     * One spinner shared by SaveTask and SaveActionForDashBoard. Each call replaces it with a new
     * dialog, and the network callbacks dismiss whichever dialog the field holds when they run.
     */
    public static ProgressDialog progressDialog;

    // To know current DateTime
    public static int mYear, mMonth, mDay, mHour, mMinute;

    public static Boolean isFirstTime = false;

    /**
     * Status or priority id chosen in ChangeStatusAndPriority's spinner, carried from the spinner
     * listener to the save handler. Each call of that method resets it first.
     */
    static String Status_pr_id = "0";

    /**
     * iText fonts used by CreatePDFFile and the cell helpers: 16-point bold for the company name,
     * 14-point bold underlined for the Invoice or Quotation title, 11-point bold for headings and
     * header cells, and 10-point for body text and most cells.
     */
    private static Font catFont = new Font(Font.FontFamily.TIMES_ROMAN, 16.0F, Font.BOLD);
    private static Font titleFont = new Font(Font.FontFamily.TIMES_ROMAN, 14.0F, Font.BOLD | Font.UNDERLINE);
    private static Font smallBold = new Font(Font.FontFamily.TIMES_ROMAN, 11.0F, Font.BOLD);
    private static Font smallBoldLine = new Font(Font.FontFamily.TIMES_ROMAN, 11.0F, Font.BOLD | Font.UNDERLINE);
    private static Font smallFont = new Font(Font.FontFamily.TIMES_ROMAN, 10.0F);
    /**
     * 8-point font used for the spacer paragraphs between PDF blocks and for the footer lines
     * drawn by HeaderFooterPageEvent.
     */
    private static Font verysmallFont = new Font(Font.FontFamily.TIMES_ROMAN, 8.0F);

    /**
     * Builds the app's folder tree under the external storage root and creates each folder only
     * when it is missing. Two top-level folders come first. The cache, audio, document, offline,
     * voice-note, marketing and attendance subfolders are attempted only when the main folder
     * exists, and Upload only when Document exists. mkdir makes a single level, so a parent has to
     * exist before its child can be made, which is why the checks are nested.
     */
    public static void CreateDirectory() {
        //Main Directory
        File MainFolder = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "Melvavan");
        // exists() is tested first so that a folder from an earlier run is left alone; the log
        // line appears only when mkdir reports that it created the folder just now.
        if (!MainFolder.exists()) {
            if (MainFolder.mkdir()) {
                LogUtils.printVerbose("DIR", "Main Directory Created");
            }
        }

        // The manual folder does not depend on the main folder, so it is still attempted when the
        // main folder could not be created.
        File ManualFolder = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "MelvavanUserManual");
        if (!ManualFolder.exists()) {
            if (ManualFolder.mkdir()) {
                LogUtils.printVerbose("DIR", "Welralor Document Directory Created");
            }
        }
        // The main folder's existence is checked again rather than relying on the mkdir result, so
        // a folder that already existed also lets the subfolders be created.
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

            // Upload lives inside Document, so it is attempted only after Document is confirmed to
            // exist; otherwise mkdir would fail for lack of a parent.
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
            // The leading dot makes this a hidden folder on Android's Unix-style file system, so
            // file browsers that hide dot-files and the media scanner skip it.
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
            // Attendance is created under Document but outside the Document check above. When
            // Document is missing, mkdir returns false, so nothing is created and nothing is
            // logged.
            if (!AttendanceFolder.exists()) {
                if (AttendanceFolder.mkdir()) {
                    LogUtils.printVerbose("DIR", "Attendance Directory Created");
                }
            }
        }
    }

    /**
     * Shows an alert with one OK button that only dismisses it. Callers pass an empty title when
     * they want a bare message, for example for the no-internet notice.
     */
    public static void ShowErrorMessageBox(final Context context, String title, String Message) {

        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setTitle(title);
        alert.setMessage(Message);
        alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });
        alert.show();

        alert.setCancelable(true);
    }

    /**
     * Reports whether a Wi-Fi or mobile network is connected, judging only from the connectivity
     * service and without contacting any host. An active connected network is required first. Then
     * all networks are scanned for a connected one whose type name is WIFI or MOBILE, ignoring
     * case. Other types such as Ethernet do not count. Any exception, for instance a missing
     * service, gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        boolean isOnline = false;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected()) {
                // The scan stops at the first connected Wi-Fi or mobile entry, so the order of the
                // array does not change the answer.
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
     * Resolves a host name on a background thread and returns its address text, or an empty string
     * when resolution fails. isInternetAvailable treats that empty string as no internet access.
     */
    public static class NetTask extends AsyncTask<String, Integer, String> {

        @Override
        protected String doInBackground(String... params) {
            // return IP address as String
            String IPAddr = "";

            InetAddress address = null;
            try {
                // Only the first parameter is resolved. An UnknownHostException leaves IPAddr at
                // its empty starting value, which is what callers test for.
                address = InetAddress.getByName(params[0]);
                IPAddr = address.getHostAddress();
            } catch (UnknownHostException e) {
                e.printStackTrace();
            }
            return IPAddr;
        }
    }

    /**
     * Two paths. On a connection that the order library classes as fast, real reachability is
     * confirmed by resolving a fixed public host name through NetTask. On any other connection the
     * method only checks that an active network is connected. On the fast path the caller's thread
     * waits on get() until the DNS lookup ends, so a call from the UI thread blocks for that time.
     */
    public static boolean isInternetAvailable(Context context) {

        if (DeviceNetworkConnectivity.isConnectedFast(context)) {
            LogUtils.printVerbose("isInternetAvailable-", "-->isInternetAvailable");
            NetTask compute = new NetTask();
            try {
                // execute(...).get() waits for the background result. An interruption or a failure
                // inside the task lands in the catch below, and the method then returns false.
                String IPString = compute.execute("www.google.com").get();     // "www.google.com" for instance.
                LogUtils.printVerbose("IPAddress-", "-->" + IPString + "--> " + !IPString.equals(""));
                return !IPString.equals("");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        } else {
            // Slow or unknown connections skip the DNS probe and accept any connected active
            // network as online.
            ConnectivityManager connectivityManager
                    = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            return activeNetworkInfo != null && activeNetworkInfo.isConnected();
        }
    }

    /**
     * Looks up the theme's actionBarSize attribute and converts its dimension value to pixels for
     * this display's metrics. Returns 0 when the theme does not define the attribute.
     */
    public static int getActionbarHeight(Context context) {
        TypedValue tv = new TypedValue();
        return context.getTheme().resolveAttribute(R.attr.actionBarSize, tv, true) ? TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics()) : 0;
    }

    public static boolean isValidEmail(String email) {
        Pattern pattern = Pattern.compile("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@"
                + "[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$");
        Matcher mather = pattern.matcher(email);
        return mather.matches();
    }

    /**
     * True when the text contains any one of: double quote, single quote, backslash, asterisk or
     * underscore. find() searches the whole string, so a single such character anywhere is enough.
     */
    public static boolean isContainSpecialCharacter(String string) {
        Pattern pattern = Pattern.compile("[\"'\\\\*_]");
        Matcher mather = pattern.matcher(string);
        return mather.find();
    }

    /**
     * Returns true when the first character is not an ASCII letter or digit: "_abc" gives true and
     * "abc" gives false. An empty string throws from substring(0, 1).
     */
    public static boolean isStartWithCharacter(String string) {
        String Character = string.substring(0, 1);
        Pattern pattern = Pattern.compile("[A-Za-z0-9]");
        Matcher mather = pattern.matcher(Character);
        return !mather.find();
    }

    /**
     * Optional sign, optional leading digits, optional dot, then at least one digit. "-3", "+.5"
     * and "2.75" match. "3.", "1e5" and the empty string do not. Null throws.
     */
    public static boolean isNumeric(String Number) {
        return Number.matches("[-+]?\\d*\\.?\\d+");
    }

    /**
     * Only ASCII letters and spaces, with at least one character. Accented letters, digits and the
     * empty string fail, while a string made only of spaces passes.
     */
    public static boolean isOnlyAlphabetAndSpace(String Alphabet) {
        return Pattern.compile("^[a-zA-Z ]+$").matcher(Alphabet).matches();
    }

    /**
     * Only the length is checked, and it must be strictly greater than 6, so seven characters is
     * the shortest accepted. Null gives false.
     */
    public static boolean isValidPassword(String password) {
        if (password != null && password.length() > 6) {
            return true;
        }
        return false;
    }

    /**
     * Only the length is checked, 10 to 14 characters inclusive, and the characters themselves are
     * not inspected. A 14-character string with a plus sign and a space passes. Null gives false.
     */
    public static boolean isValidPhoneNumber(String phone) {
        if (phone == null) {
            return false;
        }

        return phone.length() >= 10 && phone.length() <= 14 ? true : false;
    }

    /**
     * Hides the soft keyboard for the window of the focused view. With nothing focused,
     * getCurrentFocus returns null, getting the token throws, and the catch swallows it, so the
     * call then does nothing.
     */
    public static void hideSoftKeyboard(Activity activityOrDialog) {
        try {
            InputMethodManager inputMethodManager = ((InputMethodManager) activityOrDialog.getSystemService(Context.INPUT_METHOD_SERVICE));

            View view = activityOrDialog.getCurrentFocus();

            IBinder token = view.getWindowToken();
            inputMethodManager.hideSoftInputFromWindow(token, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ends the session locally. It clears the saved preferences, empties the CRM and sales master
     * tables, drops the cached server domain and document path, and empties the dashboard,
     * calendar and permission tables. Afterwards CheckUserPermission finds no rows and answers
     * false until permissions are synced again. Each delete is a separate statement, so a failure
     * partway leaves the earlier tables empty and the later ones as they were.
     */
    public static void LogOut(Context context) {
        SharedPrefManager sessionManager = new SharedPrefManager(context);
        sessionManager.ClearSession();

        DeleteAllTableData();
        DeleteSalesTable();

        // Setting these to null means the next login must set the server paths again; code that
        // builds a URL from them in between gets the text null in it.
        WebAPIConstants.DomainName = null;
        WebAPIConstants.DocumentPath = null;

        // The clause "1=1" matches every row, so each call empties its table while keeping the
        // schema.
        Delete("1=1", TabPersonWiseDashboardList.class);
        Delete("1=1", TabDashboardList.class);
        Delete("1=1", TabDashboardData.class);
        Delete("1=1", TabCalendarView.class);
        Delete("1=1", TabUserPermissionMaster.class);
    }

    /**
     * Empties the CRM master tables with the match-all clause, one statement per table and without
     * a transaction around them.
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
        // DeleteSalesTable clears these two map tables as well, so during LogOut the second delete
        // finds them already empty.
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
        Delete("1=1", TabDistributorCustomerMap.TabDistributorMap.class);
        Delete("1=1", TabDistributorCustomerMap.TabCustomerMap.class);
    }

    /**
     * Returns Settings.Secure.ANDROID_ID, not the modem IMEI. On recent Android versions this id
     * is scoped to the device, the user and the app's signing key. UpdateLoginHistoryAction sends
     * this value in its IMEI field.
     */
    public static String GetIMEINumber(Context context) {
        String Device_Unique_Id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        LogUtils.printVerbose("Device_Unique_Id==>", Device_Unique_Id);

        return Device_Unique_Id;
    }

    /**
     * Offers three actions for a call entry, in list order. Position 0 opens TaskActivity in Add
     * mode with the entry's name as ID, but only when the user has IsEdit on Task; otherwise the
     * tap does nothing. Position 1 only shows a warning toast. Position 2 opens CallOrMsgToTask so
     * the call can be scheduled as a task.
     */
    public static void showDialog(final Context context, final String name, final String UserID, final String CompanyID, final String CallingFrom) {
        String[] array = new String[]{"Convert To Task", "Convert To Event", "Call Later"};
        AlertDialog.Builder build = new AlertDialog.Builder(context);
        build.setCancelable(true);
        build.setItems(array, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        LogUtils.printVerbose("ConvertToTask", "Convert To Task");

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

    /**
     * Opens the change_time dialog to turn a call into a task. The start date and time are fixed
     * at the moment the dialog opens. Only the end date and time shown in the two fields can be
     * changed, and they are then sent through SaveTask. The shared mYear to mMinute fields are
     * overwritten here and also seed the pickers.
     */
    public static void CallOrMsgToTask(final Context context, final String Name, final String UserID, final String CompanyID, final String CallingFrom) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.change_time);
        dialog.setCancelable(false);
        dialog.setTitle("Convert To Task");
        Button btn_ct_Save = (Button) dialog.findViewById(R.id.btn_ct_Save);
        Button btn_ct_Cancel = (Button) dialog.findViewById(R.id.btn_ct_Cancel);
        final EditText edt_ct_date = (EditText) dialog.findViewById(R.id.edt_ct_Date);
        final EditText edt_ct_time = (EditText) dialog.findViewById(R.id.edt_ct_Time);
        // TYPE_NULL keeps the soft keyboard from opening, so these fields change only through the
        // pickers opened by the touch listeners below.
        edt_ct_date.setInputType(InputType.TYPE_NULL);
        edt_ct_time.setInputType(InputType.TYPE_NULL);

        final String StartDate;
        final String StartTime;
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        mHour = c.get(Calendar.HOUR_OF_DAY);
        mMinute = c.get(Calendar.MINUTE);
        // The start values are captured before the rounding below, so the task starts now and the
        // suggested end is the next quarter-hour mark.
        StartDate = DateTimeUtils.FormatDate(mDay, (mMonth + 1), mYear);
        StartTime = DateTimeUtils.Time12HoursFormat(mHour, mMinute);
        // Move the suggested end time to a quarter-hour mark
        if (mMinute < 15) {
            mMinute = 15;
        } else if (mMinute > 15 && mMinute < 30) {
            mMinute = 30;
        } else if (mMinute > 30 && mMinute < 45) {
            mMinute = 45;
        } else {
            mMinute = 0;
            mHour = mHour + 1;
        }
        // Worked example of the rounding: at 10:05 the end field shows 10:15, at 10:20 it shows
        // 10:30, and at 10:50 it shows 11:00. The date field shows today.
        edt_ct_date.setText(DateTimeUtils.FormatDate(mDay, (mMonth + 1), mYear));
        edt_ct_time.setText(DateTimeUtils.Time12HoursFormat(mHour, mMinute));

        // The date picker opens on ACTION_DOWN. Returning true consumes the touch, so the field
        // neither takes focus nor places a cursor.
        edt_ct_date.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    DatePickerDialog datePickerDialog = new DatePickerDialog(context,
                            new DatePickerDialog.OnDateSetListener() {
                                @Override
                                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                    edt_ct_date.setText(DateTimeUtils.FormatDate(dayOfMonth, (monthOfYear + 1), year));
                                }
                            }, mYear, mMonth, mDay);
                    // The earliest date allowed is now minus TimeEntryDuration days, read from
                    // preferences with a default of "0", which limits the picker to today onward.
                    // For a stored "3", convert gives 3 × 86,400,000 = 259,200,000 ms before now.
                    // A value that is not numeric makes parseInt throw inside the touch handler.
                    SharedPrefManager spObj = new SharedPrefManager(context);
                    String TimeEntryDuration = spObj.GetSPDataString("TimeEntryDuration", "0");
                    Long Timewith =  TimeUnit.MILLISECONDS.convert(Integer.parseInt(TimeEntryDuration), TimeUnit.DAYS);
                    datePickerDialog.getDatePicker().setMinDate(new Date().getTime() -Timewith);
                    datePickerDialog.show();
                }
                return true;
            }
        });
        // The time picker opens on the rounded end time held in mHour and mMinute, in 12-hour
        // mode, and writes the chosen time back as 12-hour text.
        edt_ct_time.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    TimePickerDialog timePickerDialog = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                        @Override
                        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                            edt_ct_time.setText(DateTimeUtils.Time12HoursFormat(hourOfDay, minute));
                        }
                    }, mHour, mMinute, false);
                    timePickerDialog.show();
                }
                return true;
            }
        });
        // Checks the date, then the time, then connectivity, each with its own alert, and only
        // then calls SaveTask. Both dates are converted from the displayed form to year-month-day
        // with slashes. The name is also used as the description, and UserID goes as both owner
        // and assignee.
        btn_ct_Save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.printVerbose("Save", "Save");
                if (edt_ct_date.getText().toString().length() > 0) {
                    if (edt_ct_time.getText().toString().length() > 0) {
                        if (isInternetAvailable(context)) {
                            SaveTask(dialog, context, Name, DateTimeUtils.ConvertDateToYYYYMMDD(StartDate,"/"), StartTime,
                                    DateTimeUtils.ConvertDateToYYYYMMDD(edt_ct_date.getText().toString(),"/"), edt_ct_time.getText().toString(), Name, UserID,
                                    CompanyID, UserID, CallingFrom);
                        } else {
                            ShowErrorMessageBox(context, "", context.getString(R.string.NO_ACTIVE_INTERNET_CONNECTION));
                        }
                    } else {
                        ShowErrorMessageBox(context, "Alert!", "Please Select Time to Update!!!");
                    }
                } else {
                    ShowErrorMessageBox(context, "Alert!", "Please Select Date And Time to Update!!!");
                }
            }
        });

        btn_ct_Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public static void SaveTask(final Dialog dialog, final Context context, String Name, String StartDate, String StartTime, String EndDate, String EndTime,
                                String Description, String OwnerID, String CompanyID, String UserID, final String CallingFrom) {
        LogUtils.printVerbose("TAG", Name +"--"+ StartDate +"--"+ StartTime +"--"+ EndDate +"--"+ EndTime+"---UserId--"+OwnerID+"AssignedTo---"+UserID);
        final String url = WebAPIConstants.MAIN_URL + "SaveTaskData";
        // Accept and Content-Type are added as form fields inside the body, not as HTTP headers.
        // The fixed values create the task with status 4, priority 2, one estimated hour, no
        // reminder and the insert page mode.
        final FormBody formBody = new FormBody.Builder()
                .add("Accept", "application/json")
                .add("Content-Type", "application/json")
                .add("p_strTaskName", "" + Name)
                .add("pstrTaskAssignee", "" + UserID)
                .add("p_strEventReminderType", "")
                .add("p_strTaskOwner", "" + OwnerID)
                .add("p_strTaskStartDate", "" + StartDate)
                .add("p_strTaskEndDate", "" + EndDate)
                .add("p_strTaskProject", "")
                .add("p_strTaskModule", "")
                .add("p_strTaskClient", "")
                .add("p_strTaskMilestone", "")
                .add("pstrStatusID", "4")
                .add("pstrPriorityID", "2")
                .add("pstrDescription", "" + Description)
                .add("txtEstimatedHours", "01.00")
                .add("p_strEventReminder", "")
                .add("p_strEventRemindervalue", "")
                .add("pstrTaskEndTime", "" + EndTime)
                .add("pstrTaskTime", "" + StartTime)
                .add("strNeedReminder", "false")
                .add("strReminderType", "No Reminder")
                .add("Percent", "0")
                .add("time", "")
                .add("COMPANYID", "" + CompanyID)
                .add("freqdata", "4")
                .add("strReoccurEvery", "1")
                .add("pstrAllDay", "false")
                .add("strReminderChoice", "TaskTime")
                .add("IncludeClient", "false")
                .add("IsForClientReminder", "false")
                .add("UserId", "" + OwnerID)
                .add("strPagemode", "insert")
                .build();
        // The new spinner is stored in the shared progressDialog field so that the callbacks can
        // dismiss it. This try only covers an IOException thrown by WebService.post itself.
        try {

            progressDialog = new ProgressDialog(context);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Please wait...");
            progressDialog.setCancelable(false);
           progressDialog.show();

            WebService.post(url, formBody, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                   // After a transport failure only the spinner closes. The input dialog stays
                   // open with no message, so the user can press Save again.
                   progressDialog.dismiss();
                }

                @Override
                public void onResponse(Call call, final Response response) throws IOException {
                    if (response.isSuccessful()) {
                         // The body is read once, here on the callback thread. The string is final
                         // so the runnables posted below can capture it.
                         final String responseFromServer = response.body().string();

                        LogUtils.printVerbose("AddTask---", responseFromServer);
                        JSONObject jObj = null;
                        try {
                            jObj = new JSONObject(responseFromServer);
                            // The key is chosen by a substring test on the raw reply. Any reply
                            // whose text contains "Message" takes this branch, and getString then
                            // throws JSONException if the key itself is absent.
                            if(responseFromServer.contains("Message"))
                            {
                                DisplayMessage = jObj.getString("Message");
                                LogUtils.printVerbose("AddTaskMessage--->", "" + DisplayMessage);
                            } else{
                                DisplayMessage = jObj.getString("Value");
                                LogUtils.printVerbose("AddTaskValue--->", "" + DisplayMessage);
                            }
                            // An empty message or value ends with only the spinner dismissed and a
                            // log line; no alert appears.
                            if (DisplayMessage.length() > 0) {
                                // CallingFrom is compared by reference, so this branch matches
                                // only when the caller passes the same interned literal written in
                                // source, such as "History".
                                if (CallingFrom == "History") {
                                    ((DashboardActivity) context).runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Three outcomes. A Message reply is shown as it is. A
                                            // Value above 0 counts as success, shows the success
                                            // alert and also closes the input dialog. Anything
                                            // else shows a Failed alert and leaves the input
                                            // dialog open.
                                            if(responseFromServer.contains("Message")) {
                                                ShowErrorMessageBox(context, "Add Task", DisplayMessage);
                                               progressDialog.dismiss();
                                            }else if (Integer.parseInt(DisplayMessage) > 0) {
                                                ShowErrorMessageBox(context, "Add Task", "Task Added Successfully!!!");
                                               progressDialog.dismiss();
                                                dialog.dismiss();
                                            }
                                            else{
                                               progressDialog.dismiss();
                                                ShowErrorMessageBox(context, "Failed", "");
                                            }
                                        }
                                    });
                                } else if (CallingFrom == "DashboardActivity") {
                                    ((DashboardActivity) context).runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Same three outcomes as the History branch, with
                                            // Instant Task as the title. Both branches cast the
                                            // context to DashboardActivity, so those callers must
                                            // be running in it.
                                            if(responseFromServer.contains("Message")) {
                                                ShowErrorMessageBox(context, "Instant Task", DisplayMessage);
                                                progressDialog.dismiss();
                                            }else if (Integer.parseInt(DisplayMessage) > 0) {
                                                ShowErrorMessageBox(context, "Instant Task", "Task Added Successfully!!!");
                                                progressDialog.dismiss();
                                                dialog.dismiss();
                                            }
                                            else{
                                                progressDialog.dismiss();
                                                ShowErrorMessageBox(context, "Failed", "");
                                            }
                                        }
                                    });
                                } else {
                                    ((MissedCallPopupActivity) context).runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Any other CallingFrom is treated as coming from
                                            // MissedCallPopupActivity. Here success uses the alert
                                            // whose OK button also finishes that activity.
                                            if(responseFromServer.contains("Message")) {
                                                ShowErrorMessageBox(context, "Add Task", DisplayMessage);
                                                progressDialog.dismiss();
                                            }else if (Integer.parseInt(DisplayMessage) > 0) {
                                                ShowErrorMessageBoxWithClosingActivity(context, "Add Task", "Task Added Successfully!!!");
                                                progressDialog.dismiss();
                                                dialog.dismiss();
                                            }
                                            else{
                                                progressDialog.dismiss();
                                                ShowErrorMessageBox(context, "Failed", "");
                                            }
                                        }
                                    });
                                }
                            }
                            else{
                                // Neither key had text, so nothing is shown; the spinner closes
                                // and the input dialog stays open.
                                progressDialog.dismiss();
                                LogUtils.printVerbose("AddTask", "Task Added Failed!!!");}
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Invalid JSON, or a reply missing the key it was sent to, lands here:
                            // the spinner closes and no alert is shown.
                            progressDialog.dismiss();
                        }
                    } else {
                        // A non-success HTTP status only dismisses the spinner; the body is not
                        // read.
                        LogUtils.printVerbose("AddTask--->", "Resposnse Failed!!!");
                        progressDialog.dismiss();
                    }
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
            LogUtils.printVerbose("AddTask Exception--->", "Resposnse Failed!!!");
        }
    }
 /**
  * Like ShowErrorMessageBox, but OK also finishes the activity. The context must be a
  * MissedCallPopupActivity, so the popup closes once the user acknowledges that the task was
  * saved.
  */
 private static void ShowErrorMessageBoxWithClosingActivity(final Context context, String Title, String Message) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setTitle(Title);
        dialog.setMessage(Message);
        dialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                ((MissedCallPopupActivity) context).finish();
            }
        });
        dialog.show();
        dialog.setCancelable(true);
    }
    /**
     * One dialog serves two edits chosen by Mode. "Status" fills the spinner from
     * TabTaskStatusMaster and keeps the remark field. Any other Mode offers High, Medium and Low
     * with ids 1 to 3 and hides the remark. Data holds the task's current value so the spinner
     * opens on it. Save calls SaveActionForDashBoard with option 1 and the status id plus remark,
     * or option 5 and the priority id. That method closes this dialog once the server answers.
     */
    public static void ChangeStatusAndPriority(final Context context, final String TaskId, final String Mode, String Data,final String TaskType) {
        Status_pr_id ="0";
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.change_status_priority);
        dialog.setCancelable(false);
        if (Mode.equals("Status"))
            dialog.setTitle("Change Status");
        else
            dialog.setTitle("Change Priority");
        final EditText edt_cs_remark = (EditText) dialog.findViewById(R.id.edt_cs_remark);
        Button btn_cs_Save = (Button) dialog.findViewById(R.id.btn_cs_Save);
        Button btn_cs_Cancel = (Button) dialog.findViewById(R.id.btn_cs_Cancel);
        final Spinner sp_cs_priority = (Spinner) dialog.findViewById(R.id.sp_cs_priority);
        TextView txt_cs_remark = (TextView) dialog.findViewById(R.id.txt_cs_remark);
        TextView txt_cs_st_pr = (TextView) dialog.findViewById(R.id.txt_cs_st_pr);
        LinearLayout ll_cs_remark = (LinearLayout) dialog.findViewById(R.id.ll_cs_remark);
        KeyValueSpinner adapter1;
        txt_cs_st_pr.setText(Mode);
        if (Mode.equals("Status")) {
            // The match-all clause returns every status row in table order. Each row becomes a
            // label-and-id pair with the status name as label and statusid as id.
            ArrayList<TabTaskStatusMaster> list = Select("1=1", TabTaskStatusMaster.class);
            KeyValueEntity pairs[] = new KeyValueEntity[list.size()];
            ArrayList<KeyValueEntity> list1 = new ArrayList<>();
            for (int n = 0; n < list.size(); n++) {
                list1.add(new KeyValueEntity(list.get(n).status, String.valueOf(list.get(n).statusid)));
            }
            adapter1 = new KeyValueSpinner(context, list1);
            sp_cs_priority.setAdapter(adapter1);
            // A status shown as "Overdue(...)" holds the real status name inside the parentheses.
            // The regex captures the text between a ( and the next ), and the spinner is set to
            // that label. If several parenthesised groups are found, each moves the selection
            // again, so the last one decides.
            if (Data.contains("Overdue(")) {
                Pattern pattern = Pattern.compile("\\(([^)]+)\\)");
                Matcher m = pattern.matcher(Data);
                while (m.find()) {
                    LogUtils.printVerbose("TAG", m.group(1));
                    sp_cs_priority.setSelection(adapter1.SetIndexByData(m.group(1)));
                }
            } else {
                // Otherwise Data is the status label itself, found in the adapter by
                // SetIndexByData.
                sp_cs_priority.setSelection(adapter1.SetIndexByData(Data));
            }
        } else {
            ArrayList<KeyValueEntity> list = new ArrayList<>();
            list.add(new KeyValueEntity("High", "1"));
            list.add(new KeyValueEntity("Medium", "2"));
            list.add(new KeyValueEntity("Low", "3"));
            adapter1 = new KeyValueSpinner(context, list);
            sp_cs_priority.setAdapter(adapter1);
            // The current priority arrives as the icon name shown in the dashboard row:
            // up_arrow.png maps to High (1), subtract.png to Medium (2), and any other value to
            // Low (3). SaveActionForDashBoard writes these same icon names back after a change.
            if (Data.equalsIgnoreCase("up_arrow.png")) {
                sp_cs_priority.setSelection(adapter1.getIndexById("1"));
            } else if (Data.equalsIgnoreCase("subtract.png")) {
                sp_cs_priority.setSelection(adapter1.getIndexById("2"));
            } else {
                sp_cs_priority.setSelection(adapter1.getIndexById("3"));
            }
            ll_cs_remark.setVisibility(View.GONE);
        }
            // The final copy lets the anonymous spinner listener and the save handler both reach
            // the adapter.
            final KeyValueSpinner finalAdapter = adapter1;
            sp_cs_priority.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
                @Override
                public void onItemSelected(Spinner view, View selectedView, int position, long id) {
                    view.removeAllViews();
                    // Turns the chosen position into its id through the adapter and stores it in
                    // Status_pr_id, where the save handler reads it.
                    Status_pr_id = finalAdapter.getIdFromIndex(position);
                    LogUtils.printVerbose("Status", "AA   " + Status_pr_id);
                }
            });

        btn_cs_Save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.printVerbose("Save", "Save-->" + Status_pr_id);
                if (Mode.equals("Status")) {
                    // Status_pr_id stays at the "0" sentinel until the spinner reports a
                    // selection, so saving untouched keeps the preselected status, or falls back
                    // to status 4 when the list is empty. The reference check holds because the
                    // reset above uses the same interned literal.
                    if (Status_pr_id == "0") Status_pr_id = sp_cs_priority.getSelectedItemPosition() < 0 ? "4" : finalAdapter.getIdFromIndex(sp_cs_priority.getSelectedItemPosition());
                    // Option 1 changes the status: Value1 carries the status id, Value2 is empty,
                    // and the remark travels as the comment.
                    SaveActionForDashBoard(context, TaskId, "1", Status_pr_id, "", edt_cs_remark.getText().toString(),TaskType,dialog);
                } else {
                    // An unchanged priority keeps the entry preselected from the task's icon.
                    if (Status_pr_id == "0") {
                        Status_pr_id = finalAdapter.getIdFromIndex(sp_cs_priority.getSelectedItemPosition());
                        LogUtils.printVerbose("Save", Status_pr_id);
                    }
                    LogUtils.printVerbose("Save1", Status_pr_id);
                    // Option 5 changes the priority. Only Value1 is used, and the comment is sent
                    // empty.
                    SaveActionForDashBoard(context, TaskId, "5", Status_pr_id, "", "",TaskType,dialog);
                }
            }
        });

        btn_cs_Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Edits one end of a task's schedule. Mode "Start" shows SDate and STime, any other Mode shows
     * EDate and ETime. Dates arrive as day, abbreviated month and year joined by hyphens, and
     * times as hour:minute text split on the colon. The parts seed the pickers. Save sends option
     * 2 for the start or 3 for the end, with the date reformatted to year/month/day and the
     * 12-hour time text shown in the field.
     */
    public static void ChangeStartEndTime(final Context context, final String TaskId, final String Mode, final String SDate, String STime, String EDate, String ETime,final String TaskType) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.change_time);
        dialog.setCancelable(false);
             String date;
             String time;
       if (Mode.equals("Start")) {
            dialog.setTitle("Change Start Date & Time");
            date = SDate;
            time = STime;
        } else {
            dialog.setTitle("Change End Date & Time");
            date = EDate;
            time = ETime;
       }
        Button btn_ct_Save = (Button) dialog.findViewById(R.id.btn_ct_Save);
        Button btn_ct_Cancel = (Button) dialog.findViewById(R.id.btn_ct_Cancel);
        final EditText edt_ct_date = (EditText) dialog.findViewById(R.id.edt_ct_Date);
        final EditText edt_ct_time = (EditText) dialog.findViewById(R.id.edt_ct_Time);
        edt_ct_date.setInputType(InputType.TYPE_NULL);
        edt_ct_time.setInputType(InputType.TYPE_NULL);
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        mHour = c.get(Calendar.HOUR_OF_DAY);
        mMinute = c.get(Calendar.MINUTE);
        // The date is reformatted to day/month/year and split on slashes, so index 0 holds the
        // day, index 1 the month from 01 to 12 and index 2 the year. The pickers below read them
        // back by index.
        final String[] Date = DateTimeUtils.ConvertDateFormat(date,"dd-MMM-yyyy","dd/MM/yyyy").split("/");
        final String[] Time = time.split(":");

        edt_ct_date.setText(DateTimeUtils.FormatDate(Date[0], Date[1],Date[2]));
        edt_ct_time.setText(DateTimeUtils.Time12HoursFormat(Time[0], Time[1]));
        edt_ct_date.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // This dialog reacts on ACTION_UP. The picker opens on the task's original date
                // from Date[], with the month lowered by one because the picker counts months from
                // 0.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    DatePickerDialog datePickerDialog = new DatePickerDialog(context,
                            new DatePickerDialog.OnDateSetListener() {

                                @Override
                                public void onDateSet(DatePicker view, int year,
                                                      int monthOfYear, int dayOfMonth) {
                                    edt_ct_date.setText(DateTimeUtils.FormatDate(dayOfMonth, (monthOfYear + 1), year));
                                }
                            }, Integer.parseInt(Date[2]), Integer.parseInt(Date[1])-1, Integer.parseInt(Date[0]));
                    // For a start change, the earliest date is the one currently shown in the
                    // field, so the start can only move later. For an end change, the earliest
                    // date is the task's start date, so the end can't be set before the start.
                    if (Mode.equals("Start")) {
                        datePickerDialog.getDatePicker().setMinDate(DateTimeUtils.ConvertDateToMiliSeconds(edt_ct_date.getText().toString(),"dd/MM/yyyy"));
                    } else {
                        datePickerDialog.getDatePicker().setMinDate(DateTimeUtils.ConvertDateToMiliSeconds(DateTimeUtils.ConvertDateFormat(SDate,"dd-MMM-yyyy","dd/MM/yyyy"),"dd/MM/yyyy"));
                    }
                    datePickerDialog.show();
                }
                return true;
            }
        });
        edt_ct_time.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // The time picker opens on the task's original hour and minute parsed from
                    // Time[], in 12-hour mode, and shows the chosen time as 12-hour text.
                    TimePickerDialog timePickerDialog = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                        @Override
                        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                            edt_ct_time.setText(DateTimeUtils.Time12HoursFormat(hourOfDay, minute));
                        }
                    }, Integer.parseInt(Time[0]), Integer.parseInt(Time[1]), false);
                    timePickerDialog.show();
                }
                return true;
            }
        });
        btn_ct_Save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.printVerbose("Save", "Save");
                if (edt_ct_date.getText().toString().length() > 0) {
                    if (edt_ct_time.getText().toString().length() > 0) {
                        if (Mode.equals("Start")) {
                            // The date goes from day/month/year to year/month/day before sending.
                            // After a successful reply SaveActionForDashBoard turns both values
                            // back into the stored formats.
                            SaveActionForDashBoard(context, TaskId, "2", DateTimeUtils.ConvertDateFormat(edt_ct_date.getText().toString(),"dd/MM/yyyy","yyyy/MM/dd"), edt_ct_time.getText().toString(), "",TaskType,dialog);
                        } else {
                            SaveActionForDashBoard(context, TaskId, "3", DateTimeUtils.ConvertDateFormat(edt_ct_date.getText().toString(),"dd/MM/yyyy","yyyy/MM/dd"), edt_ct_time.getText().toString(), "",TaskType,dialog);
                        }
                    } else {
                        ShowErrorMessageBox(context, "Alert!", "Please Select Time to Update!!!");
                    }
                } else {
                    ShowErrorMessageBox(context, "Alert!", "Please Select Date And Time to Update!!!");
                }
            }
        });
        btn_ct_Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Check User Permissions
     **/
    public static Boolean CheckUserPermission(String menuCode, String permission) {
        // True when TabUserPermissionMaster has at least one row for the menu code in which the
        // named permission column equals 1. The column name is spliced into the SQL text, while
        // the menu code is bound as an argument. So permission must be an existing column such as
        // IsEdit or IsView.
        if (Select.from(TabUserPermissionMaster.class).where("menucode = ? and " + permission + " = 1", menuCode).fetch().size() > 0)
            return true;
        else
            return false;
    }

    /**
     * Check User Permissions
     **/
    public static Boolean CheckUserPermission(Context context, String permission, String type) {

        // Maps a short type code, ignoring case, to a menu code: l is Leads, la is LeadActivity, t
        // and st are Task, c is CallEntry, e is Event, k is KRA. Any other code, the empty string
        // included, leaves the answer false. A null type throws from toLowerCase.
        Boolean UserHasPermission = false;

        switch (type.toLowerCase()) {
            case "l":
                //Leads
                UserHasPermission = CheckUserPermission("Leads", permission);

                break;

            case "la":
                //Lead Activity
                UserHasPermission = CheckUserPermission("LeadActivity", permission);

                break;
            case "t":
                //Task
                UserHasPermission = CheckUserPermission("Task", permission);

                break;
            case "c":
                //Call Entry
                UserHasPermission = CheckUserPermission("CallEntry", permission);

                break;
            case "e":
                //Event
                UserHasPermission = CheckUserPermission("Event", permission);

                break;
            case "k":
                //KRA
                UserHasPermission = CheckUserPermission("KRA", permission);

                break;
            case "st":
                UserHasPermission = CheckUserPermission("Task", permission);

                break;
        }
        return UserHasPermission;
    }

    /**
     * Asks the user to confirm with the task's name shown. Delete sends option 4 with empty values
     * to SaveActionForDashBoard, which removes the local dashboard row only when the server
     * replies Update Successfully.
     */
    public static void DeleteTask(Context context, String TaskId, String TaskName, String TaskType) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.delete_task);

        dialog.setCancelable(false);
        dialog.setTitle("Delete Task");
        TextView txt_taskname = (TextView) dialog.findViewById(R.id.txt_dt_taskname);
        Button btn_Delete = (Button) dialog.findViewById(R.id.btn_dt_Delete);
        Button btn_Cancel = (Button) dialog.findViewById(R.id.btn_dt_Cancel);

        txt_taskname.setText("Task Name: " + TaskName);


        btn_Delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtils.printVerbose("Delete", "Delete");

                SaveActionForDashBoard(context, TaskId, "4", "", "", "", TaskType, dialog);
            }
        });

        btn_Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Sends one dashboard edit to UpdateDetail and mirrors a confirmed change into
     * TabDashboardData. OptionId selects the edit: 1 status, 2 start date and time, 3 end date and
     * time, 4 delete, 5 priority. Value1 and Value2 carry its data. When the reply has text, the
     * method dismisses the spinner and the input dialog, updates or deletes the local row, and
     * broadcasts Refresh. Each UI step is posted through the context cast to DashboardActivity, so
     * the context must be that activity.
     */
    public static void SaveActionForDashBoard(final Context context, final String TaskId, final String OptionId, final String Value1, final String Value2, String comment, String Type, final Dialog dialog) {
        // Without connectivity nothing is sent, and the input dialog stays open behind the alert.
        if (isInternetAvailable(context)) {
            final SharedPrefManager sharedPrefManager = new SharedPrefManager(context);
            // Company, admin flag and user id are read from preferences again on every call, into
            // the shared static fields, and sent with the request.
            CompanyId = sharedPrefManager.GetSPDataString("SP_CompanyID", "");
            IsAdmin = sharedPrefManager.GetSPDataString("SP_IsAdmin", "");
            UserId = sharedPrefManager.GetSPDataString("SP_UserID", "");
            String url = WebAPIConstants.MAIN_URL + "UpdateDetail";


            FormBody formBody = new FormBody.Builder()
                    .add("Accept", "application/json")
                    .add("Content-Type", "application/json")
                    .add("OptionId", "" + OptionId)
                    .add("Value1", "" + Value1)
                    .add("Value2", "" + Value2)
                    .add("Comment", "" + comment)
                    .add("TaskID", "" + TaskId)
                    .add("PersonID", "" + UserId)
                    .add("IsAdmin", "" + IsAdmin)
                    .add("companyID", "" + CompanyId)
                    .add("Type", "" + Type)
                    .build();
            WebService.BodyToString(formBody);
            try {
                progressDialog = new ProgressDialog(context);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setMessage("Please wait...");
                progressDialog.setCancelable(false);
                progressDialog.show();

                WebService.post(url, formBody, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // A transport failure closes only the spinner; the input dialog stays open
                        // so the user can try again.
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {

                        // The response body can only be read once
                        String responseStr = response.body().string();
                        // The raw reply is logged before the status check, so failed replies are
                        // logged as well.
                        Log.i("res", responseStr);
                        if (response.isSuccessful()) {

                            LogUtils.printVerbose("SaveAction---", responseStr);
                            // Reset before parsing, so a reply lacking both keys leaves empty text
                            // instead of the text from an earlier call.
                            Msg = "";
                            Warning = "";

                            try {
                                JSONObject jsonObject = new JSONObject(responseStr);

                                try {
                                    // Each key is read in its own try, so a reply carrying only
                                    // Message or only Warning still yields text. When both are
                                    // present, the Warning text replaces the Message text.
                                    Msg = jsonObject.getString("Message");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                try {
                                    Msg = jsonObject.getString("Warning");

                                    // On this exact warning text both dialogs close and the
                                    // end-time editor opens for the same task, prefilled from its
                                    // stored dashboard row.
                                    if (Msg.equalsIgnoreCase("First change end date of task.")) {
                                        progressDialog.dismiss();
                                        dialog.dismiss();


                                        ((DashboardActivity) context).runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {

                                                // The task's dates are read back from
                                                // TabDashboardData. The row has to exist, because
                                                // get(0) throws on an empty list.
                                                List<TabDashboardData> tList = Select.from(TabDashboardData.class).where("Taskid = ?", TaskId).fetch();

                                                ChangeStartEndTime(context, TaskId, "End", tList.get(0).StartDate, tList.get(0).StartTime, tList.get(0).EndDate, tList.get(0).EndTime, tList.get(0).TaskTypeID);

                                            }
                                        });

                                    }

                                    // The opposite warning reopens the start-time editor instead,
                                    // with the same stored values.
                                    if (Msg.equalsIgnoreCase("End date of Task should be greater than Start Date.")) {
                                        progressDialog.dismiss();
                                        dialog.dismiss();


                                        ((DashboardActivity) context).runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {

                                                List<TabDashboardData> tList = Select.from(TabDashboardData.class).where("Taskid = ?", TaskId).fetch();

                                                ChangeStartEndTime(context, TaskId, "Start", tList.get(0).StartDate, tList.get(0).StartTime, tList.get(0).EndDate, tList.get(0).EndTime, tList.get(0).TaskTypeID);

                                            }
                                        });
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                LogUtils.printVerbose("SaveAction--->", Msg);

                                // Any non-empty text, warnings included, runs the block below.
                                // After a warning has reopened an editor, the warning also appears
                                // as an error toast, and the Refresh broadcast goes out in both
                                // cases.
                                if (Msg != "" && Msg.length() > 0) {
                                    ((DashboardActivity) context).runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            progressDialog.dismiss();
                                            dialog.dismiss();

                                            // OptionId is compared by reference. The dialogs in
                                            // this class pass the literals "1" to "5" directly,
                                            // which is what makes these tests match.
                                            if (OptionId == "4") {

                                                // For a delete, the local row is removed only when
                                                // the server confirms with Update Successfully,
                                                // compared ignoring case. Any other text is shown as
                                                // an error toast and the row stays.
                                                if (Msg.equalsIgnoreCase("Update Successfully")) {

                                                    CustomToast.makeText(context, "Deleted Successfully", Toast.LENGTH_LONG, CustomToast.SUCCESS).show();

                                                    //Delete Task from Database
                                                    Delete.from(TabDashboardData.class).where("TaskId = ?", TaskId).execute();

                                                } else {
                                                    CustomToast.makeText(context, Msg, Toast.LENGTH_LONG, CustomToast.ERROR).show();
                                                }
                                            } else if (Msg.equalsIgnoreCase("Update Successfully")) {

                                                // colValue and colArgs build one SET clause for the
                                                // chosen option: the status name looked up from its
                                                // id, the reformatted start or end values, or a
                                                // fixed icon name for a priority.
                                                String colValue = "";
                                                Object[] colArgs = new Object[0];
                                                String statusValue = null;
                                                if (OptionId == "1") {
                                                    List<TabTaskStatusMaster> tList = Select.from(TabTaskStatusMaster.class).where("statusid = ?", Value1).fetch();

                                                    // The status name is stored rather than its id,
                                                    // because the dashboard row keeps the label.
                                                    // statusValue also decides below whether the row is
                                                    // deleted instead of updated. The statusid has to
                                                    // exist in the master table, since get(0) throws
                                                    // otherwise.
                                                    statusValue = String.valueOf(tList.get(0).status);
                                                    colValue = "Status = ?";
                                                    colArgs = new Object[]{statusValue};
                                                    LogUtils.printVerbose("Smart", "Status='" + statusValue + "'");
                                                }

                                                if (OptionId == "2") {
                                                    colValue = "StartDate = ?, StartTime = ?";
                                                    // The date goes back from year/month/day to the day,
                                                    // abbreviated month and year form the rows keep, and
                                                    // the 12-hour time becomes 24-hour text.
                                                    // ChangeStartEndTime splits exactly this form the
                                                    // next time it opens.
                                                    colArgs = new Object[]{DateTimeUtils.ConvertDateFormat(Value1, "yyyy/MM/dd", "dd-MMM-yyyy"), DateTimeUtils.ConvertTimeTo24Hour(Value2)};
                                                }

                                                if (OptionId == "3") {
                                                    colValue = "EndDate = ?, EndTime = ?";
                                                    colArgs = new Object[]{DateTimeUtils.ConvertDateFormat(Value1, "yyyy/MM/dd", "dd-MMM-yyyy"), DateTimeUtils.ConvertTimeTo24Hour(Value2)};
                                                }

                                                if (OptionId == "5") {
                                                    // Priority ids map to the icon names that
                                                    // ChangeStatusAndPriority reads: 1 up_arrow.png, 2
                                                    // subtract.png, 3 arrow_down.png. These SET texts
                                                    // are literal SQL without placeholders, so colArgs
                                                    // stays empty.
                                                    if (Value1 == "1")
                                                        colValue = "Icon='up_arrow.png'";
                                                    if (Value1 == "2")
                                                        colValue = "Icon='subtract.png'";
                                                    if (Value1 == "3")
                                                        colValue = "Icon='arrow_down.png'";
                                                }


                                                try {

                                                    // A status of Resolved or Completed removes the task
                                                    // from the local dashboard instead of updating it.
                                                    // statusValue stays null for options 2, 3 and 5, the
                                                    // null comparisons are false, and so those options
                                                    // take the update path.
                                                    if ("Resolved".equalsIgnoreCase(statusValue) || "Completed".equalsIgnoreCase(statusValue)) {
                                                        Delete.from(TabDashboardData.class).where("TaskId = ?", TaskId).execute();
                                                    } else {
                                                        Update.table(TabDashboardData.class).set(colValue, colArgs).where("TaskId = ?", TaskId).execute();
                                                    }

                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }

                                            } else {
                                                LogUtils.printVerbose("TAG", Msg);
                                                CustomToast.makeText(context, Msg, Toast.LENGTH_LONG, CustomToast.ERROR).show();
                                            }


                                            // The Refresh broadcast goes out after any reply with
                                            // text, whether the change succeeded or not, so a
                                            // receiver registered for that action can reload the
                                            // dashboard.
                                            Intent intent = new Intent("Refresh").putExtra("RefreshDashBorad", "Complete");
                                            context.sendBroadcast(intent);
                                        }
                                    });
                                } else {
                                    // A reply without text closes both dialogs with no message and
                                    // no refresh broadcast.
                                    progressDialog.dismiss();
                                    dialog.dismiss();
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();

                                progressDialog.dismiss();
                                dialog.dismiss();
                            }
                        } else {
                            // A non-success HTTP status also closes both dialogs without a
                            // message; the body was already read above and is only logged.
                            LogUtils.printVerbose("SaveAction--->", "Resposnse Failed!!!");
                            progressDialog.dismiss();
                            dialog.dismiss();
                        }
                    }
                });

            } catch (IOException ex) {
                LogUtils.printVerbose("SaveActionEx--->", "Resposnse Failed!!!");
            }
        } else {
            ShowErrorMessageBox(context, "", context.getString(R.string.NO_ACTIVE_INTERNET_CONNECTION));
        }
    }

    /**
     * Builds a Gson whose exclusion strategy skips any value of type java.lang.reflect.Field or
     * Method during both serialisation and deserialisation, so such members are left out of the
     * JSON. No field is skipped by its name. If building fails, a default Gson is returned
     * instead. GoToOrderModule serialises the form configuration with it.
     */
    public static Gson GetGSON() {
        try {
            ExclusionStrategy myExclusionStrategy = new ExclusionStrategy() {
                @Override
                public boolean shouldSkipField(FieldAttributes f) {
                    return false;
                }

                @Override
                public boolean shouldSkipClass(Class<?> clazz) {
                    return clazz == Field.class || clazz == Method.class;
                }
            };

            Gson gson = new GsonBuilder()
                    .addSerializationExclusionStrategy(myExclusionStrategy)
                    .addDeserializationExclusionStrategy(myExclusionStrategy)
                    .create();

            return gson;
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return new Gson();
    }

    /**
     * Shows a number wheel from 1 to MaxValue. It starts on the number already in edt when that
     * number is positive, and writes the chosen number back into edt on OK. Text that isn't a
     * number makes parseInt throw; the catch logs it and no dialog is shown.
     */
    public static void ShowNumberPicker(Context context, EditText edt, Integer MaxValue) {
        try {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
            dialogBuilder.setCancelable(true);

            final NumberPicker picker = new NumberPicker(context);

            final FrameLayout layout = new FrameLayout(context);
            picker.setMinValue(1);
            picker.setMaxValue(MaxValue);

            if (edt.getText().toString().length() > 0) {

                int value = Integer.parseInt(edt.getText().toString());

                if (value > 0) {

                    LogUtils.printVerbose("Value", value + "");
                    picker.setValue(value);

                    picker.setWrapSelectorWheel(true);
                }
            }

            layout.addView(picker, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            dialogBuilder.setView(layout);

            dialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    edt.setText(picker.getValue() + "");
                    dialog.dismiss();
                } // onClick
            });

            dialogBuilder.show();


        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //Convert Bundle To String
    public static String ConvertBundleToString(Bundle bundle) {
        // Debug text of a bundle: each key is written as "key => value;", and the whole is wrapped
        // in Bundle{ and }Bundle. A bundle with a=1 gives "Bundle{ a => 1; }Bundle", an empty one
        // gives "Bundle{ }Bundle", and null gives null. Values print through their own toString.
        if (bundle == null) {
            return null;
        }

        String string = "Bundle{";
        for (String key : bundle.keySet()) {
            string += " " + key + " => " + bundle.get(key) + ";";
        }
        string += " }Bundle";
        return string;
    }

    /**
     * versionName of this app from the package manager. The checked NameNotFoundException is
     * rethrown as a RuntimeException, so callers need no catch.
     */
    public static String GetAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    /**
     * Same lookup, returning the integer versionCode.
     */
    public static int GetAppVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    /**
     * Long snackbar whose message is recoloured white by finding the material library's
     * snackbar_text view. Any failure, such as that view not being found, is only logged and the
     * snackbar is not shown.
     */
    public static void ShowSnackbar(View view, String msg) {
        try {
            Snackbar snackbar = Snackbar.make(view, msg, Snackbar.LENGTH_LONG);
            TextView tv = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
            tv.setTextColor(Color.WHITE);
            snackbar.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts a transaction that removes the fragment with this tag, if there is one, and adds the
     * transaction to the back stack. Nothing is committed here. The caller adds the new dialog to
     * the same transaction and commits it, for example through DialogFragment.show(transaction,
     * tag), so the removal and the addition take effect together.
     */
    public static FragmentTransaction removeAlreadyAddedFragmentDialog(FragmentManager fragmentManager, String tag) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Fragment prev = fragmentManager.findFragmentByTag(tag);
        if (prev != null) {
            fragmentTransaction.remove(prev);
        }
        fragmentTransaction.addToBackStack(null);
        return fragmentTransaction;
    }

    /**
     * Does nothing when the activity is null or finishing. The dialog fragment is added with the
     * message text as its tag and committed with commitAllowingStateLoss, which avoids the
     * exception after onSaveInstanceState at the cost of possibly losing the dialog if the
     * activity is recreated. An empty cancelText leaves the negative button unset, and a null one
     * throws.
     */
    public static void showYesNoDialog(Activity activity, String title, String message, String ok, String cancelText, boolean isCancelable, int requestCode, YesNoAlertDialogListener listener, FragmentManager fragmentManager) {

        if (activity != null && !activity.isFinishing()) {
            YesNoAlertDialogFragment yesNoAlertDialogFragment = new YesNoAlertDialogFragment();

            yesNoAlertDialogFragment.setRequestCode(requestCode);

            yesNoAlertDialogFragment.setTitle(title);

            yesNoAlertDialogFragment.setMessage(message);

            yesNoAlertDialogFragment.setCancelable(isCancelable);

            yesNoAlertDialogFragment.setPositiveButtonText(ok);

            if(cancelText.length() > 0)
            {
                yesNoAlertDialogFragment.setNegativeButtonText(cancelText);
            }

            yesNoAlertDialogFragment.setListener(listener);
            fragmentManager.beginTransaction().add(yesNoAlertDialogFragment, message).commitAllowingStateLoss();
        }
    }

    /**
     * Replaces each comma-separated entry of the text with a chip image,
     * only when the text contains a comma.
     */
    public static void SetChips(Context context, MultiAutoCompleteTextView editText) {
        // Each chip is drawn from the chips_edittext layout. The TextView is measured without
        // constraints, laid out at its measured size, and its drawing cache is copied into a
        // bitmap that becomes an ImageSpan over that chip's characters. x moves forward by the
        // chip's length plus one for the comma, so for "ab,cde" the spans cover 0 to 2 and 3 to 6.
        if (editText.getText().toString().contains(",")) {
            SpannableStringBuilder ssb = new SpannableStringBuilder(editText.getText());
            String[] chips = editText.getText().toString().trim().split(",");
            int x = 0;
            for (String c : chips) {
                LayoutInflater lf = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                TextView textView = (TextView) lf.inflate(R.layout.chips_edittext, null);
                textView.setText(c);

                int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                textView.measure(spec, spec);
                textView.layout(0, 0, textView.getMeasuredWidth(), textView.getMeasuredHeight());
                Bitmap b = Bitmap.createBitmap(textView.getWidth(), textView.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(b);
                canvas.translate(-textView.getScrollX(), -textView.getScrollY());
                textView.draw(canvas);
                textView.setDrawingCacheEnabled(true);
                Bitmap viewBmp = textView.getDrawingCache().copy(Bitmap.Config.ARGB_8888, true);
                textView.destroyDrawingCache();

                BitmapDrawable bmpDrawable = new BitmapDrawable(viewBmp);
                // The bounds add 50 px to the bitmap's width and fix the height at 65 px, whatever
                // the chip's text.
                bmpDrawable.setBounds(0, 0, bmpDrawable.getIntrinsicWidth() + 50, 65);
                ssb.setSpan(new ImageSpan(bmpDrawable), x, x + c.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                x = x + c.length() + 1;
            }
            // Setting the text replaces the field's contents with the spanned copy. The cursor
            // then moves to the end so typing continues after the last chip.
            editText.setText(ssb);
            editText.setSelection(editText.getText().length());
        }
    }

    /**
     * Replaces each comma-separated entry of the text with a chip image.
     */
    public static void SetChips(Context context, AutoCompleteTextView editText) {
        // Same rendering as the overload above but without the comma check, so text without a
        // comma becomes one chip covering all of it.
        SpannableStringBuilder ssb = new SpannableStringBuilder(editText.getText());
        String[] chips = editText.getText().toString().trim().split(",");
        int x = 0;
        for (String c : chips) {
            LayoutInflater lf = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            TextView textView = (TextView) lf.inflate(R.layout.chips_edittext, null);
            textView.setText(c);

            int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            textView.measure(spec, spec);
            textView.layout(0, 0, textView.getMeasuredWidth(), textView.getMeasuredHeight());
            Bitmap b = Bitmap.createBitmap(textView.getWidth(), textView.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(b);
            canvas.translate(-textView.getScrollX(), -textView.getScrollY());
            textView.draw(canvas);
            textView.setDrawingCacheEnabled(true);
            Bitmap viewBmp = textView.getDrawingCache().copy(Bitmap.Config.ARGB_8888, true);
            textView.destroyDrawingCache();

            BitmapDrawable bmpDrawable = new BitmapDrawable(viewBmp);
            bmpDrawable.setBounds(0, 0, bmpDrawable.getIntrinsicWidth() + 50, 65);
            ssb.setSpan(new ImageSpan(bmpDrawable), x, x + c.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            x = x + c.length() + 1;
        }
        editText.setText(ssb);
        editText.setSelection(editText.getText().length());
    }

    /**
     * Get the quantity convert to BigDecimal and multiple with DatabateProductce_Price(Price).
     * <p> price = product quantity multiply with DatabateProductce_Price(Price)
     * <p>result will in total price(BigDecimal)
     *
     * @param quantity quantity of product.
     * @param price    Price of product.
     * @return instance of String.
     */
    public static String unitPriceCalculater(String quantity, DatabaseProductVo price) {
        // new BigDecimal(quantity) throws NumberFormatException on empty or non-numeric text. The
        // product keeps the combined scale of both factors, so "2" times 10.50 gives "21.00".
        return String.valueOf(new BigDecimal(quantity).multiply(price.getPrice()));
    }

    /**
     * Multiplies the price by 1; the quantity is not used.
     *
     * @param quantity quantity of product (ignored).
     * @param price    Price of product.
     * @return instance of String.
     */
    public static String unitPriceCalculater(String quantity, BigDecimal price) {
        return String.valueOf(new BigDecimal(1).multiply(price));
    }

    /**
     * price = productPrice - (discount / 100) * productPrice, scaled to 4 decimals.
     *
     * @param productPrice Price of product.
     * @param discount     discount in percent.
     * @return instance of String.
     */
    public static String unitPriceAfterDiscountCalculater(BigDecimal productPrice, BigDecimal discount) {

        // Dividing by 100 always terminates, so divide without a scale never throws here. Example:
        // 200 with 12.5 gives 0.125 × 200 = 25.000, then 200 − 25.000 = 175.000, which is returned
        // as "175.0000".
        String unitPriceAfterDiscount = String.valueOf(productPrice.subtract((discount.divide(BigDecimal.valueOf(100))).multiply(productPrice)).setScale(4, BigDecimal.ROUND_HALF_EVEN));

        return unitPriceAfterDiscount;
    }

    /**
     * Derives the discount percent back from a changed price: (unitPrice − new price) / unitPrice
     * × 100, dividing to 7 places half-up and then setting 4 places half-even. For 200 and 175
     * this is 25 / 200 = 0.1250000, times 100 gives 12.5000000, so "12.5000". A new price above
     * unitPrice makes the difference negative and returns "0.0". A zero unitPrice with a zero new
     * price throws on the division inside the try and also gives "0.0".
     */
    public static String discountAfterChangeInUnitPriceCalculater(BigDecimal unitPriceAfterDiscount, BigDecimal unitPrice) {


        BigDecimal discountAmount = unitPrice.subtract(unitPriceAfterDiscount);
        if (discountAmount.compareTo(new BigDecimal(0)) != -1) {
            try {
                return String.valueOf(discountAmount.divide(unitPrice, 7, RoundingMode.HALF_UP).multiply(BigDecimal.valueOf(100)).setScale(4, BigDecimal.ROUND_HALF_EVEN));
            } catch (Exception e) {
                e.printStackTrace();
                return "0.0";
            }
        }
        return "0.0";
    }

    /**
     * The result is unitPrice × discountAmount, the factor of one changes nothing, and quantity
     * plays no part: "100" with 0.9 gives "90.0".
     */
    public static String productPricecalculater(String quantity, String unitPrice, BigDecimal discountAmount) {

        BigDecimal productDiscoutedAmount = new BigDecimal(1);
        BigDecimal productUnitPrice = new BigDecimal(unitPrice);
        return String.valueOf(productUnitPrice.multiply(discountAmount.multiply(productDiscoutedAmount)));
    }

    /**
     * quantity × unitPrice, keeping both scales: "3" with 2.50 gives "7.50". A quantity that isn't
     * numeric throws NumberFormatException.
     */
    public static String productPricecalculater(String quantity, BigDecimal unitPrice) {

        BigDecimal productDiscoutedAmount = new BigDecimal(1);
        BigDecimal productQuantity = new BigDecimal(quantity);
        BigDecimal productUnitPrice = unitPrice;
        return String.valueOf(productQuantity.multiply(productUnitPrice.multiply(productDiscoutedAmount)));
    }

    /**
     * Turns a product-and-cart cursor into DatabaseProductVo objects. As a side effect it adds to
     * the in-memory cart each product that has a quantity and isn't already there. Returns null,
     * not an empty list, when the cursor is null or empty, and closes the cursor when it had rows.
     */
    public static ArrayList<DatabaseProductVo> getAllProductsForOrderDetail(Cursor cursor) {
        ArrayList<DatabaseProductVo> productList = null;
        if (cursor != null && cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                productList = new ArrayList<DatabaseProductVo>();
                do {
                    DatabaseProductVo vo = new DatabaseProductVo();
                    vo.setCategoryid(cursor.getString(cursor.getColumnIndex(Constants.categoryid)));
                    vo.setSubcategroryid(cursor.getString(cursor.getColumnIndex(Constants.subcategroryid)));
                    vo.setProductid(cursor.getString(cursor.getColumnIndex(Constants.productid)));
                    vo.setProductname(cursor.getString(cursor.getColumnIndex(Constants.productname)));
                    vo.setMaximumprice(cursor.getString(cursor.getColumnIndex(Constants.maximumprice)));
                    vo.setMakeid(cursor.getString(cursor.getColumnIndex(Constants.makeid)));
                    vo.setModelid(cursor.getString(cursor.getColumnIndex(Constants.modelid)));
                    vo.setBrandform(cursor.getString(cursor.getColumnIndex(Constants.brandform)));
                    vo.setSubbrandform(cursor.getString(cursor.getColumnIndex(Constants.subbrandform)));
                    vo.setCompanyproductcode(cursor.getString(cursor.getColumnIndex(Constants.companyproductcode)));
                    vo.setDefaultexpiredunit(cursor.getString(cursor.getColumnIndex(Constants.defaultexpiredunit)));
                    vo.setDefaultexpiredvalue(cursor.getString(cursor.getColumnIndex(Constants.defaultexpiredvalue)));
                    vo.setProductimage(cursor.getString(cursor.getColumnIndex(Constants.productimage)));
                    vo.setSellerprice(cursor.getString(cursor.getColumnIndex(Constants.sellerprice)));
                    // When the query includes DistributorRate and it is positive, it replaces the
                    // retail price. A query without that column leaves the retail price unset on
                    // every object.
                    if (cursor.getColumnIndex("DistributorRate") >= 0) {
                        if (cursor.getDouble(cursor.getColumnIndex("DistributorRate")) > 0) {
                            vo.setRetailprice(cursor.getString(cursor.getColumnIndex("DistributorRate")));
                        } else
                            vo.setRetailprice(cursor.getString(cursor.getColumnIndex(Constants.retailprice)));
                    }

                    vo.setItemmakename(cursor.getString(cursor.getColumnIndex(Constants.itemmakename)));
                    vo.setItemmodelname(cursor.getString(cursor.getColumnIndex(Constants.itemmodelname)));
                    vo.setCart_product_price(cursor.getString(cursor.getColumnIndex(Constants.product_price)));
                    // The same price column fills both the cart price and the tax-inclusive total,
                    // so the two start out equal.
                    vo.setCart_total_included_tax_amt(cursor.getString(cursor.getColumnIndex(Constants.product_price)));
                    vo.setCart_product_qty(cursor.getString(cursor.getColumnIndex(Constants.qty)));
                    vo.setCart_units(cursor.getString(cursor.getColumnIndex(Constants.units)));
                    vo.setCart_unit_price(cursor.getString(cursor.getColumnIndex(Constants.units_price)));
                    // The discount columns are optional in the query. Only the percent column's
                    // presence is tested, and the amount column is read under the same test.
                    if (cursor.getColumnIndex(Constants.FIELD_PRODUCT_DISCOUNT_IN_PER) >= 0) {
                        vo.setCart_discount_per(cursor.getString(cursor.getColumnIndex(Constants.FIELD_PRODUCT_DISCOUNT_IN_PER)));
                        vo.setCart_discount_amt(cursor.getString(cursor.getColumnIndex(Constants.FIELD_PRODUCT_DISCOUNT_IN_AMT)));
                    }
                    vo.setHsncode(cursor.getString(cursor.getColumnIndex(Constants.hsncode)));
                    productList.add(vo);

                    // Cart entries are keyed by the integer product id, and an entry already
                    // present is kept as it is. parseInt throws when a product id isn't numeric.
                    if (CartHelper.getCart().getProducts().get(Integer.parseInt(vo.getProductid())) == null
                            && vo.getCart_product_qty() != null) {
                        CartHelper.getCart().add(vo, Integer.parseInt(vo.getProductid()));
                    }

                } while (cursor.moveToNext());
            }
            cursor.close();
        }

        return productList;
    }

    //offline : get all units for product:

    public static SparseArray<ArrayList<UnitOfMeasure>> getAllProductMeasureUnits(Context context) {
        // Groups every unit-of-measure row by its product id into a SparseArray, keeping table
        // order within each list. Rows (unit A, product 5), (unit B, product 5), (unit C, product
        // 7) give key 5 → [A, B] and key 7 → [C]. Returns null when the table is empty.
        Cursor cursor_uom = Select.from(TabUnitofMeasure.class).fetchCursor();
        if (cursor_uom != null && cursor_uom.getCount() > 0) {
            SparseArray<ArrayList<UnitOfMeasure>> unitsSizeArray = new SparseArray<ArrayList<UnitOfMeasure>>();

            if (cursor_uom.moveToFirst()) {
                ArrayList<UnitOfMeasure> uomList = null;
                do {
                    UnitOfMeasure obj = new UnitOfMeasure();
                    obj.setUnitId(cursor_uom.getString(cursor_uom.getColumnIndex("unitid")));
                    obj.setUnitName(cursor_uom.getString(cursor_uom.getColumnIndex("unitname")));
                    obj.setNooFPieces(cursor_uom.getString(cursor_uom.getColumnIndex("noofpieces")));
                    int position = Integer.parseInt(cursor_uom.getString(cursor_uom.getColumnIndex("productid")));

                    uomList = unitsSizeArray.get(position);
                    if (uomList == null)
                        uomList = new ArrayList<UnitOfMeasure>();
                    uomList.add(obj);
                    // put after get stores the list again. For an existing key it is the same list
                    // object, so the put only matters the first time a product id appears.
                    unitsSizeArray.put(position, uomList);
                } while (cursor_uom.moveToNext());
            }
            cursor_uom.close();
            return unitsSizeArray;
        }
        return null;
    }

    /**
     * Same grouping by product id for product specification rows, each entry holding the
     * specification value id, specification id and value. Null when the table has no rows.
     */
    public static SparseArray<ArrayList<ProductUnitsEntity>> getAllProductUnits(Context context) {
        Cursor cursor_productUnits = Select.from(TabProductUnits.class).fetchCursor();

        if (cursor_productUnits != null && cursor_productUnits.getCount() > 0) {
            SparseArray<ArrayList<ProductUnitsEntity>> productUntis = new SparseArray<>();
            if (cursor_productUnits.moveToFirst()) {
                ArrayList<ProductUnitsEntity> prdUnitList = null;
                do {
                    ProductUnitsEntity obj = new ProductUnitsEntity();
                    obj.setSpecificationvalueid(cursor_productUnits.getString(cursor_productUnits.getColumnIndex("specificationvalueid")));
                    obj.setSpecificationid(cursor_productUnits.getString(cursor_productUnits.getColumnIndex("specificationid")));
                    obj.setValue(cursor_productUnits.getString(cursor_productUnits.getColumnIndex("value")));
                    int position = Integer.parseInt(cursor_productUnits.getString(cursor_productUnits.getColumnIndex("productid")));

                    prdUnitList = productUntis.get(position);
                    if (prdUnitList == null)
                        prdUnitList = new ArrayList<ProductUnitsEntity>();
                    prdUnitList.add(obj);
                    productUntis.put(position, prdUnitList);
                } while (cursor_productUnits.moveToNext());
            }
            cursor_productUnits.close();
            return productUntis;
        }
        return null;
    }

    /**
     * Maps local order rows to OrderListVo for the order list. is_sync 0 becomes false, meaning
     * not uploaded yet. Null when there are no rows; the cursor is closed when it had rows.
     */
    public static ArrayList<OrderListVo> getAllOrders(Cursor cursor) {
        ArrayList<OrderListVo> oderList = null;
        if (cursor != null && cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                oderList = new ArrayList<OrderListVo>();
                do {
                    OrderListVo vo = new OrderListVo();
                    vo.setId(cursor.getString(cursor.getColumnIndex("_id")));
                    vo.setCustomer_Id(cursor.getString(cursor.getColumnIndex("customer_id")));
                    vo.setCustomer_Name(cursor.getString(cursor.getColumnIndex("customer_name")));
                    vo.setOrder_date(cursor.getString(cursor.getColumnIndex("order_date")));
                    vo.setTotal_price(cursor.getString(cursor.getColumnIndex("total_price")));
                    vo.setTotal_price(cursor.getString(cursor.getColumnIndex("total_price")));
                    vo.setServer_order_id(cursor.getString(cursor.getColumnIndex("server_order_id")));
                    vo.setIs_sync((cursor.getInt(cursor.getColumnIndex("is_sync")) != 0));

                    oderList.add(vo);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }

        return oderList;
    }

    //******************START CART
    public static SparseArray<ArrayList<CustomerorderVo>> getAllCustomerOrderList() {
        // Reads every cart line and groups the lines by local order id, with lines that have no
        // order id under key 0. Each line maps quantities, rate and amount, defaults missing
        // discounts to "0", and gets up to three GST entries. Returns null when the cart table is
        // empty. The upload builders look up an order's lines by the order row's _id.
        Cursor cursor_all_order = Select.from(TabCart.class).fetchCursor();

        if (cursor_all_order != null && cursor_all_order.getCount() > 0) {
            SparseArray<ArrayList<CustomerorderVo>> orders = new SparseArray<ArrayList<CustomerorderVo>>();

            if (cursor_all_order.moveToFirst()) {
                ArrayList<CustomerorderVo> cartList = null;
                do {
                    CustomerorderVo vo = new CustomerorderVo();
                    // The qty column fills both the number of pieces and the order quantity.
                    vo.setNoOfPieces(cursor_all_order.getString(cursor_all_order.getColumnIndex("qty")));
                    vo.setProductID(cursor_all_order.getString(cursor_all_order.getColumnIndex("product_id")));
                    vo.setUnitOfMeasure(cursor_all_order.getString(cursor_all_order.getColumnIndex("units")));
                    vo.setOrderRate(cursor_all_order.getString(cursor_all_order.getColumnIndex("units_price")));
                    vo.setOrderQty(cursor_all_order.getString(cursor_all_order.getColumnIndex("qty")));
                    vo.setOrderAmount(cursor_all_order.getString(cursor_all_order.getColumnIndex("product_price")));

                    String orderid = cursor_all_order.getString(cursor_all_order.getColumnIndex("order_id"));
                    int position = 0;
                    if (isStringNullOrEmpty(orderid) == true)
                        position = 0;
                    else
                        position = Integer.parseInt(cursor_all_order.getString(cursor_all_order.getColumnIndex("order_id")));

                    vo.setSchemID("");
                    String discountInPer = cursor_all_order.getString(cursor_all_order.getColumnIndex("disc_in_per"));
                    if (isStringNullOrEmpty(discountInPer) == true)
                        discountInPer = "0";
                    vo.setDiscountInPer(discountInPer);
                    String discountInAmt = cursor_all_order.getString(cursor_all_order.getColumnIndex("disc_in_amt"));
                    if (isStringNullOrEmpty(discountInAmt) == true)
                        discountInAmt = "0";
                    vo.setDiscountInAmt(discountInAmt);

                    // The SGST, CGST and IGST tax ids are looked up by tax name in the product tax
                    // table, one distinct query each; a name that isn't found gives id 0.
                    ArrayList<TabProductTaxDetail> list = SelectDistinct("taxname='" + Constants.SGST + "'", "taxid", "taxid", TabProductTaxDetail.class);
                    int sgstTaxId = list.size() > 0 ? list.get(0).getTaxid() : 0;
                    list = SelectDistinct("taxname='" + Constants.CGST + "'", "taxid", "taxid", TabProductTaxDetail.class);
                    int cgstTaxId = list.size() > 0 ? list.get(0).getTaxid() : 0;
                    list = SelectDistinct("taxname='" + Constants.IGST + "'", "taxid", "taxid", TabProductTaxDetail.class);
                    int igstTaxId = list.size() > 0 ? list.get(0).getTaxid() : 0;

                    String sgstTaxPercent = cursor_all_order.getString(cursor_all_order.getColumnIndex("sgst"));
                    String sgstTaxAmt = cursor_all_order.getString(cursor_all_order.getColumnIndex("sgst_amt"));
                    String cgstTaxPercent = cursor_all_order.getString(cursor_all_order.getColumnIndex("cgst"));
                    String cgstTaxAmt = cursor_all_order.getString(cursor_all_order.getColumnIndex("cgst_amt"));
                    String igstTaxPercent = cursor_all_order.getString(cursor_all_order.getColumnIndex("igst"));
                    String igstTaxAmt = cursor_all_order.getString(cursor_all_order.getColumnIndex("igst_amt"));
                    ArrayList<ordertaxdetails> productTaxList = new ArrayList<>();
                    // A tax entry is added only when both its percent and its amount are present
                    // and aren't a zero form such as "0" or "0.00". A line with SGST and CGST set
                    // but IGST at "0" gets two entries.
                    if (!isStringNullOrEmptyOrZero(sgstTaxPercent) && !isStringNullOrEmptyOrZero(sgstTaxAmt))
                        productTaxList.add(new ordertaxdetails(sgstTaxId, isStringNullOrEmpty(sgstTaxPercent) ? 0.0 : Double.parseDouble(sgstTaxPercent), isStringNullOrEmpty(sgstTaxAmt) ? 0.0 : Double.parseDouble(sgstTaxAmt)));
                    if (!isStringNullOrEmptyOrZero(cgstTaxPercent) && !isStringNullOrEmptyOrZero(cgstTaxAmt))
                        productTaxList.add(new ordertaxdetails(cgstTaxId, isStringNullOrEmpty(cgstTaxPercent) ? 0.0 : Double.parseDouble(cgstTaxPercent), isStringNullOrEmpty(cgstTaxAmt) ? 0.0 : Double.parseDouble(cgstTaxAmt)));
                    if (!isStringNullOrEmptyOrZero(igstTaxPercent) && !isStringNullOrEmptyOrZero(igstTaxAmt))
                        productTaxList.add(new ordertaxdetails(igstTaxId, isStringNullOrEmpty(igstTaxPercent) ? 0.0 : Double.parseDouble(igstTaxPercent), isStringNullOrEmpty(igstTaxAmt) ? 0.0 : Double.parseDouble(igstTaxAmt)));
                    vo.setProductTaxes(productTaxList);
                    String taxableAmount = cursor_all_order.getString(cursor_all_order.getColumnIndex("taxable_amt"));
                    if (isStringNullOrEmpty(taxableAmount) == true)
                        taxableAmount = "0";
                    vo.setTaxableAmount(taxableAmount);
                    String totalAmountWithTax = cursor_all_order.getString(cursor_all_order.getColumnIndex("total_amt_with_tax"));
                    // A missing tax-inclusive total is sent as "0", as is a missing taxable amount
                    // above.
                    vo.setTotalAmountWithTax(isStringNullOrEmpty(totalAmountWithTax) ? "0" : totalAmountWithTax);

                    cartList = orders.get(position);
                    if (cartList == null) {
                        cartList = new ArrayList<CustomerorderVo>();
                    }

                    cartList.add(vo);
                    orders.put(position, cartList);
                } while (cursor_all_order.moveToNext());
            }
            cursor_all_order.close();
            return orders;
        }
        return null;
    }


    /**
     * Cart lines of a single order, grouped under the parsed order id. Unlike the no-argument
     * form, it fills no taxes, taxable amount or total. Null when the order has no lines.
     */
    public static SparseArray<ArrayList<CustomerorderVo>> getAllCustomerOrderList(String tmpCartId) {
        Cursor cursor_all_order = Select.from(TabCart.class).where("order_id=?", tmpCartId).fetchCursor();

        if (cursor_all_order != null && cursor_all_order.getCount() > 0) {
            SparseArray<ArrayList<CustomerorderVo>> orders = new SparseArray<ArrayList<CustomerorderVo>>();
            if (cursor_all_order.moveToFirst()) {
                ArrayList<CustomerorderVo> cartList = null;
                do {
                    CustomerorderVo vo = new CustomerorderVo();
                    vo.setNoOfPieces(cursor_all_order.getString(cursor_all_order.getColumnIndex("qty")));
                    vo.setProductID(cursor_all_order.getString(cursor_all_order.getColumnIndex("product_id")));
                    vo.setUnitOfMeasure(cursor_all_order.getString(cursor_all_order.getColumnIndex("units")));
                    vo.setOrderRate(cursor_all_order.getString(cursor_all_order.getColumnIndex("units_price")));
                    vo.setOrderQty(cursor_all_order.getString(cursor_all_order.getColumnIndex("qty")));
                    vo.setOrderAmount(cursor_all_order.getString(cursor_all_order.getColumnIndex("product_price")));


                    int orderid = Integer.parseInt(cursor_all_order.getString(cursor_all_order.getColumnIndex("order_id")));

                    String discountInPer = cursor_all_order.getString(cursor_all_order.getColumnIndex("disc_in_per"));
                    if (isStringNullOrEmpty(discountInPer) == true)
                        discountInPer = "0";
                    vo.setDiscountInPer(discountInPer);
                    String discountInAmt = cursor_all_order.getString(cursor_all_order.getColumnIndex("disc_in_amt"));
                    if (isStringNullOrEmpty(discountInAmt) == true)
                        discountInAmt = "0";
                    vo.setDiscountInAmt(discountInAmt);
                    vo.setSchemID("");

                    cartList = orders.get(orderid);
                    if (cartList == null) {
                        cartList = new ArrayList<CustomerorderVo>();
                    }

                    cartList.add(vo);
                    orders.put(orderid, cartList);
                } while (cursor_all_order.moveToNext());
            }
            cursor_all_order.close();
            return orders;
        }
        return null;
    }

    //for upload Data:
    public static ArrayList<DatabaseOrderDataVo> getOrderDetailForUpload(Context context, String orderId, String userId, String companyId) {
        // Builds one DatabaseOrderDataVo for each unsynced order, or only for the unsynced order
        // with the given local id, and attaches its cart lines from getAllCustomerOrderList. The
        // order date is stored as epoch milliseconds in text and sent as year-month-day. Returns
        // null when nothing matches. An order without cart lines is sent with no customer order
        // list set.
        Cursor cursor;
        SparseArray<ArrayList<CustomerorderVo>> allCustomerOrder = getAllCustomerOrderList();

        //get Tab order:
        if (orderId.equalsIgnoreCase("")) {
            // An empty orderId selects all unsynced orders. Otherwise the id is bound as an
            // argument, and the order must still be unsynced to be found.
            cursor = Select.from(TabOrderList.class).where("is_sync='0'").fetchCursor();
        } else {
            cursor = Select.from(TabOrderList.class).where("is_sync='0' and _id=?", orderId).fetchCursor();
        }

        ArrayList<DatabaseOrderDataVo> orderList = null;
        if (cursor != null && cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                orderList = new ArrayList<DatabaseOrderDataVo>();
                do {
                    DatabaseOrderDataVo vo = new DatabaseOrderDataVo();
                    int orderid = Integer.parseInt(cursor.getString(cursor.getColumnIndex("_id")));
                    // the cart table may be empty, in which case there are no order lines
                    ArrayList<CustomerorderVo> customerOrderList = allCustomerOrder != null ? allCustomerOrder.get(orderid) : null;

                    if (customerOrderList != null)
                        vo.setCustomerorder(customerOrderList);

                    vo.setCustomerid(cursor.getString(cursor.getColumnIndex("customer_id")));
                    vo.setTemporderid(cursor.getString(cursor.getColumnIndex("_id")));

                    vo.setOrderDate(DateTimeUtils.ConvertMiliSecondsToDate(Long.parseLong(cursor.getString(cursor.getColumnIndex("order_date"))), "yyyy-MM-dd"));
                    vo.setOrderTakenBY(cursor.getString(cursor.getColumnIndex("order_taken_by")));
                    vo.setOderTotalAmount(cursor.getString(cursor.getColumnIndex("total_price")));


                    vo.setType(cursor.getString(cursor.getColumnIndex("type")));

                    vo.setUserId(userId);
                    vo.setExpectedDeliveryDate(cursor.getString(cursor.getColumnIndex("expecteddeliverdate")));
                    vo.setRemarks(cursor.getString(cursor.getColumnIndex("remark")));
                    vo.setCompanyId(companyId);
                    String varOrderDiscountInPer = cursor.getString(cursor.getColumnIndex("discount_in_per"));
                    if (isStringNullOrEmpty(varOrderDiscountInPer) == true)
                        varOrderDiscountInPer = "0";
                    vo.setOrderDiscountInPer(varOrderDiscountInPer);

                    String varOrderDiscountInAmt = cursor.getString(cursor.getColumnIndex("discount_in_amt"));
                    if (isStringNullOrEmpty(varOrderDiscountInAmt) == true)
                        varOrderDiscountInAmt = "0";
                    vo.setOrderDiscountInAmt(varOrderDiscountInAmt);

                    vo.setDistributorid(cursor.getString(cursor.getColumnIndex("distributor_id")));
                    vo.setOrderAchievementId(cursor.getString(cursor.getColumnIndex("order_achievement_id")));
                    // The device type is fixed to Android, and latitude, longitude, amount and
                    // reference number are sent empty.
                    vo.setDevicetype("Android");

                    vo.setCheckinid(cursor.getString(cursor.getColumnIndex("check_in_id")));
                    vo.setOrdertype(cursor.getString(cursor.getColumnIndex("order_type")));
                    vo.setLattitude("");
                    vo.setLongitute("");
                    vo.setAmount("");
                    vo.setReferenceNo("");
                    orderList.add(vo);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return orderList;
    }

    //mode : I : Insert, USO : Update single order
    public static DatabaseOrderDataVo getOrderDetailForUploadObject(Context context, String orderId, String mode, String userId, String companyId) {
        Cursor cursor = null;
        SparseArray<ArrayList<CustomerorderVo>> allCustomerOrder = getAllCustomerOrderList();

        //get Tab order:
        if (orderId.equalsIgnoreCase("")) {
            cursor = Select.from(TabOrderList.class).where("is_sync='0'").fetchCursor();
        } else if (mode.equalsIgnoreCase("I"))
            cursor = Select.from(TabOrderList.class).where("is_sync='0' and _id=?", orderId).fetchCursor();
        else if (mode.equalsIgnoreCase("USO"))
            cursor = Select.from(TabOrderList.class).where(" _id=?", orderId).fetchCursor();

        DatabaseOrderDataVo vo = null;
        if (cursor != null && cursor.getCount() > 0) {
            vo = new DatabaseOrderDataVo();
            if (cursor.moveToFirst()) {
                do {
                    vo = new DatabaseOrderDataVo();
                    int orderid = Integer.parseInt(cursor.getString(cursor.getColumnIndex("_id")));
                    // the cart table may be empty, in which case there are no order lines
                    ArrayList<CustomerorderVo> customerOrderList = allCustomerOrder != null ? allCustomerOrder.get(orderid) : null;

                    if (customerOrderList != null)
                        vo.setCustomerorder(customerOrderList);

                    vo.setCustomerid(cursor.getString(cursor.getColumnIndex("customer_id")));
                    vo.setTemporderid(cursor.getString(cursor.getColumnIndex("_id")));

                    vo.setOrderDate(DateTimeUtils.ConvertMiliSecondsToDate(Long.parseLong(cursor.getString(cursor.getColumnIndex("order_date"))), "yyyy-MM-dd"));
                    vo.setOrderTakenBY(cursor.getString(cursor.getColumnIndex("order_taken_by")));
                    vo.setOderTotalAmount(cursor.getString(cursor.getColumnIndex("total_price")));

                    vo.setType(cursor.getString(cursor.getColumnIndex("type")));
                    vo.setUserId(userId);
                    vo.setLattitude("");
                    vo.setLongitute("");
                    vo.setAmount("");
                    vo.setReferenceNo("");

                    vo.setExpectedDeliveryDate(cursor.getString(cursor.getColumnIndex("expecteddeliverdate")));
                    vo.setRemarks(cursor.getString(cursor.getColumnIndex("remark")));
                    vo.setCompanyId(companyId);
                    String varOrderDiscountinper = cursor.getString(cursor.getColumnIndex("discount_in_per"));
                    if (isStringNullOrEmpty(varOrderDiscountinper) == true) varOrderDiscountinper = "0";
                    vo.setOrderDiscountInPer(varOrderDiscountinper);

                    String varOrderDiscountinAmt = cursor.getString(cursor.getColumnIndex("discount_in_amt"));
                    if (isStringNullOrEmpty(varOrderDiscountinAmt) == true) varOrderDiscountinAmt = "0";
                    vo.setOrderDiscountInAmt(varOrderDiscountinAmt);

                    vo.setDistributorid(cursor.getString(cursor.getColumnIndex("distributor_id")));
                    vo.setOrderAchievementId(cursor.getString(cursor.getColumnIndex("order_achievement_id")));
                    vo.setDevicetype("Android");

                    vo.setCheckinid(cursor.getString(cursor.getColumnIndex("check_in_id")));
                    vo.setOrdertype(cursor.getString(cursor.getColumnIndex("order_type")));
                    // Net amount, freight and dispatch mode are sent by this builder but not by
                    // getOrderDetailForUpload.
                    vo.setNetAmount(cursor.getString(cursor.getColumnIndex("net_amt")));
                    vo.setFreight(cursor.getString(cursor.getColumnIndex("freight")));
                    vo.setDispatcmodeid(cursor.getString(cursor.getColumnIndex("dispatch_mode_id")));

                    if (mode.equalsIgnoreCase("I")) {
                        vo.setOrderid("0");
                    } else if (mode.equalsIgnoreCase("USO")) {
                        vo.setOrderid(cursor.getString(cursor.getColumnIndex("server_order_id")));
                    }

                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return vo;
    }

    /*This function fetches ArrayList of DARListEntity */
    public static ArrayList<DARListEntity> getAllDARList(String pType) {
        // Unsynced check-in rows whose date-time text contains pType, mapped to DARListEntity.
        // pType is spliced into a LIKE pattern, so any fragment of the stored date-time text
        // selects the rows containing it, and a % or _ inside pType acts as a wildcard. Null when
        // nothing matches.
        ArrayList<DARListEntity> mListCheckIns = null;
        Cursor mCursorCheckIn = Select
                .from(TabEmployeeCheckIn.class)
                .where("IsSync='0' " +
                        "and CheckinDatetime like '%" + pType + "%'")
                .fetchCursor();
        if (mCursorCheckIn != null && mCursorCheckIn.getCount() > 0) {
            if (mCursorCheckIn.moveToFirst()) {
                mListCheckIns = new ArrayList<>();
                do {
                    DARListEntity mCheckInDetails = new DARListEntity();
                    mCheckInDetails.setEmployeeCheckinID(mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex("_id")));
                    mCheckInDetails.setEmployeeID(mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex(Constants.USERID)));
                    mCheckInDetails.setCheckinDatetime(mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex(Constants.CHECK_IN_DATETIME)));
                    mCheckInDetails.setCheckedinPlace(mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex(Constants.CHECKED_IN_PLACE)));
                    mCheckInDetails.setCheckedPlaceIDDetail(mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex(Constants.CHECKED_PLACE_ID_DETAIL)));
                    mCheckInDetails.setLongitude(mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex(Constants.LONGITUDE)));
                    mCheckInDetails.setLatitude(mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex(Constants.LATTITUDE)));
                    mCheckInDetails.setRemarks(mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex(Constants.REMARKS)));
                    mCheckInDetails.setAccuracyInMeters(mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex(Constants.ACCURACY_IN_METERS)));
                    mCheckInDetails.setIsSystem(mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex(Constants.IS_SYSTEM)));
                    mCheckInDetails.setGPSisON(mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex(Constants.GPS_IS_ON)));
                    mCheckInDetails.setDistanceInKM(mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex(Constants.DISTANCE_IN_KM)));
                    mCheckInDetails.setPlaceName(mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex(Constants.PLACE_NAME)));
                    mCheckInDetails.setPersonName(mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex(Constants.USERNAME)));
                    mCheckInDetails.setVisitTypeName(mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex(Constants.VISIT_TYPE_NAME)));
                    // The check-in time is left empty; the full date-time is already in
                    // CheckinDatetime.
                    mCheckInDetails.setCheckinTime("");

                    mCheckInDetails.setCheckoutTime(mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex(Constants.CHECK_OUT_DATETIME)));
                    mCheckInDetails.setCheckOutRemarks(mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex(Constants.CHECK_OUT_REMARKS)));

                    mCheckInDetails.setDistributorName(mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex(Constants.DISTRIBUTOR_NAME)));
                    mCheckInDetails.setCustomerName(mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex(Constants.CUSTOMER_NAME)));
                    mCheckInDetails.setDistributorID(mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex("DistributorID")));

                    mListCheckIns.add(mCheckInDetails);
                } while (mCursorCheckIn.moveToNext());
            }
            mCursorCheckIn.close();
        }
        return mListCheckIns;
    }


    /**
     * Maps a category cursor to id and name pairs. Null when the cursor is null or empty; the
     * cursor is closed when it had rows.
     */
    public static ArrayList<TabCategoryMaster> getCategory(Cursor mCursorUser) {
        ArrayList<TabCategoryMaster> mReturnCategory = null;
        if (mCursorUser != null && mCursorUser.getCount() > 0) {
            if (mCursorUser.moveToFirst()) {
                mReturnCategory = new ArrayList<TabCategoryMaster>();
                do {
                    TabCategoryMaster mList = new TabCategoryMaster();
                    mList.setCategoryid(mCursorUser.getString(mCursorUser.getColumnIndex(Constants.categoryid)));
                    mList.setCategoryname(mCursorUser.getString(mCursorUser.getColumnIndex(Constants.categoryname)));
                    mReturnCategory.add(mList);
                } while (mCursorUser.moveToNext());
            }
            mCursorUser.close();
        }
        return mReturnCategory;
    }

    /**
     * Same mapping for brands, using the item make id and item make name.
     */
    public static ArrayList<TabBrandMaster> getBrand(Cursor mCursorUser) {
        ArrayList<TabBrandMaster> mReturnCategory = null;
        if (mCursorUser != null && mCursorUser.getCount() > 0) {
            if (mCursorUser.moveToFirst()) {
                mReturnCategory = new ArrayList<TabBrandMaster>();
                do {
                    TabBrandMaster mList = new TabBrandMaster();
                    mList.setItemmakeid(mCursorUser.getString(mCursorUser.getColumnIndex(Constants.itemmakeid)));
                    mList.setItemmakename(mCursorUser.getString(mCursorUser.getColumnIndex(Constants.itemmakename)));
                    mReturnCategory.add(mList);
                } while (mCursorUser.moveToNext());
            }
            mCursorUser.close();
        }
        return mReturnCategory;
    }

    /*This function checks whether the employee has marked day in */
    public static String hasEmployeeMarkedDayIn(Context mContext) {
        // Returns "ok" when attendance is not compulsory; the preference defaults to compulsory.
        // Otherwise it reads the stored day state, whose default is MARK_DAY_IN. MARK_DAY_IN asks
        // the user to mark attendance first, DAY_OUT reports that the day is already closed, and
        // any other state returns "ok".
        SharedPrefManager objSharedPrefManager = new SharedPrefManager(mContext);
        if (!objSharedPrefManager.GetSPDataBoolean("SP_IS_DAY_IN_OUT_COMPULSORY", true)) {
            return "ok";
        }

        SharedPrefManagerSetting objSharedPrefManagerSetting = new SharedPrefManagerSetting(mContext);
        String hasMarkedDayIn = objSharedPrefManagerSetting
                .GetSPDataString("SP_DAY_IN_OUT", Constants.MARK_DAY_IN);
        if (hasMarkedDayIn.equalsIgnoreCase(Constants.MARK_DAY_IN)) {
            return "First Mark Your Attendance.";
        } else if (hasMarkedDayIn.equalsIgnoreCase(Constants.DAY_OUT)) {
            return "You have alreday marked Day Out for today!.";
        } else {
            return "ok";
        }
    }

    /**
     * Decides whether a check-in may go ahead, returning "Ok" or a reason. First, when attendance
     * is compulsory and the day state isn't ALLOW_CHECK_IN, it blocks with the day-in or day-out
     * message, or returns "" for any other state. Next, when a tour plan is synced, it may require
     * today's plan, reports a holiday or leave in that plan, and finally blocks when today already
     * has a leave or holiday check-in. With no tour plan rows at all it asks for a master data
     * sync.
     */
    public static String AllowUserToCheckInOrNot(Context mContext) {
        SharedPrefManagerSetting objSharedPrefManagerSetting = new SharedPrefManagerSetting(mContext);
        String hasMarkedDayIn = objSharedPrefManagerSetting.GetSPDataString("SP_DAY_IN_OUT", Constants.MARK_DAY_IN);
        LogUtils.printVerbose(TAG, "DayInOut--" + hasMarkedDayIn);

        // Both conditions must hold for this early return: a day state other than ALLOW_CHECK_IN,
        // and attendance being compulsory.
        if (!hasMarkedDayIn.equalsIgnoreCase(Constants.ALLOW_CHECK_IN)
                && new SharedPrefManager(mContext).GetSPDataBoolean("SP_IS_DAY_IN_OUT_COMPULSORY", true)) {
            if (hasMarkedDayIn.equalsIgnoreCase(Constants.MARK_DAY_IN)) {
                return "First Mark Your Attendance.";
            }
            if (hasMarkedDayIn.equalsIgnoreCase(Constants.DAY_OUT)) {
                return "You have alreday marked Day Out for today!";
            }
            LogUtils.printVerbose(TAG, "MSG-->>");
            return "";
        }
        /*Check Tour Plan , Holiday or leave is there or not*/
        String mCurrentDate = DateTimeUtils.GetTodaysDate("MM/dd/yyyy");
        // Today's plan row is found by LIKE on VisitDate1 with today formatted as month/day/year,
        // so the stored text has to contain exactly that form.
        ArrayList<TabTourPlanList> mTableTourPlan = Select("1=1", TabTourPlanList.class);
        ArrayList<TabTourPlanList> mTableTourPlanCurrentDate = Select("VisitDate1 like '%" + mCurrentDate + "%'", TabTourPlanList.class);
        if (mTableTourPlan.size() > 0) {
            // Unless the user may check in without a tour plan, today must have a plan row and its
            // TourPlanID must not be "0". The first matching row is the one tested.
            if (!new SharedPrefManager(mContext).GetSPDataBoolean("SP_ALLOW_CHECKIN_WITHOUT_TOUR_PLAN", false)) {
                if (mTableTourPlanCurrentDate.size() <= 0) {
                    return "Date is not showing in Tour Plan. \n Please contact administrator for special rights.";
                }
                if (mTableTourPlanCurrentDate.get(0).TourPlanID.equalsIgnoreCase("0")) {
                    return "You Have Not Fill Tour Plan For This Day.";
                }
            }
            // A holiday or leave in today's plan is reported only when the user is flagged as on
            // leave or the device is offline. A user who is online and not on leave gets "Ok" at
            // the next step.
            if ((objSharedPrefManagerSetting.GetSPDataBoolean("SP_ON_LEAVE", false) || !isInternetAvailable(mContext))
                    && mTableTourPlanCurrentDate.size() > 0) {
                // leavecode "1" marks a holiday, named from LeaveType. Otherwise onleave "true"
                // reports the first two letters of LeaveType in upper case, so a type starting
                // with "cl" shows as CL.
                if (mTableTourPlanCurrentDate.get(0).leavecode.equalsIgnoreCase("1")) {
                    return "You Have Holiday Of " + (mTableTourPlanCurrentDate.get(0).LeaveType.toLowerCase().replace("SH-", "")) + ".";
                }
                if (mTableTourPlanCurrentDate.get(0).onleave.equalsIgnoreCase("true")) {
                    String strLeaveStatus = mTableTourPlanCurrentDate.get(0).LeaveType;
                    return "You Have Marked " + strLeaveStatus.substring(0, 2).toUpperCase() + " For This Day.";
                }
            }
            /*END--> Check Tour Plan , Holiday or leave is there or not*/

            /*Check User Has Marked Holidya or leave*/
            String date = DateTimeUtils.GetTodaysDate("yyyy-MM-dd");
            if (!objSharedPrefManagerSetting.GetSPDataBoolean("SP_ON_LEAVE", false) && isInternetAvailable(mContext)) {
                return "Ok";
            }
            String visitTypeId = "";
            // The ids of visit types named leave or holiday are joined into a quoted,
            // comma-separated list. Ids 3 and 8 give "'3','8'" once the trailing comma is cut.
            // With no such types the list stays empty and the clause becomes "in ()", which SQLite
            // accepts and which matches nothing.
            ArrayList<TabVisitTypeMaster> tabVisitTypeMasters = SelectDistinct("VisitTypeName in ('leave','holiday')", "Srno", "VisitTypeId", TabVisitTypeMaster.class);
            for (TabVisitTypeMaster tabVisitTypeMas :
                    tabVisitTypeMasters) {
                visitTypeId += "'" + tabVisitTypeMas.VisitTypeId + "',";

            }
            // Today's check-ins are matched by LIKE on the year-month-day date, against the leave
            // and holiday place ids collected above.
            ArrayList<TabEmployeeCheckIn> mTableTourPlanCurrentOnleave = Select("CheckInDateTime like '%" + date + "%' and CheckedinPlace" +
                    "  in (" + (visitTypeId.length() > 0 ? visitTypeId.substring(0, visitTypeId.length() - 1) : visitTypeId) + ")",
                    TabEmployeeCheckIn.class);
            if (mTableTourPlanCurrentOnleave.size() == 0) {
                return "Ok";
            }
            // The first such check-in names its visit type detail, and that name goes into the
            // blocking message. The detail row must exist, since get(0) throws on an empty list.
            ArrayList<TabVisitTypeMaster> visitTypeDetails = Select("VisitTypeDetailID = " + "'" + mTableTourPlanCurrentOnleave.get(0).CheckedPlaceIdDetail + "'", TabVisitTypeMaster.class);
            return "You have applied for " + visitTypeDetails.get(0).Detail + " so you can't check in anymore.";
            /*END--> Check User Has Marked Holidya or leave*/
        }
        return "Please Sync Master Data.";
    }

    /**
     * Checks whether leave may be marked today, returning "Ok" or a reason. Only a tour plan row
     * for today with a non-zero TourPlanID triggers the checks, and even then a user who is online
     * and not flagged on leave passes at once. Otherwise a holiday or leave in the plan, or a
     * leave or holiday check-in already made today, blocks it with the same messages as
     * AllowUserToCheckInOrNot.
     */
    public static String AllowUserToMarkLeave(Context mContext) {
        SharedPrefManagerSetting objSharedPrefManagerSetting = new SharedPrefManagerSetting(mContext);
        /*Check Tour Plan , Holiday or leave is there or not*/
        ArrayList<TabTourPlanList> mTableTourPlanCurrentDate = Select("VisitDate1 like '%" + DateTimeUtils.GetTodaysDate("MM/dd/yyyy")
                + "%' and TourPlanID <> '0'", TabTourPlanList.class);

        String strMessage = "Ok";
        if (mTableTourPlanCurrentDate != null && mTableTourPlanCurrentDate.size() > 0) {
            if (!objSharedPrefManagerSetting.GetSPDataBoolean("SP_ON_LEAVE", false) && isInternetAvailable(mContext)) {
                return "Ok";
            }

            String visitTypeId = "";
            if (mTableTourPlanCurrentDate.get(0).leavecode.equalsIgnoreCase("1")) {
                return "You Have Holiday Of " + (mTableTourPlanCurrentDate.get(0).LeaveType.toLowerCase().replace("SH-", "")) + ".";
            }
            if (mTableTourPlanCurrentDate.get(0).onleave.equalsIgnoreCase("true")) {
                return "You Have Marked " + (mTableTourPlanCurrentDate.get(0).LeaveType.substring(0, 2).toUpperCase()) + " For This Day.";
            }
            String date = DateTimeUtils.GetTodaysDate("yyyy-MM-dd");
            /*Check list of leave*/
            ArrayList<TabVisitTypeMaster> tabVisitTypeMasters = SelectDistinct("VisitTypeName in ('leave','holiday')", "Srno", "VisitTypeId", TabVisitTypeMaster.class);
            for (TabVisitTypeMaster tabVisitTypeMas :
                    tabVisitTypeMasters) {
                visitTypeId += "'" + tabVisitTypeMas.VisitTypeId + "',";

            }
            ArrayList<TabEmployeeCheckIn> mTableTourPlanCurrentOnleave = Select("CheckInDateTime like '%" + date + "%' and CheckedinPlace" +
                    "  in (" + (!isStringNullOrEmpty(visitTypeId) ? visitTypeId.substring(0, visitTypeId.length() - 1) : visitTypeId) + ")",
                    TabEmployeeCheckIn.class);
            if (mTableTourPlanCurrentOnleave.size() != 0) {
                ArrayList<TabVisitTypeMaster> visitTypeDetails = Select("VisitTypeDetailID = " + "'" + mTableTourPlanCurrentOnleave.get(0).CheckedPlaceIdDetail + "'", TabVisitTypeMaster.class);
                strMessage = "You have applied for " + visitTypeDetails.get(0).Detail + " so you can't check in anymore.";
            }
        }

        LogUtils.printVerbose(TAG, "MSG-->>" + strMessage);
        return strMessage;
    }


    /**
     * Serialises every unsynced check-in as a JSON object and joins the objects with commas,
     * without enclosing brackets, so two rows give {...},{...} and no rows give the empty string.
     * When both coordinates are present, place, area and city are looked up again from them;
     * otherwise the stored names are used. The same applies separately to the check-out
     * coordinates.
     */
    public static String getAllCheckIn(Context mContext) {
        String strCheckINList = "";

        Cursor mCursorCheckIn = Select
                .from(TabEmployeeCheckIn.class)
                .where("IsSync='0'")
                .fetchCursor();
        if (mCursorCheckIn != null && mCursorCheckIn.getCount() > 0) {
            if (mCursorCheckIn.moveToFirst()) {
                // One map is reused for all rows. Every key is put again on each pass, so no value
                // is carried over from the previous row.
                Map<String, String> mapCheckIn = new HashMap<>();
                strCheckINList = "";
                do {
                    mapCheckIn.put(Constants.CHECK_IN_DATETIME, mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex(Constants.CHECK_IN_DATETIME)));
                    mapCheckIn.put(Constants.CHECKED_IN_PLACE, mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex(Constants.CHECKED_IN_PLACE)));
                    mapCheckIn.put(Constants.CHECKED_PLACE_ID_DETAIL, mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex(Constants.CHECKED_PLACE_ID_DETAIL)));
                    mapCheckIn.put(Constants.LONGITUDE, mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex(Constants.LONGITUDE)));
                    mapCheckIn.put(Constants.LATTITUDE, mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex(Constants.LATTITUDE)));
                    mapCheckIn.put(Constants.ACCURACY_IN_METERS, mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex(Constants.ACCURACY_IN_METERS)));
                    mapCheckIn.put(Constants.GPS_IS_ON, mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex(Constants.GPS_IS_ON)));
                    mapCheckIn.put(Constants.REMARKS, mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex(Constants.REMARKS)));
                    mapCheckIn.put("UserId", mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex("UserId")));
                    mapCheckIn.put(Constants.DISTANCE_IN_KM, mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex(Constants.DISTANCE_IN_KM)));

                    // When getAddress returns a bundle without keys, for example while offline,
                    // the three names become empty strings rather than the stored names, because
                    // getString returns null and the null check maps it to "".
                    if(mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex(Constants.LATTITUDE)).length() > 0 &&
                            mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex(Constants.LONGITUDE)).length() > 0){
                        Bundle mBundle = getAddress(mContext, Double.parseDouble(mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex(Constants.LATTITUDE))),
                                Double.parseDouble(mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex(Constants.LONGITUDE))));
                        if (mBundle != null) {
                            mapCheckIn.put(Constants.PLACE_NAME,  (isStringNullOrEmpty(mBundle.getString(Constants.Address)) ? "" : mBundle.getString(Constants.Address)));
                            mapCheckIn.put(Constants.CHECK_IN_AREA, (isStringNullOrEmpty(mBundle.getString(Constants.AreaName)) ? "" : mBundle.getString(Constants.AreaName)));
                            mapCheckIn.put(Constants.CHECK_IN_CITY, (isStringNullOrEmpty(mBundle.getString(Constants.CityName)) ? "" : mBundle.getString(Constants.CityName)));
                        }else{
                            mapCheckIn.put(Constants.PLACE_NAME,  (""));
                            mapCheckIn.put(Constants.CHECK_IN_AREA, ("") );
                            mapCheckIn.put(Constants.CHECK_IN_CITY, (""));
                        }
                    }else {
                        mapCheckIn.put(Constants.PLACE_NAME, mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex(Constants.PLACE_NAME)));
                        mapCheckIn.put(Constants.CHECK_IN_AREA, mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex(Constants.CHECK_IN_AREA)));
                        mapCheckIn.put(Constants.CHECK_IN_CITY, mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex(Constants.CHECK_IN_CITY)));
                    }


                    mapCheckIn.put(Constants.VISIT_TYPE_OBJECTIVE, mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex(Constants.VISIT_TYPE_OBJECTIVE)));
                    mapCheckIn.put(Constants.TEMP_CHECK_IN_ID, mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex("_id")));

                    mapCheckIn.put(Constants.CHECK_OUT_DATETIME, mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex(Constants.CHECK_OUT_DATETIME)));
                    mapCheckIn.put(Constants.CHECK_OUT_LONGITUDE, mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex(Constants.CHECK_OUT_LONGITUDE)));
                    mapCheckIn.put(Constants.CHECK_OUT_LATTITUDE, mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex(Constants.CHECK_OUT_LATTITUDE)));
                    mapCheckIn.put(Constants.CHECK_OUT_ACCURACY_IN_METERS, mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex(Constants.CHECK_OUT_ACCURACY_IN_METERS)));
                    mapCheckIn.put(Constants.CHECK_OUT_GPS_IS_ON, mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex(Constants.CHECK_OUT_GPS_IS_ON)));
                    mapCheckIn.put(Constants.CHECK_OUT_REMARKS, mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex(Constants.CHECK_OUT_REMARKS)));


                    // Check-out names follow the same rule, using the check-out coordinates.
                    if(mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex(Constants.CHECK_OUT_LATTITUDE)).length() > 0 &&
                            mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex(Constants.CHECK_OUT_LONGITUDE)).length() > 0){
                        Bundle mBundle = getAddress(mContext, Double.parseDouble(mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex(Constants.CHECK_OUT_LATTITUDE))),
                                Double.parseDouble(mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex(Constants.CHECK_OUT_LONGITUDE))));
                        if (mBundle != null) {
                            mapCheckIn.put(Constants.CHECK_OUT_PLACE_NAME,  (isStringNullOrEmpty(mBundle.getString(Constants.Address)) ? "" : mBundle.getString(Constants.Address)));
                            mapCheckIn.put(Constants.CHECK_OUT_AREA, (isStringNullOrEmpty(mBundle.getString(Constants.AreaName)) ? "" : mBundle.getString(Constants.AreaName)));
                            mapCheckIn.put(Constants.CHECK_OUT_CITY, (isStringNullOrEmpty(mBundle.getString(Constants.CityName)) ? "" : mBundle.getString(Constants.CityName)));
                        }else{
                            mapCheckIn.put(Constants.CHECK_OUT_PLACE_NAME,  (""));
                            mapCheckIn.put(Constants.CHECK_OUT_AREA, ("") );
                            mapCheckIn.put(Constants.CHECK_OUT_CITY, (""));
                        }
                    }else {
                        mapCheckIn.put(Constants.CHECK_OUT_PLACE_NAME, mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex(Constants.CHECK_OUT_PLACE_NAME)));
                        mapCheckIn.put(Constants.CHECK_OUT_AREA, mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex(Constants.CHECK_OUT_AREA)));
                        mapCheckIn.put(Constants.CHECK_OUT_CITY, mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex(Constants.CHECK_OUT_CITY)));
                    }


                    mapCheckIn.put("sampleproduct", mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex("sampleproduct")));
                    mapCheckIn.put("customerrating", mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex("customerrating")));
                    mapCheckIn.put("IsVisitObjectiveMet", mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex("IsVisitObjectiveMet")));
                    mapCheckIn.put("productshown", (isStringNullOrEmpty(mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex("productshown"))) ? "" : mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex("productshown"))));
                    mapCheckIn.put("SubVisitTypeObjective", (isStringNullOrEmpty(mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex("SubVisitTypeObjective"))) ? "" : mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex("SubVisitTypeObjective"))));
                    mapCheckIn.put("NextVisitTypeObjective", (isStringNullOrEmpty(mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex("NextVisitTypeObjective"))) ? "" : mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex("NextVisitTypeObjective"))));
                    // A missing tour plan customer id is sent as "0"; the other optional fields
                    // are sent as empty text.
                    mapCheckIn.put("TourPlanCustomerID", (isStringNullOrEmpty(mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex("TourPlanCustomerID"))) ? "0" : mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex("TourPlanCustomerID"))));
                    mapCheckIn.put("CheckinJointVisit", (isStringNullOrEmpty(mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex("CheckinJointVisit"))) ? "" : mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex("CheckinJointVisit"))));
                    mapCheckIn.put("nextvisitdate", (isStringNullOrEmpty(mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex("nextvisitdate"))) ? "" : mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex("nextvisitdate"))));

                    mapCheckIn.put("itemcategory", (isStringNullOrEmpty(mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex("itemcategory"))) ? "" : mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex("itemcategory"))));
                    mapCheckIn.put("itemsubcategory", (isStringNullOrEmpty(mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex("itemsubcategory"))) ? "" : mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex("itemsubcategory"))));

                    mapCheckIn.put("itembrand", (isStringNullOrEmpty(mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex("itembrand"))) ? "" : mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex("itembrand"))));
                    mapCheckIn.put("visitobjectivedetail", (isStringNullOrEmpty(mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex("visitobjectivedetail"))) ? "" : mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex("visitobjectivedetail"))));

                    mapCheckIn.put("customerstagelist", (isStringNullOrEmpty(mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex("customerstagelist"))) ? "" : mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex("customerstagelist"))));

                    mapCheckIn.put("IsProductiveCall", (isStringNullOrEmpty(mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex("IsProductiveCall"))) ? "" : mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex("IsProductiveCall"))));

                    mapCheckIn.put("SurgeryIDs", (isStringNullOrEmpty(mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex("SurgeryIDs"))) ? "" : mCursorCheckIn.getString(mCursorCheckIn.getColumnIndex("SurgeryIDs"))));


                    // new JSONObject(map) copies the map's entries at this moment, so reusing the
                    // map on the next pass does not change this row's text.
                    strCheckINList += new JSONObject(mapCheckIn).toString();
                    strCheckINList += ",";
                } while (mCursorCheckIn.moveToNext());
            }
            mCursorCheckIn.close();
            if(strCheckINList.length() > 0){
                // Removes the comma left after the last object.
                strCheckINList = strCheckINList.substring(0, strCheckINList.length() - 1);
            }

        }


        return strCheckINList;
    }

    /**
     * Hygiene visits of one customer as DatabaseHygieneVo objects. The visit date is parsed from
     * epoch milliseconds text, and hygiene_is_sync 0 becomes false. Null when the customer has
     * none.
     */
    public static ArrayList<DatabaseHygieneVo> getAllCustomerHygiene(Context context, String customer_id) {
        ArrayList<DatabaseHygieneVo> DatabaseHygieneVoList = null;
        Cursor query_select_customer_hygiene = Select.from(TabHygiene.class)
                .where("hygiene_customer_id = ?", String.valueOf(customer_id)).fetchCursor();

        if (query_select_customer_hygiene != null) {
            if (query_select_customer_hygiene.getCount() > 0) {
                if (query_select_customer_hygiene.moveToFirst()) {
                    DatabaseHygieneVoList = new ArrayList<DatabaseHygieneVo>();
                    do {
                        DatabaseHygieneVo databaseHygieneVo = new DatabaseHygieneVo();
                        databaseHygieneVo.setFieldId(query_select_customer_hygiene.getInt(query_select_customer_hygiene.getColumnIndex("_id")));
                        databaseHygieneVo.setCustomerId(query_select_customer_hygiene.getString(query_select_customer_hygiene
                                .getColumnIndex("hygiene_customer_id")));
                        databaseHygieneVo.setAfterImage(query_select_customer_hygiene.getString(query_select_customer_hygiene
                                .getColumnIndex("hygiene_before_img_path")));
                        databaseHygieneVo.setBeforeImage(query_select_customer_hygiene.getString(query_select_customer_hygiene
                                .getColumnIndex("hygiene_after_img_path")));
                        databaseHygieneVo.setAttendBy(query_select_customer_hygiene.getString(query_select_customer_hygiene
                                .getColumnIndex("hygiene_attended_by")));
                        databaseHygieneVo.setFeedback(query_select_customer_hygiene.getString(query_select_customer_hygiene
                                .getColumnIndex("hygiene_feedback")));
                        databaseHygieneVo.setRemark(query_select_customer_hygiene.getString(query_select_customer_hygiene
                                .getColumnIndex("hygiene_remark")));
                        databaseHygieneVo.setVisitdate(Long.parseLong(query_select_customer_hygiene.getString(query_select_customer_hygiene
                                .getColumnIndex("hygiene_visit_date"))));

                        databaseHygieneVo.setIsSync(query_select_customer_hygiene.getInt(query_select_customer_hygiene
                                .getColumnIndex("hygiene_is_sync")) != 0);

                        DatabaseHygieneVoList.add(databaseHygieneVo);
                    }
                    while (query_select_customer_hygiene.moveToNext());
                }
            }
            query_select_customer_hygiene.close();
        }
        return DatabaseHygieneVoList;
    }

    /**
     * Same mapping for every hygiene row not yet synced, for upload; the sync flag is not filled
     * in.
     */
    public static ArrayList<DatabaseHygieneVo> getAllCustomerHygieneNotUploaded(Context context) {
        ArrayList<DatabaseHygieneVo> DatabaseHygieneVoList = null;
        Cursor query_select_customer_hygiene = Select.from(TabHygiene.class)
                .where("hygiene_is_sync = '0'").fetchCursor();
        if (query_select_customer_hygiene != null) {
            if (query_select_customer_hygiene.getCount() > 0) {
                if (query_select_customer_hygiene.moveToFirst()) {
                    DatabaseHygieneVoList = new ArrayList<DatabaseHygieneVo>();
                    do {
                        DatabaseHygieneVo databaseHygieneVo = new DatabaseHygieneVo();
                        databaseHygieneVo.setFieldId(query_select_customer_hygiene.getInt(query_select_customer_hygiene.getColumnIndex("_id")));
                        databaseHygieneVo.setCustomerId(query_select_customer_hygiene.getString(query_select_customer_hygiene.getColumnIndex("hygiene_customer_id")));
                        databaseHygieneVo.setAfterImage(query_select_customer_hygiene.getString(query_select_customer_hygiene.getColumnIndex("hygiene_before_img_path")));
                        databaseHygieneVo.setBeforeImage(query_select_customer_hygiene.getString(query_select_customer_hygiene.getColumnIndex("hygiene_after_img_path")));
                        databaseHygieneVo.setAttendBy(query_select_customer_hygiene.getString(query_select_customer_hygiene.getColumnIndex("hygiene_attended_by")));
                        databaseHygieneVo.setFeedback(query_select_customer_hygiene.getString(query_select_customer_hygiene.getColumnIndex("hygiene_feedback")));
                        databaseHygieneVo.setRemark(query_select_customer_hygiene.getString(query_select_customer_hygiene.getColumnIndex("hygiene_remark")));
                        databaseHygieneVo.setVisitdate(Long.parseLong(query_select_customer_hygiene.getString(query_select_customer_hygiene.getColumnIndex("hygiene_visit_date"))));

                        DatabaseHygieneVoList.add(databaseHygieneVo);
                    } while (query_select_customer_hygiene.moveToNext());
                }
            }
            query_select_customer_hygiene.close();
        }
        return DatabaseHygieneVoList;
    }

    /**
     * Unsynced asset verifications for upload. The verification time is turned from milliseconds
     * into a formatted date-time string. Null when there are none.
     */
    public static ArrayList<DatabaseAssetVerificationVo> getAllCustomerAssetVerificationNotUploaded(Context context) {
        ArrayList<DatabaseAssetVerificationVo> DatabaseHygieneVoList = null;
        Cursor query_select_customer_hygiene = Select.from(TabAssetVerification.class)
                .where("asset_is_sync = '0'").fetchCursor();

        if (query_select_customer_hygiene != null) {
            if (query_select_customer_hygiene.getCount() > 0) {
                if (query_select_customer_hygiene.moveToFirst()) {
                    DatabaseHygieneVoList = new ArrayList<>();
                    do {
                        DatabaseAssetVerificationVo assetVerificationVo = new DatabaseAssetVerificationVo();

                        assetVerificationVo.setId(query_select_customer_hygiene.getString(query_select_customer_hygiene.getColumnIndex("asset_id")));
                        assetVerificationVo.setBarcode_complience(query_select_customer_hygiene.getString(query_select_customer_hygiene.getColumnIndex("barCode_complience")));
                        assetVerificationVo.setRemark(query_select_customer_hygiene.getString(query_select_customer_hygiene.getColumnIndex("asset_remark")));
                        String strdate = DateTimeUtils.ConvertMiliSecondsToDate(Long.parseLong(query_select_customer_hygiene.getString(query_select_customer_hygiene.getColumnIndex("asset_verification_date"))), "yyyy-MM-dd HH:mm a");
                        assetVerificationVo.setVerification_date(strdate);
                        assetVerificationVo.setVerification_person_id(query_select_customer_hygiene.getString(query_select_customer_hygiene.getColumnIndex("asset_verification_person_id")));
                        assetVerificationVo.setCheck_in_place(query_select_customer_hygiene.getString(query_select_customer_hygiene.getColumnIndex("asset_check_in_place")));
                        assetVerificationVo.setCheck_in_place_id(query_select_customer_hygiene.getString(query_select_customer_hygiene.getColumnIndex("asset_check_in_place_id")));
                        assetVerificationVo.setSign_image_path(query_select_customer_hygiene.getString(query_select_customer_hygiene.getColumnIndex("asset_sign_path")));

                        DatabaseHygieneVoList.add(assetVerificationVo);
                    }
                    while (query_select_customer_hygiene.moveToNext());
                }
            }
            query_select_customer_hygiene.close();
        }
        return DatabaseHygieneVoList;
    }

    /**
     * Assets of a customer (type Customer or empty) or of a distributor, chosen by the matching id
     * column; any other type returns null at once. asset_id and asset_value are parsed as ints, so
     * text that isn't an integer throws.
     */
    public static List<AssetEntity> getAllAsset(Context context, String type, String user_id) {
        ArrayList<AssetEntity> assetEntityList = null;
        Cursor query_select_customer_asset = null;

        if (type.equalsIgnoreCase("Customer") || type.equalsIgnoreCase("")) {
            query_select_customer_asset = Select.from(TabAssetList.class)
                    .where("customer_id = ?", String.valueOf(user_id))
                    .fetchCursor();
        } else if (type.equalsIgnoreCase("Distributor")) {
            query_select_customer_asset = Select.from(TabAssetList.class)
                    .where("distributor_id = ?", String.valueOf(user_id))
                    .fetchCursor();
        } else {
            return null;
        }

        if (query_select_customer_asset != null) {
            if (query_select_customer_asset.getCount() > 0) {
                if (query_select_customer_asset.moveToFirst()) {
                    assetEntityList = new ArrayList<AssetEntity>();
                    do {
                        AssetEntity assetDataBaseVo = new AssetEntity();
                        assetDataBaseVo.setAssetid(Integer.parseInt(query_select_customer_asset.getString(query_select_customer_asset
                                .getColumnIndex("asset_id"))));
                        assetDataBaseVo.setAssetname(query_select_customer_asset.getString(query_select_customer_asset
                                .getColumnIndex("asset_name")));
                        assetDataBaseVo.setAssetimage(query_select_customer_asset.getString(query_select_customer_asset
                                .getColumnIndex("asset_image")));
                        assetDataBaseVo.setInstallationDate(query_select_customer_asset.getString(query_select_customer_asset
                                .getColumnIndex("asset_installation_date")));
                        assetDataBaseVo.setManufacturerdate(query_select_customer_asset.getString(query_select_customer_asset
                                .getColumnIndex("asset_manufacturer_date")));
                        assetDataBaseVo.setRemarks(query_select_customer_asset.getString(query_select_customer_asset
                                .getColumnIndex("asset_remark")));
                        assetDataBaseVo.setAssetvalue(Integer.parseInt(query_select_customer_asset.getString(query_select_customer_asset
                                .getColumnIndex("asset_value"))));
                        assetDataBaseVo.setWarrenty(query_select_customer_asset.getString(query_select_customer_asset
                                .getColumnIndex("asset_warrenty")));
                        assetDataBaseVo.setBarcode(query_select_customer_asset.getString(query_select_customer_asset
                                .getColumnIndex("barcode")));

                        assetDataBaseVo.setVerified(query_select_customer_asset.getInt(query_select_customer_asset
                                .getColumnIndex("is_verified")) != 0);

                        assetEntityList.add(assetDataBaseVo);
                    }
                    while (query_select_customer_asset.moveToNext());
                }
            }
            query_select_customer_asset.close();
        }
        return assetEntityList;
    }

    /**
     * Marks the asset row with this id as verified locally by setting is_verified to '1' through
     * the Update helper.
     */
    public static void setUpdateAssetVerified(Context context, int assetId) {
        Update("asset_id='" + assetId + "'", TabAssetList.class, "is_verified='1'");
    }

    /**
     * Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.625 is 26.25,
     * plus 0.5 gives 26.75, which truncates to 26.
     */
    public static int GetPixelFromDips(Context context, float pixels) {
        // Get the screen's density scale
        final float scale = context.getResources().getDisplayMetrics().density;
        // Convert the dps to pixels, based on density scale
        return (int) (pixels * scale + 0.5f);
    }

    /**
     * Saves the bitmap into the shared MediaStore images collection under the title "Title" and
     * returns the new content URI. insertImage returns null when the insert fails, and Uri.parse
     * then throws on null.
     */
    public static Uri getUri(Context context, Bitmap source) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        source.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        Uri url = Uri.parse(MediaStore.Images.Media.insertImage(context.getContentResolver(), source, "Title", null));
        return url;
    }

    /**
     * Decodes the full image behind the URI at its original size through the content resolver, so
     * memory use grows with the image's pixel count.
     */
    public static Bitmap getBitmap(Context context, Uri uri) throws IOException {
        Bitmap selectedImage = MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);
        return selectedImage;
    }

    /**
     * Capitalises the first letter of each whitespace-separated word and lower-cases the rest:
     * "hELLO wORLD" becomes "Hello World", and "o'neil" becomes "O'neil". Whitespace runs are kept
     * as they are; null gives null.
     */
    public static String toTitleCase(String str) {
        if (str == null) {
            return null;
        }
        boolean space = true;
        StringBuilder builder = new StringBuilder(str);
        final int len = builder.length();
        for (int i = 0; i < len; ++i) {
            char c = builder.charAt(i);
            if (space) {
                if (!Character.isWhitespace(c)) {
                    builder.setCharAt(i, Character.toTitleCase(c));
                    space = false;
                }
            } else if (Character.isWhitespace(c)) {
                space = true;
            } else {
                builder.setCharAt(i, Character.toLowerCase(c));
            }
        }
        return builder.toString();
    }

    /**
     * Looks up a resource id by name, type and package. getIdentifier returns 0 when no such
     * resource exists; -1 is returned only when the lookup throws.
     */
    public static int getResourceId(Context context, String pVariableName, String pResourcename, String pPackageName) {
        try {
            return context.getResources().getIdentifier(pVariableName, pResourcename,
                    pPackageName);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Applies the form configuration without reordering boxes and outside instant mode.
     */
    public static void ControlsConfiguration(Context context, View mainLayout, ArrayList<FormConfigurationEntity.Data> dataList) {
        ControlsConfiguration(context, mainLayout, null, dataList, false);
    }

    /**
     * Same, without reordering; isInstant decides whether boxes not meant for the instant form are
     * hidden.
     */
    public static void ControlsConfiguration(Context context, View mainLayout, ArrayList<FormConfigurationEntity.Data> dataList, Boolean isInstant) {
        ControlsConfiguration(context, mainLayout, null, dataList, isInstant);
    }

    /**
     * Applies server form configuration to a screen. Every view under mainLayout is first tagged
     * as needing validation. Then, for each entry, the label view gets its new text and compulsory
     * flag. The box view is hidden when not visible, or in instant mode when not in the instant
     * view. The control gets its own required flag and may be disabled. With a parent layout
     * given, the box is moved to its mobile order. View ids are resolved at run time from the
     * names in the entries.
     */
    public static void ControlsConfiguration(Context context, View mainLayout, View parentLayout, ArrayList<FormConfigurationEntity.Data> dataList, Boolean isInstant) {
        ArrayList<View> controlList = getAllChildren(mainLayout);
        for (int j = 0; j < controlList.size(); j++) {
            // The default tag true means a control that has no entry in the configuration is still
            // validated. NeedToCheckValidation reads this tag.
            controlList.get(j).setTag(R.string.VALIDATION_REQUIRED, true);
        }

        for (int i = 0; i < dataList.size(); i++) {

            if (!Smart.isStringNullOrEmpty(dataList.get(i).actualid)) {
                LogUtils.printVerbose(TAG, dataList.get(i).actualid + "--" + dataList.get(i).boxid + "--" + getResourceId(context, dataList.get(i).actualid, "id", context.getPackageName()));

                View view = mainLayout.findViewById(getResourceId(context, dataList.get(i).actualid, "id", context.getPackageName()));
                if (view != null) {
                    if (view instanceof TextView)
                        ((TextView) view).setText(dataList.get(i).newlabelname);
                    if (view instanceof CustomTextView) {
                        CustomTextView cCustomTextView = (CustomTextView) view;
                        cCustomTextView.setText(dataList.get(i).newlabelname);
                        cCustomTextView.setCompulsory(dataList.get(i).isrequired);
                    }
                    if (view instanceof EditText) {
                        ((EditText) view).setText(dataList.get(i).newlabelname);
                    }
                }
            }

            if (!Smart.isStringNullOrEmpty(dataList.get(i).boxid)) {
                View boxview = mainLayout.findViewById(getResourceId(context, dataList.get(i).boxid, "id", context.getPackageName()));
                if (boxview != null) {
                    if (!dataList.get(i).isVisible()) {
                        boxview.setVisibility(View.GONE);
                    }

                    // In instant mode, boxes not marked for the instant view are hidden even when
                    // they are otherwise visible.
                    if (isInstant && !dataList.get(i).isinstantview) {
                        boxview.setVisibility(View.GONE);
                    }
                }
            }

            if (!Smart.isStringNullOrEmpty(dataList.get(i).controlid)) {
                View controlview = mainLayout.findViewById(getResourceId(context, dataList.get(i).controlid, "id", context.getPackageName()));
                if (controlview != null) {
                    controlview.setTag(R.string.VALIDATION_REQUIRED, dataList.get(i).isrequired);
                    if (!dataList.get(i).isenable) {
                        controlview.setEnabled(false);
                    }

                    // Such controls also stop requiring validation, so a field hidden in instant
                    // mode doesn't hold back the form.
                    if (isInstant && !dataList.get(i).isinstantview) {
                        controlview.setTag(R.string.VALIDATION_REQUIRED, false);
                    }
                }
            }

            if (parentLayout != null && !Smart.isStringNullOrEmpty(dataList.get(i).boxid)) {

                // mobileorder counts from 1, so 1 moves the box to index 0 of the parent. The box
                // is removed first, so the index counts the remaining children. Entries are
                // handled in list order, so a later move can shift boxes placed earlier. Boxes
                // must be direct children of parentLayout, because addView throws for a view that
                // still has a parent.
                if (!Smart.isStringNullOrEmpty(String.valueOf(dataList.get(i).mobileorder)) && dataList.get(i).mobileorder > 0) {

                    View boxview = mainLayout.
                            findViewById(getResourceId(context, dataList.get(i).boxid, "id", context.getPackageName()));
                    if (boxview != null) {
                        if (parentLayout instanceof LinearLayout) {
                            LinearLayout linear = (LinearLayout) parentLayout;
                            linear.removeView(boxview);
                            linear.addView(boxview, dataList.get(i).mobileorder - 1);
                        }
                    }

                }
            }
        }
    }

    /**
     * A control is validated only when it and its direct parent are both visible and its required
     * tag isn't false. A control with no tag counts as required. Only the direct parent is
     * checked, not higher ancestors.
     */
    public static boolean NeedToCheckValidation(View controlview) {
        if (((View) controlview.getParent()).getVisibility() != View.VISIBLE) {
            return false;
        }
        if (controlview.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (controlview.getTag(R.string.VALIDATION_REQUIRED) != null)
            return (boolean) controlview.getTag(R.string.VALIDATION_REQUIRED);
        else
            return true;
    }

    /**
     * Form for a control whose box isn't its direct parent: the given box's visibility replaces
     * the parent check, and the control's own visibility isn't consulted.
     */
    public static boolean NeedToCheckValidation(View boxview, View controlview) {
        if (boxview.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (controlview.getTag(R.string.VALIDATION_REQUIRED) != null)
            return (boolean) controlview.getTag(R.string.VALIDATION_REQUIRED);
        else
            return true;
    }

    /**
     * Enables or disables mainLayout and the views beneath it, containers included.
     */
    public static void EnableDisableAllFields(View mainLayout, boolean isEnable) {
        ArrayList<View> controlList = getAllChildren(mainLayout);

        for (int i = 0; i < controlList.size(); i++) {
            controlList.get(i).setEnabled(isEnable);
        }
    }

    /**
     * Walks the view tree depth first. A view that isn't a group is returned alone. For a group,
     * the list holds the containers as well as the leaf views, and a group without children
     * contributes nothing.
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
     * True for null, for "", for text made only of whitespace, and for the literal text null in
     * any letter case, such as "NULL".
     */
    public static Boolean isStringNullOrEmpty(String str) {
        if (TextUtils.isEmpty(str)) {
            return true;
        } else if (str.equalsIgnoreCase("null") || str.trim().length() == 0) {
            return true;
        } else
            return false;
    }

    /**
     * Adds the zero forms "0", "0.0" and "0.00" to the empty cases; "00" and "0.000" are not
     * treated as zero here.
     */
    public static Boolean isStringNullOrEmptyOrZero(String str) {
        if (Smart.isStringNullOrEmpty(str))
            return true;
        else if (str.equals("0"))
            return true;
        else if (str.equals("0.0"))
            return true;
        else if (str.equals("0.00"))
            return true;
        else
            return false;
    }

    /**
     * Same as isStringNullOrEmptyOrZero, plus "00".
     */
    public static Boolean isStringNullOrEmptyOrDoubleZero(String str) {
        if (Smart.isStringNullOrEmpty(str))
            return true;
        else if (str.equals("0"))
            return true;
        else if (str.equals("00"))
            return true;
        else if (str.equals("0.0"))
            return true;
        else if (str.equals("0.00"))
            return true;
        else
            return false;
    }

    /**
     * Empty cases plus "0" and "0.000"; here "0.0" and "0.00" count as non-zero.
     */
    public static Boolean isStringNullOrZero(String str) {
        if (Smart.isStringNullOrEmpty(str))
            return true;
        else if (str.equals("0"))
            return true;
        else if (str.equalsIgnoreCase("0.000"))
            return true;
        else
            return false;
    }

    /**
     * Reverse-geocodes one position into a bundle holding the full address (title-cased, with the
     * lines joined by commas), the locality as city and the sub-locality as area. The returned
     * bundle is never null. It is empty when there is no network, or when the lookup throws or
     * finds nothing, and it holds empty strings when Geocoder is absent or a coordinate is exactly
     * 0.0. getFromLocation runs synchronously, so the caller waits for the lookup.
     */
    public static Bundle getAddress(Context context, Double Latitude, Double Longitude) {
        Bundle bundle = new Bundle();

        if (Geocoder.isPresent()) {
            if (isNetworkAvailable(context)) {
                if (Latitude != 0.0 && Longitude != 0.0) {
                    Geocoder gcd = new Geocoder(context, Locale.getDefault());
                    List<Address> adresses = null;
                    try {
                        adresses = gcd.getFromLocation(Latitude, Longitude, 1);

                        if (adresses != null && adresses.size() > 0) {
                            Address address = adresses.get(0);

                            StringBuilder sb2 = new StringBuilder();

                            // Address lines run from 0 to getMaxAddressLineIndex inclusive, each
                            // followed by a comma, so the text ends with a comma.
                            for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                                sb2.append(address.getAddressLine(i)).append(",");
                            }

                            bundle.putString(Constants.Address, Smart.isStringNullOrEmpty(sb2.toString()) ? "" : Smart.toTitleCase(sb2.toString()));
                            bundle.putString(Constants.CityName, Smart.isStringNullOrEmpty(address.getLocality()) ? "" : address.getLocality());
                            bundle.putString(Constants.AreaName, Smart.isStringNullOrEmpty(address.getSubLocality()) ? "" : address.getSubLocality());

                            LogUtils.printVerbose(TAG, "Address-->" + sb2.toString());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    bundle.putString(Constants.Address, "");
                    bundle.putString(Constants.CityName, "");
                    bundle.putString(Constants.AreaName, "");
                }
            }
        } else {
            bundle.putString(Constants.Address, "");
            bundle.putString(Constants.CityName, "");
            bundle.putString(Constants.AreaName, "");

            LogUtils.printVerbose(TAG, "Address-->Service Not Present");
        }
        return bundle;
    }

    /**
     * Takes the frame closest to 1 microsecond into the video, that is the opening frame, as a
     * bitmap. Any failure is rethrown as a plain Throwable carrying the message, and the retriever
     * is released in both cases.
     */
    public static Bitmap retriveVideoFrameFromVideo(String videoPath) throws Throwable {
        Bitmap bitmap = null;
        MediaMetadataRetriever mediaMetadataRetriever = null;
        try {
            mediaMetadataRetriever = new MediaMetadataRetriever();
            // From API 14 the header-map form of setDataSource is used, which treats the path as a
            // URI and so also accepts a remote address; below that the plain path form is used.
            if (Build.VERSION.SDK_INT >= 14)
                mediaMetadataRetriever.setDataSource(videoPath, new HashMap<String, String>());
            else
                mediaMetadataRetriever.setDataSource(videoPath);
            bitmap = mediaMetadataRetriever.getFrameAtTime(1, MediaMetadataRetriever.OPTION_CLOSEST);
        } catch (Exception e) {
            e.printStackTrace();
            throw new Throwable("Exception in retriveVideoFrameFromVideo(String videoPath)" + e.getMessage());
        } finally {
            if (mediaMetadataRetriever != null) {
                mediaMetadataRetriever.release();
            }
        }
        return bitmap;
    }

    /**
     * Removes the notification this app posted with that id; an id that isn't showing is ignored.
     */
    public static void cancelNotification(Context mContext, int id) {
        NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(id);
    }

    /**
     * Picks a random colour from the integer array resource named mdcolor_ followed by typeColor,
     * and gives black when no such array exists. Math.random() × length stays below length, so the
     * index is in range.
     */
    public static int getMatColor(Context context, String typeColor) {
        int returnColor = Color.BLACK;
        int arrayId = context.getResources().getIdentifier("mdcolor_" + typeColor, "array", context.getApplicationContext().getPackageName());

        if (arrayId != 0) {
            TypedArray colors = context.getResources().obtainTypedArray(arrayId);
            int index = (int) (Math.random() * colors.length());
            returnColor = colors.getColor(index, Color.BLACK);
            colors.recycle();
        }
        return returnColor;
    }

    /**
     * Round initials badge made of the first letter of each space-separated word, upper-cased by
     * the builder, on a colour that ColorGenerator.DEFAULT derives from the name, so the same name
     * gets the same colour each time. "sales team" gives ST. An empty name gives an empty badge.
     */
    public static Drawable CreateNameDrawable(String name, int size, int height, int width) {
        ColorGenerator mDrawableBuilder = ColorGenerator.DEFAULT;
        int color = mDrawableBuilder.getColor(name);

        String letter = "";
        if (!Smart.isStringNullOrEmpty(name)) {
            StringBuilder builder = new StringBuilder();

            // first character of every word
            String[] parts = name.split(" ");
            for (String str : parts) {
                if (!Smart.isStringNullOrEmpty(str))
                    builder.append(str.charAt(0));
            }
            letter = builder.toString();
        }else{
            letter = "";
        }
        return TextDrawable.builder()
                .beginConfig()
                .textColor(Color.WHITE)
                .useFont(Typeface.DEFAULT)
                .fontSize(size)
                .width(width)
                .height(height)
                .toUpperCase()
                .endConfig()
                .buildRound(letter, color);
    }

    /**
     * Round badge showing the given text, upper-cased, on the given colour.
     */
    public static Drawable CreateDrawable(String name, int size, int height, int width, int color) {
        return TextDrawable.builder()
                .beginConfig()
                .textColor(Color.WHITE)
                .useFont(Typeface.DEFAULT)
                .fontSize(size)
                .width(width)
                .height(height)
                .toUpperCase()
                .endConfig()
                .buildRound(name, color);
    }

    /**
     * Initials badge like the first CreateNameDrawable, but on a colour chosen by the caller.
     */
    public static Drawable CreateNameDrawable(String name, int size, int height, int width, int color) {
        StringBuilder builder = new StringBuilder();

        if (!Smart.isStringNullOrEmpty(name)) {
            String[] parts = name.split(" ");
            for (String str : parts) {
                if (!Smart.isStringNullOrEmpty(str))
                    builder.append(str.charAt(0));
            }
        }else {
            builder.append("");
        }

        return TextDrawable.builder()
                .beginConfig()
                .textColor(Color.WHITE)
                .useFont(Typeface.DEFAULT)
                .fontSize(size)
                .width(width)
                .height(height)
                .toUpperCase()
                .endConfig()
                .buildRound(builder.toString(), color);
    }

    /**
     * From API 18 the Location object itself is asked. On older versions the global allow-mock
     * setting is read instead, and any value other than "0" counts as mock; that fallback looks at
     * the setting, not at the given location.
     */
    public static boolean isLocationFromMockProvider(Context context, Location location) {
        boolean isMockLocation = false;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            isMockLocation = location.isFromMockProvider();
        } else {

            String mockLocation = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ALLOW_MOCK_LOCATION);
            isMockLocation = !mockLocation.equals("0");
        }

        return isMockLocation;
    }

    /**
     * Reads the allow-mock-location secure setting; "0" means off and any other value on.
     */
    public static boolean isMockSettingsON(Context context) {
        String mockLocation = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ALLOW_MOCK_LOCATION);
        return !mockLocation.equals("0");
    }

    /**
     * Counts installed packages other than this app that request ACCESS_MOCK_LOCATION and returns
     * true when there is at least one. It makes one package-manager query per installed
     * application.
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
                LogUtils.printVerbose("Got exception ", e.getMessage());
            }
        }

        if (count > 0)
            return true;
        return false;
    }

    /**
     * Runtime permissions the app asks for, each paired with a short label describing what it is
     * used for.
     */
    public static List<PermissionVo> getAllApplicationPermission() {
        List<PermissionVo> permissionVos = new ArrayList<>();
        permissionVos.add(new PermissionVo(android.Manifest.permission.CAMERA, "Take Photo"));
        permissionVos.add(new PermissionVo(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, "Store Photo"));
        permissionVos.add(new PermissionVo(Manifest.permission.ACCESS_FINE_LOCATION, "Update Location"));
        permissionVos.add(new PermissionVo(Manifest.permission.ACCESS_COARSE_LOCATION, "Current Location"));
        permissionVos.add(new PermissionVo(Manifest.permission.WRITE_EXTERNAL_STORAGE, "Store Photo"));
        return permissionVos;
    }

    /**
     * Maps each of the four permissions to PERMISSION_GRANTED, as a reference that the results of
     * a permission request can be compared with or written into.
     */
    public static Map<String, Integer> getAllApplicationPermissionNeededResult() {
        Map<String, Integer> perms = new HashMap<String, Integer>();


        perms.put(android.Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
        perms.put(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
        perms.put(android.Manifest.permission.ACCESS_FINE_LOCATION, PackageManager.PERMISSION_GRANTED);
        perms.put(Manifest.permission.ACCESS_COARSE_LOCATION, PackageManager.PERMISSION_GRANTED);

        return perms;
    }

    /**
     * Runs the same query as Select: it fetches the rows of table matching whereClause and returns
     * them as a new ArrayList. No row is inserted.
     */
    public static ArrayList Insert(String whereClause, Class table) {
        LogUtils.printVerbose("Select", Select.from(table)
                .where(whereClause)
                .getSql());
        List data = new ArrayList<>();
        MelteTec.getDatabase(WelralorDb.class).beginTransaction();
        try {
            data = Select.from(table)
                    .where(whereClause)
                    .fetch();
            return new ArrayList(data);
        } finally {
            MelteTec.getDatabase(WelralorDb.class).endTransaction();
        }
    }


    /**
     * Fetches the rows matching whereClause, which is raw SQL text spliced into the query as
     * written, between beginTransaction and endTransaction. The SQL is built once for the log line
     * and again for the fetch, and the rows are returned in a new ArrayList.
     */
    public static ArrayList Select(String whereClause, Class table) {
        LogUtils.printVerbose("Select", Select.from(table)
                .where(whereClause)
                .getSql());
        List data = new ArrayList<>();
        MelteTec.getDatabase(WelralorDb.class).beginTransaction();
        try {
            data = Select.from(table)
                    .where(whereClause)
                    .fetch();
            return new ArrayList(data);
        } finally {
            MelteTec.getDatabase(WelralorDb.class).endTransaction();
        }
    }

    /**
     * Same as Select, except that the rows come from the query library's fetchCustom(table)
     * instead of fetch().
     */
    public static ArrayList SelectNew(String whereClause, Class table) {
        LogUtils.printVerbose("Select", Select.from(table)
                .where(whereClause)
                .getSql());
        List data = new ArrayList<>();
        MelteTec.getDatabase(WelralorDb.class).beginTransaction();
        try {
            data = Select.from(table)
                    .where(whereClause)
                    .fetchCustom(table);
            return new ArrayList(data);
        } finally {
            MelteTec.getDatabase(WelralorDb.class).endTransaction();
        }
    }

    /**
     * Returns a cursor over the matching rows instead of objects. The transaction ends in finally
     * before the caller reads the cursor, and the caller owns the cursor and has to close it.
     */
    public static Cursor SelectWithCursorResponse(String whereClause, Class table) {
        LogUtils.printVerbose("Select", Select.from(table)
                .where(whereClause)
                .getSql());

        MelteTec.getDatabase(WelralorDb.class).beginTransaction();
        try {
            return Select.from(table)
                    .where(whereClause)
                    .fetchCursor();
        } finally {
            MelteTec.getDatabase(WelralorDb.class).endTransaction();
        }
    }

    /**
     * DISTINCT select grouped by GroupBy and ordered by fields, run without the transaction the
     * other helpers use. The tax id lookups in this class pass taxid for both arguments.
     */
    public static ArrayList SelectDistinct(String whereClause, String fields, String GroupBy, Class table) {


        LogUtils.printVerbose("Select", Select.distinct()
                .from(table)
                .where(whereClause).groupBy(GroupBy).orderBy(fields)
                .getSql());
        List data = Select.distinct()
                .from(table)
                .where(whereClause).groupBy(GroupBy).orderBy(fields)
                .fetch();
        return new ArrayList(data);
    }

    /**
     * Selects only the listed columns, grouped by GroupBy and ordered by fields, and returns the
     * rows.
     */
    public static ArrayList SelectWithCount(String[] params, String whereClause, String fields, String GroupBy, Class table) {

        LogUtils.printVerbose("Select", Select.columns(params)
                        .from(table)
                        .where(whereClause)
                        .groupBy(GroupBy)
                        .orderBy(fields)
                        .getSql());

        List data = Select.columns(params)
                .from(table)
                .where(whereClause)
                .groupBy(GroupBy)
                .orderBy(fields)
                .fetch();

        return new ArrayList(data);
    }

    /**
     * Number of rows matching the clause. The count query runs twice, once for the log line and
     * once for the result.
     */
    public static int SelectWithCount(String whereClause, Class table) {
        LogUtils.printVerbose("Select",
                String.valueOf(Select.from(table)
                        .where(whereClause)
                        .count()));
        return Select.from(table)
                .where(whereClause)
                .count();
    }

    /**
     * Runs an UPDATE with raw SET text such as is_verified='1' and a raw where clause, then logs
     * the SQL, which is built again after the update has run.
     */
    public static void Update(String whereClause, Class table, String columns) {
        Update.table(table)
                .set(columns)
                .where(whereClause)
                .execute();
        LogUtils.printVerbose("Update",
                Update.table(table)
                        .set(columns)
                        .where(whereClause)
                        .getSql());
    }

    /**
     * Status of the first row of table matching the clause, or "" when none match. The rows are
     * read as TabTaskStatusMaster, so table must map to that type; any other type throws
     * ClassCastException at get(0).
     */
    public static String GetStatusName(String whereClause, Class table) {
        List data = Select.from(table)
                .where(whereClause)
                .fetch();
        List<TabTaskStatusMaster> names = new ArrayList(data);
        if (names.size() > 0) {
            return names.get(0).status;
        }
        return "";
    }

    /**
     * Name of the first matching row, or "". The rows are read as TabPersonMaster, so table must
     * hold that type.
     */
    public static String GetPersonName(String whereClause, Class table) {
        List data = Select.from(table)
                .where(whereClause)
                .fetch();
        List<TabPersonMaster> names = new ArrayList(data);
        if (names.size() > 0) {
            return names.get(0).Name;
        }
        return "";
    }

    /**
     * Returns the fetched list itself, without the copy and the transaction that Select adds.
     */
    public static List SelectList(String whereClause, Class table) {
        return Select.from(table)
                .where(whereClause)
                .fetch();
    }

    /**
     * Select with an ORDER BY text, such as a column name followed by ASC or DESC, inside the same
     * transaction wrapper.
     */
    public static ArrayList Select(String whereClause, Class tableName, String oderByClause) {
        List data = new ArrayList<>();
        MelteTec.getDatabase(WelralorDb.class).beginTransaction();
        LogUtils.printVerbose("Select", Select.distinct()
                .from(tableName)
                .where(whereClause)
                .orderBy(oderByClause).getSql());
        try {
            data = Select.from(tableName)
                    .where(whereClause)
                    .orderBy(oderByClause)
                    .fetch();
            return new ArrayList(data);
        } finally {
            MelteTec.getDatabase(WelralorDb.class).endTransaction();
        }
    }

    /**
     * Largest _id in the table, narrowed to int.
     */
    public static int getLastIdFromTable(Class table) {
        return (int) Select.from(table)
                .max("_id");
    }

    /**
     * Largest _id among the rows matching the clause, narrowed to int.
     */
    public static int getPrimaryIdFromTable(String whereClause, Class table) {
        return (int) Select.from(table)
                .where(whereClause)
                .max("_id");
    }

    /**
     * Deletes the rows matching the raw clause; "1=1", as used by LogOut and the wipe helpers,
     * empties the table.
     */
    public static void Delete(String whereClause, Class table) {
        LogUtils.printVerbose("Delete", Delete.from(table)
                .where(whereClause)
                .getSql());
        Delete.from(table)
                .where(whereClause)
                .execute();
    }

    /**
     * Select limited to the given columns, inside the same transaction wrapper as Select.
     */
    public static ArrayList SelectColumns(String[] columns, String whereClause, Class tableClass) {
        LogUtils.printVerbose("Select", Select.columns(columns).from(tableClass)
                .where(whereClause)
                .getSql());
        List data = new ArrayList<>();
        MelteTec.getDatabase(WelralorDb.class).beginTransaction();
        try {
            data = Select.columns(columns)
                    .from(tableClass)
                    .where(whereClause)
                    .fetch();
            return new ArrayList(data);
        } finally {
            MelteTec.getDatabase(WelralorDb.class).endTransaction();
        }
    }

    /**
     * Status of the first TabDashboardConfiguration row matching the clause, or "" when none. The
     * query reads TabDashboardConfiguration whatever table is passed.
     */
    public static String SelectDC(String whereClause, Class table) {
        List data = new ArrayList<>();
        MelteTec.getDatabase(WelralorDb.class).beginTransaction();
        try {
            data = Select.from(TabDashboardConfiguration.class)
                    .where(whereClause)
                    .fetch();
            data = new ArrayList(data);
        } finally {
            MelteTec.getDatabase(WelralorDb.class).endTransaction();
        }
        List<TabDashboardConfiguration> statuses = data;
        if (statuses.size() > 0) {
            return statuses.get(0).Status;
        }
        return "";
    }

    /**
     * Screen width in dp, rounded: 1080 px at density 3.0 gives 360.
     */
    public static int getScreenWidthInDPs(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        int dpWidth = Math.round(displayMetrics.widthPixels / displayMetrics.density);
        return dpWidth;
    }

    /**
     * Screen height in dp, rounded: 2220 px at density 3.0 gives 740.
     */
    public static int getScreenHeightInDPs(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        int dpHeight = Math.round(displayMetrics.heightPixels / displayMetrics.density);
        return dpHeight;
    }

    /**
     * Builds a synthetic motion event of the given action at the view's top-left corner, timed 100
     * ms after its down time, and dispatches it to the view as if the user had touched there.
     * Passing ACTION_DOWN to one of CallOrMsgToTask's fields opens its picker.
     */
    public static void InvokeTouchEvent(View v, int event) {
        long downTime = SystemClock.uptimeMillis();
        long eventTime = SystemClock.uptimeMillis() + 100;
        float x = 0.0f;
        float y = 0.0f;
        int metaState = 0;
        MotionEvent motionEvent = MotionEvent.obtain(
                downTime,
                eventTime,
                event,
                x,
                y,
                metaState
        );
        v.dispatchTouchEvent(motionEvent);
    }

    /**
     * Opens the file in another app with ACTION_VIEW. From Lollipop on, the file is shared as a
     * content URI from this app's FileProvider, whose authority is the package name followed by
     * .provider and must be declared in the manifest; older devices get a file URI. The MIME type
     * comes from the text after the last dot. Read permission is granted to the receiving app, and
     * any failure, such as no app to open it, is only logged.
     */
    public static void OpenDocument(Context context, String filePath) {

        try {
            File image = new File(filePath);
            Uri apkURI = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                    ? FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", image)
                    : Uri.fromFile(image);

            Intent intent = new Intent(Intent.ACTION_VIEW);
            String[] x = filePath.split("\\.");
            intent.setDataAndType(apkURI, MimeTypeMap.getSingleton().getMimeTypeFromExtension(x[x.length - 1]));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same URI and MIME setup as OpenDocument, but sent with ACTION_PICK.
     */
    public static void OpenVCFDocument(Context context, String filePath) {
        try {


            File image = new File(filePath);
            Uri apkURI = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                    ? FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", image)
                    : Uri.fromFile(image);

            Intent intent = new Intent(Intent.ACTION_PICK);
            String[] x = filePath.split("\\.");
            intent.setDataAndType(apkURI, MimeTypeMap.getSingleton().getMimeTypeFromExtension(x[x.length - 1]));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Input must be numbers and the four operators only, with no spaces or brackets; a malformed
     * operand throws NumberFormatException from getValue. Results are written back with
     * String.valueOf, so the text can grow forms like "12.0" or "1.0E-4", and getOperandPosition
     * skips a sign after E so such a result stays one number.
     */
    public static String GetBODMASValueCalculate(String expressionValue)
    {
        String ExpressionValue = expressionValue;
        // Each pass folds the leftmost * or /, or when there is none the leftmost + or -, and its
        // two operands into one number, until no operator is left. For "2+3*4", "3*4" becomes
        // "12.0", then "2+12.0" becomes "14.0". Input with no operator is returned as given.
        while (!isNum(ExpressionValue)) {
            List<Integer> priorList = getOperandPosition(ExpressionValue);
            // The list can't be empty here, because the loop only runs while an operator is present.
            int at = 0;
            while (at < priorList.size() && "*/".indexOf(ExpressionValue.charAt(priorList.get(at))) < 0) at++;
            if (at == priorList.size()) at = 0;
            // The left operand starts after the previous operator, or at the start.
            int start = at == 0 ? 0 : priorList.get(at - 1) + 1;
            int calPosition = priorList.get(at);
            // The right operand ends at the next operator, or at the end of the text when the
            // chosen operator is the last one. For "6/3-1" the first pass folds "6/3" into "2.0"
            // and keeps "-1", giving "2.0-1"; the second pass gives "1.0", which has no operator
            // left and is returned.
            if (priorList.size() < at + 2 || priorList.get(at + 1) == null) {
                ExpressionValue = ExpressionValue.substring(0, start) + getValue(ExpressionValue.substring(start), calPosition - start);
            } else {
                int nextPartIndex = priorList.get(at + 1);
                // Only the text between the neighbouring operators is evaluated. The result is then
                // spliced back between the rest of the expression.
                String subPart = getValue(ExpressionValue.substring(start, nextPartIndex), calPosition - start);

                ExpressionValue = ExpressionValue.substring(0, start) + subPart + ExpressionValue.substring(nextPartIndex);
            }
        }
        return ExpressionValue;
    }

    /**
     * True only when no operator appears, so "-3.0" is a number. The remaining characters are not
     * checked for digits.
     */
    public static boolean isNum(String str) {
        return getOperandPosition(str).isEmpty();
    }

    /**
     * Records the index of every operator. After sorting, element 0 is the leftmost operator and
     * element 1 the next one. A sign at the start, after another operator or after an exponent's
     * E, as in "-3.0+1" or "5.0E-4", belongs to its number and is not recorded.
     */
    public static List<Integer> getOperandPosition(String sub) {
        List<Integer> ints = new ArrayList<>();
        for (int i = 0; i < sub.length(); i++) {
            if ("+-*/".indexOf(sub.charAt(i)) >= 0 && i > 0 && "+-*/E".indexOf(sub.charAt(i - 1)) < 0) {
                ints.add(i);
            }
        }


        Collections.sort(ints);
        return ints;
    }

    /**
     * Applies the single operator at position to the numbers on either side: "3*4" with position 1
     * gives "12.0". An empty left part returns "0.0" without reading the right side, and a
     * character other than the four operators leaves 0.0. These are doubles, so dividing by zero
     * gives Infinity or NaN rather than throwing.
     */
    public static String getValue(String taxExpressionValue, int position) {
        double value = 0.0D;
        if (!isStringNullOrEmpty(taxExpressionValue.substring(0, position))) {
            double firstNumber = Double.parseDouble(taxExpressionValue.substring(0, position));
            double secondNumber = Double.parseDouble(taxExpressionValue.substring(position + 1));
            char operator = taxExpressionValue.charAt(position);
            if (operator == '*') {
                value = firstNumber * secondNumber;
            } else if (operator == '/') {
                value = firstNumber / secondNumber;
            } else if (operator == '+') {
                value = firstNumber + secondNumber;
            } else if (operator == '-') {
                value = firstNumber - secondNumber;
            }
            return String.valueOf(value);
        } else {
            return String.valueOf(0.0D);
        }
    }

    /**
     * Maps the extension, taken from the last dot onward and compared in lower case, to a category
     * label. Text without a dot, or with an extension not listed, gives "URL". A dot only in a
     * folder name, as in dir.v2/file, makes the extension ".v2/file", which is unlisted and so
     * also gives "URL".
     */
    public static String ShowDocumentNameFromExtension(String filePath) {
        String documentName = "URL";
        if (filePath.contains(".")) {
            String extension = filePath.substring(filePath.lastIndexOf(".")).toLowerCase();
            switch (extension) {
                case ".gif":
                    documentName = "GIF";
                    break;
                case ".png":
                case ".jpg":
                case ".jpeg":
                    documentName = "Image";
                    break;

                case ".mp3":
                case ".m4a":
                case ".mp4":
                    documentName = "Audio";
                    break;
                case ".xls":
                case ".xlsx":
                case ".rtf":
                case ".docx":
                case ".json":
                case ".js":
                case ".html":
                case ".xml":
                case ".odt":
                case ".doc":
                case ".pdf":
                case ".ppt":
                case ".psd":
                case ".txt":
                case ".pptx":
                    documentName = "Document";
                    break;
                case ".vcf":
                    documentName = "Contact";
                    break;

                case ".zip":
                    documentName = "ZIP";
                    break;
            }
        }
        return documentName;
    }

    /**
     * Shows a thumbnail for a file in imgFile. png, jpg and jpeg are loaded from uri by Glide; the
     * other listed extensions get their own icon, scaled to 160 × 160 and centre-cropped; anything
     * else, including .apk, gets the generic file icon. A path without a dot shows the launcher
     * icon.
     */
    public static void ShowDocumentFromExtension(Context context, ImageView imgFile, String filePath, String uri) {
        if (!filePath.contains(".")) {
            imgFile.setImageResource(R.mipmap.ic_launcher);
        } else {
            String extension = filePath.substring(filePath.lastIndexOf(".")).toLowerCase();
            switch (extension) {
                case ".gif":
                    Glide.with(context)
                            .load(R.drawable.ic_gif_file)
                            .apply(new RequestOptions().override(160, 160).centerCrop())
                            .into(imgFile);
                    break;
                case ".png":
                case ".jpg":
                case ".jpeg":
                    // Images are loaded from uri with default options, at full size, while gif
                    // shows an icon rather than the image.
                    Glide.with(context)
                            .load(uri)
                            .apply(new RequestOptions())
                            .into(imgFile);
                    break;
                case ".m4a":
                    Glide.with(context)
                            .load(R.drawable.ic_m4a_file)
                            .apply(new RequestOptions().override(160, 160).centerCrop())
                            .into(imgFile);
                    break;
                case ".mp3":
                    Glide.with(context)
                            .load(R.drawable.ic_mp3_file)
                            .apply(new RequestOptions().override(160, 160).centerCrop())
                            .into(imgFile);
                    break;
                case ".mp4":
                    Glide.with(context)
                            .load(R.drawable.ic_mp4_file)
                            .apply(new RequestOptions().override(160, 160).centerCrop())
                            .into(imgFile);
                    break;
                case ".csv":
                    Glide.with(context)
                            .load(R.drawable.ic_csv_file)
                            .apply(new RequestOptions().override(160, 160).centerCrop())
                            .into(imgFile);
                    break;
                case ".js":
                    Glide.with(context)
                            .load(R.drawable.ic_js_file)
                            .apply(new RequestOptions().override(160, 160).centerCrop())
                            .into(imgFile);
                    break;
                case ".css":
                    Glide.with(context)
                            .load(R.drawable.ic_css_file)
                            .apply(new RequestOptions().override(160, 160).centerCrop())
                            .into(imgFile);
                    break;
                case ".html":
                    Glide.with(context)
                            .load(R.drawable.ic_html_file)
                            .apply(new RequestOptions().override(160, 160).centerCrop())
                            .into(imgFile);
                    break;
                case ".xml":
                    Glide.with(context)
                            .load(R.drawable.ic_xml_file)
                            .apply(new RequestOptions().override(160, 160).centerCrop())
                            .into(imgFile);
                    break;
                case ".json":
                    Glide.with(context)
                            .load(R.drawable.ic_json_file)
                            .apply(new RequestOptions().override(160, 160).centerCrop())
                            .into(imgFile);
                    break;
                case ".vcf":
                    Glide.with(context)
                            .load(R.drawable.ic_vcf_file)
                            .apply(new RequestOptions().override(160, 160).centerCrop())
                            .into(imgFile);
                    break;
                case ".bmp":
                    Glide.with(context)
                            .load(R.drawable.ic_bmp_file)
                            .apply(new RequestOptions().override(160, 160).centerCrop())
                            .into(imgFile);
                    break;
                case ".zip":
                    Glide.with(context)
                            .load(R.drawable.ic_zip_file)
                            .apply(new RequestOptions().override(160, 160).centerCrop())
                            .into(imgFile);
                    break;
                case ".mov":
                    Glide.with(context)
                            .load(R.drawable.ic_mov_file)
                            .apply(new RequestOptions().override(160, 160).centerCrop())
                            .into(imgFile);
                    break;
                case ".avi":
                    Glide.with(context)
                            .load(R.drawable.ic_avi_file)
                            .apply(new RequestOptions().override(160, 160).centerCrop())
                            .into(imgFile);
                    break;
                case ".docx":
                    Glide.with(context)
                            .load(R.drawable.ic_docx_file)
                            .apply(new RequestOptions().override(160, 160).centerCrop())
                            .into(imgFile);
                    break;
                case ".xls":
                    Glide.with(context)
                            .load(R.drawable.ic_xls_file)
                            .apply(new RequestOptions().override(160, 160).centerCrop())
                            .into(imgFile);
                    break;
                case ".xlsx":
                    Glide.with(context)
                            .load(R.drawable.ic_xlsx_file)
                            .apply(new RequestOptions().override(160, 160).centerCrop())
                            .into(imgFile);
                    break;
                case ".rtf":
                    Glide.with(context)
                            .load(R.drawable.ic_rtf_file)
                            .apply(new RequestOptions().override(160, 160).centerCrop())
                            .into(imgFile);
                    break;
                case ".odt":
                    Glide.with(context)
                            .load(R.drawable.ic_odt_file)
                            .apply(new RequestOptions().override(160, 160).centerCrop())
                            .into(imgFile);
                    break;
                case ".doc":
                    Glide.with(context)
                            .load(R.drawable.ic_doc_file)
                            .apply(new RequestOptions().override(160, 160).centerCrop())
                            .into(imgFile);
                    break;
                case ".pdf":
                    Glide.with(context)
                            .load(R.drawable.ic_pdf_file)
                            .apply(new RequestOptions().override(160, 160).centerCrop())
                            .into(imgFile);
                    break;
                case ".ppt":
                    Glide.with(context)
                            .load(R.drawable.ic_ppt_file)
                            .apply(new RequestOptions().override(160, 160).centerCrop())
                            .into(imgFile);
                    break;
                case ".pptx":
                    Glide.with(context)
                            .load(R.drawable.ic_pptx_file)
                            .apply(new RequestOptions().override(160, 160).centerCrop())
                            .into(imgFile);
                    break;
                case ".psd":
                    Glide.with(context)
                            .load(R.drawable.ic_psd_file)
                            .apply(new RequestOptions().override(160, 160).centerCrop())
                            .into(imgFile);
                    break;
                case ".txt":
                    Glide.with(context)
                            .load(R.drawable.ic_txt_file)
                            .apply(new RequestOptions().override(160, 160).centerCrop())
                            .into(imgFile);
                    break;
                case ".apk":
                default:
                    Glide.with(context)
                            .load(R.drawable.ic_file_file)
                            .apply(new RequestOptions().override(160, 160).centerCrop())
                            .into(imgFile);
                    break;
            }
        }
    }

    /**
     * Same formula as unitPriceAfterDiscountCalculater, applied to the assessable total: 1000 at 5
     * percent gives 1000 − 0.05 × 1000 = 950.00, returned as "950.0000".
     */
    public static String totalPriceAfterDiscountCalculater(BigDecimal assesableAmount, BigDecimal discount) {

        BigDecimal agter_discount_to_assesable = assesableAmount.subtract(
                discount.divide(BigDecimal.valueOf(100))
                        .multiply(assesableAmount));

        return String.valueOf(agter_discount_to_assesable.setScale(4,BigDecimal.ROUND_HALF_EVEN));
    }

    /**
     * Rounds to the nearest multiple of roundOff, halves going up: with roundOff 0.5, 10.3 becomes
     * floor(10.55 / 0.5) × 0.5 = 10.5, and 10.2 becomes floor(10.45 / 0.5) × 0.5 = 10.0. A
     * roundOff of 0 returns the amount unchanged and so avoids a division by zero.
     */
    public static double getAmountAfterRoundOff(double amount, float roundOff) {
        if (roundOff == 0.0f) {
            return amount;
        }
        amount = amount + roundOff / 2;
        amount = Math.floor(amount / roundOff) * roundOff;
        return amount;
    }

    /**
     * taxableAmount × taxRate / 100 as a BigDecimal: 500 at 18 gives 9000 / 100 = 90. Division by
     * 100 always terminates, so divide without a scale can't throw here.
     */
    public static String GSTCalculaterOnTaxableAmount(BigDecimal taxableAmount, BigDecimal taxRate) {

        BigDecimal divPercentForGST = BigDecimal.valueOf(100);

        BigDecimal taxAmount = taxableAmount.multiply(taxRate).divide(divPercentForGST);
        return String.valueOf(taxAmount);
    }

    /**
     * Get Product Tax Details From Database
     *
     * @param context : Context
     * @return : SparseArray of ArrayList<productTaxes> keyed by product id
     */


    public static SparseArray<ArrayList<productTaxes>> getProductTaxDetail(Context context) {
        // Each tax row becomes a productTaxes entry listed under its product id. hassamestate is
        // text parsed with Boolean.parseBoolean, so only "true", in any case, counts as true. Null
        // when the table is empty.
        Cursor productTaxdetailCursor = Select.from(TabProductTaxDetail.class)
                .fetchCursor();
        if (productTaxdetailCursor != null && productTaxdetailCursor.getCount() > 0) {
            SparseArray<ArrayList<productTaxes>> taxDetailData = new SparseArray<>();
            if (productTaxdetailCursor.moveToFirst()) {
                do {
                    productTaxes taxDetailModel = new productTaxes();
                    taxDetailModel.setTaxid(productTaxdetailCursor.getInt(productTaxdetailCursor.getColumnIndex("taxid")));
                    taxDetailModel.setTaxname(productTaxdetailCursor.getString(productTaxdetailCursor.getColumnIndex("taxname")));
                    taxDetailModel.setTaxvalue(productTaxdetailCursor.getDouble(productTaxdetailCursor.getColumnIndex("taxvalue")));
                    taxDetailModel.setHassamestate(Boolean.parseBoolean(productTaxdetailCursor.getString(productTaxdetailCursor.getColumnIndex("hassamestate"))));
                    int productId = Integer.parseInt(productTaxdetailCursor.getString(productTaxdetailCursor.getColumnIndex("productid")));
                    ArrayList<productTaxes> productTaxes = taxDetailData.get(productId);
                    if (productTaxes == null)
                        productTaxes = new ArrayList<>();
                    productTaxes.add(taxDetailModel);
                    taxDetailData.put(productId, productTaxes);
                } while (productTaxdetailCursor.moveToNext());
            }
            productTaxdetailCursor.close();
            return taxDetailData;
        }
        return null;
    }


    /**
     * Get order details and set data into Object class
     *
     * @param context : Context
     * @param mode    : API Mode
     * @return : Object of Order details
     */


    public static DatabaseOrderDataVoNew getOrderDetailForUploadObjectForNewAPI(Context context, String gor_order_id, String mode, String personID, String companyID) {
        // Get order details from Database

        SparseArray<ArrayList<DatabaseOrderDataVoNew.CustomerOrder>> customerOrders = getAllCustomerOrderListForNewAPI();
        android.database.Cursor orderCursor = null;
        if (gor_order_id.equalsIgnoreCase("")) {
            orderCursor = Select.from(TabOrderList.class).where("is_sync='0'").fetchCursor();
        } else if (mode.equalsIgnoreCase("I")) {
            orderCursor = Select.from(TabOrderList.class).where("is_sync='0' and _id=?", gor_order_id).fetchCursor();
        } else if (mode.equalsIgnoreCase("USO")) {
            orderCursor = Select.from(TabOrderList.class).where(" _id=?", gor_order_id).fetchCursor();
        }


        if (orderCursor != null && orderCursor.getCount() > 0) {
            DatabaseOrderDataVoNew databaseOrderData = new DatabaseOrderDataVoNew();
            if (orderCursor.moveToFirst()) {
                do {
                    databaseOrderData = new DatabaseOrderDataVoNew();
                    // The order's lines are looked up by its parsed _id. The line map is null when
                    // the cart is empty, and the order then has no lines set.
                    ArrayList<DatabaseOrderDataVoNew.CustomerOrder> customerOrderArraylist = customerOrders != null
                            ? customerOrders.get(Integer.parseInt(orderCursor.getString(orderCursor.getColumnIndex("_id"))))
                            : null;
                    if (customerOrderArraylist != null)
                        databaseOrderData.setArr_customerorder(customerOrderArraylist);
                    // Set Value in all Fields
                    databaseOrderData.setCustomerid(orderCursor.getString(orderCursor.getColumnIndex("customer_id")));
                    databaseOrderData.setTemporderid(orderCursor.getString(orderCursor.getColumnIndex("_id")));
                    databaseOrderData.setOrderdate(DateTimeUtils.ConvertMiliSecondsToDate(Long.parseLong(orderCursor.getString(orderCursor.getColumnIndex("order_date"))), "yyyy-MM-dd"));
                    databaseOrderData.setOrdertakenby(orderCursor.getString(orderCursor.getColumnIndex("order_taken_by")));
                    databaseOrderData.setType(isStringNullOrEmpty(orderCursor.getString(orderCursor.getColumnIndex("type"))) ? "U" : orderCursor.getString(orderCursor.getColumnIndex("type")));
                    databaseOrderData.setPersonid(personID);
                    databaseOrderData.setLatitude("");
                    databaseOrderData.setLongitude("");
                    databaseOrderData.setExpecteddeliverydate(orderCursor.getString(orderCursor.getColumnIndex("expecteddeliverdate")));
                    databaseOrderData.setRemarks(orderCursor.getString(orderCursor.getColumnIndex("remark")));
                    databaseOrderData.setCompanyid(companyID);
                    String orderDisInPer = orderCursor.getString(orderCursor.getColumnIndex("discount_in_per"));
                    databaseOrderData.setOrdrediscountperc(isStringNullOrEmpty(orderDisInPer) ? "0" : orderDisInPer);
                    String orderdisamt = orderCursor.getString(orderCursor.getColumnIndex("discount_in_amt"));
                    databaseOrderData.setOrderdiscountamt(isStringNullOrEmpty(orderdisamt) ? "0" : orderdisamt);
                    String distributorId = orderCursor.getString(orderCursor.getColumnIndex("distributor_id"));
                    databaseOrderData.setDistributorid(isStringNullOrEmpty(distributorId) ? "0" : distributorId);
                    String orderachievement = orderCursor.getString(orderCursor.getColumnIndex("order_achievement_id"));
                    databaseOrderData.setOrderachievementid(isStringNullOrEmpty(orderachievement) ? "0" : orderachievement);
                    databaseOrderData.setDevicetype("Android");
                    String checkInId = orderCursor.getString(orderCursor.getColumnIndex("check_in_id"));
                    databaseOrderData.setCheckinid(isStringNullOrEmpty(checkInId) ? "0" : checkInId);
                    databaseOrderData.setOrdertype(orderCursor.getString(orderCursor.getColumnIndex("order_type")));
                    databaseOrderData.setTotalorderamount(orderCursor.getString(orderCursor.getColumnIndex("total_price")));
                    String strFreight = orderCursor.getString(orderCursor.getColumnIndex("freight"));
                    databaseOrderData.setFreightstatus(isStringNullOrEmpty(strFreight) ? "" : orderCursor.getString(orderCursor.getColumnIndex("freight")));
                    String dispatch_mode_id = orderCursor.getString(orderCursor.getColumnIndex("dispatch_mode_id"));
                    databaseOrderData.setDispatchtypeid(isStringNullOrEmpty(dispatch_mode_id) ? "0" : dispatch_mode_id);
                    String strRoundOff = orderCursor.getString(orderCursor.getColumnIndex("roundoff"));
                    databaseOrderData.setRoundoff(isStringNullOrEmpty(strRoundOff) ? "0.0" : orderCursor.getString(orderCursor.getColumnIndex("roundoff")));
                    databaseOrderData.setAddress("");
                    if (mode.equalsIgnoreCase("I")) {
                        databaseOrderData.setOrderid("0");
                    } else if (mode.equalsIgnoreCase("USO")) {
                        databaseOrderData.setOrderid(orderCursor.getString(orderCursor.getColumnIndex("server_order_id")));
                    }
                } while (orderCursor.moveToNext());
            }
            orderCursor.close();
            return databaseOrderData;
        }
        return null;
    }


    /*
    * Get List of order for New Api
    * */
    public static SparseArray<ArrayList<DatabaseOrderDataVoNew.CustomerOrder>> getAllCustomerOrderListForNewAPI() {
        // Cart lines in the newer line format, grouped by local order id with missing ids under 0,
        // each with up to three GST entries and "0" for missing discounts and amounts. The detail
        // and catalogue item ids are fixed to "0". Null when the cart has no rows.
        SparseArray<ArrayList<DatabaseOrderDataVoNew.CustomerOrder>> customerOrders = null;
        android.database.Cursor customerOrderCursor = com.meltetec.query.Select.from(TabCart.class).fetchCursor();
        if (customerOrderCursor != null && customerOrderCursor.getCount() > 0) {
            customerOrders = new SparseArray<>();
            if (customerOrderCursor.moveToFirst()) {
                do {
                    DatabaseOrderDataVoNew.CustomerOrder customerOrder = new DatabaseOrderDataVoNew.CustomerOrder();
                    customerOrder.setItemid(customerOrderCursor.getString(customerOrderCursor.getColumnIndex("product_id")));
                    customerOrder.setUnitid(customerOrderCursor.getString(customerOrderCursor.getColumnIndex("units")));
                    customerOrder.setItemrate(customerOrderCursor.getString(customerOrderCursor.getColumnIndex("units_price")));
                    customerOrder.setOrderqty(customerOrderCursor.getString(customerOrderCursor.getColumnIndex("qty")));
                    String orderId = customerOrderCursor.getString(customerOrderCursor.getColumnIndex("order_id"));
                    int in_order_id = Integer.parseInt(isStringNullOrEmpty(orderId) ? "0" : customerOrderCursor.getString(customerOrderCursor.getColumnIndex("order_id")));

                    String disInPer = customerOrderCursor.getString(customerOrderCursor.getColumnIndex("disc_in_per"));
                    customerOrder.setItemdiscountperc(isStringNullOrEmpty(disInPer) ? "0" : disInPer);
                    String itemdiscountamt = customerOrderCursor.getString(customerOrderCursor.getColumnIndex("disc_in_amt"));
                    customerOrder.setItemdiscountamount(isStringNullOrEmpty(itemdiscountamt) ? "0" : itemdiscountamt);
                    int gorSGSTId = 0;
                    int gorCGSTId = 0;
                    int gorIGSTId = 0;
                    // Tax ids are looked up by name, as in getAllCustomerOrderList; a name that
                    // isn't found keeps id 0.
                    ArrayList sgstID = SelectDistinct("taxname='" + Constants.SGST + "'", "taxid", "taxid", TabProductTaxDetail.class);
                    if (sgstID.size() > 0)
                        gorSGSTId = ((TabProductTaxDetail) sgstID.get(0)).getTaxid();
                    ArrayList cgstID = SelectDistinct("taxname='" + Constants.CGST + "'", "taxid", "taxid", TabProductTaxDetail.class);
                    if (cgstID.size() > 0)
                        gorCGSTId = ((TabProductTaxDetail) cgstID.get(0)).getTaxid();
                    ArrayList igstID = SelectDistinct("taxname='" + Constants.IGST + "'", "taxid", "taxid", TabProductTaxDetail.class);
                    if (igstID.size() > 0)
                        gorIGSTId = ((TabProductTaxDetail) igstID.get(0)).getTaxid();
                    String sgst = customerOrderCursor.getString(customerOrderCursor.getColumnIndex("sgst"));
                    String sgst_amt = customerOrderCursor.getString(customerOrderCursor.getColumnIndex("sgst_amt"));
                    String cgst = customerOrderCursor.getString(customerOrderCursor.getColumnIndex("cgst"));
                    String cgst_amt = customerOrderCursor.getString(customerOrderCursor.getColumnIndex("cgst_amt"));
                    String igst = customerOrderCursor.getString(customerOrderCursor.getColumnIndex("igst"));
                    String igst_amt = customerOrderCursor.getString(customerOrderCursor.getColumnIndex("igst_amt"));
                    ArrayList<ordertaxdetails> ordertaxdetailsArrayList = new ArrayList<>();
                    if (!isStringNullOrEmptyOrZero(sgst) && !isStringNullOrEmptyOrZero(sgst_amt))
                        ordertaxdetailsArrayList.add(new ordertaxdetails(gorSGSTId, isStringNullOrEmpty(sgst) ? 0 : Double.parseDouble(sgst), isStringNullOrEmpty(sgst_amt) ? 0 : Double.parseDouble(sgst_amt)));
                    if (!isStringNullOrEmptyOrZero(cgst) && !isStringNullOrEmptyOrZero(cgst_amt))
                        ordertaxdetailsArrayList.add(new ordertaxdetails(gorCGSTId, isStringNullOrEmpty(cgst) ? 0 : Double.parseDouble(cgst), isStringNullOrEmpty(cgst_amt) ? 0 : Double.parseDouble(cgst_amt)));
                    if (!isStringNullOrEmptyOrZero(igst) && !isStringNullOrEmptyOrZero(igst_amt))
                        ordertaxdetailsArrayList.add(new ordertaxdetails(gorIGSTId, isStringNullOrEmpty(igst) ? 0 : Double.parseDouble(igst), isStringNullOrEmpty(igst_amt) ? 0 : Double.parseDouble(igst_amt)));
                    customerOrder.setArr_ordertaxdetails(ordertaxdetailsArrayList);
                    String taxAmount = customerOrderCursor.getString(customerOrderCursor.getColumnIndex("taxable_amt"));
                    customerOrder.setOrdertaxableamount(isStringNullOrEmpty(taxAmount) ? "0" : taxAmount);
                    String amount = customerOrderCursor.getString(customerOrderCursor.getColumnIndex("total_amt_with_tax"));
                    customerOrder.setOrderamount(isStringNullOrEmpty(amount) ? "0" : amount);
                    customerOrder.setOrderdetailid("0");
                    customerOrder.setCatalogitemid("0");
                    ArrayList<DatabaseOrderDataVoNew.CustomerOrder> customerOrderArraylist = customerOrders.get(in_order_id);
                    if (customerOrderArraylist == null)
                        customerOrderArraylist = new ArrayList<>();
                    customerOrderArraylist.add(customerOrder);
                    customerOrders.put(in_order_id, customerOrderArraylist);
                } while (customerOrderCursor.moveToNext());
            }
            customerOrderCursor.close();
        }
        return customerOrders;
    }


    /**
     * True when the contacts phone lookup finds at least one entry for the number, which is
     * URL-encoded into the filter URI. Reading contacts needs the READ_CONTACTS permission. The
     * cursor is closed in finally.
     */
    public static boolean ContactExists(Context context, String number) {
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
        String[] mPhoneNumberProjection = {ContactsContract.PhoneLookup._ID, ContactsContract.PhoneLookup.NUMBER, ContactsContract.PhoneLookup.DISPLAY_NAME};
        Cursor cur = context.getContentResolver().query(uri, mPhoneNumberProjection, null, null, null);
        try {
            if (cur.moveToFirst()) {
                return true;
            }
        } finally {
            if (cur != null) {
                cur.close();
            }
        }
        return false;
    }


    /**
     * Makes a real HTTP request to a fixed public host and returns true only for status 200. The
     * connect timeout is 10 seconds. On the main thread Android throws
     * NetworkOnMainThreadException, which is not an IOException, unless the thread's StrictMode
     * policy has been relaxed as CreatePDFFile does.
     */
    public static boolean connectGoogle() {
        try {
            URL url = new URL("http://www.google.com");
            HttpURLConnection urlc = (HttpURLConnection) url.openConnection();
            urlc.setRequestProperty("User-Agent", "Test");
            urlc.setRequestProperty("Connection", "close");
            urlc.setConnectTimeout(10000);
            urlc.connect();
            return (urlc.getResponseCode() == 200);
        } catch (IOException e) {
            LogUtils.printVerbose(TAG, "IOException in connectGoogle())");
            return false;
        }
    }

    /**
     * Single-point form: wraps the attendance coordinates as one geofence location and passes it
     * to isUserDayInDefinedRadius.
     */
    public static Boolean isUserInDefinedRadius(Activity activity, Double userCurrentLatitude, Double userCurrentLongitude, Double userAttendanceLatitude, Double userAttendanceLongitude, int distanceInMeter) {
        ArrayList<EmployeeDayInOutListEntity.Data.Geofencinglocation> geofencinglocationArrayList = new ArrayList<>();
        geofencinglocationArrayList.add(new EmployeeDayInOutListEntity.Data.Geofencinglocation(String.valueOf(userAttendanceLatitude), String.valueOf(userAttendanceLongitude)));
        return isUserDayInDefinedRadius(activity, userCurrentLatitude, userCurrentLongitude, geofencinglocationArrayList, distanceInMeter);
    }

    /**
     * True when the current position is strictly closer than distanceInMeter to at least one
     * geofence point, measured with Location.distanceTo. A radius of 0 or less returns false
     * without measuring, and so does an empty list. Point coordinates are parsed from text, so a
     * non-numeric entry throws NumberFormatException.
     */
    public static Boolean isUserDayInDefinedRadius(Activity activity, Double userCurrentLatitude, Double userCurrentLongitude, ArrayList<EmployeeDayInOutListEntity.Data.Geofencinglocation> geofencinglocationArrayList, int distanceInMeter) {
        LogUtils.printInfo(TAG, String.valueOf(distanceInMeter));
        Boolean result = false;
        if (distanceInMeter > 0) {
            for (int i = 0; i < geofencinglocationArrayList.size(); i++) {
                // attendanceLocation holds the user's current position and is rebuilt on each
                // pass; companyLocation holds the geofence point being tested.
                Location attendanceLocation = new Location("");
                attendanceLocation.setLatitude(userCurrentLatitude);
                attendanceLocation.setLongitude(userCurrentLongitude);
                Location companyLocation = new Location("");
                companyLocation.setLatitude(Double.parseDouble(geofencinglocationArrayList.get(i).getLatitude()));
                companyLocation.setLongitude(Double.parseDouble(geofencinglocationArrayList.get(i).getLongitude()));
                float distance = attendanceLocation.distanceTo(companyLocation);
                LogUtils.printVerbose(TAG, "Distance----" + Double.toString(distance));
                if (distance < distanceInMeter) {
                    result = true;
                }
            }
        } else
            result = false;

        return result;
    }

    /**
     * Writes an invoice, or a quotation for any other trans_type, into the Document folder on
     * external storage as invoice.pdf or quotation.pdf, replacing the previous file. It first
     * flattens the items into table cells and running totals, then builds the header, party and
     * item tables, the totals row, terms, bank details and signature, and writes them in order.
     * Returns true after a success toast. Any exception, including a failed logo or signature
     * download, returns false, so the declared checked exceptions never reach the caller.
     */
    public static Boolean CreatePDFFile(String trans_type, ArrayList<PDFDataListEntity> maindata, final Context mContext, GetPriceListCompanyDetailEntity.Data customerdata) throws FileNotFoundException, DocumentException, MalformedURLException {
        try {

            ArrayList<String> arr_item_list = new ArrayList<>();
            ArrayList<String> arr_item_qty = new ArrayList<>();
            ArrayList<String> arr_item_amount = new ArrayList<>();
            ArrayList<String> arr_item_tax = new ArrayList<>();
            ArrayList<String> arr_item_net_amount = new ArrayList<>();
            ArrayList<Object> arr_freeze = new ArrayList<>();

            arr_item_list.clear();
            arr_item_qty.clear();
            arr_item_amount.clear();
            arr_item_tax.clear();
            arr_item_net_amount.clear();
            arr_freeze.clear();
            boolean flag = false;


            String taxvalue = "";
            for (int i = 0; i < maindata.size(); i++) {

                String quantiy = maindata.get(i).getQty();
                String price = maindata.get(i).getPrice();
                // The line amount is quantity × price in float, so values carry about seven
                // significant digits; both are parsed from text and throw on non-numeric values.
                float amount = (Float.parseFloat(quantiy) * Float.parseFloat(price));

                // An invoice row adds nine cells in column order: serial, name, code,
                // specifications, quantity, price, amount, taxes and net amount. Each of them is
                // added in every case, so each row fills the nine-column table exactly.
                if (trans_type.equals("Invoice")) {
                    arr_item_list.add(String.valueOf(i + 1));
                    arr_item_list.add(maindata.get(i).getItemname());

                    // The invoice table always has an Item Code column, so an item without a code
                    // gets an empty cell there. The flag records that at least one item had one,
                    // and later picks the quotation layout that includes an Item Code column.
                    if (!isStringNullOrEmpty(maindata.get(i).getItemcode())) {
                        arr_item_list.add(maindata.get(i).getItemcode());
                        flag = true;
                    } else {
                        arr_item_list.add("");
                    }

                    if (maindata.get(i).getArr_specifications().size() > 0) {
                        String specifications = "";
                        for (int j = 0; j < maindata.get(i).getArr_specifications().size(); j++) {
                            specifications += maindata.get(i).getArr_specifications().get(j).getSpecname() + " : " + maindata.get(i).getArr_specifications().get(j).getSpecvalue() + "\n";
                        }
                        arr_item_list.add(specifications.trim());
                    } else {
                        arr_item_list.add("");
                    }

                    arr_item_list.add(maindata.get(i).getQty());
                    arr_item_list.add(maindata.get(i).getPrice());
                    arr_item_list.add(String.valueOf(amount));

                    if (maindata.get(i).getArr_producttaxes().size() > 0) {
                        String tax = "";
                        for (int j = 0; j < maindata.get(i).getArr_producttaxes().size(); j++) {


                            // Each tax record holds comma-separated parallel lists of names,
                            // amounts and percentages, and the entries at the same position belong
                            // together. Names "SGST,CGST", amounts "9,9" and percentages "4.5,4.5"
                            // give lines like "SGST 9/- (4.5% )". The lists must be the same
                            // length, since get(k) on a shorter one throws.
                            List<String> arr_taxname = Arrays.asList(maindata.get(i).getArr_producttaxes().get(j).getTaxname().split("\\s*,\\s*"));
                            List<String> arr_taxprice = Arrays.asList(maindata.get(i).getArr_producttaxes().get(j).getTaxvaluers().split("\\s*,\\s*"));
                            List<String> arr_taxvalue = Arrays.asList(maindata.get(i).getArr_producttaxes().get(j).getTaxvaluepersentage().split("\\s*,\\s*"));
                            if (arr_taxname.size() > 0) {
                                for (int k = 0; k < arr_taxname.size(); k++) {
                                    tax += arr_taxname.get(k) + " " + arr_taxprice.get(k) + "/- (" + arr_taxvalue.get(k) + "% )" + "\n";
                                    // taxvalue accumulates across all items for the Tax Amount
                                    // paragraph, while arr_item_tax collects each amount for the
                                    // rounded tax total.
                                    taxvalue += arr_taxname.get(k) + " (" + arr_taxvalue.get(k) + "% ) " + arr_taxprice.get(k) + "/- " + "\n";
                                    arr_item_tax.add(arr_taxprice.get(k));
                                }
                            }
                        }
                        arr_item_list.add(tax.trim());
                    } else {
                        arr_item_list.add("");
                    }
                    arr_item_list.add(String.valueOf(maindata.get(i).getNetamount()));
                    arr_item_net_amount.add(String.valueOf(maindata.get(i).getNetamount()));
                } else {
                    // In a quotation, an item without a code adds no code cell, so its row
                    // contributes six cells, and an item with a code contributes seven.
                    arr_item_list.add(String.valueOf(i + 1));
                    arr_item_list.add(maindata.get(i).getItemname());

                    if (!isStringNullOrEmpty(maindata.get(i).getItemcode())) {
                        arr_item_list.add(maindata.get(i).getItemcode());
                        flag = true;
                    }

                    if (maindata.get(i).getArr_specifications().size() > 0) {
                        String specifications = "";
                        for (int j = 0; j < maindata.get(i).getArr_specifications().size(); j++) {
                            specifications += maindata.get(i).getArr_specifications().get(j).getSpecname() + " : " + maindata.get(i).getArr_specifications().get(j).getSpecvalue() + "\n";
                        }
                        arr_item_list.add(specifications.trim());
                    } else {
                        arr_item_list.add("");
                    }
                    arr_item_list.add(maindata.get(i).getQty());
                    arr_item_list.add(maindata.get(i).getPrice());
                    arr_item_list.add(String.valueOf(amount));
                }

                arr_item_amount.add(String.valueOf(amount));
                arr_item_qty.add(maindata.get(i).getQty());
            }

            // Folder the PDF is written to
            File pdfDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Melvavan", "Document");

            new Date();
            File file;
            if (trans_type.equals("Invoice")) {
                file = new File(pdfDir + "/invoice.pdf");
            } else {
                file = new File(pdfDir + "/quotation.pdf");
            }

            FileOutputStream output = new FileOutputStream(file);

            Document document = new Document();

            // The seller block lists only the non-empty fields among address, number, email and
            // GST number, one per line; trim() later drops the final newline.
            StringBuilder strBuilderFrom = new StringBuilder();
            if (!isStringNullOrEmpty(customerdata.getCompanyaddress())) {
                strBuilderFrom.append(customerdata.getCompanyaddress());
                strBuilderFrom.append("\n");
            }

            if (!isStringNullOrEmpty(customerdata.getCompanynumber())) {
                strBuilderFrom.append("Number :- " + customerdata.getCompanynumber());
                strBuilderFrom.append("\n");
            }

            if (!isStringNullOrEmpty(customerdata.getCompanyemail())) {
                strBuilderFrom.append("Business :- " + customerdata.getCompanyemail());
                strBuilderFrom.append("\n");
            }
            if (!isStringNullOrEmpty(customerdata.getCompanygstno())) {
                strBuilderFrom.append("GST No :- " + customerdata.getCompanygstno());
                strBuilderFrom.append("\n");
            }

            // Buyer block: client name, number, address and GST number, again skipping empty ones.
            StringBuilder strBuilderTo = new StringBuilder();

            if (!isStringNullOrEmpty(customerdata.getClientname())) {
                strBuilderTo.append(customerdata.getClientname());
                strBuilderTo.append("\n");
            }

            if (!isStringNullOrEmpty(customerdata.getClientnumber())) {
                strBuilderTo.append(customerdata.getClientnumber());
                strBuilderTo.append("\n");
            }

            if (!isStringNullOrEmpty(customerdata.getClientadress())) {
                strBuilderTo.append(customerdata.getClientadress());
                strBuilderTo.append("\n");
            }

            if (!isStringNullOrEmpty(customerdata.getClientgstno())) {
                strBuilderTo.append("GST No :- " + customerdata.getClientgstno());
                strBuilderTo.append("\n");
            }

            StringBuilder strBuilderinfo = new StringBuilder();

            // Invoices show the invoice number, GST number and PAN number without checking for
            // empty values. Quotations show today's date and, when present, the quotation number.
            if (trans_type.equals("Invoice")) {
                strBuilderinfo.append("Invoice No :- " + customerdata.getQuotataionno());
                strBuilderinfo.append("\n");
                strBuilderinfo.append("GST No :- " + customerdata.getCompanygstno());
                strBuilderinfo.append("\n");

                strBuilderinfo.append("PAN No :- " + customerdata.getCompanypanno());
                strBuilderinfo.append("\n");

            } else {

                    strBuilderinfo.append("Date :- " + DateTimeUtils.GetTodaysDate("dd-MM-yyyy"));
                    strBuilderinfo.append("\n");

                if (!isStringNullOrEmpty(customerdata.getQuotataionno())) {
                    strBuilderinfo.append("Quotation No :- " + customerdata.getQuotataionno());
                    strBuilderinfo.append("\n");
                }
            }


            // table1 has three equal columns: the seller text, an empty cell, and the logo aligned
            // right.
            PdfPTable table1 = new PdfPTable(3);
            table1.setWidthPercentage(100);
            PdfPCell cell1 = getCell(strBuilderFrom.toString().trim(), Element.ALIGN_LEFT);
            cell1.setBorder(Rectangle.NO_BORDER);
            table1.addCell(cell1);

            cell1 = getCell("", Element.ALIGN_LEFT);
            table1.addCell(cell1);

            // Permitting everything in this thread's StrictMode policy lets Image.getInstance
            // download the logo and signature on the calling thread, which can be the main thread.
            // The relaxed policy stays in force on that thread after the method returns.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
            // Logo
            Image image = Image.getInstance(WebAPIConstants.ServerIP + customerdata.getCompanyloogo());
            image.setWidthPercentage(10);
            image.setScaleToFitHeight(true);
            PdfPCell cell2 = createImageCell(image, Element.ALIGN_RIGHT);
            cell2.setBorder(Rectangle.NO_BORDER);
            table1.addCell(cell2);


            PdfPTable table2 = new PdfPTable(3);
            table2.setWidthPercentage(100);
            cell1 = getCell(strBuilderTo.toString().trim(), Element.ALIGN_LEFT);
            cell1.setBorder(Rectangle.NO_BORDER);
            table2.addCell(cell1);

            cell1 = getCell("", Element.ALIGN_LEFT);
            cell1.setBorder(Rectangle.NO_BORDER);
            table2.addCell(cell1);

            cell1 = getCell(strBuilderinfo.toString().trim(), Element.ALIGN_RIGHT);
            cell1.setBorder(Rectangle.NO_BORDER);
            table2.addCell(cell1);


            PdfPTable table3 = null;

            if (trans_type.equals("Invoice")) {
                // Relative widths for the nine invoice columns: name and specification are four
                // times the serial column, code and the money columns twice, quantity once.
                table3 = new PdfPTable(new float[]{1, 4, 2, 4, 1, 2, 2, 2, 2});
                table3.setWidthPercentage(100);
                table3.getDefaultCell().setHorizontalAlignment(Element.ALIGN_LEFT);
                cell1 = getBorderCell("SrNo", Element.ALIGN_CENTER);
                table3.addCell(cell1);

                cell1 = getBorderCell("Item Name", Element.ALIGN_CENTER);
                table3.addCell(cell1);

                cell1 = getBorderCell("Item Code", Element.ALIGN_CENTER);
                table3.addCell(cell1);

                cell1 = getBorderCell("Specification", Element.ALIGN_CENTER);
                table3.addCell(cell1);

                cell1 = getBorderCell("Qty", Element.ALIGN_CENTER);
                table3.addCell(cell1);

                cell1 = getBorderCell("Price", Element.ALIGN_CENTER);
                table3.addCell(cell1);

                cell1 = getBorderCell("Rate", Element.ALIGN_CENTER);
                table3.addCell(cell1);

                cell1 = getBorderCell("Tax", Element.ALIGN_CENTER);
                table3.addCell(cell1);

                cell1 = getBorderCell("Amount", Element.ALIGN_CENTER);
                table3.addCell(cell1);

                table3.setHeaderRows(1);
            } else {
                // The quotation header has seven columns when any item had a code, and six
                // otherwise.
                if (flag) {
                    table3 = new PdfPTable(new float[]{1, 4, 2, 4, 1, 2, 2});
                    table3.setWidthPercentage(100);
                    table3.getDefaultCell().setHorizontalAlignment(Element.ALIGN_LEFT);
                    cell1 = getBorderCell("SrNo", Element.ALIGN_CENTER);
                    table3.addCell(cell1);

                    cell1 = getBorderCell("Item Name", Element.ALIGN_CENTER);
                    table3.addCell(cell1);

                    cell1 = getBorderCell("Item Code", Element.ALIGN_CENTER);
                    table3.addCell(cell1);

                } else {
                    table3 = new PdfPTable(new float[]{1, 4, 4, 1, 2, 2});
                    table3.setWidthPercentage(100);
                    table3.getDefaultCell().setHorizontalAlignment(Element.ALIGN_LEFT);
                    cell1 = getBorderCell("SrNo", Element.ALIGN_CENTER);
                    table3.addCell(cell1);

                    cell1 = getBorderCell("Item Name", Element.ALIGN_CENTER);
                    table3.addCell(cell1);
                }

                cell1 = getBorderCell("Specification", Element.ALIGN_CENTER);
                table3.addCell(cell1);

                cell1 = getBorderCell("Qty", Element.ALIGN_CENTER);
                table3.addCell(cell1);

                cell1 = getBorderCell("Price", Element.ALIGN_CENTER);
                table3.addCell(cell1);


                cell1 = getBorderCell("Amount", Element.ALIGN_CENTER);
                table3.addCell(cell1);
                table3.setHeaderRows(1);
            }

            // Only the header row gets the light grey background, with 230 in each RGB channel;
            // the loop runs over the cells of row 0.
            for (int i = 0; i < table3.getRow(0).getCells().length; i++) {
                //set header cell colors
                BaseColor myColor = new BaseColor(230, 230, 230);
                final PdfPRow header = table3.getRow(0);
                header.getCells()[i].setBackgroundColor(myColor);
            }

            // Item cells are added one at a time, and PdfPTable starts a new row each time the
            // column count is filled. The flattened list forms proper rows only when each item
            // contributed one cell per column.
            for (int i = 0; i < arr_item_list.size(); i++) {

                String val = arr_item_list.get(i);
                LogUtils.printInfo("val", val);

                PdfPCell cellitems = getCenterCell(val, Element.ALIGN_CENTER);
                table3.addCell(cellitems);
            }

            // The totals add up the float strings collected above. Each total is then rounded to a
            // whole number with Math.round, so 1234.5 becomes 1235.
            Float GetTotalAmount = Float.valueOf(0);
            for (int i = 0; i < arr_item_amount.size(); i++) {

                GetTotalAmount += Float.valueOf(arr_item_amount.get(i));
            }


            Float GetTotalQuantity = Float.valueOf(0);
            for (int i = 0; i < arr_item_qty.size(); i++) {

                GetTotalQuantity += Float.valueOf(arr_item_qty.get(i));
            }

            Float GetTotalTax = Float.valueOf(0);
            if (arr_item_tax.size() > 0) {
                for (int i = 0; i < arr_item_tax.size(); i++) {

                    GetTotalTax += Float.valueOf(arr_item_tax.get(i));
                }
            }

            Float GetNetAmount = Float.valueOf(0);
            if (arr_item_net_amount.size() > 0) {
                for (int i = 0; i < arr_item_net_amount.size(); i++) {

                    GetNetAmount += Float.valueOf(arr_item_net_amount.get(i));
                }
            }

            int finallayoutamount = Math.round(GetTotalAmount);

            int finallayoutquantity = Math.round(GetTotalQuantity);

            int finallayoutTax = Math.round(GetTotalTax);

            int finallayoutNetAmount = Math.round(GetNetAmount);


            // The totals row follows the column layout: blanks, the Constants.Total word under the
            // specification column, then the quantity. Invoices then show the rounded amount and
            // net amount, while quotations show the unrounded float total.
            PdfPTable table4 = null;
            /////Total amount////
            if (trans_type.equals("Invoice")) {
                table4 = new PdfPTable(new float[]{1, 4, 2, 4, 1, 2, 2, 2, 2});
                table4.setWidthPercentage(100);
                table4.getDefaultCell().setHorizontalAlignment(Element.ALIGN_LEFT);

                table4.addCell("");

                table4.addCell("");

                table4.addCell("");

                PdfPCell cell3 = getCenterCell(Constants.Total, Element.ALIGN_CENTER);
                table4.addCell(cell3);

                cell3 = getCenterCell(String.valueOf(finallayoutquantity), Element.ALIGN_CENTER);
                table4.addCell(cell3);

                table4.addCell("");

                cell3 = getCenterCell(String.valueOf(finallayoutamount), Element.ALIGN_CENTER);
                table4.addCell(cell3);

                table4.addCell("");

                cell3 = getCenterCell(String.valueOf(finallayoutNetAmount), Element.ALIGN_CENTER);
                table4.addCell(cell3);
            } else {

                if (flag) {
                    table4 = new PdfPTable(new float[]{1, 4, 2, 4, 1, 2, 2});
                    table4.setWidthPercentage(100);
                    table4.getDefaultCell().setHorizontalAlignment(Element.ALIGN_LEFT);
                    table4.addCell("");
                } else {
                    table4 = new PdfPTable(new float[]{1, 4, 4, 1, 2, 2});
                    table4.setWidthPercentage(100);
                    table4.getDefaultCell().setHorizontalAlignment(Element.ALIGN_LEFT);
                }

                table4.addCell("");

                table4.addCell("");

                PdfPCell cell3 = getCenterCell(Constants.Total, Element.ALIGN_CENTER);
                table4.addCell(cell3);

                cell3 = getCenterCell(String.valueOf(finallayoutquantity), Element.ALIGN_CENTER);
                table4.addCell(cell3);

                table4.addCell("");

                cell3 = getCenterCell(String.valueOf(GetTotalAmount), Element.ALIGN_CENTER);
                table4.addCell(cell3);

            }


            // The writer must be attached before document.open(). The art box, from 30,30 to
            // 450,800 points, is the rectangle the footer places its text by.
            final PdfWriter writer = PdfWriter.getInstance(document, output);
            writer.setBoxSize("art", new Rectangle(30, 30, 450, 800));
            HeaderFooterPageEvent event = new HeaderFooterPageEvent();
            writer.setPageEvent(event);
            document.open();

            // Add a title and subtitle

            Paragraph header = null;
            if (trans_type.equals("Invoice")) {
                header = new Paragraph("Invoice", titleFont);
            } else {
                header = new Paragraph("Quotation", titleFont);
            }

            header.setAlignment(Element.ALIGN_CENTER);
            // Elements are queued in arr_freeze and written in one pass near the end, so the order
            // of the add calls here is the order on the page.
            arr_freeze.add(header);
            arr_freeze.add(new Paragraph(customerdata.getCompanyname(), catFont));

            arr_freeze.add(table1);

            arr_freeze.add(new Paragraph("\n", verysmallFont));
            arr_freeze.add(new LineSeparator());

            arr_freeze.add(new Paragraph("\n", verysmallFont));
            arr_freeze.add(new Paragraph("To", smallBold));
            arr_freeze.add(table2);

            arr_freeze.add(new Paragraph("\n", verysmallFont));
            arr_freeze.add(table3);

            // NumberToWords turns the rounded totals into words; invoices print the net amount in
            // words and quotations the plain amount.
            String wordamount = NumberToWords.convert(finallayoutamount);

            String wordnettamount = NumberToWords.convert(finallayoutNetAmount);

            Paragraph totalparagraph = new Paragraph(Constants.Total + " :- " + String.valueOf(finallayoutamount), smallFont);
            totalparagraph.setAlignment(Element.ALIGN_RIGHT);

            Paragraph taxparagraph = new Paragraph("Tax Amount :- " + taxvalue, smallFont);
            taxparagraph.setAlignment(Element.ALIGN_RIGHT);

            Paragraph netparagraph = new Paragraph("NetAmount :- " + finallayoutNetAmount, smallFont);
            netparagraph.setAlignment(Element.ALIGN_RIGHT);

            Paragraph worddocumentParagraph = null;

            if (trans_type.equals("Invoice")) {
                worddocumentParagraph = new Paragraph("Total ( In Word ) :- " + wordnettamount + " Only", smallBold);
            } else {
                worddocumentParagraph = new Paragraph("Total ( In Word ) :- " + wordamount + " Only", smallBold);
            }

            worddocumentParagraph.setAlignment(Element.ALIGN_RIGHT);
            arr_freeze.add(table4);

            if (trans_type.equals("Invoice")) {
                // The tax paragraph appears only when the rounded tax total is above 0; every
                // invoice shows the net amount.
                if (finallayoutTax > 0) {
                    arr_freeze.add(taxparagraph);
                }
                arr_freeze.add(netparagraph);
            }
            arr_freeze.add(worddocumentParagraph);

            StringBuilder strBuilderTermsAndCondition = new StringBuilder();

            // Terms are numbered from 1 in list order, as "1) text" lines, and the heading is
            // added only when the list has entries.
            if (customerdata.getTermsconditiondata() != null) {
                if (customerdata.getTermsconditiondata().size() > 0) {
                    for (int j = 0; j < customerdata.getTermsconditiondata().size(); j++) {

                        int count = j + 1;
                        String val = "";

                        val = String.valueOf(count) + ") ";
                        strBuilderTermsAndCondition.append(val + customerdata.getTermsconditiondata().get(j));
                        strBuilderTermsAndCondition.append("\n");
                    }
                    arr_freeze.add(new Paragraph("Terms & Condition", smallBold));
                    Paragraph info = new Paragraph(strBuilderTermsAndCondition.toString().trim(), smallFont);
                    arr_freeze.add(info);
                    arr_freeze.add(Chunk.NEWLINE);
                }
            }

            StringBuilder strBuilderBankDetails = new StringBuilder();
            if (!isStringNullOrEmpty(customerdata.getBankname())) {
                strBuilderBankDetails.append("Bank :- " + customerdata.getBankname());
                strBuilderBankDetails.append("\n");
            }

            if (!isStringNullOrEmpty(customerdata.getBankaccountnumber())) {
                strBuilderBankDetails.append("Account Number :- " + customerdata.getBankaccountnumber());
                strBuilderBankDetails.append("\n");
            }
            if (!isStringNullOrEmpty(customerdata.getBankifsccode())) {
                strBuilderBankDetails.append("IFSC Code :- " + customerdata.getBankifsccode());
                strBuilderBankDetails.append("\n");
            }
            // The bank box is added only when at least one of bank name, account number or IFSC
            // code is present. It is two rows of three cells, with the bordered box in the first
            // column.
            if (!isStringNullOrEmpty(customerdata.getBankname()) ||
                    !isStringNullOrEmpty(customerdata.getBankaccountnumber()) ||
                    !isStringNullOrEmpty(customerdata.getBankifsccode()))

            {
                PdfPTable table5 = new PdfPTable(3);
                table5.setWidthPercentage(100);
                PdfPCell cell = getTopBaBorderCell("Bank Details", PdfPCell.ALIGN_LEFT);
                table5.addCell(cell);

                cell = getCell("", PdfPCell.ALIGN_LEFT);
                table5.addCell(cell);

                cell = getCell("", PdfPCell.ALIGN_LEFT);
                table5.addCell(cell);

                cell = getBottomBaBorderCell(strBuilderBankDetails.toString().trim(), PdfPCell.ALIGN_LEFT);
                table5.addCell(cell);

                cell = getCell("", PdfPCell.ALIGN_LEFT);
                table5.addCell(cell);

                cell = getCell("", PdfPCell.ALIGN_LEFT);
                table5.addCell(cell);

                arr_freeze.add(table5);

                arr_freeze.add(Chunk.NEWLINE);
            }

            // The four-argument onEndPage is called here, before any element is written, so its
            // footer text is drawn on the first page.
            event.onEndPage(writer, document, mContext, customerdata.getPersonname());

            Paragraph forcompany = new Paragraph("For " + customerdata.getCompanyname(), smallBold);
            arr_freeze.add(forcompany);

            PdfPTable table6 = new PdfPTable(3);
            table6.setWidthPercentage(100);
            cell1 = null;
            // Without a signature path the cell holds a 1 × 1 transparent PNG, so the signature
            // row keeps its fixed 40-point height.
            if (!isStringNullOrEmpty(customerdata.getPersonsignature())) {
                cell1 = createImageCell(Image.getInstance(WebAPIConstants.ServerIP + customerdata.getPersonsignature()), PdfPCell.ALIGN_LEFT);
            } else {
                Bitmap img = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
                img.eraseColor(mContext.getResources().getColor(R.color.transparent));

                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                img.compress(Bitmap.CompressFormat.PNG, 100, stream);
                Image imageofsigantoure = Image.getInstance(stream.toByteArray());
                cell1 = createImageCell(imageofsigantoure, PdfPCell.ALIGN_LEFT);
            }

            table6.addCell(cell1);
            cell1 = getCell("", PdfPCell.ALIGN_LEFT);
            table6.addCell(cell1);

            cell1 = getCell("", PdfPCell.ALIGN_LEFT);
            table6.addCell(cell1);

            arr_freeze.add(table6);

            Paragraph forcompanyperson = new Paragraph(customerdata.getPersonname(), smallBold);
            arr_freeze.add(forcompanyperson);

            arr_freeze.add(Chunk.NEWLINE);
            arr_freeze.add(Chunk.NEWLINE);


            // document.add can throw DocumentException. Any failure here skips document.close()
            // and returns false, leaving the file partly written.
            for (int i = 0; i < arr_freeze.size(); i++) {
                document.add((Element) arr_freeze.get(i));
            }

            document.close();

            CustomToast.makeText(mContext, "PDF Saved", Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();

            return true;

        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }

    }

    /**
     * Borderless cell that scales the image to fit, because of the true argument, with a fixed
     * 40-point height.
     */
    public static PdfPCell createImageCell(Image img, int align) throws DocumentException, IOException {
        PdfPCell cell = new PdfPCell(img, true);
        cell.setHorizontalAlignment(align);
        cell.setBorder(Rectangle.NO_BORDER);
        cell.setFixedHeight(40);
        return cell;
    }

    /**
     * Borderless 10-point text cell with the given horizontal alignment.
     */
    public static PdfPCell getCell(String text, int alignment) {
        PdfPCell cell = new PdfPCell(new Phrase(text, smallFont));
        cell.setHorizontalAlignment(alignment);
        cell.setBorder(Rectangle.NO_BORDER);
        return cell;
    }

    /**
     * Bordered cell whose text is added as a centred 10-point paragraph. Adding an element puts
     * the iText cell into composite mode, which ignores the phrase passed to the constructor and
     * the cell's horizontal alignment, so the paragraph's own alignment decides.
     */
    public static PdfPCell getCenterCell(String text, int alignment) {
        PdfPCell cell = new PdfPCell(new Phrase(text));
        Paragraph paragraph = new Paragraph(text, smallFont);
        paragraph.setAlignment(Element.ALIGN_CENTER);
        cell.addElement(paragraph);
        cell.setHorizontalAlignment(alignment);
        return cell;
    }

    /**
     * Bold cell with top, left and right borders, the upper part of the bank details box.
     */
    public static PdfPCell getTopBaBorderCell(String text, int alignment) {
        PdfPCell cell = new PdfPCell(new Phrase(text, smallBold));
        cell.setHorizontalAlignment(alignment);
        cell.setBorder(Rectangle.TOP | Rectangle.LEFT | Rectangle.RIGHT);
        return cell;
    }

    /**
     * Lower part of that box: bottom, left and right borders, with 5 points of bottom padding.
     */
    public static PdfPCell getBottomBaBorderCell(String text, int alignment) {
        PdfPCell cell = new PdfPCell(new Phrase(text, smallFont));
        cell.setHorizontalAlignment(alignment);
        cell.setPaddingBottom(5);
        cell.setBorder(Rectangle.BOTTOM | Rectangle.LEFT | Rectangle.RIGHT);
        return cell;
    }

    /**
     * Header cell holding a bold, centred paragraph in composite mode, with no padding except 5
     * points at the bottom; the default border is kept.
     */
    public static PdfPCell getBorderCell(String line, int alignment) {
        PdfPCell noBorderCell = new PdfPCell(new Phrase(line));
        Paragraph paragraph = new Paragraph(line, smallBold);
        paragraph.setAlignment(Element.ALIGN_CENTER);

        noBorderCell.addElement(paragraph);
        noBorderCell.setPadding(0);
        noBorderCell.setPaddingBottom(5);
        noBorderCell.setHorizontalAlignment(alignment);
        return noBorderCell;
    }

    /**
     * Plays the shake animation resource on the view and shows the message as an error toast.
     */
    public static void ShakeView(final Context context, View v, String msg) {
        Animation animation;
        animation = AnimationUtils.loadAnimation(context, R.anim.shake);
        v.startAnimation(animation);
        CustomToast.makeText(context, msg, Toast.LENGTH_LONG, CustomToast.ERROR).show();
    }

    /**
     * Page event helper. Its onStartPage only reads the art box. Its four-argument onEndPage draws
     * two footer lines: the app name notice at the right edge of the art box, and the current date
     * and time at its bottom-left corner.
     */
    public static class HeaderFooterPageEvent extends PdfPageEventHelper {
        public void onStartPage(PdfWriter writer, Document document) {
            writer.getBoxSize("art");
        }

        public void onEndPage(PdfWriter writer, Document document, Context context, String melvavanIID) {
            Rectangle rect = writer.getBoxSize("art");
            //For bottom
            ColumnText.showTextAligned(writer.getDirectContent(),
                    Element.ALIGN_CENTER, new Phrase("Quotation Prepared Using " + context.getString(R.string.app_name) + " - Unified Business Platform", verysmallFont),
                    rect.getRight(), document.bottom(), 0);
            // The timestamp sits at the art box's left and bottom edges, 30 points in from the
            // page corner.
            ColumnText.showTextAligned(writer.getDirectContent(),
                    Element.ALIGN_LEFT, new Phrase(DateTimeUtils.GetTodaysDate("dd-MM-yyyy hh:mm a"), verysmallFont),
                    rect.getLeft(), rect.getBottom(), 0);

        }

    }

    /**
     * px = dp × densityDpi / 160, keeping the fraction: 10 dp at 480 dpi is 30 px.
     */
    public static float toPixel(float dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float px = dp * (metrics.densityDpi / 160f);
        return px;
    }

    /**
     * Inverse of toPixel: 30 px at 480 dpi is 10 dp.
     */
    public static float toDp(float px, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float dp = px / (metrics.densityDpi / 160f);
        return dp;
    }

    /**
     * Applies the hyperlink colour from each occurrence of cHighlighter, one span per occurrence.
     * Text that is exactly the character, or doesn't contain it, is returned without spans.
     */
    public static SpannableStringBuilder HighlightText(Context context, String strSearchValue, char cHighlighter) {
        SpannableStringBuilder builder = new SpannableStringBuilder(strSearchValue);
        if (strSearchValue.equals(String.valueOf(cHighlighter))) {
            return builder;
        } else if (strSearchValue.contains(String.valueOf(cHighlighter))) {
            for (int iHighlighterPosition = 0; iHighlighterPosition < strSearchValue.length(); iHighlighterPosition++) {
                if (strSearchValue.charAt(iHighlighterPosition) == cHighlighter) {
                    ForegroundColorSpan red_span = new ForegroundColorSpan(context.getResources().getColor(R.color.hyperlink_color));
                    int iStartPosition = strSearchValue.indexOf(cHighlighter, iHighlighterPosition);
                    // the span stops at the space following the next space, or at the end of the text
                    int iSpacePosition = strSearchValue.indexOf(" ", strSearchValue.indexOf(" ", iHighlighterPosition) + 1);
                    int iEndPosition;
                    if (iSpacePosition == -1 || iStartPosition > iSpacePosition) {
                        iEndPosition = strSearchValue.length();
                    } else {
                        iEndPosition = iSpacePosition;
                    }
                    builder.setSpan(red_span, iStartPosition, iEndPosition, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
            return builder;
        }

        return builder;
    }

    /**
     * Pager adapter over two parallel lists filled by addFragment, so fragments and titles share
     * positions. Fragments added after the adapter is given to a pager show only after
     * notifyDataSetChanged.
     */
    public static class ViewPagerAdapter extends FragmentStatePagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

    /**
     * Opens a chooser with a prefilled problem report. The report holds user name, name, company,
     * device maker and model, SDK level, app version, date and device type, read from preferences
     * and Build, with a blank area between the rule lines for the user's description. With no app
     * to handle it, an error toast is shown instead.
     */
    public static void SendReportProblemEmail(Context context) {

        String strSelectedCustomerId = "", strCompanyName, strEmailId;
        String[] toEmail = {"support@company.example"};
        String[] ccEmail = {""};

        SharedPrefManager sharedPrefManager = new SharedPrefManager(context);
        strSelectedCustomerId = sharedPrefManager.GetSPDataString("SP_Uname", "");
        strCompanyName = sharedPrefManager.GetSPDataString("SP_CompanyName", "");
        strEmailId = sharedPrefManager.GetSPDataString("SP_Name", "");
        int iOS = Build.VERSION.SDK_INT;
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // model ends up as the manufacturer with a capital first letter, and strModel then appends
        // Build.MODEL after it.
        if (model.startsWith(manufacturer))
            model = manufacturer.substring(0, 1).toUpperCase() + manufacturer.substring(1);
        else
            model = manufacturer.substring(0, 1).toUpperCase() + manufacturer.substring(1);

        String strAppName = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();

        String strTitle = "Hello, " + strAppName + "!";
        String strUserId = "User Name : " + strSelectedCustomerId;
        String strName = "Name : " + strEmailId;
        String strComapnyName = "Company Name : " + strCompanyName;
        String strModel = "Model : " + model + " " + Build.MODEL;
        String strVersion = "OS Version : " + iOS;
        String strAppVersionCode = "App Version : " + GetAppVersion(context);
        String strDatetime = "Date : " + DateTimeUtils.GetTodaysDateTime(context);
        String strDevice = "Device : Android";

        String strUserCredential = strTitle + "\nI found some issue on this APP.\nThe following are some details:\n===================================\n\n\n\n\n===================================\n"
                + strUserId + "\n" + strName + "\n" + strComapnyName + "\n" + strModel + "\n" + strVersion + "\n" + strAppVersionCode + "\n" + strDatetime + "\n" + strDevice + "\n\n" + "The above info can help us to fix the problem quickly, please maintain. We will take the above information discreetly, "
                + "also please try to be more specific about bug description.\n" + "Thank you for supporting us!" + "\n";
        final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        // setType clears the mailto data set on the line above, so the chooser lists any app that
        // accepts a plain-text send, not only mail apps.
        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.setType("text/plain");
        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, toEmail);
        emailIntent.putExtra(android.content.Intent.EXTRA_CC, ccEmail);
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Report A Problem - Android");
        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, strUserCredential);
        try {
            context.startActivity(Intent.createChooser(emailIntent, "Send mail..."));
            LogUtils.printInfo("Finished sending email...", "");
        } catch (android.content.ActivityNotFoundException ex) {
            CustomToast.makeText(context, "There is no email client installed.", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
        }

    }

    /**
     * Hands control to the order module library. It copies this app's cart form configuration,
     * server addresses, server type, customer type, order type and timeout into the library's own
     * preferences and constants, then starts one of its screens for a result with actionType as
     * the request code. With quick order on, the Item view opens the quick order screen and any
     * other view the category screen. Otherwise the product list opens, with a flag saying whether
     * the user may view branch stock.
     */
    public static void GoToOrderModule(final Activity activity, final String distributor_name, final String customer_name, String distributorId, final String distributor_customer_map_id, String customerType, String orderType, int actionType) {
        Intent intent;

        // Form configuration rows for the cart screen are found by using CartFragment's simple
        // class name as the module name. When there are none, nothing is written, and the library
        // keeps whatever configuration it stored before.
        ArrayList<TabFormConfiguration> al = Select("modulename='" + CartFragment.class.getSimpleName() + "'", TabFormConfiguration.class);

        if (al.size() > 0) {
            ArrayList<FormConfigurationEntity.Data> arrayList = new ArrayList<>();
            for (TabFormConfiguration tabFormConfiguration : al) {
                app.melvavan.effezzientordermodulelibrary.common.LogUtils.printVerbose(TAG, tabFormConfiguration.boxid + "----" + tabFormConfiguration.mobileorder);
                arrayList.add(new FormConfigurationEntity.Data(tabFormConfiguration.isrequired, tabFormConfiguration.actualid, tabFormConfiguration.newlabelname, tabFormConfiguration.boxid,
                        tabFormConfiguration.visible, tabFormConfiguration.issystem, tabFormConfiguration.isfilterable,
                        tabFormConfiguration.controlid, tabFormConfiguration.isenable, tabFormConfiguration.mobileorder));
            }

            // The rows are serialised with GetGSON into the library's
            // SP_ORDER_MODULE_CONFIGURATION preference.
            Gson gson = Smart.GetGSON();
            new app.melvavan.effezzientordermodulelibrary.common.SharedPrefManager(activity).SetSPDataString("SP_ORDER_MODULE_CONFIGURATION", gson.toJson(arrayList));
            // The document type list is copied under the same key, as an empty string when this
            // app has none stored.
            new app.melvavan.effezzientordermodulelibrary.common.SharedPrefManager(activity).SetSPDataString("SP_DOCUMENT_TYPE_SUB_TYPE_LIST", new SharedPrefManager(activity).GetSPDataString("SP_DOCUMENT_TYPE_SUB_TYPE_LIST", ""));
        }

        // Server IP, main URL and document path are set both in the library's static constants and
        // in its preferences. Each SharedPrefManager here is a new instance over the library's
        // preference store.
        app.melvavan.effezzientordermodulelibrary.interfaces.WebAPIConstants.setServerIP(WebAPIConstants.ServerIP);
        app.melvavan.effezzientordermodulelibrary.interfaces.WebAPIConstants.setMainUrl(WebAPIConstants.MAIN_URL);
        app.melvavan.effezzientordermodulelibrary.interfaces.WebAPIConstants.setDocumentPath(WebAPIConstants.DocumentPath);
        new app.melvavan.effezzientordermodulelibrary.common.SharedPrefManager(activity).SetSPDataString("SP_ServerIP", WebAPIConstants.ServerIP);
        new app.melvavan.effezzientordermodulelibrary.common.SharedPrefManager(activity).SetSPDataString("SP_MAIN_URL", WebAPIConstants.MAIN_URL);
        new app.melvavan.effezzientordermodulelibrary.common.SharedPrefManager(activity).SetSPDataString("SP_DocumentPath", WebAPIConstants.DocumentPath);
        new app.melvavan.effezzientordermodulelibrary.common.SharedPrefManager(activity).SetSPDataString("SP_SERVER_TYPE", new SharedPrefManager(activity).GetSPDataString("SP_SERVER_TYPE", ""));
        // The cart places the order under the caller's customer and order type, whichever screen leads to it.
        new app.melvavan.effezzientordermodulelibrary.common.SharedPrefManager(activity).SetSPDataString("SP_TYPE", customerType);
        new app.melvavan.effezzientordermodulelibrary.common.SharedPrefManager(activity).SetSPDataString("SP_ORDER_TYPE", orderType);
        // The timeout in seconds is copied across, with 40 when this app has none stored.
        new app.melvavan.effezzientordermodulelibrary.common.SharedPrefManager(activity).SetSPDataLong("SP_TIME_OUT_IN_SECONDS", new SharedPrefManager(activity).GetSPDataLong("SP_TIME_OUT_IN_SECONDS", 40L));

        if (new app.melvavan.effezzientordermodulelibrary.common.SharedPrefManagerSetting(activity).GetSPDataBoolean("SP_IS_QUICK_ORDER", false)) {
            String strQuickOrderSelectView = new app.melvavan.effezzientordermodulelibrary.common.SharedPrefManagerSetting(activity).GetSPDataString("SP_QUICK_ORDER_SELECT_VIEW", "");
            if (strQuickOrderSelectView.equalsIgnoreCase("Item")) {
                intent = new Intent(activity, OrderModuleQuickOrderActivity.class);
                intent.putExtra("categoryid", "0");
                intent.putExtra("categoryname", "");
                intent.putExtra("distributor_customer_map_id", distributor_customer_map_id);
                intent.putExtra("counter_id", 0);
                activity.startActivityForResult(intent, actionType);
            } else {
                new app.melvavan.effezzientordermodulelibrary.common.SharedPrefManagerSetting(activity).SetSPDataBoolean("SP_IS_QUICK_ORDER", new app.melvavan.effezzientordermodulelibrary.common.SharedPrefManagerSetting(activity).GetSPDataBoolean("SP_IS_QUICK_ORDER", false));
                intent = new Intent(activity, OrderModuleQuickCategoryActivity.class);
                intent.putExtra("distributor_customer_map_id", distributor_customer_map_id);
                intent.putExtra("distributor_name", distributor_name);
                intent.putExtra("customer_name", customer_name);
                activity.startActivityForResult(intent, actionType);
            }
        } else {
            intent = new Intent(activity, OrderModuleProductListActivity.class);
            intent.putExtra("distributor_customer_map_id", distributor_customer_map_id);
            intent.putExtra("distributor_id", distributorId);
            intent.putExtra("customer_type", customerType);
            intent.putExtra("order_type", orderType);
            // Whether the user may view branch-wise stock is read from the local permission table
            // when the screen is launched.
            intent.putExtra("show_current_stock_option", Smart.CheckUserPermission("BranchWiseStock", "IsView"));
            intent.putExtra("distributor_name", distributor_name);
            intent.putExtra("customer_name", customer_name);
            activity.startActivityForResult(intent, actionType);
        }
    }


    /**
     * For a URI with an authority, such as a content URI, decodes the image and saves it again
     * into MediaStore, returning the new URI. A URI without an authority, or a source that can't
     * be opened, gives null. The input stream is closed whenever it was opened.
     */
    public static Uri getImageUrlWithAuthority(Context context, Uri uri) {
        InputStream in = null;
        if (uri.getAuthority() != null) {
            try {
                in = context.getContentResolver().openInputStream(uri);
                Bitmap bmp = BitmapFactory.decodeStream(in);
                uri = writeToTempImageAndGetPathUri(context, bmp);
                return uri;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return null;
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Inserts the bitmap into the shared images collection under the title "Title" and returns its
     * URI; the result is a lasting gallery entry, not a temporary file.
     */
    private static Uri writeToTempImageAndGetPathUri(Context context, Bitmap bmp) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), bmp, "Title", null);
        return Uri.parse(path);
    }

    /**
     * Posts a JSON body to IphoneUpdateLoginHistory with the person id, the action under the
     * coulmnupdate key, the device registration id, device type Android, and the ANDROID_ID from
     * GetIMEINumber in the IMEI field. The reply is handled by WebService.FetchData under the
     * given URL code, not here.
     */
    public static void UpdateLoginHistoryAction(final Context context, final String strUserId, final String strRegId, final String strAction)
    {
        Map<String, String> postJson = new HashMap<String, String>();
        postJson.put("personid", strUserId);
        postJson.put("coulmnupdate", strAction);
        postJson.put("deviceregistrationid", strRegId);
        postJson.put("devicetype", "Android");
        postJson.put("IMEI", Smart.GetIMEINumber(context));
        try {
            WebService.FetchData(context, WebAPIConstants.MAIN_URL + "IphoneUpdateLoginHistory",
                    RequestBody.create(WebAPIConstants.JSON, new JSONObject(postJson).toString()), WebURLCode.IPHONE_UPDATE_LOGIN_HISTORY_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The local _id of every row of the table that meets the where clause, as the offline
     * submission reads them: getPrimaryKeyListOfTable("TabForeignExpenseList", "isync=?",
     * new String[]{"0"}). The second argument is the where clause and the third its values.
     */
    public static ArrayList<String> getPrimaryKeyListOfTable(String strTableName, String strDatabaseName, String[] arPrimaryKeyArray) {
        // The table name and the where text are joined into the SQL, while the values bind to its
        // ? placeholders. The cursor is read to the end and closed in finally, and no match gives
        // an empty list.
        ArrayList<String> ids = new ArrayList<>();
        Cursor cursor = MelteTec.getDatabase(WelralorDb.class).rawQuery("SELECT _id FROM " + strTableName + " WHERE " + strDatabaseName, arPrimaryKeyArray);
        try {
            while (cursor.moveToNext()) {
                ids.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        return ids;
    }

}
