package app.welralor.common;
import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;

import androidx.core.content.FileProvider;
import app.welralor.R;
import app.welralor.databasemanager.TabDashboardConfiguration;
import app.welralor.databasemanager.TabPersonMaster;
import app.welralor.databasemanager.TabTaskStatusMaster;
import app.welralor.entities.PermissionVo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.meltetec.MelteTec;
import com.meltetec.query.Delete;
import com.meltetec.query.Select;
import com.meltetec.query.Update;
import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Smart {


    /**
     * Returns true if any other installed app requests ACCESS_MOCK_LOCATION. This app's own
     * package is excluded from the count.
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

                // requestedPermissions is null for packages that request no permissions.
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
     * Pairs each permission with the label shown for it.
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
     * Every permission maps to PERMISSION_GRANTED.
     */
    public static Map<String, Integer> getAllApplicationPermissionNeededResult() {
        Map<String, Integer> perms = new HashMap<String, Integer>();


        perms.put(android.Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
        perms.put(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
        perms.put(android.Manifest.permission.ACCESS_FINE_LOCATION, PackageManager.PERMISSION_GRANTED);
        perms.put(Manifest.permission.ACCESS_COARSE_LOCATION, PackageManager.PERMISSION_GRANTED);

        return perms;
    }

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
     * whereClause is placed into the SQL as written, so any string values in it must already be
     * quoted. The log call builds the same query a second time just to print its SQL.
     */
    public static ArrayList Select(String whereClause, Class table) {
        LogUtils.printVerbose("Select", Select.from(table)
                .where(whereClause)
                .getSql());
        List data = new ArrayList<>();
        // The read runs inside a transaction that is always ended in finally, even if fetch
        // throws. Rows are copied into a new list before that happens.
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
     * The caller owns the returned cursor and must close it.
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
     * fields is passed to ORDER BY and GroupBy to GROUP BY. Neither selects columns.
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
     * params is the selected column list. Aggregate expressions such as a count go there.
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
     * The count query runs twice, once for the log and once for the returned value.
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
     * columns is the raw SET text, e.g. "Status = 1". The SQL is logged after the update has
     * executed.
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

    public static String GetStatusName(String whereClause, Class table) {
        List data = Select.from(table)
                .where(whereClause)
                .fetch();
        // table must map to TabTaskStatusMaster. Otherwise reading the first row throws
        // ClassCastException. No rows gives "".
        List<TabTaskStatusMaster> names = new ArrayList(data);
        if (names.size() > 0) {
            return names.get(0).status;
        }
        return "";
    }

    public static String GetPersonName(String whereClause, Class table) {
        List data = Select.from(table)
                .where(whereClause)
                .fetch();
        // table must map to TabPersonMaster, for the same reason. No rows gives "".
        List<TabPersonMaster> names = new ArrayList(data);
        if (names.size() > 0) {
            return names.get(0).Name;
        }
        return "";
    }

    public static List SelectList(String whereClause, Class table) {
        return Select.from(table)
                .where(whereClause)
                .fetch();
    }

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

    public static int getLastIdFromTable(Class table) {
        // The max _id is narrowed to int by the cast.
        return (int) Select.from(table)
                .max("_id");
    }

    public static int getPrimaryIdFromTable(String whereClause, Class table) {
        return (int) Select.from(table)
                .where(whereClause)
                .max("_id");
    }

    public static void Delete(String whereClause, Class table) {
        LogUtils.printVerbose("Delete", Delete.from(table)
                .where(whereClause)
                .getSql());
        Delete.from(table)
                .where(whereClause)
                .execute();
    }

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
     * Returns the Status of the first TabDashboardConfiguration row matching whereClause, or ""
     * when none match.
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

    public static int getScreenWidthInDPs(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        // widthPixels is divided by a float density before rounding. For example, 1080 / 2.625 =
        // 411.43, which gives 411.
        int dpWidth = Math.round(displayMetrics.widthPixels / displayMetrics.density);
        return dpWidth;
    }

    public static int getScreenHeightInDPs(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        int dpHeight = Math.round(displayMetrics.heightPixels / displayMetrics.density);
        return dpHeight;
    }

    public static void InvokeTouchEvent(View v, int event) {
        long downTime = SystemClock.uptimeMillis();
        // The event is stamped 100 ms after its down time and placed at the view's top-left corner
        // (0, 0). event is a MotionEvent action code.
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

    public static void OpenDocument(Context context, String filePath) {

        try {
            File image = new File(filePath);
            // The authority must equal the provider declared for this package with the ".provider"
            // suffix, and the file must lie under one of its configured paths. Otherwise
            // getUriForFile throws.
            Uri apkURI = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                    ? FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", image)
                    : Uri.fromFile(image);

            Intent intent = new Intent(Intent.ACTION_VIEW);
            // split() takes a regex, so the dot is escaped. An unescaped "." would match every
            // character. The last element is the text after the final dot, or the whole path if
            // there is none.
            String[] x = filePath.split("\\.");
            intent.setDataAndType(apkURI, MimeTypeMap.getSingleton().getMimeTypeFromExtension(x[x.length - 1]));
            // Without this flag, the receiving app can't read the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void OpenVCFDocument(Context context, String filePath) {
        try {


            File image = new File(filePath);
            Uri apkURI = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                    ? FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", image)
                    : Uri.fromFile(image);

            // Uses ACTION_PICK instead of ACTION_VIEW. The URI and MIME type are built the same
            // way as in OpenDocument.
            Intent intent = new Intent(Intent.ACTION_PICK);
            String[] x = filePath.split("\\.");
            intent.setDataAndType(apkURI, MimeTypeMap.getSingleton().getMimeTypeFromExtension(x[x.length - 1]));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String GetBODMASValueCalculate(String expressionValue)
    {
        String ExpressionValue = expressionValue;
        // Each pass folds the leftmost operator and its two operands into one number, until no + -
        // * / is left. For "2+3*4", "2+3" becomes "5.0", then "5.0*4" becomes "20.0". Input with
        // no operator is returned as given.
        while (!isNum(ExpressionValue)) {
            List<Integer> priorList = getOperandPosition(ExpressionValue);
            // The list can't be empty here, because the loop only runs while an operator character
            // is present.
            int calPosition = priorList.get(0);
            if (priorList.size() < 2 || priorList.get(1) == null) {
                ExpressionValue = getValue(ExpressionValue, calPosition);
            } else {
                int nextPartIndex = priorList.get(1);
                // Only the text before the next operator is evaluated. The result is then spliced
                // back in front of the rest of the expression.
                String subPart = getValue(ExpressionValue.substring(0, nextPartIndex), calPosition);

                ExpressionValue = subPart + ExpressionValue.substring(nextPartIndex);
            }
        }
        return ExpressionValue;
    }

    /**
     * True only when none of + - * / appears. The remaining characters are not checked for digits.
     */
    public static boolean isNum(String str) {
        return !str.contains("+") && !str.contains("-") && !str.contains("*") && !str.contains("/");
    }

    /**
     * Records only the first index of each operator kind. After sorting, element 0 is the leftmost
     * operator and element 1 is the next different operator kind.
     */
    public static List<Integer> getOperandPosition(String sub) {
        List<Integer> ints = new ArrayList<>();
        if (sub.contains("+")) {
            ints.add(sub.indexOf("+"));
        }
        if (sub.contains("-")) {
            ints.add(sub.indexOf("-"));
        }
        if (sub.contains("*")) {
            ints.add(sub.indexOf("*"));
        }
        if (sub.contains("/")) {
            ints.add(sub.indexOf("/"));
        }


        Collections.sort(ints);
        return ints;
    }

    public static String getValue(String taxExpressionValue, int position) {
        double value = 0.0D;
        // If nothing precedes the operator, as in "-5", the result is "0.0" and the right-hand
        // side is ignored.
        if (!isStringNullOrEmpty(taxExpressionValue.substring(0, position))) {
            double firstNumber = Double.parseDouble(taxExpressionValue.substring(0, position));
            // Everything after the operator is parsed as one number. It must contain no further
            // operator, or parseDouble throws NumberFormatException.
            double secondNumber = Double.parseDouble(taxExpressionValue.substring(position + 1));
            char operator = taxExpressionValue.charAt(position);
            if (operator == '*') {
                value = firstNumber * secondNumber;
            } else if (operator == '/') {
                // Double division by zero yields Infinity or NaN rather than an exception.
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

    public static String ShowDocumentNameFromExtension(String filePath) {
        String documentName = "URL";
        if (filePath.contains(".")) {
            // The extension is everything from the last dot, lowercased, so "FILE.PDF" matches
            // ".pdf". "URL" is returned when there is no dot or the extension is not listed.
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

    public static void ShowDocumentFromExtension(Context context, ImageView imgFile, String filePath, String uri) {
        // Paths without a dot get the launcher icon, set directly without Glide.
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
                    // Images load the file itself at natural size. Every other type shows a
                    // bundled icon at 160x160, center-cropped.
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
                // ".apk" and any unlisted extension share the generic file icon.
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

    public static String totalPriceAfterDiscountCalculater(BigDecimal assesableAmount, BigDecimal discount) {

        // discount is a percentage. For 200 with 15: 15 / 100 = 0.15, 0.15 * 200 = 30, result
        // "170.0000". Dividing by 100 always terminates, so divide() without a MathContext can't
        // throw here.
        BigDecimal agter_discount_to_assesable = assesableAmount.subtract(
                discount.divide(BigDecimal.valueOf(100))
                        .multiply(assesableAmount));

        // The result always has four decimals. Ties round to the even digit, so 0.00005 becomes
        // 0.0000 and 0.00015 becomes 0.0002.
        return String.valueOf(agter_discount_to_assesable.setScale(4,BigDecimal.ROUND_HALF_EVEN));
    }

    public static double getAmountAfterRoundOff(double amount, float roundOff) {
        // A zero step returns the amount untouched, which also keeps the division below from ever
        // dividing by zero.
        if (roundOff == 0.0f) {
            return amount;
        }
        amount = amount + roundOff / 2;
        // Snaps to the nearest multiple of roundOff, with halves going up. For amount 12.37 and
        // roundOff 0.5: 12.37 + 0.25 = 12.62, floor(12.62 / 0.5) = 25, and 25 * 0.5 = 12.5.
        amount = Math.floor(amount / roundOff) * roundOff;
        return amount;
    }

    public static String GSTCalculaterOnTaxableAmount(BigDecimal taxableAmount, BigDecimal taxRate) {

        BigDecimal divPercentForGST = BigDecimal.valueOf(100);

        // For 1000 at 18: 1000 * 18 / 100 = 180. No setScale is applied, so the output scale
        // follows the inputs: "180" here, "180.09" for 1000.50.
        BigDecimal taxAmount = taxableAmount.multiply(taxRate).divide(divPercentForGST);
        return String.valueOf(taxAmount);
    }
}
