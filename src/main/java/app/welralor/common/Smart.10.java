package app.welralor.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.R;
import app.welralor.controls.CustomToast;
import app.welralor.databasemanager.TabFormConfiguration;
import app.welralor.entitiesCRM.FormConfigurationEntity;
import app.welralor.fragments.CartFragment;
import app.welralor.interfaces.WebAPIConstants;
import app.melvavan.effezzientordermodulelibrary.activity.OrderModuleProductListActivity;
import app.melvavan.effezzientordermodulelibrary.activity.OrderModuleQuickCategoryActivity;
import app.melvavan.effezzientordermodulelibrary.activity.OrderModuleQuickOrderActivity;
import com.google.gson.Gson;
import com.itextpdf.text.Document;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.ColumnText;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPageEventHelper;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

public class Smart {
    private static final String TAG;
    private static Font smallBold, verysmallFont;


    /**
     * The cell starts in text mode with the phrase. addElement then switches it to composite mode,
     * so only the bold centred paragraph is drawn. In composite mode the paragraph's own alignment
     * decides its position.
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

    public static void ShakeView(final Context context, View v, String msg) {
        Animation animation;
        animation = AnimationUtils.loadAnimation(context, R.anim.shake);
        v.startAnimation(animation);
        CustomToast.makeText(context, msg, 1, CustomToast.ERROR).show();
    }

    public static class HeaderFooterPageEvent extends PdfPageEventHelper {
        public void onStartPage(PdfWriter writer, Document document) {
            writer.getBoxSize("art");
        }

        /**
         * This method takes two extra parameters, so it is an overload and not an override of
         * PdfPageEventHelper.onEndPage. PdfWriter never calls it; the caller must do so for each
         * page.
         */
        public void onEndPage(PdfWriter writer, Document document, Context context, String melvavanIID) {
            // An "art" box must be set on the writer before this runs, because getBoxSize returns
            // null for an undefined box.
            Rectangle rect = writer.getBoxSize("art");
            //For bottom
            ColumnText.showTextAligned(writer.getDirectContent(),
                    Element.ALIGN_CENTER, new Phrase("Quotation Prepared Using " + context.getString(R.string.app_name) + " - Unified Business Platform", verysmallFont),
                    rect.getRight(), document.bottom(), 0);
            // The print timestamp sits at the bottom-left corner of the art box, below the footer
            // line.
            ColumnText.showTextAligned(writer.getDirectContent(),
                    Element.ALIGN_LEFT, new Phrase(DateTimeUtils.GetTodaysDate("dd-MM-yyyy hh:mm a"), verysmallFont),
                    rect.getLeft(), rect.getBottom(), 0);

        }

    }

    public static float toPixel(float dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // The factor is densityDpi / 160, because 160 dpi is the baseline where one dp equals one
        // pixel. For example, 10 dp on a 320 dpi screen gives 10 * 2.0 = 20 px.
        float px = dp * (metrics.densityDpi / 160f);
        return px;
    }

    public static float toDp(float px, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // This is the inverse of toPixel, so 20 px on a 320 dpi screen gives 10 dp. A round trip
        // through both methods returns the starting value, apart from float rounding.
        float dp = px / (metrics.densityDpi / 160f);
        return dp;
    }

    /**
     * Each occurrence of the highlighter char colours the text from that char up to the end point
     * found below. Empty text, or text with no highlighter, comes back unstyled. Text that is only
     * the highlighter char is also returned unstyled.
     */
    public static SpannableStringBuilder HighlightText(Context context, String strSearchValue, char cHighlighter) {
        SpannableStringBuilder builder = new SpannableStringBuilder(strSearchValue);
        if (strSearchValue.equals(String.valueOf(cHighlighter))) {
            return builder;
        } else if (strSearchValue.contains(String.valueOf(cHighlighter))) {
            for (int iHighlighterPosition = 0; iHighlighterPosition < strSearchValue.length(); iHighlighterPosition++) {
                if (strSearchValue.charAt(iHighlighterPosition) == cHighlighter) {
                    // A new span is needed for every occurrence, because setting an already
                    // attached span object again moves it instead of adding a second one.
                    ForegroundColorSpan red_span = new ForegroundColorSpan(context.getResources().getColor(R.color.hyperlink_color));
                    int iStartPosition = strSearchValue.indexOf(cHighlighter, iHighlighterPosition);
                    // the span stops at the space following the next space, or at the end of the text
                    int iSpacePosition = strSearchValue.indexOf(" ", strSearchValue.indexOf(" ", iHighlighterPosition) + 1);
                    int iEndPosition;
                    // A space found before the start comes from that restart, so it is treated the
                    // same as no space and the colour runs to the end of the text.
                    if (iSpacePosition == -1 || iStartPosition > iSpacePosition) {
                        iEndPosition = strSearchValue.length();
                    } else {
                        iEndPosition = iSpacePosition;
                    }
                    // With INCLUSIVE_EXCLUSIVE, text typed at the span start takes the colour, and
                    // text typed at its end does not.
                    builder.setSpan(red_span, iStartPosition, iEndPosition, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
            return builder;
        }

        return builder;
    }

    /**
     * Fragments and titles are kept in two parallel lists. addFragment is the only way to add to
     * them, so both lists always have the same length and share indexes.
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

        // The empty lines between the separators leave room for the user to describe the problem
        // above the device details.
        String strUserCredential = strTitle + "\nI found some issue on this APP.\nThe following are some details:\n===================================\n\n\n\n\n===================================\n"
                + strUserId + "\n" + strName + "\n" + strComapnyName + "\n" + strModel + "\n" + strVersion + "\n" + strAppVersionCode + "\n" + strDatetime + "\n" + strDevice + "\n\n" + "The above info can help us to fix the problem quickly, please maintain. We will take the above information discreetly, "
                + "also please try to be more specific about bug description.\n" + "Thank you for supporting us!" + "\n";
        final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        emailIntent.setData(Uri.parse("mailto:"));
        // setType clears the mailto data set just before, so the chooser offers any app that
        // accepts text/plain.
        emailIntent.setType("text/plain");
        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, toEmail);
        emailIntent.putExtra(android.content.Intent.EXTRA_CC, ccEmail);
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Report A Problem - Android");
        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, strUserCredential);
        try {
            context.startActivity(Intent.createChooser(emailIntent, "Send mail..."));
            LogUtils.printInfo("Finished sending email...", "");
        } catch (android.content.ActivityNotFoundException ex) {
            CustomToast.makeText(context, "There is no email client installed.", 0, CustomToast.ERROR).show();
        }

    }

    /**
     * The order module library reads only its own statics and preferences, so the host app's form
     * configuration and server settings are copied into them before any of its screens is started.
     * actionType is passed as the request code, so the result comes back to the caller's
     * onActivityResult with that code.
     */
    public static void GoToOrderModule(final Activity activity, final String distributor_name, final String customer_name, String distributorId, final String distributor_customer_map_id, String customerType, String orderType, int actionType) {
        Intent intent;

        ArrayList<TabFormConfiguration> al = (ArrayList) Select("modulename='" + CartFragment.class.getSimpleName() + "'", TabFormConfiguration.class);

        // The configuration JSON is written only when CartFragment rows exist. Otherwise, any
        // value stored earlier in the library's preferences stays in place.
        if (al.size() > 0) {
            ArrayList<FormConfigurationEntity.Data> arrayList = new ArrayList<>();
            for (TabFormConfiguration tabFormConfiguration : al) {
                app.melvavan.effezzientordermodulelibrary.common.LogUtils.printVerbose(TAG, tabFormConfiguration.boxid + "----" + tabFormConfiguration.mobileorder);
                arrayList.add(new FormConfigurationEntity.Data(tabFormConfiguration.isrequired, tabFormConfiguration.actualid, tabFormConfiguration.newlabelname, tabFormConfiguration.boxid,
                        tabFormConfiguration.visible, tabFormConfiguration.issystem, tabFormConfiguration.isfilterable,
                        tabFormConfiguration.controlid, tabFormConfiguration.isenable, tabFormConfiguration.mobileorder));
            }

            Gson gson = Smart.GetGSON();
            new app.melvavan.effezzientordermodulelibrary.common.SharedPrefManager(activity).SetSPDataString("SP_ORDER_MODULE_CONFIGURATION", gson.toJson(arrayList));
            new app.melvavan.effezzientordermodulelibrary.common.SharedPrefManager(activity).SetSPDataString("SP_DOCUMENT_TYPE_SUB_TYPE_LIST", new SharedPrefManager(activity).GetSPDataString("SP_DOCUMENT_TYPE_SUB_TYPE_LIST", ""));
        }

        app.melvavan.effezzientordermodulelibrary.interfaces.WebAPIConstants.setServerIP(WebAPIConstants.ServerIP);
        app.melvavan.effezzientordermodulelibrary.interfaces.WebAPIConstants.setMainUrl(WebAPIConstants.MAIN_URL);
        app.melvavan.effezzientordermodulelibrary.interfaces.WebAPIConstants.setDocumentPath(WebAPIConstants.DocumentPath);
        new app.melvavan.effezzientordermodulelibrary.common.SharedPrefManager(activity).SetSPDataString("SP_ServerIP", WebAPIConstants.ServerIP);
        new app.melvavan.effezzientordermodulelibrary.common.SharedPrefManager(activity).SetSPDataString("SP_MAIN_URL", WebAPIConstants.MAIN_URL);
        new app.melvavan.effezzientordermodulelibrary.common.SharedPrefManager(activity).SetSPDataString("SP_DocumentPath", WebAPIConstants.DocumentPath);
        new app.melvavan.effezzientordermodulelibrary.common.SharedPrefManager(activity).SetSPDataString("SP_SERVER_TYPE", new SharedPrefManager(activity).GetSPDataString("SP_SERVER_TYPE", ""));
        // If the host app never stored a timeout, the library gets 40 seconds.
        new app.melvavan.effezzientordermodulelibrary.common.SharedPrefManager(activity).SetSPDataLong("SP_TIME_OUT_IN_SECONDS", new SharedPrefManager(activity).GetSPDataLong("SP_TIME_OUT_IN_SECONDS", 40L));

        // With quick order on, the "Item" view (matched ignoring case) opens item entry with
        // category "0". Any other view opens category selection. With quick order off, the full
        // product list opens, along with the stock option permission.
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
            intent.putExtra("show_current_stock_option", Smart.CheckUserPermission("BranchWiseStock", "IsView"));
            intent.putExtra("distributor_name", distributor_name);
            intent.putExtra("customer_name", customer_name);
            activity.startActivityForResult(intent, actionType);
        }
    }


    /**
     * Only URIs with an authority are read. Each one is decoded fully into memory and saved as a
     * new image in the shared MediaStore gallery, so every call adds a gallery entry. The method
     * returns null when there is no authority or the stream cannot be opened.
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
                // The stream is closed on every path, including the early return after a
                // successful copy.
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

    private static Uri writeToTempImageAndGetPathUri(Context context, Bitmap bmp) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), bmp, "Title", null);
        return Uri.parse(path);
    }

    public static void UpdateLoginHistoryAction(final Context context, final String strAction, final String strUserId, final String strMessage)
    {

    }

    /**
     * The DNS lookup runs off the main thread, because network calls on the UI thread throw
     * NetworkOnMainThreadException. The host name is params[0], and an unknown host yields ""
     * rather than an error.
     */
    public static class NetTask extends AsyncTask<String, Integer, String> {

        @Override
        protected String doInBackground(String... params) {
            String ipAddress = "";
            try {
                ipAddress = InetAddress.getByName(params[0]).getHostAddress();
            } catch (UnknownHostException e) {
                e.printStackTrace();
            }
            return ipAddress;
        }
    }

    public static ArrayList<String> getPrimaryKeyListOfTable(String strTableName, String strDatabaseName, String[] arPrimaryKeyArray) {
        return null;
    }
}
