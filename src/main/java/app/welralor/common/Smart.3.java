package app.welralor.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.MultiAutoCompleteTextView;
import android.widget.NumberPicker;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.R;
import app.welralor.activity.DashboardActivity;
import app.welralor.controls.CustomToast;
import app.welralor.databasemanager.TabDashboardData;
import app.welralor.databasemanager.TabTaskStatusMaster;
import app.welralor.databasemanager.TabUserPermissionMaster;
import app.welralor.dialog.YesNoAlertDialogFragment;
import app.welralor.entities.DatabaseProductVo;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.YesNoAlertDialogListener;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.meltetec.query.Delete;
import com.meltetec.query.Select;
import com.meltetec.query.Update;
import com.rey.material.widget.Button;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static helpers for dialogs, permissions, chips and price math. progressDialog and the message
 * fields are static, so they hold the values of the most recent call.
 */
public class Smart {

    public static ProgressDialog progressDialog;
    static String CompanyId, UserId, IsAdmin, Msg, Warning;

    /**
     * Check User Permissions
     **/
    public static Boolean CheckUserPermission(String menuCode, String permission) {
        // permission is placed into the SQL text as a column name and only menuCode is bound, so
        // permission must be one of the permission columns of TabUserPermissionMaster. The result
        // is true when at least one row matches.
        if (Select.from(TabUserPermissionMaster.class).where("menucode = ? and " + permission + " = 1", menuCode).fetch().size() > 0)
            return true;
        else
            return false;
    }

    /**
     * Check User Permissions
     **/
    public static Boolean CheckUserPermission(Context context, String permission, String type) {

        Boolean UserHasPermission = false;

        // type is lowercased, so "L" and "l" both match; "st" checks the same Task menu as "t". An
        // unknown type returns false, and a null type throws.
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
     * The dialog cannot be cancelled by back or outside touch; SaveActionForDashBoard dismisses it
     * once the server answers.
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

                // Option 4 is the delete action; the value and comment fields are sent empty.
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
     * Posts one dashboard action to UpdateDetail. OptionId 1 sets the status (Value1 is a status
     * id), 2 the start date and time, 3 the end date and time, 4 deletes the task, and 5 sets the
     * priority icon (Value1 is 1, 2 or 3). The response handling casts context to
     * DashboardActivity, so it must be that activity. A network failure closes only the progress
     * spinner.
     */
    public static void SaveActionForDashBoard(final Context context, final String TaskId, final String OptionId, final String Value1, final String Value2, String comment, String Type, final Dialog dialog) {
        if (isInternetAvailable(context)) {
            final SharedPrefManager sharedPrefManager = new SharedPrefManager(context);
            // Empty string is the default when a preference is missing, and it is sent to the
            // server as is.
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
                // Not cancellable, so it stays up until a response callback dismisses it.
                progressDialog = new ProgressDialog(context);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setMessage("Please wait...");
                progressDialog.setCancelable(false);
                progressDialog.show();

                WebService.post(url, formBody, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {

                        // The response body can only be read once
                        String responseStr = response.body().string();
                        Log.i("res", responseStr);
                        if (response.isSuccessful()) {

                            LogUtils.printVerbose("SaveAction---", responseStr);
                            // Reset so a message from an earlier call is not shown again.
                            Msg = "";
                            Warning = "";

                            try {
                                JSONObject jsonObject = new JSONObject(responseStr);

                                try {
                                    // Msg is filled from "Message" first; the "Warning" read below
                                    // overwrites it only when that key exists, since getString
                                    // throws when the key is absent and the catch keeps the
                                    // earlier value.
                                    Msg = jsonObject.getString("Message");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                try {
                                    Msg = jsonObject.getString("Warning");

                                    // Server warnings are matched by their exact text, ignoring
                                    // case, so any change in the server wording stops the date
                                    // editor from opening.
                                    if (Msg.equalsIgnoreCase("First change end date of task.")) {
                                        progressDialog.dismiss();
                                        dialog.dismiss();


                                        ((DashboardActivity) context).runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {

                                                // tList.get(0) needs the task to be cached locally
                                                // in TabDashboardData; an empty result throws inside
                                                // the UI runnable.
                                                List<TabDashboardData> tList = Select.from(TabDashboardData.class).where("Taskid = ?", TaskId).fetch();

                                                ChangeStartEndTime(context, TaskId, "End", tList.get(0).StartDate, tList.get(0).StartTime, tList.get(0).EndDate, tList.get(0).EndTime, tList.get(0).TaskTypeID);

                                            }
                                        });

                                    }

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

                                // A warning that opened the date editor above is still in Msg, so
                                // it also reaches this block, is shown as an error toast and
                                // triggers the refresh broadcast.
                                if (Msg != "" && Msg.length() > 0) {
                                    ((DashboardActivity) context).runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            progressDialog.dismiss();
                                            dialog.dismiss();

                                            if (OptionId == "4") {

                                                if (Msg.equalsIgnoreCase("Update Successfully")) {

                                                    CustomToast.makeText(context, "Deleted Successfully", 1, CustomToast.SUCCESS).show();

                                                    //Delete Task from Database
                                                    Delete.from(TabDashboardData.class).where("TaskId = ?", TaskId).execute();

                                                } else {
                                                    CustomToast.makeText(context, Msg, 1, CustomToast.ERROR).show();
                                                }
                                            } else if (Msg.equalsIgnoreCase("Update Successfully")) {

                                                // For OptionId 5 colArgs stays empty because the
                                                // icon file name is written directly into the SET
                                                // clause.
                                                String colValue = "";
                                                Object[] colArgs = new Object[0];
                                                String statusValue = null;
                                                if (OptionId == "1") {
                                                    // Maps the status id to its display text; the master
                                                    // table needs a row for Value1.
                                                    List<TabTaskStatusMaster> tList = Select.from(TabTaskStatusMaster.class).where("statusid = ?", Value1).fetch();

                                                    statusValue = String.valueOf(tList.get(0).status);
                                                    colValue = "Status = ?";
                                                    colArgs = new Object[]{statusValue};
                                                    LogUtils.printVerbose("Smart", "Status='" + statusValue + "'");
                                                }

                                                if (OptionId == "2") {
                                                    colValue = "StartDate = ?, StartTime = ?";
                                                    // Value1 arrives in yyyy/MM/dd form and is stored in
                                                    // dd-MMM-yyyy form, the form the cached rows use;
                                                    // Value2 goes through ConvertTimeTo24Hour.
                                                    colArgs = new Object[]{DateTimeUtils.ConvertDateFormat(Value1, "yyyy/MM/dd", "dd-MMM-yyyy"), DateTimeUtils.ConvertTimeTo24Hour(Value2)};
                                                }

                                                if (OptionId == "3") {
                                                    colValue = "EndDate = ?, EndTime = ?";
                                                    colArgs = new Object[]{DateTimeUtils.ConvertDateFormat(Value1, "yyyy/MM/dd", "dd-MMM-yyyy"), DateTimeUtils.ConvertTimeTo24Hour(Value2)};
                                                }

                                                if (OptionId == "5") {
                                                    if (Value1 == "1")
                                                        colValue = "Icon='up_arrow.png'";
                                                    if (Value1 == "2")
                                                        colValue = "Icon='subtract.png'";
                                                    if (Value1 == "3")
                                                        colValue = "Icon='arrow_down.png'";
                                                }


                                                try {

                                                    // Only the status option sets statusValue; a task
                                                    // moved to Resolved or Completed is removed from the
                                                    // local dashboard cache instead of being updated.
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
                                                CustomToast.makeText(context, Msg, 1, CustomToast.ERROR).show();
                                            }


                                            // The action "Refresh" and the extra key
                                            // "RefreshDashBorad" must match the dashboard's
                                            // receiver exactly. The broadcast is sent after any
                                            // message, success or error.
                                            Intent intent = new Intent("Refresh").putExtra("RefreshDashBorad", "Complete");
                                            context.sendBroadcast(intent);
                                        }
                                    });
                                } else {
                                    // No message in the response: both dialogs close with no toast
                                    // and no refresh.
                                    progressDialog.dismiss();
                                    dialog.dismiss();
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();

                                progressDialog.dismiss();
                                dialog.dismiss();
                            }
                        } else {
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
     * Reflection Field and Method objects are skipped in both directions; every other field is
     * kept. A plain Gson is returned if building throws.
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
     * The picker range is 1 to MaxValue. Text that is not a number makes parseInt throw, which the
     * catch absorbs, so no dialog appears. Only OK writes the value back into edt.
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

                    // Wrapping is turned on only when a current value was preselected.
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
        // A null bundle gives null; otherwise the output looks like "Bundle{ a => 1; }Bundle".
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

    public static String GetAppVersion(Context context) {
        try {
            // The checked lookup exception is rethrown unchecked so callers need no try block.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    public static int GetAppVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    public static void ShowSnackbar(View view, String msg) {
        try {
            Snackbar snackbar = Snackbar.make(view, msg, Snackbar.LENGTH_LONG);
            // snackbar_text is the Material Snackbar's own message view; any failure here is
            // logged and no snackbar is shown.
            TextView tv = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
            tv.setTextColor(Color.WHITE);
            snackbar.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The returned transaction is not committed; the caller adds its dialog and commits. It is
     * also placed on the back stack.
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

    public static void showYesNoDialog(Activity activity, String title, String message, String ok, String cancelText, boolean isCancelable, int requestCode, YesNoAlertDialogListener listener, FragmentManager fragmentManager) {

        // Nothing is shown when the activity is null or finishing.
        if (activity != null && !activity.isFinishing()) {
            YesNoAlertDialogFragment yesNoAlertDialogFragment = new YesNoAlertDialogFragment();

            yesNoAlertDialogFragment.setRequestCode(requestCode);

            yesNoAlertDialogFragment.setTitle(title);

            yesNoAlertDialogFragment.setMessage(message);

            yesNoAlertDialogFragment.setCancelable(isCancelable);

            yesNoAlertDialogFragment.setPositiveButtonText(ok);

            // cancelText must not be null; an empty text leaves the negative button unset.
            if(cancelText.length() > 0)
            {
                yesNoAlertDialogFragment.setNegativeButtonText(cancelText);
            }

            yesNoAlertDialogFragment.setListener(listener);
            // The message text doubles as the fragment tag. commitAllowingStateLoss lets this run
            // after the state is saved, at the cost of the dialog being dropped if that state is
            // restored.
            fragmentManager.beginTransaction().add(yesNoAlertDialogFragment, message).commitAllowingStateLoss();
        }
    }

    /**
     * Replaces each comma-separated entry of the text with a chip image,
     * only when the text contains a comma.
     */
    public static void SetChips(Context context, MultiAutoCompleteTextView editText) {
        if (editText.getText().toString().contains(",")) {
            SpannableStringBuilder ssb = new SpannableStringBuilder(editText.getText());
            // Offsets assume each chip is followed by exactly one comma. For "ab,cd" the spans
            // cover 0 to 2 and 3 to 5. split drops trailing empty entries, so in "ab,cd," the
            // final comma stays plain text.
            String[] chips = editText.getText().toString().trim().split(",");
            int x = 0;
            for (String c : chips) {
                LayoutInflater lf = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                TextView textView = (TextView) lf.inflate(R.layout.chips_edittext, null);
                textView.setText(c);

                // UNSPECIFIED lets the chip view take its natural size before it is drawn into a
                // bitmap.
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
                // The width pad of 50 and height of 65 are raw pixels, not density-scaled.
                bmpDrawable.setBounds(0, 0, bmpDrawable.getIntrinsicWidth() + 50, 65);
                ssb.setSpan(new ImageSpan(bmpDrawable), x, x + c.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The extra 1 skips the comma between entries.
                x = x + c.length() + 1;
            }
            editText.setText(ssb);
            // Replacing the text resets the cursor, so it is moved back to the end.
            editText.setSelection(editText.getText().length());
        }
    }

    /**
     * Replaces each comma-separated entry of the text with a chip image.
     */
    public static void SetChips(Context context, AutoCompleteTextView editText) {
        // Unlike the MultiAutoCompleteTextView overload there is no comma check, so a single entry
        // also becomes one chip.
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
        // quantity must be a decimal string or BigDecimal throws NumberFormatException. Example:
        // "3" times 2.50 gives "7.50".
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

        // Dividing by 100 always gives an exact decimal, so no scale or rounding is needed before
        // the final setScale. Example: price 200 with discount 12.5 gives 200 - 0.125 * 200 =
        // 175.0000.
        String unitPriceAfterDiscount = String.valueOf(productPrice.subtract((discount.divide(BigDecimal.valueOf(100))).multiply(productPrice)).setScale(4, BigDecimal.ROUND_HALF_EVEN));

        return unitPriceAfterDiscount;
    }

    public static String discountAfterChangeInUnitPriceCalculater(BigDecimal unitPriceAfterDiscount, BigDecimal unitPrice) {


        BigDecimal discountAmount = unitPrice.subtract(unitPriceAfterDiscount);
        // A result below zero, meaning the price was raised, reports no discount. Example:
        // unitPrice 200 and 175 after discount give 25 / 200 = 0.1250000, times 100, or 12.5000.
        if (discountAmount.compareTo(new BigDecimal(0)) != -1) {
            try {
                // A zero unitPrice makes divide throw ArithmeticException, which returns "0.0".
                return String.valueOf(discountAmount.divide(unitPrice, 7, RoundingMode.HALF_UP).multiply(BigDecimal.valueOf(100)).setScale(4, BigDecimal.ROUND_HALF_EVEN));
            } catch (Exception e) {
                e.printStackTrace();
                return "0.0";
            }
        }
        return "0.0";
    }

    /**
     * The result is unitPrice times discountAmount; the factor of 1 leaves it unchanged. Example:
     * "40" and 3 give "120".
     */
    public static String productPricecalculater(String quantity, String unitPrice, BigDecimal discountAmount) {

        BigDecimal productDiscoutedAmount = new BigDecimal(1);
        BigDecimal productUnitPrice = new BigDecimal(unitPrice);
        return String.valueOf(productUnitPrice.multiply(discountAmount.multiply(productDiscoutedAmount)));
    }

    /**
     * The result is quantity times unitPrice. Example: "2" and 175.0000 give "350.0000".
     */
    public static String productPricecalculater(String quantity, BigDecimal unitPrice) {

        BigDecimal productDiscoutedAmount = new BigDecimal(1);
        BigDecimal productQuantity = new BigDecimal(quantity);
        BigDecimal productUnitPrice = unitPrice;
        return String.valueOf(productQuantity.multiply(productUnitPrice.multiply(productDiscoutedAmount)));
    }

}
