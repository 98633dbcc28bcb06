package app.welralor.common;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.R;
import app.welralor.controls.CustomTextView;
import app.welralor.databasemanager.TabAssetList;
import app.welralor.databasemanager.TabAssetVerification;
import app.welralor.databasemanager.TabHygiene;
import app.welralor.entities.AssetEntity;
import app.welralor.entities.DatabaseAssetVerificationVo;
import app.welralor.entities.DatabaseHygieneVo;
import app.welralor.entitiesCRM.FormConfigurationEntity;
import app.welralor.interfaces.Constants;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.meltetec.query.Select;
import com.meltetec.query.Update;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class Smart {

    private static final String TAG;

    /**
     * Returns null, not an empty list, when the cursor is null or has no rows. The cursor is
     * closed whenever it is non-null.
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
                        // The visit date is stored as numeric text. Null or non-numeric text makes
                        // parseLong throw and stops the whole read.
                        databaseHygieneVo.setVisitdate(Long.parseLong(query_select_customer_hygiene.getString(query_select_customer_hygiene
                                .getColumnIndex("hygiene_visit_date"))));

                        // Any non-zero hygiene_is_sync value means synced.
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
     * Only rows whose hygiene_is_sync is '0' are read. IsSync is left at its default on these
     * objects, and like the method above it returns null when nothing matches.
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
                        // The stored verification date is numeric text and is sent on as a string
                        // in the "yyyy-MM-dd HH:mm a" pattern. Non-numeric text throws.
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
     * "Customer" or an empty type filters by customer_id, and "Distributor" filters by
     * distributor_id, both case-insensitively. Any other type returns null without querying. A
     * null type throws.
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
                        // asset_id and asset_value must be integer text; anything else makes
                        // parseInt throw.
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

                        // Any non-zero is_verified counts as verified.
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
     * Sets is_verified to 1 on the rows whose asset_id matches.
     */
    public static void setUpdateAssetVerified(Context context, int assetId) {
        Update("asset_id='" + assetId + "'", TabAssetList.class, "is_verified='1'");
    }

    /**
     * Adding 0.5 before the cast rounds to the nearest pixel. For example, 3 dp at density 1.5
     * gives 4.5 + 0.5 = 5.0, so 5 px, where plain truncation would give 4.
     */
    public static int GetPixelFromDips(Context context, float pixels) {
        // Get the screen's density scale
        final float scale = context.getResources().getDisplayMetrics().density;
        // Convert the dps to pixels, based on density scale
        return (int) (pixels * scale + 0.5f);
    }

    /**
     * The bitmap is written to the shared media store under the title "Title", and the returned
     * URI points at that stored copy.
     */
    public static Uri getUri(Context context, Bitmap source) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        source.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        Uri url = Uri.parse(MediaStore.Images.Media.insertImage(context.getContentResolver(), source, "Title", null));
        return url;
    }

    public static Bitmap getBitmap(Context context, Uri uri) throws IOException {
        Bitmap selectedImage = MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);
        return selectedImage;
    }

    /**
     * The first non-whitespace character after whitespace, or at the start, is title-cased and
     * every other letter is lowercased; whitespace is kept as is. "  hELLO wORLD" becomes "  Hello
     * World", and "o'NEIL" becomes "O'neil". Null input returns null.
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
     * getIdentifier returns 0 for an unknown name; -1 comes back only if the lookup throws.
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
     * No parent layout, so no reordering, and instant mode is off.
     */
    public static void ControlsConfiguration(Context context, View mainLayout, ArrayList<FormConfigurationEntity.Data> dataList) {
        ControlsConfiguration(context, mainLayout, null, dataList, false);
    }

    /**
     * No parent layout, so boxes are shown or hidden but never reordered.
     */
    public static void ControlsConfiguration(Context context, View mainLayout, ArrayList<FormConfigurationEntity.Data> dataList, Boolean isInstant) {
        ControlsConfiguration(context, mainLayout, null, dataList, isInstant);
    }

    /**
     * Every view first gets VALIDATION_REQUIRED = true, and then each configuration row overrides
     * its own control. This order matters: a control no row names keeps true, so setting the
     * default after the loop would erase the configured values.
     */
    public static void ControlsConfiguration(Context context, View mainLayout, View parentLayout, ArrayList<FormConfigurationEntity.Data> dataList, Boolean isInstant) {
        ArrayList<View> controlList = getAllChildren(mainLayout);
        for (int j = 0; j < controlList.size(); j++) {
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
                    // Boxes are only ever set to GONE here, never back to VISIBLE, so a box hidden
                    // earlier stays hidden after a later call.
                    if (!dataList.get(i).isVisible()) {
                        boxview.setVisibility(View.GONE);
                    }

                    if (isInstant && !dataList.get(i).isinstantview) {
                        boxview.setVisibility(View.GONE);
                    }
                }
            }

            if (!Smart.isStringNullOrEmpty(dataList.get(i).controlid)) {
                View controlview = mainLayout.findViewById(getResourceId(context, dataList.get(i).controlid, "id", context.getPackageName()));
                if (controlview != null) {
                    controlview.setTag(R.string.VALIDATION_REQUIRED, dataList.get(i).isrequired);
                    // Controls are only disabled here, never re-enabled. A field disabled by one
                    // configuration stays disabled until something else enables it.
                    if (!dataList.get(i).isenable) {
                        controlview.setEnabled(false);
                    }

                    // In instant mode a control that is not part of the instant view is exempt
                    // from validation, even if the row marks it required.
                    if (isInstant && !dataList.get(i).isinstantview) {
                        controlview.setTag(R.string.VALIDATION_REQUIRED, false);
                    }
                }
            }

            if (parentLayout != null && !Smart.isStringNullOrEmpty(dataList.get(i).boxid)) {

                // Only a positive mobileorder moves a box. Zero or negative leaves it where the
                // layout put it.
                if (!Smart.isStringNullOrEmpty(String.valueOf(dataList.get(i).mobileorder)) && dataList.get(i).mobileorder > 0) {

                    View boxview = mainLayout.
                            findViewById(getResourceId(context, dataList.get(i).boxid, "id", context.getPackageName()));
                    if (boxview != null) {
                        // The box must be a direct child of parentLayout. Otherwise removeView
                        // does nothing and addView throws because the box still has another
                        // parent.
                        if (parentLayout instanceof LinearLayout) {
                            LinearLayout linear = (LinearLayout) parentLayout;
                            linear.removeView(boxview);
                            // mobileorder is 1-based, so order 3 lands at child index 2. Rows are
                            // applied in list order, so a later move can shift a box placed
                            // earlier. An index past the remaining child count makes addView throw
                            // IndexOutOfBoundsException.
                            linear.addView(boxview, dataList.get(i).mobileorder - 1);
                        }
                    }

                }
            }
        }
    }

    /**
     * Returns false when the control or its direct parent is not VISIBLE; INVISIBLE counts as
     * hidden too. When no tag is set it defaults to true. A tag that is not a Boolean throws
     * ClassCastException.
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
     * Unlike the one-argument form, only the box's visibility is checked, not the control's own.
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
     * Every view that getAllChildren returns is switched, including the containers themselves.
     */
    public static void EnableDisableAllFields(View mainLayout, boolean isEnable) {
        ArrayList<View> controlList = getAllChildren(mainLayout);

        for (int i = 0; i < controlList.size(); i++) {
            controlList.get(i).setEnabled(isEnable);
        }
    }

    /**
     * For a non-ViewGroup the result is just that view. For a ViewGroup the group itself is added
     * once ahead of each child's subtree, so a group with three children appears three times and
     * an empty group adds nothing. Callers only set tags or enabled state, which gives the same
     * result when repeated.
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
     * True for null, "", whitespace-only text, and the literal word "null" in any case, so "NULL"
     * and " " both count as empty.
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
     * Also true for exactly "0", "0.0" or "0.00". Padded or longer forms such as " 0" or "0.000"
     * are not matched.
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
     * Same as isStringNullOrEmptyOrZero, plus exactly "00".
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
     * Matches "0" and "0.000" but not "0.0" or "0.00".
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
     * When a geocoder exists but no network is available, the bundle comes back with no keys at
     * all. When either coordinate is exactly 0.0, the three keys are set to "". A null Latitude or
     * Longitude throws when unboxed.
     */
    public static Bundle getAddress(Context context, Double Latitude, Double Longitude) {
        Bundle bundle = new Bundle();

        if (Geocoder.isPresent()) {
            if (isNetworkAvailable(context)) {
                if (Latitude != 0.0 && Longitude != 0.0) {
                    Geocoder gcd = new Geocoder(context, Locale.getDefault());
                    List<Address> adresses = null;
                    try {
                        // getFromLocation blocks on a network lookup, so this method should not
                        // run on the main thread. If it throws, the error is only printed and the
                        // bundle keeps whatever keys were already set.
                        adresses = gcd.getFromLocation(Latitude, Longitude, 1);

                        if (adresses != null && adresses.size() > 0) {
                            Address address = adresses.get(0);

                            StringBuilder sb2 = new StringBuilder();

                            // Address lines are joined with a trailing comma: lines "A" and "B"
                            // give "A,B," before title-casing.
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
     * Grabs the frame closest to 1 microsecond, which is effectively the first frame. Any failure
     * is rethrown as a Throwable carrying the original message, and the retriever is released on
     * both paths.
     */
    public static Bitmap retriveVideoFrameFromVideo(String videoPath) throws Throwable {
        Bitmap bitmap = null;
        MediaMetadataRetriever mediaMetadataRetriever = null;
        try {
            mediaMetadataRetriever = new MediaMetadataRetriever();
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

    public static void cancelNotification(Context mContext, int id) {
        NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(id);
    }

    /**
     * Looks up the array resource "mdcolor_<typeColor>" and returns black if it does not exist.
     * The index is random in 0..length-1, so repeated calls can return different colors.
     */
    public static int getMatColor(Context context, String typeColor) {
        int returnColor = Color.BLACK;
        int arrayId = context.getResources().getIdentifier("mdcolor_" + typeColor, "array", context.getApplicationContext().getPackageName());

        if (arrayId != 0) {
            TypedArray colors = context.getResources().obtainTypedArray(arrayId);
            int index = (int) (Math.random() * colors.length());
            returnColor = colors.getColor(index, Color.BLACK);
            // A TypedArray from obtainTypedArray has to be recycled once it is read.
            colors.recycle();
        }
        return returnColor;
    }

    /**
     * The color comes from ColorGenerator.DEFAULT keyed on the name, so the same name always gets
     * the same color. Every word contributes its first character: "john  smith" gives "JS" after
     * upper-casing, because the empty piece between the two spaces is skipped, and "a b c d" gives
     * "ABCD".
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
     * The whole name is drawn as given, upper-cased, with no initials taken.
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
     * Same initials rule as the other CreateNameDrawable, but the caller supplies the color.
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
     * From API 18 the location's own mock flag decides. On older versions the system mock-location
     * setting is read instead, and any value other than "0" counts as mock.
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
     * Reads only the global mock-location setting, whatever the current location is. Any value
     * other than "0" means on.
     */
    public static boolean isMockSettingsON(Context context) {
        String mockLocation = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ALLOW_MOCK_LOCATION);
        return !mockLocation.equals("0");
    }

}
